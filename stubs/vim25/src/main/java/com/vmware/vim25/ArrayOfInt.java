/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.ArrayOfInt (no registry serves it):
 * the list wrapper that a property value of list type comes back in.
 */
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;

public class ArrayOfInt extends DynamicData {
    protected List<Integer> _int;

    public List<Integer> getInt() {
        if (_int == null) {
            _int = new ArrayList<>();
        }
        return _int;
    }
}
