/*
 * Parses a deletion mode string into ModeOfDeleteVolume through StringEnumConverter and returns it
 * from getMode, which yields null until setMode is called.
 */
package com.belnonex.storagesystem.micc.data.builder;

import com.belnonex.storagesystem.micc.constants.ModeOfDeleteVolume;

public class VolumeSetDeleteBuilder {

	private StringEnumConverter _converter = new StringEnumConverter();

	private ModeOfDeleteVolume _mode;

	public void setMode(String mode){
		_mode = _converter.toModeOfDeleteVolume(mode);
	}

	public ModeOfDeleteVolume getMode(){
		return _mode;
	}
}
