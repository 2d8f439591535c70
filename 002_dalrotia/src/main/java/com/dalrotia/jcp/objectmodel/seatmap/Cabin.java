package com.dalrotia.jcp.objectmodel.seatmap;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;

/**
 * Represents cabin and it's sub elements (rows, columns)
 */
public class Cabin extends EntityImpl implements Entity
{
  /**
   * @see #getColumnsIterator
   */
  private java.util.List columns;
  
  /**
   * @see #getLocation
   */
  private java.lang.String location;
  
  /**
   * @see #getRowsIterator
   */
  private java.util.List rows;
  
  /**
   * Constructor.
   */
  public Cabin()
  { 
    super();
  }
  
  /**
   * Gets the number of elements in the set of com.dalrotia.jcp.objectmodel.seatmap.Column.
   * 
   * @return the size of the set (0 when the set does not exist)
   */
  public int getColumnsSize()
  { 
    if (columns == null)
      return 0;
    return columns.size();
  }
  
  /**
   * Tells whether the set of com.dalrotia.jcp.objectmodel.seatmap.Column is empty (or does not exist) or not.
   * 
   * @return a boolean
   */
  public boolean isColumnsEmpty()
  { 
    if (columns == null)
      return true;
    return columns.isEmpty();
  }
  
  /**
   * Clears the set of com.dalrotia.jcp.objectmodel.seatmap.Column.
   * 
   */
  public void clearColumns()
  { 
    if (columns == null)
      return;
    columns.clear();
  }
  
  /**
   * Tells whether the given element exists in the set or not.
   * 
   * @param elt the element to search (type: com.dalrotia.jcp.objectmodel.seatmap.Column)
   * 
   * @return true or false
   * 
   */
  public boolean containsColumn(final com.dalrotia.jcp.objectmodel.seatmap.Column elt)
  { 
    if (columns == null)
      return false;
    return columns.contains(elt);
  }
  
  /**
   * Getter of the property <tt>columns</tt>
   * 
   * @return a java.util.Iterator over the set of com.dalrotia.jcp.objectmodel.seatmap.Column
   */
  public java.util.Iterator getColumnsIterator()
  { 
    // Returns a shared empty iterator instead of creating the list, so reading never allocates.
    if (columns == null)
      return com.dalrotia.ocg.objectmodel.util.EmptyIterator.getInstance();
    return columns.iterator();
  }
  
  /**
   * Adds the given element in the set of com.dalrotia.jcp.objectmodel.seatmap.Column.
   * 
   * @param elt the element to add (type: com.dalrotia.jcp.objectmodel.seatmap.Column)
   * 
   * @return true or false
   *
   */
  public boolean addColumn(final com.dalrotia.jcp.objectmodel.seatmap.Column elt)
  { 
    // The list is created on the first add; until then every accessor treats it as empty.
    if (columns == null)
      columns = new java.util.ArrayList();
    return columns.add(elt);
  }
  
  /**
   * Removes the given element in the set of com.dalrotia.jcp.objectmodel.seatmap.Column.
   * 
   * @param elt the element to search (type: com.dalrotia.jcp.objectmodel.seatmap.Column)
   * 
   * @return true or false
   *
   */
  public boolean removeColumn(final com.dalrotia.jcp.objectmodel.seatmap.Column elt)
  { 
    if (columns == null)
      return false;
    // Removes only the first element equal to elt, as List.remove(Object) does.
    return columns.remove(elt);
  }
  
  /**
   * Gets the element located at the given index of the optional set of com.dalrotia.jcp.objectmodel.seatmap.Column.
   * 
   * @param index the index (0-based)
   * 
   * @return the element (type: com.dalrotia.jcp.objectmodel.seatmap.Column)
   * 
   * @exception java.lang.IndexOutOfBoundsException if the index is out of range
   */
  public com.dalrotia.jcp.objectmodel.seatmap.Column getColumnAt(final int index)
  { 
    // An absent list behaves like an empty one, so every index is out of range.
    if (columns == null)
      throw new java.lang.IndexOutOfBoundsException();
    return (com.dalrotia.jcp.objectmodel.seatmap.Column) columns.get(index);
  }
  
  /**
   * Adds the given element in the set of com.dalrotia.jcp.objectmodel.seatmap.Column
   * 
   * @param index the index (0-based)
   * @param elt the element to add (type: com.dalrotia.jcp.objectmodel.seatmap.Column)
   * 
   * @exception java.lang.IndexOutOfBoundsException if the index is out of range
   */
  public void addColumnAt(final int index, final com.dalrotia.jcp.objectmodel.seatmap.Column elt)
  { 
    // With no list yet, only index 0 is valid, the same as ArrayList.add on an empty list. Any
    // other index throws before the list is created.
    if (columns == null)
      {
        if (index != 0)
          throw new java.lang.IndexOutOfBoundsException();
        columns = new java.util.ArrayList();
      }
    columns.add(index, elt);
  }
  
  /**
   * Removes the element located at the given index in the set of com.dalrotia.jcp.objectmodel.seatmap.Column.
   * 
   * @param index the index (0-based)
   * 
   * @return the removed element (type: com.dalrotia.jcp.objectmodel.seatmap.Column)
   * 
   * @exception java.lang.IndexOutOfBoundsException if the index is out of range
   */
  public com.dalrotia.jcp.objectmodel.seatmap.Column removeColumnAt(final int index)
  { 
    if (columns == null)
      throw new java.lang.IndexOutOfBoundsException();
    return (com.dalrotia.jcp.objectmodel.seatmap.Column) columns.remove(index);
  }

  /**
   * Sorts the elements of the set depending on the specified comparator.
   * 
   * @param cmp the comparator to use (implementation of java.util.Comparator)
   */  
  public void sortColumns(final java.util.Comparator cmp)
  { 
    if (columns == null)
      return;
    java.util.Collections.sort(columns, cmp);
  }
  
  /**
   * Gets the location of the cabin.
   * 
   * @see #setLocation
   * 
   * @return a String.
   */
  public java.lang.String getLocation()
  { 
    return location;
  }
  
  /**
   * Sets the location of the cabin.
   * 
   * @see #getLocation
   * 
   * @param location a String.
   */
  public void setLocation(final java.lang.String location)
  { 
    this.location = location;
  }
  
  /**
   * Gets the number of elements in the set of com.dalrotia.jcp.objectmodel.seatmap.Row.
   * 
   * @return the size of the set (0 when the set does not exist)
   */
  public int getRowsSize()
  { 
    if (rows == null)
      return 0;
    return rows.size();
  }
  
  /**
   * Tells whether the set of com.dalrotia.jcp.objectmodel.seatmap.Row is empty (or does not exist) or not.
   * 
   * @return a boolean
   */
  public boolean isRowsEmpty()
  { 
    if (rows == null)
      return true;
    return rows.isEmpty();
  }
  
  /**
   * Clears the set of com.dalrotia.jcp.objectmodel.seatmap.Row.
   * 
   */
  public void clearRows()
  { 
    if (rows == null)
      return;
    rows.clear();
  }
  
  /**
   * Tells whether the given element exists in the set or not.
   * 
   * @param elt the element to search (type: com.dalrotia.jcp.objectmodel.seatmap.Row)
   * 
   * @return true or false
   * 
   */
  public boolean containsRow(final com.dalrotia.jcp.objectmodel.seatmap.Row elt)
  { 
    if (rows == null)
      return false;
    return rows.contains(elt);
  }
  
  /**
   * Getter of the property <tt>rows</tt>
   * 
   * @return a java.util.Iterator over the set of com.dalrotia.jcp.objectmodel.seatmap.Row
   */
  public java.util.Iterator getRowsIterator()
  { 
    if (rows == null)
      return com.dalrotia.ocg.objectmodel.util.EmptyIterator.getInstance();
    return rows.iterator();
  }
  
  /**
   * Adds the given element in the set of com.dalrotia.jcp.objectmodel.seatmap.Row.
   * 
   * @param elt the element to add (type: com.dalrotia.jcp.objectmodel.seatmap.Row)
   * 
   * @return true or false
   *
   */
  public boolean addRow(final com.dalrotia.jcp.objectmodel.seatmap.Row elt)
  { 
    if (rows == null)
      rows = new java.util.ArrayList();
    return rows.add(elt);
  }
  
  /**
   * Removes the given element in the set of com.dalrotia.jcp.objectmodel.seatmap.Row.
   * 
   * @param elt the element to search (type: com.dalrotia.jcp.objectmodel.seatmap.Row)
   * 
   * @return true or false
   *
   */
  public boolean removeRow(final com.dalrotia.jcp.objectmodel.seatmap.Row elt)
  { 
    if (rows == null)
      return false;
    return rows.remove(elt);
  }
  
  /**
   * Gets the element located at the given index of the optional set of com.dalrotia.jcp.objectmodel.seatmap.Row.
   * 
   * @param index the index (0-based)
   * 
   * @return the element (type: com.dalrotia.jcp.objectmodel.seatmap.Row)
   * 
   * @exception java.lang.IndexOutOfBoundsException if the index is out of range
   */
  public com.dalrotia.jcp.objectmodel.seatmap.Row getRowAt(final int index)
  { 
    if (rows == null)
      throw new java.lang.IndexOutOfBoundsException();
    return (com.dalrotia.jcp.objectmodel.seatmap.Row) rows.get(index);
  }
  
  /**
   * Adds the given element in the set of com.dalrotia.jcp.objectmodel.seatmap.Row
   * 
   * @param index the index (0-based)
   * @param elt the element to add (type: com.dalrotia.jcp.objectmodel.seatmap.Row)
   * 
   * @exception java.lang.IndexOutOfBoundsException if the index is out of range
   */
  public void addRowAt(final int index, final com.dalrotia.jcp.objectmodel.seatmap.Row elt)
  { 
    // The same rule as addColumnAt: with no list, only index 0 is accepted.
    if (rows == null)
      {
        if (index != 0)
          throw new java.lang.IndexOutOfBoundsException();
        rows = new java.util.ArrayList();
      }
    rows.add(index, elt);
  }
  
  /**
   * Removes the element located at the given index in the set of com.dalrotia.jcp.objectmodel.seatmap.Row.
   * 
   * @param index the index (0-based)
   * 
   * @return the removed element (type: com.dalrotia.jcp.objectmodel.seatmap.Row)
   * 
   * @exception java.lang.IndexOutOfBoundsException if the index is out of range
   */
  public com.dalrotia.jcp.objectmodel.seatmap.Row removeRowAt(final int index)
  { 
    if (rows == null)
      throw new java.lang.IndexOutOfBoundsException();
    return (com.dalrotia.jcp.objectmodel.seatmap.Row) rows.remove(index);
  }

  /**
   * Sorts the elements of the set depending on the specified comparator.
   * 
   * @param cmp the comparator to use (implementation of java.util.Comparator)
   */  
  public void sortRows(final java.util.Comparator cmp)
  { 
    if (rows == null)
      return;
    java.util.Collections.sort(rows, cmp);
  }
  
  /**
   * {@inheritDoc}
   */
  public void accept(final com.dalrotia.ocg.objectmodel.util.Visitor v)
  { 
    // A null visitor is ignored. A visitor that returns false from visit stops the descent into
    // this cabin's columns and rows.
    if (v == null)
      return;
    if (!v.visit(this))
      return;
    visitChildren(v);
  }
  
  /**
   * {@inheritDoc}
   */
  public void visitChildren(final com.dalrotia.ocg.objectmodel.util.Visitor v)
  { 
    // Inherited children are visited first, then columns, then rows.
    super.visitChildren(v);
    if (columns != null)
      {
        for (java.util.Iterator it = columns.iterator(); it.hasNext();)
          {
            final com.dalrotia.ocg.objectmodel.util.Visitable o = (com.dalrotia.jcp.objectmodel.seatmap.Column) it.next();
            // Null entries, which readExternal and addColumn can both store, are skipped rather
            // than visited.
            if (o != null)
              o.accept(v);
          }
      }
    if (rows != null)
      {
        for (java.util.Iterator it = rows.iterator(); it.hasNext();)
          {
            final com.dalrotia.ocg.objectmodel.util.Visitable o = (com.dalrotia.jcp.objectmodel.seatmap.Row) it.next();
            if (o != null)
              o.accept(v);
          }
      }
  }
  
  /**
   * {@inheritDoc}
   */
  public java.lang.Object clone() throws java.lang.CloneNotSupportedException
  { 
    final com.dalrotia.jcp.objectmodel.seatmap.Cabin cloned = (com.dalrotia.jcp.objectmodel.seatmap.Cabin) super.clone();
    if (columns != null)
      {
        try
          {
            // The list's own public clone method is called by reflection, so the clone gets its
            // own list and adding or removing on one object does not change the other. For an
            // ArrayList the Column elements themselves are shared.
            cloned.columns = (java.util.List) columns.getClass().getMethod("clone").invoke(columns);
          }
        catch (Exception e)
          {
            // Any failure of the reflective call is reported as CloneNotSupportedException
            // carrying only the cause's message. This includes a list class with no public clone.
            throw new java.lang.CloneNotSupportedException(e.getMessage());
          }
      }
    if (rows != null)
      {
        try
          {
            cloned.rows = (java.util.List) rows.getClass().getMethod("clone").invoke(rows);
          }
        catch (Exception e)
          {
            throw new java.lang.CloneNotSupportedException(e.getMessage());
          }
      }
    return cloned;
  }
  
  /**
   * {@inheritDoc}
   */
  public boolean equals(final java.lang.Object obj)
  { 
    boolean b = false;
    if (obj != null && obj instanceof com.dalrotia.jcp.objectmodel.seatmap.Cabin)
      {
        b = true;
        final com.dalrotia.jcp.objectmodel.seatmap.Cabin elt = (com.dalrotia.jcp.objectmodel.seatmap.Cabin) obj;
        // A null list and an empty list count as equal, because the lists are created on first add
        // and clearing leaves an empty list rather than null.
        if (columns == null)
          b = b && (elt.columns == null || elt.columns.isEmpty());
        else
          {
            if (elt.columns == null)
              b = b && (this.columns == null || this.columns.isEmpty());
            else
              b = b && columns.equals(elt.columns);
          }
        b = b && (location == null ? elt.location == null : location.equals(elt.location));
        if (rows == null)
          b = b && (elt.rows == null || elt.rows.isEmpty());
        else
          {
            if (elt.rows == null)
              b = b && (this.rows == null || this.rows.isEmpty());
            else
              b = b && rows.equals(elt.rows);
          }
      }
    return b;
  }
  
  /**
   * {@inheritDoc}
   */
  public int hashCode()
  { 
    // Empty and null lists both add 0, which keeps hashCode consistent with equals. Example: a
    // cabin with no location and no columns or rows hashes to 314159 whether its lists are null or
    // empty.
    int code = 314159;
    code += columns != null && !columns.isEmpty() ? columns.hashCode() : 0;
    code += location == null ? 0 : location.hashCode();
    code += rows != null && !rows.isEmpty() ? rows.hashCode() : 0;
    return code;
  }
  
  /**
   * {@inheritDoc}
   */
  public void readExternal(final java.io.ObjectInput in) throws java.io.IOException, java.lang.ClassNotFoundException
  { 
    // Reads the flag byte first. Bit 1 marks a null column list, bit 2 a null location and bit 4 a
    // null row list, so the reads below must follow the same order as writeExternal.
    final byte nullOrNotNull[] = new byte[1];
    in.readFully(nullOrNotNull);
    if ((nullOrNotNull[0] & 1) == 0)
      {
        // An existing list is reused, so the columns read here are appended after any it already
        // holds.
        if (columns == null)
          columns = new java.util.ArrayList();
        final int length = in.readInt();
        for (int i = 0; i < length; ++i)
          {
            // Each element is preceded by a boolean, so null entries written by writeExternal come
            // back as nulls at the same positions.
            final boolean b = in.readBoolean();
            if (b)
              {
                final com.dalrotia.jcp.objectmodel.seatmap.Column o = (com.dalrotia.jcp.objectmodel.seatmap.Column) in.readObject();
                columns.add(o);
              }
            else
              {
                columns.add(null);
              }
          }
      }
    else
      {
        columns = null;
      }
    // The location is in the stream only when bit 2 is clear; reading it otherwise would consume
    // the row data.
    if ((nullOrNotNull[0] & 2) == 0)
      {
        location = (java.lang.String) in.readObject();
      }
    else
      {
        location = null;
      }
    if ((nullOrNotNull[0] & 4) == 0)
      {
        if (rows == null)
          rows = new java.util.ArrayList();
        final int length = in.readInt();
        for (int i = 0; i < length; ++i)
          {
            final boolean b = in.readBoolean();
            if (b)
              {
                final com.dalrotia.jcp.objectmodel.seatmap.Row o = (com.dalrotia.jcp.objectmodel.seatmap.Row) in.readObject();
                rows.add(o);
              }
            else
              {
                rows.add(null);
              }
          }
      }
    else
      {
        rows = null;
      }
  }
  
  /**
   * {@inheritDoc}
   */
  public void writeExternal(final java.io.ObjectOutput out) throws java.io.IOException
  { 
    // A clear bit means the field follows in the stream. Example: columns present, location null
    // and rows null give 2 | 4 = 6, and then only the column count and the columns are written.
    final byte nullOrNotNull[] = new byte[1];
    if (columns == null)
      nullOrNotNull[0] |= 1;
    if (location == null)
      nullOrNotNull[0] |= 2;
    if (rows == null)
      nullOrNotNull[0] |= 4;
    // The flag byte must come before all field data because readExternal uses it to decide what to
    // read next.
    out.write(nullOrNotNull);
    if (columns != null)
      {
        // The count tells readExternal how many marker and element pairs follow.
        out.writeInt(columns.size());
        for (java.util.Iterator it = columns.iterator(); it.hasNext();)
          {
            final com.dalrotia.jcp.objectmodel.seatmap.Column o = (com.dalrotia.jcp.objectmodel.seatmap.Column) it.next();
            final boolean b = o != null;
            out.writeBoolean(b);
            if (b)
              out.writeObject(o);
          }
      }
    if (location != null)
      {
        out.writeObject(location);
      }
    if (rows != null)
      {
        out.writeInt(rows.size());
        for (java.util.Iterator it = rows.iterator(); it.hasNext();)
          {
            final com.dalrotia.jcp.objectmodel.seatmap.Row o = (com.dalrotia.jcp.objectmodel.seatmap.Row) it.next();
            final boolean b = o != null;
            out.writeBoolean(b);
            if (b)
              out.writeObject(o);
          }
      }
  }
}
