/*
 * Mutable holder for one SLU within a registration: its own number, the numbers of the RLU, OLU
 * and MLU it relates to, and three LBA values, namely a start LBA, an SLBA count and a virtual LBA
 * count. The LBA values are BigInteger, so block addresses are not limited to the range of long.
 * RegisterLUInfo keeps a list of these. toString renders each field through ToStringBuilder.
 */
package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.math.BigInteger;

public class RegisterSLU
{
	private int	_sluNo				= 0x00000000;
	private int	_rluNo				= 0x00000000;
	private int	_oluNo				= 0x00000000;
	private int	_mluNo				= 0x00000000;
	/**
	 * The BigInteger fields start at ZERO rather than null, so the getters return a number before
	 * any setter runs; the setters store whatever reference they are given.
	 */
	private BigInteger _startLBA	= BigInteger.ZERO;
	private BigInteger _slbaCount	= BigInteger.ZERO;
	private BigInteger _virtualLBACount = BigInteger.ZERO;

	public int getSluNo() {
		return (_sluNo);
	}

	public void setSluNo(int sluNo) {
		this._sluNo = sluNo;
	}

	public int getRluNo() {
		return (_rluNo);
	}

	public void setRluNo(int rluNo) {
		this._rluNo = rluNo;
	}

	public int getOluNo() {
		return (_oluNo);
	}

	public void setOluNo(int oluNo) {
		this._oluNo = oluNo;
	}

	public int getMluNo() {
		return (_mluNo);
	}

	public void setMluNo(int mluNo) {
		this._mluNo = mluNo;
	}

	public BigInteger getStartLBA() {
		return (_startLBA);
	}

	public void setStartLBA(BigInteger startLBA) {
		this._startLBA = startLBA;
	}

	public BigInteger getSlbaCount() {
		return (_slbaCount);
	}

	public void setSlbaCount(BigInteger slbaCount) {
		this._slbaCount = slbaCount;
	}

	public BigInteger getVirtualLBACount() {
		return (_virtualLBACount);
	}

	public void setVirtualLBACount(BigInteger virtualLBACount) {
		this._virtualLBACount = virtualLBACount;
	}

	@Override
	public String toString() {
		ToStringBuilder buffer = new ToStringBuilder();
		buffer.appendStart(this.getClass().getSimpleName());
		buffer.append("SluNo", _sluNo);
		buffer.append("RluNo", _rluNo);
		buffer.append("OluNo", _oluNo);
		buffer.append("MluNo", _mluNo);
		buffer.append("StartLBA", _startLBA);
		buffer.append("SlbaCount", _slbaCount);
		buffer.append("VirtualLBACount", _virtualLBACount);
		buffer.appendEnd();
		return buffer.toString();
	}

}
