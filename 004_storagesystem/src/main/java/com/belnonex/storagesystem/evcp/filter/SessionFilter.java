package com.belnonex.storagesystem.evcp.filter;

import com.belnonex.storagesystem.evcp.log.ServiceLogManager;
import com.belnonex.storagesystem.evcp.model.GatewayCredentials;
import com.belnonex.storagesystem.evcp.services.SessionService;
import com.belnonex.storagesystem.micc.util.MethodName;

import java.io.IOException;
import java.net.InetAddress;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * Lets a REST request through only when it comes from a vSphere Client session: its gateway
 * credentials (session id and UI gateway URL headers) must give a vCenter session, see
 * SessionService.validateGatewayCredentials. Other requests are answered 401, except the
 * installer's notification: EvcpConfig, on this machine, posts cache/updateServerInfo to
 * localhost without session headers after it changed evcp_server.xml.
 */
public class SessionFilter implements Filter {

    /** request URI of the installer's notification, below the context path */
    private static final String SERVER_INFO_UPDATE = "/rest/cache/updateServerInfo";

    private SessionService sessionService;

    @Override
    public void init(FilterConfig filterConfig) throws ServletException {
        sessionService = WebApplicationContextUtils
                .getRequiredWebApplicationContext(filterConfig.getServletContext()).getBean(SessionService.class);
    }

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
            throws IOException, ServletException {
        HttpServletRequest httpRequest = (HttpServletRequest) request;
        if (isServerInfoUpdateFromThisMachine(httpRequest)
                || sessionService.validateGatewayCredentials(GatewayCredentials.fromRequestHeaders(httpRequest))) {
            chain.doFilter(request, response);
            return;
        }
        ServiceLogManager.getInstance().warning(new MethodName(getClass(), "doFilter"),
                "Refused " + httpRequest.getRequestURI() + ": no valid session.");
        ((HttpServletResponse) response).sendError(HttpServletResponse.SC_UNAUTHORIZED);
    }

    private static boolean isServerInfoUpdateFromThisMachine(HttpServletRequest request) throws IOException {
        return "POST".equals(request.getMethod())
                && (request.getContextPath() + SERVER_INFO_UPDATE).equals(request.getRequestURI())
                && InetAddress.getByName(request.getRemoteAddr()).isLoopbackAddress();
    }

    @Override
    public void destroy() {
    }
}
