/*
 * Describes a host seen in a snapshot by its name, IP address and vSphere managed object
 * reference. The accessors are declared above the fields they read, and toString is based on
 * ToStringBuilder.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;
import com.vmware.vim25.ManagedObjectReference;

public class HostInSnap {

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getIpaddr() {
		return ipaddr;
	}
	public void setIpaddr(String ipaddr) {
		this.ipaddr = ipaddr;
	}
	public ManagedObjectReference getMor() {
		return mor;
	}
	public void setMor(ManagedObjectReference mor) {
		this.mor = mor;
	}

	/** ホスト名 */
	private String name = null;
	/** ホストIPアドレス */
	private String ipaddr = null;
	/** ホストのMoRef */
	private ManagedObjectReference mor = null;

	@Override
	public String toString() {
		ToStringBuilder sb = new ToStringBuilder();
		sb.appendStart(getClass().getSimpleName());
		sb.append("name", name);
		sb.append("ipaddr", ipaddr);
		// Passes the whole ManagedObjectReference to the builder, whereas ExecUnmountParameter
		// logs only its value. The output therefore depends on how ToStringBuilder renders that
		// object.
		sb.append("mor", mor);
		sb.appendEnd();
		return sb.toString();
	}
}
