/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.ArrayOfFileQuery (no registry serves it):
 * the list wrapper that a property value of list type comes back in.
 */
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;

public class ArrayOfFileQuery extends DynamicData {
    protected List<FileQuery> fileQuery;

    public List<FileQuery> getFileQuery() {
        if (fileQuery == null) {
            fileQuery = new ArrayList<>();
        }
        return fileQuery;
    }
}
