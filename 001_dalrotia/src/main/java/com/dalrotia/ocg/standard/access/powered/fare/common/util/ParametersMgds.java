/*
 * Two string identifiers, each equal to its own constant name.
 */
package com.dalrotia.ocg.standard.access.powered.fare.common.util;

public interface ParametersMgds {
	public static final String PASS_SABRE = "PASS_SABRE";
	
	public static final String PASS_GALILEO = "PASS_GALILEO";
}
