package com.belnonex.storagesystem.micc.action.hostwwn;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.WWNHost;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

/**
 * 
 * <br>[機  能] : WWNオブジェクトのホスト番号の重複チェックのためのタスクを提供します。
 * <br>[解  説] : 
 * <br>[備  考] :
 *
 */
class WwnHostNoDuplicationCheck implements ParameterUtilities.DuplicationCheck<WWNHost, PositiveInt> {
    
    /**
     * 
     * <br>[機  能] : 対象のWWNオブジェクトのホスト番号を取得する。
     * <br>[解  説] : 
     * <br>[備  考] :
     *
     * @param one WWNオブジェクト 
     * @return 対象となるホスト番号オブジェクト 
     */
    public PositiveInt getTarget(WWNHost one) {
        // Duplicates are judged by host number alone, so two entries with different WWNs but the
        // same number collide.
        return one.getHostNo();
    }

    /**
     * 
     * <br>[機  能] : 重複チェック対象なオブジェクトであるかを判定する。
     * <br>[解  説] : null以外であれば対象とする
     * <br>[備  考] :
     *
     * @param one オブジェクト 
     * @return 重複チェック対象であるか否か
     */
    public boolean isTarget(WWNHost one) {
        // Null entries and entries without a host number are not check targets. getTarget
        // dereferences its argument without a null test.
        return ((one != null) && (one.getHostNo() != null));
    }

}
