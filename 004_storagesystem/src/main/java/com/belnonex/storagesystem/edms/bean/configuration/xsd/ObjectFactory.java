package com.belnonex.storagesystem.edms.bean.configuration.xsd;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * All QNames here share one namespace and differ only in the local part. XML names are
     * case-sensitive, so "SC_NAME", "FTRP_ID" and "SC_ID" must match the document exactly. For
     * example, "sc_name" would not bind.
     */
    private final static QName _StorageContanierConfigSCNAME_QNAME = new QName("http://configuration.bean.edms.storagesystem.belnonex.com/xsd", "SC_NAME");
    private final static QName _StorageContanierConfigFTRPID_QNAME = new QName("http://configuration.bean.edms.storagesystem.belnonex.com/xsd", "FTRP_ID");
    private final static QName _StorageContanierConfigStorageSystemIP_QNAME = new QName("http://configuration.bean.edms.storagesystem.belnonex.com/xsd", "storageSystemIP");
    private final static QName _StorageContanierConfigSCID_QNAME = new QName("http://configuration.bean.edms.storagesystem.belnonex.com/xsd", "SC_ID");
    /**
     * This constant is used only in VolumeConfig scope.
     */
    private final static QName _VolumeConfigUid_QNAME = new QName("http://configuration.bean.edms.storagesystem.belnonex.com/xsd", "uid");
    /**
     * This constant is used only in VolumeConfig scope.
     */
    private final static QName _VolumeConfigExtremeCache_QNAME = new QName("http://configuration.bean.edms.storagesystem.belnonex.com/xsd", "extremeCache");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package:
     * com.belnonex.storagesystem.edms.bean.configuration.xsd
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link VolumeConfig }
     */
    public VolumeConfig createVolumeConfig() {
        // Each create method returns a new object on every call and keeps no reference to it. The
        // factory holds no state, so one instance can serve any number of callers.
        return new VolumeConfig();
    }

    /**
     * Create an instance of {@link FlexibleTierPoolConfig }
     */
    public FlexibleTierPoolConfig createFlexibleTierPoolConfig() {
        return new FlexibleTierPoolConfig();
    }

    /**
     * Create an instance of {@link DiskConfig }
     */
    public DiskConfig createDiskConfig() {
        return new DiskConfig();
    }

    /**
     * Create an instance of {@link ThinProvisioningVolumeConfig }
     */
    public ThinProvisioningVolumeConfig createThinProvisioningVolumeConfig() {
        return new ThinProvisioningVolumeConfig();
    }

    /**
     * Create an instance of {@link RAIDGroupConfig }
     */
    public RAIDGroupConfig createRAIDGroupConfig() {
        return new RAIDGroupConfig();
    }

    /**
     * Create an instance of {@link PortConfig }
     */
    public PortConfig createPortConfig() {
        return new PortConfig();
    }

    /**
     * Create an instance of {@link FlexibleTierSubPoolConfig }
     */
    public FlexibleTierSubPoolConfig createFlexibleTierSubPoolConfig() {
        return new FlexibleTierSubPoolConfig();
    }

    /**
     * Create an instance of {@link ControllerModuleConfig }
     */
    public ControllerModuleConfig createControllerModuleConfig() {
        return new ControllerModuleConfig();
    }

    /**
     * Create an instance of {@link ChannelAdapterConfig }
     */
    public ChannelAdapterConfig createChannelAdapterConfig() {
        return new ChannelAdapterConfig();
    }

    /**
     * Create an instance of {@link AffinityConfig }
     */
    public AffinityConfig createAffinityConfig() {
        return new AffinityConfig();
    }

    /**
     * Create an instance of {@link FlexibleTierVolumeConfig }
     */
    public FlexibleTierVolumeConfig createFlexibleTierVolumeConfig() {
        return new FlexibleTierVolumeConfig();
    }

    /**
     * Create an instance of {@link StorageSystemConfig }
     */
    public StorageSystemConfig createStorageSystemConfig() {
        return new StorageSystemConfig();
    }

    /**
     * Create an instance of {@link VVolConfig }
     */
    public VVolConfig createVVolConfig() {
        return new VVolConfig();
    }

    /**
     * Create an instance of {@link ThinProvisioningPoolConfig }
     */
    public ThinProvisioningPoolConfig createThinProvisioningPoolConfig() {
        return new ThinProvisioningPoolConfig();
    }

    /**
     * Create an instance of {@link VCenterServerConfig }
     */
    public VCenterServerConfig createVCenterServerConfig() {
        return new VCenterServerConfig();
    }

    /**
     * Create an instance of {@link StorageContanierConfig }
     */
    public StorageContanierConfig createStorageContanierConfig() {
        // StorageContanierConfig is used with this spelling in the method name, the scope of four
        // element declarations and the QName constant names. All of these must stay in step.
        return new StorageContanierConfig();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "status", scope = FlexibleTierSubPoolConfig.class)
    public JAXBElement<String> createFlexibleTierSubPoolConfigStatus(String value) {
        // The same local name "status" is declared for many scope classes. JAXB tells those
        // declarations apart only by the scope class. That class is the third constructor
        // argument, and it must equal the scope in the annotation above. The declared type
        // String.class fixes the value type. A null value is accepted, and the resulting element
        // then reports isNil() as true.
        return new JAXBElement<>(_FlexibleTierSubPoolConfigStatus_QNAME, String.class, FlexibleTierSubPoolConfig.class,
                value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "name", scope = FlexibleTierSubPoolConfig.class)
    public JAXBElement<String> createFlexibleTierSubPoolConfigName(String value) {
        // The "name" QName is shared with FlexibleTierPoolConfig, StorageSystemConfig,
        // RAIDGroupConfig, PortConfig, ThinProvisioningPoolConfig and VolumeConfig. Changing its
        // local part renames the element in all of them.
        return new JAXBElement<>(_FlexibleTierSubPoolConfigName_QNAME, String.class, FlexibleTierSubPoolConfig.class,
                value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "linkType", scope = FlexibleTierSubPoolConfig.class)
    public JAXBElement<String> createFlexibleTierSubPoolConfigLinkType(String value) {
        return new JAXBElement<>(_FlexibleTierSubPoolConfigLinkType_QNAME, String.class, FlexibleTierSubPoolConfig.class,
                value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "status", scope = ControllerModuleConfig.class)
    public JAXBElement<String> createControllerModuleConfigStatus(String value) {
        // This reuses the QName named after FlexibleTierSubPoolConfig. The constant's name says
        // nothing about scope. Changing its local part renames "status" for every class that uses
        // it: ControllerModuleConfig, FlexibleTierPoolConfig, ThinProvisioningVolumeConfig,
        // DiskConfig, StorageSystemConfig, RAIDGroupConfig, PortConfig,
        // ThinProvisioningPoolConfig, ChannelAdapterConfig and VolumeConfig.
        return new JAXBElement<>(_FlexibleTierSubPoolConfigStatus_QNAME, String.class, ControllerModuleConfig.class,
                value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "status", scope = FlexibleTierPoolConfig.class)
    public JAXBElement<String> createFlexibleTierPoolConfigStatus(String value) {
        return new JAXBElement<>(_FlexibleTierSubPoolConfigStatus_QNAME, String.class, FlexibleTierPoolConfig.class,
                value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "operatingStatus", scope = FlexibleTierPoolConfig.class)
    public JAXBElement<String> createFlexibleTierPoolConfigOperatingStatus(String value) {
        // "operatingStatus" is declared only for FlexibleTierPoolConfig.
        return new JAXBElement<>(_FlexibleTierPoolConfigOperatingStatus_QNAME, String.class,
                FlexibleTierPoolConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "name", scope = FlexibleTierPoolConfig.class)
    public JAXBElement<String> createFlexibleTierPoolConfigName(String value) {
        return new JAXBElement<>(_FlexibleTierSubPoolConfigName_QNAME, String.class, FlexibleTierPoolConfig.class,
                value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "alarmStatus", scope = FlexibleTierVolumeConfig.class)
    public JAXBElement<String> createFlexibleTierVolumeConfigAlarmStatus(String value) {
        // The "alarmStatus" QName is named after FlexibleTierVolumeConfig and is also used for
        // ThinProvisioningVolumeConfig.
        return new JAXBElement<>(_FlexibleTierVolumeConfigAlarmStatus_QNAME, String.class,
                FlexibleTierVolumeConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "linkType", scope = FlexibleTierVolumeConfig.class)
    public JAXBElement<String> createFlexibleTierVolumeConfigLinkType(String value) {
        // The "linkType" QName is shared by FlexibleTierSubPoolConfig, FlexibleTierVolumeConfig,
        // ThinProvisioningVolumeConfig, DiskConfig, RAIDGroupConfig and VolumeConfig.
        return new JAXBElement<>(_FlexibleTierSubPoolConfigLinkType_QNAME, String.class, FlexibleTierVolumeConfig.class,
                value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "alarmStatus", scope = ThinProvisioningVolumeConfig.class)
    public JAXBElement<String> createThinProvisioningVolumeConfigAlarmStatus(String value) {
        return new JAXBElement<>(_FlexibleTierVolumeConfigAlarmStatus_QNAME, String.class,
                ThinProvisioningVolumeConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "status", scope = ThinProvisioningVolumeConfig.class)
    public JAXBElement<String> createThinProvisioningVolumeConfigStatus(String value) {
        return new JAXBElement<>(_FlexibleTierSubPoolConfigStatus_QNAME, String.class,
                ThinProvisioningVolumeConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "linkType", scope = ThinProvisioningVolumeConfig.class)
    public JAXBElement<String> createThinProvisioningVolumeConfigLinkType(String value) {
        return new JAXBElement<>(_FlexibleTierSubPoolConfigLinkType_QNAME, String.class,
                ThinProvisioningVolumeConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "firmware", scope = DiskConfig.class)
    public JAXBElement<String> createDiskConfigFirmware(String value) {
        return new JAXBElement<>(_DiskConfigFirmware_QNAME, String.class, DiskConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "wwn", scope = DiskConfig.class)
    public JAXBElement<String> createDiskConfigWwn(String value) {
        return new JAXBElement<>(_DiskConfigWwn_QNAME, String.class, DiskConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "status", scope = DiskConfig.class)
    public JAXBElement<String> createDiskConfigStatus(String value) {
        return new JAXBElement<>(_FlexibleTierSubPoolConfigStatus_QNAME, String.class, DiskConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "speed", scope = DiskConfig.class)
    public JAXBElement<String> createDiskConfigSpeed(String value) {
        return new JAXBElement<>(_DiskConfigSpeed_QNAME, String.class, DiskConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "serialNumber", scope = DiskConfig.class)
    public JAXBElement<String> createDiskConfigSerialNumber(String value) {
        // The "serialNumber" QName is shared with StorageSystemConfig. The explicit <String> here
        // and the diamond used elsewhere build the same type, so the choice has no effect at run
        // time.
        return new JAXBElement<String>(_DiskConfigSerialNumber_QNAME, String.class, DiskConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "linkType", scope = DiskConfig.class)
    public JAXBElement<String> createDiskConfigLinkType(String value) {
        return new JAXBElement<>(_FlexibleTierSubPoolConfigLinkType_QNAME, String.class, DiskConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "vendorId", scope = DiskConfig.class)
    public JAXBElement<String> createDiskConfigVendorId(String value) {
        // The "vendorId" QName is shared with StorageSystemConfig.
        return new JAXBElement<>(_DiskConfigVendorId_QNAME, String.class, DiskConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "type", scope = DiskConfig.class)
    public JAXBElement<String> createDiskConfigType(String value) {
        // The "type" QName is named after DiskConfig and is also used by VVolConfig, PortConfig,
        // ChannelAdapterConfig and VolumeConfig.
        return new JAXBElement<>(_DiskConfigType_QNAME, String.class, DiskConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "size", scope = DiskConfig.class)
    public JAXBElement<String> createDiskConfigSize(String value) {
        return new JAXBElement<>(_DiskConfigSize_QNAME, String.class, DiskConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "productId", scope = DiskConfig.class)
    public JAXBElement<String> createDiskConfigProductId(String value) {
        // The "productId" QName is shared with StorageSystemConfig.
        return new JAXBElement<String>(_DiskConfigProductId_QNAME, String.class, DiskConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "username", scope = VCenterServerConfig.class)
    public JAXBElement<String> createVCenterServerConfigUsername(String value) {
        return new JAXBElement<String>(_VCenterServerConfigUsername_QNAME, String.class, VCenterServerConfig.class,
                value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "address", scope = VCenterServerConfig.class)
    public JAXBElement<String> createVCenterServerConfigAddress(String value) {
        return new JAXBElement<String>(_VCenterServerConfigAddress_QNAME, String.class, VCenterServerConfig.class,
                value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "password", scope = VCenterServerConfig.class)
    public JAXBElement<String> createVCenterServerConfigPassword(String value) {
        return new JAXBElement<String>(_VCenterServerConfigPassword_QNAME, String.class, VCenterServerConfig.class,
                value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "id", scope = StorageSystemConfig.class)
    public JAXBElement<String> createStorageSystemConfigId(String value) {
        // "id" is declared only for StorageSystemConfig.
        return new JAXBElement<String>(_StorageSystemConfigId_QNAME, String.class, StorageSystemConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "status", scope = StorageSystemConfig.class)
    public JAXBElement<String> createStorageSystemConfigStatus(String value) {
        return new JAXBElement<String>(_FlexibleTierSubPoolConfigStatus_QNAME, String.class, StorageSystemConfig.class,
                value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "controlURL", scope = StorageSystemConfig.class)
    public JAXBElement<String> createStorageSystemConfigControlURL(String value) {
        return new JAXBElement<String>(_StorageSystemConfigControlURL_QNAME, String.class, StorageSystemConfig.class,
                value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "address", scope = StorageSystemConfig.class)
    public JAXBElement<String> createStorageSystemConfigAddress(String value) {
        // StorageSystemConfig reuses the "address" QName named after VCenterServerConfig. It also
        // has a separate "addess" element. The two are distinct XML names, and each reads and
        // writes only its own element.
        return new JAXBElement<String>(_VCenterServerConfigAddress_QNAME, String.class, StorageSystemConfig.class,
                value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "name", scope = StorageSystemConfig.class)
    public JAXBElement<String> createStorageSystemConfigName(String value) {
        return new JAXBElement<String>(_FlexibleTierSubPoolConfigName_QNAME, String.class, StorageSystemConfig.class,
                value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "managementStatus", scope = StorageSystemConfig.class)
    public JAXBElement<String> createStorageSystemConfigManagementStatus(String value) {
        return new JAXBElement<String>(_StorageSystemConfigManagementStatus_QNAME, String.class,
                StorageSystemConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "serialNumber", scope = StorageSystemConfig.class)
    public JAXBElement<String> createStorageSystemConfigSerialNumber(String value) {
        return new JAXBElement<String>(_DiskConfigSerialNumber_QNAME, String.class, StorageSystemConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "firmwareVersion", scope = StorageSystemConfig.class)
    public JAXBElement<String> createStorageSystemConfigFirmwareVersion(String value) {
        return new JAXBElement<String>(_StorageSystemConfigFirmwareVersion_QNAME, String.class,
                StorageSystemConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "addess", scope = StorageSystemConfig.class)
    public JAXBElement<String> createStorageSystemConfigAddess(String value) {
        // "addess" is a separate element declared only for StorageSystemConfig. Its QName and this
        // annotation must spell the name the same way, or the element no longer binds to this
        // scope.
        return new JAXBElement<String>(_StorageSystemConfigAddess_QNAME, String.class, StorageSystemConfig.class,
                value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "vendorId", scope = StorageSystemConfig.class)
    public JAXBElement<String> createStorageSystemConfigVendorId(String value) {
        return new JAXBElement<String>(_DiskConfigVendorId_QNAME, String.class, StorageSystemConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "productId", scope = StorageSystemConfig.class)
    public JAXBElement<String> createStorageSystemConfigProductId(String value) {
        return new JAXBElement<String>(_DiskConfigProductId_QNAME, String.class, StorageSystemConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "level", scope = RAIDGroupConfig.class)
    public JAXBElement<String> createRAIDGroupConfigLevel(String value) {
        // "level" is declared only for RAIDGroupConfig.
        return new JAXBElement<String>(_RAIDGroupConfigLevel_QNAME, String.class, RAIDGroupConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "status", scope = RAIDGroupConfig.class)
    public JAXBElement<String> createRAIDGroupConfigStatus(String value) {
        return new JAXBElement<String>(_FlexibleTierSubPoolConfigStatus_QNAME, String.class, RAIDGroupConfig.class,
                value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "name", scope = RAIDGroupConfig.class)
    public JAXBElement<String> createRAIDGroupConfigName(String value) {
        return new JAXBElement<String>(_FlexibleTierSubPoolConfigName_QNAME, String.class, RAIDGroupConfig.class,
                value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "linkType", scope = RAIDGroupConfig.class)
    public JAXBElement<String> createRAIDGroupConfigLinkType(String value) {
        return new JAXBElement<String>(_FlexibleTierSubPoolConfigLinkType_QNAME, String.class, RAIDGroupConfig.class,
                value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "vvolName", scope = VVolConfig.class)
    public JAXBElement<String> createVVolConfigVvolName(String value) {
        // "vvolName", "vmID", "uuid" and "vvolNamespace" are declared only for VVolConfig. "vmID"
        // keeps its mixed case in the XML name.
        return new JAXBElement<String>(_VVolConfigVvolName_QNAME, String.class, VVolConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "vmID", scope = VVolConfig.class)
    public JAXBElement<String> createVVolConfigVmID(String value) {
        return new JAXBElement<String>(_VVolConfigVmID_QNAME, String.class, VVolConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "uuid", scope = VVolConfig.class)
    public JAXBElement<String> createVVolConfigUuid(String value) {
        return new JAXBElement<String>(_VVolConfigUuid_QNAME, String.class, VVolConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "type", scope = VVolConfig.class)
    public JAXBElement<String> createVVolConfigType(String value) {
        return new JAXBElement<String>(_DiskConfigType_QNAME, String.class, VVolConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "vvolNamespace", scope = VVolConfig.class)
    public JAXBElement<String> createVVolConfigVvolNamespace(String value) {
        return new JAXBElement<String>(_VVolConfigVvolNamespace_QNAME, String.class, VVolConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "SC_NAME", scope = StorageContanierConfig.class)
    public JAXBElement<String> createStorageContanierConfigSCNAME(String value) {
        // The method name drops the underscore (SCNAME), but the XML local name keeps it as
        // "SC_NAME". Only the QName decides what is read and written.
        return new JAXBElement<String>(_StorageContanierConfigSCNAME_QNAME, String.class, StorageContanierConfig.class,
                value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "FTRP_ID", scope = StorageContanierConfig.class)
    public JAXBElement<String> createStorageContanierConfigFTRPID(String value) {
        return new JAXBElement<String>(_StorageContanierConfigFTRPID_QNAME, String.class, StorageContanierConfig.class,
                value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "storageSystemIP", scope = StorageContanierConfig.class)
    public JAXBElement<String> createStorageContanierConfigStorageSystemIP(String value) {
        return new JAXBElement<String>(_StorageContanierConfigStorageSystemIP_QNAME, String.class,
                StorageContanierConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "SC_ID", scope = StorageContanierConfig.class)
    public JAXBElement<String> createStorageContanierConfigSCID(String value) {
        return new JAXBElement<String>(_StorageContanierConfigSCID_QNAME, String.class, StorageContanierConfig.class,
                value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "status", scope = PortConfig.class)
    public JAXBElement<String> createPortConfigStatus(String value) {
        return new JAXBElement<String>(_FlexibleTierSubPoolConfigStatus_QNAME, String.class, PortConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "name", scope = PortConfig.class)
    public JAXBElement<String> createPortConfigName(String value) {
        return new JAXBElement<String>(_FlexibleTierSubPoolConfigName_QNAME, String.class, PortConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "type", scope = PortConfig.class)
    public JAXBElement<String> createPortConfigType(String value) {
        return new JAXBElement<String>(_DiskConfigType_QNAME, String.class, PortConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "mode", scope = PortConfig.class)
    public JAXBElement<String> createPortConfigMode(String value) {
        return new JAXBElement<String>(_PortConfigMode_QNAME, String.class, PortConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "affinity", scope = PortConfig.class)
    public JAXBElement<String> createPortConfigAffinity(String value) {
        return new JAXBElement<String>(_PortConfigAffinity_QNAME, String.class, PortConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "status", scope = ThinProvisioningPoolConfig.class)
    public JAXBElement<String> createThinProvisioningPoolConfigStatus(String value) {
        return new JAXBElement<String>(_FlexibleTierSubPoolConfigStatus_QNAME, String.class,
                ThinProvisioningPoolConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "name", scope = ThinProvisioningPoolConfig.class)
    public JAXBElement<String> createThinProvisioningPoolConfigName(String value) {
        return new JAXBElement<String>(_FlexibleTierSubPoolConfigName_QNAME, String.class,
                ThinProvisioningPoolConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "status", scope = ChannelAdapterConfig.class)
    public JAXBElement<String> createChannelAdapterConfigStatus(String value) {
        return new JAXBElement<String>(_FlexibleTierSubPoolConfigStatus_QNAME, String.class,
                ChannelAdapterConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "type", scope = ChannelAdapterConfig.class)
    public JAXBElement<String> createChannelAdapterConfigType(String value) {
        return new JAXBElement<String>(_DiskConfigType_QNAME, String.class, ChannelAdapterConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "uid", scope = VolumeConfig.class)
    public JAXBElement<String> createVolumeConfigUid(String value) {
        // The "uid" and "extremeCache" QNames sit at the top of the class, while most others sit
        // at the bottom. Their position has no effect on behaviour.
        return new JAXBElement<>(_VolumeConfigUid_QNAME, String.class, VolumeConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "extremeCache", scope = VolumeConfig.class)
    public JAXBElement<String> createVolumeConfigExtremeCache(String value) {
        return new JAXBElement<String>(_VolumeConfigExtremeCache_QNAME, String.class, VolumeConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "status", scope = VolumeConfig.class)
    public JAXBElement<String> createVolumeConfigStatus(String value) {
        return new JAXBElement<String>(_FlexibleTierSubPoolConfigStatus_QNAME, String.class, VolumeConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "name", scope = VolumeConfig.class)
    public JAXBElement<String> createVolumeConfigName(String value) {
        return new JAXBElement<String>(_FlexibleTierSubPoolConfigName_QNAME, String.class, VolumeConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "linkType", scope = VolumeConfig.class)
    public JAXBElement<String> createVolumeConfigLinkType(String value) {
        return new JAXBElement<String>(_FlexibleTierSubPoolConfigLinkType_QNAME, String.class, VolumeConfig.class,
                value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", name = "type", scope = VolumeConfig.class)
    public JAXBElement<String> createVolumeConfigType(String value) {
        return new JAXBElement<String>(_DiskConfigType_QNAME, String.class, VolumeConfig.class, value);
    }

    /**
     * These static fields are declared below the methods that read them. That is legal, because
     * static initializers run when the class is initialized, before any method can run. Moving
     * them changes nothing. No QName field depends on another, so their relative order does not
     * matter either.
     */
    private final static QName _FlexibleTierSubPoolConfigStatus_QNAME = new QName("http://configuration.bean.edms.storagesystem.belnonex.com/xsd", "status");
    private final static QName _FlexibleTierSubPoolConfigName_QNAME = new QName("http://configuration.bean.edms.storagesystem.belnonex.com/xsd", "name");
    private final static QName _FlexibleTierSubPoolConfigLinkType_QNAME = new QName("http://configuration.bean.edms.storagesystem.belnonex.com/xsd", "linkType");
    private final static QName _FlexibleTierPoolConfigOperatingStatus_QNAME = new QName("http://configuration.bean.edms.storagesystem.belnonex.com/xsd", "operatingStatus");

    /**
     * This is the first of the QNames named after the class that first used them. Several are
     * reused by other scopes, as noted at each create method.
     */
    private final static QName _FlexibleTierVolumeConfigAlarmStatus_QNAME = new QName("http://configuration.bean.edms.storagesystem.belnonex.com/xsd", "alarmStatus");
    private final static QName _DiskConfigFirmware_QNAME = new QName("http://configuration.bean.edms.storagesystem.belnonex.com/xsd", "firmware");
    private final static QName _DiskConfigWwn_QNAME = new QName("http://configuration.bean.edms.storagesystem.belnonex.com/xsd", "wwn");
    private final static QName _DiskConfigSpeed_QNAME = new QName("http://configuration.bean.edms.storagesystem.belnonex.com/xsd", "speed");
    private final static QName _DiskConfigSerialNumber_QNAME = new QName("http://configuration.bean.edms.storagesystem.belnonex.com/xsd", "serialNumber");
    private final static QName _DiskConfigVendorId_QNAME = new QName("http://configuration.bean.edms.storagesystem.belnonex.com/xsd", "vendorId");
    private final static QName _DiskConfigType_QNAME = new QName("http://configuration.bean.edms.storagesystem.belnonex.com/xsd", "type");
    private final static QName _DiskConfigSize_QNAME = new QName("http://configuration.bean.edms.storagesystem.belnonex.com/xsd", "size");
    private final static QName _DiskConfigProductId_QNAME = new QName("http://configuration.bean.edms.storagesystem.belnonex.com/xsd", "productId");
    private final static QName _VCenterServerConfigUsername_QNAME = new QName("http://configuration.bean.edms.storagesystem.belnonex.com/xsd", "username");
    private final static QName _VCenterServerConfigAddress_QNAME = new QName("http://configuration.bean.edms.storagesystem.belnonex.com/xsd", "address");
    private final static QName _VCenterServerConfigPassword_QNAME = new QName("http://configuration.bean.edms.storagesystem.belnonex.com/xsd", "password");
    private final static QName _StorageSystemConfigId_QNAME = new QName("http://configuration.bean.edms.storagesystem.belnonex.com/xsd", "id");
    private final static QName _StorageSystemConfigControlURL_QNAME = new QName("http://configuration.bean.edms.storagesystem.belnonex.com/xsd", "controlURL");
    private final static QName _StorageSystemConfigManagementStatus_QNAME = new QName("http://configuration.bean.edms.storagesystem.belnonex.com/xsd", "managementStatus");
    private final static QName _StorageSystemConfigFirmwareVersion_QNAME = new QName("http://configuration.bean.edms.storagesystem.belnonex.com/xsd", "firmwareVersion");
    /**
     * "addess" is a name of its own, not the "address" of the constant above. Each constant binds
     * only the element with its exact spelling.
     */
    private final static QName _StorageSystemConfigAddess_QNAME = new QName("http://configuration.bean.edms.storagesystem.belnonex.com/xsd", "addess");
    private final static QName _RAIDGroupConfigLevel_QNAME = new QName("http://configuration.bean.edms.storagesystem.belnonex.com/xsd", "level");
    private final static QName _VVolConfigVvolName_QNAME = new QName("http://configuration.bean.edms.storagesystem.belnonex.com/xsd", "vvolName");
    private final static QName _VVolConfigVmID_QNAME = new QName("http://configuration.bean.edms.storagesystem.belnonex.com/xsd", "vmID");
    private final static QName _VVolConfigUuid_QNAME = new QName("http://configuration.bean.edms.storagesystem.belnonex.com/xsd", "uuid");
    private final static QName _VVolConfigVvolNamespace_QNAME = new QName("http://configuration.bean.edms.storagesystem.belnonex.com/xsd", "vvolNamespace");
    /**
     * "mode" and "affinity" are declared only for PortConfig.
     */
    private final static QName _PortConfigMode_QNAME = new QName("http://configuration.bean.edms.storagesystem.belnonex.com/xsd", "mode");
    private final static QName _PortConfigAffinity_QNAME = new QName("http://configuration.bean.edms.storagesystem.belnonex.com/xsd", "affinity");
}
