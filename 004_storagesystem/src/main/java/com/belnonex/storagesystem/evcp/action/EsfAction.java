/*
 * Acts as a single shared front end to a remote ESF server. Each public method packs its arguments
 * into a String-keyed HashMap, usually led by the storage serial under dx_serial_no, and passes it
 * with a remote method name to executeRMI. executeRMI opens an RMI service on the ESF host for
 * every call and converts the failures it catches into EvcpException. Query methods cast the
 * untyped reply into maps or lists of maps and copy the fields into data objects; where a null
 * reply is not raised as an error, they return null. Operations that change the storage return a
 * telegram id that checkTaskStatus polls in a bounded retry loop, and most then read the changed
 * object back and record a 0 or 1 result code plus an error code in a caller-supplied result
 * object instead of throwing. The restore operations split this into a start method that returns
 * the id and a progress method that polls and throws on failure.
 */
package com.belnonex.storagesystem.evcp.action;

import com.belnonex.storagesoft.svc.Service;
import com.belnonex.storagesoft.svc.ServiceException;
import com.belnonex.storagesoft.svc.ServiceProvider;
import com.belnonex.storagesoft.svc.ServiceProviderFactory;
import com.belnonex.storagesoft.sys.MessageException;
import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.data.BackupSchedule;
import com.belnonex.storagesystem.evcp.data.BackupVm;
import com.belnonex.storagesystem.evcp.data.CheckNasVolumeParameterResult;
import com.belnonex.storagesystem.evcp.data.CheckSharedFolderResult;
import com.belnonex.storagesystem.evcp.data.CreateFolderResult;
import com.belnonex.storagesystem.evcp.data.CreateNasBackupVolResult;
import com.belnonex.storagesystem.evcp.data.CreateNasVolResult;
import com.belnonex.storagesystem.evcp.data.DeleteLunResult;
import com.belnonex.storagesystem.evcp.data.DeleteNasBackupVolResult;
import com.belnonex.storagesystem.evcp.data.DeleteScheduleAndNfsSdvResult;
import com.belnonex.storagesystem.evcp.data.DiskOfStorage;
import com.belnonex.storagesystem.evcp.data.EsfInformation;
import com.belnonex.storagesystem.evcp.data.ExpandLunResult;
import com.belnonex.storagesystem.evcp.data.FlexibleTierSubPool;
import com.belnonex.storagesystem.evcp.data.ImmediateExecuteScheduleResult;
import com.belnonex.storagesystem.evcp.data.LUNInformationOfFtp;
import com.belnonex.storagesystem.evcp.data.LUNInformationOfRaidGroup;
import com.belnonex.storagesystem.evcp.data.LUNInformationOfTpp;
import com.belnonex.storagesystem.evcp.data.ModifyExportsResult;
import com.belnonex.storagesystem.evcp.data.NasBackupVolume;
import com.belnonex.storagesystem.evcp.data.NasInterface;
import com.belnonex.storagesystem.evcp.data.NasVolume;
import com.belnonex.storagesystem.evcp.data.RegisteredFtrp;
import com.belnonex.storagesystem.evcp.data.RegisteredRaidGroup;
import com.belnonex.storagesystem.evcp.data.RegisteredTpp;
import com.belnonex.storagesystem.evcp.data.ScheduleResult;
import com.belnonex.storagesystem.evcp.data.SharedFolder;
import com.belnonex.storagesystem.evcp.data.SharedFolderInSnap;
import com.belnonex.storagesystem.evcp.data.SnapshotVolume;
import com.belnonex.storagesystem.evcp.data.StartRestoreResult;
import com.belnonex.storagesystem.evcp.data.StorageSystemView;
import com.belnonex.storagesystem.evcp.data.UnMountResult;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.RmiLogManager;
import com.vmware.vim25.ManagedObjectReference;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;
import com.belnonex.storagesystem.evcp.CommonConstant;

/**
 * This class executes requests to the ESF via the RMI. Since callers of this
 * class does not have to deal with RMI, this class is seen from callers as if
 * it were a front-end object for the ESF.
 */
public class EsfAction {

    /**
     * Dummy storage serial number, used when no storage system is specified.
     */
    private static final String STORAGE_SERIAL_NO_DUMMY = "";

    /* The number of retries for checking task status. Used at checkTaskStatus(). */
    private static final int RETRY_COUNT = 10;

    /* The interval of retries for checking task status. Used at checkTaskStatus(). */
    private static final int RETRY_INTERVAL = 3 * 1000;

    /**
     * A port for accessing the ESF.
     */
    private int ESF_RMI_PORT = 1099;

    /**
     * A service provider for accessing the ESF. This is a fixed value for
     * accessing the ESF via the RMI.
     */
    private static final String ESF_RMI_PROVIDER = "java.rmi";

    /**
     * A service for accessing the ESF. This is a fixed value for accessing the
     * ESF via the RMI.
     */
    private static final String ESF_RMI_SERVICE = "com.belnonex.storagesoft.evcp.server.SampleESFRMIService";

    /** This instance */
    private static EsfAction instance = new EsfAction();

    /**
     * Returen the only instance of this class.
     * 
     * @return The instance of EsfAction
     */
    public static EsfAction getInstance() {
        // The instance is created eagerly when the class loads, so every caller shares it. Its
        // only instance field is the RMI port, which executeRMI reads on each call. Request and
        // reply maps are local to each method call, so no request data is kept between calls.
        return instance;
    }

    /**
     * checkEsfConnection. checkEsfConnection is a function to insure connection
     * to ESF. Check connection to ESF by executing RMI requesting a storage
     * list. This method checks whether it can connect ESF or not. And it can't
     * be used to get storage list. If requesting message can goto and come back
     * from server, it will be regarded as successful. Even if exception is
     * catched when the request message goes to server, it doesn't count as unsuccessful.
     * 
     * @param ipaddr
     *            ESF IP address
     * @param user
     *            User ID to access ESF
     * @param password
     *            Password for ESF
     * @return boolean true:succeeded, false:failed
     */
    boolean checkEsfConnection(String ipaddr, String user, String password) {
        // Tests reachability by sending a real pool-list request and discarding the reply. The
        // outcome depends only on how the call ends: a normal return gives true, an EvcpException
        // gives false, and any other exception still gives true. Nothing from the reply is kept,
        // so this cannot stand in for getRegisteredTppList.
        final MethodName methodName = new MethodName(getClass(), "checkEsfConnection");
        RmiLogManager rmiLog = RmiLogManager.getInstance();
        rmiLog.start(methodName);
        try {
            // The password is masked in the log
            Object[] params = new Object[] { STORAGE_SERIAL_NO_DUMMY, user, "********" };
            // Logs the arguments as an array in the order serial, user, masked password. The
            // request map built next is then logged a second time with its keys.
            rmiLog.info(methodName, params);

            HashMap<String, Object> reqDataMap = new HashMap<String, Object>(3);
            reqDataMap.put("dx_serial_no", STORAGE_SERIAL_NO_DUMMY);
            reqDataMap.put("user", user);
            reqDataMap.put("password", password);
            // The copy keeps the real password in reqDataMap for the request while the logged map
            // carries the mask. Masking reqDataMap itself would send the mask to the ESF as the
            // password.
            HashMap<String, Object> logDataMap = new HashMap<String, Object>(reqDataMap);
            logDataMap.put("password", "********");
            rmiLog.info(methodName, logDataMap);

            // Execute method
            executeRMI(ipaddr, "getRegisteredTppList", reqDataMap);
        } catch (EvcpException ee) {
            rmiLog.warning(methodName, ee);
            // Every failure that executeRMI reports as EvcpException ends here, including its
            // mapped ESF codes and its wrapped internal errors, so all of them read as "cannot
            // connect".
            return false; // Failed to connect ESF
        } catch (Exception e) {
            rmiLog.warning(methodName, e);
            // Reached only by exceptions that are not EvcpException, for example a runtime
            // exception raised while executeRMI translates a MessageException. The method still
            // answers true in that case.
            return true; // Failed to get data from ESF
        } finally {
            // The end entry is written on every exit path, including the early returns from both
            // catch blocks.
            rmiLog.end(methodName);
        }
        return true; // Succeeded to get data from ESF
    }

    /**
     * checkSharedFolder. check exists SHARE_FOLDER_NAME.
     * 
     * @param esfRmi
     *            EsfInformation
     * @param storage
     *            StorageInformation
     * @param sharedFolderName
     *            Shared Folder Name
     * @param checkSharedFolderResult
     *            CheckSharedFolderResult
     */
    @SuppressWarnings("unchecked")
    public void checkSharedFolder(EsfInformation esfRmi, StorageInformation storage, String sharedFolderName,
            CheckSharedFolderResult checkSharedFolderResult) {
        // Reports through checkSharedFolderResult instead of throwing. The result code is 0 when
        // the ESF answers true for the given folder name on this storage and 1 otherwise. An error
        // message is set only on the null-reply and exception paths, so a plain false answer gives
        // code 1 and leaves the message as it was.
        final MethodName methodName = new MethodName(getClass(), "checkSharedFolder");

        RmiLogManager rmiLog = RmiLogManager.getInstance();
        rmiLog.start(methodName);

        try {
            HashMap<String, Object> reqDataMap = new HashMap<String, Object>(2);

            // Create a request message
            reqDataMap.put("dx_serial_no", storage.getSerial());
            reqDataMap.put("share_folder_name", sharedFolderName);
            rmiLog.info(methodName, reqDataMap);

            // Execute method
            Object result = executeRMI(esfRmi.getIpaddr(), "checkSharedFolderExist", reqDataMap);
            if (result != null) {
                HashMap<String, Object> dataMap = (HashMap<String, Object>) result;
                // The reply must carry a Boolean under result. A missing key unboxes null and
                // throws, and the generic catch below reports that as 5900.
                boolean checkResult = ((Boolean) dataMap.get("result")).booleanValue();
                // Example: a reply with result true gives code 0; a reply with result false gives
                // code 1 and no error message.
                int resultCode = checkResult ? 0 : 1;
                checkSharedFolderResult.setResultCode(resultCode);
            } else {
                rmiLog.warning(methodName, "executeRemoteMethod returns null.");
                checkSharedFolderResult.setResultCode(1);
                checkSharedFolderResult.setErrorMessage("5903");
            }
        } catch (EvcpException ee) {
            rmiLog.warning(methodName, ee);
            // Unlike the create and delete methods, this passes on the EvcpException's own message
            // code. A code mapped in executeRMI, such as 5912, therefore reaches the caller
            // unchanged instead of a fixed 5902.
            String errorCode = ee.getMessageCodeString();
            checkSharedFolderResult.setResultCode(1);
            checkSharedFolderResult.setErrorMessage(errorCode);
            return;
        } catch (Exception e) {
            // Exception other than a EvcpException.
            rmiLog.warning(methodName, e);
            checkSharedFolderResult.setResultCode(1);
            checkSharedFolderResult.setErrorMessage("5900");
            return;
        } finally {
            rmiLog.end(methodName);
        }
    }

    /**
     * getRegisteredRaidGroup. getRegisteredRaidGroup is a function to get
     * information of raid group specified storage system.
     * 
     * @param esfRmi
     *            EsfInformation
     * @param storage
     *            Storage System Information
     * @return The list of raid group information
     * @throws EvcpException
     */
    @SuppressWarnings("unchecked")
    public List<RegisteredRaidGroup> getRegisteredRaidGroup(EsfInformation esfRmi, StorageInformation storage)
            throws EvcpException {
        // Sends only the storage serial and turns each reply map into a RegisteredRaidGroup. A
        // null reply means no group and yields null rather than an empty list, so callers must
        // check for both. An EvcpException passes through unchanged. Any other exception, such as
        // a ClassCastException from an unexpected reply shape, is logged and rewrapped as an
        // internal-error EvcpException.
        final MethodName methodName = new MethodName(getClass(), "getRegisteredRaidGroup");

        RmiLogManager rmiLog = RmiLogManager.getInstance();
        rmiLog.start(methodName);

        List<RegisteredRaidGroup> raidGroupList = null;
        try {
            HashMap<String, Object> reqDataMap = new HashMap<String, Object>(1);
            /* Storage serial number */
            reqDataMap.put("dx_serial_no", storage.getSerial());
            rmiLog.info(methodName, reqDataMap);

            // Execute method
            Object result = executeRMI(esfRmi.getIpaddr(), "getRegisteredRaidGroupList", reqDataMap);

            if (result != null) {
                List<HashMap<String, Object>> resultList = (List<HashMap<String, Object>>) result;
                raidGroupList = new ArrayList<RegisteredRaidGroup>(resultList.size());
                for (HashMap<String, Object> raidGroupDataMap : resultList) {
                    RegisteredRaidGroup raidGroup = new RegisteredRaidGroup();
                    // Each numeric field must arrive as an Integer. A null or differently typed
                    // value throws, and the whole list is lost, not just that entry.
                    raidGroup.setNo(((Integer) raidGroupDataMap.get("no")).intValue());
                    raidGroup.setName((String) raidGroupDataMap.get("name"));
                    raidGroup.setRaidType((String) raidGroupDataMap.get("raid_type"));
                    /* Capacity(MB) */
                    raidGroup.setTotalCapacitySort(BigInteger.valueOf(((Integer) raidGroupDataMap.get("capacity"))
                            .intValue()));
                    /* Free (MB) */
                    raidGroup.setFreeCapacitySort(BigInteger.valueOf(((Integer) raidGroupDataMap.get("free"))
                            .intValue()));
                    // The list keeps the order of the ESF reply. Its capacity is sized from the
                    // reply so it does not have to grow.
                    raidGroupList.add(raidGroup);
                }
                return raidGroupList;
            } else {
                rmiLog.info(methodName, "Raid group does not exist.");
                // A null here only means the ESF sent no data. Callers distinguish this case by
                // the null check alone.
                return null;
            }
        } catch (EvcpException ee) {
            // EvcpException throws to a caller
            throw ee;
        } catch (Exception e) {
            rmiLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            throw ee;
        } finally {
            rmiLog.end(methodName);
        }
    }

    /**
     * getRegisteredTppList. getRegisteredTppList is a function to get
     * information of thin provisioning pool(tpp) specified storage system.
     * 
     * @param esfRmi
     *            ESF Information
     * @param storage
     *            Storage system information
     * @return The list of tpp information
     * @throws EvcpException
     */
    @SuppressWarnings("unchecked")
    public List<RegisteredTpp> getRegisteredTppList(EsfInformation esfRmi, StorageInformation storage)
            throws EvcpException {
        // Follows the same pattern as getRegisteredRaidGroup but calls getRegisteredTppList on the
        // ESF, the remote call that checkEsfConnection also uses as its probe. Log entries carry
        // the label getRegisterTppList exactly as written.
        final MethodName methodName = new MethodName(getClass(), "getRegisterTppList");

        RmiLogManager rmiLog = RmiLogManager.getInstance();
        rmiLog.start(methodName);
        List<RegisteredTpp> tppList = null;
        try {
            HashMap<String, Object> reqDataMap = new HashMap<String, Object>(1);
            /* Storage serial number */
            reqDataMap.put("dx_serial_no", storage.getSerial());
            rmiLog.info(methodName, reqDataMap);

            Object result = executeRMI(esfRmi.getIpaddr(), "getRegisteredTppList", reqDataMap);
            if (result != null) {
                List<HashMap<String, Object>> resultList = (List<HashMap<String, Object>>) result;
                tppList = new ArrayList<RegisteredTpp>(resultList.size());
                for (HashMap<String, Object> oneTppDataMap : resultList) {
                    RegisteredTpp tpp = new RegisteredTpp();
                    tpp.setNo(((Integer) oneTppDataMap.get("no")).intValue());
                    tpp.setName((String) oneTppDataMap.get("name"));
                    tpp.setRaidType((String) oneTppDataMap.get("raid_type"));
                    // Capacity and free values arrive as Integer and are widened to BigInteger for
                    // the sort fields. The int type of the reply therefore bounds them before
                    // widening.
                    tpp.setTotalCapacitySort(BigInteger.valueOf(((Integer) oneTppDataMap.get("capacity")).intValue()));
                    tpp.setFreeCapacitySort(BigInteger.valueOf(((Integer) oneTppDataMap.get("free")).intValue()));
                    tppList.add(tpp);
                }
                return tppList;
            } else {
                rmiLog.info(methodName, "tpp does not exist.");
                return null;
            }
        } catch (EvcpException ee) {
            // EvcpException throws to a caller
            throw ee;
        } catch (Exception e) {
            rmiLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            throw ee;
        } finally {
            rmiLog.end(methodName);
        }
    }

    /**
     * getRegisteredFtrpList. getRegisteredFtrpList is a function to get
     * information of flexible tier pool(ftrp) specified storage system.
     * 
     * @param esfRmi
     *            ESF Information
     * @param storage
     *            Storage system information
     * @return The list of ftrp information
     * @throws EvcpException
     */
    @SuppressWarnings("unchecked")
    public List<RegisteredFtrp> getRegisteredFtrpList(EsfInformation esfRmi, StorageInformation storage)
            throws EvcpException {
        // Calls getRegisterFtrpList on the ESF and copies every field of each pool map into a
        // RegisteredFtrp. A null reply returns null. The pool numbers in the returned objects are
        // what getFtspList and getFtrpExistingNasVolumeList send back as ftrp_no.
        final MethodName methodName = new MethodName(getClass(), "getRegisterFtrpList");

        RmiLogManager rmiLog = RmiLogManager.getInstance();
        rmiLog.start(methodName);
        List<RegisteredFtrp> ftrpList = null;

        try {
            HashMap<String, Object> reqDataMap = new HashMap<String, Object>(1);
            /* Storage serial number */
            reqDataMap.put("dx_serial_no", storage.getSerial());
            rmiLog.info(methodName, reqDataMap);

            Object result = executeRMI(esfRmi.getIpaddr(), "getRegisterFtrpList", reqDataMap);
            if (result != null) {
                List<HashMap<String, Object>> resultList = (List<HashMap<String, Object>>) result;
                ftrpList = new ArrayList<RegisteredFtrp>(resultList.size());
                for (HashMap<String, Object> ftrpDataMap : resultList) {
                    RegisteredFtrp ftrp = new RegisteredFtrp();
                    ftrp.setNumber(((Integer) ftrpDataMap.get("no")).intValue());
                    ftrp.setName((String) ftrpDataMap.get("name"));
                    ftrp.setOperatingStatus((String) ftrpDataMap.get("operating_status"));
                    ftrp.setStatus((String) ftrpDataMap.get("status"));
                    ftrp.setStorageSerialNo((String) ftrpDataMap.get("storage_serial_no"));
                    ftrp.setStorageResourceId(BigInteger.valueOf(((Integer) ftrpDataMap.get("storage_resource_id"))
                            .intValue()));
                    ftrp.setPolicyName((String) ftrpDataMap.get("policy_name"));
                    // The key tierpolicy_reousrce_id is read exactly as spelled. The reply must
                    // use that same key, or the null unboxing throws and the whole list is lost.
                    ftrp.setTierpolicyResourceId(BigInteger.valueOf(((Integer) ftrpDataMap.get("tierpolicy_reousrce_id"))
                            .intValue()));
                    ftrp.setMode((String) ftrpDataMap.get("mode"));
                    ftrp.setCapacitySort(BigInteger.valueOf(((Integer) ftrpDataMap.get("capacity")).intValue()));
                    ftrp.setUsedCapacitySort(BigInteger.valueOf(((Integer) ftrpDataMap.get("used_capacity"))
                            .intValue()));
                    ftrp.setAlarmStatus((String) ftrpDataMap.get("alarm_status"));
                    ftrp.setCurrent(((Integer) ftrpDataMap.get("current")).intValue());
                    ftrp.setWarning(((Integer) ftrpDataMap.get("warning")).intValue());
                    ftrp.setCaution((String) ftrpDataMap.get("caution"));
                    ftrp.setEncrypt((String) ftrpDataMap.get("encrypt"));
                    // ftvAllocated must be a Boolean. As with the Integer fields, a missing value
                    // aborts the whole conversion with an internal error.
                    ftrp.setFtvAllocated(((Boolean) ftrpDataMap.get("ftvAllocated")).booleanValue());
                    ftrp.setRecordUsing(((Integer) ftrpDataMap.get("record_using")).intValue());
                    ftrp.setFtrpAssignedCm((String) ftrpDataMap.get("ftrp_assigned_cm"));
                    // class_count is the last field read. Any single missing or mistyped field in
                    // any pool fails the call, so every pool map must carry all of these keys.
                    ftrp.setClassCount(((Integer) ftrpDataMap.get("class_count")).intValue());
                    ftrpList.add(ftrp);
                }
                return ftrpList;
            } else {
                rmiLog.info(methodName, "ftrp does not exist.");
                return null;
            }
        } catch (EvcpException ee) {
            throw ee;
        } catch (Exception e) {
            rmiLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            throw ee;
        } finally {
            rmiLog.end(methodName);
        }
    }

    /**
     * getExistingNasVolumeList. getExistingNasVolumeList is a function to get
     * information of nas volume(tpv) specified thin provisioning pool(tpp).
     * 
     * @param esfRmi
     *            ESF Information
     * @param storage
     *            Storage system information
     * @param tppList
     *            List of tpp
     * @return The list of nas volume
     * @throws EvcpException
     */
    @SuppressWarnings("unchecked")
    public List<NasVolume> getExistingNasVolumeList(EsfInformation esfRmi, StorageInformation storage,
            List<RegisteredTpp> tppList) throws EvcpException {
        // Makes two ESF calls per pool in tppList, getTppLunInfo for the pool details and then
        // getNasVolumeList for its volumes, and merges every pool's volumes into one list. All
        // volumes of one pool point at the single pool-information object built for it. A null
        // tppList throws inside the try and becomes an internal-error EvcpException.
        final MethodName methodName = new MethodName(getClass(), "getExistingNasVolumeList");
        RmiLogManager rmiLog = RmiLogManager.getInstance();
        rmiLog.start(methodName);

        List<NasVolume> nasVolumeList = new ArrayList<NasVolume>();
        try {
            for (RegisteredTpp targetTpp : tppList) {
                HashMap<String, Object> reqDataMap = new HashMap<String, Object>(2);
                /* tpp info */
                reqDataMap.put("dx_serial_no", storage.getSerial());
                // The pool number is sent as an Integer under tpp_no. The same map is reused for
                // the second call, so both requests name the same storage and pool.
                reqDataMap.put("tpp_no", new Integer(targetTpp.getNo()));
                rmiLog.info(methodName, reqDataMap);

                Object resultFirst = executeRMI(esfRmi.getIpaddr(), "getTppLunInfo", reqDataMap);
                if (resultFirst != null) {
                    HashMap<String, Object> tppDataMap = (HashMap<String, Object>) resultFirst;
                    LUNInformationOfTpp lunInfoTpp = new LUNInformationOfTpp();
                    lunInfoTpp.setTppNo(String.valueOf(tppDataMap.get("no")));
                    lunInfoTpp.setTppName((String) tppDataMap.get("name"));
                    lunInfoTpp.setTppDiskType((String) tppDataMap.get("volume_type"));
                    lunInfoTpp.setTppRaidType((String) tppDataMap.get("raid_type"));
                    lunInfoTpp.setTppStatus((String) tppDataMap.get("status"));
                    // record_using, encryption and the warning and caution values are cast
                    // straight to String, so the reply must send them as strings. The capacity
                    // values below go through String.valueOf instead and accept any type.
                    lunInfoTpp.setTppUsedStatus((String) tppDataMap.get("record_using"));
                    lunInfoTpp.setTppEncryption((String) tppDataMap.get("encryption"));
                    lunInfoTpp.setTppWarning((String) tppDataMap.get("warning_capacity"));
                    lunInfoTpp.setTppAttention((String) tppDataMap.get("caution_capacity"));
                    lunInfoTpp.setTppTotalCapacity(String.valueOf(tppDataMap.get("capacity")));
                    lunInfoTpp.setTppUsedCapacity(String.valueOf(tppDataMap.get("consumed_capacity")));
                    // current_usage_rate must be an Integer. The capacities above are converted
                    // with String.valueOf, which turns a missing value into the text null rather
                    // than failing.
                    lunInfoTpp.setUsedTppRatio(((Integer) tppDataMap.get("current_usage_rate")).intValue());

                    Object resultSecond = executeRMI(esfRmi.getIpaddr(), "getNasVolumeList", reqDataMap);
                    // A null volume list for one pool is skipped quietly. A null pool reply, by
                    // contrast, aborts the whole method.
                    if (resultSecond != null) {
                        List<HashMap<String, Object>> nasVolListRaw = (List<HashMap<String, Object>>) resultSecond;
                        for (HashMap<String, Object> nasVolMap : nasVolListRaw) {
                            NasVolume nasvol = new NasVolume();
                            nasvol.setNo(((Integer) nasVolMap.get("no")).intValue());
                            nasvol.setName((String) nasVolMap.get("name"));
                            nasvol.setStatus((String) nasVolMap.get("status"));
                            nasvol.setType((String) nasVolMap.get("type"));
                            nasvol.setCapacitySort(BigInteger.valueOf(((Integer) nasVolMap.get("capacity")).intValue()));
                            nasvol.setUsedCapacitySort(BigInteger.valueOf(((Integer) nasVolMap.get("usedCapacity"))
                                    .intValue()));
                            nasvol.setUsage((String) nasVolMap.get("usage"));
                            // All volumes of this pool share the lunInfoTpp object, so changing it
                            // through one volume changes it for every volume of the pool.
                            nasvol.setTpp(lunInfoTpp);
                            nasVolumeList.add(nasvol);
                        }
                    }
                } else {
                    rmiLog.warning(methodName);
                    // A missing pool entry stops the loop with code 5903, and the volumes gathered
                    // from earlier pools are discarded because the exception leaves the method.
                    // The EvcpException catch below rethrows it unchanged.
                    EvcpException ee = new EvcpException(5903);
                    throw ee;
                }
            }
        } catch (EvcpException ee) {
            throw ee;
        } catch (Exception e) {
            rmiLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            throw ee;
        } finally {
            rmiLog.end(methodName);
        }
        // Reached only after the loop completes. An empty tppList, or pools that all report no
        // volumes, end here and give null instead of an empty list. Example: two pools whose
        // volume lists are both null leave nasVolumeList at size 0, so the method returns null.
        if (nasVolumeList.size() == 0) {
            rmiLog.info(methodName, "nas volume does not exist in the specified tpp.");
            return null;
        }
        // A non-empty result lists volumes in pool order, and within each pool in reply order.
        return nasVolumeList;
    }

    /**
     * getFtspList. getFtspList is a function to get information of flexible
     * tier sub pool specified flexible tier pool.
     * 
     * @param esfRmi
     *            ESF Information
     * @param storage
     *            Storage system information
     * @param ftrp
     *            Flexible tier pool
     * @return The list of flexible tier sub pool
     * @throws EvcpException
     */
    @SuppressWarnings("unchecked")
    public List<FlexibleTierSubPool> getFtspList(EsfInformation esfRmi, StorageInformation storage, RegisteredFtrp ftrp)
            throws EvcpException {
        // Lists the sub pools of one flexible tier pool, keyed by the storage serial and the pool
        // number from ftrp. Every field except the usage ratio is cast to String, so the reply
        // must send values such as ftsp_number and capacity as strings or the casts fail and an
        // internal error follows.
        final MethodName methodName = new MethodName(getClass(), "getFtspList");

        RmiLogManager rmiLog = RmiLogManager.getInstance();
        rmiLog.start(methodName);

        List<FlexibleTierSubPool> ftspList = null;
        try {
            HashMap<String, Object> reqDataMap = new HashMap<String, Object>(2);
            /* Storage serial number and ftrp number */
            reqDataMap.put("dx_serial_no", storage.getSerial());
            reqDataMap.put("ftrp_no", new Integer(ftrp.getNumber()));
            rmiLog.info(methodName, reqDataMap);

            Object result = executeRMI(esfRmi.getIpaddr(), "getFtspList", reqDataMap);

            if (result != null) {
                List<HashMap<String, Object>> resultList = (List<HashMap<String, Object>>) result;
                ftspList = new ArrayList<FlexibleTierSubPool>(resultList.size());
                for (HashMap<String, Object> dataMap : resultList) {
                    FlexibleTierSubPool ftsp = new FlexibleTierSubPool();
                    ftsp.setNo((String) dataMap.get("ftsp_number"));
                    ftsp.setName((String) dataMap.get("ftsp_name"));
                    ftsp.setDiskType((String) dataMap.get("disk_kind"));
                    ftsp.setLevel((String) dataMap.get("level"));
                    ftsp.setRaidType((String) dataMap.get("reliability"));
                    ftsp.setRgNo((String) dataMap.get("raid"));
                    ftsp.setStatus((String) dataMap.get("status"));
                    ftsp.setTotal((String) dataMap.get("capacity"));
                    ftsp.setUsed((String) dataMap.get("used_capacity"));
                    // allocating_capacity is stored as the sub pool's usage ratio and must arrive
                    // as an Integer.
                    ftsp.setUsedFtspRatio(((Integer) dataMap.get("allocating_capacity")).intValue());
                    ftspList.add(ftsp);
                }
                return ftspList;
            } else {
                rmiLog.info(methodName, "ftsp does not exist in the specified ftrp.");
                return null;
            }
        } catch (EvcpException ee) {
            throw ee;
        } catch (Exception e) {
            rmiLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            throw ee;
        } finally {
            rmiLog.end(methodName);
        }
    }

    /**
     * getFtrpExistingNasVolumeList. getExistingNasVolumeList is a function to
     * get information of nas volume(tpv) specified flexible tier pool(ftrp).
     * 
     * @param esfRmi
     *            ESF Information
     * @param storage
     *            Storage system information
     * @param ftrpList
     *            The list of ftrp
     * @return The list of nas volume
     * @throws EvcpException
     */
    @SuppressWarnings("unchecked")
    public List<NasVolume> getFtrpExistingNasVolumeList(EsfInformation esfRmi, StorageInformation storage,
            List<RegisteredFtrp> ftrpList) throws EvcpException {
        // The flexible-tier counterpart of getExistingNasVolumeList. For each pool it fetches
        // getFtrpLunInfo, then the sub pools through getFtspList, then getNasVolumeList, and tags
        // every volume with the pool information. Each pool costs three ESF requests and adds a
        // nested start and end log pair from getFtspList. A failure inside getFtspList leaves as
        // its EvcpException and ends the whole listing.
        final MethodName methodName = new MethodName(getClass(), "getFtrpExistingNasVolumeList");
        RmiLogManager rmiLog = RmiLogManager.getInstance();
        rmiLog.start(methodName);

        List<NasVolume> nasVolumeList = new ArrayList<NasVolume>();
        try {
            for (RegisteredFtrp targetFtrp : ftrpList) {
                HashMap<String, Object> reqDataMap = new HashMap<String, Object>(2);
                /* ftrp info */
                reqDataMap.put("dx_serial_no", storage.getSerial());
                reqDataMap.put("ftrp_no", new Integer(targetFtrp.getNumber()));
                rmiLog.info(methodName, reqDataMap);

                Object resultFirst = executeRMI(esfRmi.getIpaddr(), "getFtrpLunInfo", reqDataMap);
                if (resultFirst != null) {
                    HashMap<String, Object> ftrpDataMap = (HashMap<String, Object>) resultFirst;
                    LUNInformationOfFtp ftrpLunInfo = new LUNInformationOfFtp();
                    ftrpLunInfo.setNo(String.valueOf(ftrpDataMap.get("no")));
                    ftrpLunInfo.setName((String) ftrpDataMap.get("name"));
                    ftrpLunInfo.setStatus((String) ftrpDataMap.get("status"));
                    ftrpLunInfo.setWarning((String) ftrpDataMap.get("warning"));
                    ftrpLunInfo.setAttention((String) ftrpDataMap.get("caution"));
                    ftrpLunInfo.setTotal(String.valueOf(ftrpDataMap.get("capacity")));
                    ftrpLunInfo.setUsed(String.valueOf(ftrpDataMap.get("used_capacity")));
                    // encryption and record_using go through String.valueOf here, so a number or
                    // Boolean in the reply is accepted and stored as text. The thin-provisioning
                    // variant casts the same kind of values instead.
                    ftrpLunInfo.setEncryption(String.valueOf(ftrpDataMap.get("encryption")));
                    ftrpLunInfo.setUsedStatus(String.valueOf(ftrpDataMap.get("record_using")));
                    ftrpLunInfo.setUsedFtpRatio(((Integer) ftrpDataMap.get("current")).intValue());

                    // ftsp info
                    List<FlexibleTierSubPool> ftspList = getFtspList(esfRmi, storage, targetFtrp);
                    // When no sub pools are reported the setter is skipped, so the pool
                    // information keeps the ftsp list it had when it was constructed.
                    if (ftspList != null) {
                        ftrpLunInfo.setFtspList(ftspList);
                    }

                    // The request map still holds ftrp_no from the first call, so the volume list
                    // is requested for this flexible tier pool under the ftrp_no key rather than
                    // tpp_no.
                    Object resultSecond = executeRMI(esfRmi.getIpaddr(), "getNasVolumeList", reqDataMap);
                    if (resultSecond != null) {
                        List<HashMap<String, Object>> nasVolListRaw = (List<HashMap<String, Object>>) resultSecond;
                        for (HashMap<String, Object> nasVolMap : nasVolListRaw) {
                            NasVolume nasvol = new NasVolume();
                            nasvol.setNo(((Integer) nasVolMap.get("no")).intValue());
                            nasvol.setName((String) nasVolMap.get("name"));
                            nasvol.setStatus((String) nasVolMap.get("status"));
                            nasvol.setType((String) nasVolMap.get("type"));
                            nasvol.setCapacitySort(BigInteger.valueOf(((Integer) nasVolMap.get("capacity")).intValue()));
                            nasvol.setUsedCapacitySort(BigInteger.valueOf(((Integer) nasVolMap.get("usedCapacity"))
                                    .intValue()));
                            nasvol.setUsage((String) nasVolMap.get("usage"));
                            nasvol.setFtrp(ftrpLunInfo);
                            nasVolumeList.add(nasvol);
                        }
                    }
                } else {
                    rmiLog.warning(methodName);
                    // Same rule as the thin-provisioning variant: a null pool reply ends the whole
                    // method with code 5903 and drops volumes already gathered.
                    EvcpException ee = new EvcpException(5903);
                    throw ee;
                }
            }
        } catch (EvcpException ee) {
            throw ee;
        } catch (Exception e) {
            rmiLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            throw ee;
        } finally {
            rmiLog.end(methodName);
        }
        // As in getExistingNasVolumeList, no volumes across all pools gives null rather than an
        // empty list.
        if (nasVolumeList.size() == 0) {
            rmiLog.info(methodName, "nas volume does not exist in specified ftrp.");
            return null;
        }
        return nasVolumeList;
    }

    /**
     * getSharedFolderList. getSharedFolderList is a function to get information
     * of shared folder(ds) speficified nas volume.
     * 
     * @param esfRmi
     *            ESF Information
     * @param storage
     *            Storage system information
     * @param nasVol
     *            NasVolume information
     * @return The list of shared folder information
     * @throws EvcpException
     */
    @SuppressWarnings("unchecked")
    public List<SharedFolder> getSharedFolderList(EsfInformation esfRmi, StorageInformation storage, NasVolume nasVol)
            throws EvcpException {
        // Asks for the shared folder of one NAS volume. The reply is a single map, so the returned
        // list holds at most one folder. The size passed to the ArrayList is only a capacity hint
        // taken from the number of map entries.
        final MethodName methodName = new MethodName(getClass(), "getSharedFolderList");
        RmiLogManager rmiLog = RmiLogManager.getInstance();
        rmiLog.start(methodName);

        List<SharedFolder> shareFolderList = null;
        try {
            HashMap<String, Object> reqDataMap = new HashMap<String, Object>(2);
            /* nas volume info */
            reqDataMap.put("dx_serial_no", storage.getSerial());
            reqDataMap.put("volume_no", new Integer(nasVol.getNo()));
            rmiLog.info(methodName, reqDataMap);

            Object result = executeRMI(esfRmi.getIpaddr(), "getSharedFolderList", reqDataMap);
            if (result != null) {
                HashMap<String, Object> dataMap = (HashMap<String, Object>) result;
                shareFolderList = new ArrayList<SharedFolder>(dataMap.size());
                SharedFolder sharedFolder = new SharedFolder();
                sharedFolder.setNo(((Integer) dataMap.get("no")).intValue());
                sharedFolder.setName((String) dataMap.get("name"));
                String strAllowedHost = (String) dataMap.get("allowed_hosts");
                // Splits the allowed-host string on commas without trimming. For example, a,b
                // gives a and b, while a, b keeps a leading space on the second entry. A missing
                // allowed_hosts value makes split throw, which is reported as an internal error.
                String[] hostArray = strAllowedHost.split(",");
                // Arrays.asList returns a fixed-size list backed by the array, so callers cannot
                // add or remove hosts in it.
                List<String> hostList = Arrays.asList(hostArray);
                sharedFolder.setAllowedHostIpList(hostList);
                // Links the folder back to the caller's NasVolume object, not to a copy fetched
                // from the ESF.
                sharedFolder.setNasVolume(nasVol);
                shareFolderList.add(sharedFolder);
                return shareFolderList;
            } else {
                rmiLog.info(methodName, "shared folder does not exist in specified nas volume.");
                return null;
            }
        } catch (EvcpException ee) {
            // EvcpException throws to a caller
            throw ee;
        } catch (Exception e) {
            rmiLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            throw ee;
        } finally {
            rmiLog.end(methodName);
        }
    }

    /**
     * getExistingSharedFolder. getExistingSharedFolder is a function to get
     * information of shared folder(ds) speficified the list of nas volume.
     * 
     * @param esfRmi
     *            ESF Information
     * @param storage
     *            Storage system information
     * @param lunList
     *            The list of nas volume
     * @return The list of shared folder information
     * @throws EvcpException
     */
    @SuppressWarnings("unchecked")
    public List<SharedFolder> getExistingSharedFolder(EsfInformation esfRmi, StorageInformation storage,
            List<NasVolume> lunList) throws EvcpException {
        // Sends the getSharedFolderList request for each volume in lunList and collects at most
        // one folder per volume. Volumes whose reply is null are skipped without error, unlike the
        // pool lookup in getExistingNasVolumeList. A failing request for any volume ends the
        // method and drops the folders already gathered.
        final MethodName methodName = new MethodName(getClass(), "getExistingSharedFolder");
        RmiLogManager rmiLog = RmiLogManager.getInstance();
        rmiLog.start(methodName);

        List<SharedFolder> shareFolderList = new ArrayList<SharedFolder>();
        try {
            for (NasVolume nasVolume : lunList) {
                HashMap<String, Object> reqDataMap = new HashMap<String, Object>(2);
                /* nas volume info */
                reqDataMap.put("dx_serial_no", storage.getSerial());
                // The volume number is autoboxed to an Integer here, which gives the same request
                // value as the explicit new Integer in getSharedFolderList.
                reqDataMap.put("volume_no", nasVolume.getNo());
                rmiLog.info(methodName, reqDataMap);

                Object result = executeRMI(esfRmi.getIpaddr(), "getSharedFolderList", reqDataMap);
                if (result != null) {
                    HashMap<String, Object> dataMap = (HashMap<String, Object>) result;
                    SharedFolder sharedFolder = new SharedFolder();
                    sharedFolder.setNo(((Integer) dataMap.get("no")).intValue());
                    sharedFolder.setName((String) dataMap.get("name"));
                    String strAllowedHost = (String) dataMap.get("allowed_hosts");
                    // Uses the same untrimmed comma split as getSharedFolderList, so each folder's
                    // host list has the same fixed size and spacing rules.
                    String[] hostArray = strAllowedHost.split(",");
                    List<String> hostList = Arrays.asList(hostArray);
                    sharedFolder.setAllowedHostIpList(hostList);
                    sharedFolder.setNasVolume(nasVolume);
                    shareFolderList.add(sharedFolder);
                }
            }
        } catch (EvcpException ee) {
            // EvcpException throws to a caller
            throw ee;
        } catch (Exception e) {
            rmiLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            throw ee;
        } finally {
            rmiLog.end(methodName);
        }

        // An empty lunList, or volumes without folders, give null. Callers therefore test for null
        // rather than for an empty list.
        if (shareFolderList.size() == 0) {
            rmiLog.info(methodName, "share folder does not exist in specified nas volumes(list).");
            return null;
        }
        return shareFolderList;
    }

    /**
     * getNasInterface. getNasInterface is a function to get information of nas
     * interface specified storage system.
     * 
     * @param esfRmi
     *            ESF Information
     * @param storage
     *            Storage system information
     * @return The list of Nas Interface Information
     * @throws EvcpException
     */
    @SuppressWarnings("unchecked")
    public List<NasInterface> getNasInterface(EsfInformation esfRmi, StorageInformation storage) throws EvcpException {
        // Fetches the NAS network interfaces of one storage and copies each entry's IPv4 and IPv6
        // settings, port pair and VLAN ID into a NasInterface. Only interface_no is numeric; every
        // other field is cast to String, so the reply must send values such as the prefix length
        // and VLAN ID as strings.
        final MethodName methodName = new MethodName(getClass(), "getNasInterface");
        RmiLogManager rmiLog = RmiLogManager.getInstance();
        rmiLog.start(methodName);

        List<NasInterface> nasIfList = null;
        try {
            HashMap<String, Object> reqDataMap = new HashMap<String, Object>(1);
            /* Storage serial number */
            reqDataMap.put("dx_serial_no", storage.getSerial());
            rmiLog.info(methodName, reqDataMap);

            Object result = executeRMI(esfRmi.getIpaddr(), "getNasInterface", reqDataMap);
            if (result != null) {
                /*
                 * Transform the result to List<HashMap<String,Object>>
                 * Key:Parameter, Value:Value
                 */
                List<HashMap<String, Object>> dataMapList = (List<HashMap<String, Object>>) result;
                nasIfList = new ArrayList<NasInterface>(dataMapList.size());
                for (HashMap<String, Object> dataMap : dataMapList) {
                    NasInterface nasIf = new NasInterface();
                    nasIf.setNo(((Integer) dataMap.get("interface_no")).intValue());
                    nasIf.setIp((String) dataMap.get("ip_address"));
                    nasIf.setSubnetMask((String) dataMap.get("subnetmask"));
                    nasIf.setGateway((String) dataMap.get("gateway"));
                    nasIf.setLocalLinkIp((String) dataMap.get("ipv6_linklocal_ip"));
                    nasIf.setGlobalIp((String) dataMap.get("ipv6_global_address"));
                    nasIf.setIpv6Gateway((String) dataMap.get("ipv6_gateway"));
                    nasIf.setPrefix((String) dataMap.get("ipv6_prefix_length"));
                    nasIf.setRip((String) dataMap.get("rip"));
                    nasIf.setPort((String) dataMap.get("port_name"));
                    nasIf.setPairPort((String) dataMap.get("pair_port_name"));
                    nasIf.setVlanId((String) dataMap.get("vlan_id"));
                    nasIfList.add(nasIf);
                }
                return nasIfList;
            } else {
                rmiLog.info(methodName, "nas interface does not exist in specified storage.");
                return null;
            }
        } catch (EvcpException ee) {
            throw ee;
        } catch (Exception e) {
            rmiLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            throw ee;
        } finally {
            rmiLog.end(methodName);
        }
    }

    /**
     * createNasTpv. Execute creating nas volume(Nfs logical unit for
     * thinprovisioning value)
     * 
     * @param esfRmi
     *            ESF Information
     * @param storage
     *            Storage system information
     * @param nasVolume
     *            nasVolume
     * @param createNasVolResult
     *            CreateNasVolResult
     */
    @SuppressWarnings("unchecked")
    public void createNasTpv(EsfInformation esfRmi, StorageInformation storage, NasVolume nasVolume,
            CreateNasVolResult createNasVolResult) {
        // Creates a thin-provisioned NAS volume in three stages. It submits the request and gets a
        // telegram id, polls checkTaskStatus until the ESF reports completion, then looks the
        // volume up by name to confirm it exists. Every outcome is written into
        // createNasVolResult: 0 only after the lookup succeeds, and 1 with an error code
        // otherwise. No exception leaves the method.
        final MethodName methodName = new MethodName(getClass(), "createNasTpv");
        String telegramId = null;
        boolean isOperationSuccess = false;
        RmiLogManager rmiLog = RmiLogManager.getInstance();

        rmiLog.start(methodName);
        try {
            String strTpvName = nasVolume.getName();
            // The pool number comes from the volume's tpp information as a String and is sent as
            // such under tpp_no. A volume without tpp information throws here and is reported as
            // 5900.
            String strTPPNo = nasVolume.getTpp().getTppNo();
            BigInteger volSize = nasVolume.getCapacitySort();

            // Create a parameter
            HashMap<String, Object> reqDataMap = new HashMap<String, Object>(4);
            reqDataMap.put("dx_serial_no", storage.getSerial());
            reqDataMap.put("tpp_no", strTPPNo);
            reqDataMap.put("tpv_name", strTpvName);
            // capacity is sent as the BigInteger held in the volume's sort field, with no
            // conversion.
            reqDataMap.put("capacity", volSize);
            rmiLog.info(methodName, reqDataMap);

            // Call the method of the ESF
            Object result = executeRMI(esfRmi.getIpaddr(), "createNasTpv", reqDataMap);

            if (result != null) {
                // Get telegramId
                HashMap<String, String> dataMap = (HashMap<String, String>) result;
                // If the reply has no telegram_id, telegramId stays null. Neither the polling nor
                // the confirmation below then runs, and createNasVolResult keeps the values it
                // already held.
                telegramId = (String) dataMap.get("telegram_id");
            } else {
                rmiLog.warning(methodName, "failed to retrieve a telegram id.");
                createNasVolResult.setResultNasVol(1);
                createNasVolResult.setErrorCode("5903");
            }

            if (telegramId != null) {
                // Get the operation result from ESF
                HashMap<String, Object> checkTaskDataMap = new HashMap<String, Object>(2);
                checkTaskDataMap.put("operation", "createNasTpv");
                checkTaskDataMap.put("telegramId", telegramId);

                // Blocks the caller for up to RETRY_COUNT polls with RETRY_INTERVAL between them.
                // With the constants above that is 10 polls and up to 10 × 3000 ms = 30 s of
                // sleeping.
                HashMap<String, Object> statusDataMap = checkTaskStatus(esfRmi, checkTaskDataMap, RETRY_COUNT,
                        RETRY_INTERVAL);

                // On its normal paths the status map carries 0 for a Success or Warning
                // completion, and 1 with an errorcode for a failed task, a failed poll, or
                // exhausted polling.
                int taskResult = ((Integer) statusDataMap.get("result")).intValue();
                if (taskResult == 0) {
                    isOperationSuccess = true;
                } else {
                    rmiLog.warning(methodName, "createNasTpv failed.");
                    /* A code and details of an error */
                    String taskErrorCode = (String) statusDataMap.get("errorcode");
                    createNasVolResult.setResultNasVol(1);
                    // The error code is the ESF's detail text from the status reply, or a code
                    // that checkTaskStatus chose itself when polling failed or timed out.
                    createNasVolResult.setErrorCode(taskErrorCode);
                }
            }

            if (isOperationSuccess) {
                // Looking the new volume up by name is the confirmation step. The fetched object
                // only decides the result code; it is assigned to the local parameter and not
                // handed back to the caller.
                nasVolume = getNasVolume(esfRmi, storage, strTpvName);

                if (nasVolume != null) {
                    createNasVolResult.setResultNasVol(0);
                } else {
                    rmiLog.warning(methodName, "failed to retrieve operation result.");
                    createNasVolResult.setResultNasVol(1);
                    // 5904 means the task completed but no volume of that name came back.
                    // getNasVolume returns null only for a null reply; a failing lookup throws and
                    // is reported as 5902.
                    createNasVolResult.setErrorCode("5904");
                }
            }
        } catch (EvcpException ee) {
            // Write EvcpException notification to the log
            rmiLog.warning(methodName, ee);
            createNasVolResult.setResultNasVol(1);
            // Every EvcpException, including the specific codes mapped in executeRMI, is reported
            // here as the fixed code 5902. The original code appears only in the log.
            createNasVolResult.setErrorCode("5902");
            return;
        } catch (Exception e) {
            // Write exceptions other than EvcpException to the log
            rmiLog.warning(methodName, e);
            createNasVolResult.setResultNasVol(1);
            // Other exceptions, such as a missing key or a ClassCastException on a reply, are
            // reported as 5900.
            createNasVolResult.setErrorCode("5900");
            return;
        } finally {
            rmiLog.end(methodName);
        }
    }

    /**
     * createNasFtv. execute creating nas volume(Nfs logical unit for flexible
     * tier value)
     * 
     * @param esfRmi
     *            ESF Information
     * @param storage
     *            Storage system information
     * @param createdNasVolume
     *            NasVolume(Created by this request)
     * @param createNasVolResult
     *            CreateNasVolResult(Result of a function)
     */
    @SuppressWarnings("unchecked")
    public void createNasFtv(EsfInformation esfRmi, StorageInformation storage, NasVolume createdNasVolume,
            CreateNasVolResult createNasVolResult) {
        // Uses the same three-stage flow as createNasTpv for a flexible-tier volume. The pool
        // number comes from the volume's ftrp information and is sent under ftrp_no, and the new
        // volume's name goes under ftv_name.
        final MethodName methodName = new MethodName(getClass(), "createNasFtv");
        String telegramId = null;
        boolean isOperationSuccess = false;
        RmiLogManager rmiLog = RmiLogManager.getInstance();

        rmiLog.start(methodName);

        try {
            String strFtvName = createdNasVolume.getName();
            // String.valueOf turns the pool number from the ftrp information into the String form
            // that the request uses. A volume without ftrp information throws here and is reported
            // as 5900.
            String strFtrpNo = String.valueOf(createdNasVolume.getFtrp().getNo());
            BigInteger size = createdNasVolume.getCapacitySort();

            // Create a parameter
            HashMap<String, Object> reqDataMap = new HashMap<String, Object>(4);
            reqDataMap.put("dx_serial_no", storage.getSerial());
            reqDataMap.put("ftrp_no", strFtrpNo);
            reqDataMap.put("ftv_name", strFtvName);
            reqDataMap.put("capacity", size);
            rmiLog.info(methodName, reqDataMap);

            // Call the method of the ESF
            Object result_createNasFtv = executeRMI(esfRmi.getIpaddr(), "createNasFtv", reqDataMap);

            if (result_createNasFtv != null) {
                // Obtain the telegramId
                HashMap<String, String> dataMap = (HashMap<String, String>) result_createNasFtv;
                telegramId = (String) dataMap.get("telegram_id");
            } else {
                rmiLog.warning(methodName, "failed to retrieve a telegram id.");
                createNasVolResult.setResultNasVol(1);
                createNasVolResult.setErrorCode("5903");
            }

            if (telegramId != null) {
                // Get the operation result from ESF
                HashMap<String, Object> checkTaskDataMap = new HashMap<String, Object>(2);
                // The poll label matches the remote method name createNasFtv.
                checkTaskDataMap.put("operation", "createNasFtv");
                checkTaskDataMap.put("telegramId", telegramId);
                HashMap<String, Object> statusDataMap = checkTaskStatus(esfRmi, checkTaskDataMap, RETRY_COUNT,
                        RETRY_INTERVAL);

                int taskStatus = ((Integer) statusDataMap.get("result")).intValue();
                if (taskStatus == 0) {
                    isOperationSuccess = true;
                } else {
                    rmiLog.warning(methodName, "createNasFtv failed.");
                    // A code and details of an error
                    String taskErrorCode = (String) statusDataMap.get("errorcode");
                    createNasVolResult.setResultNasVol(1);
                    createNasVolResult.setErrorCode(taskErrorCode);
                }
            }

            if (isOperationSuccess) {
                /*
                 * Obtain the created nasVolume again from the ESF
                 */
                createdNasVolume = getNasVolume(esfRmi, storage, strFtvName);
                // A non-null lookup is the only way to reach result 0. The flow is the same as in
                // createNasTpv, including the codes for each failure stage.
                if (createdNasVolume != null) {
                    createNasVolResult.setResultNasVol(0);
                } else {
                    rmiLog.warning(methodName, "failed to retrieve operation result.");
                    createNasVolResult.setResultNasVol(1);
                    createNasVolResult.setErrorCode("5904");
                }
            }
        } catch (EvcpException ee) {
            // Save an EvcpException to the log
            rmiLog.warning(methodName, ee);
            createNasVolResult.setResultNasVol(1);
            createNasVolResult.setErrorCode("5902");
            return;
        } catch (Exception e) {
            // Output an exceptions other than EvcpException to the log
            rmiLog.warning(methodName, e);
            createNasVolResult.setResultNasVol(1);
            createNasVolResult.setErrorCode("5900");
            return;
        } finally {
            rmiLog.end(methodName);
        }
    }

    /**
     * createSharedFolder. Execute creating shared folder(Nfs datastore)
     * 
     * @param esfRmi
     *            ESF Information
     * @param storage
     *            Storage system information
     * @param createdSharedFolder
     *            SharedFolder (Created by this function)
     * @param createFolderResult
     *            CreateFolderResult(Result of this function)
     */
    @SuppressWarnings("unchecked")
    public void createSharedFolder(EsfInformation esfRmi, StorageInformation storage, SharedFolder createdSharedFolder,
            CreateFolderResult createFolderResult) {
        // Creates a shared folder on the NAS volume that createdSharedFolder points to. It polls
        // for completion, then confirms by fetching the folder by name through getSharedFolder.
        // All outcomes go into createFolderResult; nothing is thrown.
        final MethodName methodName = new MethodName(getClass(), "createSharedFolder");
        String telegramId = null;
        boolean isOperationSuccess = false;
        RmiLogManager rmiLog = RmiLogManager.getInstance();

        rmiLog.start(methodName);
        try {
            String strSharedFolderName = createdSharedFolder.getName();
            // The folder must already point at its NasVolume, because the volume number tells the
            // ESF where to create it. Without one this line throws, and the failure is reported as
            // 5900.
            int NasVolNo = createdSharedFolder.getNasVolume().getNo();

            // Create a parameter
            HashMap<String, Object> reqDataMap = new HashMap<String, Object>(3);
            reqDataMap.put("dx_serial_no", storage.getSerial());
            reqDataMap.put("share_folder_name", strSharedFolderName);
            reqDataMap.put("volume_no", new Integer(NasVolNo));
            rmiLog.info(methodName, reqDataMap);

            // Call the method of the ESF
            Object result_createSharedFolder = executeRMI(esfRmi.getIpaddr(), "createSharedFolder", reqDataMap);
            if (result_createSharedFolder != null) {
                HashMap<String, String> dataMap = (HashMap<String, String>) result_createSharedFolder;
                telegramId = dataMap.get("telegram_id");
            } else {
                rmiLog.warning(methodName, "failed to retrieve a telegram id.");
                createFolderResult.setResultFolder(1);
                createFolderResult.setErrorCode("5903");
            }

            if (telegramId != null) {
                // Get the operation result from ESF
                HashMap<String, Object> checkTaskDataMap = new HashMap<String, Object>(2);
                // The poll label is CreateSharedFolder with a capital C, while the remote method
                // is createSharedFolder. checkTaskStatus forwards the label exactly as written.
                checkTaskDataMap.put("operation", "CreateSharedFolder");
                checkTaskDataMap.put("telegramId", telegramId);
                HashMap<String, Object> statusDataMap = checkTaskStatus(esfRmi, checkTaskDataMap, RETRY_COUNT,
                        RETRY_INTERVAL);

                int taskStatus = ((Integer) statusDataMap.get("result")).intValue();
                if (taskStatus == 0) {
                    isOperationSuccess = true;
                } else {
                    rmiLog.warning(methodName, "CreateSharedFolder failed.");
                    // Set error code
                    String taskError = (String) statusDataMap.get("errorcode");
                    createFolderResult.setResultFolder(1);
                    createFolderResult.setErrorCode(taskError);
                }
            }

            if (isOperationSuccess) {
                /*
                 * Obtain the created shared folder again from the ESF
                 */
                createdSharedFolder = getSharedFolder(esfRmi, storage, createdSharedFolder.getName());
                // A missing folder shows up as the EvcpException that getSharedFolder throws. The
                // catch below reports that as 5902.
                if (createdSharedFolder != null) {
                    createFolderResult.setResultFolder(0);
                } else {
                    rmiLog.warning(methodName, "failed to retrieve operation result.");
                    createFolderResult.setResultFolder(1);
                    createFolderResult.setErrorCode("5904");
                }
            }
        } catch (EvcpException ee) {
            // Write an EvcpException to the log
            rmiLog.warning(methodName, ee);
            createFolderResult.setResultFolder(1);
            createFolderResult.setErrorCode("5902");
            return;
        } catch (Exception e) {
            // Write an exceptions other than EvcpException to the log
            rmiLog.warning(methodName, e);
            createFolderResult.setResultFolder(1);
            createFolderResult.setErrorCode("5900");
            return;
        } finally {
            rmiLog.end(methodName);
        }
    }

    /**
     * createNfsSdv. Execute creating nfs snapshot(Nfs snapshot data volume)
     * 
     * @param esfRmi
     *            ESF Information
     * @param storage
     *            Storage system information
     * @param nasVolume
     *            nas volume information related to snapshot data volume.
     * @param scheduleResult
     *            ScheduleResult.
     */
    @SuppressWarnings("unchecked")
    public void createNfsSdv(EsfInformation esfRmi, StorageInformation storage, NasVolume nasVolume,
            ScheduleResult scheduleResult) {
        // Creates snapshot data volumes for a NAS volume through the ESF call createNasSdv, asking
        // for as many generations as the volume's schedule keeps. After the task completes, it
        // fetches the current snapshot list with getSdvInfo and stores it on nasVolume, so the
        // caller's volume object is updated in place.
        final MethodName methodName = new MethodName(getClass(), "createNfsSdv");

        String telegramId = null;
        boolean isOperationSuccess = false;

        RmiLogManager rmiLog = RmiLogManager.getInstance();
        rmiLog.start(methodName);

        try {
            int lunNo = nasVolume.getNo();
            // The volume must already carry a schedule. Without one this line throws, and the
            // method reports 5900.
            int snap_count = nasVolume.getSchedule().getMaxGeneration();

            // Create a parameter
            HashMap<String, Object> reqDataMap = new HashMap<String, Object>(3);
            reqDataMap.put("dx_serial_no", storage.getSerial());
            reqDataMap.put("lun_no", new Integer(lunNo));
            // Example: a schedule with a max generation of 5 sends generations as the Integer 5.
            reqDataMap.put("generations", new Integer(snap_count));
            rmiLog.info(methodName, reqDataMap);

            // Call the method of the ESF
            Object result_createNasSdv = executeRMI(esfRmi.getIpaddr(), "createNasSdv", reqDataMap);

            if (result_createNasSdv != null) {
                // Obtain the telegramId
                HashMap<String, String> dataMap = (HashMap<String, String>) result_createNasSdv;
                telegramId = (String) dataMap.get("telegram_id");
            } else {
                rmiLog.warning(methodName, "failed to retrieve a telegram id.");
                scheduleResult.setResultSchedule(1);
                scheduleResult.setErrorCode("5903");
            }

            if (telegramId != null) {
                // Get the operation result from ESF
                HashMap<String, Object> checkTaskDataMap = new HashMap<String, Object>(2);
                // Status polls use the label CreateNasSdv while the request went to createNasSdv.
                // checkTaskStatus forwards the label unchanged.
                checkTaskDataMap.put("operation", "CreateNasSdv");
                checkTaskDataMap.put("telegramId", telegramId);

                HashMap<String, Object> statusDataMap = checkTaskStatus(esfRmi, checkTaskDataMap, RETRY_COUNT,
                        RETRY_INTERVAL);

                int taskStatus = ((Integer) statusDataMap.get("result")).intValue();

                if (taskStatus == 0) {
                    isOperationSuccess = true;
                } else {
                    rmiLog.warning(methodName, "CreateNasSdv failed.");

                    // Set error code
                    String taskError = (String) statusDataMap.get("errorcode");
                    scheduleResult.setResultSchedule(1);
                    scheduleResult.setErrorCode(taskError);
                }
            }

            if (isOperationSuccess) {
                /*
                 * Obtain the created snapshot volume again from the ESF
                 */
                List<SnapshotVolume> newSdvInfo = getSdvInfo(esfRmi, storage, nasVolume);
                if (newSdvInfo != null) {
                    scheduleResult.setResultSchedule(0);
                    // The volume's snapshot list is replaced only on success. Every failure path
                    // leaves the list it already had.
                    nasVolume.setSnapshotVolumeList(newSdvInfo);
                } else {
                    rmiLog.warning(methodName, "failed to retrieve operation result.");
                    scheduleResult.setResultSchedule(1);
                    scheduleResult.setErrorCode("5904");
                }
            }
        } catch (EvcpException ee) {
            // Save an EvcpException to the log
            rmiLog.warning(methodName, ee);
            scheduleResult.setResultSchedule(1);
            scheduleResult.setErrorCode("5902");
            return;
        } catch (Exception e) {
            // Save an exceptions other than EvcpException to the log
            rmiLog.warning(methodName, e);
            scheduleResult.setResultSchedule(1);
            scheduleResult.setErrorCode("5900");
            return;
        } finally {
            rmiLog.end(methodName);
        }
    }

    /**
     * deleteNfsSdv. Execute deleting nfs snapshot(Nfs snapshot data volume)
     * 
     * @param esfRmi
     *            ESF information
     * @param storage
     *            Storage system information
     * @param nasVolume
     *            nas volume which have existing snapshot.
     * @param scheduleResult
     *            ScheduleResult
     */
    @SuppressWarnings("unchecked")
    public void deleteNfsSdv(EsfInformation esfRmi, StorageInformation storage, NasVolume nasVolume,
            ScheduleResult scheduleResult) {
        // Deletes the snapshot data volumes of a NAS volume and polls the task. On completion it
        // sets the result straight from the status, with no confirming lookup as in the create
        // methods.
        final MethodName methodName = new MethodName(getClass(), "deleteNfsSdv");

        RmiLogManager rmiLog = RmiLogManager.getInstance();
        rmiLog.start(methodName);

        String telegramId = null;

        try {
            // Logs the serial and volume number as an array. The request map is then logged again
            // with the same values under their keys.
            Object[] params = new Object[] { storage.getSerial(), nasVolume.getNo() };
            rmiLog.info(methodName, params);

            // Create a parameter
            HashMap<String, Object> reqDataMap = new HashMap<String, Object>(2);
            reqDataMap.put("dx_serial_no", storage.getSerial());
            // The volume number is sent under nas_volume_no, the key getSdvInfo also uses, rather
            // than volume_no.
            reqDataMap.put("nas_volume_no", nasVolume.getNo());
            rmiLog.info(methodName, reqDataMap);

            // Call the method of the ESF
            Object sdvDeleteResult = executeRMI(esfRmi.getIpaddr(), "deleteNfsSdv", reqDataMap);
            if (sdvDeleteResult != null) {
                HashMap<String, String> dataMap = (HashMap<String, String>) sdvDeleteResult;
                telegramId = dataMap.get("telegram_id");
            } else {
                rmiLog.warning(methodName, "failed to retrieve a telegram id.");
                scheduleResult.setResultSchedule(1);
                scheduleResult.setErrorCode("5903");
            }

            if (telegramId != null) {
                // Get the operation result from ESF
                HashMap<String, Object> checkTaskDataMap = new HashMap<String, Object>(2);
                // deleteNfsSdv serves as both the remote method and the poll label here. The other
                // delete methods reuse this same label for their polls.
                checkTaskDataMap.put("operation", "deleteNfsSdv");
                checkTaskDataMap.put("telegramId", telegramId);

                HashMap<String, Object> statusDataMap = checkTaskStatus(esfRmi, checkTaskDataMap, RETRY_COUNT,
                        RETRY_INTERVAL);

                int taskResult = ((Integer) statusDataMap.get("result")).intValue();
                if (taskResult == 0) {
                    scheduleResult.setResultSchedule(0);
                } else {
                    rmiLog.warning(methodName, "deleteNfsSdv failed.");

                    // Set error code
                    String taskErrorCode = (String) statusDataMap.get("errorcode");
                    scheduleResult.setResultSchedule(1);
                    scheduleResult.setErrorCode(taskErrorCode);
                }
            }
        } catch (EvcpException ee) {
            // Save an EvcpException to the log
            rmiLog.warning(methodName, ee);
            scheduleResult.setResultSchedule(1);
            scheduleResult.setErrorCode("5902");
            return;
        } catch (Exception e) {
            // Save an exception other than EvcpException to the log
            rmiLog.warning(methodName, e);
            scheduleResult.setResultSchedule(1);
            scheduleResult.setErrorCode("5900");
            return;
        } finally {
            rmiLog.end(methodName);
        }
    }

    /**
     * setSchedule. Execute setting schedule for a volume(one time operation).
     * 
     * @param esfRmi
     *            ESF Information
     * @param storage
     *            Storage system information
     * @param createdNasVolume
     *            created NasVolume
     * @param createdSchedule
     *            Schedule. (Created by this request)
     * @param scheduleResult
     *            ScheduleResult. (Result of this function)
     */
    @SuppressWarnings("unchecked")
    public void setSchedule(EsfInformation esfRmi, StorageInformation storage, NasVolume createdNasVolume,
            BackupSchedule createdSchedule, ScheduleResult scheduleResult) {
        // Registers a snapshot schedule for a NAS volume and polls the task. On success it reads
        // the schedule back through getSchedule and stores it on createdNasVolume. The request
        // carries the schedule's name, cycle type and status as given, plus its generation count.
        final MethodName methodName = new MethodName(getClass(), "setSchedule");

        RmiLogManager rmiLog = RmiLogManager.getInstance();
        rmiLog.start(methodName);
        String telegramId = null;
        boolean isOperationSuccess = false;

        try {
            // Create a parameter
            HashMap<String, Object> reqDataMap = new HashMap<String, Object>(7);
            reqDataMap.put("dx_serial_no", storage.getSerial());
            reqDataMap.put("volume_no", new Integer(createdNasVolume.getNo()));
            reqDataMap.put("schedule_name", createdSchedule.getName());
            reqDataMap.put("retry_type", createdSchedule.getCycleType());
            reqDataMap.put("status", createdSchedule.getStatus());
            // Generations go out as a String here, while getSchedule reads them back as an
            // Integer. The two ESF calls use different value types for the same field.
            reqDataMap.put("generations", String.valueOf(createdSchedule.getMaxGeneration()));
            // frequency is fixed to the string 2 for every schedule; nothing in the schedule
            // object changes it.
            reqDataMap.put("frequency", "2");
            rmiLog.info(methodName, reqDataMap);

            // Execute method for creating schedule
            Object createSchedule_result = executeRMI(esfRmi.getIpaddr(), "createSnapshotSchedule", reqDataMap);
            if (createSchedule_result != null) {
                HashMap<String, String> dataMap = (HashMap<String, String>) createSchedule_result;
                telegramId = dataMap.get("telegram_id");
            } else {
                rmiLog.warning(methodName, "failed to retrieve a telegram id.");
                scheduleResult.setResultSchedule(1);
                scheduleResult.setErrorCode("5903");
            }

            if (telegramId != null) {
                // Get the operation result from ESF
                HashMap<String, Object> checkTaskDataMap = new HashMap<String, Object>(2);
                checkTaskDataMap.put("operation", "createSnapshotSchedule");
                checkTaskDataMap.put("telegramId", telegramId);
                HashMap<String, Object> statusDataMap = checkTaskStatus(esfRmi, checkTaskDataMap, RETRY_COUNT,
                        RETRY_INTERVAL);

                int taskStatus = ((Integer) statusDataMap.get("result")).intValue();
                if (taskStatus == 0) {
                    isOperationSuccess = true;
                } else {
                    rmiLog.warning(methodName, "createNasFtv failed.");

                    // A code and details of an error
                    String taskErrorCode = (String) statusDataMap.get("errorcode");
                    scheduleResult.setResultSchedule(1);
                    scheduleResult.setErrorCode(taskErrorCode);
                }
            }

            if (isOperationSuccess) {
                /*
                 * Obtain the created schedule again from the ESF
                 */
                BackupSchedule result_getSchedule = getSchedule(esfRmi, storage, createdNasVolume);

                // Only a successful read-back is stored on the volume; the schedule object passed
                // in is never stored itself. A null read-back gives 5904.
                if (result_getSchedule != null) {
                    scheduleResult.setResultSchedule(0);
                    createdNasVolume.setSchedule(result_getSchedule);
                } else {
                    rmiLog.warning(methodName, "failed to retrieve operation result.");
                    scheduleResult.setResultSchedule(1);
                    scheduleResult.setErrorCode("5904");
                }
            }
        } catch (EvcpException ee) {
            rmiLog.warning(methodName, ee);
            scheduleResult.setResultSchedule(1);
            scheduleResult.setErrorCode("5902");
            return;
        } catch (Exception e) {
            rmiLog.warning(methodName, e);
            scheduleResult.setResultSchedule(1);
            scheduleResult.setErrorCode("5900");
            return;
        } finally {
            rmiLog.end(methodName);
        }
    }

    /**
     * CreateNasBackupVol. Execute creating backup volume(nfs logical unit for
     * backup).
     * 
     * @param esfRmi
     *            ESF Information
     * @param storage
     *            Storage system information
     * @param createdNasVolume
     *            NasVolume information (related to backup volume).
     * @param createdNasBackupVol
     *            NasBackupVolume (Created by this function)
     * @param nasBackupVolResult
     *            CreateNasBackupVol(Result of this function)
     */
    @SuppressWarnings("unchecked")
    public void createNasBackupVol(EsfInformation esfRmi, StorageInformation storage, NasVolume createdNasVolume,
            NasBackupVolume createdNasBackupVol, CreateNasBackupVolResult nasBackupVolResult) {

        // Creates a backup volume for a NAS volume in the pool named by the backup volume's tpp
        // information, then polls the task. It then fetches the backup volume by the NAS volume's
        // name and stores it on createdNasVolume.
        final MethodName methodName = new MethodName(getClass(), "createNasBackupVol");

        String telegramId = null;
        boolean isOperationSuccess = false;
        RmiLogManager rmiLog = RmiLogManager.getInstance();
        rmiLog.start(methodName);
        try {
            int lunNo = createdNasVolume.getNo();
            // BigInteger.intValue keeps only the low 32 bits. A capacity above Integer.MAX_VALUE
            // is therefore sent as a different, possibly negative, value; for example 2^31 becomes
            // -2147483648.
            int size = createdNasVolume.getCapacitySort().intValue();
            // The pool number is held as a String and parsed here. A non-numeric value throws
            // NumberFormatException, which is reported as 5900.
            int tppNo = Integer.valueOf(createdNasBackupVol.getTpp().getTppNo());

            // Create a parameter
            HashMap<String, Object> reqDataMap = new HashMap<String, Object>(4);
            reqDataMap.put("dx_serial_no", storage.getSerial());
            // Unlike createNasTpv, this request sends the volume number, size and pool number as
            // autoboxed Integer values instead of a String and a BigInteger.
            reqDataMap.put("lun_no", lunNo);
            reqDataMap.put("size", size);
            reqDataMap.put("tpp_no", tppNo);
            rmiLog.info(methodName, reqDataMap);

            // Call the method of the ESF
            Object createNasBackupVol_result = executeRMI(esfRmi.getIpaddr(), "createNasBackupVol", reqDataMap);
            if (createNasBackupVol_result != null) {
                HashMap<String, String> dataMap = (HashMap<String, String>) createNasBackupVol_result;
                telegramId = dataMap.get("telegram_id");
            } else {
                rmiLog.warning(methodName, "failed to retrieve a telegram id.");
                nasBackupVolResult.setResultBackup(1);
                nasBackupVolResult.setErrorCode("5903");
            }

            if (telegramId != null) {
                // Get the operation result from ESF
                HashMap<String, Object> checkTaskDataMap = new HashMap<String, Object>(2);
                checkTaskDataMap.put("operation", "createNasBackupVol");
                checkTaskDataMap.put("telegramId", telegramId);

                HashMap<String, Object> statusDataMap = checkTaskStatus(esfRmi, checkTaskDataMap, RETRY_COUNT,
                        RETRY_INTERVAL);

                int taskStatus = ((Integer) statusDataMap.get("result")).intValue();
                if (taskStatus == 0) {
                    isOperationSuccess = true;
                } else {
                    rmiLog.warning(methodName, "createNasBackupVol failed.");

                    // A code and details of an error
                    String taskErrorCode = (String) statusDataMap.get("errorcode");
                    nasBackupVolResult.setResultBackup(1);
                    nasBackupVolResult.setErrorCode(taskErrorCode);
                }
            }

            if (isOperationSuccess) {
                /*
                 * Obtain the created backup volume again from the ESF
                 */
                createdNasBackupVol = getNasBackupVolume(esfRmi, storage, createdNasVolume);
                if (createdNasBackupVol != null) {
                    nasBackupVolResult.setResultBackup(0);
                    // The fetched backup volume replaces any earlier one on the caller's NAS
                    // volume. deleteNasBackupVol later reads the backup volume's number from
                    // there.
                    createdNasVolume.setBackupVolume(createdNasBackupVol);
                } else {
                    rmiLog.warning(methodName, "failed to retrieve operation result.");
                    nasBackupVolResult.setResultBackup(1);
                    nasBackupVolResult.setErrorCode("5904");
                }
            }
        } catch (EvcpException ee) {
            // Write an EvcpException to the log
            rmiLog.warning(methodName, ee);
            nasBackupVolResult.setResultBackup(1);
            nasBackupVolResult.setErrorCode("5902");
            return;
        } catch (Exception e) {
            // Write an exception other than EvcpException to the log
            rmiLog.warning(methodName, e);

            nasBackupVolResult.setResultBackup(1);
            nasBackupVolResult.setErrorCode("5900");
            return;
        } finally {
            rmiLog.end(methodName);
        }
    }

    /**
     * getSchedule. getSchedule is a function to get information of Schedule
     * which is entered in volume(nas volume).
     * 
     * @param esfRmi
     *            ESF Information
     * @param storage
     *            Storage system information
     * @param nasVol
     *            NasVolume Information
     * @return The schedule information
     * @throws EvcpException
     */
    @SuppressWarnings("unchecked")
    public BackupSchedule getSchedule(EsfInformation esfRmi, StorageInformation storage, NasVolume nasVol)
            throws EvcpException {
        // Reads the schedule of one NAS volume and builds a BackupSchedule from it, parsing the
        // next and last start times. It returns null when the ESF reply is null, which setSchedule
        // treats as a failed read-back with 5904.
        final MethodName methodName = new MethodName(getClass(), "getSchedule");

        RmiLogManager rmiLog = RmiLogManager.getInstance();
        rmiLog.start(methodName);
        try {
            HashMap<String, Object> reqDataMap = new HashMap<String, Object>(2);
            /* nas volume info */
            reqDataMap.put("dx_serial_no", storage.getSerial());
            reqDataMap.put("volume_no", new Integer(nasVol.getNo()));
            rmiLog.info(methodName, reqDataMap);

            Object result = executeRMI(esfRmi.getIpaddr(), "getSchedule", reqDataMap);

            if (result != null) {
                HashMap<String, Object> dataMap = (HashMap<String, Object>) result;
                String schedule_name = (String) dataMap.get("name");
                String schedule_cycle = (String) dataMap.get("retry_type");
                String schedule_status = (String) dataMap.get("status");
                // generations must arrive as an Integer here, although setSchedule sends the same
                // value as a String.
                int schedule_generation = ((Integer) dataMap.get("generations")).intValue();
                String schedule_lastExecuteStatus = (String) dataMap.get("last_result");
                // Times are expected in year/month/day order with a 24-hour clock and seconds.
                // SimpleDateFormat parses them in the JVM's default time zone. A new formatter is
                // built on every call, so no formatter instance is shared between threads.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                // A missing or unparsable time raises an exception that reaches the generic catch
                // and becomes an internal-error EvcpException. One bad time field therefore loses
                // the whole schedule.
                Date schedule_nextExecutionTime = formatter.parse((String) dataMap.get("next_start_time"));
                Date schedule_lastestExecutedTime = formatter.parse((String) dataMap.get("last_start_time"));

                BackupSchedule retSchedule = new BackupSchedule();
                retSchedule.setName(schedule_name);
                retSchedule.setCycleType(schedule_cycle);
                retSchedule.setStatus(schedule_status);
                retSchedule.setMaxGeneration(schedule_generation);
                retSchedule.setLatestExecutedStatus(schedule_lastExecuteStatus);
                retSchedule.setNextExecutedTime(schedule_nextExecutionTime);
                retSchedule.setLatestExecutedTime(schedule_lastestExecutedTime);
                return retSchedule;
            } else {
                rmiLog.warning(methodName, "specified nas volume does not have a schedule.");
                return null;
            }
        } catch (EvcpException ee) {
            throw ee;
        } catch (Exception e) {
            rmiLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            throw ee;
        } finally {
            rmiLog.end(methodName);
        }
    }

    /**
     * getSdvInfo. getNfsSdv is a function to get information of Nfs Snapshot
     * volume which is generated from volume(nas volume).
     * 
     * @param esfRmi
     *            ESF Information
     * @param storage
     *            Storage system information
     * @param nasVol
     *            NasVolume Information
     * @return The snapshot volume information
     * @throws EvcpException
     */
    @SuppressWarnings("unchecked")
    public List<SnapshotVolume> getSdvInfo(EsfInformation esfRmi, StorageInformation storage, NasVolume nasVol)
            throws EvcpException {
        // Lists the snapshot data volumes of one NAS volume. Each one is stamped with the parent
        // volume number and storage serial so it carries its origin. Log entries use the label
        // getNfsSdv, the ESF method name, rather than the Java method name.
        final MethodName methodName = new MethodName(getClass(), "getNfsSdv");

        RmiLogManager rmiLog = RmiLogManager.getInstance();
        rmiLog.start(methodName);

        List<SnapshotVolume> retSDVList = null;

        try {
            HashMap<String, Object> reqDataMap = new HashMap<String, Object>(2);
            /* nas volume info */
            reqDataMap.put("dx_serial_no", storage.getSerial());
            reqDataMap.put("nas_volume_no", nasVol.getNo());
            rmiLog.info(methodName, reqDataMap);

            // Execute method for getting SDV
            Object result_getNfsSdv = executeRMI(esfRmi.getIpaddr(), "getNfsSdv", reqDataMap);

            if (result_getNfsSdv != null) {
                List<HashMap<String, Object>> resultList = (List<HashMap<String, Object>>) result_getNfsSdv;
                retSDVList = new ArrayList<SnapshotVolume>(resultList.size());
                for (HashMap<String, Object> dataMap : resultList) {
                    int no = ((Integer) dataMap.get("no")).intValue();
                    String name = (String) dataMap.get("name");
                    String status = (String) dataMap.get("status");
                    String type = (String) dataMap.get("type");
                    // Here capacity arrives as a BigInteger and snapshot_date as a Date object,
                    // not as a string to parse as in getSchedule.
                    BigInteger capacity = (BigInteger) dataMap.get("capacity");
                    Date snapshot_date = (Date) dataMap.get("snapshot_date");

                    SnapshotVolume snapshotVol = new SnapshotVolume();
                    snapshotVol.setNo(no);
                    snapshotVol.setName(name);
                    snapshotVol.setStatus(status);
                    snapshotVol.setType(type);
                    snapshotVol.setCapacity(capacity);
                    snapshotVol.setDate(snapshot_date);
                    snapshotVol.setParentVolNo(nasVol.getNo());
                    // The serial copied here is the one from the request argument, not a value
                    // read from the reply.
                    snapshotVol.setParentStorageSerial(storage.getSerial());
                    retSDVList.add(snapshotVol);
                }
                return retSDVList;
            } else {
                rmiLog.info(methodName, "snapshot volume does not exist.");
                return null;
            }
        } catch (EvcpException ee) {
            throw ee;
        } catch (Exception e) {
            rmiLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            throw ee;
        } finally {
            rmiLog.end(methodName);
        }
    }

    /**
     * getSnapCount. getSnapCount is a function to get count of snapshot volume
     * which is generated by scheduled backup operation.
     * 
     * @param esfRmi
     *            ESF Information
     * @param storage
     *            Storage system information
     * @return Snapshot volume count on the ESF
     * @throws EvcpException
     */
    public int getSnapCount(EsfInformation esfRmi, StorageInformation storage) throws EvcpException {
        // Returns the snapshot count reported for one storage. Unlike the list getters, a null
        // reply is treated as an error and raises EvcpException 5902, so a normal return always
        // carries a value from the ESF.
        final MethodName methodName = new MethodName(getClass(), "getSnapCount");

        RmiLogManager rmiLog = RmiLogManager.getInstance();
        rmiLog.start(methodName);
        int resultSnapCount = 0;

        try {
            HashMap<String, Object> reqDataMap = new HashMap<String, Object>(1);
            /* Storage serial number */
            reqDataMap.put("dx_serial_no", storage.getSerial());
            rmiLog.info(methodName, reqDataMap);

            Object result_getSnapCount = executeRMI(esfRmi.getIpaddr(), "getSnapCount", reqDataMap);

            if (result_getSnapCount != null) {
                // The reply must be an Integer. Any other type fails the cast and becomes an
                // internal error.
                resultSnapCount = ((Integer) result_getSnapCount).intValue();
            } else {
                rmiLog.warning(methodName, "unexpected null is returned.");
                EvcpException ee = new EvcpException(5902);
                throw ee;
            }
        } catch (EvcpException ee) {
            // This catch also receives the 5902 exception thrown just above, so that case is
            // logged twice before it is rethrown.
            rmiLog.warning(methodName, ee);
            throw ee;
        } catch (Exception e) {
            rmiLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            throw ee;
        } finally {
            rmiLog.end(methodName);
        }
        return resultSnapCount;
    }

    /**
     * getNasBackupVolume. getNasBackupVolume is a function to get information
     * of Backup volume which is generated from Nas volume.
     * 
     * @param esfRmi
     *            ESF Information
     * @param storage
     *            Storage system information
     * @param nasVol
     *            NasVolume Information
     * @return The nas backup volume information
     * @throws EvcpException
     */
    @SuppressWarnings("unchecked")
    public NasBackupVolume getNasBackupVolume(EsfInformation esfRmi, StorageInformation storage, NasVolume nasVol)
            throws EvcpException {
        // Looks the backup volume up by the NAS volume's name, not its number, and converts the
        // reply into a NasBackupVolume, including its copy group name and copy type. A null reply
        // returns null, which createNasBackupVol turns into 5904.
        MethodName methodName = new MethodName(getClass(), "getNasBackupVolume");
        RmiLogManager rmiLog = RmiLogManager.getInstance();
        rmiLog.start(methodName);
        NasBackupVolume nasBackupVolume = null;
        try {
            HashMap<String, Object> reqDataMap = new HashMap<String, Object>(2);
            reqDataMap.put("dx_serial_no", storage.getSerial());
            reqDataMap.put("nas_volume_name", nasVol.getName());
            rmiLog.info(methodName, reqDataMap);

            Object result_getNasBackupVolume = executeRMI(esfRmi.getIpaddr(), "getNasBackupVolume", reqDataMap);

            if (result_getNasBackupVolume != null) {
                // Result conversion
                HashMap<String, Object> dataMap = (HashMap<String, Object>) result_getNasBackupVolume;
                int no = ((Integer) dataMap.get("volume_no")).intValue();
                String name = (String) dataMap.get("name");
                String status = (String) dataMap.get("status");
                String type = (String) dataMap.get("type");
                String copy_name = (String) dataMap.get("copy_group_name");
                String copy_type = (String) dataMap.get("copy_type");
                // capacity and operation_date arrive as a BigInteger and a Date object. A
                // different type fails the cast and becomes an internal error.
                BigInteger capacity = (BigInteger) dataMap.get("capacity");
                Date date = (Date) dataMap.get("operation_date");
                nasBackupVolume = new NasBackupVolume();
                nasBackupVolume.setNo(no);
                nasBackupVolume.setName(name);
                nasBackupVolume.setCopyName(copy_name);
                nasBackupVolume.setCopyType(copy_type);
                nasBackupVolume.setStatus(status);
                nasBackupVolume.setType(type);
                nasBackupVolume.setCapacity(capacity);
                nasBackupVolume.setDate(date);

                return nasBackupVolume;
            } else {
                rmiLog.info(methodName, "nas backup volume does not exist.");
                return null;
            }
        } catch (EvcpException ee) {
            rmiLog.warning(methodName, ee);
            throw ee;
        } catch (Exception e) {
            rmiLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            throw ee;
        } finally {
            rmiLog.end(methodName);
        }
    }

    /**
     * checkNasVolume. checkNasVolume is a function to check duplication of
     * nas volume name is OK?
     * 
     * @param esfRmi
     *            ESF Information
     * @param storage
     *            Storage system information
     * @param name
     *            Nas volume name
     * @param checkNasParameterResult
     *            CheckNasVolumeParameterResult (A result of checking)
     */
    @SuppressWarnings("unchecked")
    public void checkNasVolume(EsfInformation esfRmi, StorageInformation storage, String name,
            CheckNasVolumeParameterResult checkNasParameterResult) {
        // Asks the ESF through checkNasVolumeExist whether the given name passes its check. A true
        // answer gives result 0; false gives 1 with message 5909. Nothing is thrown: an
        // EvcpException passes on its own message code, and any other exception gives 5900.
        final MethodName methodName = new MethodName(getClass(), "CheckNasVolume");
        RmiLogManager rmiLog = RmiLogManager.getInstance();
        rmiLog.start(methodName);

        try {
            HashMap<String, Object> reqDataMap = new HashMap<String, Object>(2);
            reqDataMap.put("dx_serial_no", storage.getSerial());
            reqDataMap.put("nas_volume_name", name);
            rmiLog.info(methodName, reqDataMap);

            Object result_checkNasVolume = executeRMI(esfRmi.getIpaddr(), "checkNasVolumeExist", reqDataMap);

            if (result_checkNasVolume != null) {
                HashMap<String, Boolean> result = (HashMap<String, Boolean>) result_checkNasVolume;
                boolean checkResult = ((Boolean) result.get("result")).booleanValue();
                // Example: a reply with result false gives result code 1 and message 5909, while
                // result true gives code 0 and leaves the message unset. A null reply gives 1 with
                // 5903.
                if (checkResult) {
                    checkNasParameterResult.setResultCode(0);
                } else {
                    checkNasParameterResult.setResultCode(1);
                    checkNasParameterResult.setErrorMessage("5909");
                }
            } else {
                rmiLog.warning(methodName, "unexpected null is returned");
                checkNasParameterResult.setResultCode(1);
                checkNasParameterResult.setErrorMessage("5903");
            }
        } catch (EvcpException ee) {
            rmiLog.warning(methodName, ee);
            String errorCode = ee.getMessageCodeString();
            checkNasParameterResult.setResultCode(1);
            checkNasParameterResult.setErrorMessage(errorCode);
            return;
        } catch (Exception e) {
            // Exception other than a EvcpException.
            rmiLog.warning(methodName, e);
            checkNasParameterResult.setResultCode(1);
            checkNasParameterResult.setErrorMessage("5900");
            return;
        } finally {
            rmiLog.end(methodName);
        }
    }

    /**
     * expandVolume. Execute expanding volume
     * 
     * @param esfRmi
     *            ESF Information
     * @param storage
     *            Storage system information
     * @param nasVol
     *            NasVolume Information
     * @param expandResultSize
     *            New size of the volume
     * @param expandLunResult
     *            ExpandLunResult (Result of this function)
     */
    @SuppressWarnings("unchecked")
    public void expandVolume(EsfInformation esfRmi, StorageInformation storage, NasVolume nasVol,
            long expandResultSize, ExpandLunResult expandLunResult) {
        // Grows a NAS volume to expandResultSize and polls the task. It then re-reads the volume
        // by name and attaches it to the shared folder inside expandLunResult. The caller must
        // supply an expandLunResult whose NFS datastore holds a shared folder.
        final MethodName methodName = new MethodName(getClass(), "expandVolume");
        String telegramId = null;
        boolean isOperationSuccess = false;
        RmiLogManager rmiLog = RmiLogManager.getInstance();
        rmiLog.start(methodName);
        try {
            HashMap<String, Object> reqDataMap = new HashMap<String, Object>(3);
            /* nas volume info */
            reqDataMap.put("dx_serial_no", storage.getSerial());
            reqDataMap.put("volume_no", new Integer(nasVol.getNo()));
            // The long size is turned into a BigInteger through its decimal string, which is exact
            // for every long value; for example 2048 becomes BigInteger 2048.
            reqDataMap.put("new_size", new BigInteger(Long.toString(expandResultSize)));
            rmiLog.info(methodName, reqDataMap);

            Object result_expandVolume = executeRMI(esfRmi.getIpaddr(), "expandVolume", reqDataMap);

            if (result_expandVolume != null) {
                HashMap<String, String> dataMap = (HashMap<String, String>) result_expandVolume;
                telegramId = (String) dataMap.get("telegram_id");
            } else {
                rmiLog.warning(methodName, "failed to retrieve a telegram id.");
                expandLunResult.setResultExpand(1);
                expandLunResult.setErrorCode("5903");
            }

            if (telegramId != null) {
                HashMap<String, Object> checkTaskDataMap = new HashMap<String, Object>(2);
                checkTaskDataMap.put("operation", "expandVolume");
                checkTaskDataMap.put("telegramId", telegramId);
                HashMap<String, Object> statusDataMap = checkTaskStatus(esfRmi, checkTaskDataMap, RETRY_COUNT,
                        RETRY_INTERVAL);

                int taskStatus = ((Integer) statusDataMap.get("result")).intValue();
                if (taskStatus == 0) {
                    isOperationSuccess = true;
                } else {
                    rmiLog.warning(methodName, "expandVolume failed.");
                    String taskError = (String) statusDataMap.get("errorcode");
                    expandLunResult.setResultExpand(1);
                    expandLunResult.setErrorCode(taskError);
                }
            }

            if (isOperationSuccess) {
                NasVolume resultNasVol = getNasVolume(esfRmi, storage, nasVol.getName());
                if (resultNasVol != null) {
                    expandLunResult.setResultExpand(0);
                    // The success code is set before this chain runs. If getNfsDs or
                    // getSharedFolder returns null, the NullPointerException reaches the generic
                    // catch, which overwrites the result with 1 and 5900.
                    expandLunResult.getNfsDs().getSharedFolder().setNasVolume(resultNasVol);
                } else {
                    rmiLog.warning(methodName, "failed to retrieve operation result.");
                    expandLunResult.setResultExpand(1);
                    expandLunResult.setErrorCode("5904");
                }
            }
        } catch (EvcpException ee) {
            rmiLog.warning(methodName, ee);
            expandLunResult.setResultExpand(1);
            expandLunResult.setErrorCode("5902");
            return;
        } catch (Exception e) {
            rmiLog.warning(methodName, e);
            expandLunResult.setResultExpand(1);
            expandLunResult.setErrorCode("5900");
            return;
        } finally {
            rmiLog.end(methodName);
        }
    }

    /**
     * getNasVolume. getNasVolume is a function to get NasVolume information
     * specified volume name. Return volume information.
     * 
     * @param esfRmi
     *            ESF Information
     * @param storage
     *            Storage system information
     * @param strNasVolName
     *            Nas volume name
     * @return The nas volume information
     * @throws EvcpException
     */
    @SuppressWarnings("unchecked")
    public NasVolume getNasVolume(EsfInformation esfRmi, StorageInformation storage, String strNasVolName)
            throws EvcpException {
        // Fetches one NAS volume by name and derives its used capacity from the reply. It returns
        // null when the ESF reply is null. The create and expand methods use it as their
        // confirmation step. Log entries use the label getNasVolumebyName.
        final MethodName methodName = new MethodName(getClass(), "getNasVolumebyName");

        RmiLogManager rmiLog = RmiLogManager.getInstance();
        rmiLog.start(methodName);

        // This instance is replaced below on success and discarded on the null path, so the method
        // returns either a freshly filled volume or null.
        NasVolume resultNasVol = new NasVolume();
        try {
            HashMap<String, Object> reqDataMap = new HashMap<String, Object>(2);
            /* Name of nas volume */
            reqDataMap.put("dx_serial_no", storage.getSerial());
            reqDataMap.put("name", strNasVolName);
            rmiLog.info(methodName, reqDataMap);

            Object result_getNasVolumeInfo = executeRMI(esfRmi.getIpaddr(), "getNasVolume", reqDataMap);

            if (result_getNasVolumeInfo != null) {
                resultNasVol = new NasVolume();

                /* Return after setting. */
                HashMap<String, Object> dataMap = (HashMap<String, Object>) result_getNasVolumeInfo;
                resultNasVol.setNo(((Integer) dataMap.get("no")).intValue());
                resultNasVol.setName((String) dataMap.get("name"));
                resultNasVol.setStatus((String) dataMap.get("status"));
                resultNasVol.setType((String) dataMap.get("type"));
                resultNasVol.setCapacitySort((BigInteger) dataMap.get("capacity"));
                // Used capacity is capacity minus free, both as BigInteger; for example 500 minus
                // 120 gives 380. A missing free value makes subtract throw, and the lookup fails
                // as an internal error.
                resultNasVol.setUsedCapacitySort(((BigInteger) dataMap.get("capacity"))
                        .subtract((BigInteger) dataMap.get("free")));
                resultNasVol.setUsage((String) dataMap.get("usage"));
                return resultNasVol;
            } else {
                rmiLog.info(methodName, "Specified nas volume does not exist.");
                return null;
            }
        } catch (EvcpException ee) {
            rmiLog.warning(methodName, ee);
            throw ee;
        } catch (Exception e) {
            rmiLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            throw ee;
        } finally {
            rmiLog.end(methodName);
        }
    }

    /**
     * getStorageIncludeNasIf. getStorageIncludeNasIf is a function to get
     * information of a specified storage(including NasIf information).
     * 
     * @param esfRmi
     *            EsfInformation
     * @param remoteHost
     * @throws EvcpException
     * @return StorageInformation
     */
    @SuppressWarnings("unchecked")
    public StorageInformation getStorageIncludeNasIf(EsfInformation esfRmi, String remoteHost) throws EvcpException {
        // Finds the storage that serves the given remote host and returns a StorageInformation
        // with its IP, name, product ID and serial. The returned serial is what the other methods
        // send as dx_serial_no.
        MethodName methodName = new MethodName(getClass(), "getStorageIncludeNasIf");
        RmiLogManager rmiLog = RmiLogManager.getInstance();
        rmiLog.start(methodName);
        StorageInformation retStorageInformation = null;

        try {
            HashMap<String, Object> reqDataMap = new HashMap<String, Object>(1);
            // No storage serial is sent, because the storage is what this call determines.
            reqDataMap.put("remote_host", remoteHost);
            rmiLog.info(methodName, reqDataMap);

            Object result = executeRMI(esfRmi.getIpaddr(), "getStorageIncludeNasIf", reqDataMap);
            if (result != null) {
                HashMap<String, Object> dataMap = (HashMap<String, Object>) result;
                String ip = (String) dataMap.get("ip");
                String name = (String) dataMap.get("name");
                String productId = (String) dataMap.get("product_id");
                String serialNo = (String) dataMap.get("serial_no");
                retStorageInformation = new StorageInformation();
                retStorageInformation.setIpAddress(ip);
                retStorageInformation.setName(name);
                retStorageInformation.setProductId(productId);
                retStorageInformation.setSerial(serialNo);
                return retStorageInformation;
            } else {
                rmiLog.warning(methodName, "storage does not exist.");
                return null;
            }
        } catch (EvcpException ee) {
            // An EvcpException is logged here before it is rethrown, unlike the list getters,
            // which rethrow silently.
            rmiLog.warning(methodName, ee);
            throw ee;
        } catch (Exception e) {
            rmiLog.warning(methodName, e);
            throw new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
        } finally {
            rmiLog.end(methodName);
        }
    }

    /**
     * getNfsLunIncludeDs. getNfsLunIncludeDs is a function to get information
     * of the nas volume including the specified remote path.
     * 
     * @param esfRmi
     *            ESF Information
     * @param storage
     *            Storage system information
     * @param strRemotePath
     *            strRemotePath
     * @return The nas volume information
     * @throws EvcpException
     */
    @SuppressWarnings("unchecked")
    public NasVolume getNfsLunIncludeDs(EsfInformation esfRmi, StorageInformation storage, String strRemotePath)
            throws EvcpException {
        // Finds the NAS volume that holds the given remote path. A null reply is an error here and
        // throws EvcpException 5903, so a normal return always yields a volume.
        final MethodName methodName = new MethodName(getClass(), "getNfsLunIncludeDs");
        RmiLogManager rmiLog = RmiLogManager.getInstance();
        rmiLog.start(methodName);

        NasVolume retNasVolume = null;
        try {
            HashMap<String, Object> reqDataMap = new HashMap<String, Object>(2);
            /* Storage serial number and remote path */
            reqDataMap.put("dx_serial_no", storage.getSerial());
            reqDataMap.put("remote_path", strRemotePath);
            rmiLog.info(methodName, reqDataMap);

            // Exec method
            Object result = executeRMI(esfRmi.getIpaddr(), "getNfsLunIncludeDs", reqDataMap);
            // .. data conversion
            if (result != null) {
                HashMap<String, Object> dataMap = (HashMap<String, Object>) result;
                int no = ((Integer) dataMap.get("no")).intValue();
                String name = (String) dataMap.get("name");
                String status = (String) dataMap.get("status");
                String type = (String) dataMap.get("type");
                BigInteger capacity = (BigInteger) dataMap.get("capacity");
                // The used capacity is read under the key used_capactiy exactly as spelled, and
                // both capacities arrive as BigInteger. A missing used value is stored as null
                // without error.
                BigInteger usedCapactiy = (BigInteger) dataMap.get("used_capactiy");
                String usage = (String) dataMap.get("usage");

                retNasVolume = new NasVolume();
                retNasVolume.setNo(no);
                retNasVolume.setName(name);
                retNasVolume.setStatus(status);
                retNasVolume.setType(type);
                retNasVolume.setCapacitySort(capacity);
                retNasVolume.setUsedCapacitySort(usedCapactiy);
                retNasVolume.setUsage(usage);
            } else {
                rmiLog.warning(methodName, "unexpected null is returned.");
                // The exception is thrown inside the try, so the EvcpException catch below logs it
                // a second time before rethrowing.
                throw new EvcpException(5903);
            }
        } catch (EvcpException ee) {
            rmiLog.warning(methodName, ee);
            throw ee;
        } catch (Exception e) {
            rmiLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            throw ee;
        } finally {
            rmiLog.end(methodName);
        }
        return retNasVolume;
    }

    /**
     * getNfsAllowedHost. getNfsAllowedHost is a function to get allowed hosts
     * of the specified shared folder.
     * 
     * @param esfRmi
     *            ESF Information
     * @param storage
     *            StorageInformation
     * @param sharedFolder
     *            SharedFolder
     * @return Allowed NFS host value
     * @throws EvcpException
     */
    @SuppressWarnings("unchecked")
    public String getNfsAllowedHost(EsfInformation esfRmi, StorageInformation storage, SharedFolder sharedFolder)
            throws EvcpException {
        // Returns the raw allowed-hosts string of one shared folder, looked up by folder number,
        // or null when the reply is null. modifyExports uses it to read the value back after a
        // change.
        final MethodName methodName = new MethodName(getClass(), "getNfsAllowedHost");
        RmiLogManager rmiLog = RmiLogManager.getInstance();
        rmiLog.start(methodName);
        try {
            HashMap<String, Object> reqDataMap = new HashMap<String, Object>(2);
            reqDataMap.put("dx_serial_no", storage.getSerial());
            reqDataMap.put("share_folder_no", new Integer(sharedFolder.getNo()));
            rmiLog.info(methodName, reqDataMap);

            Object result = executeRMI(esfRmi.getIpaddr(), "getNfsAllowedHost", reqDataMap);
            if (result != null) {
                HashMap<String, String> dataMap = (HashMap<String, String>) result;
                // The string is returned as the ESF sent it, without splitting. getSharedFolder
                // and getSharedFolderList are the methods that split it into hosts.
                return (String) dataMap.get("allowed_hosts");
            } else {
                rmiLog.warning(methodName, "allowed host is null.");
                return null;
            }
        } catch (EvcpException ee) {
            rmiLog.warning(methodName, ee);
            throw ee;
        } catch (Exception e) {
            rmiLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            throw ee;
        } finally {
            rmiLog.end(methodName);
        }
    }

    /**
     * modifyExports. execute modifyExports.
     * 
     * @param esfRmi
     *            ESF Information
     * @param storage
     *            Storage system information
     * @param sharedFolder
     *            SharedFolder
     * @param strNfsAllowedHost
     *            New exports value
     * @param exportResult
     *            ModifyExportsResult(for return value)
     */
    @SuppressWarnings("unchecked")
    public void modifyExports(EsfInformation esfRmi, StorageInformation storage, SharedFolder sharedFolder,
            String strNfsAllowedHost, ModifyExportsResult exportResult) {
        // Replaces the NFS allowed hosts of a shared folder with strNfsAllowedHost through the ESF
        // call modifyHostAllowed and polls the task. The request names the folder by name, but the
        // read-back uses its number, so the folder object must carry both.
        MethodName methodName = new MethodName(getClass(), "modifyExports");
        RmiLogManager rmiLog = RmiLogManager.getInstance();
        rmiLog.start(methodName);
        String telegramId = null;
        boolean isOperationSuccess = false;

        try {
            String strSharedFolderName = sharedFolder.getName();
            // Create a parameter
            HashMap<String, Object> reqDataMap = new HashMap<String, Object>(3);
            reqDataMap.put("dx_serial_no", storage.getSerial());
            reqDataMap.put("share_folder_name", strSharedFolderName);
            reqDataMap.put("nfs_allowed_host", strNfsAllowedHost);
            rmiLog.info(methodName, reqDataMap);

            // Call the ESF method
            Object result_modifyExportsRmi = executeRMI(esfRmi.getIpaddr(), "modifyHostAllowed", reqDataMap);

            if (result_modifyExportsRmi != null) {
                HashMap<String, String> dataMap = (HashMap<String, String>) result_modifyExportsRmi;
                telegramId = (String) dataMap.get("telegram_id");
            } else {
                rmiLog.warning(methodName, "failed to retrieve a telegram id.");
                exportResult.setResultModify(1);
                exportResult.setErrorCode("5903");
            }

            if (telegramId != null) {
                // Obtain the operation result from the ESF
                HashMap<String, Object> checkTaskDataMap = new HashMap<String, Object>(2);
                checkTaskDataMap.put("operation", "modifyHostAllowed");
                checkTaskDataMap.put("telegramId", telegramId);

                HashMap<String, Object> statusDataMap = checkTaskStatus(esfRmi, checkTaskDataMap, RETRY_COUNT,
                        RETRY_INTERVAL);

                int taskStatus = ((Integer) statusDataMap.get("result")).intValue();
                if (taskStatus == 0) {
                    isOperationSuccess = true;
                } else {
                    rmiLog.warning(methodName, "modifyHostAllowed failed.");
                    // A code and details of an error
                    String taskErrorCode = (String) statusDataMap.get("errorcode");
                    exportResult.setResultModify(1);
                    exportResult.setErrorCode(taskErrorCode);
                }
            }

            if (isOperationSuccess) {
                /* Obtain newNfsAllowed(newExports) again from the ESF. */
                String strAllowedHost = getNfsAllowedHost(esfRmi, storage, sharedFolder);
                if (strAllowedHost != null) {
                    exportResult.setResultModify(0);
                    // The stored value is what the ESF reports after the change, not the string
                    // that was sent.
                    exportResult.setNfsAllowed(strAllowedHost);
                } else {
                    rmiLog.warning(methodName, "unexpected null is returned.");
                    exportResult.setResultModify(1);
                    exportResult.setErrorCode("5904");
                }
            }
        } catch (EvcpException ee) {
            // Save an EvcpException to the log
            rmiLog.warning(methodName, ee);
            exportResult.setResultModify(1);
            exportResult.setErrorCode("5902");
            return;
        } catch (Exception e) {
            // Save an exception other than an EvcpException to the log
            rmiLog.warning(methodName, e);
            exportResult.setResultModify(1);
            exportResult.setErrorCode("5900");
            return;
        } finally {
            rmiLog.end(methodName);
        }
    }

    /**
     * getSharedFolder. getSharedFolder is a function to get SharedFolder
     * information specified shared folder name.
     * 
     * @param esfRmi
     *            ESF Information
     * @param storage
     *            Storage system information
     * @param strSharedFolderName
     *            Shared folder name
     * @return The shared folder information
     * @throws EvcpException
     */
    @SuppressWarnings("unchecked")
    public SharedFolder getSharedFolder(EsfInformation esfRmi, StorageInformation storage, String strSharedFolderName)
            throws EvcpException {
        // Fetches one shared folder by name. A null reply is an error and throws EvcpException
        // 5902, so callers get either a folder or an exception, never null. The returned folder
        // has no NasVolume link set.
        final MethodName methodName = new MethodName(getClass(), "getSharedFolderbyName");
        RmiLogManager rmiLog = RmiLogManager.getInstance();
        rmiLog.start(methodName);
        SharedFolder retSharedFolder = null;
        try {
            HashMap<String, Object> reqDataMap = new HashMap<String, Object>(2);
            /* Name of shared folder */
            reqDataMap.put("dx_serial_no", storage.getSerial());
            reqDataMap.put("share_folder_name", strSharedFolderName);
            rmiLog.info(methodName, reqDataMap);

            Object result = executeRMI(esfRmi.getIpaddr(), "getSharedFolderbyName", reqDataMap);
            if (result != null) {
                HashMap<String, Object> dataMap = (HashMap<String, Object>) result;
                int no = ((Integer) dataMap.get("no")).intValue();
                String name = (String) dataMap.get("name");
                String strAllowedHosts = (String) dataMap.get("allowed_hosts");
                // Uses the same comma split as getSharedFolderList: entries are not trimmed, and
                // the list from Arrays.asList cannot change size.
                String[] hostArray = strAllowedHosts.split(",");
                List<String> hostList = Arrays.asList(hostArray);

                retSharedFolder = new SharedFolder();
                retSharedFolder.setNo(no);
                retSharedFolder.setName(name);
                retSharedFolder.setAllowedHostIpList(hostList);
            } else {
                rmiLog.warning(methodName, "shared folder does not exist.");
                // Thrown inside the try, so the catch below logs it and rethrows it with code
                // 5902.
                EvcpException ee = new EvcpException(5902);
                throw ee;
            }
        } catch (EvcpException ee) {
            // Save to log and then throw to caller
            rmiLog.warning(methodName, ee);
            throw ee;
        } catch (Exception e) {
            // Save an exception other than EvcpException to the log
            rmiLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            throw ee;
        } finally {
            rmiLog.end(methodName);
        }
        return retSharedFolder;
    }

    /**
     * deleteSharedFolder. Execute delete shareFolder.
     * 
     * @param esfRmi
     *            ESF Information
     * @param storage
     *            Storage system information
     * @param sharedFolder
     *            SharedFolder will delete
     * @param deleteLunResult
     *            DeleteLunResult
     */
    @SuppressWarnings("unchecked")
    public void deleteSharedFolder(EsfInformation esfRmi, StorageInformation storage, SharedFolder sharedFolder,
            DeleteLunResult deleteLunResult) {
        // Deletes a shared folder by number and polls the task. Completion is reported as result 0
        // with no confirming lookup; all outcomes go into deleteLunResult.
        MethodName methodName = new MethodName(getClass(), "deleteSharedFolder");
        RmiLogManager rmiLog = RmiLogManager.getInstance();
        rmiLog.start(methodName);

        String telegramId = null;

        try {
            HashMap<String, Object> reqDataMap = new HashMap<String, Object>(2);
            reqDataMap.put("dx_serial_no", storage.getSerial());
            reqDataMap.put("share_folder_no", new Integer(sharedFolder.getNo()));
            rmiLog.info(methodName, reqDataMap);

            // Execute method
            Object result_deleteSharedFolder = executeRMI(esfRmi.getIpaddr(), "deleteSharedFolder", reqDataMap);

            if (result_deleteSharedFolder != null) {
                HashMap<String, String> dataMap = (HashMap<String, String>) result_deleteSharedFolder;
                telegramId = (String) dataMap.get("telegram_id");
            } else {
                rmiLog.warning(methodName, "failed to retrieve a telegram id.");
                deleteLunResult.setResultLun(1);
                deleteLunResult.setErrorCode("5903");
            }

            if (telegramId != null) {
                HashMap<String, Object> checkTaskDataMap = new HashMap<String, Object>(2);
                checkTaskDataMap.put("operation", "deleteSharedFolder");
                checkTaskDataMap.put("telegramId", telegramId);
                HashMap<String, Object> statusDataMap = checkTaskStatus(esfRmi, checkTaskDataMap, RETRY_COUNT,
                        RETRY_INTERVAL);
                int taskResult = ((Integer) statusDataMap.get("result")).intValue();
                if (taskResult == 0) {
                    deleteLunResult.setResultLun(0);
                } else {
                    rmiLog.warning(methodName, "deleteNfsSdv failed.");
                    String taskErrorCode = (String) statusDataMap.get("errorcode");
                    deleteLunResult.setResultLun(1);
                    deleteLunResult.setErrorCode(taskErrorCode);
                }
            }
        } catch (EvcpException ee) {
            rmiLog.warning(methodName, ee);
            deleteLunResult.setResultLun(1);
            deleteLunResult.setErrorCode("5902");
            return;
        } catch (Exception e) {
            // Exception other than a EvcpException.
            rmiLog.warning(methodName, e);
            deleteLunResult.setResultLun(1);
            deleteLunResult.setErrorCode("5900");
            return;
        } finally {
            rmiLog.end(methodName);
        }
    }

    /**
     * immediateExecuteSchedule. Execute immidiate executing schedule. Return a
     * telegram id of the ESF.
     * 
     * @param esfRmi
     *            ESF Information
     * @param storage
     *            Storage system information
     * @param nasVol
     *            NasVolume Information (Including schedule)
     * @param retResult
     *            ImmediateExecuteScheduleResult
     * @return telegram id of nas volume
     * @throws EvcpException
     */
    @SuppressWarnings("unchecked")
    public String immediateExecuteSchedule(EsfInformation esfRmi, StorageInformation storage, NasVolume nasVol,
            ImmediateExecuteScheduleResult retResult) throws EvcpException {
        // Starts an immediate run of the volume's snapshot schedule and returns the telegram id
        // without polling. retResult is written only on failure paths, and a failed start returns
        // null. Although the signature declares EvcpException, every exception is caught here and
        // turned into a result code.
        final MethodName methodName = new MethodName(getClass(), "immediateExecuteSchedule");
        RmiLogManager rmiLog = RmiLogManager.getInstance();
        rmiLog.start(methodName);
        String telegramId = null;

        try {
            HashMap<String, Object> reqDataMap = new HashMap<String, Object>(2);
            reqDataMap.put("dx_serial_no", storage.getSerial());
            reqDataMap.put("volume_no", new Integer(nasVol.getNo()));
            rmiLog.info(methodName, reqDataMap);

            // Execute method
            Object result_backupNow = executeRMI(esfRmi.getIpaddr(), "scheduleSnaphostNow", reqDataMap);

            if (result_backupNow != null) {
                HashMap<String, String> dataMap = (HashMap<String, String>) result_backupNow;
                // When the id is present, retResult is left untouched. The caller tells success
                // from the returned id.
                telegramId = (String) dataMap.get("telegram_id");
            } else {
                rmiLog.warning(methodName, "failed to retrieve a telegram id.");
                retResult.setResultExecute(1);
                retResult.setErrorCode("5903");
            }
        } catch (EvcpException ee) {
            rmiLog.warning(methodName, ee);
            retResult.setResultExecute(1);
            retResult.setErrorCode("5902");
            return telegramId;
        } catch (Exception e) {
            // Exception other than a EvcpException.
            rmiLog.warning(methodName, e);
            retResult.setResultExecute(1);
            retResult.setErrorCode("5900");
            return telegramId;
        } finally {
            rmiLog.end(methodName);
        }
        return telegramId;
    }

    /**
     * deleteSchedule. delete Schedule and SDVs in maxGeneration.
     * 
     * @param esfRmi
     *            ESF Information
     * @param storage
     *            Storage system information
     * @param nasVol
     *            NasVolume(Including Schedule)
     * @param scheduleAndSdvResult
     *            DeleteScheduleAndNfsSdvResult(Result of this function)
     */
    @SuppressWarnings("unchecked")
    public void deleteSchedule(EsfInformation esfRmi, StorageInformation storage, NasVolume nasVol,
            DeleteScheduleAndNfsSdvResult scheduleAndSdvResult) {
        // Submits deleteSchedule for a volume number and polls the task under the operation label
        // deleteNfsSdv. Completion sets result 0 with no confirming lookup, and failures go into
        // scheduleAndSdvResult with the usual codes.
        final MethodName methodName = new MethodName(getClass(), "deleteSchedule");
        RmiLogManager rmiLog = RmiLogManager.getInstance();
        rmiLog.start(methodName);

        String telegramId = null;

        try {
            HashMap<String, Object> reqDataMap = new HashMap<String, Object>(2);
            reqDataMap.put("dx_serial_no", storage.getSerial());
            reqDataMap.put("volume_no", new Integer(nasVol.getNo()));
            rmiLog.info(methodName, reqDataMap);

            /* Execute method to delete Schedule */
            Object result_deleteSchedule = executeRMI(esfRmi.getIpaddr(), "deleteSchedule", reqDataMap);

            if (result_deleteSchedule != null) {
                HashMap<String, String> dataMap = (HashMap<String, String>) result_deleteSchedule;
                telegramId = (String) dataMap.get("telegram_id");
            } else {
                rmiLog.warning(methodName, "failed to retrieve a telegram id.");
                scheduleAndSdvResult.setResultDelete(1);
                scheduleAndSdvResult.setErrorCode("5903");
            }

            if (telegramId != null) {
                // Obtain the operation result from the ESF
                HashMap<String, Object> checkTaskDataMap = new HashMap<String, Object>(2);
                checkTaskDataMap.put("operation", "deleteNfsSdv");
                checkTaskDataMap.put("telegramId", telegramId);
                HashMap<String, Object> statusDataMap = checkTaskStatus(esfRmi, checkTaskDataMap, RETRY_COUNT,
                        RETRY_INTERVAL);
                int taskResult = ((Integer) statusDataMap.get("result")).intValue();
                if (taskResult == 0) {
                    scheduleAndSdvResult.setResultDelete(0);
                } else {
                    rmiLog.warning(methodName, "deleteNfsSdv failed.");
                    String taskErrorCode = (String) statusDataMap.get("errorcode");

                    scheduleAndSdvResult.setResultDelete(1);
                    scheduleAndSdvResult.setErrorCode(taskErrorCode);
                }
            }
        } catch (EvcpException ee) {
            rmiLog.warning(methodName, ee);
            scheduleAndSdvResult.setResultDelete(1);
            scheduleAndSdvResult.setErrorCode("5902");
            return;
        } catch (Exception e) {
            // Exception other than a EvcpException.
            rmiLog.warning(methodName, e);
            scheduleAndSdvResult.setResultDelete(1);
            scheduleAndSdvResult.setErrorCode("5900");
            return;
        } finally {
            rmiLog.end(methodName);
        }
    }

    /**
     * deleteNasBackupVol. execute deleting backup volume
     * 
     * @param esfRmi
     *            ESF Information
     * @param storage
     *            Storage system information
     * @param nasVolume
     *            NasVolume (with backup volume information)
     * @param deleteResult
     *            DeleteNasBackupVolResult
     */
    @SuppressWarnings("unchecked")
    public void deleteNasBackupVol(EsfInformation esfRmi, StorageInformation storage, NasVolume nasVolume,
            DeleteNasBackupVolResult deleteResult) {
        // Deletes the backup volume recorded on nasVolume, identified by the backup volume's own
        // number, and polls the task under the label deleteNfsSdv.
        final MethodName methodName = new MethodName(getClass(), "deleteNasBackupVol");
        RmiLogManager rmiLog = RmiLogManager.getInstance();
        rmiLog.start(methodName);
        String telegramId = null;

        try {
            HashMap<String, Object> reqDataMap = new HashMap<String, Object>(2);
            reqDataMap.put("dx_serial_no", storage.getSerial());
            // The backup volume must already be stored on nasVolume, as createNasBackupVol does.
            // Without one this line throws, and the method reports 5900.
            reqDataMap.put("volume_no", new Integer(nasVolume.getBackupVolume().getNo()));
            rmiLog.info(methodName, reqDataMap);

            Object result_deleteNasBackupVol = executeRMI(esfRmi.getIpaddr(), "deleteNasBackupVol", reqDataMap);

            if (result_deleteNasBackupVol != null) {
                HashMap<String, String> dataMap = (HashMap<String, String>) result_deleteNasBackupVol;
                telegramId = (String) dataMap.get("telegram_id");
            } else {
                rmiLog.warning(methodName, "failed to retrieve a telegram id.");
                deleteResult.setResultDelete(1);
                deleteResult.setErrorCode("5903");
            }

            if (telegramId != null) {
                // Obtain the operation result from the ESF
                HashMap<String, Object> checkTaskDataMap = new HashMap<String, Object>(2);
                checkTaskDataMap.put("operation", "deleteNfsSdv");
                checkTaskDataMap.put("telegramId", telegramId);
                HashMap<String, Object> statusDataMap = checkTaskStatus(esfRmi, checkTaskDataMap, RETRY_COUNT,
                        RETRY_INTERVAL);
                int taskResult = ((Integer) statusDataMap.get("result")).intValue();

                if (taskResult == 0) {

                    deleteResult.setResultDelete(0);
                } else {
                    rmiLog.warning(methodName, "deleteNfsSdv failed.");
                    String taskErrorCode = (String) statusDataMap.get("errorcode");
                    deleteResult.setResultDelete(1);
                    deleteResult.setErrorCode(taskErrorCode);
                }
            }
        } catch (EvcpException ee) {
            rmiLog.warning(methodName, ee);
            deleteResult.setResultDelete(1);
            deleteResult.setErrorCode("5902");
            return;
        } catch (Exception e) {
            // Exception other than a EvcpException.
            rmiLog.warning(methodName, e);
            deleteResult.setResultDelete(1);
            deleteResult.setErrorCode("5900");
            return;
        } finally {
            rmiLog.end(methodName);
        }
    }

    /**
     * checkTaskStatus. checkTaskStatus is a function to check status of
     * processing of ESF.
     * 
     * @param esfRmi
     * @param checkTaskDataMap
     * @param retryCount
     * @param retryInterval
     * @return
     */
    @SuppressWarnings("unchecked")
    private HashMap<String, Object> checkTaskStatus(EsfInformation esfRmi, HashMap<String, Object> checkTaskDataMap,
            int retryCount, int retryInterval) {
        // Polls the ESF's checkTaskStatus method with the operation label and telegram id until
        // the task reports COMPLETE, a poll fails, or retryCount polls have run. The reply map
        // itself becomes the result, with its result entry rewritten to Integer 0 or 1 for the
        // recognised outcomes. The loop sleeps between polls, so callers block for up to
        // retryCount × retryInterval ms.
        MethodName methodName = new MethodName(getClass(), "checkTaskStatus");
        RmiLogManager rmiLog = RmiLogManager.getInstance();
        rmiLog.start(methodName);

        // Whether the task has finished
        boolean hasFinished = false;
        // Starts empty so that failure codes can be written even when no poll ever returned a map.
        // A non-null reply replaces it with the ESF's own map.
        HashMap<String, Object> statusResult = new HashMap<String, Object>(2);

        for (int count = 0; count < retryCount; count++) {
            // count starts at zero but is logged as count + 1, so with the default RETRY_COUNT the
            // log shows polls 1 to 10.
            rmiLog.info(methodName, "CheckTaskStatus: " + String.valueOf(count + 1));

            try {
                rmiLog.info(methodName, checkTaskDataMap);
                Object result = executeRMI(esfRmi.getIpaddr(), "checkTaskStatus", checkTaskDataMap);
                if (result == null) {
                    // A null reply skips the sleep as well. Consecutive null replies are therefore
                    // polled back to back and use up the retries without delay.
                    continue;
                }
                // The reply map is reused as the status map, so its other entries, such as status
                // and detail, stay visible to the caller alongside the rewritten result.
                statusResult = (HashMap<String, Object>) result;
                String telegram_status = (String) statusResult.get("status");
                String telegram_result = (String) statusResult.get("result");
                String telegram_detail = (String) statusResult.get("detail");

                // Any status other than COMPLETE counts as still running and leads to the sleep
                // below.
                if ("COMPLETE".equals(telegram_status)) {
                    hasFinished = true;
                    if ("Success".equals(telegram_result)) {
                        // Example: a reply with status COMPLETE and result Warning reaches the
                        // caller as result 0 with no errorcode, exactly like Success.
                        statusResult.put("result", 0);
                    } else if ("Warning".equals(telegram_result)) {
                        /*
                         * A warning is treated as success
                         */
                        statusResult.put("result", 0);
                    } else if ("Failed".equals(telegram_result)) {
                        statusResult.put("result", 1);
                        // The ESF's detail text becomes the error code that callers copy into
                        // their result objects or pass to EvcpException.
                        statusResult.put("errorcode", telegram_detail);
                    }
                    break;
                }
                // Sleeps only after a reply that is not yet complete, so with the defaults the
                // last of ten polls still sleeps 3000 ms before the loop ends. An interrupt during
                // the sleep is caught as a general exception and ends polling with 5900.
                Thread.sleep(retryInterval);
            } catch (EvcpException ee) {
                rmiLog.warning(methodName, ee);
                hasFinished = true;
                statusResult.put("result", 1);
                // A failed poll ends polling at once with 5902. The EvcpException's own code is
                // kept only in the log.
                statusResult.put("errorcode", "5902");
                break;
            } catch (Exception e) {
                rmiLog.warning(methodName, e);
                hasFinished = true;
                statusResult.put("result", 1);
                statusResult.put("errorcode", "5900");
                break;
            } finally {
                rmiLog.end(methodName);
            }
        }

        // hasFinished is set when a reply said COMPLETE or a poll failed. Otherwise the caller
        // always sees result 1 with error code 5904.
        if (!hasFinished) {
            statusResult.put("result", 1);
            statusResult.put("errorcode", "5904");
        }
        return statusResult;
    }

    /**
     * deleteNasVolume. deleteNasVolume is a function to delete nas volume.
     * 
     * @param esfRmi
     *            EsfInformation
     * @param storage
     *            StorageInformation
     * @param nasVol
     *            unmount target nasVolume
     * @param retUnMountResult
     *            UnMountResult
     */
    @SuppressWarnings("unchecked")
    public void deleteNasVolume(EsfInformation esfRmi, StorageInformation storage, NasVolume nasVol,
            UnMountResult retUnMountResult) {
        // Deletes a NAS volume by number and reports through the unmount result object. Polling
        // uses the label deleteNfsSdv, and completion sets 0 with no confirming lookup.
        final MethodName methodName = new MethodName(getClass(), "deleteNasVolume");
        RmiLogManager rmiLog = RmiLogManager.getInstance();
        rmiLog.start(methodName);
        String telegramId = null;

        try {
            // Create a parameter
            HashMap<String, Object> reqDataMap = new HashMap<String, Object>(2);
            reqDataMap.put("dx_serial_no", storage.getSerial());
            reqDataMap.put("volume_no", new Integer(nasVol.getNo()));
            rmiLog.info(methodName, reqDataMap);

            Object result = executeRMI(esfRmi.getIpaddr(), "deleteNasVolume", reqDataMap);
            if (result != null) {
                // Get the telegram id.
                HashMap<String, String> dataMap = (HashMap<String, String>) result;
                telegramId = (String) dataMap.get("telegram_id");
            } else {
                rmiLog.warning(methodName, "failed to retrieve a telegram id.");
                retUnMountResult.setResultUnmount(1);
                retUnMountResult.setErrorCode("5903");
            }

            if (telegramId != null) {
                // Get the operation result from ESF
                HashMap<String, Object> checkTaskDataMap = new HashMap<String, Object>(2);
                checkTaskDataMap.put("operation", "deleteNfsSdv");
                checkTaskDataMap.put("telegramId", telegramId);
                HashMap<String, Object> statusDataMap = checkTaskStatus(esfRmi, checkTaskDataMap, RETRY_COUNT,
                        RETRY_INTERVAL);

                int taskResult = ((Integer) statusDataMap.get("result")).intValue();
                if (taskResult == 0) {
                    retUnMountResult.setResultUnmount(0);
                } else {
                    rmiLog.warning(methodName, "deleteNfsSdv failed.");
                    String taskErrorCode = (String) statusDataMap.get("errorcode");
                    retUnMountResult.setResultUnmount(1);
                    retUnMountResult.setErrorCode(taskErrorCode);
                }
            }
        } catch (EvcpException ee) {
            rmiLog.warning(methodName, ee);
            retUnMountResult.setResultUnmount(1);
            retUnMountResult.setErrorCode("5902");
            return;
        } catch (Exception e) {
            rmiLog.warning(methodName, e);
            retUnMountResult.setResultUnmount(1);
            retUnMountResult.setErrorCode("5900");
            return;
        } finally {
            rmiLog.end(methodName);
        }
    }

    /**
     * deleteSnapshot. deleteSnapshot is a function to delete snapshot(UNMOUNT VM).
     * 
     * @param esfRmi
     *            EsfInformation
     * @param storage
     *            StorageInformation
     * @param snapshot
     *            Snapshot information
     * @param retUnMountResult
     *            UnMountResult
     */
    @SuppressWarnings("unchecked")
    public void deleteSnapshot(EsfInformation esfRmi, StorageInformation storage, SnapshotVolume snapshot,
            UnMountResult retUnMountResult) {
        // Deletes one snapshot data volume, identified by its own number, and reports through an
        // UnMountResult the same way deleteNasVolume does.
        final MethodName methodName = new MethodName(getClass(), "deleteSnapshot");
        RmiLogManager rmiLog = RmiLogManager.getInstance();
        rmiLog.start(methodName);
        String telegramId = null;

        try {
            // Create a parameter
            HashMap<String, Object> reqDataMap = new HashMap<String, Object>(2);
            reqDataMap.put("dx_serial_no", storage.getSerial());
            // The snapshot number is autoboxed to an Integer under nas_snapshot_volume_no.
            reqDataMap.put("nas_snapshot_volume_no", snapshot.getNo());
            rmiLog.info(methodName, reqDataMap);

            Object result = executeRMI(esfRmi.getIpaddr(), "deleteSnapshot", reqDataMap);

            if (result != null) {
                // Obtain the telegram id.
                HashMap<String, String> dataMap = (HashMap<String, String>) result;
                telegramId = (String) dataMap.get("telegram_id");
            } else {
                rmiLog.warning(methodName, "failed to retrieve a telegram id.");
                retUnMountResult.setResultUnmount(1);
                retUnMountResult.setErrorCode("5903");
            }

            if (telegramId != null) {
                // Get the operation result from ESF
                HashMap<String, Object> checkTaskDataMap = new HashMap<String, Object>(2);
                checkTaskDataMap.put("operation", "deleteNfsSdv");
                checkTaskDataMap.put("telegramId", telegramId);
                HashMap<String, Object> statusDataMap = checkTaskStatus(esfRmi, checkTaskDataMap, RETRY_COUNT,
                        RETRY_INTERVAL);
                int taskResult = ((Integer) statusDataMap.get("result")).intValue();
                if (taskResult == 0) {
                    retUnMountResult.setResultUnmount(0);
                } else {
                    rmiLog.warning(methodName, "deleteNfsSdv failed.");
                    String taskErrorCode = (String) statusDataMap.get("errorcode");
                    retUnMountResult.setResultUnmount(1);
                    retUnMountResult.setErrorCode(taskErrorCode);
                }
            }
        } catch (EvcpException ee) {
            rmiLog.warning(methodName, ee);
            retUnMountResult.setResultUnmount(1);
            retUnMountResult.setErrorCode("5902");
            return;
        } catch (Exception e) {
            rmiLog.warning(methodName, e);
            retUnMountResult.setResultUnmount(1);
            retUnMountResult.setErrorCode("5900");
            return;
        } finally {
            rmiLog.end(methodName);
        }
    }

    /**
     * executeRMI. executeRMI is a function to execute RMI for ESF.
     * 
     * @param esfIpAddr
     *            ESF IpAddress
     * @param strRemoteServiceName
     *            Method name
     * @param reqDataMap
     *            Request parameter
     * @return responce data
     * @throws EvcpException
     */
    private Object executeRMI(String esfIpAddr, String strRemoteServiceName, HashMap<String, Object> reqDataMap)
            throws EvcpException {
        // The single point where requests leave this class. It builds a service provider for the
        // ESF host and the fixed port, looks up the fixed service, and invokes the named remote
        // method with the request map. Nothing is cached, so each call sets up a new provider. The
        // raw reply is returned as an Object, and callers cast it to the map or list shape their
        // remote method returns.
        final MethodName methodName = new MethodName(getClass(), "executeRMI");
        RmiLogManager rmiLog = RmiLogManager.getInstance();
        rmiLog.start(methodName);
        Object response = null;

        try {
            ServiceProviderFactory factory = ServiceProviderFactory.createFactory();
            // host and port are the only properties set. ESF_RMI_PORT is read from the shared
            // instance on every call.
            factory.setProperty("host", esfIpAddr);
            factory.setProperty("port", ESF_RMI_PORT);
            // The provider and service names are constants, so only the host differs between ESFs.
            ServiceProvider provider = factory.createProvider(ESF_RMI_PROVIDER);
            Service service = provider.getService(ESF_RMI_SERVICE);
            response = service.invokeMethod(strRemoteServiceName, reqDataMap);
        } catch (ServiceException se) {
            rmiLog.warning(methodName, se);
            // The ServiceException code picks the EvcpException code: each listed code keeps its
            // last two digits behind 59, so ssmgr8013 becomes 5913. The listed codes are 8010 to
            // 8017, 8019 to 8026 and 8030; any other code becomes an internal error.
            String strErrorCode = se.getCode();

            if ("ssmgr8010".equals(strErrorCode)) {
                EvcpException ee = new EvcpException(se, 5910);
                // The ESF's message is kept as the log message, while the numeric code is what
                // callers see.
                ee.setLogMessage(se.getErrorMessage());
                throw ee;
            } else if ("ssmgr8011".equals(strErrorCode)) {
                EvcpException ee = new EvcpException(se, 5911);
                ee.setLogMessage(se.getErrorMessage());
                throw ee;
            } else if ("ssmgr8012".equals(strErrorCode)) {
                EvcpException ee = new EvcpException(se, 5912);
                ee.setLogMessage(se.getErrorMessage());
                throw ee;
            } else if ("ssmgr8013".equals(strErrorCode)) {
                EvcpException ee = new EvcpException(se, 5913);
                ee.setLogMessage(se.getErrorMessage());
                throw ee;
            } else if ("ssmgr8014".equals(strErrorCode)) {
                EvcpException ee = new EvcpException(se, 5914);
                ee.setLogMessage(se.getErrorMessage());
                throw ee;
            } else if ("ssmgr8015".equals(strErrorCode)) {
                EvcpException ee = new EvcpException(se, 5915);
                ee.setLogMessage(se.getErrorMessage());
                throw ee;
            } else if ("ssmgr8016".equals(strErrorCode)) {
                EvcpException ee = new EvcpException(se, 5916);
                ee.setLogMessage(se.getErrorMessage());
                throw ee;
            } else if ("ssmgr8017".equals(strErrorCode)) {
                EvcpException ee = new EvcpException(se, 5917);
                ee.setLogMessage(se.getErrorMessage());
                throw ee;
            } else if ("ssmgr8019".equals(strErrorCode)) {
                EvcpException ee = new EvcpException(se, 5919);
                ee.setLogMessage(se.getErrorMessage());
                throw ee;
            } else if ("ssmgr8020".equals(strErrorCode)) {
                EvcpException ee = new EvcpException(se, 5920);
                ee.setLogMessage(se.getErrorMessage());
                throw ee;
            } else if ("ssmgr8021".equals(strErrorCode)) {
                EvcpException ee = new EvcpException(se, 5921);
                ee.setLogMessage(se.getErrorMessage());
                throw ee;
            } else if ("ssmgr8022".equals(strErrorCode)) {
                EvcpException ee = new EvcpException(se, 5922);
                ee.setLogMessage(se.getErrorMessage());
                throw ee;
            } else if ("ssmgr8023".equals(strErrorCode)) {
                EvcpException ee = new EvcpException(se, 5923);
                ee.setLogMessage(se.getErrorMessage());
                throw ee;
            } else if ("ssmgr8024".equals(strErrorCode)) {
                EvcpException ee = new EvcpException(se, 5924);
                ee.setLogMessage(se.getErrorMessage());
                throw ee;
            } else if ("ssmgr8025".equals(strErrorCode)) {
                EvcpException ee = new EvcpException(se, 5925);
                ee.setLogMessage(se.getErrorMessage());
                throw ee;
            } else if ("ssmgr8026".equals(strErrorCode)) {
                EvcpException ee = new EvcpException(se, 5926);
                ee.setLogMessage(se.getErrorMessage());
                throw ee;
            } else if ("ssmgr8030".equals(strErrorCode)) {
                EvcpException ee = new EvcpException(se, 5930);
                ee.setLogMessage(se.getErrorMessage());
                throw ee;
            } else {
                // Unlisted codes are also logged with their message here, because the
                // internal-error code does not identify them.
                rmiLog.warning(methodName, se.getErrorMessage());
                EvcpException ee = new EvcpException(se, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
                ee.setLogMessage(se.getErrorMessage());
                throw ee;
            }
        } catch (MessageException me) {
            rmiLog.warning(methodName, me);
            // MessageException codes are translated through a resource bundle whose entries must
            // be integer strings. A missing key or a non-numeric entry throws from inside this
            // catch block, so that exception is not wrapped by the generic catch below and leaves
            // executeRMI as is.
            ResourceBundle rb = ResourceBundle.getBundle("com.belnonex.storagesystem.evcp.action.esfaction");
            String errorCode = rb.getString(me.getCode());
            // Built without a cause, unlike the other branches, so only the translated code and
            // the log message describe the failure.
            EvcpException ee = new EvcpException(Integer.valueOf(errorCode).intValue());
            ee.setLogMessage(me.getErrorMessage());
            throw ee;
        } catch (Exception e) {
            rmiLog.warning(methodName, e);
            // Anything else is wrapped as an internal-error EvcpException with the original
            // exception as its cause.
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            throw ee;
        } finally {
            rmiLog.end(methodName);
        }
        return response;
    }
    
    /**
     * getStorageSystemView. getStorageSystemView is a function to get
     * Storage Information which has information of a storage system
     * specified storage serial number
     * 
     * @param esfRmi
     *            EsfInformation
     * @param storage
     *            StorageInformation
     * @return StorageSystemView Information
     * @throws EvcpException
     */
    @SuppressWarnings("unchecked")
    public StorageSystemView getStorageSystemView(EsfInformation esfRmi, StorageInformation storage) throws EvcpException {
        // Reads the summary of one storage into a StorageSystemView: serial, product, model,
        // firmware, status, name and IP. It returns null when the reply is null.
        MethodName methodName = new MethodName(getClass(), "getStorageSystemView");
        RmiLogManager rmiLog = RmiLogManager.getInstance();
        rmiLog.start(methodName);
        StorageSystemView retstorageView = null;

        try {
            HashMap<String, Object> reqDataMap = new HashMap<String, Object>();
            /* Storage serial number */
            reqDataMap.put("dx_serial_no", storage.getSerial());
            rmiLog.info(methodName, reqDataMap);
            Object result = executeRMI(esfRmi.getIpaddr(), "getStorageSystemView", reqDataMap);

            if (result != null) {
                HashMap<String, Object> dataMap = (HashMap<String, Object>) result;
                String productId = (String) dataMap.get("product_id");
                String serialNo = (String) dataMap.get("serial_no");
                String ip = (String) dataMap.get("ip");
                String name = (String) dataMap.get("name");
                String model = (String) dataMap.get("model");
                String firmware = (String) dataMap.get("firmware_version");
                String status = (String) dataMap.get("status");
                
                retstorageView = new StorageSystemView();
                
                // The IP from the reply is stored as the management URL exactly as given, without
                // adding a scheme or path.
                retstorageView.setManagementUrl(ip);
                retstorageView.setName(name);
                retstorageView.setProductId(productId);
                retstorageView.setSerial(serialNo);
                retstorageView.setModel(model);
                retstorageView.setFirmware(firmware);
                retstorageView.setStatus(status);
                
                return retstorageView;
            } else {
                rmiLog.warning(methodName, "storage does not exist.");
                return null;
            }
        } catch (EvcpException ee) {
            throw ee;
        } catch (Exception e) {
            rmiLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            throw ee;
        } finally {
            rmiLog.end(methodName);
        }
    }

    /**
     * getDiskListOfStorage. getDiskListOfStorage is a function to get information 
     * of <disk list> inside specified storage.
     * 
     * @param esfRmi
     *            ESF Information
     * @param storage
     *            Storage system information
     * @return The list of disk in the storage
     * @throws EvcpException
     */
    @SuppressWarnings("unchecked")
    public List<DiskOfStorage> getDiskListOfStorage(EsfInformation esfRmi, StorageInformation storage, int pool_no)
            throws EvcpException {
        // Lists the disks of a storage for one pool number and fills both display strings and
        // numeric sort values for slot, speed and capacity. Log entries use the label
        // getStorageListInEsf, the same label getRaidGrpInfo uses.
        final MethodName methodName = new MethodName(getClass(), "getStorageListInEsf");
        RmiLogManager rmiLog = RmiLogManager.getInstance();
        rmiLog.start(methodName);
        List<DiskOfStorage> diskList = null;
        try {
            HashMap<String, Object> reqDataMap = new HashMap<String, Object>(2);
            // Storage serial number
            reqDataMap.put("dx_serial_no", storage.getSerial());
            reqDataMap.put("pool_no", new Integer(pool_no));
            rmiLog.info(methodName, reqDataMap);
            Object result = executeRMI(esfRmi.getIpaddr(), "getDiskListOfStorage", reqDataMap);
            
            if (null != result) {
                // Concatenate returned items to a value object
                List<HashMap<String, Object>> resultList = (List<HashMap<String, Object>>) result;
                diskList = new ArrayList<DiskOfStorage>(resultList.size());
                
                for (HashMap<String, Object> dataMap : resultList) {
                    String           encNo = (String) dataMap.get("enclosure_no");
                    int             slotNo = ((Integer) dataMap.get("slot_no")).intValue();
                    String       diskType = (String) dataMap.get("disk_type");
                    int          diskSpeed = ((Integer) dataMap.get("speed")).intValue();
                    // Capacity arrives as a BigDecimal here, unlike the BigInteger capacities
                    // elsewhere. String.valueOf gives its default text form, and a missing value
                    // becomes the text null.
                    BigDecimal     capacity = (BigDecimal) dataMap.get("capacity");

                    DiskOfStorage disk = new DiskOfStorage();
                    
                    disk.setEnclosureNo(encNo);
                    // Slot and speed are each stored twice, as text for display and as an int for
                    // sorting; for example slot 7 gives the text 7 and the sort value 7.
                    disk.setSlotNo(String.valueOf(slotNo));
                    disk.setSlotNoSort(slotNo);
                    disk.setDiskType(diskType);
                    disk.setDiskSpeed(String.valueOf(diskSpeed));
                    disk.setDiskSpeedSort(diskSpeed);
                    disk.setCapacity(String.valueOf(capacity));
                    disk.setCapacitySort(capacity);
                    
                    diskList.add(disk);
                }
                return diskList;
            } else {
                rmiLog.info(methodName, "StorageList does not exist.");
                return null;
            }
        } catch (EvcpException ee) {
            throw ee;
        } catch (Exception e) {
            rmiLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            throw ee;
        } finally {
            rmiLog.end(methodName);
        }
    }
    
    /**
     * getRaidGrpInfo. getRaidGrpInfo is a function to get information 
     * of the raid group inside specified storage.
     * 
     * @param esfRmi
     *            ESF Information
     * @param storage
     *            Storage system information
     * @return The raid group information in the storage
     * @throws EvcpException
     */
    @SuppressWarnings("unchecked")
    public LUNInformationOfRaidGroup getRaidGrpInfo(EsfInformation esfRmi, StorageInformation storage, int pool_no)
            throws EvcpException {
        // Reads one RAID group of a storage by pool number and fills a LUNInformationOfRaidGroup
        // with text and computed values. The result object is created before the call, but the
        // null-reply path returns null instead of that empty object.
        final MethodName methodName = new MethodName(getClass(), "getStorageListInEsf");
        RmiLogManager rmiLog = RmiLogManager.getInstance();
        rmiLog.start(methodName);
        
        LUNInformationOfRaidGroup rgInfo = new LUNInformationOfRaidGroup();

        try {
            HashMap<String, Object> reqDataMap = new HashMap<String, Object>(2);
            // Storage serial number
            reqDataMap.put("dx_serial_no", storage.getSerial());
            // pool_no is autoboxed here, whereas getDiskListOfStorage wraps it with new Integer;
            // the ESF receives an Integer either way.
            reqDataMap.put("pool_no", pool_no);
            rmiLog.info(methodName, reqDataMap);
            Object result = executeRMI(esfRmi.getIpaddr(), "getRaidGrpInfo", reqDataMap);
            
            if (null != result) {
                // Concatenate returned items to a value object
                HashMap<String, Object> resultList = (HashMap<String, Object>) result;
                
                String rgNo             = (String) resultList.get("raid_group_no");
                String rgName           = (String) resultList.get("name");
                String rgStatus         = (String) resultList.get("status");
                String rgType           = (String) resultList.get("raid_type");
                String rgTotalFreeCapacity = String.valueOf(resultList.get("total_capacity"));
                int rgTotalFreeCapacitySort = ((Integer) resultList.get("total_capacity")).intValue();
                String rgTotalCapacity  = String.valueOf(resultList.get("total_capacity"));
                int rgTotalCapacitySort     = ((Integer) resultList.get("total_capacity")).intValue();
                
                // The used value is the difference of the two sort values read above, and its text
                // form is made from that int.
                int rgTotalUsedCapacitySort    = rgTotalCapacitySort - rgTotalFreeCapacitySort;
                String rgTotalUsedCapacity     = String.valueOf(rgTotalUsedCapacitySort);

                rgInfo.setRgName(rgName);
                rgInfo.setRgNo(rgNo);
                rgInfo.setRgStatus(rgStatus);
                rgInfo.setRgTotalCapacity(rgTotalCapacity);
                rgInfo.setRgTotalFreeCapacity(rgTotalFreeCapacity);
                rgInfo.setRgTotalUsedCapacity(rgTotalUsedCapacity);
                rgInfo.setRgType(rgType);
                // The usage ratio is an integer percentage truncated toward zero; for example
                // 45*100/120 gives 37. A total of zero makes the division throw
                // ArithmeticException, which the generic catch turns into an internal-error
                // EvcpException.
                rgInfo.setUsedRaidRatio(rgTotalUsedCapacitySort*100/rgTotalCapacitySort);
                
                return rgInfo;
                
            } else {
                rmiLog.info(methodName, "StorageList does not exist.");
                // Returns null and discards the empty rgInfo built earlier.
                return null;
            }
        } catch (EvcpException ee) {
            throw ee;
        } catch (Exception e) {
            rmiLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            throw ee;
        } finally {
            rmiLog.end(methodName);
        }
    }
    
    /**
     * getDsIncludeSnap. getDsIncludeSnap is a function to get information 
     * of <ds list> included inside specified sdv.
     * 
     * @param esfRmi
     *            ESF Information
     * @param storage
     *            Storage system information
     * @param sdv
     *            Snapshot data volume of ESF
     * @return The list of ds included inside specified sdv
     * @throws EvcpException
     */
    @SuppressWarnings("unchecked")
    public List<SharedFolderInSnap> getDsIncludeSnap(EsfInformation esfRmi, StorageInformation storage, SnapshotVolume sdv)
            throws EvcpException {
        // Lists the datastores recorded inside one snapshot data volume, with access mode, remote
        // host and path, type and host name. A null reply returns null, while an empty reply
        // returns an empty list.
        final MethodName methodName = new MethodName(getClass(), "getDsIncludeSnap");
        RmiLogManager rmiLog = RmiLogManager.getInstance();
        // The start entry logs the storage IP and snapshot name. A null storage or sdv throws
        // here, before the try, so it leaves as a NullPointerException rather than an
        // EvcpException.
        String inParam = "storage=" + storage.getIpAddress() + ", sdv=" + sdv.getName();
        rmiLog.start(methodName, inParam);
        List<SharedFolderInSnap> folderInSnapList = null;
        try {
            HashMap<String, Object> reqDataMap = new HashMap<String, Object>(2);
            /* Storage serial number */
            reqDataMap.put("dx_serial_no", storage.getSerial());
            reqDataMap.put("sdv_no", new Integer(sdv.getNo()));
            rmiLog.info(methodName, reqDataMap);
            Object result = executeRMI(esfRmi.getIpaddr(), "getDsIncludeSnap", reqDataMap);

            if (result != null) {
                List<HashMap<String, Object>> resultList = (List<HashMap<String, Object>>) result;
                folderInSnapList = new ArrayList<SharedFolderInSnap>(resultList.size());
                for (HashMap<String, Object> folderInSnapData : resultList) {
                    SharedFolderInSnap folderInSnap = new SharedFolderInSnap();
                    folderInSnap.setId(((Integer)folderInSnapData.get("id")).intValue());
                    folderInSnap.setDsName((String)folderInSnapData.get("dsName"));
                    folderInSnap.setAccessMode((String)folderInSnapData.get("mode"));
                    folderInSnap.setRemoteHost((String)folderInSnapData.get("remoteHost"));
                    folderInSnap.setRemotePath((String)folderInSnapData.get("remotePath"));
                    folderInSnap.setDsType((String)folderInSnapData.get("type"));
                    folderInSnap.setHostSystemName((String)folderInSnapData.get("hostName"));
                    
                    // Builds a vim25 managed object reference of type HostDatastoreSystem from the
                    // ID string in hostDsSysMor and attaches it to the folder entry.
                    ManagedObjectReference hostDsSysMor = new ManagedObjectReference();
                    hostDsSysMor.setType("HostDatastoreSystem");
                    hostDsSysMor.setValue((String)folderInSnapData.get("hostDsSysMor"));
                    folderInSnap.setHostDsSysMor(hostDsSysMor);
                    folderInSnapList.add(folderInSnap);
                }
            }
        } catch (EvcpException ee) {
            throw ee;
        } catch (Exception e) {
            rmiLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            throw ee;
        } finally {
            rmiLog.end(methodName);
        }
        // null when the ESF reply was null; otherwise a list in reply order, possibly empty.
        return folderInSnapList;
    }   
    
    /**
     * getVmIncludeSnapDs. getVmIncludeSnapDs is a function to get information 
     * of <Vm list> included inside specified DS.
     * 
     * @param esfRmi
     *            ESF Information
     * @param storage
     *            Storage system information
     * @param evcp_snap_ds_id
     *            DS ID of ESF
     * @return The list of Vm included inside specified DS
     * @throws EvcpException
     */
    @SuppressWarnings("unchecked")
    public List<BackupVm> getVmIncludeSnapDs(EsfInformation esfRmi, StorageInformation storage, int evcp_snap_ds_id)
            throws EvcpException {
        // Lists the virtual machines recorded for one datastore inside a snapshot, identified by
        // evcp_snap_ds_id, as BackupVm objects with name and vmx file path. It returns null for a
        // null reply and an empty list for an empty one.
        final MethodName methodName = new MethodName(getClass(), "getVmIncludeSnapDs");
        RmiLogManager rmiLog = RmiLogManager.getInstance();
        String inParam = "storage=" + storage.getIpAddress() + ", evcp_snap_ds_id=" + evcp_snap_ds_id;
        rmiLog.start(methodName, inParam);
        List<BackupVm> vmInSnapList = null;
        try {
            HashMap<String, Object> reqDataMap = new HashMap<String, Object>(2);
            /* Storage serial number */
            reqDataMap.put("dx_serial_no", storage.getSerial());
            reqDataMap.put("evcp_snap_ds_id", new Integer(evcp_snap_ds_id));
            rmiLog.info(methodName, reqDataMap);
            Object result = executeRMI(esfRmi.getIpaddr(), "getVmIncludeSnapDs", reqDataMap);

            if (result != null) {
                List<HashMap<String, Object>> resultList = (List<HashMap<String, Object>>) result;
                vmInSnapList = new ArrayList<BackupVm>(resultList.size());
                for (HashMap<String, Object> vmInSnapData : resultList) {
                    BackupVm vmInSnap = new BackupVm();
                    ManagedObjectReference folderMor = new ManagedObjectReference();
                    ManagedObjectReference resourcePoolMor = new ManagedObjectReference();
                    ManagedObjectReference hostSystemMor = new ManagedObjectReference();
                    vmInSnap.setName((String)vmInSnapData.get("vmName"));
                    vmInSnap.setVmxFilePath((String)vmInSnapData.get("vmxFilePath"));
                    folderMor.setType("Folder");
                    folderMor.setValue((String)vmInSnapData.get("folderMor"));
                    resourcePoolMor.setType("ResourcePool");
                    resourcePoolMor.setValue((String)vmInSnapData.get("resourcePoolMor"));
                    hostSystemMor.setType("HostSystem");
                    hostSystemMor.setValue((String)vmInSnapData.get("hostSystemMor"));
                    // The BackupVm keeps the resource pool only as the type string ResourcePool
                    // and the ID value from the reply.
                    vmInSnap.setResourcePoolType(resourcePoolMor.getType());
                    vmInSnap.setResourcePoolValue(resourcePoolMor.getValue());
                    vmInSnapList.add(vmInSnap);
                }
            }
        } catch (EvcpException ee) {
            throw ee;
        } catch (Exception e) {
            rmiLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            throw ee;
        } finally {
            rmiLog.end(methodName);
        }
        // As in getDsIncludeSnap, null means the ESF sent nothing, and a list keeps the reply
        // order.
        return vmInSnapList;
    }   
    
    /**
     * execRestoreDs. Execute resumption operation of Data Store.
     * 
     * @param esfRmi
     *            ESF Information
     * @param storage
     *            StorageInformation
     * @param nasVol
     *            Nas volume information
     * @param sdv
     *            Snapshot volume information
     * @param startResult
     *            StartRestoreResult (Result of this function)
     * @return telegram id of the ESF
     */
    @SuppressWarnings("unchecked")
    public String execRestoreDs(EsfInformation esfRmi, StorageInformation storage, NasVolume nasVol, SnapshotVolume sdv, StartRestoreResult startResult) {
        // Starts restoring a datastore of a NAS volume from a snapshot and returns the telegram id
        // without waiting. The caller then passes that id to checkRestoreDsProgress, which polls
        // and throws on failure. A null id means the start failed, and startResult holds the code.
        final MethodName methodName = new MethodName(getClass(), "execRestoreDs");

        RmiLogManager rmiLog = RmiLogManager.getInstance();

        String inParam = "storage=" + storage.getIpAddress() + ", nasVol=" + nasVol.getName() + ", sdv=" + sdv.getName();
        rmiLog.start(methodName, inParam);

        String telegramId = null;
        
        try {
            // Create a parameter
            HashMap<String, Object> reqDataMap = new HashMap<String, Object>(3);
            reqDataMap.put("dx_serial_no", storage.getSerial());
            reqDataMap.put("volume_no", new Integer(nasVol.getNo()));
            reqDataMap.put("sdv_no", new Integer(sdv.getNo()));
            rmiLog.info(methodName, reqDataMap);

            // Call the method of the ESF
            Object result_execRestoreDs = executeRMI(esfRmi.getIpaddr(), "execRestoreDs", reqDataMap);
            
            if (result_execRestoreDs != null) {
                /* Obtain the telegramId */
                HashMap<String, String> dataMap = (HashMap<String, String>) result_execRestoreDs;
                telegramId = (String)dataMap.get("telegram_id");
                // Success is recorded as soon as a reply arrives, even one without telegram_id, so
                // a 0 result can come with a null id.
                startResult.setResultStartRestore(0);
            } else {
                rmiLog.warning(methodName, "Failed to retrieve a telegram id.");
                startResult.setResultStartRestore(1);
                startResult.setErrorCode("5903");
            }
        } catch (EvcpException ee) {
            // Output an EvcpException to the log
            rmiLog.warning(methodName, ee);
            startResult.setResultStartRestore(1);
            startResult.setErrorCode("5902");
            return telegramId;
        } catch (Exception e) {
            // Output an exceptions other than EvcpException to the log
            rmiLog.warning(methodName, e);
            startResult.setResultStartRestore(1);
            // Other exceptions are reported here as 5901, not the 5900 used by the create and
            // delete methods.
            startResult.setErrorCode("5901");
            return telegramId;
        } finally {
            rmiLog.end(methodName);
        }
        return telegramId;
    }

    /**
     * checkRestoreDsProgress. checkRestoreDsProgress is a function to check status of
     * resume operation of ESF.
     * 
     * @param esfRmi
     *            ESF Information
     * @param telegramId
     *            telegram id of the restore operation
     * @throws EvcpException
     */
    @SuppressWarnings("unchecked")
    public void checkRestoreDsProgress(EsfInformation esfRmi, String telegramId) throws EvcpException {
        // Polls the restore task started by execRestoreDs until it completes or the retries run
        // out, and signals failure by throwing. A normal return means the ESF reported Success or
        // Warning.
        MethodName methodName = new MethodName(getClass(), "checkRestoreDsProgress");
        RmiLogManager rmiLog = RmiLogManager.getInstance();
        String inParam = "telegramId=" + telegramId;
        rmiLog.start(methodName, inParam);

        try {
            // Get the operation result from ESF
            HashMap<String, Object> checkTaskDataMap = new HashMap<String, Object>(2);
            checkTaskDataMap.put("operation", "execRestoreDs");
            checkTaskDataMap.put("telegramId", telegramId);
            HashMap<String, Object> statusDataMap = checkTaskStatus(esfRmi, checkTaskDataMap, RETRY_COUNT, RETRY_INTERVAL);

            int taskStatus = ((Integer) statusDataMap.get("result")).intValue();
            if (taskStatus != 0) {
                rmiLog.warning(methodName, "ExecRestoreDs failed.");
                /* A code and detail of error */
                String taskError = (String) statusDataMap.get("errorcode");
                // The ESF's detail text, or a polling code such as 5904, becomes the message code
                // string of the thrown EvcpException.
                EvcpException ee = new EvcpException(taskError);
                throw ee;
            }
        } catch (EvcpException ee) {
            throw ee;
        } catch (Exception e) {
            rmiLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            throw ee;
        } finally {
            rmiLog.end(methodName);
        }
    }

    
    /**
     * execRestoreVm. Execute resumption operation of Virtual Machine.
     * 
     * @param esfRmi
     *            ESF Information
     * @param storage
     *            StorageInformation
     * @param nasVol
     *            Nas volume information
     * @param sdv
     *            Snapshot volume information
     * @param otherVmName
     *            A name of virtual machine to be registered
     * @param startResult
     *            StartRestoreResult (Result of this function)
     * @return telegram id of the ESF
     */
    @SuppressWarnings("unchecked")
    public String execRestoreVm(EsfInformation esfRmi, StorageInformation storage, NasVolume nasVol, SnapshotVolume sdv,
    		String otherVmName, StartRestoreResult startResult) {
        // Starts restoring a virtual machine from a snapshot, registering it under otherVmName,
        // and returns the telegram id for checkRestoreVmProgress. Result handling matches
        // execRestoreDs, including 0 on any non-null reply and 5901 for other exceptions.
        final MethodName methodName = new MethodName(getClass(), "execRestoreVm");

        RmiLogManager rmiLog = RmiLogManager.getInstance();

        String inParam = "storage=" + storage.getIpAddress() + ", nasVol=" + nasVol.getName() + ", sdv=" + sdv.getName() + ", otherVmName=" + otherVmName;
        rmiLog.start(methodName, inParam);

        String telegramId = null;
        
        try {
            // Create a parameter
            HashMap<String, Object> reqDataMap = new HashMap<String, Object>(4);
            reqDataMap.put("dx_serial_no", storage.getSerial());
            reqDataMap.put("volume_no", new Integer(nasVol.getNo()));
            // sdv_no is autoboxed here, while execRestoreDs wraps it in new Integer; both send an
            // Integer.
            reqDataMap.put("sdv_no", sdv.getNo());
            reqDataMap.put("other_vm_name", otherVmName);
            rmiLog.info(methodName, reqDataMap);

            // Call the method of the ESF
            Object result_execRestoreVm = executeRMI(esfRmi.getIpaddr(), "execRestoreVm", reqDataMap);
            
            if (result_execRestoreVm != null) {
                // Obtain the telegramId
                HashMap<String, String> dataMap = (HashMap<String, String>) result_execRestoreVm;
                telegramId = (String)dataMap.get("telegram_id");
                startResult.setResultStartRestore(0);
            } else {
                rmiLog.warning(methodName, "Failed to retrieve a telegram id.");
                startResult.setResultStartRestore(1);
                startResult.setErrorCode("5903");
            }
        } catch (EvcpException ee) {
            // Save an EvcpException to the log
            rmiLog.warning(methodName, ee);
            startResult.setResultStartRestore(1);
            startResult.setErrorCode("5902");
            return telegramId;
        } catch (Exception e) {
            // Save an exceptions other than EvcpException to the log
            rmiLog.warning(methodName, e);
            startResult.setResultStartRestore(1);
            startResult.setErrorCode("5901");
            return telegramId;
        } finally {
            rmiLog.end(methodName);
        }
        return telegramId;
    }

    /**
     * checkRestoreVmProgress. checkRestoreVmProgress is a function to check status of restore operation of Virtual Machine.
     * 
     * @param esfRmi
     *            ESF Information
     * @param telegramId
     *            telegram id of the restore operation
     * @throws EvcpException
     */
    @SuppressWarnings("unchecked")
    public void checkRestoreVmProgress(EsfInformation esfRmi, String telegramId) throws EvcpException {
        // Polls the same way as checkRestoreDsProgress, under the operation label execRestoreVm. A
        // normal return means the restore finished with Success or Warning; any other outcome
        // throws EvcpException.
        MethodName methodName = new MethodName(getClass(), "checkRestoreVmProgress");
        RmiLogManager rmiLog = RmiLogManager.getInstance();
        String inParam = "telegramId=" + telegramId;
        rmiLog.start(methodName, inParam);

        try {
            // Get the operation result from ESF
            HashMap<String, Object> checkTaskDataMap = new HashMap<String, Object>(2);
            checkTaskDataMap.put("operation", "execRestoreVm");
            checkTaskDataMap.put("telegramId", telegramId);
            HashMap<String, Object> statusDataMap = checkTaskStatus(esfRmi, checkTaskDataMap, RETRY_COUNT, RETRY_INTERVAL);

            int taskStatus = ((Integer) statusDataMap.get("result")).intValue();
            if (taskStatus != 0) {
                rmiLog.warning(methodName, "ExecRestoreVm failed.");
                /* A code and detail of error */
                String taskError = (String) statusDataMap.get("errorcode");
                EvcpException ee = new EvcpException(taskError);
                throw ee;
            }
        } catch (EvcpException ee) {
            throw ee;
        } catch (Exception e) {
            rmiLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            throw ee;
        } finally {
            rmiLog.end(methodName);
        }
    }

}
