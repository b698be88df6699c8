/*
 * Records a performance status, which can be set only to ON or OFF through the two methods below,
 * and a PositiveInt interval. Both stay null until they are set.
 */
package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.PerformanceStatus;


public class PerformanceInfo		
{
	private PerformanceStatus	_status;
	private PositiveInt			_interval;


	public void setPerformanceStatusOn(){
		_status = PerformanceStatus.ON;
	}
	public void setPerformanceStatusOff(){
		_status = PerformanceStatus.OFF;
	}

	public PerformanceStatus getPerformanceStatus(){
		return _status;
	}

	public void setInterval(PositiveInt interval){
		_interval = interval;
	}

	public PositiveInt getInterval(){
		return _interval;
	}
}
