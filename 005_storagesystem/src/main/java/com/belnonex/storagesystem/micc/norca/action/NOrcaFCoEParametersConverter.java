package com.belnonex.storagesystem.micc.norca.action;

import com.belnonex.storagesystem.micc.constants.Affinity;
import com.belnonex.storagesystem.micc.constants.ChipReset;
import com.belnonex.storagesystem.micc.constants.FCFFabricNameUsable;
import com.belnonex.storagesystem.micc.constants.FCFVlanIdUsable;
import com.belnonex.storagesystem.micc.constants.FCoETransferRate;
import com.belnonex.storagesystem.micc.constants.FrameSize;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.constants.ResetScope;

/**
 * Maps raw FCoE parameter fields to the shared constant types. The switch methods return null for
 * any unlisted value. Only the two bit tests at the end always return a value.
 */
public class NOrcaFCoEParametersConverter{

	/** The constant for the port mode */
	private static final int PORT_MODE_CA = 0;

	/** The constant for the transfer rate */
	private static final int TRANSFER_RATE_10GB = 5;

	/** The constant for the frame size */
	private static final int FC_FRAME_SIZE_512BYTE = 512;
	private static final int FC_FRAME_SIZE_1024BYTE = 1024;
	private static final int FC_FRAME_SIZE_2048BYTE = 2048;

	/** The constant for the HostAffinity */
	private static final int HOST_AFFINITY_ON = 0;
	private static final int HOST_AFFINITY_OFF = 1;

	/** The constant for the Reset Scope */
	private static final int RESET_SCOPE_ITL = 1;
	private static final int RESET_SCOPE_TL = 2;

	/** The constant for the Reserve Cancel */
	private static final int RESERVE_CANCEL_OFF = 0;
	private static final int RESERVE_CANCEL_ON = 1;

	/**
	 * Instantiates a new NOrca FCoE Parameters convert.
	 */
	public NOrcaFCoEParametersConverter(){
	}

	/**
	 * Gets the FCoE port type.
	 *
	 * @param value the value
	 * @return the FCoE port type
	 */
	public PortType getFCoEPortType(int value){
		PortType retValue = null;
		switch (value) {
		case PORT_MODE_CA:
			retValue = PortType.FCOE;
			break;
		}
		return retValue;
	}

	/**
	 * Gets the FCoE transfer rate.
	 *
	 * @param value the value
	 * @return the FCoE transfer rate
	 */
	public FCoETransferRate getFCoETransferRate(int value){
		FCoETransferRate retValue = null;
		switch (value) {
		// 5 is the only accepted rate value. Everything else, including 0, returns null.
		case TRANSFER_RATE_10GB:
			retValue = FCoETransferRate.RATE_10GB;
			break;
		}
		return retValue;
	}

	/**
	 * Gets the FC frame size.
	 *
	 * @param value the value
	 * @return the FC frame size
	 */
	public FrameSize getFrameSize(int value){
		FrameSize retValue = null;
		switch (value) {
		case FC_FRAME_SIZE_512BYTE:
			retValue = FrameSize.FSIZE_512;
			break;
		case FC_FRAME_SIZE_1024BYTE:
			retValue = FrameSize.FSIZE_1024;
			break;
		case FC_FRAME_SIZE_2048BYTE:
			retValue = FrameSize.FSIZE_2048;
			break;
		}
		return retValue;
	}

	/**
	 * Gets the HostAffinity.
	 *
	 * @param value the value
	 * @return the HostAffinity
	 */
	public Affinity getAffinity(int value){
		Affinity retValue = null;
		switch (value) {
		case HOST_AFFINITY_ON:
		case HOST_AFFINITY_OFF:
			// As in the FC detail affinity, 0 means on and 1 means off.
			retValue = Affinity.valueOf(value == HOST_AFFINITY_ON);
			break;
		}
		return retValue;
	}

	/**
	 * Gets the Reset Scope.
	 *
	 * @param value the value
	 * @return the Reset Scope
	 */
	public ResetScope getResetScope(int value){
		ResetScope retValue = null;
		switch (value) {
		case RESET_SCOPE_ITL:
			retValue = ResetScope.ITL;
			break;
		case RESET_SCOPE_TL:
			retValue = ResetScope.TL;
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
		case RESERVE_CANCEL_OFF:
		case RESERVE_CANCEL_ON:
			// Maps 0 and 1 through ChipReset.valueOf(value == 1). Any other value returns null.
			retValue = ChipReset.valueOf(value == RESERVE_CANCEL_ON);
			break;
		}
		return retValue;
	}

	/**
	 * Gets the FCFVlanIdUsable
	 * @param vlan_id_usable vlan_id_usable
	 * @return retVlanValue FCFVlanIdUsable
	 */
	 public FCFVlanIdUsable getFCFVlanIdUsable(int vlan_id_usable){
		FCFVlanIdUsable retVlanValue = null;
		final int BIT_LOCATION_VLANID_USABLE = 0x01;
		// Only bit 0x01 is tested and other bits are ignored, so the same flags value can also go
		// to getFCFFabricNameUsable. For example, 0x03 gives ON in both, while 0x02 gives OFF here
		// and ON there.
		if ((vlan_id_usable & BIT_LOCATION_VLANID_USABLE) == 0x00){
			retVlanValue = FCFVlanIdUsable.OFF;
		}else{
			retVlanValue = FCFVlanIdUsable.ON;
		}
		return retVlanValue;
	}

	/**
	 * Gets the FCFFabricNameUsable
	 * @param FabricName_usable FCFFabricNameUsable
	 * @return retFabNameValue FCFFabricName_usable
	 */
	 public FCFFabricNameUsable getFCFFabricNameUsable(int FabricName_usable){
		FCFFabricNameUsable retFabNameValue = null;
		final int BIT_LOCATION_FABNAME_USABLE = 0x02;
		// Only bit 0x02 is tested, so 0x01 alone gives OFF.
		if ((FabricName_usable & BIT_LOCATION_FABNAME_USABLE) == 0x00){
			retFabNameValue = FCFFabricNameUsable.OFF;
		}else{
			retFabNameValue = FCFFabricNameUsable.ON;
		}
		return retFabNameValue;
	}

}
