/*
 * Links a requested element to service element info and service segment info, with each reference
 * optional. A visitor passed to accept sees this link first. If it asks to continue, it walks the
 * inherited children and then the three linked objects in field order. clone produces a new link
 * that points at the same three objects rather than at copies. Serialization writes a flag byte
 * marking null references, then each non-null object in field order, and reading mirrors that
 * order.
 */
package com.dalrotia.ocg.objectmodel.middleware.request;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.common.journey.ServiceElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfo;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class RequestedAndBookedElementLink extends EntityImpl
{
    // Fields ------------------------------------------------------------------
	private ServiceElementInfo elementInfo;
	private RequestedElement requestedElement;
	private ServiceSegmentInfo segmentInfo;
	
	
	
	
	
	// /////////////////////
	//   GETTER SETTER   //
	// /////////////////////

	// Method getElementInfo
	public ServiceElementInfo getElementInfo()
	{
		return elementInfo;
	} // end getElementInfo

	// Method setElementInfo
	public void setElementInfo(ServiceElementInfo value)
	{
		this.elementInfo = value;
	} // end setElementInfo

	
	// Method getRequestedElement
	public RequestedElement getRequestedElement()
	{
		return requestedElement;
	} // end getRequestedElement

	// Method setRequestedElement
	public void setRequestedElement(RequestedElement value)
	{
		this.requestedElement = value;
	} // end setRequestedElement

	
	// Method getSegmentInfo
	public ServiceSegmentInfo getSegmentInfo()
	{
		return segmentInfo;
	} // end getSegmentInfo

	// Method setSegmentInfo
	public void setSegmentInfo(ServiceSegmentInfo value)
	{
		this.segmentInfo = value;
	} // end setSegmentInfo
	
	
	
	
	
	// /////////////////////
	//     VISITOR API     //
	// /////////////////////

	// Method accept
	public void accept(Visitor visitor)
	{
		// A null visitor is ignored. A false result from visit stops the walk before any linked
		// object is reached.
		if(visitor == null) return;
		else if(!visitor.visit(this)) return;
		visitChildren(visitor);
	} // end accept

	// Method visitChildren
	public void visitChildren(Visitor visitor)
	{
		// Visits run in order: inherited children, then elementInfo, requestedElement and
		// segmentInfo. Null references are skipped rather than passed a visitor.
		super.visitChildren(visitor);
		if(elementInfo != null) { elementInfo.accept(visitor); }
		if(requestedElement != null) { requestedElement.accept(visitor); }
		if(segmentInfo != null) { segmentInfo.accept(visitor); }
	} // end visitChildren



	
	
	
    
	// ///////////////////////
	//     OBJECT API     //
	// ///////////////////////

	// Method clone
	public Object clone() throws CloneNotSupportedException
	{
		// The copy is shallow. A change made through the clone's elementInfo is visible through
		// the original, because both refer to the same object.
		RequestedAndBookedElementLink clone= (RequestedAndBookedElementLink) super.clone();
		clone.elementInfo = elementInfo;
		clone.requestedElement = requestedElement;
		clone.segmentInfo = segmentInfo;
		return clone;
	} // end clone

	// Method equals
	public boolean equals(Object object)
	{
		if(object == null || (!(object instanceof RequestedAndBookedElementLink))) return false;
		boolean  eq= true;
		RequestedAndBookedElementLink other= (RequestedAndBookedElementLink) object;
		// Each comparison delegates to the linked type's own equals, so whether two links match
		// depends on how those classes define equality.
		eq = eq && ((elementInfo == null) ? other.elementInfo == null : elementInfo.equals(other.elementInfo));
		eq = eq && ((requestedElement == null) ? other.requestedElement == null : requestedElement.equals(other.requestedElement));
		eq = eq && ((segmentInfo == null) ? other.segmentInfo == null : segmentInfo.equals(other.segmentInfo));
		return eq;
	} // end equals

	// Method hashcode
	public int hashCode()
	{
		// Sums the linked objects' hashes onto a fixed seed, which stays consistent with equals as
		// long as those types keep their own equals and hashCode consistent.
		int hc =  314159;
		hc += (elementInfo == null) ? 0 : elementInfo.hashCode();
		hc += (requestedElement == null) ? 0 : requestedElement.hashCode();
		hc += (segmentInfo == null) ? 0 : segmentInfo.hashCode();
		return hc;
	} // end hashcode
	

	
	
	

    // ///////////////////////
    //     EXTERNALIZABLE    //
    // ///////////////////////

	// Method readExternal
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		
		// Each present object is read with readObject and cast. A stream holding an object of
		// another type here fails with ClassCastException.
		if((nullOrNotNull[0] & 0x1) == 0) elementInfo = (ServiceElementInfo) in.readObject();
		else elementInfo = null;

		if((nullOrNotNull[0] & 0x2) == 0) requestedElement = (RequestedElement) in.readObject();
		else requestedElement = null;

		if((nullOrNotNull[0] & 0x4) == 0) segmentInfo = (ServiceSegmentInfo) in.readObject();
		else segmentInfo = null;
		
	} // end readExternal

	// Method writeExternal
	public void writeExternal(ObjectOutput out) throws IOException
	{
		byte[] nullOrNotNull = new byte[1];
		
		// Example: a link with only requestedElement set gets flag byte 0x5 (0x1 | 0x4), and
		// exactly one object follows it.
		if(elementInfo == null) nullOrNotNull[0] |= 0x1;
		if(requestedElement == null) nullOrNotNull[0] |= 0x2;
		if(segmentInfo == null) nullOrNotNull[0] |= 0x4;
		out.write(nullOrNotNull);

		if(elementInfo != null) out.writeObject(elementInfo);
		if(requestedElement != null) out.writeObject(requestedElement);
		if(segmentInfo != null) out.writeObject(segmentInfo);
		
	} // end writeExternal

} // end class
