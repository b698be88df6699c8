/*
 * Reads the host affinity of every port from the device once and then serves it from a cache. On
 * ORCAJ devices it reads one port at a time, taking the port list from the CA information. Other
 * devices use a single bulk read. getAffiniGrpNoRelatedHost reads nothing from the device and only
 * filters the list it is given. The cache lives as long as this instance.
 */
package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccess;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.disk.data.HostAffinity;
import com.belnonex.storagesystem.micc.nim.disk.data.HostAffinityAll;
import com.belnonex.storagesystem.micc.nim.disk.data.PortInfo;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.nim.NIMException;

import java.util.ArrayList;
import java.util.List;

/**
 * ホストアフィニティ（ポートごとのホスト番号とアフィニティグループ番号の対応）を NIM で読みます。
 */
public class HostAffinityInformation {

    private final DeviceInfo _deviceInfo;

    /**
     * Stays null until a read succeeds; a failed read throws before this is set, so the next call
     * tries again.
     */
    private HostAffinityAll _hostAffinityAll;

    public HostAffinityInformation(DeviceInfo deviceInfo) {
        _deviceInfo = deviceInfo;
    }

    /** 全ポートのホストアフィニティ（初回だけ装置から読み込む） */
    public HostAffinityAll getHostAffinityAllInfo() throws ETLException {
        if (_hostAffinityAll == null) {
            try {
                DiskInfoAccess access = new DiskInfoAccessFactory().create(_deviceInfo);
                // The cached object is returned as it is, so later changes on the device are not
                // seen through this instance.
                _hostAffinityAll = _deviceInfo.isOrcaj() ? readEachPort(access) : access.readHostAffinityAll();
            } catch (NIMException e) {
                throw Nim2Etl.toETLException(new MethodName(getClass(), "getHostAffinityAllInfo"), e);
            }
        }
        return _hostAffinityAll;
    }

    /** ORCAJ は 0x404E を持たないので、CA 情報のホストを持つポートごとに 0x403A で読みます。 */
    private HostAffinityAll readEachPort(DiskInfoAccess access) throws ETLException, NIMException {
        HostAffinityAll all = new HostAffinityAll();
        for (PortInfo port : CAInformationFactory.getInstance().create(_deviceInfo).getAllPortInfo()) {
            // Ports that are not FC CA, iSCSI or SAS are skipped and get no entry.
            if (port.isFcCaPort() || port.isIscsiPort() || port.isSasPort()) {
                HostAffinity hostAffinity = new HostAffinity(HostAffinity.HOST_AFFINITY_SIZE_ORCAJ);
                hostAffinity.setCaModuleId(port.getModuleId());
                hostAffinity.setPortNo(port.getPortNo());
                // The object returned by the read replaces the request object, so the CA type is
                // set on the returned one.
                hostAffinity = access.readHostAffinity(hostAffinity);
                // iSCSI is tested before SAS, and any remaining port counts as FC.
                hostAffinity.setCaType(port.isIscsiPort() ? HostAffinity.CA_TYPE_ISCSI
                        : port.isSasPort() ? HostAffinity.CA_TYPE_SAS : HostAffinity.CA_TYPE_FC);
                all.addHostAffinity(hostAffinity);
            }
        }
        return all;
    }

    /**
     * @param hostAffinities ホストアフィニティ
     * @param hostNo ホスト番号
     * @param caType CA種別（HostAffinity.CA_TYPE_FC / ISCSI / SAS）
     * @return そのホストを登録した、指定種別のポートのアフィニティグループ番号（重複なし、出現順）
     */
    public List<Integer> getAffiniGrpNoRelatedHost(List<HostAffinity> hostAffinities, int hostNo, int caType) {
        List<Integer> groupNos = new ArrayList<Integer>();
        for (HostAffinity affinity : hostAffinities) {
            if (affinity.getCaType() != caType) {
                continue;
            }
            // Host numbers and affinity group numbers share an index. With hosts [3, 5, 3], groups
            // [1, 2, 4] and hostNo 3, the result is [1, 4].
            int[] hosts = affinity.getHostNo();
            for (int i = 0; i < hosts.length; i++) {
                Integer groupNo = affinity.getAffinityGroupNo(i);
                // contains keeps each group number once, at its first position; entries of other
                // CA types were skipped above.
                if (hosts[i] == hostNo && !groupNos.contains(groupNo)) {
                    groupNos.add(groupNo);
                }
            }
        }
        return groupNos;
    }

    /**
     * Unwraps the PositiveInt and gives the same result as the int form.
     */
    public List<Integer> getAffiniGrpNoRelatedHost(List<HostAffinity> hostAffinities, PositiveInt hostNo, int caType) {
        return getAffiniGrpNoRelatedHost(hostAffinities, hostNo.intValue(), caType);
    }
}
