/*
 * Abstract command that sends command code 40FA to a storage device when it is constructed, then
 * decodes the response into role entries. The response is read as 36 fixed 32-byte entries. Each
 * entry yields a define value and two 4-byte bitmaps, one for bits 0–31 and one for bits 32–63.
 * Decoding runs once, on the first getRoleInfoData call, and the same array is kept for later
 * calls.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.net.InetAddress;

/**
 * ストレージ装置のRole情報を取得するコマンドの抽象クラス.<BR>
 * 
 */
public abstract class CMD_40FA extends CMCommand
{
	// コマンドコード.
	private static final String CMD_CODE	= "40FA";
	/* コマンドパラメータ情報 */
		/* 出力部情報 */
	// Roll定義情報.
	protected static final int LENGTH_ROLE_DEFINE				= 1;
	// Roll Bitmap情報(0 - 31).
	protected static final int LENGTH_ROLE_BITMAP_1				= 4;
	// Roll Bitmap情報(32 - 63).
	protected static final int LENGTH_ROLE_BITMAP_2				= 4;
	// Roll定義情報.
	protected static final int OFFSET_ROLE_DEFINE				= 0;
	// Roll Bitmap情報(0 - 31).
	protected static final int OFFSET_ROLE_BITMAP_1				= OFFSET_ROLE_DEFINE
																	+ LENGTH_ROLE_DEFINE + 23;
	// Roll Bitmap情報(32 - 63).
	protected static final int OFFSET_ROLE_BITMAP_2				= OFFSET_ROLE_BITMAP_1
																	+ LENGTH_ROLE_BITMAP_1;
	public static final int ROLE_INFO_INDEX_ENG_OPE = 0;
	public static final int ROLE_INFO_INDEX_ROOT = 1;
	public static final int ROLE_INFO_INDEX_FCE = 2;
	public static final int ROLE_INFO_INDEX_FACTORY = 3;
	public static final int ROLE_DEFINE_VALID = 1;
	// 取得可能なRoleの最大個数.
	protected static final int COUNT_ROLE_INFO					= 36;
	// 各Roleの出力部情報サイズ.
	protected static final int SIZE_ROLE_INFO					= 32;

	/**
	 * Holds the decoded entries. It stays null until the first getRoleInfoData call and is then
	 * returned as the same array on every call.
	 */
	private RoleInfo[] cmdData;
	
	// コンストラクタ
	/**
	 * コンストラクタ.<BR>
	 * 
	 * @param inetAddress ストレージ装置のIPアドレス.
	 * @param okList 正常とみなす応答のリスト. nullの場合は設定しない.
	 * @exception ETLException コマンド実行時の例外.
	 */
	public CMD_40FA(InetAddress inetAddress, int[] okList) throws ETLException
	{
		// The code string is parsed as hexadecimal, so 40FA reaches the base class as 16634.
		super(inetAddress, Integer.parseInt(CMD_CODE, 16));
		TraceTool.addMethodEntranceLog(this, "CMD_40FA", new Object[] { inetAddress, okList }, TraceTool.TRACE_LEVEL_COMMON);
		// The ok list is only set when one is given, so a null list leaves the base class's
		// setting unchanged.
		if (okList != null) {
			setOKList(okList);
		}
		// The command runs inside the constructor, so the response bytes exist before any getter
		// decodes them, and a failure surfaces here as ETLException.
		executeCMD(CMD_CODE);
		TraceTool.addMethodExitLog(this, "CMD_40FA", null, TraceTool.TRACE_LEVEL_COMMON);

		return;
	}

	public RoleInfo[] getRoleInfoData() {
		TraceTool.addMethodEntranceLog(this, "getRoleInfoData", null, TraceTool.TRACE_LEVEL_COMMON);
		// Builds the array once, with getRoleInfoCount entries, each filled by buildRoleInfo from
		// its index.
		if (cmdData == null) {
			cmdData = new RoleInfo[getRoleInfoCount()];
			for (int i = 0; i < cmdData.length; i++) {
				RoleInfo domData = new RoleInfo();
				buildRoleInfo(domData, i);

				cmdData[i] = domData;
			}
		}

		TraceTool.addMethodExitLog(this, "getRoleInfoData", new Object[] { cmdData }, TraceTool.TRACE_LEVEL_COMMON);
		return cmdData;
	}

	/**
	 * Subclasses may override this to decode a different number of entries, and each entry needs
	 * 32 response bytes.
	 */
	protected int getRoleInfoCount() {
		return COUNT_ROLE_INFO;
	}

	protected void buildRoleInfo(RoleInfo domRoleInfo, int infoIndex) {
		buildRoleInfoRoleDefine(domRoleInfo, infoIndex);
		buildRoleInfoRoleBitmap1(domRoleInfo, infoIndex);
		buildRoleInfoRoleBitmap2(domRoleInfo, infoIndex);
	}

	/**
	 * Entry i starts at byte 32*i. For i = 2 the define byte is at 64, bitmap 1 at 64+24 = 88 and
	 * bitmap 2 at 92, because bitmap 1 sits 24 bytes into the entry and bitmap 2 follows its 4
	 * bytes.
	 */
	protected void buildRoleInfoRoleDefine(RoleInfo domRoleInfo, int infoIndex) {
		int offset = OFFSET_ROLE_DEFINE 
									+ SIZE_ROLE_INFO * infoIndex;

		domRoleInfo.roleDefine = Endian.convertLittleEndianToInt(super.getExParamBytes(), offset, LENGTH_ROLE_DEFINE);
	}

	protected void buildRoleInfoRoleBitmap1(RoleInfo domRoleInfo, int infoIndex) {
		int offset = OFFSET_ROLE_BITMAP_1 
									+ SIZE_ROLE_INFO * infoIndex;

		domRoleInfo.roleBitmap1 = Endian.convertLittleEndianToInt(super.getExParamBytes(), offset, LENGTH_ROLE_BITMAP_1);
	}

	protected void buildRoleInfoRoleBitmap2(RoleInfo domRoleInfo, int infoIndex) {
		int offset = OFFSET_ROLE_BITMAP_2 
									+ SIZE_ROLE_INFO * infoIndex;

		domRoleInfo.roleBitmap2 = Endian.convertLittleEndianToInt(super.getExParamBytes(), offset, LENGTH_ROLE_BITMAP_2);
	}

	public static class RoleInfo {
		public static final int ROLE_DEFINE_VALID = 1;
		// Role定義.
		private int roleDefine;
		// Role BitMap1(0～31).
		private int roleBitmap1;
		// Role BitMap2(32～63).
		private int roleBitmap2;

		/**
		 * True only when every bit set in bitmap1 is also set in roleBitmap1, and likewise for
		 * bitmap2, so masks of 0 always match. For roleBitmap1 = 0b1010, mask 0b0010 gives true
		 * and mask 0b0110 gives false.
		 */
		public boolean isSpecifiedBitOn(int bitmap1, int bitmap2) {
			return ((getRoleBitmap1() & bitmap1) == bitmap1 && (getRoleBitmap2() & bitmap2) == bitmap2);
		}

		public int getRoleBitmap1() {
			return roleBitmap1;
		}

		public int getRoleBitmap2() {
			return roleBitmap2;
		}

		public int getRoleDefine() {
			return roleDefine;
		}
	}
}
