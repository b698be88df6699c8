/*
 * Abstract base for HostResponseConverter implementations that turn raw integer settings into
 * host-response constant types, such as HostSpecificMode, overload status, inquiry data fields,
 * LUN change and expansion reports, sense code reporting, TPG referrals and iSCSI reservation
 * range. Every conversion stays abstract, so each subclass decides how its own codes map to these
 * values. The only behaviour supplied here is that host specific mode is reported as supported.
 */
package com.belnonex.storagesystem.micc.action;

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

public abstract class AbstractHostResponseConverter implements HostResponseConverter {

	@Override
	abstract public HostSpecificMode getHostSpecificMode(int val) ;

	@Override
	abstract public ResponseStatusOfOverload getResponseStatusOfOverload(int val);

	@Override
	abstract public InquiryOfResponseByte0 getInquiryOfResponseByte0(int val);

	@Override
	abstract public InquiryOfVpdIdType getInquiryOfVpdIdType(int val);

	@Override
	abstract public InquiryOfStandardDataVersion getInquiryOfStandardDataVersion(
			int val);

	@Override
	abstract public ResponseOfReservationConflict getResponseOfReservationConflict(
			int val);

	@Override
	abstract public Symmetric getSymmetric(
			int val);

	@Override
	abstract public ReportOfLunChange getReportOfLunChange(int val);

	@Override
	abstract public ReportOfLunExpansion getReportOfLunExpansion(int val);

	@Override
	abstract public ReportOfSenseCode getReportOfSenseCode(int val);

	@Override
	abstract public OnOff getTpgReferrals(int val);
	
	@Override
	abstract public ISCSIRsvRangeType getIscsiReservationRange(int val);

	/**
	 * Fixed true, so every subclass inherits support for host specific mode unless it overrides
	 * this method.
	 */
	@Override
	public boolean isHostSpecificModeSupported() {
		return true;
	}

}
