/*
 * Fills params with the vCenter SDK ip:port and the session user name for the current HTTP
 * request. The request is read from Spring's RequestContextHolder, so this must run on a request
 * thread. Credentials are built from the request headers and resolved through sessionService. The
 * caller's map is changed in place.
 */
package com.belnonex.storagesystem.evcp.utils;

import com.belnonex.storagesystem.evcp.model.GatewayCredentials;
import com.belnonex.storagesystem.evcp.model.VimSessionInfo;
import com.belnonex.storagesystem.evcp.services.SessionService;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.util.StringUtils;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class HttpUtil {
	public static void getInitParam(SessionService sessionService, Map<String, String> params) {
		ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.currentRequestAttributes();
		HttpServletRequest request = attributes.getRequest();
		GatewayCredentials ci = GatewayCredentials.fromRequestHeaders(request);
		String vcGuid;
		// An absent, empty or whitespace-only serviceGuid falls back to serverGuid.
		if (StringUtils.hasText(params.get("serviceGuid"))) {
			vcGuid = params.get("serviceGuid");
		} else {
			vcGuid = params.get("serverGuid");
		}
		VimSessionInfo vimSessionInfo = sessionService.getVimSessionInfo(ci, vcGuid);
		params.put("ipAddress", vimSessionInfo.getVcenterInfo().getSdkIpPort());
		params.put("accountName", vimSessionInfo.getUserSession().getUserName());
	}
}
