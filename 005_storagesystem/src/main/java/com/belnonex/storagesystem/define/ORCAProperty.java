/*
 * Holds two constant strings: a package name and a class name inside that package.
 */
package com.belnonex.storagesystem.define;

/**
 * ORCA class-related value
 * 
 */
public interface ORCAProperty {
	static final String ORCA_PACKAGE = "com.belnonex.storagesystem.func";
	/**
	 * This value is ORCA_PACKAGE followed by ".ClassInfo".
	 */
	static final String ClassInfo_PACKAGE = "com.belnonex.storagesystem.func.ClassInfo";

}
