/*
 * Holds the part number, serial number and revision of one part as three independent strings, set
 * and read through plain accessors with no checks or derived values.
 */
package com.belnonex.storagesystem.micc.ssh.machine.data;

/**
* 部品の情報のクラスです。
* ≪MSH→MiCC≫ステータスが部品の状態を示すエントリとして通知されなかった場合は出力されません。
	partsNumber	部品番号	−
	serialNumber	シリアル番号	−
	revision	リビジョン	−
*/
public class TPartsInfo {
    /**
     * All three fields stay null until their setters are called.
     */
    private String _partsNumber;

    private String _serialNumber;

    private String _revision;

    public String getPartsNumber() {
        return _partsNumber;
    }

    public void setPartsNumber(String partsNumber) {
        _partsNumber = partsNumber;
    }

    public String getSerialNumber() {
        return _serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        _serialNumber = serialNumber;
    }

    public String getRevision() {
        return _revision;
    }

    public void setRevision(String revision) {
        _revision = revision;
    }
}
