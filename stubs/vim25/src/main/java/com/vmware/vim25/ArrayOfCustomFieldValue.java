/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.ArrayOfCustomFieldValue (no registry serves it):
 * the list wrapper that a property value of list type comes back in.
 */
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;

public class ArrayOfCustomFieldValue extends DynamicData {
    protected List<CustomFieldValue> customFieldValue;

    public List<CustomFieldValue> getCustomFieldValue() {
        if (customFieldValue == null) {
            customFieldValue = new ArrayList<>();
        }
        return customFieldValue;
    }
}
