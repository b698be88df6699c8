/*
 * Groups one measurement record: an item count, an enclosure ID and an ordered list of integer
 * power values that grows by one entry per addPower call. The list starts empty and is never
 * replaced, so getPower always returns the same list that addPower fills.
 */
package com.belnonex.storagesystem.micc.nim.machine.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 電力計測項目とその筐体ID、電力オフセットリングを保持するクラス。<br/>
 *  
 */
public class Power {
    /** 計測項目数を表します。 */
    private int _type;
    /** 筐体IDを表します。 */
    private int _deId;

    /** 各時刻のリストです。 */
    private List<Integer> _powers = new ArrayList<Integer>();

    /**
     * 電力計測項目数を返します。
     * 
     * @return 電力計測項目数
     */
    public int getType() {
        return _type;
    }

    /**
     * 電力計測項目数を設定します。
     * 
     * @param type
     *            電力計測項目数
     */
    public void setType(int type) {
        this._type = type;
    }

    /**
     * 筐体IDを返します。
     * 
     * @return 筐体ID
     */
    public int getDeId() {
        return _deId;
    }

    /**
     * 筐体IDを設定します。
     * 
     * @param id
     *            筐体ID
     */
    public void setDeId(int id) {
        this._deId = id;
    }

    /**
     * 電力オフセットリングを返します。
     * 
     * @return 電力オフセットリング
     */
    public List<Integer> getPower() {
        // Returns the live list, not a copy, so callers that add or remove items change this
        // record directly.
        return _powers;
    }

    /**
     * 電力オフセットリングを追加します。
     * 
     * @param power
     *            電力オフセットリング
     */
    public void addPower(int power) {
        // Values keep insertion order, and any int value is accepted, duplicates included.
        this._powers.add(Integer.valueOf(power));
    }

    @Override
    public String toString() {
        ToStringBuilder s = new ToStringBuilder();
        s.appendStart(this.getClass().getSimpleName());
        s.append("Type", _type);
        s.append("DE ID", _deId);
        s.append("Power", _powers);
        s.appendEnd();
        return s.toString();
    }

}
