/*
 * Carries a fare notes request as an ordered list of request elements on top of the inherited
 * target data. The list is created lazily, and each accessor treats a null list like an empty one.
 * Visiting walks the inherited children and then each non-null element. Serialization writes the
 * superclass state, a null-mask byte, a count and each element behind a presence flag, and
 * readExternal reads them back in exactly that order. Equality builds on the superclass and treats
 * a null list and an empty list alike.
 */
package com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes;

import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

@SuppressWarnings({"fallthrough","unchecked","unused","rawtypes"})
public class FareNotesInput extends FareNotesTarget implements Input {
  
  // Null until the first add. Entries may be null; visiting skips them, while serialization keeps
  // them.
  private List elements;
    
  public int getElementsSize() {
      if (this.elements == null) {
          return 0;
      }

      return this.elements.size();
  }
  
  public boolean isElementsEmpty() {
      if (this.elements == null) {
          return true;
      }
      return this.elements.isEmpty();
  }
  
  public void clearElements() {
      if (this.elements == null) {
          return;
      }
      this.elements.clear();
  }
  
  public boolean containsElement(final FareNotesRequestElement element) {
      if (this.elements == null) {
          return false;
      }
      return this.elements.contains(element);
  }
  
  public Iterator getElementsIterator() {
      if (this.elements == null) {
          return EmptyIterator.getInstance();
      }
      return this.elements.iterator();
  }
  
  // Creates the list on first use. The backing ArrayList keeps duplicates and returns true.
  public boolean addElement(final FareNotesRequestElement element) {
      if (this.elements == null) {
          this.elements = new java.util.ArrayList();
      }
      return this.elements.add(element);
  }
  
  public boolean removeElement(final FareNotesRequestElement element) {
      if (this.elements == null) {
          return false;
      }
      return this.elements.remove(element);
  }
  
  // With no list, any index throws, as it would on an empty list.
  public FareNotesRequestElement getElementAt(int idx) {
      if (this.elements == null) {
          throw new IndexOutOfBoundsException();
      }
      return (FareNotesRequestElement)this.elements.get(idx);
  }
  
  // With no list, only index 0 is allowed; for example, addElementAt(2, e) on a fresh object
  // throws and leaves the list null.
  public void addElementAt(int idx, final FareNotesRequestElement element) {
      if (this.elements == null) {
          if (idx != 0) {
              throw new IndexOutOfBoundsException();
          }
          this.elements = new java.util.ArrayList();
      }
  
      this.elements.add(idx, element);
  }
  
  public FareNotesRequestElement removeElementAt(int idx) {
      if (this.elements == null) {
          throw new IndexOutOfBoundsException();
      }
      return (FareNotesRequestElement)this.elements.remove(idx);
  }
  
  // Sorting a null list is a no-op and never creates the list.
  public void sortElements(final Comparator cmp) {
      if (this.elements == null) {
          return;
      }
      java.util.Collections.sort(this.elements, cmp);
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
  
  // Inherited children are visited before the elements, and the elements are visited in list
  // order.
  public void visitChildren(final Visitor visitor) {
    super.visitChildren(visitor);
    
    if (elements != null) {      
      Iterator itElements = elements.iterator();
      while (itElements.hasNext()) {
        FareNotesRequestElement element = (FareNotesRequestElement)itElements.next();
        if (element != null) {
          element.accept(visitor);
        }
      }
    }
  }
  
  // The copy gets its own list from the list class's public clone, found by reflection. The
  // element objects are the same ones in both, so changes made inside an element show in both.
  public Object clone() throws CloneNotSupportedException {
    final FareNotesInput copy = (FareNotesInput)super.clone();
    
    if (this.elements != null) {
          try {
            copy.elements = (List)this.elements.getClass().getMethod("clone").invoke(this.elements);
          } catch (Exception ex) {
            throw new CloneNotSupportedException(ex.getMessage());
          }
    }
  
    return copy;
  }
  
  public boolean equals(final Object object) {
  
    if ((object == null) || !(object instanceof FareNotesInput)) {
      return false;
    }
    
    boolean eq = super.equals(object);
    final FareNotesInput other = (FareNotesInput)object;
  
    // A null list equals an empty one. For example, a fresh input equals one whose elements were
    // added and then cleared, provided the superclass state matches.
    if (this.elements == null) {
      eq = eq && ((other.elements  == null) || other.elements.isEmpty());
    } else if (other.elements == null) {
      eq = eq && ((this.elements == null) || this.elements .isEmpty());
    } else {
      eq = eq && this.elements.equals(other.elements);
    }
    return eq;
  }
  
  public int hashCode() {
    int hc = super.hashCode();
  
    // Null and empty both add 0 to the superclass hash, in line with equals.
    hc += (this.elements == null) ? 0 : ((this.elements.isEmpty()) ? 0 : this.elements.hashCode());
    return hc;
  }
  
  // Reads the superclass state first, then the mask byte. When bit 0 is clear, it reads a count,
  // and for each entry a presence flag followed, if true, by the element object.
  public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
    super.readExternal(in);
  
    // is null reference
	byte[] nullOrNotNull = new byte[1];
	in.readFully(nullOrNotNull);
	
  
  // elements is not a null reference
   if ((nullOrNotNull[0] & (1 << 0)) == 0) {  
      // An existing list is kept, and the entries read here are appended after its current
      // contents.
      if (this.elements == null) {
        this.elements = new java.util.ArrayList();
      }
      // read elements count
      final int elementsLength = in.readInt();

      for (int i=0; i<elementsLength; i++) {
        boolean b = in.readBoolean();
	
        if (b) {
          // Each present element is read back as a whole serialized object.
          FareNotesRequestElement e = (FareNotesRequestElement)in.readObject();
          this.elements.add(e);
        } else {
          this.elements.add(null);
        }
      }
    } else {
      this.elements = null;
    }
  }
  
  // Mirrors readExternal: superclass state, mask byte, count, then each element behind its
  // presence flag.
  public void writeExternal(final ObjectOutput out) throws IOException {
    super.writeExternal(out);
		// does validate referenced collection is a null reference
    byte[] nullOrNotNull = new byte[1];
	if (this.elements == null) {
      nullOrNotNull[0] |= 1 << 0;
    }
    out.write(nullOrNotNull);

    // elements is not a null reference
   if (this.elements != null) {
      // write elements count
      out.writeInt(this.elements.size());

      Iterator itElements = this.elements.iterator();
      while (itElements.hasNext()) {
        FareNotesRequestElement element = (FareNotesRequestElement)itElements.next();
	
        boolean b = element != null;
        out.writeBoolean(b);
	
        if (b) {
          out.writeObject(element);
        }
      }
    }
  }
}
