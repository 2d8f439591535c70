/*
 * Empty interface with no members declared.
 */
package com.dalrotia.ocg.standard.access.cryptic;

public interface ErrorsAPI
{
}
