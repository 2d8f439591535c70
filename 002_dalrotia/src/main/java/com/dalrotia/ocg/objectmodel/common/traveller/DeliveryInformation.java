/*
 * Pairs a delivery method string with a Document as one entity for the visitor, cloning, equality
 * and externalization contracts. A visitor sees this object, then what EntityImpl.visitChildren
 * reaches, then the document when it is set; the method string is not visited. The external form
 * is a flag byte, 0x01 for a null delivery method and 0x02 for a null document, followed by the
 * non-null values in that order.
 */
package com.dalrotia.ocg.objectmodel.common.traveller;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class DeliveryInformation
	extends EntityImpl implements Entity
{
	private String deliveryMethod;
	private Document document;

	public DeliveryInformation()
	{
		super();
	}

	/**
	* 
	* @return Returns the deliveryMethod.
	*/
	public String getDeliveryMethod()
	{
		return this.deliveryMethod;
	}
	
	/**
	* 
	* @param deliveryMethod
		* The deliveryMethod to set.
	*/
	public void setDeliveryMethod(String deliveryMethod)
	{
		this.deliveryMethod = deliveryMethod;
	}
	
	/**
	* 
	* @return Returns the document.
	*/
	public Document getDocument()
	{
		return this.document;
	}
	
	/**
	* 
	* @param document
		* The document to set.
	*/
	public void setDocument(Document document)
	{
		this.document = document;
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
		// A false result from visit stops the walk before the document is visited.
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
		if (this.document != null)
		{
			this.document.accept(visitor);
		}
	}
	/* (non-Javadoc)
   * @see java.lang.Object#clone()
   */
  public Object clone() throws CloneNotSupportedException
  {
    DeliveryInformation copy = (DeliveryInformation) super.clone();
    // The copy is given the same Document instance, so changes to that Document are seen through
    // both objects.
    copy.document = this.document;
    return copy;
  }
	
	 /* (non-Javadoc)
   * @see java.lang.Object#equals(java.lang.Object)
   */
  public boolean equals(Object object)
  {
    if (object == null || !(object instanceof DeliveryInformation))
    {
      return false;
    }
    boolean eq = true;
    DeliveryInformation other = (DeliveryInformation) object;
    eq = eq && (this.deliveryMethod == null ? other.deliveryMethod == null : this.deliveryMethod.equals(other.deliveryMethod));
    // Both fields must match, with null equal only to null; how documents compare is up to
    // Document.equals.
    eq = eq && (this.document == null ? other.document == null : this.document.equals(other.document));
    return eq;
  }
	
  /* (non-Javadoc)
   * @see java.lang.Object#hashCode()
   */
  public int hashCode()
  {
    int hc = 314159;
    // With both fields null the hash is 314159; a set delivery method adds its String hash.
    hc += this.deliveryMethod == null ? 0 : this.deliveryMethod.hashCode();
    hc += this.document == null ? 0 : this.document.hashCode();
    return hc;
  }
	
	/* (non-Javadoc)
   * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
   */
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
  {
    byte[] nullOrNotNull = new byte[1];
    in.readFully(nullOrNotNull);
    // Reads the flag byte first, then at most two objects in the order writeExternal wrote them:
    // delivery method, then document.
    if ((nullOrNotNull[0] & 1) == 0)
    {
      this.deliveryMethod = (String) in.readObject();
    }
    else
    {
    	this.deliveryMethod = null;
    }
    if ((nullOrNotNull[0] & 2) == 0)
    {
      this.document = (Document) in.readObject();
    }
    else
    {
    	this.document = null;
    }
  }
	
	/* (non-Javadoc)
   * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
   */
  public void writeExternal(ObjectOutput out) throws IOException
  {
    byte[] nullOrNotNull = new byte[1];
    if (this.deliveryMethod == null)
    {
      nullOrNotNull[0] |= 0x01;
    }
    if (this.document == null)
    {
      nullOrNotNull[0] |= 0x02;
    }
    // Writing the flags before the values lets the reader skip readObject for null fields;
    // changing the field order here requires the same change in readExternal.
    out.write(nullOrNotNull);
    if (this.deliveryMethod != null)
    {
      out.writeObject(this.deliveryMethod);
    }
    if (this.document != null)
    {
      out.writeObject(this.document);
    }
  }
}
