package com.belnonex.storagesystem.evro.utils;

/**
 * ID utils<br>
 *
 */
public class IDUtils {
    /**
     * ID separator
     */
    public static final String ID_SEPARATOR = "/";

    /**
     * get storage IP(system) from object ID
     * 
     * @param objectID
     *            eg:192.168.11.25/SCXXXX-XXXX-XXXX-XXXX
     * @return storage IP, eg:192.168.11.25
     */
    public static String getStorageIPFromObjectID(String objectID) {
        // Null or empty gives null.
        if (StringUtil.isEmpty(objectID)) {
            return null;
        }

        int index = objectID.indexOf(ID_SEPARATOR);
        // With no separator the whole ID is taken as the IP.
        if (index == -1) {
            return objectID;
        }

        return objectID.substring(0, index);
    }

    /**
     * get UUID from object ID
     * 
     * @param objectID
     *            eg:192.168.11.25/SCXXXX-XXXX-XXXX-XXXX
     * @return unique ID, eg:SCXXXX-XXXX-XXXX-XXXX
     */
    public static String getIDFromObjectID(String objectID) {
        if (objectID == null || objectID.isEmpty()) {
            return null;
        }

        int index = objectID.indexOf(ID_SEPARATOR);
        return objectID.substring(index + 1);
    }

    /**
     * generate object ID
     * 
     * @param storageIP
     *            ,per, 192.168.11.25
     * @param id
     *            unique ID per, SCXXXX-XXXX-XXXX-XXXX
     * @return object ID per, 192.168.11.25/SCXXXX-XXXX-XXXX-XXXX
     */
    public static String generateObjectID(String storageIP, String id) {
        // Only a blank IP gives null; a null id is appended as the text "null".
        if (StringUtil.isBlank(storageIP)) {
            return null;
        }
        StringBuffer sb = new StringBuffer(storageIP).append(ID_SEPARATOR)
                .append(id);

        return sb.toString();
    }
}
