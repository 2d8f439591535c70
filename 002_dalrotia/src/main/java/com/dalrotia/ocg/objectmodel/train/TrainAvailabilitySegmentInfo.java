/*
 * Holds the train-specific availability details of one journey segment on top of the inherited
 * segment data. These are four lists of CodeDescriptor entries (berths, meals, seats, on-board
 * services), a list of provider strings, a reservation indicator and a smoking flag. Every list
 * stays null until its first add, and the read-only accessors treat null as an empty list. The
 * visitor walk, equals, hashCode, clone and the Externalizable pair all handle the same seven
 * fields. writeExternal and readExternal share a one-byte null mask followed by the present fields
 * in a fixed order, so the two methods must change together.
 */
package com.dalrotia.ocg.objectmodel.train;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class TrainAvailabilitySegmentInfo
    extends AvailabilitySegmentInfo
{

    /**
     * Berth descriptors in insertion order. The field is null until the first add, may hold
     * duplicates, and may hold null elements, which readExternal restores as nulls.
     */
    private List                  availableBerths;

    private List                  availableMeals;

    private List                  availableSeats;

    private List                  onBoardServices;

    private List                  providerSpecificInfo;

    /**
     * Serialized by enum constant name, so renaming a constant makes streams written before the
     * rename fail to read back.
     */
    private SegmentReservationIndicatorEnum seatReservation;

    /**
     * Three-state flag: null is a distinct value that is kept through serialization and compared
     * in equals.
     */
    private Boolean               smokingAllowed;

    /**
     * A never-created list counts as size 0, so callers need no null check.
     */
    public int getAvailableBerthsSize()
    {
        if (this.availableBerths == null)
        {
            return 0;
        }
        return this.availableBerths.size();
    }

    public boolean isAvailableBerthsEmpty()
    {
        if (this.availableBerths == null)
        {
            return true;
        }
        return this.availableBerths.isEmpty();
    }

    /**
     * A null list stays null and an existing list is emptied but kept. equals and hashCode treat
     * both states the same.
     */
    public void clearAvailableBerths()
    {
        if (this.availableBerths == null)
        {
            return;
        }
        this.availableBerths.clear();
    }

    /**
     * Membership uses List.contains, so it depends on CodeDescriptor.equals, not on identity.
     */
    public boolean containsAvailableBerth(CodeDescriptor availableBerth)
    {
        if (this.availableBerths == null)
        {
            return false;
        }
        return this.availableBerths.contains(availableBerth);
    }

    /**
     * Returns a live iterator over the backing list, so removing through it changes this object. A
     * shared EmptyIterator stands in while the list is null.
     */
    public Iterator getAvailableBerthsIterator()
    {
        if (this.availableBerths == null)
        {
            return EmptyIterator.getInstance();
        }
        return this.availableBerths.iterator();
    }

    /**
     * Creates the ArrayList on first use. ArrayList.add always returns true, so duplicates and
     * null are accepted.
     */
    public boolean addAvailableBerth(CodeDescriptor availableBerth)
    {
        if (this.availableBerths == null)
        {
            this.availableBerths = new ArrayList();
        }
        return this.availableBerths.add(availableBerth);
    }

    /**
     * Removes only the first element equal to the argument and returns false when none matches or
     * the list was never created.
     */
    public boolean removeAvailableBerth(CodeDescriptor availableBerth)
    {
        if (this.availableBerths == null)
        {
            return false;
        }
        return this.availableBerths.remove(availableBerth);
    }

    /**
     * A never-created list throws the same exception type as an out-of-range index on an existing
     * list, so callers see one failure mode.
     */
    public CodeDescriptor getAvailableBerthAt(int index)
    {
        if (this.availableBerths == null)
        {
            throw new IndexOutOfBoundsException();
        }
        return (CodeDescriptor) this.availableBerths.get(index);
    }

    /**
     * Mirrors ArrayList.add(index), where the index may range from 0 to size. For an absent list
     * the size is 0, so only index 0 is accepted: addAvailableBerthAt(0, x) creates [x], while
     * addAvailableBerthAt(1, x) throws.
     */
    public void addAvailableBerthAt(int index, CodeDescriptor availableBerth)
    {
        if (this.availableBerths == null)
        {
            // This check runs before the list is created, so a rejected index leaves the field
            // null.
            if (index != 0)
            {
                throw new IndexOutOfBoundsException();
            }
            this.availableBerths = new ArrayList();
        }
        this.availableBerths.add(index, availableBerth);
    }

    /**
     * Later elements shift down by one. A null list throws rather than returning null, so a null
     * return always means a stored null element.
     */
    public CodeDescriptor removeAvailableBerthAt(int index)
    {
        if (this.availableBerths == null)
        {
            throw new IndexOutOfBoundsException();
        }
        return (CodeDescriptor) this.availableBerths.remove(index);
    }

    /**
     * Collections.sort is stable, so entries the comparator ranks equal keep their order. A null
     * comparator falls back to the elements' natural ordering.
     */
    public void sortAvailableBerths(Comparator cmp)
    {
        if (this.availableBerths == null)
        {
            return;
        }
        Collections.sort(this.availableBerths, cmp);
    }

    /**
     * The meal methods follow the same lazy-null rules as the berth methods: reads treat null as
     * empty, adds create the list, and indexed access on a null list throws.
     */
    public int getAvailableMealsSize()
    {
        if (this.availableMeals == null)
        {
            return 0;
        }
        return this.availableMeals.size();
    }

    public boolean isAvailableMealsEmpty()
    {
        if (this.availableMeals == null)
        {
            return true;
        }
        return this.availableMeals.isEmpty();
    }

    public void clearAvailableMeals()
    {
        if (this.availableMeals == null)
        {
            return;
        }
        this.availableMeals.clear();
    }

    /**
     * The result depends on CodeDescriptor.equals, and a never-created list gives false.
     */
    public boolean containsAvailableMeal(CodeDescriptor availableMeal)
    {
        if (this.availableMeals == null)
        {
            return false;
        }
        return this.availableMeals.contains(availableMeal);
    }

    public Iterator getAvailableMealsIterator()
    {
        if (this.availableMeals == null)
        {
            return EmptyIterator.getInstance();
        }
        return this.availableMeals.iterator();
    }

    public boolean addAvailableMeal(CodeDescriptor availableMeal)
    {
        if (this.availableMeals == null)
        {
            this.availableMeals = new ArrayList();
        }
        return this.availableMeals.add(availableMeal);
    }

    public boolean removeAvailableMeal(CodeDescriptor availableMeal)
    {
        if (this.availableMeals == null)
        {
            return false;
        }
        return this.availableMeals.remove(availableMeal);
    }

    public CodeDescriptor getAvailableMealAt(int index)
    {
        if (this.availableMeals == null)
        {
            throw new IndexOutOfBoundsException();
        }
        return (CodeDescriptor) this.availableMeals.get(index);
    }

    /**
     * On an absent list only index 0 is allowed, which is the size an empty list would have.
     */
    public void addAvailableMealAt(int index, CodeDescriptor availableMeal)
    {
        if (this.availableMeals == null)
        {
            if (index != 0)
            {
                throw new IndexOutOfBoundsException();
            }
            this.availableMeals = new ArrayList();
        }
        this.availableMeals.add(index, availableMeal);
    }

    public CodeDescriptor removeAvailableMealAt(int index)
    {
        if (this.availableMeals == null)
        {
            throw new IndexOutOfBoundsException();
        }
        return (CodeDescriptor) this.availableMeals.remove(index);
    }

    public void sortAvailableMeals(Comparator cmp)
    {
        if (this.availableMeals == null)
        {
            return;
        }
        Collections.sort(this.availableMeals, cmp);
    }

    /**
     * The seat methods repeat the same lazy-null pattern over their own list.
     */
    public int getAvailableSeatsSize()
    {
        if (this.availableSeats == null)
        {
            return 0;
        }
        return this.availableSeats.size();
    }

    public boolean isAvailableSeatsEmpty()
    {
        if (this.availableSeats == null)
        {
            return true;
        }
        return this.availableSeats.isEmpty();
    }

    public void clearAvailableSeats()
    {
        if (this.availableSeats == null)
        {
            return;
        }
        this.availableSeats.clear();
    }

    /**
     * The result depends on CodeDescriptor.equals, and a null list gives false.
     */
    public boolean containsAvailableSeat(CodeDescriptor availableSeat)
    {
        if (this.availableSeats == null)
        {
            return false;
        }
        return this.availableSeats.contains(availableSeat);
    }

    public Iterator getAvailableSeatsIterator()
    {
        if (this.availableSeats == null)
        {
            return EmptyIterator.getInstance();
        }
        return this.availableSeats.iterator();
    }

    public boolean addAvailableSeat(CodeDescriptor availableSeat)
    {
        if (this.availableSeats == null)
        {
            this.availableSeats = new ArrayList();
        }
        return this.availableSeats.add(availableSeat);
    }

    public boolean removeAvailableSeat(CodeDescriptor availableSeat)
    {
        if (this.availableSeats == null)
        {
            return false;
        }
        return this.availableSeats.remove(availableSeat);
    }

    public CodeDescriptor getAvailableSeatAt(int index)
    {
        if (this.availableSeats == null)
        {
            throw new IndexOutOfBoundsException();
        }
        return (CodeDescriptor) this.availableSeats.get(index);
    }

    /**
     * Index 0 is the only valid position on a list that does not yet exist.
     */
    public void addAvailableSeatAt(int index, CodeDescriptor availableSeat)
    {
        if (this.availableSeats == null)
        {
            if (index != 0)
            {
                throw new IndexOutOfBoundsException();
            }
            this.availableSeats = new ArrayList();
        }
        this.availableSeats.add(index, availableSeat);
    }

    public CodeDescriptor removeAvailableSeatAt(int index)
    {
        if (this.availableSeats == null)
        {
            throw new IndexOutOfBoundsException();
        }
        return (CodeDescriptor) this.availableSeats.remove(index);
    }

    public void sortAvailableSeats(Comparator cmp)
    {
        if (this.availableSeats == null)
        {
            return;
        }
        Collections.sort(this.availableSeats, cmp);
    }

    /**
     * The on-board service methods repeat the same lazy-null pattern over their own list.
     */
    public int getOnBoardServicesSize()
    {
        if (this.onBoardServices == null)
        {
            return 0;
        }
        return this.onBoardServices.size();
    }

    public boolean isOnBoardServicesEmpty()
    {
        if (this.onBoardServices == null)
        {
            return true;
        }
        return this.onBoardServices.isEmpty();
    }

    public void clearOnBoardServices()
    {
        if (this.onBoardServices == null)
        {
            return;
        }
        this.onBoardServices.clear();
    }

    public boolean containsOnBoardService(CodeDescriptor onBoardService)
    {
        if (this.onBoardServices == null)
        {
            return false;
        }
        return this.onBoardServices.contains(onBoardService);
    }

    public Iterator getOnBoardServicesIterator()
    {
        if (this.onBoardServices == null)
        {
            return EmptyIterator.getInstance();
        }
        return this.onBoardServices.iterator();
    }

    public boolean addOnBoardService(CodeDescriptor onBoardService)
    {
        if (this.onBoardServices == null)
        {
            this.onBoardServices = new ArrayList();
        }
        return this.onBoardServices.add(onBoardService);
    }

    public boolean removeOnBoardService(CodeDescriptor onBoardService)
    {
        if (this.onBoardServices == null)
        {
            return false;
        }
        return this.onBoardServices.remove(onBoardService);
    }

    public CodeDescriptor getOnBoardServiceAt(int index)
    {
        if (this.onBoardServices == null)
        {
            throw new IndexOutOfBoundsException();
        }
        return (CodeDescriptor) this.onBoardServices.get(index);
    }

    /**
     * An absent list accepts only index 0 and is created by that call.
     */
    public void addOnBoardServiceAt(int index, CodeDescriptor onBoardService)
    {
        if (this.onBoardServices == null)
        {
            if (index != 0)
            {
                throw new IndexOutOfBoundsException();
            }
            this.onBoardServices = new ArrayList();
        }
        this.onBoardServices.add(index, onBoardService);
    }

    public CodeDescriptor removeOnBoardServiceAt(int index)
    {
        if (this.onBoardServices == null)
        {
            throw new IndexOutOfBoundsException();
        }
        return (CodeDescriptor) this.onBoardServices.remove(index);
    }

    public void sortOnBoardServices(Comparator cmp)
    {
        if (this.onBoardServices == null)
        {
            return;
        }
        Collections.sort(this.onBoardServices, cmp);
    }

    /**
     * The provider entries are plain Strings rather than CodeDescriptor, so visitChildren does not
     * walk them. Otherwise the same lazy-null rules apply.
     */
    public int getProviderSpecificInfoSize()
    {
        if (this.providerSpecificInfo == null)
        {
            return 0;
        }
        return this.providerSpecificInfo.size();
    }

    public boolean isProviderSpecificInfoEmpty()
    {
        if (this.providerSpecificInfo == null)
        {
            return true;
        }
        return this.providerSpecificInfo.isEmpty();
    }

    public void clearProviderSpecificInfo()
    {
        if (this.providerSpecificInfo == null)
        {
            return;
        }
        this.providerSpecificInfo.clear();
    }

    /**
     * String.equals decides membership, so matching is by content and is case-sensitive.
     */
    public boolean containsProviderSpecificInfo(String providerSpecificInfo)
    {
        if (this.providerSpecificInfo == null)
        {
            return false;
        }
        return this.providerSpecificInfo.contains(providerSpecificInfo);
    }

    public Iterator getProviderSpecificInfoIterator()
    {
        if (this.providerSpecificInfo == null)
        {
            return EmptyIterator.getInstance();
        }
        return this.providerSpecificInfo.iterator();
    }

    public boolean addProviderSpecificInfo(String providerSpecificInfo)
    {
        if (this.providerSpecificInfo == null)
        {
            this.providerSpecificInfo = new ArrayList();
        }
        return this.providerSpecificInfo.add(providerSpecificInfo);
    }

    public boolean removeProviderSpecificInfo(String providerSpecificInfo)
    {
        if (this.providerSpecificInfo == null)
        {
            return false;
        }
        return this.providerSpecificInfo.remove(providerSpecificInfo);
    }

    public String getProviderSpecificInfoAt(int index)
    {
        if (this.providerSpecificInfo == null)
        {
            throw new IndexOutOfBoundsException();
        }
        return (String) this.providerSpecificInfo.get(index);
    }

    /**
     * An absent list accepts only index 0, matching the size of an empty list.
     */
    public void addProviderSpecificInfoAt(int index, String providerSpecificInfo)
    {
        if (this.providerSpecificInfo == null)
        {
            if (index != 0)
            {
                throw new IndexOutOfBoundsException();
            }
            this.providerSpecificInfo = new ArrayList();
        }
        this.providerSpecificInfo.add(index, providerSpecificInfo);
    }

    public String removeProviderSpecificInfoAt(int index)
    {
        if (this.providerSpecificInfo == null)
        {
            throw new IndexOutOfBoundsException();
        }
        return (String) this.providerSpecificInfo.remove(index);
    }

    /**
     * With a null comparator the Strings sort by their natural lexicographic order.
     */
    public void sortProviderSpecificInfo(Comparator cmp)
    {
        if (this.providerSpecificInfo == null)
        {
            return;
        }
        Collections.sort(this.providerSpecificInfo, cmp);
    }

    /**
     * Scalar fields have plain accessors, and null is a legal value that every other method
     * handles.
     */
    public SegmentReservationIndicatorEnum getSeatReservation()
    {
        return this.seatReservation;
    }

    public void setSeatReservation(SegmentReservationIndicatorEnum seatReservation)
    {
        this.seatReservation = seatReservation;
    }

    public Boolean getSmokingAllowed()
    {
        return this.smokingAllowed;
    }

    public void setSmokingAllowed(Boolean smokingAllowed)
    {
        this.smokingAllowed = smokingAllowed;
    }

    /**
     * A null visitor is ignored. When visit returns false, the children of this node are skipped,
     * so a visitor can prune the walk here.
     */
    public void accept(Visitor visitor)
    {
        if (visitor == null)
        {
            return;
        }
        if (!visitor.visit(this))
        {
            return;
        }
        this.visitChildren(visitor);
    }

    public void visitChildren(Visitor visitor)
    {
        // The inherited children are visited first, then the four descriptor lists in field order:
        // berths, meals, seats, services.
        super.visitChildren(visitor);
        if (this.availableBerths != null)
        {
            Iterator itAvailableBerths = this.availableBerths.iterator();
            while (itAvailableBerths.hasNext())
            {
                Visitable visitable = (CodeDescriptor) itAvailableBerths.next();
                // Lists may contain null elements from add calls or deserialization, so those are
                // skipped instead of dereferenced.
                if (visitable != null)
                {
                    visitable.accept(visitor);
                }
            }
        }
        // Meals are visited after berths, so a visitor that depends on order sees them second.
        if (this.availableMeals != null)
        {
            Iterator itAvailableMeals = this.availableMeals.iterator();
            while (itAvailableMeals.hasNext())
            {
                Visitable visitable = (CodeDescriptor) itAvailableMeals.next();
                if (visitable != null)
                {
                    visitable.accept(visitor);
                }
            }
        }
        // Seats come third in the walk.
        if (this.availableSeats != null)
        {
            Iterator itAvailableSeats = this.availableSeats.iterator();
            while (itAvailableSeats.hasNext())
            {
                Visitable visitable = (CodeDescriptor) itAvailableSeats.next();
                if (visitable != null)
                {
                    visitable.accept(visitor);
                }
            }
        }
        // Services come last. The provider strings and the two scalar fields are not Visitable and
        // are not walked.
        if (this.onBoardServices != null)
        {
            Iterator itOnBoardServices = this.onBoardServices.iterator();
            while (itOnBoardServices.hasNext())
            {
                Visitable visitable = (CodeDescriptor) itOnBoardServices.next();
                if (visitable != null)
                {
                    visitable.accept(visitor);
                }
            }
        }
    }

    public Object clone() throws CloneNotSupportedException
    {
        // super.clone copies the field references, so without the steps below the copy would share
        // each list with this object, and adding to one would change the other.
        TrainAvailabilitySegmentInfo copy = (TrainAvailabilitySegmentInfo) super.clone();
        // lists are copied through their own public clone() method, looked up reflectively
        if (this.availableBerths != null)
        {
            try
            {
                // getMethod finds only public methods. ArrayList, the only list type this class
                // creates, has a public clone, and that clone is shallow, so the CodeDescriptor
                // elements stay shared between copies.
                copy.availableBerths = (List) this.availableBerths.getClass().getMethod("clone").invoke(
                    this.availableBerths);
            }
            catch (Exception ex)
            {
                // Any reflective failure, including an exception thrown inside the list's clone,
                // surfaces as CloneNotSupportedException carrying only the message text.
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        if (this.availableMeals != null)
        {
            try
            {
                copy.availableMeals = (List) this.availableMeals.getClass().getMethod("clone").invoke(
                    this.availableMeals);
            }
            catch (Exception ex)
            {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        if (this.availableSeats != null)
        {
            try
            {
                copy.availableSeats = (List) this.availableSeats.getClass().getMethod("clone").invoke(
                    this.availableSeats);
            }
            catch (Exception ex)
            {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        if (this.onBoardServices != null)
        {
            try
            {
                copy.onBoardServices = (List) this.onBoardServices.getClass().getMethod("clone").invoke(
                    this.onBoardServices);
            }
            catch (Exception ex)
            {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        if (this.providerSpecificInfo != null)
        {
            try
            {
                copy.providerSpecificInfo = (List) this.providerSpecificInfo.getClass().getMethod("clone").invoke(
                    this.providerSpecificInfo);
            }
            catch (Exception ex)
            {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        // The enum constant and the Boolean are immutable, so sharing them between the copy and
        // this object is harmless.
        copy.seatReservation = this.seatReservation;
        return copy;
    }

    public boolean equals(Object object)
    {
        if (object == null)
        {
            return false;
        }
        // instanceof also admits subclass instances, and super.equals is combined with the checks
        // below.
        if (!(object instanceof TrainAvailabilitySegmentInfo))
        {
            return false;
        }
        // The result is built up with && across every field, so one mismatch makes it false, but
        // later fields are still examined.
        boolean eq = super.equals(object);
        TrainAvailabilitySegmentInfo other = (TrainAvailabilitySegmentInfo) object;
        // A null list and an empty list compare equal. With this list null, other = [] leaves eq
        // true, while other = [x] makes it false.
        if (this.availableBerths == null)
        {
            eq = eq && (other.availableBerths == null || other.availableBerths.isEmpty());
        }
        else if (other.availableBerths == null)
        {
            eq = eq && (this.availableBerths == null || this.availableBerths.isEmpty());
        }
        else
        {
            // List.equals is order-sensitive and element-wise, so [a, b] and [b, a] differ, and
            // nulls compare equal to nulls.
            eq = eq && this.availableBerths.equals(other.availableBerths);
        }
        // The meal list follows the same rule: null and empty are equivalent, otherwise ordered
        // element comparison applies.
        if (this.availableMeals == null)
        {
            eq = eq && (other.availableMeals == null || other.availableMeals.isEmpty());
        }
        else if (other.availableMeals == null)
        {
            eq = eq && (this.availableMeals == null || this.availableMeals.isEmpty());
        }
        else
        {
            eq = eq && this.availableMeals.equals(other.availableMeals);
        }
        // The seat list follows the same null-equals-empty rule.
        if (this.availableSeats == null)
        {
            eq = eq && (other.availableSeats == null || other.availableSeats.isEmpty());
        }
        else if (other.availableSeats == null)
        {
            eq = eq && (this.availableSeats == null || this.availableSeats.isEmpty());
        }
        else
        {
            eq = eq && this.availableSeats.equals(other.availableSeats);
        }
        // The on-board service list follows the same null-equals-empty rule.
        if (this.onBoardServices == null)
        {
            eq = eq && (other.onBoardServices == null || other.onBoardServices.isEmpty());
        }
        else if (other.onBoardServices == null)
        {
            eq = eq && (this.onBoardServices == null || this.onBoardServices.isEmpty());
        }
        else
        {
            eq = eq && this.onBoardServices.equals(other.onBoardServices);
        }
        // The provider strings are compared the same way, by content and in order.
        if (this.providerSpecificInfo == null)
        {
            eq = eq && (other.providerSpecificInfo == null || other.providerSpecificInfo.isEmpty());
        }
        else if (other.providerSpecificInfo == null)
        {
            eq = eq && (this.providerSpecificInfo == null || this.providerSpecificInfo.isEmpty());
        }
        else
        {
            eq = eq && this.providerSpecificInfo.equals(other.providerSpecificInfo);
        }
        // Both scalar fields are compared null-safely, and two nulls count as equal.
        eq = eq
            && (this.seatReservation == null ? other.seatReservation == null : this.seatReservation
                .equals(other.seatReservation));
        eq = eq
            && (this.smokingAllowed == null ? other.smokingAllowed == null : this.smokingAllowed
                .equals(other.smokingAllowed));
        return eq;
    }

    /**
     * The hash is a sum of the superclass hash and each field's hash, wrapping on int overflow, so
     * it matches equals field by field.
     */
    public int hashCode()
    {
        int hc = super.hashCode();
        // An empty ArrayList hashes to 1 while null contributes 0. Since equals treats the two as
        // equal, empty lists are forced to 0 to keep equal objects' hashes identical.
        hc += (this.availableBerths == null || this.availableBerths.isEmpty()) ? 0 : this.availableBerths.hashCode();
        hc += (this.availableMeals == null || this.availableMeals.isEmpty()) ? 0 : this.availableMeals.hashCode();
        hc += (this.availableSeats == null || this.availableSeats.isEmpty()) ? 0 : this.availableSeats.hashCode();
        hc += (this.onBoardServices == null || this.onBoardServices.isEmpty()) ? 0 : this.onBoardServices.hashCode();
        hc += (this.providerSpecificInfo == null || this.providerSpecificInfo.isEmpty()) ? 0
            : this.providerSpecificInfo.hashCode();
        // Null scalars contribute 0, matching equals treating two nulls as equal.
        hc += this.seatReservation == null ? 0 : this.seatReservation.hashCode();
        hc += this.smokingAllowed == null ? 0 : this.smokingAllowed.hashCode();
        return hc;
    }

    /**
     * The read order must exactly mirror writeExternal: superclass state, the mask byte, the five
     * lists in bit order 0x01 to 0x10, then the enum and the Boolean.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        super.readExternal(in);
        byte nullOrNotNull[] = new byte[1];
        in.readFully(nullOrNotNull);
        // A clear bit means the field was non-null when written and its data follows. A set bit
        // means nothing was written for it.
        if ((nullOrNotNull[0] & 0x01) == 0)
        {
            // An existing list is kept, and the entries read are appended after whatever it
            // already holds.
            if (this.availableBerths == null)
            {
                this.availableBerths = new ArrayList();
            }
            // The count comes first. Each element is then preceded by a boolean saying whether an
            // object or a null follows.
            int availableBerthsLength = in.readInt();
            for (int i = 0; i < availableBerthsLength; i++)
            {
                boolean b = in.readBoolean();
                if (b)
                {
                    CodeDescriptor availableBerth = (CodeDescriptor) in.readObject();
                    this.availableBerths.add(availableBerth);
                }
                else
                {
                    // A null element is stored at its original position, so list size and order
                    // survive the round trip.
                    this.availableBerths.add(null);
                }
            }
        }
        else
        {
            // A set bit restores null rather than an empty list, keeping that distinction even
            // though equals ignores it.
            this.availableBerths = null;
        }
        // The meals block uses bit 0x02, with the same count-then-flagged-elements layout.
        if ((nullOrNotNull[0] & 0x02) == 0)
        {
            if (this.availableMeals == null)
            {
                this.availableMeals = new ArrayList();
            }
            int availableMealsLength = in.readInt();
            for (int i = 0; i < availableMealsLength; i++)
            {
                boolean b = in.readBoolean();
                if (b)
                {
                    CodeDescriptor availableMeal = (CodeDescriptor) in.readObject();
                    this.availableMeals.add(availableMeal);
                }
                else
                {
                    this.availableMeals.add(null);
                }
            }
        }
        else
        {
            this.availableMeals = null;
        }
        // The seats block uses bit 0x04.
        if ((nullOrNotNull[0] & 0x04) == 0)
        {
            if (this.availableSeats == null)
            {
                this.availableSeats = new ArrayList();
            }
            int availableSeatsLength = in.readInt();
            for (int i = 0; i < availableSeatsLength; i++)
            {
                boolean b = in.readBoolean();
                if (b)
                {
                    CodeDescriptor availableSeat = (CodeDescriptor) in.readObject();
                    this.availableSeats.add(availableSeat);
                }
                else
                {
                    this.availableSeats.add(null);
                }
            }
        }
        else
        {
            this.availableSeats = null;
        }
        // The on-board services block uses bit 0x08.
        if ((nullOrNotNull[0] & 0x08) == 0)
        {
            if (this.onBoardServices == null)
            {
                this.onBoardServices = new ArrayList();
            }
            int onBoardServicesLength = in.readInt();
            for (int i = 0; i < onBoardServicesLength; i++)
            {
                boolean b = in.readBoolean();
                if (b)
                {
                    CodeDescriptor onBoardService = (CodeDescriptor) in.readObject();
                    this.onBoardServices.add(onBoardService);
                }
                else
                {
                    this.onBoardServices.add(null);
                }
            }
        }
        else
        {
            this.onBoardServices = null;
        }
        // The provider strings use bit 0x10 and come back through readObject, so they are read as
        // objects, not UTF.
        if ((nullOrNotNull[0] & 0x10) == 0)
        {
            if (this.providerSpecificInfo == null)
            {
                this.providerSpecificInfo = new ArrayList();
            }
            int providerSpecificInfoLength = in.readInt();
            for (int i = 0; i < providerSpecificInfoLength; i++)
            {
                boolean b = in.readBoolean();
                if (b)
                {
                    String providerSpecificInfo = (String) in.readObject();
                    this.providerSpecificInfo.add(providerSpecificInfo);
                }
                else
                {
                    this.providerSpecificInfo.add(null);
                }
            }
        }
        else
        {
            this.providerSpecificInfo = null;
        }
        if ((nullOrNotNull[0] & 0x20) == 0)
        {
            // The constant is looked up by the name written with writeUTF. A name unknown to the
            // current enum throws IllegalArgumentException.
            this.seatReservation = SegmentReservationIndicatorEnum.valueOf(in.readUTF());
        }
        else
        {
            this.seatReservation = null;
        }
        if ((nullOrNotNull[0] & 0x40) == 0)
        {
            // The Boolean is read as a serialized object, matching writeObject on the write side.
            this.smokingAllowed = (Boolean) in.readObject();
        }
        else
        {
            this.smokingAllowed = null;
        }
    }

    /**
     * Example: berths [a, null] with every other field null gives the mask
     * 0x02|0x04|0x08|0x10|0x20|0x40 = 0x7E. The stream is then the mask, int 2, true, a, false.
     */
    public void writeExternal(ObjectOutput out) throws IOException
    {
        super.writeExternal(out);
        // one bit per field, set when that field is null
        byte nullOrNotNull[] = new byte[1];
        // All bits are set before anything is written, because the reader needs the whole mask
        // before it reaches any field data.
        if (this.availableBerths == null)
        {
            nullOrNotNull[0] |= 0x01;
        }
        if (this.availableMeals == null)
        {
            nullOrNotNull[0] |= 0x02;
        }
        if (this.availableSeats == null)
        {
            nullOrNotNull[0] |= 0x04;
        }
        if (this.onBoardServices == null)
        {
            nullOrNotNull[0] |= 0x08;
        }
        if (this.providerSpecificInfo == null)
        {
            nullOrNotNull[0] |= 0x10;
        }
        if (this.seatReservation == null)
        {
            nullOrNotNull[0] |= 0x20;
        }
        if (this.smokingAllowed == null)
        {
            nullOrNotNull[0] |= 0x40;
        }
        // Writes the single mask byte. No fields follow for those whose bits are set.
        out.write(nullOrNotNull);
        if (this.availableBerths != null)
        {
            // The size is written before the elements so the reader knows how many flag-and-object
            // pairs to consume.
            out.writeInt(this.availableBerths.size());
            Iterator it = this.availableBerths.iterator();
            while (it.hasNext())
            {
                CodeDescriptor availableBerth = (CodeDescriptor) it.next();
                boolean b = availableBerth != null;
                out.writeBoolean(b);
                if (b)
                {
                    out.writeObject(availableBerth);
                }
            }
        }
        // The meals block comes second, matching the order the reader checks bits.
        if (this.availableMeals != null)
        {
            out.writeInt(this.availableMeals.size());
            Iterator it = this.availableMeals.iterator();
            while (it.hasNext())
            {
                CodeDescriptor availableMeal = (CodeDescriptor) it.next();
                boolean b = availableMeal != null;
                out.writeBoolean(b);
                if (b)
                {
                    out.writeObject(availableMeal);
                }
            }
        }
        // Seats come third in the stream.
        if (this.availableSeats != null)
        {
            out.writeInt(this.availableSeats.size());
            Iterator it = this.availableSeats.iterator();
            while (it.hasNext())
            {
                CodeDescriptor availableSeat = (CodeDescriptor) it.next();
                boolean b = availableSeat != null;
                out.writeBoolean(b);
                if (b)
                {
                    out.writeObject(availableSeat);
                }
            }
        }
        // On-board services come fourth.
        if (this.onBoardServices != null)
        {
            out.writeInt(this.onBoardServices.size());
            Iterator it = this.onBoardServices.iterator();
            while (it.hasNext())
            {
                CodeDescriptor onBoardService = (CodeDescriptor) it.next();
                boolean b = onBoardService != null;
                out.writeBoolean(b);
                if (b)
                {
                    out.writeObject(onBoardService);
                }
            }
        }
        // Provider strings go out with writeObject, per element, behind a presence flag.
        if (this.providerSpecificInfo != null)
        {
            out.writeInt(this.providerSpecificInfo.size());
            Iterator it = this.providerSpecificInfo.iterator();
            while (it.hasNext())
            {
                String providerSpecificInfo = (String) it.next();
                boolean b = providerSpecificInfo != null;
                out.writeBoolean(b);
                if (b)
                {
                    out.writeObject(providerSpecificInfo);
                }
            }
        }
        if (this.seatReservation != null)
        {
            // Only the constant's name is written. readExternal rebuilds the constant through
            // valueOf.
            out.writeUTF(this.seatReservation.name());
        }
        if (this.smokingAllowed != null)
        {
            // The Boolean is written last, as a serialized object.
            out.writeObject(this.smokingAllowed);
        }
    }

}
