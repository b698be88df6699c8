/*
 * Exposes adapter, storage target and storage LUN lists as JSON strings. It gets the data from an
 * AdapterServiceImpl it creates itself and sorts the two lists before Gson serializes them.
 */
package com.belnonex.storagesystem.evcp.legacy.webService;

import com.belnonex.storagesystem.evcp.data.StorageLUN;
import com.belnonex.storagesystem.evcp.data.StorageTarget;
import com.belnonex.storagesystem.evcp.legacy.services.AdapterService;
import com.belnonex.storagesystem.evcp.legacy.services.AdapterServiceImpl;
import com.belnonex.storagesystem.evcp.utils.SortListUtil;
import com.google.gson.Gson;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * Web Service.
 */
@Service
public class AdapterWebServiceImpl implements AdapterWebService {
    /**
     * Built directly when the object is constructed, so every instance has its own service.
     */
    private AdapterService service = new AdapterServiceImpl();

    @Override
    public String getServerAdapterList(String ipAddress, String resourceType, String resourceValue) {
        Gson gson = new Gson();
        return gson.toJson(service.getServerAdapterList(ipAddress, resourceType, resourceValue));
    }
    
    @Override
    public String getStorageTargetList(String ipAddress, String resourceType, String resourceValue, String searchKey) {
        Gson gson = new Gson();
        List<StorageTarget> result = service.getStorageTargetList(ipAddress, resourceType, resourceValue, searchKey);
        SortListUtil<StorageTarget> sortUtil = new SortListUtil<StorageTarget>();
        // Targets are ordered ascending by their getRoute value before being serialized.
        sortUtil.sort(result, "getRoute", "asc");
        return gson.toJson(result);
    }
    
    @Override
    public String getStorageLUNList(String ipAddress, String resourceType, String resourceValue, String searchKey,
            String diskKey) {
        Gson gson = new Gson();
        List<Object> list = service.getStorageLUNList(ipAddress, resourceType, resourceValue, searchKey, diskKey);
        SortListUtil<StorageLUN> sortUtil = new SortListUtil<StorageLUN>();
        // The service's first list element must be the list of StorageLUN objects. That list is
        // ordered ascending by getVolumeNo, and then the whole list, with any further elements, is
        // serialized.
        sortUtil.sort((List<StorageLUN>) list.get(0), "getVolumeNo", "asc");
        return gson.toJson(list);
    }

}
