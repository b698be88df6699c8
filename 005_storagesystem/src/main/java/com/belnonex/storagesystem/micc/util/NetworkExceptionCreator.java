/*
 * Factory methods for connection and progress failures. Each one builds a single exception type
 * with a fixed numeric code, logs the code, the params and a short message at severe level through
 * logErrorMessage, and returns the exception for the caller to throw. The logged method is read
 * from index 1 of the new exception's stack trace. These factories must therefore be called
 * directly from the code whose name should appear in the log.
 */
package com.belnonex.storagesystem.micc.util;

import com.belnonex.storagesystem.AbnormalConnectionException;
import com.belnonex.storagesystem.ConnectionTimeoutException;
import com.belnonex.storagesystem.DeviceInprocessException;
import com.belnonex.storagesystem.ProgressTimeoutException;

import java.net.InetAddress;
import java.util.Arrays;

public class NetworkExceptionCreator {

    // Logs against the caller of the public factory method (one frame above the exception's creation point).
    private static void logErrorMessage(Throwable e, int eCode, String lCode, Object... params) {
        // Index 1 is read from the exception's recorded stack, so a wrapper that adds a frame
        // changes the method logged. Fewer than two recorded frames makes this index throw.
        final StackTraceElement[] stacks = e.getStackTrace();
        final String className = stacks[1].getClassName();
        final String methodName = stacks[1].getMethodName();
        MethodName name = new MethodName(className, methodName);
        String param = "";
        if (params != null) {
            param = Arrays.toString(params);
        }
        StxsLogManager manager = StxsLogManager.getInstance();
        manager.severe(name, "messageCode=" + eCode, "params=" + param);
        manager.severe(name, lCode);
    }

    /**
     * The timeout value, under code 5000, is the only parameter and is logged as given.
     */
    public static ProgressTimeoutException timeoutInCheckProgress(int _timeout) {
        ProgressTimeoutException exception = new ProgressTimeoutException(5000, _timeout);
        logErrorMessage(exception, 5000, "Catch a ProgressTimeoutException.", _timeout);
        return exception;
    }

    public static AbnormalConnectionException failToCheckProgress(String _deviceName) {
        AbnormalConnectionException exception = new AbnormalConnectionException(5001, _deviceName);
        logErrorMessage(exception, 5001, "Catch an AbnormalConnectionException.", _deviceName);
        return exception;
    }

    public static AbnormalConnectionException abnormalConnection(String _deviceName, int _errorCode) {
        // %02X gives at least two upper-case hex digits: 10 becomes 0A, and 300 becomes 12C. -1
        // becomes FFFFFFFF, because a negative int prints as its unsigned bit pattern.
        String errorCode = String.format("%02X", _errorCode);
        AbnormalConnectionException exception = new AbnormalConnectionException(5002, _deviceName, errorCode);
        logErrorMessage(exception, 5002, "Catch an AbnormalConnectionException.", _deviceName, errorCode);
        return exception;
    }
    /**
     * Same formatting and code as the overload above, but it also hands _e to the exception.
     */
    public static AbnormalConnectionException abnormalConnection(Throwable  _e, String _deviceName, int _errorCode) {
        String errorCode = String.format("%02X", _errorCode);
        AbnormalConnectionException exception = new AbnormalConnectionException(_e, 5002, _deviceName, errorCode);
        logErrorMessage(exception, 5002, "Catch an AbnormalConnectionException.", _deviceName, errorCode);
        return exception;
    }

    /**
     * Uses code 103427 with only the device name; no error code is added.
     */
    public static AbnormalConnectionException sshSessionFull(String _deviceName) {
        AbnormalConnectionException exception = new AbnormalConnectionException(103427, _deviceName);
        logErrorMessage(exception, 103427, "Catch an AbnormalConnectionException.", _deviceName);
        return exception;
    }

    /**
     * Takes the error code as text and uses it as given, with no hex formatting.
     */
    public static AbnormalConnectionException abnormalConnection(String _deviceName, final String _errorCode) {
        AbnormalConnectionException exception = new AbnormalConnectionException(5002, _deviceName, _errorCode);
        logErrorMessage(exception, 5002, "Catch a AbnormalConnectionException.", _deviceName, _errorCode);
        return exception;
    }

    /**
     * _addr must be non-null; its host address is read once for the exception and again for the
     * log.
     */
    public static ConnectionTimeoutException connectionTimeout(InetAddress _addr) {
        ConnectionTimeoutException exception = new ConnectionTimeoutException(7004, _addr.getHostAddress());
        logErrorMessage(exception, 7004, "Catch a ConnectionTimeoutException.", _addr.getHostAddress());
        return exception;
    }
    public static ConnectionTimeoutException connectionTimeout(Throwable _e, InetAddress _addr) {
        ConnectionTimeoutException exception = new ConnectionTimeoutException(_e,7004, _addr.getHostAddress());
        logErrorMessage(exception, 7004, "Catch a ConnectionTimeoutException.", _addr.getHostAddress());
        return exception;
    }

    public static DeviceInprocessException failedInExec(String _deviceName) {
        DeviceInprocessException exception = new DeviceInprocessException(7006, _deviceName);
        logErrorMessage(exception, 7006, "Catch a DeviceInprocessException.", _deviceName);
        return exception;
    }
}
