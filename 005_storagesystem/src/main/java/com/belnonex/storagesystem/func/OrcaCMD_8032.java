/*
 * Turns a list of LU entries, each carrying its own list of SLU entries, into the extended
 * parameter bytes for CM command 0x8032, then runs that command from the constructor. The
 * conversion runs inside the super(...) call, so it finishes before the trace logs and executeCMD.
 * toExParamByte writes an 8-byte header and calls cnvLU_Info for each LU. cnvLU_Info writes a
 * 16-byte LU header and calls cnvSLU_Info for a fixed 16-slot SLU block. Multi-byte numbers are
 * written little-endian. ETLExceptions pass through unchanged, and any other failure is wrapped as
 * ETLException 9002.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.OrcaEncryptionDefines;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;

/**
 * <p>
 * LU情報(SLU情報を含む)をバイト列に変換し、CMコマンドを発行する.
 * <p>
 * Class Name : OrcaCMD_8032
 * <p>
 * CM Command Code : 8032
 */
public class OrcaCMD_8032 extends CMCommand implements OrcaEncryptionDefines {

	/**
	 * コマンドコード.
	 */
	private static final String CMD_CODE = "8032";

	/**
	 * 暗号化フラグのバイト長.
	 */
	private static final int LENGTH_ENCRYPT_FLAG = 1;

	/**
	 * LU情報: LU番号.
	 */
	private static final int INDEX_LU_LU_NO = 0;

	/**
	 * LU情報: LUタイプ.
	 */
	private static final int INDEX_LU_LU_TYPE = 1;

	/**
	 * LU情報: LU暗号化フラグ.
	 */
	private static final int INDEX_LU_ENCRYPT_FLAG = 2;

	/**
	 * LU情報: Disk Type Index.
	 */
	private static final int INDEX_LU_TYPE_INDEX = 3;

	/**
	 * LU情報: 直接指定MLUモード.
	 */
	private static final int INDEX_LU_MLU_MODE = 4;

	/**
	 * LU情報: LUサイズ(Cylinder).
	 */
	private static final int INDEX_LU_SLU_CYLINDER_COUNT = 5;

	/**
	 * LU情報: SLU情報.
	 */
	private static final int INDEX_LU_SLU_INFO = 6;

	/**
	 * SLU情報: SLU番号.
	 */
	private static final int INDEX_SLU_SLU_NO = 0;

	/**
	 * SLU情報: RLU番号.
	 */
	private static final int INDEX_SLU_RLU_NO = 1;

	/**
	 * SLU情報: OLU番号.
	 */
	private static final int INDEX_SLU_OLU_NO = 2;

	/**
	 * SLU情報: MLU番号.
	 */
	private static final int INDEX_SLU_MLU_NO = 3;

	/**
	 * SLU情報: スタートSLBA.
	 */
	private static final int INDEX_SLU_START_LBA = 4;

	/**
	 * SLU情報: SLU内MLUのSLBAカウント.
	 */
	private static final int INDEX_SLU_SLBA_COUNT = 5;

	/**
	 * SLU情報: SLU内MLUの仮想容量.
	 */
	private static final int INDEX_SLU_VIRTUAL_LBA_COUNT = 6;

	/**
	 * SLUの最大数.
	 */
	private static final int COUNT_SLU = 16;

	/**
	 * コンストラクタ.
	 * 
	 * @param address
	 *            IPアドレス
	 * @param lu
	 *            LU情報
	 * @throws ETLException
	 *             ETL例外
	 */
	public OrcaCMD_8032(InetAddress address, ArrayList lu) throws ETLException {

		// コンストラクタの継承
		super(address, Integer.parseInt(CMD_CODE, 16),
				new byte[0], toExParamByte(lu));

		// By this point super(...) has already serialized the LU table, so a conversion error is
		// thrown before the entrance log is written.
		final String methodName = "OrcaCMD_8032";

		TraceTool.addMethodEntranceLog(this, methodName,
				new Object[] { address, lu },
				TraceTool.TRACE_LEVEL_COMMON);

		// CMコマンド実行
		super.executeCMD(CMD_CODE);

		// This is reached only if executeCMD returns normally, so a failed command leaves an
		// entrance log with no matching exit log.
		TraceTool.addMethodExitLog(this, methodName, null,
				TraceTool.TRACE_LEVEL_COMMON);

	}

	/**
	 * LUテーブルをバイト列に変換する.
	 * 
	 * @param lu
	 *            LU情報
	 * @return バイト列
	 * @throws ETLException
	 *             ETL例外
	 */
	protected static byte[] toExParamByte(ArrayList lu)
			throws ETLException {

		final String methodName = "toExParamByte";

		TraceTool.addMethodEntranceLog(OrcaCMD_8032.class, methodName,
				new Object[] { lu },
				TraceTool.TRACE_LEVEL_COMMON);

		// The header is the LU count as 4 little-endian bytes followed by 4 reserved zero bytes.
		// For example, 3 LUs give 03 00 00 00 00 00 00 00. No upper limit on the count is checked
		// here.
		ByteArrayOutputStream exParamStream = new ByteArrayOutputStream();

		try {

			// LUの数
			int countLU = lu.size();
			exParamStream.write((byte) (countLU >>> 0 & 0x000000FF));
			exParamStream.write((byte) (countLU >>> 8 & 0x000000FF));
			exParamStream.write((byte) (countLU >>> 16 & 0x000000FF));
			exParamStream.write((byte) (countLU >>> 24 & 0x000000FF));

			// 予約(4バイト)
			exParamStream.write((byte) 0);
			exParamStream.write((byte) 0);
			exParamStream.write((byte) 0);
			exParamStream.write((byte) 0);

			// LU情報
			for (int idx = 0; idx < lu.size(); ++idx) {
				// Each element must itself be an ArrayList in INDEX_LU_* order. Any other type
				// throws ClassCastException, which the generic catch below turns into code 9002.
				exParamStream.write(cnvLU_Info((ArrayList) lu.get(idx)));
			}

		} catch (ETLException ex) {
			// Rethrowing here keeps the code of an ETLException raised further down, such as 9032
			// for too many SLUs, instead of replacing it with 9002.
			throw ex;
		} catch (IOException e) {
			throw new ETLException(9002,
					new Object[] { e, methodName });
		} catch (Exception e) {
			// Runtime errors from malformed input are wrapped with code 9002, for example a null
			// list, a null field, a wrong element type or a missing index.
			throw new ETLException(9002,
					new Object[] { e, methodName });
		}

		TraceTool.addMethodExitLog(OrcaCMD_8032.class, methodName,
				new Object[] { exParamStream.toByteArray() },
				TraceTool.TRACE_LEVEL_COMMON);

		// Each LU record is 16 header bytes plus a 512-byte SLU block, 528 bytes in all. Two LUs
		// therefore give 8 + 2 × 528 = 1064 bytes.
		return exParamStream.toByteArray();
	}

	/**
	 * LU1面分の情報をバイト列に変換する.
	 * 
	 * @param luInfo
	 *            LU情報
	 * @return バイト列
	 * @throws ETLException
	 *             ETL例外
	 */
	protected static byte[] cnvLU_Info(ArrayList luInfo)
			throws ETLException {

		final String methodName = "cnvLU_Info";

		TraceTool.addMethodEntranceLog(OrcaCMD_8032.class, methodName,
				new Object[] { luInfo },
				TraceTool.TRACE_LEVEL_COMMON);

		ByteArrayOutputStream luInfoStream = new ByteArrayOutputStream();

		try {

			// LU番号
			int luNo = ((Integer) luInfo.get(INDEX_LU_LU_NO)).intValue();
			// Only the low 16 bits of the LU number are kept. For example, 0x12345 is written as
			// 45 23.
			luInfoStream.write((byte) (luNo >>> 0 & 0x000000FF));
			luInfoStream.write((byte) (luNo >>> 8 & 0x000000FF));

			// LUタイプ
			int luType = ((Integer) luInfo.get(INDEX_LU_LU_TYPE)).intValue();
			// LU type, disk type index and MLU mode are each written as their low 8 bits only.
			luInfoStream.write((byte) (luType >>> 0 & 0x000000FF));

			// LU暗号化フラグ
			int encryptFlag = ((Integer) luInfo.get(INDEX_LU_ENCRYPT_FLAG)).intValue();
			// Only the first LENGTH_ENCRYPT_FLAG bytes of the converted array are written, so the
			// flag takes exactly one byte in the record.
			byte[] dst = Endian.convertIntToLittleEndian(encryptFlag, LENGTH_ENCRYPT_FLAG);
			luInfoStream.write(dst, 0, LENGTH_ENCRYPT_FLAG);

			// Disk Type Index
			int idxDiskType = ((Integer) luInfo.get(INDEX_LU_TYPE_INDEX)).intValue();
			luInfoStream.write((byte) (idxDiskType >>> 0 & 0x000000FF));

			// 直接指定MLUモード
			int mluMode = ((Integer) luInfo.get(INDEX_LU_MLU_MODE)).intValue();
			luInfoStream.write((byte) (mluMode >>> 0 & 0x000000FF));

			// 予約(2バイト)
			luInfoStream.write((byte) 0);
			// These two reserved bytes complete the first 8 bytes of the LU header. The LU size
			// and SLU count below add 4 bytes each, making 16.
			luInfoStream.write((byte) 0);

			// LUサイズ
			int luSize = ((Integer) luInfo.get(INDEX_LU_SLU_CYLINDER_COUNT)).intValue();
			// The cylinder count is written as 4 bytes, low byte first.
			luInfoStream.write((byte) (luSize >>> 0 & 0x000000FF));
			luInfoStream.write((byte) (luSize >>> 8 & 0x000000FF));
			luInfoStream.write((byte) (luSize >>> 16 & 0x000000FF));
			luInfoStream.write((byte) (luSize >>> 24 & 0x000000FF));

			// SLU情報数
			ArrayList sluArray = (ArrayList) luInfo.get(INDEX_LU_SLU_INFO);
			// The count written is the real list size, but cnvSLU_Info always pads to 16 slots. A
			// list of more than 16 makes cnvSLU_Info throw, and then this LU's bytes are never
			// returned.
			int countSLU = sluArray.size();
			luInfoStream.write((byte) (countSLU >>> 0 & 0x000000FF));
			luInfoStream.write((byte) (countSLU >>> 8 & 0x000000FF));
			luInfoStream.write((byte) (countSLU >>> 16 & 0x000000FF));
			luInfoStream.write((byte) (countSLU >>> 24 & 0x000000FF));

			// SLU情報
			luInfoStream.write(cnvSLU_Info(sluArray));

		} catch (ETLException ex) {
			throw ex;
		} catch (IOException e) {
			throw new ETLException(9002,
					new Object[] { e, methodName });
		} catch (Exception e) {
			throw new ETLException(9002,
					new Object[] { e, methodName });
		}

		TraceTool.addMethodExitLog(OrcaCMD_8032.class, methodName,
				new Object[] { luInfoStream.toByteArray() },
				TraceTool.TRACE_LEVEL_COMMON);

		return luInfoStream.toByteArray();
	}

	/**
	 * SLU情報をバイト列に変換する.
	 * 
	 * @param sluInfo
	 *            SLU情報
	 * @return バイト列
	 * @throws ETLException
	 *             ETL例外
	 */
	protected static byte[] cnvSLU_Info(ArrayList sluInfo)
			throws ETLException {

		final String methodName = "cnvSLU_Info";

		ByteArrayOutputStream sluStream = new ByteArrayOutputStream();

		TraceTool.addMethodEntranceLog(OrcaCMD_8032.class, methodName,
				new Object[] { sluInfo },
				TraceTool.TRACE_LEVEL_COMMON);

		try {

			// SLU情報数をチェック
			if (sluInfo.size() > COUNT_SLU) {
				// More than COUNT_SLU entries are rejected with 9032. Exactly 16 entries are
				// accepted and leave no padding.
				throw new ETLException(
						9032,
						new Object[] {
								"Invalid parameter: SLU Info size ("
										+ sluInfo.size() + ")",
								methodName });
			}

			// SLU情報
			for (int idx = 0; idx < sluInfo.size(); ++idx) {

				// Each SLU is an ArrayList in INDEX_SLU_* order. The first four fields must be
				// Integer and the last three Long, otherwise a ClassCastException is wrapped as
				// 9002.
				ArrayList slu = (ArrayList) sluInfo.get(idx);

				// SLU番号
				int sluNo = ((Integer) slu.get(INDEX_SLU_SLU_NO)).intValue();
				// The four 16-bit numbers, SLU, RLU, OLU and MLU, are each written low byte first.
				sluStream.write((byte) (sluNo >>> 0 & 0x000000FF));
				sluStream.write((byte) (sluNo >>> 8 & 0x000000FF));

				// RLU番号
				int rluNo = ((Integer) slu.get(INDEX_SLU_RLU_NO)).intValue();
				sluStream.write((byte) (rluNo >>> 0 & 0x000000FF));
				sluStream.write((byte) (rluNo >>> 8 & 0x000000FF));

				// OLU番号
				int oluNo = ((Integer) slu.get(INDEX_SLU_OLU_NO)).intValue();
				sluStream.write((byte) (oluNo >>> 0 & 0x000000FF));
				sluStream.write((byte) (oluNo >>> 8 & 0x000000FF));

				// 直接指定MLU番号
				int mluNo = ((Integer) slu.get(INDEX_SLU_MLU_NO)).intValue();
				sluStream.write((byte) (mluNo >>> 0 & 0x000000FF));
				sluStream.write((byte) (mluNo >>> 8 & 0x000000FF));

				// スタートSLBA
				long startLBA = ((Long) slu.get(INDEX_SLU_START_LBA)).longValue();
				// Each 64-bit value is written as 8 bytes, low byte first. For example, 0x100
				// becomes 01 at the second byte and 00 in the other seven.
				sluStream.write((byte) (startLBA >>> 0 & 0x00000000000000FF));
				sluStream.write((byte) (startLBA >>> 8 & 0x00000000000000FF));
				sluStream.write((byte) (startLBA >>> 16 & 0x00000000000000FF));
				sluStream.write((byte) (startLBA >>> 24 & 0x00000000000000FF));
				sluStream.write((byte) (startLBA >>> 32 & 0x00000000000000FF));
				sluStream.write((byte) (startLBA >>> 40 & 0x00000000000000FF));
				sluStream.write((byte) (startLBA >>> 48 & 0x00000000000000FF));
				sluStream.write((byte) (startLBA >>> 56 & 0x00000000000000FF));

				// SLU内MLUのSLBAカウント
				long slbaCount = ((Long) slu.get(INDEX_SLU_SLBA_COUNT)).longValue();
				sluStream.write((byte) (slbaCount >>> 0 & 0x00000000000000FF));
				sluStream.write((byte) (slbaCount >>> 8 & 0x00000000000000FF));
				sluStream.write((byte) (slbaCount >>> 16 & 0x00000000000000FF));
				sluStream.write((byte) (slbaCount >>> 24 & 0x00000000000000FF));
				sluStream.write((byte) (slbaCount >>> 32 & 0x00000000000000FF));
				sluStream.write((byte) (slbaCount >>> 40 & 0x00000000000000FF));
				sluStream.write((byte) (slbaCount >>> 48 & 0x00000000000000FF));
				sluStream.write((byte) (slbaCount >>> 56 & 0x00000000000000FF));

				// SLU内MLUの仮想容量
				long vLBACount = ((Long) slu.get(INDEX_SLU_VIRTUAL_LBA_COUNT)).longValue();
				sluStream.write((byte) (vLBACount >>> 0 & 0x00000000000000FF));
				sluStream.write((byte) (vLBACount >>> 8 & 0x00000000000000FF));
				sluStream.write((byte) (vLBACount >>> 16 & 0x00000000000000FF));
				sluStream.write((byte) (vLBACount >>> 24 & 0x00000000000000FF));
				sluStream.write((byte) (vLBACount >>> 32 & 0x00000000000000FF));
				sluStream.write((byte) (vLBACount >>> 40 & 0x00000000000000FF));
				sluStream.write((byte) (vLBACount >>> 48 & 0x00000000000000FF));
				sluStream.write((byte) (vLBACount >>> 56 & 0x00000000000000FF));

			}

			// SLU情報(空き)の補間
			for (int idx = 0; idx < (COUNT_SLU - sluInfo.size()); ++idx) {

				// Each empty slot is 32 bytes of 0xFF, the same size as a filled entry (4 × 2 + 3
				// × 8). For example, 3 SLUs leave 13 filled slots, so the block is 16 × 32 = 512
				// bytes on success.
				byte[] filledArea = new byte[32];
				for (int idxFA = 0; idxFA < filledArea.length; ++idxFA) {
					filledArea[idxFA] = (byte) 0xFF;
				}
				sluStream.write(filledArea);

			}

		} catch (ETLException ex) {
			throw ex;
		} catch (IOException e) {
			throw new ETLException(9002,
					new Object[] { e, methodName });
		} catch (Exception e) {
			throw new ETLException(9002,
					new Object[] { e, methodName });
		}

		TraceTool.addMethodExitLog(OrcaCMD_8032.class, methodName,
				new Object[] { sluStream.toByteArray() },
				TraceTool.TRACE_LEVEL_COMMON);

		// The returned block is 512 bytes long on success, whatever the input size.
		return sluStream.toByteArray();
	}

}
