package com.belnonex.storagesystem.micc.action.devsts;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.EncryptionDetail;

/**
 *  Interface of DevStsVisibleEncryptionDetailAction.
 *  This interface extends Action.
 */
public interface DevStsVisibleEncryptionDetailAction extends Action {

    /**
     *  Gets the Encryption information.
     *  @return The detail information of Encryption.
     *  @throws ETLException
     */
    EncryptionDetail visibleEncryptionDetail() throws ETLException;
}
