/*
 * Stores a two-level table as a map of rows, each row a map from column key to value. put checks
 * its arguments, gets or creates the row through getOrCreateRow, and stores the value there.
 * Lookups check the row first, so a missing row reads as absent. cellSet pairs each row entry with
 * its row key in a TableCell, and toString joins those cells; equals and hashCode on the table
 * itself throw.
 */
package com.dalrotia.jcp.standard.utils.guava.collect;

import com.dalrotia.jcp.standard.utils.guava.base.Joiner;
import com.dalrotia.jcp.standard.utils.guava.base.Objects;
import com.dalrotia.jcp.standard.utils.guava.base.Preconditions;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class HashBasedTable<R, C, V> implements Table<R, C, V> {
	
	/**
	 * Rows are added only by getOrCreateRow, and no method removes them.
	 */
	private Map<R, Map<C, V>> content = Maps.newHashMap();
	
	/**
	 * Holds the row key and the live row entry, so the column key and value are read through that
	 * entry.
	 */
	private static class TableCell<R, C, V> implements Cell<R, C, V> {
		
		private R rowKey;
		private Map.Entry<C, V> entry;
		
		public TableCell(R rowKey, Map.Entry<C, V> entry) {
			this.rowKey = rowKey;
			this.entry = entry;
		}
		
		@Override
		public boolean equals(Object o) { 
			
			throw new UnsupportedOperationException();
			
		}
		
		@Override
		public int hashCode() { 
			
			return Objects.hashCode(rowKey, entry);
			
		}
		
		@Override
		public String toString() {
            // Renders as {row,column}=value, e.g. row r1, column c2, value 7 gives {r1,c2}=7.
            return "{" + rowKey + "," + entry.getKey() + "}=" + entry.getValue();
        }

		public C getColumnKey() {
	        return entry.getKey();
	    }

	    public R getRowKey() {
	        return rowKey;
	    }

	    public V getValue() {
	        return entry.getValue();
	    }
		
	}
	
	private HashBasedTable() { 
		
	}
	
	public static <R, C, V> HashBasedTable<R, C, V> create() { 
		
		return new HashBasedTable<R, C, V>();
		
	}
	
	@Override
	public boolean equals(Object o) { 
		
		throw new UnsupportedOperationException();
		
	}
	
	@Override
	public int hashCode() { 
		
		throw new UnsupportedOperationException();
		
	}
	
	@Override
	public String toString() {
        // Joins the cells' strings with ", " in cellSet iteration order, so the order of the
        // output is not fixed.
        return Joiner.on(", ").join(cellSet());
    }
	
	/**
	 * Rebuilds a new set on every call by walking each row, so later puts are not reflected in a
	 * set already returned.
	 */
	public Set<Cell<R, C, V>> cellSet() {
        
        Set<Cell<R, C, V>> cellSet = Sets.newHashSet();
        
        for (Map.Entry<R, Map<C, V>> rowEntry : content.entrySet()) {
            
        	R rowKey = rowEntry.getKey();
        	
        	Map<C, V> row = rowEntry.getValue();
        	
        	for (Map.Entry<C, V> tableEntry: row.entrySet()) {
                
                cellSet.add(new TableCell<R, C, V>(rowKey, tableEntry));
                
            }
            
        }
        
        return Collections.unmodifiableSet(cellSet);
        
    }
	
	public boolean contains(Object rowKey, Object columnKey) {
        
        Map<C, V> row = content.get(rowKey);
        
        // A missing row means no cell in that row, so the column is never looked up.
        if (row == null) {
            
            return false;
            
        } else return row.containsKey(columnKey);
        
    }

	public V get(Object rowKey, Object columnKey) {
	    
        Map<C, V> row = content.get(rowKey);
	   
        // Returns null for a missing row and for a missing column alike.
        if (row == null) {
            
            return null;
            
        } else return row.get(columnKey);
	   
    }

	public boolean isEmpty() {
	    
        // Empty when no row holds a cell; rows are created only inside put, right before a value
        // is stored in them.
        for (Map<C, V> row: content.values()) {
            
            if (!row.isEmpty()) return false;
            
        }
	   
        return true;
	   
    }

	public V put(R rowKey, C columnKey, V value) {
		
		// All three checks run before getOrCreateRow, so a rejected call does not leave a new row
		// behind.
		Preconditions.checkNotNull(rowKey);
		Preconditions.checkNotNull(columnKey);
		Preconditions.checkNotNull(value);
	    
        // Returns the value previously at that cell, or null when the cell was new.
        return getOrCreateRow(rowKey).put(columnKey, value);
	   
    }
	
	public Collection<V> values() { 
		
		// Collects values row by row into a snapshot, keeping duplicates that sit in different
		// cells.
		List<V> valueList = Lists.newArrayList();
		
		for (Map<C, V> row: content.values()) { 
			
			valueList.addAll(row.values());
			
		}
		
		return Collections.unmodifiableList(valueList);
		
	}
	
	private Map<C, V> getOrCreateRow(R rowKey) {
        
        Map<C, V> row = content.get(rowKey);
       
        if (row == null) {
            
            row = Maps.newHashMap();
            
            content.put(rowKey, row);
            
        }
       
        return row;
       
    }


}
