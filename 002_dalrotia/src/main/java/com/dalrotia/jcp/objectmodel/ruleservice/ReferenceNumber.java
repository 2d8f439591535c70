/*
 * Holds a reference number and its type as two optional strings. Equality, hashing and
 * externalization use only those strings; externalization writes a one-byte null mask followed by
 * the present values, number before type. The JiBX static hooks create or reuse an instance and
 * map the XML attributes Type and Number. The marshal and unmarshal methods let the JiBX runtime
 * find this class's binding by its fully qualified name.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class ReferenceNumber extends EntityImpl implements IUnmarshallable, IMarshallable {

    private String number;

    private String type;

    /**
     * Pipe-separated names of the binding factories that include this class, read by the JiBX
     * runtime.
     */
    public static final String JiBX_bindingList = "|com.dalrotia.jcp.objectmodel.ruleservice.JiBX_HotelRuleFactory|com.dalrotia.jcp.objectmodel.ruleservice.JiBX_OTA_ProfileRulesRetrieveRS_bindingFactory|";

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void accept(Visitor visitor) {
        if (visitor == null)
            return;
        if (!visitor.visit(this))
            return;
        visitChildren(visitor);
    }

    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
    }

    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public boolean equals(Object object) {
        if (object == null || !(object instanceof ReferenceNumber))
            return false;
        // Inherited state is not compared; two instances with equal number and type are equal.
        boolean eq = true;
        ReferenceNumber other = (ReferenceNumber) object;
        eq = eq
                && (number == null ? other.number == null : number
                        .equals(other.number));
        eq = eq
                && (type == null ? other.type == null : type
                        .equals(other.type));
        return eq;
    }

    public int hashCode() {
        // Seed plus the hash of each non-null string; with both fields null the result is 314159.
        int hc = 314159;
        hc += number == null ? 0 : number.hashCode();
        hc += type == null ? 0 : type.hashCode();
        return hc;
    }

    public void readExternal(ObjectInput in) throws IOException,
            ClassNotFoundException {
        // Bit 0x01 set means number is null, bit 0x02 set means type is null; a string follows
        // only for each clear bit, number before type.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 0x0001) == 0) {
            number = (java.lang.String) in.readObject();
        } else {
            number = null;
        }
        if ((nullOrNotNull[0] & 0x0002) == 0) {
            type = (java.lang.String) in.readObject();
        } else {
            type = null;
        }
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        byte[] nullOrNotNull = new byte[1];
        if (number == null)
            nullOrNotNull[0] |= 0x0001;
        if (type == null)
            nullOrNotNull[0] |= 0x0002;
        out.write(nullOrNotNull);
        if (number != null)
            out.writeObject(number);
        if (type != null)
            out.writeObject(type);
    }

    public static ReferenceNumber JiBX_HotelRule_newinstance_2_0(
            ReferenceNumber a_value, UnmarshallingContext ctx)
            throws JiBXException {
        ReferenceNumber a_newvalue;
        // Reuses the caller's instance when one is supplied, so unmarshalling can fill an existing
        // object.
        if (a_value == null)
            a_newvalue = new ReferenceNumber();
        else
            a_newvalue = a_value;
        return a_newvalue;
    }

    public static ReferenceNumber JiBX_HotelRule_unmarshalAttr_2_0(
            ReferenceNumber a_instance, UnmarshallingContext ctx)
            throws JiBXException {
        // An attribute missing from the element leaves the matching field null; the push and pop
        // bracket the reads on the context's object stack.
        ctx.pushTrackedObject(a_instance);
        a_instance.type = ctx.attributeText(null, "Type", null);
        a_instance.number = ctx.attributeText(null, "Number", null);
        ctx.popObject();
        return a_instance;
    }

    /**
     * Looks up the unmarshaller registered under this class name and lets it fill this instance.
     */
    public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
        ctx.getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.ReferenceNumber").unmarshal(
                this, ctx);
    }

    public String JiBX_getName() {
        return "com.dalrotia.jcp.objectmodel.ruleservice.ReferenceNumber";
    }

    public static void JiBX_HotelRule_marshalAttr_2_0(
            ReferenceNumber a_instance, MarshallingContext ctx)
            throws JiBXException {
        ctx.pushObject(a_instance);
        MarshallingContext mCtx = ctx;
        // Only non-null fields become attributes, with Type written before Number.
        if (a_instance.type != null)
            mCtx = mCtx.attribute(0, "Type", a_instance.type);
        if (a_instance.number != null)
            mCtx = mCtx.attribute(0, "Number", a_instance.number);
        ctx.popObject();
    }

    /**
     * Hands this instance to the marshaller registered under this class name in the given context.
     */
    public void marshal(IMarshallingContext ctx) throws JiBXException {
        ctx.getMarshaller("com.dalrotia.jcp.objectmodel.ruleservice.ReferenceNumber").marshal(
                this, ctx);
    }

    public String JiBX_className() {
        return "com.dalrotia.jcp.objectmodel.ruleservice.ReferenceNumber";
    }
}
