/*
 * Holds a price breakdown that extends a monetary amount with six lazily created child lists and
 * three single values. Each list stays null until something is first added or read into it, and
 * the size, emptiness, contains, iterator and sort methods treat a missing list as an empty one. A
 * visitor walks the base amount first, then every non-null child in field order. equals and
 * hashCode treat a null list and an empty list as the same. clone gives the copy its own lists but
 * shares the elements, and writeExternal and readExternal must stream the fields behind a two-byte
 * null mask in exactly the same order.
 */
package com.dalrotia.ocg.objectmodel.common.price;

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
     * visitChildren, clone, equals, hashCode, readExternal and writeExternal each call the
     * MonetaryAmount version first and then handle only the fields declared here.
     */
    public class PriceDetail
        extends MonetaryAmount
    {
        /**
         * A list field is null until an add method or readExternal creates an ArrayList for it, so
         * code reading these fields directly must handle null. The lists are declared without an
         * element type, so each accessor casts the element to the type it expects.
         */
        private List exchangeRates;
        private List fareAmounts;
        private List fees;
        /**
         * This is the only field the visitor never reaches, because it is an Integer rather than a
         * child object. It is still compared, hashed, cloned with the base fields and streamed.
         */
        private Integer milesAmount;
        private MilesAndCashAmounts milesAndCashAmounts;
        private List surcharges;
        private List taxDetails;
        private List taxes;
        /**
         * Like milesAndCashAmounts, this single child is visited, compared and streamed, but clone
         * shares it by reference.
         */
        private MonetaryAmount totalTaxes;

        /**
         * A list that was never created reports size 0, the same as one that was created and then
         * emptied.
         */
        public int getExchangeRatesSize()
        {
            if (exchangeRates == null) return 0;
            return exchangeRates.size();
        }
    
        public boolean isExchangeRatesEmpty()
        {
            if (exchangeRates == null) return true;
            return exchangeRates.isEmpty();
        }
    
        /**
         * Clearing keeps the list object, so the field goes from holding items to empty rather
         * than back to null. equals and hashCode treat both states alike.
         */
        public void clearExchangeRates()
        {
            if (exchangeRates == null) return;
            exchangeRates.clear();
        }
    
        /**
         * Membership uses the element's equals, so a different but equal ExchangeRate instance
         * counts as contained.
         */
        public boolean containsExchangeRate(ExchangeRate exchangeRate)
        {
            if (exchangeRates == null) return false;
            return exchangeRates.contains(exchangeRate);
        }
    
        /**
         * When the list exists, this returns the list's own iterator, so calling remove on it
         * changes this object. Adding through this class while iterating makes the ArrayList
         * iterator fail on its next step.
         */
        public Iterator getExchangeRatesIterator()
        {
            if (exchangeRates == null) return EmptyIterator.getInstance();
            return exchangeRates.iterator();
        }
    
        /**
         * The list is created on first use. Null elements and duplicates are both accepted, and
         * ArrayList.add always returns true.
         */
        public boolean addExchangeRate(ExchangeRate exchangeRate)
        {
            if (exchangeRates == null) exchangeRates = new ArrayList();
            return exchangeRates.add(exchangeRate);
        }
    
        /**
         * Only the first element equal to the argument is removed. A missing list reports false,
         * as if nothing matched.
         */
        public boolean removeExchangeRate(ExchangeRate exchangeRate)
        {
            if (exchangeRates == null) return false;
            return exchangeRates.remove(exchangeRate);
        }
    
        /**
         * With no list, any index throws the same exception an empty list would throw.
         */
        public ExchangeRate getExchangeRateAt(int index)
        {
            if (exchangeRates == null) throw new IndexOutOfBoundsException();
            return (ExchangeRate)exchangeRates.get(index);
        }
    
        /**
         * Index 0 is the only valid position in a list that does not exist yet. For example,
         * addExchangeRateAt(0, r) creates a one-element list, while addExchangeRateAt(1, r) throws
         * before any list is created.
         */
        public void addExchangeRateAt(int index, ExchangeRate exchangeRate)
        {
            if (exchangeRates == null)
            {
                if (index != 0) throw new IndexOutOfBoundsException();
                exchangeRates = new ArrayList();
            }
            exchangeRates.add(index, exchangeRate);
        }
    
        /**
         * Returns the removed element and shifts each later element down one position.
         */
        public ExchangeRate removeExchangeRateAt(int index)
        {
            if (exchangeRates == null) throw new IndexOutOfBoundsException();
            return (ExchangeRate)exchangeRates.remove(index);
        }
    
        /**
         * Collections.sort keeps equal elements in their current order. With a null comparator it
         * uses the elements' natural order, so they must then be Comparable.
         */
        public void sortExchangeRates(Comparator cmp)
        {
            if (exchangeRates == null) return;
            Collections.sort(exchangeRates, cmp);
        }
    
        /**
         * Fare amounts follow the same lazy-list rules as exchange rates, with QualifiedPrice
         * elements.
         */
        public int getFareAmountsSize()
        {
            if (fareAmounts == null) return 0;
            return fareAmounts.size();
        }
    
        public boolean isFareAmountsEmpty()
        {
            if (fareAmounts == null) return true;
            return fareAmounts.isEmpty();
        }
    
        public void clearFareAmounts()
        {
            if (fareAmounts == null) return;
            fareAmounts.clear();
        }
    
        public boolean containsFareAmount(QualifiedPrice fareAmount)
        {
            if (fareAmounts == null) return false;
            return fareAmounts.contains(fareAmount);
        }
    
        public Iterator getFareAmountsIterator()
        {
            if (fareAmounts == null) return EmptyIterator.getInstance();
            return fareAmounts.iterator();
        }
    
        /**
         * The first add creates the list, so after this call isFareAmountsEmpty is false even if
         * the argument was null.
         */
        public boolean addFareAmount(QualifiedPrice fareAmount)
        {
            if (fareAmounts == null) fareAmounts = new ArrayList();
            return fareAmounts.add(fareAmount);
        }
    
        public boolean removeFareAmount(QualifiedPrice fareAmount)
        {
            if (fareAmounts == null) return false;
            return fareAmounts.remove(fareAmount);
        }
    
        public QualifiedPrice getFareAmountAt(int index)
        {
            if (fareAmounts == null) throw new IndexOutOfBoundsException();
            return (QualifiedPrice)fareAmounts.get(index);
        }
    
        /**
         * As with exchange rates, a non-zero index into a missing list throws instead of creating
         * the list.
         */
        public void addFareAmountAt(int index, QualifiedPrice fareAmount)
        {
            if (fareAmounts == null)
            {
                if (index != 0) throw new IndexOutOfBoundsException();
                fareAmounts = new ArrayList();
            }
            fareAmounts.add(index, fareAmount);
        }
    
        public QualifiedPrice removeFareAmountAt(int index)
        {
            if (fareAmounts == null) throw new IndexOutOfBoundsException();
            return (QualifiedPrice)fareAmounts.remove(index);
        }
    
        public void sortFareAmounts(Comparator cmp)
        {
            if (fareAmounts == null) return;
            Collections.sort(fareAmounts, cmp);
        }
    
        /**
         * Fees use the same lazy-list pattern, with Fee elements.
         */
        public int getFeesSize()
        {
            if (fees == null) return 0;
            return fees.size();
        }
    
        public boolean isFeesEmpty()
        {
            if (fees == null) return true;
            return fees.isEmpty();
        }
    
        public void clearFees()
        {
            if (fees == null) return;
            fees.clear();
        }
    
        public boolean containsFee(Fee fee)
        {
            if (fees == null) return false;
            return fees.contains(fee);
        }
    
        public Iterator getFeesIterator()
        {
            if (fees == null) return EmptyIterator.getInstance();
            return fees.iterator();
        }
    
        public boolean addFee(Fee fee)
        {
            if (fees == null) fees = new ArrayList();
            return fees.add(fee);
        }
    
        public boolean removeFee(Fee fee)
        {
            if (fees == null) return false;
            return fees.remove(fee);
        }
    
        public Fee getFeeAt(int index)
        {
            if (fees == null) throw new IndexOutOfBoundsException();
            return (Fee)fees.get(index);
        }
    
        /**
         * Inserting at index 0 of a missing list creates it with one entry. Any other index into a
         * missing list fails.
         */
        public void addFeeAt(int index, Fee fee)
        {
            if (fees == null)
            {
                if (index != 0) throw new IndexOutOfBoundsException();
                fees = new ArrayList();
            }
            fees.add(index, fee);
        }
    
        public Fee removeFeeAt(int index)
        {
            if (fees == null) throw new IndexOutOfBoundsException();
            return (Fee)fees.remove(index);
        }
    
        public void sortFees(Comparator cmp)
        {
            if (fees == null) return;
            Collections.sort(fees, cmp);
        }
    
        /**
         * May return null. writeExternal then sets this field's mask bit and writes no value for
         * it.
         */
        public Integer getMilesAmount()
        {
            return milesAmount;
        }
    
        public void setMilesAmount(Integer milesAmount)
        {
            this.milesAmount = milesAmount;
        }
    
        public MilesAndCashAmounts getMilesAndCashAmounts()
        {
            return milesAndCashAmounts;
        }
    
        /**
         * The reference is stored as given. clone later shares this same object with the copy.
         */
        public void setMilesAndCashAmounts(MilesAndCashAmounts milesAndCashAmounts)
        {
            this.milesAndCashAmounts = milesAndCashAmounts;
        }
    
        /**
         * Surcharges use the same lazy-list pattern, with Surcharge elements.
         */
        public int getSurchargesSize()
        {
            if (surcharges == null) return 0;
            return surcharges.size();
        }
    
        public boolean isSurchargesEmpty()
        {
            if (surcharges == null) return true;
            return surcharges.isEmpty();
        }
    
        public void clearSurcharges()
        {
            if (surcharges == null) return;
            surcharges.clear();
        }
    
        public boolean containsSurcharge(Surcharge surcharge)
        {
            if (surcharges == null) return false;
            return surcharges.contains(surcharge);
        }
    
        public Iterator getSurchargesIterator()
        {
            if (surcharges == null) return EmptyIterator.getInstance();
            return surcharges.iterator();
        }
    
        public boolean addSurcharge(Surcharge surcharge)
        {
            if (surcharges == null) surcharges = new ArrayList();
            return surcharges.add(surcharge);
        }
    
        public boolean removeSurcharge(Surcharge surcharge)
        {
            if (surcharges == null) return false;
            return surcharges.remove(surcharge);
        }
    
        public Surcharge getSurchargeAt(int index)
        {
            if (surcharges == null) throw new IndexOutOfBoundsException();
            return (Surcharge)surcharges.get(index);
        }
    
        public void addSurchargeAt(int index, Surcharge surcharge)
        {
            if (surcharges == null)
            {
                if (index != 0) throw new IndexOutOfBoundsException();
                surcharges = new ArrayList();
            }
            surcharges.add(index, surcharge);
        }
    
        public Surcharge removeSurchargeAt(int index)
        {
            if (surcharges == null) throw new IndexOutOfBoundsException();
            return (Surcharge)surcharges.remove(index);
        }
    
        /**
         * On a missing list this does nothing, so there is no need to check for null before
         * sorting.
         */
        public void sortSurcharges(Comparator cmp)
        {
            if (surcharges == null) return;
            Collections.sort(surcharges, cmp);
        }
    
        /**
         * Tax details use the same lazy-list pattern, with TaxDetail elements.
         */
        public int getTaxDetailsSize()
        {
            if (taxDetails == null) return 0;
            return taxDetails.size();
        }
    
        public boolean isTaxDetailsEmpty()
        {
            if (taxDetails == null) return true;
            return taxDetails.isEmpty();
        }
    
        public void clearTaxDetails()
        {
            if (taxDetails == null) return;
            taxDetails.clear();
        }
    
        public boolean containsTaxDetail(TaxDetail taxDetail)
        {
            if (taxDetails == null) return false;
            return taxDetails.contains(taxDetail);
        }
    
        public Iterator getTaxDetailsIterator()
        {
            if (taxDetails == null) return EmptyIterator.getInstance();
            return taxDetails.iterator();
        }
    
        public boolean addTaxDetail(TaxDetail taxDetail)
        {
            if (taxDetails == null) taxDetails = new ArrayList();
            return taxDetails.add(taxDetail);
        }
    
        public boolean removeTaxDetail(TaxDetail taxDetail)
        {
            if (taxDetails == null) return false;
            return taxDetails.remove(taxDetail);
        }
    
        public TaxDetail getTaxDetailAt(int index)
        {
            if (taxDetails == null) throw new IndexOutOfBoundsException();
            return (TaxDetail)taxDetails.get(index);
        }
    
        public void addTaxDetailAt(int index, TaxDetail taxDetail)
        {
            if (taxDetails == null)
            {
                if (index != 0) throw new IndexOutOfBoundsException();
                taxDetails = new ArrayList();
            }
            taxDetails.add(index, taxDetail);
        }
    
        public TaxDetail removeTaxDetailAt(int index)
        {
            if (taxDetails == null) throw new IndexOutOfBoundsException();
            return (TaxDetail)taxDetails.remove(index);
        }
    
        public void sortTaxDetails(Comparator cmp)
        {
            if (taxDetails == null) return;
            Collections.sort(taxDetails, cmp);
        }
    
        /**
         * Taxes use the same lazy-list pattern, with Tax elements.
         */
        public int getTaxesSize()
        {
            if (taxes == null) return 0;
            return taxes.size();
        }
    
        public boolean isTaxesEmpty()
        {
            if (taxes == null) return true;
            return taxes.isEmpty();
        }
    
        public void clearTaxes()
        {
            if (taxes == null) return;
            taxes.clear();
        }
    
        public boolean containsTaxe(Tax taxe)
        {
            if (taxes == null) return false;
            return taxes.contains(taxe);
        }
    
        public Iterator getTaxesIterator()
        {
            if (taxes == null) return EmptyIterator.getInstance();
            return taxes.iterator();
        }
    
        /**
         * As with the other add methods, the first call creates the list and a null argument is
         * stored as an entry.
         */
        public boolean addTaxe(Tax taxe)
        {
            if (taxes == null) taxes = new ArrayList();
            return taxes.add(taxe);
        }
    
        public boolean removeTaxe(Tax taxe)
        {
            if (taxes == null) return false;
            return taxes.remove(taxe);
        }
    
        public Tax getTaxeAt(int index)
        {
            if (taxes == null) throw new IndexOutOfBoundsException();
            return (Tax)taxes.get(index);
        }
    
        public void addTaxeAt(int index, Tax taxe)
        {
            if (taxes == null)
            {
                if (index != 0) throw new IndexOutOfBoundsException();
                taxes = new ArrayList();
            }
            taxes.add(index, taxe);
        }
    
        /**
         * With no list, this throws rather than returning null, so callers cannot tell a missing
         * list from a short one by the return value.
         */
        public Tax removeTaxeAt(int index)
        {
            if (taxes == null) throw new IndexOutOfBoundsException();
            return (Tax)taxes.remove(index);
        }
    
        public void sortTaxes(Comparator cmp)
        {
            if (taxes == null) return;
            Collections.sort(taxes, cmp);
        }
    
        public MonetaryAmount getTotalTaxes()
        {
            return totalTaxes;
        }
    
        /**
         * The reference is stored as given, so later changes to the passed amount show through
         * this object.
         */
        public void setTotalTaxes(MonetaryAmount totalTaxes)
        {
            this.totalTaxes = totalTaxes;
        }
    
        /**
         * A null visitor visits nothing. If visit(this) returns false, the walk stops here and
         * none of this object's children are reached.
         */
        public void accept(Visitor visitor)
        {
            if(visitor == null) return;
            if(!visitor.visit(this)) return;
            visitChildren(visitor);
        }
    
        /**
         * The base amount's children are visited first, then each child field in declaration
         * order. Null list entries are skipped, and milesAmount is never visited.
         */
        public void visitChildren(Visitor visitor)
        {
            super.visitChildren(visitor);
            if(exchangeRates != null)
            {
                for(Iterator itExchangeRates = exchangeRates.iterator(); itExchangeRates.hasNext();) 
                {
                    Visitable visitable = (ExchangeRate)itExchangeRates.next();
                    // Each child receives the visitor through its own accept, so the child's visit
                    // result decides whether that child's own children are walked.
                    if(visitable != null) visitable.accept(visitor);
                }
            }
            if(fareAmounts != null)
            {
                for(Iterator itFareAmounts = fareAmounts.iterator(); itFareAmounts.hasNext();) 
                {
                    Visitable visitable = (QualifiedPrice)itFareAmounts.next();
                    if(visitable != null) visitable.accept(visitor);
                }
            }
            if(fees != null)
            {
                for(Iterator itFees = fees.iterator(); itFees.hasNext();) 
                {
                    Visitable visitable = (Fee)itFees.next();
                    if(visitable != null) visitable.accept(visitor);
                }
            }
            // The single child sits between the lists in field order, so a visitor sees
            // milesAndCashAmounts after fees and before surcharges.
            if(milesAndCashAmounts != null)
            {
                milesAndCashAmounts.accept(visitor);
            }
            if(surcharges != null)
            {
                for(Iterator itSurcharges = surcharges.iterator(); itSurcharges.hasNext();) 
                {
                    Visitable visitable = (Surcharge)itSurcharges.next();
                    if(visitable != null) visitable.accept(visitor);
                }
            }
            if(taxDetails != null)
            {
                for(Iterator itTaxDetails = taxDetails.iterator(); itTaxDetails.hasNext();) 
                {
                    Visitable visitable = (TaxDetail)itTaxDetails.next();
                    if(visitable != null) visitable.accept(visitor);
                }
            }
            if(taxes != null)
            {
                for(Iterator itTaxes = taxes.iterator(); itTaxes.hasNext();) 
                {
                    Visitable visitable = (Tax)itTaxes.next();
                    if(visitable != null) visitable.accept(visitor);
                }
            }
            // totalTaxes is visited last, after every list.
            if(totalTaxes != null)
            {
                totalTaxes.accept(visitor);
            }
        }
    
        /**
         * Starts from the base class's field-by-field copy, then replaces each non-null list with
         * its own clone. Adding to or removing from the copy's lists therefore leaves this
         * object's lists unchanged.
         */
        public Object clone()
            throws CloneNotSupportedException
        {
            PriceDetail copy = (PriceDetail)super.clone();
            if(exchangeRates != null)
            {
                try
                {
                    // clone is called by reflection because the List interface does not declare
                    // it. The lists here are ArrayLists, whose clone is shallow, so both objects
                    // still hold the same element instances.
                    copy.exchangeRates = (List)exchangeRates.getClass().getMethod("clone", new Class[0]).invoke(exchangeRates, new Object[0]);
                }
                catch(Exception ex)
                {
                    // Any reflection failure is rethrown as CloneNotSupportedException carrying
                    // only the cause's message, not the cause itself.
                    throw new CloneNotSupportedException(ex.getMessage());
                }
            }
            if(fareAmounts != null)
            {
                try
                {
                    copy.fareAmounts = (List)fareAmounts.getClass().getMethod("clone", new Class[0]).invoke(fareAmounts, new Object[0]);
                }
                catch(Exception ex)
                {
                    throw new CloneNotSupportedException(ex.getMessage());
                }
            }
            if(fees != null)
            {
                try
                {
                    copy.fees = (List)fees.getClass().getMethod("clone", new Class[0]).invoke(fees, new Object[0]);
                }
                catch(Exception ex)
                {
                    throw new CloneNotSupportedException(ex.getMessage());
                }
            }
            // The single child objects are shared, not copied, so changing them through the copy
            // also changes them here.
            copy.milesAndCashAmounts = milesAndCashAmounts;
            if(surcharges != null)
            {
                try
                {
                    copy.surcharges = (List)surcharges.getClass().getMethod("clone", new Class[0]).invoke(surcharges, new Object[0]);
                }
                catch(Exception ex)
                {
                    throw new CloneNotSupportedException(ex.getMessage());
                }
            }
            if(taxDetails != null)
            {
                try
                {
                    copy.taxDetails = (List)taxDetails.getClass().getMethod("clone", new Class[0]).invoke(taxDetails, new Object[0]);
                }
                catch(Exception ex)
                {
                    throw new CloneNotSupportedException(ex.getMessage());
                }
            }
            if(taxes != null)
            {
                try
                {
                    copy.taxes = (List)taxes.getClass().getMethod("clone", new Class[0]).invoke(taxes, new Object[0]);
                }
                catch(Exception ex)
                {
                    throw new CloneNotSupportedException(ex.getMessage());
                }
            }
            copy.totalTaxes = totalTaxes;
            return copy;
        }
    
        /**
         * Starts from the base class comparison, then combines each field with AND. Once eq is
         * false, the remaining checks are skipped.
         */
        public boolean equals(Object object)
        {
            if(object == null || !(object instanceof PriceDetail)) return false;
            boolean eq = super.equals(object);
            PriceDetail other = (PriceDetail)object;
            // A null list equals one that is null or empty. An object whose list was created and
            // then cleared therefore still equals one that never had the list.
            if(exchangeRates == null)
            {
                eq = eq && (other.exchangeRates == null || other.exchangeRates.isEmpty());
            }
            else
            {
                // This list is known to be non-null here, so the check reduces to whether it is
                // empty. For example, an empty list against null is equal, while a one-element
                // list against null is not.
                if(other.exchangeRates == null)
                    eq = eq && (exchangeRates == null || exchangeRates.isEmpty());
                else
                    eq = eq && exchangeRates.equals(other.exchangeRates);
            }
            if(fareAmounts == null)
            {
                eq = eq && (other.fareAmounts == null || other.fareAmounts.isEmpty());
            }
            else
            {
                if(other.fareAmounts == null)
                    eq = eq && (fareAmounts == null || fareAmounts.isEmpty());
                else
                    eq = eq && fareAmounts.equals(other.fareAmounts);
            }
            if(fees == null)
            {
                eq = eq && (other.fees == null || other.fees.isEmpty());
            }
            else
            {
                if(other.fees == null)
                    eq = eq && (fees == null || fees.isEmpty());
                else
                    eq = eq && fees.equals(other.fees);
            }
            // The single values compare by their own equals, without the null-versus-empty
            // allowance the lists get.
            eq = eq && (milesAmount == null ? other.milesAmount == null : milesAmount.equals(other.milesAmount));
            eq = eq && (milesAndCashAmounts == null ? other.milesAndCashAmounts == null : milesAndCashAmounts.equals(other.milesAndCashAmounts));
            if(surcharges == null)
            {
                eq = eq && (other.surcharges == null || other.surcharges.isEmpty());
            }
            else
            {
                if(other.surcharges == null)
                    eq = eq && (surcharges == null || surcharges.isEmpty());
                else
                    eq = eq && surcharges.equals(other.surcharges);
            }
            if(taxDetails == null)
            {
                eq = eq && (other.taxDetails == null || other.taxDetails.isEmpty());
            }
            else
            {
                if(other.taxDetails == null)
                    eq = eq && (taxDetails == null || taxDetails.isEmpty());
                else
                    eq = eq && taxDetails.equals(other.taxDetails);
            }
            if(taxes == null)
            {
                eq = eq && (other.taxes == null || other.taxes.isEmpty());
            }
            else
            {
                if(other.taxes == null)
                    eq = eq && (taxes == null || taxes.isEmpty());
                else
                    eq = eq && taxes.equals(other.taxes);
            }
            eq = eq && (totalTaxes == null ? other.totalTaxes == null : totalTaxes.equals(other.totalTaxes));
            return eq;
        }
    
        /**
         * Adds the base hash to each field's hash. A null list and an empty list both add 0, which
         * keeps hashCode consistent with equals treating them alike. For example, an empty fees
         * list leaves hc unchanged, although an empty ArrayList's own hashCode would be 1.
         */
        public int hashCode()
        {
            int hc = super.hashCode();
            hc += exchangeRates != null && !exchangeRates.isEmpty() ? exchangeRates.hashCode() : 0;
            hc += fareAmounts != null && !fareAmounts.isEmpty() ? fareAmounts.hashCode() : 0;
            hc += fees != null && !fees.isEmpty() ? fees.hashCode() : 0;
            hc += milesAmount == null ? 0 : milesAmount.hashCode();
            hc += milesAndCashAmounts == null ? 0 : milesAndCashAmounts.hashCode();
            hc += surcharges != null && !surcharges.isEmpty() ? surcharges.hashCode() : 0;
            hc += taxDetails != null && !taxDetails.isEmpty() ? taxDetails.hashCode() : 0;
            hc += taxes != null && !taxes.isEmpty() ? taxes.hashCode() : 0;
            hc += totalTaxes == null ? 0 : totalTaxes.hashCode();
            return hc;
        }
    
        /**
         * Must read exactly what writeExternal wrote, in the same order: the base data, then two
         * mask bytes, then each field whose bit is clear.
         */
        public void readExternal(ObjectInput in)
            throws IOException, ClassNotFoundException
        {
            super.readExternal(in);
            // one bit per field, set when that field was null at write time
            byte nullOrNotNull[] = new byte[2];
            // readFully waits until both bytes arrive or throws EOFException, so a truncated
            // stream fails here rather than leaving half a mask.
            in.readFully(nullOrNotNull);
            // A clear bit means the list was written as an int count followed, for each entry, by
            // a boolean presence flag and then the object when the flag is true. An existing list
            // is reused, so entries are appended after anything it already holds.
            if((nullOrNotNull[0] & 1) == 0)
            {
                if(exchangeRates == null)
                    exchangeRates = new ArrayList();
                int exchangeRatesLength = in.readInt();
                for(int i = 0; i < exchangeRatesLength; i++)
                {
                    boolean b = in.readBoolean();
                    if(b)
                    {
                        ExchangeRate exchangeRate = (ExchangeRate)in.readObject();
                        exchangeRates.add(exchangeRate);
                    } else
                    {
                        // A false flag restores a null entry at the same position, so indexes
                        // match those at write time.
                        exchangeRates.add(null);
                    }
                }
    
            } else
            {
                // A set bit makes the field null even if it held a list before the read.
                exchangeRates = null;
            }
            if((nullOrNotNull[0] & 2) == 0)
            {
                if(fareAmounts == null)
                    fareAmounts = new ArrayList();
                int fareAmountsLength = in.readInt();
                for(int i = 0; i < fareAmountsLength; i++)
                {
                    boolean b = in.readBoolean();
                    if(b)
                    {
                        QualifiedPrice fareAmount = (QualifiedPrice)in.readObject();
                        fareAmounts.add(fareAmount);
                    } else
                    {
                        fareAmounts.add(null);
                    }
                }
    
            } else
            {
                fareAmounts = null;
            }
            if((nullOrNotNull[0] & 4) == 0)
            {
                if(fees == null)
                    fees = new ArrayList();
                int feesLength = in.readInt();
                for(int i = 0; i < feesLength; i++)
                {
                    boolean b = in.readBoolean();
                    if(b)
                    {
                        Fee fee = (Fee)in.readObject();
                        fees.add(fee);
                    } else
                    {
                        fees.add(null);
                    }
                }
    
            } else
            {
                fees = null;
            }
            // Single values carry no count or presence flag. A clear bit means exactly one object
            // follows.
            if((nullOrNotNull[0] & 8) == 0)
                milesAmount = (Integer)in.readObject();
            else
                milesAmount = null;
            if((nullOrNotNull[0] & 16) == 0)
                milesAndCashAmounts = (MilesAndCashAmounts)in.readObject();
            else
                milesAndCashAmounts = null;
            if((nullOrNotNull[0] & 32) == 0)
            {
                if(surcharges == null)
                    surcharges = new ArrayList();
                int surchargesLength = in.readInt();
                for(int i = 0; i < surchargesLength; i++)
                {
                    boolean b = in.readBoolean();
                    if(b)
                    {
                        Surcharge surcharge = (Surcharge)in.readObject();
                        surcharges.add(surcharge);
                    } else
                    {
                        surcharges.add(null);
                    }
                }
    
            } else
            {
                surcharges = null;
            }
            if((nullOrNotNull[0] & 64) == 0)
            {
                if(taxDetails == null)
                    taxDetails = new ArrayList();
                int taxDetailsLength = in.readInt();
                for(int i = 0; i < taxDetailsLength; i++)
                {
                    boolean b = in.readBoolean();
                    if(b)
                    {
                        TaxDetail taxDetail = (TaxDetail)in.readObject();
                        taxDetails.add(taxDetail);
                    } else
                    {
                        taxDetails.add(null);
                    }
                }
    
            } else
            {
                taxDetails = null;
            }
            // Bit 128 is the byte's sign bit. The byte widens to a negative int, but masking with
            // 128 still isolates that bit. For example, mask byte 0x81 (exchange rates and taxes
            // null) gives 128 here and 1 in the exchange-rate test.
            if((nullOrNotNull[0] & 128) == 0)
            {
                if(taxes == null)
                    taxes = new ArrayList();
                int taxesLength = in.readInt();
                for(int i = 0; i < taxesLength; i++)
                {
                    boolean b = in.readBoolean();
                    if(b)
                    {
                        Tax taxe = (Tax)in.readObject();
                        taxes.add(taxe);
                    } else
                    {
                        taxes.add(null);
                    }
                }
    
            } else
            {
                taxes = null;
            }
            // The ninth field's bit does not fit in the first byte, so it uses the lowest bit of
            // the second byte.
            if((nullOrNotNull[1] & 1) == 0)
                totalTaxes = (MonetaryAmount)in.readObject();
            else
                totalTaxes = null;
        }
    
        /**
         * The mask uses bits 1 to 128 of the first byte for exchangeRates, fareAmounts, fees,
         * milesAmount, milesAndCashAmounts, surcharges, taxDetails and taxes, in that order, and
         * bit 1 of the second byte for totalTaxes. The field data then follows in the same order.
         */
        public void writeExternal(ObjectOutput out)
            throws IOException
        {
            super.writeExternal(out);
            // The new array starts at zero, so only null fields set bits.
            byte nullOrNotNull[] = new byte[2];
            if(exchangeRates == null)
                nullOrNotNull[0] |= 1;
    
            if(fareAmounts == null)
                nullOrNotNull[0] |= 2;
    
            if(fees == null)
                nullOrNotNull[0] |= 4;
    
            if(milesAmount == null)
                nullOrNotNull[0] |= 8;
    
            if(milesAndCashAmounts == null)
                nullOrNotNull[0] |= 16;
    
            if(surcharges == null)
                nullOrNotNull[0] |= 32;
    
            if(taxDetails == null)
                nullOrNotNull[0] |= 64;
    
            // ORing in 128 makes this byte negative, which readExternal still decodes correctly by
            // masking.
            if(taxes == null)
                nullOrNotNull[0] |= 128;
    
            if(totalTaxes == null)
                nullOrNotNull[1] |= 1;
    
            // The mask is written before any field data, so the reader knows which sections follow
            // before it reads them.
            out.write(nullOrNotNull);
            if(exchangeRates != null)
            {
                // The count includes null entries, because each entry gets a presence flag and
                // readExternal reads exactly this many flags.
                out.writeInt(exchangeRates.size());
                for(Iterator it = exchangeRates.iterator(); it.hasNext();)
                {
                    ExchangeRate exchangeRate = (ExchangeRate)it.next();
                    // A null element is recorded as a false flag with nothing after it, so the
                    // reader reads an object only after a true flag.
                    boolean b = exchangeRate != null;
                    out.writeBoolean(b);
                    if(b)
                        out.writeObject(exchangeRate);
                }
    
            }
            if(fareAmounts != null)
            {
                out.writeInt(fareAmounts.size());
                for(Iterator it = fareAmounts.iterator(); it.hasNext();)
                {
                    QualifiedPrice fareAmount = (QualifiedPrice)it.next();
                    boolean b = fareAmount != null;
                    out.writeBoolean(b);
                    if(b)
                        out.writeObject(fareAmount);
                }
    
            }
            if(fees != null)
            {
                out.writeInt(fees.size());
                for(Iterator it = fees.iterator(); it.hasNext();)
                {
                    Fee fee = (Fee)it.next();
                    boolean b = fee != null;
                    out.writeBoolean(b);
                    if(b)
                        out.writeObject(fee);
                }
    
            }
            // Only non-null values are written, matching the clear bits the reader checks before
            // calling readObject.
            if(milesAmount != null)
                out.writeObject(milesAmount);
            if(milesAndCashAmounts != null)
                out.writeObject(milesAndCashAmounts);
            if(surcharges != null)
            {
                out.writeInt(surcharges.size());
                for(Iterator it = surcharges.iterator(); it.hasNext();)
                {
                    Surcharge surcharge = (Surcharge)it.next();
                    boolean b = surcharge != null;
                    out.writeBoolean(b);
                    if(b)
                        out.writeObject(surcharge);
                }
    
            }
            if(taxDetails != null)
            {
                out.writeInt(taxDetails.size());
                for(Iterator it = taxDetails.iterator(); it.hasNext();)
                {
                    TaxDetail taxDetail = (TaxDetail)it.next();
                    boolean b = taxDetail != null;
                    out.writeBoolean(b);
                    if(b)
                        out.writeObject(taxDetail);
                }
    
            }
            // The same count, flag and object layout is used for every list, so a reader built for
            // one list section reads any of them.
            if(taxes != null)
            {
                out.writeInt(taxes.size());
                for(Iterator it = taxes.iterator(); it.hasNext();)
                {
                    Tax taxe = (Tax)it.next();
                    boolean b = taxe != null;
                    out.writeBoolean(b);
                    if(b)
                        out.writeObject(taxe);
                }
    
            }
            // totalTaxes is written last, matching its position as the final read in readExternal.
            if(totalTaxes != null)
                out.writeObject(totalTaxes);
        }
    }
