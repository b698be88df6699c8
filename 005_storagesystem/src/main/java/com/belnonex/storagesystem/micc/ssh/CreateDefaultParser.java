/*
 * Reads the ID of a created resource from a CLI reply. The status line is consumed and its value
 * ignored. The next record must hold exactly one item, which is read as hexadecimal; otherwise
 * IllegalFormatException is thrown.
 */
package com.belnonex.storagesystem.micc.ssh;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.ssh.IllegalFormatException;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

public class CreateDefaultParser implements CLIParser<PositiveInt> {

	@Override
	public PositiveInt parse(ResponseData response) {
		ResponseDataReader reader = new ResponseDataReader(response.list());
		reader.readStatus();
		
		// resource Ids
		TsvData data = reader.readTsvData();
		if (data.size() != 1) {
			throw new IllegalFormatException();
		}
		int id = data.readHexInt();
		
		return new PositiveInt(id);
	}

}
