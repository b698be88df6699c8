/*
 * Base for one named operation of a Service. Methods are ordered by their service first and then
 * by name. Equality and hash code use the same pair, so two objects with equal services and equal
 * names count as the same method in sorted and hashed collections.
 */
package com.belnonex.storagesoft.svc;

import com.belnonex.storagesoft.sys.MessageException;

/**
 * サービスメソッド
 */
public abstract class ServiceMethodBase implements Comparable<ServiceMethodBase> {
	private final Service service;
	protected ServiceMethodBase(Service service) {
		this.service = service;
	}
	protected Service getService() { return service; }
	public abstract String getName();
	public abstract String toString();
	public abstract Object invoke(Object param) throws MessageException;
	public final int compareTo(ServiceMethodBase another) {
		if(this == another) {
			return 0;
		} else {
			int cmp = getService().compareTo(another.getService());
			if(cmp == 0) {
				return this.getName().compareTo(another.getName());
			} else {
				return cmp;
			}
		}
	}
	public final boolean equals(Object obj) {
		if(this == obj) {
			return true;
		} else if(obj instanceof ServiceMethodBase) {
			ServiceMethodBase another = (ServiceMethodBase)obj;
			if(getService().equals(another.getService()) && this.getName().equals(another.getName())) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
	public final int hashCode() {
		// The two hash codes are summed, so both the owning service and the name must be non-null
		// here.
		return (getService().hashCode() + this.getName().hashCode());
	}
}
