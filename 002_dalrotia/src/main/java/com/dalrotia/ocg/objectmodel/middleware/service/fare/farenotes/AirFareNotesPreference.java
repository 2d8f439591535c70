/*
 * Extends a fare notes preference with a list of air fare note categories that is created lazily.
 * The list stays null until the first add, and every accessor treats null as an empty list, so
 * callers never need to check for it. Serialization writes the superclass state first, then this
 * class's null mask, a count and each entry's constant name; readExternal must read them back in
 * that same order. equals and hashCode build on the superclass and count a null list and an empty
 * list as equal.
 */
package com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.air.AirFareNoteCategoryEnum;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

@SuppressWarnings({"fallthrough","unchecked","unused","rawtypes"})
public class AirFareNotesPreference extends FareNotesPreference implements Entity {
  
  // Null until the first addCategory or addCategoryAt. It may hold null entries, and the stream
  // format preserves them.
  private List categories;
    
  public int getCategoriesSize() {
      if (this.categories == null) {
          return 0;
      }

      return this.categories.size();
  }
  
  public boolean isCategoriesEmpty() {
      if (this.categories == null) {
          return true;
      }
      return this.categories.isEmpty();
  }
  
  public void clearCategories() {
      if (this.categories == null) {
          return;
      }
      this.categories.clear();
  }
  
  public boolean containsCategory(final AirFareNoteCategoryEnum category) {
      if (this.categories == null) {
          return false;
      }
      return this.categories.contains(category);
  }
  
  public Iterator getCategoriesIterator() {
      if (this.categories == null) {
          return EmptyIterator.getInstance();
      }
      return this.categories.iterator();
  }
  
  // Creates the list on first use. The backing list is an ArrayList, so duplicates are kept and
  // the call returns true.
  public boolean addCategory(final AirFareNoteCategoryEnum category) {
      if (this.categories == null) {
          this.categories = new java.util.ArrayList();
      }
      return this.categories.add(category);
  }
  
  public boolean removeCategory(final AirFareNoteCategoryEnum category) {
      if (this.categories == null) {
          return false;
      }
      return this.categories.remove(category);
  }
  
  // With no list, any index throws, just as it would on an empty list.
  public AirFareNoteCategoryEnum getCategoryAt(int idx) {
      if (this.categories == null) {
          throw new IndexOutOfBoundsException();
      }
      return (AirFareNoteCategoryEnum)this.categories.get(idx);
  }
  
  // With no list yet, only index 0 is accepted, which is the bound an empty list would enforce.
  // For example, addCategoryAt(1, c) on a fresh object throws before any list is created.
  public void addCategoryAt(int idx, final AirFareNoteCategoryEnum category) {
      if (this.categories == null) {
          if (idx != 0) {
              throw new IndexOutOfBoundsException();
          }
          this.categories = new java.util.ArrayList();
      }
  
      this.categories.add(idx, category);
  }
  
  public AirFareNoteCategoryEnum removeCategoryAt(int idx) {
      if (this.categories == null) {
          throw new IndexOutOfBoundsException();
      }
      return (AirFareNoteCategoryEnum)this.categories.remove(idx);
  }
  
  // A null list is left alone, so sorting never creates the list.
  public void sortCategories(final Comparator cmp) {
      if (this.categories == null) {
          return;
      }
      java.util.Collections.sort(this.categories, cmp);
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
  
  // Categories are plain constants and are not visited, so only the inherited children are
  // reached.
  public void visitChildren(final Visitor visitor) {
    super.visitChildren(visitor);
  }
  
  // Gives the copy its own list by calling the list class's public clone through reflection, so
  // adding or removing categories on one object does not affect the other. Any reflection failure
  // is rethrown as CloneNotSupportedException with the same message.
  public Object clone() throws CloneNotSupportedException {
    final AirFareNotesPreference copy = (AirFareNotesPreference)super.clone();
    
    if (this.categories != null) {
          try {
            copy.categories = (List)this.categories.getClass().getMethod("clone").invoke(this.categories);
          } catch (Exception ex) {
            throw new CloneNotSupportedException(ex.getMessage());
          }
    }
  
    return copy;
  }
  
  public boolean equals(final Object object) {
  
    if ((object == null) || !(object instanceof AirFareNotesPreference)) {
      return false;
    }
    
    boolean eq = super.equals(object);
    final AirFareNotesPreference other = (AirFareNotesPreference)object;
  
    // A null list and an empty list count as equal. For example, an object that never added a
    // category equals one whose categories were added and then cleared, provided the superclass
    // state matches.
    if (this.categories == null) {
      eq = eq && ((other.categories  == null) || other.categories.isEmpty());
    } else if (other.categories == null) {
      eq = eq && ((this.categories == null) || this.categories .isEmpty());
    } else {
      eq = eq && this.categories.equals(other.categories);
    }
    return eq;
  }
  
  public int hashCode() {
    int hc = super.hashCode();
  
    // Null and empty both contribute 0, matching the rule in equals.
    hc += (this.categories == null) ? 0 : ((this.categories.isEmpty()) ? 0 : this.categories.hashCode());
    return hc;
  }
  
  // The superclass fields come first in the stream. When bit 0 is clear, a count follows, then for
  // each entry a boolean presence flag and, if true, the category name. For example, a list of one
  // category followed by a null reads as count 2, true and a name, then false.
  public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
    super.readExternal(in);
  
    // is null reference
	byte[] nullOrNotNull = new byte[1];
	in.readFully(nullOrNotNull);
	
  
  // categories is not a null reference
   if ((nullOrNotNull[0] & (1 << 0)) == 0) {  
      // An existing list is kept, and the entries read here are appended after whatever it already
      // holds.
      if (this.categories == null) {
        this.categories = new java.util.ArrayList();
      }
      // read elements count
      final int categoriesLength = in.readInt();

      for (int i=0; i<categoriesLength; i++) {
        boolean b = in.readBoolean();
	
        if (b) {
          AirFareNoteCategoryEnum category = AirFareNoteCategoryEnum.valueOf(in.readUTF());
          this.categories.add(category);
        } else {
          this.categories.add(null);
        }
      }
    } else {
      this.categories = null;
    }
  }
  
  // Writes in exactly the order readExternal reads: superclass state, mask byte, count, then the
  // flagged names.
  public void writeExternal(final ObjectOutput out) throws IOException {
    super.writeExternal(out);
		// does validate referenced collection is a null reference
    byte[] nullOrNotNull = new byte[1];
	if (this.categories == null) {
      nullOrNotNull[0] |= 1 << 0;
    }
    out.write(nullOrNotNull);

    // categories is not a null reference
   if (this.categories != null) {
      // write elements count
      out.writeInt(this.categories.size());

      Iterator itCategories = this.categories.iterator();
      while (itCategories.hasNext()) {
        AirFareNoteCategoryEnum category = (AirFareNoteCategoryEnum)itCategories.next();
	
        boolean b = category != null;
        out.writeBoolean(b);
	
        if (b) {
          // Only the constant name is written, so the reader resolves it again through valueOf.
          out.writeUTF(category.name());
        }
      }
    }
  }
}
