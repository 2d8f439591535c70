package com.dalrotia.cdp.domain.airfare;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;
import com.dalrotia.cdp.domain.errors.ErrorList;

/**
 	Generated dataset definition for: com.dalrotia.cdp.domain.airfare.LCCRecommendation
 */
public class LCCRecommendation extends Dataset
{	
	// **************************************************************
	//  Public constants
	// **************************************************************

	/**
	Dataset type
	*/
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.airfare.LCCRecommendation";  
    /**
    Dataset version (hexadecimal MD5)
    */
    public static String DS_VERSION = "1dccf916eeded7505734da7393d716bd";
	
	/**
	 * The element names here must match the _LIT constants and the version attribute must match
	 * DS_VERSION. This string is what getDsDefinition returns, while the constructor passes names
	 * and version to the superclass separately.
	 */
	private static final String DS_DEFINITION = "<DatasetDefinition type=\"com.dalrotia.cdp.domain.airfare.LCCRecommendation\" xmlns=\"http://datasets.example/fwk/Dataset.xsd\" version=\"1dccf916eeded7505734da7393d716bd\">\r\n"
+ "	<DataStructure>\r\n"
+ "		<Element name=\"RecommendationId\" type=\"integer\"/>\r\n"
+ "		<Element name=\"XternalRecommendationId\" type=\"integer\"/>\r\n"
+ "		<DatasetRef name=\"LCCFare\" type=\"com.dalrotia.cdp.domain.airfare.LCCFare\"/>\r\n"
+ "		<DatasetRef name=\"Flight\" type=\"com.dalrotia.cdp.domain.airfare.Flight\"/>\r\n"
+ "		<DatasetRef name=\"Rules\" type=\"com.dalrotia.cdp.domain.airfare.Rules\"/>\r\n"
+ "		<DatasetRef name=\"ErrorList\" type=\"com.dalrotia.cdp.domain.errors.ErrorList\"/>\r\n"
+ "	</DataStructure>\r\n"
+ "</DatasetDefinition>";

	// **************************************************************
	//  Element/Structs Literals
	// **************************************************************
	private static final String RECOMMENDATIONID_LIT = "RecommendationId"; 
	private static final String XTERNALRECOMMENDATIONID_LIT = "XternalRecommendationId"; 
	private static final String LCCFARE_LIT = "LCCFare"; 
	private static final String FLIGHT_LIT = "Flight"; 
	private static final String RULES_LIT = "Rules"; 
	private static final String ERRORLIST_LIT = "ErrorList"; 

	// **************************************************************
	//  Element/Structs Ids
	// **************************************************************
	
	private static final String[] CLASS_MEMBERS =
	{
		RECOMMENDATIONID_LIT, 
		XTERNALRECOMMENDATIONID_LIT, 
		LCCFARE_LIT, 
		FLIGHT_LIT, 
		RULES_LIT, 
		ERRORLIST_LIT, 
	};
	
	/**
	 * Each ELT_ value is the index of its name in CLASS_MEMBERS, which the constructor hands to
	 * the superclass. Reordering one without the other routes loaded values to the wrong field.
	 * They are final with literal initialisers so that they can serve as switch case labels.
	 */
	public final int ELT_RECOMMENDATIONID = 0;
	public final int ELT_XTERNALRECOMMENDATIONID = 1;
	public final int ELT_LCCFARE = 2;
	public final int ELT_FLIGHT = 3;
	public final int ELT_RULES = 4;
	public final int ELT_ERRORLIST = 5;
	
	/**
	 * CLASS_MEMBERS entries from index 2 on are sub-dataset references, and indices 0 and 1 are
	 * plain integer elements.
	 */
	private static final int FIRST_STRUCT_IDX = 2;

	// **************************************************************
	// private members
	// **************************************************************
	private Integer _recommendationId;
	private Integer _xternalRecommendationId;
	private LCCFare _lCCFare;
	private Flight _flight;
	private Rules _rules;
	private ErrorList _errorList;

	// **************************************************************
	// Constructors
	// **************************************************************

	/**
	Creates a new empty dataset instance.
	*/
	public LCCRecommendation () 
	{
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}

	// **************************************************************
	// public getters
	// **************************************************************

	/**
	Gets value of element 'RecommendationId',  initIfNull = true
	@return Value of element
	*/
	public Integer getRecommendationId() 
	{
		return getRecommendationId(true);
	}

	/**
	Gets value of element 'RecommendationId'
	@param initIfNull If element is not defined and if <tt>initIfNull</tt> 
	is <tt>true</tt>, the value returned is an object instance of class Integer
	with a default value (if defined in the definition), 
	if <tt>initIfNull</tt> is <tt>false</tt>, the value returned is Java
	<tt>null</tt>.
	@return Value of element
	*/
	public Integer getRecommendationId(boolean initIfNull) 
	{
		// The default is returned, not stored, so isDefined(ELT_RECOMMENDATIONID) stays false
		// after this call.
		if (initIfNull && _recommendationId == null) return DEFAULT_INT;
		return _recommendationId;
	}

	/**
	Gets value of element 'XternalRecommendationId',  initIfNull = true
	@return Value of element
	*/
	public Integer getXternalRecommendationId() 
	{
		return getXternalRecommendationId(true);
	}

	/**
	Gets value of element 'XternalRecommendationId'
	@param initIfNull If element is not defined and if <tt>initIfNull</tt> 
	is <tt>true</tt>, the value returned is an object instance of class Integer
	with a default value (if defined in the definition), 
	if <tt>initIfNull</tt> is <tt>false</tt>, the value returned is Java
	<tt>null</tt>.
	@return Value of element
	*/
	public Integer getXternalRecommendationId(boolean initIfNull) 
	{
		if (initIfNull && _xternalRecommendationId == null) return DEFAULT_INT;
		return _xternalRecommendationId;
	}

	/**
	Gets value of subdataset 'LCCFare', if undefined, initIfNull = true
	@return Value of subdataset
	*/
	public LCCFare getLCCFare() 
	{
		return getLCCFare(true);
	}

	/**
	Gets value of subdataset 'LCCFare'
	@param initIfNull If <tt>initIfNull</tt> is <tt>true</tt> and if sub-dataset is undefined, initialize it.
	@return Value of subdataset
	*/
	public LCCFare getLCCFare(boolean initIfNull) 
	{
		// Unlike the integer getters, this stores the new instance. After getLCCFare() the field
		// counts as defined and is included by isDefined, writeDiff, clone and addSubDatasets.
		if (initIfNull && _lCCFare == null) 
			_lCCFare = new LCCFare(); 
		return _lCCFare;
	}

	/**
	Gets value of subdataset 'Flight', if undefined, initIfNull = true
	@return Value of subdataset
	*/
	public Flight getFlight() 
	{
		return getFlight(true);
	}

	/**
	Gets value of subdataset 'Flight'
	@param initIfNull If <tt>initIfNull</tt> is <tt>true</tt> and if sub-dataset is undefined, initialize it.
	@return Value of subdataset
	*/
	public Flight getFlight(boolean initIfNull) 
	{
		if (initIfNull && _flight == null) 
			_flight = new Flight(); 
		return _flight;
	}

	/**
	Gets value of subdataset 'Rules', if undefined, initIfNull = true
	@return Value of subdataset
	*/
	public Rules getRules() 
	{
		return getRules(true);
	}

	/**
	Gets value of subdataset 'Rules'
	@param initIfNull If <tt>initIfNull</tt> is <tt>true</tt> and if sub-dataset is undefined, initialize it.
	@return Value of subdataset
	*/
	public Rules getRules(boolean initIfNull) 
	{
		if (initIfNull && _rules == null) 
			_rules = new Rules(); 
		return _rules;
	}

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

	// **************************************************************
	// public setters
	// **************************************************************
	/**
	Sets the value of element 'RecommendationId'
	@param newVal New value of the element
	*/
	
	
	public void setRecommendationId(Integer newVal)
	{
		// Passing null has the same effect as delete(ELT_RECOMMENDATIONID).
		_recommendationId = newVal;
	}

	/**
	Sets the value of element 'XternalRecommendationId'
	@param newVal New value of the element
	*/
	
	
	public void setXternalRecommendationId(Integer newVal)
	{
		_xternalRecommendationId = newVal;
	}

	/**
	Sets the value of subdataset 'LCCFare'
	@param newVal New value of the subdataset
	*/
	public void setLCCFare(LCCFare newVal)
	{
		// The given instance is stored as is, so later changes made through either reference are
		// shared.
		_lCCFare = newVal;
	}

	/**
	Sets the value of subdataset 'Flight'
	@param newVal New value of the subdataset
	*/
	public void setFlight(Flight newVal)
	{
		_flight = newVal;
	}

	/**
	Sets the value of subdataset 'Rules'
	@param newVal New value of the subdataset
	*/
	public void setRules(Rules newVal)
	{
		_rules = newVal;
	}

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
		// An unknown identifier gives false rather than an exception.
		switch(elementId)
		{
			case ELT_RECOMMENDATIONID: return _recommendationId != null;
			
			case ELT_XTERNALRECOMMENDATIONID: return _xternalRecommendationId != null;
			case ELT_LCCFARE: return _lCCFare != null;
			case ELT_FLIGHT: return _flight != null;
			case ELT_RULES: return _rules != null;
			case ELT_ERRORLIST: return _errorList != null;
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
			LCCRecommendation ref = null;
		// A reference of another type, or ignore_ref being set, leaves ref null, and the whole
		// object is written instead of a diff.
		if (!ignore_ref && oRef != null && oRef instanceof LCCRecommendation)
			ref = (LCCRecommendation)oRef;

		writeCtxtElement(dc, ref, "LCCRecommendation");
			
		if (ref != null)
		{
			
				dc.addValueElement(
				RECOMMENDATIONID_LIT,
				Dataset.convert(_recommendationId),
				Dataset.convert(ref._recommendationId));
				
			
				dc.addValueElement(
				XTERNALRECOMMENDATIONID_LIT,
				Dataset.convert(_xternalRecommendationId),
				Dataset.convert(ref._xternalRecommendationId));
				
			// Sub-datasets are diffed in the order LCCFare, Flight, Rules, ErrorList, the same
			// order the full-write branch uses.
			dc.writeDiff(LCCFARE_LIT, _lCCFare, ref._lCCFare);
			dc.writeDiff(FLIGHT_LIT, _flight, ref._flight);
			dc.writeDiff(RULES_LIT, _rules, ref._rules);
			dc.writeDiff(ERRORLIST_LIT, _errorList, ref._errorList);
		}
		else
		{
			if (ignore_ref)
			{
				// With ignore_ref set, the element is marked as a full replacement and the context
				// is flushed before any child value is written.
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext();
			}
			
				dc.addValueElement(
				RECOMMENDATIONID_LIT,
				Dataset.convert(_recommendationId));
															
				dc.addValueElement(
				XTERNALRECOMMENDATIONID_LIT,
				Dataset.convert(_xternalRecommendationId));
															
			dc.addSubDatasetRef(LCCFARE_LIT, _lCCFare);
			dc.addSubDatasetRef(FLIGHT_LIT, _flight);
			dc.addSubDatasetRef(RULES_LIT, _rules);
			dc.addSubDatasetRef(ERRORLIST_LIT, _errorList);
		}

		// Closes the context opened by writeCtxtElement; both branches reach this call, so the
		// element nesting stays balanced.
		dc.closeLastCtxtElement();
	}

	protected XmlElement loadElement(int elementIdx, String valueOrDataId)
	{
		try
		{
			switch(elementIdx)
			{
				case ELT_RECOMMENDATIONID:
					// A non-numeric or null value throws NumberFormatException, which is caught
					// below; the field keeps its previous value and null is returned.
					_recommendationId = new Integer(valueOrDataId);
					break;
					
				case ELT_XTERNALRECOMMENDATIONID:
					_xternalRecommendationId = new Integer(valueOrDataId);
					break;
					
				case ELT_LCCFARE:
				// The data id is resolved only when the field is still empty and a load container
				// is set. If the id fails to parse, the field is unchanged and null is returned.
				// Otherwise the getter creates an empty LCCFare if none was found, and that
				// instance is returned so the loader can fill it.
				if (_lCCFare == null && dsLoadContainer != null)
					_lCCFare = (LCCFare)dsLoadContainer.getDataset("com.dalrotia.cdp.domain.airfare.LCCFare", Integer.parseInt(valueOrDataId), true);
					return getLCCFare();
				case ELT_FLIGHT:
				if (_flight == null && dsLoadContainer != null)
					_flight = (Flight)dsLoadContainer.getDataset("com.dalrotia.cdp.domain.airfare.Flight", Integer.parseInt(valueOrDataId), true);
					return getFlight();
				case ELT_RULES:
				if (_rules == null && dsLoadContainer != null)
					_rules = (Rules)dsLoadContainer.getDataset("com.dalrotia.cdp.domain.airfare.Rules", Integer.parseInt(valueOrDataId), true);
					return getRules();
				case ELT_ERRORLIST:
				if (_errorList == null && dsLoadContainer != null)
					_errorList = (ErrorList)dsLoadContainer.getDataset("com.dalrotia.cdp.domain.errors.ErrorList", Integer.parseInt(valueOrDataId), true);
					return getErrorList();
			}
		}
		catch (NumberFormatException ex)
		{
			// Bad input is only reported on standard output and not rethrown.
			System.out.println("[LCCRecommendation.loadElement] Invalid number: " + valueOrDataId);
		}
		// Scalar elements and unknown indices return null; only sub-dataset cases return an object
		// to load into.
		return null;
	}

	/**
	 * Unknown identifiers are ignored.
	 */
	public void delete(int elementId)
	{
		switch(elementId)
		{
			case ELT_RECOMMENDATIONID:
				_recommendationId = null;
				break;
			case ELT_XTERNALRECOMMENDATIONID:
				_xternalRecommendationId = null;
				break;
			case ELT_LCCFARE:
				_lCCFare = null;
				break;
			case ELT_FLIGHT:
				_flight = null;
				break;
			case ELT_RULES:
				_rules = null;
				break;
			case ELT_ERRORLIST:
				_errorList = null;
				break;
		}
	}

	public Dataset clone(DsCloneCtxt cc)
	{
		LCCRecommendation c = null;
		// A clone already made in this context is reused, so a dataset reached twice maps to one
		// copy.
		if (cc != null)
			c = (LCCRecommendation)cc.getClone(this);
		if (c != null) return c;

		c = new LCCRecommendation();
		
		// Integer values are immutable, so sharing them between original and copy is enough.
		c._recommendationId = _recommendationId;
		c._xternalRecommendationId = _xternalRecommendationId;
				
		// Sub-datasets are copied only with a clone context; clone(null) yields a copy holding
		// just the two integer fields.
		if (cc != null)
		{
			// Registered before the children are cloned, so that any getClone(this) during that
			// recursion returns c instead of building a second copy.
			cc.addClone(this, c);
		
				if (_lCCFare != null)
					c._lCCFare = (LCCFare)_lCCFare.clone(cc);
				if (_flight != null)
					c._flight = (Flight)_flight.clone(cc);
				if (_rules != null)
					c._rules = (Rules)_rules.clone(cc);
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
		// Each child is added before its own children, giving a parent-first, depth-first order in
		// outList.
		if (_lCCFare != null)
		{	
			outList.addDataset(_lCCFare);
			_lCCFare.addSubDatasets(outList);	
		}
				
		if (_flight != null)
		{	
			outList.addDataset(_flight);
			_flight.addSubDatasets(outList);	
		}
				
		if (_rules != null)
		{	
			outList.addDataset(_rules);
			_rules.addSubDatasets(outList);	
		}
				
		if (_errorList != null)
		{	
			outList.addDataset(_errorList);
			_errorList.addSubDatasets(outList);	
		}
				
	}
	
	/**
	Return definition of dataset instance as XML string
	@return XML definition
	*/
	public String getDsDefinition()
	{
		return DS_DEFINITION;
	}	
}
