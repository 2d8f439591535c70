/*
 * Carries the result of an itinerary informative quotation: an enum dictionary, a global currency,
 * an ordered list of pricing proposal groupings and the input it answers. The groupings list is
 * created lazily, and a null list reads, compares and hashes like an empty one. Visitor traversal
 * descends through every field and ends in the embedded input. Cloning shares field objects and
 * copies only the list container. Serialization writes one flag byte with a bit for each of the
 * four fields, then the non-null fields in a fixed order that readExternal mirrors.
 */
package com.dalrotia.ocg.objectmodel.middleware.service.fare.itineraryinformativequotation;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.EnumDictionary;
import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposalGrouping;
import com.dalrotia.ocg.objectmodel.common.response.ErrorBindable;
import com.dalrotia.ocg.objectmodel.common.response.Output;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class ItineraryInformativeQuotationOutput extends EntityImpl implements ErrorBindable, Output, Entity {

    private EnumDictionary enumDictionary;

    private CodeDescriptor globalCurrency;

    /**
     * Raw list of PricingProposalGrouping elements, where null entries are allowed; it stays null
     * until addPricingProposalGrouping, addPricingProposalGroupingAt with index 0 or readExternal
     * creates it.
     */
    private List pricingProposalGroupings;

    /**
     * The input this output answers, which is visited, compared, hashed and serialized as part of
     * the output.
     */
    private ItineraryInformativeQuotationInput request;

    public ItineraryInformativeQuotationOutput() {}

    public EnumDictionary getEnumDictionary() {
        return enumDictionary;
    }

    public void setEnumDictionary(EnumDictionary enumDictionary) {
        this.enumDictionary = enumDictionary;
    }

    public CodeDescriptor getGlobalCurrency() {
        return globalCurrency;
    }

    public void setGlobalCurrency(CodeDescriptor globalCurrency) {
        this.globalCurrency = globalCurrency;
    }

    public int getPricingProposalGroupingsSize() {
        if (pricingProposalGroupings == null) return 0;
        return pricingProposalGroupings.size();
    }

    public boolean isPricingProposalGroupingsEmpty() {
        if (pricingProposalGroupings == null) return true;
        return pricingProposalGroupings.isEmpty();
    }

    public void clearPricingProposalGroupings() {
        if (pricingProposalGroupings == null) return;
        pricingProposalGroupings.clear();
    }

    public boolean containsPricingProposalGrouping(PricingProposalGrouping pricingProposalGrouping) {
        if (pricingProposalGroupings == null) return false;
        return pricingProposalGroupings.contains(pricingProposalGrouping);
    }

    public Iterator getPricingProposalGroupingsIterator() {
        if (pricingProposalGroupings == null) return EmptyIterator.getInstance();
        return pricingProposalGroupings.iterator();
    }

    public boolean addPricingProposalGrouping(PricingProposalGrouping pricingProposalGrouping) {
        if (pricingProposalGroupings == null) pricingProposalGroupings = new ArrayList();
        return pricingProposalGroupings.add(pricingProposalGrouping);
    }

    public boolean removePricingProposalGrouping(PricingProposalGrouping pricingProposalGrouping) {
        if (pricingProposalGroupings == null) return false;
        return pricingProposalGroupings.remove(pricingProposalGrouping);
    }

    public PricingProposalGrouping getPricingProposalGroupingAt(int index) {
        // Without a list there is no valid index, so any index throws IndexOutOfBoundsException.
        if (pricingProposalGroupings == null) throw new IndexOutOfBoundsException();
        return (PricingProposalGrouping) pricingProposalGroupings.get(index);
    }

    public void addPricingProposalGroupingAt(int index, PricingProposalGrouping pricingProposalGrouping) {
        if (pricingProposalGroupings == null) {
            // An absent list accepts only index 0, as an empty ArrayList would; other indices
            // throw and leave the field null.
            if (index == 0) pricingProposalGroupings = new ArrayList();
            else throw new IndexOutOfBoundsException();
        }
        pricingProposalGroupings.add(index, pricingProposalGrouping);
    }

    public PricingProposalGrouping removePricingProposalGroupingAt(int index) {
        if (pricingProposalGroupings == null) throw new IndexOutOfBoundsException();
        return (PricingProposalGrouping) pricingProposalGroupings.remove(index);
    }

    public void sortPricingProposalGroupings(Comparator comparator) {
        if (pricingProposalGroupings == null) return;
        Collections.sort(pricingProposalGroupings, comparator);
    }

    public ItineraryInformativeQuotationInput getRequest() {
        return request;
    }

    public void setRequest(ItineraryInformativeQuotationInput request) {
        this.request = request;
    }

    public void accept(Visitor visitor) {
        if (visitor == null) return;
        // Returning false from visit stops descent into every field, including the embedded
        // request.
        if (!visitor.visit(this)) return;
        this.visitChildren(visitor);
    }

    public void visitChildren(Visitor visitor) {
        // Visit order is superclass children, dictionary, currency, each non-null grouping in list
        // order, and then the request, which runs its own accept and so can be pruned again by the
        // visitor.
        super.visitChildren(visitor);
        if (enumDictionary != null) enumDictionary.accept(visitor);
        if (globalCurrency != null) globalCurrency.accept(visitor);
        if (pricingProposalGroupings != null) {
            Iterator i = pricingProposalGroupings.iterator();
            while (i.hasNext()) {
                Visitable visitable = (PricingProposalGrouping) i.next();
                if (visitable != null) visitable.accept(visitor);
            }
        }
        if (request != null) request.accept(visitor);
    }

    public Object clone() throws CloneNotSupportedException {
        ItineraryInformativeQuotationOutput clone = (ItineraryInformativeQuotationOutput) super.clone();
        // Dictionary, currency and request are shared with the clone; only the groupings list
        // container is copied, by its public clone found through reflection, so adding to or
        // removing from one list does not show in the other.
        clone.enumDictionary = enumDictionary;
        clone.globalCurrency = globalCurrency;
        if (pricingProposalGroupings != null) {
            try {
                Method m = pricingProposalGroupings.getClass().getMethod("clone", new Class[] {});
                clone.pricingProposalGroupings = (List) m.invoke(pricingProposalGroupings, new Object[] {});
            } catch (Exception e) {
                // Any reflective failure is rethrown as CloneNotSupportedException with the
                // original message.
                throw new CloneNotSupportedException(e.getMessage());
            }
        }
        clone.request = request;
        return clone;
    }

    public boolean equals(Object o) {
        if (o == null || !(o instanceof ItineraryInformativeQuotationOutput)) return false;
        boolean result = true;
        ItineraryInformativeQuotationOutput other = (ItineraryInformativeQuotationOutput) o;
        result = result && (this.enumDictionary == null ? other.enumDictionary == null : this.enumDictionary.equals(other.enumDictionary));
        result = result && (this.globalCurrency == null ? other.globalCurrency == null : this.globalCurrency.equals(other.globalCurrency));
        // Null and empty grouping lists compare equal, and hashCode adds 0 for both, so equal
        // objects still hash alike.
        if (this.pricingProposalGroupings == null) result = result && (other.pricingProposalGroupings == null || other.pricingProposalGroupings.isEmpty());
        else if (other.pricingProposalGroupings == null) result = result && (this.pricingProposalGroupings == null || this.pricingProposalGroupings.isEmpty());
        else result = result && this.pricingProposalGroupings.equals(other.pricingProposalGroupings);
        result = result && (this.request == null ? other.request == null : this.request.equals(other.request));
        return result;
    }

    public int hashCode() {
        // Each non-null field's hash is added to the seed 314159; because addition ignores order,
        // swapping the hashes of two fields gives the same result.
        int result = 314159;
        result += enumDictionary == null ? 0 : enumDictionary.hashCode();
        result += globalCurrency == null ? 0 : globalCurrency.hashCode();
        result += (pricingProposalGroupings == null || pricingProposalGroupings.isEmpty()) ? 0 : pricingProposalGroupings.hashCode();
        result += request == null ? 0 : request.hashCode();
        return result;
    }

    public void readExternal(ObjectInput s) throws IOException, ClassNotFoundException {
        byte[] nullOrNotNull = new byte[1];
        s.readFully(nullOrNotNull);
        // Fields come back in the write order of dictionary, currency, groupings and request, and
        // each object is read only when its flag bit is clear.
        if ((nullOrNotNull[0] & 1) == 0) {
            enumDictionary = (EnumDictionary) s.readObject();
        } else {
            enumDictionary = null;
        }
        if ((nullOrNotNull[0] & 2) == 0) {
            globalCurrency = (CodeDescriptor) s.readObject();
        } else {
            globalCurrency = null;
        }
        if ((nullOrNotNull[0] & 4) == 0) {
            // A list that is already present is reused and appended to rather than replaced.
            if (pricingProposalGroupings == null) pricingProposalGroupings = new ArrayList();
            // A count comes first, then a presence marker for each element; for example, count 3
            // with markers true, false, true yields three entries with null in the middle.
            int pricingProposalGroupingsLength = s.readInt();
            for (int pricingProposalGroupingsLoop = 0; pricingProposalGroupingsLoop < pricingProposalGroupingsLength; pricingProposalGroupingsLoop++) {
                boolean b = s.readBoolean();
                if (b) {
                    PricingProposalGrouping pricingProposalGrouping = (PricingProposalGrouping) s.readObject();
                    pricingProposalGroupings.add(pricingProposalGrouping);
                } else {
                    pricingProposalGroupings.add(null);
                }
            }
        } else {
            pricingProposalGroupings = null;
        }
        // Bit 8 covers the request, which is read last because it follows the groupings in the
        // stream.
        if ((nullOrNotNull[0] & 8) == 0) {
            request = (ItineraryInformativeQuotationInput) s.readObject();
        } else {
            request = null;
        }
    }

    public void writeExternal(ObjectOutput s) throws IOException {
        // one bit per field, set when the field is null
        byte[] nullOrNotNull = new byte[1];
        if (enumDictionary == null) nullOrNotNull[0] |= 1;
        if (globalCurrency == null) nullOrNotNull[0] |= 2;
        if (pricingProposalGroupings == null) nullOrNotNull[0] |= 4;
        // For example, with currency and request null and the other two fields set, the byte is 2
        // | 8 = 10.
        if (request == null) nullOrNotNull[0] |= 8;
        s.write(nullOrNotNull);
        if (enumDictionary != null) {
            s.writeObject(enumDictionary);
        }
        if (globalCurrency != null) {
            s.writeObject(globalCurrency);
        }
        if (pricingProposalGroupings != null) {
            // A null element is written as a false marker with no object, which keeps its position
            // for readExternal.
            s.writeInt(pricingProposalGroupings.size());
            for (Iterator iter = pricingProposalGroupings.iterator(); iter.hasNext();) {
                PricingProposalGrouping pricingProposalGrouping = (PricingProposalGrouping) iter.next();
                boolean b = pricingProposalGrouping != null;
                s.writeBoolean(b);
                if (b) {
                    s.writeObject(pricingProposalGrouping);
                }
            }
        }
        if (request != null) {
            // The request goes last, after the groupings, matching the order in which readExternal
            // consumes it.
            s.writeObject(request);
        }
    }
}
