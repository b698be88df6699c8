/*
 * Answers the host's inventory queries for one session by routing each object type to one of three
 * singleton managers: StorageManager, VolumeManager or MappingManager. find returns one object by
 * type and id, and findAll returns a QueryResult of matches for a query. findRelation lists the
 * children of a parent under a relation name; for the root type it lists every storage the
 * connection manager knows. invalidate and invalidateAll drop cached state in those managers and
 * in StorageCache. FEPluginAdaptor creates the instances, one per session, and each keeps the
 * credentials it was built with.
 */
package com.belnonex.storagesystem.evro.FUJITSU_Eternus;

import ch.dunes.vso.sdk.IServiceRegistry;
import ch.dunes.vso.sdk.api.HasChildrenResult;
import ch.dunes.vso.sdk.api.IPluginFactory;
import ch.dunes.vso.sdk.api.IPluginNotificationHandler;
import ch.dunes.vso.sdk.api.PluginExecutionException;
import ch.dunes.vso.sdk.api.QueryResult;

import com.belnonex.storagesystem.evro.file.StorageCache;
import com.belnonex.storagesystem.evro.manager.MappingManager;
import com.belnonex.storagesystem.evro.manager.StorageManager;
import com.belnonex.storagesystem.evro.manager.VolumeManager;
import com.belnonex.storagesystem.evro.utils.StringUtil;

import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FEPluginFactory implements IPluginFactory
{
	private static final Logger LOG = LoggerFactory.getLogger(FEPluginFactory.class);
	private String pluginName;
	private String sessionId;
	private String username;
	private String password;
	/**
	 * Holds "inventory" once find, findAll or findRelation has run, and null before that;
	 * getFinder exposes it.
	 */
	private String finder;
	
	private IPluginNotificationHandler pluginNotificationHandler;
	private IServiceRegistry serviceRegistry;
	/**
	 * Captured when the instance is built; only the root case of findRelation uses it, while the
	 * other lookups call StorageManager.getInstance() each time.
	 */
	private StorageManager connectionManager = StorageManager.getInstance();


	/**
	 * Stores the arguments as given without checking them; the adaptor passes its plugin name and
	 * service registry along with the session id and credentials.
	 */
	public FEPluginFactory(String pluginName, String sessionId, String username, String password, IPluginNotificationHandler pluginNotificationHandler, IServiceRegistry serviceRegistry )
	{
		LOG.debug("new FEPluginFactory() --> username: " + username);
		this.pluginName = pluginName;
		this.sessionId = sessionId;
		this.username = username;
		this.password = password;
		this.pluginNotificationHandler = pluginNotificationHandler;
		this.serviceRegistry = serviceRegistry;
	}

	@Override
	public void executePluginCommand(String cmd) throws PluginExecutionException {		
		// Commands are only logged: nothing runs and no PluginExecutionException is thrown here.
		LOG.debug("executePluginCommand() --> cmd: " + cmd);
	}

/*****************Inventory Related API Implementation Start*******************/
	@Override	  
    public Object find(String type, String id)
    {
		// Returns one inventory object chosen by type, or null for a blank or unlisted type. The
		// type string goes to the manager unchanged along with the id, so for example "RGVolumes"
		// and "Volume" both reach VolumeManager.findById yet stay distinguishable there.
		LOG.info("find() --> type: " + type + ", id: " + id);
		finder = "inventory";		
		Object result = null;
		
		// A blank type returns null before the switch, which also keeps a null type out of the
		// String switch, where it would throw NullPointerException.
		if(StringUtil.isBlank(type)) return result;
		
	    // Labels are exact, case-sensitive strings. StorageManager serves storage, pools, RAID
	    // groups, LUN groups, host groups, connectivity, affinity lists, port groups and flexible
	    // tier pools. VolumeManager serves volumes, LUNs and FTVs. MappingManager serves hosts and
	    // host lists, single affinities, ports and HostResponse.
	    switch (type)
	    {	       
	        case "Storage":
	        	result = StorageManager.getInstance().findById(type, id);	        	
	            break;	         
	        case "ThinProvisioningPools":
	        	result = StorageManager.getInstance().findById(type, id);
	            break;
	        case "ThinProvisioningPool":
	        	result = StorageManager.getInstance().findById(type, id);
	            break;
	        case "RaidGroups":
	        	result = StorageManager.getInstance().findById(type, id);
        		break;
        	case "RaidGroup":
        		result = StorageManager.getInstance().findById(type, id);
        		break;
	        case "Volumes":
	        	result = VolumeManager.getInstance().findById(type, id);
	        	break;
	        case "RGVolumes":
	        	result = VolumeManager.getInstance().findById(type, id);
	        	break;
	        case "Volume":
	        	result = VolumeManager.getInstance().findById(type, id);
	        	break;
	        case "LunGroups":
        		result = StorageManager.getInstance().findById(type, id);
        		break;
	        // LunGroup is resolved through StorageManager, while the Lun cases below go to
	        // VolumeManager.
	        case "LunGroup":
        		result = StorageManager.getInstance().findById(type, id);
        		break;
	        case "Luns":
	        	result = VolumeManager.getInstance().findById(type, id);
	        	break;
	        case "Lun":
	        	result = VolumeManager.getInstance().findById(type, id);
	        	break;
	        case "HostGroups":
	        	result = StorageManager.getInstance().findById(type, id);
	        	break;
	        case "IscsiHostGroups":
	        	result = StorageManager.getInstance().findById(type, id);
	        	break;
	        case "FcHostGroups":
	        	result = StorageManager.getInstance().findById(type, id);
	        	break;
	        case "SasHostGroups":
	        	result = StorageManager.getInstance().findById(type, id);
	        	break;
	        // Single host-group types are looked up in StorageManager here, whereas findAll
	        // searches them in MappingManager.
	        case "FcHostGroup":
	        	result = StorageManager.getInstance().findById(type, id);
	        	break;
	        case "SasHostGroup":
	        	result = StorageManager.getInstance().findById(type, id);
	        	break;
	        case "IscsiHostGroup":
	        	result = StorageManager.getInstance().findById(type, id);
	        	break;
	        case "IscsiHost":
	        	result = MappingManager.getInstance().findById(type, id);
	        	break;
	        case "FcHost":
	        	result = MappingManager.getInstance().findById(type, id);
	        	break;
	        case "SasHost":
	        	result = MappingManager.getInstance().findById(type, id);
	        	break;
	        case "HostGroup":
	        	result = StorageManager.getInstance().findById(type, id);
	        	break;
	        case "Hosts":
	        	result = MappingManager.getInstance().findById(type, id);
	        	break;
	        case "IscsiHosts":
	        	result = MappingManager.getInstance().findById(type, id);
	        	break;
	        case "FcHosts":
	        	result = MappingManager.getInstance().findById(type, id);
	        	break;
	        case "SasHosts":
	        	result = MappingManager.getInstance().findById(type, id);
	        	break;
	        case "Host":
	        	result = MappingManager.getInstance().findById(type, id);
	        	break;
	        case "Connectivity":
	        	result = StorageManager.getInstance().findById(type, id);
	        	break;
	        case "HostAffinities":
	        	result = StorageManager.getInstance().findById(type, id);
	        	break;
	        case "HostGroupAffinities":
	        	result = StorageManager.getInstance().findById(type, id);
	        	break;
	        case "HostAffinity":
	        	// Single affinities come from MappingManager, although their list types above go
	        	// to StorageManager.
	        	result = MappingManager.getInstance().findById(type, id);
	        	break;
	        case "HostGroupAffinity":
	        	result = MappingManager.getInstance().findById(type, id);
	        	break;
	        case "PortGroups":
	        	result = StorageManager.getInstance().findById(type, id);
	        	break;
	        case "FCPortGroups":
	        	result = StorageManager.getInstance().findById(type, id);
	        	break;
	        case "ISCSIPortGroups":
	        	result = StorageManager.getInstance().findById(type, id);
	        	break;
	        case "SASPortGroups":
	        	result = StorageManager.getInstance().findById(type, id);
	        	break;
	        case "FCoEPortGroups":
	        	result = StorageManager.getInstance().findById(type, id);
	        	break;
	        case "PortGroup":
	        	result = StorageManager.getInstance().findById(type, id);
	        	break;
	        case "Ports":
	        	result = MappingManager.getInstance().findById(type, id);
	        	break;
	        case "Port":
	        	result = MappingManager.getInstance().findById(type, id);
	        	break;
	        case "FlexibleTierPool":
	        	result =StorageManager.getInstance().findById(type, id);
	        	break;
	        case "FlexibleTierPools":
	        	result =StorageManager.getInstance().findById(type, id);
	        	break;
	        case "FTVs":
	        	result =VolumeManager.getInstance().findById(type, id);
	        	break;
	        case "FlexibleTierSubPool":
	        	result =StorageManager.getInstance().findById(type, id);
	        	break;
	        case "FlexibleTierSubPools":
	        	result =StorageManager.getInstance().findById(type, id);
	        	break;
	        case "IscsiPort":
	        	result =MappingManager.getInstance().findById(type, id);
	        	break;
	        case "FcPort":
	        	result =MappingManager.getInstance().findById(type, id);
	        	break;
	        case "FCoEPort":
	        	result =MappingManager.getInstance().findById(type, id);
	        	break;
	        case "SasPort":
	        	result =MappingManager.getInstance().findById(type, id);
	        	break;
	        case "HostResponse":
	        	result =MappingManager.getInstance().findById(type, id);
	        	break;
	        // Unlisted types give null, the same as a blank type.
	        default:
	            result = null;
	    }
		return result;
	}

    @Override
    public QueryResult findAll(String type, String query)
    {
    	// Wraps the list the chosen manager returns for the type and query in a new QueryResult;
    	// the query string is passed through unparsed.
    	LOG.debug("findAll() --> type: " + type + ", query: " + query);
    	finder = "inventory";
    	// A blank type returns this empty QueryResult rather than null.
    	QueryResult result = new QueryResult();
    
    	if(StringUtil.isBlank(type)) return result;
    	
    	// Only singular type names are accepted here; list names such as "Volumes" or "Luns" reach
    	// the default branch and yield null.
    	switch (type)
        {	   
    	
	        case "Storage":	        	
	        	result = new QueryResult(StorageManager.getInstance().findAll(type, query));	        	
	            break;
	        case "ThinProvisioningPool":
	        	result = new QueryResult(StorageManager.getInstance().findAll(type, query));
	            break;
        	case "RaidGroup":
        		result = new QueryResult(StorageManager.getInstance().findAll(type, query));
        		break;
	        case "Volume":
	        	result = new QueryResult(VolumeManager.getInstance().findAll(type, query));
	        	break;	        
	        case "LunGroup":
        		result = new QueryResult(StorageManager.getInstance().findAll(type, query));
        		break;
	        case "Lun":
	        	 result = new QueryResult(VolumeManager.getInstance().findAll(type, query));
	        	break;
	        case "HostGroup":
	        	 result = new QueryResult(StorageManager.getInstance().findAll(type, query));
	        	 break;
	        // IscsiHostGroup, FcHostGroup and SasHostGroup are searched in MappingManager, while
	        // plain HostGroup above uses StorageManager.
	        case "IscsiHostGroup":
	        	 result = new QueryResult(MappingManager.getInstance().findAll(type, query));
		         break;
	        case "FcHostGroup":
	        		result = new QueryResult(MappingManager.getInstance().findAll(type, query));
	        		break;
	        case "SasHostGroup":
        			result = new QueryResult(MappingManager.getInstance().findAll(type, query));
        			break;
	        case "IscsiHost":
	        	 result = new QueryResult(MappingManager.getInstance().findAll(type, query));
	        	 break;
	        case "FcHost":
	        	result = new QueryResult(MappingManager.getInstance().findAll(type, query));
	             break;
	        case "SasHost":
	        	result = new QueryResult(MappingManager.getInstance().findAll(type, query));
	            break;    
	        case "HostResponse":
	        	result = new QueryResult(MappingManager.getInstance().findAll(type, query));
	            break;
	        case "Port":
	        	result = new QueryResult(MappingManager.getInstance().findAll(type, query));
	        	break;
    	    // PortGroup searches MappingManager here, but find resolves a single PortGroup through
    	    // StorageManager.
    	    case "PortGroup":
	        	result = new QueryResult(MappingManager.getInstance().findAll(type, query));
	        	break;
    	    case "HostAffinity":
	        	result = new QueryResult(MappingManager.getInstance().findAll(type, query));
	        	break;
    	    case "HostGroupAffinity":
	        	result = new QueryResult(MappingManager.getInstance().findAll(type, query));
	        	break;
	        // Unknown types give null, not an empty QueryResult, so a blank type and an unknown
	        // type produce different results.
	        default:
	            result = null;
	    }
    	return result;   	
    }
/*****************Inventory Related API Implementation End*******************/
    
    @Override
    public HasChildrenResult hasChildrenInRelation(String parentType, String parentId, String relationName)
    {
    	// Always answers Unknown without asking any manager, whatever the parent or relation.
    	LOG.debug("hasChildrenInRelation() --> parentType: " + parentType + ", parentId: " + parentId + ", relationName: "+ relationName);
        return HasChildrenResult.Unknown;
    }
    
    @Override
    public List<?> findRelation(String parentType, String parentId, String relationName)
    {
    	// Returns the children of a parent type and id under a relation name; only the parent type
    	// picks the manager, and the id and relation name go through unchanged.
    	LOG.info("findRelation() --> parentType: " + parentType + ", parentId: " + parentId + ", relationName: "+ relationName);
    	
    	finder = "inventory";    	
    	
    	List<?> result = null;
    	
    	// A blank parent type returns null before the switch, which also keeps a null out of the
    	// String switch.
    	if(StringUtil.isBlank(parentType)) return result;
    	
    	try
    	{
    		switch (parentType)
            {
                // Root type declared by the module builder; the parent id and relation name are
                // ignored and every storage in the connection manager's inventory result is
                // returned.
                case "FEFinder":		           
    		       result = (List<?>)connectionManager.getAllStoragesForInventory().getResultList();		        
    	           break;            
                // The routing here differs from find: a single ThinProvisioningPool, RaidGroup,
                // LunGroup or FlexibleTierPool goes to VolumeManager, whereas find looks those
                // same types up in StorageManager.
                case "Storage":
    		       result = StorageManager.getInstance().findRelation(parentId, relationName);
    		       break;
    		    case "ThinProvisioningPools":
    		       result = StorageManager.getInstance().findRelation(parentId, relationName);
    		       break;
    		     case "LunGroups":
    		       result = StorageManager.getInstance().findRelation(parentId, relationName);
    		       break;
			     case "HostGroups":
			       result = StorageManager.getInstance().findRelation(parentId, relationName);
			       break;
                  case "RaidGroups":
			       result = StorageManager.getInstance().findRelation(parentId, relationName);
			       break;
                  case "Connectivity":
			       result = StorageManager.getInstance().findRelation(parentId, relationName);
			       break;
                  // Generic Hosts uses StorageManager, while the protocol-specific host lists
                  // below use MappingManager.
                  case "Hosts":
			       result = StorageManager.getInstance().findRelation(parentId, relationName);
			       break;
                  case "IscsiHosts":
			       result = MappingManager.getInstance().findRelation(parentId, relationName);
			       break;
                  case "FcHosts":
			       result = MappingManager.getInstance().findRelation(parentId, relationName);
			       break;
                  case "SasHosts":
			       result = MappingManager.getInstance().findRelation(parentId, relationName);
			       break;
                  case "HostAffinities":
		       result = StorageManager.getInstance().findRelation(parentId, relationName);
		       break;
                  case "HostGroupAffinities":
		       result = StorageManager.getInstance().findRelation(parentId, relationName);
		       break;
    		     case "ThinProvisioningPool":
    		       result = VolumeManager.getInstance().findRelation(parentId, relationName);
    		       break;
    		     case "RaidGroup":
    		       result = VolumeManager.getInstance().findRelation(parentId, relationName);
    		       break;
                  case "Volumes":
    		       result = VolumeManager.getInstance().findRelation(parentId, relationName);
    		       break;
                  case "RGVolumes":
    		       result = VolumeManager.getInstance().findRelation(parentId, relationName);
    		       break;
    		     case "IscsiHostGroups":
    		       result = StorageManager.getInstance().findRelation(parentId, relationName);
    		       break;
    		     case "FcHostGroups":
    		       result = StorageManager.getInstance().findRelation(parentId, relationName);
    		       break;
    		     case "SasHostGroups":
    		       result = StorageManager.getInstance().findRelation(parentId, relationName);
    		       break;
    		     case "IscsiHostGroup":
    		       result = MappingManager.getInstance().findRelation(parentId, relationName);
    		       break;  
    		     case "FcHostGroup":
    		       result = MappingManager.getInstance().findRelation(parentId, relationName);
    		       break;  
    		     case "SasHostGroup":
    		       result = MappingManager.getInstance().findRelation(parentId, relationName);
    		       break; 
    		     case "LunGroup":
    		       result = VolumeManager.getInstance().findRelation(parentId, relationName);
    		       break;
    		     case "Luns":
     		       result = VolumeManager.getInstance().findRelation(parentId, relationName);
     		       break;
    		     case "PortGroups":
      		       result = StorageManager.getInstance().findRelation(parentId, relationName);
      		       break;
                 // Generic PortGroups above uses StorageManager; the protocol-specific port-group
                 // lists, single port groups and ports use MappingManager.
                 case "FCPortGroups":
      		       result = MappingManager.getInstance().findRelation(parentId, relationName);
      		       break;
                 case "ISCSIPortGroups":
      		       result = MappingManager.getInstance().findRelation(parentId, relationName);
      		       break;
                 case "SASPortGroups":
      		       result = MappingManager.getInstance().findRelation(parentId, relationName);
      		       break;
                 case "FCoEPortGroups":
      		       result = MappingManager.getInstance().findRelation(parentId, relationName);
      		       break;
                 case "PortGroup":
      		       result = MappingManager.getInstance().findRelation(parentId, relationName);
      		       break;
                 case "Ports":
      		       result = MappingManager.getInstance().findRelation(parentId, relationName);
      		       break;
                 case "FlexibleTierPools":
                       result = StorageManager.getInstance().findRelation(parentId, relationName);
                       break;
                 case "FlexibleTierPool":
                       result = VolumeManager.getInstance().findRelation(parentId, relationName);
                       break;
                 case "FlexibleTierSubPools":
                       result = VolumeManager.getInstance().findRelation(parentId, relationName);
                       break;
                 case "FTVs":
                       result = VolumeManager.getInstance().findRelation(parentId, relationName);
                       break;
                 case "IscsiPort":
                 	   result = MappingManager.getInstance().findRelation(parentId, relationName);
                 	   break;
                 case "FcPort":
                 	   result = MappingManager.getInstance().findRelation(parentId, relationName);
                 	   break;	 
                 case "SasPort":
                 	   result = MappingManager.getInstance().findRelation(parentId, relationName);
                 	   break;
                 case "FCoEPort":
                 	   result = MappingManager.getInstance().findRelation(parentId, relationName);
                 	   break;
    		     // Unknown parent types give null.
    		     default:
    		        result = null;  		    	
    		}
    	}
    	catch (Exception ex)
    	{
    		// Any exception from a manager is logged with the parent type, id and relation name
    		// and then swallowed; the failing case never completed its assignment, so null is
    		// returned.
    		LOG.error("Error in findRelation() --> parentType: " + parentType + ", parentId: " + parentId + ", relationName: "+ relationName + " . Error = " + ex);        
    	}
    	return result;
    }

    @Override
    public void invalidate(String type, String id) {
    	
    	// Only the types "Storage" and "Volume" have an effect; the id is ignored and the clear
    	// calls are static and take no argument, so nothing is scoped to the given object.
    	LOG.debug("invalidate() --> type: " + type + ", id: " + id);
    	if("Storage".equals(type))
    	{
    		// Storage invalidation drops the file cache and the StorageManager state but leaves
    		// VolumeManager untouched.
    		StorageCache.clear();
    		StorageManager.clear();    		
    	}
    	if("Volume".equals(type))
    	{
    		VolumeManager.clear();
    	}
    	
    }

    @Override
    public void invalidateAll() {
    	// Clears StorageCache, StorageManager and VolumeManager together, covering both invalidate
    	// branches at once.
    	LOG.debug("invalidateAll()");    	
    	StorageCache.clear();
		StorageManager.clear();
		VolumeManager.clear();
    	
    }

    
    /**
     * Null until one of the lookup methods has run on this instance.
     */
    public String getFinder()
    {
    	return finder;
    }
    
    public String getPluginName()
    {
        return pluginName;
    }
   
    public String getUsername() {
		return username;
	}

	public IPluginNotificationHandler getPluginNotificationHandler() {
		return pluginNotificationHandler;
	}

	@Override
	public boolean equals(Object obj) 
	{
	
		// Null, the same instance, and objects of another runtime class are settled here before
		// any field is compared.
		if (obj == null) 
		{
			return false;
		}
		
		if (obj == this) 
		{
			return true;
		} 
		
		if (obj.getClass() != getClass()) 
		{
			return false;
		}
		
		FEPluginFactory rhs = (FEPluginFactory) obj;
		// Distinct instances of this class are compared by combining Object.equals with pluginName
		// and username; sessionId and password play no part in equality.
		return new EqualsBuilder()
				.appendSuper(super.equals(obj))
				.append(pluginName, rhs.getPluginName())
				.append(username, rhs.getUsername())				
				.isEquals();
	}

	@Override
	public int hashCode() 
	{
		// Mixes pluginName, sessionId, username and password in that order, using
		// HashCodeBuilder's default seed and multiplier.
		return new HashCodeBuilder()
		    .append(pluginName)
		    .append(sessionId)
			.append(username)
			.append(password)
			.toHashCode();
	}

}
