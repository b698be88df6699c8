/*
 * Describes one concatenated LU: the OLU number it is exposed as, an internally managed OLU
 * number, its LU type (the TempOLU and TempCLU codes are defined here), an SLU count, and an
 * ordered list of ConcatenateInfo entries, one per concatenated range. Entries are appended with
 * addConcatenateInfo() and read back through the live list. toString() renders the header fields
 * followed by every entry in list order.
 */
package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * LU結合情報.
 * 
 *
 */
public class ConcatenateLu {

    /**
     * LUタイプ:TempCLU.
     */
    public static final int LU_TYPE_TEMP_CLU = 0x06;

    /**
     * LUタイプ:TempOLU.
     */
    public static final int LU_TYPE_TEMP_OLU = 0x05;

    /**
     * 結合OLU_NO.
     */
    private int _concatenateOluNo = 0;

    /**
     * 内部管理OLU_NO.
     */
    private int _tempOluNo = 0;

    /**
     * CLU構成LU_タイプ.
     */
    private int _luType = 0;

    /**
     * 結合LU SLU数.
     */
    private long _sluCount = 0L;

    /**
     * 結合情報リスト.
     */
    private List<ConcatenateInfo> _list = new ArrayList<ConcatenateInfo>();

    /**
     * 結合OLU_NO取得.
     * 
     * @return 結合OLU_NO
     */
    public int getConcatenateOluNo() {
        return _concatenateOluNo;
    }
    
    /**
     * 結合OLU_NO設定.
     * 
     * @param concatenateOluNo 結合OLU_NO
     */
    public void setConcatenateOluNo(final int concatenateOluNo) {
        _concatenateOluNo = concatenateOluNo;
    }

    /**
     * 内部管理OLU_NO取得.
     * 
     * @return 内部管理OLU_NO
     */
    public int getTempOluNo() {
        return _tempOluNo;
    }
    
    /**
     * 内部管理OLU_NO設定.
     * 
     * @param tempOluNo 内部管理OLU_NO
     */
    public void setTempOluNo(final int tempOluNo) {
        _tempOluNo = tempOluNo;
    }

    /**
     * LUタイプ取得.
     * 
     * @return LUタイプ
     */
    public int getLuType() {
        return _luType;
    }
    
    /**
     * LUタイプ設定.
     * 
     * @param luType LUタイプ
     */
    public void setLuType(final int luType) {
        _luType = luType;
    }

    /**
     * 結合LU SLU数取得.
     * 
     * @return 結合LU SLU数
     */
    public long getSluCount() {
        return _sluCount;
    }
    
    /**
     * 結合LU SLU数設定.
     * 
     * @param sluCount 結合LU SLU数
     */
    public void setSluCount(final long sluCount) {
        _sluCount = sluCount;
    }

    /**
     * 結合情報取得.
     * 
     * @return 結合情報
     */
    public List<ConcatenateInfo> getConcatenateInfoList() {
        // Returns the internal list itself, not a copy, so adding or removing through it changes
        // this object.
        return _list;
    }
    
    /**
     * 結合情報追加.
     * 
     * @param concatenateInfo 結合情報
     */
    public void addConcatenateInfo(ConcatenateInfo concatenateInfo) {
        // Appends in call order with no null or duplicate check; the SLU count is not updated
        // here, so keeping it equal to the list size is up to the caller.
        _list.add(concatenateInfo);
    }
    
    /**
     * {@inheritDoc}.
     */
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder();
        builder.appendStart("ConcatenateLu");
        builder.append("ConcatenateOluNo", _concatenateOluNo);
        builder.append("TempOluNo", _tempOluNo);
        builder.append("LuType", _luType);
        builder.append("SluCount(=N)", Long.valueOf(_sluCount));
        // Entries follow the header in list order; with an empty list only the four header fields
        // are written.
        for (ConcatenateInfo info : _list) {
            builder.append(info);
        }
        builder.appendEnd();
        return builder.toString();
    }
}
