/*
 * Serves one POST endpoint that returns, as JSON, the privileges held on a resource of a given
 * server. Credentials come from the HTTP request headers and the server GUID from the body. The
 * session service turns them into a VIM session, which the privilege service uses together with
 * the resource type and value. Unlike handlers that pass a service string through, this one
 * serializes the returned PrivilegeInfo object itself with Gson.
 */
package com.belnonex.storagesystem.evcp.mvc;

import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ServiceLogManager;
import com.belnonex.storagesystem.evcp.message.Message;
import com.belnonex.storagesystem.evcp.model.GatewayCredentials;
import com.belnonex.storagesystem.evcp.model.VimSessionInfo;
import com.belnonex.storagesystem.evcp.privilege.PrivilegeInfo;
import com.belnonex.storagesystem.evcp.services.PrivilegeService;
import com.belnonex.storagesystem.evcp.services.SessionService;
import com.belnonex.storagesystem.evcp.utils.UpgradeUtil;
import com.google.gson.Gson;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import com.belnonex.storagesystem.evcp.CommonConstant;

@Controller
@RequestMapping("/rest/privilege")
public class PrivilegeController {

    private final PrivilegeService _privilegeService;
    private final SessionService _sessionService;

    @Autowired
    public PrivilegeController(PrivilegeService privilegeService, SessionService sessionService) {
        _privilegeService = privilegeService;
        _sessionService = sessionService;
    }

    /**
     * Builds an instance whose services are null; the handler calls both services directly, so it
     * needs an instance built by the autowired constructor.
     */
    public PrivilegeController() {
        _privilegeService = null;
        _sessionService = null;
    }

    @RequestMapping(value = "/getPrivilegeList",
                    method = RequestMethod.POST,
                    produces = "application/json; charset=utf-8")
    @ResponseBody
    public String getPrivilegeList(@RequestBody Map<String, String> param,
                                   HttpServletRequest request) {
        MethodName methodName = new MethodName(getClass(), "getPrivilegeList");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);
        
        // refuse the request while an upgrade is in progress
        if (UpgradeUtil.isUpgrading) {
        	String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
        	return new Gson().toJson(message);
        }

        String serverGuid = param.get("serverGuid");
        String resourceType = param.get("resourceType");
        String resourceValue = param.get("resourceVal");

        // Credentials are read from headers, not from the body, so a client must send them as
        // headers on every call.
        GatewayCredentials credentials = GatewayCredentials.fromRequestHeaders(request);

        // The session is looked up before the privileges because the privilege query takes it as
        // input; the same serverGuid goes to both calls.
        VimSessionInfo vimSession = _sessionService.getVimSessionInfo(credentials, serverGuid);

        PrivilegeInfo privilegeInfo =
            _privilegeService.getPrivilegeList(vimSession, serverGuid, resourceType, resourceValue);

        serviceLog.end(methodName);

        // Gson maps the PrivilegeInfo fields to JSON object members by reflection, which is what
        // the client receives.
        Gson gson = new Gson();
        return gson.toJson(privilegeInfo);
    }
}
