package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;

/**
 * Runs command 0x0138 for one SLU in the constructor and exposes the encryption progress read from
 * the response parameter bytes.
 */
public abstract class CMD_0138 extends CMCommand
{
	/**
	 * コマンドコード
	 */
	private static final String CMD_CODE = "0138";

	/**
	 * Param 部 - SLU 番号
	 * <p>SLU番号<p> 
	 */
	private static final int LENGTH_SLU_NO = 2;

	/**
	 * Param 部 - 暗号化済SLBA数
	 * <p>暗号化済の SLBA 数。<p> 
	 */
	private static final int LENGTH_ENCRYTION_SLBA_COUNT = 8;

	/**
	 * Param 部 - 総暗号化SLBA数
	 * <p>暗号化対象のSLBA数の総数。<p>
	 */
	private static final int LENGTH_TOTAL_ENCRYTION_COUNT = 8;

	/**
	 * パラメータ部 - オフセット - SLU 番号
	 */
	private static final int OFFSET_SLU_NO = 0;

	/**
	 * パラメータ部 - オフセット - 暗号化済SLBA数
	 */
	private static final int OFFSET_ENCRYTION_SLBA_COUNT = OFFSET_SLU_NO
			+ LENGTH_SLU_NO + 6;

	/**
	 * パラメータ部 - オフセット - 総暗号化SLBA数
	 */
	private static final int OFFSET_TOTAL_ENCRYTION_COUNT = OFFSET_ENCRYTION_SLBA_COUNT
			+ LENGTH_ENCRYTION_SLBA_COUNT;

	/**
	 * データオブジェクト
	 */
	private ProgressInfo cmdData;

	/**
	 * CMD_0138 コンストラクタ
	 * 
	 * @param storageIP InetAddress ストレージのIPアドレス
	 * @param sluNo int SLUNo（LUN）
	 */
	public CMD_0138(InetAddress storageIP, int sluNo) throws ETLException
	{
		// The request bytes come from a static method because nothing on the instance exists
		// before super() runs. "0138" read as hex gives 312.
		super(storageIP, Integer.parseInt(CMD_0138.CMD_CODE, 16),
				toRequestParamByte(sluNo));
		final String script = "CMD_0138";
		TraceTool.addMethodEntranceLog(this, script, new Object[]
		{storageIP, new Integer(sluNo)}, TraceTool.TRACE_LEVEL_COMMON);

		// The command runs inside the constructor, so a built object already holds its response,
		// and failures come out of new as ETLException.
		super.executeCMD(CMD_0138.CMD_CODE);

		TraceTool.addMethodExitLog(this, script, null,
				TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * リクエストパラメータをバイト配列に変換する
	 * <p><b>Param 部</b><p>
	 * <table border="1">
	 * <tr>
	 * <td align="center">フィールド名</td>
	 * <td align="center">バイト数</td>
	 * <td align="center">備考</td>
	 * </tr>
	 * <tr>
	 * <td align="center">SLU 番号</td>
	 * <td align="center">2</td>
	 * <td align="center"></td>
	 * </tr>
	 * <tr>
	 * <td align="center">Spare</td>
	 * <td align="center">6</td>
	 * <td align="center"></td>
	 * </tr>
	 * </table>
	 * 
	 * @param sluNo int SLUNo（LUN）
	 * @return byte[] リクエストパラメータバイト配列
	 */
	private static byte[] toRequestParamByte(int sluNo)
	{
		final String script = "toRequestParamByte";
		TraceTool.addMethodEntranceLog(CMD_0138.class, script, new Object[]
		{new Integer(sluNo)}, TraceTool.TRACE_LEVEL_COMMON);

		// The request is 8 bytes: the 2-byte SLU number followed by 6 zero spare bytes.
		ByteArrayOutputStream os = new ByteArrayOutputStream();

		// SLU 番号
		os.write(Endian.convertIntToLittleEndian(sluNo, LENGTH_SLU_NO),
				OFFSET_SLU_NO, LENGTH_SLU_NO);
		// Spare
		os.write(new byte[6], 0, 6);

		TraceTool.addMethodExitLog(CMD_0138.class, script,
				new Object[]{os.toByteArray()}, TraceTool.TRACE_LEVEL_COMMON);
		// toByteArray returns a fresh copy on each call, so the array logged above is not the one
		// returned.
		return os.toByteArray();
	}

	/**
	 * 暗号化処理の進捗情報を取得する
	 * @return ProgressInfo 取得したデータオブジェクト
	 * @throws ETLException 内部例外
	 */
	public ProgressInfo getProgressData() throws ETLException
	{
		TraceTool.addMethodEntranceLog(this, "getProgressData", null,
				TraceTool.TRACE_LEVEL_COMMON);

		// Built once and cached. Later calls return the same instance, so a caller's setter
		// changes are seen by every later caller.
		if (cmdData == null)
		{
			// Subclasses may override getResponseObject to return a ProgressInfo subclass. The
			// fields are filled here either way.
			cmdData = getResponseObject();
			// SLUNo(LUN)
			cmdData.setSluNo(getSluNo());
			// 暗号化済SLBA数
			cmdData.setEncrytionSLBACount(getEncrytionSLBACount());
			// 総暗号化SLBA数	
			cmdData.setTotalEncrytionCount(getTotalEncrytionCount());

		}

		TraceTool.addMethodExitLog(this, "getProgressData",
				new Object[]{cmdData}, TraceTool.TRACE_LEVEL_COMMON);
		return cmdData;
	}

	/**
	 * 取得データオブジェクト - サブクラス用に継承可能
	 * @return ProgressInfo データオブジェクト
	 */
	protected ProgressInfo getResponseObject()
	{
		return new ProgressInfo();
	}
	/**
	 * 取得データオブジェクト
	 */
	public class ProgressInfo 
	{
		protected int sluNo;
		protected long encrytionSLBACount;
		protected long totalEncrytionCount;

		/**
		 * @return Returns the encrytionSLBACount.
		 */
		public long getEncrytionSLBACount()
		{
			return encrytionSLBACount;
		}

		/**
		 * @param encrytionSLBACount The encrytionSLBACount to set.
		 */
		public void setEncrytionSLBACount(long encrytionSLBACount)
		{
			this.encrytionSLBACount = encrytionSLBACount;
		}

		/**
		 * @return Returns the sluNo.
		 */
		public int getSluNo()
		{
			return sluNo;
		}

		/**
		 * @param sluNo The sluNo to set.
		 */
		public void setSluNo(int sluNo)
		{
			this.sluNo = sluNo;
		}

		/**
		 * @return Returns the totalEncrytionCount.
		 */
		public long getTotalEncrytionCount()
		{
			return totalEncrytionCount;
		}

		/**
		 * @param totalEncrytionCount The totalEncrytionCount to set.
		 */
		public void setTotalEncrytionCount(long totalEncrytionCount)
		{
			this.totalEncrytionCount = totalEncrytionCount;
		}

	}

	protected int getSluNo()
	{
		return Endian.convertLittleEndianToInt(super.getParamBytes(),
				OFFSET_SLU_NO, LENGTH_SLU_NO);
	}

	protected long getEncrytionSLBACount()
	{
		// Offset 8 is the 2-byte SLU number plus 6 spare bytes. The total count follows at 8 + 8 =
		// 16.
		return Endian.convertLittleEndianToLong(super.getParamBytes(),
				OFFSET_ENCRYTION_SLBA_COUNT, LENGTH_ENCRYTION_SLBA_COUNT);
	}

	protected long getTotalEncrytionCount()
	{
		return Endian.convertLittleEndianToLong(super.getParamBytes(),
				OFFSET_TOTAL_ENCRYTION_COUNT, LENGTH_TOTAL_ENCRYTION_COUNT);
	}
}
