/*
 * Models a dataset as a tree of nested inner classes: the PnrCore root holds one CodesListData
 * structure, which holds a keyed PnrFopTypes list whose PnrFopType items each carry one Code
 * string. Each level reaches its child through a getter that creates it on first use, reports
 * presence by a null check in isDefined, and drops a child in delete by setting the field to null.
 * writeDiff walks down the same chain, comparing against a reference of the same type when one is
 * usable and otherwise writing every present member; clone and addSubDatasets follow the same path
 * downward.
 */
package com.dalrotia.cdp.domain.pnr;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsList;
import com.dalrotia.cdp.domain.dataset.DsStructure;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

/**
 * Class structure for dataset PnrCore 
 */
 public class PnrCore extends Dataset {

	//------------------------------------------------------------------------
	// Dataset Type and Version constants/definitions
	//------------------------------------------------------------------------
	public static final String DS_TYPE    = "com.dalrotia.cdp.domain.pnr.PnrCore";
	/**
	 * Handed to the Dataset constructor with DS_TYPE; the same value appears as the version
	 * attribute inside DS_DEFINITION.
	 */
	public static final String DS_VERSION = "8fe159d86ae44079a74bca67195973d";

	//------------------------------------------------------------------------
	// Dataset definition
	//------------------------------------------------------------------------
	private static final String DS_DEFINITION =
		  "<DatasetDefinition type=\"com.dalrotia.cdp.domain.pnr.PnrCore\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"8fe159d86ae44079a74bca67195973d\">\r\n"
		+ "	<DataStructure>\r\n"
		+ "		<Structure name=\"CodesListData\">\r\n"
		+ "			<Array keyName=\"key\" name=\"PnrFopTypes\">\r\n"
		+ "				<Structure name=\"PnrFopType\">\r\n"
		+ "					<Element name=\"Code\"/>\r\n"
		+ "				</Structure>\r\n"
		+ "			</Array>\r\n"
		+ "		</Structure>\r\n"
		+ "	</DataStructure>\r\n"
		+ "</DatasetDefinition>";

	//------------------------------------------------------------------------
	// Class-specific constants and static members
	//------------------------------------------------------------------------
	private static final String CODESLISTDATA_LIT = "CodesListData";

	/**
	 * ELT_CODESLISTDATA is 0, the position of this name in the array, and the switch statements
	 * below select the member by that id.
	 */
	private static final String[] CLASS_MEMBERS = { CODESLISTDATA_LIT };

	/**
	 * Although not static, a final int with a constant initializer is a compile-time constant,
	 * which lets it serve as a case label in the switch statements below.
	 */
	public final int ELT_CODESLISTDATA = 0;
	
	/**
	 * Given to the base constructor with CLASS_MEMBERS; the only member, at index 0, is a
	 * structure.
	 */
	private static final int FIRST_STRUCT_IDX = 0;


	//------------------------------------------------------------------------
	// Class members
	//------------------------------------------------------------------------
	//-- The members themselves --
	private CodesListData _codesListData;

	//-- Construction/initialization --
	public PnrCore() {
	    // No member is created here, so every member starts undefined until a getter or a load
	    // creates it.
	    super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}

	//------------------------------------------------------------------------
	// isDefinedXXX() and accessor-related methods
	//------------------------------------------------------------------------


	public CodesListData getCodesListData() {
		// Creating on first access means that merely calling this getter makes the member count as
		// defined for isDefined, writeDiff, clone and addSubDatasets, even if nothing is ever
		// stored in it.
		if(_codesListData == null) { _codesListData = new CodesListData(); }
		return _codesListData;
	}


	//------------------------------------------------------------------------
	// Protected and/or inherited methods implementation
	//------------------------------------------------------------------------

	// ----------------------------------------- 
	public boolean isDefined(int elementId)
	// ----------------------------------------- 
	{
		// Checks presence without creating anything, unlike getCodesListData; any id other than
		// ELT_CODESLISTDATA gives false.
		switch(elementId) {
			case ELT_CODESLISTDATA:  return (_codesListData != null);
		}
		return false;
	}

	// ----------------------------------------- 
	public void writeDiff(DsDiffCtxt dc, Object oRef)
	// ----------------------------------------- 
	{
		PnrCore ref = null;
		// A reference is used only when ignore_ref is off and oRef is a PnrCore; a null or
		// differently typed object, or ignore_ref being set, leaves ref null and leads to a full
		// write below.
		if(!ignore_ref && oRef != null && oRef instanceof PnrCore) {
			ref = (PnrCore)oRef;
		}
		// The root opens its element through writeCtxtElement with the reference, while the nested
		// classes open theirs by name with dc.addCtxtElement.
		writeCtxtElement(dc, ref, "PnrCore");
		// With a reference, members go pairwise to dc.writeDiff, which receives both sides even
		// when either of them is null.
		if(ref != null) {
			//Compare (and write) members
			dc.writeDiff(CODESLISTDATA_LIT, _codesListData, ref._codesListData);
		}
		else {
			// With ignore_ref set, the element is marked replace=1 and the context is flushed
			// before the full member write; a merely missing reference writes the members without
			// that mark.
			if(ignore_ref) {
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext();
			}
			//Write all members
			if(_codesListData != null) { _codesListData.writeDiff(dc, null); }
		}
		// Closes the element opened above on both branches, so each open call is paired with
		// exactly one close.
		dc.closeLastCtxtElement();
	}

	// ----------------------------------------- 
	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
	// ----------------------------------------- 
	{
		try {
			switch(ElementIdx) {
				// Returns the lazily created child for the loader to fill in; ValueOrDataId is not
				// read for a structure member.
				case ELT_CODESLISTDATA: return getCodesListData();
			}
		}
		catch(NumberFormatException ex) {
			System.out.println("[PnrCore.loadElement] Invalid number: " + ValueOrDataId);
		}
		return null;
	}

	// ----------------------------------------- 
	public void delete(int elementId)
	// ----------------------------------------- 
	{
		switch(elementId) {
			// Afterwards isDefined reports false and writeDiff, clone and addSubDatasets skip the
			// member; a later getter call makes a new empty one.
			case ELT_CODESLISTDATA:  _codesListData = null; break;
		}
	}

	// ----------------------------------------- 
	public Dataset clone(DsCloneCtxt cc)
	// ----------------------------------------- 
	{
		// Check if we already have a clone for this instance...
		PnrCore c = null;
		// The context pairs originals with clones through getClone and addClone, so a PnrCore
		// reached twice during one clone is copied once and that same copy is returned again.
		if(cc != null) { c = (PnrCore)cc.getClone(this); }
		if(c != null) { return c; }
		// ...or create a new clone.
		c = new PnrCore();
		//-- Clone each member --
		if(_codesListData != null) { c._codesListData = _codesListData.clone(cc); }
		// Provide clone object to clone context (if defined).
		if(cc != null) { cc.addClone(this, c); }
		return c;
	}

	@Override
	public void addSubDatasets(DsContainer dc) {
		if (_codesListData != null) {
			// Only an existing CodesListData is asked to add its sub-datasets; nothing is created
			// here.
			_codesListData.addSubDatasets(dc);
		}
	}

	/**
	 * Describes the tree in XML: CodesListData holding the PnrFopTypes array keyed by "key", whose
	 * PnrFopType items each have a single Code element.
	 */
	public String getDsDefinition() {
		return DS_DEFINITION;
	}


	//------------------------------------------------------------------------
	// Sub-structure classes declaration
	//------------------------------------------------------------------------

	// ====================================================
	public class CodesListData extends DsStructure
	// ====================================================
	{
		private static final String PNRFOPTYPES_LIT = "PnrFopTypes";

		/**
		 * Id 0 is the position of PnrFopTypes in the one-name array built by the constructor.
		 */
		public final int ELT_PNRFOPTYPES = 0;
		
		private static final int FIRST_STRUCT_IDX = 0;


		//-- The members themselves --
		private PnrFopTypes _pnrFopTypes;
	
		//-- Construction/initialization --
		public CodesListData() {
		    super(new String[] { PNRFOPTYPES_LIT }, FIRST_STRUCT_IDX);
		}

		//------------------------------------------------------------------------
		// isDefinedXXX() and accessor-related methods
		//------------------------------------------------------------------------


		public PnrFopTypes getPnrFopTypes() {
			// Same lazy creation as getCodesListData: calling it makes the list count as defined.
			if(_pnrFopTypes == null) { _pnrFopTypes = new PnrFopTypes(); }
			return _pnrFopTypes;
		}


		//------------------------------------------------------------------------
		// Protected and/or inherited methods implementation
		//------------------------------------------------------------------------

		// ----------------------------------------- 
		public boolean isDefined(int elementId)
		// ----------------------------------------- 
		{
			switch(elementId) {
				case ELT_PNRFOPTYPES:  return (_pnrFopTypes != null);
			}
			return false;
		}

		// ----------------------------------------- 
		public void writeDiff(DsDiffCtxt dc, Object oRef)
		// ----------------------------------------- 
		{
			CodesListData ref = null;
			if(!ignore_ref && oRef != null && oRef instanceof CodesListData) {
				ref = (CodesListData)oRef;
			}
			// Apart from opening the element by name, the steps mirror PnrCore.writeDiff: compare
			// with a usable reference, otherwise mark replace when ignore_ref is set and write
			// every present member.
			dc.addCtxtElement(CODESLISTDATA_LIT);
			if(ref != null) {
				//Compare (and write) members
				dc.writeDiff(PNRFOPTYPES_LIT, _pnrFopTypes, ref._pnrFopTypes);
			}
			else {
				if(ignore_ref) {
					dc.addCtxtAttribute("replace", "1");
					dc.flushContext();
				}
				//Write all members
				if(_pnrFopTypes != null) { _pnrFopTypes.writeDiff(dc, null); }
			}
			dc.closeLastCtxtElement();
		}

		// ----------------------------------------- 
		protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
		// ----------------------------------------- 
		{
			try {
				switch(ElementIdx) {
					// Returns the list for the loader to fill; its items are then made through
					// PnrFopTypes.createItem.
					case ELT_PNRFOPTYPES: return getPnrFopTypes();
				}
			}
			catch(NumberFormatException ex) {
				System.out.println("[CodesListData.loadElement] Invalid number: " + ValueOrDataId);
			}
			return null;
		}

		// ----------------------------------------- 
		public void delete(int elementId)
		// ----------------------------------------- 
		{
			switch(elementId) {
				case ELT_PNRFOPTYPES:  _pnrFopTypes = null; break;
			}
		}

		// ----------------------------------------- 
		public CodesListData clone(DsCloneCtxt cc)
		// ----------------------------------------- 
		{
			// Unlike PnrCore.clone, this neither looks up nor registers the copy in cc; the
			// context is only passed down to the list.
			CodesListData c = new CodesListData();

			//-- Clone each member --
			if(_pnrFopTypes != null) { c._pnrFopTypes = _pnrFopTypes.clone(cc); }
			return c;
		}

		@Override
		public void addSubDatasets(DsContainer dc) {
			if (_pnrFopTypes != null) {
				_pnrFopTypes.addSubDatasets(dc);
			}
		}


		//------------------------------------------------------------------------
		// Sub-structure classes declaration
		//------------------------------------------------------------------------

		// ====================================================
		public class PnrFopTypes extends DsList
		// ====================================================
		{
			//Class-specific constants and static members
			private static final String STRUCT_NAME = "PnrFopTypes";
			/**
			 * Matches the keyName attribute of the Array entry in DS_DEFINITION.
			 */
			private static final String KEY_NAME = "key";
			private static final String ITEM_NAME = "PnrFopType";
			/**
			 * Same text as ITEM_NAME; this one names the element each item opens in writeDiff.
			 */
			private static final String PNRFOPTYPE_LIT = "PnrFopType";



			//-- Construction/initialization --
			public PnrFopTypes() {
			    // Name, key and item name mirror the PnrFopTypes Array entry in DS_DEFINITION.
			    super(STRUCT_NAME, KEY_NAME, ITEM_NAME, false);
			}

			// ----------------------------------------- 
			protected DsArrayElement createItem()
			// ----------------------------------------- 
			{
				// Supplies a new, empty PnrFopType whenever the DsList base class needs an item of
				// this list's type.
				return new PnrFopType();
			}

			// ----------------------------------------- 
			public PnrFopType getItem(int Key)
			// ----------------------------------------- 
			{
				// Same as getItem(Key, true): the lookup is asked to create the item when it is
				// missing.
				return (PnrFopType)getDsArrayItem(Key, true);
			}

			// ----------------------------------------- 
			public PnrFopType getItem(int Key, boolean CreateIfUndefined)
			// ----------------------------------------- 
			{
				return (PnrFopType)getDsArrayItem(Key, CreateIfUndefined);
			}

			public DsContainer getDsLoadContainer() {
				// The qualified this reaches the enclosing PnrCore instance, so every list in this
				// tree loads through the root dataset's dsLoadContainer.
				return PnrCore.this.dsLoadContainer;
			}

			// ----------------------------------------- 
			public PnrFopTypes clone(DsCloneCtxt cc)
			// ----------------------------------------- 
			{
				// A dataset array is only cloned within a clone context.
				if (isDsArray && cc == null) {
					// A dataset array cloned without a context yields null; a plain list is copied
					// whether or not cc is given.
					return null;
				}
				PnrFopTypes c = new PnrFopTypes();
				//Clone all items
				int sz = getSize();
				// Walks positions 0 to size-1 and skips empty ones: if getSize returns 3 and
				// getItem(1, false) is null, only items 0 and 2 are cloned, each added under its
				// original key.
				for(int i = 0; i < sz; i++)
				{
					// Passing false keeps the walk from creating missing items in the list being
					// copied.
					PnrFopType itm = getItem(i, false);
					if(itm != null) {
						c.addItem(i, itm.clone(cc));
					}
				}
				return c;
			}


			//------------------------------------------------------------------------
			// Sub-structure classes declaration
			//------------------------------------------------------------------------

			// ====================================================
			public class PnrFopType extends DsStructure
			// ====================================================
			{
				private static final String CODE_LIT = "Code";

				public final int ELT_CODE = 0;
				
				/**
				 * Here -1, whereas the classes above pass 0 with a structure at index 0; this
				 * item's only member, Code, is a plain string.
				 */
				private static final int FIRST_STRUCT_IDX = -1;


				//-- The members themselves --
				private String _code;
			
				//-- Construction/initialization --
				public PnrFopType() {
				    super(new String[] { CODE_LIT }, FIRST_STRUCT_IDX);
				}

				//------------------------------------------------------------------------
				// isDefinedXXX() and accessor-related methods
				//------------------------------------------------------------------------


				public String getCode() {
					// Unset reads the same as empty through this getter; isDefined(ELT_CODE) tells
					// an unset Code from a set one.
					if(_code == null) return "";		// Return default value
					return _code;
				}

				public void setCode(String newVal) {
					// A null argument makes Code undefined again, the same effect as
					// delete(ELT_CODE).
					_code = newVal;
				}


				//------------------------------------------------------------------------
				// Protected and/or inherited methods implementation
				//------------------------------------------------------------------------

				// ----------------------------------------- 
				public boolean isDefined(int elementId)
				// ----------------------------------------- 
				{
					switch(elementId) {
						case ELT_CODE:  return (_code != null);
					}
					return false;
				}

				// ----------------------------------------- 
				public void writeDiff(DsDiffCtxt dc, Object oRef)
				// ----------------------------------------- 
				{
					PnrFopType ref = null;
					if(!ignore_ref && oRef != null && oRef instanceof PnrFopType) {
						ref = (PnrFopType)oRef;
					}
					dc.addCtxtElement(PNRFOPTYPE_LIT);
					// With a reference, both Code values go to dc.addValueElement for comparison;
					// without one, only this object's value is written.
					if(ref != null) {
						//Compare (and write) members
						dc.addValueElement(CODE_LIT, _code, ref._code);
					}
					else {
						if(ignore_ref) {
							dc.addCtxtAttribute("replace", "1");
							dc.flushContext();
						}
						//Write all members
						dc.addValueElement(CODE_LIT, _code);
					}
					dc.closeLastCtxtElement();
				}

				// ----------------------------------------- 
				protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
				// ----------------------------------------- 
				{
					try {
						switch(ElementIdx) {
							// Stores the raw text as Code without parsing it; the method then
							// returns null, since a plain value has no child element to fill.
							case ELT_CODE:  _code = ValueOrDataId; break;
						}
					}
					catch(NumberFormatException ex) {
						System.out.println("[PnrFopType.loadElement] Invalid number: " + ValueOrDataId);
					}
					return null;
				}

				// ----------------------------------------- 
				public void delete(int elementId)
				// ----------------------------------------- 
				{
					switch(elementId) {
						case ELT_CODE:  _code = null; break;
					}
				}

				// ----------------------------------------- 
				public PnrFopType clone(DsCloneCtxt cc)
				// ----------------------------------------- 
				{
					PnrFopType c = new PnrFopType();
					// Copying the reference is enough because Java strings are immutable; cc is
					// not used by this leaf class.
					c._code = _code;
					return c;
				}
			}
		}
	}

}
