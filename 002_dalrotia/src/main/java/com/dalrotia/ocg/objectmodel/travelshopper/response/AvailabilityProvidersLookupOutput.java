package com.dalrotia.ocg.objectmodel.travelshopper.response;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.response.Output;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.travelshopper.DecodedElement;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityProvidersLookupInput;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Holds decoded elements, target system paths and the lookup input as searchData. Both lists stay
 * null until the first add, and every reader treats a null list as empty.
 */
public class AvailabilityProvidersLookupOutput extends EntityImpl implements Output
{
    /**
     * Storage for property decodedElements.
     */
    private List decodedElements;

    /**
     * Storage for property providers.
     */
    private List providers;

    /**
     * Storage for property searchData.
     */
    private AvailabilityProvidersLookupInput searchData;


    /**
     * Returns the number of elements for the property decodedElements.
     *
     * @return number of elements for the property decodedElements.
     */
    public int getDecodedElementsSize() {
        if(decodedElements == null)
            return 0;
        return decodedElements.size();
    }
    /**
     * Checks if the collection for the property decodedElements is empty.
     *
     * @return true is the collection for the property decodedElements is empty.
     */
    public boolean isDecodedElementsEmpty() {
        if(decodedElements == null)
            return true;
        return decodedElements.isEmpty();
    }
    /**
     * Removes all the elements of the collection for the property decodedElements.
     */
    public void clearDecodedElements() {
        if(decodedElements == null)
            return;
        decodedElements.clear();
    }
    /**
     * Checks if the collection for the property decodedElements contains the specified element.
     *
     * @param  decodedElement  The element being checked for its presence within the collection for the property decodedElements.
     * @return true if the collection for the property decodedElements contains the specified element.
     */
    public boolean containsDecodedElement(DecodedElement decodedElement) {
        if(this.decodedElements == null)
            return false;
        return decodedElements.contains(decodedElement);
    }
    /**
     * Returns an iterator over the elements of the collection for the property decodedElements.
     *
     * @return an Iterator over the elements of the collection for the property decodedElements.
     */
    public Iterator getDecodedElementsIterator() {
        if(decodedElements == null)
            return EmptyIterator.getInstance();
        return decodedElements.iterator();
    }
    /**
     * Adds decodedElement to the collection for the property decodedElements.
     *
     * @param  decodedElement  The element to be added to the collection for the property decodedElements.
     */
    public boolean addDecodedElement(DecodedElement decodedElement) {
        if(decodedElements == null)
            this.decodedElements = new ArrayList();
        return decodedElements.add(decodedElement);
    }
    /**
     * Removes decodedElement from the collection for the property decodedElements.
     *
     * @param  decodedElement  The element to be removed from the collection for the property decodedElements.
     */
    public boolean removeDecodedElement(DecodedElement decodedElement) {
        if(decodedElements == null)
            return false;
        return decodedElements.remove(decodedElement);
    }
    /**
     * Retreives the element at the specified position of the collection for the property decodedElements.
     *
     * @param  index  The position in the collection of the decodedElements property.
     */
    public DecodedElement getDecodedElementAt(int index) {
        // A list that was never created raises the same exception an empty list would for any
        // index.
        if(decodedElements == null)
            throw new IndexOutOfBoundsException();
        return (DecodedElement)decodedElements.get(index);
    }
    /**
     * Adds the element at the specified position of the collection for the property decodedElements.
     *
     * @param  index  The position in the collection of the decodedElements property.
     * @param  decodedElement  The element to be added to the collection for the property decodedElements.
     */
    public void addDecodedElementAt(int index, DecodedElement decodedElement) {
        if(decodedElements == null) {
            // On a list not yet created only index 0 is valid, just as for an empty list of size
            // 0.
            if(index != 0)
                throw new IndexOutOfBoundsException();
            this.decodedElements = new ArrayList();
        }
        decodedElements.add(index, decodedElement);
    }
    /**
     * Removes the element at the specified position of the collection for the property decodedElements.
     *
     * @param  index  The position in the collection of the decodedElements property.
     */
    public DecodedElement removeDecodedElementAt(int index) {
        if(decodedElements == null)
            throw new IndexOutOfBoundsException();
        return (DecodedElement)decodedElements.remove(index);
    }

    public void sortDecodedElements(Comparator cmp) {
        if(decodedElements == null)
            return;
        // A null comparator means natural ordering, which needs the elements to be Comparable.
        Collections.sort(decodedElements, cmp);
    }
    /**
     * Returns the number of elements for the property providers.
     *
     * @return number of elements for the property providers.
     */
    public int getProvidersSize() {
        if(providers == null)
            return 0;
        return providers.size();
    }
    /**
     * Checks if the collection for the property providers is empty.
     *
     * @return true is the collection for the property providers is empty.
     */
    public boolean isProvidersEmpty() {
        if(providers == null)
            return true;
        return providers.isEmpty();
    }
    /**
     * Removes all the elements of the collection for the property providers.
     */
    public void clearProviders() {
        if(providers == null)
            return;
        providers.clear();
    }
    /**
     * Checks if the collection for the property providers contains the specified element.
     *
     * @param  provider  The element being checked for its presence within the collection for the property providers.
     * @return true if the collection for the property providers contains the specified element.
     */
    public boolean containsProvider(TargetSystemPath provider) {
        if(this.providers == null)
            return false;
        return providers.contains(provider);
    }
    /**
     * Returns an iterator over the elements of the collection for the property providers.
     *
     * @return an Iterator over the elements of the collection for the property providers.
     */
    public Iterator getProvidersIterator() {
        if(providers == null)
            return EmptyIterator.getInstance();
        return providers.iterator();
    }
    /**
     * Adds provider to the collection for the property providers.
     *
     * @param  provider  The element to be added to the collection for the property providers.
     */
    public boolean addProvider(TargetSystemPath provider) {
        if(providers == null)
            this.providers = new ArrayList();
        return providers.add(provider);
    }
    /**
     * Removes provider from the collection for the property providers.
     *
     * @param  provider  The element to be removed from the collection for the property providers.
     */
    public boolean removeProvider(TargetSystemPath provider) {
        if(providers == null)
            return false;
        return providers.remove(provider);
    }
    /**
     * Retreives the element at the specified position of the collection for the property providers.
     *
     * @param  index  The position in the collection of the providers property.
     */
    public TargetSystemPath getProviderAt(int index) {
        if(providers == null)
            throw new IndexOutOfBoundsException();
        return (TargetSystemPath)providers.get(index);
    }
    /**
     * Adds the element at the specified position of the collection for the property providers.
     *
     * @param  index  The position in the collection of the providers property.
     * @param  provider  The element to be added to the collection for the property providers.
     */
    public void addProviderAt(int index, TargetSystemPath provider) {
        if(providers == null) {
            // On a list not yet created only index 0 is valid, just as for an empty list of size
            // 0.
            if(index != 0)
                throw new IndexOutOfBoundsException();
            this.providers = new ArrayList();
        }
        providers.add(index, provider);
    }
    /**
     * Removes the element at the specified position of the collection for the property providers.
     *
     * @param  index  The position in the collection of the providers property.
     */
    public TargetSystemPath removeProviderAt(int index) {
        if(providers == null)
            throw new IndexOutOfBoundsException();
        return (TargetSystemPath)providers.remove(index);
    }

    public void sortProviders(Comparator cmp) {
        if(providers == null)
            return;
        // A null comparator means natural ordering, which needs the elements to be Comparable.
        Collections.sort(providers, cmp);
    }

    /**
     * Getter for the property searchData.
     *
     * @return The value of searchData.
     */
    public AvailabilityProvidersLookupInput getSearchData() {
        return this.searchData;
    }
    /**
     * Setter for the property searchData.
     *
     * @param  searchData  The new value of property searchData.
     */
    public void setSearchData(AvailabilityProvidersLookupInput searchData) {
        this.searchData = searchData;
    }

    public void accept(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
        if(visitor == null)
            return;
        // A false return from visit skips every child of this node.
        if(visitor.visit((com.dalrotia.ocg.objectmodel.util.Visitable)this) == false)
            return;
        visitChildren(visitor);
    }

    public void visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
        // Children are visited in a fixed order: the parent's children, then each non-null decoded
        // element, each non-null provider, and finally searchData.
        super.visitChildren(visitor);
        if(decodedElements != null) {
            for(Iterator itDecodedElements = decodedElements.iterator(); itDecodedElements.hasNext(); ) {
                com.dalrotia.ocg.objectmodel.util.Visitable visitable = (DecodedElement)itDecodedElements.next();
                if(visitable != null)
                    visitable.accept(visitor);
            }
        }
        if(providers != null) {
            for(Iterator itProviders = providers.iterator(); itProviders.hasNext(); ) {
                com.dalrotia.ocg.objectmodel.util.Visitable visitable = (TargetSystemPath)itProviders.next();
                if(visitable != null)
                    visitable.accept(visitor);
            }
        }
        if(searchData != null)
            searchData.accept(visitor);
    }

    public Object clone() throws CloneNotSupportedException {
        AvailabilityProvidersLookupOutput copy = (AvailabilityProvidersLookupOutput)super.clone();
        if(decodedElements != null) {
            try {
                // Only the list is copied and its elements are shared. The list's class must
                // expose a public clone method, as ArrayList does, or CloneNotSupportedException
                // is thrown.
                copy.decodedElements = (List)decodedElements.getClass().getMethod("clone").invoke(decodedElements);
            } catch(Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        if(providers != null) {
            try {
                // This is the same shallow copy as for decodedElements, with the same public clone
                // requirement.
                copy.providers = (List)providers.getClass().getMethod("clone").invoke(providers);
            } catch(Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        // The copy shares searchData rather than cloning it.
        copy.searchData = searchData;
        return copy;
    }

    public boolean equals(Object object) {
        if((object == null) || !(object instanceof AvailabilityProvidersLookupOutput))
            return false;
        boolean eq = true;
        AvailabilityProvidersLookupOutput other = (AvailabilityProvidersLookupOutput)object;
        // A null list and an empty list count as equal, whichever side is null. The same rule
        // applies to providers below.
        if(decodedElements == null)
            eq = eq && ((other.decodedElements == null) || other.decodedElements.isEmpty());
        else if(other.decodedElements == null)
            eq = eq && ((decodedElements == null) || decodedElements.isEmpty());
        else
            eq = eq && decodedElements.equals(other.decodedElements);
        if(providers == null)
            eq = eq && ((other.providers == null) || other.providers.isEmpty());
        else if(other.providers == null)
            eq = eq && ((providers == null) || providers.isEmpty());
        else
            eq = eq && providers.equals(other.providers);
        eq = eq && ((searchData == null) ? other.searchData == null : searchData.equals(other.searchData));
        return eq;
    }

    public int hashCode() {
        int hc = 0x4CB2F;
        // Null and empty lists both add 0, which keeps hashCode consistent with equals.
        hc += (decodedElements == null) || decodedElements.isEmpty() ? 0 : decodedElements.hashCode();
        hc += (providers == null) || providers.isEmpty() ? 0 : providers.hashCode();
        hc += (searchData == null) ? 0 : searchData.hashCode();
        return hc;
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // The field order here must match writeExternal. Bit 0 stands for decodedElements, bit 1
        // for providers and bit 2 for searchData, and a set bit means that field was null.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if((nullOrNotNull[0] & (1 << 0)) == 0) {
            if(decodedElements == null)
                decodedElements = new ArrayList();
            int decodedElementsLength = in.readInt();
            for(int i = 0; i < decodedElementsLength; i++) {
                // Each element has its own presence flag, so null entries keep their position in
                // the list.
                boolean b = in.readBoolean();
                if(b) {
                    DecodedElement decodedElement = (DecodedElement)in.readObject();
                    decodedElements.add(decodedElement);
                } else {
                    decodedElements.add(null);
                }
            }
        } else
            decodedElements = null;
        if((nullOrNotNull[0] & (1 << 1)) == 0) {
            if(providers == null)
                providers = new ArrayList();
            int providersLength = in.readInt();
            for(int i = 0; i < providersLength; i++) {
                // Each element has its own presence flag, so null entries keep their position in
                // the list.
                boolean b = in.readBoolean();
                if(b) {
                    TargetSystemPath provider = (TargetSystemPath)in.readObject();
                    providers.add(provider);
                } else {
                    providers.add(null);
                }
            }
        } else
            providers = null;
        // searchData is written last, so it is read last, after both lists.
        if((nullOrNotNull[0] & (1 << 2)) == 0)
            searchData = (AvailabilityProvidersLookupInput)in.readObject();
        else
            searchData = null;
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        // For example, two decoded elements, no providers list and a searchData give the flag byte
        // 0x02. Then come the int 2, two true-plus-object pairs, and the searchData object.
        byte[] nullOrNotNull = new byte[1];
        if(decodedElements == null)
            nullOrNotNull[0] |= (1 << 0);
        if(providers == null)
            nullOrNotNull[0] |= (1 << 1);
        if(searchData == null)
            nullOrNotNull[0] |= (1 << 2);
        out.write(nullOrNotNull);
        if(decodedElements != null) {
            // The count comes first so the reader knows how many flag and object pairs follow.
            out.writeInt(decodedElements.size());
            for(Iterator it = decodedElements.iterator(); it.hasNext(); ) {
                DecodedElement decodedElement = (DecodedElement)it.next();
                boolean b = decodedElement != null;
                out.writeBoolean(b);
                if(b)
                    out.writeObject(decodedElement);
            }
        }
        if(providers != null) {
            out.writeInt(providers.size());
            for(Iterator it = providers.iterator(); it.hasNext(); ) {
                TargetSystemPath provider = (TargetSystemPath)it.next();
                boolean b = provider != null;
                out.writeBoolean(b);
                if(b)
                    out.writeObject(provider);
            }
        }
        if(searchData != null)
            out.writeObject(searchData);
    }
}
