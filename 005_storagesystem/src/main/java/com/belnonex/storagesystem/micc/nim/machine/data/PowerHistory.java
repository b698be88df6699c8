/*
 * Holds one power measurement result: a flag, a CM number, an elapsed time and a counter as plain
 * integers, plus an ordered list of Power records. Callers build it by setting the scalar fields
 * and calling addPower once per Power record. Nothing checks the values or the list size.
 * SensorInformation keeps one instance as its minute history and another as its hour history.
 */
package com.belnonex.storagesystem.micc.nim.machine.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 電力計測結果を保持するクラス。<br/>
 *  
 */
public class PowerHistory {
    /** フラグを表します。 */
    private int _flag;
    /** CM#を表します。 */
    private int _cmNo;
    /** 経過時間を表します。 */
    private int _elapseTime;
    /** カウンターを表します。 */
    private int _counter;

    /** 電力履歴のリストです。 */
    private List<Power> _list = new ArrayList<Power>();

    /**
     * フラグを返します。
     * 
     * @return フラグ
     */
    public int getFlag() {
        return _flag;
    }

    /**
     * フラグを設定します。
     * 
     * @param flag
     *            フラグ
     */
    public void setFlag(int flag) {
        this._flag = flag;
    }

    /**
     * CM#を返します。
     * 
     * @return CM#
     */
    public int getCmNo() {
        return _cmNo;
    }

    /**
     * CM#を設定します。
     * 
     * @param cmNo
     *            CM#
     */
    public void setCmNo(int cmNo) {
        this._cmNo = cmNo;
    }

    /**
     * 経過時間を返します。
     * 
     * @return 経過時間
     */
    public int getElapseTime() {
        return _elapseTime;
    }

    /**
     * 経過時間を設定します。
     * 
     * @param elapseTime
     *            経過時間
     */
    public void setElapseTime(int elapseTime) {
        this._elapseTime = elapseTime;
    }

    /**
     * カウンターを返します。
     * 
     * @return カウンター
     */
    public int getCounter() {
        return _counter;
    }

    /**
     * カウンターを設定します。
     * 
     * @param counter
     *            カウンター
     */
    public void setCounter(int counter) {
        this._counter = counter;
    }

    /**
     * 電力履歴を返します。
     * 
     * @return 電力履歴
     */
    public List<Power> getPowerList() {
        // Returns the live list, so adding through it bypasses addPower but has the same effect.
        return _list;
    }

    /**
     * 電力履歴を追加します。
     * 
     * @param p
     *            電力履歴
     */
    public void addPower(Power p) {
        // A null argument is stored as is, because ArrayList accepts nulls and nothing here
        // rejects it.
        this._list.add(p);
    }

    @Override
    public String toString() {
        ToStringBuilder s = new ToStringBuilder();
        // Uses the runtime class's simple name as the header, so a subclass's output is labelled
        // with the subclass name.
        s.appendStart(this.getClass().getSimpleName());
        s.append("Flag", _flag);
        s.append("CM No", _cmNo);
        s.append("Elapse Time", _elapseTime);
        s.append("Counter", _counter);
        s.append("Power Info", _list);
        s.appendEnd();
        return s.toString();
    }

}
