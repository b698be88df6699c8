package com.belnonex.storagesystem.evcp.services;

import com.belnonex.storagesystem.evcp.data.RaidTPPinfoForCreate;
import com.belnonex.storagesystem.evcp.data.file.ResourceInformation;

import javax.jws.WebMethod;

/**
 * This is interface of Registration Resource service class.
 *
 */
public interface RegistrationResourceService {

	/**
	 * Get Registration Resource
	 *
	 * @return Registered Resource List
	 */
	@WebMethod
	String getResource();

	/**
	 * Get TPP pool information of the NFS storage
	 *
	 * @param ipaddr Management IP of storage which want to add
	 * @return TPP pool information
	 */
	@WebMethod
	String getRaidTppResource(String ipaddr);

	/**
	 * Get Drive information of the NFS storage
	 *
	 * @param ipaddr Management IP of storage which want to add
	 * @return Drive information
	 */
	@WebMethod
	String getDriveInfo(String ipaddr);

	/**
	 * Get information of support status and version of the NFS storage
	 *
	 * @param ipaddr Management IP of storage which want to add
	 * @return information of support status and version
	 */
	@WebMethod
	String getSupportInfo(String ipaddr);

	/**
	 * Add Resource
	 *
	 * @param ipaddr Management IP of storage which want to add
	 * @param type   Resource type
	 * @param name   Resource name
	 * @return Added Resource
	 */
	@WebMethod
	String addResource(String ipaddr, String type, String name);

	/**
	 * Create RAID TPP
	 *
	 * @param raidTppCreate RAID TPP information
	 * @return result of create RAID TPP
	 */
	@WebMethod
	String createResource(RaidTPPinfoForCreate raidTppCreate);

	/**
	 * Delete Resource
	 *
	 * @param resourceArray storage
	 * @return References to successfully deleted storage, and
	 *         Error in case of a deletion failure of vCenter Server
	 */
	@WebMethod
	String deleteResource(ResourceInformation[] resourceArray);

}
