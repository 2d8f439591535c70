/*
 * Holds one special-equipment preference, an equipment code and a preference level, with value
 * equality, a compact externalized form and XML attribute reading. The static unmarshalling
 * helpers fill the fields from the EquipType and PreferLevel attributes; the first is converted
 * through SpecialEquipmentConversion and the second is kept as raw text. Externalization writes a
 * one-byte null-flag header (0x1 code, 0x2 prefLevel) before the non-null fields, and readExternal
 * reads them back in the same order.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import com.dalrotia.jcp.standard.business.ruleservice.command.binding.car.SpecialEquipmentConversion;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

public  class SpecialEquipmentPref extends EntityImpl
{
	private String code;
	private String prefLevel;

	public String getCode()
	{
		return code;
	}
	public void setCode( String code)
	{
		this.code = code;
	}
	public String getPrefLevel()
	{
		return prefLevel;
	}
	public void setPrefLevel( String prefLevel)
	{
		this.prefLevel = prefLevel;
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
    // Relies on the inherited clone; both fields are immutable Strings, so sharing them between
    // copies is enough.
    return super.clone();
  }
  /**
   * {@inheritDoc}
   */
  public  boolean equals( final Object object )
  {
    if ( object == null || !(object instanceof SpecialEquipmentPref) )
    {
    			return false;
    }
    boolean retValue = true;
    final SpecialEquipmentPref other = (SpecialEquipmentPref)object;
    // Both fields are compared null-safely; inherited state is ignored.
    retValue = retValue && ( code == null ? other.code == null :code.equals(other.code) );
    retValue = retValue && ( prefLevel == null ? other.prefLevel == null :prefLevel.equals(other.prefLevel) );
    return retValue;
  }

  /**
   * {@inheritDoc}
   */
  public  int hashCode()
  {
    // Base 314159 plus each non-null field's hash, wrapping on int overflow.
    int retValue = 314159;
    retValue += code == null ? 0 : code.hashCode();
    retValue += prefLevel == null ? 0 : prefLevel.hashCode();
    return retValue;
  }

  public  void readExternal(final ObjectInput in)
    throws IOException, ClassNotFoundException
  {
    final byte[] nullOrNotNull = new byte[1];
    in.readFully( nullOrNotNull );
    // A clear bit means the field follows as an object; a set bit restores null without reading.
    if ( (nullOrNotNull[0] & (byte)0x1) == 0 )
    {
    	code = (String)in.readObject();
    }
    else
    {
    	code = null;
    }
    if ( (nullOrNotNull[0] & (byte)0x2) == 0 )
    {
    	prefLevel = (String)in.readObject();
    }
    else
    {
    	prefLevel = null;
    }
  }

  public  void writeExternal(final ObjectOutput out)
    throws IOException
  {
    // Example: code set and prefLevel null give header 0x02, and only code is written.
    final byte[] nullOrNotNull = new byte[1];
    if ( code == null )
    {
      nullOrNotNull[0] |= (byte)0x1 ;
    }
    if ( prefLevel == null )
    {
      nullOrNotNull[0] |= (byte)0x2 ;
    }
    out.write( nullOrNotNull );
    if ( code != null )
    {
    	out.writeObject( code );
    }
    if ( prefLevel != null )
    {
    	out.writeObject( prefLevel );
    }
  }
  /**
   * Reuses a supplied instance and creates one only when obj is null.
   */
  public static com.dalrotia.jcp.objectmodel.ruleservice.SpecialEquipmentPref JiBX_CarRule_newinstance_2_0(com.dalrotia.jcp.objectmodel.ruleservice.SpecialEquipmentPref obj, UnmarshallingContext ctx) throws JiBXException
  { 
  	if( obj == null )
     obj = new com.dalrotia.jcp.objectmodel.ruleservice.SpecialEquipmentPref();
  	
   return obj;
  }
  
  public static com.dalrotia.jcp.objectmodel.ruleservice.SpecialEquipmentPref JiBX_CarRule_unmarshalAttr_2_0(com.dalrotia.jcp.objectmodel.ruleservice.SpecialEquipmentPref obj, UnmarshallingContext ctx) throws JiBXException
  { 
  	// The object is tracked on the context only while its attributes are read.
  	ctx.pushTrackedObject(obj);
  	// With the null default, a missing EquipType attribute leaves code null without calling the
  	// converter.
  	String s = ctx.attributeText(null, "EquipType", null);
  	obj.code = (s==null)?null:com.dalrotia.jcp.standard.business.ruleservice.command.binding.car.SpecialEquipmentConversion.deserializeSpecialEquipment(s);
  	// PreferLevel is stored unconverted; a missing attribute yields null.
  	obj.prefLevel = ctx.attributeText(null, "PreferLevel", null);
  	ctx.popObject();
  
   return obj;
  }
  
  
}
