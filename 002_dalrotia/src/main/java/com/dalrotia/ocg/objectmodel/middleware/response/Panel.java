/*
 * Holds a panel of proposals: optional backend transaction data, an element index, a polling flag,
 * a panel type, and two lazily created lists. One list holds ProposedElementGroup elements and the
 * other holds DayProposal tabs. Both lists get the same list operations, where a missing list acts
 * as empty and is created on the first add. A Visitor walks the transaction data, then the
 * elements, then the tabs. equals and hashCode treat null and empty lists alike. readExternal and
 * writeExternal share a six-bit null mask and a fixed field order that must change together in
 * both methods.
 */
package com.dalrotia.ocg.objectmodel.middleware.response;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.objectmodel.common.response.ErrorBindable;
import com.dalrotia.ocg.objectmodel.middleware.BackendTransactionContextualData;
import com.dalrotia.ocg.objectmodel.middleware.response.decoration.Decorable;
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

public class Panel extends EntityImpl implements ErrorBindable, AvailabilityProposalGrouping, Decorable {
    /**
     * May be null. It is visited, compared, hashed and serialized like the other fields, and a
     * clone shares it by reference.
     */
    private BackendTransactionContextualData backendTransactionData;
    /**
     * May be null.
     */
    private Byte elementIndex;
    /**
     * May be null. May be empty.
     */
    private List elements;
    /**
     * May be null.
     */
    private Boolean pollingNeeded;
    /**
     * May be null. May be empty.
     */
    private List tabs;
    /**
     * May be null.
     */
    private PanelTypeEnum type;

    public BackendTransactionContextualData getBackendTransactionData() {
        return backendTransactionData;
    }

    public void setBackendTransactionData(BackendTransactionContextualData backendTransactionData) {
        this.backendTransactionData = backendTransactionData;
    }

    public Byte getElementIndex() {
        return elementIndex;
    }

    public void setElementIndex(Byte elementIndex) {
        this.elementIndex = elementIndex;
    }

    public int getElementsSize() {
        if ( elements == null ) {
            return 0;
        }
        return elements.size();
    }

    public boolean isElementsEmpty() {
        if ( elements == null ) {
            return true;
        }
        return elements.isEmpty();
    }

    public void clearElements() {
        if ( elements == null ) {
            return;
        }
        elements.clear();
    }

    public boolean containsElement(ProposedElementGroup element) {
        if ( elements == null ) {
            return false;
        }
        return elements.contains(element);
    }

    /**
     * When no list exists yet, returns the iterator from EmptyIterator.getInstance, so callers
     * never see null.
     */
    public Iterator getElementsIterator() {
        if ( elements == null ) {
            return EmptyIterator.getInstance();
        }
        return elements.iterator();
    }

    /**
     * Creates the element list on the first add; addElementAt and readExternal also create it.
     */
    public boolean addElement(ProposedElementGroup element) {
        if ( elements == null ) {
            elements = new ArrayList();
        }
        return elements.add(element);
    }

    public boolean removeElement(ProposedElementGroup element) {
        if ( elements == null ) {
            return false;
        }
        return elements.remove(element);
    }

    /**
     * A null list throws for any index, the same outcome as get on an empty ArrayList.
     */
    public ProposedElementGroup getElementAt(int index) {
        if ( elements == null ) {
            throw new IndexOutOfBoundsException();
        }
        return (ProposedElementGroup )elements.get(index);
    }

    /**
     * Only index 0 is valid while the list is null, as with add on an empty ArrayList; the list is
     * created only after that check.
     */
    public void addElementAt(int index, ProposedElementGroup element) {
        if ( elements == null ) {
            if( index != 0 ) {
                throw new IndexOutOfBoundsException();
            }
            elements = new ArrayList();
        }
        elements.add(index, element);
    }

    public ProposedElementGroup removeElementAt(int index) {
        if ( elements == null ) {
            throw new IndexOutOfBoundsException();
        }
        return (ProposedElementGroup )elements.remove(index);
    }

    /**
     * Does nothing on a null list. Otherwise it sorts in place, and a null comparator falls back
     * to the entries' natural order.
     */
    public void sortElements(Comparator cmp) {
        if ( elements == null ) {
            return;
        }
        Collections.sort(elements, cmp);
    }

    public Boolean getPollingNeeded() {
        return pollingNeeded;
    }

    public void setPollingNeeded(Boolean pollingNeeded) {
        this.pollingNeeded = pollingNeeded;
    }

    public int getTabsSize() {
        if ( tabs == null ) {
            return 0;
        }
        return tabs.size();
    }

    public boolean isTabsEmpty() {
        if ( tabs == null ) {
            return true;
        }
        return tabs.isEmpty();
    }

    public void clearTabs() {
        if ( tabs == null ) {
            return;
        }
        tabs.clear();
    }

    public boolean containsTab(DayProposal tab) {
        if ( tabs == null ) {
            return false;
        }
        return tabs.contains(tab);
    }

    public Iterator getTabsIterator() {
        if ( tabs == null ) {
            return EmptyIterator.getInstance();
        }
        return tabs.iterator();
    }

    /**
     * The tab list follows the same lazy creation as the element list: it stays null until the
     * first add.
     */
    public boolean addTab(DayProposal tab) {
        if ( tabs == null ) {
            tabs = new ArrayList();
        }
        return tabs.add(tab);
    }

    public boolean removeTab(DayProposal tab) {
        if ( tabs == null ) {
            return false;
        }
        return tabs.remove(tab);
    }

    public DayProposal getTabAt(int index) {
        if ( tabs == null ) {
            throw new IndexOutOfBoundsException();
        }
        return (DayProposal )tabs.get(index);
    }

    /**
     * Index 0 is the only index accepted before the tab list exists.
     */
    public void addTabAt(int index, DayProposal tab) {
        if ( tabs == null ) {
            if( index != 0 ) {
                throw new IndexOutOfBoundsException();
            }
            tabs = new ArrayList();
        }
        tabs.add(index, tab);
    }

    public DayProposal removeTabAt(int index) {
        if ( tabs == null ) {
            throw new IndexOutOfBoundsException();
        }
        return (DayProposal )tabs.remove(index);
    }

    public void sortTabs(Comparator cmp) {
        if ( tabs == null ) {
            return;
        }
        Collections.sort(tabs, cmp);
    }

    public PanelTypeEnum getType() {
        return type;
    }

    public void setType(PanelTypeEnum type) {
        this.type = type;
    }

    /**
     * A null visitor is ignored. When visit returns false, the panel counts as seen but its
     * children are skipped.
     */
    @Override
    public void accept(Visitor visitor) {
        if (visitor == null ) {
            return;
        }
        if( !visitor.visit(this )) {
            return;
        }
        visitChildren(visitor);
    }

    /**
     * The order is inherited children, then backendTransactionData, then each element, then each
     * tab, and null entries are skipped. elementIndex, pollingNeeded and type are not visited. An
     * entry of the wrong type in either list fails the cast.
     */
    @Override
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
        if( backendTransactionData != null ) {
            backendTransactionData.accept(visitor);
        }
        if( elements != null ) {
            {
                Iterator itElements = elements.iterator();
                while (itElements.hasNext()) {
                    Visitable visitable = (ProposedElementGroup) itElements.next();
                    if (visitable != null) {
                        visitable.accept(visitor);
                    }
                }
            }
        }
        if( tabs != null ) {
            {
                Iterator itTabs = tabs.iterator();
                while (itTabs.hasNext()) {
                    Visitable visitable = (DayProposal) itTabs.next();
                    if (visitable != null) {
                        visitable.accept(visitor);
                    }
                }
            }
        }
    }

    /**
     * Each list is copied through its public clone method called by reflection, so adding or
     * removing on the copy leaves this panel's lists untouched. The entries and
     * backendTransactionData stay shared. A list with no public clone method makes this throw
     * CloneNotSupportedException.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        Panel copy = (Panel )super.clone();
        copy.backendTransactionData = backendTransactionData;
        if( elements != null ) {
            try {
                copy.elements = (List)elements.getClass().getMethod("clone").invoke(elements);
            }catch( Exception ex ) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        if( tabs != null ) {
            try {
                copy.tabs = (List)tabs.getClass().getMethod("clone").invoke(tabs);
            }catch( Exception ex ) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        copy.type = type;
        return copy;
    }

    /**
     * Compares all six fields. For the two lists, null and empty count as equal in both
     * directions; for example, a panel with tabs null equals one whose tab list is empty.
     */
    @Override
    public boolean equals(Object object) {
        if( object != null && object instanceof Panel ) {
            boolean eq=true;
            Panel other = (Panel )object;
            eq = eq && ( backendTransactionData == null ? other.backendTransactionData == null : backendTransactionData.equals(other.backendTransactionData) );
            eq = eq && ( elementIndex == null ? other.elementIndex == null : elementIndex.equals(other.elementIndex) );
            if( elements == null ) {
                eq = eq && (other.elements == null || other.elements.isEmpty());
            }else {
               if( other.elements == null ) {
                eq = eq && (elements == null || elements.isEmpty());
               }else {
                eq = eq && elements.equals(other.elements);
               }
            }
            eq = eq && ( pollingNeeded == null ? other.pollingNeeded == null : pollingNeeded.equals(other.pollingNeeded) );
            if( tabs == null ) {
                eq = eq && (other.tabs == null || other.tabs.isEmpty());
            }else {
               if( other.tabs == null ) {
                eq = eq && (tabs == null || tabs.isEmpty());
               }else {
                eq = eq && tabs.equals(other.tabs);
               }
            }
            eq = eq && ( type == null ? other.type == null : type.equals(other.type) );
            return eq;
        }
        return false;
    }

    /**
     * Adds each field's hash to a fixed seed, with sums wrapping on int overflow. Empty lists add
     * 0 like null ones, which keeps the result consistent with equals.
     */
    @Override
    public int hashCode() {
        int hc = 314159;
        hc += backendTransactionData == null ?     0     : backendTransactionData.hashCode();
        hc += elementIndex == null ?     0     : elementIndex.hashCode();
        hc += elements != null && !elements.isEmpty() ? elements.hashCode() : 0;
        hc += pollingNeeded == null ?     0     : pollingNeeded.hashCode();
        hc += tabs != null && !tabs.isEmpty() ? tabs.hashCode() : 0;
        hc += type == null ?     0     : type.hashCode();
        return hc;
    }

    /**
     * The mask byte comes first, and a set bit marks a null field: bit 0 for
     * backendTransactionData, 1 for elementIndex, 2 for elements, 3 for pollingNeeded, 4 for tabs
     * and 5 for type. The non-null fields then follow in that same order.
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        
        //reads the null/not-null information of the fields
        boolean b;
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        
        if( (nullOrNotNull[0]&1) == 0 ) {
            backendTransactionData = (BackendTransactionContextualData)in.readObject();
        }else {
            backendTransactionData = null;
        }
        if( (nullOrNotNull[0]&(1<<1)) == 0 ) {
            elementIndex = (Byte)in.readObject();
        }else {
            elementIndex = null;
        }
        // An existing element list is reused and appended to. Each entry is read after its
        // presence boolean, so nulls keep their positions.
        if( (nullOrNotNull[0]&(1<<2)) == 0 ) {
            if( elements == null ) {
                elements = new ArrayList();
            }
            int elementsLength = in.readInt();
            for( int i=0; i<elementsLength; i++ ) {
                b = in.readBoolean();
                if( b ) {
                    ProposedElementGroup element = (ProposedElementGroup)in.readObject();
                    elements.add(element);
                }else {
                    elements.add(null);
                }
            }
        }else {
            elements = null;
        }
        if( (nullOrNotNull[0]&(1<<3)) == 0 ) {
            pollingNeeded = (Boolean)in.readObject();
        }else {
            pollingNeeded = null;
        }
        // Tabs use the same counted, flagged layout as elements.
        if( (nullOrNotNull[0]&(1<<4)) == 0 ) {
            if( tabs == null ) {
                tabs = new ArrayList();
            }
            int tabsLength = in.readInt();
            for( int i=0; i<tabsLength; i++ ) {
                b = in.readBoolean();
                if( b ) {
                    DayProposal tab = (DayProposal)in.readObject();
                    tabs.add(tab);
                }else {
                    tabs.add(null);
                }
            }
        }else {
            tabs = null;
        }
        // The type is stored by constant name, and valueOf throws IllegalArgumentException when
        // the name matches no PanelTypeEnum constant.
        if( (nullOrNotNull[0]&(1<<5)) == 0 ) {
                type = PanelTypeEnum.valueOf(in.readUTF());
        }else {
            type = null;
        }
    }
    
    
    /**
     * Example: a panel with only type set writes mask 0x1F (bits 0 to 4, 1+2+4+8+16 = 31), then
     * the type name as UTF. Nothing else is written.
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        boolean b;
        byte[] nullOrNotNull = new byte[1];
        if( backendTransactionData == null ) {
            nullOrNotNull[0] |= 1;
        }
        if( elementIndex == null ) {
            nullOrNotNull[0] |= (1<<1);
        }
        if( elements == null ) {
            nullOrNotNull[0] |= (1<<2);
        }
        if( pollingNeeded == null ) {
            nullOrNotNull[0] |= (1<<3);
        }
        if( tabs == null ) {
            nullOrNotNull[0] |= (1<<4);
        }
        if( type == null ) {
            nullOrNotNull[0] |= (1<<5);
        }
        // The mask must go out before any field so that readExternal knows which values follow.
        out.write( nullOrNotNull );
    	
        if( backendTransactionData != null ) {
            out.writeObject(backendTransactionData);
        }
        if( elementIndex != null ) {
            out.writeObject(elementIndex);
        }
        // Writes the count, then a presence boolean for each entry and the object when present.
        // For example, [g, null, h] writes 3, then true and g, then false, then true and h.
        if( elements != null ) {
            out.writeInt(elements.size());
            Iterator it= elements.iterator();
            while(it.hasNext() ) {
                ProposedElementGroup element = (ProposedElementGroup)it.next();
                b = element != null;
                out.writeBoolean(b);
                if( b ) {
                    out.writeObject(element);
                }
            }
        }
        if( pollingNeeded != null ) {
            out.writeObject(pollingNeeded);
        }
        if( tabs != null ) {
            out.writeInt(tabs.size());
            Iterator it= tabs.iterator();
            while(it.hasNext() ) {
                DayProposal tab = (DayProposal)it.next();
                b = tab != null;
                out.writeBoolean(b);
                if( b ) {
                    out.writeObject(tab);
                }
            }
        }
        // The name is written instead of the enum object, and readExternal rebuilds the constant
        // with valueOf.
        if( type != null ) {
            out.writeUTF(type.name());
        }
    }
}
