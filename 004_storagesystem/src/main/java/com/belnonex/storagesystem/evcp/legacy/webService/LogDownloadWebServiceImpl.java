/*
 * Returns the server log string from a log service unchanged, and does no JSON conversion of its
 * own.
 */
package com.belnonex.storagesystem.evcp.legacy.webService;

import com.belnonex.storagesystem.evcp.legacy.services.LogDownloadService;
import com.belnonex.storagesystem.evcp.legacy.services.LogDownloadServiceImpl;

import org.springframework.stereotype.Service;

@Service
public class LogDownloadWebServiceImpl implements LogDownloadWebService 
{
	private LogDownloadService service = new LogDownloadServiceImpl(); 
	
	@Override
	public String getServerLogFile()
	{		
		return this.service.getServerLogFile();
	}

}
