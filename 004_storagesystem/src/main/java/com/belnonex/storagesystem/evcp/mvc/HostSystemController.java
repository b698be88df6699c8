/*
 * Serves the assigned-disk list for the ESXi assigned disk screen through POST
 * /rest/hostSystem/getAssignedDiskList. The handler binds the JSON body to a string map and
 * answers with a message while UpgradeUtil.isUpgrading is set. Otherwise it passes the map through
 * HttpUtil.getInitParam, forwards four entries to HostSystemService, and returns that service's
 * string as the JSON body.
 */
package com.belnonex.storagesystem.evcp.mvc;

import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ServiceLogManager;
import com.belnonex.storagesystem.evcp.message.Message;
import com.belnonex.storagesystem.evcp.services.HostSystemService;
import com.belnonex.storagesystem.evcp.services.SessionService;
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
 * 
 * <b>概　　要：</b>ESXi割当済みディスク画面を動作させるクラス<br>
 * 
 */
@Controller
@RequestMapping(value = "/rest/hostSystem")
public class HostSystemController {

    private final HostSystemService _hostSystemService;
    private final SessionService _sessionService;

    /**
     * コンストラクタ.
     * 
     * @param hostSystemService HostSystemServiceImpl
     * @param sessionService SessionServiceImpl
     */
    @Autowired
    public HostSystemController(@Qualifier("hostSystemServiceImpl") HostSystemService hostSystemService,
            SessionService sessionService) {
        // The constructor's @Qualifier makes Spring inject the bean named hostSystemServiceImpl,
        // so injection still resolves when more than one HostSystemService bean exists.
        this._hostSystemService = hostSystemService;
        this._sessionService = sessionService;
    }

    /**
     * 割当済みディスクリスト情報を取得する.
     * 
     * @param param リクエストパラメータ
     * @return json 取得したmap情報をJsonString形式にしたもの
     */
    @RequestMapping(value = "/getAssignedDiskList", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ResponseBody
    public String getAssignedDiskList(@RequestBody Map<String, String> param) {
        MethodName methodName = new MethodName(this.getClass(), "getAssignedDiskList");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        if (UpgradeUtil.isUpgrading) {
            String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
            // Returns the message as a Gson-serialized JSON string literal before any session or
            // service call.
            return new Gson().toJson(message);
        }

        // Called before any entry is read, so changes it makes to the map reach the service call.
        HttpUtil.getInitParam(this._sessionService, param);

        // Missing keys yield null from the map and are passed on as null. Besides the ipAddress,
        // resourceType and resourceVal trio, hsType is also read here.
        String reAssignedDiskList =
                this._hostSystemService.getAssignedDiskList(param.get("ipAddress"),
                        param.get("resourceType"), param.get("resourceVal"), param.get("hsType"));

        serviceLog.end(methodName);

        return reAssignedDiskList;
    }

}
