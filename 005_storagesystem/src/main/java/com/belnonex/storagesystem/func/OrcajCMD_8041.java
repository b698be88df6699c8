package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;

import java.net.InetAddress;

/**
 * Orcaj用のCMD_8041実装クラス
 *
 */
public class OrcajCMD_8041 extends CMD_8041 {

    /**
     * コンストラクタ
     * 
     * @param svIP ControlPacket送信先（SVのIPアドレス）
     * @param demander OrcajCMD_8041Demander
     * @throws ETLException ETLException
     */
    public OrcajCMD_8041(InetAddress svIP, OrcajCMD_8041Demander demander) throws ETLException {
        // This class adds nothing beyond CMD_8041; the Orcaj values come only from the required
        // OrcajCMD_8041Demander.
        super(svIP,demander);
    }
}
