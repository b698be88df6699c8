package com.belnonex.storagesystem.func.orcaj3;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.common.orcaj3.Orcaj3Lock;
import com.belnonex.storagesystem.func.AbstractAdvancedCopy;
import com.belnonex.storagesystem.func.CMD_0065;
import com.belnonex.storagesystem.func.CMD_0065Demander;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_0065;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_0065Demander;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.util.orcaj3.Orcaj3DeviceConfig;

/** ***********************************************.
 * OrcaJ3 Advanced Copy（Snapshot/Clone）実行クラス<br>
 * AbstractAdvancedCopy を拡張.<br>
 * <p/>
 * フレームワークで OrcaJ3ストレージに対して SnapShot/Clone を実行する場合はこのクラスを選択すること.<br>
 * <p/>
 * OrcaJ3のSnapShot/Clone 操作時の種々のの動作、設定値は ＝ 本クラスの親および Orcaj3DeviceConfig から取得.<br>
 * <p/>
 * OrcaJ3 対応. OrcaE ではないことに注意. *
 */

public class Orcaj3AdvancedCopy extends AbstractAdvancedCopy {

    /** ***********************************************
     * コンストラクタ.<br>
     *
     * @param paramParser
     * @throws ETLException
     */

    public Orcaj3AdvancedCopy(ParameterParser paramParser) throws ETLException {

        // There is no OrcaJ3-specific setup, so all parameter handling stays in
        // AbstractAdvancedCopy.
        super(paramParser);
    }

    // =====================DEVICE CONFIGS METHODS ================================================

    /** ***********************************************
     * OrcaJ3 Snapshot/Clone操作時にサポートされている
     * コピー管理情報の分割単位の中から 利用者が指定可能な分割単位の範囲を配列形式で返却.<br>
     *
     * @return int[]   OrcaJ3 Snapshot/Cloneの分割単位の中から指定可能な分割単位
     */

    @Override
    protected int[] getResolutionValid() {

        // The valid resolutions come from Orcaj3DeviceConfig, so change the allowed values there.
        return Orcaj3DeviceConfig.getValidCopyTableResolution();
    }

    /** ***********************************************
     * OrcaJ3 Snapshot/Clone操作時にサポートされている
     * コピー管理情報のサイズの設定範囲を配列形式で返却.<br>
     *
     * @return int[]   OrcaJ3 Snapshot/Cloneで指定可能なコピー管理情報のサイズ
     */

    @Override
    protected int[] getTblSizeValid() {

        // The valid table sizes also come from Orcaj3DeviceConfig rather than from this class.
        return Orcaj3DeviceConfig.getValidCopyTableSize();
    }

    /** ***********************************************
     * Advanced Copy のライセンス有無を返却.<br>
     * OrcaJ3 では常にライセンス有りとする.
     * @return true
     */

    @Override
    protected boolean isAdvancedCopyLicensed() throws ETLException {

        // The storage is never queried, so this check never fails or throws for OrcaJ3.
        return true;
    }

    /** ***********************************************
     *  コピー対象の CTD のペアコピー状態を取得するためのメソッドをラッピング.<br>
     *
     * @param cd CMD_0065Demander
     * @param resolution int[]
     * @return
     * @throws ETLException
     */

    @Override
    protected CMD_0065 callCMD_0065(CMD_0065Demander cd, int[] resolution) throws ETLException {

        // The command goes to the inherited address, and the resolution array is passed on
        // unchecked.
        return new Orcaj3CMD_0065(address, cd, resolution);
    }

    /** ***********************************************
     * ペアコピー状態取得のコマンドに与えるセットするデータにより 検知可能な範囲が変わるので それに対応.
     * create
     * @param tptr
     * @return
     */
    @Override
    protected CMD_0065Demander createCMD_0065Demander(int tptr) {

        // This returns the OrcaJ3 demander so that it pairs with Orcaj3CMD_0065.
        return new Orcaj3CMD_0065Demander(tptr);
    }

    /** ***********************************************
     * 「ペアコピー状態取得.in」に設定するデータ設定クラスを生成.<br>
     * ペアコピー状態取得のコマンドに与えるセットするデータにより 検知可能な範囲が変わるので それに対応.<br>
     * create
     * @param tptr
     * @param te
     * @return
     */
    @Override
    protected CMD_0065Demander createCMD_0065Demander(int tptr, CMD_0065.EcOpcTableSize te) {

        // Same as the single-argument overload, but the table size te is also passed through.
        return new Orcaj3CMD_0065Demander(tptr, te);
    }

    /**
     * The returned int is the portLock that commandUnLock must later receive for this address.
     */
    @Override
    protected int commandLock() throws ETLException {

        return Orcaj3Lock.commandLock(address);
    }

    /**
     * Release uses the same inherited address as commandLock, so both calls reach one storage.
     */
    @Override
    protected void commandUnLock(int portLock) throws ETLException {

        Orcaj3Lock.commandUnLock(address, portLock);
    }
}
