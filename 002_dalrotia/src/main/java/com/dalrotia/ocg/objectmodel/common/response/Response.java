/*
 * Pairs a request id with an arbitrary response Entity and supports visiting, cloning, equality,
 * hashing and externalization. Visiting reaches only the response entity, never the id.
 * Serialization writes one mask byte whose bit 1 flags a null requestId and bit 2 a null response,
 * then each non-null field in that order. readExternal reads them back in the same order.
 */
package com.dalrotia.ocg.objectmodel.common.response;

import com.dalrotia.ocg.objectmodel.EntityImpl;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class Response extends EntityImpl
    implements Output
{ 
    /***
     * The corresponding requestId
     ***/

    private Integer requestId;

    /**
     * Getter for member 'requestId'.
     *
     * @return java.lang.Integer requestId
     */
    public Integer getRequestId() { return requestId;}

    /**
     * Setter for member 'requestId'.
     *
     * @param requestId java.lang.Integer 
     */
    public void setRequestId(Integer requestId) { this.requestId = requestId;}


    /***
     * The response entity
     ***/

    private com.dalrotia.ocg.objectmodel.Entity response;

    /**
     * Getter for member 'response'.
     *
     * @return com.dalrotia.ocg.objectmodel.Entity response
     */
    public com.dalrotia.ocg.objectmodel.Entity getResponse() { return response;}

    /**
     * Setter for member 'response'.
     *
     * @param response com.dalrotia.ocg.objectmodel.Entity 
     */
    public void setResponse(com.dalrotia.ocg.objectmodel.Entity response) { this.response = response;}

    public void accept(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
        if(visitor == null)
            return;
        // A false result from visit keeps the visitor out of the response entity.
        if(!visitor.visit(this))
            return;
        visitChildren(visitor);
    }

    public void visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
        super.visitChildren(visitor);
        // Only the response entity is visited; requestId is a plain value with no accept method.
        if(response != null)
            response.accept(visitor);
    }

    public Object clone()
        throws CloneNotSupportedException
    {
        Response copyObject = (Response) super.clone();
        // The clone shares the same response entity object with the original rather than a copy of
        // it.
        copyObject.response = this.response;
        return copyObject;
    }

    public boolean equals(Object object)
    {
        if((object == null) || !(object instanceof Response)) {
            return false;
        }
        boolean bEquals = true;
        
        Response objectToBeCompared = (Response) object;
        
        // Both fields must match, with null equal only to null.
        bEquals = bEquals && (this.requestId == null ? objectToBeCompared.requestId == null : this.requestId.equals(objectToBeCompared.requestId));
        bEquals = bEquals && (this.response == null ? objectToBeCompared.response == null : this.response.equals(objectToBeCompared.response));
        return bEquals;
    }

    public int hashCode()
    {
        // Seed plus the hashes of both fields; a null field adds 0, so equal objects hash equally.
        int hc=0x4cb2f;
          
        hc += ((this.requestId == null) ? 0 : this.requestId.hashCode());
        hc += ((this.response == null) ? 0 : this.response.hashCode());
        return hc;
    }

    public void readExternal(ObjectInput in)
        throws IOException, ClassNotFoundException
    {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        // Each bit is tested on its own; a mask of 1, for example, means requestId was null and
        // the next object in the stream is the response.
        if((nullOrNotNull[0] & 1) == 0) {
            requestId = (java.lang.Integer) in.readObject();
        } else {
            requestId = null;
        }
        if((nullOrNotNull[0] & 2) == 0) {
            response = (com.dalrotia.ocg.objectmodel.Entity) in.readObject();
        } else {
            response = null;
        }
    }

    public void writeExternal(ObjectOutput out)
        throws IOException
    {
        byte[] nullOrNotNull = new byte[1];
        // Example: a null requestId with a response set gives mask 1, and only the response object
        // follows the mask.
        if(requestId == null) nullOrNotNull[0] |= 1;
        if(response == null) nullOrNotNull[0] |= 2;
        out.write(nullOrNotNull);
        if(requestId != null) out.writeObject(this.requestId);
        if(response != null) out.writeObject(this.response);
    }
    
}
