/*
 * Runs the advanced copy session inquiry (command code 0x4090) once at construction and decodes
 * the returned extended parameter bytes. A 2-byte session count sits at offset 0, and fixed
 * 48-byte session records start at offset 16. getECSessionInfoList asks getECSessionCount for the
 * count, then calls getECSessionInfo for each index. getECSessionInfo decodes one record into a
 * 14-element list in the order of the INDEX_* constants. Multi-byte fields are read low byte
 * first.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;

public abstract class Orcaj3CMD_4090_Base extends CMCommand{

	// LOW level Informations of CMD_4090_4(Inquiry Advanced Copy Session)
	// Command Code
	private static final String    CMD_CODE                	= "4090";  		//Inquiry Advanced Copy Session
	
	// ECセッション有無情報
	// offset definition  of add_parameter
	private static final int OFFSET_EC_SESSION_COUNT				= 0;
	/**
	 * Bytes 2 to 15 after the count are skipped. Record n starts at 16 + 48 * n, so record 2
	 * begins at byte 112.
	 */
	private static final int OFFSET_EC_SESSION_INFO				= OFFSET_EC_SESSION_COUNT+16;
	
	//offset definition of EC Start Information
	private static final int OFFSET_SESSION_ID					= 0;						// short: 2
	/**
	 * The resulting offsets within a record are: session id 0, status 2, phase 3, error code 4,
	 * flag 5, volume type 6, cascade 7, resolution 8, total blocks 16, copied blocks 24, elapsed
	 * time 36, source LUN 40, destination LUN 42 and extent count 44. Bytes 9 to 15 and 32 to 35
	 * are not read, and the last field ends at byte 46, inside the 48-byte record.
	 */
	private static final int OFFSET_STATUS						= OFFSET_SESSION_ID+2;							// byte : 1 
	private static final int OFFSET_PHASE							= OFFSET_STATUS+1;								// byte : 1
	private static final int OFFSET_ERROR_CODE				= OFFSET_PHASE+1;									// byte : 1 
	private static final int OFFSET_FLAG							= OFFSET_ERROR_CODE+1;						  // byte: 1
	private static final int OFFSET_VOLUME_TYPE			= OFFSET_FLAG+1;										// byte: 1
	private static final int OFFSET_CASCADE_INFO			= OFFSET_VOLUME_TYPE+1;							// byte: 1
	private static final int OFFSET_RESOLUTION				= OFFSET_CASCADE_INFO+1;						// byte: 1
	private static final int OFFSET_TOTAL_BLOCK_COUNT	= OFFSET_RESOLUTION+8;							// long: 8																									
	private static final int OFFSET_COPIED_BLOCK_COUNT= OFFSET_TOTAL_BLOCK_COUNT+8;						// lont: 8
	private static final int OFFSET_ELAPSE_TIME				= OFFSET_COPIED_BLOCK_COUNT+12;				// integer: 4
	private static final int OFFSET_SOURCE_LUN				= OFFSET_ELAPSE_TIME+4;								// integer: 2
	private static final int OFFSET_DESTINATION_LUN		= OFFSET_SOURCE_LUN+2;                // integer: 2
	private static final int OFFSET_EXTENT_COUNT			= OFFSET_DESTINATION_LUN+2;						// integer: 2
	
	
	// index definition of General Session Information
	public static final int   		INDEX_SESSION_ID							= 0;
	/**
	 * Indices 1 to 6 hold Byte values, indices 0, 7 and 10 to 13 hold Integer values, and indices
	 * 8 and 9 hold Long values. Callers must cast each element to the matching wrapper type.
	 */
	public static final int   		INDEX_STATUS									= 1;
	public static final int   		INDEX_PHASE										= 2;
	public static final int   		INDEX_ERROR_CODE							= 3;
	public static final int   		INDEX_FLAG										= 4;
	public static final int   		INDEX_VOLUME_TYPE							= 5;
	public static final int   		INDEX_CASCADE_INFO						= 6;
	public static final int   		INDEX_RESOLUTION							= 7;
	public static final int   		INDEX_TOTAL_BLOCK_COUNT				= 8;
	public static final int   		INDEX_COPIED_BLOCK_COUNT			= 9;
	public static final int   		INDEX_ELAPSE_TIME							= 10;
	public static final int   		INDEX_SOURCE_LUN							= 11;
	public static final int   		INDEX_DESTINATION_LUN					= 12;
	public static final int				INDEX_EXTENT_COUNT						= 13;
	
	// Define MAX Count of EC Start Information Structure and Size of it
	private static final int		SIZE_EC_SESSION_INFO									= 48;
	/**
	 * Caps the readable record index at 1023, whatever count the bytes report.
	 */
	private static final int		MAX_EC_SESSION_INFO										= 0x400;
	

	//Status
	protected static final int STATUS_RESERVED           	          = 0x01;
	/**
	 * The decoded status, phase and cascade fields are stored as Byte. Comparing them with these
	 * int constants therefore needs byteValue() or intValue(), because equals between a Byte and
	 * an Integer is always false.
	 */
	protected static final int STATUS_OK                	          = 0x02;
	protected static final int STATUS_ERROR_SUSPEND     	        = 0x03;
	protected static final int STATUS_SUSPEND     	 	            = 0x04;
	protected static final int STATUS_HARD_SUSPEND     	          = 0x05;
	
	//Phase
	protected static final int PHASE_NO_PAIR										= 0;
	protected static final int PHASE_COPYING										= 1;
	protected static final int PHASE_EQUIVALENT									= 2;
	
	// Volume Type
	public static final int VOLUME_TYPE_OLU												= 1;

	// Cascade Info
	protected static final int CASCADE_NO                           = 0x00;
	protected static final int CASCADE_YES                          = 0x01;

	public Orcaj3CMD_4090_Base(InetAddress ip)throws ETLException{
		// Parsing the hex string gives the numeric command code 0x4090, which is 16528.
		super(ip, Integer.parseInt(CMD_CODE,16));
		
		String methodName = "Orcaj3CMD_4090_Base";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[]{ip}, TraceTool.TRACE_LEVEL_COMMON);
		
		//execute the cmd before geting param by "exParam"	
		executeCMD(CMD_CODE);
		
		TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * <p>Get ECセッション数</p>
	 *
	 * @return ECセッション数
	 * @throws ETLException if an error occured
	 */
	public int getECSessionCount() throws ETLException {
		String methodName = "getECSessionCount";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);

		byte[] exParam=super.getExParamBytes();

		// The count is little-endian: the low byte is at offset 0 and the high byte at offset 1,
		// so the bytes 0x05 0x01 give 0x0105 = 261. Masking with 0xff keeps each byte unsigned, so
		// the count ranges from 0 to 65535.
		int ecSessionCount = (exParam[OFFSET_EC_SESSION_COUNT+1] & 0xff) << 8 | 
												 (exParam[OFFSET_EC_SESSION_COUNT] & 0xff) << 0; 


		TraceTool.addMethodExitLog(this, methodName, new Object[]{new Integer(ecSessionCount)}, TraceTool.TRACE_LEVEL_COMMON);
		return ecSessionCount;
	}
	
	/**
	 * <p>ECセッション情報をArrayListへ入れて返す</p>
	 * 
	 * @return
	 * @throws ETLException
	 */
	public ArrayList getECSessionInfoList() throws ETLException {
		String methodName = "getECSessionInfoList";
	
		ArrayList ecSessionList = new ArrayList();
		
		// 自動的にインデックスを繰り出して配列に入れる===========
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
		// The count is decoded again on each pass. If it exceeds 1024, index 1024 fails the cap in
		// getECSessionInfo, and the whole call throws ETLException 9032 instead of returning a
		// partial list.
		for(int recNum=0;recNum<getECSessionCount();recNum++){
			ArrayList ecSessionInfo = getECSessionInfo(recNum);
			ecSessionList.add(ecSessionInfo);
		}
		
		TraceTool.addMethodExitLog(this, methodName, new Object[]{ecSessionList}, TraceTool.TRACE_LEVEL_COMMON);		
		return ecSessionList;
	}
	
	/**
	 * 指定セッションでのECセッション情報を取得
	 * 
	 * @param recNum
	 * @return
	 */
	public ArrayList getECSessionInfo(int recNum) throws ETLException {
		String methodName = "getECSessionInfo";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
		
		// Check Array INDEX========================
		if( ( recNum < 0 ) || ( recNum >=getECSessionCount() ) || (recNum >= MAX_EC_SESSION_INFO ) )
			throw new ETLException(9032,
															new Object[] { "Invalid Array Index EC Session Info.("+recNum+")",methodName });

		// Elements are added in INDEX_* order, so inserting or reordering a field here changes
		// what every later index constant points to.
		ArrayList ecSessionInfo = new ArrayList(0);
		byte exParam[] = super.getExParamBytes();
		
		// ECセッション情報を格納==========
		int exParamOffset = OFFSET_EC_SESSION_INFO + recNum*SIZE_EC_SESSION_INFO;
		//Session ID=================================================
		int sessionID = (exParam[exParamOffset + OFFSET_SESSION_ID + 1] & 0xff) << 8 |
								 	  (exParam[exParamOffset + OFFSET_SESSION_ID] & 0xff) << 0;
		ecSessionInfo.add(new Integer(sessionID));


		//Status=================================================
		byte status = (byte)((exParam[exParamOffset + OFFSET_STATUS])&0xff); 
		ecSessionInfo.add(new Byte(status));
		
		//Phase=================================================
		byte phase =(byte)((exParam[exParamOffset + OFFSET_PHASE])&0xff); 
		ecSessionInfo.add(new Byte(phase));
		
		//Error Code=================================================
		byte errorCode =(byte)((exParam[exParamOffset + OFFSET_ERROR_CODE])&0xff); 
		ecSessionInfo.add(new Byte(errorCode));
		
		// Flag=========================================
		byte flag =(byte)((exParam[exParamOffset + OFFSET_FLAG])&0xff); 
		ecSessionInfo.add(new Byte(flag));
		
		
		// Volume Type=================================================
		byte volumeType =(byte)((exParam[exParamOffset + OFFSET_VOLUME_TYPE])&0xff); 
		ecSessionInfo.add(new Byte(volumeType));
		
		
		//Cascade Info=================================================
		byte cascadeInfo =exParam[exParamOffset + OFFSET_CASCADE_INFO]; 
		ecSessionInfo.add(new Byte(cascadeInfo));
		

		//Resolution=================================================
		int resolution = (exParam[exParamOffset + OFFSET_RESOLUTION]&0xff);
		ecSessionInfo.add(new Integer(resolution));
				
		//Total Block Count=================================================
		long totalBlockCount =  ((long) (exParam[exParamOffset + OFFSET_TOTAL_BLOCK_COUNT + 7] & 0xff) << 56) |
				   		          ((long) (exParam[exParamOffset + OFFSET_TOTAL_BLOCK_COUNT + 6] & 0xff) << 48) |
				                  ((long) (exParam[exParamOffset + OFFSET_TOTAL_BLOCK_COUNT + 5] & 0xff) << 40) |
				                  ((long) (exParam[exParamOffset + OFFSET_TOTAL_BLOCK_COUNT + 4] & 0xff) << 32) |
				                  ((long) (exParam[exParamOffset + OFFSET_TOTAL_BLOCK_COUNT + 3] & 0xff) << 24) |
				                  ((long) (exParam[exParamOffset + OFFSET_TOTAL_BLOCK_COUNT + 2] & 0xff) << 16) |
				                  ((long) (exParam[exParamOffset + OFFSET_TOTAL_BLOCK_COUNT + 1] & 0xff) << 8)  |
				                  ((long) (exParam[exParamOffset + OFFSET_TOTAL_BLOCK_COUNT] & 0xff) << 0);

		ecSessionInfo.add(new Long(totalBlockCount));
		
		//Copied Block Count=================================================
		long copiedBlockCount =  ((long) (exParam[exParamOffset + OFFSET_COPIED_BLOCK_COUNT + 7] & 0xff) << 56) |
	                             ((long) (exParam[exParamOffset + OFFSET_COPIED_BLOCK_COUNT + 6] & 0xff) << 48) |
	                             ((long) (exParam[exParamOffset + OFFSET_COPIED_BLOCK_COUNT + 5] & 0xff) << 40) |
	                             ((long) (exParam[exParamOffset + OFFSET_COPIED_BLOCK_COUNT + 4] & 0xff) << 32) |
	                             ((long) (exParam[exParamOffset + OFFSET_COPIED_BLOCK_COUNT + 3] & 0xff) << 24) |
	                             ((long) (exParam[exParamOffset + OFFSET_COPIED_BLOCK_COUNT + 2] & 0xff) << 16) |
	                             ((long) (exParam[exParamOffset + OFFSET_COPIED_BLOCK_COUNT + 1] & 0xff) << 8)  |
	                             ((long) (exParam[exParamOffset + OFFSET_COPIED_BLOCK_COUNT] & 0xff) << 0);
		ecSessionInfo.add(new Long(copiedBlockCount));

		
		//Elapse Time=================================================
		int elapseTime =  (exParam[exParamOffset + OFFSET_ELAPSE_TIME + 3] & 0xff) << 24 |  
											(exParam[exParamOffset + OFFSET_ELAPSE_TIME + 2] & 0xff) << 16 |  
											(exParam[exParamOffset + OFFSET_ELAPSE_TIME + 1] & 0xff) << 8  |  
											(exParam[exParamOffset + OFFSET_ELAPSE_TIME] & 0xff) << 0;  
		ecSessionInfo.add(new Integer(elapseTime));

		
		//Source LUN=================================================
		int sourceLun = (exParam[exParamOffset + OFFSET_SOURCE_LUN + 1] & 0xff) << 8 |
							  	  (exParam[exParamOffset + OFFSET_SOURCE_LUN] & 0xff) << 0;
		ecSessionInfo.add(new Integer(sourceLun));

		
		//Destination LUN=================================================
		int destinationLun = (exParam[exParamOffset + OFFSET_DESTINATION_LUN + 1] & 0xff) << 8 |
		  								   (exParam[exParamOffset + OFFSET_DESTINATION_LUN] & 0xff) << 0;
		ecSessionInfo.add(new Integer(destinationLun));

		//Extent Count=================================================
		int extentCount =  (exParam[exParamOffset + OFFSET_EXTENT_COUNT + 1] & 0xff) << 8 |  
											(exParam[exParamOffset + OFFSET_EXTENT_COUNT] & 0xff) << 0;  
		ecSessionInfo.add(new Integer(extentCount));
		
		TraceTool.addMethodExitLog(this, methodName, new Object[]{ecSessionInfo}, TraceTool.TRACE_LEVEL_COMMON);
		return ecSessionInfo;
		
	}
}
