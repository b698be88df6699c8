/*
 * Groups a type, a DE ID and an ordered list of integer temperature readings; readings are
 * appended one at a time, and the whole record prints through ToStringBuilder under the runtime
 * class name.
 */
package com.belnonex.storagesystem.micc.nim.machine.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

public class Temperature {
	private int _type;
	private int _deId;
	private List<Integer> _temps = new ArrayList<Integer>();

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
	 * Returns the backing list itself, so changes made through it show up in this object and in
	 * toString.
	 */
	public List<Integer> getTemperature() {
		return _temps;
	}

	public void addTemperature(int temperature) {
		_temps.add(temperature);
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder();
		builder.appendStart(getClass().getSimpleName());
		builder.append("Type", _type);
		builder.append("DE ID", _deId);
		builder.append("Temperature", _temps);
		builder.appendEnd();
		return builder.toString();
	}
}
