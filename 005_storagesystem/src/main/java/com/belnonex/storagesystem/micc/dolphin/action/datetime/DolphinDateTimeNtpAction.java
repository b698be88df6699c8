/*
 * Implements setting, deleting and viewing NTP for this device only to refuse them. Each of the
 * three methods throws the "DateTime" unsupported-type error without looking at its arguments. A
 * caller therefore gets an ETLException and the device is never contacted.
 */
package com.belnonex.storagesystem.micc.dolphin.action.datetime;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.datetime.IDateTimeDeleteNtpAction;
import com.belnonex.storagesystem.micc.action.datetime.IDateTimeSetNtpAction;
import com.belnonex.storagesystem.micc.action.datetime.IDateTimeVisibleNtpAction;
import com.belnonex.storagesystem.micc.constants.LANPort;
import com.belnonex.storagesystem.micc.data.NTP;
import com.belnonex.storagesystem.micc.dolphin.action.DolphinBaseAction;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

public class DolphinDateTimeNtpAction
    extends DolphinBaseAction
    implements IDateTimeSetNtpAction, IDateTimeDeleteNtpAction, IDateTimeVisibleNtpAction {
    
    @Override
    public void set(String ipAddress, LANPort port) throws ETLException {
        throw MsgCode2Exception.unsupportedType("DateTime");
    }
    
    @Override
    public void delete() throws ETLException {    
        throw MsgCode2Exception.unsupportedType("DateTime");
    }
    
    @Override
    public NTP visibleNtp() throws ETLException {
        throw MsgCode2Exception.unsupportedType("DateTime");
    }
}
