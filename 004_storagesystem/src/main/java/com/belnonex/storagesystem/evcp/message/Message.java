package com.belnonex.storagesystem.evcp.message;

import com.belnonex.storagesystem.evcp.fileio.FileUtil;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The message catalog of EVCP, conf/evcp_message.xml: per message its code (ocode), kind (item)
 * and text in parts (value, value2, ...; "{}" stands for a parameter). The catalog shipped with
 * the application is read first; a catalog in the etc path's conf folder overrides its entries.
 * <p>
 * The text of a message is "STXE&lt;code&gt; &lt;item&gt; &lt;text&gt;". A code given as a string
 * may carry parameters after commas ("5598,text"), which fill the "{}" in order; a "{}" left
 * unfilled is dropped.
 */
public class Message {

    private static final String FILE_NAME = "evcp_message.xml";

    /** code -> [item, value, value2, ...] */
    private static Map<String, List<String>> messages = Collections.emptyMap();

    /**
     * Reads the message catalog.
     *
     * @param etcPath etc path of the installation
     */
    public static synchronized void initMessage(String etcPath) {
        Map<String, List<String>> map = new HashMap<String, List<String>>();
        try (InputStream in = Message.class.getResourceAsStream("/" + FileUtil.CONF_DIR + "/" + FILE_NAME)) {
            read(FileUtil.parse(in), map);
        } catch (Exception e) {
            throw new IllegalStateException("Failed to read the message catalog " + FILE_NAME, e);
        }
        File file = FileUtil.getInstance().getFile(FILE_NAME, etcPath);
        if (file.exists()) {
            try {
                read(FileUtil.readDocument(file), map);
            } catch (Exception e) {
                throw new IllegalStateException("Failed to read the message catalog " + file, e);
            }
        }
        messages = map;
    }

    static void read(Document document, Map<String, List<String>> map) {
        NodeList msgNodes = document.getDocumentElement().getElementsByTagName("message");
        for (int i = 0; i < msgNodes.getLength(); i++) {
            Element msg = (Element) msgNodes.item(i);
            String code = null;
            List<String> parts = new ArrayList<String>();
            parts.add("");
            for (Node n = msg.getFirstChild(); n != null; n = n.getNextSibling()) {
                String name = n.getNodeName();
                if ("ocode".equals(name)) {
                    code = n.getTextContent().trim();
                } else if ("item".equals(name)) {
                    parts.set(0, n.getTextContent().trim());
                } else if (name.startsWith("value") && !name.endsWith("_ja")) {
                    parts.add(n.getTextContent());
                }
            }
            if (code != null) {
                map.put(code, parts);
            }
        }
    }

    /**
     * The text of a message.
     *
     * @param msgCode the code (a number, or a string "code,param1,param2...")
     * @return "STXE&lt;code&gt; &lt;item&gt; &lt;text&gt;", or "STXE&lt;code&gt;" for a code
     *         the catalog lacks
     */
    public static String getMessageText(Object msgCode) {
        String codeString = String.valueOf(msgCode);
        int comma = codeString.indexOf(',');
        String code = (comma < 0 ? codeString : codeString.substring(0, comma)).trim();
        List<String> parts = messages.get(code);
        if (parts == null) {
            return "STXE" + code;
        }
        StringBuilder text = new StringBuilder();
        for (String part : parts.subList(1, parts.size())) {
            text.append(part);
        }
        String result = text.toString();
        // The parameters fill the "{}" in order; the last one takes the rest of the string, commas
        // included. A "{}" left without a parameter is dropped.
        int placeholders = (result.length() - result.replace("{}", "").length()) / 2;
        if (comma >= 0 && placeholders > 0) {
            for (String param : codeString.substring(comma + 1).split(",", placeholders)) {
                int at = result.indexOf("{}");
                result = result.substring(0, at) + param + result.substring(at + 2);
            }
        }
        return "STXE" + code + " " + parts.get(0) + " " + result.replace("{}", "").trim();
    }

    /**
     * The text parts of a message (value, value2, ...), one entry each.
     *
     * @param msgCode the code
     * @return the parts; empty for a code the catalog lacks
     */
    public static List<String> getMessageList(int msgCode) {
        List<String> parts = messages.get(String.valueOf(msgCode));
        if (parts == null) {
            return new ArrayList<String>();
        }
        return new ArrayList<String>(parts.subList(1, parts.size()));
    }
}
