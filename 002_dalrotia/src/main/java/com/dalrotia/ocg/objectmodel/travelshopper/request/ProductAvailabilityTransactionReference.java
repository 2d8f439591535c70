/*
 * Adds a lazily created list of Panel entries and an optional ProductPreferenceDelta to the state
 * of ProductTransactionReference. Every list accessor treats a null panel list as empty, and reads
 * never create it. Visiting, cloning, equality, hashing and externalization handle the superclass
 * first, then the panels, then the delta. readExternal must mirror writeExternal: one flag byte
 * marking null fields, then the panel list and the delta in that order.
 */
package com.dalrotia.ocg.objectmodel.travelshopper.request;

import com.dalrotia.ocg.objectmodel.middleware.request.ProductPreferenceDelta;
import com.dalrotia.ocg.objectmodel.middleware.request.ProductTransactionReference;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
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

public class ProductAvailabilityTransactionReference extends ProductTransactionReference
{
    /**
     * An ArrayList created by addPanel, addPanelAt or readExternal. It has no setter, and null
     * entries are allowed.
     */
    private List panels;
    
    private ProductPreferenceDelta productPreferenceDelta;
    
    public int getPanelsSize()
    {
        if (this.panels == null)
            return 0;
        return this.panels.size();
    }
    
    public boolean isPanelsEmpty()
    {
        if (this.panels == null)
            return true;
        return this.panels.isEmpty();
    }
    
    public void clearPanels()
    {
        if (this.panels == null)
            return;
        this.panels.clear();
    }
    
    public boolean containsPanel(Panel panel)
    {
        if (this.panels == null)
            return false;
        return this.panels.contains(panel);
    }
    
    /**
     * Reading never creates the list; a null list yields the shared empty iterator.
     */
    public Iterator getPanelsIterator()
    {
        if (this.panels == null)
            return EmptyIterator.getInstance();
        return this.panels.iterator();
    }
    
    public boolean addPanel(Panel panel)
    {
        if (this.panels == null)
            this.panels = new ArrayList();
        return this.panels.add(panel);
    }
    
    public boolean removePanel(Panel panel)
    {
        if (this.panels == null)
            return false;
        return this.panels.remove(panel);
    }
    
    /**
     * With no list every index is out of range, as for an empty list.
     */
    public Panel getPanelAt(int index)
    {
        if (this.panels == null)
            throw new IndexOutOfBoundsException();
        return (Panel) this.panels.get(index);
    }
    
    /**
     * Without a list only index 0 is valid, as on an empty list; any other index throws before the
     * list is created.
     */
    public void addPanelAt(int index, Panel panel)
    {
        if (this.panels == null)
        {
            if (index != 0)
                throw new IndexOutOfBoundsException();
            this.panels = new ArrayList();
        }
        this.panels.add(index, panel);
    }
    
    public Panel removePanelAt(int index)
    {
        if (this.panels == null)
            throw new IndexOutOfBoundsException();
        return (Panel) this.panels.remove(index);
    }
    
    public void sortPanels(Comparator cmp)
    {
        if (this.panels == null)
            return;
        Collections.sort(this.panels, cmp);
    }
    
    public ProductPreferenceDelta getProductPreferenceDelta()
    {
        return this.productPreferenceDelta;
    }
    
    public void setProductPreferenceDelta(ProductPreferenceDelta productPreferenceDelta)
    {
        this.productPreferenceDelta = productPreferenceDelta;
    }
    
    /**
     * A visit returning false skips all children; a null visitor is ignored.
     */
    public void accept(Visitor visitor)
    {
        if (visitor == null)
            return;
        if (!visitor.visit(this))
            return;
        visitChildren(visitor);
    }
    
    /**
     * Order is the superclass's children, then each non-null panel in list order, then the delta.
     */
    public void visitChildren(Visitor visitor)
    {
        super.visitChildren(visitor);
        if (this.panels != null)
        {
            Iterator itPanels = this.panels.iterator();
            while (itPanels.hasNext())
            {
                Visitable visitable = (Panel) itPanels.next();
                if (visitable == null)
                    continue;
                visitable.accept(visitor);
            }
        }
        if (this.productPreferenceDelta != null)
            this.productPreferenceDelta.accept(visitor);
    }
    
    public Object clone() throws CloneNotSupportedException
    {
        ProductAvailabilityTransactionReference copy = (ProductAvailabilityTransactionReference) super
                .clone();
        if (this.panels != null)
            try
            {
                // Reflective call to the ArrayList clone gives a shallow copy: the copy's list can
                // change on its own, but the Panel objects are shared. Failures become
                // CloneNotSupportedException with the original message.
                copy.panels = (List) this.panels.getClass().getMethod("clone").invoke(this.panels);
            }
            catch (Exception ex)
            {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        // The delta reference is shared, not copied.
        copy.productPreferenceDelta = this.productPreferenceDelta;
        return copy;
    }
    
    public boolean equals(Object object)
    {
        if (object == null || !(object instanceof ProductAvailabilityTransactionReference))
            return false;
        boolean eq = super.equals(object);
        ProductAvailabilityTransactionReference other = (ProductAvailabilityTransactionReference) object;
        // A null panel list and an empty one compare equal; otherwise lists compare in order.
        if (this.panels == null)
            eq = (eq && (other.panels == null || other.panels.isEmpty()));
        else if (other.panels == null)
            eq = (eq && (this.panels == null || this.panels.isEmpty()));
        else
            eq = (eq && (this.panels.equals(other.panels)));
        eq = eq
                && (this.productPreferenceDelta == null ? other.productPreferenceDelta == null
                        : this.productPreferenceDelta.equals(other.productPreferenceDelta));
        return eq;
    }
    
    public int hashCode()
    {
        int hc = super.hashCode();
        // Null and empty lists both add zero, matching how equals treats them.
        hc += this.panels == null || this.panels.isEmpty() ? 0 : this.panels.hashCode();
        hc += this.productPreferenceDelta == null ? 0 : this.productPreferenceDelta.hashCode();
        return hc;
    }
    
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        super.readExternal(in);
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        // Bit 1 set means the panels were null and bit 2 means the delta was null. Panel entries
        // are appended to any list already on this object.
        if ((nullOrNotNull[0] & 1) == 0)
        {
            if (this.panels == null)
                this.panels = new ArrayList();
            int panelsLength = in.readInt();
            for (int i = 0; i < panelsLength; ++i)
            {
                // A false presence flag restores a null entry at that position.
                boolean b = in.readBoolean();
                if (b)
                {
                    Panel panel = (Panel) in.readObject();
                    this.panels.add(panel);
                }
                else
                    this.panels.add(null);
            }
        }
        else
            this.panels = null;
        if ((nullOrNotNull[0] & 2) == 0)
            this.productPreferenceDelta = (ProductPreferenceDelta) in.readObject();
        else
            this.productPreferenceDelta = null;
    }
    
    public void writeExternal(ObjectOutput out) throws IOException
    {
        super.writeExternal(out);
        // For example, panels [p, null] and no delta give flag byte 2, then int 2, true, p, false,
        // and nothing for the delta.
        byte[] nullOrNotNull = new byte[1];
        if (this.panels == null)
            nullOrNotNull[0] |= 1;
        if (this.productPreferenceDelta == null)
            nullOrNotNull[0] |= 2;
        out.write(nullOrNotNull);
        if (this.panels != null)
        {
            out.writeInt(this.panels.size());
            Iterator it = this.panels.iterator();
            while (it.hasNext())
            {
                Panel panel = (Panel) it.next();
                boolean b = panel != null;
                out.writeBoolean(b);
                if (b)
                {
                    out.writeObject(panel);
                }
            }
        }
        if (this.productPreferenceDelta != null)
            out.writeObject(this.productPreferenceDelta);
    }
}
