package com.dalrotia.ocg.objectmodel.middleware;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.util.Collections;
import java.util.List;

/**
 * Transaction data for one availability polling step: backend context, result panels, the search
 * input and the target system path. The panels list is created lazily, so null and empty both mean
 * no panels throughout.
 */
public class AvailabilityTransactionPolling extends EntityImpl implements ServiceTransaction
{

    /**
     * The backend specific transaction context data
     */
    private BackendTransactionContextualData backendTransactionContextualData; 

    /**
     * Holds value of property panels.
     */
    private List panels;
    

    /**
     * Holds value of property searchData.
     */
    private ProviderAvailabilityInput searchData;
    
    /**
     * Holds value of property system.
     */
    private TargetSystemPath system;
    
    public AvailabilityTransactionPolling() {
        super();
    }

    /**
     * Getter for property backendTransactionContextualData.
     * @return Value of property backendTransactionContextualData.
     */
    public BackendTransactionContextualData getBackendTransactionContextualData()
    {
        return backendTransactionContextualData;
    }

    /**
     * Setter for property backendTransactionContextualData.
     * @param backendTransactionContextualData New value of property backendTransactionContextualData.
     */
    public void setBackendTransactionContextualData( BackendTransactionContextualData backendTransactionContextualData )
    {
        this.backendTransactionContextualData = backendTransactionContextualData;
    }

    /**
     * Returns the number of elements in the Panel List interface implementation.
     */
    public int getPanelsSize() {
        // A list that was never created counts as zero panels.
        if ( null == panels ) return 0;
        return panels.size();
    }

    /**
     * Returns whether or not Panel List interface implementation is empty.
     */
    public boolean isPanelsEmpty() {
        if ( null == panels ) return true;
        return panels.isEmpty();
    }

    /**
     * Clears Panel List interface implementation.
     */
    public void clearPanels() {
        if ( null == panels ) return;
        panels.clear();
    }


    /**
     * Checks if the Panel List interface implementation contains a specified Panel.
     */
    public boolean containsPanel( Panel o ) {
        if ( null == panels ) return false;
        return panels.contains( o );
    }

    /**
     * Gets an Panel iterator from the Panel List interface implementation.
     */
    public java.util.Iterator getPanelsIterator() {
        // Returns a shared empty iterator rather than creating the list just to iterate it.
        if ( null == panels ) return EmptyIterator.getInstance();
        return panels.iterator();
    }


    /**
     * Adds the specified Panel to the Panels List interface implementation.
     */
    public boolean addPanel( Panel o ) {
        // The first add creates the list; besides addPanelAt and readExternal this is the only
        // place panels becomes non-null.
        if ( null == panels ) panels = new java.util.ArrayList();
        return panels.add( o );
    }


    /**
     * Removes the specified Panel from the Panel List interface implementation.
     */
    public boolean removePanel( Panel o ) {
        if ( null == panels ) return false;
        return panels.remove( o );
    }


    /**
     * Gets an Panel at a specific index from the Panel List interface implementation.
     */
    public Panel getPanelAt( int index ) {
        // Without a list every index is out of range, as it would be for an empty list.
        if ( null == panels ) throw new IndexOutOfBoundsException();
        return (Panel)(panels.get( index ));
    }

    /**
     * Adds an element at a specific index to the Panel List interface implementation.
     */
    public void addPanelAt( int index, Panel o ) {
        if ( panels == null ) {
            // With no list only index 0 is valid, as for an empty list; any other index throws
            // before the list is created, so panels stays null.
            if ( index != 0 ) throw new IndexOutOfBoundsException();
            panels = new java.util.ArrayList();
        }
        panels.add( index, o );
    }


    /**
     * Removes the specified element at a specific index from the Panel List interface implementation.
     */
    public Panel removePanelAt( int index ) {
        if ( null == panels ) throw new IndexOutOfBoundsException();
        return (Panel)(panels.remove( index ));
    }


    /**
     * Sorts the List using the given Comparator.
     */
    public void sortPanels ( java.util.Comparator cmp )
    {
        if (null == panels) return;

        // A null comparator falls back to the natural ordering of the elements, per
        // Collections.sort.
        Collections.sort(panels, cmp);
    }

    /**
     * Getter for property searchData.
     * @return Value of property searchData.
     */
    public ProviderAvailabilityInput getSearchData()
    {
        return this.searchData;
    }

    /**
     * Setter for property searchData.
     * @param searchData New value of property searchData.
     */
    public void setSearchData( ProviderAvailabilityInput searchData )
    {
        this.searchData = searchData;
    }

    /**
     * Getter for property system.
     * @return Value of property system.
     */
    public TargetSystemPath getSystem()
    {
        return this.system;
    }

    /**
     * Setter for property system.
     * @param system New value of property system.
     */
    public void setSystem( TargetSystemPath system )
    {
        this.system = system;
    }

    /**
     * Implements the acceptance of a {@link Visitor}.
     *
     * @param  visitor An {@link Visitor} instance.
     */
    public void accept( Visitor visitor )
    {
        // A null visitor is ignored; a false result from visit skips the children of this node.
        if ( null == visitor ) return;
        if ( !visitor.visit( this ) ) return;

        visitChildren( visitor );
    }

    public void visitChildren( Visitor visitor )
    {
        // Parent children are visited first, then context data, each non-null panel, search data
        // and system, in that order.
        super.visitChildren( visitor );

        if ( null != backendTransactionContextualData ) backendTransactionContextualData.accept( visitor );
        if ( null != panels ) {
            for ( java.util.Iterator itPanels = panels.iterator(); itPanels.hasNext(); ) {
                Visitable visitable = (Panel)(itPanels.next());
                if ( null != visitable ) visitable.accept( visitor );
            }
        }
        if ( null != searchData ) searchData.accept( visitor );
        if ( null != system ) system.accept( visitor );
    }

    public Object clone() throws CloneNotSupportedException
    {
        // Shallow copy: child entities are shared with the original. Only the panels list is
        // copied, and its Panel elements are still shared.
        AvailabilityTransactionPolling copy = (AvailabilityTransactionPolling)super.clone();

        // no depth clone so no visitor necessary
        copy.backendTransactionContextualData = backendTransactionContextualData;

        if ( null != panels ) {
            try {
                // List does not expose clone, so the list's own public clone method is looked up
                // by reflection; any failure, such as a list type without one, surfaces as
                // CloneNotSupportedException.
                copy.panels = (List)panels.getClass().getMethod( "clone" ).invoke( panels );
            }
            catch ( Exception ex ) {
                throw new CloneNotSupportedException( ex.getMessage() );
            }
        }

        // no depth clone so no visitor necessary
        copy.searchData = searchData;

        // no depth clone so no visitor necessary
        copy.system = system;

        return copy;
    }

    public boolean equals( Object object )
    {
        if ( null == object || !( object instanceof AvailabilityTransactionPolling ) )
            return false;

        boolean eq = true;

        AvailabilityTransactionPolling other = (AvailabilityTransactionPolling)object;

        eq &= null == backendTransactionContextualData ? null == other.backendTransactionContextualData : backendTransactionContextualData.equals( other.backendTransactionContextualData );

        // A null list and an empty list compare equal, so a lazily created or cleared object
        // matches one that never had panels.
        if ( null == panels ) eq &= ( null == other.panels || other.panels.isEmpty() );
        else if ( null == other.panels ) eq &= ( null == panels || panels.isEmpty() );
        else eq &= panels.equals( other.panels );

        eq &= null == searchData ? null == other.searchData : searchData.equals( other.searchData );
        eq &= null == system ? null == other.system : system.equals( other.system );

        return eq;
    }


    public int hashCode()
    {
        // Fixed seed plus the sum of the field hashes.
        int hc = 314159;

        hc += ( null == backendTransactionContextualData ? 0 : backendTransactionContextualData.hashCode() );
        // Null and empty both add 0, keeping hashCode consistent with equals.
        hc += ( ( null == panels || panels.isEmpty() ) ? 0 : panels.hashCode() );
        hc += ( null == searchData ? 0 : searchData.hashCode() );
        hc += ( null == system ? 0 : system.hashCode() );

        return hc;
    }


    public void readExternal( java.io.ObjectInput in ) throws java.io.IOException, ClassNotFoundException
    {
        // Header byte flags null fields: 1 context data, 2 panels, 4 search data, 8 system. A set
        // bit means the field is null and nothing follows for it; the bits must match
        // writeExternal.
        byte[] nullOrNotNull = new byte[1];
        in.readFully( nullOrNotNull );
        {
            if ( (nullOrNotNull[0] & 1) == 0 ) backendTransactionContextualData = (BackendTransactionContextualData)in.readObject();
            else backendTransactionContextualData = null;

            if ( (nullOrNotNull[0] & 2) == 0 ) {
                // A list that already exists is reused, and the elements read are appended after
                // its current contents.
                if (panels == null) panels = new java.util.ArrayList();
                // Panels are framed as a count, then per element a presence boolean followed by
                // the Panel only when true, so null elements survive. Example: [p, null] is
                // written as 2, true, p, false.
                int panelsLength = in.readInt();
                for ( int i = 0 ; i < panelsLength ; i++ ) {
                    boolean b = in.readBoolean();                    
                    if (b)
                    {
                        Panel panel = (Panel)in.readObject();
                        panels.add(panel);
                    }
                    else {
                        panels.add(null);
                    }
                }
            }
            else {
                panels = null;
            }

            if ( (nullOrNotNull[0] & 4) == 0 ) searchData = (ProviderAvailabilityInput)in.readObject();
            else searchData = null;

            if ( (nullOrNotNull[0] & 8) == 0 ) system = (TargetSystemPath)in.readObject();
            else system = null;
        }
    }


    public void writeExternal( java.io.ObjectOutput out ) throws java.io.IOException
    {
        // The header byte goes first, then each non-null field in the order readExternal reads
        // them. Changing bits or order breaks existing serialized data.
        byte[] nullOrNotNull = new byte[1];
        if ( null == backendTransactionContextualData ) nullOrNotNull[0] |= 1;
        if ( null == panels ) nullOrNotNull[0] |= 2;
        if ( null == searchData ) nullOrNotNull[0] |= 4;
        if ( null == system ) nullOrNotNull[0] |= 8;
        out.write( nullOrNotNull );
        {
            if ( null != backendTransactionContextualData ) out.writeObject( backendTransactionContextualData );
            if ( null != panels ) {
                // The count is the full list size, including null elements.
                out.writeInt( panels.size() );
                for ( java.util.Iterator it = panels.iterator(); it.hasNext(); ) {
                    Panel panel = (Panel) it.next();
                    boolean b = (panel!=null);
                    out.writeBoolean(b);
                    if (b){
                        out.writeObject(panel);
                    }
                }
            }
            if ( null != searchData ) out.writeObject( searchData );
            if ( null != system ) out.writeObject( system );
        }
    }

}
