/*
 * Answers the backup view's schedule and snapshot-volume queries by passing the caller's three
 * arguments unchanged to the injected web service and returning its string as is, with start and
 * end calls on the service log manager around each delegation.
 */
package com.belnonex.storagesystem.evcp.services;

import com.belnonex.storagesystem.evcp.legacy.webService.BackupViewWebService;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ServiceLogManager;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * This class implements over BackupView.
 *
 */
@Service
public class BackupViewServiceImpl implements BackupViewService
{
    @Autowired
    private BackupViewWebService webService;

    @Override
    public String getScheduleInformation(String ipAddress, String resourceType, String resourceValue)
    {
        MethodName name = new MethodName(getClass(), "getScheduleInformation");
        ServiceLogManager slManager = ServiceLogManager.getInstance();
        
        slManager.start(name);
        // start runs before the delegation and end after it, so an exception from the web service
        // leaves end uncalled and goes on to the caller.
        String reScheduleInformation = this.webService.getScheduleInformation(ipAddress, resourceType, resourceValue);
        slManager.end(name);
        
        return reScheduleInformation;
    }

    @Override
    public String getSnapshotVolumeInformation(String ipAddress, String resourceType, String resourceValue)
    {
        MethodName name = new MethodName(getClass(), "getSnapshotVolumeInformation");
        ServiceLogManager slManager = ServiceLogManager.getInstance();
        
        slManager.start(name);
        // This uses the same bracketing as the schedule query, logged under its own method name.
        String snapshotVolumeInformation = this.webService.getSnapshotVolumeInformation(ipAddress, resourceType, resourceValue);
        slManager.end(name);
        
        return snapshotVolumeInformation;
    }
}
