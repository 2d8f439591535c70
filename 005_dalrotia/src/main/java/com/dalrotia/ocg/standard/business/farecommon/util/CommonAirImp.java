/*
 * Shared string constants: the type codes B, D and I, and the default airline code "00".
 */
package com.dalrotia.ocg.standard.business.farecommon.util;

/**
 * Constants related to CommonAir
 *
 */
public class CommonAirImp
{
	public static final String BOTH_TYPE="B"; 
	public static final String DOMESTIC_TYPE="D"; 
	public static final String INTERNATIONAL_TYPE="I"; 
	public static final String AIRIMP_DEFAULT_AIRLINE = "00"; 
	
}
