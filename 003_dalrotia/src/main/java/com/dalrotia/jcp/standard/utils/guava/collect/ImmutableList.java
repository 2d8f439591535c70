/*
 * Read-only list type whose factories of and copyOf feed each element through a Builder, which
 * rejects nulls and passes a copy of its list to RegularImmutableList. Index-based List mutators
 * throw here, alongside the mutators already blocked by ImmutableCollection.
 */
package com.dalrotia.jcp.standard.utils.guava.collect;

import com.dalrotia.jcp.standard.utils.guava.base.Preconditions;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.RandomAccess;

public abstract class ImmutableList<E> extends ImmutableCollection<E> 
		implements List<E>, RandomAccess {
	
	public static class Builder<E> { 
		
		/**
		 * Collects elements until build; build copies this list, so further adds to the same
		 * builder do not change lists already built.
		 */
		private List<E> internalList = Lists.newArrayList();
		
		public void add(E element) { 
			
			// A null element is rejected at add time, before it reaches the list.
			Preconditions.checkNotNull(element);
			internalList.add(element);
			
		}
		
		public ImmutableList<E> build() {
			
			// Each build gets its own copy, so building after add(a) and again after add(b) yields
			// [a] and then [a, b].
			return new RegularImmutableList<E>(Lists.newArrayList(internalList));
			
		}
		
	}
	
	public static <E> ImmutableList.Builder<E> builder() { 
		
		return new ImmutableList.Builder<E>();
		
	}
	
	public abstract UnmodifiableIterator<E> iterator();
	
	public abstract UnmodifiableListIterator<E> listIterator();
	
	public abstract UnmodifiableListIterator<E> listIterator(int index);
 
	public static <E> ImmutableList<E> of(E... elements) { 
		
		// of(a, b) wraps the varargs array and copies it through copyOf, so changing that array
		// afterwards does not affect the result.
		return ImmutableList.copyOf(Arrays.asList(elements));
		
	}
	
	public static <E> ImmutableList<E> copyOf(Iterable<? extends E> elements) { 
		
		ImmutableList.Builder<E> builder = ImmutableList.<E>builder();
		
		for (E element : elements) { 
			
			builder.add(element);
			
		}
		
		return builder.build();
		
	}
	
	@Override
	public ImmutableList<E> asList() { 
		
		// A list is its own list view, so no copy is made.
		return this;
		
	}
	
    @Deprecated
	@Override
	public void add(int index, E element) { 
	
		throw new UnsupportedOperationException("this list is immutable");
		
	}
	
    @Deprecated
    @Override
    public boolean addAll(int index, Collection<? extends E> c) { 
		
		throw new UnsupportedOperationException("this list is immutable");
		
	}
    
    @Deprecated
	@Override
	public E remove(int index) { 
		
		throw new UnsupportedOperationException("this list is immutable");
		
	}
    
    @Deprecated
	@Override
	public E set(int index, E element) { 
		
		throw new UnsupportedOperationException("this list is immutable");
		
	}

}
