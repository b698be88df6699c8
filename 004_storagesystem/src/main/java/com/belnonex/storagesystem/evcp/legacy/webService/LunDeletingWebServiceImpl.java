/*
 * Bridges LUN deletion requests to a deletion service. The listing call passes its arguments
 * straight through, while the delete call first copies the incoming array into the list the
 * service takes. Both results are written to JSON with Gson.
 */
package com.belnonex.storagesystem.evcp.legacy.webService;

import com.belnonex.storagesystem.evcp.data.DeletionObject;
import com.belnonex.storagesystem.evcp.legacy.services.LunDeletingService;
import com.belnonex.storagesystem.evcp.legacy.services.LunDeletingServiceImpl;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class LunDeletingWebServiceImpl implements LunDeletingWebService {

    private LunDeletingService lunDeletingService = new LunDeletingServiceImpl();

    @Override
    public String getDeletionAllObjects(String ipAddress, String resourceType, String resourceValue) {
        // service
        Gson gson = new Gson();
        return gson.toJson(lunDeletingService.getDeletionAllObjects(ipAddress,resourceType,resourceValue));

    }

    @Override
    public String deleteLUN(String ipAddress, DeletionObject[] delObjArray, boolean isRefresh, String resourceType, String resourceValue,String accountName) {
        // service
        Gson gson = new Gson();
        List<DeletionObject> delObjList = new ArrayList<DeletionObject>();
        // The list keeps the array's order and can be empty if the array is. A null array makes
        // Collections.addAll throw NullPointerException before the service is reached.
        Collections.addAll(delObjList,delObjArray);
        return gson.toJson(lunDeletingService.deleteLUN(ipAddress, delObjList, isRefresh, resourceType, resourceValue,accountName));
    }

}
