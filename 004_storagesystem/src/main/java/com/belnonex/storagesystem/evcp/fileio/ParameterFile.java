package com.belnonex.storagesystem.evcp.fileio;

import com.belnonex.storagesystem.evcp.data.file.ParameterInformation;
import com.belnonex.storagesystem.evcp.db.DataBaseHolder;

import java.io.File;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the parameter file conf/evcp_parameter.xml: one element per parameter under the root
 * "Parameter" (updateInterval, fqdn, port, nasRestoreRedundancy, nasRestoreCopyPerformance,
 * vmSnapMultiplicity, vmSnapMultiplicityPerHost). A missing element gives null.
 */
public class ParameterFile {

    private static final String FILE_NAME = "evcp_parameter.xml";

    /**
     * Reads the parameter file.
     *
     * @return the parameters, as the raw strings of the file
     * @throws Exception if the file cannot be read or parsed
     */
    public static synchronized ParameterInformation readParameterFile() throws Exception {
        String instPath = DataBaseHolder.getInstance().getVarPath();
        File file = FileUtil.getInstance().getFile(FILE_NAME, instPath);
        Document document = FileUtil.readDocument(file);
        Element root = document.getDocumentElement();

        ParameterInformation info = new ParameterInformation();
        info.setUpdateInterval(getValue(root, "updateInterval"));
        info.setFqdn(getValue(root, "fqdn"));
        info.setPort(getValue(root, "port"));
        info.setNasRestoreRedundancy(getValue(root, "nasRestoreRedundancy"));
        info.setNasRestoreCopyPerformance(getValue(root, "nasRestoreCopyPerformance"));
        info.setVmSnapMultiplicity(getValue(root, "vmSnapMultiplicity"));
        info.setVmSnapMultiplicityPerHost(getValue(root, "vmSnapMultiplicityPerHost"));
        return info;
    }

    private static String getValue(Element root, String tag) {
        NodeList nodes = root.getElementsByTagName(tag);
        if (nodes.getLength() == 0) {
            return null;
        }
        return nodes.item(0).getTextContent().trim();
    }
}
