/*
 * Extends a payment card with an encryption key, a formatted flag and a text value, and adds these
 * three to the superclass's equality, hashing, externalization and JiBX attribute handling. Each
 * of those methods handles the superclass part first and then this class's fields, so comparisons
 * and serialized data cover both layers. During XML unmarshalling the Text attribute is passed
 * through CreditCardConcealmentHelper before it is stored, while marshalling writes the stored
 * text unchanged.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import com.dalrotia.ocg.objectmodel.common.traveller.PaymentCard;
import com.dalrotia.ocg.objectmodel.util.Visitor;
import com.dalrotia.ocg.util.api.adapter.xmlstring.jibx.CreditCardConcealmentHelper;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IUnmarshallable;

/**
 * Payment card with formatted text, formatted indicator and encryption key.
 * 
 */
public class PaymentCardFormatted extends PaymentCard implements IUnmarshallable, IMarshallable 
{

	private String encryptionKey;
	/**
	 * Defaults to false, which is also what an absent FormattedInd attribute yields.
	 */
	private boolean formattedIndicator;
	private String text;
	
	/**
	 * Creates a new PaymentCardFormatted and initializes all child properties.
	 */
	public PaymentCardFormatted() {

		super();

		this.encryptionKey = null;
		this.formattedIndicator = false;
		this.text = null;
	}
	
	public String getEncryptionKey() {
		
		return encryptionKey;
	}
	
	public void setEncryptionKey(String encryptionKey) {
		this.encryptionKey = encryptionKey;
	}
	
	public boolean getFormattedIndicator() {
		
		return formattedIndicator;
	}
	
	public void setFormattedIndicator(boolean formattedIndicator) {
		this.formattedIndicator = formattedIndicator;
	}
	
	public String getText() {
	
		return text;
	}
	
	public void setText(String text) {
		this.text = text;
	}
	
	@Override
	public void accept(final Visitor visitor) {

		if (visitor == null) {
			return;
		}

		if (!visitor.visit(this)) {
			return;
		}

		visitChildren(visitor);
	}

	@Override
	public void visitChildren(final Visitor visitor) {

		super.visitChildren(visitor);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {

		return super.clone();
	}

	@Override
	public boolean equals(final Object object) {

		if ((object == null) || !(object instanceof PaymentCardFormatted)) {
			return false;
		}

		// Starts from the superclass comparison, so the inherited card fields must match as well.
		boolean eq = super.equals(object);

		final PaymentCardFormatted other = (PaymentCardFormatted) object;
		eq = eq && ((this.encryptionKey == null) ? other.encryptionKey == null : this.encryptionKey.equals(other.encryptionKey));
		eq = eq && (this.formattedIndicator == other.formattedIndicator);
		eq = eq && ((this.text == null) ? other.text == null : this.text.equals(other.text));

		return eq;
	}

	@Override
	public int hashCode() {

		// Adds to the superclass hash. Boolean hashes to 1231 for true and 1237 for false, so the
		// flag always contributes.
		int hc = super.hashCode();

		hc += (this.encryptionKey == null) ? 0 : this.encryptionKey.hashCode();
		hc += new Boolean(this.formattedIndicator).hashCode();
		hc += (this.text == null) ? 0 : this.text.hashCode();

		return hc;
	}

	@Override
	public void readExternal(final java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException {
		// The superclass state comes first in the stream, and writeExternal writes it in that same
		// position.
		super.readExternal(in);

		// Only bit 0x01 for encryptionKey and bit 0x04 for text are used. The flag is a primitive
		// and is always read as its own boolean between the two strings.
		byte [] nullOrNotNull = new byte [1];
		in.readFully(nullOrNotNull);

		if ((nullOrNotNull[0] & 0x01) == 0) {
			encryptionKey = (String) in.readObject();
		} else {
			encryptionKey = null;
		}
		
		formattedIndicator = in.readBoolean();
		
		
		if ((nullOrNotNull[0] & 0x04) == 0) {
			text = (String) in.readObject();
		} else {
			text = null;
		}
	}

	@Override
	public void writeExternal(final java.io.ObjectOutput out) throws java.io.IOException {
		super.writeExternal(out);

		byte [] nullOrNotNull = new byte [1];

		if (this.encryptionKey == null) {
			nullOrNotNull[0] |= (byte) 0x01;
		}

		if (this.text == null) {
			nullOrNotNull[0] |= (byte) 0x04;
		}

		out.write(nullOrNotNull);

		if (this.encryptionKey != null) {
			out.writeObject(this.encryptionKey);
		}
		
		// Written unconditionally, between encryptionKey and text, to match the order in which
		// readExternal reads them.
		out.writeBoolean(this.formattedIndicator);
		
		if (null != this.text) {
			out.writeObject(this.text);
		}
	}
	
	//
	// JiBX extension hooks
	// 
	
	
	public static PaymentCardFormatted JiBX_HotelRule_newinstance_5_0(PaymentCardFormatted val, org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
		
		if (val == null) {
			val = new PaymentCardFormatted();
		}
		
		return val;
	}
	
	
	public static PaymentCardFormatted JiBX_HotelRule_unmarshalAttr_5_0 (PaymentCardFormatted val, org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
		
		ctx.pushTrackedObject(val);

		// FormattedInd defaults to false, and a missing Text or EncryptionKey leaves that field
		// null. Only a Text that is present goes through the helper.
		val.formattedIndicator = ctx.attributeBoolean(null, "FormattedInd", false);
		String value =  (java.lang.String)ctx.attributeText(null, "Text", null);
		val.text = value == null?null:CreditCardConcealmentHelper.DefaultCreditCard(value);
		val.encryptionKey = (java.lang.String)ctx.attributeText(null, "EncryptionKey", null);

		ctx.popObject();

		return val;
	}
	
	public void unmarshal(org.jibx.runtime.IUnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
		
		ctx.getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.PaymentCardFormatted").unmarshal(this, ctx);
	
	}
	
	public String JiBX_getName() {
		return "com.dalrotia.jcp.objectmodel.ruleservice.PaymentCardFormatted";
	}
	
	public static void JiBX_HotelRule_marshalAttr_5_0 (PaymentCardFormatted obj, org.jibx.runtime.impl.MarshallingContext ctx) throws org.jibx.runtime.JiBXException {
		
		ctx.pushObject(obj);
		
		org.jibx.runtime.impl.MarshallingContext mCtx = ctx;
		
		// FormattedInd is written only when true, and leaving out false is undone on reading
		// because unmarshalling defaults the flag to false. For a card with text and no key, only
		// Text appears, plus FormattedInd when the flag is true.
		if (obj.formattedIndicator) {
			mCtx = mCtx.attribute(0, "FormattedInd", org.jibx.runtime.Utility.serializeBoolean(obj.formattedIndicator));
		}
		
		if (null != obj.text) {
			mCtx = mCtx.attribute(0, "Text", obj.text);
		}
		
		if (null != obj.encryptionKey) {
			mCtx = mCtx.attribute(0, "EncryptionKey", obj.encryptionKey);
		}
		
		ctx.popObject();
	}
	
	public void marshal(org.jibx.runtime.IMarshallingContext ctx) throws org.jibx.runtime.JiBXException {
		ctx.getMarshaller("com.dalrotia.jcp.objectmodel.ruleservice.PaymentCardFormatted").marshal(this, ctx);
	}

	/**
	 * Marshalling information string.
	 */
	public static final String JiBX_bindingList = "|com.dalrotia.jcp.objectmodel.ruleservice.JiBX_HotelRuleFactory"
	+ "|com.dalrotia.jcp.objectmodel.ruleservice.JiBX_OTA_ProfileRulesRetrieveRS_bindingFactory|";

	public String JiBX_className() {
		return "com.dalrotia.jcp.objectmodel.ruleservice.PaymentCardFormatted";
	}
}
