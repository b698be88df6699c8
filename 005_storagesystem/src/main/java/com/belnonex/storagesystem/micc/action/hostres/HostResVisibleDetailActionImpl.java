/*
 * Builds a HostResponseDetail view of one stored host response entry, chosen by number, for a
 * device. visibleDetail first checks a hidden-function key and the argument, then loads the
 * subsystem mode and the host response information, finds the entry, and fills the detail from its
 * inquiry, individual-setting, sense-control and response-status fields. Each to* helper turns one
 * raw integer, or one bit of it, into an enum value. Some helpers return null where a code has no
 * mapping, and the caller leaves the matching "supported" flag unset on null.
 */
package com.belnonex.storagesystem.micc.action.hostres;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.action.HostResponseInformation;
import com.belnonex.storagesystem.micc.action.HostResponseInformationFactory;
import com.belnonex.storagesystem.micc.constants.Conversion;
import com.belnonex.storagesystem.micc.constants.InquiryOfResponseByte0;
import com.belnonex.storagesystem.micc.constants.InquiryOfStandardDataVersion;
import com.belnonex.storagesystem.micc.constants.InquiryOfVpdIdType;
import com.belnonex.storagesystem.micc.constants.ReportOfLunChange;
import com.belnonex.storagesystem.micc.constants.ReportOfLunExpansion;
import com.belnonex.storagesystem.micc.constants.ReportOfSenseCode;
import com.belnonex.storagesystem.micc.constants.ResponseOfReservationConflict;
import com.belnonex.storagesystem.micc.constants.ResponseStatusOfOverload;
import com.belnonex.storagesystem.micc.constants.Symmetric;
import com.belnonex.storagesystem.micc.data.HostResponseDetail;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.nim.disk.data.ControlSenseInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.HostResponseInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.InquiryInfo;
import com.belnonex.storagesystem.micc.nim.machine.MachineInfoAccess;
import com.belnonex.storagesystem.micc.nim.machine.MachineInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.machine.data.SubsystemMode;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.nim.NIMException;

public class HostResVisibleDetailActionImpl extends BaseAction implements
		HostResVisibleDetailAction {
	@Override
	public HostResponseDetail visibleDetail(PositiveInt responseId)
			throws ETLException {
		// The whole feature sits behind a hidden-function key; when it is not enabled the call
		// ends here with an unsupported-type error, before any device access.
		if (isEnableHiddenFunction("com.belnonex.storagesystem.hostres.view.detail") == false) {
			throw MsgCode2Exception.unsupportedType("HostRes");
		}

		// Only a null number is rejected here; a number with no entry is reported later by
		// findHostResponseInfo.
		checkParameters(responseId);

		DeviceInfo devInfo = getDeviceInfo();
		SubsystemMode subSystemMode = getSubSystemMode(devInfo);
		HostResponseInformation hostResInfo = getHostResponseInformation(devInfo);
		// Fails with CD_4052 when the number has no entry or the entry is not valid, so every
		// field read below comes from a valid entry.
		HostResponseInfo hostResponseInfo = findHostResponseInfo(responseId,
				hostResInfo);

		InquiryInfo inquiryInfo = hostResponseInfo.getInquiryInfo();
		// Only the Veritas bit word is read; toConflict looks at bit 0x01 of it and toSymmetric at
		// bit 0x10.
		int hostIndi = hostResponseInfo.getIndividualSettingInfo()
				.getVeritasBit();
		int senseControl = hostResponseInfo.getSenseControl();
		int responseStatusControl = hostResponseInfo
				.getControlResponseStatusInfo().getStatusControl();

		HostResponseDetail detail = new HostResponseDetail();
		detail.setHostResponseNo(PositiveInt.valueOf(hostResponseInfo
				.getTableNumber()));
		detail.setHostResponseName(hostResponseInfo.getHostResponseName());

		// Table number 0 with an empty name is shown under the name "Default"; a non-zero entry
		// keeps its empty name.
		if (detail.getHostResponseNo().isZero()
				&& detail.getHostResponseName().equals(""))
			detail.setHostResponseName("Default");

		detail.setTimeOut(PositiveInt.valueOf(hostResponseInfo
				.getHostCommandTimeout()));
		detail.setStatusOverlorad(toResponseStatusOfOverload(responseStatusControl));
		detail.setInquiryByte0(toInquiryByte0(inquiryInfo.getByte0Mode()));
		detail.setVpdType(toVpdType(inquiryInfo.getVpdIdType()));
		detail.setInquiryStandardDataVersion(toVersion(inquiryInfo
				.getStandardDataVersion()));
		// The supported flag follows whether toVersion mapped the code: 3, 4 and 5 set it, and any
		// other value leaves it unset.
		if (detail.getInquiryStandardDataVersion() != null)
			detail.setInquiryStandardDataVersionSupported(true);
		detail.setConflict(toConflict(hostIndi));
		detail.setHostSpecificMode(hostResInfo.toHostSpecificMode(hostResponseInfo));
		detail.setSymmetric(toSymmetric(hostIndi));
		if (detail.getSymmetric() != null)
			detail.setSymmetricSupported(true);
		detail.setLunChange(toLunChange(senseControl));
		detail.setLunExpansion(toLunExpansion(senseControl));
		detail.setSenseCode(toSenseCode(senseControl));
		detail.setConversion(toConversion(hostResponseInfo
				.getControlSenseInfo()));
		// Load balance is only switched on here; when overload mode is off the field keeps
		// whatever value a new detail object starts with.
		if (subSystemMode.isOverLoadOn()) {
			detail.setLoadBalance(true);
		}

		return detail;
	}

	private void checkParameters(PositiveInt hostrsp) throws ETLException {
		if (hostrsp == null) {
			throw ParameterExceptionCreator.requiredParameterOmitted("hostrsp");
		}
	}

	private SubsystemMode getSubSystemMode(DeviceInfo devInfo)
			throws ETLException {
		MachineInfoAccess mia = new MachineInfoAccessFactory().create(devInfo);
		try {
			return mia.getSubsystemMode();
		} catch (NIMException e) {
			throw Nim2Etl.toETLException(new MethodName(this.getClass(),
					"getSubSystemMode"), e);
		}
	}

	private HostResponseInformation getHostResponseInformation(DeviceInfo info) {
		return HostResponseInformationFactory.getInstance().create(info);
	}

	private HostResponseInfo findHostResponseInfo(PositiveInt responseId,
			HostResponseInformation hostResInfo) throws ETLException {
		MethodName methodName = new MethodName(getClass(), "findHostResponseInfo");

		HostResponseInfo res = hostResInfo.getHostResponseInfo(responseId);
		if (res == null) {
			throw MsgCode2Exception.toException(methodName,
					MsgCode2Exception.MsgCode.CD_4052, new Object[] { responseId });
		}
		if (!res.isValid()) {
			throw MsgCode2Exception.toException(methodName,
					MsgCode2Exception.MsgCode.CD_4052, new Object[] { responseId });
		}
		return res;
	}

	/**
	 * Maps the response-status control code: 1 gives BUSY, 2 QUEUE_FULL and 3 UNIT_ATTENTION,
	 * while 0 and every other value give null.
	 */
	private ResponseStatusOfOverload toResponseStatusOfOverload(int statusControl) {
		ResponseStatusOfOverload result = null;
		switch (statusControl) {
		case 0:
			result = null;
			break;
		case 1:
			result = ResponseStatusOfOverload.BUSY;
			break;
		case 2:
			result = ResponseStatusOfOverload.QUEUE_FULL;
			break;
		case 3:
			result = ResponseStatusOfOverload.UNIT_ATTENTION;
			break;
		default:
			result = null;
			break;
		}
		return result;
	}

	private InquiryOfResponseByte0 toInquiryByte0(int inquiryByte0) {
		switch (inquiryByte0) {
		case 0:
			return InquiryOfResponseByte0.INQUIRY_0;
		case 1:
			return InquiryOfResponseByte0.INQUIRY_1;
		default:
			return null;
		}
	}

	/**
	 * The mapping is not in numeric order: code 2 gives TYPE13, and 0 or any unknown code gives
	 * null.
	 */
	private InquiryOfVpdIdType toVpdType(int vpdIdType) {
		switch (vpdIdType) {
		case 0:
			return null;
		case 1:
			return InquiryOfVpdIdType.TYPE1;
		case 2:
			return InquiryOfVpdIdType.TYPE13;
		case 3:
			return InquiryOfVpdIdType.TYPE3;
		default:
			return null;
		}
	}

	private InquiryOfStandardDataVersion toVersion(int standardDataVersion) {
		switch (standardDataVersion) {
		case 3:
			return InquiryOfStandardDataVersion.VERSION3;
		case 4:
			return InquiryOfStandardDataVersion.VERSION4;
		case 5:
			return InquiryOfStandardDataVersion.VERSION5;
		default:
			return null;
		}
	}

	/**
	 * Bit 0x01 of the Veritas word selects the result: for example 0x11 or 0x01 gives NORMAL,
	 * while 0x10 or 0x00 gives RESERVATION_CONFILICT.
	 */
	private ResponseOfReservationConflict toConflict(int hostIndi) {
		if ((hostIndi & 0x01) == 1) {
			return ResponseOfReservationConflict.NORMAL;
		} else {
			return ResponseOfReservationConflict.RESERVATION_CONFILICT;
		}
	}

	/**
	 * Tests bit 0x10: 0x10 or 0x11 gives ACTIVE_PASSIVE, 0x01 gives ACTIVE_ACTIVE, and no input
	 * yields null.
	 */
	private Symmetric toSymmetric(int hostIndi) {
		if ((hostIndi & 0x10) == 16) {
			return Symmetric.ACTIVE_PASSIVE;
		} else {
			return Symmetric.ACTIVE_ACTIVE;
		}
	}

	/**
	 * toLunChange, toLunExpansion and toSenseCode each read one bit of the same sense-control
	 * word: 0x01, 0x02 and 0x80. For example 0x83 gives LUN change on, LUN expansion on and sense
	 * code off.
	 */
	private ReportOfLunChange toLunChange(int senseControl) {
		if ((senseControl & 0x01) == 1) {
			return ReportOfLunChange.LUN_CHANGE_ON;
		} else {
			return ReportOfLunChange.LUN_CHANGE_OFF;
		}
	}

	private ReportOfLunExpansion toLunExpansion(int senseControl) {
		if ((senseControl & 0x02) == 2) {
			return ReportOfLunExpansion.LUN_EXPANSION_ON;
		} else {
			return ReportOfLunExpansion.LUN_EXPANSION_OFF;
		}
	}

	/**
	 * The bit is inverted: a set 0x80 bit means SENSE_CODE_OFF, and a clear bit means
	 * SENSE_CODE_ON.
	 */
	private ReportOfSenseCode toSenseCode(int senseControl) {
		if ((senseControl & 0x80) == 128) {
			return ReportOfSenseCode.SENSE_CODE_OFF;
		} else {
			return ReportOfSenseCode.SENSE_CODE_ON;
		}
	}

	/**
	 * Classifies the sense conversion table: no entries give NO_CONVERSION, and exactly one entry
	 * is matched against two fixed key pairs. Anything else, including two or more entries or a
	 * single non-matching entry, gives CUSTOM.
	 */
	private Conversion toConversion(ControlSenseInfo controlSenseInfo) {
		int senseEntryCount = controlSenseInfo.getSenseEntryCount();

		if (senseEntryCount == 0)
			return Conversion.NO_CONVERSION;
		else if (senseEntryCount == 1) {
			int changeIndex = 0; // 1件の場合、常に0

			int entryValue = controlSenseInfo.getEntrySk(changeIndex);
			ControlSenseInfo.SenseConvertBit entryBit = controlSenseInfo
					.getEntrySenseConvertBit(changeIndex);
			int reportValue = controlSenseInfo.getReportSk(changeIndex);
			ControlSenseInfo.SenseConvertBit reportBit = controlSenseInfo
					.getReportSenseConvertBit(changeIndex);

			// Both the entry side and the report side must refer to the sense key only. Entry key
			// 4 with report key 6 gives LINUX, and entry key 3 with report key 4 gives WINDOWS;
			// for example entry 4 with report 4 falls through to CUSTOM.
			if (entryBit.isReferredSenseKeyOnly() && entryValue == 4) {
				if (reportBit.isReferredSenseKeyOnly() && reportValue == 6) {
					// Linux変換
					return Conversion.LINUX;
				}
				
			} else if (entryBit.isReferredSenseKeyOnly() && entryValue == 3) {
				if (reportBit.isReferredSenseKeyOnly() && reportValue == 4) {
					// Windows変換
					return Conversion.WINDOWS;
				}
			}
			
		}
		return Conversion.CUSTOM;
	}
}
