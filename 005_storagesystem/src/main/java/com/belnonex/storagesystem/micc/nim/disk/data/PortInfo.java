package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * PortInformation 編集SCCWSP 構造体 共通部.
 */
public abstract class PortInfo {

    /** RAモード：FCCA */
    public static final int RA_MODE_FCCA = 0;
    /** RAモード：FCRA */
    public static final int RA_MODE_FCRA = 1;
    /** RAモード：FCRA(RFC対応) */
    public static final int RA_MODE_FCRA_RFCF = 2;
    /** RAモード：Initiator */
    public static final int RA_MODE_INITIATOR = 3;

    /**
     * All five values start at 0 and are stored by their setters with no checks.
     */
    private int _portNo = 0;
    private int _portFactorCode = 0;
    private int _portRawStatus = 0;
    private int _moduleId = 0;
    private int _caModuleType = 0;

    /**
     * 本 Information の識別子（SES が割り当てる Port 番号）
     * @return Port番号
     */
    public int getPortNo() {
        return _portNo;
    }

    /**
     * 本 Information の識別子（SES が割り当てる Port 番号）
     * @param portNo Port番号
     */
    public void setPortNo(int portNo) {
        _portNo = portNo;
    }

    /**
     * FC-CA・FC-RA 共通 擬似 Port ファクタコード
     * @return FC-CA・FC-RA 共通 擬似 Port ファクタコード
     */
    public int getPortFactorCode() {
        return _portFactorCode;
    }

    /**
     * FC-CA・FC-RA 共通 擬似 Port ファクタコード
     * @param factorCode FC-CA・FC-RA 共通 擬似 Port ファクタコード
     */
    public void setPortFactorCode(int factorCode) {
        _portFactorCode = factorCode;
    }

    /**
     * 擬似 FC-CA・FC-RA 共通ポートステータス情報（生値）
     * @return ポート生ステータス
     */
    public int getPortRawStatus() {
        return _portRawStatus;
    }

    /**
     * 擬似 FC-CA・FC-RA 共通Portステータス情報（生値）
     * @param status Portステータス
     */
    public void setPortRawStatus(int status) {
        _portRawStatus = status;
    }

    /**
     * ポート保持モジュールの識別子（SES が割り当てる）
     * @return ポート保持モジュール識別子
     */
    public int getModuleId() {
        return _moduleId;
    }

    /**
     * ポート保持モジュールの識別子（SES が割り当てる）
     * @param moduleId ポート保持モジュール識別子
     */
    public void setModuleId(int moduleId) {
        _moduleId = moduleId;
    }

    /**
     * モジュール種別
     * @return モジュール種別
     */
    public int getCaModuleType() {
        return _caModuleType;
    }

    /**
     * モジュール種別
     * @param caModuleType モジュール種別
     */
    public void setCaModuleType(int caModuleType) {
        _caModuleType = caModuleType;
    }

    /**
     * 仮想FC-CA(PRIMECLUSTER内サブドメイン用)であるか否かを判定する
     * @return 仮想FC-CAの場合、{@code true}.
     */
    public boolean isFcCaPort() {
        // Here every port-type test returns false. A subclass answers true only by overriding the
        // matching method.
        return false;
    }

    /**
     * RA(PRIMECLUSTER~他エンクロージャ間接続OCLINK用)であるか否かを判定する
     * @return RA(PRIMECLUSTER~他エンクロージャ間接続OCLINK用)の場合、{@code true}.
     */
    public boolean isOcLinkPort() {
        return false;
    }

    /**
     * FC-LAN RA(デバイスエミュレータ、リモートコピー用)であるか否かを判定する
     * @return FC-LAN RA(デバイスエミュレータ、リモートコピー用)の場合、{@code true}.
     */
    public boolean isFcLinkPort() {
        return false;
    }

    /**
     * iscsi Port であるか否かを判定する
     * @return iscsi Port の場合、{@code true}.
     */
    public boolean isIscsiPort() {
        return false;
    }

    /**
     * SAS-Portであるか否かを判定する
     * @return SAS-Portの場合、{@code true}.
     */
    public boolean isSasPort() {
        return false;
    }

    /**
     * インデックス範囲チェック。
     * @param idx インデックス
     * @param max サイズ
     * @throws ArrayIndexOutOfBoundsException 指定したインデックスがサイズ以上だった場合
     */
    protected void checkIndexRange(int idx, int max) {
        // Throws when idx is equal to or above max, with max as the message. Example: idx 4 with
        // max 4 throws with message "4".
        if (idx >= max) {
            throw new ArrayIndexOutOfBoundsException(String.valueOf(max));
        }
    }

    /* (非 Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Unlike the other toString methods in this package, there is no appendStart or appendEnd
        // here. The output is only the field list.
        ToStringBuilder sb = new ToStringBuilder();
        sb.append("PortNo", _portNo);
        // These four values are written in hex, while the port number above is written in decimal.
        sb.appendHex("PortFactorCode", _portFactorCode);
        sb.appendHex("PortRawStatus", _portRawStatus);
        sb.appendHex("ModuleId", _moduleId);
        sb.appendHex("CaModuleType", _caModuleType);
        return sb.toString();
    }
}
