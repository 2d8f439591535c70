package com.dalrotia.ocg.standard.business.fare.util;

/**
 * This is a simple counter class that automatically increments each time a new value is requested.
 * 
 */

public class Counter {
	
	// current value of the counter
	private int m_value = 1;
	
	/**
	 * Return the next value of the counter. The counter is automatically incremented. 
	 */
	public int getNextValue()
	{
		// Post-increment: the first call returns 1, then 2, 3 and so on. After reset the next call
		// returns 1 again.
		return m_value++;
	}
    
    public void reset() {
    	m_value = 1;
    }
}
