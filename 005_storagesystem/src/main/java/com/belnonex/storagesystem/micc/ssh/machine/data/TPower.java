/*
 * Holds one power entry: a type, an ID and an ordered list of per-unit values that grows one value
 * at a time through addPower.
 */
package com.belnonex.storagesystem.micc.ssh.machine.data;

import java.util.ArrayList;
import java.util.List;

/**
* 電源情報のクラスです。
* ≪MSH→MiCC≫
	type	ESIタイプ	10進数
	deId	ESIID	10進数
	power	アンプ情報	10進数(1台毎)
		：<区切り記号>
		：
*/
public class TPower {
    private int _type;

    private int _deId;

    private List<Integer> _powers;

    public TPower() {
        _powers = new ArrayList<Integer>();
    }

    public int getType() {
        return _type;
    }

    public void setType(int type) {
        _type = type;
    }

    public int getDeId() {
        return _deId;
    }

    public void setDeId(int deId) {
        _deId = deId;
    }

    /**
     * Returns the list itself, not a copy, so changes made through it change this object.
     */
    public List<Integer> getPower() {
        return _powers;
    }

    public void addPower(int power) {
        _powers.add(power);
    }
}
