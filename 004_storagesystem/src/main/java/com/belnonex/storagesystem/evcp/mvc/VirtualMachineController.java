/*
 * Serves the virtual-disk list as one POST endpoint under /rest/virtualMachine, returning the JSON
 * string built by the VirtualMachineService bean named virtualMachineServiceImpl. The handler logs
 * its start and returns a Gson-encoded upgrade-in-progress message while UpgradeUtil.isUpgrading
 * is true. Otherwise it passes the request map and the session service to HttpUtil.getInitParam,
 * then forwards the map's ipAddress, resourceType and resourceVal values to the service before
 * logging the end.
 */
package com.belnonex.storagesystem.evcp.mvc;

import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ServiceLogManager;
import com.belnonex.storagesystem.evcp.message.Message;
import com.belnonex.storagesystem.evcp.services.SessionService;
import com.belnonex.storagesystem.evcp.services.VirtualMachineService;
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

@Controller
@RequestMapping("/rest/virtualMachine")
public class VirtualMachineController {

    private final VirtualMachineService _virtualMachineService;
    private final SessionService _sessionService;

    @Autowired
    public VirtualMachineController(@Qualifier("virtualMachineServiceImpl") final VirtualMachineService virtualMachineService, final SessionService sessionService) {
        _virtualMachineService = virtualMachineService;
        _sessionService = sessionService;
    }

    /**
     * The path has no leading slash; Spring joins it to the class-level prefix, giving
     * /rest/virtualMachine/getVirtualDiskList.
     */
    @RequestMapping(value = "getVirtualDiskList", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ResponseBody
    public String getVirtualDiskList(@RequestBody final Map<String, String> param) {

        final MethodName methodName = new MethodName(getClass(), "getVirtualDiskList");
        final ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        // when upgrading plug-in, don't execute API.
        if(UpgradeUtil.isUpgrading){
            String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
            return new Gson().toJson(message);
        }
        
        // Runs before the keys are read, so any change it makes to the map is seen by the lookups
        // on the next line.
        HttpUtil.getInitParam(_sessionService, param);
        // Only three keys are read, and any key missing from the body reaches the service as null.
        final String reVirtualDiskList = _virtualMachineService.getVirtualDiskList(param.get("ipAddress"), param.get("resourceType"), param.get("resourceVal"));
        
        serviceLog.end(methodName);
        return reVirtualDiskList;
    }
}
