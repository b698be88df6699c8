package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.data.Registration;
import com.belnonex.storagesystem.micc.data.User;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.io.File;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 *
 * DeviceDatabase class
 *
 */
public class DeviceDatabase {

    private static final String TAG_DEVICE = "device";

    private static final String TAG_HOST = "host";

    private static final String TAG_USER = "info1";

    private static final String TAG_PASS = "info2";

    private static final String ATTR_BOXID = "boxid";

    private static final String ATTR_ENCRYPT = "encryptionName";

    private static final String ATTR_VALUE_ENCRYPT = "StxEncryption";

    /**
     * Does DataBase file exists?
     * @return true exists
     */
    public boolean existsDatabaseFile() {
        DeviceDatabaseIO io = new DeviceDatabaseIO();
        File dbFile = io.getDataBaseFile();
        if (dbFile.exists()) {
            return true;
        }
        return false;
    }

    /**
     * Add Device.
     *
     * @param reg registration info
     * @throws {@link ETLException}
     */
    public void addDevice(Registration reg) throws ETLException {
        final String methodName = "addDevice(Registration)";
        MethodName mn = new MethodName(getClass(), methodName);
        StxsLogManager log = StxsLogManager.getInstance();
        DeviceDatabaseIO io = new DeviceDatabaseIO();
        // The lock is held from before the read until after the rename, so the read-modify-write
        // runs as one step for every holder of the same lock file. The new content goes to a temp
        // file and replaces the database only by rename, so a failed write leaves the old file in
        // place.
        try {
            // Get file
            File dbfile = io.getDataBaseFile();

            // Mutual exclusion
            io.lock();

            Document doc = null;
            // A missing file is not an error here: the first registration starts from a new
            // document whose data element is empty.
            if (dbfile.exists()) {
                // Database file exists.
                // Read document object from the file.
                doc = io.readDocument(dbfile);
            } else {
                // Database file does not exist.
                // Create document object.
                doc = io.createDocument();
            }

            // Data element
            Element dataElement = (Element) doc.getElementsByTagName("data").item(0);

            // If boxId is already registered, fail.
            String boxId = reg.getBoxId();
            // The duplicate check comes before anything is written, so a rejected registration
            // leaves the database file untouched.
            if (isRegisteredDevice(dataElement, boxId)) {
                log.severe(mn, "messageCode=2003",
                        "params="+reg.getHostAddress());

                // ETLException
                throw new DeviceAlreadyRegisteredException(
                        reg.getHostAddress());
            }
            
            // Add regist.
            addDeviceElement(doc, dataElement, boxId, reg.getUser());
            // The address it was registered at, by which the CLI finds the registration.
            if (reg.getAddress() != null) {
                Element hostElement = doc.createElement(TAG_HOST);
                hostElement.setAttribute(ATTR_BOXID, boxId);
                hostElement.appendChild(doc.createTextNode(reg.getHostAddress()));
                dataElement.appendChild(hostElement);
            }

            // Create tmp file.
            File tmpFile = io.getTempFile();

            // Write docs to tmp file.
            io.writeDocument(doc, tmpFile);

            // Rename tmp -> db.
            io.rename(tmpFile, dbfile);
        } finally {
            io.unlock();
        }
    }

    /**
     * Delete Device.
     *
     * @param boxId box identifier
     * @return if not found boxId, return false.
     * @throws {@link ETLException}
     */
    public boolean deleteDevice(String boxId) throws ETLException {
        final String methodName = "deleteDevice()";
        MethodName mn = new MethodName(getClass(), methodName);
        DeviceDatabaseIO io = new DeviceDatabaseIO();
        // Here the lock is taken before the file is looked up, and finally releases it on every
        // path.
        try {
            // Synchronization
            io.lock();
            // Get file.
            File dbfile = io.getDataBaseFile();
            // Unlike addDevice, a missing database file is an error (CD_3007) rather than a false
            // result.
            if (!dbfile.exists()) {
                throw MsgCode2Exception.toException(mn, MsgCode2Exception.MsgCode.CD_3007,
                        new Object[] { dbfile.getAbsolutePath() });
            }
            // The file is rewritten even when nothing matched, and host elements with the same
            // boxid are removed along with the device.
            Document doc = io.readDocument(dbfile);
            // Data element.
            Element dataElement = (Element) doc.getElementsByTagName("data").item(0);
            // Delete
            boolean result = deleteDeviceElement(dataElement, boxId);
            // Delete host elements.
            deleteHostElement(dataElement, boxId);
            // Create tmp file.
            File tmpFile = io.getTempFile();
            // Write docs to tmp file.
            io.writeDocument(doc, tmpFile);
            // Rename tmp -> db.
            io.rename(tmpFile, dbfile);
            // True when at least one device element was removed; removed host elements do not
            // affect the result.
            return result;
        } finally {
            io.unlock();
        }
    }

    /**
     * Is registered device?
     * <br> return true: registered 
     * @param boxId box identifier
     * @return registion result
     * @throws {@link ETLException}
     */
    public boolean isRegisteredDevice(String boxId) throws ETLException {
        // Reads without taking the lock; a missing file means no device is registered.
        DeviceDatabaseIO io = new DeviceDatabaseIO();
        File dbfile = io.getDataBaseFile();
        if (!dbfile.exists()) {
            return false;
        }
        Document doc = io.readDocument(dbfile);
        Element dataElement = (Element) doc.getElementsByTagName("data").item(0);
        // An entry whose info1 or info2 is missing or empty also counts as not registered, because
        // getUserInfo returns null for it.
        User user = getUserInfo(dataElement, boxId);
        return user != null;
    }

    /**
     * Get Device.
     *
     * @param boxId box identifier
     * @return Registration
     * @throws {@link ETLException}
     */
    public Registration getDevice(String boxId) throws ETLException {
        final String methodName = "getDevice()";
        MethodName mn = new MethodName(getClass(), methodName);

        DeviceDatabaseIO io = new DeviceDatabaseIO();

        // Get file.
        File dbfile = io.getDataBaseFile();
        // A missing file throws CD_3007, while an unknown boxId returns null.
        if (!dbfile.exists()) {
            throw MsgCode2Exception.toException(mn, MsgCode2Exception.MsgCode.CD_3007,
                    new Object[] { dbfile.getAbsolutePath() });
        }

        Document doc = io.readDocument(dbfile);

        // Data element.
        Element dataElement = (Element) doc.getElementsByTagName("data").item(0);

        // Get info.
        User user = getUserInfo(dataElement, boxId);
        if (user == null) {
            return null;
        }

        // Decrypt
        User decryptUser = decrypt(user);

        // Set.
        Registration reg = new Registration();
        // Username and password are returned decrypted; the file holds only the encrypted form.
        reg.setBoxId(boxId);
        reg.setUsername(decryptUser.getUserName());
        reg.setPassword(decryptUser.getPassword());
        return reg;
    }

    /**
     * Gets the registration of the device registered at an address.
     *
     * @param hostAddress the address (as getHostAddress gives it)
     * @return the registration, or null when no device is registered at the address
     * @throws ETLException when the file cannot be read
     */
    public Registration getDeviceByAddress(String hostAddress) throws ETLException {
        DeviceDatabaseIO io = new DeviceDatabaseIO();
        File dbfile = io.getDataBaseFile();
        if (!dbfile.exists()) {
            return null;
        }
        Element dataElement = (Element) io.readDocument(dbfile).getElementsByTagName("data").item(0);
        NodeList hostElements = dataElement.getElementsByTagName(TAG_HOST);
        for (int i = 0; i < hostElements.getLength(); i++) {
            Element hostElement = (Element) hostElements.item(i);
            if (hostAddress.equals(hostElement.getTextContent())) {
                return getDevice(hostElement.getAttribute(ATTR_BOXID));
            }
        }
        return null;
    }

    /**
     * Find Device element
     * @param dataElement data element
     * @param boxId box identifier
     * @return element
     */
    private Element findDevice(Element dataElement, String boxId) {

        // Device element.
        NodeList deviceElements = dataElement
                .getElementsByTagName(TAG_DEVICE);

        // Searches all device descendants of the data element and returns the first whose boxid
        // matches; a null boxId never matches.
        for (int i = 0; i < deviceElements.getLength(); i++) {
            Element deviceElement = (Element) deviceElements
                    .item(i);

            // getAttribute returns an empty string, never null, for an absent attribute, so the
            // equals call cannot throw.
            String boxid = deviceElement
                    .getAttribute(ATTR_BOXID);

            // Is that box id?
            if (boxid.equals(boxId)) {
                return deviceElement;
            }
        }
        return null;
    }

    /**
     * Is registered device?
     * @param dataElement data element
     * @param boxId box identifier
     * @return registered 
     */
    private boolean isRegisteredDevice(Element dataElement, String boxId) {
        Element recdeviceElement = findDevice(dataElement, boxId);
        return recdeviceElement != null;
    }

    /**
     * Add Device.
     *
     * @param doc document
     * @param dataElement data element 
     * @param boxId box identifier
     * @param user user
     * @throws {@link ETLException}
     */
    private void addDeviceElement(Document doc, Element dataElement,
            String boxId, User user) throws ETLException {
        // Encrypt
        User encryptUser = encrypt(user);

        // Create elements
        Element deviceElement = doc.createElement(TAG_DEVICE);
        // Values are encrypted before they enter the document; the layout is device[boxid] holding
        // info1, then info2.
        deviceElement.setAttribute(ATTR_BOXID, boxId);
        dataElement.appendChild(deviceElement);
        Element userElement = doc.createElement(TAG_USER);
        // Marks each value as encrypted; getUserInfo does not read this attribute.
        userElement.setAttribute(ATTR_ENCRYPT, ATTR_VALUE_ENCRYPT);
        userElement.appendChild(doc.createTextNode(encryptUser.getUserName()));
        deviceElement.appendChild(userElement);
        Element passElement = doc.createElement(TAG_PASS);
        passElement.setAttribute(ATTR_ENCRYPT, ATTR_VALUE_ENCRYPT);
        passElement.appendChild(doc.createTextNode(encryptUser.getPassword()));
        deviceElement.appendChild(passElement);
    }

    /**
     * Delete device element.
     * @param dataElement data element 
     * @param boxId box identifier
     * @return is deleted ?
     */
    private boolean deleteDeviceElement(Element dataElement, String boxId) {
        // Device element.
        NodeList deviceElements = dataElement
                .getElementsByTagName(TAG_DEVICE);

        // Every matching device is removed, not just the first; boxId must be non-null because
        // equals is called on it.
        boolean isdelete = false;
        for (int i = 0; i < deviceElements.getLength(); i++) {
            Element deviceElement = (Element) deviceElements
                    .item(i);

            String target = deviceElement
                    .getAttribute(ATTR_BOXID);

            // Is that box id?
            if (boxId.equals(target)) {
                dataElement.removeChild(deviceElement);
                isdelete = true;
                i--;
            }
        }
        return isdelete;
    }

    /**
     * Delete host element.
     * @param dataElement data element 
     * @param boxId box identifier
     */
    private void deleteHostElement(Element dataElement, String boxId) {
        // Host element.
        NodeList hostElements = dataElement
                .getElementsByTagName(TAG_HOST);

        // Host elements are matched by the same boxid attribute as devices.
        for (int i = 0; i < hostElements.getLength(); i++) {
            Element hostElement = (Element) hostElements
                    .item(i);

            String target = hostElement
                    .getAttribute(ATTR_BOXID);

            // Is that box id?
            if (boxId.equals(target)) {
                dataElement.removeChild(hostElement);
                i--;
            }
        }
    }

    /**
     * Get user info.
     * @param dataElement data element 
     * @param boxId box identifier
     * @return user
     * @throws {@link ETLException}
     */
    private User getUserInfo(Element dataElement, String boxId)
            throws ETLException {

        // Find
        Element deviceElement = findDevice(dataElement, boxId);
        // null means no device with this boxId.
        if (deviceElement == null) {
            return null;
        }

        // Get inforamtion.
        String userName = getChildElementValue(deviceElement, TAG_USER);
        String passName = getChildElementValue(deviceElement, TAG_PASS);
        // A device lacking a value in either child is reported as absent rather than partly
        // filled.
        if (userName == null || passName == null) {
            return null;
        }
        User user = new User();
        user.setUserName(userName);
        user.setPassword(passName);

        return user;
    }

    /**
     * Get child element value.
     * @param parent parent element
     * @param childName child name
     * @return value
     */
    private String getChildElementValue(Element parent, String childName) {
        Element child = getChildElement(parent, childName);
        if (child == null) {
            return null;
        }
        // Only the first child node is read; an empty element yields null.
        Node childNode = child.getFirstChild();
        if (childNode == null) {
            return null;
        }
        return childNode.getNodeValue();
    }

    /**
     * Get child element
     * @param parent parent element
     * @param childName child name
     * @return child element
     */
    private Element getChildElement(Element parent, String childName) {
        // Searches all descendants, not only direct children, and takes the first in document
        // order.
        NodeList childList = parent.getElementsByTagName(childName);
        if (childList.getLength() < 1) {
            return null;
        }
        return (Element) childList.item(0);
    }

    /**
     * Entripted user
     * @param user user
     * @return encoded user
     * @throws {@link ETLException}
     */
    private User encrypt(User user)
            throws ETLException {
        // Builds a new User, so the caller's instance keeps its plain values.
        Crypt crypt = new Crypt();
        User encode = new User();
        encode.setUserName(crypt.encrypt(user.getUserName()));
        encode.setPassword(crypt.encrypt(user.getPassword()));
        return encode;
    }

    /**
     * Decrypted user
     * @param user user
     * @return decoded user
     * @throws {@link ETLException}
     */
    private User decrypt(User user)
            throws ETLException {
        // Returns a new User; the instance read from the file is not modified.
        Crypt crypt = new Crypt();
        User decode = new User();
        decode.setUserName(crypt.decrypt(user.getUserName()));
        decode.setPassword(crypt.decrypt(user.getPassword()));
        return decode;
    }

}
