/*
 * Checks host response settings for this device before creation or modification. Both entry points
 * run the same thirteen checks in the same order, and the first check that fails throws, so later
 * fields go unchecked. The checks defined here skip null values. They keep the timeout between 10
 * and 255, allow two inquiry byte 0 values and reject any host specific mode. The two array
 * getters give the allowed standard data versions and an empty host specific mode list.
 */
package com.belnonex.storagesystem.micc.dolphin.action.hostres;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.hostres.AbstractHostResValidator;
import com.belnonex.storagesystem.micc.constants.HostSpecificMode;
import com.belnonex.storagesystem.micc.constants.InquiryOfResponseByte0;
import com.belnonex.storagesystem.micc.constants.InquiryOfStandardDataVersion;
import com.belnonex.storagesystem.micc.data.HostResponseDetail;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

public class DolphinHostResValidator extends AbstractHostResValidator {

    /**
     * Lower and upper timeout limits; a timeout of 5 or of 300 is rejected.
     */
    private static final int TIMEOUT_MIN = 10;

    private static final int TIMEOUT_MAX = 255;
    
    /**
     * Shared helper instance that applies the NOrca alias rules to the name.
     */
    private ParameterUtilities _util = ParameterUtilities.getInstance();
    
    @Override
    public void validateForCreating(HostResponseDetail config) throws ETLException {
        validateHostResponseName(config.getHostResponseName());
        validateTimeout(config.getTimeOut());
        validateSts(config.getStatusOverlorad());
        validateInq(config.getInquiryByte0());
        validateP83(config.getVpdType());
        validateVer(config.getInquiryStandardDataVersion());
        validateConf(config.getConflict());
        // A non-null host specific mode fails here, in the middle of the sequence, so the
        // symmetric, LUN and sense code checks after it are not reached.
        checkUnsupportHostSpecificMode(config.getHostSpecificMode());
        validateSymmetric(config.getSymmetric());
        validateLunChange(config.getLunChange());
        validateLunExpansion(config.getLunExpansion());
        validateUnique(config.getSenseCode());
        validateConversion(config.getConversion());
    }

    @Override
    public void validateForModifying(HostResponseDetail config) throws ETLException {
        validateHostResponseName(config.getHostResponseName());
        validateTimeout(config.getTimeOut());
        validateSts(config.getStatusOverlorad());
        validateInq(config.getInquiryByte0());
        validateP83(config.getVpdType());
        validateVer(config.getInquiryStandardDataVersion());
        validateConf(config.getConflict());
        checkUnsupportHostSpecificMode(config.getHostSpecificMode());
        validateSymmetric(config.getSymmetric());
        validateLunChange(config.getLunChange());
        validateLunExpansion(config.getLunExpansion());
        validateUnique(config.getSenseCode());
        validateConversion(config.getConversion());
    }

    @Override
    public void validateHostResponseName(String hostResponseName) throws ETLException {
        if (hostResponseName == null) {
            return;
        }
        // The error from the alias check names the parameter "name".
        _util.checkAliasStringForNOrca("name", hostResponseName);        
    }

    public void validateTimeout(PositiveInt timeout) throws ETLException {
        if (timeout == null) {
            return;
        }
        if (timeout.isLessThan(TIMEOUT_MIN) || timeout.isGreaterThan(TIMEOUT_MAX)) {
            throw ParameterExceptionCreator.invalidParameterValue("timeout", timeout);
        }        
    }

    public void validateInq(InquiryOfResponseByte0 inq) throws ETLException {
        if (inq == null) {
            return;
        }
        // Only INQUIRY_0 and INQUIRY_1 are accepted.
        if (!inq.matches(InquiryOfResponseByte0.INQUIRY_0, InquiryOfResponseByte0.INQUIRY_1)) {
            throw ParameterExceptionCreator.invalidParameterValue("inq", inq);
        }
    }

    @Override
    public InquiryOfStandardDataVersion[] getAvailableInquiryOfStandardDataVersion() {
        // Four versions are offered, VERSION3 through VERSION6.
        return new InquiryOfStandardDataVersion[] {
            InquiryOfStandardDataVersion.VERSION3, InquiryOfStandardDataVersion.VERSION4, InquiryOfStandardDataVersion.VERSION5,
            InquiryOfStandardDataVersion.VERSION6, 
        };
    }

    @Override
    public HostSpecificMode[] getAvailableHostSpecificMode() {
        // The list is empty because this device allows no host specific mode, which matches
        // checkUnsupportHostSpecificMode.
        return new HostSpecificMode[0];
    }

    @Override
    public Object[] getParameterNamesForModifying(HostResponseDetail config) {
        // Returns the config's field values, not strings, in the order of the checks, followed by
        // TPG referrals and iSCSI reservation range; host specific mode is not included.
        return new Object[] { 
            config.getHostResponseName(), 
            config.getTimeOut(),
            config.getStatusOverlorad(), 
            config.getInquiryByte0(), 
            config.getVpdType(),
            config.getInquiryStandardDataVersion(), 
            config.getConflict(),
            config.getSymmetric(), 
            config.getLunChange(), 
            config.getLunExpansion(),
            config.getSenseCode(), 
            config.getConversion(), 
            config.getTpgReferrals(),
            config.getIscsiReservationRange(), 
            config.getTpgReferrals(), 
            config.getIscsiReservationRange(),

        };
    }

    private void checkUnsupportHostSpecificMode(HostSpecificMode hostSpecificMode) throws ETLException {
        // Any non-null mode is refused as unusable under the name "host", whatever its value.
        if (hostSpecificMode != null) {
            throw MsgCode2Exception.unusableParameterForThisDevice("host");
        }
            
    }

}
