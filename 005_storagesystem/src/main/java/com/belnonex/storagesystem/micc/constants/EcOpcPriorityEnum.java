package com.belnonex.storagesystem.micc.constants;

/**
 * Declaration order here is not the int code order used by EcOpcPriority.
 */
public enum EcOpcPriorityEnum {
	/** Automatic Priority */
	PRIORITY_AUTO("Automatic Priority"),
	/** High Priority */
	PRIORITY_HIGH("High Priority"),
	/** Low Priority */
	PRIORITY_LOW("Low Priority"),
	/** Middle Priority */
	PRIORITY_MIDDLE("Middle Priority"),
	/** Very Low Priority */
	PRIORITY_VERY_LOW("Very Low Priority");

	private String _text;

	private EcOpcPriorityEnum(String text) {
		_text = text;
	}

	@Override
	public String toString() {
		return _text;
	}
}
