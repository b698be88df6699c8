package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.action.EsxAction;
import com.belnonex.storagesystem.evcp.action.RestoringAction;
import com.vmware.vim25.ManagedObjectReference;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Removes a snapshot through RestoringAction when called. The constructor stores only the ESX
 * connection.
 */
class SnapshotOperation implements Callable<List<Void>> {
    private EsxAction esx;

    public SnapshotOperation(ManagedObjectReference vm, EsxAction esx) {
        this.esx = esx;
    }

    @Override
    public List<Void> call() throws EvcpException {
        ManagedObjectReference currentVmSnap = new ManagedObjectReference();
        RestoringAction.getInstance().removeSnapshot(currentVmSnap, false, true, esx);
        return null;
    }

}
