package com.belnonex.storagesoft.svc;

/**
 * サービスの提供.
 */
public interface ServiceProvider {
	/** 提供タイプ */
	public String getType();
	/** サービスの取得 */
	public Service getService(String name) throws ServiceException;
	/** 等価比較 */
	public boolean equals(Object obj);
	/** ハッシュコード取得 */
	public int hashCode();
}
