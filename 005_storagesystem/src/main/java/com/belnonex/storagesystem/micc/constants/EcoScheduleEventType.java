/*
 * Lists four schedule event types, daily, weekly, specific day and specific week, each printed by
 * toString as a hyphenated label like "Every-day".
 */
package com.belnonex.storagesystem.micc.constants;

public enum EcoScheduleEventType {
	/** Every-day */
	EVERYDAY("Every-day"),
	/** Every-week */
	EVERYWEEK("Every-week"),
	/** Specific-day */
	SPECIFICDAY("Specific-day"),
	/** Specific-week */
	SPECIFICWEEK("Specific-week");

	private String _text;

	private EcoScheduleEventType(String text) {
		_text = text;
	}

	@Override
	public String toString() {
		return _text;
	}
}
