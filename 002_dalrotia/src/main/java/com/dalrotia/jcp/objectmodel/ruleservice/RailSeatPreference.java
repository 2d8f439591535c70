/*
 * Identifies a requested seat by coach and seat identifiers. Equality and hashing use only these
 * two strings and ignore any inherited entity state. Externalization writes a one-byte null mask
 * followed by the non-null strings, coach before seat. The static JiBX hooks create or reuse an
 * instance and map the XML attributes CarRef and SeatRef onto the coach and seat fields.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class RailSeatPreference extends EntityImpl {

    private String coachId;

    private String seatId;

    public String getCoachId() {
        return coachId;
    }

    public void setCoachId(String coachId) {
        this.coachId = coachId;
    }

    public String getSeatId() {
        return seatId;
    }

    public void setSeatId(String seatId) {
        this.seatId = seatId;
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
        if (object == null || !(object instanceof RailSeatPreference))
            return false;
        // Starts from true rather than super.equals, so two instances with equal ids are equal
        // whatever their inherited state.
        boolean eq = true;
        RailSeatPreference other = (RailSeatPreference) object;
        eq = eq
                && (coachId == null ? other.coachId == null : coachId
                        .equals(other.coachId));
        eq = eq
                && (seatId == null ? other.seatId == null : seatId
                        .equals(other.seatId));
        return eq;
    }

    public int hashCode() {
        // Fixed seed plus the hash of each non-null id; for example coachId "A" with a null seatId
        // gives 314159 + 65 = 314224.
        int hc = 314159;
        hc += coachId == null ? 0 : coachId.hashCode();
        hc += seatId == null ? 0 : seatId.hashCode();
        return hc;
    }

    public void readExternal(ObjectInput in) throws IOException,
            ClassNotFoundException {
        // Mask bit 0x01 set means coachId is absent, bit 0x02 set means seatId is absent; strings
        // follow only for clear bits, coach first.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 0x0001) == 0) {
            coachId = (java.lang.String) in.readObject();
        } else {
            coachId = null;
        }
        if ((nullOrNotNull[0] & 0x0002) == 0) {
            seatId = (java.lang.String) in.readObject();
        } else {
            seatId = null;
        }
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        byte[] nullOrNotNull = new byte[1];
        if (coachId == null)
            nullOrNotNull[0] |= 0x0001;
        if (seatId == null)
            nullOrNotNull[0] |= 0x0002;
        out.write(nullOrNotNull);
        if (coachId != null)
            out.writeObject(coachId);
        if (seatId != null)
            out.writeObject(seatId);
    }

    public static RailSeatPreference JiBX_RailRule_newinstance_2_0(
            RailSeatPreference a_value, UnmarshallingContext ctx)
            throws JiBXException {
        RailSeatPreference a_newvalue;
        // Reuses the instance the unmarshaller already holds and creates one only when none is
        // given.
        if (a_value == null)
            a_newvalue = new RailSeatPreference();
        else
            a_newvalue = a_value;
        return a_newvalue;
    }

    public static RailSeatPreference JiBX_RailRule_unmarshalAttr_2_0(
            RailSeatPreference a_instance, UnmarshallingContext ctx)
            throws JiBXException {
        // The push and the matching pop keep the context's object stack balanced around the
        // attribute reads; an absent attribute yields null.
        ctx.pushTrackedObject(a_instance);
        a_instance.seatId = ctx.attributeText(null, "SeatRef", null);
        a_instance.coachId = ctx.attributeText(null, "CarRef", null);
        ctx.popObject();
        return a_instance;
    }

    public static void JiBX_RailRule_marshalAttr_2_0(
            RailSeatPreference a_instance, MarshallingContext ctx)
            throws JiBXException {
        ctx.pushObject(a_instance);
        MarshallingContext mCtx = ctx;
        // Null fields are skipped, so no empty attribute is emitted; both attributes use namespace
        // index 0.
        if (a_instance.seatId != null)
            mCtx = mCtx.attribute(0, "SeatRef", a_instance.seatId);
        if (a_instance.coachId != null)
            mCtx = mCtx.attribute(0, "CarRef", a_instance.coachId);
        ctx.popObject();
    }
}
