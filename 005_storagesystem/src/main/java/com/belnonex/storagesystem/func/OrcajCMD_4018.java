/*
 * Sends command 0x4018 for one CA to a storage device at a given address, then decodes the
 * returned ex_param bytes into nested ArrayLists of Integers, Strings and byte arrays. The
 * constructor packs the CA number into a 4-byte parameter, passes it to CMCommand and runs the
 * command at once. Each getter then reads the bytes from getExParamBytes. getCAInfo builds the
 * top-level list and calls getPortinfo for both ports. getPortinfo reads the port header and picks
 * the FC, iSCSI or SAS detail decoder according to getModuleType. Multi-byte integers are read
 * little-endian, and the INDEX_ constants give where each value sits in the returned lists.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;

/* *
 * This class handles the output of command code 4018(CA info).
 * @array index: CA_index(0 ~1), port_index(0 ~1)
 */
public class OrcajCMD_4018 extends CMCommand
{
	
	/** Command Code 0x4018 */
	private final static String CMD_CODE = "4018";
	
	/** ex_param offset informations */
	private final static int OFFSET_CA_ITEM_ID = 0;
	/**
	 * Offsets from the start of a CA block. Each block is SIZE_CA_INFO (2400) bytes long, so the
	 * raw status of CA 1 starts at 2400 + 4 = 2404.
	 */
	private final static int OFFSET_CA_RAW_STATUS = 4;
	private final static int OFFSET_CA_FACTOR_CODE = 8;
	private final static int OFFSET_CA_MODULE_TYPE = 12;
	private final static int OFFSET_CA_REAL_TYPE = 14;
	/**
	 * Start of each port record inside a CA block, 1172 bytes apart. The port detail area begins
	 * OFFSET_PORT_DETAIL_INFORMATION bytes after these.
	 */
	private final static int OFFSET_CA_PORT_INFO_0 = 56;
	private final static int OFFSET_CA_PORT_INFO_1 = 1228;
	/**
	 * Offsets inside a port record: a one-byte port number, a one-byte factor code, then a
	 * two-byte little-endian raw status.
	 */
	private final static int OFFSET_PORT_NO = 0;
	private final static int OFFSET_PORT_FACTOR_CODE = 1;
	private final static int OFFSET_PORT_RAW_STATUS =2;
	private final static int OFFSET_PORT_DETAIL_INFORMATION = 4;
	/**
	 * Offsets inside the FC detail area, counted from port start + 4. Every field is one byte
	 * except the two-byte host response number, the two-byte frame size and the 8-byte WWN.
	 */
	private final static int OFFSET_FCCA_CONNECT = 0;
	private final static int OFFSET_FCCA_METHOD = 1;
	private final static int OFFSET_FCCA_LOOP_ID = 2;
	private final static int OFFSET_FCCA_TRANSFER_RATE = 3;
	private final static int OFFSET_FCCA_CLASS = 4;
	private final static int OFFSET_FCCA_RA_MODE = 5;
	private final static int OFFSET_FCCA_AFFINITY = 6;
	private final static int OFFSET_FCCA_HOST_RESPONSE_NO = 8;
	private final static int OFFSET_FCCA_FC_FRAME_SIZE = 10;
	private final static int OFFSET_FCCA_LU_RESET_SCOPE=12;
	private final static int OFFSET_FCCA_RESERVE_CANCEL=13;
	private final static int OFFSET_FCCA_UA_SENSE=14;
	private final static int OFFSET_FCCA_WWN = 16;
	/**
	 * Offsets inside the iSCSI detail area. Four fixed-width text fields come first, then two-byte
	 * options and flags, single-byte settings, and raw address fields from 1044 on.
	 */
	private final static int OFFSET_ISCSI_NAME = 0;
	private final static int OFFSET_ISCSI_CHAP_USER = 256;
	private final static int OFFSET_ISCSI_CHAP_PWD =512;
	private final static int OFFSET_ISCSI_ALIAS_NAME = 768;
	private final static int OFFSET_ISCSI_ISCSI_OPTION = 1024;
	private final static int OFFSET_ISCSI_TCP_OPTION = 1026;
	private final static int OFFSET_ISCSI_ISCSI_FLAG = 1028;
	private final static int OFFSET_ISCSI_TRANSFER_RATE =1030;
	private final static int OFFSET_ISCSI_RA_MODE = 1031;
	private final static int OFFSET_ISCSI_AFFINITY = 1032;
	private final static int OFFSET_ISCSI_HOST_RESPONSE_NO = 1034;
	private final static int OFFSET_ISCSI_LU_RESET_SCOPE = 1036;
	private final static int OFFSET_ISCSI_RESERVE_CANCEL = 1037;
	private final static int OFFSET_ISCSI_UA_SENSE=1038;
	private final static int OFFSET_ISCSI_HEADER_DIGEST=1040;
	private final static int OFFSET_ISCSI_DATA_DIGEST = 1041;
	private final static int OFFSET_ISCSI_ISCSI_OPTION_FLAG =1042;
	private final static int OFFSET_ISCSI_ISCSI_IP_ADDRESS = 1044;
	private final static int OFFSET_ISCSI_ISCSI_SUBNET_MASK = 1060;
	private final static int OFFSET_ISCSI_ISCSI_GATEWAY_IP_ADDRESS = 1076;
	private final static int OFFSET_ISCSI_PRIMARY_DNS_IP_ADDRESS = 1092;
	private final static int OFFSET_ISCSI_SECONDARY_DNS_IP_ADDRESS = 1108;
	private final static int OFFSET_ISCSI_ISNS_SERVER_IP_ADDRESS = 1140;
	private final static int OFFSET_ISCSI_MAC_ADDRESS = 1156;
	private final static int OFFSET_ISCSI_MTU_SIZE = 1164;
	/**
	 * Offsets inside the SAS detail area. The host response number is two bytes and the WWN is
	 * eight bytes.
	 */
	private final static int OFFSET_SAS_TRANSFER_RATE = 0;
	private final static int OFFSET_SAS_RA_MODE = 1;
	private final static int OFFSET_SAS_AFFINITY = 2;
	private final static int OFFSET_SAS_HOST_RESPONSE_NO = 4;
	private final static int OFFSET_SAS_LU_RESET_SCOPE = 8;
	private final static int OFFSET_SAS_RESERVE_CANCEL = 9;
	private final static int OFFSET_SAS_UA_SENSE = 10;
	private final static int OFFSET_SAS_WWN = 16;

	/** ArrayList index informations */
	/* CA Information */
	public final static int INDEX_CA_ITEM_ID = 0;
	/**
	 * Positions in the list from getCAInfo, in the same order the values are added there.
	 */
	public final static int INDEX_CA_RAW_STATUS = 1;
	public final static int INDEX_CA_FACTOR_CODE = 2;
	public final static int INDEX_CA_MODULE_TYPE = 3;
	public final static int INDEX_CA_REAL_TYPE = 4;
	/**
	 * These two entries hold the nested port lists built by getPortinfo.
	 */
	public final static int INDEX_CA_PORT_INFO_0 = 5;//ArrayList
	public final static int INDEX_CA_PORT_INFO_1 = 6;//ArrayList
	/* PortInfo Information */
	public final static int INDEX_PortInfo_PORT_NO = 0;
	/**
	 * Positions in the list from getPortinfo, which always holds four entries.
	 */
	public final static int INDEX_PortInfo_PORT_FACTOR_CODE = 1;
	public final static int INDEX_PortInfo_PORT_RAW_STATUS = 2;
	/**
	 * Entry 3 holds the FC, iSCSI or SAS detail list, or an empty list when the module type
	 * matches none of them.
	 */
	public final static int INDEX_PortInfo_PORT_DETAIL_INFO = 3;//ArrayList
	/* FCCA Detail Information */
	public final static int INDEX_FCCA_CONNECT = 0;
	/**
	 * Positions in the 13-entry list from getPortInfo_FCCA. Index 12 holds the WWN as a String.
	 */
	public final static int INDEX_FCCA_METHOD = 1;
	public final static int INDEX_FCCA_LOOP_ID = 2;
	public final static int INDEX_FCCA_TRANSFER_RATE = 3;
	public final static int INDEX_FCCA_CLASS = 4;
	public final static int INDEX_FCCA_RA_MODE = 5;
	public final static int INDEX_FCCA_AFFINITY = 6;
	public final static int INDEX_FCCA_HOST_RESPONSE_NO = 7;
	public final static int INDEX_FCCA_FC_FRAME_SIZE = 8;
	public final static int INDEX_FCCA_LU_RESET_SCOPE = 9;
	public final static int INDEX_FCCA_RESERVE_CANCEL = 10;
	public final static int INDEX_FCCA_UA_SENSE =11;
	public final static int INDEX_FCCA_WWN = 12;
	/* ISCSI Detail Information */
	public final static int INDEX_ISCSI_NAME = 0;//String
	/**
	 * Positions in the 25-entry list from getPortInfo_iSCSI. The trailing comments give the
	 * element type stored at each position.
	 */
	public final static int INDEX_ISCSI_CHAP_USER = 1;//String
	public final static int INDEX_ISCSI_CHAP_PWD = 2;//String
	public final static int INDEX_ISCSI_ALIAS_NAME=3;//String
	public final static int INDEX_ISCSI_ISCSI_OPTION = 4;//Integer
	public final static int INDEX_ISCSI_TCP_OPTION =5;//Integer
	public final static int INDEX_ISCSI_ISCSI_FLAG = 6;//Integer
	public final static int INDEX_ISCSI_TRANSFER_RATE =7;//Integer
	public final static int INDEX_ISCSI_RA_MODE =8;//Integer
	public final static int INDEX_ISCSI_AFFINITY = 9;//Integer
	public final static int INDEX_ISCSI_HOST_RESPONSE_NO = 10;//Integer
	public final static int INDEX_ISCSI_LU_RESET_SCOPE=11;//Integer
	public final static int INDEX_ISCSI_RESERVE_CANCEL=12;//Integer
	public final static int INDEX_ISCSI_UA_SENSE=13;//Integer
	public final static int INDEX_ISCSI_HEADER_DIGEST = 14;//Integer
	public final static int INDEX_ISCSI_DATA_DIGEST = 15;//Integer
	public final static int INDEX_ISCSI_ISCSI_OPTION_FLAG=16;//Integer
	public final static int INDEX_ISCSI_ISCSI_IP_ADDRESS=17;//byte[]
	public final static int INDEX_ISCSI_ISCSI_SUBNET_MASK=18;//byte[]
	public final static int INDEX_ISCSI_ISCSI_GATEWAY_IP_ADDRESS =19;//byte[]
	public final static int INDEX_ISCSI_PRIMARY_DNS_IP_ADDRESS = 20;//byte[]
	public final static int INDEX_ISCSI_SECONDARY_DNS_IP_ADDRESS = 21;//byte[]
	public final static int INDEX_ISCSI_ISNS_SERVER_IP_ADDRESS = 22;//byte[]
	public final static int INDEX_ISCSI_MAC_ADDRESS =23;//byte[]
	public final static int INDEX_ISCSI_MTU_SIZE = 24;//Integer
	/* SAS Detail Information */
	public final static int INDEX_SAS_TRANSFER_RATE = 0;
	/**
	 * Positions in the 8-entry list from getPortInfo_SAS.
	 */
	public final static int INDEX_SAS_RA_MODE = 1;
	public final static int INDEX_SAS_AFFINITY = 2;
	public final static int INDEX_SAS_HOST_RESPONSE_NO = 3;
	public final static int INDEX_SAS_LU_RESET_SCOPE = 4;
	public final static int INDEX_SAS_RESERVE_CANCEL = 5;
	public final static int INDEX_SAS_UA_SENSE = 6;
	public final static int INDEX_SAS_WWN = 7;

	
	/** CA Real Type informations */
	public final static int CA_MType_FC_BIT = 0x8000;  // 1000-0000-0000-0000b 
    /**
     * getModuleType compares only the top four bits (mask 0xF000) with these single-bit values. It
     * returns one of them, or 0.
     */
    public final static int CA_MType_iSCSI_BIT = 0x4000;  // 0100-0000-0000-0000b 
    public final static int CA_MType_SAS_BIT = 0x2000;  // 0010-0000-0000-0000b 
    /**
     * Full type values. Each reduces under the 0xF000 mask to its family bit; for example 0x8010 &
     * 0xF000 = 0x8000, which is FC.
     */
    public final static int CA_MType_4G_FC_2ports_Type1 = 0x8010;
    public final static int CA_MType_1G_iSCSI_2ports_Copper_Type1 = 0x4410;
    public final static int CA_Mtype_SAS_2ports_Type1 = 0x2010;   

	/** Connect informations */
    public final static int CONNECT_LOOP = 0;
    public final static int CONNECT_POINT_TO_POINT = 1;

	/** Method informations */
	public final static int Method_Auto_Up = 0;
	public final static int Method_Hard_LoopID = 1;
	public final static int Method_Auto_Down = 2;

    /** Transfer rate informations */
    public final static int TRANSFER_RATE_AUTO = 0;
    public final static int TRANSFER_RATE_1G = 1;
    public final static int TRANSFER_RATE_2G = 2;
    public final static int TRANSFER_RATE_4G = 3;
 
    /** Service Class informations */
    public final static int SERVICE_CLASS_3 = 3;
	
    /** RA, RA Mode informations */
    public final static int CA_MODE = 0;
    public final static int RA_MODE = 1;
    public final static int RFCF_MODE = 2;
    /**
     * Affinity values as stored in the affinity byte: bit 0x80 set means on, zero means off.
     */
    public final static int AFFINITY_ON = 0x80;
    public final static int AFFINITY_OFF = 0x00;
    
    /** FC_Frame Size informations */
    public final static int FC_FRAME_SIZE_512byte = 512;
    public final static int FC_FRAME_SIZE_1024byte = 1024;
    public final static int FC_FRAME_SIZE_2048byte = 2048;

    /** LU Reset Scope informations */
    public final static int RESET_FOR_I_T_L = 1;
    public final static int RESET_FOR_T_L = 2;
    
    /** Reserve/Cancel Handling informations */
    public final static int RESERVE_CANCEL_OFF = 0;
    public final static int RESERVE_CANCEL_ON = 1;

    /** UA TASK Set Sense informations */
    public final static int UA_SENSE_OFF = 0;
    public final static int UA_SENSE_ON = 1;
    
    /** ISCSI TransferRate information */
    public final static int ISCSI_TRANSFER_RATE_AUTO = 0xFF;
    public final static int ISCSI_TRANSFER_RATE_1G = 0;
    public final static int ISCSI_TRANSFER_RATE_100M = 2;
    
    /** HEADER Digest information */
    public final static int HEADER_DIGEST_OFF = 0;
    public final static int HEADER_DIGEST_CRC32C = 1;
    
    /** DATA Digest information */
    public final static int DATA_DIGEST_OFF = 0;
    public final static int DATA_DIGEST_CRC32C = 1;

    /** SAS TransferRate information */
    public final static int SAS_TRANSFER_RATE_3G = 0;
    
    /** Link error suppress mode information */
    public final static int SUPPRESS_MODE_OFF = 0;
    public final static int SUPPRESS_MODE_ON = 1;

	/** Data Size informations */
	private final static int SIZE_ISCSI_NAME = 224;
	/**
	 * Widths of the fixed-size fields copied out of ex_param. The text widths set the longest
	 * string getPortInfo_iSCSI can return.
	 */
	private final static int SIZE_CHAP_USER = 256;
	private final static int SIZE_CHAP_PWD = 100;
	private final static int SIZE_ALIAS_NAME = 31;
	private final static int SIZE_IP_ADDRESS = 16;
	private final static int SIZE_MAC_ADDRESS = 6;
	private final static int SIZE_WWN = 8;
	
	protected final static int BYTE_ADDRESS_COUNT = 4;
	
	/** Array Size informations */
	private final static int SIZE_CA_INFO = 1200+1200;
	
	/** Array Max informations */
	private final static int MAX_CA_INFO = 2;
	/**
	 * Valid CA and port numbers run from 0 to MAX - 1, that is 0 or 1. The getters reject other
	 * values with ETLException 9032, but the constructor does not check them.
	 */
	private final static int MAX_PORT_INFO = 2;
	
	/**
	 * Constructper.
	 * @param ip
	 * @throws ETLException
	 */
	public OrcajCMD_4018(InetAddress ip) throws ETLException
	{
		// Defaults to CA 0.
		this(ip, 0);
	}
	
	/**
	 * Constractor
	 * @param ip
	 * @param CA_num (0 or 1)
	 * @throws ETLException
	 */
	public OrcajCMD_4018(InetAddress ip, int CA_num) throws ETLException
	{
		// toParamByte is static because it runs as an argument to super, before the object exists.
		// The code string is parsed as hex, so "4018" becomes 0x4018 (16408).
		super(ip, Integer.parseInt(CMD_CODE, 16), toParamByte(CA_num));
		String methodName = "OrcajCMD_4018";

		TraceTool.addMethodEntranceLog(
				this, methodName,
				new Object[]{ip, new Integer(CA_num)},
				TraceTool.TRACE_LEVEL_COMMON);

		// Runs the command as part of construction, and any exception from executeCMD propagates
		// out of the constructor. The getters below read the response through getExParamBytes
		// afterwards.
		executeCMD(CMD_CODE);
		
		// The exit trace passes null as the result because a constructor returns no value.
		TraceTool.addMethodExitLog(
				this, methodName,
				null,
				TraceTool.TRACE_LEVEL_COMMON);
	}
	
	/**
	 * Get CA information.
	 * @parem CA_num(0 or 1)
	 * @return ArrayList (CA information)
	 */
	public ArrayList getCAInfo(int CA_num) throws ETLException
	{
		String methodName = "getCAInfo";
		TraceTool.addMethodEntranceLog(
				this, methodName,
				new Object[]{new Integer(CA_num)},
				TraceTool.TRACE_LEVEL_COMMON);
		
		// Seven entries: five decoded header values plus the two port lists.
		final int SIZE_LIST = 7;
		
		// Declaration ArrayList(holding CA information)
		ArrayList list = new ArrayList(SIZE_LIST);
		
		// Declaration byte[] (holding ex_param Information)
		byte[] ex_param = super.getExParamBytes();
		
		// Check of arrays IF
		if (CA_num < 0 || CA_num >= MAX_CA_INFO)
		{
			// Rejects CA numbers other than 0 or 1 before any offset is computed. ex_param has
			// already been fetched at this point but not yet indexed.
			throw new ETLException(
					9032,
					new Object[] {"Invalid array's index: CA Info (" + CA_num + ")", methodName});
		}
		
		// Calculate the offset
		int offset = SIZE_CA_INFO * CA_num;
		
		// Addition of items to ArrayList (values are stored little-endian)
		//ItemID
		int ItemID = ((ex_param[offset+OFFSET_CA_ITEM_ID+3] & 0xff) << 8 * 3)
				| ((ex_param[offset+OFFSET_CA_ITEM_ID+2] & 0xff) << 8 * 2)
				| ((ex_param[offset+OFFSET_CA_ITEM_ID+1] & 0xff) << 8 * 1)
				| ((ex_param[offset+OFFSET_CA_ITEM_ID+0] & 0xff) << 8 * 0);
		// The item ID is four little-endian bytes. For CA 1, bytes 01 02 00 00 at 2400..2403 give
		// 0x00000201 = 513. A top byte of 0x80 or more makes the int negative.
		list.add(new Integer(ItemID));
		
		//RAW Status
		int RAW_Status = ((ex_param[offset+OFFSET_CA_RAW_STATUS+1] & 0xff) << 8 * 1)
				| ((ex_param[offset+OFFSET_CA_RAW_STATUS+0] & 0xff) << 8 * 0);
		// Raw status, factor code, module type and real type are each two little-endian bytes. The
		// & 0xff masks zero-extend each byte, so the values range from 0 to 65535.
		list.add(new Integer(RAW_Status));
		
		//Factor Code
		int Factor_Code = ((ex_param[offset+OFFSET_CA_FACTOR_CODE+1] & 0xff) << 8 * 1)
				| ((ex_param[offset+OFFSET_CA_FACTOR_CODE+0] & 0xff) << 8 * 0);
		list.add(new Integer(Factor_Code));
		
		//Module Type
		int Module_Type = ((ex_param[offset+OFFSET_CA_MODULE_TYPE+1] & 0xff) << 8 * 1)
				| ((ex_param[offset+OFFSET_CA_MODULE_TYPE+0] & 0xff) << 8 * 0);
		// This stores the raw two-byte module type, not the 0x8000/0x4000/0x2000/0 family that
		// getModuleType returns. Comparing it with the CA_MType_ bits needs a & 0xF000 first.
		list.add(new Integer(Module_Type));
		
		//Real Type
		int Real_Type = ((ex_param[offset+OFFSET_CA_REAL_TYPE+1] & 0xff) << 8 * 1)
				| ((ex_param[offset+OFFSET_CA_REAL_TYPE+0] & 0xff) << 8 * 0);
		list.add(new Integer(Real_Type));
		
		//Port0 info
		list.add(getPortinfo_0(CA_num));
		
		//Port1 info
		list.add(getPortinfo_1(CA_num));

		TraceTool.addMethodExitLog(
				this, methodName,
				new Object[]{list},
				TraceTool.TRACE_LEVEL_COMMON);
		return list;
	}
	
	/**
	 * Get Portinfo_0
	 * @parem CA_num (0 or 1)
	 * @return list(port information)
	 */
	public ArrayList getPortinfo_0(int CA_num) throws ETLException
	{
		String methodName = "getPortinfo_0";
		TraceTool.addMethodEntranceLog(
				this, methodName,
				new Object[]{new Integer(CA_num)},
				TraceTool.TRACE_LEVEL_COMMON);
		
		ArrayList list;
		
		// Check of arrays IF
		if (CA_num < 0 || CA_num >= MAX_CA_INFO)
		{
			throw new ETLException(
					9032,
					new Object[] {"Invalid array's index: CA Info (" + CA_num + ")", methodName});
		}
		
		// Delegates to getPortinfo with port 0, which checks the CA range again and also checks
		// the port number.
		list = getPortinfo(CA_num,0);
		
		TraceTool.addMethodExitLog(
				this, methodName,
				new Object[]{list},
				TraceTool.TRACE_LEVEL_COMMON);
		return list;
	}
	
	/**
	 * Get Portinfo_1
	 * @parem CA_num (0 or 1)
	 * @return list(port information)
	 */
	public ArrayList getPortinfo_1(int CA_num) throws ETLException
	{
		String methodName = "getPortinfo_1";
		TraceTool.addMethodEntranceLog(
				this, methodName,
				new Object[]{new Integer(CA_num)},
				TraceTool.TRACE_LEVEL_COMMON);
		
		ArrayList list;
		
		// Check of arrays IF
		if (CA_num < 0 || CA_num >= MAX_CA_INFO)
		{
			throw new ETLException(
					9032,
					new Object[] {"Invalid array's index: CA Info (" + CA_num + ")", methodName});
		}
		
		// Same as getPortinfo_0, but for the second port record at OFFSET_CA_PORT_INFO_1.
		list = getPortinfo(CA_num,1);
		
		TraceTool.addMethodExitLog(
				this, methodName,
				new Object[]{list},
				TraceTool.TRACE_LEVEL_COMMON);
		return list;
	}
	
	/**
	 * Get Portinfo
	 * @parem CA_num (0 or 1)
	 * @parem port_num (0 or 1)
	 * @return list(port information)
	 */
	public ArrayList getPortinfo(int CA_num, int port_num) throws ETLException
	{
		String methodName = "getPortinfo";
		TraceTool.addMethodEntranceLog(
				this, methodName,
				new Object[]{new Integer(CA_num), new Integer(port_num)},
				TraceTool.TRACE_LEVEL_COMMON);
		
		final int SIZE_LIST = 4;
		
		// Declaration the ArrayList (PORT info)
		ArrayList Port_list;
		
		// Check of Arrays IF
		if (CA_num < 0 || CA_num >= MAX_CA_INFO)
		{
			// The CA number is checked before the port number, so a call with both out of range
			// reports the CA error.
			throw new ETLException(
					9032,
					new Object[] {"Invalid array's index: CA Info (" + CA_num + ")", methodName});
		}
		if (port_num < 0 || port_num >= MAX_PORT_INFO)
		{
			throw new ETLException(
					9032,
					new Object[] {"Invalid array's index: Port Info (" + port_num + ")", methodName});
		}
		
		// Declaration the ArrayList(holding Port information)
		Port_list = new ArrayList(SIZE_LIST);
		
		// Declaration the byte[] (holding ex_param information)
		byte[] ex_param = super.getExParamBytes();
		
		// Calculate the offset
		int offset = SIZE_CA_INFO * CA_num;
		// Start of the port record: for CA 1, port 1 this is 2400 + 1228 = 3628.
		if (port_num == 0)
		{
			offset += OFFSET_CA_PORT_INFO_0;
		}
		else
		{
			offset += OFFSET_CA_PORT_INFO_1;		
		}

		//Addition of items to ArrayList
		//Port No
		int Port_No = ex_param[offset+OFFSET_PORT_NO] & 0xff;
		// Single bytes are masked with 0xff, so 0x80..0xFF come out as 128..255 instead of
		// negative values.
		Port_list.add(new Integer(Port_No));
		
		//Factor Code
		int Factor_Code = ex_param[offset+OFFSET_PORT_FACTOR_CODE] & 0xff;
		Port_list.add(new Integer(Factor_Code));
		
		//RAW_Status
		int RAW_Status = ((ex_param[offset+OFFSET_PORT_RAW_STATUS+1] & 0xff) << 8 * 1)
			| ((ex_param[offset+OFFSET_PORT_RAW_STATUS+0] & 0xff) << 8 * 0);
		// The raw status is two little-endian bytes at record offset 2. Detail bytes start two
		// bytes later, at offset 4.
		Port_list.add(new Integer(RAW_Status));

		// Detail decoding depends on the module family of the CA, so both ports of one CA always
		// get the same kind of detail list.
		int Module_type = getModuleType(CA_num);
		if (Module_type == CA_MType_FC_BIT)
		{
			Port_list.add(getPortInfo_FCCA(CA_num,port_num));
		}
		else if (Module_type == CA_MType_iSCSI_BIT)
		{
			// getPortInfo_iSCSI and getPortInfo_SAS make no range or type checks of their own.
			// They rely on the checks made earlier in this method.
			Port_list.add(getPortInfo_iSCSI(CA_num,port_num));
		}
		else if (Module_type == CA_MType_SAS_BIT)
		{
			// For any other family, an empty list still fills index 3, which keeps the four-entry
			// shape of the port list.
			Port_list.add(getPortInfo_SAS(CA_num,port_num));
		}
		else
		{
			//If "Module_type" is other than the above
			//Add empty ArrayList
			Port_list.add(new ArrayList(0));
		}

		TraceTool.addMethodExitLog(
				this, methodName,
				new Object[]{Port_list},
				TraceTool.TRACE_LEVEL_COMMON);
		return Port_list;
	}
	
	/**
	 * Get Port information Detail (The port configuration is FC)
	 * @parem CA_num (0 or 1)
	 * @parem port_num (0 or 1)
	 * @return list(port information)
	 */
	public ArrayList getPortInfo_FCCA(int CA_num, int port_num) throws ETLException
	{
		String methodName = "getPortInfo_FCCA";
		TraceTool.addMethodEntranceLog(
				this, methodName,
				new Object[]{new Integer(CA_num), new Integer(port_num)},
				TraceTool.TRACE_LEVEL_COMMON);
		
		ArrayList list;
		
		//Load module type
		int Module_type = getModuleType(CA_num);
		
		//If module type is not FC, throw ETLException
		if (Module_type != CA_MType_FC_BIT) 
		{
			// getModuleType runs before any other check. An out-of-range CA number raises its CA
			// index error, and a CA that is not FC raises this error, with the type formatted by
			// CMCommand.intTo4String.
			throw new ETLException(
					9032,
					new Object[] {"This port is not FC. (ModuleType:0x" + CMCommand.intTo4String(Module_type) + ", index:" + CA_num + ")", methodName});
		}
		
		//Check of arrays IF
		if (port_num < 0 || port_num >= MAX_PORT_INFO)
		{
			throw new ETLException(
					9032,
					new Object[] {"Invalid array's index: Port Info (" + port_num + ")", methodName});
		}
		
		//Declaration ArrayList (FC information)
		list = new ArrayList(0);
		
		//Declaration the byte[] (holding ex_param information)
		byte[] ex_param = super.getExParamBytes();
		
		//Calculate the offset
		int offset = (SIZE_CA_INFO * CA_num) + OFFSET_PORT_DETAIL_INFORMATION;
		// Start of the detail area is CA block + port record + 4. For CA 1, port 1 the Connect
		// byte is at 2400 + 1228 + 4 = 3632.
		if (port_num == 0)
		{
			offset += OFFSET_CA_PORT_INFO_0;
		}
		else
		{
			offset += OFFSET_CA_PORT_INFO_1;		
		}
		
		//holding information of FC
		//Connect
		int Connect = ex_param[offset+OFFSET_FCCA_CONNECT] & 0xff;
		// Connect, method, loop ID, transfer rate, class, RA mode and affinity are consecutive
		// single bytes at detail offsets 0 to 6. The list keeps that order.
		list.add(new Integer(Connect));
		//Method
		int Method = ex_param[offset+OFFSET_FCCA_METHOD] & 0xff;
		list.add(new Integer(Method));
		//Loop ID
		int Loop_ID = ex_param[offset+OFFSET_FCCA_LOOP_ID] & 0xff;
		list.add(new Integer(Loop_ID));
		//Transfer Rate
		int Transfer_Rate = ex_param[offset+OFFSET_FCCA_TRANSFER_RATE] & 0xff;
		list.add(new Integer(Transfer_Rate));
		//Class
		int Class = ex_param[offset+OFFSET_FCCA_CLASS] & 0xff;
		list.add(new Integer(Class));
		//RA Mode
		int RA_Mode = ex_param[offset+OFFSET_FCCA_RA_MODE] & 0xff;
		list.add(new Integer(RA_Mode));
		//Affinity
		int Affinity = ex_param[offset+OFFSET_FCCA_AFFINITY] & 0xff;
		list.add(new Integer(Affinity));
		//Host Response No
		int Host_Response_No = ((ex_param[offset+OFFSET_FCCA_HOST_RESPONSE_NO+1] & 0xff) << 8 * 1)
				| ((ex_param[offset+OFFSET_FCCA_HOST_RESPONSE_NO+0] & 0xff) << 8 * 0);
		// The host response number and the frame size are two little-endian bytes each. Frame size
		// bytes 00 08 decode to 0x0800 = 2048, which matches FC_FRAME_SIZE_2048byte.
		list.add(new Integer(Host_Response_No));
		//FC Frame Size
		int FC_Frame_Size = ((ex_param[offset+OFFSET_FCCA_FC_FRAME_SIZE+1] & 0xff) << 8 * 1)
				| ((ex_param[offset+OFFSET_FCCA_FC_FRAME_SIZE+0] & 0xff) << 8 * 0);
		list.add(new Integer(FC_Frame_Size));
		//LU Reset Scope
		int LU_Reset_Scope = ex_param[offset+OFFSET_FCCA_LU_RESET_SCOPE] & 0xff;
		// The LU reset scope, reserve/cancel and UA sense settings are single bytes at detail
		// offsets 12, 13 and 14.
		list.add(new Integer(LU_Reset_Scope));
		//Reserve Cancel
		int Reserve_Cancel = ex_param[offset+OFFSET_FCCA_RESERVE_CANCEL] & 0xff;
		list.add(new Integer(Reserve_Cancel));
		//UA Sense
		int UA_Sense = ex_param[offset+OFFSET_FCCA_UA_SENSE] & 0xff;
		list.add(new Integer(UA_Sense));
		
		//dummy byte
		int dummy = 0;
		
		//WWN
		byte[] WWN_byte = new byte[SIZE_WWN];
		// Copies the 8 WWN bytes at detail offset 16; for CA 1, port 1 these are bytes 3648 to
		// 3655.
		for (int i = 0; i < WWN_byte.length; i++)
		{
			WWN_byte[i] = ex_param[offset+OFFSET_FCCA_WWN+i];
		}
		
		// The WWN is added as the String that CMCommand.bytesToString produces, not as raw bytes.
		// The iSCSI address fields, by contrast, are kept as raw bytes.
		String WWN = CMCommand.bytesToString(WWN_byte);
		list.add(WWN);

		TraceTool.addMethodExitLog(
				this, methodName,
				new Object[]{list},
				TraceTool.TRACE_LEVEL_COMMON);
		return list;
	}
	
	/**
	 * Get Port Information Detail (The port configuration is iSCSI.)
	 * @parem CA_num (0 or 1)
	 * @parem port_num (0 or 1)
	 * @return list(Port information)
	 */
	private ArrayList getPortInfo_iSCSI(int CA_num, int port_num) throws ETLException
	{
		String methodName = "getPortInfo_iSCSI";
		TraceTool.addMethodEntranceLog(
				this, methodName,
				new Object[]{new Integer(CA_num), new Integer(port_num)},
				TraceTool.TRACE_LEVEL_COMMON);
		
		// 25 entries, one for each INDEX_ISCSI_ constant from 0 to 24.
		final int SIZE_LIST = 25;
		
		//Declaration of ArrayList(iSCSI infomation)
		ArrayList list = new ArrayList(SIZE_LIST);
		
		//Declaration the byte[] (holding ex_param information)
		byte[] ex_param = super.getExParamBytes();
		
		//Calculate the offset
		int offset = (SIZE_CA_INFO * CA_num) + OFFSET_PORT_DETAIL_INFORMATION;
		if (port_num == 0)
		{
			offset += OFFSET_CA_PORT_INFO_0;
		}
		else
		{
			offset += OFFSET_CA_PORT_INFO_1;		
		}
		
		//The information of iSCSI
		//iSCSI Name
		byte[] work_byte = new byte[SIZE_ISCSI_NAME];
		// Text fields are fixed width. The bytes are copied out and turned into a String with the
		// platform default charset.
		System.arraycopy(ex_param, offset+OFFSET_ISCSI_NAME, work_byte, 0, SIZE_ISCSI_NAME);
		String work_str = new String(work_byte);
		// The string is cut at the first NUL character. For example, an alias field of "abc"
		// followed by 28 zero bytes becomes "abc". With no NUL, the full field width is kept,
		// trailing bytes included.
		int byte_null = work_str.indexOf(new Character((char)0x00).charValue());
		if (byte_null != -1)
		{
			String iSCSI_Name = work_str.substring(0, byte_null);
			list.add(iSCSI_Name);
		}
		else
		{
			list.add(work_str);
		}

		//CHAP User
		work_byte = new byte[SIZE_CHAP_USER];
		// The CHAP user, CHAP password and alias name repeat the same copy-and-truncate steps with
		// their own offsets and widths (256, 100 and 31 bytes).
		System.arraycopy(ex_param, offset+OFFSET_ISCSI_CHAP_USER, work_byte, 0, SIZE_CHAP_USER);
		work_str = new String(work_byte);
		byte_null = work_str.indexOf(new Character((char)0x00).charValue());
		if (byte_null != -1)
		{
			String CHAP_User = work_str.substring(0, byte_null);
			list.add(CHAP_User);
		}
		else
		{
			list.add(work_str);
		}
		
		//CHAP Password
		work_byte = new byte[SIZE_CHAP_PWD];
		System.arraycopy(ex_param, offset+OFFSET_ISCSI_CHAP_PWD, work_byte, 0, SIZE_CHAP_PWD);
		work_str = new String(work_byte);
		byte_null = work_str.indexOf(new Character((char)0x00).charValue());
		if (byte_null != -1)
		{
			// The password goes into the returned list in clear form. Only the trace copy built at
			// the end masks it.
			String CHAP_Pwd = work_str.substring(0, byte_null);
			list.add(CHAP_Pwd);
		}
		else
		{
			list.add(work_str);
		}
		
		//Alias Name
		work_byte = new byte[SIZE_ALIAS_NAME];
		System.arraycopy(ex_param, offset+OFFSET_ISCSI_ALIAS_NAME, work_byte, 0, SIZE_ALIAS_NAME);
		work_str = new String(work_byte);
		byte_null = work_str.indexOf(new Character((char)0x00).charValue());
		if (byte_null != -1)
		{
			String Alias_Name = work_str.substring(0, byte_null);
			list.add(Alias_Name);
		}
		else
		{
			list.add(work_str);
		}
		
		//iSCSI Option
		int iSCSI_Option = ((ex_param[offset+OFFSET_ISCSI_ISCSI_OPTION+1] & 0xff) << 8 * 1)
				| ((ex_param[offset+OFFSET_ISCSI_ISCSI_OPTION+0] & 0xff) << 8 * 0);
		// The iSCSI option, TCP option and iSCSI flag are two little-endian bytes each, at 1024,
		// 1026 and 1028.
		list.add(new Integer(iSCSI_Option));
		
		//TCP Option
		int TCP_Option = ((ex_param[offset+OFFSET_ISCSI_TCP_OPTION+1] & 0xff) << 8 * 1)
				| ((ex_param[offset+OFFSET_ISCSI_TCP_OPTION+0] & 0xff) << 8 * 0);
		list.add(new Integer(TCP_Option));
		
		//iSCSI Flag
		int iSCSI_Flag = ((ex_param[offset+OFFSET_ISCSI_ISCSI_FLAG+1] & 0xff) << 8 * 1)
				| ((ex_param[offset+OFFSET_ISCSI_ISCSI_FLAG+0] & 0xff) << 8 * 0);
		list.add(new Integer(iSCSI_Flag));
		
		//Transfer Rate
		int Transfer_Rate = ex_param[offset+OFFSET_ISCSI_TRANSFER_RATE] & 0xff;
		// Transfer rate through data digest are single bytes, except the host response number at
		// 1034, which is two bytes.
		list.add(new Integer(Transfer_Rate));
		
		//RA Mode
		int RA_Mode = ex_param[offset+OFFSET_ISCSI_RA_MODE] & 0xff;
		list.add(new Integer(RA_Mode));
		
		//Affinity
		int Affinity = ex_param[offset+OFFSET_ISCSI_AFFINITY] & 0xff;
		list.add(new Integer(Affinity));
		
		//Host Response No
		int Host_Response_No = ((ex_param[offset+OFFSET_ISCSI_HOST_RESPONSE_NO+1] & 0xff) << 8 * 1)
				| ((ex_param[offset+OFFSET_ISCSI_HOST_RESPONSE_NO+0] & 0xff) << 8 * 0);
		list.add(new Integer(Host_Response_No));
		
		//LU Reset Scope
		int LU_Reset_Scope = ex_param[offset+OFFSET_ISCSI_LU_RESET_SCOPE] & 0xff;
		list.add(new Integer(LU_Reset_Scope));
		
		//Reserve/Cancel
		int Reserve_Cancel = ex_param[offset+OFFSET_ISCSI_RESERVE_CANCEL]  & 0xff;
		list.add(new Integer(Reserve_Cancel));
		
		//UA Task Set Sense
		int UA_Task_Sense = ex_param[offset+OFFSET_ISCSI_UA_SENSE]  & 0xff;
		list.add(new Integer(UA_Task_Sense));
		
		//Header Digest
		int Header_Digest = ex_param[offset+OFFSET_ISCSI_HEADER_DIGEST]  & 0xff;
		list.add(new Integer(Header_Digest));
		
		//Data Digest
		int Data_Digest = ex_param[offset+OFFSET_ISCSI_DATA_DIGEST]  & 0xff;
		list.add(new Integer(Data_Digest));
		
		//iSCSI Option Flag
		int iSCSI_Option_Flag = ((ex_param[offset+OFFSET_ISCSI_ISCSI_OPTION_FLAG+1] & 0xff) << 8 * 1)
				| ((ex_param[offset+OFFSET_ISCSI_ISCSI_OPTION_FLAG+0] & 0xff) << 8 * 0);
		// The option flag is two bytes at 1042, right after the two one-byte digest settings.
		list.add(new Integer(iSCSI_Option_Flag));

		//iSCS_IP_Address
		byte[]  iSCSI_IP_address = new byte[SIZE_IP_ADDRESS];
		System.arraycopy(ex_param, offset+OFFSET_ISCSI_ISCSI_IP_ADDRESS, iSCSI_IP_address, 0, SIZE_IP_ADDRESS);
		// Each address field is a raw 16-byte copy. No conversion to InetAddress or to text is
		// done here.
		list.add(iSCSI_IP_address);
		
		//iSCSI Subnet Mask
		byte[] iSCSI_Subnet_Mask = new byte[SIZE_IP_ADDRESS];
		System.arraycopy(ex_param, offset+OFFSET_ISCSI_ISCSI_SUBNET_MASK, iSCSI_Subnet_Mask, 0, SIZE_IP_ADDRESS);
		list.add(iSCSI_Subnet_Mask);
		
		//iSCSI Gateway Ip_Address
		byte[] iSCSI_Gateway_IP_address = new byte[SIZE_IP_ADDRESS];
		System.arraycopy(ex_param, offset+OFFSET_ISCSI_ISCSI_GATEWAY_IP_ADDRESS, iSCSI_Gateway_IP_address, 0, SIZE_IP_ADDRESS);
		list.add(iSCSI_Gateway_IP_address);
		
		//Primary DNS IP_Address
		byte[] Primary_DNS_IP_address = new byte[SIZE_IP_ADDRESS];
		System.arraycopy(ex_param, offset+OFFSET_ISCSI_PRIMARY_DNS_IP_ADDRESS, Primary_DNS_IP_address,0, SIZE_IP_ADDRESS);
		list.add(Primary_DNS_IP_address);
		
		//Secondry DNS IP_Address
		byte[] Secondary_DNS_IP_address = new byte[SIZE_IP_ADDRESS];
		System.arraycopy(ex_param, offset+OFFSET_ISCSI_SECONDARY_DNS_IP_ADDRESS, Secondary_DNS_IP_address, 0, SIZE_IP_ADDRESS);
		list.add(Secondary_DNS_IP_address);
		
		//iSNS Server IP_Address
		byte[] iSNS_Server_IP_address = new byte[SIZE_IP_ADDRESS];
		System.arraycopy(ex_param, offset+OFFSET_ISCSI_ISNS_SERVER_IP_ADDRESS, iSNS_Server_IP_address, 0, SIZE_IP_ADDRESS);
		list.add(iSNS_Server_IP_address);
		
		//MAC Address
		byte[] MAC_address = new byte[SIZE_MAC_ADDRESS];
		System.arraycopy(ex_param, offset+OFFSET_ISCSI_MAC_ADDRESS, MAC_address, 0, SIZE_MAC_ADDRESS);
		// The MAC address is a raw 6-byte copy taken from 1156.
		list.add(MAC_address);
		
		//MTU Size
		int MTU_Size = ((ex_param[offset+OFFSET_ISCSI_MTU_SIZE+1] & 0xff) << 8 * 1)
				| ((ex_param[offset+OFFSET_ISCSI_MTU_SIZE+0] & 0xff) << 8 * 0);
		// The MTU size is two little-endian bytes at 1164; for example DC 05 gives 0x05DC = 1500.
		list.add(new Integer(MTU_Size));
		
		// The trace masks the CHAP password.
		ArrayList trace_list = new ArrayList(list);
		// The list is copied shallowly and only the password entry of the copy is replaced. The
		// trace therefore shows "********" while the returned list keeps the real value.
		trace_list.set(INDEX_ISCSI_CHAP_PWD, "********");
		TraceTool.addMethodExitLog(
				this, methodName,
				new Object[]{trace_list},
				TraceTool.TRACE_LEVEL_COMMON);
		return list;
	}
	
	/**
	 * Get Port Information Detail (The port configuration is SAS.)
	 * @parem CA_num (0 or 1)
	 * @parem port_num (0 or 1)
	 * @return list(port information)
	 */
	private ArrayList getPortInfo_SAS(int CA_num, int port_num) throws ETLException
	{
		String methodName = "getPortInfo_SAS";
		TraceTool.addMethodEntranceLog(
				this, methodName,
				new Object[]{new Integer(CA_num), new Integer(port_num)},
				TraceTool.TRACE_LEVEL_COMMON);
		
		// Eight entries, matching INDEX_SAS_ 0 to 7.
		final int SIZE_LIST = 8;
		
		//Decalation the ArrayList(holding SAS information)
		ArrayList list = new ArrayList(SIZE_LIST);
		
		//Decalation the byte[] (holding ex_param Information)
		byte[] ex_param = super.getExParamBytes();
		
		//Calculate the offset
		int offset = (SIZE_CA_INFO * CA_num) + OFFSET_PORT_DETAIL_INFORMATION;
		// The detail area is found the same way as in the FC and iSCSI decoders: CA block + port
		// record + 4.
		if (port_num == 0)
		{
			offset += OFFSET_CA_PORT_INFO_0;
		}
		else
		{
			offset += OFFSET_CA_PORT_INFO_1;		
		}
		
		//The Information of SAS
		//Transfer Rate
		int Transfer_Rate = ex_param[offset+OFFSET_SAS_TRANSFER_RATE] & 0xff;
		// Transfer rate, RA mode and affinity are bytes at 0 to 2. The host response number is two
		// bytes at 4. LU reset scope, reserve/cancel and UA sense are bytes at 8 to 10.
		list.add(new Integer(Transfer_Rate));
		
		//RA Mode
		int RA_Mode = ex_param[offset+OFFSET_SAS_RA_MODE] & 0xff;
		list.add(new Integer(RA_Mode));
		
		//Affinity
		int Affinity = ex_param[offset+OFFSET_SAS_AFFINITY] & 0xff;
		list.add(new Integer(Affinity));
		
		//Host Response No
		int Host_Response_No = ((ex_param[offset+OFFSET_SAS_HOST_RESPONSE_NO+1] & 0xff) << 8 * 1)
				| ((ex_param[offset+OFFSET_SAS_HOST_RESPONSE_NO+0] & 0xff) << 8 * 0);
		list.add(new Integer(Host_Response_No));
		
		//LU Reset Scope
		int LU_Reset_Scope = ex_param[offset+OFFSET_SAS_LU_RESET_SCOPE] & 0xff;
		list.add(new Integer(LU_Reset_Scope));
		
		//Reserve Cancel
		int Reserve_Cancel = ex_param[offset+OFFSET_SAS_RESERVE_CANCEL] & 0xff;
		list.add(new Integer(Reserve_Cancel));
		
		//UA Sense
		int UA_Sense = ex_param[offset+OFFSET_SAS_UA_SENSE] & 0xff;
		list.add(new Integer(UA_Sense));
		
		//WWN
		byte[] WWN_byte = new byte[SIZE_WWN];
		System.arraycopy(ex_param, offset+OFFSET_SAS_WWN, WWN_byte, 0, SIZE_WWN);
		// The WWN at detail offset 16 is turned into a String the same way as the FC WWN.
		String WWN = CMCommand.bytesToString(WWN_byte);
		list.add(WWN);
		
		TraceTool.addMethodExitLog(
				this, methodName,
				new Object[]{list},
				TraceTool.TRACE_LEVEL_COMMON);
		return list;
	}
	
	/**
	 * Get Module Type
	 * @param CA_num
	 * @return module type
	 */
	public int getModuleType(int CA_num) throws ETLException
	{
		String methodName = "getModuleType";

		TraceTool.addMethodEntranceLog(
				this, methodName,
				new Object[]{new Integer(CA_num)},
				TraceTool.TRACE_LEVEL_COMMON);
		
		// Check of arrays IF
		if (CA_num < 0 || CA_num >= MAX_CA_INFO)
		{
			// The range check comes first here, and getPortInfo_FCCA relies on it to validate the
			// CA number.
			throw new ETLException(
					9032,
					new Object[] {"Invalid array's index: CA Info (" + CA_num + ")", methodName});
		}
		
		// Declaration the module type
		int module_type = 0;
		
		//Declaration the byte[] (holding ex_param information)
		byte[] ex_param = super.getExParamBytes();
		
		//Calculate the offset
		int offset = (SIZE_CA_INFO * CA_num) + OFFSET_CA_MODULE_TYPE;
		
		// Two little-endian bytes at block offset 12; for example bytes 10 44 give 0x4410.
		module_type = ((ex_param[offset+0] & 0xff) << 8*0) | ((ex_param[offset+1] & 0xff) << 8*1);
		
		// Only the top four bits pick the family: 0x4410 & 0xF000 = 0x4000, which is iSCSI. Mixed
		// bits such as 0xC000, or a top nibble of 0 or 0x1000, fall to the default and yield 0.
		// getPortinfo treats 0 as an unknown type.
		switch(module_type & 0xF000)
		{
			case CA_MType_FC_BIT:
				module_type = CA_MType_FC_BIT;
				break;
			case CA_MType_iSCSI_BIT:
				module_type = CA_MType_iSCSI_BIT;
				break;
			case CA_MType_SAS_BIT:
				module_type = CA_MType_SAS_BIT;
				break;
			default:
				module_type = 0;
				break;
		}

		TraceTool.addMethodExitLog(
				this, methodName,
				new Object[]{new Integer(module_type)},
				TraceTool.TRACE_LEVEL_COMMON);
		return module_type;
	}
	
	/**
	 * check IF
	 * @param num
	 * @return array
	 */
	protected static byte[] toParamByte(int num) throws ETLException
	{
		String methodName = "toParamByte";
		
		// Logs against the Class object because the method is static and runs before the
		// constructor body.
		TraceTool.addMethodEntranceLog(
				OrcajCMD_4018.class, methodName,
				new Object[]{new Integer(num)},
				TraceTool.TRACE_LEVEL_COMMON);
		
		// Builds the 4-byte little-endian parameter from the CA number, keeping only its low 8
		// bits. 1 gives {1,0,0,0}, and 257 also gives {1,0,0,0}. No range check is made, so -1
		// becomes {0xFF,0,0,0}.
		byte[] array = new byte[4];
		array[0] = (byte)(num & 0xff);
		array[1] = 0;
		array[2] = 0;
		array[3] = 0;
		
		TraceTool.addMethodExitLog(
				OrcajCMD_4018.class, methodName,
				new Object[]{array},
				TraceTool.TRACE_LEVEL_COMMON);
		
		return array;
	}
}
