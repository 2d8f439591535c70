package com.dalrotia.ocg.standard.business.travelshopper.framework;

import java.util.Collection;

/**
 * peek and poll use null to mean the queue is empty, so a null element stored in the queue cannot
 * be told apart from an empty queue.
 */
public interface Queue extends Collection
{
	/**
	 * Retrieves, but does not remove, the head of this queue, returning null if this queue is empty.
	 * @return the head of this queue, or null if this queue is empty.
	 */	 
	public Object peek();
	
	/**
	 * Retrieves and removes the head of this queue, returning null if this queue is empty.
	 * @return the head of this queue, or null if this queue is empty.
	 */	 
	public Object poll();
	
	/**
	 * Inserts the specified element into this queue if it is possible to do so immediately without violating capacity restrictions, returning true upon success and false if no space is currently available.
	 * @return true if the element was added to this queue, else false.
	 */
	public boolean offer (Object o);
}
