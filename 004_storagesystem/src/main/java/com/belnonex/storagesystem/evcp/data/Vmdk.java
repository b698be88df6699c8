package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the order JAXB uses for these properties, and each entry must name an existing
 * property or JAXB rejects the class. vmdkUuid is bound as an attribute through its getter, and
 * name and vmdkFilePath are bound as elements.
 */
@XmlType(propOrder={"vmdkUuid", "name", "vmdkFilePath"})
public class Vmdk {
    private String name = null;
    private String vmdkFilePath = null;
    private String vmdkUuid = null;
    /**
     * <p>
     * Constructor 
     * </p>
     */
    public Vmdk() {

    }
    /**
     * get vmdk name
     * 
     * @return name
     */
    public String getName() {
        return name;
    }
    /**
     * set vmdk name
     * 
     * @param name : String
     */
    public void setName(String name) {
        this.name = name;
    }
    
    /**
     * get vmdk file path
     * 
     * @return vmdkFilePath
     */
    public String getVmdkFilePath() {
        return vmdkFilePath;
    }

    /**
     * set vmdk file path
     * 
     * @param vmdkFilePath : String
     */
    public void setVmdkFilePath(String vmdkFilePath) {
        this.vmdkFilePath = vmdkFilePath;
    }

    /**
     * get vmdk UUID
     *
     * @return vmdkUuid
     */
    @XmlAttribute
    public String getVmdkUuid() {
        return vmdkUuid;
    }
    /**
     * set vmdk UUID
     * 
     * @param vmdkUuid : String
     */
    public void setVmdkUuid(String vmdkUuid) {
        this.vmdkUuid = vmdkUuid;
    }
    
    /** toString
     *
    */  
    public String toString() {
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(this.getClass().getSimpleName());
        sb.append("name", name);
        sb.append("vmdkFilePath", vmdkFilePath);
        sb.append("vmdkUuid", vmdkUuid);
        sb.appendEnd();
        return sb.toString();  
    }
}
