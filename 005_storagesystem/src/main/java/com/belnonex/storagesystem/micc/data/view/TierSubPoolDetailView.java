/*
 * Presents one pairing of a sub-pool and a RAID group as a seven-column row: sub-pool number and
 * name, then the RAID group fields.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.TierSubPoolDetailLegacy;

import java.util.ArrayList;
import java.util.List;

public class TierSubPoolDetailView implements Viewable {
    /**
     * Null after the no-arg constructor, in which case getColumnDataList throws.
     */
    private TierSubPoolDetailLegacy _subPoolDetail;
	
	public TierSubPoolDetailView() {
		super();
	}
	public TierSubPoolDetailView(TierSubPoolDetailLegacy subPoolDetail) {
		super();
		this._subPoolDetail = subPoolDetail;
	}

	@Override
	public String getTitle() {
		// Same title as the pool RAID group table even though the columns differ, so the title
		// alone does not tell the two apart.
		return "RAID Group List";
	}

	@Override
	public List<String> getColumnNameList() {
		List<String> columnNames = new ArrayList<String>();
		columnNames.add("Sub Pool No");
		columnNames.add("Sub Pool Name");
		columnNames.add("RAID Group No");
		columnNames.add("RAID Group Name");
		columnNames.add("RAID Level");
		columnNames.add("RAID Status");
		columnNames.add("Assigned CM");
		return columnNames;
	}

	@Override
	public List<String> getColumnDataList() {
		List<String> columnDataList = new ArrayList<String>();
		// getNo and getName fill the Sub Pool No and Sub Pool Name headers. The four RAID group
		// getters follow in header order, then Assigned CM.
		columnDataList.add(_subPoolDetail.getNo());
		columnDataList.add(_subPoolDetail.getName());
		columnDataList.add(_subPoolDetail.getRaidGroupNo());
		columnDataList.add(_subPoolDetail.getRaidGroupName());
		columnDataList.add(_subPoolDetail.getRaidGroupLevel());
		columnDataList.add(_subPoolDetail.getRaidGroupStatus());
		columnDataList.add(_subPoolDetail.getAssignedCM());
		return columnDataList;
	}

}
