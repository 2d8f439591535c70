/*
 * Holds an agent sign, an office ID and a modification date for a record. Cloning gives the copy
 * its own Date, and equals and hashCode compare all three fields. writeExternal and readExternal
 * share a one-byte null mask followed by the non-null fields in a fixed order.
 */
package com.dalrotia.jcp.objectmodel.airpricingrecord;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;

public class RecordUpdateInfo extends EntityImpl implements Entity
{
    private String agentSign;
    /**
     * Date is mutable, and the getter and setter share the caller's instance; only clone makes a
     * separate copy.
     */
    private Date   modificationDate;
    private String officeID;

    public String getAgentSign()
    {
         return agentSign;
    }

    public void setAgentSign( String agentSign )
    {
         this.agentSign = agentSign;
    }

    public Date getModificationDate()
    {
         return modificationDate;
    }

    public void setModificationDate( Date modificationDate )
    {
         this.modificationDate = modificationDate;
    }

    public String getOfficeID()
    {
         return officeID;
    }

    public void setOfficeID( String officeID )
    {
         this.officeID = officeID;
    }

    public void accept(Visitor visitor) {
		if (visitor == null) return;
		if (! visitor.visit(this)) return;
		visitChildren( visitor);
    }

    public void visitChildren(Visitor visitor) {
    	super.visitChildren(visitor);
    }

    /**
     * Strings are shared because they are immutable, while the Date is copied so that changing it
     * on one object does not change the other.
     */
    public Object clone() throws CloneNotSupportedException
    {
         RecordUpdateInfo copy = (RecordUpdateInfo) super.clone();
         if ( modificationDate != null )
         {
             copy.modificationDate = (Date) modificationDate.clone();
         }
        return copy;
    }

    public boolean equals( Object object )
    {
         if ( ( object == null ) || ! ( object instanceof RecordUpdateInfo ) )
         {
             return false;
         }
         boolean eq = true;
         RecordUpdateInfo other = (RecordUpdateInfo) object;
         eq = eq && ( agentSign == null ? other.agentSign == null : agentSign.equals( other.agentSign ) );
         eq =
             eq &&
             ( modificationDate == null ? other.modificationDate == null : modificationDate.equals( other.modificationDate ) );
         eq = eq && ( officeID == null ? other.officeID == null : officeID.equals( other.officeID ) );
         return eq;
    }

    /**
     * Adds each field's hash to a fixed seed, covering the same three fields as equals so that
     * equal objects hash alike.
     */
    public int hashCode()
    {
         int hc = 314159;
         hc += agentSign == null ? 0 : agentSign.hashCode();
         hc += modificationDate == null ? 0 : modificationDate.hashCode();
         hc += officeID == null ? 0 : officeID.hashCode();
         return hc;
    }

    /**
     * The mask bits are 0x1 agentSign, 0x2 modificationDate and 0x4 officeID; a set bit means the
     * field is null and no data follows for it. The read order must match the write order.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 0x1) == 0x0) {
			agentSign = (String) in.readObject();
		} else {
			agentSign = null;
		}
		if ((nullOrNotNull[0] & 0x2) == 0x0) {
			modificationDate = (Date) in.readObject();
		} else {
			modificationDate = null;
		}
		if ((nullOrNotNull[0] & 0x4) == 0x0) {
			officeID = (String) in.readObject();
		} else {
			officeID = null;
    	}
    }

    /**
     * For example, a record with only officeID null writes mask 0x4, then agentSign, then the
     * date.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
		byte[] nullOrNotNull = new byte[1];

        if (agentSign == null) {
			nullOrNotNull[0] |= 0x1;
        }

        if (modificationDate == null) {
			nullOrNotNull[0] |= 0x2;
        }

        if (officeID == null) {
			nullOrNotNull[0] |= 0x4;
        }
        out.write(nullOrNotNull);

        if (agentSign != null) {
            out.writeObject(agentSign);
        }
        if (modificationDate != null) {
            out.writeObject(modificationDate);
        }
        if (officeID != null) {
            out.writeObject(officeID);
        }

    }
}
