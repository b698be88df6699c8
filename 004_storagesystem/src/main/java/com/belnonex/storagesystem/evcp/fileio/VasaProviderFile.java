/*
 * Keeps the VasaProvider connection setting, an IP address and a port, in an XML file under the
 * var path from DataBaseHolder, with a VasaProviderList root that holds VasaProvider elements. The
 * public read, add, modify and delete methods each locate the file, call createFile to make an
 * empty one when it is missing, parse it with FileUtil.readDocument, then change the DOM and write
 * it back through FileUtil.outFile. Those four, and isRegistered, are static synchronized on the
 * class, so they do not interleave with each other. An EvcpException thrown inside passes through
 * unchanged, while any other exception is wrapped as an internal error.
 */
package com.belnonex.storagesystem.evcp.fileio;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.data.VasaProviderInfo;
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

public class VasaProviderFile {
	
	/** VasaProviderファイル名 */
	private static final String VASAPROVIDER_FILE_NAME = "evcp_vasaprovider.xml";
	
	/** VasaProviderワークファイル名 */
	private static final String VASAPROVIDER_WORK_FILE_NAME = "evcp_vasaprovider_work.xml";
	
    /** IPアドレスを示す属性名 */
	private static final String IPADDR = "Ipaddress";
	
    /** ポートを示す属性名 */
	private static final String PORT = "Port";
	
	/** vasaProviderを示すタグ名 */
	private static final String VASA = "VasaProvider";
	
    /** rootを示すタグ名 */
	private static final String ROOT = "VasaProviderList";
	
	
	
	/**
	 * ＜概要＞
	 * evcp_vasaprovider.xmlファイルを読み込む
	 * @return VasaProviderInfo VasaProviderの情報クラス
	 * @throws EvcpException 
	 */
	public static synchronized VasaProviderInfo readVasaProviderFile() throws EvcpException {
		// The start call here is paired with end in the finally block, so every exit is logged as
		// ended, including the early return for a file with no entry.
		MethodName methodName = new MethodName("VasaProviderFile", "readVasaProviderFile");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName);
		
		VasaProviderInfo reVasaInfo = new VasaProviderInfo();
		
		try{
			//path取得
			String instPath = DataBaseHolder.getInstance().getVarPath();
			File file = FileUtil.getInstance().getFile(VASAPROVIDER_FILE_NAME, instPath);
			//ファイル存在を確認
			if(!file.exists()){
				createFile(instPath, VASAPROVIDER_FILE_NAME);
				file = FileUtil.getInstance().getFile(VASAPROVIDER_FILE_NAME, instPath);
			}
			
			//ファイルをオープンする
			Document document = null;
			try{
				// Parse failures get their own message code and the file path, separate from the
				// generic internal error raised by the outer catch.
				document = FileUtil.readDocument(file);
			}catch(Exception e){
				cmdLog.warning(methodName, e);
				EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_VP_FILE_ACCESS_ERROR);
				ee.setLogMessage("Failed to parse " + VASAPROVIDER_FILE_NAME + ". File: [" + file.getPath() + "]");
				throw ee;
			}
			//ルート要素取得
			Element rootElm = document.getDocumentElement();
			Element dataElm = (Element) rootElm.getChildNodes();
			
			//VasaProviderを取得
			NodeList vasaNodeList = dataElm.getElementsByTagName(VASA);
			String ipaddr;
			String port;
			// With no VasaProvider element, neither setter is called, so callers get
			// VasaProviderInfo in its default state.
			if(vasaNodeList.getLength() == 0){
				//vasaProviderがない場合、空の情報を返す
				return reVasaInfo;
			}
			else{
				// Only the first VasaProvider element is read; any later ones are ignored.
				Element vasaElm = (Element) vasaNodeList.item(0);
				ipaddr = vasaElm.getAttribute(IPADDR);
				port = vasaElm.getAttribute(PORT);
				// DOM getAttribute returns an empty string for a missing attribute, so the length
				// checks are what catch an absent Ipaddress or Port.
				if(null == ipaddr || null == port
						|| 0 == ipaddr.length() || 0 == port.length()){
					EvcpException ee =  new EvcpException(CommonConstant.MESSAGE_CODE_VP_INFO_SETTING_ERROR);
					ee.setLogMessage("VasaProvider element has wrong data.");
					throw ee;
				}
			}
			reVasaInfo.setIpaddr(ipaddr);
			reVasaInfo.setPort(port);

			return reVasaInfo;
		}
		catch(EvcpException ee){
			// Rethrown as is, so the specific message codes set above are not replaced by the
			// generic internal error below.
			throw ee;
		}
		catch(Exception e){
			cmdLog.warning(methodName, e);
			EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
			ee.setLogMessage("Failed to read VasaProvider file.");
			throw ee;
		}
		finally{
			cmdLog.end(methodName);
		}
	}
	
	/**
	 * ＜概要＞
	 * evcp_vasaprovider.xmlに、VasaProviderを追加する
	 * @param vasaInfo VasaProviderの情報クラス
	 * @return なし
	 * @throws EvcpException 
	 */
	public static synchronized void addElement(VasaProviderInfo vasaInfo) throws EvcpException {
		MethodName methodName = new MethodName("VasaProviderFile", "addElement");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName);
		
		try{
			//instanceのpath取得
			String vCpInstPath = DataBaseHolder.getInstance().getVarPath();
			File file = FileUtil.getInstance().getFile(VASAPROVIDER_FILE_NAME, vCpInstPath);
			//ファイル存在を確認
			if(!file.exists()){
				createFile(vCpInstPath, VASAPROVIDER_FILE_NAME);
				file = FileUtil.getInstance().getFile(VASAPROVIDER_FILE_NAME, vCpInstPath);
			}
			//ファイルをオープンする
			Document document = null;
			try{
				document = FileUtil.readDocument(file);
			}catch(Exception e){
				cmdLog.warning(methodName, e);
				EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_VP_FILE_ACCESS_ERROR);
				ee.setLogMessage("Failed to parse " + VASAPROVIDER_FILE_NAME + ". File: [" + file.getPath() + "]");
				throw ee;
			}
			//ルート要素取得
			Element rootElm = document.getDocumentElement();
			//第２階層のVasaProviderタグ追加
			Element vasa = document.createElement(VASA);
			// The new element is built and appended in memory before the duplicate check, but
			// nothing is written unless that check passes.
			vasa.setAttribute(IPADDR, vasaInfo.getIpaddr());
			vasa.setAttribute(PORT, vasaInfo.getPort());
			rootElm.appendChild(vasa);
			
			//すでにVasaProviderのエレメントがないか確認
			if(isRegistered(vCpInstPath)){
				EvcpException ee =  new EvcpException(CommonConstant.MESSAGE_CODE_VP_IS_REGISTERED);
				ee.setLogMessage("Vasa Provider information is existed.");
				throw ee;
			}
			
			//ファイル書き込み
			FileUtil.outFile(file, document, vCpInstPath, VASAPROVIDER_FILE_NAME, VASAPROVIDER_WORK_FILE_NAME);
		}
		catch(EvcpException ee){
			throw ee;
		}
		catch(Exception e){
			cmdLog.warning(methodName, e);
			EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
			ee.setLogMessage("Failed to add vasa provider element to " + VASAPROVIDER_FILE_NAME + ".");
			throw ee;
		}
		finally{
			cmdLog.end(methodName);
		}		
	}
	
	/**
	 * ＜概要＞
	 * evcp_vasaprovider.xmlに、VasaProviderを変更する
	 * @param vasaInfo VasaProviderの情報クラス
	 * @return なし
	 * @throws EvcpException 
	 */
	public static synchronized void modifyElement(VasaProviderInfo vasaInfo) throws EvcpException {
		MethodName methodName = new MethodName("VasaProviderFile", "modifyElement");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName);
		try{
			//instanceのpath取得
			String vCpInstPath = DataBaseHolder.getInstance().getVarPath();
			File file = FileUtil.getInstance().getFile(VASAPROVIDER_FILE_NAME, vCpInstPath);
			//ファイル存在を確認
			if(!file.exists()){
				createFile(vCpInstPath, VASAPROVIDER_FILE_NAME);
				file = FileUtil.getInstance().getFile(VASAPROVIDER_FILE_NAME, vCpInstPath);
			}
			//ファイルをオープンする
			Document document = null;
			try{
				document = FileUtil.readDocument(file);
			}catch(Exception e){
				cmdLog.warning(methodName, e);
				EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_VP_FILE_ACCESS_ERROR);
				ee.setLogMessage("Failed to parse " + VASAPROVIDER_FILE_NAME + ". File: [" + file.getPath() + "]");
				throw ee;
			}
			//ルート要素取得
			Element rootElm = document.getDocumentElement();
			//VasaProviderタグ取得
			Element dataElm = (Element) rootElm.getChildNodes();
			NodeList vasaProviderNodeList = dataElm.getElementsByTagName(VASA);
			// Only the first VasaProvider element is updated; item returns null when there is
			// none, and that is reported as an internal error instead of creating a new entry.
			Element vasaProvider = (Element) vasaProviderNodeList.item(0);
			if(null == vasaProvider){
				EvcpException ee =  new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
				ee.setLogMessage("VasaProvider information has not been registered.");
				throw ee;
			}
			vasaProvider.setAttribute(IPADDR, vasaInfo.getIpaddr());
			vasaProvider.setAttribute(PORT, vasaInfo.getPort());
			
			FileUtil.outFile(file, document, vCpInstPath, VASAPROVIDER_FILE_NAME, VASAPROVIDER_WORK_FILE_NAME);
		}
		catch(EvcpException ee){
			throw ee;
		}
		catch(Exception e){
			cmdLog.warning(methodName, e);
			EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
			ee.setLogMessage("Failed to add vasa provider element to " + VASAPROVIDER_FILE_NAME + ".");
			throw ee;
		}
		finally{
			cmdLog.end(methodName);
		}

	}
	
	/**
	 * ＜概要＞
	 * evcp_vasaprovider.xmlから、VasaProviderを削除する
	 * @param ipAddr 削除するVasaProviderのIPアドレス
	 * @return なし
	 * @throws EvcpException 
	 */
	public static synchronized void deleteElement(String ipAddr) throws EvcpException {
		MethodName methodName = new MethodName("VasaProviderInfo", "deleteElement");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName);
		try{
			//instanceのpath取得
			String vCpInstPath = DataBaseHolder.getInstance().getVarPath();
			File file = FileUtil.getInstance().getFile(VASAPROVIDER_FILE_NAME, vCpInstPath);
			//ファイル存在を確認
			if(!file.exists()){
				createFile(vCpInstPath, VASAPROVIDER_FILE_NAME);
				return;
			}
			//ファイルをオープンする
			Document document = null;
			try{
				document = FileUtil.readDocument(file);
			}catch(Exception e){
				cmdLog.warning(methodName, e);
				EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_VP_FILE_ACCESS_ERROR);
				ee.setLogMessage("Failed to parse " + VASAPROVIDER_FILE_NAME + ". File: [" + file.getPath() + "]");
				throw ee;
			}
			//ルート要素取得
			Element rootElm = document.getDocumentElement();
			//VasaProviderタグ取得
			Element dataElm = (Element) rootElm.getChildNodes();
			NodeList vasaProviderNodeList = dataElm.getElementsByTagName(VASA);
			try{
				// The list is walked in document order, and the loop stops at the first element
				// whose Ipaddress matches, so at most one element is removed and the file is
				// written only when a match is found.
				for(int nodeCnt = 0; nodeCnt < vasaProviderNodeList.getLength(); nodeCnt++){
					Element vasaElement = (Element) vasaProviderNodeList.item(nodeCnt);
					// **** ipAddressを変数に保持
					String regIpAddr = vasaElement.getAttribute(IPADDR);
					// **** 引数のipAddressと保持しているipAddressを比較
					if(ipAddr.equals(regIpAddr)){
						//vasaProviderNode削除
						deleteVasaProviderNode(dataElm, vasaElement);
						//ファイル書き込み
						FileUtil.outFile(file, document, vCpInstPath, VASAPROVIDER_FILE_NAME, VASAPROVIDER_WORK_FILE_NAME);
						break;
					}
				}
			}catch(Exception e){
				// Any exception from matching, removing or writing inside the loop is rewrapped
				// with the settings error code.
				cmdLog.warning(methodName, e);
				EvcpException ee =  new EvcpException(e, CommonConstant.MESSAGE_CODE_VP_INFO_SETTING_ERROR);
				ee.setLogMessage(VASAPROVIDER_FILE_NAME + " file is wrong.");
				throw ee;
			}
		}
		catch(EvcpException ee){
			throw ee;
		}
		catch(Exception e){
			cmdLog.warning(methodName, e);
			EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
			ee.setLogMessage("Failed to delete vasa element.");
			throw ee;
		}
		finally{
			cmdLog.end(methodName);
		}
	}
	
	/**
	 * ＜概要＞
	 * 作成したDocumentからファイルを作成します
	 * @param path ファイルを作成する場所のパス
	 * @param fileName ファイル名
	 */
	public static void createFile(String path, String fileName) throws EvcpException {
		// This method is not synchronized itself; the synchronized callers hold the class lock
		// when they call it, but a direct caller does not.
		MethodName methodName = new MethodName("VasaProviderFile", "createFile");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName, "path=" + path + ", fileName=" + fileName);
		
		try {
			// Builds a new document whose only node is the VasaProviderList root, the shape the
			// readers treat as an empty setting, and hands it to FileUtil.createFile to write.
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.newDocument();
	
			//ルートエレメントの設定
			Element root = doc.createElement(ROOT);
	
			//ドキュメントにルートエレメントの追加
			doc.appendChild(root);
			
			//ファイル出力
			FileUtil.createFile(doc, path, fileName);
	
		} catch (Exception e) {
			cmdLog.warning(methodName, e);
			EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
			ee.setLogMessage("Failed to create " + VASAPROVIDER_FILE_NAME + " file.");
			throw ee;
		} finally {
			cmdLog.end(methodName);
		}
	}
	
	/**
	 * ＜概要＞
	 * vasaProviderのXMLパーツノード削除
	 * @param parentElement　親要素
	 * @param childElement 子要素
	 */
	private static void deleteVasaProviderNode(Element parentElement, Element childElement){

		// A whitespace-only text node just before the element is removed along with it, so the
		// written file does not keep the blank indentation the element sat on.
		Node prev = childElement.getPreviousSibling();

		if(prev  != null 
				&& prev.getNodeType() == Node.TEXT_NODE
				&& prev.getNodeValue().trim().length()  == 0 ){

			parentElement.removeChild(prev);
		}
		// removeChild needs parentElement to be the direct parent of childElement; otherwise DOM
		// throws, and the loop catch in deleteElement turns that into a settings error.
		parentElement.removeChild(childElement);
	}
	
	
	/**
	 * ＜概要＞
	 * evcp_vasaprovider.xmlファイルを読み出し、VasaProviderが登録されているか否か取得する
	 * @param vCpInstPath ファイルのあるパス
	 * @return boolean VasaProviderが存在しているか否か
	 */
	public static synchronized boolean isRegistered(String vCpInstPath) throws Exception {
		//ファイル取得
		File file = FileUtil.getInstance().getFile(VASAPROVIDER_FILE_NAME, vCpInstPath);
		// The file is read without an existence check, and exceptions propagate unwrapped, so
		// callers must make sure the file exists and handle failures themselves, as addElement
		// does after its own existence check.
		Document document = FileUtil.readDocument(file);
		
		//ルート要素取得
		Element rootElm = document.getDocumentElement();
		//VasaProviderタグ取得
		Element dataElm = (Element) rootElm.getChildNodes();
        NodeList vasaInfoNodeList = dataElm.getElementsByTagName(VASA);
		Element vasaElm = (Element) vasaInfoNodeList.item(0);
		// item(0) is null when the list is empty, so the result is true whenever at least one
		// VasaProvider element is found under the root.
		if(vasaElm != null){
			return true;
		}
		return false;
	}
}
