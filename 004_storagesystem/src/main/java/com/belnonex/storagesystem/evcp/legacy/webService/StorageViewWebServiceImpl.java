/*
 * Serves storage views as JSON. Each method forwards the caller's address, resource type and
 * value, search key, hs type and disk key, as far as it takes them, to a StorageViewService and
 * serializes the result. Gson is used everywhere except the two NAS volume methods, which use
 * fastjson. getDiskList is the one method that reshapes data, sorting the disk list before
 * serializing it, while the rest return the service result unchanged. The service instance is the
 * only state, so the methods may be called in any order.
 */
package com.belnonex.storagesystem.evcp.legacy.webService;

import com.alibaba.fastjson.JSON;
import com.belnonex.storagesystem.evcp.data.DiskInformation;
import com.belnonex.storagesystem.evcp.legacy.services.StorageViewService;
import com.belnonex.storagesystem.evcp.legacy.services.StorageViewServiceImpl;
import com.belnonex.storagesystem.evcp.utils.SortListUtil;
import com.google.gson.Gson;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class StorageViewWebServiceImpl implements StorageViewWebService {
    /**
     * Constructed directly with the bean and used by every method; Spring does not inject it.
     */
    private StorageViewService storageViewService = new StorageViewServiceImpl();

    @Override
    public String getCreateDbMessage(String ipAddress, String resourceType, String resourceValue, String hsType) {
        Gson gson = new Gson();
        return gson.toJson(storageViewService.getCreateDbMessage(ipAddress, resourceType, resourceValue, hsType));
    }

    @Override
    public String getDiskList(String ipAddress, String resourceType, String resourceValue, String searchKey, String hsType) {
        Gson gson = new Gson();
        // Kept in a local variable instead of being serialized at once, so that it can be sorted
        // first.
        List<DiskInformation> reDiskList = storageViewService.getDiskList(ipAddress, resourceType, resourceValue, searchKey, hsType);
        SortListUtil<DiskInformation> sortList = new SortListUtil<>();
        // Sorts ascending by the property path given as a string, naming getDiskInfoFromESX and
        // then getName. The same list object is then serialized, so the order clients see is
        // whatever sort leaves in reDiskList. Renaming either getter would not be caught at
        // compile time, because the path is only a string.
        sortList.sort(reDiskList, "getDiskInfoFromESX.getName", "asc");
        return gson.toJson(reDiskList);
    }

    @Override
    public String getDiskAll(String ipAddress, String resourceType, String resourceValue, String searchKey, String hsType,
                             String diskKey) {
        Gson gson = new Gson();
        // Unlike getDiskList, this result is serialized in whatever order the service returns it.
        return gson.toJson(storageViewService.getDiskAll(ipAddress, resourceType, resourceValue, searchKey, hsType, diskKey));
    }

    @Override
    public String getDisk(String ipAddress, String resourceType, String resourceValue, String searchKey, String hsType,
                          String diskKey) {
        Gson gson = new Gson();
        return gson.toJson(storageViewService.getDisk(ipAddress, resourceType, resourceValue, searchKey, hsType, diskKey));
    }

    @Override
    public String getDiskMessage(String ipAddress, String resourceType, String resourceValue, String searchKey,
                                 String hsType, String diskKey) {
        Gson gson = new Gson();
        return gson
                .toJson(storageViewService.getDiskMessage(ipAddress, resourceType, resourceValue, searchKey, hsType, diskKey));
    }

    @Override
    public String getLunInformation(String ipAddress, String resourceType, String resourceValue, String searchKey,
                                    String hsType, String diskKey) {
        Gson gson = new Gson();
        return gson
                .toJson(storageViewService.getLunInformation(ipAddress, resourceType, resourceValue, searchKey, hsType, diskKey));
    }

    @Override
    public String getStorageOverview(String ipAddress, String resourceType, String resourceValue, String searchKey, String hsType,
                                     String diskKey) {
        Gson gson = new Gson();
        return gson
                .toJson(storageViewService.getStorageOverview(ipAddress, resourceType, resourceValue, searchKey, hsType, diskKey));
    }

    @Override
    public String getStorageSystemView() {
        Gson gson = new Gson();
        return gson.toJson(storageViewService.getStorageSystemView());
    }

    @Override
    public String getPerformance(String ipAddress, String resourceType, String resourceValue, String searchKey, String hsType,
                                 String diskKey) {
        Gson gson = new Gson();
        return gson.toJson(storageViewService.getPerformance(ipAddress, resourceType, resourceValue, searchKey, hsType, diskKey));
    }

    @Override
    public String getAdapterList(String ipAddress, String resourceType, String resourceValue, String searchKey, String hsType,
                                 String diskKey) {
        Gson gson = new Gson();
        return gson
                .toJson(storageViewService.getAdapterList(ipAddress, resourceType, resourceValue, searchKey, hsType, diskKey));
    }

    @Override
    public String getNasVolumeInformationNoPerf(String ipAddress, String resourceType, String resourceValue, String searchKey) {
        // fastjson serializes through getters and Gson through fields, so switching either NAS
        // method to Gson could change the JSON keys clients read.
        return JSON.toJSONString(storageViewService.getNasVolumeInformationNoPerf(ipAddress, resourceType, resourceValue, searchKey));
    }

    @Override
    public String getNasVolumeInformation(String ipAddress, String resourceType, String resourceValue, String searchKey) {
        // Follows the same fastjson path as the no-performance variant, which takes the identical
        // four arguments.
        return JSON.toJSONString(storageViewService.getNasVolumeInformation(ipAddress, resourceType, resourceValue, searchKey));
    }

    @Override
    public String getVvolDsInformation(String ipAddress, String resourceType, String resourceValue, String searchKey) {
        // The vvol method uses Gson even though it takes the same four arguments as the two
        // fastjson NAS methods above.
        Gson gson = new Gson();
        return gson
                .toJson(storageViewService.getVvolDsInformation(ipAddress, resourceType, resourceValue, searchKey));
    }

}
