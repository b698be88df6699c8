/*
 * Validates a User before the registration add check. Both fields must be present, the user name
 * must pass the NOrca string check, and the password must be printable ASCII with no '?'. Empty
 * strings that get past the parameter checks are reported as a certification failure rather than a
 * parameter error.
 */
package com.belnonex.storagesystem.micc.norca.action.registration;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.data.User;
import com.belnonex.storagesystem.micc.util.CertificationExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

public class NOrcaRegistrationCheckValidator {


    private static final String PARM_USER = "user";
    private static final String PARM_PW = "pw";

    private ParameterUtilities utils =  ParameterUtilities.getInstance();


    public void validate(User user) throws ETLException {

        // Checked first because every later step dereferences user.
        if ( user == null ) {
            throw ParameterExceptionCreator.requiredParameterOmitted(PARM_USER);
        }

        utils.checkRequiredParam(PARM_USER, user.getUserName());
        utils.checkRequiredParam(PARM_PW, user.getPassword());

        utils.checkStringForNOrca(PARM_USER, user.getUserName());

        if (containIllegalCharacter(user.getPassword())) {
            throw ParameterExceptionCreator.invalidParameterValue(PARM_PW, user.getPassword());
        }

        if (user.getUserName().equals("")) {
            throw CertificationExceptionCreator.unregisteredUsernameAndPassword(user.getUserName());
        }
        if (user.getPassword().equals("")) {
            throw CertificationExceptionCreator.unregisteredUsernameAndPassword(user.getUserName());
        }
    }

    /**
     * True when target contains '?' or fails utils.isPrintableAsciiString; for example "pa?ss" is
     * rejected by the first test alone.
     */
    private boolean containIllegalCharacter(String target) {
        if (target.contains("?")) return true;
        return !utils.isPrintableAsciiString(target);
    }
}
