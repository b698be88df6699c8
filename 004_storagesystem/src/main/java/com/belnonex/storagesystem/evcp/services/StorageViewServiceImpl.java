/*
 * Forwards every storage view request to the autowired StorageViewWebService and returns its
 * string unchanged. Each method writes a start and an end entry on the shared ServiceLogManager
 * around the single call, and a web service exception propagates to the caller without the end
 * entry.
 */
package com.belnonex.storagesystem.evcp.services;

import com.belnonex.storagesystem.evcp.legacy.webService.StorageViewWebService;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ServiceLogManager;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Implementation of storage view functions
 *
 */
@Service
public class StorageViewServiceImpl implements StorageViewService {

    /**
     * Field-injected by Spring, so it is null in an instance created outside the container.
     */
    @Autowired private StorageViewWebService webService;

    /**
     * Returns the disk list exactly as the web service builds it, filtered by the same searchKey
     * and hsType.
     */
    @Override
    public String getDiskList(String ipAddress, String resourceType, String resourceValue, String searchKey, String hsType){
        MethodName methodName = new MethodName(this.getClass(), "getDiskList");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);
        String diskArray = this.webService.getDiskList(ipAddress, resourceType, resourceValue, searchKey, hsType);
        serviceLog.end(methodName);
        return diskArray;
    }

    /**
     * The only disk-related call here that takes no searchKey; it forwards the resource, its value
     * and hsType.
     */
    @Override
    public String getCreateDbMessage(String ipAddress, String resourceType, String resourceValue, String hsType) {
        MethodName methodName = new MethodName(this.getClass(), "getCreateDbMessage");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);
        String reCreateDbMessage= this.webService.getCreateDbMessage(ipAddress, resourceType, resourceValue, hsType);
        serviceLog.end(methodName);
        return reCreateDbMessage;
    }

    /**
     * Adds diskKey to the getDiskList arguments so the web service can pick one disk volume.
     */
    @Override
    public String getDiskAll(String ipAddress, String resourceType, String resourceValue, String searchKey, String hsType, String diskKey) {
        MethodName methodName = new MethodName(this.getClass(), "getDiskAll");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);
        String reDiskAll= this.webService.getDiskAll(ipAddress, resourceType, resourceValue, searchKey, hsType, diskKey);
        serviceLog.end(methodName);
        return reDiskAll;
    }

    /**
     * Its log entries carry the label getLunInfomation, not the method's own name, so searches of
     * the service log must use that spelling.
     */
    @Override
    public String getLunInformation(String ipAddress, String resourceType, String resourceValue, String searchKey, String hsType, String diskKey) {
        MethodName methodName = new MethodName(this.getClass(), "getLunInfomation");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);
        String reLunInfo= this.webService.getLunInformation(ipAddress, resourceType, resourceValue, searchKey, hsType, diskKey);
        serviceLog.end(methodName);
        return reLunInfo;
    }

    /**
     * Takes the same six arguments as getDiskAll and getLunInformation but calls the web service's
     * performance lookup.
     */
    @Override
    public String getPerformance(String ipAddress, String resourceType, String resourceValue, String searchKey, String hsType, String diskKey){
        MethodName methodName = new MethodName(this.getClass(), "getPerformance");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);
        String rePerformance= this.webService.getPerformance(ipAddress, resourceType, resourceValue, searchKey, hsType, diskKey);
        serviceLog.end(methodName);
        return rePerformance;
    }

    /**
     * The only method without arguments; the web service alone decides which systems the overview
     * covers.
     */
    @Override
    public String getStorageSystemView(){
        MethodName methodName = new MethodName(this.getClass(), "getStorageSystemView");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);
        String reStorageSystemView= this.webService.getStorageSystemView();
        serviceLog.end(methodName);
        return reStorageSystemView;
    }

    /**
     * Takes searchKey but no hsType or diskKey, unlike the disk calls.
     */
    @Override
    public String getVvolDsInformation(String ipAddress, String resourceType, String resourceValue, String searchKey) {
        MethodName methodName = new MethodName(this.getClass(), "getVvolDsInformation");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);
        String reVvolDsInformation= this.webService.getVvolDsInformation(ipAddress, resourceType, resourceValue, searchKey);
        serviceLog.end(methodName);
        return reVvolDsInformation;
    }

    /**
     * Same arguments as getNasVolumeInformation; the two differ only in which web service method
     * they call, and this one calls the NoPerf variant.
     */
    @Override
    public String getNasVolumeInformationNoPerf(String ipAddress, String resourceType, String resourceValue, String searchKey) {
        MethodName methodName = new MethodName(this.getClass(), "getNasVolumeInformationNoPerf");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);
        String reNasVolumeInformation= this.webService.getNasVolumeInformationNoPerf(ipAddress, resourceType, resourceValue, searchKey);
        serviceLog.end(methodName);
        return reNasVolumeInformation;
    }

    /**
     * Calls the web service's full NAS volume lookup with the same four arguments as the NoPerf
     * method above.
     */
    @Override
    public String getNasVolumeInformation(String ipAddress, String resourceType, String resourceValue, String searchKey) {
        MethodName methodName = new MethodName(this.getClass(), "getNasVolumeInformation");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);
        String reNasVolumeInformation= this.webService.getNasVolumeInformation(ipAddress, resourceType, resourceValue, searchKey);
        serviceLog.end(methodName);
        return reNasVolumeInformation;
    }
    
}
