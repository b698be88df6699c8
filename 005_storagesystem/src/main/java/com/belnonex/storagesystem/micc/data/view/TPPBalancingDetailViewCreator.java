/*
 * Turns one balancing detail record into its views: a single volume information view, plus one
 * table view and one CSV view for each RAID group the record lists. Each CSV view pairs the shared
 * detail with one group, so the volume columns repeat on every CSV row.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.legacy.BalancingDetailLegacy;

import java.util.ArrayList;
import java.util.List;

public class TPPBalancingDetailViewCreator {

    private BalancingDetailLegacy _tppBalancingDetail;

    public TPPBalancingDetailViewCreator(BalancingDetailLegacy tppBalancingDetail) {
        _tppBalancingDetail = tppBalancingDetail;
    }

    /**
     * Unlike the list methods, this has no null guard, so a null detail is passed through to the
     * view.
     */
    public TPPBalancingVolumeInfomationView getTPPBalancingVolumeInfomationView(){
        return new TPPBalancingVolumeInfomationView(_tppBalancingDetail);
    }
    public List<TPPBalancingVolumeTableView> getTPPBalancingVolumeTableView(){
        List<TPPBalancingVolumeTableView> list = new ArrayList<TPPBalancingVolumeTableView>();
        // A null detail yields an empty list rather than an exception; otherwise, for example,
        // three RAID groups yield three views.
        if (_tppBalancingDetail != null) {
            for (BalancingDetailLegacy.RaidGroupOfTPVLegacy tpp : _tppBalancingDetail.getRaidGroup()){
                list.add(new TPPBalancingVolumeTableView(tpp));
            }
        }
        return list;
    }
    public List<TPPBalancingVolumeCSVView> getTPPBalancingVolumeCSVView(){
        List<TPPBalancingVolumeCSVView> list = new ArrayList<TPPBalancingVolumeCSVView>();
        if (_tppBalancingDetail != null) {
            for (BalancingDetailLegacy.RaidGroupOfTPVLegacy tpp : _tppBalancingDetail.getRaidGroup()){
                list.add(new TPPBalancingVolumeCSVView(_tppBalancingDetail, tpp));
            }
        }
        return list;
    }
}
