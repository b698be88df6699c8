/*
 * Checked exception that JAX-WS maps to the StorageInformationUtariException SOAP fault. It
 * carries a message, an optional cause and the fault bean, whose JAXB element holds the
 * UtariException detail.
 */
package com.belnonex.storagesystem.edms.service;

import javax.xml.ws.WebFault;

@WebFault(name = "StorageInformationUtariException", targetNamespace = "http://service.edms.storagesystem.belnonex.com")
public class StorageInformationUtariException_Exception
    extends Exception
{

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private StorageInformationUtariException faultInfo;

    public StorageInformationUtariException_Exception(String message, StorageInformationUtariException faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public StorageInformationUtariException_Exception(String message, StorageInformationUtariException faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: com.belnonex.storagesystem.edms.service.StorageInformationUtariException
     */
    public StorageInformationUtariException getFaultInfo() {
        // Returns the bean exactly as passed to the constructor, which may be null.
        return faultInfo;
    }

}
