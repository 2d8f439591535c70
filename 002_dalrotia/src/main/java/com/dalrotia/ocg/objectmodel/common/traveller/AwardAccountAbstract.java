/*
 * Abstract base for award-account entities carrying an account number and a company
 * CodeDescriptor. A visitor sees this object, then what EntityImpl.visitChildren reaches, then the
 * company if set. Equality and hashing use only accountNumber and company. The external form is a
 * flag byte, 0x01 for a null account number and 0x02 for a null company, followed by the non-null
 * values in that order.
 */
package com.dalrotia.ocg.objectmodel.common.traveller;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public abstract class AwardAccountAbstract
	extends EntityImpl implements AwardAccountMarker
{
	private String accountNumber;
	private CodeDescriptor company;

	/**
	* 
	* @return Returns the accountNumber.
	*/
	public String getAccountNumber()
	{
		return this.accountNumber;
	}
	
	/**
	* 
	* @param accountNumber
		* The accountNumber to set.
	*/
	public void setAccountNumber(String accountNumber)
	{
		this.accountNumber = accountNumber;
	}
	
	/**
	* 
	* @return Returns the company.
	*/
	public CodeDescriptor getCompany()
	{
		return this.company;
	}
	
	/**
	* 
	* @param company
		* The company to set.
	*/
	public void setCompany(CodeDescriptor company)
	{
		this.company = company;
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
		// The company is visited after the inherited children and skipped when null, so the
		// visitor is never handed a null.
		if (this.company != null)
		{
			this.company.accept(visitor);
		}
	}
	/* (non-Javadoc)
   * @see java.lang.Object#clone()
   */
  public Object clone() throws CloneNotSupportedException
  {
    AwardAccountAbstract copy = (AwardAccountAbstract) super.clone();
    // The copy is given the same CodeDescriptor instance as this object, not a clone of it.
    copy.company = this.company;
    return copy;
  }
	
	 /* (non-Javadoc)
   * @see java.lang.Object#equals(java.lang.Object)
   */
  public boolean equals(Object object)
  {
    // instanceof accepts any subclass, so unless a subclass overrides equals, two different
    // concrete award-account types with equal accountNumber and company compare equal.
    if (object == null || !(object instanceof AwardAccountAbstract))
    {
      return false;
    }
    boolean eq = true;
    AwardAccountAbstract other = (AwardAccountAbstract) object;
    eq = eq && (this.accountNumber == null ? other.accountNumber == null : this.accountNumber.equals(other.accountNumber));
    eq = eq && (this.company == null ? other.company == null : this.company.equals(other.company));
    return eq;
  }
	
  /* (non-Javadoc)
   * @see java.lang.Object#hashCode()
   */
  public int hashCode()
  {
    // With both fields null the result is 314159; each non-null field adds its own hash, and int
    // overflow wraps.
    int hc = 314159;
    hc += this.accountNumber == null ? 0 : this.accountNumber.hashCode();
    hc += this.company == null ? 0 : this.company.hashCode();
    return hc;
  }
	
	/* (non-Javadoc)
   * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
   */
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
  {
    byte[] nullOrNotNull = new byte[1];
    in.readFully(nullOrNotNull);
    if ((nullOrNotNull[0] & 1) == 0)
    {
      this.accountNumber = (String) in.readObject();
    }
    else
    {
    	this.accountNumber = null;
    }
    if ((nullOrNotNull[0] & 2) == 0)
    {
      this.company = (CodeDescriptor) in.readObject();
    }
    else
    {
    	this.company = null;
    }
  }
	
	/* (non-Javadoc)
   * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
   */
  public void writeExternal(ObjectOutput out) throws IOException
  {
    byte[] nullOrNotNull = new byte[1];
    if (this.accountNumber == null)
    {
      nullOrNotNull[0] |= 0x01;
    }
    if (this.company == null)
    {
      nullOrNotNull[0] |= 0x02;
    }
    // The flag byte precedes the values, and the accountNumber-then-company order must match
    // readExternal.
    out.write(nullOrNotNull);
    if (this.accountNumber != null)
    {
      out.writeObject(this.accountNumber);
    }
    if (this.company != null)
    {
      out.writeObject(this.company);
    }
  }
}
