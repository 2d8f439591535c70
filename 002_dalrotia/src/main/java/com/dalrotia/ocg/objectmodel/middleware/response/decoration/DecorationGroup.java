package com.dalrotia.ocg.objectmodel.middleware.response.decoration;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * This object is used to create some Grouping of DecorationGrouping with a
 * specific type information. A Decoration Group is a tree structure since it
 * can have as child either Decoration or another Decoration Group
 */
public class DecorationGroup extends EntityImpl
    implements
      DecorationGrouping {
  /**
   * Entries are DecorationGrouping, so a group can hold Decorations or nested DecorationGroups and
   * form a tree. The list is created on first insert, and null is treated as empty except when
   * serialized.
   */
  private List decorations;
  private com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationTypeEnum type;

  /**
   * Returns the number of elements of property Decorations
   * 
   * @return the number of elements of property Decorations
   */
  public int getDecorationsSize() {
    if (this.decorations == null) {
      return 0;
    }
    return this.decorations.size();
  }

  /**
   * Returns true if the property Decorations is empty
   * 
   * @return true if the property Decorations is empty
   */
  public boolean isDecorationsEmpty() {
    if (this.decorations == null) {
      return true;
    }
    return this.decorations.isEmpty();
  }

  /**
   * Removes all the elements of property Decorations
   */
  public void clearDecorations() {
    if (this.decorations == null) {
      return;
    }
    this.decorations.clear();
  }

  /**
   * Returns true if the given Decoration belongs to property Decorations
   * 
   * @param decoration
   *          the Decoration to be searched
   * @return true if the given Decoration belongs to property Decorations
   */
  public boolean containsDecoration(
      com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationGrouping decoration) {
    if (this.decorations == null) {
      return false;
    }
    return this.decorations.contains(decoration);
  }

  /**
   * Returns the iterator over the elements of property Decorations
   * 
   * @return the iterator over the elements of property Decorations
   */
  public Iterator getDecorationsIterator() {
    if (this.decorations == null) {
      return EmptyIterator.getInstance();
    }
    return this.decorations.iterator();
  }

  /**
   * Adds the given Decoration element at the end of the property Decorations
   * 
   * @param decoration
   *          the Decoration to be added at the end of the property Decorations
   * @return true
   */
  public boolean addDecoration(
      com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationGrouping decoration) {
    if (this.decorations == null) {
      this.decorations = new ArrayList();
    }
    return this.decorations.add(decoration);
  }

  /**
   * Removes the given Decoration element from the property Decorations
   * 
   * @param decoration
   *          the Decoration to be removed from the property Decorations
   * @return true if the Decoration was properly removed
   */
  public boolean removeDecoration(
      com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationGrouping decoration) {
    if (this.decorations == null) {
      return false;
    }
    return this.decorations.remove(decoration);
  }

  /**
   * Returns the Decoration element at the given position inside property
   * Decorations index must respect 0 <= index < decorationsSize
   * 
   * @param index
   *          the position index inside property Decorations
   * @return the Decoration element at the given position inside property
   *         Decorations
   */
  public com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationGrouping getDecorationAt(
      int index) {
    // A list that was never created behaves like an empty one, so any index is out of range.
    if (this.decorations == null) {
      throw new IndexOutOfBoundsException();
    }
    return (com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationGrouping) this.decorations
        .get(index);
  }

  /**
   * Inserts the given Decoration element at the given position of property
   * Decorations index must respect 0 <= index <= decorationsSize
   * 
   * @param index
   *          the position index where the Decoration element must be inserted
   * @param decoration
   *          the Decoration element to be inserted in the given position of
   *          property Decorations
   */
  public void addDecorationAt(int index,
      com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationGrouping decoration) {
    if (this.decorations == null) {
      // Before the list exists only index 0 is valid, matching 0 <= index <= size for an empty
      // list.
      if (index != 0) {
        throw new IndexOutOfBoundsException();
      }
      this.decorations = new ArrayList();
    }
    this.decorations.add(index, decoration);
  }

  /**
   * Removes the Decoration element at the given position of property
   * Decorations index must respect 0 <= index < decorationsSize
   * 
   * @param index
   *          the position index of the Decoration element to be removed from
   *          property Decorations
   * @return the Decoration element at the given position inside property
   *         Decorations
   */
  public com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationGrouping removeDecorationAt(
      int index) {
    if (this.decorations == null) {
      throw new IndexOutOfBoundsException();
    }
    return (com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationGrouping) this.decorations
        .remove(index);
  }

  /**
   * Sorts the elements of property Decorations
   * 
   * @param cmp
   *          the comparator to be used to sort the elements of property
   *          Decorations
   */
  public void sortDecorations(Comparator cmp) {
    if (this.decorations == null) {
      return;
    }
    Collections.sort(this.decorations, cmp);
  }

  /**
   * Returns the type property
   * 
   * @return the type property
   */
  public com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationTypeEnum getType() {
    return this.type;
  }

  /**
   * Sets the type property
   * 
   * @param type
   *          the type to set
   */
  public void setType(
      com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationTypeEnum type) {
    this.type = type;
  }

  /**
   * Accept the given visitor and apply it to the complete object tree of this
   * object by navigating it
   * 
   * @param visitor
   *          the visitor to apply
   */
  public void accept(
      com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
    if (null == visitor) {
      return;
    }
    // A false return from visit prunes the subtree, so nested groups below are not visited.
    if (!visitor.visit(this)) { // visitor doesn't want children of this object
      // to be visited
      return;
    }
    this.visitChildren(visitor);
  }

  /**
   * Apply the given visitor all child Visitable of this object
   * 
   * @param visitor
   *          the visitor to apply over the child Visitable of this object
   */
  public void visitChildren(
      com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
    // The superclass children are visited first, then each entry in list order. Nested groups
    // recurse through their own accept. Null entries are skipped.
    super.visitChildren(visitor);
    if (this.decorations != null) {
      java.util.Iterator itDecorations = this.decorations.iterator();
      while (itDecorations.hasNext()) {
        com.dalrotia.ocg.objectmodel.util.Visitable visitable = (com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationGrouping) itDecorations
            .next();
        if (visitable != null) {
          visitable.accept(visitor);
        }
      }
    }
  }

  /**
   * Create and return the clone of this object
   * 
   * @return the clone of this object
   * @throws CloneNotSupportedException
   */
  public Object clone() throws CloneNotSupportedException {
    final com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationGroup copy = (com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationGroup) super
        .clone();
    if (this.decorations != null) {
      try {
        // The ArrayList clone is shallow, so nested decorations and groups are shared between the
        // copies, not cloned.
        copy.decorations = (List) this.decorations.getClass()
            .getMethod("clone").invoke(this.decorations);
      } catch (final Exception ex) {
        throw new CloneNotSupportedException(ex.getMessage());
      }
    }
    // The type constant is shared by reference.
    copy.type = this.type;

    return copy;
  }

  /**
   * Compares this object to the given object
   * 
   * @param object
   *          the object to compare to
   * @return true if this object is considered equal to the given object
   */
  public boolean equals(Object object) {
    if ((object == null) || !(object instanceof DecorationGroup)) {
      return false;
    }
    boolean eq = true;
    com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationGroup other = (com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationGroup) object;
    if (this.decorations == null) {
      // Null and empty decorations count as equal. The type must also match, with two null types
      // counting as equal.
      eq = eq && ((other.decorations == null) || other.decorations.isEmpty());
    } else if (other.decorations == null) {
      eq = eq && ((this.decorations == null) || this.decorations.isEmpty());
    } else {
      eq = eq && (this.decorations.equals(other.decorations));
    }
    eq = eq && ((this.type == null) ? (other.type == null) : this.type.equals(other.type));
    return eq;
  }

  /**
   * Creates a hash code for this object
   * 
   * @return hash code for this object
   */
  public int hashCode() {
    int hc = 314159;
    // An empty or null list adds 0 so that the hash stays consistent with equals.
    hc += ((this.decorations == null) || this.decorations.isEmpty()) ? 0
        : this.decorations.hashCode();
    hc += (this.type == null) ? 0 : this.type.hashCode();

    return hc;
  }

  /**
   * Read this object from the given ObjectInput
   * 
   * @param in
   *          the ObjectInput from which to read this object
   * @throws IOException
   * @throws ClassNotFoundException
   */
  public void readExternal(java.io.ObjectInput in) throws java.io.IOException,
      java.lang.ClassNotFoundException {
    // read the masks
    byte[] nullOrNotNull = new byte[1];
    // Mask byte: 0x01 set means decorations is null and 0x02 set means type is null. The
    // decoration entries come first, then the type name. This order must match writeExternal.
    in.readFully(nullOrNotNull);
    if ((nullOrNotNull[0] & 0x01) == 0) {
      // If the list already exists, entries read here are appended after its current contents.
      if (this.decorations == null) {
        this.decorations = new ArrayList();
      }
      int decorationsLength = in.readInt();
      for (int i = 0; i < decorationsLength; ++i) {
        boolean b = in.readBoolean();
        if (b) {
          com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationGrouping decoration = (com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationGrouping) in
              .readObject();
          this.decorations.add(decoration);
        } else {
          this.decorations.add(null);
        }
      }
    } else {
      this.decorations = null;
    }

    if ((nullOrNotNull[0] & 0x02) == 0) {
      // The type is restored by the constant name written in writeExternal.
      this.type = com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationTypeEnum
          .valueOf(in.readUTF());
    } else {
      this.type = null;
    }
  }

  /**
   * Write this object to the given ObjectOutput
   * 
   * @param out
   *          the ObjectOutput where to write this object
   * @throws IOException
   */
  public void writeExternal(java.io.ObjectOutput out)
      throws java.io.IOException {
    // write the masks
    byte[] nullOrNotNull = new byte[1];
    if (this.decorations == null) {
      nullOrNotNull[0] |= (byte) 0x01;
    }
    if (this.type == null) {
      nullOrNotNull[0] |= (byte) 0x02;
    }
    out.write(nullOrNotNull);

    if (this.decorations != null) {
      out.writeInt(this.decorations.size());
      Iterator it = this.decorations.iterator();
      while (it.hasNext()) {
        com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationGrouping decoration = (com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationGrouping) it
            .next();
        boolean b = (decoration != null);
        out.writeBoolean(b);
        if (b) {
          out.writeObject(decoration);
        }
      }
    }

    if (this.type != null) {
      // Only the constant name is written, so renaming a constant changes what can be read back.
      out.writeUTF(this.type.name());
    }

  }
}
