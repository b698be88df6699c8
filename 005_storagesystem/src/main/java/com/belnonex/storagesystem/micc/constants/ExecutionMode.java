package com.belnonex.storagesystem.micc.constants;

/**
 * Execution mode enum
 * 
 *
 */
public enum ExecutionMode {

	/** Execution mode (Skip confirmation) */
	YES,
	/** Confirmation mode */
	NO
}
