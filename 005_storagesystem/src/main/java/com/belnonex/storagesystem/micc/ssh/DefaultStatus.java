/*
 * Uses the translation rules of AbstractCLIStatus unchanged, overriding nothing.
 */
package com.belnonex.storagesystem.micc.ssh;

/**
 * 既定の翻訳処理でエラーメッセージを処理するクラスです。
 * 
 *
 */
public class DefaultStatus extends AbstractCLIStatus {

	public DefaultStatus() {
		super();
	}
}
