/*
 * Supplies default implementations of the two number-list methods for subclasses. Each one calls
 * the subclass's full pool or sub pool query once and collects every entry's number in list order.
 * Any ETLException from that query passes through unchanged, and an empty query result gives an
 * empty list.
 */
package com.belnonex.storagesystem.micc.ssh.tier;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFlexibleTierPool;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFlexibleTierSubPool;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractFlexibleTierInfoAccessor 
implements FlexibleTierInfoAccessor {

    /**
     * Flexible Tier Pool番号のリスト一覧を返します。
     * このメソッドは、既定ではgetFlexibleTierPools()の結果を元に生成します。
     * @return 取得したPool番号のリスト。
     * @throws ETLException
     */
    public List<PositiveInt> getFlexibleTierPoolNoList() throws ETLException {
        List<PositiveInt> list = new ArrayList<PositiveInt>();
        // Each call runs the underlying query again, so the numbers reflect that query's current
        // result rather than a cached list; a subclass whose getFlexibleTierPools throws makes
        // this method throw too.
        for (TFlexibleTierPool pool : getFlexibleTierPools()) {
            list.add(pool.getPoolNo());
        }
        return list;
    }
    
    /**
     * Flexible Tier Sub Pool番号のリスト一覧を返します。
     * このメソッドは、既定ではgetFlexibleTierSubPools()の結果を元に生成します。
     * @return 取得したSub Pool番号のリスト。
     * @throws ETLException
     */
    public List<PositiveInt> getFlexibleTierSubPoolNoList() throws ETLException {
        List<PositiveInt> list = new ArrayList<PositiveInt>();
        for (TFlexibleTierSubPool pool : getFlexibleTierSubPools()) {
            list.add(pool.getSubPoolNo());
        }
        return list;
    }

}
