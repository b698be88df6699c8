/*
 * Collects LuInfo entries in a list, along with a count, a type code and a fixed table of 28 LU
 * numbers. The derived queries walk the list: the map and OLU-number queries skip MLU-type
 * entries, while the SLU-number set reads every entry up to that entry's own valid count. _luCount
 * is set independently and is not checked against the list size.
 */
package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.nim.OverMaxSizeException;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LuInformation {

    public static final int TYPE_ALL = 0;
    public static final int TYPE_OPEN = 1;
    public static final int TYPE_CKD_MVV = 2;
    public static final int TYPE_BLU = 3;

    private int _luCount = 0;
    private int _luType = 0;

    /**
     * Fixed at 28 slots; setLun rejects an index of 28 or more, and slots that were never set read
     * as 0.
     */
    private int _lun[] = new int[28];

    private List<LuInfo> _list = new ArrayList<LuInfo>();

    /**
     * @return the _luCount
     */
    public int getLuCount() {
        return _luCount;
    }

    /**
     * @param luCount
     *            the _luCount to set
     */
    public void setLuCount( int luCount ) {
        _luCount = luCount;
    }

    /**
     * @return the _luType
     */
    public int getLuType() {
        return _luType;
    }

    /**
     * @param luType
     *            the _luType to set
     */
    public void setLuType( int luType ) {
        _luType = luType;
    }

    /**
     * @return the _lun
     */
    public int[] getLun() {
        return _lun;
    }

    /**
     * @param index the index in _lun
     * @param lun the value to set
     */
    public void setLun( int index, int lun ){
        checkIndexRange( index, _lun.length );
        _lun[index] = lun;
    }

    public List<LuInfo> getLuInfoList(){
        return _list;
    }


    public List<LuInfo> getLuInfoListExcludeMLU(){
        List<LuInfo> result = new ArrayList<LuInfo>();
        for( LuInfo luInfo : _list ){
            if( luInfo.getLuType()  != LuInfo.LU_TYPE_MLU ){
                result.add( luInfo );
            }
        }
        return result;
    }

    /**
     * 配下の LuInfo を追加します。
     * @param luInfo _list に追加する LuInfo
     */
    public void addLuInfo( LuInfo luInfo ){
        // No size cap here, unlike LuInfo.addSluInfo.
        _list.add( luInfo );
    }

    private void checkIndexRange( int index, int size ){
        // Only the upper bound is checked; a negative index passes and the array access in setLun
        // then throws ArrayIndexOutOfBoundsException rather than OverMaxSizeException.
        if( index >= size ){
            throw new OverMaxSizeException( String.valueOf(size) );
        }
    }

    public Map<Integer, LuInfo> getLuInfoMap(){
       Map<Integer, LuInfo> map = new HashMap<Integer, LuInfo>();
       // Keyed by LUN with MLU entries left out; if two entries share a LUN, the later one in the
       // list replaces the earlier.
       for( LuInfo info : getLuInfoListExcludeMLU() ){
           map.put( info.getLun(), info );
       }
       return map;
    }

    public Set<Integer> getUsedSluNoSet(){
        Set<Integer> usedSlunList = new HashSet<Integer>();
        // Walks all entries including MLU ones and reads only each entry's first getSluInfoCount()
        // SLUs; SLU numbers shared across LUs collapse into one set element.
        for( LuInfo info : _list ){
            List<SluInfo> sluInfoList = info.getSluInfoList();
            for( int i = 0 ; i < info.getSluInfoCount(); i++ ){
                SluInfo sluInfo = sluInfoList.get( i );
                usedSlunList.add( sluInfo.getSlun() );
            }
        }
        return usedSlunList;
    }

    public Set<Integer> getUsedOluNoSet(){
        Set<Integer> usedOluNos = new HashSet<Integer>();
        // Excludes MLU entries, so the result equals the key set of getLuInfoMap.
        for( LuInfo info : this.getLuInfoListExcludeMLU() ){
            usedOluNos.add( info.getLun() );
        }
        return usedOluNos;
    }

    @Override
    public String toString(){
        ToStringBuilder b = new ToStringBuilder();
        b.appendStart( "LuInformation" );
        b.append( "LuCount", _luCount );
        b.append( "LuType", _luType );

        // Prints all 28 slots regardless of _luCount.
        for( int i = 0; i < _lun.length; i++ ){
            b.append( "Lun[" + i + "]", _lun[i] );
        }

        int i = 0;
        for( LuInfo luInfo : _list ){
            b.append( "LuInfo[" + i++ + "]", luInfo );
        }

        b.appendEnd();
        return b.toString();
    }
}
