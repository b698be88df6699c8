/*
 * Supplies fixed port-related counts to the CMD_8041Demander superclass through two overrides:
 * eight ports for this function, and a one-port bitmap count fixed at 1.
 */
package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.func.CMD_8041Demander;

/**
 * <b>Port Information Check</b>
 */
public class Orcaj3CMD_8041Demander extends CMD_8041Demander {

    /**
     * 該当ﾌｧﾝｸｼｮﾝにおいて対象とするﾎﾟｰﾄの総数
     */
    protected static final int COUNT_PORT = 8;

    /**
     * FC/iSCSIﾎﾟｰﾄ情報から1ﾎﾟｰﾄ分のﾋﾞｯﾄﾏｯﾌﾟを取得 ここでは1固定(FC/iSCSIにはﾎﾟｰﾄﾋﾞｯﾄﾏｯﾌﾟが存在しないため)
     */
    private static final int COUNT_1PORT_BITMAP = 1;

    @Override
    protected int getPortCount() {
        return COUNT_PORT;
    }

    @Override
    protected int getCount1PortBitmap() {
        return COUNT_1PORT_BITMAP;
    }

}
