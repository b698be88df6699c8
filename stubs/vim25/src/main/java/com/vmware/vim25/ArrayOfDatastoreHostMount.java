/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.ArrayOfDatastoreHostMount (no registry serves it):
 * the list wrapper that a property value of list type comes back in.
 */
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;

public class ArrayOfDatastoreHostMount extends DynamicData {
    protected List<DatastoreHostMount> datastoreHostMount;

    public List<DatastoreHostMount> getDatastoreHostMount() {
        if (datastoreHostMount == null) {
            datastoreHostMount = new ArrayList<>();
        }
        return datastoreHostMount;
    }
}
