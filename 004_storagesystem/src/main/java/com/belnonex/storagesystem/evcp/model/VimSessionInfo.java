package com.belnonex.storagesystem.evcp.model;

import com.belnonex.storagesystem.evcp.services.SessionServiceImpl.VcenterInfo;
import com.vmware.vim25.RuntimeFaultFaultMsg;
import com.vmware.vim25.UserSession;
import com.vmware.vim25.VimPortType;

/**
 * A vCenter session cloned from a vSphere Client session: the port it is open on, its user
 * session and the vCenter it belongs to.
 */
public class VimSessionInfo {
    private final VimPortType vimPort;
    private final UserSession userSession;
    private final VcenterInfo vcenterInfo;

    public VimSessionInfo(VimPortType vimPort, UserSession userSession, VcenterInfo vcenterInfo) {
        this.vimPort = vimPort;
        this.userSession = userSession;
        this.vcenterInfo = vcenterInfo;
    }

    public VimPortType getVimPort() throws RuntimeFaultFaultMsg {
        return vimPort;
    }

    public UserSession getUserSession() {
        return userSession;
    }

    public VcenterInfo getVcenterInfo() {
        return vcenterInfo;
    }
}
