/*
 * Builds the text of a "set host-response" CLI command from the one SHostResponseDetail given at
 * construction. buildCommand starts with the command words and the host response number. It then
 * checks each optional setting in a fixed order and adds a flag only when its getter returns
 * non-null. Enum settings pass through private switch helpers: each helper turns a constant into a
 * boolean for appendEnable or into a literal string for append. The builder keeps no state other
 * than the detail reference.
 */
package com.belnonex.storagesystem.micc.ssh.affinity.builder;

import com.belnonex.storagesystem.micc.constants.HostSpecificModeEnum;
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
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.affinity.data.SHostResponseDetail;
import com.belnonex.storagesystem.ssh.CommandBuilder;

/**
 * set host-response command builder
 */
public class SetHostResponseBuilder implements CommandBuilder {
	/**
	 * Holds the detail as passed, not a copy. It must be non-null before buildCommand runs, or the
	 * first getter call throws NullPointerException.
	 */
	private SHostResponseDetail _hostResDetail;

	public SetHostResponseBuilder(SHostResponseDetail hostResDetail) {
		_hostResDetail = hostResDetail;
	}

	@Override
	public String buildCommand() {

		CLIStringBuilder builder = new CLIStringBuilder();

		builder.append("set host-response");

		// Written without a null check, unlike every later option, so the response number is the
		// one value each command always carries.
		builder.appendNumber("-host-response-number", _hostResDetail.getHostResponseNo());

		InquiryOfResponseByte0 inquiryByte0 = _hostResDetail.getInquiryByte0();
		// Each optional value is added only when non-null. A detail with nothing set but the
		// number gives a command that holds only that number.
		if (inquiryByte0 != null) {
			builder.appendEnable("-inquiry",
					toInquiry(inquiryByte0));
		}

		InquiryOfVpdIdType vpdType = _hostResDetail.getVpdType();
		if (vpdType != null) {
			// The VPD type goes through append with a string rather than appendEnable, because
			// toVpd has three outcomes instead of two.
			builder.append("-vpd",
					toVpd(vpdType));
		}

		ResponseOfReservationConflict conflict = _hostResDetail.getConflict();
		if (conflict != null) {
			builder.appendEnable("-conflict",
					toConflict(conflict));
		}

		String hostResponseName = _hostResDetail.getHostResponseName();
		if (hostResponseName != null) {
			// The name goes through appendName rather than append, so any separate handling
			// CLIStringBuilder gives names applies to this value alone.
			builder.appendName("-name", hostResponseName);
		}

		PositiveInt timeOut = _hostResDetail.getTimeOut();
		if (timeOut != null) {
			// The timeout text comes from PositiveInt's string form, not from an int.
			builder.append("-timeout", String.valueOf(timeOut));
		}

		InquiryOfStandardDataVersion inquiryStandardDataVersio = _hostResDetail.getInquiryStandardDataVersion();
		if (inquiryStandardDataVersio != null) {
			builder.append("-version",
					toVersion(inquiryStandardDataVersio));
		}

		HostSpecificModeEnum hostSpecificMode = _hostResDetail.getHostSpecificMode();
		if (hostSpecificMode != null) {
			builder.append("-host-specific-mode",
					toHostSpecificMode(hostSpecificMode));
		}

		Symmetric symmetric = _hostResDetail.getSymmetric();
		if (symmetric != null) {
			builder.append("-symmetric",
					toSymmetric(symmetric));
		}

		ReportOfLunChange lunChange = _hostResDetail.getLunChange();
		if (lunChange != null) {
			builder.appendEnable("-lun-change",
					toLunChange(lunChange));
		}

		ReportOfLunExpansion lunExpansion = _hostResDetail.getLunExpansion();
		if (lunExpansion != null) {
			builder.appendEnable("-lun-expand",
					toLunExpand(lunExpansion));
		}

		ReportOfSenseCode senseCode = _hostResDetail.getSenseCode();
		if (senseCode != null) {
			builder.appendEnable("-vendor-unique-sense",
					toSenseCode(senseCode));
		}

		ResponseStatusOfOverload statusOverlorad = _hostResDetail.getStatusOverlorad();
		if (statusOverlorad != null) {
			// The overload status is written as one of three words chosen by toStatus, not as an
			// on/off flag.
			builder.append("-status",
					toStatus(statusOverlorad));
		}

		OnOff tpgReferrals = _hostResDetail.getTpgReferrals();
		if (tpgReferrals != null) {
			// tpgReferrals is the one on/off setting that is converted by its own type's toBoolean
			// rather than by a helper in this class.
			builder.appendEnable("-tpg-referrals",
					tpgReferrals.toBoolean());
		}

		ISCSIRsvRangeType iscsiRsvRange = _hostResDetail.getIscsiRsvRange();
		if (iscsiRsvRange != null) {
			builder.append("-iscsi-rsv-range",
					toIscsiRsvRange(iscsiRsvRange));
		}

		// Options appear in the string in the order of the blocks above, so reordering those
		// blocks changes the text produced.
		return builder.toString();
	}

	/**
	 * INQUIRY_0 maps to false and INQUIRY_1 to true for the "-inquiry" enable flag. Any other
	 * constant reaches the default branch and throws AssertionError.
	 */
	private boolean toInquiry(InquiryOfResponseByte0 iorb) {
		boolean ret;
		switch (iorb) {
		case INQUIRY_0:
			ret = false;
			break;
		case INQUIRY_1:
			ret = true;
			break;
		default:
			throw new AssertionError(iorb);
		}
		return ret;
	}

	/**
	 * Example: TYPE1 gives "type1", TYPE3 gives "type3", and TYPE13 gives "type1-3".
	 */
	private String toVpd(InquiryOfVpdIdType vpdType) {
		String ret;
		switch (vpdType) {
		case TYPE1: {
			ret = "type1";
			break;
		}
		case TYPE3:
			ret = "type3";
			break;
		case TYPE13:
			ret = "type1-3";
			break;
		default:
			throw new AssertionError(vpdType);
		}
		return ret;
	}

	/**
	 * NORMAL gives false and RESERVATION_CONFILICT gives true for "-conflict". Any other constant
	 * throws AssertionError.
	 */
	private boolean toConflict(ResponseOfReservationConflict conflict) {
		boolean ret;
		switch (conflict) {
		case NORMAL:
			ret = false;
			break;
		case RESERVATION_CONFILICT:
			ret = true;
			break;
		default:
			throw new AssertionError(conflict);
		}
		return ret;
	}

	/**
	 * VERSION3 through VERSION6 map to the digits "3" through "6". For example, VERSION5 adds
	 * "-version" with "5".
	 */
	private String toVersion(InquiryOfStandardDataVersion version) {
		String ret;
		switch (version) {
		case VERSION3:
			ret = "3";
			break;
		case VERSION4:
			ret = "4";
			break;
		case VERSION5:
			ret = "5";
			break;
		case VERSION6:
			ret = "6";
			break;
		default:
			throw new AssertionError(version);
		}
		return ret;
	}

	/**
	 * The CLI words do not mirror the constant names: AIX_MODE_EX gives "aix", HP_UX_MODE gives
	 * "hp-ux" and LINUX_NR1000V_MODE gives "linux".
	 */
	private String toHostSpecificMode(HostSpecificModeEnum hsme) {
		String ret;
		switch (hsme) {
		case NORMAL_MODE:
			ret = "normal";
			break;
		case AIX_MODE_EX:
			ret = "aix";
			break;
		case HP_UX_MODE:
			ret = "hp-ux";
			break;
		case LINUX_NR1000V_MODE:
			ret = "linux";
			break;
		default:
			throw new AssertionError(hsme);
		}
		return ret;
	}

	/**
	 * ACTIVE_PASSIVE gives "passive" and ACTIVE_ACTIVE gives "active".
	 */
	private String toSymmetric(Symmetric symmetric) {
		String ret;
		switch (symmetric) {
		case ACTIVE_PASSIVE:
			ret = "passive";
			break;
		case ACTIVE_ACTIVE:
			ret = "active";
			break;
		default:
			throw new AssertionError(symmetric);
		}
		return ret;
	}

	/**
	 * LUN_CHANGE_OFF gives false and LUN_CHANGE_ON gives true for "-lun-change".
	 */
	private boolean toLunChange(ReportOfLunChange lunChange) {
		boolean ret;
		switch (lunChange) {
		case LUN_CHANGE_OFF:
			ret = false;
			break;
		case LUN_CHANGE_ON:
			ret = true;
			break;
		default:
			throw new AssertionError(lunChange);
		}
		return ret;
	}

	/**
	 * LUN_EXPANSION_OFF gives false and LUN_EXPANSION_ON gives true for "-lun-expand".
	 */
	private boolean toLunExpand(ReportOfLunExpansion lunExpansion) {
		boolean ret;
		switch (lunExpansion) {
		case LUN_EXPANSION_OFF:
			ret = false;
			break;
		case LUN_EXPANSION_ON:
			ret = true;
			break;
		default:
			throw new AssertionError(lunExpansion);
		}
		return ret;
	}

	/**
	 * SENSE_CODE_OFF gives false and SENSE_CODE_ON gives true for "-vendor-unique-sense".
	 */
	private boolean toSenseCode(ReportOfSenseCode senseCode) {
		boolean ret;
		switch (senseCode) {
		case SENSE_CODE_OFF:
			ret = false;
			break;
		case SENSE_CODE_ON:
			ret = true;
			break;
		default:
			throw new AssertionError(senseCode);
		}
		return ret;
	}

	/**
	 * BUSY, QUEUE_FULL and UNIT_ATTENTION map to "busy", "queue-full" and "unit-attention". Any
	 * other constant throws AssertionError.
	 */
	private String toStatus(ResponseStatusOfOverload statusOverlorad) {
		String ret;
		switch (statusOverlorad) {
		case BUSY:
			ret = "busy";
			break;
		case QUEUE_FULL:
			ret = "queue-full";
			break;
		case UNIT_ATTENTION:
			ret = "unit-attention";
			break;
		default:
			throw new AssertionError(statusOverlorad);
		}
		return ret;
	}

	/**
	 * PORT gives "port" and SYSTEM gives "system" for "-iscsi-rsv-range".
	 */
	private String toIscsiRsvRange(ISCSIRsvRangeType iscsiRsvRange) {
		String ret;
		switch (iscsiRsvRange) {
		case PORT:
			ret = "port";
			break;
		case SYSTEM:
			ret = "system";
			break;
		default:
			throw new AssertionError(iscsiRsvRange);
		}
		return ret;
	}

	/**
	 * Returns false for this command. Its text holds only numbers, a name and option values.
	 */
	@Override
	public boolean hasConfidential() {
		return false;
	}

	/**
	 * Matches the opening words that buildCommand writes.
	 */
	@Override
	public String getCommandName() {
		return "set host-response";
	}
}
