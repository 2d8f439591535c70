/*
 * Holds the common attribute set of an OTA message payload (timestamp, target, version,
 * transaction identifier and status, echo token, languages, sequence number and retransmission
 * flag) as a serializable bean whose equals and hashCode compare all ten fields by value. Static
 * JiBX hooks map part of this set to XML attributes on the element being read or written. The
 * low-fare search binding handles Version and TransactionIdentifier, and the air book binding adds
 * EchoToken. The other fields are not bound by these hooks and are reached only through the
 * accessors.
 */
package com.dalrotia.ocg.otamodel.common;

import java.io.Serializable;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class PayloadAttributes  implements Serializable
{

	/**
	 * The String fields start as null, and the marshal hooks treat null as "attribute absent".
	 */
	private String timeStamp;
	private String target;
	private String version;
	private String transactionIdentifier;
	private String transactionStatusCode;
	private String echoToken;
	private String primaryLangId;
	private String altLangId;
	/**
	 * Boxed so that null can mean unset, distinct from 0; equals and hashCode both handle the null
	 * case.
	 */
	private Integer sequenceNumber;
	/**
	 * A primitive, so it defaults to false and cannot express "unset".
	 */
	private boolean retransmissionIndicator;
	
	public String getAltLangId() {
		return altLangId;
	}

	public void setAltLangId(String altLangId) {
		this.altLangId = altLangId;
	}

	public String getEchoToken() {
		return echoToken;
	}

	public void setEchoToken(String echoToken) {
		this.echoToken = echoToken;
	}

	public String getPrimaryLangId() {
		return primaryLangId;
	}

	public void setPrimaryLangId(String primaryLangId) {
		this.primaryLangId = primaryLangId;
	}

	public boolean isRetransmissionIndicator() {
		return retransmissionIndicator;
	}

	public void setRetransmissionIndicator(boolean retransmissionIndicator) {
		this.retransmissionIndicator = retransmissionIndicator;
	}

	public Integer getSequenceNumber() {
		return sequenceNumber;
	}

	public void setSequenceNumber(Integer sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	public String getTransactionIdentifier() {
		return transactionIdentifier;
	}

	public void setTransactionIdentifier(String transactionIdentifier) {
		this.transactionIdentifier = transactionIdentifier;
	}

	public String getTransactionStatusCode() {
		return transactionStatusCode;
	}

	public void setTransactionStatusCode(String transactionStatusCode) {
		this.transactionStatusCode = transactionStatusCode;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}


	/**
	 * Mixes the same ten fields that equals compares, so equal objects always hash alike; a null
	 * field adds 0, and int overflow simply wraps.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((altLangId == null) ? 0 : altLangId.hashCode());
		result = prime * result + ((echoToken == null) ? 0 : echoToken.hashCode());
		result = prime * result + ((primaryLangId == null) ? 0 : primaryLangId.hashCode());
		// Uses 1231 for true and 1237 for false, the same constants Boolean.hashCode uses.
		result = prime * result + (retransmissionIndicator ? 1231 : 1237);
		result = prime * result + ((sequenceNumber == null) ? 0 : sequenceNumber.hashCode());
		result = prime * result + ((target == null) ? 0 : target.hashCode());
		result = prime * result + ((timeStamp == null) ? 0 : timeStamp.hashCode());
		result = prime * result + ((transactionIdentifier == null) ? 0 : transactionIdentifier.hashCode());
		result = prime * result + ((transactionStatusCode == null) ? 0 : transactionStatusCode.hashCode());
		result = prime * result + ((version == null) ? 0 : version.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class comparison rather than instanceof: a subclass instance never equals a
		// PayloadAttributes, even with identical fields.
		if (getClass() != obj.getClass())
			return false;
		PayloadAttributes other = (PayloadAttributes) obj;
		// Each nullable field follows one rule: null matches only null, and otherwise the field's
		// own equals decides.
		if (altLangId == null) {
			if (other.altLangId != null)
				return false;
		} else if (!altLangId.equals(other.altLangId))
			return false;
		if (echoToken == null) {
			if (other.echoToken != null)
				return false;
		} else if (!echoToken.equals(other.echoToken))
			return false;
		if (primaryLangId == null) {
			if (other.primaryLangId != null)
				return false;
		} else if (!primaryLangId.equals(other.primaryLangId))
			return false;
		// The primitive flag is compared directly, with no null handling needed.
		if (retransmissionIndicator != other.retransmissionIndicator)
			return false;
		if (sequenceNumber == null) {
			if (other.sequenceNumber != null)
				return false;
		} else if (!sequenceNumber.equals(other.sequenceNumber))
			return false;
		if (target == null) {
			if (other.target != null)
				return false;
		} else if (!target.equals(other.target))
			return false;
		if (timeStamp == null) {
			if (other.timeStamp != null)
				return false;
		} else if (!timeStamp.equals(other.timeStamp))
			return false;
		if (transactionIdentifier == null) {
			if (other.transactionIdentifier != null)
				return false;
		} else if (!transactionIdentifier.equals(other.transactionIdentifier))
			return false;
		if (transactionStatusCode == null) {
			if (other.transactionStatusCode != null)
				return false;
		} else if (!transactionStatusCode.equals(other.transactionStatusCode))
			return false;
		if (version == null) {
			if (other.version != null)
				return false;
		} else if (!version.equals(other.version))
			return false;
		return true;
	}



	/** JiBX binding methods for class PayloadAttributes within OTA_AirLowFareSearchRQ10a. */

	public static boolean JiBX_OTA_AirLowFareSearchRQ10a_binding_attrTest_1_0(UnmarshallingContext ctx) throws JiBXException {
		// Returns true if the current start tag carries Version or TransactionIdentifier, the two
		// attributes the matching unmarshalAttr reads; an element with neither attribute yields
		// false.
		return ctx.hasAttribute(null, "Version") || ctx.hasAttribute(null, "TransactionIdentifier");
	}

	public static PayloadAttributes JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(PayloadAttributes obj, UnmarshallingContext ctx) throws JiBXException
	{
		// Reuses the instance passed in and creates one only when it is null, so an existing
		// object is filled in place.
		if (obj == null) obj = new PayloadAttributes();
		return obj;
	}

	public static PayloadAttributes JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(PayloadAttributes obj, UnmarshallingContext ctx) throws JiBXException
	{
		// Pushes obj as the tracked object while its attributes are read; the popObject below must
		// keep the push and pop balanced.
		ctx.pushTrackedObject(obj);
		// attributeText returns the given default, null, when the attribute is missing, so an
		// absent attribute overwrites any earlier value with null. For example, a tag with only
		// TransactionIdentifier="X" leaves version null and transactionIdentifier "X".
		obj.version = ctx.attributeText(null, "Version", null);
		obj.transactionIdentifier = ctx.attributeText(null, "TransactionIdentifier", null);
		ctx.popObject();
		return obj;
	}

	public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(PayloadAttributes obj, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(obj);
		// walk carries the context returned by each attribute call, so later attributes are
		// written through it.
		MarshallingContext walk = ctx;  // by default, continue on current context
		// Null fields are skipped and emit no attribute; combined with the null default on
		// reading, a null field round-trips as an absent attribute.
		if (obj.version != null) walk = walk.attribute(0, "Version", obj.version);
		if (obj.transactionIdentifier != null) walk.attribute(0, "TransactionIdentifier", obj.transactionIdentifier);
		ctx.popObject();
	}

	/** JiBX binding methods for class PayloadAttributes within OTA_AirBookRQ. */
	public static PayloadAttributes JiBX_OTA_AirBookRQ_binding_unmarshalAttr_1_1(PayloadAttributes obj, UnmarshallingContext ctx) throws JiBXException
	{
		// Same push and pop pattern as the low-fare hook, with EchoToken read as well; fields not
		// read here keep whatever value obj already held.
		ctx.pushTrackedObject(obj);
		obj.echoToken = ctx.attributeText(null, "EchoToken", null);
		obj.version = ctx.attributeText(null, "Version", null);
		obj.transactionIdentifier = ctx.attributeText(null, "TransactionIdentifier", null);
		ctx.popObject();
		return obj;
	}

	public static void JiBX_OTA_AirBookRQ_binding_marshalAttr_1_1(PayloadAttributes obj, MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(obj);
		MarshallingContext walk = ctx;  // by default, continue on current context
		// Writes EchoToken, Version and TransactionIdentifier in that order, each only when it is
		// non-null.
		if (obj.echoToken != null) walk = walk.attribute(0, "EchoToken", obj.echoToken);
		if (obj.version != null) walk  = walk.attribute(0, "Version", obj.version);
		if (obj.transactionIdentifier != null) walk.attribute(0, "TransactionIdentifier", obj.transactionIdentifier);
		ctx.popObject();
	}

}
