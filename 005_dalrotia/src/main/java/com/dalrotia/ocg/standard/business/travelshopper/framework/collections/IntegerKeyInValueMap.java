/*
 * Stores values that carry their own int key in a fixed number of lazily created LinkedList
 * buckets, picked by the absolute remainder of the key. put, get and remove all locate a bucket
 * through getBucket. remove and the iterator set a bucket back to null once it is empty, so
 * isEmpty only has to look for a non-null slot. The inner iterator walks buckets in index order,
 * and each bucket in insertion order.
 */
package com.dalrotia.ocg.standard.business.travelshopper.framework.collections;

import java.util.LinkedList;

public class IntegerKeyInValueMap	<T extends IntegerKeyInValueMap.Value>
{
    @SuppressWarnings ("unchecked")
    private LinkedList<T>	buckets[];

    public IntegerKeyInValueMap(int nbBuckets)
    {
	    buckets	= new LinkedList[nbBuckets];
    }

    public void clear()
    {
	    for (int i = 0; i < buckets.length; i++)
		    buckets[i]	= null;
    }

    private int		getBucket(int key)
    {
	    // Java's remainder keeps the key's sign, so for 3 buckets key -7 gives -1, flipped to 1,
	    // the same bucket as key 7.
	    int		result	= key % buckets.length;
	    if (result < 0)
	    	result	= -result;
        return result;
    }

    public T get(int key)
    {
	    LinkedList<T> 	list	= buckets[getBucket(key)];
	    if (list == null)
		    return null;
        for (java.util.Iterator<T> it = list.iterator(); it.hasNext(); )
        {
    	    T		v		= it.next();
    	    if (v.getKey() == key)
    		    return v;
        }
	    return null;
    }

    /**
     * Appends without looking for an existing entry with the same key, so duplicates are all kept
     * and get returns the one put first.
     */
    public void put(T value)
    {
	    int			key	= value.getKey();
	    int			bucketIndex	= getBucket(key);
	    LinkedList<T> 	list	= buckets[bucketIndex];
	    if (list == null)
	    {
		    list	= new LinkedList<T>();
		    buckets[bucketIndex]	= list;
	    }
	    list.add(value);
    }

    /**
     * Iterator over the entry in the hash collection
     *
     */
    private class Iterator implements java.util.Iterator<T>
    {
		private java.util.Iterator<T>  	it;
		private java.util.Iterator<T>  	prevIt 		= null;
        private int		bucketIndex;
        /**
         * Bucket of the element last returned, kept because next may already have moved on to a
         * later bucket before remove is called.
         */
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
                it	= null;
        }

		public T next()
		{
			if (it == null)
				return null;
			T result	= it.next();
	        prevIt      = it;
	        prevIndex	= bucketIndex;

            // This is the last element of the bucket
            if (!it.hasNext())
            {
                // Pre-increment starts the search just after the bucket that was used up; it is
                // left null when no later bucket exists, which hasNext reads as the end.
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

		public void remove()
		{
		    if (prevIt != null)
		    {
		        prevIt.remove();

		        if (IntegerKeyInValueMap.this.buckets[prevIndex].size() == 0)
		        {
		            IntegerKeyInValueMap.this.buckets[prevIndex]	= null;
		            prevIt      = null;
		        }
		    }
		}
	}

    public void remove(int key)
    {
	    int			bucketIndex	= getBucket(key);

	    LinkedList<T> 	list	= buckets[bucketIndex];
	    if (list == null)
		    return;
        for (java.util.Iterator<T> it = list.iterator(); it.hasNext(); )
        {
    	    T		v		= it.next();
    	    if (v.getKey() == key)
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
     * Yields the whole bucket the key falls into, including entries with other keys, so callers
     * must compare keys themselves.
     */
    public java.util.Iterator<T>		possibleValues(int key)
    {
        return buckets[getBucket(key)].iterator();
    }

    public interface Value
    {
        int		getKey();
    };
}
