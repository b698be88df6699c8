/*
 * Backs the LUN optimization screen under /rest/lunDeleting with two POST handlers. One fetches
 * every object eligible for deletion for a target, and the other deletes a chosen set of them.
 * Both refuse work with a message while UpgradeUtil.isUpgrading is set and pass the request map
 * through HttpUtil.getInitParam. They then call LunDeletingService and return its string as the
 * JSON body. deleteLUN also decodes a JSON array from the map and converts it to an array for the
 * service.
 */
package com.belnonex.storagesystem.evcp.mvc;

import com.belnonex.storagesystem.evcp.data.DeletionObject;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ServiceLogManager;
import com.belnonex.storagesystem.evcp.message.Message;
import com.belnonex.storagesystem.evcp.services.LunDeletingService;
import com.belnonex.storagesystem.evcp.services.SessionService;
import com.belnonex.storagesystem.evcp.utils.HttpUtil;
import com.belnonex.storagesystem.evcp.utils.UpgradeUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import com.belnonex.storagesystem.evcp.CommonConstant;

/**
 * 
 * <b>概　　要：</b>LUN最適化画面を動作させるクラス<br>
 * 
 */
@Controller
@RequestMapping(value = "/rest/lunDeleting")
public class LunDeletingController {

    private final LunDeletingService _lunDeletingService;
    private final SessionService _sessionService;

    /**
     * コンストラクタ.
     * 
     * @param lunDeletingService LunDeletingServiceImpl
     * @param sessionService SessionServiceImpl
     */
    @Autowired
    public LunDeletingController(LunDeletingService lunDeletingService,
            SessionService sessionService) {
        this._lunDeletingService = lunDeletingService;
        this._sessionService = sessionService;
    }

    /**
     * 指定されたIPアドレスとホスト、データストアのmap情報を取得する.
     * 
     * @param param リクエストパラメータ
     * @return json 取得したmap情報をJsonString形式にしたもの
     */
    @RequestMapping(value = "/getDeletionAllObjects", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ResponseBody
    public String getDeletionAllObjects(@RequestBody Map<String, String> param) {
        MethodName methodName = new MethodName(this.getClass(), "getDeletionAllObjects");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        // Returns the message as a Gson-serialized JSON string literal before any session or
        // service call.
        if (UpgradeUtil.isUpgrading) {
            String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
            return new Gson().toJson(message);
        }

        // Runs before any entry is read, so map changes it makes reach the service call.
        HttpUtil.getInitParam(this._sessionService, param);

        String reDeletionAllObjects =
                this._lunDeletingService.getDeletionAllObjects(param.get("ipAddress"),
                        param.get("resourceType"), param.get("resourceVal"));

        serviceLog.end(methodName);

        return reDeletionAllObjects;
    }

    /**
     * 削除対象LUを削除する.
     * 
     * @param param リクエストパラメータ
     * @return json 削除結果をJsonString形式にしたもの
     */
    @RequestMapping(value = "/deleteLUN", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ResponseBody
    public String deleteLUN(@RequestBody Map<String, String> param) {
        MethodName methodName = new MethodName(this.getClass(), "deleteLUN");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        if (UpgradeUtil.isUpgrading) {
            String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
            return new Gson().toJson(message);
        }

        HttpUtil.getInitParam(this._sessionService, param);

        Gson gson = new Gson();
        // A TypeToken captures the full List<DeletionObject> type, which a plain class literal
        // cannot express because of erasure. This lets Gson build DeletionObject elements rather
        // than generic maps.
        java.lang.reflect.Type type = new TypeToken<List<DeletionObject>>() {
        }.getType();
        // An absent delObjArray makes fromJson return null, and the toArray call below then throws
        // NullPointerException. An empty JSON array gives an empty list and a zero-length array.
        List<DeletionObject> delObjList = gson.fromJson(param.get("delObjArray"), type);

        String ipAddress = param.get("ipAddress");
        String isRefreshString = param.get("isRefresh");
        String resourceType = param.get("resourceType");
        String resourceVal = param.get("resourceVal");
        String accountName = param.get("accountName");
        boolean isRefresh = false;

        // Only the exact text "true" enables refresh; null, "TRUE" or any other value leaves it
        // false.
        if (isRefreshString != null && isRefreshString.equals("true")) {
            isRefresh = true;
        }

        // toArray with a zero-length DeletionObject array returns a new array of that type sized
        // to the list. For example, three decoded objects give an array of length 3.
        String reDeleteLun =
                this._lunDeletingService.deleteLUN(ipAddress,
                        delObjList.toArray(new DeletionObject[0]), isRefresh, resourceType,
                        resourceVal, accountName);

        serviceLog.end(methodName);

        return reDeleteLun;
    }

}
