/*
 * Holds one payment card's details as a plain bean with value-based equals and hashCode, and reads
 * and writes it as XML through JiBX. The static methods come in per-binding pairs: an attribute
 * method works on the card element's own start tag, and a content method works on its child
 * elements CardHolderName, CardIssuerName and Address. By XML order, the attribute method must run
 * before the content method for the same element. The AirLowFareSearchRQ10a and AirBookRQ methods
 * use the OTA 2003/05 namespace, while the Common methods use none. The instance marshal and
 * unmarshal methods hand the whole object to whatever marshaller or unmarshaller the context has
 * registered under this class name.
 */
package com.dalrotia.ocg.otamodel.common.payment;

import com.dalrotia.ocg.otamodel.common.contact.Address;

import java.io.Serializable;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class PaymentCard implements Serializable, IUnmarshallable, IMarshallable {

	/**
	 * Two-letter values meant for cardType; no binding method checks cardType against them, so any
	 * string passes through unchanged.
	 */
	public static final String PAYMENT_CARD_AMEX = "AX";
	public static final String PAYMENT_CARD_DINERS_CLUB = "DN";
	public static final String PAYMENT_CARD_DISCOVER = "DS";
	public static final String PAYMENT_CARD_EUROCARD = "EC";
	public static final String PAYMENT_CARD_MAESTRO = "MA";
	public static final String PAYMENT_CARD_MASTERCARD = "MC";
	public static final String PAYMENT_CARD_VISA = "VI";

	/**
	 * Carried as the CardType attribute in every binding, always optional.
	 */
	private String cardType;
	private String cardCode;
	private String cardNumber;
	/**
	 * Read and written only by the AirLowFareSearchRQ10a attribute methods; the Common methods
	 * leave it untouched on read and omit it on write.
	 */
	private String seriesCode;
	private String expireDate;

	/**
	 * Read and written only by the Common attribute methods.
	 */
	private String maskedCardNumber;
	/**
	 * Stored as an Integer but carried as attribute text, so it is parsed on read and written back
	 * with toString.
	 */
	private Integer cardHolderRph;

	private String cardHolderName;

	/**
	 * Not element text: it comes from the BankID attribute of an empty CardIssuerName element.
	 */
	private String cardIssuerName;

	private Address address;

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getCardCode() {
		return cardCode;
	}

	public void setCardCode(String cardCode) {
		this.cardCode = cardCode;
	}

	public String getCardHolderName() {
		return cardHolderName;
	}

	public void setCardHolderName(String cardHolderName) {
		this.cardHolderName = cardHolderName;
	}

	public Integer getCardHolderRph() {
		return cardHolderRph;
	}

	public void setCardHolderRph(Integer cardHolderRph) {
		this.cardHolderRph = cardHolderRph;
	}

	public String getCardIssuerName() {
		return cardIssuerName;
	}

	public void setCardIssuerName(String cardIssuerName) {
		this.cardIssuerName = cardIssuerName;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public String getExpireDate() {
		return expireDate;
	}

	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}

	public String getMaskedCardNumber() {
		return maskedCardNumber;
	}

	public void setMaskedCardNumber(String maskedCardNumber) {
		this.maskedCardNumber = maskedCardNumber;
	}

	public Address getAddress() {
		return address;
	}

	public void setAddress(Address address) {
		this.address = address;
	}

	public void setSeriesCode(String seriesCode) {
		this.seriesCode = seriesCode;
	}

	public String getSeriesCode() {
		return seriesCode;
	}
	
	/**
	 * Folds the same ten fields that equals compares into the result as 31 * result + fieldHash,
	 * with 0 for a null field, so two cards that are equal always get the same hash. Changing a
	 * field of a card kept in a hashed collection changes its hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((address == null) ? 0 : address.hashCode());
		result = prime * result + ((cardCode == null) ? 0 : cardCode.hashCode());
		result = prime * result + ((cardHolderName == null) ? 0 : cardHolderName.hashCode());
		result = prime * result + ((cardHolderRph == null) ? 0 : cardHolderRph.hashCode());
		result = prime * result + ((cardIssuerName == null) ? 0 : cardIssuerName.hashCode());
		result = prime * result + ((cardNumber == null) ? 0 : cardNumber.hashCode());
		result = prime * result + ((cardType == null) ? 0 : cardType.hashCode());
		result = prime * result + ((expireDate == null) ? 0 : expireDate.hashCode());
		result = prime * result + ((maskedCardNumber == null) ? 0 : maskedCardNumber.hashCode());
		result = prime * result + ((seriesCode == null) ? 0 : seriesCode.hashCode());
		return result;
	}

	/**
	 * Compares the ten data fields one by one, treating two nulls as equal and using
	 * Address.equals for the address. Because of the getClass check, an instance of a subclass
	 * never equals a plain PaymentCard.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		PaymentCard other = (PaymentCard) obj;
		if (address == null) {
			if (other.address != null)
				return false;
		} else if (!address.equals(other.address))
			return false;
		if (cardCode == null) {
			if (other.cardCode != null)
				return false;
		} else if (!cardCode.equals(other.cardCode))
			return false;
		if (cardHolderName == null) {
			if (other.cardHolderName != null)
				return false;
		} else if (!cardHolderName.equals(other.cardHolderName))
			return false;
		if (cardHolderRph == null) {
			if (other.cardHolderRph != null)
				return false;
		} else if (!cardHolderRph.equals(other.cardHolderRph))
			return false;
		if (cardIssuerName == null) {
			if (other.cardIssuerName != null)
				return false;
		} else if (!cardIssuerName.equals(other.cardIssuerName))
			return false;
		if (cardNumber == null) {
			if (other.cardNumber != null)
				return false;
		} else if (!cardNumber.equals(other.cardNumber))
			return false;
		if (cardType == null) {
			if (other.cardType != null)
				return false;
		} else if (!cardType.equals(other.cardType))
			return false;
		if (expireDate == null) {
			if (other.expireDate != null)
				return false;
		} else if (!expireDate.equals(other.expireDate))
			return false;
		if (maskedCardNumber == null) {
			if (other.maskedCardNumber != null)
				return false;
		} else if (!maskedCardNumber.equals(other.maskedCardNumber))
			return false;
		if (seriesCode == null) {
			if (other.seriesCode != null)
				return false;
		} else if (!seriesCode.equals(other.seriesCode))
			return false;
		return true;
	}

/**
 * Reuses the instance passed in, so unmarshalling can fill an existing card in place; a new one is
 * created only when the argument is null.
 */
static public PaymentCard JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0 (PaymentCard a, UnmarshallingContext ctx) throws JiBXException {
    if (a == null) { // no instance is provided yet
        a = new PaymentCard ();
    } 
    return a;
}

/**
 * The context must still be on the card's start tag, because attributes are read from it. Each
 * read overwrites its field, and maskedCardNumber and cardHolderRph are left as they were.
 */
static public PaymentCard JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0 (PaymentCard a, UnmarshallingContext ctx) throws JiBXException {
    ctx.pushTrackedObject (a);
    // The three-argument form returns the default null when the attribute is absent.
    a.cardType = ctx.attributeText (null, "CardType", null);
    // With no default, a missing CardCode, CardNumber or SeriesCode makes the call fail with
    // JiBXException instead of yielding null.
    a.cardCode = ctx.attributeText (null, "CardCode");
    a.cardNumber = ctx.attributeText (null, "CardNumber");
    a.seriesCode = ctx.attributeText (null, "SeriesCode");
    a.expireDate = ctx.attributeText (null, "ExpireDate", null);
    ctx.popObject ();
    return a;
}

/**
 * Reads child elements in document order, so CardHolderName must come before Address.
 * CardHolderName is optional and becomes null when it is not next.
 */
static public PaymentCard JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0 (PaymentCard a, UnmarshallingContext ctx) throws JiBXException {
    ctx.pushObject(a);
        a.cardHolderName = ctx.parseElementText ("http://www.opentravel.org/OTA/2003/05", "CardHolderName", null);
        if (ctx.isAt ("http://www.opentravel.org/OTA/2003/05", "Address")) {
    		ctx.parsePastStartTag ("http://www.opentravel.org/OTA/2003/05", "Address");
    		a.address = Address.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0 (Address.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0 (a.address, ctx), ctx);
        	ctx.parsePastCurrentEndTag ("http://www.opentravel.org/OTA/2003/05", "Address");
        } else {
    		// Clearing the field stops an address left over from a reused instance from surviving
    		// when the XML has none.
    		a.address = null;
        
    	}
    ctx.popObject();
    return a;
}

	/**
	 * The lookup key is the same class name that JiBX_getName returns.
	 */
	public void unmarshal(IUnmarshallingContext p1) throws JiBXException {
        p1.getUnmarshaller ("com.dalrotia.ocg.otamodel.common.payment.PaymentCard").unmarshal (this, p1);

	}

	public String JiBX_getName() {
        return "com.dalrotia.ocg.otamodel.common.payment.PaymentCard";
	}

	/**
	 * CardCode, CardNumber and SeriesCode are written even when null, which matches the unmarshal
	 * side, where they are required.
	 */
	static public void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0 (
			PaymentCard a, MarshallingContext ctx) throws
			JiBXException {
        ctx.pushObject (a);
        if (a.cardType != null) {
            ctx.attribute (0, "CardType", a.cardType); 
            }
        ctx.attribute (0, "CardCode", a.cardCode); 
        ctx.attribute (0, "CardNumber", a.cardNumber); 
        ctx.attribute (0, "SeriesCode", a.seriesCode); 
        if (a.expireDate != null) {
            ctx.attribute (0, "ExpireDate", a.expireDate); 
            }
        ctx.popObject ();
		
	}

	/**
	 * Writes only the fields that are set. Address gets its start and end tags here, while
	 * Address's own method writes only what goes between them.
	 */
	static public void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0 (
						PaymentCard a, MarshallingContext ctx) throws
			JiBXException {
        ctx.pushObject (a);
            if (a.cardHolderName != null) {
                ctx.element (3, "CardHolderName", a.cardHolderName); 
            	}
            if (a.address != null) {
            	ctx.startTag (3, "Address");
            	Address.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0 (a.address, ctx);
            	ctx.endTag (3, "Address"); 
            	}
        ctx.popObject ();
        
	}

	@Override
	public void marshal(IMarshallingContext p1) throws JiBXException {
		p1.getMarshaller("com.dalrotia.ocg.otamodel.common.payment.PaymentCard").marshal (this, p1);

	}

/**
 * Every attribute here is optional, and SeriesCode is neither read nor cleared. For example,
 * CardHolderRph="2" gives Integer 2, an absent attribute gives null, and a non-numeric value such
 * as "x" makes new Integer throw NumberFormatException.
 */
static public PaymentCard JiBX_OTA_Common_unmarshalAttr_1_0 (PaymentCard a, UnmarshallingContext ctx) throws JiBXException {
        String av;
        ctx.pushTrackedObject (a);
        a.cardType = ctx.attributeText (null, "CardType", null);
        a.cardCode = ctx.attributeText (null, "CardCode", null);
        a.cardNumber = ctx.attributeText (null, "CardNumber", null);
        a.expireDate = ctx.attributeText (null, "ExpireDate", null);
        a.maskedCardNumber= ctx.attributeText(null, "MaskedCardNumber", null);
        av = ctx.attributeText(null, "CardHolderRph", null);
        a.cardHolderRph = av == null ? null : new Integer (av);
        ctx.popObject ();
        return a;
    }

/**
 * CardIssuerName is optional, but Address is required: parsePastStartTag fails unless Address is
 * next after the optional elements.
 */
static public PaymentCard JiBX_OTA_Common_unmarshal_1_0 (PaymentCard a, UnmarshallingContext ctx) throws JiBXException {
        ctx.pushObject(a);
        a.cardHolderName = ctx.parseElementText (null, "CardHolderName", null);
        if(ctx.isAt(null, "CardIssuerName") ) {
        	// Moving to the start tag first lets BankID be read as an attribute; the parse then
        	// steps past the start tag and on past the end tag, so any content inside
        	// CardIssuerName is skipped.
        	ctx.parseToStartTag (null, "CardIssuerName");
        	a.cardIssuerName = ctx.attributeText(null, "BankID", null);
        	ctx.parsePastStartTag (null, "CardIssuerName");
        	ctx.parsePastCurrentEndTag (null, "CardIssuerName");
        }
        ctx.parsePastStartTag (null, "Address");
        // Only the instance factory is shared with the AirLowFareSearchRQ10a binding; the address
        // content itself is parsed with the Common method.
        a.address = Address.JiBX_OTA_Common_unmarshal_1_0 (Address.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0 (a.address, ctx), ctx);
        ctx.parsePastCurrentEndTag (null, "Address");
        ctx.popObject();
        return a;
    }

/**
 * Each attribute is written only when its field is non-null, so a card with every field null
 * produces a bare start tag. SeriesCode is never written here.
 */
static public void JiBX_OTA_Common_marshalAttr_1_0 (PaymentCard a, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject (a);
        if (a.cardType != null) {
            ctx.attribute (0, "CardType", a.cardType); 
        }
        if (a.cardCode!= null) {
        ctx.attribute (0, "CardCode", a.cardCode); 
            }
        if (a.cardNumber != null) {
            ctx.attribute (0, "CardNumber", a.cardNumber); 
            }
        if (a.expireDate != null) {
        ctx.attribute (0, "ExpireDate", a.expireDate); 
            }
        if (a.maskedCardNumber != null) {
            ctx.attribute (0, "MaskedCardNumber", a.maskedCardNumber); 
            }
        if (a.cardHolderRph != null) {
            ctx.attribute (0, "CardHolderRph", a.cardHolderRph.toString()); 
            }
        ctx.popObject ();
    }

/**
 * CardIssuerName and Address are written unconditionally, which keeps the output readable by
 * JiBX_OTA_Common_unmarshal_1_0, since that method requires Address.
 */
static public void JiBX_OTA_Common_marshal_1_0 (PaymentCard a, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject (a);
            if (a.cardHolderName != null) {
                ctx.element (0, "CardHolderName", a.cardHolderName); 
            }
           // Leaves the start tag open so that BankID can be added. closeStartEmpty must follow
           // before anything else is written, and it turns the element into an empty one, which
           // the reader never expects content from.
           MarshallingContext iMarshaller = ctx.startTagAttributes (0, "CardIssuerName");  
            if (a.cardIssuerName != null) {
               iMarshaller.attribute (0, "BankID", a.cardIssuerName);
        }
            iMarshaller.closeStartEmpty();
            MarshallingContext addressMarshaller = ctx.startTag (0, "Address");
            Address.JiBX_OTA_Common_marshal_1_0 (a.address, ctx);
            addressMarshaller.endTag (0, "Address");
        ctx.popObject ();
        
    }

/**
 * Follows JiBX_OTA_Common_unmarshal_1_0 step for step, except that the elements are matched in the
 * OTA namespace. BankID is still read without a namespace, the usual form for unprefixed
 * attributes.
 */
static public PaymentCard JiBX_OTA_AirBookRQ_binding_unmarshal_1_1 (PaymentCard a, UnmarshallingContext ctx) throws JiBXException {
    ctx.pushObject(a);
        a.cardHolderName = ctx.parseElementText ("http://www.opentravel.org/OTA/2003/05", "CardHolderName", null);
        if(ctx.isAt("http://www.opentravel.org/OTA/2003/05", "CardIssuerName") ) {
        	ctx.parseToStartTag ("http://www.opentravel.org/OTA/2003/05", "CardIssuerName");
        	a.cardIssuerName = ctx.attributeText(null, "BankID", null);
        	ctx.parsePastStartTag ("http://www.opentravel.org/OTA/2003/05", "CardIssuerName");
        	ctx.parsePastCurrentEndTag ("http://www.opentravel.org/OTA/2003/05", "CardIssuerName");
        }
        ctx.parsePastStartTag ("http://www.opentravel.org/OTA/2003/05", "Address");
        a.address = Address.JiBX_OTA_AirBookRQ_binding_unmarshal_1_1 (Address.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0 (a.address, ctx), ctx);
        ctx.parsePastCurrentEndTag ("http://www.opentravel.org/OTA/2003/05", "Address");
    ctx.popObject();
    return a;
}

/**
 * Mirrors JiBX_OTA_AirBookRQ_binding_unmarshal_1_1: CardHolderName only when set, CardIssuerName
 * always as an empty element, and Address always present.
 */
static public void JiBX_OTA_AirBookRQ_binding_marshal_1_1 (PaymentCard a, MarshallingContext ctx) throws JiBXException {
    ctx.pushObject (a);
        if (a.cardHolderName != null) {
            ctx.element (3, "CardHolderName", a.cardHolderName); 
        	}
       MarshallingContext iMarshaller = ctx.startTagAttributes (3, "CardIssuerName");
        if (a.cardIssuerName != null) {
            iMarshaller.attribute (0, "BankID", a.cardIssuerName);
         }
        iMarshaller.closeStartEmpty();
        // Opens Address with a namespace declaration that maps index 3 to the empty prefix, making
        // it the default namespace inside the element. closeStartContent must be called before
        // Address writes its children.
        MarshallingContext addressMarshaller = ctx.startTagNamespaces (3, "Address", new int[] {3}, new String[] {""});
        addressMarshaller.closeStartContent();
        Address.JiBX_OTA_AirBookRQ_binding_marshal_1_1 (a.address, ctx);
        addressMarshaller.endTag (3, "Address");
    ctx.popObject ();
    
}

/**
 * The unqualified counterpart of the 1_0 AirLowFareSearchRQ10a reader: it has no CardIssuerName
 * step, and Address is optional and set to null when absent.
 */
static public PaymentCard JiBX_OTA_Common_unmarshal_1_1 (PaymentCard a, UnmarshallingContext ctx) throws JiBXException {
    ctx.pushObject(a);
        a.cardHolderName = ctx.parseElementText (null, "CardHolderName", null);
        if (ctx.isAt (null, "Address")) {
			ctx.parsePastStartTag (null, "Address");
			a.address = Address.JiBX_OTA_Common_unmarshal_1_1 (Address.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0 (a.address, ctx), ctx);
    		ctx.parsePastCurrentEndTag (null, "Address");
        } else {
			a.address = null;
    	}
    ctx.popObject();
    return a;
}

/**
 * Writes the same optional pieces that JiBX_OTA_Common_unmarshal_1_1 accepts, without namespaces
 * and without CardIssuerName.
 */
static public void JiBX_OTA_Common_marshal_1_1 (PaymentCard a, MarshallingContext ctx) throws JiBXException {
    ctx.pushObject (a);
        if (a.cardHolderName != null) {
            ctx.element (0, "CardHolderName", a.cardHolderName); 
        	}
        if (a.address != null) {
        	ctx.startTag (0, "Address");
        	Address.JiBX_OTA_Common_marshal_1_1 (a.address, ctx);
        	ctx.endTag (0, "Address"); 
        	}
    ctx.popObject ();
        
}

/**
 * Factory class names joined by '|', with one at the start and the final bar added as a char, so
 * each name has a bar on both sides.
 */
public static final String JiBX_bindingList = 
	  "|com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingFactory"
	  +"|com.dalrotia.ocg.otamodel.common.contact.JiBX_OTA_CommonFactory"
	  +"|com.dalrotia.ocg.otamodel.common.contact.JiBX_OTA_AirBookRQ10a_bindingFactory"
	  +"|com.dalrotia.ocg.otamodel.air.common.JiBX_OTA_AirPriceRQ10a_bindingFactory"
	  +"|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirAdditionalInfoRQ10a_bindingFactory"
	  +"|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRS10a_bindingFactory"
	  +"|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirRoutesRQ10a_bindingFactory"
	  +"|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRQ_bindingFactory"
	  +"|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRS_bindingFactory"
	  +"|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirPriceRS10a_bindingFactory"
	  +"|com.dalrotia.ocg.otamodel.air.JiBX_OTA_CancelRS10a_bindingFactory"
	  +"|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirLowFareSearchRS_bindingFactory"
	  +"|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirAdditionalInfoRS10a_bindingFactory"
	  +"|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirLowFareSearchRS10a_bindingFactory"
	  +"|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirRoutesRS10a_bindingFactory"
	  +"|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_OTA_CommonFactory"
	  +"|com.dalrotia.ocg.otamodel.air.JiBX_OTA_CancelRQ10a_bindingFactory"
	  + '|';

	/**
	 * Returns the same string as JiBX_getName, the key under which the marshaller and unmarshaller
	 * are looked up.
	 */
	public String JiBX_className() {
		return "com.dalrotia.ocg.otamodel.common.payment.PaymentCard";
	}
}
