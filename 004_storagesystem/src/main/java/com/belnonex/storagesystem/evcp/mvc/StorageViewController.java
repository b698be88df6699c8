/*
 * Exposes storage-view queries as POST endpoints under /rest/storageView, each returning a JSON
 * string built by StorageViewService. Every handler follows the same path. It opens a service-log
 * entry, and if the static UpgradeUtil.isUpgrading flag is set it returns a JSON-encoded
 * upgrade-in-progress message. Otherwise it passes the request map and the session service to
 * HttpUtil.getInitParam, reads named keys from the map and forwards them to the matching service
 * method. It then closes the log entry and returns the service's string unchanged as the response
 * body. getStorageSystemView differs only in taking no body and skipping the parameter step.
 */
package com.belnonex.storagesystem.evcp.mvc;

import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ServiceLogManager;
import com.belnonex.storagesystem.evcp.message.Message;
import com.belnonex.storagesystem.evcp.services.SessionService;
import com.belnonex.storagesystem.evcp.services.StorageViewService;
import com.belnonex.storagesystem.evcp.utils.HttpUtil;
import com.belnonex.storagesystem.evcp.utils.UpgradeUtil;
import com.google.gson.Gson;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import com.belnonex.storagesystem.evcp.CommonConstant;

/**
 * Spring builds one instance and shares it across request threads; both fields are set once in the
 * constructor and never reassigned, so the handlers only read them.
 */
@Controller
@RequestMapping(value = "/rest/storageView")
public class StorageViewController {

    private final StorageViewService _storageViewService;
    /**
     * Used here only as an argument to HttpUtil.getInitParam, in each handler that takes a request
     * body.
     */
    private final SessionService _sessionService;

    @Autowired
    public StorageViewController(@Qualifier("storageViewServiceImpl") final StorageViewService storageViewService, final SessionService sessionService) {
        _storageViewService = storageViewService;
        _sessionService = sessionService;
    }

    /**
     * The request body is a flat JSON object bound to a String map; a key the client leaves out
     * reads back as null and is passed to the service as null.
     */
    @RequestMapping(value = "/getCreateDbMessage", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ResponseBody
    public String getCreateDBMessage(@RequestBody final Map<String, String> param) {
        // The label is a hand-written string that tags the start and end log entries, so renaming
        // the Java method does not change what the log shows.
        final MethodName methodName = new MethodName(getClass(), "getCreateDbMessage");
        final ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        // when upgrading plug-in, don't execute API.
        if(UpgradeUtil.isUpgrading){
            // The flag is a static field read without locking; while it is true the handler stops
            // here, before getInitParam and before any service call.
            String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
            // Gson encodes a bare String as a JSON string literal, so a message text Busy is sent
            // as "Busy" with the quotes, which keeps the body valid for the declared
            // application/json type.
            return new Gson().toJson(message);
        }
        
        // Runs before any key is read, so whatever this call does to the map is visible to the
        // param.get lookups below.
        HttpUtil.getInitParam(_sessionService, param);
        // Here hsType is the fourth argument; the disk, LUN and performance handlers pass it
        // fifth, after searchKey.
        final String reCreateDBMessage = _storageViewService.getCreateDbMessage(param.get("ipAddress"), param.get("resourceType"), param.get("resourceVal"),
                param.get("hsType"));

        serviceLog.end(methodName);
        // The service string is the response body verbatim; unlike the upgrade message it is not
        // passed through Gson.
        return reCreateDBMessage;
    }

    @RequestMapping(value = "/getDiskList", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ResponseBody
    public String getDiskList(@RequestBody final Map<String, String> param) {
        final MethodName methodName = new MethodName(getClass(), "getDiskList");
        final ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        // when upgrading plug-in, don't execute API.
        if(UpgradeUtil.isUpgrading){
            String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
            return new Gson().toJson(message);
        }
        
        HttpUtil.getInitParam(_sessionService, param);
        // Forwards the same five keys in the same order as getDiskAll below, minus diskKey.
        final String reDiskList = _storageViewService.getDiskList(param.get("ipAddress"), param.get("resourceType"), param.get("resourceVal"),
                param.get("searchKey"), param.get("hsType"));

        serviceLog.end(methodName);
        return reDiskList;
    }

    @RequestMapping(value = "/getDiskAll", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ResponseBody
    public String getDiskAll(@RequestBody final Map<String, String> param) {

        final MethodName methodName = new MethodName(getClass(), "getDiskAll");
        final ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        // when upgrading plug-in, don't execute API.
        if(UpgradeUtil.isUpgrading){
            String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
            return new Gson().toJson(message);
        }
        
        HttpUtil.getInitParam(_sessionService, param);
        // getLunInformation and getPerformance read the same six keys in the same order; the three
        // handlers differ only in which service method receives them.
        final String diskAllMessage = _storageViewService.getDiskAll(param.get("ipAddress"), param.get("resourceType"), param.get("resourceVal"),
                param.get("searchKey"), param.get("hsType"), param.get("diskKey"));

        serviceLog.end(methodName);
        return diskAllMessage;
    }

    @RequestMapping(value = "/getLunInformation", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ResponseBody
    public String getLunInformation(@RequestBody final Map<String, String> param) {

        final MethodName methodName = new MethodName(getClass(), "getLunInformation");
        final ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        // when upgrading plug-in, don't execute API.
        if(UpgradeUtil.isUpgrading){
            String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
            return new Gson().toJson(message);
        }
        
        HttpUtil.getInitParam(_sessionService, param);
        final String reLunInformation = _storageViewService.getLunInformation(param.get("ipAddress"), param.get("resourceType"), param.get("resourceVal"),
                param.get("searchKey"), param.get("hsType"), param.get("diskKey"));

        serviceLog.end(methodName);
        return reLunInformation;
    }

    @RequestMapping(value = "/getStorageSystemView", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ResponseBody
    public String getStorageSystemView() {
        final MethodName methodName = new MethodName(getClass(), "getStorageSystemView");
        final ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);
        
        // when upgrading plug-in, don't execute API.
        if(UpgradeUtil.isUpgrading){
            String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
            return new Gson().toJson(message);
        }
        
        final String reStorageSystemView = _storageViewService.getStorageSystemView();

        serviceLog.end(methodName);
        return reStorageSystemView;
    }

    @RequestMapping(value = "/getPerformance", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ResponseBody
    public String getPerformance(@RequestBody final Map<String, String> param) {

        final MethodName methodName = new MethodName(getClass(), "getPerformance");
        final ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        // when upgrading plug-in, don't execute API.
        if(UpgradeUtil.isUpgrading){
            String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
            return new Gson().toJson(message);
        }
        
        HttpUtil.getInitParam(_sessionService, param);
        final String performanceInfo = _storageViewService.getPerformance(param.get("ipAddress"), param.get("resourceType"), param.get("resourceVal"),
                param.get("searchKey"), param.get("hsType"), param.get("diskKey"));

        serviceLog.end(methodName);
        return performanceInfo;
    }

    @RequestMapping(value = "/getVvolDsInformation", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ResponseBody
    public String getVvolDsInformation(@RequestBody final Map<String, String> param) {

        final MethodName methodName = new MethodName(getClass(), "getVvolDsInformation");
        final ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        // when upgrading plug-in, don't execute API.
        if(UpgradeUtil.isUpgrading){
            String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
            return new Gson().toJson(message);
        }
        
        HttpUtil.getInitParam(_sessionService, param);
        // Only four keys are forwarded, with no hsType or diskKey, unlike the disk, LUN and
        // performance handlers.
        final String vvolDsInformation = _storageViewService.getVvolDsInformation(param.get("ipAddress"), param.get("resourceType"), param.get("resourceVal"),
                param.get("searchKey"));
        serviceLog.end(methodName);
        return vvolDsInformation;
    }

    @RequestMapping(value = "/getNasVolumeInformationNoPerf", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ResponseBody
    public String getNasVolumeInformationNoPerf(@RequestBody final Map<String, String> param) {

        final MethodName methodName = new MethodName(getClass(), "getNasVolumeInformationNoPerf");
        final ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        // when upgrading plug-in, don't execute API.
        if(UpgradeUtil.isUpgrading){
            final String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
            return new Gson().toJson(message);
        }
        
        HttpUtil.getInitParam(_sessionService, param);
        // Reads the same four keys as getNasVolumeInformation; the two handlers differ only in the
        // service method called.
        final String nfsDsInformation = _storageViewService.getNasVolumeInformationNoPerf(param.get("ipAddress"), param.get("resourceType"),
                param.get("resourceVal"), param.get("searchKey"));
        serviceLog.end(methodName);
        return nfsDsInformation;
    }

    @RequestMapping(value = "/getNasVolumeInformation", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ResponseBody
    public String getNasVolumeInformation(@RequestBody final Map<String, String> param) {
        final MethodName methodName = new MethodName(getClass(), "getNasVolumeInformation");
        final ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        // when upgrading plug-in, don't execute API.
        if(UpgradeUtil.isUpgrading){
            final String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
            return new Gson().toJson(message);
        }
        
        HttpUtil.getInitParam(_sessionService, param);
        final String nfsDsInformation = _storageViewService.getNasVolumeInformation(param.get("ipAddress"), param.get("resourceType"),
                param.get("resourceVal"), param.get("searchKey"));
        serviceLog.end(methodName);
        return nfsDsInformation;
    }

}
