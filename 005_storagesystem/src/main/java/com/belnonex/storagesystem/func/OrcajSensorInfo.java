package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.TraceTool;

/**
 * Sensor information function class; the function is not supported on this machine.
 *
 */
public class OrcajSensorInfo extends AbstractSensorInfo {

	/**
	 * コンストラクタ。必要なパラメタをセットする。
	 *
	 * @param pp    Parameter information
	 * @throws ETLException
	 */
	public OrcajSensorInfo(ParameterParser pp) throws ETLException {
		super(pp);
	}

	/* (non-Javadoc)
	 * @see com.belnonex.storagesystem.func.AbstractSensorInfo#startFunction()
	 */
	public void startFunction() throws ETLException {
		String methodName = "startFunction()";
		// Both entry points always throw 4114 naming the requested function. The error is logged
		// before it is thrown.
		ETLException etle = new ETLException(4114,
				new Object[] {pp.getETLParameter().getFunction()});
		TraceTool.addErrorLog(this, methodName, etle);
		throw etle;
	}

	/* (non-Javadoc)
	 * @see com.belnonex.storagesystem.func.AbstractSensorInfo#getSensorInfo()
	 */
	protected CMD_416A.SensorInfo getSensorInfo() throws ETLException {
		String methodName = "getSensorInfo()";
		ETLException etle = new ETLException(4114,
				new Object[] {pp.getETLParameter().getFunction()});
		TraceTool.addErrorLog(this, methodName, etle);
		throw etle;
	}
}
// OrcajSensorInfo
