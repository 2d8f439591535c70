package com.dalrotia.ocg.objectmodel.travelshopper;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps an ordered list of Entity items plus a previousSize counter. The list is created lazily,
 * and a null list acts as an empty one.
 */
public class DictionaryElement extends EntityImpl implements Entity
{
        private List entries;
	/**
	 * A plain counter that starts at 0 and takes part in equals, hashCode and serialization.
	 */
	private int previousSize;

	public DictionaryElement() { super(); previousSize = 0; }

	/**
         * Return total number of entries that belong to
	 * the DictionaryElement.entries collection, or 0 if the collection
	 * was never created.
	 */
        public int getEntriesSize()
        {
	    if ( ( this.entries == null ) ) 
                return 0;
            return this.entries.size();
        }
	/**
	 * Return true if no entries exists in DictionaryElement.entries
	 */
        public boolean isEntriesEmpty()
        {
	    if ( ( this.entries == null ) ) 
                return true;
            return this.entries.isEmpty();
        }
	/**
	 * Remove all entries obtained by
	 * calling getEntriesIterator method
	 */
        public void clearEntries()
        {
	    if ( ( this.entries == null ) ) 
                return;
            this.entries.clear();                
        }
	/**
	 * Return true if the specified element belongs to DictionaryElement.entries;
	 * this is done by running contains on DictionaryElement.entries
	 */
        public boolean containsEntry(Entity p_entry)
        {
	    if ( ( this.entries == null ) ) 
                return false;
            return this.entries.contains(p_entry);
        }		

        /**
	 * Build and return as Iterator 
	 * all the entries from DictionaryElement.entries
	 */
        public Iterator getEntriesIterator()
        {
	    if ( ( this.entries == null ) ) 
                return EmptyIterator.getInstance();            
            return this.entries.iterator();
        }
	/**
	 * p_entry is added to
	 * DictionaryElement.entries; if no collection was instantiated 
	 * then a new ArrayList is created 
	 */
        public boolean addEntry(Entity p_entry)
        {
	    if ( ( this.entries == null ) ) 
                this.entries = new ArrayList();
            return this.entries.add(p_entry);
        }
	/**
	 * The specified element is removed
	 * from DictionaryElement.entries
	 */
        public boolean removeEntry(Entity p_entry)
        {
	    if ( ( this.entries == null ) ) 
                return false;
            return this.entries.remove(p_entry);
        }
	/**
	 * Returns only
	 * DictionaryElement.entries.get(p_int)
	 */
        public Entity getEntryAt(int p_int)
        {
	    // With no list every index is out of range, so this throws just as an empty list would.
	    if ( ( this.entries == null ) ) 
                 throw new IndexOutOfBoundsException();            
            return (Entity) this.entries.get(p_int);
        }
	/**
	 * If needed (only for index 0) a new ArrayList is kept in
	 * DictionaryElement.entries and then is called:
	 * DictionaryElement.entries.add(p_int, p_entry)
	 */
        public void addEntryAt(int p_int, Entity p_entry)
        {
	    if ( ( this.entries == null ) ) {
                 // An empty list accepts only index 0, so any other index is rejected before a
                 // list is created, and the field stays null.
                 if ( p_int != 0)
                   throw new IndexOutOfBoundsException();
                 this.entries = new ArrayList();
            }//if
            this.entries.add(p_int, p_entry);                
            return;
        }
	/**
	 * Returns only
	 * DictionaryElement.entries.remove(p_int)
	 */
        public Entity removeEntryAt(int p_int)
        {
	    // Same rule as getEntryAt: a null list behaves like an empty one and rejects every index.
	    if ( ( this.entries == null ) ) 
                 throw new IndexOutOfBoundsException();
            return (Entity) this.entries.remove(p_int);
        }
	/**
	 * The comparator passed as parameter
	 * is used to sort the collection entries by running Collections.sort
	 */
	public void sortEntries( Comparator p_cmp ) 
	{
            if ( ( this.entries == null ) ) 
                 return;
            // Sorts in place and keeps null as the initial state. A null comparator means natural
            // ordering, which needs every item to be Comparable.
            Collections.sort(this.entries, p_cmp);            	 
	} // sortEntries
        public int getPreviousSize() { return this.previousSize; }
        public void setPreviousSize(int p_previousSize) { this.previousSize = p_previousSize; }
	/**
	 * DictionaryElement.entries is considered in the list of children to be visited 
	 * together with super.visitChildren
         */
        public void accept(Visitor visitor)
        {
            if (visitor == null)
                return;
            if (!visitor.visit(this))
                return;
            this.visitChildren(visitor);
        }

        public void visitChildren(Visitor visitor)
        { 
            super.visitChildren(visitor);
	    if (this.entries != null) {  	    
              Iterator itEntries = this.entries.iterator();
              while (itEntries.hasNext())
              {
                  // Every item must be an Entity, or this cast throws ClassCastException. Null
                  // items are skipped.
                  Visitable visitable = (Visitable) (Entity) itEntries.next();
                  if (visitable != null)
                      visitable.accept(visitor);
              } //while
            }//if
        } // visitChildren

	/**
	 * DictionaryElement.entries is copied in the new object by invoking
	 * its clone method through reflection; the entries are shared.
	 *
	 * If cloning fails a CloneNotSupportedException is thrown
	 *
	 */
        public Object clone() throws CloneNotSupportedException
        {

            DictionaryElement o = (DictionaryElement) super.clone();             
	    Class[] argTypes = new Class[] {};           
            Object[] args = new Object[] {};
	    if (this.entries != null ) {  
               try { 
                  // The list is a new copy, but its Entity items are the same objects as in this
                  // element.
                  o.entries = (List) this.entries.getClass().getMethod("clone", argTypes).invoke(this.entries, args);
               } catch(Exception ex) {
	         throw new CloneNotSupportedException(ex.getMessage());}           
            }//if
            return o;
        }//clone

	/**
	 * In order to have a true equality (Object.equals) 
	 * the object MUST:
	 *
	 * 1. be of type DictionaryElement;
	 * 2. be different from null;
	 * 3. have DictionaryElement.entries equal by List.equals,
	 * a null list being equal to an empty one;
	 * 4. have the same previousSize
	 */
        public boolean equals(Object object)
        {
            if (object == null || !(object instanceof DictionaryElement))
                return false;

            boolean eq = true;            
            DictionaryElement other = (DictionaryElement) object;   

	    // A null list and an empty list count as equal in either direction, matching hashCode.
	    if ( this.entries == null ) 
               eq = eq && (  other.entries == null  || other.entries.isEmpty());
            else {
	      if ( other.entries == null ) 
                 eq = eq && (  this.entries == null || this.entries.isEmpty() );
	      else
	       eq = eq && this.entries.equals(other.entries);
            }
		
            
	    // previousSize takes part in equality, so two elements with equal entries but different
	    // counters are unequal.
	    eq = eq && previousSize == other.previousSize;

            return eq;
	} // equals

	/**
	 * Starts from the constant 314159 and adds
	 * DictionaryElement.entries.hashCode() when the list is not empty,
	 * plus the hash code of previousSize
	 *
	 */
        public int hashCode()
        {
	    int hc = 314159;
            hc += (this.entries == null || this.entries.isEmpty()) ? 0 : this.entries.hashCode();
	    // The hash of an Integer is its int value. For example, an element with empty entries and
	    // previousSize 5 hashes to 314159 + 0 + 5 = 314164.
	    hc += new Integer(previousSize).hashCode();
            return hc;
        }

	/**
	 *  1. a BYTE array of 1 element is written; bit 1 is set when
	 *  DictionaryElement.entries is null;
	 *  2. only if DictionaryElement.entries is not null, the size of the collection
	 *  is written with writeInt, then for each item a presence flag
	 *  followed by the item itself when it is not null;
	 *  3. previousSize is written last.
         */
        
	 public void writeExternal(ObjectOutput out)
              throws IOException
        {
          byte[] nullOrNotNull = new byte[1];
	  // The bit of value 1 marks a null list. When it is clear, the size and the flagged items
	  // follow.
	  if ( this.entries == null ) nullOrNotNull[0] |= 1;
	  out.write(nullOrNotNull);
          if ( this.entries != null ) {
          out.writeInt(this.entries.size());	 
          for (Iterator it = this.entries.iterator(); it.hasNext();)
          {
             Entity entry = (Entity) it.next();
	     boolean b  = entry != null ? true : false;
	     out.writeBoolean(b);
	     if ( b) out.writeObject(entry);
	    }//for
          }//if		
	  // previousSize is written whether or not the list is null, so in the stream it always comes
	  // after the list part.
	  out.writeInt(previousSize);
        } // writeExternal

	/**
	 *  1. a BYTE array of 1 element is read; bit 1 tells
	 *  whether DictionaryElement.entries was null;
	 *  2. only if DictionaryElement.entries was effectively written, an ArrayList
	 *  is created if needed and the size l is read with readInt;
	 *  3. then exactly l items are read, in accordance
	 *  with the way entries were written;
	 *  4. previousSize is read last.
         */	
        public void readExternal(ObjectInput in)
            throws IOException, ClassNotFoundException
        {
	  byte[] nullOrNotNull = new byte[1];
          in.readFully(nullOrNotNull);
	  // Reads the same layout writeExternal produces: flag byte, size, then a presence flag and an
	  // optional object per item.
	  if ( (nullOrNotNull[0] & 1) == 0 )
	  {     
             if ( this.entries == null )	   
               this.entries = new ArrayList();                
	     int l = in.readInt();
             for (int i = 0; i < l; i++)
             {
                boolean b = in.readBoolean();
		if ( b ) {
		  Entity entry = (Entity) in.readObject();
                  this.entries.add(entry);
		 }//if
		 else {
		   // A null placeholder is added for each absent item, so every item keeps the index it
		   // had when written.
		   this.entries.add(null);
		 }//else
            }//for
	  }//if	
	  else {
	      this.entries = null;
	  }//else
	  // Read last in every case, matching the position writeExternal gives it.
	  previousSize = in.readInt();
      } // readExternal 
}//DictionaryElement
