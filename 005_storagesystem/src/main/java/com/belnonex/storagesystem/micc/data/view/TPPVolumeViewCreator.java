/*
 * Builds views from one pool-with-volumes object: an information view of the pool and, per volume,
 * either a table row or an export row. Both list methods walk getVolumeList in order and share the
 * same null guard.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.legacy.TPPVolumeLegacy;
import com.belnonex.storagesystem.micc.data.legacy.TPPVolumeLegacy.VolumeOfTPPLegacy;

import java.util.ArrayList;
import java.util.List;

public class TPPVolumeViewCreator {
    private TPPVolumeLegacy _tppVolume;

    public TPPVolumeViewCreator(TPPVolumeLegacy tppVolume) {
        this._tppVolume = tppVolume;
    }

    public TPPVolumeInfomationView getTPPVolumeInfomationView() {
        // Not guarded like the list methods, so a null pool is handed straight to the view.
        return new TPPVolumeInfomationView(_tppVolume);
    }

    public List<TPPVolumeTableView> getTPPVolumeTableView() {
        List<TPPVolumeTableView> tppVolumeTableViewList = new ArrayList<TPPVolumeTableView>();
        // A null pool yields an empty list instead of an exception.
        if (_tppVolume != null) {
            List<VolumeOfTPPLegacy> volumeOfTPPList = _tppVolume.getVolumeList();
            // Rows follow getVolumeList order, and an empty volume list gives an empty result.
            for (VolumeOfTPPLegacy volumeOfTPP : volumeOfTPPList) {
                tppVolumeTableViewList.add(new TPPVolumeTableView(volumeOfTPP));
            }
        }
        return tppVolumeTableViewList;
    }

    public List<TPPVolumeCSVView> getTPPVolumeCSVView() {
        List<TPPVolumeCSVView> tppVolumeCSVViewList = new ArrayList<TPPVolumeCSVView>();
        if (_tppVolume != null) {
            List<VolumeOfTPPLegacy> volumeOfTPPList = _tppVolume.getVolumeList();
            for (VolumeOfTPPLegacy volumeOfTPP : volumeOfTPPList) {
                // Every export row shares this pool instance, so all of them repeat its twelve
                // pool columns.
                tppVolumeCSVViewList.add(new TPPVolumeCSVView(_tppVolume, volumeOfTPP));
            }
        }
        return tppVolumeCSVViewList;
    }
}
