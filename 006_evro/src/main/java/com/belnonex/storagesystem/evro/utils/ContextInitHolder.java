/*
 * Process-wide singleton that derives the install path and the message-properties directory from
 * where its own class is loaded, then reloads the storage cache. init must run before the getters
 * return anything but null, and the fields are plain, unsynchronized state.
 */
package com.belnonex.storagesystem.evro.utils;

import com.belnonex.storagesystem.evro.file.StorageCache;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ContextInitHolder {
	
	private static final ContextInitHolder INSTANCE = new ContextInitHolder();
	
	private static final Logger LOG = LoggerFactory.getLogger(ContextInitHolder.class);

	public static ContextInitHolder getInstance() {
		return INSTANCE;
	}

	private String vroPath;

	private String vroMessagePath;

	
	public String getVroPath(){
		return vroPath;
	}
	
	public void setVroPath(String vroPath){
		LOG.debug("setVroPath --> vroPath ："+vroPath);
		this.vroPath = vroPath;
	}
	

	public String getVroMessagePath(){
		return vroMessagePath;
	}
	
	public void setVroMessagePath(String vroMessagePath){
		LOG.debug("setVroMessagePath --> vroMessagePath ："+vroMessagePath);
		this.vroMessagePath = vroMessagePath;
	}
	
	/**
	 * init
	 */
	public void init() {
		LOG.info("init --> start");
		// The first five characters of the package resource path are dropped, and the message
		// directory is everything before "lib/" plus resources/message/.
		String filePath = this.getClass().getResource("").getPath();
		//get message properties file name and path
		String messagePath = filePath.substring(5, filePath.lastIndexOf("lib/"));
		messagePath = messagePath + "resources"+File.separator+"message"+File.separator;
		setVroMessagePath(messagePath);
		//vro path
		filePath=filePath.substring(5, filePath.indexOf("app-server/.."));
		setVroPath(filePath);
		//update storage cache
		StorageCache storageCache = new StorageCache();
		storageCache.initStorageInfo();
		LOG.info("init --> end");
	}
}
