/*
 * Lists the tier migrations the storage device reports and turns each into a
 * ProgressOfTierMigrationLegacy. visibleMigration opens an SSH session and wraps it in an
 * NOrcaSshAccessor. It then checks that the device supports flexible tiering and passes the
 * accessor to visibleMigration0, which copies each migration record field by field. The session is
 * ended in a finally block, whether the read returns or throws. Unlike the other tier actions in
 * this package, no isTucuxi device-type check is made before the session opens.
 */
package com.belnonex.storagesystem.micc.norca.action.tier;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.tier.TierMigrationVisibleAction;
import com.belnonex.storagesystem.micc.data.legacy.ProgressOfTierMigrationLegacy;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessor;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFtrpeMigration;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.ArrayList;
import java.util.List;

public class NOrcaTierMigrationVisibleAction extends NOrcaBaseAction implements TierMigrationVisibleAction
{
    public NOrcaTierMigrationVisibleAction()
    {
    }

    /**
     * The order start, wrap, check, read matters: both the support check and the migration query
     * run over the session that start() opened.
     */
    public List<ProgressOfTierMigrationLegacy> visibleMigration()
                                                         throws ETLException
    {
        // Fetched outside the try so the finally block can reach it; end() runs even if start()
        // itself throws.
        MiccSshAccessor sshAccessor = getMiccSshAccessor();

        try
        {
            sshAccessor.start();
            NOrcaSshAccessor accessor =
                                     NOrcaSshAccessorImpl.newInstance(sshAccessor);

            // Runs before any migration query, so an unsupported device fails with
            // unsupportedFirmVersion rather than with an error from the query.
            checkFirmVersionForLocalDevice(accessor);

            return visibleMigration0(accessor);
        }
        finally
        {
            sshAccessor.end();
        }
    }

    /**
     * One DTO per migration record, in the order the accessor returns them; an empty record list
     * gives an empty result, not null.
     */
    private List<ProgressOfTierMigrationLegacy> visibleMigration0(NOrcaSshAccessor accessor)
                                throws
                                ETLException
    {
        List<ProgressOfTierMigrationLegacy> result = new ArrayList<ProgressOfTierMigrationLegacy>();

        List<TFtrpeMigration> migList = accessor.getFlexibleTierInfoAccessor()
                                                .getFtrpeMigration();

        for (TFtrpeMigration obj : migList)
        {
            ProgressOfTierMigrationLegacy dto = new ProgressOfTierMigrationLegacy();
            dto.setFtrpeId(obj.getFtrpeId());
            // Sub pool fields take the destination values, while RAID group, RLU LBA and volume
            // fields take the source values.
            dto.setSubPoolNo(obj.getDstSubPoolNo());
            dto.setSubPoolName(obj.getDstSubPoolName());
            dto.setMigrationStatus(obj.getMigrationStatus());
            dto.setErrorCode(obj.getErrorCode());
            dto.setProgress(obj.getMigrationProgress());
            dto.setRaidGroupNo(obj.getSrcRaidGroupNo());
            dto.setRaidGroupName(obj.getSrcRaidGroupName());
            dto.setRluLba(obj.getSrcRluLba());
            dto.setVolumeNo(obj.getSrcVolumeNo());
            dto.setVolumeName(obj.getSrcVolumeName());

            result.add(dto);
        }

        return result;
    }

    /**
     * Returns normally when the support flag reports flexible tiering; otherwise it throws an
     * ETLException built from the device address.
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
