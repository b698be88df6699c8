/*
 * Implements the copy-related access operations by building one request per call, tagged with
 * moduleId(), and passing it to getNIMAccess().send. Read methods cast the object that send
 * returns to the result type. Write methods drop it, so only exceptions from send reach the
 * caller. The requests mix generic copy classes, Orcaj3 classes and one Orcae class. Three
 * operations send nothing and throw UnsupportedCommandException with a command code string: the
 * RFCF path read and write and the initiator group read.
 */
package com.belnonex.storagesystem.micc.orcaj3e.nim.copy;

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

public class Orcaj3eCopyInfoAccess extends AllCopyInfoAccess {

    /** {@inheritDoc} */
    @Override
    public RemotePathInfo readRemotePathInfo() throws NIMException {
        Orcaj3ReadRemotePathInfoRequest req = new Orcaj3ReadRemotePathInfoRequest(moduleId());

        // The cast expects the reply to this request to yield a RemotePathInfo; any other type
        // fails here with ClassCastException.
        return (RemotePathInfo) getNIMAccess().send(req);
    }

    /** {@inheritDoc} */
    @Override
    public void writeRemotePathInfo(RemotePathWriteMode mode, RemotePathInfo info)
            throws NIMException {
        Orcaj3WriteRemotePathInfoRequest req =
                new Orcaj3WriteRemotePathInfoRequest(moduleId(), mode, info);

        // Any reply data is ignored. The mode and info are passed to the request unchanged.
        getNIMAccess().send(req);
    }

    /** {@inheritDoc} */
    @Override
    public OpcSessionList getOpcSessionList() throws NIMException {
        // This call uses the Orcae request class, not an Orcaj3 one.
        OrcaeGetOpcSessionListRequest req = new OrcaeGetOpcSessionListRequest(moduleId());

        return (OpcSessionList) getNIMAccess().send(req);
    }

    /** {@inheritDoc} */
    @Override
    public FRAPathConditionInfo checkFRAPathCondition(String deviceID) throws NIMException {
        // The deviceID string is forwarded unchanged to the generic request.
        CheckFRAPathConditionRequest req = new CheckFRAPathConditionRequest(moduleId(), deviceID);

        return (FRAPathConditionInfo) getNIMAccess().send(req);
    }

    /** {@inheritDoc} */
    @Override
    public void setRECConsistencyBuffer(RECConsistencyBuffer recCnsBuff) throws NIMException {
        SetRECConsistencyBufferRequest req =
                new SetRECConsistencyBufferRequest(moduleId(), recCnsBuff);

        // The reply is not examined; completing the call without an exception is the only result.
        getNIMAccess().send(req);
    }

    /** {@inheritDoc} */
    @SuppressWarnings("unchecked")
    @Override
    public List<RECConsistencyBuffer> readRECConsistencyBufferInformation() throws NIMException {
        ReadRECConsistencyBufferInformationRequest req =
                new ReadRECConsistencyBufferInformationRequest(moduleId());

        // Casting to a generic List is unchecked, so the element type is not verified here and a
        // wrong element type surfaces only when elements are read.
        return (List<RECConsistencyBuffer>) getNIMAccess().send(req);
    }

    /** {@inheritDoc} */
    @Override
    public SnapOPCPGenInformation getSnapOPCPlusGenInfoAll() throws NIMException {
        // Request type 2: all generations
        Orcaj3GetSnapOPCPlusGenerationInformationRequest req =
                new Orcaj3GetSnapOPCPlusGenerationInformationRequest(moduleId(), 2, 0);

        // Generation 0 is passed because type 2 asks for every generation rather than one.
        return (SnapOPCPGenInformation) getNIMAccess().send(req);
    }

    /** {@inheritDoc} */
    @Override
    public SnapOPCPGenInformation getSnapOPCPlusGenInfo(int gen) throws NIMException {
        // Request type 1: a single generation
        Orcaj3GetSnapOPCPlusGenerationInformationRequest req =
                new Orcaj3GetSnapOPCPlusGenerationInformationRequest(moduleId(), 1, gen);

        // The gen argument reaches the request only through this type-1 call.
        return (SnapOPCPGenInformation) getNIMAccess().send(req);
    }

    /** {@inheritDoc} */
    @Override
    public RFCFPathInfo readRFCFPathInfo() throws NIMException {
        // Fails at once without calling getNIMAccess, so nothing is sent for a read of RFCF path
        // info.
        throw new UnsupportedCommandException("0x4102");
    }

    /** {@inheritDoc} */
    @Override
    public void writeRFCFPathInfo(RFCFPathInfo rfcfPathInfo) throws NIMException {
        // Like the read above, this throws before any request is built, and the argument is not
        // used.
        throw new UnsupportedCommandException("0x8103");
    }

    /** {@inheritDoc} */
    @SuppressWarnings("unchecked")
    @Override
    public List<SdpTbl> readSnapDataPoolPolicy() throws NIMException {
        Orcaj3ReadSnapDataPoolPolicyRequest req = new Orcaj3ReadSnapDataPoolPolicyRequest(moduleId());

        // This is an unchecked list cast, as with the consistency buffer read.
        return (List<SdpTbl>) getNIMAccess().send(req);
    }

    /** {@inheritDoc} */
    @Override
    public void writeSnapDataPoolPolicy(List<SdpTbl> sdpTblList) throws NIMException {
        // The caller's list is handed to the request as is, and the reply is ignored.
        Orcaj3WriteSnapDataPoolPolicyRequest req =
                new Orcaj3WriteSnapDataPoolPolicyRequest(moduleId(), sdpTblList);

        getNIMAccess().send(req);
    }

    /** {@inheritDoc} */
    @Override
    public RECMultiplicity getRECMultiplicity(RECMultiplicity inRECMultiplicity)
            throws NIMException {
        // The caller's RECMultiplicity is the request input; the returned object comes from the
        // reply, not from that argument.
        Orcaj3GetRECMultiplicityRequest req =
                new Orcaj3GetRECMultiplicityRequest(moduleId(), inRECMultiplicity);

        return (RECMultiplicity) getNIMAccess().send(req);
    }

    /** {@inheritDoc} */
    @Override
    public InitiatorGroupInfo readInitiatorGroupInformation() throws NIMException {
        // Throws before any request is built, so callers must handle UnsupportedCommandException
        // rather than expect group data.
        throw new UnsupportedCommandException("0x4173");
    }
}
