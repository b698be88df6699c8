/*
 * Serves the datastore and VM restore screens through POST endpoints under /rest/restoring. The
 * endpoints look up selected datastore or VM info, list candidate target hosts, datastores and
 * datastore directories, and start datastore or VM restores. Each handler logs its start and
 * returns the upgrade-in-progress message while UpgradeUtil.isUpgrading is set. Otherwise it
 * passes the request map with the session service to HttpUtil.getInitParam, then reads values from
 * the map and calls RestoringService. Nested objects arrive as JSON strings inside the map and are
 * decoded either by a Gson that has XGCalConverter adapters for Date or by fastjson, and the
 * service's string result becomes the response body.
 */
package com.belnonex.storagesystem.evcp.mvc;

import com.alibaba.fastjson.JSON;
import com.belnonex.storagesystem.evcp.data.ExecRestoreDsParameter;
import com.belnonex.storagesystem.evcp.data.ExecRestoreVmParameter;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ServiceLogManager;
import com.belnonex.storagesystem.evcp.message.Message;
import com.belnonex.storagesystem.evcp.services.RestoringService;
import com.belnonex.storagesystem.evcp.services.SessionService;
import com.belnonex.storagesystem.evcp.utils.HttpUtil;
import com.belnonex.storagesystem.evcp.utils.UpgradeUtil;
import com.belnonex.storagesystem.evcp.utils.XGCalConverter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.vmware.vim25.ManagedObjectReference;

import java.util.Date;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import com.belnonex.storagesystem.evcp.CommonConstant;

/**
 * DS/VM Restore
 */
@Controller
@RequestMapping(value = "/rest/restoring")
public class RestoringController {

    /**
     * Runs the restore queries and operations; every handler delegates its real work here.
     */
    private final RestoringService _restoringService;
    /**
     * Only handed to HttpUtil.getInitParam together with the request map; the controller calls
     * nothing on it directly.
     */
    private final SessionService _sessionService;

    /**
     * Constructor
     * 
     * @param restoringService
     *            Restoring Service
     * @param sessionService
     *            Session Service
     */
    @Autowired
    public RestoringController(RestoringService restoringService,
            SessionService sessionService) {
        this._restoringService = restoringService;
        this._sessionService = sessionService;
    }

    /**
     * getSelectedDsInfo
     * 
     * @param param
     *            getSelectedDsInfo Parameter
     * @return selected DsInfo
     */
    @RequestMapping(value = "/getSelectedDsInfo", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ResponseBody
    public String getSelectedDsInfo(@RequestBody Map<String, String> param) {
        MethodName methodName = new MethodName(getClass(), "getSelectedDsInfo");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        if (UpgradeUtil.isUpgrading) {
            String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
            return new Gson().toJson(message);
        }

        // This call comes before any key is read from the map, so every value read afterwards is
        // whatever the map holds once it returns.
        HttpUtil.getInitParam(this._sessionService, param);

        // resourceType and resourceVal are passed through as plain strings, and the service
        // decides how to use them.
        String reSelectedDsRestore = this._restoringService.getSelectedDsInfo(
                param.get("ipAddress"), param.get("resourceType"),
                param.get("resourceVal"));

        serviceLog.end(methodName);
        return reSelectedDsRestore;
    }

    /**
     * getSelectedVmInfo
     * 
     * @param param
     *            getSelectedVmInfo Parameter
     * @return Results
     */
    @RequestMapping(value = "/getSelectedVmInfo", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ResponseBody
    public String getSelectedVmInfo(@RequestBody Map<String, String> param) {
        MethodName methodName = new MethodName(getClass(), "getSelectedVmInfo");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        if (UpgradeUtil.isUpgrading) {
            String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
            return new Gson().toJson(message);
        }

        HttpUtil.getInitParam(this._sessionService, param);

        boolean isSir = false;
        // isSir must be present in the body, since equals is called on its value; only the exact
        // lowercase string "true" sets the flag, so "True" or "1" leave it false.
        if (param.get("isSir").equals("true")) {
            isSir = true;
        }

        String result = this._restoringService.getSelectedVmInfo(
                param.get("ipAddress"), param.get("resourceType"),
                param.get("resourceVal"), isSir);

        serviceLog.end(methodName);
        return result;
    }

    /**
     * Start DS restore process
     * 
     * @param param
     *            Exec DS Restore Parameter
     * @return Response strings
     */
    @RequestMapping(value = "/execRestoreDs", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ResponseBody
    public String execRestoreDs(@RequestBody Map<String, String> param) {
        MethodName methodName = new MethodName(getClass(), "execRestoreDs");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        if (UpgradeUtil.isUpgrading) {
            String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
            return new Gson().toJson(message);
        }

        HttpUtil.getInitParam(this._sessionService, param);

        // Only the Date deserializer matters in this method, because this Gson instance is used
        // only for fromJson.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class,
                        new XGCalConverter.Serializer())
                .registerTypeAdapter(Date.class,
                        new XGCalConverter.Deserializer()).create();

        ExecRestoreDsParameter params = new ExecRestoreDsParameter();
        // The params key must hold the parameter object as a JSON string, because the decoded
        // object is used on the next lines.
        params = gson.fromJson(param.get("params"),
                ExecRestoreDsParameter.class);
        // Account name and address are applied after decoding and come from the top-level body
        // keys, not from the params JSON.
        params.setAccountName(param.get("accountName"));
        params.setIpAddr(param.get("ipAddress"));

        String result = this._restoringService.execRestoreDs(params);

        serviceLog.end(methodName);

        return result;
    }

    /**
     * Start VM restoreprocess
     * 
     * @param param
     *            Exec VM Restore Parameter
     * @return Response strings
     */
    @RequestMapping(value = "/execRestoreVm", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ResponseBody
    public String execRestoreVm(@RequestBody Map<String, String> param) {
        MethodName methodName = new MethodName(getClass(), "execRestoreVm");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        if (UpgradeUtil.isUpgrading) {
            String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
            return new Gson().toJson(message);
        }

        HttpUtil.getInitParam(this._sessionService, param);

        // Unlike execRestoreDs, this decodes with fastjson, so the XGCalConverter Date handling
        // registered on Gson elsewhere does not apply to this parameter type.
        ExecRestoreVmParameter ervmParam = JSON.parseObject(
                param.get("params"), ExecRestoreVmParameter.class);
        ervmParam.setIpAddr(param.get("ipAddress"));
        ervmParam.setAccountName(param.get("accountName"));

        // rawData is forwarded as an unparsed string alongside the decoded parameters.
        String result = this._restoringService.execRestoreVm(ervmParam,
                param.get("rawData"));

        serviceLog.end(methodName);
        return result;
    }

    /**
     * getTargetHostList
     * 
     * @param param
     *            Get TargethostList Parameter
     * @return Response strings
     */
    @RequestMapping(value = "/getTargetHostList", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ResponseBody
    public String getTargetHostList(@RequestBody Map<String, String> param) {
        MethodName methodName = new MethodName(getClass(), "getTargetHostList");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        if (UpgradeUtil.isUpgrading) {
            String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
            return new Gson().toJson(message);
        }

        HttpUtil.getInitParam(this._sessionService, param);

        // Listing target hosts needs only the address from the body.
        String result = this._restoringService.getTargetHostList(param
                .get("ipAddress"));

        serviceLog.end(methodName);
        return result;
    }

    /**
     * getTargetDataStoreList
     * 
     * @param param
     *            Get TargetDataStoreList Parameter
     * @return Response strings
     */
    @RequestMapping(value = "/getTargetDatastoreList", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ResponseBody
    public String getTargetDataStoreList(@RequestBody Map<String, String> param) {
        MethodName methodName = new MethodName(getClass(),
                "getTargetDataStoreList");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        if (UpgradeUtil.isUpgrading) {
            String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
            return new Gson().toJson(message);
        }

        HttpUtil.getInitParam(this._sessionService, param);

        // One Gson instance decodes both nested JSON strings below, with Date values going through
        // the XGCalConverter deserializer.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class,
                        new XGCalConverter.Serializer())
                .registerTypeAdapter(Date.class,
                        new XGCalConverter.Deserializer()).create();
        ManagedObjectReference hostSystem = new ManagedObjectReference();
        // hostSystem and storage each arrive as a JSON string; for an absent key Gson's fromJson
        // returns null, and that null reaches the service.
        hostSystem = gson.fromJson(param.get("hostSystem"),
                ManagedObjectReference.class);

        StorageInformation storage = new StorageInformation();
        storage = gson.fromJson(param.get("storage"), StorageInformation.class);

        String result = this._restoringService.getTargetDataStoreList(
                param.get("ipAddress"), hostSystem, storage);

        serviceLog.end(methodName);
        return result;
    }

    /**
     * getDatastoreDirList
     * 
     * @param param
     *            getDatastoreDirList Parameter
     * @return Response strings
     */
    @RequestMapping(value = "/getDatastoreDirList", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ResponseBody
    public String getDatastoreDirList(@RequestBody Map<String, String> param) {
        MethodName methodName = new MethodName(getClass(),
                "getDatastoreDirList");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        if (UpgradeUtil.isUpgrading) {
            String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
            return new Gson().toJson(message);
        }

        HttpUtil.getInitParam(this._sessionService, param);

        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class,
                        new XGCalConverter.Serializer())
                .registerTypeAdapter(Date.class,
                        new XGCalConverter.Deserializer()).create();
        ManagedObjectReference nfsDsMor = new ManagedObjectReference();
        // nfsDsMor is decoded into a ManagedObjectReference, while nfsDsName stays a plain string
        // next to it.
        nfsDsMor = gson.fromJson(param.get("nfsDsMor"),
                ManagedObjectReference.class);

        String result = this._restoringService.getDatastoreDirList(
                param.get("ipAddress"), nfsDsMor, param.get("nfsDsName"));

        serviceLog.end(methodName);
        return result;
    }
}
