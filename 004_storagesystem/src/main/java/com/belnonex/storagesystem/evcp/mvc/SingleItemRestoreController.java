/*
 * Serves single item restore through POST endpoints under /rest/singleItemRestore. The endpoints
 * read VMDK information for a snapshot, start a single item restore, fetch the information needed
 * to stop one, and stop it. Each handler opens a service-log entry and answers with the
 * upgrade-in-progress message while UpgradeUtil.isUpgrading is set. Otherwise it hands the request
 * map and session service to HttpUtil.getInitParam, reads string keys from the map and forwards
 * them to SingleItemRestoreService, whose string result is the response body. The start endpoint
 * decodes its params key with fastjson, and the stop endpoint turns two string flags into
 * booleans.
 */
package com.belnonex.storagesystem.evcp.mvc;

import com.alibaba.fastjson.JSON;
import com.belnonex.storagesystem.evcp.data.ExecSingleItemRestoreParameter;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ServiceLogManager;
import com.belnonex.storagesystem.evcp.message.Message;
import com.belnonex.storagesystem.evcp.services.SessionService;
import com.belnonex.storagesystem.evcp.services.SingleItemRestoreService;
import com.belnonex.storagesystem.evcp.utils.HttpUtil;
import com.belnonex.storagesystem.evcp.utils.UpgradeUtil;
import com.google.gson.Gson;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import com.belnonex.storagesystem.evcp.CommonConstant;

/**
 * Single Item Restore
 */
@Controller
@RequestMapping(value = "/rest/singleItemRestore")
public class SingleItemRestoreController {

    /**
     * Performs the work behind every endpoint of this controller.
     */
    private final SingleItemRestoreService _singleItemRestoreService;
    /**
     * Used only as an argument to HttpUtil.getInitParam, before the map is read.
     */
    private final SessionService _sessionService;

    /**
     * Constructor
     * 
     * @param singleItemRestoreService
     * @param sessionService
     */
    @Autowired
    public SingleItemRestoreController(
            SingleItemRestoreService singleItemRestoreService,
            SessionService sessionService) {
        this._singleItemRestoreService = singleItemRestoreService;
        this._sessionService = sessionService;

    }

    /**
     * getVmdkInfo
     * 
     * @param param
     *            getVmdkInfo Parameter
     */
    @RequestMapping(value = "/getVmdkInfo", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ResponseBody
    public String getVmdkInfo(@RequestBody Map<String, String> param) {
        MethodName methodName = new MethodName(getClass(), "getVmdkInfo");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        if (UpgradeUtil.isUpgrading) {
            String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
            return new Gson().toJson(message);
        }

        HttpUtil.getInitParam(this._sessionService, param);

        // All four values go to the service as raw strings; storage and selectedVm are not decoded
        // into objects here.
        String vmdkInformation = this._singleItemRestoreService.getVmdkInfo(
                param.get("ipAddress"), param.get("snapshotVolume"),
                param.get("storage"), param.get("selectedVm"));

        serviceLog.end(methodName);
        return vmdkInformation;
    }

    /**
     * execSingleItemRestore
     * 
     * @param param
     *            Start Exec Single Item Restore Parameter
     */
    @RequestMapping(value = "/execSingleItemRestore", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ResponseBody
    public String execSingleItemRestore(@RequestBody Map<String, String> param) {
        MethodName methodName = new MethodName(getClass(),
                "execSingleItemRestore");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        if (UpgradeUtil.isUpgrading) {
            String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
            return new Gson().toJson(message);
        }

        HttpUtil.getInitParam(this._sessionService, param);

        // params must be present and hold the parameter object as JSON, since the decoded result
        // is used immediately.
        ExecSingleItemRestoreParameter esirParam = JSON.parseObject(
                param.get("params"), ExecSingleItemRestoreParameter.class);
        // Account and address are taken from the top-level body keys after decoding, not from the
        // params JSON.
        esirParam.setAccountName(param.get("accountName"));
        esirParam.setIpAddr(param.get("ipAddress"));

        // rawData travels beside the decoded object as an unparsed string.
        String result = this._singleItemRestoreService.execSingleItemRestore(
                esirParam, param.get("rawData"));

        serviceLog.end(methodName);
        return result;
    }

    /**
     * getStopSingleItemRestoreInfo
     * 
     * @param param
     *            getStopSingleItemRestore Parameter
     */
    @RequestMapping(value = "/getStopSingleItemRestoreInfo", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ResponseBody
    public String getStopSingleItemRestoreInfo(
            @RequestBody Map<String, String> param) {
        MethodName methodName = new MethodName(getClass(),
                "getStopSingleItemRestoreInfo");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        if (UpgradeUtil.isUpgrading) {
            String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
            return new Gson().toJson(message);
        }

        HttpUtil.getInitParam(this._sessionService, param);

        // Looks up the stop information from the address plus the resourceType and resourceVal
        // pair, all passed as plain strings.
        String stopSingleItemRestoreInfo = this._singleItemRestoreService
                .getStopSingleItemRestoreInfo(param.get("ipAddress"),
                        param.get("resourceType"), param.get("resourceVal"));

        serviceLog.end(methodName);
        return stopSingleItemRestoreInfo;
    }

    /**
     * execStopSingleItemRestore
     * 
     * @param param
     *            stop SingleItemRestore Parameter
     */
    @RequestMapping(value = "/execStopSingleItemRestore", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ResponseBody
    public String execStopSingleItemRestore(
            @RequestBody Map<String, String> param) {
        MethodName methodName = new MethodName(getClass(),
                "execStopSingleItemRestore");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        if (UpgradeUtil.isUpgrading) {
            String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
            return new Gson().toJson(message);
        }

        HttpUtil.getInitParam(this._sessionService, param);

        // rescanSelected feeds the isRefresh flag; the body key and the variable have different
        // names, so both need checking when either one is renamed.
        String isRefreshString = param.get("rescanSelected");
        String isOnlyDeleteJobString = param.get("isOnlyDeleteJob");
        boolean isRefresh = false;
        boolean isOnlyDeleteJob = false;
        // Both keys must be present because equals is called on their values, and only the exact
        // string "true" sets a flag; for example, rescanSelected "true" with isOnlyDeleteJob
        // "false" gives isRefresh true and isOnlyDeleteJob false.
        if (isRefreshString.equals("true")) {
            isRefresh = true;
        }
        if (isOnlyDeleteJobString.equals("true")) {
            isOnlyDeleteJob = true;
        }
        // The service takes isOnlyDeleteJob before isRefresh, the reverse of the order in which
        // they are computed above, so keep the argument order when editing this call.
        String execStopSingleItemRestoreInfo = this._singleItemRestoreService
                .execStopSingleItemRestore(param.get("ipAddress"),
                        param.get("vmUuid"), param.get("vmMor"),
                        param.get("accountName"), isOnlyDeleteJob, isRefresh);

        serviceLog.end(methodName);
        return execStopSingleItemRestoreInfo;
    }
}
