package com.belnonex.storagesystem.micc.util;

import com.belnonex.storagesystem.ETLException;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 *
 * Command Log Manager.
 *
 */
public class CommandLogManager {

	private Logger _logger;

	/**
	 * Protected constructor. Get the ETL logger.
	 *
	 * @param className the class name.
	 * @param systemError the system error.
	 */
	protected CommandLogManager(String className, String systemError) {

		try {
			// ログマネージャーの取得
			_logger = ETLLogManager.getInstance().getCommandLogger();
		} catch (ETLException e) {
			// ETLロガーが取得できない場合は、Javaログとして出力
			Logger logger = Logger.getLogger(className);

			// これでも取得できない場合は、ルートハンドラを取得
			if (logger == null) {
				logger = Logger.getLogger("");
			}
			_logger = logger;
		}
	}

	//单件模式
	private static CommandLogManager _manager = new CommandLogManager(
			"com.belnonex.storagesystem.micc.util.CommandLogManager", null);

	/**
	 * Get the command log manager.
	 *
	 * @return the command log manager.
	 */
	public static CommandLogManager getInstance() {
		return _manager;
	}

	/**
	 * Start.
	 *
	 * @param methodName the method name.
	 * @param objects the objects.
	 */
	public void start(MethodName methodName, Object... objects) {
		String message = getMessage("start", objects);
		_logger.logp(Level.INFO, methodName.getClassName(),
				methodName.getMethodName(), message);
	}

	/**
	 * End.
	 *
	 * @param methodName the method name.
	 * @param objects the objects
	 */
	public void end(MethodName methodName, Object... objects) {
		String message = getMessage("end", objects);
		_logger.logp(Level.INFO, methodName.getClassName(),
				methodName.getMethodName(), message);
	}

	/**
	 * Log.
	 *
	 * @param methodName the method name
	 * @param objects the objects
	 */
	public void log(MethodName methodName, Object... objects) {
		String message = getMessage(objects);
		_logger.logp(Level.INFO, methodName.getClassName(),
				methodName.getMethodName(), message);
	}

	/**
	 * Get Message.
	 *
	 * @param prefix the prefix.
	 * @param objects the objects.
	 * @return the message.
	 */
	private String getMessage(String prefix, Object... objects) {
		String message = getMessage(objects);
		if (message.equals(""))
			return prefix;
		else
			return prefix + " " + message;
	}

	/**
	 * Get Message.
	 *
	 * @param objects the objects
	 * @return the message.
	 */
	private String getMessage(Object... objects) {
		if (objects != null) {
			StringBuilder sb = new StringBuilder();
			String splitBy = "";
			for (Object obj : objects) {
				sb.append(splitBy).append(obj);
				splitBy = ", ";
			}
			return sb.toString();
		} else {
			return "null";
		}
	}

}
