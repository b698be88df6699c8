/*
 * Volume type names whose toString returns the shown text, so MVV_G prints "MVV(G)" while the
 * F6427 types print their own names.
 */
package com.belnonex.storagesystem.micc.constants;

public enum MLUVolumeType {

	F6427G("F6427G"),
	F6427H("F6427H"),
	F6427K("F6427K"),
	F6427("F6427"),
	MVV_G("MVV(G)"),
	MVV_H("MVV(H)"),
	MVV_K("MVV(K)"),
	MVV("MVV");

	private String _text;

	private MLUVolumeType(String text) {
		_text = text;
	}

	@Override
	public String toString() {
		return _text;
	}
}
