/*
 * Provides one stateless shared iterator that yields no elements, returned in place of iterating
 * over a null list.
 */
package com.dalrotia.ocg.objectmodel.util;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An iterator over nothing, handed out by the entities for their lists that are still null.
 */
public final class EmptyIterator implements Iterator<Object> {

	private static final EmptyIterator s_instance = new EmptyIterator();

	private EmptyIterator() {
	}

	/**
	 * @return the shared empty iterator
	 */
	@SuppressWarnings("unchecked")
	public static <T> Iterator<T> getInstance() {
		// The double cast through a wildcard lets the single Iterator<Object> instance be handed
		// out as any Iterator<T>. This works because next never returns a value.
		return (Iterator<T>) (Iterator<?>) s_instance;
	}

	/**
	 * @return false
	 */
	public boolean hasNext() {
		return false;
	}

	/**
	 * @throws NoSuchElementException always
	 */
	public Object next() {
		throw new NoSuchElementException();
	}

	/**
	 * @throws IllegalStateException always, as no element was returned
	 */
	public void remove() {
		throw new IllegalStateException();
	}
}
