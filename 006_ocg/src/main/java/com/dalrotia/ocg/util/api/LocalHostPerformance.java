package com.dalrotia.ocg.util.api;

import java.io.Serializable;

/**
 * This interface is designed to act as a decorator for AMAStra LocalHost :
 * it will help to perform the activation/deactivation of performance itself.
 * 
 */
public interface LocalHostPerformance extends APIProcessAction, Serializable {

	/**
	 * Values for the int mode passed to setPerformanceMode and returned by getPerformanceMode.
	 */
	static final int DISABLED = 0;
	static final int ENABLED = 1;
		
	boolean setPerformanceMode(int mode);
	
	int getPerformanceMode();
}
