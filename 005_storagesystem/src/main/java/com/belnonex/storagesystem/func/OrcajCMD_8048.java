package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;

import java.net.InetAddress;

/**
 * Orcaj用のCMD_8048実装クラス
 *
 */
public class OrcajCMD_8048 extends CMD_8048 {

	/**
	 * コンストラクタ
	 * 
	 * @param svIP ControlPacket送信先（SVのIPアドレス）
	 * @param demander CMD_8048Demander
	 * @throws ETLException ETLException
	 */
    public OrcajCMD_8048(InetAddress svIP, CMD_8048Demander demander) throws ETLException {
        // Unlike OrcajCMD_8041, any CMD_8048Demander is accepted here, and nothing is added to
        // CMD_8048.
        super(svIP,demander);
    }
}
