/*
 * Builds Connector instances, always as EternusConnector. The one-argument form resolves the
 * address, looks up the registered storage record through StorageService, and takes account, port
 * and password from that record. The four-argument form uses the credentials it is given without
 * any lookup.
 */
package com.belnonex.storagesystem.evro.cli;

import com.belnonex.storagesystem.evro.entity.StorageInformation;
import com.belnonex.storagesystem.evro.exception.VROException;
import com.belnonex.storagesystem.evro.service.StorageService;
import com.belnonex.storagesystem.evro.utils.IDUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import com.belnonex.storagesystem.evro.constants.CommonConstant;

public class ConnectorFactory {
    private static final Logger LOG = LoggerFactory.getLogger(ConnectorFactory.class);

    /**
     * create connector
     *
     */
    public static Connector getConnection(String ip) throws VROException {
        StorageService storageService=new StorageService();
        StorageInformation storage=null;
        String ipAddress=ip;
        try {
            // An ip containing "/" is treated as an object ID, and the storage address is
            // extracted from it. Any other value is used as-is.
            if(ip.indexOf("/")!=-1){
                ipAddress = IDUtils.getStorageIPFromObjectID(ip);
            }
        }catch (NullPointerException e){
            LOG.error("getConnection() -->20001012");
            throw new VROException(CommonConstant.ECODE_IP_IS_NULL_ERROR);
        }
       storage =  storageService.getRegisterStorageByIp(ipAddress);
        if (storage==null) {
            LOG.error("getConnection() --> end(getStorage error)");
            VROException vroException = new VROException(CommonConstant.ECODE_STORAGE_UNREGISTERD);
            LOG.error("getConnection() -->" + vroException.getETERNUSErrorMessage());
            throw vroException;
        }
        // The connector uses the address stored in the registered record, not the argument passed
        // in.
        return new EternusConnector(storage.getAccount(),storage.getPort(),storage.getPassword(),storage.getIpAddress());
    }

    public static Connector getConnection(String ip,Integer port,String account,String password) {
        // The constructor's argument order (account, port, password, ip) differs from this
        // method's (ip, port, account, password).
        return new EternusConnector(account,port,password,ip);
    }
}
