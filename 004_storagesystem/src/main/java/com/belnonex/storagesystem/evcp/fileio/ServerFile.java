package com.belnonex.storagesystem.evcp.fileio;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.data.file.ServerInformation;
import com.belnonex.storagesystem.evcp.db.DataBaseHolder;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ServiceLogManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class handles server information file.<br>
 */
public class ServerFile {

	/**
	 * Server file.
	 */
	private static final String SERVER_FILE_NAME = "evcp_server.xml";
	/**
	 * Server working file.
	 */
	private static final String SERVER_WORK_FILE_NAME = "evcp_server_work_tmp.xml";

	/**
	 * Tag "vCenterServer".
	 */
	private static final String TAG_SERVER = "vCenterServer";
	/**
	 * Tag "VCS_IPADDR".
	 */
	private static final String TAG_IPADDR = "VCS_IPADDR";
	/**
	 * Tag "VCS_ACCOUNT".
	 */
	private static final String TAG_ACCOUNT = "VCS_ACCOUNT";
	/**
	 * Tag "VCS_PASS".
	 */
	private static final String TAG_PASS = "VCS_PASS";
	/**
	 * Tag "VCS_GUID".
	 */
	private static final String TAG_GUID = "VCS_GUID";

	/**
	 * Map to cache VCS information read from the file.
	 */
	public static final ConcurrentMap<String, ServerInformation> reServerMap =
	new ConcurrentHashMap<String, ServerInformation>();

	/**
	 * Reads specified server information file(evcp_server.xml).<br>
	 * @return the list of server information
	 * @throws Exception , if any exception occurs
	 */
	public static synchronized List<ServerInformation> readServerFile() throws Exception {
		// Only an empty cache triggers a reload here. With an empty server file, the file is
		// re-read on every call.
		MethodName methodName = new MethodName(ServerFile.class, "readServerFile");
		ServiceLogManager cmdLog = ServiceLogManager.getInstance();
		cmdLog.start(methodName);

		// Reads VC information from cache as far as there is a map cache.
		if(reServerMap.size() == 0) {
			// Loads the cache from the file.
			updateCache();
		}

		// The returned list is new, so callers can change it without touching the cache. The
		// ServerInformation objects in it are the cached instances.
		List<ServerInformation> reServerList =
			new ArrayList<ServerInformation>(reServerMap.values());

		cmdLog.end(methodName);
		return reServerList;
	}
	/**
	 * Reads server information file and returns only target server information.
	 * @param vcsIpAddr vcenter server ip address
	 * @return the server information
	 * @throws Exception , if any exception occurs
	 */
	public static synchronized ServerInformation readServerInfo(String vcsIpAddr)
	throws Exception {

		// The lookup is an exact string match on the IP address as written in the file. A miss
		// reloads the whole cache, and null is returned only if the file also lacks the address.
		MethodName methodName = new MethodName(ServerFile.class, "readServerInfo");
		ServiceLogManager cmdLog = ServiceLogManager.getInstance();
		cmdLog.start(methodName, vcsIpAddr);

		// Reads VC information from cache if this IP address is in the cache.
		if(reServerMap.get(vcsIpAddr) == null) {
			// Fetches the information from the file again.
			updateCache();

			// If still there is no VC information, returns null.
			if(reServerMap.get(vcsIpAddr) == null) {
				cmdLog.end(methodName,"Cannot find server info.");
				return null;
			}
		}

		cmdLog.end(methodName, vcsIpAddr);
		return reServerMap.get(vcsIpAddr);
	}
	/**
	 * Updates the target server information in the server information file and the cache.
	 * @param serverInfo the server information
	 * @throws Exception if any exception occurs
	 */
	public static synchronized void updateServerInfo(ServerInformation serverInfo)
	throws Exception {

		MethodName methodName = new MethodName(ServerFile.class, "updateServerInfo");
		ServiceLogManager cmdLog = ServiceLogManager.getInstance();
		cmdLog.start(methodName, serverInfo);

		// Only the first element whose VCS_IPADDR attribute equals the address is rewritten. If
		// none matches, the file and the cache are left unchanged and an exception is thrown.
		String instPath = DataBaseHolder.getInstance().getVarPath();
		File file = FileUtil.getInstance().getFile(SERVER_FILE_NAME, instPath);
		Document document = FileUtil.readDocument(file);

		Element root = document.getDocumentElement();
		NodeList vcsNodeList = root.getElementsByTagName(TAG_SERVER);
		for (int nodeCnt = 0; nodeCnt < vcsNodeList.getLength(); nodeCnt++) {
			Element vcsElement = (Element)((Element) vcsNodeList.item(nodeCnt));
			if(serverInfo.getIpAddress().equals(vcsElement.getAttribute(TAG_IPADDR))) {
				cmdLog.info(methodName , "Found target VC" ,serverInfo.getIpAddress());
				// Dropping the whitespace text node before the element keeps removed entries from
				// leaving blank lines in the rewritten file. The element must be a direct child of
				// the root, because removeChild accepts only children.
				Node prev = (Node)vcsElement.getPreviousSibling();
				if(prev != null && prev.getNodeType() == Node.TEXT_NODE &&
					prev.getNodeValue().trim().length() == 0) {
					root.removeChild(prev);
				}
				root.removeChild(vcsElement);
				Crypt crypt = new Crypt();
				// The replacement is appended after the last child of the root, so an updated
				// server moves to the end of the file.
				Element vcs = document.createElement(TAG_SERVER);
				vcs.setAttribute(TAG_IPADDR, serverInfo.getIpAddress());
				vcs.setAttribute(TAG_ACCOUNT, serverInfo.getAccount());
				vcs.setAttribute(TAG_PASS, crypt.encrypt(serverInfo.getPassword()));
				vcs.setAttribute(TAG_GUID, serverInfo.getVcGuid());
				root.appendChild(vcs);
				// The cache gets its own object holding the plain password, while the file holds
				// the encrypted one.
				ServerInformation serverInformation = new ServerInformation();
				serverInformation.setIpAddress(serverInfo.getIpAddress());
				serverInformation.setAccount(serverInfo.getAccount());
				serverInformation.setPassword(serverInfo.getPassword());
				serverInformation.setVcGuid(serverInfo.getVcGuid());
				reServerMap.put(serverInformation.getIpAddress() , serverInformation);
				FileUtil.outFile(file, document, instPath, SERVER_FILE_NAME, SERVER_WORK_FILE_NAME);
				cmdLog.end(methodName);
				return;
			}
		}
		cmdLog.warning(methodName, "Cannot find target VC" , serverInfo.getIpAddress());
		throw new EvcpException(2006);
	}

	/**
	 * Reloads server information from file.<br>
	 * @throws Exception if any exception occurs
	 */
	public static synchronized void updateCache()
	throws Exception {

		MethodName methodName = new MethodName(ServerFile.class, "updateCache");
		ServiceLogManager cmdLog = ServiceLogManager.getInstance();
		cmdLog.start(methodName);

		String vCpInstPath = DataBaseHolder.getInstance().getVarPath();
		File file = FileUtil.getInstance().getFile(SERVER_FILE_NAME, vCpInstPath);
		Document document = FileUtil.readDocument(file);
		Element element = document.getDocumentElement();
		NodeList serverInfoNodeList = element.getElementsByTagName(TAG_SERVER);

		// Clears the map.
		reServerMap.clear();
		Crypt crypt = new Crypt();

		// A later element with the same VCS_IPADDR overwrites an earlier one in the map.
		for (int nodeCnt = 0; nodeCnt < serverInfoNodeList.getLength(); nodeCnt++) {
			Element storageInfoElement = (Element)((Element) serverInfoNodeList.item(nodeCnt));

			String ipAddr = storageInfoElement.getAttribute(TAG_IPADDR);
			String account = storageInfoElement.getAttribute(TAG_ACCOUNT);
			String password = storageInfoElement.getAttribute(TAG_PASS);
			String vcGuid = storageInfoElement.getAttribute(TAG_GUID);

			// Throws an exception when the value has not been defined.
			if(ipAddr.equals("") || account.equals("") || password.equals("")){
				// getAttribute returns an empty string for an absent attribute, so missing and
				// empty values are both rejected, while VCS_GUID may be empty. Entries read before
				// the failing one are dropped again, so no partial list stays cached.
				reServerMap.clear();
				throw new ParserConfigurationException();
			}

			ServerInformation reServer = new ServerInformation();
			reServer.setIpAddress(ipAddr);
			reServer.setAccount(account);
			reServer.setPassword(crypt.decrypt(password));
			reServer.setVcGuid(vcGuid);
			reServerMap.put(ipAddr, reServer);
		}
		cmdLog.end(methodName);
	}
}
