/*
 * Lists the flexible tier pools on the storage device as TierPoolLegacy rows. getTierPool rejects
 * isTucuxi devices, opens an SSH session, and checks flexible tiering support. It then calls
 * getTierPool0, which converts each pool's status, capacities and thresholds. Two fields are
 * conditional: the usage percentage is set only for pools with non-zero total capacity, and the
 * caution level only when the attention level is non-zero. The session is ended in a finally
 * block.
 */
package com.belnonex.storagesystem.micc.norca.action.tier;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.tier.TierPoolVisibleAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.legacy.TierPoolLegacy;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessor;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessorImpl;
import com.belnonex.storagesystem.micc.norca.action.NOrcaTPPConverter;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFlexibleTierPool;
import com.belnonex.storagesystem.micc.util.ETLUtilities;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class NOrcaTierPoolVisibleAction extends NOrcaBaseAction implements TierPoolVisibleAction
{
    public NOrcaTierPoolVisibleAction()
    {
    }

    public List<TierPoolLegacy> getTierPool()
                              throws
                              ETLException
    {
        // Rejected before a session is opened, so no SSH traffic happens for an isTucuxi device.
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

            return getTierPool0(accessor);
        }
        finally
        {
            sshAccessor.end();
        }
    }

    /**
     * Produces one DTO per pool, keeping the order of the pool list; one converter instance serves
     * every pool.
     */
    private List<TierPoolLegacy> getTierPool0(NOrcaSshAccessor accessor)
                               throws
                               ETLException
    {
        List<TierPoolLegacy> result = new ArrayList<TierPoolLegacy>();

        List<TFlexibleTierPool> poolList = accessor.getFlexibleTierInfoAccessor()
                                                   .getFlexibleTierPools();
        NOrcaTPPConverter converter = new NOrcaTPPConverter();

        for (TFlexibleTierPool obj : poolList)
        {
            TierPoolLegacy dto = new TierPoolLegacy();
            dto.setPoolNo(obj.getPoolNo());
            dto.setPoolName(obj.getPoolName());
            // The raw pool status is translated by NOrcaTPPConverter rather than copied.
            dto.setStatus(converter.getTPPStatus(obj.getPoolStatus()));
            // Capacities arrive as LBA counts and are converted with convLBA2MB; the percentage
            // below uses the unconverted LBA values.
            dto.setCapacity(ETLUtilities.convLBA2MB(obj.getTotalCapacity()));
            dto.setUsedCapacity(ETLUtilities.convLBA2MB(obj.getUsedCapacity()));
            dto.setAlarmStatus(obj.getAlarmStatus());

            // Skips the percentage for a pool whose total capacity is zero, so no used-over-total
            // ratio is formed with a zero divisor and the current field stays at its default. With
            // used 250 and total 1000, the ratio is 25 percent, narrowed with intValue() and
            // wrapped in a PositiveInt.
            if (!obj.getTotalCapacity()
                    .equals(BigInteger.ZERO))
            {
                dto.setCurrent(PositiveInt.valueOf(
                    ETLUtilities.convPercentage(obj.getUsedCapacity(),
                                                    obj.getTotalCapacity()).intValue()));
            }

            dto.setWarning(obj.getWarningLevel());

            // A zero attention level leaves caution unset instead of storing zero.
            if (!obj.getAttentionLevel()
                    .isZero())
            {
                dto.setCaution(obj.getAttentionLevel());
            }

            dto.setEncrypt(obj.getEncryption());

            result.add(dto);
        }

        return result;
    }


    /**
     * Throws unsupportedFirmVersion with the device address when flexible tiering is unsupported.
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
