package com.dalrotia.ocg.objectmodel.common.faredetails;

import com.dalrotia.ocg.objectmodel.common.farenotes.FareNote;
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
 * Representation of FareNotesGroup
 *
 */
public class FareNotesGroup extends FareComponentsGroup {
  /**
   * <code>fareNotesList</code> collection type is <code>java.util.List</code>.
   */
  private List fareNotesList;

  /**
   * Get the quantity of <code>FareNote</code> present in the collection.
   *
   * @return the <code>fareNotesList</code> size.
   */
  public int getFareNotesListSize() {
    // A null list stands for an empty collection throughout this class. The list is only created
    // by the add methods.
    if(fareNotesList == null) {
      return 0;
    }

    return fareNotesList.size();
  }


  /**
   * Tell if the <code>fareNotesList</code> collection is empty.
   *
   * @return true if the <code>fareNotesList</code> collection is empty,
   *         false otherwise.
   */
  public boolean isFareNotesListEmpty() {
    if(fareNotesList == null) {
      return true;
    }

    return fareNotesList.isEmpty();
  }


  /**
   * Clear the fareNotesList collection.
   */
  public void clearFareNotesList() {
    if(fareNotesList == null) {
      return;
    }

    fareNotesList.clear();
  }


  /**
   * Check if the given <code>FareNote</code> is in the collection.
   *
   * @param fareNotes the <code>FareNote</code> to check.
   *
   * @return true if the given <code>FareNote</code> is in the
   *         collection, false otherwise.
   */
  public boolean containsFareNotes(FareNote fareNotes) {
    if(fareNotesList == null) {
      return false;
    }

    return fareNotesList.contains(fareNotes);
  }

  /**
   * Get the iterator for the <code>fareNotesList</code> collection.
   *
   * @return an <code>Iterator</code> enabling to browse the
   *         <code>fareNotesList</code> collection. The <code>Iterator
   *         </code> retrieves <code>FareNote</code> instance(s).
   */
  public Iterator getFareNotesListIterator() {
    if(fareNotesList == null) {
      return EmptyIterator.getInstance();
    }

    return fareNotesList.iterator();
  }


  /**
   * Add a <code>FareNote</code> to the <code>fareNotesList</code>
   * collection.
   *
   * @param fareNotes to add.
   *
   * @return true.
   */
  public boolean addFareNotes(FareNote fareNotes) {
    // The list is created on the first add, so a group without notes keeps a null field.
    if(fareNotesList == null) {
      fareNotesList = new ArrayList();
    }

    return fareNotesList.add(fareNotes);
  }


  /**
   * Remove a <code>FareNote</code> from the
   * <code>fareNotesList</code> collection.
   *
   * @param fareNotes to remove.
   *
   * @return true if found and removed. False otherwise.
   */
  public boolean removeFareNotes(FareNote fareNotes) {
    if(fareNotesList == null) {
      return false;
    }

    return fareNotesList.remove(fareNotes);
  }


  /**
   * Return the <code>FareNote</code> at the given index of
   * the <code>fareNotesList</code> collection.
   *
   * @param index to read.
   *
   * @return the <code>FareNote</code> to read at the given index.
   */
  public FareNote getFareNotesAt(int index) {
    // Behaves like an empty list: while no list exists, every index is out of range.
    if(fareNotesList == null) {
      throw new IndexOutOfBoundsException();
    }

    return (FareNote) fareNotesList.get(index);
  }


  /**
   * Insert a <code>FareNote</code> into the <code>fareNotesList</code>
   * collection at the given index.
   *
   * @param index to insert at.
   * @param fareNotes to insert.
   */
  public void addFareNotesAt(int index, FareNote fareNotes) {
    if(fareNotesList == null) {
      // With no list yet, only index 0 is a valid insertion point, which is the same bound an
      // empty list enforces.
      if(index != 0) {
        throw new IndexOutOfBoundsException();
      }

      fareNotesList = new ArrayList();
    }

    fareNotesList.add(index, fareNotes);
  }


  /**
   * Remove the <code>FareNote</code> located at the given index of
   * the <code>fareNotesList</code> collection.
   *
   * @param index of the <code>FareNote</code> to remove.
   *
   * @return the <code>FareNote</code> removed.
   */
  public FareNote removeFareNotesAt(int index) {
    if(fareNotesList == null) {
      throw new IndexOutOfBoundsException();
    }

    return (FareNote) fareNotesList.remove(index);
  }


  /**
   * Sort the <code>fareNotesList</code> collection accordingly to
   * the given <code>Comparator</code>.
   *
   * @param cmp is the <code>Comparator</code> to use for sorting
   *        the collection.
   */
  public void sortFareNotesList(Comparator cmp) {
    if(fareNotesList == null) {
      return;
    }

    Collections.sort(fareNotesList, cmp);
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

    // A false result from visit stops the descent, so neither the inherited components nor the
    // notes are visited.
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
    // Inherited fare components are visited before the notes. Null note entries are skipped.
    super.visitChildren(visitor);

    if(fareNotesList != null) {
      Iterator itFareNotesList = fareNotesList.iterator();

      while(itFareNotesList.hasNext()) {
        Visitable visitable = (FareNote) itFareNotesList.next();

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
    // super.clone already copies the inherited component list. This step adds a separate copy of
    // the notes list.
    FareNotesGroup copy = (FareNotesGroup) super.clone();

    if(fareNotesList != null) {
      try {
        // The reflective clone keeps the list's runtime class. For an ArrayList the copy is
        // shallow, and the FareNote instances are shared.
        copy.fareNotesList = (List) fareNotesList.getClass().
          getMethod("clone", new Class[]{}).
          invoke(fareNotesList, new Object[]{});
      }
      catch(Exception ex) {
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
       object instanceof FareNotesGroup == false) {
      return false;
    }

    // Both the inherited component list and the notes list must match. For each list, null and
    // empty count as equal.
    boolean eq = super.equals(object);
    FareNotesGroup other = (FareNotesGroup) object;

    if(fareNotesList == null) {
      eq = (eq && (other.fareNotesList == null || other.fareNotesList.isEmpty()));
    }
    else if(other.fareNotesList == null) {
      eq = (eq && (fareNotesList == null || fareNotesList.isEmpty()));
    }
    else {
      eq = (eq && fareNotesList.equals(other.fareNotesList));
    }

    return eq;
  }


  /**
   * Return a hash code for this business object.
   *
   * @return a hash code for this business object.
   */
  public int hashCode() {
    // Starts from the inherited hash and adds the notes on top. With both lists null or empty the
    // result is 314159.
    int hc = super.hashCode();
    hc += ((fareNotesList == null || fareNotesList.isEmpty()) ? 0 : fareNotesList.hashCode());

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
    // Superclass data comes first in the stream, followed by a separate flag byte for the notes.
    // The order must match writeExternal.
    super.readExternal(in);

    /*
     * bit 0 : indicate if fareNotesList field is null (1 for yes), not null (0 for no)
    */
    byte[] nullOrNotNull = new byte[1];
    in.readFully(nullOrNotNull);

    /*
     * Read fareNotesList field.
    */
    if(!((nullOrNotNull[0] & 1) == 0)) {
      fareNotesList = null;
    }
    else {
      // An existing list is reused, so the entries read are added after anything it already holds.
      if(fareNotesList == null) {
        fareNotesList = new ArrayList();
      }

      int fareNotesListLength = in.readInt();

      for(int i = 0; i < fareNotesListLength; i++) {
        boolean b = in.readBoolean();

        if(b) {
          FareNote fareNotes = (FareNote) in.readObject();
          fareNotesList.add(fareNotes);
        }
        else {
          // Null entries are kept in place so positions match the list that was written.
          fareNotesList.add(null);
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
    // Written before this class's own flag byte, so the stream holds two flag bytes, each using
    // its own bit 0.
    super.writeExternal(out);

    /*
     * bit 0 : indicate if fareNotesList field is null (1 for yes), not null (0 for no)
    */
    byte[] nullOrNotNull = new byte[1];

    if(fareNotesList == null) {
      nullOrNotNull[0] |= 1;
    }

    out.write(nullOrNotNull);

    /*
     * Write fareNotesList field.
    */
    if(fareNotesList != null) {
      out.writeInt(fareNotesList.size());
      Iterator it = fareNotesList.iterator();

      while(it.hasNext()) {
        FareNote fareNotes = (FareNote) it.next();
        // Each entry gets a presence flag because the list may hold null elements.
        boolean b = (fareNotes != null);
        out.writeBoolean(b);

        if(b) {
          out.writeObject(fareNotes);
        }
      }
    }
  }
}
