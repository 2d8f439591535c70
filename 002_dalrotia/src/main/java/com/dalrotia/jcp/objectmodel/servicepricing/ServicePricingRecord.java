package com.dalrotia.jcp.objectmodel.servicepricing;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * The ServicePricingRecord object contains the detailed ancillary service pricing information for a given service at a specific price record level.
 * 
 */
public class ServicePricingRecord extends EntityImpl {

    /**
     * The appliedPTC property contains the reference to the PTC from which the price was taken.
     */
    private String                  appliedPTC;

    /**
     * The chargeable property indicates whether the service is chargeable.
     */
    private boolean                 chargeable;

    /**
     * The attribute indicating in which currency the amount has to be calculated.
     */
    private String                  currency;

    /**
     * The errorCode property states the code needed to justify the absence of prices in a given price record.
     */
    private String                  errorCode;

    /**
     * The errorMessage property states the error message needed to justify the absence of prices in a given price record.
     */
    private String                  errorMessage;

    /**
     * The marketingAirline property indicates the code of the marketing carrier operating the flight.
     */
    private String                  marketingAirline;

    /**
     * The origin property indicates the airport code or geographic area before the specified offPoint location.
     */
    private String                  origin;

    /**
     * The price property indicates the price.
     */
    private Float                   price;

    /**
     * The requestedPTC property contains the reference to the PTC for which the price is requested.
     */
    private String                  requestedPTC;

    /**
     * The rfic property indicates the rfic of the service.
     */
    private String                  rfic;

    /**
     * The segments property contains the segments of the service.
     */
    private List                    segments;

    /**
     * The serviceCode property contains the RFISC code of the service.
     */
    private String                  serviceCode;

    /**
     * The serviceDescription property contains the description of the RFISC code of the service.
     */
    private String                  serviceDescription;

    /**
     * The serviceElementIds property contains the service element ids.
     */
    private List                    serviceElementIds;

    /**
     * The serviceId property indicates the code of the service.
     */
    private String                  serviceId;

    /**
     * The serviceType property indicates the type of service
     */
    private ServiceType             serviceType;

    /**
     * The travellerAssociated property indicates whether the service had been associated with traveller(s).
     */
    private boolean                 travellerAssociated;

    /**
     * The travellerId property contains the unique identification for a given passenger who has been provided a service.
     */
    private String                  travellerId;

    /**
     * Gets the appliedPTC attribute.
     * 
     * @return The appliedPTC attribute.
     */
    public String getAppliedPTC() {
        return appliedPTC;
    }

    /**
     * Sets the appliedPTC attribute.
     * 
     * @param appliedPTC
     *            The appliedPTC attribute.
     */
    public void setAppliedPTC( String appliedPTC ) {
        this.appliedPTC = appliedPTC;
    }

    /**
     * Gets the chargeable attribute.
     * 
     * @return The chargeable attribute.
     */
    public boolean getChargeable() {
        return chargeable;
    }

    /**
     * Sets the chargeable attribute.
     * 
     * @param chargeable
     *            The chargeable attribute.
     */
    public void setChargeable( boolean chargeable ) {
        this.chargeable = chargeable;
    }

    /**
     * Gets the currency attribute.
     * 
     * @return The currency attribute.
     */
    public String getCurrency() {
        return currency;
    }

    /**
     * Sets the currency attribute.
     * 
     * @param currency
     *            The currency attribute.
     */
    public void setCurrency( String currency ) {
        this.currency = currency;
    }

    /**
     * Gets the errorCode attribute.
     * 
     * @return The errorCode attribute.
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Sets the errorCode attribute.
     * 
     * @param errorCode
     *            The errorCode attribute.
     */
    public void setErrorCode( String errorCode ) {
        this.errorCode = errorCode;
    }

    /**
     * Gets the errorMessage attribute.
     * 
     * @return The errorMessage attribute.
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Sets the errorMessage attribute.
     * 
     * @param errorMessage
     *            The errorMessage attribute.
     */
    public void setErrorMessage( String errorMessage ) {
        this.errorMessage = errorMessage;
    }

    /**
     * Gets the marketingAirline attribute.
     * 
     * @return The marketingAirline attribute.
     */
    public String getMarketingAirline() {
        return marketingAirline;
    }

    /**
     * Sets the marketingAirline attribute.
     * 
     * @param marketingAirline
     *            The marketingAirline attribute.
     */
    public void setMarketingAirline( String marketingAirline ) {
        this.marketingAirline = marketingAirline;
    }

    /**
     * Gets the origin attribute.
     * 
     * @return The origin attribute.
     */
    public String getOrigin() {
        return origin;
    }

    /**
     * Sets the origin attribute.
     * 
     * @param origin
     *            The origin attribute.
     */
    public void setOrigin( String origin ) {
        this.origin = origin;
    }

    /**
     * Gets the price attribute.
     * 
     * @return The price attribute.
     */
    public Float getPrice() {
        return price;
    }

    /**
     * Sets the price attribute.
     * 
     * @param price
     *            The price attribute.
     */
    public void setPrice( Float price ) {
        this.price = price;
    }

    /**
     * Gets the requestedPTC attribute.
     * 
     * @return The requestedPTC attribute.
     */
    public String getRequestedPTC() {
        return requestedPTC;
    }

    /**
     * Sets the requestedPTC attribute.
     * 
     * @param requestedPTC
     *            The requestedPTC attribute.
     */
    public void setRequestedPTC( String requestedPTC ) {
        this.requestedPTC = requestedPTC;
    }

    /**
     * Gets the rfic attribute.
     * 
     * @return The rfic attribute.
     */
    public String getRfic() {
        return rfic;
    }

    /**
     * Sets the rfic attribute.
     * 
     * @param rfic
     *            The rfic attribute.
     */
    public void setRfic( String rfic ) {
        this.rfic = rfic;
    }

    /**
     * Gets the number of segments currently stored in this object.
     * 
     * @return The number of segments currently stored in this object.
     */
    public int getSegmentsSize() {
        // The list is created only on the first add, so a null list counts as zero entries here
        // and in the other read-only helpers below.
        if ( segments == null ) {
            return 0;
        }
        return segments.size();
    }

    /**
     * Determines if this object has any segments stored or not.
     * 
     * @return true if this object does not have any segments stored, false if it does.
     */
    public boolean isSegmentsEmpty() {
        if ( segments == null ) {
            return true;
        }
        return segments.isEmpty();
    }

    /**
     * Removes all the segments from this object.
     */
    public void clearSegments() {
        if ( segments == null ) {
            return;
        }
        segments.clear();
    }

    /**
     * Determines if this object contains a given segment.
     * 
     * @param segment
     *            The segment whose presence in this object is to be tested.
     * @return true if this object contains the given segment, false otherwise.
     */
    public boolean containsSegment( String segment ) {
        if ( segments == null ) {
            return false;
        }
        return segments.contains( segment );
    }

    /**
     * Gets an iterator that iterates over the segments stored in this object.
     * 
     * @return an iterator that iterates over the segments stored in this object.
     */
    public Iterator getSegmentsIterator() {
        if ( segments == null ) {
            // Returning an empty iterator avoids creating the list just to read nothing from it.
            return EmptyIterator.getInstance();
        }
        return segments.iterator();
    }

    /**
     * Stores a new segment in this object.
     * 
     * @param segment
     *            The segment to store.
     * @return true in all cases.
     */
    public boolean addSegment( String segment ) {
        if ( segments == null ) {
            // The list is created lazily on the first add and never reset to null by the list
            // helpers; only readExternal can set it back to null.
            segments = new ArrayList();
        }
        // Always returns true, since an ArrayList accepts every element, including null and
        // duplicates.
        return segments.add( segment );
    }

    /**
     * Removes a given segment from this object.
     * 
     * @param segment
     *            The segment to be removed.
     * @return true if the segment was removed, false otherwise.
     */
    public boolean removeSegment( String segment ) {
        if ( segments == null ) {
            return false;
        }
        // Removes only the first entry equal to the argument; any later duplicates stay in the
        // list.
        return segments.remove( segment );
    }

    /**
     * Returns the segment stored in this object at a given index.
     * 
     * @param index
     *            the location in this object of the segment to return.
     * @return The segment at position index.
     */
    public String getSegmentAt( int index ) {
        if ( segments == null ) {
            // A missing list behaves like an empty one, so every index is out of range.
            throw new IndexOutOfBoundsException();
        }
        return (String) segments.get( index );
    }

    /**
     * add a new segment at a given position in this object.
     * 
     * @param index
     *            Where to add the new segment
     * @param segment
     *            The segment to add.
     */
    public void addSegmentAt( int index, String segment ) {
        if ( segments == null ) {
            // Without a list, only index 0 is a valid insertion point, matching what an empty
            // ArrayList accepts; the list is created only after that check passes.
            if ( index != 0 ) {
                throw new IndexOutOfBoundsException();
            }
            segments = new ArrayList();
        }
        segments.add( index, segment );
    }

    /**
     * Removes the segment at a given index from this object.
     * 
     * @param index
     *            the location in this object of the segment to remove.
     * @return The segment at position index which has been removed from this object.
     */
    public String removeSegmentAt( int index ) {
        if ( segments == null ) {
            throw new IndexOutOfBoundsException();
        }
        // Passing an int selects List.remove(int), so this removes by position and returns the
        // removed element, unlike removeSegment, which removes by value.
        return (String) segments.remove( index );
    }

    /**
     * Sorts the segments contained in this object using Collections#sort( List, Comparator ), i.e. by the given comparator, or by the natural
     * ordering of the elements if the comparator is null.
     * 
     * @param cmp The comparator to use to sort the segments' list. can be null.
     */
    public void sortSegments( Comparator cmp ) {
        if ( segments == null ) {
            return;
        }
        // With a null comparator the natural String order is used, which can throw
        // NullPointerException if a null segment was stored.
        Collections.sort( segments, cmp );
    }

    /**
     * Gets the serviceCode attribute.
     * 
     * @return The serviceCode attribute.
     */
    public String getServiceCode() {
        return serviceCode;
    }

    /**
     * Sets the serviceCode attribute.
     * 
     * @param serviceCode
     *            The serviceCode attribute.
     */
    public void setServiceCode( String serviceCode ) {
        this.serviceCode = serviceCode;
    }

    /**
     * Gets the serviceDescription attribute.
     * 
     * @return The serviceDescription attribute.
     */
    public String getServiceDescription() {
        return serviceDescription;
    }

    /**
     * Sets the serviceDescription attribute.
     * 
     * @param serviceDescription
     *            The serviceDescription attribute.
     */
    public void setServiceDescription( String serviceDescription ) {
        this.serviceDescription = serviceDescription;
    }

    /**
     * Gets the number of serviceElementIds currently stored in this object.
     * 
     * @return The number of serviceElementIds currently stored in this object.
     */
    public int getServiceElementIdsSize() {
        // Follows the same rules as the segments helpers: a null list counts as empty.
        if ( serviceElementIds == null ) {
            return 0;
        }
        return serviceElementIds.size();
    }

    /**
     * Determines if this object has any serviceElementIds stored or not.
     * 
     * @return true if this object does not have any serviceElementIds stored, false if it does.
     */
    public boolean isServiceElementIdsEmpty() {
        if ( serviceElementIds == null ) {
            return true;
        }
        return serviceElementIds.isEmpty();
    }

    /**
     * Removes all the serviceElementIds from this object.
     */
    public void clearServiceElementIds() {
        if ( serviceElementIds == null ) {
            return;
        }
        serviceElementIds.clear();
    }

    /**
     * Determines if this object contains a given serviceElementId.
     * 
     * @param serviceElementId
     *            The serviceElementId whose presence in this object is to be tested.
     * @return true if this object contains the given serviceElementId, false otherwise.
     */
    public boolean containsServiceElementId( String serviceElementId ) {
        if ( serviceElementIds == null ) {
            return false;
        }
        return serviceElementIds.contains( serviceElementId );
    }

    /**
     * Gets an iterator that iterates over the serviceElementIds stored in this object.
     * 
     * @return an iterator that iterates over the serviceElementIds stored in this object.
     */
    public Iterator getServiceElementIdsIterator() {
        if ( serviceElementIds == null ) {
            return EmptyIterator.getInstance();
        }
        return serviceElementIds.iterator();
    }

    /**
     * Stores a new serviceElementId in this object.
     * 
     * @param serviceElementId
     *            The serviceElementId to store.
     * @return true in all cases.
     */
    public boolean addServiceElementId( String serviceElementId ) {
        if ( serviceElementIds == null ) {
            serviceElementIds = new ArrayList();
        }
        return serviceElementIds.add( serviceElementId );
    }

    /**
     * Removes a given serviceElementId from this object.
     * 
     * @param serviceElementId
     *            The serviceElementId to be removed.
     * @return true if the serviceElementId was removed, false otherwise.
     */
    public boolean removeServiceElementId( String serviceElementId ) {
        if ( serviceElementIds == null ) {
            return false;
        }
        return serviceElementIds.remove( serviceElementId );
    }

    /**
     * Returns the serviceElementId stored in this object at a given index.
     * 
     * @param index
     *            the location in this object of the serviceElementId to return.
     * @return The serviceElementId at position index.
     */
    public String getServiceElementIdAt( int index ) {
        if ( serviceElementIds == null ) {
            throw new IndexOutOfBoundsException();
        }
        return (String) serviceElementIds.get( index );
    }

    /**
     * add a new serviceElementId at a given position in this object.
     * 
     * @param index
     *            Where to add the new serviceElementId
     * @param serviceElementId
     *            The serviceElementId to add.
     */
    public void addServiceElementIdAt( int index, String serviceElementId ) {
        if ( serviceElementIds == null ) {
            // Without a list, only index 0 is accepted; the list is created only after that check.
            if ( index != 0 ) {
                throw new IndexOutOfBoundsException();
            }
            serviceElementIds = new ArrayList();
        }
        serviceElementIds.add( index, serviceElementId );
    }

    /**
     * Removes the serviceElementId at a given index from this object.
     * 
     * @param index
     *            the location in this object of the serviceElementId to remove.
     * @return The serviceElementId at position index which has been removed from this object.
     */
    public String removeServiceElementIdAt( int index ) {
        if ( serviceElementIds == null ) {
            throw new IndexOutOfBoundsException();
        }
        // Passing an int selects List.remove(int), so this removes by position rather than by
        // value.
        return (String) serviceElementIds.remove( index );
    }

    /**
     * Sorts the serviceElementIds contained in this object using Collections#sort( List, Comparator ), i.e. by the given comparator, or by the
     * natural ordering of the elements if the comparator is null.
     * 
     * @param cmp The comparator to use to sort the serviceElementIds' list. can be null.
     */
    public void sortServiceElementIds( Comparator cmp ) {
        if ( serviceElementIds == null ) {
            return;
        }
        // With a null comparator, natural String order applies and can fail on a null entry.
        Collections.sort( serviceElementIds, cmp );
    }

    /**
     * Gets the serviceId attribute.
     * 
     * @return The serviceId attribute.
     */
    public String getServiceId() {
        return serviceId;
    }

    /**
     * Sets the serviceId attribute.
     * 
     * @param serviceId
     *            The serviceId attribute.
     */
    public void setServiceId( String serviceId ) {
        this.serviceId = serviceId;
    }

    /**
     * Gets the serviceType attribute.
     * 
     * @return The serviceType attribute.
     */
    public ServiceType getServiceType() {
        return serviceType;
    }

    /**
     * Sets the serviceType attribute.
     * 
     * @param serviceType
     *            The serviceType attribute.
     */
    public void setServiceType( ServiceType serviceType ) {
        this.serviceType = serviceType;
    }

    /**
     * Gets the travellerAssociated attribute.
     * 
     * @return The travellerAssociated attribute.
     */
    public boolean getTravellerAssociated() {
        return travellerAssociated;
    }

    /**
     * Sets the travellerAssociated attribute.
     * 
     * @param travellerAssociated
     *            The travellerAssociated attribute.
     */
    public void setTravellerAssociated( boolean travellerAssociated ) {
        this.travellerAssociated = travellerAssociated;
    }

    /**
     * Gets the travellerId attribute.
     * 
     * @return The travellerId attribute.
     */
    public String getTravellerId() {
        return travellerId;
    }

    /**
     * Sets the travellerId attribute.
     * 
     * @param travellerId
     *            The travellerId attribute.
     */
    public void setTravellerId( String travellerId ) {
        this.travellerId = travellerId;
    }

    /**
     * Accepts a visitor. The children of this object are visited only if the visitor returns true for this object.
     * 
     * @param visitor
     *            The visitor to accept.
     */
    public void accept( Visitor visitor ) {
        // A null visitor is ignored instead of raising an exception.
        if ( visitor == null ) {
            return;
        }

        /*
         * Call the visitor. if it returns false then the visit of the children is blocked. Otherwise visit the children.
         */
        if ( !visitor.visit( this ) ) {
            return;
        }
        visitChildren( visitor );
    }

    /**
     * Visit this object children. If a visitor has blocked the visit of this object does not call this method. This allows have more control on which
     * object is visited using a visitor.
     * 
     * @param visitor
     *            The visitor to pass to the object's children.
     */
    public void visitChildren( Visitor visitor ) {
        // Only the EntityImpl part is walked; the string lists are not passed to the visitor.
        super.visitChildren( visitor );
    }

    /**
     * Clones this object, copying the segments and serviceElementIds lists.
     * 
     * @return A clone of this object.
     */
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies fields by reference, so without the steps below the copy would share
        // both lists with the original, and edits to one would show in the other.
        ServicePricingRecord copy = (ServicePricingRecord) super.clone();

        if ( segments != null ) {
            try {
                // List has no public clone, so the concrete class's public clone is looked up by
                // reflection. For ArrayList this copies the list but not the strings it holds. A
                // list class with no public clone makes the lookup fail, and the whole clone then
                // fails with CloneNotSupportedException.
                copy.segments = (List) segments.getClass().getMethod( "clone" ).invoke( segments );
            } catch ( Exception ex ) {
                throw new CloneNotSupportedException( ex.getMessage() );
            }
        }

        if ( serviceElementIds != null ) {
            try {
                copy.serviceElementIds = (List) serviceElementIds.getClass().getMethod( "clone" ).invoke( serviceElementIds );
            } catch ( Exception ex ) {
                throw new CloneNotSupportedException( ex.getMessage() );
            }
        }

        copy.serviceType = serviceType; // shallow copy object
        return copy;
    }

    /**
     * Verifies if this object and a given Object instance are considered equal. Both objects must be instances of the same class and must have the
     * same properties with same values.
     * 
     * @param object
     *            Another object to check if considered equal
     */
    public boolean equals( Object object ) {
        // instanceof also accepts subclasses, so equality is not limited to the exact class.
        if ( object == null || !( object instanceof ServicePricingRecord ) ) {
            return false;
        }

        // note: the EntityImpl portion of the objects are not taken into account for equality. Same content, different
        // instance objects are assumed equals.
        boolean eq = true;
        ServicePricingRecord other = (ServicePricingRecord) object;

        // Each step short-circuits once a difference is found; the ternary makes a null field
        // equal only to another null.
        eq = eq && ( appliedPTC == null ? other.appliedPTC == null : appliedPTC.equals( other.appliedPTC ) );
        eq = eq && chargeable == other.chargeable;
        eq = eq && ( currency == null ? other.currency == null : currency.equals( other.currency ) );
        eq = eq && ( errorCode == null ? other.errorCode == null : errorCode.equals( other.errorCode ) );
        eq = eq && ( errorMessage == null ? other.errorMessage == null : errorMessage.equals( other.errorMessage ) );
        eq = eq && ( marketingAirline == null ? other.marketingAirline == null : marketingAirline.equals( other.marketingAirline ) );
        eq = eq && ( origin == null ? other.origin == null : origin.equals( other.origin ) );
        // Float.equals compares bit patterns: NaN equals NaN, while 0.0f and -0.0f are different.
        eq = eq && ( price == null ? other.price == null : price.equals( other.price ) );
        eq = eq && ( requestedPTC == null ? other.requestedPTC == null : requestedPTC.equals( other.requestedPTC ) );
        eq = eq && ( rfic == null ? other.rfic == null : rfic.equals( other.rfic ) );
        // A null list and an empty list are treated as equal, so a record that never had segments
        // equals one whose segments were cleared; hashCode handles both cases the same way.
        if ( segments == null ) {
            eq = eq && ( other.segments == null || other.segments.isEmpty() );
        } else if ( other.segments == null ) {
            eq = eq && ( segments == null || segments.isEmpty() );
        } else {
            // When both lists are present, List.equals compares entries in order, so the same
            // segments in a different order are not equal.
            eq = eq && ( segments.equals( other.segments ) );
        }

        eq = eq && ( serviceCode == null ? other.serviceCode == null : serviceCode.equals( other.serviceCode ) );
        eq = eq && ( serviceDescription == null ? other.serviceDescription == null : serviceDescription.equals( other.serviceDescription ) );
        if ( serviceElementIds == null ) {
            eq = eq && ( other.serviceElementIds == null || other.serviceElementIds.isEmpty() );
        } else if ( other.serviceElementIds == null ) {
            eq = eq && ( serviceElementIds == null || serviceElementIds.isEmpty() );
        } else {
            eq = eq && ( serviceElementIds.equals( other.serviceElementIds ) );
        }

        eq = eq && ( serviceId == null ? other.serviceId == null : serviceId.equals( other.serviceId ) );
        eq = eq && ( serviceType == null ? other.serviceType == null : serviceType.equals( other.serviceType ) );
        eq = eq && travellerAssociated == other.travellerAssociated;
        eq = eq && ( travellerId == null ? other.travellerId == null : travellerId.equals( other.travellerId ) );
        return eq;
    }

    /**
     * Returns the hashcode calculated from this object's properties.
     * 
     * @return The hashcode for this object.
     */
    public int hashCode() {
        // Field hashes are summed, so the order of the steps does not matter and overflow simply
        // wraps in int arithmetic. Example: with every field null or empty and both booleans
        // false, the result is 314159 + 1237 + 1237 = 316633.
        int hc = 314159;
        hc += appliedPTC == null ? 0 : appliedPTC.hashCode();
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        hc += new Boolean( chargeable ).hashCode();
        hc += currency == null ? 0 : currency.hashCode();
        hc += errorCode == null ? 0 : errorCode.hashCode();
        hc += errorMessage == null ? 0 : errorMessage.hashCode();
        hc += marketingAirline == null ? 0 : marketingAirline.hashCode();
        hc += origin == null ? 0 : origin.hashCode();
        hc += price == null ? 0 : price.hashCode();
        hc += requestedPTC == null ? 0 : requestedPTC.hashCode();
        hc += rfic == null ? 0 : rfic.hashCode();
        // An empty list adds 0, the same as a null list. This keeps hashCode consistent with
        // equals, because an empty List.hashCode() is 1, not 0.
        hc += segments == null || segments.isEmpty() ? 0 : segments.hashCode();

        hc += serviceCode == null ? 0 : serviceCode.hashCode();
        hc += serviceDescription == null ? 0 : serviceDescription.hashCode();
        hc += serviceElementIds == null || serviceElementIds.isEmpty() ? 0 : serviceElementIds.hashCode();
        hc += serviceId == null ? 0 : serviceId.hashCode();
        hc += serviceType == null ? 0 : serviceType.hashCode();
        hc += new Boolean( travellerAssociated ).hashCode();
        hc += travellerId == null ? 0 : travellerId.hashCode();
        return hc;
    }

    /**
     * Restores the object from an ObjectInput instance. This method is called to deserialize the object from an external stream.
     * 
     * @param in
     *            The stream containing the object to deserialize
     * @exception IOException
     *                If an IO error occurs during the deserialization of this object
     * @exception ClassNotFoundException
     *                If one of the property object class cannot be found.
     */
    public void readExternal( ObjectInput in ) throws IOException, ClassNotFoundException {

        // read field mask in order to know what fields are null.
        byte[] nullOrNotNull = new byte[3];
        // The three mask bytes come first. Each set bit marks a null field whose value is absent
        // from the stream. Field order and bit positions must match writeExternal exactly, or
        // every later read lands on the wrong data.
        in.readFully( nullOrNotNull );

        if ( ( nullOrNotNull[0] & 1 ) == 0 ) {
            appliedPTC = (String) in.readObject();
        } else {
            appliedPTC = null;
        }
        // chargeable is primitive and always written, so it has no mask bit, and bit value 2 of
        // the first byte is never used.
        chargeable = in.readBoolean();

        if ( ( nullOrNotNull[0] & 4 ) == 0 ) {
            currency = (String) in.readObject();
        } else {
            currency = null;
        }
        if ( ( nullOrNotNull[0] & 8 ) == 0 ) {
            errorCode = (String) in.readObject();
        } else {
            errorCode = null;
        }
        if ( ( nullOrNotNull[0] & 16 ) == 0 ) {
            errorMessage = (String) in.readObject();
        } else {
            errorMessage = null;
        }
        if ( ( nullOrNotNull[0] & 32 ) == 0 ) {
            marketingAirline = (String) in.readObject();
        } else {
            marketingAirline = null;
        }
        if ( ( nullOrNotNull[0] & 64 ) == 0 ) {
            origin = (String) in.readObject();
        } else {
            origin = null;
        }
        if ( ( nullOrNotNull[0] & 128 ) == 0 ) {
            // price travels as a Float object, not through readFloat, matching the writeObject
            // call on the writing side.
            price = (Float) in.readObject();
        } else {
            price = null;
        }
        if ( ( nullOrNotNull[1] & 1 ) == 0 ) {
            requestedPTC = (String) in.readObject();
        } else {
            requestedPTC = null;
        }
        if ( ( nullOrNotNull[1] & 2 ) == 0 ) {
            rfic = (String) in.readObject();
        } else {
            rfic = null;
        }
        if ( ( nullOrNotNull[1] & 4 ) == 0 ) {
            if ( segments == null ) {
                segments = new ArrayList();
            }

            // A list is a count followed by, for each entry, a presence flag and then the string
            // only when the flag is true. This lets null entries survive the round trip. A count
            // of 0 with the mask bit clear yields an empty list, not null.
            int segmentsLength = in.readInt();
            for ( int i = 0; i < segmentsLength; i++ ) {
                boolean b = in.readBoolean();
                if ( b ) {
                    String segment = (String) in.readObject();
                    segments.add( segment );
                } else {
                    segments.add( null );
                }
            }
        } else {
            segments = null;
        }

        if ( ( nullOrNotNull[1] & 8 ) == 0 ) {
            serviceCode = (String) in.readObject();
        } else {
            serviceCode = null;
        }
        if ( ( nullOrNotNull[1] & 16 ) == 0 ) {
            serviceDescription = (String) in.readObject();
        } else {
            serviceDescription = null;
        }
        if ( ( nullOrNotNull[1] & 32 ) == 0 ) {
            if ( serviceElementIds == null ) {
                serviceElementIds = new ArrayList();
            }

            int serviceElementIdsLength = in.readInt();
            for ( int i = 0; i < serviceElementIdsLength; i++ ) {
                boolean b = in.readBoolean();
                if ( b ) {
                    String serviceElementId = (String) in.readObject();
                    serviceElementIds.add( serviceElementId );
                } else {
                    serviceElementIds.add( null );
                }
            }
        } else {
            serviceElementIds = null;
        }

        if ( ( nullOrNotNull[1] & 64 ) == 0 ) {
            serviceId = (String) in.readObject();
        } else {
            serviceId = null;
        }
        if ( ( nullOrNotNull[1] & 128 ) == 0 ) {
            // The type travels by name, so renaming a constant stops older streams from resolving,
            // while reordering the constants does not.
            serviceType = ServiceType.valueOf( in.readUTF() );
        } else {
            serviceType = null;
        }
        // travellerAssociated has no mask bit and sits between serviceType and travellerId in the
        // stream.
        travellerAssociated = in.readBoolean();
        // travellerId uses bit value 2 of the third byte; bit value 1 of that byte is never set.
        if ( ( nullOrNotNull[2] & 2 ) == 0 ) {
            travellerId = (String) in.readObject();
        } else {
            travellerId = null;
        }
    }

    /**
     * Saves the object to an ObjectOutput stream. This method is called to serialize the object to an external stream.
     * 
     * @param out
     *            The stream to serialize this object into.
     * @exception IOException
     *                If an IO error occurs during the serialization of this object
     */
    public void writeExternal( ObjectOutput out ) throws IOException {

        // Encoding format is null or not null.
        byte[] nullOrNotNull = new byte[3];
        // The array starts as zeros, so a clear bit means the value follows; only null fields set
        // a bit.
        if ( appliedPTC == null ) {
            nullOrNotNull[0] |= 1;
        }
        if ( currency == null ) {
            nullOrNotNull[0] |= 4;
        }
        if ( errorCode == null ) {
            nullOrNotNull[0] |= 8;
        }
        if ( errorMessage == null ) {
            nullOrNotNull[0] |= 16;
        }
        if ( marketingAirline == null ) {
            nullOrNotNull[0] |= 32;
        }
        if ( origin == null ) {
            nullOrNotNull[0] |= 64;
        }
        if ( price == null ) {
            nullOrNotNull[0] |= 128;
        }
        if ( requestedPTC == null ) {
            nullOrNotNull[1] |= 1;
        }
        if ( rfic == null ) {
            nullOrNotNull[1] |= 2;
        }
        if ( segments == null ) {
            nullOrNotNull[1] |= 4;
        }
        if ( serviceCode == null ) {
            nullOrNotNull[1] |= 8;
        }
        if ( serviceDescription == null ) {
            nullOrNotNull[1] |= 16;
        }
        if ( serviceElementIds == null ) {
            nullOrNotNull[1] |= 32;
        }
        if ( serviceId == null ) {
            nullOrNotNull[1] |= 64;
        }
        if ( serviceType == null ) {
            nullOrNotNull[1] |= 128;
        }
        if ( travellerId == null ) {
            nullOrNotNull[2] |= 2;
        }
        // All three mask bytes are always written before any value, even when no field is null, so
        // the reader can decide what follows.
        out.write( nullOrNotNull );

        if ( appliedPTC != null ) {
            out.writeObject( appliedPTC );
        }
        // Written unconditionally, in the same position readExternal reads it.
        out.writeBoolean( chargeable );

        if ( currency != null ) {
            out.writeObject( currency );
        }
        if ( errorCode != null ) {
            out.writeObject( errorCode );
        }
        if ( errorMessage != null ) {
            out.writeObject( errorMessage );
        }
        if ( marketingAirline != null ) {
            out.writeObject( marketingAirline );
        }
        if ( origin != null ) {
            out.writeObject( origin );
        }
        if ( price != null ) {
            out.writeObject( price );
        }
        if ( requestedPTC != null ) {
            out.writeObject( requestedPTC );
        }
        if ( rfic != null ) {
            out.writeObject( rfic );
        }
        if ( segments != null ) {
            // The count must come first, because readExternal reads exactly that many
            // flag-and-value entries.
            out.writeInt( segments.size() );
            Iterator it = segments.iterator();
            while ( it.hasNext() ) {
                String segment = (String) it.next();
                boolean b = segment != null;
                // The per-entry flag lets a null string be stored without calling writeObject.
                out.writeBoolean( b );
                if ( b ) {
                    out.writeObject( segment );
                }
            }
        }

        if ( serviceCode != null ) {
            out.writeObject( serviceCode );
        }
        if ( serviceDescription != null ) {
            out.writeObject( serviceDescription );
        }
        if ( serviceElementIds != null ) {
            out.writeInt( serviceElementIds.size() );
            Iterator it = serviceElementIds.iterator();
            while ( it.hasNext() ) {
                String serviceElementId = (String) it.next();
                boolean b = serviceElementId != null;
                out.writeBoolean( b );
                if ( b ) {
                    out.writeObject( serviceElementId );
                }
            }
        }

        if ( serviceId != null ) {
            out.writeObject( serviceId );
        }
        if ( serviceType != null ) {
            // Only the name is written, not the ordinal; readExternal rebuilds the constant with
            // ServiceType.valueOf.
            out.writeUTF( serviceType.name() );
        }
        // Written after serviceType and before travellerId, which is the order readExternal
        // expects.
        out.writeBoolean( travellerAssociated );
        if ( travellerId != null ) {
            out.writeObject( travellerId );
        }
    }
}
