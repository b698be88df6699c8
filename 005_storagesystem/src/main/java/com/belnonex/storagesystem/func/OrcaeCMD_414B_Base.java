package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.orcae.OrcaeEncryptionDefines;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

/**
 * ORCA-E
 * Get Basic LU Information
 * 
 */
public abstract class OrcaeCMD_414B_Base extends CMCommand implements OrcaeEncryptionDefines, CMD_414BResponseInterface {
	/** Command Code */
	private static final String CMD_CODE = "414B";
	/** Encryption Flag Length */
	private static final int LENGTH_ENCRYPT_FLAG = 1;
	/** Encryption status Length */
	private static final int LENGTH_ENCRYPT_STATUS = 1;
	/** Pool Number Length */
	private static final int LENGTH_POOL_NUMBER = 2;
	/** Partition No. Length */
	private static final int LENGTH_PARTITION_NO = 1;
	/** Copy Inhibit flag Length */
	private static final int LENGTH_COPY_INHIBIT_FLAG = 1;
	/** Dummy Volume flag Length */
	private static final int LENGTH_DUMMY_VOLUME_FLAG = 1;
	///////////////////////////////////////
	// LU Information offset
	///////////////////////////////////////
	/** LU Count offset */
	private static final int OFFSET_LU_COUNT = 0;
	/** LU Information offset */
	private static final int OFFSET_LU_INFO = 8;
	///////////////////////////////
	// LUN Information offset
	///////////////////////////////
	/** LUN offset */
	private static final int OFFSET_LUN = 0;
	/** LU Status offset */
	private static final int OFFSET_LU_STATUS = 2;
	/** LU Type offset */
	private static final int OFFSET_LU_TYPE = 4;
	/** mLU Type offset */
	private static final int OFFSET_MLU_TYPE = 5;
    /** Encryption Flag offset */
    private static final int OFFSET_ENCRYPT_FLAG = 6;
    /** Encryption Status offset */
    private static final int OFFSET_ENCRYPT_STATUS = 7;
	/** SLU Information Count offset */
	private static final int OFFSET_SLU_INFO_COUNT = 8;
	/** SLU Information offset */
	private static final int OFFSET_SLU_INFO = 16;
    /** Pool Number offset */
    private static final int OFFSET_POOL_NUMBER = 14;
    /** Partition No. offset */
    private static final int OFFSET_PARTITION_NO_INFO = 16	//OFFSET_SLU_INFO 
		  + (16							//COUNT_SLUN
		  	  * 16);					//SIZE_SLU_INFO
    /** Copy Inhibit flag offset */
    private static final int OFFSET_COPY_INHIBIT_FLAG_INFO = OFFSET_PARTITION_NO_INFO + 1;
	/** Dummy Volume flag offset */
	private static final int OFFSET_DUMMY_VOLUME_FLAG_INFO = OFFSET_COPY_INHIBIT_FLAG_INFO + 1;

	///////////////////////////////
	// SLUN Information offset
	///////////////////////////////
	/** SLUN offset */
	private static final int OFFSET_SLU_SLUN = 0;
	/** SLU Status offset */
	private static final int OFFSET_SLU_STATUS = 2;
	/** SLU Logical LUN offset */
	private static final int OFFSET_SLU_LUN = 4;
	/** SLU Remote Logical LUN offset */
	private static final int OFFSET_SLU_RLUN = 6;
	/** SLU Size(block count) offset */
	private static final int OFFSET_SLU_LBA_COUNT = 8;
	///////////////////////////////////////
	// Elements index of ArrayList
	// used by method:getLUinfoListExtended 
	///////////////////////////////////////
	/** LU and SLU count Information index */
	public static final int INDEX_LU_SLU_COUNT = 0;
	/** LU Information index */
	public static final int INDEX_LU_INFO = 1;
	///////////////////////////////////////
	// Elements index of ArrayList
	// used by method:getLUInfo 
	///////////////////////////////////////
	/** LUN index */
	public static final int INDEX_LUN = 0;
	/** LU Status index */
	public static final int INDEX_LU_STATUS = 1;
	/** LU Type index */
	public static final int INDEX_LU_TYPE = 2;
	/** MLU Type index */
	public static final int INDEX_MLU_TYPE = 3;
	/** SLU Information Count index */
	public static final int INDEX_SLU_INFO_COUNT = 4;
	/** SLU Information index */
	public static final int INDEX_SLU_INFO = 5;
	/** Encryption flag index (follows the 16 SLU entries) */
	public static final int INDEX_ENCRYPT_FLAG = INDEX_SLU_INFO + 16;
    /** Encryption status index */
    public static final int INDEX_ENCRYPT_STATUS = INDEX_ENCRYPT_FLAG + LENGTH_ENCRYPT_FLAG;
    /** Pool Number index */
    public static final int INDEX_POOL_NUMBER = INDEX_ENCRYPT_STATUS + LENGTH_ENCRYPT_STATUS;
    /** Partition No. index */
    public static final int INDEX_PARTITION_NO = INDEX_POOL_NUMBER + 1;
    /** Copy Inhibit flag index */
    public static final int INDEX_COPY_INHIBIT_FLAG = INDEX_PARTITION_NO + LENGTH_PARTITION_NO;
	/** Dummy Volume flag index */
	public static final int INDEX_DUMMY_VOLUME_FLAG = INDEX_COPY_INHIBIT_FLAG + LENGTH_COPY_INHIBIT_FLAG;
	///////////////////////////////
	// SLUN Information index
	///////////////////////////////
	/** SLUN index */
	public static final int INDEX_SLU_SLUN = 0;
	/** SLU Status index */
	public static final int INDEX_SLU_STATUS = 1;
	/** SLU Logical LUN index */
	public static final int INDEX_SLU_LUN = 2;
	/** SLU Remote Logical LUN index */
	public static final int INDEX_SLU_RLUN = 3;
	/** SLU Size(block count) index */
	public static final int INDEX_SLU_LBA_COUNT = 4;
	///////////////////////////////
	// Information Size
	///////////////////////////////
	/** LU Information size */
	private static final int SIZE_LU_INFO = 16 + (16 * 16) + 8;
	/** SLU Information size */
	private static final int SIZE_SLU_INFO = 16;
	///////////////////////////////////////
	// Variable
	///////////////////////////////////////
	/** SLU count assigned to one LU */
	private static final int COUNT_SLUN = 16;

	///////////////////////////////////////
	// public static final field
	///////////////////////////////////////
	/** LUN Type (ALL) */
	public static final int LU_TYPE_ALL = 0;
	/** LUN Type (OLU) */
	public static final int LU_TYPE_OLU = 1;
	/** LUN Type (MVV) */
	public static final int LU_TYPE_CKD_MVV = 2;

	/** Invalid Value */
	public static final int INVALID_VALUE = 0x000000ff;
	/**
	 * Built once, on first use, by getLUinfoListExtended. Later calls reuse this list.
	 */
	private ArrayList luInfoList = null;
	/**
	 * Keys are "LUN:type" with the type's 0x80 marker bit cleared, e.g. "12:1". The map is filled
	 * only when the command ends with status 0. A later LU with the same key replaces an earlier
	 * one.
	 */
	private HashMap luInfoListMap = new HashMap();


	@Override
	public int getINDEX_LUN() {
		return INDEX_LUN;
	}

	@Override
	public int getINDEX_POOL_NUMBER() {
		return INDEX_POOL_NUMBER;
	}

	@Override
	public int getINDEX_LU_TYPE() {
		return INDEX_LU_TYPE;
	}

	@Override
	public int getINDEX_LU_STATUS() {
		return INDEX_LU_STATUS;
	}

	@Override
	public int getINDEX_SLU_INFO() {
		return INDEX_SLU_INFO;
	}

	@Override
	public int getINDEX_SLU_INFO_COUNT() {
		return INDEX_SLU_INFO_COUNT;
	}

	@Override
	public int getINDEX_SLU_LBA_COUNT() {
		return INDEX_SLU_LBA_COUNT;
	}

	@Override
	public int getINDEX_SLU_RLUN() {
		return INDEX_SLU_RLUN;
	}

	@Override
	public int getINDEX_SLU_SLUN() {
		return INDEX_SLU_SLUN;
	}

	@Override
	public int getINDEX_ENCRYPT_FLAG() {
		return INDEX_ENCRYPT_FLAG;
	}
	
	@Override
	public int getINDEX_DUMMY_VOLUME_FLAG() {
		return INDEX_DUMMY_VOLUME_FLAG;
	}

	@Override
	public int getINDEX_COPY_INHIBIT_FLAG() {
		return INDEX_COPY_INHIBIT_FLAG;
	}
	
	/**
	 * Constructor of class
	 * 
	 * @param targetIPAddress Card Interface of ORCA-E
	 * @param lunType LUN Type
	 * @param okCode normal code
	 * @throws ETLException when error occurs
	 */
	public OrcaeCMD_414B_Base(InetAddress targetIPAddress, int lunType, int[] okCode) throws ETLException {
		// The request parameter is built from lunType before the command is sent, so it must come
		// from a static helper.
		super(targetIPAddress, Integer.parseInt(CMD_CODE, 16), toParamByte(lunType));
		String methodName = "OrcaeCMD_414B_Base";

		Object args[] = {targetIPAddress, new Integer(lunType), okCode};
		TraceTool.addMethodEntranceLog(this, methodName, args, TraceTool.TRACE_LEVEL_COMMON);

		if(okCode != null) {
			setOKList(okCode);
		}

		executeCMD(CMD_CODE);
		// On any other status the map stays empty, so getLUInfo(type, luNumber, rluNumber) returns
		// null for every key.
		if (getStatus() == 0) {/* normal end */
			
			getLUinfoListExtended();
			
			List tmpLUInfo = null;
			for(int index = 0; index < luInfoList.size(); index++) {
				tmpLUInfo = (List)luInfoList.get(index);
				// Clears the dummy-volume marker that getLUInfo adds, so 0x81 and 0x01 both give
				// key type 1, the same form that getLUInfo(type, ...) builds.
				int luType = ((Integer)tmpLUInfo.get(INDEX_LU_TYPE)).intValue() & 0x7F;
				String keyLunNumber = ((Integer)tmpLUInfo.get(INDEX_LUN)).toString() + ":" + Integer.toString(luType);
				luInfoListMap.put(keyLunNumber, tmpLUInfo);
			}
			
		}

		TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * Constructor of class
	 * all LU is target
	 * 
	 * @param targetIPAddress Card Interface of ORCA-E
	 * @param okCode normal code
	 * @throws ETLException when error occurs
	 */
	public OrcaeCMD_414B_Base(InetAddress targetIPAddress, int[] okCode) throws ETLException {
		// The delegated constructor already sends the command and builds the lookup map; this
		// constructor only adds trace output.
		this(targetIPAddress, LU_TYPE_ALL, okCode);
		String methodName = "OrcaeCMD_414B_Base";

		Object args[] = {targetIPAddress};
		TraceTool.addMethodEntranceLog(this, methodName, args, TraceTool.TRACE_LEVEL_COMMON);

		TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * get LU count
	 * 
	 * @return LU count
	 * @throws ETLException when error occurs
	 */
	public int getLUCount() throws ETLException {
		String methodName = "getLUCount";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
		byte[] responses = super.getExParamBytes();

        // Little-endian 32-bit LU count at OFFSET_LU_COUNT, e.g. bytes 03 00 00 00 give 3. It is
        // re-read from the response on every call.
        int luCount = ((responses[3] & 0xff) << 24) |
	        		((responses[2] & 0xff) << 16) |
	        		((responses[1] & 0xff) << 8) |
	        		((responses[0] & 0xff) << 0) ;
		Object[] args = {new Integer(luCount)};
        TraceTool.addMethodExitLog(this, methodName, args, TraceTool.TRACE_LEVEL_COMMON);
        return luCount;
	}

	/**
	 * get LU informations, entries with a repeated LUN placed after the others
	 * 
	 * @return LU informations
	 * @throws ETLException when error occurs
	 */
	public ArrayList getLUinfoList() throws ETLException {
		String methodName = "getLUinfoList";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);

		// A TreeMap orders the first entry for each LUN by ascending LUN. Later entries with the
		// same LUN keep response order and are appended after all of them. For example, LUNs 5, 2,
		// 5 give [2, 5 (first), 5 (second)].
		TreeMap luMirrorLunMap = new TreeMap();
		ArrayList luWithoutMLunList = new ArrayList(); //entries whose LUN was already seen are kept in this list
		ArrayList luInfo = null;
		// getLUCount re-parses the header on every pass; the bound stays the same because the
		// response does not change.
		for (int index = 0; index < getLUCount(); index++) {
			luInfo = getLUInfo(index);

			Integer mirrorLun = (Integer) luInfo.get(INDEX_LUN);
			if(luMirrorLunMap.containsKey(mirrorLun)) {
				//sub side
				luWithoutMLunList.add(luInfo);
				continue;
			}
			//main side
			luMirrorLunMap.put(mirrorLun, luInfo);
		}

		ArrayList armMlunToDisableList = new ArrayList(luMirrorLunMap.values());
		armMlunToDisableList.addAll(luWithoutMLunList);
		Object args[] = {armMlunToDisableList};
		TraceTool.addMethodExitLog(this, methodName, args, TraceTool.TRACE_LEVEL_COMMON);
		return armMlunToDisableList;
	}

	/**
	 * get LUN information including encryption
	 * 
	 * @return LUN information including encryption
	 * @throws ETLException when error occurs
	 */
	@Override
	public ArrayList getLUinfoListExtended() throws ETLException {
		String methodName = "getLUinfoListExtended";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
		// The list is built once. The constructor calls this method on status 0, so later calls
		// return the same list object.
		if (luInfoList == null) {
			luInfoList = getLUinfoList();
		}

		Object args[] = {luInfoList};
		TraceTool.addMethodExitLog(this, methodName, args, TraceTool.TRACE_LEVEL_COMMON);
		return luInfoList;
	}

	/**
	 * get LU information with specifying index
	 * 
	 * @param arrayIndex index
	 * @return LU information
	 * @throws ETLException when error occurs
	 */
	private ArrayList getLUInfo(int arrayIndex) throws ETLException {
		String methodName = "getLUInfo";
		Object args[] = {new Integer(arrayIndex)};
		TraceTool.addMethodEntranceLog(this, methodName, args, TraceTool.TRACE_LEVEL_COMMON);

		// The index must lie in [0, LU count), taking the count from the response header.
		if (arrayIndex < 0 || getLUCount() <= arrayIndex) {
			throw new ETLException(9032,
				new Object[] {"Invalid Array Index LU." + "(" + arrayIndex + ")", methodName});
		}

		ArrayList luInfo = new ArrayList(0);
		// Each LU record is 280 bytes, after an 8-byte header, e.g. index 2 starts at 8 + 2*280 =
		// 568.
		int luInfoOffset = OFFSET_LU_INFO + (SIZE_LU_INFO * arrayIndex);
		byte[] responses = super.getExParamBytes();

		// 16-bit little-endian LUN; the status field below uses the same encoding.
		int lun = ((responses[luInfoOffset + OFFSET_LUN + 1] & 0xff) << 8) |
			((responses[luInfoOffset + OFFSET_LUN + 0] & 0xff) << 0);
		luInfo.add(new Integer(lun));

		int luStatus = ((responses[luInfoOffset + OFFSET_LU_STATUS + 1] & 0xff) << 8) |
			((responses[luInfoOffset + OFFSET_LU_STATUS + 0] & 0xff) << 0);
		luInfo.add(new Integer(luStatus));

		int luType = responses[luInfoOffset + OFFSET_LU_TYPE] & 0xff;
		luInfo.add(new Integer(luType));

		int mluType = responses[luInfoOffset + OFFSET_MLU_TYPE] & 0xff;
		luInfo.add(new Integer(mluType));

        // The 4-byte SLU count is stored as it is; it does not limit how many SLU entries are read
        // below.
        int sluInfoCount = ((responses[luInfoOffset + OFFSET_SLU_INFO_COUNT + 3] & 0xff) << 24) |
			((responses[luInfoOffset + OFFSET_SLU_INFO_COUNT + 2] & 0xff) << 16) |
			((responses[luInfoOffset + OFFSET_SLU_INFO_COUNT + 1] & 0xff) << 8) |
			((responses[luInfoOffset + OFFSET_SLU_INFO_COUNT + 0] & 0xff) << 0);
		luInfo.add(new Integer(sluInfoCount));

		// All 16 SLU slots are always parsed, filling list indexes 5 to 20 whatever the count
		// says.
		for (int index = 0; index < COUNT_SLUN; index++) {
			luInfo.add(getSLUInfo(arrayIndex, index));
		}

        // The encryption bytes sit at offsets 6 and 7, before the SLU area, but go into the list
        // after the SLU entries, matching INDEX_ENCRYPT_FLAG = 21.
        int encryptFlag = Endian.convertLittleEndianToInt(responses, luInfoOffset + OFFSET_ENCRYPT_FLAG, LENGTH_ENCRYPT_FLAG);
        luInfo.add(new Integer(encryptFlag));
        
        int encryptStatus = Endian.convertLittleEndianToInt(responses, luInfoOffset + OFFSET_ENCRYPT_STATUS, LENGTH_ENCRYPT_STATUS);
        luInfo.add(new Integer(encryptStatus));
        
        // The 2-byte pool number at offsets 14 and 15 ends just where the SLU area starts at 16.
        int poolNumber = Endian.convertLittleEndianToInt(responses, luInfoOffset + OFFSET_POOL_NUMBER, LENGTH_POOL_NUMBER);
        luInfo.add(new Integer(poolNumber));
        
        // The partition number sits after the SLU area, at 16 + 16*16 = 272. The copy inhibit and
        // dummy volume flags follow at 273 and 274, inside the 280-byte record.
        int partitionNo = Endian.convertLittleEndianToInt(responses, luInfoOffset + OFFSET_PARTITION_NO_INFO, LENGTH_PARTITION_NO);
        luInfo.add(new Integer(partitionNo));
        int copyInhibitFlag = Endian.convertLittleEndianToInt(responses, luInfoOffset + OFFSET_COPY_INHIBIT_FLAG_INFO, LENGTH_COPY_INHIBIT_FLAG);
        if(copyInhibitFlag == 255 )//255 is treated as not set
            copyInhibitFlag = 0;
        luInfo.add(new Integer(copyInhibitFlag));
        
        int dummyVolumeFlag = Endian.convertLittleEndianToInt(responses, luInfoOffset + OFFSET_DUMMY_VOLUME_FLAG_INFO, LENGTH_DUMMY_VOLUME_FLAG);
        if(dummyVolumeFlag == 255 )//255 is treated as not set
             dummyVolumeFlag = 0;
        luInfo.add(new Integer(dummyVolumeFlag));

		//mark dummy volumes other than MVV by setting the high bit of the LU type
		if (dummyVolumeFlag != 0 && luType != LU_TYPE_CKD_MVV) {
			luType |= 0x80;
			// Position 2 is INDEX_LU_TYPE, so this replaces the type added above, e.g. 0x01
			// becomes 0x81. MVV entries never get the marker.
			luInfo.set(2, new Integer(luType));
		}

		Object[] args2 = {luInfo};
        TraceTool.addMethodExitLog(this, methodName, args2, TraceTool.TRACE_LEVEL_COMMON);

		return luInfo;
	}

	/**
	 * get SLU information with specifying LUN index and SLU index
	 * 
	 * @param arrayIndex LUN index
	 * @param index SLU index
	 * @return SLU information
	 * @throws ETLException when error occurs
	 */
	private ArrayList getSLUInfo(int arrayIndex, int index) throws ETLException {
		String methodName = "getSLUInfo";
		Object args[] = {new Integer(arrayIndex), new Integer(index)};
		TraceTool.addMethodEntranceLog(this, methodName, args, TraceTool.TRACE_LEVEL_COMMON);

		if (arrayIndex < 0 || getLUCount() <= arrayIndex) {
			throw new ETLException(9032,
				new Object[] {"Invalid Array Index LU." + "(" + arrayIndex + ")", methodName});
		}

		if (index < 0 || COUNT_SLUN <= index) {
			throw new ETLException(9032,
				new Object[] {"Invalid Array Index SLU." + "(" + index + ")", methodName});
		}

		ArrayList sluInfo = new ArrayList(0);
		// Worked offset: LU 1, SLU 3 gives 8 + 280 + 16 + 48 = 352.
		int sluInfoOffset = OFFSET_LU_INFO + (SIZE_LU_INFO * arrayIndex) + OFFSET_SLU_INFO + (SIZE_SLU_INFO * index);
		byte[] responses = super.getExParamBytes();

		int slun = ((responses[sluInfoOffset + OFFSET_SLU_SLUN + 1] & 0xff) << 8) | ((responses[sluInfoOffset + OFFSET_SLU_SLUN + 0] & 0xff) << 0);
		sluInfo.add(new Integer(slun));

		int sluStatus = ((responses[sluInfoOffset + OFFSET_SLU_STATUS + 1] & 0xff) << 8) | ((responses[sluInfoOffset + OFFSET_SLU_STATUS + 0] & 0xff) << 0);
		sluInfo.add(new Integer(sluStatus));

		int sluLun = ((responses[sluInfoOffset + OFFSET_SLU_LUN + 1] & 0xff) << 8) | ((responses[sluInfoOffset + OFFSET_SLU_LUN + 0] & 0xff) << 0);
		sluInfo.add(new Integer(sluLun));

		int sluRlun = ((responses[sluInfoOffset + OFFSET_SLU_RLUN + 1] & 0xff) << 8) | ((responses[sluInfoOffset + OFFSET_SLU_RLUN + 0] & 0xff) << 0);
		sluInfo.add(new Integer(sluRlun));

		// The 0xffL masks keep the value in long, so shifts of 32 and more place bytes 4 to 7
		// correctly; an int mask would wrap the shift count. The result is stored as Long, unlike
		// the other Integer fields.
		long lbaCount = ((responses[sluInfoOffset + OFFSET_SLU_LBA_COUNT + 7] & 0xffL) << 56) |
			((responses[sluInfoOffset + OFFSET_SLU_LBA_COUNT + 6] & 0xffL) << 48) |
			((responses[sluInfoOffset + OFFSET_SLU_LBA_COUNT + 5] & 0xffL) << 40) |
			((responses[sluInfoOffset + OFFSET_SLU_LBA_COUNT + 4] & 0xffL) << 32) |
			((responses[sluInfoOffset + OFFSET_SLU_LBA_COUNT + 3] & 0xffL) << 24) |
			((responses[sluInfoOffset + OFFSET_SLU_LBA_COUNT + 2] & 0xffL) << 16) |
			((responses[sluInfoOffset + OFFSET_SLU_LBA_COUNT + 1] & 0xffL) << 8) |
			((responses[sluInfoOffset + OFFSET_SLU_LBA_COUNT + 0] & 0xffL) << 0);
		sluInfo.add(new Long(lbaCount));

		Object sluInfoArg[] = {sluInfo};
        TraceTool.addMethodExitLog(this, methodName, sluInfoArg, TraceTool.TRACE_LEVEL_COMMON);
		return sluInfo;
	}

	/**
	 * convert argument data type from int to byte array
	 * 
	 * @param lunType LUN Type
	 * @return data converted to a byte array
	 */
	protected static byte[] toParamByte(int lunType) {
        // Layout: bytes 0-3 are zero, byte 4 is the low byte of lunType, bytes 5-7 are zero, and
        // bytes 8-63 hold the 0xffff entries.
        byte[] requests = new byte[64];
        int index = 0;
        requests[index] = (byte) (0x00);
        index++;
        requests[index] = (byte) (0x00);
        index++;
        requests[index] = (byte) (0x00);
        index++;
        requests[index] = (byte) (0x00);
        index++;
        requests[index] = (byte) (lunType & 0xff);
        index++;
        requests[index] = (byte) (0x00);
        index++;
        requests[index] = (byte) (0x00);
        index++;
        requests[index] = (byte) (0x00);
        index++;
		int slun0p = index;
		// fill the remaining 28 two-byte entries with 0xffff
        for (int j = 0; j < 28; j++) {
        	// Entries start at byte 8, and 8 + 28*2 = 64 fills the array exactly.
        	int slun = slun0p + j*2;
            requests[slun + 0] = (byte) (0xff);
            requests[slun + 1] = (byte) (0xff);
        }

		return requests;
	}

	/**
	 * get SLU number Set
	 * 
	 * @return SLU number Set
	 * @throws ETLException when error occurs
	 */
	@Override
	public Set getSluNumberSet() throws ETLException {
		String methodName = "getSluNumberList";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);

		// Builds luInfoList if the constructor did not.
		this.getLUinfoListExtended();

		Set sluSet = new HashSet();
		for (int i = 0; i < luInfoList.size(); i++) {
			List lu = (List) luInfoList.get(i);
			int sluInfoCount = ((Integer) lu.get(INDEX_SLU_INFO_COUNT)).intValue();
			// Only the first sluInfoCount SLU entries are read. Element 0 of each entry is the
			// SLUN, and repeated SLUNs collapse into one set member.
			for (int j = 0; j < sluInfoCount; j++) {
				sluSet.add((Integer) ((List) lu.get(INDEX_SLU_INFO + j)).get(0));
			}
		}

		Object[] tempArgs = {sluSet};
		TraceTool.addMethodExitLog(this, methodName, tempArgs, TraceTool.TRACE_LEVEL_COMMON);
		return sluSet;
	}

	/**
	 * get OLU List
	 * 
	 * @param oluNumber OLU LUN
	 * @return OLU List
	 * @throws ETLException when error occurs
	 */
	@Override
	public List getOLUInfo(int oluNumber) throws ETLException {
		String methodName = "getOLUInfo";
		Object args[] = {new Integer(oluNumber)};
		TraceTool.addMethodEntranceLog(this, methodName, args, TraceTool.TRACE_LEVEL_COMMON);

		this.getLUinfoListExtended();

		// Returns the first match in getLUinfoList order. Dummy non-MVV LUs, whose type carries
		// 0x80, still count as non-MVV here.
		for (int i = 0; i < luInfoList.size(); i++) {
			List lu = (List) luInfoList.get(i);
			if ((((Integer) lu.get(INDEX_LU_TYPE)).intValue() != LU_TYPE_CKD_MVV) &&
				(oluNumber == ((Integer) lu.get(INDEX_LUN)).intValue())) {
				Object[] tempArgs = {lu};
				TraceTool.addMethodExitLog(this, methodName, tempArgs, TraceTool.TRACE_LEVEL_COMMON);
				return lu;
			}
		}

		Object[] tempArgs = {null};
		TraceTool.addMethodExitLog(this, methodName, tempArgs, TraceTool.TRACE_LEVEL_COMMON);
		return null;
	}
	
	public List getLUInfo(int type, int luNumber, int rluNumber) throws ETLException {
		String methodName = "getLUInfo";
		Object args[] = {new Integer(type), new Integer(luNumber), new Integer(rluNumber)};
		TraceTool.addMethodEntranceLog(this, methodName, args, TraceTool.TRACE_LEVEL_COMMON);
		
		// Clears the marker bit so the key matches those built in the constructor.
		type = type & 0x7F;
		String keyLun = "";
		
		// MVV entries are looked up by rluNumber and all others by luNumber. The result is null
		// when no entry exists.
		if((type == LU_TYPE_CKD_MVV)) {
			keyLun = String.valueOf(rluNumber) + ":" + String.valueOf(type);
		} else {
			keyLun = String.valueOf(luNumber) + ":" + String.valueOf(type);
		}
		List luInfo = (List)luInfoListMap.get(keyLun);
		
		return luInfo;
	}
}
