package com.belnonex.storagesystem.micc.ssh.machine.data;

/**
* 部品の情報のクラスです。
* ≪MSH→MiCC≫示す搭載PFMIDで搭載PFMが存在した場合に括弧の内容が出力されます。
	item_id	搭載PFMパラメータID	10進数
	pfm_type	TYPE	10進数
	pfm_status	ステータス	−
	pfm_info	部品情報	−
*/
public class TPFMInfo {
    private int _pfmItemId;

    private int _pfmType;

    private TStatus _pfmStatus;

    private TPartsInfo _pfmInfo;

    /**
     * Starts with an empty status and parts info, so both getters return non-null objects until a
     * setter passes null.
     */
    public TPFMInfo() {
        _pfmStatus = new TStatus();
        _pfmInfo = new TPartsInfo();
    }

    public int getPfmItemId() {
        return _pfmItemId;
    }

    public void setPfmItemId(int itemId) {
        _pfmItemId = itemId;
    }

    public int getPfmType() {
        return _pfmType;
    }

    public void setPfmType(int type) {
        _pfmType = type;
    }

    /**
    * ステータスを返します（パラメータ値が1の場合のみ出力）
    * @return ステータス
    */
    public TStatus getPfmStatus() {
        return _pfmStatus;
    }

    /**
    * ステータスを設定します（パラメータ値が1の場合のみ出力）
    * @param status ステータス
    */
    public void setPfmStatus(TStatus status) {
        // Stores the reference as given, so later changes to the caller's TStatus show through
        // here.
        _pfmStatus = status;
    }

    /**
    * 部品情報を返します（パラメータ値が1の場合のみ出力）
    * @return 部品情報
    */
    public TPartsInfo getPfmInfo() {
        return _pfmInfo;
    }

    /**
    * 部品情報を設定します（パラメータ値が1の場合のみ出力）
    * @param partsInfo 部品情報
    */
    public void setPfmInfo(TPartsInfo partsInfo) {
        _pfmInfo = partsInfo;
    }
}
