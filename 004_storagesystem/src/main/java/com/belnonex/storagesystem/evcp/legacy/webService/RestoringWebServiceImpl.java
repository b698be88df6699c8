/*
 * Bridges datastore and VM restore requests to a RestoringService and returns each result as JSON.
 * Most methods serialize with Gson, but getSelectedVmInfo uses fastjson, which builds JSON from
 * getters rather than fields, so its output can differ in shape. execRestoreVm is the only method
 * that changes its input: it reads nasVol out of a raw JSON body and sets it on the typed
 * parameters before the restore runs.
 */
package com.belnonex.storagesystem.evcp.legacy.webService;

import com.alibaba.fastjson.JSON;
import com.belnonex.storagesystem.evcp.data.ExecRestoreDsParameter;
import com.belnonex.storagesystem.evcp.data.ExecRestoreVmParameter;
import com.belnonex.storagesystem.evcp.data.SelectedVmRestore;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.legacy.services.RestoringService;
import com.belnonex.storagesystem.evcp.legacy.services.RestoringServiceImpl;
import com.google.gson.Gson;
import com.vmware.vim25.ManagedObjectReference;

import org.springframework.stereotype.Service;

@Service
public class RestoringWebServiceImpl implements RestoringWebService {
    private RestoringService service = new RestoringServiceImpl();

    @Override
    public String getSelectedDsInfo(String ipAddress, String resourceType, String resourceValue) {
        Gson gson = new Gson();
        return gson.toJson(service.getSelectedDsInfo(ipAddress, resourceType, resourceValue));
    }

    @Override
    public String getSelectedVmInfo(String ipAddress, String resourceType, String resourceValue, boolean isSir) {
        // fastjson is used here instead of Gson, and switching serializer could change the
        // property names or the set of properties clients receive.
        return JSON.toJSONString(service.getSelectedVmInfo(ipAddress, resourceType, resourceValue, isSir));
    }

    @Override
    public String execRestoreDs(ExecRestoreDsParameter params) {
        Gson gson = new Gson();
        return gson.toJson(service.execRestoreDs(params));
    }

    @Override
    public String execRestoreVm(ExecRestoreVmParameter params, String rawData) {
        SelectedVmRestore param = new SelectedVmRestore();
        // rawData is parsed as a SelectedVmRestore only to take its nasVol, and the rest of that
        // object is ignored. It must hold a JSON object for the getter call below to have
        // something to read.
        param = JSON.parseObject(rawData, SelectedVmRestore.class);
        // Overwrites any nasVol already in params, even with null when rawData lacks that field.
        params.setNasVol(param.getNasVol());
        Gson gson = new Gson();
        return gson.toJson(service.execRestoreVm(params));
    }

    @Override
    public String getTargetHostList(String ipAddress) {
        Gson gson = new Gson();
        return gson.toJson(service.getTargetHostList(ipAddress));
    }

    @Override
    public String getTargetDataStoreList(String ipAddress, ManagedObjectReference hostSystem, StorageInformation storage) {
        Gson gson = new Gson();
        return gson.toJson(service.getTargetDataStoreList(ipAddress, hostSystem, storage));
    }

    @Override
    public String getDatastoreDirList(String ipAddress, ManagedObjectReference nfsDsMor, String nfsDsName) {
        Gson gson = new Gson();
        return gson.toJson(service.getDatastoreDirList(ipAddress, nfsDsMor, nfsDsName));
    }
}
