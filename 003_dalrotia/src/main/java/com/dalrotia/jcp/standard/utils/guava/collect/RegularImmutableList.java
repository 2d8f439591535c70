/*
 * Backs ImmutableList with a List it receives without copying, delegating reads to it and wrapping
 * its iterators so remove throws. Builder.build passes a fresh copy, while subList passes a view
 * of the backing list.
 */
package com.dalrotia.jcp.standard.utils.guava.collect;

import java.util.List;

final class RegularImmutableList<E> extends ImmutableList<E> {
	
	private List<E> internalList;
	
	RegularImmutableList(List<E> list) {
		
		this.internalList = list;
		
	}
	
	@Override
	public boolean equals(Object o) {

		if (o == this) {

			return true;

		}

		// Compares by contents, so this list equals any List holding the same elements in the same
		// order.
		return internalList.equals(o);

	}

	@Override
	public E get(int index) {

		return internalList.get(index);

	}

	@Override
	public int hashCode() {

		return internalList.hashCode();

	}

	@Override
	public int indexOf(Object o) {

		return internalList.indexOf(o);

	}

	@Override
	public UnmodifiableIterator<E> iterator() {

		// All iterators go through listIterator(int), so each one comes back wrapped.
		return listIterator();

	}

	@Override
	public int lastIndexOf(Object o) {

		return internalList.lastIndexOf(o);

	}

	@Override
	public UnmodifiableListIterator<E> listIterator() {

		return listIterator(0);

	}

	@Override
	public UnmodifiableListIterator<E> listIterator(int index) {

		return UnmodifiableListIterator.wrapper(internalList.listIterator(index));

	}

	@Override
	public int size() {

		return internalList.size();

	}

	@Override
	public String toString() {

		return internalList.toString();

	}

	@Override
	public List<E> subList(int fromIndex, int toIndex) {
		
		// Wraps a view rather than a copy, so the sublist shares its elements with this list.
		return new RegularImmutableList<E>(internalList.subList(fromIndex, toIndex));
		
	}

}
