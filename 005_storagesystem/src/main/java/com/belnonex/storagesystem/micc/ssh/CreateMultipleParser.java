/*
 * Reads the IDs of created resources. After the status, a count line gives how many records
 * follow, and each record is read as one hexadecimal value. A count of zero yields an empty list.
 */
package com.belnonex.storagesystem.micc.ssh;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;

import java.util.ArrayList;
import java.util.List;

public class CreateMultipleParser implements CLIParser<List<PositiveInt>> {

	@Override
	public List<PositiveInt> parse(ResponseData response) {
		ResponseDataReader reader = new ResponseDataReader(response.list());
		reader.readStatus();
		
		List<PositiveInt> ids = new ArrayList<>();
		// resource Ids
		int size = reader.readCount();
		for (int i = 0; i < size; i++) {
			ids.add(PositiveInt.valueOf(reader.readTsvData().readHexInt()));
		}
		
		return ids;
	}

}
