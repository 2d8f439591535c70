/*
 * Pairs the request history of an earlier availability transaction with the availability output it
 * produced, so a continuing request has both at hand. Both fields are plain mutable references.
 * This class adds no equals or hashCode of its own, and it externalizes exactly these two fields.
 */
package com.dalrotia.ocg.objectmodel.middleware;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * A previous availability transaction that a subsequent request continues: its request history
 * and the response it gave.
 */
public class AvailabilityTransactionData extends EntityImpl implements ServiceTransaction
{
    private AvailabilityTransactionHistory requestHistory;
    private ProviderAvailabilityOutput response;

    public AvailabilityTransactionData() {
    }

    public AvailabilityTransactionHistory getRequestHistory() {
        return requestHistory;
    }

    public void setRequestHistory( AvailabilityTransactionHistory requestHistory ) {
        this.requestHistory = requestHistory;
    }

    public ProviderAvailabilityOutput getResponse() {
        return response;
    }

    public void setResponse( ProviderAvailabilityOutput response ) {
        this.response = response;
    }

    public void accept( Visitor visitor )
    {
        if ( null == visitor ) return;
        // A visitor whose visit returns false skips the inherited child traversal.
        if ( !visitor.visit( this ) ) return;

        visitChildren( visitor );
    }

    public void readExternal( ObjectInput in ) throws IOException, ClassNotFoundException
    {
        // Fields are read in the order writeExternal writes them: history first, then response.
        // Changing one order without the other breaks every stream written before the change.
        requestHistory = (AvailabilityTransactionHistory) in.readObject();
        response = (ProviderAvailabilityOutput) in.readObject();
    }

    public void writeExternal( ObjectOutput out ) throws IOException
    {
        out.writeObject( requestHistory );
        out.writeObject( response );
    }
}
