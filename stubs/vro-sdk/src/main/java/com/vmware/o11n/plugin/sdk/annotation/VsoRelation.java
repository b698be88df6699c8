/* Stand-in for the vRO plug-in SDK: only the members the plug-in uses. */
package com.vmware.o11n.plugin.sdk.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface VsoRelation {
    String name();
    String type();
}
