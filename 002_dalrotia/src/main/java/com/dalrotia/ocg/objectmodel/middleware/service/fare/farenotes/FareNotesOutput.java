/*
 * Holds a fare notes response: a lazily created list of fares and the request it answers. accept
 * visits this node, then its fares in list order, then the request. writeExternal writes a mask
 * byte with bit 0 for a null fares list and bit 1 for a null request, then the fares as a count
 * with a presence flag per entry, then the request. readExternal reads the same layout back.
 * equals and hashCode ignore inherited state and treat a null fares list like an empty one.
 */
package com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.pricing.Fare;
import com.dalrotia.ocg.objectmodel.common.response.ErrorBindable;
import com.dalrotia.ocg.objectmodel.common.response.Output;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

@SuppressWarnings({"fallthrough","unchecked","unused","rawtypes"})
public class FareNotesOutput extends EntityImpl implements ErrorBindable, Output, Entity {
  
  // Null until the first addFare or addFareAt; null entries are allowed and survive serialization.
  private List fares;
  // The request this output answers. It is visited, compared and serialized along with the fares.
  private FareNotesInput request;
    
  public int getFaresSize() {
      if (this.fares == null) {
          return 0;
      }

      return this.fares.size();
  }
  
  public boolean isFaresEmpty() {
      if (this.fares == null) {
          return true;
      }
      return this.fares.isEmpty();
  }
  
  public void clearFares() {
      if (this.fares == null) {
          return;
      }
      this.fares.clear();
  }
  
  public boolean containsFare(final Fare fare) {
      if (this.fares == null) {
          return false;
      }
      return this.fares.contains(fare);
  }
  
  public Iterator getFaresIterator() {
      if (this.fares == null) {
          return EmptyIterator.getInstance();
      }
      return this.fares.iterator();
  }
  
  // Creates the list on first use. The backing ArrayList keeps duplicates and returns true.
  public boolean addFare(final Fare fare) {
      if (this.fares == null) {
          this.fares = new java.util.ArrayList();
      }
      return this.fares.add(fare);
  }
  
  public boolean removeFare(final Fare fare) {
      if (this.fares == null) {
          return false;
      }
      return this.fares.remove(fare);
  }
  
  // With no list, any index throws, as it would on an empty list.
  public Fare getFareAt(int idx) {
      if (this.fares == null) {
          throw new IndexOutOfBoundsException();
      }
      return (Fare)this.fares.get(idx);
  }
  
  // With no list, only index 0 is accepted; for example, addFareAt(1, f) on a fresh output throws
  // without creating the list.
  public void addFareAt(int idx, final Fare fare) {
      if (this.fares == null) {
          if (idx != 0) {
              throw new IndexOutOfBoundsException();
          }
          this.fares = new java.util.ArrayList();
      }
  
      this.fares.add(idx, fare);
  }
  
  public Fare removeFareAt(int idx) {
      if (this.fares == null) {
          throw new IndexOutOfBoundsException();
      }
      return (Fare)this.fares.remove(idx);
  }
  
  // A null list stays null.
  public void sortFares(final Comparator cmp) {
      if (this.fares == null) {
          return;
      }
      java.util.Collections.sort(this.fares, cmp);
  }
  
  public FareNotesInput getRequest() {
      return request;
  }
  
  public void setRequest(FareNotesInput request) {
      this.request = request;
  }
  
  public void accept(final Visitor visitor) {
  
    if (visitor == null) {
      return;
    }
    
    if (!visitor.visit(this)) {
      return;
    }
    
    visitChildren(visitor);
  }
  
  // Visits the inherited children, then each non-null fare in list order, then the request last.
  public void visitChildren(final Visitor visitor) {
    super.visitChildren(visitor);
    
    if (fares != null) {      
      Iterator itFares = fares.iterator();
      while (itFares.hasNext()) {
        Fare fare = (Fare)itFares.next();
        if (fare != null) {
          fare.accept(visitor);
        }
      }
    }
    if (request != null) {         
          request.accept(visitor);
    }
  }
  
  // The fares list is copied through its public clone, found by reflection, so adding or removing
  // fares stays separate. The Fare objects and the request object are shared with the original.
  public Object clone() throws CloneNotSupportedException {
    final FareNotesOutput copy = (FareNotesOutput)super.clone();
    
    if (this.fares != null) {
          try {
            copy.fares = (List)this.fares.getClass().getMethod("clone").invoke(this.fares);
          } catch (Exception ex) {
            throw new CloneNotSupportedException(ex.getMessage());
          }
    }
  
    copy.request = this.request;
  
    return copy;
  }
  
  // Only fares and request are compared. For example, an output with a null fares list equals one
  // with an empty list when their requests are equal.
  public boolean equals(final Object object) {
  
    if ((object == null) || !(object instanceof FareNotesOutput)) {
      return false;
    }
    
    boolean eq = true;
    final FareNotesOutput other = (FareNotesOutput)object;
  
    if (this.fares == null) {
      eq = eq && ((other.fares  == null) || other.fares.isEmpty());
    } else if (other.fares == null) {
      eq = eq && ((this.fares == null) || this.fares .isEmpty());
    } else {
      eq = eq && this.fares.equals(other.fares);
    }
    eq = eq && 
      ((this.request == null)
        ? (other.request == null)
        : this.request.equals(other.request));
    return eq;
  }
  
  // A null or empty fares list adds 0 to the fixed seed, matching equals; the sum wraps on
  // overflow.
  public int hashCode() {
    int hc = 314159;
  
    hc += (this.fares == null) ? 0 : ((this.fares.isEmpty()) ? 0 : this.fares.hashCode());
  
    hc += (this.request == null) ? 0 : this.request.hashCode();
    return hc;
  }
  
  // Bit 0 of the mask covers fares and bit 1 covers request. For example, a mask of 2 means a
  // fares count and its entries follow but no request does.
  public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
    // is null reference
	byte[] nullOrNotNull = new byte[1];
	in.readFully(nullOrNotNull);
	
  
  // fares is not a null reference
   if ((nullOrNotNull[0] & (1 << 0)) == 0) {  
      // An existing list is kept, and the fares read here are appended to it.
      if (this.fares == null) {
        this.fares = new java.util.ArrayList();
      }
      // read elements count
      final int faresLength = in.readInt();

      for (int i=0; i<faresLength; i++) {
        boolean b = in.readBoolean();
	
        if (b) {
          Fare e = (Fare)in.readObject();
          this.fares.add(e);
        } else {
          this.fares.add(null);
        }
      }
    } else {
      this.fares = null;
    }
    // request is not a null reference
   if ((nullOrNotNull[0] & (1 << 1)) == 0) {  
      // The request is read only after every fare entry, because that is the order writeExternal
      // uses.
      this.request = (FareNotesInput)in.readObject();
    } else {
      this.request = null;
    }
  }
  
  // Mirrors readExternal: mask byte, then the fares count and flagged entries, then the request.
  public void writeExternal(final ObjectOutput out) throws IOException {
	// does validate referenced collection is a null reference
    byte[] nullOrNotNull = new byte[1];
	if (this.fares == null) {
      nullOrNotNull[0] |= 1 << 0;
    }
    if (this.request == null) {
      nullOrNotNull[0] |= 1 << 1;
    }
    // The mask is written before any data so the reader knows whether fares and request follow.
    out.write(nullOrNotNull);

    // fares is not a null reference
   if (this.fares != null) {
      // write elements count
      out.writeInt(this.fares.size());

      Iterator itFares = this.fares.iterator();
      while (itFares.hasNext()) {
        Fare fare = (Fare)itFares.next();
	
        boolean b = fare != null;
        out.writeBoolean(b);
	
        if (b) {
          out.writeObject(fare);
        }
      }
    }
    // request is not a null reference
   if (this.request != null) {
      out.writeObject(this.request);
    }
  }
}
