package com.belnonex.storagesystem.evcp.fileio;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.action.UtilityAction;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.db.DataBaseHolder;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.springframework.util.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import com.belnonex.storagesystem.evcp.CommonConstant;

/**
 * This class handles ETERNUS registration information file.<br>
 */
public class StorageFile {

	/**
	 * Storage registration information file.
	 */
	private static final String STORAGE_FILE_NAME = "evcp_storage.xml";
	/**
	 * Storage registration information working file.
	 */
	private static final String STORAGE_WORK_FILE_NAME = "evcp_storage_work_tmp.xml";

	/**
	 * Tag (Storage).
	 */
	private static final String TAG_STORAGE = "Storage";
	/**
	 * Tag (Name).
	 */
	private static final String TAG_NAME = "Name";
	/**
	 * Tag (Serial).
	 */
	private static final String TAG_SERIAL = "Serial";
	/**
	 * Tag (Ipaddress).
	 */
	private static final String TAG_IPADDR = "Ipaddress";
	/**
	 * Tag (SshPort).
	 */
	private static final String TAG_SSHPORT = "SshPort";
	/**
	 * Tag (Account).
	 */
	private static final String TAG_ACCOUNT = "Account";
	/**
	 * Tag (Password).
	 */
	private static final String TAG_PASSWORD = "Password";
	/**
	 * Tag (Series).
	 */
	private static final String TAG_SERIES = "Series";
	/**
	 * Tag (isUnified).
	 */
	private static final String TAG_ISUNIFIED = "isUnified";
	/**
	 * Tag (BoxId).
	 */
	private static final String TAG_BOXID = "BoxId";
	/**
	 * Tag (ModelName).
	 */
	private static final String TAG_MODELNAME = "ModelName";

	/**
	 * Root Name.
	 */
	private static final String ROOT = "StorageList";

	/**
	 * Reads all the storage registration information from the ETERNUS registration information file .<br>
	 *
	 * @return storage registration information
	 * @throws Exception
	 *             when failing to read the ETERNUS registration information file
	 *             or failing to obtain storage registration information.
	 */
	public static synchronized List<StorageInformation> readStorageFile() throws Exception {
		// The file is read from disk on every call, with no caching. One invalid Storage element
		// makes the whole call fail, so no partial list is returned.
		String vCpInstPath = DataBaseHolder.getInstance().getVarPath();
		File file = FileUtil.getInstance().getFile(STORAGE_FILE_NAME, vCpInstPath);
		Document document = FileUtil.readDocument(file);
		Element element = document.getDocumentElement();
		NodeList storageInfoNodeList = element.getElementsByTagName(TAG_STORAGE);
		List<StorageInformation> reStorageList = new ArrayList<StorageInformation>();
		for (int nodeCnt = 0; nodeCnt < storageInfoNodeList.getLength(); nodeCnt++) {
			Element storageInfoElement = (Element) ((Element) storageInfoNodeList.item(nodeCnt));
			String name = storageInfoElement.getAttribute(TAG_NAME);
			String serial = storageInfoElement.getAttribute(TAG_SERIAL);
			String ipAddr = storageInfoElement.getAttribute(TAG_IPADDR);
			String sshPort = storageInfoElement.getAttribute(TAG_SSHPORT);
			
			// hasText treats null, empty and whitespace-only values as missing, so those become
			// the default port 22.
			sshPort = StringUtils.hasText(sshPort) ? sshPort : "22";

			// This is only a check: the string, not the parsed number, goes into
			// StorageInformation. For example, "70000" and "-1" fail the range test and " 22"
			// fails parsing. The range exception is not caught by the NumberFormatException
			// handler and leaves the method unchanged.
			try {
				// Port is a 16-bit unsigned number (Unsigned short).
				int tempSshPort = Integer.parseInt(sshPort);
	
				if (tempSshPort < 0 || tempSshPort > 65535) {
					throw new Exception("The sshPort is out of range.[Ssh Port=" + sshPort
					+ "]");
				}
			} catch (NumberFormatException ex) {
				throw new Exception("Failed to parse the Ssh Port." + "[Ssh Port=" + sshPort + "]");
			}
			String account = storageInfoElement.getAttribute(TAG_ACCOUNT);
			String password = storageInfoElement.getAttribute(TAG_PASSWORD);
			String series = storageInfoElement.getAttribute(TAG_SERIES);
			String unified = storageInfoElement.getAttribute(TAG_ISUNIFIED);
			String boxId = storageInfoElement.getAttribute(TAG_BOXID);
			String modelName = storageInfoElement.getAttribute(TAG_MODELNAME);

			// getAttribute yields an empty string for an absent attribute, so every field except
			// SshPort, which was defaulted above, must be present and non-empty.
			if (name.length() == 0 ||
				serial.length() == 0 ||
				ipAddr.length() == 0 ||
				sshPort.length() == 0 ||
				account.length() == 0 ||
				password.length() == 0 ||
				series.length() == 0 ||
				unified.length() == 0 ||
				boxId.length() == 0 ||
				modelName.length() == 0){
				throw new ParserConfigurationException();
			}

			// Boolean.valueOf is true only for "true" in any letter case; any other text, such as
			// "yes", gives false.
			boolean isUnified = Boolean.valueOf(unified).booleanValue();
			// The password is passed on exactly as stored in the file, encrypted by addElement; it
			// is not decrypted here.
			StorageInformation reStorage = new StorageInformation(name, serial,
					ipAddr, sshPort, account, password, series, isUnified, boxId, modelName);
			reStorageList.add(reStorage);
		}
		return reStorageList;
	}

	/**
	 * Adds the storage information in the ETERNUS registration information
	 * file.<br>
	 *
	 * @param addInfo
	 *            the storage information to add.
	 * @throws Exception
	 *             when the storage registration information file to write is
	 *             unusual or when failing to encode the password.
	 */
	public static synchronized void addElement(StorageInformation addInfo) throws Exception {
		// Nothing is validated here, but readStorageFile rejects the whole file if any attribute
		// other than SshPort is empty. Every value written must therefore be non-empty.
		String vCpInstPath = DataBaseHolder.getInstance().getVarPath();
		File file = FileUtil.getInstance().getFile(STORAGE_FILE_NAME, vCpInstPath);
		Document document = FileUtil.readDocument(file);

		Element storage = document.createElement(TAG_STORAGE);
		Crypt crypt = new Crypt();

		// Name is filled from getProductId() and Series from getName(). readStorageFile passes
		// Name as the first and Series as the seventh constructor argument, so both sides must
		// change together.
		storage.setAttribute(TAG_NAME, addInfo.getProductId());
		storage.setAttribute(TAG_SERIAL, addInfo.getSerial());
		storage.setAttribute(TAG_IPADDR, addInfo.getIpAddress());
		storage.setAttribute(TAG_SSHPORT, addInfo.getSshPort());
		storage.setAttribute(TAG_ACCOUNT, addInfo.getAccount());
		String encPass = crypt.encrypt(addInfo.getPassword());
		storage.setAttribute(TAG_PASSWORD, encPass);
		storage.setAttribute(TAG_SERIES, addInfo.getName());

		// A true or false value is written as "true" or "false", which Boolean.valueOf in
		// readStorageFile reads back.
		String unifiedStr = String.valueOf(addInfo.getIsUnified());
		storage.setAttribute(TAG_ISUNIFIED, unifiedStr);
		storage.setAttribute(TAG_BOXID, addInfo.getBoxId());
		storage.setAttribute(TAG_MODELNAME, addInfo.getModelName());
		Element root = document.getDocumentElement();
		root.appendChild(storage);

		// isRegistered reads the file from disk, so the element appended above does not count as a
		// match. On a duplicate the in-memory document is dropped and the file stays unchanged.
		if (isRegistered(addInfo.getIpAddress())) {
			EvcpException ee = new EvcpException(5310);
			ee.setLogMessage("storage has been registered, ip address=" + addInfo.getIpAddress());
			throw ee;
		}
		FileUtil.outFile(file, document, vCpInstPath, STORAGE_FILE_NAME, STORAGE_WORK_FILE_NAME);
	}

	/**
	 * Deletes the storage information from the ETERNUS registration information
	 * file based on the storages information to delete.<br>
	 * Deletes all the ETERNUS registration information matching the IP address.
	 *
	 * @param deleteInfoList
	 *            the information to delete.
	 * @throws Exception
	 *             when failing to read the ETERNUS registration information
	 *             file.
	 */
	public static synchronized void deleteElements(List<String> deleteInfoList) throws Exception {
		// Each address is compared with every Storage element through isSameIpAddress, the same
		// matching used by isRegistered and getStorageInformation. The file is rewritten even when
		// nothing matched, including for an empty list.
		String vCpInstPath = DataBaseHolder.getInstance().getVarPath();
		File file = FileUtil.getInstance().getFile(STORAGE_FILE_NAME, vCpInstPath);
		Document document = FileUtil.readDocument(file);
		Element element = document.getDocumentElement();
		NodeList storageInfoNodeList = element.getElementsByTagName(TAG_STORAGE);


		for (String deleteInfo : deleteInfoList) {
			for (int nodeCnt = 0; nodeCnt < storageInfoNodeList.getLength(); nodeCnt++) {
				Element storageInfoElement = (Element) ((Element) storageInfoNodeList.item(nodeCnt));
				String regIpAddr = storageInfoElement.getAttribute(TAG_IPADDR);
				if(UtilityAction.getInstance().isSameIpAddress(deleteInfo, regIpAddr)) {
					// Removing the whitespace text node before the element keeps deleted entries
					// from leaving blank lines in the rewritten file.
					Node prev = (Node)storageInfoElement.getPreviousSibling();
					if(prev != null && prev.getNodeType() == Node.TEXT_NODE &&
						prev.getNodeValue().trim().length() == 0) {
						element.removeChild(prev);
					}
					element.removeChild(storageInfoElement);
					nodeCnt--;
				}
			}
		}
		FileUtil.outFile(file, document, vCpInstPath, STORAGE_FILE_NAME, STORAGE_WORK_FILE_NAME);
	}

	/**
	 * Checks whether the information of the storage matching the specified IP
	 * address has been registed or not.
	 *
	 * @param ipAddr
	 *            the IP address to check.
	 * @return true , when the ETERNUS information has been registered; false ,
	 *         otherwise.
	 * @throws Exception
	 *             when failing to read the ETERNUS registration information
	 *             file.
	 */
	public static synchronized boolean isRegistered(String ipAddr) throws Exception {
		// The file is read fresh on each call, so only what has already been written to disk is
		// seen.
		String vCpInstPath = DataBaseHolder.getInstance().getVarPath();
		File file = FileUtil.getInstance().getFile(STORAGE_FILE_NAME, vCpInstPath);
		Document document = FileUtil.readDocument(file);
		Element element = document.getDocumentElement();
		NodeList storageInfoNodeList = element.getElementsByTagName(TAG_STORAGE);
		for (int nodeCnt = 0; nodeCnt < storageInfoNodeList.getLength(); nodeCnt++) {
			Element storageInfoElement = (Element) ((Element) storageInfoNodeList
					.item(nodeCnt));
			String regIpAddr = storageInfoElement.getAttribute(TAG_IPADDR);

			if(UtilityAction.getInstance().isSameIpAddress(ipAddr, regIpAddr)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Obtains the information for storage identified by the IP address.<br>
	 *
	 * @param ipAddr
	 *            the IP address of the storage obtained information.
	 * @return the storage information.
	 * @throws EvcpException
	 *             when failing to find storage identified by the IP address.
	 */
	public static synchronized StorageInformation getStorageInformation(String ipAddr)
			throws EvcpException {
		// Any read or validation failure in readStorageFile becomes one EvcpException, with the
		// cause logged. The first match in file order is returned.
		List<StorageInformation> storageList = new ArrayList<StorageInformation>();
		try {
			storageList = readStorageFile();
		} catch (Exception e) {
			MethodName methodName = new MethodName(StorageFile.class, "getStorageInformation");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			cmdLog.warning(methodName, e, e.getMessage());
			throw new EvcpException(e, 2006);
		}
		for (StorageInformation storage : storageList) {
			if(UtilityAction.getInstance().isSameIpAddress(ipAddr, storage.getIpAddress())) {
				return storage;
			}
		}
		EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_NOT_REGISTERED);
		ee.setLogMessage("ETERNUS IP Address : " + ipAddr);
		throw ee;
	}

	/**
	 * Obtains the information for storage identified by its serial number.
	 *
	 * @param serial
	 *            the serial number of the storage.
	 * @return the storage information.
	 * @throws EvcpException
	 *             when failing to find storage identified by its serial number.
	 */
	public static synchronized StorageInformation getStorageInformationBySerial(String serial) throws EvcpException {
		List<StorageInformation> storageList = new ArrayList<StorageInformation>();
		try {
			storageList = readStorageFile();
		} catch (Exception e) {
			MethodName methodName = new MethodName(StorageFile.class, "getStorageInformationBySerial");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			cmdLog.warning(methodName, e, e.getMessage());
			throw new EvcpException(e, 2006);
		}
		for (StorageInformation storage : storageList) {
			// The serial match is exact string equality, unlike the IP lookups. A null serial
			// throws NullPointerException once any entry exists.
			if(serial.equals(storage.getSerial())) {

				return storage;
			}
		}
		EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_NOT_REGISTERED);
		ee.setLogMessage("ETERNUS Serial : " + serial);
		throw ee;
	}

	/**
	 * Creates a new ETERNUS registration information file.
	 * @param path
	 * @param fileName
	 *
	 */
	public static void createFile(String path, String fileName)
			throws EvcpException {
		// Unlike the other methods, this one is not synchronized. The new file holds only an empty
		// StorageList root, which readStorageFile reads as an empty list. Any failure is wrapped
		// in an EvcpException, and the end log is written on both paths.
		MethodName methodName = new MethodName("StorageFile", "createFile");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName, "path=" + path +", fileName=" + fileName);
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.newDocument();
			Element root = doc.createElement(ROOT);
			doc.appendChild(root);
			FileUtil.createFile(doc, path, fileName);

		} catch (Exception e) {
			cmdLog.warning(methodName, e, new Object[0]);
			EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
			ee.setLogMessage("Failed to create evcp_storage.xml file.");
			throw ee;
		} finally {
			cmdLog.end(methodName);
		}
	}
}
