/*
 * Collects one history record made of four integer header fields and a list of Temperature entries
 * kept in the order they were added. toString prints the header fields and then the list, whose
 * elements render through their own toString.
 */
package com.belnonex.storagesystem.micc.nim.machine.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

public class TemperatureHistory {
	private int _flag;
	private int _cmNo;
	private int _elapseTime;
	private int _counter;
	private List<Temperature> _list = new ArrayList<Temperature>();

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
	 * The live list is returned, so callers can read or change the entries directly; an empty
	 * history yields an empty list, never null, because the field is set at construction and never
	 * reassigned.
	 */
	public List<Temperature> getTemperatureList() {
		return _list;
	}

	public void addTemperature(Temperature temperature) {
		_list.add(temperature);
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder();
		builder.appendStart(getClass().getSimpleName());
		builder.append("Flag", _flag);
		builder.append("CM No", _cmNo);
		builder.append("Elapse Time", _elapseTime);
		builder.append("Counter", _counter);
		builder.append("Temperature Info", _list);
		builder.appendEnd();
		return builder.toString();
	}
}
