/*
 * Rejects the sensor-info function for this array type: both entry points build error 4114 naming
 * the requested function, log it, and throw it.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.TraceTool;

public class OrcaSensorInfo extends AbstractSensorInfo {
	/***********************************************************************
	 * Constractor
	 ***********************************************************************/
	public OrcaSensorInfo(ParameterParser paramParser) throws ETLException {
		super(paramParser);
	}

	/***********************************************************************
     * Override method		
     ***********************************************************************/
	public void startFunction() throws ETLException{

		String methodName="startFunction()";
		// The exception is built first so the same object is both logged and thrown; no array
		// command is issued before it.
		ETLException e = new ETLException(4114,
		    new Object[]{pp.getETLParameter().getFunction()});
		TraceTool.addErrorLog(this, methodName, e);
		
		throw e;
	}

	protected CMD_416A.SensorInfo getSensorInfo() throws ETLException{

		String methodName="getSensorInfo()";
		// The getter fails the same way, so a caller that reaches it without going through
		// startFunction also gets 4114.
		ETLException e = new ETLException(4114,
		    new Object[]{pp.getETLParameter().getFunction()});
		TraceTool.addErrorLog(this, methodName, e);
		throw e;
	}
}
