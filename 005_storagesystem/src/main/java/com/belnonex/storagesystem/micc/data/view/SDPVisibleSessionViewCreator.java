/*
 * Builds view objects from one snap data pool volume detail record: a single detail view for the
 * volume, a list of per-session views, and a list that pairs the volume with each session. Both
 * list builders walk the record's session list and make one view per session, in order.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.legacy.SnapDataPoolVolumeDetailLegacy;
import com.belnonex.storagesystem.micc.data.legacy.SnapDataPoolVolumeDetailLegacy.SnapDataPoolVolumeSessionLegacy;

import java.util.ArrayList;
import java.util.List;

public class SDPVisibleSessionViewCreator {
	private SnapDataPoolVolumeDetailLegacy _sdpv;
	
	public SDPVisibleSessionViewCreator(SnapDataPoolVolumeDetailLegacy sdpv){
		this._sdpv = sdpv;
	}
	
	public SnapDataPoolVolumeDetailView createSnapDataPoolVolumeDetailView() {
		return new SnapDataPoolVolumeDetailView(_sdpv);
	}
	
	public List<SnapDataPoolVolumeSessionView> createSnapDataPoolVolumeSessionView() {
		List<SnapDataPoolVolumeSessionLegacy> sdpvsl = _sdpv.getSnapDataPoolVolumeSessionLegacy();
		List<SnapDataPoolVolumeSessionView> sdpvsv = new ArrayList<SnapDataPoolVolumeSessionView>(sdpvsl.size());
		for (SnapDataPoolVolumeSessionLegacy sdpvs : sdpvsl) {
			sdpvsv.add(new SnapDataPoolVolumeSessionView(sdpvs));
		}
		return sdpvsv;
	}
	
	public List<SnapDataPoolVolumeAndSessionView> createSnapDataPoolVolumeAndSessionView() {
		List<SnapDataPoolVolumeSessionLegacy> sdpvsl = _sdpv.getSnapDataPoolVolumeSessionLegacy();
		List<SnapDataPoolVolumeAndSessionView> sdpvas = new ArrayList<SnapDataPoolVolumeAndSessionView>(sdpvsl.size());
		for (SnapDataPoolVolumeSessionLegacy session : sdpvsl) {
			// Every paired view shares the same volume record and differs only in its session, so
			// three sessions yield three views over one volume.
			sdpvas.add(new SnapDataPoolVolumeAndSessionView(_sdpv, session));
		}
		return sdpvas;
	}
}
