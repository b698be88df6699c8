package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.SDPPolicyLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Threshold policy row for one snap data pool: pool ID, then the information, warning and error
 * thresholds, matched by position to the column names.
 */
public class SDPPolicyView implements Viewable {
	private SDPPolicyLegacy _sdpPolicy;
	
	public SDPPolicyView() {
		
	}
	
	public SDPPolicyView(SDPPolicyLegacy sdpPolicy) {
		this._sdpPolicy = sdpPolicy;
	}

	@Override
	public String getTitle() {
		return "SDP Policy Information";
	}

	@Override
	public List<String> getColumnNameList() {
        return Arrays.asList("SDP ID", "Information Threshold", "Warning Threshold", "Error Threshold");
	}

	@Override
	public List<String> getColumnDataList() {
		List<String> dataList = new ArrayList<String>();
		// The policy must come from the second constructor.
		dataList.add(_sdpPolicy.getSDPID());
		dataList.add(_sdpPolicy.getInformationThreshold());
		dataList.add(_sdpPolicy.getWarningThreshold());
		dataList.add(_sdpPolicy.getErrorThreshold());
		return dataList;
	}
}
