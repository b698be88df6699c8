/*
 * Turns vim25 host SCSI data into this program's adapter model in three stages.
 * createRelatedHbaList pairs each host bus adapter with its topology targets, resolving each
 * target's LUN keys against the ScsiLun list to find serial, product and volume UIDs of LUNs
 * accepted by UtilityAction.isLunOfETERNUS. createAdapterFromEsx turns those pairs into one
 * ServerAdapter per HBA, holding StorageTarget entries tagged FC or iSCSI with their WWN or
 * addresses. getAdapter then searches per-host ServerAdapter lists for targets matching a product,
 * serial and volume UID and builds display rows. The class keeps no state beyond two key prefix
 * constants.
 */
package com.belnonex.storagesystem.evcp.action;

import com.belnonex.storagesystem.evcp.data.Adapter;
import com.belnonex.storagesystem.evcp.data.HostBusAdapter;
import com.belnonex.storagesystem.evcp.data.ServerAdapter;
import com.belnonex.storagesystem.evcp.data.StorageTarget;
import com.belnonex.storagesystem.evcp.data.relation.HbaAndTopology;
import com.belnonex.storagesystem.evcp.data.relation.TopologyTarget;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.data.Wwn;
import com.vmware.vim25.HostBlockHba;
import com.vmware.vim25.HostFibreChannelHba;
import com.vmware.vim25.HostFibreChannelTargetTransport;
import com.vmware.vim25.HostHostBusAdapter;
import com.vmware.vim25.HostInternetScsiHba;
import com.vmware.vim25.HostInternetScsiTargetTransport;
import com.vmware.vim25.HostScsiTopologyInterface;
import com.vmware.vim25.HostScsiTopologyLun;
import com.vmware.vim25.HostScsiTopologyTarget;
import com.vmware.vim25.HostTargetTransport;
import com.vmware.vim25.ScsiLun;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * アダプタ情報の作成を扱うロジッククラスです。
 * 
 */
public class AdapterAction {
    /** HBA List のキー */
    private static final String KEY_HBA = "HBAKkey";
    /** Target List のキー */
    private static final String KEY_TARGET = "TargetKey";

    /**
     * 対象サーバのListからTopologyTargetのListを拾い上げ、HBAとTopologyをまとめる。
     * 
     * @param hbaList
     *            対象サーバのHBA List
     * @param topologyList
     *            対象サーバのTopology List
     * @param scsiLunList
     *            対象サーバのScsiLun List
     * @return HBAとTopologyをまとめたHbaAndTopology List
     */
    public List<HbaAndTopology> createRelatedHbaList(
            List<HostHostBusAdapter> hbaList,
            List<HostScsiTopologyInterface> topologyList,
            List<ScsiLun> scsiLunList) {
        // Every HBA yields exactly one entry, in hbaList order, even when no topology interface
        // names it; for such an HBA setTargetList is not called.
        List<HbaAndTopology> hbaAndTopologyList = new ArrayList<HbaAndTopology>();
        for (HostHostBusAdapter hba : hbaList) {
            HbaAndTopology hbaAndTopology = new HbaAndTopology();
            hbaAndTopology.setHba(hba);
            String hbaKey = hba.getKey();
            for (HostScsiTopologyInterface topology : topologyList) {
                // Interfaces are matched by HBA key, and only the first interface whose adapter
                // equals that key is used; the break below skips later ones.
                if (!hbaKey.equals(topology.getAdapter())) {
                    continue;
                }
                List<HostScsiTopologyTarget> esxTopologyTargetList = topology
                        .getTarget();
                List<TopologyTarget> targetList = new ArrayList<TopologyTarget>();
                for (HostScsiTopologyTarget esxTopologyTarget : esxTopologyTargetList) {
                    targetList.add(getTopologyTarget(esxTopologyTarget,
                            scsiLunList));
                }
                hbaAndTopology.setTargetList(targetList);
                break;
            }
            hbaAndTopologyList.add(hbaAndTopology);
        }
        return hbaAndTopologyList;
    }

    /**
     * HostScsiTopologyTargetとScsiLunのListから自前クラスのTopologyTargetを作成する。
     * 
     * @param esxTopologyTarget
     *            HostScsiTopologyTarget
     * @param scsiLunList
     *            ScsiLun List
     * @return 自前クラスのTopologyTarget
     */
    private TopologyTarget getTopologyTarget(
            HostScsiTopologyTarget esxTopologyTarget, List<ScsiLun> scsiLunList) {
        TopologyTarget target = new TopologyTarget();
        List<HostScsiTopologyLun> lunKeyList = esxTopologyTarget.getLun();
        String serial = null;
        String product = null;
        UtilityAction util = UtilityAction.getInstance();
        // For each LUN key the ScsiLun list is scanned linearly; entries with another key or
        // rejected by isLunOfETERNUS are passed over and the scan goes on, while the first
        // accepted match ends the scan for that key.
        for (HostScsiTopologyLun lunKey : lunKeyList) {
            String key = lunKey.getScsiLun();
            for (ScsiLun scsiLun : scsiLunList) {
                if (!key.equals(scsiLun.getKey())) {
                    continue;
                }
                if (!util.isLunOfETERNUS(scsiLun)) {
                    continue;
                }
                // Serial and product come from the first accepted LUN and are not overwritten;
                // they are asked for again on later LUNs only while both are still null.
                if (null == serial && null == product) {
                    // 1つ目のETERNUSから取得
                    serial = util.getSerialNumber(scsiLun);
                    product = util.getProductName(scsiLun);
                }
                // UIDs are collected only once a serial is known: if the first accepted LUN gives
                // a product but a null serial, no later LUN is asked for a serial and the target
                // gets no UIDs, while if it gives both null the next accepted LUN is tried.
                if (null != serial) {
                    target.addScsiLunNoList(util.getVolumeUid(scsiLun));
                }
                break;
            }
        }
        // The vim25 transport is stored unchanged for createAdapterFromEsx to inspect by type; a
        // target with no accepted LUN ends with null serial and product.
        target.setTarget(esxTopologyTarget.getTransport());
        target.setSerial(serial);
        target.setProduct(product);
        return target;
    }

    /**
     * HbaAndTopologyの情報からServerAdapterのListを作成します。
     * 
     * @param hbaAndTopologyList
     *            整理された情報
     * @param hostName
     *            ホスト名
     * @return ServerAdapterList
     */
    public List<ServerAdapter> createAdapterFromEsx(
            List<HbaAndTopology> hbaAndTopologyList, String hostName) {
        List<ServerAdapter> serverAdapterList = new ArrayList<ServerAdapter>();

        int hbaKeyCnt = 0;
        HostHostBusAdapter hba;
        for (HbaAndTopology hbaAndTopology : hbaAndTopologyList) {
            List<StorageTarget> storageTargetList = new ArrayList<StorageTarget>();
            HostTargetTransport hostTarget;
            List<TopologyTarget> targetList = hbaAndTopology.getTargetList();
            int targetKeyCnt = 0;
            for (TopologyTarget target : targetList) {
                // Targets with neither product nor serial, meaning no accepted LUN was found, are
                // dropped and do not use up a key number.
                if ((null == target.getProduct()) && (null == target.getSerial())) {
                    continue;
                }
                StorageTarget storageTarget = new StorageTarget();
                storageTarget.setProduct(target.getProduct());
                storageTarget.setSerialNo(target.getSerial());
                storageTarget.setScsiLunNoList(target.getScsiLunNoList());

                hostTarget = target.getTarget();
                if (hostTarget instanceof HostFibreChannelTargetTransport) {
                    HostFibreChannelTargetTransport hostFcTarget = (HostFibreChannelTargetTransport) hostTarget;
                    // Long.toHexString drops leading zeros, so 0x0123456789ABCDEF becomes
                    // "123456789abcdef" (15 digits); if Wwn rejects the string with
                    // IllegalArgumentException, a warning is logged and the target keeps a null
                    // WWN.
                    String wwnHexString = Long.toHexString(hostFcTarget
                            .getPortWorldWideName());
                    Wwn wwn = null;
                    try {
                        wwn = new Wwn(wwnHexString);
                    } catch (IllegalArgumentException e) {
                        MethodName methodName = new MethodName(getClass(),
                                "createAdapterFromEsx");
                        CommandLogManager cmdLog = CommandLogManager
                                .getInstance();
                        cmdLog.warning(methodName, e, target);
                    }
                    storageTarget.setWwn(wwn);
                    storageTarget.setPortType("FC");
                } else if (hostTarget instanceof HostInternetScsiTargetTransport) {
                    HostInternetScsiTargetTransport hostIscsiTarget = (HostInternetScsiTargetTransport) hostTarget;
                    // iSCSI targets keep the whole address list; a transport of any other type
                    // gets a null port type, which getAdapter shows as "-".
                    List<String> ipAddressList = hostIscsiTarget.getAddress();
                    storageTarget.setIpAddress(ipAddressList);
                    storageTarget.setPortType("iSCSI");
                } else {
                    storageTarget.setPortType(null);
                }
                // Keys count only kept targets and restart at 0 for each HBA; for example targets
                // kept, dropped, kept give TargetKey0 and TargetKey1.
                storageTarget.setStorageTargetKey(KEY_TARGET + targetKeyCnt);
                targetKeyCnt++;
                storageTargetList.add(storageTarget);
            }

            HostBusAdapter hostBusAdapter = new HostBusAdapter();
            hostBusAdapter.setStorageTargetList(storageTargetList);

            hba = hbaAndTopology.getHba();
            hostBusAdapter.setLogicalDevice(hba.getDevice());

            // The type is chosen from the concrete vim25 class; any class other than the three
            // checked is labelled Parallel SCSI, and only FC and iSCSI HBAs get a real WWN/IP
            // value instead of "-".
            if (hba instanceof HostFibreChannelHba) {
                hostBusAdapter.setType("Fibre Channel");
                HostFibreChannelHba fcHba = (HostFibreChannelHba) hba;
                hostBusAdapter.setWwnIpAddress(getWwn(fcHba));
            } else if (hba instanceof HostInternetScsiHba) {
                hostBusAdapter.setType("iSCSI");
                HostInternetScsiHba iscsiHba = (HostInternetScsiHba) hba;
                hostBusAdapter.setWwnIpAddress(iscsiHba.getIScsiName());
            } else if (hba instanceof HostBlockHba) {
                hostBusAdapter.setType("Block SCSI");
                hostBusAdapter.setWwnIpAddress("-");
            } else {
                hostBusAdapter.setType("Parallel SCSI");
                hostBusAdapter.setWwnIpAddress("-");
            }

            // HBA keys run HBAKkey0, HBAKkey1, … in list order, restarting at 0 on each call.
            hostBusAdapter.setServerAdapterKey(KEY_HBA + hbaKeyCnt);
            hbaKeyCnt++;

            // Each ServerAdapter wraps exactly one HostBusAdapter, so two HBAs of the same model
            // still produce two ServerAdapters.
            ServerAdapter serverAdapter = new ServerAdapter();
            serverAdapter.setHbaName(hba.getModel());
            serverAdapter.setHostName(hostName);
            serverAdapter.addHbaList(hostBusAdapter);
            serverAdapterList.add(serverAdapter);

        }
        return serverAdapterList;
    }

    /**
     * オブジェクトからWWNの文字列を生成します。
     * 
     * @param fcHba
     *            オブジェクト
     * @return WWN 文字列 生成失敗時は"-"
     */
    private String getWwn(HostFibreChannelHba fcHba) {
        try {
            // Node and port WWNs go through the same hex conversion as target WWNs and are joined
            // by one space; if either is rejected the whole value becomes "-".
            long nodeWwnLong = fcHba.getNodeWorldWideName();
            String nodeWwnHexString = Long.toHexString(nodeWwnLong);
            Wwn nodeWwn = new Wwn(nodeWwnHexString);
            String displayNodeWwn = getWwnWithSeparator(nodeWwn);
            long portWwnLong = fcHba.getPortWorldWideName();
            String portWwnHexString = Long.toHexString(portWwnLong);
            Wwn portWwn = new Wwn(portWwnHexString);
            String displayPortWwn = getWwnWithSeparator(portWwn);
            return displayNodeWwn + " " + displayPortWwn;
        } catch (IllegalArgumentException e) {
            MethodName methodName = new MethodName(getClass(), "getWwn");
            CommandLogManager cmdLog = CommandLogManager.getInstance();
            cmdLog.warning(methodName, e);
            return "-";
        }
    }

    /**
     * セパレータ付きのWWNを取得します。
     * 
     * @param wwn
     *            WWN
     * @return セパレータ付きWWN
     */
    private String getWwnWithSeparator(Wwn wwn) {
        // Each byte becomes two uppercase hex digits, joined by colons; %02X formats a negative
        // byte by its unsigned value, so bytes 0x50, 0x0A, -1 give "50:0A:FF".
        byte[] wwnByteArray = wwn.getBytes();
        StringBuilder builder = new StringBuilder();
        for (int cnt = 0; cnt < wwnByteArray.length; cnt++) {
            if (0 != cnt) {
                builder.append(":");
            }
            builder.append(String.format("%02X", wwnByteArray[cnt]));
        }
        return builder.toString();
    }

    /**
     * HBA情報が一致するServerAdapterを取得します。
     * 
     * @param hba
     *            HBA情報
     * @param serverAdapterList
     *            ServerAdapterList
     * @return HBA情報が一致するServerAdapter
     */
    private ServerAdapter getAdapterInfo(HostHostBusAdapter hba,
            List<ServerAdapter> serverAdapterList) {
        ServerAdapter reServerAdapter = null;
        for (ServerAdapter serverAdapter : serverAdapterList) {
            String model = hba.getModel();
            if (model.equals(serverAdapter.getHbaName())) {
                return serverAdapter;
            }
        }
        return reServerAdapter;
    }

    /**
     * 指定のストレージとボリュームに接続しているAdapterのListを生成
     * 
     * @param product
     *            製品名
     * @param serial
     *            シリアル番号
     * @param volUid
     *            ボリュームUID
     * @param hsAndAdapterMap
     *            HostごとのServerAdapterList
     * @return Adapter List
     */
    public List<Adapter> getAdapter(String product, String serial,
            String volUid, Map<String, List<ServerAdapter>> hsAndAdapterMap) {
        // Every host, ServerAdapter, HBA and storage target combination is visited, and one
        // Adapter is added per matching target, so a volume reached through two HBAs yields two
        // rows, in the map's iteration order.
        List<Adapter> reAdapterList = new ArrayList<Adapter>();
        for (Map.Entry<String, List<ServerAdapter>> hsMap : hsAndAdapterMap.entrySet()) {
            List<ServerAdapter> serverAdapterList = hsMap.getValue();
            for (ServerAdapter serverAdapter : serverAdapterList) {
                List<HostBusAdapter> hbaList = serverAdapter.getHbaList();
                for (HostBusAdapter hba : hbaList) {
                    List<StorageTarget> storageTargetList = hba
                            .getStorageTarget(product, serial);
                    // A null result from getStorageTarget is treated as no match for this HBA.
                    if (null == storageTargetList) {
                        continue;
                    }
                    for (StorageTarget storageTarget : storageTargetList) {
                        if (!storageTarget.isExistVolUid(volUid)) {
                            continue;
                        }
                        Adapter reAdapter = new Adapter();

                        // HBA Name
                        String hostName = serverAdapter.getHostName();
                        String hbaModel = serverAdapter.getHbaName();
                        // The HBA column joins host and model, for example host h1 and model m1
                        // give "[h1] m1".
                        String hbaName = "[" + hostName + "] " + hbaModel;
                        reAdapter.setHba(hbaName);

                        // Device
                        reAdapter.setDevice(hba.getLogicalDevice());

                        // DeviceName
                        reAdapter.setStorageSystemName(storageTarget
                                .getStorageSystemName());

                        // Compornent or Channel
                        reAdapter.setPort(storageTarget.getPort());

                        // WWN/IP address
                        String portType = storageTarget.getPortType();
                        // Port type is the FC, iSCSI or null value set in createAdapterFromEsx;
                        // null, any other type and a missing WWN or address all render as "-", and
                        // FC WWNs are formatted by Wwn.getWwnWithSeparator rather than the private
                        // helper in this class.
                        if (null == portType) {
                            reAdapter.setWwnIpAddress("-");
                        } else if (portType.equals("FC")) {
                            Wwn wwn = storageTarget.getWwn();
                            if (null == wwn) {
                                reAdapter.setWwnIpAddress("-");
                            } else {
                                reAdapter.setWwnIpAddress(wwn
                                        .getWwnWithSeparator());
                            }
                        } else if (portType.equals("iSCSI")) {
                            String ipAddress = storageTarget.getIpAddress();
                            if (null == ipAddress) {
                                reAdapter.setWwnIpAddress("-");
                            } else {
                                reAdapter.setWwnIpAddress(ipAddress);
                            }
                        } else {
                            reAdapter.setWwnIpAddress("-");
                        }
                        reAdapterList.add(reAdapter);
                    }
                }
            }
        }
        return reAdapterList;
    }

}
