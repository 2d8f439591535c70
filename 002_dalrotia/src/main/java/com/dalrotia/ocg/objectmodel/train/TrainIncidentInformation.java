/*
 * Represents incident information for a train: an optional flag saying whether a changeover is at
 * risk, plus an optional list of incident message entities. The list is created on first insertion
 * and treated as empty while null. The class walks the messages as visitor children and serializes
 * each one as a nested object. `writeExternal` and `readExternal` must use the same field order:
 * one flag byte of null bits, then the flag object, then the message list.
 */
package com.dalrotia.ocg.objectmodel.train;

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

public class TrainIncidentInformation extends EntityImpl {

   private Boolean changeoverAtRisk;

   /**
    * Holds `TrainIncidentInformationMessage` objects and stays null until the first add. Null
    * entries are allowed and are kept through serialization.
    */
   private List incidentInformationMessages;

   public TrainIncidentInformation() {
   }

   public Boolean getChangeoverAtRisk() {
      return this.changeoverAtRisk;
   }

   public void setChangeoverAtRisk( Boolean changeoverAtRisk ) {
      this.changeoverAtRisk = changeoverAtRisk;
   }

   public int getIncidentInformationMessagesSize() {
      if( this.incidentInformationMessages == null )
         return 0;
      return this.incidentInformationMessages.size();
   }

   public boolean isIncidentInformationMessagesEmpty() {
      if( this.incidentInformationMessages == null )
         return true;
      return this.incidentInformationMessages.isEmpty();
   }

   public void clearIncidentInformationMessages() {
      if( this.incidentInformationMessages == null )
         return;
      this.incidentInformationMessages.clear();
   }

   public boolean containsIncidentInformationMessage( TrainIncidentInformationMessage incidentInformationMessage ) {
      if( this.incidentInformationMessages == null )
         return false;
      return this.incidentInformationMessages.contains( incidentInformationMessage );
   }

   /**
    * A missing list yields the shared empty iterator. Otherwise the iterator is the list's own, so
    * `remove()` through it changes this object.
    */
   public Iterator getIncidentInformationMessagesIterator() {
      if( this.incidentInformationMessages == null )
         return EmptyIterator.getInstance();
      return this.incidentInformationMessages.iterator();
   }

   public boolean addIncidentInformationMessage( TrainIncidentInformationMessage incidentInformationMessage ) {
      if( this.incidentInformationMessages == null )
         this.incidentInformationMessages = new ArrayList();
      return this.incidentInformationMessages.add( incidentInformationMessage );
   }

   public boolean removeIncidentInformationMessage( TrainIncidentInformationMessage incidentInformationMessage ) {
      if( this.incidentInformationMessages == null )
         return false;
      return this.incidentInformationMessages.remove( incidentInformationMessage );
   }

   /**
    * A missing list throws the same exception type that an out-of-range index on an empty list
    * would.
    */
   public TrainIncidentInformationMessage getIncidentInformationMessageAt( int i ) {
      if( this.incidentInformationMessages == null ) throw new IndexOutOfBoundsException();
      return (TrainIncidentInformationMessage) this.incidentInformationMessages.get( i );
   }

   /**
    * Before the list exists, only index 0 is accepted, matching what `add(i, x)` allows on an
    * empty list. Any other index throws and no list is created.
    */
   public void addIncidentInformationMessageAt( int i, TrainIncidentInformationMessage incidentInformationMessage ) {
      if( this.incidentInformationMessages == null ) {
         if( i != 0 ) throw new IndexOutOfBoundsException();
         this.incidentInformationMessages = new ArrayList();
      }
      this.incidentInformationMessages.add( i, incidentInformationMessage );
   }

   public TrainIncidentInformationMessage removeIncidentInformationMessageAt( int i ) {
      if( this.incidentInformationMessages == null ) throw new IndexOutOfBoundsException();
      return (TrainIncidentInformationMessage) this.incidentInformationMessages.remove( i );
   }

   /**
    * The messages are sorted in place by the given comparator. A missing list is left null.
    */
   public void sortIncidentInformationMessages( Comparator cmp) {
      if( this.incidentInformationMessages == null )
         return;
      Collections.sort( this.incidentInformationMessages, cmp );
   }

   /**
    * If `visit` returns false, none of the messages are visited.
    */
   public void accept( Visitor visitor ) {
      if( visitor == null )
         return;
      if( ! visitor.visit( this ) )
         return;
      visitChildren( visitor );
   }

   /**
    * The parent's children are visited first, then each message in list order. Null entries are
    * skipped.
    */
   public void visitChildren( Visitor visitor ) {
      super.visitChildren( visitor );
      if( this.incidentInformationMessages != null )
         for( Iterator itIncidentInformationMessages = this.incidentInformationMessages.iterator(); itIncidentInformationMessages.hasNext(); ) {
            Visitable visitable = ( (TrainIncidentInformationMessage) itIncidentInformationMessages.next() );
            if( visitable != null )
               visitable.accept( visitor );
         }
   }

   /**
    * The list is copied through its reflectively called `clone`. For an `ArrayList` that copy is
    * shallow, so the original and the copy hold the same message objects: editing a message
    * through one is visible through the other, while adding or removing entries is not.
    */
   public Object clone() throws CloneNotSupportedException {
      TrainIncidentInformation copy = (TrainIncidentInformation) super.clone();
      if( this.incidentInformationMessages != null ) {
         try {
            copy.incidentInformationMessages = (List) this.incidentInformationMessages.getClass().getMethod( "clone" ).invoke( this.incidentInformationMessages );
         } catch( Exception ex ) {
            throw new CloneNotSupportedException( ex.getMessage() );
         }
      }
      return copy;
   }

   /**
    * Only the changeover flag and the messages decide equality here. A null list equals an empty
    * one, and non-empty lists must match element by element in order.
    */
   public boolean equals( Object object ) {
      if( object == null || ! (object instanceof TrainIncidentInformation) ) {
         return false;
      }
      boolean eq = true;
      TrainIncidentInformation other = (TrainIncidentInformation) object;
      eq = eq && ( this.changeoverAtRisk == null ? other.changeoverAtRisk == null : this.changeoverAtRisk.equals( other.changeoverAtRisk ) );
      if( this.incidentInformationMessages == null ) {
         eq = eq && ( other.incidentInformationMessages == null || other.incidentInformationMessages.isEmpty() );
      } else if( other.incidentInformationMessages == null ) {
         eq = eq && ( this.incidentInformationMessages == null || this.incidentInformationMessages.isEmpty() );
      } else {
         eq = eq && this.incidentInformationMessages.equals( other.incidentInformationMessages );
      }
      return eq;
   }

   /**
    * Starts from a fixed seed and adds each field's hash. A null or empty list adds 0 so that
    * equal objects hash alike. With both fields null, the result is 314159.
    */
   public int hashCode() {
      int hc = 314159;
      hc += this.changeoverAtRisk == null ? 0 : this.changeoverAtRisk.hashCode();
      hc += this.incidentInformationMessages != null && ! this.incidentInformationMessages.isEmpty() ? this.incidentInformationMessages.hashCode() : 0;
      return hc;
   }

   /**
    * A set flag bit means the field is null and absent from the stream: bit 1 is
    * `changeoverAtRisk` and bit 2 is the message list.
    */
   public void readExternal( ObjectInput in ) throws IOException, ClassNotFoundException {
      byte[] nullOrNotNull = new byte[1];
      in.readFully( nullOrNotNull );
      if( ( nullOrNotNull[0] & 1 ) == 0 )
         this.changeoverAtRisk = (Boolean) in.readObject();
      else
         this.changeoverAtRisk = null;
      // A list that already exists on this object is appended to, not replaced.
      if( ( nullOrNotNull[0] & 2 ) == 0 ) {
         if( this.incidentInformationMessages == null )
            this.incidentInformationMessages = new ArrayList();
         int incidentInformationMessagesLength = in.readInt();
         for( int i=0; i<incidentInformationMessagesLength; i++ ) {
            // A false marker stands for a null entry, which is put back at the same position.
            boolean b = in.readBoolean();
            if( b ) {
               TrainIncidentInformationMessage incidentInformationMessage = (TrainIncidentInformationMessage) in.readObject();
               this.incidentInformationMessages.add( incidentInformationMessage );
            } else this.incidentInformationMessages.add( null );
         }
      } else
         this.incidentInformationMessages = null;
   }

   /**
    * Example: with `changeoverAtRisk` `TRUE` and messages `[m, null]`, the flag byte is 0. The
    * stream then holds the `Boolean` object, the int 2, true followed by `m` as a serialized
    * object, and false.
    */
   public void writeExternal( ObjectOutput out ) throws IOException {
      byte[] nullOrNotNull = new byte[1];
      if( this.changeoverAtRisk == null ) nullOrNotNull[0] |= 1;
      if( this.incidentInformationMessages == null ) nullOrNotNull[0] |= 2;
      // The flag byte must come before any field data so that `readExternal` can tell which fields
      // follow.
      out.write( nullOrNotNull );
      if( this.changeoverAtRisk != null ) {
         out.writeObject( this.changeoverAtRisk );
      }
      if( this.incidentInformationMessages != null ) {
         out.writeInt( this.incidentInformationMessages.size() );
         for( Iterator it = this.incidentInformationMessages.iterator(); it.hasNext(); ) {
            TrainIncidentInformationMessage incidentInformationMessage = (TrainIncidentInformationMessage) it.next();
            boolean b = incidentInformationMessage != null;
            out.writeBoolean( b );
            if( b ) {
               out.writeObject( incidentInformationMessage );
            }
         }
      }
   }
}
