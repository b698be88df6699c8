/*
 * Holds one detail row of an RFCF path group: a line number, ordinary and priority port serial
 * numbers, and an ordinary and a priority mapping information offset. Each field is a plain int
 * that reads 0 until set. RFCFPathInformation collects these rows in order through addPathInfo.
 */
package com.belnonex.storagesystem.micc.nim.copy.data;

/**
 * REC Path Information対応 RFCFパス情報詳細
 *
 */
public class RFCFPathInfoDetail {

    private int _lineNo;
    private int _ordinaryPortSerialNo;
    private int _priorityPortSerialNo;
    /**
     * The two offsets are stored as given, with no range or sign check; they do not refer to any
     * array in this class.
     */
    private int _ordinaryMappingInformationOffset;
    private int _priorityMappingInformationOffset;

    public int getLineNo() {
        return _lineNo;
    }

    public void setLineNo(int lineNo) {
        this._lineNo = lineNo;
    }

    public int getOrdinaryPortSerialNo() {
        return _ordinaryPortSerialNo;
    }

    public void setOrdinaryPortSerialNo(int ordinaryPortSerialNo) {
        this._ordinaryPortSerialNo = ordinaryPortSerialNo;
    }

    public int getPriorityPortSerialNo() {
        return _priorityPortSerialNo;
    }

    public void setPriorityPortSerialNo(int priorityPortSerialNo) {
        this._priorityPortSerialNo = priorityPortSerialNo;
    }

    public int getOrdinaryMappingInformationOffset() {
        return _ordinaryMappingInformationOffset;
    }

    public void setOrdinaryMappingInformationOffset(int ordinaryMappingInformationOffset) {
        this._ordinaryMappingInformationOffset = ordinaryMappingInformationOffset;
    }

    public int getPriorityMappingInformationOffset() {
        return _priorityMappingInformationOffset;
    }

    public void setPriorityMappingInformationOffset(int priorityMappingInformationOffset) {
        this._priorityMappingInformationOffset = priorityMappingInformationOffset;
    }
}
