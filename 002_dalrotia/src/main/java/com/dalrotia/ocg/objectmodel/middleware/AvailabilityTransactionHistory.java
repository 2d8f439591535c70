/*
 * Records the requests of one availability transaction in arrival order. It keeps the first input,
 * each subsequent request appended through addSubsequent, and the search data of the latest
 * search, which callers set separately. Subsequents are only appended and counted through this
 * API, never read back one by one. Externalization writes the three fields in a fixed order.
 */
package com.dalrotia.ocg.objectmodel.middleware;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

/**
 * The requests of an availability transaction so far: the initial input, the subsequent requests
 * that followed it and the search data of the last one.
 */
public class AvailabilityTransactionHistory extends EntityImpl
{
    private ProviderAvailabilityInput initialInput;
    /**
     * Starts as an empty list, so addSubsequent and getSubsequentsSize work on a fresh history
     * without a null check. After readExternal the field holds the deserialized list instead of
     * this one.
     */
    private List<ProviderSubsequentAvailabilityInput> subsequents = new ArrayList<ProviderSubsequentAvailabilityInput>();
    private ProviderAvailabilityInput lastSearchData;

    public AvailabilityTransactionHistory() {
    }

    public ProviderAvailabilityInput getInitialInput() {
        return initialInput;
    }

    public void setInitialInput( ProviderAvailabilityInput initialInput ) {
        this.initialInput = initialInput;
    }

    /**
     * Appends at the end and returns the list's add result. Duplicates and nulls are not filtered.
     */
    public boolean addSubsequent( ProviderSubsequentAvailabilityInput subsequent ) {
        return subsequents.add( subsequent );
    }

    public int getSubsequentsSize() {
        return subsequents.size();
    }

    public ProviderAvailabilityInput getLastSearchData() {
        return lastSearchData;
    }

    public void setLastSearchData( ProviderAvailabilityInput lastSearchData ) {
        this.lastSearchData = lastSearchData;
    }

    public void accept( Visitor visitor )
    {
        if ( null == visitor ) return;
        if ( !visitor.visit( this ) ) return;

        visitChildren( visitor );
    }

    @SuppressWarnings( "unchecked" )
    public void readExternal( ObjectInput in ) throws IOException, ClassNotFoundException
    {
        initialInput = (ProviderAvailabilityInput) in.readObject();
        // The cast is unchecked, so element types are not verified on read. A wrong element type
        // only shows when an element is later used as a ProviderSubsequentAvailabilityInput.
        subsequents = (List<ProviderSubsequentAvailabilityInput>) in.readObject();
        lastSearchData = (ProviderAvailabilityInput) in.readObject();
    }

    public void writeExternal( ObjectOutput out ) throws IOException
    {
        out.writeObject( initialInput );
        out.writeObject( subsequents );
        out.writeObject( lastSearchData );
    }
}
