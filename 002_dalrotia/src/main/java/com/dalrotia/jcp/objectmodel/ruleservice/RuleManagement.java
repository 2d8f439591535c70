/*
 * Holds one rule-management record (rule type, travel sector, origin and destination, time
 * preferences, date ranges, priority and related codes) and moves it between three forms: a
 * visitor walk over its child objects, a compact Java externalized byte form, and XML read through
 * JiBX. writeExternal and readExternal must stay in step: both use the same two-byte null mask and
 * the same field order. Two static XML readers each fill one instance:
 * JiBX_RuleManagement_newinstance_2_0 supplies or reuses the object, the attribute reader fills
 * scalar values, and an element reader fills nested objects. Equality, hashing and the
 * externalized form cover all fourteen fields.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import com.dalrotia.jcp.standard.business.ruleservice.command.binding.Conversion;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;

import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Mutable entity whose setters store whatever they are given, including null. Null means "absent"
 * in every form the class handles: equals, hashCode, the externalized mask and the XML readers all
 * treat it that way.
 */
public class RuleManagement extends EntityImpl implements IUnmarshallable {

    /**
     * Read from XML by the registered AdditionalInformation unmarshaller, and only when that
     * unmarshaller reports its element present; otherwise it is set to null.
     */
    private AdditionalInformation additionalInformation;

    private Date arrivalTimePref;

    private DateRange bookingDateRange;

    private Date departureTimePref;

    private RuleLocation destination;

    /**
     * In XML this value comes from the attribute "MaxChanges", not from an attribute named after
     * the field.
     */
    private Integer maxConnections;

    private RuleLocation origin;

    private Integer priority;

    /**
     * Kept as the raw attribute text. It is not checked against any set of values.
     */
    private String privilegeIndicator;

    /**
     * Written to the externalized form as its constant name and read back with valueOf. Renaming a
     * constant therefore breaks reading of data stored earlier.
     */
    private RuleTypeEnum ruleType;

    /**
     * Stored by constant name, the same way as ruleType.
     */
    private TravelSectorEnum travelSector;

    private CodeDescriptor travellerCategory;

    private CodeDescriptor tripPurpose;

    private DateRange validityDateRange;

    public AdditionalInformation getAdditionalInformation() {
        return this.additionalInformation;
    }

    public void setAdditionalInformation(AdditionalInformation additionalInformation) {
        this.additionalInformation = additionalInformation;
    }

    public Date getArrivalTimePref() {
        return this.arrivalTimePref;
    }

    public void setArrivalTimePref(Date arrivalTimePref) {
        this.arrivalTimePref = arrivalTimePref;
    }

    public DateRange getBookingDateRange() {
        return this.bookingDateRange;
    }

    public void setBookingDateRange(DateRange bookingDateRange) {
        this.bookingDateRange = bookingDateRange;
    }

    public Date getDepartureTimePref() {
        return this.departureTimePref;
    }

    public void setDepartureTimePref(Date departureTimePref) {
        this.departureTimePref = departureTimePref;
    }

    public RuleLocation getDestination() {
        return this.destination;
    }

    public void setDestination(RuleLocation destination) {
        this.destination = destination;
    }

    public Integer getMaxConnections() {
        return this.maxConnections;
    }

    public void setMaxConnections(Integer maxConnections) {
        this.maxConnections = maxConnections;
    }

    public RuleLocation getOrigin() {
        return this.origin;
    }

    public void setOrigin(RuleLocation origin) {
        this.origin = origin;
    }

    public Integer getPriority() {
        return this.priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public String getPrivilegeIndicator() {
        return this.privilegeIndicator;
    }

    public void setPrivilegeIndicator(String privilegeIndicator) {
        this.privilegeIndicator = privilegeIndicator;
    }

    public RuleTypeEnum getRuleType() {
        return this.ruleType;
    }

    public void setRuleType(RuleTypeEnum ruleType) {
        this.ruleType = ruleType;
    }

    public TravelSectorEnum getTravelSector() {
        return this.travelSector;
    }

    public void setTravelSector(TravelSectorEnum travelSector) {
        this.travelSector = travelSector;
    }

    public CodeDescriptor getTravellerCategory() {
        return this.travellerCategory;
    }

    public void setTravellerCategory(CodeDescriptor travellerCategory) {
        this.travellerCategory = travellerCategory;
    }

    public CodeDescriptor getTripPurpose() {
        return this.tripPurpose;
    }

    public void setTripPurpose(CodeDescriptor tripPurpose) {
        this.tripPurpose = tripPurpose;
    }

    public DateRange getValidityDateRange() {
        return this.validityDateRange;
    }

    public void setValidityDateRange(DateRange validityDateRange) {
        this.validityDateRange = validityDateRange;
    }

    /**
     * Nothing happens for a null visitor. When visit(this) returns false, the walk does not go
     * into the children, so a visitor can prune this subtree.
     */
    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }
        if (!visitor.visit(this)) {
            return;
        }
        visitChildren(visitor);
    }

    /**
     * Runs the inherited child walk first, then passes the visitor to each non-null nested object
     * in field order. Date, Integer, String and enum fields are not visited, because they have no
     * accept method here.
     */
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
        if (additionalInformation != null) {
            additionalInformation.accept(visitor);

        }
        if (bookingDateRange != null) {
            bookingDateRange.accept(visitor);

        }
        if (destination != null) {
            destination.accept(visitor);

        }
        if (origin != null) {
            origin.accept(visitor);

        }
        if (travellerCategory != null) {
            travellerCategory.accept(visitor);

        }
        if (tripPurpose != null) {
            tripPurpose.accept(visitor);

        }
        if (validityDateRange != null) {
            validityDateRange.accept(visitor);
        }
    }

    /** Overrides clone
     *
     */
    public Object clone() throws CloneNotSupportedException {
        // super.clone gives a field-by-field copy. The lines below give fresh Date instances to
        // the two Date fields, so changing a time on the copy does not change the original. The
        // nested objects stay shared between original and copy.
        RuleManagement copy = (RuleManagement) super.clone();
        copy.additionalInformation = additionalInformation;
        // A null time stays null on the copy, because super.clone already carried the null across.
        if (arrivalTimePref != null) {
            copy.arrivalTimePref = (Date) arrivalTimePref.clone();
        }
        copy.bookingDateRange = bookingDateRange;
        if (departureTimePref != null) {
            copy.departureTimePref = (Date) departureTimePref.clone();
        }
        copy.destination = destination;
        copy.origin = origin;
        copy.ruleType = ruleType;
        copy.travelSector = travelSector;
        copy.travellerCategory = travellerCategory;
        copy.tripPurpose = tripPurpose;
        copy.validityDateRange = validityDateRange;
        return copy;
    }

    /** Implements the equals() method.
     *
     * @param object The object to compare to.
     * @return <code>true</code> if the two objects are equal , <code>false</code> otherwise.
     */
    public boolean equals(Object object) {
        // Any object of RuleManagement or a subclass can compare equal. Null, and objects of other
        // types, return false.
        if (object == null || !(object instanceof RuleManagement)) {
            return false;
        }
        // Each field counts as equal when both sides are null, or when the non-null side's equals
        // accepts the other side. After one mismatch the && short-circuits the remaining equals
        // calls.
        boolean eq = true;
        RuleManagement otherObject = (RuleManagement) object;
        eq = eq
            && (additionalInformation == null ? otherObject.additionalInformation == null
                    : additionalInformation.equals(otherObject.additionalInformation));
        eq = eq
            && (arrivalTimePref == null ? otherObject.arrivalTimePref == null
                    : arrivalTimePref.equals(otherObject.arrivalTimePref));
        eq = eq
            && (bookingDateRange == null ? otherObject.bookingDateRange == null
                    : bookingDateRange.equals(otherObject.bookingDateRange));
        eq = eq
            && (departureTimePref == null ? otherObject.departureTimePref == null
                    : departureTimePref.equals(otherObject.departureTimePref));
        eq = eq
            && (destination == null ? otherObject.destination == null : destination
                    .equals(otherObject.destination));
        eq = eq
            && (maxConnections == null ? otherObject.maxConnections == null : maxConnections
                    .equals(otherObject.maxConnections));
        eq = eq && (origin == null ? otherObject.origin == null : origin.equals(otherObject.origin));
        eq = eq && (priority == null ? otherObject.priority == null : priority.equals(otherObject.priority));
        eq = eq
            && (privilegeIndicator == null ? otherObject.privilegeIndicator == null
                    : privilegeIndicator.equals(otherObject.privilegeIndicator));
        eq = eq && (ruleType == null ? otherObject.ruleType == null : ruleType.equals(otherObject.ruleType));
        eq = eq
            && (travelSector == null ? otherObject.travelSector == null : travelSector
                    .equals(otherObject.travelSector));
        eq = eq
            && (travellerCategory == null ? otherObject.travellerCategory == null : travellerCategory
                    .equals(otherObject.travellerCategory));
        eq = eq
            && (tripPurpose == null ? otherObject.tripPurpose == null : tripPurpose
                    .equals(otherObject.tripPurpose));
        eq = eq
            && (validityDateRange == null ? otherObject.validityDateRange == null : validityDateRange
                    .equals(otherObject.validityDateRange));
        return eq;
    }

    /** Implements the hashCode() method.
     *
     * @return the hash code of the bean.
     */
    public int hashCode() {
        // Starts from a fixed seed and adds each non-null field's hash, treating null as 0.
        // Addition wraps on int overflow. Because the sum ignores order, swapping origin and
        // destination gives the same hash. That is allowed, since equals still tells such objects
        // apart.
        int hc = 314159;

        hc += (additionalInformation == null ? 0 : additionalInformation.hashCode());
        hc += (arrivalTimePref == null ? 0 : arrivalTimePref.hashCode());
        hc += (bookingDateRange == null ? 0 : bookingDateRange.hashCode());
        hc += (departureTimePref == null ? 0 : departureTimePref.hashCode());
        hc += (destination == null ? 0 : destination.hashCode());
        hc += (maxConnections == null ? 0 : maxConnections.hashCode());
        hc += (origin == null ? 0 : origin.hashCode());
        hc += (priority == null ? 0 : priority.hashCode());
        hc += (privilegeIndicator == null ? 0 : privilegeIndicator.hashCode());
        hc += (ruleType == null ? 0 : ruleType.hashCode());
        hc += (travelSector == null ? 0 : travelSector.hashCode());
        hc += (travellerCategory == null ? 0 : travellerCategory.hashCode());
        hc += (tripPurpose == null ? 0 : tripPurpose.hashCode());
        hc += (validityDateRange == null ? 0 : validityDateRange.hashCode());
        return hc;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Reads the two mask bytes written by writeExternal. A set bit means the field was null
        // and has no data in the stream. Fields are then read in the same order they were written.
        byte[] nullOrNotNull = new byte[2];
        in.readFully(nullOrNotNull);
        // Bit 0x01 of the first byte belongs to additionalInformation. A clear bit means an object
        // follows in the stream.
        if ((nullOrNotNull[0] & 0x00000001) == 0x00000000) {
            additionalInformation = (AdditionalInformation) in.readObject();
        } else {
            additionalInformation = null;
        }
        if ((nullOrNotNull[0] & 0x00000002) == 0x00000000) {
            arrivalTimePref = (Date) in.readObject();
        } else {
            arrivalTimePref = null;
        }
        if ((nullOrNotNull[0] & 0x00000004) == 0x00000000) {
            bookingDateRange = (DateRange) in.readObject();
        } else {
            bookingDateRange = null;
        }
        if ((nullOrNotNull[0] & 0x00000008) == 0x00000000) {
            departureTimePref = (Date) in.readObject();
        } else {
            departureTimePref = null;
        }
        if ((nullOrNotNull[0] & 0x00000010) == 0x00000000) {
            destination = (RuleLocation) in.readObject();
        } else {
            destination = null;
        }
        if ((nullOrNotNull[0] & 0x00000020) == 0x00000000) {
            maxConnections = (Integer) in.readObject();
        } else {
            maxConnections = null;
        }
        if ((nullOrNotNull[0] & 0x00000040) == 0x00000000) {
            origin = (RuleLocation) in.readObject();
        } else {
            origin = null;
        }
        // In writeExternal, 0x80 makes the first byte negative. The byte is sign-extended when
        // masked here, but & 0x80 still isolates that single bit, so the test works.
        if ((nullOrNotNull[0] & 0x00000080) == 0x00000000) {
            priority = (Integer) in.readObject();
        } else {
            priority = null;
        }
        // The second byte holds the last six fields in bits 0x01 to 0x20. Its top two bits are
        // never set.
        if ((nullOrNotNull[1] & 0x00000001) == 0x00000000) {
            privilegeIndicator = (String) in.readObject();
        } else {
            privilegeIndicator = null;
        }
        if ((nullOrNotNull[1] & 0x00000002) == 0x00000000) {
            // Enums come back from a UTF name, not from readObject. An unknown name makes valueOf
            // throw IllegalArgumentException, and the fields after it are then not read.
            ruleType = RuleTypeEnum.valueOf(in.readUTF());
        } else {
            ruleType = null;
        }
        if ((nullOrNotNull[1] & 0x00000004) == 0x00000000) {
            travelSector = TravelSectorEnum.valueOf(in.readUTF());
        } else {
            travelSector = null;
        }
        if ((nullOrNotNull[1] & 0x00000008) == 0x00000000) {
            travellerCategory = (CodeDescriptor) in.readObject();
        } else {
            travellerCategory = null;
        }
        if ((nullOrNotNull[1] & 0x00000010) == 0x00000000) {
            tripPurpose = (CodeDescriptor) in.readObject();
        } else {
            tripPurpose = null;
        }
        if ((nullOrNotNull[1] & 0x00000020) == 0x00000000) {
            validityDateRange = (DateRange) in.readObject();
        } else {
            validityDateRange = null;
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        // Builds the null mask first, with one bit per null field, then writes it, then writes
        // only the non-null values. For example, a record where only ruleType is set writes 0xFF
        // and 0x3D, followed by a single writeUTF of the rule type's name.
        byte[] nullOrNotNull = new byte[2];
        if (additionalInformation == null) {
            nullOrNotNull[0] |= 0x00000001;
        }
        if (arrivalTimePref == null) {
            nullOrNotNull[0] |= 0x00000002;
        }
        if (bookingDateRange == null) {
            nullOrNotNull[0] |= 0x00000004;
        }
        if (departureTimePref == null) {
            nullOrNotNull[0] |= 0x00000008;
        }
        if (destination == null) {
            nullOrNotNull[0] |= 0x00000010;
        }
        if (maxConnections == null) {
            nullOrNotNull[0] |= 0x00000020;
        }
        if (origin == null) {
            nullOrNotNull[0] |= 0x00000040;
        }
        if (priority == null) {
            // Compound assignment narrows the result back to byte, so setting 0x80 compiles
            // without an explicit cast.
            nullOrNotNull[0] |= 0x00000080;
        }
        if (privilegeIndicator == null) {
            nullOrNotNull[1] |= 0x00000001;
        }
        if (ruleType == null) {
            nullOrNotNull[1] |= 0x00000002;
        }
        if (travelSector == null) {
            nullOrNotNull[1] |= 0x00000004;
        }
        if (travellerCategory == null) {
            nullOrNotNull[1] |= 0x00000008;
        }
        if (tripPurpose == null) {
            nullOrNotNull[1] |= 0x00000010;
        }
        if (validityDateRange == null) {
            nullOrNotNull[1] |= 0x00000020;
        }
        // The mask must come before any field data, because readExternal needs it to know which
        // values follow.
        out.write(nullOrNotNull);
        if (additionalInformation != null) {
            out.writeObject(additionalInformation);
        }
        if (arrivalTimePref != null) {
            out.writeObject(arrivalTimePref);
        }
        if (bookingDateRange != null) {
            out.writeObject(bookingDateRange);
        }
        if (departureTimePref != null) {
            out.writeObject(departureTimePref);
        }
        if (destination != null) {
            out.writeObject(destination);
        }
        if (maxConnections != null) {
            out.writeObject(maxConnections);
        }
        if (origin != null) {
            out.writeObject(origin);
        }
        if (priority != null) {
            out.writeObject(priority);
        }
        if (privilegeIndicator != null) {
            out.writeObject(privilegeIndicator);
        }
        // Enums are written as their name() string rather than as objects. This must match the
        // valueOf calls in readExternal.
        if (ruleType != null) {
            out.writeUTF(ruleType.name());
        }
        if (travelSector != null) {
            out.writeUTF(travelSector.name());
        }
        if (travellerCategory != null) {
            out.writeObject(travellerCategory);
        }
        if (tripPurpose != null) {
            out.writeObject(tripPurpose);
        }
        if (validityDateRange != null) {
            out.writeObject(validityDateRange);
        }
    }

    /**
     * Reuses the instance passed in when there is one, so fields that the readers do not touch
     * keep their values. A new instance is created only for null.
     */
    public static  RuleManagement JiBX_RuleManagement_newinstance_2_0(RuleManagement target, UnmarshallingContext ctx) throws JiBXException  {
        target = ( target == null ) ? new  RuleManagement() : target;
        return target;
    }
    /**
     * Reads the attribute-borne fields of the current start tag. An absent attribute sets its
     * field to null rather than leaving the old value. The target is pushed as a tracked object
     * for the duration and popped before returning.
     */
    public static  RuleManagement JiBX_RuleManagement_unmarshalAttr_2_0(RuleManagement target, UnmarshallingContext ctx) throws JiBXException  {
        ctx.pushTrackedObject(target);
        // attributeText with a null default returns null when the attribute is missing. The
        // ternary then keeps the null without calling the converter.
        String valRuleType = ctx.attributeText((String) null, "RuleType", (String) null);
        target.ruleType = valRuleType == null ? null : Conversion.deserializeRuleTypeEnum(valRuleType);
        String valTravelSector = ctx.attributeText((String) null, "TravelSector", (String) null);
        target.travelSector = valTravelSector == null ? null : Conversion.deserializeTravelSectorEnum(valTravelSector);
        target.privilegeIndicator = ctx.attributeText((String) null, "PrivilegeIndicator", (String) null);
        String valPriority = ctx.attributeText((String) null, "Priority", (String) null);
        // Text that is not a decimal integer makes the Integer constructor throw
        // NumberFormatException, which ends the read.
        target.priority = valPriority == null ? null : new Integer(valPriority);
        // The validity range has no element of its own. Its values are attributes on this same
        // tag, so DateRange first checks whether those attributes are present and only then fills
        // or creates the range.
        boolean testValidityDateRange = DateRange.JiBX_RuleManagement_attrTest_2_0(ctx);
        target.validityDateRange = ! testValidityDateRange ? null : DateRange.JiBX_RuleManagement_unmarshalAttr_2_0(DateRange.JiBX_RuleManagement_newinstance_2_0(target.validityDateRange, ctx), ctx);
        // The XML name "MaxChanges" maps to maxConnections.
        String valMaxConnections = ctx.attributeText((String) null, "MaxChanges", (String) null);
        target.maxConnections = valMaxConnections == null ? null : new Integer(valMaxConnections);
        String valDepartureTimePref = ctx.attributeText((String) null, "DepartureTimePref", (String) null);
        // Departure and arrival preferences are parsed as times by Conversion.deserializeTime, not
        // as full dates.
        target.departureTimePref = valDepartureTimePref == null ? null : Conversion.deserializeTime(valDepartureTimePref);
        String valArrivalTimePref = ctx.attributeText((String) null, "ArrivalTimePref", (String) null);
        target.arrivalTimePref = valArrivalTimePref == null ? null : Conversion.deserializeTime(valArrivalTimePref);
        // Pops the object pushed at the start, keeping the context's object stack balanced for the
        // caller.
        ctx.popObject();
        return  target;
    }
    /**
     * Reads the child elements in a fixed order: TripPurpose, TravellerCategory, OriginLocation,
     * DestinationLocation, any number of ConnectingLocation, then additional information. Every
     * optional element must appear at its place in that order; one out of order is treated as
     * absent. Here the elements carry no namespace.
     */
    public static  RuleManagement JiBX_RuleManagement_unmarshal_2_0(RuleManagement target, UnmarshallingContext ctx) throws JiBXException  {
        ctx.pushObject(target);
        IUnmarshallingContext ictx = (IUnmarshallingContext) ctx;
        // isAt checks the current element without consuming it. Each branch then moves to the
        // start tag, reads its attributes, moves past it, reads its content, and finally moves
        // past the matching end tag.
        if ((ictx.isAt((String) null,"TripPurpose"))) {
            ctx.parseToStartTag((String) null,"TripPurpose");
            // The descriptor is filled from the attributes of the TripPurpose tag before that tag
            // is passed. It reuses the existing descriptor when one is set.
            target.tripPurpose = CodeDescriptor.JiBX_HotelRule_unmarshalAttr_2_0(CodeDescriptor.JiBX_RulesRetrieveRequest_newinstance_2_0(target.tripPurpose, ctx), ctx);
            ctx.parsePastStartTag((String) null,"TripPurpose");
            // A second pass reads the descriptor's element content, found between the start and
            // end tags.
            target.tripPurpose = CodeDescriptor.JiBX_HotelRule_unmarshal_2_1(target.tripPurpose, ctx);
            ctx.parsePastCurrentEndTag((String) null,"TripPurpose");
        } else {
            target.tripPurpose = null;
        }
        if ((ictx.isAt((String) null,"TravellerCategory"))) {
            ctx.parseToStartTag((String) null,"TravellerCategory");
            target.travellerCategory = CodeDescriptor.JiBX_HotelRule_unmarshalAttr_2_0(CodeDescriptor.JiBX_RulesRetrieveRequest_newinstance_2_0(target.travellerCategory, ctx), ctx);
            ctx.parsePastStartTag((String) null,"TravellerCategory");
            target.travellerCategory = CodeDescriptor.JiBX_HotelRule_unmarshal_2_1(target.travellerCategory, ctx);
            ctx.parsePastCurrentEndTag((String) null,"TravellerCategory");
        } else {
            target.travellerCategory = null;
        }
        // Origin and destination are read only from attributes. After the start tag, the parser
        // moves straight to the end tag, so no child content is read.
        if ((ictx.isAt((String) null,"OriginLocation"))) {
            ctx.parseToStartTag((String) null,"OriginLocation");
            target.origin = RuleLocation.JiBX_RuleManagement_unmarshalAttr_2_0(RuleLocation.JiBX_RulesRetrieveRequest_newinstance_2_0(target.origin, ctx), ctx);
            ctx.parsePastStartTag((String) null,"OriginLocation");
            // Moves past the end tag of OriginLocation, so that the next isAt check looks at the
            // following sibling.
            ctx.parsePastCurrentEndTag((String) null,"OriginLocation");
        } else {
            target.origin = null;
        }
        if ((ictx.isAt((String) null,"DestinationLocation"))) {
            ctx.parseToStartTag((String) null,"DestinationLocation");
            target.destination = RuleLocation.JiBX_RuleManagement_unmarshalAttr_2_0(RuleLocation.JiBX_RulesRetrieveRequest_newinstance_2_0(target.destination, ctx), ctx);
            ctx.parsePastStartTag((String) null,"DestinationLocation");
            ctx.parsePastCurrentEndTag((String) null,"DestinationLocation");
        } else {
            target.destination = null;
        }
        // Each ConnectingLocation element is stepped over whole, and nothing from it is stored on
        // this object.
        while ((ictx.isAt((String) null,"ConnectingLocation"))) {
            ctx.parsePastElement((String) null,"ConnectingLocation");
        }
        // The unmarshaller is looked up twice by class name: once to test whether its element is
        // at the current position, and once to read it into the existing object or a new one.
        target.additionalInformation = !((IUnmarshallingContext) ctx).getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.AdditionalInformation").isPresent(ctx) ? null : (AdditionalInformation) ((IUnmarshallingContext) ctx).getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.AdditionalInformation").unmarshal( (AdditionalInformation) target.additionalInformation, ctx);
        ctx.popObject();
        return  target;
    }
    /**
     * Delegates to the unmarshaller registered in the context under this class's name. The context
     * must therefore have a binding that includes this class.
     */
    public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
    ((IUnmarshallingContext)ctx).getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.RuleManagement").unmarshal(this, ctx);
}
    /**
     * A list of binding factory class names, separated by vertical bars, with a bar at each end.
     * It is a constant string, and nothing in this class reads it.
     */
    public static final String JiBX_bindingList = "|com.dalrotia.jcp.objectmodel.ruleservice.JiBX_RuleManagementFactory|com.dalrotia.jcp.objectmodel.ruleservice.JiBX_OTA_ProfileRulesRetrieveRS_bindingFactory|";
    /**
     * Returns the fully qualified class name, the same key used for the unmarshaller lookup in
     * unmarshal.
     */
    public String JiBX_getName() {
        return "com.dalrotia.jcp.objectmodel.ruleservice.RuleManagement";
    }
    /**
     * Same element sequence and handling as JiBX_RuleManagement_unmarshal_2_0, but every element
     * name must carry the namespace URI given in each call. Elements with no namespace are not
     * matched here.
     */
    public static RuleManagement JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_2_0(RuleManagement target, UnmarshallingContext ctx) throws JiBXException  {
        ctx.pushObject(target);
        IUnmarshallingContext ictx = (IUnmarshallingContext) ctx;
        // Absence is judged by name and namespace together. A TripPurpose element in another
        // namespace leaves tripPurpose null.
        if ((ictx.isAt("http://www.opentravel.org/OTA/2003/05","TripPurpose"))) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05","TripPurpose");
            target.tripPurpose = CodeDescriptor.JiBX_HotelRule_unmarshalAttr_2_0(CodeDescriptor.JiBX_RulesRetrieveRequest_newinstance_2_0(target.tripPurpose, ctx), ctx);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05","TripPurpose");
            target.tripPurpose = CodeDescriptor.JiBX_HotelRule_unmarshal_2_1(target.tripPurpose, ctx);
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05","TripPurpose");
        } else {
            target.tripPurpose = null;
        }
        if ((ictx.isAt("http://www.opentravel.org/OTA/2003/05","TravellerCategory"))) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05","TravellerCategory");
            target.travellerCategory = CodeDescriptor.JiBX_HotelRule_unmarshalAttr_2_0(CodeDescriptor.JiBX_RulesRetrieveRequest_newinstance_2_0(target.travellerCategory, ctx), ctx);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05","TravellerCategory");
            target.travellerCategory = CodeDescriptor.JiBX_HotelRule_unmarshal_2_1(target.travellerCategory, ctx);
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05","TravellerCategory");
        } else {
            target.travellerCategory = null;
        }
        if ((ictx.isAt("http://www.opentravel.org/OTA/2003/05","OriginLocation"))) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05","OriginLocation");
            target.origin = RuleLocation.JiBX_RuleManagement_unmarshalAttr_2_0(RuleLocation.JiBX_RulesRetrieveRequest_newinstance_2_0(target.origin, ctx), ctx);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05","OriginLocation");
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05","OriginLocation");
        } else {
            target.origin = null;
        }
        if ((ictx.isAt("http://www.opentravel.org/OTA/2003/05","DestinationLocation"))) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05","DestinationLocation");
            target.destination = RuleLocation.JiBX_RuleManagement_unmarshalAttr_2_0(RuleLocation.JiBX_RulesRetrieveRequest_newinstance_2_0(target.destination, ctx), ctx);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05","DestinationLocation");
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05","DestinationLocation");
        } else {
            target.destination = null;
        }
        while ((ictx.isAt("http://www.opentravel.org/OTA/2003/05","ConnectingLocation"))) {
            ctx.parsePastElement("http://www.opentravel.org/OTA/2003/05","ConnectingLocation");
        }
        target.additionalInformation = !((IUnmarshallingContext) ctx).getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.AdditionalInformation").isPresent(ctx) ? null : (AdditionalInformation) ((IUnmarshallingContext) ctx).getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.AdditionalInformation").unmarshal( (AdditionalInformation) target.additionalInformation, ctx);
        ctx.popObject();
        return  target;
    }

    /**
     * Returns the same fully qualified name as JiBX_getName.
     */
    public String JiBX_className() {
        return "com.dalrotia.jcp.objectmodel.ruleservice.RuleManagement";
    }
}
