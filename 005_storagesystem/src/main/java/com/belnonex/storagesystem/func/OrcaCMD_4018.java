package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.net.InetAddress;
import java.util.ArrayList;

/**
 * Wraps command 4018 for one target address. The constructor runs the command once. Every getter
 * then parses the extended parameter bytes and never calls executeCMD again. The response is a
 * table of up to MAX_CA_INFO entries, each SIZE_CA_INFO bytes long, and each entry holds two port
 * blocks.
 */
public class OrcaCMD_4018 extends CMCommand {

  // ****************************************************
  // CMD_CODE
  // ****************************************************
  private static final String CMD_CODE = "4018";

  // ****************************************************
  // Command Exclusive Information One or Details
  // ****************************************************
  private static final int OFFSET_CA_ITEM_ID               = 0;   // CA Item ID
  /**
   * CA offsets are relative to the entry base SIZE_CA_INFO * index. Multi-byte fields are read low
   * byte first.
   */
  private static final int OFFSET_CA_RAW_STATUS            = 4;   // CA Raw Status
  private static final int OFFSET_CA_FACTOR_CODE           = 8;   // CA Factor Code
  private static final int OFFSET_CA_MODULE_TYPE           = 12;  // CA Module Type
  private static final int OFFSET_CA_REAL_TYPE             = 14;  // CA Real Type
  private static final int OFFSET_CA_SERIAL_NUMBER         = 16;  // CA Serial Number
  private static final int OFFSET_CA_HW_VERSION            = 32;  // CA H/W Version
  /**
   * Active EC and Next EC are single bytes at 36 and 37. Bytes 38 and 39 are not read before the
   * firmware version at 40.
   */
  private static final int OFFSET_CA_ACTIVE_EC             = 36;  // CA Active EC
  private static final int OFFSET_CA_NEXT_EC               = 37;  // CA Next EC
  private static final int OFFSET_CA_FIRMWARE_VERSION_EC1  = 40;  // CA Firmware Version for EC1
  private static final int OFFSET_CA_FIRMWARE_VERSION_EC2  = 48;  // CA Firmware Version for EC2
  /**
   * Port blocks start at 56 and 1228, so they are 1172 bytes apart. The iSCSI layout uses 4 + 1164
   * + 2 = 1170 bytes of a block, so port 1 ends at 2398, inside the 2400-byte entry.
   */
  private static final int OFFSET_CA_PORT_INFO_0           = 56;  // Port Info(Port 0)
  private static final int OFFSET_CA_PORT_INFO_1           =1228; // Port Info(Port 1)
  
  
  // ****************************************************
  // Port Info
  // ****************************************************
  private static final int OFFSET_PORT_NO                 = 0;  // Port Number
  /**
   * These offsets are relative to the start of a port block. The type-dependent detail starts 4
   * bytes in.
   */
  private static final int OFFSET_PORT_FACTOR_CODE        = 1;  // Port Factor Code
  private static final int OFFSET_PORT_RAW_STATUS         = 2;  // Port Raw Status
  private static final int OFFSET_PORT_DETAIL_INFORMATION = 4;  // Port Detail Information

  
  // ****************************************************
  // Port Info(FC-CA)
  // ****************************************************
  private static final int OFFSET_FCCA_CONNECT            = 0;  // Connect
  /**
   * FC-CA offsets are relative to the detail start, i.e. port block + 4, not to the port block
   * itself.
   */
  private static final int OFFSET_FCCA_METHOD             = 1;  // Method
  private static final int OFFSET_FCCA_LOOP_ID            = 2;  // Loop ID
  private static final int OFFSET_FCCA_TRANSFER_RATE      = 3;  // Transfer Rate
  private static final int OFFSET_FCCA_CLASS              = 4;  // Class
  private static final int OFFSET_FCCA_RA_MODE            = 5;  // RA Mode
  private static final int OFFSET_FCCA_AFFINITY           = 6;  // Affinity
  /**
   * Byte 7 is not read. Host Response NO and FC Frame Size are 2-byte fields.
   */
  private static final int OFFSET_FCCA_HOST_RESPONSE_NO   = 8;  // Host Response NO
  private static final int OFFSET_FCCA_FC_FRAME_SIZE      = 10; // FC Frame Size
  private static final int OFFSET_FCCA_LU_RESET_SCOPE     = 12; // LUReset Scope
  private static final int OFFSET_FCCA_RESERVE_CANCEL     = 13; // Reserve Cancel
  private static final int OFFSET_FCCA_UA_SENSE           = 14; // UA Sense
  /**
   * The WWN is copied as 8 raw bytes from detail offsets 16..23.
   */
  private static final int OFFSET_FCCA_WWN                = 16; // World Wide Name

  // ****************************************************
  // Port Info(OC-link)
  // ****************************************************
  private static final int OFFSET_OCLINK_XSP              = 0;  // XSP

  // ****************************************************
  // Port Info(FC-link)
  // ****************************************************
  private static final int OFFSET_FCLINK_XSP              = 0;  // XSP
  private static final int OFFSET_FCLINK_TRANSFER_RATE    = 1;  // Transfer Rate
  /**
   * FC-Link reads only bytes 0, 1 and 16..23 of the detail; bytes 2..15 are skipped.
   */
  private static final int OFFSET_FCLINK_WWN              = 16; // World Wide Name


  // ****************************************************
  // Port Info(iSCSI)
  // ****************************************************
  private static final int OFFSET_ISCSI_NAME              = 0;  // iSCSI Name
  /**
   * The string slots are 256 bytes apart. How many bytes are read from each is limited by the
   * SIZE_ISCSI_ constants, not by the slot width.
   */
  private static final int OFFSET_ISCSI_CHAP_USER         = 256;// CHAP User Name
  private static final int OFFSET_ISCSI_CHAP_PWD          = 512;// CHAP Password
  private static final int OFFSET_ISCSI_ALIAS_NAME        = 768;// Alias Name
  private static final int OFFSET_ISCSI_OPTION            = 1024;// iSCSI Other Option
  private static final int OFFSET_ISCSI_TCP_OPTION        = 1026;// TCP Option
  private static final int OFFSET_ISCSI_FLAG              = 1028;// iSCSI Flag
  private static final int OFFSET_ISCSI_TRANSFER_RATE     = 1030;// Transfer Rate
  private static final int OFFSET_ISCSI_RA_MODE           = 1031;// RA Mode
  private static final int OFFSET_ISCSI_AFFINITY          = 1032;// Affinity
  private static final int OFFSET_ISCSI_HOST_RESPONSE_NO  = 1034;// Host Response NO
  private static final int OFFSET_ISCSI_LU_RESET_SCOPE    = 1036;// LU Reset Scope
  private static final int OFFSET_ISCSI_RESERVE_CANCEL    = 1037;// Reserve Cancel
  private static final int OFFSET_ISCSI_UA_SENSE          = 1038;// UA Sense
  private static final int OFFSET_ISCSI_HEADER_DIGEST     = 1040;// Header Digest
  private static final int OFFSET_ISCSI_DATA_DIGEST       = 1041;// Data Digest
  private static final int OFFSET_ISCSI_OPTION_FLAG       = 1042;// Option Flag
  /**
   * Address fields are 16-byte slots copied as raw bytes.
   */
  private static final int OFFSET_ISCSI_IP_ADDRESS        = 1044;// IP Address
  private static final int OFFSET_ISCSI_SUBNET_MASK       = 1060;// Subnet Mask
  private static final int OFFSET_ISCSI_GATEWAY           = 1076;// Gateway
  private static final int OFFSET_ISCSI_PRIMARY_DNS_IP    = 1092;// Primary DNS IP Address
  /**
   * Secondary DNS is read for 16 bytes from 1108, so 1124..1139 are never copied before the iSNS
   * field at 1140.
   */
  private static final int OFFSET_ISCSI_SECONDARY_DNS_IP  = 1108;// Secondary DNS IP Address
  private static final int OFFSET_ISCSI_ISNS_SERVER_IP    = 1140;// iSNS Server IP Address
  /**
   * The MAC is 6 bytes at 1156 and the MTU starts at 1164, so bytes 1162 and 1163 are not read.
   */
  private static final int OFFSET_ISCSI_MAC_ADDRESS       = 1156;// MAC Address
  private static final int OFFSET_ISCSI_MTU_SIZE          = 1164;// MTU Size


  // ****************************************************
  // Array of output (CA Info)
  // ****************************************************
  public static final int INDEX_CA_ITEM_ID           =  0; // CA Item ID
  /**
   * The INDEX_CA_ values are positions in the list from getCAInfo. They hold only while the add
   * calls there keep this order. Positions 11 and 12 are nested lists from getPortinfo_0 and
   * getPortinfo_1.
   */
  public static final int INDEX_CA_RAW_STATUS        =  1; // CA Raw Status
  public static final int INDEX_CA_FACTOR_CODE       =  2; // CA Factor Code
  public static final int INDEX_CA_MODULE_TYPE       =  3; // CA Module Type
  public static final int INDEX_CA_REAL_TYPE         =  4; // CA Real Type
  public static final int INDEX_CA_SERIAL_NUMBER     =  5; // CA Serial Number
  public static final int INDEX_CA_HARDWARE_VERSION  =  6; // CA Hardware Version
  public static final int INDEX_CA_ACTIVE_EC         =  7; // CA Active EC
  public static final int INDEX_CA_NEXT_EC           =  8; // CA Next EC
  public static final int INDEX_CA_FIRMWARE_VERSION_EC1    =  9;// CA Firmware Version
  public static final int INDEX_CA_FIRMWARE_VERSION_EC2    =  10;// CA Firmware Version
  public static final int INDEX_CA_PORT_INFO_0       =  11;// Port Info(Port 0)
  public static final int INDEX_CA_PORT_INFO_1       =  12;// Port Info(Port 1)


  // ****************************************************
  // Array of output (Port Info)
  // ****************************************************
  public static final int INDEX_PortInfo_PORT_NO          = 0; // Port Number
  /**
   * Position 3 of a port list holds the detail list chosen by module class and has no constant.
   * For an unknown class that list is empty.
   */
  public static final int INDEX_PortInfo_PORT_FACTOR_CODE = 1; // Port Factor Code
  public static final int INDEX_PortInfo_PORT_RAW_STATUS  = 2; // Port Raw Status


  // ****************************************************
  // Array of output (Port Info (FC-CA))
  // ****************************************************
  public static final int INDEX_FCCA_CONNECT            =  0; // Connect
  /**
   * Positions in the list from getPortInfo_FCCA, matching its add order. WWN (12) is a String, all
   * others are Integer.
   */
  public static final int INDEX_FCCA_METHOD             =  1; // Method
  public static final int INDEX_FCCA_LOOP_ID            =  2; // Loop ID
  public static final int INDEX_FCCA_TRANSFER_RATE      =  3; // Transfer Rate
  public static final int INDEX_FCCA_CLASS              =  4; // Class
  public static final int INDEX_FCCA_RA_MODE            =  5; // RA Mode
  public static final int INDEX_FCCA_AFFINITY           =  6; // Affinity
  public static final int INDEX_FCCA_HOST_RESPONSE_NO   =  7; // Host Response NO
  public static final int INDEX_FCCA_FC_FRAME_SIZE      =  8; // FC Frame Size
  public static final int INDEX_FCCA_LU_RESET_SCOPE     =  9; // LU Reset Scope
  public static final int INDEX_FCCA_RESERVE_CANCEL     =  10; // Reserve Cancel
  public static final int INDEX_FCCA_UA_SENSE           =  11; // UA Sense
  public static final int INDEX_FCCA_WWN                =  12; // World Wide Name

  // ****************************************************
  // Array of output (Port Info (OC-Link))
  // ****************************************************
  public static final int INDEX_OCLINK_XSP              =  0; // Port Info (OC-link) XSP


  // ****************************************************
  // Array of output (Port Info (FCLink))
  // ****************************************************
  public static final int INDEX_FCLINK_XSP              = 0; // Port Info (FCLink) XSP
  /**
   * Positions in the list from getPortInfo_FCLink; WWN (2) is a String.
   */
  public static final int INDEX_FCLINK_TRANSFER_RATE    = 1; // Port Info (FCLink) Transfer Rate
  public static final int INDEX_FCLINK_WWN              = 2; // Port Info (FCLink) WWN


  // ****************************************************
  // Array of output (Port Info (iSCSI - CA))
  // ****************************************************
  public static final int INDEX_ISCSI_NAME              =  0; // Port Info (iSCSI) iSCSI Name
  /**
   * Positions in the list from getPortInfo_iSCSI. 0..3 are Strings, 4..16 and 24 are Integer, and
   * 17..23 are raw byte arrays.
   */
  public static final int INDEX_ISCSI_CHAP_USER         =  1; // Port Info (iSCSI) CHAP User Name
  public static final int INDEX_ISCSI_CHAP_PWD          =  2; // Port Info (iSCSI) CHAP Password
  public static final int INDEX_ISCSI_ALIAS_NAME        =  3; // Port Info (iSCSI) Alias Name
  public static final int INDEX_ISCSI_OPTION            =  4; // Port Info (iSCSI) iSCSI Other Option
  public static final int INDEX_ISCSI_TCP_OPTION        =  5; // Port Info (iSCSI) TCP Option
  public static final int INDEX_ISCSI_FLAG              =  6; // Port Info (iSCSI) iSCSI Flag
  public static final int INDEX_ISCSI_TRANSFER_RATE     =  7; // Port Info (iSCSI) Transfer Rate
  public static final int INDEX_ISCSI_RA_MODE           =  8; // Port Info (iSCSI) RA Mode
  public static final int INDEX_ISCSI_AFFINITY          =  9; // Port Info (iSCSI) Affinity
  public static final int INDEX_ISCSI_HOST_RESPONSE_NO  =  10; // Port Info (iSCSI) Host Response NO
  public static final int INDEX_ISCSI_LU_RESET_SCOPE    =  11; // Port Info (iSCSI) LU Reset Scope
  public static final int INDEX_ISCSI_RESERVE_CANCEL    =  12; // Port Info (iSCSI) Reserve Cancel
  public static final int INDEX_ISCSI_UA_SENSE          =  13; // Port Info (iSCSI) UA Sense
  public static final int INDEX_ISCSI_HEADER_DIGEST     =  14; // Port Info (iSCSI) Header Digest
  public static final int INDEX_ISCSI_DATA_DIGEST       =  15; // Port Info (iSCSI) Data Digest
  public static final int INDEX_ISCSI_OPTION_FLAG       =  16; // Port Info (iSCSI) Option Flag
  public static final int INDEX_ISCSI_IP_ADDRESS        =  17; // Port Info (iSCSI) IP Address
  public static final int INDEX_ISCSI_SUBNET_MASK       =  18; // Port Info (iSCSI) Subnet Mask
  public static final int INDEX_ISCSI_GATEWAY           =  19; // Port Info (iSCSI) Gateway
  public static final int INDEX_ISCSI_PRIMARY_DNS_IP    =  20; // Port Info (iSCSI) Primary DNS IP Address
  public static final int INDEX_ISCSI_SECONDARY_DNS_IP  =  21; // Port Info (iSCSI) Secondary DNS IP Address
  public static final int INDEX_ISCSI_ISNS_SERVER_IP    =  22; // Port Info (iSCSI) iSNS Server IP Address
  public static final int INDEX_ISCSI_MAC_ADDRESS       =  23; // Port Info (iSCSI) MAC Address
  public static final int INDEX_ISCSI_MTU_SIZE          =  24; // Port Info (iSCSI) MTU Size


  // ****************************************************
  // Module Type
  // ****************************************************
  public static final int CA_MType_FC_BIT                        = 0x8000; //FC-CA
  /**
   * getModuleType keeps only the top four bits of the module type and returns exactly one of these
   * four values, or 0.
   */
  public static final int CA_MType_iSCSI_BIT                     = 0x4000; //iSCSI-CA
  public static final int CA_MType_FCLink_BIT                    = 0x2000; //FC-Link
  public static final int CA_MType_OCLink_BIT                    = 0x1000; //OC-Link

  /**
   * The low 12 bits pick the model and are dropped by getModuleType. For example 0x8021 (4G FC
   * 4port Type2) yields 0x8000.
   */
  public static final int CA_MType_4G_FC_2ports_Type1            = 0x8000 | 0x0010; //4G FC-CA 2port(Type1)
  public static final int CA_MType_4G_FC_4ports_Type1            = 0x8000 | 0x0020; //4G FC-CA 4port(Type1)
  public static final int CA_MType_4G_FC_1port_Type2             = 0x8000 | 0x0001; //4G FC-CA 1port(Type2)
  public static final int CA_MType_4G_FC_2ports_Type2            = 0x8000 | 0x0011; //4G FC-CA 2port(Type2)
  public static final int CA_MType_4G_FC_4ports_Type2            = 0x8000 | 0x0021; //4G FC-CA 4port(Type2)
  public static final int CA_MType_10G_FC_2ports_Type1           = 0x8000 | 0x0050; //10G FC-CA 2port(Type1)
  public static final int CA_MType_10G_FC_2ports_Type2           = 0x8000 | 0x0051; //10G FC-CA 2port(Type2)

  public static final int CA_MType_1G_iSCSI_1port_Copper_Type1   = 0x4000 | 0x0400; //1G iSCSI-CA 1port(Type1)
  public static final int CA_MType_1G_iSCSI_2ports_Copper_Type1  = 0x4000 | 0x0410; //1G iSCSI-CA 2port(Type1)
  /**
   * 0x4000 | 0x0000 is 0x4000, the same value as CA_MType_iSCSI_BIT. A switch therefore cannot
   * list both constants.
   */
  public static final int CA_MType_1G_iSCSI_1port_Optics_Type1   = 0x4000 | 0x0000; //1G iSCSI-CA 1port(Type1)
  public static final int CA_MType_1G_iSCSI_2ports_Optics_Type1  = 0x4000 | 0x0010; //1G iSCSI-CA 2port(Type1)
  public static final int CA_MType_10G_iSCSI_2ports_Type1        = 0x4000 | 0x0050; //10G iSCSI-CA 2port(Type1)
  public static final int CA_MType_10G_iSCSI_2ports_Type2        = 0x4000 | 0x0051; //10G iSCSI-CA 2port(Type2)

  public static final int CA_MType_2G_FCLINK_2ports_Type1        = 0x2000 | 0x0010; //2G FC-LINK 2port(Type1)
  public static final int CA_MType_2G_FCLINK_2ports_Type1_Lanai_Version = 0x2000 | 0x0011; //2G FC-LINK 2port(Type1) Lanai Version

  public static final int CA_MType_OCLINK_2ports_Type1           = 0x1000 | 0x0010; // OC-LINK 2port(Type1)
  public static final int CA_MType_OCLINK_2ports_Type1_Lanai_Version = 0x1000 | 0x0011; //OC-LINK 2port(Type1) Lanai Version

  /**
   * 0x4C00 already has bit 0x0400 set, so this constant is 0x4C00 and the next is 0x4C10. Their
   * top nibble is 4, so getModuleType reports them as iSCSI.
   */
  public static final int CA_Mtype_1G_iSCSI_RA_1port_Copper_Type1  = 0x4C00 | 0x0400;  //1G iSCSI(RA)-CA 1port(Type1)
  public static final int CA_Mtype_1G_iSCSI_RA_2ports_Copper_Type1 = 0x4C00 | 0x0410;  //1G iSCSI(RA)-CA 2port(Type1)


  // ****************************************************
  // Connect Type
  // ****************************************************
  public static final int CONNECT_LOOP                   = 0; // Loop   (0x00)
  /**
   * The value constants below describe the bytes returned in the lists. This class returns raw
   * values and never compares them against these constants.
   */
  public static final int CONNECT_POINT_TO_POINT         = 1; // P-to-P (0x01)

  // ****************************************************
  // Method
  // ****************************************************
  public static final int Method_Auto_Up                 = 0; // Auto(Up)(0x00)
  public static final int Method_Hard_LoopID             = 1; // Hard(LoopID)(0x01)
  public static final int Method_Auto_Down               = 2; // Auto(Down)(0x02)

  // ****************************************************
  // Transfer Rate
  // ****************************************************
  public static final int TRANSFER_RATE_AUTO              = 0;  // Auto          (0x00)
  /**
   * For FC, 0 means Auto.
   */
  public static final int TRANSFER_RATE_1G                = 1;  // 1G            (0x01)
  public static final int TRANSFER_RATE_2G                = 2;  // 2G            (0x02)
  public static final int TRANSFER_RATE_4G                = 3;  // 4G            (0x03)

  // ****************************************************
  // Transfer Rate (iSCSI)
  // ****************************************************
  public static final int ISCSI_TRANSFER_RATE_AUTO        = 255;   // Auto          (0xFF)
  /**
   * The iSCSI encoding differs from FC: 0 is 1G and 0xFF is Auto. An FC rate constant must not be
   * used to test an iSCSI rate.
   */
  public static final int ISCSI_TRANSFER_RATE_1G          = 0;   // 1G            (0x00)
  public static final int ISCSI_TRANSFER_RATE_100M        = 2;   // 100M            (0x02)

  // ****************************************************
  // Service Class
  // ****************************************************
  public static final int SERVICE_CLASS_3                 = 3; // Class3        (0x03)

  // ****************************************************
  // RA Mode
  // ****************************************************
  public static final int CA_MODE                         = 0;  // CA Mode               (0x00)
  public static final int RA_MODE                         = 1;  // RA Mode               (0x01)
  public static final int RFCF_MODE                       = 2;  // RFCF Mode             (0x02)
  public static final int INITIATOR_MODE                  = 3;  // C2C Initiator Mode    (0x03)

  // ****************************************************
  // Affinity
  // ****************************************************
  public static final int AFFINITY_ON                     = 0x80;// Affinity ON            (0x80)
  public static final int AFFINITY_OFF                    = 0;   // Affinity OFF           (0x00)

   // ****************************************************
  // FC Frame Size
  // ****************************************************
   public static final int   FC_FRAME_SIZE_512byte        = 0x0200;  //512byte   (0x0200)
   public static final int   FC_FRAME_SIZE_1024byte       = 0x0400;  //1024byte  (0x0400)
   public static final int   FC_FRAME_SIZE_2048byte       = 0x0800;  //2048byte  (0x0800)

  // ****************************************************
  // LU Reset Scope
  // ****************************************************
   public static final int   RESET_FOR_I_T_L              = 1;  // I-T-L Reset(0x01)
   public static final int   RESET_FOR_T_L                = 2;  // T-L Reset(0x02)

   // ****************************************************
  // Reserve Cancel
  // ****************************************************
   public static final int   RESERVE_CANCEL_OFF           = 0;  // Reserve Cancel OFF(0x00)
   public static final int   RESERVE_CANCEL_ON            = 1;  // Reserve Cancel ON (0x01)

   // ****************************************************
  // UA Sense
  // ****************************************************
   public static final int   UA_SENSE_OFF                 = 0;  // UA Sense OFF(0x00)
   public static final int   UA_SENSE_ON                  = 1;  // UA Sense ON (0x01)

   // ****************************************************
  // Header Digest
  // ****************************************************
   public static final int   HEADER_DIGEST_OFF            = 0;  // Header Digest OFF     (0x00)
   public static final int   HEADER_DIGEST_CRC32C         = 1;  // Header Digest CRC32C  (0x01)

   // ****************************************************
  // Data Digest
  // ****************************************************
   public static final int   DATA_DIGEST_OFF              = 0;  // Data Digest OFF           (0x00)
   public static final int   DATA_DIGEST_CRC32C           = 1;  // Data Digest CRC32C        (0x01)

   // ****************************************************
  // Supress Mode
  // ****************************************************
   public static final int   SUPPRESS_MODE_OFF            = 0;  // Supress Mode OFF        (0x00)
   public static final int   SUPPRESS_MODE_ON             = 1;  // Supress Mode ON         (0x01)


  // ****************************************************
  // Size/Volume
  // ****************************************************
  private static final int SIZE_CA_INFO             = 2400;      // Size of one CA Info entry
  /**
   * Valid CA indexes are 0..63. A full table is 64 * 2400 = 153,600 bytes.
   */
  private static final int MAX_CA_INFO              = 64;        // Max number of CA on ORCA
  /**
   * Valid port indexes are 0 and 1.
   */
  private static final int MAX_PORT_INFO            = 2;         // Max number of Port

  private static final int SIZE_CA_SERIAL_NUMBER    = 16;        // CA SerialNumber         (Serial number)
  private static final int SIZE_CA_FIRMWARE_VERSION = 8;         // CA FirmwareVersion      (Firmware Version)

  // iSCSI-CA
  private static final int SIZE_ISCSI_NAME          = 224;       // Port Info (iSCSI) iSCSI Name
  private static final int SIZE_ISCSI_CHAP_USER     = 256;       // Port Info (iSCSI) CHAP User Name
  /**
   * At most 100 bytes of the 256-byte password slot are read.
   */
  private static final int SIZE_ISCSI_CHAP_PWD      = 100;       // Port Info (iSCSI) CHAP Password
  private static final int SIZE_ISCSI_ALIAS_NAME    = 31;        // Port Info (iSCSI) Alias Name

  private static final int SIZE_ISCSI_IP_ADDRESS        = 16;    // Port Info (iSCSI) IP Address
  private static final int SIZE_ISCSI_SUBNET_MASK       = 16;    // Port Info (iSCSI) Subnet Mask
  private static final int SIZE_ISCSI_GATEWAY           = 16;    // Port Info (iSCSI) Gateway
  private static final int SIZE_ISCSI_PRIMARY_DNS_IP    = 16;    // Port Info (iSCSI) Primary DNS IP Address
  private static final int SIZE_ISCSI_SECONDARY_DNS_IP  = 16;    // Port Info (iSCSI) Secondary DNS IP Address
  private static final int SIZE_ISCSI_ISNS_SERVER_IP    = 16;    // Port Info (iSCSI) iSNS Server IP Address
  private static final int    SIZE_ISCSI_MAC_ADDRESS    = 6;     // Port Info (iSCSI) MAC Address
  private static final int    SIZE_ISCSI_MTU_SIZE       = 2;     // Port Info (iSCSI) MTU Size

  // Parameter
  protected static final int BYTE_ADDRESS_COUNT = 4;

  /***********************************************************************
  * Execute Configuration acquisition command
  *
  *
  * @param remoteAddress Communication destination IP address
  * @exception  ETLException : Execute Confuguration acquisition command
  ***********************************************************************/
  public OrcaCMD_4018(InetAddress remoteAddress) throws ETLException {
     // param 0 sends four zero bytes.
     this(remoteAddress, 0);
  }

  /***********************************************************************
  * Execute Configuration acquisition command
  *
  *
  * @param remoteAddress Communication destination IP address
  * @param param Command parameter (low byte is sent)
  * @exception  ETLException : Execute Confuguration acquisition command
  ***********************************************************************/
  public OrcaCMD_4018(InetAddress remoteAddress, int param) throws ETLException {
    // toParamByte must be static because arguments to super() cannot use the instance. CMD_CODE
    // "4018" parsed as hex gives 0x4018, i.e. 16408.
    super(remoteAddress,Integer.parseInt(CMD_CODE,16),toParamByte(param));

    // executeCMD runs inside the constructor. If it throws ETLException, no instance is returned,
    // so every object a caller holds has already run the command.
    String thisMethod = "OrcaCMD_4018";
    TraceTool.addMethodEntranceLog(this,thisMethod,new Object[] {remoteAddress, new Integer(param)},TraceTool.TRACE_LEVEL_COMMON);

    // Execute Configuration acquisition command
    executeCMD(CMD_CODE);

    TraceTool.addMethodExitLog(this,thisMethod,null,TraceTool.TRACE_LEVEL_COMMON);
  }

  /***********************************************************************
  * Get CA Info
  *   Get module information.
  *
  * @param index Index number.
  * @return ArrayList { int CA ID, int RawStatus, int FactorCode,
  *                     int ModuleType, int RealType, String SerialNumber,
  *                     int HardwareVersion, int ActiveEC, int NextEC,
  *                     String FirmwareVersion ,String FirmwareVersion ,
  *                     ArrayList PortInfo0, ArrayList PortInfo1}
  * @exception  ETLException : MemoryInfo acquisition
  ***********************************************************************/
  public ArrayList getCAInfo(int index) throws ETLException {
    // Returns one CA entry as a 13-element list, in INDEX_CA_ order. The index is checked before
    // any byte is read. The length of the parameter array is not checked, so a buffer shorter than
    // the entry raises ArrayIndexOutOfBoundsException rather than ETLException.
    String thisMethod = "getCAInfo";
    TraceTool.addMethodEntranceLog(this,thisMethod,new Object[] {new Integer(index) },TraceTool.TRACE_LEVEL_COMMON);

    ArrayList returnArray  = new ArrayList(0);             // return value area
    byte[]    parameters   = super.getExParamBytes();      // extended parameter

    // Check Parameters?
    if(0 > index || index >= MAX_CA_INFO) {
      throw new ETLException(9032,
                             new Object[] {
                               "Invalid array's index: CA Info (" + index + ")",
                               thisMethod });
    }

    // parse data
    int parsePointer;

    // ****************************************************
    // CA Info parse
    // ****************************************************
    parsePointer = SIZE_CA_INFO * index;

    // CA Item ID
    parsePointer = parsePointer + OFFSET_CA_ITEM_ID;
    // Four bytes, low byte first. Bytes 78 56 34 12 give 0x12345678. A top byte of 0x80 or more
    // makes the int negative.
    int itemID =
        ((parameters[parsePointer + 3] & 0xff) << 24) |
        ((parameters[parsePointer + 2] & 0xff) << 16) |
        ((parameters[parsePointer + 1] & 0xff) << 8)  |
        ((parameters[parsePointer + 0] & 0xff) << 0);
    returnArray.add(new Integer(itemID));

    // CA Raw Status
    parsePointer = SIZE_CA_INFO * index +OFFSET_CA_RAW_STATUS;
    // Two-byte fields are masked per byte and always fall in 0..65535.
    int rawstatus =
        ((parameters[parsePointer + 1] & 0xff) << 8)  |
        ((parameters[parsePointer + 0] & 0xff) << 0);
    returnArray.add(new Integer(rawstatus));

    // CA Factor Code
    parsePointer = SIZE_CA_INFO * index +OFFSET_CA_FACTOR_CODE;
    int factorcode =
        ((parameters[parsePointer + 1] & 0xff) << 8)  |
        ((parameters[parsePointer + 0] & 0xff) << 0);
    returnArray.add(new Integer(factorcode));

    // CA Module Type
    parsePointer = SIZE_CA_INFO * index +OFFSET_CA_MODULE_TYPE;
    int moduletype =
        ((parameters[parsePointer + 1] & 0xff) << 8)  |
        ((parameters[parsePointer + 0] & 0xff) << 0);
    returnArray.add(new Integer(moduletype));

    // CA Real Type
    parsePointer = SIZE_CA_INFO * index +OFFSET_CA_REAL_TYPE;
    int realtype =
        ((parameters[parsePointer + 1] & 0xff) << 8)  |
        ((parameters[parsePointer + 0] & 0xff) << 0);
    returnArray.add(new Integer(realtype));

    // CA Serial Number
    StringBuffer serialnumber = new StringBuffer();
    parsePointer = SIZE_CA_INFO * index +OFFSET_CA_SERIAL_NUMBER;
    // All 16 bytes go through intToString one at a time and are concatenated. Unlike the iSCSI
    // strings, there is no stop at a zero byte.
    for(int i = 0; i < SIZE_CA_SERIAL_NUMBER; i++) {
        serialnumber.append(intToString(parameters[parsePointer + i] & 0xff));
    }
    returnArray.add(serialnumber.toString());

    // CA H/W Version
    parsePointer = SIZE_CA_INFO * index +OFFSET_CA_HW_VERSION;
    // Same byte order as the item ID, and it can be negative for the same reason.
    int hwversion =
        ((parameters[parsePointer + 3] & 0xff) << 24) |
        ((parameters[parsePointer + 2] & 0xff) << 16) |
        ((parameters[parsePointer + 1] & 0xff) << 8)  |
        ((parameters[parsePointer + 0] & 0xff) << 0);
    returnArray.add(new Integer(hwversion));

    // CA Active EC
    parsePointer = SIZE_CA_INFO * index +OFFSET_CA_ACTIVE_EC;
    int activeec =
        (parameters[parsePointer ] & 0xff);
    returnArray.add(new Integer(activeec));

    // CA Next EC
    parsePointer = SIZE_CA_INFO * index +OFFSET_CA_NEXT_EC;
    int nextec =
        (parameters[parsePointer ] & 0xff);
    returnArray.add(new Integer(nextec));

    // CA Firmware Version for EC1
    StringBuffer firmwareversion1 = new StringBuffer();
    parsePointer = SIZE_CA_INFO * index +OFFSET_CA_FIRMWARE_VERSION_EC1;
    // Both firmware fields are 8 bytes, each converted per byte like the serial number.
    for(int i = 0; i < SIZE_CA_FIRMWARE_VERSION; i++) {
        firmwareversion1.append(intToString(parameters[parsePointer + i] & 0xff));
    }
    returnArray.add(firmwareversion1.toString());

    // CA Firmware Version for EC2
    StringBuffer firmwareversion2 = new StringBuffer();
    parsePointer = SIZE_CA_INFO * index +OFFSET_CA_FIRMWARE_VERSION_EC2;
    for(int i = 0; i < SIZE_CA_FIRMWARE_VERSION; i++) {
        firmwareversion2.append(intToString(parameters[parsePointer + i] & 0xff));
    }
    returnArray.add(firmwareversion2.toString());

    // Port Info(0)
    returnArray.add(getPortinfo_0(index));

    // Port Info(1)
    returnArray.add(getPortinfo_1(index));

    // The end of processing.
    TraceTool.addMethodExitLog(this,thisMethod,new Object[] {returnArray},TraceTool.TRACE_LEVEL_COMMON);
    return returnArray;
  }

  /***********************************************************************
  * Get PortInfo
  *
  *   Get port information of port 0.
  *
  * @param index Index number.
  * @return ArrayList { int PortNo, int FactorCode, int Rawstatus,
  *                     ArrayList PortInfo}
  * @exception  ETLException : MemoryInfo acquisition
  ***********************************************************************/
  public ArrayList getPortinfo_0(int index) throws ETLException {
    // Each of the two wrappers rechecks the CA index and passes a fixed port number. getPortinfo
    // then checks both again.
    String thisMethod = "getPortinfo_0";
    TraceTool.addMethodEntranceLog(this,thisMethod,new Object[] {new Integer(index) },TraceTool.TRACE_LEVEL_COMMON);

    ArrayList returnArray  = new ArrayList(0);             // return value area

    // Check Parameters?
    if(0 > index || index >= MAX_CA_INFO) {
      throw new ETLException(9032,
                             new Object[] {
                               "Invalid array's index: CA Info (" + index + ")",
                               thisMethod });
    }

    int index_port = 0;

    // Replaces the empty list created above.
    returnArray = getPortinfo(index, index_port);

    // The end of processing.
    TraceTool.addMethodExitLog(this,thisMethod,new Object[] {returnArray},TraceTool.TRACE_LEVEL_COMMON);
    return returnArray;
  }

  /***********************************************************************
  * Get PortInfo
  *
  *   Get port information of port 1.
  *
  * @param index Index number.
  * @return ArrayList { int PortNo, int FactorCode, int Rawstatus,
  *                     ArrayList PortInfo}
  * @exception  ETLException : MemoryInfo acquisition
  ***********************************************************************/
  public ArrayList getPortinfo_1(int index) throws ETLException {
    String thisMethod = "getPortinfo_1";
    TraceTool.addMethodEntranceLog(this,thisMethod,new Object[] {new Integer(index) },TraceTool.TRACE_LEVEL_COMMON);

    ArrayList returnArray  = new ArrayList(0);             // return value area

    // Check Parameters?
    if(0 > index || index >= MAX_CA_INFO) {
      throw new ETLException(9032,
                             new Object[] {
                               "Invalid array's index: CA Info (" + index + ")",
                               thisMethod });
    }

    int index_port = 1;

    returnArray = getPortinfo(index, index_port);

    // The end of processing.
    TraceTool.addMethodExitLog(this,thisMethod,new Object[] {returnArray},TraceTool.TRACE_LEVEL_COMMON);
    return returnArray;
  }


  /***********************************************************************
  * Get PortInfo
  *
  *   Get port information; the detail list depends on the module type.
  *
  * @param index Index number.
  * @param index_port Index number of Port
  * @return ArrayList { int PortNo, int FactorCode, int Rawstatus,
  *                     ArrayList PortInfo}
  * @exception  ETLException : MemoryInfo acquisition
  ***********************************************************************/
  public ArrayList getPortinfo(int index, int index_port) throws ETLException {
    // Builds {port no, factor code, raw status, detail list}. The block starts at entry base +
    // port offset; index 2, port 1 gives 4800 + 1228 = 6028. The detail element depends on the
    // module class.
    String thisMethod = "getPortinfo";
    TraceTool.addMethodEntranceLog(this,thisMethod,new Object[] {new Integer(index),new Integer(index_port)},TraceTool.TRACE_LEVEL_COMMON);

    // Check Parameters?
    if(0 > index || index >= MAX_CA_INFO) {
      throw new ETLException(9032,
                             new Object[] {
                               "Invalid array's index: CA Info (" + index + ")",
                               thisMethod });
    }
    // Without this check, any non-zero port index would fall into the else branch below and
    // silently read port 1.
    if(0 > index_port || index_port >= MAX_PORT_INFO) {
      throw new ETLException(9032,
                             new Object[] {
                               "Invalid array's index: Port Info (" + index_port + ")",
                               thisMethod });
    }

    ArrayList returnArray  = new ArrayList(0);             // return value area
    byte[]    parameters   = super.getExParamBytes();      // extended parameter

    // parse data
    int parsePointer;

    // ****************************************************
    // Port Info parse
    // ****************************************************
    parsePointer = SIZE_CA_INFO * index;

    // Port Info(Port 0)
    if(index_port == 0) {
        parsePointer = parsePointer + OFFSET_CA_PORT_INFO_0;
    // Port Info(Port 1)
    } else {
        parsePointer = parsePointer + OFFSET_CA_PORT_INFO_1;
    }

    // Port No
    int portno =
        (parameters[parsePointer + OFFSET_PORT_NO ] & 0xff);
    returnArray.add(new Integer(portno));

    // Port Factor Code
    int factorcode =
        (parameters[parsePointer + OFFSET_PORT_FACTOR_CODE ] & 0xff);
    returnArray.add(new Integer(factorcode));

    // Port Raw Status
    int rawstatus =
        ((parameters[parsePointer + OFFSET_PORT_RAW_STATUS + 1] & 0xff) << 8)  |
        ((parameters[parsePointer + OFFSET_PORT_RAW_STATUS + 0] & 0xff) << 0);
    returnArray.add(new Integer(rawstatus));


    // Port Info(FC-CA)
    if(getModuleType(index) == CA_MType_FC_BIT) {
        returnArray.add(getPortInfo_FCCA(index,index_port));
    // Port Info(FC-Link)
    } else if(getModuleType(index) == CA_MType_FCLink_BIT) {
        returnArray.add(getPortInfo_FCLink(index,index_port));
    // Port Info(OC-Link)
    } else if(getModuleType(index) == CA_MType_OCLink_BIT) {
        returnArray.add(getPortInfo_OCLink(index,index_port));
    // Port Info(iSCSI)
    } else if(getModuleType(index) == CA_MType_iSCSI_BIT) {
        returnArray.add(getPortInfo_iSCSI(index,index_port));
    } else {
        // For an unknown class (0), an empty list is added instead of throwing, so the result
        // always has four elements. Direct calls to the typed getters throw 9032 instead.
        returnArray.add(new ArrayList(0));
    }

    // The end of processing.
    TraceTool.addMethodExitLog(this,thisMethod,new Object[] {returnArray},TraceTool.TRACE_LEVEL_COMMON);
    return returnArray;
  }

  /***********************************************************************
  * Get Port Info(FC-CA).
  *
  *   Acquires port information (FC-CA only).
  *
  * @param index Index number
  * @param index_port Index number of Port
  * @return ArrayList { int connect, int method, int loopID,
  *                     int transferRate, int Class, int RAMode,
  *                     int Affinity, int HostResponseNO, int FCFrameSize,
  *                     int LUResetScope, int ReserveCancel, int UASense,
  *                     String WWN}
  * @exception  ETLException : MemoryInfo acquisition
  ***********************************************************************/
  public ArrayList getPortInfo_FCCA(int index, int index_port) throws ETLException {
    // The module type is checked first. getModuleType also rejects a CA index outside 0..63, so
    // this method has no separate CA index check. Calling it for a non-FC entry throws 9032.
    String thisMethod = "getPortInfo_FCCA";
    TraceTool.addMethodEntranceLog(this,thisMethod,new Object[] {new Integer(index) ,new Integer(index_port) },TraceTool.TRACE_LEVEL_COMMON);

    // Check Module Type ?
    int ModuleType = getModuleType(index);
    if(ModuleType != CA_MType_FC_BIT) {
      throw new ETLException(9032,
                             new Object[] {
                               "This port is not FC. (ModuleType:0x" + intTo4String(ModuleType) +", index:" + index + ")",
                               thisMethod });
    }
    // Check Parameters?
    if(0 > index_port || index_port >= MAX_PORT_INFO) {
      // Needed for the same reason as in getPortinfo: otherwise any non-zero value would read port
      // 1.
      throw new ETLException(9032,
                             new Object[] {
                               "Invalid array's index: Port Info (" + index_port + ")",
                               thisMethod });
    }

    ArrayList returnArray  = new ArrayList(0);             // return value area
    byte[]    parameters   = super.getExParamBytes();      // extended parameter

    // parse data
    int parsePointer;

    // ****************************************************
    // Port detail information parse
    // ****************************************************
    parsePointer = (SIZE_CA_INFO * index) + OFFSET_PORT_DETAIL_INFORMATION;

    // Port Info(Port 0)
    if(index_port == 0) {
        // Detail start = entry base + 4 + port offset. Index 1, port 1 gives 2400 + 4 + 1228 =
        // 3632.
        parsePointer = parsePointer + OFFSET_CA_PORT_INFO_0;
    // Port Info(Port 1)
    } else {
        parsePointer = parsePointer + OFFSET_CA_PORT_INFO_1;
    }

    // Connect
    int connect =
        (parameters[parsePointer + OFFSET_FCCA_CONNECT ] & 0xff);
    returnArray.add(new Integer(connect));

    // Method
    int method =
        (parameters[parsePointer + OFFSET_FCCA_METHOD ] & 0xff);
    returnArray.add(new Integer(method));

    // Loop ID
    int loopID =
        (parameters[parsePointer + OFFSET_FCCA_LOOP_ID ] & 0xff);
    returnArray.add(new Integer(loopID));

    // Transfer Rate
    int transferRate =
        (parameters[parsePointer + OFFSET_FCCA_TRANSFER_RATE ] & 0xff);
    returnArray.add(new Integer(transferRate));

    // Class
    int Class =
        (parameters[parsePointer + OFFSET_FCCA_CLASS ] & 0xff);
    returnArray.add(new Integer(Class));

    // RA Mode
    int raMode =
        (parameters[parsePointer + OFFSET_FCCA_RA_MODE ] & 0xff);
    returnArray.add(new Integer(raMode));

    // Affinity
    int affinity =
        (parameters[parsePointer + OFFSET_FCCA_AFFINITY ] & 0xff);
    returnArray.add(new Integer(affinity));

    // Host Response NO
    int hostResponseNO =
        ((parameters[parsePointer + OFFSET_FCCA_HOST_RESPONSE_NO + 1] & 0xff) << 8)  |
        ((parameters[parsePointer + OFFSET_FCCA_HOST_RESPONSE_NO + 0] & 0xff) << 0);
    returnArray.add(new Integer(hostResponseNO));

    // FC Frame Size
    int fcFrameSize =
        ((parameters[parsePointer + OFFSET_FCCA_FC_FRAME_SIZE + 1] & 0xff) << 8)  |
        ((parameters[parsePointer + OFFSET_FCCA_FC_FRAME_SIZE + 0] & 0xff) << 0);
    returnArray.add(new Integer(fcFrameSize));

    // LUReset Scope
    int resetScope =
        (parameters[parsePointer + OFFSET_FCCA_LU_RESET_SCOPE ] & 0xff);
    returnArray.add(new Integer(resetScope));

    // Reserve Cancel
    int reserveCancel =
        (parameters[parsePointer + OFFSET_FCCA_RESERVE_CANCEL ] & 0xff);
    returnArray.add(new Integer(reserveCancel));

    // UA Sense
    int uaSense =
        (parameters[parsePointer + OFFSET_FCCA_UA_SENSE ] & 0xff);
    returnArray.add(new Integer(uaSense));

    // World Wide Name
    byte[] wwn = new byte[8] ;
    // This initial value is always replaced by bytesToString below.
    String wwn_str ="0";

    // Copies the 8 WWN bytes unchanged; bytesToString does all formatting.
    for(int i=0; i< wwn.length; i++){
        wwn[i] = parameters[parsePointer+OFFSET_FCCA_WWN+i];
    }
    wwn_str = bytesToString(wwn);
    returnArray.add(wwn_str);

    // The end of processing.
    TraceTool.addMethodExitLog(this,thisMethod,new Object[] {returnArray},TraceTool.TRACE_LEVEL_COMMON);
    return returnArray;
  }

  /***********************************************************************
  * Get Port Info(OCLink).
  *
  *   Acquires port information (OC-Link only).
  *
  * @param index Index number
  * @param index_port Index number of Port
  * @return ArrayList { int XSP }
  * @exception  ETLException : MemoryInfo acquisition
  ***********************************************************************/
  public ArrayList getPortInfo_OCLink(int index, int index_port) throws ETLException {
    // Returns a one-element list holding the XSP byte. Only OC-Link entries are accepted.
    String thisMethod = "getPortInfo_OCLink";
    TraceTool.addMethodEntranceLog(this,thisMethod,new Object[] {new Integer(index) ,new Integer(index_port) },TraceTool.TRACE_LEVEL_COMMON);

    // Check Module Type ?
    int ModuleType = getModuleType(index);
    if(ModuleType != CA_MType_OCLink_BIT) {
      throw new ETLException(9032,
                             new Object[] {
                               "This port is not OCLink-CA. (ModuleType:0x" + intTo4String(ModuleType) +", index:" + index + ")",
                               thisMethod });
    }
    // Check Parameters?
    if(0 > index_port || index_port >= MAX_PORT_INFO) {
      throw new ETLException(9032,
                             new Object[] {
                               "Invalid array's index: Port Info (" + index_port + ")",
                               thisMethod });
    }

    ArrayList returnArray  = new ArrayList(0);             // return value area
    byte[]    parameters   = super.getExParamBytes();      // extended parameter

    // parse data
    int parsePointer;

    // ****************************************************
    // Port detail information parse
    // ****************************************************
    parsePointer = (SIZE_CA_INFO * index) + OFFSET_PORT_DETAIL_INFORMATION;

    // Port Info(Port 0)
    if(index_port == 0) {
        parsePointer = parsePointer + OFFSET_CA_PORT_INFO_0;
    // Port Info(Port 1)
    } else {
        parsePointer = parsePointer + OFFSET_CA_PORT_INFO_1;
    }

    // XSP
    int connect =
        (parameters[parsePointer + OFFSET_OCLINK_XSP ] & 0xff);
    // The variable named connect holds the XSP byte.
    returnArray.add(new Integer(connect));


    // The end of processing.
    TraceTool.addMethodExitLog(this,thisMethod,new Object[] {returnArray},TraceTool.TRACE_LEVEL_COMMON);
    return returnArray;
  }


  /***********************************************************************
  * Get Port Info(FCLink).
  *
  *   Acquires port information (FC-Link only).
  *
  * @param index Index number
  * @param index_port Index number of Port
  * @return ArrayList { int XSP, int transferRate, String WWN }
  * @exception  ETLException : MemoryInfo acquisition
  ***********************************************************************/
  public ArrayList getPortInfo_FCLink(int index, int index_port) throws ETLException {
    // Returns {XSP, transfer rate, WWN}. Only FC-Link entries are accepted.
    String thisMethod = "getPortInfo_FCLink";
    TraceTool.addMethodEntranceLog(this,thisMethod,new Object[] {new Integer(index) ,new Integer(index_port) },TraceTool.TRACE_LEVEL_COMMON);

    // Check Module Type ?
    int ModuleType = getModuleType(index);
    if(ModuleType != CA_MType_FCLink_BIT) {
      throw new ETLException(9032,
                             new Object[] {
                               "This port is not FCLink-CA. (ModuleType:0x" + intTo4String(ModuleType) +", index:" + index + ")",
                               thisMethod });
    }
    // Check Parameters?
    if(0 > index_port || index_port >= MAX_PORT_INFO) {
      throw new ETLException(9032,
                             new Object[] {
                               "Invalid array's index: Port Info (" + index_port + ")",
                               thisMethod });
    }

    ArrayList returnArray  = new ArrayList(0);             // return value area
    byte[]    parameters   = super.getExParamBytes();      // extended parameter

    // parse data
    int parsePointer;

    // ****************************************************
    // Port detail information parse
    // ****************************************************
    parsePointer = (SIZE_CA_INFO * index) + OFFSET_PORT_DETAIL_INFORMATION;

    // Port Info(Port 0)
    if(index_port == 0) {
        parsePointer = parsePointer + OFFSET_CA_PORT_INFO_0;
    // Port Info(Port 1)
    } else {
        parsePointer = parsePointer + OFFSET_CA_PORT_INFO_1;
    }

    // XSP
    int connect =
        (parameters[parsePointer + OFFSET_FCLINK_XSP] & 0xff);
    // The variable named connect holds the XSP byte.
    returnArray.add(new Integer(connect));

    // Transfer Rate
    int transferRate =
        (parameters[parsePointer + OFFSET_FCLINK_TRANSFER_RATE ] & 0xff);
    returnArray.add(new Integer(transferRate));

    // World Wide Name
    byte[] wwn = new byte[8] ;
    String wwn_str ="0";

    for(int i=0; i< wwn.length; i++){
        wwn[i] = parameters[parsePointer+OFFSET_FCLINK_WWN+i];
    }
    wwn_str = bytesToString(wwn);
    returnArray.add(wwn_str);

    // The end of processing.
    TraceTool.addMethodExitLog(this,thisMethod,new Object[] {returnArray},TraceTool.TRACE_LEVEL_COMMON);
    return returnArray;
  }



  /***********************************************************************
  * Get Port Info(iSCSI).
  *
  *   Acquires port information (iSCSI only).
  *
  * @param index Index number
  * @param index_port Index number of Port
  * @return ArrayList { String iSCSIName, String CHAPUser, String CHAPPassword,
  *                     String AliasName, int iSCSIOption, int TCPOption,
  *                     int iSCSIFlag, int transferRate, int RAMode,
  *                     int Affinity, int HostResponseNO, int LUResetScope,
  *                     int ReserveCancel, int UASense, int HeaderDigest,
  *                     int DataDigest, int OptionFlag, byte[] IPAddress,
  *                     byte[] SubnetMask, byte[] Gateway, byte[] PrimaryDNS,
  *                     byte[] SecondaryDNS, byte[] iSNSServer,
  *                     byte[] MACAddress, int MTUSize}
  * @exception  ETLException : MemoryInfo acquisition
  ***********************************************************************/
  public ArrayList getPortInfo_iSCSI(int index, int index_port) throws ETLException {
    // Returns the 25-element iSCSI list in INDEX_ISCSI_ order. Only entries whose top nibble is 4
    // are accepted, which includes the RA variants.
    String thisMethod = "getPortInfo_iSCSI";
    TraceTool.addMethodEntranceLog(this,thisMethod,new Object[] {new Integer(index) ,new Integer(index_port) },TraceTool.TRACE_LEVEL_COMMON);

    // Check Module Type ?
    int ModuleType = getModuleType(index);
    if(ModuleType != CA_MType_iSCSI_BIT) {
      throw new ETLException(9032,
                             new Object[] {
                               "This port is not iSCSI. (ModuleType:0x" + intTo4String(ModuleType) +", index:" + index + ")",
                               thisMethod });
    }
    // Check Parameters?
    if(0 > index_port || index_port >= MAX_PORT_INFO) {
      throw new ETLException(9032,
                             new Object[] {
                               "Invalid array's index: Port Info (" + index_port + ")",
                               thisMethod });
    }

    ArrayList returnArray  = new ArrayList(0);             // return value area
    byte[]    parameters   = super.getExParamBytes();      // extended parameter

    // parse data
    int parsePointer;

    // ****************************************************
    // Port detail information parse
    // ****************************************************
    parsePointer = (SIZE_CA_INFO * index) + OFFSET_PORT_DETAIL_INFORMATION;

    // Port Info(Port 0)
    if(index_port == 0) {
        parsePointer = parsePointer + OFFSET_CA_PORT_INFO_0;
    // Port Info(Port 1)
    } else {
        parsePointer = parsePointer + OFFSET_CA_PORT_INFO_1;
    }

    // iSCSI Name
    StringBuffer iSCSIname = new StringBuffer();
    // Reads until the first zero byte or SIZE_ISCSI_NAME bytes, whichever comes first. i bounds
    // the count and the pointer moves only with an appended byte. A leading zero gives "". Each
    // byte becomes char 0..255 directly, so a multi-byte UTF-8 sequence turns into several chars.
    int iSCSIname_parsePointer = parsePointer + OFFSET_ISCSI_NAME;
    for(int i = 0; i < SIZE_ISCSI_NAME; i++) {
        if((parameters[iSCSIname_parsePointer] & 0xff) != 0) {
            iSCSIname.append((char)((parameters[iSCSIname_parsePointer] & 0xff)));
            iSCSIname_parsePointer = iSCSIname_parsePointer + 1;
        } else {
            break;
        }
    }
    returnArray.add(iSCSIname.toString());

    // CHAP User Name
    StringBuffer chapUserName = new StringBuffer();
    // Same zero-terminated rule, limited to SIZE_ISCSI_CHAP_USER bytes.
    int chapUserName_parsePointer = parsePointer + OFFSET_ISCSI_CHAP_USER;
    for(int i = 0; i < SIZE_ISCSI_CHAP_USER; i++) {
        if((parameters[chapUserName_parsePointer] & 0xff) != 0) {
            chapUserName.append((char)((parameters[chapUserName_parsePointer] & 0xff)));
            chapUserName_parsePointer = chapUserName_parsePointer + 1;
        } else {
            break;
        }
    }
    returnArray.add(chapUserName.toString());

    // CHAP Password
    StringBuffer chapPassword = new StringBuffer();
    // Same zero-terminated rule, limited to 100 bytes.
    int chapPassword_parsePointer = parsePointer + OFFSET_ISCSI_CHAP_PWD;
    for(int i = 0; i < SIZE_ISCSI_CHAP_PWD; i++) {
        if((parameters[chapPassword_parsePointer] & 0xff) != 0) {
            chapPassword.append((char)((parameters[chapPassword_parsePointer] & 0xff)));
            chapPassword_parsePointer = chapPassword_parsePointer + 1;
        } else {
            break;
        }
    }
    returnArray.add(chapPassword.toString());

    // Alias Name
    StringBuffer aliasName = new StringBuffer();
    // Same zero-terminated rule, limited to 31 bytes.
    int aliasName_parsePointer = parsePointer + OFFSET_ISCSI_ALIAS_NAME;
    for(int i = 0; i < SIZE_ISCSI_ALIAS_NAME; i++) {
        if((parameters[aliasName_parsePointer] & 0xff) != 0) {
            aliasName.append((char)((parameters[aliasName_parsePointer] & 0xff)));
            aliasName_parsePointer = aliasName_parsePointer + 1;
        } else {
            break;
        }
    }
    returnArray.add(aliasName.toString());

    // iSCSI Other Option
    int iSCSIOption =
        ((parameters[parsePointer + OFFSET_ISCSI_OPTION + 1] & 0xff) << 8)  |
        ((parameters[parsePointer + OFFSET_ISCSI_OPTION + 0] & 0xff) << 0);
    // The three 2-byte option fields are returned as raw values; no bits are decoded here.
    returnArray.add(new Integer(iSCSIOption));

    // TCP Option
    int tcpOption =
        ((parameters[parsePointer + OFFSET_ISCSI_TCP_OPTION + 1] & 0xff) << 8)  |
        ((parameters[parsePointer + OFFSET_ISCSI_TCP_OPTION + 0] & 0xff) << 0);
    returnArray.add(new Integer(tcpOption));

    // iSCSI Flag
    int iScsiFlag =
        ((parameters[parsePointer + OFFSET_ISCSI_FLAG + 1] & 0xff) << 8)  |
        ((parameters[parsePointer + OFFSET_ISCSI_FLAG + 0] & 0xff) << 0);
    returnArray.add(new Integer(iScsiFlag));

    // Transfer Rate
    int transferRate =
        (parameters[parsePointer + OFFSET_ISCSI_TRANSFER_RATE ] & 0xff);
    returnArray.add(new Integer(transferRate));

    // RA Mode
    int raMode =
        (parameters[parsePointer + OFFSET_ISCSI_RA_MODE ] & 0xff);
    returnArray.add(new Integer(raMode));

    // Affinity
    int affinity =
        (parameters[parsePointer + OFFSET_ISCSI_AFFINITY ] & 0xff);
    returnArray.add(new Integer(affinity));

    // Host Response NO
    int hostResponseNO =
        ((parameters[parsePointer + OFFSET_ISCSI_HOST_RESPONSE_NO + 1] & 0xff) << 8)  |
        ((parameters[parsePointer + OFFSET_ISCSI_HOST_RESPONSE_NO + 0] & 0xff) << 0);
    returnArray.add(new Integer(hostResponseNO));

    // LU Reset Scope
    int resetScope =
        (parameters[parsePointer + OFFSET_ISCSI_LU_RESET_SCOPE ] & 0xff);
    returnArray.add(new Integer(resetScope));

    // Reserve Cancel
    int reserveCancel =
        (parameters[parsePointer + OFFSET_ISCSI_RESERVE_CANCEL ] & 0xff);
    returnArray.add(new Integer(reserveCancel));

    // UA Sense
    int uaSense =
        (parameters[parsePointer + OFFSET_ISCSI_UA_SENSE ] & 0xff);
    returnArray.add(new Integer(uaSense));

    // Header Digest
    int iSCSIHeaderDigest =
        (parameters[parsePointer + OFFSET_ISCSI_HEADER_DIGEST ] & 0xff);
    returnArray.add(new Integer(iSCSIHeaderDigest));

    // Data Digest
    int iSCSIDataDigest =
        (parameters[parsePointer + OFFSET_ISCSI_DATA_DIGEST ] & 0xff);
    returnArray.add(new Integer(iSCSIDataDigest));

    // Option Flag
    int iSCSIOptionflag =
        ((parameters[parsePointer + OFFSET_ISCSI_OPTION_FLAG + 1] & 0xff) << 8)  |
        ((parameters[parsePointer + OFFSET_ISCSI_OPTION_FLAG + 0] & 0xff) << 0);
    returnArray.add(new Integer(iSCSIOptionflag));

    // IP Address
    byte[] iSCSIIPAddr = new byte[SIZE_ISCSI_IP_ADDRESS];
    // The 16 bytes are added as a new array without conversion to InetAddress. Callers interpret
    // the layout.
    System.arraycopy(parameters, parsePointer + OFFSET_ISCSI_IP_ADDRESS, iSCSIIPAddr, 0, SIZE_ISCSI_IP_ADDRESS);
    returnArray.add(iSCSIIPAddr);

    // Subnet Mask
    byte[] iSCSISubNetmask = new byte[OFFSET_ISCSI_GATEWAY - OFFSET_ISCSI_SUBNET_MASK];
    System.arraycopy(parameters, parsePointer + OFFSET_ISCSI_SUBNET_MASK, iSCSISubNetmask, 0, OFFSET_ISCSI_GATEWAY - OFFSET_ISCSI_SUBNET_MASK);
    returnArray.add(iSCSISubNetmask);

    // Gateway
    byte[] iSCSIGateway = new byte[OFFSET_ISCSI_PRIMARY_DNS_IP - OFFSET_ISCSI_GATEWAY];
    // The gap 1092 - 1076 = 16 sets the length.
    System.arraycopy(parameters, parsePointer + OFFSET_ISCSI_GATEWAY, iSCSIGateway, 0, OFFSET_ISCSI_PRIMARY_DNS_IP - OFFSET_ISCSI_GATEWAY);
    returnArray.add(iSCSIGateway);

    // Primary DNS IP Address
    byte[] iSCSIPrimaryDNS = new byte[OFFSET_ISCSI_SECONDARY_DNS_IP - OFFSET_ISCSI_PRIMARY_DNS_IP];
    // The gap 1108 - 1092 = 16 sets the length.
    System.arraycopy(parameters, parsePointer + OFFSET_ISCSI_PRIMARY_DNS_IP, iSCSIPrimaryDNS, 0, OFFSET_ISCSI_SECONDARY_DNS_IP - OFFSET_ISCSI_PRIMARY_DNS_IP);
    returnArray.add(iSCSIPrimaryDNS);

    // Secondary DNS IP Address
    byte[] iSCSISecondaryDNS = new byte[SIZE_ISCSI_SECONDARY_DNS_IP];
    // Unlike its neighbours, the length here is SIZE_ISCSI_SECONDARY_DNS_IP, not the gap to 1140.
    System.arraycopy(parameters, parsePointer + OFFSET_ISCSI_SECONDARY_DNS_IP, iSCSISecondaryDNS, 0, SIZE_ISCSI_SECONDARY_DNS_IP);
    returnArray.add(iSCSISecondaryDNS);

    // iSNS Server IP Address
    byte[] iSCSIiSNSIpAddr = new byte[OFFSET_ISCSI_MAC_ADDRESS - OFFSET_ISCSI_ISNS_SERVER_IP];
    // The gap 1156 - 1140 = 16 sets the length.
    System.arraycopy(parameters, parsePointer + OFFSET_ISCSI_ISNS_SERVER_IP, iSCSIiSNSIpAddr, 0, OFFSET_ISCSI_MAC_ADDRESS - OFFSET_ISCSI_ISNS_SERVER_IP);
    returnArray.add(iSCSIiSNSIpAddr);


    // MAC Address
    byte[] iSCSIMACAddress = new byte[SIZE_ISCSI_MAC_ADDRESS];
    System.arraycopy(parameters, parsePointer + OFFSET_ISCSI_MAC_ADDRESS, iSCSIMACAddress, 0, SIZE_ISCSI_MAC_ADDRESS);
    returnArray.add(iSCSIMACAddress);

    // Mtu Size
    int mTUSize = Endian.convertLittleEndianToInt(parameters,parsePointer + OFFSET_ISCSI_MTU_SIZE , SIZE_ISCSI_MTU_SIZE);
    returnArray.add(new Integer(mTUSize));

    // The end of processing. The trace masks the CHAP password.
    ArrayList traceArray = new ArrayList(returnArray);
    traceArray.set(INDEX_ISCSI_CHAP_PWD, "********");
    TraceTool.addMethodExitLog(this,thisMethod,new Object[] {traceArray},TraceTool.TRACE_LEVEL_COMMON);
    return returnArray;
  }

  /***********************************************************************
  * Get Module Type.
  *
  * @param index Index number.
  * @return int Module type bit (FC, iSCSI, FCLink, OCLink), 0 if unknown.
  * @exception  ETLException : MemoryInfo acquisition
  ***********************************************************************/
  public int getModuleType(int index) throws ETLException {
    // Returns the class bit of entry index, or 0 if the top nibble matches none of the four
    // classes. All typed port getters use this to guard their reads and to check the CA index.
    String thisMethod = "getModuleType";
    TraceTool.addMethodEntranceLog(this,thisMethod,new Object[] {new Integer(index) },TraceTool.TRACE_LEVEL_COMMON);

    // Check Parameters?
    if(0 > index || index >= MAX_CA_INFO) {
      throw new ETLException(9032,
                             new Object[] {
                               "Invalid array's index:" + index +")",
                               thisMethod });
    }

    // Stays 0 when no case matches; getPortinfo then adds an empty detail list.
    int moduleType                 = 0;
    byte[] parameters              = super.getExParamBytes();      // extended parameter

    // Same 2-byte, low-byte-first read as the module type in getCAInfo.
    int Mtype =
        ((parameters[SIZE_CA_INFO * index + OFFSET_CA_MODULE_TYPE + 1] & 0xff) << 8)  |
        ((parameters[SIZE_CA_INFO * index + OFFSET_CA_MODULE_TYPE + 0] & 0xff) << 0);

    // Only the top four bits are compared. 0x4C10 becomes 0x4000, while 0x0010 or 0xC000 match no
    // case and give 0.
    switch(Mtype & 0xf000){
      case CA_MType_FC_BIT:
        moduleType = CA_MType_FC_BIT;
        break;
      case CA_MType_iSCSI_BIT:
        moduleType = CA_MType_iSCSI_BIT;
        break;
      case CA_MType_FCLink_BIT:
        moduleType = CA_MType_FCLink_BIT;
        break;
      case CA_MType_OCLink_BIT:
        moduleType = CA_MType_OCLink_BIT;
        break;
    }

  TraceTool.addMethodExitLog(this,thisMethod,new Object[] {new Integer(moduleType)},TraceTool.TRACE_LEVEL_COMMON);
    return moduleType;
  }

  // ****************************************************
  // Helper method.
  // ****************************************************
  /***********************************************************************
  * Build the command parameter bytes; only the low byte of param is used.
  *
  * @param param Command parameter
  * @throws ETLException
  ***********************************************************************/
  protected static byte[] toParamByte(int param) throws ETLException {
    // Runs before the instance exists, so the trace calls take the class object.
    String thisMethod = "toParamByte";
    TraceTool.addMethodEntranceLog(OrcaCMD_4018.class,thisMethod,new Object[] {  new Integer(param) },TraceTool.TRACE_LEVEL_COMMON);

    byte[] array = new byte[BYTE_ADDRESS_COUNT];

    // Only the low byte is sent. 0x1234 becomes 0x34 and -1 becomes 0xFF; the other three bytes
    // are always zero.
    array[0] = (byte) (param & 0xFF);   // Byte Address
    array[1] = (byte) 0x00;   // Byte Address
    array[2] = (byte) 0x00;   // Byte Address
    array[3] = (byte) 0x00;   // Byte Address

    TraceTool.addMethodExitLog(OrcaCMD_4018.class,thisMethod,new Object[] {array},TraceTool.TRACE_LEVEL_COMMON);
    return array;
  }
}
