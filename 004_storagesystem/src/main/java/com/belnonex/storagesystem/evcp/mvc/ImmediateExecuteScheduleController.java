/*
 * Triggers an immediate run of a schedule through POST /rest/Immediate/executeSchedule. The
 * handler refuses work with a message while UpgradeUtil.isUpgrading is set, then passes the
 * request map through HttpUtil.getInitParam. It assembles an ExecScheduleParameter from two
 * JSON-encoded entries, nasVol and storage, plus several plain string entries. It hands that
 * object to ImmediateExecuteScheduleService, whose string result becomes the response body. A
 * private helper turns the isRefresh text into a boolean.
 */
package com.belnonex.storagesystem.evcp.mvc;

import com.belnonex.storagesystem.evcp.data.ExecScheduleParameter;
import com.belnonex.storagesystem.evcp.data.NasVolume;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ServiceLogManager;
import com.belnonex.storagesystem.evcp.message.Message;
import com.belnonex.storagesystem.evcp.services.ImmediateExecuteScheduleService;
import com.belnonex.storagesystem.evcp.services.SessionService;
import com.belnonex.storagesystem.evcp.utils.HttpUtil;
import com.belnonex.storagesystem.evcp.utils.UpgradeUtil;
import com.belnonex.storagesystem.evcp.utils.XGCalConverter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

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
 * 
 * <b>概　　要：</b>スケジュール即時実行画面を動作させるクラス<br>
 * 
 */
@Controller
@RequestMapping(value = "/rest/Immediate")
public class ImmediateExecuteScheduleController {

    private final ImmediateExecuteScheduleService _immediateExecuteScheduleService;
    private final SessionService _sessionService;

    /**
     * コンストラクタ.
     * 
     * @param immediateExecuteScheduleService ImmediateExecuteScheduleServiceImpl
     * @param sessionService SessionServiceImpl
     */
    @Autowired
    public ImmediateExecuteScheduleController(
            ImmediateExecuteScheduleService immediateExecuteScheduleService,
            SessionService sessionService) {
        this._immediateExecuteScheduleService = immediateExecuteScheduleService;
        this._sessionService = sessionService;
    }

    /**
     * スケジュール即時実行を実行する.
     * 
     * @param param リクエストパラメータ
     * @return json 実行結果をJsonString形式にしたもの
     */
    @RequestMapping(value = "/executeSchedule", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ResponseBody
    public String immediateExecuteSchedule(@RequestBody Map<String, String> param) {
        MethodName methodName = new MethodName(this.getClass(), "immediateExecuteSchedule");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        if (UpgradeUtil.isUpgrading) {
            String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
            // Returns the message as a Gson-serialized JSON string literal before any session or
            // service call.
            return new Gson().toJson(message);
        }

        // Called before any entry is read, so map changes it makes reach the parameter object.
        HttpUtil.getInitParam(this._sessionService, param);

        ExecScheduleParameter execScheduleParameter = new ExecScheduleParameter();

        // An absent "nasVol" yields null, because Gson returns null for null input without throwing.
        NasVolume nasVolume;
        // This Gson instance routes every Date field of NasVolume through the XGCalConverter
        // serializer and deserializer instead of Gson's default date handling.
        Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new XGCalConverter.Serializer())
                .registerTypeAdapter(Date.class, new XGCalConverter.Deserializer()).create();
        // Parse failures are printed and then propagate out of the handler.
        try {
            nasVolume = gson.fromJson(param.get("nasVol"), NasVolume.class);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        execScheduleParameter.setNasVol(nasVolume);

        StorageInformation store = new StorageInformation();
        // StorageInformation is decoded with a default Gson, so the XGCalConverter date adapters
        // do not apply to it. An absent "storage" entry leaves the storage null.
        Gson plainGson = new Gson();
        store = plainGson.fromJson(param.get("storage"), StorageInformation.class);
        execScheduleParameter.setStorage(store);

        // These plain entries are passed to the setters as they are, and a missing key passes
        // null.
        execScheduleParameter.setIpAddr(param.get("ipAddress"));
        execScheduleParameter.setResourceType(param.get("resourceType"));
        execScheduleParameter.setResourceValue(param.get("resourceVal"));
        execScheduleParameter.setAccountName(param.get("accountName"));
        // isRefresh goes through changeStringToBoolean, so only the exact text "true" turns
        // refresh on.
        execScheduleParameter.setRefresh(this.changeStringToBoolean(param
                .get("isRefresh")));

        String reExecuteSchedule =
                this._immediateExecuteScheduleService
                        .immediateExecuteSchedule(execScheduleParameter);

        serviceLog.end(methodName);

        return reExecuteSchedule;
    }

    /**
     * 文字列からブール型へ変換する.
     * 
     * @param booleanStr 文字列の値
     * @return onoff ブール型の値
     */
    private boolean changeStringToBoolean(String booleanStr) {
        // Defaults to false, which is also the result for null, for empty text and for any text
        // other than the exact lowercase "true". For example, "TRUE" or "1" give false because
        // equals is case-sensitive.
        boolean onoff = false;
        if (booleanStr == null || booleanStr.isEmpty()) {
            return onoff;
        }

        if ("true".equals(booleanStr)) {
            onoff = true;
        } else if ("false".equals(booleanStr)) {
            onoff = false;
        }
        return onoff;

    }
}
