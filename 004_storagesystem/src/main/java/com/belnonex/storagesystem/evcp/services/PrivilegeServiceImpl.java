package com.belnonex.storagesystem.evcp.services;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ServiceLogManager;
import com.belnonex.storagesystem.evcp.model.VimSessionInfo;
import com.belnonex.storagesystem.evcp.privilege.PrivilegeInfo;
import com.belnonex.storagesystem.evcp.privilege.PrivilegeUtil;
import com.vmware.vim25.ManagedObjectReference;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;
import com.belnonex.storagesystem.evcp.CommonConstant;

/**
 * This is implementation of Privilege service class.
 * Acquire the privilege list of gateway
 */
@Service
public class PrivilegeServiceImpl implements PrivilegeService {

	private static final Logger log = LoggerFactory.getLogger(PrivilegeServiceImpl.class);

	/**
	 * Acquire the privilege list of gateway
	 *
	 * @param vimSessionInfo VimSessionInfo
	 * @param serverGuid     VCenter Server GUID
	 * @param resourceType   Resource Type
	 * @param resourceValue  Resource Value
	 * @return PrivilegeInfo
	 */
	@Override
	public PrivilegeInfo getPrivilegeList(VimSessionInfo vimSessionInfo, String serverGuid, String resourceType, String resourceValue) {

		// Start log
		MethodName methodName = new MethodName(getClass(), "getPrivilegeList");
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();
		// Only the GUID and the resource identifiers are logged. The session info is left out of
		// the start entry.
		String inParam = "serverGuid=" + serverGuid + ", resourceType=" + resourceType + ", resourceValue=" + resourceValue;
		serviceLog.start(methodName, inParam);

		// Created before the try so that every path, failures included, returns a non-null
		// PrivilegeInfo.
		PrivilegeInfo retPrivilegeInfo = new PrivilegeInfo();
		List<String> privilegeList = new ArrayList<>();

		try {

			// Null means no specific resource, and PrivilegeUtil is then called without a target
			// reference.
			ManagedObjectReference moref = null;
			// Build the target resource reference when both type and value are given
			if (StringUtils.hasText(resourceType) && StringUtils.hasText(resourceValue)) {
				// hasText rejects null, empty and whitespace-only strings. So a type with a blank
				// value, or a value with no type, leaves moref null.
				moref = new ManagedObjectReference();
				moref.setType(resourceType);
				moref.setValue(resourceValue);
			}

			// get Privilege List
			privilegeList = new PrivilegeUtil().getPrivilegeList(vimSessionInfo, moref, serverGuid);
			retPrivilegeInfo.setPrivilegeList(privilegeList);

		} catch (EvcpException ee) {
			// Errors are not rethrown. The caller reads the message from the returned object, and
			// its privilege list is not set on this path.
			serviceLog.warning(methodName, ee, new Object[]{ee.getLogMessage()});
			retPrivilegeInfo.setMessage(ee.getStxeMessage());
		} catch (Exception e) {
			serviceLog.warning(methodName, e, new Object[0]);
			// Any other exception is wrapped with code 5900, so the caller gets a message in the
			// same form as for an EvcpException.
			EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
			retPrivilegeInfo.setMessage(ee.getStxeMessage());
		} finally {
			// Runs on success and failure alike, so the end entry always shows the object about to
			// be returned.
			serviceLog.end(methodName, "retPrivilegeInfo=" + retPrivilegeInfo);
		}
		return retPrivilegeInfo;
	}

}
