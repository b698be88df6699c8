/*
 * Reads the snap data pool policy table from the device and maps its first entry into a single
 * SDPPolicy that holds the information, warning and error thresholds. Only Orcaj3 devices are
 * supported, and the returned list holds exactly one policy when the call succeeds.
 */
package com.belnonex.storagesystem.micc.action.sdp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.SDPPolicy;
import com.belnonex.storagesystem.micc.nim.copy.CopyInfoAccess;
import com.belnonex.storagesystem.micc.nim.copy.CopyInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.copy.data.SdpTbl;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.nim.NIMException;

import java.util.ArrayList;
import java.util.List;

public class SDPVisiblePolicyActionImpl extends BaseAction implements SDPVisiblePolicyAction {
    @Override
    public List<SDPPolicy> getList() throws ETLException {
        MethodName methodName = new MethodName(getClass(), "getList");
        DeviceInfo deviceInfo = getDeviceInfo();
        // Unsupported devices are rejected before a copy info accessor is created, so no device
        // read happens for them.
        if (!deviceInfo.isOrcaj3()) {
            throw MsgCode2Exception.unsupportedType("SDP");
        }
        List<SDPPolicy> result = new ArrayList<SDPPolicy>();
        CopyInfoAccess copyAccessor = new CopyInfoAccessFactory().create(deviceInfo);
        try {
            // Only the first table entry is used, so the result list never holds more than one
            // policy.
            SdpTbl sdpTbl = copyAccessor.readSnapDataPoolPolicy().get(0);
            SDPPolicy policy = new SDPPolicy();
            // The policy is added to the list before its fields are set, but the list is only
            // returned after all three thresholds are filled.
            result.add(policy);
            // thresholdの設定
            policy.setInformationThreshold(PositiveInt.valueOf(sdpTbl.getLevelInfo0().getPercent()));
            // The level 0, 1 and 2 entries of the table supply the information, warning and error
            // thresholds in that order, each as a percent.
            policy.setWarningThreshold(PositiveInt.valueOf(sdpTbl.getLevelInfo1().getPercent()));
            policy.setErrorThreshold(PositiveInt.valueOf(sdpTbl.getLevelInfo2().getPercent()));
        } catch (NIMException e) {
            // Failures from the policy read become ETLException tagged with getList.
            throw Nim2Etl.toETLException(methodName, e);
        }
        return result;
    }
}
