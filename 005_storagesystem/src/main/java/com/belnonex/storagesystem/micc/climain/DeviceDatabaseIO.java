package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.ETLPath;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * DeviceDatabaseIO class
 * 
 */
public class DeviceDatabaseIO {

    /**
     * Database file path name.
     */
    private static final String FILE_DIR = "database";

    /**
     * Database file name.
     */
    private static final String FILE_NAME = "DeviceRegList.xml";

    /**
     * Iinformation file mutex
     */
    private ETLMutex _mutex;

    /**
     * Get DataBase file.
     *
     * @return DataBase file
     */
    public File getDataBaseFile() {
        // Get data directory.
        File dataDir = ETLPath.getInstance().getDataPath();

        // Contructor DataBase file.
        return new File(new File(dataDir, FILE_DIR), FILE_NAME);
    }

    /**
     * Get Temporacy file.
     *
     * @return Temporacy file
     * @throws {@link ETLException}
     */
    public File getTempFile() throws ETLException {
        // The temp file sits in the database directory, e.g. database/$$2DeviceRegList.xml.tmp, so
        // the later rename stays within one directory.
        final String SUFFIX = ".tmp";
        final String PREFIX = "$$2";

        // Method name.
        final String methodName = "getTempFile";
        MethodName mn = new MethodName(getClass(), methodName);

        // DataBase directory.
        File database = getDataBaseFile().getParentFile();

        // Temp file name contructor.
        String filename = PREFIX + FILE_NAME;
        // The name is fixed, so only one writer may use it at a time; callers provide this through
        // the lock.
        File tmpFile = new File(database, filename + SUFFIX);
        // If exist, delete.
        if (tmpFile.exists() && !tmpFile.delete()) {
            // A leftover temp file from an earlier run is deleted first; if it cannot be deleted,
            // CD_3006 is thrown.
            throw MsgCode2Exception.toException(mn, MsgCode2Exception.MsgCode.CD_3006,
                    new Object[] { tmpFile.getAbsolutePath() });
        }
        return tmpFile;
    }

    /**
     * Create Document object.
     *
     * @return Document object
     * @throws {@link ETLException}
     */
    public Document createDocument() throws ETLException {
        // New documents have the layout DeviceRegList[lastUpdate] with head/version "1.1", then
        // data.
        final String ROOT_ELEMENT = "DeviceRegList";
        final String VERSION_ELEMENT = "version";
        final String HEAD_ELEMENT = "head";
        final String DATA_ELEMENT = "data";
        final String DATE_FORMAT = "yyyy/MM/dd";
        final String VERSION = "1.1";

        // Method name.
        final String methodName = "createDocument";
        MethodName mn = new MethodName(getClass(), methodName);

        Document doc = null;
        try {
            // The date format is set to yyyy/MM/dd.
            DateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
            // lastUpdate is set only when the document is created, as slash-separated year, month
            // and day.
            String lastUpdate = dateFormat.format(new Date());

            // Create document object.
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            doc = builder.newDocument();

            // Create custum file element.
            Element rootElement = doc.createElement(ROOT_ELEMENT);
            rootElement.setAttribute("lastUpdate", lastUpdate);
            doc.appendChild(rootElement);

            // Create head element.
            Element headElement = doc.createElement(HEAD_ELEMENT);
            // Create vertion element.
            Element versionElement = doc.createElement(VERSION_ELEMENT);
            versionElement.appendChild(doc.createTextNode(VERSION));
            headElement.appendChild(versionElement);
            rootElement.appendChild(headElement);

            // Create data element.
            Element dataElement = doc.createElement(DATA_ELEMENT);
            // The data element starts with an empty text node; devices are appended after it.
            dataElement.appendChild(doc.createTextNode(""));
            rootElement.appendChild(dataElement);

        } catch (ParserConfigurationException e) {
            // System error.
            throw MsgCode2Exception.systemError(e, mn);
        }

        return doc;
    }

    /**
     * Get Document object.
     *
     * @param file file
     * @return Document object
     * @throws {@link ETLException}
     */
    public Document readDocument(File file) throws ETLException {
        // Method name.
        final String methodName = "getDocument";
        MethodName mn = new MethodName(getClass(), methodName);
        // Parse xml to map,
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        Document doc = null;
        // The disallow-doctype-decl feature makes any DOCTYPE fail the parse, which arrives as
        // SAXException and is reported as CD_3004.
        try {
            // Reject DOCTYPE declarations so that no external entities are resolved.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            // Create DOM object.
            DocumentBuilder builder = factory.newDocumentBuilder();
            // DTD is unused, therefore setErrorHandler is set to null.
            builder.setErrorHandler(null);
            // Parse xml.
            doc = builder.parse(file);
        } catch (FileNotFoundException e) {
            // Data base file not found.
            throw MsgCode2Exception.toException(mn, e, MsgCode2Exception.MsgCode.CD_3007,
                    new Object[] { file });
        } catch (ParserConfigurationException e) {
            // Also raised when the parser does not support the DOCTYPE feature.
            throw MsgCode2Exception.toException(mn, e, MsgCode2Exception.MsgCode.CD_3004,
                    new Object[] { file });
        } catch (SAXException e) {
            throw MsgCode2Exception.toException(mn, e, MsgCode2Exception.MsgCode.CD_3004,
                    new Object[] { file });
        } catch (IOException e) {
            // FileNotFoundException is an IOException, so its catch must stay above this one to
            // keep CD_3007.
            throw MsgCode2Exception.toException(mn, e, MsgCode2Exception.MsgCode.CD_3004,
                    new Object[] { file });
        }
        return doc;
    }

    /**
     * Get lock file.
     *
     * @return file
     */
    private File getLockFile() {
        // For DeviceRegList.xml the lock file is database/DeviceRegList.lck; the name is cut at
        // the last dot, so FILE_NAME must contain one.
        final String LOCK_FILE_EXT = ".lck"; 
        File dbFile = getDataBaseFile();
        // Get parent.
        File dbDir = dbFile.getParentFile();
        // The directory is created here so the lock file can be made on first use; the result of
        // mkdirs is ignored.
        if (!dbDir.exists()) {
            dbDir.mkdirs();
        }
        // Contructor lock file name.
        String dbFileName = dbFile.getName();
        String fn = dbFileName.substring(0, dbFileName.lastIndexOf("."))
                + LOCK_FILE_EXT;
        return (new File(dbDir, fn));
    }

    /**
     * lock
     *
     * @throws {@link ETLException}
     */
    public void lock() throws ETLException {
        // Method name.
        final String methodName = "lock";
        MethodName mn = new MethodName(getClass(), methodName);

        File lockFile = getLockFile();
        // The lock file is created if absent; ETLMutex deletes it again on unlock.
        if (!lockFile.exists()) {
            try {
                lockFile.createNewFile();
            } catch (IOException e) {
                throw MsgCode2Exception.toException(mn, e, MsgCode2Exception.MsgCode.CD_3006,
                        new Object[] { lockFile.getAbsolutePath() });
            }
        }
        _mutex = new ETLMutex(lockFile);
        // Does not wait: if another holder has the lock, CD_3014 is thrown at once.
        _mutex.fileTryLock();
    }

    /**
     * Unlock.
     * 
     */
    public void unlock() {
        // Must follow lock() on the same instance, since _mutex is set only there.
        _mutex.fileUnlock();
    }

    /**
     * Make directory.
     * 
     * @param file make file
     * @throws {@link ETLException}
     */
    public void makeDirs(File file) throws ETLException {
        final String methodName = "makeDirs";
        MethodName mn = new MethodName(getClass(), methodName);

        // An existing path returns at once, whether or not it is a directory.
        if (file.exists()) {
            return;
        }
        boolean create = file.mkdirs();
        if (!create) {
            throw MsgCode2Exception.toException(mn, MsgCode2Exception.MsgCode.CD_3006,
                    new Object[] { file.getAbsolutePath() });
        }
    }

    /**
     * Rename file.
     *
     * @param src source file
     * @param dst destination file
     * @throws {@link ETLException}
     */
    public void rename(File src, File dst) throws ETLException {
        final String methodName = "rename";
        MethodName mn = new MethodName(getClass(), methodName);

        // The destination is deleted first because File.renameTo can fail when the target exists;
        // until the rename succeeds, no database file is present.
        if (dst.exists()) {
            dst.delete();
        }
        boolean result = src.renameTo(dst);
        // CD_3013 names the source file, which still holds the new content.
        if (!result) {
            throw MsgCode2Exception.toException(mn, MsgCode2Exception.MsgCode.CD_3013,
                    new Object[] { src.getAbsolutePath() });
        }
    }

    /**
     * Delete backup file.
     *
     * @param tmpFile backup file
     */
    public void deleteBackup(File tmpFile) {
        // A failed deletion is ignored.
        if (tmpFile.exists()) {
            tmpFile.delete();
        }
    }

    /**
     * Witer document. write to file.
     *
     * @param doc document
     * @param temp Temporacy flie
     * @throws {@link ETLException}
     */
    public void writeDocument(Document doc, File temp) throws ETLException {
        final String methodName = "writeDocument";
        MethodName mn = new MethodName(getClass(), methodName);

        FileOutputStream out = null;
        try {
            // Uses a default Transformer with no output properties set.
            Transformer transformer = TransformerFactory
                    .newInstance().newTransformer();
            DOMSource data = new DOMSource(doc);

            // DataBase write stream.
            out = new FileOutputStream(temp);

            // Read document write(temp).
            StreamResult result = new StreamResult(out);

            // Write data write byte.
            transformer.transform(data, result);

            out.close();
        } catch (TransformerException e) {
            throw MsgCode2Exception.toException(mn, e, MsgCode2Exception.MsgCode.CD_3006,
                    new Object[] { temp });
        } catch (IOException e) {
            // Both transform and I/O failures are reported as CD_3006 against the temp file.
            throw MsgCode2Exception.toException(mn, e, MsgCode2Exception.MsgCode.CD_3006,
                    new Object[] { temp });
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // Close failure here is ignored.
                }
            }
        }
    }
}
