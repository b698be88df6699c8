/*
 * Validates a REC path definition, turns it into one NIM RemotePathInfo and writes it to the
 * device. setRemoteCopyPath first checks model support and the license. It then finds the local
 * storage by the device's box ID and validates unit types, CA types and local port IDs, and the
 * subclass checks whether CA types are mixed. toRemotePathInfo builds one path table for each link
 * that touches the local storage, and one map table for each distinct remote port of that link.
 * Before the write, checkConfigurationChange runs; after it, a progress wait on the write command
 * and then updateConfiguration.
 */
package com.belnonex.storagesystem.micc.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.action.CAInformation;
import com.belnonex.storagesystem.micc.action.CAInformationFactory;
import com.belnonex.storagesystem.micc.action.RECNimConverter;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.data.RECLinkInfo;
import com.belnonex.storagesystem.micc.data.RECLinkInfoDetail;
import com.belnonex.storagesystem.micc.data.RECPathInfo;
import com.belnonex.storagesystem.micc.data.RECPortInfo;
import com.belnonex.storagesystem.micc.data.RECStorageInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.RECMapTable;
import com.belnonex.storagesystem.micc.nim.copy.data.RemotePathInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.RemotePathTable;
import com.belnonex.storagesystem.micc.nim.copy.data.RemotePathWriteMode;
import com.belnonex.storagesystem.micc.orcae.action.advancedcopy.OrcaeRECPathSetValidator;
import com.belnonex.storagesystem.micc.orcaj3.action.advancedcopy.Orcaj3RECPathSetValidator;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.nim.NIMException;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Sets the REC paths of a NIM device from a REC path definition (storages, their ports and the links
 * between them). The storage whose box ID is this device's is the local one; for each remote storage
 * linked to it the device gets a remote path table, and for each remote port one map table whose
 * connection maps mark the local RA ports linked to it (bit 31 - 2 * (module ID - 0x40) % 16 - port
 * of map (module ID - 0x40) / 16, the layout the visible action reads back).
 */
public abstract class AbstractAdvancedCopySetRemoteCopyPathAction extends BaseUpdateAction
        implements AdvancedCopySetRemoteCopyPathAction {

    /**
     * Parameter names used in invalid-value errors: the device's box ID when no storage matches
     * it, and a port ID that fails.
     */
    private static final String PARAM_BOX_ID = "boxid";
    private static final String PARAM_PORT_ID = "portId";
    /**
     * addConnection subtracts this from a CA module ID to get the offset that selects the map word
     * and the pair of bits.
     */
    private static final int CA_MODULE_ID_BASE = 0x40;
    /**
     * Command code that checkProgress waits on after the path write.
     */
    private static final int COMMAND_CODE_WRITE_REMOTE_PATH = 0x8069;

    @Override
    public void setRemoteCopyPath(RECPathInfo pathInfo) throws ETLException {
        AdvancedCopyUtilities util = new AdvancedCopyUtilitiesFactory(getDeviceInfo()).createInstance();
        // Model and license checks run before any validation, so an unsupported device fails even
        // when the definition is also bad.
        util.requiredRECSupportModel();
        util.requiredAdvancedCopyLicense();

        // Orcaj3 gets its own validator; any other model using this class gets the Orcae one.
        RECPathSetValidator validator = getDeviceInfo().isOrcaj3()
                ? new Orcaj3RECPathSetValidator(pathInfo) : new OrcaeRECPathSetValidator(pathInfo);
        // Found before the validation loop, so an unmatched box ID fails before any unit-type or
        // CA-type error.
        RECStorageInfo localStorage = getLocalStorage(pathInfo);
        for (RECStorageInfo storage : pathInfo.getStorageInfoList()) {
            // Each storage's unit type must be present first and then valid for the validator's
            // family.
            validator.requiredUnitType(storage.getUnitType());
            validator.validateUnitType(storage.getUnitType());
            for (RECPortInfo port : storage.getPortInfoList()) {
                validateCaType(port.getCaType());
                // The port ID form is checked only for the local storage; remote ports are checked
                // only for CA type.
                if (storage == localStorage && !isValidPortId(port.getPortId())) {
                    throw ParameterExceptionCreator.invalidParameterValue(PARAM_PORT_ID, port.getPortId());
                }
            }
        }
        checkPathConstructedBySingleCaType(pathInfo, localStorage);

        // The whole RemotePathInfo, including every lookup that can fail, is built before anything
        // is sent to the device.
        RemotePathInfo remotePathInfo = toRemotePathInfo(util.getRECNimConverter(), pathInfo, localStorage);
        // Runs just before the write, after all validation and conversion have passed.
        checkConfigurationChange();
        util.setRemotePathInfo(remotePathInfo, RemotePathWriteMode.MODE_PATH);
        checkProgress(COMMAND_CODE_WRITE_REMOTE_PATH);
        updateConfiguration();
    }

    /** @return the storage of the definition whose box ID is this device's */
    private RECStorageInfo getLocalStorage(RECPathInfo pathInfo) throws ETLException {
        String boxId;
        try {
            // Both this box ID and each definition's box ID are trimmed, so padding does not
            // prevent a match.
            boxId = getMachineInfoAccess().getBoxId().getBoxId().trim();
        } catch (NIMException e) {
            throw Nim2Etl.toETLException(new MethodName(getClass(), "getLocalStorage"), e);
        }
        for (RECStorageInfo storage : pathInfo.getStorageInfoList()) {
            // Storages without a box ID are skipped, and the first match wins.
            if (storage.getBoxId() != null && boxId.equals(storage.getBoxId().trim())) {
                return storage;
            }
        }
        // The error reports the device's own box ID, since no storage in the definition carried
        // it.
        throw ParameterExceptionCreator.invalidParameterValue(PARAM_BOX_ID, boxId);
    }

    private RemotePathInfo toRemotePathInfo(RECNimConverter converter, RECPathInfo pathInfo,
            RECStorageInfo localStorage) throws ETLException {
        // Resolves each local PortID to its CA module ID and its port number on that CA for
        // addConnection.
        CAInformation caInformation = CAInformationFactory.getInstance().create(getDeviceInfo());
        RemotePathInfo remotePathInfo = new RemotePathInfo();
        // Uses the local storage's box ID as given in the definition, without trimming.
        remotePathInfo.setBoxId(localStorage.getBoxId());
        for (RECLinkInfo link : pathInfo.getLinkInfoList()) {
            boolean localIsSource = localStorage.getStorageNo().equals(link.getSrcStorageNo());
            boolean localIsDestination = localStorage.getStorageNo().equals(link.getDestStorageNo());
            // A link whose two ends are both the local storage, or where neither end is, is
            // skipped and makes no path table.
            if (localIsSource == localIsDestination) {
                continue;
            }
            RECStorageInfo remoteStorage = getStorage(pathInfo,
                    localIsSource ? link.getDestStorageNo() : link.getSrcStorageNo());
            RemotePathTable table = new RemotePathTable();
            // Subclass defaults are set first, so the setters below override them; link speed and
            // compression ratio keep the defaults when null.
            initializeRemotePathTable(table);
            table.setBoxId(remoteStorage.getBoxId());
            table.setUnitType(converter.getUnitType(remoteStorage.getUnitType()));
            table.setConnectMode(converter.getConnectMode(link.getPathType()));
            if (link.getLineSpeed() != null) {
                table.setLinkSpeed(link.getLineSpeed().intValue());
            }
            if (link.getCompressionRatio() != null) {
                table.setCopyRatio(link.getCompressionRatio().intValue());
            }
            // The index this table gets in the path table list (0 for the first kept link);
            // newMapTable stores it in each of this link's map tables.
            int pathNo = remotePathInfo.getRemotePathTableList().size();
            remotePathInfo.addRemotePathTable(table);

            // one map table per remote port, with the local ports linked to it
            Map<PortID, RECMapTable> mapTables = new LinkedHashMap<PortID, RECMapTable>();
            // Details that share a remote port fold into one map table. Local A to remote X and
            // local B to remote X give one table for X with bits for both A and B. The
            // LinkedHashMap keeps first-seen order.
            for (RECLinkInfoDetail detail : link.getLinkInfoList()) {
                PortID localPort = localIsSource ? detail.getSrcPortId() : detail.getDestPortId();
                PortID remotePort = localIsSource ? detail.getDestPortId() : detail.getSrcPortId();
                RECMapTable mapTable = mapTables.get(remotePort);
                if (mapTable == null) {
                    // getPort fails with an invalid port ID if the remote storage does not list
                    // that port.
                    mapTable = newMapTable(converter, getPort(remoteStorage, remotePort), pathNo);
                    mapTables.put(remotePort, mapTable);
                }
                addConnection(mapTable, caInformation.getModuleID(localPort), caInformation.getPortNoOnCa(localPort));
            }
            int mapIndex = 0;
            for (RECMapTable mapTable : mapTables.values()) {
                if (mapIndex < table.getMapInfo().length) {
                    // The list size is taken before addMapTable, so it equals the new table's
                    // index. If the first link made map tables 0 and 1 and the next link has one
                    // new remote port, that link's slot 0 gets 2. Map tables beyond the slot count
                    // are still added, but without a slot.
                    table.setMapInfo(mapIndex++, remotePathInfo.getMapTableList().size());
                }
                remotePathInfo.addMapTable(mapTable);
            }
        }
        return remotePathInfo;
    }

    /**
     * Copies the WWN and every iSCSI field whatever the CA type; only the CA type comes from the
     * converter, and RA mode is always auto.
     */
    private RECMapTable newMapTable(RECNimConverter converter, RECPortInfo port, int pathNo) {
        RECMapTable mapTable = new RECMapTable();
        PortType caType = port.getCaType();
        mapTable.setCaType(converter.getCaType(caType));
        mapTable.setRaMode(RECMapTable.RA_MODE_AUTO);
        mapTable.setWwn(port.getWwn());
        mapTable.setIscsiName(port.getIscsiName());
        mapTable.setIpAddrss(port.getIscsiIpAddress());
        mapTable.setUsername(port.getIscsiUserName());
        mapTable.setPassword(port.getIscsiPassword());
        mapTable.setAliasName(port.getIscsiAliasName());
        mapTable.setRemotePathNumber(pathNo);
        return mapTable;
    }

    /**
     * Each module offset owns two adjacent bits, sixteen modules per 32-bit map. Module 0x52 port
     * 1 gives offset 18, map 2 (18 / 16 = 1) and bit 1 << (31 - 4 - 1) = 1 << 26. Module 0x40 port
     * 0 sets the top bit of map 1. Offsets of 48 and above all go to map 4. Bits are ORed in, so a
     * repeated connection changes nothing.
     */
    private void addConnection(RECMapTable mapTable, int moduleId, int portNo) {
        int offset = moduleId - CA_MODULE_ID_BASE;
        int bit = 1 << (31 - 2 * (offset % 16) - portNo);
        switch (offset / 16) {
        case 0:
            mapTable.setConnectionMap1(mapTable.getConnectionMap1() | bit);
            break;
        case 1:
            mapTable.setConnectionMap2(mapTable.getConnectionMap2() | bit);
            break;
        case 2:
            mapTable.setConnectionMap3(mapTable.getConnectionMap3() | bit);
            break;
        default:
            mapTable.setConnectionMap4(mapTable.getConnectionMap4() | bit);
        }
    }

    /**
     * Matches the storage number with equals and returns the first match; if none matches, the
     * error uses the parameter name storageNo.
     */
    private RECStorageInfo getStorage(RECPathInfo pathInfo, Object storageNo) throws ETLException {
        for (RECStorageInfo storage : pathInfo.getStorageInfoList()) {
            if (storage.getStorageNo().equals(storageNo)) {
                return storage;
            }
        }
        throw ParameterExceptionCreator.invalidParameterValue("storageNo", storageNo);
    }

    /**
     * Compares port IDs with == and returns the first match.
     */
    private RECPortInfo getPort(RECStorageInfo storage, PortID portId) throws ETLException {
        List<RECPortInfo> ports = storage.getPortInfoList();
        for (RECPortInfo port : ports) {
            if (port.getPortId() == portId) {
                return port;
            }
        }
        throw ParameterExceptionCreator.invalidParameterValue(PARAM_PORT_ID, portId);
    }

    /** Fails when the remote storages' ports of the paths mix CA types the family cannot mix. */
    protected abstract void checkPathConstructedBySingleCaType(RECPathInfo pathInfo, RECStorageInfo localStorage)
            throws ETLException;

    /** Sets the family's initial values of a new remote path table. */
    protected abstract void initializeRemotePathTable(RemotePathTable remotePathTable);

    /** @return whether the port ID has the form the family's ports have */
    protected abstract boolean isValidPortId(PortID portId);

    /** Fails for a CA type the family cannot use for REC paths. */
    protected abstract void validateCaType(PortType caType) throws ETLException;
}
