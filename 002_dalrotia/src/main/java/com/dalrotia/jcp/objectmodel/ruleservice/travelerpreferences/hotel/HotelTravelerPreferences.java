/*
 * Groups five optional hotel preferences into one entity: chains, facilities, hotel names, a
 * maximum price amount and room types. For that group it provides visitor traversal, deep cloning,
 * equality, hashing and externalization. Every one of these methods handles the five fields in the
 * same fixed order, and the serialized form only round-trips if writeExternal and readExternal
 * keep that order. Unlike the list inside each preference, a null preference here equals only
 * another null, not an empty preference.
 */
package com.dalrotia.jcp.objectmodel.ruleservice.travelerpreferences.hotel;

import com.dalrotia.jcp.objectmodel.ruleservice.travelerpreferences.AmountPreference;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class HotelTravelerPreferences extends EntityImpl
{
    private HotelChainsPreference chainPref_;
    private HotelFacilitiesPreference facilityPref_;
    private HotelNamesPreference hotelNamePref_;
    private AmountPreference maxPricePref_;
    private RoomTypesPreference roomTypePref_;
    
    public HotelChainsPreference getChainPref()
    {
        return chainPref_;
    }
    
    public void setChainPref(HotelChainsPreference chainPref)
    {
        // The setters accept null, which removes that preference. Every method below skips or
        // flags null fields.
        chainPref_ = chainPref;
    }
    
    public HotelFacilitiesPreference getFacilityPref()
    {
        return facilityPref_;
    }
    
    public void setFacilityPref(HotelFacilitiesPreference facilityPref)
    {
        facilityPref_ = facilityPref;
    }
    
    public HotelNamesPreference getHotelNamePref()
    {
        return hotelNamePref_;
    }
    
    public void setHotelNamePref(HotelNamesPreference hotelNamePref)
    {
        hotelNamePref_ = hotelNamePref;
    }
    
    public AmountPreference getMaxPricePref()
    {
        return maxPricePref_;
    }
    
    public void setMaxPricePref(AmountPreference maxPricePref)
    {
        maxPricePref_ = maxPricePref;
    }
    
    public RoomTypesPreference getRoomTypePref()
    {
        return roomTypePref_;
    }
    
    public void setRoomTypePref(RoomTypesPreference roomTypePref)
    {
        roomTypePref_ = roomTypePref;
    }
    
    @Override
    public void accept(Visitor v)
    {
        if (v == null)
            return;
        // Returning false from visit skips all five child preferences.
        if (!v.visit(this))
            return;
        visitChildren(v);
    }
    
    @Override
    public void visitChildren(Visitor v)
    {
        // Superclass children come first. Then each non-null preference is visited in the order
        // chain, facility, hotel name, maximum price, room type, and each child's own accept
        // decides whether its subtree is walked.
        super.visitChildren(v);
        if (chainPref_ != null)
        {
            chainPref_.accept(v);
        }
        if (facilityPref_ != null)
        {
            facilityPref_.accept(v);
        }
        if (hotelNamePref_ != null)
        {
            hotelNamePref_.accept(v);
        }
        if (maxPricePref_ != null)
        {
            maxPricePref_.accept(v);
        }
        if (roomTypePref_ != null)
        {
            roomTypePref_.accept(v);
        }
    }
    
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        // Deep: each of the five preference objects is cloned, so changing a preference through
        // either is not seen by the other.
        HotelTravelerPreferences clone = (HotelTravelerPreferences) super.clone();
        clone.chainPref_ = (chainPref_ == null) ? null : (HotelChainsPreference) chainPref_.clone();
        clone.facilityPref_ = (facilityPref_ == null) ? null : (HotelFacilitiesPreference) facilityPref_.clone();
        clone.hotelNamePref_ = (hotelNamePref_ == null) ? null : (HotelNamesPreference) hotelNamePref_.clone();
        clone.maxPricePref_ = (maxPricePref_ == null) ? null : (AmountPreference) maxPricePref_.clone();
        clone.roomTypePref_ = (roomTypePref_ == null) ? null : (RoomTypesPreference) roomTypePref_.clone();
        return clone;
    }
    
    @Override
    public boolean equals(Object o)
    {
        if ((o == null) || !(o instanceof HotelTravelerPreferences))
            return false;
        // super.equals is not consulted, and hashCode likewise leaves out super.hashCode, so the
        // two agree on which state counts.
        boolean equal = true;
        HotelTravelerPreferences other = (HotelTravelerPreferences) o;
        // Once one field comparison fails, the && short-circuits the rest. A null field matches
        // only a null field on the other side.
        equal = equal && (chainPref_ == null ? (other.chainPref_ == null) : chainPref_.equals(other.chainPref_));
        equal = equal && (facilityPref_ == null ? (other.facilityPref_ == null) : facilityPref_.equals(other.facilityPref_));
        equal = equal && (hotelNamePref_ == null ? (other.hotelNamePref_ == null) : hotelNamePref_.equals(other.hotelNamePref_));
        equal = equal && (maxPricePref_ == null ? (other.maxPricePref_ == null) : maxPricePref_.equals(other.maxPricePref_));
        equal = equal && (roomTypePref_ == null ? (other.roomTypePref_ == null) : roomTypePref_.equals(other.roomTypePref_));
        return equal;
    }
    
    @Override
    public int hashCode()
    {
        // The five child hashes are added to a fixed starting value, with 0 for each null field.
        // Because addition ignores order, swapping values between fields can yield the same total.
        int hc = 314159;
        hc += (chainPref_ == null) ? 0 : chainPref_.hashCode();
        hc += (facilityPref_ == null) ? 0 : facilityPref_.hashCode();
        hc += (hotelNamePref_ == null) ? 0 : hotelNamePref_.hashCode();
        hc += (maxPricePref_ == null) ? 0 : maxPricePref_.hashCode();
        hc += (roomTypePref_ == null) ? 0 : roomTypePref_.hashCode();
        return hc;
    }
    
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        // The flag byte uses bits 0 through 4 for the five fields in declaration order. A set bit
        // means the field was null and no object was written for it, so objects are read only for
        // clear bits, in the same order.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & (1 << 0)) == 0)
            chainPref_ = (HotelChainsPreference) in.readObject();
        else
            chainPref_ = null;
        if ((nullOrNotNull[0] & (1 << 1)) == 0)
            facilityPref_ = (HotelFacilitiesPreference) in.readObject();
        else
            facilityPref_ = null;
        if ((nullOrNotNull[0] & (1 << 2)) == 0)
            hotelNamePref_ = (HotelNamesPreference) in.readObject();
        else
            hotelNamePref_ = null;
        if ((nullOrNotNull[0] & (1 << 3)) == 0)
            maxPricePref_ = (AmountPreference) in.readObject();
        else
            maxPricePref_ = null;
        if ((nullOrNotNull[0] & (1 << 4)) == 0)
            roomTypePref_ = (RoomTypesPreference) in.readObject();
        else
            roomTypePref_ = null;
    }
    
    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Example: if only the maximum price and room type are set, bits 0, 1 and 2 are set, the
        // byte is 7, and exactly two objects follow: the amount, then the room types. No
        // superclass state is written here or read back in readExternal.
        byte[] nullOrNotNull = new byte[1];
        if (chainPref_ == null)
            nullOrNotNull[0] |= (1 << 0);
        if (facilityPref_ == null)
            nullOrNotNull[0] |= (1 << 1);
        if (hotelNamePref_ == null)
            nullOrNotNull[0] |= (1 << 2);
        if (maxPricePref_ == null)
            nullOrNotNull[0] |= (1 << 3);
        if (roomTypePref_ == null)
            nullOrNotNull[0] |= (1 << 4);
        out.write(nullOrNotNull);
        if (chainPref_ != null)
        {
            out.writeObject(chainPref_);
        }
        if (facilityPref_ != null)
        {
            out.writeObject(facilityPref_);
        }
        if (hotelNamePref_ != null)
        {
            out.writeObject(hotelNamePref_);
        }
        if (maxPricePref_ != null)
        {
            out.writeObject(maxPricePref_);
        }
        if (roomTypePref_ != null)
        {
            out.writeObject(roomTypePref_);
        }
    }
}
