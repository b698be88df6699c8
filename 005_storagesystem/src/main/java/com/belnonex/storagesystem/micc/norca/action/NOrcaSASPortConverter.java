/*
 * Maps raw integer codes from SAS port data to affinity mode, port type, transfer rate, reset
 * scope and reserve-cancel constants. Every method returns null for any code it does not list, so
 * callers must handle a null result.
 */
package com.belnonex.storagesystem.micc.norca.action;

import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.constants.ResetScope;
import com.belnonex.storagesystem.micc.constants.SASTransferRate;

/**
 * Convert of SAS Port information.
 *
 */
public class NOrcaSASPortConverter {

	/**
	 * The detail and list forms encode affinity differently: in detail form 0 means on and 1 means
	 * off, while in list form 128 means on and 0 means off.
	 */
	private static final int AFFINITY_ON = 0; 
	private static final int AFFINITY_OFF = 1;
	private static final int AFFINITY_ON_FOR_LIST = 128;
	private static final int AFFINITY_OFF_FOR_LIST = 0;
	private static final int PORT_TYPE_CA = 0;
	private static final int RATE_AUTO = 0;
	private static final int RATE_1_5G = 1;
	private static final int RATE_3G = 2;
	private static final int RATE_6G = 3;
	private static final int SCOPE_I_T_L = 1;
	private static final int SCOPE_T_L = 2;
	private static final int RESERVE_CANCEL_OFF = 0;
	private static final int RESERVE_CANCEL_ON = 1;

	public NOrcaSASPortConverter() { }

	/**
	 * Get SAS Port Affinity mode (Detail)
	 * @param affinity
	 * @return
	 */
	public OnOff getAffinityModeForDetail(int affinity) {
		// For example, 0 passes true to OnOff.valueOf, 1 passes false, and 128 falls through to
		// null.
		switch (affinity) {
		case AFFINITY_ON:
		case AFFINITY_OFF:
			return OnOff.valueOf(affinity == AFFINITY_ON);
		default:
			return null;
		}
	}

	/**
	 * Get SAS Port Affinity mode (LIST)
	 * @param affinity
	 * @return
	 */
	public OnOff getAffinityModeForList(int affinity) {
		// For example, 128 passes true, 0 passes false, and 1 returns null even though it is a
		// valid code in detail form.
		switch (affinity) {
		case AFFINITY_ON_FOR_LIST:
		case AFFINITY_OFF_FOR_LIST:
			return OnOff.valueOf(affinity == AFFINITY_ON_FOR_LIST);
		default:
			return null;
		}
	}

	/**
	 * Get SAS Port type
	 */
	public PortType getSASPortType(int portType) {
		// Only code 0 is recognised, and it maps to SAS; every other code returns null.
		switch (portType) {
		case PORT_TYPE_CA:
			return PortType.SAS;
		default:
			return null;
		}
	}

	/**
	 * Get SAS transfer rate
	 */
	public SASTransferRate getSASTransferRate(int rate) {
		switch (rate) {
		case RATE_AUTO:
			return SASTransferRate.TR_AUTO;
		case RATE_1_5G:
			return SASTransferRate.TR_1_5G;
		case RATE_3G:
			return SASTransferRate.TR_3G;
		case RATE_6G:
			return SASTransferRate.TR_6G;
		default:
			return null;
		}
	}

	/**
	 * Get reset scope
	 */
	public ResetScope getResetScope(int scope) {
		switch (scope) {
		case SCOPE_I_T_L:
			return ResetScope.ITL;
		case SCOPE_T_L:
			return ResetScope.TL;
		default:
			return null;
		}
	}

	/**
	 * Get Reserve cancel
	 */
	public OnOff getReserveCancel(int cancel) {
		// Unlike detail affinity, here 1 means on and 0 means off; for example, 1 passes true to
		// OnOff.valueOf.
		switch (cancel) {
		case RESERVE_CANCEL_OFF:
		case RESERVE_CANCEL_ON:
			return OnOff.valueOf(cancel == RESERVE_CANCEL_ON);
		default:
			return null;
		}
	}


}
