package com.dalrotia.ocg.objectmodel.travelshopper;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Maps String keys to DictionaryElement values. The map is created lazily, so every accessor
 * treats a null map as empty.
 */
public class Dictionary extends EntityImpl implements Entity
{
        /**
         * Only ever set to a TreeMap here, so every iterator, and writeExternal, returns keys in
         * ascending String order.
         */
        private SortedMap elements;

	/**
         * Return total number of elements that belong to
	 * the Dictionary.elements collection, or 0 if the collection
	 * was never created.
	 */
        public int getElementsSize()
        {
	    if ( ( this.elements == null ) ) 
                return 0;
            return this.elements.size();
        }
	/**
	 * Return true if no elements exists in Dictionary.elements
	 */
        public boolean isElementsEmpty()
        {
	    if ( ( this.elements == null ) ) 
                return true;
            return this.elements.isEmpty();
        }
	/**
	 * Remove all elements obtained by
	 * calling getElementsValuesIt method
	 */
        public void clearElements()
        {
	    if ( ( this.elements == null ) ) 
                return;
            this.elements.clear();                
        }
	/**
	 * Returns only the result of running containsKey on Dictionary.elements
	 */
        public boolean containsElement(String p_element)
        {
	    if ( ( this.elements == null ) ) 
                return false;
            return this.elements.containsKey(p_element);
        }		

        /**
	 * Build and return as Iterator 
	 * all the elements obtained by calling values()
	 */
        public Iterator getElementsValuesIt()
        {
	    if ( ( this.elements == null ) ) 
                return EmptyIterator.getInstance();            
            return this.elements.values().iterator();
        }
	/**
	 * Build and return as Iterator 
	 * all the elements obtained by calling keySet()
	 */
        public Iterator getElementsKeysIt()
        {
	    if ( ( this.elements == null ) ) 
                return EmptyIterator.getInstance();            
            return this.elements.keySet().iterator();	
        }
	/**
	 * Build and return as Iterator 
	 * all the elements obtained by calling entrySet()
	 */
        public Iterator getElementsEntriesIt()
        {
	    if ( ( this.elements == null ) ) 
                return EmptyIterator.getInstance();            
            return this.elements.entrySet().iterator();
        }
	/**
	 * Returns only 
	 * Dictionary.elements.get(p_key), or null if no map exists
	 */
        public DictionaryElement getElement(String p_key)
        {
	    if ( ( this.elements == null ) ) 
                return null;
            return (DictionaryElement) this.elements.get(p_key);
        }
	/**
	 * If needed a new instance of 
	 * TreeMap is kept in Dictionary.elements and then called:
	 * Dictionary.elements.put(p_key, p_element) 
	 */
        public DictionaryElement putElement(String p_key, DictionaryElement p_element)
        {
	    // The first put creates the map. The call returns the value previously stored under p_key,
	    // or null.
	    if ( ( this.elements == null ) ) 
                this.elements = new TreeMap();            
            return (DictionaryElement) this.elements.put(p_key, p_element);
        }
	/**
	 * Returns only
	 * Dictionary.elements.remove(p_key), or null if no map exists
	 */
        public DictionaryElement removeElement(String p_key)
        {
	    if ( ( this.elements == null ) ) 
                return null;
            return (DictionaryElement) this.elements.remove(p_key);
        }
	/**
	 * The visitor pattern will make use of Dictionary.elements
	 * together with superclass's members
	 *
	 */
        public void accept(Visitor visitor)
        {
            if (visitor == null)
                return;
            // A visitor that returns false from visit stops the descent, so no value of this
            // dictionary is visited.
            if (!visitor.visit(this))
                return;
            this.visitChildren(visitor);
        }

        public void visitChildren(Visitor visitor)
        { 
            // Superclass children are visited before the dictionary values.
            super.visitChildren(visitor);
	    if (this.elements != null ) {  	    
              Iterator itElements = this.elements.values().iterator();
              while (itElements.hasNext())
              {
                  // Every value must be a DictionaryElement, or this cast throws
                  // ClassCastException. Null values are skipped.
                  Visitable visitable = (Visitable) (DictionaryElement) itElements.next();
                  if (visitable != null)
                      visitable.accept(visitor);
              } //while
            }//if
        } // visitChildren

	/**
	 * Dictionary.elements is copied in the new object by invoking
	 * its clone method through reflection; the values are shared.
	 *
	 * If cloning fails a CloneNotSupportedException is thrown
	 *
	 */
        public Object clone() throws CloneNotSupportedException
        {

            Dictionary o = (Dictionary) super.clone();             
	    Class[] argTypes = new Class[] {};           
            Object[] args = new Object[] {};
	    if (this.elements != null ) {  
               try {
                  // The runtime class of the map must have a public no-argument clone. Any
                  // reflective failure is rethrown as a CloneNotSupportedException carrying only
                  // the message. The copy is a new map, but its DictionaryElement values are the
                  // same objects as in this one.
                  o.elements = (SortedMap) this.elements.getClass().getMethod("clone", argTypes).invoke(this.elements, args);
               } catch(Exception ex) {
	         throw new CloneNotSupportedException(ex.getMessage());}           
            }//if
            return o;
        }//clone

	/**
	 * In order to have a true equality (Object.equals) 
	 * the object MUST:
	 *
	 * 1. be of type Dictionary;
	 * 2. be different from null;
	 * 3. have Dictionary.elements equal by Object.equals,
	 * a null map being equal to an empty one
	 */
        public boolean equals(Object object)
        {
            if (object == null || !(object instanceof Dictionary))
                return false;

            boolean eq = true;            
            Dictionary other = (Dictionary) object;   

	    // A null map and an empty map count as equal in either direction, which matches hashCode.
	    if ( this.elements == null ) 
               eq = eq && (  other.elements == null  || other.elements.isEmpty());
            else {
	      if ( other.elements == null ) 
                 eq = eq && (  this.elements == null || this.elements.isEmpty() );
	      else
	       eq = eq && this.elements.equals(other.elements);
            }	      
            

            return eq;
	} // equals

	/**
	 * Starts from the constant 314159 and adds
	 * Dictionary.elements.hashCode() when the map is not empty
	 *
	 */
        public int hashCode()
        {
	    int hc = 314159;
            // Null and empty both add 0, so dictionaries that equals treats as equal also hash
            // alike. A dictionary with no elements always hashes to 314159.
            hc += (this.elements == null || this.elements.isEmpty()) ? 0 : this.elements.hashCode();
            return hc;
        }

	/**
	 *  1. a BYTE array of 1 element is written; bit 1 is set when
	 *  Dictionary.elements is null;
	 *  2. only if Dictionary.elements is not null, the size of the collection
	 *  is written with writeInt;
	 *  3. then for each pair (key, value) a presence flag is written
	 *  followed by the object itself when it is not null.
         */
        
	 public void writeExternal(ObjectOutput out)
              throws IOException
        {
          byte[] nullOrNotNull = new byte[1];
	  // The bit of value 1 in the flag byte marks a null map. When it is clear, a size and then
	  // exactly that many pairs follow.
	  if ( this.elements == null ) nullOrNotNull[0] |= 1;
	  out.write(nullOrNotNull);
          if ( this.elements != null ) {
          out.writeInt(this.elements.size());
          for (Iterator it = this.elements.entrySet().iterator(); it.hasNext();)
          {
             Map.Entry entry = (Map.Entry) it.next();
	     String keyElement = (String) entry.getKey();
	     DictionaryElement element = (DictionaryElement) entry.getValue();
	     // The key and the value each get their own boolean presence flag, so a null is recorded
	     // without calling writeObject on it.
	     boolean bKey = keyElement != null ? true : false;
	     out.writeBoolean(bKey);
	     if ( bKey ) out.writeObject(keyElement);
	     boolean bVal = element != null ? true : false;
	     out.writeBoolean(bVal);
	     if ( bVal ) out.writeObject(element);
	    }	   
           }//if
        } // writeExternal

	/**
	 *  1. a BYTE array of 1 element is read; bit 1 tells
	 *  whether Dictionary.elements was null;
	 *  2. only if Dictionary.elements was effectively written, a TreeMap
	 *  is created if needed and the size l is read with readInt;
	 *  3. then exactly l pairs (key, value) are read, in accordance
	 *  with the way elements were written.
         */	
        public void readExternal(ObjectInput in)
            throws IOException, ClassNotFoundException
        {
	  byte[] nullOrNotNull = new byte[1];
          in.readFully(nullOrNotNull);
	  // This must stay in step with writeExternal: flag byte, size, then for each pair a key flag,
	  // the key, a value flag and the value.
	  if ( (nullOrNotNull[0] & 1) == 0 )
	  {     
             if ( this.elements == null )	   
               this.elements = new TreeMap();                
	     int l = in.readInt();
             for (int i = 0; i < l; i++)
             {
                boolean bKey = in.readBoolean();
		String keyElement;
		if ( bKey ) keyElement = (String) in.readObject(); else keyElement = null;
		boolean bVal = in.readBoolean();
		DictionaryElement element;
		if ( bVal ) element = (DictionaryElement) in.readObject(); else element = null;
		this.elements.put(keyElement, element); 
            }//for
	  }//if	
	  else {
	      // A set bit restores a null map rather than an empty one.
	      this.elements = null;
	  }//else
      } // readExternal 
}//Dictionary
