/*
 * Builds a flat list of host affinity records for the device by reading several tables over one
 * SSH session. getList fetches the CA port types, the host WWN names and, only when isNOrca1
 * holds, the host SAS addresses, then loads all affinity groups and sorts them by port ID. Each
 * group whose affinity mode is 1 is routed by port type to one of five builders, which fill the
 * same HostAffinity fields but take host name, address and response number from different sources.
 * Shared helpers map access codes to PathState and substitute 65535 for group numbers marked
 * invalid.
 */
package com.belnonex.storagesystem.micc.norca.action.hostaffinity;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.hostaffinity.HostAffinityVisibleAction;
import com.belnonex.storagesystem.micc.constants.PathState;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.data.HostAffinity;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.affinity.AffinityInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.affinity.AffinityInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.affinity.data.THostAffinity;
import com.belnonex.storagesystem.micc.ssh.affinity.data.THostAffinityGroup;
import com.belnonex.storagesystem.micc.ssh.host.HostInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.host.HostInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.host.data.THostWwn;
import com.belnonex.storagesystem.micc.ssh.host.data.TIScsiHostDetail;
import com.belnonex.storagesystem.micc.ssh.host.data.TSASAddress;
import com.belnonex.storagesystem.micc.ssh.machine.MachineInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.machine.MachineInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCAPortInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCMInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TFruCe;
import com.belnonex.storagesystem.micc.util.IPAddressUtil;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * NOrcaのアフィニティグループ一覧情報取得処理アクション実装。
 */
public class NOrcaHostAffinityVisibleAction extends NOrcaBaseAction
                                           implements HostAffinityVisibleAction {
    /**
     * Address shown for an iSCSI host whose IP is empty in either IPv4 or IPv6 form.
     */
    private static final String ADDRESS_EMPTY = "*";

    /**
     * Address shown for each host on a port whose type none of the typed builders handles.
     */
    private static final String ADDRESS_UNKNOWN = "Unknown";

    /**
     * Labels name the builder rather than the exact PortType, so FC_CA and FC_CARA both become FC,
     * and ISCSI_CA and ISCSI_CARA both become iSCSI.
     */
    private static final String PORT_TYPE_FC = "FC";
    private static final String PORT_TYPE_FCOE = "FCoE";
    private static final String PORT_TYPE_ISCSI = "iSCSI";
    private static final String PORT_TYPE_SAS = "SAS";

    /**
     * Raw enable-access codes translated by toPathState; any other code yields a null path state.
     */
    private static final int ENABLE_ACCESS_ONLINE = 0;

    private static final int ENABLE_ACCESS_OFFLINE = 1;

    @Override
    public List<HostAffinity> getList() throws ETLException {
        MiccSshAccessor sshAccessor = this.getMiccSshAccessor();
        // Declared outside the try so the list can be returned after finally has ended the
        // session.
        List<HostAffinity> hostAffinityList = new ArrayList<HostAffinity>();
        try {
            sshAccessor.start();
            AffinityInfoAccessor affinityInfoAccessor =
                    new AffinityInfoAccessorImpl(sshAccessor);
            MachineInfoAccessor machineInfoAccessor =
                    new MachineInfoAccessorImpl(sshAccessor);
            HostInfoAccessor hostInfoAccessor =
                    new HostInfoAccessorImpl(sshAccessor);

            // Port types are gathered once; a port missing from the map gets a null type and falls
            // through to the unknown-type branch.
            Map<PortID, PortType> portTypeMap =
                    createPortTypeMap(machineInfoAccessor.getFruCe());
            List<THostWwn> hostWwnNames = hostInfoAccessor.getHostWwnNames();
            // Stays empty when isNOrca1 is false, so the SAS builder finds no match and leaves
            // name and address empty and the response number null.
            List<TSASAddress> hostSasAddresses = new ArrayList<TSASAddress>();
            if (getDeviceInfo().isNOrca1()) {
                hostSasAddresses = hostInfoAccessor.getHostSasAddresses();
            }

            List<THostAffinityGroup> hostAffinityGroupList =
                    affinityInfoAccessor.getAllHostAffinity();
            // Sorting by port ID orders the output by port; records inside one group keep the
            // order the accessor returned.
            Collections.sort(hostAffinityGroupList,
                             new THostAffinityGroupComparator());

            for (THostAffinityGroup hostAffinityGroup: hostAffinityGroupList) {
                // Groups with any other affinity mode contribute no records at all.
                if (hostAffinityGroup.getAffinityMode() != 1) {
                    continue;
                }

                PortID portId = hostAffinityGroup.getPortId();
                PortType portType = portTypeMap.get(portId);
                List<HostAffinity> partsHostAffinityList = null;
                if (PortType.FC_CA.equals(portType)
                        || PortType.FC_CARA.equals(portType)) {
                    partsHostAffinityList =
                            createFCHostAffinityList(hostAffinityGroup, portId,
                                                     hostWwnNames);
                } else if (PortType.FCOE.equals(portType)) {
                    partsHostAffinityList =
                            createFCoEHostAffinityList(hostAffinityGroup, portId,
                                                       hostWwnNames);
                } else if (PortType.SAS.equals(portType)) {
                    partsHostAffinityList =
                            createSasHostAffinityList(hostAffinityGroup, portId,
                                                      hostSasAddresses);
                } else if (PortType.ISCSI_CA.equals(portType)
                        || PortType.ISCSI_CARA.equals(portType)) {
                    // This builder queries iSCSI details itself, one accessor call per host,
                    // instead of using a list prefetched here.
                    partsHostAffinityList =
                            createISCSIHostAffinityList(
                                    hostAffinityGroup, portId,
                                    hostInfoAccessor);
                } else {
                    //FC、FCoE、SAS、iSCSI以外のポートに対してはアドレス不明の情報を返す
                    partsHostAffinityList =
                            createUknownTypeHostAffinityList(hostAffinityGroup,
                                                             portId);
                }
                hostAffinityList.addAll(partsHostAffinityList);
            }
        } finally {
            sshAccessor.end();
        }
        return hostAffinityList;
    }

    /**
     * Flattens every CA port of every CM into one lookup; if a port ID appeared twice, the later
     * entry would overwrite the earlier.
     */
    private Map<PortID, PortType> createPortTypeMap(TFruCe fruCe) {
        Map<PortID, PortType> portTypeMap = new HashMap<PortID, PortType>();
        for (TCMInfo cmInfo : fruCe.getCMInfoList()) {
            for (TCAPortInfo caPortInfo : cmInfo.getCaPortList()) {
                PortID portId = caPortInfo.getPortId();
                PortType portType = caPortInfo.getPortType();
                portTypeMap.put(portId, portType);
            }
        }
        return portTypeMap;
    }

    /**
     * Produces one record per host in the group. Host details come from a linear search of the WWN
     * list by host number; without a match, name and address stay empty strings and the response
     * number stays null. Example: host 3 with no WWN entry yields name "", address "" and response
     * number null.
     */
    private List<HostAffinity> createFCHostAffinityList(
            THostAffinityGroup hostAffinityGroup, PortID portId,
            List<THostWwn> hostWwnNames) {

        List<HostAffinity> hostAffinityList = new ArrayList<HostAffinity>();
        for (THostAffinity hostAffinity: hostAffinityGroup.getHostAffinityList()) {
            HostAffinity affinity = new HostAffinity();
            affinity.setPortId(portId);
            affinity.setPortType(PORT_TYPE_FC);

            PositiveInt hostNo = hostAffinity.getHostNo();
            affinity.setHostNo(hostNo);

            String hostName = "";
            String hostAddr = "";
            PositiveInt hostRespNo = null;
            THostWwn tHostWwn = getTHostWwn(hostWwnNames, hostNo.intValue());
            if (tHostWwn != null) {
                hostName = tHostWwn.getNickname();
                hostAddr = tHostWwn.getHostWwn().getWwn();
                // The WWN entry holds a plain int response number, so it is wrapped here; the SAS
                // and iSCSI entries already return PositiveInt.
                hostRespNo = PositiveInt.valueOf(tHostWwn.getHostRespNo());
            }
            affinity.setHostName(hostName);
            affinity.setHostAddr(hostAddr);
            affinity.setHostResponseNo(hostRespNo);

            affinity.setAffinityGroupNo(getValidAffinityGroupNo(hostAffinity));
            affinity.setAffinityGroupName(hostAffinity.getAffinityGroupName());
            affinity.setPathState(toPathState(hostAffinity.getEnableAccess()));
            affinity.setLunMaskingGroupNo(
                    getValidLunMaskingGroupNo(hostAffinity));
            hostAffinityList.add(affinity);
        }
        return hostAffinityList;
    }

    /**
     * Same lookup over the same WWN list as the FC builder; only the port type label differs.
     */
    private List<HostAffinity> createFCoEHostAffinityList(
            THostAffinityGroup hostAffinityGroup, PortID portId,
            List<THostWwn> hostWwnNames) {

        List<HostAffinity> hostAffinityList = new ArrayList<HostAffinity>();
        for (THostAffinity hostAffinity : hostAffinityGroup.getHostAffinityList()) {
            HostAffinity affinity = new HostAffinity();
            affinity.setPortId(portId);
            affinity.setPortType(PORT_TYPE_FCOE);

            PositiveInt hostNo = hostAffinity.getHostNo();
            affinity.setHostNo(hostNo);

            String hostName = "";
            String hostAddr = "";
            PositiveInt hostRespNo = null;
            THostWwn tHostWwn = getTHostWwn(hostWwnNames, hostNo.intValue());
            if (tHostWwn != null) {
                hostName = tHostWwn.getNickname();
                hostAddr = tHostWwn.getHostWwn().getWwn();
                hostRespNo = PositiveInt.valueOf(tHostWwn.getHostRespNo());
            }
            affinity.setHostName(hostName);
            affinity.setHostAddr(hostAddr);
            affinity.setHostResponseNo(hostRespNo);

            affinity.setAffinityGroupNo(getValidAffinityGroupNo(hostAffinity));
            affinity.setAffinityGroupName(hostAffinity.getAffinityGroupName());
            affinity.setPathState(toPathState(hostAffinity.getEnableAccess()));
            affinity.setLunMaskingGroupNo(getValidLunMaskingGroupNo(hostAffinity));
            hostAffinityList.add(affinity);
        }
        return hostAffinityList;
    }

    /**
     * Host details come from the SAS address list, matched by PositiveInt equality rather than int
     * comparison as in the WWN lookup.
     */
    private List<HostAffinity> createSasHostAffinityList(
            THostAffinityGroup hostAffinityGroup, PortID portId,
            List<TSASAddress> hostSasAddresses) {

        List<HostAffinity> hostAffinityList = new ArrayList<HostAffinity>();
        for (THostAffinity hostAffinity: hostAffinityGroup.getHostAffinityList()) {
            HostAffinity affinity = new HostAffinity();
            affinity.setPortId(portId);
            affinity.setPortType(PORT_TYPE_SAS);

            PositiveInt hostNo = hostAffinity.getHostNo();
            affinity.setHostNo(hostNo);

            String hostName = "";
            String hostAddr = "";
            PositiveInt hostRespNo = null;
            TSASAddress tHostSasAddress =
                    getTSASAddress(hostSasAddresses, hostNo);
            if (tHostSasAddress != null) {
                hostName = tHostSasAddress.getNickname();
                hostAddr = tHostSasAddress.getSasAddress().getWwn();
                hostRespNo = tHostSasAddress.getHostRespNo();
            }
            affinity.setHostName(hostName);
            affinity.setHostAddr(hostAddr);
            affinity.setHostResponseNo(hostRespNo);

            affinity.setAffinityGroupNo(getValidAffinityGroupNo(hostAffinity));
            affinity.setAffinityGroupName(hostAffinity.getAffinityGroupName());
            affinity.setPathState(toPathState(hostAffinity.getEnableAccess()));
            affinity.setLunMaskingGroupNo(getValidLunMaskingGroupNo(hostAffinity));
            hostAffinityList.add(affinity);
        }
        return hostAffinityList;
    }

    /**
     * Asks for iSCSI details one host at a time with a single-element host list and reads only the
     * first entry returned.
     */
    private List<HostAffinity> createISCSIHostAffinityList(
            THostAffinityGroup hostAffinityGroup, PortID portId,
            HostInfoAccessor hostInfoAccessor) throws ETLException {
        List<HostAffinity> hostAffinityList = new ArrayList<HostAffinity>();

        IPAddressUtil ipAddressUtil = IPAddressUtil.getInstance();

        for (THostAffinity hostAffinity: hostAffinityGroup.getHostAffinityList()) {
            HostAffinity affinity = new HostAffinity();
            affinity.setPortId(portId);
            affinity.setPortType(PORT_TYPE_ISCSI);

            PositiveInt hostNo = hostAffinity.getHostNo();
            affinity.setHostNo(hostNo);

            List<PositiveInt> hostNumbers =  new ArrayList<PositiveInt>();
            hostNumbers.add(hostNo);
            List<TIScsiHostDetail> hostIscsiDetails =
                    hostInfoAccessor.getHostIscsiNames(hostNumbers);
            TIScsiHostDetail iscsiHostDetail = hostIscsiDetails.get(0);

            String hostName = "";
            String hostAddr = "";
            PositiveInt hostRespNo = null;
            if (iscsiHostDetail != null) {
                hostName = iscsiHostDetail.getIscsiAlias();
                InetAddress inetAddress = iscsiHostDetail.getAddress();
                // An IP that is empty in either IPv4 or IPv6 form is shown as "*" rather than as
                // its text form.
                if (ipAddressUtil.isEmpty(inetAddress)
                        || ipAddressUtil.isEmptyIPv6(inetAddress)) {
                    hostAddr = ADDRESS_EMPTY;
                } else {
                    hostAddr = inetAddress.getHostAddress();
                }
                hostRespNo = iscsiHostDetail.getHostRespNo();
            }
            affinity.setHostName(hostName);
            affinity.setHostAddr(hostAddr);
            affinity.setHostResponseNo(hostRespNo);

            affinity.setAffinityGroupNo(getValidAffinityGroupNo(hostAffinity));
            affinity.setAffinityGroupName(hostAffinity.getAffinityGroupName());
            affinity.setPathState(toPathState(hostAffinity.getEnableAccess()));
            affinity.setLunMaskingGroupNo(getValidLunMaskingGroupNo(hostAffinity));
            hostAffinityList.add(affinity);
        }
        return hostAffinityList;
    }

    /**
     * Used for ports whose type is not FC, FCoE, SAS or iSCSI, including ports missing from the
     * type map; the port type is null, the address is "Unknown", the response number is null, and
     * only affinity-side fields come from the record.
     */
    private List<HostAffinity> createUknownTypeHostAffinityList(
            THostAffinityGroup hostAffinityGroup, PortID portId) {
        List<HostAffinity> hostAffinityList = new ArrayList<HostAffinity>();
        for (THostAffinity hostAffinity: hostAffinityGroup.getHostAffinityList()) {
            HostAffinity affinity = new HostAffinity();
            affinity.setPortId(portId);
            affinity.setPortType(null);
            affinity.setHostNo(hostAffinity.getHostNo());
            affinity.setHostName("");
            affinity.setHostAddr(ADDRESS_UNKNOWN);
            affinity.setHostResponseNo(null);
            affinity.setAffinityGroupNo(getValidAffinityGroupNo(hostAffinity));
            affinity.setAffinityGroupName(hostAffinity.getAffinityGroupName());
            affinity.setPathState(toPathState(hostAffinity.getEnableAccess()));
            affinity.setLunMaskingGroupNo(getValidLunMaskingGroupNo(hostAffinity));
            hostAffinityList.add(affinity);
        }
        return hostAffinityList;
    }

    /**
     * Returns the group number as reported, or 65535 when the record marks it invalid, whatever
     * value it stores.
     */
    private PositiveInt getValidAffinityGroupNo(THostAffinity hostAffinity) {
        if (hostAffinity.isValidAffinityGroupNo()) {
            return hostAffinity.getAffinityGroupNo();
        }
        return PositiveInt.valueOf(65535);
    }

    /**
     * Same fallback rule as getValidAffinityGroupNo, applied to the LUN masking group number.
     */
    private PositiveInt getValidLunMaskingGroupNo(
            THostAffinity hostAffinity) {
        if (hostAffinity.isValidLunMaskingGroupNo()) {
            return hostAffinity.getLunMaskingGroupNo();
        }
        return PositiveInt.valueOf(65535);
    }

    /**
     * Returns the first entry whose host number equals hostNo, or null, which the callers treat as
     * no host details.
     */
    private THostWwn getTHostWwn(List<THostWwn> hostWwnNames, int hostNo) {
        for (THostWwn tHostWwn: hostWwnNames) {
            if (tHostWwn.getHostNo() == hostNo) {
                return tHostWwn;
            }
        }
        return null;
    }

    /**
     * Scans the whole list without stopping early, so if several entries share a host number the
     * last one is returned; null if none matches.
     */
    private TSASAddress getTSASAddress(List<TSASAddress> hostSasAddresses,
                                  PositiveInt hostNo) {
        TSASAddress hostSasAddress = null;
        for (TSASAddress addr : hostSasAddresses) {
            if (addr.getHostNo().equals(hostNo)) {
                hostSasAddress = addr;
            }
        }
        return hostSasAddress;
    }

    /**
     * Example: 0 gives ONLINE, 1 gives OFFLINE, and 2 gives null, which the records store
     * unchanged.
     */
    private PathState toPathState(int enableAccess) {
        switch (enableAccess) {
            case ENABLE_ACCESS_ONLINE:
                return PathState.ONLINE;
            case ENABLE_ACCESS_OFFLINE:
                return PathState.OFFLINE;
            default:
                return null;
        }
    }

    /**
     * Orders groups by the natural order of PortID; groups with equal port IDs keep their relative
     * order because Collections.sort is stable.
     */
    private static class THostAffinityGroupComparator
                               implements Comparator<THostAffinityGroup> {
        @Override
        public int compare(THostAffinityGroup o1, THostAffinityGroup o2) {
            PortID portId1 = o1.getPortId();
            PortID portId2 = o2.getPortId();
            return portId1.compareTo(portId2);
        }
    }
}
