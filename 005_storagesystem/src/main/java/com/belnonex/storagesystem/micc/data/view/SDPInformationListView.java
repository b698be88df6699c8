/*
 * Turns one snap data pool record into a fourteen-column row for a list of pools, starting with
 * the pool ID. getColumnNameList builds the headers in a fresh ArrayList on each call, and
 * getColumnDataList reads the wrapped record in exactly the same order, so the two lists stay
 * aligned by index.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.SDPInformationLegacy;

import java.util.ArrayList;
import java.util.List;

public class SDPInformationListView implements Viewable {
	/**
	 * Null after the no-argument constructor; only getColumnDataList reads it.
	 */
	private SDPInformationLegacy _sdpInfo;
	
	public SDPInformationListView() {
		
	}
	
	public SDPInformationListView(SDPInformationLegacy sdpInfo) {
		this._sdpInfo = sdpInfo;
	}

	@Override
	public String getTitle() {
		return "Snap Data Pool Information";
	}

	@Override
	public List<String> getColumnNameList() {
        List<String> columnNameList = new ArrayList<String>();
        columnNameList.add("SDP ID");
        columnNameList.add("Total Capacity");
        columnNameList.add("Available Capacity");
        // Headers fall into three groups: the overall figures up to SDPE, then five unencrypted
        // figures, then five encrypted figures in the same order.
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
        // Position 0 matches "SDP ID". Inserting a value anywhere shifts every later pairing; for
        // example, a new entry at index 3 would push SDPE's value under "Unencrypted Total
        // Capacity".
        dataList.add(_sdpInfo.getSdpId());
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
