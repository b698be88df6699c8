/*
 * Turns a list of pair details into display records, one per input entry and in the same order, by
 * walking three levels: each detail's LUN groups, then each group's volumes. Every level is copied
 * into a new data object, and each inner list is attached to its parent only after it has been
 * filled. Numeric phase and status codes from a volume's session become display strings, and the
 * CA port string is adjusted according to the device that the Micc argument reports. The parser
 * keeps no state between calls, so one instance can be reused.
 */
package com.belnonex.storagesystem.evcp.cli;

import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.ssh.tfo.data.TFOLunGroup;
import com.belnonex.storagesystem.micc.ssh.tfo.data.TFOPairDetail;
import com.belnonex.storagesystem.micc.ssh.tfo.data.TFOSession;
import com.belnonex.storagesystem.micc.ssh.tfo.data.TFOVolume;

import java.util.ArrayList;
import java.util.List;

public class ShowTfoPairsParser {

    public List<ShowTfoPairsData> parse(List<TFOPairDetail> data, Micc micc) {
        List<ShowTfoPairsData> list = new ArrayList<ShowTfoPairsData>();
 
        for (int i = 0; i < data.size(); i++) {

            ShowTfoPairsData info = new ShowTfoPairsData();
            info.setTfoGroupNo(data.get(i).getTFOGroupNo());
            
            List<TFOLunGroupData> lunGList = new ArrayList<TFOLunGroupData>();
            List<TFOLunGroup> tfoLunGList = data.get(i).getLunGroupList();
            for (int j = 0; j < tfoLunGList.size(); j++) {
                TFOLunGroup lunG    = tfoLunGList.get(j);
                TFOLunGroupData lunGData = new TFOLunGroupData();
                lunGData.setCAPort(getOwnPortString(lunG.getCAPort(),micc));
                lunGData.setHostNumber(lunG.getHostNumber());
                
                List<TFOVolume> tfoVolList = lunG.getVolumeList();
                List<TFOVolumeData> volumeList = new ArrayList<TFOVolumeData>();
                for (int k = 0; k < tfoVolList.size(); k++) {
                    TFOVolume tfoVol = tfoVolList.get(k);
                    TFOVolumeData vol = new TFOVolumeData();
                    vol.setOwnVolumeNumber(tfoVol.getOwnVolNumber());
                    // Session details are copied only when a volume has exactly one session; with
                    // zero or several sessions the volume carries only its own number, and pair
                    // number, phase, status and progress are never set.
                    if(tfoVol.getSessionList().size() == 1) {
                        vol.setPairVolumeNumber(((TFOSession) tfoVol.getSessionList().get(0)).getPairVolNumber());
                        vol.setPhase(this.getPhase(((TFOSession) tfoVol.getSessionList().get(0)).getPhase()));
                        vol.setStatus(this.getStatus(((TFOSession) tfoVol.getSessionList().get(0)).getStatus()));
                        // Progress is stored as text, so a progress of 40 becomes "40".
                        vol.setCopyProgress(String.valueOf(((TFOSession) tfoVol.getSessionList().get(0)).getCopyProgress()));
                    }
                    volumeList.add(vol);
                }
                lunGData.setTfoVolumeList(volumeList);
                lunGList.add(lunGData);
            }
            info.setTfoLunGroupList(lunGList);
            
            list.add(info);
        }

        return list;
    }
    
    /**
     * Returns the port string unchanged when the device reports isBeluga, and otherwise drops its
     * first character, so "X012" becomes "012"; on that path an empty string makes substring throw
     * StringIndexOutOfBoundsException.
     */
    private String getOwnPortString(String portStr, Micc micc) {

        if(micc.getDevice().isBeluga()) {
            return portStr;
        }else{
            return portStr.substring(1);
        }
    }
    
    /**
     * Maps 1 to "Copying" and 2 to "Equivalent"; any other code yields null, which is passed
     * straight to setPhase.
     */
    private String getPhase(int phaseInt) {
        String phaseStr = null;
        switch (phaseInt) {
        case 1:
            phaseStr = "Copying";
            break;
        case 2:
            phaseStr = "Equivalent";
            break;
        default:
            break;
        }
        return phaseStr;
    }
    
    /**
     * Maps 2 to "Active", 3 to "Error Suspend", 4 to "Suspend" and 5 to "Halt"; 1 and any other
     * code yield null.
     */
    private String getStatus(int statusInt) {
        String statusStr = null;
        switch (statusInt) {
        case 2:
            statusStr = "Active";
            break;
        case 3:
            statusStr = "Error Suspend";
            break;
        case 4:
            statusStr = "Suspend";
            break;
        case 5:
            statusStr = "Halt";
            break;            
        default:
            break;
        }
        return statusStr;
    }
}
