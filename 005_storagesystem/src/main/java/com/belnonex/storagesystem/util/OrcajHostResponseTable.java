/*
 * Loads a device's host response table once through a 4047 command and exposes it entry by entry.
 * The constructor keeps the list the command returns. getIndexOfValidTable scans that list for
 * entries whose valid flag is 1. getRecord builds an inner Record that copies one entry's items,
 * picked by fixed list positions, into its own fields and offers display helpers for the name and
 * host mode.
 */
package com.belnonex.storagesystem.util;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.Label;
import com.belnonex.storagesystem.func.OrcajCMD_4047;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;

/**
 * <P>ORCA Jのホストレスポンス情報を管理するクラスです。
 */
public class OrcajHostResponseTable extends HostResponseTable
    implements Label {

  /**
   * ドライブ装置のアドレスです。
   */
  private final InetAddress addr;

  /**
   * ホストレスポンス情報を管理するArrayListです。
   */
  private ArrayList hostRespInfoList;

  /**
   * Default Host Response情報を含まずに取得する場合のmodeを示します。
   */
  public static final int MODE_NOT_CONTAIN_DEFAULT = 0x00;

  /**
   * Default Host Response情報を含んで取得する場合のmodeを示します。
   */
  public static final int MODE_CONTAIN_DEFAULT = 0x01;

  /**
   * This is a new table class created from OrcajHostResponse
   * Set 4047 information
   *
   * @param addr is the MAN.
   *
   * @throws ETLException initialize failure
   *
   */
  public OrcajHostResponseTable(InetAddress addr) throws ETLException {

    String methodName = "OrcajHostResponseTable";

    TraceTool.addMethodEntranceLog(this, methodName, null,
                         TraceTool.TRACE_LEVEL_FUNCTION);
    // The address is used only for the 4047 call below and the trace message.
    this.addr = addr;

    TraceTool.addTraceLog(this, methodName, "Executing"
        + " OrcajCMD_4047..... Adderss[" + addr + "]", TraceTool.TRACE_LEVEL_FUNCTION);

    OrcajCMD_4047 cmd4047 = null;
    // CMD4047取得
    cmd4047 = new OrcajCMD_4047(this.addr);

    // The whole table is read once here, and getRecord and getIndexOfValidTable work only on this
    // cached list, so changes made on the device afterwards are not seen. If the OrcajCMD_4047
    // constructor throws, no table object results.
    hostRespInfoList = cmd4047.getHostResponseInformationList();

    TraceTool.addTraceLog(this, methodName,
                "Executing OrcajCMD_4047..... Normally End.",
                TraceTool.TRACE_LEVEL_FUNCTION);

    TraceTool.addMethodExitLog(this, methodName, null,
                     TraceTool.TRACE_LEVEL_FUNCTION);

  }

  /**
   * get record.
   *
   * @param hostRespNo is the no. of the record
   *
   * @return the record which corresponds to the index hostRespNo.
   *
   */
  @Override
  public AbstractRecord getRecord(int hostRespNo) {
    // Each call builds a fresh Record copied from the cached list. An index outside the list
    // raises IndexOutOfBoundsException from ArrayList.get inside the Record constructor.
    return new Record(hostRespNo);
  }

  /**
   * get index of valid table.
   *
   * @param mode "Default Host Response"を含まない(0),含む(1)
   *
   * @return is the index of valid table.
   *
   * @throws ETLException 例外
   */
  @Override
  public int[] getIndexOfValidTable(int mode) throws ETLException {

    String methodName = "getIndexOfValidTable";

    TraceTool.addMethodEntranceLog(OrcajCMDUtility.class, methodName,
                         new Object[]{new Integer(mode)}, TraceTool.TRACE_LEVEL_COMMON);

    ArrayList validIndex = new ArrayList();

    ArrayList hrInfoList = hostRespInfoList;

    int maxCountHostRspInfo = OrcajDeviceConfig.getMaxCountHostRsp();

    int iStart = 0;
    // Entry 0 is the default host response, so mode 0 starts at 1 to skip it. Any mode other than
    // 0, not only 1, starts at 0 and includes it.
    if (mode == MODE_NOT_CONTAIN_DEFAULT) {
      // Default Host Response情報を含まない場合は、1から取得
      iStart = 1;
    }

    // Scans up to the fixed 128 from getMaxCountHostRsp, not the list size, so the 4047 list must
    // hold at least that many entries or get(i) throws. Example: if only entries 0, 3 and 5 have
    // flag 1, mode 0 returns {3, 5} and mode 1 returns {0, 3, 5}.
    for (int i = iStart; i < maxCountHostRspInfo; i++) {
      // Validを示す情報の取得
      // 当テーブル内でのValid情報取得List内の位置
      final int VALID_INFO_INDEX = 1;
      ArrayList hostRespInfo = (ArrayList) hrInfoList.get(i);
      int valid = ((Integer) hostRespInfo.get(VALID_INFO_INDEX)).intValue();
      // Only the exact value 1 counts as valid; any other flag value is skipped.
      if (valid == 1) {
        // Validの場合のみ追加
        validIndex.add(new Integer(i));
      }
    }

    // 一つずつ取り出して返す。
    int[] ret = new int[validIndex.size()];
    // The collected Integer indices are unboxed here into a plain array, keeping their ascending
    // scan order.
    for (int i = 0; i < ret.length; i++) {
      ret[i] = ( (Integer) validIndex.get(i)).intValue();
    }
    TraceTool.addMethodExitLog(OrcajCMDUtility.class, methodName,
                     new Object[]{ret}, TraceTool.TRACE_LEVEL_COMMON);
    return ret;
  }

  /**
   * Record for Orca-J Host response.
   *
   */
  public class Record extends AbstractRecord {

    /**
     * Constructor for OrcajHostResponse
     *
     * @param hostRespNo is the no. of the record.
     */
    public Record(int hostRespNo) {
    super();

    // Positions of each item inside one entry of the 4047 list; position 0 is not read by this
    // record.
    final int VALID_INFO_INDEX = 1;
    final int NAME_INFO_INDEX = 2;
    final int SCC_INFO_INDEX = 3;
    final int TIMEOUT_INFO_INDEX = 4;
    final int REPORT_INFO_INDEX = 5;
    final int INQUIRY_INFO_INDEX = 6;
    final int SENSE_INFO_INDEX = 7;
    final int VERITAS_MODE_INFO_INDEX = 8;
    final int PROTOCOL_TIMER_INDEX = 9;
    final int COMMAND_TIMER_INDEX = 10;
    final int USE_IPSEC_INDEX = 11;
    final int SENSE_CONTROL_INDEX = 12;

      this.hostRespNo = hostRespNo;
      // ホストレスポンス情報取得List
      // （当テーブル内でのホストレスポンス情報の位置）
      ArrayList hostRespInfo = (ArrayList) hostRespInfoList.get(
          this.hostRespNo);

      final int VALID = 1;
      // The flag must equal 1, matching getIndexOfValidTable, but a record is still built for
      // invalid entries and their other items are copied as stored.
      valid = ( ( (Integer) hostRespInfo.get(VALID_INFO_INDEX)).intValue() ==
               VALID);
      name = (String) hostRespInfo.get(NAME_INFO_INDEX);
      timeout = (Integer) hostRespInfo.get(TIMEOUT_INFO_INDEX);

      // ---------------- Report Information ----------------

      // 当テーブル内でのステータス情報取得List内の位置
      final int STATUS_INFO_INDEX = 0;

      // Status代替Byte配列
      // （当テーブル内でのReport情報取得List内のStatus代替ByteListの位置）
      byte replaceStatus[] =(byte[])
                            hostRespInfo.get(REPORT_INFO_INDEX);
      // ステータスの取得
      status = replaceStatus[STATUS_INFO_INDEX];

      // ---------------- Inquiry Infomation ----------------
      // Inquiry情報取得Lsit（当テーブル内でのInquiry情報取得Listの位置）
      ArrayList inquiryInfoList =
          (ArrayList) hostRespInfo.get(INQUIRY_INFO_INDEX);

      // Inquiryデータ内Inquiryバイト
      // （当テーブル内でのInquiry情報取得List内のInquiryバイトの位置）
      final int INQUIRY_INFO_INDEX2 = 2;
      // In the inquiry sub-list, positions 0 and 1 hold the vendor and product strings read
      // further down, and positions 2 to 4 hold single Byte values.
      inquiry = (Byte) inquiryInfoList.get(INQUIRY_INFO_INDEX2);

      // VPDパラメータ
      // （当テーブル内でのInquiry情報取得List内のVPDパラメータの位置）
      final int VPD_PARAM_INFO_INDEX = 3;
      vpd = (Byte) inquiryInfoList.get(VPD_PARAM_INFO_INDEX);

      // 装置タイプ
      // （当テーブル内でのInquiry情報取得List内のバージョン(Type)の位置）
      final int REC_BUF_VERSION_INFO_INDEX = 4;
      version = (Byte) inquiryInfoList.get(REC_BUF_VERSION_INFO_INDEX);

      // ---------------- Veritas Mode Infomation ----------------

      // 当テーブル内でのVeritasモード情報取得List内の位置
      final int VERITAS_MODE_TYPE_INDEX = 0;

      // VeritasモードList
      // （当テーブル内でのVeritasモード情報取得List内のVeritasモードListの位置）
      byte veritasModeList[] =
          (byte[]) hostRespInfo.get(VERITAS_MODE_INFO_INDEX);
      // Only the first byte of the veritas array is kept; getDisplayHostMode decodes the host mode
      // from it.
      veritasBit = veritasModeList[VERITAS_MODE_TYPE_INDEX];

      // ---------------- Sense Information ----------------

      // Sense Control情報
      // （当テーブル内でのSense Control情報取得Listの位置）
      senseControl = (Integer) hostRespInfo.get(SENSE_CONTROL_INDEX);

      // Sense情報取得List
      // （当テーブル内でのSense情報取得List内におけるSense情報取得List）
      ArrayList senseInfoList =
          (ArrayList) hostRespInfo.get(SENSE_INFO_INDEX);

      // 登録数
      // （当テーブル内でのSense情報取得List内における登録数の位置）
      final int SENSE_ENTRY_COUNT_INDEX = 1;
      // The sense sub-list holds the delay at 0 and the entry count at 1, followed by the sense
      // entries themselves.
      senseEntryCount = (Integer) senseInfoList.get(SENSE_ENTRY_COUNT_INDEX);

      // SenseList
      // 登録数の次の位置から末尾までを取得する。
      final int SENSE_LIST_START_INDEX = 2;
      // subList returns a view backed by senseInfoList, not a copy, so senseList shares storage
      // with the cached table list.
      senseList = senseInfoList.subList(SENSE_LIST_START_INDEX,
                                        senseInfoList.size());

      // SCCモード
      // （当テーブル内でのSCCモード情報取得Listの位置）
      sccMode = (Integer) hostRespInfo.get(SCC_INFO_INDEX);


      // ステータス代替用の各フィールドはReport情報のbyte配列から
      // 取得する。

      final int REPORT_UNIT_ATTENTION_SK_INDEX = 1;
      final int REPORT_UNIT_ATTENTION_SC_INDEX = 2;
      final int REPORT_UNIT_ATTENTION_SS_INDEX = 3;
      final int REPORT_DELAY_MODE_INDEX = 4;
      final int REPORT_DELAY_VALUE_INDEX = 5;

      // Unit Attention時の強制ステータス。
      unitAttentionSK = replaceStatus[REPORT_UNIT_ATTENTION_SK_INDEX];
      // The report byte array carries the replacement status at 0, the unit attention bytes at 1
      // to 3, and the delay mode and value at 4 and 5, so it must hold at least 6 bytes.
      unitAttentionSC = replaceStatus[REPORT_UNIT_ATTENTION_SC_INDEX];
      unitAttentionSS = replaceStatus[REPORT_UNIT_ATTENTION_SS_INDEX];

      /** Delay ステータスを表すコード */
      delayMode = replaceStatus[REPORT_DELAY_MODE_INDEX];

      /** ステータス Delay時に使用 */
      delayValue = replaceStatus[REPORT_DELAY_VALUE_INDEX];

      final int VENDOR_ID_INDEX = 0;
      final int PRODUCT_ID_INDEX = 1;
      venderID = (String) inquiryInfoList.get(VENDOR_ID_INDEX);
      productID = (String) inquiryInfoList.get(PRODUCT_ID_INDEX);

      final int ENTRY_SENSE_DELAY_INDEX = 0;
      senseDelay = (Integer) senseInfoList.get(ENTRY_SENSE_DELAY_INDEX);
      // The remaining Integer items come straight from positions 9 to 11 of the entry.
      protocolTimer = (Integer) hostRespInfo.get(PROTOCOL_TIMER_INDEX);
      commandTimer = (Integer) hostRespInfo.get(COMMAND_TIMER_INDEX);
      useIPSec = (Integer) hostRespInfo.get(USE_IPSEC_INDEX);

    }


    /**
     * These eight getters return fixed positions 0 to 7: entry SK, SC, SS and convert bit, then
     * the same four for report.
     */
    @Override
    public int getINDEX_ENTRY_SK() {
      return 0;
    }

    @Override
    public int getINDEX_ENTRY_SC() {
      return 1;
    }

    @Override
    public int getINDEX_ENTRY_SS() {
      return 2;
    }

    @Override
    public int getINDEX_ENTRY_CONVERT_BIT() {
      return 3;
    }

    @Override
    public int getINDEX_REPORT_SK() {
      return 4;
    }

    @Override
    public int getINDEX_REPORT_SC() {
      return 5;
    }

    @Override
    public int getINDEX_REPORT_SS() {
      return 6;
    }

    @Override
    public int getINDEX_REPORT_CONVERT_BIT() {
      return 7;
    }


    /**
     * 例外発生なし。
     * {@inheritDoc}
     */
    @Override
    public int getHostRespNo() {
      return hostRespNo;
    }

    /**
     * 例外発生なし。
     * {@inheritDoc}
     */
    @Override
    public String getHostRespName() {
      return name;
    }

    /**
     * 例外発生なし。
     * {@inheritDoc}
     */
    @Override
    public boolean isValid() {
      return valid;
    }


    /**
     * 例外発生なし。
     * {@inheritDoc}
     */
    @Override
    public String getDisplayHostRespName() {
      // Invalid records show "Unknown" instead of whatever name the device stored.
      if (isValid()) {
        return getHostRespName();
      } else {
        return "Unknown";
      }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getDisplayHostMode() {

      String methodName = "OrcajHostResponseTable";
      TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);

      // Invalid records return "-" before any mode decoding.
      if (!isValid()) {
        return "-";
      }

      // ホストモードの判定に関係するビットのみを取り出す
      switch (veritasBit & 0xe6) {
        // The mask 0xe6 keeps bits 0x80, 0x40, 0x20, 0x04 and 0x02 and drops all others, including
        // any above 0xFF. For example, 0x83 masks to 0x82 = 130, "AIX Mode (Extended Address)",
        // while 0x06 masks to 6, which has no case and gives "Unknown".
        case 0:
          TraceTool.addMethodExitLog(this, methodName, new Object[]{"Normal Mode"},
                           TraceTool.TRACE_LEVEL_FUNCTION);
          return "Normal Mode";
        case 2:
          TraceTool.addMethodExitLog(this, methodName, new Object[]{"AIX Mode"},
                           TraceTool.TRACE_LEVEL_FUNCTION);
          return "AIX Mode";
        case 4:
          TraceTool.addMethodExitLog(this, methodName, new Object[]{"HP-UX Mode"},
                           TraceTool.TRACE_LEVEL_FUNCTION);
          return "HP-UX Mode";
        case 32:
          TraceTool.addMethodExitLog(this, methodName, new Object[]{"VMware Mode"},
                           TraceTool.TRACE_LEVEL_FUNCTION);
          return "VMware Mode";
        case 64:
          TraceTool.addMethodExitLog(this, methodName,
                           new Object[]{"Linux/NR1000V Mode"
                           + " (Extended Address)"}, TraceTool.TRACE_LEVEL_FUNCTION);
          return "Linux/NR1000V Mode (Extended Address)";

        case 130:
          TraceTool.addMethodExitLog(this, methodName, new Object[]{"AIX Mode"
                           + " (Extended Address)"}, TraceTool.TRACE_LEVEL_FUNCTION);
          return "AIX Mode (Extended Address)";

        default:
          TraceTool.addMethodExitLog(this, methodName,
                           new Object[]{"Unknown"}, TraceTool.TRACE_LEVEL_FUNCTION);
          return "Unknown";
      }
    }

  }

}
