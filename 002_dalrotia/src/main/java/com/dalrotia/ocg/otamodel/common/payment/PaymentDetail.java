/*
 * Maps a payment detail to and from OTA XML through JiBX and holds it as a plain bean: a card, a
 * bank account, a cash flag, an amount, a transaction type code and a payment type. Each binding
 * has a pair of readers and a pair of writers: an attribute method that handles the enclosing
 * element's attributes, and a content method that handles the child elements. The Common binding
 * uses no namespace, while the AirBookRQ bindings use the OTA namespace at index 3. The readers
 * fill a passed-in instance, either reused or created by the newinstance method, and clear any
 * optional child that is absent.
 */
package com.dalrotia.ocg.otamodel.common.payment;

import com.dalrotia.ocg.otamodel.common.BooleanWrapper;

import java.io.Serializable;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class PaymentDetail implements Serializable{
	/**
	 * Codes for paymentType. Inside this class, only the credit-card code is ever assigned, and
	 * only by setPaymentCard.
	 */
	public static final String	PAYMENT_TYPE_CASH				= "1";
	public static final String	PAYMENT_TYPE_AGENCY_ACCOUNT		= "4";
	public static final String	PAYMENT_TYPE_CREDIT_CARD		= "5";
	/**
	 * Read and written as an attribute only by the Common binding methods.
	 */
	private String				paymentTransactionTypeCode;
	private BankAccount			bankAccount;
	private PaymentCard			paymentCard;
	private CurrencyAmount		paymentAmount;
	private BooleanWrapper		cashIndicator;
	/**
	 * Read and written as an attribute only by the AirBookRQ10a binding methods. It is left out of
	 * equals and hashCode.
	 */
	private String				paymentType;

	public BankAccount getBankAccount() {
		return this.bankAccount;
	}

	public void setBankAccount(final BankAccount bankAccount) {
		this.bankAccount = bankAccount;
	}

	public CurrencyAmount getPaymentAmount() {
		return this.paymentAmount;
	}

	public void setPaymentAmount(final CurrencyAmount paymentAmount) {
		this.paymentAmount = paymentAmount;
	}

	public PaymentCard getPaymentCard() {
		return this.paymentCard;
	}

	/**
	 * Also sets paymentType to "5", even when the card is null. A later setPaymentType call
	 * overrides it, so the order of setter calls decides the final type.
	 */
	public void setPaymentCard(final PaymentCard paymentCard) {
		this.paymentType = PAYMENT_TYPE_CREDIT_CARD;
		this.paymentCard = paymentCard;
	}

	public String getPaymentTransactionTypeCode() {
		return this.paymentTransactionTypeCode;
	}

	public void setPaymentTransactionTypeCode(final String paymentTransactionTypeCode) {
		this.paymentTransactionTypeCode = paymentTransactionTypeCode;
	}

	public void setCashIndicator(final BooleanWrapper cashIndicator) {
		this.cashIndicator = cashIndicator;
	}

	public BooleanWrapper getCashIndicator() {
		return this.cashIndicator;
	}

	public void setPaymentType(final String paymentType) {
		this.paymentType = paymentType;
	}

	public String getPaymentType() {
		return this.paymentType;
	}

	/**
	 * Combines five fields in the same order equals compares them, using 31*result+h with 0 for
	 * null. For example, a detail with only a transaction code "A" hashes to 31*(31^4) + 65.
	 * Leaving paymentType out keeps this consistent with equals.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = (prime * result) + (this.bankAccount == null ? 0 : this.bankAccount.hashCode());
		result = (prime * result) + (this.cashIndicator == null ? 0 : this.cashIndicator.hashCode());
		result = (prime * result) + (this.paymentAmount == null ? 0 : this.paymentAmount.hashCode());
		result = (prime * result) + (this.paymentCard == null ? 0 : this.paymentCard.hashCode());
		result = (prime * result) + (this.paymentTransactionTypeCode == null ? 0 : this.paymentTransactionTypeCode.hashCode());
		return result;
	}

	/**
	 * Two details that differ only in paymentType compare equal.
	 */
	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Uses an exact class match rather than instanceof, so a subclass instance never equals a
		// PaymentDetail.
		if (this.getClass() != obj.getClass()) {
			return false;
		}
		final PaymentDetail other = (PaymentDetail) obj;
		if (this.bankAccount == null) {
			if (other.bankAccount != null) {
				return false;
			}
		}
		else if (!this.bankAccount.equals(other.bankAccount)) {
			return false;
		}
		if (this.cashIndicator == null) {
			if (other.cashIndicator != null) {
				return false;
			}
		}
		else if (!this.cashIndicator.equals(other.cashIndicator)) {
			return false;
		}
		if (this.paymentAmount == null) {
			if (other.paymentAmount != null) {
				return false;
			}
		}
		else if (!this.paymentAmount.equals(other.paymentAmount)) {
			return false;
		}
		if (this.paymentCard == null) {
			if (other.paymentCard != null) {
				return false;
			}
		}
		else if (!this.paymentCard.equals(other.paymentCard)) {
			return false;
		}
		if (this.paymentTransactionTypeCode == null) {
			if (other.paymentTransactionTypeCode != null) {
				return false;
			}
		}
		else if (!this.paymentTransactionTypeCode.equals(other.paymentTransactionTypeCode)) {
			return false;
		}
		return true;
	}

	/**
	 * Returns the instance the caller passed in, so repeated unmarshalling can reuse one object.
	 * It creates a new one only for null.
	 */
	public static PaymentDetail JiBX_OTA_Common_newinstance_1_0(PaymentDetail image, final UnmarshallingContext ctx) throws JiBXException {
		if (image == null) {
			image = new PaymentDetail();
		}
		return image;
	}

	/**
	 * Uses the three-argument attributeText with a null default, so a missing attribute leaves the
	 * code null.
	 */
	public static PaymentDetail JiBX_OTA_Common_unmarshalAttr_1_0(final PaymentDetail image, final UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(image);
		image.paymentTransactionTypeCode = ctx.attributeText(null, "PaymentTransactionTypeCode", null);
		ctx.popObject();
		return image;
	}

	/**
	 * Reads children in a fixed order: card, bank account, Cash, PaymentAmount. Each is optional,
	 * and the order matches what JiBX_OTA_Common_marshal_1_0 writes, so its output reads back in
	 * sequence.
	 */
	public static PaymentDetail JiBX_OTA_Common_unmarshal_1_0(PaymentDetail image, final UnmarshallingContext ctx) throws JiBXException {
		ctx.pushObject(image);
		// Each registered unmarshaller checks whether its element is next. When it is absent, the
		// field is set to null, not left holding a value from a reused image.
		image.paymentCard = ctx.getUnmarshaller("com.dalrotia.ocg.otamodel.common.payment.PaymentCard").isPresent(ctx) ? ((PaymentCard) ctx.getUnmarshaller("com.dalrotia.ocg.otamodel.common.payment.PaymentCard").unmarshal(image.paymentCard, ctx)) : null;
		image.bankAccount = ctx.getUnmarshaller("com.dalrotia.ocg.otamodel.common.payment.BankAccount").isPresent(ctx) ? ((BankAccount) ctx.getUnmarshaller("com.dalrotia.ocg.otamodel.common.payment.BankAccount").unmarshal(image.bankAccount, ctx)) : null;
		// Cash holds no content. Its value comes from attributes parsed by BooleanWrapper, and
		// then the parser steps past both the start tag and the end tag.
		if (ctx.isAt(null, "Cash")) {
			ctx.parseToStartTag(null, "Cash");
			image.cashIndicator = BooleanWrapper.JiBX_OTA_Common_unmarshalAttr_1_0(BooleanWrapper.JiBX_OTA_Common_newinstance_1_0(image.cashIndicator, ctx), ctx);
			ctx.parsePastStartTag(null, "Cash");
			ctx.parsePastCurrentEndTag(null, "Cash");
		}
		else {
			// Clears any earlier flag on a reused instance, which keeps the result independent of
			// the image passed in.
			image.cashIndicator = null;
		}
		if (ctx.isAt(null, "PaymentAmount")) {
			ctx.parseToStartTag(null, "PaymentAmount");
			image.paymentAmount = CurrencyAmount.JiBX_OTA_Common_unmarshalAttr_1_0(CurrencyAmount.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(image.paymentAmount, ctx), ctx);
			ctx.parsePastStartTag(null, "PaymentAmount");
			ctx.parsePastCurrentEndTag(null, "PaymentAmount");
		}
		else {
			image.paymentAmount = null;
		}
		ctx.popObject();
		return image;
	}

	/**
	 * The attribute is written only when it is non-null, which mirrors the null default used when
	 * reading.
	 */
	public static void JiBX_OTA_Common_marshalAttr_1_0(final PaymentDetail image, final MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(image);
		if (image.paymentTransactionTypeCode != null) {
			ctx.attribute(0, "PaymentTransactionTypeCode", image.paymentTransactionTypeCode);
		}
		ctx.popObject();
	}

	/**
	 * Writes only non-null parts, in the order the matching reader expects. Index 0 places Cash
	 * and PaymentAmount in no namespace.
	 */
	public static void JiBX_OTA_Common_marshal_1_0(final PaymentDetail image, final MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(image);
		if (image.paymentCard != null) {
			ctx.getMarshaller("com.dalrotia.ocg.otamodel.common.payment.PaymentCard").marshal(image.paymentCard, ctx);
		}
		if (image.bankAccount != null) {
			ctx.getMarshaller("com.dalrotia.ocg.otamodel.common.payment.BankAccount").marshal(image.bankAccount, ctx);
		}
		if (image.cashIndicator != null) {
			// Opens the tag for attributes, lets BooleanWrapper add them, then closes it as an
			// empty element.
			ctx.startTagAttributes(0, "Cash");
			BooleanWrapper.JiBX_OTA_Common_marshalAttr_1_0(image.cashIndicator, ctx);
			ctx.closeStartEmpty();
		}
		if (image.paymentAmount != null) {
			ctx.startTagAttributes(0, "PaymentAmount");
			CurrencyAmount.JiBX_OTA_Common_marshalAttr_1_0(image.paymentAmount, ctx);
			ctx.closeStartEmpty();
		}
		ctx.popObject();
	}

	/**
	 * Calls attributeText without a default, unlike the Common reader, and stores into paymentType
	 * rather than the transaction code.
	 */
	public static PaymentDetail JiBX_OTA_AirBookRQ10a_binding_unmarshalAttr_1_0(final PaymentDetail image, final UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(image);
		image.paymentType = ctx.attributeText(null, "PaymentType");
		ctx.popObject();
		return image;
	}

	/**
	 * Treats card, bank account and cash as alternatives: it reads at most one of them, the first
	 * one present in that order. The fields of the other two keep whatever the passed-in image
	 * already held.
	 */
	public static PaymentDetail JiBX_OTA_AirBookRQ10a_binding_unmarshal_1_0(PaymentDetail image, final UnmarshallingContext ctx) throws JiBXException {
		ctx.pushObject(image);
		if (ctx.getUnmarshaller("com.dalrotia.ocg.otamodel.common.payment.PaymentCard").isPresent(ctx)) {
			image.paymentCard = ctx.getUnmarshaller("com.dalrotia.ocg.otamodel.common.payment.PaymentCard").isPresent(ctx) ? ((PaymentCard) ctx.getUnmarshaller("com.dalrotia.ocg.otamodel.common.payment.PaymentCard").unmarshal(image.paymentCard, ctx)) : null;
		}
		else if (ctx.getUnmarshaller("com.dalrotia.ocg.otamodel.common.payment.BankAccount").isPresent(ctx)) {
			image.bankAccount = ctx.getUnmarshaller("com.dalrotia.ocg.otamodel.common.payment.BankAccount").isPresent(ctx) ? ((BankAccount) ctx.getUnmarshaller("com.dalrotia.ocg.otamodel.common.payment.BankAccount").unmarshal(image.bankAccount, ctx)) : null;
		}
		else if (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "Cash")) {
			if (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "Cash")) {
				ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "Cash");
				image.cashIndicator = BooleanWrapper.JiBX_OTA_Common_unmarshalAttr_1_0(BooleanWrapper.JiBX_OTA_Common_newinstance_1_0(image.cashIndicator, ctx), ctx);
				ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Cash");
				ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "Cash");
			}
			else {
				image.cashIndicator = null;
			}
		}
		// PaymentAmount is read without an isAt check, unlike the other readers, so this binding
		// expects it after the chosen payment form.
		ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "PaymentAmount");
		image.paymentAmount = CurrencyAmount.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(CurrencyAmount.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(image.paymentAmount, ctx), ctx);
		ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "PaymentAmount");
		ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "PaymentAmount");
		ctx.popObject();
		return image;
	}

	/**
	 * Writes PaymentType with no null check, unlike the transaction-code writer.
	 */
	public static void JiBX_OTA_AirBookRQ10a_binding_marshalAttr_1_0(final PaymentDetail image, final MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(image);
		ctx.attribute(0, "PaymentType", image.paymentType);
		ctx.popObject();
	}

	/**
	 * Every branch writes in the same order the reader expects. Here, though, card, bank and cash
	 * are each written whenever set, so setting two of them gives output whose second element this
	 * binding's reader does not take.
	 */
	public static void JiBX_OTA_AirBookRQ10a_binding_marshal_1_0(final PaymentDetail image, final MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(image);
		if (image.paymentCard != null) {
			ctx.getMarshaller("com.dalrotia.ocg.otamodel.common.payment.PaymentCard").marshal(image.paymentCard, ctx);
		}
		if (image.bankAccount != null) {
			ctx.getMarshaller("com.dalrotia.ocg.otamodel.common.payment.BankAccount").marshal(image.bankAccount, ctx);
		}
		if (image.cashIndicator != null) {
			ctx.startTagAttributes(3, "Cash");
			BooleanWrapper.JiBX_OTA_Common_marshalAttr_1_0(image.cashIndicator, ctx);
			ctx.closeStartEmpty();
		}
		// Opens PaymentAmount while declaring namespace index 3 with the empty prefix on this
		// element. Attributes are added through ctx before closing through the returned context.
		final MarshallingContext ictx1 = ctx.startTagNamespaces(3, "PaymentAmount", new int[] {
			3
		}, new String[] {
			""
		});
		// paymentAmount is passed without a null check, so this binding always emits a
		// PaymentAmount element.
		CurrencyAmount.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(image.paymentAmount, ctx);
		ictx1.closeStartEmpty();
		ctx.popObject();
	}

	/**
	 * Matches the Common reader, but matches Cash and PaymentAmount in the OTA namespace and
	 * leaves the attributes to separate methods.
	 */
	public static PaymentDetail JiBX_OTA_AirBookRQ_binding_unmarshal_1_1(PaymentDetail image, final UnmarshallingContext ctx) throws JiBXException {
		ctx.pushObject(image);
		image.paymentCard = ctx.getUnmarshaller("com.dalrotia.ocg.otamodel.common.payment.PaymentCard").isPresent(ctx) ? ((PaymentCard) ctx.getUnmarshaller("com.dalrotia.ocg.otamodel.common.payment.PaymentCard").unmarshal(image.paymentCard, ctx)) : null;
		image.bankAccount = ctx.getUnmarshaller("com.dalrotia.ocg.otamodel.common.payment.BankAccount").isPresent(ctx) ? ((BankAccount) ctx.getUnmarshaller("com.dalrotia.ocg.otamodel.common.payment.BankAccount").unmarshal(image.bankAccount, ctx)) : null;
		if (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "Cash")) {
			ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "Cash");
			image.cashIndicator = BooleanWrapper.JiBX_OTA_Common_unmarshalAttr_1_0(BooleanWrapper.JiBX_OTA_Common_newinstance_1_0(image.cashIndicator, ctx), ctx);
			ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Cash");
			ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "Cash");
		}
		else {
			image.cashIndicator = null;
		}
		if (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "PaymentAmount")) {
			ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "PaymentAmount");
			image.paymentAmount = CurrencyAmount.JiBX_OTA_Common_unmarshalAttr_1_0(CurrencyAmount.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(image.paymentAmount, ctx), ctx);
			ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "PaymentAmount");
			ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "PaymentAmount");
		}
		else {
			image.paymentAmount = null;
		}
		ctx.popObject();
		return image;
	}

	/**
	 * Matches the Common writer but uses namespace index 3, the index the AirBookRQ readers
	 * expect, so its output reads back through JiBX_OTA_AirBookRQ_binding_unmarshal_1_1.
	 */
	public static void JiBX_OTA_AirBookRQ_binding_marshal_1_1(final PaymentDetail image, final MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(image);
		if (image.paymentCard != null) {
			ctx.getMarshaller("com.dalrotia.ocg.otamodel.common.payment.PaymentCard").marshal(image.paymentCard, ctx);
		}
		if (image.bankAccount != null) {
			ctx.getMarshaller("com.dalrotia.ocg.otamodel.common.payment.BankAccount").marshal(image.bankAccount, ctx);
		}
		if (image.cashIndicator != null) {
			ctx.startTagAttributes(3, "Cash");
			BooleanWrapper.JiBX_OTA_Common_marshalAttr_1_0(image.cashIndicator, ctx);
			ctx.closeStartEmpty();
		}
		if (image.paymentAmount != null) {
			ctx.startTagAttributes(3, "PaymentAmount");
			CurrencyAmount.JiBX_OTA_Common_marshalAttr_1_0(image.paymentAmount, ctx);
			ctx.closeStartEmpty();
		}
		ctx.popObject();
	}
}
