package com.belnonex.storagesystem.micc.util;

import com.belnonex.storagesystem.ETLException;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Log records are written with logp, using the class and method named by MethodName. The record
 * therefore names the caller rather than this class.
 */
public class StxsLogManager
{
    /** logger */
    private Logger _logger;

    /**
     * Constructor.
     *
     * @param logClass name of the logger used when the Stxs logger is unavailable
     * @param exceptionClass name of the throwing class / module,
     *                       * specify null if the same with logClass
     */
    protected StxsLogManager(String logClass, String exceptionClass)
    {
        try
        {
            // The Stxs logger is preferred. If obtaining it throws ETLException, the logger named
            // logClass is used instead.
            _logger = ETLLogManager.getInstance().getStxsLogger();
        }
        catch (ETLException e)
        {
            _logger = Logger.getLogger(logClass);
            if (_logger == null)
            {
                _logger = Logger.getLogger("");
            }
        }
    }

    /**
     * This instance is created during class initialization, so the logger is chosen once. A Stxs
     * logger that becomes available later is not picked up.
     */
    private static StxsLogManager _manager = new
            StxsLogManager("com.belnonex.storagesystem.micc.util.StxsLogManager", null);

    /**
     * Return instance.
     *
     * @return instance
     */
    public static StxsLogManager getInstance()
    {
        return _manager;
    }

    /**
     * start
     *
     * @param methodName method name
     * @param msgs message
     */
    public void start(MethodName methodName, Object... msgs)
    {
        // The start and end lines carry a fixed prefix. With no messages, the record is just
        // "start" or "end".
        String msg = getMessage("start", msgs);
        _logger.logp(Level.INFO, methodName.getClassName(),
                methodName.getMethodName(), msg);
    }

    /**
     * end
     *
     * @param methodName method name
     * @param msgs message
     */
    public void end(MethodName methodName, Object... msgs)
    {
        String msg = getMessage("end", msgs);
        _logger.logp(Level.INFO, methodName.getClassName(),
                methodName.getMethodName(), msg);
    }

    /**
     * finest
     *
     * @param methodName method name
     * @param msgs message
     */
    public void finest(MethodName methodName, Object... msgs)
    {
        String msg = getMessage(msgs);
        _logger.logp(Level.FINEST, methodName.getClassName(),
                methodName.getMethodName(), msg);
    }

    /**
     * finer
     *
     * @param methodName method name
     * @param msgs message
     */
    public void finer(MethodName methodName, Object... msgs)
    {
        String msg = getMessage(msgs);
        _logger.logp(Level.FINER, methodName.getClassName(),
                methodName.getMethodName(), msg);
    }

    /**
     * fine
     *
     * @param methodName method name
     * @param msgs message
     */
    public void fine(MethodName methodName, Object... msgs)
    {
        String msg = getMessage(msgs);
        _logger.logp(Level.FINE, methodName.getClassName(),
                methodName.getMethodName(), msg);
    }

    /**
     * info
     *
     * @param methodName method name
     * @param msgs message
     */
    public void info(MethodName methodName, Object... msgs)
    {
        String msg = getMessage(msgs);
        _logger.logp(Level.INFO, methodName.getClassName(),
                methodName.getMethodName(), msg);
    }

    /**
     * warning
     *
     * @param methodName method name
     * @param msgs message
     */
    public void warning(MethodName methodName, Object... msgs)
    {
        String msg = getMessage(msgs);
        _logger.logp(Level.WARNING, methodName.getClassName(),
                methodName.getMethodName(), msg);
    }

    /**
     * severe
     *
     * @param methodName method name
     * @param msgs message
     */
    public void severe(MethodName methodName, Object... msgs)
    {
        String msg = getMessage(msgs);
        _logger.logp(Level.SEVERE, methodName.getClassName(),
                methodName.getMethodName(), msg);
    }

    /**
     * warning
     *
     * @param methodName method name
     * @param msg message
     * @param throwable throwable
     */
    public void warning(MethodName methodName, String msg, Throwable throwable)
    {
        // The throwable overloads log msg verbatim and do not join arguments.
        _logger.logp(Level.WARNING, methodName.getClassName(), methodName.getMethodName(), msg, throwable);
    }

    /**
     * severe
     *
     * @param methodName method name
     * @param msg message
     * @param throwable throwable
     */
    public void severe(MethodName methodName, String msg, Throwable throwable)
    {
        _logger.logp(Level.SEVERE, methodName.getClassName(), methodName.getMethodName(), msg, throwable);
    }

    /**
     * get message.
     *
     * @param prefix prefix of message
     * @param msgs message
     * @return formatted message
     */
    private String getMessage(String prefix, Object... msgs)
    {
        String msg = getMessage(msgs);
        // An empty msgs array joins to "", so only the prefix is logged.
        if (msg.equals(""))
        {
            return prefix;
        }
        else
        {
            return prefix + " " + msg;
        }
    }

    /**
     * get message
     *
     * @param msgs arugment of message
     * @return formatted message
     */
    private String getMessage(Object... msgs)
    {
        // A null varargs array, for example (Object[]) null, logs the text "null".
        if (msgs == null)
        {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        String del = "";
        for (Object obj : msgs)
        {
            // Elements are joined with ", ", so ("a", 1) gives "a, 1". Null elements appear as
            // "null".
            sb.append(del).append(obj);
            del = ", ";
        }
        return sb.toString();
    }

}
