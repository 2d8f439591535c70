package com.dalrotia.ocg.standard.business.extensions.validator;

import com.dalrotia.jcp.util.configuration.Configuration;
import com.dalrotia.jcp.util.configuration.ConfigurationFactory;
import com.dalrotia.ocg.util.log.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Defines how validators create and copy collections; getDefaultCollectionFactory falls back to a
 * HashMap, ArrayList and HashSet implementation.
 */
public abstract class CollectionFactory {

	/**
	 * Get a new map
	 * @return map
	 */
	public abstract Map getMap();

	/**
	 * Get a new list
	 * @return list
	 */
	public abstract List getList();

	/**
	 * Get a new set
	 * @return set
	 */
	public abstract Set getSet();
	
	/**
	 * Clones a map or creates a new one based on an object.
	 * @param object the object to be used to create the map.
	 * @return the map
	 */
	public abstract Map cloneAsMap(Object object);


	/**
	 * Casts to a list by cloning or creation
	 * @param object
	 */
	public abstract List cloneAsList(Object object);

	/**
	 * Casts to a set by cloning or creation
	 * @param object
	 */
	public abstract Set cloneAsSet(Object object);

	/**
	 * Casts to a map. If it's already a map it returns it, otherwise it clones it as a map.
	 * @param object
	 * @return the casted object
	 */
	public Map castAsMap(Object object) {
		// An existing Map is returned as the same instance, so later changes affect the caller's
		// map; anything else, null included, goes to cloneAsMap.
		if (object instanceof Map) {
			return (Map)object;
		}
		else {
			return cloneAsMap(object);
		}
	}

	/**
	 * Casts to a list. If it's already a list it returns it, otherwise it clones it as a list.
	 * @param object
	 * @return the casted object
	 */
	public List castAsList(Object object) {
		// Same rule as castAsMap: an existing List is shared, not copied.
		if (object instanceof List) {
			return (List)object;
		}
		else {
			return cloneAsList(object);
		}
	}
	
	/**
	 * Casts to a set. If it's already a set it returns it, otherwise it clones it as a set.
	 * @param object
	 * @return the casted object
	 */
	public Set castAsSet(Object object) {
		if (object instanceof Set) {
			return (Set)object;
		}
		else {
			return cloneAsSet(object);
		}
	}

	
	/**
	 * Returns the collection factory named in the configuration, or the shared default one
	 * if none is configured or it cannot be created.
	 * 
	 * @return the collection factory.
	 */
	public final static CollectionFactory getDefaultCollectionFactory() {
	    Configuration config = ConfigurationFactory.getConfiguration();
	    String propertyName = "com.dalrotia.ocg.standard.business.extensions.validator.default.CollectionFactory";
	    CollectionFactory cf;

	    // Unset property and unusable class name both fall back to the shared default, so this
	    // never returns null.
	    if (!config.isPropertySet(propertyName)) {
	        cf = DEFAULT_COLLECTION_FACTORY;
	    } else {
	        String collectionFactoryName = config.getStringProperty(propertyName);

	        try{
	            // The configured class needs a public no-argument constructor; a new instance is
	            // created on every call.
	            cf = (CollectionFactory) Class.forName(collectionFactoryName).newInstance();
	        } catch (Exception exception) {
	            Log.error(DEFAULT_COLLECTION_FACTORY, "Unable to obtain collection factory: " + collectionFactoryName, exception);
	            cf = DEFAULT_COLLECTION_FACTORY;
	        }        
	    }

	    return cf;
	}

	/**
	 * Creates, and return an instance of CollectionFactory, to be be used in
	 * implementation where there's a collection reference, and extensions module
	 * initializers that want to define its own collection factory.
	 * 
	 * @param collectionFactoryName name of the class in the classpath.
	 * @return an instance of the class, or null if it cannot be created.
	 */
	public final static CollectionFactory getCollectionFactory(String collectionFactoryName) {
		// Unlike getDefaultCollectionFactory, failure here yields null instead of the default.
		CollectionFactory cf;
		try {
			cf = (CollectionFactory) Class.forName(collectionFactoryName).newInstance();
		} catch (Exception exception) {
			Log.error(DEFAULT_COLLECTION_FACTORY, "Unable to obtain collection factory: " + collectionFactoryName, exception);
			cf = null;
		}
		return cf;
	}
	
	private final static CollectionFactory DEFAULT_COLLECTION_FACTORY = new CollectionFactory() {
		
		public Map getMap() {
			return new HashMap();
		}
		
		public List getList() {
			return new ArrayList();
		}

		public Set getSet() {
			return new HashSet();
		}
		
		public Map cloneAsMap(Object object) {
			if (object instanceof Map) {
				return new HashMap((Map)object);
			}
			
			// Any non-Map input, null included, throws ClassCastException.
			throw new ClassCastException("This cloneAsMap supports cloning object Map objects");
		}
		public List cloneAsList(Object object) {
			if (object instanceof Collection) {
				return new ArrayList((Collection)object);
			}
			
			// A non-collection value is wrapped as a single element, so "abc" gives ["abc"] and
			// null gives [null].
			List newList = getList();
			newList.add(object);
			return newList;
		}
		
		public Set cloneAsSet(Object object) {
			if (object instanceof Collection) {
				return new HashSet((Collection)object);
			}
			
			// Same wrapping as cloneAsList; null gives a set holding only null.
			Set newSet = getSet();
			newSet.add(object);
			return newSet;
		}
	};


	
}
