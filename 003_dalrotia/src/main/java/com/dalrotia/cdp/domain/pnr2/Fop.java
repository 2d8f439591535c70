/*
 * Fop is a dataset record with six optional string values and one keyed list of CreditCard
 * sub-datasets. Each member has a name in CLASS_MEMBERS and an index in the ELT_ constants.
 * isDefined, loadElement and delete all dispatch on those indices, so the names and numbers must
 * stay in step. writeDiff emits the values, either against a reference Fop or in full. clone
 * copies the strings and clones the list through a shared clone context.
 */
package com.dalrotia.cdp.domain.pnr2;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class Fop  extends com.dalrotia.cdp.domain.dataset.Dataset
{
	/**
	 * Fully qualified class name; it is passed to the Dataset constructor and matches the type
	 * attribute inside DS_DEFINITION.
	 */
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.pnr2.Fop" ;

	/**
	 * Version of the model
	 */
	public static String DS_VERSION = "33f285992b686b448dbd6d3641bfa5" ;

	/**
	 * Lists the same seven members in the same order as CLASS_MEMBERS, carries the same version
	 * string as DS_VERSION, and declares CreditCards as an array keyed by "key" holding CreditCard
	 * references.
	 */
	private static final String DS_DEFINITION =	"<DatasetDefinition xmlns=\"http://cdp.vendor.example/fwk/Dataset.xsd\" type=\"com.dalrotia.cdp.domain.pnr2.Fop\" version=\"33f285992b686b448dbd6d3641bfa5\">\r\n" + 
	"\t<DataStructure>\r\n" + 
	"\t\t<Element name=\"ElementNum\"/>\r\n" + 
	"\t\t<Element name=\"Type\"/>\r\n" + 
	"\t\t<Element name=\"FreeText\"/>\r\n" + 
	"\t\t<Element name=\"ElementAssociation\"/>\r\n" + 
	"\t\t<Element name=\"SegmentAssociation\"/>\r\n" + 
	"\t\t<Element name=\"PaxAssociation\"/>\r\n" + 
	"\t\t<Array keyName=\"key\" name=\"CreditCards\">\r\n" + 
	"\t\t\t<DatasetRef name=\"CreditCard\" type=\"com.dalrotia.cdp.domain.pnr2.CreditCard\"/>\r\n" + 
	"\t\t</Array>\r\n" + 
	"\t</DataStructure>\r\n" + 
	"</DatasetDefinition>" ;


	/**
	 * String identifying ElementNum.
	 */
	private static final String ELEMENTNUM_LIT = "ElementNum" ;
	/**
	 * String identifying Type.
	 */
	private static final String TYPE_LIT = "Type" ;
	/**
	 * String identifying FreeText.
	 */
	private static final String FREETEXT_LIT = "FreeText" ;
	/**
	 * String identifying ElementAssociation.
	 */
	private static final String ELEMENTASSOCIATION_LIT = "ElementAssociation" ;
	/**
	 * String identifying SegmentAssociation.
	 */
	private static final String SEGMENTASSOCIATION_LIT = "SegmentAssociation" ;
	/**
	 * String identifying PaxAssociation.
	 */
	private static final String PAXASSOCIATION_LIT = "PaxAssociation" ;
	/**
	 * String identifying CreditCards.
	 */
	private static final String CREDITCARDS_LIT = "CreditCards" ;

	/**
	 * A name's position here equals its ELT_ index, e.g. PAXASSOCIATION_LIT sits at position 5,
	 * which is ELT_PAXASSOCIATION.
	 */
	private static final String[] CLASS_MEMBERS = { ELEMENTNUM_LIT, TYPE_LIT, FREETEXT_LIT, ELEMENTASSOCIATION_LIT, SEGMENTASSOCIATION_LIT, PAXASSOCIATION_LIT, CREDITCARDS_LIT } ;

	/**
	 * These indices are the case labels in isDefined, loadElement and delete; renumbering one
	 * without reordering CLASS_MEMBERS would route values to the wrong field.
	 */
	public final int ELT_ELEMENTNUM = 0 ;
	public final int ELT_TYPE = 1 ;
	public final int ELT_FREETEXT = 2 ;
	public final int ELT_ELEMENTASSOCIATION = 3 ;
	public final int ELT_SEGMENTASSOCIATION = 4 ;
	public final int ELT_PAXASSOCIATION = 5 ;
	public final int ELT_CREDITCARDS = 6 ;

	/**
	 * Equals ELT_CREDITCARDS, the index of the only structure member; indices 0 to 5 are plain
	 * string values.
	 */
	private static final int FIRST_STRUCT_IDX = 6 ;

	/**
	 * Attribute for ElementNum.
	 */
	private String _elementNum ;
	/**
	 * Attribute for Type.
	 */
	private String _type ;
	/**
	 * Attribute for FreeText.
	 */
	private String _freeText ;
	/**
	 * Attribute for ElementAssociation.
	 */
	private String _elementAssociation ;
	/**
	 * Attribute for SegmentAssociation.
	 */
	private String _segmentAssociation ;
	/**
	 * Attribute for PaxAssociation.
	 */
	private String _paxAssociation ;
	/**
	 * Structure CreditCards.
	 */
	private CreditCards _creditCards ;


	/**
	 * Default constructor
	 *
	 */
	public Fop() 
	{
		// Hands the member names, the structure start index, the version and the type name to
		// Dataset.
		super( CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE ) ;
	}

	public String getElementNum() { return getElementNum( true ) ; }
	/**
	 * With initIfNull true an unset value reads as "" but nothing is stored; passing false returns
	 * null, letting callers tell unset from empty. The other string getters work the same way.
	 */
	public String getElementNum( boolean initIfNull ) {
		if ( initIfNull && _elementNum == null )
			return "" ;
		return _elementNum ;
	}

	public String getType() { return getType( true ) ; }
	public String getType( boolean initIfNull ) {
		if ( initIfNull && _type == null )
			return "" ;
		return _type ;
	}

	public String getFreeText() { return getFreeText( true ) ; }
	public String getFreeText( boolean initIfNull ) {
		if ( initIfNull && _freeText == null )
			return "" ;
		return _freeText ;
	}

	public String getElementAssociation() { return getElementAssociation( true ) ; }
	public String getElementAssociation( boolean initIfNull ) {
		if ( initIfNull && _elementAssociation == null )
			return "" ;
		return _elementAssociation ;
	}

	public String getSegmentAssociation() { return getSegmentAssociation( true ) ; }
	public String getSegmentAssociation( boolean initIfNull ) {
		if ( initIfNull && _segmentAssociation == null )
			return "" ;
		return _segmentAssociation ;
	}

	public String getPaxAssociation() { return getPaxAssociation( true ) ; }
	public String getPaxAssociation( boolean initIfNull ) {
		if ( initIfNull && _paxAssociation == null )
			return "" ;
		return _paxAssociation ;
	}

	public CreditCards getCreditCards() { return getCreditCards( true ) ; }
	/**
	 * Unlike the string getters, this creates and stores an empty list on first access, so
	 * afterwards isDefined(ELT_CREDITCARDS) is true and writeDiff includes the list.
	 */
	public CreditCards getCreditCards( boolean initIfNull ) {
		if ( initIfNull && _creditCards == null )
			_creditCards = new CreditCards() ;
		return _creditCards ;
	}


	/**
	 * Values are stored as given; passing null makes the element undefined again for isDefined.
	 */
	public void setElementNum( String newVal )
	{
			_elementNum = newVal ;
	}

	public void setType( String newVal )
	{
			_type = newVal ;
	}

	public void setFreeText( String newVal )
	{
			_freeText = newVal ;
	}

	public void setElementAssociation( String newVal )
	{
			_elementAssociation = newVal ;
	}

	public void setSegmentAssociation( String newVal )
	{
			_segmentAssociation = newVal ;
	}

	public void setPaxAssociation( String newVal )
	{
			_paxAssociation = newVal ;
	}


	/**
	 * Defined means non-null, so an empty string counts as defined; an id outside 0 to 6 returns
	 * false.
	 */
	public boolean isDefined( int elementId )
	{
		switch ( elementId )
		{

		case ELT_ELEMENTNUM:
			return ( _elementNum != null ) ;
		case ELT_TYPE:
			return ( _type != null ) ;
		case ELT_FREETEXT:
			return ( _freeText != null ) ;
		case ELT_ELEMENTASSOCIATION:
			return ( _elementAssociation != null ) ;
		case ELT_SEGMENTASSOCIATION:
			return ( _segmentAssociation != null ) ;
		case ELT_PAXASSOCIATION:
			return ( _paxAssociation != null ) ;
		case ELT_CREDITCARDS:
			return ( _creditCards != null ) ;
		}
		return false ;
	}


	public void writeDiff( DsDiffCtxt dc, Object oRef )
	{
		Fop ref = null ;

		// The reference is used only when ignore_ref is false and oRef is a Fop; any other object,
		// or null, takes the full-write branch below.
		if ( ! ignore_ref && oRef != null && (oRef instanceof Fop ) )
		{
			ref = (Fop) oRef ;
		}

		// Opens the "Fop" context element that closeLastCtxtElement at the end of this method
		// closes, so both calls must stay paired.
		writeCtxtElement( dc, ref, "Fop" ) ;

		if ( ref != null )
		{ 
			// Each value is written together with the reference's value for the same member, and
			// the list is diffed against the reference's list through the context.
			dc.addValueElement( ELEMENTNUM_LIT, _elementNum, ref._elementNum ) ;
			dc.addValueElement( TYPE_LIT, _type, ref._type ) ;
			dc.addValueElement( FREETEXT_LIT, _freeText, ref._freeText ) ;
			dc.addValueElement( ELEMENTASSOCIATION_LIT, _elementAssociation, ref._elementAssociation ) ;
			dc.addValueElement( SEGMENTASSOCIATION_LIT, _segmentAssociation, ref._segmentAssociation ) ;
			dc.addValueElement( PAXASSOCIATION_LIT, _paxAssociation, ref._paxAssociation ) ;
			dc.writeDiff( CREDITCARDS_LIT, _creditCards, ref._creditCards ) ;
		}
		else 
		{
			if ( ignore_ref )
			{
				// When ignore_ref is set, the context is marked replace="1" and flushed before any
				// value is written.
				dc.addCtxtAttribute("replace","1") ;
				dc.flushContext() ;
			}

			dc.addValueElement( ELEMENTNUM_LIT, _elementNum ) ;
			dc.addValueElement( TYPE_LIT, _type ) ;
			dc.addValueElement( FREETEXT_LIT, _freeText ) ;
			dc.addValueElement( ELEMENTASSOCIATION_LIT, _elementAssociation ) ;
			dc.addValueElement( SEGMENTASSOCIATION_LIT, _segmentAssociation ) ;
			dc.addValueElement( PAXASSOCIATION_LIT, _paxAssociation ) ;
			// Without a reference the list is written against null; an absent list writes nothing.
			if ( _creditCards != null )
				_creditCards.writeDiff( dc, null ) ;
		}
		dc.closeLastCtxtElement() ;
	}



	/**
	 * For value indices the raw string is stored and null is returned. For ELT_CREDITCARDS the
	 * list is returned, created first if absent, so the caller gets the container for the nested
	 * items. An unknown index returns null.
	 */
	protected XmlElement loadElement( int EltIdx, String ValueOrDataId )
	{
		XmlElement elt = null ;

		try
		{
			switch ( EltIdx )
			{
			case ELT_ELEMENTNUM:
				_elementNum = ValueOrDataId ;
				return null ;

			case ELT_TYPE:
				_type = ValueOrDataId ;
				return null ;

			case ELT_FREETEXT:
				_freeText = ValueOrDataId ;
				return null ;

			case ELT_ELEMENTASSOCIATION:
				_elementAssociation = ValueOrDataId ;
				return null ;

			case ELT_SEGMENTASSOCIATION:
				_segmentAssociation = ValueOrDataId ;
				return null ;

			case ELT_PAXASSOCIATION:
				_paxAssociation = ValueOrDataId ;
				return null ;

			case ELT_CREDITCARDS:
				// Being the last case, it needs no break: control leaves the switch and returns
				// elt.
				elt = getCreditCards() ;
			}
		}
		catch ( NumberFormatException ex )
		{
			System.out.println( "[Fop.loadElement] Invalid number: " + ValueOrDataId ) ;
		}
		return elt ;
	}



	/**
	 * Resets a member to null; unknown ids change nothing.
	 */
	public void delete( int elementId )
	{
		switch ( elementId )
		{
		case ELT_ELEMENTNUM:
			_elementNum = null ;
			break ;

		case ELT_TYPE:
			_type = null ;
			break ;

		case ELT_FREETEXT:
			_freeText = null ;
			break ;

		case ELT_ELEMENTASSOCIATION:
			_elementAssociation = null ;
			break ;

		case ELT_SEGMENTASSOCIATION:
			_segmentAssociation = null ;
			break ;

		case ELT_PAXASSOCIATION:
			_paxAssociation = null ;
			break ;

		case ELT_CREDITCARDS:
			_creditCards = null ;
			break ;
		}
	}


	public Dataset clone( DsCloneCtxt cc )
	{
		Fop c = null ;
		// If the context already holds a copy of this object, that copy is returned, so an object
		// reached twice during one clone maps to a single copy.
		if ( cc != null )
			c = (Fop) cc.getClone( this ) ;

		if ( c != null ) return c ;
		c = new Fop() ;
		// Strings are immutable, so sharing them between original and copy is enough.
		c._elementNum = _elementNum ;
		c._type = _type ;
		c._freeText = _freeText ;
		c._elementAssociation = _elementAssociation ;
		c._segmentAssociation = _segmentAssociation ;
		c._paxAssociation = _paxAssociation ;
		// If CreditCards.clone returns null (see below), the copy's list stays null.
		if ( _creditCards != null )
			c._creditCards = _creditCards.clone( cc ) ;

		// Registers the copy after it is fully built.
		if ( cc != null )
			cc.addClone( this, c ) ;
		return c ;
	}

	@Override
	public void addSubDatasets( DsContainer dc )
	{
		// The list is the only source of nested datasets here.
		if ( _creditCards != null )
			_creditCards.addSubDatasets( dc ) ;
	}

	public String getDsDefinition() { return DS_DEFINITION ; }





	/**
	 * Inner, not static, so getDsLoadContainer can hand back the enclosing Fop's dsLoadContainer.
	 */
	public class CreditCards
	extends com.dalrotia.cdp.domain.dataset.DsList
	{

		private static final String STRUCT_NAME = "CreditCards" ;
		private static final String KEY_NAME = "key" ;
		private static final String ITEM_NAME = "CreditCard" ;

		public CreditCards() {
			super( STRUCT_NAME, KEY_NAME, ITEM_NAME, true ) ;
			// Records the item type name, matching the DatasetRef type in DS_DEFINITION.
			setDsRefType( "com.dalrotia.cdp.domain.pnr2.CreditCard" ) ;
		}

		protected DsArrayElement createItem()
		{
			// Every item this list creates is a fresh, empty CreditCard.
			return new CreditCard() ;
		}

		public void setItem( int key, CreditCard ds )
		{
			addItem( key, ds ) ;
		}

		public CreditCard getItem( int Key )
		{
			// This overload creates the item if it is missing; use the two-argument form with
			// false to only read.
			return (CreditCard) getDsArrayItem( Key, true ) ;
		}

		public CreditCard getItem( int Key, boolean CreateIfUndefined )
		{
			return (CreditCard) getDsArrayItem( Key, CreateIfUndefined ) ;
		}


		public DsContainer getDsLoadContainer() { return Fop.this.dsLoadContainer ; }


		public CreditCards clone( DsCloneCtxt cc )
		{
			// A copy is built when the list is not an array or a context is given; otherwise null
			// is returned.
			if ( ! isDsArray || cc != null )
			{
				CreditCards c = new CreditCards() ;

				int sz = getSize() ;
				for ( int i = 0 ; i < sz; i++ )
				{
					// Reading with false creates no items. Each present item keeps its key, so a
					// list of size 3 holding an item only at key 1 yields a copy with only key 1.
					CreditCard itm = getItem( i, false )  ;
					if ( itm != null )
						c.addItem( i, (CreditCard) itm.clone( cc ) ) ;
				}

				return c ;
			}
			return null ;
		}

	}




}
