/*
 * Keeps items by String key in a Hashtable instead of by position, overriding itemAt, putItem and
 * keys() so that the lookup, delete, iteration and diff methods of DsList use String keys. There
 * are no holes here: getSize and the key list count only stored items.
 */
package com.dalrotia.cdp.domain.dataset;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

/**
 * A DsList whose items are kept by String key.
 */
public abstract class DsMap extends DsList
{
	/**
	 * The items, by key.
	 */
	protected Hashtable items = new Hashtable();

	/**
	 * @param structName the map element name
	 * @param keyName the key attribute name of the items
	 * @param itemName the item element name
	 * @param isDsArray true when the items are datasets
	 */
	protected DsMap( String structName, String keyName, String itemName, boolean isDsArray )
	{
		super( structName, keyName, itemName, isDsArray );
	}

	/**
	 * @param key the key
	 * @param createIfUndefined true to create and store an empty item when the key has none
	 * @return the item under the key, or null
	 */
	protected DsArrayElement getDsArrayItem( String key, boolean createIfUndefined )
	{
		return getItemByKey( key, createIfUndefined );
	}

	/**
	 * Stores an item under a key, replacing the one there.
	 * @param key the key
	 * @param item the item; null removes the key
	 */
	public void addItem( String key, DsArrayElement item )
	{
		putItem( key, item );
	}

	/**
	 * @return the items, in no particular order
	 */
	public Enumeration getElements()
	{
		return items.elements();
	}

	/**
	 * @return the number of items
	 */
	public int getSize()
	{
		return items.size();
	}

	/**
	 * Removes all the items.
	 */
	public void clear()
	{
		items.clear();
	}

	Object itemAt( Object key )
	{
		// Hashtable.get throws on a null key, so a null key is checked first and reads as no item.
		return key == null ? null : items.get( key );
	}

	void putItem( Object key, DsArrayElement item )
	{
		// A null item removes the key; a null key with an item is ignored because Hashtable
		// rejects null keys.
		if ( item == null )
			items.remove( key );
		else if ( key != null )
			items.put( key, item );
	}

	List keys()
	{
		// Keys are sorted as Strings, so "10" comes before "9" in iteration and in the diff.
		List keys = new ArrayList( items.keySet() );
		Collections.sort( keys );
		return keys;
	}
}
