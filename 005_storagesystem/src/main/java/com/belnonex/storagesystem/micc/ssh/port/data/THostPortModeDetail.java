package com.belnonex.storagesystem.micc.ssh.port.data;

import com.belnonex.storagesystem.micc.constants.PortID;

/**
 * <strong>R800/R900/R1000用ポートモード情報</strong>.
 */
public class THostPortModeDetail {
    private int _caPortItemId;
    private PortID _portId;
    /**
     * Reads as 0 until set. Only the exact value 255 counts as unknown in isUnknownMode.
     */
    private int _mode;

    /**
     * CA装着ポート識別番号を設定する.
     * @param caPortItemId CA装着ポート識別番号
     */
    public void setCaPortItemId(int caPortItemId) {
        this._caPortItemId = caPortItemId;
    }

    /**
     * CA装着ポート識別番号を取得する.
     * @return CA装着ポート識別番号
     */
    public int getCaPortItemId() {
        return _caPortItemId;
    }

    /**
     * PortIDを設定する.
     * @param portId PortID
     */
    public void setPortId(PortID portId) {
        this._portId = portId;
    }

    /**
     * PortIDを取得する.
     * @return PortID
     */
    public PortID getPortId() {
        return _portId;
    }

    /**
     * ポートモードを設定する.
     * @param mode ポートモード
     */
    public void setMode(int mode) {
        this._mode = mode;
    }

    /**
     * ポートモードを取得する.
     * @return ポートモード
     */
    public int getMode() {
        return _mode;
    }

    /**
     * ポートモードが255(不明ポートモード)かどうかを判定する.
     * @return 不明ポートモードの場合はtrue
     */
    public boolean isUnknownMode() {
        // Any other value, including negative ones, returns false.
        return _mode == 255;
    }


}
