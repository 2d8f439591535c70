package com.dalrotia.ocg.objectmodel.common.time;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * An amount paired with its unit. Either field may be null, and both equals and serialization
 * handle null for each separately.
 */
public class Duration extends EntityImpl implements Entity
{
	/**
	 * The duration amount expressed in <tt>unit</tt>s.
	 */
	private Double duration;
	
	/**
	 * The non-fractional unit of time.
	 */
	private DurationUnitEnum unit;
	
	
	/**
	 * The duration amount expressed in units of time.
	 * 
	 * @return Returns the duration.
	 */
	public Double getDuration()
	{
		return this.duration;
	}
	/**
	 * The duration amount expressed in units of time.
	 * 
	 * @param duration The duration to set.
	 */
	public void setDuration(Double duration)
	{
		this.duration = duration;
	}
	/**
	 * The non-fractional unit of time.
	 * @return Returns the unit.
	 */
	public DurationUnitEnum getUnit()
	{
		return this.unit;
	}
	/**
	 * The non-fractional unit of time.
	 * @param unit The unit to set.
	 */
	public void setUnit(DurationUnitEnum unit)
	{
		this.unit = unit;
	}
	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
	 */
	public void accept(Visitor visitor)
	{
		if (visitor == null)
			return;
		if (!visitor.visit(this))
			return;
		visitChildren(visitor);
	}
	
	/* (non-Javadoc)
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
		Duration copy = (Duration) super.clone();
		// The copy shares the same unit constant. The Double amount is also shared, which is
		// harmless because Double is immutable.
		copy.unit = unit;
		return copy;
	}
	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object object)
	{
		if(object == null || !(object instanceof Duration))
			return false;
		boolean eq = true;
		Duration other = (Duration)object;
		// Double.equals compares exact bit patterns. NaN therefore equals NaN, but 0.0 and -0.0
		// are not equal, and neither are 1.0 and 1.00000001.
		eq = eq && (duration == null ?
				other.duration == null : duration.equals(other.duration));
		eq = eq && (unit == null ? other.unit == null : unit.equals(other.unit));
		return eq;
	}
	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode()
	{
		int hc = 314159;
		hc += duration == null ? 0 : duration.hashCode();
		hc += unit == null ? 0 : unit.hashCode();
		return hc;
	}
	/**
	 * The flag byte's bit value 1 set means no duration and 2 set means no unit. For example, 2
	 * means a duration object follows with no unit. Fields are read in the same order
	 * writeExternal writes them.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
		byte[] nullOrNotNull = new byte[1];
		in.readFully( nullOrNotNull );
		
		if ( ( nullOrNotNull[ 0 ] & 1 ) == 0 )
		{
			duration = (Double) in.readObject();
		}
		else 
		{	
			duration = null;
		}		

		if ( ( nullOrNotNull[ 0 ] & 2 ) == 0 )
		{
			// The unit travels as its name, not its ordinal. Renaming a DurationUnitEnum constant
			// breaks reading streams written earlier, while reordering the constants does not.
			unit = DurationUnitEnum.valueOf( in.readUTF() );
		}
		else 
		{	
			unit = null;
		}	
		
	}
	
	public void writeExternal(ObjectOutput out) throws IOException
	{
		byte[] nullOrNotNull = new byte[1];

		if ( duration == null )
		{
			nullOrNotNull[ 0 ] |= 1;
		}
		if ( unit == null )
		{
			nullOrNotNull[ 0 ] |= 2;
		}
				
		out.write( nullOrNotNull );

		if ( duration != null )
		{
			out.writeObject( duration );
		}
		if ( unit != null )
		{
			out.writeUTF( unit.name() );
		}
	}
}
