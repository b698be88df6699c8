/*
 * Lists every flexible tier sub pool on the storage device as TierSubPoolLegacy rows.
 * getTierSubPool rejects isTucuxi devices, opens an SSH session and checks flexible tiering
 * support. It then calls getTierSubPool0. That method reads the sub pool list, fetches details for
 * all listed sub pool numbers in one batch, and joins the two by sub pool number. The detail
 * supplies the nearline value used for the disk kind. The session is ended in a finally block.
 */
package com.belnonex.storagesystem.micc.norca.action.tier;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.tier.TierSubPoolVisibleAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.legacy.TierSubPoolLegacy;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessor;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessorImpl;
import com.belnonex.storagesystem.micc.norca.action.NOrcaTPPConverter;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.tier.FlexibleTierInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFlexibleTierSubPool;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFlexibleTierSubPoolDetail;
import com.belnonex.storagesystem.micc.util.ETLUtilities;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NOrcaTierSubPoolVisibleAction extends NOrcaBaseAction implements TierSubPoolVisibleAction
{
    public NOrcaTierSubPoolVisibleAction()
    {
    }

    public List<TierSubPoolLegacy> getTierSubPool()
                                 throws
                                 ETLException
    {
        // Rejected before any session opens, so an isTucuxi device causes no SSH traffic.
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

            return getTierSubPool0(accessor);
        }
        finally
        {
            sshAccessor.end();
        }
    }

    /**
     * Two queries: the sub pool list, then a batched detail query for all of its numbers; rows
     * follow the order of the list query, not the detail query.
     */
    private List<TierSubPoolLegacy> getTierSubPool0(NOrcaSshAccessor accessor)
                                  throws
                                  ETLException
    {
        List<TierSubPoolLegacy> result = new ArrayList<TierSubPoolLegacy>();

        FlexibleTierInfoAccessor ftiAccessor =
            accessor.getFlexibleTierInfoAccessor();
        List<TFlexibleTierSubPool> subPoolList =
            ftiAccessor.getFlexibleTierSubPools();

        // An empty sub pool list returns an empty result and skips the detail query.
        if (subPoolList.isEmpty())
        {
            return result;
        }

        List<PositiveInt> subPoolNoList = new ArrayList<PositiveInt>();

        for (TFlexibleTierSubPool obj : subPoolList)
        {
            subPoolNoList.add(obj.getSubPoolNo());
        }

        List<TFlexibleTierSubPoolDetail> detailList =
            ftiAccessor.getFlexibleTierSubPools(subPoolNoList);
        // Maps each sub pool number to its detail; a duplicate number in the detail list keeps the
        // last entry.
        Map<PositiveInt, TFlexibleTierSubPoolDetail> map = new HashMap<PositiveInt, TFlexibleTierSubPoolDetail>();

        for (TFlexibleTierSubPoolDetail obj : detailList)
        {
            map.put(obj.getFlexibleTierSubPool().getSubPoolNo(), obj);
        }

        NOrcaTPPConverter converter = new NOrcaTPPConverter();

        // Iterates the original list, so every listed sub pool yields exactly one row.
        for (TFlexibleTierSubPool obj : subPoolList)
        {
            TierSubPoolLegacy dto = new TierSubPoolLegacy();
            dto.setSubPoolNo(obj.getSubPoolNo());
            dto.setSubPoolName(obj.getSubPoolName());
            dto.setPoolNo(obj.getPoolNo());
            dto.setPoolName(obj.getPoolName());

            // Assumes the detail query returned every listed sub pool number; a missing entry is
            // null here and getNearline() then throws.
            TFlexibleTierSubPoolDetail subPoolDetail = map.get(obj.getSubPoolNo());
            int type = subPoolDetail.getNearline();
            dto.setDiskKind(obj.getDiskType(), type);

            dto.setRaidGroupLevel(obj.getRaidLevel());

            // The raw sub pool status is translated by NOrcaTPPConverter; capacities below are
            // converted from LBA counts with convLBA2MB.
            dto.setSubPoolStatus(converter.getTPPStatus(obj.getSubPoolStatus()));

            dto.setCapacity(ETLUtilities.convLBA2MB(obj.getTotalCapacity()));
            dto.setUsedCapacity(ETLUtilities.convLBA2MB(obj.getUsedCapacity()));

            result.add(dto);
        }

        return result;
    }

    /**
     * Throws unsupportedFirmVersion with the device address when flexible tiering is unsupported;
     * otherwise does nothing.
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
