package com.belnonex.storagesystem.micc.norca.action.fcport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.fcport.FCPortSetRaAction;
import com.belnonex.storagesystem.micc.constants.Connection;
import com.belnonex.storagesystem.micc.constants.FCTransferRate;
import com.belnonex.storagesystem.micc.constants.LoopIDAuto;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.FCPort;
import com.belnonex.storagesystem.micc.data.SupportFlag;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.port.PortInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.port.PortInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.port.data.SFCPort;
import com.belnonex.storagesystem.micc.ssh.port.data.TFcPort;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

/**
 * The Class NOrcaFCPortSetRaAction.
 */
public class NOrcaFCPortSetRaAction extends NOrcaBaseAction implements
		FCPortSetRaAction {

	// Parameter
	/** The Constant PARAM_PORT. */
	private static final String PARAM_PORT = "port";

	/** The Constant PARAM_CONN. */
	private static final String PARAM_CONN = "conn";

	/** The Constant PARAM_ID. */
	private static final String PARAM_ID = "id";

	/** The Constant PARAM_RATE. */
	private static final String PARAM_RATE = "rate";

	// Port type
	/** The Constant PORT_TYPE_RA. */
	private static final int PORT_TYPE_RA = 1;

	/** The Constant PORT_TYPE_CARA. */
	private static final int PORT_TYPE_CARA = 4;

	/**
	 * Applies connection, loop ID and rate to a port whose current mode is RA (1) or CA/RA (4).
	 * The order is the same as in set(): validation, the 16Gb check before start(), then reading
	 * the current port.
	 */
	@Override
	public void setRa(FCPort _fcPort) throws ETLException {

		this.checkParameters(_fcPort);

		// Check support 16Gb FC
		MiccSshAccessor ssAccessor = this.getMiccSshAccessor();
		SupportFlag supportFlag = NOrcaSshAccessorImpl.newInstance(
				ssAccessor).getSupportFlag();
		// The 16Gb check runs before start(), so a rejected rate never opens or closes the
		// session.
		this.checkRate16gFcSupport(_fcPort.getFCTransferRate(), supportFlag);

		try {
			ssAccessor.start();

			PortInfoAccessor portInfoAccessor = new PortInfoAccessorImpl(
					ssAccessor);

			// Judging of unsupported port type
			TFcPort tfcPort = portInfoAccessor.getFCParameter(_fcPort
					.getPortID());
			if (tfcPort == null) {
				throw MsgCode2Exception.unsupportedPortType(_fcPort
						.getPortID());
			}
			int mode = tfcPort.getPortMode();
			// Ports in mode 0 are rejected here and must go through the CA set action.
			if ((mode != PORT_TYPE_RA) && (mode != PORT_TYPE_CARA)) {
				throw MsgCode2Exception.unsupportedPortType(_fcPort
						.getPortID());
			}
			// Make a SFCPort object
			SFCPort sFCPort = new SFCPort();
			// Only these five fields are copied; affinity, frame size, host response, reset scope
			// and chip reset on the FCPort are ignored.
			sFCPort.setPortID(_fcPort.getPortID());
			sFCPort.setConnection(_fcPort.getConnection());
			sFCPort.setLoopIDAuto(_fcPort.getLoopIdAuto());
			sFCPort.setLoopId(_fcPort.getLoopIdManual());
			sFCPort.setFCTransferRate(_fcPort.getFCTransferRate());

			portInfoAccessor.setFCParameters(sFCPort);
		} finally {
			ssAccessor.end();
		}
	}

	/**
	 * Check parameters.
	 *
	 * @param _fcPort
	 *            the fc port
	 * @throws ETLException
	 *             the ETL exception
	 */
	private void checkParameters(FCPort _fcPort) throws ETLException {
		ParameterUtilities util = ParameterUtilities.getInstance();

		// Mandatory parameter check
		util.checkRequiredParam(PARAM_PORT, _fcPort);
		util.checkRequiredParam(PARAM_PORT, _fcPort.getPortID());

		// Check exists at least one optional parameter
		if (!this.isSpecificedAnyParameter(_fcPort)) {
			// The message names only "conn" plus " etc...", standing for all four optional
			// parameters.
			throw ParameterExceptionCreator.requiredParameterOmitted(
					PARAM_CONN + " etc...");
		}

		PortID portID = _fcPort.getPortID();
		// CA port check
		if (portID.isInvalidCA()) {
			throw ParameterExceptionCreator.invalidParameterValue(PARAM_PORT,
					portID);
		}

		// If there is any value in the optional parameter verify the value
		this.validateConn(_fcPort.getConnection());
		// Only the auto loop ID value is checked here, and it must be ASC or DESC. The manual loop
		// ID is only checked for exclusivity below.
		this.validateIdAuto(_fcPort.getLoopIdAuto());
		this.validateRate(_fcPort.getFCTransferRate());

		// Runs after the value checks, so an invalid single value is reported before a conflict
		// between auto and manual loop IDs.
		this.checkLoopID(_fcPort);
	}

	/**
	 * Validate conn.
	 *
	 * @param _connection
	 *            the connection
	 * @throws ETLException
	 *             the ETL exception
	 */
	private void validateConn(Connection _connection) throws ETLException {

		if (_connection == null) {
			return;
		}
		switch (_connection) {
		case FABRIC:
		case FC_AL:
			break;
		default:
			throw ParameterExceptionCreator.invalidParameterValue(PARAM_CONN,
					_connection);
		}
	}

	/**
	 * Validate id auto.
	 *
	 * @param _idAuto
	 *            the id auto
	 * @throws ETLException
	 *             the ETL exception
	 */
	private void validateIdAuto(LoopIDAuto _idAuto) throws ETLException {
		if (_idAuto == null) {
			return;
		}

		switch (_idAuto) {
		case LOOPID_ASC:
		case LOOPID_DESC:
			break;
		default:
			throw ParameterExceptionCreator.invalidParameterValue(PARAM_ID,
					_idAuto);
		}

	}

	/**
	 * Validate rate.
	 *
	 * @param _rate
	 *            the rate
	 * @throws ETLException
	 *             the ETL exception
	 */
	private void validateRate(FCTransferRate _rate) throws ETLException {

		if (_rate == null) {
			return;
		}

		switch (_rate) {
		case RATE_1GB:
		case RATE_2GB:
		case RATE_4GB:
		case RATE_8GB:
		case RATE_16GB:
		case RATE_AUTO:
			break;
		default:
			throw ParameterExceptionCreator.invalidParameterValue(PARAM_RATE,
					_rate);
		}
	}

	/**
	 * Check loop id.
	 *
	 * @param _fcPort
	 *            the fc port
	 * @throws ETLException
	 *             the ETL exception
	 */
	private void checkLoopID(FCPort _fcPort) throws ETLException {

		// Simultaneously to specify the LoopID (Auto) and LoopID (Manual)
		// return an error
		if (_fcPort.getLoopIdAuto() != null && _fcPort.getLoopIdManual() != null) {
			throw ParameterExceptionCreator.simultaneousSpecifiedParams(
					"LoopID(Auto)", "LoopID(Manual)");
		}

	}

	/**
	 * Checks if is specificed any parameter.
	 *
	 * @param _fcPort
	 *            the fc port
	 * @return true, if is specificed any parameter
	 */
	private boolean isSpecificedAnyParameter(FCPort _fcPort) {

		// Only these four fields count. An FCPort carrying just affinity or frame size is treated
		// as having no parameters.
		if (_fcPort.getConnection() != null) {
			return true;
		} else if (_fcPort.getLoopIdAuto() != null) {
			return true;
		} else if (_fcPort.getLoopIdManual() != null) {
			return true;
		} else if (_fcPort.getFCTransferRate() != null) {
			return true;
		}
		return false;
	}

	/**
	 * Check rate 16 gfc support.
	 *
	 * @param _fcTransferRate
	 *            the fc transfer rate
	 * @param _supportFlag
	 *            the support flag
	 * @throws ETLException
	 *             the ETL exception
	 */
	private void checkRate16gFcSupport(FCTransferRate _fcTransferRate,
			SupportFlag _supportFlag) throws ETLException {

		if (_fcTransferRate == null) {
			return;
		}

		// Only RATE_16GB depends on the device flag; AUTO and the lower rates always pass.
		if (_fcTransferRate.equals(FCTransferRate.RATE_16GB)) {
			if (!_supportFlag.is16gFccaSupported()) {
				throw MsgCode2Exception.unsupportedParameterValue(PARAM_RATE,
						_fcTransferRate.toString());
			}
		}
	}

}
