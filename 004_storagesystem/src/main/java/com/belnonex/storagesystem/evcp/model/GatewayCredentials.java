package com.belnonex.storagesystem.evcp.model;

import javax.servlet.http.HttpServletRequest;

/**
 * The vSphere Client session a request comes from: its session id and the address of the UI
 * gateway that can clone it, both sent as request headers.
 */
public class GatewayCredentials {
    /** header with the session id of the vSphere Client user */
    public static final String SESSION_ID_HEADER = "vmware-api-session-id";
    /** header with the UI gateway URL, e.g. https://vcenter/api/ui */
    public static final String GATEWAY_URL_HEADER = "vmware-api-ui-gateway-url";

    public String sessionId;
    public String gatewayUrl;

    public GatewayCredentials(String sessionId, String gatewayUrl) {
        this.sessionId = sessionId;
        this.gatewayUrl = gatewayUrl;
    }

    /**
     * Reads the credentials from the request headers; a missing header gives null.
     */
    public static GatewayCredentials fromRequestHeaders(HttpServletRequest request) {
        return new GatewayCredentials(request.getHeader(SESSION_ID_HEADER), request.getHeader(GATEWAY_URL_HEADER));
    }
}
