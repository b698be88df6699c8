package com.belnonex.storagesystem.nim;

import java.util.logging.Logger;

/**
 * The type Nim log manager.
 */
public class NIMLogManager {
	/* no synchronized but not critical*/
    private static NIMLogManager _manager = new NIMLogManager();
    private Logger _logger = Logger.getLogger("");

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static NIMLogManager getInstance() {
        return _manager;
    }

    /**
     * Sets default logger.
     *
     * @param logger the logger
     */
    public static void setDefaultLogger(Logger logger) {
        getInstance().setLogger(logger);
    }

    /**
     * Sets logger.
     *
     * @param logger the logger
     */
    public void setLogger(Logger logger) {
        _logger = logger;
    }

    /**
     * Gets logger.
     *
     * @return the logger
     */
    public Logger getLogger() {
        return _manager._logger;
    }

}
