package com.belnonex.storagesystem.micc.norca.action;

import com.belnonex.storagesystem.micc.constants.Affinity;
import com.belnonex.storagesystem.micc.constants.ChipReset;
import com.belnonex.storagesystem.micc.constants.Connection;
import com.belnonex.storagesystem.micc.constants.FCTransferRate;
import com.belnonex.storagesystem.micc.constants.FrameSize;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.constants.ResetScope;
import com.belnonex.storagesystem.micc.constants.ResetScopeEnum;
import com.belnonex.storagesystem.micc.constants.ServiceClass;

/**
 * Maps raw Fibre Channel port fields to the shared constant types. No method has a default branch,
 * so any value that is not listed returns null and callers must check for it.
 */
public class NOrcaFCPortConverter{

	/** The constant for the Connection convert. */
	private static final int CONNECTION_FCAL = 0;
	private static final int CONNECTION_FABRIC = 1;

	/** The constant for the port type */
	private static final int PORT_TYPE_CA = 0;
	private static final int PORT_TYPE_RA = 1;
	private static final int PORT_TYPE_RFCF = 2;
	private static final int PORT_TYPE_INITIATOR = 3;
	private static final int PORT_TYPE_CARA = 4;

	/** The constant for the Affinity convert. */
	private static final int AFFINITY_ON = 0;
	private static final int AFFINITY_OFF = 1;

	/** The constant for the FC Transfer rate convert. */
	private static final int RATE_AUTO = 0;
	private static final int RATE_1G = 1;
	private static final int RATE_2G = 2;
	private static final int RATE_4G = 3;
	private static final int RATE_8G = 4;
	/**
	 * Raw value 5 is skipped in this encoding and returns null rather than a rate.
	 */
	private static final int RATE_16G = 6;

	/** The constant for the FrameSize convert. */
	private static final int SIZE_512 = 512;
	private static final int SIZE_1024 = 1024;
	private static final int SIZE_2048 = 2048;

	/** The constant for the Reset Scope convert. */
	private static final int SCOPE_I_T_L = 1;
	private static final int SCOPE_T_L = 2;

	/** The constant for the Chip Reset convert. */
	private static final int CHIP_OFF = 0;
	private static final int CHIP_ON = 1;

	/** The constant for the CA Affinity convert. */
	private static final int CA_AFFINITY_ON = 128;
	private static final int CA_AFFINITY_OFF = 0;

	/** The constant for the Service class. */
	private static final int SERVICE_CLASS_3 = 3;

	/**
	 * Instantiates a new NOrca FC Info convert.
	 */
	public NOrcaFCPortConverter() {
	}

	/**
	 * Gets the connection.
	 * @param value the value
	 * @return the connection
	 */
	public Connection getConnection(int value){
		Connection retValue = null;
		switch (value) {
		case CONNECTION_FCAL:
			retValue = Connection.FC_AL;
			break;
		case CONNECTION_FABRIC:
			retValue = Connection.FABRIC;
			break;
		}
		return retValue;
	}

	/**
	 * Gets the fc port type.
	 *
	 * @param value the value
	 * @return the fc port type
	 */
	public PortType getFCPortType(int value){
		PortType retValue = null;
		switch(value) {
		case PORT_TYPE_CA:
			retValue = PortType.FC_CA;
			break;
		case PORT_TYPE_RA:
			retValue = PortType.FC_RA;
			break;
		case PORT_TYPE_RFCF:
			retValue = PortType.FC_RA_RFCF;
			break;
		case PORT_TYPE_INITIATOR:
			retValue = PortType.FC_RA_INITIATOR;
			break;
		case PORT_TYPE_CARA:
			retValue = PortType.FC_CARA;
			break;
		}
		return retValue;
	}

	/**
	 * Gets the Affinity for Detail.
	 *
	 * @param value the value
	 * @return the affinity
	 */
	public Affinity getAffinityModeForDetail(int value){
		Affinity retValue = null;
		switch (value) {
		case AFFINITY_ON:
		case AFFINITY_OFF:
			// The raw encoding is inverted: 0 means affinity on. So 0 gives Affinity.valueOf(true)
			// and 1 gives Affinity.valueOf(false).
			retValue = Affinity.valueOf(value == AFFINITY_ON);
			break;
		}
		return retValue;
	}

	/**
	 * Gets the Affinity for List.
	 *
	 * @param value the value
	 * @return the affinity
	 */
	public Affinity getAffinityModeForList(int value){
		Affinity retValue = null;
		switch(value) {
		case CA_AFFINITY_OFF:
		case CA_AFFINITY_ON:
			// The list form uses a different encoding from the detail form: 128 is on and 0 is
			// off. A detail-form value such as 1 returns null here.
			retValue = Affinity.valueOf(value == CA_AFFINITY_ON);
			break;
		}
		return retValue;
	}

	/**
	 * Gets the FC transfer rate.
	 *
	 * @param value the value
	 * @return the FC transfer rate
	 */
	public FCTransferRate getFCTransferRate(int value){
		FCTransferRate retValue = null;
		switch (value) {
		case RATE_AUTO:
			retValue = FCTransferRate.RATE_AUTO;
			break;
		case RATE_1G:
			retValue = FCTransferRate.RATE_1GB;
			break;
		case RATE_2G:
			retValue = FCTransferRate.RATE_2GB;
			break;
		case RATE_4G:
			retValue = FCTransferRate.RATE_4GB;
			break;
		case RATE_8G:
			retValue = FCTransferRate.RATE_8GB;
			break;
		case RATE_16G:
			retValue = FCTransferRate.RATE_16GB;
			break;
		}
		return retValue;
	}

	/**
	 * Gets the FrameSize.
	 *
	 * @param value the value
	 * @return the FrameSize
	 */
	public FrameSize getFrameSize(int value){
		FrameSize retValue = null;
		switch(value) {
		// The raw field holds the frame size in bytes, so only exactly 512, 1024 or 2048 maps; 0
		// or 4096 returns null.
		case SIZE_512:
			retValue = FrameSize.FSIZE_512;
			break;
		case SIZE_1024:
			retValue = FrameSize.FSIZE_1024;
			break;
		case SIZE_2048:
			retValue = FrameSize.FSIZE_2048;
			break;
		}
		return retValue;
	}

	/**
	 * Gets the ResetScope.
	 *
	 * @param value the value
	 * @return the ResetScope
	 */
	public ResetScope getResetScope(int value){
		ResetScope retValue = null;
		switch (value) {
		// 0 is not a reset scope and returns null, the same as in getResetScopeEnum.
		case SCOPE_I_T_L:
			retValue = ResetScope.ITL;
			break;
		case SCOPE_T_L:
			retValue = ResetScope.TL;
			break;
		}
		return retValue;
	}

	/**
	 * Gets the ResetScopeEnum.
	 *
	 * @param value the value
	 * @return the ResetScopeEnum
	 */
	public ResetScopeEnum getResetScopeEnum(int value){
		ResetScopeEnum retValue = null;
		switch (value) {
		case SCOPE_I_T_L:
			retValue = ResetScopeEnum.SCOPE_I_T_L;
			break;
		case SCOPE_T_L:
			retValue = ResetScopeEnum.SCOPE_T_L;
			break;
		}
		return retValue;
	}

	/**
	 * Gets the ChipReset.
	 *
	 * @param value the value
	 * @return the ChipReset
	 */
	public ChipReset getChipReset(int value){
		ChipReset retValue = null;
		switch (value) {
		case CHIP_OFF:
		case CHIP_ON:
			// Unlike affinity, 1 means on here: 1 gives ChipReset.valueOf(true) and 0 gives
			// ChipReset.valueOf(false).
			retValue = ChipReset.valueOf(value == CHIP_ON);
			break;
		}
		return retValue;
	}

	/**
	 * Gets the ServiceClass.
	 *
	 * @param value the value
	 * @return the ServiceClass
	 */
	public ServiceClass getServiceClass(int value){
		ServiceClass retValue = null;
		switch (value) {
		// Only class 3 is recognised; any other class number returns null.
		case SERVICE_CLASS_3:
			retValue = ServiceClass.CLASS_3;
			break;
		}
		return retValue;
	}
}
