/*
 * Holds one temperature entry: a type, an ID and an ordered list of per-unit values appended one
 * at a time through addTemperature.
 */
package com.belnonex.storagesystem.micc.ssh.machine.data;

import java.util.ArrayList;
import java.util.List;

/**
* 温度情報のクラスです。
* ≪MSH→MiCC≫
	type	ESIタイプ	10進数
	deId	ESIID	10進数
	temperature	温度情報	10進数(1台毎)
		：<区切り記号>
		：
*/
public class TTemperature {
    private int _type;

    private int _deId;

    private List<Integer> _temps;

    public TTemperature() {
        _temps = new ArrayList<Integer>();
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
     * Returns the list itself, not a copy; it keeps insertion order and is empty, not null, before
     * the first add.
     */
    public List<Integer> getTemperature() {
        return _temps;
    }

    public void addTemperature(int temperature) {
        _temps.add(temperature);
    }
}
