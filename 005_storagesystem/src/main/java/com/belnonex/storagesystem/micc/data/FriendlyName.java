/*
 * Holds a LUN's display name and alias, both null until set; toString prints "null" for any unset
 * value.
 */
package com.belnonex.storagesystem.micc.data;

/** LUN Displayed Name for friendly_name option
 */
public class FriendlyName {
	private String _name = null;
	private String _alias = null;
	public FriendlyName() {
	}
	public String getName() {
		return _name;
	}
	public void setName(String _name) {
		this._name = _name;
	}
	public String getAlias() {
		return _alias;
	}
	public void setAlias(String _alias) {
		this._alias = _alias;
	}
	public String toString() {
		return "Name=" + _name + ", AliasName=" + _alias;
	}
}
