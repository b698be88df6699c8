/*
 * Supplies the Orcaj figures to CMD_8041Demander by overriding its two count getters: four ports
 * and one bitmap per port, both fixed constants.
 */
package com.belnonex.storagesystem.func;

/**
 * CMD_8041の設定クラス（Orcaj用）
 * 
 */
public class OrcajCMD_8041Demander extends CMD_8041Demander {

    /** Orcajのポート数 */
    protected static final int COUNT_PORT = 4;

    /** 1ポートあたりのBitmap数 */
    private static final int COUNT_1PORT_BITMAP = 1;

    public OrcajCMD_8041Demander() {
    }


    /*******************************************************************************************************************
     * 「戻り値」にするためのメソッド
     ******************************************************************************************************************/
    /** ポート数 */
    @Override
    protected int getPortCount() {
        // Returns the constant as resolved in this class, so the Orcaj port count is changed by
        // editing COUNT_PORT here.
        return COUNT_PORT;
    }

    /** 1ポートあたりのBitmap数 */
    @Override
    protected int getCount1PortBitmap() {
        return COUNT_1PORT_BITMAP;
    }
}
