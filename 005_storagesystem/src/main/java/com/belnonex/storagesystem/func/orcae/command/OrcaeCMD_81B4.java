package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.CMD_81B4;
import com.belnonex.storagesystem.func.CMD_81B4Demander;

import java.net.InetAddress;

/**
 * Going by the constant comments, the low nibble is 1 for RAID5 and 3 for RAID6. ORCA2E values
 * equal the ORCA1E values plus 0x10, so 0x03 becomes 0x13.
 */
public class OrcaeCMD_81B4 extends CMD_81B4 {
	/** RAIDレベル(RAID5, ORCA1E) */
	public static final int RAID_LEVEL_RAID5_ORCA1E = 0x01;
	/** RAIDレベル(RAID6, ORCA1E) */
	public static final int RAID_LEVEL_RAID6_ORCA1E = 0x03;
	/** RAIDレベル(RAID5, ORCA2E) */
	public static final int RAID_LEVEL_RAID5_ORCA2E = 0x11;
	/** RAIDレベル(RAID6, ORCA2E) */
	public static final int RAID_LEVEL_RAID6_ORCA2E = 0x13;

	/**
	 * コンストラクタ.<br>
	 * @param address ETLの接続先Orcaのアドレス
	 * @param demander 自分のインスタンスを生成したクラスのインスタンス
	 * @throws ETLException 予期せぬ例外を検出した場合
	 */
	public OrcaeCMD_81B4(InetAddress address, CMD_81B4Demander demander) throws ETLException {
		super(address, demander);
	}
}
