package com.belnonex.storagesystem.utari.xsd;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Utari exception
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UtariException")
public class UtariException {
}
