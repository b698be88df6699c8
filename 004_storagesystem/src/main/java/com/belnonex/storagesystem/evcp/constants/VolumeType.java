package com.belnonex.storagesystem.evcp.constants;

/**
 * The Enum VolumeType.
 * 
 * ボリュームタイプを表します。
 */
public enum VolumeType {
    /** 標準ボリュームタイプ */
    STANDARD("Standard"),
    /** SDVボリュームタイプ */
    SDV("SDV"),
    /** TPVボリュームタイプ */
    TPV("TPV");

    private String _text;

    private VolumeType(String text) {
        this._text = text;
    }

    /**
     * 文字列を返す
     * 
     * @return String 取得した文字列
     */
    public String toString() {
        // Returns the display text, so STANDARD prints as "Standard" while name() still gives
        // "STANDARD".
        return this._text;
    }
}
