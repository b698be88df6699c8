/*
 * Pre-checks for adding and removing a storage. They return an error code from CommonConstant, or
 * an empty string when the request may go ahead.
 */
package com.belnonex.storagesystem.evro.validate;

import com.belnonex.storagesystem.evro.entity.Storage;
import com.belnonex.storagesystem.evro.entity.StorageInformation;
import com.belnonex.storagesystem.evro.exception.VROException;
import com.belnonex.storagesystem.evro.file.StorageCache;
import com.belnonex.storagesystem.evro.utils.StringUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import com.belnonex.storagesystem.evro.constants.CommonConstant;

public class StorageValidate {
    private static final Logger LOG = LoggerFactory.getLogger(StorageValidate.class);

    /**
     * Requires the IP, user name and password. Refuses the request with EXIT_REGISTER when
     * StorageCache already holds an entry for that IP with the same account and password. A cached
     * entry with different credentials passes.
     */
    public String validateSetStorage(String ipAddress, String userName, String password) {
        LOG.info("validateSetStorage() --> start");
        String errCode = "";

        if (StringUtil.isEmpty(ipAddress) || StringUtil.isEmpty(userName)
                || StringUtil.isEmpty(password)) {
            LOG.error("validateSetStorage() --> end(ErrorCode:20001001)");
            return CommonConstant.ECODE_PARAM_NOT_INPUT;
        }

        StorageInformation storageInfo = null;
        try {
            storageInfo = StorageCache.readByIp(ipAddress);
        } catch (VROException e) {
            // A cache read failure is not logged here. Its own error code is returned to the
            // caller as the result.
            return e.getErrorCode();
        }

        if (null != storageInfo && userName.equals(storageInfo.getAccount())
                && password.equals(storageInfo.getPassword())) {
            LOG.error("validateSetStorage() --> end(ErrorCode:20003001)");
            return CommonConstant.ECODE_EXIT_REGISTER;
        }
        LOG.info("validateSetStorage() --> end");
        return errCode;
    }
    

    /**
     * Refuses only a null storage. No registration or cache check is made.
     */
    public String validateRemoveStorage(Storage storage) {
        LOG.info("validateRemoveStorage() --> start");
        String errCode = "";
        if (null == storage) {
            LOG.error("validateRemoveStorage() --> error(ErrorCode:20001001)");
            errCode = CommonConstant.ECODE_PARAM_NOT_INPUT;
        }
        LOG.info("validateRemoveStorage() --> end");
        return errCode;
    }
}
