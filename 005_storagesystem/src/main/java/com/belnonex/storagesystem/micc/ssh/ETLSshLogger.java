/*
 * Forwards the SSH layer's log calls to a java.util.logging Logger, mapping trace to FINER, debug
 * to FINE, info to INFO, warn to WARNING and error to SEVERE. Each logging method looks up its own
 * caller on the stack and passes that class and method to logp, so records name the code that
 * logged rather than this adapter. The enabled checks query the same levels.
 */
package com.belnonex.storagesystem.micc.ssh;

import com.belnonex.storagesystem.ssh.SshLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

public class ETLSshLogger implements SshLogger {
	/**
	 * The root logger set here is replaced by the constructor argument in every instance.
	 */
	private Logger _logger = Logger.getLogger("");

	public ETLSshLogger(Logger originalLogger) {
		this._logger = originalLogger; 
	}

	private StackTraceElement getStackTraceElement() {
		//get stack trace for getting class name and method name of the caller
		StackTraceElement[] stackTraces = new Throwable().getStackTrace();
		// Index 0 is this method and index 1 is the public logging method, so index 2 is its
		// caller. The index is right only while each public method calls this directly. A shorter
		// stack gets placeholder names.
		if ((stackTraces == null) || (stackTraces.length <= 2)) {
			return new StackTraceElement("Unknown", "Unknown", "Unknown", -1);
		}	
		return stackTraces[2];
	}
	
	@Override
	public boolean isTraceEnabled() {
		return _logger.isLoggable(Level.FINER);
	}

	@Override
	public void trace(String message) {
		StackTraceElement stackTrace = getStackTraceElement();
		// logp filters by level itself, so the stack lookup above runs even when FINER is off.
		_logger.logp(Level.FINER, stackTrace.getClassName(), stackTrace.getMethodName(), message);
	}

	@Override
	public void trace(String message, Throwable t) {
		StackTraceElement stackTrace = getStackTraceElement();
		_logger.logp(Level.FINER, stackTrace.getClassName(), stackTrace.getMethodName(), message, t);
	}

	@Override
	public boolean isDebugEnabled() {
		return _logger.isLoggable(Level.FINE);
	}

	@Override
	public void debug(String message) {
		StackTraceElement stackTrace = getStackTraceElement();
		_logger.logp(Level.FINE, stackTrace.getClassName(), stackTrace.getMethodName(), message);		
	}

	@Override
	public void debug(String message, Throwable t) {
		StackTraceElement stackTrace = getStackTraceElement();
		_logger.logp(Level.FINE, stackTrace.getClassName(), stackTrace.getMethodName(), message, t);				
	}

	@Override
	public boolean isInfoEnabled() {
		return _logger.isLoggable(Level.INFO);
	}

	@Override
	public void info(String message) {
		StackTraceElement stackTrace = getStackTraceElement();
		_logger.logp(Level.INFO, stackTrace.getClassName(), stackTrace.getMethodName(), message);
	}

	@Override
	public void info(String message, Throwable t) {
		StackTraceElement stackTrace = getStackTraceElement();
		_logger.logp(Level.INFO, stackTrace.getClassName(), stackTrace.getMethodName(), message, t);		
	}

	@Override
	public void warn(String message) {
		StackTraceElement stackTrace = getStackTraceElement();
		_logger.logp(Level.WARNING, stackTrace.getClassName(), stackTrace.getMethodName(), message);		
	}

	@Override
	public void warn(String message, Throwable t) {
		StackTraceElement stackTrace = getStackTraceElement();
		_logger.logp(Level.WARNING, stackTrace.getClassName(), stackTrace.getMethodName(), message, t);		
	}

	@Override
	public void error(String message) {
		StackTraceElement stackTrace = getStackTraceElement();
		_logger.logp(Level.SEVERE, stackTrace.getClassName(), stackTrace.getMethodName(), message);
	}

	@Override
	public void error(String message, Throwable t) {
		StackTraceElement stackTrace = getStackTraceElement();
		_logger.logp(Level.SEVERE, stackTrace.getClassName(), stackTrace.getMethodName(), message, t);		
	}
}
