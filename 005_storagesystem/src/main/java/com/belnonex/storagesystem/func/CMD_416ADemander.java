/*
 * Encodes the 416A request as the info-type flags in one little-endian byte, followed by 15 zero
 * bytes, 16 bytes in all. The CMD_416A constructor calls toRequestParamByte, so setInfoType must
 * be called before that.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 測定値情報取得コマンド(416A)のリクエストパラメータクラス。
 * 
 */
public abstract class CMD_416ADemander {
	/** バイト長。*/
	private static final int LENGTH_INFO_TYPE = 1;
	/** フラグID、60秒ごとの消費電力。*/
	public static final int INFO_TYPE_POWER_PER_MINUTE = 0x80;
	/** フラグID、1時間ごとの消費電力。*/
	public static final int INFO_TYPE_POWER_PER_HOUR = 0x40;
	/** フラグID、60秒ごとの温度。*/
	public static final int INFO_TYPE_TEMPERATURE_PER_MINUTE = 0x20;
	/** フラグID、1時間ごとの温度。*/
	public static final int INFO_TYPE_TEMPERATURE_PER_HOUR = 0x10;
	/** 情報種別*/
	private int infoType;
	
	/**
	 * 情報種別を設定する。
	 * @param infoType セットする infoType。INFO_TYPE_*のフラグ。
	 */
	public void setInfoType(int infoType) {
		// Flags can be OR-ed together. For example, 0x80 | 0x10 = 0x90 asks for power per minute
		// and temperature per hour. Only one byte is encoded.
		this.infoType = infoType;
	}
	/**
	 * 情報種別をLittleEndianでByteへ変換する。
	 * このバイトデータをリクエストパラメータとして用いる。
	 * 
	 * @return byteデータ。
	 * @throws ETLException IOExceptionなど、ByteArrayOutputStreamの例外起こった場合。
	 */
	public byte[] toRequestParamByte() throws ETLException {
		String methodName = "toRequestParamByte";
		TraceTool.addMethodEntranceLog(this,
				methodName,
				null,
				TraceTool.TRACE_LEVEL_COMMON);
		
		ByteArrayOutputStream ret = new ByteArrayOutputStream();
		
		// 情報種別
		try {
			ret.write(Endian.convertIntToLittleEndian(infoType, LENGTH_INFO_TYPE));

			// Pads the parameter block to 16 bytes.
			byte[] zeroByteData = new byte[15];
			// 残りの15バイトは0で埋める。
			ret.write(zeroByteData);
		} catch (IOException e) {
			// The IOException is wrapped as ETLException 9002, carrying the cause and the method
			// name.
			throw new ETLException(
					9002,
					new Object[]{
							e,
							methodName
					});
		}
		
		TraceTool.addMethodExitLog(this,
				methodName,
				new Object[]{ret.toByteArray()},
				TraceTool.TRACE_LEVEL_COMMON);
		// Builds a fresh array each call, separate from the one passed to the exit log.
		return ret.toByteArray();
	}
}
