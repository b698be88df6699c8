package com.belnonex.storagesystem.micc.constants;

/**
 * Fast Rebuild mode enum
 * 
 *
 */
public enum FRMode {

	/** Prefer Less number of drive rebuilds */
	LessDisks,
	/** Prefer Performance of ongoing FastRebuild operation */
	PriorFR
}
