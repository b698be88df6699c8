package com.belnonex.storagesystem.evcp.log;

import com.belnonex.storagesystem.micc.util.MethodName;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Define elements used in ServiceLogManager.
 * 
 * @deprecated Do not use.
 */
@Deprecated
public class ServiceLogManager{

    // Define Logger object.
    private Logger _logger;
    // Define ServiceLogManager instance.
    private static ServiceLogManager _htmlInstance = new ServiceLogManager();


    /**
     * constructor.
     */
    protected ServiceLogManager() {
    }

    /**
     * Set the logger to be used as default.
     * 
     * @param logger
     *            the logger to be used as default
     */
    public static void setDefaultLogger(Logger logger) {
        // This sets the logger on the shared instance, so every holder of getInstance logs through
        // it.
        ServiceLogManager manager = getInstance();
        manager.setLogger(logger);
    }


    /**
     * Set logger element.
     * 
     * @param logger
     *            Logger object
     */
    private void setLogger(Logger logger) {
        // This stays null until setDefaultLogger is called, and every logging method dereferences
        // it.
        _logger = logger;
    }

    /**
     * Get unique instance that can manage log.
     * 
     * @return ServiceLogManager instance
     */
    public static ServiceLogManager getInstance() {
        // This always returns the instance held in _htmlInstance. Subclass instances made through
        // the protected constructor keep their own, unset logger.
        return _htmlInstance;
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
        // Class and method names come from MethodName rather than being inferred by the logger.
        // Before setDefaultLogger this throws NullPointerException.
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
        // The throwable is given to logp separately so its stack trace follows the message.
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
        // Without values only the phrase is returned, e.g. "end". A null array yields "end null".
        if (message.equals("")) {
            return text;
        }
        // Example: "info" with the values 3 and "ok" gives "info 3, ok".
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
                // The separator is empty for the first element and ", " after it, avoiding a
                // leading comma. Null elements print as "null".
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
