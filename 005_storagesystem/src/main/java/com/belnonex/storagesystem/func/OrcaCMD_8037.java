/*
 * Builds the parameter and extended parameter for CM command 0x8037, which sets affinity groups,
 * and runs the command from the constructor. The constructor always uses MODE_ALL_LUN_MAPPING, so
 * it needs exactly 640 group records. toParamByte makes an 8-byte header holding the mode and the
 * group number. toExParamByte checks the mode and list size and joins the records made by
 * getAffinityGroup. Each record is 1040 bytes: a 16-byte header plus a 512-entry LUN table of 2
 * bytes per entry. A full set is therefore 640 × 1040 = 665600 bytes.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;

/**
 * <p>
 * アフィニティグループの設定を行う.
 * <p>
 * Class Name : OrcaCMD_8037
 * <p>
 * CM Command Code : 8037
 */
public class OrcaCMD_8037 extends CMCommand {

	/**
	 * コマンドコード.
	 */
	private static final String CMD_CODE = "8037";

	/**
	 * アフィニティグループ情報: アフィニティグループ番号.
	 */
	private static final int INDEX_AFFINITY_GROUP_NO = 0;

	/**
	 * アフィニティグループ情報: アフィニティグループ有効/無効.
	 */
	private static final int INDEX_USAGE = 1;

	/**
	 * アフィニティグループ情報: アフィニティグループ名.
	 */
	private static final int INDEX_AFFINITY_GROUP_NAME = 2;

	/**
	 * アフィニティグループ情報: 前のアフィニティグループ.
	 */
	private static final int INDEX_PREVIOUS_NO = 3;

	/**
	 * アフィニティグループ情報: 次のアフィニティグループ.
	 */
	private static final int INDEX_NEXT_NO = 4;

	/**
	 * アフィニティグループ情報: LUNテーブル.
	 */
	private static final int INDEX_MAPPING = 5;

	/**
	 * 設定モード(0x00:全てのアフィニティグループの設定を行う).
	 */
	public static final int MODE_ALL_LUN_MAPPING = 0x00;

	/**
	 * 設定モード(0x01:指定した1つのアフィニティグループの設定を行う).
	 */
	public static final int MODE_ONE_LUN_MAPPING = 0x01;

	/**
	 * アフィニティグループ使用中のステータス.
	 */
	public static final int USAGE_ON = 0x80;

	/**
	 * アフィニティグループ未使用のステータス.
	 */
	public static final int USAGE_OFF = 0x00;

	/** アフィニティグループの最大数. */
	private static final int MAX_AFFINITY_GROUP = 640;

	/** LUNテーブルの最大数. */
	private static final int COUNT_MAPPING = 512;

	/**
	 * コンストラクタ.
	 * 
	 * @param address
	 *            IPアドレス
	 * @param affinityGroup
	 *            アフィニティグループ情報
	 * @throws ETLException
	 *             ETL例外
	 */
	public OrcaCMD_8037(InetAddress address, ArrayList affinityGroup)
			throws ETLException {

		// コンストラクタの継承
		super(address, Integer.parseInt(CMD_CODE, 16),
				toParamByte(MODE_ALL_LUN_MAPPING, 0), toExParamByte(
						MODE_ALL_LUN_MAPPING, affinityGroup));

		// Both byte arrays are already built when this entrance log is written, so validation
		// errors from them appear without an entrance log.
		final String methodName = "OrcaCMD_8037";

		TraceTool
				.addMethodEntranceLog(
						this,
						methodName,
						new Object[] { address, affinityGroup },
						TraceTool.TRACE_LEVEL_COMMON);

		// CMコマンド実行
		super.executeCMD(CMD_CODE);

		TraceTool.addMethodExitLog(this, methodName, null,
				TraceTool.TRACE_LEVEL_COMMON);

	}

	/**
	 * 追加のパラメータ情報をバイト列に変換する.
	 * 
	 * @param mode
	 *            モード
	 * @param affinityGroupNo
	 *            アフィニティグループ番号
	 * @return バイト列
	 * @throws ETLException
	 *             ETL例外
	 */
	protected static byte[] toParamByte(int mode, int affinityGroupNo)
			throws ETLException {

		final String methodName = "toParamByte";

		TraceTool.addMethodEntranceLog(OrcaCMD_8037.class, methodName,
				new Object[] { new Integer(mode), new Integer(affinityGroupNo) },
				TraceTool.TRACE_LEVEL_COMMON);

		if (MODE_ONE_LUN_MAPPING == mode) {
			// The range check applies only in single-group mode, where valid numbers are 0 to 639.
			// For example, 640 is rejected with 9032.
			if ((0 > affinityGroupNo) || (MAX_AFFINITY_GROUP <= affinityGroupNo)) {
				throw new ETLException(
						9032,
						new Object[] {
								"Invalid Array Index Affinity Group Number."
										+ "(" + affinityGroupNo + ")",
								methodName });
			}
		}

		// Layout: byte 0 is the mode, byte 1 is reserved, bytes 2–3 are the group number low byte
		// first, and bytes 4–7 are reserved.
		byte[] param = new byte[8];

		// 設定モード
		param[0] = (byte) (mode & 0x000000FF);

		// 予約(1バイト)
		param[1] = 0;

		// アフィニティグループ番号
		if (mode == MODE_ONE_LUN_MAPPING) {
			// For example, group 300 (0x012C) is written as 2C 01.
			param[2] = (byte) (affinityGroupNo >>> 0 & 0x000000FF);
			param[3] = (byte) (affinityGroupNo >>> 8 & 0x000000FF);
		} else {
			// For any mode other than MODE_ONE_LUN_MAPPING, the group field is FF FF and
			// affinityGroupNo is ignored.
			param[2] = (byte) 0xFF;
			param[3] = (byte) 0xFF;
		}

		// 予約(4バイト)
		param[4] = 0;
		param[5] = 0;
		param[6] = 0;
		param[7] = 0;

		TraceTool.addMethodExitLog(OrcaCMD_8037.class, methodName,
				new Object[] { param },
				TraceTool.TRACE_LEVEL_COMMON);

		return param;
	}

	/**
	 * アフィニティグループ情報をバイト列に変換する.
	 * 
	 * @param mode
	 *            設定モード
	 * @param affinityGroup
	 *            アフィニティグループ情報
	 * @return バイト列
	 * @throws ETLException
	 *             ETL例外
	 */
	protected static byte[] toExParamByte(int mode, ArrayList affinityGroup)
			throws ETLException {

		final String methodName = "toExParamByte";

		TraceTool.addMethodEntranceLog(OrcaCMD_8037.class, methodName,
				new Object[] { new Integer(mode), affinityGroup },
				TraceTool.TRACE_LEVEL_COMMON);

		ByteArrayOutputStream exParamStream = new ByteArrayOutputStream();

		try {

			// In single-group mode the list passed in is itself one record in INDEX_* order, not a
			// list of records.
			if (mode == MODE_ONE_LUN_MAPPING) {

				// アフィニティグループ情報
				exParamStream.write(getAffinityGroup(affinityGroup));

			} else if (mode == MODE_ALL_LUN_MAPPING) {

				// アフィニティグループ数のチェック
				if (affinityGroup.size() != MAX_AFFINITY_GROUP) {
					// In all-groups mode any size other than 640 is rejected with 9032, so every
					// group is always sent together.
					throw new ETLException(
							9032,
							new Object[] {
									"Invalid Array Size Affinity Group list size."
											+ "(" + affinityGroup.size() + ")",
									methodName });
				}

				// アフィニティグループ
				for (int idx = 0; idx < affinityGroup.size(); ++idx) {
					// Each element must be an ArrayList record. Only ETLException and IOException
					// are caught here, so a ClassCastException reaches the caller unwrapped.
					exParamStream.write(getAffinityGroup((ArrayList) affinityGroup
							.get(idx)));
				}

			} else {

				// Any mode value other than the two constants produces an empty extended
				// parameter.
				exParamStream.reset();

			}

		} catch (ETLException ex) {
			throw ex;
		} catch (IOException e) {
			throw new ETLException(9002,
					new Object[] { e, methodName });
		}

		TraceTool.addMethodExitLog(OrcaCMD_8037.class, methodName,
				new Object[] { exParamStream.toByteArray() },
				TraceTool.TRACE_LEVEL_COMMON);

		return exParamStream.toByteArray();
	}

	/**
	 * アフィニティグループ情報をバイト列に変換する.
	 * 
	 * @param affinityGroup
	 *            アフィニティグループ情報
	 * @return バイト列
	 * @throws ETLException
	 *             ETL例外
	 */
	protected static byte[] getAffinityGroup(ArrayList affinityGroup)
			throws ETLException {

		final String methodName = "getAffinityGroup";

		TraceTool.addMethodEntranceLog(OrcaCMD_8037.class, methodName,
				new Object[] { affinityGroup },
				TraceTool.TRACE_LEVEL_COMMON);

		ByteArrayOutputStream exParamStream = new ByteArrayOutputStream();

		try {

			// アフィニティグループ番号
			int affinityGroupNo = ((Integer) affinityGroup.get(INDEX_AFFINITY_GROUP_NO)).intValue();
			// The group number is written as 2 bytes, low byte first.
			exParamStream.write(affinityGroupNo >>> 0 & 0x000000FF);
			exParamStream.write(affinityGroupNo >>> 8 & 0x000000FF);

			// アフィニティグループ有効フラグ
			int usage = ((Integer) affinityGroup.get(INDEX_USAGE)).intValue();
			// Only the low byte of the usage flag is written. For example, USAGE_ON gives 0x80.
			exParamStream.write(usage & 0x000000FF);

			// 予約(1バイト)
			exParamStream.write(0);

			// アフィニティグループ名(最大8バイト、不足分は0)
			if (affinityGroup.get(INDEX_AFFINITY_GROUP_NAME) != null) {

				// getBytes() uses the platform default charset, so the byte length can differ from
				// the character count for non-ASCII names.
				byte[] affinityGroupNameByte = ((String) affinityGroup.get(
						INDEX_AFFINITY_GROUP_NAME)).getBytes();
				byte[] affinityGroupName = new byte[8];

				int affinityGroupNameLen = 0;
				// The name field is always 8 bytes. Longer names are cut to their first 8 bytes,
				// and shorter names leave trailing zeros; a 5-byte name ends with 3 zero bytes.
				if (affinityGroupNameByte.length <= affinityGroupName.length) {
					affinityGroupNameLen = affinityGroupNameByte.length;
				} else {
					affinityGroupNameLen = affinityGroupName.length;
				}

				for (int idx = 0; idx < affinityGroupNameLen; ++idx) {
					affinityGroupName[idx] = affinityGroupNameByte[idx];
				}

				exParamStream.write(affinityGroupName);

			} else {

				// A null name gives eight zero bytes, keeping the record the same width as a named
				// one.
				byte[] affinityGroupName = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0 };
				exParamStream.write(affinityGroupName);

			}

			// 前のアフィニティグループ番号
			int prevAffinityGroupNo = ((Integer) affinityGroup.get(
					INDEX_PREVIOUS_NO)).intValue();
			// The previous and next group numbers are each written as 2 bytes, low byte first, at
			// record offsets 12 and 14.
			exParamStream.write(prevAffinityGroupNo >>> 0 & 0x000000FF);
			exParamStream.write(prevAffinityGroupNo >>> 8 & 0x000000FF);

			// 次のアフィニティグループ番号
			int nextAffinityGroupNo = ((Integer) affinityGroup.get(INDEX_NEXT_NO)).intValue();
			exParamStream.write(nextAffinityGroupNo >>> 0 & 0x000000FF);
			exParamStream.write(nextAffinityGroupNo >>> 8 & 0x000000FF);

			// LUNテーブル
			int[] mapping = (int[]) affinityGroup.get(INDEX_MAPPING);
			// A table longer than COUNT_MAPPING is rejected with 9032. Shorter tables are padded
			// below.
			if (mapping.length > COUNT_MAPPING) {
				throw new ETLException(
						9032,
						new Object[] {
								"Invalid Array Size Mapping table size."
										+ "(" + mapping.length + ")",
								methodName });
			}
			// Each LUN entry is written low byte first. For example, 5 becomes 05 00.
			for (int idx = 0, offset = 8 + 8; idx < mapping.length; ++idx) {
				exParamStream.write(mapping[idx] >>> 0 & 0xFF);
				exParamStream.write(mapping[idx] >>> 8 & 0xFF);
				offset += 2;
			}

			// LUNテーブル(空き)の補間
			for (int idx = 0; idx < (COUNT_MAPPING - mapping.length); ++idx) {
				// Unused slots are filled with FF FF, so the table is always 1024 bytes. For
				// example, 10 entries leave 502 padded slots.
				exParamStream.write(0xFF);
				exParamStream.write(0xFF);
			}

		} catch (ETLException ex) {
			throw ex;
		} catch (IOException e) {
			throw new ETLException(9002,
					new Object[] { e, methodName });
		}

		TraceTool.addMethodExitLog(OrcaCMD_8037.class, methodName,
				new Object[] { exParamStream.toByteArray() },
				TraceTool.TRACE_LEVEL_COMMON);

		// On success the record is 16 + 1024 = 1040 bytes long.
		return exParamStream.toByteArray();

	}

}
