/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.ArrayOfCustomFieldDef (no registry serves it):
 * the list wrapper that a property value of list type comes back in.
 */
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;

public class ArrayOfCustomFieldDef extends DynamicData {
    protected List<CustomFieldDef> customFieldDef;

    public List<CustomFieldDef> getCustomFieldDef() {
        if (customFieldDef == null) {
            customFieldDef = new ArrayList<>();
        }
        return customFieldDef;
    }
}
