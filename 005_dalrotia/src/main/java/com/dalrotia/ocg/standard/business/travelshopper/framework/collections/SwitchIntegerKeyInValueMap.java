/*
 * Hashes arbitrary objects into a fixed array of lazily created LinkedList buckets, using a
 * caller-supplied KeyGetter to read each object's int key on put, get and remove, so the same
 * object can be filed under different keys in different maps. The bucket index is the key modulo
 * the bucket count. Buckets emptied by remove or by the iterator are set back to null, letting
 * isEmpty just look for a non-null slot. Iteration runs through buckets in index order, and each
 * bucket in insertion order.
 */
package com.dalrotia.ocg.standard.business.travelshopper.framework.collections;

import java.util.LinkedList;

public class SwitchIntegerKeyInValueMap 
{
    private LinkedList buckets[];

    public SwitchIntegerKeyInValueMap(int nbBuckets)
    {
	    buckets=new LinkedList[nbBuckets];
    }

    public void clear()
    {
	    for (int i = 0; i < buckets.length; i++)
		    buckets[i]	= null;
    }

    /**
     * The KeyGetter used at put must be passed here too, since stored objects are matched only by
     * the key it extracts.
     */
    public Object get(int key,KeyGetter keyGetter)
    {
	    LinkedList 	list	= buckets[key%buckets.length];
	    if (list == null)
		    return null;
        for (java.util.Iterator it = list.iterator(); it.hasNext(); )
        {
    	    Object		o		= it.next();
    	    int keyInObj=keyGetter.getKey(o);
    	    if (keyInObj == key)
    		    return o;
        }
	    return null;
    }

    /**
     * Appends even if an object with the same key is already there; get then returns whichever was
     * added first.
     */
    public void put(Object obj,KeyGetter keyGetter)
    {
	    int key=keyGetter.getKey(obj);
	    int bucketIndex=key%buckets.length;
	    LinkedList list = buckets[bucketIndex];
	    if (list == null)
	    {
		    list = new LinkedList();
		    buckets[bucketIndex] = list;
	    }
	    list.add(obj);
    }

    /**
     * Iterator over the entry in the hash collection
     *
     */
    public class Iterator implements java.util.Iterator
    {
		private java.util.Iterator  	it;
		private java.util.Iterator  	prevIt 		= null;
        private int		bucketIndex;
        private int		prevIndex	= -1;

        public Iterator()
        {
            bucketIndex	= 0;

            // Find the first non-empty bucket
            for (; bucketIndex < buckets.length; bucketIndex++)
            {
                if (buckets[bucketIndex] != null)
                {
                    it	= buckets[bucketIndex].iterator();
                    break;
                }
            }

            if (bucketIndex >= buckets.length)
                it=null;
        }

		/**
		 * Returns null instead of throwing once exhausted; when the current bucket is used up it
		 * moves to the next non-null bucket, so hasNext needs only a null check.
		 */
		public Object next()
		{
			if (it == null)
				return null;
			Object result	= it.next();
	        prevIt      = it;
	        prevIndex	= bucketIndex;

            // This is the last element of the bucket
            if (!it.hasNext())
            {
                for (; ++bucketIndex < buckets.length;)
                {
                    if (buckets[bucketIndex] != null)
                    {
                        it	= buckets[bucketIndex].iterator();
                        break;
                    }
                }

                if (bucketIndex >= buckets.length)
                    it	= null;
            }

            return result;
		}

		public boolean hasNext()
		{
			if (it == null)
				return false;
			else
				return true;
		}

		/**
		 * Removes the element last returned by next through the iterator that produced it, and
		 * nulls that bucket's slot when this leaves it empty.
		 */
		public void remove()
		{
		    if (prevIt != null)
		    {
		        prevIt.remove();

		        if (SwitchIntegerKeyInValueMap.this.buckets[prevIndex].size() == 0)
		        {
		            SwitchIntegerKeyInValueMap.this.buckets[prevIndex]	= null;
		            prevIt      = null;
		        }
		    }
		}
	}

    /**
     * Removes only the first object in the key's bucket whose extracted key matches.
     */
    public void remove(int key,KeyGetter keyGetter)
    {
	    int			bucketIndex	= key%buckets.length;

	    LinkedList 	list	= buckets[bucketIndex];
	    if (list == null)
		    return;
        for (java.util.Iterator it = list.iterator(); it.hasNext(); )
        {
    	    Object		o		= it.next();
    	    int keyInObj=keyGetter.getKey(o);
    	    if (keyInObj == key)
    	    {
    	        it.remove();
    	        break;
    	    }
        }

        // If this bucket is now empty, get rid of its pointer
        if (list.isEmpty())
            buckets[bucketIndex]	= null;
    }

    public boolean isEmpty()
    {
	    for (int i = 0; i < buckets.length; i++)
		    if (buckets[i] != null)
			    return false;
	    return true;
    }

    public int		size()
    {
        int		size	= 0;
	    for (int i = 0; i < buckets.length; i++)
	    {
		    if (buckets[i] != null)
		        size	+= buckets[i].size();
	    }
	    return size;
    }

    public Iterator		values()
    {
        return new Iterator();
    }

    /**
     * Yields every object in the key's bucket, not only those with that key, so callers filter
     * with their own KeyGetter.
     */
    public java.util.Iterator		possibleValues(int key)
    {
        return buckets[key%buckets.length].iterator();
    }

    static interface KeyGetter
    {
        int		getKey(Object p_object);
    };
}
