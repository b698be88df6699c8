/*
 * Passes each single item restore call straight to the autowired SingleItemRestoreWebService,
 * writing a start entry before the call and an end entry after it on the shared ServiceLogManager.
 * Arguments and result strings pass through unchanged, and if the web service throws, the
 * exception reaches the caller with no end entry written.
 */
package com.belnonex.storagesystem.evcp.services;

import com.belnonex.storagesystem.evcp.data.ExecSingleItemRestoreParameter;
import com.belnonex.storagesystem.evcp.legacy.webService.SingleItemRestoreWebService;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ServiceLogManager;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Implementation class for defining Single Item Restore Functions
 *
 */
@Service
public class SingleItemRestoreServiceImpl implements SingleItemRestoreService {

    /**
     * Filled by Spring field injection, so these methods work only on the container-managed bean.
     */
    @Autowired
    private SingleItemRestoreWebService webService;

    /**
     * Forwards the four lookup values and returns the web service's VMDK text as it comes back.
     */
    @Override
    public String getVmdkInfo(String ipAddress, String snapshotVolume, String storage, String selectedVm) {
        MethodName methodName = new MethodName(this.getClass(), "getVmdkInfo");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);
        String reVmdkInfo = this.webService.getVmdkInfo(ipAddress, snapshotVolume, storage, selectedVm);
        serviceLog.end(methodName);
        return reVmdkInfo;
    }

    /**
     * The parsed params and the rawData string are forwarded together, unchanged.
     */
    @Override
    public String execSingleItemRestore(ExecSingleItemRestoreParameter params, String rawData) {
        MethodName methodName = new MethodName(this.getClass(), "execSingleItemRestore");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);
        String reRestoreResult = this.webService.execSingleItemRestore(params, rawData);
        serviceLog.end(methodName);
        return reRestoreResult;
    }

    /**
     * Forwards the resource type and value that select the stop information and returns its text
     * as-is.
     */
    @Override
    public String getStopSingleItemRestoreInfo(String ipAddress, String resourceType, String resourceValue) {
        MethodName methodName = new MethodName(this.getClass(), "getStopSingleItemRestoreInfo");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);
        String stopSingleItemRestoreInfo = this.webService.getStopSingleItemRestoreInfo(ipAddress, resourceType, resourceValue);
        serviceLog.end(methodName);
        return stopSingleItemRestoreInfo;
    }

    /**
     * Both flags are forwarded as given; this method does nothing different for either value.
     */
    @Override
    public String execStopSingleItemRestore(String ipAddress, String vmUuid, String vmMor, String accountName, boolean isOnlyDeleteJob, boolean isRefresh) {
        MethodName methodName = new MethodName(this.getClass(), "execStopSingleItemRestore");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);
        String execStopSingleItemRestoreInfo = this.webService.execStopSingleItemRestore(ipAddress, vmUuid, vmMor, accountName, isOnlyDeleteJob, isRefresh);
        serviceLog.end(methodName);
        return execStopSingleItemRestoreInfo;
    }
}
