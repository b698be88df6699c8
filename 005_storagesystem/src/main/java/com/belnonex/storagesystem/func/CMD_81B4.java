/*
 * Defines the command that creates or extends a pool, code 81B4, together with the constants
 * callers put into its demander: operation modes, purpose bits, flag values, a status value and
 * RAID levels. The constructor turns the demander into request bytes and hands them with the code
 * to CMCommand. It then runs executeCMD, so the pool operation is carried out as soon as an
 * instance is built.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;

/**
 * プール作成及び拡張コマンド。
 *
 */
public abstract class CMD_81B4 extends CMCommand {

    /** コマンドコード。 */
    public static final String CMD_CODE = "81B4";

    /** 作成運用。 */
    public static final int OPERATION_MODE_CREATION = 1;

    /** 拡張運用。 */
    public static final int OPERATION_MODE_EXTENSION = 2;

    /** 信頼性。 */
    /** 信頼性(高)。 */
    public static final int PURPOSE_BIT_HIGH_RELIABILITY = 1;

    /** 信頼性(中)。 */
    public static final int PURPOSE_BIT_MIDDLE_RELIABILITY = 1 << 1;

    /** 信頼性(なし)。 */
    public static final int PURPOSE_BIT_NO_RELIABILITY = 1 << 2;

    /** 拡張Bit3。 */
    public static final int PURPOSE_BIT_EXPANSION_BIT3 = 1 << 3;

    /** 種別。 */
    /** オンライン。 */
    public static final int PURPOSE_BIT_ONLINE_DISK = 1 << 4;

    /** ニアライン。 */
    public static final int PURPOSE_BIT_NEARLINE_DISK = 1 << 5;

    /** 暗号化なし。 */
    public static final int ENCRYPT_FLAG_OFF = 0;

    /** 暗号化あり。 */
    public static final int ENCRYPT_FLAG_ON = 1;

    /** Ecoフラグ無効。 */
    public static final int ECO_FLAG_INVALID = 0;

    /** Poolの容量が最大値を超過している。 */
    public static final int STATUS_POOL_CAPACITY_MAX_OVER = 0x70;

    /** RAIDレベル0 */
    public static final int RAID_LEVEL_RAID0 = 8;

    /** RAIDレベル1+0 */
    public static final int RAID_LEVEL_RAID1_0 = 28;

    /** Plun登録 */
    public static final int PLUN_COUNT = 128;

    /**
     * コンストラクタ。
     *
     * @param inetAddress   接続先のIPアドレス
     * @param demander   コマンドの入力値
     * @throws ETLException 異常発生時
     */
    public CMD_81B4(InetAddress inetAddress, CMD_81B4Demander demander) throws ETLException {
        // The demander is serialized inside the super call's arguments, before this constructor's
        // own entry trace, so a serialization ETLException stops construction early; parseInt
        // reads the code as hex, giving 0x81B4 = 33204.
        super(inetAddress, Integer.parseInt(CMD_CODE, 16), new byte[0], demander.toRequestParamByte());
        final String METHOD_NAME = "CMD_81B4";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME,
                new Object[] { inetAddress, demander }, TraceTool.TRACE_LEVEL_COMMON);

        // コマンドの実行
        executeCMD(CMD_CODE);

        // The exit trace is written only if executeCMD returns without throwing.
        TraceTool.addMethodExitLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);
    }

}
