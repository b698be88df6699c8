/*
 * Mutable holder for one logical unit to be registered: its number, a type code from the LU_TYPE
 * constants, several int flags and modes, a cylinder count and a list of RegisterSLU entries. The
 * SLU list starts empty. It can be replaced wholesale with setSluList or grown one entry at a time
 * with addRegisterSlu. toString renders every field, including the list, through ToStringBuilder.
 * sluCount is set on its own, and nothing here ties it to the size of the list.
 */
package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

public class RegisterLUInfo
{
	/**
	 * Type codes stored in _luType; the values jump from 4 to 7, so they do not form a contiguous
	 * range.
	 */
	public static final int LU_TYPE_OPEN_VOLUME = 1;
	public static final int LU_TYPE_MAINFRAME_VOLUME = 2;
	public static final int LU_TYPE_MVV = 3;
	public static final int LU_TYPE_SDV = 4;
	public static final int LU_TYPE_BLU = 7;

	private int	_luNo			= 0x00000000;
	private int	_luType			= 0x00000000;
	private int	_encryptFlag	= 0x00000000;
	private int	_typeIndex		= 0x00000000;
	private int	_mluMode		= 0x00000000;
	private int	_bluResolution	= 0x00000000;
	private int	_copyInhibitFlag= 0x00000000;
	/**
	 * This is the only long field; its getter and setter also use long, so counts above
	 * Integer.MAX_VALUE fit.
	 */
	private long _sluCylinderCount = 0x00000000;
	private int	_sluCount		= 0x00000000;
	private List<RegisterSLU> _sluList = new ArrayList<RegisterSLU>();

	public int getLuNo() {
		return (_luNo);
	}

	public void setLuNo(int luNo) {
		this._luNo = luNo;
	}

	public int getLuType() {
		return (_luType);
	}

	public void setLuType(int luType) {
		this._luType = luType;
	}

	public int getEncryptFlag() {
		return (_encryptFlag);
	}

	public void setEncryptFlag(int encryptFlag) {
		this._encryptFlag = encryptFlag;
	}

	public int getTypeIndex() {
		return (_typeIndex);
	}

	public void setTypeIndex(int typeIndex) {
		this._typeIndex = typeIndex;
	}

	public int getMluMode() {
		return (_mluMode);
	}

	public void setMluMode(int mluMode) {
		this._mluMode = mluMode;
	}

	public int getBluResolution() {
		return (_bluResolution);
	}

	public void setBluResolution(int bluResolution) {
		this._bluResolution = bluResolution;
	}

	public int getCopyInhibitFlag() {
		return (_copyInhibitFlag);
	}

	public void setCopyInhibitFlag(int copyInhibitFlag) {
		this._copyInhibitFlag = copyInhibitFlag;
	}

	public long getSluCylinderCount() {
		return (_sluCylinderCount);
	}

	public void setSluCylinderCount(long sluCylinderCount) {
		this._sluCylinderCount = sluCylinderCount;
	}

	public int getSluCount() {
		return (_sluCount);
	}

	public void setSluCount(int sluCount) {
		this._sluCount = sluCount;
	}

	/**
	 * Returns the live list rather than a copy, so changes a caller makes to it change this
	 * object.
	 */
	public List<RegisterSLU> getSluList() {
		return (_sluList);
	}

	/**
	 * A null argument is swapped for a fresh empty list, so getSluList and addRegisterSlu never
	 * see null; a non-null list is kept by reference, not copied.
	 */
	public void setSluList(List<RegisterSLU> sluList) {
		if(sluList == null) {
			this._sluList = new ArrayList<RegisterSLU>();
			return;
		}
		this._sluList = sluList;
	}

	/**
	 * Appends to whichever list is currently held, which after setSluList is the caller's own list
	 * object.
	 */
	public void addRegisterSlu(RegisterSLU slu) {
		_sluList.add(slu);
	}

	@Override
	public String toString() {
		ToStringBuilder buffer = new ToStringBuilder();
		buffer.appendStart(this.getClass().getSimpleName());
		buffer.append("LuNo", _luNo);
		buffer.append("LuType", _luType);
		buffer.append("EncryptFlag", _encryptFlag);
		buffer.append("TypeIndex", _typeIndex);
		buffer.append("MluMode", _mluMode);
		buffer.append("BluResolution", _bluResolution);
		buffer.append("CopyInhibitFlag", _copyInhibitFlag);
		buffer.append("SLUCylinderCount", _sluCylinderCount);
		buffer.append("SluCount", _sluCount);
		buffer.append("SluList", _sluList);
		buffer.appendEnd();
		return buffer.toString();
	}

}
