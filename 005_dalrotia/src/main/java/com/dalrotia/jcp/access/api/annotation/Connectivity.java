package com.dalrotia.jcp.access.api.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field that receives the verb handler (the connection) of a provider.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Connectivity
{
    /** @return the provider whose connection is injected, for example 1A */
    String provider();
}
