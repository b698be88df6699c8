/*
 * Sets up the device and user objects that later operations share, and builds function objects
 * bound to that device. initSetup fills the device's address, module ID, local address and SSL
 * mode and attaches the user without touching credentials. init also copies the username,
 * password, calling ID and SSH settings, then hands off to InitFunctionImpl. createFunction
 * resolves a function name to a class name through FunctionMap, instantiates that class and
 * injects the same device instance, so each function sees the state the init methods set.
 */
package com.belnonex.storagesystem.micc;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.ETLRuntimeException;
import com.belnonex.storagesystem.micc.func.Function;
import com.belnonex.storagesystem.micc.func.impl.BaseFunction;
import com.belnonex.storagesystem.micc.func.impl.InitFunctionImpl;
import com.belnonex.storagesystem.micc.net.NetUtil;
import com.belnonex.storagesystem.micc.util.InstanceCreator;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

public class MiccMainImpl implements MiccMain {

	/**
	 * The same instance is attached to the device in initSetup and passed to InitFunctionImpl in
	 * init.
	 */
	private MiccUser _user = new MiccUser();

	private DeviceInfoImpl _device = new DeviceInfoImpl();

	private StxsLogManager _log = StxsLogManager.getInstance();

	@Override
	public Device initSetup(MiccInitConfig config) throws ETLException {

		_device.setAddress(config.getAddress());
		_device.setModuleId(config.getModuleId());
		_device.setLocalAddress(NetUtil.getLocalAddress());
		_device.setSSLMode(config.isUseSSL());

		_device.setUser(_user);

		return _device;
	}

	@Override
	public Device init(MiccInitConfig config) throws ETLException {

		_user.setUsername(config.getUsername());
		_user.setPassword(config.getPassword());
		_user.setCallingId(config.getCallingID());

		_device.setAddress(config.getAddress());
		_device.setModuleId(config.getModuleId());
		_device.setLocalAddress(NetUtil.getLocalAddress());
		_device.setSSLMode(config.isUseSSL());
		_device.setKeepSSHConnection(config.isKeepSSHConnection());
		_device.setSshPort(config.getSshPort());

		InitFunctionImpl initFunction = new InitFunctionImpl();

		return initFunction.init(_user, _device, config.isNOrca());
	}

	@Override
	public <T extends Function> T createFunction(String functionName,
			Class<T> functionType) throws ETLException {
		MethodName methodName = new MethodName(getClass(), "createFunction");

		InstanceCreator creator = new InstanceCreator();

		T func = creator.newInstance(findClassName(functionName), functionType);

		// A null from the creator also fails this check, so it raises the same 9002 error as an
		// instance of the wrong type.
		if (!(func instanceof BaseFunction)) {
			String msg = "Function [" + functionName
					+ "] doesn't inherit BaseFunction class.";
			_log.severe(methodName, msg);
			// message code 9002: the function class has an incorrect type
			throw new ETLRuntimeException(255, 9002, new Object[] { msg, methodName });
		}

		BaseFunction base = (BaseFunction) func;
		// Both setters receive the one shared _device object.
		base.setDeviceInfo(_device);
		base.setDevice(_device);

		return func;
	}

	private String findClassName(String functionName) {
		MethodName methodName = new MethodName(getClass(), "findClassName");

		String className = FunctionMap.getInstance().getFunctionClassname(
				functionName);

		// A name unknown to FunctionMap stops here, before any instantiation is attempted.
		if (className == null) {
			String msg = "class not found:" + functionName;
			_log.severe(methodName, msg);
			// message code 4114: the class could not be found
			throw new ETLRuntimeException(50, 4114, new Object[] { functionName });
		}

		return className;
	}
}
