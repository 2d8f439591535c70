/*
 * Indexes datasets by type and id. addDataset hands out ids, and getDataset can create a missing
 * dataset on demand while loading.
 */
package com.dalrotia.cdp.domain.dataset;

import java.util.HashMap;
import java.util.Map;

/**
 * A set of datasets, each with an id unique in the container, by which datasets reference each
 * other in the XML. Loading resolves such a reference through getDataset.
 */
public class DsContainer implements java.io.Serializable
{
	private final Map<String, Dataset> m_datasets = new HashMap<String, Dataset>();

	private int m_nextId;

	/**
	 * Adds a dataset, giving it the next free id, unless the container already holds it.
	 * @param ds the dataset
	 */
	public void addDataset( Dataset ds )
	{
		// Adding the same instance twice keeps its id, but a dataset carrying an id it did not get
		// from this container is given a new one.
		if ( ds.getDsId() >= 0 && m_datasets.get( key( ds.getDsType(), ds.getDsId() ) ) == ds )
			return;
		// m_nextId is one counter for all types, and it skips ids already taken, including those
		// that getDataset placed. For example, with Foo#0 present, a new Foo gets id 1, and a Bar
		// added next gets id 2.
		while ( m_datasets.containsKey( key( ds.getDsType(), m_nextId ) ) )
			m_nextId++;
		ds.setDsId( m_nextId++ );
		m_datasets.put( key( ds.getDsType(), ds.getDsId() ), ds );
	}

	/**
	 * @param dsType the dataset type (class name)
	 * @param dsId the dataset id
	 * @param createIfUndefined true to create (and hold) an empty dataset of that type and id when
	 *            the container has none
	 * @return the dataset, or null
	 */
	public Dataset getDataset( String dsType, int dsId, boolean createIfUndefined )
	{
		Dataset ds = m_datasets.get( key( dsType, dsId ) );
		if ( ds == null && createIfUndefined ) {
			try {
				// dsType must be a fully qualified class name with a no-argument constructor; any
				// reflection failure becomes an unchecked IllegalArgumentException.
				ds = (Dataset)Class.forName( dsType ).getDeclaredConstructor().newInstance();
			}
			catch ( ReflectiveOperationException ex ) {
				throw new IllegalArgumentException( "Cannot create dataset " + dsType, ex );
			}
			ds.setDsId( dsId );
			// The created empty dataset is marked as loaded from this container and stored under
			// the requested id, so later references to that id resolve to this same instance.
			ds.dsLoadContainer = this;
			m_datasets.put( key( dsType, dsId ), ds );
		}
		return ds;
	}

	private static String key( String dsType, int dsId )
	{
		return dsType + '#' + dsId;
	}
}
