package com.dalrotia.cdp.domain.profile.traveller;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

/**
 * Dataset for a language: a string Code plus a Country sub-dataset. Members are reached by name or
 * by ELT_ index, where the index is the name's position in CLASS_MEMBERS.
 */
public class Language extends Dataset {

	// ---------------------------------------------------------------------------
	// START OF DATASET DESCRIPTION
	// ---------------------------------------------------------------------------

	/** Dataset Type Name: com.dalrotia.cdp.domain.profile.traveller.Language */
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.profile.traveller.Language";

	/** Dataset Type Version: ec932d2c178b55bba819c3fc4d6fdb45 */
	public static String DS_VERSION = "ec932d2c178b55bba819c3fc4d6fdb45";

	/** Dataset Definition */

	private static final String DS_DEFINITION = 
		"<DatasetDefinition type=\"com.dalrotia.cdp.domain.profile.traveller.Language\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"ec932d2c178b55bba819c3fc4d6fdb45\">\r\n"+
		"\t<DataStructure>\r\n"+
		"\t\t<Element name=\"Code\" type=\"string\"/>\r\n"+
		"\t\t<DatasetRef name=\"CountryCode\" type=\"com.dalrotia.cdp.domain.profile.traveller.Country\"/>\r\n"+
		"\t</DataStructure>\r\n"+
		"</DatasetDefinition>";

	// Litteral for Fields with valued types
	private static final String CODE_LIT = "Code";
	// Litteral for Fields with sub-datasets
	private static final String COUNTRYCODE_LIT = "CountryCode";
	/**
	 * Fields Names (Litteral / Constants)
	 *  <li> access by Names or IDs
	 */
	private static final String[] CLASS_MEMBERS = {
		CODE_LIT,
		COUNTRYCODE_LIT,
	};

	/**
	 * Case labels in the switches below need these to be constant expressions, so they must stay
	 * final with a literal initializer. Each value must equal the name's position in
	 * CLASS_MEMBERS.
	 */
	public final int ELT_CODE = 0;

	public final int ELT_COUNTRYCODE = 1;

	/**
	 * Index of CountryCode, the only member that is a sub-dataset rather than a plain value.
	 */
	private static final int FIRST_STRUCT_IDX = 1;

	// ---------------------------------------------------------------------------
	// END OF DATASET DESCRIPTION
	// ---------------------------------------------------------------------------

	// ---------------------------------------------------------------------------
	// START OF DATASET MEMBERS
	// ---------------------------------------------------------------------------

	private String _code;

	private Country _countryCode;

	// ---------------------------------------------------------------------------
	// END OF DATASET MEMBERS
	// ---------------------------------------------------------------------------
	// No parameters constructor
	public Language()
	{
		// DS_VERSION is not final and is read at each construction, so a changed value only
		// reaches instances created afterwards.
		super(CLASS_MEMBERS,FIRST_STRUCT_IDX,DS_VERSION,DS_TYPE);
	}

	// Accessors
	// ---------------------------------------------------------------------------
	// START OF DATASET FIELDS ACCESSORS
	// ---------------------------------------------------------------------------

	// -----------------------
	// code
	// -----------------------
	public String getCode() {
		return getCode(true);
	}

	/**
	 * With initIfNull a null code reads as "" but nothing is stored, so isDefined(ELT_CODE) stays
	 * false.
	 */
	public String getCode(boolean initIfNull) {
		if(initIfNull && _code == null) {
			// return String empty or NULL
			return "";
		}
		else {
			return _code;
		}
	}

	/** setter  */
	public void setCode(String newVal) {
		_code = newVal;
	}
	// -----------------------
	// countryCode
	// -----------------------
	public Country getCountryCode() {
		return getCountryCode(true);
	}

	/**
	 * Unlike the string getters, this stores the new empty Country. After getCountryCode(),
	 * isDefined(ELT_COUNTRYCODE) is true and addSubDatasets includes it. Pass false to read
	 * without that side effect.
	 */
	public Country getCountryCode(boolean initIfNull) {
		if(_countryCode == null && initIfNull) {
			_countryCode = new Country();
		}
		return _countryCode;
	}

	/** setter  */
	public void setCountryCode(Country newVal) {
		_countryCode = newVal;
	}

	// ---------------------------------------------------------------------------
	// END OF DATASET FIELDS ACCESSORS
	// ---------------------------------------------------------------------------

	/** @see Dataset#isDefined(int) */
	@Override
	public boolean isDefined(int elementId) {
		switch (elementId) {
		case ELT_CODE:
			return _code != null ;
		case ELT_COUNTRYCODE:
			return _countryCode != null ;
		default:
			break;
		}
		return false;
	}

	/** @see Dataset#writeDiff(DsDiffCtxt, Object) */
	@Override
    public void writeDiff(DsDiffCtxt dc, Object oRef)
    {
        // Reference dataset
        Language ref = ! ignore_ref && oRef != null  &&  oRef instanceof Language ? (Language)oRef: null;
        // Write context
        writeCtxtElement(dc,ref,"Language");

        // Write difference
        if(ref != null) {
			dc.addValueElement(CODE_LIT,_code,ref._code);
			dc.writeDiff(COUNTRYCODE_LIT,_countryCode,ref._countryCode);
        }
        // clone-like
        else {
        	// With ignore_ref the reference was dropped above. The full content is written under
        	// replace="1", and that attribute is set before the context is flushed.
        	if(ignore_ref) {
                dc.addCtxtAttribute("replace","1");
        		dc.flushContext();
        	}
			dc.addValueElement(CODE_LIT,_code);
			dc.addSubDatasetRef(COUNTRYCODE_LIT,_countryCode);
        }
        // Close context
        dc.closeLastCtxtElement();
    }

	/** @see Dataset#loadElement(int,String) */
	protected XmlElement loadElement(int ElementIdx,String ValueOrDataId) {
		try
		{
			switch (ElementIdx) {
			case ELT_CODE:
				_code = ValueOrDataId;
				break;
			case ELT_COUNTRYCODE:
				// An existing Country, or no load container, keeps the current value. The id must
				// parse as an int, e.g. "12". Otherwise the NumberFormatException is caught below,
				// null is returned and the field is unchanged.
				if(_countryCode == null && dsLoadContainer != null) {
					_countryCode = (Country)dsLoadContainer.getDataset("com.dalrotia.cdp.domain.profile.traveller.Country",Integer.parseInt(ValueOrDataId),true);
				}
				// Returns the sub-dataset so its child elements load into it. If nothing was
				// found, this is a new empty Country. Value members return null.
				return getCountryCode();
			default:
				break;
			}
		}
		catch(NumberFormatException ex)
		{ System.out.println("[Language.loadElement] Invalid number: "+ValueOrDataId); }
		return null;
	}

	/** @see Dataset#delete(int) */
	@Override
	public void delete(int elementId) {
		switch (elementId) {
		case ELT_CODE:
				_code = null;
				break;
		case ELT_COUNTRYCODE:
				_countryCode = null;
				break;
			default:
				break;
			}
	}

	/**
	 * @see Dataset#clone(DsCloneCtxt)
	 * @see DsCloneCtxt
	 */
	public Dataset clone(DsCloneCtxt cc)
	{
		// Global ClonedObjects map - Avoid duplicate clones
		Language c = (cc!=null? (Language)cc.getClone(this) : null );
		if(c!=null) return c;
		// Create clone
		c = new Language();
		// Clone primitive members
		c._code = _code;
		if(cc != null) {
			// Important: add clone to context IMMEDIATELY after its creation => break recursive loops 
			cc.addClone(this, c);
			// Clone sub-Datasets
			if(_countryCode != null) {
				// The same cc is passed down, so a Country reached twice is cloned once.
				c._countryCode = (Country)_countryCode.clone(cc);
			}
		}
		return c;
	}

	/** load sub-datasets in dc. */
	@Override
	public void addSubDatasets(DsContainer dc)
	{
		// Registers the Country and then its own sub-datasets, depth first. A null CountryCode
		// adds nothing.
		if(_countryCode != null) {
			dc.addDataset(_countryCode);
			_countryCode.addSubDatasets(dc);
		}
	}

	/** @see Dataset#getDsDefinition() */
	@Override
	public String getDsDefinition() {
		return DS_DEFINITION;
	}

}
