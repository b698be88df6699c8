/*
 * Keeps the settings for one ESF remote connection in evcp_esf.xml under the var path from
 * DataBaseHolder, and reads, adds, changes or removes them. Each read or write operation loads the
 * file into a DOM, first creating the skeleton <EsfInfo><usermi>false</usermi></EsfInfo> if the
 * file is missing, and then works on the first esf element and the usermi flag. The changing
 * operations write the document back through FileUtil.outFile. The usermi text decides which
 * attributes matter: with "true" only ipaddr, account and the encrypted password are needed, and
 * with "false" the command attributes (method, path, os, port) are needed as well. An empty usermi
 * means nothing is configured yet. All public methods except createFile are static synchronized,
 * so they are serialised on the class lock.
 */
package com.belnonex.storagesystem.evcp.fileio;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.data.EsfInformation;
import com.belnonex.storagesystem.evcp.db.DataBaseHolder;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;

import java.io.File;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import com.belnonex.storagesystem.evcp.CommonConstant;

// @formatter:off

/**
 * ESF リモート接続情報を管理する .<br>
 * <br>
 * <b>機能仕様 <br>
 * </b>
 * <ul>
 * <li>同期要求
 * <ul>
 * <li>都度取得要求の排他束縛を行うこと</li>
 * </ul>
 * </li>
 * </ul>
 */
public class EsfFile {

	/**
	 * EsfFile.
	 */
	private static final String FILE_NAME = "evcp_esf.xml";

	/**
	 * EsfWorkFile.
	 */
	private static final String WORK_FILE_NAME = "evcp_esf_work.xml";

	/**
	 * XML ESF element ipaddr attribute name.
	 */
	private static final String IPADDR = "ipaddr";

	/**
	 * XML ESF element account attribute name.
	 */
	private static final String ACCOUNT = "account";

	/**
	 * XML ESF element password attribute name.
	 */
	private static final String PASSWORD = "password";

	/**
	 * XML ESF element port attribute name.
	 */
	private static final String PORT = "port";

	/**
	 * XML ESF element name.
	 */
	private static final String ESF = "esf";

	/**
	 * XML useRmi element name.
	 */
	private static final String USE_RMI = "usermi";

	/**
	 * XML ESF element method attribute name.
	 */
	private static final String CMD_INVOKE_METHOD = "method";

	/**
	 * XML ESF element path attribute name.
	 */
	private static final String CCM_CMD_PATH = "path";

	/**
	 * XML ESF element interBoxBackupUsage attribute name.
	 */
	private static final String INTERBOX_BACKUP_USAGE = "interBoxBackupUsage";

	/**
	 * XML ESF element recCommand attribute name.
	 */
	private static final String RECCOMMAND = "recCommand";

	/**
	 * XML ESF element os attribute name.
	 */
	private static final String OS = "os";

	/**
	 * XML ESF root name.
	 */
	private static final String ROOT = "EsfInfo";

	/**
	 * XML ESF element protocol attribute name.
	 */
	private static final String PROTOCOL = "protocol";

	

	// @formatter:off
	/**
	 * ESF リモート接続情報を読み込む.<br>
	 * <br>
	 * evcp_esf.xml に記載されたESF リモート接続情報を取得して EsfInformation クラスに格納して返却する<br>
	 * 
	 * @return ESF 接続情報
	 * @throws EvcpException
	 *             xmlファイルが存在しない場合は自動で作成する<br>
	 *             xmlファイルの内容が不正な場合はEvcpエラーコードとして5342をthrowする<br>
	 *             本処理で発生する例外は全て例外変換を行う
	 */
	public static synchronized EsfInformation readEsfFile() throws EvcpException {
		// @formatter:on
		MethodName methodName = new MethodName("EsfFile", "readEsfFile");
		// readEsfFile returns an empty EsfInformation in two cases: when usermi is blank, or when
		// usermi is "false" and no esf exists. Otherwise it validates the fields and fills them
		// in, and each failed check throws code 5342.
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName);

		EsfInformation esfInformation = new EsfInformation();

		try {
			// 実行環境情報(evcpをインストールしたパス)
			String instPath = DataBaseHolder.getInstance().getVarPath();
			File file = FileUtil.getInstance().getFile(FILE_NAME, instPath);

			// A missing file is replaced by the skeleton from createFile and fetched again. A
			// first read therefore finds usermi "false" with no esf and returns an empty result.
			if (!file.exists()) {
				createFile(instPath, FILE_NAME);
				file = FileUtil.getInstance().getFile(FILE_NAME, instPath);
			}

			Document document = null;

			try {
				// ドキュメントの読み込み
				document = FileUtil.readDocument(file);
			} catch (Exception e) {
				// Parse failures get their own code 5343, with the file path in the log message.
				// The outer catch passes this exception on unchanged.
				cmdLog.warning(methodName, e);
				EvcpException ee = new EvcpException(5343);
				ee.setLogMessage("Failed to parse evcp_esf.xml. File: [" + file.getPath() + "]");
				throw ee;
			}

			// ルートを取得
			Element rootElm = document.getDocumentElement();
			// ESF要素の取得
			Element dataElm = (Element) rootElm.getChildNodes();
			// getElementsByTagName matches descendants at any depth in document order, and item(0)
			// gives the first match or null. Only the first esf and the first usermi are used,
			// even if the file holds several.
			NodeList esfNodeList = dataElm.getElementsByTagName(ESF);
			NodeList useRmiNodeList = dataElm.getElementsByTagName(USE_RMI);

			Element esfElm = (Element) esfNodeList.item(0);
			Element useRmiElm = (Element) useRmiNodeList.item(0);

			// usermi must exist even in an unconfigured file; createFile writes one into every new
			// file.
			if (null == useRmiElm) {
				EvcpException ee = new EvcpException(5342);
				ee.setLogMessage("Node useRmi is null.");
				throw ee;
			}

			String useRmi = useRmiElm.getTextContent();

			if (null == useRmi || 0 == useRmi.length()) {
				// useRmiが無い場合はまだesf情報が設定されていないということ
				return esfInformation;
			} else {
				// Lowercasing lets "TRUE" or "False" pass the check below. The text is not
				// trimmed, so " true" with a space, or any other word such as "yes", fails with
				// 5342.
				useRmi = useRmi.toLowerCase();
			}

			if (!"false".equals(useRmi) && !"true".equals(useRmi)) {
				EvcpException ee = new EvcpException(5342);
				ee.setLogMessage("Node useRmi is wrong.");
				throw ee;
			}

			// With no esf element, "false" means nothing is set up and an empty result is
			// returned, while "true" leaves the file inconsistent and throws 5342.
			if (null == esfElm) {
				if ("true".equals(useRmi)) {
					EvcpException ee = new EvcpException(5342);
					ee.setLogMessage("Esf element does not exist.");
					throw ee;
				}
				return esfInformation;
			}

			// ESF要素の取得
			String ipaddr = esfElm.getAttribute(IPADDR);
			String account = esfElm.getAttribute(ACCOUNT);
			String password = esfElm.getAttribute(PASSWORD);

			// Element.getAttribute returns an empty string, not null, for an absent attribute, so
			// the length tests are what reject missing values.
			if (null == ipaddr || null == account || null == password || ipaddr.length() == 0 || account.length() == 0
					|| password.length() == 0) {
				EvcpException ee = new EvcpException(5342);
				ee.setLogMessage("Esf element has wrong data.");
				throw ee;
			}

			esfInformation.setIpaddr(ipaddr);
			esfInformation.setAccount(account);

			// The stored password is decrypted here and encrypted again by addElement and
			// modifyElement, so the returned EsfInformation carries the plain value.
			Crypt crypt = new Crypt();
			// パスワードは復号して格納
			esfInformation.setPassword(crypt.decrypt(password));
			esfInformation.setUseRmi("true".equals(useRmi));

			// Command attributes are read only in the "false" mode. In "true" mode they stay unset
			// on the result even if the element still carries them, for example after
			// modifyElement switched modes.
			if ("false".equals(useRmi)) {

				// ESF要素の取得
				String method = esfElm.getAttribute(CMD_INVOKE_METHOD);
				String path = esfElm.getAttribute(CCM_CMD_PATH);
				String recCommand = esfElm.getAttribute(RECCOMMAND);
				String os = esfElm.getAttribute(OS);
				String port = esfElm.getAttribute(PORT);
				String interBoxBackupUsage = esfElm.getAttribute(INTERBOX_BACKUP_USAGE);

				if (null == method || method.length() == 0 || null == path || path.length() == 0 || null == os
						|| os.length() == 0 || null == port || port.length() == 0) {
					EvcpException ee = new EvcpException(5342);
					ee.setLogMessage("Esf element has wrong data.");
					throw ee;
				}

				esfInformation.setMethod(method);
				esfInformation.setCommandPath(path);
				// recCommand and interBoxBackupUsage are not validated and may be empty strings
				// here.
				esfInformation.setRecCommand(recCommand);
				esfInformation.setOS(os);
				// A non-numeric port such as "22a" makes Integer.parseInt throw
				// NumberFormatException, which the generic catch converts to the internal error
				// code.
				esfInformation.setPort(Integer.parseInt(port));
				esfInformation.setInterBoxBackupUsage(interBoxBackupUsage);
			}
		} catch (EvcpException ee) {
			// Rethrowing EvcpException first stops the specific codes 5342 and 5343 from being
			// wrapped again as the internal error below.
			throw ee;
		} catch (Exception e) {
			cmdLog.warning(methodName, e);
			EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
			ee.setLogMessage("Failed to read esf file.");
			throw ee;
		} finally {
			cmdLog.end(methodName);
		}

		return esfInformation;
	}

	// @formatter:off
	/**
	 * evcp_esf.xmlファイルにESF 情報を追加する.<br>
	 * <br>
	 * コマンド実行用のXMLファイルにESF 情報を追加する.<br>
	 * 
	 * @param esfInfo
	 *            追加するESF 情報
	 * @throws EvcpException
	 *             本処理で発生する例外は全て例外変換を行う
	 */
	public static synchronized void addElement(EsfInformation esfInfo) throws EvcpException {
		// @formatter:on
		MethodName methodName = new MethodName("EsfFile", "addElement");
		// addElement builds a new esf element from esfInfo, appends it to the root and sets usermi
		// according to whether a method is given. It saves only if the stored file has no esf yet;
		// otherwise it throws 5344.
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName);

		try {
			// 実行環境情報(evcpをインストールしたパス)
			String vCpInstPath = DataBaseHolder.getInstance().getVarPath();

			// ファイル取得
			File file = FileUtil.getInstance().getFile(FILE_NAME, vCpInstPath);

			if (!file.exists()) {
				createFile(vCpInstPath, FILE_NAME);
				file = FileUtil.getInstance().getFile(FILE_NAME, vCpInstPath);
			}

			Document document = null;

			try {
				// ドキュメントの読み込み
				document = FileUtil.readDocument(file);
			} catch (Exception e) {
				cmdLog.warning(methodName, e);
				EvcpException ee = new EvcpException(5343);
				ee.setLogMessage("Failed to parse evcp_esf.xml. File: [" + file.getPath() + "]");
				throw ee;
			}

			// ルートを取得
			Element rootElm = document.getDocumentElement();
			// ESF要素の取得
			Element dataElm = (Element) rootElm.getChildNodes();
			NodeList useRmiNodeList = dataElm.getElementsByTagName(USE_RMI);

			Element usermi = (Element) useRmiNodeList.item(0);

			Crypt crypt = new Crypt();

			// ESF要素の作成
			Element esf = document.createElement(ESF);

			/* 属性を設定 */
			esf.setAttribute(IPADDR, esfInfo.getIpaddr());
			esf.setAttribute(ACCOUNT, esfInfo.getAccount());

			// パスワードは暗号化して格納
			String encPass = crypt.encrypt(esfInfo.getPassword());
			esf.setAttribute(PASSWORD, encPass);

			// A non-null method selects the command mode: every command attribute is written and
			// usermi becomes "false". With a null method only the connection attributes are
			// written and usermi becomes "true", which readEsfFile then accepts with ipaddr,
			// account and password alone.
			if (null != esfInfo.getMethod()) {
				esf.setAttribute(CMD_INVOKE_METHOD, esfInfo.getMethod());
				esf.setAttribute(CCM_CMD_PATH, esfInfo.getCommandPath());
				esf.setAttribute(RECCOMMAND, esfInfo.getRecCommand());
				esf.setAttribute(OS, esfInfo.getOS());
				esf.setAttribute(PORT, Integer.toString(esfInfo.getPort()));
				esf.setAttribute(INTERBOX_BACKUP_USAGE, esfInfo.getInterBoxBackupUsage());
				
				usermi.setTextContent("false");
			} else {
				usermi.setTextContent("true");
			}

			// 雛形に追加
			rootElm.appendChild(esf);

			// isRegistered reads the file from disk, not this edited document, so it sees the
			// state before the append. If an esf is already stored, 5344 is thrown and nothing is
			// written.
			if (isRegistered(vCpInstPath)) {
				EvcpException ee = new EvcpException(5344);
				ee.setLogMessage("Esf information is existed.");
				throw ee;
			}

			// The edited document is saved through FileUtil.outFile, which also receives the work
			// file name.
			FileUtil.outFile(file, document, vCpInstPath, FILE_NAME, WORK_FILE_NAME);

		} catch (EvcpException ee) {
			throw ee;
		} catch (Exception e) {
			cmdLog.warning(methodName, e);
			EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
			ee.setLogMessage("Failed to add esf element to evcp_esf.xml.");
			throw ee;
		} finally {
			cmdLog.end(methodName);
		}
	}

	// @formatter:off
	/**
	 * evcp_esf.xmlファイルのESF 情報を変更する.<br>
	 * <br>
	 * コマンド実行用のXMLファイルのESF 情報を変更する.<br>
	 * 
	 * @param esfInfo
	 *            変更後のESF 情報
	 * @throws EvcpException
	 *             本処理で発生する例外は全て例外変換を行う
	 */
	public static synchronized void modifyElement(EsfInformation esfInfo) throws EvcpException {
		// @formatter:on
		MethodName methodName = new MethodName("EsfFile", "modifyElement");
		// modifyElement overwrites the attributes of the first stored esf in place, so addElement
		// must have stored one before.
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName);

		try {
			// 実行環境情報(evcpをインストールしたパス)
			String vCpInstPath = DataBaseHolder.getInstance().getVarPath();

			// ファイル取得
			File file = FileUtil.getInstance().getFile(FILE_NAME, vCpInstPath);

			if (!file.exists()) {
				createFile(vCpInstPath, FILE_NAME);
				file = FileUtil.getInstance().getFile(FILE_NAME, vCpInstPath);
			}

			Document document = null;

			try {
				// ドキュメントの読み込み
				document = FileUtil.readDocument(file);
			} catch (Exception e) {
				cmdLog.warning(methodName, e);
				EvcpException ee = new EvcpException(5343);
				ee.setLogMessage("Failed to parse evcp_esf.xml. File: [" + file.getPath() + "]");
				throw ee;
			}

			// ルートを取得
			Element rootElm = document.getDocumentElement();
			// ESF要素の取得
			Element dataElm = (Element) rootElm.getChildNodes();
			NodeList esfNodeList = dataElm.getElementsByTagName(ESF);
			Element esf = (Element) esfNodeList.item(0);

			if (null == esf) {
				// A missing esf is reported with the internal error code here, not with 5342.
				EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
				ee.setLogMessage("Esf information has not been registered.");
				throw ee;
			}

			NodeList useRmiNodeList = dataElm.getElementsByTagName(USE_RMI);
			Element usermi = (Element) useRmiNodeList.item(0);

			Crypt crypt = new Crypt();

			/* 属性を設定 */
			esf.setAttribute(IPADDR, esfInfo.getIpaddr());
			esf.setAttribute(ACCOUNT, esfInfo.getAccount());

			// パスワードは暗号化して格納
			String encPass = crypt.encrypt(esfInfo.getPassword());
			esf.setAttribute(PASSWORD, encPass);

			// In "true" mode the old command attributes stay on the element and are not removed.
			// readEsfFile ignores them while usermi is "true".
			if (null != esfInfo.getMethod()) {
				esf.setAttribute(CMD_INVOKE_METHOD, esfInfo.getMethod());
				esf.setAttribute(CCM_CMD_PATH, esfInfo.getCommandPath());
				esf.setAttribute(RECCOMMAND, esfInfo.getRecCommand());
				esf.setAttribute(OS, esfInfo.getOS());
				esf.setAttribute(PORT, Integer.toString(esfInfo.getPort()));
				esf.setAttribute(INTERBOX_BACKUP_USAGE, esfInfo.getInterBoxBackupUsage());
				
				usermi.setTextContent("false");
			} else {
				usermi.setTextContent("true");
			}

			FileUtil.outFile(file, document, vCpInstPath, FILE_NAME, WORK_FILE_NAME);

		} catch (EvcpException ee) {
			throw ee;
		} catch (Exception e) {
			cmdLog.warning(methodName, e);
			EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
			ee.setLogMessage("Failed to add esf element to evcp_esf.xml.");
			throw ee;
		} finally {
			cmdLog.end(methodName);
		}
	}

	// @formatter:off
	/**
	 * evcp_esf.xmlファイルのESF 情報を削除する.<br>
	 * <br>
	 * コマンド実行用のXMLファイルからESF 情報を削除する.<br>
	 * 
	 * @param ipAddr
	 *            削除するESF のIPアドレス
	 * @throws EvcpException
	 *             xmlファイルが存在しない場合は自動で作成して終了する<br>
	 *             削除処理に失敗した場合は全てのESF 情報を削除し、Evcpエラーコードとして5342をthrowする<br>
	 *             本処理で発生する例外は全て例外変換を行う
	 */
	public static synchronized void deleteElement(String ipAddr) throws EvcpException {
		// @formatter:on
		MethodName methodName = new MethodName("EsfFile", "deleteElement");
		// deleteElement removes the first esf whose ipaddr equals ipAddr exactly and then saves
		// the file. When no entry matches, it returns without writing anything.
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName);

		try {
			// 実行環境情報(evcpをインストールしたパス)
			String vCpInstPath = DataBaseHolder.getInstance().getVarPath();

			// ファイル取得
			File file = FileUtil.getInstance().getFile(FILE_NAME, vCpInstPath);

			// A missing file is created as the skeleton and the method returns at once, since
			// there is nothing to delete.
			if (!file.exists()) {
				createFile(vCpInstPath, FILE_NAME);
				return;
			}

			Document document = null;

			try {
				// ドキュメントの読み込み
				document = FileUtil.readDocument(file);
			} catch (Exception e) {
				cmdLog.warning(methodName, e);
				EvcpException ee = new EvcpException(5343);
				ee.setLogMessage("Failed to parse evcp_esf.xml. File: [" + file.getPath() + "]");
				throw ee;
			}

			// ルートを取得
			Element rootElm = document.getDocumentElement();
			// ESF要素の取得
			Element dataElm = (Element) rootElm.getChildNodes();
			NodeList esfNodeList = dataElm.getElementsByTagName(ESF);

			Element esfElement;

			try {
				for (int nodeCnt = 0; nodeCnt < esfNodeList.getLength(); nodeCnt++) {
					esfElement = (Element) esfNodeList.item(nodeCnt);
					// IPアドレス属性を取得する
					String regIpAddr = esfElement.getAttribute(IPADDR);

					// IPアドレスが一致した場合
					if (ipAddr.equals(regIpAddr)) {
						// 要素を削除
						deleteEsfNode(dataElm, esfElement);
						// Returning right after the first removal means the live NodeList, which
						// shrinks as nodes are removed, is not indexed again.
						FileUtil.outFile(file, document, vCpInstPath, FILE_NAME, WORK_FILE_NAME);
						return;
					}
				}
			} catch (Exception e) {
				// Any exception during the search, for example a null ipAddr reaching equals,
				// removes every esf element, saves the file and throws 5342.
				cmdLog.warning(methodName, e);

				// getElementsByTagName returns a live list, so a removal shifts later items down;
				// walking from the end keeps each index valid. For example, with two entries,
				// index 1 is removed and then index 0.
				for (int nodeCnt = esfNodeList.getLength() - 1; nodeCnt >= 0; nodeCnt--) {
					esfElement = (Element) esfNodeList.item(nodeCnt);
					// 要素を削除
					deleteEsfNode(dataElm, esfElement);
				}

				FileUtil.outFile(file, document, vCpInstPath, FILE_NAME, WORK_FILE_NAME);
				EvcpException ee = new EvcpException(e, 5342);
				ee.setLogMessage("evcp_esf.xml file is wrong.");
				throw ee;
			}
		} catch (EvcpException ee) {
			throw ee;
		} catch (Exception e) {
			cmdLog.warning(methodName, e);
			EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
			ee.setLogMessage("Failed to delete esf element.");
			throw ee;
		} finally {
			cmdLog.end(methodName);
		}
	}

	// @formatter:off
	/**
	 * ESF リモート接続情報のファイルを作成する.<br>
	 * <br>
	 * ESF リモート接続情報のファイルを作成する.<br>
	 * 
	 * @param path
	 *            ファイルを作成するフォルダ
	 * @param fileName
	 *            作成するファイル名
	 * @throws EvcpException
	 *             ファイルの作成に失敗した場合5900をthrowする<br>
	 *             本処理で発生する例外は全て例外変換を行う
	 */
	public static void createFile(String path, String fileName) throws EvcpException {
		// @formatter:on
		MethodName methodName = new MethodName("EsfFile", "createFile");
		// createFile builds the skeleton document in memory and writes it through
		// FileUtil.createFile. It is not synchronized itself, and within this class it is called
		// only from synchronized methods.
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName, "path=" + path + ", fileName=" + fileName);

		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.newDocument();

			// 構築ルート
			Element root = doc.createElement(ROOT);
			Element userRmiElement = doc.createElement(USE_RMI);
			// Starting with "false" and no esf makes readEsfFile return an empty result and lets
			// the isRegistered check in addElement pass.
			userRmiElement.setTextContent("false");
			root.appendChild(userRmiElement);

			doc.appendChild(root);

			FileUtil.createFile(doc, path, fileName);
		} catch (Exception e) {
			cmdLog.warning(methodName, e);
			EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
			ee.setLogMessage("Failed to create evcp_esf.xml file.");
			throw ee;
		} finally {
			cmdLog.end(methodName);
		}

	}

	// @formatter:off
	/**
	 * esf要素を削除する.<br>
	 * <br>
	 * esf要素を削除する.<br>
	 *
	 * @param parentElement
	 *            パラメータ親要素
	 * @param childElement
	 *            パラメータ子要素
	 */
	private static void deleteEsfNode(Element parentElement, Element childElement) {
		// @formatter:on

		// 要素の兄弟が空白の場合、空白を削除
		Node prev = childElement.getPreviousSibling();
		// Removing the whitespace text node in front of the element stops an indented file from
		// gathering blank lines on each delete.
		if (null != prev && Node.TEXT_NODE == prev.getNodeType() && prev.getNodeValue().trim().length() == 0) {
			parentElement.removeChild(prev);
		}

		// 子要素を削除
		parentElement.removeChild(childElement);

		// Once an esf is gone, a usermi of "true" (ignoring surrounding spaces) is reset to
		// "false", so that readEsfFile does not then fail with 5342 for a missing esf. Any other
		// value is left as it is.
		NodeList useRmiNodeList = parentElement.getElementsByTagName(USE_RMI);

		Element useRmiElm = (Element) useRmiNodeList.item(0);
		if (null != useRmiElm && null != useRmiElm.getTextContent() && useRmiElm.getTextContent().trim().equals("true")) {
			useRmiElm.setTextContent("false");
		}
	}

	/**
	 * ESF情報が登録されているかチェック.<br>
	 * <br>
	 * 
	 * @param vCpInstPath
	 *            evcp_esf.xml のあるフォルダ
	 * @return true：登録されている false：未登録
	 * @throws Exception
	 *             ファイルの読み込みに失敗した場合
	 */
	public static synchronized boolean isRegistered(String vCpInstPath) throws Exception {
		// isRegistered reads the file from disk and returns true when it holds at least one esf
		// element. Read or parse failures are thrown as they are and are not converted to
		// EvcpException.
		File file = FileUtil.getInstance().getFile(FILE_NAME, vCpInstPath);

		Document document = FileUtil.readDocument(file);

		Element rootElm = document.getDocumentElement();
		// ESF要素の取得
		Element dataElm = (Element) rootElm.getChildNodes();
		NodeList esfNodeList = dataElm.getElementsByTagName(ESF);

		Element esfElm = (Element) esfNodeList.item(0);
		if (null != esfElm) {
			return true;
		}

		return false;

	}
}
