package com.dalrotia.ocg.objectmodel.travelshopper;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityProposalGrouping;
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
 * Groups AvailabilityProposalGrouping items under a ProductTypeEnum value. It is itself an
 * AvailabilityProposalGrouping, so one instance can be added to the list of another.
 */
public class ProductAvailability extends EntityImpl implements AvailabilityProposalGrouping, Entity
{
        private ProductTypeEnum productType;
	private List proposalGroupings;

	/**
	 *
	 * The methods designed to access the productType
	 * are:
	 *
	 *  1. public ProductTypeEnum getProductType()
	 *  2. public void setProductType(ProductTypeEnum p_productType)
	 *
	 *  without any constraint on the parameter.
	 *
	 */

        public ProductTypeEnum getProductType() { return this.productType; }
        /**
         * Any value, including null, is accepted. A null value is recorded by a flag bit when
         * serialized.
         */
        public void setProductType(ProductTypeEnum p_productType) {  this.productType = p_productType; }

	/**
         * Return total number of proposalGroupings that belong to
	 * the ProductAvailability.proposalGroupings collection, or 0 if the
	 * collection was never created.
	 */
        public int getProposalGroupingsSize()
        {
	    if ( ( this.proposalGroupings == null ) ) 
                return 0;
            return this.proposalGroupings.size();
        }
	/**
	 * Return true if no proposalGroupings exists in ProductAvailability.proposalGroupings
	 */
        public boolean isProposalGroupingsEmpty()
        {
	    if ( ( this.proposalGroupings == null ) ) 
                return true;
            return this.proposalGroupings.isEmpty();
        }
	/**
	 * Remove all proposalGroupings obtained by
	 * calling getProposalGroupingsIterator method
	 */
        public void clearProposalGroupings()
        {
	    if ( ( this.proposalGroupings == null ) ) 
                return;
            this.proposalGroupings.clear();                
        }
	/**
	 * Return true if the specified element belongs to ProductAvailability.proposalGroupings;
	 * this is done by running contains on ProductAvailability.proposalGroupings
	 */
        public boolean containsProposalGrouping(AvailabilityProposalGrouping p_proposalGrouping)
        {
	    if ( ( this.proposalGroupings == null ) ) 
                return false;
            return this.proposalGroupings.contains(p_proposalGrouping);
        }		

        /**
	 * Build and return as Iterator 
	 * all the proposalGroupings from ProductAvailability.proposalGroupings
	 */
        public Iterator getProposalGroupingsIterator()
        {
	    if ( ( this.proposalGroupings == null ) ) 
                return EmptyIterator.getInstance();            
            return this.proposalGroupings.iterator();
        }
	/**
	 * p_proposalGrouping is added to
	 * ProductAvailability.proposalGroupings; if no collection was instantiated 
	 * then a new ArrayList is created 
	 */
        public boolean addProposalGrouping(AvailabilityProposalGrouping p_proposalGrouping)
        {
	    if ( ( this.proposalGroupings == null ) ) 
                this.proposalGroupings = new ArrayList();
            return this.proposalGroupings.add(p_proposalGrouping);
        }
	/**
	 * The specified element is removed
	 * from ProductAvailability.proposalGroupings
	 */
        public boolean removeProposalGrouping(AvailabilityProposalGrouping p_proposalGrouping)
        {
	    if ( ( this.proposalGroupings == null ) ) 
                return false;
            return this.proposalGroupings.remove(p_proposalGrouping);
        }
	/**
	 * Returns only
	 * ProductAvailability.proposalGroupings.get(p_int)
	 */
        public AvailabilityProposalGrouping getProposalGroupingAt(int p_int)
        {
	    // With no list every index is out of range, the same as with an empty list.
	    if ( ( this.proposalGroupings == null ) ) 
                 throw new IndexOutOfBoundsException();            
            return (AvailabilityProposalGrouping) this.proposalGroupings.get(p_int);
        }
	/**
	 * If needed (only for index 0) a new ArrayList is kept in
	 * ProductAvailability.proposalGroupings and then is called:
	 * ProductAvailability.proposalGroupings.add(p_int, p_proposalGrouping)
	 */
        public void addProposalGroupingAt(int p_int, AvailabilityProposalGrouping p_proposalGrouping)
        {
	    if ( ( this.proposalGroupings == null ) ) {
                 // An empty list accepts only index 0, so any other index is rejected and the
                 // field stays null.
                 if ( p_int != 0)
                   throw new IndexOutOfBoundsException();
                 this.proposalGroupings = new ArrayList();
            }//if
            this.proposalGroupings.add(p_int, p_proposalGrouping);                
            return;
        }
	/**
	 * Returns only
	 * ProductAvailability.proposalGroupings.remove(p_int)
	 */
        public AvailabilityProposalGrouping removeProposalGroupingAt(int p_int)
        {
	    if ( ( this.proposalGroupings == null ) ) 
                 throw new IndexOutOfBoundsException();
            return (AvailabilityProposalGrouping) this.proposalGroupings.remove(p_int);
        }
	/**
	 * The comparator passed as parameter
	 * is used to sort the collection proposalGroupings by running Collections.sort
	 */
	public void sortProposalGroupings( Comparator p_cmp ) 
	{
            if ( ( this.proposalGroupings == null ) ) 
                 return;
            Collections.sort(this.proposalGroupings, p_cmp);            	 
	} // sortProposalGroupings
        
	/**
	 * Members visited as children, together with super.visitChildren, are
	 * the items of proposalGroupings
         */
        public void accept(Visitor visitor)
        {
            if (visitor == null)
                return;
            // A visitor that returns false from visit stops the descent, so no grouping is
            // visited.
            if (!visitor.visit(this))
                return;
            this.visitChildren(visitor);
        }

        public void visitChildren(Visitor visitor)
        { 
            super.visitChildren(visitor);
	    if (this.proposalGroupings != null) {  	    
              Iterator itProposalGroupings = proposalGroupings.iterator();
              while (itProposalGroupings.hasNext())
              {
                  // Every item must be an AvailabilityProposalGrouping, or this cast throws
                  // ClassCastException. Null items are skipped.
                  Visitable visitable = (Visitable) (AvailabilityProposalGrouping) itProposalGroupings.next();
                  if (visitable != null)
                      visitable.accept(visitor);
              } //while
            }//if
        } // visitChildren

	/**
	 * productType is copied as reference; proposalGroupings is copied
	 * by invoking its clone method through reflection, the items being shared.
	 *
	 * If cloning fails a CloneNotSupportedException is thrown
	 *
	 */
        public Object clone() throws CloneNotSupportedException
        {

            ProductAvailability o = (ProductAvailability) super.clone();             
            // The same productType instance is shared by the original and the copy.
            o.productType = this.productType;
	    Class[] argTypes = new Class[] {};           
            Object[] args = new Object[] {};
	    if (this.proposalGroupings != null ) {  
               try { 
                  // The list is a new copy, but its items are the same objects as in this
                  // instance.
                  o.proposalGroupings = (List) this.proposalGroupings.getClass().getMethod("clone", argTypes).invoke(this.proposalGroupings, args);
               } catch(Exception ex) {
	         throw new CloneNotSupportedException(ex.getMessage());}           
            }//if
            return o;
        }//clone

	/**
	 * In order to have a true equality (Object.equals) 
	 * the object MUST:
	 *
	 * 1. be of type ProductAvailability;
	 * 2. be different from null;
	 * 3. productType and proposalGroupings are equal by running Object.equals,
	 * a null list being equal to an empty one
	 */
        public boolean equals(Object object)
        {
            if (object == null || !(object instanceof ProductAvailability))
                return false;

            boolean eq = true;            
            ProductAvailability other = (ProductAvailability) object;   

            // productType has no null-to-empty rule: a null value equals only another null, while
            // other values are compared with equals.
            eq = eq     && (this.productType == null ? other.productType == null : this.productType.equals(other.productType));
	    if ( this.proposalGroupings == null ) 
               eq = eq && (  other.proposalGroupings == null  || other.proposalGroupings.isEmpty());
            else {
	      if ( other.proposalGroupings == null ) 
                 eq = eq && (  this.proposalGroupings == null || this.proposalGroupings.isEmpty() );
	      else
	       eq = eq && this.proposalGroupings.equals(other.proposalGroupings);
            }

            return eq;
	} // equals

	/**
	 * Starts from the constant 314159 and adds all the hashCodes;
         * if any member is null then it contributes with hashCode set to zero,
	 * and an empty list also contributes zero.
	 *
	 */
        public int hashCode()
        {
	    int hc = 314159;
            hc += this.productType == null ? 0 : this.productType.hashCode();
	    // A null productType adds 0, and a null or empty list adds 0, so objects that equals
	    // treats as equal hash alike. The int sum wraps silently on overflow, which does not
	    // affect its use as a hash.
	    hc += (this.proposalGroupings == null || this.proposalGroupings.isEmpty()) ? 0 : this.proposalGroupings.hashCode();
            return hc;
        }

        /**
         * Layout: one flag byte, then the productType name if present, then the size and the
         * flagged items if the list is present. readExternal reads the same fields in the same
         * order.
         */
        public void writeExternal(ObjectOutput out)
              throws IOException
        {
          byte[] nullOrNotNull = new byte[1];
	  // Both null flags share one byte: the bit of value 1 is set for a null productType and the
	  // bit of value 2 for a null list. With productType set and the list null the byte is 2; with
	  // both null it is 3.
	  if ( this.productType == null ) nullOrNotNull[0] |= 1;
	  if ( this.proposalGroupings == null ) nullOrNotNull[0] |= 2;
	  out.write(nullOrNotNull);

	  // Nothing is written for a null productType; the flag bit alone records it.
	  if ( this.productType == null  ) { }
	  else {
 		// productType is stored by name, not as an object. The name must be one that
 		// ProductTypeEnum.valueOf accepts on read, so renaming a constant leaves streams written
 		// before the rename unreadable.
 		out.writeUTF(this.productType.name());
	  }//else

           if ( this.proposalGroupings != null ) {
            out.writeInt(this.proposalGroupings.size());
            for (Iterator it = this.proposalGroupings.iterator(); it.hasNext();)
            {
              AvailabilityProposalGrouping proposalGrouping = (AvailabilityProposalGrouping) it.next();
	      // Each item carries its own presence flag, so null items keep their position without
	      // calling writeObject.
	      boolean b = proposalGrouping != null ? true : false;
              out.writeBoolean(b);
	      if ( b ) out.writeObject(proposalGrouping);
	    }
           }
        } // writeExternal


        public void readExternal(ObjectInput in)
            throws IOException, ClassNotFoundException
        {
	  byte[] nullOrNotNull = new byte[1];
          in.readFully(nullOrNotNull);

	  // productType is read before the list, in the order it was written.
	  if ( (nullOrNotNull[0] & 1) == 0 )
	    this.productType = ProductTypeEnum.valueOf(in.readUTF());
	  else 
	    this.productType = null;

	  // The bit of value 2 clear means a size and exactly that many flagged items follow.
	  if ( (nullOrNotNull[0] & 2) == 0 )	
	  {     
             if ( this.proposalGroupings == null )	   
               this.proposalGroupings = new ArrayList();  
	     int l = in.readInt();
             for (int i = 0; i < l; i++)
             {
                boolean b = in.readBoolean();
		if ( b ) {
		  AvailabilityProposalGrouping proposalGrouping = (AvailabilityProposalGrouping) in.readObject();
                  this.proposalGroupings.add(proposalGrouping);
		 }//if
		 else {
		   // A null placeholder keeps each item at the index it had when written.
		   this.proposalGroupings.add(null);
		 }//else
            }//for
	  }//if	
	  else {
	      // A set bit restores a null list rather than an empty one.
	      this.proposalGroupings = null;
	  }//else
        } // readExternal 
}//ProductAvailability
