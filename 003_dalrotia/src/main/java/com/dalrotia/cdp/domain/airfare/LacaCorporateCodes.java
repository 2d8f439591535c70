/*
 * Holds a list of airline entries, each with an airline code, a corporate code and a corporate
 * type, as a Dataset built from three nested levels: the outer dataset, the Airlines list and its
 * Airline items. Loading goes through loadElement, which returns the list (creating it if needed)
 * for the loader to fill, and the list builds items through createItem. writeDiff, clone and
 * addSubDatasets each pass down the same levels, with the outer object delegating to the list and
 * the list to its items. Inner classes are non-static so the list can reach the outer dataset's
 * load container.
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

public class LacaCorporateCodes extends Dataset {

/**
 * The fully qualified name of this class, i.e. "com.dalrotia.cdp.domain.airfare.LacaCorporateCodes".
 */
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.airfare.LacaCorporateCodes";
	

/**
 * The version of this dataset. 
 */
	public static String DS_VERSION = "76c5a77787d5ba72957511cd1b74076";
	

/**
 * A text representation of the definition of this Dataste.
 * This is an XML definition of the Dataset.
 */
	private static final String DS_DEFINITION =
"<DatasetDefinition type=\"com.dalrotia.cdp.domain.airfare.LacaCorporateCodes\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"76c5a77787d5ba72957511cd1b74076\">\r\n" + 
"\t<DataStructure>\r\n" + 
"\t\t<Array keyName=\"key\" name=\"Airlines\">\r\n" + 
"\t\t\t<Structure name=\"Airline\">\r\n" + 
"\t\t\t\t<Element name=\"AirlineCode\"/>\r\n" + 
"\t\t\t\t<Element name=\"CorporateCode\"/>\r\n" + 
"\t\t\t\t<Element name=\"CorporateType\"/>\r\n" + 
"\t\t\t</Structure>\r\n" + 
"\t\t</Array>\r\n" + 
"\t</DataStructure>\r\n" + 
"</DatasetDefinition>";

/** Constants to identify elements in Java source code. 
 *  Do not assume that the numbers assigned to these constants will not change, nor 
 *  that there will always be exactly the constants listed here, for this class.
 */	
	private static final String AIRLINES_LIT = "Airlines";


	// List of structure element names
	private static final String[] CLASS_MEMBERS = {
		AIRLINES_LIT
	};
	/**
	 * The only element, at index 0 in CLASS_MEMBERS.
	 */
	public final int ELT_AIRLINES = 0;
	/**
	 * The single element, Airlines, is structured and sits at index 0, so structured elements
	 * start at the first position.
	 */
	private static final int FIRST_STRUCT_IDX = 0;

	// List of structure elements
	private Airlines _airlines;

	public LacaCorporateCodes() { 
		super( CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE ); 
	}

	/**
	 * Get the property "Airlines"
	 */
	public Airlines getAirlines() { return getAirlines( true ); }
	public Airlines getAirlines(boolean initIfNull) {
	// Stores the new empty list, so reading it once makes the element defined.
	if( initIfNull && _airlines == null ) return _airlines = new Airlines();
				return _airlines; 
	}


	public boolean isDefined( int elementId ) {
		switch( elementId ) {
			case ELT_AIRLINES: 
				return ( _airlines != null );
			default: return false;
		}
	}

	/**
	 * Opens a context element for this dataset and fills it either with a diff of the two lists or
	 * with a full dump of this one, then closes it.
	 */
	public void writeDiff( DsDiffCtxt dc, Object oRef ) {
		LacaCorporateCodes ref = null;
		// A reference is used only when ignore_ref is off and oRef is another LacaCorporateCodes.
		if( !ignore_ref && oRef != null && (oRef instanceof LacaCorporateCodes ) ) ref = (LacaCorporateCodes) oRef;

		writeCtxtElement( dc, ref, "LacaCorporateCodes" );

		if( ref != null ) {
			dc.writeDiff( AIRLINES_LIT, _airlines, ref._airlines );

		} else {
			// With the reference ignored on purpose, the record is marked replace="1" and flushed
			// before any list content is written.
			if( ignore_ref ) {
				dc.addCtxtAttribute( "replace", "1" );
				dc.flushContext();
			}
			// A null list writes nothing inside the context element; otherwise the list dumps
			// itself with no reference.
			if( _airlines != null )
				_airlines.writeDiff( dc, null );
		}

		dc.closeLastCtxtElement(); // LacaCorporateCodes
	}

	/**
	 * Returns the Airlines list for the only element index, creating it when absent so the loader
	 * has a container to load items into; any other index returns null.
	 */
	protected XmlElement loadElement( int ElementIdx, String ValueOrDataId ) {
		XmlElement loadedDataset = null;
		try {
		switch( ElementIdx ) {
							case ELT_AIRLINES:
				return getAirlines(); 
					
		}
		} catch( NumberFormatException nfe ) {
			System.out.println("[LacaCorporateCodes.loadElement] Invalid number: " + ValueOrDataId);
		}

		return loadedDataset;
	}


	public void delete( int elementId ) {
		switch( elementId ) {
						case ELT_AIRLINES:
				_airlines = null;
				break;
				}
	}

	/**
	 * Copies the dataset, reusing a clone already registered in cc; the list is copied before this
	 * copy is registered in cc.
	 */
	public Dataset clone( DsCloneCtxt cc ) {
		LacaCorporateCodes c = null;

		if( cc != null )
			c = (LacaCorporateCodes) cc.getClone( this );

		if( c != null )
			return( c );

		c = new LacaCorporateCodes();

		// A null list stays null in the copy, so isDefined gives the same answer for both.
		if( _airlines != null )
			c._airlines = _airlines.clone( cc );

		if( cc != null )
			cc.addClone( this, c );


		return( c );
	}


	/**
	 * Gives access to sub-datasets that are part of this dataset.
	 * @param dc The <CODE>DsContainer</CODE> to which sub-datasets are added.
	 * @see <CODE>com.dalrotia.cdp.domain.dataset.DsContainer</CODE>
	 */
	public void addSubDatasets( DsContainer dc ) {
		// The outer dataset adds nothing itself and only asks the list to add its own
		// sub-datasets.
		if( _airlines != null )
			_airlines.addSubDatasets( dc );
	}

	/**
	 * Return a text representation of the definition of thie Dataste.
	 * This is an XML definition of the Dataset.
	 * @return the definition of the Dataset
	 */
	public String getDsDefinition() { return DS_DEFINITION; }



	/**
	 * A keyed list of Airline structures; the constructor fixes its name as "Airlines", its key
	 * attribute as "key" and its item name as "Airline".
	 */
	public class Airlines extends DsList {

		private static final String STRUCT_NAME = "Airlines";
		private static final String KEY_NAME = "key";
		private static final String ITEM_NAME = "Airline";


		private static final String AIRLINE_LIT = "Airline";
		
		public Airlines() {
			 super( STRUCT_NAME, KEY_NAME, ITEM_NAME, false); 
		}

		/**
		 * Supplies the item type: each call gives a fresh, empty Airline.
		 */
		protected DsArrayElement createItem() {
			return (DsArrayElement) new Airline();
		}

		/**
		 * This form creates the item when the key has no entry, so reading an unused key adds an
		 * empty Airline to the list.
		 */
		public Airline getItem( int Key ) { return (Airline) getDsArrayItem( Key, true ); }
		public Airline getItem( int Key, boolean CreateIfUndefined ) { return (Airline) getDsArrayItem( Key, CreateIfUndefined ); }

		/**
		 * Lets the list reach the load container held by the enclosing LacaCorporateCodes
		 * instance.
		 */
		public DsContainer getDsLoadContainer() { return LacaCorporateCodes.this.dsLoadContainer; }

		public Airlines clone( DsCloneCtxt cc ) {
			// With the inherited isDsArray flag set and no clone context, no copy is made and null
			// is returned.
			if( isDsArray && cc == null ) return( null );

			Airlines c = new Airlines();

			int sz = getSize();
			for( int i=0; i < sz; i++ ){
				// Reads with creation off so empty slots stay empty; with a size of 3 and no item
				// at 1, the copy gets items at 0 and 2 only, keeping their indexes.
				Airline itm = getItem( i, false );
				if( itm != null ) {
					c.addItem( i, itm.clone(cc) );
				}
			}

			return( c );
		}


		/**
		 * One list entry holding three text values; it has no nested datasets.
		 */
		public class Airline extends DsStructure {

			private static final String AIRLINECODE_LIT = "AirlineCode";
			private static final String CORPORATECODE_LIT = "CorporateCode";
			private static final String CORPORATETYPE_LIT = "CorporateType";
		
		
		/**
		 * Indexes follow the order of the name array passed in the constructor: AirlineCode 0,
		 * CorporateCode 1, CorporateType 2.
		 */
		public final int ELT_AIRLINECODE = 0;
		public final int ELT_CORPORATECODE = 1;
		public final int ELT_CORPORATETYPE = 2;
		/**
		 * -1 because none of the three elements is structured.
		 */
		private static final int FIRST_STRUCT_IDX = -1;

		// List of structure elements
		private String _airlineCode;
		private String _corporateCode;
		private String _corporateType;
		
			public Airline() { 
				super( new String[] { AIRLINECODE_LIT, CORPORATECODE_LIT, CORPORATETYPE_LIT }, FIRST_STRUCT_IDX ); 
			}

			/**
			 * Get the property "AirlineCode"
			 */
			public String getAirlineCode() { return getAirlineCode( true ); }
			/**
			 * A missing value reads as an empty string without being stored, so the element stays
			 * undefined.
			 */
			public String getAirlineCode(boolean initIfNull) {
			if( initIfNull && _airlineCode == null ) return "";
						return _airlineCode; 
			}


			/**
			 * Get the property "CorporateCode"
			 */
			public String getCorporateCode() { return getCorporateCode( true ); }
			public String getCorporateCode(boolean initIfNull) {
			if( initIfNull && _corporateCode == null ) return "";
						return _corporateCode; 
			}


			/**
			 * Get the property "CorporateType"
			 */
			public String getCorporateType() { return getCorporateType( true ); }
			public String getCorporateType(boolean initIfNull) {
			if( initIfNull && _corporateType == null ) return "";
						return _corporateType; 
			}


			/**
			 * Set the property "AirlineCode"
			 */
			public void setAirlineCode( String newVal ) 
			{ 
				_airlineCode = newVal; 
			}


			/**
			 * Set the property "CorporateCode"
			 */
			public void setCorporateCode( String newVal ) 
			{ 
				_corporateCode = newVal; 
			}


			/**
			 * Set the property "CorporateType"
			 */
			public void setCorporateType( String newVal ) 
			{ 
				_corporateType = newVal; 
			}

			/**
			 * Undefined means null; an index outside 0 to 2 is reported undefined.
			 */
			public boolean isDefined( int elementId ) {
				switch( elementId ) {
					case ELT_AIRLINECODE: 
						return ( _airlineCode != null );
					case ELT_CORPORATECODE: 
						return ( _corporateCode != null );
					case ELT_CORPORATETYPE: 
						return ( _corporateType != null );
				
					default: return false;
				}
			}

			/**
			 * Writes one Airline context element, compared field by field with a reference Airline
			 * or, without one, written in full.
			 */
			public void writeDiff( DsDiffCtxt dc, Object oRef ) {
				Airline ref = null;
				if( !ignore_ref && oRef != null && (oRef instanceof Airline ) ) ref = (Airline) oRef;

				// Uses the list's item name directly rather than the inherited writeCtxtElement
				// used by the outer dataset.
				dc.addCtxtElement( AIRLINE_LIT );

				if( ref != null ) {
					dc.addValueElement( AIRLINECODE_LIT, _airlineCode, ref._airlineCode );
					dc.addValueElement( CORPORATECODE_LIT, _corporateCode, ref._corporateCode );
					dc.addValueElement( CORPORATETYPE_LIT, _corporateType, ref._corporateType );

				} else {
					// As in the outer dataset, an ignored reference marks this item replace="1"
					// and flushes before its values.
					if( ignore_ref ) {
						dc.addCtxtAttribute( "replace", "1" );
						dc.flushContext();
					}
					dc.addValueElement( AIRLINECODE_LIT, _airlineCode );
					dc.addValueElement( CORPORATECODE_LIT, _corporateCode );
					dc.addValueElement( CORPORATETYPE_LIT, _corporateType );
				}

				dc.closeLastCtxtElement(); // Airline
			}

			/**
			 * All three elements are stored as given, so nothing here parses numbers and this
			 * method always returns null.
			 */
			protected XmlElement loadElement( int ElementIdx, String ValueOrDataId ) {
				XmlElement loadedDataset = null;
				try {
				switch( ElementIdx ) {
									case ELT_AIRLINECODE:
							_airlineCode = ValueOrDataId;
							break;
										case ELT_CORPORATECODE:
							_corporateCode = ValueOrDataId;
							break;
										case ELT_CORPORATETYPE:
							_corporateType = ValueOrDataId;
							break;
						
				
				}
				} catch( NumberFormatException nfe ) {
					System.out.println("[Airline.loadElement] Invalid number: " + ValueOrDataId);
				}
		
				return loadedDataset;
			}


			/**
			 * Unknown indexes are ignored.
			 */
			public void delete( int elementId ) {
				switch( elementId ) {
									case ELT_AIRLINECODE:
								_airlineCode = null;
								break;
									case ELT_CORPORATECODE:
								_corporateCode = null;
								break;
									case ELT_CORPORATETYPE:
								_corporateType = null;
								break;
							}
			}

			/**
			 * The clone context is not consulted; each call makes a new Airline sharing the three
			 * strings.
			 */
			public Airline clone( DsCloneCtxt cc ) {
				Airline c = new Airline();

			
							c._airlineCode = _airlineCode;
										c._corporateCode = _corporateCode;
										c._corporateType = _corporateType;
						
				return( c );
			}

		}

	}
}
