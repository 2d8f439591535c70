/*
 * Read-only ListIterator base: the mutators declared here throw, so subclasses supply only
 * movement and reads. Wrapper turns any ListIterator into one of these by forwarding to it.
 */
package com.dalrotia.jcp.standard.utils.guava.collect;

import java.util.ListIterator;

/**
 * Read-only list iterator: add, set and remove always throw.
 */
public abstract class UnmodifiableListIterator<E> extends UnmodifiableIterator<E> implements ListIterator<E> {

	/**
	 * Passes the moves and reads to the wrapped iterator and never calls its mutators.
	 */
	static class Wrapper<E> extends UnmodifiableListIterator<E> {

		/**
		 * The wrapped iterator, whose position moves with every next or previous call on the
		 * wrapper.
		 */
		private ListIterator<E> iter;

		public Wrapper(ListIterator<E> iter) {

			this.iter = iter;

		}

		@Override
		public boolean hasNext() {

			return iter.hasNext();

		}

		@Override
		public E next() {

			return iter.next();

		}

		@Override
		public boolean hasPrevious() {

			return iter.hasPrevious();

		}

		@Override
		public E previous() {

			return iter.previous();

		}

		@Override
		public int nextIndex() {

			// Indexes come straight from the wrapped iterator, so they match positions in the
			// underlying list.
			return iter.nextIndex();

		}

		@Override
		public int previousIndex() {

			return iter.previousIndex();

		}

	}

	static <E> UnmodifiableListIterator<E> wrapper(ListIterator<E> iter) {

		// Nothing is copied: the wrapper and the original iterator share one cursor.
		return new Wrapper<E>(iter);

	}

	@Deprecated
	@Override
	public void add(E e) {

		// Deprecated so that callers using the static type see a warning; a call always ends in
		// UnsupportedOperationException.
		throw new UnsupportedOperationException("this iterator does not modify the underlying list");

	}

	@Deprecated
	@Override
	public void set(E e) {

		throw new UnsupportedOperationException("this iterator does not modify the underlying list");

	}

}
