/*
 * Maps each key to an ArrayList of values held in one HashMap, so a key can carry repeated values
 * in insertion order. Writes go through listFor, which creates a key's list on first use, while
 * reads return read-only views or fresh snapshots. A key appears only after put or putAll with a
 * Collection, and putAll with an empty Collection still leaves an empty list under its key.
 */
package com.dalrotia.jcp.standard.utils.guava.collect;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ArrayListMultimap<K, V> implements ListMultimap<K, V> { 
	
	/**
	 * Lists are created only by listFor and are always ArrayLists, which get relies on when it
	 * casts the value to List.
	 */
	private Map<K, Collection<V>> map = new HashMap<K, Collection<V>>();
	
	private ArrayListMultimap() {
	}
	
	public static <K, V> ArrayListMultimap<K, V> create() {
		return new ArrayListMultimap<K, V>();
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.jcp.standard.utils.guava.collect.Multimap#put(java.lang.Object, java.lang.Object)
	 */
	public boolean put(K key, V value) { 
		
		// The result comes from ArrayList.add, so it is true even for a duplicate value, which is
		// stored and counted again.
		return listFor(key).add(value);
		
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.jcp.standard.utils.guava.collect.Multimap#putAll(java.lang.Object, java.lang.Iterable)
	 */
	public boolean putAll(K key, Iterable<? extends V> values) { 
		
		// Any Iterable that is not a Collection throws before listFor runs, so no empty entry is
		// created for the key.
		if (values instanceof Collection) { 
		
			return listFor(key).addAll((Collection<? extends V>) values);
			
		} else { 
			
			throw new UnsupportedOperationException("please provide a Collection as Iterable parameter");
			
		}
		
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.jcp.standard.utils.guava.collect.Multimap#get(java.lang.Object)
	 */
	public List<V> get(K key) { 
		
		// An absent key yields an immutable empty list rather than null; a present key yields a
		// read-only view that shows later puts.
		List<V> l = (List<V>) map.get(key);
		
		if (l == null) { 
			
			return Collections.emptyList();
			
		} else { 
			
			return Collections.unmodifiableList(l);
			
		}
		
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.jcp.standard.utils.guava.collect.Multimap#size()
	 */
	public int size() { 
		
		// Sums the list lengths on every call, so keys {a:[1,1], b:[2]} give 3.
		int total = 0;
		
		for (Collection<V> list : map.values()) { 
			
			total = total + list.size();
			
		}
		
		return total;
		
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.jcp.standard.utils.guava.collect.Multimap#entries()
	 */
	public Collection<Map.Entry<K, V>> entries() { 
		
		// Builds a snapshot with one immutable entry per stored value, so a key holding [1,1]
		// contributes two entries and later puts are not reflected.
		List<Map.Entry<K, V>> entryList = new ArrayList<Map.Entry<K, V>>();
		
		for (Map.Entry<K, Collection<V>> entry : map.entrySet()) { 
			
			K key = entry.getKey();
			
			for (V value : entry.getValue()) { 
				
				entryList.add(ArrayListMultimap.<K, V>newSimpleImmutableMapEntry(key, value));	
				
			}
			
		}
		
		return Collections.unmodifiableList(entryList);
		
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.jcp.standard.utils.guava.collect.Multimap#keySet()
	 */
	public Set<K> keySet() { 
		
		// Read-only view backed by the map, so keys added later show up in it.
		return Collections.unmodifiableSet(map.keySet());
		
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.jcp.standard.utils.guava.collect.Multimap#asMap()
	 */
	public Map<K, Collection<V>> asMap() { 
		
		// Only the outer map is wrapped; the value collections it returns are the same ArrayLists
		// that listFor hands to put and putAll.
		return Collections.unmodifiableMap(map);
		
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.jcp.standard.utils.guava.collect.Multimap#values()
	 */
	public Collection<V> values() { 
		
		// Copies values key by key: order across keys follows HashMap iteration, and order within
		// a key follows insertion.
		List<V> valueList = new ArrayList<V>();
		
		for (Collection<V> l: map.values()) { 
			
			valueList.addAll(l);
			
		}
		
		return Collections.unmodifiableList(valueList);
		
	}
	
	/**
	 * Registers a new empty list the first time a key is seen, so put and putAll always append to
	 * a list already stored in the map.
	 */
	private Collection<V> listFor(K key) { 
		
		Collection<V> list = map.get(key);
		
		if (list == null) { 
			
			list = new ArrayList<V>();
			map.put(key, list);
			
		}
		
		return list;
		
	}
	
	private static <K, V> Map.Entry<K, V> newSimpleImmutableMapEntry(K key, V value) { 
		
		return new AbstractMap.SimpleImmutableEntry<K, V>(key, value);
		
	}

}
