/*
 * Shows a single snap data pool as a thirteen-column row. It matches SDPInformationListView column
 * for column, except that the leading pool ID is absent. Headers are built fresh on each call, and
 * values are read from the wrapped record in the same order, which keeps the two lists aligned by
 * index.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.SDPInformationLegacy;

import java.util.ArrayList;
import java.util.List;

public class SDPInformationView implements Viewable {
	/**
	 * The no-argument constructor leaves this null, and getColumnDataList reads it without a
	 * guard.
	 */
	private SDPInformationLegacy _sdpInfo;
	
	public SDPInformationView() {
		
	}
	
	public SDPInformationView(SDPInformationLegacy sdpInfo) {
		this._sdpInfo = sdpInfo;
	}

	@Override
	public String getTitle() {
		return "Snap Data Pool Information";
	}

	@Override
	public List<String> getColumnNameList() {
        List<String> columnNameList = new ArrayList<String>();
        // Index 0 is the total capacity here. In the list view it is index 1, behind the pool ID,
        // so code that reads columns by position must allow for this offset.
        columnNameList.add("Total Capacity");
        columnNameList.add("Available Capacity");
        columnNameList.add("SDPE");
        columnNameList.add("Unencrypted Total Capacity");
        columnNameList.add("Unencrypted Used Capacity");
        columnNameList.add("Unencrypted Used Percentage");
        columnNameList.add("Unencrypted Host Capacity");
        columnNameList.add("Unencrypted Copy Capacity");
        columnNameList.add("Encrypted Total Capacity");
        columnNameList.add("Encrypted Used Capacity");
        columnNameList.add("Encrypted Used Percentage");
        columnNameList.add("Encrypted Host Capacity");
        columnNameList.add("Encrypted Copy Capacity");
        return columnNameList;
    }

	@Override
	public List<String> getColumnDataList() {
		List<String> dataList = new ArrayList<String>();
        // Each value lands at the same index as its header; for example, getSDPE at index 2 sits
        // under "SDPE".
        dataList.add(_sdpInfo.getTotalCapacity());
        dataList.add(_sdpInfo.getAvailableCapacity());
        dataList.add(_sdpInfo.getSDPE());
        dataList.add(_sdpInfo.getUnencryptedTotalCapacity());
        dataList.add(_sdpInfo.getUnencryptedUsedCapacity());
        dataList.add(_sdpInfo.getUnencryptedUsedPercentage());
        dataList.add(_sdpInfo.getUnencryptedHostCapacity());
        dataList.add(_sdpInfo.getUnencryptedCopyCapacity());
        dataList.add(_sdpInfo.getEncryptedTotalCapacity());
        dataList.add(_sdpInfo.getEncryptedUsedCapacity());
        dataList.add(_sdpInfo.getEncryptedUsedPercentage());
        dataList.add(_sdpInfo.getEncryptedHostCapacity());
        dataList.add(_sdpInfo.getEncryptedCopyCapacity());
            
        return dataList;
	}
}
