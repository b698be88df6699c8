/*
 * Builds the parameter bytes for command 0x8112 from a list of settings lists and calls executeCMD
 * from the constructor. toExParamByte writes an 8-byte header (a 2-byte entry count from
 * Endian.convertIntToLittleEndian, then six zero bytes). It then writes 8 bytes per entry: a
 * 2-byte value from element 0, one byte each from elements 1 and 2, and four zero bytes. Each
 * entry must be an ArrayList with Integer values at indexes 0 to 2; any other shape fails with a
 * runtime exception, which is not wrapped here.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.orcaj3.Orcaj3EcologyModeDefines;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.util.ArrayList;

/**
 * 本クラスはCMCommandクラスを継承したクラスであり、8112コマンドの機能単位の親クラスです。
 * 
 */
public abstract class Orcaj3CMD_8112_Base extends CMCommand implements Orcaj3EcologyModeDefines {

	/**
	 * 8112のコマンドコードの値です。
	 */
	private static final String CMD_CODE = "8112";

	/**
	 * 本クラスのコンストラクタです。
	 * 
	 * @param inetAddress 発行対象構成のIPアドレス
	 * @param modeSettings エコロジーモード設定情報
	 *  構成要素：
	 * 		1.PSID[2byte]
	 * 		2.PSモード設定[1byte]
	 * 		3.個別電源待機モード設定[1byte]
	 * @throws ETLException 処理中に予期せぬ例外が発生した場合。
	 */
	public Orcaj3CMD_8112_Base(InetAddress inetAddress, ArrayList modeSettings) throws ETLException {
		// The parameter block is built before this constructor body runs, so the entrance trace at
		// the next step is logged after toExParamByte has already finished.
		super(inetAddress, Integer.parseInt(CMD_CODE, 16), new byte[0], toExParamByte(modeSettings));
		String method = "Orcaj3CMD_8112_Base";

		TraceTool.addMethodEntranceLog(this, method, new Object[]{inetAddress, modeSettings}, TraceTool.TRACE_LEVEL_COMMON);

		executeCMD(CMD_CODE);

		TraceTool.addMethodExitLog(this, method, null, TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * 本メソッドは、引数のListの情報を元に8112のExParamを返す処理です。
	 * 
	 * @param modeSettings エコロジーモード設定情報
	 *  構成要素：
	 * 		1.PSID[2byte]
	 * 		2.PSモード設定[1byte]
	 * 		3.個別電源待機モード設定[1byte]
	 * @return  ExParamとなるbyte配列を返します。ExParamの構成は次のとおりです。
	 * 	構成要素：
	 * 		1.EcologyモードパラメータリストエントリNo.[2byte]
	 * 		2.Reserved[6byte]
	 * 		3.設定情報の件数分のセット
	 *        1.PSID[2byte]
	 *        2.PSモード設定[1byte]
	 *        3.個別電源待機モード設定[1byte]
	 *        4.Reserved[4byte]
	 */
	protected static byte[] toExParamByte(ArrayList modeSettings) {
		String method = "toExParamByte";

		TraceTool.addMethodEntranceLog(Orcaj3CMD_8112_Base.class, method, new Object[]{modeSettings}, TraceTool.TRACE_LEVEL_COMMON);

		ByteArrayOutputStream info = new ByteArrayOutputStream();
		byte[] infoByte = null;

		//EcologyモードパラメータリストエントリNo.
		infoByte = Endian.convertIntToLittleEndian(modeSettings.size(), 2);
		info.write(infoByte, 0, infoByte.length);
		//Reserved
		for (int i = 0; i < 6; i++) {
			info.write(0);
		}

		// Every entry adds exactly 8 bytes, so 3 entries give 8 + 3 × 8 = 32 bytes in all.
		for (int i = 0; i < modeSettings.size(); i++) {
			ArrayList settings = (ArrayList) modeSettings.get(i);
			// PSID
			infoByte = Endian.convertIntToLittleEndian(((Integer) settings.get(0)).intValue(), 2);
			// The two single-byte writes that follow use ByteArrayOutputStream.write(int), which
			// keeps only the low 8 bits, so a value of 256 would be sent as 0.
			info.write(infoByte, 0, infoByte.length);
			// PSモード設定
			info.write(((Integer) settings.get(1)).intValue());
			// 個別電源待機モード
			info.write(((Integer) settings.get(2)).intValue());
			//Reserved
			for (int j = 0; j < 4; j++) {
				info.write(0);
			}
			
		}

		// toByteArray is called here and again for the return value, and each call builds a
		// separate array.
		TraceTool.addMethodExitLog(Orcaj3CMD_8112_Base.class, method, new Object[]{info.toByteArray()}, TraceTool.TRACE_LEVEL_COMMON);

		return info.toByteArray();
	}

}
