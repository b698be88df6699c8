/*
 * Handles plug-in upgrade files over POST endpoints under /rest/upload. The static
 * UpgradeUtil.isUpgrading flag is state shared with the other controllers, which check it before
 * serving requests. uploadFromUI deletes any earlier RPM file, raises the flag, finds the uploaded
 * file either as the bound rpmFile argument or as the multipart part named file, and hands it to
 * UpgradePluginService. upgradeRPM forwards the ipAddress and accountName keys to the service.
 * deleteRPM and deleteRPMOnly both just call UpgradeUtil.deleteRPMFile, and none of these three
 * checks the flag.
 */
package com.belnonex.storagesystem.evcp.mvc;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.UpgradePluginLogManager;
import com.belnonex.storagesystem.evcp.message.Message;
import com.belnonex.storagesystem.evcp.services.SessionService;
import com.belnonex.storagesystem.evcp.services.UpgradePluginService;
import com.belnonex.storagesystem.evcp.utils.HttpUtil;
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
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.multipart.MultipartResolver;
import com.belnonex.storagesystem.evcp.CommonConstant;

@Controller
@RequestMapping("/rest/upload")
public class UpgradePluginController {

	private UpgradePluginService uploadService;
	private final SessionService _sessionService;
	/**
	 * Used only when rpmFile arrives null, to parse the raw request and look up the part named
	 * file.
	 */
	private MultipartResolver multipartResolver;
	@Autowired
	public UpgradePluginController(final UpgradePluginService uploadService, final SessionService sessionService, final MultipartResolver multipartResolver) {
		this.uploadService = uploadService;
		_sessionService = sessionService;
		this.multipartResolver = multipartResolver;
	}
	
	@RequestMapping(value = "/uploadFromUI", method = RequestMethod.POST, consumes = "multipart/form-data",produces = "application/json; charset=utf-8")
	@ResponseBody
	public String uploadFromUI(final MultipartFile rpmFile, final HttpServletRequest request) {
		MethodName methodName = new MethodName(getClass(), "uploadFromUI");
		UpgradePluginLogManager upgradeLog = UpgradePluginLogManager.getInstance();
		upgradeLog.start(methodName);
        // when upgrading plug-in, don't execute API.
        if(UpgradeUtil.isUpgrading){
    		String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);    		
    		return new Gson().toJson(message);
        }
        
        // delete rpm file
        UpgradeUtil.deleteRPMFile();
        
        // set upgrade status
        UpgradeUtil.isUpgrading = true;
        
		// By now the earlier RPM file is deleted and the flag is true, so the other controllers'
		// guarded endpoints answer with the upgrade-in-progress message while this file is located
		// and uploaded.
		MultipartFile tempFile = rpmFile;
        if(tempFile == null){
        	MultipartHttpServletRequest mReq =multipartResolver.resolveMultipart(request);
            tempFile = mReq.getFile("file");
            if(tempFile == null){
				// The flag was raised before the file lookup, so this failure path must lower it
				// again; otherwise every guarded endpoint would keep returning the
				// upgrade-in-progress message.
				UpgradeUtil.isUpgrading = false;
				String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_NOT_RIGHT_RPM_FILE);
				return new Gson().toJson(message);
            }
        }
        
		// On this path the flag is still true when the service is called, and this method does not
		// lower it.
		final String result = uploadService.uploadFromUI(tempFile);
		upgradeLog.end(methodName);
		return result;
	}


	@RequestMapping(value = "/upgradeRPM", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ResponseBody
    public void upgradeRPM(@RequestBody final Map<String, String> param) throws EvcpException {
		MethodName methodName = new MethodName(getClass(), "upgradeRPM");
		UpgradePluginLogManager upgradeLog = UpgradePluginLogManager.getInstance();
		// The map is logged before HttpUtil.getInitParam runs, so the log shows it as the client
		// sent it.
		upgradeLog.start(methodName, param.toString());

        HttpUtil.getInitParam(_sessionService, param);        
        // An EvcpException from the service propagates out of the handler, and upgradeLog.end is
        // then not written.
        uploadService.upgradeRPM(param.get("ipAddress"), param.get("accountName"));
		upgradeLog.end(methodName);
    }
	
	
	@RequestMapping(value = "/deleteRPM", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ResponseBody
    public void deleteRPM() {
		MethodName methodName = new MethodName(getClass(), "deleteRPM");
		UpgradePluginLogManager upgradeLog = UpgradePluginLogManager.getInstance();
		upgradeLog.start(methodName);

		UpgradeUtil.deleteRPMFile();
		upgradeLog.end(methodName);
    }
	
	@RequestMapping(value = "/deleteRPMOnly", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ResponseBody
    public void deleteRPMOnly() {
		MethodName methodName = new MethodName(getClass(), "deleteRPMOnly");
		UpgradePluginLogManager upgradeLog = UpgradePluginLogManager.getInstance();
		upgradeLog.start(methodName);		
		UpgradeUtil.deleteRPMFile();
		upgradeLog.end(methodName);
    }
    
}
