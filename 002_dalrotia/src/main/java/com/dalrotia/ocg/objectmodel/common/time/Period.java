/*
 * Holds a time span as two Calendar values, start and end, either of which may be null, and fits
 * it into the entity model's visitor, cloning, equality and externalization contracts. Period adds
 * no children of its own, so a visitor sees only the Period and whatever EntityImpl.visitChildren
 * reaches. writeExternal and readExternal share one layout: a flag byte whose bits mark null
 * fields, then each non-null Calendar in the order end, start.
 */
package com.dalrotia.ocg.objectmodel.common.time;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class Period
	extends EntityImpl implements Entity
{
	private java.util.Calendar end;
	private java.util.Calendar start;

	public Period()
	{
		super();
	}

	/**
	* 
	* @return Returns the end.
	*/
	public java.util.Calendar getEnd()
	{
		return this.end;
	}
	
	/**
	* 
	* @param end
		* The end to set.
	*/
	public void setEnd(java.util.Calendar end)
	{
		this.end = end;
	}
	
	/**
	* 
	* @return Returns the start.
	*/
	public java.util.Calendar getStart()
	{
		return this.start;
	}
	
	/**
	* 
	* @param start
		* The start to set.
	*/
	public void setStart(java.util.Calendar start)
	{
		this.start = start;
	}
	/**
	 * @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
	 */
	public void accept(Visitor visitor)
	{
		if (visitor == null)
		{
			return;
		}
		// A false result from visit stops the walk here, so no children are visited.
		if (!visitor.visit(this))
		{
			return;
		}
		visitChildren(visitor);
	}
	
	/**
	 * @see com.dalrotia.ocg.objectmodel.util.Visitable#visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor)
	 */
	public void visitChildren(Visitor visitor)
	{
		super.visitChildren(visitor);
		
	}
	
	  /* (non-Javadoc)
   * @see java.lang.Object#clone()
   */
  public Object clone() throws CloneNotSupportedException
  {
    // Calendar is mutable, so each non-null bound is cloned; otherwise setting fields on the
    // copy's end or start would also change this Period.
    Period copy = (Period) super.clone();
    if (this.end != null)
    {
      copy.end = (java.util.Calendar) this.end.clone();
    }
    if (this.start != null)
    {
      copy.start = (java.util.Calendar) this.start.clone();
    }
    return copy;
  }
	
	 /* (non-Javadoc)
   * @see java.lang.Object#equals(java.lang.Object)
   */
  public boolean equals(Object object)
  {
    if (object == null || !(object instanceof Period))
    {
      return false;
    }
    boolean eq = true;
    Period other = (Period) object;
    eq = eq && (this.end == null ? other.end == null : this.end.equals(other.end));
    eq = eq && (this.start == null ? other.start == null : this.start.equals(other.start));
    return eq;
  }
	
  /* (non-Javadoc)
   * @see java.lang.Object#hashCode()
   */
  public int hashCode()
  {
    // Starts from a fixed seed and adds each bound's hash, with 0 for null, so a Period with both
    // bounds null hashes to 314159; the sum may overflow and wrap.
    int hc = 314159;
    hc += this.end == null ? 0 : this.end.hashCode();
    hc += this.start == null ? 0 : this.start.hashCode();
    return hc;
  }
	
	/* (non-Javadoc)
   * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
   */
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
  {
    byte[] nullOrNotNull = new byte[1];
    in.readFully(nullOrNotNull);
    // Bit 0x01 set means end was null when written and no object follows for it; bit 0x02 does the
    // same for start, so a flag byte of 0x01 means only the start Calendar follows.
    if ((nullOrNotNull[0] & 1) == 0)
    {
      this.end = (java.util.Calendar) in.readObject();
    }
    else
    {
    	this.end = null;
    }
    if ((nullOrNotNull[0] & 2) == 0)
    {
      this.start = (java.util.Calendar) in.readObject();
    }
    else
    {
    	this.start = null;
    }
  }
	
	/* (non-Javadoc)
   * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
   */
  public void writeExternal(ObjectOutput out) throws IOException
  {
    byte[] nullOrNotNull = new byte[1];
    if (this.end == null)
    {
      nullOrNotNull[0] |= 0x01;
    }
    if (this.start == null)
    {
      nullOrNotNull[0] |= 0x02;
    }
    // The flag byte goes out before any object so the reader knows which readObject calls to make,
    // and the end-then-start order must match readExternal.
    out.write(nullOrNotNull);
    if (this.end != null)
    {
      out.writeObject(this.end);
    }
    if (this.start != null)
    {
      out.writeObject(this.start);
    }
  }
}
