/*
 * Supplies List operations for a sorted list in terms of iterator, listIterator and add(Object),
 * which subclasses provide; inserting or setting at a position is refused with
 * UnsupportedOperationException because position follows from the ordering. Lookups, size and
 * removals all walk from the start, so each costs time linear in the length.
 */
package com.dalrotia.ocg.standard.business.travelshopper.framework.collections;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class SortedList implements List 
{

	public void add(int index, Object element) {
		throw new UnsupportedOperationException("A sorted list cannot add an element at a specific index.");
	}

	public boolean addAll(int index, Collection c) {
		throw new UnsupportedOperationException("A sorted list cannot add an element at a specific index.");
	}

	public Object set(int index, Object element)  {
		throw new UnsupportedOperationException("A sorted list cannot change an element at a specific index.");
	}
	
	/**
	 * Adds each element through add, which places it by the ordering; returns true even when c is
	 * empty.
	 */
	public boolean addAll(Collection c) 
	{
		Iterator it = c.iterator();
		while (it.hasNext())
			add(it.next());
		return true;
	}

	public boolean contains(Object o) {
		Iterator it = iterator();
		while (it.hasNext())
		{
			Object i = it.next();
			if (i==null)
			{
				if (o==null)
					return true;
			}
			else
			{
				if (i.equals(o))
					return true;
			}
		}
		return false;
	}

	public boolean containsAll(Collection c) {
		Iterator it = c.iterator();
		while (it.hasNext())
			if (!contains(it.next()))	// One object of c is not in the list
				return false;
		return true;
	}

	/**
	 * Returns null rather than throwing when index is at or past the end: for a 2-element list,
	 * get(5) skips both elements and then finds no next.
	 */
	public Object get(int index) {
		Iterator it=iterator();
		for (int i=0;i<index;i++)
		{
			if (it.hasNext())
				it.next();
		}
		return (it.hasNext()?it.next():null);
	}

	public int indexOf(Object o) {
		ListIterator it=listIterator();
		while (it.hasNext())
		{
			Object i = it.next();
			if (i==null)
			{
				if (o==null)
					return it.previousIndex();
			}
			else
			{
				if (i.equals(o))
					return it.previousIndex();
			}
		}
		return -1;
	}

	public int lastIndexOf(Object o) {
		// Starts from the end; after previous, nextIndex is the index of the element just
		// returned.
		ListIterator it=listIterator(size());
		while (it.hasPrevious())
		{
			Object i = it.previous();
			if (i==null)
			{
				if (o==null)
					return it.nextIndex();
			}
			else
			{
				if (i.equals(o))
					return it.nextIndex();
			}
		}
		return -1;
	}

	/**
	 * Advances a fresh iterator until its next index reaches index or the list ends, so an index
	 * past the end yields an iterator positioned at the end.
	 */
	public ListIterator listIterator(int index) 
	{
		ListIterator it=listIterator();
		while (it.hasNext() && it.nextIndex()<index)
			it.next();
		return it;
	}

	public Object remove(int index) 
	{
		ListIterator it = listIterator(index);
		Object o = it.next(); 
		it.remove();
		return o;
	}

	public boolean remove(Object o) 
	{
		ListIterator it=listIterator();
		while (it.hasNext())
		{
			Object i = it.next();
			if (i==null)
			{
				if (o==null)
				{
					it.remove();
					return true;
				}
			}
			else
			{
				if (i.equals(o))
				{
					it.remove();
					return true;
				}
			}
		}
		return false;
	}

	public boolean removeAll(Collection c) 
	{
		boolean changed=false;
		ListIterator it=listIterator();
		while (it.hasNext())
		{
			Object i=it.next();
			if (c.contains(i))
			{
				it.remove();
				changed=true;
			}
		}
		return changed;
	}

	public boolean retainAll(Collection c) {
		boolean changed=false;
		ListIterator it=listIterator();
		while (it.hasNext())
		{
			Object i=it.next();
			if (!c.contains(i))
			{
				it.remove();
				changed=true;
			}
		}
		return changed;
	}

	/**
	 * Counts by walking to the end, where nextIndex equals the number of elements.
	 */
	public int size() {
		ListIterator it=listIterator();
		while (it.hasNext())
			it.next();
		return it.nextIndex();
	}

	public Object[] toArray() 
	{
		int size=size();
		Object result[]=new Object[size];
		int i=0;
		Iterator it=iterator();
		while (i<size)
			result[i++]=it.next();
		return result;
	}

	public Object[] toArray(Object[] a) 
	{
		int size=size();
		// A too-short array is replaced by a new one of the same component type, sized to the
		// list.
		if (a.length<size)
			a=(Object[])Array.newInstance(a.getClass().getComponentType(), size); 
		int i=0;
		Iterator it=iterator();
		while (i<size)
			a[i++]=it.next();
		return a;
	}
}
