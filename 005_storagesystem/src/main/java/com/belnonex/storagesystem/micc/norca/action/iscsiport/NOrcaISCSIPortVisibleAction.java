/*
 * Builds the list of iSCSI port views for a storage machine over a single SSH session. visible()
 * starts the session, collects every CA port from the FRU/CE machine info across all CMs, and
 * joins each one to its iSCSI parameter entry, which it looks up by PortID in a map from the port
 * info accessor. It then converts status, host affinity and addresses into an ISCSIPort. The
 * session is ended in a finally block even when a query throws, and the list is sorted by port ID
 * with null IDs last.
 */
package com.belnonex.storagesystem.micc.norca.action.iscsiport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.iscsiport.IISCSIPortVisibleAction;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortStatus;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.data.ISCSIPort;
import com.belnonex.storagesystem.micc.data.InternetAddress;
import com.belnonex.storagesystem.micc.data.Port;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaMachineInfoConverter;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessor;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCAIscsiPortInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCAPortInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCMInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TFruCe;
import com.belnonex.storagesystem.micc.ssh.machine.data.TStatus;
import com.belnonex.storagesystem.micc.ssh.port.data.TIscsiPort;
import com.belnonex.storagesystem.micc.util.IPAddressUtil;

import java.io.Serializable;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * ＜クラス概要＞<br>
 * ISCSIPort可視化アクション<br>
 * 
 */
public class NOrcaISCSIPortVisibleAction extends NOrcaBaseAction implements
        IISCSIPortVisibleAction {

    /**
     * ＜メソッド概要＞<br>
     * ISCSIPort可視化処理を行う。<br>
     * 
     * @see com.belnonex.storagesystem.micc.action.iscsiport.IISCSIPortVisibleAction#visible()
     * @return ISCSIPort可視化結果
     * 
     */
    @Override
    public List<ISCSIPort> visible() throws ETLException {

        MiccSshAccessor miccSshAccessor = this.getMiccSshAccessor();

        List<ISCSIPort> aIscsiPortList = new ArrayList<ISCSIPort>();

        try {
            // start() must run before the NOrca accessor is built and queried; end() in the
            // finally block releases the session whether or not a query fails.
            miccSshAccessor.start();
            NOrcaSshAccessor accessor = NOrcaSshAccessorImpl
                    .newInstance(miccSshAccessor);
            List<TCAIscsiPortInfo> iscsiPortInfoList = getISCSIPortInfoList(accessor);
            // The parameter map is fetched once and then looked up for each port, so there is one
            // query for all ports.
            Map<PortID, TIscsiPort> iscsiParamMap = getISCSIPortInfoMap(accessor);
            for (TCAIscsiPortInfo iscsiPortInfo : iscsiPortInfoList) {
                ISCSIPort iscsiPort = new ISCSIPort();
                iscsiPort.setForVisible(true);
                PortID portId = iscsiPortInfo.getPortId();
                // findIScsiPort never returns null, so the getters below need no null check. A
                // port with no map entry gets a fresh TIscsiPort, whatever its unset address
                // fields hold.
                TIscsiPort entity = findIScsiPort(iscsiParamMap, portId);

                PortType portType = iscsiPortInfo.getPortType();
                // toPortStatus calls getRawStatus() on the port status, so a port whose status is
                // null would throw a NullPointerException here.
                iscsiPort.setPort(toPort(portId, portType,
                        toPortStatus(iscsiPortInfo.getPortStatus())));
                iscsiPort.setAffinity(toAffinity(portType,
                        iscsiPortInfo.getHostAffinity()));
                iscsiPort.setIscsiName(iscsiPortInfo.getIscsiName());

                // Interface and link-local addresses that IPAddressUtil reports as empty become
                // null. The connect address instead goes through toInternetAddress, which treats
                // emptiness differently.
                iscsiPort.setIscsiIpAddress(toInetAddress(entity.getIpAddress()));
                iscsiPort.setLinkLocalAddress(toInetAddress(entity.getLinkLocalIp()));
                iscsiPort.setConnectIpAddress(toInternetAddress(entity.getConnectIP()));
                aIscsiPortList.add(iscsiPort);
            }
            // Sorting happens only after all ports are added; the comparator puts ports with a
            // null ID at the end.
            Collections.sort(aIscsiPortList, new ISCSIPortPortIDComparator());
        } finally {
            miccSshAccessor.end();
        }

        return aIscsiPortList;
    }

    private TIscsiPort findIScsiPort(Map<PortID, TIscsiPort> iscsiParamMap,
            PortID portId) {
        // The lookup depends on PortID's equals and hashCode matching the keys the port info
        // accessor produced.
        TIscsiPort entity = iscsiParamMap.get(portId);
        if (entity == null) {
            entity = new TIscsiPort();
        }
        return entity;
    }

    private List<TCAIscsiPortInfo> getISCSIPortInfoList(NOrcaSshAccessor accessor)
            throws ETLException {
        TFruCe fruCe = accessor.getMachineInfoAccessor().getFruCe();
        List<TCAIscsiPortInfo> iscsiPortInfoList = new ArrayList<TCAIscsiPortInfo>();
        // Each CA port of each CM adds exactly one entry, iSCSI or not. The result size therefore
        // equals the total CA port count.
        for (TCMInfo cmInfo : fruCe.getCMInfoList()) {
            List<TCAPortInfo> caPortList = cmInfo.getCaPortList();
            for (TCAPortInfo caPortInfo : caPortList) {
                PortType portType = caPortInfo.getPortType();
                TCAIscsiPortInfo iscsiPortInfo = null;
                if (portType != null && isIscsiPort(portType)) {
                    // The cast assumes the machine info accessor returns TCAIscsiPortInfo objects
                    // for the three iSCSI port types.
                    iscsiPortInfo = (TCAIscsiPortInfo) caPortInfo;
                } else {
                    // iSCSI以外のポートはRA使用モード0xFFの情報を作成する
                    iscsiPortInfo = new TCAIscsiPortInfo();
                    // The placeholder gets only the ID, RA mode and status. Its port type, iSCSI
                    // name and host affinity are not set here.
                    iscsiPortInfo.setPortId(caPortInfo.getPortId());
                    iscsiPortInfo.setRaMode(0xFF);
                    iscsiPortInfo.setPortStatus(caPortInfo.getPortStatus());
                }
                iscsiPortInfoList.add(iscsiPortInfo);
            }
        }
        return iscsiPortInfoList;
    }

    private Map<PortID, TIscsiPort> getISCSIPortInfoMap(
            final NOrcaSshAccessor accessor) throws ETLException {
        return accessor.getPortInfoAccessor().getIscsiParametersMap();
    }

    private PortStatus toPortStatus(TStatus scsiPortStatus) {
        // A new converter is made on each call; it maps the raw status value to a PortStatus.
        NOrcaMachineInfoConverter converter = new NOrcaMachineInfoConverter();
        return converter.getPortStatus(scsiPortStatus.getRawStatus());
    }

    private Port toPort(PortID portId, PortType portType, PortStatus portStatus) {
        Port port = new Port();
        port.setPortID(portId);
        port.setPortStatus(portStatus);
        port.setPortType(portType);
        return port;
    }

    private InetAddress toInetAddress(InetAddress ipAddress) {
        IPAddressUtil ipAddressUtil = IPAddressUtil.getInstance();
        InetAddress addr = ipAddress;
        if (addr == null) {
            return null;
        }
        // Addresses that are either empty or empty IPv6 are reported to the caller as no address
        // at all (null).
        if (ipAddressUtil.isEmpty(addr) || ipAddressUtil.isEmptyIPv6(addr)) {
            return null;
        }
        return addr;
    }

    private InternetAddress toInternetAddress(InetAddress ipAddress) {
        InetAddress addr = ipAddress;
        if (addr == null) {
            return null;
        }

        InternetAddress internetAddress = null;
        // Only the empty-IPv6 check applies here. An empty IPv6 address yields an invalid-marked
        // object rather than null, while a null input still yields null.
        if (IPAddressUtil.getInstance().isEmptyIPv6(addr)) {
            internetAddress = InternetAddress.createInvalidObject();
        } else {
            internetAddress = InternetAddress.newInstance(ipAddress);
        }
        return internetAddress;
    }

    private OnOff toAffinity(PortType iscsiPortType, int hostAffinity) {
        OnOff onOff = null;
        // RA-only ports and ports with no type have no host affinity, so null is returned for
        // them.
        if (iscsiPortType == null || iscsiPortType.equals(PortType.ISCSI_RA)) {
            return onOff;
        }

        // Only two raw values are understood. For example, 0x80 gives OnOff.valueOf(true), 0x00
        // gives OnOff.valueOf(false), and any other value such as 0x01 leaves the result null.
        switch (hostAffinity) {
        case 0x00:
        case 0x80:
            onOff = OnOff.valueOf(hostAffinity == 0x80 ? true : false);
            break;
        default:
            break;
        }
        return onOff;
    }

    private boolean isIscsiPort(PortType portType) {
        if (portType == null) {
            return false;
        }

        // True when the type matches any of the CA, CA/RA or RA iSCSI types.
        return portType.matches(PortType.ISCSI_CA, PortType.ISCSI_CARA,
                PortType.ISCSI_RA);
    }

    /**
     * ＜クラス概要＞<br>
     * Port ID に基づいて ISCSIPort クラスをソートするための比較クラスの実装<br>
     * 
     * 
     */
    private static class ISCSIPortPortIDComparator implements
            Comparator<ISCSIPort>, Serializable {
        /**
         * <code>serialVersionUID</code>
         */
        private static final long serialVersionUID = 2438685675340890664L;

        /**
         * インスタンスを生成します。
         * 
         */
        public ISCSIPortPortIDComparator() {
            super();
        }

        /**
         * {@inheritDoc}
         * 
         * @see java.util.Comparator#compare(java.lang.Object,
         *      java.lang.Object)
         */
        @Override
        public int compare(final ISCSIPort o1, final ISCSIPort o2) {
            PortID portIDO1 = o1.getPortID();
            PortID portIDO2 = o2.getPortID();

            // Null IDs sort after non-null ones, and two null IDs compare equal. For example,
            // (null, P1) returns 1, and (P1, null) returns -1 at the next return.
            if (portIDO1 == null) {
                return (portIDO2 == null) ? 0 : 1;
            }

            // When both IDs are present, the order is PortID's own natural ordering.
            return (portIDO2 == null) ? -1 : portIDO1.compareTo(portIDO2);
        }
    }
}
