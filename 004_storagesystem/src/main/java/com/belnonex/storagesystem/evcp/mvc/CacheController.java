/*
 * Gives one POST endpoint that makes ServerFile reload its cached server information and returns
 * an empty body on success. Any failure is logged and rethrown as an EvcpException carrying the
 * wrong-config-file message code, which BaseControllerAdvice sends back with status 200.
 */
package com.belnonex.storagesystem.evcp.mvc;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.fileio.ServerFile;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;
import com.belnonex.storagesystem.evcp.CommonConstant;

/**
 * Controller for cache updates.
 */
@RestController
@RequestMapping("/rest/cache")
public class CacheController {

    /***
     * Handle request for cache update of the server info.
     */
    @RequestMapping(
            value = "/updateServerInfo",
            method = RequestMethod.POST,
            produces = "application/json; charset=utf-8")
    public void serverInfoCacheUpdate() throws EvcpException {

        MethodName methodName = new MethodName(getClass(), "serverInfoCacheUpdate");
        CommandLogManager commandLog = CommandLogManager.getInstance();
        commandLog.start(methodName);

        // No upgrade check is made here, so a cache update can run while UpgradeUtil.isUpgrading
        // is set.
        try {
            ServerFile.updateCache();
        } catch (Exception e) {
            commandLog.warning(methodName, e);
            // Wraps every exception type, so callers always see the config-file message regardless
            // of the actual cause.
            throw new EvcpException(e, CommonConstant.MESSAGE_CODE_WRONG_CONFIG_FILE);
        } finally {
            // Placed in finally so the end entry is written after both success and failure.
            commandLog.end(methodName);
        }
    }
}
