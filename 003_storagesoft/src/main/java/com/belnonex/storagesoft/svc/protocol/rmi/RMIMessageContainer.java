/*
 * Serializable holder that carries a client ID, a method name and one payload across an RMI call.
 * The adapter fills the payload before sending, and the server puts the result into the same
 * container and returns it.
 */
package com.belnonex.storagesoft.svc.protocol.rmi;

import java.io.Serializable;

/**
 * <p> このクラスはRMIで使用されます。このクラスの直接的な使用は推奨しません。</p>
 */
public final class RMIMessageContainer implements Serializable {
	static RMIMessageContainer createContainer(String clientID, String methodName) {
		return new RMIMessageContainer(clientID, methodName);
	}

	private final String clientID;
	private final String methodName;
	/**
	 * Volatile and the only field that changes after construction; it holds the request argument
	 * on the way out and the result on the way back.
	 */
	private volatile Object message;

	// constructor
	private RMIMessageContainer(String clientID, String methodName) {
		this.clientID = clientID;
		this.methodName = methodName;
	}

	/**
	 * clientIDを返す。
	 */
	public String getClientID() {
		return clientID;
	}

	/**
	 * methodNameを返す。
	 */
	public String getMethodName() {
		return methodName;
	}

	/**
	 * messageを返す。
	 */
	public Object getMessage() {
		return message;
	}

	/**
	 * messageを設定する。
	 */
	void setMessage(Object message) {
		this.message = message;
	}
}
