package com.dalrotia.cdp.domain.dataset;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import com.dalrotia.cdp.domain.dataset.util.XmlElement;

/**
 * A list of records (structures, or datasets when isDsArray is set) kept by key. The keys of a
 * list are ints and may leave gaps: getSize() is the highest key plus one, and deleting an item
 * leaves the other items under their keys. In the diff XML the list is an element named after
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
	 * The items, by key.
	 */
	protected Hashtable items = new Hashtable();

	private final String m_structName;
	private final String m_keyName;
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
		return null;
	}

	/**
	 * @param key the key
	 * @param createIfUndefined true to create and store an empty item when the key has none
	 * @return the item under the key, or null
	 */
	protected DsArrayElement getDsArrayItem( int key, boolean createIfUndefined )
	{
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
		int size = 0;
		for ( Object key : items.keySet() )
			size = Math.max( size, ((Integer)key).intValue() + 1 );
		return size;
	}

	/**
	 * @param definedOnly true to count the items held, false for getSize()
	 * @return the number of items held, or the highest key plus one
	 */
	public int getSize( boolean definedOnly )
	{
		return definedOnly ? items.size() : getSize();
	}

	/**
	 * @return the items in key order; its remove deletes the item from this list
	 */
	public Iterator getItems()
	{
		final Iterator keys = sortedKeys( items ).iterator();
		return new Iterator() {
			private Object m_key;

			public boolean hasNext()
			{
				return keys.hasNext();
			}

			public Object next()
			{
				m_key = keys.next();
				return items.get( m_key );
			}

			public void remove()
			{
				items.remove( m_key );
			}
		};
	}

	/**
	 * Sorts the items; the i-th item in the new order is stored under key i.
	 * @param comparator the order of the items
	 */
	public void quickSort( Comparator comparator )
	{
		ArrayList list = getList();
		Collections.sort( list, comparator );
		setList( list );
	}

	/**
	 * @return the items in key order, as a new list
	 */
	public ArrayList getList()
	{
		ArrayList list = new ArrayList();
		for ( Object key : sortedKeys( items ) )
			list.add( items.get( key ) );
		return list;
	}

	/**
	 * Replaces the items: the i-th element of the list is stored under key i.
	 * @param list the new items (DsArrayElement)
	 */
	public void setList( List list )
	{
		items.clear();
		for ( int i = 0; i < list.size(); i++ )
			addItem( i, (DsArrayElement)list.get( i ) );
	}

	/**
	 * @return true when the list holds no item
	 */
	public boolean isEmpty()
	{
		return items.isEmpty();
	}

	/**
	 * Removes all the items.
	 */
	public void clear()
	{
		items.clear();
	}

	/**
	 * Removes the item under a key; the other items keep their keys.
	 * @param key the key
	 */
	public void delete( int key )
	{
		items.remove( Integer.valueOf( key ) );
	}

	DsArrayElement getItemByKey( Object key, boolean createIfUndefined )
	{
		DsArrayElement item = (DsArrayElement)items.get( key );
		if ( item == null && createIfUndefined ) {
			item = createItem();
			items.put( key, item );
		}
		return item;
	}

	void putItem( Object key, DsArrayElement item )
	{
		if ( item == null )
			items.remove( key );
		else
			items.put( key, item );
	}

	/**
	 * Writes the list: the items that differ from the reference's items under the same key, and
	 * the keys that the reference has and this list lacks, as deleted.
	 */
	public void writeDiff( DsDiffCtxt dc, Object oRef )
	{
		DsList ref = null;
		if ( oRef != null && oRef.getClass() == getClass() )
			ref = (DsList)oRef;
		dc.addCtxtElement( m_structName );
		if ( ref == null )
			dc.writeWhole();
		for ( Object key : sortedKeys( items ) ) {
			DsArrayElement item = (DsArrayElement)items.get( key );
			Object refItem = ref == null ? null : ref.items.get( key );
			if ( isDsArray && ((Dataset)item).getDsId() >= 0 ) {
				Dataset refDs = refItem instanceof Dataset ? (Dataset)refItem : null;
				if ( refDs == null || refDs.getDsId() != ((Dataset)item).getDsId() ) {
					dc.setNextItemKey( m_keyName, String.valueOf( key ), true );
					dc.addCtxtElement( m_itemName );
					dc.addValueElement( "ref", String.valueOf( ((Dataset)item).getDsId() ) );
					dc.closeLastCtxtElement();
				}
				continue;
			}
			dc.setNextItemKey( m_keyName, String.valueOf( key ), refItem == null );
			item.writeDiff( dc, refItem );
		}
		if ( ref != null ) {
			for ( Object key : sortedKeys( ref.items ) ) {
				if ( !items.containsKey( key ) )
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
		for ( Object key : sortedKeys( items ) ) {
			DsArrayElement item = (DsArrayElement)items.get( key );
			if ( isDsArray )
				dc.addDataset( (Dataset)item );
			item.addSubDatasets( dc );
		}
	}

	private static List<Object> sortedKeys( Hashtable table )
	{
		List<Object> keys = new ArrayList<Object>( table.keySet() );
		Collections.sort( (List)keys );
		return keys;
	}
}
