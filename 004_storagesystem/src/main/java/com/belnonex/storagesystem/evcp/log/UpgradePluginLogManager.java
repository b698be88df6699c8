package com.belnonex.storagesystem.evcp.log;

import com.belnonex.storagesystem.micc.util.MethodName;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Define elements used in UpgradePluginLogManager.
 */
public class UpgradePluginLogManager {

    // Define Logger object.
    private Logger logger;
    // Define UpgradePluginLogManager instance.
    private static UpgradePluginLogManager manager = new UpgradePluginLogManager();

    /**
     * constructor.
     */
    protected UpgradePluginLogManager() {}


    /**
     * Set the logger to be used as default.
     * 
     * @param logger
     *            the logger to be used as default
     */
    public static void setDefaultLogger(Logger logger) {
        // This stores the logger on the shared instance, so every caller of getInstance uses it
        // from now on.
        UpgradePluginLogManager manager = getInstance();
        manager.setLogger(logger);
    }


    /**
     * Set logger element.
     * 
     * @param logger
     *            Logger object
     */
    private void setLogger(Logger logger) {
        this.logger = logger;
    }

    /**
     * Get unique instance that can manage log.
     * 
     * @return UpgradePluginLogManager instance
     */
    public static UpgradePluginLogManager getInstance() {
        // This always returns the same instance. The protected constructor still allows subclass
        // instances, whose logger would remain null.
        return manager;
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
        // logp takes the class and method names from MethodName rather than inferring them. Before
        // setDefaultLogger this throws NullPointerException.
        logger.logp(Level.INFO, methodName.getClassName(), methodName.getMethodName(), message);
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
        logger.logp(Level.INFO, methodName.getClassName(), methodName.getMethodName(), message);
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
        logger.logp(Level.WARNING, methodName.getClassName(), methodName.getMethodName(), message);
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
        // The throwable is passed separately so the handler's formatter can print its stack trace
        // after the message.
        logger.logp(Level.WARNING, methodName.getClassName(), methodName.getMethodName(), message, th);
    }

    /**
     * Output log of Error Level.
     * 
     * @param methodName
     *            MethodName object
     * @param parameters
     *            received value
     */
    public void error(MethodName methodName, Object... parameters) {
        String message = getMessage("error", parameters);
        // Errors are logged at SEVERE, the only level above WARNING used by these managers. The
        // phrase "error" begins the message.
        logger.logp(Level.SEVERE, methodName.getClassName(), methodName.getMethodName(), message);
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
    public void error(MethodName methodName, Throwable th, Object... parameters) {
        String message = getMessage("error", parameters);
        // This is like the error method without a throwable, but the throwable is also handed to
        // logp and its stack trace is logged.
        logger.logp(Level.SEVERE, methodName.getClassName(), methodName.getMethodName(), message, th);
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
        logger.logp(Level.INFO, methodName.getClassName(), methodName.getMethodName(), message);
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
        // With no values the join is empty and only the phrase remains, e.g. "error". A null array
        // gives "error null".
        if (message.equals("")) {
            return text;
        }
        // Example: "error" with the values "plugin" and 2 gives "error plugin, 2".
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
            // A null array is written as "null" rather than throwing when the loop iterates over
            // it.
            builder.append("null");
        } else {
            // Concatenate all message element.
            for (Object obj : messages) {
                // The separator is empty before the first element and ", " afterwards. Null
                // elements are written as "null".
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
