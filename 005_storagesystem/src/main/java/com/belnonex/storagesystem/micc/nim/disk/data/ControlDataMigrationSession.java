/*
 * Carries a request to start or stop a data migration session between a source and a destination
 * OLU number. The mode defaults to 0, which matches neither MODE_STOP (0x01) nor MODE_START
 * (0x02), so a new instance names neither action until setMode is called. setMode accepts any int
 * without checking it against these constants.
 */
package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * データ移行セッション制御情報.
 * 
 *
 */
public class ControlDataMigrationSession {

    /**
     * 動作:停止.
     */
    public static final int MODE_STOP = 0x01;

    /**
     * 動作:開始.
     */
    public static final int MODE_START = 0x02;

    /**
     * 動作モード.
     */
    private int _mode = 0;

    /**
     * 移行元OLU_NO.
     */
    private int _sourceLUN = 0;

    /**
     * 移行先OLU_NO.
     */
    private int _destinationLUN = 0;

    /**
     * 動作モード設定.
     * 
     * @param mode 動作モード
     */
    public void setMode(final int mode) {
        _mode = mode;
    }
    
    /**
     * 動作モード取得.
     * 
     * @return 動作モード
     */
    public int getMode() {
        return _mode;
    }

    /**
     * 移行元OLU_NO設定.
     * 
     * @param sourceLun 移行元OLU_NO
     */
    public void setSourceLUN(final int sourceLun) {
        // Source and destination are stored independently; nothing here rejects equal or negative
        // values.
        _sourceLUN = sourceLun;
    }
    
    /**
     * 移行元OLU_NO取得.
     * 
     * @return 移行元OLU_NO
     */
    public int getSourceLUN() {
        return _sourceLUN;
    }

    /**
     * 移行先OLU_NO設定.
     * 
     * @param destinationLun 移行先OLU_NO
     */
    public void setDestinationLUN(final int destinationLun) {
        _destinationLUN = destinationLun;
    }
    
    /**
     * 移行先OLU_NO取得.
     * 
     * @return 移行先OLU_NO
     */
    public int getDestinationLUN() {
        return _destinationLUN;
    }

    /**
     * {@inheritDoc}.
     */
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder();
        builder.appendStart("ControlDataMigrationSession");
        builder.append("Mode", _mode);
        builder.append("SourceLUN", _sourceLUN);
        builder.append("DestinationLUN", _destinationLUN);
        builder.appendEnd();
        return builder.toString();
    }
}
