package com.belnonex.storagesystem.evcp.fileio;

import com.belnonex.storagesystem.evcp.CommonConstant;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

/**
 * Access to the configuration files of EVCP. They are XML files in the "conf" folder of the
 * installation path (e.g. /opt/fjsvevcp/conf/evcp_server.xml).
 */
public class FileUtil {

    /** folder of the configuration files under the installation path */
    public static final String CONF_DIR = "conf";

    /** default configuration files, shipped as resources under conf/ */
    private static final String[] DEFAULT_CONFIG_FILES = { "evcp_server.xml", "evcp_storage.xml",
            "evcp_parameter.xml", "evcp_resource.xml" };

    private static FileUtil _instance = new FileUtil();

    private FileUtil() {
    }

    public static FileUtil getInstance() {
        return _instance;
    }

    /**
     * Returns the configuration file of that name under the installation path.
     *
     * @param fileName file name, e.g. evcp_server.xml
     * @param path installation path
     * @return the file (it may not exist)
     */
    public File getFile(String fileName, String path) {
        return new File(new File(path, CONF_DIR), fileName);
    }

    /**
     * Parses an XML file. External entities and DTDs are not resolved.
     *
     * @param file the file
     * @return the document
     * @throws Exception if the file cannot be read or parsed
     */
    public static Document readDocument(File file) throws Exception {
        return newDocumentBuilder().parse(file);
    }

    /**
     * Parses an XML stream (e.g. a resource). External entities and DTDs are not resolved.
     *
     * @param in the stream
     * @return the document
     * @throws Exception if the stream cannot be read or parsed
     */
    public static Document parse(InputStream in) throws Exception {
        return newDocumentBuilder().parse(in);
    }

    private static DocumentBuilder newDocumentBuilder() throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        return dbf.newDocumentBuilder();
    }

    /**
     * Writes a new configuration file under the installation path.
     *
     * @param doc the document
     * @param path installation path
     * @param fileName file name
     * @throws Exception if the file cannot be written
     */
    public static void createFile(Document doc, String path, String fileName) throws Exception {
        File file = getInstance().getFile(fileName, path);
        file.getParentFile().mkdirs();
        write(doc, file);
    }

    /**
     * Rewrites a configuration file: the document goes to the work file first, which then
     * replaces the file, so a failed write leaves the old file as it was.
     *
     * @param file the configuration file
     * @param document its new content
     * @param path installation path
     * @param fileName file name
     * @param workFileName name of the work file
     * @throws Exception if the file cannot be written
     */
    public static void outFile(File file, Document document, String path, String fileName, String workFileName)
            throws Exception {
        File workFile = getInstance().getFile(workFileName, path);
        workFile.getParentFile().mkdirs();
        write(document, workFile);
        Files.move(workFile.toPath(), file.toPath(), java.nio.file.StandardCopyOption.ATOMIC_MOVE);
    }

    private static void write(Document document, File file) throws Exception {
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        transformer.setOutputProperty(OutputKeys.METHOD, "xml");
        transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        transformer.transform(new DOMSource(document), new StreamResult(file));
    }

    /**
     * Deletes a file, or a folder with everything in it.
     *
     * @param dir the file or folder
     */
    public static void deleteDir(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        dir.delete();
    }

    /**
     * Lays down the default configuration files, the log folder and the setting folder of the
     * storage configuration library (MICC) under the installation path; files that are already
     * there are kept. The upgrade scripts go where the upgrade runs them: bin/ of EVCP_HOME
     * (CommonConstant.UPGRADE_BACKUP_SCRIPT and UPGRADE_ROLLBACK_SCRIPT), whatever the path.
     *
     * @param path installation path
     */
    public static void initConfigFiles(String path) {
        new File(path, "log").mkdirs();
        new File(path + CommonConstant.MICC_PATH_ETC).mkdirs();
        for (String name : DEFAULT_CONFIG_FILES) {
            copyDefault(getInstance().getFile(name, path), "/" + CONF_DIR + "/" + name);
        }
        // the maintenance scripts the plug-in upgrade runs
        for (String script : new String[] { CommonConstant.UPGRADE_BACKUP_SCRIPT, CommonConstant.UPGRADE_ROLLBACK_SCRIPT }) {
            copyDefault(new File(script), "/bin/" + new File(script).getName());
        }
    }

    private static void copyDefault(File file, String resource) {
        if (file.exists()) {
            return;
        }
        file.getParentFile().mkdirs();
        try (InputStream in = FileUtil.class.getResourceAsStream(resource)) {
            Files.copy(in, file.toPath());
        } catch (Exception e) {
            throw new IllegalStateException("Failed to create " + file, e);
        }
    }
}
