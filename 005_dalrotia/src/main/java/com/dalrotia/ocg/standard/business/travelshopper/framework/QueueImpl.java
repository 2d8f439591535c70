package com.dalrotia.ocg.standard.business.travelshopper.framework;

import java.util.Collection;
import java.util.LinkedList;

/**
 * Queue implementation based on a LinkedList.
 */
public class QueueImpl extends LinkedList implements Queue
{
	private static final long serialVersionUID = 4614637954006558480L;

	/**
	 * Default constructor
	 */
	public QueueImpl() { }

	public Object peek() 
	{
		// LinkedList.getFirst throws on an empty list; this check returns null instead, as the
		// interface requires.
		if (this.size()==0)
		{
			return null;
		}
		return this.getFirst();
	}

	public Object poll() 
	{
		if (this.size()==0)
		{
			return null;
		}
		return this.removeFirst();
	}

	/**
	 * Copies the content of the provided collection into this queue instance,
	 * in the order the collection is iterated.
	 * @param c The collection to copy.
	 */
	public QueueImpl ( final Collection c )
	{
		super(c);
	}
	
	public boolean offer(final Object o) 
	{
		// Elements are appended at the tail and taken from the head, giving FIFO order.
		// LinkedList.add always returns true, so offer never reports a full queue.
		return this.add(o);
	}
}
