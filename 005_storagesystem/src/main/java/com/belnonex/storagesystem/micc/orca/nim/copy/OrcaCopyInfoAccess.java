/*
 * Each supported call builds one request for moduleId() and hands it to getNIMAccess().send();
 * read methods return the value send gives back, and write methods ignore it. The class declares
 * no fields, so calls may come in any order, and the unsupported operations fail before any
 * request is built.
 */
package com.belnonex.storagesystem.micc.orca.nim.copy;

import com.belnonex.storagesystem.micc.nim.copy.AllCopyInfoAccess;
import com.belnonex.storagesystem.micc.nim.copy.data.FRAPathConditionInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.InitiatorGroupInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.RECConsistencyBuffer;
import com.belnonex.storagesystem.micc.nim.copy.data.RECMultiplicity;
import com.belnonex.storagesystem.micc.nim.copy.data.RFCFPathInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.RemotePathInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.RemotePathWriteMode;
import com.belnonex.storagesystem.micc.nim.copy.data.SdpTbl;
import com.belnonex.storagesystem.micc.nim.copy.request.CheckFRAPathConditionRequest;
import com.belnonex.storagesystem.micc.nim.copy.request.ReadInitiatorGroupInformationRequest;
import com.belnonex.storagesystem.micc.nim.copy.request.ReadRECConsistencyBufferInformationRequest;
import com.belnonex.storagesystem.micc.nim.copy.request.ReadRFCFPathInfoRequest;
import com.belnonex.storagesystem.micc.nim.copy.request.SetRECConsistencyBufferRequest;
import com.belnonex.storagesystem.micc.nim.copy.request.WriteRFCFPathInfoRequest;
import com.belnonex.storagesystem.micc.orca.nim.copy.request.OrcaReadRemotePathInfoRequest;
import com.belnonex.storagesystem.micc.orca.nim.copy.request.OrcaWriteRemotePathInfoRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMException;
import com.belnonex.storagesystem.nim.net.UnsupportedCommandException;

import java.util.List;

/**
 * ORCAのストレージデータコピー情報に対するアクセス処理クラス.
 * The remote path uses the ORCA layouts; REC consistency buffer, RFCF path, FRA path check and
 * initiator group use the common requests. Snap data pool policy and REC multiplicity are not
 * supported.
 */
public class OrcaCopyInfoAccess extends AllCopyInfoAccess {

	@Override
	public RemotePathInfo readRemotePathInfo() throws NIMException {
		// The value send returns is handed back as the method's RemotePathInfo, with no conversion
		// in this method.
		NIMBaseRequest request = new OrcaReadRemotePathInfoRequest(moduleId());
		return getNIMAccess().send(request);
	}

	@Override
	public void writeRemotePathInfo(RemotePathWriteMode mode, RemotePathInfo remotePathInfo) throws NIMException {
		// Both the write mode and the path data go into the ORCA write request; nothing is read
		// back to confirm the write.
		NIMBaseRequest request = new OrcaWriteRemotePathInfoRequest(moduleId(), mode, remotePathInfo);
		getNIMAccess().send(request);
	}

	@Override
	public FRAPathConditionInfo checkFRAPathCondition(String serialNumber) throws NIMException {
		// The serial number is passed on as given, with no check in this method.
		NIMBaseRequest request = new CheckFRAPathConditionRequest(moduleId(), serialNumber);
		return getNIMAccess().send(request);
	}

	@Override
	public void setRECConsistencyBuffer(RECConsistencyBuffer recConsistencyBuffer) throws NIMException {
		// Writes one buffer entry; readRECConsistencyBufferInformation reads back the whole list.
		NIMBaseRequest request = new SetRECConsistencyBufferRequest(moduleId(), recConsistencyBuffer);
		getNIMAccess().send(request);
	}

	@Override
	public List<RECConsistencyBuffer> readRECConsistencyBufferInformation() throws NIMException {
		NIMBaseRequest request = new ReadRECConsistencyBufferInformationRequest(moduleId());
		return getNIMAccess().send(request);
	}

	@Override
	public RFCFPathInfo readRFCFPathInfo() throws NIMException {
		NIMBaseRequest request = new ReadRFCFPathInfoRequest(moduleId());
		return getNIMAccess().send(request);
	}

	@Override
	public void writeRFCFPathInfo(RFCFPathInfo rfcfPathInfo) throws NIMException {
		NIMBaseRequest request = new WriteRFCFPathInfoRequest(moduleId(), rfcfPathInfo);
		getNIMAccess().send(request);
	}

	@Override
	public List<SdpTbl> readSnapDataPoolPolicy() throws NIMException {
		// Throws at once with the command code string, so no request is sent and getNIMAccess() is
		// not called.
		throw new UnsupportedCommandException("0x410B");
	}

	@Override
	public void writeSnapDataPoolPolicy(List<SdpTbl> sdpTblList) throws NIMException {
		throw new UnsupportedCommandException("0x810C");
	}

	@Override
	public RECMultiplicity getRECMultiplicity(RECMultiplicity readRecMultiplicity) throws NIMException {
		// The given RECMultiplicity is ignored, and the call fails in the same way as the snap
		// data pool methods.
		throw new UnsupportedCommandException("0x010D");
	}

	@Override
	public InitiatorGroupInfo readInitiatorGroupInformation() throws NIMException {
		// Uses the common initiator-group request, as the buffer and RFCF methods use common
		// requests.
		NIMBaseRequest request = new ReadInitiatorGroupInformationRequest(moduleId());
		return getNIMAccess().send(request);
	}
}
