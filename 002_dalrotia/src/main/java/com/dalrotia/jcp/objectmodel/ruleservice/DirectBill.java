package com.dalrotia.jcp.objectmodel.ruleservice;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.JiBXException;

/**
 * Billing details bound to XML through JiBX: BillingNumber travels as an attribute and the address
 * as a nested element. Equality and hashing use both fields.
 */
public class DirectBill extends com.dalrotia.ocg.objectmodel.EntityImpl
    implements IUnmarshallable, IMarshallable
{

    /**
     * Getter for address.
     */
    public AddressFormatted getAddress() {
        return address;
    }

    /**
     * Set method for address.
     * @param address the value to set.
     */
    public void setAddress(AddressFormatted address) {
        this.address = address;
    }

    /**
     * Getter for billingNumber.
     */
    public String getBillingNumber() {
        return billingNumber;
    }

    /**
     * Set method for billingNumber.
     * @param billingNumber the value to set.
     */
    public void setBillingNumber(String billingNumber) {
        this.billingNumber = billingNumber;
    }

    /**
     * When visit returns false the address is not visited, so a visitor can prune this branch.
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
        // Base-class children are visited first, then the address, keeping a stable visiting
        // order.
        super.visitChildren(visitor);
        if (address != null) {
            address.accept(visitor);
        }
    }

    /**
     * The clone refers to the same AddressFormatted instance, so a change to the address shows
     * through both objects. billingNumber needs no copy because Strings are immutable.
     */
    public Object clone() throws java.lang.CloneNotSupportedException {
        DirectBill clone;
        clone = (DirectBill)super.clone();
        clone.address = address;
        return clone;
    }

    /**
     * Fields compare null-safely: two nulls match, and a null never matches a value.
     */
    public boolean equals(Object object) {
        if ((object == null) || !(object instanceof DirectBill)) {
            return false;
        }
        boolean equal;
        DirectBill compare;
        equal = true;
        compare = (DirectBill)object;
        equal = (equal && (address == null ? compare.address == null : address.equals(compare.address)));
        equal = (equal && (billingNumber == null ? compare.billingNumber == null : billingNumber.equals(compare.billingNumber)));
        return equal;
    }

    /**
     * Field hashes are summed on a fixed seed, so objects equal by equals hash alike. Null fields
     * add 0, so with both null the result is the seed itself.
     */
    public int hashCode() {
        int hc;
        hc = 0x4cb2f;
        hc += (address == null ? 0 : address.hashCode());
        hc += (billingNumber == null ? 0 : billingNumber.hashCode());
        return hc;
    }

    /**
     * Reads must follow the order writeExternal writes: one flag byte, then only the non-null
     * fields. A set bit means the field was null and nothing follows for it.
     */
    public void readExternal(java.io.ObjectInput in) throws java.io.IOException, java.lang.ClassNotFoundException {
        final byte nullOrNotNull[];
        nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 1) == 0) {
            address = (AddressFormatted)in.readObject();
        } else {
            address = null;
        }
        if ((nullOrNotNull[0] & 2) == 0) {
            billingNumber = (String)in.readObject();
        } else {
            billingNumber = null;
        }
    }

    /**
     * Flag value 1 marks a null address and 2 a null billingNumber. For example, a null address
     * with billingNumber "123" writes byte 1, then only the string.
     */
    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
        final byte nullOrNotNull[];
        nullOrNotNull = new byte[1];
        if (address == null) {
            nullOrNotNull[0] |= 1;
        }
        if (billingNumber == null) {
            nullOrNotNull[0] |= 2;
        }
        // The flag byte has to come before the objects so readExternal knows which of them to
        // read.
        out.write(nullOrNotNull);
        if (address != null) {
            out.writeObject(address);
        }
        if (billingNumber != null) {
            out.writeObject(billingNumber);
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
    public static com.dalrotia.jcp.objectmodel.ruleservice.DirectBill JiBX_HotelRule_newinstance_2_0(com.dalrotia.jcp.objectmodel.ruleservice.DirectBill obj, org.jibx.runtime.impl.UnmarshallingContext ctx)
        throws org.jibx.runtime.JiBXException
    {
        if (obj == null) {
            obj = new DirectBill();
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
    public static com.dalrotia.jcp.objectmodel.ruleservice.DirectBill JiBX_HotelRule_unmarshalAttr_2_0(com.dalrotia.jcp.objectmodel.ruleservice.DirectBill obj, org.jibx.runtime.impl.UnmarshallingContext ctx)
        throws org.jibx.runtime.JiBXException
    {
        ctx.pushTrackedObject(obj);
        // A missing BillingNumber attribute leaves the field null, the default passed here.
        obj.billingNumber = ctx.attributeText(null, "BillingNumber", null);
        ctx.popObject();
        return obj;
    }


    /**
     * Unmarshalling method for JiBX processing; fills in the address when present.
     * 
     * @param obj instance for values to be added to
     * @param ctx unmarshalling context
     * @return filled instance
     * @throws JiBXException
     */
    public static com.dalrotia.jcp.objectmodel.ruleservice.DirectBill JiBX_HotelRule_unmarshal_2_0(com.dalrotia.jcp.objectmodel.ruleservice.DirectBill obj, org.jibx.runtime.impl.UnmarshallingContext ctx)
        throws org.jibx.runtime.JiBXException
    {
        ctx.pushObject(obj);
        // The address is read only when its element comes next. Otherwise it is set to null,
        // replacing any earlier value. An existing address instance is passed in for reuse.
        obj.address = (ctx.getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.AddressFormatted").isPresent(ctx) ? ((AddressFormatted)ctx.getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.AddressFormatted").unmarshal(obj.address, ctx)) : null);
        ctx.popObject();
        return obj;
    }


    /**
     * Main unmarshalling method for JiBX processing.
     * 
     * @param ctx unmarshalling context
     * @throws JiBXException
     */
    public void unmarshal(org.jibx.runtime.IUnmarshallingContext ctx)
        throws org.jibx.runtime.JiBXException
    {
        ctx.getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.DirectBill").unmarshal(this, ctx);
    }


    /**
     * Returns the name under which this class is bound in JiBX.
     * 
     * @return bound class name
     */
    public String JiBX_getName() {
        return "com.dalrotia.jcp.objectmodel.ruleservice.DirectBill";
    }


    /**
     * Lists the binding factories that handle this class, delimited by "|".
     */
    public static final java.lang.String JiBX_bindingList = "|com.dalrotia.jcp.objectmodel.ruleservice.JiBX_HotelRuleFactory|com.dalrotia.jcp.objectmodel.ruleservice.JiBX_OTA_ProfileRulesRetrieveRS_bindingFactory|";
    /**
     * Attribute values marshalling method for JiBX processing.
     * 
     * @param obj object to extract values from
     * @param ctx marshalling context
     * @throws JiBXException
     */
    public static void JiBX_HotelRule_marshalAttr_2_0(com.dalrotia.jcp.objectmodel.ruleservice.DirectBill obj, org.jibx.runtime.impl.MarshallingContext ctx)
        throws org.jibx.runtime.JiBXException
    {
        ctx.pushObject(obj);
        // A null billingNumber is left out rather than written, so it reads back as null.
        if (obj.billingNumber != null) {
            ctx.attribute(0, "BillingNumber", obj.billingNumber);
        }
        ctx.popObject();
    }


    /**
     * Main marshalling method for JiBX processing.
     * 
     * @param obj object to extract values from
     * @param ctx marshalling context
     * @throws JiBXException
     */
    public static void JiBX_HotelRule_marshal_2_0(com.dalrotia.jcp.objectmodel.ruleservice.DirectBill obj,org.jibx.runtime.impl.MarshallingContext ctx)
        throws org.jibx.runtime.JiBXException
    {
        ctx.pushObject(obj);
        // No element is written for a null address; on reading, the absent element becomes null
        // again.
        if (obj.address != null) {
            ctx.getMarshaller("com.dalrotia.jcp.objectmodel.ruleservice.AddressFormatted").marshal(obj.address, ctx);
        }
        ctx.popObject();
    }


    /**
     * Main JiBX marshalling method provided to interface linking between defined classes.
     * 
     * @param ctx marshalling context
     * @throws JiBXException
     */
    public void marshal(org.jibx.runtime.IMarshallingContext ctx)
        throws org.jibx.runtime.JiBXException
    {
        ctx.getMarshaller("com.dalrotia.jcp.objectmodel.ruleservice.DirectBill").marshal(this, ctx);
    }
 
    private AddressFormatted address;
    private String billingNumber;

    public String JiBX_className() {
        return "com.dalrotia.jcp.objectmodel.ruleservice.DirectBill";
    }
}
