/*
 * Lists every snap data pool volume on the device, in LUN order, as SnapDataPoolVolume entries.
 * After the firmware and license checks, it reads the alias list (Orcaj and Orcaj3 only) and the
 * RLU area map once. It then walks all LUs sorted by LUN, keeps only LU type 7, and fills name,
 * capacity, status, type, RG number, encryption and SDPE for each.
 */
package com.belnonex.storagesystem.micc.action.sdp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.AdvancedCopyInformation;
import com.belnonex.storagesystem.micc.action.AliasInformation;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.action.LuInformationHandler;
import com.belnonex.storagesystem.micc.action.VolumeStatus;
import com.belnonex.storagesystem.micc.action.volumeset.VolumeSetUtilities;
import com.belnonex.storagesystem.micc.constants.SDPE;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.SnapDataPoolVolume;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccess;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.disk.data.LuInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.RluMap;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.nim.NIMException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SDPVisibleVolumeAction extends BaseAction implements ISDPVisibleVolumeAction
{

    @Override
    public List<SnapDataPoolVolume> visibleVolume() throws ETLException
    {
        MethodName methodName = new MethodName(getClass(), "visibleVolume");
        DeviceInfo deviceInfo = getDeviceInfo();
        LuInformationHandler luHndl = new LuInformationHandler(deviceInfo);
        luHndl.checkSDPSupportedFirmwareVersion();
        AdvancedCopyInformation advancedCopyInfo = new AdvancedCopyInformation(deviceInfo);
        advancedCopyInfo.checkAdvancedCopyLicenseRegistered();
        AliasInformation aliasInfo = new AliasInformation(deviceInfo);
        List<String> oluAliasList = null;
        // Other device families get no alias list, so every volume name stays null.
        if (deviceInfo.isOrcaj() || deviceInfo.isOrcaj3())
        {
            oluAliasList = aliasInfo.getOLUAliasList();
        }
        Map rluAreaInfoMap;
        try
        {
            DiskInfoAccess access = new DiskInfoAccessFactory().create(deviceInfo);
            RluMap rluMap = new RluMap();
            rluMap.setRluCount(0);
            // The RLU area map is read once before the loop and shared by every getEncryption
            // call.
            rluAreaInfoMap = access.readRluMap(rluMap).getRluAreaInfoMap();
        }
        catch (NIMException e)
        {
            throw Nim2Etl.toETLException(methodName, e);
        }
        // Because the LUs arrive sorted by LUN, the returned list is in ascending LUN order as
        // well.
        List<LuInfo> luInfoList = luHndl.getLuInfosSortedByLun();
        List<SnapDataPoolVolume> spvList = new ArrayList<SnapDataPoolVolume>();
        for (LuInfo luInfo : luInfoList)
        {
            // LUタイプ7(SDPV)以外は対象外
            if (luInfo.getLuType() != 7)
            {
                continue;
            }
            int lun = luInfo.getLun();
            String name = null;
            if (oluAliasList != null)
            {
                // The alias list is indexed directly by LUN: LUN 5 takes the name at list position
                // 5.
                name = oluAliasList.get(lun);
            }
            SnapDataPoolVolume spv = new SnapDataPoolVolume();
            spv.setNo(PositiveInt.valueOf(lun));
            spv.setName(name);
            // Capacity is the total SLU size of the LU, converted from blocks to GB.
            spv.setCapacity(VolumeSetUtilities.convLBA2GB(luInfo.getTotalSluSize()));
            spv.setStatus(VolumeStatus.createVolumeStatus(luInfo, getDeviceInfo()));
            spv.setReservedDeletion(LuInformationHandler.getReservedDeletion(luInfo));
            // A dummy volume flag of 1 overrides the LU type string with "Unknown".
            if (luInfo.getDummyVolumeFlag() == 1)
            {
                spv.setType("Unknown");
            }
            else
            {
                spv.setType(luInfo.getLuTypeString());
            }
            // The RG number is taken from the first SLU entry only.
            spv.setRgNo(PositiveInt.valueOf(luInfo.getSluInfoList().get(0).getRlun()));
            spv.setEncrypt(luHndl.getEncryption(luInfo, rluAreaInfoMap));
            // A BLU resolution with no matching SDPE constant falls back to an unknown SDPE
            // instead of failing.
            spv.setSDPE(SDPE.exists(luInfo.getBluResolution()) ? SDPE.valueOf(luInfo.getBluResolution()) : SDPE
                    .createUnknown());
            spvList.add(spv);
        }
        return spvList;
    }

}
