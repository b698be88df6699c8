/*
 * Registers, lists and removes storage devices kept in evcp_storage.xml, reaching each device
 * through a MICC connection. Every public method answers with a RegisteredStorage. Most answers
 * come from getRegisteredStorage, which reads the storage file, sorts it by name and wraps each
 * entry; the catch paths of the two write methods build a result with a null list instead.
 * Failures are logged and turned into a message on the result rather than thrown. addDeviceInfo
 * must connect and pass a model check before the duplicate check and the file write run, and it
 * closes the SSH session on each path that opened one.
 */
package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.action.UtilityAction;
import com.belnonex.storagesystem.evcp.data.RegisteredStorage;
import com.belnonex.storagesystem.evcp.data.StorageInformationEntity;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.db.DataBaseHolder;
import com.belnonex.storagesystem.evcp.fileio.Crypt;
import com.belnonex.storagesystem.evcp.fileio.StorageFile;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.message.Message;
import com.belnonex.storagesystem.evcp.micc.MiccAction;
import com.belnonex.storagesystem.evcp.utils.SortListUtil;
import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.data.CLIData;
import com.belnonex.storagesystem.micc.data.DevSts;
import com.belnonex.storagesystem.micc.func.RegistrationFunction;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import com.belnonex.storagesystem.evcp.CommonConstant;

/**
 * Register Storages.
 */
public class RegistrationServiceImpl implements RegistrationService {
    /**
     * Message code that RegistrationFunction.add may raise for an Orcaj3e device; registration
     * goes on when it appears.
     */
    private static final String MICC_ERROR_CODE_2003 = "2003";

    /**
     * CLI command run only to learn whether the device answers it; its success flag marks the
     * storage as unified.
     */
    private static final String GET_NAS_INTERFACE_CLI = "show nas-interface";

    @Override
    public RegisteredStorage getDeviceInfo() {
       // Reads the storage file only; no device is contacted.
       return getRegisteredStorage();
    }

    @Override
    public RegisteredStorage addDeviceInfo(String userName, String password,
                                           String ipaddr, String sshPort) {

        RegisteredStorage res = null;
        String msg = null;
        MethodName methodName = new MethodName(this.getClass(), "addDeviceInfo");
        CommandLogManager cmdLog = CommandLogManager.getInstance();

        //Log start.
        cmdLog.start(methodName, 
                     "userName = " + userName, 
                     "ipaddr = " + ipaddr,
                     "sshPort = " + sshPort);

        DataBaseHolder dbHolder = DataBaseHolder.getInstance();
        String vcpPath = dbHolder.getPath();

        Micc micc = null;
        try {
            // Encrypt the password.
            Crypt crypt = new Crypt();
            // The encrypted form is used only to create the MICC instance; the StorageInformation
            // saved below is given the password argument as passed in.
            String encPass = crypt.encrypt(password);

            // MICC instantiation.
            micc = UtilityAction.getInstance().createMiccInstance(
                    ipaddr, sshPort, userName, encPass, vcpPath);

            // ORCA Model check.
            if (micc.getDevice().isOrca()
                    || micc.getDevice().isOrcae()
                    || micc.getDevice().isOrcaj()
                    || (!micc.getDevice().isOrcaj3e() && micc.getDevice().isOrcaj3())
                    || micc.getDevice().isDXJS4() 
                    || micc.getDevice().isDXJS6()) {

                // Orcaj3 devices are refused only when they are not also Orcaj3e. Orcaj3e devices
                // pass here and get the extra registration step further down.
                msg = Message.getMessageText(CommonConstant.MESSAGE_CODE_NOT_SUPPORT_DISK);
                // Disconnects SSH session.
                micc.getDevice().endSSH();
                // If reading the file failed, the result already carries message 2006 and keeps
                // it. Otherwise the not-supported text is set. Every early return in this method
                // follows the same pattern.
                res = getRegisteredStorage();
                if (res.getMessage() == null) {
                    res.setMessage(msg);
                }
                return res; // Process completed.
            }
        } catch (UnknownHostException uhe) {
            // createMiccInstance reports a bad address this way, and it maps to message 2002.
            cmdLog.warning(methodName, uhe, new Object[]{"The format of IP address is illegal."});
            msg = Message.getMessageText(2002);
            res = getRegisteredStorage();
            if (res.getMessage() == null) {
                res.setMessage(msg);
            }
            return res; // Process completed.
        } catch (ETLException etle) {
            // MICC codes map to shown messages as follows: 2012 to 2002, 2013 to 2003,
            // 7004/7007/7008 to 2004, and any other code to 2005. None of these paths reach the
            // finally below, and on them micc was never assigned.
            if (etle.getMessageCode().equals("2012")) {
                cmdLog.warning(methodName, etle, new Object[]{"ETLException was generated."});
                msg = Message.getMessageText(2002);
                res = getRegisteredStorage();
                if (res.getMessage() == null) {
                    res.setMessage(msg);
                }
                return res; // Process completed.
    
            } else if (etle.getMessageCode().equals("2013")) {
                cmdLog.warning(methodName, etle, new Object[]{"ETLException was generated."});
                msg = Message.getMessageText(2003);
                res = getRegisteredStorage();
                if (res.getMessage() == null) {
                    res.setMessage(msg);
                }
                return res; // Process completed.

            } else if (etle.getMessageCode().equals("7004")
                    || etle.getMessageCode().equals("7007")
                    || etle.getMessageCode().equals("7008")) {
    
                cmdLog.warning(methodName, etle, new Object[]{"ETLException was generated."});
                msg = Message.getMessageText(2004);
                res = getRegisteredStorage();
                if (res.getMessage() == null) {
                    res.setMessage(msg);
                }
                return res; // Process completed.
            } else {
                cmdLog.warning(methodName, etle, new Object[]{"ETLException was generated."});
                msg = Message.getMessageText(2005);
                res = getRegisteredStorage();
                if (res.getMessage() == null) {
                    res.setMessage(msg);
                }
                return res; // Process completed.
            }
        }

        // micc is set here, because every failure in the block above either returned or was not
        // caught. The finally of this block closes the session on every outcome.
        try {

            // Existence check in evcp_storage.xml with IP address.
            if (StorageFile.isRegistered(ipaddr)) {
                //already registered
                msg = Message.getMessageText(2001);
                // The duplicate check by IP happens only after the device has been contacted. A
                // repeated address still opens a session, which the finally closes, and returns
                // the current list with message 2001.
                res = getRegisteredStorage();
                if (res.getMessage() == null) {
                    res.setMessage(msg);
                }
                return res;
            }

            // Register Storage.
            String productName = micc.getDevice().getProductId().trim();
            String serialNum = micc.getDevice().getSerialNo();
            if (micc.getDevice().isOrcaj3e()) {
                RegistrationFunction func = micc.getRegistrationFunction();
                // Any other ETLException from add falls through to the ETLException catch below
                // and becomes message 2004.
                try {
                    func.add();
                } catch (ETLException etle) {
                    // Error code 2003 is tolerated.
                    if (!MICC_ERROR_CODE_2003.equals(etle.getMessageCode())) {
                        throw etle;                 
                    }                           
                }    
            }

            MiccAction miccAction = new MiccAction();

            // Get series name.
            DevSts devSts = miccAction.getDevSts(micc);
            String seriesName = devSts.getMachineName();

            // Get Model Name.
            String modelName = devSts.getModelName();

            // Determine Unified storage.
            CLIData cliDataNasIf = miccAction.executeCLI(micc, GET_NAS_INTERFACE_CLI);
            // A failed CLI run is not an error here; it just records the storage as not unified.
            boolean isUnified = cliDataNasIf.isSuccess();

            // Get box ID.
            String boxId = devSts.getBoxID();

            // Save the information of specified Storage
            StorageInformation addStorageInfo = new StorageInformation(
                                                    productName,
                                                    serialNum,
                                                    ipaddr,
                                                    sshPort,
                                                    userName,
                                                    password,
                                                    seriesName,
                                                    isUnified,
                                                    boxId,
                                                    modelName);

            // Add new Storage Info.
            StorageFile.addElement(addStorageInfo);

            // Obtain a list of all registered Storages.
            res = getRegisteredStorage();

            // On success the list includes the new entry and the message is null, unless
            // re-reading the file fails.
            return res; // Process completed.

        } catch (EvcpException ee) {

            // Unlike the early returns, these catch paths return a null storage list with only a
            // message.
            cmdLog.warning(methodName, ee, new Object[]{ee.getLogMessage()});
            res = new RegisteredStorage(null, ee.getStxeMessage());
            return res; // Process completed.

        } catch (ETLException ee) {
            cmdLog.warning(methodName, ee, new Object[]{"ETLException was generated."});
            msg = Message.getMessageText(2004);
            res = new RegisteredStorage(null, msg);
            return res; // Process completed.

        } catch (Exception e) {
            // Covers failures from StorageFile as well as unexpected runtime errors, all reported
            // as message 2006.
            cmdLog.warning(methodName, e, new Object[]{"It failed in the operation of evcp_storage.xml."});
            msg = Message.getMessageText(2006);
            res = new RegisteredStorage(null, msg);
            return res;
        } finally {
            // Disconnects SSH session.
            if (micc != null) {
                // Runs after every return in the second try, so the session opened by the first
                // try is ended exactly once on these paths.
                micc.getDevice().endSSH();
            }
        }
    }

    @Override
    public RegisteredStorage deleteDeviceInfo(List<String> ipList) {
        MethodName methodName = new MethodName(this.getClass(), "deleteDeviceInfo");
        CommandLogManager cmdLog = CommandLogManager.getInstance();

        //Log start.
        cmdLog.start(methodName);

        RegisteredStorage res = null;
        // A null list deletes nothing and simply returns the current registrations.
        if (ipList == null) {
            res = getRegisteredStorage();
            return res; // Process completed.

        }
        String msg = null;
        try {
            // Delete Storage Info.
            StorageFile.deleteElements(ipList);

        } catch (Exception e) {

            cmdLog.warning(methodName, e, new Object[]{"It failed in the operation of evcp_storage.xml."});
            // A failed delete returns a null list with message 2006, not the current
            // registrations.
            msg = Message.getMessageText(2006);
            res = new RegisteredStorage(null, msg);
            return res;
        }

        // Obtain a list of all registered Storages.
        res = getRegisteredStorage();

        // The list is re-read after the delete, so it reflects the file as it now stands.
        return res; // Process completed.
    }

    /**
     * Obtain a list of all registered storages.
     *
     * @return the result of registration storage
     */
    private RegisteredStorage getRegisteredStorage() {
        MethodName methodName = new MethodName(this.getClass(), "getRegisteredStorage");
        CommandLogManager cmdLog = CommandLogManager.getInstance();

        //Log start.
        cmdLog.start(methodName);

        RegisteredStorage res = null;
        List<StorageInformation> storageList = null;
        String msg = null;

        try {
            // Obtain a list of all registered Storages.
            storageList = StorageFile.readStorageFile();
        } catch (Exception e) {
            // A read failure yields a null list and message 2006. Callers that test getMessage()
            // for null then keep this message instead of their own.
            cmdLog.warning(methodName, e, new Object[]{"It failed in the operation of evcp_storage.xml."});
            msg = Message.getMessageText(2006);
            res = new RegisteredStorage(null, msg);
            return res;
        }

        // Arrange a list of order by name.
        SortListUtil<StorageInformation> sortUtil = new SortListUtil<StorageInformation>();
        // Orders the entries ascending on the getName method named in the arguments.
        sortUtil.sort(storageList, "getName", "asc");

        // A variable for storing the return response.
        List<StorageInformationEntity> storageEntityList = new ArrayList<StorageInformationEntity>();

        // Type conversion
        for (StorageInformation storageInformation : storageList) {
            // Each file entry is wrapped one to one, so an empty file gives an empty list, not
            // null.
            StorageInformationEntity sotrageEntity = new StorageInformationEntity(storageInformation);
            storageEntityList.add(sotrageEntity);
        }

        // A null message marks a successful read; the add paths rely on this before setting their
        // own text.
        res = new RegisteredStorage(storageEntityList, null);
        return res;
    }
}
