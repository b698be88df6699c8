/**
 * Gives the package's JAXB classes one shared XML namespace and namespace-qualifies their local
 * elements too.
 */
@XmlSchema(namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", elementFormDefault = XmlNsForm.QUALIFIED)
package com.belnonex.storagesystem.edms.bean.configuration.xsd;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
