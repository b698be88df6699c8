/*
 * Lists the progress of flexible tier migrations. After rejecting Tucuxi devices, it starts an SSH
 * session, reads the FTRPE migration records through the flexible tier accessor and turns each
 * record into a legacy progress entry. The session is ended in a finally block, so it closes
 * whether the read succeeds or throws. An empty record list gives an empty result list.
 */
package com.belnonex.storagesystem.micc.dolphin.action.tier;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.tier.TierMigrationVisibleAction;
import com.belnonex.storagesystem.micc.data.legacy.ProgressOfTierMigrationLegacy;
import com.belnonex.storagesystem.micc.dolphin.action.DolphinBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessor;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.tier.FlexibleTierInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFtrpeMigration;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.ArrayList;
import java.util.List;

public class DolphinTierMigrationVisibleAction extends DolphinBaseAction implements TierMigrationVisibleAction {

    @Override
    public List<ProgressOfTierMigrationLegacy> visibleMigration() throws ETLException {
        if (getDeviceInfo().isTucuxi()) {
            throw MsgCode2Exception.unsupportedType("Tier");
        }
        MiccSshAccessor mSsh = getMiccSshAccessor();
        try {
            mSsh.start();
            NOrcaSshAccessor nOrcaSsh = NOrcaSshAccessorImpl
                    .newInstance(mSsh);

            // Returning from inside the try block still runs end before the list reaches the
            // caller.
            return visibleMigration0(nOrcaSsh);
        } finally {
            mSsh.end();
        }
    }

    /**
     * Takes the sub pool from each migration's destination and the volume number, name and offset
     * from its source, keeping the record order.
     */
    private List<ProgressOfTierMigrationLegacy> visibleMigration0(NOrcaSshAccessor nOrcaSsh) throws ETLException {
        List<ProgressOfTierMigrationLegacy> migrationInfo = new ArrayList<ProgressOfTierMigrationLegacy>();
        FlexibleTierInfoAccessor fTierInfo = nOrcaSsh.getFlexibleTierInfoAccessor();
        List<TFtrpeMigration> tFtrpeMigrationList = fTierInfo.getFtrpeMigration();

        for (TFtrpeMigration tFtrpeMigration : tFtrpeMigrationList) {
            ProgressOfTierMigrationLegacy progressOfTierMigration = new ProgressOfTierMigrationLegacy();
            progressOfTierMigration.setSubPoolNo(tFtrpeMigration.getDstSubPoolNo());
            progressOfTierMigration.setSubPoolName(tFtrpeMigration.getDstSubPoolName());
            progressOfTierMigration.setMigrationStatus(tFtrpeMigration.getMigrationStatus());
            progressOfTierMigration.setErrorCode(tFtrpeMigration.getErrorCode());
            progressOfTierMigration.setProgress(tFtrpeMigration.getMigrationProgress());
            progressOfTierMigration.setVolumeNo(tFtrpeMigration.getSrcVolumeNo());
            progressOfTierMigration.setVolumeName(tFtrpeMigration.getSrcVolumeName());
            progressOfTierMigration.setVolumeOffset(tFtrpeMigration.getSrcVolumeOffset());
            // Every entry is marked as supporting the volume offset, because each one receives the
            // source offset copied just above.
            progressOfTierMigration.setVolumeOffsetSupported(true);
            migrationInfo.add(progressOfTierMigration);
        }
        return migrationInfo;
    }
}
