/*
 * Returns schedule and snapshot volume information as JSON strings made by fastjson, passing each
 * request's arguments unchanged to a BackupViewServiceImpl created in the constructor.
 */
package com.belnonex.storagesystem.evcp.legacy.webService;

import com.alibaba.fastjson.JSON;
import com.belnonex.storagesystem.evcp.data.ScheduleInformation;
import com.belnonex.storagesystem.evcp.legacy.services.BackupViewService;
import com.belnonex.storagesystem.evcp.legacy.services.BackupViewServiceImpl;

import org.springframework.stereotype.Service;

/**
 * Web Service.
 */
@Service
public class BackupViewWebServiceImpl implements BackupViewWebService {
    private BackupViewService service;
    
    /**
     * Constructor of BackupViewWebServiceImpl class.
     */
    public BackupViewWebServiceImpl() {
        super();
        // The service is created here during construction rather than supplied from outside, so
        // each instance owns its own.
        this.service = new BackupViewServiceImpl();
    }
    
    @Override
    public String getScheduleInformation(String ipAddress, String resourceType, String resourceValue) {
        ScheduleInformation info = this.service.getScheduleInformation(ipAddress, resourceType, resourceValue);
        // fastjson serializes the schedule information object exactly as the service returned it.
        return JSON.toJSONString(info);
    }
    
    @Override
    public String getSnapshotVolumeInformation(String ipAddress, String resourceType, String resourceValue) {
        return JSON.toJSONString(this.service.getSnapshotVolumeInformation(ipAddress,
                resourceType, resourceValue));
    }
    
}
