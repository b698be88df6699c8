/*
 * Parses event notification settings: the first row after the status line supplies the mode, then
 * a count line and that many rows of group number, information, mask and severity, each a hex
 * integer, become TNotificationGroup entries.
 */
package com.belnonex.storagesystem.micc.ssh.machine.parser;

import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.machine.data.TNotificationGroup;
import com.belnonex.storagesystem.micc.ssh.machine.data.TNotificationInfo;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

public class ShowEventNotificationParser implements CLIParser<TNotificationInfo> {

	@Override
	public TNotificationInfo parse(ResponseData res) {
		ResponseDataReader r = new ResponseDataReader(res.list());
		r.readStatus();

		TNotificationInfo info = new TNotificationInfo();
		// Only the first field of this row is read; any further fields on it are ignored.
		info.setMode(r.readTsvData().readHexInt());

		int grpCnt = r.readCount();
		for( int i=0; i <grpCnt; i++ ) {
			TsvData t = r.readTsvData();
			TNotificationGroup g = new TNotificationGroup();
			g.setNumber(t.readHexInt());
			g.setInformation(t.readHexInt());
			g.setMask(t.readHexInt());
			g.setSeverity(t.readHexInt());
			info.addNotificationGroup(g);
		}
		return info;
	}

}
