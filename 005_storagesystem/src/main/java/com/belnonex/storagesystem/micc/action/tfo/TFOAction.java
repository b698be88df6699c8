/*
 * Supplies an SSH accessor for TFO actions. It prefers one already stored in DeviceInfo, and
 * otherwise builds one from the device address, the SSH port and the connected user's credentials.
 * setDeviceInfo must be called first, because every lookup goes through _deviceInfo.
 */
package com.belnonex.storagesystem.micc.action.tfo;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessorImpl;

import java.net.InetAddress;

public class TFOAction implements Action {

    private DeviceInfo _deviceInfo;

    private MiccSshAccessor _ssh;

    @Override
    public void setDeviceInfo(DeviceInfo deviceInfo) {
        _deviceInfo = deviceInfo;
    }

    /**
     * TFO用に調整されたMiccSshAccessor
     *
     * DeviceInfoに設定済みのものが無ければ、
     * 接続ユーザの接続情報を使用して生成します。
     *
     * @return MiccSshAccessor
     */
    public MiccSshAccessor getMiccSshAccessor() {
        MiccSshAccessor tmp = _deviceInfo.getMiccSshAccessor();
        if (tmp != null) {
            return tmp;
        }

        // Built at most once per action and cached in _ssh, but the DeviceInfo accessor is still
        // checked first on every call.
        if (_ssh == null) {
            InetAddress address = _deviceInfo.getAddress();
            int port = _deviceInfo.getSshPort();
            String userName = _deviceInfo.getUser().getUsername();
            String password = _deviceInfo.getUser().getPassword();

            MiccSshAccessorImpl impl = new MiccSshAccessorImpl(address, port, userName, password);
            impl.setDeviceInfo(_deviceInfo);
            _ssh = impl;
        }

        return _ssh;
    }
}
