/*
 * Contextual data entity carrying one client session id; equality, hashing and serialization all
 * depend on that string alone. Its externalized form is a flag byte whose bit 0 marks a null id,
 * followed by the id when present.
 */
package com.dalrotia.ocg.objectmodel.webfare;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;

public class WebFareContextInfo extends EntityImpl implements com.dalrotia.ocg.objectmodel.middleware.BackendTransactionContextualData, Entity {
    private java.lang.String clientSessionId;
    
    public java.lang.String getClientSessionId() {
        return this.clientSessionId;
    }
    
    public void setClientSessionId(java.lang.String clientSessionId) {
        this.clientSessionId = clientSessionId;
    }
    
    public void accept(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
        if (visitor == null)
            return;
        if (!visitor.visit(this))
            return;
        this.visitChildren(visitor);
    }
    
    public void visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
        super.visitChildren(visitor);
    }
    
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
    
    public boolean equals(Object object) {
        if (object == null || !(object instanceof WebFareContextInfo))
            return false;
        boolean eq = true;
        WebFareContextInfo other = (WebFareContextInfo) object;
        // Null-safe comparison, so two instances whose ids are both null are equal.
        eq = eq && (this.clientSessionId == null ? other.clientSessionId == null: this.clientSessionId.equals(other.clientSessionId));
        return eq;
    }
    
    public int hashCode() {
        // Adds the id's hash to a fixed seed, or nothing when null, which keeps hashCode
        // consistent with equals.
        int hc = 314159;
        hc += clientSessionId == null? 0: clientSessionId.hashCode();
        return hc;
    }
    
    public void readExternal(java.io.ObjectInput in) throws java.io.IOException, java.lang.ClassNotFoundException {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        // Bit 0 clear means the session id string follows; set means it was null and nothing more
        // is read.
        if ((nullOrNotNull[0] & (1 << 0)) == 0)
            this.clientSessionId = (java.lang.String) in.readObject();
        else
            this.clientSessionId = null;
    }
    
    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
        byte[] nullOrNotNull = new byte[1];
        // Example: a null id writes just the byte 1, while a non-null id writes byte 0 and then
        // the string.
        if (this.clientSessionId == null)
            nullOrNotNull[0] |= (1 << 0);
        out.write(nullOrNotNull);
        if (this.clientSessionId != null)
            out.writeObject(this.clientSessionId);
    }
    
}
