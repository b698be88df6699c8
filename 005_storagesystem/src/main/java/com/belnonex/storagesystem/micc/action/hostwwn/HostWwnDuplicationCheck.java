package com.belnonex.storagesystem.micc.action.hostwwn;

import com.belnonex.storagesystem.micc.data.WWNHost;
import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

/**
 * 
 * <br>[機  能] : WWNオブジェクトの重複チェックのためのタスクを提供します。
 * <br>[解  説] : 
 * <br>[備  考] :
 *
 */
class HostWwnDuplicationCheck implements ParameterUtilities.DuplicationCheck<WWNHost, Wwn> {
    
    /**
     * 
     * <br>[機  能] : 対象のWWNオブジェクトを取得する
     * <br>[解  説] : 
     * <br>[備  考] :
     *
     * @param one WWNオブジェクト 
     * @return 対象となるWWNオブジェクト
     */
    public Wwn getTarget(WWNHost one) {
        // Duplicates are judged by WWN value alone. Host number and alias play no part.
        return one.getWWN();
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
        // Null entries and entries without a WWN are not check targets. getTarget dereferences its
        // argument, so it must not be given such an entry.
        return ((one != null) && (one.getWWN() != null));
    }

}
