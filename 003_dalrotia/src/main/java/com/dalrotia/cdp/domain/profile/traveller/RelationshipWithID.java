/*
 * Holds a traveller unique reference and a relationship code as two optional strings and plugs
 * them into the Dataset framework. The constructor passes the member names and type data to the
 * base class. isDefined, delete and loadElement address the two fields by the ELT_ indices, while
 * writeDiff and clone read them directly. A null field means undefined: getters can show it as an
 * empty string, and delete sets it back to null.
 */
package com.dalrotia.cdp.domain.profile.traveller;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class RelationshipWithID extends Dataset {

	/** The _uniqueReference element. */
	private String _uniqueReference;

	/** The _relationshipCode element. */
	/** The family relationship code. */
	private String _relationshipCode;

	public final static String DS_TYPE = "com.dalrotia.cdp.domain.profile.traveller.RelationshipWithID";
	public static String DS_VERSION = "92cdd62fa2f75954de03f3a9f10682b";
	private static final String DS_DEFINITION = "<DatasetDefinition type=\"com.dalrotia.cdp.domain.profile.traveller.RelationshipWithID\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"92cdd62fa2f75954de03f3a9f10682b\">\r\n\t<DataStructure>\r\n\t\t<Element name=\"UniqueReference\" type=\"string\"/>\r\n\t\t<Element name=\"RelationshipCode\" type=\"string\"/>\r\n\t</DataStructure>\r\n</DatasetDefinition>";

	private static final String UNIQUEREFERENCE_LIT = "UniqueReference";
	private static final String RELATIONSHIPCODE_LIT = "RelationshipCode";
	/**
	 * Positions in this array match the ELT_ indices below: UniqueReference is 0 and
	 * RelationshipCode is 1.
	 */
	private static final String CLASS_MEMBERS[] = { UNIQUEREFERENCE_LIT, RELATIONSHIPCODE_LIT };

	public final int ELT_UNIQUEREFERENCE = 0;
	public final int ELT_RELATIONSHIPCODE = 1;
	private static final int FIRST_STRUCT_IDX = -1; // no sub-dataset

	public RelationshipWithID() {
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}

	/*
	 * Get methods
	 */
	/** The Traveller Unique Reference. */
	public String getUniqueReference() {
		return getUniqueReference(true);
	}

	/** The Traveller Unique Reference; empty instead of null if initIfNull is set. */
	public String getUniqueReference(boolean initIfNull) {
		// Returns an empty string without storing it, so isDefined(ELT_UNIQUEREFERENCE) stays
		// false after this call.
		if (initIfNull && _uniqueReference == null)
			return "";
		return _uniqueReference;
	}

	/** The family relationship code. */
	public String getRelationshipCode() {
		return getRelationshipCode(true);
	}

	/** The family relationship code. */
	public String getRelationshipCode(boolean initIfNull) {
		if (initIfNull && _relationshipCode == null)
			return "";
		return _relationshipCode;
	}

	/*
	 * Set methods
	 */
	/** The Traveller Unique Reference. */
	public void setUniqueReference(String newVal) {
		_uniqueReference = newVal;
	}

	/** The family relationship code. */
	public void setRelationshipCode(String newVal) {
		_relationshipCode = newVal;
	}

	/*
	 * Dataset Implementation
	 */
	public boolean isDefined(int elementId) {
		switch (elementId) {
		case ELT_UNIQUEREFERENCE:
			return _uniqueReference != null;
		case ELT_RELATIONSHIPCODE:
			return _relationshipCode != null;
		}
		// Any index other than 0 or 1 counts as undefined.
		return false;
	}

	public void writeDiff(DsDiffCtxt dc, Object oRef) {
		RelationshipWithID ref = null;
		// A reference is used only when ignore_ref is false and oRef is another
		// RelationshipWithID; null or any other object leads to writing the full values.
		if (!ignore_ref && oRef != null && oRef instanceof RelationshipWithID)
			ref = (RelationshipWithID) oRef;

		writeCtxtElement(dc, ref, "RelationshipWithID");
		if (ref != null) {
			// With a reference, each element is passed together with the reference's value so the
			// context receives both for comparison.
			dc.addValueElement(UNIQUEREFERENCE_LIT, _uniqueReference, ref._uniqueReference);
			dc.addValueElement(RELATIONSHIPCODE_LIT, _relationshipCode, ref._relationshipCode);
		} else {
			if (ignore_ref) {
				// When ignore_ref is set, the context element is marked replace="1" and flushed
				// before the values are added.
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext();
			}
			dc.addValueElement(UNIQUEREFERENCE_LIT, _uniqueReference);
			dc.addValueElement(RELATIONSHIPCODE_LIT, _relationshipCode);
		}
		// Closes the element opened by writeCtxtElement; both branches reach this call.
		dc.closeLastCtxtElement();
	}

	protected XmlElement loadElement(int ElementIdx, String s) {
		try {
			switch (ElementIdx) {
			case ELT_UNIQUEREFERENCE:
				_uniqueReference = s;
				break;
			case ELT_RELATIONSHIPCODE:
				_relationshipCode = s;
				break;
			}
		} catch (NumberFormatException ex) {
			System.out.println("[RelationshipWithID.loadElement] Invalid number: " + s);
		}
		return null;
	}

	/**
	 * Sets the chosen field back to null; an unknown index leaves the object unchanged.
	 */
	public void delete(int elementId) {
		switch (elementId) {
		case ELT_UNIQUEREFERENCE: // Undefine _uniqueReference
			_uniqueReference = null;
			break;
		case ELT_RELATIONSHIPCODE: // Undefine _relationshipCode
			_relationshipCode = null;
			break;
		}
	}

	public Dataset clone(DsCloneCtxt cc) {
		RelationshipWithID c = null;
		if (cc != null)
			c = (RelationshipWithID) cc.getClone(this);
		if (c != null)
			return c;

		c = new RelationshipWithID();
		c._uniqueReference = this._uniqueReference;
		c._relationshipCode = this._relationshipCode;
		// Registering the copy lets later getClone lookups of this instance in the same context
		// return c.
		if (cc != null)
			cc.addClone(this, c);

		return c;
	}

	public String getDsDefinition() {
		return DS_DEFINITION;
	}
}
