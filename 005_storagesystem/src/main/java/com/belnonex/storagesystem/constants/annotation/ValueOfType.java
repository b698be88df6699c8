/*
 * Kind of lookup key; each constant carries the Java class of that key.
 */
package com.belnonex.storagesystem.constants.annotation;

public enum ValueOfType {
	
	INT 	(int.class),
	STRING 	(String.class);

	private Class<?> _type;
	
	private ValueOfType(Class<?> type) {
		_type = type;
	}
	
	public Class<?> getType() {
		return _type;
	}
}
