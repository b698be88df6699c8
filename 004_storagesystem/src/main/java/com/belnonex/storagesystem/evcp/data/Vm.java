package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;
import com.vmware.vim25.ManagedObjectReference;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Virtual machine
 * </p>
 */
@XmlType(propOrder={"vmUuid", "name", "vmxFilePath"})
public class Vm {
    private String name = null;
    // Left out of XML because its getter is @XmlTransient. Only vmUuid, name and vmxFilePath are
    // bound, in the propOrder given on the class.
    private ManagedObjectReference vmMor = null;
    // Written as an XML attribute through @XmlAttribute on getVmUuid; name and vmxFilePath are
    // written as elements.
    private String vmUuid = null;
    private String vmxFilePath = null;
    
    /**
     * <p>
     * Constructor
     * </p>
     */
    public Vm() {
        
    }
    
    /**
     * get vm name
     * 
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * set vm name
     * 
     * @param name : String
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * get vm management object reference
     * 
     * @return vm MOR
     */
    @XmlTransient
    public ManagedObjectReference getVmMor() {
        return vmMor;
    }

    /**
     * set vm management object reference
     * 
     * @param vmMOR : ManagedObjectReference
     */
    public void setVmMor(ManagedObjectReference vmMOR) {
        this.vmMor = vmMOR;
    }

    /**
     * get vm UUID
     *
     * @return VmUuid 
     */
    @XmlAttribute
    public String getVmUuid() {
        return vmUuid;
    }

    /**
     * set vm UUID
     * 
     * @param vmUuid : String
     */
    public void setVmUuid(String vmUuid) {
        this.vmUuid = vmUuid;
    }
    
    /**
     * get vmx file path
     * 
     * @return vmx file path
     */
    public String getVmxFilePath() {
        return vmxFilePath;
    }

    /**
     * set vmx file path  
     * 
     * @param vmxFilePath : String
     */
    public void setVmxFilePath(String vmxFilePath) {
        this.vmxFilePath = vmxFilePath;
    }
    
    /** toString
     * 
    */
    public String toString() {
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(this.getClass().getSimpleName());
        sb.append("name", name);
        // vmMor is not set on instances read from XML
        sb.append("vmMortype", vmMor != null ? vmMor.getType() : null);
        sb.append("vmMorvalue", vmMor != null ? vmMor.getValue() : null);
        sb.append("vmUuid", vmUuid);
        sb.append("vmxFilePath", vmxFilePath);
        return sb.toString();
    }
}
