/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.ArrayOfResourceConfigSpec (no registry serves it):
 * the list wrapper that a property value of list type comes back in.
 */
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;

public class ArrayOfResourceConfigSpec extends DynamicData {
    protected List<ResourceConfigSpec> resourceConfigSpec;

    public List<ResourceConfigSpec> getResourceConfigSpec() {
        if (resourceConfigSpec == null) {
            resourceConfigSpec = new ArrayList<>();
        }
        return resourceConfigSpec;
    }
}
