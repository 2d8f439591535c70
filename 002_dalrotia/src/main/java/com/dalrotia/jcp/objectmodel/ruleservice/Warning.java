/*
 * Carries a warning as three nullable strings, type, code and short text, that JiBX fills from the
 * attributes of one element and writes back to them. Java serialization stores the same strings
 * behind a one-byte null mask. equals and hashCode cover exactly these three fields, and
 * readExternal must take mask bits and objects in the order writeExternal writes them.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class Warning extends EntityImpl {

    public Warning() {}

    /**
     * Binding factory classes that the JiBX runtime consults for this class.
     */
    public static final String JiBX_bindingList =
        "|com.dalrotia.jcp.objectmodel.ruleservice.JiBX_WarningFactory"+
        "|com.dalrotia.jcp.objectmodel.ruleservice.JiBX_OTA_ProfileRulesRetrieveRS_bindingFactory"+
        "|";

    private String code;
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    private String shortText;
    public String getShortText() {
        return shortText;
    }

    public void setShortText(String shortText) {
        this.shortText = shortText;
    }

    private String type;
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Calls visitChildren only when the visitor accepts this object; a null visitor does nothing.
     */
    public void accept(Visitor v) {
        if (v == null) return;
        if (! v.visit(this)) return;
        visitChildren(v);
    }

    public void visitChildren(Visitor v) {
        super.visitChildren(v);
    }

    /**
     * Compares the three strings field by field, with two nulls counting as equal.
     */
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof Warning))
            return false;
        boolean eq = true;
        Warning t = (Warning) obj;
        eq = eq && (code==null ? t.code==null : code.equals(t.code));
        eq = eq && (shortText==null ? t.shortText==null : shortText.equals(t.shortText));
        eq = eq && (type==null ? t.type==null : type.equals(t.type));
        return eq;
    }

    /**
     * Adds the hashes of the non-null fields to the seed, so an all-null warning hashes to 314159,
     * and swapping the values of two fields gives the same hash because addition ignores order.
     */
    public int hashCode() {
        int hc = 314159;
        hc += code==null ? 0 : code.hashCode();
        hc += shortText==null ? 0 : shortText.hashCode();
        hc += type==null ? 0 : type.hashCode();
        return hc;
    }

    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Bits 0x1, 0x2 and 0x4 of the single mask byte flag code, shortText and type. For example, a
     * mask of 0x2 means the stream holds code then type, and shortText is set to null.
     */
    public void readExternal(java.io.ObjectInput in)
       throws java.io.IOException, ClassNotFoundException
    {
        // leading bitmask: a set bit means the matching field was null and is not in the stream
        byte [] NullOrNotNull = new byte[1];
        in.readFully(NullOrNotNull);
        if ((NullOrNotNull[0] & 0x1) == 0) {
            code = (String) in.readObject();
        } else
            code = null;
        if ((NullOrNotNull[0] & 0x2) == 0) {
            shortText = (String) in.readObject();
        } else
            shortText = null;
        if ((NullOrNotNull[0] & 0x4) == 0) {
            type = (String) in.readObject();
        } else
            type = null;
    }

        /**
         * A mask byte of 0 means all three strings follow, in the order code, shortText, type.
         */
        public void writeExternal(java.io.ObjectOutput out)
            throws java.io.IOException
        {
            // leading bitmask: a set bit marks a null field that is not written
            byte [] NullOrNotNull = new byte[1];
            if (code == null)
                NullOrNotNull[0] |= 0x1;
            if (shortText == null)
                NullOrNotNull[0] |= 0x2;
            if (type == null)
                NullOrNotNull[0] |= 0x4;
            out.write(NullOrNotNull);
            if (code != null) {
                out.writeObject(code);
            }
            if (shortText != null) {
                out.writeObject(shortText);
            }
            if (type != null) {
                out.writeObject(type);
            }
        }
 
/**
 * Returns the instance supplied by JiBX, or a new one when that is null.
 */
public static Warning JiBX_Warning_newinstance_2_0(Warning instance, UnmarshallingContext ctx)
        throws JiBXException {
    Warning obj = null;
    if (instance == null) {
        obj = new Warning();
    } else {
        obj = instance;
    }
    return obj;
}

/**
 * True when the current element has any of Type, ShortText or Code, which lets JiBX detect whether
 * this attribute group is present.
 */
public static boolean JiBX_Warning_attrTest_2_0(UnmarshallingContext ctx)
        throws JiBXException {
    boolean done = false;
    if (!done) {
        if (ctx.hasAttribute(null, "Type")) {
            done = true;
        }
    }
    if (!done) {
        if (ctx.hasAttribute(null, "ShortText")) {
            done = true;
        }
    }
    if (!done) {
        if (ctx.hasAttribute(null, "Code")) {
            done = true;
        }
    }
    return done;
}

public static Warning JiBX_Warning_unmarshalAttr_2_0(Warning obj, UnmarshallingContext ctx)
        throws JiBXException {
    String attrValue = null;
    ctx.pushTrackedObject(obj);
    // Type uses the two-argument attributeText, which supplies no default, so it is treated as
    // required; ShortText and Code become null when absent.
    obj.type = ctx.attributeText(null, "Type");
    attrValue = ctx.attributeText(null, "ShortText", null);
    obj.shortText = attrValue;
    attrValue = ctx.attributeText(null, "Code", null);
    obj.code = attrValue;
    ctx.popObject();
    return obj;
}

public static void JiBX_Warning_marshalAttr_2_0(Warning obj, MarshallingContext ctx)
            throws JiBXException {
   ctx.pushObject(obj);
   // Type is written without a null check, matching its required status on input, while ShortText
   // and Code are left out when null.
   MarshallingContext mctx = ctx.attribute(0, "Type", obj.type);
   if (obj.shortText != null) {
      mctx = mctx.attribute(0, "ShortText", obj.shortText);
   }
   if (obj.code != null) {
      mctx.attribute(0, "Code", obj.code);
   }
   ctx.popObject();
}

}
