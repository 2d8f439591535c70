package com.dalrotia.jcp.objectmodel.ruleservice;

import com.dalrotia.jcp.standard.business.ruleservice.command.binding.Conversion;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * <pre>
 * Describes the location component of a rule
 * </pre>
 */
@SuppressWarnings({ "unused" })
public class RuleLocation extends EntityImpl {

    /**
     * <pre>
     * The accepted codes depend on the type of location, for example, if the LocationType is Country, then the code must be a country code (Discouraged: in order to being compliant with ISO standard, three letter codes must be used rather than two letter codes). 
     * For CUSTOM_REGION, the code is a free text string which refers to a user defined custom region (for example, for a set of countries). The custom region must be defined beforehand. 
     * WORLD will be interpreted as GLOBAL accepting the rule for any possible location
     * </pre>
     */
    private CodeDescriptor code;

    /**
     * <pre>
     * Type of location
     * </pre>
     */
    private RuleLocationTypeEnum type;

    /**
     * <pre>
     * The accepted codes depend on the type of location, for example, if the LocationType is Country, then the code must be a country code (Discouraged: in order to being compliant with ISO standard, three letter codes must be used rather than two letter codes). 
     * For CUSTOM_REGION, the code is a free text string which refers to a user defined custom region (for example, for a set of countries). The custom region must be defined beforehand. 
     * WORLD will be interpreted as GLOBAL accepting the rule for any possible location
     * @return code
     * </pre>
     */
    public CodeDescriptor getCode() {
        return this.code;
    }

    /**
     * <pre>
     * The accepted codes depend on the type of location, for example, if the LocationType is Country, then the code must be a country code (Discouraged: in order to being compliant with ISO standard, three letter codes must be used rather than two letter codes). 
     * For CUSTOM_REGION, the code is a free text string which refers to a user defined custom region (for example, for a set of countries). The custom region must be defined beforehand. 
     * WORLD will be interpreted as GLOBAL accepting the rule for any possible location
     * @param code
     * </pre>
     */
    public void setCode(CodeDescriptor code) {
        this.code = code;
    }

    /**
     * <pre>
     * Type of location
     * @return type
     * </pre>
     */
    public RuleLocationTypeEnum getType() {
        return this.type;
    }

    /**
     * <pre>
     * Type of location
     * @param type
     * </pre>
     */
    public void setType(RuleLocationTypeEnum type) {
        this.type = type;
    }

    // A null visitor is ignored, and when visit(this) returns false the code descriptor is not
    // visited either.
    @Override
    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }

        // visit object if any and return if false
        if (!visitor.visit(this)) {
            return;
        }

        // visit children if any
        visitChildren(visitor);
    }

    @Override
    public void visitChildren(Visitor visitor) {
        // Inherited children are visited before this location's own code.
        super.visitChildren(visitor);

        // Only the code is walked as a child; the type is a plain enum value and is never visited.
        if (code != null) {
            code.accept(visitor);
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Shallow copy: the clone and the original share the same CodeDescriptor instance, so
        // changing that descriptor through one shows in the other.
        RuleLocation clone = (RuleLocation) super.clone();

        clone.code = code;
        clone.type = type;

        return clone;
    }

    @Override
    public boolean equals(Object object) {
        // The instanceof test already rejects null; only code and type are compared, not state
        // inherited from EntityImpl.
        if (object == null || !(object instanceof RuleLocation)) {
            return false;
        }
        else {
            boolean eq = true;
            RuleLocation other = (RuleLocation) object;

            eq = eq && ((code == null) ? other.code == null : code.equals(other.code));
            eq = eq && ((type == null) ? other.type == null : type.equals(other.type));

            return eq;
        }
    }

    @Override
    public int hashCode() {
        // A sum of field hashes, matching the fields used by equals; with both fields null the
        // result is 314159.
        int hc = 314159;

        hc += (code == null) ? 0 : code.hashCode();
        hc += (type == null) ? 0 : type.hashCode();

        return hc;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // one bit per field, set when the field is null
        byte[] nullOrNotNull = new byte[1];
        // The header byte must be read first and the fields in the same order writeExternal writes
        // them, or the stream falls out of step.
        in.readFully(nullOrNotNull);

        if ((nullOrNotNull[0] & 0x01) == 0) {
            this.code = (CodeDescriptor) in.readObject();
        }
        else {
            this.code = null;
        }

        // The type travels as its constant name, so renaming a RuleLocationTypeEnum constant makes
        // older streams unreadable.
        if ((nullOrNotNull[0] & 0x02) == 0) {
            this.type = RuleLocationTypeEnum.valueOf(in.readUTF());
        }
        else {
            this.type = null;
        }

    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        byte[] nullOrNotNull = new byte[1];

        // Bit 0x01 marks a null code and bit 0x02 a null type; with a null code and a set type the
        // header is 0x01.
        nullOrNotNull[0] = (byte) ((code == null) ? nullOrNotNull[0] | 0x01 : nullOrNotNull[0] & 0xFE);
        nullOrNotNull[0] = (byte) ((type == null) ? nullOrNotNull[0] | 0x02 : nullOrNotNull[0] & 0xFD);
        // Fields are written only when not null, so the reader relies on this header to know what
        // follows.
        out.write(nullOrNotNull);

        if (code != null) {
            out.writeObject(code);
        }

        if (type != null) {
            out.writeUTF(type.name());
        }
    }

    /** Instance creation during unmarshalling. */
    public static RuleLocation JiBX_RulesRetrieveRequest_newinstance_2_0(RuleLocation a_instance, UnmarshallingContext ctx) throws JiBXException {
        if (a_instance == null) {
            a_instance = new RuleLocation();
        }
        return a_instance;
    }

    /** Attribute value unmarshalling. */
    public static RuleLocation JiBX_RulesRetrieveRequest_unmarshalAttr_2_0(RuleLocation a_instance, UnmarshallingContext ctx) throws JiBXException {
        String val0;
        ctx.pushTrackedObject(a_instance);
        // This variant always builds a code descriptor, reusing an existing one, even when none of
        // its attributes are present.
        a_instance.code = CodeDescriptor.JiBX_RulesRetrieveRequest_unmarshalAttr_2_0(CodeDescriptor.JiBX_RulesRetrieveRequest_newinstance_2_0(a_instance.code, ctx), ctx);
        val0 = ctx.attributeText(null, "LocationType");
        // A missing LocationType leaves the type null.
        a_instance.type = ((val0) == null) ? (null) : (Conversion.deserializeRuleLocationTypeEnum(val0));
        ctx.popObject();
        return a_instance;
    }

    /** Attribute value marshalling. */
    public static void JiBX_RulesRetrieveRequest_marshalAttr_2_0(RuleLocation a_instance, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(a_instance);
        CodeDescriptor.JiBX_RulesRetrieveRequest_marshalAttr_2_0(a_instance.code, ctx);
        ctx.attribute(0, "LocationType", Conversion.serializeRuleLocationTypeEnum(a_instance.type));
        ctx.popObject();
    }

    /** Attribute presence test method. */
    public static boolean JiBX_RulesRetrieveRequest_attrTest_2_0(UnmarshallingContext ctx) throws JiBXException {
        // True when any code descriptor attribute or LocationType is present on the element.
        return CodeDescriptor.JiBX_RulesRetrieveRequest_attrTest_2_0(ctx) || ctx.hasAttribute(null, "LocationType");
    }

    /** Attribute value unmarshalling. */
    public static RuleLocation JiBX_RuleManagement_unmarshalAttr_2_0(RuleLocation a_instance, UnmarshallingContext ctx) throws JiBXException {
        String val0;
        ctx.pushTrackedObject(a_instance);
        // Unlike the RulesRetrieveRequest variant, the code is set to null when none of its
        // attributes are present.
        a_instance.code = (!CodeDescriptor.JiBX_RulesRetrieveRequest_attrTest_2_0(ctx)) ? (null) : (CodeDescriptor.JiBX_RuleManagement_unmarshalAttr_2_14(CodeDescriptor.JiBX_RulesRetrieveRequest_newinstance_2_0(a_instance.code, ctx), ctx));
        // The null default makes LocationType optional, so an absent attribute yields a null type
        // instead of an error.
        val0 = ctx.attributeText(null, "LocationType", null);
        a_instance.type = ((val0) == null) ? (null) : (Conversion.deserializeRuleLocationTypeEnum(val0));
        ctx.popObject();
        return a_instance;
    }

    public static final String JiBX_bindingList = "|com.dalrotia.jcp.objectmodel.ruleservice.JiBX_RulesRetrieveRequestFactory|com.dalrotia.jcp.standard.business.ruleservice.command.binding.JiBX_OTA_ProfileRulesRetrieveRQ_bindingFactory|com.dalrotia.jcp.objectmodel.ruleservice.JiBX_OTA_ProfileRulesRetrieveRS_bindingFactory|";
}
