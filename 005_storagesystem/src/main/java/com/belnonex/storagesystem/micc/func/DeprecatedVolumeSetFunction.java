package com.belnonex.storagesystem.micc.func;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.DeletionMode;
import com.belnonex.storagesystem.micc.constants.Encryption;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.Size;

import java.util.List;

/**
 * Volume migration and SDPV (New RLU) operations. Before calling setMigrationForRAID, use
 * checkSetMigrationForAPI to find out whether the automatic SDV (Spared RLU) creation can be used.
 * When it returns false, the SDV has to be set to the volume by hand before migrating. The second
 * setMigrationForRAID overload adds an Encryption argument. setMigrationForPool instead turns the
 * given SDV into an SDPV in a pool, so the copy ends in Thin Provisioning format. deleteMigration
 * cancels pairs given only their destination volumes. SDVs left behind are not removed and must be
 * deleted separately. checkSDPVDeletable takes the same volume list and DeletionMode as deleteSDPV
 * and returns the volumes deletable under that mode, so call it with the same arguments before
 * deleting. addSDPV, deleteSDPV and checkSDPVDeletable share one rule on list length, stated in
 * each method's comment. Every call reports failure through ETLException.
 */
public interface DeprecatedVolumeSetFunction extends Function {

    /**
     * Creates a SDV (Spared RLU) that has the same RLU numbers and volume size as the specified SDP (RAID group)
     * to which the copy destination volume belongs.
     * It registers the specified SDV (Spared RLU) as a copy destination volume.
     * After that, if the specified copy source volume belongs to a RAID group that can be registered,
     * it creates a SDV (Spared RLU) for the RAID group.
     * Also, if the copy destination volume belongs to a RAID group that can be registered,
     * it creates a SDV (Spared RLU) for the RAID group.
     * Availability can be checked with {@link #checkSetMigrationForAPI(PositiveInt, PositiveInt, PositiveInt, Size)}.
     * When non-available, set a SDV (Spared RLU) to volume manually.
     * @param srcvol source volume
     * @param destvol destination volume
     * @throws ETLException Internal error occurred.
     */
    void setMigrationForRAID(PositiveInt srcvol, PositiveInt destvol) throws ETLException;

    /**
     * Creates a SDV (Spared RLU) that has the same RLU numbers and volume size as the specified SDP (RAID group)
     * to which the copy destination volume belongs.
     * It registers the specified SDV (Spared RLU) as a copy destination volume.
     * After that, if the specified copy source volume belongs to a RAID group that can be registered,
     * it creates a SDV (Spared RLU) for the RAID group.
     * Also, if the copy destination volume belongs to a RAID group that can be registered,
     * it creates a SDV (Spared RLU) for the RAID group.
     * Availability can be checked with {@link #checkSetMigrationForAPI(PositiveInt, PositiveInt, PositiveInt, Size)}.
     * When non-available, set a SDV (Spared RLU) to volume manually.
     * @param srcvol source volume
     * @param destvol destination volume
     * @param enc encryption
     * @throws ETLException Internal error occurred.
     */
    public void setMigrationForRAID(PositiveInt srcvol, PositiveInt destvol, Encryption enc) throws ETLException;

    /**
     * Set the specified SDV (Spared RLU) as an SDPV (New RLU) and register it as a copy destination volume.
     * An SDPV (New RLU) is created in the specified pool, so that the data copy occurs in Thin Provisioning format
     * after completing the copy.
     * @param srcvol source volume
     * @param destvol destination volume
     * @throws ETLException Internal error occurred.
     */
    void setMigrationForPool(PositiveInt srcvol, PositiveInt destvol) throws ETLException;

    /**
     * Check data migration source and destination constituent elements.
     * @param srcvol source volume
     * @param destvol destination volume
     * @param destpool destination pool
     * @param destvolsize destination volume size
     * @return check result.
     * @throws ETLException Internal error occurred.
     */
    boolean checkSetMigrationForAPI(PositiveInt srcvol, PositiveInt destvol, PositiveInt destpool,
            Size destvolsize) throws ETLException;

    /**
     * Cancel data migration pairs.
     * Copy volume pairs and SDV(Spared RLUs) deleted when the data migration pairs are cancelled are not cancelled.
     * Since no SDV(Spared RLUs) are cancelled, delete them manually.
     * @param destvol destination volume
     * @throws ETLException Internal error occurred.
     */
    void deleteMigration(List<PositiveInt> destvol) throws ETLException;

    /**
     * Create SDPV (New RLU).
     * Multiple SDPV (New RLU) can be specified when the number of elements is set to "1".
     * When the number of elements is set to "2 or more", only one SDPV (New RLU) can be specified.
     * @param pool Pool ID.
     * @param size List of SDPV (New RLU) size.
     * @param label List of SDPV (New RLU) label.
     * @param enc encryption.
     * @return List of volume ID.
     * @throws ETLException Internal error occurred.
     */
    List<PositiveInt> addSDPV(PositiveInt pool, List<Size> size, List<String> label, Encryption enc) throws ETLException;

    /**
     * Delete SDPV (New RLU).
     * Multiple SDPV (New RLU) can be specified when the number of elements is set to "1".
     * When the number of elements is set to "2 or more", only one SDPV (New RLU) can be specified.
     * @param volume List of volume ID.
     * @param mode SDPV(New RLU) delete mode.
     * @throws ETLException Internal error occurred.
     */
    void deleteSDPV(List<PositiveInt> volume, DeletionMode mode) throws ETLException;

    /**
     * check SDPV (New RLU).
     * Multiple SDPV (New RLU) can be specified when the number of elements is set to "1".
     * When the number of elements is set to "2 or more", only one SDPV (New RLU) can be specified.
     * @param volume List of volume ID.
     * @param mode SDPV(New RLU) delete mode.
     * @return Deletable list. (returns only volumes that are not specified by delete mode.)
     * @throws ETLException Internal error occurred.
     */
    List<PositiveInt> checkSDPVDeletable(List<PositiveInt> volume, DeletionMode mode) throws ETLException;
}
