/*
 * Base for the read-only collections: subclasses supply iterator and asList, and add, addAll,
 * clear, remove, removeAll and retainAll are overridden to throw UnsupportedOperationException.
 * Read methods such as contains come from AbstractCollection and work through the subclass's
 * iterator.
 */
package com.dalrotia.jcp.standard.utils.guava.collect;

import java.util.AbstractCollection;
import java.util.Collection;

public abstract class ImmutableCollection<E> extends AbstractCollection<E> {
	
	/**
	 * Typed as UnmodifiableIterator so callers also cannot remove elements while iterating.
	 */
	public abstract UnmodifiableIterator<E> iterator();
	
	public abstract ImmutableList<E> asList();
	
    @Deprecated
	@Override
	public boolean add(E e) { 
		
		throw new UnsupportedOperationException("this collection is immutable");
		
	}
	
    @Deprecated
	@Override
	public boolean addAll(Collection<? extends E> newElements) { 
		
		throw new UnsupportedOperationException("this collection is immutable");
		
	}
	
    @Deprecated
	@Override
	public void clear() { 
		
		throw new UnsupportedOperationException("this collection is immutable");
		
	}
	
    @Deprecated
	@Override
	public boolean remove(Object object) { 
		
		throw new UnsupportedOperationException("this collection is immutable");
		
	}
	
    @Deprecated
	@Override
	public boolean removeAll(Collection<?> oldElements) { 
		
		throw new UnsupportedOperationException("this collection is immutable");
		
	}
	
    @Deprecated
	@Override
	public boolean retainAll(Collection<?> elementsToKeep) { 
		
		throw new UnsupportedOperationException("this collection is immutable");
		
	}

}
