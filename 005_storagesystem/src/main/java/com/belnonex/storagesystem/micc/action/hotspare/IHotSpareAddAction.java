package com.belnonex.storagesystem.micc.action.hotspare;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.HotSpareType;

/**
 * ホットスペアディスク設定インターフェース
 */
public interface IHotSpareAddAction extends Action {

    /**
     * ホットスペアディスク設定 第1引数：ホットスペアの種類 第2引数：PLU番号の集合 第3引数：設定対象ホットスペア番号の集合
     * 
     * @param type
     *            ホットスペアの種類
     * @param pluNos
     *            PLU番号の集合
     * @param hotspareNo
     *            ホットスペア番号の集合
     * @exception ETLException
     *                ETL例外
     */
    void add(HotSpareType type, int[] pluNos, int[] hotspareNo)
            throws ETLException;

}
