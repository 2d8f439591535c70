/*
 * Models a train fare group section: an optional discount option, an optional meal option, and two
 * lists of enum values for fare families and flexibility levels, added on top of the inherited
 * fare group section state. The lists are created on first insertion and treated as empty while
 * null, so callers never need null checks. Equality and hashing treat a null list and an empty
 * list alike. `writeExternal` and `readExternal` must read and write fields in the same order: the
 * parent's fields, one flag byte of null bits, then each present field, with enum values stored by
 * constant name.
 */
package com.dalrotia.ocg.objectmodel.train;

import com.dalrotia.ocg.objectmodel.middleware.FareGroupSection;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class TrainFareGroupSection extends FareGroupSection {

   private TrainDiscountOptionEnum discount;

   /**
    * Holds `TrainFareFamilyEnum` values and stays null until the first add. Size, emptiness,
    * `equals` and `hashCode` treat null like an empty list, but the serialized form still tells
    * the two apart through the flag byte.
    */
   private List fareFamily;

   /**
    * Holds `TrainFlexibilityLevelEnum` values and is created lazily, with the same
    * null-versus-empty rules as `fareFamily`.
    */
   private List flexibility;

   private TrainMealOptionEnum meal;

   public TrainFareGroupSection() {
   }

   public TrainDiscountOptionEnum getDiscount() {
      return this.discount;
   }

   public void setDiscount( TrainDiscountOptionEnum discount ) {
      this.discount = discount;
   }

   public int getFareFamilySize() {
      if( this.fareFamily == null )
         return 0;
      return this.fareFamily.size();
   }

   public boolean isFareFamilyEmpty() {
      if( this.fareFamily == null )
         return true;
      return this.fareFamily.isEmpty();
   }

   public void clearFareFamily() {
      if( this.fareFamily == null )
         return;
      this.fareFamily.clear();
   }

   public boolean containsFareFamily( TrainFareFamilyEnum fareFamily ) {
      if( this.fareFamily == null )
         return false;
      return this.fareFamily.contains( fareFamily );
   }

   /**
    * A missing list yields the shared empty iterator. Otherwise the iterator is the list's own, so
    * `remove()` through it changes this section.
    */
   public Iterator getFareFamilyIterator() {
      if( this.fareFamily == null )
         return EmptyIterator.getInstance();
      return this.fareFamily.iterator();
   }

   public boolean addFareFamily( TrainFareFamilyEnum fareFamily ) {
      if( this.fareFamily == null )
         this.fareFamily = new ArrayList();
      return this.fareFamily.add( fareFamily );
   }

   public boolean removeFareFamily( TrainFareFamilyEnum fareFamily ) {
      if( this.fareFamily == null )
         return false;
      return this.fareFamily.remove( fareFamily );
   }

   /**
    * A missing list throws the same exception type that an out-of-range index on an empty list
    * would.
    */
   public TrainFareFamilyEnum getFareFamilyAt( int i ) {
      if( this.fareFamily == null ) throw new IndexOutOfBoundsException();
      return (TrainFareFamilyEnum) this.fareFamily.get( i );
   }

   /**
    * Before the list exists, only index 0 is accepted, which is the only index `add(i, x)` allows
    * on an empty list. For example, `addFareFamilyAt(1, x)` on a fresh section throws and no list
    * is created.
    */
   public void addFareFamilyAt( int i, TrainFareFamilyEnum fareFamily ) {
      if( this.fareFamily == null ) {
         if( i != 0 ) throw new IndexOutOfBoundsException();
         this.fareFamily = new ArrayList();
      }
      this.fareFamily.add( i, fareFamily );
   }

   public TrainFareFamilyEnum removeFareFamilyAt( int i ) {
      if( this.fareFamily == null ) throw new IndexOutOfBoundsException();
      return (TrainFareFamilyEnum) this.fareFamily.remove( i );
   }

   /**
    * The list is sorted in place. A missing list is left null rather than being created.
    */
   public void sortFareFamily( Comparator cmp) {
      if( this.fareFamily == null )
         return;
      Collections.sort( this.fareFamily, cmp );
   }

   public int getFlexibilitySize() {
      if( this.flexibility == null )
         return 0;
      return this.flexibility.size();
   }

   public boolean isFlexibilityEmpty() {
      if( this.flexibility == null )
         return true;
      return this.flexibility.isEmpty();
   }

   public void clearFlexibility() {
      if( this.flexibility == null )
         return;
      this.flexibility.clear();
   }

   public boolean containsFlexibility( TrainFlexibilityLevelEnum flexibility ) {
      if( this.flexibility == null )
         return false;
      return this.flexibility.contains( flexibility );
   }

   public Iterator getFlexibilityIterator() {
      if( this.flexibility == null )
         return EmptyIterator.getInstance();
      return this.flexibility.iterator();
   }

   public boolean addFlexibility( TrainFlexibilityLevelEnum flexibility ) {
      if( this.flexibility == null )
         this.flexibility = new ArrayList();
      return this.flexibility.add( flexibility );
   }

   public boolean removeFlexibility( TrainFlexibilityLevelEnum flexibility ) {
      if( this.flexibility == null )
         return false;
      return this.flexibility.remove( flexibility );
   }

   public TrainFlexibilityLevelEnum getFlexibilityAt( int i ) {
      if( this.flexibility == null ) throw new IndexOutOfBoundsException();
      return (TrainFlexibilityLevelEnum) this.flexibility.get( i );
   }

   /**
    * As with `addFareFamilyAt`, only index 0 may create the list.
    */
   public void addFlexibilityAt( int i, TrainFlexibilityLevelEnum flexibility ) {
      if( this.flexibility == null ) {
         if( i != 0 ) throw new IndexOutOfBoundsException();
         this.flexibility = new ArrayList();
      }
      this.flexibility.add( i, flexibility );
   }

   public TrainFlexibilityLevelEnum removeFlexibilityAt( int i ) {
      if( this.flexibility == null ) throw new IndexOutOfBoundsException();
      return (TrainFlexibilityLevelEnum) this.flexibility.remove( i );
   }

   public void sortFlexibility( Comparator cmp) {
      if( this.flexibility == null )
         return;
      Collections.sort( this.flexibility, cmp );
   }

   public TrainMealOptionEnum getMeal() {
      return this.meal;
   }

   public void setMeal( TrainMealOptionEnum meal ) {
      this.meal = meal;
   }

   /**
    * If `visit` returns false, the visitor skips this node's children.
    */
   public void accept( Visitor visitor ) {
      if( visitor == null )
         return;
      if( ! visitor.visit( this ) )
         return;
      visitChildren( visitor );
   }

   /**
    * Only the parent's children are walked. The enum values in the two lists are not visited.
    */
   public void visitChildren( Visitor visitor ) {
      super.visitChildren( visitor );
   }

   /**
    * Each list is copied through its public `clone` method, called reflectively. For the
    * `ArrayList` this class creates, that is a shallow copy: the copy gets its own list holding
    * the same enum constants, so later adds or removes on one section do not affect the other. Any
    * reflection failure is rethrown as `CloneNotSupportedException` carrying the cause's message.
    */
   public Object clone() throws CloneNotSupportedException {
      TrainFareGroupSection copy = (TrainFareGroupSection) super.clone();
      copy.discount = this.discount;
      if( this.fareFamily != null ) {
         try {
            copy.fareFamily = (List) this.fareFamily.getClass().getMethod( "clone" ).invoke( this.fareFamily );
         } catch( Exception ex ) {
            throw new CloneNotSupportedException( ex.getMessage() );
         }
      }
      if( this.flexibility != null ) {
         try {
            copy.flexibility = (List) this.flexibility.getClass().getMethod( "clone" ).invoke( this.flexibility );
         } catch( Exception ex ) {
            throw new CloneNotSupportedException( ex.getMessage() );
         }
      }
      copy.meal = this.meal;
      return copy;
   }

   /**
    * A null list and an empty list compare equal. For example, a section whose `fareFamily` was
    * never created equals one whose `fareFamily` was added to and then cleared, if all other
    * fields match. Non-empty lists must match in order and content.
    */
   public boolean equals( Object object ) {
      if( object == null || ! (object instanceof TrainFareGroupSection) ) {
         return false;
      }
      boolean eq = super.equals( object );
      TrainFareGroupSection other = (TrainFareGroupSection) object;
      eq = eq && ( this.discount == null ? other.discount == null : this.discount.equals( other.discount ) );
      if( this.fareFamily == null ) {
         eq = eq && ( other.fareFamily == null || other.fareFamily.isEmpty() );
      } else if( other.fareFamily == null ) {
         eq = eq && ( this.fareFamily == null || this.fareFamily.isEmpty() );
      } else {
         eq = eq && this.fareFamily.equals( other.fareFamily );
      }
      if( this.flexibility == null ) {
         eq = eq && ( other.flexibility == null || other.flexibility.isEmpty() );
      } else if( other.flexibility == null ) {
         eq = eq && ( this.flexibility == null || this.flexibility.isEmpty() );
      } else {
         eq = eq && this.flexibility.equals( other.flexibility );
      }
      eq = eq && ( this.meal == null ? other.meal == null : this.meal.equals( other.meal ) );
      return eq;
   }

   /**
    * Summing the parts keeps the hash consistent with `equals`. A null list and an empty list both
    * contribute 0, so sections that `equals` treats as equal hash alike.
    */
   public int hashCode() {
      int hc = super.hashCode();
      hc += this.discount == null ? 0 : this.discount.hashCode();
      hc += this.fareFamily != null && ! this.fareFamily.isEmpty() ? this.fareFamily.hashCode() : 0;
      hc += this.flexibility != null && ! this.flexibility.isEmpty() ? this.flexibility.hashCode() : 0;
      hc += this.meal == null ? 0 : this.meal.hashCode();
      return hc;
   }

   /**
    * The parent's fields come first, then the flag byte. A set bit means the field is null and has
    * no data in the stream: bit 1 is discount, 2 fare families, 4 flexibility and 8 meal.
    */
   public void readExternal( ObjectInput in ) throws IOException, ClassNotFoundException {
      super.readExternal( in );
      byte[] nullOrNotNull = new byte[1];
      in.readFully( nullOrNotNull );
      if( ( nullOrNotNull[0] & 1 ) == 0 )
         this.discount = TrainDiscountOptionEnum.valueOf( in.readUTF() );
      else
         this.discount = null;
      if( ( nullOrNotNull[0] & 2 ) == 0 ) {
         // A list that already exists on this object is appended to, not replaced.
         if( this.fareFamily == null )
            this.fareFamily = new ArrayList();
         int fareFamilyLength = in.readInt();
         for( int i=0; i<fareFamilyLength; i++ ) {
            // Each element is preceded by a boolean, so null entries survive the round trip in
            // place.
            boolean b = in.readBoolean();
            if( b ) {
               TrainFareFamilyEnum fareFamily = TrainFareFamilyEnum.valueOf( in.readUTF() );
               this.fareFamily.add( fareFamily );
            } else this.fareFamily.add( null );
         }
      } else
         this.fareFamily = null;
      if( ( nullOrNotNull[0] & 4 ) == 0 ) {
         if( this.flexibility == null )
            this.flexibility = new ArrayList();
         int flexibilityLength = in.readInt();
         for( int i=0; i<flexibilityLength; i++ ) {
            boolean b = in.readBoolean();
            if( b ) {
               TrainFlexibilityLevelEnum flexibility = TrainFlexibilityLevelEnum.valueOf( in.readUTF() );
               this.flexibility.add( flexibility );
            } else this.flexibility.add( null );
         }
      } else
         this.flexibility = null;
      if( ( nullOrNotNull[0] & 8 ) == 0 )
         this.meal = TrainMealOptionEnum.valueOf( in.readUTF() );
      else
         this.meal = null;
   }

   /**
    * Example: with discount set, `fareFamily` null, an empty `flexibility` list and meal null, the
    * flag byte is 2 | 8 = 10. The stream then holds the discount name followed by the int 0 for
    * the empty flexibility list.
    */
   public void writeExternal( ObjectOutput out ) throws IOException {
      super.writeExternal( out );
      byte[] nullOrNotNull = new byte[1];
      if( this.discount == null ) nullOrNotNull[0] |= 1;
      if( this.fareFamily == null ) nullOrNotNull[0] |= 2;
      if( this.flexibility == null ) nullOrNotNull[0] |= 4;
      if( this.meal == null ) nullOrNotNull[0] |= 8;
      // The flag byte must precede all field data so that the reader knows which fields follow.
      out.write( nullOrNotNull );
      if( this.discount != null ) {
         // Enum values are stored by constant name and restored with `valueOf`, so renaming a
         // constant changes what previously written data reads back as.
         out.writeUTF( this.discount.name() );
      }
      if( this.fareFamily != null ) {
         out.writeInt( this.fareFamily.size() );
         for( Iterator it = this.fareFamily.iterator(); it.hasNext(); ) {
            TrainFareFamilyEnum fareFamily = (TrainFareFamilyEnum) it.next();
            boolean b = fareFamily != null;
            out.writeBoolean( b );
            if( b ) {
               out.writeUTF( fareFamily.name() );
            }
         }
      }
      if( this.flexibility != null ) {
         out.writeInt( this.flexibility.size() );
         for( Iterator it = this.flexibility.iterator(); it.hasNext(); ) {
            TrainFlexibilityLevelEnum flexibility = (TrainFlexibilityLevelEnum) it.next();
            boolean b = flexibility != null;
            out.writeBoolean( b );
            if( b ) {
               out.writeUTF( flexibility.name() );
            }
         }
      }
      if( this.meal != null ) {
         out.writeUTF( this.meal.name() );
      }
   }
}
