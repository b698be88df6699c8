/*
 * Mutable pair of a key kind and a key-method name, built by ConstMapCreator from one index of the
 * @Constant arrays.
 */
package com.belnonex.storagesystem.constants.annotation;

class ConstType {

	private ValueOfType _type;
	private String _methodName;
	
	public ValueOfType getType() {
		return _type;
	}
	public void setType(ValueOfType type) {
		this._type = type;
	}
	public String getMethodName() {
		return _methodName;
	}
	public void setMethodName(String methodName) {
		this._methodName = methodName;
	}
	
}
