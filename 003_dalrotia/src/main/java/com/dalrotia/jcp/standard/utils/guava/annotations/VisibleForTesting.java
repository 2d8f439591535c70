/*
 * Declares a member-less marker annotation; without @Retention it defaults to class-file
 * retention.
 */
package com.dalrotia.jcp.standard.utils.guava.annotations;

public @interface VisibleForTesting {
}
