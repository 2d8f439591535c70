/*
 * Holds an optional information text and an optional type string as an entity that can be visited,
 * compared, hashed, externalized and bound to XML. Externalization writes a one-byte null mask and
 * then each non-null field, and readExternal must read the same layout in the same field order. In
 * XML, the type is the InformationType attribute and the text is the element content. The static
 * JiBX functions create or reuse an instance and then fill or emit those fields. The instance
 * marshal and unmarshal methods look up the registered handler by the fully qualified class name.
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

public class AdditionalInformation extends EntityImpl implements
        IUnmarshallable, IMarshallable {

    /** The information. */
    private String information;

    /** The information type. */
    private String informationType;

    /**
     * @return the information
     */
    public String getInformation() {
        return information;
    }

    /**
     * @param information the information to set
     */
    public void setInformation(String information) {
        this.information = information;
    }

    /**
     * @return the informationType
     */
    public String getInformationType() {
        return informationType;
    }

    /**
     * @param informationType the informationType to set
     */
    public void setInformationType(String informationType) {
        this.informationType = informationType;
    }

    /**
     * {@inheritDoc}
     *
     * @see com.dalrotia.ocg.objectmodel.EntityImpl#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    @Override
    public void accept(Visitor visitor) {

        // A null visitor makes the whole traversal a no-op instead of failing.
        if (visitor == null) {
            return;
        }

        // The visitor's boolean answer decides whether to descend: false stops here, so
        // visitChildren is not reached.
        if (!visitor.visit(this)) {
            return;
        }

        visitChildren(visitor);
    }

    /**
     * {@inheritDoc}
     *
     * @see com.dalrotia.ocg.objectmodel.EntityImpl#visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    @Override
    public void visitChildren(Visitor visitor) {
        // Neither string field is visited; only what the EntityImpl traversal covers is walked.
        super.visitChildren(visitor);
    }

    /**
     * {@inheritDoc}
     *
     * @see java.lang.Object#clone()
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * {@inheritDoc}
     *
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object object) {
        // Any subclass instance passes the instanceof check, while null and other types are
        // unequal. Only the two strings are compared, not base-class state.
        if (object == null || !(object instanceof AdditionalInformation)) {
            return false;
        }

        boolean eq = true;

        AdditionalInformation other = (AdditionalInformation) object;

        // Null-safe comparison: two nulls count as equal, but a null and a non-null value do not.
        eq = eq && (information == null ? other.information == null
                : information.equals(other.information));

        eq = eq && (informationType == null ? other.informationType == null
                : informationType.equals(other.informationType));

        return eq;
    }

    /**
     * {@inheritDoc}
     *
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Adds each field's hash to a fixed seed, with null adding 0, so an instance with both
        // fields null hashes to 314159. Overflow simply wraps around. Equal objects give equal
        // sums, which keeps this consistent with equals.
        int hc = 314159;

        hc += information == null ? 0 : information.hashCode();

        hc += informationType == null ? 0 : informationType.hashCode();

        return hc;
    }

    /**
     * {@inheritDoc}
     *
     * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException,
            ClassNotFoundException {

        byte[] nullOrNotNull;

        nullOrNotNull = new byte[1];
        // Bit 0 of the mask marks information as null and bit 1 marks informationType as null. A
        // clear bit means a serialized String follows, and the strings are read in the order
        // writeExternal wrote them.
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & (1 << 0)) == 0) {
            information = (String) in.readObject();
        } else {
            information = null;
        }

        if ((nullOrNotNull[0] & (1 << 1)) == 0) {
            informationType = (String) in.readObject();
        } else {
            informationType = null;
        }

    }

    /**
     * {@inheritDoc}
     *
     * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {

        byte[] nullOrNotNull;

        // Example: with information null and informationType "X", only bit 0 is set, so the byte
        // is 1 and only "X" follows it. With both fields null the byte is 3 and nothing follows.
        nullOrNotNull = new byte[1];
        if (information == null) {
            nullOrNotNull[0] |= (1) << 0;
        }

        if (informationType == null) {
            nullOrNotNull[0] |= (1) << 1;
        }

        out.write(nullOrNotNull);
        if (information != null) {
            out.writeObject(information);
        }

        if (informationType != null) {
            out.writeObject(informationType);
        }

    }

    /** list of binding factory. */
    public static final String JiBX_bindingList = "|com.dalrotia.jcp.objectmodel.ruleservice.JiBX_CarRuleFactory"
            + "|com.dalrotia.jcp.objectmodel.ruleservice.JiBX_AdditionalInformationFactory"
            + "|com.dalrotia.jcp.objectmodel.ruleservice.JiBX_RuleManagementFactory"
            + "|com.dalrotia.jcp.objectmodel.ruleservice.JiBX_OTA_ProfileRulesRetrieveRS_bindingFactory"
            + "|";

    /**
     * JiBX allocation function for AdditionalInformation.
     */

    public static AdditionalInformation JiBX_CarRule_newinstance_2_0(
            AdditionalInformation obj, UnmarshallingContext context)
            throws JiBXException {
        // Reuses the instance passed in so unmarshalling can fill an existing object; a new
        // instance is created only when it is null.
        if (obj == null) {
            obj = new AdditionalInformation();
        }
        return obj;
    }

    /**
     * JiBX unmarshalling function for AdditionalInformation.
     */

    public static AdditionalInformation JiBX_CarRule_unmarshalAttr_2_0(
            AdditionalInformation obj, UnmarshallingContext context)
            throws JiBXException {
        context.pushTrackedObject(obj);
        // Because both the namespace and the default are null, an absent InformationType attribute
        // leaves informationType null.
        obj.informationType = context.attributeText(null,
                "InformationType", null);
        context.popObject();
        return obj;
    }

    /**
     * JiBX unmarshalling function for AdditionalInformation.
     */

    public static AdditionalInformation JiBX_CarRule_unmarshal_2_0(
            AdditionalInformation obj, UnmarshallingContext context)
            throws JiBXException {
        context.pushObject(obj);
        // The element's text content becomes information; the attribute is handled separately by
        // the unmarshalAttr function.
        obj.information = (String) context.parseContentText();
        context.popObject();
        return obj;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.jibx.runtime.IUnmarshallable#unmarshal(org.jibx.runtime.IUnmarshallingContext)
     */

    public void unmarshal(IUnmarshallingContext context) throws JiBXException {
        // Delegates to the unmarshaller registered under this class's fully qualified name, which
        // is the same string JiBX_getName returns.
        context.getUnmarshaller(
                "com.dalrotia.jcp.objectmodel.ruleservice.AdditionalInformation")
                .unmarshal(this, context);
    }

    public String JiBX_getName() {
        return "com.dalrotia.jcp.objectmodel.ruleservice.AdditionalInformation";
    }

    /**
     * JiBX marshalling function for AdditionalInformation.
     */

    public static void JiBX_AdditionalInformation_marshalAttr_2_0(
            AdditionalInformation obj, MarshallingContext context)
            throws JiBXException {
        context.pushObject(obj);
        // A null type emits no attribute, so unmarshalAttr reads it back as null.
        if (obj.informationType != null) {
            context.attribute((int) 0, "InformationType", obj.informationType);
        }
        context.popObject();
    }

    /**
     * JiBX marshalling function for AdditionalInformation.
     */

    public static void JiBX_AdditionalInformation_marshal_2_0(
            AdditionalInformation obj, MarshallingContext context)
            throws JiBXException {
        context.pushObject(obj);
        // Null information writes no content at all.
        if (obj.information != null) {
            context.content(obj.information);
        }
        context.popObject();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.jibx.runtime.IMarshallable#marshal(org.jibx.runtime.IMarshallingContext)
     */

    @Override
    public void marshal(IMarshallingContext context) throws JiBXException {
        // Looks up the marshaller by the fully qualified class name, which matches what
        // JiBX_className returns.
        context.getMarshaller(
                "com.dalrotia.jcp.objectmodel.ruleservice.AdditionalInformation")
                .marshal(this, context);
    }

    public String JiBX_className() {
        return "com.dalrotia.jcp.objectmodel.ruleservice.AdditionalInformation";
    }
}
