package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.common.OrcajLock;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.util.OrcajDeviceConfig;

/**
 * <p>
 * AdvancedCopyのORCA+3e用具象クラス
 * </p>
 * <p>
 * (1)機能要件<br>
 * 
 * AbstractAdvancedCopyに、ORCA+3e用のデータ取得を行う処理を追加し、コマンド発行処理の生成を行う<br>
 * (2)メソッド一覧<br>
 * <ul>
 * <li>getResolutionValid(OverridePoint):OrcajDeviceConfigに定義されている、有効なResolutionを取得する<br>
 * <li>getTblSizeValid(OverridePoint):OrcajDeviceConfigに定義されている、有効なOPC/QSコピーテーブルサイズを取得する<br>
 * <li>isAdvancedCopyLicensed(OverridePoint):OPC/QSのライセンスの状態を取得する<br>
 * <li>callCMD_0065(OverridePoint):指定されたパラメータを元に、CMD_0065のインスタンスの作成を行う<br>
 * <li>createCMD_0065Demander(OverridePoint):指定されたパラメータを元に、CMD_0065Demanderの作成を行う<br>
 * (Resolution1つのみ)<br>
 * 
 * <li>createCMD_0065Demander(OverridePoint):指定されたパラメータを元に、CMD_0065Demanderの作成を行う<br>
 * (Resolution、TableSizeあり)<br>
 * 
 * <li>commandLock(OverridePoint):OrcajLock.commandLock()をコールする
 * <li>commandUnLock(OverridePoint):OrcajLock.commandUnLock()をコールする
 * </ul>
 * </p>
 */
public class OrcajAdvancedCopy extends AbstractAdvancedCopy {

    /**
     * コンストラクタ
     * 
     * @param parser
     *            ParameterParserのインスタンス
     * @throws ETLException
     *             コンストラクタ処理の実行中に例外が発生した場合例外発生
     */
    public OrcajAdvancedCopy(ParameterParser parser) throws ETLException {
        super(parser);
    }

    /**
     * OrcajDeviceConfigを元に、有効なコピーテーブルリゾリューションのデータを生成する
     * 
     * @see AbstractAdvancedCopy#getResolutionValid()
     * @return int[] 有効なコピーテーブルリゾリューションのリスト
     */
    @Override
    protected int[] getResolutionValid() {
        // The valid resolutions come straight from OrcajDeviceConfig, so changing them there
        // changes what the base class accepts.
        return OrcajDeviceConfig.getValidCopyTableResolution();
    }

    /**
     * OrcajDeviceConfigを元に、有効なコピーテーブルサイズのデータを生成する
     * 
     * @see AbstractAdvancedCopy#getTblSizeValid()
     * @return int[] 有効なコピーテーブルサイズのリスト
     */
    @Override
    protected int[] getTblSizeValid() {
        // The table sizes also come straight from OrcajDeviceConfig.
        return OrcajDeviceConfig.getValidCopyTableSize();
    }

    /**
     * OPC/QSのライセンスの状態を取得する
     * 
     * @see AbstractAdvancedCopy#isAdvancedCopyLicensed()
     * @return boolean ライセンスの状態
     */
    @Override
    protected boolean isAdvancedCopyLicensed() throws ETLException {
        // サブシステムオプションの情報を取得する
        CMD_0060.SubsystemOption subsystemOptionData = new OrcajCMD_0060(address).getSubsystemOptionData();

        // サブシステムオプションデータよりOPC・QSのライセンス有無を確認する
        boolean isOPCQSValid = false;
        // Licensed only when all three low bits are set: an option of 0x05 gives false, 0x0F gives
        // true.
        if ((subsystemOptionData.getOption() & 7) == 7) {
            isOPCQSValid = true;
        }

        return isOPCQSValid;
    }

    /**
     * [0065h]のインスタンスの生成を行う
     * 
     * @see AbstractAdvancedCopy#callCMD_0065(CMD_0065Demander,int[])
     * @return CMD_0065 [0065h]のインスタンス
     */
    @Override
    protected CMD_0065 callCMD_0065(CMD_0065Demander demander, int[] arrLunId) throws ETLException {
        // address is the inherited target device. The ORCA+3e command class is chosen here for the
        // base class.
        return new OrcajCMD_0065(address, demander, arrLunId);
    }

    /**
     * [0065h] Demanderのインスタンスの生成を行う（Table Sizeなし）
     * 
     * @see AbstractAdvancedCopy#createCMD_0065Demander(int)
     * @return CMD_0065Demander [0065h] Demanderのインスタンス
     */
    @Override
    protected CMD_0065Demander createCMD_0065Demander(int bitTableResolution) {
        return new OrcajCMD_0065Demander(bitTableResolution);
    }

    /**
     * [0065h] Demanderのインスタンスの生成を行う（Table Sizeあり）
     * 
     * @see AbstractAdvancedCopy#createCMD_0065Demander(int,CMD_0065.EcOpcTableSize)
     * @return CMD_0065Demander [0065h] Demanderのインスタンス
     */
    @Override
    protected CMD_0065Demander createCMD_0065Demander(int bitTableResolution, CMD_0065.EcOpcTableSize ecOpcTableSize) {
        return new OrcajCMD_0065Demander(bitTableResolution, ecOpcTableSize);
    }

    /**
     * Orcajの同期ロック処理を行う。
     * 
     * @see AbstractAdvancedCopy#commandLock()
     * @return int 排他制御ID（成功の場合）
     * @throws ETLException
     *             排他制御で障害が発生した（対象LANがすでにロックされている等）場合例外発生
     */
    @Override
    protected int commandLock() throws ETLException {
        // The returned ID must be kept and passed to commandUnLock for the same address.
        return OrcajLock.commandLock(address);
    }

    /**
     * Orcajの同期ロック処理の解除を行う。
     * 
     * @param lockID
     *            排他制御ロック取得時のLOCKID
     * @see AbstractAdvancedCopy#commandUnLock(int)
     * @throws ETLException
     *             排他制御で障害が発生した（対象LANが既にロック解除されている等）場合例外発生
     */
    @Override
    protected void commandUnLock(int lockID) throws ETLException {
        // lockID must be the value commandLock returned for this address.
        OrcajLock.commandUnLock(address, lockID);
    }
}
