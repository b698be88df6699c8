package com.belnonex.storagesystem.evcp.log;

import com.belnonex.storagesystem.micc.util.MethodName;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Define elements used in DatabaseLogManager.
 */
public class DatabaseLogManager {

    // Define Logger object.
    private Logger _logger;
    // Define DatabaseLogManager instance.
    private static DatabaseLogManager _manager = new DatabaseLogManager();


    /**
     * constructor.
     */
    protected DatabaseLogManager() {
    }

    /**
     * Set the logger to be used as default.
     * 
     * @param logger
     *            the logger to be used as default
     */
    public static void setDefaultLogger(Logger logger) {
        // The logger is set on the shared instance, so every caller of getInstance logs through it
        // from then on.
        DatabaseLogManager manager = getInstance();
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
     * @return DatabaseLogManager instance
     */
    public static DatabaseLogManager getInstance() {
        // This always returns the one instance created at class load. The protected constructor
        // still lets subclasses make separate instances, whose logger stays null.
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
        // The message is built even when INFO is disabled. Source class and method come from
        // MethodName, and before setDefaultLogger this throws NullPointerException.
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
        // The throwable is handed to logp separately so its stack trace is written after the
        // message.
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
     * Check logger element is loggable
     * 
     * @param level
     *            log level to check
     * @return loggable if Level is proper
     */
    public boolean isLoggable(Level level) {
        // Callers can check this before computing costly values, because start, info, warning and
        // end always build the message string first. It also needs setDefaultLogger first.
        return _logger.isLoggable(level);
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
        // With no values only the phrase is returned, e.g. "info". A null array gives "info null".
        if (message.equals("")) {
            return text;
        }
        // Example: "end" with the values "table" and 0 gives "end table, 0".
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
            builder.append("null");
        } else {
            // Concatenate all message element.
            for (Object obj : messages) {
                // The separator starts empty and becomes ", " after the first element, so no extra
                // comma appears. Null elements print as "null".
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
