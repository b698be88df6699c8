/*
 * Implements the model-specific hooks of the inherited REC buffer setting action.
 * createRECConsistencyBuffer writes the requested values into a group's existing consistency
 * buffer. The check methods validate partition, buffer type, CM memory, remote box and buffer
 * size. checkBufferSizeMax derives the upper size limit from the other groups' buffers, one CM's
 * memory total, a system area, the bind-in cache size and an encryption reserve, taking these from
 * the values returned by getMemoryListInformation, getFlashFirmwareVersion and getBindInCacheSize.
 * Most limits switch on getModel(), with E4K_M400 getting the smaller minimum, coefficient, system
 * area and encryption reserve.
 */
package com.belnonex.storagesystem.micc.orcae.action.advancedcopy;

import com.belnonex.storagesystem.ConnectionException;
import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.EncryptionInformation;
import com.belnonex.storagesystem.micc.action.RECNimConverter;
import com.belnonex.storagesystem.micc.action.advancedcopy.AbstractAdvancedCopySetRecBufferAction;
import com.belnonex.storagesystem.micc.constants.RECBufferSize;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RECBuffer;
import com.belnonex.storagesystem.micc.nim.copy.data.AdvancedCopyStatus;
import com.belnonex.storagesystem.micc.nim.copy.data.BufferStatus;
import com.belnonex.storagesystem.micc.nim.copy.data.RECConsistencyBuffer;
import com.belnonex.storagesystem.micc.nim.copy.data.RemotePathInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.RemotePathTable;
import com.belnonex.storagesystem.micc.nim.machine.MachineInfoAccess;
import com.belnonex.storagesystem.micc.nim.machine.data.BindinCacheSize;
import com.belnonex.storagesystem.micc.nim.machine.data.EcInfo;
import com.belnonex.storagesystem.micc.nim.machine.data.FlashFirmwareVersion;
import com.belnonex.storagesystem.micc.nim.machine.data.MemoryInfo;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.nim.NIMException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrcaeAdvancedCopySetRecBufferAction extends AbstractAdvancedCopySetRecBufferAction {
    
    /**
     * System area subtracted from CM memory in getMaxBufferSize: TYPE1 for E4K_M400, TYPE2 for
     * E8K_M2200 and TYPE3 for every other model.
     */
    private static final int SYSTEM_AREA_SIZE_TYPE1 = 2048;
    private static final int SYSTEM_AREA_SIZE_TYPE2 = 6144;
    private static final int SYSTEM_AREA_SIZE_TYPE3 = 4096;
    
    /**
     * The encryption reserve applies from these firmware values onward: a level above 20, or level
     * 20 with version 50 or later.
     */
    private static final int ENCRYPTION_SUPPORT_FIRMWARE_LEVEL = 20;
    private static final int ENCRYPTION_SUPPORT_FIRMWARE_VERSION = 50;
    /**
     * Encryption reserve subtracted from memory: TYPE1 for E4K_M400 and TYPE2 for other models.
     */
    private static final int ENCRYPTION_BUFFER_SIZE_TYPE1 = 260;
    private static final int ENCRYPTION_BUFFER_SIZE_TYPE2 = 520;
    
    /**
     * Ceiling on all REC buffers together; getMaxBufferSize subtracts the other groups' total from
     * it.
     */
    private static final int REC_BUFFER_SIZE_MAX = 8192;

    /**
     * Inclusive lower and upper partition bounds checked by validatePartitionNo.
     */
    private static final int PARTITION_MIN = 0;

    private static final int PARTITION_MAX = 7;
    
    /**
     * Updates the group's existing entry in consistencyBufferList in place and returns that same
     * object. Only fields whose RECBuffer value is non-null are overwritten, so a null field in
     * the request keeps the stored setting.
     */
    @Override
    protected RECConsistencyBuffer createRECConsistencyBuffer(RECNimConverter converter, int groupID,
            RECBuffer buffer, List<RECConsistencyBuffer> consistencyBufferList, RemotePathInfo remotePathInfo,
            boolean isRemote) {

        // find the RECConsistencyBuffer of the group
        RECConsistencyBuffer rcb = null;
        for (RECConsistencyBuffer buff : consistencyBufferList) {
            if (groupID == buff.getGroupId()) {
                rcb = buff;
                break;
            }
        }
        // A group ID absent from the list is thrown as AssertionError, an Error that callers
        // handling ETLException do not catch.
        if (rcb == null) {
            throw new AssertionError("REC GroupID");
        }

        if (buffer.getRemoteBoxID() != null) {
            // The box ID string is turned into an index by the inherited getRemoteBoxIDIndex,
            // using remotePathInfo.
            rcb.setBoxIdIndex(getRemoteBoxIDIndex(buffer.getRemoteBoxID(), remotePathInfo));
        }

        if (buffer.getBufferSize() != null) {
            rcb.setSize(converter.getBufferSize(buffer.getBufferSize()));
        }

        if (buffer.getBufferType() != null) {
            rcb.setUsage(converter.getBufferUsage(buffer.getBufferType()));
        }

        if (buffer.getInterval() != null) {
            rcb.setInterval(converter.getBufferInterval(buffer.getInterval()));
        }

        if (buffer.getHaltWaitTimer() != null) {
            rcb.setHaltTime(converter.getBufferHaltTime(buffer.getHaltWaitTimer()));
        }

        if (buffer.getMonitoringTime() != null) {
            // The monitoring time goes through its string form into a PositiveInt before its int
            // value is stored.
            rcb.setMonitorTime(PositiveInt.valueOf(buffer.getMonitoringTime().toString()).intValue());
        }

        // For a non-remote buffer the copy type is forced to open and every RLUN slot is cleared
        // to invalid. A remote buffer keeps its stored copy type and RLUNs.
        if (!isRemote) {
            rcb.setCopyType(RECConsistencyBuffer.COPY_TYPE_OPEN);
            for (int i = 0; i < rcb.getRlun().length; i++) {
                rcb.setRlun(i, RECConsistencyBuffer.RLUN_INVALID);
            }
        }
        return rcb;
    }

    @Override
    protected void validatePartitionNo(PositiveInt partitionNo) throws ETLException {
        // Both bounds are inclusive, so 0 to 7 pass and any other number raises an invalid
        // "partition" error.
        if (PARTITION_MIN <= partitionNo.intValue() && PARTITION_MAX >= partitionNo.intValue()) {
            return;
        }
        throw ParameterExceptionCreator.invalidParameterValue("partition", partitionNo);
    }

    /**
     * The partition number is used directly as the index into the buffer status list. A volume
     * type other than 1 raises CD_4169 with the partition number.
     */
    @Override
    protected void checkRecBufferTypeOpen(PositiveInt partitionNo, AdvancedCopyStatus advancedCopyStatus) throws ETLException {
        MethodName method = new MethodName(this.getClass(), "checkRecBufferTypeOpen");

        // get BufferStatus from AdvancedCopyStatus
        BufferStatus bufferStatus = advancedCopyStatus.getBufferStatusList().get(partitionNo.intValue());

        // check buffer type : "OPEN"(1)
        int volumeTypeValueOpen = 1;
        if (volumeTypeValueOpen != bufferStatus.getVolumeType()) {
            throw MsgCode2Exception.toException(method, MsgCode2Exception.MsgCode.CD_4169, partitionNo);
        }
    }

    /**
     * Passes false to readMemoryListInformation. A NIMException is rethrown through Nim2Etl,
     * tagged with this method's name.
     */
    @Override
    protected List<MemoryInfo> getMemoryListInformation() throws ConnectionException {
        MethodName method = new MethodName(this.getClass(), "getMemoryListInformation");
        List<MemoryInfo> memoryListInformation = null;
        try {
            MachineInfoAccess machineInfoAccess = this.getMachineInfoAccess();
            memoryListInformation = machineInfoAccess.readMemoryListInformation(false);
        } catch (NIMException e) {
            throw Nim2Etl.toETLException(method, e);
        }
        return memoryListInformation;
    }

    /**
     * Sums memory per CM and compares each total with the one visited just before it in HashMap
     * order. A positive total that differs raises CD_4159 with the host address. For example,
     * totals 8192 and 8192 pass, while 8192 followed by 4096 fails.
     */
    @Override
    protected void checkCmMemorySize(List<MemoryInfo> memoryList) throws ETLException {
        MethodName method = new MethodName(this.getClass(), "checkCmMemorySize");
        Map<PositiveInt, Integer> memorySizeMap = getmemorySizeMap(memoryList);
        // Null until the first CM has been visited, so the first total is never compared with
        // anything.
        Integer checkValue = null;
        for (Integer memorySize : memorySizeMap.values()) {
            if (checkValue != null) {
                if (memorySize > 0 && !memorySize.equals(checkValue)) {
                    throw MsgCode2Exception.toException(method, MsgCode2Exception.MsgCode.CD_4159,
                            getAddress().getHostAddress());
                }
            }
            checkValue = memorySize;
        }
    }

    @Override
    protected void checkBufferSizeMin(RECBufferSize bufferSize) throws ETLException {
        // A null size skips the check, matching createRECConsistencyBuffer, which leaves the size
        // unchanged when it is null.
        if (bufferSize == null)
            return;
        RECBufferSize minBufferSize;
        // E4K_M400 allows buffers down to 128; every other model needs at least 256.
        switch (getModel()) {
        case E4K_M400:
            minBufferSize = RECBufferSize.REC_BUFFER_SIZE_128;
            break;
        default:
            minBufferSize = RECBufferSize.REC_BUFFER_SIZE_256;
            break;
        }
        // Both enum values are compared numerically through their string forms. For example, 128
        // on a model other than E4K_M400 is below 256 and is rejected as an invalid "size".
        if ((PositiveInt.valueOf(bufferSize.toString())).compareTo(PositiveInt.valueOf(minBufferSize.toString())) < 0) {
            throw ParameterExceptionCreator.invalidParameterValue("size", bufferSize);
        }
    }

    @Override
    protected FlashFirmwareVersion getFlashFirmwareVersion() throws ETLException {
        MethodName method = new MethodName(this.getClass(), "getFlashFirmwareVersion");
        FlashFirmwareVersion flashFirmwareVersion = null;
        try {
            MachineInfoAccess machineInfoAccess = getMachineInfoAccess();
            flashFirmwareVersion = machineInfoAccess.getFlashFirmwareVersion();
        } catch (NIMException e) {
            throw Nim2Etl.toETLException(method, e);
        }
        return flashFirmwareVersion;
    }

    @Override
    protected BindinCacheSize getBindInCacheSize() throws ETLException {
        MethodName method = new MethodName(this.getClass(), "getBindInCacheSize");
        BindinCacheSize result = null;
        try {
            MachineInfoAccess machineInfoAccess = getMachineInfoAccess();
            // Calls controlBindInCacheSize with arguments 1 and 0. The returned size is one of the
            // deductions in getMaxBufferSize.
            result = machineInfoAccess.controlBindInCacheSize(1, 0);
        } catch (NIMException e) {
            throw Nim2Etl.toETLException(method, e);
        }
        return result;
    }

    /**
     * Rejects a requested size above the computed limit with CD_4115. A null size returns before
     * any of the limit inputs are used.
     */
    @Override
    protected void checkBufferSizeMax(RECNimConverter converter, int groupID, RECBufferSize bufferSize,
            List<RECConsistencyBuffer> consistencyBufferList, FlashFirmwareVersion flashFirmwareVersion,
            List<MemoryInfo> memoryList, BindinCacheSize bindinCacheSize) throws ETLException {

        MethodName method = new MethodName(this.getClass(), "checkBufferSizeMax");

        if (bufferSize == null)
            return;

        int totalBufferSize = getTotalBufferSize(converter, groupID, consistencyBufferList);
        int totalMemorySize = getTotalMemorySize(memoryList);
        int systemAreaSize = getSystemAreaSize();
        int encryptionBufferSize = getEncryptionBufferSize(flashFirmwareVersion);
        int bufferSizeCoefficient = getBufferSizeCoefficient();
        // Example for a model other than E4K_M400 and E8K_M2200: other groups summing to 1024
        // double to 2048, with CM memory 16384, bind-in cache 1024 and encryption 520. limit1 =
        // 8192-2048 = 6144 and limit2 = (16384-4096-1024-520-2048)/2 = 4348, so 4348 is the
        // largest size accepted.
        int maxBufferSize = getMaxBufferSize(totalBufferSize, totalMemorySize, systemAreaSize,
                bindinCacheSize.getBindInCacheSize(), encryptionBufferSize, bufferSizeCoefficient);

        // if bufferSize(parameter) is over maxBufferSize, throw ETLException
        if (maxBufferSize < (PositiveInt.valueOf(bufferSize.toString())).intValue()) {
            throw MsgCode2Exception.toException(method, MsgCode2Exception.MsgCode.CD_4115);
        }
    }

    /**
     * Sums the sizes of every group except groupID, so the target group's current size does not
     * count against its new one. Models other than E4K_M400 double the sum.
     */
    @Override
    protected int getTotalBufferSize(RECNimConverter converter, int groupID,
            List<RECConsistencyBuffer> consistencyBufferList) {
        int totalBufferSize = 0;
        for (RECConsistencyBuffer buff : consistencyBufferList) {
            // the buffer of the target group is not counted
            if (groupID == buff.getGroupId()) {
                continue;
            }
            // Each stored size code is mapped back to a RECBufferSize by the converter and then to
            // an int by the inherited getRECBufferSizeInt.
            totalBufferSize += getRECBufferSizeInt(converter.getRECBufferSize(buff.getSize()));
        }
        switch (getModel()) {
        case E4K_M400:
            break;
        default:
            totalBufferSize *= 2;
            break;
        }
        return totalBufferSize;
    }

    /**
     * Which CM total is used depends on HashMap iteration order, not on CM id order. An empty
     * memory list makes next() throw NoSuchElementException.
     */
    private int getTotalMemorySize(List<MemoryInfo> memoryList) {
        Map<PositiveInt, Integer> memorySizeMap = getmemorySizeMap(memoryList);
        // the memory size of the first CM is used
        Map.Entry<PositiveInt, Integer> mapEntry = memorySizeMap.entrySet().iterator().next();
        return mapEntry.getValue();
    }

    /** Create Map that key is "CM id " and value is "memory size of target CM" */
    private Map<PositiveInt, Integer> getmemorySizeMap(List<MemoryInfo> memoryList) {
        Map<PositiveInt, Integer> result = new HashMap<PositiveInt, Integer>();
        for (MemoryInfo memoryInfo : memoryList) {
            // Bits 8 to 15 of the memory item ID give the CM id; for example, item ID 0x0102 maps
            // to CM 1. Items that share a CM id have their sizes added together.
            PositiveInt cmId = PositiveInt.valueOf((memoryInfo.getMemoryItemId() >>> 8) & 0xff);

            int allMemorySize = 0;
            if (result.containsKey(cmId)) {
                allMemorySize = result.get(cmId).intValue();
            }
            allMemorySize = allMemorySize + memoryInfo.getMemorySize();
            result.put(cmId, allMemorySize);
        }
        return result;
    }

    private int getMaxBufferSize(int totalBufferSize, int totalMemorySize, int systemAreaSize, int bindInCacheSize,
            int encryptionBufferSize, int bufferSizeCoefficient) {

        int maxBufferSize1 = REC_BUFFER_SIZE_MAX - totalBufferSize;
        // Integer division truncates here. If the deductions exceed memory the result is negative,
        // and every requested size is then rejected.
        int maxBufferSize2 = (totalMemorySize - systemAreaSize - bindInCacheSize - encryptionBufferSize - 
                totalBufferSize)/ bufferSizeCoefficient;

        // comparison of maxBufferSize1 and maxBufferSize2. Select the smaller one.
        if (maxBufferSize1 < maxBufferSize2) {
            return maxBufferSize1;
        }
        return maxBufferSize2;
    }

    /**
     * The coefficient is 1 for E4K_M400 and 2 otherwise; it divides the free memory in
     * getMaxBufferSize.
     */
    private int getBufferSizeCoefficient() {
        int bufferSizeCoefficient;
        switch (getModel()) {
        case E4K_M400:
            bufferSizeCoefficient = 1;
            break;
        default:
            bufferSizeCoefficient = 2;
            break;
        }
        return bufferSizeCoefficient;
    }

    private int getEncryptionBufferSize(FlashFirmwareVersion firmwareVersion) throws ETLException {
        int encryptionBufferSize;
        // The firmware test runs first, and isEncryptionEnable is consulted only when the firmware
        // is too old. The reserve is 0 only when neither test holds.
        if (isEncryptionSupportedFirmwareVersion(firmwareVersion) || isEncryptionEnable()) {
            encryptionBufferSize = getEncryptionBufferSize();
        } else {
            encryptionBufferSize = 0;
        }
        return encryptionBufferSize;
    }

    private int getEncryptionBufferSize() {
        int encryptionBufferSize;
        switch (getModel()) {
        case E4K_M400:
            encryptionBufferSize = ENCRYPTION_BUFFER_SIZE_TYPE1;
            break;
        default:
            encryptionBufferSize = ENCRYPTION_BUFFER_SIZE_TYPE2;
            break;
        }
        return encryptionBufferSize;
    }

    /**
     * Encryption counts as enabled only if the model supports it, the device has not disabled it,
     * and a license is registered. Any failing test returns false.
     */
    private boolean isEncryptionEnable() throws ETLException {
        EncryptionInformation encryptionInformation = new EncryptionInformation(getDeviceInfo());
        if (!getModelInformation().isEncryption()) {
            return false;
        }
        if (encryptionInformation.isEncryptionDisabled()) {
            return false;
        }
        if (!encryptionInformation.isEncryptionLicenseRegistered()) {
            return false;
        }
        return true;
    }

    /**
     * Examples: level 21 passes with any version; level 20 with version 50 passes but with version
     * 49 fails; level 19 fails.
     */
    private boolean isEncryptionSupportedFirmwareVersion(FlashFirmwareVersion firmwareVersion) {
        EcInfo ecInfo = firmwareVersion.getActiveEcInfo();
        int ecInfoLevel = PositiveInt.valueOf(ecInfo.getLevel()).intValue();
        int ecInfoVersion = PositiveInt.valueOf(ecInfo.getVersion()).intValue();
        if (ENCRYPTION_SUPPORT_FIRMWARE_LEVEL < ecInfoLevel
                || (ENCRYPTION_SUPPORT_FIRMWARE_LEVEL == ecInfoLevel
                        && ENCRYPTION_SUPPORT_FIRMWARE_VERSION <= ecInfoVersion)) {
            return true;
        }
        return false;
    }

    private int getSystemAreaSize() {
        int systemAreaSize;
        switch (getModel()) {
        case E4K_M400:
            systemAreaSize = SYSTEM_AREA_SIZE_TYPE1;
            break;
        case E8K_M2200:
            systemAreaSize = SYSTEM_AREA_SIZE_TYPE2;
            break;
        default:
            systemAreaSize = SYSTEM_AREA_SIZE_TYPE3;
            break;
        }
        return systemAreaSize;
    }

    /**
     * Stops at the first path table whose box ID matches. A unit type matched by either of the
     * converter's two unit-type tests, or a connect type other than 0, raises CD_4160. If no table
     * matches, CD_4154 reports the box ID under "boxid".
     */
    @Override
    protected void checkRemoteBoxID(RECNimConverter converter, String remoteBoxID, RemotePathInfo remotePathInfo)
            throws ETLException {
        MethodName method = new MethodName(this.getClass(), "checkRemoteBoxID");
        boolean isExistBoxId = false;
        for (RemotePathTable remotepathTable : remotePathInfo.getRemotePathTableList()) {
            if (remoteBoxID.equals(remotepathTable.getBoxId())) {
                isExistBoxId = true;

                if (converter.isUnitTypeETERNUS3000(remotepathTable.getUnitType())
                        || converter.isUnitTypeETERNUS6000(remotepathTable.getUnitType())
                        || 0 != remotepathTable.getConnectType()) {
                    throw MsgCode2Exception.toException(method, MsgCode2Exception.MsgCode.CD_4160, remoteBoxID);
                }
                break;
            }
        }
        if (!isExistBoxId) {
            throw MsgCode2Exception.toException(method, MsgCode2Exception.MsgCode.CD_4154, "boxid", remoteBoxID);
        }
    }

    /**
     * Offers five sizes from 128 to 2048. checkBufferSizeMin then raises the minimum per model.
     */
    @Override
    protected RECBufferSize[] getAvailableRECBufferSize() {
        return new RECBufferSize[] { RECBufferSize.REC_BUFFER_SIZE_128, RECBufferSize.REC_BUFFER_SIZE_256,
                RECBufferSize.REC_BUFFER_SIZE_512, RECBufferSize.REC_BUFFER_SIZE_1024,
                RECBufferSize.REC_BUFFER_SIZE_2048 };
    }
}
