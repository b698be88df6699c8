/*
 * Reads the message XML file and indexes each message element by its icode attribute. It returns a
 * synchronized map, or null if the file is missing or anything goes wrong while parsing; Message
 * treats null as a failed load. Before the builder is created, the parser factory is set so that
 * it loads no external entities and no external DTD.
 */
package com.belnonex.storagesystem.evro.message;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class MessageInitializer {
	private static final Logger LOG = LoggerFactory.getLogger(MessageInitializer.class);

	/**
	 * 解析vro_message.xml文件，并放到内存中。
	 * @param vroPath
	 * @return
	 */
	public Map<String, Element> initMessage(String vroPath) {
		LOG.info("initMessage --> start");
		File file = getMessageFile(vroPath);
		// A missing file is logged and returns null before any parser is created.
		if (!file.exists()) {
	    	String message = "vro_message.xml is not exists. vroPath = [" + vroPath + "]";
	    	LOG.error("initMessage() --> end(" +  message + ")");
	    	return null;
	    }
		Map<String, Element> map = new HashMap<>();
		try{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// 禁止加载外部实体
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder documentBuilder = factory.newDocumentBuilder();

			documentBuilder.setErrorHandler(null);

			Document document = documentBuilder.parse(file);

			Element rootElm = document.getDocumentElement();

			Element dataElm = (Element) rootElm.getChildNodes();

			// Collects message elements at any depth below the root, in document order.
			NodeList msgNode = dataElm.getElementsByTagName("message");
			// 解析<Message>
			for (int i = 0; i < msgNode.getLength(); i++) {

				Element msgElm = (Element) msgNode.item(i);
				String key = msgElm.getAttribute("icode");

				// With duplicate icode values, the later element replaces the earlier one.
				map.put(key, msgElm);
			}
		} catch (Exception e) {
			String parameter = "The error occurred at the time of reading vro_message.xml file.";
			LOG.error(e.getMessage(), e);
			LOG.error("initMessage -->end(" + parameter + ")");
			return null;
		}
		// 线程同步
		Map<String, Element> syncMap = Collections.synchronizedMap(map);
		LOG.info("initMessage --> end");

		return syncMap;
	}

	/**
	 * 获取vro_message.xml文件对象
	 * @param vroPath
	 * @return
	 */
	private File getMessageFile(String vroPath) {
		// The file name is appended with no separator added, so vroPath must end with one;
		// "/opt/conf/" gives "/opt/conf/vro_message.xml".
		return new File(vroPath + "vro_message.xml");
	}

}
