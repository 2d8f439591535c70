/*
 * Holds one identity document's details as nine plain strings, dates included, with no parsing or
 * validation, and gives them value equality over all nine fields. Static JiBX hooks map the object
 * to XML attributes under two bindings: the OTA_Common hooks read and write only DocID, while the
 * AirBookRQ10a hooks cover all nine attributes. Each hook pushes the object onto the JiBX context
 * before it touches fields and pops it before returning, so the context's object stack stays
 * balanced across nested calls.
 */
package com.dalrotia.ocg.otamodel.common.person;

import java.io.Serializable;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class Document implements Serializable {

	private String docId;
	private String docType;
	private String birthDate;
	private String effectiveDate;
	private String expireDate;
	private String docIssueLocation;
	private String docIssueCountry;
	private String birthCountry;
	private String docHolderNationality;
	
	/**
	 * Document-type codes kept as strings; the docType field itself accepts any text, and nothing
	 * in this class checks it against these values.
	 */
	public static final String DOC_TYPE_VISA = "1";
	public static final String DOC_TYPE_PASSPORT = "2";
	public static final String DOC_TYPE_MILITARY_ID = "3";
	public static final String DOC_TYPE_DRIVER_LICENSE = "4";
	public static final String DOC_TYPE_NATIONAL_ID_DOC = "5";
	
	public String getBirthCountry() {
		return birthCountry;
	}
	public void setBirthCountry(String birthCountry) {
		this.birthCountry = birthCountry;
	}

	public String getDocId() {
		return docId;
	}
	/**
	 * Document ID.
	 * 
	 * @param docId
	 */
	public void setDocId(String docId) {
		this.docId = docId;
	}
	public String getDocIssueCountry() {
		return docIssueCountry;
	}
	public void setDocIssueCountry(String docIssueCountry) {
		this.docIssueCountry = docIssueCountry;
	}
	public String getDocType() {
		return docType;
	}
	public void setDocType(String docType) {
		this.docType = docType;
	}
	public String getExpireDate() {
		return expireDate;
	}
	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}
	public void setDocIssueLocation(String docIssueLocation) {
		this.docIssueLocation = docIssueLocation;
	}
	public String getDocIssueLocation() {
		return docIssueLocation;
	}
	public void setBirthDate(String birthDate) {
		this.birthDate = birthDate;
	}
	public String getBirthDate() {
		return birthDate;
	}
	public void setEffectiveDate(String effectiveDate) {
		this.effectiveDate = effectiveDate;
	}
	public String getEffectiveDate() {
		return effectiveDate;
	}
	public void setDocHolderNationality(String docHolderNationality) {
		this.docHolderNationality = docHolderNationality;
	}
	public String getDocHolderNationality() {
		return docHolderNationality;
	}
	/**
	 * Combines the same nine fields that equals() compares, so equal documents always hash alike,
	 * and a null field adds 0. With every field null, each step only multiplies by 31, which gives
	 * 31 to the ninth power wrapped into int range.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((birthCountry == null) ? 0 : birthCountry.hashCode());
		result = prime * result
				+ ((birthDate == null) ? 0 : birthDate.hashCode());
		result = prime
				* result
				+ ((docHolderNationality == null) ? 0 : docHolderNationality
						.hashCode());
		result = prime * result + ((docId == null) ? 0 : docId.hashCode());
		result = prime * result
				+ ((docIssueCountry == null) ? 0 : docIssueCountry.hashCode());
		result = prime
				* result
				+ ((docIssueLocation == null) ? 0 : docIssueLocation.hashCode());
		result = prime * result + ((docType == null) ? 0 : docType.hashCode());
		result = prime * result
				+ ((effectiveDate == null) ? 0 : effectiveDate.hashCode());
		result = prime * result
				+ ((expireDate == null) ? 0 : expireDate.hashCode());
		return result;
	}
	/**
	 * Requires the exact same class, so a subclass instance never equals a Document. Each field
	 * must be null on both sides or equal by String.equals, so dates compare as text and two
	 * differently formatted spellings of one date do not match.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Document other = (Document) obj;
		if (birthCountry == null) {
			if (other.birthCountry != null)
				return false;
		} else if (!birthCountry.equals(other.birthCountry))
			return false;
		if (birthDate == null) {
			if (other.birthDate != null)
				return false;
		} else if (!birthDate.equals(other.birthDate))
			return false;
		if (docHolderNationality == null) {
			if (other.docHolderNationality != null)
				return false;
		} else if (!docHolderNationality.equals(other.docHolderNationality))
			return false;
		if (docId == null) {
			if (other.docId != null)
				return false;
		} else if (!docId.equals(other.docId))
			return false;
		if (docIssueCountry == null) {
			if (other.docIssueCountry != null)
				return false;
		} else if (!docIssueCountry.equals(other.docIssueCountry))
			return false;
		if (docIssueLocation == null) {
			if (other.docIssueLocation != null)
				return false;
		} else if (!docIssueLocation.equals(other.docIssueLocation))
			return false;
		if (docType == null) {
			if (other.docType != null)
				return false;
		} else if (!docType.equals(other.docType))
			return false;
		if (effectiveDate == null) {
			if (other.effectiveDate != null)
				return false;
		} else if (!effectiveDate.equals(other.effectiveDate))
			return false;
		if (expireDate == null) {
			if (other.expireDate != null)
				return false;
		} else if (!expireDate.equals(other.expireDate))
			return false;
		return true;
	}

	/**
	 * Reuses the instance passed in and creates a new, all-null Document only when given null, so
	 * unmarshalling can fill an existing object.
	 */
	public static Document JiBX_OTA_Common_newinstance_1_0(Document document,
			UnmarshallingContext ctx) throws JiBXException {

		if (document == null) {
			document = new Document();
		}

		return document;
	}

	/**
	 * Reads DocID with the two-argument attributeText, which throws JiBXException when the
	 * attribute is absent; every other field of the passed object is left as it was.
	 */
	public static Document JiBX_OTA_Common_unmarshalAttr_1_0(Document document,
			UnmarshallingContext ctx) throws JiBXException {

		ctx.pushTrackedObject(document);
		document.docId = ctx.attributeText(null, "DocID");
		ctx.popObject();
		return document;
	}

	/**
	 * Writes only DocID, and writes it unconditionally; no other field appears in the output under
	 * this binding.
	 */
	public static void JiBX_OTA_Common_marshalAttr_1_0(Document document,
			MarshallingContext ctx) throws JiBXException {

		ctx.pushObject(document);
		ctx.attribute(0, "DocID", document.docId);
		ctx.popObject();
	}

	/**
	 * Every attribute is optional here, because the three-argument attributeText returns the null
	 * default when one is missing. All nine fields are therefore overwritten, and a field that was
	 * set before the call becomes null if its attribute is absent.
	 */
	public static Document JiBX_OTA_AirBookRQ10a_binding_unmarshalAttr_1_0(
			Document document, UnmarshallingContext ctx) throws JiBXException {

		ctx.pushTrackedObject(document);
		document.docIssueLocation = ctx.attributeText(null, "DocIssueLocation", null);
		document.docId = ctx.attributeText(null, "DocID", null);
		document.docType = ctx.attributeText(null, "DocType", null);
		document.birthDate = ctx.attributeText(null, "BirthDate", null);
		document.effectiveDate = ctx.attributeText(null, "EffectiveDate", null);
		document.expireDate = ctx.attributeText(null, "ExpireDate", null);
		document.docIssueCountry = ctx.attributeText(null, "DocIssueCountry", null);
		document.birthCountry = ctx.attributeText(null, "BirthCountry", null);
		document.docHolderNationality = ctx.attributeText(null, "DocHolderNationality", null);
		ctx.popObject();
		return document;
	}

	/**
	 * Emits attributes in a fixed order, DocIssueLocation first and DocHolderNationality last, and
	 * skips each null field, so a round trip through the AirBookRQ10a unmarshal hook restores the
	 * same values.
	 */
	public static void JiBX_OTA_AirBookRQ10a_binding_marshalAttr_1_0(
			Document document, MarshallingContext ctx) throws JiBXException {

		ctx.pushObject(document);
		if (document.docIssueLocation != null) {
			ctx.attribute(0, "DocIssueLocation", document.docIssueLocation);
		}
		if (document.docId != null) {
			ctx.attribute(0, "DocID", document.docId);
		}
		if (document.docType != null) {
			ctx.attribute(0, "DocType", document.docType);
		}
		if (document.birthDate != null) {
			ctx.attribute(0, "BirthDate", document.birthDate);
		}
		if (document.effectiveDate != null) {
			ctx.attribute(0, "EffectiveDate", document.effectiveDate);
		}
		if (document.expireDate != null) {
			ctx.attribute(0, "ExpireDate", document.expireDate);
		}
		if (document.docIssueCountry != null) {
			ctx.attribute(0, "DocIssueCountry", document.docIssueCountry);
		}
		if (document.birthCountry != null) {
			ctx.attribute(0, "BirthCountry", document.birthCountry);
		}
		if (document.docHolderNationality != null) {
			ctx.attribute(0, "DocHolderNationality",
					document.docHolderNationality);
		}
		ctx.popObject();
	}
}
