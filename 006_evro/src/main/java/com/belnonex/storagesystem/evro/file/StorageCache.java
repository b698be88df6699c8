package com.belnonex.storagesystem.evro.file;

import com.belnonex.storagesystem.evro.entity.StorageInformation;
import com.belnonex.storagesystem.evro.exception.VROException;
import com.belnonex.storagesystem.evro.service.ConfigService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The registered storage systems, keyed by IP address. The store behind it is the endpoint
 * configuration service (ConfigService); entries of the older storage file evro_storage.xml are
 * moved there at start. The cache is read again from the store after clear().
 */
public class StorageCache {
	private static final Logger LOG = LoggerFactory.getLogger(StorageCache.class);

	private static Map<String, StorageInformation> storages;

	/**
	 * Moves the entries of evro_storage.xml that the endpoint configurations lack into them (SSH
	 * port 22) and takes them out of the file, then reads the store.
	 */
	public void initStorageInfo() {
		LOG.info("initStorageInfo() --> start");
		try {
			List<StorageInformation> fileStorages = StorageFile.isFileExist() ? StorageFile.getAllStorages() : null;
			if (fileStorages != null && !fileStorages.isEmpty()) {
				List<String> moved = new ArrayList<>();
				for (StorageInformation storageInfo : fileStorages) {
					if (!ConfigService.getInstance().isStorageAdd(storageInfo.getIpAddress())) {
						ConfigService.getInstance().saveStorage(storageInfo);
					}
					// removeElementByIP takes out every element of an address, so each address is listed once.
					if (!moved.contains(storageInfo.getIpAddress())) {
						moved.add(storageInfo.getIpAddress());
					}
				}
				StorageFile.removeElementByIP(moved);
			}
			clear();
			load();
		} catch (VROException e) {
			LOG.error("initStorageInfo() --> error(" + e.getETERNUSErrorMessage() + ")");
		}
		LOG.info("initStorageInfo() --> end");
	}

	private static synchronized Map<String, StorageInformation> load() throws VROException {
		if (storages == null) {
			storages = new LinkedHashMap<>(ConfigService.getInstance().getAllStorages());
		}
		return storages;
	}

	public static synchronized List<StorageInformation> readAll() throws VROException {
		return new ArrayList<>(load().values());
	}

	/**
	 * @return the entry, or null when the address is not registered
	 */
	public static synchronized StorageInformation readByIp(String ipAddress) throws VROException {
		return load().get(ipAddress);
	}

	public static synchronized void setStorage(StorageInformation storageInfo) throws VROException {
		ConfigService.getInstance().saveStorage(storageInfo);
		load().put(storageInfo.getIpAddress(), storageInfo);
	}

	public static synchronized void deleteStorage(String ipAddress) {
		ConfigService.getInstance().removeStorageByIp(Collections.singletonList(ipAddress));
		if (storages != null) {
			storages.remove(ipAddress);
		}
	}

	public static synchronized void clear() {
		storages = null;
	}
}
