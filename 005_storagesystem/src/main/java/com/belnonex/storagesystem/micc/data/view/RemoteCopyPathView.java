/*
 * Renders one remote copy path as a seven-column row titled Remote Copy Path List. Each value is
 * read from a RemoteCopyPathLegacy in the same order as its header.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.RemoteCopyPathLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RemoteCopyPathView implements Viewable {
	private RemoteCopyPathLegacy _remoteCopyPath;

	public RemoteCopyPathView() {
	}

	public RemoteCopyPathView(RemoteCopyPathLegacy value) {
		_remoteCopyPath = value;
	}

	@Override
	public String getTitle() {
		return "Remote Copy Path List";
	}

	@Override
	public List<String> getColumnNameList() {
		// The two multiplicity headers contain runs of spaces inside the text. Each value must
		// keep the index of its header, so a new column needs an entry in both methods at the same
		// position.
		return Arrays.asList(
				"Remote BoxID", 
				"Path Type", 
				"Line Speed", 
				"Compression Ratio", 
				"Round Trip Time",
				"Current             Multiplicity", 
				"Recommend           Multiplicity"
				);
	}

	@Override
	public List<String> getColumnDataList() {
		List<String> list = new ArrayList<>();
		list.add(_remoteCopyPath.getRemoteBoxID());
		list.add(_remoteCopyPath.getPathType());
		list.add(_remoteCopyPath.getLineSpeed());
		list.add(_remoteCopyPath.getCompressionRatio());
		list.add(_remoteCopyPath.getRoundTripTime());
		list.add(_remoteCopyPath.getCurrentMultiplicity());
		list.add(_remoteCopyPath.getRecommendMultiplicity());
		return list;

	}
}
