package com.belnonex.storagesystem.micc.ssh.copy.data;

import com.belnonex.storagesystem.micc.data.PositiveInt;

/**
 * Holds one SDP's usage thresholds at three levels, info, warn and err, each paired with an int
 * policy value. Nothing here checks that the three percentages rise from info to err, or ties a
 * policy value to its threshold.
 */
public class TAdvancedCopyPolicy {
    /**
     * The PositiveInt fields and the name stay null until set. The three policy ints default to 0,
     * so an unset policy reads the same as a policy value of 0.
     */
    private PositiveInt _sdpId;                   // SDPの識別子
    private String _sdpName;                      // SDPの名前
    private PositiveInt _domainNo;                // ドメインの識別番号
    /**
     * Each threshold is stored and returned as the PositiveInt reference given, with no check
     * against 100.
     */
    private PositiveInt _infoLevelPrecent;           // SDP使用率
    private int _infoLevelPolicy;               // サービスポリシー(S)
    private PositiveInt _warnLevelPrecent;           // SDP使用率
    private int _warnLevelPolicy;               // サービスポリシー(S)
    private PositiveInt _errLevelPrecent;            // SDP使用率
    private int _errLevelPolicy;                // サービスポリシー(S)

    /**
     * SDPの識別子を取得します。
     * @return SDPの識別子。
     */
    public PositiveInt getSdpId() {
        return _sdpId;
    }

    /**
     * SDPの識別子を設定します。
     * @param sdpId SDPの識別子。
     */
    public void setSdpId(PositiveInt sdpId) {
        _sdpId = sdpId;
    }

    /**
     * SDPの名前を取得します。
     * @return SDPの名前。
     */
    public String getSdpName() {
        return _sdpName;
    }

    /**
     * SDPの名前を設定します。
     * @param sdpName SDPの名前。
     */
    public void setSdpName(String sdpName) {
        _sdpName = sdpName;
    }

    /**
     * ドメインの識別番号を取得します。
     * @return ドメインの識別番号。
     */
    public PositiveInt getDomainNo() {
        return _domainNo;
    }

    /**
     * ドメインの識別番号を設定します。
     * @param domainNo ドメインの識別番号。
     */
    public void setDomainNo(PositiveInt domainNo) {
        _domainNo = domainNo;
    }

    /**
     * 情報レベルSDP使用率の閾値を取得します。
     * @return 情報レベルSDP使用率の閾値。
     */
    public PositiveInt getInfoLevelPrecent() {
        return _infoLevelPrecent;
    }

    /**
     * 情報レベルSDP使用率の閾値を設定します。
     * @param infoLevelPrecent 情報レベルSDP使用率の閾値。
     */
    public void setInfoLevelPrecent(PositiveInt infoLevelPrecent) {
        // Accepts null, which clears the info threshold. The warn and err setters behave the same
        // way.
        _infoLevelPrecent = infoLevelPrecent;
    }
    /**
     * 情報レベルサービスポリシーを取得します。
     * @return 情報レベルサービスポリシー。
     */
    public int getInfoLevelPolicy() {
        return _infoLevelPolicy;
    }

    /**
     * 情報レベルサービスポリシーを設定します。
     * @param infoLevelPolicy 情報レベルサービスポリシー。
     */
    public void setInfoLevelPolicy(int infoLevelPolicy) {
        _infoLevelPolicy = infoLevelPolicy;
    }

    /**
     * 警告レベルSDP使用率の閾値を取得します。
     * @return 警告レベルSDP使用率の閾値。
     */
    public PositiveInt getWarnLevelPrecent() {
        return _warnLevelPrecent;
    }

    /**
     * 警告レベルSDP使用率の閾値を設定します。
     * @param warnLevelPrecent 警告レベルSDP使用率の閾値。
     */
    public void setWarnLevelPrecent(PositiveInt warnLevelPrecent) {
        _warnLevelPrecent = warnLevelPrecent;
    }

    /**
     * 警告レベルサービスポリシーを取得します。
     * @return 警告レベルサービスポリシー。
     */
    public int getWarnLevelPolicy() {
        return _warnLevelPolicy;
    }

    /**
     * 警告レベルサービスポリシーを設定します。
     * @param warnLevelPolicy 警告レベルサービスポリシー。
     */
    public void setWarnLevelPolicy(int warnLevelPolicy) {
        _warnLevelPolicy = warnLevelPolicy;
    }

    /**
     * 障害レベルSDP使用率の閾値を取得します。
     * @return 障害レベルSDP使用率の閾値。
     */
    public PositiveInt getErrLevelPrecent() {
        return _errLevelPrecent;
    }

    /**
     * 障害レベルSDP使用率の閾値を設定します。
     * @param errLevelPrecent 障害レベルSDP使用率の閾値。
     */
    public void setErrLevelPrecent(PositiveInt errLevelPrecent) {
        _errLevelPrecent = errLevelPrecent;
    }

    /**
     * 障害レベルサービスポリシーを取得します。
     * @return 障害レベルサービスポリシー。
     */
    public int getErrLevelPolicy() {
        return _errLevelPolicy;
    }

    /**
     * 障害レベルサービスポリシーを設定します。
     * @param errLevelPolicy 障害レベルサービスポリシー。
     */
    public void setErrLevelPolicy(int errLevelPolicy) {
        _errLevelPolicy = errLevelPolicy;
    }


}
