/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.ArrayOfString (no registry serves it):
 * the list wrapper that a property value of list type comes back in.
 */
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;

public class ArrayOfString extends DynamicData {
    protected List<String> string;

    public List<String> getString() {
        if (string == null) {
            string = new ArrayList<>();
        }
        return string;
    }
}
