/*
 * Serves the two REST endpoints of the export optimization screen under /rest/exporting. One reads
 * export information for a target, and the other applies edited export settings. Both POST
 * handlers bind the JSON body to a flat string map and refuse work with a message while
 * UpgradeUtil.isUpgrading is set. Otherwise they pass the map through HttpUtil.getInitParam with
 * the session service, hand selected entries to ExportingService, and send its returned string
 * back as the JSON body. ServiceLogManager start and end calls bracket the work.
 */
package com.belnonex.storagesystem.evcp.mvc;

import com.belnonex.storagesystem.evcp.data.ExecExportParameter;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ServiceLogManager;
import com.belnonex.storagesystem.evcp.message.Message;
import com.belnonex.storagesystem.evcp.services.ExportingService;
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
 * <b>概　　要：</b>エクスポート最適化画面を動作させるクラス<br>
 * 
 */
@Controller
@RequestMapping(value = "/rest/exporting")
public class ExportingController {

    private final ExportingService _exportingService;
    private final SessionService _sessionService;

    /**
     * コンストラクタ.
     * 
     * @param exportingService ExportingServiceImpl
     * @param sessionService SessionServiceImpl
     */
    @Autowired
    public ExportingController(ExportingService exportingService, SessionService sessionService) {
        this._exportingService = exportingService;
        this._sessionService = sessionService;
    }

    /**
     * 指定されたIPアドレスとホスト、データストアのmap情報を取得する.
     * 
     * @param param リクエストパラメータ
     * @return json 取得したmap情報をJsonString形式にしたもの
     */
    @RequestMapping(value = "/getExportsInfo", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ResponseBody
    public String getExportsInfo(@RequestBody Map<String, String> param) {
        MethodName methodName = new MethodName(this.getClass(), "getExportsInfo");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        // While an upgrade is flagged the handler stops here, before any session or service call.
        // It answers with the message text serialized by Gson as a JSON string literal, so the
        // client still receives valid JSON.
        if (UpgradeUtil.isUpgrading) {
            String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
            return new Gson().toJson(message);
        }

        // Runs before any value is read from param, so entries it sets or changes in the map are
        // what the service call below sees.
        HttpUtil.getInitParam(this._sessionService, param);

        // A missing ipAddress, resourceType or resourceVal key is passed to the service as null.
        String reExportsInfo =
                this._exportingService.getExportsInfo(param.get("ipAddress"),
                        param.get("resourceType"), param.get("resourceVal"));

        serviceLog.end(methodName);

        return reExportsInfo;
    }

    /**
     * 編集された各ホストに関するエクスポート最適化設定を実行する.
     * 
     * @param param リクエストパラメータ
     * @return json 実行結果をJsonString形式にしたもの
     */
    @RequestMapping(value = "/execModifyExports", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ResponseBody
    public String execModifyExports(@RequestBody Map<String, String> param) {
        MethodName methodName = new MethodName(this.getClass(), "execModifyExports");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        if (UpgradeUtil.isUpgrading) {
            String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
            return new Gson().toJson(message);
        }

        HttpUtil.getInitParam(this._sessionService, param);

        ExecExportParameter params = new ExecExportParameter();

        Gson gson = new Gson();
        // The nested "params" entry is itself a JSON string and is decoded into the parameter
        // object. If that entry is absent, fromJson returns null and the setter below throws
        // NullPointerException.
        params = gson.fromJson(param.get("params"), ExecExportParameter.class);
        // Applied after decoding, so accountName and ipAddress from the outer map replace whatever
        // the nested JSON held for these fields.
        params.setAccountName(param.get("accountName"));
        params.setIpAddress(param.get("ipAddress"));

        String reModifyExports = this._exportingService.execModifyExports(params);

        serviceLog.end(methodName);

        return reModifyExports;
    }

}
