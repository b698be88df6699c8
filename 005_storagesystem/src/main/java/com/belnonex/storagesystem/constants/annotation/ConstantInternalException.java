/*
 * Unchecked exception for a bad constant setup, or a wrapped reflection failure, while building a
 * ConstMap.
 */
package com.belnonex.storagesystem.constants.annotation;

public class ConstantInternalException extends RuntimeException {

	private static final long serialVersionUID = 1234401038190281616L;

	public ConstantInternalException(String msg) {
		super(msg);
	}
	
	public ConstantInternalException(Throwable e) {
		super(e);
	}
	
}
