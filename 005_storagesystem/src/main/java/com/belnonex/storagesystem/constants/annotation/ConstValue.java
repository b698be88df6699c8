/*
 * Marks a constant field for ConstMap; runtime retention lets the reflective scan see it.
 */
package com.belnonex.storagesystem.constants.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ConstValue {}
