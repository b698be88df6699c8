/*
 * Implements the model-specific checks and defaults used when building a remote copy path.
 * checkPathConstructedBySingleCaType collects, for each non-local storage, the port IDs its links
 * use. It then walks that storage's port list and fails with CD_4174 once those ports mix FC-RA
 * and iSCSI-RA types, with one StoragePortInfo per storage remembering which types have been seen.
 * initializeRemotePathTable fills a path table with fixed defaults. validateCaType limits CA types
 * to FC_RA and ISCSI_RA, and isValidPortId excludes invalid CA ports.
 */
package com.belnonex.storagesystem.micc.orcae.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.advancedcopy.AbstractAdvancedCopySetRemoteCopyPathAction;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.constants.PortTypeEnum;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RECLinkInfo;
import com.belnonex.storagesystem.micc.data.RECLinkInfoDetail;
import com.belnonex.storagesystem.micc.data.RECPathInfo;
import com.belnonex.storagesystem.micc.data.RECPortInfo;
import com.belnonex.storagesystem.micc.data.RECStorageInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.RemotePathTable;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * This class for ORCAE. ORCAE create RemoteCopyPath by this class.
 */
public class OrcaeAdvancedCopySetRemoteCopyPathAction extends AbstractAdvancedCopySetRemoteCopyPathAction {

    @Override
    protected void checkPathConstructedBySingleCaType(RECPathInfo pathInfo, RECStorageInfo localStorage)
            throws ETLException {
        MethodName method = new MethodName(this.getClass(), "checkPathConstructedBySingleCaType");

        PositiveInt localStorageNo = localStorage.getStorageNo();
        
        /** Port ID to be connected. Map key : PositiveInt(StorageNo), Map value : Set<PortID> */
       Map<PositiveInt, Set<PortID>> portIDMapOfConnectStorage = getPortIDMapOfConnectStorage(pathInfo, localStorage);

        for (RECStorageInfo storageInfo : pathInfo.getStorageInfoList()) {
            PositiveInt storageNo = storageInfo.getStorageNo();
            // Null when no link touches this storage, as for the local storage, which is never a
            // key; all its ports are then skipped.
            Set<PortID> setConnectPortID = portIDMapOfConnectStorage.get(storageNo);

            // A fresh StoragePortInfo per storage keeps the type flags of one storage from
            // affecting another.
            StoragePortInfo storagePortInfo = new StoragePortInfo(storageNo);
            for (RECPortInfo portInfo : storageInfo.getPortInfoList()) {
                if (setConnectPortID == null || !setConnectPortID.contains(portInfo.getPortId())) {
                    continue;
                }
                PortID portID = portInfo.getPortId();
                PortType portType = portInfo.getCaType();
                // For example, ports of type FC_RA then ISCSI_RA on one storage make the second
                // addPortInfo return true, so the check fails at that port.
                if (storagePortInfo.addPortInfo(new PortInfo(portID, portType))) {
                    throw MsgCode2Exception.toException(method, MsgCode2Exception.MsgCode.CD_4174, localStorageNo,
                            storageNo);
                }
            }
        }
    }

    /**
     * Maps each non-local storage number to the union of port IDs it uses across all links, as
     * source or destination, leaving out link ends on the local storage. For example, a link from
     * local to storage 2 with port pairs (A,B) gives {2: {B}}.
     */
    private Map<PositiveInt, Set<PortID>> getPortIDMapOfConnectStorage(RECPathInfo pathInfo,
            RECStorageInfo localStorage) {
        PositiveInt localStorageNo = localStorage.getStorageNo();
        Map<PositiveInt, Set<PortID>> result = new HashMap<PositiveInt, Set<PortID>>();
        for (RECLinkInfo linkInfo : pathInfo.getLinkInfoList()) {
            if (!localStorageNo.equals(linkInfo.getSrcStorageNo())) {
                Set<PortID> setSrcPortID = result.get(linkInfo.getSrcStorageNo());
                // A set is created the first time a storage appears and is put back afterwards, so
                // later links to the same storage add to that set.
                if (setSrcPortID == null) {
                    setSrcPortID = new HashSet<PortID>();
                }
                addSourcePortID(linkInfo, setSrcPortID);
                result.put(linkInfo.getSrcStorageNo(), setSrcPortID);
            }
            if (!localStorageNo.equals(linkInfo.getDestStorageNo())) {
            	Set<PortID> setDestPortID = result.get(linkInfo.getDestStorageNo());
                if (setDestPortID == null) {
                	setDestPortID = new HashSet<PortID>();
                }
                addDestPortID(linkInfo, setDestPortID);
                result.put(linkInfo.getDestStorageNo(), setDestPortID);
            }
        }
        return result;
    }

    private void addSourcePortID(RECLinkInfo linkInfo, Set<PortID> setSrcPortID) {
        for (RECLinkInfoDetail linkInfoDetail : linkInfo.getLinkInfoList()) {
            setSrcPortID.add(linkInfoDetail.getSrcPortId());
        }
    }

    private void addDestPortID(RECLinkInfo linkInfo, Set<PortID> setDestPortID) {
        for (RECLinkInfoDetail linkInfoDetail : linkInfo.getLinkInfoList()) {
        	setDestPortID.add(linkInfoDetail.getDestPortId());
        }
    }
	
	/** 
	 * inner class
	 * This class store Port Information for a Storage
	 */
    private static class StoragePortInfo {
        private PositiveInt _storageNo;
        /**
         * Keyed by port ID; adding the same ID again replaces the entry, but the type flags stay
         * set.
         */
        private Map<PortID, PortInfo> _portInfoMap = new HashMap<PortID, PortInfo>();
        /**
         * These flags only ever turn on; once a port of that type has been added they stay true.
         */
        private boolean hasIscsiRa;

        private boolean hasFcRa;

        public StoragePortInfo(PositiveInt storageNo) {
            _storageNo = storageNo;
        }

        /**
         * add PortInfo to map
         * @param portInfo
         * @return if this <code>StorageInfo</code> has both FC-RA and ISCSI-RA , return true.
         */
        public boolean addPortInfo(PortInfo portInfo) {
            boolean hasFcRa = PortType.FC_RA.equals(portInfo.getPortType());
            boolean hasIscsiRa = PortType.ISCSI_RA.equals(portInfo.getPortType());

            _portInfoMap.put(portInfo.getPortID(), portInfo);
            // Evaluated before the flags are updated, so the result is true when this port is
            // FC-RA and an iSCSI-RA was added earlier, or the reverse.
            boolean hasFcRaAndIscsiRa = hasFcRa && this.hasIscsiRa || hasIscsiRa && this.hasFcRa;
            this.hasFcRa = this.hasFcRa || hasFcRa;
            this.hasIscsiRa = this.hasIscsiRa || hasIscsiRa;

            return hasFcRaAndIscsiRa;
        }

        public PositiveInt getStorageNo() {
            return _storageNo;
        }

        /**
         * Returns null when the port ID was never added or its stored type is null.
         */
        public PortType getPortType(PortID portID) {
            PortType portType = null;
            PortInfo portInfo = _portInfoMap.get(portID);
            if (portInfo != null) {
                portType = portInfo.getPortType();
            }
            return portType;
        }
    }

    /**
     * Inner class
     * 
     * Store PortID and PortType object.
     */
    private static class PortInfo {
        private PortID _portId;
        private PortType _portType;

        public PortInfo(PortID portID, PortType portType) {
            _portId = portID;
            _portType = portType;
        }

        public PortID getPortID() {
            return _portId;
        }

        public PortType getPortType() {
            return _portType;
        }

        /**
         * Null-tolerant equality: two nulls are equal, and a null is never equal to a non-null.
         */
        private boolean equals(Object o1, Object o2) {
            boolean result;
            if (o1 != null) {
                result = o1.equals(o2);
            } else {
                result = o2 == null;
            }
            return result;
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof PortInfo)) {
                return false;
            }
            PortInfo that = (PortInfo) other;
            PortID thatPortID = that._portId;
            PortType thatPortType = that._portType;

            boolean thisIdEqualsThatId = equals(this._portId, thatPortID);
            boolean thisTypeEqualsThatType = equals(this._portType, thatPortType);

            return thisIdEqualsThatId && thisTypeEqualsThatType;
        }

        /**
         * Adds the port ID hash and 31 times the hash of the type's enum, with 0 for each null
         * part.
         */
        @Override
        public int hashCode() {
            int result = 0;
            if (_portId != null) {
                result = result + _portId.hashCode();
            } else {
                result = result + 0;
            }
            if (_portType != null) {
                PortTypeEnum portTypeEnum = _portType.getEnum();
                if (portTypeEnum != null) {
                    result = result + (portTypeEnum.hashCode() * 31);
                } else {
                    result = result + 0;
                }
            } else {
                result = result + 0;
            }
            return result;
        }
    }

    /**
     * Every REC buffer number slot is set to 255 and every map info slot to 65535. Connect type 0
     * is the only value checkRemoteBoxID accepts for a remote box.
     */
    @Override
    protected void initializeRemotePathTable(RemotePathTable remotePathTable) {
        // set initial values
        remotePathTable.setSecurityKey(1);
        remotePathTable.setConnectType(0);
        remotePathTable.setDelayTime(0);
        for (int i = 0; i < remotePathTable.getRecBufNo().length; i++) {
            remotePathTable.setRecBufNo(i, 255);// 0xff
        }
        for (int i = 0; i < remotePathTable.getMapInfo().length; i++) {
            remotePathTable.setMapInfo(i, 65535);// 0xffff
        }

        remotePathTable.setLinkSpeed(0);

        // set copy ratio
        remotePathTable.setLinkSpeed(0);
		remotePathTable.setCopyRatio(0);
    }

    @Override
    protected void validateCaType(PortType portType) throws ETLException {

        // A PortType without an enum is rejected first, because a switch on a null enum throws
        // NullPointerException.
        if (portType.getEnum() == null) {
            throw ParameterExceptionCreator.invalidParameterValue("caType", portType);
        }

        // Only FC_RA and ISCSI_RA pass; any other type fails as an invalid "caType".
        switch (portType.getEnum()) {
            case FC_RA:
            case ISCSI_RA:
                // no exception
                break;
            default:
                throw ParameterExceptionCreator.invalidParameterValue("caType", portType);
        }
    }

    /**
     * Checks a target port. 
     * @return  true if the target port is not an invalid CA port, false otherwise. 
     */
    @Override
    protected boolean isValidPortId(PortID portId) {
        return !portId.isInvalidCA();
    }
}
