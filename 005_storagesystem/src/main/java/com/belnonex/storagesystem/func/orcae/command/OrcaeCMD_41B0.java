/*
 * Issues 41B0 for ORCAE through CMD_41B0 and defines the RAID level codes used with it.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.CMD_41B0;

import java.net.InetAddress;

/**
 * ORCAE用 41B0 のクラスです。
 *
 */
public class OrcaeCMD_41B0 extends CMD_41B0 {
	/**
	 * OrcaeCMD_41B0を生成します。
	 *
	 * @param ia 装置IPアドレス
	 * @throws ETLException コマンドの発行に失敗した場合。
	 */
	public OrcaeCMD_41B0(InetAddress ia) throws ETLException {
		super( ia);
	}

	/**
	 * Each ORCA2 code is its ORCA1 code plus 0x10 (0x01 to 0x11, 0x03 to 0x13), and RAID_LEVEL_0_5
	 * equals RAID_LEVEL_0_ | RAID_LEVEL_5_ORCA2 (0x08 | 0x11 = 0x19).
	 */
	public static final int RAID_LEVEL_0_           = 0x08;
	public static final int RAID_LEVEL_5_ORCA1      = 0x01;
	public static final int RAID_LEVEL_5_ORCA2      = 0x11;
	
	/**
	 * RAID 0+5
	 */
	public static final int RAID_LEVEL_0_5 = 0x19;
	public static final int RAID_LEVEL_6_ORCA1        = 0x03;
	public static final int RAID_LEVEL_6_ORCA2        = 0x13;

}
