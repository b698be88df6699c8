/*
 * Copies a REC buffer's number and remote box ID, along with its size, type, interval, halt wait
 * and monitoring fields, into a new RECBuffer.
 */
package com.belnonex.storagesystem.micc.data.builder;

import com.belnonex.storagesystem.micc.constants.RECBufferSize;
import com.belnonex.storagesystem.micc.constants.RECBufferType;
import com.belnonex.storagesystem.micc.constants.RECHaltWaitTimer;
import com.belnonex.storagesystem.micc.constants.RECIntervalTime;
import com.belnonex.storagesystem.micc.constants.RECMonitoringTime;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RECBuffer;

public class RECBufferSetBuilder {
	private PositiveInt _number;
	private String _remoteBoxID;
	private RECBufferSize _buffersize;
	private RECBufferType _bufferType;
	private RECIntervalTime _interval;
	private RECHaltWaitTimer _haltWaitTimer;
	private RECMonitoringTime _monitoringTime;

	public void setBufferNumber(PositiveInt number) {
		_number = number;
	}
	public void setRemoteBoxID(String remoteBoxID) {
		_remoteBoxID = remoteBoxID;
	}

	/**
	 * Every call makes a fresh RECBuffer from the current field values, so one builder can produce
	 * several buffers in turn.
	 */
	public RECBuffer buildRECBuffer(){
		RECBuffer recBuf = new RECBuffer();
		recBuf.setNumber(_number);
		recBuf.setRemoteBoxID(_remoteBoxID);
		recBuf.setBufferSize(_buffersize);
		recBuf.setBufferType(_bufferType);
		recBuf.setInterval(_interval);
		recBuf.setHaltWaitTimer(_haltWaitTimer);
		recBuf.setMonitoringTime(_monitoringTime);
		return recBuf;
	}
}
