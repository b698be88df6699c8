/*
 * Holds, in static fields, the model of the storage device being handled and derives per-model
 * limits from it. setDeviceType must run first. It stores the 4001 inquiry result, takes a model
 * code from it and a family code from a 400A command built for the given address, and rejects
 * unsupported devices. The isTypeORCAJ* checks read the family code. The limit getters read the
 * model code and switch on its M50/M100/M200 group, with unknown codes taking the M200 values.
 * Because the state is static, one setDeviceType call governs every later caller until the next
 * call.
 */
package com.belnonex.storagesystem.util;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.InnerCodeDefines;
import com.belnonex.storagesystem.define.Label;
import com.belnonex.storagesystem.func.CMD_4001;
import com.belnonex.storagesystem.func.OrcajCMD_400A;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;

/**
 * Every field and method is static, so the device type set by one caller is the one every other
 * caller sees; the class is used without creating an instance.
 */
public class OrcajDeviceConfig implements InnerCodeDefines,Label {

  /**************************************************************************
   *
   * 定数
   *
   **************************************************************************/
  /**
   * ホストCAポート数の最大値(CNが4ポートの場合)
   */
  private static final int MAX_COUNT_CA_PORT = 4;
  /**
   * ホストCAポート数の最大値(CNが2ポートの場合)
   */
  private static final int MAX_COUNT_CA_PORT_SAS = 2;
  /**
   * WWN登録数の最大値(M50用)
   */
  private static final int MAX_WWN_COUNT_M50 = 32;
  /**
   * WWN登録数の最大値(M100用)
   */
  private static final int MAX_WWN_COUNT_M100 = 64;
  /**
   * WWN登録数の最大値(M200用)
   */
  private static final int MAX_WWN_COUNT_M200 = 128;

  /**
   * WWN登録数の最大値(SASモデル用)
   */
  private static final int MAX_WWN_COUNT_SAS_MODEL = 4;

  /**
   * ホスト情報テーブル件数の最大値
   */
  private static final int MAX_HOST_TABLE_COUNT = 128;
  /**
   * アフィニティグループ情報テーブル件数の最大値(M50用)
   */
  private static final int MAX_AFFINITY_GROUP_TABLE_NUM_M50 = 32;
  /**
   * アフィニティグループ情報テーブル件数の最大値(M100用)
   */
  private static final int MAX_AFFINITY_GROUP_TABLE_NUM_M100 = 64;
  /**
   * アフィニティグループ情報テーブル件数の最大値(M200用)
   */
  private static final int MAX_AFFINITY_GROUP_TABLE_NUM_M200 = 128;
  /**
   * アフィニティグループ情報テーブル件数の最大値(SASモデル用)
   */
  private static final int MAX_AFFINITY_GROUP_TABLE_NUM_SAS_MODEL = 4;

  /**
   * LUNマッピング定義テーブル件数の最大値
   */
  private static final int MAX_LUN_MAPPING_TABLE_NO = 4;

  /**
   * OLU数の最大値(M50用)
   */
  private static final int MAX_OLU_COUNT_M50 = 128;
  /**
   * OLU数の最大値(M100用)
   */
  private static final int MAX_OLU_COUNT_M100 = 512;
  /**
   * OLU数の最大値(M200用)
   */
  private static final int MAX_OLU_COUNT_M200 = 1024;
  /**
   * SLU数の最大値(M50用)
   */
  private static final int MAX_SLU_COUNT_M50 = 128;
  /**
   * SLU数の最大値(M100用)
   */
  private static final int MAX_SLU_COUNT_M100 = 512;
  /**
   * SLU数の最大値(M200用)
   */
  private static final int MAX_SLU_COUNT_M200 = 1024;
  /**
   * ホスト接続ポート数最大値(M50用)
   */
  private static final int MAX_HOST_TABLE_CA_PORT_M50 = 8;
  /**
   * ホスト接続ポート数最大値(M100用)
   */
  private static final int MAX_HOST_TABLE_CA_PORT_M100 = 16;
  /**
   * ホスト接続ポート数最大値(M200用)
   */
  private static final int MAX_HOST_TABLE_CA_PORT_M200 = 32;
  /**
   * ホスト接続ポート数最大値(SASモデル用)
   */
  private static final int MAX_HOST_TABLE_CA_PORT_SAS_MODEL = 2;
  /**
   * RLU数の最大値(M50用)
   */
  private static final int MAX_RLU_CNT_M50 = 12;
  /**
   * RLU数の最大値(M100用)
   */
  private static final int MAX_RLU_CNT_M100 = 12;
  /**
   * RLU数の最大値(M200用)
   */
  private static final int MAX_RLU_CNT_M200 = 60;
  /**
   * 1個のRLUに登録可能なOLU数の最大値
   */
  private static final int MAX_OLU_CNT_ONE_RLU = 128;
  /**
   * SLU削除時の最大数
   */
  private static final int MAX_SLU_DELETE_COUNT = 128;

  /**************************************************************************
   *
   * クラス変数
   *
   **************************************************************************/
  /**
   * ORCA-J ドライブ装置List用型番
   */
  private static int modelType;
  /**
   * ホストIFポート数
   */
  private static int hostIFPort;
  /**
   * 400Aで取得したModelType
   */
  private static int machineType;

  /**
   * ORCA-Jのモデルタイプ(FC)
   */
  public static final int MODEL_TYPE_ORCA_J_FC = 0x50;

  /**
   * ORCA-Jのモデルタイプ(SAS)
   */
  public static final int MODEL_TYPE_ORCA_J_SAS = 0x60;

  /**
   * ORCA-Jのモデルタイプ(iSCSI)
   */
  public static final int MODEL_TYPE_ORCA_J_ISCSI = 0x70;

  /**
   * ORCA-J M50 FC
   */
  public static final int ORCA_E2000_M50_FC = 0x91;
  /**
   * ORCA-J M100 FC
   */
  public static final int ORCA_E2000_M100_FC = 0x92;
  /**
   * ORCA-J M200 FC
   */
  public static final int ORCA_E2000_M200_FC = 0x93;

  /**
   * ORCA-J M50 SAS
   */
  public static final int ORCA_E2000_M50_SAS = 0xA1;
  /**
   * ORCA-J M100 SAS
   */
  public static final int ORCA_E2000_M100_SAS = 0xA2;
  /**
   * ORCA-J M200 SAS
   */
  public static final int ORCA_E2000_M200_SAS = 0xA3;

  /**
   * ORCA-J M50 ISCSI
   */
  public static final int ORCA_E2000_M50_ISCSI = 0xB1;
  /**
   * ORCA-J M100 ISCSI
   */
  public static final int ORCA_E2000_M100_ISCSI = 0xB2;
  /**
   * ORCA-J M200 ISCSI
   */
  public static final int ORCA_E2000_M200_ISCSI = 0xB3;

  /**
   * ホストIFポート数 4ポート
   */
  public static final int HOST_IF_4PORT = 0;
  /**
   * ホストIFポート数 2ポート
   */
  public static final int HOST_IF_2PORT = 1;

  /**
   * CMD4001
   */
  private static CMD_4001 cmd4001;

  /**************************************************************************
   *
   * ストレージ装置共通の上限値、デフォルト値定義
   *
   **************************************************************************/
  /**
   * マイグレーションのセッション数の最大値
   */
  private static final int MAX_MIGRATION_SESSION_COUNT = 32;

  /**
   * マイグレーション 1度に移行するサイズの最大値
   */
  private static final long MAX_MIGRATION_SESSION_SIZE = 0x400000000L;  // 17179869184

  /**
   * コピーテーブル 有効粒度 [MB]
   */
  private static final int[] VALID_COPY_TABLE_RESOLUTION = {1, 2, 4, 8, 16};

  /**
   * コピーテーブル 有効サイズ 最小値 [GB]
   */
  private static final int MIN_COPY_TABLE_SIZE = 0;

  /**
   * コピーテーブル M100 最大サイズ [GB]
   */
  private static final int MAX_COPY_TABLE_SIZE_M100 = 56;

  /**
   * コピーテーブル M200 最大サイズ [GB]
   */
  private static final int MAX_COPY_TABLE_SIZE_M200 = 112;

  /**************************************************************************
   *
   * メソッド
   *
   **************************************************************************/
  /**
   * デバイスのタイプを設定します。
   * 引数で以降のメソッドで判別するためのモデル類型設定します。
   * @param addr 管理番号
   * @param cmd4001 ドライブ装置Inquiry情報
   * @throws ETLException 例外
   */
  public static void setDeviceType(InetAddress addr,CMD_4001 cmd4001)
      throws ETLException {

    final String METHODNAME = "setDeviceType";
    // The argument array exists only so the entry trace can record both inputs.
    Object[] tmp = {addr,cmd4001};
    // The four static fields below are overwritten before either check runs. So when this method
    // throws, the rejected device's cmd4001 and codes stay stored and the later getters work from
    // them.
    TraceTool.addMethodEntranceLog(OrcajDeviceConfig.class, METHODNAME, tmp,
                                   TraceTool.TRACE_LEVEL_FUNCTION);

    // ドライブ装置Inquiry情報を取得
    OrcajDeviceConfig.cmd4001  = cmd4001;

    // CMD4001から取得したModelType
    modelType = (OrcajDeviceConfig.cmd4001.getModelType() & ~0x40) & 0xFF;

    // ホストポート数
    hostIFPort = OrcajDeviceConfig.cmd4001.getHostIFPort() & 0xFF;

    // CMD400AModelTypeの設定
    OrcajCMD_400A orcajCMD_400A = new OrcajCMD_400A(addr);
    // The family code comes from a separate 400A command built for addr, not from cmd4001, and
    // only its low 8 bits are kept. The model code assigned above had bit 0x40 cleared first, so a
    // 4001 value of 0xD1 and one of 0x91 both give 0x91.
    machineType = orcajCMD_400A.getModelType() & 0xFF;

    // The log shows the code each command supplied, which are exactly the two values the checks
    // below test separately.
    TraceTool.addTraceLog(OrcajDeviceConfig.class,
                          METHODNAME,
                          "---> Model Type<CMD4001>:0x"
                              + MyString.Format("%02X",modelType)
                              + ", Model Type<CMD400A>:0x"
                              + MyString.Format("%02X",machineType),
                          TraceTool.TRACE_LEVEL_FUNCTION);

    // 機種判別
    // 本処理ではORCA-J FC/SAS/iSCSIのみ判別する（DXは判別しない）
    if (modelType != ORCA_E2000_M50_FC
        && modelType != ORCA_E2000_M100_FC
        && modelType != ORCA_E2000_M200_FC
        && modelType != ORCA_E2000_M50_SAS
        && modelType != ORCA_E2000_M100_SAS
        && modelType != ORCA_E2000_M200_SAS
        && modelType != ORCA_E2000_M50_ISCSI
        && modelType != ORCA_E2000_M100_ISCSI
        && modelType != ORCA_E2000_M200_ISCSI) {
      // 未サポート装置
      Object tmpList4[] = {addr.getHostAddress(), cmd4001.getProductID(),
          getDeviceTypeName()};
      // The model code must equal one of the nine ORCA_E2000_* constants exactly; any other value
      // raises error 4002. In this path getDeviceTypeName yields "Unknown", because it tests the
      // same nine values.
      throw new ETLException(4002, tmpList4);
    }

    // ORCAJの機種判別。
    // （「TYPE_ORCA_J_M50_FC」～「TYPE_ORCA_J_M200_ISCSI」を
    //   一括りにし同じフローで処理できるよう）
    if (  !isTypeORCAJFc()
        && !isTypeORCAJSas()
        && !isTypeORCAJIscsi()) {
      // 未サポート装置
      Object tmpList4[] = {addr.getHostAddress(), cmd4001.getProductID(),
          getDeviceTypeName()};
      // A recognised model code is not enough: the 400A family code must also be 0x50, 0x60 or
      // 0x70, else error 4003 is raised. Here getDeviceTypeName returns an empty string, since the
      // model code already matched. Each code is tested only against its own list.
      throw new ETLException(4003, tmpList4);
    }
    TraceTool.addMethodExitLog(OrcajDeviceConfig.class, METHODNAME, null,
                               TraceTool.TRACE_LEVEL_FUNCTION);

  }

  /**
   * タイプが  TYPE_ORCA_J_M50_FC、TYPE_ORCA_J_M100_FC、TYPE_ORCA_J_M200_FCの場合にtrue。
   *
   * @return タイプが  TYPE_ORCA_J_M50_FC、TYPE_ORCA_J_M100_FC、TYPE_ORCA_J_M200_FCの場合にtrue。
   */
  public static boolean isTypeORCAJFc() {

    final String METHODNAME = "isTypeORCAJFc";

    TraceTool.addMethodEntranceLog(OrcajDeviceConfig.class, METHODNAME, null,
                                   TraceTool.TRACE_LEVEL_COMMON);

    // Tests the 400A family code, not the model code, so it is true for 0x50 whatever size group
    // the model code names. Before setDeviceType has run, machineType is 0 and the result is
    // false.
    switch (machineType) {
      case MODEL_TYPE_ORCA_J_FC:
        TraceTool.addMethodExitLog(OrcajDeviceConfig.class, METHODNAME,
                                   new Object[] {Boolean.TRUE},
                                   TraceTool.TRACE_LEVEL_COMMON);
        return true;

      default:
        TraceTool.addMethodExitLog(OrcajDeviceConfig.class, METHODNAME,
                                   new Object[] {Boolean.FALSE},
                                   TraceTool.TRACE_LEVEL_COMMON);
        return false;
    }
  }

  /**
   * タイプが  TYPE_ORCA_J_M50_SAS、TYPE_ORCA_J_M100_SAS、TYPE_ORCA_J_M200_SASの場合にtrue。
   *
   * @return タイプが  TYPE_ORCA_J_M50_SAS、TYPE_ORCA_J_M100_SAS、TYPE_ORCA_J_M200_SASの場合にtrue。
   */
  public static boolean isTypeORCAJSas() {

    final String METHODNAME = "isTypeORCAJSas";

    TraceTool.addMethodEntranceLog(OrcajDeviceConfig.class, METHODNAME, null,
                                   TraceTool.TRACE_LEVEL_COMMON);

    // Matches only family code 0x60; with a single case, every other value, including the FC and
    // iSCSI codes, returns false.
    switch (machineType) {
      case MODEL_TYPE_ORCA_J_SAS:
        TraceTool.addMethodExitLog(OrcajDeviceConfig.class, METHODNAME,
                                   new Object[] {Boolean.TRUE},
                                   TraceTool.TRACE_LEVEL_COMMON);
        return true;

      default:
        TraceTool.addMethodExitLog(OrcajDeviceConfig.class, METHODNAME,
                                   new Object[] {Boolean.FALSE},
                                   TraceTool.TRACE_LEVEL_COMMON);
        return false;
    }
  }

  /**
   * タイプが  TYPE_ORCA_J_M50_ISCSI、TYPE_ORCA_J_M100_ISCSI、TYPE_ORCA_J_M200_ISCSIの場合にtrue。
   *
   * @return タイプが  TYPE_ORCA_J_M50_ISCSI、TYPE_ORCA_J_M100_ISCSI、TYPE_ORCA_J_M200_ISCSIの場合にtrue。
   */
  public static boolean isTypeORCAJIscsi() {
    final String METHODNAME = "isTypeORCAJIscsi";

    TraceTool.addMethodEntranceLog(OrcajDeviceConfig.class, METHODNAME, null,
                                   TraceTool.TRACE_LEVEL_COMMON);

    // Matches only family code 0x70. Since machineType holds one value, at most one of the three
    // family checks can be true, and setDeviceType requires at least one.
    switch (machineType) {
      case MODEL_TYPE_ORCA_J_ISCSI:
        TraceTool.addMethodExitLog(OrcajDeviceConfig.class, METHODNAME,
                                   new Object[] {Boolean.TRUE},
                                   TraceTool.TRACE_LEVEL_COMMON);
        return true;

      default:
        TraceTool.addMethodExitLog(OrcajDeviceConfig.class, METHODNAME,
                                   new Object[] {Boolean.FALSE},
                                   TraceTool.TRACE_LEVEL_COMMON);
        return false;
    }
  }

  /**
   * ドライブ装置が管理可能なRLU数の最大値を取得します。
   *
   * @return RLU数の最大値
   */
  public static int getMaxCountRlu() {

    final String METHODNAME = "getMaxCountRlu";

    TraceTool.addMethodEntranceLog(OrcajDeviceConfig.class, METHODNAME,
                                   null, TraceTool.TRACE_LEVEL_COMMON);

    // Grouped by size only; the interface variant does not matter. M50 and M100 both give 12,
    // while M200 and any unrecognised code, including 0 before setDeviceType, give 60.
    switch (modelType) {
      case ORCA_E2000_M50_FC :
      case ORCA_E2000_M50_SAS:
      case ORCA_E2000_M50_ISCSI:
        TraceTool.addMethodExitLog(OrcajDeviceConfig.class, METHODNAME,
                                   new Object[] {new Integer(MAX_RLU_CNT_M50)},
                                   TraceTool.TRACE_LEVEL_COMMON);
        return MAX_RLU_CNT_M50;

      case ORCA_E2000_M100_FC :
      case ORCA_E2000_M100_SAS:
      case ORCA_E2000_M100_ISCSI:
        TraceTool.addMethodExitLog(OrcajDeviceConfig.class, METHODNAME,
                                   new Object[] {new Integer(MAX_RLU_CNT_M100)},
                                   TraceTool.TRACE_LEVEL_COMMON);
        return MAX_RLU_CNT_M100;

      default:
        TraceTool.addMethodExitLog(OrcajDeviceConfig.class, METHODNAME,
                                   new Object[] {new Integer(MAX_RLU_CNT_M200)},
                                   TraceTool.TRACE_LEVEL_COMMON);
        return MAX_RLU_CNT_M200;
    }
  }

  /**
   * ドライブ装置が管理可能なWWN登録数の最大値を取得します。
   *
   * @return WWN登録数の最大値
   */
  public static int getMaxCountWwn() {

    final String METHODNAME = "getMaxCountWwn";

    TraceTool.addMethodEntranceLog(OrcajDeviceConfig.class, METHODNAME,
                                   null, TraceTool.TRACE_LEVEL_COMMON);

    // SAS types share their own limit; M200 FC, M200 iSCSI and unknown types take the default.
    switch (modelType) {
    case ORCA_E2000_M50_FC :
    case ORCA_E2000_M50_ISCSI:
      TraceTool.addMethodExitLog(OrcajDeviceConfig.class, METHODNAME,
                                 new Object[] {new Integer(MAX_WWN_COUNT_M50)},
                                 TraceTool.TRACE_LEVEL_COMMON);
      return MAX_WWN_COUNT_M50;

    case ORCA_E2000_M100_FC:
    case ORCA_E2000_M100_ISCSI:
      TraceTool.addMethodExitLog(OrcajDeviceConfig.class, METHODNAME,
                                 new Object[] {new Integer(MAX_WWN_COUNT_M100)},
                                 TraceTool.TRACE_LEVEL_COMMON);
      return MAX_WWN_COUNT_M100;

    // Size is ignored for these three codes: an M200 SAS device gets 4 while an M200 FC device
    // gets 128.
    case ORCA_E2000_M50_SAS:
    case ORCA_E2000_M100_SAS:
    case ORCA_E2000_M200_SAS:
      TraceTool.addMethodExitLog(OrcajDeviceConfig.class, METHODNAME,
                                 new Object[] {new Integer(MAX_WWN_COUNT_SAS_MODEL)},
                                 TraceTool.TRACE_LEVEL_COMMON);
      return MAX_WWN_COUNT_SAS_MODEL;

    default:
      TraceTool.addMethodExitLog(OrcajDeviceConfig.class, METHODNAME,
                                 new Object[] {new Integer(MAX_WWN_COUNT_M200)},
                                 TraceTool.TRACE_LEVEL_COMMON);
      return MAX_WWN_COUNT_M200;
    }
  }

  /**
   * ドライブ装置が管理可能なホスト情報の最大値を取得します。
   *
   * @return ホスト情報数の最大値
   */
  public static int getMaxCountHostRsp() {
    // Fixed at 128 for every model. The host response table's getIndexOfValidTable uses this value
    // as its scan bound.
    return MAX_HOST_TABLE_COUNT;
  }

  /**
   * ドライブ装置のIFポート数が2ポート搭載型か判定します。
   * 4ポート搭載型の場合にfalse、2ポート搭載型の場合にtrue。
   *
   * @return ドライブ装置のIFポート数が2ポート搭載型の場合にtrue
   */
  public static boolean isHostIF2PortType() {

    final String METHODNAME = "isHostIF2PortType";

    TraceTool.addMethodEntranceLog(OrcajDeviceConfig.class, METHODNAME, null,
                                   TraceTool.TRACE_LEVEL_COMMON);

    // Only HOST_IF_2PORT (1) counts as two-port; 0 and any other reported value are treated as
    // four-port.
    switch (hostIFPort) {
      case HOST_IF_2PORT:
        TraceTool.addMethodExitLog(OrcajDeviceConfig.class, METHODNAME,
                                   new Object[] {Boolean.TRUE},
                                   TraceTool.TRACE_LEVEL_COMMON);
        return true;

      default:
        TraceTool.addMethodExitLog(OrcajDeviceConfig.class, METHODNAME,
                                   new Object[] {Boolean.FALSE},
                                   TraceTool.TRACE_LEVEL_COMMON);
        return false;
    }
  }

  /**
   * アフィニティグループ内割り当て可能なホストCAポートの最大数を取得します。
   *
   * @return アフィニティグループ内割り当て可能なホストCAポートの最大数
   */
  public static int getMaxCountAffinityGroupCAPort() {
    final String METHODNAME = "getMaxCountAffinityGroupCAPort";
    TraceTool.addMethodEntranceLog(OrcajDeviceConfig.class, METHODNAME, null,
        TraceTool.TRACE_LEVEL_COMMON);

    // Limits are 8 for M50, 16 for M100, and 32 for M200 and for unknown codes. All SAS codes get
    // 2 regardless of size, and FC and iSCSI of the same size share a value.
    switch (modelType) {
      case ORCA_E2000_M50_FC:
      case ORCA_E2000_M50_ISCSI:
        TraceTool.addMethodExitLog(OrcajDeviceConfig.class, METHODNAME,
            new Object[] {new Integer(MAX_HOST_TABLE_CA_PORT_M50)},
            TraceTool.TRACE_LEVEL_COMMON);
        return MAX_HOST_TABLE_CA_PORT_M50;

      case ORCA_E2000_M100_FC:
      case ORCA_E2000_M100_ISCSI:
        TraceTool.addMethodExitLog(OrcajDeviceConfig.class, METHODNAME,
            new Object[] { new Integer(MAX_HOST_TABLE_CA_PORT_M100)},
            TraceTool.TRACE_LEVEL_COMMON);
        return MAX_HOST_TABLE_CA_PORT_M100;

      case ORCA_E2000_M50_SAS:
      case ORCA_E2000_M100_SAS:
      case ORCA_E2000_M200_SAS:
        TraceTool.addMethodExitLog(OrcajDeviceConfig.class, METHODNAME,
            new Object[] { new Integer(MAX_HOST_TABLE_CA_PORT_SAS_MODEL)},
            TraceTool.TRACE_LEVEL_COMMON);
        return MAX_HOST_TABLE_CA_PORT_SAS_MODEL;

      default:
        TraceTool.addMethodExitLog(OrcajDeviceConfig.class, METHODNAME,
            new Object[] { new Integer(MAX_HOST_TABLE_CA_PORT_M200)},
            TraceTool.TRACE_LEVEL_COMMON);
        return MAX_HOST_TABLE_CA_PORT_M200;
    }
  }

  /**
   * LUNマッピング定義テーブルの最大登録数を取得します。
   *
   * @return LUNマッピング定義テーブルの最大登録数
   */
  public static int getMaxCountLunMappingTableNo() {
      // Constant 4 for every model; it does not depend on setDeviceType having run.
      return MAX_LUN_MAPPING_TABLE_NO;
  }

  /**
   * アフィニティグループ情報テーブルの最大登録数を取得します。
   *
   * @return アフィニティグループ情報テーブルの最大登録数
   */
  public static int getMaxCountAffinityGroupTableNo() {
    final String METHODNAME = "getMaxCountAffinityGroupTableNo";
    TraceTool.addMethodEntranceLog(OrcajDeviceConfig.class, METHODNAME, null,
        TraceTool.TRACE_LEVEL_COMMON);

    // Uses the same grouping and the same numbers as getMaxCountWwn: 32, 64 and 128 by size, and 4
    // for any SAS model.
    switch (modelType) {
      case ORCA_E2000_M50_FC:
      case ORCA_E2000_M50_ISCSI:
        TraceTool.addMethodExitLog(OrcajDeviceConfig.class, METHODNAME,
            new Object[] {new Integer(MAX_AFFINITY_GROUP_TABLE_NUM_M50)},
            TraceTool.TRACE_LEVEL_COMMON);
        return MAX_AFFINITY_GROUP_TABLE_NUM_M50;

      case ORCA_E2000_M100_FC:
      case ORCA_E2000_M100_ISCSI:
        TraceTool.addMethodExitLog(OrcajDeviceConfig.class, METHODNAME,
            new Object[] { new Integer(MAX_AFFINITY_GROUP_TABLE_NUM_M100)},
            TraceTool.TRACE_LEVEL_COMMON);
        return MAX_AFFINITY_GROUP_TABLE_NUM_M100;

      case ORCA_E2000_M50_SAS:
      case ORCA_E2000_M100_SAS:
      case ORCA_E2000_M200_SAS:
        TraceTool.addMethodExitLog(OrcajDeviceConfig.class, METHODNAME,
            new Object[] { new Integer(MAX_AFFINITY_GROUP_TABLE_NUM_SAS_MODEL)},
            TraceTool.TRACE_LEVEL_COMMON);
        return MAX_AFFINITY_GROUP_TABLE_NUM_SAS_MODEL;

      default:
        TraceTool.addMethodExitLog(OrcajDeviceConfig.class, METHODNAME,
            new Object[] { new Integer(MAX_AFFINITY_GROUP_TABLE_NUM_M200)},
            TraceTool.TRACE_LEVEL_COMMON);
        return MAX_AFFINITY_GROUP_TABLE_NUM_M200;
    }
  }

  /**
   * ドライブ装置のタイプを返します。
   * @return Device Type
   */
  public static int getDeviceType() {
    // Returns the masked 4001 code stored by setDeviceType, not the 400A family code the
    // isTypeORCAJ* methods test; it is 0 until setDeviceType runs.
    return modelType;
  }

  /**
   * CMD4001 を返します。
   * @return cmd4001
   */
  public static CMD_4001 getCmd4001() {
    // Null until setDeviceType has stored one; checkModelFc dereferences it directly on its error
    // path.
    return OrcajDeviceConfig.cmd4001;
  }

  /**
   * ドライブ装置のタイプ名称を返します。
   *
   * @return Device Name
   */
  public static String getDeviceTypeName() {
    final String METHODNAME = "getDeviceTypeName";
    TraceTool.addMethodEntranceLog(OrcajDeviceConfig.class, METHODNAME, null,
                                   TraceTool.TRACE_LEVEL_COMMON);

    String str = "";
    // Supported model codes yield an empty string rather than a name, and anything else yields
    // "Unknown"; setDeviceType places this result in its error arguments.
    switch (modelType) {
      case ORCA_E2000_M50_FC:
      case ORCA_E2000_M100_FC:
      case ORCA_E2000_M200_FC:
      case ORCA_E2000_M50_SAS:
      case ORCA_E2000_M100_SAS:
      case ORCA_E2000_M200_SAS:
      case ORCA_E2000_M50_ISCSI:
      case ORCA_E2000_M100_ISCSI:
      case ORCA_E2000_M200_ISCSI:
        str = "";
        break;
      default:
        str = "Unknown";
        break;
    }

    TraceTool.addMethodExitLog(OrcajDeviceConfig.class, METHODNAME,
                               new Object[] {str},
                               TraceTool.TRACE_LEVEL_COMMON);
    return str;
  }

  /**
   * ドライブ装置が管理可能なOLU数の最大値を取得します。
   *
   * @return OLU数の最大値
   */
  public static int getMaxCountOlu() {

    final String METHODNAME = "getMaxCountOlu";

    TraceTool.addMethodEntranceLog(OrcajDeviceConfig.class, METHODNAME, null,
                                   TraceTool.TRACE_LEVEL_COMMON);

    int ret = 0;
    // Sizes map to 128, 512 and 1024, and unrecognised codes take the M200 value of 1024. The
    // initial 0 in ret is never returned, because every branch, the default included, assigns it.
    switch (modelType) {
      case ORCA_E2000_M50_FC :
      case ORCA_E2000_M50_SAS:
      case ORCA_E2000_M50_ISCSI:
        ret = MAX_OLU_COUNT_M50;
        break;
      case ORCA_E2000_M100_FC:
      case ORCA_E2000_M100_SAS:
      case ORCA_E2000_M100_ISCSI:
        ret = MAX_OLU_COUNT_M100;
        break;
      default:
        ret = MAX_OLU_COUNT_M200;
        break;
    }

    TraceTool.addMethodExitLog(OrcajDeviceConfig.class, METHODNAME,
        new Object[] {new Integer(ret)},
        TraceTool.TRACE_LEVEL_COMMON);
    return ret;
  }

  /**
   * ドライブ装置が管理可能なSLU数の最大値を取得します。
   *
   * @return SLU数の最大値
   */
  public static int getMaxCountSlu() {

    final String METHODNAME = "getMaxCountSlu";

    TraceTool.addMethodEntranceLog(OrcajDeviceConfig.class, METHODNAME,
                                   null, TraceTool.TRACE_LEVEL_COMMON);

    int ret = 0;
    // Same size grouping and numbers as getMaxCountOlu, but the SLU and OLU limits are separate
    // constants, so changing one leaves the other as it is.
    switch (modelType) {
      case ORCA_E2000_M50_FC :
      case ORCA_E2000_M50_SAS:
      case ORCA_E2000_M50_ISCSI:
        ret = MAX_SLU_COUNT_M50;
        break;
      case ORCA_E2000_M100_FC:
      case ORCA_E2000_M100_SAS:
      case ORCA_E2000_M100_ISCSI:
        ret = MAX_SLU_COUNT_M100;
        break;
      default:
        ret = MAX_SLU_COUNT_M200;
        break;
    }

    TraceTool.addMethodExitLog(OrcajDeviceConfig.class, METHODNAME,
        new Object[] {new Integer(ret)},
        TraceTool.TRACE_LEVEL_COMMON);
    return ret;

  }

  /**
   * RLUに登録可能なOLU数の最大値を取得します。
   *
   * @return 1個のRLUに登録可能なOLU数の最大値
   */
  public static int getMaxCountOluInRlu() {
    // Constant 128 for every model, independent of setDeviceType.
    return MAX_OLU_CNT_ONE_RLU;
  }

  /**
   * SLU削除時の最大数を取得します。
   *
   * @return SLU削除時の最大数
   */
  public static int getMaxCountDeleteSlu() {
    // Constant 128 for every model, separate from getMaxCountSlu, which can return up to 1024.
    return MAX_SLU_DELETE_COUNT;
  }

  /**
   * Fc型番かを判定します。違う場合、例外を投げます。
   *
   * @param addr 管理番号
   *
   * @throws ETLException 例外
   */
  public static void checkModelFc(InetAddress addr) throws ETLException {

    // Raises the same error code 4003 as setDeviceType's family check. The error path calls
    // getCmd4001().getProductID(), so setDeviceType must have run first; addr feeds only the
    // message and is not queried.
    if (!isTypeORCAJFc()) {
      Object tmpList[] = {
          addr.getHostAddress(),
          OrcajDeviceConfig.getCmd4001().getProductID(),
          getDeviceTypeName()
      };
      throw new ETLException(4003, tmpList);
    }
  }

  /**
   * マイグレーション機能 セッション数の最大値を取得します。
   *
   * @return マイグレーションのセッション数の最大値
   */
  public static int getMaxCountMigrationSession() {
    // Constant 32 for every model.
    return MAX_MIGRATION_SESSION_COUNT;
  }

  /**
   * マイグレーション 1度に移行するサイズの最大値を取得 [MB]
   *
   * @return マイグレーション 1度に移行するサイズの最大値 [MB]
   */
  public static long getMaxSizeMigrationSession() {
    // The constant 0x400000000 is handed to StxUtility.lbaToMB as a block count, so the MB result
    // depends on that helper's conversion; it does not vary by model.
    return StxUtility.lbaToMB(MAX_MIGRATION_SESSION_SIZE);
  }

  /**
   * リモートコピー機能 コピーテーブルの有効粒度の一覧を取得 [MB]
   *
   * @return リモートコピー機能 コピーテーブルの有効粒度の一覧 [MB]
   */
  public static int[] getValidCopyTableResolution() {

    final String METHODNAME = "getValidCopyTableResolution";
    TraceTool.addMethodEntranceLog(OrcajDeviceConfig.class, METHODNAME, null,
                                   TraceTool.TRACE_LEVEL_COMMON);

    // Returns the class's own array rather than a copy, so a caller that writes into it changes
    // the values every later call returns.
    int[] ret = VALID_COPY_TABLE_RESOLUTION;

    TraceTool.addMethodExitLog(OrcajDeviceConfig.class, METHODNAME,
                               new Object[] {ret},
                               TraceTool.TRACE_LEVEL_COMMON);
    return ret;
  }

  /**
   * リモートコピー機能 コピーテーブルの有効サイズの一覧を取得 [GB]
   *
   * @return リモートコピー機能 コピーテーブルの有効サイズの一覧 [GB]
   */
  public static int[] getValidCopyTableSize() {

    final String METHODNAME = "getValidCopyTableSize";

    TraceTool.addMethodEntranceLog(OrcajDeviceConfig.class, METHODNAME, null,
                                   TraceTool.TRACE_LEVEL_COMMON);

    int max = 0;
    // M50 codes and unknown codes leave max at 0, so they receive the single-entry list {0}.
    switch (modelType) {
      case ORCA_E2000_M200_FC:
      case ORCA_E2000_M200_SAS:
      case ORCA_E2000_M200_ISCSI:
        max = MAX_COPY_TABLE_SIZE_M200;
        break;
      case ORCA_E2000_M100_FC:
      case ORCA_E2000_M100_SAS:
      case ORCA_E2000_M100_ISCSI:
        max = MAX_COPY_TABLE_SIZE_M100;
        break;
      case ORCA_E2000_M50_FC:
      case ORCA_E2000_M50_SAS:
      case ORCA_E2000_M50_ISCSI:
      default:
        break;
    }

    // 最小値から最大値まで8GBごとの一覧を作成する
    int[] ret = new int[(max - MIN_COPY_TABLE_SIZE) / 8 + 1];
    // The array holds (max - 0) / 8 + 1 slots and the loop fills them from 0 in steps of 8 up to
    // max. For M200, max 112 gives 15 entries 0, 8, ..., 112; for M100, 56 gives 8 entries ending
    // at 56. A max that is not a multiple of 8 would end below max.
    for (int i = 0, value = MIN_COPY_TABLE_SIZE; value <= max; i++, value += 8) {
      ret[i] = value;
    }
    TraceTool.addMethodExitLog(OrcajDeviceConfig.class, METHODNAME,
                               new Object[] {ret},
                               TraceTool.TRACE_LEVEL_COMMON);
    return ret;
  }
}
