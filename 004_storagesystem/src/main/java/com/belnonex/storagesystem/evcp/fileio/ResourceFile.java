/*
 * Keeps the list of registered resources in an XML file under the var path, as Resource elements
 * with five attributes each. readResourceFile parses the file and filters it by serial.
 * addResource and deleteResource each read the whole document, change it in memory and write it
 * back through FileUtil.outFile. All three public methods are static synchronized on the class, so
 * within one JVM one method's read-modify-write never interleaves with another. Every read or
 * write failure is logged as a warning and rethrown as an EvcpException with
 * MESSAGE_CODE_WRONG_CONFIG_FILE.
 */
package com.belnonex.storagesystem.evcp.fileio;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.data.file.ResourceInformation;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.db.DataBaseHolder;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import com.belnonex.storagesystem.evcp.CommonConstant;

/**
 * The resource file conf/evcp_resource.xml: the RAID groups, thin provisioning pools and
 * flexible tier pools registered for EVCP, one element
 * {@code <Resource Ipaddress= ProductId= Serial= Type= Name=/>} each under the root "ResourceList".
 */
public class ResourceFile {

    private static final String FILE_NAME = "evcp_resource.xml";
    /**
     * This name is handed to FileUtil.outFile together with the real file name whenever the
     * document is written.
     */
    private static final String WORK_FILE_NAME = "evcp_resource_work_tmp.xml";
    private static final String TAG_RESOURCE = "Resource";
    /**
     * A resource is matched by serial, type and name; the address and product id are only stored.
     */
    private static final String TAG_IPADDR = "Ipaddress";
    private static final String TAG_PRODUCTID = "ProductId";
    private static final String TAG_SERIAL = "Serial";
    private static final String TAG_TYPE = "Type";
    private static final String TAG_NAME = "Name";

    /**
     * Reads the registered resources.
     *
     * @param storage only the resources of this storage (same serial); null for all
     * @return the resources
     * @throws EvcpException 1013 if the file cannot be read
     */
    public static synchronized List<ResourceInformation> readResourceFile(StorageInformation storage)
            throws EvcpException {
        List<ResourceInformation> list = new ArrayList<ResourceInformation>();
        // The file is parsed anew on every call, so changes written by addResource or
        // deleteResource are seen at once.
        NodeList nodes = readDocument().getDocumentElement().getElementsByTagName(TAG_RESOURCE);
        for (int i = 0; i < nodes.getLength(); i++) {
            Element e = (Element) nodes.item(i);
            ResourceInformation info = new ResourceInformation(e.getAttribute(TAG_IPADDR),
                    e.getAttribute(TAG_PRODUCTID), e.getAttribute(TAG_SERIAL), e.getAttribute(TAG_TYPE),
                    e.getAttribute(TAG_NAME));
            // A null storage keeps every element. Otherwise only elements whose serial equals the
            // storage's serial are kept; a file holding two serials gives just the matching group.
            if (storage == null || info.getSerialNo().equals(storage.getSerial())) {
                list.add(info);
            }
        }
        return list;
    }

    /**
     * Registers a resource; one already registered is left as it is.
     *
     * @throws EvcpException 1013 if the file cannot be read or written
     */
    public static synchronized void addResource(String ipAddr, String productId, String serial, String type,
            Object name) throws EvcpException {
        // The duplicate check goes through readResourceFile, which is also synchronized on the
        // class; Java locks are reentrant, so this nested call does not block.
        for (ResourceInformation info : readResourceFile(null)) {
            // Address and product id play no part in the match, so adding a known resource under a
            // new address leaves the old element unchanged.
            if (info.getSerialNo().equals(serial) && info.getResourceType().equals(type)
                    && info.getResourceName().equals(String.valueOf(name))) {
                return;
            }
        }
        // The document is parsed a second time for the edit; both reads happen under the same
        // class lock.
        Document document = readDocument();
        Element e = document.createElement(TAG_RESOURCE);
        e.setAttribute(TAG_IPADDR, ipAddr);
        e.setAttribute(TAG_PRODUCTID, productId);
        e.setAttribute(TAG_SERIAL, serial);
        e.setAttribute(TAG_TYPE, type);
        // The name arrives as an Object and is stored through String.valueOf; an Integer 5 becomes
        // "5", which is the same form the duplicate check compares.
        e.setAttribute(TAG_NAME, String.valueOf(name));
        document.getDocumentElement().appendChild(e);
        writeDocument(document);
    }

    /**
     * Unregisters resources (matched by serial, type and name).
     *
     * @throws EvcpException 1013 if the file cannot be read or written
     */
    public static synchronized void deleteResource(List<ResourceInformation> resources) throws EvcpException {
        Document document = readDocument();
        Element root = document.getDocumentElement();
        NodeList nodes = root.getElementsByTagName(TAG_RESOURCE);
        // getElementsByTagName gives a live list that shrinks when an element is removed. Walking
        // from the last index down keeps the indices still to be visited valid.
        for (int i = nodes.getLength() - 1; i >= 0; i--) {
            Element e = (Element) nodes.item(i);
            for (ResourceInformation info : resources) {
                if (e.getAttribute(TAG_SERIAL).equals(info.getSerialNo())
                        && e.getAttribute(TAG_TYPE).equals(info.getResourceType())
                        && e.getAttribute(TAG_NAME).equals(info.getResourceName())) {
                    root.removeChild(e);
                    // Once this element is removed, no other entry needs to be checked against it.
                    break;
                }
            }
        }
        // The file is written even when nothing matched.
        writeDocument(document);
    }

    private static Document readDocument() throws EvcpException {
        File file = FileUtil.getInstance().getFile(FILE_NAME, DataBaseHolder.getInstance().getVarPath());
        try {
            return FileUtil.readDocument(file);
        } catch (Exception e) {
            // The original exception is logged here, then rethrown with a log message that names
            // the file.
            CommandLogManager.getInstance().warning(new MethodName(ResourceFile.class, "readDocument"), e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_WRONG_CONFIG_FILE);
            ee.setLogMessage("Failed to read " + file);
            throw ee;
        }
    }

    private static void writeDocument(Document document) throws EvcpException {
        String path = DataBaseHolder.getInstance().getVarPath();
        File file = FileUtil.getInstance().getFile(FILE_NAME, path);
        try {
            FileUtil.outFile(file, document, path, FILE_NAME, WORK_FILE_NAME);
        } catch (Exception e) {
            CommandLogManager.getInstance().warning(new MethodName(ResourceFile.class, "writeDocument"), e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_WRONG_CONFIG_FILE);
            ee.setLogMessage("Failed to write " + file);
            throw ee;
        }
    }
}
