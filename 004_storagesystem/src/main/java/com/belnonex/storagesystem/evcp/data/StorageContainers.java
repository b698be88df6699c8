/*
 * Bundles a list of storage containers with a message string; both fields start null.
 */
package com.belnonex.storagesystem.evcp.data;

import java.util.List;

public class StorageContainers {

    private List<StorageContainer> storageContainerList;

    private String message;

    /**
     * Returns null until setStorageContainer is called, so callers must check before iterating.
     */
    public List<StorageContainer> getStorageContainer() {
        return storageContainerList;
    }

    public void setStorageContainer(List<StorageContainer> storageContainer) {
        this.storageContainerList = storageContainer;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
