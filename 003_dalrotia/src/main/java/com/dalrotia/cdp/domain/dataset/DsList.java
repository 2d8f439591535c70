/*
 * Keeps records by integer key in an ArrayList whose positions are the keys, and writes them into
 * a diff context as XML. All reads and writes go through itemAt, putItem and keys(), which DsMap
 * overrides to key by String, so the public methods built on them serve both kinds of list. The
 * backing list is created on first use by getList or putItem, so a new list reports size 0 and no
 * items without allocating anything. writeDiff compares this list with a reference list of the
 * same class key by key, and addSubDatasets gathers the datasets found below the items.
 */
package com.dalrotia.cdp.domain.dataset;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import com.dalrotia.cdp.domain.dataset.util.XmlElement;

/**
 * A list of records (structures, or datasets when isDsArray is set) kept by key. The keys of a
 * list are the positions in its ArrayList, which getList() returns live; a key set beyond the
 * end leaves null holes, getSize() is the highest key plus one, and deleting an item leaves a
 * hole so the other items keep their keys. In the diff XML the list is an element named after
 * the list, holding one element per item carrying its key attribute.
 */
public abstract class DsList extends XmlElement
{
	/**
	 * True when the items are datasets referenced by the list (DatasetRef items); they are then
	 * written by id when a container holds them and only copied by a clone with a context.
	 */
	protected boolean isDsArray;

	/**
	 * The items, by key (position); null for a hole. Created when first needed.
	 */
	private ArrayList m_list;

	/**
	 * Element name of the whole list in the diff XML; writeDiff opens it before the items and
	 * closes it after the deleted keys.
	 */
	private final String m_structName;
	/**
	 * Name of the attribute that carries each item's key, passed to setNextItemKey and addDeleted.
	 */
	private final String m_keyName;
	/**
	 * Name of the element for one item, used for dataset references and for deleted keys.
	 */
	private final String m_itemName;

	/** Type of the dataset items (DatasetRef type). */
	private String m_dsRefType;

	/**
	 * @param structName the list element name
	 * @param keyName the key attribute name of the items
	 * @param itemName the item element name
	 * @param isDsArray true when the items are datasets
	 */
	protected DsList( String structName, String keyName, String itemName, boolean isDsArray )
	{
		m_structName = structName;
		m_keyName = keyName;
		m_itemName = itemName;
		this.isDsArray = isDsArray;
	}

	/**
	 * @param dsRefType the dataset type of the items
	 */
	public void setDsRefType( String dsRefType )
	{
		m_dsRefType = dsRefType;
	}

	/**
	 * @return the dataset type of the items, or null for a list of structures
	 */
	public String getDsRefType()
	{
		return m_dsRefType;
	}

	/**
	 * @return a new empty item
	 */
	protected abstract DsArrayElement createItem();

	/**
	 * @param cc the clone context of this pass, or null
	 * @return a copy of this list, or null for a list of datasets cloned without a context
	 */
	public abstract DsList clone( DsCloneCtxt cc );

	/**
	 * @return the container the enclosing dataset was loaded from, or null
	 */
	public DsContainer getDsLoadContainer()
	{
		// The base list has no load container; only an override can return one.
		return null;
	}

	/**
	 * @param key the key
	 * @param createIfUndefined true to create and store an empty item when the key has none
	 * @return the item under the key, or null
	 */
	protected DsArrayElement getDsArrayItem( int key, boolean createIfUndefined )
	{
		// Boxes the key so that the shared getItemByKey path can also be used by DsMap with String
		// keys.
		return getItemByKey( Integer.valueOf( key ), createIfUndefined );
	}

	/**
	 * Stores an item under a key, replacing the one there.
	 * @param key the key
	 * @param item the item; null removes the key
	 */
	public void addItem( int key, DsArrayElement item )
	{
		putItem( Integer.valueOf( key ), item );
	}

	/**
	 * @return the highest key plus one, 0 for an empty list
	 */
	public int getSize()
	{
		// m_list is null until first use, so this check keeps an untouched list at size 0.
		return m_list == null ? 0 : m_list.size();
	}

	/**
	 * @param definedOnly true to count the items held, false for getSize()
	 * @return the number of items held, or the highest key plus one
	 */
	public int getSize( boolean definedOnly )
	{
		// keys() skips holes, so for items at keys 0 and 3 only, getSize(true) is 2 while
		// getSize(false) is 4.
		return definedOnly ? keys().size() : getSize();
	}

	/**
	 * @return the items in key order; its remove deletes the item from this list
	 */
	public Iterator getItems()
	{
		// The keys are copied when getItems is called, so items put in later are not returned, and
		// next returns null for a key whose item has been deleted since.
		final Iterator keys = keys().iterator();
		return new Iterator() {
			private Object m_key;

			public boolean hasNext()
			{
				return keys.hasNext();
			}

			public Object next()
			{
				// m_key remembers the last key returned so that remove deletes that item; remove
				// called before any next passes a null key, which putItem unboxes and so throws
				// NullPointerException.
				m_key = keys.next();
				return itemAt( m_key );
			}

			public void remove()
			{
				// Leaves a hole rather than shifting, so the keys still to come in the copied key
				// list stay valid.
				putItem( m_key, null );
			}
		};
	}

	/**
	 * Sorts the items, dropping the holes; the i-th item in the new order gets key i.
	 * @param comparator the order of the items
	 */
	public void quickSort( Comparator comparator )
	{
		ArrayList list = getList();
		// Holes are removed first because the comparator would otherwise be handed nulls; for [A,
		// null, B] with B ordered before A the result is [B, A], so B takes key 0 and A key 1.
		list.removeAll( Collections.singleton( null ) );
		Collections.sort( list, comparator );
	}

	/**
	 * @return the live list backing this list (key i at position i, null for a hole): what the
	 *         caller adds, sets or removes in it changes this list
	 */
	public ArrayList getList()
	{
		// Created lazily so that lists never written to cost no ArrayList.
		if ( m_list == null )
			m_list = new ArrayList();
		return m_list;
	}

	/**
	 * Makes the given list the one backing this list: its i-th element is the item of key i.
	 * @param list the new items (DsArrayElement)
	 */
	public void setList( ArrayList list )
	{
		// The caller's list is then shared live with this object, and a null list makes it empty
		// again until getList recreates one.
		m_list = list;
	}

	/**
	 * @return true when the list holds no item
	 */
	public boolean isEmpty()
	{
		// Counts only real items, so a list of holes only, such as [null, null], is empty even
		// though getSize() returns 2.
		return keys().isEmpty();
	}

	/**
	 * Removes all the items.
	 */
	public void clear()
	{
		// Drops the holes too, so getSize() returns 0 afterwards.
		getList().clear();
	}

	/**
	 * Removes the item under a key; the other items keep their keys.
	 * @param key the key
	 */
	public void delete( int key )
	{
		putItem( Integer.valueOf( key ), null );
	}

	DsArrayElement getItemByKey( Object key, boolean createIfUndefined )
	{
		// An empty item is created and stored only when asked for, so a plain lookup never grows
		// the list.
		DsArrayElement item = (DsArrayElement)itemAt( key );
		if ( item == null && createIfUndefined ) {
			item = createItem();
			putItem( key, item );
		}
		return item;
	}

	/**
	 * @param key the key
	 * @return the item under the key, or null
	 */
	Object itemAt( Object key )
	{
		int i = ((Integer)key).intValue();
		// Keys at or beyond the end read as holes instead of failing; a negative key passes the
		// test and makes ArrayList.get throw IndexOutOfBoundsException.
		return i < getSize() ? m_list.get( i ) : null;
	}

	/**
	 * Stores an item under a key, padding the list with holes up to it; null leaves a hole.
	 */
	void putItem( Object key, DsArrayElement item )
	{
		int i = ((Integer)key).intValue();
		// Deleting a key past the end changes nothing, so a delete never pads the list with holes.
		if ( item == null && i >= getSize() )
			return;
		ArrayList list = getList();
		// Pads with holes up to the key; for a list of size 2 and key 4 it adds nulls at 2, 3 and
		// 4, then sets 4, leaving size 5.
		while ( list.size() <= i )
			list.add( null );
		list.set( i, item );
	}

	/**
	 * @return the keys that hold an item, in order
	 */
	List keys()
	{
		// Walks every position and keeps the non-null ones, so the keys come out in ascending
		// order.
		List keys = new ArrayList();
		for ( int i = 0; i < getSize(); i++ ) {
			if ( m_list.get( i ) != null )
				keys.add( Integer.valueOf( i ) );
		}
		return keys;
	}

	/**
	 * Writes the list: the items that differ from the reference's items under the same key, and
	 * the keys that the reference has and this list lacks, as deleted.
	 */
	public void writeDiff( DsDiffCtxt dc, Object oRef )
	{
		DsList ref = null;
		// A reference of another class, even a subclass, is not compared: the list is then written
		// whole.
		if ( oRef != null && oRef.getClass() == getClass() )
			ref = (DsList)oRef;
		// Opens the list element; closeLastCtxtElement at the end closes it, so every path through
		// the loops must leave the element stack as it found it.
		dc.addCtxtElement( m_structName );
		if ( ref == null )
			dc.writeWhole();
		for ( Object key : keys() ) {
			DsArrayElement item = (DsArrayElement)itemAt( key );
			Object refItem = ref == null ? null : ref.itemAt( key );
			// When isDsArray is set every item must be a Dataset or the cast fails; an item with
			// an id of 0 or more is written only as a reference holding its id, and one with a
			// negative id is diffed like a structure.
			if ( isDsArray && ((Dataset)item).getDsId() >= 0 ) {
				Dataset refDs = refItem instanceof Dataset ? (Dataset)refItem : null;
				// The reference is written only when the reference list has no dataset with the
				// same id under this key, so an unchanged dataset link writes nothing.
				if ( refDs == null || refDs.getDsId() != ((Dataset)item).getDsId() ) {
					dc.setNextItemKey( m_keyName, String.valueOf( key ), true );
					dc.addCtxtElement( m_itemName );
					dc.addValueElement( "ref", String.valueOf( ((Dataset)item).getDsId() ) );
					dc.closeLastCtxtElement();
				}
				continue;
			}
			// The last argument is true when the reference has no item under this key.
			dc.setNextItemKey( m_keyName, String.valueOf( key ), refItem == null );
			item.writeDiff( dc, refItem );
		}
		if ( ref != null ) {
			// Keys the reference holds and this list lacks are written as deleted, so holes left
			// by delete show up in the diff.
			for ( Object key : ref.keys() ) {
				if ( itemAt( key ) == null )
					dc.addDeleted( m_itemName, m_keyName, String.valueOf( key ) );
			}
		}
		dc.closeLastCtxtElement();
	}

	/**
	 * Adds the datasets below the items to a container; dataset items are added themselves.
	 * @param dc the container
	 */
	public void addSubDatasets( DsContainer dc )
	{
		for ( Object key : keys() ) {
			DsArrayElement item = (DsArrayElement)itemAt( key );
			// Each dataset item is added to the container before the datasets below it.
			if ( isDsArray )
				dc.addDataset( (Dataset)item );
			item.addSubDatasets( dc );
		}
	}
}
