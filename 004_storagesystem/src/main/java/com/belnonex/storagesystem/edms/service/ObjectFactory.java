package com.belnonex.storagesystem.edms.service;

import com.belnonex.storagesystem.edms.bean.configuration.xsd.ChannelAdapterConfig;
import com.belnonex.storagesystem.edms.bean.configuration.xsd.ControllerModuleConfig;
import com.belnonex.storagesystem.edms.bean.configuration.xsd.DiskConfig;
import com.belnonex.storagesystem.edms.bean.configuration.xsd.FlexibleTierPoolConfig;
import com.belnonex.storagesystem.edms.bean.configuration.xsd.FlexibleTierSubPoolConfig;
import com.belnonex.storagesystem.edms.bean.configuration.xsd.FlexibleTierVolumeConfig;
import com.belnonex.storagesystem.edms.bean.configuration.xsd.PortConfig;
import com.belnonex.storagesystem.edms.bean.configuration.xsd.RAIDGroupConfig;
import com.belnonex.storagesystem.edms.bean.configuration.xsd.StorageSystemConfig;
import com.belnonex.storagesystem.edms.bean.configuration.xsd.ThinProvisioningPoolConfig;
import com.belnonex.storagesystem.edms.bean.configuration.xsd.ThinProvisioningVolumeConfig;
import com.belnonex.storagesystem.edms.bean.configuration.xsd.VolumeConfig;
import com.belnonex.storagesystem.utari.xsd.UtariException;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * com.belnonex.storagesystem.edms.service package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _GetRAIDGroupDetailListAddress_QNAME = new QName(
        "http://service.edms.storagesystem.belnonex.com", "address");
    /**
     * This QName is the "return" element for every response wrapper's payload. Each response
     * method pairs it with its own declared Config type and scope, so the same name maps to a
     * different Java type depending on which response encloses it.
     */
    private final static QName _GetFlexibleTierVolumeResponseReturn_QNAME = new QName(
        "http://service.edms.storagesystem.belnonex.com", "return");
    /**
     * Used only by createGetPortByIdPortId. GetPortById is the only wrapper in this factory with a
     * portId element next to its address.
     */
    private final static QName _GetPortByIdPortId_QNAME = new QName(
        "http://service.edms.storagesystem.belnonex.com", "portId");
    /**
     * Element name of the fault detail carried inside StorageInformationUtariException. It is
     * declared only in that scope.
     */
    private final static QName _StorageInformationUtariExceptionUtariException_QNAME = new QName(
        "http://service.edms.storagesystem.belnonex.com", "UtariException");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package:
     * com.belnonex.storagesystem.edms.service
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link GetVolumeResponse }
     * 
     * @return GetVolumeResponse instance
     */
    public GetVolumeResponse createGetVolumeResponse() {
        // Each create method returns a new instance on every call and keeps no reference to it.
        // The factory holds no fields, so one instance can be shared by any number of callers.
        return new GetVolumeResponse();
    }

    /**
     * Create an instance of {@link GetFlexibleTierPoolResponse }
     * 
     * @return GetFlexibleTierPoolResponse instance
     */
    public GetFlexibleTierPoolResponse createGetFlexibleTierPoolResponse() {
        return new GetFlexibleTierPoolResponse();
    }

    /**
     * Create an instance of {@link GetDiskList }
     * 
     * @return GetDiskList instance
     */
    public GetDiskList createGetDiskList() {
        return new GetDiskList();
    }

    /**
     * Create an instance of {@link GetFlexibleTierVolume }
     * 
     * @return GetFlexibleTierVolume instance
     */
    public GetFlexibleTierVolume createGetFlexibleTierVolume() {
        return new GetFlexibleTierVolume();
    }

    /**
     * Create an instance of {@link GetRAIDGroupListInSubPool }
     * 
     * @return GetRAIDGroupListInSubPool instance
     */
    public GetRAIDGroupListInSubPool createGetRAIDGroupListInSubPool() {
        return new GetRAIDGroupListInSubPool();
    }

    /**
     * Create an instance of {@link GetDiskListInRAIDGroupResponse }
     * 
     * @return GetDiskListInRAIDGroupResponse instance
     */
    public GetDiskListInRAIDGroupResponse createGetDiskListInRAIDGroupResponse() {
        return new GetDiskListInRAIDGroupResponse();
    }

    /**
     * Create an instance of {@link GetThinProvisioningVolumeListResponse }
     * 
     * @return GetThinProvisioningVolumeListResponse instance
     */
    public GetThinProvisioningVolumeListResponse createGetThinProvisioningVolumeListResponse() {
        return new GetThinProvisioningVolumeListResponse();
    }

    /**
     * Create an instance of {@link GetRAIDGroupResponse }
     * 
     * @return GetRAIDGroupResponse instance
     */
    public GetRAIDGroupResponse createGetRAIDGroupResponse() {
        return new GetRAIDGroupResponse();
    }

    /**
     * Create an instance of {@link GetPort }
     * 
     * @return GetPort instance
     */
    public GetPort createGetPort() {
        return new GetPort();
    }

    /**
     * Create an instance of {@link GetPortListResponse }
     * 
     * @return GetPortListResponse instance
     */
    public GetPortListResponse createGetPortListResponse() {
        return new GetPortListResponse();
    }

    /**
     * Create an instance of {@link GetRAIDGroupListInPoolResponse }
     * 
     * @return GetRAIDGroupListInPoolResponse instance
     */
    public GetRAIDGroupListInPoolResponse createGetRAIDGroupListInPoolResponse() {
        return new GetRAIDGroupListInPoolResponse();
    }

    /**
     * Create an instance of {@link GetFlexibleTierSubPoolListResponse }
     * 
     * @return GetFlexibleTierSubPoolListResponse instance
     */
    public GetFlexibleTierSubPoolListResponse createGetFlexibleTierSubPoolListResponse() {
        return new GetFlexibleTierSubPoolListResponse();
    }

    /**
     * Create an instance of {@link GetStorageSystemList }
     * 
     * @return GetStorageSystemList instance
     */
    public GetStorageSystemList createGetStorageSystemList() {
        return new GetStorageSystemList();
    }

    /**
     * Create an instance of {@link GetControllerModuleResponse }
     * 
     * @return GetControllerModuleResponse instance
     */
    public GetControllerModuleResponse createGetControllerModuleResponse() {
        return new GetControllerModuleResponse();
    }

    /**
     * Create an instance of {@link GetPortById }
     * 
     * @return GetPortById instance
     */
    public GetPortById createGetPortById() {
        return new GetPortById();
    }

    /**
     * Create an instance of {@link GetFlexibleTierPool }
     * 
     * @return GetFlexibleTierPool instance
     */
    public GetFlexibleTierPool createGetFlexibleTierPool() {
        return new GetFlexibleTierPool();
    }

    /**
     * Create an instance of {@link GetRAIDGroupDetailListResponse }
     * 
     * @return GetRAIDGroupDetailListResponse instance
     */
    public GetRAIDGroupDetailListResponse createGetRAIDGroupDetailListResponse() {
        return new GetRAIDGroupDetailListResponse();
    }

    /**
     * Create an instance of {@link GetControllerModule }
     * 
     * @return GetControllerModule instance
     */
    public GetControllerModule createGetControllerModule() {
        return new GetControllerModule();
    }

    /**
     * Create an instance of {@link GetDiskResponse }
     * 
     * @return GetDiskResponse instance
     */
    public GetDiskResponse createGetDiskResponse() {
        return new GetDiskResponse();
    }

    /**
     * Create an instance of {@link GetVolumeListResponse }
     * 
     * @return GetVolumeListResponse instance
     */
    public GetVolumeListResponse createGetVolumeListResponse() {
        return new GetVolumeListResponse();
    }

    /**
     * Create an instance of {@link GetVolume }
     * 
     * @return GetVolume instance
     */
    public GetVolume createGetVolume() {
        return new GetVolume();
    }

    /**
     * Create an instance of {@link GetChannelAdapterResponse }
     * 
     * @return GetChannelAdapterResponse instance
     */
    public GetChannelAdapterResponse createGetChannelAdapterResponse() {
        return new GetChannelAdapterResponse();
    }

    /**
     * Create an instance of {@link GetAffinityListResponse }
     * 
     * @return GetAffinityListResponse instance
     */
    public GetAffinityListResponse createGetAffinityListResponse() {
        return new GetAffinityListResponse();
    }

    /**
     * Create an instance of {@link GetFlexibleTierVolumeResponse }
     * 
     * @return GetFlexibleTierVolumeResponse instance
     */
    public GetFlexibleTierVolumeResponse createGetFlexibleTierVolumeResponse() {
        return new GetFlexibleTierVolumeResponse();
    }

    /**
     * Create an instance of {@link GetStorageSystemResponse }
     * 
     * @return GetStorageSystemResponse instance
     */
    public GetStorageSystemResponse createGetStorageSystemResponse() {
        return new GetStorageSystemResponse();
    }

    /**
     * Create an instance of {@link GetThinProvisioningVolumeList }
     * 
     * @return GetThinProvisioningVolumeList instance
     */
    public GetThinProvisioningVolumeList createGetThinProvisioningVolumeList() {
        return new GetThinProvisioningVolumeList();
    }

    /**
     * Create an instance of {@link GetControllerModuleListResponse }
     * 
     * @return GetControllerModuleListResponse instance
     */
    public GetControllerModuleListResponse createGetControllerModuleListResponse() {
        return new GetControllerModuleListResponse();
    }

    /**
     * Create an instance of {@link GetFlexibleTierVolumeListInPool }
     * 
     * @return GetFlexibleTierVolumeListInPool instance
     */
    public GetFlexibleTierVolumeListInPool createGetFlexibleTierVolumeListInPool() {
        return new GetFlexibleTierVolumeListInPool();
    }

    /**
     * Create an instance of {@link GetStorageSystemListResponse }
     * 
     * @return GetStorageSystemListResponse instance
     */
    public GetStorageSystemListResponse createGetStorageSystemListResponse() {
        return new GetStorageSystemListResponse();
    }

    /**
     * Create an instance of {@link GetRAIDGroupListInSubPoolForAllResponse }
     * 
     * @return GetRAIDGroupListInSubPoolForAllResponse instance
     */
    public GetRAIDGroupListInSubPoolForAllResponse createGetRAIDGroupListInSubPoolForAllResponse() {
        return new GetRAIDGroupListInSubPoolForAllResponse();
    }

    /**
     * Create an instance of {@link GetRAIDGroupListInSubPoolForAll }
     * 
     * @return GetRAIDGroupListInSubPoolForAll instance
     */
    public GetRAIDGroupListInSubPoolForAll createGetRAIDGroupListInSubPoolForAll() {
        return new GetRAIDGroupListInSubPoolForAll();
    }

    /**
     * Create an instance of {@link GetFlexibleTierVolumeListInPoolResponse }
     * 
     * @return GetFlexibleTierVolumeListInPoolResponse instance
     */
    public GetFlexibleTierVolumeListInPoolResponse createGetFlexibleTierVolumeListInPoolResponse() {
        return new GetFlexibleTierVolumeListInPoolResponse();
    }

    /**
     * Create an instance of {@link GetFlexibleTierSubPoolListInPoolResponse }
     * 
     * @return GetFlexibleTierSubPoolListInPoolResponse instance
     */
    public GetFlexibleTierSubPoolListInPoolResponse createGetFlexibleTierSubPoolListInPoolResponse() {
        return new GetFlexibleTierSubPoolListInPoolResponse();
    }

    /**
     * Create an instance of {@link GetRAIDGroupDetailList }
     * 
     * @return GetRAIDGroupDetailList instance
     */
    public GetRAIDGroupDetailList createGetRAIDGroupDetailList() {
        return new GetRAIDGroupDetailList();
    }

    /**
     * Create an instance of {@link GetRAIDGroupListInPool }
     * 
     * @return GetRAIDGroupListInPool instance
     */
    public GetRAIDGroupListInPool createGetRAIDGroupListInPool() {
        return new GetRAIDGroupListInPool();
    }

    /**
     * Create an instance of {@link GetVVolListResponse }
     * 
     * @return GetVVolListResponse instance
     */
    public GetVVolListResponse createGetVVolListResponse() {
        return new GetVVolListResponse();
    }

    /**
     * Create an instance of {@link GetChannelAdapterListResponse }
     * 
     * @return GetChannelAdapterListResponse instance
     */
    public GetChannelAdapterListResponse createGetChannelAdapterListResponse() {
        return new GetChannelAdapterListResponse();
    }

    /**
     * Create an instance of {@link GetDiskListResponse }
     * 
     * @return GetDiskListResponse instance
     */
    public GetDiskListResponse createGetDiskListResponse() {
        return new GetDiskListResponse();
    }

    /**
     * Create an instance of {@link GetDisk }
     * 
     * @return GetDisk instance
     */
    public GetDisk createGetDisk() {
        return new GetDisk();
    }

    /**
     * Create an instance of {@link GetThinProvisioningVolumeResponse }
     * 
     * @return GetThinProvisioningVolumeResponse instance
     */
    public GetThinProvisioningVolumeResponse createGetThinProvisioningVolumeResponse() {
        return new GetThinProvisioningVolumeResponse();
    }

    /**
     * Create an instance of {@link GetFlexibleTierSubPool }
     * 
     * @return GetFlexibleTierSubPool instance
     */
    public GetFlexibleTierSubPool createGetFlexibleTierSubPool() {
        return new GetFlexibleTierSubPool();
    }

    /**
     * Create an instance of {@link GetThinProvisioningPoolResponse }
     * 
     * @return GetThinProvisioningPoolResponse instance
     */
    public GetThinProvisioningPoolResponse createGetThinProvisioningPoolResponse() {
        return new GetThinProvisioningPoolResponse();
    }

    /**
     * Create an instance of {@link GetStorageContainerList }
     * 
     * @return GetStorageContainerList instance
     */
    public GetStorageContainerList createGetStorageContainerList() {
        return new GetStorageContainerList();
    }

    /**
     * Create an instance of {@link GetFlexibleTierSubPoolList }
     * 
     * @return GetFlexibleTierSubPoolList instance
     */
    public GetFlexibleTierSubPoolList createGetFlexibleTierSubPoolList() {
        return new GetFlexibleTierSubPoolList();
    }

    /**
     * Create an instance of {@link GetThinProvisioningVolume }
     * 
     * @return GetThinProvisioningVolume instance
     */
    public GetThinProvisioningVolume createGetThinProvisioningVolume() {
        return new GetThinProvisioningVolume();
    }

    /**
     * Create an instance of {@link GetChannelAdapter }
     * 
     * @return GetChannelAdapter instance
     */
    public GetChannelAdapter createGetChannelAdapter() {
        return new GetChannelAdapter();
    }

    /**
     * Create an instance of {@link GetPortResponse }
     * 
     * @return GetPortResponse instance
     */
    public GetPortResponse createGetPortResponse() {
        return new GetPortResponse();
    }

    /**
     * Create an instance of {@link GetChannelAdapterList }
     * 
     * @return GetChannelAdapterList instance
     */
    public GetChannelAdapterList createGetChannelAdapterList() {
        return new GetChannelAdapterList();
    }

    /**
     * Create an instance of {@link GetRAIDGroupListResponse }
     * 
     * @return GetRAIDGroupListResponse instance
     */
    public GetRAIDGroupListResponse createGetRAIDGroupListResponse() {
        return new GetRAIDGroupListResponse();
    }

    /**
     * Create an instance of {@link GetPortList }
     * 
     * @return GetPortList instance
     */
    public GetPortList createGetPortList() {
        return new GetPortList();
    }

    /**
     * Create an instance of {@link GetRAIDGroupListInPoolForAll }
     * 
     * @return GetRAIDGroupListInPoolForAll instance
     */
    public GetRAIDGroupListInPoolForAll createGetRAIDGroupListInPoolForAll() {
        return new GetRAIDGroupListInPoolForAll();
    }

    /**
     * Create an instance of {@link GetVCenterServerList }
     * 
     * @return GetVCenterServerList instance
     */
    public GetVCenterServerList createGetVCenterServerList() {
        return new GetVCenterServerList();
    }

    /**
     * Create an instance of {@link GetThinProvisioningPoolListResponse }
     * 
     * @return GetThinProvisioningPoolListResponse instance
     */
    public GetThinProvisioningPoolListResponse createGetThinProvisioningPoolListResponse() {
        return new GetThinProvisioningPoolListResponse();
    }

    /**
     * Create an instance of {@link GetFlexibleTierSubPoolResponse }
     * 
     * @return GetFlexibleTierSubPoolResponse instance
     */
    public GetFlexibleTierSubPoolResponse createGetFlexibleTierSubPoolResponse() {
        return new GetFlexibleTierSubPoolResponse();
    }

    /**
     * Create an instance of {@link GetVolumeList }
     * 
     * @return GetVolumeList instance
     */
    public GetVolumeList createGetVolumeList() {
        return new GetVolumeList();
    }

    /**
     * Create an instance of {@link GetThinProvisioningVolumeListInPool }
     * 
     * @return GetThinProvisioningVolumeListInPool instance
     */
    public GetThinProvisioningVolumeListInPool createGetThinProvisioningVolumeListInPool() {
        return new GetThinProvisioningVolumeListInPool();
    }

    /**
     * Create an instance of {@link GetStorageSystem }
     * 
     * @return GetStorageSystem instance
     */
    public GetStorageSystem createGetStorageSystem() {
        return new GetStorageSystem();
    }

    /**
     * Create an instance of {@link GetVCenterServerListResponse }
     * 
     * @return GetVCenterServerListResponse instance
     */
    public GetVCenterServerListResponse createGetVCenterServerListResponse() {
        return new GetVCenterServerListResponse();
    }

    /**
     * Create an instance of {@link GetFlexibleTierVolumeList }
     * 
     * @return GetFlexibleTierVolumeList instance
     */
    public GetFlexibleTierVolumeList createGetFlexibleTierVolumeList() {
        return new GetFlexibleTierVolumeList();
    }

    /**
     * Create an instance of {@link GetAffinityList }
     * 
     * @return GetAffinityList instance
     */
    public GetAffinityList createGetAffinityList() {
        return new GetAffinityList();
    }

    /**
     * Create an instance of {@link GetFlexibleTierVolumeListResponse }
     * 
     * @return GetFlexibleTierVolumeListResponse instance
     */
    public GetFlexibleTierVolumeListResponse createGetFlexibleTierVolumeListResponse() {
        return new GetFlexibleTierVolumeListResponse();
    }

    /**
     * Create an instance of {@link GetFlexibleTierPoolListResponse }
     * 
     * @return GetFlexibleTierPoolListResponse instance
     */
    public GetFlexibleTierPoolListResponse createGetFlexibleTierPoolListResponse() {
        return new GetFlexibleTierPoolListResponse();
    }

    /**
     * Create an instance of {@link GetRAIDGroupList }
     * 
     * @return GetRAIDGroupList instance
     */
    public GetRAIDGroupList createGetRAIDGroupList() {
        return new GetRAIDGroupList();
    }

    /**
     * Create an instance of {@link GetThinProvisioningPoolList }
     * 
     * @return GetThinProvisioningPoolList instance
     */
    public GetThinProvisioningPoolList createGetThinProvisioningPoolList() {
        return new GetThinProvisioningPoolList();
    }

    /**
     * Create an instance of {@link GetVVolList }
     * 
     * @return GetVVolList instance
     */
    public GetVVolList createGetVVolList() {
        return new GetVVolList();
    }

    /**
     * Create an instance of {@link GetDiskListInRAIDGroup }
     * 
     * @return GetDiskListInRAIDGroup instance
     */
    public GetDiskListInRAIDGroup createGetDiskListInRAIDGroup() {
        return new GetDiskListInRAIDGroup();
    }

    /**
     * Create an instance of {@link GetThinProvisioningVolumeListInPoolResponse }
     * 
     * @return GetThinProvisioningVolumeListInPoolResponse instance
     */
    public GetThinProvisioningVolumeListInPoolResponse createGetThinProvisioningVolumeListInPoolResponse() {
        return new GetThinProvisioningVolumeListInPoolResponse();
    }

    /**
     * Create an instance of {@link GetStorageContainerListResponse }
     * 
     * @return GetStorageContainerListResponse instance
     */
    public GetStorageContainerListResponse createGetStorageContainerListResponse() {
        return new GetStorageContainerListResponse();
    }

    /**
     * Create an instance of {@link GetControllerModuleList }
     * 
     * @return GetControllerModuleList instance
     */
    public GetControllerModuleList createGetControllerModuleList() {
        return new GetControllerModuleList();
    }

    /**
     * Create an instance of {@link StorageInformationUtariException }
     * 
     * @return StorageInformationUtariException instance
     */
    public StorageInformationUtariException createStorageInformationUtariException() {
        // Builds the fault wrapper empty. Its UtariException child is built separately by
        // createStorageInformationUtariExceptionUtariException.
        return new StorageInformationUtariException();
    }

    /**
     * Create an instance of {@link GetPortByIdResponse }
     * 
     * @return GetPortByIdResponse instance
     */
    public GetPortByIdResponse createGetPortByIdResponse() {
        return new GetPortByIdResponse();
    }

    /**
     * Create an instance of {@link GetThinProvisioningPool }
     * 
     * @return GetThinProvisioningPool instance
     */
    public GetThinProvisioningPool createGetThinProvisioningPool() {
        return new GetThinProvisioningPool();
    }

    /**
     * Create an instance of {@link GetFlexibleTierSubPoolListInPool }
     * 
     * @return GetFlexibleTierSubPoolListInPool instance
     */
    public GetFlexibleTierSubPoolListInPool createGetFlexibleTierSubPoolListInPool() {
        return new GetFlexibleTierSubPoolListInPool();
    }

    /**
     * Create an instance of {@link GetRAIDGroup }
     * 
     * @return GetRAIDGroup instance
     */
    public GetRAIDGroup createGetRAIDGroup() {
        return new GetRAIDGroup();
    }

    /**
     * Create an instance of {@link GetFlexibleTierPoolList }
     * 
     * @return GetFlexibleTierPoolList instance
     */
    public GetFlexibleTierPoolList createGetFlexibleTierPoolList() {
        return new GetFlexibleTierPoolList();
    }

    /**
     * Create an instance of {@link GetRAIDGroupListInPoolForAllResponse }
     * 
     * @return GetRAIDGroupListInPoolForAllResponse instance
     */
    public GetRAIDGroupListInPoolForAllResponse createGetRAIDGroupListInPoolForAllResponse() {
        return new GetRAIDGroupListInPoolForAllResponse();
    }

    /**
     * Create an instance of {@link GetRAIDGroupListInSubPoolResponse }
     * 
     * @return GetRAIDGroupListInSubPoolResponse instance
     */
    public GetRAIDGroupListInSubPoolResponse createGetRAIDGroupListInSubPoolResponse() {
        return new GetRAIDGroupListInSubPoolResponse();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @return JAXBElement instance
     */
    @XmlElementDecl(namespace = "http://service.edms.storagesystem.belnonex.com", name = "address", scope = GetRAIDGroupDetailList.class)
    public JAXBElement<String> createGetRAIDGroupDetailListAddress(String value) {
        // The annotation's scope limits this declaration to address elements inside
        // GetRAIDGroupDetailList. Every other wrapper has its own declaration below with the same
        // QName, so each wrapper needs one of its own here. The constructor accepts a null value,
        // and the resulting JAXBElement reports isNil() as true.
        return new JAXBElement<String>(_GetRAIDGroupDetailListAddress_QNAME,
            String.class, GetRAIDGroupDetailList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @return JAXBElement instance
     */
    @XmlElementDecl(namespace = "http://service.edms.storagesystem.belnonex.com", name = "address", scope = GetControllerModule.class)
    public JAXBElement<String> createGetControllerModuleAddress(String value) {
        // The QName is the shared address constant. The third argument must equal the scope named
        // in this method's annotation, or the element is built with a scope this declaration does
        // not cover. Keep the two in step when copying a method for a new wrapper.
        return new JAXBElement<String>(_GetRAIDGroupDetailListAddress_QNAME,
            String.class, GetControllerModule.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @return JAXBElement instance
     */
    @XmlElementDecl(namespace = "http://service.edms.storagesystem.belnonex.com", name = "address", scope = GetThinProvisioningVolume.class)
    public JAXBElement<String> createGetThinProvisioningVolumeAddress(
        String value) {
        return new JAXBElement<String>(_GetRAIDGroupDetailListAddress_QNAME,
            String.class, GetThinProvisioningVolume.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FlexibleTierVolumeConfig }{@code >}
     * 
     * @return JAXBElement instance
     */
    @XmlElementDecl(namespace = "http://service.edms.storagesystem.belnonex.com", name = "return", scope = GetFlexibleTierVolumeResponse.class)
    public JAXBElement<FlexibleTierVolumeConfig> createGetFlexibleTierVolumeResponseReturn(
        FlexibleTierVolumeConfig value) {
        // The declared type is FlexibleTierVolumeConfig. A value of a subclass is still declared
        // as this type, so the marshaller adds xsi:type to name the actual class.
        return new JAXBElement<FlexibleTierVolumeConfig>(
            _GetFlexibleTierVolumeResponseReturn_QNAME,
            FlexibleTierVolumeConfig.class,
            GetFlexibleTierVolumeResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @return JAXBElement instance
     */
    @XmlElementDecl(namespace = "http://service.edms.storagesystem.belnonex.com", name = "address", scope = GetFlexibleTierVolumeListInPool.class)
    public JAXBElement<String> createGetFlexibleTierVolumeListInPoolAddress(
        String value) {
        return new JAXBElement<String>(
            _GetRAIDGroupDetailListAddress_QNAME, String.class,
            GetFlexibleTierVolumeListInPool.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @return JAXBElement instance
     */
    @XmlElementDecl(namespace = "http://service.edms.storagesystem.belnonex.com", name = "address", scope = GetVVolList.class)
    public JAXBElement<String> createGetVVolListAddress(String value) {
        return new JAXBElement<String>(_GetRAIDGroupDetailListAddress_QNAME, String.class,
            GetVVolList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @return JAXBElement instance
     */
    @XmlElementDecl(namespace = "http://service.edms.storagesystem.belnonex.com", name = "address", scope = GetPort.class)
    public JAXBElement<String> createGetPortAddress(String value) {
        return new JAXBElement<String>(_GetRAIDGroupDetailListAddress_QNAME, String.class,
            GetPort.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @return JAXBElement instance
     */
    @XmlElementDecl(namespace = "http://service.edms.storagesystem.belnonex.com", name = "address", scope = GetFlexibleTierVolume.class)
    public JAXBElement<String> createGetFlexibleTierVolumeAddress(String value) {
        return new JAXBElement<String>(_GetRAIDGroupDetailListAddress_QNAME,
            String.class, GetFlexibleTierVolume.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @return JAXBElement instance
     */
    @XmlElementDecl(namespace = "http://service.edms.storagesystem.belnonex.com", name = "address", scope = GetRAIDGroupListInSubPool.class)
    public JAXBElement<String> createGetRAIDGroupListInSubPoolAddress(
        String value) {
        return new JAXBElement<String>(_GetRAIDGroupDetailListAddress_QNAME,
            String.class, GetRAIDGroupListInSubPool.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @return JAXBElement instance
     */
    @XmlElementDecl(namespace = "http://service.edms.storagesystem.belnonex.com", name = "address", scope = GetControllerModuleList.class)
    public JAXBElement<String> createGetControllerModuleListAddress(String value) {
        return new JAXBElement<String>(_GetRAIDGroupDetailListAddress_QNAME,
            String.class, GetControllerModuleList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @return JAXBElement instance
     */
    @XmlElementDecl(namespace = "http://service.edms.storagesystem.belnonex.com", name = "address", scope = GetFlexibleTierPoolList.class)
    public JAXBElement<String> createGetFlexibleTierPoolListAddress(String value) {
        return new JAXBElement<String>(_GetRAIDGroupDetailListAddress_QNAME,
            String.class, GetFlexibleTierPoolList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ControllerModuleConfig }{@code >}
     * 
     * @return JAXBElement instance
     */
    @XmlElementDecl(namespace = "http://service.edms.storagesystem.belnonex.com", name = "return", scope = GetControllerModuleResponse.class)
    public JAXBElement<ControllerModuleConfig> createGetControllerModuleResponseReturn(
        ControllerModuleConfig value) {
        return new JAXBElement<ControllerModuleConfig>(
            _GetFlexibleTierVolumeResponseReturn_QNAME,
            ControllerModuleConfig.class, GetControllerModuleResponse.class,
            value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PortConfig }{@code >}
     * 
     * @return JAXBElement instance
     */
    @XmlElementDecl(namespace = "http://service.edms.storagesystem.belnonex.com", name = "return", scope = GetPortResponse.class)
    public JAXBElement<PortConfig> createGetPortResponseReturn(PortConfig value) {
        // Same "return" QName and PortConfig type as createGetPortByIdResponseReturn. Only the
        // scope class, GetPortResponse here, tells the two declarations apart.
        return new JAXBElement<PortConfig>(_GetFlexibleTierVolumeResponseReturn_QNAME,
            PortConfig.class, GetPortResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DiskConfig }{@code >}
     * 
     * @return JAXBElement instance
     */
    @XmlElementDecl(namespace = "http://service.edms.storagesystem.belnonex.com", name = "return", scope = GetDiskResponse.class)
    public JAXBElement<DiskConfig> createGetDiskResponseReturn(DiskConfig value) {
        return new JAXBElement<DiskConfig>(_GetFlexibleTierVolumeResponseReturn_QNAME,
            DiskConfig.class, GetDiskResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @return JAXBElement instance
     */
    @XmlElementDecl(namespace = "http://service.edms.storagesystem.belnonex.com", name = "address", scope = GetVolumeList.class)
    public JAXBElement<String> createGetVolumeListAddress(String value) {
        return new JAXBElement<String>(_GetRAIDGroupDetailListAddress_QNAME,
            String.class, GetVolumeList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @return JAXBElement instance
     */
    @XmlElementDecl(namespace = "http://service.edms.storagesystem.belnonex.com", name = "address", scope = GetDisk.class)
    public JAXBElement<String> createGetDiskAddress(String value) {
        return new JAXBElement<String>(_GetRAIDGroupDetailListAddress_QNAME, String.class,
            GetDisk.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @return JAXBElement instance
     */
    @XmlElementDecl(namespace = "http://service.edms.storagesystem.belnonex.com", name = "address", scope = GetDiskList.class)
    public JAXBElement<String> createGetDiskListAddress(String value) {
        return new JAXBElement<String>(_GetRAIDGroupDetailListAddress_QNAME, String.class,
            GetDiskList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link VolumeConfig }{@code >}
     * 
     * @return JAXBElement instance
     */
    @XmlElementDecl(namespace = "http://service.edms.storagesystem.belnonex.com", name = "return", scope = GetVolumeResponse.class)
    public JAXBElement<VolumeConfig> createGetVolumeResponseReturn(
        VolumeConfig value) {
        return new JAXBElement<VolumeConfig>(_GetFlexibleTierVolumeResponseReturn_QNAME,
            VolumeConfig.class, GetVolumeResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @return JAXBElement instance
     */
    @XmlElementDecl(namespace = "http://service.edms.storagesystem.belnonex.com", name = "address", scope = GetRAIDGroup.class)
    public JAXBElement<String> createGetRAIDGroupAddress(String value) {
        return new JAXBElement<String>(_GetRAIDGroupDetailListAddress_QNAME,
            String.class, GetRAIDGroup.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @return JAXBElement instance
     */
    @XmlElementDecl(namespace = "http://service.edms.storagesystem.belnonex.com", name = "address", scope = GetPortById.class)
    public JAXBElement<String> createGetPortByIdAddress(String value) {
        // GetPortById has two scoped String declarations, address and portId, with the same scope
        // class. They differ only by local name, so each must keep its own QName constant.
        return new JAXBElement<String>(_GetRAIDGroupDetailListAddress_QNAME, String.class,
            GetPortById.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @return JAXBElement instance
     */
    @XmlElementDecl(namespace = "http://service.edms.storagesystem.belnonex.com", name = "portId", scope = GetPortById.class)
    public JAXBElement<String> createGetPortByIdPortId(String value) {
        // Built from the portId constant, not the shared address one. Swapping the two would write
        // the port identifier under the address element name.
        return new JAXBElement<String>(_GetPortByIdPortId_QNAME, String.class,
            GetPortById.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link StorageSystemConfig }{@code >}
     * 
     * @return JAXBElement instance
     */
    @XmlElementDecl(namespace = "http://service.edms.storagesystem.belnonex.com", name = "return", scope = GetStorageSystemResponse.class)
    public JAXBElement<StorageSystemConfig> createGetStorageSystemResponseReturn(
        StorageSystemConfig value) {
        return new JAXBElement<StorageSystemConfig>(
            _GetFlexibleTierVolumeResponseReturn_QNAME, StorageSystemConfig.class,
            GetStorageSystemResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @return JAXBElement instance
     */
    @XmlElementDecl(namespace = "http://service.edms.storagesystem.belnonex.com", name = "address", scope = GetRAIDGroupListInPoolForAll.class)
    public JAXBElement<String> createGetRAIDGroupListInPoolForAllAddress(
        String value) {
        return new JAXBElement<String>(
            _GetRAIDGroupDetailListAddress_QNAME, String.class,
            GetRAIDGroupListInPoolForAll.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @return JAXBElement instance
     */
    @XmlElementDecl(namespace = "http://service.edms.storagesystem.belnonex.com", name = "address", scope = GetStorageSystem.class)
    public JAXBElement<String> createGetStorageSystemAddress(String value) {
        return new JAXBElement<String>(_GetRAIDGroupDetailListAddress_QNAME,
            String.class, GetStorageSystem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @return JAXBElement instance
     */
    @XmlElementDecl(namespace = "http://service.edms.storagesystem.belnonex.com", name = "address", scope = GetRAIDGroupListInPool.class)
    public JAXBElement<String> createGetRAIDGroupListInPoolAddress(String value) {
        return new JAXBElement<String>(_GetRAIDGroupDetailListAddress_QNAME,
            String.class, GetRAIDGroupListInPool.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @return JAXBElement instance
     */
    @XmlElementDecl(namespace = "http://service.edms.storagesystem.belnonex.com", name = "address", scope = GetFlexibleTierVolumeList.class)
    public JAXBElement<String> createGetFlexibleTierVolumeListAddress(
        String value) {
        return new JAXBElement<String>(_GetRAIDGroupDetailListAddress_QNAME,
            String.class, GetFlexibleTierVolumeList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @return JAXBElement instance
     */
    @XmlElementDecl(namespace = "http://service.edms.storagesystem.belnonex.com", name = "address", scope = GetRAIDGroupList.class)
    public JAXBElement<String> createGetRAIDGroupListAddress(String value) {
        return new JAXBElement<String>(_GetRAIDGroupDetailListAddress_QNAME,
            String.class, GetRAIDGroupList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @return JAXBElement instance
     */
    @XmlElementDecl(namespace = "http://service.edms.storagesystem.belnonex.com", name = "address", scope = GetChannelAdapterList.class)
    public JAXBElement<String> createGetChannelAdapterListAddress(String value) {
        return new JAXBElement<String>(_GetRAIDGroupDetailListAddress_QNAME,
            String.class, GetChannelAdapterList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FlexibleTierPoolConfig }{@code >}
     * 
     * @return JAXBElement instance
     */
    @XmlElementDecl(namespace = "http://service.edms.storagesystem.belnonex.com", name = "return", scope = GetFlexibleTierPoolResponse.class)
    public JAXBElement<FlexibleTierPoolConfig> createGetFlexibleTierPoolResponseReturn(
        FlexibleTierPoolConfig value) {
        return new JAXBElement<FlexibleTierPoolConfig>(
            _GetFlexibleTierVolumeResponseReturn_QNAME,
            FlexibleTierPoolConfig.class, GetFlexibleTierPoolResponse.class,
            value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RAIDGroupConfig }{@code >}
     * 
     * @return JAXBElement instance
     */
    @XmlElementDecl(namespace = "http://service.edms.storagesystem.belnonex.com", name = "return", scope = GetRAIDGroupResponse.class)
    public JAXBElement<RAIDGroupConfig> createGetRAIDGroupResponseReturn(
        RAIDGroupConfig value) {
        return new JAXBElement<RAIDGroupConfig>(_GetFlexibleTierVolumeResponseReturn_QNAME,
            RAIDGroupConfig.class, GetRAIDGroupResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @return JAXBElement instance
     */
    @XmlElementDecl(namespace = "http://service.edms.storagesystem.belnonex.com", name = "address", scope = GetFlexibleTierSubPoolListInPool.class)
    public JAXBElement<String> createGetFlexibleTierSubPoolListInPoolAddress(
        String value) {
        return new JAXBElement<String>(
            _GetRAIDGroupDetailListAddress_QNAME, String.class,
            GetFlexibleTierSubPoolListInPool.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @return JAXBElement instance
     */
    @XmlElementDecl(namespace = "http://service.edms.storagesystem.belnonex.com", name = "address", scope = GetFlexibleTierSubPoolList.class)
    public JAXBElement<String> createGetFlexibleTierSubPoolListAddress(
        String value) {
        return new JAXBElement<String>(_GetRAIDGroupDetailListAddress_QNAME,
            String.class, GetFlexibleTierSubPoolList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @return JAXBElement instance
     */
    @XmlElementDecl(namespace = "http://service.edms.storagesystem.belnonex.com", name = "address", scope = GetThinProvisioningPoolList.class)
    public JAXBElement<String> createGetThinProvisioningPoolListAddress(
        String value) {
        return new JAXBElement<String>(_GetRAIDGroupDetailListAddress_QNAME,
            String.class, GetThinProvisioningPoolList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PortConfig }{@code >}
     * 
     * @return JAXBElement instance
     */
    @XmlElementDecl(namespace = "http://service.edms.storagesystem.belnonex.com", name = "return", scope = GetPortByIdResponse.class)
    public JAXBElement<PortConfig> createGetPortByIdResponseReturn(
        PortConfig value) {
        // Same "return" QName and PortConfig type as createGetPortResponseReturn. Only the scope
        // class, GetPortByIdResponse here, tells the two declarations apart.
        return new JAXBElement<PortConfig>(_GetFlexibleTierVolumeResponseReturn_QNAME,
            PortConfig.class, GetPortByIdResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @return JAXBElement instance
     */
    @XmlElementDecl(namespace = "http://service.edms.storagesystem.belnonex.com", name = "address", scope = GetFlexibleTierPool.class)
    public JAXBElement<String> createGetFlexibleTierPoolAddress(String value) {
        return new JAXBElement<String>(_GetRAIDGroupDetailListAddress_QNAME,
            String.class, GetFlexibleTierPool.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ThinProvisioningPoolConfig }{@code >}
     * 
     * @return JAXBElement instance
     */
    @XmlElementDecl(namespace = "http://service.edms.storagesystem.belnonex.com", name = "return", scope = GetThinProvisioningPoolResponse.class)
    public JAXBElement<ThinProvisioningPoolConfig> createGetThinProvisioningPoolResponseReturn(
        ThinProvisioningPoolConfig value) {
        return new JAXBElement<ThinProvisioningPoolConfig>(
            _GetFlexibleTierVolumeResponseReturn_QNAME,
            ThinProvisioningPoolConfig.class,
            GetThinProvisioningPoolResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @return JAXBElement instance
     */
    @XmlElementDecl(namespace = "http://service.edms.storagesystem.belnonex.com", name = "address", scope = GetThinProvisioningPool.class)
    public JAXBElement<String> createGetThinProvisioningPoolAddress(
        String value) {
        return new JAXBElement<String>(_GetRAIDGroupDetailListAddress_QNAME,
            String.class, GetThinProvisioningPool.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FlexibleTierSubPoolConfig }{@code >}
     * 
     * @return JAXBElement instance
     */
    @XmlElementDecl(namespace = "http://service.edms.storagesystem.belnonex.com", name = "return", scope = GetFlexibleTierSubPoolResponse.class)
    public JAXBElement<FlexibleTierSubPoolConfig> createGetFlexibleTierSubPoolResponseReturn(
        FlexibleTierSubPoolConfig value) {
        return new JAXBElement<FlexibleTierSubPoolConfig>(
            _GetFlexibleTierVolumeResponseReturn_QNAME,
            FlexibleTierSubPoolConfig.class,
            GetFlexibleTierSubPoolResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link UtariException }{@code >}
     * 
     * @return JAXBElement instance
     */
    @XmlElementDecl(namespace = "http://service.edms.storagesystem.belnonex.com", name = "UtariException", scope = StorageInformationUtariException.class)
    public JAXBElement<UtariException> createStorageInformationUtariExceptionUtariException(
        UtariException value) {
        // Wraps the fault payload under the UtariException name. The scope is
        // StorageInformationUtariException, the only class where this element is declared.
        return new JAXBElement<UtariException>(
            _StorageInformationUtariExceptionUtariException_QNAME,
            UtariException.class, StorageInformationUtariException.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @return JAXBElement instance
     */
    @XmlElementDecl(namespace = "http://service.edms.storagesystem.belnonex.com", name = "address", scope = GetRAIDGroupListInSubPoolForAll.class)
    public JAXBElement<String> createGetRAIDGroupListInSubPoolForAllAddress(
        String value) {
        return new JAXBElement<String>(
            _GetRAIDGroupDetailListAddress_QNAME, String.class,
            GetRAIDGroupListInSubPoolForAll.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @return JAXBElement instance
     */
    @XmlElementDecl(namespace = "http://service.edms.storagesystem.belnonex.com", name = "address", scope = GetChannelAdapter.class)
    public JAXBElement<String> createGetChannelAdapterAddress(String value) {
        return new JAXBElement<String>(_GetRAIDGroupDetailListAddress_QNAME,
            String.class, GetChannelAdapter.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ThinProvisioningVolumeConfig }{@code >}
     * 
     * @return JAXBElement instance
     */
    @XmlElementDecl(namespace = "http://service.edms.storagesystem.belnonex.com", name = "return", scope = GetThinProvisioningVolumeResponse.class)
    public JAXBElement<ThinProvisioningVolumeConfig> createGetThinProvisioningVolumeResponseReturn(
        ThinProvisioningVolumeConfig value) {
        return new JAXBElement<ThinProvisioningVolumeConfig>(
            _GetFlexibleTierVolumeResponseReturn_QNAME,
            ThinProvisioningVolumeConfig.class,
            GetThinProvisioningVolumeResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @return JAXBElement instance
     */
    @XmlElementDecl(namespace = "http://service.edms.storagesystem.belnonex.com", name = "address", scope = GetFlexibleTierSubPool.class)
    public JAXBElement<String> createGetFlexibleTierSubPoolAddress(String value) {
        return new JAXBElement<String>(_GetRAIDGroupDetailListAddress_QNAME,
            String.class, GetFlexibleTierSubPool.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @return JAXBElement instance
     */
    @XmlElementDecl(namespace = "http://service.edms.storagesystem.belnonex.com", name = "address", scope = GetDiskListInRAIDGroup.class)
    public JAXBElement<String> createGetDiskListInRAIDGroupAddress(String value) {
        return new JAXBElement<String>(_GetRAIDGroupDetailListAddress_QNAME,
            String.class, GetDiskListInRAIDGroup.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @return JAXBElement instance
     */
    @XmlElementDecl(namespace = "http://service.edms.storagesystem.belnonex.com", name = "address", scope = GetAffinityList.class)
    public JAXBElement<String> createGetAffinityListAddress(String value) {
        return new JAXBElement<String>(_GetRAIDGroupDetailListAddress_QNAME,
            String.class, GetAffinityList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @return JAXBElement instance
     */
    @XmlElementDecl(namespace = "http://service.edms.storagesystem.belnonex.com", name = "address", scope = GetThinProvisioningVolumeListInPool.class)
    public JAXBElement<String> createGetThinProvisioningVolumeListInPoolAddress(
        String value) {
        return new JAXBElement<String>(
            _GetRAIDGroupDetailListAddress_QNAME, String.class,
            GetThinProvisioningVolumeListInPool.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @return JAXBElement instance
     */
    @XmlElementDecl(namespace = "http://service.edms.storagesystem.belnonex.com", name = "address", scope = GetThinProvisioningVolumeList.class)
    public JAXBElement<String> createGetThinProvisioningVolumeListAddress(
        String value) {
        return new JAXBElement<String>(_GetRAIDGroupDetailListAddress_QNAME,
            String.class, GetThinProvisioningVolumeList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @return JAXBElement instance
     */
    @XmlElementDecl(namespace = "http://service.edms.storagesystem.belnonex.com", name = "address", scope = GetVolume.class)
    public JAXBElement<String> createGetVolumeAddress(String value) {
        return new JAXBElement<String>(_GetRAIDGroupDetailListAddress_QNAME, String.class,
            GetVolume.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @return JAXBElement instance
     */
    @XmlElementDecl(namespace = "http://service.edms.storagesystem.belnonex.com", name = "address", scope = GetPortList.class)
    public JAXBElement<String> createGetPortListAddress(String value) {
        return new JAXBElement<String>(_GetRAIDGroupDetailListAddress_QNAME, String.class,
            GetPortList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ChannelAdapterConfig }{@code >}
     * 
     * @return JAXBElement instance
     */
    @XmlElementDecl(namespace = "http://service.edms.storagesystem.belnonex.com", name = "return", scope = GetChannelAdapterResponse.class)
    public JAXBElement<ChannelAdapterConfig> createGetChannelAdapterResponseReturn(
        ChannelAdapterConfig value) {
        return new JAXBElement<ChannelAdapterConfig>(
            _GetFlexibleTierVolumeResponseReturn_QNAME, ChannelAdapterConfig.class,
            GetChannelAdapterResponse.class, value);
    }

}
