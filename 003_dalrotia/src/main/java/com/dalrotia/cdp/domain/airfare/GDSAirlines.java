/*
 * Holds a typed dataset: a keyed array of airline structures, each with string and boolean fields
 * and a nested keyed array of association flags, matching the XML layout in DS_DEFINITION. Each
 * class keeps an ordered member-name array whose positions are the ELT_ ids that isDefined,
 * loadElement and delete switch on. loadElement sets scalar members from the given string and
 * returns null; for container members it creates the container if needed and returns it as an
 * XmlElement. writeDiff, clone and addSubDatasets walk the same nesting level by level. Inner
 * lists reach the outer dataset's dsLoadContainer through their enclosing GDSAirlines instance, so
 * they must be created from one.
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

public  class GDSAirlines
extends Dataset
{
	

	/**
	 * Passed to the superclass and spliced into the type attribute of DS_DEFINITION, so the two
	 * always agree.
	 */
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.airfare.GDSAirlines";
	/**
	 * Handed to the superclass constructor; the definition below spells out the same literal
	 * rather than referring to this field, so the two match only while this field keeps its
	 * initial value.
	 */
	public static   String DS_VERSION = "f4589171542bd671e232f8f53136a6d";
	/**
	 * Element names, key names and nesting here must match the member-name arrays and list names
	 * in the classes below; getDsDefinition returns this string unchanged.
	 */
	private static final String DS_DEFINITION = "<DatasetDefinition"
        + " type=\""+DS_TYPE+"\""
		+ " xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\""
        + " version=\"f4589171542bd671e232f8f53136a6d\">"
		+ "\r\n	<DataStructure>"
		+ "\r\n		<Array keyName=\"key\" name=\"Airlines\">"
		+ "\r\n			<Structure name=\"Airline\">"
		+ "\r\n				<Element name=\"SNo\"/>"
		+ "\r\n				<Element name=\"Code\"/>"
		+ "\r\n				<Element name=\"IsExcluded\" type=\"boolean\"/>"
		+ "\r\n				<Element name=\"IsSegmentAssociationOutbound\" type=\"boolean\"/>"
		+ "\r\n				<Element name=\"IsSegmentAssociationReturn\" type=\"boolean\"/>"
		+ "\r\n				"
		+ "\r\n				<Array keyName=\"keyAsso\" name=\"SegmentAssociations\">"
		+ "\r\n					<Structure name=\"Association\">"
		+ "\r\n						<Element name=\"IsAssociated\" type=\"boolean\"/>"
		+ "\r\n					</Structure>"
		+ "\r\n				</Array>"
		+ "\r\n			</Structure>"
		+ "\r\n		</Array>"
		+ "\r\n	</DataStructure>"
		+ "\r\n</DatasetDefinition>";

	private static final String AIRLINES_LIT = "Airlines";

	/**
	 * Positions in this array are the member ids; index 0 is ELT_AIRLINES.
	 */
	private static final String[] CLASS_MEMBERS =
		{ 	AIRLINES_LIT };

	public final int ELT_AIRLINES = 0;
	/**
	 * Follows the same pattern as the nested classes: the index of the first container member, 0
	 * here, 5 in Airline and -1 in Association, which has none.
	 */
	private static final int FIRST_STRUCT_IDX = 0;

	/**
	 * Null means the member is undefined; isDefined reports this and delete restores it.
	 */
	private Airlines _airlines;

	public GDSAirlines()
	{
		super( CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}

	/**
	 * Never returns null; the first call creates an empty list.
	 */
	public Airlines getAirlines(){
		return getAirlines(true);
	}

	/**
	 * Creating the list also stores it, so isDefined(ELT_AIRLINES) becomes true even if no item is
	 * added; pass false to inspect without creating.
	 */
	public Airlines getAirlines(boolean initIfNull){
		if(initIfNull && _airlines == null)
			_airlines = new Airlines();
		return _airlines;
	}

	/**
	 * @see com.dalrotia.cdp.domain.dataset.Dataset#isDefined(int)
	 */
	public boolean isDefined(int elementId){
		// Only one member exists, so every other id counts as undefined.
		switch(elementId){
		case ELT_AIRLINES:
			return _airlines != null;
		default:
			return false;
		}
	}

	/** 
	 *  Writes a diff
	 */
	public void writeDiff(DsDiffCtxt dc, Object oRef){
		// The reference is used only when ignore_ref is off and oRef is a GDSAirlines; null or any
		// other type falls to the branch that writes without comparison.
		GDSAirlines ref = null;
		if(!ignore_ref && oRef != null && oRef instanceof GDSAirlines)
			ref = (GDSAirlines) oRef;

		writeCtxtElement(dc, ref, "GDSAirlines");
		if(ref != null){	
			dc.writeDiff(AIRLINES_LIT, _airlines, ref._airlines);
		}else{
			// In ignore_ref mode the context element gets replace="1" and is flushed before any
			// member output.
			if(ignore_ref){
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext();
			}
			// The list writes itself against a null reference; an undefined list adds nothing
			// inside the context element.
			if(_airlines != null)
				_airlines.writeDiff(dc, null);
		}
		// Closes the element opened by writeCtxtElement, keeping open and close calls balanced on
		// both branches.
		dc.closeLastCtxtElement();
	}


	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId){

		try {
			XmlElement dsXml;
			// ValueOrDataId is ignored for the container case; the list is created if needed and
			// returned.
			switch (ElementIdx) {
			case ELT_AIRLINES:
				dsXml = getAirlines();
				break;
			default:
				return null;
			}

			return dsXml;

		} catch (NumberFormatException ex) {
			System.out.println(
				"[GDSAirlines.loadElement] Invalid number: "+ ValueOrDataId);
			return null;
		}

	}

	/**
	 * Deletes the specified member.
	 * Resets it to its default value (undefined if it is a container).
	 *
	 * @param elementId The id of the member (<b>see getXxx</b> function
	 * in the header of the documentation)
	 */
	public void delete(int elementId){
		// Unknown ids are ignored without error.
		switch(elementId){
		case ELT_AIRLINES:
			_airlines = null;
			break;
		}
	}

	public Dataset clone(DsCloneCtxt cc){
		GDSAirlines c = null;
		// If the context already holds a clone of this object, that clone is returned instead of
		// building another.
		if(cc != null){
			c = (GDSAirlines) cc.getClone(this);
		}
		if(c != null)
			return c;
		c = new GDSAirlines();

		// The same context is passed down so nested clones share it.
		if(_airlines != null)
			c._airlines = _airlines.clone(cc);
		// The copy is registered only after its members are filled in.
		if(cc != null)
			cc.addClone(this, c);
		return c;
	}

	@Override
	public void addSubDatasets(DsContainer dc){
		if(_airlines != null)
			_airlines.addSubDatasets(dc);
	}

	public String getDsDefinition(){
		return DS_DEFINITION;
	}
	// ------------------------------------------------------------------------------------
	// Class Airlines (Array container within dataset definition)
	// ------------------------------------------------------------------------------------
	public class Airlines
	extends DsList
	{
		/**
		 * These names repeat the Array name, keyName and Structure name of the definition's outer
		 * array.
		 */
		private static final String STRUCT_NAME = "Airlines";
		private static final String KEY_NAME = "key";
		private static final String ITEM_NAME = "Airline";
		
		
		private static final String AIRLINE_LIT = "Airline";
		public Airlines()
		{
			super(STRUCT_NAME, KEY_NAME, ITEM_NAME, false);
		}
		/**
		 * Supplies Airline as the element type for entries the base list creates.
		 */
		protected DsArrayElement createItem(){
			return new Airline();
		}

		/**
		 * @see com.dalrotia.cdp.domain.dataset.DsContainer#getDsLoadContainer()
		 */
		public DsContainer getDsLoadContainer(){
			// Resolves through the enclosing GDSAirlines instance, so every Airlines list reports
			// its owning dataset's load container.
			return GDSAirlines.this.dsLoadContainer;
		}

		/**
		 * This form creates the item when the key is undefined; the two-argument form with false
		 * returns null instead.
		 */
		public Airline getItem(int Key){
			return (Airline) getDsArrayItem(Key, true);
		}

		public Airline getItem(int Key, boolean CreateIfUndefined) {
			return (Airline) getDsArrayItem(Key, CreateIfUndefined);
		}
		public Airlines clone(DsCloneCtxt cc){
			if(isDsArray && cc == null){
				// Notify that array container and key cannot be null
				return null;
			}
			// Walks indexes 0 to getSize()-1, skipping empty slots, and adds each clone under the
			// same index: with size 3 and slot 1 empty, clones land at 0 and 2 and slot 1 stays
			// empty.
			Airlines c = new Airlines();
			final int sz = getSize();
			Airline itm;
			for(int i = 0; i < sz; i++){
				itm = getItem(i, false);
				if(itm != null)
					c.addItem(i, itm.clone(cc));
			}

			return c;
		}


		public 	class Airline
		extends DsStructure
		{
			private static final String SNO_LIT = "SNo";
			private static final String CODE_LIT = "Code";
			private static final String ISEXCLUDED_LIT = "IsExcluded";
			private static final String ISSEGMENTASSOCIATIONOUTBOUND_LIT = "IsSegmentAssociationOutbound";
			private static final String ISSEGMENTASSOCIATIONRETURN_LIT = "IsSegmentAssociationReturn";
			private static final String SEGMENTASSOCIATIONS_LIT = "SegmentAssociations";
			/**
			 * Ids equal positions in the constructor's name array, from SNo at 0 to
			 * SegmentAssociations at 5.
			 */
			public final int ELT_SNO = 0;
			public final int ELT_CODE = 1;
			public final int ELT_ISEXCLUDED = 2;
			public final int ELT_ISSEGMENTASSOCIATIONOUTBOUND = 3;
			public final int ELT_ISSEGMENTASSOCIATIONRETURN = 4;
			public final int ELT_SEGMENTASSOCIATIONS = 5;
			/**
			 * SegmentAssociations at index 5 is this structure's only container member.
			 */
			private static final int FIRST_STRUCT_IDX = 5;
			/**
			 * Every field starts null, meaning undefined.
			 */
			private String _sNo;
			private String _code;
			private Boolean _isExcluded;
			private Boolean _isSegmentAssociationOutbound;
			private Boolean _isSegmentAssociationReturn;
			private SegmentAssociations _segmentAssociations;
			public Airline()
			{
				super( new String[] {
						SNO_LIT,
						CODE_LIT,
						ISEXCLUDED_LIT,
						ISSEGMENTASSOCIATIONOUTBOUND_LIT,
						ISSEGMENTASSOCIATIONRETURN_LIT,
						SEGMENTASSOCIATIONS_LIT }
				, FIRST_STRUCT_IDX
				);
			}

			public String getSNo(){
				return getSNo(true);
			}
			/**
			 * With initIfNull true an undefined value reads as the empty string without being
			 * stored; only initIfNull false exposes null.
			 */
			public String getSNo(boolean initIfNull) {
				if (initIfNull) {
					if (_sNo == null) {
						return "";
					}
				}
				return _sNo;
			}

			public String getCode(){
				return getCode(true);
			}
			public String getCode(boolean initIfNull) {
				if (initIfNull) {
					if (_code == null) {
						return "";
					}
				}
				return _code;
			}

			public Boolean getIsExcluded(){
				return getIsExcluded(true);
			}
			/**
			 * An undefined flag reads as Dataset.DEFAULT_BOOL without being stored, so isDefined
			 * still reports false afterwards.
			 */
			public Boolean getIsExcluded(boolean initIfNull) {
				if (initIfNull) {
					if (_isExcluded == null) {
						return Dataset.DEFAULT_BOOL;
					}
				}
				return _isExcluded;
			}

			public Boolean getIsSegmentAssociationOutbound(){
				return getIsSegmentAssociationOutbound(true);
			}
			public Boolean getIsSegmentAssociationOutbound(boolean initIfNull) {
				if (initIfNull) {
					if (_isSegmentAssociationOutbound == null) {
						return Dataset.DEFAULT_BOOL;
					}
				}
				return _isSegmentAssociationOutbound;
			}

			public Boolean getIsSegmentAssociationReturn(){
				return getIsSegmentAssociationReturn(true);
			}
			public Boolean getIsSegmentAssociationReturn(boolean initIfNull) {
				if (initIfNull) {
					if (_isSegmentAssociationReturn == null) {
						return Dataset.DEFAULT_BOOL;
					}
				}
				return _isSegmentAssociationReturn;
			}

			public SegmentAssociations getSegmentAssociations(){
				return getSegmentAssociations(true);
			}
			/**
			 * Unlike the scalar getters, this stores the new empty container, so
			 * isDefined(ELT_SEGMENTASSOCIATIONS) is true after the first default call.
			 */
			public SegmentAssociations getSegmentAssociations(boolean initIfNull){
				if(initIfNull && _segmentAssociations == null)
					_segmentAssociations = new SegmentAssociations();
				return _segmentAssociations;
			}

			/**
			 * Values are stored as given; passing null makes the field undefined again, the same
			 * as delete.
			 */
			public void setSNo(String newVal) {
				_sNo = newVal;
			}

			public void setCode(String newVal) {
				_code = newVal;
			}

			public void setIsExcluded(Boolean newVal) {
				_isExcluded = newVal;
			}

			public void setIsSegmentAssociationOutbound(Boolean newVal) {
				_isSegmentAssociationOutbound = newVal;
			}

			public void setIsSegmentAssociationReturn(Boolean newVal) {
				_isSegmentAssociationReturn = newVal;
			}



			/**
			 * @see com.dalrotia.cdp.domain.dataset.Dataset#isDefined(int)
			 */
			public boolean isDefined(int elementId){
				switch(elementId){
				case ELT_SNO:
					return _sNo != null;
				case ELT_CODE:
					return _code != null;
				case ELT_ISEXCLUDED:
					return _isExcluded != null;
				case ELT_ISSEGMENTASSOCIATIONOUTBOUND:
					return _isSegmentAssociationOutbound != null;
				case ELT_ISSEGMENTASSOCIATIONRETURN:
					return _isSegmentAssociationReturn != null;
				case ELT_SEGMENTASSOCIATIONS:
					return _segmentAssociations != null;
				default:
					return false;
				}
			}

			/** 
			 *  Writes a diff
			 */
			public void writeDiff(DsDiffCtxt dc, Object oRef){

				Airline ref = null;
				// Same rule as the outer writeDiff: only a non-ignored Airline is used as
				// reference.
				if(!ignore_ref && oRef != null && oRef instanceof Airline)
					ref = (Airline) oRef;


				dc.addCtxtElement(AIRLINE_LIT);
				if(ref != null){	
					// With a reference each scalar is written with its current and reference
					// value; booleans pass through Dataset.convert on both sides first.
					dc.addValueElement(SNO_LIT, _sNo, ref._sNo);
					dc.addValueElement(CODE_LIT, _code, ref._code);
					dc.addValueElement(ISEXCLUDED_LIT, Dataset.convert(_isExcluded), Dataset.convert(ref._isExcluded));
					dc.addValueElement(ISSEGMENTASSOCIATIONOUTBOUND_LIT, Dataset.convert(_isSegmentAssociationOutbound), Dataset.convert(ref._isSegmentAssociationOutbound));
					dc.addValueElement(ISSEGMENTASSOCIATIONRETURN_LIT, Dataset.convert(_isSegmentAssociationReturn), Dataset.convert(ref._isSegmentAssociationReturn));
					dc.writeDiff(SEGMENTASSOCIATIONS_LIT, _segmentAssociations, ref._segmentAssociations);
				}else{
					if(ignore_ref){
						dc.addCtxtAttribute("replace", "1");
						dc.flushContext();
					}
					// Without a reference every scalar is written on its own, including undefined
					// ones.
					dc.addValueElement(SNO_LIT, _sNo);
					dc.addValueElement(CODE_LIT, _code);
					dc.addValueElement(ISEXCLUDED_LIT, Dataset.convert(_isExcluded));
					dc.addValueElement(ISSEGMENTASSOCIATIONOUTBOUND_LIT, Dataset.convert(_isSegmentAssociationOutbound));
					dc.addValueElement(ISSEGMENTASSOCIATIONRETURN_LIT, Dataset.convert(_isSegmentAssociationReturn));
					// The nested list is written only when defined.
					if(_segmentAssociations != null)
						_segmentAssociations.writeDiff(dc, null);
				}
				dc.closeLastCtxtElement();
			}


			/**
			 * Scalar cases store the value and return null at once; only the container case
			 * reaches the final return.
			 */
			protected XmlElement loadElement(int ElementIdx, String ValueOrDataId){

				try {
					XmlElement dsXml;
					switch (ElementIdx) {
					case ELT_SNO:
						_sNo = ValueOrDataId;
						return null;

					case ELT_CODE:
						_code = ValueOrDataId;
						return null;

					case ELT_ISEXCLUDED:
						// Only the exact string "1" gives TRUE; "true", "0" or any other text
						// gives FALSE, and a null ValueOrDataId throws NullPointerException, which
						// this catch does not take.
						_isExcluded = ValueOrDataId.equals("1") ? Boolean.TRUE: Boolean.FALSE;
						return null;

					case ELT_ISSEGMENTASSOCIATIONOUTBOUND:
						_isSegmentAssociationOutbound = ValueOrDataId.equals("1") ? Boolean.TRUE: Boolean.FALSE;
						return null;

					case ELT_ISSEGMENTASSOCIATIONRETURN:
						_isSegmentAssociationReturn = ValueOrDataId.equals("1") ? Boolean.TRUE: Boolean.FALSE;
						return null;

					case ELT_SEGMENTASSOCIATIONS:
						// Creates and stores the list if absent, then returns it.
						dsXml = getSegmentAssociations();
						break;
					default:
						return null;
					}

					return dsXml;

				} catch (NumberFormatException ex) {
					System.out.println(
						"[Airline.loadElement] Invalid number: "+ ValueOrDataId);
					return null;
				}

			}

			/**
			 * Deletes the specified member.
			 * Resets it to its default value (undefined if it is a container).
			 *
			 * @param elementId The id of the member (<b>see getXxx</b> function
			 * in the header of the documentation)
			 */
			public void delete(int elementId){
				switch(elementId){
				case ELT_SNO:
					_sNo = null;
					break;
				case ELT_CODE:
					_code = null;
					break;
				case ELT_ISEXCLUDED:
					_isExcluded = null;
					break;
				case ELT_ISSEGMENTASSOCIATIONOUTBOUND:
					_isSegmentAssociationOutbound = null;
					break;
				case ELT_ISSEGMENTASSOCIATIONRETURN:
					_isSegmentAssociationReturn = null;
					break;
				case ELT_SEGMENTASSOCIATIONS:
					_segmentAssociations = null;
					break;
				}
			}

			/**
			 * This method neither looks up nor registers this structure in cc, so each call builds
			 * a new copy.
			 */
			public Airline clone(DsCloneCtxt cc){

				Airline c = new Airline();

				// Strings and Booleans are immutable, so sharing these references between original
				// and copy is enough; only the container is deep-copied.
				c._sNo = _sNo;
				c._code = _code;
				c._isExcluded = _isExcluded;
				c._isSegmentAssociationOutbound = _isSegmentAssociationOutbound;
				c._isSegmentAssociationReturn = _isSegmentAssociationReturn;
				if(_segmentAssociations != null)
					c._segmentAssociations = _segmentAssociations.clone(cc);
				return c;
			}

			@Override
			public void addSubDatasets(DsContainer dc){
				// Only a defined list is visited.
				if(_segmentAssociations != null)
					_segmentAssociations.addSubDatasets(dc);
			}
			public class SegmentAssociations
			extends DsList
			{
				/**
				 * These repeat the inner array's name, keyName "keyAsso" and item name from the
				 * definition.
				 */
				private static final String STRUCT_NAME = "SegmentAssociations";
				private static final String KEY_NAME = "keyAsso";
				private static final String ITEM_NAME = "Association";
				
				
				private static final String ASSOCIATION_LIT = "Association";
				public SegmentAssociations()
				{
					super(STRUCT_NAME, KEY_NAME, ITEM_NAME, false);
				}
				protected DsArrayElement createItem(){
					return new Association();
				}

				/**
				 * @see com.dalrotia.cdp.domain.dataset.DsContainer#getDsLoadContainer()
				 */
				public DsContainer getDsLoadContainer(){
					// Reaches the outer GDSAirlines two levels up, so lists at every depth share
					// one load container.
					return GDSAirlines.this.dsLoadContainer;
				}

				public Association getItem(int Key){
					return (Association) getDsArrayItem(Key, true);
				}

				public Association getItem(int Key, boolean CreateIfUndefined) {
					return (Association) getDsArrayItem(Key, CreateIfUndefined);
				}
				public SegmentAssociations clone(DsCloneCtxt cc){
					if(isDsArray && cc == null){
						// Notify that array container and key cannot be null
						return null;
					}
					// Copies entries index by index, skipping empty slots, as the outer list does.
					SegmentAssociations c = new SegmentAssociations();
					final int sz = getSize();
					Association itm;
					for(int i = 0; i < sz; i++){
						itm = getItem(i, false);
						if(itm != null)
							c.addItem(i, itm.clone(cc));
					}

					return c;
				}


				public class Association
				extends DsStructure
				{
					private static final String ISASSOCIATED_LIT = "IsAssociated";

					public final int ELT_ISASSOCIATED = 0;


					/**
					 * -1 because this structure has no container member.
					 */
					private static final int FIRST_STRUCT_IDX = -1;

					private Boolean _isAssociated;
					public Association()
					{
						super( new String[] {
								ISASSOCIATED_LIT }
						, FIRST_STRUCT_IDX
						);
					}

					public Boolean getIsAssociated(){
						return getIsAssociated(true);
					}
					/**
					 * An undefined flag reads as Dataset.DEFAULT_BOOL unless initIfNull is false.
					 */
					public Boolean getIsAssociated(boolean initIfNull) {
						if (initIfNull) {
							if (_isAssociated == null) {
								return Dataset.DEFAULT_BOOL;
							}
						}
						return _isAssociated;
					}

					public void setIsAssociated(Boolean newVal) {
						_isAssociated = newVal;
					}




					/**
					 * @see com.dalrotia.cdp.domain.dataset.Dataset#isDefined(int)
					 */
					public boolean isDefined(int elementId){
						switch(elementId){
						case ELT_ISASSOCIATED:
							return _isAssociated != null;
						default:
							return false;
						}
					}

					/** 
					 *  Writes a diff
					 */
					public void writeDiff(DsDiffCtxt dc, Object oRef){

						Association ref = null;
						// Same reference rule as the enclosing structures.
						if(!ignore_ref && oRef != null && oRef instanceof Association)
							ref = (Association) oRef;


						dc.addCtxtElement(ASSOCIATION_LIT);
						if(ref != null){	
							// With a reference the flag is written next to the reference's flag,
							// both converted.
							dc.addValueElement(ISASSOCIATED_LIT, Dataset.convert(_isAssociated), Dataset.convert(ref._isAssociated));
						}else{
							if(ignore_ref){
								dc.addCtxtAttribute("replace", "1");
								dc.flushContext();
							}
							dc.addValueElement(ISASSOCIATED_LIT, Dataset.convert(_isAssociated));
						}
						dc.closeLastCtxtElement();
					}


					/**
					 * Its only member is scalar, so this always returns null; other indexes leave
					 * the structure unchanged.
					 */
					protected XmlElement loadElement(int ElementIdx, String ValueOrDataId){

						try {
							switch (ElementIdx) {
							case ELT_ISASSOCIATED:
								// Only "1" gives TRUE; any other text gives FALSE.
								_isAssociated = ValueOrDataId.equals("1")? Boolean.TRUE: Boolean.FALSE;
								break;
							}
						} catch (NumberFormatException ex) {
							System.out.println(
								"[Association.loadElement] Invalid number: "+ ValueOrDataId);
						}

						return null;

					}

					/**
					 * Deletes the specified member.
					 * Resets it to its default value (undefined if it is a container).
					 *
					 * @param elementId The id of the member (<b>see getXxx</b> function
					 * in the header of the documentation)
					 */
					public void delete(int elementId){
						// Unknown ids are ignored.
						switch(elementId){
						case ELT_ISASSOCIATED:
							_isAssociated = null;
							break;
						}
					}

					/**
					 * Only the flag is copied; the copy is not registered with cc.
					 */
					public Association clone(DsCloneCtxt cc){

						Association c = new Association();

						c._isAssociated = _isAssociated;
						return c;
					}

				}  //  Class Association
			}  //  Class SegmentAssociations (Array container within dataset definition)

		}  //  Class Airline

	}  //  Class Airlines (Array container within dataset definition)


}  //  Document GDSAirlines
