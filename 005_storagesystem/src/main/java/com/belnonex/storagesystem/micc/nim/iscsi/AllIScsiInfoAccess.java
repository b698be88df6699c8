/*
 * Implements the iSCSI access interface by turning each call into a NIM request object and handing
 * it to getNIMAccess().send. Every request is built with moduleId() as its target number, so the
 * instance must have its access info set first, as IScsiInfoAccessFactory does. Reads and name
 * lookups return whatever send decodes through the paired response class. Writes and pings ignore
 * send's result and report failure only through NIMException.
 */
package com.belnonex.storagesystem.micc.nim.iscsi;

import com.belnonex.storagesystem.micc.nim.BaseNIMInfoAccess;
import com.belnonex.storagesystem.micc.nim.iscsi.data.HostISCSIName;
import com.belnonex.storagesystem.micc.nim.iscsi.data.IscsiHostInfo;
import com.belnonex.storagesystem.micc.nim.iscsi.data.Ping;
import com.belnonex.storagesystem.micc.nim.iscsi.request.ReadIscsiHostInfoRequest;
import com.belnonex.storagesystem.micc.nim.iscsi.request.RetrieveHostiSCSINameRequest;
import com.belnonex.storagesystem.micc.nim.iscsi.request.SendPingRequest;
import com.belnonex.storagesystem.micc.nim.iscsi.request.WriteIscsiHostInfoRequest;
import com.belnonex.storagesystem.nim.NIMException;

/**
 * iSCSI情報アクセスインタフェース実装クラスです。
 * 
 * 
 */
public class AllIScsiInfoAccess
		extends BaseNIMInfoAccess
		implements IScsiInfoAccess {

	@Override
	public IscsiHostInfo readIScsiHostInfo() throws NIMException {
		// The request carries nothing but the target number; the host list is decoded by
		// ReadIscsiHostInfoResponse.getData.
		ReadIscsiHostInfoRequest rd = new ReadIscsiHostInfoRequest(this.moduleId());
		return getNIMAccess().send(rd);
	}

	@Override
	public void writeIScsiHostInfo(IscsiHostInfo iscsiHostInfo)
			throws NIMException {
		WriteIscsiHostInfoRequest wr = new WriteIscsiHostInfoRequest(this.moduleId(), iscsiHostInfo);
		getNIMAccess().send(wr);
	}

	@Override
	public void sendPing(Ping ping) throws NIMException {
		SendPingRequest sp = new SendPingRequest(this.moduleId(), ping);
		getNIMAccess().send(sp);
	}

	@Override
	public HostISCSIName retrieveHostIScsiName(HostISCSIName hostISCSIName)
			throws NIMException {
		RetrieveHostiSCSINameRequest req = new RetrieveHostiSCSINameRequest(this.moduleId(), hostISCSIName);
		return getNIMAccess().send(req);
	}
}
