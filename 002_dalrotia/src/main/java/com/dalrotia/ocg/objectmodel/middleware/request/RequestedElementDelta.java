/*
 * Records a change to one requested element: an optional element index and an ordered list of
 * RequestedDate entries. The list is created only on the first add or when a stream supplies one.
 * Every query method treats a missing list as empty, so callers never get null from the collection
 * methods. equals and hashCode also treat a missing list and an empty list alike, while the
 * serialized form keeps them apart. The visitor walk, clone and serialization all go through the
 * list in order and allow null entries in it.
 */
package com.dalrotia.ocg.objectmodel.middleware.request;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RequestedElementDelta extends EntityImpl implements Entity
{
    // Fields ------------------------------------------------------------------
	private List dateChanges; // Lazy creation
	private Byte elementIndex;
	
	



	// ///////////////////////
	//   DATE CHANGES API  //
	// ///////////////////////

	// Method getDateChangesSize
	public int getDateChangesSize()
	{
		if(dateChanges == null) return 0;
		return dateChanges.size();
	} // end getDateChangesSize

	// Method isDateChangesEmpty
	public boolean isDateChangesEmpty()
	{
		if(dateChanges == null) return true;
		return dateChanges.isEmpty();
	} // end isDateChangesEmpty

	// Method clearDateChanges
	public void clearDateChanges()
	{
		if(dateChanges == null) return;
		dateChanges.clear();
	} // end clearDateChanges

	// Method containsDateChange
	public boolean containsDateChange(RequestedDate object)
	{
		if(dateChanges == null) return false;
		return dateChanges.contains(object);
	} // end containsDateChange

	// Method getDateChangesIterator
	public java.util.Iterator getDateChangesIterator()
	{
		// Returns the shared empty iterator when no list exists, so callers can loop without a
		// null check.
		if(dateChanges == null) return EmptyIterator.getInstance();
		return dateChanges.iterator();
	} // end getDateChangesIterator

	// Method addDateChange
	public boolean addDateChange(RequestedDate object)
	{
		// Creates the list on first add. ArrayList accepts nulls and duplicates, so
		// addDateChange(null) stores a null entry and returns true.
		if(dateChanges == null) dateChanges = new ArrayList();
		return dateChanges.add(object);
	} // end addDateChange

	// Method removeDateChange
	public boolean removeDateChange(RequestedDate object)
	{
		if(dateChanges == null) return false;
		return dateChanges.remove(object);
	} // end removeDateChange

	// Method getDateChangeAt
	public RequestedDate getDateChangeAt(int index)
	{
		// Throws the same exception an empty list would for any index, so callers see one
		// behaviour whether or not a list exists.
		if(dateChanges == null) throw new IndexOutOfBoundsException();
		return (RequestedDate) dateChanges.get(index);
	} // end getDateChangeAt

	// Method addDateChangeAt
	public void addDateChangeAt(int index, RequestedDate object)
	{
		if(dateChanges == null) { // Order is important
			// Checking the index before allocating means a failed call leaves dateChanges null.
			// Only index 0 is accepted on a missing list, which matches an empty list's bounds.
			if(index != 0) throw new IndexOutOfBoundsException();
			dateChanges = new ArrayList();
		}
		dateChanges.add(index, object);
	} // end addDateChangeAt

	// Method removeDateChangeAt
	public RequestedDate removeDateChangeAt(int index)
	{
		if(dateChanges == null) throw new IndexOutOfBoundsException();
		return (RequestedDate) dateChanges.remove(index);
	} // end removeDateChangeAt
	
	// Method sortDateChanges
	public void sortDateChanges(Comparator cmp)
	{
		if(dateChanges == null) return;
		// A null comparator sorts by the entries' natural ordering, which needs RequestedDate to
		// be Comparable. Collections.sort is stable, so equal entries keep their relative order.
		Collections.sort(dateChanges, cmp);
	} // end sortDateChanges


	
	
	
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
	
	
	
	
	
	// /////////////////////
	//     VISITOR API     //
	// /////////////////////
	
	// Method accept
	public void accept(Visitor visitor)
	{
		if(visitor == null) return;
		else if(!visitor.visit(this)) return;
		visitChildren(visitor);
	} // end accept
	
	// Method visitChildren
	public void visitChildren(Visitor visitor)
	{
		super.visitChildren(visitor);
		if(dateChanges != null) {
			java.util.Iterator itDateChanges = dateChanges.iterator();
			while(itDateChanges.hasNext()) {
				RequestedDate it = (RequestedDate) itDateChanges.next();
				// Null entries are skipped, so a visitor only meets real RequestedDate objects.
				if(it != null) it.accept(visitor);
			} // end while
		} // end if
	} // end visitChildren
	
	
	
	
	
	// ///////////////////////////
	//     OBJECT API     //
	// ///////////////////////////
    
	// Method clone
	public Object clone() throws CloneNotSupportedException
	{
		RequestedElementDelta clone= (RequestedElementDelta) super.clone();
		if(dateChanges != null) {
			// Calls the public clone method of the list's runtime class through reflection. For
			// ArrayList this yields a new list holding the same RequestedDate objects: adding or
			// removing in the clone leaves the original list alone, but the entries are shared.
			// Any reflective failure surfaces as CloneNotSupportedException carrying the cause's
			// message.
			try { clone.dateChanges = (List) dateChanges.getClass().getMethod("clone", null).invoke(dateChanges, null); }
			catch(Exception ex) { throw new CloneNotSupportedException(ex.getMessage()); }
		} 
		return clone;
	} // end clone

	// Method equals
	public boolean equals(Object object)
	{
		if(object == null || (!(object instanceof RequestedElementDelta))) return false;
		boolean  eq= true;
		RequestedElementDelta other= (RequestedElementDelta) object;
		// Example: a null list on one side and an empty list on the other compare equal, while a
		// null list against [d1] does not.
		if(dateChanges == null) eq = eq && (other.dateChanges == null || other.dateChanges.isEmpty());
		else if(other.dateChanges == null) eq = eq && (dateChanges == null || dateChanges.isEmpty());
		else eq = eq && dateChanges.equals(other.dateChanges);
		eq = eq && ((elementIndex == null) ? other.elementIndex == null : elementIndex.equals(other.elementIndex));
		return eq;
	} // end equals
	
	// Method hashcode
	public int hashCode()
	{
		int hc =  314159;
		// Empty and missing lists both add 0, which keeps hashCode consistent with the
		// null-as-empty rule in equals.
		hc += (dateChanges != null && !dateChanges.isEmpty()) ? dateChanges.hashCode() : 0;
		hc += (elementIndex == null) ? 0 : elementIndex.hashCode();
		return hc;
	} // end hashcode
	


	
	
	
    // /////////////////////////
    //     EXTERNALIZABLE      //
    // /////////////////////////
	
	// Method readExternal
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		
		// A clear 0x01 bit means a list follows: a count, then for each entry a boolean presence
		// marker and the object when present.
		if((nullOrNotNull[0] & 0x01) == 0) {
			// If this object already holds a list, the entries read here are appended after its
			// existing contents.
			if(dateChanges == null) dateChanges = new ArrayList();
			int dateChangesLength = in.readInt();
			for (int i = 0; i < dateChangesLength; i++) {
				boolean b = in.readBoolean();
				if(b) {
					RequestedDate it = (RequestedDate) in.readObject();
					dateChanges.add(it);
				} else {
					// A false marker restores a null entry, so the list comes back with the same
					// size and positions it was written with.
					dateChanges.add(null);
				}
			}
		} else
			dateChanges = null;

		if((nullOrNotNull[0] & 0x02) == 0) elementIndex = (Byte) in.readObject();
		else elementIndex = null;
		
	} // end readExternal

	// Method writeExternal
	public void writeExternal(ObjectOutput out) throws IOException
	{
		byte[] nullOrNotNull = new byte[1];
		
		// Example: list [d1, null] with elementIndex 3 writes flag 0x00, int 2, true, d1, false,
		// then Byte 3. An empty but present list writes count 0 without the 0x01 bit, so it reads
		// back as an empty list, not null.
		if(dateChanges == null) nullOrNotNull[0] |= 0x01;
		if(elementIndex == null) nullOrNotNull[0] |= 0x02;
		out.write(nullOrNotNull);
		
		if(dateChanges != null) {
			out.writeInt(dateChanges.size());
			java.util.Iterator it = dateChanges.iterator();
			while (it.hasNext()) {
				RequestedDate object = (RequestedDate) it.next();
				boolean b = object != null;
				out.writeBoolean(b);
				if(b) out.writeObject(object);
			}
		}
		if(elementIndex != null) out.writeObject(elementIndex);
		
	} // end writeExternal

} // end class
