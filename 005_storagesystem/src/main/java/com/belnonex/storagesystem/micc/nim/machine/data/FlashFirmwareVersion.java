package com.belnonex.storagesystem.micc.nim.machine.data;

import com.belnonex.storagesystem.micc.nim.OverMaxSizeException;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <p>Flashに関するFW単位のバージョン情報の固定长部分を示すデータクラスです。<br>
 * サポートしているフラッシュFWの件数は2件のみです。
 * <ul>
 * <li>getActiveEc()...運用中のECLevel</li>
 * <li>getNextEc()...適用後のECLevel</li>
 * <li>getNextEcReserve()...予備領域の適用ECLevel</li>
 * <li>getEcInfoList()...運用中、適用後のFWバージョンおよび適用後リリース日</li>
 * </ul>
 */
public class FlashFirmwareVersion
{
    /** 運用中のECLevel */
    private int _activeEc = 0;
    
    /** 適用後のECLevel */
    private int _nextEc = 0;
    
    /** 予備領域の適用ECLevel */
    private int _nextEcReserve = 0;
    
    /** 運用中、適用後のFWバージョンおよび適用後リリース日 */
    private List<EcInfo> _list = new ArrayList<EcInfo>();
    
    /** 運用中、適用後のFWバージョンおよび適用後リリース日クラスの最大件数 */
    private static final int MAX_EC_INFO = 2;

    /**
     * 運用中のECLevelを取得します。
     * @return int 運用中のECLevel
     */
    public int getActiveEc()
    {
        return _activeEc;
    }

    /**
     * 運用中のECLevelをセットします。
     * @param activeEc 運用中のECLevel
     */
    public void setActiveEc(int activeEc)
    {
        _activeEc = activeEc;
    }

    /**
     * 適用後のECLevelを取得します。
     * @return int 適用後のECLevel
     */
    public int getNextEc()
    {
        return _nextEc;
    }

    /**
     * 適用後のECLevelをセットします。
     * @param nextEc 適用後のECLevel
     */
    public void setNextEc(int nextEc)
    {
        _nextEc = nextEc;
    }

    /**
     * 予備領域の適用ECLevelを取得します。
     * @return int 予備領域の適用ECLevel
     */
    public int getNextEcReserve()
    {
        return _nextEcReserve;
    }

    /**
     * 予備領域の適用ECLevelをセットします。
     * @param nextEcReserve 予備領域の適用ECLevel
     */
    public void setNextEcReserve(int nextEcReserve)
    {
        _nextEcReserve = nextEcReserve;
    }

    /**
     * 運用中、適用後のFWバージョンおよび適用後リリース日のリストを取得します。
     * @return List<EcInfo> 運用中、適用後のFWバージョンおよび適用後リリース日のリスト
     */
    public List<EcInfo> getEcInfoList()
    {
        // This is the live list, not a copy, so entries added through it are not checked against
        // MAX_EC_INFO.
        return _list;
    }

    /**
     * 運用中、適用後のFWバージョンおよび適用後リリース日のリストに<br>
     * 運用中、適用後のFWバージョンおよび適用後リリース日クラスを追加します。
     * @param ecInfo 運用中、適用後のFWバージョンおよび適用後リリース日クラス
     */
    public void addEcInfo(EcInfo ecInfo)
    {
        // The size check runs before the add, so a third call throws OverMaxSizeException and
        // leaves the two stored entries unchanged.
        this.checkSize();
        _list.add(ecInfo);
    }

    /**
     * 運用中、適用後のFWバージョンおよび適用後リリース日のリストの最大件数を<br>
     * チェックします。
     */
    private void checkSize()
    {
        // The test is >= because it runs before the add: with 2 entries stored, 2 >= 2 rejects the
        // third.
        if( _list.size() >= MAX_EC_INFO )
        {
            throw new OverMaxSizeException(String.valueOf(MAX_EC_INFO));
        }
    }

    /**
     * <p>Return the String object that shows a class of a type was inquired.
     */
    public String toString()
    {
        ToStringBuilder tb = new ToStringBuilder();
        tb.appendStart("FlashFirmwareVersion");
        tb.append("ActiveEc", this._activeEc);
        tb.append("NextEc", this._nextEc);
        tb.append("NextEcReserve", this._nextEcReserve);
        // EcInfo entries are appended after the three EC levels, in the order they were added.
        Iterator i = this._list.iterator();
        while( i.hasNext() )
        {
            tb.append((EcInfo)i.next());
        }
        tb.appendEnd();
        return tb.toString();
    }
    
    /**
	 * 運用中のFWバージョンおよび適用後リリース日を取得します。<br>
	 * @return EcInfo 
	 */
	public EcInfo getActiveEcInfo()
	{
		/** 運用中FWバージョンを定義 */
		int activeEC = 0;
		/** ActiveEC情報を保持 */
		EcInfo ecInfo = null;
		
		// The result is null when no list position matches the active EC level.
		List<EcInfo> list = getEcInfoList();
		if(list == null)
		{
			return null;
		}
		/** ActiveECを取得 */
		activeEC = this.getActiveEc();
		
		// The active EC level counts from 1: activeEc 1 selects the first entry and 2 the second.
		// The default 0, or any value above the list size, leaves ecInfo null.
		for(int i=0; i<list.size(); i++)
		{
			EcInfo tempEcInfo = list.get(i);
			/** activeECと番号（プレーン番号）が一致したら*/
			if(i+1 == activeEC)
			{
				ecInfo = tempEcInfo;
				break;
			}
		}
		return ecInfo;
	}
}
