/*
 * Pairs an EncryptionLicense with an EncryptionMode, both set and read through plain accessors and
 * null until set; the mode's accessors are named getEncryptionMode and setEncryptionMode rather
 * than after the field.
 */
package com.belnonex.storagesystem.micc.ssh.machine.data;

import com.belnonex.storagesystem.micc.constants.EncryptionLicense;
import com.belnonex.storagesystem.micc.constants.EncryptionMode;

public class TEncryption {

	private EncryptionLicense _license;
	private EncryptionMode _mode;
	
	public TEncryption() {
	}
	
	public EncryptionLicense getLicense() {
		return _license;
	}
	
	public void setLicense(EncryptionLicense license) {
		_license = license;
	}
	
	public EncryptionMode getEncryptionMode() {
		return _mode;
	}
	
	public void setEncryptionMode(EncryptionMode mode) {
		_mode = mode;
	}
}
