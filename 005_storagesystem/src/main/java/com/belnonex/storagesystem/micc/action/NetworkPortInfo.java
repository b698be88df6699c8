/*
 * Base for reading and writing the network settings of a device's user and REMCS ports. Subclasses
 * supply a maximum number of destination addresses and the bit values for the HTTP service, ping
 * service and slave-IP settings. getPortInfo reads the network environment once per instance,
 * caches the list, and returns the first user or REMCS port with the requested type.
 * isEnableDstAddress builds on getPortInfo, while setPortInfo writes through a new accessor on
 * each call.
 */
package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.nim.network.NetworkInfoAccess;
import com.belnonex.storagesystem.micc.nim.network.NetworkInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.network.data.NetworkInfo;
import com.belnonex.storagesystem.micc.nim.network.data.UserPortInfo;
import com.belnonex.storagesystem.micc.util.IPAddressUtil;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.nim.NIMException;

import java.util.List;

/**
 * Networkポート情報の抽象クラス。<br>
 * 固定定数のようなものです。
 *
 */
public abstract class NetworkPortInfo {
    /** ポート有効 */
    public static final int PORT_ENABLE = 0;
    /** ポート無効 */
    public static final int PORT_DISABLE = 1;

    /**
     * Filled by the first getPortInfo call and then reused for every later call on this instance,
     * whatever DeviceInfo those calls pass. setPortInfo does not clear it, so reads on the same
     * instance after a write still see the earlier list.
     */
    private List<NetworkInfo> networkInfoList = null;

    /**
     * Dst Addressの最大数を取得します。
     * @return Dst Address最大数
     */
    public abstract int getDstAddressMaxCount();

    /**
     * Web Service via HTTPのEnable設定を返します。
     * @return Enable設定
     */
    public abstract int getServiceHttpEnable();

    /**
     * Ping ServiceのEnable設定を返します。
     * @return Enable設定
     */
    public abstract int getServicePingEnable();

    /**
     * Slave IPのEnable設定を返します。
     * @return Enable設定
     */
    public abstract int getSlaveIPEnable();

    /**
     * Portの情報を取得します。
     *
     * @param deviceInfo Device情報
     * @param type Portの種別（service, manage）
     * @return UserPortInfo
     * @exception ETLException 取得に失敗した場合
     */
    public UserPortInfo getPortInfo(DeviceInfo deviceInfo, int type)
    throws ETLException {
        MethodName methodName = new MethodName(getClass(), "getPortInfo");
        // A NIMException during the one-time read becomes an ETLException, and the list stays null
        // so the next call tries again.
        if (networkInfoList == null) {
            try {
                NetworkInfoAccessFactory factory = new NetworkInfoAccessFactory();
                NetworkInfoAccess networkInfoAccess = factory.create(deviceInfo);
                networkInfoList = networkInfoAccess.getNetworkEnvironment().getNetworkInfoList();
            } catch (NIMException e) {
                throw Nim2Etl.toETLException(methodName, e);
            }
        }

        // すべてのポートから目的のPortのみを抽出する
        UserPortInfo uportinfo = null;
        // Only user and REMCS ports are considered, and the first one with a matching type is
        // returned at once.
        for (NetworkInfo info : networkInfoList) {
             //ユーザポートまたはREMCSポートの場合
            if (info.isUserPort() || info.isRemcsPort()) {
                // The cast relies on entries flagged as user or REMCS ports being UserPortInfo
                // objects.
                uportinfo = (UserPortInfo)info;

                //指定ポートの場合
                if (type == uportinfo.getType()) {
                    return uportinfo;
                }
            }
            // Cleared on each pass so that a port of the wrong type is never left as the result.
            // After the loop the value is null, so no match returns null.
            uportinfo = null;
        }
        return uportinfo;
    }

    /**
     * NIMにNetwork関係のデータを書き込みます。
     *
     * @param deviceInfo Device情報
     * @param networkInfo 書き込むNetwork情報
     * @throws ETLException 書き込みに失敗した場合
     */
    public void setPortInfo(DeviceInfo deviceInfo, NetworkInfo networkInfo)
    throws ETLException {
        MethodName methodName = new MethodName(getClass(), "setPortInfo");
        try {
            NetworkInfoAccessFactory factory = new NetworkInfoAccessFactory();
            NetworkInfoAccess networkInfoAccess = factory.create(deviceInfo);
            // Writes the given settings with a new accessor; a NIMException becomes an
            // ETLException.
            networkInfoAccess.setNetworkEnvironment(networkInfo);
        } catch (NIMException e) {
            throw Nim2Etl.toETLException(methodName, e);
        }
    }

    /**
     * Dst Addressの設定の状態を取得します。
     *
     * @param deviceInfo Device情報
     * @param type Portの種別（service, manage）
     * @return Dst Addressが１つでも設定されている場合、true
     * @throws ETLException Portの情報の取得に失敗した場合
     */
    public boolean isEnableDstAddress(DeviceInfo deviceInfo, int type)
    throws ETLException {
        // May trigger the one-time network read on first use.
        UserPortInfo info = getPortInfo(deviceInfo, type);

        boolean isDstEnabled = false;
        // Checks slots 0 up to the subclass maximum minus one, for example 0 to 14 when the
        // maximum is 15. It stops at the first non-empty address, and all-empty slots give false.
        for (int i = 0; i < getDstAddressMaxCount(); i++) {
            if (!IPAddressUtil.getInstance().isEmpty(info.getAcceptableIpAddress(i))) {
                isDstEnabled = true;
                break;
            }
        }
        return isDstEnabled;
    }
}
