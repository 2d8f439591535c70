/*
 * Holds a cabin type string and an indexed list of cabins, each carrying a code, as a Dataset
 * whose layout is spelled out in DS_DEFINITION. CLASS_MEMBERS, the ELT_ indexes and the switches
 * in isDefined, loadElement and delete all use one member order, so a new member must be added to
 * each of them. loadElement stores plain values directly and returns the list, created if needed,
 * for the array member. writeDiff, clone and addSubDatasets then walk the same tree from the
 * dataset down to each Cabin.
 */
package com.dalrotia.cdp.domain.airfare;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsList;
import com.dalrotia.cdp.domain.dataset.DsStructure;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class ATCCabinInfo extends Dataset
{

	/**
	 * Class or Dataset identifier
	 */
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.airfare.ATCCabinInfo";

	/**
	 * Version of Dataset Definition file
	 */
	public static String DS_VERSION = "1ea5807d713aea8d9d448fd91f7bdf56";

	/**
	 * Returned by getDsDefinition; its version attribute repeats DS_VERSION, so the two must
	 * change together.
	 */
	private static final String DS_DEFINITION =
		"<DatasetDefinition type=\"com.dalrotia.cdp.domain.airfare.ATCCabinInfo\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"1ea5807d713aea8d9d448fd91f7bdf56\">" + "\r\n" +
		"\t<DataStructure>" + "\r\n" +
		"\t\t<Element name=\"CabinType\"/>" + "\r\n" +
		"\t\t<Array keyName=\"cabinIdx\" name=\"ArrayOfCabin\">" + "\r\n" +
		"\t\t\t<Structure name=\"Cabin\">" + "\r\n" +
		"\t\t\t\t<Element name=\"Code\"/>" + "\r\n" +
		"\t\t\t</Structure>" + "\r\n" +
		"\t\t</Array>" + "\r\n" +
		"\t</DataStructure>" + "\r\n" +
		"</DatasetDefinition>";
						  	

	private static final String CABINTYPE_LIT = "CabinType";

	private static final String ARRAYOFCABIN_LIT = "ArrayOfCabin";

	/**
	 * Member names in index order: position 0 matches ELT_CABINTYPE and 1 matches
	 * ELT_ARRAYOFCABIN. The superclass receives this array, so reordering it without the ELT_
	 * constants breaks the index-based switches below.
	 */
	private static final String[] CLASS_MEMBERS =  {
		CABINTYPE_LIT,
		ARRAYOFCABIN_LIT
	};
					  
	public final int ELT_CABINTYPE = 0;
	public final int ELT_ARRAYOFCABIN = 1;

	/**
	 * Matches the position of ArrayOfCabin, the first member here that is not a plain value; Cabin
	 * passes -1 since it has none.
	 */
	private static final int FIRST_STRUCT_IDX = 1;

	private String _cabinType;
	private ATCCabinInfo.ArrayOfCabin _arrayOfCabin;

	/**
	* Constructor.
	* Initialize the Dataset members
	*/
	public ATCCabinInfo()
	{
		super( CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE );
	}

	public String getCabinType()
	{
		return getCabinType( true );
	}

	/**
	 * With initIfNull true an unset value reads as an empty string, so only getCabinType(false) or
	 * isDefined can tell unset from empty.
	 */
	public String getCabinType(boolean initIfNull)
	{
		if ( initIfNull && (_cabinType == null) )
			return "";
		return _cabinType;
	}

	public ATCCabinInfo.ArrayOfCabin getArrayOfCabin()
	{
		return getArrayOfCabin( true );
	}

	public ATCCabinInfo.ArrayOfCabin getArrayOfCabin( boolean initIfNull )
	{
		// inits the sub-dataset if this one doesn't exist yet
		if( initIfNull && (_arrayOfCabin == null) ) {
			// Created as an inner instance of this dataset, which is the instance its
			// getDsLoadContainer later reads from.
			_arrayOfCabin = new ArrayOfCabin();
		}
		return _arrayOfCabin;
	}

	public void setCabinType(String newVal)
	{
		_cabinType = newVal;
	}

	public boolean isDefined( int elementId )
	{
		switch( elementId ) {
			case ELT_CABINTYPE: return _cabinType != null; 
			case ELT_ARRAYOFCABIN: return _arrayOfCabin != null; 
			default: return false;
		}
	}

	public void writeDiff( DsDiffCtxt dc, Object oRef )
	{
		ATCCabinInfo ref = null;
		// A reference is used only when ignore_ref is off and oRef is another ATCCabinInfo;
		// anything else, null included, takes the full-write branch.
		if ( !ignore_ref && (oRef != null) && (oRef instanceof ATCCabinInfo) )
			ref = (ATCCabinInfo) oRef;
		this.writeCtxtElement( dc, ref, "ATCCabinInfo" );
		if ( ref != null ) {
			// Current and reference values go to the context member by member; the list is handed
			// over together with its reference counterpart.
			dc.addValueElement( CABINTYPE_LIT, _cabinType, ref._cabinType );
			dc.writeDiff( ARRAYOFCABIN_LIT, _arrayOfCabin, ref._arrayOfCabin );
		}
		else {
			// With ignore_ref set, the element is marked replace="1" and the context flushed, so
			// the mark comes before any value.
			if ( ignore_ref ) {
				dc.addCtxtAttribute( "replace", "1" );
				dc.flushContext();
			}
			dc.addValueElement( CABINTYPE_LIT, _cabinType );
			// The list writes its own items with a null reference, so each Cabin also takes its
			// no-reference branch.
			if ( _arrayOfCabin != null )
				_arrayOfCabin.writeDiff( dc, null );
		}
		dc.closeLastCtxtElement();
	}

	/**
	 * Plain members store the raw text and return null; the array member returns the list itself,
	 * creating it on first use.
	 */
	protected XmlElement loadElement( int ElementIdx, String ValueOrDataId )
	{	
		try {
			switch( ElementIdx ) {
				case ELT_CABINTYPE :
					_cabinType = ValueOrDataId;
					break;
				case ELT_ARRAYOFCABIN :
					return getArrayOfCabin();
			}
		}
		catch( NumberFormatException ex ) {
			System.out.println( "[ATCCabinInfo.loadElement] Invalid number: " + 
								ValueOrDataId );
		}
		return null;
	}

	public void delete( int elementId )
	{
		switch( elementId ) {
			case ELT_CABINTYPE: 
				_cabinType = null;
				break;
			case ELT_ARRAYOFCABIN :
				_arrayOfCabin = null;
				break;
		}
	}

	public Dataset clone( DsCloneCtxt cc )
	{
		ATCCabinInfo c = null;
		// A copy already recorded in the context is reused, so a dataset reached twice in one
		// clone pass yields one copy.
		if ( cc != null )
			c = (ATCCabinInfo)cc.getClone( this );
		if ( c != null )
			return c;
		c = new ATCCabinInfo();
		c._cabinType = _cabinType;
		if ( _arrayOfCabin != null )
			c._arrayOfCabin = _arrayOfCabin.clone( cc );

		// Recorded only after its members are filled, so later lookups in the same pass get the
		// finished copy.
		if ( cc != null )
			cc.addClone( this, c );
		return c;
	}

	public void addSubDatasets( DsContainer dc )
	{
		// Unlike a sub-dataset member, the list is not passed to dc.addDataset; the call is only
		// delegated to it.
		if ( _arrayOfCabin != null )
			_arrayOfCabin.addSubDatasets( dc );
	}

	public String getDsDefinition()
	{
		return DS_DEFINITION;
	}

	public class ArrayOfCabin extends DsList
	{
		private static final String STRUCT_NAME = "ArrayOfCabin";
		private static final String KEY_NAME = "cabinIdx";
		private static final String ITEM_NAME = "Cabin";
		private static final String CABIN_LIT = "Cabin";

		public ArrayOfCabin()
		{
		    // Together with these names the constructor matches the Array entry in DS_DEFINITION:
		    // name ArrayOfCabin, keyName cabinIdx, item Cabin.
		    super( STRUCT_NAME, KEY_NAME, ITEM_NAME, false );
		}

		protected DsArrayElement createItem()
		{
			return new Cabin();
		}

		/**
		 * Same as getItem(Key, true).
		 */
		public ATCCabinInfo.ArrayOfCabin.Cabin getItem(int Key)
		{
			return (Cabin)getDsArrayItem( Key, true );
		}

		public ATCCabinInfo.ArrayOfCabin.Cabin getItem(int Key, boolean CreateIfUndefined)
		{
			return (Cabin)getDsArrayItem( Key, CreateIfUndefined );
		}

		// the list shares the load container of the enclosing dataset
		public DsContainer getDsLoadContainer()
		{
			// The qualified this reaches the ATCCabinInfo instance this list was created in.
			return ATCCabinInfo.this.dsLoadContainer;
		}

		public ATCCabinInfo.ArrayOfCabin clone( DsCloneCtxt cc )
		{
			// When isDsArray is set, a copy is made only inside a clone context; otherwise null is
			// returned.
			if ( isDsArray && (cc == null) )
				return null;
			
			ATCCabinInfo.ArrayOfCabin c = new ATCCabinInfo.ArrayOfCabin();
			ATCCabinInfo.ArrayOfCabin.Cabin itm;
			int sz = getSize();
			// Items keep their index in the copy and empty slots are skipped: with size 3 and
			// items only at 0 and 2, the copy gets items at 0 and 2.
			for( int i = 0; i < sz; i++ ) {
				itm = getItem(i, false);
				if( itm != null ) {
					c.addItem( i, itm.clone( cc ) );
				}
			}
			return c;
		}

		public class Cabin extends DsStructure
		{
			private static final String CODE_LIT = "Code";

			public final int ELT_CODE = 0;

			private static final int FIRST_STRUCT_IDX = -1;

			private String _code;

			/**
			* Constructor.
			* Initialize the Dataset members
			*/
			public Cabin()
			{
				// The single member Code sits at index 0, matching ELT_CODE.
				super( new String[]{CODE_LIT}, FIRST_STRUCT_IDX );
			}

			public String getCode()
			{
				return getCode( true );
			}

			public String getCode(boolean initIfNull)
			{
				if ( initIfNull && (_code == null) )
					return "";
				return _code;
			}

			public void setCode(String newVal)
			{
				_code = newVal;
			}

			public boolean isDefined( int elementId )
			{
				switch( elementId ) {
					case ELT_CODE: return _code != null; 
					default: return false;
				}
			}

			public void writeDiff( DsDiffCtxt dc, Object oRef )
			{
				ATCCabinInfo.ArrayOfCabin.Cabin ref = null;
				if ( !ignore_ref && (oRef != null) && (oRef instanceof ATCCabinInfo.ArrayOfCabin.Cabin) )
					ref = (ATCCabinInfo.ArrayOfCabin.Cabin) oRef;
				// Each item opens its own Cabin element by name, where the dataset itself goes
				// through writeCtxtElement.
				dc.addCtxtElement( CABIN_LIT );
				if ( ref != null ) {
					dc.addValueElement( CODE_LIT, _code, ref._code );
				}
				else {
					if ( ignore_ref ) {
						dc.addCtxtAttribute( "replace", "1" );
						dc.flushContext();
					}
					dc.addValueElement( CODE_LIT, _code );
				}
				dc.closeLastCtxtElement();
			}

			protected XmlElement loadElement( int ElementIdx, String ValueOrDataId )
			{	
				try {
					switch( ElementIdx ) {
						case ELT_CODE :
							_code = ValueOrDataId;
							break;
					}
				}
				catch( NumberFormatException ex ) {
					System.out.println( "[Cabin.loadElement] Invalid number: " + 
										ValueOrDataId );
				}
				return null;
			}

			public void delete( int elementId )
			{
				switch( elementId ) {
					case ELT_CODE: 
						_code = null;
						break;
				}
			}

			public ATCCabinInfo.ArrayOfCabin.Cabin clone( DsCloneCtxt cc )
			{
				// The context is not consulted, so every call gives a fresh copy holding the same
				// code string.
				ATCCabinInfo.ArrayOfCabin.Cabin c = new ATCCabinInfo.ArrayOfCabin.Cabin();
				c._code = _code;
				return c;
			}

		}
		
	}
		
}
