/*
 * Implements the port-information accessor contract from AbstractPortInfoAccessor around a box id
 * and a MiccSshAccessor. Each get and set operation throws UnsupportedOperationException: FC, host
 * port mode, iSCSI, SAS, FCoE and CA reset group, plus the iSCSI ping. That exception is
 * unchecked, so a caller that only catches the declared ETLException will see it pass its handler.
 * None of these methods reads or changes any state, so they can be called in any order.
 */
package com.belnonex.storagesystem.micc.ssh.port;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.port.data.SFCPort;
import com.belnonex.storagesystem.micc.ssh.port.data.SFCoEPort;
import com.belnonex.storagesystem.micc.ssh.port.data.SHostPortMode;
import com.belnonex.storagesystem.micc.ssh.port.data.SIscsiPort;
import com.belnonex.storagesystem.micc.ssh.port.data.SPing;
import com.belnonex.storagesystem.micc.ssh.port.data.SResetGroup;
import com.belnonex.storagesystem.micc.ssh.port.data.SSASPort;
import com.belnonex.storagesystem.micc.ssh.port.data.TFcPort;
import com.belnonex.storagesystem.micc.ssh.port.data.TFcoePort;
import com.belnonex.storagesystem.micc.ssh.port.data.THostPortMode;
import com.belnonex.storagesystem.micc.ssh.port.data.TIscsiPort;
import com.belnonex.storagesystem.micc.ssh.port.data.TResetGroup;
import com.belnonex.storagesystem.micc.ssh.port.data.TSasPort;

import java.util.List;

public class PortInfoRemoteAccessorImpl extends AbstractPortInfoAccessor {
    /**
     * Set once in the constructor and never reassigned in this class.
     */
    private MiccSshAccessor _ssh;
    /**
     * Box id supplied by the caller, stored alongside the SSH accessor.
     */
    private String _boxId;

    /**
     * Stores both arguments exactly as given, with no null checks, so a null box id or a null
     * accessor is accepted here.
     */
    public PortInfoRemoteAccessorImpl(String boxId, MiccSshAccessor ssh) {
        _ssh = ssh;
        _boxId = boxId;
    }


    /**
     * The exception is thrown before the argument is looked at, so even a null fcParam ends in
     * UnsupportedOperationException rather than a NullPointerException.
     */
    @Override
    public void setFCParameters(SFCPort fcParam) throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<TFcPort> getFCParameters() throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setHostPortMode(SHostPortMode hostPortMode) throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<THostPortMode> getHostPortMode() throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setIscsiParameters(SIscsiPort iscsiParam) throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<TIscsiPort> getIscsiParameters() throws ETLException {
        throw new UnsupportedOperationException();
    }

    /**
     * No ping result is ever returned, whatever sPing holds, because the call always ends in
     * UnsupportedOperationException.
     */
    @Override
    public int pingIscsiPort(SPing sPing) throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setSasParameters(SSASPort sasParam) throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<TSasPort> getSasParameters() throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setFcoeParameters(SFCoEPort fcoeParam) throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<TFcoePort> getFcoeParameters() throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setCaResetGroup(SResetGroup sResetGroup) throws ETLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<TResetGroup> getCaResetGroup() throws ETLException {
        throw new UnsupportedOperationException();
    }


}
