/*
 * Supplies port numbering for a model with three-digit port IDs made of CM, CA and port, using the
 * same module ID formula and ID enumeration as the other three-digit model. isPortImplemented
 * hides the second port of single-port CAs. It also widens canSpecify so that iSCSI RA ports
 * accept every named transfer rate.
 */
package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.constants.TransferRate;
import com.belnonex.storagesystem.micc.nim.disk.data.CaInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.PortInfo;

import java.util.ArrayList;
import java.util.List;

class CAInformationForOrcae extends CAInformation {

    public CAInformationForOrcae(DeviceInfo devInfo) {
        super(devInfo);
    }

    /**
     * ポートIDから、1CMのモジュールIDとCAでのポート番号からなる配列を返します。
     * @param portId ポートID
     * @return 要素 0 にモジュールID、 要素 1 にポート番号を持つ配列。
     */
    @Override
    int[] getPortModuleID(PortID portId) {
        int[] result = new int[2];

        // モジュールID = (0x40 | cmNo) + caNo * 0x10 + (portNoのビット1) * 8
        int cmNo = portId.getCmNo();
        int caNo = portId.getCaNo();
        // PortIDs that report a CA number of -1 are rejected with IllegalArgumentException.
        if (caNo == -1) {
            throw new IllegalArgumentException("Invalid portID. portID=" + portId);
        }

        int portNo = portId.getPortNo();

        // For example, ID 102 gives 0x41 + 0 + 8 = 0x49 and port index 0, and ID 011 gives 0x50
        // and port index 1.
        result[0] = (0x40 | cmNo) + (caNo << 4) + ((portNo & 2) >> 1) * 8;
        result[1] = portNo & 1;
        return result;
    }

    /**
     * {@inheritDoc}
     * ユニット内のポートは 0 - 3 の番号で 3 桁のポートIDで識別されます。<br>
     */
    @Override
    public List<PortID> getPortIDList() {
        List<PortID> result = new ArrayList<PortID>();
        StringBuilder portId = new StringBuilder(3);
        int sampleCmNo = 0, sampleCaNo = 0, samplePortNo = 0;
        int cmMax = getSupplementInfo().getCmMax();
        // Integer division of the totals; a CM max of 1 with CA max 2 and CA port max 8 gives 2
        // CAs and 4 ports per CA, so IDs 000 to 013.
        int caMaxOnOneCM = getSupplementInfo().getCaMax() / cmMax;
        int portMaxOnOneCA = getSupplementInfo().getCaPortMax() / caMaxOnOneCM / cmMax;
        for (sampleCmNo = 0; sampleCmNo < cmMax; sampleCmNo++) {
            for (sampleCaNo = 0; sampleCaNo < caMaxOnOneCM; sampleCaNo++) {
                for (samplePortNo = 0; samplePortNo < portMaxOnOneCA; samplePortNo++) {
                    portId.append(sampleCmNo);
                    portId.append(sampleCaNo);
                    portId.append(samplePortNo);
                    result.add(PortID.valueOfID(portId.toString()));
                    portId.delete(0, portId.length());
                }
            }
        }
        return result;
    }

    @Override
    public boolean canSpecify(TransferRate rate, PortType portType) {
        // Starts from the base rule, which still throws for types other than ISCSI_CA and
        // ISCSI_RA; for ISCSI_RA it adds TR_AUTO, TR_100_FULL and TR_1000_FULL, so all five named
        // rates pass for RA while CA stays limited to TR_1000_AUTO.
        boolean result = super.canSpecify(rate, portType);

        if (!result && PortType.ISCSI_RA.equals(portType)) {
            if ((rate.equals(TransferRate.TR_AUTO)) || (rate.equals(TransferRate.TR_100_FULL))
                            || (rate.equals(TransferRate.TR_1000_FULL))) {
                result = true;
            }
        }

        return result;
    }

    @Override
    boolean isPortImplemented(CaInfo caInfo, PortInfo portInfo) {
        // The second port of a single-port CA counts as not implemented even when the CA module
        // type is non-zero.
        boolean result = super.isPortImplemented(caInfo, portInfo);
        // 1PORTモデルの2ポート目（PortID:x1）は実装されていないものとします。
        if (result && is2ndPortOfOnePortModel(caInfo, portInfo)) {
            result = false;
        }
        return result;
    }

}
