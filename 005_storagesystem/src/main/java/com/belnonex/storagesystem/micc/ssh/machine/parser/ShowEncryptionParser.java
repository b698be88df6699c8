/*
 * Reads one row of two hex fields after the status line and maps them to the license and the
 * encryption mode of a TEncryption.
 */
package com.belnonex.storagesystem.micc.ssh.machine.parser;

import com.belnonex.storagesystem.micc.constants.EncryptionLicense;
import com.belnonex.storagesystem.micc.constants.EncryptionMode;
import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.machine.data.TEncryption;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

public class ShowEncryptionParser implements CLIParser<TEncryption> {

	@Override
	public TEncryption parse(ResponseData res) {
		ResponseDataReader r = new ResponseDataReader(res.list());
		r.readStatus();

		TsvData tsv =r.readTsvData();
		TEncryption e = new TEncryption();
		e.setLicense(toLicense(tsv.readHexInt()));
		e.setEncryptionMode(toEncryptionMode(tsv.readHexInt()));
		return e;
	}

	/**
	 * 0 maps to valueOf(false) and 1 to valueOf(true); any other value yields null rather than an
	 * error.
	 */
	private EncryptionLicense toLicense( int n) {
		switch(n) {
		case 0:
		case 1:
			return EncryptionLicense.valueOf( n==1 );
		default:
			return null;
		}
	}

	/**
	 * Only 1 and 2 select a mode, 2 being AES; every other value, including 0, gives null.
	 */
	private EncryptionMode toEncryptionMode( int n) {
		switch(n) {
		case 1:
			return EncryptionMode.FUJITSU;
		case 2:
			return EncryptionMode.AES;
		default:
			return null;
		}
	}
}
