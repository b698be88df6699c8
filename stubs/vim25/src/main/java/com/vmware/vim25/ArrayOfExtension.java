/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.ArrayOfExtension (no registry serves it):
 * the list wrapper that a property value of list type comes back in.
 */
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;

public class ArrayOfExtension extends DynamicData {
    protected List<Extension> extension;

    public List<Extension> getExtension() {
        if (extension == null) {
            extension = new ArrayList<>();
        }
        return extension;
    }
}
