package com.belnonex.storagesystem.micc;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.constants.ModuleId;
import com.belnonex.storagesystem.micc.data.NIMData;
import com.belnonex.storagesystem.micc.nim.NIMConfigInitializer;
import com.belnonex.storagesystem.micc.nim.machine.InitMachineInfoAccess;
import com.belnonex.storagesystem.micc.util.ETLProperty;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.StxsLogManager;
import com.belnonex.storagesystem.nim.NIMException;
import com.belnonex.storagesystem.nim.net.NIMConfig;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

/**
 * It's a class to perform a command.
 *
 */
public class NimPccAccess {

	/**
	 * This flag is shared by all instances. If MiccInit.initialize throws, completeInit is not
	 * reached, so the next call tries to initialize again.
	 */
	private static boolean _init = false;

	private InetAddress _address;

	private boolean _ssl;

	private ModuleId _moduleId = ModuleId.ETL;
	
	/**
	 * Constructor.
	 * <li>non-SSL</li>
	 * @param address IP address of ETL-SVP.
	 */
	public NimPccAccess(final InetAddress address) {
		init(address, false);
	}

	/**
	 * Constructor.
	 * @param address IP address of ETL-SVP.
	 * @param ssl [true: SSL. / false: non-SSL.]
	 */
	public NimPccAccess(final InetAddress address, final boolean ssl){
		init(address, ssl);
	}
	
	/**
	 * Return the constructor of SSL.
	 * @param address IP address of ETL-SVP.
	 * @return Generated instance 
	 */
	public static NimPccAccess newInstance(final InetAddress address){
		return new NimPccAccess(address, true);
	}
	
	public void setModuleId(final ModuleId moduleId) {
		// A null module ID is replaced by the one from ETLProperty. An ID that ModuleId does not
		// know is kept as an unknown ID, not rejected.
		if (moduleId == null) {
			int alternative = ETLProperty.getInstance().getModuleId();
			if (ModuleId.exists(alternative)) {
				_moduleId = ModuleId.valueOf(alternative);
			} else {
				_moduleId = ModuleId.createUnknown(alternative);
			}
		} else {
			_moduleId = moduleId;
		}
	}

	private void init(final InetAddress address, final boolean ssl) {
		if (address == null) {
			throw new NullPointerException("address is null.");
		}
		_address = address;
		_ssl = ssl;
	}

	private static boolean isCompletedInit() {
		return _init;
	}

	private static void completeInit() {
		_init = true;
	}

	private void init() throws ETLException {
		if (!isCompletedInit()) {
			MiccInit.initialize();
			completeInit();
		}
	}

	/**
	 * Execute the command specified in the argument.
	 * @param data Request data of the command.
	 * @return Response data of the command.
	 * @throws ETLException ETL system exception.
	 */
	public NIMData executeNimPcc(final NIMData data) throws ETLException {

		final MethodName methodName = new MethodName(getClass(), "executeNimPcc");
		// If initialization fails, the exception is thrown before log.start, so no start/end pair
		// is logged.
		init();

		StxsLogManager log = StxsLogManager.getInstance();
		log.start(methodName, _address.getHostAddress());

		NIMConfig config = new NIMConfigInitializer().initConfig();

		InitMachineInfoAccess access = new InitMachineInfoAccess();
		access.setNIMAccessInfo(_moduleId.value(), _address, _ssl, config);

		try {
			return access.execute(data);

		} catch (NIMException e) {
			throw Nim2Etl.toETLException(methodName, e);
			
		} finally {
			log.end(methodName);
		}
	}

	/**
	 * Execute the command specified in the argument within the timeout value.
	 * @param request Request data of the command.
	 * @param timeout Timeout value(millisecond).
	 * @return Response data of the command.
	 * @throws ETLException ETL system exception.
	 */
	public NIMData executeNimPcc(final NIMData request, final int timeout) throws ETLException {

		final MethodName methodName = new MethodName(getClass(), "executeNimPcc");
		init();

		StxsLogManager log = StxsLogManager.getInstance();
		log.start(methodName, _address.getHostAddress(), "timeout=" + timeout);

		// Zero or negative timeouts are rejected before any configuration is built.
		if (timeout <= 0) {
			throw ParameterExceptionCreator.invalidParameterValue("timeout", timeout);
		}

		NIMConfig config = new NIMConfigInitializer().initConfig();

		// The reception timeout is only lowered, never raised. With a configured 30000 and timeout
		// 5000 it becomes 5000; with timeout 60000 it stays 30000.
		if (config.getReceptionTimeout() > timeout) {
			config.setReceptionTimeout(timeout);
		}

		config.setRetryNumber(1);

		// Only the first entry is compared, and the list is assumed to be non-empty. If that entry
		// is larger, the whole list becomes the single value timeout; otherwise the list is kept
		// as it is.
		int firstTimeout = config.getTimeoutList().get(0);
		if (firstTimeout > timeout) {
			// cap the timeout list at the given timeout
			List<Integer> list = new ArrayList<Integer>();
			list.add(timeout);
			config.setTimeoutList(list);
		}

		InitMachineInfoAccess access = new InitMachineInfoAccess();
		access.setNIMAccessInfo(_moduleId.value(), _address, _ssl, config);

		NimPccExecutorService exec = new NimPccExecutorService();
		try {
			// The overall time limit is enforced by the executor. When it runs out, the task is
			// stopped and a timeout error is thrown.
			return exec.execute(access, request, timeout);

		} catch (TimeoutException e) {
			exec.stopAll();
			log.info(methodName, "Timeout: nimpcc execute service stop.");

			throw MsgCode2Exception.timeoutError();

		} catch (InterruptedException e) {
			throw MsgCode2Exception.systemError(e, methodName);

		} catch (ExecutionException e) {
			// A NIMException from the worker thread is converted the same way as in the untimed
			// call. Other causes become a system error, using the ExecutionException itself when
			// there is no cause.
			if (e.getCause() instanceof NIMException) {
				throw Nim2Etl.toETLException(methodName, (NIMException) e.getCause());
			}
			Throwable cause = e.getCause();
			if (cause == null) {
				cause = e;
			}
			throw MsgCode2Exception.systemError(cause, methodName);

		} finally {
			// Runs on every path, so the executor is shut down even after a timeout or failure.
			exec.release();
			log.end(methodName);
		}
	}
}
