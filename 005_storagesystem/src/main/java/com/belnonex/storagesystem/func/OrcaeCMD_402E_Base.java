/*
 * Sends command 0x402E once at construction and decodes its little-endian extended response into
 * nested lists: one list per RLU area, each holding a list of 128 SLU lists. The private
 * constructor runs the command with a 64-byte zeroed parameter block. It then creates an
 * OrcaeCMD_414B and keeps it only when its status is 0; when kept, that object later overrides
 * each SLU's type field. getRLUAreaInfoList decodes every RLU slot on each call,
 * getRLUAreaInfoListExtended caches its first result, and getRLUInfo searches that cache. The
 * INDEX_ constants, and the getters that return them, give the positions of fields in the returned
 * lists.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_414B;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

 /**
  * Every decoder reads super.getExParamBytes() again on each call instead of keeping decoded
  * state; the only cached result is rluInfoList.
  */
 public abstract class OrcaeCMD_402E_Base extends CMCommand implements CMD_402EResponseInterface {
	private static final String CMD_CODE = "402E";
	/**
	 * Byte offsets into the extended response: RLU_COUNT and RLU_AREA_INFO are absolute, and the
	 * other RLU offsets are relative to the start of one RLU area.
	 */
	private static final int OFFSET_RLU_COUNT = 0;
	private static final int OFFSET_RLU_AREA_INFO = 8;
	private static final int OFFSET_RLU_NUMBER = 0;
	private static final int OFFSET_RLU_STATUS = 2;
	private static final int OFFSET_RAID_LEVEL = 4;
	private static final int OFFSET_DISK_TYPE = 5;
	private static final int OFFSET_CTRL_CM = 6;
	private static final int OFFSET_DVCF_MODE = 7;
	private static final int OFFSET_STRIPE_DEPTH = 8;
	private static final int OFFSET_STRIPE_SIZE = 12;
	private static final int OFFSET_RLBA_COUNT = 16;
	private static final int OFFSET_SLU_COUNT = 24;
	private static final int OFFSET_SLU_AREA_INFO = 32;
	/**
	 * SLU offsets are relative to one 40-byte SLU entry, and the SLU table starts 32 bytes into
	 * its RLU area.
	 */
	private static final int OFFSET_SLU_NUMBER = 0;
	private static final int OFFSET_SLU_STATUS = 2;
	private static final int OFFSET_TYPE = 4;
	private static final int OFFSET_MLU_TYPE = 5;
	private static final int OFFSET_CONCAT_CNT = 6;
	private static final int OFFSET_CONCAT_ORDER = 7;
	private static final int OFFSET_MLU_MODE = 8;
	private static final int OFFSET_MLU_NUMBER = 12;
	private static final int OFFSET_OLU_NUMBER = 14;
	private static final int OFFSET_START_RLBA = 16;
	private static final int OFFSET_SLBA_COUNT = 24;
	private static final int OFFSET_LU_LBA_COUNT = 32;
	/**
	 * An RLU area is 32 header bytes plus 128 SLU entries of 40 bytes each: 32 + 128 * 40 = 5152.
	 */
	private static final int SIZE_RLU_AREA_INFO = 5152;
	private static final int SIZE_SLU_AREA_INFO = 40;
	private static final int COUNT_SLU_AREA_INFO = 128;

	/**
	 * Positions of the fields in the list built for one RLU area, in the order getRLUAreaInfo adds
	 * them.
	 */
	public static final int INDEX_RLU_NUMBER = 0;
	public static final int INDEX_RLU_STATUS = 1;
	public static final int INDEX_RAID_LEVEL = 2;
	public static final int INDEX_DISK_TYPE = 3;
	public static final int INDEX_CTRL_CM = 4;
	public static final int INDEX_DVCF_MODE = 5;
	public static final int INDEX_STRIPE_DEPTH = 6;
	public static final int INDEX_STRIPE_SIZE = 7;
	public static final int INDEX_RLBA_COUNT = 8;
	public static final int INDEX_SLU_COUNT = 9;
	public static final int INDEX_SLU_AREA_INFO = 10;

	/**
	 * Positions of the fields in the list built for one SLU entry, in the order getSLUAreaInfo
	 * adds them.
	 */
	public static final int INDEX_SLU_NUMBER = 0;
	public static final int INDEX_SLU_STATUS = 1;
	public static final int INDEX_TYPE = 2;
	public static final int INDEX_MLU_TYPE = 3;
	public static final int INDEX_CONCAT_CNT = 4;
	public static final int INDEX_CONCAT_ORDER = 5;
	public static final int INDEX_MLU_MODE = 6;
	public static final int INDEX_MLU_NUMBER = 7;
	public static final int INDEX_OLU_NUMBER = 8;
	public static final int INDEX_START_RLBA = 9;
	public static final int INDEX_SLBA_COUNT = 10;
	public static final int INDEX_LU_LBA_COUNT = 11;

    // RAID LEVEL
    // ORCAE
    protected static final int    RAID_LEVEL_RAID0        = 8;
    protected static final int    RAID_LEVEL_RAID1        = 4;
    protected static final int    RAID_LEVEL_RAID0_1      = 28;
    protected static final int    RAID_LEVEL_RAID5_ORCA1  = 1;
    protected static final int    RAID_LEVEL_RAID5_ORCA2  = 17;
    protected static final int    RAID_LEVEL_RAID0_5      = 25;
    protected static final int    RAID_LEVEL_RAID6_ORCA1  = 3;
    protected static final int    RAID_LEVEL_RAID6_ORCA2  = 19;

    // DISK TYPE
    // ORCAE
    protected static final int DISK_TYPE_9GB   = 1;
    protected static final int DISK_TYPE_18GB  = 2;
    protected static final int DISK_TYPE_36GB  = 3;
    protected static final int DISK_TYPE_73GB  = 4;
    protected static final int DISK_TYPE_146GB = 5;
    protected static final int DISK_TYPE_300GB = 6;
    protected static final int DISK_TYPE_400GB = 7;
    protected static final int DISK_TYPE_500GB = 8;
    protected static final int DISK_TYPE_750GB = 10;
    protected static final int DISK_TYPE_450GB = 11;
    protected static final int DISK_TYPE_1TB   = 12;
    protected static final int DISK_TYPE_600GB = 14;

    // DVCF_MODE
    protected static final int DVCF_MODE_OFF   = 0;
    protected static final int DVCF_MODE_ON    = 1;

    // TYPE
    protected static final int TYPE_OLU         = 1;
    protected static final int TYPE_MLU         = 2;
    protected static final int TYPE_MVV         = 3;
    protected static final int TYPE_SDV         = 4;
    protected static final int TYPE_TMP_OLU     = 5;
    protected static final int TYPE_TMP_SDV     = 6;
    protected static final int TYPE_BLU         = 7;
    protected static final int TYPE_TPPV        = 8;
    protected static final int TYPE_TPPC        = 9;
    
    // MLU_TYPE
    // ORCAE
    protected static final int MLU_TYPE_F6427G       = 0;
    protected static final int MLU_TYPE_F6427H       = 1;
    protected static final int MLU_TYPE_F6427K       = 2;

    /**
     * Filled by the first getRLUAreaInfoListExtended call and null until then; nothing in this
     * class clears or refreshes it afterwards.
     */
    private ArrayList rluInfoList = null;
    /**
     * Source of LU info that getSLUAreaInfo uses to replace the type field; it is null when that
     * command's status was not 0, and then the decoded type byte is kept.
     */
    OrcaeCMD_414B cmd414B = null;

    /**
     * Because this(...) must come first, the entrance and exit trace records here are written only
     * after the command has already run.
     */
    public OrcaeCMD_402E_Base(InetAddress accessNWAddr) throws ETLException {
        this(accessNWAddr, 0);

        final String METHOD_NAME = "OrcaeCMD_402E_Base";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[] { accessNWAddr }, TraceTool.TRACE_LEVEL_COMMON);
        TraceTool.addMethodExitLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);
    }


    /**
     * dummyNo only fills the first two parameter bytes, and the public constructor always passes
     * 0.
     */
    private OrcaeCMD_402E_Base(InetAddress accessNWAddr, int dummyNo) throws ETLException {
        // The code string is parsed as hexadecimal, so the numeric command code is 0x402E = 16430.
        super(accessNWAddr, Integer.parseInt(CMD_CODE, 16), toParamByte(dummyNo));

        final String METHOD_NAME = "OrcaeCMD_402E_Base";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[] { accessNWAddr, new Integer(dummyNo) }, TraceTool.TRACE_LEVEL_COMMON);

        // The command is run only here, and no method in this class runs it again, so all later
        // decoding works on the response of this one call.
        executeCMD(CMD_CODE);

        int[] traceTargetList = new int[2];
        traceTargetList[0] = 0;
        traceTargetList[1] = 228;
        cmd414B = new OrcaeCMD_414B(accessNWAddr, traceTargetList);

        // LU info lookup is only used when the command succeeded
        if (cmd414B.getStatus() != 0) {
        		cmd414B = null;
        }

        TraceTool.addMethodExitLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);
    }


    /**
     * Reads the RLU count from the first two response bytes, low byte first, and re-reads them on
     * every call. For example, bytes 0x03, 0x01 give 0x0103 = 259.
     */
    public int getRLUCount() throws ETLException {
		final String METHOD_NAME = "getRLUCount";
		TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);

		byte[] exparambyte = super.getExParamBytes();
		int ret = (
			((exparambyte[OFFSET_RLU_COUNT + 0 + 1] & 0x000000FF) << 8)
		|
			((exparambyte[OFFSET_RLU_COUNT + 0 + 0] & 0x000000FF) << 0)
		);

		TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[] { new Integer( ret ) }, TraceTool.TRACE_LEVEL_COMMON);
		return ret;

	}


    /**
     * Decodes every RLU slot and orders the result. A TreeMap keyed by RLU number keeps the first
     * slot seen for each number, sorted ascending, and any later slot repeating a number is
     * appended after them in slot order. Slots numbered 5, 2, 5 come back as 2, first 5, second 5.
     * A count of 0 gives an empty list.
     */
    public ArrayList getRLUAreaInfoList() throws ETLException {
        final String METHOD_NAME = "getRLUAreaInfoList";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);

        TreeMap conmap = new TreeMap();
        ArrayList retList = new ArrayList();

        // getRLUCount() is evaluated on every pass, so the two count bytes are re-read for each
        // slot.
        for (int i = 0; i < getRLUCount(); i++) {
            ArrayList rluList = getRLUAreaInfo(i);
	          int rluno = ((Integer)rluList.get(OrcaeCMD_402E_Base.INDEX_RLU_NUMBER)).intValue();
            if (conmap.containsKey(new Integer(rluno))) {
                retList.add(rluList);
            } else {
                conmap.put(new Integer(rluno), rluList);
            }
        }

        // Unique numbers come first in ascending key order, followed by the duplicates in the
        // order they were found.
        ArrayList rr = new ArrayList(conmap.values());
        rr.addAll(retList);

        TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[] { rr }, TraceTool.TRACE_LEVEL_COMMON);
        return rr;

    }


    /**
     * Every call after the first returns the same list object, so any change a caller makes to it
     * is seen by later callers and by getRLUInfo.
     */
    @Override
    public ArrayList getRLUAreaInfoListExtended() throws ETLException {
        final String METHOD_NAME = "getRLUAreaInfoListExtended";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);

        if (rluInfoList == null) { 
    			 rluInfoList = getRLUAreaInfoList();    
        }

        TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[] { rluInfoList }, TraceTool.TRACE_LEVEL_COMMON);
        return rluInfoList;

	}


	/**
	 * Returns an 11-element list ordered like the INDEX_RLU_* constants. Entries are Integers
	 * except a Long RLBA count at index 8 and the nested SLU list at index 10. An rluNo outside 0
	 * to count-1 raises ETLException 9032.
	 */
	private ArrayList getRLUAreaInfo(int rluNo) throws ETLException {
		final String METHOD_NAME = "getRLUAreaInfo";
		TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[] { new Integer( rluNo )}, TraceTool.TRACE_LEVEL_COMMON);

		if (rluNo < 0 || rluNo >= getRLUCount()) {
    				throw new ETLException(9032, new Object[]{"Invalid Array Index RLU." + "(" + rluNo + ")", METHOD_NAME});
		}

		ArrayList ret = new ArrayList(0);
		byte[] exparambyte = super.getExParamBytes();
		// Areas follow the 8-byte count header back to back, so rluNo 2 starts at 8 + 5152 * 2 =
		// 10312.
		int subOffset = OFFSET_RLU_AREA_INFO + ((SIZE_RLU_AREA_INFO) * rluNo);

        // INDEX_0:
		int rlu_number = (
	      ((exparambyte[subOffset + OFFSET_RLU_NUMBER + 1] & 0x000000FF) << 8)
		|
			((exparambyte[subOffset + OFFSET_RLU_NUMBER + 0] & 0x000000FF) << 0)
		);
		ret.add(new Integer( rlu_number));

        // INDEX_1:
		int rlu_status = (
			((exparambyte[subOffset + OFFSET_RLU_STATUS + 1] & 0x000000FF) << 8)
		|
			((exparambyte[subOffset + OFFSET_RLU_STATUS + 0] & 0x000000FF) << 0)
		);
		ret.add(new Integer( rlu_status));

        // INDEX_2:
		int raid_level = (exparambyte[subOffset + OFFSET_RAID_LEVEL] & 0x000000FF);
		ret.add(new Integer(raid_level ));

        // INDEX_3:
		int disk_type = (exparambyte[subOffset + OFFSET_DISK_TYPE] & 0x000000FF);
		ret.add(new Integer(disk_type ));

        // INDEX_4:
		int ctrl_cm = (exparambyte[subOffset + OFFSET_CTRL_CM] & 0x000000FF);
		ret.add(new Integer(ctrl_cm ));

        // INDEX_5:
		int dvcf_mode = (exparambyte[subOffset + OFFSET_DVCF_MODE] & 0x000000FF);
		ret.add(new Integer(dvcf_mode ));

        // INDEX_6:
		int stripe_depth = (
			  ((exparambyte[subOffset + OFFSET_STRIPE_DEPTH + 3] & 0x000000FF) << 24)
	    |
			  ((exparambyte[subOffset + OFFSET_STRIPE_DEPTH + 2] & 0x000000FF) << 16)
	    |
			  ((exparambyte[subOffset + OFFSET_STRIPE_DEPTH + 1] & 0x000000FF) << 8)
		  |
			  ((exparambyte[subOffset + OFFSET_STRIPE_DEPTH + 0] & 0x000000FF) << 0)
		);
		// Stripe depth and stripe size are 32-bit little-endian values held in an int, so a high
		// bit set in the top byte yields a negative number.
		ret.add(new Integer(stripe_depth));

        // INDEX_7:
		int stripe_size = (
        ((exparambyte[subOffset + OFFSET_STRIPE_SIZE + 3] & 0x000000FF) << 24)
    |
	      ((exparambyte[subOffset + OFFSET_STRIPE_SIZE + 2] & 0x000000FF) << 16)
		|
			  ((exparambyte[subOffset + OFFSET_STRIPE_SIZE + 1] & 0x000000FF) << 8)
		|
		    ((exparambyte[subOffset + OFFSET_STRIPE_SIZE + 0] & 0x000000FF) << 0)
		);
        ret.add(new Integer(stripe_size));

        // INDEX_8:
		long rlba_cnt = (
      	((exparambyte[subOffset + OFFSET_RLBA_COUNT + 7] & 0x00000000000000FFL) << 56)
    |
      	((exparambyte[subOffset + OFFSET_RLBA_COUNT + 6] & 0x00000000000000FFL) << 48)
		|
      	((exparambyte[subOffset + OFFSET_RLBA_COUNT + 5] & 0x00000000000000FFL) << 40)
		|
        ((exparambyte[subOffset + OFFSET_RLBA_COUNT + 4] & 0x00000000000000FFL) << 32)
		|
        ((exparambyte[subOffset + OFFSET_RLBA_COUNT + 3] & 0x00000000000000FFL) << 24)
		|
			  ((exparambyte[subOffset + OFFSET_RLBA_COUNT + 2] & 0x00000000000000FFL) << 16)
		|
			  ((exparambyte[subOffset + OFFSET_RLBA_COUNT + 1] & 0x00000000000000FFL) << 8)
		|
			  ((exparambyte[subOffset + OFFSET_RLBA_COUNT + 0] & 0x00000000000000FFL) << 0)
		);
		// The 0xFFL masks widen each byte to long before shifting; with int operands a shift by 32
		// or more would wrap modulo 32 and corrupt the high bytes.
		ret.add(new Long( rlba_cnt));

        // INDEX_9:
		int slu_cnt = (
			((exparambyte[subOffset + OFFSET_SLU_COUNT + 1] & 0x000000FF) << 8)
		|
			((exparambyte[subOffset + OFFSET_SLU_COUNT + 0] & 0x000000FF) << 0)
		);
		// The SLU count is stored as read but does not limit the SLU list added next, which always
		// holds 128 entries.
		ret.add(new Integer( slu_cnt));

        // INDEX_10:
		ArrayList slu_area_info_list = getSLUAreaInfoList(rluNo);
		ret.add(slu_area_info_list);

		TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[] { ret }, TraceTool.TRACE_LEVEL_COMMON);
		return ret;
	}


	/**
	 * Decodes all 128 SLU slots of one RLU area in slot order, regardless of that area's SLU count
	 * field, so unused slots are decoded as well.
	 */
	private ArrayList getSLUAreaInfoList(int rluNo) throws ETLException {
		final String METHOD_NAME = "getSLUAreaInfoList";
		TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[] { new Integer( rluNo ) }, TraceTool.TRACE_LEVEL_COMMON);
		ArrayList ret = new ArrayList(0);
		for (int i = 0; i < COUNT_SLU_AREA_INFO; i++) {
				ArrayList slu_area_info = getSLUAreaInfo(rluNo, i);
				ret.add(slu_area_info);
		}

		TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[] { ret }, TraceTool.TRACE_LEVEL_COMMON);
		return ret;

	}


	/**
	 * Decodes one 40-byte SLU entry into a 12-element list ordered like the INDEX_SLU_* constants.
	 * Either index out of range raises ETLException 9032.
	 */
	private ArrayList getSLUAreaInfo(int rluNo, int sluNo) throws ETLException {
		final String METHOD_NAME = "getSLUAreaInfo";
		TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[] { new Integer( rluNo ), new Integer( sluNo )}, TraceTool.TRACE_LEVEL_COMMON);
		if (rluNo < 0 || rluNo >= getRLUCount()) {
				throw new ETLException(9032, new Object[]{"Invalid Array Index RLU." + "(" + rluNo + ")", METHOD_NAME});
		}

		if (sluNo < 0 || sluNo >= COUNT_SLU_AREA_INFO) {
		    throw new ETLException(9032, new Object[]{"Invalid Array Index SLU." + "(" + sluNo + ")", METHOD_NAME});
		}
        
		ArrayList ret = new ArrayList(0);
		byte exparambyte[] = super.getExParamBytes();
		// The SLU entry sits inside its RLU area; for example, rluNo 1 and sluNo 3 give 8 + 5152 +
		// 32 + 3 * 40 = 5312.
		int subOffset = OFFSET_RLU_AREA_INFO + ((SIZE_RLU_AREA_INFO) * rluNo) + OFFSET_SLU_AREA_INFO + ((SIZE_SLU_AREA_INFO) * sluNo);
        
    // INDEX_0:
		int slu_number = (
			  ((exparambyte[subOffset + OFFSET_SLU_NUMBER + 1] & 0x000000FF) << 8)
		|
		  	((exparambyte[subOffset + OFFSET_SLU_NUMBER + 0] & 0x000000FF) << 0)
		);
		ret.add(new Integer( slu_number));
        
        // INDEX_1:
		int slu_sts = (
			((exparambyte[subOffset + OFFSET_SLU_STATUS + 1] & 0x000000FF) << 8)
		|
			((exparambyte[subOffset + OFFSET_SLU_STATUS + 0] & 0x000000FF) << 0)
		);
		ret.add(new Integer( slu_sts));
        
        // INDEX_2:
		int type = (exparambyte[subOffset + OFFSET_TYPE] & 0x000000FF);
		ret.add(new Integer(type ));
            
    // INDEX_3:
		int mlu_type = (exparambyte[subOffset + OFFSET_MLU_TYPE] & 0x000000FF);
		ret.add(new Integer(mlu_type ));            
            
    // INDEX_4:
		int concat_cnt = (exparambyte[subOffset + OFFSET_CONCAT_CNT] & 0x000000FF);
		ret.add(new Integer(concat_cnt ));
        
        //INDEX_5:
		int concat_order = (exparambyte[subOffset + OFFSET_CONCAT_ORDER] & 0x000000FF);
		ret.add(new Integer(concat_order ));
        
        // INDEX_6:
		int mlu_mode = (exparambyte[subOffset + OFFSET_MLU_MODE] & 0x000000FF);
		ret.add(new Integer(mlu_mode ));
        
        // INDEX_7:
		int mlu_no = (
			  ((exparambyte[subOffset + OFFSET_MLU_NUMBER + 1] & 0x000000FF) << 8)
		|
			  ((exparambyte[subOffset + OFFSET_MLU_NUMBER + 0] & 0x000000FF) << 0)
		);
		ret.add(new Integer( mlu_no));            
        
        // INDEX_8:
		int olu_no = (
		  	((exparambyte[subOffset + OFFSET_OLU_NUMBER + 1] & 0x000000FF) << 8)
		|
			  ((exparambyte[subOffset + OFFSET_OLU_NUMBER + 0] & 0x000000FF) << 0)
		);
		ret.add(new Integer( olu_no));
        
        // INDEX_9:
		long start_rlba = (
          ((exparambyte[subOffset + OFFSET_START_RLBA + 7] & 0x00000000000000FFL) << 56)
		|
	        ((exparambyte[subOffset + OFFSET_START_RLBA + 6] & 0x00000000000000FFL) << 48)
		|
          ((exparambyte[subOffset + OFFSET_START_RLBA + 5] & 0x00000000000000FFL) << 40)
		|
          ((exparambyte[subOffset + OFFSET_START_RLBA + 4] & 0x00000000000000FFL) << 32)
		|
          ((exparambyte[subOffset + OFFSET_START_RLBA + 3] & 0x00000000000000FFL) << 24)
		|
          ((exparambyte[subOffset + OFFSET_START_RLBA + 2] & 0x00000000000000FFL) << 16)
		|
          ((exparambyte[subOffset + OFFSET_START_RLBA + 1] & 0x00000000000000FFL) << 8)
		|
          ((exparambyte[subOffset + OFFSET_START_RLBA + 0] & 0x00000000000000FFL) << 0)
		);
		ret.add(new Long( start_rlba));

		// INDEX_10:
		long slba_cnt = (
		  ((exparambyte[subOffset + OFFSET_SLBA_COUNT + 7] & 0x00000000000000FFL) << 56)
		|
			((exparambyte[subOffset + OFFSET_SLBA_COUNT + 6] & 0x00000000000000FFL) << 48)
	  |
		  ((exparambyte[subOffset + OFFSET_SLBA_COUNT + 5] & 0x00000000000000FFL) << 40)
		|
		  ((exparambyte[subOffset + OFFSET_SLBA_COUNT + 4] & 0x00000000000000FFL) << 32)
	  |
		  ((exparambyte[subOffset + OFFSET_SLBA_COUNT + 3] & 0x00000000000000FFL) << 24)
		|
		  ((exparambyte[subOffset + OFFSET_SLBA_COUNT + 2] & 0x00000000000000FFL) << 16)
	  |
		  ((exparambyte[subOffset + OFFSET_SLBA_COUNT + 1] & 0x00000000000000FFL) << 8)
		|
		  ((exparambyte[subOffset + OFFSET_SLBA_COUNT + 0] & 0x00000000000000FFL) << 0)
		);
		ret.add(new Long( slba_cnt));

		// INDEX_11:
		long lu_lba_cnt = (
  		((exparambyte[subOffset + OFFSET_LU_LBA_COUNT + 7] & 0x00000000000000FFL) << 56)
	  |
		  ((exparambyte[subOffset + OFFSET_LU_LBA_COUNT + 6] & 0x00000000000000FFL) << 48)
		|
      ((exparambyte[subOffset + OFFSET_LU_LBA_COUNT + 5] & 0x00000000000000FFL) << 40)
	  |
      ((exparambyte[subOffset + OFFSET_LU_LBA_COUNT + 4] & 0x00000000000000FFL) << 32)
		|
      ((exparambyte[subOffset + OFFSET_LU_LBA_COUNT + 3] & 0x00000000000000FFL) << 24)
	  |
      ((exparambyte[subOffset + OFFSET_LU_LBA_COUNT + 2] & 0x00000000000000FFL) << 16)
		|
        ((exparambyte[subOffset + OFFSET_LU_LBA_COUNT + 1] & 0x00000000000000FFL) << 8)
		|
        ((exparambyte[subOffset + OFFSET_LU_LBA_COUNT + 0] & 0x00000000000000FFL) << 0)
		);
		ret.add(new Long( lu_lba_cnt));

		// Replace the type with the one reported by the LU info command, if available
		if (cmd414B != null) {
			// The lookup uses the decoded type byte, OLU number and MLU number, so it must run
			// before index 2 is replaced.
			List sds_name_list = cmd414B.getLUInfo(type, olu_no, mlu_no);
			if(sds_name_list != null){
				// When a match is found, element 2 of the lookup result replaces the type, so
				// index 2 may then hold whatever object that list carries rather than the decoded
				// Integer.
				ret.set(INDEX_TYPE, sds_name_list.get(2));
			}
		}

		TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[] { ret }, TraceTool.TRACE_LEVEL_COMMON);
		return ret;

	}


	/**
	 * Builds the 64-byte parameter block, all zero except the low 16 bits of dummyNo, low byte
	 * first. dummyNo 0x0102 gives bytes 0x02, 0x01, and the 0 passed by the constructor leaves
	 * every byte zero.
	 */
	protected static byte[] toParamByte(int dummyNo) {
		final String METHOD_NAME = "toParamByte";
		TraceTool.addMethodEntranceLog(OrcaeCMD_402E_Base.class, METHOD_NAME, new Object[] { new Integer( dummyNo )}, TraceTool.TRACE_LEVEL_COMMON);

		byte[] b = new byte[64];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte)0;
		}

		b[0] = (byte)((dummyNo >>> 0) & 0x000000FF);
		b[1] = (byte)((dummyNo >>> 8) & 0x000000FF);

		TraceTool.addMethodExitLog(OrcaeCMD_402E_Base.class, METHOD_NAME, new Object[] { b}, TraceTool.TRACE_LEVEL_COMMON);
		return b;
	}


    /**
     * Searches the cached list and returns the first area whose RLU number matches, or null if
     * none does. For a repeated number this is the entry from the lowest slot, because
     * getRLUAreaInfoList places duplicates after first occurrences.
     */
    @Override
    public List getRLUInfo(int RluId) throws ETLException {
        final String METHOD_NAME = "getRLUInfo";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[] { new Integer( RluId ) }, TraceTool.TRACE_LEVEL_COMMON);

        ArrayList retList = getRLUAreaInfoListExtended();

        List  rList   = null;
        for (int i = 0; i < retList.size(); i++) {
            List rluList = (List)retList.get(i);

	          if (RluId == ((Integer)rluList.get(OrcaeCMD_402E_Base.INDEX_RLU_NUMBER)).intValue()) {
                rList = rluList;
                break;
            }
        }

        TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[] { rList }, TraceTool.TRACE_LEVEL_COMMON);
        return rList;

    }
		
		/**
		 * These getters expose the list positions to code that reads results through the response
		 * interface.
		 */
		@Override
		public int getINDEX_SLU_COUNT() {
				return INDEX_SLU_COUNT;
		}
			
		@Override
		public int getINDEX_DISK_TYPE() {
				return INDEX_DISK_TYPE;
		}
		
		@Override
		public int getINDEX_DVCF_MODE() {
				return INDEX_DVCF_MODE;
		}
		
		@Override
		public int getINDEX_RLBA_COUNT() {
				return INDEX_RLBA_COUNT;
		}
		
		@Override
		public int getINDEX_RLU_STATUS() {
				return INDEX_RLU_STATUS;
		}
		
		@Override
		public int getINDEX_SLBA_COUNT() {
				return INDEX_SLBA_COUNT;
		}
		
		@Override
		public int getINDEX_SLU_AREA_INFO() {
				return INDEX_SLU_AREA_INFO;
		}
		
		@Override
		public int getINDEX_START_RLBA() {
				return INDEX_START_RLBA;
		}
		
		@Override
		public int getINDEX_STRIPE_SIZE() {
				return INDEX_STRIPE_SIZE;
		}
		
		@Override
		public int getINDEX_TYPE() {
				return INDEX_TYPE;
		}

}
