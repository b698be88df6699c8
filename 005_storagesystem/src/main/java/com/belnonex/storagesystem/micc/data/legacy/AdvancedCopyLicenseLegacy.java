/*
 * Wraps an AdvancedCopyLicense and gives each of its fields as a string, using LegacyUtil helpers.
 * The trial-validity flag is read once in the constructor and then gates the trial copy flags,
 * both software levels and all four trial dates. The RFCF-EX value is gated by its own validity
 * flag, which is read on every call. The local, remote and free copy flags are converted without
 * any gate.
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.data.AdvancedCopyLicense;

public class AdvancedCopyLicenseLegacy {

	private AdvancedCopyLicense _value;

	/**
	 * This is a snapshot taken at construction, so later changes to the wrapped license's trial
	 * validity do not reach these getters.
	 */
	private boolean _trialLicense;


	public AdvancedCopyLicenseLegacy(final AdvancedCopyLicense license) {
		_value = license;
		// The argument is dereferenced here, so a null license throws NullPointerException at
		// construction rather than at the first getter.
		_trialLicense = _value.isTrialLicenseValid();
	}


	public String getLocalCopy() {
		return LegacyUtil.toOnOffString(_value.isLocalCopy());
	}


	public String getRemoteCopy() {
		return LegacyUtil.toOnOffString(_value.isRemoteCopy());
	}


	public String getRfcfEx() {
		return LegacyUtil.toOnOffStringIf(_value.isRfcfExValid(), _value.isRfcfEx());
	}


	public String getTrialLocalCopy() {
		return LegacyUtil.toOnOffStringIf(_trialLicense, _value.isTrialLocalCopy());
	}


	public String getTrialRemoteCopy() {
		return LegacyUtil.toOnOffStringIf(_trialLicense, _value.isTrialRemoteCopy());
	}


	public String getFreeLocalCopy() {
		return LegacyUtil.toOnOffString(_value.isFreeLocalCopy());
	}


	/**
	 * The software levels are gated by the trial flag, just like the trial-only fields below.
	 */
	public String getLocalCopySoftwareLevel() {
		return LegacyUtil.toStringDefaultUnknownIf(_trialLicense, _value.getLocalCopySoftwareLevel());
	}


	public String getRemoteCopySoftwareLevel() {
		return LegacyUtil.toStringDefaultUnknownIf(_trialLicense, _value.getRemoteCopySoftwareLevel());
	}


	public String getLimitTrialLocalCopyDate() {
		return LegacyUtil.toStringDefaultUnknownIf(_trialLicense, _value.getLimitTrialLocalCopyDate());
	}


	public String getLimitTrialRemoteCopyDate() {
		return LegacyUtil.toStringDefaultUnknownIf(_trialLicense, _value.getLimitTrialRemoteCopyDate());
	}


	public String getRegisteredTrialLocalCopyDate() {
		return LegacyUtil.toStringDefaultUnknownIf(_trialLicense, _value.getRegisteredTrialLocalCopyDate());
	}


	public String getRegisteredTrialRemoteCopyDate() {
		return LegacyUtil.toStringDefaultUnknownIf(_trialLicense, _value.getRegisteredTrialRemoteCopyDate());
	}


	public AdvancedCopyLicense getAdvancedCopyLicense() {
		return _value;
	}

}
