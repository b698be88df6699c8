/*
 * Reads a command response by consuming its status line and then returning the first field of the
 * next tab-separated row, parsed as a hexadecimal int.
 */
package com.belnonex.storagesystem.micc.ssh.tfo.parser;

import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

public class ShowStorageClusterLicenseParser {

	public int parse(ResponseData response) {
		ResponseDataReader reader = new ResponseDataReader(response.list());
		reader.readStatus();
		TsvData tsv = reader.readTsvData();
		int result = tsv.readHexInt();
		return result;
	}
}
