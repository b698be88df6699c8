/*
 * Backs the LUN expansion screen under /rest/lunExpanding with two POST handlers. One reads
 * datastore information for the target host, and the other runs the expansion. Both refuse work
 * with a message while UpgradeUtil.isUpgrading is set and pass the request map through
 * HttpUtil.getInitParam with the session service. They then call LunExpandingService and return
 * its string as the JSON body, with ServiceLogManager start and end calls around the work.
 */
package com.belnonex.storagesystem.evcp.mvc;

import com.belnonex.storagesystem.evcp.data.ExpandLunParameter;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ServiceLogManager;
import com.belnonex.storagesystem.evcp.message.Message;
import com.belnonex.storagesystem.evcp.services.LunExpandingService;
import com.belnonex.storagesystem.evcp.services.SessionService;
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
 * 
 * <b>概　　要：</b>LUN拡張画面を動作させるクラス<br>
 * 
 */
@Controller
@RequestMapping(value = "/rest/lunExpanding")
public class LunExpandingController {

    private final LunExpandingService _lunExpandingService;
    private final SessionService _sessionService;

    /**
     * コンストラクタ.
     * 
     * @param lunExpandingService LunExpandingServiceImpl
     * @param sessionService SessionServiceImpl
     */
    @Autowired
    public LunExpandingController(LunExpandingService lunExpandingService,
            SessionService sessionService) {
        this._lunExpandingService = lunExpandingService;
        this._sessionService = sessionService;
    }

    /**
     * 対象ホストとデータストアのmap情報を取得する.
     * 
     * @param param リクエストパラメータ
     * @return json 取得したmap情報をJsonString形式にしたもの
     */
    @RequestMapping(value = "/getExpandDatastoreInfo", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ResponseBody
    public String getExpandDatastoreInfo(@RequestBody Map<String, String> param) {
        MethodName methodName = new MethodName(this.getClass(), "getExpandDatastoreInfo");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        // The upgrade check comes first, so no session or service call happens during an upgrade.
        // The message is returned as a JSON string literal.
        if (UpgradeUtil.isUpgrading) {
            String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
            return new Gson().toJson(message);
        }

        HttpUtil.getInitParam(this._sessionService, param);

        // Missing ipAddress, resourceType or resourceVal keys are passed to the service as null.
        String reExpandDatastoreInfo =
                this._lunExpandingService.getExpandDatastoreInfo(param.get("ipAddress"),
                        param.get("resourceType"), param.get("resourceVal"));

        serviceLog.end(methodName);

        return reExpandDatastoreInfo;
    }

    /**
     * LUN拡張を実行する.
     * 
     * @param param リクエストパラメータ
     * @return json 実行結果をJsonString形式にしたもの
     */
    @RequestMapping(value = "/execExpandLun", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ResponseBody
    public String execExpandLun(@RequestBody Map<String, String> param) {
        MethodName methodName = new MethodName(this.getClass(), "execExpandLun");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        if (UpgradeUtil.isUpgrading) {
            String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
            return new Gson().toJson(message);
        }

        // Runs before params is decoded, so any map entries it adds are visible to the reads that
        // follow.
        HttpUtil.getInitParam(this._sessionService, param);

        ExpandLunParameter params = new ExpandLunParameter();

        Gson gson = new Gson();
        // The nested "params" entry holds a JSON string that is decoded into ExpandLunParameter.
        // Without that entry, fromJson returns null and the next line throws NullPointerException.
        params = gson.fromJson(param.get("params"), ExpandLunParameter.class);
        // Set after decoding, so the outer map's accountName and ipAddress replace any values the
        // nested JSON carries for these fields.
        params.setAccountName(param.get("accountName"));
        params.setIpAddress(param.get("ipAddress"));

        // The service receives the single assembled object, and its returned string is passed back
        // unchanged.
        String reExpandLunResult = this._lunExpandingService.execExpandLun(params);

        serviceLog.end(methodName);

        return reExpandLunResult;
    }
}
