/*
 * Holds fixed English item labels as string constants; the private constructor keeps the class
 * from being instantiated.
 */
package com.belnonex.storagesystem.micc.action;

/**
 * StorageExpress<br>
 * 項目名定義
 *
 */
public class ItemNameDefs {

    public static final String DISK                     = "Disk";

    /**
     * Address labels; GATEWAY and DNS are shorter forms of the gateway and primary DNS labels
     * above.
     */
    public static final String PORT_IP_ADDRESS          = "Port IP Address";
    public static final String NETWORK_ADDRESS          = "Network Address";
    public static final String GATEWAY_IP_ADDRESS       = "Gateway IP Address";
    public static final String DNS_IP_ADDRESS           = "Primary DNS IP Address";
    public static final String SND_DNS_IP_ADDRESS       = "Secondary DNS IP Address";
    public static final String SLAVE_ADDRESS            = "Slave IP Address";
    public static final String SUBNET_MASK              = "Subnet Mask";
    public static final String GATEWAY                  = "Gateway";
    public static final String DNS                      = "Primary DNS";

    /**
     * Time-service and feature labels; the TARGET_NAME_ entries name targets such as pool, thin
     * provisioning and encryption.
     */
    public static final String NTP_SERVER               = "NTP Server";
    public static final String NTP_SERVICE              = "NTP Service";
    public static final String DST                      = "DST";
    public static final String TARGET_NAME_POOL         = "Pool";
    public static final String TARGET_NAME_THIN_PROVISIONING = "Thin Provisioning";
    public static final String TARGET_NAME_ENCRYPTION   = "Encryption";
    public static final String TARGET_NAME_ADVCOPY      = "Advanced Copy";
    public static final String TARGET_NAME_SNMP         = "SNMP";

    /**
     * Begins with a space, so appending it to DISK yields "Disk etc...".
     */
    public static final String MESSAGE_ETC              = " etc...";

    /**
     * Private constructor.
     */
    private ItemNameDefs() {
    }
}
