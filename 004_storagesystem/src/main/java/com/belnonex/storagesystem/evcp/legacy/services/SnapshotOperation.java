package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.action.EsxAction;
import com.belnonex.storagesystem.evcp.action.RestoringAction;
import com.belnonex.storagesystem.evcp.action.UtilityAction;
import com.belnonex.storagesystem.evcp.data.VmSnapshotInfo;
import com.vmware.vim25.ManagedObjectReference;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Removes the VM's current snapshot through RestoringAction when called, if it is the one the backup
 * schedule took. The constructor stores the VM and the ESX connection.
 */
class SnapshotOperation implements Callable<List<Void>> {
    private ManagedObjectReference vm;
    private EsxAction esx;

    public SnapshotOperation(ManagedObjectReference vm, EsxAction esx) {
        this.vm = vm;
        this.esx = esx;
    }

    @Override
    public List<Void> call() throws EvcpException {
        VmSnapshotInfo currentVmSnap = UtilityAction.getInstance().getCurrentVmSnap(vm, esx);
        if (currentVmSnap != null && RestoreVmPostProcess.SNAPSHOT_NAME.equals(currentVmSnap.getName())) {
            RestoringAction.getInstance().removeSnapshot(currentVmSnap.getMor(), false, true, esx);
        }
        return null;
    }

}
