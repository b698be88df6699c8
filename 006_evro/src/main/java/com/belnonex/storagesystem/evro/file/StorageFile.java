/*
 * Keeps the list of registered storage systems in one XML file in the application home directory,
 * with one Storage element per system and each field stored as an attribute. Each method reads the
 * whole file into a DOM through FileUtil.readDocument. Updates edit that DOM in memory and then
 * write it back through FileUtil.outFile, passing both the main and the work file names. The
 * Ipaddress attribute is the lookup key for every search, update and delete. Passwords are
 * encrypted with Crypt before they are written and decrypted after they are read. The methods that
 * read or change the file are synchronized on the class, so within one JVM they run one at a time.
 */
package com.belnonex.storagesystem.evro.file;

import com.belnonex.storagesystem.evro.entity.StorageInformation;
import com.belnonex.storagesystem.evro.exception.VROException;
import com.belnonex.storagesystem.evro.utils.ContextInitHolder;
import com.belnonex.storagesystem.evro.utils.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import com.belnonex.storagesystem.evro.constants.CommonConstant;

/**
 * ストレージ情報ファイルアクセスクラス
 *
 */
public class StorageFile {

	/** ストレージ情報ファイル名 evro_storage.xml */
	private static final String STORAGE_FILE_NAME = "evro_storage.xml";
	/** XML タグ Storage List */
	private static final String TAG_STORAGELIST = "StorageList";

	/** ストレージ情報作業ファイル名 evro_storage_work_tmp.xml */
	private static final String STORAGE_WORK_FILE_NAME = "evro_storage_work_tmp.xml";
	/** XML タグ Storage */
	private static final String TAG_STORAGE = "Storage";
	/** XML タグ StorageSystemName */
	private static final String TAG_NAME = "StorageSystemName";
	/** XML タグ Serial */
	private static final String TAG_SERIAL = "Serial";
	/** XML タグ Ipaddress */
	private static final String TAG_IPADDR = "Ipaddress";
	/** XML タグ Account */
	private static final String TAG_ACCOUNT = "Account";
	/** XML タグ Password */
	private static final String TAG_PASSWORD = "Password";
	/** XML タグ ModelName */
	private static final String TAG_MODELNAME = "ModelName";
	/** XML タグ Status */
	private static final String TAG_STATUS = "Status";
	/** XML タグ FirmwareVersion */
	private static final String TAG_FIRMWAREVERSION = "FirmwareVersion";
	/** XML タグ ObjectId */
	private static final String TAG_OBJECTID = "ObjectId";
	/** XML タグ ModeType */
	private static final String TAG_MODETYPE = "ModeType";

	/** Logger */
	private static final Logger LOG = LoggerFactory.getLogger(StorageFile.class);

	/**
	 * ストレージファイルの絶対パスを取得します。
	 *
	 * @return ストレージファイルの絶対パス
	 */
	public static String getBasicPath()
	{
		// VROアプリケーションホーム絶対パス取得
		ContextInitHolder contextHolder = ContextInitHolder.getInstance();
		// Callers pass this value as the directory argument to FileUtil.getFile and
		// FileUtil.createNewFile, with STORAGE_FILE_NAME as the file name.
		return contextHolder.getVroPath();
	}

	/**
	 * ストレージ情報ファイルから全ストレージシステム情報を取得します。
	 *
	 * @return 構成情報
	 * @throws VROException VROException
	 */
	public static synchronized List<StorageInformation> getAllStorages() throws VROException {

		LOG.info("getAllStorages() --> start");

		// Declared outside the loop and reassigned for each Storage element, so no value carries
		// over from one element to the next.
		String password = "";

		// ストレージ情報ファイルの絶対パスを取得
		String filePath = getBasicPath();

		// 復帰用ストレージ情報リストを生成
		List<StorageInformation> reStorageList = new ArrayList<>();

		// A missing file returns null instead of an empty list. An existing file with no Storage
		// elements returns an empty list, so callers must handle both cases.
		try {
			// ストレージ情報ファイルオブジェクト生成
			File file = FileUtil.getInstance().getFile(STORAGE_FILE_NAME, filePath);

			// ファイル存在確認
			if (!file.exists()) {
				// ファイルが存在しない場合は、nullを返す。
				return null;
			}

			// ドキュメント構築
			Document document = FileUtil.readDocument(file);
			// ドキュメント要素取得
			Element element = document.getDocumentElement();
			// ストレージ情報リストのNodeListを取得
			NodeList storageInfoNodeList = element.getElementsByTagName(TAG_STORAGE);

			// 全ストレージ情報取得
			for (int nodeCnt = 0; nodeCnt < storageInfoNodeList.getLength(); nodeCnt++) {
				// getElementsByTagName matches Storage elements at any depth below the root, in
				// document order, so the list keeps the order of the file.
				Element storageInfoElement = (Element) storageInfoNodeList.item(nodeCnt);
				// 各ストレージ情報取得
				String name = storageInfoElement.getAttribute(TAG_NAME);
				String serial = storageInfoElement.getAttribute(TAG_SERIAL);
				String ipAddr = storageInfoElement.getAttribute(TAG_IPADDR);
				String account = storageInfoElement.getAttribute(TAG_ACCOUNT);
				String model = storageInfoElement.getAttribute(TAG_MODELNAME);
				String status = storageInfoElement.getAttribute(TAG_STATUS);
				String firmwareVersion = storageInfoElement.getAttribute(TAG_FIRMWAREVERSION);
				String objectId = storageInfoElement.getAttribute(TAG_OBJECTID);
				String modeType = storageInfoElement.getAttribute(TAG_MODETYPE);

				// DOM getAttribute returns an empty string for a missing attribute. An empty
				// password therefore skips decryption and is stored as empty.
				password = storageInfoElement.getAttribute(TAG_PASSWORD);
				if (!StringUtil.isEmpty(password)) {
					password = new Crypt().decrypt(password);
				}

				StorageInformation reStorage = new StorageInformation(ipAddr, name,
						model, status, serial, account, password, firmwareVersion, objectId,
						modeType);
				reStorageList.add(reStorage);
			}
		} catch (VROException e) {
			// The original error is only logged. Callers always receive a new exception carrying
			// ECODE_READ_CONFIG_FILE_ERROR, unlike readAllStorages, which rethrows the original.
			LOG.error("getAllStorages() --> end(" + e.getMessage() + ")");

			// VROExceptionに包括し、リスロー
			VROException vroException = new VROException(CommonConstant.ECODE_READ_CONFIG_FILE_ERROR);

			throw vroException;
		}

		LOG.info("getAllStorages() --> end");
		// The list is built in file order, and duplicate IPs are kept as separate entries.
		return reStorageList;
	}

	/**
	 * ストレージ情報ファイルから全ストレージシステム情報を取得します。
	 *
	 * @return 構成情報(Map<IPAddress, StorageInformation>)
	 * @throws VROException VROException
	 */
	public static synchronized Map<String, StorageInformation> readAllStorages() throws VROException {
		// Same parsing as getAllStorages, but the results are keyed by IP address, and a missing
		// file also returns null.
		LOG.info("readAllStorages() --> start");

		String password = "";

		// ストレージ情報ファイルの絶対パスを取得
		String filePath = getBasicPath();

		// 復帰用ストレージ情報マップ生成
		Map<String, StorageInformation> storageInfoMap = new HashMap<>();

		try {
			// ストレージ情報ファイルオブジェクト生成
			File file = FileUtil.getInstance().getFile(STORAGE_FILE_NAME, filePath);

			// ファイル存在確認
			if (!file.exists()) {
				// ファイルが存在しない場合は、nullを返す。
				return null;
			}

			// ドキュメント構築
			Document document = FileUtil.readDocument(file);
			// ドキュメント要素取得
			Element element = document.getDocumentElement();
			// ストレージ情報リストのNodeListを取得
			NodeList storageInfoNodeList = element.getElementsByTagName(TAG_STORAGE);

			// 全ストレージ情報取得
			for (int nodeCnt = 0; nodeCnt < storageInfoNodeList.getLength(); nodeCnt++) {
				Element storageInfoElement = (Element) storageInfoNodeList.item(nodeCnt);
				// 各ストレージ情報取得
				String name = storageInfoElement.getAttribute(TAG_NAME);
				String serialNo = storageInfoElement.getAttribute(TAG_SERIAL);
				String ipAddr = storageInfoElement.getAttribute(TAG_IPADDR);
				String account = storageInfoElement.getAttribute(TAG_ACCOUNT);
				String modelName = storageInfoElement.getAttribute(TAG_MODELNAME);
				String status = storageInfoElement.getAttribute(TAG_STATUS);
				String firmwareVersion = storageInfoElement.getAttribute(TAG_FIRMWAREVERSION);
				String objectId = storageInfoElement.getAttribute(TAG_OBJECTID);
				String modeType = storageInfoElement.getAttribute(TAG_MODETYPE);

				password = storageInfoElement.getAttribute(TAG_PASSWORD);
				if (!StringUtil.isEmpty(password)) {
					password = new Crypt().decrypt(password);
				}

				StorageInformation reStorage = new StorageInformation(ipAddr, name,
						modelName, status, serialNo, account, password, firmwareVersion,
						objectId, modeType);
				// Keyed by IP, so a later element with the same Ipaddress replaces an earlier one.
				// For example, two entries for the same address leave only the second in the map.
				storageInfoMap.put(ipAddr, reStorage);
			}
		} catch (VROException e) {
			// The original VROException is rethrown unchanged, so its error code reaches the
			// caller.
			LOG.error("readAllStorages() --> end(" + e.getETERNUSErrorMessage() + ")");

			throw e;
		}

		LOG.info("readAllStorages() --> end");
		return storageInfoMap;
	}

	/**
	 * ストレージ情報ファイルから構成情報を取得します。
	 *
	 * @param ipAddress IPアドレス
	 * @return 構成情報
	 * @throws VROException VROException
	 */
	public static synchronized StorageInformation readStorageFileByIp(String ipAddress) throws VROException {
		// Returns null both when the file is missing and when no element has a matching Ipaddress.
		LOG.info("readStorageFileByIp() --> start");

		String path = getBasicPath();

		// 復帰用ストレージ情報生成
		StorageInformation reStorage = null;

		try {
			// ストレージ情報ファイルオブジェクト生成
			File file = FileUtil.getInstance().getFile(STORAGE_FILE_NAME, path);

			// ファイル存在確認
			if (!file.exists()) {
				return null;
			}

			// ドキュメント構築
			Document document = FileUtil.readDocument(file);
			// ドキュメント要素取得
			Element element = document.getDocumentElement();
			// ストレージ情報リストのNodeListを取得
			NodeList storageInfoNodeList = element.getElementsByTagName(TAG_STORAGE);

			// 指定されたIPのストレージ情報を取得
			for (int nodeCnt = 0; nodeCnt < storageInfoNodeList.getLength(); nodeCnt++) {
				Element storageInfoElement = (Element) storageInfoNodeList.item(nodeCnt);
				// getAttribute never returns null here, so a null ipAddress matches nothing
				// instead of failing.
				String ipAddr = storageInfoElement.getAttribute(TAG_IPADDR);

				// ストレージIPが一致するストレージ情報を取得
				if (ipAddr.equals(ipAddress)) {
					String name = storageInfoElement.getAttribute(TAG_NAME);
					String serialNo = storageInfoElement.getAttribute(TAG_SERIAL);
					String account = storageInfoElement.getAttribute(TAG_ACCOUNT);
					String model = storageInfoElement.getAttribute(TAG_MODELNAME);
					String status = storageInfoElement.getAttribute(TAG_STATUS);
					String firmwareVersion = storageInfoElement.getAttribute(TAG_FIRMWAREVERSION);
					String objectId = storageInfoElement.getAttribute(TAG_OBJECTID);
					String password = storageInfoElement.getAttribute(TAG_PASSWORD);
					String modeType = storageInfoElement.getAttribute(TAG_MODETYPE);

					if (!StringUtil.isEmpty(password)) {
						password = new Crypt().decrypt(password);
					}

					reStorage = new StorageInformation(ipAddr, name, model, status, serialNo, account,
							password, firmwareVersion, objectId, modeType);
					// Stops at the first match, so only the earliest element with this IP is
					// returned when duplicates exist.
					break;
				}
			}
		} catch (VROException e) {
			LOG.error("readStorageFileByIp() --> end(" + e.getETERNUSErrorMessage() + ")");

			throw e;
		}

		LOG.info("readStorageFileByIp() --> end");
		return reStorage;
	}

	/**
	 * ストレージ情報ファイルにストレージ情報エレメントを追加します。
	 *
	 * @param addInfo 追加ストレージ情報
	 * @throws VROException VROException
	 */
	public static synchronized void addElement(StorageInformation addInfo) throws VROException {

		// No check is made for an existing entry with the same IP. Callers that need unique
		// addresses check isAdded or isAddedByIP first.
		LOG.info("addElement() --> start");

		// ストレージ情報ファイル絶対パス取得
		String vRoInstPath = getBasicPath();

		// If the file is missing, an empty file with a StorageList root is created first. The same
		// File object then reads it, so the new element is appended under that root.
		try {
			// ストレージ情報ファイルオブジェクト生成
			File file = FileUtil.getInstance().getFile(STORAGE_FILE_NAME, vRoInstPath);

			// ファイル存在有無を判定し、新規ファイル作成
			if (!file.exists()) {
				// ファイル(evro_storage.xml)作成
				FileUtil.createNewFile(vRoInstPath, STORAGE_FILE_NAME, TAG_STORAGELIST);
			}

			// ドキュメント構築
			Document document = FileUtil.readDocument(file);

			// エレメント作成
			Element storage = document.createElement(TAG_STORAGE);
			// エレメントにアトリビュートを追加
			// TODO #nullにならないようにする
			Crypt crypt = new Crypt();
			// The password is encrypted before any attribute is set, so the plain text never
			// enters the DOM.
			String encPass = crypt.encrypt(addInfo.getPassword());

			// Attribute order here does not affect the readers, which look up each attribute by
			// name.
			storage.setAttribute(TAG_OBJECTID, addInfo.getObjectId());
			storage.setAttribute(TAG_IPADDR, addInfo.getIpAddress());
			storage.setAttribute(TAG_ACCOUNT, addInfo.getAccount());
			storage.setAttribute(TAG_PASSWORD, encPass); // 暗号化
			storage.setAttribute(TAG_NAME, addInfo.getName());
			storage.setAttribute(TAG_SERIAL, addInfo.getSerialNumber());
			storage.setAttribute(TAG_STATUS, addInfo.getStatus());
			storage.setAttribute(TAG_FIRMWAREVERSION, addInfo.getFirmwareVersion());
			storage.setAttribute(TAG_MODELNAME, addInfo.getModelName());
			storage.setAttribute(TAG_MODETYPE, addInfo.getModeType());
			// ドキュメント取得
			Element root = document.getDocumentElement();
			// Rootタグにエレメントを追加
			root.appendChild(storage);
			// ファイル出力

			FileUtil.outFile(document, vRoInstPath, STORAGE_FILE_NAME, STORAGE_WORK_FILE_NAME);
		} catch (VROException ve) {
			// Errors from creating, reading or writing the file are rethrown unchanged after
			// logging.
			LOG.error("addElement() -->end(" + ve.getETERNUSErrorMessage() + ")");

			throw ve;
		}

		LOG.info("addElement() --> end");
	}

	/**
	 * ストレージ情報ファイルからストレージ情報を削除する。
	 *
	 * @param deleteInfoList 削除対象のストレージ情報
	 * @throws VROException VROException
	 */
	public static synchronized void removeElementByIP(List<String> deleteInfoList) throws VROException {
		// Every IP in the list must be registered. The file is written only after all of them are
		// found.
		LOG.info("removeElementByIP() --> start");

		// Holds the exception built for the missing-file or not-found cases. It is thrown inside
		// the try and passes through the catch, which logs it and rethrows it.
		VROException vroException = null;

		// ストレージ情報ファイル絶対パス取得
		String vRoInstPath = getBasicPath();
		// ストレージ情報ファイルオブジェクト生成
		File file = FileUtil.getInstance().getFile(STORAGE_FILE_NAME, vRoInstPath);

		try {
			// ファイル存在有無の確認、存在しない場合は例外をスロー
			if (!file.exists()) {
				vroException = new VROException(CommonConstant.ECODE_CONFIG_FILE_NOT_FOUND);
				throw vroException;
			}

			// ドキュメント構築
			Document document = FileUtil.readDocument(file);
			// ドキュメント要素取得
			Element element = document.getDocumentElement();
			// ストレージ情報リストのNodeListを取得
			NodeList storageInfoNodeList = element.getElementsByTagName(TAG_STORAGE);

			// 指定されたストレージ情報を削除
			for (String deleteInfo : deleteInfoList) {
				// Reset for each IP, so an IP that matches nothing stops the whole operation even
				// when earlier IPs were found.
				boolean isFound = false;
				for (int nodeCnt = 0; nodeCnt < storageInfoNodeList.getLength(); nodeCnt++) {
					Element storageInfoElement = (Element) storageInfoNodeList.item(nodeCnt);
					String regIP = storageInfoElement.getAttribute(TAG_IPADDR);

					// 削除するストレージ情報と一致する場合削除
					if (deleteInfo.equals(regIP)) {
						// The NodeList from getElementsByTagName is live, so removing a node
						// shifts each later item down by one.
						element.removeChild(storageInfoElement);
						// Steps back so the element that moved into this index is checked next.
						// With A, B, C at 0, 1, 2, removing B at 1 moves C to 1; nodeCnt becomes
						// 0, then the loop increments it to 1 and reads C. Every element with this
						// IP is removed.
						nodeCnt--;
						isFound = true;
					}
				}

				// 削除対象が登録されていない場合は例外をスロー
				if (!isFound) {
					// Thrown before outFile, so the removals already made to the DOM are discarded
					// and the file stays as it was.
					vroException = new VROException(CommonConstant.ECODE_STORAGE_NOT_FOUND);
					throw vroException;
				}
			}
			// ファイル出力
			FileUtil.outFile(document, vRoInstPath, STORAGE_FILE_NAME, STORAGE_WORK_FILE_NAME);
		} catch (VROException e) {
			// With an empty deleteInfoList no exception occurs, and the file is rewritten
			// unchanged.
			LOG.error("removeElementByIP() -->end(" + e.getMessage() + ")");

			// リスロー
			throw e;
		}

		LOG.info("removeElementByIP() --> end");
	}

	/**
	 * ストレージ情報ファイルの認証情報を更新する。
	 *
	 * @param ipAddress 更新対象ストレージのIP
	 * @param userName ユーザ名
	 * @param passWord パスワード
	 * @throws VROException VROException
	 */
	public static synchronized void updateStorageInfo(String ipAddress, String userName, String passWord) throws VROException {
		// Only the Account and Password attributes can change. The element is matched by IP and
		// moved to the end of the root.
		LOG.info("updateStorageInfo() --> start");

		VROException vroException = null;

		// ストレージ情報ファイル絶対パス取得
		String vRoInstPath = getBasicPath();
		// ストレージ情報ファイルオブジェクト生成
		File file = FileUtil.getInstance().getFile(STORAGE_FILE_NAME, vRoInstPath);

		try {

			// ストレージ情報ファイルが存在するか判定する。存在しない場合は例外をスロー
			if (!file.exists()) {
				vroException = new VROException(CommonConstant.ECODE_CONFIG_FILE_NOT_FOUND);
				throw vroException;
			}

			// ドキュメント構築
			Document document = FileUtil.readDocument(file);
			// ドキュメント要素取得
			Element element = document.getDocumentElement();
			// ストレージ情報リストのNodeListを取得
			NodeList storageInfoNodeList = element.getElementsByTagName(TAG_STORAGE);

			boolean isFound = false;

			// nodeLen is taken once and lowered after each move, so elements re-appended at the
			// end are not visited again.
			for (int nodeCnt = 0, nodeLen = storageInfoNodeList.getLength(); nodeCnt < nodeLen; nodeCnt++) {
				Element storageInfoElement = (Element) storageInfoNodeList.item(nodeCnt);

				// 更新ストレージのIPを取得
				String regIpaddr = storageInfoElement.getAttribute(TAG_IPADDR);

				// 更新するストレージ情報と一致する場合変更
				if (ipAddress.equals(regIpaddr)) {
					// Each element with this IP is updated, not just the first.
					isFound = true;

					// Removing the element and appending it again moves it to the end of the live
					// list. With A, B, C and a match on A, the list becomes B, C, A; nodeCnt goes
					// to -1 and nodeLen to 2, so B and C are still checked and A is skipped.
					element.removeChild(storageInfoElement);

					// 暗号化する
					Crypt crypt = new Crypt();

					// A null or blank user name leaves the stored account unchanged.
					if (!StringUtil.isBlank(userName)) {
						storageInfoElement.setAttribute(TAG_ACCOUNT, userName);
					}

					// A null or blank password leaves the stored encrypted password unchanged.
					// Otherwise the new value is encrypted before it is stored.
					if (!StringUtil.isBlank(passWord)) {
						// 暗号化する
						String encPass = crypt.encrypt(passWord);
						storageInfoElement.setAttribute(TAG_PASSWORD, encPass);
					}
					// 既存エレメントに追加
					element.appendChild(storageInfoElement);
					// Together with the nodeLen decrement, this keeps the index on the element
					// that shifted into this position.
					nodeCnt--;
					nodeLen--;
				}
			}

			// 更新対象が登録されていない場合は例外をスロー
			if (!isFound) {
				// Raised before outFile, so the file is not rewritten when no element matches.
				vroException = new VROException(CommonConstant.ECODE_STORAGE_NOT_FOUND);
				throw vroException;
			}

			// ファイル出力
			FileUtil.outFile(document, vRoInstPath, STORAGE_FILE_NAME, STORAGE_WORK_FILE_NAME);
		} catch (VROException e) {
			LOG.error("updateStorageInfo() -->end(" + e.getMessage() + ")");

			// リスロー
			throw e;
		}

		LOG.info("updateStorageInfo() --> end");
	}

	/**
	 * 登録済みのストレージ情報か判定します。
	 *
	 * @param ip IPアドレス
	 * @return true(登録済みの場合) / false(未登録の場合)
	 * @throws VROException VROException
	 */
	public static synchronized boolean isAdded(String ip) throws VROException {
		// A missing file counts as not registered. ip must be non-null whenever the file holds a
		// Storage element, because equals is called on it.
		LOG.info("isAdded() --> start");

		// ストレージ情報ファイル絶対パス取得
		String vRoInstPath = getBasicPath();

		try {
			// ストレージ情報ファイルオブジェクト生成
			File file = FileUtil.getInstance().getFile(STORAGE_FILE_NAME, vRoInstPath);

			// ファイル存在有無の確認
			if (!file.exists()) {
				// The early returns here and at the match skip the end log line.
				return false;
			}

			// ドキュメント構築
			Document document = FileUtil.readDocument(file);
			// ドキュメント要素取得
			Element element = document.getDocumentElement();
			// ストレージ情報リストのNodeListを取得
			NodeList storageInfoNodeList = element.getElementsByTagName(TAG_STORAGE);

			// 登録済みのストレージ情報か調べる。
			for (int nodeCnt = 0; nodeCnt < storageInfoNodeList.getLength(); nodeCnt++) {
				Element storageInfoElement = (Element) storageInfoNodeList.item(nodeCnt);

				// ストレージIPを取得
				String regIp = storageInfoElement.getAttribute(TAG_IPADDR);

				// 入力されたストレージIPとファイルに記載されたストレージIPが一致したら登録済み
				if (ip.equals(regIp)) {
					return true;
				}
			}
		} catch (VROException e) {
			// As in getAllStorages, the caller receives ECODE_READ_CONFIG_FILE_ERROR instead of
			// the original error code.
			LOG.error("isAdded() --> end(" + e.getETERNUSErrorMessage() + ")");

			// VROExceptionに包括し、リスロー
			VROException vroException = new VROException(CommonConstant.ECODE_READ_CONFIG_FILE_ERROR);

			throw vroException;
		}

		LOG.info("isAdded() --> end");
		return false;
	}

	/**
	 * 登録済みのストレージかチェックする。<br>
	 * パラメータに指定したIPと一致するIPがないかチェックする。
	 *
	 * @param ip 存在チェックに使用するIP
	 * @return true(登録済みの場合) / false(未登録の場合)
	 * @throws VROException ファイルを操作する過程でエラーが発生した場合
	 */
	public static synchronized boolean isAddedByIP(String ip) throws VROException {
		// Same logic as isAdded: a missing file gives false, the first element with an equal
		// Ipaddress gives true, and read errors are turned into ECODE_READ_CONFIG_FILE_ERROR.
		LOG.info("isAddedByIP() --> start");

		// ストレージ情報ファイル絶対パス取得
		String vRoInstPath = getBasicPath();

		// ip must be non-null whenever at least one Storage element exists, because equals is
		// called on it.
		try {
			// ストレージ情報ファイルオブジェクト生成
			File file = FileUtil.getInstance().getFile(STORAGE_FILE_NAME, vRoInstPath);
			// ファイル存在有無の確認
			if (!file.exists()) {
				return false;
			}

			// ドキュメント構築
			Document document = FileUtil.readDocument(file);
			// ドキュメント要素取得
			Element element = document.getDocumentElement();
			// ストレージ情報リストのNodeListを取得
			NodeList storageInfoNodeList = element.getElementsByTagName(TAG_STORAGE);

			// 登録済みのストレージ情報か調べる。
			for (int nodeCnt = 0; nodeCnt < storageInfoNodeList.getLength(); nodeCnt++) {
				Element storageInfoElement = (Element) storageInfoNodeList.item(nodeCnt);

				// ストレージIPを取得
				String regIP = storageInfoElement.getAttribute(TAG_IPADDR);

				// 入力されたストレージIPとファイルに記載されたストレージIPが一致したら登録済み
				if (ip.equals(regIP)) {
					return true;
				}
			}
		} catch (VROException e) {
			LOG.error("isAddedByIP() --> end(" + e.getETERNUSErrorMessage() + ")");

			// VROExceptionに包括し、リスロー
			VROException vroException = new VROException(CommonConstant.ECODE_READ_CONFIG_FILE_ERROR);

			throw vroException;
		}

		LOG.info("isAddedByIP() --> end");
		return false;
	}

	/**
	 * Not synchronized, so the answer can change before the caller acts on it if another thread
	 * adds the file.
	 */
	public static boolean isFileExist(){
		String vRoInstPath = getBasicPath();
		File file = FileUtil.getInstance().getFile(STORAGE_FILE_NAME, vRoInstPath);

		return file.exists();
	}

	/**
	 * Not synchronized. Creates the file with an empty StorageList root through the same FileUtil
	 * call that addElement uses when the file is missing.
	 */
	public static void createNewFile()throws VROException {
		String vRoInstPath = getBasicPath();

		try {

		// Errors are logged with their error message and rethrown unchanged.
		FileUtil.createNewFile(vRoInstPath, STORAGE_FILE_NAME, TAG_STORAGELIST);
		} catch(VROException vroException) {
			LOG.error(vroException.getETERNUSErrorMessage());
			throw vroException;
		}

	}
}
