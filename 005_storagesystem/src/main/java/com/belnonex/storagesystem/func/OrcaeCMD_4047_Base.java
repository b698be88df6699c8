/*
 * Runs command 0x4047 in the constructor and decodes host response settings from the reply bytes
 * that getExParamBytes returns. The reply is read as 256 fixed records of 156 bytes each, with
 * record n starting at byte 156 * n. getHostResponseInformation builds one record into a
 * 13-element list. It hands the status block, the inquiry block, the control sense block and the
 * individual settings to their own getters, each of which recomputes the record start and repeats
 * the 0-255 range check. getControlSenseInfo in turn calls getSK_SC_SSInfo for its eight entries.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.orcae.OrcaeHostResponseInformationDefines;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;

/**
 * <br>[機能説明]ホスト応答情報設定取得
 *
 */
public abstract class OrcaeCMD_4047_Base extends CMCommand implements
		OrcaeHostResponseInformationDefines {

	/**
	 * コマンドコード
	 */
	private static final String CMD_CODE = "4047";

	/**
	 * <br>[機能説明]コンストラクタ
	 * <br>[備  考]
	 *
	 * @param ccl 接続先アドレス
	 *
	 * @throws ETLException
	 *             <br>・コマンドの実行に失敗した場合
	 */
	public OrcaeCMD_4047_Base(InetAddress ccl) throws ETLException {
		super(ccl, Integer.parseInt(CMD_CODE,16));
		String methodName = "OrcaeCMD_4047_Base";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { ccl }, TraceTool.TRACE_LEVEL_COMMON);

		// 機能実行
		this.executeCMD(CMD_CODE);


		TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);

	}

	/**
	 * <br>[機能説明]詳細情報を取得する
	 * <br>[備  考]
	 * @return 全体のホスト応答情報リスト
	 * @throws ETLException 取得失敗
	 */
	public  ArrayList getHostResponseInformationList() throws ETLException {
		String methodName = "getHostResponseList";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);

		ArrayList rtnList = new ArrayList(0);

		// All 256 records are returned, including ones with no settings, so list position i always
		// matches record i.
		for (int i = 0; i < 256; i++) {
			ArrayList dat = getHostResponseInformation(i);

			rtnList.add(dat);
		}

		TraceTool.addMethodExitLog(this, methodName, new Object[] { rtnList }, TraceTool.TRACE_LEVEL_COMMON);
		return rtnList;
	}

	/**
	 * <br>[機能説明]ホスト応答情報を取得する
	 * <br>[備  考]
	 * @param offset ホスト応答番号
	 * @return ホスト応答情報
	 * @throws ETLException 取得失敗
	 */
	public  ArrayList getHostResponseInformation(int offset) throws ETLException {
		String methodName = "getHostResponseInformation";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { new Integer(offset) }, TraceTool.TRACE_LEVEL_COMMON);

		//index
		if (offset < 0 || offset >= 256) {
			// 9032:ArrayIndexOutOfBoundsException
			throw new ETLException(9032, new Object[] {
				"Invalid array's index: Host Response Info (" + offset + ")", methodName });
		}

		// 返す情報リスト
		ArrayList rtnList = new ArrayList(0);

		// 出力パラメタ内容一時取得
		byte[] tmpBuff = super.getExParamBytes();

		// indexのホスト応答情報開始位置
		// 156バイト感覚でoutputbuffer内の情報が変化
		int index = 156 * offset;

		// 格納する値
		int setData;

		// response_no
		// 格納時Integerに代入
		setData =
			  (tmpBuff[ index + 0 + 0] & 0xFF) << 0
			| (tmpBuff[ index + 0 + 1] & 0xFF) << 8;
		// For record 1 the start is byte 156, and response_no is bytes 156-157, low byte first.
		rtnList.add(new Integer(setData));

		// response_type (符号付きbyteとして格納)
		setData = (byte)(tmpBuff[ index + 2] & 0xFF);
		// Casting back to byte sign-extends the type byte, so 0xFF is stored as -1 while 0x7F
		// stays 127.
		rtnList.add(new Integer(setData));

		// response_name 最何番目に0が登場するか探す。
		byte[] bName = new byte[16];
		// The name field is bytes 4-19 of the record. length ends as the number of bytes before
		// the first zero, or 16 if there is no zero. The String is then built with the platform
		// default charset.
		int length = 0;
		for (length = 0; length < bName.length; length++) {

			setData = (tmpBuff[index + 4 + length] & 0xFF);

			if (setData == 0) {
				// 0のところに来たのでループを抜ける
				break;
			}

			bName[length] = (byte)setData;
		}

		// Default応答情報の場合はDefaultという名称を追加する
		if (offset == 0 && length == 0) {
			// Only record 0 with an empty name is reported as Default. An empty name in any other
			// record stays an empty string.
			rtnList.add(new String("Default"));
		} else {
			// String型に変換して追加
			rtnList.add(new String(bName, 0, length));
		}

		// input_parameter_mode
		setData = (tmpBuff[ index + 20] & 0xFF);
		// input_parameter_mode and report_lun_support are record bytes 20 and 21. log_mode_flg,
		// control_response and startup_timeout below are bytes 140-142. Each is read unsigned,
		// 0-255.
		rtnList.add(new Integer(setData));

		// report_lun_support
		setData =
			(tmpBuff[ index + 21 + 0] & 0xFF);
		rtnList.add(new Integer(setData));

		// control_response_status
		rtnList.add(this.getControlResponseStatusInfo(offset));

		// inquiry
		rtnList.add(this.getInquiryInfo(offset));

		// control_sense
		rtnList.add(this.getControlSenseInfo(offset));

		// individual_setting
		rtnList.add(this.getIndividualSettingInfo(offset));

		// log_mode_flg
		setData = (tmpBuff[ index + 140] & 0xFF);
		rtnList.add(new Integer(setData));

		// control_response
		setData = (tmpBuff[ index + 141] & 0xFF);
		rtnList.add(new Integer(setData));

		// startup_timeout
		setData = (tmpBuff[ index + 142] & 0xFF);
		rtnList.add(new Integer(setData));

		// 22-23バイト目の2バイト値
		setData =
			  (tmpBuff[ index + 22 + 0] & 0xFF) << 0
			| (tmpBuff[ index + 22 + 1] & 0xFF) << 8;
		// The 2-byte value at bytes 22-23 comes last in the list even though it lies before the
		// status block. Callers reading by position find it at index 12, after startup_timeout at
		// index 11.
		rtnList.add(new Integer(setData));

		TraceTool.addMethodExitLog(this, methodName, new Object[] { rtnList }, TraceTool.TRACE_LEVEL_COMMON);
		return rtnList;
	}

	/**
	 * <br>[機能説明]コントロール情報を取得する
	 * <br>[備  考]
	 * @param offset ホスト応答番号
	 * @return コントロール情報
	 * @throws ETLException 取得失敗
	 */
	public  byte[] getControlResponseStatusInfo(int offset) throws ETLException {
		String methodName = "getControlResponseStatusInfo";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { new Integer(offset) }, TraceTool.TRACE_LEVEL_COMMON);

		//index
		if (offset < 0 || offset >= 256) {
			// 9032:ArrayIndexOutOfBoundsException
			throw new ETLException(9032, new Object[] {
				"Invalid array's index: Host Response Info (" + offset + ")", methodName });
		}

		// 返す情報リスト
		byte[] rtnList = new byte[8];

		// 出力パラメタ内容一時取得
		byte[] tmpBuff = super.getExParamBytes();

		// indexのホスト応答情報開始位置
		// 156バイト感覚でoutputbuffer内の情報が変化
		int index = 156 * offset;

		// Record bytes 24-29 fill elements 0-5. Elements 6 and 7 of the eight-byte array are not
		// written here and stay zero.
		rtnList[0] = tmpBuff[ index + 24 + 0];
		rtnList[1] = tmpBuff[ index + 24 + 1];
		rtnList[2] = tmpBuff[ index + 24 + 2];
		rtnList[3] = tmpBuff[ index + 24 + 3];
		rtnList[4] = tmpBuff[ index + 24 + 4];
		rtnList[5] = tmpBuff[ index + 24 + 5];

		TraceTool.addMethodExitLog(this, methodName, new Object[] { rtnList }, TraceTool.TRACE_LEVEL_COMMON);
		return rtnList;
	}

	/**
	 * <br>[機能説明]Inquiry応答情報を取得する
	 * <br>[備  考]
	 * @param offset ホスト応答番号
	 * @return Inquiry応答情報
	 * @throws ETLException 取得失敗
	 */
	public  ArrayList getInquiryInfo(int offset) throws ETLException {
		String methodName = "getInquiryInfo";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { new Integer(offset) }, TraceTool.TRACE_LEVEL_COMMON);

		//index
		if (offset < 0 || offset >= 256) {
			// 9032:ArrayIndexOutOfBoundsException
			throw new ETLException(9032, new Object[] {
				"Invalid array's index: Host Response Info (" + offset + ")", methodName });
		}

		// 返す情報リスト
		ArrayList rtnList = new ArrayList(0);

		// 出力パラメタ内容一時取得
		byte[] tmpBuff = super.getExParamBytes();

		// indexのホスト応答情報開始位置
		// 156バイト感覚でoutputbuffer内の情報が変化
		int index = 156 * offset;

		// vendor_id
		byte[] bVendorID = new byte[8];
		// The inquiry block starts at record byte 32. vendor_id takes up to 8 bytes from byte 32
		// and product_id up to 16 bytes from byte 40. Each is cut at the first zero byte and
		// decoded with the platform default charset.
		int vendorIDLength = 0;
		for (vendorIDLength = 0; vendorIDLength < bVendorID.length; vendorIDLength++) {

			byte setData = tmpBuff[index + 32 + 0 + vendorIDLength];

			if (setData == 0) {
				break;
			}

			bVendorID[vendorIDLength] = setData;
		}

		rtnList.add(new String(bVendorID, 0, vendorIDLength));

		// product_id
		byte[] bProductID = new byte[16];
		int productIDLength = 0;
		for (productIDLength = 0; productIDLength < bProductID.length; productIDLength++) {

			byte setData = tmpBuff[index + 32 + 8 + productIDLength];

			if (setData == 0) {
				break;
			}

			bProductID[productIDLength] = setData;
		}

		rtnList.add(new String(bProductID, 0, productIDLength));

		// product_rev
		rtnList.add(new Byte(tmpBuff[index + 32 + 24] ));

		// emulation_type
		rtnList.add(new Byte(tmpBuff[index + 32 + 25] ));

		// aid_bit
		rtnList.add(new Byte(tmpBuff[index + 32 + 26] ));

		// product_rev, emulation_type and aid_bit are record bytes 56, 57 and 58, kept as raw
		// signed Byte values. The list therefore holds two Strings and then three Bytes.
		TraceTool.addMethodExitLog(this, methodName, new Object[] { rtnList }, TraceTool.TRACE_LEVEL_COMMON);
		return rtnList;
	}

	/**
	 * <br>[機能説明]コントロールセンス情報を取得する
	 * <br>[備  考]
	 * @param offset ホスト応答番号
	 * @return contorol応答情報
	 * @throws ETLException 取得失敗
	 */
	public  ArrayList getControlSenseInfo(int offset) throws ETLException {
		String methodName = "getControlSenseInfo";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { new Integer(offset) }, TraceTool.TRACE_LEVEL_COMMON);

		//index
		if (offset < 0 || offset >= 256) {
			// 9032:ArrayIndexOutOfBoundsException
			throw new ETLException(9032, new Object[] {
				"Invalid array's index: Host Response Info (" + offset + ")", methodName });
		}

		// 返す情報リスト
		ArrayList rtnList = new ArrayList(0);

		// 出力パラメタ内容一時取得
		byte[] tmpBuff = super.getExParamBytes();

		// indexのホスト応答情報開始位置
		// 156バイト感覚でoutputbuffer内の情報が変化
		int index = 156 * offset;

		// asc_invalid
		rtnList.add(new Integer(tmpBuff[index + 64 + 0] & 0xFF));

		// inquiry_priority
		rtnList.add(new Integer(tmpBuff[index + 64 + 2] & 0xFF));

		// SK/SC/SSをEntryの個数分まで取得する。
		for (int infoIndex = 0; infoIndex < 8; infoIndex++) {
			// asc_invalid is record byte 64 and inquiry_priority is byte 66. The eight SK/SC/SS
			// arrays follow them, so the list always has ten elements.
			rtnList.add(getSK_SC_SSInfo(offset, infoIndex));
		}

		TraceTool.addMethodExitLog(this, methodName, new Object[] { rtnList }, TraceTool.TRACE_LEVEL_COMMON);
		return rtnList;
	}

	/**
	 * <br>[機能説明]個別設定情報を取得する
	 * <br>[備  考]
	 * @param offset ホスト応答番号
	 * @return 個別設定情報
	 * @throws ETLException 取得失敗
	 */
	public  byte[] getIndividualSettingInfo(int offset) throws ETLException {
		String methodName = "getIndividualSettingInfo";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { new Integer(offset) }, TraceTool.TRACE_LEVEL_COMMON);

		//index
		if (offset < 0 || offset >= 256) {
			// 9032:ArrayIndexOutOfBoundsException
			throw new ETLException(9032, new Object[] {
				"Invalid array's index: Host Response Info (" + offset + ")", methodName });
		}

		// 出力パラメタ内容一時取得
		byte[] tmpBuff = super.getExParamBytes();

		// indexのホスト応答情報開始位置
		// 156バイト感覚でoutputbuffer内の情報が変化
		int index = 156 * offset;

		// 戻り値
		byte[] rtnList = new byte[4];

		// ch_set_id
		rtnList[0] = tmpBuff[ index + 132 + 0];

		// Only ch_set_id, record byte 132, is copied. Bytes 1-3 of the returned array stay zero.
		TraceTool.addMethodExitLog(this, methodName, new Object[] { rtnList }, TraceTool.TRACE_LEVEL_COMMON);
		return rtnList;
	}

	/**
	 * <br>[機能説明]SK/SC/SS情報を取得する
	 * <br>[備  考]
	 * @param offset ホスト応答番号
	 * @param loop_count SK/SC/SSのEntry番号
	 * @return SK/SC/SS情報
	 * @throws ETLException 取得失敗
	 */
	public  byte[] getSK_SC_SSInfo(int offset, int loop_count) throws ETLException {
		String methodName = "getSK_SC_SSInfo";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { new Integer(offset), new Integer(loop_count) }, TraceTool.TRACE_LEVEL_COMMON);

		//index
		if (offset < 0 || offset >= 256) {
			// 9032:ArrayIndexOutOfBoundsException
			throw new ETLException(9032, new Object[] {
				"Invalid array's index: Host Response Info (" + offset + ")", methodName });
		}
		// Both indexes are checked before any read: offset must be 0-255 and loop_count 0-7, which
		// matches the eight entries getControlSenseInfo asks for.
		if (loop_count < 0 || loop_count >= 8) {
			// 9032:ArrayIndexOutOfBoundsException
			throw new ETLException(9032, new Object[] {
				"Invalid array's index: Entry SK/SC/SS (" + loop_count + ")", methodName });
		}


		// 戻り値
		byte[] rtnList = new byte[8];

		// 出力パラメタ内容一時取得
		byte[] tmpBuff = super.getExParamBytes();

		// indexのコントロールセンス情報開始位置
		// 156バイト感覚でoutputbuffer内の情報が変化
		int index = 156 * offset + 64;

		// 8バイト感覚ごとの次のフィールド
		index += 8 * loop_count;

		// init_pcnで初期化
		rtnList[0] = tmpBuff[ index + 4 + 0];
		// Entry k starts at record byte 64 + 8 * k, and its fields are read from 4 bytes past
		// that. For k = 2 the init bytes are 84-87, sense_key is 88, sense_code is 89-90 and
		// sense_status is 91. Entry 7 therefore ends at byte 131, just before ch_set_id at 132.
		rtnList[1] = tmpBuff[ index + 4 + 1];
		rtnList[2] = tmpBuff[ index + 4 + 2];
		rtnList[3] = tmpBuff[ index + 4 + 3];

		// sense_key
		rtnList[4] = tmpBuff[ index + 8 + 0];

		// sense_code
		rtnList[5] = tmpBuff[ index + 9 + 0];
		rtnList[6] = tmpBuff[ index + 9 + 1];

		// sense_status
		rtnList[7] = tmpBuff[ index + 11 + 0];

		TraceTool.addMethodExitLog(this, methodName, new Object[] { rtnList }, TraceTool.TRACE_LEVEL_COMMON);
		return rtnList;
	}

}
