/*
 * Holds one rule record of eighteen optional fields: mostly references to other model objects,
 * plus two dates, three integers, two strings and two enums. It gives the record four ways to
 * travel. accept and visitChildren walk its object graph for a Visitor. clone, equals and hashCode
 * give copy and value semantics over the fields. readExternal and writeExternal stream the fields
 * behind a three-byte null map, and marshal and unmarshal hand the object to the JiBX runtime
 * under its class-name key. No field is required: the methods that use the fields treat null as a
 * legal value.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

public class Rule extends EntityImpl implements IMarshallable, IUnmarshallable {

    /**
     * The no-argument constructor leaves every field null, so a new rule has nothing set until the
     * setters or one of the read paths fill it.
     */
    public Rule() {
    }

    private AdditionalInformation additionalInformation;
    /**
     * Date is mutable, which is why clone gives the copy its own instance of this field and of
     * departureTimePref instead of sharing them.
     */
    private Date arrivalTimePref;
    private DateRange bookingDateRange;
    private CustomerInfo customerInfo;
    private Date departureTimePref;
    private RuleLocation destination;
    /**
     * A boxed Integer, so null means unset and stays distinct from zero through equals, hashCode
     * and the null map of the stream.
     */
    private Integer id;
    private Integer maxConnections;
    private String name;
    private RuleLocation origin;
    private Profile owner;
    private Integer priority;
    private String privilegeIndicator;
    /**
     * The two enum fields are streamed by constant name rather than as objects; see readExternal
     * and writeExternal.
     */
    private RuleTypeEnum ruleType;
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

    public CustomerInfo getCustomerInfo() {

        return this.customerInfo;
    }

    public void setCustomerInfo(CustomerInfo customerInfo) {

        this.customerInfo = customerInfo;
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

    public Integer getId() {

        return this.id;
    }

    public void setId(Integer id) {

        this.id = id;
    }

    public Integer getMaxConnections() {

        return this.maxConnections;
    }

    public void setMaxConnections(Integer maxConnections) {

        this.maxConnections = maxConnections;
    }

    public String getName() {

        return this.name;
    }

    public void setName(String name) {

        this.name = name;
    }

    public RuleLocation getOrigin() {

        return this.origin;
    }

    public void setOrigin(RuleLocation origin) {

        this.origin = origin;
    }

    public Profile getOwner() {

        return this.owner;
    }

    public void setOwner(Profile owner) {

        this.owner = owner;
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
     * Visits this rule first. If the visitor returns false, the child objects are skipped, so a
     * visitor can prune this subtree. A null visitor makes the call do nothing.
     */
    public void accept(Visitor visitor) {

        if (visitor == null)
            return;

        if (!(visitor.visit(this)))
            return;

        visitChildren(visitor);

    }

    /**
     * Runs the superclass walk first, then dispatches to each non-null child in a fixed order from
     * additionalInformation to validityDateRange. Only the object-typed fields are visited; the
     * dates, integers, strings and enums are leaf values and never reach the visitor.
     */
    public void visitChildren(Visitor visitor) {

        super.visitChildren(visitor);

        if (this.additionalInformation != null)
            this.additionalInformation.accept(visitor);
        if (this.bookingDateRange != null)
            this.bookingDateRange.accept(visitor);
        if (this.customerInfo != null)
            this.customerInfo.accept(visitor);
        if (this.destination != null)
            this.destination.accept(visitor);
        if (this.origin != null)
            this.origin.accept(visitor);
        if (this.owner != null)
            this.owner.accept(visitor);
        if (this.travellerCategory != null)
            this.travellerCategory.accept(visitor);
        if (this.tripPurpose != null)
            this.tripPurpose.accept(visitor);
        if (this.validityDateRange != null)
            this.validityDateRange.accept(visitor);

    }

    /**
     * super.clone already copies every field reference, so the assignments below only restate that
     * sharing. The copy and the original keep the same nested objects (origin, owner, the date
     * ranges and so on), and a change made through one is seen by the other. Only the two Date
     * fields get their own instances. Fields not listed, such as id, name and priority, still
     * carry over through super.clone.
     */
    public Object clone() throws CloneNotSupportedException {

        // Call clone on superclass
        Rule copy = (Rule) super.clone();

        // Make a shallow copy of this instance
        copy.additionalInformation = this.additionalInformation; // Not final

        // Perform a clone for all member of type java.util.Date
        if(this.arrivalTimePref != null) {
            // With its own Date, calling setTime on the copy's arrival preference leaves the
            // original's value unchanged.
            copy.arrivalTimePref = (Date) this.arrivalTimePref.clone(); // Not final
        }
        copy.bookingDateRange = this.bookingDateRange; // Not final
        copy.customerInfo = this.customerInfo; // Not final

        // Perform a clone for all member of type java.util.Date
        if(this.departureTimePref != null) {
            copy.departureTimePref = (Date) this.departureTimePref.clone(); // Not final
        }
        copy.destination = this.destination; // Not final
        copy.origin = this.origin; // Not final
        copy.owner = this.owner; // Not final
        copy.ruleType = this.ruleType; // Not final
        copy.travelSector = this.travelSector; // Not final
        copy.travellerCategory = this.travellerCategory; // Not final
        copy.tripPurpose = this.tripPurpose; // Not final
        copy.validityDateRange = this.validityDateRange; // Not final

        return copy;

    }

    /**
     * Compares all eighteen fields, treating two nulls as equal and a null against a non-null as
     * unequal. The instanceof test accepts subclasses of Rule, and state held by EntityImpl takes
     * no part, since super.equals is not called.
     */
    public boolean equals(Object object) {

        if ((object == null) || !(object instanceof Rule))
            return false;

        // By default, all members are considered equal
        boolean eq = true;

        Rule other = (Rule) object;

        // Each step short-circuits once eq is false, so no field after the first mismatch is
        // compared.
        eq = eq && ((this.additionalInformation == null) ? (other.additionalInformation == null) : this.additionalInformation.equals(other.additionalInformation));
        eq = eq && ((this.arrivalTimePref == null) ? (other.arrivalTimePref == null) : this.arrivalTimePref.equals(other.arrivalTimePref));
        eq = eq && ((this.bookingDateRange == null) ? (other.bookingDateRange == null) : this.bookingDateRange.equals(other.bookingDateRange));
        eq = eq && ((this.customerInfo == null) ? (other.customerInfo == null) : this.customerInfo.equals(other.customerInfo));
        eq = eq && ((this.departureTimePref == null) ? (other.departureTimePref == null) : this.departureTimePref.equals(other.departureTimePref));
        eq = eq && ((this.destination == null) ? (other.destination == null) : this.destination.equals(other.destination));
        eq = eq && ((this.id == null) ? (other.id == null) : this.id.equals(other.id));
        eq = eq && ((this.maxConnections == null) ? (other.maxConnections == null) : this.maxConnections.equals(other.maxConnections));
        eq = eq && ((this.name == null) ? (other.name == null) : this.name.equals(other.name));
        eq = eq && ((this.origin == null) ? (other.origin == null) : this.origin.equals(other.origin));
        eq = eq && ((this.owner == null) ? (other.owner == null) : this.owner.equals(other.owner));
        eq = eq && ((this.priority == null) ? (other.priority == null) : this.priority.equals(other.priority));
        eq = eq && ((this.privilegeIndicator == null) ? (other.privilegeIndicator == null) : this.privilegeIndicator.equals(other.privilegeIndicator));
        eq = eq && ((this.ruleType == null) ? (other.ruleType == null) : this.ruleType.equals(other.ruleType));
        eq = eq && ((this.travelSector == null) ? (other.travelSector == null) : this.travelSector.equals(other.travelSector));
        eq = eq && ((this.travellerCategory == null) ? (other.travellerCategory == null) : this.travellerCategory.equals(other.travellerCategory));
        eq = eq && ((this.tripPurpose == null) ? (other.tripPurpose == null) : this.tripPurpose.equals(other.tripPurpose));
        eq = eq && ((this.validityDateRange == null) ? (other.validityDateRange == null) : this.validityDateRange.equals(other.validityDateRange));

        return eq;

    }

    /**
     * Adds each field's hash to the seed, counting null as zero, over the same fields that equals
     * compares, so equal rules hash alike. Sums wrap silently on int overflow. Because addition
     * ignores order, two rules that swap equal values between fields of the same type, such as
     * origin and destination, get the same hash.
     */
    public int hashCode() {

        // Prime Number as initial value
        int hc = 314159;

        hc += ((this.additionalInformation == null) ? 0 : this.additionalInformation.hashCode());
        hc += ((this.arrivalTimePref == null) ? 0 : this.arrivalTimePref.hashCode());
        hc += ((this.bookingDateRange == null) ? 0 : this.bookingDateRange.hashCode());
        hc += ((this.customerInfo == null) ? 0 : this.customerInfo.hashCode());
        hc += ((this.departureTimePref == null) ? 0 : this.departureTimePref.hashCode());
        hc += ((this.destination == null) ? 0 : this.destination.hashCode());
        hc += ((this.id == null) ? 0 : this.id.hashCode());
        hc += ((this.maxConnections == null) ? 0 : this.maxConnections.hashCode());
        hc += ((this.name == null) ? 0 : this.name.hashCode());
        hc += ((this.origin == null) ? 0 : this.origin.hashCode());
        hc += ((this.owner == null) ? 0 : this.owner.hashCode());
        hc += ((this.priority == null) ? 0 : this.priority.hashCode());
        hc += ((this.privilegeIndicator == null) ? 0 : this.privilegeIndicator.hashCode());
        hc += ((this.ruleType == null) ? 0 : this.ruleType.hashCode());
        hc += ((this.travelSector == null) ? 0 : this.travelSector.hashCode());
        hc += ((this.travellerCategory == null) ? 0 : this.travellerCategory.hashCode());
        hc += ((this.tripPurpose == null) ? 0 : this.tripPurpose.hashCode());
        hc += ((this.validityDateRange == null) ? 0 : this.validityDateRange.hashCode());

        return hc;

    }

    /**
     * Reads the header written by writeExternal, in which a set bit means the field was null and
     * has no payload. The fields are then read in the exact order and bit positions that
     * writeExternal used. Reordering either side shifts every later read onto the wrong value or
     * type.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {

        // Eighteen flags need three bytes. Bits 0x1 to 0x80 of byte 0 cover the first eight
        // fields, byte 1 covers the next eight, and bits 0x1 and 0x2 of byte 2 cover the last two.
        int nbytes = 3;
        byte[] nullOrNotNull = new byte[nbytes];
        // readFully blocks until all three bytes arrive and throws EOFException if the stream ends
        // first.
        in.readFully(nullOrNotNull);

        if ((nullOrNotNull[0] & 0x1) == 0x0) {
        this.additionalInformation = (AdditionalInformation) in.readObject();
        }
        else {
            this.additionalInformation = null;
        }
        if ((nullOrNotNull[0] & 0x2) == 0x0) {
        this.arrivalTimePref = (java.util.Date) in.readObject();
        }
        else {
            this.arrivalTimePref = null;
        }
        if ((nullOrNotNull[0] & 0x4) == 0x0) {
        this.bookingDateRange = (DateRange) in.readObject();
        }
        else {
            this.bookingDateRange = null;
        }
        if ((nullOrNotNull[0] & 0x8) == 0x0) {
        this.customerInfo = (CustomerInfo) in.readObject();
        }
        else {
            this.customerInfo = null;
        }
        if ((nullOrNotNull[0] & 0x10) == 0x0) {
        this.departureTimePref = (java.util.Date) in.readObject();
        }
        else {
            this.departureTimePref = null;
        }
        if ((nullOrNotNull[0] & 0x20) == 0x0) {
        this.destination = (RuleLocation) in.readObject();
        }
        else {
            this.destination = null;
        }
        if ((nullOrNotNull[0] & 0x40) == 0x0) {
        this.id = (java.lang.Integer) in.readObject();
        }
        else {
            this.id = null;
        }
        if ((nullOrNotNull[0] & 0x80) == 0x0) {
        this.maxConnections = (java.lang.Integer) in.readObject();
        }
        else {
            this.maxConnections = null;
        }
        if ((nullOrNotNull[1] & 0x1) == 0x0) {
        this.name = (java.lang.String) in.readObject();
        }
        else {
            this.name = null;
        }
        if ((nullOrNotNull[1] & 0x2) == 0x0) {
        this.origin = (RuleLocation) in.readObject();
        }
        else {
            this.origin = null;
        }
        if ((nullOrNotNull[1] & 0x4) == 0x0) {
        this.owner = (Profile) in.readObject();
        }
        else {
            this.owner = null;
        }
        if ((nullOrNotNull[1] & 0x8) == 0x0) {
        this.priority = (java.lang.Integer) in.readObject();
        }
        else {
            this.priority = null;
        }
        if ((nullOrNotNull[1] & 0x10) == 0x0) {
        this.privilegeIndicator = (java.lang.String) in.readObject();
        }
        else {
            this.privilegeIndicator = null;
        }
        if ((nullOrNotNull[1] & 0x20) == 0x0) {
            // The enum arrives as its constant name. valueOf throws IllegalArgumentException if
            // the name matches no constant of RuleTypeEnum, for example after a constant is
            // renamed between writer and reader.
            this.ruleType = RuleTypeEnum.valueOf(in.readUTF());
        } else {
            this.ruleType = null;
        }
        if ((nullOrNotNull[1] & 0x40) == 0x0) {
            // Same name-based decoding as ruleType, with the same failure if the name is not a
            // TravelSectorEnum constant.
            this.travelSector = TravelSectorEnum.valueOf(in.readUTF());
        } else {
            this.travelSector = null;
        }
        if ((nullOrNotNull[1] & 0x80) == 0x0) {
        this.travellerCategory = (CodeDescriptor) in.readObject();
        }
        else {
            this.travellerCategory = null;
        }
        if ((nullOrNotNull[2] & 0x1) == 0x0) {
        this.tripPurpose = (CodeDescriptor) in.readObject();
        }
        else {
            this.tripPurpose = null;
        }
        if ((nullOrNotNull[2] & 0x2) == 0x0) {
        this.validityDateRange = (DateRange) in.readObject();
        }
        else {
            this.validityDateRange = null;
        }

    }

    /**
     * Writes a three-byte null map, then only the non-null fields. Example: in a rule with only
     * name and ruleType set, byte 0 is 0xFF, and byte 1 has bits 0x1 and 0x20 clear, giving
     * 0x2+0x4+0x8+0x10+0x40+0x80 = 0xDE. Byte 2 is 0x03. The payload is the name object followed
     * by the UTF string of the rule type.
     */
    public void writeExternal(ObjectOutput out) throws IOException {

        int nbytes = 3;
        byte[] nullOrNotNull = new byte[nbytes];

        if (this.additionalInformation == null)
            nullOrNotNull[0] |= 0x1;
        if (this.arrivalTimePref == null)
            nullOrNotNull[0] |= 0x2;
        if (this.bookingDateRange == null)
            nullOrNotNull[0] |= 0x4;
        if (this.customerInfo == null)
            nullOrNotNull[0] |= 0x8;
        if (this.departureTimePref == null)
            nullOrNotNull[0] |= 0x10;
        if (this.destination == null)
            nullOrNotNull[0] |= 0x20;
        if (this.id == null)
            nullOrNotNull[0] |= 0x40;
        if (this.maxConnections == null)
            nullOrNotNull[0] |= 0x80;
        if (this.name == null)
            nullOrNotNull[1] |= 0x1;
        if (this.origin == null)
            nullOrNotNull[1] |= 0x2;
        if (this.owner == null)
            nullOrNotNull[1] |= 0x4;
        if (this.priority == null)
            nullOrNotNull[1] |= 0x8;
        if (this.privilegeIndicator == null)
            nullOrNotNull[1] |= 0x10;
        if (this.ruleType == null)
            nullOrNotNull[1] |= 0x20;
        if (this.travelSector == null)
            nullOrNotNull[1] |= 0x40;
        if (this.travellerCategory == null)
            nullOrNotNull[1] |= 0x80;
        if (this.tripPurpose == null)
            nullOrNotNull[2] |= 0x1;
        if (this.validityDateRange == null)
            nullOrNotNull[2] |= 0x2;

        // write(byte[]) sends the raw bytes without a length, so the reader must know the fixed
        // size of three.
        out.write(nullOrNotNull);

        if (this.additionalInformation != null)
            out.writeObject(this.additionalInformation);
        if (this.arrivalTimePref != null)
        out.writeObject(this.arrivalTimePref);
        if (this.bookingDateRange != null)
            out.writeObject(this.bookingDateRange);
        if (this.customerInfo != null)
            out.writeObject(this.customerInfo);
        if (this.departureTimePref != null)
        out.writeObject(this.departureTimePref);
        if (this.destination != null)
            out.writeObject(this.destination);
        if (this.id != null)
            out.writeObject(this.id);
        if (this.maxConnections != null)
            out.writeObject(this.maxConnections);
        if (this.name != null)
            out.writeObject(this.name);
        if (this.origin != null)
            out.writeObject(this.origin);
        if (this.owner != null)
            out.writeObject(this.owner);
        if (this.priority != null)
            out.writeObject(this.priority);
        if (this.privilegeIndicator != null)
            out.writeObject(this.privilegeIndicator);
        // Enums go out by name with writeUTF rather than writeObject, so readExternal must call
        // readUTF at the same position.
        if (this.ruleType != null)
            out.writeUTF(this.ruleType.name());
        if (this.travelSector != null)
            out.writeUTF(this.travelSector.name());
        if (this.travellerCategory != null)
            out.writeObject(this.travellerCategory);
        if (this.tripPurpose != null)
            out.writeObject(this.tripPurpose);
        if (this.validityDateRange != null)
            out.writeObject(this.validityDateRange);

    }

    /**
     * Looks up the marshaller registered under this class's fully qualified name in the JiBX
     * context and delegates to it. The same literal is returned by JiBX_getName and
     * JiBX_className, so all three must change together.
     */
    public void marshal(IMarshallingContext context) throws JiBXException {
        context.getMarshaller("com.dalrotia.jcp.objectmodel.ruleservice.Rule").marshal(this, context);
    }

    public String JiBX_getName() {
        return "com.dalrotia.jcp.objectmodel.ruleservice.Rule";
    }

    /**
     * Fills this existing instance from the unmarshalling context, rather than creating a new one,
     * through the unmarshaller registered under the same class-name key.
     */
    public void unmarshal(IUnmarshallingContext context) throws JiBXException {
        context.getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.Rule").unmarshal(this, context);
    }

    /**
     * Lists, between bar delimiters, the binding factory class associated with this type.
     */
    public static final String JiBX_bindingList =
    "|com.dalrotia.jcp.objectmodel.ruleservice.JiBX_OTA_ProfileRulesRetrieveRS_bindingFactory|";

    public String JiBX_className() {
        return "com.dalrotia.jcp.objectmodel.ruleservice.Rule";
    }
}
