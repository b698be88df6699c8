/*
 * Parses the reply to a client lock request into a TLockInfo, reading one tab-separated row after
 * the status line whose hex fields give the lock status and then the module ID.
 */
package com.belnonex.storagesystem.micc.ssh.machine.parser;

import com.belnonex.storagesystem.constants.ModuleId;
import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.machine.data.TLockInfo;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

public class SetClientLockParser implements CLIParser<TLockInfo> {

	@Override
	public TLockInfo parse(ResponseData res) {
		ResponseDataReader r = new ResponseDataReader(res.list());
		r.readStatus();

		TLockInfo info =new TLockInfo();
		TsvData tsv = r.readTsvData();
		info.setLockStatus(tsv.readHexInt());
		int moduleid = tsv.readHexInt();
		// Module IDs that are not among the known constants still become a ModuleId through
		// createUnknown, so an unlisted ID does not fail the parse.
		if( ModuleId.exists(moduleid) ) {
			info.setModuleId(ModuleId.valueOf(moduleid));

		} else {
			info.setModuleId(ModuleId.createUnknown(moduleid));
		}

		return info;
	}

}
