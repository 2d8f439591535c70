package com.dalrotia.ocg.objectmodel.air;

import com.dalrotia.ocg.objectmodel.common.pricing.fareconditions.AdvancePurchaseRequirement;
import com.dalrotia.ocg.objectmodel.common.pricing.fareconditions.PenaltyInfo;
import com.dalrotia.ocg.objectmodel.common.pricing.fareconditions.StayRestriction;
import com.dalrotia.ocg.objectmodel.common.time.AirOperationalConditions;
import com.dalrotia.ocg.objectmodel.middleware.request.RateRestrictionEnum;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * The Air Fare Conditions.
 */
public class AirFareConditions extends AirOperationalConditions
{
    //advancePurchaseRequirement
    private AdvancePurchaseRequirement _advancePurchaseRequirement;

    //advancePurchaseRequirementMoreInfoAvailable
    private boolean _advancePurchaseRequirementMoreInfoAvailable = false;

    //datesRestrictionsMoreInfoAvailable
    private boolean _datesRestrictionsMoreInfoAvailable = false;

    //daysOfOperationMoreInfoAvailable
    private boolean _daysOfOperationMoreInfoAvailable = false;

    //maximumStayRestriction
    private StayRestriction _maximumStayRestriction;

    //maximumStayRestrictionMoreInfoAvailable
    private boolean _maximumStayRestrictionMoreInfoAvailable = false;

    //minimumStayRestriction
    private StayRestriction _minimumStayRestriction;

    //minimumStayRestrictionMoreInfoAvailable
    private boolean _minimumStayRestrictionMoreInfoAvailable = false;

    //penaltyInfo
    private PenaltyInfo _penaltyInfo;

    //penaltyInfoMoreInfoAvailable
    private boolean _penaltyInfoMoreInfoAvailable = false;

    //restrictions
    private java.util.List _restrictions;

    /**
     * Accesses the value of the advancePurchaseRequirement property.
     * 
     * @return The property.
     */
    public AdvancePurchaseRequirement getAdvancePurchaseRequirement()
    {
        return _advancePurchaseRequirement;
    }

    /**
     * Modifies the value of the advancePurchaseRequirement property.
     * 
     * @param advancePurchaseRequirement
     *            The property.
     */
    public void setAdvancePurchaseRequirement(
            AdvancePurchaseRequirement advancePurchaseRequirement)
    {
        _advancePurchaseRequirement = advancePurchaseRequirement;
    }

    /**
     * Accesses the value of the advancePurchaseRequirementMoreInfoAvailable
     * property.
     * 
     * @return The property.
     */
    public boolean getAdvancePurchaseRequirementMoreInfoAvailable()
    {
        return _advancePurchaseRequirementMoreInfoAvailable;
    }

    /**
     * Modifies the value of the advancePurchaseRequirementMoreInfoAvailable
     * property.
     * 
     * @param advancePurchaseRequirementMoreInfoAvailable
     *            The property.
     */
    public void setAdvancePurchaseRequirementMoreInfoAvailable(
            boolean advancePurchaseRequirementMoreInfoAvailable)
    {
        _advancePurchaseRequirementMoreInfoAvailable = advancePurchaseRequirementMoreInfoAvailable;
    }

    /**
     * Accesses the value of the datesRestrictionsMoreInfoAvailable property.
     * 
     * @return The property.
     */
    public boolean getDatesRestrictionsMoreInfoAvailable()
    {
        return _datesRestrictionsMoreInfoAvailable;
    }

    /**
     * Modifies the value of the datesRestrictionsMoreInfoAvailable property.
     * 
     * @param datesRestrictionsMoreInfoAvailable
     *            The property.
     */
    public void setDatesRestrictionsMoreInfoAvailable(
            boolean datesRestrictionsMoreInfoAvailable)
    {
        _datesRestrictionsMoreInfoAvailable = datesRestrictionsMoreInfoAvailable;
    }

    /**
     * Accesses the value of the daysOfOperationMoreInfoAvailable property.
     * 
     * @return The property.
     */
    public boolean getDaysOfOperationMoreInfoAvailable()
    {
        return _daysOfOperationMoreInfoAvailable;
    }

    /**
     * Modifies the value of the daysOfOperationMoreInfoAvailable property.
     * 
     * @param daysOfOperationMoreInfoAvailable
     *            The property.
     */
    public void setDaysOfOperationMoreInfoAvailable(
            boolean daysOfOperationMoreInfoAvailable)
    {
        _daysOfOperationMoreInfoAvailable = daysOfOperationMoreInfoAvailable;
    }

    /**
     * Accesses the value of the maximumStayRestriction property.
     * 
     * @return The property.
     */
    public StayRestriction getMaximumStayRestriction()
    {
        return _maximumStayRestriction;
    }

    /**
     * Modifies the value of the maximumStayRestriction property.
     * 
     * @param maximumStayRestriction
     *            The property.
     */
    public void setMaximumStayRestriction(StayRestriction maximumStayRestriction)
    {
        _maximumStayRestriction = maximumStayRestriction;
    }

    /**
     * Accesses the value of the maximumStayRestrictionMoreInfoAvailable
     * property.
     * 
     * @return The property.
     */
    public boolean getMaximumStayRestrictionMoreInfoAvailable()
    {
        return _maximumStayRestrictionMoreInfoAvailable;
    }

    /**
     * Modifies the value of the maximumStayRestrictionMoreInfoAvailable
     * property.
     * 
     * @param maximumStayRestrictionMoreInfoAvailable
     *            The property.
     */
    public void setMaximumStayRestrictionMoreInfoAvailable(
            boolean maximumStayRestrictionMoreInfoAvailable)
    {
        _maximumStayRestrictionMoreInfoAvailable = maximumStayRestrictionMoreInfoAvailable;
    }

    /**
     * Accesses the value of the minimumStayRestriction property.
     * 
     * @return The property.
     */
    public StayRestriction getMinimumStayRestriction()
    {
        return _minimumStayRestriction;
    }

    /**
     * Modifies the value of the minimumStayRestriction property.
     * 
     * @param minimumStayRestriction
     *            The property.
     */
    public void setMinimumStayRestriction(StayRestriction minimumStayRestriction)
    {
        _minimumStayRestriction = minimumStayRestriction;
    }

    /**
     * Accesses the value of the minimumStayRestrictionMoreInfoAvailable
     * property.
     * 
     * @return The property.
     */
    public boolean getMinimumStayRestrictionMoreInfoAvailable()
    {
        return _minimumStayRestrictionMoreInfoAvailable;
    }

    /**
     * Modifies the value of the minimumStayRestrictionMoreInfoAvailable
     * property.
     * 
     * @param minimumStayRestrictionMoreInfoAvailable
     *            The property.
     */
    public void setMinimumStayRestrictionMoreInfoAvailable(
            boolean minimumStayRestrictionMoreInfoAvailable)
    {
        _minimumStayRestrictionMoreInfoAvailable = minimumStayRestrictionMoreInfoAvailable;
    }

    /**
     * Accesses the value of the penaltyInfo property.
     * 
     * @return The property.
     */
    public PenaltyInfo getPenaltyInfo()
    {
        return _penaltyInfo;
    }

    /**
     * Modifies the value of the penaltyInfo property.
     * 
     * @param penaltyInfo
     *            The property.
     */
    public void setPenaltyInfo(PenaltyInfo penaltyInfo)
    {
        _penaltyInfo = penaltyInfo;
    }

    /**
     * Accesses the value of the penaltyInfoMoreInfoAvailable property.
     * 
     * @return The property.
     */
    public boolean getPenaltyInfoMoreInfoAvailable()
    {
        return _penaltyInfoMoreInfoAvailable;
    }

    /**
     * Modifies the value of the penaltyInfoMoreInfoAvailable property.
     * 
     * @param penaltyInfoMoreInfoAvailable
     *            The property.
     */
    public void setPenaltyInfoMoreInfoAvailable(
            boolean penaltyInfoMoreInfoAvailable)
    {
        _penaltyInfoMoreInfoAvailable = penaltyInfoMoreInfoAvailable;
    }

    /**
     * Gets the number of elements in the restrictions collection.
     * 
     * @return The number of elements.
     */
    public int getRestrictionsSize()
    {
        if (_restrictions == null)
            return 0;
        return _restrictions.size();
    }

    /**
     * Verifies whether the restrictions collection is empty.
     * 
     * @return True if the collection has no elements, or false otherwise.
     */
    public boolean isRestrictionsEmpty()
    {
        if (_restrictions == null)
            return true;
        return _restrictions.isEmpty();
    }

    /**
     * Removes all the elements from the restrictions collection, leaving it
     * empty.
     */
    public void clearRestrictions()
    {
        if (_restrictions == null)
            return;
        _restrictions.clear();
    }

    /**
     * Verifies whether the restrictions collection contains a particular
     * element.
     * 
     * @param restrictions
     *            The element.
     * @return True if the (restrictions) collection contains the element, or
     *         false otherwise.
     */
    public boolean containsRestriction(RateRestrictionEnum restrictions)
    {
        if (_restrictions == null)
            return false;
        return _restrictions.contains(restrictions);
    }

    /**
     * Returns an iterator for the restrictions collection.
     * 
     * @return The iterator.
     */
    public Iterator getRestrictionsIterator()
    {
        // Callers get an empty iterator rather than null when no restriction was ever added.
        if (_restrictions == null)
            return EmptyIterator.getInstance();
        return _restrictions.iterator();
    }

    /**
     * Adds an element to the restrictions collection.
     * 
     * @param restrictions
     *            The element.
     */
    public boolean addRestriction(RateRestrictionEnum restrictions)
    {
        // The list is created on the first add. Until then, a null list stands for an empty one in
        // every accessor.
        if (_restrictions == null)
            _restrictions = new java.util.ArrayList();
        return _restrictions.add(restrictions);
    }

    /**
     * Removes an element from the restrictions collection.
     * 
     * @param restrictions
     *            The element.
     */
    public boolean removeRestriction(RateRestrictionEnum restrictions)
    {
        if (_restrictions == null)
            return false;
        return _restrictions.remove(restrictions);
    }

    /**
     * Returns the element placed at the index in the restrictions collection
     * 
     * @param index
     *            The index.
     * @return The element.
     */
    public RateRestrictionEnum getRestrictionAt(int index)
    {
        // No list means no elements, so every index is out of range.
        if (_restrictions == null)
            throw new IndexOutOfBoundsException();
        return (RateRestrictionEnum) _restrictions.get(index);
    }

    /**
     * Adds the element at the index to the restrictions collection
     * 
     * @param index
     *            the index
     * @param restrictions
     *            the element
     */
    public void addRestrictionAt(int index, RateRestrictionEnum restrictions)
    {
        if (_restrictions == null)
        {
            // With no list yet, only index 0 is valid, as for an empty list. Any other index
            // throws, as ArrayList.add would.
            if (index == 0)
                _restrictions = new java.util.ArrayList();
            else
                throw new IndexOutOfBoundsException();
        }
        _restrictions.add(index, restrictions);
    }

    /**
     * Removes the element at the index
     * 
     * @param index
     *            the index
     * @return restrictions the element removed
     */
    public RateRestrictionEnum removeRestrictionAt(int index)
    {
        if (_restrictions == null)
            throw new IndexOutOfBoundsException();
        return (RateRestrictionEnum) _restrictions.remove(index);
    }

    /**
     * Sorts the restrictions collection according to the given comparator.
     * 
     * @param cmp
     *            the comparator to determine the order of the list. A null
     *            value indicates that the elements's natural ordering should be
     *            used
     */
    public void sortRestrictions(Comparator cmp)
    {
        if (_restrictions == null)
            return;
        // Sorting in place changes the order seen by getRestrictionAt, equals, hashCode and the
        // serialized stream.
        java.util.Collections.sort(_restrictions, cmp);
    }

    /**
     * Accept a visitor.
     * 
     * @param visitor
     *            The Visitor instance.
     */
    public void accept(Visitor visitor)
    {
        if (visitor == null)
            return;
        // A visitor returning false skips this object's children, including the inherited ones
        // reached through super.visitChildren.
        if (!visitor.visit(this))
            return;
        visitChildren(visitor);
    }

    /**
     * Refer to the Visitor object.
     * 
     * @param visitor
     *            The Visitor instance.
     */
    public void visitChildren(Visitor visitor)
    {
        // Inherited children are visited before the four composites, in the order listed.
        // Restrictions are not visited.
        super.visitChildren(visitor);

        // Visit composites
        if (_advancePurchaseRequirement != null)
            _advancePurchaseRequirement.accept(visitor);
        if (_maximumStayRestriction != null)
            _maximumStayRestriction.accept(visitor);
        if (_minimumStayRestriction != null)
            _minimumStayRestriction.accept(visitor);
        if (_penaltyInfo != null)
            _penaltyInfo.accept(visitor);
    }

    /**
     * @return A clone of this object.
     * @see java.lang.Object#clone()
     */
    public Object clone() throws CloneNotSupportedException
    {
        AirFareConditions obj = (AirFareConditions) super.clone();
        // The composites are shared with the original, not copied, so a change made through either
        // object is visible in both.
        obj._advancePurchaseRequirement = _advancePurchaseRequirement;
        obj._maximumStayRestriction = _maximumStayRestriction;
        obj._minimumStayRestriction = _minimumStayRestriction;
        obj._penaltyInfo = _penaltyInfo;

        // List does not expose clone(), so it is invoked reflectively
        if (_restrictions != null)
        {
            try
            {
                Method m = _restrictions.getClass()
                        .getMethod("clone", new Class[] {});
                // The list is always an ArrayList, whose clone is shallow: the clone gets its own
                // list but shares the elements. Adding or removing restrictions on one copy leaves
                // the other unchanged.
                obj._restrictions = (List) m.invoke(_restrictions,
                        new Object[] {});
            }
            catch (Exception e)
            {
                // Any reflective failure is rethrown carrying only its message.
                throw new CloneNotSupportedException(e.getMessage());
            }
        }

        return obj;
    }

    /**
     * @param object
     *            The reference object with which to compare.
     * @return True if this object is the same as the obj argument, false
     *         otherwise.
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object object)
    {
        if (object == null)
            return false;
        if (!(object instanceof AirFareConditions))
            return false;

        // Equality starts from the inherited fields, and every later term is ANDed in, so one
        // mismatch anywhere makes the result false.
        boolean res = super.equals(object);
        AirFareConditions other = (AirFareConditions) object;
        res = res && (_advancePurchaseRequirement == null ? other._advancePurchaseRequirement == null
                : _advancePurchaseRequirement
                        .equals(other._advancePurchaseRequirement));
        res = res && _advancePurchaseRequirementMoreInfoAvailable == other._advancePurchaseRequirementMoreInfoAvailable;
        res = res && _datesRestrictionsMoreInfoAvailable == other._datesRestrictionsMoreInfoAvailable;
        res = res && _daysOfOperationMoreInfoAvailable == other._daysOfOperationMoreInfoAvailable;
        res = res && (_maximumStayRestriction == null ? other._maximumStayRestriction == null
                : _maximumStayRestriction.equals(other._maximumStayRestriction));
        res = res && _maximumStayRestrictionMoreInfoAvailable == other._maximumStayRestrictionMoreInfoAvailable;
        res = res && (_minimumStayRestriction == null ? other._minimumStayRestriction == null
                : _minimumStayRestriction.equals(other._minimumStayRestriction));
        res = res && _minimumStayRestrictionMoreInfoAvailable == other._minimumStayRestrictionMoreInfoAvailable;
        res = res && (_penaltyInfo == null ? other._penaltyInfo == null
                : _penaltyInfo.equals(other._penaltyInfo));
        res = res && _penaltyInfoMoreInfoAvailable == other._penaltyInfoMoreInfoAvailable;

        // A null collection is treated as equal to an empty one
        if (_restrictions == null)
        {
            res = res && (other._restrictions == null || other._restrictions
                    .isEmpty());
        }
        else if (other._restrictions == null)
        {
            // Only this side's list can be non-null here, so equality depends on it being empty.
            res = res && (_restrictions == null || _restrictions.isEmpty());
        }
        else
        {
            // List equality is element by element in order, so the same restrictions in a
            // different order are unequal.
            res = res && _restrictions.equals(other._restrictions);
        }

        return res;
    }

    /**
     * Calculates the object hash value.
     * 
     * @return The hash value.
     * @see java.lang.Object#hashCode()
     */
    public int hashCode()
    {
        // The hash starts from the inherited hash, matching equals, which also requires
        // super.equals.
        int hc = super.hashCode();
        hc += (_advancePurchaseRequirement == null ? 0
                : _advancePurchaseRequirement.hashCode());
        // Boolean.hashCode gives 1231 for true and 1237 for false, so with every flag false these
        // five terms add 6185.
        hc += (new Boolean(_advancePurchaseRequirementMoreInfoAvailable))
                .hashCode();
        hc += (new Boolean(_datesRestrictionsMoreInfoAvailable)).hashCode();
        hc += (new Boolean(_daysOfOperationMoreInfoAvailable)).hashCode();
        hc += (_maximumStayRestriction == null ? 0
                : _maximumStayRestriction.hashCode());
        hc += (new Boolean(_maximumStayRestrictionMoreInfoAvailable))
                .hashCode();
        hc += (_minimumStayRestriction == null ? 0
                : _minimumStayRestriction.hashCode());
        hc += (new Boolean(_minimumStayRestrictionMoreInfoAvailable))
                .hashCode();
        hc += (_penaltyInfo == null ? 0 : _penaltyInfo.hashCode());
        hc += (new Boolean(_penaltyInfoMoreInfoAvailable)).hashCode();
        // This must stay in step with equals: a null list and an empty list both add 0.
        hc += (_restrictions == null || _restrictions.isEmpty() ? 0
                : _restrictions.hashCode());

        return hc;
    }

    /**
     * Refer to the Externalizable object.
     * 
     * @param in
     *            The input stream.
     */
    public void readExternal(ObjectInput in) throws IOException,
            ClassNotFoundException
    {
        // Call super class readExternal method
        super.readExternal(in);

        // Bits set for the fields that were null when written
        byte[] nullOrNotNull = new byte[2];
        // Two header bytes are read before any field and mirror writeExternal. Byte 0 uses bit 0
        // for advancePurchaseRequirement, bit 4 for maximumStayRestriction and bit 6 for
        // minimumStayRestriction. Byte 1 uses bit 0 for penaltyInfo and bit 2 for restrictions. A
        // set bit means the field was null and nothing for it follows in the stream.
        in.readFully(nullOrNotNull);

        // advancePurchaseRequirement
        if ((nullOrNotNull[0] & 1) == 0)
        {
            _advancePurchaseRequirement = (AdvancePurchaseRequirement) in
                    .readObject();
        }
        else
        {
            _advancePurchaseRequirement = null;
        }

        // advancePurchaseRequirementMoreInfoAvailable
        _advancePurchaseRequirementMoreInfoAvailable = in.readBoolean();

        // datesRestrictionsMoreInfoAvailable
        _datesRestrictionsMoreInfoAvailable = in.readBoolean();

        // daysOfOperationMoreInfoAvailable
        _daysOfOperationMoreInfoAvailable = in.readBoolean();

        // maximumStayRestriction
        if ((nullOrNotNull[0] & 1 << 4) == 0)
        {
            // The boolean flags have no header bit and are always present, with the objects
            // interleaved between them in field order. One skipped or extra read shifts every
            // later field.
            _maximumStayRestriction = (StayRestriction) in.readObject();
        }
        else
        {
            _maximumStayRestriction = null;
        }

        // maximumStayRestrictionMoreInfoAvailable
        _maximumStayRestrictionMoreInfoAvailable = in.readBoolean();

        // minimumStayRestriction
        if ((nullOrNotNull[0] & 1 << 6) == 0)
        {
            _minimumStayRestriction = (StayRestriction) in.readObject();
        }
        else
        {
            _minimumStayRestriction = null;
        }

        // minimumStayRestrictionMoreInfoAvailable
        _minimumStayRestrictionMoreInfoAvailable = in.readBoolean();

        // penaltyInfo
        if ((nullOrNotNull[1] & 1) == 0)
        {
            _penaltyInfo = (PenaltyInfo) in.readObject();
        }
        else
        {
            _penaltyInfo = null;
        }

        // penaltyInfoMoreInfoAvailable
        _penaltyInfoMoreInfoAvailable = in.readBoolean();

        // restrictions
        if ((nullOrNotNull[1] & 1 << 2) == 0)
        {
            if (_restrictions == null)
                _restrictions = new java.util.ArrayList();
            // An empty list is written as count 0 and read back as an empty list, not as null.
            int restrictionsLength = in.readInt();
            for (int i = 0; i < restrictionsLength; i++)
            {
                // Each element carries its own presence flag, so null entries added through
                // addRestriction survive a round trip and keep their positions.
                boolean b = in.readBoolean();
                if (b)
                {
                    // Elements travel by constant name, so renaming a RateRestrictionEnum constant
                    // makes data written under the old name unreadable.
                    RateRestrictionEnum restriction = RateRestrictionEnum
                            .valueOf(in.readUTF());
                    _restrictions.add(restriction);
                }
                else
                    _restrictions.add(null);
            }
        }
        else
        {
            _restrictions = null;
        }

    }

    /**
     * Refer to the Externalizable object.
     * 
     * @param out
     *            The output stream.
     */
    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Call super class writeExternal method
        super.writeExternal(out);

        // nullOrNotNull tells whether each object or collection field is
        // null (bit set) or not (bit clear)
        byte[] nullOrNotNull = new byte[2];

        if (_advancePurchaseRequirement == null)
            nullOrNotNull[0] |= 1;
        // 0x10 is bit 4, the same bit readExternal tests as 1 << 4.
        if (_maximumStayRestriction == null)
            nullOrNotNull[0] |= 0x10;
        if (_minimumStayRestriction == null)
            nullOrNotNull[0] |= (1 << 6);
        if (_penaltyInfo == null)
            nullOrNotNull[1] |= 1;
        if (_restrictions == null)
            nullOrNotNull[1] |= (1 << 2);
        // The header goes out before any field so the reader knows which objects follow. With only
        // restrictions present, byte 0 is 0x51 (1 + 0x10 + 0x40) and byte 1 is 0x01. The field
        // order below must match readExternal exactly.
        out.write(nullOrNotNull);

        // advancePurchaseRequirement
        if (_advancePurchaseRequirement != null)
            out.writeObject(_advancePurchaseRequirement);

        // advancePurchaseRequirementMoreInfoAvailable
        out.writeBoolean(_advancePurchaseRequirementMoreInfoAvailable);

        // datesRestrictionsMoreInfoAvailable
        out.writeBoolean(_datesRestrictionsMoreInfoAvailable);

        // daysOfOperationMoreInfoAvailable
        out.writeBoolean(_daysOfOperationMoreInfoAvailable);

        // maximumStayRestriction
        if (_maximumStayRestriction != null)
            out.writeObject(_maximumStayRestriction);

        // maximumStayRestrictionMoreInfoAvailable
        out.writeBoolean(_maximumStayRestrictionMoreInfoAvailable);

        // minimumStayRestriction
        if (_minimumStayRestriction != null)
            out.writeObject(_minimumStayRestriction);

        // minimumStayRestrictionMoreInfoAvailable
        out.writeBoolean(_minimumStayRestrictionMoreInfoAvailable);

        // penaltyInfo
        if (_penaltyInfo != null)
            out.writeObject(_penaltyInfo);

        // penaltyInfoMoreInfoAvailable
        out.writeBoolean(_penaltyInfoMoreInfoAvailable);

        // restrictions
        if (_restrictions != null)
        {
            // The count comes first and readExternal loops exactly that many times. It must equal
            // the number of flag/name entries written below.
            out.writeInt(_restrictions.size());
            for (Iterator it = _restrictions.iterator(); it.hasNext();)
            {
                RateRestrictionEnum restriction = (RateRestrictionEnum) it
                        .next();
                boolean b = (restriction != null);
                out.writeBoolean(b);
                if (b)
                    out.writeUTF(restriction.name());
            }
        }

    }

}
