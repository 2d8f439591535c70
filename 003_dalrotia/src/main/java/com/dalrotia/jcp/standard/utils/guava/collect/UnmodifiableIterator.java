/*
 * Iterator base whose remove throws; Wrapper forwards hasNext and next to any Iterator, and
 * wrapper is the package-level factory the immutable collections use.
 */
package com.dalrotia.jcp.standard.utils.guava.collect;

import java.util.Iterator;

public abstract class UnmodifiableIterator<E> implements Iterator<E> {
	
    static class Wrapper<E> extends UnmodifiableIterator<E> {
		
		private Iterator<E> iter;
		
		public Wrapper(Iterator<E> iter) {

			this.iter = iter;

		}

		@Override
		public boolean hasNext() {

			return iter.hasNext();

		}

		@Override
		public E next() {

			// Forwards next directly, so running past the end raises whatever the underlying
			// iterator throws.
			return iter.next();

		}
		
	}
    
    static <E> UnmodifiableIterator<E> wrapper(Iterator<E> iter) { 
		
		return new Wrapper<E>(iter);
		
	}
	
    @Deprecated
	@Override
	public void remove() { 
		
		throw new UnsupportedOperationException("this iterator does not modify the underlying list");
		
	}
	
	
}
