/*
 * Lists the device's disk drives, either as DiskDrive objects read through a visible action from a
 * lazily built factory or as DiskDriveLegacy wrappers built from that same list. visible frames
 * the read with start and end entries in two logs, and writes a severe entry before rethrowing any
 * failure. visibleLegacy adds no logging of its own and gets it through visible.
 */
package com.belnonex.storagesystem.micc.func.impl;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.disk.DiskActionFactory;
import com.belnonex.storagesystem.micc.action.disk.DiskVisibleAction;
import com.belnonex.storagesystem.micc.data.DiskDrive;
import com.belnonex.storagesystem.micc.data.legacy.DiskDriveLegacy;
import com.belnonex.storagesystem.micc.func.DiskFunction;
import com.belnonex.storagesystem.micc.util.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.util.ArrayList;
import java.util.List;

public class DiskFunctionImpl extends BaseFunction implements DiskFunction {

    private DiskActionFactory _factory;

    private DiskActionFactory getFactory() {
        if (_factory == null) {
            _factory = new DiskActionFactory(getDeviceInfo());
        }
        return _factory;
    }

    @Override
    public List<DiskDrive> visible() throws ETLException {
        MethodName methodName = new MethodName(this.getClass(), "visible");
        CommandLogManager commandLogManager = CommandLogManager.getInstance();
        StxsLogManager logManager = StxsLogManager.getInstance();

        List<DiskDrive> result = null;

        try {
            commandLogManager.start(methodName);
            logManager.start(methodName);

            // Called before the action is fetched, so if it throws, no disk list is read.
            checkCallingId(0x2000);

            DeviceInfo dv = this.getDeviceInfo();

            DiskVisibleAction visibleAction = this.getFactory().getVisibleAction();
            visibleAction.setDeviceInfo(dv);

            result = visibleAction.getList();

        } catch (ETLException e) {
            logManager.severe(methodName, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {
            logManager.severe(methodName, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) {
            logManager.severe(methodName, "Error occurred.", e);
            throw e;
        } finally {
            // Unlike executeNimPcc, the end entries here carry no result list, even on success.
            commandLogManager.end(methodName);
            logManager.end(methodName);
        }
        return result;
    }

    /*
     * (非 Javadoc)
     * 
     * @see com.belnonex.storagesystem.micc.func.DiskFunction#visibleLegacy()
     */
    @Override
    public List<DiskDriveLegacy> visibleLegacy() throws ETLException {

        // Wraps each drive one to one, in list order; an empty list from visible gives an empty
        // result, and a null list would make the loop throw NullPointerException.
        List<DiskDriveLegacy> result = new ArrayList<DiskDriveLegacy>();

        List<DiskDrive> diskData = this.visible();
        for (DiskDrive d : diskData) {
            result.add(new DiskDriveLegacy(d));
        }

        return result;
    }

}
