package com.belnonex.storagesystem.evcp.data;

import com.vmware.vim25.ManagedObjectReference;

/**
 * A class that holds virtual machine registration parameters.
 * 
 */
public class RegisterVmParameter {

	/** The ManagedObjectReference of the parent folder. */
	private ManagedObjectReference parent = null;
	
	/** Location of VMX file for the virtual machine being registered. */
	private String vmxFilePath = null;
	
	/** virtual machine name. */
	private String name = null;
	
	/** Whether the virtual machine is registered as a template. */
	private boolean isTemplate = false;
	
	/** The ManagedObjectReference of the resourcePool.*/
	private ManagedObjectReference resourcePool = null;
	
	/**The ManagedObjectReference of the host. */
	private ManagedObjectReference host = null;
	
	/**
	 * References are stored exactly as passed, with no copy, so later changes to a passed
	 * ManagedObjectReference show through here. References never set stay null.
	 */
	public ManagedObjectReference getParent() {
		return parent;
	}
	public void setParent(ManagedObjectReference parent) {
		this.parent = parent;
	}
	public String getVmxFilePath() {
		return vmxFilePath;
	}
	public void setVmxFilePath(String vmxFilePath) {
		this.vmxFilePath = vmxFilePath;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * Named to the JavaBeans boolean convention, so the property reads as template. It stays false
	 * unless setTemplate(true) is called.
	 */
	public boolean isTemplate() {
		return isTemplate;
	}
	public void setTemplate(boolean isTemplate) {
		this.isTemplate = isTemplate;
	}
	public ManagedObjectReference getResourcePool() {
		return resourcePool;
	}
	public void setResourcePool(ManagedObjectReference resourcePool) {
		this.resourcePool = resourcePool;
	}
	public ManagedObjectReference getHost() {
		return host;
	}
	public void setHost(ManagedObjectReference host) {
		this.host = host;
	}
}
