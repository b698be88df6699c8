/*
 * Builds one REC link description: a link number, path type, line speed, compression ratio, source
 * and destination storage numbers, and a list of source-to-destination port pairs. addLink records
 * pairs as they come, and buildRECLinkInfo creates a new RECLinkInfo and fresh detail entries from
 * them.
 */
package com.belnonex.storagesystem.micc.data.builder;

import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.RECPathType;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RECLinkInfo;
import com.belnonex.storagesystem.micc.data.RECLinkInfoDetail;

import java.util.ArrayList;
import java.util.List;

public class RECLinkInfoBuilder {
	private PositiveInt _linkNo;
	private RECPathType _pathType;
	private PositiveInt _lineSpeed;
	private PositiveInt _compressionRatio;
	private PositiveInt _srcStorageNo;
	private PositiveInt _destStorageNo;
	/**
	 * Port pairs in addLink call order; this list is not handed to the result, only its port IDs
	 * are copied.
	 */
	private List<RECLinkInfoDetail> _linkInfoList = new ArrayList<RECLinkInfoDetail>();


	public void setLinkNo(PositiveInt linkNo) {
		_linkNo = linkNo;
	}
	public void setLineSpeed(PositiveInt lineSpeed) {
		_lineSpeed = lineSpeed;
	}
	public void setCompressionRatio(PositiveInt compressionRatio) {
		_compressionRatio = compressionRatio;
	}
	/**
	 * Stores both storage numbers together, so source and destination are always set as a pair.
	 */
	public void setLinkStorage(PositiveInt srcStorageNo, PositiveInt destStorageNo) {
		_srcStorageNo = srcStorageNo;
		_destStorageNo = destStorageNo;
	}
	/**
	 * The detail takes the link number current at this call, but only its port IDs are used at
	 * build time.
	 */
	public void addLink(PortID srcPortId, PortID destPortId) {
		RECLinkInfoDetail detail = new RECLinkInfoDetail(_linkNo);
		detail.setSrcPortId(srcPortId);	
		detail.setDestPortId(destPortId);	
		_linkInfoList.add(detail);
	}

	public RECLinkInfo buildRECLinkInfo() {
		RECLinkInfo info = new RECLinkInfo(_linkNo);

		info.setPathType(_pathType);
		info.setLineSpeed(_lineSpeed);
		info.setCompressionRatio(_compressionRatio);
		info.setLinkStorage(_srcStorageNo,_destStorageNo);
		// Each pair is rebuilt with the link number current at build time, so calling setLinkNo
		// after addLink still gives every detail the same number as the RECLinkInfo.
		for (RECLinkInfoDetail rliDetail : _linkInfoList) {
			RECLinkInfoDetail detail = new RECLinkInfoDetail(_linkNo);
			detail.setSrcPortId(rliDetail.getSrcPortId());	
			detail.setDestPortId(rliDetail.getDestPortId());	
			// Details go in through the list returned by getLinkInfoList, in the order they were
			// added.
			info.getLinkInfoList().add(detail);
		}
		return info;
	}

}
