package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.HostSpecificMode;

/**
 * WWN登録済みホスト情報
 */
public class WWNHost {

    private PositiveInt _hostNo;
    private Wwn _wwn;
    private String _aliasName;
    /**
     * Response number, name and host specific mode live in this HostResponse and are reached
     * through the delegating accessors. Creating it up front means those accessors never
     * dereference null.
     */
    private HostResponse _hostRsp = new HostResponse();
    /**
     * Starts false, so a host whose response number was never marked valid reports its response as
     * not usable.
     */
    private boolean _hostRspUsable = false;
    /**
     * Starts true, unlike _hostRspUsable, so mode information counts as supported until
     * setHostSpecificModeSupported(false) is called.
     */
    private boolean _hostSpecificModeSupported = true;

    /**
     * ホスト番号をセットします。
     *
     * @param hostNo ホスト番号
     */
    public void setHostNo(PositiveInt hostNo) {
        _hostNo = hostNo;
    }

    /**
     * ホスト番号を取得します。
     *
     * @return ホスト番号
     */
    public PositiveInt getHostNo() {
        return _hostNo;
    }

    /**
     * ＷＷＮをセットします。
     *
     * @param wwn ＷＷＮ
     */
    public void setWWN(Wwn wwn) {
        _wwn = wwn;
    }

    /**
     * ＷＷＮを取得します。
     *
     * @return ＷＷＮ
     */
    public Wwn getWWN() {
        return _wwn;
    }

    /**
     * ホスト名称IDをセットします。
     *
     * @param aliasName ホスト名称ID
     */
    public void setAliasName(String aliasName) {
        _aliasName = aliasName;
    }

    /**
     * ホスト名称IDを取得します。
     *
     * @return ホスト名称ID
     */
    public String getAliasName() {
        return _aliasName;
    }

    /**
     * ホストレスポンス番号をセットします。
     *
     * @param hostResponseNo ホストレスポンス番号
     */
    public void setHostResponseNo(PositiveInt hostResponseNo) {
        _hostRsp.setHostResponseNo(hostResponseNo);
    }

    /**
     * ホストレスポンス番号を取得します。
     *
     * @return ホストレスポンス番号
     */
    public PositiveInt getHostResponseNo() {
        // Reads the PositiveInt form of the number held by the HostResponse.
        return _hostRsp.getHostResponseNoPI();
    }

    /**
     * ホストレスポンス名称をセットします。
     *
     * @param hostResponseName ホストレスポンス名称
     */
    public void setHostResponseName(String hostResponseName) {
        _hostRsp.setHostResponseName(hostResponseName);
    }

    /**
     * ホストレスポンス名称を取得します。
     *
     * @return ホストレスポンス名称
     */
    public String getHostResponseName() {
        return _hostRsp.getHostResponseName();
    }

    /**
     * ホストモードをセットします。
     *
     * @param specificMode ホストモード
     */
    public void setSpecificMode(HostSpecificMode specificMode) {
        _hostRsp.setHostSpecificMode(specificMode);
    }

    /**
     * ホストモードを取得します。
     *
     * @return ホストモード
     */
    public HostSpecificMode getSpecificMode() {
        return _hostRsp.getHostSpecificMode();
    }

    /**
     * ホストレスポンス有効フラグをセットします。
     * ホストレスポンス番号（hostResponseNo）が定義範囲内の場合 {@code true}
     * ホストレスポンス番号が定義範囲外の場合 {@code false}<br>
     * ホストレスポンス名称 はundefinedが返却される<br>
     * ホストモード はundefinedが返却される<br>
     *
     * @param hostResponseUsable ホストレスポンス有効フラグ
     */
    public void setHostResponseUsable(boolean hostResponseUsable) {
        _hostRspUsable = hostResponseUsable;
    }

    /**
     * ホストレスポンス有効フラグを取得します。
     *
     * @return ホストレスポンス有効フラグ
     */
    public boolean isHostResponseUsable() {
        return _hostRspUsable;
    }

    /**
     * ホストモード情報サポートフラグをセットします。<br>
     * ホストモード情報をサポートする場合{@code true}、ホストモード情報をサポートしない場合{@code false}
     *
     * @param hostSpecificModeSupported ホストモード情報サポートフラグ
     */
    public void setHostSpecificModeSupported(boolean hostSpecificModeSupported) {
        _hostSpecificModeSupported = hostSpecificModeSupported;
    }

    /**
     * ホストモード情報サポートフラグを取得します。<br>
     * ホストモード情報をサポートする場合{@code true}、ホストモード情報をサポートしない場合{@code false}
     *
     * @return ホストモード情報サポートフラグ
     */
    public boolean isHostSpecificModeSupported() {
        return _hostSpecificModeSupported;
    }
}
