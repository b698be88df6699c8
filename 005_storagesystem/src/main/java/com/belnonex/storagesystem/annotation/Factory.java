package com.belnonex.storagesystem.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * ファクトリーアノテーションです。<br>
 * 
 * このアノテーションをファクトリークラス又は、デフォルトコンストラクタの代替インスタンスを取得する staticメソッドに付与します。
 * 
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface Factory {

}
