package com.belnonex.storagesystem.micc;

import com.belnonex.storagesystem.ETLException;

/**
 * Both constructors set status 2 after calling super, so every instance carries status 2 whatever
 * its message code.
 */
public class NotSetInSoftwareModeException extends ETLException {

	private static final long serialVersionUID = -3507718915470737019L;

	/**
	 * Constructor with numeric value indicating error details
	 * 
	 * @param messageCode
	 *            Numeric value indicating error details
	 * @param parms
	 *            The parameter list to fill in the message text
	 */
	public NotSetInSoftwareModeException(final int messageCode, final Object... parms) {
		super(messageCode, parms);
		setStatus(2);
	}

	/**
	 * Constructor with numeric value indicating error details and
	 * the source of the exception.  Used for explicit exception chaining.
	 * 
	 * @param cause
	 *            The source of the exception
	 * @param messageCode
	 *            Numeric value indicating error details
	 * @param parms
	 *            The parameter list to fill in the message text
	 */
	public NotSetInSoftwareModeException(final Throwable cause, final int messageCode, final Object... parms) {
		super(cause, messageCode, parms);
		setStatus(2);
	}

}
