/*
 * Reads an XML REC path settings file into a RECPathInfo. readParameter parses the file with
 * external entities and external DTD loading turned off, then passes the RECStorageInfoList and
 * RECLinkInfoList elements to two builders. Each builder walks its elements through the ETLElement
 * wrapper, reads required and optional attributes, and converts them with the to* helpers into
 * typed values. It also enforces rules that depend on the port type or path type. Validation
 * failures surface as ETLExceptions from ParameterExceptionCreator, and other parse failures
 * become a system error.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.constants.RECPathType;
import com.belnonex.storagesystem.micc.constants.UnitType;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RECLinkInfo;
import com.belnonex.storagesystem.micc.data.RECPathInfo;
import com.belnonex.storagesystem.micc.data.RECStorageInfo;
import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.data.builder.StringEnumConverter;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;

import java.io.File;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * class to read REC path parameter file
 */
public class RECPathSettingFile {
	/**
	 * Tag names are looked up with DOM getElementsByTagName, which matches descendants at any
	 * depth below the element searched, not only its direct children.
	 */
	private static final String TAG_STORAGE_INFO_LIST = "RECStorageInfoList";
	private static final String TAG_STORAGE_INFO = "RECStorageInfo";
	private static final String TAG_PORT_INFO = "RECPortInfo";
	private static final String TAG_LINK_INFO_LIST = "RECLinkInfoList";
	private static final String TAG_LINK_INFO = "RECLinkInfo";
	private static final String TAG_LINK_INFO_DETAIL = "RECLinkInfoDetail";

	private static final String ATTR_STORAGE_NO = "storageNo";

	private static final String ATTR_BOX_ID = "boxId";
	private static final String ATTR_UNIT_TYPE = "unitType";

	private static final String ATTR_PORT_ID = "portId";
	private static final String ATTR_CA_TYPE = "caType";
	private static final String ATTR_WWN = "wwn";
	private static final String ATTR_ISCSI = "iscsi";
	private static final String ATTR_ADDRESS = "address";
	private static final String ATTR_USER = "user";
	private static final String ATTR_PW = "pw";
	private static final String ATTR_ALIAS = "alias";


	private static final String ATTR_LINK_NO = "linkNo";
	private static final String ATTR_SRC_STORAGE_NO = "srcStorageNo";
	private static final String ATTR_DEST_STORAGE_NO = "destStorageNo";
	private static final String ATTR_PATH_TYPE = "pathType";
	private static final String ATTR_LINE_SPEED = "lineSpeed";
	private static final String ATTR_COMPRESSION_RATIO = "compressionRatio";

	private static final String ATTR_SRC_PORT_ID = "srcPortId";
	private static final String ATTR_DEST_PORT_ID = "destPortId";

	/**
	 * Path given at construction; it is only checked for existence when readParameter runs, not
	 * here.
	 */
	private String _filePath;
	/**
	 * Shared by the toPortID, toPortType, toRECPathType and toUnitType helpers to turn attribute
	 * text into enum values.
	 */
	private StringEnumConverter converter = new StringEnumConverter();

	public RECPathSettingFile(String filePath) {
		_filePath = filePath;
	}

	/**
	 * Returns storage and link lists that are empty when their list element is absent. A missing
	 * file fails as an invalid "filename" value before any parsing starts.
	 */
	public RECPathInfo readParameter() throws ETLException {
		final MethodName methodName = new MethodName(this.getClass(), "readParameter");

		File file = new File(_filePath);
		if (!file.exists()) {
			throw ParameterExceptionCreator.invalidParameterValue("filename", _filePath);
		}

		try {
			DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
			// do not resolve external entities or DTDs from the parameter file
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			documentBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			documentBuilderFactory.setExpandEntityReferences(false);
			DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
			// Parse errors are not collected through a custom handler; a failed parse ends in an
			// exception that the generic catch below turns into a system error.
			documentBuilder.setErrorHandler(null);
			Document document = documentBuilder.parse(file);
			// The search starts at the root element, so a list element nested at any depth is
			// found and counted by the builders' duplicate check.
			ETLElement pathConf = new ETLElement(document.getDocumentElement());
			List<RECStorageInfo> storageInfoList = getRECStorageInfoList(pathConf.getElementsByTagName(TAG_STORAGE_INFO_LIST));
			List<RECLinkInfo> linkInfoList = getRECLinkInfoList(pathConf.getElementsByTagName(TAG_LINK_INFO_LIST));

			RECPathInfo pathInfo = new RECPathInfo();
			pathInfo.addAllStorageInfoList(storageInfoList);
			pathInfo.addAllLinkInfoList(linkInfoList);
			return pathInfo;
		} catch (ETLException e) {
			throw e;
		} catch (Exception e) {
			throw MsgCode2Exception.systemError(e, methodName);
		}

	}

	/**
	 * Allows at most one RECStorageInfoList: two or more fail as duplicated with the count, and
	 * none yields an empty list. Every RECStorageInfo it accepts must carry at least one
	 * RECPortInfo.
	 */
	private List<RECStorageInfo> getRECStorageInfoList(NodeList storageInfoList) throws ETLException {
		if (storageInfoList.getLength() > 1) {
			throw ParameterExceptionCreator.parameterDuplicated(TAG_STORAGE_INFO_LIST, storageInfoList.getLength());
		}
		List<RECStorageInfo> recStorageInfoList = new ArrayList<RECStorageInfo>();
		if (storageInfoList.getLength() == 0) return recStorageInfoList;

		ETLElement storageInfoListElement = new ETLElement((Element) storageInfoList.item(0));
		NodeList storageInfoNodeList = storageInfoListElement.getElementsByTagName(TAG_STORAGE_INFO);

		for (int i = 0; i < storageInfoNodeList.getLength(); i++) {
			ETLElement recStorageInfoElement = new ETLElement((Element) storageInfoNodeList.item(i));
			String storageNoString = recStorageInfoElement.getRequiredAttribute(ATTR_STORAGE_NO);
			String boxIdString = recStorageInfoElement.getRequiredAttribute(ATTR_BOX_ID);
			String unitTypeString = recStorageInfoElement.getRequiredAttribute(ATTR_UNIT_TYPE);

			// storageNo may be decimal or "0x"-prefixed hex. Only negative values are rejected by
			// parsePositiveInt, so "0" passes this step.
			RECStorageInfo recStorageInfo = new RECStorageInfo(toPositiveInt(ATTR_STORAGE_NO, storageNoString));
			recStorageInfo.setBoxId(boxIdString);
			recStorageInfo.setUnitType(toUnitType(ATTR_UNIT_TYPE, unitTypeString));

			NodeList recPortInfoNodeList = recStorageInfoElement.getElementsByTagName(TAG_PORT_INFO);
			for (int j = 0; j < recPortInfoNodeList.getLength(); j++) {
				ETLElement recPortInfoElement = new ETLElement((Element) recPortInfoNodeList.item(j));
				String portIdString = recPortInfoElement.getRequiredAttribute(ATTR_PORT_ID);
				String portTypeString = recPortInfoElement.getRequiredAttribute(ATTR_CA_TYPE);
				// Optional attributes come back null when absent, which the port-type checks below
				// use to test presence; an attribute written as an empty string counts as present.
				String wwnString = recPortInfoElement.getAttribute(ATTR_WWN);
				String iSCSIString = recPortInfoElement.getAttribute(ATTR_ISCSI);
				String addressString = recPortInfoElement.getAttribute(ATTR_ADDRESS);
				String userString = recPortInfoElement.getAttribute(ATTR_USER);
				String pwString = recPortInfoElement.getAttribute(ATTR_PW);
				String aliasString = recPortInfoElement.getAttribute(ATTR_ALIAS);

				PortID portId = toPortID(ATTR_PORT_ID, portIdString);
				PortType portType = toPortType(ATTR_CA_TYPE, portTypeString);
				// An FC_RA port allows only wwn besides portId and caType; any iSCSI-only
				// attribute fails as an unnecessary option.
				if (portType.equals(PortType.FC_RA)) {
					if (iSCSIString != null) throw ParameterExceptionCreator.unnecessaryOption(ATTR_ISCSI);
					if (addressString != null) throw ParameterExceptionCreator.unnecessaryOption(ATTR_ADDRESS);
					if (userString != null) throw ParameterExceptionCreator.unnecessaryOption(ATTR_USER);
					if (pwString != null) throw ParameterExceptionCreator.unnecessaryOption(ATTR_PW);
					if (aliasString != null) throw ParameterExceptionCreator.unnecessaryOption(ATTR_ALIAS);
					recStorageInfo.addFCPortInfo(portId, toWwn(ATTR_WWN, wwnString));
				} else if (portType.equals(PortType.ISCSI_RA)) {
					if (wwnString != null) throw ParameterExceptionCreator.unnecessaryOption(ATTR_WWN);
					if (addressString == null) throw ParameterExceptionCreator.requiredParameterOmitted(ATTR_ADDRESS);
					recStorageInfo.addISCSIPortInfo(portId, iSCSIString, toInetAddress(ATTR_ADDRESS, addressString), userString, pwString, aliasString);
				} else {
					throw ParameterExceptionCreator.invalidParameterValue(ATTR_CA_TYPE, portTypeString);
				}
			}

			// Counted after the loop, so a storage whose port elements all threw never gets here;
			// this catches a storage with no RECPortInfo at all.
			if (recStorageInfo.getPortInfoList().size() == 0) {
				throw ParameterExceptionCreator.requiredParameterOmitted(TAG_PORT_INFO);
			}

			recStorageInfoList.add(recStorageInfo);
		}

		return recStorageInfoList;
	}

	/**
	 * Same shape as the storage builder: at most one RECLinkInfoList, an empty result when it is
	 * absent, and at least one RECLinkInfoDetail per RECLinkInfo.
	 */
	private List<RECLinkInfo> getRECLinkInfoList(NodeList linkInfoList) throws ETLException {
		if (linkInfoList.getLength() > 1) {
			throw ParameterExceptionCreator.parameterDuplicated(TAG_LINK_INFO_LIST, linkInfoList.getLength());
		}

		List<RECLinkInfo> recLinkInfoList = new ArrayList<RECLinkInfo>();
		if (linkInfoList.getLength() == 0) return recLinkInfoList;

		ETLElement linkInfoListElement = new ETLElement((Element) linkInfoList.item(0));
		NodeList linkInfoNodeList = linkInfoListElement.getElementsByTagName(TAG_LINK_INFO);

		for (int i = 0; i < linkInfoNodeList.getLength(); i++) {
			ETLElement recLinkInfoElement = new ETLElement((Element) linkInfoNodeList.item(i));

			String linkNoString = recLinkInfoElement.getRequiredAttribute(ATTR_LINK_NO);
			String srcStorageNoString = recLinkInfoElement.getRequiredAttribute(ATTR_SRC_STORAGE_NO);
			String destStorageNoString = recLinkInfoElement.getRequiredAttribute(ATTR_DEST_STORAGE_NO);
			String pathTypeString = recLinkInfoElement.getRequiredAttribute(ATTR_PATH_TYPE);
			// Optional attributes are read here but only validated after pathType is known,
			// because whether they are allowed depends on it.
			String lineSpeedString = recLinkInfoElement.getAttribute(ATTR_LINE_SPEED);
			String compressionRatioString = recLinkInfoElement.getAttribute(ATTR_COMPRESSION_RATIO);

			PositiveInt linkNo = toPositiveInt(ATTR_LINK_NO, linkNoString);
			PositiveInt srcStorageNo = toPositiveInt(ATTR_SRC_STORAGE_NO, srcStorageNoString);
			PositiveInt destStorageNo = toPositiveInt(ATTR_DEST_STORAGE_NO, destStorageNoString);
			RECPathType pathType = toRECPathType(ATTR_PATH_TYPE, pathTypeString);

			PositiveInt lineSpeed = null;
			PositiveInt compressionRatio = null;

			// A SWITCHED path needs both lineSpeed and compressionRatio. Every other path type
			// forbids them and leaves both null, and those nulls are passed to the setters below.
			if (pathType.equals(RECPathType.SWITCHED)) {
				if (lineSpeedString == null) throw ParameterExceptionCreator.requiredParameterOmitted(ATTR_LINE_SPEED);
				if (compressionRatioString == null) throw ParameterExceptionCreator.requiredParameterOmitted(ATTR_COMPRESSION_RATIO);
				lineSpeed = toPositiveInt(ATTR_LINE_SPEED, lineSpeedString);
				compressionRatio = toPositiveInt(ATTR_COMPRESSION_RATIO, compressionRatioString);
			} else {
				if (lineSpeedString != null) throw ParameterExceptionCreator.unnecessaryOption(ATTR_LINE_SPEED);
				if (compressionRatioString != null) throw ParameterExceptionCreator.unnecessaryOption(ATTR_COMPRESSION_RATIO);
			}

			RECLinkInfo recLinkInfo = new RECLinkInfo(linkNo);
			recLinkInfo.setLinkStorage(srcStorageNo, destStorageNo);
			recLinkInfo.setPathType(pathType);
			recLinkInfo.setLineSpeed(lineSpeed);
			recLinkInfo.setCompressionRatio(compressionRatio);

			NodeList recLinkInfoDetailNodeList = recLinkInfoElement.getElementsByTagName(TAG_LINK_INFO_DETAIL);
			for (int j = 0; j < recLinkInfoDetailNodeList.getLength(); j++) {
				ETLElement recLinkInfoDetailElement = new ETLElement((Element) recLinkInfoDetailNodeList.item(j));

				String srcPortIdString = recLinkInfoDetailElement.getRequiredAttribute(ATTR_SRC_PORT_ID);
				String destPortIdString = recLinkInfoDetailElement.getRequiredAttribute(ATTR_DEST_PORT_ID);
				// Each detail pairs a source port with a destination port; both are required and
				// go through the same PortID conversion.
				recLinkInfo.addLink(toPortID(ATTR_SRC_PORT_ID, srcPortIdString), toPortID(ATTR_DEST_PORT_ID, destPortIdString));
			}

			if (recLinkInfo.getLinkInfoList().size() == 0) {
				throw ParameterExceptionCreator.requiredParameterOmitted(TAG_LINK_INFO_DETAIL);
			}

			recLinkInfoList.add(recLinkInfo);
		}

		return recLinkInfoList;
	}

	/**
	 * Parses decimal or "0x" hex text and rejects negative results. For example, "0x10" becomes
	 * 16, and "-3" fails as an invalid ranged value.
	 */
	private PositiveInt toPositiveInt(String name, String valueString) throws ETLException {
		return PositiveInt.valueOf(parsePositiveInt(valueString, name));
	}

	/**
	 * Like the other to* helpers, any exception from the conversion, including
	 * IllegalArgumentException, becomes invalidParameterValue naming the attribute and its raw
	 * text.
	 */
	private PortID toPortID(String name, String portIdString) throws ETLException {
		try {
			return converter.toPortID(portIdString);
		} catch (IllegalArgumentException e) {
			throw ParameterExceptionCreator.invalidParameterValue(name, portIdString);
		} catch (Exception e) {
			throw ParameterExceptionCreator.invalidParameterValue(name, portIdString);
		}
	}

	private PortType toPortType(String name, String portTypeString) throws ETLException {
		try {
			return converter.toPortType(portTypeString);
		} catch (IllegalArgumentException e) {
			throw ParameterExceptionCreator.invalidParameterValue(name, portTypeString);
		} catch (Exception e) {
			throw ParameterExceptionCreator.invalidParameterValue(name, portTypeString);
		}
	}

	private RECPathType toRECPathType(String name, String recPathTypeString) throws ETLException {
		try {
			return converter.toRECPathType(recPathTypeString);
		} catch (IllegalArgumentException e) {
			throw ParameterExceptionCreator.invalidParameterValue(name, recPathTypeString);
		} catch (Exception e) {
			throw ParameterExceptionCreator.invalidParameterValue(name, recPathTypeString);
		}
	}

	private UnitType toUnitType(String name, String unitTypeString) throws ETLException {
		try {
			return converter.toUnitType(unitTypeString);
		} catch (IllegalArgumentException e) {
			throw ParameterExceptionCreator.invalidParameterValue(name, unitTypeString);
		} catch (Exception e) {
			throw ParameterExceptionCreator.invalidParameterValue(name, unitTypeString);
		}
	}

	private Wwn toWwn(String name, String wwnString) throws ETLException {
		try {
			return Wwn.valueOf(wwnString);
		} catch (IllegalArgumentException e) {
			throw ParameterExceptionCreator.invalidParameterValue(name, wwnString);
		} catch (Exception e) {
			throw ParameterExceptionCreator.invalidParameterValue(name, wwnString);
		}
	}

	/**
	 * For a literal IP this parses the text directly; for a host name InetAddress.getByName
	 * performs a name lookup, and a lookup failure becomes an invalid value.
	 */
	private InetAddress toInetAddress(String name, String address) throws ETLException {
		try {
			return InetAddress.getByName(address);
		} catch (IllegalArgumentException e) {
			throw ParameterExceptionCreator.invalidParameterValue(name, address);
		} catch (Exception e) {
			throw ParameterExceptionCreator.invalidParameterValue(name, address);
		}
	}


	/**
	 * Only a lowercase "0x" prefix selects hex, so "0X1F" goes to Integer.parseInt and fails. Any
	 * NumberFormatException is reported as an out-of-range value for the given attribute name.
	 */
	private int parseInt(String parameterValue, String name) throws ETLException {
		int result;
		try {
			if (parameterValue.startsWith("0x")) {
				result = parseHexInt(parameterValue.substring(2, parameterValue.length()));
			} else {
				result = Integer.parseInt(parameterValue);
			}
		} catch (NumberFormatException e) {
			throw ParameterExceptionCreator.invalidRangedParameterValue(name, parameterValue);
		}
		return result;
	}


	/**
	 * The check is result < 0, so zero is accepted. Eight-digit hex from parseHexInt can come back
	 * negative and is rejected here; for example, "0xFFFFFFFF" gives -1 and fails.
	 */
	private int parsePositiveInt(String parameterValue, String name) throws ETLException {
		int result = parseInt(parameterValue, name);
		if (result < 0) {
			throw ParameterExceptionCreator.invalidRangedParameterValue(name, parameterValue);
		}
		return result;
	}

	/**
	 * Reads eight-digit hex values above 7FFFFFFF as their 32-bit pattern, which Integer.parseInt
	 * alone would refuse. For example, "FFFFFFFF" is parsed as the long 4294967295 and narrowed to
	 * -1, and "80000000" maps to Integer.MIN_VALUE.
	 */
	private int parseHexInt(String str) {
		if (str.equals("80000000")) {
			return Integer.MIN_VALUE;
		} else if (str.length() == 8 && str.charAt(0) > '7') {
			return Long.valueOf("0" + str, 16).intValue();
		} else {
			return Integer.parseInt(str, 16);
		}
	}

	/**
	 * Wraps a DOM Element so that callers can tell an absent attribute, returned as null or
	 * reported as omitted, from an empty one; plain DOM getAttribute returns "" in both cases.
	 */
	private static class ETLElement {
		private Element _element;

		/**
		 * The cast fails with ClassCastException if the node is not an Element; callers in this
		 * file cast before calling and so use the Element constructor.
		 */
		private ETLElement(Node node) {
			_element = (Element)node;
		}

		private ETLElement(Element element) {
			_element = element;
		}

		/**
		 * Throws requiredParameterOmitted when the attribute is missing. A present but empty
		 * attribute is returned as "", and the typed conversion afterwards decides whether that is
		 * valid.
		 */
		private String getRequiredAttribute(String name) throws ETLException {
			if (!_element.hasAttribute(name)) {
				throw ParameterExceptionCreator.requiredParameterOmitted(name);
			} else {
				return _element.getAttribute(name);
			}
		}

		private String getAttribute(String name) {
			if (!_element.hasAttribute(name)) {
				return null;
			} else {
				return _element.getAttribute(name);
			}
		}

		private NodeList getElementsByTagName(String name) {
			return _element.getElementsByTagName(name);
		}
	}
}
