package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.net.InetAddress;
import java.util.ArrayList;

/**
 * Decodes the reply of CM command 0x4018 into up to 64 CA records of SIZE_CA_INFO bytes each, all
 * read from getExParamBytes(). Multi-byte integers are little-endian, so byte +0 is the lowest.
 * Every byte is masked with 0xff so that a byte such as 0x80 yields 128, not -128.
 */
public abstract class OrcaeCMD_4018_Base extends CMCommand{
	private static final String CMD_CODE = "4018";
	//structure.
	private static final int OFFSET_CA_ITEM_ID = 0;
	/**
	 * The item ID slot is 4 bytes, so raw status starts at 4 and factor code at 8. Both have
	 * 4-byte slots, but getCAInfo reads only their low 2 bytes.
	 */
	private static final int OFFSET_CA_RAW_STATUS = OFFSET_CA_ITEM_ID + 4;
	private static final int OFFSET_CA_FACTOR_CODE = OFFSET_CA_RAW_STATUS + 4;
	/**
	 * Module type sits at 12 and real type at 14, 2 bytes each, so the serial number starts at 16.
	 */
	private static final int OFFSET_CA_MODULE_TYPE = OFFSET_CA_FACTOR_CODE + 4;
	private static final int OFFSET_CA_REAL_TYPE = OFFSET_CA_MODULE_TYPE + 2;
	private static final int OFFSET_CA_SERIAL_NUMBER = OFFSET_CA_REAL_TYPE + 2;
	/**
	 * The serial number is 16 bytes, so the HW version starts at 32. Active EC is at 36 and next
	 * EC at 37.
	 */
	private static final int OFFSET_CA_HW_VERSION = OFFSET_CA_SERIAL_NUMBER + 16;
	private static final int OFFSET_CA_ACTIVE_EC = OFFSET_CA_HW_VERSION + 4;
	private static final int OFFSET_CA_NEXT_EC = OFFSET_CA_ACTIVE_EC + 1;
	/**
	 * The next-EC slot is 3 bytes although only 1 is read, so firmware EC1 starts at 40. EC2
	 * starts at 48, and port info 0 at 56.
	 */
	private static final int OFFSET_CA_FIRMWARE_VERSION_EC1 = OFFSET_CA_NEXT_EC + 3;
	private static final int OFFSET_CA_FIRMWARE_VERSION_EC2 = OFFSET_CA_FIRMWARE_VERSION_EC1 + 8;
	private static final int OFFSET_CA_PORT_INFO_0 = OFFSET_CA_FIRMWARE_VERSION_EC2 + 8;
	/**
	 * Each port block is 1172 bytes: port 0 spans 56..1227 and port 1 spans 1228..2399. Port 1
	 * therefore ends exactly at SIZE_CA_INFO (2400), and changing either block size breaks the
	 * 2400-byte stride.
	 */
	private static final int OFFSET_CA_PORT_INFO_1 = OFFSET_CA_PORT_INFO_0 + 1172;

	/**
	 * Offsets inside one port block, relative to OFFSET_CA_PORT_INFO_0 or _1.
	 */
	private static final int OFFSET_PORT_NO = 0;
	private static final int OFFSET_PORT_FACTOR_CODE = OFFSET_PORT_NO + 1;
	private static final int OFFSET_PORT_RAW_STATUS = OFFSET_PORT_FACTOR_CODE + 1;

	/**
	 * Port no (1 byte), factor code (1) and raw status (2) make a 4-byte header. The type-specific
	 * detail starts at 4, and its layout depends on getModuleType.
	 */
	private static final int OFFSET_PORT_DETAIL_INFORMATION = OFFSET_PORT_RAW_STATUS + 2;
	/**
	 * FC-CA detail offsets, relative to OFFSET_PORT_DETAIL_INFORMATION.
	 */
	private static final int OFFSET_FCCA_CONNECT = 0;
	private static final int OFFSET_FCCA_METHOD = OFFSET_FCCA_CONNECT + 1;
	private static final int OFFSET_FCCA_LOOP_ID = OFFSET_FCCA_METHOD + 1;
	private static final int OFFSET_FCCA_TRANSFER_RATE = OFFSET_FCCA_LOOP_ID + 1;
	private static final int OFFSET_FCCA_CLASS = OFFSET_FCCA_TRANSFER_RATE + 1;
	private static final int OFFSET_FCCA_RA_MODE = OFFSET_FCCA_CLASS + 1;
	private static final int OFFSET_FCCA_AFFINITY = OFFSET_FCCA_RA_MODE + 1;
	/**
	 * Affinity has a 2-byte slot but is read as 1 byte, so the host response number starts at 8
	 * and the frame size at 10.
	 */
	private static final int OFFSET_FCCA_HOST_RESPONSE_NO = OFFSET_FCCA_AFFINITY + 2;
	private static final int OFFSET_FCCA_FC_FRAME_SIZE = OFFSET_FCCA_HOST_RESPONSE_NO + 2;
	private static final int OFFSET_FCCA_LU_RESET_SCOPE = OFFSET_FCCA_FC_FRAME_SIZE + 2;
	private static final int OFFSET_FCCA_RESERVE_CANCEL = OFFSET_FCCA_LU_RESET_SCOPE + 1;
	private static final int OFFSET_FCCA_UA_SENSE = OFFSET_FCCA_RESERVE_CANCEL + 1;
	/**
	 * The UA sense slot is 2 bytes, so the WWN starts at 16 and runs 8 bytes.
	 */
	private static final int OFFSET_FCCA_WWN = OFFSET_FCCA_UA_SENSE + 2;

	/**
	 * OCLink detail: the port mode slot is 7 bytes, so the 16-entry LCU table starts at 8.
	 */
	private static final int OFFSET_OCLINK_XSP = 0;
	private static final int OFFSET_OCLINK_PORT_MODE = OFFSET_OCLINK_XSP + 1;
	private static final int OFFSET_OCLINK_LCU_TBL_NO = OFFSET_OCLINK_PORT_MODE + 7;

	/**
	 * FCLink detail: the transfer rate slot is 15 bytes, so the WWN starts at 16. The WWN is 8
	 * bytes, so the 16-entry LCU table starts at 24.
	 */
	private static final int OFFSET_FCLINK_XSP = 0;
	private static final int OFFSET_FCLINK_TRANSFER_RATE = OFFSET_FCLINK_XSP + 1;
	private static final int OFFSET_FCLINK_WWN = OFFSET_FCLINK_TRANSFER_RATE + 15;
	private static final int OFFSET_FCLINK_LCU_TBL_NO = OFFSET_FCLINK_WWN + 8;

	/**
	 * iSCSI detail: name, CHAP user, CHAP secret and alias each have 256-byte slots, which puts
	 * option at 1024. The getters read fewer bytes than the slot, per SIZE_ISCSI_*.
	 */
	private static final int OFFSET_ISCSI_NAME = 0;
	private static final int OFFSET_ISCSI_CHAP_USER = OFFSET_ISCSI_NAME + 256;
	private static final int OFFSET_ISCSI_CHAP_PWD = OFFSET_ISCSI_CHAP_USER + 256;
	private static final int OFFSET_ISCSI_ALIAS_NAME = OFFSET_ISCSI_CHAP_PWD + 256;
	private static final int OFFSET_ISCSI_OPTION = OFFSET_ISCSI_ALIAS_NAME + 256;
	private static final int OFFSET_ISCSI_TCP_OPTION = OFFSET_ISCSI_OPTION + 2;
	private static final int OFFSET_ISCSI_FLAG = OFFSET_ISCSI_TCP_OPTION + 2;
	private static final int OFFSET_ISCSI_TRANSFER_RATE = OFFSET_ISCSI_FLAG + 2;
	private static final int OFFSET_ISCSI_RA_MODE = OFFSET_ISCSI_TRANSFER_RATE + 1;
	private static final int OFFSET_ISCSI_AFFINITY = OFFSET_ISCSI_RA_MODE + 1;
	private static final int OFFSET_ISCSI_HOST_RESPONSE_NO = OFFSET_ISCSI_AFFINITY + 2;
	private static final int OFFSET_ISCSI_LU_RESET_SCOPE = OFFSET_ISCSI_HOST_RESPONSE_NO + 2;
	private static final int OFFSET_ISCSI_RESERVE_CANCEL = OFFSET_ISCSI_LU_RESET_SCOPE + 1;
	private static final int OFFSET_ISCSI_UA_SENSE = OFFSET_ISCSI_RESERVE_CANCEL + 1;
	private static final int OFFSET_ISCSI_HEADER_DIGEST = OFFSET_ISCSI_UA_SENSE + 2;
	private static final int OFFSET_ISCSI_DATA_DIGEST = OFFSET_ISCSI_HEADER_DIGEST + 1;
	private static final int OFFSET_ISCSI_OPTION_FLAG = OFFSET_ISCSI_DATA_DIGEST + 1;
	/**
	 * The IP address starts at 1044. Each address slot is 16 bytes: subnet 1060, gateway 1076,
	 * primary DNS 1092, secondary DNS 1108.
	 */
	private static final int OFFSET_ISCSI_IP_ADDRESS = OFFSET_ISCSI_OPTION_FLAG + 2;
	private static final int OFFSET_ISCSI_SUBNET_MASK = OFFSET_ISCSI_IP_ADDRESS + 16;
	private static final int OFFSET_ISCSI_GATEWAY = OFFSET_ISCSI_SUBNET_MASK + 16;
	private static final int OFFSET_ISCSI_PRIMARY_DNS_IP = OFFSET_ISCSI_GATEWAY + 16;
	private static final int OFFSET_ISCSI_SECONDARY_DNS_IP = OFFSET_ISCSI_PRIMARY_DNS_IP + 16;
	/**
	 * The secondary DNS slot is 32 bytes, so the iSNS server starts at 1140, although only 16
	 * secondary DNS bytes are copied.
	 */
	private static final int OFFSET_ISCSI_ISNS_SERVER_IP = OFFSET_ISCSI_SECONDARY_DNS_IP + 32;
	/**
	 * The MAC slot is 8 bytes with 6 copied, so MTU sits at 1164.
	 */
	private static final int OFFSET_ISCSI_MAC_ADDRESS = OFFSET_ISCSI_ISNS_SERVER_IP + 16;
	private static final int OFFSET_ISCSI_MTU_SIZE = OFFSET_ISCSI_MAC_ADDRESS + 8;
	/**
	 * Bandwidth at 1166 ends the detail at 1168. Adding the 4-byte port header gives 1172, the
	 * port block size used in OFFSET_CA_PORT_INFO_1.
	 */
	private static final int OFFSET_ISCSI_BANDWIDTH_LIMIT = OFFSET_ISCSI_MTU_SIZE + 2;
	
	//Array index for CA information
	/**
	 *Array index for ItemID.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_CA_ITEM_ID = 0;
	/**
	 *Array index for Raw status.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_CA_RAW_STATUS = INDEX_CA_ITEM_ID + 1;
	/**
	 *Array index for Factor code.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_CA_FACTOR_CODE = INDEX_CA_RAW_STATUS + 1;
	/**
	 *Array index for Module type.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_CA_MODULE_TYPE = INDEX_CA_FACTOR_CODE + 1;
	/**
	 *Array index for Real type.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_CA_REAL_TYPE = INDEX_CA_MODULE_TYPE + 1;
	/**
	 *Array index for Serial number.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_CA_SERIAL_NUMBER = INDEX_CA_REAL_TYPE + 1;
	/**
	 *Array index for HW version.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_CA_HARDWARE_VERSION = INDEX_CA_SERIAL_NUMBER + 1;
	/**
	 *Array index for Active EC.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_CA_ACTIVE_EC = INDEX_CA_HARDWARE_VERSION + 1;
	/**
	 *Array index for Next EC.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_CA_NEXT_EC = INDEX_CA_ACTIVE_EC + 1;
	/**
	 *Array index for Firmware version EC1.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_CA_FIRMWARE_VERSION_EC1 = INDEX_CA_NEXT_EC + 1;
	/**
	 *Array index for Firmware version EC2.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_CA_FIRMWARE_VERSION_EC2 = INDEX_CA_FIRMWARE_VERSION_EC1 + 1;
	/**
	 *Array index for Port Info 0.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_CA_PORT_INFO_0 = INDEX_CA_FIRMWARE_VERSION_EC2 + 1;
	/**
	 *Array index for Port Info 1.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_CA_PORT_INFO_1 = INDEX_CA_PORT_INFO_0 + 1;
	
	//Array index for Port Info
	/**
	 *Array index for Port No.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_PortInfo_PORT_NO = 0;
	/**
	 *Array index for Port Factor Code.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_PortInfo_PORT_FACTOR_CODE = INDEX_PortInfo_PORT_NO + 1;
	/**
	 *Array index for Port Raw Status.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_PortInfo_PORT_RAW_STATUS = INDEX_PortInfo_PORT_FACTOR_CODE + 1;
	
	//Array index for FCCA 
	/**
	 *Array index for Connect.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_FCCA_CONNECT = 0;
	/**
	 *Array index for Method.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_FCCA_METHOD = INDEX_FCCA_CONNECT + 1;
	/**
	 *Array index for Loop ID.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_FCCA_LOOP_ID = INDEX_FCCA_METHOD + 1;
	/**
	 *Array index for Transfer rate.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_FCCA_TRANSFER_RATE = INDEX_FCCA_LOOP_ID + 1;
	/**
	 *Array index for Class.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_FCCA_CLASS = INDEX_FCCA_TRANSFER_RATE + 1;
	/**
	 *Array index for RA mode.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_FCCA_RA_MODE = INDEX_FCCA_CLASS + 1;
	/**
	 *Array index for Affinity.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_FCCA_AFFINITY = INDEX_FCCA_RA_MODE + 1;
	/**
	 *Array index for Host response No.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_FCCA_HOST_RESPONSE_NO = INDEX_FCCA_AFFINITY + 1;
	/**
	 *Array index for FC Frame size.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_FCCA_FC_FRAME_SIZE = INDEX_FCCA_HOST_RESPONSE_NO + 1;
	/**
	 *Array index for LU reset scope.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_FCCA_LU_RESET_SCOPE = INDEX_FCCA_FC_FRAME_SIZE + 1;
	/**
	 *Array index for Reserve cancel.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_FCCA_RESERVE_CANCEL = INDEX_FCCA_LU_RESET_SCOPE + 1;
	/**
	 *Array index for UA sense.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_FCCA_UA_SENSE = INDEX_FCCA_RESERVE_CANCEL + 1;
	/**
	 *Array index for WWN.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_FCCA_WWN = INDEX_FCCA_UA_SENSE + 1;

	//Array index for OCLINK
	/**
	 *Array index for X-System port no.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_OCLINK_XSP = 0;
	/**
	 *Array index for Port-mode.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_OCLINK_PORT_MODE = INDEX_OCLINK_XSP + 1;
	/**
	 *Array index for LCU table No.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_OCLINK_LCU_TBL_NO = INDEX_OCLINK_PORT_MODE + 1;

	//Array index for FCLINK
	/**
	 *Array index for X-System port no.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_FCLINK_XSP = 0;
	/**
	 *Array index for Transfer rate.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_FCLINK_TRANSFER_RATE = INDEX_FCLINK_XSP + 1;
	/**
	 *Array index for WWN.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_FCLINK_WWN = INDEX_FCLINK_TRANSFER_RATE + 1;
	/**
	 *Array index for LCU table No.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_FCLINK_LCU_TBL_NO = INDEX_FCLINK_WWN + 1;

	//Array index for iSCSI
	/**
	 *Array index for iSCSI name.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_ISCSI_NAME = 0;
	/**
	 *Array index for CHAP user.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_ISCSI_CHAP_USER = INDEX_ISCSI_NAME + 1;
	/**
	 *Array index for CHAP pwd.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_ISCSI_CHAP_PWD = INDEX_ISCSI_CHAP_USER + 1;
	/**
	 *Array index for Alias name.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_ISCSI_ALIAS_NAME = INDEX_ISCSI_CHAP_PWD + 1;
	/**
	 *Array index for Option.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_ISCSI_OPTION = INDEX_ISCSI_ALIAS_NAME + 1;
	/**
	 *Array index for TCP option.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_ISCSI_TCP_OPTION = INDEX_ISCSI_OPTION + 1;
	/**
	 *Array index for Flag.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_ISCSI_FLAG = INDEX_ISCSI_TCP_OPTION + 1;
	/**
	 *Array index for Transfer rate.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_ISCSI_TRANSFER_RATE = INDEX_ISCSI_FLAG + 1;
	/**
	 *Array index for RA mode.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_ISCSI_RA_MODE = INDEX_ISCSI_TRANSFER_RATE + 1;
	/**
	 *Array index for Affinity.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_ISCSI_AFFINITY = INDEX_ISCSI_RA_MODE + 1;
	/**
	 *Array index for Host response No.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_ISCSI_HOST_RESPONSE_NO = INDEX_ISCSI_AFFINITY + 1;
	/**
	 *Array index for LU reset scope.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_ISCSI_LU_RESET_SCOPE = INDEX_ISCSI_HOST_RESPONSE_NO + 1;
	/**
	 *Array index for Reserve cancel.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_ISCSI_RESERVE_CANCEL = INDEX_ISCSI_LU_RESET_SCOPE + 1;
	/**
	 *Array index for UA sense.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_ISCSI_UA_SENSE = INDEX_ISCSI_RESERVE_CANCEL + 1;
	/**
	 *Array index for Header digest.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_ISCSI_HEADER_DIGEST = INDEX_ISCSI_UA_SENSE + 1;
	/**
	 *Array index for Data digest.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_ISCSI_DATA_DIGEST = INDEX_ISCSI_HEADER_DIGEST + 1;
	/**
	 *Array index for Option flag.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_ISCSI_OPTION_FLAG = INDEX_ISCSI_DATA_DIGEST + 1;
	/**
	 *Array index for IP address.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_ISCSI_IP_ADDRESS = INDEX_ISCSI_OPTION_FLAG + 1;
	/**
	 *Array index for Subnet mask.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_ISCSI_SUBNET_MASK = INDEX_ISCSI_IP_ADDRESS + 1;
	/**
	 *Array index for Gateway.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_ISCSI_GATEWAY = INDEX_ISCSI_SUBNET_MASK + 1;
	/**
	 *Array index for Primary DNS.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_ISCSI_PRIMARY_DNS_IP = INDEX_ISCSI_GATEWAY + 1;
	/**
	 *Array index for Secondary DNS.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_ISCSI_SECONDARY_DNS_IP = INDEX_ISCSI_PRIMARY_DNS_IP + 1;
	/**
	 *Array index for iSNS server.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_ISCSI_ISNS_SERVER_IP = INDEX_ISCSI_SECONDARY_DNS_IP + 1;
	/**
	 *Array index for MAC address.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_ISCSI_MAC_ADDRESS = INDEX_ISCSI_ISNS_SERVER_IP + 1;
	/**
	 *Array index for MTU size.
	 *This index is zero-indexed value.
	 */
	public static final int INDEX_ISCSI_MTU_SIZE = INDEX_ISCSI_MAC_ADDRESS + 1;
	/**
	 * Bandwidth limit is element 25, the last of the 26-element iSCSI detail list.
	 */
	private static final int INDEX_ISCSI_BANDWIDTH_LIMIT = INDEX_ISCSI_MTU_SIZE + 1;
	
	//ModuleType
	/**
	 *internal bits of Module Type. (FC)
	 */
	public static final int CA_MType_FC_BIT = 0x8000;
	/**
	 *internal bits of Module Type. (iSCSI)
	 */
	public static final int CA_MType_iSCSI_BIT = 0x4000;
	/**
	 *internal bits of Module Type. (FCLink)
	 */
	public static final int CA_MType_FCLink_BIT = 0x2000;
	/**
	 *internal bits of Module Type. (OCLink)
	 */
	public static final int CA_MType_OCLink_BIT = 0x1000;
	/**
	 *Value of Module Type. (4G 2ports Type1)
	 */
	public static final int CA_MType_4G_FC_2ports_Type1 = CA_MType_FC_BIT |0x10;
	/**
	 *Value of Module Type. (4G 4ports Type1)
	 */
	public static final int CA_MType_4G_FC_4ports_Type1 = CA_MType_FC_BIT |0x20;
	/**
	 *Value of Module Type. (4G 1ports Type2)
	 */
	public static final int CA_MType_4G_FC_1port_Type2 = CA_MType_FC_BIT |0x1;
	/**
	 *Value of Module Type. (4G 2ports Type2)
	 */
	public static final int CA_MType_4G_FC_2ports_Type2  = CA_MType_FC_BIT |0x11;
	/**
	 *Value of Module Type. (4G 4ports Type2)
	 */
	public static final int CA_MType_4G_FC_4ports_Type2 = CA_MType_FC_BIT |0x21;
	/**
	 *Value of Module Type. (8G 1port Type1)
	 */
	public static final int CA_MType_8G_FC_1port_Type1 =  CA_MType_FC_BIT | 0x40;
	/**
	 *Value of Module Type. (8G 2ports Type1)
	 */
	public static final int CA_MType_8G_FC_2ports_Type1 =  CA_MType_FC_BIT | 0x50;
	/**
	 *Value of Module Type. (8G 4ports Type1)
	 */
	public static final int CA_MType_8G_FC_4ports_Type1 =  CA_MType_FC_BIT | 0x60;
	/**
	 *Value of Module Type. (1G iSCSI 1port Copper Type1)
	 */
	public static final int CA_MType_1G_iSCSI_1port_Copper_Type1 = CA_MType_iSCSI_BIT | 0x400 | 0x00 ;
	/**
	 *Value of Module Type. (1G iSCSI 2ports Copper Type1)
	 */
	public static final int CA_MType_1G_iSCSI_2ports_Copper_Type1 = CA_MType_iSCSI_BIT | 0x400 | 0x10 ;
	/**
	 *Value of Module Type. (1G iSCSI 1port Optics Type1)
	 */
	public static final int CA_MType_1G_iSCSI_1port_Optics_Type1 = CA_MType_iSCSI_BIT | 0x0 | 0x00 ;
	/**
	 *Value of Module Type. (1G iSCSI 2ports Optics Type1)
	 */
	public static final int CA_MType_1G_iSCSI_2ports_Optics_Type1 = CA_MType_iSCSI_BIT | 0x0 | 0x10 ;
	/**
	 *Value of Module Type. (10G iSCSI 2port Type1)
	 */
	public static final int CA_MType_10G_iSCSI_2ports_Type1 = CA_MType_iSCSI_BIT | 0x50 | 0x10 ;
	/**
	 *Value of Module Type. (10G iSCSI 2port Type2)
	 */
	public static final int CA_MType_10G_iSCSI_2ports_Type2 = CA_MType_iSCSI_BIT | 0x50 | 0x11 ;
	/**
	 *Value of Module Type. (2G FCLINK-CA 2ports)
	 */
	public static final int CA_MType_2G_FCLINK_2ports_Type1 = CA_MType_FCLink_BIT | 0x10;
	/**
	 *Value of Module Type. (2G FCLINK-CA 2ports(Lanai Version))
	 */
	public static final int CA_MType_2G_FCLINK_2ports_Type1_Lanai_Version = CA_MType_FCLink_BIT | 0x10 | 0x1 ;
	/**
	 *Value of Module Type. (OCLINK-CA 2ports)
	 */
	public static final int CA_MType_OCLINK_2ports_Type1 = CA_MType_OCLink_BIT | 0x0 | 0x10;
	/**
	 *Value of Module Type. (OCLINK-CA 2ports(Lanai Version))
	 */
	public static final int CA_MType_OCLINK_2ports_Type1_Lanai_Version = CA_MType_OCLink_BIT | 0x0 | 0x10| 0x1;
	/**
	 *Value of Module Type. (1G iSCSI(RA) 1port Copper Type1)
	 */
	public static final int CA_Mtype_1G_iSCSI_RA_1port_Copper_Type1 = CA_MType_iSCSI_BIT | 0xC00 | 0x00;
	/**
	 *Value of Module Type. (1G iSCSI(RA) 2ports Copper Type1)
	 */
	public static final int CA_Mtype_1G_iSCSI_RA_2ports_Copper_Type1 = CA_MType_iSCSI_BIT | 0xC00 | 0x10;
	
	//CONNECT.
	/**
	 *Value of Connect. (Loop)
	 */
	public static final int CONNECT_LOOP = 0;
	/**
	 *Value of Connect. (Fabric)
	 */
	public static final int CONNECT_POINT_TO_POINT = 1;
	
	//Method
	/**
	 *Value of Method. (AutoUp)
	 */
	public static final int Method_Auto_Up = 0;
	/**
	 *Value of Method. (Hard LoopID)
	 */
	public static final int Method_Hard_LoopID = 1;
	/**
	 *Value of Method. (Auto Down)
	 */
	public static final int Method_Auto_Down = 2;
	
	//Transfer rate
	/**
	 *Value of Transfer rate. (Auto)
	 */
	public static final int TRANSFER_RATE_AUTO = 0;
	/**
	 *Value of Transfer rate. (1G)
	 */
	public static final int TRANSFER_RATE_1G = 1;
	/**
	 *Value of Transfer rate. (2G)
	 */
	public static final int TRANSFER_RATE_2G = 2;
	/**
	 *Value of Transfer rate. (4G)
	 */
	public static final int TRANSFER_RATE_4G = 3;
	/**
	 *Value of Transfer rate. (8G)
	 */
	public static final int TRANSFER_RATE_8G = 4;
	
	//Transfer rate for iSCSI CA
	/**
	 *Value of Transfer rate for iSCSI CA. (Auto)
	 */
	public static final int ISCSI_TRANSFER_RATE_AUTO = 0xff;
	/**
	 *Value of Transfer rate for iSCSI CA. (1G)
	 */
	public static final int ISCSI_TRANSFER_RATE_1G = 0;
	/**
	 *Value of Transfer rate for iSCSI CA. (10G)
	 */
	public static final int ISCSI_TRANSFER_RATE_10G = 1;
	/**
	 *Value of Transfer rate for iSCSI CA. (100M)
	 */
	public static final int ISCSI_TRANSFER_RATE_100M = 2;
	/**
	 *Value of Transfer rate for iSCSI CA. (1G FullDuplex)
	 */
	public static final int ISCSI_TRANSFER_RATE_1G_FULL_DUPLEX = 3;
	/**
	 *Value of Transfer rate for iSCSI CA. (100M FullDuplex)
	 */
	public static final int ISCSI_TRANSFER_RATE_100M_FULL_DUPLEX = 4;
	/**
	 *Value of Transfer rate for iSCSI CA. (100M HalfDuplex)
	 */
	public static final int ISCSI_TRANSFER_RATE_100M_HALF_DUPLEX = 5;

	//Class
	/**
	 *Value of Class. (Class3)
	 */
	public static final int SERVICE_CLASS_3 = 3;
	
	//RA Mode.
	/**
	 *Value of RA Mode. (Offset)
	 */
	public static final int CA_MODE = 0;
	/**
	 *Value of RA Mode. (RA)
	 */
	public static final int RA_MODE = 1;
	/**
	 *Value of RA Mode. (RFCF)
	 */
	public static final int RFCF_MODE = 2;

	/**
	 *Value of RA Mode. 
	 *If this value is set to RA Mode(Argument), this CA functions as an initiator port.
	 */
	public static final int INITIATOR_MODE = 3;

	//Affinity
	/**
	 *Value of Affinity. (ON)
	 */
	public static final int AFFINITY_ON = 0x80;
	/**
	 *Value of Affinity. (OFF)
	 */
	public static final int AFFINITY_OFF = 0x00;
	
	//FCFrameSize
	/**
	 *Value of Frame size. (512byte)
	 */
	public static final int FC_FRAME_SIZE_512byte = 512;
	/**
	 *Value of Frame size. (1024byte)
	 */
	public static final int FC_FRAME_SIZE_1024byte = 1024;
	/**
	 *Value of Frame size. (2048byte)
	 */
	public static final int FC_FRAME_SIZE_2048byte = 2048;
	
	//LU Reset Scope.
	/**
	 *Value of LU Reset Scope. (I_T_L)
	 */
	public static final int RESET_FOR_I_T_L = 1;
	/**
	 *Value of LU Reset Scope. (T_L)
	 */
	public static final int RESET_FOR_T_L = 2;
	
	//Reserve Cancel
	/**
	 *Value of Reserve Cancel. (OFF)
	 */
	public static final int RESERVE_CANCEL_OFF = 0;
	/**
	 *Value of Reserve Cancel. (ON)
	 */
	public static final int RESERVE_CANCEL_ON = 1;
	
	//UA Sense
	/**
	 *Value of UA Sense. (OFF)
	 */
	public static final int UA_SENSE_OFF = 0;
	/**
	 *Value of UA Sense. (ON)
	 */
	public static final int UA_SENSE_ON = 1;
	
	//Header Digest
	/**
	 *Value of Header Digest. (OFF)
	 */
	public static final int HEADER_DIGEST_OFF = 0;
	/**
	 *Value of Header Digest. (CRC32C mode)
	 */
	public static final int HEADER_DIGEST_CRC32C = 1;
	
	//Data Digest.
	/**
	 *Value of Data Digest. (OFF)
	 */
	public static final int DATA_DIGEST_OFF = 0;
	/**
	 *Value of Data Digest. (CRC32C mode)
	 */
	public static final int DATA_DIGEST_CRC32C = 1;
	
	//Suppress Mode
	/**
	 *Value of Suppress Mode. (OFF)
	 */
	public static final int SUPPRESS_MODE_OFF = 0;
	/**
	 *Value of Suppress Mode. (ON)
	 */
	public static final int SUPPRESS_MODE_ON = 1;
	
	//PORT Mode
	/**
	 *Value of PORT Mode. (OCLINK)
	 */
	public static final int PORT_MODE_OCLINK = 0;
	/**
	 *Value of PORT Mode. (INITIATOR)
	 */
	public static final int PORT_MODE_INITIATOR = 0x80;
	
	/**
	 * Stride of one CA record. The largest index, 63, reads up to byte 63*2400+2399 = 153599 of
	 * the reply.
	 */
	private static final int SIZE_CA_INFO = 2400;
	/**
	 * Valid CA indexes are 0..63. getModuleType checks the same bound with the literal 63.
	 */
	private static final int MAX_CA_INFO = 64;
	/**
	 * Only ports 0 and 1 exist per CA; index 1 selects OFFSET_CA_PORT_INFO_1.
	 */
	private static final int MAX_PORT_INFO = 2;
	private static final int MAX_OCLINK_LCU_TBL_NO = 16;
	private static final int MAX_FCLINK_LCU_TBL_NO = 16;
	private static final int SIZE_CA_SERIAL_NUMBER = 16;
	private static final int SIZE_CA_FIRMWARE_VERSION = 8;
	/**
	 * Read limits for the zero-terminated iSCSI strings. Name (224), CHAP secret (100) and alias
	 * (31) stop short of their 256-byte slots, while the CHAP user may use all 256.
	 */
	private static final int SIZE_ISCSI_NAME = 224;
	private static final int SIZE_ISCSI_CHAP_USER = 256;
	private static final int SIZE_ISCSI_CHAP_PWD = 100;
	private static final int SIZE_ISCSI_ALIAS_NAME = 31;
	private static final int SIZE_ISCSI_IP_ADDRESS = 16;
	private static final int SIZE_ISCSI_SUBNET_MASK = 16;
	private static final int SIZE_ISCSI_GATEWAY = 16;
	private static final int SIZE_ISCSI_PRIMARY_DNS_IP = 16;
	private static final int SIZE_ISCSI_SECONDARY_DNS_IP = 16;
	private static final int SIZE_ISCSI_ISNS_SERVER_IP = 16;
	/**
	 * Only 6 of the 8 bytes in the MAC slot are copied.
	 */
	private static final int SIZE_ISCSI_MAC_ADDRESS = 6;
	private static final int SIZE_ISCSI_MTU_SIZE = 2;
	private static final int SIZE_ISCSI_BANDWIDTH_LIMIT = 2;
	
	/**
	 * Length of the command parameter built by toParamByte.
	 */
	protected static final int BYTE_ADDRESS_COUNT = 4;
	
	
	
	/**
	 *It acquires and provides CA information.
	 *To use the returned value of CA, refer to proper Constant.
	 *(Refer to OrcaeCMD_4018_Base.INDEX_CA_ITEM_ID and so forth.)
	 * 
	 *@param ipAddress The IP address of CM. 
	 *@throws ETLException (IP address is wrong. / Execution was unsuccessful. / etc)
	 */
	public OrcaeCMD_4018_Base(InetAddress ipAddress) throws ETLException{
		// Queries with port index 0.
		this(ipAddress,0);
	}
	
	/**
	 *It acquires and provides CA information.
	 *To use the returned value of CA, refer to proper Constant.
	 *(Refer to OrcaeCMD_4018_Base.INDEX_CA_ITEM_ID and so forth.)
	 *<p>
	 *@param ipAddress The IP address of CM. 
	 *@param portIndex Target Port No.
	 *@throws ETLException (IP address is wrong. / Execution was unsuccessful. / etc)
	 */
	public OrcaeCMD_4018_Base(InetAddress ipAddress,int portIndex) throws ETLException{
		// "4018" parsed as hex gives the command code 0x4018 (16408). The port index is passed as
		// the 4-byte parameter. toParamByte must be static because it runs inside super(...),
		// before the instance exists.
		super(ipAddress, Integer.parseInt(CMD_CODE,16),toParamByte(portIndex));

		String METHOD_NAME = "OrcaeCMD_4018_Base";
		Object[] parmOut = null;
		Object[] parmIn = {ipAddress,new Integer(portIndex)};
		TraceTool.addMethodEntranceLog(this, METHOD_NAME, parmIn, TraceTool.TRACE_LEVEL_COMMON);

		// The command runs inside the constructor, so if it throws no instance is created and no
		// getter can run on an instance whose command was not executed.
		executeCMD(CMD_CODE);

		TraceTool.addMethodExitLog(this, METHOD_NAME, parmOut, TraceTool.TRACE_LEVEL_COMMON);

	}
	
	/**
	 *Provides CA information.
	 *The number of /it is specified by MAX_CA_INFO.
	 * 
	 *@param index CA index 
	 *@return CM-4018 structure
	 * 
	 *@throws ETLException If /the array index was wrong. (the specified index is less than 0 or /greater than 63)
	 */
	public ArrayList getCAInfo(int index) throws ETLException{
		String METHOD_NAME = "getCAInfo";
		Object[] parmIn = {new Integer(index)};

		TraceTool.addMethodEntranceLog(this, METHOD_NAME, parmIn, TraceTool.TRACE_LEVEL_COMMON);

		//return value
		ArrayList ca_info = new ArrayList(0);

		//params
		byte[] exParam = super.getExParamBytes();
		int offset_set_to_index = 0;
		int start_index = 0;

		// Out-of-range indexes throw code 9032. On success the list has 13 elements in INDEX_CA_*
		// order, and the last two are the nested lists from getPortinfo_0 and getPortinfo_1.
		if(index >= 0 && index < MAX_CA_INFO){

			// Base of this CA's record; for example, index 2 starts at 4800.
			offset_set_to_index = SIZE_CA_INFO * index;
			start_index = offset_set_to_index+OFFSET_CA_ITEM_ID;

			////////////////////////
			// ⑩ItemID
			int item_id =
				(exParam[start_index + 3] & 0x000000ff) 	<< 24
				|(exParam[start_index + 2] & 0x000000ff) 	<< 16
				|(exParam[start_index + 1] & 0x000000ff) 	<< 8
				|(exParam[start_index + 0] & 0x000000ff)	<< 0;
			// Little-endian: bytes 01 02 03 04 give 0x04030201.
			ca_info.add(new Integer(item_id));

			////////////////////////
			// ⑪RawStatus
			int raw_status =
				(exParam[start_index + OFFSET_CA_RAW_STATUS + 1] & 0x000000ff) 	<< 8
				|(exParam[start_index + OFFSET_CA_RAW_STATUS + 0] & 0x000000ff)	<< 0;
			// Only the first 2 bytes of the 4-byte raw status slot are decoded, so a value above
			// 0xFFFF cannot appear.
			ca_info.add(new Integer(raw_status));

			////////////////////////
			// ⑫FactorCode
			int factor_code =
				(exParam[start_index + OFFSET_CA_FACTOR_CODE + 1] & 0x000000ff) 	<< 8
				|(exParam[start_index + OFFSET_CA_FACTOR_CODE + 0] & 0x000000ff)	<< 0;
			ca_info.add(new Integer(factor_code));

			////////////////////////
			// ⑬ModuleType
			int module_type =
				(exParam[start_index + OFFSET_CA_MODULE_TYPE + 1] & 0x000000ff) 	<< 8
				|(exParam[start_index + OFFSET_CA_MODULE_TYPE + 0] & 0x000000ff)	<< 0;
			ca_info.add(new Integer(module_type));

			////////////////////////
			// ⑭RealType
			int real_type =
				(exParam[start_index + OFFSET_CA_REAL_TYPE + 1] & 0x000000ff) 	<< 8
				|(exParam[start_index + OFFSET_CA_REAL_TYPE + 0] & 0x000000ff)	<< 0;
			ca_info.add(new Integer(real_type));

			////////////////////////
			// ⑮SerialNumber
			StringBuffer serial_num = new StringBuffer();
			// The loop always covers all 16 bytes, converting each one separately with intToString
			// and concatenating the results. It does not stop at a zero byte.
			for(int i = 0; i < SIZE_CA_SERIAL_NUMBER; i++){
				serial_num.append(CMCommand.intToString(exParam[start_index + OFFSET_CA_SERIAL_NUMBER + i]& 0x000000ff));
			}
			ca_info.add(serial_num.toString());

			////////////////////////
			// ⑯HWversion
			int hw_version =
				(exParam[start_index + OFFSET_CA_HW_VERSION + 3] & 0x000000ff)	<< 24
				|(exParam[start_index + OFFSET_CA_HW_VERSION + 2] & 0x000000ff)	<< 16
				|(exParam[start_index + OFFSET_CA_HW_VERSION + 1] & 0x000000ff)	<< 8
				|(exParam[start_index + OFFSET_CA_HW_VERSION + 0] & 0x000000ff)	<< 0;
			ca_info.add(new Integer(hw_version));

			////////////////////////
			// ⑰ActiveEC
			int active_ec = (exParam[start_index+OFFSET_CA_ACTIVE_EC])&0x000000ff;
			ca_info.add(new Integer(active_ec));

			////////////////////////
			// ⑱NextEC
			int next_ec = (exParam[start_index + OFFSET_CA_NEXT_EC])&0x000000ff;
			ca_info.add(new Integer(next_ec));

			////////////////////////
			// ⑲FWversionEC1
			StringBuffer ec1_version = new StringBuffer ();
			// Same per-byte conversion over all 8 firmware version bytes; EC2 below repeats it at
			// offset 48.
			for(int i = 0; i < SIZE_CA_FIRMWARE_VERSION; i++){
				ec1_version.append(CMCommand.intToString(exParam[start_index + OFFSET_CA_FIRMWARE_VERSION_EC1 + i]& 0x000000ff));
			}
			ca_info.add(ec1_version.toString());

			////////////////////////
			// ⑳FWversionEC2
			StringBuffer ec2_version = new StringBuffer ();
			for(int i = 0; i < SIZE_CA_FIRMWARE_VERSION; i++){
				ec2_version.append(CMCommand.intToString(exParam[start_index + OFFSET_CA_FIRMWARE_VERSION_EC2 + i]& 0x000000ff));
			}
			ca_info.add(ec2_version.toString());

			////////////////////////
			// 21-22Port0(Array)
			ca_info.add(getPortinfo_0(index));

			////////////////////////
			// 31-32Port1(Array)
			ca_info.add(getPortinfo_1(index));

		}else{
			// Every range and module-type error in this class uses code 9032, with the method name
			// as the second argument.
			throw new ETLException(9032,new Object[] {"Invalid array's index: CA Info ("+index+")",METHOD_NAME});
		}

		TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[]{ca_info}, TraceTool.TRACE_LEVEL_COMMON);

		return ca_info;
	}

	
	/**
	 * It acquires and provides Port0 information.
	 *
	 * <p>
	 * 
	 * @param index CA index (zero-base)
	 * @return Port0 Info
	 * 
	 *@throws ETLException If /the array index was wrong.
	 */
	public ArrayList getPortinfo_0(int index) throws ETLException{
		String METHOD_NAME = "getPortinfo_0";
		Object[] parmIn = {new Integer(index)};

		TraceTool.addMethodEntranceLog(this, METHOD_NAME, parmIn, TraceTool.TRACE_LEVEL_COMMON);

		// The range check happens before delegating, so the error names this method; getPortinfo
		// repeats the same check.
		if(index >= 0 && index < MAX_CA_INFO){
				ArrayList port_info_0 = getPortinfo(index,0);

			TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[]{port_info_0}, TraceTool.TRACE_LEVEL_COMMON);

			return port_info_0;
		}else{
			throw new ETLException(9032,new Object[] {"Invalid array's index: CA Info ("+index+")",METHOD_NAME});
		}
	}


	/**
	 * It acquires and provides Port1 information.
	 *
	 * <p>
	 * 
	 * @param index CA index (zero-base)
	 * @return Port1 Info
	 * 
	 *@throws ETLException If /the array index was wrong.
	 */
	public ArrayList getPortinfo_1(int index) throws ETLException{
		String METHOD_NAME = "getPortinfo_1";
		Object[] parmIn = {new Integer(index)};

		TraceTool.addMethodEntranceLog(this, METHOD_NAME, parmIn, TraceTool.TRACE_LEVEL_COMMON);

		if(index >= 0 && index < MAX_CA_INFO){
				ArrayList port_info_0 = getPortinfo(index,1);

			TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[]{port_info_0}, TraceTool.TRACE_LEVEL_COMMON);

			return port_info_0;
		}else{
			throw new ETLException(9032,new Object[] {"Invalid array's index: CA Info ("+index+")",METHOD_NAME});
		}
	}

	/**
	 * It acquires and provides  Port information.
	 *
	 *<p>
	 * 
	 * @param index CA index (zero-base)
	 * @param portInfo_index port index 
	 * @return Port Info
	 * 
	 *@throws ETLException If /the array index(ca or port) was wrong.
	 */
	public ArrayList getPortinfo(int index, int portInfo_index) throws ETLException{
		String METHOD_NAME = "getPortinfo";
		Object[] parmIn = {new Integer(index),new Integer(portInfo_index)};
		TraceTool.addMethodEntranceLog(this, METHOD_NAME, parmIn, TraceTool.TRACE_LEVEL_COMMON);

		if(index >= 0 && index < MAX_CA_INFO){
			// Only 0 and 1 pass this check, so the else branch below always means port 1.
			if(portInfo_index >= 0 && portInfo_index < MAX_PORT_INFO){

				//return value
				ArrayList ca_info = new ArrayList(0);
				
				//params
				byte[] exParam = super.getExParamBytes();
								
				//Offset of PortInfo in CM-4018 Respond
				int offset_PortInfo = 0;
				int offset_set_to_index = 0;
				int start_index = 0;

				offset_set_to_index = SIZE_CA_INFO * index;
				//When the index of PortInfo is 0.
				if(portInfo_index == 0){
					offset_PortInfo = OFFSET_CA_PORT_INFO_0;
				//When the index of PortInfo is 1.
				}else{
					offset_PortInfo = OFFSET_CA_PORT_INFO_1;
				}
				// For example, port 1 of CA 1 starts at 2400 + 1228 = 3628.
				start_index = offset_set_to_index + offset_PortInfo;
				
				/////////////////////////
				// ㉓PortNo
				int port_no = (exParam[start_index + OFFSET_PORT_NO]&0x000000ff);
				ca_info.add(new Integer(port_no));
				
				////////////////////////
				// ㉔FactorCode
				int factor_code = (exParam[start_index + OFFSET_PORT_FACTOR_CODE]&0x000000ff);
				ca_info.add(new Integer(factor_code));
						
				////////////////////////
				// ㉕Raw STATUS
				int raw_status =
					(exParam[start_index + OFFSET_PORT_RAW_STATUS + 1] & 0x000000ff) << 8
					|(exParam[start_index + OFFSET_PORT_RAW_STATUS + 0] & 0x000000ff) << 0;
				ca_info.add(new Integer(raw_status));
				
				// Dispatch on the top nibble returned by getModuleType. The result list holds port
				// no, factor code and raw status, with the type-specific detail list as its fourth
				// element. A module type that maps to 0 adds an empty list instead of throwing.
				if(getModuleType(index) == CA_MType_FC_BIT){
					ca_info.add(getPortInfo_FCCA(index,portInfo_index));
				}else if(getModuleType(index) == CA_MType_FCLink_BIT){
					ca_info.add(getPortInfo_FCLink(index,portInfo_index));
				}else if(getModuleType(index) == CA_MType_OCLink_BIT){
					ca_info.add(getPortInfo_OCLink(index,portInfo_index));
				}else if(getModuleType(index) == CA_MType_iSCSI_BIT){
					ca_info.add(getPortInfo_iSCSI(index,portInfo_index));
				}else{
					// Unknown module type: no detail information.
					ca_info.add(new ArrayList(0));
				}		
				TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[]{ca_info}, TraceTool.TRACE_LEVEL_COMMON);

				return ca_info; 			
				
				
			}else{
				throw new ETLException(9032,new Object[] {"Invalid array's index: Port Info ("+portInfo_index+")",METHOD_NAME});
			}
		}else{
			throw new ETLException(9032,new Object[] {"Invalid array's index: CA Info ("+index+")",METHOD_NAME});
		}
	}

	/**
	 * It provides port information of FC-CA.
	 *
	 * <p>
	 * 
	 * @param index CA index (zero-base)
	 * @param portInfo_index port index 
	 * @return arraylist of PortInfo. 
	 * 
	 * @throws ETLException If /the array index(ca or port) was wrong.
	 * If /the environment is not FC-CA.
	 *<p>
	 */
	public ArrayList getPortInfo_FCCA(int index, int portInfo_index) throws ETLException{
		String METHOD_NAME = "getPortInfo_FCCA";
		Object[] parmIn = {new Integer(index),new Integer(portInfo_index)};

		TraceTool.addMethodEntranceLog(this, METHOD_NAME, parmIn, TraceTool.TRACE_LEVEL_COMMON);

		///////////////////////////////////////////
		//When the ModuleType is not "FC", exception occurs.
		int moduleType = getModuleType(index);
		// This module-type check runs before the port range check and is the only CA index check
		// in this method: getModuleType throws for indexes outside 0..63.
		if(moduleType != CA_MType_FC_BIT){
			throw new ETLException(9032,new Object[] {"This port is not FC. (ModuleType:0x"+CMCommand.intTo4String(moduleType)+", index:"+index+")",METHOD_NAME});
		} 
		////////////////////////////////////////////
		// ⑯FCCA information
		if(portInfo_index >= 0 && portInfo_index < MAX_PORT_INFO){

			//return value
			ArrayList ca_info = new ArrayList(0);


			//params
			byte[] exParam = super.getExParamBytes();

			//Offset of PortInfo in CM-4018 Respond
			int offset_PortInfo = 0;	
			int offset_set_to_index = 0;

			offset_set_to_index = SIZE_CA_INFO*index;
			//When the index of PortInfo is 0.
			if(portInfo_index == 0){
				offset_PortInfo = OFFSET_CA_PORT_INFO_0;
			//When the index of PortInfo is 1.
			}else{
				offset_PortInfo = OFFSET_CA_PORT_INFO_1;
			}
			// Detail start; for port 0 of CA 0 this is 56 + 4 = 60.
			int start_index = offset_set_to_index + offset_PortInfo + OFFSET_PORT_DETAIL_INFORMATION;

			////////////////////////
			// 26-27.Connect(Array)
			int connect = exParam[start_index+OFFSET_FCCA_CONNECT]&0x00FF;
			ca_info.add(new Integer(connect));

			////////////////////////
			//Method
			int method = exParam[start_index+OFFSET_FCCA_METHOD]&0x00FF;
			ca_info.add(new Integer(method));

			////////////////////////
			//28.LoopID
			ca_info.add(new Integer((exParam[start_index+OFFSET_FCCA_LOOP_ID]&0x00FF)));

			////////////////////////
			//29.TransferRate
			ca_info.add(new Integer((exParam[start_index+OFFSET_FCCA_TRANSFER_RATE]&0x00FF)));

			////////////////////////
			//30.Class
			ca_info.add(new Integer(exParam[start_index+OFFSET_FCCA_CLASS]&0x00FF));

			////////////////////////
			//31.RAMode
			ca_info.add(new Integer(exParam[start_index+OFFSET_FCCA_RA_MODE]&0x00FF));

			////////////////////////
			//32.Affinity
			ca_info.add(new Integer(exParam[start_index+OFFSET_FCCA_AFFINITY]&0x00FF));

			////////////////////////
			//33.HostResponseNo
			ca_info.add(new Integer((exParam[start_index+OFFSET_FCCA_HOST_RESPONSE_NO +1]&0x00FF)<<8 | (exParam[start_index+OFFSET_FCCA_HOST_RESPONSE_NO  +0]&0x00FF)<<0));

			////////////////////////
			//34.FCFrameSize
			ca_info.add(new Integer((exParam[start_index+OFFSET_FCCA_FC_FRAME_SIZE +1]&0x00FF)<<8 | (exParam[start_index+OFFSET_FCCA_FC_FRAME_SIZE  +0]&0x00FF)<<0));

			////////////////////////
			//35.LU Reset Scope
			ca_info.add(new Integer(exParam[start_index+OFFSET_FCCA_LU_RESET_SCOPE]&0x000000FF));

			////////////////////////
			//36.Reserve Cancel
			ca_info.add(new Integer(exParam[start_index+OFFSET_FCCA_RESERVE_CANCEL]&0x00FF));

			////////////////////////
			//37.UA Sense
			ca_info.add(new Integer(exParam[start_index+OFFSET_FCCA_UA_SENSE]&0x00FF));

			////////////////////////
			//Reserved
			int reserved = 0;

			////////////////////////
			//38-41.WWN
			byte[] field_WWN = new byte[8];
			// The WWN is taken as 8 raw bytes in reply order and formatted by bytesToString, with
			// no little-endian reordering.
			for (int i = 0; i < field_WWN.length; i++){ 
				field_WWN[i] = exParam[start_index + OFFSET_FCCA_WWN + i];
			}
			ca_info.add(CMCommand.bytesToString(field_WWN));
			
			TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[]{ca_info}, TraceTool.TRACE_LEVEL_COMMON);

			return ca_info;

		}else{
			throw new ETLException(9032,new Object[] {"Invalid array's index: Port Info ("+portInfo_index+")",METHOD_NAME});
		}
	}

	/**
	 * It provides port information of FCLink-CA.
	 *
	 * <p>
	 * 
	 * @param index CA index (zero-base)
	 * @param portInfo_index port index 
	 * @return arraylist of PortInfo
	 * 
	 * @throws ETLException If /the array index(ca or port) was wrong.
	 * If /the environment is not FCLInk-CA.
	 */
	public ArrayList getPortInfo_FCLink(int index, int portInfo_index) throws ETLException{

		String METHOD_NAME = "getPortInfo_FCLink";
		Object[] parmIn = {new Integer(index),new Integer(portInfo_index)};

		TraceTool.addMethodEntranceLog(this, METHOD_NAME, parmIn, TraceTool.TRACE_LEVEL_COMMON);

		///////////////////////////////////////////
		//When the ModuleType is not "FCLink-CA", exception occurs.
		int moduleType = getModuleType(index);
		// Same ordering as in getPortInfo_FCCA: getModuleType also performs the CA range check.
		if(moduleType != CA_MType_FCLink_BIT){
			throw new ETLException(9032,new Object[] {"This port is not FCLink-CA. (ModuleType:0x"+CMCommand.intTo4String(moduleType)+", index:"+index+")",METHOD_NAME});
		} 

		////////////////////////////////////////////
		// FCLink-CA information
		if(portInfo_index >= 0 && portInfo_index < MAX_PORT_INFO){

			//return value
			ArrayList ca_info = new ArrayList(0);
			
			//params
			byte[] exParam = super.getExParamBytes();

			//Offset of PortInfo in CM-4018 Respond
			int offset_PortInfo = 0;	
			int offset_set_to_index = 0;

			offset_set_to_index = SIZE_CA_INFO*index;
			//When the index of PortInfo is 0.
			if(portInfo_index == 0){
				offset_PortInfo = OFFSET_CA_PORT_INFO_0;
			//When the index of PortInfo is 1.
			}else{
				offset_PortInfo = OFFSET_CA_PORT_INFO_1;
			}
			// The FCLink detail begins after the 4-byte port header, e.g. 60 for port 0 of CA 0.
			int start_index = offset_set_to_index + offset_PortInfo + OFFSET_PORT_DETAIL_INFORMATION;

			//Ouputs FC-LINK CA 
			////////////////////////
			// ㉖X-SystemPortNo
			int field_XSP = (exParam[start_index+OFFSET_FCLINK_XSP]&0x00FF);
			ca_info.add(new Integer(field_XSP));

			////////////////////////
			// ㉗TRANSFERRATE
			int field_TRANSFER_RATE = (exParam[start_index+OFFSET_FCLINK_TRANSFER_RATE]&0x00FF);
			ca_info.add(new Integer(field_TRANSFER_RATE));

			////////////////////////
			// ㉘Reserved
			int field_RESERVED = 0;

			////////////////////////
			// ㉙WWN
			byte[] field_WWN = new byte[8];
			for (int i = 0; i < field_WWN.length; i++){ 
				field_WWN[i] = exParam[start_index + OFFSET_FCLINK_WWN + i];
			}
			ca_info.add(CMCommand.bytesToString(field_WWN));

			////////////////////////
			// ㉚RA Table No
			int[] ra_table_no = new int[MAX_FCLINK_LCU_TBL_NO];
			// Each of the 16 LCU table bytes becomes 0..255. The list holds the int[] itself, not
			// an ArrayList.
			for (int i = 0; i < ra_table_no.length; i++){ 
				ra_table_no[i] = (exParam[start_index + OFFSET_FCLINK_LCU_TBL_NO + i]&0x00FF);
			}
			ca_info.add(ra_table_no);

			TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[]{ca_info}, TraceTool.TRACE_LEVEL_COMMON);

			return ca_info;
		}else{
			throw new ETLException(9032,new Object[] {"Invalid array's index: Port Info ("+portInfo_index+")",METHOD_NAME});
		}

	}

	/**
	 * It provides port information of OC-CA.
	 *
	 * <p>
	 * 
	 * @param index CA index (zero-base)
	 * @param portInfo_index port index
	 * @return arraylist of PortInfo.
	 * 
	 *@throws ETLException If /the array index(ca or port) was wrong.
	 *If /the environment is not OC-CA.
	 *<p>
	 */
	public ArrayList getPortInfo_OCLink(int index, int portInfo_index) throws ETLException{

		String METHOD_NAME = "getPortInfo_OCLink";
		Object[] parmIn = {new Integer(index),new Integer(portInfo_index)};

		TraceTool.addMethodEntranceLog(this, METHOD_NAME, parmIn, TraceTool.TRACE_LEVEL_COMMON);

		///////////////////////////////////////////
		//When the ModuleType is not "OCLink-CA", exception occurs.
		int moduleType = getModuleType(index);
		// getModuleType also performs the CA range check, before the port index is validated.
		if(moduleType != CA_MType_OCLink_BIT){
			throw new ETLException(9032,new Object[] {"This port is not OCLink-CA. (ModuleType:0x"+CMCommand.intTo4String(moduleType)+", index:"+index+")",METHOD_NAME});
		} 

		////////////////////////////////////////////
		// OCLink-CA information
		if(portInfo_index >= 0 && portInfo_index < MAX_PORT_INFO){

			//return value
			ArrayList ca_info = new ArrayList(0);


			//refer to member
			byte[] exParam = super.getExParamBytes();

			//Offset of PortInfo in CM-4018 Respond
			int offset_PortInfo = 0;	
			int offset_set_to_index = 0;

			offset_set_to_index = SIZE_CA_INFO*index;
			//When the index of PortInfo is 0.
			if(portInfo_index == 0){
				offset_PortInfo = OFFSET_CA_PORT_INFO_0;
			//When the index of PortInfo is 1.
			}else{
				offset_PortInfo = OFFSET_CA_PORT_INFO_1;
			}
			// The OCLink detail begins after the 4-byte port header; the LCU table follows 8 bytes
			// later.
			int start_index = offset_set_to_index + offset_PortInfo + OFFSET_PORT_DETAIL_INFORMATION;
			
			////////////////////////
			// ㉖X-System Port No
			int field_XSP = (exParam[start_index+OFFSET_OCLINK_XSP]&0x00FF);
			ca_info.add(new Integer(field_XSP));

			////////////////////////
			// ㉗Port Mode
			int field_PORT_MODE = (exParam[start_index+OFFSET_OCLINK_PORT_MODE]&0x00FF);
			ca_info.add(new Integer(field_PORT_MODE));

			////////////////////////
			// RA Table No
			//ra_table_no array is assgined for 16 pieces.
			int[] ra_table_no = new int[MAX_OCLINK_LCU_TBL_NO];
			// Always reads all 16 entries; zero entries are kept as 0.
			for (int i = 0; i < MAX_OCLINK_LCU_TBL_NO; i++){ 
				ra_table_no[i] = (exParam[start_index + OFFSET_OCLINK_LCU_TBL_NO + i]&0x00FF);
			}
			ca_info.add(ra_table_no);

			TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[]{ca_info}, TraceTool.TRACE_LEVEL_COMMON);

			return ca_info;

		}else{
			throw new ETLException(9032,new Object[] {"Invalid array's index: Port Info ("+portInfo_index+")",METHOD_NAME});
		}

	}

	/**
	 * It provides port information of iSCSI-CA.
	 *
	 * <p>
	 * 
	 * @param index CA index (zero-base)
	 * @param portInfo_index port index
	 * @return arraylist of PortInfo.
	 * 
	 * @throws ETLException If /the array index(ca or port) was wrong.
	 * If /the environment is not iSCSI-CA.
	 */
	public ArrayList getPortInfo_iSCSI(int index, int portInfo_index) throws ETLException{

		String METHOD_NAME = "getPortInfo_iSCSI";
		Object[] parmIn = {new Integer(index),new Integer(portInfo_index)};
		TraceTool.addMethodEntranceLog(this, METHOD_NAME, parmIn, TraceTool.TRACE_LEVEL_COMMON);
		///////////////////////////////////////////
		//When the ModuleType is not "iSCSI", exception occurs.
		int moduleType = getModuleType(index);
		// getModuleType also performs the CA range check, before the port index is validated.
		if(moduleType != CA_MType_iSCSI_BIT){
			throw new ETLException(9032,new Object[] {"This port is not iSCSI. (ModuleType:0x"+CMCommand.intTo4String(moduleType)+", index:"+index+")",METHOD_NAME});
		} 

		////////////////////////////////////////////
		// iSCSI-CA information
		if(portInfo_index >= 0 && portInfo_index < MAX_PORT_INFO){

			//return value
			ArrayList ca_info = new ArrayList(0);

			
			//params
			byte[] exParam = super.getExParamBytes();

			//Offset of PortInfo in CM-4018 Respond
			int offset_PortInfo = 0;	
			int offset_set_to_index = 0;

			offset_set_to_index = SIZE_CA_INFO*index;
			//When the index of PortInfo is 0.
			if(portInfo_index == 0){
				offset_PortInfo = OFFSET_CA_PORT_INFO_0;
			//When the index of PortInfo is 1.
			}else{
				offset_PortInfo = OFFSET_CA_PORT_INFO_1;
			}
			// The iSCSI detail fills the whole block: 4 + 1168 = 1172 bytes.
			int start_index = offset_set_to_index + offset_PortInfo + OFFSET_PORT_DETAIL_INFORMATION;
			
			////////////////////////
			// ㉖iSCSI Name
			StringBuffer field_NAME = new StringBuffer();
			// Stops at the first zero byte or after 224 bytes. Each byte becomes the char with the
			// same code 0..255, so no charset decoding is applied. An all-zero slot gives "".
			for(int i = 0; (i < SIZE_ISCSI_NAME) && ((exParam[start_index + OFFSET_ISCSI_NAME + i] & 0xFF) != 0); i++){
				field_NAME.append((char)(exParam[start_index + OFFSET_ISCSI_NAME + i] & 0xFF));
			}
			ca_info.add(field_NAME.toString());

			////////////////////////
			// ㉗CHAP User ID
			StringBuffer field_CHAP_USER = new StringBuffer();
			// Same termination rule, with up to the full 256 bytes.
			for(int i = 0; (i < SIZE_ISCSI_CHAP_USER) && ((exParam[start_index + OFFSET_ISCSI_CHAP_USER + i] & 0xFF) != 0); i++){
				field_CHAP_USER.append((char)(exParam[start_index + OFFSET_ISCSI_CHAP_USER + i] & 0xFF));
			}
			ca_info.add(field_CHAP_USER.toString());

			////////////////////////
			// ㉙CHAP Secret
			StringBuffer field_CHAP_PWD = new StringBuffer();
			// The CHAP secret is read up to 100 bytes and returned as a plain string; the exit
			// trace masks it.
			for(int i = 0; (i < SIZE_ISCSI_CHAP_PWD) && ((exParam[start_index + OFFSET_ISCSI_CHAP_PWD + i] & 0xFF) != 0); i++){
				field_CHAP_PWD.append((char)(exParam[start_index + OFFSET_ISCSI_CHAP_PWD + i] & 0xFF));
			}
			ca_info.add(field_CHAP_PWD.toString());

			////////////////////////
			// ㉚AliasName
			StringBuffer field_ALIAS_NAME = new StringBuffer();
			// The alias is limited to 31 bytes even though its slot is 256.
			for(int i = 0; (i < SIZE_ISCSI_ALIAS_NAME) && ((exParam[start_index + OFFSET_ISCSI_ALIAS_NAME + i] & 0xFF) != 0); i++){
				field_ALIAS_NAME.append((char)(exParam[start_index + OFFSET_ISCSI_ALIAS_NAME + i] & 0xFF));
			}
			ca_info.add(field_ALIAS_NAME.toString());

			////////////////////////
			// ㉛Option1
			int field_ISCSI_OPTION =
				(exParam[start_index + OFFSET_ISCSI_OPTION + 1] & 0x000000ff) 	<< 8
				|(exParam[start_index + OFFSET_ISCSI_OPTION + 0] & 0x000000ff)	<< 0;
			// Option and TCP option are 2-byte little-endian values, returned unsplit; callers
			// test the bits themselves.
			ca_info.add(new Integer(field_ISCSI_OPTION));

			////////////////////////
			// ㉜Option2
			int field_TCP_OPTION =
				(exParam[start_index + OFFSET_ISCSI_TCP_OPTION + 1] & 0x000000ff) 	<< 8
				|(exParam[start_index + OFFSET_ISCSI_TCP_OPTION + 0] & 0x000000ff)	<< 0;
			ca_info.add(new Integer(field_TCP_OPTION));

			////////////////////////
			// ㉝Flag
			int field_ISCSI_FLAG =
				(exParam[start_index + OFFSET_ISCSI_FLAG + 1] & 0x000000ff) 	<< 8
				|(exParam[start_index + OFFSET_ISCSI_FLAG + 0] & 0x000000ff)	<< 0;
			ca_info.add(new Integer(field_ISCSI_FLAG));

			////////////////////////
			// ㉞TransferRate
			int field_ISCSI_TRANSFER_RATE = 
				(exParam[start_index + OFFSET_ISCSI_TRANSFER_RATE] & 0x000000ff);
			// Transfer rate uses the ISCSI_TRANSFER_RATE_* codes, where 0xff means auto, not the
			// FC TRANSFER_RATE_* codes.
			ca_info.add(new Integer(field_ISCSI_TRANSFER_RATE));

			////////////////////////
			// RA Mode
			int field_RA_MODE = 
				(exParam[start_index + OFFSET_ISCSI_RA_MODE] & 0x000000ff);
			ca_info.add(new Integer(field_RA_MODE));

			////////////////////////
			// ㉟Affinity
			int field_ISCSI_AFFINITY = 
				(exParam[start_index + OFFSET_ISCSI_AFFINITY] & 0x000000ff);
			ca_info.add(new Integer(field_ISCSI_AFFINITY));

			////////////////////////
			// ㊱HostResponseNo
			int field_ISCSI_HOST_RESPONSE_NO = 
				(exParam[start_index + OFFSET_ISCSI_HOST_RESPONSE_NO + 1] & 0x000000ff) 	<< 8
				|(exParam[start_index + OFFSET_ISCSI_HOST_RESPONSE_NO + 0] & 0x000000ff)	<< 0;
			ca_info.add(new Integer(field_ISCSI_HOST_RESPONSE_NO));

			////////////////////////
			// ㊲LU Reset Scope
			int field_ISCSI_LU_RESET_SCOPE = 
				(exParam[start_index + OFFSET_ISCSI_LU_RESET_SCOPE] & 0x000000ff);
			ca_info.add(new Integer(field_ISCSI_LU_RESET_SCOPE));

			////////////////////////
			// ㊳Reserve Cancel
			int field_ISCSI_RESERVE_CANCEL = 
				(exParam[start_index + OFFSET_ISCSI_RESERVE_CANCEL] & 0x000000ff);
			ca_info.add(new Integer(field_ISCSI_RESERVE_CANCEL));

			////////////////////////
			// ㊴UA Sense
			int field_ISCSI_UA_SENSE = 
				(exParam[start_index + OFFSET_ISCSI_UA_SENSE] & 0x000000ff);
			ca_info.add(new Integer(field_ISCSI_UA_SENSE));

			////////////////////////
			// ㊵Header Digest
			int field_ISCSI_HEADER_DIGEST = 
				(exParam[start_index + OFFSET_ISCSI_HEADER_DIGEST] & 0x000000ff);
			ca_info.add(new Integer(field_ISCSI_HEADER_DIGEST));

			////////////////////////
			// ㊶Data Digest
			int field_ISCSI_DATA_DIGEST = 
				(exParam[start_index + OFFSET_ISCSI_DATA_DIGEST] & 0x000000ff);
			ca_info.add(new Integer(field_ISCSI_DATA_DIGEST));

			////////////////////////
			//㊷OPTION FLAGS
			int field_ISCSI_OPTION_FLAG = 
				(exParam[start_index + OFFSET_ISCSI_OPTION_FLAG + 1] & 0x000000ff) 	<< 8
				|(exParam[start_index + OFFSET_ISCSI_OPTION_FLAG + 0] & 0x000000ff)	<< 0;
			ca_info.add(new Integer(field_ISCSI_OPTION_FLAG));

			////////////////////////
			// ㊸IP ADDRESS
			byte[] field_ISCSI_IP_ADDRESS = new byte[SIZE_ISCSI_IP_ADDRESS];
			// Address fields are returned as raw 16-byte arrays, not InetAddress objects, so
			// callers decode them.
			System.arraycopy(exParam, (start_index + OFFSET_ISCSI_IP_ADDRESS), field_ISCSI_IP_ADDRESS, 0, field_ISCSI_IP_ADDRESS.length);
			ca_info.add(field_ISCSI_IP_ADDRESS);
			////////////////////////

			// ㊹SUBNET MASK
			byte[] field_ISCSI_SUBNET_MASK = new byte[SIZE_ISCSI_SUBNET_MASK];
			System.arraycopy(exParam, (start_index + OFFSET_ISCSI_SUBNET_MASK), field_ISCSI_SUBNET_MASK, 0, field_ISCSI_SUBNET_MASK.length);
			ca_info.add(field_ISCSI_SUBNET_MASK);

			////////////////////////
			// ㊺GATEWAY
			byte[] field_ISCSI_GATEWAY = new byte[SIZE_ISCSI_GATEWAY];
			System.arraycopy(exParam, (start_index + OFFSET_ISCSI_GATEWAY), field_ISCSI_GATEWAY, 0, field_ISCSI_GATEWAY.length);
			ca_info.add(field_ISCSI_GATEWAY);

			////////////////////////
			// ㊻Primary DNS
			byte[] field_ISCSI_PRIMARY_DNS_IP = new byte[SIZE_ISCSI_PRIMARY_DNS_IP];
			System.arraycopy(exParam, (start_index + OFFSET_ISCSI_PRIMARY_DNS_IP), field_ISCSI_PRIMARY_DNS_IP, 0, field_ISCSI_PRIMARY_DNS_IP.length);
			ca_info.add(field_ISCSI_PRIMARY_DNS_IP);

			////////////////////////
			//  Secondary DNS
			byte[] field_ISCSI_SECONDARY_DNS_IP = new byte[SIZE_ISCSI_SECONDARY_DNS_IP];
			// Copies 16 bytes although the secondary DNS slot is 32 bytes wide.
			System.arraycopy(exParam, (start_index + OFFSET_ISCSI_SECONDARY_DNS_IP), field_ISCSI_SECONDARY_DNS_IP, 0, field_ISCSI_SECONDARY_DNS_IP.length);
			ca_info.add(field_ISCSI_SECONDARY_DNS_IP );

			////////////////////////
			//㊽iSNS SERVER IP
			byte[] field_ISCSI_ISNS_SERVER_IP = new byte[SIZE_ISCSI_ISNS_SERVER_IP];
			System.arraycopy(exParam, (start_index + OFFSET_ISCSI_ISNS_SERVER_IP), field_ISCSI_ISNS_SERVER_IP, 0, field_ISCSI_ISNS_SERVER_IP.length);
			ca_info.add(field_ISCSI_ISNS_SERVER_IP);

			////////////////////////
			//㊾ MAC-ADDRESS
			byte[] field_ISCSI_MAC_ADDRESS = new byte[SIZE_ISCSI_MAC_ADDRESS];
			// Six-byte MAC, in reply byte order.
			System.arraycopy(exParam, (start_index + OFFSET_ISCSI_MAC_ADDRESS), field_ISCSI_MAC_ADDRESS, 0, field_ISCSI_MAC_ADDRESS.length);
			ca_info.add(field_ISCSI_MAC_ADDRESS);

			////////////////////////
			//㊿ MTU size
			int mtu_size = Endian.convertLittleEndianToInt(exParam,(start_index + OFFSET_ISCSI_MTU_SIZE), SIZE_ISCSI_MTU_SIZE);
			ca_info.add(new Integer(mtu_size));

			////////////////////////
			//51 Bandwidth 
			int bandwidth_size = Endian.convertLittleEndianToInt(exParam,(start_index + OFFSET_ISCSI_BANDWIDTH_LIMIT), SIZE_ISCSI_BANDWIDTH_LIMIT);
			ca_info.add(new Integer(bandwidth_size));

			ArrayList trace_info = new ArrayList(ca_info);
			trace_info.set(INDEX_ISCSI_CHAP_PWD, "********");
			TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[]{trace_info}, TraceTool.TRACE_LEVEL_COMMON);

			return ca_info;

		}else{
			throw new ETLException(9032,new Object[] {"Invalid array's index: Port Info ("+portInfo_index+")",METHOD_NAME});
		}
	}

	/**
	 *Provides ModuleType.
	 * 
	 *@param index CA index (zero-base)
	 *@return module type bits (0 if unknown)
	 *@throws ETLException Thrown when index is out of range or gettingModuleType error occurs.
	 */
	public int getModuleType(int index) throws ETLException{
		String METHOD_NAME = "getModuleType";
		Object[] parmIn = {new Integer(index)};
		TraceTool.addMethodEntranceLog(this, METHOD_NAME, parmIn, TraceTool.TRACE_LEVEL_COMMON);
		
		int moduleType = 0;
		//index is out of range
		if(index<0 || index>63){
			throw new ETLException(9032,new Object[] {"Invalid array's index:"+index+")",METHOD_NAME});
		}
		// ArrayList contains the information of CA. 
		byte[] exParam = super.getExParamBytes();
		// Module type is at byte 12 of the CA record; for CA 1 that means bytes 2412 and 2413.
		int start_index = SIZE_CA_INFO * index + OFFSET_CA_MODULE_TYPE;
		int module_type =
			(exParam[start_index + 1] & 0x000000ff) 	<< 8
			|(exParam[start_index + 0] & 0x000000ff)	<< 0;
		// Only the top 4 bits count: 0x8050 (8G FC, 2 ports) maps to 0x8000, and 0x4410 or 0x4C10
		// (1G iSCSI copper, plain or RA) maps to 0x4000.
		switch(module_type&0xf000){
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
			// A top nibble with no bit set or with several bits set returns 0, which the port
			// getters treat as unknown.
			default:
				break;
		}
		TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[] {new Integer(moduleType)}, TraceTool.TRACE_LEVEL_COMMON);
		return moduleType;
	}
	
	/**
	 * Builds the 4-byte little-endian command parameter. Only the low 8 bits of port_index are
	 * kept, so 300 becomes 0x2C and -1 becomes 0xFF.
	 */
	protected static byte[] toParamByte(int port_index) throws ETLException{
		String METHOD_NAME = "toParamByte";
		Object[] parmIn = {new Integer(port_index)};
		TraceTool.addMethodEntranceLog(OrcaeCMD_4018_Base.class, METHOD_NAME, parmIn, TraceTool.TRACE_LEVEL_COMMON);
		
		byte[] port_index_byte = new byte[BYTE_ADDRESS_COUNT];
		//inputting to exParam
		port_index_byte[0] = (byte)(port_index&0xff);
		// The upper three bytes are always zero.
		port_index_byte[1] = (byte)(0x00);
		port_index_byte[2] = (byte)(0x00);
		port_index_byte[3] = (byte)(0x00);

		TraceTool.addMethodExitLog(OrcaeCMD_4018_Base.class, METHOD_NAME, new Object[] {port_index_byte}, TraceTool.TRACE_LEVEL_COMMON);

		return port_index_byte;
	} 
	
}
