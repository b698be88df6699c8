/*
 * Tags a response type with its NIM command code, kept at runtime for reflective lookup.
 */
package com.belnonex.storagesystem.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * NIMコマンドのレスポンスを定義したアノテーションです。
 * 各コマンドのレスポンスクラスに付与します。
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface NIMCommandResponse {
	/**
	 * Required; no default is given.
	 */
	int code();
}
