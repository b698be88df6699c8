/*
 * Builds a snap data pool summary for the current device as an SDPInformation with capacities in
 * GB. It first runs the firmware and advanced copy license checks, then reads the pool block
 * counts through the disk info accessor. Encrypted capacities are filled and counted into the
 * total only when an encryption license is registered. The free capacity comes from
 * getFreeCapacity, which for Orcaj3 devices subtracts the used blocks from a per-model maximum
 * pool size instead of reading the pool's own free value. Device access failures (NIMException)
 * are turned into ETLException.
 */
package com.belnonex.storagesystem.micc.action.sdp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.AdvancedCopyInformation;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.action.EncryptionInformation;
import com.belnonex.storagesystem.micc.action.LuInformationHandler;
import com.belnonex.storagesystem.micc.action.volumeset.VolumeSetUtilities;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.data.SDPInformation;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccess;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.disk.data.SnapOPCPoolInformation;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.nim.NIMException;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class SDPVisibleAction extends BaseAction implements ISDPVisibleAction
{


    @Override
    public List<SDPInformation> visibleAll() throws ETLException
    {
        // The list always holds exactly one entry, the single pool summary from visible().
        List<SDPInformation> list = new ArrayList<SDPInformation>();
        list.add(visible());
        return list;
    }

    @Override
    public SDPInformation visible() throws ETLException
    {
        MethodName methodName = new MethodName(getClass(), "visible");
        DeviceInfo deviceInfo = getDeviceInfo();
        // Both checks run before any pool read, so the pool query is only reached once they
        // return.
        new LuInformationHandler(deviceInfo).checkSDPSupportedFirmwareVersion();
        AdvancedCopyInformation advancedCopyInfo = new AdvancedCopyInformation(deviceInfo);
        advancedCopyInfo.checkAdvancedCopyLicenseRegistered();
        SnapOPCPoolInformation snapOPCPoolInfo;
        try
        {
            DiskInfoAccess access = new DiskInfoAccessFactory().create(deviceInfo);
            snapOPCPoolInfo = access.getSnapOPCPoolInformation();
        }
        catch (NIMException e)
        {
            // The method name is passed along so the converted ETLException identifies visible()
            // as its origin.
            throw Nim2Etl.toETLException(methodName, e);
        }
        BigInteger unencryptedTotalBlockCount = snapOPCPoolInfo.getDecryptTotalBlockCount();
        BigInteger encryptedTotalBlockCount = snapOPCPoolInfo.getEncryptTotalBlockCount();
        // The total starts as the unencrypted block count and grows only under an encryption
        // license: with 100 unencrypted and 50 encrypted blocks it becomes 150 when licensed and
        // stays 100 otherwise.
        BigInteger totalBlockCount = unencryptedTotalBlockCount;
        EncryptionInformation encryptionInfo = new EncryptionInformation(deviceInfo);
        SDPInformation sdpInformation = new SDPInformation();
        if (encryptionInfo.isEncryptionLicenseRegistered())
        {
            totalBlockCount = totalBlockCount.add(encryptedTotalBlockCount);
            // Without the encryption license, the three encrypted capacity fields are never set on
            // the result.
            sdpInformation.setEncryptedTotalCapacity(VolumeSetUtilities.convLBA2GB(encryptedTotalBlockCount));
            sdpInformation.setEncryptedHostCapacity(VolumeSetUtilities.convLBA2GB(snapOPCPoolInfo
                    .getEncryptAllocHostBlockCount()));
            sdpInformation.setEncryptedCopyCapacity(VolumeSetUtilities.convLBA2GB(snapOPCPoolInfo
                    .getEncryptAllocCopyBlockCount()));
        }
        sdpInformation.setTotalCapacity(VolumeSetUtilities.convLBA2GB(totalBlockCount));
        // Free capacity is not derived from totalBlockCount, so it does not depend on the
        // encryption license check above.
        sdpInformation.setAvailableCapacity(getFreeCapacity(snapOPCPoolInfo));
        sdpInformation.setSDPE(advancedCopyInfo.getSDPE());
        sdpInformation.setUnencryptedTotalCapacity(VolumeSetUtilities.convLBA2GB(unencryptedTotalBlockCount));
        sdpInformation.setUnencryptedHostCapacity(VolumeSetUtilities.convLBA2GB(snapOPCPoolInfo
                .getDecryptAllocHostBlockCount()));
        sdpInformation.setUnencryptedCopyCapacity(VolumeSetUtilities.convLBA2GB(snapOPCPoolInfo
                .getDecryptAllocCopyBlockCount()));
        return sdpInformation;
    }

    /**
     * For Orcaj3 devices the free capacity is the model's maximum pool size minus all used blocks,
     * converted to GB and narrowed with intValue. Any other device returns the pool's reported
     * free capacity unchanged.
     */
    private int getFreeCapacity(SnapOPCPoolInformation snapOPCPoolInfo)
    {
        DeviceInfo deviceInfo = getDeviceInfo();
        if (deviceInfo.isOrcaj3())
        {
            Model model = deviceInfo.getModel();
            BigInteger maxSDPSize = null;
            // The three DX60 variants are limited to 32768 GB, and every other Orcaj3 model to
            // 65536 GB, both converted to blocks so the subtraction is done in LBA units.
            switch (model)
            {
                case DX60_SAS:
                case DX60_FC:
                case DX60_ISCSI:
                    maxSDPSize = VolumeSetUtilities.convGB2LBA(32768);
                    break;
                default:
                    maxSDPSize = VolumeSetUtilities.convGB2LBA(65536);
                    break;
            }
            // Used size adds the encrypted and unencrypted totals whether or not an encryption
            // license is registered, unlike totalCapacity in visible().
            BigInteger usedSize =
                    snapOPCPoolInfo.getDecryptTotalBlockCount().add(snapOPCPoolInfo.getEncryptTotalBlockCount());
            return VolumeSetUtilities.convLBA2GB(maxSDPSize.subtract(usedSize)).intValue();
        }
        else
        {
           return snapOPCPoolInfo.getFreePoolCapacity();
        }
    }

}
