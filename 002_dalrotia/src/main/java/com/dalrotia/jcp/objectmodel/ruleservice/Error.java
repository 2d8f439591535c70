package com.dalrotia.jcp.objectmodel.ruleservice;

import org.jibx.runtime.JiBXException;

/**
 * One error entry, mapped to an empty XML element named Error with Type, ShortText and Code as
 * attributes. There are two binding paths: one with no namespace, and one in the namespace of the
 * OTA_ProfileRulesRetrieveRS binding.
 */
public class Error extends com.dalrotia.ocg.objectmodel.EntityImpl {

    /**
     * Getter for code.
     */
    public String getCode() {
        return code;
    }

    /**
     * Set method for code.
     * @param code the value to set.
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Getter for shortText.
     */
    public String getShortText() {
        return shortText;
    }

    /**
     * Set method for shortText.
     * @param shortText the value to set.
     */
    public void setShortText(String shortText) {
        this.shortText = shortText;
    }

    /**
     * Getter for type.
     */
    public String getType() {
        return type;
    }

    /**
     * Set method for type.
     * @param type the value to set.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Error has no child entities, so accept only reports this object to the visitor.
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
    }

    /**
     * Nothing beyond super.clone() is copied here, since all fields are immutable Strings.
     */
    public Object clone() throws java.lang.CloneNotSupportedException {
        Error clone;
        clone = (Error)super.clone();
        return clone;
    }

    public boolean equals(Object object) {
        if ((object == null) || !(object instanceof Error)) {
            return false;
        }
        boolean equal;
        Error compare;
        equal = true;
        compare = (Error)object;
        // All three fields must match, each compared null-safely.
        equal = (equal && (code == null ? compare.code == null : code.equals(compare.code)));
        equal = (equal && (shortText == null ? compare.shortText == null : shortText.equals(compare.shortText)));
        equal = (equal && (type == null ? compare.type == null : type.equals(compare.type)));
        return equal;
    }

    /**
     * Field hashes are summed, so field order does not matter. With all three fields null the
     * result is the bare seed.
     */
    public int hashCode() {
        int hc;
        hc = 0x4cb2f;
        hc += (code == null ? 0 : code.hashCode());
        hc += (shortText == null ? 0 : shortText.hashCode());
        hc += (type == null ? 0 : type.hashCode());
        return hc;
    }

    /**
     * Flag values 1, 2 and 4 mark a null code, shortText and type. Reads must follow the write
     * order.
     */
    public void readExternal(java.io.ObjectInput in) throws java.io.IOException, java.lang.ClassNotFoundException {
        final byte nullOrNotNull[];
        nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 1) == 0) {
            code = (String)in.readObject();
        } else {
            code = null;
        }
        if ((nullOrNotNull[0] & 2) == 0) {
            shortText = (String)in.readObject();
        } else {
            shortText = null;
        }
        if ((nullOrNotNull[0] & 4) == 0) {
            type = (String)in.readObject();
        } else {
            type = null;
        }
    }

    /**
     * For example, with only type set, byte 3 (1|2) is written, followed by the type string alone.
     */
    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
        final byte nullOrNotNull[];
        nullOrNotNull = new byte[1];
        if (code == null) {
            nullOrNotNull[0] |= 1;
        }
        if (shortText == null) {
            nullOrNotNull[0] |= 2;
        }
        if (type == null) {
            nullOrNotNull[0] |= 4;
        }
        out.write(nullOrNotNull);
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
     * New instance creation method for JiBX processing.
     * 
     * @param obj pre-existing object instance (<code>null</code> if not known)
     * @param ctx unmarshalling context
     * @return instance to be filled in
     * @throws JiBXException
     */
    public static com.dalrotia.jcp.objectmodel.ruleservice.Error JiBX_Errors_newinstance_2_0(com.dalrotia.jcp.objectmodel.ruleservice.Error obj, org.jibx.runtime.impl.UnmarshallingContext ctx)
        throws org.jibx.runtime.JiBXException
    {
        if (obj == null) {
            obj = new Error();
        }
        return obj;
    }


    /**
     * Unmarshalling test method for JiBX processing.
     * 
     * @param ctx unmarshalling context
     * @return <code>true</code> if this class is next object in document, <code>false</code> if not
     * @throws JiBXException
     */
    public static boolean JiBX_Errors_test_2_0(org.jibx.runtime.impl.UnmarshallingContext ctx)
        throws org.jibx.runtime.JiBXException
    {
        // Matches only an Error element with no namespace; the namespaced form is tested
        // separately.
        return ctx.isAt(null, "Error");
    }


    /**
     * Unmarshalling method for JiBX processing.
     * 
     * @param obj instance to be filled in
     * @param ctx unmarshalling context
     * @return filled instance
     * @throws JiBXException
     */
    public static com.dalrotia.jcp.objectmodel.ruleservice.Error JiBX_Errors_unmarshal_2_0(com.dalrotia.jcp.objectmodel.ruleservice.Error obj, org.jibx.runtime.impl.UnmarshallingContext ctx)
        throws org.jibx.runtime.JiBXException
    {
        ctx.pushTrackedObject(obj);
        ctx.parseToStartTag(null, "Error");
        // Type is read without a default, so JiBX rejects an Error element that lacks it.
        // ShortText and Code are optional and default to null.
        obj.type = ctx.attributeText(null, "Type");
        obj.shortText = ctx.attributeText(null, "ShortText", null);
        obj.code = ctx.attributeText(null, "Code", null);
        ctx.parsePastStartTag(null, "Error");
        // The element must be empty: its end tag is expected right after the start tag.
        ctx.parsePastCurrentEndTag(null, "Error");
        ctx.popObject();
        return obj;
    }


    /**
     * Lists the binding factories that handle this class, delimited by "|".
     */
    public static final java.lang.String JiBX_bindingList = "|com.dalrotia.jcp.objectmodel.ruleservice.JiBX_ErrorsFactory|com.dalrotia.jcp.objectmodel.ruleservice.JiBX_OTA_ProfileRulesRetrieveRS_bindingFactory|";
    /**
     * Main marshalling method for JiBX processing.
     * 
     * @param obj object to extract values from
     * @param ctx marshalling context
     * @throws JiBXException
     */
    public static void JiBX_Errors_marshal_2_0(com.dalrotia.jcp.objectmodel.ruleservice.Error obj,org.jibx.runtime.impl.MarshallingContext ctx)
        throws org.jibx.runtime.JiBXException
    {
        ctx.pushObject(obj);
        org.jibx.runtime.impl.MarshallingContext writer;
        writer = ctx.startTagAttributes(0, "Error");
        // Type is written unconditionally, matching the required attribute on the read side.
        // ShortText and Code are left out when null.
        writer = writer.attribute(0, "Type", obj.type);
        if (obj.shortText != null) {
            writer = writer.attribute(0, "ShortText", obj.shortText);
        }
        if (obj.code != null) {
            writer = writer.attribute(0, "Code", obj.code);
        }
        // Error is closed as an empty element because it carries only attributes.
        writer.closeStartEmpty();
        ctx.popObject();
    }


    /**
     * Unmarshalling method for JiBX processing.
     * 
     * @param obj instance to be filled in
     * @param ctx unmarshalling context
     * @return filled instance
     * @throws JiBXException
     */
    public static com.dalrotia.jcp.objectmodel.ruleservice.Error JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_2_0(com.dalrotia.jcp.objectmodel.ruleservice.Error obj, org.jibx.runtime.impl.UnmarshallingContext ctx)
        throws org.jibx.runtime.JiBXException
    {
        ctx.pushTrackedObject(obj);
        ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "Error");
        // Only the element is namespaced; the attributes are still looked up with no namespace.
        obj.type = ctx.attributeText(null, "Type");
        obj.shortText = ctx.attributeText(null, "ShortText", null);
        obj.code = ctx.attributeText(null, "Code", null);
        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Error");
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "Error");
        ctx.popObject();
        return obj;
    }


    /**
     * Unmarshalling test method for JiBX processing.
     * 
     * @param ctx unmarshalling context
     * @return <code>true</code> if this class is next object in document, <code>false</code> if not
     * @throws JiBXException
     */
    public static boolean JiBX_OTA_ProfileRulesRetrieveRS_binding_test_2_0(org.jibx.runtime.impl.UnmarshallingContext ctx)
        throws org.jibx.runtime.JiBXException
    {
        return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "Error");
    }


    private String code;
    private String shortText;
    private String type;
}
