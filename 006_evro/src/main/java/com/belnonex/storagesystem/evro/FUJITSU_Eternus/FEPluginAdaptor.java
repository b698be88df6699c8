/*
 * Connects the plugin host to this storage plugin: the host hands over a service registry, a
 * plugin name and a publisher, then asks for one factory per session. createPluginFactory sets up
 * the shared configuration, context and message singletons. It then registers each new
 * FEPluginFactory with the StorageManager singleton. uninstallPluginFactory clears the cached
 * manager state and unregisters the factory, and it also drops the file cache and messages when
 * the factory was the last one. The watcher, event publisher and license callbacks only log.
 */
package com.belnonex.storagesystem.evro.FUJITSU_Eternus;

import ch.dunes.vso.sdk.IServiceRegistry;
import ch.dunes.vso.sdk.IServiceRegistryAdaptor;
import ch.dunes.vso.sdk.api.IPluginAdaptor;
import ch.dunes.vso.sdk.api.IPluginEventPublisher;
import ch.dunes.vso.sdk.api.IPluginFactory;
import ch.dunes.vso.sdk.api.IPluginNotificationHandler;
import ch.dunes.vso.sdk.api.IPluginPublisher;
import ch.dunes.vso.sdk.api.PluginLicense;
import ch.dunes.vso.sdk.api.PluginLicenseException;
import ch.dunes.vso.sdk.api.PluginWatcher;
import ch.dunes.vso.sdk.endpoints.IEndpointConfigurationService;
import ch.dunes.vso.sdk.ssl.ISslService;

import com.belnonex.storagesystem.evro.file.StorageCache;
import com.belnonex.storagesystem.evro.manager.StorageManager;
import com.belnonex.storagesystem.evro.manager.VolumeManager;
import com.belnonex.storagesystem.evro.message.Message;
import com.belnonex.storagesystem.evro.service.ConfigService;
import com.belnonex.storagesystem.evro.utils.ContextInitHolder;

import javax.security.auth.login.LoginException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FEPluginAdaptor implements IPluginAdaptor, IServiceRegistryAdaptor
{
    private static final Logger LOG = LoggerFactory.getLogger(FEPluginAdaptor.class);
    private IServiceRegistry serviceRegistry;
    private StorageManager manager;
    private String pluginName;
    private IPluginPublisher pluginPublisher;
    public ISslService sslService;
    public IEndpointConfigurationService endpointConfigurationService;
    
    /**
     * Name of the root inventory type; it matches the finder the module builder declares and the
     * parent type for which FEPluginFactory.findRelation returns every storage.
     */
    static final String ROOT = "FEFinder";
    /**
     * Name of the relation under the root, the same one registered in the module builder.
     */
    static final String REL_ROOTS = "Storages";
    
    @Override
    public IPluginFactory createPluginFactory(String sessionId, String username, String password, IPluginNotificationHandler pluginNotificationHandler) throws SecurityException, LoginException, PluginLicenseException
    {   
        LOG.debug("createPluginFactory() --> sessionId: " + sessionId + ", username: " + username);  
        
        // Reads serviceRegistry, so setServiceRegistry must have run first; the endpoint service
        // is looked up by its interface class name and handed to ConfigService before the context
        // and message setup that follow.
        ConfigService.getInstance().initEndpointConfigurationService((IEndpointConfigurationService) serviceRegistry.getService(IEndpointConfigurationService.class.getName()));  
        ContextInitHolder.getInstance().init();
        Message.initMessage();  
        LOG.debug("***********init vro_message.xml completed!**************"); 
        
        manager = StorageManager.getInstance();
        // The factory gets whatever name setPluginName stored, which is null if that setter was
        // never called.
        FEPluginFactory factory = new FEPluginFactory(pluginName, sessionId, username, password, pluginNotificationHandler, serviceRegistry);
        //add created factory to connection manager
        manager.addFactory(factory);
        
        return factory;
    }

    @Override
    public void setPluginName(String pluginName) {
    	LOG.debug("setPluginName() --> pluginName: " + pluginName);
        this.pluginName = pluginName;
    }

    @Override
    public void setPluginPublisher(IPluginPublisher pluginPublisher) {
    	LOG.debug("setPluginPublisher()");
        this.pluginPublisher = pluginPublisher;
    }

    @Override
    public void addWatcher(PluginWatcher pluginWatcher) {
    	LOG.debug("addWatcher() --> pluginWatcher: " + pluginWatcher.getId());    	
    }

    @Override
    public void removeWatcher(String pluginWatcherId) {
    	LOG.debug("removeWatcher() --> pluginWatcherId: " + pluginWatcherId);
    }

    @Override
    public void registerEventPublisher(String type, String id, IPluginEventPublisher pluginEventPublisher){
    	LOG.debug("registerEventPublisher() --> type: " + type + ", id: " + id);
    }

    @Override
    public void unregisterEventPublisher(String type, String id, IPluginEventPublisher pluginEventPublisher){
    	LOG.debug("unregisterEventPublisher() --> type: " + type + ", id: " + id);
    }
    
    @Override
    public void installLicenses(PluginLicense[] licenses) throws PluginLicenseException {
    	LOG.debug("installLicenses()");
        
    }
    
    //this is to remove a plugin factory
    @Override
    public void uninstallPluginFactory(IPluginFactory pluginFactory) {    	
    	LOG.debug("uninstallPluginFactory()");
    	// These static clears run whenever any factory is removed, not only the last one.
    	VolumeManager.clear();
    	StorageManager.clear();
        // The count is taken before removeFactory below, so at most one registered factory means
        // the one being removed is the last; only then are the shared file cache and messages
        // dropped.
        if(this.manager.getFactories().size() <=1)
        {
        	StorageCache.clear();
        	Message.clear();        	
        }
        
        // A fresh StorageManager.getInstance() result shadows the field; the cast requires an
        // FEPluginFactory and throws ClassCastException for any other factory type.
        StorageManager manager = StorageManager.getInstance();
        manager.removeFactory((FEPluginFactory)pluginFactory); 
    	
    }
    
	@Override
	public void setServiceRegistry(IServiceRegistry serviceRegistry) {
		// Must be set before createPluginFactory, which dereferences it.
		this.serviceRegistry = serviceRegistry;
		
	}
}
