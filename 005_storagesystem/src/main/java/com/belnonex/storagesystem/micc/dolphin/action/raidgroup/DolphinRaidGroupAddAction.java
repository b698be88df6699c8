/*
 * Creates a RAID group over an SSH session. It reads the device's support flags, runs every check
 * of DolphinRaigGroupAddValidator against the request, copies the request into an SRaidGroup and
 * passes it with the disk list to the RAID accessor, returning that call's result. A converter
 * chosen from the device model turns the assigned CM into a model-specific value, and the same
 * converter serves both the CM check and the copy. The session is ended in a finally block, so it
 * is closed after validation failures as well as after success.
 */
package com.belnonex.storagesystem.micc.dolphin.action.raidgroup;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.cm.AssignedCMConverter;
import com.belnonex.storagesystem.micc.action.cm.AssignedCMFactory;
import com.belnonex.storagesystem.micc.action.raidgroup.RaidGroupAddAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RaidGroup;
import com.belnonex.storagesystem.micc.data.SupportFlag;
import com.belnonex.storagesystem.micc.dolphin.action.DolphinBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessor;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.raid.RaidInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.raid.data.SRaidGroup;

import java.util.List;

public class DolphinRaidGroupAddAction extends DolphinBaseAction implements
        RaidGroupAddAction {

    /**
     * Validation runs inside the session because the firmware-dependent checks need the support
     * flag read from the device. Any failed check throws ETLException before createRaidGroup is
     * reached.
     */
    @Override
    public PositiveInt add(List<PositiveInt> diskNumberList, RaidGroup condition)
            throws ETLException {
        MiccSshAccessor mSsh = getMiccSshAccessor();
        try {
            mSsh.start();

            NOrcaSshAccessor nOrcaSsh = NOrcaSshAccessorImpl
                    .newInstance(mSsh);

            SupportFlag flag = nOrcaSsh.getSupportFlag();
            AssignedCMConverter assignedCMconverter = getAssignedCMConverter();

            DolphinRaigGroupAddValidator validator = new DolphinRaigGroupAddValidator();
            validator.validateBasicInfo(condition);

            validator.validateDiskInfo(diskNumberList);

            validator.validateAssignedCM(assignedCMconverter, condition.getAssignedCM());

            validator.validateFirmVerionDepend(flag, condition);

            RaidInfoAccessor accessor = nOrcaSsh.getRaidInfoAccessor();
            SRaidGroup sRaidGroup = new SRaidGroup();
            sRaidGroup.setNo(condition.getNo());
            sRaidGroup.setName(condition.getName());
            sRaidGroup.setRaidLevel(condition.getRaidLevel());
            // A null CM is left unset. A non-null CM that the converter maps to null has already
            // been rejected by validateAssignedCM, so the value set here is never a null
            // conversion.
            if (condition.getAssignedCM() != null) {
                sRaidGroup.setAssignedCM(assignedCMconverter.toModelSpecificValue(condition.getAssignedCM()));
            }
            sRaidGroup.setStripeDepth(condition.getStripeDepth());
            sRaidGroup.setFastRebuildConsist(condition.getFastRebuildConsist());

            return accessor.createRaidGroup(sRaidGroup, diskNumberList);
        } finally {
            mSsh.end();
        }
    }

    /**
     * Builds a new converter on each call from the model in the device info.
     */
    private AssignedCMConverter getAssignedCMConverter() {
        DeviceInfo device = getDeviceInfo();
        AssignedCMFactory factory = new AssignedCMFactory(device.getModel());
        return factory.getConverter();
    }
}
