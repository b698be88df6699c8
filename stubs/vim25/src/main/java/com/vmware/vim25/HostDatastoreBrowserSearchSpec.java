/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.HostDatastoreBrowserSearchSpec (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;

public class HostDatastoreBrowserSearchSpec extends DynamicData {
    protected List<FileQuery> query;

    public List<FileQuery> getQuery() {
        if (query == null) {
            query = new ArrayList<>();
        }
        return query;
    }

    protected FileQueryFlags details;

    public FileQueryFlags getDetails() {
        return details;
    }

    public void setDetails(FileQueryFlags value) {
        this.details = value;
    }

    protected Boolean searchCaseInsensitive;

    public Boolean isSearchCaseInsensitive() {
        return searchCaseInsensitive;
    }

    public void setSearchCaseInsensitive(Boolean value) {
        this.searchCaseInsensitive = value;
    }

    protected List<String> matchPattern;

    public List<String> getMatchPattern() {
        if (matchPattern == null) {
            matchPattern = new ArrayList<>();
        }
        return matchPattern;
    }

    protected Boolean sortFoldersFirst;

    public Boolean isSortFoldersFirst() {
        return sortFoldersFirst;
    }

    public void setSortFoldersFirst(Boolean value) {
        this.sortFoldersFirst = value;
    }
}
