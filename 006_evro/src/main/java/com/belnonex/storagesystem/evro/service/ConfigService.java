/*
 * Stores and reads storage-system registrations as endpoint configurations of the vRO plugin SDK,
 * one configuration per system, whose id is "Storage#" followed by the management IP. One shared
 * instance holds the IEndpointConfigurationService, and initEndpointConfigurationService must
 * supply it before any data method runs, because each of them dereferences the field without a
 * check. The data methods are synchronized on that instance, so reads, saves and deletes run one
 * at a time. The property names saveStorage writes are the ones the two read methods map back into
 * StorageInformation. SDK IOExceptions become VROException codes for reads and writes.
 */
package com.belnonex.storagesystem.evro.service;

import ch.dunes.vso.sdk.endpoints.IEndpointConfiguration;
import ch.dunes.vso.sdk.endpoints.IEndpointConfigurationService;

import com.belnonex.storagesystem.evro.entity.StorageInformation;
import com.belnonex.storagesystem.evro.exception.VROException;
import com.belnonex.storagesystem.evro.utils.StringUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import com.belnonex.storagesystem.evro.constants.CommonConstant;

/**
 * The prefix constant is the key scheme: save, lookup, delete and existence checks all build their
 * id as STORAGE_CONF_PREFIX plus the IP address.
 */
public class ConfigService {
    /**
     * Define log
     */
    private static final Logger LOG = LoggerFactory.getLogger(ConfigService.class);

    /**
     * Define instance class
     */
    private final static ConfigService instance = new ConfigService();

    /**
     * Prefix of the endpoint configuration id of a storage system
     */
    public static final String STORAGE_CONF_PREFIX = "Storage#";

    /**
     * Endpoint configuration service of the vro plugin
     */
    private IEndpointConfigurationService configurationService;

    /**
     * get ConfigService instance
     */
    public static ConfigService getInstance() {
        return instance;
    }

    /**
     * Private, so the eagerly created static instance is the only ConfigService and every caller
     * shares its configurationService.
     */
    private ConfigService() {

    }

    /**
     * the method use to init the services
     */
    public void initEndpointConfigurationService(final IEndpointConfigurationService configurationService) {
        // Replaces any service set earlier; nothing else in this class assigns the field.
        this.configurationService = configurationService;
    }

    /**
     * Get all the storage system for this vro plugin
     */
    public synchronized Map<String, StorageInformation> getAllStorages() throws VROException {
        LOG.info("getAllStorages() --> start");
        final Map<String, StorageInformation> storageInfoMap = new HashMap<String, StorageInformation>();
        try {
            // Walks every endpoint configuration of the plugin. If
            // initEndpointConfigurationService has not run, the unset service makes this line
            // throw NullPointerException.
            for (final IEndpointConfiguration configuration : this.configurationService.getEndpointConfigurations()) {
                // An empty id is skipped before startsWith is tried. Configurations without the
                // prefix are of other kinds and are ignored.
                if (!StringUtil.isEmpty(configuration.getId()) && configuration.getId().startsWith(STORAGE_CONF_PREFIX)) {
                    final StorageInformation si = new StorageInformation();
                    // The object id is everything after the first '#'. For "Storage#abc", indexOf
                    // gives 7 and substring(8) yields "abc". The "ObjectId" property written by
                    // saveStorage is not read here.
                    si.setObjectId(configuration.getId().substring(configuration.getId().indexOf("#") + 1));
                    si.setIpAddress(configuration.getString("Ipaddress"));
                    si.setPort(configuration.getAsInteger("Port"));
                    si.setName(configuration.getString("StorageSystemName"));
                    si.setModelName(configuration.getString("ModelName"));
                    si.setModeType(configuration.getString("ModeType"));
                    si.setStatus(configuration.getString("Status"));
                    si.setSerialNumber(configuration.getString("Serial"));
                    si.setAccount(configuration.getString("Account"));
                    si.setPassword(configuration.getPassword("Password"));
                    si.setFirmwareVersion(configuration.getString("FirmwareVersion"));
                    // Keyed by the stored Ipaddress property, not by the id. If two entries share
                    // the same Ipaddress value, only the later one stays in the map.
                    storageInfoMap.put(si.getIpAddress(), si);
                }
            }
        } catch (final IOException e) {
            LOG.error("getAllStorages() --> end({})", e.getMessage());
            // The IOException message goes only to the log; callers receive just the read-error
            // code.
            throw new VROException(CommonConstant.ECODE_READ_CONFIG_FILE_ERROR);
        }
        LOG.info("getAllStorages() --> end");

        return storageInfoMap;
    }

    /**
     * Get storage system information with the special ip address
     */
    public synchronized StorageInformation getStorageInfoByIp(final String ip) throws VROException {
        LOG.info("getStorageInfoByIp() --> start({})", ip);
        StorageInformation reStorage;
        try {
            final IEndpointConfiguration configuration = this.configurationService.getEndpointConfiguration(STORAGE_CONF_PREFIX + ip);
            // A null configuration means nothing is registered under that prefixed id, so null is
            // returned without building an object.
            if (null == configuration) {
                return null;
            }
            final StorageInformation si = new StorageInformation();
            // Properties are mapped exactly as in getAllStorages, so both paths build equal
            // objects from the same configuration.
            si.setObjectId(configuration.getId().substring(configuration.getId().indexOf("#") + 1));
            si.setIpAddress(configuration.getString("Ipaddress"));
            si.setPort(configuration.getAsInteger("Port"));
            si.setName(configuration.getString("StorageSystemName"));
            si.setModelName(configuration.getString("ModelName"));
            si.setModeType(configuration.getString("ModeType"));
            si.setStatus(configuration.getString("Status"));
            si.setSerialNumber(configuration.getString("Serial"));
            si.setAccount(configuration.getString("Account"));
            si.setPassword(configuration.getPassword("Password"));
            si.setFirmwareVersion(configuration.getString("FirmwareVersion"));
            reStorage = si;
        } catch (final IOException e) {
            LOG.error("getStorageInfoByIp() --> end({})", e.getMessage());
            throw new VROException(CommonConstant.ECODE_READ_CONFIG_FILE_ERROR);
        }

        LOG.info("getStorageInfoByIp() --> end");
        return reStorage;
    }

    /**
     * Add storage system in this VRO plugin
     */
    public synchronized void saveStorage(final StorageInformation addInfo) throws VROException {
        LOG.info("addStorage() --> start");
        try {
            // The id is derived from addInfo's IP address, so it matches the id that
            // getStorageInfoByIp, removeStorageByIp and isStorageAdd build for that IP.
            final IEndpointConfiguration config = this.configurationService.newEndpointConfiguration(STORAGE_CONF_PREFIX
                    + addInfo.getIpAddress());
            config.setString("ObjectId", addInfo.getObjectId());
            config.setString("Ipaddress", addInfo.getIpAddress());
            config.setInt("Port", addInfo.getPort());
            config.setString("Account", addInfo.getAccount());
            // setPassword is used instead of setString, matching the getPassword call on the read
            // side.
            config.setPassword("Password", addInfo.getPassword());
            config.setString("StorageSystemName", addInfo.getName());
            config.setString("Serial", addInfo.getSerialNumber());
            config.setString("Status", addInfo.getStatus());
            config.setString("FirmwareVersion", addInfo.getFirmwareVersion());
            config.setString("ModelName", addInfo.getModelName());
            config.setString("ModeType", addInfo.getModeType());
            // Nothing is persisted until this call. An IOException here or from the setters above
            // becomes the write-error code.
            this.configurationService.saveEndpointConfiguration(config);
        } catch (final IOException e) {
            LOG.error("addStorage() --> end({})", e.getMessage());
            throw new VROException(CommonConstant.ECODE_WRITE_CONFIG_FILE_ERROR);
        }
        LOG.info("addStorage() --> end");
    }

    /**
     * Remove storage system by ip.
     */
    public synchronized void removeStorageByIp(final List<String> ipList) {
        LOG.info("removeStorageByIp() --> start({})", ipList);
        // Each IP is deleted separately. A failure is logged with that IP and the loop continues,
        // so callers are never told which deletions failed. An empty list only logs start and end.
        for (final String ip : ipList) {
            try {
                this.configurationService.deleteEndpointConfiguration(STORAGE_CONF_PREFIX + ip);
            } catch (final IOException e) {
                LOG.error("removeStorageByIp() --> error({}, {})", ip, e.getMessage());
            }
        }
        LOG.info("removeStorageByIp() --> end");
    }

    /**
     * Check whether this storage is already register.
     */
    public synchronized boolean isStorageAdd(final String ip) {
        LOG.info("isStorageAdd() --> start({})", ip);
        try {
            // Only whether a configuration exists under the prefixed id counts; its properties are
            // not examined.
            final IEndpointConfiguration config = this.configurationService.getEndpointConfiguration(STORAGE_CONF_PREFIX + ip);
            if (config != null) {
                return true;
            }
        } catch (final IOException e) {
            LOG.error("isStorageAdd() --> error({})", e.getMessage());
            // A read failure is reported as not registered, so callers cannot tell it from a
            // missing entry. The finally block logs the end on all three return paths.
            return false;
        } finally {
            LOG.info("isStorageAdd() --> end");
        }

        return false;
    }

}
