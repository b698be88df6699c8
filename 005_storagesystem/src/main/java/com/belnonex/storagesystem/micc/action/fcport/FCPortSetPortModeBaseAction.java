package com.belnonex.storagesystem.micc.action.fcport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.action.CAInformation;
import com.belnonex.storagesystem.micc.action.CAInformationFactory;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortRAMode;
import com.belnonex.storagesystem.micc.nim.copy.data.RECMapTable;
import com.belnonex.storagesystem.micc.nim.copy.data.RemotePathInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.RemotePathTable;
import com.belnonex.storagesystem.micc.nim.disk.data.FcCaPortInfo;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class FCPortSetPortModeBaseAction extends BaseUpdateAction
    implements FCPortSetPortModeAction {

    protected static final String PARAM_PORT = "port";
    protected static final String PARAM_MODE = "mode";
    
    /**
     * Subtracted from a CA module ID to get a zero-based module number, so module ID 64 is module
     * 0.
     */
    protected static final int  CA_MODULE_ID_BASE           = 64;
    protected CAInformation _caInformation;

    public FCPortSetPortModeBaseAction() {
    }

    protected abstract void required(DeviceInfo devInfo) throws ETLException;
    
    /**
     * Order matters: the device check runs before parameter checks, and _caInformation is rebuilt
     * on every call before executeSetPortMode, which may rely on it.
     */
    public void setPortMode(PortID portID, PortRAMode mode) throws ETLException {
        required(this.getDeviceInfo());
        
        checkParameters(portID, mode);
        
        _caInformation = CAInformationFactory.getInstance().create(getDeviceInfo());
        
        executeSetPortMode(portID, mode);
    }
    
    protected abstract void checkParameters(PortID portID, PortRAMode mode) throws ETLException;
    
    protected abstract void executeSetPortMode(PortID portID, PortRAMode mode) throws ETLException;
    
    /**
     * Converts the requested port mode to the device's RA mode value.
     */
    protected int toRaMode(PortRAMode mode) throws ETLException {
        // Device codes are CA 0 and RA 1; any other mode is rejected as an invalid mode parameter.
        int raMode;
        switch (mode) {
        case PORTRAMODE_CA :
            raMode = 0;
            break;
        case PORTRAMODE_RA:
            raMode = 1;
            break;
        default :
            throw ParameterExceptionCreator.invalidParameterValue(PARAM_MODE, mode);
        }
        return raMode;
    }

    /**
     * RA mode values 2 and 3 mark port types that cannot be switched, so they are rejected before
     * any other check.
     */
    protected void checkBeforeRAMode(PortID portID, FcCaPortInfo raPortInfo)
        throws ETLException {
        //check unavailable port type
        if (raPortInfo.getRaMode() == 2 ||
            raPortInfo.getRaMode() == 3) {
            throw MsgCode2Exception.unsupportedPortType(portID);
        }
    }

    /**
     * Rejects a mode that the port already has.
     */
    protected void checkRAMode(PortRAMode raMode, FcCaPortInfo raPortInfo)
        throws ETLException {
        // Asking for the mode the port already has is an error, not a no-op.
        if (raPortInfo.getRaMode() == toRaMode(raMode)) {
            throw ParameterExceptionCreator.invalidParameterValue(PARAM_MODE, raMode);
        }
    }
    
    /**
     * Removes the given port from the REC map tables and drops maps and
     * remote paths that are no longer used.
     * @return true if the path info was changed
     */
    protected boolean deleteRaPathInfo(RemotePathInfo raInfo, PortID portID) {
        // Needs _caInformation, so it only works once setPortMode has set it.
        boolean updateFlag = false;
        List<RECMapTable> mapTableList = new ArrayList<RECMapTable>();
        List<RemotePathTable> remPathTableList = new ArrayList<RemotePathTable>();
        
        //Create Clear bit (for do & operation)
        int clearBit[] = new int[4];
        // One entry per CA port slot, 1 keeps the bit and 0 clears it; two slots per module give
        // 64 modules in 128 entries, and a module number outside 0..63 throws
        // ArrayIndexOutOfBoundsException.
        int    recCAMapTable[] = new int[128];
        Arrays.fill(recCAMapTable, 1);
        
        //remove bit info for port to be deleted
        int moduleNo = _caInformation.getModuleID(portID) - CA_MODULE_ID_BASE;
        recCAMapTable[(moduleNo * 2) + _caInformation.getPortNoOnCa(portID)] = 0;

        // Packs the 128 entries into four 32-bit masks, most significant bit first: module ID 65,
        // port 1 gives index 3, so clearBit[0] is 0xEFFFFFFF and words 1 to 3 stay 0xFFFFFFFF.
        for (int i = 0; i < clearBit.length; i++) {
            for (int j = 0; j < 32; j++) {
                clearBit[i] |= recCAMapTable[i * 32 + j] << (31 - j);
            }
        }
        // mapNoMap maps each old map index to its new index, or to 0xFFFF if the map is deleted;
        // delRemotePathNoMap maps old remote path indexes to new ones.
        Map<Integer, Integer> mapNoMap = new HashMap<Integer, Integer>();
        Map<Integer, Integer> delRemotePathNoMap = new HashMap<Integer, Integer>();
        int delMapCount = 0;
        for (int i = 0; i < raInfo.getMapTableList().size(); i++) {
            RECMapTable mapTable = raInfo.getMapTableList().get(i);
            //get current mapping value
            int[] connectMap = new int[4];
            connectMap[0] = mapTable.getConnectionMap1();
            connectMap[1] = mapTable.getConnectionMap2();
            connectMap[2] = mapTable.getConnectionMap3();
            connectMap[3] = mapTable.getConnectionMap4();
            //set value of new mapping by clear bit
            int[] new_bit = new int[4];
            new_bit[0] = connectMap[0] & clearBit[0];
            new_bit[1] = connectMap[1] & clearBit[1];
            new_bit[2] = connectMap[2] & clearBit[2];
            new_bit[3] = connectMap[3] & clearBit[3];
            //check if current mapping removed
            boolean bDelMap = !Arrays.equals(connectMap, new_bit);
            if (bDelMap) {
                updateFlag = true;
                //check if this map is no more used
                if (new_bit[0] == 0 && new_bit[1] == 0 && new_bit[2] == 0 && new_bit[3] == 0) {
                    // Delete this map
                    mapNoMap.put(i, 0xFFFF);
                    delMapCount++;
                } else {
                    // Set value of new mapping
                    mapTable.setConnectionMap1(new_bit[0]);
                    mapTable.setConnectionMap2(new_bit[1]);
                    mapTable.setConnectionMap3(new_bit[2]);
                    mapTable.setConnectionMap4(new_bit[3]);
                    //Create Map No Map index
                    mapTableList.add(mapTable);
                    mapNoMap.put(i, mapTableList.size() - 1);
                }
            } else {
              //add current mapping without change
                mapTableList.add(mapTable);
                mapNoMap.put(i, mapTableList.size() - 1);
            }
        }
        //No map was deleted
        if (delMapCount == 0) {
            // With no map deleted, map indexes stay the same, so the remote paths are kept
            // unchanged.
            remPathTableList.addAll(raInfo.getRemotePathTableList());
        } else {
            int delRemPathCount = 0;
            //deleted remote path no
            for (int i = 0; i < raInfo.getRemotePathTableList().size(); i++) {
                RemotePathTable remPathTable = raInfo.getRemotePathTableList().get(i);
                //get map information
                int[] mapInfos = remPathTable.getMapInfo();
                int[] newMapInfos = new int[mapInfos.length];
                Arrays.fill(newMapInfos, 0xFFFF);
                int delMapCnt = 0;
                // Entries are renumbered and packed to the front, with 0xFFFF for the rest; with
                // map 1 deleted, maps 0 and 2 become 0 and 1, so [1, 2, 0xFFFF] becomes [1,
                // 0xFFFF, 0xFFFF].
                for (int nMap = 0; nMap < mapInfos.length; nMap++) {
                    if (mapNoMap.containsKey(mapInfos[nMap])) {
                        mapInfos[nMap] = mapNoMap.get(mapInfos[nMap]);
                    } else {
                        mapInfos[nMap] = 0xFFFF;
                    }
                    if (mapInfos[nMap] == 0xFFFF) {
                        //this map is unused or has been removed
                        delMapCnt++;
                    } else {
                        newMapInfos[nMap - delMapCnt] = mapInfos[nMap];
                    }
                }
                //Set new map for this remote path
                if (mapInfos.length == delMapCnt) {
                    //remove this path because every map is removed
                    delRemPathCount++;
                } else {
                    //Update remote path table
                    remPathTable.setMapInfo(newMapInfos);
                    remPathTableList.add(remPathTable);
                    //Map table no map
                    delRemotePathNoMap.put(i, i - delRemPathCount);
                }
            }
            //Delete remote path is not empty
            if (delRemPathCount != 0) {
                for (RECMapTable mapTable : mapTableList) {
                    //renumber remote path no of remaining paths
                    if (delRemotePathNoMap.containsKey(mapTable.getRemotePathNumber())) {
                        mapTable.setRemotePathNumber(delRemotePathNoMap.get(mapTable.getRemotePathNumber()));
                    }
                }
            }
        }
        //Update Map table and remote path table
        if (updateFlag) {
            raInfo.getMapTableList().clear();
            raInfo.getMapTableList().addAll(mapTableList);
            raInfo.getRemotePathTableList().clear();
            raInfo.getRemotePathTableList().addAll(remPathTableList);
        }
        return updateFlag;
    }
}
