/*
 * Probes a storage device with a single 41AE machine-information request to guess whether it is an
 * NOrca-type machine. connectOnTrial picks the secure or plain port, and each path sends the
 * request through call41AE and maps the reply or the connection failure to an InferResult with two
 * flags: whether the device is probably NOrca, and whether the probe failed. A reply is judged by
 * its machine-info value, a timeout means not NOrca, and a refused connection means probably
 * NOrca. The plain path falls back to the secure path on other socket errors, and a
 * DEBUG_DEVICE_TYPE system property can override the outcome.
 */
package com.belnonex.storagesystem.micc;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.constants.ModuleId;
import com.belnonex.storagesystem.micc.nim.NIMConfigInitializer;
import com.belnonex.storagesystem.micc.nim.machine.InitMachineInfoAccess;
import com.belnonex.storagesystem.micc.nim.machine.data.ModelSupplementInformation;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.StxsLogManager;
import com.belnonex.storagesystem.nim.NIMException;
import com.belnonex.storagesystem.nim.net.NIMConfig;
import com.belnonex.storagesystem.nim.net.NIMConnectionException;
import com.belnonex.storagesystem.nim.net.UnsupportedCommandException;

import java.net.ConnectException;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;

public class NOrcaInference {

	/**
	 * Both flags default to false; isProbablyNOrca can be true while wasError is also true, as
	 * after a refused connection.
	 */
	public static class InferResult {
		private boolean _result;

		private boolean _error;

		public void setResult(final boolean result) {
			_result = result;
		}

		public void setError(final boolean error) {
			_error = error;
		}

		public boolean isProbablyNOrca() {
			return _result;
		}

		public boolean wasError() {
			return _error;
		}
	}

	/**
	 * Sent as the module ID of every 41AE request, and stays ETL unless set.
	 */
	private ModuleId _moduleId = ModuleId.ETL;

	public void setModuleId(final ModuleId moduleId) {
		if (moduleId == null) {
			_moduleId = ModuleId.ETL;
		} else {
			_moduleId = moduleId;
		}
	}

	public InferResult connectOnTrial(final InetAddress address, final boolean ssl) throws ETLException {

		InferResult result;
		if (ssl) {
			result = connectToSecurePort(address);
		} else {
			result = connectToPlainPort(address);
		}

		// Applied after the probe so that the system property overrides the real reply.
		forDebug(result);

		return result;
	}

	private void forDebug(final InferResult result) {
		final String key = "DEBUG_DEVICE_TYPE";
		String deviceType = System.getProperty(key);
		if (deviceType == null) {
			return;
		}
		// With "NORCA" only the result is forced true and the error flag keeps its probe value;
		// any other non-null value clears both flags.
		if ("NORCA".equals(deviceType)) {
			result.setResult(true);
		} else {
			result.setResult(false);
			result.setError(false);
		}
	}

	private InferResult connectToSecurePort(final InetAddress address) throws ETLException {
		final MethodName methodName = new MethodName(getClass(), "connectToSecurePort");

		StxsLogManager log = StxsLogManager.getInstance();
		InferResult result = new InferResult();
		try {
			ModelSupplementInformation info = call41AE(address, true);

			log.info(methodName, "Trial Connection(Secure):"
					+ Integer.toHexString(info.getMachineInfo()) + "/"
					+ Integer.toHexString(info.getModelInfo()));

			result.setResult(isNOrca(info));
			result.setError(false);
			return result;

		} catch (NIMConnectionException e) {
			if (isConnectionTimeout(e)) {
				log.info(methodName, "Trial Connection(Secure):No-Response");
				result.setResult(false);
				result.setError(true);
				return result;
			} else if (isConnectionRefuse(e)) {
				log.info(methodName, "Trial Connection(Secure):TCP Reset");
				result.setResult(true);
				result.setError(true);
				return result;
			} else {
				// Connection failures that are neither a 41AE timeout nor a refusal end the probe
				// with an ETLException.
				throw Nim2Etl.toETLException(methodName, e);
			}

		} catch (NIMException e) {
			throw Nim2Etl.toETLException(methodName, e);
		}
	}

	/**
	 * Example: machine info 17 gives false, while 5 or any other value outside 1, 17 and 18 gives
	 * true.
	 */
	private boolean isNOrca(final ModelSupplementInformation info) {
		int server = info.getMachineInfo();
		switch (server) {
			case 1:
			case 17:
			case 18:
				return false;
			default:
				return true;
		}
	}

	private ModelSupplementInformation call41AE(final InetAddress address, final boolean ssl)
			throws NIMException {
		InitMachineInfoAccess access = new InitMachineInfoAccess();

		NIMConfig config = new NIMConfigInitializer().initConfig();

		// trial connection: a single try with a 1 second retry interval
		config.setRetryNumber(1);
		config.setRetryInterval(1000);

		// The module ID field goes into the request, so setModuleId must be called before
		// connectOnTrial to take effect.
		access.setNIMAccessInfo(_moduleId.value(), address, ssl,
				config);

		return access.getInitModelSupplementInformation();
	}

	private boolean isConnectionTimeout(final NIMException e) {
		if (e.getCause() instanceof SocketTimeoutException) {
			// The cause type alone is not enough: the failure must also carry command code 41AE,
			// or else the caller rethrows it as an ETLException.
			if (isCommand41AE(e)) {
				return true;
			}
		}
		return false;
	}

	private boolean isCommand41AE(final NIMException e) {
		String code = e.getCommandCode();
		if (code == null) {
			return false;
		}
		if ("41AE".equals(code)) {
			return true;
		}
		return false;
	}

	private boolean isConnectionRefuse(final NIMException e) {
		if (e.getCause() instanceof ConnectException) {
			if (isCommand41AE(e)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Whether the 41AE command failed with a socket exception.
	 * @param e the exception to check
	 * @return true: socket exception on 41AE / false: else
	 */
	private boolean isSocketException(final NIMException e) {
		if (e.getCause() instanceof SocketException) {
			if (isCommand41AE(e)) {
				return true;
			}
		}
		return false;
	}

	private InferResult connectToPlainPort(final InetAddress address) throws ETLException {

		final MethodName methodName = new MethodName(getClass(), "connectToPlainPort");
		StxsLogManager log = StxsLogManager.getInstance();
		InferResult result = new InferResult();

		try {
			ModelSupplementInformation spi = call41AE(address, false);

			log.info(methodName, "Trial Connection(Plain):"
					+ Integer.toHexString(spi.getMachineInfo()) + "/"
					+ Integer.toHexString(spi.getModelInfo()));

			result.setResult(isNOrca(spi));
			result.setError(false);
			return result;

		} catch (UnsupportedCommandException e1) {
			// A device that rejects 41AE on the plain port counts as not NOrca and not an error;
			// the secure path has no such case.
			log.info(methodName, "Trial Connection(Plain):Unsupported Command");
			result.setResult(false);
			result.setError(false);
			return result;

		} catch (NIMConnectionException e) {
			// The order of these checks matters: ConnectException is a subclass of
			// SocketException, so a refusal must be tested before the socket-exception fallback,
			// or a refused plain connection would be retried on the secure port.
			if (isConnectionTimeout(e)) {
				log.info(methodName, "Trial Connection(Plain):No-Response");
				result.setResult(false);
				result.setError(true);
				return result;
			} else if (isConnectionRefuse(e)) {
				log.info(methodName, "Trial Connection(Plain):TCP Reset");
				result.setResult(true);
				result.setError(true);
				return result;
			} else if (isSocketException(e)) {
				// retry on the secure port
				log.info(methodName, "Trial Connection(Plain):Socket Exception");
				// The secure probe's result replaces this one entirely, and its failures are
				// thrown from here as ETLException.
				return connectToSecurePort(address);
			}
			throw Nim2Etl.toETLException(methodName, e);

		} catch (NIMException e) {
			throw Nim2Etl.toETLException(methodName, e);
		}
	}
}
