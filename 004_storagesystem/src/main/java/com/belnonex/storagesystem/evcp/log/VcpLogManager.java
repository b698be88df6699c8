/*
 * Creates the log folder and one java.util.logging logger per area on the first getInstance call,
 * then hands out those same loggers for the life of the JVM. Each logger gets a rotating
 * FileHandler that appends to existing files, the VcpFormatter layout and level INFO. Parent
 * handlers are turned off, so records reach only the logger's own file. If a file cannot be
 * opened, the constructor throws an IllegalStateException; getInstance passes it on and leaves the
 * instance unset.
 */
package com.belnonex.storagesystem.evcp.log;

import com.belnonex.storagesystem.evcp.CommonConstant;

import java.io.File;
import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Hands out the loggers of EVCP. Each writes its own file in the log folder of the
 * installation (CommonConstant.LOG_PATH), in the VcpFormatter layout: service.log, command.log,
 * autoupdate.log, rmi.log, connection.log, database.log and upgradeplugin.log, each up to 10 MB
 * in 5 generations (service.log.0 ... service.log.4).
 */
public class VcpLogManager {

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, the size at which the handler moves on to the next
     * generation.
     */
    private static final int LOG_SIZE = 10 * 1024 * 1024;
    private static final int LOG_COUNT = 5;

    private static VcpLogManager _instance;

    private final Logger _serviceLogger;
    private final Logger _commandLogger;
    private final Logger _autoUpdateLogger;
    private final Logger _rmiLogger;
    private final Logger _connectionLogger;
    private final Logger _databaseLogger;
    private final Logger _upgradePluginLogger;

    private VcpLogManager() {
        File logDir = new File(CommonConstant.LOG_PATH);
        // The result is not checked; if the folder is still missing, opening the FileHandler fails
        // and initLogger reports it.
        logDir.mkdirs();
        _serviceLogger = initLogger(logDir, "service");
        _commandLogger = initLogger(logDir, "command");
        _autoUpdateLogger = initLogger(logDir, "autoupdate");
        _rmiLogger = initLogger(logDir, "rmi");
        _connectionLogger = initLogger(logDir, "connection");
        _databaseLogger = initLogger(logDir, "database");
        _upgradePluginLogger = initLogger(logDir, "upgradeplugin");
    }

    /**
     * The only instance; its log files are opened on the first call.
     *
     * @return the instance
     */
    public static synchronized VcpLogManager getInstance() {
        // Synchronization keeps two threads calling for the first time from building two managers
        // and opening each file twice.
        if (_instance == null) {
            _instance = new VcpLogManager();
        }
        return _instance;
    }

    private static Logger initLogger(File logDir, String name) {
        Logger logger = Logger.getLogger("com.belnonex.storagesystem.evcp." + name);
        try {
            Handler handler = new FileHandler(new File(logDir, name + ".log").getAbsolutePath(), LOG_SIZE,
                    LOG_COUNT, true);
            handler.setFormatter(new VcpFormatter());
            logger.addHandler(handler);
        } catch (IOException e) {
            throw new IllegalStateException("Failed to open the log " + name + " in " + logDir, e);
        }
        logger.setUseParentHandlers(false);
        // Records below INFO, such as FINE, are dropped.
        logger.setLevel(Level.INFO);
        return logger;
    }

    public Logger getServiceLogger() {
        return _serviceLogger;
    }

    public Logger getCommandLogger() {
        return _commandLogger;
    }

    public Logger getAutoUpdateLogger() {
        return _autoUpdateLogger;
    }

    public Logger getRmiLogger() {
        return _rmiLogger;
    }

    public Logger getConnectionLogger() {
        return _connectionLogger;
    }

    public Logger getDatabaseLogger() {
        return _databaseLogger;
    }

    public Logger getUpgradePluginLogger() {
        return _upgradePluginLogger;
    }
}
