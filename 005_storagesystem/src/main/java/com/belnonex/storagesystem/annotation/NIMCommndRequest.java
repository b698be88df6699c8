/*
 * Tags a request type with its NIM command code and paired response class, both readable by
 * reflection at runtime.
 */
package com.belnonex.storagesystem.annotation;

import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * NIMコマンドのリクエストを定義したアノテーションです。
 * 各コマンドのリクエストクラスに付与します。
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface NIMCommndRequest {
	/**
	 * Must be given; has no default.
	 */
	int code();
	/**
	 * Falls back to NIMDefaultResponse when omitted.
	 */
	Class<? extends NIMResponse> response() default NIMDefaultResponse.class;
}
