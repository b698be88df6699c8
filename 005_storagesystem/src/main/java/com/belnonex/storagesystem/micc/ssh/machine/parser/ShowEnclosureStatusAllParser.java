/*
 * Parses a per-enclosure status reply into one TEnclosureDetail for each enclosure. The reader is
 * sequential: each enclosure is a header row followed by sections, each a count line plus that
 * many rows. Which fields and sections appear depends on the model given to the constructor and on
 * the enclosure's item ID, and any mismatch with the reply shifts every later read.
 */
package com.belnonex.storagesystem.micc.ssh.machine.parser;

import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.machine.data.TBrtStatus;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCmExpander;
import com.belnonex.storagesystem.micc.ssh.machine.data.TDiskSlot;
import com.belnonex.storagesystem.micc.ssh.machine.data.TEnclosureDetail;
import com.belnonex.storagesystem.micc.ssh.machine.data.TFanuStatus;
import com.belnonex.storagesystem.micc.ssh.machine.data.TFrtStatus;
import com.belnonex.storagesystem.micc.ssh.machine.data.TOpnlStatus;
import com.belnonex.storagesystem.micc.ssh.machine.data.TPsuStatus;
import com.belnonex.storagesystem.micc.ssh.machine.data.TSvcStatus;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

import java.util.ArrayList;
import java.util.List;

public class ShowEnclosureStatusAllParser implements CLIParser<List<TEnclosureDetail>> {
	/**
	 * Top-nibble masks for item IDs; an ID counts as DE or CE only when all mask bits are set,
	 * e.g. 0xD0010000 & 0xD0000000 = 0xD0000000 makes it a DE, while 0xD0010000 & 0x70000000 =
	 * 0x50000000 means it is not a CE.
	 */
	private static final int ITEM_ID_DE = 0xD0000000;
	private static final int ITEM_ID_CE = 0x70000000;
	/**
	 * Model of the system that produced the reply; it decides which optional fields and sections
	 * are read.
	 */
	private Model _model;

	public ShowEnclosureStatusAllParser(Model model ) {
		_model = model;
	}

	@Override
	public List<TEnclosureDetail> parse(ResponseData res) {
		ResponseDataReader r = new ResponseDataReader(res.list());
		r.readStatus();

		int cnt = r.readCount();
		List<TEnclosureDetail> ret = new ArrayList<>();
		for(int i=0; i<cnt; i++ ) {
			TsvData tsv = r.readTsvData();

			TEnclosureDetail info = new TEnclosureDetail();
			info.setItemId(tsv.readHexInt());
			info.setIntakeTempStatus(tsv.readHexInt());
			info.setIntakeTempErrorCode(tsv.readHexInt());
			info.setIntakeTempSensor1(tsv.readHexInt());
			// By Java precedence this reads a second intake sensor for NOrca1 or NOrca2 on every
			// enclosure, and for NOrca3 only when the item ID is a DE.
			if(_model.isNOrca1() || _model.isNOrca2() || _model.isNOrca3() && isDE(info.getItemId())) {
				info.setIntakeTempSensor2(tsv.readHexInt());
			}
			info.setExhauseTempStatus(tsv.readHexInt());
			info.setExhauseTempErrorCode(tsv.readHexInt());

			// The CM expander section is read for every model and every enclosure.
			int cmExpanderCnt = r.readCount();
			for(int j=0; j<cmExpanderCnt; j++ ) {
				TsvData t = r.readTsvData();
				TCmExpander e = new TCmExpander();
				e.setItemId(t.readHexInt());
				e.setStatus(t.readHexInt());
				info.addCmExpander(e);
			}

			// FRT, BRT, SVC, FANU and OPNL sections are read only for NOrca3 controller
			// enclosures, in exactly this order; in all other cases the next count line is taken
			// as the PSU count.
			if( _model.isNOrca3() ) {
				if ( isCE(info.getItemId())) {
					//FRT
					int frtCnt = r.readCount();
					for(int j=0; j<frtCnt; j++ ) {
						TsvData t = r.readTsvData();
						TFrtStatus s = new TFrtStatus();
						s.setModuleId(t.readHexInt());
						s.setStatus(t.readHexInt());
						info.addFrtStatus(s);
					}
					//BRT
					int brtCnt = r.readCount();
					for(int j=0; j<brtCnt; j++ ) {
						TsvData t = r.readTsvData();
						TBrtStatus s = new TBrtStatus();
						s.setModuleId(t.readHexInt());
						s.setStatus(t.readHexInt());
						info.addBrtStatus(s);
					}
					//SVC
					int svcCnt = r.readCount();
					for(int j=0; j<svcCnt; j++ ) {
						TsvData t = r.readTsvData();
						TSvcStatus s = new TSvcStatus();
						s.setModuleId(t.readHexInt());
						s.setStatus(t.readHexInt());
						info.addSvcStatus(s);
					}
					//FANU
					int fanuCnt = r.readCount();
					for(int j=0; j<fanuCnt; j++ ) {
						TsvData t = r.readTsvData();
						TFanuStatus s = new TFanuStatus();
						s.setModuleId(t.readHexInt());
						s.setStatus(t.readHexInt());
						info.addFanuStatus(s);
					}
					//OPNL
					int opnlCnt = r.readCount();
					// OPNL rows carry only a status, with no module ID field.
					for(int j=0; j<opnlCnt; j++ ) {
						TsvData t = r.readTsvData();
						TOpnlStatus s = new TOpnlStatus();
						s.setStatus(t.readHexInt());
						info.addOpnlStatus(s);
					}
				}
			}
			//PSU
			int puCnt = r.readCount();
			for(int j=0; j<puCnt; j++ ) {
				TsvData t = r.readTsvData();
				TPsuStatus sup = new TPsuStatus();
				sup.setModuleId(t.readHexInt());
				sup.setStatus(t.readHexInt());
				info.addPsuStatus(sup);
			}
			//DISK
			int diskSlotCnt = r.readCount();
			for(int j=0;j<diskSlotCnt;j++) {
				TsvData t= r.readTsvData();
				TDiskSlot slot= new TDiskSlot();
				slot.setItemId(t.readHexInt());
				slot.setStatus(t.readHexInt());
				info.addDiskSlot(slot);
			}

			ret.add(info);
		}

		return ret;
	}

	private boolean isCE( final int lid) {
		return ((lid & ITEM_ID_CE)==ITEM_ID_CE);
	}

	private boolean isDE( final int lid) {
		return ((lid & ITEM_ID_DE)==ITEM_ID_DE);
	}
}
