/*
 * Base for actions on these devices: it holds the target DeviceInfo and a logger, and supplies the
 * SSH accessor used to reach the device.
 */
package com.belnonex.storagesystem.micc.norca.action;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessorImpl;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.net.InetAddress;

public abstract class NOrcaBaseAction implements Action {

    protected NOrcaBaseAction() {
    }

    /**
     * Must be called before getMiccSshAccessor, which dereferences the device info without a null
     * check.
     */
    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this._deviceInfo = deviceInfo;
    }

    public DeviceInfo getDeviceInfo() {
        return _deviceInfo;
    }

    /**
     * Returns the device's own SSH accessor if present, otherwise a lazily created one.
     */
    public MiccSshAccessor getMiccSshAccessor() {
        MiccSshAccessor ssh = _deviceInfo.getMiccSshAccessor();
        if (ssh != null) {
            return ssh;
        }
        // Built once from the device's address, SSH port, user name and password, then reused on
        // later calls; an accessor set on the device still takes precedence on every call.
        if (_ssh == null) {
            InetAddress address = _deviceInfo.getAddress();
            int sshPort = _deviceInfo.getSshPort();
            String user = _deviceInfo.getUser().getUsername();
            String password = _deviceInfo.getUser().getPassword();
            MiccSshAccessorImpl accessor = new MiccSshAccessorImpl(address, sshPort, user, password);
            // The new accessor is handed the same DeviceInfo, so it works against the device this
            // action targets.
            accessor.setDeviceInfo(_deviceInfo);
            _ssh = accessor;
        }
        return _ssh;
    }
    
    protected StxsLogManager getLogger() {
        return _logger;
    }

    private DeviceInfo _deviceInfo;

    /** SSHアクセサ */
    private MiccSshAccessor _ssh;
    
    private StxsLogManager _logger = StxsLogManager.getInstance();
}
