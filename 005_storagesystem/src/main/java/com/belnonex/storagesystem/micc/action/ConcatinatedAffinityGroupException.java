package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.data.PositiveInt;

public class ConcatinatedAffinityGroupException extends ETLException {

	private static final long serialVersionUID = -1589366445872917194L;

	/**
	 * Both constructors report message code 4047 with the options as the only parameter and set
	 * status 1; the second also keeps the cause.
	 */
	public ConcatinatedAffinityGroupException(PositiveInt options){
		super(4047,new Object[]{options});
		setStatus(1);
	}
	
	public ConcatinatedAffinityGroupException(Throwable e, PositiveInt options){
		super(e,4047,new Object[]{options});
		setStatus(1);
	}

	/** For a lookup of the exception class by message code (4047) in the message table. */
	public ConcatinatedAffinityGroupException(int code, Object... options){
		super(code, options);
		setStatus(1);
	}
}
