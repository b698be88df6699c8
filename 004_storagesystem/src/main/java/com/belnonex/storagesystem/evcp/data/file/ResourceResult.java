/*
 * Carries a list of ResourceInformation entries plus two optional messages; only the first message
 * decides whether the result counts as normal.
 */
package com.belnonex.storagesystem.evcp.data.file;

import java.util.ArrayList;
import java.util.List;

public class ResourceResult {
    private List<ResourceInformation> resourceList = new ArrayList<ResourceInformation>();
    private String message;
    private String dedupMessage;

    public List<ResourceInformation> getResourceList() {
        return resourceList;
    }

    public void setResourceList(List<ResourceInformation> resourceList) {
        this.resourceList = resourceList;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDedupMessage() {
        return dedupMessage;
    }

    public void setDedupMessage(String dedupMessage) {
        this.dedupMessage = dedupMessage;
    }

    public boolean isNormalTpp() {
        // dedupMessage is not checked here: with message null and dedupMessage set, the result is
        // still normal and this returns true.
        if (message == null) {
            return true;
        }
        return false;
    }
}
