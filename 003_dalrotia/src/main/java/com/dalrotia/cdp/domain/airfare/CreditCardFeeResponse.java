/*
 * Carries a fee amount together with an ErrorList and a Recommendation, as a Dataset whose two
 * sub-datasets are referred to by id rather than nested. While loading, the fee arrives as a
 * decimal string and each sub-dataset as an integer id resolved through dsLoadContainer. writeDiff
 * compares against a reference of the same type, or writes the fee plus references to both
 * sub-datasets. addSubDatasets registers both in a container, and clone copies them only when a
 * DsCloneCtxt is given.
 */
package com.dalrotia.cdp.domain.airfare;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;
import com.dalrotia.cdp.domain.errors.ErrorList;

public class CreditCardFeeResponse extends Dataset
{
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.airfare.CreditCardFeeResponse";
	/**
	 * Repeats the version attribute of DS_DEFINITION and is handed to the Dataset constructor.
	 */
	public static String DS_VERSION = "93cf642f72f2dfb07a239db748a6535d";
	private static final String DS_DEFINITION =
		"<DatasetDefinition type=\"com.dalrotia.cdp.domain.airfare.CreditCardFeeResponse\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"93cf642f72f2dfb07a239db748a6535d\">\r\n"
		+"\t<DataStructure>\r\n"
		+"\t\t<Element name=\"Fee\" type=\"decimal\"/>\r\n"
		+"\t\t<DatasetRef name=\"ErrorList\" type=\"com.dalrotia.cdp.domain.errors.ErrorList\"/>\r\n"
		+"\t\t<DatasetRef name=\"Recommendation\" type=\"com.dalrotia.cdp.domain.airfare.Recommendation\"/>\r\n"
		+"\t</DataStructure>\r\n"
		+"</DatasetDefinition>";
	private static final String FEE_LIT = "Fee";
	private static final String ERRORLIST_LIT = "ErrorList";
	private static final String RECOMMENDATION_LIT = "Recommendation";
	/**
	 * Index 0 is the plain Fee value and indices 1 and 2 are the dataset references; the ELT_
	 * constants below use the same numbers.
	 */
	private static final String CLASS_MEMBERS[] = {
    	/* 0 */ FEE_LIT,
    	/* 1 */ ERRORLIST_LIT,
    	/* 2 */ RECOMMENDATION_LIT
    };

	public final int ELT_FEE = 0;
	public final int ELT_ERRORLIST = 1;
	public final int ELT_RECOMMENDATION = 2;
	
	/** The first structure element number */
	private static final int FIRST_STRUCT_IDX = 1;

	/* variable data Dataset attributes */
	private Double _fee;
	private ErrorList _errorList;
	private Recommendation _recommendation;
   	
    public CreditCardFeeResponse() {
		super (CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}

	public Double getFee() {
		return getFee(true);
	}
	
	/**
	 * A missing fee reads as DEFAULT_DOUBLE but is not stored, unlike the sub-dataset getters,
	 * which create and keep a new object.
	 */
	public Double getFee(boolean initIfNull) {
		if (initIfNull && _fee == null) {
			return DEFAULT_DOUBLE;
		}
		return _fee;
	}
	
	public ErrorList getErrorList() {
		return getErrorList(true);
	}
	
	/**
	 * Passing true creates and stores an empty ErrorList, which then counts as defined and is
	 * written by writeDiff.
	 */
	public ErrorList getErrorList(boolean initIfNull) {
		if (initIfNull && _errorList == null) {
			_errorList = new ErrorList();
		}
		return _errorList;
	}
	
	public Recommendation getRecommendation() {
		return getRecommendation(true);
	}
	
	public Recommendation getRecommendation(boolean initIfNull) {
		if (initIfNull && _recommendation == null) {
			_recommendation = new Recommendation();
		}
		return _recommendation;
	}
	
	public void setFee(Double newVal) {
		_fee = newVal;
	}
	
	public void setErrorList(ErrorList newVal) {
		_errorList = newVal;
	}
	
	public void setRecommendation(Recommendation newVal) {
		_recommendation = newVal;
	}
	
	public boolean isDefined(int elementId) {
		switch (elementId) {
			case 0: /* Fee */ return _fee != null;
			case 1: /* ErrorList */ return _errorList != null;
			case 2: /* Recommendation */ return _recommendation != null;
			default: return false;
		}
	}
	
	/**
	 * The fee is compared as converted strings; the sub-datasets go through dc.writeDiff with
	 * their reference counterparts, or, with no reference, are written only as references through
	 * addSubDatasetRef.
	 */
	public void writeDiff(DsDiffCtxt dc, Object oRef ) {
		CreditCardFeeResponse ref = null;
		if (!ignore_ref && oRef != null && oRef instanceof CreditCardFeeResponse)
			ref = (CreditCardFeeResponse) oRef;

		writeCtxtElement(dc, ref, "CreditCardFeeResponse");
		if (ref != null) {
			dc.addValueElement (FEE_LIT, convert(_fee), convert(ref._fee));
			dc.writeDiff (ERRORLIST_LIT, _errorList, ref._errorList);
			dc.writeDiff (RECOMMENDATION_LIT, _recommendation, ref._recommendation);
		}
		// no reference: write the full content
		else {
			if (ignore_ref) {
				dc.addCtxtAttribute ("replace", "1");
				dc.flushContext();
			}
			dc.addValueElement (FEE_LIT, convert(_fee));
			dc.addSubDatasetRef (ERRORLIST_LIT, _errorList);
			dc.addSubDatasetRef (RECOMMENDATION_LIT, _recommendation);
		}
		dc.closeLastCtxtElement(); 
	}
	
   	/**
   	 * For a sub-dataset, ValueOrDataId is an integer id: "12" looks up getDataset(type, 12, true)
   	 * in the load container, but only if the field is still null and a container exists. A
   	 * non-numeric fee or id throws NumberFormatException, which is printed here, leaves the field
   	 * unchanged and returns null.
   	 */
   	protected XmlElement loadElement (int ElementIdx, String ValueOrDataId) {
	   	try {
			switch (ElementIdx) {
				case ELT_FEE:
					_fee = new Double(ValueOrDataId);
					break;
				case ELT_ERRORLIST:
					if (_errorList == null && dsLoadContainer != null) {
						_errorList = (ErrorList) dsLoadContainer.getDataset("com.dalrotia.cdp.domain.errors.ErrorList", Integer.parseInt(ValueOrDataId), true);
					}
					// Without a load container this falls back to a new empty ErrorList, so the
					// loader still gets an object to fill.
					return getErrorList();
				case ELT_RECOMMENDATION:
					if (_recommendation == null && dsLoadContainer != null) {
						_recommendation = (Recommendation) dsLoadContainer.getDataset("com.dalrotia.cdp.domain.airfare.Recommendation", Integer.parseInt(ValueOrDataId), true);
					}
					return getRecommendation();
			}
		}
		catch (NumberFormatException ex) {
			System.out.println("[CreditCardFeeResponse.loadElement] Invalid number: "+ ValueOrDataId);
		}
		return null;
	}
	
	public void delete(int elementId) {
		switch (elementId) {
			case ELT_FEE: _fee = null; break;
			case ELT_ERRORLIST: _errorList = null; break;
			case ELT_RECOMMENDATION: _recommendation = null; break;
		}
	}

	/**
	 * The copy is registered in cc before its sub-datasets are cloned, so a sub-dataset that
	 * points back here resolves to the copy. Without cc only the fee is copied and both
	 * sub-datasets stay null.
	 */
	public Dataset clone(DsCloneCtxt cc) {
		CreditCardFeeResponse c = null; 
		if (cc != null) c =(CreditCardFeeResponse) cc.getClone(this);
		if (c != null) return c;
	 
		c = new CreditCardFeeResponse(); 
		c._fee = _fee; 
		if (cc != null) {
			cc.addClone(this, c);
			if (_errorList != null) c._errorList = (ErrorList) _errorList.clone(cc);
			if (_recommendation != null) c._recommendation = (Recommendation) _recommendation.clone(cc);
		}
		return c;
	}
	
	@Override
	public void addSubDatasets(DsContainer dc) {
	   	if (_errorList != null) {
				dc.addDataset(_errorList);
				_errorList.addSubDatasets(dc);
		}
	   	if (_recommendation != null) {
				dc.addDataset(_recommendation);
				_recommendation.addSubDatasets(dc);
		}
	}

   	public String getDsDefinition() { return DS_DEFINITION; }
	
}
