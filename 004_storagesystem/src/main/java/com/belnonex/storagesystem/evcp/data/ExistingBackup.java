/*
 * Pairs a NAS volume with a message string as a mutable result holder. The message stays null
 * until set, and toString logs both through ToStringBuilder, using the volume's own rendering.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

public class ExistingBackup {
	private NasVolume nasVol;
	private String message = null;

	public NasVolume getNasVol() {
		return nasVol;
	}
	public void setNasVol(NasVolume nasVol) {
		this.nasVol = nasVol;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	public String toString() {
		ToStringBuilder sb = new ToStringBuilder();
		sb.appendStart(getClass().getSimpleName());
		sb.append("nasVol", nasVol);
		sb.append("message", message);
		sb.appendEnd();
		return sb.toString();
	}
}
