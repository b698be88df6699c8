/*
 * Supplies port numbering for a model with three-digit port IDs made of CM, CA and port.
 * getPortIDList enumerates every combination up to the supplement maximums, getPortModuleID turns
 * each one into an absolute module ID and an on-CA port index, and isPortImplemented also hides
 * the second port of single-port CAs.
 */
package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.nim.disk.data.CaInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.PortInfo;

import java.util.ArrayList;
import java.util.List;

class CAInformationForOrca extends CAInformation {

    public CAInformationForOrca(DeviceInfo devInfo) {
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
        // PortIDs that report a CA number of -1 are rejected.
        if (caNo == -1) {
            throw new IllegalArgumentException("Invalid portID. portID=" + portId);
        }

        int portNo = portId.getPortNo();

        // Bit 1 of the port number adds 8 to the module ID and bit 0 becomes the port index; ID
        // 123 gives 0x41 + 0x20 + 8 = 0x69 and index 1, and ID 010 gives 0x50 and index 0.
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
        // Per-CM and per-CA counts come from integer division of the totals; CM max 2, CA max 4
        // and CA port max 16 give 2 CAs per CM and 4 ports per CA, so 16 IDs from 000 to 113.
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
    boolean isPortImplemented(CaInfo caInfo, PortInfo portInfo) {
        // Applies the base non-zero module type check first, then the single-port second-port
        // exclusion.
        boolean result = super.isPortImplemented(caInfo, portInfo);
        // 1PORTモデルの2ポート目（PortID:x1）は実装されていないものとします。
        if (result && is2ndPortOfOnePortModel(caInfo, portInfo)) {
            result = false;
        }
        return result;
    }

}
