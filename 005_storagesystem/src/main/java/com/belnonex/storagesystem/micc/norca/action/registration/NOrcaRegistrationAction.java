/*
 * Registers, re-registers and unregisters the device reached through the SSH accessor from
 * NOrcaBaseAction, keyed by the box ID read from that device. Each of add, set and delete follows
 * the same path: it starts the accessor, reads the box ID through MachineInfoAccessorImpl, looks
 * the ID up in a new DeviceDatabase, changes the database and returns the box ID. The accessor is
 * ended in a finally block, so it is released whether the method returns or throws.
 */
package com.belnonex.storagesystem.micc.norca.action.registration;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.registration.RegistrationAction;
import com.belnonex.storagesystem.micc.climain.DeviceAlreadyRegisteredException;
import com.belnonex.storagesystem.micc.climain.DeviceDatabase;
import com.belnonex.storagesystem.micc.climain.DeviceNotRegisteredException;
import com.belnonex.storagesystem.micc.data.Registration;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.machine.MachineInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.machine.MachineInfoAccessorImpl;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

public class NOrcaRegistrationAction extends NOrcaBaseAction implements RegistrationAction {


    @Override
    public String add() throws ETLException {

        final MethodName methodName =
            new MethodName(getClass(), "add");

        final StxsLogManager logger =
            StxsLogManager.getInstance();

        // Declared outside the try and left null until getMiccSshAccessor returns, so the finally
        // block can tell whether there is an accessor to end.
        MiccSshAccessor accessor = null;

        try {

            accessor = getMiccSshAccessor();
            accessor.start();

            final MachineInfoAccessor MachineInfoAccessor = new MachineInfoAccessorImpl(accessor);

            // The box ID read from the device is the key for the lookup and for the stored record;
            // the host address is used only in the log entry and the exception.
            final String boxID = MachineInfoAccessor.getBoxId();
            final DeviceDatabase deviceDatabase = new DeviceDatabase();
            // An already registered box ID stops the add before anything is written: the error is
            // logged with message code 2003 and the host address, then raised as
            // DeviceAlreadyRegisteredException.
            if (deviceDatabase.isRegisteredDevice(boxID)){
                logger.severe(methodName, "messageCode=2003", "address=" + accessor.getHostAddress());

                throw new DeviceAlreadyRegisteredException(accessor.getHostAddress());
            }

            final Registration registration = new Registration();

            // The record takes the address, the box ID and the user name and password of the
            // accessor's user, so the stored credentials are the ones this connection was opened
            // with.
            registration.setAddress(accessor.address());
            registration.setBoxId(boxID);
            registration.setUsername(accessor.getUser().getUsername());
            registration.setPassword(accessor.getUser().getPassword());

            deviceDatabase.addDevice(registration);

            // The box ID is returned only after addDevice succeeds, and the finally block still
            // ends the accessor after this return.
            return boxID;

        } finally {
            if ( accessor != null ) {
                accessor.end();
            }
        }
    }


    @Override
    public String set() throws ETLException {

        // ロギング準備
        final MethodName methodName =
                new MethodName(getClass(), "set");

        final StxsLogManager logger =
            StxsLogManager.getInstance();

        MiccSshAccessor accessor = null;

        try {
            // SSH接続
            accessor = getMiccSshAccessor();
            accessor.start();

            // 登録済み装置チェック
            final MachineInfoAccessor MachineInfoAccessor = new MachineInfoAccessorImpl(accessor);
            final String boxID = MachineInfoAccessor.getBoxId();
            DeviceDatabase deviceDatabase = new DeviceDatabase();
            // set only replaces an existing record: an unknown box ID is logged with message code
            // 2004 and the host address, then raised as DeviceNotRegisteredException with code
            // 2004.
            if (deviceDatabase.getDevice(boxID) == null) {
                logger.severe(methodName, "messageCode=2004", "address=" + accessor.getHostAddress());
                throw new DeviceNotRegisteredException(2004, new Object[]{accessor.getHostAddress()});
            } else {
                // 登録済み装置の場合はそれを一旦削除
                deviceDatabase.deleteDevice(boxID);
                // The replacement record is filled exactly as in add, so after set the stored
                // address and credentials are those of the current session.
                Registration registration = new Registration();
                registration.setAddress(accessor.address());
                registration.setBoxId(boxID);
                registration.setUsername(accessor.getUser().getUsername());
                registration.setPassword(accessor.getUser().getPassword());
                deviceDatabase.addDevice(registration);
            }

            return boxID;

        } finally {
            if ( accessor != null ) {
                accessor.end();
            }
        }
    }

    @Override
    public String delete() throws ETLException {

        // ロギング準備
        final MethodName methodName =
                new MethodName(getClass(), "delete");

        final StxsLogManager logger =
            StxsLogManager.getInstance();

        MiccSshAccessor accessor = null;

        try {

            accessor = getMiccSshAccessor();
            accessor.start();

            final MachineInfoAccessor MachineInfoAccessor = new MachineInfoAccessorImpl(accessor);

            final String boxID = MachineInfoAccessor.getBoxId();
            final DeviceDatabase deviceDatabase = new DeviceDatabase();
            // Uses the same not-registered check and message code 2004 as set; when it passes, the
            // record for this box ID is removed and the box ID is returned.
            if (deviceDatabase.getDevice(boxID) == null) {
                logger.severe(methodName, "messageCode=2004", "address=" + accessor.getHostAddress());
                throw new DeviceNotRegisteredException(2004, new Object[]{accessor.getHostAddress()});
            }
            else {
                deviceDatabase.deleteDevice(boxID);

                return boxID;
            }

        } finally {
            if ( accessor != null ) {
                accessor.end();
            }
        }
    }

}
