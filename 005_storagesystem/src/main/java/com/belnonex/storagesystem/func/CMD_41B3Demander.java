/*
 * Collects the request fields for the 41B3 command and packs them into the parameter block that
 * CMD_41B3 hands to its base class. Callers set the mode, purpose bits, disk type and RLU count
 * through the setters, and the command's constructor then calls toRequestParamByte. Any field that
 * was never set goes out as zero. The purpose value is a bit mask: the setters keep exactly one
 * reliability bit on and keep the disk-kind bits consistent, while the expansion bit can only be
 * turned on.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>Title: CMD_41B3 要求パラメータ</p>
 *
 * <p>Description:
 *  要求された条件を充足する、OLUの構成に必要なAdvanced DLUの構成に必要なRLUの構成情報を
 *  採取するための要求パラメータを保持し、送信用バイナリに変換する。
 * </p>
 */
public abstract class CMD_41B3Demander
{

	/** モードフィールドのデータ長*/
	private static final int LENGTH_MODE = 1;

	/** 信頼性フィールドのデータ長*/
	private static final int LENGTH_PURPOSE = 1;

	/** ディスク種別フィールドのデータ長*/
	private static final int LENGTH_DISK_TYPE = 1;

	/** RLU数フィールドのデータ長*/
	private static final int LENGTH_RLU_COUNT = 2;

	/**　DEMANDERクラスのデータ*/
	protected int mode;
	/**
	 * Bit mask of CMD_41B3.PURPOSE_BIT_* values. Bits 0–2 hold reliability, bit 3 is the expansion
	 * flag and bits 4–6 give the disk kind, and each setter edits only its own group.
	 */
	protected int purpose;
	protected int diskType;
	protected int rluCount;

	/** ユーザが選択可能なディスクタイプの定義*/
	protected static final Map diskTypeConvertMap = new HashMap();
	static {
		// キーはCanonicalModelNumber
		// (文字列が大文字でのみ扱う)
		diskTypeConvertMap.put("9GB", new Integer(0x01));
		diskTypeConvertMap.put("18GB", new Integer(0x02));
		diskTypeConvertMap.put("36GB", new Integer(0x03));
		diskTypeConvertMap.put("73GB", new Integer(0x04));
		diskTypeConvertMap.put("146GB", new Integer(0x05));
		diskTypeConvertMap.put("300GB", new Integer(0x06));
		diskTypeConvertMap.put("400GB", new Integer(0x07));
		diskTypeConvertMap.put("500GB", new Integer(0x08));
		diskTypeConvertMap.put("750GB", new Integer(0x0A));
		diskTypeConvertMap.put("450GB", new Integer(0x0B));
		diskTypeConvertMap.put("1TB", new Integer(0x0C));
		diskTypeConvertMap.put("600GB", new Integer(0x0E));
	}

	public CMD_41B3Demander()
	{
		super();
	}

	/**
	 * バイナリ送信コマンドを生成
	 * Mode(1byte)、フリーエリア(3byte)、Purpose(1byte)、Disk Type(1byte)、RLU Count(2byte)の順に並べる。
	 *
	 * @return 通信用バイナリコマンド
	 */
	protected byte[] toRequestParamByte() throws ETLException
	{
		String methodName = "toRequestParamByte";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);

		// Fields are written in this order, each at its LENGTH_ width: mode at byte 0, three zero
		// pad bytes, purpose at 4, disk type at 5 and RLU count at 6–7, eight bytes in all.
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		try {
			// 4byteアラインで項目の位置を合わせる。
			buffer.write(Endian.convertIntToLittleEndian(mode,LENGTH_MODE));
			buffer.write(new byte[3]); // フリーエリア3byte
			buffer.write(Endian.convertIntToLittleEndian(purpose,LENGTH_PURPOSE));
			buffer.write(Endian.convertIntToLittleEndian(diskType,LENGTH_DISK_TYPE));
			buffer.write(Endian.convertIntToLittleEndian(rluCount,LENGTH_RLU_COUNT));
		} catch (IOException e) {
			// write(byte[]) declares IOException, which is rewrapped here as ETLException 9002
			// carrying the cause and the method name.
			throw new ETLException(9002,new Object[]{e,methodName});
		}

		TraceTool.addMethodExitLog(this, methodName, new Object[]{buffer.toByteArray()}, TraceTool.TRACE_LEVEL_COMMON);
		return buffer.toByteArray();
	}

	/**
	 * モード選択:空きディスクだけを使用してOLUを構成します。
	 */
	public void setModeAsChoosesFromUnusedDisks()
	{
		mode = CMD_41B3.MODE_CHOOSES_FROM_UNUSED_DISKS;
	}

	/**
	 * 信頼性:高 を設定します。
	 * 他の信頼性ビットをオフにしてから、自ビットをオンにする。
	 */
	public void setReliabilityHigh()
	{
		// 他のビットをオフにする
		purpose &= ~CMD_41B3.PURPOSE_BIT_MIDDLE_RELIABILITY;
		purpose &= ~CMD_41B3.PURPOSE_BIT_NO_RELIABILITY;

		// 自ビットをオンにする。
		purpose |= CMD_41B3.PURPOSE_BIT_HIGH_RELIABILITY;
	}

	/**
	 * 信頼性:中 を設定します。
	 * 他の信頼性ビットをオフにしてから、自ビットをオンにする。
	 */
	public void setReliabilityMedium()
	{
		// Example: after setReliabilityHigh and setKindNearline, purpose is 0x21. This call clears
		// 0x01 and 0x04 and sets 0x02, giving 0x22 with the disk-kind bit untouched.
		purpose &= ~CMD_41B3.PURPOSE_BIT_HIGH_RELIABILITY;
		purpose &= ~CMD_41B3.PURPOSE_BIT_NO_RELIABILITY;

		purpose |= CMD_41B3.PURPOSE_BIT_MIDDLE_RELIABILITY;
	}

	/**
	 * 信頼性:無 を設定します。
	 * 他の信頼性ビットをオフにしてから、自ビットをオンにする。
	 */
	public void setReliabilityNone()
	{
		purpose &= ~CMD_41B3.PURPOSE_BIT_HIGH_RELIABILITY;
		purpose &= ~CMD_41B3.PURPOSE_BIT_MIDDLE_RELIABILITY;

		purpose |= CMD_41B3.PURPOSE_BIT_NO_RELIABILITY;
	}

	/**
	 * 拡張領域ビット3をオンにします。
	 */
	public void setExpansionBit3OnPurpose()
	{
		// Nothing in this class clears bit 3 again once it is set.
		purpose |= CMD_41B3.PURPOSE_BIT_EXPANSION_BIT3;
	}

	/**
	 * ディスク種別:Online設定します。
	 * NearlineとSEDは設定しないので（0)にする。
	*/
	public void setKindOnline()
	{
		// Online and Nearline exclude each other and SED is cleared, so an Online SED value of
		// 0x50 becomes 0x10.
		purpose &= ~CMD_41B3.PURPOSE_BIT_NEARLINE_DISK;
		purpose |= CMD_41B3.PURPOSE_BIT_ONLINE_DISK;
		purpose &= ~CMD_41B3.PURPOSE_BIT_SED;
	}

	/**
	 * ディスク種別:Online SED設定します。
	 * Nearlineは設定しないので（0)にし、OnlineとSEDをオンにする。
	*/
	public void setKindOnlineSED()
	{
		// SED is only ever set together with Online; starting from 0x01 this gives 0x51.
		purpose &= ~CMD_41B3.PURPOSE_BIT_NEARLINE_DISK;
		purpose |= CMD_41B3.PURPOSE_BIT_ONLINE_DISK;
		purpose |= CMD_41B3.PURPOSE_BIT_SED;
	}

	/**
	 * ディスク種別:Nearlineを設定します。
	 *  OnlineとSEDは設定しないので（0)にする。
	 */
	public void setKindNearline()
	{
		// Clears Online and SED so Nearline never combines with SED; starting from 0x51 this gives
		// 0x21.
		purpose &= ~CMD_41B3.PURPOSE_BIT_ONLINE_DISK;
		purpose |= CMD_41B3.PURPOSE_BIT_NEARLINE_DISK;
		purpose &= ~CMD_41B3.PURPOSE_BIT_SED;
	}

	/**
	 * ディスク容量を指定する CanonicalDiskModel名称
	 * "9GB","18GB","36GB","73GB","146GB","300GB",
	 * "400GB","500GB","750GB","450GB","1TB","600GB"
	 * のいずれかを指定する（大文字に変換して照合する）
	 *
	 * @param pModel CanonicalDiskModel名称
	 * @return 該当するディスクタイプがあればtrue
	 */
	public boolean setDiskType(String pModel)
	{
		boolean ret = false;

		// All keys are uppercase, so the lookup ignores case: "300gb" finds 0x06. An unknown name
		// returns false and leaves diskType as it was (0 if never set), and a null pModel throws
		// NullPointerException.
		Integer type =(Integer) diskTypeConvertMap.get(pModel.toUpperCase());
		if(type != null)
		{
			diskType = type.intValue();
			ret = true;
		}
		return ret;
	}


	/**
	 * 構成に必要なRLU数を設定する。
	 **/
	public void setRluCount(int pRluCount)
	{
		// No range check is made here; the value is written into the two-byte RLU count field of
		// the request.
		rluCount = pRluCount;
	}


}	// end Class CMD_41B3Demander
