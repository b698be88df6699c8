/*
 * Declares read access to logical-unit data: the raw LuInfo list, an alias list, an alarm-info map
 * keyed by integer, and a conversion of one LuInfo into the LuInfoEx view. The three reads may
 * fail with ETLException; the conversion declares no exception.
 */
package com.belnonex.storagesystem.micc.action.volumeset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.CopyProtection;
import com.belnonex.storagesystem.micc.constants.MLUVolumeType;
import com.belnonex.storagesystem.micc.constants.VolumeType;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.nim.disk.data.LuAlarmInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.LuInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.SluInfo;

import java.math.BigInteger;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface VolumeSetInformation {

    List<LuInfo> getLuInfoList()
        throws ETLException;
    
    List<String> getAliasList()
        throws ETLException;

    Map<Integer, LuAlarmInfo> getAlarmInfoMap()
        throws ETLException;
    
    LuInfoEx toLuInfoEx(LuInfo input);


    /**
     * View of one LuInfo in the terms the volume set layer uses: numbers, types, status, capacity,
     * RAID groups, encryption, pool and copy protection.
     */
    interface LuInfoEx {
        
        int getLun();
        PositiveInt getOluNo();
        VolumeType getVolumeType();
        MLUVolumeType getMluType();
        String getVolumeStatus();
        BigInteger getTotalCapacity();
        PositiveInt getConcatInfo();
        Set<PositiveInt> getRaidGroupNoSet();
        int getEncryptFlag();
        int getEncryptStatus();
        
        int getPoolNumber();
        List<SluInfo> getValidSluInfoList();

        CopyProtection getCopyProtection();


        boolean isOpenSystem();
        boolean isTargetType();
        
    }
    
}
