/*
 * Empty abstract base class: it declares no members and cannot be instantiated directly.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper;

public abstract class Enum {}
