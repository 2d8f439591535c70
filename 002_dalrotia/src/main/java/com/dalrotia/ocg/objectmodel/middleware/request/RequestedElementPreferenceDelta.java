/*
 * Pairs an optional element index with an optional ElementAvailabilityPreference. The visitor walk
 * reaches the preference after the inherited children; the index is not visited. equals and
 * hashCode use both fields. Serialization writes a flag byte marking null fields, then each
 * non-null field as an object, index before preference, and reading follows the same order.
 */
package com.dalrotia.ocg.objectmodel.middleware.request;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ElementAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class RequestedElementPreferenceDelta extends EntityImpl
{
    // Fields ------------------------------------------------------------------
	private Byte elementIndex;
	private ElementAvailabilityPreference preference;
	




	// /////////////////////
	//   GETTER SETTER   //
	// /////////////////////	
	
	// Method getElementIndex
	public Byte getElementIndex()
	{
		return elementIndex;
	} // end getElementIndex

	// Method setElementIndex
	public void setElementIndex(Byte value)
	{
		this.elementIndex = value;
	} // end setElementIndex


	// Method getPreference

	public ElementAvailabilityPreference getPreference()
	{
		return preference;
	} // end getPreference

	// Method setPreference
	public void setPreference(ElementAvailabilityPreference value)
	{
		this.preference = value;
	} // end setPreference
	
	
	



	// /////////////////////
	//     VISITOR API     //
	// /////////////////////

	// Method accept
	public void accept(Visitor visitor)
	{
		// A null visitor is ignored, and a false result from visit keeps the preference from being
		// visited.
		if(visitor == null) return;
		else if(!visitor.visit(this)) return;
		visitChildren(visitor);
	} // end accept

	// Method visitChildren
	public void visitChildren(Visitor visitor)
	{
		super.visitChildren(visitor);
		if(preference != null) preference.accept(visitor);
	} // end visitChildren

	





	// /////////////////////
	//     OBJECT API    //
	// /////////////////////
	
	// Method clone
	public Object clone() throws CloneNotSupportedException
	{
		RequestedElementPreferenceDelta clone= (RequestedElementPreferenceDelta) super.clone();
		// The clone shares the same preference object, so changes made through either copy's
		// preference show in both.
		clone.preference = preference;
		return clone;
	} // end clone

	// Method equals
	public boolean equals(Object object)
	{
		if(object == null || (!(object instanceof RequestedElementPreferenceDelta))) return false;
		boolean  eq= true;
		RequestedElementPreferenceDelta other= (RequestedElementPreferenceDelta) object;
		// Byte.equals compares the numeric values, so two separately boxed indexes holding the
		// same number are equal.
		eq = eq && ((elementIndex == null) ? other.elementIndex == null : elementIndex.equals(other.elementIndex));
		eq = eq && ((preference == null) ? other.preference == null : preference.equals(other.preference));
		return eq;
	} // end equals

	// Method hashcode
	public int hashCode()
	{
		// Byte.hashCode is the byte's value. For example, index 2 with no preference gives 314159
		// + 2 = 314161.
		int hc =  314159;
		hc += (elementIndex == null) ? 0 : elementIndex.hashCode();
		hc += (preference == null) ? 0 : preference.hashCode();
		return hc;
	} // end hashcode





	// /////////////////////
	// EXTERNALIZABLE //
	// /////////////////////

	// Method readExternal
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);

		// Reads fields in the writer's order, index first. A flag bit that is set means no data
		// follows for that field.
		if((nullOrNotNull[0] & 0x01) == 0) elementIndex = (Byte) in.readObject();
		else elementIndex = null;
		if((nullOrNotNull[0] & 0x02) == 0) preference = (ElementAvailabilityPreference) in.readObject();
		else preference = null;

	} // end readExternal

	// Method writeExternal
	public void writeExternal(ObjectOutput out) throws IOException
	{
		byte[] nullOrNotNull = new byte[1];

		// Example: elementIndex 2 with a null preference gives flag byte 0x02, followed only by
		// the Byte object.
		if(elementIndex == null) nullOrNotNull[0] |= 0x01;
		if(preference == null) nullOrNotNull[0] |= 0x02;
		out.write(nullOrNotNull);

		if(elementIndex != null) out.writeObject(elementIndex);
		if(preference != null) out.writeObject(preference);

	} // end writeExternal

} // end class
