/*
 * Names each key kind and its key method by matching index; a bare @Constant keys by value() as a
 * string.
 */
package com.belnonex.storagesystem.constants.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Constant {
	ValueOfType[] type() default {ValueOfType.STRING};
	String[] method() default {"value"};
}
