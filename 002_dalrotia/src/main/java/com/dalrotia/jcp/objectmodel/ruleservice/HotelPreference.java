package com.dalrotia.jcp.objectmodel.ruleservice;

import org.jibx.runtime.JiBXException;

/**
 * Hotel preference with a reference, a level and a price preference. The JiBX methods here bind
 * only hotelReference. prefLevel and pricePref take part in equals, hashCode, cloning and
 * externalization, but not in XML.
 */
public class HotelPreference extends com.dalrotia.ocg.objectmodel.EntityImpl {

    /**
     * Getter for hotelReference.
     */
    public com.dalrotia.ocg.objectmodel.common.CodeDescriptor getHotelReference() {
        return hotelReference;
    }

    /**
     * Set method for hotelReference.
     * @param hotelReference the value to set.
     */
    public void setHotelReference(com.dalrotia.ocg.objectmodel.common.CodeDescriptor hotelReference) {
        this.hotelReference = hotelReference;
    }

    /**
     * Getter for prefLevel.
     */
    public Integer getPrefLevel() {
        return prefLevel;
    }

    /**
     * Set method for prefLevel.
     * @param prefLevel the value to set.
     */
    public void setPrefLevel(Integer prefLevel) {
        this.prefLevel = prefLevel;
    }

    /**
     * Getter for pricePref.
     */
    public PricePreference getPricePref() {
        return pricePref;
    }

    /**
     * Set method for pricePref.
     * @param pricePref the value to set.
     */
    public void setPricePref(PricePreference pricePref) {
        this.pricePref = pricePref;
    }

    /**
     * If visit returns false, both hotelReference and pricePref are skipped. prefLevel is a plain
     * Integer and is never visited.
     */
    public void accept(final com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
        if (visitor == null) {  // safety watch...
            return;   // nice silent exit
        }
        if (!visitor.visit(this)) {  // nice silent exit...
            return;
        }
        visitChildren(visitor);
    }

    public void visitChildren(final com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
        super.visitChildren(visitor);
        if (hotelReference != null) {
            hotelReference.accept(visitor);
        }
        if (pricePref != null) {
            pricePref.accept(visitor);
        }
    }

    /**
     * The clone shares the same hotelReference and pricePref instances with this object. prefLevel
     * needs no copy because Integer is immutable.
     */
    public Object clone() throws java.lang.CloneNotSupportedException {
        HotelPreference clone;
        clone = (HotelPreference)super.clone();
		clone.hotelReference = hotelReference;
		clone.pricePref = pricePref;
        return clone;
    }

    public boolean equals(Object object) {
        if ((object == null) || !(object instanceof HotelPreference)) {
            return false;
        }
        boolean equal;
        HotelPreference compare;
        equal = true;
        compare = (HotelPreference)object;
        equal = (equal && (hotelReference == null ? compare.hotelReference == null : hotelReference.equals(compare.hotelReference)));
        equal = (equal && (prefLevel == null ? compare.prefLevel == null : prefLevel.equals(compare.prefLevel)));
        equal = (equal && (pricePref == null ? compare.pricePref == null : pricePref.equals(compare.pricePref)));
        return equal;
    }

    /**
     * Field hashes are summed on a fixed seed and nulls add 0, so hashes are equal whenever equals
     * holds.
     */
    public int hashCode() {
        int hc;
        hc = 0x4cb2f;
        hc += (hotelReference == null ? 0 : hotelReference.hashCode());
        hc += (prefLevel == null ? 0 : prefLevel.hashCode());
        hc += (pricePref == null ? 0 : pricePref.hashCode());
        return hc;
    }

    /**
     * Flag values 1, 2 and 4 mark a null hotelReference, prefLevel and pricePref, in the order
     * writeExternal writes them.
     */
    public void readExternal(java.io.ObjectInput in) throws java.io.IOException, java.lang.ClassNotFoundException {
        final byte nullOrNotNull[];
        nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 1) == 0) {
            hotelReference = (com.dalrotia.ocg.objectmodel.common.CodeDescriptor)in.readObject();
        } else {
            hotelReference = null;
        }
        if ((nullOrNotNull[0] & 2) == 0) {
            prefLevel = (Integer)in.readObject();
        } else {
            prefLevel = null;
        }
        if ((nullOrNotNull[0] & 4) == 0) {
            pricePref = (PricePreference)in.readObject();
        } else {
            pricePref = null;
        }
    }

    /**
     * For example, with only prefLevel set, byte 5 (1|4) is written, followed by the Integer
     * alone.
     */
    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
        final byte nullOrNotNull[];
        nullOrNotNull = new byte[1];
        if (hotelReference == null) {
            nullOrNotNull[0] |= 1;
        }
        if (prefLevel == null) {
            nullOrNotNull[0] |= 2;
        }
        if (pricePref == null) {
            nullOrNotNull[0] |= 4;
        }
        out.write(nullOrNotNull);
        if (hotelReference != null) {
            out.writeObject(hotelReference);
        }
        if (prefLevel != null) {
            out.writeObject(prefLevel);
        }
        if (pricePref != null) {
            out.writeObject(pricePref);
        }
    }
 
    /**
     * New instance creation method for JiBX processing.
     * 
     * @param obj pre-existing object instance (<code>null</code> if not known)
     * @param ctx unmarshalling context
     * @return instance to be filled in
     * @throws JiBXException
     */
    public static com.dalrotia.jcp.objectmodel.ruleservice.HotelPreference JiBX_HotelRule_newinstance_2_0(com.dalrotia.jcp.objectmodel.ruleservice.HotelPreference obj, org.jibx.runtime.impl.UnmarshallingContext ctx)
        throws org.jibx.runtime.JiBXException
    {
        // The given instance is reused so unmarshalling can fill an existing object; a new one is
        // made only when it is null.
        if (obj == null) {
            obj = new HotelPreference();
        }
        return obj;
    }


    /**
     * Attribute values filling method for JiBX processing.
     * 
     * @param obj instance for values to be added to
     * @param ctx unmarshalling context
     * @return filled instance
     * @throws JiBXException
     */
    public static com.dalrotia.jcp.objectmodel.ruleservice.HotelPreference JiBX_HotelRule_unmarshalAttr_2_0(com.dalrotia.jcp.objectmodel.ruleservice.HotelPreference obj, org.jibx.runtime.impl.UnmarshallingContext ctx)
        throws org.jibx.runtime.JiBXException
    {
        ctx.pushTrackedObject(obj);
        // An existing hotelReference is reused and refilled from the attributes. A new
        // CodeDescriptor is created only when the field is null.
        obj.hotelReference = com.dalrotia.ocg.objectmodel.common.CodeDescriptor.JiBX_HotelRule_unmarshalAttr_2_0(com.dalrotia.ocg.objectmodel.common.CodeDescriptor.JiBX_RulesRetrieveRequest_newinstance_2_0(obj.hotelReference, ctx), ctx);
        ctx.popObject();
        return obj;
    }


    /**
     * Attribute values filling method for JiBX processing.
     * 
     * @param obj instance for values to be added to
     * @param ctx unmarshalling context
     * @return filled instance
     * @throws JiBXException
     */
    public static com.dalrotia.jcp.objectmodel.ruleservice.HotelPreference JiBX_HotelRule_unmarshalAttr_2_1(com.dalrotia.jcp.objectmodel.ruleservice.HotelPreference obj, org.jibx.runtime.impl.UnmarshallingContext ctx)
        throws org.jibx.runtime.JiBXException
    {
        ctx.pushTrackedObject(obj);
        // Works like the _2_0 variant, but fills hotelReference through CodeDescriptor's _2_1
        // attribute method.
        obj.hotelReference = com.dalrotia.ocg.objectmodel.common.CodeDescriptor.JiBX_HotelRule_unmarshalAttr_2_1(com.dalrotia.ocg.objectmodel.common.CodeDescriptor.JiBX_RulesRetrieveRequest_newinstance_2_0(obj.hotelReference, ctx), ctx);
        ctx.popObject();
        return obj;
    }


    /**
     * Main unmarshalling method for JiBX processing.
     * 
     * @param obj instance for values to be added to
     * @param ctx unmarshalling context
     * @return filled instance
     * @throws JiBXException
     */
    public static com.dalrotia.jcp.objectmodel.ruleservice.HotelPreference JiBX_HotelRule_unmarshal_2_1(com.dalrotia.jcp.objectmodel.ruleservice.HotelPreference obj, org.jibx.runtime.impl.UnmarshallingContext ctx)
        throws org.jibx.runtime.JiBXException
    {
        ctx.pushObject(obj);
        // hotelReference is replaced by whatever CodeDescriptor's unmarshal returns, with the
        // current value passed in for reuse.
        obj.hotelReference = com.dalrotia.ocg.objectmodel.common.CodeDescriptor.JiBX_HotelRule_unmarshal_2_1(obj.hotelReference, ctx);
        ctx.popObject();
        return obj;
    }


    /**
     * Attribute values marshalling method for JiBX processing.
     * 
     * @param obj object to extract values from
     * @param ctx marshalling context
     * @throws JiBXException
     */
    public static void JiBX_HotelRule_marshalAttr_2_1(com.dalrotia.jcp.objectmodel.ruleservice.HotelPreference obj, org.jibx.runtime.impl.MarshallingContext ctx)
        throws org.jibx.runtime.JiBXException
    {
        ctx.pushObject(obj);
        // Attributes come from CodeDescriptor's _2_7 method, while the _2_2 variant below uses
        // _2_8. hotelReference is passed as it is, even when null.
        com.dalrotia.ocg.objectmodel.common.CodeDescriptor.JiBX_HotelRule_marshalAttr_2_7(obj.hotelReference, ctx);
        ctx.popObject();
    }


    /**
     * Attribute values marshalling method for JiBX processing.
     * 
     * @param obj object to extract values from
     * @param ctx marshalling context
     * @throws JiBXException
     */
    public static void JiBX_HotelRule_marshalAttr_2_2(com.dalrotia.jcp.objectmodel.ruleservice.HotelPreference obj, org.jibx.runtime.impl.MarshallingContext ctx)
        throws org.jibx.runtime.JiBXException
    {
        ctx.pushObject(obj);
        com.dalrotia.ocg.objectmodel.common.CodeDescriptor.JiBX_HotelRule_marshalAttr_2_8(obj.hotelReference, ctx);
        ctx.popObject();
    }


    /**
     * Main marshalling method for JiBX processing.
     * 
     * @param obj object to extract values from
     * @param ctx marshalling context
     * @throws JiBXException
     */
    public static void JiBX_HotelRule_marshal_2_2(com.dalrotia.jcp.objectmodel.ruleservice.HotelPreference obj,org.jibx.runtime.impl.MarshallingContext ctx)
        throws org.jibx.runtime.JiBXException
    {
        ctx.pushObject(obj);
        // Only hotelReference content is written; nothing here outputs prefLevel or pricePref.
        com.dalrotia.ocg.objectmodel.common.CodeDescriptor.JiBX_HotelRule_marshal_2_8(obj.hotelReference, ctx);
        ctx.popObject();
    }


 
    private com.dalrotia.ocg.objectmodel.common.CodeDescriptor hotelReference;
    private Integer prefLevel;
    private PricePreference pricePref;
}
