/*
 * Holds three reference details (a type string, a created flag and an element string) as a flat
 * dataset with no structured members, hence FIRST_STRUCT_IDX -1. Values arrive as strings through
 * loadElement and are compared or written in full by writeDiff. Every switch keys on the ELT_
 * indexes, which follow CLASS_MEMBERS order.
 */
package com.dalrotia.cdp.domain.pnr;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class ReferenceDetails extends Dataset {
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.pnr.ReferenceDetails";
	public static final String DS_VERSION = "6cc875673bf738e0efa638a6f1282d9c";
	private static final String DS_DEFINITION = "<DatasetDefinition xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" type=\"com.dalrotia.cdp.domain.pnr.ReferenceDetails\" version=\"6cc875673bf738e0efa638a6f1282d9c\">\r\n"
		+ "	<DataStructure>\r\n"
		+ "		<Element name=\"RefType\"/>\r\n"
		+ "		<Element name=\"RefCreated\" type=\"boolean\"/>\r\n"
		+ "		<Element name=\"RefElement\"/>\r\n"
		+ "	</DataStructure>\r\n"
		+ "</DatasetDefinition>";
	
	private static final String REFTYPE_LIT = "RefType";
	private static final String REFCREATED_LIT = "RefCreated";
	private static final String REFELEMENT_LIT = "RefElement";
	
	private static final String[] CLASS_MEMBERS = {"RefType", "RefCreated", "RefElement"};
	public final int ELT_REFTYPE = 0;
	public final int ELT_REFCREATED = 1;
	public final int ELT_REFELEMENT = 2;
	private static final int FIRST_STRUCT_IDX = -1;
	
	private String _refType;
	private Boolean _refCreated;
	private String _refElement;
	
	public ReferenceDetails() {
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}

	/**
	 * The getters never return null: unset strings read as "" and an unset flag as
	 * Dataset.DEFAULT_BOOL, so only isDefined tells an unset value from a stored default.
	 */
	public String getRefType(){
		if (_refType == null) return "";
		return _refType;
	}
	
	public Boolean getRefCreated(){
		if (_refCreated == null) return Dataset.DEFAULT_BOOL;
		return _refCreated;
	}
	
	public String getRefElement(){
		if (_refElement == null) return "";
		return _refElement;
	}
	

	public void setRefType(String newVal){
		_refType = newVal;
	}
	
	public void setRefCreated(Boolean newVal){
		_refCreated = newVal;
	}
	
	public void setRefElement(String newVal){
		_refElement = newVal;
	}

	public boolean isDefined(int elementId) {
		switch (elementId) {
		case ELT_REFTYPE: return _refType != null;
		case ELT_REFCREATED: return _refCreated != null;
		case ELT_REFELEMENT: return _refElement != null;
		}
		return false;
	}
	
	public void writeDiff(DsDiffCtxt dc, Object oRef){
		// Values are compared only when oRef is a ReferenceDetails and ignore_ref is off.
		// Otherwise all three values are written, and the element is marked replace="1" when
		// ignore_ref is set.
		final ReferenceDetails ref = ignore_ref || oRef == null || !(oRef instanceof ReferenceDetails) ? null : (ReferenceDetails)oRef;
		writeCtxtElement(dc, ref, "ReferenceDetails");

		if (ref != null) {
			dc.addValueElement(REFTYPE_LIT, _refType, ref._refType);
			// The flag goes through convert on both sides, the same as in the full-write branch,
			// so addValueElement always receives the converted form, never the raw Boolean.
			dc.addValueElement(REFCREATED_LIT, convert(_refCreated), convert(ref._refCreated));
			dc.addValueElement(REFELEMENT_LIT, _refElement, ref._refElement);
		}
		else {
			if (ignore_ref) {
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext();
			}
			dc.addValueElement(REFTYPE_LIT, _refType);
			dc.addValueElement(REFCREATED_LIT, convert(_refCreated));
			dc.addValueElement(REFELEMENT_LIT, _refElement);
		}
		dc.closeLastCtxtElement();
	}
	
	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
		try {
			switch (ElementIdx)
			{
			case ELT_REFTYPE:
				_refType = ValueOrDataId;
				break;
			case ELT_REFCREATED:
				// Only the exact text "1" gives true; "true", "0" or "" all give false. A null
				// value would throw NullPointerException, which the NumberFormatException handler
				// does not catch.
				_refCreated = ValueOrDataId.equals("1") ? Boolean.TRUE : Boolean.FALSE;
				break;
			case ELT_REFELEMENT:
				_refElement = ValueOrDataId;
				break;
			}
		}
		catch (NumberFormatException ex)
		{
			System.out.println("[ReferenceDetails.loadElement] Invalid number: " + ValueOrDataId);
		}
		return null;
	}
	
	public void delete(int elementId) {
		switch (elementId) {
		case ELT_REFTYPE: _refType = null; break;
		case ELT_REFCREATED: _refCreated = null; break;
		case ELT_REFELEMENT: _refElement = null; break;
		}
	}
	
	/**
	 * All three fields hold immutable values, so copying the references gives an independent
	 * clone; a clone already recorded in the context is returned instead.
	 */
	public Dataset clone(DsCloneCtxt cc) {
		ReferenceDetails c = null;
		if (cc != null) c = (ReferenceDetails)cc.getClone(this);
		if (c != null) return c;
		c = new ReferenceDetails();
		c._refType = _refType;
		c._refCreated = _refCreated;
		c._refElement = _refElement;

		if (cc != null) cc.addClone(this, c);
		return c;
	}

	public String getDsDefinition() {
		return DS_DEFINITION;
	}
	
}
