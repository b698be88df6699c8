package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;

/**
 *	Orcaj3 System Manager ポートパラメータ情報収集コマンドBase。<br>
 *
 */
public abstract class Orcaj3CMD_4018_Base extends CMCommand
{
	/*
	 *	コマンド・コード (任意：定数)
	 */
	private static final String CMD_CODE = "4018";
	
	/*
	 *	内部データのオフセット(定数)
	 */
	/*	CA information	*/
	private static final int OFFSET_CA_ITEM_ID		= 0;
	/**
	 * All multi-byte fields in the response are little-endian, with the byte at +0 as the low
	 * byte. For example, bytes 0x10, 0x80 at the module type offset read as 0x8010. Offsets in
	 * this group are relative to the start of one CA entry.
	 */
	private static final int OFFSET_CA_RAW_STATUS	= 4;
	private static final int OFFSET_CA_FACTOR_CODE	= 8;
	
	private static final int OFFSET_CA_MODULE_TYPE	= 12;
	
	
	private static final int OFFSET_CA_REAL_TYPE	= 14;
	
	
	/**
	 * Port block 0 starts 56 bytes into a CA entry and block 1 starts at 1228, so each block may
	 * span at most 1172 bytes. The iSCSI detail layout is the largest and ends at 4 + 1166 = 1170
	 * bytes from the block start, so the two blocks do not overlap.
	 */
	private static final int OFFSET_CA_PORT_INFO_0	= 56;
	private static final int OFFSET_CA_PORT_INFO_1	= 1228;
	
	
	/*	PortInfo information	*/
	private static final int OFFSET_PORT_NO					= 0;
	/**
	 * These offsets are relative to the start of a port block. The per-protocol detail layout
	 * begins OFFSET_PORT_DETAIL_INFORMATION bytes in.
	 */
	private static final int OFFSET_PORT_FACTOR_CODE		= 1;
	private static final int OFFSET_PORT_RAW_STATUS			= 2;
	private static final int OFFSET_PORT_DETAIL_INFORMATION	= 4;
	
	
	
	/*	FCCA detailed information	*/
	private static final int OFFSET_FCCA_CONNECT			= 0;
	/**
	 * FC detail offsets are relative to the detail start. Host response number and frame size are
	 * two bytes each, and the WWN is eight bytes; the rest are one byte.
	 */
	private static final int OFFSET_FCCA_METHOD				= 1;
	private static final int OFFSET_FCCA_LOOP_ID			= 2;
	private static final int OFFSET_FCCA_TRANSFER_RATE		= 3;
	private static final int OFFSET_FCCA_CLASS				= 4;
	private static final int OFFSET_FCCA_RA_MODE			= 5;
	private static final int OFFSET_FCCA_AFFINITY			= 6;
	private static final int OFFSET_FCCA_HOST_RESPONSE_NO	= 8;
	private static final int OFFSET_FCCA_FC_FRAME_SIZE		= 10;
	private static final int OFFSET_FCCA_LU_RESET_SCOPE		= 12;
	private static final int OFFSET_FCCA_RESERVE_CANCEL 	= 13;
	private static final int OFFSET_FCCA_UA_SENSE			= 14;
	private static final int OFFSET_FCCA_WWN				= 16;
	
	
	/*	iSCSI detailed information	*/
	private static final int OFFSET_ISCSI_NAME							= 0;
	/**
	 * Each string field gets a 256-byte slot, but only the matching SIZE_ constant's worth of
	 * bytes is read from it.
	 */
	private static final int OFFSET_ISCSI_CHAP_USER						= 256;
	private static final int OFFSET_ISCSI_CHAP_PWD						= 512;
	private static final int OFFSET_ISCSI_ALIAS_NAME					= 768;
	
	private static final int OFFSET_ISCSI_ISCSI_OPTION					= 1024;
	private static final int OFFSET_ISCSI_TCP_OPTION					= 1026;
	private static final int OFFSET_ISCSI_ISCSI_FLAG					= 1028;
	private static final int OFFSET_ISCSI_TRANSFER_RATE					= 1030;
	private static final int OFFSET_ISCSI_RA_MODE						= 1031;
	private static final int OFFSET_ISCSI_AFFINITY						= 1032;
	private static final int OFFSET_ISCSI_HOST_RESPONSE_NO				= 1034;
	
	private static final int OFFSET_ISCSI_LU_RESET_SCOPE				= 1036;
	private static final int OFFSET_ISCSI_RESERVE_CANCEL				= 1037;
	private static final int OFFSET_ISCSI_UA_SENSE						= 1038;
	private static final int OFFSET_ISCSI_HEADER_DIGEST					= 1040;
	private static final int OFFSET_ISCSI_DATA_DIGEST					= 1041;
	private static final int OFFSET_ISCSI_ISCSI_OPTION_FLAG				= 1042;
	
	/**
	 * Address fields are 16 bytes long and 16 bytes apart. The 16 bytes between the end of the
	 * secondary DNS (1124) and the iSNS server (1140) are not read.
	 */
	private static final int OFFSET_ISCSI_ISCSI_IP_ADDRESS				= 1044;
	private static final int OFFSET_ISCSI_ISCSI_SUBNET_MASK				= 1060;
	private static final int OFFSET_ISCSI_ISCSI_GATEWAY_IP_ADDRESS		= 1076;
	
	private static final int OFFSET_ISCSI_PRIMARY_DNS_IP_ADDRESS		= 1092;
	private static final int OFFSET_ISCSI_SECONDARY_DNS_IP_ADDRESS		= 1108;
	
	private static final int OFFSET_ISCSI_ISNS_SERVER_IP_ADDRESS		= 1140;
	private static final int OFFSET_ISCSI_MAC_ADDRESS					= 1156;
	/**
	 * This two-byte field at 1164..1165 is the last data read from an iSCSI detail block.
	 */
	private static final int OFFSET_ISCSI_MTU_SIZE						= 1164;
	
	
	/*	SAS detailed information	*/
	private static final int OFFSET_SAS_TRANSFER_RATE			= 0;
	private static final int OFFSET_SAS_RA_MODE					= 1;
	private static final int OFFSET_SAS_AFFINITY				= 2;
	private static final int OFFSET_SAS_HOST_RESPONSE_NO		= 4;
	private static final int OFFSET_SAS_LU_RESET_SCOPE			= 8;
	private static final int OFFSET_SAS_RESERVE_CANCEL			= 9;
	private static final int OFFSET_SAS_UA_SENSE				= 10;
	private static final int OFFSET_SAS_WWN						= 16;
	
	
	
	
	
	
	/*
	 *	Indexes for the output list
	 */
	/*	CA information.	*/
	public static final int INDEX_CA_ITEM_ID								= 0;
	/**
	 * The INDEX_ constants are positions in the returned lists, not byte offsets. They must stay
	 * in step with the order of the list.add calls in the getters.
	 */
	public static final int INDEX_CA_RAW_STATUS								= 1;
	public static final int INDEX_CA_FACTOR_CODE							= 2;
	public static final int INDEX_CA_MODULE_TYPE							= 3;
	public static final int INDEX_CA_REAL_TYPE								= 4;
	public static final int INDEX_CA_PORT_INFO_0							= 5;
	public static final int INDEX_CA_PORT_INFO_1							= 6;
	
	
	/*	PortInfo information	*/
	public static final int INDEX_PortInfo_PORT_NO							= 0;
	public static final int INDEX_PortInfo_PORT_FACTOR_CODE					= 1;
	public static final int INDEX_PortInfo_PORT_RAW_STATUS					= 2;
	public static final int INDEX_PortInfo_PORT_DETAIL_INFO					= 3;
	
	
	
	/*	FCCA detailed information	*/
	public static final int INDEX_FCCA_CONNECT								= 0;
	public static final int INDEX_FCCA_METHOD								= 1;
	public static final int INDEX_FCCA_LOOP_ID								= 2;
	public static final int INDEX_FCCA_TRANSFER_RATE						= 3;
	public static final int INDEX_FCCA_CLASS								= 4;
	public static final int INDEX_FCCA_RA_MODE								= 5;
	public static final int INDEX_FCCA_AFFINITY								= 6;
	public static final int INDEX_FCCA_HOST_RESPONSE_NO						= 7;
	public static final int INDEX_FCCA_FC_FRAME_SIZE						= 8;
	public static final int INDEX_FCCA_LU_RESET_SCOPE						= 9;
	public static final int INDEX_FCCA_RESERVE_CANCEL						= 10;
	public static final int INDEX_FCCA_UA_SENSE								= 11;
	public static final int INDEX_FCCA_WWN									= 12;
	
	
	/*	iSCSI detailed information	*/
	public static final int INDEX_ISCSI_NAME								= 0;
	public static final int INDEX_ISCSI_CHAP_USER							= 1;
	public static final int INDEX_ISCSI_CHAP_PWD							= 2;
	public static final int INDEX_ISCSI_ALIAS_NAME							= 3;
	
	public static final int INDEX_ISCSI_ISCSI_OPTION						= 4;
	public static final int INDEX_ISCSI_TCP_OPTION							= 5;
	public static final int INDEX_ISCSI_ISCSI_FLAG							= 6;
	public static final int INDEX_ISCSI_TRANSFER_RATE						= 7;
	public static final int INDEX_ISCSI_RA_MODE								= 8;
	public static final int INDEX_ISCSI_AFFINITY							= 9;
	public static final int INDEX_ISCSI_HOST_RESPONSE_NO					= 10;
	
	public static final int INDEX_ISCSI_LU_RESET_SCOPE						= 11;
	public static final int INDEX_ISCSI_RESERVE_CANCEL						= 12;
	public static final int INDEX_ISCSI_UA_SENSE							= 13;
	public static final int INDEX_ISCSI_HEADER_DIGEST						= 14;
	public static final int INDEX_ISCSI_DATA_DIGEST							= 15;
	public static final int INDEX_ISCSI_ISCSI_OPTION_FLAG					= 16;
	
	public static final int INDEX_ISCSI_ISCSI_IP_ADDRESS					= 17;
	public static final int INDEX_ISCSI_ISCSI_SUBNET_MASK					= 18;
	public static final int INDEX_ISCSI_ISCSI_GATEWAY_IP_ADDRESS			= 19;
	
	public static final int INDEX_ISCSI_PRIMARY_DNS_IP_ADDRESS				= 20;
	public static final int INDEX_ISCSI_SECONDARY_DNS_IP_ADDRESS			= 21;
	
	public static final int INDEX_ISCSI_ISNS_SERVER_IP_ADDRESS				= 22;
	public static final int INDEX_ISCSI_MAC_ADDRESS							= 23;
	public static final int INDEX_ISCSI_MTU_SIZE							= 24;
	
	
	
	
	


	
	/*	SAS detailed information	*/
	public static final int INDEX_SAS_TRANSFER_RATE							= 0;
	public static final int INDEX_SAS_RA_MODE								= 1;
	public static final int INDEX_SAS_AFFINITY								= 2;
	public static final int INDEX_SAS_HOST_RESPONSE_NO						= 3;
	public static final int INDEX_SAS_LU_RESET_SCOPE						= 4;
	public static final int INDEX_SAS_RESERVE_CANCEL						= 5;
	public static final int INDEX_SAS_UA_SENSE								= 6;
	public static final int INDEX_SAS_WWN									= 7;
	
	
	
	
	
	
	/*
	 *	Module type definition
	 */
	public static final int CA_MType_FC_BIT									= 0x8000;	// 1000 0000 0000 0000
	/**
	 * Only the top nibble (mask 0xF000) selects the family. getModuleType returns exactly one of
	 * these three bits or 0, never a full type value such as CA_MType_8G_FC_2ports_Type1.
	 */
	public static final int CA_MType_iSCSI_BIT								= 0x4000;	// 0100 0000 0000 0000
	public static final int CA_MType_SAS_BIT								= 0x2000;	// 0010 0000 0000 0000
	
	
	/*	Type	*/
	public static final int CA_MType_4G_FC_2ports_Type1						= CA_MType_FC_BIT | 0x0010;		// 1000 0000 0001 0000
	
	/**
	 * Full type values keep the family bit in the top nibble, so each one masks down to its
	 * family; for example, 0x8050 & 0xF000 = 0x8000.
	 */
	public static final int CA_MType_8G_FC_2ports_Type1						= CA_MType_FC_BIT | 0x0050;		// 1000 0000 0101 0000
	public static final int CA_MType_8G_FC_4ports_Type1						= CA_MType_FC_BIT | 0x0060;		// 1000 0000 0110 0000
	
	public static final int CA_MType_1G_iSCSI_2ports_Copper_Type1			= CA_MType_iSCSI_BIT | 0x0410;	// 0100 0100 0001 0000
	
	public static final int CA_Mtype_SAS_2ports_Type1						= CA_MType_SAS_BIT | 0x0010;	// 0010 0000 0001 0000
	
	
	/*	CONNECT definition	*/
	public static final int CONNECT_LOOP							= 0;	// Loop
	public static final int CONNECT_POINT_TO_POINT					= 1;	// Point to Point
	
	/*	Method definition	*/
	public static final int Method_Auto_Up							= 0;	// auto up
	public static final int Method_Hard_LoopID						= 1;	// hard loop ID
	public static final int Method_Auto_Down						= 2;	// auto down
	
	/*	transfer rate definition	*/
	public static final int TRANSFER_RATE_AUTO						= 0;	// auto
	public static final int TRANSFER_RATE_1G						= 1;	// 1G
	public static final int TRANSFER_RATE_2G						= 2;	// 2G
	public static final int TRANSFER_RATE_4G						= 3;	// 4G
	public static final int TRANSFER_RATE_8G						= 4;	// 8G
	
	/*	Service class definition	*/
	public static final int SERVICE_CLASS_3							= 3;	// class3 
	
	/*	RA Mode definition	*/
	public static final int CA_MODE									= 0;	// CA mode
	public static final int RA_MODE									= 1;	// RA mode
	public static final int RFCF_MODE								= 2;	// RFCF mode
	
	/* 	Affinity definition	*/
	public static final int AFFINITY_ON								= 128;	// ON
	/**
	 * Bytes are read with & 0xff, so ON arrives as 128. Without the mask, the byte 0x80 would read
	 * as -128 and never match.
	 */
	public static final int AFFINITY_OFF							= 0;	// OFF
	
	/* 	FC Frame size definition	*/
	public static final int FC_FRAME_SIZE_512byte					= 512;		// 512byte
	public static final int FC_FRAME_SIZE_1024byte					= 1024;		// 1024byte
	public static final int FC_FRAME_SIZE_2048byte					= 2048;		// 2048byte
	
	/*  LU Reset Scope definition	*/
	public static final int RESET_FOR_I_T_L						= 1;		// I_T_L
	public static final int RESET_FOR_T_L							= 2;		// T_L
	
	/*  Reserve cancel definition	*/
	public static final int RESERVE_CANCEL_OFF						= 0;		// OFF
	public static final int RESERVE_CANCEL_ON 						= 1;		// ON
	
	/*  UA Sense definition	*/
	public static final int UA_SENSE_OFF							= 0;		// OFF
	public static final int UA_SENSE_ON   							= 1;		// ON
	
	
	/* 	iSCSI Transfer Rate	*/
	public static final int ISCSI_TRANSFER_RATE_AUTO				= 0xFF;	// auto
	/**
	 * 0xFF can only match because the byte is masked to the range 0..255.
	 */
	public static final int ISCSI_TRANSFER_RATE_1G					= 0;	// 1000M
	public static final int ISCSI_TRANSFER_RATE_100M				= 2;	// 100M
	
	/* 	HEADER_DIGEST definition	*/
	public static final int HEADER_DIGEST_OFF						= 0;	// off
	public static final int HEADER_DIGEST_CRC32C					= 1;	// CRC32C
	
	/* 	DATA_DIGEST definition	*/
	public static final int DATA_DIGEST_OFF							= 0;	// off
	public static final int DATA_DIGEST_CRC32C						= 1;	// CRC32C
	
	/* SAS Transfer rate	*/
	public static final int SAS_TRANSFER_RATE_3G					= 0;	// 3G
	
	/*	SUPPRESS_MODE definition	*/
	public static final int SUPPRESS_MODE_OFF						= 0;	// off
	public static final int SUPPRESS_MODE_ON						= 1;	// on
	
	
	
	
	
	
	
	
	/*
	 *	internal parameter information.
	 */
	private static final int SIZE_ISCSI_NAME						= 224;	// Notes: 224 byte
	private static final int SIZE_CHAP_USER							= 256;	// Notes: 256 byte 
	private static final int SIZE_CHAP_PWD							= 100;	// Notes: 100 byte 
	private static final int SIZE_ALIAS_NAME						= 31;	// Notes: 31 byte 
	/**
	 * IP fields are returned as raw 16-byte arrays and are not converted to InetAddress.
	 */
	private static final int SIZE_IP_ADDRESS						= 16;	// Notes: 16 byte 
	private static final int SIZE_MAC_ADDRESS						= 6;	// Notes: 6 byte 
	private static final int SIZE_WWN								= 8;	// Notes: 8 byte 
	
	/*	SIZE_CA_INFO (size of one CA information entry) */
	private static final int SIZE_CA_INFO							= 2400;
	
	/*	MAX_CA_INFO (number of CA information entries) */
	private static final int MAX_CA_INFO							= 4;
	
	/*	MAX_PORT_INFO (number of port information entries per CA) */
	private static final int MAX_PORT_INFO							= 2 ;
	
	
	/*
	 *	プロトコルで使用する命令コード（4byte）を設定します
	 */
	protected static final int BYTE_ADDRESS_COUNT			= 4;	// プロトコル上は4byteで通信します
	
	
	
	
	
	/**
	*	コンストラクタ。コマンドを実行します。<br>
	*
	*	@param addr ServerCore Management LANのインターフェースに割り当てられた IPアドレス
	*	@exception ETLException 
	*/
	public Orcaj3CMD_4018_Base(InetAddress addr) throws ETLException
	{
		this(addr, 0x00);
	}
	
	/**
	*	コンストラクタ。コマンドを実行します。<br>
	*
	*	@param addr ServerCore Management LANのインターフェースに割り当てられた IPアドレス
	*	@param port ポート番号
	*	@exception ETLException
	*/
	public Orcaj3CMD_4018_Base(InetAddress addr, int port) throws ETLException
	{
		// The command code is parsed as hexadecimal, so "4018" becomes 0x4018 (16408). toParamByte
		// is static because it runs inside the super call, before this object exists.
		super(addr, Integer.parseInt(CMD_CODE, 16), toParamByte(port));
		
		String 	methodName = "Orcaj3CMD_4018_Base";
		Object[] obj_list = {addr, new Integer(port)};
		
		TraceTool.addMethodEntranceLog(this, methodName, obj_list, TraceTool.TRACE_LEVEL_COMMON);
		
		// The command runs here in the constructor. Every getter then reads the bytes that
		// getExParamBytes holds after this call.
		this.executeCMD(CMD_CODE);
		
		TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
	}
	
	/**
	 * 	<p>
	 * 	CA Information list を取得します<br>
	 * 
	 *	@param index CA index
	 *	@return ArrayList list
	 *		<li>	index 0:Item ID			
	 *		<li>	index 1:Raw status		
	 *		<li>	index 2:Factor code	
	 *		<li>	index 3:ModuleType		
	 *		<li>	index 4:RealType		
	 *		<li>	index 5:PortInfo (0)	
	 *		<li>	index 6:PortInfo (1)	
	 *	@exception ETLException
	 */
	public ArrayList getCAInfo(int index) throws ETLException
	{
		String 	methodName = "getCAInfo";
		Object[] args = {new Integer(index)};
		
		TraceTool.addMethodEntranceLog(this, methodName, args, TraceTool.TRACE_LEVEL_COMMON);
		
		// Seven entries, in the fixed order given by INDEX_CA_*.
		ArrayList list = new ArrayList(7);
		
		// prepare
		byte[] b = super.getExParamBytes();
		// Valid CA indexes are 0..3. The response must hold at least 4 x 2400 = 9600 bytes;
		// otherwise a high index throws ArrayIndexOutOfBoundsException rather than ETLException.
		if (index < 0 || index >= MAX_CA_INFO)
		{
			throw new ETLException(9032, new Object[] {"Invalid array's index: CA Info ("+index+")", methodName});
		}
		
		// This is the start of the CA entry; index 3 gives 2400 x 3 = 7200.
		int offset = SIZE_CA_INFO * index;
		int tmp    = 0;
		
		// index 0 (Item ID)	 length = 4
		tmp = (b[offset + OFFSET_CA_ITEM_ID + 3] & 0x000000ff) << 24
				  | (b[offset + OFFSET_CA_ITEM_ID + 2] & 0x000000ff) << 16
				  | (b[offset + OFFSET_CA_ITEM_ID + 1] & 0x000000ff) << 8
				  | (b[offset + OFFSET_CA_ITEM_ID + 0] & 0x000000ff) << 0;
		// Item ID is assembled from four bytes into a signed int. If byte +3 has its top bit set
		// the value comes out negative; for example, bytes 01 00 00 80 give 0x80000001.
		list.add(new Integer(tmp));
		
		// index 1 (Raw status)	 length = 2
		tmp = (b[offset + OFFSET_CA_RAW_STATUS + 1] & 0x00ff) << 8
     	  	  | (b[offset + OFFSET_CA_RAW_STATUS + 0] & 0x00ff) << 0;
		list.add(new Integer(tmp));
		
		// index 2 (Factor Code)	 length = 2
		tmp = (b[offset + OFFSET_CA_FACTOR_CODE + 1] & 0x00ff) << 8
     	  	  | (b[offset + OFFSET_CA_FACTOR_CODE + 0] & 0x00ff) << 0;
		list.add(new Integer(tmp));
		
		// index 3 (Module Type)	 length = 2
		tmp = (b[offset + OFFSET_CA_MODULE_TYPE + 1] & 0x00ff) << 8
     	  	  | (b[offset + OFFSET_CA_MODULE_TYPE + 0] & 0x00ff) << 0;
		list.add(new Integer(tmp));
		
		// index 4 (Real Type)	 length = 2
		tmp = (b[offset + OFFSET_CA_REAL_TYPE + 1] & 0x00ff) << 8
     	  	  | (b[offset + OFFSET_CA_REAL_TYPE + 0] & 0x00ff) << 0;
		list.add(new Integer(tmp));
		
		// index 5 (PortInfo 0)
		list.add(this.getPortinfo_0(index));
		
		// index 6 (PortInfo 1)
		list.add(this.getPortinfo_1(index));
		
		
		// Not reached when an ETLException is thrown above, so a failed call leaves only an
		// entrance log.
		TraceTool.addMethodExitLog(this, methodName, new Object[] { list }, TraceTool.TRACE_LEVEL_COMMON);
		
		return list;
	}
	
	
	
	
	
	
	/**
	 * 	<p>
	 * 	PortInfo (0)<br>
	 * 
	 *	@param index CA index
	 *	@return ArrayList list
	 *		<li> 	index 0:Port Number			
	 *		<li>	index 1:Factor code			
	 *		<li>	index 2:Raw status			 
	 *		<li>	index 3:Detail Information  
	 *	@exception ETLException
	 */
	public ArrayList getPortinfo_0(int index) throws ETLException
	{
		String 	methodName = "getPortinfo_0";
		Object[] args = {new Integer(index)};
		
		TraceTool.addMethodEntranceLog(this, methodName, args, TraceTool.TRACE_LEVEL_COMMON);
		
		if (index < 0 || index >= MAX_CA_INFO)
		{
			throw new ETLException(9032, new Object[] {"Invalid array's index: CA Info ("+index+")", methodName});
		}
		
		// The index is already validated here, and getPortinfo checks it again.
		ArrayList ret = this.getPortinfo(index, 0);
		
		
		TraceTool.addMethodExitLog(this, methodName, new Object[] { ret }, TraceTool.TRACE_LEVEL_COMMON);
		
		return ret;
	}
	
	
	
	/**
	 * 	<p>
	 * 	PortInfo (1)<br>
	 * 
	 *	@param index CA index
	 *	@return ArrayList list
	 *		<li> 	index 0:Port Number			
	 *		<li>	index 1:Factor code			
	 *		<li>	index 2:Raw status			 
	 *		<li>	index 3:Detail Information  
	 *	@exception ETLException
	 */
	public ArrayList getPortinfo_1(int index) throws ETLException
	{
		String 	methodName = "getPortinfo_1";
		Object[] args = {new Integer(index)};
		
		TraceTool.addMethodEntranceLog(this, methodName, args, TraceTool.TRACE_LEVEL_COMMON);
		
		if (index < 0 || index >= MAX_CA_INFO)
		{
			throw new ETLException(9032, new Object[] {"Invalid array's index: CA Info ("+index+")", methodName});
		}
		
		ArrayList ret = this.getPortinfo(index, 1);
		
		
		TraceTool.addMethodExitLog(this, methodName, new Object[] { ret }, TraceTool.TRACE_LEVEL_COMMON);
		
		return ret;
	}
	
	
	
	
	
	/**
	 * 	<p>
	 * 	PortInfo list を取得します<br>
	 * 
	 *	@param index CA index
	 *	@param no 0 or 1 (PortInfo index)
	 *	@return ArrayList list
	 *		<li> 	index 0:Port Number			
	 *		<li>	index 1:Factor code			
	 *		<li>	index 2:Raw status			 
	 *		<li>	index 3:Detail Information (FC / iSCSI / SAS, empty otherwise)
	 *	@exception ETLException
	 */
	public ArrayList getPortinfo(int index, int no) throws ETLException
	{
		String 	methodName = "getPortinfo";
		Object[] args = {new Integer(index), new Integer(no)};
		
		TraceTool.addMethodEntranceLog(this, methodName, args, TraceTool.TRACE_LEVEL_COMMON);
		
		if (index < 0 || index >= MAX_CA_INFO)
		{
			throw new ETLException(9032, new Object[] {"Invalid array's index: CA Info ("+index+")", methodName});
		}
		
		// Only 0 and 1 pass. The offset selection below treats any nonzero value as block 1, so
		// this check is what keeps no in range.
		if (no < 0 || no >= MAX_PORT_INFO)
		{
			throw new ETLException(9032, new Object[] {"Invalid array's index: Port Info ("+no+")", methodName});
		}
		
		
		ArrayList list = new ArrayList(4);
		
		// prepare
		byte[] b = super.getExParamBytes();
		
		// Worked example: CA 2, block 1 starts at 4800 + 1228 = 6028.
		int offset = SIZE_CA_INFO * index;
		int tmp    = 0;
		
		
		// offset
		if (no == 0)
		{
			offset = offset + OFFSET_CA_PORT_INFO_0;
		}
		else
		{
			offset = offset + OFFSET_CA_PORT_INFO_1;
		}
		
		
		// Port NO
		tmp = b[offset + OFFSET_PORT_NO] & 0x00ff;
		list.add(new Integer(tmp));
		
		// Factor Code
		tmp = b[offset + OFFSET_PORT_FACTOR_CODE] & 0x00ff;
		list.add(new Integer(tmp));
		
		// Raw status 
		tmp = (b[offset + OFFSET_PORT_RAW_STATUS + 1] & 0x00ff) << 8
			      | (b[offset + OFFSET_PORT_RAW_STATUS + 0] & 0x00ff) << 0;
		list.add(new Integer(tmp));
		
		// Detail Information 
		// current support module type? (FC / iSCSI / SAS) 
		// get CA information 
		tmp = this.getModuleType(index);
		// Compare against the family bits only, because getModuleType has already masked off the
		// type detail. Any other result, including 0, falls through to an empty list, so index 3
		// is always present and the list always has four entries.
		if (tmp == CA_MType_FC_BIT)
		{
			list.add(this.getPortInfo_FCCA(index, no));
		}
		else if (tmp == CA_MType_iSCSI_BIT)
		{
			list.add(this.getPortInfo_iSCSI(index, no));
		}
		else if (tmp == CA_MType_SAS_BIT)
		{
			list.add(this.getPortInfo_SAS(index, no));
		}
		else
		{
			list.add(new ArrayList(0));
		}
		
		
		TraceTool.addMethodExitLog(this, methodName, new Object[] { list }, TraceTool.TRACE_LEVEL_COMMON);
		
		return list;
	}
	
	
	
	
	
	/**
	 * 	<p>
	 * 	PortInfo (FC)<br>
	 * 
	 *	@param index CA index
	 *	@param no 0 or 1 (PortInfo index)
	 *	@return ArrayList list
	 *		<li> 	index 0:Connect				
	 *		<li>	index 1:Method				
	 *		<li>	index 2:Loop ID				
	 *		<li>	index 3:Transfer rate		
	 *		<li>	index 4:Class				
	 *		<li>	index 5:RA Mode				
	 *		<li>	index 6:Affinity			
	 *		<li>	index 7:Host Response No.	
	 *		<li>	index 8:FC Frame Size		
	 *		<li>	index 9:LU Reset Scope		
	 *		<li>	index 10:Reserve Cancel		
	 *		<li>	index 11:UA sense			
	 *		<li>	index 12:WWN				
	 *	@exception ETLException
	 */
	public ArrayList getPortInfo_FCCA(int index, int no) throws ETLException
	{
		String 	methodName = "getPortInfo_FCCA";
		Object[] args = {new Integer(index), new Integer(no)};
		
		TraceTool.addMethodEntranceLog(this, methodName, args, TraceTool.TRACE_LEVEL_COMMON);
		
		
		// getModuleType also rejects an out-of-range CA index, so this call is the index check for
		// this public method. The type is checked before no, so a wrong type is reported even when
		// no is also out of range.
		int moduleType = this.getModuleType(index);
		if (moduleType != CA_MType_FC_BIT)
		{
			throw new ETLException(9032, new Object[] {"This port is not FC. (ModuleType:0x"+ intTo4String(moduleType) +", index:"+index+")", methodName});
		}
		
		if (no < 0 || no >= MAX_PORT_INFO)
		{
			throw new ETLException(9032, new Object[] {"Invalid array's index: Port Info ("+no+")", methodName});
		}
		
		
		ArrayList list = new ArrayList(0);
		
		// prepare
		byte[] b = super.getExParamBytes();
		int offset = SIZE_CA_INFO * index;
		int tmp    = 0;
		
		// offset
		offset = offset + OFFSET_PORT_DETAIL_INFORMATION;
		// offset
		if (no == 0)
		{
			// Detail start for block 0 of a CA is 2400 x index + 56 + 4. For CA 2, block 1, the
			// WWN sits at 4800 + 1228 + 4 + 16 = 6048..6055.
			offset = offset + OFFSET_CA_PORT_INFO_0;
		}
		else
		{
			offset = offset + OFFSET_CA_PORT_INFO_1;
		}
		
		
		// Connect
		tmp = b[offset + OFFSET_FCCA_CONNECT] & 0x00ff;
		list.add(new Integer(tmp));
		
		// Method
		tmp = b[offset + OFFSET_FCCA_METHOD] & 0x00ff;
		list.add(new Integer(tmp));
		
		// Loop id
		tmp = b[offset + OFFSET_FCCA_LOOP_ID] & 0x00ff;
		list.add(new Integer(tmp));
		
		// Transfer Rate
		tmp = b[offset + OFFSET_FCCA_TRANSFER_RATE] & 0x00ff;
		list.add(new Integer(tmp));
		
		// Class
		tmp = b[offset + OFFSET_FCCA_CLASS] & 0x00ff;
		list.add(new Integer(tmp));
		
		// RA Mode
		tmp = b[offset + OFFSET_FCCA_RA_MODE] & 0x00ff;
		list.add(new Integer(tmp));
		
		// Affinity
		tmp = b[offset + OFFSET_FCCA_AFFINITY] & 0x00ff;
		list.add(new Integer(tmp));
		
		// Host Response NO
		tmp = (b[offset + OFFSET_FCCA_HOST_RESPONSE_NO + 1] & 0x00ff) << 8
				  | (b[offset + OFFSET_FCCA_HOST_RESPONSE_NO + 0] & 0x00ff) << 0;
		list.add(new Integer(tmp));
		
		// FC Frame Size
		tmp = (b[offset + OFFSET_FCCA_FC_FRAME_SIZE + 1] & 0x00ff) << 8
				  | (b[offset + OFFSET_FCCA_FC_FRAME_SIZE + 0] & 0x00ff) << 0;
		list.add(new Integer(tmp));
		
		// LU Reset Scope
		tmp = b[offset + OFFSET_FCCA_LU_RESET_SCOPE] & 0x00ff;
		list.add(new Integer(tmp));
		
		// Reserve Cancel
		tmp = b[offset + OFFSET_FCCA_RESERVE_CANCEL] & 0x00ff;
		list.add(new Integer(tmp));
		
		// UA Sense 
		tmp = b[offset + OFFSET_FCCA_UA_SENSE] & 0x00ff;
		list.add(new Integer(tmp));
		
		// WWN
		tmp = 0;
		// The WWN is copied byte by byte, which gives the same result as the System.arraycopy used
		// for the SAS WWN.
		byte[] wwn = new byte[SIZE_WWN];
		for (int i = 0; i < wwn.length; i++)
		{
			wwn[i] = b[offset + OFFSET_FCCA_WWN + i];
		}
		// The WWN goes into the list as the String from bytesToString, while iSCSI addresses stay
		// as byte arrays.
		list.add(bytesToString(wwn));
		
		
		
		
		TraceTool.addMethodExitLog(this, methodName, new Object[] { list }, TraceTool.TRACE_LEVEL_COMMON);
		
		return list;
	}
	
	
	
	
	
	/**
	 * 	<p>
	 * 	PortInfo (iSCSI)<br>
	 * 
	 *	@param index CA index
	 *	@param no 0 or 1 (PortInfo index)
	 *	@return ArrayList list
	 *		<li> 	index 0:iSCSI name				
	 *		<li>	index 1:CHAP User				
	 *		<li>	index 2:CHAP pwd				
	 *		<li>	index 3:Alias name		
	 * 
	 *		<li> 	index 4:iSCSI Option				
	 *		<li>	index 5:TCP Option				
	 *		<li>	index 6:iSCSI Flag				
	 *		<li>	index 7:Transfer rate		
	 *		<li>	index 8:RA Mode				
	 *		<li>	index 9:Affinity			
	 *		<li>	index 10:Host Response No.	
	 *
	 *		<li>	index 11:LU Reset Scope		
	 *		<li>	index 12:Reserve Cancel		
	 *		<li>	index 13:UA sense			
	 *		<li>	index 14:Header Digest				
	 *		<li>	index 15:Data Digest			
	 *		<li>	index 16:iSCSI option Flag	
	 *		<li>	index 17:iSCSI IP Address
	 *		<li>	index 18:iSCSI Subnet Mask
	 *		<li>	index 19:iSCSI Gateway IP Address
	 *		<li>	index 20:Primary DNS IP Address
	 *		<li>	index 21:Secondary DNS IP Address
	 *		<li>	index 22:iSNS Server IP Address
	 *		<li>	index 23:MAC Address
	 *		<li>	index 24:MTU Size
	 *	@exception ETLException
	 */
	private ArrayList getPortInfo_iSCSI(int index, int no) throws ETLException
	{
		String 	methodName = "getPortInfo_iSCSI";
		Object[] args = {new Integer(index), new Integer(no)};
		
		TraceTool.addMethodEntranceLog(this, methodName, args, TraceTool.TRACE_LEVEL_COMMON);
		
		ArrayList list = new ArrayList(25);
		
		// prepare
		byte[] b = super.getExParamBytes();
		// There is no index or no check here. This private method is called only from getPortinfo,
		// after both values are validated and the family is known to be iSCSI.
		int offset = SIZE_CA_INFO * index;
		int tmp    = 0;
		
		// offset
		offset = offset + OFFSET_PORT_DETAIL_INFORMATION;
		// offset
		if (no == 0)
		{
			offset = offset + OFFSET_CA_PORT_INFO_0;
		}
		else
		{
			offset = offset + OFFSET_CA_PORT_INFO_1;
		}
		
		
		// iSCSI name
		byte[] name = new byte[SIZE_ISCSI_NAME];
		System.arraycopy(b, offset + OFFSET_ISCSI_NAME, name, 0, SIZE_ISCSI_NAME);
		// The bytes are decoded with the platform default charset, so non-ASCII content may decode
		// differently on another machine.
		String tmpName = new String(name);
		// cut off at the first NUL character
		int trimIndex = tmpName.indexOf(0);
		// The string is cut at the first NUL. A field with no NUL is returned at its full fixed
		// width, including any trailing bytes.
		if (trimIndex != -1)
		{
			list.add(tmpName.substring(0, trimIndex));
		}
		else
		{
			list.add(tmpName);
		} 
		
		// CHAP USER
		byte[] chap = new byte[SIZE_CHAP_USER];
		System.arraycopy(b, offset + OFFSET_ISCSI_CHAP_USER, chap, 0, SIZE_CHAP_USER);
		tmpName = new String(chap);
		// cut off at the first NUL character
		trimIndex = tmpName.indexOf(0);
		if (trimIndex != -1)
		{
			list.add(tmpName.substring(0, trimIndex));
		}
		else
		{
			list.add(tmpName);
		} 
		
		// CHAP PWD
		byte[] pwd = new byte[SIZE_CHAP_PWD];
		System.arraycopy(b, offset + OFFSET_ISCSI_CHAP_PWD, pwd, 0, SIZE_CHAP_PWD);
		tmpName = new String(pwd);
		// cut off at the first NUL character
		trimIndex = tmpName.indexOf(0);
		if (trimIndex != -1)
		{
			list.add(tmpName.substring(0, trimIndex));
		}
		else
		{
			list.add(tmpName);
		} 
		
		// Alias Name
		byte[] alias = new byte[SIZE_ALIAS_NAME];
		System.arraycopy(b, offset + OFFSET_ISCSI_ALIAS_NAME, alias, 0, SIZE_ALIAS_NAME);
		tmpName = new String(alias);
		// cut off at the first NUL character
		trimIndex = tmpName.indexOf(0);
		if (trimIndex != -1)
		{
			list.add(tmpName.substring(0, trimIndex));
		}
		else
		{
			list.add(tmpName);
		} 
		
		// iSCSI Option
		tmp = (b[offset + OFFSET_ISCSI_ISCSI_OPTION + 1] & 0x00ff) << 8
				  | (b[offset + OFFSET_ISCSI_ISCSI_OPTION + 0] & 0x00ff) << 0;
		list.add(new Integer(tmp));
		
		// tcp Option
		tmp = (b[offset + OFFSET_ISCSI_TCP_OPTION + 1] & 0x00ff) << 8
				  | (b[offset + OFFSET_ISCSI_TCP_OPTION + 0] & 0x00ff) << 0;
		list.add(new Integer(tmp));
		
		// iSCSI Flag
		tmp = (b[offset + OFFSET_ISCSI_ISCSI_FLAG + 1] & 0x00ff) << 8
				  | (b[offset + OFFSET_ISCSI_ISCSI_FLAG + 0] & 0x00ff) << 0;
		list.add(new Integer(tmp));
		
		// Transfer Rate
		tmp = b[offset + OFFSET_ISCSI_TRANSFER_RATE] & 0x00ff;
		list.add(new Integer(tmp));
		
		// RA Mode
		tmp = b[offset + OFFSET_ISCSI_RA_MODE] & 0x00ff;
		list.add(new Integer(tmp));
		
		// Affinity
		tmp = b[offset + OFFSET_ISCSI_AFFINITY] & 0x00ff;
		list.add(new Integer(tmp));
		
		// HOST RESPONSE No.
		tmp = (b[offset + OFFSET_ISCSI_HOST_RESPONSE_NO + 1] & 0x00ff) << 8
				  | (b[offset + OFFSET_ISCSI_HOST_RESPONSE_NO + 0] & 0x00ff) << 0;
		list.add(new Integer(tmp));
		
		// LU RESET SCOPE
		tmp = b[offset + OFFSET_ISCSI_LU_RESET_SCOPE] & 0x00ff;
		list.add(new Integer(tmp));
		
		// RESERVE CANCEL
		tmp = b[offset + OFFSET_ISCSI_RESERVE_CANCEL] & 0x00ff;
		list.add(new Integer(tmp));
		
		// UA SENSE
		tmp = b[offset + OFFSET_ISCSI_UA_SENSE] & 0x00ff;
		list.add(new Integer(tmp));
		
		// HEADER DIGEST
		tmp = b[offset + OFFSET_ISCSI_HEADER_DIGEST] & 0x00ff;
		list.add(new Integer(tmp));
		
		// DATA DIGEST
		tmp = b[offset + OFFSET_ISCSI_DATA_DIGEST] & 0x00ff;
		list.add(new Integer(tmp));
		
		// ISCSI OPTION FLAG
		tmp = (b[offset + OFFSET_ISCSI_ISCSI_OPTION_FLAG + 1] & 0x00ff) << 8
				  | (b[offset + OFFSET_ISCSI_ISCSI_OPTION_FLAG + 0] & 0x00ff) << 0;
		list.add(new Integer(tmp));
		
		// iSCSI IP Address
		byte[] tmpData = new byte[SIZE_IP_ADDRESS];
		System.arraycopy(b, offset + OFFSET_ISCSI_ISCSI_IP_ADDRESS, tmpData, 0, SIZE_IP_ADDRESS);
		// The list holds a raw byte array here, not an Integer or String, so callers must cast
		// accordingly. The array is a fresh copy, and changing it does not reach the response
		// buffer.
		list.add(tmpData);
		
		// iSCSI Subnet Mask
		tmpData = new byte[SIZE_IP_ADDRESS];
		System.arraycopy(b, offset + OFFSET_ISCSI_ISCSI_SUBNET_MASK, tmpData, 0, SIZE_IP_ADDRESS);
		list.add(tmpData);
		
		// iSCSI GATEWAY IP Address
		tmpData = new byte[SIZE_IP_ADDRESS];
		System.arraycopy(b, offset + OFFSET_ISCSI_ISCSI_GATEWAY_IP_ADDRESS, tmpData, 0, SIZE_IP_ADDRESS);
		list.add(tmpData);
		
		// PRIMARY DNS IP Address
		tmpData = new byte[SIZE_IP_ADDRESS];
		System.arraycopy(b, offset + OFFSET_ISCSI_PRIMARY_DNS_IP_ADDRESS, tmpData, 0, SIZE_IP_ADDRESS);
		list.add(tmpData);
		
		// SECONDARY DNS IP Address
		tmpData = new byte[SIZE_IP_ADDRESS];
		System.arraycopy(b, offset + OFFSET_ISCSI_SECONDARY_DNS_IP_ADDRESS, tmpData, 0, SIZE_IP_ADDRESS);
		list.add(tmpData);
		
		// iSNS SERVER IP Address
		tmpData = new byte[SIZE_IP_ADDRESS];
		System.arraycopy(b, offset + OFFSET_ISCSI_ISNS_SERVER_IP_ADDRESS, tmpData, 0, SIZE_IP_ADDRESS);
		list.add(tmpData);
		
		// MAC address
		tmpData = new byte[SIZE_MAC_ADDRESS];
		System.arraycopy(b, offset + OFFSET_ISCSI_MAC_ADDRESS, tmpData, 0, SIZE_MAC_ADDRESS);
		// The MAC address is six raw bytes, returned unformatted.
		list.add(tmpData);
		
		// MTU Size
		tmp = (b[offset + OFFSET_ISCSI_MTU_SIZE + 1] & 0x00ff) << 8
				  | (b[offset + OFFSET_ISCSI_MTU_SIZE + 0] & 0x00ff) << 0;
		list.add(new Integer(tmp));
		
		
		
		
		// The trace masks the CHAP password.
		ArrayList traceList = new ArrayList(list);
		traceList.set(INDEX_ISCSI_CHAP_PWD, "********");
		TraceTool.addMethodExitLog(this, methodName, new Object[] { traceList }, TraceTool.TRACE_LEVEL_COMMON);
		
		return list;
	}
	
	
	
	/**
	 * 	<p>
	 * 	PortInfo (SAS)<br>
	 * 
	 *	@param index CA index
	 *	@param no 0 or 1 (PortInfo index)
	 *	@return ArrayList list
	 *		<li> 	index 0:Transfer rate		
	 *		<li>	index 1:RA Mode				
	 *		<li>	index 2:Affinity				
	 *		<li>	index 3:Host Response No.				
	 *		<li>	index 4:LU Reset Scope		
	 *		<li>	index 5:Reserve Cancel				
	 *		<li>	index 6:UA sense
	 * 		<li>	index 7:WWN		
	 *	@exception ETLException
	 */
	private ArrayList getPortInfo_SAS(int index, int no) throws ETLException
	{
		String 	methodName = "getPortInfo_SAS";
		Object[] args = {new Integer(index), new Integer(no)};
		
		TraceTool.addMethodEntranceLog(this, methodName, args, TraceTool.TRACE_LEVEL_COMMON);
		
		ArrayList list = new ArrayList(8);
		
		// prepare
		byte[] b = super.getExParamBytes();
		// As in the iSCSI reader, index and no are validated by getPortinfo before this private
		// method is reached.
		int offset = SIZE_CA_INFO * index;
		int tmp    = 0;
		
		// offset
		offset = offset + OFFSET_PORT_DETAIL_INFORMATION;
		// offset
		if (no == 0)
		{
			offset = offset + OFFSET_CA_PORT_INFO_0;
		}
		else
		{
			offset = offset + OFFSET_CA_PORT_INFO_1;
		}
		
		// Transfer rate
		tmp = b[offset + OFFSET_SAS_TRANSFER_RATE] & 0x00ff;
		list.add(new Integer(tmp));
		
		// RA Mode
		tmp = b[offset + OFFSET_SAS_RA_MODE] & 0x00ff;
		list.add(new Integer(tmp));
		
		// Affinity
		tmp = b[offset + OFFSET_SAS_AFFINITY] & 0x00ff;
		list.add(new Integer(tmp));
		
		// Host Response No.
		tmp = (b[offset + OFFSET_SAS_HOST_RESPONSE_NO + 1] & 0x00ff) << 8
				  | (b[offset + OFFSET_SAS_HOST_RESPONSE_NO + 0] & 0x00ff) << 0;
		list.add(new Integer(tmp));
		
		// LU Reset Scope
		tmp = b[offset + OFFSET_SAS_LU_RESET_SCOPE] & 0x00ff;
		list.add(new Integer(tmp));
		
		// Reserve Cancel
		tmp = b[offset + OFFSET_SAS_RESERVE_CANCEL] & 0x00ff;
		list.add(new Integer(tmp));
		
		// UA Sense
		tmp = b[offset + OFFSET_SAS_UA_SENSE] & 0x00ff;
		list.add(new Integer(tmp));
		
		// WWN
		tmp = 0;
		byte[] wwn = new byte[SIZE_WWN];
		// The WWN sits at detail offset 16. Bytes 11..15, between UA sense and the WWN, are not
		// read.
		System.arraycopy(b, offset + OFFSET_SAS_WWN, wwn, 0, SIZE_WWN);
		list.add(bytesToString(wwn));
		
		
		
		
		TraceTool.addMethodExitLog(this, methodName, new Object[] { list }, TraceTool.TRACE_LEVEL_COMMON);
		
		return list;
	}
	
	
	
	
	
	/**
	 * 	<p>
	 * 	Module Type <br>
	 *  CA_MType_FC_BIT / CA_MType_iSCSI_BIT / CA_MType_SAS_BIT<br>
	 *	@param index CA index
	 *	@return int Module Type<br>
	 *  CA_MType_FC_BIT / CA_MType_iSCSI_BIT / CA_MType_SAS_BIT, 0 otherwise<br>
	 *	@exception ETLException
	 */
	public int getModuleType(int index) throws ETLException
	{
		String 	methodName = "getModuleType";
		Object[] args = {new Integer(index)};
		
		TraceTool.addMethodEntranceLog(this, methodName, args, TraceTool.TRACE_LEVEL_COMMON);
		
		int ret = 0;
		
		if (index < 0 || index >= MAX_CA_INFO)
		{
			throw new ETLException(9032, new Object[] {"Invalid array's index: CA Info ("+index+")", methodName});
		}
		
		// prepare
		byte[] b = super.getExParamBytes();
		int offset = SIZE_CA_INFO * index;

		// CA Type
		int tmp = 0;
		// Read little-endian like the other fields, so bytes 0x10, 0x80 give 0x8010.
		tmp = (b[offset + OFFSET_CA_MODULE_TYPE + 1] & 0x00ff) << 8
			      | (b[offset + OFFSET_CA_MODULE_TYPE + 0] & 0x00ff) << 0;
		
		
		// Only the top nibble decides the family: 0x8010 gives FC, 0x4410 gives iSCSI and 0x2010
		// gives SAS. A zero nibble, or one with two bits set such as 0xC, matches none of them,
		// and 0 is returned.
		if ((tmp & 0xF000) == CA_MType_FC_BIT)
		{
			ret = CA_MType_FC_BIT;
		}
		else if ((tmp & 0xF000) == CA_MType_iSCSI_BIT)
		{
			ret = CA_MType_iSCSI_BIT;
		}
		else if ((tmp & 0xF000) == CA_MType_SAS_BIT)
		{
			ret = CA_MType_SAS_BIT;
		}
		
		
		TraceTool.addMethodExitLog(this, methodName, new Object[] { new Integer(ret) }, TraceTool.TRACE_LEVEL_COMMON);
		// 0 means no known family. It never equals any of the bit constants, so callers treat it
		// as unsupported.
		return ret;
	}
	
	
	
	
	/**
	*	param値をbyte[]へ収めます。(呼出契約）
	*	
	*	@param param 		パラメタ
	*	@return byte[] データ値（プロトコルに適したバイナリ値）
	*	@exception ETLException パラメータ設定値不正。
	*/
	protected static byte[] toParamByte(int param) throws ETLException
	{
		String METHOD_NAME = "toParamByte";
		Object args[] = {new Integer(param)};
		
		TraceTool.addMethodEntranceLog(Orcaj3CMD_4018_Base.class, METHOD_NAME, args,
									TraceTool.TRACE_LEVEL_COMMON);
	
		
		// The parameter always goes out as 4 bytes, and only the first byte carries data.
		byte[] ret = new byte[BYTE_ADDRESS_COUNT];
		// Only the low 8 bits of the port are kept, so port 300 (0x12C) is sent as 0x2C (44).
		// Negative values are masked the same way, so -1 is sent as 0xFF.
		ret[0] = (byte)(param & 0xff);
		// Bytes 1..3 are always zero, whatever port was given.
		ret[1] = (byte)(0x00);
		ret[2] = (byte)(0x00);
		ret[3] = (byte)(0x00);
		
		
		
		
		TraceTool.addMethodExitLog(Orcaj3CMD_4018_Base.class,METHOD_NAME, 
									new Object[] { ret }, TraceTool.TRACE_LEVEL_COMMON);
		return(ret);
	}
} // <-- from class Orcaj3CMD_4018_Base
