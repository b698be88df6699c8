/*
 * Runtime-visible type annotation that links a function definition class to one or more CLI
 * command modes.
 */
package com.belnonex.storagesystem.micc.climain.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The annotation for command mode of CLI.
 *
 */
@Retention( RetentionPolicy.RUNTIME )
@Target( ElementType.TYPE )
public @interface Command {
    /**
     * This is an array, so one class can belong to several modes.
     */
    CommandName[] command();
}
