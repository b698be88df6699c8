/*
 * Registers storage systems in StorageCache and returns either live device data read through a CLI
 * connector or cached registration data. setStorage connects with explicit credentials, rejects an
 * "Unknown" mode type and caches the device data together with the port and credentials. Listing
 * and single lookups go through getStorageByIpForFindById. It needs a cache entry, queries the
 * device, rewrites the cache when live fields differ and falls back to cached data on failure. The
 * pool, RAID group and LUN group getters open a connection by IP on each call and, on
 * VROException, log and return their starting value instead of throwing.
 */
package com.belnonex.storagesystem.evro.service;

import com.belnonex.storagesystem.evro.cli.Connector;
import com.belnonex.storagesystem.evro.cli.ConnectorFactory;
import com.belnonex.storagesystem.evro.constants.CommonConstant;
import com.belnonex.storagesystem.evro.entity.FlexibleTierPool;
import com.belnonex.storagesystem.evro.entity.FlexibleTierSubPool;
import com.belnonex.storagesystem.evro.entity.LunGroup;
import com.belnonex.storagesystem.evro.entity.RaidGroup;
import com.belnonex.storagesystem.evro.entity.Result;
import com.belnonex.storagesystem.evro.entity.Storage;
import com.belnonex.storagesystem.evro.entity.StorageInformation;
import com.belnonex.storagesystem.evro.entity.ThinProvisioningPool;
import com.belnonex.storagesystem.evro.exception.VROException;
import com.belnonex.storagesystem.evro.file.StorageCache;
import com.belnonex.storagesystem.evro.utils.SortListUtil;
import com.belnonex.storagesystem.evro.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds no state besides the logger. Each call reads StorageCache or opens its own connection, so
 * instances are interchangeable.
 */
public class StorageService {
    /**
     * Define log
     */
    private static final Logger LOG = LoggerFactory.getLogger(StorageService.class);

    /**
     * the method to get storage system
     *
     * @param ipAddress
     *        Manage ip address
     * @param port
     *        ssh port
     * @param userName
     *        account
     * @param password
     *        password
     */
    public Result setStorage(final String ipAddress, final Integer port, final String userName, final String password) {
        LOG.info("setStorage() --> start");
        // result
        Result result = new Result();
        StorageInformation storageInfo = null;
        Connector connect = null;
        // This is the only method that passes the caller's credentials to the connector; the
        // others pass just the IP. A VROException from connecting or reading lands in the catch
        // below and is reported as a failed Result.
        try {
            // create connect
            connect = ConnectorFactory.getConnection(ipAddress, port, userName, password);

            // get storge information
            final Storage storage = connect.getStorageInfo();
            if (storage != null) {
                final String modeType = connect.getModeType();
                if (modeType != null) {
                    // A mode type of "Unknown" aborts registration with the model-not-supported
                    // code before anything is cached. A null mode type is let through, and the
                    // storage keeps whatever mode type it already had.
                    if ("Unknown".equals(modeType)) {
                        result.setResult(Integer.valueOf(CommonConstant.RESULT_FAILED), CommonConstant.ECODE_MODEL_NOT_SUPPORT);
                        LOG.error("setStorage() --> error(" + result.getErrorMessage() + ")");
                        return result;
                    }
                    storage.setModeType(modeType);
                }
            }
            // storage set
            storageInfo = new StorageInformation(storage, port, userName, password);
            // The returned Storage carries the port passed in as an argument;
            // getStorageByIpForFindById takes it from the cache instead.
            storage.setSshPort(port);
            StorageCache.setStorage(storageInfo);

            // set result
            result.setResultList(storage);

        } catch (final VROException ve) {
            // set result
            result.setResult(Integer.valueOf(CommonConstant.RESULT_FAILED), ve.getErrorCode(), ve.getETERNUSErrorMessage());
            LOG.error("setStorage() --> error(" + result.getErrorMessage() + ")");
        }
        LOG.info("setStorage() --> end ");
        return result;
    }

    /**
     * the method to get all storage system
     */
    public List<Storage> getAllStorages() {
        LOG.info("getAllStorages() --> start");
        List<StorageInformation> storageInfoList = null;
        final List<Storage> result = new ArrayList<>();
        try {
            // get all storages information for list
            storageInfoList = StorageCache.readAll();
            // sort list
            final SortListUtil<StorageInformation> sortUtil = new SortListUtil<StorageInformation>();
            // Orders the cached entries ascending by the value getIpAddress returns, so the output
            // order follows the addresses rather than the order of registration.
            sortUtil.sort(storageInfoList, "getIpAddress", "asc");
            for (final StorageInformation storageInfo : storageInfoList) {
                // Each entry triggers a live device query, which may also rewrite the cache. A
                // null return, meaning the entry has vanished from the cache or could not be read,
                // drops that system from the list.
                final Storage storage = this.getStorageByIpForFindById(storageInfo.getIpAddress());
                if (storage != null) {
                    result.add(storage);
                }
            }
        } catch (final VROException vroException) {
            // getStorageByIpForFindById catches its own VROExceptions, so the loop body cannot
            // throw one. An error here therefore comes before the loop and always leaves the
            // returned list empty.
            LOG.error("getAllStorages() --> error(" + vroException.getETERNUSErrorMessage() + ")");
        }
        LOG.info("getAllStorages() --> end ");
        return result;
    }

    /**
     * the method to get all storage system for inventory
     */
    public Result getAllStoragesForInventory() {
        LOG.info("getAllStoragesForInventory() --> start");
        List<StorageInformation> storageInfoList = null;
        final Result result = new Result();
        try {
            storageInfoList = StorageCache.readAll();
            final SortListUtil<StorageInformation> sortUtil = new SortListUtil<>();
            sortUtil.sort(storageInfoList, "getIpAddress", "asc");
            final List<Storage> storageList = new ArrayList<>();
            for (final StorageInformation storageInfo : storageInfoList) {
                final Storage storage = this.getStorageByIpForFindById(storageInfo.getIpAddress());
                if (storage != null) {
                    storageList.add(storage);
                }
            }
            // Reads, sorts and looks up each system the same way as getAllStorages, but wraps the
            // list in a Result. That lets a cache failure come back as a failed Result with its
            // error code instead of an empty list.
            result.setResultList(storageList);
        } catch (final VROException vroException) {
            result.setResult(Integer.valueOf(CommonConstant.RESULT_FAILED), vroException.getErrorCode(), vroException.getETERNUSErrorMessage());
            LOG.error("getAllStoragesForInventory() --> error(" + result.getErrorMessage() + ")");
        }
        LOG.info("getAllStoragesForInventory() --> end ");
        return result;
    }

    /**
     * the method to get the registered storage system information by manage ip address
     *
     * @param ipAddress
     *        manage ip address
     */
    public StorageInformation getRegisterStorageByIp(final String ipAddress) {
        LOG.info("getRegisterStorageByIp() --> start");
        StorageInformation storageInfo = null;
        try {
            // Reads only the cache and never contacts the device. A missing entry and a read error
            // both give null; the error is also logged.
            storageInfo = StorageCache.readByIp(ipAddress);
        } catch (final VROException e) {
            LOG.error("getRegisterStorageByIp() --> Error{}", e.getETERNUSErrorMessage());
        }

        LOG.info("getRegisterStorageByIp() --> end");
        return storageInfo;
    }

    /**
     * the method to get storage system
     *
     * @param ipAddress
     *        manage ip address
     */
    public Storage getStorageByIp(final String ipAddress) {
        LOG.info("getStorageByIp() --> start");


        // return result
        Storage storage = null;
        try {
            final StorageInformation storageInfo = StorageCache.readByIp(ipAddress);

            // An unregistered address returns null without opening a connection.
            if (storageInfo == null) {
                return null;
            }

            // get connect
            final Connector connect = ConnectorFactory.getConnection(ipAddress);

            // get information
            storage = connect.getStorageInfo();
            // The mode type is fetched after the storage is assigned. If getModeType throws, the
            // storage already read is still returned, only without a mode type.
            if (storage != null) {
                final String modeType = connect.getModeType();
                storage.setModeType(modeType);
            }
        } catch (final VROException ve) {
            LOG.error("getStorageByIp() --> Error(" + ve.getETERNUSErrorMessage() + ")");
        }
        LOG.info("getStorageByIp() --> end");
        // Null when the connection or the first read fails. Unlike getStorageByIpForFindById, this
        // method never falls back to cached data, sets no SSH port and never updates the cache.
        return storage;
    }

    /**
     * Returns null only when the IP has no cache entry or the cache cannot be read. Once an entry
     * exists, a Storage is always returned: live when the device answers, otherwise built from
     * cached data.
     */
    public Storage getStorageByIpForFindById(final String ipAddress) {
        LOG.info("getStorageByIpForFindById() --> start");
        Storage storage = null;
        StorageInformation storageInfo = null;
        try {
            storageInfo = StorageCache.readByIp(ipAddress);
            if (storageInfo == null) {
                LOG.info("getStorageByIpForFindById() --> end");
                return null;
            }
        } catch (final VROException e) {
            LOG.error("getStorageByIpForFindById()  --> end(error:" + e.getETERNUSErrorMessage());
            return null;
        }

        try {
            // The connection is opened by IP alone. Any VROException in this block, including one
            // from the cache write below, sends control to the cached-data fallback in the catch.
            final Connector connect = ConnectorFactory.getConnection(ipAddress);
            // get information
            storage = connect.getStorageInfo();
            // Mode type and the SSH port from the cached registration are filled in only when the
            // device returned data.
            if (storage != null) {
                final String modeType = connect.getModeType();
                storage.setModeType(modeType);
                storage.setSshPort(storageInfo.getPort());
            }

            // connect to eternus failed,Storage information configured by userinfo will be created
            if (storage == null) {
                // Built from the cached registration with the flag set to true; this is the
                // offline view used when the device returns no storage.
                storage = new Storage(storageInfo, true);
            } else {
                // A difference in any of the six compared fields rewrites the cache with the live
                // values, keeping the cached port, account and password. If only the status
                // differs, a new entry with the live status replaces the old one; if all six
                // match, nothing is written.
                if ((StringUtil.isNotEqual(storage.getFirmwareVersion(), storageInfo.getFirmwareVersion()))
                        || (StringUtil.isNotEqual(storage.getSerialNumber(), storageInfo.getSerialNumber()))
                        || StringUtil.isNotEqual(storage.getName(), storageInfo.getName())
                        || StringUtil.isNotEqual(storage.getStatus(), storageInfo.getStatus())
                        || StringUtil.isNotEqual(storage.getModeType(), storageInfo.getModeType())
                        || StringUtil.isNotEqual(storage.getStorageModelName(), storageInfo.getModelName())) {
                    final StorageInformation tempStorage = new StorageInformation(storage, storageInfo.getPort(),
                            storageInfo.getAccount(), storageInfo.getPassword());
                    StorageCache.setStorage(tempStorage);
                }
            }
        } catch (final VROException ve) {
            LOG.error("getStorageByIpForFindById() --> Error");
            // The fallback discards any live data already read, so a failed cache write also
            // yields the cached-data view.
            storage = new Storage(storageInfo, true);
            return storage;
        }
        LOG.info("getStorageByIpForFindById() --> end");
        return storage;
    }

    /**
     * the method to remove storage system
     *
     * @param storage
     */
    public Result removeStorage(final Storage storage) {
        LOG.info("removeStorage() --> start");
        Result result = new Result();
        // Only the cache entry keyed by storage.getIp() is removed and nothing is sent to the
        // device. The Result returned is freshly constructed with nothing set on it.
        StorageCache.deleteStorage(storage.getIp());
        LOG.info("removeStorage() --> end");
        return result;
    }

    /**
     * the method to get RaidGroup list
     *
     * @param ipAddress
     * @param modeType
     */
    public List<RaidGroup> getRaidGroups(final String ipAddress, final String modeType) {
        LOG.info("getRaidGroups() --> start");
        // Starts as an empty list, which the caller gets on any VROException; otherwise the
        // connector's list replaces it, whatever it is. The mode type is not looked up here, so
        // the caller must supply it.
        List<RaidGroup> raidGroupList = new ArrayList<>();
        try {
            // get connector
            final Connector connect = ConnectorFactory.getConnection(ipAddress);
            // get RaidGroupList
            raidGroupList = connect.getRaidGroupList(modeType);
        } catch (final VROException e) {
            LOG.error("getRaidGroups() --> end(" + e.getETERNUSErrorMessage() + ")");
            return raidGroupList;
        }
        LOG.info("getRaidGroups() --> end");
        return raidGroupList;
    }

    /**
     * the method to get ThinProPool list
     *
     * @param ipAddress
     */
    public List<ThinProvisioningPool> getThinProPoolList(final String ipAddress) {
        LOG.info("getThinProPoolList() --> start");
        // Same pattern as getRaidGroups: a new connection per call and an empty list on failure.
        List<ThinProvisioningPool> thinProPoolList = new ArrayList<>();
        try {
            // get connector
            final Connector connect = ConnectorFactory.getConnection(ipAddress);
            // get ThinProPoolList
            thinProPoolList = connect.getThinProPoolList();
        } catch (final VROException e) {
            LOG.error("getThinProPoolList() --> end(" + e.getETERNUSErrorMessage() + ")");
            return thinProPoolList;
        }
        LOG.info("getThinProPoolList() --> end");
        return thinProPoolList;
    }

    /**
     * the method to get ThinProPool by Id
     *
     * @param ipAddress
     * @param poolId
     */
    public ThinProvisioningPool getThinProPoolById(final String ipAddress, final String poolId) {
        LOG.info("getThinProPoolById() --> start");
        // On failure the caller gets this fresh, empty pool object rather than null, so a failed
        // lookup cannot be told apart by a null check.
        ThinProvisioningPool thinProPool = new ThinProvisioningPool();
        try {
            // get connector
            final Connector connect = ConnectorFactory.getConnection(ipAddress);
            // get ThinProPool
            thinProPool = connect.getThinProPoolById(poolId);
        } catch (final VROException e) {
            LOG.error("getThinProPoolById() --> end(" + e.getETERNUSErrorMessage() + ")");
            return thinProPool;
        }
        LOG.info("getThinProPoolById() --> end");
        return thinProPool;
    }

    /**
     * the method to get RaidGroup by Id
     *
     * @param ipAddress
     * @param rgId
     * @param modeType
     */
    public RaidGroup getRaidGroupById(final String ipAddress, final String rgId, final String modeType) {
        LOG.info("getRaidGroupById() --> start");
        // As with the pool lookup, an empty RaidGroup is the failure value, and the caller
        // supplies the mode type.
        RaidGroup raidGroup = new RaidGroup();
        try {
            // get connector
            final Connector connect = ConnectorFactory.getConnection(ipAddress);
            // get RaidGroup
            raidGroup = connect.getRaidGroupById(rgId, modeType);
        } catch (final VROException e) {
            LOG.error("getRaidGroupById() --> end(" + e.getETERNUSErrorMessage() + ")");
            return raidGroup;
        }
        return raidGroup;
    }

    /**
     * the method to get LunGroup list
     *
     * @param ipAddress
     */
    public List<LunGroup> getLunGroupList(final String ipAddress) {
        // Empty list on failure; otherwise the connector's list.
        List<LunGroup> lunGroupList = new ArrayList<>();
        LOG.info("getLunGroupList() --> start");
        try {
            // get connector
            final Connector connect = ConnectorFactory.getConnection(ipAddress);
            lunGroupList = connect.getLunGroupList();
        } catch (final VROException e) {
            LOG.error("getLunGroupList() --> end(" + e.getETERNUSErrorMessage() + ")");
            return lunGroupList;
        }

        LOG.info("getLunGroupList() --> end");
        return lunGroupList;
    }

    /**
     * the method to get LunGroup by Id
     *
     * @param ipAddress
     * @param lunGroupId
     */
    public LunGroup getLunGroupById(final String ipAddress, final String lunGroupId) {
        LOG.info("getLunGroupById() --> start");
        // An empty LunGroup is returned when the connection or lookup fails.
        LunGroup lunGroup = new LunGroup();
        try {
            // get connector
            final Connector connect = ConnectorFactory.getConnection(ipAddress);
            lunGroup = connect.getLunGroupById(lunGroupId);
        } catch (final VROException e) {
            LOG.error("getLunGroupById() --> end(" + e.getETERNUSErrorMessage() + ")");
            return lunGroup;
        }
        LOG.info("getLunGroupById() --> end");
        return lunGroup;
    }

    /**
     * the method to get FlexibleTierPool list
     *
     * @param ipAddress
     */
    public List<FlexibleTierPool> getFlexibleTierPoolList(final String ipAddress) {
        LOG.info("getFlexibleTierPoolList() --> start");
        List<FlexibleTierPool> flexibleTierPoolList = new ArrayList<>();
        try {
            // get connector
            final Connector connect = ConnectorFactory.getConnection(ipAddress);
            // get FlexibleTierPoolList
            flexibleTierPoolList = connect.getFlexibleTierPoolList();
        } catch (final VROException e) {
            LOG.error("getFlexibleTierPoolList() --> end(" + e.getETERNUSErrorMessage() + ")");
            return flexibleTierPoolList;
        }
        LOG.info("getFlexibleTierPoolList() --> end");
        return flexibleTierPoolList;
    }

    /**
     * the method to get FlexibleTierPool by Id
     *
     * @param ipAddress
     * @param poolId
     */
    public FlexibleTierPool getFlexibleTierPoolById(final String ipAddress, final String poolId) {
        LOG.info("getFlexibleTierPoolById() --> start");
        // Unlike the other by-id getters, this one starts from null, so a failed flexible tier
        // pool lookup returns null.
        FlexibleTierPool ftrp = null;
        try {
            // get connector
            final Connector connect = ConnectorFactory.getConnection(ipAddress);
            // get FlexibleTierPool
            ftrp = connect.getFlexibleTierPoolById(poolId);
        } catch (final VROException e) {
            LOG.error("getFlexibleTierPoolById() --> end(" + e.getETERNUSErrorMessage() + ")");
            return ftrp;
        }
        LOG.info("getFlexibleTierPoolById() --> end");
        return ftrp;
    }

    /**
     * the method to get FlexibleTierSubPool list
     *
     * @param ipAddress
     */
    public List<FlexibleTierSubPool> getFlexibleTierSubPoolList(final String ipAddress) {
        LOG.info("getFlexibleTierSubPoolList() --> start");
        // Empty list on failure; otherwise the connector's list.
        List<FlexibleTierSubPool> flexibleTierSubPoolList = new ArrayList<>();
        try {
            // get connector
            final Connector connect = ConnectorFactory.getConnection(ipAddress);
            // get FlexibleTierSubPoolList
            flexibleTierSubPoolList = connect.getFlexibleTierSubPoolList();
        } catch (final VROException e) {
            LOG.error("getFlexibleTierPoolList() --> end(" + e.getETERNUSErrorMessage() + ")");
            return flexibleTierSubPoolList;
        }
        LOG.info("getFlexibleTierSubPoolList() --> end");
        return flexibleTierSubPoolList;
    }

    /**
     * the method to get FlexibleTierSubPool by Id
     *
     * @param ipAddress
     * @param poolId
     */
    public FlexibleTierSubPool getFlexibleTierSubPoolById(final String ipAddress, final String poolId) {
        LOG.info("getFlexibleTierSubPoolById() --> start");
        // An empty FlexibleTierSubPool is the failure value, as in the other by-id getters except
        // getFlexibleTierPoolById.
        FlexibleTierSubPool ftsp = new FlexibleTierSubPool();
        try {
            // get connector
            final Connector connect = ConnectorFactory.getConnection(ipAddress);
            ftsp = connect.getFlexibleTierSubPoolById(poolId);
        } catch (final VROException e) {
            LOG.error("getFlexibleTierPoolById() --> end(" + e.getETERNUSErrorMessage() + ")");
            return ftsp;
        }
        LOG.info("getFlexibleTierSubPoolById() --> end");
        return ftsp;
    }

}
