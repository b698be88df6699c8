/*
 * Carries out copy-related device commands for one module by building a NIMBaseRequest bound to
 * moduleId() and sending it through getNIMAccess(). Read methods return whatever send yields, and
 * the request class fixes which response parser is used, while write methods ignore the result.
 * The REC consistency buffer read and write both pick an Orcae request when
 * isRecDiskBufferedConsistencySupported() is true and the shared request otherwise, so reads and
 * writes switch together on the same check. The snap data pool policy and REC multiplicity methods
 * send nothing and always throw UnsupportedCommandException.
 */
package com.belnonex.storagesystem.micc.orcae.nim.copy;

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
import com.belnonex.storagesystem.micc.nim.copy.request.CheckFRAPathConditionRequest;
import com.belnonex.storagesystem.micc.nim.copy.request.ReadInitiatorGroupInformationRequest;
import com.belnonex.storagesystem.micc.nim.copy.request.ReadRECConsistencyBufferInformationRequest;
import com.belnonex.storagesystem.micc.nim.copy.request.ReadRFCFPathInfoRequest;
import com.belnonex.storagesystem.micc.nim.copy.request.SetRECConsistencyBufferRequest;
import com.belnonex.storagesystem.micc.nim.copy.request.WriteRFCFPathInfoRequest;
import com.belnonex.storagesystem.micc.orcae.nim.copy.request.OrcaeGetOpcSessionListRequest;
import com.belnonex.storagesystem.micc.orcae.nim.copy.request.OrcaeReadRECConsistencyBufferInformationRequest;
import com.belnonex.storagesystem.micc.orcae.nim.copy.request.OrcaeReadRemotePathInfoRequest;
import com.belnonex.storagesystem.micc.orcae.nim.copy.request.OrcaeSetRECConsistencyBufferRequest;
import com.belnonex.storagesystem.micc.orcae.nim.copy.request.OrcaeWriteRemotePathInfoRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMException;
import com.belnonex.storagesystem.nim.net.UnsupportedCommandException;

import java.util.List;

public class OrcaeCopyInfoAccess extends AllCopyInfoAccess {

	@Override
	public RemotePathInfo readRemotePathInfo() throws NIMException {
		// The Orcae request type decides both the command code and the response class that send
		// uses to parse the reply.
		NIMBaseRequest request = new OrcaeReadRemotePathInfoRequest(moduleId());
		return getNIMAccess().send(request);
	}

	@Override
	public void writeRemotePathInfo(RemotePathWriteMode mode, RemotePathInfo remotePathInfo) throws NIMException {
		// The write mode and path data go into the request as given, and the result of send is not
		// used.
		NIMBaseRequest request = new OrcaeWriteRemotePathInfoRequest(moduleId(), mode, remotePathInfo);
		getNIMAccess().send(request);
	}

	@Override
	public OpcSessionList getOpcSessionList() throws NIMException {
		// Returns the OpcSessionList built by OrcaeGetOpcSessionListResponse.
		NIMBaseRequest request = new OrcaeGetOpcSessionListRequest(moduleId());
		return getNIMAccess().send(request);
	}

	@Override
	public FRAPathConditionInfo checkFRAPathCondition(String serialNumber) throws NIMException {
		// Uses the shared request class, which takes the serial number along with the module id.
		NIMBaseRequest request = new CheckFRAPathConditionRequest(moduleId(), serialNumber);
		return getNIMAccess().send(request);
	}

    @Override
    public void setRECConsistencyBuffer(RECConsistencyBuffer recConsistencyBuffer) throws NIMException {
        NIMBaseRequest request = null;
        // The same capability check also governs readRECConsistencyBufferInformation, so for a
        // given device, writes and reads use matching request types.
        if (isRecDiskBufferedConsistencySupported()) {
            request = new OrcaeSetRECConsistencyBufferRequest(moduleId(), recConsistencyBuffer);
        } else {
            request = new SetRECConsistencyBufferRequest(moduleId(), recConsistencyBuffer);
        }
		getNIMAccess().send(request);
    }

    @Override
	public List<RECConsistencyBuffer> readRECConsistencyBufferInformation()
			throws NIMException {
        NIMBaseRequest request = null;
        // Without the capability, the shared request and its response are used instead of the
        // Orcae pair.
        if (isRecDiskBufferedConsistencySupported()) {
            request = new OrcaeReadRECConsistencyBufferInformationRequest(moduleId());
        } else {
            request = new ReadRECConsistencyBufferInformationRequest(moduleId());
        }
		return getNIMAccess().send(request);
	}

	@Override
	public RFCFPathInfo readRFCFPathInfo() throws NIMException {
		// RFCF path info and initiator group information use the shared request classes.
		NIMBaseRequest request = new ReadRFCFPathInfoRequest(moduleId());
		return getNIMAccess().send(request);
	}

	@Override
	public void writeRFCFPathInfo(RFCFPathInfo rfcfPathInfo)
			throws NIMException {
		NIMBaseRequest request = new WriteRFCFPathInfoRequest(moduleId(),
				rfcfPathInfo);
		getNIMAccess().send(request);
	}

	@Override
	public List<SdpTbl> readSnapDataPoolPolicy() throws NIMException {
		// Throws before any request is built, so no command reaches the device; the string is
		// passed to the exception as is.
		throw new UnsupportedCommandException("0x410B");
	}

	@Override
	public void writeSnapDataPoolPolicy(List<SdpTbl> sdpTblList) throws NIMException {
		throw new UnsupportedCommandException("0x810C");
	}

	@Override
	public RECMultiplicity getRECMultiplicity(
			RECMultiplicity readRecMultiplicity) throws NIMException {
		// The argument is not used, and the call always throws.
		throw new UnsupportedCommandException("0x010D");
	}

    @Override
    public InitiatorGroupInfo readInitiatorGroupInformation() throws NIMException {
        NIMBaseRequest request = new ReadInitiatorGroupInformationRequest(moduleId());
        return getNIMAccess().send(request);
    }
}
