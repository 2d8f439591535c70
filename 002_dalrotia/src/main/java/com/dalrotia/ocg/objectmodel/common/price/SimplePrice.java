package com.dalrotia.ocg.objectmodel.common.price;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;

import org.jibx.runtime.Java5DecimalConvert;
import org.jibx.runtime.JiBXException;

/**
 * <b>SimplePrice</b><br/>
 * 
 */
public class SimplePrice extends EntityImpl implements Entity {

    //properties
    private java.math.BigDecimal baseAmount;

    private com.dalrotia.ocg.objectmodel.common.CodeDescriptor currency;



    /**
     * Default constructor.
     */
    public SimplePrice() {
        super();
    }


    /**
     * <b>baseAmount</b><br/>
     * <b>Description:</b> Bare price of the element<br/>
     * 
     * @return baseAmount the baseAmount
     */
    public java.math.BigDecimal getBaseAmount() {
        return baseAmount;
    }


    /**
     * <b>baseAmount</b><br/>
     * <b>Description:</b> Bare price of the element<br/>
     * 
     * @param baseAmount the baseAmount to set
     */
    public void setBaseAmount(java.math.BigDecimal baseAmount) {
        this.baseAmount = baseAmount;
    }


    /**
     * <b>currency</b><br/>
     * <b>Description:</b> Currency code in which the prices are expressed in this element<br/>
     * 
     * @return currency the currency
     */
    public com.dalrotia.ocg.objectmodel.common.CodeDescriptor getCurrency() {
        return currency;
    }


    /**
     * <b>currency</b><br/>
     * <b>Description:</b> Currency code in which the prices are expressed in this element<br/>
     * 
     * @param currency the currency to set
     */
    public void setCurrency(com.dalrotia.ocg.objectmodel.common.CodeDescriptor currency) {
        this.currency = currency;
    }



    /**
     * Accepts the visitor.
     * 
     * @param visitor the visitor.
     * 
     */
    public void accept(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
        if (visitor == null) {
            return;
        }
        if (!visitor.visit(this)) {
            return;
        }
        visitChildren(visitor);
    }

    /**
     * Visits the children.
     * 
     * @param visitor the visitor.
     * 
    */
    public void visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
        super.visitChildren(visitor);
        // Only the currency is visited, because a BigDecimal is not an entity.
        if (currency != null) {
            currency.accept(visitor);
        }
    }

    /**
     * Clone this entity.
     * 
     * @return the entity clone.
     * 
     * @throws CloneNotSupportedException if the entity cannot be cloned.
     */
    public Object clone() throws CloneNotSupportedException {
        SimplePrice copy = (SimplePrice) super.clone();
        if (baseAmount != null) {
            // Building from toString keeps both the unscaled value and the scale, so 12.50 stays
            // 12.50 with scale 2.
            copy.baseAmount = new java.math.BigDecimal(baseAmount.toString()); // clone baseAmount.
        }
        // The currency is shared, not copied. Changing it through the clone also affects the
        // original.
        copy.currency = currency; // shared reference.
        return copy;
    }

    /**
     * Apply equals rules.
     * 
     * @param object the object to compare to.
     * 
     * @return true if both object are identical.
     * 
     */
    public boolean equals(Object object) {
        if (object == null || !(object instanceof SimplePrice)) {
            return false;
        }
        boolean eq = true;
        SimplePrice other = (SimplePrice) object;
        // BigDecimal.equals also compares scale, so 12.5 and 12.50 are unequal. Their hash codes
        // differ as well, which keeps this consistent with hashCode.
        eq = eq && (baseAmount == null ? other.baseAmount == null : baseAmount.equals(other.baseAmount));
        eq = eq && (currency == null ? other.currency == null : currency.equals(other.currency));
        return eq;
    }

    /**
     * Apply hash code rules.
     * 
     * @return the computed hash code.
     * 
     */
    public int hashCode() {
        // Field hashes are summed. With both fields null the result is 314159.
        int hc = 314159;
        hc += (baseAmount == null ? 0 : baseAmount.hashCode());
        hc += (currency == null ? 0 : currency.hashCode());
        return hc;
    }

    /**
     * Read this object as an extenal.
     * 
     * @param in the input stream to read from.
     * @throws IOException if there is an input error.
     * @throws ClassNotFoundException if the class is not found.
     * 
     * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
     */
    public void readExternal(java.io.ObjectInput in) throws java.io.IOException, java.lang.ClassNotFoundException {
        //Read NULL flags, one bit per property, set when the property is null
        byte[] nullOrNotNull = new byte[1];
        // The flag bits are 0x01 baseAmount and 0x02 currency. A set bit means null, and no value
        // follows for that field.
        in.readFully(nullOrNotNull);
        //Property baseAmount
        if ((nullOrNotNull[0] & 0x01) == 0) {
            baseAmount = (java.math.BigDecimal) in.readObject();
        } else {
            baseAmount = null;
        }

        //Property currency
        if ((nullOrNotNull[0] & 0x02) == 0) {
            currency = (com.dalrotia.ocg.objectmodel.common.CodeDescriptor) in.readObject();
        } else {
            currency = null;
        }
    }

    /**
     * Write this object as an external.
     * 
     * @param out the output stream to write to.
     * @throws IOException if there is an output error.
     * 
     * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
     */
    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
        //Write NULL flags, one bit per property, set when the property is null
        byte[] nullOrNotNull = new byte[1];
        //Property baseAmount
        if (baseAmount == null) {
            nullOrNotNull[0] |= 0x01;
        }

        //Property currency
        if (currency == null) {
            nullOrNotNull[0] |= 0x02;
        }

        // The flag byte must come before the values, and the values must follow in bit order for
        // readExternal.
        out.write(nullOrNotNull);
        if (baseAmount != null) {
            out.writeObject(baseAmount);
        }
        if (currency != null) {
            out.writeObject(currency);
        }
    }



    /**
     * Test whether the MinRate attribute is present.
     * 
     * @param context the unmarshalling context.
     * 
     * @return true if the attribute is present, false otherwise.
     * 
     * @throws JiBXException on unmarshalling error.
     */
    public static boolean JiBX_HotelRule_attrTest_2_0(org.jibx.runtime.impl.UnmarshallingContext context) throws JiBXException {
        // The attribute is looked up with no namespace.
        return (context.hasAttribute(null, "MinRate"));
    }

    /**
     * Factory method.
     * 
     * @param target the deserialized object. May be null.
     * @param context the unmarshalling context.
     * 
     * @return the target, or a new instance if the target is null.
     * 
     * @throws JiBXException on unmarshalling error.
     */
    public static SimplePrice JiBX_HotelRule_newinstance_2_0(SimplePrice target, org.jibx.runtime.impl.UnmarshallingContext context) throws JiBXException {
        // A caller-supplied target is filled in place. A new instance is created only when the
        // target is null.
        return (target == null ? new SimplePrice() : target);
    }

    /**
     * Unmarshall the MinRate attribute into baseAmount.
     * 
     * @param target the deserialized object.
     * @param context the unmarshalling context.
     * 
     * @return target the deserialized object.
     * 
     * @throws JiBXException on unmarshalling error.
     */
    public static SimplePrice JiBX_HotelRule_unmarshalAttr_2_0(SimplePrice target, org.jibx.runtime.impl.UnmarshallingContext context) throws JiBXException {
        context.pushTrackedObject(target);
        String s = context.attributeText(null, "MinRate");
        // An absent attribute leaves baseAmount null. Text that is not a decimal, such as "12,50",
        // makes the BigDecimal constructor throw NumberFormatException.
        target.baseAmount = (s==null ? null : new java.math.BigDecimal(s));
        // Must pair with the push above, so the context stack stays balanced.
        context.popObject();
        return target;
    }

    /**
     * Test whether the MaxRate attribute is present.
     * 
     * @param context the unmarshalling context.
     * 
     * @return true if the attribute is present, false otherwise.
     * 
     * @throws JiBXException on unmarshalling error.
     */
    public static boolean JiBX_HotelRule_attrTest_2_1(org.jibx.runtime.impl.UnmarshallingContext context) throws JiBXException {
        return (context.hasAttribute(null, "MaxRate"));
    }

    /**
     * Unmarshall the MaxRate attribute into baseAmount.
     * 
     * @param target the deserialized object.
     * @param context the unmarshalling context.
     * 
     * @return target the deserialized object.
     * 
     * @throws JiBXException on unmarshalling error.
     */
    public static SimplePrice JiBX_HotelRule_unmarshalAttr_2_1(SimplePrice target, org.jibx.runtime.impl.UnmarshallingContext context) throws JiBXException {
        context.pushTrackedObject(target);
        String s = context.attributeText(null, "MaxRate");
        // MaxRate fills the same field as MinRate. When both attributes are present, whichever
        // method runs last determines the value.
        target.baseAmount = (s==null ? null : new java.math.BigDecimal(s));
        context.popObject();
        return target;
    }

    /**
     * Marshall baseAmount as the MinRate attribute.
     * 
     * @param target the marshalled object. Must not be null.
     * @param context the marshalling context.
     * 
     * @throws JiBXException on marshalling error.
     */
    public static void JiBX_HotelRule_marshalAttr_2_1(SimplePrice target, org.jibx.runtime.impl.MarshallingContext context) throws JiBXException {
        context.pushObject(target);
        // Both marshal methods write baseAmount, so MinRate and MaxRate always carry the same
        // value on output.
        context.attribute(0, "MinRate", Java5DecimalConvert.serializeDecimal(target.baseAmount));
        context.popObject();
    }

    /**
     * Marshall baseAmount as the MaxRate attribute.
     * 
     * @param target the marshalled object. Must not be null.
     * @param context the marshalling context.
     * 
     * @throws JiBXException on marshalling error.
     */
    public static void JiBX_HotelRule_marshalAttr_2_2(SimplePrice target, org.jibx.runtime.impl.MarshallingContext context) throws JiBXException {
        context.pushObject(target);
        // Writes the same baseAmount that the MinRate method writes.
        context.attribute(0, "MaxRate", Java5DecimalConvert.serializeDecimal(target.baseAmount));
        context.popObject();
    }
}
