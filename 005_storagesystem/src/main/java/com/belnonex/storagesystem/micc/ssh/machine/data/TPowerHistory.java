package com.belnonex.storagesystem.micc.ssh.machine.data;

import java.util.ArrayList;
import java.util.List;

/**
* 電源の記録情報のクラスです。
* ≪MSH→MiCC≫示す搭載ESI-MODIDで搭載ESI-MODが存在した場合に括弧の内容が出力されます。
	flag	搭載Grp.パラメータフラグ	10進数　0:１単位分 1:２単位分
	cmNo	CMNo.	数値(0-120)
	elapseTime	経過秒数	10進数
	counter	カウンタ値	10進数
	power	電源情報	−
		type	ESIタイプ	10進数
		deId	ESIID	10進数
		power	アンプ情報	10進数(1台毎)
			：<区切り記号>
			：
*/
public class TPowerHistory {
    /**
     * Per the header, 0 means one unit's worth and 1 means two units' worth, but setFlag accepts
     * any int.
     */
    private int _flag;

    /**
     * The header gives a range of 0-120, and setCmNo does not check it.
     */
    private int _cmNo;

    private int _elapseTime;

    private int _counter;

    private List<TPower> _list;

    public TPowerHistory() {
        _list = new ArrayList<TPower>();
    }

    public int getFlag() {
        return _flag;
    }

    public void setFlag(int flag) {
        _flag = flag;
    }

    public int getCmNo() {
        return _cmNo;
    }

    public void setCmNo(int cmNo) {
        _cmNo = cmNo;
    }

    public int getElapseTime() {
        return _elapseTime;
    }

    public void setElapseTime(int elapseTime) {
        _elapseTime = elapseTime;
    }

    public int getCounter() {
        return _counter;
    }

    public void setCounter(int counter) {
        _counter = counter;
    }

    /**
     * Returns the live list in insertion order, which is empty but never null before addPower is
     * called.
     */
    public List<TPower> getPowerList() {
        return _list;
    }

    public void addPower(TPower power) {
        _list.add(power);
    }
}
