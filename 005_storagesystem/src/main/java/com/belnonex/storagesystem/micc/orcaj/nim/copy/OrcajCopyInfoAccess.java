/*
 * Marks a set of copy-related commands as unavailable on this device type. Every method shown
 * overrides one from AllCopyInfoAccess and throws UnsupportedCommandException with a fixed hex
 * string, so no request is sent and no argument is read. Methods not overridden here keep the
 * behaviour of AllCopyInfoAccess. A caller that may reach this device type must handle the
 * exception rather than expect a result or null.
 */
package com.belnonex.storagesystem.micc.orcaj.nim.copy;

import com.belnonex.storagesystem.micc.nim.copy.AllCopyInfoAccess;
import com.belnonex.storagesystem.micc.nim.copy.data.FRAPathConditionInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.InitiatorGroupInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.RECConsistencyBuffer;
import com.belnonex.storagesystem.micc.nim.copy.data.RECMultiplicity;
import com.belnonex.storagesystem.micc.nim.copy.data.RFCFPathInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.RemotePathInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.RemotePathWriteMode;
import com.belnonex.storagesystem.micc.nim.copy.data.RemoteTuneupTime;
import com.belnonex.storagesystem.micc.nim.copy.data.SdpTbl;
import com.belnonex.storagesystem.nim.NIMException;
import com.belnonex.storagesystem.nim.net.UnsupportedCommandException;

import java.util.List;

/**
 * ORCAJのストレージデータコピー情報に対するアクセス処理クラス.
 */
public class OrcajCopyInfoAccess extends AllCopyInfoAccess {

    //===== QSDKにあってORCAJに無いコマンドを定義 =====
    @Override
    public RemoteTuneupTime getRemoteTuneupTime(String arrayGroupId)
            throws NIMException {
        // arrayGroupId is ignored, so the same exception follows for any id, including null.
        throw new UnsupportedCommandException("0x002B");
    }

    @Override
    public RemotePathInfo readRemotePathInfo() throws NIMException {
        throw new UnsupportedCommandException("0x4068");
    }

    /**
     * Neither writeMode nor info is touched, so a write attempt changes nothing before it fails.
     */
    @Override
    public void writeRemotePathInfo(RemotePathWriteMode writeMode,
            RemotePathInfo info) throws NIMException {
        throw new UnsupportedCommandException("0x8069");
    }

    @Override
    public FRAPathConditionInfo checkFRAPathCondition(String arrayGroupId)
            throws NIMException {
        throw new UnsupportedCommandException("0x4097");
    }

    @Override
    public void setRECConsistencyBuffer(RECConsistencyBuffer buffer)
            throws NIMException {
        throw new UnsupportedCommandException("0x00F0");
    }

    @Override
    public List<RECConsistencyBuffer> readRECConsistencyBufferInformation()
            throws NIMException {
        // No empty list stands in for missing data here: the caller always gets the exception.
        throw new UnsupportedCommandException("0x40F1");
    }

    @Override
    public RFCFPathInfo readRFCFPathInfo() throws NIMException {
        throw new UnsupportedCommandException("0x4102");
    }

    @Override
    public void writeRFCFPathInfo(RFCFPathInfo pathInfo) throws NIMException {
        throw new UnsupportedCommandException("0x8103");
    }

    @Override
    public List<SdpTbl> readSnapDataPoolPolicy() throws NIMException {
        throw new UnsupportedCommandException("0x410B");
    }

    @Override
    public void writeSnapDataPoolPolicy(List<SdpTbl> sdpTbl)
            throws NIMException {
        throw new UnsupportedCommandException("0x810C");
    }

    @Override
    public RECMultiplicity getRECMultiplicity(RECMultiplicity multiplicity)
            throws NIMException {
        // The multiplicity argument is not echoed back, because the method never returns normally.
        throw new UnsupportedCommandException("0x010D");
    }

    @Override
    public InitiatorGroupInfo readInitiatorGroupInformation()
            throws NIMException {
        // As with every override in this class, the hex string passed to the exception is the only
        // thing that differs between these methods.
        throw new UnsupportedCommandException("0x4173");
    }
}
