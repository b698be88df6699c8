package com.belnonex.storagesystem.evcp.message;

import com.belnonex.storagesystem.evcp.fileio.FileUtil;

import java.io.File;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The texts of the error message numbers the storage system's CLI answers with
 * (conf/evcp_micc_cli_message.xml, the same layout as evcp_message.xml with the CLI message
 * number as ocode). The catalog shipped with the application is read first; one in the etc
 * path's conf folder overrides its entries.
 */
public class MiccCliMessage {

    private static final String FILE_NAME = "evcp_micc_cli_message.xml";

    /** message number -> [item, value, value2, ...] */
    private static Map<String, List<String>> messages = Collections.emptyMap();

    /**
     * Reads the CLI message catalog.
     *
     * @param etcPath etc path of the installation
     */
    public static synchronized void initMiccCliMessage(String etcPath) {
        Map<String, List<String>> map = new HashMap<String, List<String>>();
        try (InputStream in = MiccCliMessage.class.getResourceAsStream("/" + FileUtil.CONF_DIR + "/" + FILE_NAME)) {
            Message.read(FileUtil.parse(in), map);
        } catch (Exception e) {
            throw new IllegalStateException("Failed to read the message catalog " + FILE_NAME, e);
        }
        File file = FileUtil.getInstance().getFile(FILE_NAME, etcPath);
        if (file.exists()) {
            try {
                Message.read(FileUtil.readDocument(file), map);
            } catch (Exception e) {
                throw new IllegalStateException("Failed to read the message catalog " + file, e);
            }
        }
        messages = map;
    }

    /**
     * The text of a CLI error message number.
     *
     * @param msgCode the message number as the CLI answers it (e.g. "0021")
     * @return the text followed by the number in brackets; the number alone ("E0021") if the
     *         catalog lacks it
     */
    public static String getMiccCliMessageText(String msgCode) {
        List<String> parts = messages.get(msgCode);
        if (parts == null) {
            return "E" + msgCode;
        }
        StringBuilder text = new StringBuilder();
        for (String part : parts.subList(1, parts.size())) {
            text.append(part);
        }
        return text.append(" [E").append(msgCode).append("]").toString();
    }
}
