/*
 * Derives compareTo, equals, hashCode and toString from getServiceName alone; a null service name
 * makes each of them throw NullPointerException, except equals on the same object.
 */
package com.belnonex.storagesoft.svc;

/**
 * サービスの基底クラス
 * 順序・同値はサービス名(完全クラス名)で判定する
 */
public abstract class ServiceBase implements Service {
	protected ServiceBase() {
	}
	public int compareTo(Service another) throws ClassCastException {
		return getServiceName().compareTo(another.getServiceName());
	}
	public boolean equals(Object obj) {
		if(this == obj) {
			return true;
		} else if(obj instanceof Service) {
			// Any Service with the same name is equal, even one not derived from this class.
			return getServiceName().equals(((Service)obj).getServiceName());
		} else {
			return false;
		}
	}
	public int hashCode() {
		return getServiceName().hashCode();
	}
	public String toString() {
		return getServiceName();
	}
}
