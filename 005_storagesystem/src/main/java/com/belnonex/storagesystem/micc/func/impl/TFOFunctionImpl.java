/*
 * Reads storage cluster group and pair details, and renames a pair, over SSH. Every method first
 * rejects a device whose info does not report TFO support, throwing an unsupported-type exception
 * for "Storage Cluster". It then builds a new TFOAction bound to that device info, takes its SSH
 * accessor and passes it to a new TFOInfoAccessorImpl, which runs the query or update. No state is
 * kept between calls, and the no-argument overloads pass null filters.
 */
package com.belnonex.storagesystem.micc.func.impl;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.tfo.TFOAction;
import com.belnonex.storagesystem.micc.func.TFOFunction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.tfo.TFOInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.tfo.data.TFOGroupDetail;
import com.belnonex.storagesystem.micc.ssh.tfo.data.TFOPairDetail;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.List;

public class TFOFunctionImpl extends BaseFunction implements TFOFunction {

    @Override
    public List<TFOGroupDetail> visibleTFOGroup() throws ETLException {
        // Passes a null group number to the filtered overload.
        return visibleTFOGroup(null);
    }

    @Override
    public List<TFOGroupDetail> visibleTFOGroup(String groupNo) throws ETLException {
        DeviceInfo deviceInfo = getDeviceInfo();   
        // Checked before any SSH work, so an unsupported device never opens an accessor.
        if(!deviceInfo.isTfoSupport()) {
            throw MsgCode2Exception.unsupportedType("Storage Cluster");
        }
        // A fresh action is made on each call and bound to the current device info before its SSH
        // accessor is requested.
        TFOAction act = new TFOAction();
        act.setDeviceInfo(deviceInfo);
        MiccSshAccessor ssh = act.getMiccSshAccessor();
        return new TFOInfoAccessorImpl(ssh).getTFOGroups(groupNo);    
    }

    @Override
    public List<TFOPairDetail> visibleTFOPairs() throws ETLException {
        // Both filters are null.
        return visibleTFOPairs(null, null);
    }

    @Override
    public List<TFOPairDetail> visibleTFOPairs(String groupNo, String pairNo) throws ETLException {
        DeviceInfo deviceInfo = getDeviceInfo();   
        if(!deviceInfo.isTfoSupport()) {
            throw MsgCode2Exception.unsupportedType("Storage Cluster");
        }
        TFOAction act = new TFOAction();
        act.setDeviceInfo(deviceInfo);
        MiccSshAccessor ssh = act.getMiccSshAccessor();
        return new TFOInfoAccessorImpl(ssh).getTFOPairs(groupNo, pairNo);
    }

    @Override
    public void visibleSetTFOPair(String groupNo, int pairNo, String pairName) throws ETLException {
        DeviceInfo deviceInfo = getDeviceInfo();   
        if(!deviceInfo.isTfoSupport()) {
            throw MsgCode2Exception.unsupportedType("Storage Cluster");
        }
        TFOAction act = new TFOAction();
        act.setDeviceInfo(deviceInfo);
        MiccSshAccessor ssh = act.getMiccSshAccessor();
        // The int pair number is sent as its decimal text, so 3 becomes "3".
        new TFOInfoAccessorImpl(ssh).setTFOPair(groupNo, String.valueOf(pairNo), pairName);
    }

    @Override
    public int getStrorageClusterStatus() throws ETLException {
        DeviceInfo deviceInfo = getDeviceInfo();   
        if(!deviceInfo.isTfoSupport()) {
            throw MsgCode2Exception.unsupportedType("Storage Cluster");
        }
        TFOAction act = new TFOAction();
        act.setDeviceInfo(deviceInfo);
        MiccSshAccessor ssh = act.getMiccSshAccessor();
        // Returns the integer status exactly as the accessor reports it.
        return new TFOInfoAccessorImpl(ssh).getStrorageClusterStatus();
    }
    
}
