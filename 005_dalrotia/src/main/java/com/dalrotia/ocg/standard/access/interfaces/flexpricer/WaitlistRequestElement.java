/*
 * Exposes one boxed Integer waitlist ratio, which an implementation may leave null.
 */
package com.dalrotia.ocg.standard.access.interfaces.flexpricer;

public interface WaitlistRequestElement {
	
	Integer getWaitlistRatio();
}
