/*
 * Holds the write mode for an REC remote path together with an offset. The mode is compared
 * against MODE_PATH (0) or MODE_PRIORITY (1). The existing getter doc describes the offset as the
 * length without the write mode part.
 */
package com.belnonex.storagesystem.micc.nim.copy.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * REC Remote Path書き込みモード情報.<br>
 *
 */
public class RemotePathWriteMode {

    public static final int MODE_PATH = 0;
    public static final int MODE_PRIORITY = 1;

    /**
     * Defaults to 0, which equals MODE_PATH. setMode stores any int without checking it against
     * the two constants.
     */
    private int _mode;
    private int _offset;

    /**
   	 * モードを取得します．
   	 *
   	 * @return MODE_PATH:なし
   	 *         MODE_PRIORITY:あり
   	 */
    public int getMode() {
        return _mode;
    }

    /**
   	 * モードを設定します．
   	 *
   	 */
    public void setMode(int mode) {
        _mode = mode;
    }

    /**
   	 * WRITE MODEを除いた長さを取得します．
   	 *
   	 */
    public int getOffset() {
        return _offset;
    }

    /**
   	 * オフセットを設定します．
   	 */
    public void setOffset(int offset) {
        _offset = offset;
    }

    @Override
    public String toString() {
        ToStringBuilder tsb = new ToStringBuilder();
        tsb.appendStart(this.getClass().getSimpleName());
        tsb.append("Mode", _mode);
        tsb.append("Offset", _offset);
        tsb.appendEnd();
        return tsb.toString();
    }
}
