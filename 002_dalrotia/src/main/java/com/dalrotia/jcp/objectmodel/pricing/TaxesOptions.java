package com.dalrotia.jcp.objectmodel.pricing;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.price.Tax;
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

/**
 * Holds three optional lists (Tax objects in addTaxes, String codes in exemptTaxes and
 * withHoldTaxes) and two flags. Each list stays null until something is added to it, so every
 * accessor treats a null list as an empty one.
 */
public class TaxesOptions extends EntityImpl implements Entity {
    /**
     * A collection containing all the Tax to be applied to Fares in addition
     * to tax which would otherwise be filed (i.e. VAT, GST) This is in
     * addition to any IATA and internal taxes which would otherwise be filed.
     *   
     */
    private List addTaxes;

    /**
     * Indicates whether or not the ESC will calculate and apply the Fare
     * based Taxes.<br/>
     * <br/>
     * Y - All Fare based taxes are NOT to be calculated and applied.<br/>
     * N - Fare based taxes are to be calculated and applied.<br/>
     *   
     */
    private boolean exemptAllTaxes;

    /**
     * A collection containing all the unique alphanumeric exempt taxes codes
     *   
     */
    private List exemptTaxes;

    /**
     * Indicates whether or not the ESC will calculate and apply the Fare
     * based Taxes.<br/>
     * <br/>
     * Y - All Fare based taxes are NOT to be calculated and applied.<br/>
     * N - Fare based taxes are to be calculated and applied.<br/>
     *   
     */
    private boolean withHoldAllTaxes;

    /**
     * This is a collection of alpha code TAX which is to be WITHHELD Exempt
     * from Fare Based Taxes.
     *   
     */
    private List withHoldTaxes;

    /**
     * Returns the size of the collection of Tax to be applied to
     * Fares in addition to tax which would otherwise be filed (i.e. VAT, GST)
     * @return The size of the collection of <code>addTaxes</code>
     *   
     */
    public int getAddTaxesSize() {
        // A list that was never created reports size 0, the same as an empty list.
        if (addTaxes == null) {
            return 0;
        }
        return addTaxes.size();
    }

    /**
     * Returns <code>true</code> if the collection of Tax to be applied
     * to Fares in addition to tax which would otherwise be filed (i.e. VAT,
     * GST) is empty
     * @return <code>true</code> if the collection of <code>addTaxes</code>
     * is empty; <code>false</code> otherwise
     *   
     */
    public boolean isAddTaxesEmpty() {
        if (addTaxes == null) {
            return true;
        }
        return addTaxes.isEmpty();
    }

    /**
     * Clears the collection of Tax to be applied to Fares
     * in addition to tax which would otherwise be filed (i.e. VAT, GST)  
     *   
     */
    public void clearAddTaxes() {
        if (addTaxes == null) {
            return;
        }
        addTaxes.clear();
    }

    /**
     * Returns <code>true</code> if the collection of Tax to be applied
     * to Fares in addition to tax which would otherwise be filed (i.e. VAT,
     * GST) contains the element <code>addTaxe</code>
     * @param addTaxe The element to be searched
     * @return <code>true</code> if the collection of
     * <code>addTaxes</code> contains the element <code>addTaxe</code>
     * <code>false</code> otherwise
     *   
     */
    public boolean containsAddTaxe(Tax addTaxe) {
        if (addTaxes == null) {
            return false;
        }
        return addTaxes.contains(addTaxe);
    }

    /**
     * Returns an iterator over the collection of Tax to be applied
     * to Fares in addition to tax which would otherwise be filed (i.e. VAT, GST)
     * @return An iterator over the collection <code>addTaxes</code>
     *   
     */
    public Iterator getAddTaxesIterator() {
        // When the list is null, the shared empty iterator is returned, so callers can loop
        // without a null check.
        if (addTaxes == null) {
            return EmptyIterator.getInstance();
        }
        return addTaxes.iterator();
    }

    /**
     * Adds a Tax to the collection of Tax to be applied
     * to Fares in addition to tax which would otherwise be filed (i.e. VAT, GST)
     * @param addTaxe The Tax to be added to the collection
     * <code>addTaxes</code>
     * @return <code>true</code> if the collection of Tax to be applied
     * to Fares in addition to tax which would otherwise be filed (i.e. VAT,
     * GST) changed as a result of this action. See the specifications of
     * java.util.Collection.add() method for further informations.
     *   
     */
    public boolean addAddTaxe(Tax addTaxe) {
        // The list is created on first add. After a clear it stays non-null but empty, which
        // equals() and hashCode() treat the same as null.
        if (addTaxes == null) {
            addTaxes = new ArrayList();
        }
        return addTaxes.add(addTaxe);
    }

    /**
     * Removes a Tax from the collection of Tax to be applied
     * to Fares in addition to tax which would otherwise be filed (i.e. VAT, GST)
     * @param addTaxe The Tax to be removed from the collection
     * <code>addTaxes</code>
     * @return <code>true</code> if the collection of Tax to be applied
     * to Fares in addition to tax which would otherwise be filed (i.e. VAT,
     * GST) changed as a result of this action. See the specifications of
     * java.util.Collection.remove() method for further informations.
     *   
     */
    public boolean removeAddTaxe(Tax addTaxe) {
        if (addTaxes == null) {
            return false;
        }
        return addTaxes.remove(addTaxe);
    }

    /**
     * Returns the Tax at the index <code>index</code> in the collection of
     * Tax to be applied to Fares in addition to tax which would otherwise be filed
     * (i.e. VAT, GST)
     * @param index The index in the collection of <code>addTaxes</code> of
     * the Tax to be returned
     * @return The Tax at the index <code>index</code> in the collection of
     * <code>addTaxes</code>
     * @throws IndexOutOfBoundsException When the specified
     * <code>index</code> is out of range (index < 0 || index >= size()).
     *   
     */
    public Tax getAddTaxeAt(int index) {
        // With no list there is no valid index, so this throws the same exception an empty list
        // would.
        if (addTaxes == null) {
            throw new IndexOutOfBoundsException();
        }
        return (Tax) addTaxes.get(index);
    }

    /**
     * Adds a Tax at the index <code>index</code> into the collection of
     * Tax to be applied to Fares in addition to tax which would otherwise be filed
     * (i.e. VAT, GST)
     * @param index The index in the collection of <code>addTaxes</code> of
     * the Tax to be added
     * @param addTaxe The Tax to be added
     * @throws IndexOutOfBoundsException When the specified
     * <code>index</code> is out of range (index < 0 || index > size()).
     *   
     */
    public void addAddTaxeAt(int index, Tax addTaxe) {
        // With no list, only index 0 is valid, as for an empty list. Any other index throws before
        // the list is created, so the field stays null.
        if (addTaxes == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            addTaxes = new ArrayList();
        }
        addTaxes.add(index, addTaxe);
    }

    /**
     * Removes the Tax at the index <code>index</code> into the
     * collection of Tax to be applied to Fares in addition to tax which would
     * otherwise be filed (i.e. VAT, GST)
     * @param index The index in the collection of <code>addTaxes</code> of
     * the Tax to be removed
     * @return The removed <code>Tax</code>
     * @throws IndexOutOfBoundsException When the specified
     * <code>index</code> is out of range (index < 0 || index >= size()).
     *   
     */
    public Tax removeAddTaxeAt(int index) {
        if (addTaxes == null) {
            throw new IndexOutOfBoundsException();
        }
        return (Tax) addTaxes.remove(index);
    }

    /**
     * Sort the collection of Tax to be applied to Fares
     * in addition to tax which would otherwise be filed (i.e. VAT, GST) according
     * to the comparator cmp
     * @param cmp The comparator to use; <code>null</code> for natural
     * comparison
     *   
     */
    public void sortAddTaxes(Comparator cmp) {
        // With a null comparator, Collections.sort uses natural ordering, so every element must
        // then be Comparable; null elements make the sort throw.
        if (addTaxes == null) {
            return;
        }
        Collections.sort(addTaxes, cmp);
    }

    /**
     * Returns the current value of the property <code>exemptAllTaxes</code>
     * @return The current value of the property <code>exemptAllTaxes</code>
     *   
     */
    public boolean getExemptAllTaxes() {
        return this.exemptAllTaxes;
    }

    /**
     * Sets the value of the property <code>exemptAllTaxes</code>
     * @param exemptAllTaxes The new value of the property <code>exemptAllTaxes</code>
     *   
     */
    public void setExemptAllTaxes(boolean exemptAllTaxes) {
        this.exemptAllTaxes = exemptAllTaxes;
    }

    /**
     * Returns the size of the collection of unique alphanumeric exempt taxes
     * codes
     * @return The size of the collection of <code>exemptTaxes</code>
     *   
     */
    public int getExemptTaxesSize() {
        if (exemptTaxes == null) {
            return 0;
        }
        return exemptTaxes.size();
    }

    /**
     * Returns <code>true</code> if the collection of unique alphanumeric
     * exempt taxes codes is empty
     * @return <code>true</code> if the collection of <code>exemptTaxes</code>
     * is empty; <code>false</code> otherwise
     *   
     */
    public boolean isExemptTaxesEmpty() {
        if (exemptTaxes == null) {
            return true;
        }
        return exemptTaxes.isEmpty();
    }

    /**
     * Clears the collection of unique alphanumeric exempt taxes codes
     *   
     */
    public void clearExemptTaxes() {
        if (exemptTaxes == null) {
            return;
        }
        exemptTaxes.clear();
    }

    /**
     * Returns <code>true</code> if the collection of unique alphanumeric
     * exempt taxes codes contains the element <code>exemptTaxe</code>
     * @param exemptTaxe The element to be searched
     * @return <code>true</code> if the collection of
     * <code>exemptTaxes</code> contains the element <code>exemptTaxe</code>
     * <code>false</code> otherwise
     *   
     */
    public boolean containsExemptTaxe(String exemptTaxe) {
        if (exemptTaxes == null) {
            return false;
        }
        return exemptTaxes.contains(exemptTaxe);
    }

    /**
     * Returns an iterator over the collection of unique alphanumeric
     * exempt taxes codes
     * @return An iterator over the collection <code>exemptTaxes</code>
     *   
     */
    public Iterator getExemptTaxesIterator() {
        if (exemptTaxes == null) {
            return EmptyIterator.getInstance();
        }
        return exemptTaxes.iterator();
    }

    /**
     * Adds a String to the collection of unique alphanumeric exempt
     * taxes codes
     * @param exemptTaxe The String to be added to the collection
     * <code>exemptTaxes</code>
     * @return <code>true</code> if the collection of unique alphanumeric
     * exempt taxes codes changed as a result of this action. See the
     * specifications of java.util.Collection.add() method for further
     * informations.
     *   
     */
    public boolean addExemptTaxe(String exemptTaxe) {
        // Duplicates are not rejected; add() on the ArrayList always returns true.
        if (exemptTaxes == null) {
            exemptTaxes = new ArrayList();
        }
        return exemptTaxes.add(exemptTaxe);
    }

    /**
     * Removes a String from the collection of unique alphanumeric exempt
     * taxes codes
     * @param exemptTaxe The String to be removed from the collection
     * <code>exemptTaxes</code>
     * @return <code>true</code> if the collection of unique alphanumeric
     * exempt taxes codes changed as a result of this action. See the
     * specifications of java.util.Collection.remove() method for further
     * informations.
     *   
     */
    public boolean removeExemptTaxe(String exemptTaxe) {
        if (exemptTaxes == null) {
            return false;
        }
        return exemptTaxes.remove(exemptTaxe);
    }

    /**
     * Returns the String at the index <code>index</code> in the collection
     * of unique alphanumeric exempt taxes codes
     * @param index The index in the collection of <code>exemptTaxes</code>
     * of the String to be returned
     * @return The String at the index <code>index</code> in the collection of
     * <code>exemptTaxes</code>
     * @throws IndexOutOfBoundsException When the specified
     * <code>index</code> is out of range (index < 0 || index >= size()).
     *   
     */
    public String getExemptTaxeAt(int index) {
        if (exemptTaxes == null) {
            throw new IndexOutOfBoundsException();
        }
        return (String) exemptTaxes.get(index);
    }

    /**
     * Adds a String at the index <code>index</code> into the collection
     * of unique alphanumeric exempt taxes codes
     * @param index The index in the collection of <code>exemptTaxes</code>
     * of the String to be added
     * @param exemptTaxe The String to be added
     * @throws IndexOutOfBoundsException When the specified
     * <code>index</code> is out of range (index < 0 || index > size()).
     *   
     */
    public void addExemptTaxeAt(int index, String exemptTaxe) {
        // Same rule as addAddTaxeAt: index 0 is the only valid index while the list is null.
        if (exemptTaxes == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            exemptTaxes = new ArrayList();
        }
        exemptTaxes.add(index, exemptTaxe);
    }

    /**
     * Removes the String at the index <code>index</code> into the
     * collection of unique alphanumeric exempt taxes codes
     * @param index The index in the collection of <code>exemptTaxes</code>
     * of the String to be removed
     * @return The removed <code>String</code>
     * @throws IndexOutOfBoundsException When the specified
     * <code>index</code> is out of range (index < 0 || index >= size()).
     *   
     */
    public String removeExemptTaxeAt(int index) {
        if (exemptTaxes == null) {
            throw new IndexOutOfBoundsException();
        }
        return (String) exemptTaxes.remove(index);
    }

    /**
     * Sort the collection of unique alphanumeric exempt taxes codes according
     * to the comparator cmp
     * @param cmp The comparator to use; <code>null</code> for natural
     * comparison
     *   
     */
    public void sortExemptTaxes(Comparator cmp) {
        if (exemptTaxes == null) {
            return;
        }
        Collections.sort(exemptTaxes, cmp);
    }

    /**
     * Returns the current value of the property <code>withHoldAllTaxes</code>
     * @return The current value of the property <code>withHoldAllTaxes</code>
     *   
     */
    public boolean getWithHoldAllTaxes() {
        return this.withHoldAllTaxes;
    }

    /**
     * Sets the value of the property <code>withHoldAllTaxes</code>
     * @param withHoldAllTaxes The new value of the property <code>withHoldAllTaxes</code>
     *   
     */
    public void setWithHoldAllTaxes(boolean withHoldAllTaxes) {
        this.withHoldAllTaxes = withHoldAllTaxes;
    }

    /**
     * Returns the size of the collection of alpha code TAX which is to be
     * WITHHELD Exempt from Fare Based Taxes.
     * @return The size of the collection of <code>withHoldTaxes</code>
     *   
     */
    public int getWithHoldTaxesSize() {
        if (withHoldTaxes == null) {
            return 0;
        }
        return withHoldTaxes.size();
    }

    /**
     * Returns <code>true</code> if the collection of alpha code TAX
     * which is to be WITHHELD Exempt from Fare Based Taxes. is empty
     * @return <code>true</code> if the collection of <code>withHoldTaxes</code>
     * is empty; <code>false</code> otherwise
     *   
     */
    public boolean isWithHoldTaxesEmpty() {
        if (withHoldTaxes == null) {
            return true;
        }
        return withHoldTaxes.isEmpty();
    }

    /**
     * Clears the collection of alpha code TAX which is to be WITHHELD
     * Exempt from Fare Based Taxes.
     *   
     */
    public void clearWithHoldTaxes() {
        if (withHoldTaxes == null) {
            return;
        }
        withHoldTaxes.clear();
    }

    /**
     * Returns <code>true</code> if the collection of alpha code TAX
     * which is to be WITHHELD Exempt from Fare Based Taxes. contains the element
     * <code>withHoldTaxe</code>
     * @param withHoldTaxe The element to be searched
     * @return <code>true</code> if the collection of
     * <code>withHoldTaxes</code> contains the element <code>withHoldTaxe</code>
     * <code>false</code> otherwise
     *   
     */
    public boolean containsWithHoldTaxe(String withHoldTaxe) {
        if (withHoldTaxes == null) {
            return false;
        }
        return withHoldTaxes.contains(withHoldTaxe);
    }

    /**
     * Returns an iterator over the collection of alpha code TAX which is
     * to be WITHHELD Exempt from Fare Based Taxes.
     * @return An iterator over the collection <code>withHoldTaxes</code>
     *   
     */
    public Iterator getWithHoldTaxesIterator() {
        if (withHoldTaxes == null) {
            return EmptyIterator.getInstance();
        }
        return withHoldTaxes.iterator();
    }

    /**
     * Adds a String to the collection of alpha code TAX which is to be
     * WITHHELD Exempt from Fare Based Taxes.
     * @param withHoldTaxe The String to be added to the collection
     * <code>withHoldTaxes</code>
     * @return <code>true</code> if the collection of alpha code TAX
     * which is to be WITHHELD Exempt from Fare Based Taxes. changed as a result
     * of this action. See the specifications of java.util.Collection.add()
     * method for further informations.
     *   
     */
    public boolean addWithHoldTaxe(String withHoldTaxe) {
        if (withHoldTaxes == null) {
            withHoldTaxes = new ArrayList();
        }
        return withHoldTaxes.add(withHoldTaxe);
    }

    /**
     * Removes a String from the collection of alpha code TAX which is to
     * be WITHHELD Exempt from Fare Based Taxes.
     * @param withHoldTaxe The String to be removed from the collection
     * <code>withHoldTaxes</code>
     * @return <code>true</code> if the collection of alpha code TAX
     * which is to be WITHHELD Exempt from Fare Based Taxes. changed as a result
     * of this action. See the specifications of java.util.Collection.remove()
     * method for further informations.
     *   
     */
    public boolean removeWithHoldTaxe(String withHoldTaxe) {
        if (withHoldTaxes == null) {
            return false;
        }
        return withHoldTaxes.remove(withHoldTaxe);
    }

    /**
     * Returns the String at the index <code>index</code> in the collection
     * of alpha code TAX which is to be WITHHELD Exempt from Fare Based Taxes.
     * @param index The index in the collection of <code>withHoldTaxes</code>
     * of the String to be returned
     * @return The String at the index <code>index</code> in the collection of
     * <code>withHoldTaxes</code>
     * @throws IndexOutOfBoundsException When the specified
     * <code>index</code> is out of range (index < 0 || index >= size()).
     *   
     */
    public String getWithHoldTaxeAt(int index) {
        if (withHoldTaxes == null) {
            throw new IndexOutOfBoundsException();
        }
        return (String) withHoldTaxes.get(index);
    }

    /**
     * Adds a String at the index <code>index</code> into the collection
     * of alpha code TAX which is to be WITHHELD Exempt from Fare Based Taxes.
     * @param index The index in the collection of <code>withHoldTaxes</code>
     * of the String to be added
     * @param withHoldTaxe The String to be added
     * @throws IndexOutOfBoundsException When the specified
     * <code>index</code> is out of range (index < 0 || index > size()).
     *   
     */
    public void addWithHoldTaxeAt(int index, String withHoldTaxe) {
        // Same rule as addAddTaxeAt: index 0 is the only valid index while the list is null.
        if (withHoldTaxes == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            withHoldTaxes = new ArrayList();
        }
        withHoldTaxes.add(index, withHoldTaxe);
    }

    /**
     * Removes the String at the index <code>index</code> into the
     * collection of alpha code TAX which is to be WITHHELD Exempt from Fare
     * Based Taxes.
     * @param index The index in the collection of <code>withHoldTaxes</code>
     * of the String to be removed
     * @return The removed <code>String</code>
     * @throws IndexOutOfBoundsException When the specified
     * <code>index</code> is out of range (index < 0 || index >= size()).
     *   
     */
    public String removeWithHoldTaxeAt(int index) {
        if (withHoldTaxes == null) {
            throw new IndexOutOfBoundsException();
        }
        return (String) withHoldTaxes.remove(index);
    }

    /**
     * Sort the collection of alpha code TAX which is to be WITHHELD Exempt
     * from Fare Based Taxes. according to the comparator cmp
     * @param cmp The comparator to use; <code>null</code> for natural
     * comparison
     *   
     */
    public void sortWithHoldTaxes(Comparator cmp) {
        if (withHoldTaxes == null) {
            return;
        }
        Collections.sort(withHoldTaxes, cmp);
    }

    /**
     * Apply the <code>Visitor</code> <code>v</code> to the
     * <code>Visitable</code> <code>this</code>
     * @param v The <code>Visitor</code>
     *   
     */
    public void accept(Visitor v) {
        // A null visitor makes this a no-op rather than an error.
        if (v == null) {
            return;
        }
        // A false result from visit() stops the walk here, so no children are visited.
        if (!v.visit(this)) {
            return;
        }
        this.visitChildren(v);
    }

    /**
     * Apply the <code>Visitor</code> <code>v</code> to the children of
     * the <code>Visitable</code> <code>this</code>
     * @param v The <code>Visitor</code>
     *   
     */
    public void visitChildren(Visitor v) {
        // Inherited children are visited before the taxes.
        super.visitChildren(v);
        {
            // Only addTaxes is walked; the String lists hold no Visitable elements.
            if (addTaxes != null) {
                Iterator it = addTaxes.iterator();
                Visitable visitable;
                while (it.hasNext()) {
                    visitable = (Tax) it.next();
                    // Null entries can sit in the list (add and readExternal accept them) and are
                    // skipped.
                    if (visitable != null) {
                        visitable.accept(v);
                    }
                }
            }
        }
    }

    /**
     * Perform a copy of the <code>Visitable</code>
     * <code>this</code>; the collections are copied, not their elements
     * @return A copy of the <code>Visitable</code>
     * @exception CloneNotSupportedException In case of internal error of the
     * <code>clone()</code> method
     *   
     */
    public Object clone() throws CloneNotSupportedException {
        // super.clone() copies the list references, so each non-null list is replaced below to
        // keep the copy's lists independent of this one.
        TaxesOptions copy = (TaxesOptions) super.clone();
        if (this.addTaxes != null) {
            try {
                // clone() is called by reflection on the list's runtime class. For an ArrayList
                // this is a shallow copy, so the Tax objects are shared between the original and
                // the copy.
                copy.addTaxes = (List) this.addTaxes.getClass()
                        .getMethod("clone", new Class[] {})
                        .invoke(this.addTaxes, new Object[] {});
            } catch (Exception ex) {
                // Any reflection failure, such as a list class without a public clone(), is
                // reported as CloneNotSupportedException with only its message kept.
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        if (this.exemptTaxes != null) {
            try {
                copy.exemptTaxes = (List) this.exemptTaxes.getClass()
                        .getMethod("clone", new Class[] {})
                        .invoke(this.exemptTaxes, new Object[] {});
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        if (this.withHoldTaxes != null) {
            try {
                copy.withHoldTaxes = (List) this.withHoldTaxes.getClass()
                        .getMethod("clone", new Class[] {})
                        .invoke(this.withHoldTaxes, new Object[] {});
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        return copy;
    }

    /**
     * Compare the Visitable <code>this</code> with object
     * @param object The reference object with which to compare
     * @return <code>true</code> if the object argument has the same
     * property values as this object; <code>false</code> otherwise
     *   
     */
    public boolean equals(Object object) {
        // Only the flags and the three lists are compared; no state from the superclass takes
        // part.
        if (object == null || !(object instanceof TaxesOptions)) {
            return false;
        }
        boolean eq = true;
        TaxesOptions other = (TaxesOptions) object;
        // A null list and an empty list count as equal, so an object whose list was created and
        // then cleared still equals one that never had the list.
        if (this.addTaxes == null) {
            eq = eq &&
                    (other.addTaxes == null || other.addTaxes.isEmpty());
        } else if (other.addTaxes == null) {
            eq = eq && (this.addTaxes == null || this.addTaxes.isEmpty());
        } else {
            // List equality is element-wise and order-sensitive, so the same taxes in a different
            // order are not equal.
            eq = eq && this.addTaxes.equals(other.addTaxes);
        }
        eq = eq && (this.exemptAllTaxes == other.exemptAllTaxes);
        if (this.exemptTaxes == null) {
            eq = eq && (other.exemptTaxes == null ||
                    other.exemptTaxes.isEmpty());
        } else if (other.exemptTaxes == null) {
            eq = eq &&
                    (this.exemptTaxes == null || this.exemptTaxes.isEmpty());
        } else {
            eq = eq && this.exemptTaxes.equals(other.exemptTaxes);
        }
        eq = eq && (this.withHoldAllTaxes == other.withHoldAllTaxes);
        if (this.withHoldTaxes == null) {
            eq = eq && (other.withHoldTaxes == null ||
                    other.withHoldTaxes.isEmpty());
        } else if (other.withHoldTaxes == null) {
            eq = eq &&
                    (this.withHoldTaxes == null || this.withHoldTaxes.isEmpty());
        } else {
            eq = eq && this.withHoldTaxes.equals(other.withHoldTaxes);
        }
        return eq;
    }

    /**
     * Returns the hash code of values of all the properties of the Visitable
     * <code>this</code>
     * @return The hash code of all the properties of the Visitable
     * <code>this</code>
     *   
     */
    public int hashCode() {
        // Null and empty lists both add 0, which keeps hashCode consistent with equals(). For
        // example, with all lists null and both flags false, the result is 314159 + 1237 + 1237 =
        // 316633, since Boolean hashes false to 1237 and true to 1231.
        int hc = 314159;
        hc += this.addTaxes != null && !this.addTaxes.isEmpty() ?
                this.addTaxes.hashCode() : 0;
        hc += new Boolean(this.exemptAllTaxes).hashCode();
        hc += this.exemptTaxes != null && !this.exemptTaxes.isEmpty() ?
                this.exemptTaxes.hashCode() : 0;
        hc += new Boolean(this.withHoldAllTaxes).hashCode();
        hc += this.withHoldTaxes != null && !this.withHoldTaxes.isEmpty() ?
                this.withHoldTaxes.hashCode() : 0;
        return hc;
    }

    /**
     * Restore the entity from the serialized form
     * @param in The Input stream where to read the entity
     * @throws IOException In case of an input/output error
     * @throws ClassNotFoundException If an internal entity was not found
     *
     */
    public void readExternal(ObjectInput in)
                throws IOException, ClassNotFoundException {
        // Update each property
        byte[] nullOrNotNull = new byte[1];
        // The first byte is a null mask written by writeExternal: 0x01 for addTaxes, 0x04 for
        // exemptTaxes and 0x10 for withHoldTaxes. A cleared bit means the list follows in the
        // stream.
        in.readFully(nullOrNotNull);
        boolean b;
        if ((nullOrNotNull[0] & 0x01) == 0x00) {
            // An existing list is reused here instead of being replaced.
            if (addTaxes == null) {
                addTaxes = new ArrayList();
            }
            // The count is followed by one boolean per element, and the object follows only when
            // the boolean is true; false restores a null entry. A zero or negative count reads no
            // elements.
            int addTaxesLength = in.readInt();
            Tax addTaxe;
            for (int i = 0; i < addTaxesLength; i++) {
                b = in.readBoolean();
                if (b) {
                    // The cast throws ClassCastException if the stream holds an object of another
                    // type at this position.
                    addTaxe = (Tax) in.readObject();
                    addTaxes.add(addTaxe);
                } else {
                    addTaxes.add(null);
                }
            }
        } else {
            addTaxes = null;
        }
        // The flag is read whether or not addTaxes was present, matching the write order.
        exemptAllTaxes = in.readBoolean();
        if ((nullOrNotNull[0] & 0x04) == 0x00) {
            if (exemptTaxes == null) {
                exemptTaxes = new ArrayList();
            }
            int exemptTaxesLength = in.readInt();
            String exemptTaxe;
            for (int i = 0; i < exemptTaxesLength; i++) {
                b = in.readBoolean();
                if (b) {
                    exemptTaxe = (String) in.readObject();
                    exemptTaxes.add(exemptTaxe);
                } else {
                    exemptTaxes.add(null);
                }
            }
        } else {
            exemptTaxes = null;
        }
        // The flag is read whether or not exemptTaxes was present, matching the write order.
        withHoldAllTaxes = in.readBoolean();
        if ((nullOrNotNull[0] & 0x10) == 0x00) {
            if (withHoldTaxes == null) {
                withHoldTaxes = new ArrayList();
            }
            int withHoldTaxesLength = in.readInt();
            String withHoldTaxe;
            for (int i = 0; i < withHoldTaxesLength; i++) {
                b = in.readBoolean();
                if (b) {
                    withHoldTaxe = (String) in.readObject();
                    withHoldTaxes.add(withHoldTaxe);
                } else {
                    withHoldTaxes.add(null);
                }
            }
        } else {
            withHoldTaxes = null;
        }
    }

    /**
     * Writes the entity in a serialized form
     * @param out The Output stream where to write the entity
     * @throws IOException In case of an Input/Output error
     *
     */
    public void writeExternal(ObjectOutput out)
                throws IOException {
        boolean b;
        // The stream layout is: the mask byte; then addTaxes (count and entries, only when
        // non-null); exemptAllTaxes; exemptTaxes; withHoldAllTaxes; withHoldTaxes. readExternal
        // reads exactly this order, so any change must be made in both methods. For example, with
        // addTaxes null and the other lists empty, the stream is the byte 0x01, a boolean, an int
        // 0, a boolean and an int 0.
        byte[] nullOrNotNull = new byte[1];
        // A set bit marks a null list. An empty list leaves its bit clear and writes a count of 0,
        // so null and empty survive the round trip as distinct values.
        if (addTaxes == null) {
            nullOrNotNull[0] |= 0x01;
        }
        if (exemptTaxes == null) {
            nullOrNotNull[0] |= 0x04;
        }
        if (withHoldTaxes == null) {
            nullOrNotNull[0] |= 0x10;
        }
        out.write(nullOrNotNull);
        if (addTaxes != null) {
            out.writeInt(addTaxes.size());
            Iterator it = addTaxes.iterator();
            Tax addTaxe;
            while (it.hasNext()) {
                addTaxe = (Tax) it.next();
                // Each element gets a presence boolean so that null entries can be written and
                // restored as null.
                b = (addTaxe != null);
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(addTaxe);
                }
            }
        }
        // The flag is always written, even when addTaxes is absent.
        out.writeBoolean(exemptAllTaxes);
        if (exemptTaxes != null) {
            out.writeInt(exemptTaxes.size());
            Iterator it = exemptTaxes.iterator();
            String exemptTaxe;
            while (it.hasNext()) {
                exemptTaxe = (String) it.next();
                b = (exemptTaxe != null);
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(exemptTaxe);
                }
            }
        }
        // The flag is always written, even when exemptTaxes is absent.
        out.writeBoolean(withHoldAllTaxes);
        if (withHoldTaxes != null) {
            out.writeInt(withHoldTaxes.size());
            Iterator it = withHoldTaxes.iterator();
            String withHoldTaxe;
            while (it.hasNext()) {
                withHoldTaxe = (String) it.next();
                b = (withHoldTaxe != null);
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(withHoldTaxe);
                }
            }
        }
    }
}
