/*
 * Backs ImmutableSet with a Set it receives without copying, delegating size, equality, hashing
 * and text to it and wrapping its iterator so remove throws.
 */
package com.dalrotia.jcp.standard.utils.guava.collect;

import java.util.Set;

final class RegularImmutableSet<E> extends ImmutableSet<E> {

	private Set<E> internalSet;

	public RegularImmutableSet(Set<E> set) {

		this.internalSet = set;

	}

	@Override
	public boolean equals(Object o) {

		if (o == this) {

			return true;

		}

		return internalSet.equals(o);

	}

	@Override
	public int hashCode() {

		return internalSet.hashCode();

	}

	@Override
	public UnmodifiableIterator<E> iterator() {

		// This iterator also drives the inherited contains, which checks elements one by one
		// rather than through the backing set's lookup.
		return UnmodifiableIterator.wrapper(internalSet.iterator());

	}

	@Override
	public int size() {

		return internalSet.size();

	}

	@Override
	public String toString() {

		return internalSet.toString();

	}
	
    
}
