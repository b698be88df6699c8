/*
 * Sends command 0x4047 once, in the constructor, and decodes the reply as 128 fixed records of 148
 * bytes each, record n starting at byte 148 * n. getHostResponseInformation builds a 13-element
 * list for one record. It reads the header fields itself and calls four section getters for the
 * control response, inquiry, sense and individual-setting parts. getHostResponseInformationList
 * repeats this for all 128 numbers. Each public getter checks the number is in 0 to 127, throws
 * ETLException 9032 otherwise, and reads getExParamBytes again.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.OrcajHostResponseInformationDefines;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;

/**
 * CM の CMD：ホストレスポンス管理表示の実装クラスです。
 */
public class OrcajCMD_4047 extends CMCommand implements OrcajHostResponseInformationDefines {

    /** コマンドコード */
    private static final String CMD_CODE = "4047";

    /**
     * コンストラクタ
     * 
     * @param addr
     * @throws ETLException
     */
    public OrcajCMD_4047(InetAddress addr) throws ETLException {
        super(addr, Integer.parseInt(CMD_CODE, 16));
        final String METHOD = "OrcajCMD_4047";
        TraceTool.addMethodEntranceLog(this, METHOD, new Object[] { addr }, TraceTool.TRACE_LEVEL_COMMON);

        // The reply is fetched here, so the getters below can read it as soon as the constructor
        // returns.
        executeCMD(CMD_CODE);

        TraceTool.addMethodExitLog(this, METHOD, null, TraceTool.TRACE_LEVEL_COMMON);
    }

    /**
     * ホスト設定情報セットリストの取得
     * 
     * @return ホスト設定情報セットリスト
     *         ホストレスポンス128件分のホスト設定情報セットのリスト<br>
     * @throws ETLException
     */
    public ArrayList getHostResponseInformationList() throws ETLException {
        final String METHOD = "getHostResponseList";
        TraceTool.addMethodEntranceLog(this, METHOD, null, TraceTool.TRACE_LEVEL_COMMON);

        ArrayList allHostTypeList = new ArrayList(0);

        // 全ホストレスポンス分取得する
        int count = 128;
        // The count is fixed at 128 and not taken from the reply. Each call re-checks the number
        // and re-reads the bytes for its record.
        for (int n = 0; n < count; n++) {
            allHostTypeList.add(this.getHostResponseInformation(n));

        }

        TraceTool.addMethodExitLog(this, METHOD, new Object[] { allHostTypeList }, TraceTool.TRACE_LEVEL_COMMON);
        return allHostTypeList;
    }

    /**
     * ホスト設定情報セットの取得
     * 
     * @param hostResponseNo
     *            0以上128未満
     * @return ホスト設定情報セット
     * @throws ETLException
     */
    //return:ArrayList
    // hostTypeInfo[0]:ホストレスポンスNo
    // hostTypeInfo[1]:ホストタイプ番号
    // hostTypeInfo[2]:名称
    // hostTypeInfo[3]:ctlrPortType
    // hostTypeInfo[4]:addrMode
    // hostTypeInfo[5]:コントロールレスポンス情報(byte[])
    // hostTypeInfo[6]:Inquiry情報(ArrayList)
    // hostTypeInfo[7]:センス情報(ArrayList)
    // hostTypeInfo[8]:個別設定情報(byte[])
    // hostTypeInfo[9]:AEN
    // hostTypeInfo[10]:SNMPTrap
    // hostTypeInfo[11]:MaxAcaQueueAccess
    // hostTypeInfo[12]:NumberOfCommandTag
    public ArrayList getHostResponseInformation(int hostResponseNo) throws ETLException {
        final String METHOD = "getHostResponseInformation";
        TraceTool.addMethodEntranceLog(this, METHOD, new Object[] { new Integer(hostResponseNo) },
                                       TraceTool.TRACE_LEVEL_COMMON);

        // パラメータチェック
        if (hostResponseNo >= 0 && hostResponseNo < 128) {
            // OK
        } else {
            // Numbers outside 0 to 127 are rejected before any offset is computed, so the largest
            // record read starts at byte 127 * 148 = 18796.
            throw new ETLException(9032, new Object[] { "Invalid array's index: Host Response Info ("
                    + hostResponseNo + ")", METHOD });
        }

        ArrayList hostTypeInfoList = new ArrayList(0);

        byte[] datas = super.getExParamBytes();
        // ホストレスポンス情報は1件148バイト
        int hostInfoStartPosition = (hostResponseNo * 148);

        // ホストレスポンス番号
        int HostResponseNumber = 0;
        // Record 3, for example, starts at byte 444 and takes its response number from bytes
        // 444-445, low byte first.
        HostResponseNumber |= (datas[hostInfoStartPosition + 0] & 0xFF) << 0;
        HostResponseNumber |= (datas[hostInfoStartPosition + 1] & 0xFF) << 8;
        hostTypeInfoList.add(new Integer(HostResponseNumber));

        // ホストタイプ番号(符号付きの値として格納)
        byte hostTypeNumber = (byte)(datas[hostInfoStartPosition + 2] & 0xFF);
        // The host type stays signed: byte 0xFE becomes Integer -2, unlike the other single-byte
        // fields. The & 0xFF before the byte cast does not change the value.
        hostTypeInfoList.add(new Integer(hostTypeNumber));

        // ホストレスポンス名称(最大8バイト、0で終端)
        int nHostTypeInfoStartPosition = hostInfoStartPosition + 4;
        // The name comes from record bytes 4-11 and stops at the first zero byte. new
        // String(byte[], int, int) decodes it with the platform default charset.
        byte[] hostResponseName = new byte[8];

        int hostResponseNameLength = 0;
        for (int i = 0; i < hostResponseName.length; i++) {
            if (datas[nHostTypeInfoStartPosition + i] == 0x00) {
                break;
            }
            hostResponseName[hostResponseNameLength] = datas[nHostTypeInfoStartPosition + i];

            hostResponseNameLength++;
        }

        // For record 0 the name bytes are still scanned, but the stored value is replaced with
        // "Default".
        if (hostResponseNo == 0) {
            // ホストレスポンス番号0は"Default"とする
            hostTypeInfoList.add("Default");
        } else {
            hostTypeInfoList.add(new String(hostResponseName, 0, hostResponseNameLength));
        }

        // Record bytes 12 and 13 are read unsigned, giving values from 0 to 255.
        int ctlrPortType = datas[hostInfoStartPosition + 12] & 0xFF;
        hostTypeInfoList.add(new Integer(ctlrPortType));

        int addrMode = datas[hostInfoStartPosition + 13] & 0xFF;
        hostTypeInfoList.add(new Integer(addrMode));

        // (1) Control Response Status
        byte[] controlResponseStatus = getControlResponseStatusInfo(hostResponseNo);
        // List positions 5 to 8 are filled by the section getters in this order. Each of them
        // repeats the range check and reads the reply bytes again.
        hostTypeInfoList.add(controlResponseStatus);

        // (2)Inquiry
        ArrayList inquiryList = getInquiryInfo(hostResponseNo);
        hostTypeInfoList.add(inquiryList);

        // (3)Error Sense
        ArrayList errorSenseList = getControlSenseInfo(hostResponseNo);
        hostTypeInfoList.add(errorSenseList);

        // (4)Individual Setting
        byte[] individualSetting = getIndividualSettingInfo(hostResponseNo);
        hostTypeInfoList.add(individualSetting);

        // (5)AEN
        int AEN = datas[hostInfoStartPosition
                + 132] & 0xFF;
        // AEN, SNMPTrap and MaxAcaQueueAccess come from record bytes 132, 133 and 134, each
        // unsigned.
        hostTypeInfoList.add(new Integer(AEN));

        // (6)SNMPTrap
        int SNMPTrap = datas[hostInfoStartPosition
                + 133] & 0xFF;
        hostTypeInfoList.add(new Integer(SNMPTrap));

        // (7)MaxAcaQueueAccess
        int maxAcaQueueAccess = datas[hostInfoStartPosition
                + 134] & 0xFF;
        hostTypeInfoList.add(new Integer(maxAcaQueueAccess));

        // (8)NumberOfCommandTag
        int numberOfCommandTag = 0;
        // The tag count is record bytes 14-15, low byte first: 0x20, 0x00 gives 32. The ORs can
        // run in either order because each byte lands in its own bit range.
        numberOfCommandTag |= (datas[hostInfoStartPosition
                + 14 + 1] & 0xFF) << 8;
        numberOfCommandTag |= (datas[hostInfoStartPosition
                + 14 + 0] & 0xFF) << 0;
        hostTypeInfoList.add(new Integer(numberOfCommandTag));

        TraceTool.addMethodExitLog(this, METHOD, new Object[] { hostTypeInfoList }, TraceTool.TRACE_LEVEL_COMMON);
        return hostTypeInfoList;
    }

    /**
     * コントロールレスポンス情報の取得
     * 
     * @param hostResponseNo
     *            ホストレスポンス番号
     * @return コントロールレスポンスバイトデータ(8バイト、先頭6バイトに格納)
     */
    public byte[] getControlResponseStatusInfo(int hostResponseNo) throws ETLException {
        final String METHOD = "getControlResponseStatusInfo";
        TraceTool.addMethodEntranceLog(this, METHOD, new Object[] { new Integer(hostResponseNo) },
                                       TraceTool.TRACE_LEVEL_COMMON);

        // パラメータチェック
        if (hostResponseNo >= 0 && hostResponseNo < 128) {
            // OK
        } else {
            throw new ETLException(9032, new Object[] { "Invalid array's index: Host Response Info ("
                    + hostResponseNo + ")", METHOD });
        }

        // Only the first 6 of the 8 bytes are filled, from record bytes 16-21. Bytes 6 and 7 stay
        // zero.
        byte[] controlResponseInfo = new byte[8];

        // ホストレスポンス情報の参照開始位置
        byte[] datas = super.getExParamBytes();
        int hostInfoStartPosition = (hostResponseNo * 148);

        int controlResponseStartPosition = hostInfoStartPosition
                + 16;
        for (int i = 0; i < 6; i++) {
            controlResponseInfo[i] = datas[controlResponseStartPosition + i];
        }

        TraceTool.addMethodExitLog(this, METHOD, new Object[] { controlResponseInfo }, TraceTool.TRACE_LEVEL_COMMON);
        return controlResponseInfo;
    }

    /**
     * Inquiry応答データ情報リストの取得。
     * 
     * @param hostResponseNo
     *            ホストレスポンス番号
     * @return Inquiry応答データ情報リスト
     */
    public ArrayList getInquiryInfo(int hostResponseNo) throws ETLException {
        final String METHOD = "getInquiryInfo";
        TraceTool.addMethodEntranceLog(this, METHOD, new Object[] { new Integer(hostResponseNo) },
                                       TraceTool.TRACE_LEVEL_COMMON);

        // パラメータチェック
        if (hostResponseNo >= 0 && hostResponseNo < 128) {
            // OK
        } else {
            throw new ETLException(9032, new Object[] { "Invalid array's index: Host Response Info ("
                    + hostResponseNo + ")", METHOD });
        }

        ArrayList inquiryInfoList = new ArrayList(0);

        byte[] datas = super.getExParamBytes();

        // Inquiry情報の開始位置
        int hostInfoStartPosition = hostResponseNo * 148
                + 24;

        //Inquiry 応答データ（Vender：ベンダー識別：8 Byte）
        byte[] inquiryVenderName = new byte[8];
        // The vendor comes from record bytes 24-31 (inquiry offset 0), stops at the first zero
        // byte and is decoded with the default charset.
        int venderLength = 0;
        for (int i = 0; i < inquiryVenderName.length; i++) {
            if (datas[hostInfoStartPosition + 0 + i] == 0x00) {
                break;
            }
            inquiryVenderName[venderLength] = datas[hostInfoStartPosition
                    + 0 + i];
            venderLength++;
        }
        inquiryInfoList.add(new String(inquiryVenderName, 0, venderLength));

        //Inquiry 応答データ（Product：プロダクト識別子：16 Byte）
        byte[] inquiryProduct = new byte[16];
        // The product comes from record bytes 32-47 (inquiry offset 8), under the same
        // zero-termination rule.
        int productLength = 0;
        for (int i = 0; i < inquiryProduct.length; i++) {
            if (datas[hostInfoStartPosition + 8 + i] == 0x00) {
                break;
            }
            inquiryProduct[productLength] = datas[hostInfoStartPosition
                    + 8 + i];
            productLength++;
        }
        inquiryInfoList.add(new String(inquiryProduct, 0, productLength));

        // 続く3バイト
        byte pageCodesData;
        // Record bytes 48, 49 and 50 are added as raw signed Byte objects, so values above 0x7F
        // appear negative.
        pageCodesData = datas[hostInfoStartPosition
                + 24];
        inquiryInfoList.add(new Byte(pageCodesData));

        pageCodesData = datas[hostInfoStartPosition
                + 25];
        inquiryInfoList.add(new Byte(pageCodesData));

        pageCodesData = datas[hostInfoStartPosition
                + 26];
        inquiryInfoList.add(new Byte(pageCodesData));

        TraceTool.addMethodExitLog(this, METHOD, new Object[] { inquiryInfoList }, TraceTool.TRACE_LEVEL_COMMON);
        return inquiryInfoList;
    }

    /**
     * ControlSenseInfo情報のリストの取得。
     * 
     * @param hostResponseNo
     *            ホストレスポンス番号
     * @return ControlSenseInfo情報のリスト
     */
    public ArrayList getControlSenseInfo(int hostResponseNo) throws ETLException {
        final String METHOD = "getControlSenseInfo";
        TraceTool.addMethodEntranceLog(this, METHOD, new Object[] { new Integer(hostResponseNo) },
                                       TraceTool.TRACE_LEVEL_COMMON);

        // パラメータチェック
        if (hostResponseNo >= 0 && hostResponseNo < 128) {
            // OK
        } else {
            throw new ETLException(9032, new Object[] { "Invalid array's index: Host Response Info ("
                    + hostResponseNo + ")", METHOD });
        }

        ArrayList controlSenseInfoList = new ArrayList(0);

        byte[] datas = super.getExParamBytes();

        int hostInfoStartPosition = hostResponseNo * 148
                + 56;

        // Record bytes 56 and 58 are read unsigned as the first two list elements.
        int tmp = datas[hostInfoStartPosition + 0] & 0xFF;
        controlSenseInfoList.add(new Integer(tmp));

        int sc = datas[hostInfoStartPosition + 2] & 0xFF;
        controlSenseInfoList.add(new Integer(sc));

        // SK/SC/SS情報を8エントリ分取得する
        for (int i = 0; i < 8; i++) {
            // After the two Integers the list holds eight 8-byte arrays, 10 elements in all.
            controlSenseInfoList.add(getSK_SC_SSInfo(hostResponseNo, i));
        }

        TraceTool.addMethodExitLog(this, METHOD, new Object[] { controlSenseInfoList }, TraceTool.TRACE_LEVEL_COMMON);
        return controlSenseInfoList;
    }

    /**
     * 個別設定領域表示
     * @param hostResponseNo
     *            ホストレスポンス番号
     * @return 個別設定領域情報(4バイト、先頭1バイトのみ格納)
     */
    public byte[] getIndividualSettingInfo(int hostResponseNo) throws ETLException {
        final String METHOD = "getIndividualSettingInfo";
        TraceTool.addMethodEntranceLog(this, METHOD, new Object[] { new Integer(hostResponseNo) },
                                       TraceTool.TRACE_LEVEL_COMMON);

        // パラメータチェック
        if (hostResponseNo >= 0 && hostResponseNo < 128) {
            // OK
        } else {
            throw new ETLException(9032, new Object[] { "Invalid array's index: Host Response Info ("
                    + hostResponseNo + ")", METHOD });
        }

        byte[] datas = super.getExParamBytes();

        // Only index 0 is filled, from record byte 124; indexes 1-3 stay zero.
        byte[] individualSettingList = new byte[4];

        int hostInfoStartPosition = hostResponseNo * 148
                + 124;

        individualSettingList[0] = datas[hostInfoStartPosition + 0];
        TraceTool.addMethodExitLog(this, METHOD, new Object[] { individualSettingList }, TraceTool.TRACE_LEVEL_COMMON);
        return individualSettingList;
    }

    /**
     * SK/SC/SS情報の取得
     * @param hostResponseNo
     *            ホストレスポンス番号
     * @param senseIndex
     *            SK/SC/SSのインデックス(0 ～ 7)
     * @return SK/SC/SSのバイトデータ(8バイト)
     */
    public byte[] getSK_SC_SSInfo(int hostResponseNo, int senseIndex) throws ETLException {
        final String METHOD = "getSK_SC_SSInfo";
        TraceTool.addMethodEntranceLog(this, METHOD, new Object[] { new Integer(hostResponseNo),
                new Integer(senseIndex) }, TraceTool.TRACE_LEVEL_COMMON);

        // パラメータチェック
        if (hostResponseNo >= 0 && hostResponseNo < 128) {
            // OK
        } else {
            throw new ETLException(9032, new Object[] { "Invalid array's index: Host Response Info ("
                    + hostResponseNo + ")", METHOD });
        }

        // パラメータチェック
        if ((senseIndex >= 0) && (senseIndex < 8)) {
            // OK
        } else {
            // Entry indexes outside 0 to 7 are rejected with the same 9032 code, after the record
            // number has been checked.
            throw new ETLException(9032, new Object[] { "Invalid array's index: Entry SK/SC/SS ("
                    + senseIndex + ")", METHOD });
        }

        byte[] skscssInfoList = new byte[8];

        byte[] datas = super.getExParamBytes();

        // エントリ毎に8バイト
        int hostInfoStartPosition = hostResponseNo * 148 + 56 + (senseIndex * 8);

        // Entry i copies record bytes 60 + 8i to 67 + 8i. The extra 4 places entry 0 after bytes
        // 56-59, where getControlSenseInfo reads its two values. For record 1 and entry 2 this is
        // 148 + 56 + 16 + 4 = 224 to 231. The eight entries end at record byte 123, just before
        // the individual setting at 124.
        for (int i = 0; i < skscssInfoList.length; i++) {
            skscssInfoList[i] = datas[hostInfoStartPosition + 4 + i];
        }

        TraceTool.addMethodExitLog(this, METHOD, new Object[] { skscssInfoList }, TraceTool.TRACE_LEVEL_COMMON);
        return skscssInfoList;
    }
}
