/*
 * Second empty abstract class; subclasses inherit nothing from it beyond Object.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper;

public abstract class EnumValue {}
