/*
 * Restore service that forwards each step of a datastore or VM restore to RestoringWebService. It
 * covers reading the selected item's backup information, listing target hosts, datastores and
 * datastore directories, and running the restore. Each method logs a start entry with its method
 * name, makes exactly one web service call, logs the end and returns the web service's string
 * unchanged. Parameter objects and references are passed through as received. Any ordering between
 * the steps is left to the caller and the web service.
 */
package com.belnonex.storagesystem.evcp.services;

import com.belnonex.storagesystem.evcp.data.ExecRestoreDsParameter;
import com.belnonex.storagesystem.evcp.data.ExecRestoreVmParameter;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.legacy.webService.RestoringWebService;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ServiceLogManager;
import com.vmware.vim25.ManagedObjectReference;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RestoringServiceImpl implements RestoringService {

    /**
     * Injected by Spring when the bean is created; every method calls through it, so it must be
     * set before use.
     */
    @Autowired
    private RestoringWebService webService;

    /*--------------------------------------------------------------------------------------------*/

    @Override
    public String getSelectedDsInfo(String ipAddress, String resourceType, String resourceValue) {
        // Start log
        MethodName methodName = new MethodName(getClass(), "getSelectedDsInfo");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        // resourceType and resourceValue are passed as two plain strings; no object reference is
        // built from them at this layer.
        serviceLog.start(methodName);

        // Get selectedDsInfo Info
        String reSelectedDsRestore = webService.getSelectedDsInfo(ipAddress, resourceType, resourceValue);

        // End log
        serviceLog.end(methodName);
        return reSelectedDsRestore;
    }

    /*--------------------------------------------------------------------------------------------*/

    @Override
    public String getSelectedVmInfo(String ipAddress, String resourceType, String resourceValue, boolean isSir) {
        // Start log
        MethodName methodName = new MethodName(getClass(), "getSelectedVmInfo");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        // isSir is forwarded unchanged; this method does not branch on it.
        serviceLog.start(methodName);

        // Get selectedVmInfo Info
        String reSelectedVmRestore = webService.getSelectedVmInfo(ipAddress, resourceType, resourceValue, isSir);

        // End log
        serviceLog.end(methodName);
        return reSelectedVmRestore;
    }

    /*--------------------------------------------------------------------------------------------*/

    @Override
    public String execRestoreDs(final ExecRestoreDsParameter param) {
        // Start log
        MethodName methodName = new MethodName(getClass(), "execRestoreDs");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        // The same param object is handed over, and none of its fields are logged or validated
        // here.
        serviceLog.start(methodName);

        // Get execRestoreDs Info
        String reRestoreResult = webService.execRestoreDs(param);

        // End log
        serviceLog.end(methodName);
        return reRestoreResult;
    }

    /*--------------------------------------------------------------------------------------------*/

    @Override
    public String execRestoreVm(final ExecRestoreVmParameter param, String rawData) {
        // Start log
        MethodName methodName = new MethodName(getClass(), "execRestoreVm");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        // rawData travels next to param as a separate argument; neither is written to the service
        // log.
        serviceLog.start(methodName);

        // Get execRestoreVm Info
        String reRestoreResult = webService.execRestoreVm(param, rawData);

        // End log
        serviceLog.end(methodName);
        return reRestoreResult;
    }

    /*--------------------------------------------------------------------------------------------*/

    @Override
    public String getTargetHostList(String ipAddress) {
        // Start log
        MethodName methodName = new MethodName(getClass(), "getTargetHostList");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        // Only ipAddress is forwarded; the host list comes back as the web service's string.
        serviceLog.start(methodName);

        // Get TargetHostList Info
        String reTargetHostList = webService.getTargetHostList(ipAddress);

        // End log
        serviceLog.end(methodName);
        return reTargetHostList;
    }

    /*--------------------------------------------------------------------------------------------*/

    @Override
    public String getTargetDataStoreList(String ipAddress, ManagedObjectReference hostSystem, StorageInformation storage) {
        // Start log
        MethodName methodName = new MethodName(getClass(), "getTargetDataStoreList");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        // hostSystem and storage are passed as received, so a null reference or storage object
        // reaches the web service unchanged.
        serviceLog.start(methodName);

        // Get selectedDsInfo Info
        String reTargetDataStoreList = webService.getTargetDataStoreList(ipAddress, hostSystem, storage);

        // End log
        serviceLog.end(methodName);
        return reTargetDataStoreList;
    }

    /*--------------------------------------------------------------------------------------------*/

    @Override
    public String getDatastoreDirList(String ipAddress, ManagedObjectReference nfsDsMor, String nfsDsName) {
        // Start log
        MethodName methodName = new MethodName(getClass(), "getDatastoreDirList");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        // nfsDsMor and nfsDsName are forwarded together; this layer does not check that they refer
        // to the same datastore.
        serviceLog.start(methodName);

        // Get selectedDsInfo Info
        String reDatastoreDirList = webService.getDatastoreDirList(ipAddress, nfsDsMor, nfsDsName);

        // End log
        serviceLog.end(methodName);
        // If the web service throws, the exception leaves before the end entry, so the log shows
        // only the start for that call.
        return reDatastoreDirList;
    }

}
