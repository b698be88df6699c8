/*
 * Builds the subsystem-mode settings view of the connected storage. The device type is checked
 * first. The SubsystemMode is then read through machine info access, and any NIMException is
 * rethrown as an ETLException tagged with this method's name. The overload, domain-copy and
 * inquiry flags are mapped to OnOff values. The SATA read-compare fields are filled only for
 * expert or CE users.
 */
package com.belnonex.storagesystem.micc.action.subsysparam;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.MiccUser;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.constants.Extent;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.SubsysParam;
import com.belnonex.storagesystem.micc.nim.machine.data.SubsystemMode;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.nim.NIMException;

/**
 *
 * このクラスは、BaseClass.getDeviceInfo()を使用して
 * MICC接続先ストレージを識別し、
 * そのストレージに依存するModelやFirmwareの条件などを判定します
 *
 * サブシステムモード設定
 */
public class SubsysParamVisibleActionImpl extends BaseAction implements ISubsysParamVisibleAction {

    @Override
    public SubsysParam visible() throws ETLException {
        MethodName methodName = new MethodName(getClass(), "visible");

        // Runs before the device is queried, so if the type check throws, no machine info call is
        // made.
        new SubsysParamUtilities(getDeviceInfo()).checkSupportedType();

        SubsystemMode subsystemMode = null;
        try {
            subsystemMode = getMachineInfoAccess().getSubsystemMode();
        } catch (NIMException e) {
            throw Nim2Etl.toETLException(methodName, e);
        }

        SubsysParam subsysParam = new SubsysParam();

        subsysParam.setOverLoad(OnOff.valueOf(subsystemMode.isOverLoadOn()));
        // rdCopy is the negation of the reject flag, so a reject flag that is on gives rdCopy off.
        subsysParam.setRdCopy(OnOff.valueOf(!subsystemMode.isRejectDomainCopyOn()));   // NOT
        subsysParam.setInquiry(OnOff.valueOf(subsystemMode.isInquiryOn()));

        MiccUser user = getDeviceInfo().getUser();
        if (user.isExpert() || user.isCe()) {
            int interval = subsystemMode.getReadCompareCounterForSATA();
            subsysParam.setSATAInterval(PositiveInt.valueOf(interval));

            // An interval of 0 yields an invalid extent whatever the extent flags say. Otherwise
            // ALL is tested before HEAD, so both flags on gives ALL, and neither flag on gives
            // unknown.
            if (interval == 0) {
                subsysParam.setSATAExtent(Extent.createInvalid());
            } else {
                if (subsystemMode.isSATAExtAllOn()) {
                    subsysParam.setSATAExtent(Extent.ALL);
                } else if (subsystemMode.isSATAExtHeadOn()) {
                    subsysParam.setSATAExtent(Extent.HEAD);
                } else {
                    subsysParam.setSATAExtent(Extent.createUnknown());
                }
            }
        } else {
            // 情報を流さない
            subsysParam.setSATAInterval(null);
            subsysParam.setSATAExtent(null);
        }
        return subsysParam;
    }
}
