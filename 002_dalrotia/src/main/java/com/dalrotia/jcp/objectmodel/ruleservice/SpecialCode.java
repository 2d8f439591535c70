/*
 * Carries a code type, a code value and an integer id, with value-based equals and hashCode and a
 * compact externalized form. writeExternal sends a one-byte header of null flags (0x1 type, 0x2
 * value, 0x4 id) and then only the non-null fields as objects, in that order. readExternal must
 * read them back in the same order.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public  class SpecialCode extends EntityImpl
{
	private String codeType;
	private String codeValue;
	private Integer id;

	public String getCodeType()
	{
		return codeType;
	}
	public void setCodeType( String codeType)
	{
		this.codeType = codeType;
	}
	public String getCodeValue()
	{
		return codeValue;
	}
	public void setCodeValue( String codeValue)
	{
		this.codeValue = codeValue;
	}
	public Integer getId()
	{
		return id;
	}
	public void setId( Integer id)
	{
		this.id = id;
	}

	public  void accept(Visitor visitor) {
		if ( visitor == null )
		{
			return;
		}
		if ( !visitor.visit(this) )
		{
			return;
		}
		visitChildren(visitor);
	}

	public  void visitChildren(Visitor visitor) {
		super.visitChildren( visitor );

	}
	
	/**
	 * {@inheritDoc}
	 */
  public  Object clone()
    throws CloneNotSupportedException
  {
    // Relies entirely on the inherited clone; the String and Integer fields are immutable, so the
    // copies need no deeper copying.
    return super.clone();
  }
  /**
   * {@inheritDoc}
   */
  public  boolean equals( final Object object )
  {
    if ( object == null || !(object instanceof SpecialCode) )
    {
    			return false;
    }
    boolean retValue = true;
    final SpecialCode other = (SpecialCode)object;
    // Each field is compared null-safely; inherited EntityImpl state plays no part.
    retValue = retValue && ( codeType == null ? other.codeType == null :codeType.equals(other.codeType) );
    retValue = retValue && ( codeValue == null ? other.codeValue == null :codeValue.equals(other.codeValue) );
    retValue = retValue && ( id == null ? other.id == null :id.equals(other.id) );
    return retValue;
  }

  /**
   * {@inheritDoc}
   */
  public  int hashCode()
  {
    // Base 314159 plus each non-null field's hash, wrapping on int overflow; null fields add 0.
    int retValue = 314159;
    retValue += codeType == null ? 0 : codeType.hashCode();
    retValue += codeValue == null ? 0 : codeValue.hashCode();
    retValue += id == null ? 0 : id.hashCode();
    return retValue;
  }

  public  void readExternal(final ObjectInput in)
    throws IOException, ClassNotFoundException
  {
    final byte[] nullOrNotNull = new byte[1];
    in.readFully( nullOrNotNull );
    // A clear bit means the field follows in the stream; a set bit means null, and nothing is read
    // for that field.
    if ( (nullOrNotNull[0] & (byte)0x1) == 0 )
    {
    	codeType = (String)in.readObject();
    }
    else
    {
    	codeType = null;
    }
    if ( (nullOrNotNull[0] & (byte)0x2) == 0 )
    {
    	codeValue = (String)in.readObject();
    }
    else
    {
    	codeValue = null;
    }
    if ( (nullOrNotNull[0] & (byte)0x4) == 0 )
    {
    	id = (Integer)in.readObject();
    }
    else
    {
    	id = null;
    }
  }

  public  void writeExternal(final ObjectOutput out)
    throws IOException
  {
    // Example: codeType null, codeValue set and id null give header 0x05, followed by codeValue
    // alone.
    final byte[] nullOrNotNull = new byte[1];
    if ( codeType == null )
    {
      nullOrNotNull[0] |= (byte)0x1 ;
    }
    if ( codeValue == null )
    {
      nullOrNotNull[0] |= (byte)0x2 ;
    }
    if ( id == null )
    {
      nullOrNotNull[0] |= (byte)0x4 ;
    }
    out.write( nullOrNotNull );
    if ( codeType != null )
    {
    	out.writeObject( codeType );
    }
    if ( codeValue != null )
    {
    	out.writeObject( codeValue );
    }
    if ( id != null )
    {
    	out.writeObject( id );
    }
  }

}
