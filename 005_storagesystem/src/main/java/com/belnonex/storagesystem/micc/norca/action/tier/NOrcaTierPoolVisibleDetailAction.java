/*
 * Returns one TierPoolDetailLegacy row per sub pool of the requested flexible tier pools.
 * getTierPoolDetail rejects isTucuxi devices and opens an SSH session. It checks flexible tiering
 * support, then validates the pool number list. getTierPoolDetail0 makes two device queries: pool
 * details for the requested pools, then details for all their sub pools in one batch. The two
 * results are joined by sub pool number through a map to obtain each sub pool's nearline value.
 * Rows are grouped by pool and, within a pool, sorted by ascending sub pool number. The session is
 * ended in a finally block.
 */
package com.belnonex.storagesystem.micc.norca.action.tier;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.tier.TierPoolVisibleDetailAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.legacy.TierPoolDetailLegacy;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessor;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessorImpl;
import com.belnonex.storagesystem.micc.norca.action.NOrcaTPPConverter;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.tier.FlexibleTierInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFlexibleTierPoolDetail;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFlexibleTierPoolDetailInfo;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFlexibleTierSubPool;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFlexibleTierSubPoolDetail;
import com.belnonex.storagesystem.micc.util.ETLUtilities;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NOrcaTierPoolVisibleDetailAction extends NOrcaBaseAction implements TierPoolVisibleDetailAction
{
    /**
     * Parameter name passed to each validation call for the pool number list.
     */
    private static final String PARAM_POOL = "pool";

    public NOrcaTierPoolVisibleDetailAction()
    {
    }

    /**
     * The order of checks means an isTucuxi device is rejected before a session opens, and a
     * firmware error is reported before any problem with poolNoList.
     */
    public List<TierPoolDetailLegacy> getTierPoolDetail(List<PositiveInt> poolNoList)
                                          throws
                                          ETLException
    {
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

            checkFirmVersionForLocalDevice(accessor);
            // Runs after the session is open, so an invalid list still opens and ends a session
            // before throwing.
            checkParameters(poolNoList);

            return getTierPoolDetail0(accessor, poolNoList);
        }
        finally
        {
            sshAccessor.end();
        }
    }

    /**
     * First pass collects sub pool numbers; the second pass builds rows, looking up each sub
     * pool's detail by number.
     */
    private List<TierPoolDetailLegacy> getTierPoolDetail0(NOrcaSshAccessor accessor,
                                            List<PositiveInt> poolNoList)
                                     throws
                                     ETLException
    {
        List<TierPoolDetailLegacy> result =
            new ArrayList<TierPoolDetailLegacy>();

        FlexibleTierInfoAccessor ftiAccessor =
            accessor.getFlexibleTierInfoAccessor();
        TFlexibleTierPoolDetailInfo ftrInfo =
            ftiAccessor.getFlexibleTierPools(poolNoList);

        // Gathers sub pool numbers across every requested pool so their details can be fetched in
        // one call.
        List<PositiveInt> subPoolNoList = new ArrayList<PositiveInt>();

        for (TFlexibleTierPoolDetail poolDetail : ftrInfo.getFlexibleTierPoolDetailList())
        {
            List<TFlexibleTierSubPool> subPools = poolDetail.getFlexibleTierSubPoolList();

            for (TFlexibleTierSubPool subPool : subPools)
            {
                subPoolNoList.add(subPool.getSubPoolNo());
            }
        }

        // With no sub pools in any requested pool, the method returns an empty list and skips the
        // second query.
        if (subPoolNoList.isEmpty())
        {
            return result;
        }

        List<TFlexibleTierSubPoolDetail> subPoolList =
            ftiAccessor.getFlexibleTierSubPools(subPoolNoList);
        // Keyed by sub pool number; if the detail list held the same number twice, the later entry
        // would replace the earlier one.
        Map<PositiveInt, TFlexibleTierSubPoolDetail> map = new HashMap<PositiveInt, TFlexibleTierSubPoolDetail>();

        for (TFlexibleTierSubPoolDetail obj : subPoolList)
        {
            map.put(obj.getFlexibleTierSubPool().getSubPoolNo(), obj);
        }

        NOrcaTPPConverter converter = new NOrcaTPPConverter();
        // The same available logical capacity value is copied onto every row, whatever pool the
        // row belongs to.
        BigInteger bi = ftrInfo.getAvailableLogicalCapacity();

        for (TFlexibleTierPoolDetail obj : ftrInfo.getFlexibleTierPoolDetailList())
        {
            PositiveInt poolNo = obj.getFlexibleTierPool().getPoolNo();
            String poolName = obj.getFlexibleTierPool().getPoolName();

            List<TFlexibleTierSubPool> subPools = obj.getFlexibleTierSubPoolList();

            // Sorts the list the pool detail returns, in place, so that pool's rows come out in
            // ascending sub pool number; pools keep the order of the pool detail list.
            Collections.sort(subPools, new TFlexibleTierSubPoolComparator());

            for (TFlexibleTierSubPool subPool : subPools)
            {
                TierPoolDetailLegacy dto = new TierPoolDetailLegacy();
                dto.setPoolNo(poolNo);
                dto.setPoolName(poolName);
                dto.setAvailableLogicalCapacity(bi);
                dto.setSubPoolNo(subPool.getSubPoolNo());
                dto.setSubPoolName(subPool.getSubPoolName());

                // Relies on the detail query having returned an entry for every collected sub pool
                // number; a missing one gives null here and the next line throws.
                TFlexibleTierSubPoolDetail subPoolDetail = map.get(subPool.getSubPoolNo());
                int type = subPoolDetail.getNearline();
                // Disk kind is derived from the sub pool's disk type together with the nearline
                // value from the detail query.
                dto.setDiskKind(subPool.getDiskType(), type);

                dto.setRaidGroupLevel(subPool.getRaidLevel());

                dto.setSubPoolStatus(converter.getTPPStatus(subPool.getSubPoolStatus()));

                dto.setCapacity(ETLUtilities.convLBA2MB(subPool.getTotalCapacity()));
                dto.setUsedCapacity(ETLUtilities.convLBA2MB(subPool.getUsedCapacity()));

                result.add(dto);
            }
        }

        return result;
    }

    /**
     * The list must be present, contain no null elements and hold no duplicate pool numbers; the
     * checks run in that order, and the first one that fails throws.
     */
    private void checkParameters(List<PositiveInt> poolNoList)
                          throws
                          ETLException
    {
        ParameterUtilities util = ParameterUtilities.getInstance();

        util.checkRequiredParam(PARAM_POOL, poolNoList);
        util.checkNoNullElements(PARAM_POOL, poolNoList);
        util.checkDuplication(PARAM_POOL, poolNoList);
    }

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

    /**
     * Orders sub pools by ascending sub pool number using PositiveInt's compareTo.
     */
    private static class TFlexibleTierSubPoolComparator
                                               implements
                                               Comparator<TFlexibleTierSubPool>
    {
        public int compare(TFlexibleTierSubPool o1, TFlexibleTierSubPool o2)
        {
            return o1.getSubPoolNo().compareTo(o2.getSubPoolNo());
        }
    }
}
