package com.belnonex.storagesystem.evcp.services;

import javax.servlet.http.HttpServletResponse;

/**
 * This is an interface to Processing your requests for log download.
 *
 */
public interface LogDownloadService
{
    /**
     * This is a getServerLogFile() method.
     * @param response, response to write to.
     */
    public void getServerLogFile(HttpServletResponse response);
    
    /**
     * This is a setResponseString() method.
     * @param response, response to write to.
     * @param responseString, text to set on the response.
     */
    public void setResponseString(HttpServletResponse response, String responseString);
}
