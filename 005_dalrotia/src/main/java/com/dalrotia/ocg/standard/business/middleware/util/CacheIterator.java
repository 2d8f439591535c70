/*
 * Wraps an iterator and caches each element it hands out. After reset(), the cached elements
 * replay first, and then the wrapped iterator continues.
 */
package com.dalrotia.ocg.standard.business.middleware.util;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Cache the consumed elements of an iterator.
 */
public class CacheIterator implements Iterator {

	public CacheIterator(Iterator iterator) {
		super();
		this.iterator = iterator;
	}

	private Iterator iterator;
	private List consumed = new LinkedList();
	private int pos = 0;
	
	public boolean hasNext() {
		return pos < consumed.size() || iterator.hasNext();
	}

	public Object next() {
		if (pos < consumed.size()) {
			return consumed.get(pos++);
		}

		Object o = iterator.next();
		consumed.add(o);
		pos++;
		return o;
	}

	public void remove() {
		throw new UnsupportedOperationException();

	}

	public void reset() {
		// Only the cursor rewinds; the cache is kept and grows with each new element.
		pos = 0;
	}

}
