package com.belnonex.storagesystem.util.orcaj3;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.CMD_4001;
import com.belnonex.storagesystem.func.CMD_41AE;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_41AE;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.MyString;
import com.belnonex.storagesystem.util.StxUtility;

import java.net.InetAddress;
import java.util.Arrays;

/**
 * This class has method to support ORCA-J3.
 */
public class Orcaj3DeviceConfig {
    private static CMD_4001 cmd4001 = null;

    public static final int HOST_IF_2PORT = 0x01;
    public static final int CM_1CM_TYPE = 0x02;

    private static int hostIFPort;
    private static int cmType;

    private static CMD_41AE.ModelSupplementInformationHeader modelSplmntHeader = null;
    private static Orcaj3CMD_41AE.Orcaj3ModelSupplementInformation modelSplmntInfo = null;
    
    private static final int[] SUPPORTED_MODEL_INFO_FC = {0x92, 0x93, 0x94};
    private static final int[] SUPPORTED_MODEL_INFO_SAS = {0xA2, 0xA3};
    private static final int[] SUPPORTED_MODEL_INFO_ISCSI = {0xB2, 0xB3};
    private static final int[] SUPPORTED_MODEL_INFO = new int[SUPPORTED_MODEL_INFO_FC.length + SUPPORTED_MODEL_INFO_SAS.length + SUPPORTED_MODEL_INFO_ISCSI.length];
    static {
    	int idx = 0;
    	System.arraycopy(SUPPORTED_MODEL_INFO_FC, 0, SUPPORTED_MODEL_INFO, idx, SUPPORTED_MODEL_INFO_FC.length);
    	idx += SUPPORTED_MODEL_INFO_FC.length;
    	System.arraycopy(SUPPORTED_MODEL_INFO_SAS, 0, SUPPORTED_MODEL_INFO, idx, SUPPORTED_MODEL_INFO_SAS.length);
    	idx += SUPPORTED_MODEL_INFO_SAS.length;
    	System.arraycopy(SUPPORTED_MODEL_INFO_ISCSI, 0, SUPPORTED_MODEL_INFO, idx, SUPPORTED_MODEL_INFO_ISCSI.length);
		Arrays.sort(SUPPORTED_MODEL_INFO_FC);
		Arrays.sort(SUPPORTED_MODEL_INFO_SAS);
		Arrays.sort(SUPPORTED_MODEL_INFO_ISCSI);
		Arrays.sort(SUPPORTED_MODEL_INFO);
    }

	/**
	 * Check machine info is J3 or not.
	 * @return true if machine info is J3. false if others.
	 */
	private static boolean isMachineInfoJ3() {
		// Only these two machine info codes are accepted; any other value fails setDeviceType.
		if (modelSplmntHeader.getMachineInfo() == 0x11 || modelSplmntHeader.getMachineInfo() == 0x12) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Return supported status of connected model.
	 * 
	 * @param supportedModels models you want to know supported or not.
	 * @return true if connected model is supported. false if not supported.
	 */
	private static boolean isSupportModel(int[] supportedModels) {
		// The array passed in must be sorted; binarySearch returns a negative index when the model
		// code is absent.
		return (Arrays.binarySearch(supportedModels, modelSplmntHeader.getModelInfo()) >= 0) ? true : false;
	}

    /**
     * Set Device Type.
     * 
     * @throws ETLException if device is not supported model.
     */
    public static void setDeviceType(InetAddress addr, CMD_4001 cmd4001, CMD_41AE cmd41AE) throws ETLException {
        TraceTool.addMethodEntranceLog(Orcaj3DeviceConfig.class, "setDeviceType", new Object[] { addr, cmd4001, cmd41AE }, TraceTool.TRACE_LEVEL_FUNCTION);
        // Fields are stored before validation because the exception message calls
        // getDeviceTypeName, which reads modelSplmntHeader. A rejected device therefore still
        // leaves its values in place.
        Orcaj3DeviceConfig.cmd4001 = cmd4001;
        // Masking with 0xFF keeps only the low eight bits, so the value compared later is in the
        // range 0–255.
        Orcaj3DeviceConfig.hostIFPort = Orcaj3DeviceConfig.cmd4001.getHostIFPort() & 0xFF;
        Orcaj3DeviceConfig.cmType = Orcaj3DeviceConfig.cmd4001.getCM() & 0xFF;
        Orcaj3CMD_41AE cmd41AEOrcaj3 = Orcaj3CMD_41AE.newInstance(cmd41AE);
		modelSplmntHeader = cmd41AEOrcaj3.getModelSupplementInformationHeader();
		modelSplmntInfo = cmd41AEOrcaj3.getModelSupplementInformation();

		TraceTool.addTraceLog(Orcaj3DeviceConfig.class, "setDeviceType", ("---> Machine Info.<CMD41AE>:0x" + MyString.Format("%02X", modelSplmntHeader.getMachineInfo()) + ", Model Info.<CMD41AE>:0x" + MyString.Format("%02X", modelSplmntHeader.getModelInfo())), TraceTool.TRACE_LEVEL_FUNCTION);
		// Error 4002 is raised when the machine info is not one of the two accepted codes or the
		// model code is absent from the combined list.
		if (!Orcaj3DeviceConfig.isMachineInfoJ3() || !Orcaj3DeviceConfig.isSupportModel(SUPPORTED_MODEL_INFO)) {
			throw new ETLException(4002, new Object[] { addr.getHostAddress(), cmd4001.getProductID(), Orcaj3DeviceConfig.getDeviceTypeName() });
		} else {
			if (!isTypeORCAJ3Fc() && !isTypeORCAJ3Sas() && !isTypeORCAJ3Iscsi()) {
				throw new ETLException(4003, new Object[] { addr.getHostAddress(), cmd4001.getProductID(), Orcaj3DeviceConfig.getDeviceTypeName() });
			}
		}
        
        TraceTool.addMethodExitLog(Orcaj3DeviceConfig.class, "setDeviceType", null, TraceTool.TRACE_LEVEL_FUNCTION);
    }
    
    /**
     * Return supported status of FC model.
     * 
     * @return true if connected model is FC model. false if not supported.
     */
    public static boolean isTypeORCAJ3Fc() {
    	return isSupportModel(SUPPORTED_MODEL_INFO_FC);
    }
    
    /**
     * Return supported status of SAS model.
     * 
     * @return true if connected model is SAS model. false if not supported.
     */
    public static boolean isTypeORCAJ3Sas() {
    	return isSupportModel(SUPPORTED_MODEL_INFO_SAS);
    }
    
    /**
     * Return supported status of iSCSI model.
     * 
     * @return true if connected model is iSCSI model. false if not supported.
     */
    public static boolean isTypeORCAJ3Iscsi() {
    	return isSupportModel(SUPPORTED_MODEL_INFO_ISCSI);
    }

    /**
     * Return maximum count of RLU.
     * 
     * @return maximum count of RLU.
     */
    public static int getMaxCountRlu() {
        return modelSplmntInfo.getRluCatalogMax();
    }
    
    /**
     * Return maximum count of WWN.
     * 
     * @return maximum count of WWN.
     */
    public static int getMaxCountWwn() {
        return modelSplmntInfo.getWwnMax();
    }

    /**
     * Return maximum count of Host Response Table Number.
     * 
     * @return maximum count of Host Response Table Number.
     */
    public static int getMaxCountHostRsp() {
        // The host response table count is tied to the device's WWN maximum, not to a separate
        // field.
        return getMaxCountWwn();
    }

    /**
     * Return maximum count of Affinity Group at 1 CA Port.
     * 
     * @return maximum count of Affinity Group at 1 CA Port.
     */
    public static int getMaxCountAffinityGroupCAPort() {
        return modelSplmntInfo.getHostAffinityMax();
    }

    /**
     * Return maximum count of LUN Mapping Table Number.
     * 
     * @return maximum count of LUN Mapping Table Number.
     */
    public static int getMaxCountLunMappingTableNo() {
        return modelSplmntInfo.getStartAffinityGroupNo();
    }

    /**
     * Return maximum count of Affinity Group Table Number.
     * 
     * @return maximum count of Affinity Group Table Number.
     */
    public static int getMaxCountAffinityGroupTableNo() {
        return modelSplmntInfo.getAffinityGroupMax();
    }

    /**
     * Returns the command stored by the last setDeviceType call, or null if none has run.
     */
    public static CMD_4001 getCmd4001() {
        return cmd4001;
    }
    
    public static String getDeviceTypeName() {
        TraceTool.addMethodEntranceLog(Orcaj3DeviceConfig.class, "getDeviceTypeName", null, TraceTool.TRACE_LEVEL_COMMON);
        String deviceTypeName = null;
        // The case list mirrors SUPPORTED_MODEL_INFO, so adding a model code means updating both
        // places. Any other code yields "Unknown".
        switch (modelSplmntHeader.getModelInfo()) {
        	case 0x92:
        	case 0x93:
        	case 0x94:
        	case 0xA2:
        	case 0xA3:
        	case 0xB2:
        	case 0xB3:
        		deviceTypeName = "";
        		break;
            default:
                deviceTypeName = "Unknown";
        }
        TraceTool.addMethodExitLog(Orcaj3DeviceConfig.class, "getDeviceTypeName", new Object[] { deviceTypeName }, TraceTool.TRACE_LEVEL_COMMON);
        return deviceTypeName;
    }

    /**
     * Return maximum number of OLU.
     * 
     * @return max OLU number
     */
    public static int getMaxCountOlu() {
        return modelSplmntInfo.getOluCatalogMax();
    }

    /**
     * Return maximum number of SLU.
     * 
     * @return max number of SLU
     */
    public static int getMaxCountSlu() {
        return modelSplmntInfo.getSluCatalogMax();
    }

    /**
     * Return maximum number of OLU in RLU.
     * 
     * @return max number of OLU in RLU
     */
    public static int getMaxCountOluInRlu() {
        return modelSplmntInfo.getSluMaxinRLU();
    }

    /**
     * Return maximum number of SLU to delete at once.
     * 
     * @return max number of SLU to delete at once
     */
    public static int getMaxCountDeleteSlu() {
        return MAX_SLU_DELETE_COUNT;
    }

    /**
     * Check whether this device is FC type or not.
     * 
     * @throws ETLException if this device is not FC type.
     */
    public static void checkModelFc(InetAddress addr) throws ETLException {
    	if (!isTypeORCAJ3Fc()) {
    		throw new ETLException(4003, new Object[] { addr.getHostAddress(), getCmd4001().getProductID(), getDeviceTypeName() });
    	}
    }

    /**
     * Get CM count.
     * 
     * @return CM count
     */
    public static int getMaxCountCm() {
        return modelSplmntInfo.getCmMax();
    }

    public static int getMaxCountCaPort() {
        return modelSplmntInfo.getCaPortMax();
    }

    /**
     * Check whether System disk is common use or not.
     * 
     * @return true if System disk is common use. false if not.
     */
    public static boolean isSystemDiskCoommonUse() {
    	// 1 : common use.
    	return (modelSplmntInfo.getCommonUseFlag() == 1) ? true : false;
    }

    /**
     * Get maximum size of LUN.
     * 
     * @return maximum size of LUN.
     */
    public static int getMaxSizeLun() {
        return modelSplmntInfo.getDevelopmentLUNMaximumSize();
    }
    
    /**
     * Get minimum size of LUN.
     * 
     * @return minimum size of LUN.
     */
    public static int getMinSizeLun() {
        return modelSplmntInfo.getDevelopmentLUNMinimumSize();
    }
    
    /**
     * Get maximum size of Friendly Name.
     * 
     * @return maximum size of Friendly Name.
     */
    public static int getMaxSizeFriendlyName() {
        return modelSplmntInfo.getFriendlyNameMaxSize();
    }
    
    /**
     * Get minimum size of Friendly Name.
     * 
     * @return minimum size of Friendly Name.
     */
    private static final int MIN_SIZE_FRIENDLY_NAME = 1;
    public static int getMinSizeFriendlyName() {
        return MIN_SIZE_FRIENDLY_NAME;
    }
    
    /**
     * Get maximum size of Host Response Name.
     * 
     * @return maximum size of Host Response Name.
     */
    private static final int MAX_HOST_RESPONSE_NAME_LENGTH = 16;
    public static int getMaxSizeHostResponseName() {
        return MAX_HOST_RESPONSE_NAME_LENGTH;
    }
    
    /**
     * Get minimum size of Host Response Name.
     * 
     * @return minimum size of Host Response Name.
     */
    private static final int MIN_HOST_RESPONSE_NAME_LENGTH = 1;
    public static int getMinSizeHostResponseName() {
        return MIN_HOST_RESPONSE_NAME_LENGTH;
    }
    
    /** Maximum size of Affinity Group Name. */
    private static final int MAX_AFFINITY_GROUP_NAME_LENGTH = 16;
    /**
     * Get maximum size of Affinity Group Name.
     * 
     * @return maximum size of Affinity Group Name.
     */
    public static int getMaxSizeAffinityGroupName() {
        return MAX_AFFINITY_GROUP_NAME_LENGTH;
    }
    
    /**
     * Get maximum member disk count of RAID 0.
     * 
     * @return maximum member disk count of RAID 0.
     */
    public static int getMaxCountDiskRaid0() {
        return modelSplmntInfo.getRaid0MaximumCount();
    }
    
    /**
     * Get minimum member disk count of RAID 0.
     * 
     * @return minimum member disk count of RAID 0.
     */
    public static int getMinCountDiskRaid0() {
        return modelSplmntInfo.getRaid0MinimumCount();
    }
    
    /**
     * Get maximum member disk count of RAID 1+0.
     * 
     * @return maximum member disk count of RAID 1+0.
     */
    public static int getMaxCountDiskRaid10() {
        return modelSplmntInfo.getRaid10MaximumCount();
    }
    
    /**
     * Get minimum member disk count of RAID 1+0.
     * 
     * @return minimum member disk count of RAID 1+0.
     */
    public static int getMinCountDiskRaid10() {
        return modelSplmntInfo.getRaid10MinimumCount();
    }
    
    /**
     * Get maximum member disk count of RAID 1.
     * 
     * @return maximum member disk count of RAID 1.
     */
    public static int getMaxCountDiskRaid1() {
        return modelSplmntInfo.getRaid1MaximumCount();
    }
    
    /**
     * Get minimum member disk count of RAID 1.
     * 
     * @return minimum member disk count of RAID 1.
     */
    public static int getMinCountDiskRaid1() {
        return modelSplmntInfo.getRaid1MinimumCount();
    }
    
    /**
     * Get maximum member disk count of RAID 5+0.
     * 
     * @return maximum member disk count of RAID 5+0.
     */
    public static int getMaxCountDiskRaid50() {
        return modelSplmntInfo.getRaid50MaximumCount();
    }
    
    /**
     * Get minimum member disk count of RAID 5+0.
     * 
     * @return minimum member disk count of RAID 5+0.
     */
    public static int getMinCountDiskRaid50() {
        return modelSplmntInfo.getRaid50MinimumCount();
    }
    
    /**
     * Get maximum member disk count of RAID 5.
     * 
     * @return maximum member disk count of RAID 5.
     */
    public static int getMaxCountDiskRaid5() {
        return modelSplmntInfo.getRaid5MaximumCount();
    }
    
    /**
     * Get minimum member disk count of RAID 5.
     * 
     * @return minimum member disk count of RAID 5.
     */
    public static int getMinCountDiskRaid5() {
        return modelSplmntInfo.getRaid5MinimumCount();
    }
    
    /**
     * Get maximum member disk count of RAID 6.
     * 
     * @return maximum member disk count of RAID 6.
     */
    public static int getMaxCountDiskRaid6() {
        return modelSplmntInfo.getRaid6MaximumCount();
    }
    
    /**
     * Get minimum member disk count of RAID 6.
     * 
     * @return minimum member disk count of RAID 6.
     */
    public static int getMinCountDiskRaid6() {
        return modelSplmntInfo.getRaid6MinimumCount();
    }
    
    /**
     * RAID level bits, checked against the supported RAID level mask
     * by isSupportedRaidLevel.
     */
    public static final int RAID_LEVEL_RAID_0 = 0x8000;
    public static final int RAID_LEVEL_RAID_1 = 0x4000;
    public static final int RAID_LEVEL_RAID_10 = 0x2000;
    public static final int RAID_LEVEL_RAID_5 = 0x1000;
    public static final int RAID_LEVEL_RAID_50 = 0x0800;
    public static final int RAID_LEVEL_RAID_6 = 0x0400;
	
    public static boolean isSupportedRaidLevel(int raidLevel) {
        // Returns true only when every bit in raidLevel is set in the device mask. For example,
        // RAID_LEVEL_RAID_0 | RAID_LEVEL_RAID_5 (0x9000) needs both levels. A raidLevel of 0
        // always returns true.
        if ((raidLevel & modelSplmntInfo.getSupportRAIDLevel()) == raidLevel) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Get valid value of copy Table Resolution.<br>
     * Example) { 0x01, 0x02, 0x04, 0x08, 0x10,}.
     * 
     * @return valid value of copy Table Resolution.
     */
    private static final int[] VALID_COPY_TABLE_RESOLUTION = { 0x01, 0x02, 0x04, 0x08, 0x10 };
    /**
     * The same array instance is returned on every call, so a caller that writes into it changes
     * the result for all later callers.
     */
    public static int[] getValidCopyTableResolution() {
        return VALID_COPY_TABLE_RESOLUTION;
    }

    /**
     * Get valid value of copy table size.<br>
     * 
     * @return valid value of copy table size.
     */
	private static final int MIN_COPY_TABLE_SIZE = 0;
	public static int[] getValidCopyTableSize() {
        TraceTool.addMethodEntranceLog(Orcaj3DeviceConfig.class, "getValidCopyTableSize", null, TraceTool.TRACE_LEVEL_COMMON);
		int max = modelSplmntInfo.getCopyBitmapMaximumSize();
		// Sizes run from 0 in steps of 8 up to max. With max 32 the length is 32/8+1 = 5, giving
		// {0, 8, 16, 24, 32}. With max 20 the length is 3, giving {0, 8, 16}, so a max that is not
		// a multiple of 8 is rounded down.
		int[] validCopyTableSize = new int[ (max - MIN_COPY_TABLE_SIZE) / 8 + 1];
		for (int i=0, size=MIN_COPY_TABLE_SIZE; size<=max; i++, size+=8) {
			validCopyTableSize[i] = size;
		}
        TraceTool.addMethodExitLog(Orcaj3DeviceConfig.class, "getValidCopyTableSize", new Object[] { validCopyTableSize }, TraceTool.TRACE_LEVEL_COMMON);
		return validCopyTableSize;
	}

	/**
	 * Return maximum migration session count.
	 * 
	 * @return maximum migration session count.
	 */
	private static final int MAX_MIGRATION_SESSION_COUNT = 32;
	public static int getMaxCountMigrationSession() {
		return MAX_MIGRATION_SESSION_COUNT;
	}
	
	/**
	 * Return maximum migration session size.
	 * 
	 * @return maximum migration session size. Unit is MB.
	 */
	private static final long MAX_MIGRATION_SESSION_SIZE = 0x400000000l;
	public static long getMaxSizeMigrationSession() {
		return StxUtility.lbaToMB(MAX_MIGRATION_SESSION_SIZE);
	}

	/**
	 * Is Host IF 2 Port Type or not.
	 * 
	 * @return true if Host IF 2 Port Type. otherwise false.
	 */
	public static boolean isHostIF2PortType() {
		boolean b = false;
		// hostIFPort holds the masked value stored by setDeviceType; any value other than
		// HOST_IF_2PORT gives false.
		switch (hostIFPort) {
			case HOST_IF_2PORT:
				b = true;
				break;
			default:
				b = false;
				break;
		}
		return b;
	}

	/**
	 * Is 1CM Type or not.
	 * 
	 * @return true if 1CM Type. otherwise false.
	 */
	public static boolean is1CmType() {
		boolean b = false;
		// cmType holds the masked value stored by setDeviceType; any value other than CM_1CM_TYPE
		// gives false.
		switch (cmType) {
			case CM_1CM_TYPE:
				b = true;
				break;
			default:
				b = false;
				break;
		}
		return b;
	}

	/** Maximum count of SLU that can be deleted at once. */
	private static final int MAX_SLU_DELETE_COUNT = 128;
}
