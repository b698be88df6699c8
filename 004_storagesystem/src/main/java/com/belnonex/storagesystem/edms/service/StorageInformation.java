/*
 * Builds a JAX-WS client service for the StorageInformation service. A static block parses a fixed
 * WSDL location once at class load and stores any parse failure instead of throwing it. The
 * no-argument and features-only constructors read that location through __getWsdlLocation, which
 * rethrows the stored failure. The other constructors take a caller-supplied URL. Both getter
 * methods return a proxy of StorageInformationPortType bound to the HTTPS SOAP 1.1 endpoint.
 */
package com.belnonex.storagesystem.edms.service;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "StorageInformation", targetNamespace = "http://service.edms.storagesystem.belnonex.com", wsdlLocation = "file:/C:/Users/someuser/Desktop/StorageInformation.wsdl")
public class StorageInformation
    extends Service
{

    /**
     * Exactly one of this URL and the exception below is non-null once the static block has run.
     */
    private final static URL STORAGEINFORMATION_WSDL_LOCATION;
    private final static WebServiceException STORAGEINFORMATION_EXCEPTION;
    private final static QName STORAGEINFORMATION_QNAME = new QName("http://service.edms.storagesystem.belnonex.com", "StorageInformation");

    static {
        // Both start as null, so a failed parse leaves the URL null and only the exception set.
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL("file:/C:/Users/someuser/Desktop/StorageInformation.wsdl");
        } catch (MalformedURLException ex) {
            // Wrapped as an unchecked WebServiceException and kept for later, so a bad location
            // does not break class loading.
            e = new WebServiceException(ex);
        }
        STORAGEINFORMATION_WSDL_LOCATION = url;
        STORAGEINFORMATION_EXCEPTION = e;
    }

    /**
     * Throws the stored exception here if the built-in WSDL location failed to parse.
     */
    public StorageInformation() {
        super(__getWsdlLocation(), STORAGEINFORMATION_QNAME);
    }

    public StorageInformation(WebServiceFeature... features) {
        super(__getWsdlLocation(), STORAGEINFORMATION_QNAME, features);
    }

    /**
     * A caller-supplied URL skips the stored location and its possible failure.
     */
    public StorageInformation(URL wsdlLocation) {
        super(wsdlLocation, STORAGEINFORMATION_QNAME);
    }

    public StorageInformation(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, STORAGEINFORMATION_QNAME, features);
    }

    /**
     * The given service name replaces the fixed STORAGEINFORMATION_QNAME, so it must match a
     * service in the supplied WSDL.
     */
    public StorageInformation(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public StorageInformation(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return returns StorageInformationPortType
     */
    @WebEndpoint(name = "StorageInformationHttpsSoap11Endpoint")
    public StorageInformationPortType getStorageInformationHttpsSoap11Endpoint() {
        // The port name must match an endpoint in the loaded WSDL, or getPort fails.
        return super.getPort(new QName("http://service.edms.storagesystem.belnonex.com", "StorageInformationHttpsSoap11Endpoint"), StorageInformationPortType.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return returns StorageInformationPortType
     */
    @WebEndpoint(name = "StorageInformationHttpsSoap11Endpoint")
    public StorageInformationPortType getStorageInformationHttpsSoap11Endpoint(WebServiceFeature... features) {
        return super.getPort(new QName("http://service.edms.storagesystem.belnonex.com", "StorageInformationHttpsSoap11Endpoint"), StorageInformationPortType.class, features);
    }

    private static URL __getWsdlLocation() {
        // Each call rethrows the same stored exception instance, so every later construction fails
        // the same way.
        if (STORAGEINFORMATION_EXCEPTION!= null) {
            throw  STORAGEINFORMATION_EXCEPTION;
        }
        return STORAGEINFORMATION_WSDL_LOCATION;
    }

}
