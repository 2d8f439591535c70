/*
 * Holds the context entity of an asynchronous backend transaction and makes it the object's whole
 * identity. Equals and hashCode depend on that context alone, and it is the only state that
 * externalization writes and reads. Accept lets the visitor refuse the descent before the
 * inherited child traversal runs.
 */
package com.dalrotia.ocg.objectmodel.middleware;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Backend data of an asynchronous transaction: the context (token) under which its later results
 * are polled. Two instances are equal when their contexts are.
 */
public class AsynchronousTransactionContextualData extends EntityImpl implements BackendTransactionContextualData
{
    private Entity transactionContext;

    public AsynchronousTransactionContextualData() {
    }

    public Entity getTransactionContext() {
        return transactionContext;
    }

    public void setTransactionContext( Entity transactionContext ) {
        this.transactionContext = transactionContext;
    }

    public void accept( Visitor visitor )
    {
        if ( null == visitor ) return;
        if ( !visitor.visit( this ) ) return;

        visitChildren( visitor );
    }

    public boolean equals( Object object )
    {
        if ( !( object instanceof AsynchronousTransactionContextualData ) )
            return false;
        // Reads the other object's field directly. Because instanceof also accepts subclasses, a
        // subclass instance with an equal context compares equal too.
        Entity other = ( (AsynchronousTransactionContextualData) object ).transactionContext;
        return transactionContext == null ? other == null : transactionContext.equals( other );
    }

    public int hashCode()
    {
        // A null context hashes to 0, which matches equals, where two null contexts are equal.
        return transactionContext == null ? 0 : transactionContext.hashCode();
    }

    public void readExternal( ObjectInput in ) throws IOException, ClassNotFoundException
    {
        transactionContext = (Entity) in.readObject();
    }

    public void writeExternal( ObjectOutput out ) throws IOException
    {
        out.writeObject( transactionContext );
    }
}
