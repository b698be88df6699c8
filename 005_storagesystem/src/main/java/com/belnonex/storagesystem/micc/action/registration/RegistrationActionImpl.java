/*
 * Registers, re-registers and unregisters a device in a DeviceDatabase, keyed by the box ID read
 * from the device itself. add stores a new record and refuses a box ID already present. set and
 * delete need an existing record, and set replaces it by deleting and re-adding. A record holds
 * the device address, the box ID, and the user name and password of the device info's user. Each
 * operation returns the box ID it used.
 */
package com.belnonex.storagesystem.micc.action.registration;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.MiccUser;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.climain.DeviceAlreadyRegisteredException;
import com.belnonex.storagesystem.micc.climain.DeviceDatabase;
import com.belnonex.storagesystem.micc.climain.DeviceNotRegisteredException;
import com.belnonex.storagesystem.micc.data.Registration;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.StxsLogManager;
import com.belnonex.storagesystem.nim.NIMException;

import java.net.InetAddress;

/**
 * <pre>
 *
 * 装置の登録/登録変更/登録解除アクションクラス
 * </pre>
 *
 *
 */
public class RegistrationActionImpl extends BaseAction implements RegistrationAction {

    /**
     * @see com.belnonex.storagesystem.micc.action.registration.RegistrationAction#add()
     */
    @Override
    public String add() throws ETLException {
        MethodName mn = new MethodName(getClass(), "add");
        StxsLogManager logManager = StxsLogManager.getInstance();
        MiccUser miccUser = getDeviceInfo().getUser();
        InetAddress address = getAddress();
        // The box ID is read from the device before the database is opened, so a NIM failure here
        // ends add before anything is checked or written.
        String boxId = getBoxId();

        DeviceDatabase devDatabase = new DeviceDatabase();
        // A box ID that is already registered is logged as messageCode 2003 with the host address
        // and rejected. Nothing is written to the database.
        if (devDatabase.isRegisteredDevice(boxId)) {
            logManager.severe(mn, "messageCode=2003", "address=" + getAddress().getHostAddress());
            throw new DeviceAlreadyRegisteredException(getAddress().getHostAddress());
        }

        Registration regInfo = new Registration();

        regInfo.setAddress(address);
        regInfo.setBoxId(boxId);
        regInfo.setUsername(miccUser.getUsername());
        regInfo.setPassword(miccUser.getPassword());

        // Reached only for a box ID not yet in the database, so add never overwrites an existing
        // record.
        devDatabase.addDevice(regInfo);
        return boxId;

    }

    /**
     * @see com.belnonex.storagesystem.micc.action.registration.RegistrationAction#set()
     */
    @Override
    public String set() throws ETLException {
        MethodName mn = new MethodName(getClass(), "set");
        StxsLogManager logManager = StxsLogManager.getInstance();
        MiccUser miccUser = getDeviceInfo().getUser();
        InetAddress address = getAddress();
        String boxId = getBoxId();

        DeviceDatabase devDatabase = new DeviceDatabase();
        // A missing record is detected by getDevice returning null. It is logged as messageCode
        // 2004 and raised as the not-registered exception with the host address as its argument.
        if (devDatabase.getDevice(boxId) == null) {
            logManager.severe(mn, "messageCode=2004", "address=" + address.getHostAddress());
            throw new DeviceNotRegisteredException(2004, new Object[] { address.getHostAddress() });
        }

        // The old record is removed before the new one is added, so the same box ID is not stored
        // twice. The new record takes its address and credentials from the current device info,
        // not from the old record.
        devDatabase.deleteDevice(boxId);

        Registration regInfo = new Registration();

        regInfo.setAddress(address);
        regInfo.setBoxId(boxId);
        regInfo.setUsername(miccUser.getUsername());
        regInfo.setPassword(miccUser.getPassword());

        devDatabase.addDevice(regInfo);
        return boxId;
    }

    /**
     * @see com.belnonex.storagesystem.micc.action.registration.RegistrationAction#delete()
     */
    @Override
    public String delete() throws ETLException {
        MethodName mn = new MethodName(getClass(), "delete");
        StxsLogManager logManager = StxsLogManager.getInstance();
        InetAddress address = getAddress();
        String boxId = getBoxId();

        DeviceDatabase devDatabase = new DeviceDatabase();
        // Uses the same not-registered check and message code 2004 as set. The user's credentials
        // are not needed to delete.
        if (devDatabase.getDevice(boxId) == null) {
            logManager.severe(mn, "messageCode=2004", "address=" + address.getHostAddress());
            throw new DeviceNotRegisteredException(2004, new Object[] { address.getHostAddress() });
        }

        devDatabase.deleteDevice(boxId);
        return boxId;

    }

    /**
     * Reads the box ID through the machine info access. A NIMException is converted to an
     * ETLException tagged with this method's name.
     */
    private String getBoxId() throws ETLException {
        MethodName mn = new MethodName(getClass(), "getBoxId");
        try {
            return getMachineInfoAccess().getBoxId().getBoxId();
        } catch (NIMException e) {
            throw Nim2Etl.toETLException(mn, e);
        }
    }

}
