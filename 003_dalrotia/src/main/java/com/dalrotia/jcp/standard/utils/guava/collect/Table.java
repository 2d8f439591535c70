/*
 * Defines a two-key table, where each value is addressed by a row key plus a column key and
 * cellSet exposes every stored triple as a Cell.
 */
package com.dalrotia.jcp.standard.utils.guava.collect;

import java.util.Collection;
import java.util.Set;

public interface Table<R, C, V> {
	
	/**
	 * One stored triple of row key, column key and value.
	 */
	public interface Cell<R, C, V> {
        
        C getColumnKey();
        
        R getRowKey();
        
        V getValue();
        
    }

	Set<Cell<R, C, V>> cellSet();
	
	boolean contains(Object rowKey, Object columnKey);
	
	V get(Object rowKey, Object columnKey);
	
	boolean isEmpty();
	
	V put(R rowKey, C columnKey, V value);
	
	Collection<V> values();

}
