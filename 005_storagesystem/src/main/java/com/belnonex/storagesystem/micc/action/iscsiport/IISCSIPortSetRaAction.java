package com.belnonex.storagesystem.micc.action.iscsiport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.ISCSIPort;
import com.belnonex.storagesystem.micc.data.ISCSIPortMode1;

/**
 * Sets iSCSI RA port parameters. There is one overload for each parameter model, ISCSIPort and
 * ISCSIPortMode1.
 */
public interface IISCSIPortSetRaAction extends Action {

    /**
     * 
     * @param param ISCSIPort
     * @throws ETLException in case of exception
     */
    void setRa(ISCSIPort param) throws ETLException;

    /**
     * 
     * @param param ISCSIPortMode1
     * @throws ETLException in case of exception
     */
    void setRa(ISCSIPortMode1 param) throws ETLException;

}
