/*
 * Presents one sub-pool of a pool as a ten-column row, with each value at the index of its header.
 * Pool number, name and available capacity come first, then the sub-pool fields.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.TierPoolDetailLegacy;

import java.util.ArrayList;
import java.util.List;

public class TierPoolDetailView implements Viewable {
	/**
	 * Null after the no-arg constructor, but getColumnDataList needs it set.
	 */
	private TierPoolDetailLegacy _tierPoolDetail;

	public TierPoolDetailView() {
		super();
	}
	public TierPoolDetailView(TierPoolDetailLegacy tierPoolDetail) {
		super();
		this._tierPoolDetail = tierPoolDetail;
	}

	@Override
	public String getTitle() {
		return "Flexible Tier Pool Detail List";
	}

	@Override
	public List<String> getColumnNameList() {
		List<String> columnNames = new ArrayList<String>();
		columnNames.add("Pool No");
		columnNames.add("Pool Name");
		// Filled by getAvailableLogicalCapacity, the third value below.
		columnNames.add("Available Capacity");
		columnNames.add("Sub Pool No");
		columnNames.add("Sub Pool Name");
		columnNames.add("Disk Kind");
		columnNames.add("Reliability");
		columnNames.add("Sub Pool Status");
		// Capacity and Used Capacity come from the getters of the same names, at indexes 8 and 9.
		columnNames.add("Capacity");
		columnNames.add("Used Capacity");
		return columnNames;
	}

	@Override
	public List<String> getColumnDataList() {
		List<String> columnDataList = new ArrayList<String>();
		// The add order is the contract with the header list, so inserting a value means inserting
		// a header at the same index.
		columnDataList.add(_tierPoolDetail.getPoolNo());
		columnDataList.add(_tierPoolDetail.getPoolName());
		columnDataList.add(_tierPoolDetail.getAvailableLogicalCapacity());
		columnDataList.add(_tierPoolDetail.getSubPoolNo());
		columnDataList.add(_tierPoolDetail.getSubPoolName());
		columnDataList.add(_tierPoolDetail.getDiskKind());
		columnDataList.add(_tierPoolDetail.getReliability());
		columnDataList.add(_tierPoolDetail.getSubPoolStatus());
		columnDataList.add(_tierPoolDetail.getCapacity());
		columnDataList.add(_tierPoolDetail.getUsedCapacity());
		return columnDataList;
	}
}
