/*
 * Declares the SOAP operations for reading storage configuration, bound through JAX-WS in wrapped
 * document-literal style. For each call, the runtime copies the arguments into the request wrapper
 * bean named in @RequestWrapper and sends the action from @WebMethod as the SOAPAction. It then
 * unmarshals the reply through the bean named in @ResponseWrapper into the configuration beans of
 * the imported xsd package. Every operation except two takes an address string first, and many add
 * an Integer or String key after it. The interface holds no state and imposes no order on calls,
 * so each method can be invoked on its own.
 */
package com.belnonex.storagesystem.edms.service;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://service.edms.storagesystem.belnonex.com", name = "StorageInformationPortType")
@XmlSeeAlso({com.belnonex.storagesystem.utari.xsd.ObjectFactory.class, com.belnonex.storagesystem.edms.bean.configuration.xsd.ObjectFactory.class, ObjectFactory.class})
public interface StorageInformationPortType {

    // Sends address and number as two elements in the service namespace inside
    // getThinProvisioningVolumeListInPool, then returns the repeated result elements as a list of
    // ThinProvisioningVolumeConfig. @WebResult gives no name, so the JAX-WS default name return is
    // used for the result element. number is a boxed Integer, so null compiles and nothing here
    // rejects it or checks its range.
    @WebResult(targetNamespace = "http://service.edms.storagesystem.belnonex.com")
    @RequestWrapper(localName = "getThinProvisioningVolumeListInPool", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetThinProvisioningVolumeListInPool")
    @ResponseWrapper(localName = "getThinProvisioningVolumeListInPoolResponse", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetThinProvisioningVolumeListInPoolResponse")
    @WebMethod(action = "urn:getThinProvisioningVolumeListInPool")
    public java.util.List<com.belnonex.storagesystem.edms.bean.configuration.xsd.ThinProvisioningVolumeConfig> getThinProvisioningVolumeListInPool(
        @WebParam(name = "address", targetNamespace = "http://service.edms.storagesystem.belnonex.com")
        java.lang.String address,
        @WebParam(name = "number", targetNamespace = "http://service.edms.storagesystem.belnonex.com")
        java.lang.Integer number
    ) throws StorageInformationUtariException_Exception;

    // Returns one ControllerModuleConfig, not a list. The second element is named cm on the wire
    // because @WebParam says so, not because of the Java parameter name. Renaming the Java
    // parameter changes nothing that is sent, but editing the name string changes the request the
    // other side must parse.
    @WebResult(targetNamespace = "http://service.edms.storagesystem.belnonex.com")
    @RequestWrapper(localName = "getControllerModule", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetControllerModule")
    @ResponseWrapper(localName = "getControllerModuleResponse", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetControllerModuleResponse")
    @WebMethod(action = "urn:getControllerModule")
    public com.belnonex.storagesystem.edms.bean.configuration.xsd.ControllerModuleConfig getControllerModule(
        @WebParam(name = "address", targetNamespace = "http://service.edms.storagesystem.belnonex.com")
        java.lang.String address,
        @WebParam(name = "cm", targetNamespace = "http://service.edms.storagesystem.belnonex.com")
        java.lang.Integer cm
    ) throws StorageInformationUtariException_Exception;

    // Has the same request shape as the thin provisioning variant, address then number. The
    // response wrapper GetFlexibleTierVolumeListInPoolResponse yields FlexibleTierVolumeConfig
    // items. The urn:getFlexibleTierVolumeListInPool action travels as the SOAPAction, so it
    // should be kept in step with the service description when the operation is renamed.
    @WebResult(targetNamespace = "http://service.edms.storagesystem.belnonex.com")
    @RequestWrapper(localName = "getFlexibleTierVolumeListInPool", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetFlexibleTierVolumeListInPool")
    @ResponseWrapper(localName = "getFlexibleTierVolumeListInPoolResponse", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetFlexibleTierVolumeListInPoolResponse")
    @WebMethod(action = "urn:getFlexibleTierVolumeListInPool")
    public java.util.List<com.belnonex.storagesystem.edms.bean.configuration.xsd.FlexibleTierVolumeConfig> getFlexibleTierVolumeListInPool(
        @WebParam(name = "address", targetNamespace = "http://service.edms.storagesystem.belnonex.com")
        java.lang.String address,
        @WebParam(name = "number", targetNamespace = "http://service.edms.storagesystem.belnonex.com")
        java.lang.Integer number
    ) throws StorageInformationUtariException_Exception;

    // Returns a single DiskConfig for one number. getDiskList returns the same bean type for a
    // whole address, and getDiskListInRAIDGroup takes a number as well but answers with a list.
    // The declared StorageInformationUtariException_Exception is a checked exception, so every
    // caller must catch or rethrow it.
    @WebResult(targetNamespace = "http://service.edms.storagesystem.belnonex.com")
    @RequestWrapper(localName = "getDisk", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetDisk")
    @ResponseWrapper(localName = "getDiskResponse", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetDiskResponse")
    @WebMethod(action = "urn:getDisk")
    public com.belnonex.storagesystem.edms.bean.configuration.xsd.DiskConfig getDisk(
        @WebParam(name = "address", targetNamespace = "http://service.edms.storagesystem.belnonex.com")
        java.lang.String address,
        @WebParam(name = "number", targetNamespace = "http://service.edms.storagesystem.belnonex.com")
        java.lang.Integer number
    ) throws StorageInformationUtariException_Exception;

    // The request wrapper carries only the address element, and the response holds one
    // StorageSystemConfig. getStorageSystemList returns the same bean type as a list and sends no
    // arguments at all, so the two calls differ in request shape, not in the type that comes back.
    @WebResult(targetNamespace = "http://service.edms.storagesystem.belnonex.com")
    @RequestWrapper(localName = "getStorageSystem", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetStorageSystem")
    @ResponseWrapper(localName = "getStorageSystemResponse", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetStorageSystemResponse")
    @WebMethod(action = "urn:getStorageSystem")
    public com.belnonex.storagesystem.edms.bean.configuration.xsd.StorageSystemConfig getStorageSystem(
        @WebParam(name = "address", targetNamespace = "http://service.edms.storagesystem.belnonex.com")
        java.lang.String address
    ) throws StorageInformationUtariException_Exception;

    // Sends the number element alongside address, unlike getDiskList, and returns DiskConfig items
    // in a list. Because @RequestWrapper's className names the bean GetDiskListInRAIDGroup, moving
    // or renaming that class means updating this string, or the binding no longer points at a real
    // class.
    @WebResult(targetNamespace = "http://service.edms.storagesystem.belnonex.com")
    @RequestWrapper(localName = "getDiskListInRAIDGroup", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetDiskListInRAIDGroup")
    @ResponseWrapper(localName = "getDiskListInRAIDGroupResponse", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetDiskListInRAIDGroupResponse")
    @WebMethod(action = "urn:getDiskListInRAIDGroup")
    public java.util.List<com.belnonex.storagesystem.edms.bean.configuration.xsd.DiskConfig> getDiskListInRAIDGroup(
        @WebParam(name = "address", targetNamespace = "http://service.edms.storagesystem.belnonex.com")
        java.lang.String address,
        @WebParam(name = "number", targetNamespace = "http://service.edms.storagesystem.belnonex.com")
        java.lang.Integer number
    ) throws StorageInformationUtariException_Exception;

    // Returns every VolumeConfig the reply carries for one address; getVolume is the single-bean
    // form keyed by number. JAXB fills the list from repeated elements in document order, so the
    // list keeps the order of the response.
    @WebResult(targetNamespace = "http://service.edms.storagesystem.belnonex.com")
    @RequestWrapper(localName = "getVolumeList", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetVolumeList")
    @ResponseWrapper(localName = "getVolumeListResponse", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetVolumeListResponse")
    @WebMethod(action = "urn:getVolumeList")
    public java.util.List<com.belnonex.storagesystem.edms.bean.configuration.xsd.VolumeConfig> getVolumeList(
        @WebParam(name = "address", targetNamespace = "http://service.edms.storagesystem.belnonex.com")
        java.lang.String address
    ) throws StorageInformationUtariException_Exception;

    // Takes address and number and returns RAIDGroupConfig items. getRAIDGroupListInPoolForAll
    // returns the same bean type without the number element, so the two are not interchangeable
    // when a caller changes which pool-scoped call it uses.
    @WebResult(targetNamespace = "http://service.edms.storagesystem.belnonex.com")
    @RequestWrapper(localName = "getRAIDGroupListInPool", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetRAIDGroupListInPool")
    @ResponseWrapper(localName = "getRAIDGroupListInPoolResponse", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetRAIDGroupListInPoolResponse")
    @WebMethod(action = "urn:getRAIDGroupListInPool")
    public java.util.List<com.belnonex.storagesystem.edms.bean.configuration.xsd.RAIDGroupConfig> getRAIDGroupListInPool(
        @WebParam(name = "address", targetNamespace = "http://service.edms.storagesystem.belnonex.com")
        java.lang.String address,
        @WebParam(name = "number", targetNamespace = "http://service.edms.storagesystem.belnonex.com")
        java.lang.Integer number
    ) throws StorageInformationUtariException_Exception;

    // Unlike getPort, which takes three Integer keys after address, this operation takes a single
    // portId string sent as its own element. Both return PortConfig, so a caller holding either
    // kind of key ends up with the same bean type.
    @WebResult(targetNamespace = "http://service.edms.storagesystem.belnonex.com")
    @RequestWrapper(localName = "getPortById", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetPortById")
    @ResponseWrapper(localName = "getPortByIdResponse", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetPortByIdResponse")
    @WebMethod(action = "urn:getPortById")
    public com.belnonex.storagesystem.edms.bean.configuration.xsd.PortConfig getPortById(
        @WebParam(name = "address", targetNamespace = "http://service.edms.storagesystem.belnonex.com")
        java.lang.String address,
        @WebParam(name = "portId", targetNamespace = "http://service.edms.storagesystem.belnonex.com")
        java.lang.String portId
    ) throws StorageInformationUtariException_Exception;

    // Takes only the address and returns FlexibleTierPoolConfig items. getFlexibleTierPool is the
    // single-bean form keyed by number. Both declare the same checked exception as every other
    // operation here.
    @WebResult(targetNamespace = "http://service.edms.storagesystem.belnonex.com")
    @RequestWrapper(localName = "getFlexibleTierPoolList", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetFlexibleTierPoolList")
    @ResponseWrapper(localName = "getFlexibleTierPoolListResponse", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetFlexibleTierPoolListResponse")
    @WebMethod(action = "urn:getFlexibleTierPoolList")
    public java.util.List<com.belnonex.storagesystem.edms.bean.configuration.xsd.FlexibleTierPoolConfig> getFlexibleTierPoolList(
        @WebParam(name = "address", targetNamespace = "http://service.edms.storagesystem.belnonex.com")
        java.lang.String address
    ) throws StorageInformationUtariException_Exception;

    // Returns the AffinityConfig list for one address. This is the only affinity operation in the
    // interface, so there is no keyed single-item lookup to fall back on; callers that need one
    // entry must pick it out of this list.
    @WebResult(targetNamespace = "http://service.edms.storagesystem.belnonex.com")
    @RequestWrapper(localName = "getAffinityList", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetAffinityList")
    @ResponseWrapper(localName = "getAffinityListResponse", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetAffinityListResponse")
    @WebMethod(action = "urn:getAffinityList")
    public java.util.List<com.belnonex.storagesystem.edms.bean.configuration.xsd.AffinityConfig> getAffinityList(
        @WebParam(name = "address", targetNamespace = "http://service.edms.storagesystem.belnonex.com")
        java.lang.String address
    ) throws StorageInformationUtariException_Exception;

    // Returns every PortConfig for the address. getPort and getPortById return one PortConfig
    // instead, keyed by integers or by a string respectively, and all three share the response
    // bean type.
    @WebResult(targetNamespace = "http://service.edms.storagesystem.belnonex.com")
    @RequestWrapper(localName = "getPortList", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetPortList")
    @ResponseWrapper(localName = "getPortListResponse", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetPortListResponse")
    @WebMethod(action = "urn:getPortList")
    public java.util.List<com.belnonex.storagesystem.edms.bean.configuration.xsd.PortConfig> getPortList(
        @WebParam(name = "address", targetNamespace = "http://service.edms.storagesystem.belnonex.com")
        java.lang.String address
    ) throws StorageInformationUtariException_Exception;

    // Takes address and number and returns RAIDGroupConfig items, the same bean type as the
    // pool-based lookups. Only the wrapper names, actions and localName differ, so swapping one
    // operation for another changes the request the service receives, not the Java result type.
    @WebResult(targetNamespace = "http://service.edms.storagesystem.belnonex.com")
    @RequestWrapper(localName = "getRAIDGroupListInSubPool", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetRAIDGroupListInSubPool")
    @ResponseWrapper(localName = "getRAIDGroupListInSubPoolResponse", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetRAIDGroupListInSubPoolResponse")
    @WebMethod(action = "urn:getRAIDGroupListInSubPool")
    public java.util.List<com.belnonex.storagesystem.edms.bean.configuration.xsd.RAIDGroupConfig> getRAIDGroupListInSubPool(
        @WebParam(name = "address", targetNamespace = "http://service.edms.storagesystem.belnonex.com")
        java.lang.String address,
        @WebParam(name = "number", targetNamespace = "http://service.edms.storagesystem.belnonex.com")
        java.lang.Integer number
    ) throws StorageInformationUtariException_Exception;

    // Returns a ChannelAdapterConfig list per address. getChannelAdapter returns one
    // ChannelAdapterConfig but needs the extra cm and ca Integer elements in its request.
    @WebResult(targetNamespace = "http://service.edms.storagesystem.belnonex.com")
    @RequestWrapper(localName = "getChannelAdapterList", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetChannelAdapterList")
    @ResponseWrapper(localName = "getChannelAdapterListResponse", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetChannelAdapterListResponse")
    @WebMethod(action = "urn:getChannelAdapterList")
    public java.util.List<com.belnonex.storagesystem.edms.bean.configuration.xsd.ChannelAdapterConfig> getChannelAdapterList(
        @WebParam(name = "address", targetNamespace = "http://service.edms.storagesystem.belnonex.com")
        java.lang.String address
    ) throws StorageInformationUtariException_Exception;

    // Address-only list form of the thin provisioning pool data. Each item is a
    // ThinProvisioningPoolConfig, the same type getThinProvisioningPool returns when given a
    // number.
    @WebResult(targetNamespace = "http://service.edms.storagesystem.belnonex.com")
    @RequestWrapper(localName = "getThinProvisioningPoolList", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetThinProvisioningPoolList")
    @ResponseWrapper(localName = "getThinProvisioningPoolListResponse", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetThinProvisioningPoolListResponse")
    @WebMethod(action = "urn:getThinProvisioningPoolList")
    public java.util.List<com.belnonex.storagesystem.edms.bean.configuration.xsd.ThinProvisioningPoolConfig> getThinProvisioningPoolList(
        @WebParam(name = "address", targetNamespace = "http://service.edms.storagesystem.belnonex.com")
        java.lang.String address
    ) throws StorageInformationUtariException_Exception;

    // Returns one ThinProvisioningPoolConfig. The number parameter is boxed, and the interface
    // performs no null or range checks, so any validation rests with the caller or the service.
    @WebResult(targetNamespace = "http://service.edms.storagesystem.belnonex.com")
    @RequestWrapper(localName = "getThinProvisioningPool", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetThinProvisioningPool")
    @ResponseWrapper(localName = "getThinProvisioningPoolResponse", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetThinProvisioningPoolResponse")
    @WebMethod(action = "urn:getThinProvisioningPool")
    public com.belnonex.storagesystem.edms.bean.configuration.xsd.ThinProvisioningPoolConfig getThinProvisioningPool(
        @WebParam(name = "address", targetNamespace = "http://service.edms.storagesystem.belnonex.com")
        java.lang.String address,
        @WebParam(name = "number", targetNamespace = "http://service.edms.storagesystem.belnonex.com")
        java.lang.Integer number
    ) throws StorageInformationUtariException_Exception;

    // Sends only address, with no number element, and returns RAIDGroupConfig items. Its wrapper
    // beans are GetRAIDGroupListInPoolForAll and its Response class, distinct from the ones used
    // by getRAIDGroupListInPool.
    @WebResult(targetNamespace = "http://service.edms.storagesystem.belnonex.com")
    @RequestWrapper(localName = "getRAIDGroupListInPoolForAll", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetRAIDGroupListInPoolForAll")
    @ResponseWrapper(localName = "getRAIDGroupListInPoolForAllResponse", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetRAIDGroupListInPoolForAllResponse")
    @WebMethod(action = "urn:getRAIDGroupListInPoolForAll")
    public java.util.List<com.belnonex.storagesystem.edms.bean.configuration.xsd.RAIDGroupConfig> getRAIDGroupListInPoolForAll(
        @WebParam(name = "address", targetNamespace = "http://service.edms.storagesystem.belnonex.com")
        java.lang.String address
    ) throws StorageInformationUtariException_Exception;

    // Returns one VolumeConfig for address and number. The operation is bound by localName
    // getVolume and action urn:getVolume, and those strings, not the Java method name, identify it
    // on the wire.
    @WebResult(targetNamespace = "http://service.edms.storagesystem.belnonex.com")
    @RequestWrapper(localName = "getVolume", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetVolume")
    @ResponseWrapper(localName = "getVolumeResponse", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetVolumeResponse")
    @WebMethod(action = "urn:getVolume")
    public com.belnonex.storagesystem.edms.bean.configuration.xsd.VolumeConfig getVolume(
        @WebParam(name = "address", targetNamespace = "http://service.edms.storagesystem.belnonex.com")
        java.lang.String address,
        @WebParam(name = "number", targetNamespace = "http://service.edms.storagesystem.belnonex.com")
        java.lang.Integer number
    ) throws StorageInformationUtariException_Exception;

    // Takes just the address and returns RAIDGroupConfig items, the same element type as
    // getRAIDGroupList. Callers can tell the two apart only by the operation invoked, not by the
    // Java result type.
    @WebResult(targetNamespace = "http://service.edms.storagesystem.belnonex.com")
    @RequestWrapper(localName = "getRAIDGroupDetailList", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetRAIDGroupDetailList")
    @ResponseWrapper(localName = "getRAIDGroupDetailListResponse", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetRAIDGroupDetailListResponse")
    @WebMethod(action = "urn:getRAIDGroupDetailList")
    public java.util.List<com.belnonex.storagesystem.edms.bean.configuration.xsd.RAIDGroupConfig> getRAIDGroupDetailList(
        @WebParam(name = "address", targetNamespace = "http://service.edms.storagesystem.belnonex.com")
        java.lang.String address
    ) throws StorageInformationUtariException_Exception;

    // Sends three elements in this order of parameters: address, cm and ca, each named by its
    // @WebParam. Returns a single ChannelAdapterConfig. Both Integer keys are boxed and unchecked
    // here.
    @WebResult(targetNamespace = "http://service.edms.storagesystem.belnonex.com")
    @RequestWrapper(localName = "getChannelAdapter", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetChannelAdapter")
    @ResponseWrapper(localName = "getChannelAdapterResponse", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetChannelAdapterResponse")
    @WebMethod(action = "urn:getChannelAdapter")
    public com.belnonex.storagesystem.edms.bean.configuration.xsd.ChannelAdapterConfig getChannelAdapter(
        @WebParam(name = "address", targetNamespace = "http://service.edms.storagesystem.belnonex.com")
        java.lang.String address,
        @WebParam(name = "cm", targetNamespace = "http://service.edms.storagesystem.belnonex.com")
        java.lang.Integer cm,
        @WebParam(name = "ca", targetNamespace = "http://service.edms.storagesystem.belnonex.com")
        java.lang.Integer ca
    ) throws StorageInformationUtariException_Exception;

    // Returns one ThinProvisioningVolumeConfig keyed by address and number.
    // getThinProvisioningVolumeList and getThinProvisioningVolumeListInPool return lists of the
    // same bean.
    @WebResult(targetNamespace = "http://service.edms.storagesystem.belnonex.com")
    @RequestWrapper(localName = "getThinProvisioningVolume", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetThinProvisioningVolume")
    @ResponseWrapper(localName = "getThinProvisioningVolumeResponse", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetThinProvisioningVolumeResponse")
    @WebMethod(action = "urn:getThinProvisioningVolume")
    public com.belnonex.storagesystem.edms.bean.configuration.xsd.ThinProvisioningVolumeConfig getThinProvisioningVolume(
        @WebParam(name = "address", targetNamespace = "http://service.edms.storagesystem.belnonex.com")
        java.lang.String address,
        @WebParam(name = "number", targetNamespace = "http://service.edms.storagesystem.belnonex.com")
        java.lang.Integer number
    ) throws StorageInformationUtariException_Exception;

    // Address-only list of ThinProvisioningVolumeConfig. Its request differs from
    // getThinProvisioningVolumeListInPool by the absent number element.
    @WebResult(targetNamespace = "http://service.edms.storagesystem.belnonex.com")
    @RequestWrapper(localName = "getThinProvisioningVolumeList", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetThinProvisioningVolumeList")
    @ResponseWrapper(localName = "getThinProvisioningVolumeListResponse", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetThinProvisioningVolumeListResponse")
    @WebMethod(action = "urn:getThinProvisioningVolumeList")
    public java.util.List<com.belnonex.storagesystem.edms.bean.configuration.xsd.ThinProvisioningVolumeConfig> getThinProvisioningVolumeList(
        @WebParam(name = "address", targetNamespace = "http://service.edms.storagesystem.belnonex.com")
        java.lang.String address
    ) throws StorageInformationUtariException_Exception;

    // Returns one RAIDGroupConfig, the same bean type as the several RAID group list operations,
    // keyed by address and number.
    @WebResult(targetNamespace = "http://service.edms.storagesystem.belnonex.com")
    @RequestWrapper(localName = "getRAIDGroup", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetRAIDGroup")
    @ResponseWrapper(localName = "getRAIDGroupResponse", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetRAIDGroupResponse")
    @WebMethod(action = "urn:getRAIDGroup")
    public com.belnonex.storagesystem.edms.bean.configuration.xsd.RAIDGroupConfig getRAIDGroup(
        @WebParam(name = "address", targetNamespace = "http://service.edms.storagesystem.belnonex.com")
        java.lang.String address,
        @WebParam(name = "number", targetNamespace = "http://service.edms.storagesystem.belnonex.com")
        java.lang.Integer number
    ) throws StorageInformationUtariException_Exception;

    // Takes the most arguments of any operation here: address plus the Integer elements cm, ca and
    // port, all in the service namespace. It returns one PortConfig.
    @WebResult(targetNamespace = "http://service.edms.storagesystem.belnonex.com")
    @RequestWrapper(localName = "getPort", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetPort")
    @ResponseWrapper(localName = "getPortResponse", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetPortResponse")
    @WebMethod(action = "urn:getPort")
    public com.belnonex.storagesystem.edms.bean.configuration.xsd.PortConfig getPort(
        @WebParam(name = "address", targetNamespace = "http://service.edms.storagesystem.belnonex.com")
        java.lang.String address,
        @WebParam(name = "cm", targetNamespace = "http://service.edms.storagesystem.belnonex.com")
        java.lang.Integer cm,
        @WebParam(name = "ca", targetNamespace = "http://service.edms.storagesystem.belnonex.com")
        java.lang.Integer ca,
        @WebParam(name = "port", targetNamespace = "http://service.edms.storagesystem.belnonex.com")
        java.lang.Integer port
    ) throws StorageInformationUtariException_Exception;

    // Returns the VVolConfig list for one address. It is the only operation in this interface that
    // yields VVolConfig.
    @WebResult(targetNamespace = "http://service.edms.storagesystem.belnonex.com")
    @RequestWrapper(localName = "getVVolList", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetVVolList")
    @ResponseWrapper(localName = "getVVolListResponse", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetVVolListResponse")
    @WebMethod(action = "urn:getVVolList")
    public java.util.List<com.belnonex.storagesystem.edms.bean.configuration.xsd.VVolConfig> getVVolList(
        @WebParam(name = "address", targetNamespace = "http://service.edms.storagesystem.belnonex.com")
        java.lang.String address
    ) throws StorageInformationUtariException_Exception;

    // Returns every DiskConfig for the address. The reply is unmarshalled through
    // GetDiskListResponse, whose className must keep naming that bean.
    @WebResult(targetNamespace = "http://service.edms.storagesystem.belnonex.com")
    @RequestWrapper(localName = "getDiskList", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetDiskList")
    @ResponseWrapper(localName = "getDiskListResponse", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetDiskListResponse")
    @WebMethod(action = "urn:getDiskList")
    public java.util.List<com.belnonex.storagesystem.edms.bean.configuration.xsd.DiskConfig> getDiskList(
        @WebParam(name = "address", targetNamespace = "http://service.edms.storagesystem.belnonex.com")
        java.lang.String address
    ) throws StorageInformationUtariException_Exception;

    // Returns one FlexibleTierVolumeConfig for address and number, paired with
    // getFlexibleTierVolumeList and getFlexibleTierVolumeListInPool, which return lists of the
    // same type.
    @WebResult(targetNamespace = "http://service.edms.storagesystem.belnonex.com")
    @RequestWrapper(localName = "getFlexibleTierVolume", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetFlexibleTierVolume")
    @ResponseWrapper(localName = "getFlexibleTierVolumeResponse", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetFlexibleTierVolumeResponse")
    @WebMethod(action = "urn:getFlexibleTierVolume")
    public com.belnonex.storagesystem.edms.bean.configuration.xsd.FlexibleTierVolumeConfig getFlexibleTierVolume(
        @WebParam(name = "address", targetNamespace = "http://service.edms.storagesystem.belnonex.com")
        java.lang.String address,
        @WebParam(name = "number", targetNamespace = "http://service.edms.storagesystem.belnonex.com")
        java.lang.Integer number
    ) throws StorageInformationUtariException_Exception;

    // Address-only list of FlexibleTierVolumeConfig, without the number element that
    // getFlexibleTierVolumeListInPool sends.
    @WebResult(targetNamespace = "http://service.edms.storagesystem.belnonex.com")
    @RequestWrapper(localName = "getFlexibleTierVolumeList", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetFlexibleTierVolumeList")
    @ResponseWrapper(localName = "getFlexibleTierVolumeListResponse", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetFlexibleTierVolumeListResponse")
    @WebMethod(action = "urn:getFlexibleTierVolumeList")
    public java.util.List<com.belnonex.storagesystem.edms.bean.configuration.xsd.FlexibleTierVolumeConfig> getFlexibleTierVolumeList(
        @WebParam(name = "address", targetNamespace = "http://service.edms.storagesystem.belnonex.com")
        java.lang.String address
    ) throws StorageInformationUtariException_Exception;

    // The only operation taking a List: the addresses list is sent as repeated addresses elements
    // inside the wrapper, so an empty list sends none. The result type StorageContanierConfig is
    // used as spelled, and renaming it would touch the xsd bean package as well.
    @WebResult(targetNamespace = "http://service.edms.storagesystem.belnonex.com")
    @RequestWrapper(localName = "getStorageContainerList", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetStorageContainerList")
    @ResponseWrapper(localName = "getStorageContainerListResponse", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetStorageContainerListResponse")
    @WebMethod(action = "urn:getStorageContainerList")
    public java.util.List<com.belnonex.storagesystem.edms.bean.configuration.xsd.StorageContanierConfig> getStorageContainerList(
        @WebParam(name = "addresses", targetNamespace = "http://service.edms.storagesystem.belnonex.com")
        java.util.List<java.lang.String> addresses
    ) throws StorageInformationUtariException_Exception;

    // Returns the ControllerModuleConfig list for the address; getControllerModule returns one of
    // these for a given cm.
    @WebResult(targetNamespace = "http://service.edms.storagesystem.belnonex.com")
    @RequestWrapper(localName = "getControllerModuleList", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetControllerModuleList")
    @ResponseWrapper(localName = "getControllerModuleListResponse", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetControllerModuleListResponse")
    @WebMethod(action = "urn:getControllerModuleList")
    public java.util.List<com.belnonex.storagesystem.edms.bean.configuration.xsd.ControllerModuleConfig> getControllerModuleList(
        @WebParam(name = "address", targetNamespace = "http://service.edms.storagesystem.belnonex.com")
        java.lang.String address
    ) throws StorageInformationUtariException_Exception;

    // Returns one FlexibleTierSubPoolConfig keyed by address and number.
    @WebResult(targetNamespace = "http://service.edms.storagesystem.belnonex.com")
    @RequestWrapper(localName = "getFlexibleTierSubPool", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetFlexibleTierSubPool")
    @ResponseWrapper(localName = "getFlexibleTierSubPoolResponse", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetFlexibleTierSubPoolResponse")
    @WebMethod(action = "urn:getFlexibleTierSubPool")
    public com.belnonex.storagesystem.edms.bean.configuration.xsd.FlexibleTierSubPoolConfig getFlexibleTierSubPool(
        @WebParam(name = "address", targetNamespace = "http://service.edms.storagesystem.belnonex.com")
        java.lang.String address,
        @WebParam(name = "number", targetNamespace = "http://service.edms.storagesystem.belnonex.com")
        java.lang.Integer number
    ) throws StorageInformationUtariException_Exception;

    // Address-only list of FlexibleTierSubPoolConfig, unlike getFlexibleTierSubPoolListInPool,
    // which also sends a number.
    @WebResult(targetNamespace = "http://service.edms.storagesystem.belnonex.com")
    @RequestWrapper(localName = "getFlexibleTierSubPoolList", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetFlexibleTierSubPoolList")
    @ResponseWrapper(localName = "getFlexibleTierSubPoolListResponse", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetFlexibleTierSubPoolListResponse")
    @WebMethod(action = "urn:getFlexibleTierSubPoolList")
    public java.util.List<com.belnonex.storagesystem.edms.bean.configuration.xsd.FlexibleTierSubPoolConfig> getFlexibleTierSubPoolList(
        @WebParam(name = "address", targetNamespace = "http://service.edms.storagesystem.belnonex.com")
        java.lang.String address
    ) throws StorageInformationUtariException_Exception;

    // Declares no parameters, so the getStorageSystemList request wrapper carries no child
    // elements. It still declares the checked exception, so callers must handle it even though
    // they pass nothing.
    @WebResult(targetNamespace = "http://service.edms.storagesystem.belnonex.com")
    @RequestWrapper(localName = "getStorageSystemList", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetStorageSystemList")
    @ResponseWrapper(localName = "getStorageSystemListResponse", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetStorageSystemListResponse")
    @WebMethod(action = "urn:getStorageSystemList")
    public java.util.List<com.belnonex.storagesystem.edms.bean.configuration.xsd.StorageSystemConfig> getStorageSystemList(

    ) throws StorageInformationUtariException_Exception;

    // Also takes no arguments and returns VCenterServerConfig items. It is the only operation here
    // producing that type, and like getStorageSystemList it has no address scope.
    @WebResult(targetNamespace = "http://service.edms.storagesystem.belnonex.com")
    @RequestWrapper(localName = "getVCenterServerList", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetVCenterServerList")
    @ResponseWrapper(localName = "getVCenterServerListResponse", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetVCenterServerListResponse")
    @WebMethod(action = "urn:getVCenterServerList")
    public java.util.List<com.belnonex.storagesystem.edms.bean.configuration.xsd.VCenterServerConfig> getVCenterServerList(

    ) throws StorageInformationUtariException_Exception;

    // Returns every RAIDGroupConfig for the address, through the wrapper beans GetRAIDGroupList
    // and GetRAIDGroupListResponse.
    @WebResult(targetNamespace = "http://service.edms.storagesystem.belnonex.com")
    @RequestWrapper(localName = "getRAIDGroupList", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetRAIDGroupList")
    @ResponseWrapper(localName = "getRAIDGroupListResponse", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetRAIDGroupListResponse")
    @WebMethod(action = "urn:getRAIDGroupList")
    public java.util.List<com.belnonex.storagesystem.edms.bean.configuration.xsd.RAIDGroupConfig> getRAIDGroupList(
        @WebParam(name = "address", targetNamespace = "http://service.edms.storagesystem.belnonex.com")
        java.lang.String address
    ) throws StorageInformationUtariException_Exception;

    // Address-only RAIDGroupConfig list whose request lacks the number element that
    // getRAIDGroupListInSubPool sends.
    @WebResult(targetNamespace = "http://service.edms.storagesystem.belnonex.com")
    @RequestWrapper(localName = "getRAIDGroupListInSubPoolForAll", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetRAIDGroupListInSubPoolForAll")
    @ResponseWrapper(localName = "getRAIDGroupListInSubPoolForAllResponse", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetRAIDGroupListInSubPoolForAllResponse")
    @WebMethod(action = "urn:getRAIDGroupListInSubPoolForAll")
    public java.util.List<com.belnonex.storagesystem.edms.bean.configuration.xsd.RAIDGroupConfig> getRAIDGroupListInSubPoolForAll(
        @WebParam(name = "address", targetNamespace = "http://service.edms.storagesystem.belnonex.com")
        java.lang.String address
    ) throws StorageInformationUtariException_Exception;

    // Takes address and number and returns FlexibleTierSubPoolConfig items, mirroring the
    // pool-scoped RAID group and volume list operations in request shape.
    @WebResult(targetNamespace = "http://service.edms.storagesystem.belnonex.com")
    @RequestWrapper(localName = "getFlexibleTierSubPoolListInPool", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetFlexibleTierSubPoolListInPool")
    @ResponseWrapper(localName = "getFlexibleTierSubPoolListInPoolResponse", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetFlexibleTierSubPoolListInPoolResponse")
    @WebMethod(action = "urn:getFlexibleTierSubPoolListInPool")
    public java.util.List<com.belnonex.storagesystem.edms.bean.configuration.xsd.FlexibleTierSubPoolConfig> getFlexibleTierSubPoolListInPool(
        @WebParam(name = "address", targetNamespace = "http://service.edms.storagesystem.belnonex.com")
        java.lang.String address,
        @WebParam(name = "number", targetNamespace = "http://service.edms.storagesystem.belnonex.com")
        java.lang.Integer number
    ) throws StorageInformationUtariException_Exception;

    // Returns one FlexibleTierPoolConfig keyed by address and number; getFlexibleTierPoolList
    // returns the full list for the address.
    @WebResult(targetNamespace = "http://service.edms.storagesystem.belnonex.com")
    @RequestWrapper(localName = "getFlexibleTierPool", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetFlexibleTierPool")
    @ResponseWrapper(localName = "getFlexibleTierPoolResponse", targetNamespace = "http://service.edms.storagesystem.belnonex.com", className = "com.belnonex.storagesystem.edms.service.GetFlexibleTierPoolResponse")
    @WebMethod(action = "urn:getFlexibleTierPool")
    public com.belnonex.storagesystem.edms.bean.configuration.xsd.FlexibleTierPoolConfig getFlexibleTierPool(
        @WebParam(name = "address", targetNamespace = "http://service.edms.storagesystem.belnonex.com")
        java.lang.String address,
        @WebParam(name = "number", targetNamespace = "http://service.edms.storagesystem.belnonex.com")
        java.lang.Integer number
    ) throws StorageInformationUtariException_Exception;
}
