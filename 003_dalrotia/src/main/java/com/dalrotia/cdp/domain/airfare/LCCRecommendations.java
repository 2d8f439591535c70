package com.dalrotia.cdp.domain.airfare;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsList;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;
import com.dalrotia.cdp.domain.errors.ErrorList;

/**
 	Generated dataset definition for: com.dalrotia.cdp.domain.airfare.LCCRecommendations
 */
public class LCCRecommendations extends Dataset
{	
	// **************************************************************
	//  Public constants
	// **************************************************************

	/**
	Dataset type
	*/
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.airfare.LCCRecommendations";  
    /**
    Dataset version (hexadecimal MD5)
    */
    public static String DS_VERSION = "8cf4ef4493f356d468a887da5f52a699";
	
	/**
	 * This definition lists RecommendationsList before ErrorList, while CLASS_MEMBERS puts
	 * ErrorList first. The ELT_ values follow CLASS_MEMBERS, not this string.
	 */
	private static final String DS_DEFINITION = "<DatasetDefinition type=\"com.dalrotia.cdp.domain.airfare.LCCRecommendations\" xmlns=\"http://datasets.example/fwk/Dataset.xsd\" version=\"8cf4ef4493f356d468a887da5f52a699\">\r\n"
+ "\r\n"
+ "	<DataStructure>\r\n"
+ "		<Array keyName=\"listIdx\" name=\"RecommendationsList\">\r\n"
+ "			<DatasetRef name=\"LCCRecommendation\" type=\"com.dalrotia.cdp.domain.airfare.LCCRecommendation\"/>\r\n"
+ "		</Array>\r\n"
+ "		<DatasetRef name=\"ErrorList\" type=\"com.dalrotia.cdp.domain.errors.ErrorList\"/>\r\n"
+ "	</DataStructure>\r\n"
+ "</DatasetDefinition>";

	// **************************************************************
	//  Element/Structs Literals
	// **************************************************************
	private static final String ERRORLIST_LIT = "ErrorList"; 
	private static final String RECOMMENDATIONSLIST_LIT = "RecommendationsList"; 

	// **************************************************************
	//  Element/Structs Ids
	// **************************************************************
	
	private static final String[] CLASS_MEMBERS =
	{
		ERRORLIST_LIT, 
		RECOMMENDATIONSLIST_LIT, 
	};
	
	/**
	 * Each ELT_ value is the index of its name in CLASS_MEMBERS; they must stay compile-time
	 * constants for the switch labels.
	 */
	public final int ELT_ERRORLIST = 0;
	public final int ELT_RECOMMENDATIONSLIST = 1;
	
	/**
	 * Zero because both members are structured, a sub-dataset and an array, and none is a plain
	 * value.
	 */
	private static final int FIRST_STRUCT_IDX = 0;

	// **************************************************************
	// private members
	// **************************************************************
	private ErrorList _errorList;
	private RecommendationsList _recommendationsList;

	// **************************************************************
	// Constructors
	// **************************************************************

	/**
	Creates a new empty dataset instance.
	*/
	public LCCRecommendations () 
	{
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}

	// **************************************************************
	// public getters
	// **************************************************************

	/**
	Gets value of subdataset 'ErrorList', if undefined, initIfNull = true
	@return Value of subdataset
	*/
	public ErrorList getErrorList() 
	{
		return getErrorList(true);
	}

	/**
	Gets value of subdataset 'ErrorList'
	@param initIfNull If <tt>initIfNull</tt> is <tt>true</tt> and if sub-dataset is undefined, initialize it.
	@return Value of subdataset
	*/
	public ErrorList getErrorList(boolean initIfNull) 
	{
		if (initIfNull && _errorList == null) 
			_errorList = new ErrorList(); 
		return _errorList;
	}

	/**
	Gets the 'RecommendationsList' array
	@return Array object (possibly empty, but not null)
	*/
	public RecommendationsList getRecommendationsList() 
	{
		return getRecommendationsList(true);
	}

	/**
	Gets the 'RecommendationsList' array
	@param initIfNull If <tt>initIfNull</tt> is <tt>true</tt> and if array is undefined, initialize it.
	@return Array object (possibly empty, but not null if initIfNull is true)
	*/
	public RecommendationsList getRecommendationsList(boolean initIfNull) 
	{
		// There is no setter for the array, so callers fill the list obtained here. Creating it
		// also makes isDefined(ELT_RECOMMENDATIONSLIST) true.
		if (initIfNull && _recommendationsList == null) 
			_recommendationsList = new RecommendationsList();
		return _recommendationsList;
	}

	// **************************************************************
	// public setters
	// **************************************************************
	/**
	Sets the value of subdataset 'ErrorList'
	@param newVal New value of the subdataset
	*/
	public void setErrorList(ErrorList newVal)
	{
		_errorList = newVal;
	}

	// **************************************************************
	// methods
	// **************************************************************

	/**
	isDefined
	@param elementId Element identifier (use ELT_xxx constants)
	@return <tt>true</tt> if element is defined
	*/
	public boolean isDefined(int elementId)
	{
		switch(elementId)
		{
			case ELT_ERRORLIST: return _errorList != null;
			case ELT_RECOMMENDATIONSLIST: return _recommendationsList != null;
			default: return false;
		}
	}

	// **************************************************************
	// writeDiff
	// **************************************************************

	/**
	This method was generated to serialize an object in an XML searialized
	form optimized for use by 'setDiff' and 'applyDiff' operators. Use
	<code>dc.getXml()</code> to get the XML string result.
	@param oRef Value which will be compared to to local object (if oRef
	 * is NULL, the whole object is written). For a dataset, it is recommended
	that you call <code>ds2.setDiff (ds1);</code> rather than 
	<code> ds1.writeDiff (dc, ds2);</code>.
	@param dc Diff context. This object is used to save all data modified (up to 
	dc.flushDiff()
	*/
	public void writeDiff(DsDiffCtxt dc, Object oRef)
	{
			LCCRecommendations ref = null;
		if (!ignore_ref && oRef != null && oRef instanceof LCCRecommendations)
			ref = (LCCRecommendations)oRef;

		writeCtxtElement(dc, ref, "LCCRecommendations");
			
		if (ref != null)
		{
			
			// The array is diffed before ErrorList, the same order the full-write branch uses.
			dc.writeDiff(RECOMMENDATIONSLIST_LIT, _recommendationsList, ref._recommendationsList);
			dc.writeDiff(ERRORLIST_LIT, _errorList, ref._errorList);
		}
		else
		{
			if (ignore_ref)
			{
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext();
			}
			
	// An absent list writes nothing; a present one writes all its items by diffing against null.
	if (_recommendationsList != null)
		_recommendationsList.writeDiff(dc, null);
			dc.addSubDatasetRef(ERRORLIST_LIT, _errorList);
		}

		dc.closeLastCtxtElement();
	}

	protected XmlElement loadElement(int elementIdx, String valueOrDataId)
	{
		try
		{
			switch(elementIdx)
			{
				case ELT_ERRORLIST:
				if (_errorList == null && dsLoadContainer != null)
					_errorList = (ErrorList)dsLoadContainer.getDataset("com.dalrotia.cdp.domain.errors.ErrorList", Integer.parseInt(valueOrDataId), true);
					return getErrorList();
				case ELT_RECOMMENDATIONSLIST:
				// The array element carries no id to resolve, so this case never parses
				// valueOrDataId. The list is created if needed and returned so items load into it.
				return getRecommendationsList();
			}
		}
		catch (NumberFormatException ex)
		{
			System.out.println("[LCCRecommendations.loadElement] Invalid number: " + valueOrDataId);
		}
		return null;
	}

	public void delete(int elementId)
	{
		switch(elementId)
		{
			case ELT_ERRORLIST:
				_errorList = null;
				break;
			case ELT_RECOMMENDATIONSLIST:
				_recommendationsList = null;
				break;
		}
	}

	public Dataset clone(DsCloneCtxt cc)
	{
		LCCRecommendations c = null;
		if (cc != null)
			c = (LCCRecommendations)cc.getClone(this);
		if (c != null) return c;

		c = new LCCRecommendations();
		
		// The list is cloned even when cc is null; in that case RecommendationsList.clone returns
		// null whenever isDsArray is set, leaving the copy without a list.
		if (_recommendationsList != null)
			c._recommendationsList = _recommendationsList.clone(cc);
		
		if (cc != null)
		{
			// Registered before ErrorList is cloned, so any getClone(this) during that recursion
			// returns c.
			cc.addClone(this, c);
		
				if (_errorList != null)
					c._errorList = (ErrorList)_errorList.clone(cc);
		}

		return c;
	}

	/**
	Add all sub-datasets in 'outList' (recursively) 
	not including this datasets. This method is used
	by the framework to create the list of datasets
	to save in a container document.
	@param outList Dataset container to fill 
	*/
	public void addSubDatasets(DsContainer outList)
	{
		if (_errorList != null)
		{	
			outList.addDataset(_errorList);
			_errorList.addSubDatasets(outList);	
		}
					
		// The array itself is not added, only what the list's own addSubDatasets contributes.
		if (_recommendationsList != null)
			_recommendationsList.addSubDatasets(outList);
	}
	
	/**
	Return definition of dataset instance as XML string
	@return XML definition
	*/
	public String getDsDefinition()
	{
		return DS_DEFINITION;
	}	
	/**
	List of 'LCCRecommendation' objects
	*/
	public class RecommendationsList extends DsList
	{
		private static final String STRUCT_NAME = "RecommendationsList";
		private static final String KEY_NAME = "listIdx";
		private static final String ITEM_NAME = "LCCRecommendation";

		public RecommendationsList()
		{
			// The array is keyed by listIdx, and each item is named LCCRecommendation.
			super(STRUCT_NAME, KEY_NAME, ITEM_NAME, true);
			setDsRefType(LCCRecommendation.DS_TYPE);
		}
		
		protected DsArrayElement createItem()
		{
			return new LCCRecommendation();
		}

		public void setItem(int key, LCCRecommendation ds)
		{
			addItem(key, ds);
		}

		public LCCRecommendation getItem(int key)
		{
			// Passes createIfUndefined = true; use getItem(key, false) to test for an item without
			// creating one.
			return (LCCRecommendation)getDsArrayItem(key, true);
		}

		public LCCRecommendation getItem(int key, boolean createIfUndefined)
		{
			return (LCCRecommendation)getDsArrayItem(key, createIfUndefined);
		}

		public DsContainer getDsLoadContainer()
		{
			// Items loaded through this list resolve data ids against the owning dataset's
			// container, read at call time rather than captured at construction.
			return LCCRecommendations.this.dsLoadContainer;
		}

		public RecommendationsList clone(DsCloneCtxt cc)
		{
			// Without a clone context, an array-typed list yields no copy at all.
			if (isDsArray && cc == null) return null;
			RecommendationsList c = new RecommendationsList();
			final int sz = getSize();
			// Keys 0 to size-1 are probed without creating items, so empty slots stay empty and
			// each copy keeps its key. For example, items at 0 and 2 with size 3 give a copy with
			// items at 0 and 2 only.
			for(int i = 0; i < sz; i++)
			{
				LCCRecommendation item = getItem(i, false);
				// Every item goes through the same cc, so an item stored under two keys maps to
				// one copy.
				if (item != null)
					c.addItem(i, item.clone(cc));
			}
			
			return c;
		}
	}
}
