package com.dalrotia.cdp.domain.pnr2;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsList;
import com.dalrotia.cdp.domain.dataset.DsStructure;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class PnrCore extends Dataset
{
	// Constants
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.pnr2.PnrCore";
	/**
	 * Must stay equal to the version attribute inside DS_DEFINITION.
	 */
	public static String DS_VERSION = "241f719fc584867df4c4f0d55f011d";
	
	private static final String DS_DEFINITION = 
		  "<DatasetDefinition type=\"com.dalrotia.cdp.domain.pnr2.PnrCore\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"241f719fc584867df4c4f0d55f011d\">\r\n" + 
		  "	<DataStructure>\r\n" + 
		  "		<Structure name=\"CodesListData\">\r\n" + 
		  "			<Array keyName=\"key\" name=\"PnrFopTypes\">\r\n" + 
		  "				<Structure name=\"PnrFopType\">\r\n" + 
		  "					<Element name=\"Code\"/>\r\n" + 
		  "				</Structure>\r\n" + 
		  "			</Array>\r\n" + 
		  "		</Structure>\r\n" + 
		  "	</DataStructure>\r\n" + 
		  "</DatasetDefinition>"; 
	
	// Literals of the various datastructure members
	private static final String CODESLISTDATA_LIT = "CodesListData";
	/**
	 * Position in this array is the member index: "CodesListData" is at 0, matching
	 * ELT_CODESLISTDATA in loadElement, isDefined and delete. Reordering one without the other
	 * swaps members.
	 */
	private static final String[] CLASS_MEMBERS = { 
		CODESLISTDATA_LIT };
	
	// Constants for easily referencing the elements and structures
	public final int ELT_CODESLISTDATA = 0;
	
	// Indexes of first element for structures
	private static final int FIRST_STRUCT_IDX = 0;
	
	// Fields (containing structures and/or elements values)
	private CodesListData _codesListData;

	// Constructor
	public PnrCore() {
		// A FIRST_STRUCT_IDX of 0 puts a structure at the first member. Classes with only plain
		// elements pass -1.
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}
	
	// Accessors for structure CodesListData
	public CodesListData getCodesListData()
	{
		return getCodesListData(true);
	}
	
	/**
	 * With initIfNull true the empty structure is created and kept, and isDefined then reports it
	 * as defined. Pass false to probe without creating it.
	 */
	public CodesListData getCodesListData(boolean initIfNull)
	{
		if (initIfNull && (_codesListData == null))
		{
			_codesListData = new CodesListData();
		}
		return _codesListData;
	}
	
	public boolean isDefined(int elementId)
	{
		boolean result = false;
		switch (elementId)
		{
			// This instance field works as a case label only because it is final and set from a
			// literal. Computing its value would stop every switch on it from compiling.
			case ELT_CODESLISTDATA: 
				result = (_codesListData != null); break;
			default: 
				result = false;
		}
		return result;
	}
	
	/**
	 * Diffs against oRef only when ignore_ref is false and oRef is a PnrCore. Otherwise the whole
	 * content is written, marked replace when ignore_ref is set.
	 */
	public void writeDiff(DsDiffCtxt dc, Object oRef)
	{
		PnrCore ref = null;
		if (!ignore_ref)
		{
			if ((oRef != null) && (oRef instanceof PnrCore))
			{
				ref = (PnrCore) oRef;
			}
		}
		// Start New PnrCore Context
		writeCtxtElement(dc, ref, PnrCore.class.getSimpleName());
		
		if (ref != null)
		{
			// In diff mode
			// Update CodesListData
			dc.writeDiff(CODESLISTDATA_LIT, _codesListData, ref._codesListData);
			
		}
		else
		{
			// Not in diff mode
			if (ignore_ref)
			{
				// Set replace in context
				dc.addCtxtAttribute("replace", "1");
				// Flush the context that will be reused by sub-elements, to containt the "replace" attribute
				dc.flushContext();
			}
			// Update CodesListData
			if (_codesListData != null)
				_codesListData.writeDiff(dc, null);
		}
		// Close Last added Context
		dc.closeLastCtxtElement();
	}
	
	@Override
	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) 
	{
		XmlElement xmlelt = null;
		try
		{
			switch (ElementIdx) 
			{ 
				// A structure member is not read from the value. The child is created if missing
				// and returned so the loader fills it. Indexes with no case return null.
				case ELT_CODESLISTDATA: xmlelt = getCodesListData(); break;
			}
		}
		catch(NumberFormatException ex) 
		{
			System.out.println("[PnrCore.loadElement] Invalid number: " + ValueOrDataId);
		}
		return xmlelt;
	}
	
	@Override
	public void delete(int elementId)
	{
		switch (elementId)
		{
			case ELT_CODESLISTDATA:
				_codesListData = null;
				break;
		}
	}
	
	/**
	 * A clone already recorded in cc is reused, so a PnrCore reached twice is copied once. The
	 * copy is registered only after its children are cloned. With a null cc nothing is shared.
	 */
	public Dataset clone(DsCloneCtxt cc)
	{
		PnrCore c = null;
		if (cc != null)
			c = (PnrCore) cc.getClone(this);
		if (c != null) return c;
		
		c = new PnrCore();
		if (_codesListData != null)
			c._codesListData = _codesListData.clone(cc);
		if (cc != null)
			cc.addClone(this, c);
		return c;
	}
	
	@Override
	public void addSubDatasets(DsContainer dc) 
	{
		if (_codesListData != null)
			_codesListData.addSubDatasets(dc);
	}
	
	@Override
	public String getDsDefinition() 
	{
		return DS_DEFINITION;
	}
	
	
	/*******************************************************************************/
	public class CodesListData extends DsStructure
	{
		// Literals of the various datastructure members
		private static final String PNRFOPTYPES_LIT = "PnrFopTypes";
		
		// Constants for easily referencing the elements and structures
		public final int ELT_PNRFOPTYPES = 0;
		
		// Indexes of first element for structures
		private static final int FIRST_STRUCT_IDX = 0;
		
		// Fields (containing structures and/or elements values)
		private PnrFopTypes _pnrFopTypes;

		// Constructor
		public CodesListData() {
			super(new String[]{ PNRFOPTYPES_LIT }, FIRST_STRUCT_IDX);
		}
		
		// Accessors for structure PnrFopTypes
		public PnrFopTypes getPnrFopTypes()
		{
			return getPnrFopTypes(true);
		}
		
		public PnrFopTypes getPnrFopTypes(boolean initIfNull)
		{
			if (initIfNull && (_pnrFopTypes == null))
			{
				_pnrFopTypes = new PnrFopTypes();
			}
			return _pnrFopTypes;
		}
		
		@Override
		public boolean isDefined(int elementId)
		{
			boolean result = false;
			switch (elementId)
			{
				case ELT_PNRFOPTYPES: 
					result = (_pnrFopTypes != null); break;
				default: 
					result = false;
			}
			return result;
		}
		
		@Override
		public void writeDiff(DsDiffCtxt dc, Object oRef)
		{
			CodesListData ref = null;
			if (!ignore_ref)
			{
				if ((oRef != null) && (oRef instanceof CodesListData))
				{
					ref = (CodesListData) oRef;
				}
			}
			// Start New CodesListData Context
			dc.addCtxtElement(CodesListData.class.getSimpleName());
			
			if (ref != null)
			{
				// In diff mode
				// Update PnrFopTypes
				dc.writeDiff(PNRFOPTYPES_LIT, _pnrFopTypes, ref._pnrFopTypes);
				
			}
			else
			{
				// Not in diff mode
				if (ignore_ref)
				{
					// Set replace in context
					dc.addCtxtAttribute("replace", "1");
					// Flush the context that will be reused by sub-elements, to containt the "replace" attribute
					dc.flushContext();
				}
				// Update PnrFopTypes
				if (_pnrFopTypes != null)
					_pnrFopTypes.writeDiff(dc, null);
			}
			// Close Last added Context
			dc.closeLastCtxtElement();
		}
		
		@Override
		protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) 
		{
			XmlElement xmlelt = null;
			try
			{
				switch (ElementIdx) 
				{ 
					case ELT_PNRFOPTYPES: xmlelt = getPnrFopTypes(); break;
				}
			}
			catch(NumberFormatException ex) 
			{
				System.out.println("[CodesListData.loadElement] Invalid number: " + ValueOrDataId);
			}
			return xmlelt;
		}
		
		@Override
		public void delete(int elementId)
		{
			switch (elementId)
			{
				case ELT_PNRFOPTYPES:
					_pnrFopTypes = null;
					break;
			}
		}
		
		/**
		 * This clone neither looks up nor registers in cc, unlike the outer one, so every call
		 * builds a new structure.
		 */
		public CodesListData clone(DsCloneCtxt cc)
		{
			CodesListData c = new CodesListData();
			if (_pnrFopTypes != null)
				c._pnrFopTypes = _pnrFopTypes.clone(cc);
			return c;
		}
		
		@Override
		public void addSubDatasets(DsContainer dc) 
		{
			if (_pnrFopTypes != null)
				_pnrFopTypes.addSubDatasets(dc);
		}
		
		/*******************************************************************************/
		public class PnrFopTypes extends DsList
		{
			// Literals of the array
			private static final String STRUCT_NAME = "PnrFopTypes";
			private static final String KEY_NAME = "key";
			private static final String ITEM_NAME = "PnrFopType";
			
			// Literals of the various recursive datastructure members
			private static final String PNRFOPTYPE_LIT = "PnrFopType";
			
			// Constructor
			public PnrFopTypes() {
				// These names must match the Array in DS_DEFINITION: name PnrFopTypes, keyName
				// key, item structure PnrFopType.
				super(STRUCT_NAME, KEY_NAME, ITEM_NAME, false);
			}
			
			@Override
			protected DsArrayElement createItem() 
			{
				return new PnrFopType();
			}
		
			public PnrFopType getItem(int Key)
			{
				// Creates the item when the key is undefined. Use the two-argument form to look up
				// without side effects.
				return (PnrFopType) getDsArrayItem(Key, true);
			}
			
			public PnrFopType getItem(int Key, boolean CreateIfUndefined)
			{
				return (PnrFopType) getDsArrayItem(Key, CreateIfUndefined);
			}
			
			@Override
			public DsContainer getDsLoadContainer() {
				// As an inner class, the list reaches its enclosing PnrCore, so it can only exist
				// under a PnrCore instance and shares that dataset's load container.
				return PnrCore.this.dsLoadContainer;
			}
			
			public PnrFopTypes clone(DsCloneCtxt cc)
			{
				if (isDsArray && (cc == null))
					return null; // Force use of DsCloneCtxt
				PnrFopTypes c = new PnrFopTypes();
				int sz = getSize();
				// Walks indexes 0 to getSize()-1 with creation off, so empty slots stay empty and
				// each copy keeps its original index. For example, items at 0 and 2 give a copy
				// with items at 0 and 2 only.
				for (int i = 0; i < sz; i++)
				{
					PnrFopType itm = getItem(i, false);
					if (itm != null)
						c.addItem(i, itm.clone(cc));
				}
				return c;
			}
			
			/**** PnrFopType datastructure ******/
			public class PnrFopType extends DsStructure
			{
				// Literals of the various datastructure members
				private static final String CODE_LIT = "Code";
				
				// Constants for easily referencing the elements and structures
				public final int ELT_CODE = 0;
				
				// Indexes of first element for structures
				private static final int FIRST_STRUCT_IDX = -1;
				
				// Fields (containing structures and/or elements values)
				private String _code;

				// Constructor
				public PnrFopType() {
					super(new String[]{ CODE_LIT }, FIRST_STRUCT_IDX);
				}
				
				// Accessors for element Code
				public String getCode()
				{
					return getCode(true);
				}
				
				public String getCode(boolean initIfNull)
				{
					// Returns "" without storing it, so isDefined(ELT_CODE) stays false after this
					// call.
					if (initIfNull && (_code == null))
						return "";
					return _code;
				}
				
				public void setCode(String newVal)
				{
					_code = newVal;
				}
				
				@Override
				public boolean isDefined(int elementId)
				{
					boolean result = false;
					switch (elementId)
					{
						case ELT_CODE: 
							result = (_code != null); break;
						default: 
							result = false;
					}
					return result;
				}
				
				@Override
				public void writeDiff(DsDiffCtxt dc, Object oRef)
				{
					PnrFopType ref = null;
					if (!ignore_ref)
					{
						if ((oRef != null) && (oRef instanceof PnrFopType))
						{
							ref = (PnrFopType) oRef;
						}
					}
					// Start New PnrFopType Context
					dc.addCtxtElement(PnrFopType.class.getSimpleName());
					
					if (ref != null)
					{
						// In diff mode
						dc.addValueElement(CODE_LIT, _code, ref._code);
					}
					else
					{
						// Not in diff mode
						if (ignore_ref)
						{
							// Set replace in context
							dc.addCtxtAttribute("replace", "1");
							// Flush the context that will be reused by sub-elements, to containt the "replace" attribute
							dc.flushContext();
						}
						dc.addValueElement(CODE_LIT, _code);
					}
					// Close Last added Context
					dc.closeLastCtxtElement();
				}
				
				@Override
				protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) 
				{
					XmlElement xmlelt = null;
					try
					{
						switch (ElementIdx) 
						{ 
							// Stored exactly as given, empty string included, with no trimming or
							// check.
							case ELT_CODE: _code = ValueOrDataId; break;
						}
					}
					catch(NumberFormatException ex) 
					{
						System.out.println("[PnrFopType.loadElement] Invalid number: " + ValueOrDataId);
					}
					return xmlelt;
				}
				
				@Override
				public void delete(int elementId)
				{
					switch (elementId)
					{
						case ELT_CODE:
							_code = null;
							break;
					}
				}
				
				/**
				 * Copies the String reference only. The structure holds no nested dataset, so cc
				 * is not consulted.
				 */
				public PnrFopType clone(DsCloneCtxt cc)
				{
					PnrFopType c = new PnrFopType();
					c._code = _code;
					return c;
				}
			}
			/**** End PnrFopType datastructure ******/
		}
	}
}
