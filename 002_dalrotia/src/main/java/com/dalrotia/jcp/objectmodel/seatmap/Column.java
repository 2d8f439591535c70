/*
 * Holds a column's two nullable strings, index and status, and gives them value equality, hashing,
 * cloning, visitor traversal and stream serialization. writeExternal and readExternal share one
 * format: a flag byte where bit 1 marks a null index and bit 2 a null status, then only the
 * non-null strings in that order, so the two methods must change together.
 */
package com.dalrotia.jcp.objectmodel.seatmap;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;

/**
 * Represents a column
 */
public class Column extends EntityImpl implements Entity
{
  /**
   * @see #getIndex
   */
  private java.lang.String index;
  
  /**
   * @see #getStatus
   */
  private java.lang.String status;
  
  /**
   * Gets the index.
   * 
   * @see #setIndex
   * 
   * @return a String.
   */
  public java.lang.String getIndex()
  { 
    return index;
  }
  
  /**
   * Sets the index.
   * 
   * @see #getIndex
   * 
   * @param index a String.
   */
  public void setIndex(final java.lang.String index)
  { 
    this.index = index;
  }
  
  /**
   * Gets the status.
   * 
   * @see #setStatus
   * 
   * @return a String.
   */
  public java.lang.String getStatus()
  { 
    return status;
  }
  
  /**
   * Sets the status.
   * 
   * @see #getStatus
   * 
   * @param status a String.
   */
  public void setStatus(final java.lang.String status)
  { 
    this.status = status;
  }
  
  /**
   * {@inheritDoc}
   */
  public void accept(final com.dalrotia.ocg.objectmodel.util.Visitor v)
  { 
    if (v == null)
      return;
    // The visitor's answer controls traversal: false stops here, so visitChildren is not reached.
    if (!v.visit(this))
      return;
    visitChildren(v);
  }
  
  /**
   * {@inheritDoc}
   */
  public void visitChildren(final com.dalrotia.ocg.objectmodel.util.Visitor v)
  { 
    super.visitChildren(v);
  }
  
  /**
   * {@inheritDoc}
   */
  public java.lang.Object clone() throws java.lang.CloneNotSupportedException
  { 
    // Both fields are immutable Strings, so the superclass copy needs no extra field handling.
    return super.clone();
  }
  
  /**
   * {@inheritDoc}
   */
  public boolean equals(final java.lang.Object obj)
  { 
    boolean b = false;
    if (obj != null && obj instanceof com.dalrotia.jcp.objectmodel.seatmap.Column)
      {
        b = true;
        final com.dalrotia.jcp.objectmodel.seatmap.Column elt = (com.dalrotia.jcp.objectmodel.seatmap.Column) obj;
        // Two nulls compare equal; a null against a non-null does not.
        b = b && (index == null ? elt.index == null : index.equals(elt.index));
        b = b && (status == null ? elt.status == null : status.equals(elt.status));
      }
    return b;
  }
  
  /**
   * {@inheritDoc}
   */
  public int hashCode()
  { 
    // A Column with both fields null hashes to the base 314159, matching equals, which treats two
    // such columns as equal.
    int code = 314159;
    code += index == null ? 0 : index.hashCode();
    code += status == null ? 0 : status.hashCode();
    return code;
  }
  
  /**
   * {@inheritDoc}
   */
  public void readExternal(final java.io.ObjectInput in) throws java.io.IOException, java.lang.ClassNotFoundException
  { 
    final byte nullOrNotNull[] = new byte[1];
    in.readFully(nullOrNotNull);
    // Example: flag byte 2 means index present and status null, so one object is read into index
    // and status becomes null.
    if ((nullOrNotNull[0] & 1) == 0)
      {
        index = (java.lang.String) in.readObject();
      }
    else
      {
        index = null;
      }
    if ((nullOrNotNull[0] & 2) == 0)
      {
        status = (java.lang.String) in.readObject();
      }
    else
      {
        status = null;
      }
  }
  
  /**
   * {@inheritDoc}
   */
  public void writeExternal(final java.io.ObjectOutput out) throws java.io.IOException
  { 
    // Bits are set only for null fields, so a column with both fields set writes flag 0 and then
    // two objects.
    final byte nullOrNotNull[] = new byte[1];
    if (index == null)
      nullOrNotNull[0] |= 1;
    if (status == null)
      nullOrNotNull[0] |= 2;
    out.write(nullOrNotNull);
    if (index != null)
      {
        out.writeObject(index);
      }
    if (status != null)
      {
        out.writeObject(status);
      }
  }
}
