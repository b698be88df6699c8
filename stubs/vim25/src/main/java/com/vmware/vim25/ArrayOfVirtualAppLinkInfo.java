/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.ArrayOfVirtualAppLinkInfo (no registry serves it):
 * the list wrapper that a property value of list type comes back in.
 */
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;

public class ArrayOfVirtualAppLinkInfo extends DynamicData {
    protected List<VirtualAppLinkInfo> virtualAppLinkInfo;

    public List<VirtualAppLinkInfo> getVirtualAppLinkInfo() {
        if (virtualAppLinkInfo == null) {
            virtualAppLinkInfo = new ArrayList<>();
        }
        return virtualAppLinkInfo;
    }
}
