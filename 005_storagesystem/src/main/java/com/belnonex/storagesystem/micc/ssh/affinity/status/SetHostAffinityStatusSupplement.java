/*
 * Finds a display label for a port by querying the device over SSH. It starts the accessor
 * inherited from NOrcaBaseAction and reads the CM list through MachineInfoAccessorImpl. It then
 * scans each CM's CA ports for one whose ID equals the given port, and that port's type picks one
 * of four labels. The accessor is ended in finally whether the query succeeds or not.
 */
package com.belnonex.storagesystem.micc.ssh.affinity.status;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.machine.MachineInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCAPortInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCMInfo;

import java.util.List;

/**
 * Host Affinity設定時のエラー処理の補足情報取得
 */
public class SetHostAffinityStatusSupplement extends NOrcaBaseAction {

    /** "Unknown"ラベル */
    static final String LABEL_UNKNOWN = "Unknown";

    /** "SAS Address"ラベル */
    static final String LABEL_SAS_ADDRESS = "SAS Address";

    /** "Host WWN"ラベル */
    static final String LABEL_HOST_WWN = "Host WWN";

    /** "iSCSI Host"ラベル */
    static final String LABEL_ISCSI_HOST = "iSCSI Host";

    /**
     * ポートIDからポートタイプに対応したラベルを取得
     *
     * @param portID 　ポートID
     * @return ポートタイプに対応したラベル
     */
    public String getSupplement(PortID portID) {

        // The accessor is obtained before the try so that the finally block can reach it and end
        // it.
        MiccSshAccessor sshAccessor = getMiccSshAccessor();
        // The result stays null if no port matches or the query throws, and null is then returned.
        String result = null;
        try {
            sshAccessor.start();
            MachineInfoAccessorImpl machineInfoAccessor = new MachineInfoAccessorImpl(sshAccessor);
            for (TCMInfo cmInfo : machineInfoAccessor.getFruCe().getCMInfoList()) {
                List<TCAPortInfo> caPorts = cmInfo.getCaPortList();
                for (TCAPortInfo caPort : caPorts) {
                    if (caPort.getPortId().equals(portID)) {
                        PortType portType = caPort.getPortType();

                        // A port with no type gets the Unknown label, as do types outside the
                        // listed FC, iSCSI and SAS groups; ISCSI_RA gives "iSCSI Host" and FCOE
                        // gives "Host WWN".
                        if (portType == null) {
                            result = LABEL_UNKNOWN;
                        } else if (portType.equals(PortType.FC_CA)
                            || portType.equals(PortType.FC_RA)
                            || portType.equals(PortType.FC_RA_INITIATOR)
                            || portType.equals(PortType.FC_RA_RFCF)
                            || portType.equals(PortType.FCOE)
                            || portType.equals(PortType.FC_CARA)) {
                            result = LABEL_HOST_WWN;
                        } else if (portType.equals(PortType.ISCSI_CA)
                            || portType.equals(PortType.ISCSI_RA)
                            || portType.equals(PortType.ISCSI_CARA)) {
                            result = LABEL_ISCSI_HOST;
                        } else if (portType.equals(PortType.SAS)) {
                            result = LABEL_SAS_ADDRESS;
                        } else {
                            result = LABEL_UNKNOWN;
                        }
                    }
                }
                // The inner loop scans all of the current CM's ports before this check, so if two
                // ports in one CM match, the last one's label wins. The outer loop stops at the
                // first CM with a match.
                if (result != null) {
                    break;
                }
            }
        } catch (ETLException e) {
            // The failure is printed and not rethrown, so callers get null instead of an
            // exception.
            e.printStackTrace();
        } finally {
            // Ends the session on both the success path and the failure path.
            sshAccessor.end();
        }
        return result;
    }
}
