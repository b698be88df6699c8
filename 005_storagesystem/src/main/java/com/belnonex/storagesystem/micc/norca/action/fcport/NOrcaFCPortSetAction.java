package com.belnonex.storagesystem.micc.norca.action.fcport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.fcport.FCPortSetAction;
import com.belnonex.storagesystem.micc.constants.Affinity;
import com.belnonex.storagesystem.micc.constants.ChipReset;
import com.belnonex.storagesystem.micc.constants.Connection;
import com.belnonex.storagesystem.micc.constants.FCTransferRate;
import com.belnonex.storagesystem.micc.constants.FrameSize;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.ResetScope;
import com.belnonex.storagesystem.micc.data.FCPort;
import com.belnonex.storagesystem.micc.data.PositiveInt;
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
 * The Class NOrcaFCPortSetAction.<br>
 */
public class NOrcaFCPortSetAction extends NOrcaBaseAction implements
		FCPortSetAction {

	// Parameter
	/** The Constant PARAM_PORT. */
	private static final String PARAM_PORT = "port";

	/** The Constant PARAM_CONN. */
	private static final String PARAM_CONN = "conn";

	/** The Constant PARAM_AFFINITY. */
	private static final String PARAM_AFFINITY = "affinity";

	/** The Constant PARAM_SCOPE. */
	private static final String PARAM_SCOPE = "scope";

	/** The Constant PARAM_RATE. */
	private static final String PARAM_RATE = "rate";

	/** The Constant PARAM_SIZE. */
	private static final String PARAM_SIZE = "size";

	/** The Constant PARAM_CHIPRST. */
	private static final String PARAM_CHIPRST = "chiprst";

	/** The Constant PARAM_HOSTRSP. */
	private static final String PARAM_HOSTRSP = "hostrsp";

	// Separator for parameter to use at error message
	private static final String MESSAGE_ETC = " etc...";

	/** The Constant PORT_TYPE_CA. */
	private static final int PORT_TYPE_CA = 0;

	/** The Constant PORT_TYPE_CARA. */
	private static final int PORT_TYPE_CARA = 4;

	/** The Constant FUNC_NAME. */
	private static final String FUNC_NAME = "FCPort";

	/**
	 * Applies FC settings to a port whose current mode is CA (0) or CA/RA (4). Input is validated
	 * first, then 16Gb support, then the port's current state is read before anything is written.
	 */
	@Override
	public void set(FCPort _fcPort) throws ETLException {

		this.checkParameters(_fcPort);

		// Check support 16Gb FC
		MiccSshAccessor ssAccessor = this.getMiccSshAccessor();
		// The support flag is read and checked before start(), so a rejected 16Gb rate throws
		// without start() or end() being called on the accessor.
		SupportFlag supportFlag = NOrcaSshAccessorImpl.newInstance(
				ssAccessor).getSupportFlag();
		this.checkRate16gFcSupport(_fcPort.getFCTransferRate(), supportFlag);

		try {
			ssAccessor.start();

			PortInfoAccessor portInfoAccessor = new PortInfoAccessorImpl(
					ssAccessor);
			// A null result means the port has no FC parameters, which is reported as an
			// unsupported port type.
			TFcPort tPfcPort = portInfoAccessor.getFCParameter(_fcPort
					.getPortID());
			// Other than the port type of the op judges
			if (tPfcPort == null) {
				throw MsgCode2Exception.unsupportedPortType(_fcPort
						.getPortID());
			}
			int mode = tPfcPort.getPortMode();
			// Ports in mode 1 are rejected here. Mode 4 ports are accepted by both this action and
			// setRa.
			if ((mode != PORT_TYPE_CA) && (mode != PORT_TYPE_CARA)) {
				throw MsgCode2Exception.unsupportedPortType(_fcPort
						.getPortID());
			}

			// Make a SFCPort object
			SFCPort sFCPort = new SFCPort();
			// Every field is copied as given, so options the caller left out stay null on the
			// SFCPort.
			sFCPort.setPortID(_fcPort.getPortID());
			sFCPort.setAffinity(_fcPort.getAffinity());
			sFCPort.setConnection(_fcPort.getConnection());
			sFCPort.setLoopIDAuto(_fcPort.getLoopIdAuto());
			sFCPort.setLoopId(_fcPort.getLoopIdManual());
			sFCPort.setFCTransferRate(_fcPort.getFCTransferRate());
			sFCPort.setFrameSize(_fcPort.getFrameSize());
			sFCPort.setHostResponseNo(_fcPort.getHostResponseNo());
			sFCPort.setResetScope(_fcPort.getResetScope());
			sFCPort.setChipReset(_fcPort.getChipReset());

			portInfoAccessor.setFCParameters(sFCPort);
		} finally {
			// end() runs even when the port-type checks throw, so a started session is always
			// closed.
			ssAccessor.end();
		}
	}

	@Override
	public void setAffinityOff(PortID _portID) throws ETLException {
		// This implementation always throws; affinity can only be changed through set().
		throw MsgCode2Exception.unsupportedType(FUNC_NAME);
	}

	@Override
	public void setAffinityOn(PortID _portID) throws ETLException {
		throw MsgCode2Exception.unsupportedType(FUNC_NAME);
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
		util.checkRequiredParam(PARAM_PORT, _fcPort);
		// The FCPort is checked before its port ID, so getPortID() is never called on a null
		// object.
		util.checkRequiredParam(PARAM_PORT, _fcPort.getPortID());

		// Any of the required parameters are omitted
		if (!this.isSpecificedAnyParameter(_fcPort)) {
			// The message names only "conn" plus " etc...", standing for the whole group of
			// optional parameters.
			throw ParameterExceptionCreator.requiredParameterOmitted(
					PARAM_CONN + MESSAGE_ETC);
		}

		// CA port check
		PortID portID = _fcPort.getPortID();
		// Rejects an invalid CA port ID before any device access.
		if (portID.isInvalidCA()) {
			throw ParameterExceptionCreator.invalidParameterValue(PARAM_PORT,
					portID);
		}

		// Each single-value check below skips null, so only the options that were specified are
		// checked. Combination rules come last.
		this.checkInvalidConnection(_fcPort.getConnection());
		this.checkInvalidRate(_fcPort.getFCTransferRate());
		this.checkInvalidSize(_fcPort.getFrameSize());
		this.checkInvalidResetScope(_fcPort.getResetScope());
		this.checkInvalidChipReset(_fcPort.getChipReset());
		this.checkLoopID(_fcPort);
		this.checkCombiOfAffinityAndHostresp(_fcPort.getAffinity(),
				_fcPort.getHostResponseNo());
	}

	/**
	 * Check invalid rate.
	 *
	 * @param _fcTransferRate
	 *            the fc transfer rate
	 * @throws ETLException
	 *             the ETL exception
	 */
	private void checkInvalidRate(FCTransferRate _fcTransferRate)
			throws ETLException {

		// Null means the rate was not specified and is allowed.
		if (_fcTransferRate == null) {
			return;
		}

		boolean hasException = false;
		switch (_fcTransferRate) {
		case RATE_1GB:
		case RATE_2GB:
		case RATE_4GB:
		case RATE_8GB:
		case RATE_16GB:
		case RATE_AUTO:
			break;
		// Any FCTransferRate constant not listed above is rejected.
		default:
			hasException = true;
			break;
		}
		if (hasException) {
			throw ParameterExceptionCreator.invalidParameterValue(PARAM_RATE,
					_fcTransferRate);
		}
	}

	/**
	 * Check invalid size.
	 *
	 * @param _frameSize
	 *            the frame size
	 * @throws ETLException
	 *             the ETL exception
	 */
	private void checkInvalidSize(FrameSize _frameSize) throws ETLException {
		// Null means the frame size was not specified; only 512, 1024 and 2048 are accepted.
		if (_frameSize == null) {
			return;
		}

		boolean hasException = false;
		switch (_frameSize) {
		case FSIZE_512:
		case FSIZE_1024:
		case FSIZE_2048:
			break;
		default:
			hasException = true;
			break;
		}
		if (hasException) {
			throw ParameterExceptionCreator.invalidParameterValue(PARAM_SIZE,
					_frameSize);
		}
	}

	/**
	 * Check invalid connection.
	 *
	 * @param _connection
	 *            the connection
	 * @throws ETLException
	 *             the ETL exception
	 */
	private void checkInvalidConnection(Connection _connection)
			throws ETLException {

		if (_connection == null) {
			return;
		}

		boolean hasException = false;
		switch (_connection) {
		case FABRIC:
		case FC_AL:
			break;
		default:
			hasException = true;
			break;
		}
		if (hasException) {
			throw ParameterExceptionCreator.invalidParameterValue(PARAM_CONN,
					_connection);
		}
	}

	/**
	 * Check invalid chip reset.
	 *
	 * @param _chipReset
	 *            the chip reset
	 * @throws ETLException
	 *             the ETL exception
	 */
	private void checkInvalidChipReset(ChipReset _chipReset)
			throws ETLException {

		if (_chipReset == null) {
			return;
		}
		switch (_chipReset) {
		case CHIP_RESET_ON:
		case CHIP_RESET_OFF:
			break;
		default:
			// Any ChipReset constant other than ON or OFF is rejected.
			throw ParameterExceptionCreator.invalidParameterValue(
					PARAM_CHIPRST, _chipReset);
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
			// Auto and manual loop IDs are mutually exclusive; at most one may be non-null.
			throw ParameterExceptionCreator.simultaneousSpecifiedParams(
					"LoopID(Auto)", "LoopID(Manual)");
		}

	}

	/**
	 * Check invalid reset scope.
	 *
	 * @param _resetScope
	 *            the reset scope
	 * @throws ETLException
	 *             the ETL exception
	 */
	private void checkInvalidResetScope(ResetScope _resetScope)
			throws ETLException {
		if (_resetScope == null) {
			return;
		}

		// Only ITL and TL are accepted as reset scopes.
		if (!(_resetScope.equals(ResetScope.ITL) || _resetScope
				.equals(ResetScope.TL))) {

			// Invalid Parameter
			throw ParameterExceptionCreator.invalidParameterValue(
					PARAM_SCOPE, _resetScope);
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

		// The port ID is not counted. At least one of the nine optional fields must be non-null,
		// or set() has nothing to change.
		if (_fcPort.getConnection() != null) {
			return true;
		} else if (_fcPort.getLoopIdAuto() != null) {
			return true;
		} else if (_fcPort.getLoopIdManual() != null) {
			return true;
		} else if (_fcPort.getFCTransferRate() != null) {
			return true;
		} else if (_fcPort.getFrameSize() != null) {
			return true;
		} else if (_fcPort.getAffinity() != null) {
			return true;
		} else if (_fcPort.getHostResponseNo() != null) {
			return true;
		} else if (_fcPort.getResetScope() != null) {
			return true;
		} else if (_fcPort.getChipReset() != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Check combination of affinity and hostresp.
	 *
	 * @param _affinity
	 *            the affinity
	 * @param _hostRespNo
	 *            the host response no
	 * @throws ETLException
	 *             the ETL exception
	 */
	private void checkCombiOfAffinityAndHostresp(Affinity _affinity,
			PositiveInt _hostRespNo) throws ETLException {
		// A null or disabled affinity allows any host response number. Only an enabled affinity
		// together with hostrsp is rejected.
		if (_affinity == null || !_affinity.isAffinityEnable()) {
			return;
		}
		if (_hostRespNo != null) {
			// Specified affinity and hostrsp at the same time
			throw ParameterExceptionCreator.simultaneousSpecifiedParams(
					PARAM_AFFINITY, PARAM_HOSTRSP);
		}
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

		// Only RATE_16GB depends on the device flag; all other rates, including AUTO, pass this
		// check.
		if (_fcTransferRate.equals(FCTransferRate.RATE_16GB)) {
			if (!_supportFlag.is16gFccaSupported()) {
				throw MsgCode2Exception.unsupportedParameterValue(PARAM_RATE,
						_fcTransferRate.toString());
			}
		}
	}

}
