package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.HostSpecificMode;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * SAS ホストの情報を格納するクラス
 */
public class SASHost {
    private PositiveInt _hostNo;
    private Wwn _wwn;
    private String _name;
    /**
     * Created eagerly so the HostResponse accessors below always have an object to delegate to,
     * even on a default-constructed host.
     */
    private HostResponse _hostrsp = new HostResponse();
    /**
     * Starts false, so response settings count as unusable until a caller sets this.
     */
    private boolean _hostRspUsable = false;
    /**
     * Starts true, unlike the usable flag, so the mode counts as supported until a caller turns it
     * off.
     */
    private boolean _hostSpecificModeSupported = true;

    /**
     * デフォルトコンストラクタを使うと、HostNoは設定されないので注意する事。
     */
    public SASHost() {
    }

    /**
     * Only this constructor sets the host number; the default one leaves it null.
     */
    public SASHost(PositiveInt hostNo) {
        this.setHostNo(hostNo);
    }

    /**
     * SASHost#HostNo を取得します。
     * 
     * @return PositiveInt (HostNo)
     */
    public PositiveInt getHostNo() {
        return _hostNo;
    }

    /**
     * SASHost#HostNo を設定します。
     * 
     * @param hostNo (SASHost#HostNo)
     */
    public void setHostNo(PositiveInt hostNo) {
        _hostNo = hostNo;
    }

    /**
     * SASHost#WWN を取得します。
     * 
     * @return Wwn SASHost#WWN
     */
    public Wwn getWwn() {
        return _wwn;
    }

    /**
     * SASHost#WWN を設定します。
     * 
     * @param wwn WWN
     */
    public void setWwn(Wwn wwn) {
        _wwn = wwn;
    }

    /**
     * SASHost#Name を取得します。
     * 
     * @return String SASHost#Name
     */
    public String getName() {
        return _name;
    }

    /**
     * SASHost#Name を設定します。
     * 
     * @param name Name
     */
    public void setName(String name) {
        _name = name;
    }

    /**
     * SASHost#HostResponseNo を取得します。
     * 
     * @return PositiveInt SASHost#HostResponseNo
     */
    public PositiveInt getHostResponseNo() {
        // Reads through _hostrsp, so the number has no field of its own in this class.
        return _hostrsp.getHostResponseNoPI();
    }

    /**
     * SASHost#HostResponseNo を設定します。
     * 
     * @param hostResponseNo Host Response No
     */
    public void setHostResponseNo(PositiveInt hostResponseNo) {
        _hostrsp.setHostResponseNo(hostResponseNo);
    }

    /**
     * SASHost#HostResponseName を取得します。
     * 
     * @return String SASHost#HostResponseName
     */
    public String getHostResponseName() {
        return _hostrsp.getHostResponseName();
    }

    /**
     * SASHost#HostResponseName を設定します。
     * 
     * @param hostResponseName Host Response Name
     */
    public void setHostResponseName(String hostResponseName) {
        _hostrsp.setHostResponseName(hostResponseName);
    }

    /**
     * ホスト固有拡張モードを取得します。
     * 
     * @return HostSpecificMode ホスト固有拡張モード
     */
    public HostSpecificMode getHostSpecificMode() {
        return _hostrsp.getHostSpecificMode();
    }

    /**
     * ホスト固有拡張モードを設定します。
     * 
     * @param hostSpecificMode ホスト固有拡張モード
     */
    public void setHostSpecificMode(HostSpecificMode hostSpecificMode) {
        _hostrsp.setHostSpecificMode(hostSpecificMode);
    }

    /**
     * SASHost#HostResponse を使用可能モードに設定します。
     * 
     * @param hostRspUsable HostResponse設定モード {@code true}=使用可能/{@code false}=使用不可
     */
    public void setHostResponseUsable(boolean hostRspUsable) {
        this._hostRspUsable = hostRspUsable;
    }

    /**
     * SASHost#HostResponse が使用可能かどうかを取得します。
     * 
     * @return boolean HostResponse設定モード {@code true}=使用可能/{@code false}=使用不可
     */
    public boolean isHostResponseUsable() {
        return _hostRspUsable;
    }

    /**
     * SASHost#HostSpecificMode がサポートされているかどうかを設定します。
     * 
     * @param hostSpecificModeSupported hostSpecificMode モード {@code true}=サポート/{@code false}=非サポート
     */
    public void setHostSpecificModeSupported(boolean hostSpecificModeSupported) {
        this._hostSpecificModeSupported = hostSpecificModeSupported;
    }

    /**
     * SASHost#HostSpecificMode がサポートされているかどうかを取得します。
     * 
     * @return boolean  hostSpecificMode モード {@code true}=サポート/{@code false}=非サポート
     */
    public boolean isHostSpecificModeSupported() {
        return _hostSpecificModeSupported;
    }

    /**
     * SASHost の内容を編集した文字列を作成して返却します。<br>
     * 
     * @return 編集された文字列
     */
    @Override
    public String toString() {
        // The usable and supported flags are not printed; only data fields and the response values
        // from _hostrsp appear.
        ToStringBuilder builder = new ToStringBuilder();
        builder.appendStart(this.getClass().getSimpleName());
        builder.append("HostNo", _hostNo);
        builder.append("WWN", _wwn);
        builder.append("Name", _name);
        builder.append("HostResponseNo", _hostrsp.getHostResponseNoPI());
        builder.append("HostResponseName", _hostrsp.getHostResponseName());
        builder.append("HostSpecificMode", _hostrsp.getHostSpecificMode());
        builder.appendEnd();
        return builder.toString();
    }
}
