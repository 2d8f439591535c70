package com.dalrotia.jcp.objectmodel.fareremarks;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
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

/**  
 * <p>
 * Class : AssociationPaxSeg
 * 
 * </p>
 */
public class AssociationPaxSeg extends EntityImpl implements Entity
 {

    /**
     * ListPassengerReference field.
     */
    private List listPassengerReference;

    /**
     * listPassengerReference method.
     * 
     * @return List size. 0 if list is null.
     */
    public int getListPassengerReferenceSize()
    {
        // A null list reports size 0, the same as an empty one. The list is only created by the
        // add methods or by readExternal.
        if( this.listPassengerReference == null )
        {
            return 0;
        }
        return this.listPassengerReference.size();
    }
    
    
    /**
     * listPassengerReference method.
     * 
     * @return true if List is empty or null.
     */
    public boolean isListPassengerReferenceEmpty()
    {
        if( this.listPassengerReference == null )
        {
            return true;
        }
        return this.listPassengerReference.isEmpty();
    }
  
   
    /**
     * listPassengerReference method.
     * 
     * Clears the List if it exists.
     */
	public void clearListPassengerReference() 
	{
		if( this.listPassengerReference == null )
        {
            return;
        }
        this.listPassengerReference.clear();
	}

   
    /**
     * listPassengerReference method.
     * 
     * @return true if object is contained in List.
     */
    public boolean containsListPassengerReference( String listPassengerReference )
    {
        if( this.listPassengerReference == null )
        {
            return false;
        }
        return this.listPassengerReference.contains( listPassengerReference );
    }
	
    
    /**
     * listPassengerReference method.
     * 
     * @return iterator.
     */
    public Iterator getListPassengerReferenceIterator()
    {
        if( this.listPassengerReference == null )
        {
            // Returns an empty iterator without creating the list.
            return EmptyIterator.getInstance();
        }
        return this.listPassengerReference.iterator();
    }
	
    
    /**
     * listPassengerReference method.
     * 
     * @param listPassengerReference The String to add in the listPassengerReference list.
     * 
     * @return true anyway.
     */
    public boolean addListPassengerReference( String listPassengerReference )
    {
        if( this.listPassengerReference == null )
        {
            // The list is created on first add. A null String is accepted and kept as an entry.
            this.listPassengerReference = new ArrayList<String>();
        }
        return this.listPassengerReference.add( listPassengerReference );
    }
	
    
    /**
     * listPassengerReference method.
     * 
     * @param listPassengerReference The String to remove from the listPassengerReference list.
     */
    public boolean removeListPassengerReference( String listPassengerReference )
    {
        if( this.listPassengerReference == null )
        {
            return false;
        }
        return this.listPassengerReference.remove( listPassengerReference );
    }
	
    
    /**
     * listPassengerReference method.
     * 
     * @param index index at which, in the list, the element is retrieved.
     * 
     * @return the element at the specified position in the list.
     */
    public String getListPassengerReferenceAt( int index )
    {
        if( this.listPassengerReference == null )
        {
            // With no list, every index is out of range, just as for an empty list.
            throw new IndexOutOfBoundsException();
        }
        return ( String ) this.listPassengerReference.get( index );
    }
 
    
    /**
     * listPassengerReference method.
     * 
     * @param index index at which the specified element is to be inserted.
     * @param listPassengerReference The String to add in the listPassengerReference list.
     */
    public void addListPassengerReferenceAt( int index, String listPassengerReference )
    {
        if( this.listPassengerReference == null )
        {
            // On a null list, index 0 is the only valid insertion point, as for an empty list. Any
            // other index throws before a list is created.
            if( index != 0 ) 
            {
                throw new IndexOutOfBoundsException();
            }
            this.listPassengerReference = new ArrayList<String>();
        }
        this.listPassengerReference.add( index, listPassengerReference );
    }
	
    
    /**
     * listPassengerReference method.
     * 
     * @param index index at which the specified element is to be removed.
     * 
     * @return The element to be removed.
     */
    public String removeListPassengerReferenceAt( int index )
    {
        if( this.listPassengerReference == null )
        {
            // With no list, every index is out of range, just as for an empty list.
            throw new IndexOutOfBoundsException();
        }
        return ( String ) this.listPassengerReference.remove( index );
    }
    
    /**
     * Sort the listPassengerReference according to the provided comparator.
     * 
     * @param cmp the comparator.
     */
    public void sortListPassengerReference( Comparator cmp )
    {
    	// A null list is left alone and not created. A null comparator sorts by natural String
    	// order.
    	if( listPassengerReference == null )
        {
            return;
        }
    	Collections.sort( listPassengerReference, cmp ); 
    }
	
    /**
     * ListSegmentReference field.
     */
    private List listSegmentReference;

    /**
     * listSegmentReference method.
     * 
     * @return List size. 0 if list is null.
     */
    public int getListSegmentReferenceSize()
    {
        // The segment methods below follow the same null-as-empty rules as the passenger methods
        // above.
        if( this.listSegmentReference == null )
        {
            return 0;
        }
        return this.listSegmentReference.size();
    }
    
    
    /**
     * listSegmentReference method.
     * 
     * @return true if List is empty or null.
     */
    public boolean isListSegmentReferenceEmpty()
    {
        if( this.listSegmentReference == null )
        {
            return true;
        }
        return this.listSegmentReference.isEmpty();
    }
  
   
    /**
     * listSegmentReference method.
     * 
     * Clears the List if it exists.
     */
	public void clearListSegmentReference() 
	{
		if( this.listSegmentReference == null )
        {
            return;
        }
        this.listSegmentReference.clear();
	}

   
    /**
     * listSegmentReference method.
     * 
     * @return true if object is contained in List.
     */
    public boolean containsListSegmentReference( String listSegmentReference )
    {
        if( this.listSegmentReference == null )
        {
            return false;
        }
        return this.listSegmentReference.contains( listSegmentReference );
    }
	
    
    /**
     * listSegmentReference method.
     * 
     * @return iterator.
     */
    public Iterator getListSegmentReferenceIterator()
    {
        if( this.listSegmentReference == null )
        {
            return EmptyIterator.getInstance();
        }
        return this.listSegmentReference.iterator();
    }
	
    
    /**
     * listSegmentReference method.
     * 
     * @param listSegmentReference The String to add in the listSegmentReference list.
     * 
     * @return true anyway.
     */
    public boolean addListSegmentReference( String listSegmentReference )
    {
        if( this.listSegmentReference == null )
        {
            this.listSegmentReference = new ArrayList<String>();
        }
        return this.listSegmentReference.add( listSegmentReference );
    }
	
    
    /**
     * listSegmentReference method.
     * 
     * @param listSegmentReference The String to remove from the listSegmentReference list.
     */
    public boolean removeListSegmentReference( String listSegmentReference )
    {
        if( this.listSegmentReference == null )
        {
            return false;
        }
        return this.listSegmentReference.remove( listSegmentReference );
    }
	
    
    /**
     * listSegmentReference method.
     * 
     * @param index index at which, in the list, the element is retrieved.
     * 
     * @return the element at the specified position in the list.
     */
    public String getListSegmentReferenceAt( int index )
    {
        if( this.listSegmentReference == null )
        {
            throw new IndexOutOfBoundsException();
        }
        return ( String ) this.listSegmentReference.get( index );
    }
 
    
    /**
     * listSegmentReference method.
     * 
     * @param index index at which the specified element is to be inserted.
     * @param listSegmentReference The String to add in the listSegmentReference list.
     */
    public void addListSegmentReferenceAt( int index, String listSegmentReference )
    {
        if( this.listSegmentReference == null )
        {
            // On a null list, only index 0 is accepted, and the list is created only after that
            // check passes.
            if( index != 0 ) 
            {
                throw new IndexOutOfBoundsException();
            }
            this.listSegmentReference = new ArrayList<String>();
        }
        this.listSegmentReference.add( index, listSegmentReference );
    }
	
    
    /**
     * listSegmentReference method.
     * 
     * @param index index at which the specified element is to be removed.
     * 
     * @return The element to be removed.
     */
    public String removeListSegmentReferenceAt( int index )
    {
        if( this.listSegmentReference == null )
        {
            throw new IndexOutOfBoundsException();
        }
        return ( String ) this.listSegmentReference.remove( index );
    }
    
    /**
     * Sort the listSegmentReference according to the provided comparator.
     * 
     * @param cmp the comparator.
     */
    public void sortListSegmentReference( Comparator cmp )
    {
    	if( listSegmentReference == null )
        {
            return;
        }
    	Collections.sort( listSegmentReference, cmp ); 
    }

    /**
     * {@inheritDoc}
     */
    public void accept( Visitor visitor )
    {
        if( visitor == null )
        {
            return;
        }
        if( !visitor.visit( this ) )
        {
            return;
        }
        this.visitChildren( visitor );
    }

    /**
     * {@inheritDoc}
     */

    public void visitChildren( Visitor visitor )
    {
        super.visitChildren( visitor );
    }

    /**
     * {@inheritDoc}
     */
    public Object clone() throws CloneNotSupportedException
    {
        AssociationPaxSeg copy = ( AssociationPaxSeg ) super.clone();
        if( this.listPassengerReference != null )
        {
            try
            {
                // The list's own public clone is called reflectively, so the copy gets a separate
                // list of the same class while the String entries are shared. A list class without
                // a public clone makes this throw CloneNotSupportedException.
                copy.listPassengerReference = ( List ) this.listPassengerReference.getClass().getMethod( "clone" ).invoke( this.listPassengerReference );
            }
            catch( Exception ex )
            {
                throw new CloneNotSupportedException( ex.getMessage() );
            }
        }
        if( this.listSegmentReference != null )
        {
            try
            {
                copy.listSegmentReference = ( List ) this.listSegmentReference.getClass().getMethod( "clone" ).invoke( this.listSegmentReference );
            }
            catch( Exception ex )
            {
                throw new CloneNotSupportedException( ex.getMessage() );
            }
        }
        return copy;
    }

    /**
     * {@inheritDoc}
     */

    public boolean equals( Object object )
    {
        if( object == null || !( object instanceof AssociationPaxSeg ) )
        {
            return false;
        }
        // A null list and an empty list compare equal, so an object that never had an entry equals
        // one whose list was cleared. Superclass state is not compared.
        boolean eq = true;
        AssociationPaxSeg other = ( AssociationPaxSeg ) object;

        if( this.listPassengerReference == null )
        {
            eq = eq && ( other.listPassengerReference == null || other.listPassengerReference.isEmpty() );
        }
        else if( other.listPassengerReference == null )
        {
            eq = eq && ( this.listPassengerReference == null || this.listPassengerReference.isEmpty() );
        }
        else
        {
            eq = eq && this.listPassengerReference.equals( other.listPassengerReference );
        }

        if( this.listSegmentReference == null )
        {
            eq = eq && ( other.listSegmentReference == null || other.listSegmentReference.isEmpty() );
        }
        else if( other.listSegmentReference == null )
        {
            eq = eq && ( this.listSegmentReference == null || this.listSegmentReference.isEmpty() );
        }
        else
        {
            eq = eq && this.listSegmentReference.equals( other.listSegmentReference );
        }

        return eq;
    }

    /**
     * {@inheritDoc}
     */
    public int hashCode()
    {
        // Null and empty lists both add 0. This keeps the hash consistent with equals, which
        // treats them as equal.
        int hc = 314159;
        hc += ( this.listPassengerReference != null && !this.listPassengerReference.isEmpty() ? this.listPassengerReference.hashCode() : 0 );
        hc += ( this.listSegmentReference != null && !this.listSegmentReference.isEmpty() ? this.listSegmentReference.hashCode() : 0 );

        return hc;
    }

    /**
     * {@inheritDoc}
     */
    public void readExternal( ObjectInput in ) throws IOException, ClassNotFoundException
    {
        // Must read in exactly the order writeExternal writes: the flag byte, then the passenger
        // list, then the segment list.
        byte[] nullOrNotNull = new byte[1];
        in.readFully( nullOrNotNull, 0, nullOrNotNull.length );

        if( ( nullOrNotNull[ 0 ] & 1 ) == 0 )
        {
            // The list is created only if absent, and the entries read are appended to whatever it
            // already holds.
            if( this.listPassengerReference == null )
            {
                this.listPassengerReference = new ArrayList<String>();
            }
            int listPassengerReferenceLength = in.readInt();
            for( int i = 0; i < listPassengerReferenceLength; i++ )
            {
                // A null entry was written as a false flag with no object. It is restored as null
                // here, so list size and positions survive.
                boolean b = in.readBoolean();
                if( b )
                {
                    String listPassengerReference = ( String ) in.readObject();
                    this.listPassengerReference.add( listPassengerReference );
                }
                else
                {
                    this.listPassengerReference.add( null );
                }
            }
        }
        else
        {
            this.listPassengerReference = null;
        }

        // Bit 2 refers to the segment list. When it is set, nothing for that list follows in the
        // stream.
        if( ( nullOrNotNull[ 0 ] & 2 ) == 0 )
        {
            if( this.listSegmentReference == null )
            {
                this.listSegmentReference = new ArrayList<String>();
            }
            int listSegmentReferenceLength = in.readInt();
            for( int i = 0; i < listSegmentReferenceLength; i++ )
            {
                boolean b = in.readBoolean();
                if( b )
                {
                    String listSegmentReference = ( String ) in.readObject();
                    this.listSegmentReference.add( listSegmentReference );
                }
                else
                {
                    this.listSegmentReference.add( null );
                }
            }
        }
        else
        {
            this.listSegmentReference = null;
        }
    }

    /**
     * {@inheritDoc}
     */
    public void writeExternal( ObjectOutput out ) throws IOException
    {
        // Layout: one flag byte (bit 1 means the passenger list is null, bit 2 the segment list),
        // then, for each non-null list, an int count and, per entry, a boolean presence flag
        // followed by the String when present. Example: passengers ["1", null] with no segment
        // list give byte 2, int 2, true, "1", false.
        byte[] nullOrNotNull = new byte[1];
        if( this.listPassengerReference == null )
        {
            nullOrNotNull[ 0 ] |= 1;
        }
        if( this.listSegmentReference == null )
        {
            nullOrNotNull[ 0 ] |= 2;
        }
        out.write( nullOrNotNull );

        if( this.listPassengerReference != null )
        {
            out.writeInt( this.listPassengerReference.size() );
            Iterator it = this.listPassengerReference.iterator();
            while( it.hasNext() )
            {
                String listPassengerReference = ( String ) it.next();
                boolean b = listPassengerReference != null;
                out.writeBoolean( b );
                if( b )
                {
                    out.writeObject( listPassengerReference );
                }
            }
        }
        if( this.listSegmentReference != null )
        {
            out.writeInt( this.listSegmentReference.size() );
            Iterator it = this.listSegmentReference.iterator();
            while( it.hasNext() )
            {
                String listSegmentReference = ( String ) it.next();
                boolean b = listSegmentReference != null;
                out.writeBoolean( b );
                if( b )
                {
                    out.writeObject( listSegmentReference );
                }
            }
        }
    }
}
