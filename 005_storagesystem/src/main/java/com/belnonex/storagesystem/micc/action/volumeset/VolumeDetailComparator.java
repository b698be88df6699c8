/*
 * Orders VolumeDetail entries by ascending OLU number and places entries whose OLU number is null
 * after all others. Two null OLU numbers compare as equal.
 */
package com.belnonex.storagesystem.micc.action.volumeset;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.VolumeDetail;

import java.util.Comparator;

/**
 * ボリュームリスト比較クラス。
 * OluNo に基づき比較する。null は後ろに並ぶ。
 */

public class VolumeDetailComparator implements Comparator<VolumeDetail> {

    @Override
    public int compare(VolumeDetail o1, VolumeDetail o2) {
        PositiveInt oluno1 = o1.getOluNo();
        PositiveInt oluno2 = o2.getOluNo();

        if(oluno1 == null){
            if(oluno2 == null){
                return 0;
            }
            // For example, comparing a null OLU number with 5 returns 1, so the entry without a
            // number sorts after the one numbered 5.
            return 1;
        }
        if(oluno2 == null){
            return -1;
        }
        
        return oluno1.compareTo(oluno2);
    }

}
