package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * CE構成ドライブ(CE-DE)情報.
 * 
 *
 */
public class CeDeInfo {

    /**
     * ITEM:CE FRU.
     */
    public static final int CE_FRU = 0x70;

    /**
     * CEDe統合状態:正常.
     */
    public static final int CEDE_INTEG_STS_NORMAL = 0x20;

    /**
     * Item内部管理ID.
     */
    private int _ceDEItemID = 0;

    /**
     * CereDrive存在状態.
     */
    private int _ceDEIntegStatus = 0;

    /**
     * 接続トレイタイプ.
     */
    private int _ceDEType = 0;

    /**
     * DE ID.
     */
    private int _deID = 0;

    /**
     * Item内部管理ID取得.
     * 
     * @return Item内部管理ID
     */
    public int getCeDEItemID() {
        return _ceDEItemID;
    }
    
    /**
     * Item内部管理ID設定.
     * 
     * @param ceDeItemId Item内部管理ID
     */
    public void setCeDEItemID(final int ceDeItemId) {
        // Any int is stored; nothing here compares the ID with CE_FRU.
        _ceDEItemID = ceDeItemId;
    }

    /**
     * CereDrive存在状態取得.
     * 
     * @return CereDrive存在状態
     */
    public int getCeDEIntegStatus() {
        return _ceDEIntegStatus;
    }
    
    /**
     * CereDrive存在状態設定.
     * 
     * @param ceDeIntegStatus CereDrive存在状態
     */
    public void setCeDEIntegStatus(final int ceDeIntegStatus) {
        // Any int is stored and nothing here compares it with CEDE_INTEG_STS_NORMAL; it stays 0
        // until set.
        _ceDEIntegStatus = ceDeIntegStatus;
    }

    /**
     * 接続トレイタイプ取得.
     * 
     * @return 接続トレイタイプ
     */
    public int getCeDEType() {
        return _ceDEType;
    }
    
    /**
     * 接続トレイタイプ設定.
     * 
     * @param ceDeType 接続トレイタイプ
     */
    public void setCeDEType(final int ceDeType) {
        _ceDEType = ceDeType;
    }

    /**
     * DE ID取得.
     * 
     * @return DE ID
     */
    public int getDeID() {
        return _deID;
    }
    
    /**
     * DE ID設定.
     * 
     * @param deId DE ID
     */
    public void setDeID(final int deId) {
        _deID = deId;
    }

    /**
     * {@inheritDoc}
     */
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder();
        builder.appendStart(getClass().getSimpleName());
        builder.append("CeDEItemID", _ceDEItemID);
        builder.append("CeDEIntegStatus", _ceDEIntegStatus);
        builder.append("CeDEType", _ceDEType);
        builder.append("DeID", _deID);
        builder.appendEnd();
        return builder.toString();
    }
}
