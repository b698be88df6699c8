/*
 * Validates host response settings against this device family's limits. validateForCreating and
 * validateForModifying run the same sequence of field checks. Each check defined here returns
 * without error on a null value, so fields that are not given pass. The other field checks are
 * inherited from AbstractHostResValidator, and the getAvailable methods supply this device's
 * allowed choices to it.
 */
package com.belnonex.storagesystem.micc.norca.action.hostres;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.hostres.AbstractHostResValidator;
import com.belnonex.storagesystem.micc.constants.HostSpecificMode;
import com.belnonex.storagesystem.micc.constants.InquiryOfResponseByte0;
import com.belnonex.storagesystem.micc.constants.InquiryOfStandardDataVersion;
import com.belnonex.storagesystem.micc.data.HostResponseDetail;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

public class NOrcaHostResValidator extends AbstractHostResValidator {
	
	/** 
	 * Minimum value for command timeout interval  
	 */ 
	private static final int TIMEOUT_MIN = 10;

	/** 
	 * Maximum value for command timeout interval  
	 */ 
	private static final int TIMEOUT_MAX = 255;
	
	/**
	 * Singleton helper shared by the checks here; it provides the NOrca-specific alias rule used
	 * for names.
	 */
	private ParameterUtilities _util = ParameterUtilities.getInstance();

	/**
	 * Runs every field check in turn; the first one that fails throws and stops the rest.
	 */
	@Override
	public void validateForCreating(HostResponseDetail detail) throws ETLException {
		validateHostResponseName(detail.getHostResponseName());
		validateTimeout(detail.getTimeOut());
		validateSts(detail.getStatusOverlorad());
		validateInq(detail.getInquiryByte0());
		validateP83(detail.getVpdType());
		validateVer(detail.getInquiryStandardDataVersion());
		validateConf(detail.getConflict());
		validateHostSpecificMode(detail.getHostSpecificMode());
		validateSymmetric(detail.getSymmetric());
		validateLunChange(detail.getLunChange());
		validateLunExpansion(detail.getLunExpansion());
		validateUnique(detail.getSenseCode());
		validateConversion(detail.getConversion());
	}

	@Override
	public void validateForModifying(HostResponseDetail detail) throws ETLException {
		validateHostResponseName(detail.getHostResponseName());
		validateTimeout(detail.getTimeOut());
		validateSts(detail.getStatusOverlorad());
		validateInq(detail.getInquiryByte0());
		validateP83(detail.getVpdType());
		validateVer(detail.getInquiryStandardDataVersion());
		validateConf(detail.getConflict());
		validateHostSpecificMode(detail.getHostSpecificMode());
		validateSymmetric(detail.getSymmetric());
		validateLunChange(detail.getLunChange());
		validateLunExpansion(detail.getLunExpansion());
		validateUnique(detail.getSenseCode());
		validateConversion(detail.getConversion());
	}

	/**
	 * A null name means the name is not given and is accepted; otherwise the NOrca alias string
	 * rule applies under the parameter name "name".
	 */
	@Override
	public void validateHostResponseName(String hostresName) throws ETLException {
		if (hostresName == null) {
			return;
		}
		_util.checkAliasStringForNOrca("name", hostresName);
	}

	/**
	 * Accepts 10 to 255 inclusive: 9 and 256 are rejected, while 10 and 255 pass. A null timeout
	 * means not given and passes.
	 */
	public void validateTimeout(PositiveInt timeout) throws ETLException {
		if (timeout == null) {
			return;
		}
		if (timeout.isLessThan(TIMEOUT_MIN) || timeout.isGreaterThan(TIMEOUT_MAX)) {
			throw ParameterExceptionCreator.invalidParameterValue("timeout", timeout);
		}
	}

	/**
	 * Only INQUIRY_0 and INQUIRY_1 are accepted for this device; any other constant of the enum is
	 * rejected.
	 */
	public void validateInq(InquiryOfResponseByte0 inq) throws ETLException {
		if (inq == null) {
			return;
		}
		boolean result = inq.matches(new InquiryOfResponseByte0[] {
				InquiryOfResponseByte0.INQUIRY_0,
				InquiryOfResponseByte0.INQUIRY_1 });
		if (!result) {
			throw ParameterExceptionCreator.invalidParameterValue("inq", inq);
		}
	}

	/**
	 * VERSION3, VERSION4 and VERSION5 are the standard data versions offered for this device
	 * family.
	 */
	@Override
	public InquiryOfStandardDataVersion[] getAvailableInquiryOfStandardDataVersion() {
		return new InquiryOfStandardDataVersion[] {
			InquiryOfStandardDataVersion.VERSION3,
			InquiryOfStandardDataVersion.VERSION4,
			InquiryOfStandardDataVersion.VERSION5 };
	}

	@Override
	public HostSpecificMode[] getAvailableHostSpecificMode() {
		return new HostSpecificMode[] {
				HostSpecificMode.NORMAL_MODE,
				HostSpecificMode.HP_UX_MODE,
				HostSpecificMode.AIX_MODE_EXTENDED_ADDRESS,
				HostSpecificMode.LINUX_NR1000V_MODE  };
	}

	/**
	 * Returns the detail's values, not names, for each modifiable field. This includes TPG
	 * referrals and iSCSI reservation range, which validateForModifying does not check here.
	 */
	@Override
	public Object[] getParameterNamesForModifying(HostResponseDetail detail) {
		return new Object[] {
				detail.getHostResponseName(),
				detail.getTimeOut(),
				detail.getStatusOverlorad(),
				detail.getInquiryByte0(),
				detail.getVpdType(),
				detail.getInquiryStandardDataVersion(),
				detail.getConflict(),
				detail.getHostSpecificMode(),
				detail.getSymmetric(),
				detail.getLunChange(),
				detail.getLunExpansion(),
				detail.getSenseCode(),
				detail.getConversion(),
				detail.getTpgReferrals(),
				detail.getIscsiReservationRange(),
				detail.getTpgReferrals(),
				detail.getIscsiReservationRange() };
	}
}
