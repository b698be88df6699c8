/*
 * Parses a system-wide status reply into a TEnclosureStatus: one header row of twelve fields read
 * in fixed order, then a count line and that many rows of item ID and integrated status.
 */
package com.belnonex.storagesystem.micc.ssh.machine.parser;

import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.TsvParserHelper;
import com.belnonex.storagesystem.micc.ssh.machine.data.TEnclosureStatus;
import com.belnonex.storagesystem.micc.ssh.machine.data.TItemStatus;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

public class ShowEnclosureStatusParser implements CLIParser<TEnclosureStatus> {

	@Override
	public TEnclosureStatus parse(ResponseData res) {
		ResponseDataReader r = new ResponseDataReader(res.list());
		r.readStatus();
		TsvParserHelper h = new TsvParserHelper();

		// Strings and hex integers alternate in this header, so adding or dropping a read
		// misaligns every following field.
		final TsvData tsv = r.readTsvData();
		TEnclosureStatus st = new TEnclosureStatus();
		st.setSeriesName(tsv.readString());
		st.setModelUpgradeStatus(tsv.readHexInt());
		st.setModelName(tsv.readString());
		st.setSerialNo(tsv.readString());
		st.setDeviceIDNo(tsv.readString());
		st.setStatus(tsv.readHexInt());
		st.setFactorCode(tsv.readHexInt());
		st.setCacheMode(tsv.readHexInt());
		st.setRemoteSupport(tsv.readHexInt());
		st.setOperationMode(tsv.readHexInt());
		// The raw connecting-CM value is converted by the helper before it is stored.
		st.setConnectingCM(h.toConnectCM(tsv.readHexInt()));
		st.setFirmwareVersion(tsv.readString());

		// A count of zero leaves the item status list empty.
		int itemCnt = r.readCount();
		for(int i=0; i<itemCnt; i++) {
			TsvData t = r.readTsvData();
			TItemStatus ts = new TItemStatus();
			ts.setItemId(t.readHexInt());
			ts.setIntegStatus(t.readHexInt());
			st.addItemStatus(ts);
		}
		return st;
	}

}
