package com.belnonex.storagesystem.evcp.services;

import com.belnonex.storagesystem.evcp.data.RaidTPPinfoForCreate;
import com.belnonex.storagesystem.evcp.data.file.ResourceInformation;
import com.belnonex.storagesystem.evcp.legacy.webService.RegistrationResourceWebService;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ServiceLogManager;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * This is implementation of Registration Resource service class.
 *
 */
@Service
public class RegistrationResourceServiceImpl implements RegistrationResourceService {

	/**
	 * Spring injects this field. This singleton service shares one web service instance across all
	 * callers.
	 */
	@Autowired
	private RegistrationResourceWebService webService;

	/**
	 * Get Registration Resource
	 *
	 * @return Registered Resource List
	 */
	@Override
	public String getResource() {

		// Start log
		MethodName methodName = new MethodName(getClass(), "getResource");
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();
		// If the web service throws, the end log is skipped and the exception reaches the caller.
		serviceLog.start(methodName);

		// Get Resource information
		String reResource = webService.getResource();

		// End log
		serviceLog.end(methodName);
		return reResource;
	}

	/**
	 * Get TPP pool information of the NFS storage
	 *
	 * @param ipaddr Management IP of storage which want to add
	 * @return TPP pool information
	 */
	@Override
	public String getRaidTppResource(String ipaddr) {

		// Start log
		MethodName methodName = new MethodName(getClass(), "getRaidTppResource");
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();
		serviceLog.start(methodName);
		// This is the only method here that logs its argument. The address is logged at info level
		// after the start entry.
		serviceLog.info(methodName, "ipaddr = " + ipaddr);

		// Get Resource information
		String reResource = webService.getRaidTppResource(ipaddr);

		// End log
		serviceLog.end(methodName);
		return reResource;
	}

	/**
	 * Get Drive information of the NFS storage
	 *
	 * @param ipaddr Management IP of storage which want to add
	 * @return Drive information
	 */
	@Override
	public String getDriveInfo(String ipaddr) {

		// Start log
		MethodName methodName = new MethodName(getClass(), "getDriveInfo");
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();
		// The address is not logged here, unlike getRaidTppResource.
		serviceLog.start(methodName);

		// Get Resouce information
		String reResource = webService.getDriveInfo(ipaddr);

		// End log
		serviceLog.end(methodName);
		return reResource;
	}

	/**
	 * Get information of support status and version of the NFS storage
	 *
	 * @param ipaddr Management IP of storage which want to add
	 * @return information of support status and version
	 */
	@Override
	public String getSupportInfo(String ipaddr) {

		// Start log
		MethodName methodName = new MethodName(getClass(), "getSupportInfo");
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();
		serviceLog.start(methodName);

		// Get Resouce information
		String reResource = webService.getSupportInfo(ipaddr);

		// End log
		serviceLog.end(methodName);
		return reResource;
	}

	/**
	 * Create RAID TPP
	 *
	 * @param raidTppCreate RAID TPP information
	 * @return result of create RAID TPP
	 */
	@Override
	public String createResource(RaidTPPinfoForCreate raidTppCreate) {

		// Start log
		MethodName methodName = new MethodName(getClass(), "createResource");
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();
		// The RAID TPP parameters are handed over unchecked and are not logged.
		serviceLog.start(methodName);

		// Create RAID TPP
		String result = webService.createResource(raidTppCreate);

		// End log
		serviceLog.end(methodName);
		return result;
	}

	/**
	 * Add Resource
	 *
	 * @param ipaddr Management IP of storage which want to add
	 * @param type   Resource type
	 * @param name   Resource name
	 * @return Added Resource
	 */
	@Override
	public String addResource(String ipaddr, String type, String name) {

		// Start log
		MethodName methodName = new MethodName(getClass(), "addResource");
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();
		// Neither the address nor the type and name are validated or logged before the call.
		serviceLog.start(methodName);

		// Add Resource
		String result = webService.addResource(ipaddr, type, name);

		// End log
		serviceLog.end(methodName);
		return result;
	}

	/**
	 * Delete Resource
	 *
	 * @param resourceArray storage
	 * @return References to successfully deleted storage, and
	 *         Error in case of a deletion failure of vCenter Server
	 */
	@Override
	public String deleteResource(ResourceInformation[] resourceArray) {

		// Start log
		MethodName methodName = new MethodName(getClass(), "deleteResource");
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();
		// The array is passed as is. Null, empty or duplicate entries are left to the web service.
		serviceLog.start(methodName);

		// Delete Resource
		String result = webService.deleteResource(resourceArray);

		// End log
		serviceLog.end(methodName);
		return result;
	}

}
