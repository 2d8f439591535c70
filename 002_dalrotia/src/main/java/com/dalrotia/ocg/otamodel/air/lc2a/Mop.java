package com.dalrotia.ocg.otamodel.air.lc2a;

import com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter;
import com.dalrotia.ocg.otamodel.common.payment.CurrencyAmount;

import java.util.ArrayList;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Holds a PaymentType attribute and a list of supported cards. The static hooks read and write it
 * through the JiBX runtime, and each hook pops every object it pushes before returning.
 */
public class Mop
{
    /**
     * One supported card: a CardCode attribute plus an optional CardCharge child element.
     */
    public static class Card
    {
        private String cardCode;
        private CurrencyAmount cardCharge;
        
        /**
         * @return the cardCode
         */
        public String getCardCode()
        {
            return cardCode;
        }
        
        /**
         * @param cardCode the cardCode to set
         */
        public void setCardCode(String cardCode)
        {
            this.cardCode = cardCode;
        }
        
        /**
         * @return the cardCharge
         */
        public CurrencyAmount getCardCharge()
        {
            return cardCharge;
        }
        
        /**
         * @param cardCharge the cardCharge to set
         */
        public void setCardCharge(CurrencyAmount cardCharge)
        {
            this.cardCharge = cardCharge;
        }
        
        
        
        /* (non-Javadoc)
         * @see java.lang.Object#hashCode()
         */
        @Override
        public int hashCode()
        {
            // Hashes the same two fields that equals compares, so equal cards hash alike; a null
            // field counts as 0.
            final int prime = 31;
            int result = 1;
            result = prime * result
                    + ((cardCharge == null) ? 0 : cardCharge.hashCode());
            result = prime * result
                    + ((cardCode == null) ? 0 : cardCode.hashCode());
            return result;
        }
        
        /* (non-Javadoc)
         * @see java.lang.Object#equals(java.lang.Object)
         */
        @Override
        public boolean equals(Object obj)
        {
            if (this == obj) return true;
            if (obj == null) return false;
            // Exact class comparison, so an instance of a subclass never equals a Card.
            if (getClass() != obj.getClass()) return false;
            Card other = (Card) obj;
            if (cardCharge == null) {
                if (other.cardCharge != null) return false;
            } else if (!cardCharge.equals(other.cardCharge)) return false;
            if (cardCode == null) {
                if (other.cardCode != null) return false;
            } else if (!cardCode.equals(other.cardCode)) return false;
            return true;
        }


        /**
         * Create a new object of this class. This static method overrides the
         * normal operation when unmarshalling an object of this class.
         * 
         * @param ctx             unmarshalling context
         * @param a_Card_1_0 previous object instance if any
         * @return instance of object
         * @throws JiBXException on error
         */
        public static Card JiBX_AirAdditionalInfoRS10a_binding_newinstance_1_0(Card a_Card_1_0,
                UnmarshallingContext ctx) throws JiBXException {
            Card this_Card_1_0;
            // Reuses the passed instance, so unmarshalling can fill an object that already exists.
            if (a_Card_1_0 == null) {
                this_Card_1_0 = new Card();
            } else {
                this_Card_1_0 = a_Card_1_0;
            }
            return this_Card_1_0;
        }
 
        /**
         * Unmarshal attribute information into this object. This method is
         * intended for use only in situations where the element used in the
         * binding definition has only attribute and/or text content (no
         * subelements).
         * 
         * @param ctx unmarshalling context
         * @param a_Card_1_0 object instance
         * @return instance of object
         * @throws JiBXException on error
         */
        public static Card JiBX_AirAdditionalInfoRS10a_binding_unmarshalAttr_1_0(Card a_Card_1_0,
                UnmarshallingContext ctx) throws JiBXException {
            Card this_Card_1_0 = a_Card_1_0;
            ctx.pushTrackedObject(this_Card_1_0);
 
            // The two-argument attributeText treats CardCode as required; if it is missing, the
            // unmarshal fails with a JiBXException.
            this_Card_1_0.cardCode = ctx.attributeText((String) null, "CardCode");
            ctx.popObject();
            return this_Card_1_0;
        }
 
        /**
         * Unmarshal element information into this object. This method is intended
         * for use only in situations where the element used in the binding
         * definition contains one or more subelements (with or without
         * attributes).
         * 
         * @param ctx unmarshalling context
         * @param a_Card_1_0 object instance
         * @return instance of object
         * @throws JiBXException on error
         */
        public static Card JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_0(Card a_Card_1_0,
                UnmarshallingContext ctx) throws JiBXException {
            Card this_Card_1_0 = a_Card_1_0;
            ctx.pushObject(this_Card_1_0);
 
            // unmarshal single-valued object cardCharge from AirAdditionalInfoRS
            if (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "CardCharge")) {
                ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "CardCharge");
                // Passes the current cardCharge so an existing CurrencyAmount is refilled rather
                // than replaced.
                CurrencyAmount c1 = CurrencyAmount.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(this_Card_1_0.cardCharge,
                    ctx);
                this_Card_1_0.cardCharge = CurrencyAmount.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(c1, ctx);
                // Only CardCharge attributes are bound, so the parser steps from the start tag
                // straight past the end tag.
                ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "CardCharge");
                ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "CardCharge");
            } else {
                this_Card_1_0.cardCharge = null;
            }
            
            ctx.popObject();
            return this_Card_1_0;
        }
 
        /**
         * Marshal attribute information from this object.
         * 
         * @param ctx marshalling context
         * @param a_Card_1_0 object instance
         * @throws JiBXException on error
         */
        public static void JiBX_AirAdditionalInfoRS10a_binding_marshalAttr_1_0(Card a_Card_1_0,
                MarshallingContext ctx) throws JiBXException {
            Card this_Card_1_0 = a_Card_1_0;
            ctx.pushObject(this_Card_1_0);
 
            // CardCode is written on every marshal, mirroring the required read.
            ctx.attribute(0, "CardCode", this_Card_1_0.cardCode);
            ctx.popObject();
        }
 
        /**
         * Marshal element information from this object.
         * 
         * @param ctx marshalling context
         * @param a_Card_1_0 object instance
         * @throws JiBXException on error
         */
        public static void JiBX_AirAdditionalInfoRS10a_binding_marshal_1_0(Card a_Card_1_0,
                MarshallingContext ctx) throws JiBXException {
            Card this_Card_1_0 = a_Card_1_0;
            ctx.pushObject(this_Card_1_0);
 
            // marshal single-valued object cardCharge from AirAdditionalInfoRS
            if (this_Card_1_0.cardCharge != null) {
                CurrencyAmount c1 = this_Card_1_0.cardCharge;
                ctx.startTagAttributes(3, "CardCharge");
                CurrencyAmount.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(c1, ctx);
                // Closed as an empty element because only its attributes are bound.
                ctx.closeStartEmpty();
            }
            ctx.popObject();
        }
    }
    private String paymentType;
    private ArrayList<Card> supportedCards;
    
    
    /**
     * @return the paymentType
     */
    public String getPaymentType()
    {
        return paymentType;
    }
    
    /**
     * @param paymentType the paymentType to set
     */
    public void setPaymentType(String paymentType)
    {
        this.paymentType = paymentType;
    }
    
    // Get method for iterative property "Card" for AirAdditionalInfoRS
    public int getSupportedCardsSize() {
        // A list that was never created reports size 0, so callers need no null check.
        if (supportedCards == null) return 0;
        return supportedCards.size();
    }
 
    // Get method for iterative property "Card" for AirAdditionalInfoRS
    public Card getSupportedCard(int idx) {
        // Before the first addSupportedCard, every index is out of bounds.
        if (supportedCards == null) throw new IndexOutOfBoundsException();
        return supportedCards.get(idx);
    }
 
    // Create method for iterative property "Card" for AirAdditionalInfoRS
    public Card addSupportedCard() {
        // The list is created lazily. A blank Card is appended and returned for the caller to
        // fill.
        if (supportedCards == null) supportedCards = new ArrayList<Card>();
        Card newelt = new Card();
        supportedCards.add(newelt);
        return newelt;
    }
 
    // Remove method for iterative property "Card" for AirAdditionalInfoRS
    public void removeSupportedCard(int idx) {
        if (supportedCards == null) throw new IndexOutOfBoundsException();
        // ArrayList.remove shifts the later cards down one index.
        supportedCards.remove(idx);
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result
                + ((paymentType == null) ? 0 : paymentType.hashCode());
        // Hashes the list by its contents. A null list and an empty list are treated as different
        // here and in equals.
        result = prime * result
                + ((supportedCards == null) ? 0 : supportedCards.hashCode());
        return result;
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        Mop other = (Mop) obj;
        if (paymentType == null) {
            if (other.paymentType != null) return false;
        } else if (!paymentType.equals(other.paymentType)) return false;
        if (supportedCards == null) {
            if (other.supportedCards != null) return false;
        } else if (!supportedCards.equals(other.supportedCards)) return false;
        return true;
    }
    
    
    /**
     * Create a new object of this class. This static method overrides the
     * normal operation when unmarshalling an object of this class.
     * 
     * @param ctx               unmarshalling context
     * @param a_Mop_1_0 previous object instance if any
     * @return instance of object
     * @throws JiBXException on error
     */
    public static Mop JiBX_AirAdditionalInfoRS10a_binding_newinstance_1_0(Mop a_Mop_1_0,
            UnmarshallingContext ctx) throws JiBXException {
        Mop this_Mop_1_0;
        if (a_Mop_1_0 == null) {
            this_Mop_1_0 = new Mop();
        } else {
            this_Mop_1_0 = a_Mop_1_0;
        }
        return this_Mop_1_0;
    }
 
    /**
     * Unmarshal attribute information into this object. This method is
     * intended for use only in situations where the element used in the
     * binding definition has only attribute and/or text content (no
     * subelements).
     * 
     * @param ctx unmarshalling context
     * @param a_Mop_1_0 object instance
     * @return instance of object
     * @throws JiBXException on error
     */
    public static Mop JiBX_AirAdditionalInfoRS10a_binding_unmarshalAttr_1_0(Mop a_Mop_1_0,
            UnmarshallingContext ctx) throws JiBXException {
        Mop this_Mop_1_0 = a_Mop_1_0;
        ctx.pushTrackedObject(this_Mop_1_0);
 
        // PaymentType is read with the two-argument form, so it is required in the same way as
        // CardCode.
        this_Mop_1_0.paymentType = ctx.attributeText((String) null, "PaymentType");
        ctx.popObject();
        return this_Mop_1_0;
    }
 
    /**
     * Unmarshal element information into this object. This method is intended
     * for use only in situations where the element used in the binding
     * definition contains one or more subelements (with or without
     * attributes).
     * 
     * @param ctx unmarshalling context
     * @param a_Mop_1_0 object instance
     * @return instance of object
     * @throws JiBXException on error
     */
    public static Mop JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_0(Mop a_Mop_1_0,
            UnmarshallingContext ctx) throws JiBXException {
        Mop this_Mop_1_0 = a_Mop_1_0;
        ctx.pushObject(this_Mop_1_0);
 
        
        // unmarshal collection for collection class java.util.ArrayList supported from AirAdditionalInfoRS
        if (JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_AirAdditionalInfoRS10a_binding_test_1_136(ctx)) {
            // The existing list is passed in so that it can be reused.
            ArrayList c1 = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(this_Mop_1_0.supportedCards,
                ctx);
            this_Mop_1_0.supportedCards = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_136(c1, ctx);
        } else {
            this_Mop_1_0.supportedCards = null;
        }
        ctx.popObject();
        return this_Mop_1_0;
    }
 
    /**
     * Marshal attribute information from this object.
     * 
     * @param ctx marshalling context
     * @param a_Mop_1_0 object instance
     * @throws JiBXException on error
     */
    public static void JiBX_AirAdditionalInfoRS10a_binding_marshalAttr_1_0(Mop a_Mop_1_0,
            MarshallingContext ctx) throws JiBXException {
        Mop this_Mop_1_0 = a_Mop_1_0;
        ctx.pushObject(this_Mop_1_0);
 
        ctx.attribute(0, "PaymentType", this_Mop_1_0.paymentType);
        ctx.popObject();
    }
 
    /**
     * Marshal element information from this object.
     * 
     * @param ctx marshalling context
     * @param a_Mop_1_0 object instance
     * @throws JiBXException on error
     */
    public static void JiBX_AirAdditionalInfoRS10a_binding_marshal_1_0(Mop a_Mop_1_0,
            MarshallingContext ctx) throws JiBXException {
        Mop this_Mop_1_0 = a_Mop_1_0;
        ctx.pushObject(this_Mop_1_0);
 
        // marshal collection for collection class java.util.ArrayList supported from AirAdditionalInfoRS
        if (this_Mop_1_0.supportedCards != null) {
            ArrayList c1 = this_Mop_1_0.supportedCards;
            JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_AirAdditionalInfoRS10a_binding_marshal_1_147(c1, ctx);
        }
        ctx.popObject();
    }
}
