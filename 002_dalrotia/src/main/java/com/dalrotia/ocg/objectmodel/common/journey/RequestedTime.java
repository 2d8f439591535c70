/*
 * Abstract base for requested times, holding only an optional bias that subclasses inherit. Its
 * accept, equals, hashCode and externalization cover that bias. Each subclass calls super first in
 * equals, hashCode, readExternal and writeExternal, so the bias block always starts a serialized
 * subclass stream.
 */
package com.dalrotia.ocg.objectmodel.common.journey;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public abstract class RequestedTime extends EntityImpl
    implements Entity
{
    public RequestedTimeBiasEnum getBias()
    {
        return bias;
    }

    public void setBias(RequestedTimeBiasEnum bias)
    {
        this.bias = bias;
    }

    public void accept(Visitor visitor)
    {
        if(visitor == null)
            return;
        boolean acceptChildren = visitor.visit(this);
        if(!acceptChildren)
            return;
        else
            visitChildren(visitor);
    }

    public void visitChildren(Visitor visitor)
    {
        super.visitChildren(visitor);
    }

    public Object clone()
        throws CloneNotSupportedException
    {
        RequestedTime copy;
        copy = (RequestedTime)super.clone();
        copy.bias = bias;
        return copy;
    }

    /**
     * Uses instanceof, so here any subclass instance compares on bias alone; subclasses check
     * their own fields after calling this.
     */
    public boolean equals(Object object)
    {
        if(object == null || !(object instanceof RequestedTime))
            return false;
        boolean eq = true;
        RequestedTime other = (RequestedTime)object;
        eq = eq && (bias != null ? bias.equals(other.bias) : other.bias == null);
        return eq;
    }

    public int hashCode()
    {
        // Example: a null bias gives exactly 314159.
        int hc = 314159;
        hc += bias != null ? bias.hashCode() : 0;
        return hc;
    }

    public void readExternal(ObjectInput in)
        throws IOException, ClassNotFoundException
    {
        byte nullOrNotNull[] = new byte[1];
        in.readFully(nullOrNotNull);
        // The bias travels as a UTF string and is restored through RequestedTimeBiasEnum.valueOf,
        // which also accepts the one-letter forms E and L.
        if((nullOrNotNull[0] & 1) == 0)
            bias = RequestedTimeBiasEnum.valueOf(in.readUTF());
        else
            bias = null;
    }

    public void writeExternal(ObjectOutput out)
        throws IOException
    {
        byte nullOrNotNull[] = new byte[1];
        if(bias == null)
            nullOrNotNull[0] |= 1;
        out.write(nullOrNotNull);
        if(bias != null)
            out.writeUTF(bias.name());
    }

    private RequestedTimeBiasEnum bias;
}
