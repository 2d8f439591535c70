/*
 * Pairs a rule key with a list of errors reported for it. The error list is created on first read
 * through getErrors and cannot be set to null. Yet equals and hashCode treat a null list and an
 * empty one as the same, so a list created lazily by a getter does not change equality. Streaming
 * uses a one-byte null map over the two fields.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Iterator;

public class RuleError extends EntityImpl {

    public RuleError() {
    }

    private ErrorList errors;
    private String ruleKey;

    /**
     * Creates the list on the first call, so callers can add to the result without checking for
     * null.
     */
    public ErrorList getErrors() {

        if (this.errors == null)
            this.errors = new ErrorList();

        return this.errors;
    }

    /**
     * Rejects null with IllegalArgumentException. readExternal can still leave the field null, and
     * the next getErrors call then replaces it with a new list.
     */
    public void setErrors(ErrorList errors) {

        if (errors == null)
            throw new IllegalArgumentException("member `com.dalrotia.jcp.objectmodel.ruleservice.ErrorList errors' cannot be set to `null'");

        this.errors = errors;
    }

    public String getRuleKey() {

        return this.ruleKey;
    }

    public void setRuleKey(String ruleKey) {

        this.ruleKey = ruleKey;
    }

    public void accept(Visitor visitor) {

        if (visitor == null)
            return;

        if (!(visitor.visit(this)))
            return;

        visitChildren(visitor);

    }

    /**
     * Visits each non-null element. Elements are cast to Error, so an element of another type
     * throws ClassCastException here.
     */
    public void visitChildren(Visitor visitor) {

        super.visitChildren(visitor);

        if (this.errors != null) {
            for (Iterator itErrors = this.errors.iterator(); itErrors.hasNext();) {
                Visitable visitable = (Error) itErrors.next();
                if (visitable != null)
                    visitable.accept(visitor);
            }

        }

    }
		
    /**
     * Calls the list's public clone method through reflection, giving the copy its own list
     * object. Any failure, such as a missing or throwing clone method, is rethrown as
     * CloneNotSupportedException carrying only the message. A null list stays null in the copy.
     */
    public Object clone() throws  CloneNotSupportedException {

        // Call clone on superclass
        RuleError copy  = (RuleError) super.clone();


        // Clone the error list through its public clone method
        			if(this.errors != null) {
				try
				{
					copy.errors  = (ErrorList) this.errors.getClass().getMethod("clone").invoke( this.errors ); // Not final
				}
				catch (Exception ex)
				{
					throw new CloneNotSupportedException(ex.getMessage());
				}
			} // Not final
		
        
        return copy;
        
    }

    public boolean equals(Object object) {
        
        if ((object == null) || !(object instanceof RuleError))
            return false;
        
        // By default, all members are considered equal
        boolean eq = true;
        
        RuleError other = (RuleError) object;
        

        // Example: a null list on one side and an empty list on the other compare equal, while
        // null against a list with one error does not.
        if (this.errors == null) {
            eq = eq && ((other.errors == null) || (other.errors.isEmpty()));
        } else {
            if (other.errors == null) {
                eq = eq && ((this.errors == null) || (this.errors.isEmpty()));
            } else {
                eq = eq && this.errors.equals(other.errors);
            }
        }
        eq = eq && ((this.ruleKey == null) ? (other.ruleKey == null) : this.ruleKey.equals(other.ruleKey));
        
        return eq;
        
    }
    
    public int hashCode() {
        
        // Prime Number as initial value
        int hc = 314159;
        
        // Null and empty both add zero here, which keeps the hash consistent with the way equals
        // treats them.
        hc += ((this.errors == null) || (this.errors.isEmpty()) ? 0 : this.errors.hashCode());
        hc += ((this.ruleKey == null) ? 0 : this.ruleKey.hashCode());
        
        return hc;
        
    }
    
    /**
     * Bit 0x1 marks a null errors list and bit 0x2 a null ruleKey. An empty list is not null, so
     * it is still written and read as an object.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        
        int nbytes = 1;
        byte[] nullOrNotNull = new byte[nbytes];
        in.readFully(nullOrNotNull);
        
        if ((nullOrNotNull[0] & 0x1) == 0x0) {
            this.errors = (ErrorList) in.readObject();        }
        else {
            this.errors = null;
        }
        if ((nullOrNotNull[0] & 0x2) == 0x0) {
            this.ruleKey = (java.lang.String) in.readObject();        }
        else {
            this.ruleKey = null;
        }
        
    }
    
    public void writeExternal(ObjectOutput out) throws IOException {
        
        int nbytes = 1;
        byte[] nullOrNotNull = new byte[nbytes];
        
        if (this.errors == null)
            nullOrNotNull[0] |= 0x1;
        if (this.ruleKey == null)
            nullOrNotNull[0] |= 0x2;
        
        out.write(nullOrNotNull);
        
        if (this.errors != null)
            out.writeObject(this.errors);
        if (this.ruleKey != null)
            out.writeObject(this.ruleKey);
        
    }
}
