/*
 * Holds what every dataset has apart from its members: the type, the definition version, the id
 * given by a DsContainer, the container it was loaded from, and the reference copy kept for diffs.
 * A caller calls useAsReference to snapshot the current state, then changes members, then writes
 * the differences. Subclasses open their element with writeCtxtElement and turn member values into
 * text with the convert helpers. Every convert helper maps null to null, so an unset member writes
 * nothing.
 */
package com.dalrotia.cdp.domain.dataset;

/**
 * Base class of the domain datasets: a typed, versioned record whose members are simple values,
 * structures, lists and references to other datasets. A dataset clones itself (a DsCloneCtxt keeps
 * shared sub-datasets shared), writes itself whole or as its differences with a reference into a
 * DsDiffCtxt, and gets an id when a DsContainer holds it, by which other datasets reference it.
 */
public abstract class Dataset extends DsArrayElement
{
	/** Value the getters return for an unset Boolean member. */
	public static final Boolean DEFAULT_BOOL = Boolean.FALSE;

	/** Value the getters return for an unset Integer member. */
	public static final Integer DEFAULT_INT = Integer.valueOf( 0 );

	/** Value the getters return for an unset Double member. */
	public static final Double DEFAULT_DOUBLE = Double.valueOf( 0 );

	/** Value the getters return for an unset date member: an empty date. */
	public static final DsDate DEFAULT_DATE = new DsDate();

	/** Value the getters return for an unset time member: an empty time. */
	public static final DsTime DEFAULT_TIME = new DsTime();

	/** Value the getters return for an unset character data member: empty text. */
	public static final DsCData DEFAULT_CDATA = new DsCData( "" );

	/**
	 * The container this dataset was loaded from; its lists resolve their dataset references
	 * through it. Null for a dataset built in memory.
	 */
	protected DsContainer dsLoadContainer;

	/**
	 * Version and type are fixed at construction; DsContainer builds its keys from the type and
	 * the id, so an id only has to be unique within its type.
	 */
	private final String m_dsVersion;
	private final String m_dsType;

	/** Id in the container that holds this dataset, -1 while none does. */
	private int m_dsId = -1;

	/**
	 * @param classMemberNames names of the members, by element id
	 * @param firstStructIdx element id of the first structure member, or -1
	 * @param dsVersion version of the dataset definition
	 * @param dsType type of the dataset (its class name)
	 */
	protected Dataset( String[] classMemberNames, int firstStructIdx, String dsVersion, String dsType )
	{
		super( classMemberNames, firstStructIdx );
		m_dsVersion = dsVersion;
		m_dsType = dsType;
	}

	/**
	 * @return the dataset type (its class name)
	 */
	public String getDsType()
	{
		return m_dsType;
	}

	/**
	 * @return the version of the dataset definition
	 */
	public String getDsVersion()
	{
		return m_dsVersion;
	}

	/**
	 * @return the id of this dataset in the container that holds it, -1 if none does
	 */
	public int getDsId()
	{
		return m_dsId;
	}

	/**
	 * Package-private, so only code in this package can change the id that other datasets use to
	 * reference this one; DsContainer does so when it adds or creates a dataset.
	 */
	void setDsId( int dsId )
	{
		m_dsId = dsId;
	}

	/** Deep copy of the state kept by useAsReference, to write the later changes against; or null. */
	protected Dataset dsReference;

	/**
	 * Keeps a deep copy of the current state as the reference of this dataset.
	 */
	public void useAsReference()
	{
		// Replaces any earlier reference. The copy is deep, so later changes to the sub-datasets
		// of this dataset do not reach the reference.
		dsReference = clone( true );
	}

	/**
	 * @param cc the clone context of this pass, or null (sub-datasets are then not copied)
	 * @return a copy of this dataset
	 */
	public abstract Dataset clone( DsCloneCtxt cc );

	/**
	 * @param deep true for a copy of the whole tree, sub-datasets included (a clone pass with its
	 *            own context), false for a copy without the sub-datasets
	 * @return a copy of this dataset
	 */
	public Dataset clone( boolean deep )
	{
		// Each deep copy gets its own new DsCloneCtxt, so sharing is kept within one copy, but two
		// copies made by separate calls share nothing.
		return clone( deep ? new DsCloneCtxt() : null );
	}

	/**
	 * @return the XML definition of this dataset type
	 */
	public abstract String getDsDefinition();

	/**
	 * Opens the element of this dataset in the diff context, with its id when a container holds
	 * it. Without a reference the element is written even when no member is.
	 * @param dc the diff context
	 * @param ref the reference dataset, or null
	 * @param name the element name
	 */
	protected void writeCtxtElement( DsDiffCtxt dc, Dataset ref, String name )
	{
		dc.addCtxtElement( name );
		// An id of -1 means no container holds the dataset, so no id attribute is written.
		if ( m_dsId >= 0 )
			dc.addCtxtAttribute( "id", String.valueOf( m_dsId ) );
		// With no reference the dataset is new to the reader, so it is written even when all its
		// members are unset; for example, such a dataset with id 2 still comes out as an empty
		// element carrying id="2".
		if ( ref == null )
			dc.writeWhole();
	}

	/**
	 * @param b a flag
	 * @return "1" or "0", or null for null
	 */
	public static String convert( Boolean b )
	{
		// Flags are written as 1 or 0, with Boolean.TRUE giving "1", so a diff compares flags by
		// this text.
		return b == null ? null : ( b.booleanValue() ? "1" : "0" );
	}

	/**
	 * @param n a number
	 * @return its text, or null for null
	 */
	public static String convert( Number n )
	{
		return n == null ? null : n.toString();
	}

	/**
	 * @param d a date
	 * @return its ddMMyyyy value, or null for null
	 */
	public static String convert( DsDate d )
	{
		// An empty DsDate gives "" rather than null, so unlike an unset member it is still
		// written, as an empty element.
		return d == null ? null : d.getValue();
	}

	/**
	 * @param t a time
	 * @return its HHmm value, or null for null
	 */
	public static String convert( DsTime t )
	{
		return t == null ? null : t.getValue();
	}

	/**
	 * @param c character data
	 * @return its text, or null for null
	 */
	public static String convert( DsCData c )
	{
		return c == null ? null : c.getValue();
	}
}
