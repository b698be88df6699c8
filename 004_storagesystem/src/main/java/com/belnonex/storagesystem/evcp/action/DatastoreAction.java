/*
 * Builds a map from datastore ID to AllInformationOfDatastore. Each chosen entry's disk list is
 * enriched with pair and adapter information through UtilityAction, and its disk lines are written
 * to the database log once per datastore. When a datastore has several host entries, the first
 * with non-null information is used and marked multi-host. A single entry is used without setting
 * that flag. Null or empty lists map to null.
 */
package com.belnonex.storagesystem.evcp.action;

import com.belnonex.storagesystem.evcp.data.AllInformationOfDatastore;
import com.belnonex.storagesystem.evcp.data.DiskInformation;
import com.belnonex.storagesystem.evcp.data.ServerAdapter;
import com.belnonex.storagesystem.evcp.data.relation.AllInformationOfDatastoreAndHs;
import com.belnonex.storagesystem.evcp.data.relation.StorageInformationByMicc;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.evcp.log.DatabaseLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Datastore Action Class
 * 
 *
 */
public class DatastoreAction{
	
	/**
	 * Convert Map of DsMoId and AllInformationOfDatastoreAndHs List to Map of DsMoId and AllInformationOfDatastore
	 * 
	 * @param siByMiccList All Serial/ID Information
	 * @param dsAndHostMap Map of DsMoId and AllInformationOfDatastoreAndHs
	 * @param hsAndAdapterMap Map of HsMoId and ServerAdapter
	 * @return Map of DsMoId and AllInformationOfDatastore
	 */
	public Map<String, AllInformationOfDatastore> convertDsMap(
			List<StorageInformationByMicc> siByMiccList,
			Map<String, List<AllInformationOfDatastoreAndHs>> dsAndHostMap,
			Map<String, List<ServerAdapter>> hsAndAdapterMap) {
        MethodName methodName = new MethodName(this.getClass(), "updateDsMap");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);
        DatabaseLogManager dbLog = DatabaseLogManager.getInstance();
        
        // Every key of dsAndHostMap ends up in this map, mapped to null when no usable information
        // was found.
        Map<String, AllInformationOfDatastore> dsAndDiskInfoMap = new HashMap<String, AllInformationOfDatastore>();
        for (Map.Entry<String, List<AllInformationOfDatastoreAndHs>> dsAndHostList : dsAndHostMap.entrySet()){
        	// Starts with a line break and the datastore ID, then collects that datastore's disk
        	// lines for a single database-log entry.
        	StringBuilder sb = new StringBuilder(System.lineSeparator());
			sb.append(dsAndHostList.getKey());
        	List<AllInformationOfDatastoreAndHs> dsList = dsAndHostList.getValue();
        	
        	if( dsList != null && !dsList.isEmpty()){
	        	// More than one entry means the datastore is reached from several hosts. The first
	        	// entry with non-null information is enriched with the multi-host update flag
	        	// true, flagged, stored, and the loop stops, so later entries are ignored. A null
	        	// entry stores null and moves on; a later usable entry then overwrites that null.
	        	if( dsList.size() != 1 ){
	            	for( AllInformationOfDatastoreAndHs ds : dsList ){
	        			// Convert DiskInformation[HS]List to DsAndDiskMap
	        			AllInformationOfDatastore allInfoOfDS = ds.getAllInfoOfDs();
	                    if ( allInfoOfDS != null ){
	                        List<DiskInformation> diskInfoList = allInfoOfDS.getDiskList();
	
	    	            	// Add Pair Information to DiskList
	    					UtilityAction.getInstance().addPairDiskInfoList(diskInfoList, siByMiccList);
	    					
	    	                // Update DiskList
	    	                UtilityAction.getInstance().updateDiskInfoList(diskInfoList, siByMiccList, hsAndAdapterMap, true);
	    	                
	                        allInfoOfDS.setMultiHostFlag(true);
	                        dsAndDiskInfoMap.put(dsAndHostList.getKey(), allInfoOfDS);
	    	                
		        			// Printing Database Log
		        			UtilityAction.getInstance().appendDiskInfo(sb, diskInfoList, 1);
		         			break;
	                    }else{
	                        String param = "allInfoOfDS is null. [MOR = " + dsAndHostList.getKey() + "]";
	                        cmdLog.warning(methodName, param);
	                        dsAndDiskInfoMap.put(dsAndHostList.getKey(), null);
	                    }
	            	}
	        	}else{
	            	// Convert DiskInformation[HS]List to DsAndDiskMap
	            	AllInformationOfDatastoreAndHs allInfoOfDsAndHs = dsList.get(0);
	                // A single entry is updated with the multi-host flag false, and its own
	                // multi-host flag is left as it is.
	                AllInformationOfDatastore allInfoOfDS = allInfoOfDsAndHs.getAllInfoOfDs();
	                if ( allInfoOfDS != null ){
	        			List<DiskInformation> diskInfoList = allInfoOfDS.getDiskList();
	
		            	// Add Pair Information to DiskList
		            	UtilityAction.getInstance().addPairDiskInfoList(diskInfoList, siByMiccList);
		            	
		                // Update DiskList
		                UtilityAction.getInstance().updateDiskInfoList(diskInfoList, siByMiccList, hsAndAdapterMap, false);
		                
		                dsAndDiskInfoMap.put(dsAndHostList.getKey(), allInfoOfDS);
		                
		    			// Printing Database Log
		    			UtilityAction.getInstance().appendDiskInfo(sb, diskInfoList, 1);
	                }else{
	                    String param = "allInfoOfDS is null. [MOR = " + dsAndHostList.getKey() + "]";
	                    cmdLog.warning(methodName, param);
	                    // Here allInfoOfDS is null, so null is stored and the log entry holds only
	                    // the ID. The continue skips the shared log call below, so the entry is
	                    // written once.
	                    dsAndDiskInfoMap.put(dsAndHostList.getKey(), allInfoOfDS);
	                    dbLog.info(methodName, sb.toString());
	                	continue;
	                }
	        	}
    			dbLog.info(methodName, sb.toString());
        	}else{
                // A null or empty host list also maps to null and logs just the ID.
                dsAndDiskInfoMap.put(dsAndHostList.getKey(), null);
    			dbLog.info(methodName, sb.toString());
	        }
		}
        cmdLog.end(methodName);
        return dsAndDiskInfoMap;
    }
	
}
