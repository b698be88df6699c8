/*
 * Holds inquiry settings for a host response entry: vendor and product ID strings plus three int
 * modes, all five listed by toString.
 */
package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * ディスク ホストレスポンス - Inquiry 情報ユニット
 */
public class InquiryInfo {

    /** ベンダーID */
    private String _venderId = "";
    /** プロダクトID */
    private String _productId = "";
    /**
     * The int fields default to 0 and the strings to an empty string, so a new instance prints
     * without nulls.
     */
    private int _byte0Mode = 0;
    private int _vpdIdType = 0;
    private int _standardDataVersion = 0;

    public String getVenderId() {
        return _venderId;
    }

    /**
     * No length or character check is made, and the string is stored as given.
     */
    public void setVenderId(String venderId) {
        this._venderId = venderId;
    }

    public String getProductId() {
        return _productId;
    }

    public void setProductId(String productId) {
        this._productId = productId;
    }

    public int getByte0Mode() {
        return _byte0Mode;
    }

    /**
     * Any int is accepted, and no range is enforced by this setter.
     */
    public void setByte0Mode(int byte0Mode) {
        this._byte0Mode = byte0Mode;
    }

    public int getVpdIdType() {
        return _vpdIdType;
    }

    public void setVpdIdType(int vpdIdType) {
        this._vpdIdType = vpdIdType;
    }

    public int getStandardDataVersion() {
        return _standardDataVersion;
    }

    public void setStandardDataVersion(int standardDataVersion) {
        this._standardDataVersion = standardDataVersion;
    }

    /**
     * Fields print in declaration order, starting with the vendor ID.
     */
    @Override
    public String toString() {
        ToStringBuilder buff = new ToStringBuilder();
        buff.appendStart("InquiryInfo");
        buff.append("VenderId", _venderId);
        buff.append("ProductId", _productId);
        buff.append("Byte0Mode", _byte0Mode);
        buff.append("VpdIdType", _vpdIdType);
        buff.append("StandardDataVersion", _standardDataVersion);
        buff.appendEnd();
        return buff.toString();
    }

}
