/*
 * Wraps a single qualifier value of the model's own Enum type as an entity that can be visited,
 * cloned, compared and externalized. The qualifier is not handed to the visitor as a child; only
 * this object and whatever EntityImpl.visitChildren reaches are visited. Its external form is one
 * flag byte, with bit 0x01 set when the qualifier is null, followed by the qualifier object only
 * when it is non-null.
 */
package com.dalrotia.ocg.objectmodel.common.time;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class QualifiedRestriction
	extends EntityImpl
{
	/**
	 * May be null; equals, hashCode and the external form each handle the null case.
	 */
	private com.dalrotia.ocg.objectmodel.lang.Enum qualifier;

	/**
	* 
	* @return Returns the qualifier.
	*/
	public com.dalrotia.ocg.objectmodel.lang.Enum getQualifier()
	{
		return this.qualifier;
	}
	
	/**
	* 
	* @param qualifier
		* The qualifier to set.
	*/
	public void setQualifier(com.dalrotia.ocg.objectmodel.lang.Enum qualifier)
	{
		this.qualifier = qualifier;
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
		// A false result from visit stops descent into children.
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
    QualifiedRestriction copy = (QualifiedRestriction) super.clone();
    // The copy is given the same qualifier reference rather than a copy of it.
    copy.qualifier = this.qualifier;
    return copy;
  }
	
	 /* (non-Javadoc)
   * @see java.lang.Object#equals(java.lang.Object)
   */
  public boolean equals(Object object)
  {
    if (object == null || !(object instanceof QualifiedRestriction))
    {
      return false;
    }
    boolean eq = true;
    QualifiedRestriction other = (QualifiedRestriction) object;
    eq = eq && (this.qualifier == null ? other.qualifier == null : this.qualifier.equals(other.qualifier));
    return eq;
  }
	
  /* (non-Javadoc)
   * @see java.lang.Object#hashCode()
   */
  public int hashCode()
  {
    // With no qualifier the hash is just the seed 314159.
    int hc = 314159;
    hc += this.qualifier == null ? 0 : this.qualifier.hashCode();
    return hc;
  }
	
	/* (non-Javadoc)
   * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
   */
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
  {
    byte[] nullOrNotNull = new byte[1];
    in.readFully(nullOrNotNull);
    // The flag bit decides whether a readObject call follows, mirroring what writeExternal wrote.
    if ((nullOrNotNull[0] & 1) == 0)
    {
      this.qualifier = (com.dalrotia.ocg.objectmodel.lang.Enum) in.readObject();
    }
    else
    {
    	this.qualifier = null;
    }
  }
	
	/* (non-Javadoc)
   * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
   */
  public void writeExternal(ObjectOutput out) throws IOException
  {
    byte[] nullOrNotNull = new byte[1];
    if (this.qualifier == null)
    {
      nullOrNotNull[0] |= 0x01;
    }
    out.write(nullOrNotNull);
    if (this.qualifier != null)
    {
      out.writeObject(this.qualifier);
    }
  }
}
