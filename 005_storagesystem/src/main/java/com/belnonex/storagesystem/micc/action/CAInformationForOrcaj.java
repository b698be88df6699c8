package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.constants.PortID;

import java.util.ArrayList;
import java.util.List;

/**
 * Model with two-digit port IDs (CM, port) and one CA module per CM. It keeps the base
 * isPortImplemented rule.
 */
class CAInformationForOrcaj extends CAInformation {

    public CAInformationForOrcaj(DeviceInfo devInfo) {
        super(devInfo);
    }

    /**
     * ポートIDからモジュールIDを得ます。
     * @param portId ポートID
     * @return 要素 0 にモジュールID、 要素 1 にポート番号を持つ配列。
     */
    @Override
    int[] getPortModuleID(PortID portId) {
        int[] result = new int[2];

        // モジュールID = 0x40 | cmNo
        int cmNo = portId.getCmNo();
        // Only IDs without a CA number are valid for this model.
        if (portId.getCaNo() != -1) {
            throw new IllegalArgumentException("Invalid PortID. portID=" + portId);
        }

        int portNo = portId.getPortNo();

        // Example: "01" gives module ID 0x40 and port index 1. The raw port number is used as the
        // index.
        result[0] = 0x40 | cmNo;
        result[1] = portNo;

        return result;
    }

    /**
     * {@inheritDoc}
     * ユニット内のポートは 2 桁のポートIDで識別されます。<br>
     */
    @Override
    public List<PortID> getPortIDList() {
        List<PortID> result = new ArrayList<PortID>();
        StringBuilder portId = new StringBuilder(2);
        int sampleCmNo = 0, samplePortNo = 0;
        int cmMax = getSupplementInfo().getCmMax();
        // Integer division assumes caPortMax divides evenly by a non-zero cmMax. Each number must
        // be one digit.
        int portMaxOnOneCm = getSupplementInfo().getCaPortMax() / cmMax;
        for (sampleCmNo = 0; sampleCmNo < cmMax; sampleCmNo++) {
            for (samplePortNo = 0; samplePortNo < portMaxOnOneCm; samplePortNo++) {
                portId.append(sampleCmNo);
                portId.append(samplePortNo);
                result.add(PortID.valueOfID(portId.toString()));
                portId.delete(0, portId.length());
            }
        }
        return result;
    }

}
