package com.belnonex.storagesystem.evcp.log;

import com.belnonex.storagesystem.micc.util.MethodName;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Define elements used in RmiLogManager.
 */
public class RmiLogManager {

    // Define Logger object.
    private Logger _logger;
    // Define RmiLogManager instance.
    private static RmiLogManager _manager = new RmiLogManager();


    /**
     * constructor.
     */
    protected RmiLogManager() {
    }

    /**
     * Set the logger to be used as default.
     * 
     * @param logger
     *            the logger to be used as default
     */
    public static void setDefaultLogger(Logger logger) {
        // This stores the logger on the shared instance, so all RMI logging uses it from this call
        // on.
        RmiLogManager manager = getInstance();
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
     * @return RmiLogManager instance
     */
    public static RmiLogManager getInstance() {
        // This returns the same instance every time. An instance created by a subclass through the
        // protected constructor has its own logger, which stays null.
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
        // logp receives explicit class and method names from MethodName. If setDefaultLogger has
        // not been called, this throws NullPointerException.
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
        // The throwable is passed as a separate argument, so its stack trace is logged with the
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
        // No values means an empty join and a bare phrase, e.g. "start". A null array gives "start
        // null".
        if (message.equals("")) {
            return text;
        }
        // Example: "warning" with the values "call" and null gives "warning call, null".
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
            // A null array is written as "null" instead of throwing in the loop.
            builder.append("null");
        } else {
            // Concatenate all message element.
            for (Object obj : messages) {
                // Nothing precedes the first element and ", " precedes each later one. Null
                // elements print as "null".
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
