/*
 * Adapts single item restore requests for a SingleItemRestoreService: string arguments holding
 * JSON are parsed into typed objects with fastjson, and results are serialized with Gson.
 * getVmdkInfo and execStopSingleItemRestore decode their strings into SnapshotVolume,
 * StorageInformation or ManagedObjectReference objects. execSingleItemRestore builds a Vm from the
 * raw request body and attaches it, along with the NAS volume, to the typed parameters before
 * calling the service.
 */
package com.belnonex.storagesystem.evcp.legacy.webService;

import com.alibaba.fastjson.JSON;
import com.belnonex.storagesystem.evcp.data.ExecSingleItemRestoreParameter;
import com.belnonex.storagesystem.evcp.data.SelectedVmRestore;
import com.belnonex.storagesystem.evcp.data.SnapshotVolume;
import com.belnonex.storagesystem.evcp.data.Vm;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.legacy.services.SingleItemRestoreService;
import com.belnonex.storagesystem.evcp.legacy.services.SingleItemRestoreServiceImpl;
import com.google.gson.Gson;
import com.vmware.vim25.ManagedObjectReference;

import org.springframework.stereotype.Service;

@Service
public class SingleItemRestoreWebServiceImpl implements SingleItemRestoreWebService {
    private SingleItemRestoreService service = new SingleItemRestoreServiceImpl();

    @Override
    public String getVmdkInfo(String ipAddress, String snapshotVolume, String storage, String selectedVm) {
        Gson gson = new Gson();
        SnapshotVolume sv = new SnapshotVolume();
        StorageInformation si = new StorageInformation();
        ManagedObjectReference mo = new ManagedObjectReference();
        // The objects created above are replaced here by the parsed ones. Each string must hold
        // the JSON form of its type, because fastjson maps its keys onto that type's properties.
        sv = JSON.parseObject(snapshotVolume, SnapshotVolume.class);
        si = JSON.parseObject(storage, StorageInformation.class);
        mo = JSON.parseObject(selectedVm, ManagedObjectReference.class);
        return gson.toJson(service.getVmdkInfo(ipAddress, sv, si, mo));
    }

    @Override
    public String execSingleItemRestore(ExecSingleItemRestoreParameter esirParam, String rawData) {
        SelectedVmRestore param = new SelectedVmRestore();
        // rawData supplies the VM identity: its name, uuid and selectedVm become the Vm's name,
        // vmUuid and vmMor.
        param = JSON.parseObject(rawData, SelectedVmRestore.class);
        Vm vm = new Vm();
        vm.setName(param.getName());
        vm.setVmUuid(param.getUuid());
        vm.setVmMor(param.getSelectedVm());
        // Both setters overwrite whatever esirParam already carried, so nasVol and vm in the typed
        // request are replaced by values taken from rawData.
        esirParam.setNasVol(param.getNasVol());
        esirParam.setVm(vm);
        Gson gson = new Gson();
        return gson.toJson(service.execSingleItemRestore(esirParam));
    }

    @Override
    public String getStopSingleItemRestoreInfo(String ipAddress, String resourceType, String resourceValue) {
        Gson gson = new Gson();
        return gson.toJson(service.getStopSingleItemRestoreInfo(ipAddress, resourceType, resourceValue));
    }

    @Override
    public String execStopSingleItemRestore(String ipAddress, String vmUuid, String vmMor, String accountName, boolean isOnlyDeleteJob, boolean isRefresh) {
        // Only vmMor arrives as a JSON string and is decoded. vmUuid and accountName pass through
        // as text, and the two flags pass through unchanged.
        ManagedObjectReference mor = JSON.parseObject(vmMor, ManagedObjectReference.class);
        Gson gson = new Gson();
        return gson.toJson(service.execStopSingleItemRestore(ipAddress, vmUuid, mor, accountName, isOnlyDeleteJob, isRefresh));
    }
}
