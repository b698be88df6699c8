package com.belnonex.storagesystem.micc.climain.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The annotation for function of CLI.
 *
 */
@Retention( RetentionPolicy.RUNTIME )
@Target( ElementType.TYPE )
public @interface Function {
    /**
     * @return the function name of CLI
     */
    String name();

    /**
     * @return whether the function is exposed
     */
    boolean expose() default true;
}
