package com.dalrotia.jcp.objectmodel.airpricingrecord;

import com.dalrotia.ocg.objectmodel.Metadata;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/** Metadata storage for an AirPricingRecord property which is of String type.
 * Basically this adds the capability to store the free-format action code and
 * the previous value to the Metadata.
 */

public class AirPricingRecordStringMeta extends Metadata {
    private String actionCode; 
    private String previousValue; 
    
    
    /**
     * @return String the actionCode
     */
    public String getActionCode() {
        return actionCode;
    }

    /**
     * @param actionCode String to set as actionCode
     */
    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    /**
     * @return String the previousValue
     */
    public String getPreviousValue() {
        return previousValue;
    }

    /**
     * @param previousValue String to set as previousValue
     */
    public void setPreviousValue(String previousValue) {
        this.previousValue = previousValue;
    }
    @Override public void accept(Visitor visitor) {
    if (visitor == null) {
      return;
    }

    if (visitor.visit(this) == false) {
      return;
    }

    this.visitChildren(visitor);

  }

  @Override public void visitChildren(Visitor visitor) {
    super.visitChildren(visitor);
  }

  @Override public Object clone() throws CloneNotSupportedException {
    // Neither string is reassigned; String is immutable, so the clone can share whatever
    // references super.clone left.
    return super.clone();

  }


  @Override public boolean equals(Object o) {
    boolean r = false;



    // instanceof is already false for null; the superclass state must match before both strings
    // are compared, each null-safe.
    if (o != null && o instanceof AirPricingRecordStringMeta) {

      r = super.equals(o);

      final AirPricingRecordStringMeta other = (AirPricingRecordStringMeta)o;
   
      r = r && (actionCode == null ? other.actionCode == null : actionCode.equals(other.actionCode));

      r = r && (previousValue == null ? other.previousValue == null : previousValue.equals(other.previousValue));

    
    } else {
      return false;
    }
    return r;
  }

  @Override public int hashCode() {
    int hc = 0;
 

    // Summing keeps equal objects at equal hashes; with both strings null the result is just
    // super.hashCode().
    hc = super.hashCode();

 
    hc += (actionCode == null ? 0 : actionCode.hashCode());

    hc += (previousValue == null ? 0 : previousValue.hashCode());

  
    return hc;
  }
public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
      // Superclass state is read first, matching writeExternal, so this header byte comes after
      // the Metadata data.
      super.readExternal(in);
      final byte[] nullOrNotNull = new byte[1];
      //one null-flag bit per property, 2 properties fit in 1 byte
      in.readFully(nullOrNotNull);
      // Bit 1 marks a null actionCode and bit 2 a null previousValue; a set bit means no object
      // follows for that field.
      if ((nullOrNotNull[0] & 1) == 0) {
            actionCode = (String)in.readObject();
      }
      else {
            actionCode = null;
      }
      if ((nullOrNotNull[0] & 2) == 0) {
            previousValue = (String)in.readObject();
      }
      else {
            previousValue = null;
      }
}


public void writeExternal(final ObjectOutput out) throws IOException {
      super.writeExternal(out);
      final byte[] nullOrNotNull = new byte[1];
      //one null-flag bit per property, 2 properties fit in 1 byte
      if (actionCode == null) {
            nullOrNotNull[0] |= 1;
      }
      if (previousValue == null) {
            nullOrNotNull[0] |= 2;
      }
      // Example: with actionCode null and previousValue set, the header byte is 1, then only
      // previousValue is written.
      out.write(nullOrNotNull);
      if (actionCode != null) {
            out.writeObject(actionCode);
      }
      if (previousValue != null) {
            out.writeObject(previousValue);
      }
}
}
