/*
 * Pairs a price per unit with a baggage quantity as one entity. accept lets a visitor see this
 * object and then, through visitChildren, the base class's children, the price and the quantity,
 * in that order. clone, equals and hashCode cover both fields. The serialization methods share a
 * one-byte null mask followed by the non-null fields.
 */
package com.dalrotia.jcp.objectmodel.miscpricingrecord;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.price.MonetaryAmount;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class ExcessBaggage	extends		EntityImpl	
{

	/**
	 * pricePerUnit
	 */
	private		MonetaryAmount		pricePerUnit;	

	/**
	 * @return MonetaryAmount
	 */
	public	MonetaryAmount getPricePerUnit()
	{
		return	this.pricePerUnit;
	}

	/**
	 * @param pricePerUnit
	 */
	public	void setPricePerUnit(MonetaryAmount pricePerUnit)
	{
		this.pricePerUnit	=	pricePerUnit;
	}


	/**
	 * quantity
	 */
	private		BaggageQuantity		quantity;	

	/**
	 * @return BaggageQuantity
	 */
	public	BaggageQuantity getQuantity()
	{
		return	this.quantity;
	}

	/**
	 * @param quantity
	 */
	public	void setQuantity(BaggageQuantity quantity)
	{
		this.quantity	=	quantity;
	}

	/**
	 * @param  visitor   : the visitor 
	 */	
	public void accept(com.dalrotia.ocg.objectmodel.util.Visitor	visitor)
	{  
		if (visitor == null)
		{
			return ;
		}
		if (visitor.visit(this))
		{
			this.visitChildren(visitor) ;
		}
	} 

	/**
	 * @param  visitor   : the visitor 
	 */	
	public void visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor	visitor)
	{  
		super.visitChildren(visitor);
		// Null fields are skipped, so a visitor sees only the parts that are set.
		if	(this.pricePerUnit	!=	null)
		{
			this.pricePerUnit.accept(visitor);		
		}
		if	(this.quantity	!=	null)
		{
			this.quantity.accept(visitor);		
		}
	} 

	/** @return Object 
	 */	
	public Object clone()
		throws CloneNotSupportedException
	{
		ExcessBaggage copy;
		
		copy	= (ExcessBaggage)super.clone();
		// Both fields are assigned by reference, so the copy shares the same MonetaryAmount and
		// BaggageQuantity objects, and a change made through one object shows in the other.
		copy.pricePerUnit	= this.pricePerUnit;
		copy.quantity	= this.quantity;
		return copy;
	} 

	 /** @return boolean
	 * @param  o   : a object 
	 *
	 */	
	public boolean equals(Object o)
	{
		if ((o == null) || !(o instanceof ExcessBaggage))
			return false;
		boolean	equals	=	true ;

		ExcessBaggage	n	=	(ExcessBaggage)o;

		equals	=	equals && ((this.pricePerUnit == null)?(n.pricePerUnit == null):this.pricePerUnit.equals(n.pricePerUnit)) ;
		equals	=	equals && ((this.quantity == null)?(n.quantity == null):this.quantity.equals(n.quantity)) ;
		return	equals;  
	} 

	 /** @return int
	 *
	 */	
	public int hashCode()
	{
		// Field hashes are summed onto a fixed seed; with both fields null the result is 314159.
		int		hashCode	=	314159;
		hashCode	+=	(this.pricePerUnit == null)?0:this.pricePerUnit.hashCode();
		hashCode	+=	(this.quantity == null)?0:this.quantity.hashCode();
	return hashCode;
	} 
	/**
	 * @param  in   : an ObjectInput
	 * @exception IOException 
	 */	
	public  void readExternal(ObjectInput	in)
		throws IOException, ClassNotFoundException
	{
		// Bit 1 marks a null price and bit 2 a null quantity; a clear bit means the object follows
		// in the stream, price first.
		byte []	nullOrNotNull	= new byte[1];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 1) == 0)	//	pricePerUnit
			this.pricePerUnit	= (MonetaryAmount)in.readObject(); 
		else
			this.pricePerUnit	= null ;
		if ((nullOrNotNull[0] & 2) == 0)	//	quantity
			this.quantity	= (BaggageQuantity)in.readObject(); 
		else
			this.quantity	= null ;
	}

	/**
	 * @param  out   : an ObjectOutput
	 * @exception IOException 
	 */	
	public  void writeExternal(ObjectOutput	out)
		throws IOException
	{
		// one bit per field, set when the field is null
		byte [] nullOrNotNull = new byte[1] ;
		// Example: with the price set and the quantity null, the mask is 2 and only the price
		// object is written after it.
		if (this.pricePerUnit == null)
			nullOrNotNull[0] |= 1;
		if (this.quantity == null)
			nullOrNotNull[0] |= 2;
		out.write(nullOrNotNull);

		if (this.pricePerUnit != null)	out.writeObject(this.pricePerUnit);
		if (this.quantity != null)	out.writeObject(this.quantity);
	}

}
