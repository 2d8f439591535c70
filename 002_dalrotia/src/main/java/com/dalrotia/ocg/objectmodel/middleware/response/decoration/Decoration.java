package com.dalrotia.ocg.objectmodel.middleware.response.decoration;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Represents one or more Decorables Objects and their associated decoration
 * information
 */
public class Decoration extends EntityImpl implements DecorationGrouping {
  /**
   * Both lists are created only on first insert, so null stands for empty. Size, emptiness,
   * contains, iteration, equals and hashCode treat null and empty alike. Serialization keeps them
   * apart: null sets a mask bit, empty writes a count of 0. Entries may be null.
   */
  private List decorables;
  private List decorationInfos;

  /**
   * Returns the number of elements of property Decorables
   * 
   * @return the number of elements of property Decorables
   */
  public int getDecorablesSize() {
    if (this.decorables == null) {
      return 0;
    }
    return this.decorables.size();
  }

  /**
   * Returns true if the property Decorables is empty
   * 
   * @return true if the property Decorables is empty
   */
  public boolean isDecorablesEmpty() {
    if (this.decorables == null) {
      return true;
    }
    return this.decorables.isEmpty();
  }

  /**
   * Removes all the elements of property Decorables
   */
  public void clearDecorables() {
    if (this.decorables == null) {
      return;
    }
    this.decorables.clear();
  }

  /**
   * Returns true if the given Decorable belongs to property Decorables
   * 
   * @param decorable
   *          the Decorable to be searched
   * @return true if the given Decorable belongs to property Decorables
   */
  public boolean containsDecorable(Decorable decorable) {
    if (this.decorables == null) {
      return false;
    }
    return this.decorables.contains(decorable);
  }

  /**
   * Returns the iterator over the elements of property Decorables
   * 
   * @return the iterator over the elements of property Decorables
   */
  public Iterator getDecorablesIterator() {
    if (this.decorables == null) {
      return EmptyIterator.getInstance();
    }
    return this.decorables.iterator();
  }

  /**
   * Adds the given Decorable element at the end of the property Decorables
   * 
   * @param decorable
   *          the Decorable to be added at the end of the property Decorables
   * @return true
   */
  public boolean addDecorable(Decorable decorable) {
    if (this.decorables == null) {
      this.decorables = new ArrayList();
    }
    return this.decorables.add(decorable);
  }

  /**
   * Removes the given Decorable element from the property Decorables
   * 
   * @param decorable
   *          the Decorable to be removed from the property Decorables
   * @return true if the Decorable was properly removed
   */
  public boolean removeDecorable(Decorable decorable) {
    if (this.decorables == null) {
      return false;
    }
    return this.decorables.remove(decorable);
  }

  /**
   * Returns the Decorable element at the given position inside property
   * Decorables index must respect 0 <= index < decorablesSize
   * 
   * @param index
   *          the position index inside property Decorables
   * @return the Decorable element at the given position inside property
   *         Decorables
   */
  public Decorable getDecorableAt(int index) {
    // A list that was never created behaves like an empty one, so any index is out of range.
    if (this.decorables == null) {
      throw new IndexOutOfBoundsException();
    }
    return (Decorable) this.decorables.get(index);
  }

  /**
   * Inserts the given Decorable element at the given position of property
   * Decorables index must respect 0 <= index <= decorablesSize
   * 
   * @param index
   *          the position index where the Decorable element must be inserted
   * @param decorable
   *          the Decorable element to be inserted in the given position of
   *          property Decorables
   */
  public void addDecorableAt(int index, Decorable decorable) {
    if (this.decorables == null) {
      // Before the list exists only index 0 is valid, matching 0 <= index <= size for an empty
      // list.
      if (index != 0) {
        throw new IndexOutOfBoundsException();
      }
      this.decorables = new ArrayList();
    }
    this.decorables.add(index, decorable);
  }

  /**
   * Removes the Decorable element at the given position of property Decorables
   * index must respect 0 <= index < decorablesSize
   * 
   * @param index
   *          the position index of the Decorable element to be removed from
   *          property Decorables
   * @return the Decorable element at the given position inside property
   *         Decorables
   */
  public Decorable removeDecorableAt(int index) {
    if (this.decorables == null) {
      throw new IndexOutOfBoundsException();
    }
    return (Decorable) this.decorables.remove(index);
  }

  /**
   * Sorts the elements of property Decorables
   * 
   * @param cmp
   *          the comparator to be used to sort the elements of property
   *          Decorables
   */
  public void sortDecorables(Comparator cmp) {
    if (this.decorables == null) {
      return;
    }
    Collections.sort(this.decorables, cmp);
  }

  /**
   * Returns the number of elements of property DecorationInfos
   * 
   * @return the number of elements of property DecorationInfos
   */
  public int getDecorationInfosSize() {
    if (this.decorationInfos == null) {
      return 0;
    }
    return this.decorationInfos.size();
  }

  /**
   * Returns true if the property DecorationInfos is empty
   * 
   * @return true if the property DecorationInfos is empty
   */
  public boolean isDecorationInfosEmpty() {
    if (this.decorationInfos == null) {
      return true;
    }
    return this.decorationInfos.isEmpty();
  }

  /**
   * Removes all the elements of property DecorationInfos
   */
  public void clearDecorationInfos() {
    if (this.decorationInfos == null) {
      return;
    }
    this.decorationInfos.clear();
  }

  /**
   * Returns true if the given DecorationInfo belongs to property
   * DecorationInfos
   * 
   * @param decorationInfo
   *          the DecorationInfo to be searched
   * @return true if the given DecorationInfo belongs to property
   *         DecorationInfos
   */
  public boolean containsDecorationInfo(DecorationInfo decorationInfo) {
    if (this.decorationInfos == null) {
      return false;
    }
    return this.decorationInfos.contains(decorationInfo);
  }

  /**
   * Returns the iterator over the elements of property DecorationInfos
   * 
   * @return the iterator over the elements of property DecorationInfos
   */
  public Iterator getDecorationInfosIterator() {
    if (this.decorationInfos == null) {
      return EmptyIterator.getInstance();
    }
    return this.decorationInfos.iterator();
  }

  /**
   * Adds the given DecorationInfo element at the end of the property
   * DecorationInfos
   * 
   * @param decorationInfo
   *          the DecorationInfo to be added at the end of the property
   *          DecorationInfos
   * @return true
   */
  public boolean addDecorationInfo(DecorationInfo decorationInfo) {
    if (this.decorationInfos == null) {
      this.decorationInfos = new ArrayList();
    }
    return this.decorationInfos.add(decorationInfo);
  }

  /**
   * Removes the given DecorationInfo element from the property DecorationInfos
   * 
   * @param decorationInfo
   *          the DecorationInfo to be removed from the property DecorationInfos
   * @return true if the DecorationInfo was properly removed
   */
  public boolean removeDecorationInfo(DecorationInfo decorationInfo) {
    if (this.decorationInfos == null) {
      return false;
    }
    return this.decorationInfos.remove(decorationInfo);
  }

  /**
   * Returns the DecorationInfo element at the given position inside property
   * DecorationInfos index must respect 0 <= index < decorationInfosSize
   * 
   * @param index
   *          the position index inside property DecorationInfos
   * @return the DecorationInfo element at the given position inside property
   *         DecorationInfos
   */
  public DecorationInfo getDecorationInfoAt(int index) {
    if (this.decorationInfos == null) {
      throw new IndexOutOfBoundsException();
    }
    return (DecorationInfo) this.decorationInfos.get(index);
  }

  /**
   * Inserts the given DecorationInfo element at the given position of property
   * DecorationInfos index must respect 0 <= index <= decorationInfosSize
   * 
   * @param index
   *          the position index where the DecorationInfo element must be
   *          inserted
   * @param decorationInfo
   *          the DecorationInfo element to be inserted in the given position of
   *          property DecorationInfos
   */
  public void addDecorationInfoAt(int index, DecorationInfo decorationInfo) {
    if (this.decorationInfos == null) {
      if (index != 0) {
        throw new IndexOutOfBoundsException();
      }
      this.decorationInfos = new ArrayList();
    }
    this.decorationInfos.add(index, decorationInfo);
  }

  /**
   * Removes the DecorationInfo element at the given position of property
   * DecorationInfos index must respect 0 <= index < decorationInfosSize
   * 
   * @param index
   *          the position index of the DecorationInfo element to be removed
   *          from property DecorationInfos
   * @return the DecorationInfo element at the given position inside property
   *         DecorationInfos
   */
  public DecorationInfo removeDecorationInfoAt(int index) {
    if (this.decorationInfos == null) {
      throw new IndexOutOfBoundsException();
    }
    return (DecorationInfo) this.decorationInfos.remove(index);
  }

  /**
   * Sorts the elements of property DecorationInfos
   * 
   * @param cmp
   *          the comparator to be used to sort the elements of property
   *          DecorationInfos
   */
  public void sortDecorationInfos(Comparator cmp) {
    if (this.decorationInfos == null) {
      return;
    }
    Collections.sort(this.decorationInfos, cmp);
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
    // A false return from visit prunes this subtree, so neither list is traversed.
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
    // The superclass children are visited first, then every decorable in list order, then every
    // decoration info. Null entries are skipped.
    super.visitChildren(visitor);
    if (this.decorables != null) {
      java.util.Iterator itDecorables = this.decorables.iterator();
      while (itDecorables.hasNext()) {
        com.dalrotia.ocg.objectmodel.util.Visitable visitable = (com.dalrotia.ocg.objectmodel.middleware.response.decoration.Decorable) itDecorables
            .next();
        if (visitable != null) {
          visitable.accept(visitor);
        }
      }
    }
    if (this.decorationInfos != null) {
      java.util.Iterator itDecorationInfos = this.decorationInfos.iterator();
      while (itDecorationInfos.hasNext()) {
        com.dalrotia.ocg.objectmodel.util.Visitable visitable = (com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationInfo) itDecorationInfos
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
    // super.clone leaves the copy sharing both lists with this object, so each non-null list is
    // replaced below.
    final com.dalrotia.ocg.objectmodel.middleware.response.decoration.Decoration copy = (com.dalrotia.ocg.objectmodel.middleware.response.decoration.Decoration) super
        .clone();
    if (this.decorables != null) {
      try {
        // The list is cloned by reflection on its runtime class. The lists created here are
        // ArrayLists, whose clone is shallow, so both objects share the elements. Any reflective
        // failure is rethrown as CloneNotSupportedException carrying only the message.
        copy.decorables = (List) this.decorables.getClass()
            .getMethod("clone").invoke(this.decorables);
      } catch (final Exception ex) {
        throw new CloneNotSupportedException(ex.getMessage());
      }
    }
    if (this.decorationInfos != null) {
      try {
        copy.decorationInfos = (List) this.decorationInfos.getClass()
            .getMethod("clone").invoke(this.decorationInfos);
      } catch (final Exception ex) {
        throw new CloneNotSupportedException(ex.getMessage());
      }
    }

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
    // Only the two lists are compared; null and empty count as equal. For example, an instance
    // with decorables null equals one with an empty decorables list, if the decoration infos also
    // match.
    if ((object == null) || !(object instanceof Decoration)) {
      return false;
    }
    boolean eq = true;
    com.dalrotia.ocg.objectmodel.middleware.response.decoration.Decoration other = (com.dalrotia.ocg.objectmodel.middleware.response.decoration.Decoration) object;
    if (this.decorables == null) {
      eq = eq && ((other.decorables == null) || other.decorables.isEmpty());
    } else if (other.decorables == null) {
      eq = eq && ((this.decorables == null) || this.decorables.isEmpty());
    } else {
      eq = eq && (this.decorables.equals(other.decorables));
    }
    if (this.decorationInfos == null) {
      eq = eq
          && ((other.decorationInfos == null) || other.decorationInfos
              .isEmpty());
    } else if (other.decorationInfos == null) {
      eq = eq
          && ((this.decorationInfos == null) || this.decorationInfos
              .isEmpty());
    } else {
      eq = eq && (this.decorationInfos.equals(other.decorationInfos));
    }
    return eq;
  }

  /**
   * Creates a hash code for this object
   * 
   * @return hash code for this object
   */
  public int hashCode() {
    // An empty or null list adds 0, which keeps this consistent with equals. For example, both
    // lists null or empty gives 314159.
    int hc = 314159;
    hc += ((this.decorables == null) || this.decorables.isEmpty()) ? 0
        : this.decorables.hashCode();
    hc += ((this.decorationInfos == null) || this.decorationInfos.isEmpty()) ? 0
        : this.decorationInfos.hashCode();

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
    // Mask byte: 0x01 set means decorables is null and 0x02 set means decorationInfos is null.
    // After it come, for each non-null list in turn, an int count and then one boolean per entry,
    // followed by the object when the boolean is true. This order must match writeExternal.
    in.readFully(nullOrNotNull);
    if ((nullOrNotNull[0] & 0x01) == 0) {
      // If the list already exists, elements read here are appended after its current contents.
      if (this.decorables == null) {
        this.decorables = new ArrayList();
      }
      int decorablesLength = in.readInt();
      for (int i = 0; i < decorablesLength; ++i) {
        boolean b = in.readBoolean();
        if (b) {
          com.dalrotia.ocg.objectmodel.middleware.response.decoration.Decorable decorable = (com.dalrotia.ocg.objectmodel.middleware.response.decoration.Decorable) in
              .readObject();
          this.decorables.add(decorable);
        } else {
          // A false flag restores a null entry at the same position.
          this.decorables.add(null);
        }
      }
    } else {
      this.decorables = null;
    }

    // This list is read only after every decorable entry, because the stream is sequential.
    if ((nullOrNotNull[0] & 0x02) == 0) {
      if (this.decorationInfos == null) {
        this.decorationInfos = new ArrayList();
      }
      int decorationInfosLength = in.readInt();
      for (int i = 0; i < decorationInfosLength; ++i) {
        boolean b = in.readBoolean();
        if (b) {
          com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationInfo decorationInfo = (com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationInfo) in
              .readObject();
          this.decorationInfos.add(decorationInfo);
        } else {
          this.decorationInfos.add(null);
        }
      }
    } else {
      this.decorationInfos = null;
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
    // For example, decorables null and decorationInfos non-null gives mask 0x01. With both null
    // the mask is 0x03 and nothing follows it.
    if (this.decorables == null) {
      nullOrNotNull[0] |= (byte) 0x01;
    }
    if (this.decorationInfos == null) {
      nullOrNotNull[0] |= (byte) 0x02;
    }
    out.write(nullOrNotNull);

    if (this.decorables != null) {
      // The count tells the reader how many entries to loop over. An empty list writes 0 and stays
      // distinct from null.
      out.writeInt(this.decorables.size());
      Iterator it = this.decorables.iterator();
      while (it.hasNext()) {
        com.dalrotia.ocg.objectmodel.middleware.response.decoration.Decorable decorable = (com.dalrotia.ocg.objectmodel.middleware.response.decoration.Decorable) it
            .next();
        // A null entry is written as a single false boolean with no object.
        boolean b = (decorable != null);
        out.writeBoolean(b);
        if (b) {
          out.writeObject(decorable);
        }
      }
    }

    if (this.decorationInfos != null) {
      out.writeInt(this.decorationInfos.size());
      Iterator it = this.decorationInfos.iterator();
      while (it.hasNext()) {
        com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationInfo decorationInfo = (com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationInfo) it
            .next();
        boolean b = (decorationInfo != null);
        out.writeBoolean(b);
        if (b) {
          out.writeObject(decorationInfo);
        }
      }
    }

  }
}
