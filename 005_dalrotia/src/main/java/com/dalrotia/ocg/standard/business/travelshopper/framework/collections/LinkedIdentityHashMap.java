package com.dalrotia.ocg.standard.business.travelshopper.framework.collections;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * This collection class is the keeps the insert order. Internally, it is composed by {@link IdentityHashMap}
 *  and {@link LinkedList} for internal caches. No synchronization is done in the implementation.
 */
public class LinkedIdentityHashMap
    extends IdentityHashMap
{
    /** List of keys in the map */
    private final LinkedList _order = new LinkedList();

    /**
     * Simple constructor that builds a {@link LinkedIdentityHashMap} with an
     * empty set of key and value.
     */
    public LinkedIdentityHashMap()
    {
        super();
    }

    
    /**
     * Simple constructor that builds a {@link LinkedIdentityHashMap} with an
     * empty set of key and value.
     */
    public LinkedIdentityHashMap(int expectedMaxSize)
    {
        super(expectedMaxSize);
    }

    /**
     * Adds the <code>value</code> using the <code>key</code> in the map store. A
     * new record is created in the map. If there is an existing value with the
     * same <code>key</code> then if yes, the old one will be replaced (then the
     * oldValue will be returned).
     * @param key   The key associated with the <code>value</code>
     * @param value The value attached with the <code>key</code>
     * @return      The old value associated with the specified
     *              <code>key</code> same as {@link IdentityHashMap#put(Object,
     *              Object)}
     */
    public Object put(Object key, Object value)
    {
        // The order list only tracks keys with a non-null value. A null oldValue counts as a new
        // key. A null value drops the key from the order, although it stays in the underlying map.
        Object oldValue = super.put(key, value);
        if (oldValue == null)
        {
            if (value != null)
                _order.add(key);
        }
        else
        {
            if (value == null)
                _order.remove(key);
        }

        return oldValue;
    }

    /**
     * Removes the mapping for <code>key</code> and drops the key from the order.
     * @param key   The key whose mapping is removed
     * @return      The old value associated with <code>key</code>
     */
    public Object remove(Object key)
    {
        Object oldValue = super.remove(key);
        if (oldValue != null)
        {
            for (Iterator it = _order.iterator(); it.hasNext();)
            {
                if (it.next() == key)
                {
                    it.remove();
                    break;
                }
            }
        }
        return oldValue;
    }

    /**
     * Removes all mappings and clears the order.
     */
    public void clear()
    {
        super.clear();
        _order.clear();
    }

    /**
     * Gets the iterator over the keys stored in the {@link LinkedIdentityHashMap}'s cache
     * @return  the iterator of the keys in insert order
     */
    public Iterator iterator()
    {
       // Yields keys only, in first-insertion order. Replacing a non-null value keeps the key's
       // position.
       return _order.iterator();
    }

    /**
     * Gets the number of keys in this hashtable.
     * @return  the number of keys in this hashtable
     */
    public int length()
    {
        return _order.size();
    }

    
    /**
     * 
     * @return the first element in the list
     */
    public Object first()
    {
        // LinkedList.getFirst throws NoSuchElementException when no key is ordered; last behaves
        // the same.
        return _order.getFirst();
    }

    
    /**
     * 
     * @return the last element in the list
     */
    public Object last()
    {
        return _order.getLast();
    }
  
    
    public int indexOf (Object key)
    {
      int n = _order.size();
      for (int i = 0; i < n; i++)
      {
          Object elem = _order.get(i);
          // Returns the position of the first ordered key whose hashCode equals that of key; key
          // must be non-null.
          if (elem.hashCode() == key.hashCode()) return i;
      }
      
      return -1;
    }
    
    
    /** 
     * IMPORTANT : In contrast to the base class {@link IdentityHashMap}
     * ordering is taken into account in the comparison! To match, LinkedIdentityHashMaps
     * must have the same elements in the same order.
     */     
    @Override
	public boolean equals(Object other)
    {
        if (other instanceof LinkedIdentityHashMap)
        {  	
        	LinkedIdentityHashMap map = (LinkedIdentityHashMap) other;
        	// Only ordered keys take part, so keys mapped to null are ignored.
        	if (_order.size() != map._order.size())
        		return false;
        	Iterator iterator = map._order.iterator();
        	Iterator it = _order.iterator();
        	while (it.hasNext())
        	{
        		Object key = it.next();
        		// Keys must be the same instances at the same positions. Their values are then
        		// compared with equals.
        		if (key != iterator.next())
        			return false;
        		if (!get(key).equals(map.get(key)))
        			return false ;
        	}
        	return true;
        }
        return false;    
    }   
    

    /**
     * IMPORTANT : In contrast to the base class {@link IdentityHashMap} 
     *  
     * the hash code is identical
     * for LinkedIdentityHashMaps that have the same elements in the same order
     */     
    @Override
	public int hashCode()
    {
        // Derived from the key order alone, so maps that are equal here get the same hash code.
        return _order.hashCode() ;
    }    
}
