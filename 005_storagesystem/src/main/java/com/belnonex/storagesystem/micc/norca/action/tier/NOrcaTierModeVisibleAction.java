/*
 * Reads the flexible tier mode from the storage device and returns it in a TierModeLegacy.
 * getTierMode first rejects isTucuxi devices. It then opens an SSH session, checks that the device
 * supports flexible tiering, and reads the mode through getTierMode0. The session is ended in a
 * finally block on every path after it is fetched.
 */
package com.belnonex.storagesystem.micc.norca.action.tier;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.tier.TierModeVisibleAction;
import com.belnonex.storagesystem.micc.data.legacy.TierModeLegacy;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessor;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.tier.FlexibleTierInfoAccessor;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

public class NOrcaTierModeVisibleAction extends NOrcaBaseAction implements TierModeVisibleAction
{
    public NOrcaTierModeVisibleAction()
    {
    }

    public TierModeLegacy getTierMode()
                        throws
                        ETLException
    {
        // Checked before any SSH session is opened, so an isTucuxi device fails with
        // unsupportedType without contacting the device.
        if (getDeviceInfo().isTucuxi())
        {
            throw MsgCode2Exception.unsupportedType("Tier");
        }

        MiccSshAccessor sshAccessor = getMiccSshAccessor();

        try
        {
            sshAccessor.start();
            NOrcaSshAccessor accessor =
                                     NOrcaSshAccessorImpl.newInstance(sshAccessor);

            // The support check must follow start(), because it queries the device over the open
            // session.
            checkFirmVersionForLocalDevice(accessor);

            return getTierMode0(accessor);
        }
        finally
        {
            sshAccessor.end();
        }
    }

    /**
     * The result carries only the tier mode, taken from the ftrMode of the flexible tier mode
     * record; no other DTO field is set.
     */
    private TierModeLegacy getTierMode0(NOrcaSshAccessor accessor)
                              throws
                              ETLException
    {
        TierModeLegacy dto = new TierModeLegacy();

        FlexibleTierInfoAccessor ftiAccessor = accessor.getFlexibleTierInfoAccessor();
        dto.setTierMode(ftiAccessor.getFlexibleTierMode().getFtrMode());

        return dto;
    }

    /**
     * Throws unsupportedFirmVersion with the device address when flexible tiering is not
     * supported; otherwise returns without effect.
     */
    private void checkFirmVersionForLocalDevice(NOrcaSshAccessor accessor)
                                        throws
                                        ETLException
    {
        boolean flag = accessor.getSupportFlag()
                               .isFlexibleTieringSupported();
        if (!flag)
        {
            throw MsgCode2Exception.unsupportedFirmVersion(accessor.getDeviceInfo().getAddress());
        }
    }
}
