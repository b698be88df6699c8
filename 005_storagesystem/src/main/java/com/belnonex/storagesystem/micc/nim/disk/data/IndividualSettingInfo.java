/*
 * Holds a single Veritas bit value for a host response entry and prints it.
 */
package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * ディスク ホストレスポンス - 個別設定情報ユニット
 */
public class IndividualSettingInfo {

    /**
     * Stored as a raw int that defaults to 0, and any bits a caller sets are kept unmasked.
     */
    private int _veritasBit = 0;

    public int getVeritasBit() {
        return _veritasBit;
    }

    public void setVeritasBit(int veritasBit) {
        this._veritasBit = veritasBit;
    }

    @Override
    public String toString() {
        ToStringBuilder buff = new ToStringBuilder();
        buff.appendStart("IndividualSettingInfo");
        buff.append("VeritasBit", _veritasBit);
        buff.appendEnd();
        return buff.toString();
    }

}
