/*
 * Parses a show client lock reply: after the status line, the first hex field of the next row
 * becomes the module ID of a TShowLock.
 */
package com.belnonex.storagesystem.micc.ssh.machine.parser;

import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.machine.data.TShowLock;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

public class ShowClientLockParser implements CLIParser<TShowLock> {

	@Override
	public TShowLock parse(ResponseData res) {
		ResponseDataReader r = new ResponseDataReader(res.list());
		r.readStatus();

		TsvData tsv = r.readTsvData();
		TShowLock info = new TShowLock();
		// Kept as the raw integer; unlike the set-lock parser, no ModuleId mapping is applied
		// here.
		info.setModuleId( tsv.readHexInt());

		return info;
	}

}
