/*
 * Holds the criteria of a rules retrieval request: travel dates and times, a rental duration,
 * origin and destination locations, a profile, a search context and three codes. It moves these
 * criteria between objects, Java externalization and XML. Its XML methods read and write one fixed
 * sequence of elements: ProfileIdentification, the search context, TripPurpose, OriginLocation,
 * DestinationLocation, DepartureDate and ProviderCode. One marshal/unmarshal pair uses no
 * namespace, and another marshal method and unmarshal method qualify the elements with a
 * namespace. readExternal and writeExternal share a two-byte null mask whose bit positions must
 * stay aligned between them. Visitors walk the nested object fields, while clone, equals and
 * hashCode cover all fields declared here.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * <p>
 * Handle the request to retrieve rules
 * </p>
 * 
 */
public class RulesRetrieveRequest extends EntityImpl {
    /**
     * Maps to the ReturnDate attribute of the DepartureDate element, converted with the date form
     * of the conversion helper.
     */
    private Date arrivalDate;
    /**
     * Kept in its own Date apart from arrivalDate; maps to the RentalDropOffTime attribute through
     * the time conversion.
     */
    private Date arrivalTime;
    /**
     * Maps to the text content of the DepartureDate element, not to an attribute, so it is read
     * only after the start tag has been passed.
     */
    private Date departureDate;
    /**
     * Maps to the RentalPickUpTime attribute of DepartureDate through the time conversion.
     */
    private Date departureTime;
    /**
     * In XML only its attributes are written, inside an empty DestinationLocation element.
     */
    private RuleLocation destination;
    /**
     * Carried in XML as the RentalDaysNumber attribute in decimal text.
     */
    private Integer duration;
    /**
     * In XML only its attributes are written, inside an empty OriginLocation element.
     */
    private RuleLocation origin;
    /**
     * Written as ProfileIdentification, with its own attributes on the start tag and its own child
     * content inside.
     */
    private Profile profile;
    /**
     * Code attribute of the ProviderCode element.
     */
    private String providerCode;
    /**
     * Marshalled and unmarshalled through the mapping looked up by SearchContext's class name, so
     * the element name it uses is not held in this class.
     */
    private SearchContext searchContext;
    /**
     * Code attribute of the TripPurpose element.
     */
    private String tripPurposeCode;
    /**
     * Not mapped to any XML element or attribute; it travels only through externalization, and
     * takes part in equals, hashCode and clone.
     */
    private String vehiculeType;

	/**
	 * Returns the stored Date itself, so a caller that changes it changes this request.
	 */
	public Date getArrivalDate() {
        return arrivalDate;
    }

    /**
     * Stores the caller's Date without copying; clone is the only method here that copies Dates.
     */
    public void setArrivalDate(Date arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public Date getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(Date arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public Date getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(Date departureDate) {
        this.departureDate = departureDate;
    }

    public Date getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(Date departureTime) {
        this.departureTime = departureTime;
    }

    public RuleLocation getDestination() {
        return destination;
    }

    public void setDestination(RuleLocation destination) {
        this.destination = destination;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public RuleLocation getOrigin() {
        return origin;
    }

    public void setOrigin(RuleLocation origin) {
        this.origin = origin;
    }

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public String getProviderCode() {
        return providerCode;
    }

    public void setProviderCode(String providerCode) {
        this.providerCode = providerCode;
    }

    public SearchContext getSearchContext() {
        return searchContext;
    }

    public void setSearchContext(SearchContext searchContext) {
        this.searchContext = searchContext;
    }

    public String getTripPurposeCode() {
        return tripPurposeCode;
    }

    public void setTripPurposeCode(String tripPurposeCode) {
        this.tripPurposeCode = tripPurposeCode;
    }

    public String getVehiculeType() {
        return vehiculeType;
    }

    public void setVehiculeType(String vehiculeType) {
        this.vehiculeType = vehiculeType;
    }

    @Override
    public void accept(Visitor visitor) {
        // A null visitor ends the walk quietly instead of throwing.
        if (visitor == null) {
            return;
        }

        // A false result from visit prunes the walk, so none of this request's children are
        // visited.
        if (!visitor.visit(this)) {
            return;
        }

        visitChildren(visitor);
    }

    @Override
    public void visitChildren(Visitor visitor) {
        // Superclass children are visited first, then destination, origin, profile and
        // searchContext in that order; the Date, Integer and String fields are not visited at all.
        super.visitChildren(visitor);

        // Each child is visited only when set, so an unset location or profile is skipped.
        if (destination != null) {
            destination.accept(visitor);
        }

        if (origin != null) {
            origin.accept(visitor);
        }

        if (profile != null) {
            profile.accept(visitor);
        }

        if (searchContext != null) {
            searchContext.accept(visitor);
        }
    }

    /**
     * @see Object#clone
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Fields not reassigned below, duration and the three Strings, keep what the superclass
        // copy holds; as immutable types they can be shared.
        RulesRetrieveRequest copy = (RulesRetrieveRequest) super.clone();

        // this object
        if (this.arrivalDate != null) {
            // Date is mutable, so each non-null Date gets its own copy; changing the clone's
            // arrival date leaves this object's arrival date untouched.
            copy.arrivalDate = (Date) this.arrivalDate.clone();
        } // End If

        if (this.arrivalTime != null) {
            copy.arrivalTime = (Date) this.arrivalTime.clone();
        } // End If

        if (this.departureDate != null) {
            copy.departureDate = (Date) this.departureDate.clone();
        } // End If

        if (this.departureTime != null) {
            copy.departureTime = (Date) this.departureTime.clone();
        } // End If

        // These four nested objects are shared, not copied: a change made through the copy's
        // origin, for example, is seen through the original as well.
        copy.destination = this.destination;
        copy.origin = this.origin;
        copy.profile = this.profile;
        copy.searchContext = this.searchContext;

        return copy;
    }

    /**
     * @see Object#equals
     */
    @Override
    public boolean equals(Object object) {
        // instanceof already yields false for null, so the null test only short-circuits;
        // instances of subclasses pass this check.
        if (object == null || !(object instanceof RulesRetrieveRequest)) {
            return false;
        } // End If

        // Each step ANDs one field comparison into eq; two null fields count as equal, and a null
        // on one side only makes eq false. Only the twelve fields declared in this class are
        // compared.
        boolean eq = true;
        // NOCHECKSTYLE
        RulesRetrieveRequest other = (RulesRetrieveRequest) object;

        // this object
        eq = eq && (arrivalDate == null ? other.arrivalDate == null : arrivalDate.equals(other.arrivalDate));
        eq = eq && (arrivalTime == null ? other.arrivalTime == null : arrivalTime.equals(other.arrivalTime));
        eq = eq && (departureDate == null ? other.departureDate == null : departureDate.equals(other.departureDate));
        eq = eq && (departureTime == null ? other.departureTime == null : departureTime.equals(other.departureTime));
        // Nested objects are compared through their own equals methods.
        eq = eq && (destination == null ? other.destination == null : destination.equals(other.destination));
        eq = eq && (duration == null ? other.duration == null : duration.equals(other.duration));
        eq = eq && (origin == null ? other.origin == null : origin.equals(other.origin));
        eq = eq && (profile == null ? other.profile == null : profile.equals(other.profile));
        eq = eq && (providerCode == null ? other.providerCode == null : providerCode.equals(other.providerCode));
        eq = eq && (searchContext == null ? other.searchContext == null : searchContext.equals(other.searchContext));
        eq = eq && (tripPurposeCode == null ? other.tripPurposeCode == null : tripPurposeCode.equals(other.tripPurposeCode));
        eq = eq && (vehiculeType == null ? other.vehiculeType == null : vehiculeType.equals(other.vehiculeType));

        return eq;
    }

    /**
     * @see Object#hashCode
     */
    @Override
    public int hashCode() {
        // Starts from 314159 and adds each non-null field's hash, so a request with every field
        // null hashes to 314159; int addition wraps on overflow without error. Because the sum
        // ignores order, swapping the values of arrivalDate and departureDate gives the same hash,
        // which equals still tells apart.
        int hc = 314159;

        // this object
        hc += arrivalDate == null ? 0 : arrivalDate.hashCode();
        hc += arrivalTime == null ? 0 : arrivalTime.hashCode();
        hc += departureDate == null ? 0 : departureDate.hashCode();
        hc += departureTime == null ? 0 : departureTime.hashCode();
        hc += destination == null ? 0 : destination.hashCode();
        hc += duration == null ? 0 : duration.hashCode();
        hc += origin == null ? 0 : origin.hashCode();
        hc += profile == null ? 0 : profile.hashCode();
        hc += providerCode == null ? 0 : providerCode.hashCode();
        hc += searchContext == null ? 0 : searchContext.hashCode();
        hc += tripPurposeCode == null ? 0 : tripPurposeCode.hashCode();
        hc += vehiculeType == null ? 0 : vehiculeType.hashCode();

        return hc;
    }

    /**
     * @see java.io.Externalizable#readExternal
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Two mask bytes come first in the stream. A set bit means the field was null and no
        // object follows for it, and a clear bit means one readObject call. Byte 0 covers
        // arrivalDate through profile with bits 1 to 128, and byte 1 covers providerCode,
        // searchContext, tripPurposeCode and vehiculeType with bits 1 to 8.
        byte[] nullOrNotNull = new byte[(2)];

        // readFully blocks until both bytes arrive and throws EOFException if the stream ends
        // first.
        in.readFully(nullOrNotNull);

        // this object
        if ((nullOrNotNull[0] & (1)) == (0)) {
            // Fields are read in the same order writeExternal writes them; reordering either side
            // alone shifts later objects into the wrong fields, and the casts then throw
            // ClassCastException.
            this.arrivalDate = (Date) in.readObject();
        } else {
            this.arrivalDate = null;
        } // End If

        if ((nullOrNotNull[0] & (2)) == (0)) {
            this.arrivalTime = (Date) in.readObject();
        } else {
            this.arrivalTime = null;
        } // End If

        if ((nullOrNotNull[0] & (4)) == (0)) {
            this.departureDate = (Date) in.readObject();
        } else {
            this.departureDate = null;
        } // End If

        if ((nullOrNotNull[0] & (8)) == (0)) {
            this.departureTime = (Date) in.readObject();
        } else {
            this.departureTime = null;
        } // End If

        if ((nullOrNotNull[0] & (16)) == (0)) {
            this.destination = (RuleLocation) in.readObject();
        } else {
            this.destination = null;
        } // End If

        if ((nullOrNotNull[0] & (32)) == (0)) {
            this.duration = (Integer) in.readObject();
        } else {
            this.duration = null;
        } // End If

        if ((nullOrNotNull[0] & (64)) == (0)) {
            this.origin = (RuleLocation) in.readObject();
        } else {
            this.origin = null;
        } // End If

        // Bit 128 works although a byte holding it is negative: the byte widens to the int
        // 0xFFFFFF80, and ANDing that with 128 still leaves 128, which is not zero.
        if ((nullOrNotNull[0] & (128)) == (0)) {
            this.profile = (Profile) in.readObject();
        } else {
            this.profile = null;
        } // End If

        // Second mask byte starts here; writeExternal never sets its upper four bits.
        if ((nullOrNotNull[1] & (1)) == (0)) {
            this.providerCode = (String) in.readObject();
        } else {
            this.providerCode = null;
        } // End If

        if ((nullOrNotNull[1] & (2)) == (0)) {
            this.searchContext = (SearchContext) in.readObject();
        } else {
            this.searchContext = null;
        } // End If

        if ((nullOrNotNull[1] & (4)) == (0)) {
            this.tripPurposeCode = (String) in.readObject();
        } else {
            this.tripPurposeCode = null;
        } // End If

        if ((nullOrNotNull[1] & (8)) == (0)) {
            this.vehiculeType = (String) in.readObject();
        } else {
            this.vehiculeType = null;
        } // End If
    }

    /**
     * @see java.io.Externalizable#writeExternal
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // Both bytes start at zero, so a field counts as present unless its null check below sets
        // its bit. For example, with only profile and vehiculeType null, byte 0 becomes 128, byte
        // 1 becomes 8, and ten objects follow.
        byte[] nullOrNotNull = new byte[(2)];

        // this object
        if (this.arrivalDate == null) {
            nullOrNotNull[0] |= (1);
        } // End If

        if (this.arrivalTime == null) {
            nullOrNotNull[0] |= (2);
        } // End If

        if (this.departureDate == null) {
            nullOrNotNull[0] |= (4);
        } // End If

        if (this.departureTime == null) {
            nullOrNotNull[0] |= (8);
        } // End If

        if (this.destination == null) {
            nullOrNotNull[0] |= (16);
        } // End If

        if (this.duration == null) {
            nullOrNotNull[0] |= (32);
        } // End If

        if (this.origin == null) {
            nullOrNotNull[0] |= (64);
        } // End If

        if (this.profile == null) {
            nullOrNotNull[0] |= (128);
        } // End If

        if (this.providerCode == null) {
            nullOrNotNull[1] |= (1);
        } // End If

        if (this.searchContext == null) {
            nullOrNotNull[1] |= (2);
        } // End If

        if (this.tripPurposeCode == null) {
            nullOrNotNull[1] |= (4);
        } // End If

        if (this.vehiculeType == null) {
            nullOrNotNull[1] |= (8);
        } // End If

        // The mask must come before the objects, because readExternal needs it to know which
        // readObject calls to make.
        out.write(nullOrNotNull);

        // Only non-null fields are written, in mask order; a request with all fields null writes
        // just the two bytes 255 (stored as -1) and 15.
        if (this.arrivalDate != null) {
            out.writeObject(this.arrivalDate);
        } // End If

        if (this.arrivalTime != null) {
            out.writeObject(this.arrivalTime);
        } // End If

        if (this.departureDate != null) {
            out.writeObject(this.departureDate);
        } // End If

        if (this.departureTime != null) {
            out.writeObject(this.departureTime);
        } // End If

        if (this.destination != null) {
            out.writeObject(this.destination);
        } // End If

        if (this.duration != null) {
            out.writeObject(this.duration);
        } // End If

        if (this.origin != null) {
            out.writeObject(this.origin);
        } // End If

        if (this.profile != null) {
            out.writeObject(this.profile);
        } // End If

        if (this.providerCode != null) {
            out.writeObject(this.providerCode);
        } // End If

        if (this.searchContext != null) {
            out.writeObject(this.searchContext);
        } // End If

        if (this.tripPurposeCode != null) {
            out.writeObject(this.tripPurposeCode);
        } // End If

        if (this.vehiculeType != null) {
            out.writeObject(this.vehiculeType);
        } // End If
    }

    /**
     * Reuses the object passed in, so unmarshalling into an existing request fills it in place;
     * only a null argument creates a new one.
     */
    @SuppressWarnings("all")
    public static RulesRetrieveRequest JiBX_RulesRetrieveRequest_newinstance_2_0(RulesRetrieveRequest instance, UnmarshallingContext ctx) throws JiBXException {
        if (instance == null) {
            instance = new RulesRetrieveRequest();
        } // End If
        return instance;
    }

    /**
     * True when the parser sits at any element this mapping can begin with, or when the
     * SearchContext mapping reports its content present; only isAt and isPresent are called, no
     * parse step.
     */
    @SuppressWarnings("all")
    public static boolean JiBX_RulesRetrieveRequest_test_2_0(UnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "ProfileIdentification") || ctx.getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.SearchContext").isPresent(ctx) ||
            ctx.isAt(null, "TripPurpose") || ctx.isAt(null, "OriginLocation") || ctx.isAt(null, "DestinationLocation") || ctx.isAt(null, "DepartureDate") ||
            ctx.isAt(null, "ProviderCode");
    }

    /**
     * Each element is checked with isAt and consumed only when it is the current one, so the
     * elements must arrive in this order; an element out of order is not consumed here.
     */
    @SuppressWarnings("all")
    public static RulesRetrieveRequest JiBX_RulesRetrieveRequest_unmarshal_2_0(RulesRetrieveRequest instance, UnmarshallingContext ctx) throws JiBXException {
        // Pushed so nested unmarshallers can reach this request as their parent; the popObject at
        // the end restores the context's object stack.
        ctx.pushTrackedObject(instance);

        if (ctx.isAt(null, "ProfileIdentification")) {
            // Profile attributes are read while the parser is still on the start tag, and its
            // child content after parsePastStartTag; attributes cannot be read once the start tag
            // is passed.
            ctx.parseToStartTag(null, "ProfileIdentification");
            instance.profile = Profile.JiBX_RulesRetrieveRequest_unmarshalAttr_2_0(Profile.JiBX_RulesRetrieveRequest_newinstance_2_0(instance.profile, ctx), ctx);
            ctx.parsePastStartTag(null, "ProfileIdentification");
            instance.profile = Profile.JiBX_RulesRetrieveRequest_unmarshal_2_0(instance.profile, ctx);
            ctx.parsePastCurrentEndTag(null, "ProfileIdentification");
        } else {
            // An absent ProfileIdentification clears any profile left in a reused instance, and
            // origin and destination behave the same way. tripPurposeCode, the DepartureDate
            // fields and providerCode keep their earlier values when their element is missing.
            instance.profile = null;
        } // End If

        SearchContext tmpSearchContext = instance.searchContext;
        // SearchContext has no isAt guard here: its unmarshaller is always called and is handed
        // the current value.
        instance.searchContext = (SearchContext) ctx.getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.SearchContext").unmarshal(tmpSearchContext, ctx);

        if (ctx.isAt(null, "TripPurpose")) {
            ctx.parseToStartTag(null, "TripPurpose");
            // The null default means a TripPurpose element without a Code attribute leaves
            // tripPurposeCode null.
            instance.tripPurposeCode = ctx.attributeText(null, "Code", null);

            ctx.parsePastStartTag(null, "TripPurpose");
            // Skips any content up to and past the end tag; nothing inside TripPurpose is read.
            ctx.parsePastCurrentEndTag(null, "TripPurpose");
        } // End If

        if (ctx.isAt(null, "OriginLocation")) {
            ctx.parseToStartTag(null, "OriginLocation");
            // Only attributes are read for a location; parsePastCurrentEndTag then skips whatever
            // the element contains.
            instance.origin = RuleLocation.JiBX_RulesRetrieveRequest_unmarshalAttr_2_0(RuleLocation.JiBX_RulesRetrieveRequest_newinstance_2_0(instance.origin, ctx),
                ctx);
            ctx.parsePastStartTag(null, "OriginLocation");
            ctx.parsePastCurrentEndTag(null, "OriginLocation");
        } else {
            instance.origin = null;
        } // End If

        if (ctx.isAt(null, "DestinationLocation")) {
            ctx.parseToStartTag(null, "DestinationLocation");
            instance.destination = RuleLocation.JiBX_RulesRetrieveRequest_unmarshalAttr_2_0(
                RuleLocation.JiBX_RulesRetrieveRequest_newinstance_2_0(instance.destination, ctx), ctx);
            ctx.parsePastStartTag(null, "DestinationLocation");
            ctx.parsePastCurrentEndTag(null, "DestinationLocation");
        } else {
            instance.destination = null;
        } // End If

        if (ctx.isAt(null, "DepartureDate")) {
            ctx.parseToStartTag(null, "DepartureDate");
            // All four attributes must be read before parsePastStartTag, and each missing
            // attribute sets its field to null.
            String temp = ctx.attributeText(null, "RentalPickUpTime", null);
            instance.departureTime = (temp == null) ? null : com.dalrotia.jcp.standard.business.ruleservice.command.binding.Conversion.deserializeTime(temp);

            temp = ctx.attributeText(null, "RentalDropOffTime", null);
            instance.arrivalTime = (temp == null) ? null : com.dalrotia.jcp.standard.business.ruleservice.command.binding.Conversion.deserializeTime(temp);

            temp = ctx.attributeText(null, "ReturnDate", null);
            instance.arrivalDate = (temp == null) ? null : com.dalrotia.jcp.standard.business.ruleservice.command.binding.Conversion.deserializeDate(temp);

            temp = ctx.attributeText(null, "RentalDaysNumber", null);
            // The text "3" gives 3, while non-numeric text makes the Integer constructor throw
            // NumberFormatException.
            instance.duration = (temp == null) ? null : new Integer(temp);

            ctx.parsePastStartTag(null, "DepartureDate");

            // The element's text content becomes departureDate and is converted only when text
            // comes back.
            temp = ctx.parseContentText();
            instance.departureDate = (temp == null) ? null : com.dalrotia.jcp.standard.business.ruleservice.command.binding.Conversion.deserializeDate(temp);

            ctx.parsePastCurrentEndTag(null, "DepartureDate");
        } // End If

        if (ctx.isAt(null, "ProviderCode")) {
            ctx.parseToStartTag(null, "ProviderCode");
            instance.providerCode = ctx.attributeText(null, "Code", null);

            ctx.parsePastStartTag(null, "ProviderCode");
            ctx.parsePastCurrentEndTag(null, "ProviderCode");
        } // End If

        // Balances pushTrackedObject so the context's object stack is as the caller left it.
        ctx.popObject();

        return instance;
    }

    /**
     * Writes elements in the order the unmarshal method reads them, so its output parses back.
     * ProfileIdentification, OriginLocation and DestinationLocation are left out when null, but
     * TripPurpose, DepartureDate and ProviderCode are always written, even with no attributes or
     * content.
     */
    @SuppressWarnings("all")
    public static void JiBX_RulesRetrieveRequest_marshal_2_0(RulesRetrieveRequest instance, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(instance);

        if (instance.profile != null) {
            Profile tmpProfile = instance.profile;
            // Namespace index 0 places the element in no namespace.
            ctx.startTagAttributes(0, "ProfileIdentification");

            Profile.JiBX_RulesRetrieveRequest_marshalAttr_2_0(tmpProfile, ctx);

            // closeStartContent ends the start tag but leaves the element open, so Profile's own
            // marshal method can write child content before the end tag.
            ctx.closeStartContent();

            Profile.JiBX_RulesRetrieveRequest_marshal_2_0(tmpProfile, ctx);

            ctx.endTag(0, "ProfileIdentification");
        } // End If

        SearchContext tmpSearchContext = instance.searchContext;
        // The SearchContext marshaller is called on every pass, including when searchContext is
        // null.
        ctx.getMarshaller("com.dalrotia.jcp.objectmodel.ruleservice.SearchContext").marshal(tmpSearchContext, ctx);

        // TripPurpose is emitted even when tripPurposeCode is null, as an empty element with no
        // Code attribute.
        MarshallingContext tmp1 = ctx.startTagAttributes(0, "TripPurpose");
        if (instance.tripPurposeCode != null) {
            tmp1 = tmp1.attribute(0, "Code", instance.tripPurposeCode);
        } // End If

        tmp1.closeStartEmpty();

        if (instance.origin != null) {
            RuleLocation tmpOrigin = instance.origin;
            ctx.startTagAttributes(0, "OriginLocation");

            RuleLocation.JiBX_RulesRetrieveRequest_marshalAttr_2_0(tmpOrigin, ctx);

            // closeStartEmpty ends the location as an element with attributes only.
            ctx.closeStartEmpty();
        } // End If

        if (instance.destination != null) {
            RuleLocation tmpDestination = instance.destination;
            ctx.startTagAttributes(0, "DestinationLocation");

            RuleLocation.JiBX_RulesRetrieveRequest_marshalAttr_2_0(tmpDestination, ctx);

            ctx.closeStartEmpty();
        } // End If

        // Every attribute must be added before closeStartContent. For example, with departureTime
        // set, duration 5 and the other fields null, the start tag gets RentalPickUpTime and
        // RentalDaysNumber="5".
        MarshallingContext tmp2 = ctx.startTagAttributes(0, "DepartureDate");
        if (instance.departureTime != null) {
            tmp2 = tmp2.attribute(0, "RentalPickUpTime", com.dalrotia.jcp.standard.business.ruleservice.command.binding.Conversion.serializeTime(instance.departureTime));
        } // End If

        if (instance.arrivalTime != null) {
            tmp2 = tmp2.attribute(0, "RentalDropOffTime", com.dalrotia.jcp.standard.business.ruleservice.command.binding.Conversion.serializeTime(instance.arrivalTime));
        } // End If

        if (instance.arrivalDate != null) {
            tmp2 = tmp2.attribute(0, "ReturnDate", com.dalrotia.jcp.standard.business.ruleservice.command.binding.Conversion.serializeDate(instance.arrivalDate));
        } // End If

        if (instance.duration != null) {
            tmp2 = tmp2.attribute(0, "RentalDaysNumber", instance.duration.toString());
        } // End If

        tmp2 = tmp2.closeStartContent();

        // A null departureDate leaves DepartureDate with no text content between its tags.
        if (instance.departureDate != null) {
            tmp2 = tmp2.content(com.dalrotia.jcp.standard.business.ruleservice.command.binding.Conversion.serializeDate(instance.departureDate));
        } // End If

        tmp2.endTag(0, "DepartureDate");

        // ProviderCode is always written; a null providerCode only drops its Code attribute.
        MarshallingContext tmp3 = ctx.startTagAttributes(0, "ProviderCode");
        if (instance.providerCode != null) {
            tmp3 = tmp3.attribute(0, "Code", instance.providerCode);
        } // End If

        tmp3.closeStartEmpty();

        // Balances pushObject so the marshalling context's object stack matches the caller's.
        ctx.popObject();
    }

    /**
     * Same elements, order and null handling as the plain marshal method, but elements use
     * namespace index 3 of the binding's namespace table while attributes stay at index 0,
     * unqualified. Profile content goes through Profile's matching method for this binding.
     */
    @SuppressWarnings("all")
    public static void JiBX_OTA_ProfileRulesRetrieveRQ_binding_marshal_2_0(RulesRetrieveRequest instance, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(instance);

        if (instance.profile != null) {
            Profile tmpProfile = instance.profile;
            ctx.startTagAttributes(3, "ProfileIdentification");

            Profile.JiBX_RulesRetrieveRequest_marshalAttr_2_0(tmpProfile, ctx);
            ctx.closeStartContent();

            Profile.JiBX_OTA_ProfileRulesRetrieveRQ_binding_marshal_2_0(tmpProfile, ctx);
            ctx.endTag(3, "ProfileIdentification");
        } // End If

        SearchContext tmpSearchContext = instance.searchContext;
        ctx.getMarshaller("com.dalrotia.jcp.objectmodel.ruleservice.SearchContext").marshal(tmpSearchContext, ctx);

        MarshallingContext tmp1 = ctx.startTagAttributes(3, "TripPurpose");
        if (instance.tripPurposeCode != null) {
            tmp1 = tmp1.attribute(0, "Code", instance.tripPurposeCode);
        } // End If

        tmp1.closeStartEmpty();
        if (instance.origin != null) {
            RuleLocation tmpOrigin = instance.origin;
            ctx.startTagAttributes(3, "OriginLocation");

            RuleLocation.JiBX_RulesRetrieveRequest_marshalAttr_2_0(tmpOrigin, ctx);
            ctx.closeStartEmpty();
        } // End If

        if (instance.destination != null) {
            RuleLocation tmpDestination = instance.destination;
            ctx.startTagAttributes(3, "DestinationLocation");

            RuleLocation.JiBX_RulesRetrieveRequest_marshalAttr_2_0(tmpDestination, ctx);
            ctx.closeStartEmpty();
        } // End If

        MarshallingContext tmp2 = ctx.startTagAttributes(3, "DepartureDate");
        if (instance.departureTime != null) {
            tmp2 = tmp2.attribute(0, "RentalPickUpTime", com.dalrotia.jcp.standard.business.ruleservice.command.binding.Conversion.serializeTime(instance.departureTime));
        } // End If

        if (instance.arrivalTime != null) {
            tmp2 = tmp2.attribute(0, "RentalDropOffTime", com.dalrotia.jcp.standard.business.ruleservice.command.binding.Conversion.serializeTime(instance.arrivalTime));
        } // End If

        if (instance.arrivalDate != null) {
            tmp2 = tmp2.attribute(0, "ReturnDate", com.dalrotia.jcp.standard.business.ruleservice.command.binding.Conversion.serializeDate(instance.arrivalDate));
        } // End If

        if (instance.duration != null) {
            tmp2 = tmp2.attribute(0, "RentalDaysNumber", instance.duration.toString());
        } // End If

        tmp2 = tmp2.closeStartContent();
        if (instance.departureDate != null) {
            tmp2 = tmp2.content(com.dalrotia.jcp.standard.business.ruleservice.command.binding.Conversion.serializeDate(instance.departureDate));
        } // End If

        tmp2.endTag(3, "DepartureDate");

        MarshallingContext tmp3 = ctx.startTagAttributes(3, "ProviderCode");
        if (instance.providerCode != null) {
            tmp3 = tmp3.attribute(0, "Code", instance.providerCode);
        } // End If

        tmp3.closeStartEmpty();

        ctx.popObject();
    }

    /**
     * Counterpart of the plain unmarshal method in which every element is matched by namespace URI
     * and name, so an element without that namespace is not matched here. Null handling, element
     * order and the fields kept on absence are the same as in the plain version.
     */
    @SuppressWarnings("all")
    public static RulesRetrieveRequest JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_2_0(RulesRetrieveRequest instance, UnmarshallingContext ctx)
        throws JiBXException {

        ctx.pushTrackedObject(instance);

        if (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "ProfileIdentification")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "ProfileIdentification");
            instance.profile = Profile.JiBX_RulesRetrieveRequest_unmarshalAttr_2_0(Profile.JiBX_RulesRetrieveRequest_newinstance_2_0(instance.profile, ctx), ctx);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "ProfileIdentification");
            // Profile content is read through Profile's method for this same binding, so nested
            // elements follow the same namespace rules.
            instance.profile = Profile.JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_2_0(instance.profile, ctx);
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "ProfileIdentification");
        } else {
            instance.profile = null;
        } // End If

        SearchContext tmpSearchContext = instance.searchContext;
        instance.searchContext = (SearchContext) ctx.getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.SearchContext").unmarshal(tmpSearchContext, ctx);

        if (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "TripPurpose")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "TripPurpose");
            // The Code attribute is looked up with a null namespace, matching the unqualified
            // attributes the namespaced marshal method writes.
            instance.tripPurposeCode = ctx.attributeText(null, "Code", null);

            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "TripPurpose");
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "TripPurpose");
        } // End If

        if (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "OriginLocation")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "OriginLocation");
            instance.origin = RuleLocation.JiBX_RulesRetrieveRequest_unmarshalAttr_2_0(RuleLocation.JiBX_RulesRetrieveRequest_newinstance_2_0(instance.origin, ctx), ctx);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "OriginLocation");
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "OriginLocation");
        } else {
            instance.origin = null;
        } // End If

        if (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "DestinationLocation")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "DestinationLocation");
            instance.destination = RuleLocation.JiBX_RulesRetrieveRequest_unmarshalAttr_2_0(RuleLocation.JiBX_RulesRetrieveRequest_newinstance_2_0(instance.destination, ctx),
                ctx);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "DestinationLocation");
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "DestinationLocation");
        } else {
            instance.destination = null;
        } // End If

        if (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "DepartureDate")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "DepartureDate");
            String temp = ctx.attributeText(null, "RentalPickUpTime", null);
            instance.departureTime = (temp == null) ? null : com.dalrotia.jcp.standard.business.ruleservice.command.binding.Conversion.deserializeTime(temp);

            temp = ctx.attributeText(null, "RentalDropOffTime", null);
            instance.arrivalTime = (temp == null) ? null : com.dalrotia.jcp.standard.business.ruleservice.command.binding.Conversion.deserializeTime(temp);

            temp = ctx.attributeText(null, "ReturnDate", null);
            instance.arrivalDate = (temp == null) ? null : com.dalrotia.jcp.standard.business.ruleservice.command.binding.Conversion.deserializeDate(temp);

            temp = ctx.attributeText(null, "RentalDaysNumber", null);
            instance.duration = (temp == null) ? null : new Integer(temp);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "DepartureDate");

            temp = ctx.parseContentText();
            instance.departureDate = (temp == null) ? null : com.dalrotia.jcp.standard.business.ruleservice.command.binding.Conversion.deserializeDate(temp);

            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "DepartureDate");
        } // End If

        if (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "ProviderCode")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "ProviderCode");
            instance.providerCode = ctx.attributeText(null, "Code", null);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "ProviderCode");
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "ProviderCode");
        } // End If

        ctx.popObject();
        return instance;
    }

    /**
     * Same check as the plain test method, but each element only counts when it is in the
     * namespace.
     */
    @SuppressWarnings("all")
    public static boolean JiBX_OTA_ProfileRulesRetrieveRS_binding_test_2_0(UnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "ProfileIdentification") ||
            ctx.getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.SearchContext").isPresent(ctx) ||
            ctx.isAt("http://www.opentravel.org/OTA/2003/05", "TripPurpose") || ctx.isAt("http://www.opentravel.org/OTA/2003/05", "OriginLocation") ||
            ctx.isAt("http://www.opentravel.org/OTA/2003/05", "DestinationLocation") ||
            ctx.isAt("http://www.opentravel.org/OTA/2003/05", "DepartureDate") || ctx.isAt("http://www.opentravel.org/OTA/2003/05", "ProviderCode");
    }

    /**
     * Binding factory class names separated by '|', with a '|' at each end, one for each of the
     * three bindings whose methods appear in this class.
     */
    public static final String JiBX_bindingList =
        "|com.dalrotia.jcp.objectmodel.ruleservice.JiBX_RulesRetrieveRequestFactory|com.dalrotia.jcp.standard.business.ruleservice.command.binding." +
            "JiBX_OTA_ProfileRulesRetrieveRQ_bindingFactory|com.dalrotia.jcp.objectmodel.ruleservice.JiBX_OTA_ProfileRulesRetrieveRS_bindingFactory|";
}
