/*
 * Reads the registered storages from the storage file and opens a MICC session to each one. Each
 * session reports whether performance monitoring is on and at what interval, and the rows come
 * back sorted. The other two methods start or stop monitoring on one storage by building a row and
 * handing it to StartStopPerfmonAction. All three take the working path from DataBaseHolder and
 * pass it on to MICC or the action. In getDeviceInfo every session that was created is ended in a
 * finally block, so a failing or skipped storage still has its SSH closed.
 */
package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.evcp.action.StartStopPerfmonAction;
import com.belnonex.storagesystem.evcp.action.UtilityAction;
import com.belnonex.storagesystem.evcp.data.RegisteredStorageForPerfmon;
import com.belnonex.storagesystem.evcp.data.StorageInfoForPerfmon;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.db.DataBaseHolder;
import com.belnonex.storagesystem.evcp.fileio.StorageFile;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.message.Message;
import com.belnonex.storagesystem.evcp.utils.SortListUtil;
import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.constants.PerformanceStatus;
import com.belnonex.storagesystem.micc.data.PerformanceInfo;
import com.belnonex.storagesystem.micc.func.PerformanceFunction;

import java.util.ArrayList;
import java.util.List;

public class PerfmonServiceImpl implements PerfmonService {

    @Override
    public RegisteredStorageForPerfmon getDeviceInfo() {
        final MethodName methodName = new MethodName(this.getClass(), "getDeviceInfo");
        final CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);
        DataBaseHolder dbHolder = DataBaseHolder.getInstance();
        String vcpPath = dbHolder.getPath();

        RegisteredStorageForPerfmon res = null;
        List<StorageInformation> storageList = null;
        String msg = null;

        try {
            // If the file cannot be read, the method returns at once with a null list and the text
            // of message 2006. cmdLog.end is not reached on this path.
            storageList = StorageFile.readStorageFile();
        } catch (Exception e) {
            cmdLog.warning(methodName, e, "It failed in the operation of evcp_storage.xml.");
            msg = Message.getMessageText(2006);
            res = new RegisteredStorageForPerfmon(null, msg);
            return res;
        }

        List<StorageInfoForPerfmon> storageForPerfmonList = new ArrayList<StorageInfoForPerfmon>();

        for (int i = 0; i < storageList.size(); i++) {

            StorageInformation storage = storageList.get(i);
            // The row starts with "-" for state and interval and -1 as sort key. These stay in
            // place if the MICC calls below fail, because the catch only logs and the row is still
            // added.
            StorageInfoForPerfmon reInfo = new StorageInfoForPerfmon(storage.getName(), storage.getSerial(), storage.getIpAddress(),
                    storage.getSshPort(), storage.getAccount(), storage.getPassword(), "-", "-", -1);

            Micc micc = null;
            try {

                micc = UtilityAction.getInstance().createMiccInstance(storage.getIpAddress(), storage.getSshPort(),
                        storage.getAccount(), storage.getPassword(), vcpPath);

                // Check storage product
                if (micc.getDevice().isOrcaj3e()) {
                    // The continue still runs the finally block that ends SSH, but it skips the
                    // add below. These storages are therefore absent from the returned list.
                    String param = "DX60 S2 is not supported. [IP Address : " + storage.getIpAddress() + "]";
                    cmdLog.warning(methodName, param);
                    continue;
                }

                PerformanceFunction func = micc.getPerformanceFunction();
                PerformanceInfo performInfo = func.visible();
                PerformanceStatus performSts = performInfo.getPerformanceStatus();
                String monitoringState = null;
                String interval = null;
                int intervalSort = -1;

                // ON with an interval of 30 gives "Active", "30 sec." and sort key 30. Any other
                // status gives "Stopped", "0 sec." and 0.
                if (PerformanceStatus.ON.equals(performSts)) {

                    monitoringState = "Active";
                    interval = performInfo.getInterval().toString() + " sec.";
                    intervalSort = performInfo.getInterval().intValue();

                } else {

                    monitoringState = "Stopped";
                    interval = "0 sec.";
                    intervalSort = 0;
                }

                reInfo.setMonitoringState(monitoringState);
                reInfo.setInterval(interval);
                reInfo.setIntervalSort(intervalSort);

            } catch (Exception e) {
                // A failure in createMiccInstance or in the performance query is logged and
                // swallowed, and the row keeps its defaults.
                String parameter = "It failed while operating MICC. ";
                cmdLog.warning(methodName, e, parameter);

            } finally {

                // micc is still null when createMiccInstance threw, so there is no session to end.
                if (micc != null) {
                    micc.getDevice().endSSH();
                }
            }
            cmdLog.info(methodName, "Add storage information."+ reInfo.getIpAddress());
            storageForPerfmonList.add(reInfo);
        }

        SortListUtil<StorageInfoForPerfmon> sortUtil = new SortListUtil<StorageInfoForPerfmon>();
        // Rows are ordered ascending on the value returned by getSeries.
        sortUtil.sort(storageForPerfmonList, "getSeries", "asc");

        // A null message marks success, the mirror of the error path that has a null list and a
        // message.
        res = new RegisteredStorageForPerfmon(storageForPerfmonList, null);

        cmdLog.end(methodName);

        return res;
    }

    @Override
    public StorageInfoForPerfmon startPerformance(String ipAddress, String sshPort, String userName, String password, String interval,
            String series, String serial) {
        final MethodName methodName = new MethodName(this.getClass(), "startPerformance");
        final CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);

        StorageInfoForPerfmon res = null;
        DataBaseHolder dbHolder = DataBaseHolder.getInstance();
        String vcpPath = dbHolder.getPath();

        // The interval string is shown unchanged and also parsed for the sort key. A non-numeric
        // interval throws NumberFormatException before the action runs.
        StorageInfoForPerfmon reStorageInfo = new StorageInfoForPerfmon(series, serial, ipAddress, sshPort, userName, password, "-",
                interval, Integer.parseInt(interval));

        StartStopPerfmonAction action = new StartStopPerfmonAction();
        action.startPerformance(reStorageInfo, vcpPath);
        // The same row object given to the action is returned, so the caller sees whatever the
        // action set on it.
        res = reStorageInfo;

        return res;

    }

    @Override
    public StorageInfoForPerfmon stopPerformance(String ipAddress, String sshPort, String userName, String password, String series,
            String serial) {
        final MethodName methodName = new MethodName(this.getClass(), "stopPerformance");
        final CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);

        StorageInfoForPerfmon res = null;
        DataBaseHolder dbHolder = DataBaseHolder.getInstance();
        String vcpPath = dbHolder.getPath();

        // Stopping records interval "0" and sort key 0, which matches the stopped case in
        // getDeviceInfo.
        StorageInfoForPerfmon reStorageInfo = new StorageInfoForPerfmon(series, serial, ipAddress, sshPort, userName, password, "-",
                "0", 0);

        StartStopPerfmonAction action = new StartStopPerfmonAction();
        action.stopPerformance(reStorageInfo, vcpPath);
        res = reStorageInfo;

        return res;
    }

}
