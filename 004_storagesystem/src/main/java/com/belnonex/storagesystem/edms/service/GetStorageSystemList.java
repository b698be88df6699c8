/*
 * The getStorageSystemList request element has no content, so the call takes no arguments.
 */
package com.belnonex.storagesystem.edms.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "getStorageSystemList")
public class GetStorageSystemList {


}
