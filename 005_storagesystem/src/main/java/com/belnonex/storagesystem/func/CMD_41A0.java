package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.net.InetAddress;

/**
 * コマンドコード41A0：FriendlyName取得
 * 指定されたモードに従って、FriendlyNameを取得する。
 * 
 */
public abstract class CMD_41A0 extends CMCommand {
	// コマンドコード
	private static final String CMD_CODE = "41A0";
	// オフセット
	private static final int OFFSET_MODE = 0;
	/**
	 * The response holds the mode as 1 byte at 0, the count as 2 little-endian bytes at 2, and
	 * 16-byte names from offset 8.
	 */
	private static final int OFFSET_COUNT = 2;
	private static final int OFFSET_NAME = 8;
	// 長さ
	private static final int LENGTH_MODE = 1;
	private static final int LENGTH_COUNT = 2;
	private static final int LENGTH_NAME = 16;
	// FriendlyNameのModeの種類
	/// デバイス名
	public static final int MODE_DEVICE_NAME = 0;
	/// RLU
	public static final int MODE_RLU = 1;
	/// OLU
	public static final int MODE_OLU = 2;
	/// WWN
	public static final int MODE_WWN = 3;
	/// iSCSIホスト
	public static final int MODE_ISCSI_HOST = 4;
	/// シンプロビジョニング
	public static final int MODE_THIN_PROVISIONING = 5;
	
	
	// FriendlyName格納オブジェクト。
	// 初回取得時に生成して保持する。
	protected FriendlyName friendlyNameData = null;
	
	/**
	 * コンストラクタ。<BR>
	 * 
	 * @param maintenancePCIP 接続先のアドレス。
	 * @param demander リクエストパラメータが入っているオブジェクト。
	 * @throws ETLException コマンドの実行に失敗した場合など。
	 * @see CMD_41A0Demander
	 * @see FriendlyName
	 */
	public CMD_41A0(InetAddress maintenancePCIP, CMD_41A0Demander demander) throws ETLException {
		// Unlike CMD_416A, this runs the command during construction. A failed command makes
		// construction throw ETLException.
		super(
				maintenancePCIP,
				Integer.parseInt(CMD_CODE, 16),
				demander.toRequestParamByte());
		TraceTool.addMethodEntranceLog(this,
				"CMD_41A0",
				new Object[]{maintenancePCIP, demander},
				TraceTool.TRACE_LEVEL_COMMON);
		
		// コマンド実行
		this.executeCMD(CMD_CODE);
		TraceTool.addMethodExitLog(this,
				"CMD_41A0",
				null,
				TraceTool.TRACE_LEVEL_COMMON);
	}
	/**
	 * FriendlyNameを返す。<BR>
	 * 
	 * @return FriendlyName。
	 * @throws ETLException 例外が起こった場合。
	 */
	public FriendlyName getFriendlyNameData() throws ETLException {
		TraceTool.addMethodEntranceLog(this,
				"getFriendlyNameData",
				null,
				TraceTool.TRACE_LEVEL_COMMON);
		
		// ここが駆動するのは一度のみで、次からは格納オブジェクトを直接返す。
		FriendlyName ret;
		// インスタンスが生成済みの状態か判断。
		if (friendlyNameData != null) {
			// After the first call, the cached object is returned as is, and its contents are not
			// re-read from bExParam.
			ret = friendlyNameData;
			TraceTool.addMethodExitLog(this,
					"getFriendlyNameData",
					new Object[]{friendlyNameData},
					TraceTool.TRACE_LEVEL_COMMON);
			return ret;
		}
		TraceTool.addTraceLog(this,
				"getFriendlyNameData",
				"Getting FriendlyName object.",
				TraceTool.TRACE_LEVEL_COMMON);
		
		// The object is stored in the field after it is filled.
		FriendlyName data = new FriendlyName();
		// まずMode。
		int mode = this.getMode();
		TraceTool.addTraceLog(this,
				"getFriendlyNameData",
				"setting Mode(value=" + mode + ")",
				TraceTool.TRACE_LEVEL_COMMON);
		data.setMode(mode);
		// 次にCount。
		int count = this.getCount();
		TraceTool.addTraceLog(this,
				"getFriendlyNameData",
				"setting Count(value=" + count + ")",
				TraceTool.TRACE_LEVEL_COMMON);
		data.setCount(count);
		// 最後にNames。
		String[] names = this.getNames();
		TraceTool.addTraceLog(this,
				"getFriendlyNameData",
				"setting Names.",
				TraceTool.TRACE_LEVEL_COMMON);
		data.setNames(names);
		friendlyNameData = data;
		
		ret = friendlyNameData;
		return ret;
	}
	/**
	 * MODEを取得する。<BR>
	 * 
	 * @return Mode値。
	 */
	protected int getMode() {
		// mode
		int mode = Endian.convertLittleEndianToInt(
				bExParam,
				OFFSET_MODE,
				LENGTH_MODE);
		return mode;
	}
	/**
	 * COUNTを取得する。<BR>
	 * 取得可能なnicknameの数のこと。
	 * 
	 * @return Count値。
	 */
	protected int getCount(){
		// count 
		int count = Endian.convertLittleEndianToInt(
				bExParam,
				OFFSET_COUNT,
				LENGTH_COUNT);
		return count;
	}
	/**
	 * NAMEを取得する。<BR>
	 * 16バイトずつ文字列に変換する。<BR>
	 * 
	 * @return NameのArray。
	 */
	protected String[] getNames(){
		// countの取得
		int count = this.getCount();
		// これを戻り値にする。nameの数を確定
		String ret[] = new String[count];
		// count comes from the response, and the names area must hold count×16 bytes. For example,
		// with count 3 the names fill bytes 8 to 55, and name 2 starts at 40.
		for (int i = 0; i < count; i++) {
			// 開始位置
			int startPos = OFFSET_NAME + LENGTH_NAME * i; 
			// その位置から読み込んでstringに変換
			ret[i] = CMCommand.convertByteToString(
					bExParam,
					startPos,
					LENGTH_NAME);
		}
		
		return ret;
	}
	/*
	 *  内部クラス　ここから
	 */
	/**
	 * FriendlyNameの情報。<BR>
	 * 
	 */
	public static class FriendlyName {
		// Mode値
		protected int mode;
		// NickName数
		protected int count;
		// NickName
		protected String[] names;
		
		/**
		 * countの値を取得する。<BR>
		 * 
		 * @return count値。
		 */
		public int getCount() {
			return count;
		}
		/**
		 * countをセットする。<BR>
		 * 
		 * @param count count値。
		 */
		public void setCount(int count) {
			this.count = count;
		}
		/**
		 * modeの値を取得する。<BR>
		 * 
		 * @return mode値。
		 */
		public int getMode() {
			return mode;
		}
		/**
		 * modeをセットする。<BR>
		 * 
		 * @param mode mode値。
		 */
		public void setMode(int mode) {
			this.mode = mode;
		}
		/**
		 * FriendlyNameの名前Stringの値を取得する。<BR>
		 * 
		 * @return FriendlyNameの名前Stringの値の配列。
		 */
		public String[] getNames() {
			// This returns a copy, so callers cannot change the stored array.
			return names.clone();
		}
		/**
		 * 名前Stringの配列をセットする。<BR>
		 * 
		 * @param names 名前Stringの配列。
		 */
		public void setNames(String[] names) {
			// This stores a copy, so later changes to the caller's array do not show here.
			this.names = names.clone();
		}
	}
	/*
	 * 内部クラス　ここまで
	 */
}
