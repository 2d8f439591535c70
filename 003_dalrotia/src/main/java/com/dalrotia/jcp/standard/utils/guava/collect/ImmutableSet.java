/*
 * Read-only set type built through a Builder that drops duplicates, rejects nulls and passes a
 * copy of its set to RegularImmutableSet; copyOf feeds each element through such a Builder.
 */
package com.dalrotia.jcp.standard.utils.guava.collect;

import com.dalrotia.jcp.standard.utils.guava.base.Preconditions;

import java.util.Set;

public abstract class ImmutableSet<E> extends ImmutableCollection<E> implements Set<E> {

	public static class Builder<E> {

		private Set<E> internalSet = Sets.newHashSet();

		public void add(E element) {

			Preconditions.checkNotNull(element);
			internalSet.add(element);

		}

		public ImmutableSet<E> build() {

			return new RegularImmutableSet<E>(Sets.newHashSet(internalSet));

		}

	}

	public static <E> Builder<E> builder() {

		return new ImmutableSet.Builder<E>();

	}
	
	@Override
	public ImmutableList<E> asList() {

		// Copies into a new list on each call, in this set's iteration order.
		return ImmutableList.copyOf(this);

	}
	
	public abstract UnmodifiableIterator<E> iterator();

	public static <E> ImmutableSet<E> copyOf(Iterable<? extends E> elements) {

		ImmutableSet.Builder<E> builder = ImmutableSet.<E>builder();

		for (E element : elements) {

			builder.add(element);

		}

		return builder.build();

	}

}
