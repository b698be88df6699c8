/*
 * Stand-in for the vSphere web services client com.vmware.vim25.VimService, built without a WSDL:
 * each port it hands out talks to the stand-in vCenter that its endpoint address names.
 */
package com.vmware.vim25;

import com.belnonex.storagesystem.stubs.vcenter.StandInPort;

public class VimService {

    public VimPortType getVimPort() {
        return new StandInPort();
    }
}
