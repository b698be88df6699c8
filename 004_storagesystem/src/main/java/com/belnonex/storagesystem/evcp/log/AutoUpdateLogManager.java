/*
 * A single shared instance writes auto-update log records through a java.util.logging Logger.
 * setDefaultLogger must run before any logging call, because _logger stays null until then. Each
 * logging method puts a phase word ("start", "info", "warning" or "end") before its parameters,
 * joined with ", ". It then calls logp with the class and method names taken from MethodName, so
 * records show the caller rather than this class.
 */
package com.belnonex.storagesystem.evcp.log;

import com.belnonex.storagesystem.micc.util.MethodName;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Log manager for automatic update.
 */
public class AutoUpdateLogManager {

    /**
     * Shared by every caller of getInstance; replaced each time setDefaultLogger is called.
     */
    private Logger _logger;
    /**
     * Created eagerly at class load, so getInstance never returns null.
     */
    private static AutoUpdateLogManager _manager = new AutoUpdateLogManager();

    private AutoUpdateLogManager() {
    }

    public static void setDefaultLogger(Logger logger) {
        AutoUpdateLogManager manager = getInstance();
        manager.setLogger(logger);
    }

    private void setLogger(Logger logger) {
        _logger = logger;
    }

    public static AutoUpdateLogManager getInstance() {
        return _manager;
    }

    public void start(MethodName methodName, Object... parameters) {
        String message = getMessage("start", parameters);
        _logger.logp(Level.INFO, methodName.getClassName(), methodName.getMethodName(), message);
    }

    public void info(MethodName methodName, Object... parameters) {
        String message = getMessage("info", parameters);
        _logger.logp(Level.INFO, methodName.getClassName(), methodName.getMethodName(), message);
    }

    public void warning(MethodName methodName, Object... parameters) {
        String message = getMessage("warning", parameters);
        _logger.logp(Level.WARNING, methodName.getClassName(), methodName.getMethodName(), message);
    }

    /**
     * Passing th to logp lets the handler's formatter print its stack trace after the message.
     */
    public void warning(MethodName methodName, Throwable th, Object... parameters) {
        String message = getMessage("warning", parameters);
        _logger.logp(Level.WARNING, methodName.getClassName(), methodName.getMethodName(), message, th);
    }

    public void end(MethodName methodName, Object... parameters) {
        String message = getMessage("end", parameters);
        _logger.logp(Level.INFO, methodName.getClassName(), methodName.getMethodName(), message);
    }

    /**
     * Example: getMessage("start", "vm1", null, 3) gives "start vm1, null, 3". With no parameters
     * the joined text is empty, so only "start" is logged, with no trailing space.
     */
    private String getMessage(String text, Object... messages) {
        String message = getMessage(messages);
        if (message.equals("")) {
            return text;
        }
        return text + " " + getMessage(messages);
    }

    private String getMessage(Object... messages) {
        String separator = "";
        StringBuilder builder = new StringBuilder();

        // A null varargs array, as from start(m, (Object[]) null), is logged as "null" instead of
        // failing.
        if (messages == null) {
            builder.append("null");
        } else {
            // Concatenate all message element.
            for (Object obj : messages) {
                builder.append(separator);
                if (obj == null) {
                    builder.append("null");
                } else {
                    builder.append(obj.toString());
                }
                // Set only after the first element, so no ", " comes before it.
                separator = ", ";
            }
        }

        return builder.toString();
    }

}
