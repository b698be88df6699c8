/*
 * Orcae 402E type over OrcaeCMD_402E_Base that also publishes two single-bit masks for the RLU
 * notification mode. The masks are bit 2 (0x04) and bit 3 (0x08), and this class does not apply
 * either of them itself.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.OrcaeCMD_402E_Base;

import java.net.InetAddress;

public class OrcaeCMD_402E extends OrcaeCMD_402E_Base {

	/**
	 * RLU通知モード：シン･プロビジョニング設定ｉｎｆｏ有無（有効＝０x１）
	 */
	public static final int BIT_RLU_MODE_THIN_PROVISIONING = 0b00000100;
	/**
	 * RLU通知モード：内部共通データLU有無（有効＝０x１）
	 */
	public static final int BIT_RLU_MODE_REC_DISK_BUFFER = 0b00001000;

	public OrcaeCMD_402E(InetAddress address) throws ETLException {
		super(address);
	}
}
