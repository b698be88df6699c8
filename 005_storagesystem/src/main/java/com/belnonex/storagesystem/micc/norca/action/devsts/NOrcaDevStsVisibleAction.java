/*
 * Builds the device status record for the storage device. Identity data (WWN, iSCSI name, vendor,
 * series) comes from the stored device info. Enclosure status and box ID are read over SSH through
 * the machine accessor. createDevSts merges the two sources. Two helpers translate the model enum
 * into a product label and the numeric upgrade status into text. The session is started before any
 * reads and ended in finally, after the record has been built.
 */
package com.belnonex.storagesystem.micc.norca.action.devsts;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.devsts.IDevStsVisibleAction;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.data.DevSts;
import com.belnonex.storagesystem.micc.nim.machine.data.MachineId;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaMachineInfoConverter;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.machine.MachineInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.machine.data.TEnclosureStatus;

/**
 * DevStsVisibleActionの実装クラスです.<br>
 * N-ORCA仕様対応<br>
 *
 */
public class NOrcaDevStsVisibleAction extends NOrcaBaseAction implements IDevStsVisibleAction {

    /**
     * 機能：ストレージ装置から対象のストレージ装置に関する情報を取得しMICC IFの形式に変換して応答する.
     * @return デバイス状態情報(L3仕様)
     * @throws ETLException ETL例外クラス
     */
    @Override
    public DevSts visible() throws ETLException {
        MiccSshAccessor accessor = getMiccSshAccessor();
        try {
            // SSHアクセス開始
            accessor.start();
            // The machine accessor comes from the N-ORCA accessor factory, built on the session
            // started above, so it must be created after start().
            MachineInfoAccessor access = NOrcaSshAccessorImpl.newInstance(accessor).getMachineInfoAccessor();
            // 装置識別情報の取得
            MachineId machineId = getDeviceInfo().getMachineId();
            // 筐体状態情報の取得
            TEnclosureStatus enclosureStatus = access.getEnclosureStatus();
            // 筐体IDの取得
            String boxId = access.getBoxId();
            // DevStsの作成
            return createDevSts(getDeviceInfo().getModel(), machineId, enclosureStatus, boxId);
        } finally {
            // SSHアクセス終了
            accessor.end();
        }
    }

    /*
     * DevStsインスタンス作成・項目設定
     * @param model 機種情報
     * @param machineId 装置識別情報
     * @param enclosureStatus 筐体状態情報
     * @param boxId 筐体ID
     * @return DevStsインスタンス
     */
    private DevSts createDevSts(Model model, MachineId machineId, TEnclosureStatus enclosureStatus,
            String boxId) {
        // DevStsインスタンス作成
        DevSts ret = new DevSts();

        // The machine name is taken from the enclosure series name, while the series name below
        // comes from machineId. The two fields use different sources.
        ret.setMachineName(enclosureStatus.getSeriesName());
        // The product label is derived only from the configured model, not from data read off the
        // device.
        ret.setProductName(toProductName(model));
        ret.setSeriesName(machineId.getSeriesName());
        ret.setModelName(enclosureStatus.getModelName());
        ret.setSerialNumber(enclosureStatus.getSerialNo());
        ret.setWWN(machineId.getWwn());
        ret.setISCSIName(machineId.getIScsiName());
        ret.setBoxID(boxId);
        NOrcaMachineInfoConverter converter = new NOrcaMachineInfoConverter();
        // The raw enclosure status code is mapped to the interface's device status by the N-ORCA
        // converter.
        ret.setStatus(converter.getDeviceStatus(enclosureStatus.getStatus()));
        ret.setFirmwareVersion(enclosureStatus.getFirmwareVersion());
        ret.setVenderID(machineId.getVendorId());
        ret.setDeviceIDNo(enclosureStatus.getDeviceIDNo());
        // The numeric upgrade code becomes text. For example, 1 becomes "Not Upgraded" and 7
        // becomes "Unknown".
        ret.setModelUpgradeStatus(toModelUpgradeStatus(enclosureStatus.getModelUpgradeStatus()));

        return ret;
    }

    /**
     * Maps the model to a fixed product label. Non-N-ORCA models, and N-ORCA models without a case
     * below, get the generic family label.
     */
    private String toProductName(Model model) {
        if (!model.isNOrca()) {
            // 非N-ORCA仕様機種。
            return "ETERNUS DX";
        }

        switch (model) {
        case DX80_S2:
            return "ETERNUS DX80 S2";
        case DX90_S2:
            return "ETERNUS DX90 S2";
        case DX410_S2:
            return "ETERNUS DX410 S2";
        case DX440_S2:
            return "ETERNUS DX440 S2";
        case DX8100_S2:
            return "ETERNUS DX8100 S2";
        case DX8700_S2:
            return "ETERNUS DX8700 S2";
        case DX60_S3:
            return "ETERNUS DX60 S3";
        // The _REC variant falls through and shares the DX100 S3 label.
        case DX100_S3_REC:
        case DX100_S3:
            return "ETERNUS DX100 S3";
        case DX200_S3:
            return "ETERNUS DX200 S3";
        case DX500_S3:
            return "ETERNUS DX500 S3";
        case DX600_S3:
            return "ETERNUS DX600 S3";
        case DX8100_S3:
            return "ETERNUS DX8100 S3";
        case DX8700_S3:
            return "ETERNUS DX8700 S3";
        case DX8900_S3:
            return "ETERNUS DX8900 S3";
        case DX8100_S4:
            return "ETERNUS DX8100 S4";
        case DX8900_S4:
            return "ETERNUS DX8900 S4";
        case DX60_S5:
            return "ETERNUS DX60 S5";
        case DX100_S5:
            return "ETERNUS DX100 S5";
        case DX200_S5:
            return "ETERNUS DX200 S5";
        case DX500_S5:
            return "ETERNUS DX500 S5";
        case DX600_S5:
            return "ETERNUS DX600 S5";
        case DX900_S5:
            return "ETERNUS DX900 S5";
        case DX600_S6:
            return "ETERNUS DX600 S6";
        case DX600L_S6:
            return "ETERNUS DX600L S6";
        case DX8100_S6:
            return "ETERNUS DX8100 S6";
        case DX900_S6:
            return "ETERNUS DX900 S6";
        case DX8900_S6:
            return "ETERNUS DX8900 S6";
        // Reached for N-ORCA models without a case above, giving the same generic label as the
        // non-N-ORCA branch.
        default:
            return "ETERNUS DX";
        }
    }

    /*
     * モデルアップグレードステータスをString型にして返します.
     * @param status モデルアップグレードステータス
     * @return ModelUpgradeStatus
     */
    private String toModelUpgradeStatus(int status) {

        // Codes 2, 1 and 0 have labels. Any other value, including negatives, gives "Unknown".
        switch (status) {
        case 2:
            return "Upgraded";
        case 1:
            return "Not Upgraded";
        case 0:
            return "Not Possible";
        default:
            return "Unknown";
        }
    }
}
