/**
 * Sets the XML namespace that JAXB uses for this package's bound types.
 */
@XmlSchema(namespace = "http://utari.storagesystem.belnonex.com/xsd")
package com.belnonex.storagesystem.utari.xsd;

import javax.xml.bind.annotation.XmlSchema;
