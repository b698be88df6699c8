/*
 * Translates integer host-response settings into the enum constants used by
 * AbstractHostResponseConverter. Two patterns are used. Flag-style settings wrap the value in a
 * new BitParser and test one bit index, always yielding one of two constants. Enumerated settings
 * are exact-match switches that return null for any code not listed, so callers of those methods
 * must handle null. The class keeps no state between calls, and no call depends on another having
 * run first.
 */
package com.belnonex.storagesystem.micc.norca.action;

import com.belnonex.storagesystem.micc.action.AbstractHostResponseConverter;
import com.belnonex.storagesystem.micc.constants.HostSpecificMode;
import com.belnonex.storagesystem.micc.constants.ISCSIRsvRangeType;
import com.belnonex.storagesystem.micc.constants.InquiryOfResponseByte0;
import com.belnonex.storagesystem.micc.constants.InquiryOfStandardDataVersion;
import com.belnonex.storagesystem.micc.constants.InquiryOfVpdIdType;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.constants.ReportOfLunChange;
import com.belnonex.storagesystem.micc.constants.ReportOfLunExpansion;
import com.belnonex.storagesystem.micc.constants.ReportOfSenseCode;
import com.belnonex.storagesystem.micc.constants.ResponseOfReservationConflict;
import com.belnonex.storagesystem.micc.constants.ResponseStatusOfOverload;
import com.belnonex.storagesystem.micc.constants.Symmetric;
import com.belnonex.storagesystem.nim.BitParser;

/**
 * Each override works on the value passed to it alone. The same flag word can be handed to several
 * methods, each of which decodes only its own bit.
 */
public class NOrcaHostResponseConverter extends AbstractHostResponseConverter {

	/** bit location Specific mode */
	private static final int OPERATION_RESERVATION_BIT = 0;
	/**
	 * These are bit indexes passed to BitParser.isTrue. Index 0 is read by
	 * getResponseOfReservationConflict, index 4 by getSymmetric, and indexes 2, 6 and 7 by
	 * getHostSpecificMode.
	 */
	private static final int OPERATION_HP_UX_BIT = 2;
	private static final int OPERATION_TPGS_BIT = 4;
	private static final int OPERATION_PRHL_BIT = 6;
	private static final int OPERATION_FLAT_BIT = 7;

	/** Response status of overload constants */
	private static final int LOAD_BALANCE_RESPONSE_BUSY = 1;
	/**
	 * Only codes 1 to 3 are mapped; 0 or any other value makes getResponseStatusOfOverload return
	 * null.
	 */
	private static final int LOAD_BALANCE_RESPONSE_QUEUE_FULL = 2;
	private static final int LOAD_BALANCE_RESPONSE_UNIT_ATENTION = 3;

	/** Inquiry of response byte 0 constants */
	private static final int INQUIRY_RESPONSE_DISABLE = 0;
	private static final int INQUIRY_RESPONSE_ENABLE = 1;

	/** Inquiry of VPD ID type constants */
	private static final int INQUIRY_VPD_ID_TYPE_1 = 1;
	/**
	 * Code 2 maps to the combined TYPE13, so code numbers do not line up with type names: 1 gives
	 * TYPE1, 2 gives TYPE13 and 3 gives TYPE3.
	 */
	private static final int INQUIRY_VPD_ID_TYPE_1_3 = 2;
	private static final int INQUIRY_VPD_ID_TYPE_3 = 3;

	/** Inquiry of standerd data version constants */
	private static final int INQUIRY_STANDERD_DATA_VER_03 = 3;
	private static final int INQUIRY_STANDERD_DATA_VER_04 = 4;
	private static final int INQUIRY_STANDERD_DATA_VER_05 = 5;

	/** bit location Sense code */
	private static final int SENSE_CONTROL_LUN_CHANGE_BIT = 0;
	/**
	 * Bits 0 and 1 switch their report on when set, while bit 7 has the inverse sense and switches
	 * the sense-code report off when set.
	 */
	private static final int SENSE_CONTROL_LUN_EXPANSION_BIT = 1;
	private static final int SENSE_CONTROL_VENDOR_BIT = 7;

	/** bit location TPG Referrals flag */
	private static final int OPERATION_MODE1_TPG_REFERRALS_BIT = 1;

	/** bit location iSCSI reservation range */
	private static final int OPERATION_MODE1_ISCSI_RESERVATION_RANGE_BIT = 2;

	/**
	 * Instantiates a new NOrca Host Response convert.
	 */
	public NOrcaHostResponseConverter(){
	}

	@Override
	public HostSpecificMode getHostSpecificMode(int value) {
		HostSpecificMode result = null;
		BitParser bitInfo = new BitParser(value);
		// The checks run in priority order, so the first set bit wins. A value with bits 7 and 2
		// both set yields AIX_MODE_EXTENDED_ADDRESS, not HP_UX_MODE. With none of bits 7, 2 or 6
		// set, the result is NORMAL_MODE, never null.
		if (bitInfo.isTrue(OPERATION_FLAT_BIT)) {
			result = HostSpecificMode.AIX_MODE_EXTENDED_ADDRESS;
		} else if  (bitInfo.isTrue(OPERATION_HP_UX_BIT)) {
			result = HostSpecificMode.HP_UX_MODE;
		} else if  (bitInfo.isTrue(OPERATION_PRHL_BIT)) {
			result = HostSpecificMode.LINUX_NR1000V_MODE;
		} else {
			result = HostSpecificMode.NORMAL_MODE;
		}
		return result;
	}

	@Override
	public ResponseStatusOfOverload getResponseStatusOfOverload(int value){
		ResponseStatusOfOverload retValue = null;
		// No default branch, so any value outside 1 to 3 leaves retValue null and null is
		// returned.
		switch (value) {
		case LOAD_BALANCE_RESPONSE_BUSY:
			retValue = ResponseStatusOfOverload.BUSY;
			break;
		case LOAD_BALANCE_RESPONSE_QUEUE_FULL:
			retValue = ResponseStatusOfOverload.QUEUE_FULL;
			break;
		case LOAD_BALANCE_RESPONSE_UNIT_ATENTION:
			retValue = ResponseStatusOfOverload.UNIT_ATTENTION;
			break;
		}
		return retValue;
	}

	@Override
	public InquiryOfResponseByte0 getInquiryOfResponseByte0(int value){
		InquiryOfResponseByte0 retValue = null;
		// Only 0 and 1 are mapped; a value such as 2 returns null rather than either constant.
		switch (value) {
		case INQUIRY_RESPONSE_DISABLE:
			retValue = InquiryOfResponseByte0.INQUIRY_0;
			break;
		case INQUIRY_RESPONSE_ENABLE:
			retValue = InquiryOfResponseByte0.INQUIRY_1;
			break;
		}
		return retValue;
	}

	@Override
	public InquiryOfVpdIdType getInquiryOfVpdIdType(int value){
		InquiryOfVpdIdType retValue = null;
		switch (value) {
		case INQUIRY_VPD_ID_TYPE_1:
			retValue = InquiryOfVpdIdType.TYPE1;
			break;
		case INQUIRY_VPD_ID_TYPE_1_3:
			retValue = InquiryOfVpdIdType.TYPE13;
			break;
		case INQUIRY_VPD_ID_TYPE_3:
			retValue = InquiryOfVpdIdType.TYPE3;
			break;
		}
		return retValue;
	}

	@Override
	public InquiryOfStandardDataVersion getInquiryOfStandardDataVersion(int value){
		InquiryOfStandardDataVersion retValue = null;
		// Versions 3, 4 and 5 map directly; anything else, including 0, returns null.
		switch (value) {
		case INQUIRY_STANDERD_DATA_VER_03:
			retValue = InquiryOfStandardDataVersion.VERSION3;
			break;
		case INQUIRY_STANDERD_DATA_VER_04:
			retValue = InquiryOfStandardDataVersion.VERSION4;
			break;
		case INQUIRY_STANDERD_DATA_VER_05:
			retValue = InquiryOfStandardDataVersion.VERSION5;
			break;
		}
		return retValue;
	}

	@Override
	public ResponseOfReservationConflict getResponseOfReservationConflict(int value) {
		ResponseOfReservationConflict retValue = null;
		BitParser bitInfo = new BitParser(value);
		// The sense is inverted: a set bit 0 means NORMAL, and a cleared bit means
		// RESERVATION_CONFILICT. For example, value 1 gives NORMAL and value 0 gives a conflict.
		if (bitInfo.isTrue(OPERATION_RESERVATION_BIT)) {
			retValue = ResponseOfReservationConflict.NORMAL;
		} else {
			retValue = ResponseOfReservationConflict.RESERVATION_CONFILICT;
		}
		return retValue;
	}

	@Override
	public Symmetric getSymmetric(int value) {
		Symmetric retValue = null;
		BitParser bitInfo = new BitParser(value);
		// A set bit 4 gives ACTIVE_PASSIVE; a cleared bit, including a zero value, gives
		// ACTIVE_ACTIVE.
		if (bitInfo.isTrue(OPERATION_TPGS_BIT)) {
			retValue = Symmetric.ACTIVE_PASSIVE;
		} else {
			retValue = Symmetric.ACTIVE_ACTIVE;
		}
		return retValue;
	}

	@Override
	public ReportOfLunChange getReportOfLunChange(int value){
		ReportOfLunChange retValue = null;
		BitParser bitInfo = new BitParser(value);
		if (bitInfo.isTrue(SENSE_CONTROL_LUN_CHANGE_BIT)) {
			retValue = ReportOfLunChange.LUN_CHANGE_ON;
		} else {
			retValue = ReportOfLunChange.LUN_CHANGE_OFF;
		}
		return retValue;
	}

	@Override
	public ReportOfLunExpansion getReportOfLunExpansion(int value){
		ReportOfLunExpansion retValue = null;
		BitParser bitInfo = new BitParser(value);
		if (bitInfo.isTrue(SENSE_CONTROL_LUN_EXPANSION_BIT)) {
			retValue = ReportOfLunExpansion.LUN_EXPANSION_ON;
		} else {
			retValue = ReportOfLunExpansion.LUN_EXPANSION_OFF;
		}
		return retValue;
	}

	@Override
	public ReportOfSenseCode getReportOfSenseCode(int value){
		ReportOfSenseCode retValue = null;
		BitParser bitInfo = new BitParser(value);
		// Inverted like the reservation flag: with bit 7 set the sense code is reported OFF, and
		// with it cleared it is ON.
		if (bitInfo.isTrue(SENSE_CONTROL_VENDOR_BIT)) {
			retValue = ReportOfSenseCode.SENSE_CODE_OFF;
		} else {
			retValue = ReportOfSenseCode.SENSE_CODE_ON;
		}
		return retValue;
	}


    @Override
	public OnOff getTpgReferrals(int value){
		OnOff retValue = null;
		BitParser bitInfo = new BitParser(value);
		// Tests bit 1 of the value passed in; set gives ON, cleared gives OFF.
		if (bitInfo.isTrue(OPERATION_MODE1_TPG_REFERRALS_BIT)) {
			retValue = OnOff.ON;
		} else {
			retValue = OnOff.OFF;
		}
		return retValue;
	}

	@Override
	public ISCSIRsvRangeType getIscsiReservationRange(int value){
		ISCSIRsvRangeType retValue = null;
		BitParser bitInfo = new BitParser(value);
		// A set bit 2 gives SYSTEM, and a cleared bit gives PORT; the method has no null result.
		if (bitInfo.isTrue(OPERATION_MODE1_ISCSI_RESERVATION_RANGE_BIT)) {
			retValue = ISCSIRsvRangeType.SYSTEM;
		} else {
			retValue = ISCSIRsvRangeType.PORT;
		}
		return retValue;
	}
}
