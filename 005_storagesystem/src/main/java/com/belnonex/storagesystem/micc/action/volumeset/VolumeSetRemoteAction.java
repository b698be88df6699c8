/*
 * Rejects the remote add, delete, visible and visible-free operations on volume sets: one
 * stateless class implements all four remote interfaces, and every method, whatever its arguments,
 * throws the unsupported-type exception for "VolumeSet" without contacting a device.
 */
package com.belnonex.storagesystem.micc.action.volumeset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.constants.ModeOfDeleteVolume;
import com.belnonex.storagesystem.micc.data.AdditionalSDPV;
import com.belnonex.storagesystem.micc.data.AdditionalSDV;
import com.belnonex.storagesystem.micc.data.AdditionalTPV;
import com.belnonex.storagesystem.micc.data.AdditionalVolume;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.VolumeDetail;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.List;

public class VolumeSetRemoteAction
    extends BaseAction 
    implements VolumeSetRemoteAddAction, VolumeSetRemoteDeleteAction, VolumeSetRemoteVisibleAction, VolumeSetRemoteVisibleFreeAction {
    
    /**
     * Takes no arguments and keeps no state, since no operation does any work.
     */
    public VolumeSetRemoteAction() {
    }
    

    /**
     * The four add methods differ only in the kind of additional volume info they accept; pool
     * name, size and list are never read.
     */
    @Override
    public List<PositiveInt> addOpen(String poolName, PositiveInt volumeSize, List<AdditionalVolume> volumeInfo)
        throws ETLException {
        throw MsgCode2Exception.unsupportedType("VolumeSet");
    }

    
    @Override
    public List<PositiveInt> addSDV(String poolName, PositiveInt volumeSize, List<AdditionalSDV> volumeInfo)
        throws ETLException {
        throw MsgCode2Exception.unsupportedType("VolumeSet");
    }

    
    @Override
    public List<PositiveInt> addSDPV(String poolName, PositiveInt volumeSize, List<AdditionalSDPV> volumeInfo)
        throws ETLException {
        throw MsgCode2Exception.unsupportedType("VolumeSet");
    }

    
    @Override
    public List<PositiveInt> addTPV(String poolName, PositiveInt volumeSize, List<AdditionalTPV> volumeInfo)
        throws ETLException {
        throw MsgCode2Exception.unsupportedType("VolumeSet");
    }


    /**
     * Both delete overloads, and deleteSDPV, reject the call even when a speed mode is given.
     */
    @Override
    public void delete(String poolName, List<PositiveInt> volumeNo)
        throws ETLException {
        throw MsgCode2Exception.unsupportedType("VolumeSet");
    }
    
    
    @Override
    public void delete(String poolName, List<PositiveInt> volumeNo, ModeOfDeleteVolume speed)
        throws ETLException {
        throw MsgCode2Exception.unsupportedType("VolumeSet");
    }
    

    @Override
    public void deleteSDPV(String groupName, List<PositiveInt> volumeNo, ModeOfDeleteVolume speed)
        throws ETLException {
        throw MsgCode2Exception.unsupportedType("VolumeSet");
    }
    

    /**
     * Listing fails as well, so callers get an exception, never an empty list.
     */
    @Override
    public List<VolumeDetail> getList(String groupName)
        throws ETLException {
        throw MsgCode2Exception.unsupportedType("VolumeSet");
    }


    @Override
    public List<VolumeDetail> getFreeList(String groupName)
        throws ETLException {
        throw MsgCode2Exception.unsupportedType("VolumeSet");
    }
    
}
