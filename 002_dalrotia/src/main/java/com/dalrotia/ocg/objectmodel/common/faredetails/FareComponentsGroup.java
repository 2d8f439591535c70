package com.dalrotia.ocg.objectmodel.common.faredetails;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.ticket.FareComponent;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Representation of FareComponentsGroup
 *
 */
public class FareComponentsGroup extends EntityImpl {
  /**
   * <code>fareComponentList</code> collection type is <code>java.util.List</code>.
   */
  private List fareComponentList;

  /**
   * Get the quantity of <code>FareComponent</code> present in the collection.
   *
   * @return the <code>fareComponentList</code> size.
   */
  public int getFareComponentListSize() {
    // A null list stands for an empty collection throughout this class. The list is only created
    // by the add methods.
    if(fareComponentList == null) {
      return 0;
    }

    return fareComponentList.size();
  }


  /**
   * Tell if the <code>fareComponentList</code> collection is empty.
   *
   * @return true if the <code>fareComponentList</code> collection is empty,
   *         false otherwise.
   */
  public boolean isFareComponentListEmpty() {
    if(fareComponentList == null) {
      return true;
    }

    return fareComponentList.isEmpty();
  }


  /**
   * Clear the <code>fareComponentList</code> collection.
   */
  public void clearFareComponentList() {
    if(fareComponentList == null) {
      return;
    }

    fareComponentList.clear();
  }


  /**
   * Check if the given <code>FareComponent</code> is in the collection.
   *
   * @param fareComponent the <code>FareComponent</code> to check.
   *
   * @return true if the given <code>FareComponent</code> is in the
   *         collection, false otherwise.
   */
  public boolean containsFareComponent(FareComponent fareComponent) {
    if(fareComponentList == null) {
      return false;
    }

    return fareComponentList.contains(fareComponent);
  }

  /**
   * Get the iterator for the <code>fareComponentList</code> collection.
   *
   * @return an <code>Iterator</code> enabling to browse the
   *         <code>fareComponentList</code> collection. The <code>Iterator
   *         </code> retrieves <code>FareComponent</code> instance(s).
   */
  public Iterator getFareComponentListIterator() {
    if(fareComponentList == null) {
      return EmptyIterator.getInstance();
    }

    return fareComponentList.iterator();
  }


  /**
   * Add a <code>FareComponent</code> to the <code>fareComponentList</code>
   * collection.
   *
   * @param fareComponent to add.
   *
   * @return true.
   */
  public boolean addFareComponent(FareComponent fareComponent) {
    // The list is created on the first add, so a group that never receives a component keeps a
    // null field.
    if(fareComponentList == null) {
      fareComponentList = new ArrayList();
    }

    return fareComponentList.add(fareComponent);
  }


  /**
   * Remove a <code>FareComponent</code> from the
   * <code>fareComponentList</code> collection.
   *
   * @param fareComponent to remove.
   *
   * @return true if found and removed. False otherwise.
   */
  public boolean removeFareComponent(FareComponent fareComponent) {
    if(fareComponentList == null) {
      return false;
    }

    return fareComponentList.remove(fareComponent);
  }


  /**
   * Return the <code>FareComponent</code> at the given index of
   * the <code>fareComponentList</code> collection.
   *
   * @param index to read.
   *
   * @return the <code>FareComponent</code> to read at the given index.
   */
  public FareComponent getFareComponentAt(int index) {
    // Behaves like an empty list: while no list exists, every index is out of range.
    if(fareComponentList == null) {
      throw new IndexOutOfBoundsException();
    }

    return (FareComponent) fareComponentList.get(index);
  }


  /**
   * Insert a <code>FareComponent</code> into the <code>fareComponentList</code>
   * collection at the given index.
   *
   * @param index to insert at.
   * @param fareComponent to insert.
   */
  public void addFareComponentAt(int index, FareComponent fareComponent) {
    // With no list yet, only index 0 is a valid insertion point, which is the same bound an empty
    // list enforces.
    if(fareComponentList == null) {
      if(index != 0) {
        throw new IndexOutOfBoundsException();
      }

      fareComponentList = new ArrayList();
    }

    fareComponentList.add(index, fareComponent);
  }


  /**
   * Remove the <code>FareComponent</code> located at the given index of
   * the <code>fareComponentList</code> collection.
   *
   * @param index of the <code>FareComponent</code> to remove.
   *
   * @return the <code>FareComponent</code> removed.
   */
  public FareComponent removeFareComponentAt(int index) {
    if(fareComponentList == null) {
      throw new IndexOutOfBoundsException();
    }

    return (FareComponent) fareComponentList.remove(index);
  }


  /**
   * Sort the <code>fareComponentList</code> collection accordingly to
   * the given <code>Comparator</code>.
   *
   * @param cmp is the <code>Comparator</code> to use for sorting
   *        the collection.
   */
  public void sortFareComponentList(Comparator cmp) {
    if(fareComponentList == null) {
      return;
    }

    Collections.sort(fareComponentList, cmp);
  }

  /**
   * Method of the visitor pattern.
   *
   * @param visitor to iterate over business objects.
   */
  public void accept(Visitor visitor) {
    if(visitor == null) {
      return;
    }

    // A false result from visit stops the descent, so none of this group's children are visited.
    if(visitor.visit(this) == false) {
      return;
    }

    visitChildren(visitor);
    return;
  }


  /**
   * Visit the children of the business object.
   *
   * @param visitor to iterate over children.
   */
  public void visitChildren(Visitor visitor) {
    // Inherited state is visited first, then the components in list order. Null entries are
    // skipped.
    super.visitChildren(visitor);

    if(fareComponentList != null) {
      Iterator itFareComponentList = fareComponentList.iterator();

      while(itFareComponentList.hasNext()) {
        Visitable visitable = (FareComponent) itFareComponentList.next();

        if(visitable != null) {
          visitable.accept(visitor);
        }
      }
    }
  }


  /**
   * Create and return a clone copy of this object.
   *
   * @return a clone copy of this instance.
   *
   * @exception CloneNotSupportedException if the object's class
   *            does not support the <code>Cloneable</code> interface.
   */
  public Object clone() throws CloneNotSupportedException {
    FareComponentsGroup copy = (FareComponentsGroup) super.clone();

    if(fareComponentList != null) {
      try {
        // Calls the list's own public clone reflectively, so the copy keeps the list's runtime
        // class. For an ArrayList the copy is shallow: both groups share the same FareComponent
        // instances but can add or remove entries independently.
        copy.fareComponentList = (List) fareComponentList.getClass().
          getMethod("clone", new Class[]{}).
          invoke(fareComponentList, new Object[]{});
      }
      catch(Exception ex) {
        // A list class without a public clone method ends up here as a CloneNotSupportedException.
        throw new CloneNotSupportedException(ex.getMessage());
      }
    }

    return copy;
  }


  /**
   * Indicates whether some other object is "equal to" this one.
   *
   * @param object the reference object with which to compare.
   *
   * @return true if this object is the same as the object
   *         argument; false otherwise.
   */
  public boolean equals(Object object) {
    if(object == null ||
       object instanceof FareComponentsGroup == false) {
      return false;
    }

    boolean eq = true;
    FareComponentsGroup other = (FareComponentsGroup) object;

    // A null list and an empty list compare equal. A group whose list was created and then cleared
    // therefore equals one that never had a list.
    if(fareComponentList == null) {
      eq = (eq && (other.fareComponentList == null || other.fareComponentList.isEmpty()));
    }
    else if(other.fareComponentList == null) {
      eq = (eq && (fareComponentList == null || fareComponentList.isEmpty()));
    }
    else {
      eq = (eq && fareComponentList.equals(other.fareComponentList));
    }

    return eq;
  }


  /**
   * Return a hash code for this business object.
   *
   * @return a hash code for this business object.
   */
  public int hashCode() {
    int hc = 314159;
    // Null and empty both add 0, which keeps hashCode consistent with equals. An empty group
    // hashes to 314159. Int addition may wrap.
    hc += ((fareComponentList == null || fareComponentList.isEmpty()) ? 0 : fareComponentList.hashCode());

    return hc;
  }


  /**
   * Load the <code>this</code> object from the
   * given <code>ObjectInput</code> stream.
   *
   * @param in to read from.
   *
   * @exception IOException if error occurs while reading stream.
   * @exception ClassNotFoundException if error occurs while reading
   *            stream.
   */
  public void readExternal(ObjectInput in) throws IOException,
                                                  ClassNotFoundException {
    /*
     * bit 0 : indicate if fareComponentList field is null (1 for yes), not null (0 for no)
    */
    byte[] nullOrNotNull = new byte[1];
    // Must mirror writeExternal exactly. The stream holds one flag byte, then, if bit 0 is clear,
    // an int count and, for each entry, a boolean presence flag followed by the object when true.
    in.readFully(nullOrNotNull);

    /*
     * Read fareComponentList field.
    */
    if(!((nullOrNotNull[0] & 1) == 0)) {
      fareComponentList = null;
    }
    else {
      // An existing list is reused, so the entries read are added after anything it already holds.
      if(fareComponentList == null) {
        fareComponentList = new ArrayList();
      }

      int fareComponentListLength = in.readInt();

      for(int i = 0; i < fareComponentListLength; i++) {
        boolean b = in.readBoolean();

        if(b) {
          FareComponent fareComponent = (FareComponent) in.readObject();
          fareComponentList.add(fareComponent);
        }
        else {
          // Null entries are kept in place so positions match the list that was written.
          fareComponentList.add(null);
        }
      }
    }
  }


  /**
   * Write the <code>this</code> object to the given
   * <code>ObjectOutput</code> stream.
   *
   * @param out to write to.
   *
   * @exception IOException if error occurs while
   *            writing to stream.
   */
  public void writeExternal(ObjectOutput out) throws IOException {
    /*
     * bit 0 : indicate if fareComponentList field is null (1 for yes), not null (0 for no)
    */
    byte[] nullOrNotNull = new byte[1];

    if(fareComponentList == null) {
      // Bit 0 set marks a null list, and nothing more is written for the field. An empty list
      // instead writes a count of 0.
      nullOrNotNull[0] |= 1;
    }

    out.write(nullOrNotNull);

    /*
     * Write fareComponentList field.
    */
    if(fareComponentList != null) {
      out.writeInt(fareComponentList.size());
      Iterator it = fareComponentList.iterator();

      while(it.hasNext()) {
        FareComponent fareComponent = (FareComponent) it.next();
        // Each entry gets a presence flag because the list may hold null elements.
        boolean b = (fareComponent != null);
        out.writeBoolean(b);

        if(b) {
          out.writeObject(fareComponent);
        }
      }
    }
  }
}
