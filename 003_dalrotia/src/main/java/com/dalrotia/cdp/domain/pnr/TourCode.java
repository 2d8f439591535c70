/*
 * Holds a tour code as five optional text values plus one nested ReferenceDetails dataset, and
 * exposes them to the Dataset framework by element index. The framework loads values through
 * loadElement. writeDiff writes the state either against a reference TourCode or in full, and
 * clone and addSubDatasets follow the nested dataset the same way. A null field means the element
 * is absent: isDefined and delete act on that null, while the getters hide it.
 */
package com.dalrotia.cdp.domain.pnr;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

/**
 * <p>TourCode is a low level object representing a tourcode associated to the PNR.</p>
 * 
 * 
 * <DatasetDefinition type="com.dalrotia.cdp.domain.pnr.TourCode">
 * <DataStructure>
 * <Element name="FreeText"/>
 * <Element name="Type"/>
 * <Element name="Year"/>
 * <Element name="Airline"/>
 * <Element name="Approval"/>
 * <DatasetRef name="ReferenceDetails" type="com.dalrotia.cdp.domain.pnr.ReferenceDetails"/>
 * </DataStructure>
 * </DatasetDefinition>
 * 
 * 
 *
 */
public class TourCode extends Dataset {

public static final String DS_TYPE = "com.dalrotia.cdp.domain.pnr.TourCode";
public static final String DS_VERSION = "53755ab520b728bd3a46ac53c7a9cb1";
	
/**
 * Lists the same members as CLASS_MEMBERS, and its version attribute matches DS_VERSION.
 * getDsDefinition returns it unchanged.
 */
private static final String DS_DEFINITION =
	"<DatasetDefinition xmlns=\"http://dataset.example/fwk/Dataset.xsd\" type=\"com.dalrotia.cdp.domain.pnr.TourCode\" version=\"53755ab520b728bd3a46ac53c7a9cb1\">\r\n" + 
	"\t<DataStructure>\r\n" + 
	"\t\t<Element name=\"FreeText\"/>\r\n" + 
	"\t\t<Element name=\"Type\"/>\r\n" + 
	"\t\t<Element name=\"Year\"/>\r\n" + 
	"\t\t<Element name=\"Airline\"/>\r\n" + 
	"\t\t<Element name=\"Approval\"/>\r\n" + 
	"\t\t<DatasetRef name=\"ReferenceDetails\" type=\"com.dalrotia.cdp.domain.pnr.ReferenceDetails\"/>\r\n" + 
	"\t</DataStructure>\r\n" + 
	"</DatasetDefinition>";


private static final String FREETEXT_LIT="FreeText"; 
private static final String TYPE_LIT="Type"; 
private static final String YEAR_LIT="Year"; 
private static final String AIRLINE_LIT="Airline"; 
private static final String APPROVAL_LIT="Approval"; 
private static final String REFERENCEDETAILS_LIT="ReferenceDetails"; 

/**
 * Positions here line up with the ELT_ constants below, e.g. index 3 is Airline and index 5 is
 * ReferenceDetails, so the two must be reordered together.
 */
private static final String[] CLASS_MEMBERS
= { FREETEXT_LIT
,  TYPE_LIT
,  YEAR_LIT
,  AIRLINE_LIT
,  APPROVAL_LIT
,  REFERENCEDETAILS_LIT
	};

	//------ Element indexes
	public final int ELT_FREETEXT = 0;
	public final int ELT_TYPE = 1;
	public final int ELT_YEAR = 2;
	public final int ELT_AIRLINE = 3;
	public final int ELT_APPROVAL = 4;
	public final int ELT_REFERENCEDETAILS = 5;
	/**
	 * Equals ELT_REFERENCEDETAILS: entries before index 5 are plain strings, and the entry at 5 is
	 * a nested dataset.
	 */
	private static final int FIRST_STRUCT_IDX = 5;
	
	//------ Class members
	private String _freeText;
	private String _type;
	private String _year;
	private String _airline;
	private String _approval;
	private ReferenceDetails _referenceDetails;

	//------ Constructors 
	public TourCode() {
		super(CLASS_MEMBERS,FIRST_STRUCT_IDX,DS_VERSION,DS_TYPE);		
	}

	/**
	 * Null comes back as an empty string, so callers cannot tell unset from empty here; isDefined
	 * makes that distinction.
	 */
	public String getFreeText() {
		if ( _freeText==null ) {
			return "";
		}	
		return _freeText;
	}
	
	public String getType() {
		if ( _type==null ) {
			return "";
		}	
		return _type;
	}
	
	public String getYear() {
		if ( _year==null ) {
			return "";
		}	
		return _year;
	}
	
	public String getAirline() {
		if ( _airline==null ) {
			return "";
		}	
		return _airline;
	}
	
	public String getApproval() {
		if ( _approval==null ) {
			return "";
		}	
		return _approval;
	}
	
	/**
	 * Unlike the string getters, this creates and keeps an empty ReferenceDetails. After one call
	 * isDefined(ELT_REFERENCEDETAILS) is true and writeDiff emits it.
	 */
	public ReferenceDetails getReferenceDetails()  { 
		if ( _referenceDetails==null ) {
			_referenceDetails = new ReferenceDetails();
		}	
		return _referenceDetails;
	}
	
	//------ Setters
	/** Set the Value for Members 
	* @param newVal  Value to set
	*/
	public void setFreeText(String newVal) {
		_freeText = newVal;	
	}
	public void setType(String newVal) {
		_type = newVal;	
	}
	public void setYear(String newVal) {
		_year = newVal;	
	}
	public void setAirline(String newVal) {
		_airline = newVal;	
	}
	public void setApproval(String newVal) {
		_approval = newVal;	
	}
	public void setReferenceDetails(ReferenceDetails newVal) {
		_referenceDetails = newVal;	
	}
	

	//------ Utilities
	@Override
	public boolean isDefined(int elementId) {
		// An element is defined only when its field is non-null; ids outside 0 to 5 fall through
		// to false.
		switch(elementId) {
case ELT_FREETEXT : { return _freeText != null; }
case ELT_TYPE : { return _type != null; }
case ELT_YEAR : { return _year != null; }
case ELT_AIRLINE : { return _airline != null; }
case ELT_APPROVAL : { return _approval != null; }
case ELT_REFERENCEDETAILS : { return _referenceDetails != null; }
	
		}		
		return false;
	} 	
	
	@Override
	public void writeDiff(DsDiffCtxt dc, Object oRef) {
	
		TourCode ref = null;
		
		// A reference is used only when ignore_ref is off and oRef is another TourCode. Null or
		// any other type leads to a full write of the current values.
		if ( !this.ignore_ref && oRef!=null && oRef instanceof TourCode ) {
			ref = (TourCode)oRef;
		}
		
		writeCtxtElement(dc,ref,"TourCode");
		if ( ref!=null ) {
			// Each element goes out with its current and reference values so the context can
			// record what differs. ReferenceDetails is compared recursively.
			dc.addValueElement(FREETEXT_LIT,_freeText,ref._freeText);
			dc.addValueElement(TYPE_LIT,_type,ref._type);
			dc.addValueElement(YEAR_LIT,_year,ref._year);
			dc.addValueElement(AIRLINE_LIT,_airline,ref._airline);
			dc.addValueElement(APPROVAL_LIT,_approval,ref._approval);
		dc.writeDiff(REFERENCEDETAILS_LIT, _referenceDetails, ref._referenceDetails);
			
		} else {
			if ( ignore_ref ) {
				// write a completion context to override current memory state
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext();
			}
			// With no reference, values are written as they stand and the nested dataset is
			// written as a sub-dataset reference.
			dc.addValueElement(FREETEXT_LIT,_freeText);
			dc.addValueElement(TYPE_LIT,_type);
			dc.addValueElement(YEAR_LIT,_year);
			dc.addValueElement(AIRLINE_LIT,_airline);
			dc.addValueElement(APPROVAL_LIT,_approval);
		dc.addSubDatasetRef(REFERENCEDETAILS_LIT, _referenceDetails);
			
		}
		
		dc.closeLastCtxtElement();
	}
	

	@Override
	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
		try {
			// Plain elements store the string as given and return null. Only the ReferenceDetails
			// case hands back an element for the loader to continue into.
			switch (ElementIdx) {
			case ELT_FREETEXT:
				_freeText = ValueOrDataId;
				break;
			case ELT_TYPE:
				_type = ValueOrDataId;
				break;
			case ELT_YEAR:
				_year = ValueOrDataId;
				break;
			case ELT_AIRLINE:
				_airline = ValueOrDataId;
				break;
			case ELT_APPROVAL:
				_approval = ValueOrDataId;
				break;
			case ELT_REFERENCEDETAILS :
				// Here ValueOrDataId is an integer dataset id looked up in the load container. A
				// non-numeric id throws before the return, is logged below, and yields null.
				// Without a container, or when a value is already set, the existing or a new empty
				// ReferenceDetails is returned.
				if (_referenceDetails == null && dsLoadContainer != null) {
					_referenceDetails = (ReferenceDetails) dsLoadContainer.getDataset("com.dalrotia.cdp.domain.pnr.ReferenceDetails", Integer.parseInt(ValueOrDataId), true);
				}
				return getReferenceDetails();
			}

		} catch (NumberFormatException ex) {
			System.out.println("[TourCode.loadElement] Invalid number: " + ValueOrDataId);
		}
		return null;
	}
		
	@Override
	public void delete(int elementId) {

switch(elementId) {
case ELT_FREETEXT : { _freeText = null; break; }
case ELT_TYPE : { _type = null; break; }
case ELT_YEAR : { _year = null; break; }
case ELT_AIRLINE : { _airline = null; break; }
case ELT_APPROVAL : { _approval = null; break; }
case ELT_REFERENCEDETAILS : { _referenceDetails = null; break; }

		}
	}
	
	@Override
	public Dataset clone(DsCloneCtxt cc) {

		TourCode c=null;
		if ( cc != null ) {
			// If the context already holds a copy of this instance, that copy is returned instead
			// of building another.
			c=(TourCode) cc.getClone(this);
		}
		
		if ( c != null ) {
			return c;  		
		} 
		
		c = new TourCode(); 

	
		c._freeText = _freeText;
		c._type = _type;
		c._year = _year;
		c._airline = _airline;
		c._approval = _approval;

		
		if ( cc!=null ) {
			// The copy is registered before ReferenceDetails is cloned, so a lookup of this
			// TourCode during that nested clone finds c.
			cc.addClone(this,c);
			
	if ( _referenceDetails != null ) { 
		c._referenceDetails = (ReferenceDetails) _referenceDetails.clone(cc); 
	};

		}
		
		return c;		
	}
	

	@Override
	@SuppressWarnings("unchecked")
	public void addSubDatasets( DsContainer dc) {
		
		// Adds the nested dataset to the container, then recurses so that datasets below it are
		// added too.
		if ( _referenceDetails!=null ) {
			dc.addDataset(_referenceDetails);
			 _referenceDetails.addSubDatasets(dc);
		}
		
	}

	
	public String getDsDefinition() {
		return DS_DEFINITION;
	}


}
