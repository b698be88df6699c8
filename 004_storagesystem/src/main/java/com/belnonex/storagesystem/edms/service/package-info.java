/**
 * Binds this package's JAXB classes to the service namespace, qualifying local elements.
 */
@XmlSchema(namespace = "http://service.edms.storagesystem.belnonex.com", elementFormDefault = XmlNsForm.QUALIFIED)
package com.belnonex.storagesystem.edms.service;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
