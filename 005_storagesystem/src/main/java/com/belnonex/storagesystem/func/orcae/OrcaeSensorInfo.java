/*
 * Turns the sensor-info function off for this device. Both overrides build ETLException 4114 with
 * the requested function name taken from pp, log it as an error and throw it. As a result
 * startFunction never reaches any inherited processing, and getSensorInfo never returns a value.
 */
package com.belnonex.storagesystem.func.orcae;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.AbstractSensorInfo;
import com.belnonex.storagesystem.func.CMD_416A;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.TraceTool;

public class OrcaeSensorInfo extends AbstractSensorInfo {

	public OrcaeSensorInfo(ParameterParser pp) throws ETLException {
		super(pp);
	}

	/**
	 * この装置では使用できない機能のため、常にエラーとする。
	 *
	 * @throws ETLException 常に発生する
	 */
	@Override
	public void startFunction() throws ETLException {
		// The only message argument is the function name from the parameters, so the error states
		// which requested function is unavailable.
		ETLException eex = new ETLException(4114,
				new Object[] { pp.getETLParameter().getFunction() });
		TraceTool.addErrorLog(this, "startFunction()", eex);
		throw eex;
	}

	/**
	 * この装置では使用できない機能のため、常にエラーとする。
	 *
	 * @return 返却しない
	 * @throws ETLException 常に発生する
	 */
	@Override
	protected CMD_416A.SensorInfo getSensorInfo() throws ETLException {
		ETLException eex = new ETLException(4114,
				new Object[] { pp.getETLParameter().getFunction() });
		TraceTool.addErrorLog(this, "getSensorInfo()", eex);
		throw eex;
	}

}
