package com.dalrotia.ocg.standard.business.farecommon.util;

/**
 * Counter for basic purpose (generic counter on the fly).
 */
public class BasicCounter {
	
	/** internal data counter */
	private int m_counter = 0;
	
	public BasicCounter() {
		super();
	}
	
	/**
	 * Increment counter by 1.
	 */
	public void increment() {
		// Plain int increment: past Integer.MAX_VALUE the count wraps to Integer.MIN_VALUE.
		m_counter++;
	}
	
	/**
	 * Returns current value of count.
	 * 
	 * @return the current count
	 */
	public int getCount() {
		return m_counter;
	}
	
}
