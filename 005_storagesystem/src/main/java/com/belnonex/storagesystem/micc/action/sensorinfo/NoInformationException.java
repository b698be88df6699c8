/*
 * Defines an ETL error that carries a message code with arguments and can wrap a cause; both
 * constructors set its status to 1.
 */
package com.belnonex.storagesystem.micc.action.sensorinfo;

import com.belnonex.storagesystem.ETLException;

public class NoInformationException extends ETLException {
	private static final long serialVersionUID = -6785488728450360723L;

    public NoInformationException(int msgcode, Object... msgArgs){
    	super(msgcode, msgArgs);
    	this.setStatus(1);
    }
    public NoInformationException(Throwable th, int msgcode, Object... msgArgs){
    	super(th, msgcode, msgArgs);
    	this.setStatus(1);
    }
}
