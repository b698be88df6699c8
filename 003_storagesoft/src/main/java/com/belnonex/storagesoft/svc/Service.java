/*
 * Contract for a named service whose operations are invoked by method name with one parameter
 * object, and which can be compared and hashed.
 */
package com.belnonex.storagesoft.svc;

import com.belnonex.storagesoft.sys.MessageException;

/**
 * サービスインタフェース
 * 名前付きサービスメソッドの提供
 */
public interface Service extends Comparable<Service> {
	public String getName();
	public String getServiceName();
	public Object invokeMethod(String name, Object param) throws MessageException;
	public int compareTo(Service another) throws ClassCastException;
	public boolean equals(Object obj);
	public int hashCode();
}
