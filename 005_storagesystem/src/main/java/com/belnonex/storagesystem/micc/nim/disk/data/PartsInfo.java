package com.belnonex.storagesystem.micc.nim.disk.data;

/**
 * Parts Information 編集 SCCWSP 構造体
 */
public class PartsInfo {

    /**
     * Every field here is a plain holder. Each setter stores its argument as given, with no
     * checks, and null is accepted.
     */
    private int _itemId;
    private String _partsNumber;
    private String _serialNumber;
    private String _revision;
    /**
     * This field starts as an empty string, while the other three text fields start as null.
     * getOtherInfo is therefore non-null unless setOtherInfo is passed null.
     */
    private String _otherInfo = "";

    /**
     * 本 Information 識別子（SES・PRIMECLUSTER の割り当てる Item ID）
     * @return 本 Information 識別子
     */
    public int getItemId() {
        return _itemId;
    }

    /**
     * 本 Information 識別子（SES・PRIMECLUSTER の割り当てる Item ID）
     * @param itemId 本 Information 識別子
     */
    public void setItemId(int itemId) {
        _itemId = itemId;
    }

    /**
     * Parts Number 情報
     * @return Parts Number 情報
     */
    public String getPartsNumber() {
        return _partsNumber;
    }

    /**
     * Parts Number 情報
     * @param partsNumber Parts Number 情報
     */
    public void setPartsNumber(String partsNumber) {
        _partsNumber = partsNumber;
    }

    /**
     * Serial Number 情報
     * @return Serial Number 情報
     */
    public String getSerialNumber() {
        return _serialNumber;
    }

    /**
     * Serial Number 情報
     * @param serialNumber Serial Number 情報
     */
    public void setSerialNumber(String serialNumber) {
        _serialNumber = serialNumber;
    }

    /**
     * Revision 情報
     * @return Revision 情報
     */
    public String getRevision() {
        return _revision;
    }

    /**
     * Revision 情報
     * @param revision Revision 情報
     */
    public void setRevision(String revision) {
        _revision = revision;
    }

    /**
     * Other Information
     * @return Other Information
     */
    public String getOtherInfo() {
        return _otherInfo;
    }

    /**
     * Other Information
     * @param otherInfo Other Information
     */
    public void setOtherInfo(String otherInfo) {
        _otherInfo = otherInfo;
    }
}
