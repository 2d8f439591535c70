package com.dalrotia.ocg.standard.business.multiplefares.concurrent;

import com.dalrotia.ocg.util.exceptions.BaseException;

/**
 * Wraps the sender's load, fatal and time-out exceptions, and also signals an empty query list.
 */
public class ConcurrentCallException extends BaseException {
	
	/**
	 * ConcurrentCallException Constructor
	 */
	public ConcurrentCallException () {
		super();
	}

	/**
	 * ConcurrentCallException Constructor
	 * @param msg
	 */
	public ConcurrentCallException (String msg) {
		super(msg);
	}

	/**
	 * ConcurrentCallException Constructor
	 * @param msg
	 * @param th
	 */
	public ConcurrentCallException (String msg, Throwable th) {
		super(msg, th);
		
	}
}
