/* Stand-in for the vRO plug-in SDK: only the members the plug-in uses. */
package com.vmware.o11n.plugin.sdk.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface VsoFinder {
    String name();
    String datasource() default "";
    String image() default "";
    String idAccessor() default "";
    boolean hidden() default false;
    VsoProperty[] properties() default {};
    VsoRelation[] relations() default {};
}
