/*
 * Loads message definitions once from an XML file into a class-wide map keyed by message code,
 * then turns a code into one formatted line of text. initMessage must succeed before
 * getMessageText can format anything; until then, and for unknown codes, getMessageText returns an
 * error sentence instead of throwing. clear empties the map and resets the flag so a later
 * initMessage loads the file again. All three public methods are static synchronized, so they
 * share one lock on the class.
 */
package com.belnonex.storagesystem.evro.message;

import com.belnonex.storagesystem.evro.utils.ContextInitHolder;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Message {
	private static final Logger LOG = LoggerFactory.getLogger(Message.class);

	/**
	 * Holds the map returned by MessageInitializer; it stays null until a load succeeds.
	 */
	private static Map<String, Element> map;

	/**
	 * Set true only when the initializer returned a non-null map.
	 */
	private static boolean valid = false;

	/**
	 * 初始化
	 */
	public synchronized static void initMessage() {
		// After a successful load, later calls do nothing; a failed load leaves valid false, so
		// the next call tries the file again.
		if (valid) {
			return;
		}
		// 解析vro_message.xml
		MessageInitializer init = new MessageInitializer();
		String vroMessagePath = ContextInitHolder.getInstance().getVroMessagePath();

		map = init.initMessage(vroMessagePath);
		if(map != null) {
			valid = true;
		}
	}

	/**
	 * 获取响应的message，并进行组装
	 * @param messageCode
	 * @return
	 */
	public synchronized static String getMessageText(String messageCode) {
		// Callers always get a String, never an exception, whether or not the load has succeeded.
		if(!valid) {
			String param = "It failed in reading the vro_message.xml code = [" + messageCode + "]";
			LOG.error("getMessageText --> " + param);
			return param;
		}

		Element msgElm = getMessage(messageCode);
		if (msgElm == null) {
			String param = "It failed in reading the vro_message.xml code = [" + messageCode + "]";
			LOG.error("getMessageText --> " + param);
			return param;
		}
		// 提取ocode值
		String ocode = getNodeValue("ocode", msgElm);
		// 提取item值
		String level = getNodeValue("item", msgElm);
		// 提取value值
		String value = getNodeValue("value", msgElm);

		// 组装Message
		String message = buildMessage(ocode, level, value);
		LOG.debug("getMessageText --> return ：" + message);
		return message;

	}

	/**
	 * 从map中获取一条message记录。
	 * @param messageCode
	 * @return
	 */
	private static Element getMessage(String messageCode) {
		if (map == null) {
			return null;
		}
		return map.get(messageCode);
	}

	/**
	 * 组装message的输出文字列。
	 * @param ocode
	 * @param level
	 * @param value
	 * @return
	 */
	private static String buildMessage(String ocode, String level, String value) {
		// Layout is a fixed prefix, a space, level, a space, ocode, a colon and value; level
		// "INFO", ocode "E01" and value "ok" give "<prefix> INFO E01:ok".
		StringBuilder message = new StringBuilder();
		message.append("ETERNUS-VRO");
		message.append(" ");
		message.append(level);
		message.append(" ");
		message.append(ocode);
		message.append(":");
		message.append(value);
		return message.toString();
	}

	/**
	 * 提取指定节点的内容。
	 * @param tagName
	 * @param msgElement
	 * @return
	 */
	private static String getNodeValue(String tagName, Element msgElement) {
		// Takes the first element with this tag at any depth below the message element; a missing
		// tag yields null, which StringBuilder then appends as the text "null".
		NodeList node = msgElement.getElementsByTagName(tagName);
		Element element = (Element) node.item(0);
		if (element == null) {
			return null;
		}
		return element.getFirstChild().getNodeValue();
	}

	/**
	 * 清理，安全退出
	 */
	public synchronized static void clear() {
		// An empty or never-loaded map returns early, leaving valid as it was.
		if (map == null || map.isEmpty()) {
			return;
		}
		map.clear();
		valid = false;
	}

}
