package com.belnonex.storagesystem.evcp.log;

import com.belnonex.storagesystem.micc.util.MethodName;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Define elements used in ConnectionLogManager.
 */
public class ConnectionLogManager {

    // Define Logger object.
    private Logger _logger;
    // Define ConnectionLogManager instance.
    private static ConnectionLogManager _manager = new ConnectionLogManager();


    /**
     * constructor.
     */
    protected ConnectionLogManager() {
    }

    /**
     * Set the logger to be used as default.
     * 
     * @param logger
     *            the logger to be used as default
     */
    public static void setDefaultLogger(Logger logger) {
        // This replaces the logger on the one shared instance, so all connection logging switches
        // to it at once.
        ConnectionLogManager manager = getInstance();
        manager.setLogger(logger);
    }


    /**
     * Set logger element.
     * 
     * @param logger
     *            Logger object
     */
    private void setLogger(Logger logger) {
        _logger = logger;
    }

    /**
     * Get unique instance that can manage log.
     * 
     * @return ConnectionLogManager instance
     */
    public static ConnectionLogManager getInstance() {
        // Callers always receive this same object. A subclass instance made through the protected
        // constructor keeps its own logger, which stays null.
        return _manager;
    }

    /**
     * Output log at the beginning of method handling.
     * 
     * @param methodName
     *            MethodName object
     * @param parameters
     *            received value
     */
    public void start(MethodName methodName, Object... parameters) {
        String message = getMessage("start", parameters);
        // The class and method names are given explicitly to logp instead of being inferred.
        // Calling this before setDefaultLogger throws NullPointerException.
        _logger.logp(Level.INFO, methodName.getClassName(), methodName.getMethodName(), message);
    }

    /**
     * Output log about important information.
     * 
     * @param methodName
     *            MethodName object
     * @param parameters
     *            received value
     */
    public void info(MethodName methodName, Object... parameters) {
        String message = getMessage("info", parameters);
        _logger.logp(Level.INFO, methodName.getClassName(), methodName.getMethodName(), message);
    }

    /**
     * Output log of Warning Level.
     * 
     * @param methodName
     *            MethodName object
     * @param parameters
     *            received value
     */
    public void warning(MethodName methodName, Object... parameters) {
        String message = getMessage("warning", parameters);
        _logger.logp(Level.WARNING, methodName.getClassName(), methodName.getMethodName(), message);
    }

    /**
     * Output abnormal information to log in case the exception is thrown.
     * 
     * @param methodName
     *            MethodName object
     * @param th
     *            thrown exception, error object
     * @param parameters
     *            received value
     */
    public void warning(MethodName methodName, Throwable th, Object... parameters) {
        String message = getMessage("warning", parameters);
        // This passes the throwable as its own argument so its stack trace is logged along with
        // the message.
        _logger.logp(Level.WARNING, methodName.getClassName(), methodName.getMethodName(), message, th);
    }


    /**
     * Output log when processing is finished.
     * 
     * @param methodName
     *            MethodName object
     * @param parameters
     *            received value
     */
    public void end(MethodName methodName, Object... parameters) {
        String message = getMessage("end", parameters);
        _logger.logp(Level.INFO, methodName.getClassName(), methodName.getMethodName(), message);
    }

    /**
     * Build the message, putting the text before the values separated by ", ".
     * 
     * @param text
     *            phrase put before the values
     * @param messages
     *            received value
     * @return text followed by the values, or only the text if there are none
     */
    private String getMessage(String text, Object... messages) {
        String message = getMessage(messages);
        // Passing no values yields only the phrase, e.g. "warning". Passing a null array yields
        // "warning null".
        if (message.equals("")) {
            return text;
        }
        // Example: "start" with the values "host" and 22 gives "start host, 22".
        return text + " " + getMessage(messages);
    }

    /**
     * separate value by ", " but if the message is null object, return "null"
     * 
     * @param messages
     *            received value
     * @return message that is divided by ", " or "null"
     */
    private String getMessage(Object... messages) {
        String separator = "";
        StringBuilder builder = new StringBuilder();

        // check whether message is null object
        if (messages == null) {
            // A null array is written as "null" rather than causing the loop to throw.
            builder.append("null");
        } else {
            // Concatenate all message element.
            for (Object obj : messages) {
                // The first element gets no separator. Each later one is preceded by ", ", and
                // null elements are written as "null".
                builder.append(separator);
                // check if obj is null object
                if (obj == null) {
                    builder.append("null");
                } else {
                    builder.append(obj.toString());
                }
                separator = ", ";
            }
        }

        return builder.toString();
    }

}
