package com.belnonex.storagesystem.nim;

/**
 * The result type is inferred at the call site and is not checked against the request.
 */
public interface NIMAccess {

	/**
	 * NIM 通信を行います。
	 * 
	 * @param request
	 * @return NIMResponse を実装した response のインスタンス
	 */
	<T> T send(NIMRequest request) throws NIMException;

}
