/*
 * Holds the traveler part of an OTA air request: a requested seat count, a list of
 * AirTravelerAvail entries, optional price request information and optional payment detail.
 * Callers build it through the accessors, where the traveler list is created lazily on the first
 * addTravelerInfo, or get it filled by the static JiBX methods. Each binding variant pushes the
 * summary onto the JiBX context stack and handles the traveler list through the shared adapter
 * class. It then reads or writes its optional child elements in a fixed order. The AirPriceRQ
 * variant runs the AirLowFareSearchRQ variant first and then adds PaymentDetail.
 */
package com.dalrotia.ocg.otamodel.air.common.travelerinfo;

import com.dalrotia.ocg.otamodel.common.payment.PaymentDetail;

import java.io.Serializable;
import java.util.ArrayList;

public class TravelerInfoSummary implements Serializable, Cloneable {
	
	private Integer seatsRequested;
	/**
	 * Raw list whose elements the accessors cast to AirTravelerAvail. It stays null until
	 * addTravelerInfo or an unmarshal method assigns it, and equals treats a null list and an
	 * empty one as different.
	 */
	private ArrayList travelerInfo;
	private PriceRequestInformation priceRequestInformation;
	private PaymentDetail paymentDetail;

	public Integer getSeatsRequested() {
		return this.seatsRequested;
	}
	
	public void setSeatsRequested(Integer seatsRequested) {
		this.seatsRequested = seatsRequested;
	}
	
	/**
	 * Reports 0 for a list that was never created, so callers can loop from 0 to this size without
	 * a null check.
	 */
	public int getTravelerInfoSize() {
		if (this.travelerInfo == null) 
			return 0;
		return this.travelerInfo.size();
	}

	/**
	 * With no list yet, any index fails with IndexOutOfBoundsException, as it would on an empty
	 * list. The cast assumes every stored element is an AirTravelerAvail.
	 */
	public AirTravelerAvail getTravelerInfoAt(int index) {
		if (this.travelerInfo == null) {
			throw new IndexOutOfBoundsException();
		}
		return (AirTravelerAvail)this.travelerInfo.get(index);
	}

	/**
	 * Appends a fresh, empty AirTravelerAvail at the end and hands it back so the caller fills it
	 * in place. The list holds that same instance, so later edits to it show up in the summary.
	 */
	public AirTravelerAvail addTravelerInfo() {
		if (this.travelerInfo == null) {
			this.travelerInfo = new ArrayList();
		}
		AirTravelerAvail travelerInfo = new AirTravelerAvail();
		if (this.travelerInfo.add(travelerInfo)) {
			return travelerInfo;
		}
		return null;
	}
	
	/**
	 * Later elements shift down by one, so removing while iterating forward skips the element that
	 * moves into the freed index.
	 */
	public AirTravelerAvail removeTravelerInfo(int index) {
		if (this.travelerInfo == null) {
			throw new IndexOutOfBoundsException(); 
		}
		return (AirTravelerAvail)this.travelerInfo.remove(index);
	}
	
	public void setPriceRequestInformation(PriceRequestInformation priceRequestInformation) {
			this.priceRequestInformation = priceRequestInformation;
	}
	public PriceRequestInformation getPriceRequestInformation() {
			return this.priceRequestInformation;
	}

	public void setPaymentDetail(PaymentDetail paymentDetail) {
		this.paymentDetail = paymentDetail;
	}
	public PaymentDetail getPaymentDetail() {
			return this.paymentDetail;
	}

	/**
	 * Shallow copy: Object.clone copies the field references, so the clone and the original share
	 * one traveler list, one PriceRequestInformation and one PaymentDetail. addTravelerInfo on
	 * either one changes both. Because the class implements Cloneable, the catch branch is not
	 * taken and a non-null copy is returned.
	 */
	public TravelerInfoSummary clone() {
		TravelerInfoSummary obj = null;
		try {
			obj = (TravelerInfoSummary)super.clone();
		} catch (CloneNotSupportedException e) { }
		return obj;
	}
	
	@Override
	public int hashCode() {
		// Standard 31-multiplier fold over four fields in a fixed order, using 0 for null. With
		// all fields null the steps give 31, 961, 29791 and finally 923521.
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((paymentDetail == null) ? 0 : paymentDetail.hashCode());
		result = prime
				* result
				+ ((priceRequestInformation == null) ? 0
						: priceRequestInformation.hashCode());
		result = prime * result
				+ ((seatsRequested == null) ? 0 : seatsRequested.hashCode());
		result = prime * result
				+ ((travelerInfo == null) ? 0 : travelerInfo.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class match, so an instance of a subclass never equals a plain TravelerInfoSummary
		// even with identical fields.
		if (getClass() != obj.getClass())
			return false;
		TravelerInfoSummary other = (TravelerInfoSummary) obj;
		if (paymentDetail == null) {
			if (other.paymentDetail != null)
				return false;
		} else if (!paymentDetail.equals(other.paymentDetail))
			return false;
		if (priceRequestInformation == null) {
			if (other.priceRequestInformation != null)
				return false;
		} else if (!priceRequestInformation
				.equals(other.priceRequestInformation))
			return false;
		if (seatsRequested == null) {
			if (other.seatsRequested != null)
				return false;
		} else if (!seatsRequested.equals(other.seatsRequested))
			return false;
		// List equality compares elements pairwise in order, so the same travelers in a different
		// order make the summaries unequal.
		if (travelerInfo == null) {
			if (other.travelerInfo != null)
				return false;
		} else if (!travelerInfo.equals(other.travelerInfo))
			return false;
		return true;
	}

	/**
	 * Jibx Binding code.
	 */
	public static com.dalrotia.ocg.otamodel.air.common.travelerinfo.TravelerInfoSummary JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(com.dalrotia.ocg.otamodel.air.common.travelerinfo.TravelerInfoSummary summary, org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
		// Reuses the summary passed in when there is one, so unmarshalling can fill an existing
		// object; a new one is created only for null.
		if (summary == null) summary = new com.dalrotia.ocg.otamodel.air.common.travelerinfo.TravelerInfoSummary();
	return summary;
	}

	public static com.dalrotia.ocg.otamodel.air.common.travelerinfo.TravelerInfoSummary JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(com.dalrotia.ocg.otamodel.air.common.travelerinfo.TravelerInfoSummary summary, org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
		// The tracked push must be balanced by the popObject at the end; an exception thrown in
		// between leaves the summary on the context stack.
		ctx.pushTrackedObject(summary);
		// The traveler list is read first because it comes before PriceRequestInformation in the
		// element order this binding expects.
		summary.travelerInfo = com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_40(com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(summary.travelerInfo, ctx), ctx);
		// Optional element. When it is absent the field is set to null, so reusing an old summary
		// never keeps a stale value. When it is present, attributes are read while the parser
		// still sits on the start tag, then content is read after parsePastStartTag, then the end
		// tag is consumed.
		if (((org.jibx.runtime.IUnmarshallingContext)ctx).isAt("http://www.opentravel.org/OTA/2003/05", "PriceRequestInformation")) {
			ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "PriceRequestInformation");
			summary.priceRequestInformation = com.dalrotia.ocg.otamodel.air.common.travelerinfo.PriceRequestInformation.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(com.dalrotia.ocg.otamodel.air.common.travelerinfo.PriceRequestInformation.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(summary.priceRequestInformation, ctx), ctx);
			ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "PriceRequestInformation");
			summary.priceRequestInformation = com.dalrotia.ocg.otamodel.air.common.travelerinfo.PriceRequestInformation.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(summary.priceRequestInformation, ctx);
			ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "PriceRequestInformation");
		} else { summary.priceRequestInformation = null;
		}
		
		ctx.popObject();
		return summary;
	}

	/**
	 * Writes in the same order the matching unmarshal reads: the traveler list first, then
	 * PriceRequestInformation only when it is set. A null field produces no element.
	 */
	public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(com.dalrotia.ocg.otamodel.air.common.travelerinfo.TravelerInfoSummary summary, org.jibx.runtime.impl.MarshallingContext ctx) throws org.jibx.runtime.JiBXException {
		ctx.pushObject(summary);
		com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_48(summary.travelerInfo, ctx);
		if (summary.priceRequestInformation != null) {
			com.dalrotia.ocg.otamodel.air.common.travelerinfo.PriceRequestInformation priceInfo = summary.priceRequestInformation;
			// Attributes can only be added between startTagAttributes and closeStartContent.
			// Nested content is written after that, and endTag uses the same namespace index and
			// name.
			ctx.startTagAttributes(3, "PriceRequestInformation");
			com.dalrotia.ocg.otamodel.air.common.travelerinfo.PriceRequestInformation.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(priceInfo, ctx);
			ctx.closeStartContent();
			com.dalrotia.ocg.otamodel.air.common.travelerinfo.PriceRequestInformation.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(priceInfo, ctx);
	
			ctx.endTag(3, "PriceRequestInformation");
		}
		
		ctx.popObject();
	}

	/**
	 * Lets an enclosing binding decide whether summary content is present: true when the traveler
	 * list's test matches or when PriceRequestInformation is the current element.
	 */
	public static boolean JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_0(org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
		return com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_52(ctx) || ((org.jibx.runtime.IUnmarshallingContext)ctx).isAt("http://www.opentravel.org/OTA/2003/05", "PriceRequestInformation");
	}

	/**
	 * Reuses the AirLowFareSearchRQ unmarshal for the traveler list and price information, then
	 * reads the trailing optional PaymentDetail. The delegate pushes and pops its own entry, so
	 * the stack stays balanced.
	 */
	public static com.dalrotia.ocg.otamodel.air.common.travelerinfo.TravelerInfoSummary JiBX_OTA_AirPriceRQ10a_binding_unmarshal_1_0(com.dalrotia.ocg.otamodel.air.common.travelerinfo.TravelerInfoSummary summary, org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
		ctx.pushTrackedObject(summary);
		com.dalrotia.ocg.otamodel.air.common.travelerinfo.TravelerInfoSummary.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(summary, ctx);
		if (((org.jibx.runtime.IUnmarshallingContext)ctx).isAt("http://www.opentravel.org/OTA/2003/05", "PaymentDetail")) {
			ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "PaymentDetail");
			// PaymentDetail is read from its attributes only. No child content is parsed, and the
			// end tag is consumed right after the start tag.
			summary.paymentDetail = com.dalrotia.ocg.otamodel.common.payment.PaymentDetail.JiBX_OTA_AirBookRQ10a_binding_unmarshalAttr_1_0(com.dalrotia.ocg.otamodel.common.payment.PaymentDetail.JiBX_OTA_Common_newinstance_1_0(summary.paymentDetail, ctx), ctx);
			ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "PaymentDetail");
			ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "PaymentDetail");
		} else { summary.paymentDetail = null;
		}
		
		ctx.popObject();
		return summary;
	}

	public static void JiBX_OTA_AirPriceRQ10a_binding_marshal_1_0(com.dalrotia.ocg.otamodel.air.common.travelerinfo.TravelerInfoSummary summary, org.jibx.runtime.impl.MarshallingContext ctx) throws org.jibx.runtime.JiBXException {
		ctx.pushObject(summary);
		com.dalrotia.ocg.otamodel.air.common.travelerinfo.TravelerInfoSummary.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(summary, ctx);
		// PaymentDetail is written last to match the read order, and only when set.
		if (summary.paymentDetail != null) {
			com.dalrotia.ocg.otamodel.common.payment.PaymentDetail payment = summary.paymentDetail;
			ctx.startTagAttributes(3, "PaymentDetail");
			com.dalrotia.ocg.otamodel.common.payment.PaymentDetail.JiBX_OTA_AirBookRQ10a_binding_marshalAttr_1_0(payment, ctx);
			// Closes PaymentDetail as an empty element, which matches the attribute-only read
			// above.
			ctx.closeStartEmpty();
		}
		
		ctx.popObject();
	}

	/**
	 * This variant has no traveler list; only the optional PriceRequestInformation element is
	 * read, and it is set to null when absent.
	 */
	public static com.dalrotia.ocg.otamodel.air.common.travelerinfo.TravelerInfoSummary JiBX_AirAdditionalInfoRQ10a_binding_unmarshal_1_0(com.dalrotia.ocg.otamodel.air.common.travelerinfo.TravelerInfoSummary summary, org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
		ctx.pushTrackedObject(summary);
		if (((org.jibx.runtime.IUnmarshallingContext)ctx).isAt("http://www.opentravel.org/OTA/2003/05", "PriceRequestInformation")) {
			ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "PriceRequestInformation");
			summary.priceRequestInformation = com.dalrotia.ocg.otamodel.air.common.travelerinfo.PriceRequestInformation.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(com.dalrotia.ocg.otamodel.air.common.travelerinfo.PriceRequestInformation.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(summary.priceRequestInformation, ctx), ctx);
			ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "PriceRequestInformation");
			summary.priceRequestInformation = com.dalrotia.ocg.otamodel.air.common.travelerinfo.PriceRequestInformation.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(summary.priceRequestInformation, ctx);
			ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "PriceRequestInformation");
		} else { summary.priceRequestInformation = null;
		}
		
		ctx.popObject();
		return summary;
	}

	public static void JiBX_AirAdditionalInfoRQ10a_binding_marshal_1_0(com.dalrotia.ocg.otamodel.air.common.travelerinfo.TravelerInfoSummary summary, org.jibx.runtime.impl.MarshallingContext ctx) throws org.jibx.runtime.JiBXException {
		ctx.pushObject(summary);
		// Mirror of the AdditionalInfo read: only PriceRequestInformation is written, using the
		// same attribute-then-content sequence.
		if (summary.priceRequestInformation != null) {
			com.dalrotia.ocg.otamodel.air.common.travelerinfo.PriceRequestInformation priceInfo = summary.priceRequestInformation;
			ctx.startTagAttributes(3, "PriceRequestInformation");
			com.dalrotia.ocg.otamodel.air.common.travelerinfo.PriceRequestInformation.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(priceInfo, ctx);
			ctx.closeStartContent();
			com.dalrotia.ocg.otamodel.air.common.travelerinfo.PriceRequestInformation.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(priceInfo, ctx);
	
			ctx.endTag(3, "PriceRequestInformation");
		}
		
		ctx.popObject();
	}

	/**
	 * Writes only the traveler list through the adapter. No PriceRequestInformation or
	 * PaymentDetail is written in this variant even when they are set.
	 */
	public static void JiBX_OTA_AirLowFareSearchRQ_binding_marshal_1_1(com.dalrotia.ocg.otamodel.air.common.travelerinfo.TravelerInfoSummary summary, org.jibx.runtime.impl.MarshallingContext ctx) throws org.jibx.runtime.JiBXException {
		ctx.pushObject(summary);
		com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ_binding_marshal_1_128(summary.travelerInfo, ctx);
		
		ctx.popObject();
	}

	public static boolean JiBX_OTA_Common_test_1_1(org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
		// Same check as the namespaced test, but it matches PriceRequestInformation with no
		// namespace.
		return com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_test_1_185(ctx) || ((org.jibx.runtime.IUnmarshallingContext)ctx).isAt(null, "PriceRequestInformation");
	}

	public static com.dalrotia.ocg.otamodel.air.common.travelerinfo.TravelerInfoSummary JiBX_OTA_Common_unmarshal_1_1(com.dalrotia.ocg.otamodel.air.common.travelerinfo.TravelerInfoSummary summary, org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
		ctx.pushTrackedObject(summary);
		summary.travelerInfo = com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_unmarshal_1_185(com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(summary.travelerInfo, ctx), ctx);
		// The Common variant looks for PriceRequestInformation with a null namespace, and its
		// content is read by the Common unmarshal of PriceRequestInformation.
		if (((org.jibx.runtime.IUnmarshallingContext)ctx).isAt(null, "PriceRequestInformation")) {
			ctx.parseToStartTag(null, "PriceRequestInformation");
			summary.priceRequestInformation = com.dalrotia.ocg.otamodel.air.common.travelerinfo.PriceRequestInformation.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(com.dalrotia.ocg.otamodel.air.common.travelerinfo.PriceRequestInformation.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(summary.priceRequestInformation, ctx), ctx);
			ctx.parsePastStartTag(null, "PriceRequestInformation");
			summary.priceRequestInformation = com.dalrotia.ocg.otamodel.air.common.travelerinfo.PriceRequestInformation.JiBX_OTA_Common_unmarshal_1_1(summary.priceRequestInformation, ctx);
			ctx.parsePastCurrentEndTag(null, "PriceRequestInformation");
		} else { summary.priceRequestInformation = null;
		}
		
		ctx.popObject();
		return summary;
	}

	public static void JiBX_OTA_Common_marshal_1_1(com.dalrotia.ocg.otamodel.air.common.travelerinfo.TravelerInfoSummary summary, org.jibx.runtime.impl.MarshallingContext ctx) throws org.jibx.runtime.JiBXException {
		ctx.pushObject(summary);
		com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_marshal_1_186(summary.travelerInfo, ctx);
		if (summary.priceRequestInformation != null) {
			com.dalrotia.ocg.otamodel.air.common.travelerinfo.PriceRequestInformation priceInfo = summary.priceRequestInformation;
			// Namespace index 0 here, where the other variants use 3, matches the null-namespace
			// element that the Common unmarshal expects.
			ctx.startTagAttributes(0, "PriceRequestInformation");
			com.dalrotia.ocg.otamodel.air.common.travelerinfo.PriceRequestInformation.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(priceInfo, ctx);
			ctx.closeStartContent();
			com.dalrotia.ocg.otamodel.air.common.travelerinfo.PriceRequestInformation.JiBX_OTA_Common_marshal_1_1(priceInfo, ctx);
	
			ctx.endTag(0, "PriceRequestInformation");
		}
		
		ctx.popObject();
	}

	/**
	 * Names of the binding factory classes, with '|' on both sides of every entry, including the
	 * first and the last.
	 */
	public static final String JiBX_bindingList = "|com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingFactory"
			+ "|com.dalrotia.ocg.otamodel.common.contact.JiBX_OTA_AirBookRQ10a_bindingFactory"
			+ "|com.dalrotia.ocg.otamodel.air.common.JiBX_OTA_AirPriceRQ10a_bindingFactory"
			+ "|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirAdditionalInfoRQ10a_bindingFactory"
			+ "|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRS10a_bindingFactory"
			+ "|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirRoutesRQ10a_bindingFactory"
			+ "|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirPriceRS10a_bindingFactory"
			+ "|com.dalrotia.ocg.otamodel.air.JiBX_OTA_CancelRS10a_bindingFactory"
			+ "|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirAdditionalInfoRS10a_bindingFactory"
			+ "|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirLowFareSearchRS10a_bindingFactory"
			+ "|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirRoutesRS10a_bindingFactory"
			+ "|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_OTA_CommonFactory"
			+ "|com.dalrotia.ocg.otamodel.air.JiBX_OTA_CancelRQ10a_bindingFactory|";


}
