/*
 * Stand-in for the VASA provider's StorageInformation SOAP service (the real provider can't be had
 * here). Implements the web app's own client interface edms.service.StorageInformationPortType:
 * getStorageContainerList answers the storage containers this provider knows for the arrays asked
 * for; every other operation answers the UtariException fault of a provider that does not support it.
 * With a state file (EdmsServer: <stubs.state.dir>/vasa-provider-<port>.tsv) the containers are also
 * written there, one TAB-separated line per container id, for the vCenter stand-in:
 *   container  <scId>  <scName>  <storage array uuid>  <capacityBytes: max vVol size>
 * where scId is the id as the vCenter knows it: a provider id "naa.<32 hex digits>" becomes
 * "vvol:<first 16>-<last 16>", and the array uuid is the array's box ID, URL-encoded.
 */
package com.belnonex.stubs.edms;

import com.belnonex.storagesystem.edms.bean.configuration.xsd.*;
import com.belnonex.storagesystem.edms.service.ObjectFactory;
import com.belnonex.storagesystem.edms.service.StorageInformationPortType;
import com.belnonex.storagesystem.edms.service.StorageInformationUtariException;
import com.belnonex.storagesystem.edms.service.StorageInformationUtariException_Exception;
import com.belnonex.storagesystem.utari.xsd.UtariException;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.jws.WebService;

@WebService(serviceName = "StorageInformation", portName = "StorageInformationHttpsSoap11Endpoint",
        targetNamespace = "http://service.edms.storagesystem.belnonex.com",
        endpointInterface = "com.belnonex.storagesystem.edms.service.StorageInformationPortType")
public class StorageInformationProvider implements StorageInformationPortType {

    private final List<StorageContanierConfig> containers = Collections.synchronizedList(new ArrayList<StorageContanierConfig>());
    /** The box ID of each array by its address. */
    private final Map<String, String> boxIds = Collections.synchronizedMap(new LinkedHashMap<String, String>());
    private final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    private File stateFile;

    /**
     * Adds a storage container: one flexible tier pool of the array at storageIp, whose box ID is
     * boxId; several pools under one container id make one container.
     */
    public void addContainer(String storageIp, String boxId, String scId, String scName, int ftrpNumber, long maxVvolSizeMb) {
        boxIds.put(storageIp, boxId);
        com.belnonex.storagesystem.edms.bean.configuration.xsd.ObjectFactory f =
                new com.belnonex.storagesystem.edms.bean.configuration.xsd.ObjectFactory();
        StorageContanierConfig c = f.createStorageContanierConfig();
        c.setStorageSystemIP(f.createStorageContanierConfigStorageSystemIP(storageIp));
        c.setSCID(f.createStorageContanierConfigSCID(scId));
        c.setSCNAME(f.createStorageContanierConfigSCNAME(scName));
        c.setFTRPID(f.createStorageContanierConfigFTRPID(scId + "-" + ftrpNumber));
        c.setFTRPNUMBER(ftrpNumber);
        c.setMAXVVOLSIZEMB(maxVvolSizeMb);
        containers.add(c);
        saveState();
    }

    void setStateFile(File file) {
        stateFile = file;
        saveState();
    }

    private static String vCenterId(String scId) {
        if (!scId.matches("naa\\.[0-9a-fA-F]{32}"))
            return scId;
        return "vvol:" + scId.substring(4, 20) + "-" + scId.substring(20);
    }

    private synchronized void saveState() {
        if (stateFile == null)
            return;
        Map<String, String> lines = new LinkedHashMap<String, String>();
        try {
            synchronized (containers) {
                for (StorageContanierConfig c : containers)
                    lines.put(c.getSCID().getValue(), "container\t" + vCenterId(c.getSCID().getValue()) + "\t" + c.getSCNAME().getValue() + "\t"
                            + URLEncoder.encode(boxIds.get(c.getStorageSystemIP().getValue()), "UTF-8") + "\t"
                            + c.getMAXVVOLSIZEMB() * 1024 * 1024 + "\n");
            }
            stateFile.getParentFile().mkdirs();
            File tmp = new File(stateFile.getPath() + ".tmp");
            Files.write(tmp.toPath(), String.join("", lines.values()).getBytes(StandardCharsets.UTF_8));
            Files.move(tmp.toPath(), stateFile.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The operations called, in order, each with its first argument. */
    public List<String> getCalls() {
        return new ArrayList<String>(calls);
    }

    public List<StorageContanierConfig> getStorageContainerList(List<String> addresses) throws StorageInformationUtariException_Exception {
        calls.add("getStorageContainerList " + addresses);
        List<StorageContanierConfig> list = new ArrayList<StorageContanierConfig>();
        synchronized (containers) {
            for (StorageContanierConfig c : containers)
                if (addresses != null && addresses.contains(c.getStorageSystemIP().getValue()))
                    list.add(c);
        }
        return list;
    }

    private StorageInformationUtariException_Exception unsupported(String operation) {
        calls.add(operation);
        ObjectFactory f = new ObjectFactory();
        StorageInformationUtariException fault = f.createStorageInformationUtariException();
        fault.setUtariException(f.createStorageInformationUtariExceptionUtariException(new UtariException()));
        return new StorageInformationUtariException_Exception(operation + " is not supported by this provider.", fault);
    }

    public List<ThinProvisioningVolumeConfig> getThinProvisioningVolumeListInPool(String address, Integer number) throws StorageInformationUtariException_Exception {
        throw unsupported("getThinProvisioningVolumeListInPool");
    }

    public ControllerModuleConfig getControllerModule(String address, Integer cm) throws StorageInformationUtariException_Exception {
        throw unsupported("getControllerModule");
    }

    public List<FlexibleTierVolumeConfig> getFlexibleTierVolumeListInPool(String address, Integer number) throws StorageInformationUtariException_Exception {
        throw unsupported("getFlexibleTierVolumeListInPool");
    }

    public DiskConfig getDisk(String address, Integer number) throws StorageInformationUtariException_Exception {
        throw unsupported("getDisk");
    }

    public StorageSystemConfig getStorageSystem(String address) throws StorageInformationUtariException_Exception {
        throw unsupported("getStorageSystem");
    }

    public List<DiskConfig> getDiskListInRAIDGroup(String address, Integer number) throws StorageInformationUtariException_Exception {
        throw unsupported("getDiskListInRAIDGroup");
    }

    public List<VolumeConfig> getVolumeList(String address) throws StorageInformationUtariException_Exception {
        throw unsupported("getVolumeList");
    }

    public List<RAIDGroupConfig> getRAIDGroupListInPool(String address, Integer number) throws StorageInformationUtariException_Exception {
        throw unsupported("getRAIDGroupListInPool");
    }

    public PortConfig getPortById(String address, String portId) throws StorageInformationUtariException_Exception {
        throw unsupported("getPortById");
    }

    public List<FlexibleTierPoolConfig> getFlexibleTierPoolList(String address) throws StorageInformationUtariException_Exception {
        throw unsupported("getFlexibleTierPoolList");
    }

    public List<AffinityConfig> getAffinityList(String address) throws StorageInformationUtariException_Exception {
        throw unsupported("getAffinityList");
    }

    public List<PortConfig> getPortList(String address) throws StorageInformationUtariException_Exception {
        throw unsupported("getPortList");
    }

    public List<RAIDGroupConfig> getRAIDGroupListInSubPool(String address, Integer number) throws StorageInformationUtariException_Exception {
        throw unsupported("getRAIDGroupListInSubPool");
    }

    public List<ChannelAdapterConfig> getChannelAdapterList(String address) throws StorageInformationUtariException_Exception {
        throw unsupported("getChannelAdapterList");
    }

    public List<ThinProvisioningPoolConfig> getThinProvisioningPoolList(String address) throws StorageInformationUtariException_Exception {
        throw unsupported("getThinProvisioningPoolList");
    }

    public ThinProvisioningPoolConfig getThinProvisioningPool(String address, Integer number) throws StorageInformationUtariException_Exception {
        throw unsupported("getThinProvisioningPool");
    }

    public List<RAIDGroupConfig> getRAIDGroupListInPoolForAll(String address) throws StorageInformationUtariException_Exception {
        throw unsupported("getRAIDGroupListInPoolForAll");
    }

    public VolumeConfig getVolume(String address, Integer number) throws StorageInformationUtariException_Exception {
        throw unsupported("getVolume");
    }

    public List<RAIDGroupConfig> getRAIDGroupDetailList(String address) throws StorageInformationUtariException_Exception {
        throw unsupported("getRAIDGroupDetailList");
    }

    public ChannelAdapterConfig getChannelAdapter(String address, Integer cm, Integer ca) throws StorageInformationUtariException_Exception {
        throw unsupported("getChannelAdapter");
    }

    public ThinProvisioningVolumeConfig getThinProvisioningVolume(String address, Integer number) throws StorageInformationUtariException_Exception {
        throw unsupported("getThinProvisioningVolume");
    }

    public List<ThinProvisioningVolumeConfig> getThinProvisioningVolumeList(String address) throws StorageInformationUtariException_Exception {
        throw unsupported("getThinProvisioningVolumeList");
    }

    public RAIDGroupConfig getRAIDGroup(String address, Integer number) throws StorageInformationUtariException_Exception {
        throw unsupported("getRAIDGroup");
    }

    public PortConfig getPort(String address, Integer cm, Integer ca, Integer port) throws StorageInformationUtariException_Exception {
        throw unsupported("getPort");
    }

    public List<VVolConfig> getVVolList(String address) throws StorageInformationUtariException_Exception {
        throw unsupported("getVVolList");
    }

    public List<DiskConfig> getDiskList(String address) throws StorageInformationUtariException_Exception {
        throw unsupported("getDiskList");
    }

    public FlexibleTierVolumeConfig getFlexibleTierVolume(String address, Integer number) throws StorageInformationUtariException_Exception {
        throw unsupported("getFlexibleTierVolume");
    }

    public List<FlexibleTierVolumeConfig> getFlexibleTierVolumeList(String address) throws StorageInformationUtariException_Exception {
        throw unsupported("getFlexibleTierVolumeList");
    }

    public List<ControllerModuleConfig> getControllerModuleList(String address) throws StorageInformationUtariException_Exception {
        throw unsupported("getControllerModuleList");
    }

    public FlexibleTierSubPoolConfig getFlexibleTierSubPool(String address, Integer number) throws StorageInformationUtariException_Exception {
        throw unsupported("getFlexibleTierSubPool");
    }

    public List<FlexibleTierSubPoolConfig> getFlexibleTierSubPoolList(String address) throws StorageInformationUtariException_Exception {
        throw unsupported("getFlexibleTierSubPoolList");
    }

    public List<StorageSystemConfig> getStorageSystemList() throws StorageInformationUtariException_Exception {
        throw unsupported("getStorageSystemList");
    }

    public List<VCenterServerConfig> getVCenterServerList() throws StorageInformationUtariException_Exception {
        throw unsupported("getVCenterServerList");
    }

    public List<RAIDGroupConfig> getRAIDGroupList(String address) throws StorageInformationUtariException_Exception {
        throw unsupported("getRAIDGroupList");
    }

    public List<RAIDGroupConfig> getRAIDGroupListInSubPoolForAll(String address) throws StorageInformationUtariException_Exception {
        throw unsupported("getRAIDGroupListInSubPoolForAll");
    }

    public List<FlexibleTierSubPoolConfig> getFlexibleTierSubPoolListInPool(String address, Integer number) throws StorageInformationUtariException_Exception {
        throw unsupported("getFlexibleTierSubPoolListInPool");
    }

    public FlexibleTierPoolConfig getFlexibleTierPool(String address, Integer number) throws StorageInformationUtariException_Exception {
        throw unsupported("getFlexibleTierPool");
    }
}
