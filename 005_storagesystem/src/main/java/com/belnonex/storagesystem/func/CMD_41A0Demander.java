/*
 * Encodes the 41A0 request as one little-endian mode byte followed by 3 zero bytes, 4 bytes in
 * all. Without a setMode call, the field's default of 0, which is CMD_41A0.MODE_DEVICE_NAME, is
 * sent.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * FriendlyName取得コマンドのリクエストパラメータクラス。
 * 
 */
public abstract class CMD_41A0Demander {
	/** モード値のバイト長 - 1byte。*/
	private static final int LENGTH_MODE = 1;
	
	/** モード値。*/
	protected int mode;
	
	/**
	 * Modeをセットする。<BR>
	 * 
	 * @param mode セットするMode。CMD_41A0のMODE_*。
	 */
	public void setMode(int mode) {
		// The expected values are CMD_41A0's MODE_* constants, 0 to 5. Only one byte of the value
		// is encoded.
		this.mode = mode;
	}
	/**
	 * モード値をLittleEndianでByteへ変換する。
	 * このバイトデータをリクエストパラメータとして用いる。
	 * 
	 * @return byteデータ。
	 * @throws ETLException IOExceptionなど、ByteArrayOutputStreamの例外起こった場合。
	 */
	protected byte[] toRequestParamByte() throws ETLException {
		String methodName = "toRequestParamByte";
		TraceTool.addMethodEntranceLog(this,
				methodName,
				null,
				TraceTool.TRACE_LEVEL_COMMON);
		
		ByteArrayOutputStream ret = new ByteArrayOutputStream();
		
		// モード
		try {
			// The mode byte comes first, then zero padding to a total of 4 bytes.
			ret.write(Endian.convertIntToLittleEndian(mode, LENGTH_MODE));
			// 最初にMODEを追加して、そのあと0のデータを追加しておく。
			byte[] zeroByteData = new byte[3];
			// 残りの3バイトは0で埋める。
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
		return ret.toByteArray();
	}
}
