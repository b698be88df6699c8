/*
 * Holds one adapter's connection details as five independent string properties, each null until
 * its setter runs, and renders them for logging through ToStringBuilder.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

/**
 * ファイルアダプタを表すクラス。
 */
public class Adapter {

    /** ファイルアダプタタイプ(FC又はiSCSI)。 */
    private String hba = null;

    /** デバイス名 */
    private String device = null;

    /** ストレージ名 */
    private String storageSystemName = null;

    /** ポート */
    private String port = null;

    /** WWN/IPアドレス */
    private String wwnIpAddress = null;

    /**
     * ファイルアダプタタイプ(FC又はiSCSI)を設定。
     * 
     * @param hba   設定するファイルアダプタタイプ(FC又はiSCSI)
     */
    public void setHba(String hba) {
        // Each setter stores the value as given with no checks, so null or blank values are kept
        // and later appear in toString as they are.
        this.hba = hba;
    }

    /**
     * @return ファイルアダプタタイプ(FC又はiSCSI)
     */
    public String getHba() {
        return this.hba;
    }

    /**
     * デバイス名を設定。
     * 
     * @param device    設定するデバイス名
     */
    public void setDevice(String device) {
        this.device = device;
    }

    /**
     * @return デバイス名
     */
    public String getDevice() {
        return this.device;
    }

    /**
     * ストレージ名を設定。
     * 
     * @param storageSystemName    設定するストレージ名
     */
    public void setStorageSystemName(String storageSystemName) {
        this.storageSystemName = storageSystemName;
    }

    /**
     * @return ストレージ名
     */
    public String getStorageSystemName() {
        return this.storageSystemName;
    }

    /**
     * ポートを設定。
     * 
     * @param port    設定するポート
     */
    public void setPort(String port) {
        this.port = port;
    }

    /**
     * @return ポート
     */
    public String getPort() {
        return this.port;
    }

    /**
     * WWN/IPアドレスを設定。
     * 
     * @param wwnIpAddress    設定するWWN/IPアドレス
     */
    public void setWwnIpAddress(String wwnIpAddress) {
        this.wwnIpAddress = wwnIpAddress;
    }

    /**
     * @return WWN/IPアドレス
     */
    public String getWwnIpAddress() {
        return this.wwnIpAddress;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // Opens with the runtime simple class name, so a subclass reports its own name, then
        // appends each property under its field name in a fixed order: hba, device,
        // storageSystemName, port, wwnIpAddress.
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(getClass().getSimpleName());
        // ファイルアダプタタイプ(FC又はiSCSI)
        sb.append("hba", this.hba);
        // デバイス名
        sb.append("device", this.device);
        // ストレージ名
        sb.append("storageSystemName", this.storageSystemName);
        // ポート
        sb.append("port", this.port);
        // WWN/IPアドレス
        sb.append("wwnIpAddress", this.wwnIpAddress);

        // Properties that were never set are still passed to the builder as null, so every call
        // makes five append calls; how a null is shown is up to ToStringBuilder.
        return sb.toString();
    }

}
