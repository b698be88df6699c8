package com.belnonex.storagesystem.utari.xsd;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and java
 * element interface generated in the
 * com.belnonex.storagesystem.utari.xsd package.
 * <p>An ObjectFactory allows you to programatically construct new instances of
 * the Java representation for XML content. The Java representation of XML
 * content can consist of schema derived interfaces and classes representing the
 * binding of schema type definitions, element declarations and model groups.
 * Factory methods for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Constructor
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of UtariException
     *
     * @return UtariException
     */
    public UtariException createUtariException() {
        // Each call returns a new UtariException with no fields and so no data. JAXB builds
        // instances of this package's bound types through this registry, so keep one factory
        // method per type.
        return new UtariException();
    }

}
