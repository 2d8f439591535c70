/*
 * Read-only map type whose Builder collects keys and values, rejecting nulls and repeated keys,
 * then passes a copy of its map to RegularImmutableMap. Subclasses supply the read methods and the
 * immutable views, while the Map mutators throw.
 */
package com.dalrotia.jcp.standard.utils.guava.collect;

import com.dalrotia.jcp.standard.utils.guava.base.Preconditions;

import java.util.Map;

public abstract class ImmutableMap<K, V> implements Map<K, V> {
	
	public static class Builder<K, V> { 
		
		private Map<K, V> map = Maps.newHashMap();
		
		public Builder<K, V> put(K key, V value) { 
			
			Preconditions.checkNotNull(key);
			Preconditions.checkNotNull(value);
			
			// A repeated key throws rather than replacing the value, so put(a,1).put(a,1) fails
			// even though the value is the same.
			if (map.containsKey(key)) { 
				
				throw new IllegalArgumentException("duplicate key: " + key);
				
			}
			
			map.put(key, value);
			
			// Returns the builder itself so calls can be chained.
			return this;
			
		}
		
		public ImmutableMap<K, V> build() { 
			
			// Copies the map so the builder can keep accepting keys without affecting maps already
			// built.
			return new RegularImmutableMap<K, V>(Maps.newHashMap(map));
			
		}
		
	}
	
	public static <K, V> Builder<K, V> builder() { 
		
		return new ImmutableMap.Builder<K, V>();
		
	}
	
	public abstract ImmutableSet<Entry<K, V>> entrySet();
	
	public abstract ImmutableSet<K> keySet();
	
	public abstract ImmutableCollection<V> values();
	
    @Deprecated
	@Override 
	public void clear() { 
		
		throw new UnsupportedOperationException("this map is immutable");
		
	}
    
    @Deprecated
	@Override 
	public V put(K key, V value) { 
		
		throw new UnsupportedOperationException("this map is immutable");
		
	}
	
    @Deprecated
    @Override 
	public void putAll(Map<? extends K, ? extends V> m) { 
		
		throw new UnsupportedOperationException("this map is immutable");
		
	}
	
    @Deprecated
	@Override 
	public V remove(Object key) { 
		
		throw new UnsupportedOperationException("this map is immutable");
		
	}

}
