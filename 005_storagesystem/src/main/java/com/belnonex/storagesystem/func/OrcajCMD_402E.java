/*
 * Runs the 402E command against a storage device while the object is being constructed, then
 * decodes the little-endian reply into nested lists. Each RLU record holds scalar fields plus a
 * list of 128 SLU records. The constructor chain builds a 64-byte parameter block, hands it with
 * the command code to the superclass and calls executeCMD, so every getter reads a reply that is
 * already stored. getRLUAreaInfoList orders the records by RLU number and caches them in
 * rluInfoList, which getRLUAreaInfoListExtended and getRLUInfo reuse. The INDEX_ constants give
 * each field's position in those lists, and the interface getters expose those positions.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.util.ArrayList;
import java.util.List;

public class OrcajCMD_402E extends CMCommand implements CMD_402EResponseInterface
{
	/**
	 * Command code as a hex string. The private constructor parses it with radix 16 for the
	 * superclass and also passes the string itself to executeCMD.
	 */
	private static final String CMD_CODE = "402E";
	/**
	 * Byte offsets into the reply buffer. The RLU count sits at its start and the first RLU area
	 * begins at byte 8; the RLU-level OFFSET_ values below are relative to the start of one RLU
	 * area.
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
	/**
	 * SLU areas begin 32 bytes into an RLU area. The SLU-level OFFSET_ values after this one are
	 * relative to the start of one SLU area.
	 */
	private static final int OFFSET_SLU_AREA_INFO = 32;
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
	 * One RLU area is its 32-byte header plus 128 SLU areas of 40 bytes: 32 + 128 * 40 = 5152, so
	 * RLU n starts at 8 + 5152 * n.
	 */
	private static final int SIZE_RLU_AREA_INFO = 5152;
	private static final int SIZE_SLU_AREA_INFO = 40;
	private static final int COUNT_SLU_AREA_INFO = 128;
	/**
	 * Positions of fields in the list built by getRLUAreaInfo, in the order the values are added.
	 * INDEX_SLU_AREA_INFO holds the nested SLU list.
	 */
	protected static final int INDEX_RLU_NUMBER = 0;
	protected static final int INDEX_RLU_STATUS = 1;
	protected static final int INDEX_RAID_LEVEL = 2;
	protected static final int INDEX_DISK_TYPE = 3;
	protected static final int INDEX_CTRL_CM = 4;
	protected static final int INDEX_DVCF_MODE = 5;
	protected static final int INDEX_STRIPE_DEPTH = 6;
	protected static final int INDEX_STRIPE_SIZE = 7;
	protected static final int INDEX_RLBA_COUNT = 8;
	protected static final int INDEX_SLU_COUNT = 9;
	protected static final int INDEX_SLU_AREA_INFO = 10;
	/**
	 * Positions of fields in each SLU list built by getSLUAreaInfo, also in add order.
	 */
	protected static final int INDEX_SLU_NUMBER = 0;
	protected static final int INDEX_SLU_STATUS = 1;
	protected static final int INDEX_TYPE = 2;
	protected static final int INDEX_MLU_TYPE = 3;
	protected static final int INDEX_CONCAT_CNT = 4;
	protected static final int INDEX_CONCAT_ORDER = 5;
	protected static final int INDEX_MLU_MODE = 6;
	protected static final int INDEX_MLU_NUMBER = 7;
	protected static final int INDEX_OLU_NUMBER = 8;
	protected static final int INDEX_START_RLBA = 9;
	protected static final int INDEX_SLBA_COUNT = 10;
	protected static final int INDEX_LU_LBA_COUNT = 11;
	/**
	 * Named values for the single-byte RAID level, disk type, DVCF mode, SLU type and MLU type
	 * fields decoded below.
	 */
	protected static final int RAID_LEVEL_RAID0 = 0x08;
	protected static final int RAID_LEVEL_RAID1 = 0x04;
	protected static final int RAID_LEVEL_RAID1P0 = 0x1C;
	protected static final int RAID_LEVEL_RAID5 = 0x01;
	protected static final int RAID_LEVEL_RAID6 = 0x03;
	protected static final int DISK_TYPE_9GB = 0x01;
	protected static final int DISK_TYPE_18GB = 0x02;
	protected static final int DISK_TYPE_36GB = 0x03;
	protected static final int DISK_TYPE_73GB = 0x04;
	protected static final int DISK_TYPE_146GB = 0x05;
	protected static final int DISK_TYPE_300GB = 0x06;
	protected static final int DISK_TYPE_400GB = 0x07;
	protected static final int DISK_TYPE_500GB = 0x08;
	protected static final int DISK_TYPE_250GB = 0x09;
	protected static final int DISK_TYPE_750GB = 0x0A;
	protected static final int DISK_TYPE_450GB = 0x0B;
	protected static final int DISK_TYPE_1TB = 0x0C;
	protected static final int DISK_TYPE_749GB = 0x0D;
	protected static final int DVCF_MODE_OFF = 0x00;
	protected static final int DVCF_MODE_ON = 0x01;
	protected static final int TYPE_OLU = 0x01;
	protected static final int TYPE_MLU = 0x02;
	protected static final int TYPE_MVV = 0x03;
	protected static final int TYPE_SDV = 0x04;
	protected static final int MLU_TYPE_F6427G = 0x00;
	protected static final int MLU_TYPE_F6427H = 0x01;
	protected static final int MLU_TYPE_F6427K = 0x02;
	/**
	 * Cache of the ordered RLU record list. It is null until getRLUAreaInfoList runs, and that
	 * method replaces it on every call.
	 */
	private ArrayList rluInfoList = null;

	/**
	 * Delegates to the private constructor with a zero parameter, and that constructor sends the
	 * command. By the time the trace calls in this body run, the reply is already stored.
	 */
	public OrcajCMD_402E(java.net.InetAddress address)
	throws ETLException
	{
		this(address, 0);

		String METHOD_NAME
		= "OrcajCMD_402E(InetAddress)";
		TraceTool.addMethodEntranceLog(this,
										METHOD_NAME,
										new Object[] { address },
										TraceTool.TRACE_LEVEL_COMMON);

		TraceTool.addMethodExitLog(this,
									METHOD_NAME,
									null,
									TraceTool.TRACE_LEVEL_COMMON);

	}

	/**
	 * toParamByte is static because it must run before super returns, when no instance exists yet;
	 * it packs the int into the first two parameter bytes.
	 */
	private OrcajCMD_402E(java.net.InetAddress address, int dummy)
	throws ETLException
	{
		super(address,
			  java.lang.Integer.parseInt(CMD_CODE, 16),
			  OrcajCMD_402E.toParamByte(dummy));

		String METHOD_NAME
		= "OrcajCMD_402E(InetAddress, int)";
		TraceTool.addMethodEntranceLog(this,
										METHOD_NAME,
										new Object[] { address,
														new Integer(dummy) },
										TraceTool.TRACE_LEVEL_COMMON);

		// Sends the command right away, so the getters need no separate execute step.
		this.executeCMD(CMD_CODE);

		TraceTool.addMethodExitLog(this,
									METHOD_NAME,
									null,
									TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * Reads the RLU count as an unsigned 16-bit little-endian value at the buffer start, so bytes
	 * 0x03, 0x00 give 3. The buffer is fetched from the superclass on each call, and the loops
	 * bounded by this count call it once per pass.
	 */
	public int getRLUCount()
	throws ETLException
	{
		String METHOD_NAME = "getRLUCount";
		TraceTool.addMethodEntranceLog(this,
										METHOD_NAME,
										null,
										TraceTool.TRACE_LEVEL_COMMON);

		byte[] exParamBytes = super.getExParamBytes();

		int value;

		// The low byte comes first. Masking with 0xff stops bytes of 0x80 or more from being
		// sign-extended.
		value = ((exParamBytes[OFFSET_RLU_COUNT + 1] & 0x00ff) << (8 * 1)) |
				((exParamBytes[OFFSET_RLU_COUNT + 0] & 0x00ff) << (8 * 0));

		TraceTool.addMethodExitLog(this,
									METHOD_NAME,
									new Object[] { new Integer(value) },
									TraceTool.TRACE_LEVEL_COMMON);

		return value;
	}

	/**
	 * Builds one record per RLU with getRLUAreaInfo and orders them by RLU number through a
	 * TreeMap. A record whose number is already present is kept aside, then appended after the
	 * ordered ones in buffer order. For example, numbers 5, 2, 5 come back as 2, 5, 5, with the
	 * second 5 last. A count of zero yields an empty list.
	 */
	public java.util.ArrayList getRLUAreaInfoList()
	throws ETLException
	{
		String METHOD_NAME = "getRLUAreaInfoList";
		TraceTool.addMethodEntranceLog(this,
										METHOD_NAME,
										null,
										TraceTool.TRACE_LEVEL_COMMON);

		java.util.SortedMap sortedMap = new java.util.TreeMap();
		java.util.ArrayList nullArray = new java.util.ArrayList();

		for (int i = 0; i < this.getRLUCount(); i++)
		{
			java.util.ArrayList rluAreaInfo = this.getRLUAreaInfo(i);
			Integer key = (Integer) rluAreaInfo.get(INDEX_RLU_NUMBER);

			if (!sortedMap.containsKey(key))
			{
				sortedMap.put(key, rluAreaInfo);
			}
			else
			{
				nullArray.add(rluAreaInfo);
			}
		}

		// The returned list and the cached field are two separate ArrayList objects over the same
		// record lists. Reordering one leaves the other unchanged, but an edit to a record shows
		// through both.
		java.util.ArrayList rluAreaInfoList = new java.util.ArrayList(sortedMap.values());

		rluAreaInfoList.addAll(nullArray);

		this.rluInfoList = new java.util.ArrayList(sortedMap.values());
		rluInfoList.addAll(nullArray);

		TraceTool.addMethodExitLog(this,
									METHOD_NAME,
									new Object[] { rluAreaInfoList },
									TraceTool.TRACE_LEVEL_COMMON);

		return rluAreaInfoList;
	}

	/**
	 * Returns the cached list, building it through getRLUAreaInfoList only when nothing is cached
	 * yet. The object returned is the cache itself, not a copy.
	 */
	@Override
	public java.util.ArrayList getRLUAreaInfoListExtended() throws ETLException
	{
		String METHOD_NAME ="getRLUAreaInfoListExtended";
		TraceTool.addMethodEntranceLog(this,
									  METHOD_NAME,
									  null,
									  TraceTool.TRACE_LEVEL_COMMON);

		if(this.rluInfoList == null)
		{
			// getRLUAreaInfoList has already set the field to its own copy. This assignment
			// repoints the field at the list that method returned.
			this.rluInfoList = this.getRLUAreaInfoList();
		}

		TraceTool.addMethodExitLog(this,
								  METHOD_NAME,
								  new Object[] { rluInfoList },
								  TraceTool.TRACE_LEVEL_COMMON);

		return rluInfoList;

	}

	/**
	 * Decodes RLU area n, which starts at 8 + 5152 * n, into an 11-element list: ten numeric
	 * fields in INDEX_ order, then the SLU list. An index outside 0 to count - 1 raises
	 * ETLException 9032 carrying the index and the method name.
	 */
	private java.util.ArrayList getRLUAreaInfo(int rluIndex)
	throws ETLException
	{
		String METHOD_NAME = "getRLUAreaInfo";
		TraceTool.addMethodEntranceLog(this,
										METHOD_NAME,
										new Object[] { new Integer(rluIndex) },
										TraceTool.TRACE_LEVEL_COMMON);

		if ((rluIndex >= 0) &&
			(rluIndex < this.getRLUCount()))
		{
			java.util.ArrayList rluAreaInfo	= new java.util.ArrayList(0);
			byte[] exParamBytes				= super.getExParamBytes();
			int areaOffset					= OFFSET_RLU_AREA_INFO +
											  (SIZE_RLU_AREA_INFO *
											   rluIndex);

			int value;

			value = ((exParamBytes[areaOffset + OFFSET_RLU_NUMBER + 1] & 0x00ff) << (8 * 1)) |
					((exParamBytes[areaOffset + OFFSET_RLU_NUMBER + 0] & 0x00ff) << (8 * 0));
			rluAreaInfo.add(new Integer(value));

			value = ((exParamBytes[areaOffset + OFFSET_RLU_STATUS + 1] & 0x00ff) << (8 * 1)) |
					((exParamBytes[areaOffset + OFFSET_RLU_STATUS + 0] & 0x00ff) << (8 * 0));
			rluAreaInfo.add(new Integer(value));

			// Single-byte fields. The zero shift leaves the unsigned byte value, 0 to 255.
			value = ((exParamBytes[areaOffset + OFFSET_RAID_LEVEL] & 0x00ff) << (8 * 0));
			rluAreaInfo.add(new Integer(value));

			value = ((exParamBytes[areaOffset + OFFSET_DISK_TYPE] & 0x00ff) << (8 * 0));
			rluAreaInfo.add(new Integer(value));

			value = ((exParamBytes[areaOffset + OFFSET_CTRL_CM] & 0x00ff) << (8 * 0));
			rluAreaInfo.add(new Integer(value));

			value = ((exParamBytes[areaOffset + OFFSET_DVCF_MODE] & 0x00ff) << (8 * 0));
			rluAreaInfo.add(new Integer(value));

			// Four-byte little-endian fields held in an int. A top byte of 0x80 or more makes the
			// value negative.
			value = ((exParamBytes[areaOffset + OFFSET_STRIPE_DEPTH + 3] & 0x00ff) << (8 * 3)) |
					((exParamBytes[areaOffset + OFFSET_STRIPE_DEPTH + 2] & 0x00ff) << (8 * 2)) |
					((exParamBytes[areaOffset + OFFSET_STRIPE_DEPTH + 1] & 0x00ff) << (8 * 1)) |
					((exParamBytes[areaOffset + OFFSET_STRIPE_DEPTH + 0] & 0x00ff) << (8 * 0));
			rluAreaInfo.add(new Integer(value));

			value = ((exParamBytes[areaOffset + OFFSET_STRIPE_SIZE + 3] & 0x00ff) << (8 * 3)) |
					((exParamBytes[areaOffset + OFFSET_STRIPE_SIZE + 2] & 0x00ff) << (8 * 2)) |
					((exParamBytes[areaOffset + OFFSET_STRIPE_SIZE + 1] & 0x00ff) << (8 * 1)) |
					((exParamBytes[areaOffset + OFFSET_STRIPE_SIZE + 0] & 0x00ff) << (8 * 0));
			rluAreaInfo.add(new Integer(value));

			// The eight-byte count uses 0xffL masks, so each byte is widened to long before
			// shifting. With an int mask, shift distances of 32 or more would be taken modulo 32
			// and the bytes would land in the wrong places.
			long lvalue = ((exParamBytes[areaOffset + OFFSET_RLBA_COUNT + 7] & 0x00ffL) << (8 * 7)) |
						  ((exParamBytes[areaOffset + OFFSET_RLBA_COUNT + 6] & 0x00ffL) << (8 * 6)) |
						  ((exParamBytes[areaOffset + OFFSET_RLBA_COUNT + 5] & 0x00ffL) << (8 * 5)) |
						  ((exParamBytes[areaOffset + OFFSET_RLBA_COUNT + 4] & 0x00ffL) << (8 * 4)) |
						  ((exParamBytes[areaOffset + OFFSET_RLBA_COUNT + 3] & 0x00ffL) << (8 * 3)) |
						  ((exParamBytes[areaOffset + OFFSET_RLBA_COUNT + 2] & 0x00ffL) << (8 * 2)) |
						  ((exParamBytes[areaOffset + OFFSET_RLBA_COUNT + 1] & 0x00ffL) << (8 * 1)) |
						  ((exParamBytes[areaOffset + OFFSET_RLBA_COUNT + 0] & 0x00ffL) << (8 * 0));
			rluAreaInfo.add(new Long(lvalue));

			value = ((exParamBytes[areaOffset + OFFSET_SLU_COUNT + 1] & 0x00ff) << (8 * 1)) |
					((exParamBytes[areaOffset + OFFSET_SLU_COUNT + 0] & 0x00ff) << (8 * 0));
			rluAreaInfo.add(new Integer(value));

			// The SLU list is decoded here as well, so each RLU record carries all 128 of its SLU
			// slots.
			java.util.ArrayList sluAreaInfoList = this.getSLUAreaInfoList(rluIndex);
			rluAreaInfo.add(sluAreaInfoList);

			TraceTool.addMethodExitLog(this,
										METHOD_NAME,
										new Object[] { rluAreaInfo },
										TraceTool.TRACE_LEVEL_COMMON);

			return rluAreaInfo;
		}
		else
		{
			throw new ETLException(9032,
								   new Object[] { "Invalid Array Index RLU.(" +
												  rluIndex +
												  ")",
												  METHOD_NAME });
		}
	}

	/**
	 * Collects every one of the 128 SLU slots of one RLU, in slot order. It does not consult the
	 * SLU count field, so slots beyond that count are decoded too.
	 */
	private java.util.ArrayList getSLUAreaInfoList(int rluIndex)
	throws ETLException
	{
		String METHOD_NAME = "getSLUAreaInfoList";
		TraceTool.addMethodEntranceLog(this,
										METHOD_NAME,
										new Object[] { new Integer(rluIndex) },
										TraceTool.TRACE_LEVEL_COMMON);

		java.util.ArrayList sluAreaInfoList = new java.util.ArrayList(0);

		for (int i = 0; i < COUNT_SLU_AREA_INFO; i++)
		{
			java.util.ArrayList sluAreaInfo = this.getSLUAreaInfo(rluIndex, i);
			sluAreaInfoList.add(sluAreaInfo);
		}

		TraceTool.addMethodExitLog(this,
									METHOD_NAME,
									new Object[] { sluAreaInfoList },
									TraceTool.TRACE_LEVEL_COMMON);

		return sluAreaInfoList;
	}

	/**
	 * Decodes the 40-byte SLU area at 8 + 5152 * rlu + 32 + 40 * slu into a 12-element list in
	 * INDEX_ order; for rlu 2 and slu 3 that is 8 + 10304 + 32 + 120 = 10464. The RLU index is
	 * checked first, so when both indexes are bad the RLU message is the one thrown.
	 */
	private java.util.ArrayList getSLUAreaInfo(int rluIndex, int sluIndex)
	throws ETLException
	{
		String METHOD_NAME = "getSLUAreaInfo";
		TraceTool.addMethodEntranceLog(this,
										METHOD_NAME,
										new Object[] { new Integer(rluIndex),
														new Integer(sluIndex) },
										TraceTool.TRACE_LEVEL_COMMON);

		if ((rluIndex >= 0) &&
			(rluIndex < this.getRLUCount()))
		{
			if ((sluIndex >= 0) &&
				(sluIndex < COUNT_SLU_AREA_INFO))
			{
				java.util.ArrayList sluAreaInfo = new java.util.ArrayList(0);
				byte[] exParamBytes				= super.getExParamBytes();
				int areaOffset					= OFFSET_RLU_AREA_INFO +
												  (SIZE_RLU_AREA_INFO *
												   rluIndex) +
												  OFFSET_SLU_AREA_INFO +
												  (SIZE_SLU_AREA_INFO *
												   sluIndex);

				int value;
				long lvalue;

				value = ((exParamBytes[areaOffset + OFFSET_SLU_NUMBER + 1] & 0x00ff) << (8 * 1)) |
						((exParamBytes[areaOffset + OFFSET_SLU_NUMBER + 0] & 0x00ff) << (8 * 0));
				sluAreaInfo.add(new Integer(value));

				value = ((exParamBytes[areaOffset + OFFSET_SLU_STATUS + 1] & 0x00ff) << (8 * 1)) |
						((exParamBytes[areaOffset + OFFSET_SLU_STATUS + 0] & 0x00ff) << (8 * 0));
				sluAreaInfo.add(new Integer(value));

				value = ((exParamBytes[areaOffset + OFFSET_TYPE] & 0x00ff) << (8 * 0));
				sluAreaInfo.add(new Integer(value));

				value = ((exParamBytes[areaOffset + OFFSET_MLU_TYPE] & 0x00ff) << (8 * 0));
				sluAreaInfo.add(new Integer(value));

				value = ((exParamBytes[areaOffset + OFFSET_CONCAT_CNT] & 0x00ff) << (8 * 0));
				sluAreaInfo.add(new Integer(value));

				value = ((exParamBytes[areaOffset + OFFSET_CONCAT_ORDER] & 0x00ff) << (8 * 0));
				sluAreaInfo.add(new Integer(value));

				value = ((exParamBytes[areaOffset + OFFSET_MLU_MODE] & 0x00ff) << (8 * 0));
				sluAreaInfo.add(new Integer(value));

				value = ((exParamBytes[areaOffset + OFFSET_MLU_NUMBER + 1] & 0x00ff) << (8 * 1)) |
						((exParamBytes[areaOffset + OFFSET_MLU_NUMBER + 0] & 0x00ff) << (8 * 0));
				sluAreaInfo.add(new Integer(value));

				value = ((exParamBytes[areaOffset + OFFSET_OLU_NUMBER + 1] & 0x00ff) << (8 * 1)) |
						((exParamBytes[areaOffset + OFFSET_OLU_NUMBER + 0] & 0x00ff) << (8 * 0));
				sluAreaInfo.add(new Integer(value));

				// Start RLBA, SLBA count and LU LBA count are eight-byte little-endian values read
				// as long, the same way as the RLBA count in the RLU header.
				lvalue = ((exParamBytes[areaOffset + OFFSET_START_RLBA + 7] & 0x00ffL) << (8 * 7)) |
						 ((exParamBytes[areaOffset + OFFSET_START_RLBA + 6] & 0x00ffL) << (8 * 6)) |
						 ((exParamBytes[areaOffset + OFFSET_START_RLBA + 5] & 0x00ffL) << (8 * 5)) |
						 ((exParamBytes[areaOffset + OFFSET_START_RLBA + 4] & 0x00ffL) << (8 * 4)) |
						 ((exParamBytes[areaOffset + OFFSET_START_RLBA + 3] & 0x00ffL) << (8 * 3)) |
						 ((exParamBytes[areaOffset + OFFSET_START_RLBA + 2] & 0x00ffL) << (8 * 2)) |
						 ((exParamBytes[areaOffset + OFFSET_START_RLBA + 1] & 0x00ffL) << (8 * 1)) |
						 ((exParamBytes[areaOffset + OFFSET_START_RLBA + 0] & 0x00ffL) << (8 * 0));
				sluAreaInfo.add(new Long(lvalue));

				lvalue = ((exParamBytes[areaOffset + OFFSET_SLBA_COUNT + 7] & 0x00ffL) << (8 * 7)) |
						 ((exParamBytes[areaOffset + OFFSET_SLBA_COUNT + 6] & 0x00ffL) << (8 * 6)) |
						 ((exParamBytes[areaOffset + OFFSET_SLBA_COUNT + 5] & 0x00ffL) << (8 * 5)) |
						 ((exParamBytes[areaOffset + OFFSET_SLBA_COUNT + 4] & 0x00ffL) << (8 * 4)) |
						 ((exParamBytes[areaOffset + OFFSET_SLBA_COUNT + 3] & 0x00ffL) << (8 * 3)) |
						 ((exParamBytes[areaOffset + OFFSET_SLBA_COUNT + 2] & 0x00ffL) << (8 * 2)) |
						 ((exParamBytes[areaOffset + OFFSET_SLBA_COUNT + 1] & 0x00ffL) << (8 * 1)) |
						 ((exParamBytes[areaOffset + OFFSET_SLBA_COUNT + 0] & 0x00ffL) << (8 * 0));
				sluAreaInfo.add(new Long(lvalue));

				lvalue = ((exParamBytes[areaOffset + OFFSET_LU_LBA_COUNT + 7] & 0x00ffL) << (8 * 7)) |
						 ((exParamBytes[areaOffset + OFFSET_LU_LBA_COUNT + 6] & 0x00ffL) << (8 * 6)) |
						 ((exParamBytes[areaOffset + OFFSET_LU_LBA_COUNT + 5] & 0x00ffL) << (8 * 5)) |
						 ((exParamBytes[areaOffset + OFFSET_LU_LBA_COUNT + 4] & 0x00ffL) << (8 * 4)) |
						 ((exParamBytes[areaOffset + OFFSET_LU_LBA_COUNT + 3] & 0x00ffL) << (8 * 3)) |
						 ((exParamBytes[areaOffset + OFFSET_LU_LBA_COUNT + 2] & 0x00ffL) << (8 * 2)) |
						 ((exParamBytes[areaOffset + OFFSET_LU_LBA_COUNT + 1] & 0x00ffL) << (8 * 1)) |
						 ((exParamBytes[areaOffset + OFFSET_LU_LBA_COUNT + 0] & 0x00ffL) << (8 * 0));
				sluAreaInfo.add(new Long(lvalue));

				TraceTool.addMethodExitLog(this,
											METHOD_NAME,
											new Object[] { sluAreaInfo },
											TraceTool.TRACE_LEVEL_COMMON);

				return sluAreaInfo;
			}
			else
			{
				throw new ETLException(9032,
									   new Object[] { "Invalid Array Index SLU.(" +
													  sluIndex +
													  ")",
													  METHOD_NAME });
			}
		}
		else
		{
			throw new ETLException(9032,
								   new Object[] { "Invalid Array Index RLU.(" +
												  rluIndex +
												  ")",
												  METHOD_NAME });
		}
	}
	/**
	 * Builds the 64-byte parameter block, all zero except bytes 0 and 1. Those two hold the low 16
	 * bits of the argument, low byte first, and higher bits are dropped, so 0x12345 becomes 0x45,
	 * 0x23.
	 */
	protected static byte[] toParamByte(int dummy)
	{
		String METHOD_NAME = "toParamByte";
		TraceTool.addMethodEntranceLog(
			OrcajCMD_402E.class,
			METHOD_NAME,
			new Object[] { new Integer(dummy) },
			TraceTool.TRACE_LEVEL_COMMON);

		byte[] paramBytes = new byte[64];
		for (int i = 0; i < paramBytes.length; i++)
		{
			paramBytes[i] = (byte) 0x00;
		}
		paramBytes[0] = (byte) ((dummy >>> (8 * 0)) & 0x00ff);
		paramBytes[1] = (byte) ((dummy >>> (8 * 1)) & 0x00ff);

		TraceTool.addMethodExitLog(
			OrcajCMD_402E.class,
			METHOD_NAME,
			new Object[] { paramBytes },
			TraceTool.TRACE_LEVEL_COMMON);

		return paramBytes;
	}
	/**
	 * Finds the record whose RLU number (element 0) equals rlu_no by a linear scan of the cached
	 * list, building the cache first if needed. It returns null when nothing matches. With
	 * duplicate numbers, the ordered entry, which is the first one met in the buffer, is found
	 * before any appended duplicate.
	 */
	@Override
	public List getRLUInfo(int rlu_no)throws ETLException
	{
		String METHOD_NAME = "getRLUInfo";
		TraceTool.addMethodEntranceLog(this,
										METHOD_NAME,
										new Object[] { new Integer(rlu_no) },
										TraceTool.TRACE_LEVEL_COMMON);


		// Called for its side effect of filling rluInfoList; its return value is that same object.
		getRLUAreaInfoListExtended();
		List list = null;
		for(int i=0; i < rluInfoList.size(); i++)
		{
			List tmp = (List)rluInfoList.get(i);
			if (rlu_no == ((Integer)tmp.get(0)).intValue())
			{
				list = tmp;
				break;
			}
		}

		TraceTool.addMethodExitLog(this,
									METHOD_NAME,
									new Object[] { list },
									TraceTool.TRACE_LEVEL_COMMON);


		return list;
	}
	/**
	 * These getters give interface callers the list position of each field, so they can read
	 * records without referring to this class's constants.
	 */
	@Override
	public int getINDEX_SLU_COUNT()
	{
		return 	INDEX_SLU_COUNT;
	}

	@Override
	public int getINDEX_DISK_TYPE()
	{
		return 	INDEX_DISK_TYPE;
	}

	@Override
	public int getINDEX_DVCF_MODE()
	{
		return 	INDEX_DVCF_MODE;
	}

	@Override
	public int getINDEX_RLBA_COUNT()
	{
		return 	INDEX_RLBA_COUNT;
	}

	@Override
	public int getINDEX_RLU_STATUS()
	{
		return 	INDEX_RLU_STATUS;
	}

	@Override
	public int getINDEX_SLBA_COUNT()
	{
		return 	INDEX_SLBA_COUNT;
	}

	@Override
	public int getINDEX_SLU_AREA_INFO()
	{
		return 	INDEX_SLU_AREA_INFO;
	}

	@Override
	public int getINDEX_START_RLBA()
	{
		return 	INDEX_START_RLBA;
	}

	@Override
	public int getINDEX_STRIPE_SIZE()
	{
		return 	INDEX_STRIPE_SIZE;
	}

	@Override
	public int getINDEX_TYPE()
	{
		return 	INDEX_TYPE;
	}
}
