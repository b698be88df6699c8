/*
 * Maps each copy operation of AllCopyInfoAccess onto a NIM request for this model family. Each
 * sending method builds a request from moduleId() and its own arguments, passes it to
 * getNIMAccess().send, and returns what send yields. The request classes choose the command code
 * and the response parser. No state is kept between calls, so the methods can be called in any
 * order. Three operations throw UnsupportedCommandException instead of sending anything.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.copy;

import com.belnonex.storagesystem.micc.nim.copy.AllCopyInfoAccess;
import com.belnonex.storagesystem.micc.nim.copy.data.FRAPathConditionInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.InitiatorGroupInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.OpcSessionList;
import com.belnonex.storagesystem.micc.nim.copy.data.RECConsistencyBuffer;
import com.belnonex.storagesystem.micc.nim.copy.data.RECMultiplicity;
import com.belnonex.storagesystem.micc.nim.copy.data.RFCFPathInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.RemotePathInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.RemotePathWriteMode;
import com.belnonex.storagesystem.micc.nim.copy.data.SdpTbl;
import com.belnonex.storagesystem.micc.nim.copy.data.SnapOPCPGenInformation;
import com.belnonex.storagesystem.micc.nim.copy.request.CheckFRAPathConditionRequest;
import com.belnonex.storagesystem.micc.nim.copy.request.ReadRECConsistencyBufferInformationRequest;
import com.belnonex.storagesystem.micc.nim.copy.request.SetRECConsistencyBufferRequest;
import com.belnonex.storagesystem.micc.orcae.nim.copy.request.OrcaeGetOpcSessionListRequest;
import com.belnonex.storagesystem.micc.orcaj3.nim.copy.request.Orcaj3GetRECMultiplicityRequest;
import com.belnonex.storagesystem.micc.orcaj3.nim.copy.request.Orcaj3GetSnapOPCPlusGenerationInformationRequest;
import com.belnonex.storagesystem.micc.orcaj3.nim.copy.request.Orcaj3ReadRemotePathInfoRequest;
import com.belnonex.storagesystem.micc.orcaj3.nim.copy.request.Orcaj3ReadSnapDataPoolPolicyRequest;
import com.belnonex.storagesystem.micc.orcaj3.nim.copy.request.Orcaj3WriteRemotePathInfoRequest;
import com.belnonex.storagesystem.micc.orcaj3.nim.copy.request.Orcaj3WriteSnapDataPoolPolicyRequest;
import com.belnonex.storagesystem.nim.NIMException;
import com.belnonex.storagesystem.nim.net.UnsupportedCommandException;

import java.util.List;

public class Orcaj3CopyInfoAccess extends AllCopyInfoAccess {
	@Override
	public RemotePathInfo readRemotePathInfo() throws NIMException{
		// The request carries only the module id. Orcaj3ReadRemotePathInfoResponse decodes the
		// reply, including its fixed-size padded RA path, remote path table and REC map table
		// areas.
		Orcaj3ReadRemotePathInfoRequest request = new Orcaj3ReadRemotePathInfoRequest(moduleId());
		return getNIMAccess().send(request);
	}
	
	@Override
	public void writeRemotePathInfo(RemotePathWriteMode operation, RemotePathInfo remotePathInfo) throws NIMException {
		// The write mode and the path info go to the request unchanged. The result of send is not
		// used, so a failure reaches the caller only as NIMException.
		Orcaj3WriteRemotePathInfoRequest request = new Orcaj3WriteRemotePathInfoRequest(moduleId(), operation, remotePathInfo);
		getNIMAccess().send(request);
	}
	
	@Override
	public OpcSessionList getOpcSessionList() throws NIMException {
		// Uses the request class from the orcae package rather than an Orcaj3 one, so the command
		// encoding is whatever that class defines.
		OrcaeGetOpcSessionListRequest request = new OrcaeGetOpcSessionListRequest(moduleId());
		return getNIMAccess().send(request);
	}
	
	@Override
	public FRAPathConditionInfo checkFRAPathCondition(String targetBoxId) throws NIMException {
		CheckFRAPathConditionRequest request = new CheckFRAPathConditionRequest(moduleId(), targetBoxId);
		return getNIMAccess().send(request);
	}

	@Override
	public void setRECConsistencyBuffer(RECConsistencyBuffer recConsistencyBuffer) throws NIMException {
		SetRECConsistencyBufferRequest request = new SetRECConsistencyBufferRequest(moduleId(), recConsistencyBuffer);
		getNIMAccess().send(request);
	}

	@Override
	public List<RECConsistencyBuffer> readRECConsistencyBufferInformation() throws NIMException {
		ReadRECConsistencyBufferInformationRequest request = new ReadRECConsistencyBufferInformationRequest(moduleId());
		return getNIMAccess().send(request);
	}

	@Override
	public SnapOPCPGenInformation getSnapOPCPlusGenInfoAll() throws NIMException {
		// With MODE_ALL the request always writes 0 in the Session ID field, so the 0 passed here
		// never reaches the device.
		Orcaj3GetSnapOPCPlusGenerationInformationRequest request = new Orcaj3GetSnapOPCPlusGenerationInformationRequest(moduleId(),
				Orcaj3GetSnapOPCPlusGenerationInformationRequest.MODE_ALL, 0);
		return getNIMAccess().send(request);
	}

	@Override
	public SnapOPCPGenInformation getSnapOPCPlusGenInfo(int sessionId) throws NIMException {
		// Same command as getSnapOPCPlusGenInfoAll, but MODE_SPECIFIC makes the request put
		// sessionId into the Session ID field.
		Orcaj3GetSnapOPCPlusGenerationInformationRequest request = new Orcaj3GetSnapOPCPlusGenerationInformationRequest(moduleId(),
				Orcaj3GetSnapOPCPlusGenerationInformationRequest.MODE_SPECIFIC, sessionId);
		return getNIMAccess().send(request);
	}

	@Override
	public RFCFPathInfo readRFCFPathInfo() throws NIMException {
		// Throws before any request is built, so this call never contacts the device on this
		// model.
		throw new UnsupportedCommandException("0x4102");
	}

	@Override
	public void writeRFCFPathInfo(RFCFPathInfo rfcfPathInfo) throws NIMException {
		throw new UnsupportedCommandException("0x8103");
	}

	@Override
	public List<SdpTbl> readSnapDataPoolPolicy() throws NIMException {
		// The response always yields 64 SdpTbl entries, one per fixed slot of the reply.
		Orcaj3ReadSnapDataPoolPolicyRequest request = new Orcaj3ReadSnapDataPoolPolicyRequest(moduleId());
		return getNIMAccess().send(request);
	}

	@Override
	public void writeSnapDataPoolPolicy(List<SdpTbl> sdpTblList) throws NIMException {
		Orcaj3WriteSnapDataPoolPolicyRequest request = new Orcaj3WriteSnapDataPoolPolicyRequest(moduleId(), sdpTblList);
		getNIMAccess().send(request);
	}

	@Override
	public RECMultiplicity getRECMultiplicity(RECMultiplicity recMultiplicity) throws NIMException {
		// recMultiplicity is both input and template. The request encodes its link speed, delay
		// time, copy ratio and connect type. The response returns a new RECMultiplicity built from
		// it, with the multiplicity filled in from the reply.
		Orcaj3GetRECMultiplicityRequest request = new Orcaj3GetRECMultiplicityRequest(moduleId(), recMultiplicity);
		return getNIMAccess().send(request);
	}

	/**
	 * InitiatorGroup情報の読み込み
	 * @return InitiatorGroupInfo
	 * @throws NIMException
	 */
	@Override
	public InitiatorGroupInfo readInitiatorGroupInformation() throws NIMException {
		// Refused like the RFCF path commands: although the Javadoc describes a read, no request
		// is sent.
		throw new UnsupportedCommandException("0x4173");
	}

}
