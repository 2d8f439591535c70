/*
 * Holds who created a record and when it was last modified: an agent sign, a creator type, an
 * office ID, an originator, a modification date and a list of in-house identifier strings that is
 * only created when first needed. The list helpers treat a null list as empty, so reading never
 * needs the list to exist, and only the two add methods create it. equals and hashCode also count
 * a null list as equal to an empty one. writeExternal and readExternal share a one-byte null mask
 * followed by the non-null fields in a fixed order, so the two methods must change together.
 */
package com.dalrotia.jcp.objectmodel.miscpricingrecord;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class CreationInfo	extends		EntityImpl	
{

	/**
	 * agentSign
	 */
	private		String		agentSign;	

	/**
	 * @return String
	 */
	public	String getAgentSign()
	{
		return	this.agentSign;
	}

	/**
	 * @param agentSign
	 */
	public	void setAgentSign(String agentSign)
	{
		this.agentSign	=	agentSign;
	}


	/**
	 * creatorType
	 */
	private		CreatorTypeEnum		creatorType;	

	/**
	 * @return CreatorTypeEnum
	 */
	public	CreatorTypeEnum getCreatorType()
	{
		return	this.creatorType;
	}

	/**
	 * @param creatorType
	 */
	public	void setCreatorType(CreatorTypeEnum creatorType)
	{
		this.creatorType	=	creatorType;
	}


	/**
	 * inHouseIdentificators
	 */
	private		List		inHouseIdentificators;	

	/**
	 * @return int
	 */
	public	int getInHouseIdentificatorsSize()
	{
		return	(this.inHouseIdentificators	==	null)?	0	:	this.inHouseIdentificators.size();
	}
	
	/**
	 * @return boolean
	 */
	public	boolean isInHouseIdentificatorsEmpty()
	{
		return	(this.inHouseIdentificators	==	null)?	true	:	this.inHouseIdentificators.isEmpty();
	}
	
	/**
	 * A null list is left null rather than replaced by an empty one; size, isEmpty, contains,
	 * equals and hashCode all read the two states alike.
	 */
	public	void clearInHouseIdentificators()
	{
		if (this.inHouseIdentificators	==	null)
		{
			return;			
		}
		this.inHouseIdentificators.clear();		
	}
	
	/**
	 * @param inHouseIdentificator
	 * @return boolean
	 */
	public	boolean containsInHouseIdentificator(String inHouseIdentificator)
	{
		return	(this.inHouseIdentificators	==	null)?	false	:	this.inHouseIdentificators.contains(inHouseIdentificator);
	}
	
	/**
	 * @return Iterator
	 */
	public	Iterator getInHouseIdentificatorsIterator()
	{
		// A null list yields EmptyIterator.getInstance() rather than null, so callers can loop
		// without a null check.
		return	(this.inHouseIdentificators	==	null)?	EmptyIterator.getInstance()	:	this.inHouseIdentificators.iterator();
	}
	
	/**
	 * @param inHouseIdentificator
	 * @return boolean
	 */
	public	boolean addInHouseIdentificator(String inHouseIdentificator)
	{
		
		// The list is created on the first add, so a new CreationInfo starts with no list at all.
		if (this.inHouseIdentificators	==	null)
		{
			this.inHouseIdentificators	=	new	java.util.ArrayList();			
		}
		
		return	this.inHouseIdentificators.add(inHouseIdentificator);
	}
	
	/**
	 * @param inHouseIdentificator
	 * @return boolean
	 */
	public	boolean removeInHouseIdentificator(String inHouseIdentificator)
	{
		return	(this.inHouseIdentificators	==	null)?	false	:	this.inHouseIdentificators.remove(inHouseIdentificator);
	}
	
	/**
	 * @param index
	 * @return String
	 */
	public	String getInHouseIdentificatorAt(int index)
	{
		
		// A missing list throws the same exception type an empty list would throw for any index.
		if (this.inHouseIdentificators	==	null)
		{
			throw new IndexOutOfBoundsException();			
		}
		
		return	(String)this.inHouseIdentificators.get(index);
	}
	
	/**
	 * @param index
	 * @param inHouseIdentificator
	 */
	public	void addInHouseIdentificatorAt(int index,	String inHouseIdentificator)
	{
		
		if (this.inHouseIdentificators	==	null)
		{
			// With no list, index 0 is the only valid insert position, as for an empty list; for
			// example addInHouseIdentificatorAt(1, "X") on a fresh object throws before any list
			// is created.
			if	(index	!=	0)
			{
				throw new IndexOutOfBoundsException();				
			}
			this.inHouseIdentificators	=	new	java.util.ArrayList();			
		}
		
		this.inHouseIdentificators.add(index,	inHouseIdentificator);
	}
	
	/**
	 * @param index
	 * @return String
	 */
	public	String removeInHouseIdentificatorAt(int index)
	{
		
		if (this.inHouseIdentificators	==	null)
		{
			throw new IndexOutOfBoundsException();			
		}
		
		return	(String)this.inHouseIdentificators.remove(index);
	}
	
	/**
	 * @param cmp
	 */
	public	void	sortInHouseIdentificators(Comparator	cmp)
	{
		// There is nothing to sort when the list was never created.
		if (this.inHouseIdentificators	==	null)
		{
			return;			
		}
		// A null comparator makes Collections.sort use the natural String order.
		Collections.sort(this.inHouseIdentificators,	cmp);
	
	}


	/**
	 * modificationDate
	 */
	private		Date		modificationDate;	

	/**
	 * @return Date
	 */
	public	Date getModificationDate()
	{
		return	this.modificationDate;
	}

	/**
	 * @param modificationDate
	 */
	public	void setModificationDate(Date modificationDate)
	{
		this.modificationDate	=	modificationDate;
	}


	/**
	 * officeID
	 */
	private		String		officeID;	

	/**
	 * @return String
	 */
	public	String getOfficeID()
	{
		return	this.officeID;
	}

	/**
	 * @param officeID
	 */
	public	void setOfficeID(String officeID)
	{
		this.officeID	=	officeID;
	}


	/**
	 * originator
	 */
	private		String		originator;	

	/**
	 * @return String
	 */
	public	String getOriginator()
	{
		return	this.originator;
	}

	/**
	 * @param originator
	 */
	public	void setOriginator(String originator)
	{
		this.originator	=	originator;
	}

	/**
	 * @param  visitor   : the visitor 
	 */	
	public void accept(com.dalrotia.ocg.objectmodel.util.Visitor	visitor)
	{  
		// A null visitor is ignored, and children are visited only when visit(this) returns true,
		// which lets the visitor skip this branch.
		if (visitor == null)
		{
			return ;
		}
		if (visitor.visit(this))
		{
			this.visitChildren(visitor) ;
		}
	} 

	/**
	 * @param  visitor   : the visitor 
	 */	
	public void visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor	visitor)
	{  
		// Only the base class's children are visited; none of this class's own fields are passed
		// to the visitor.
		super.visitChildren(visitor);
	} 

	/** @return Object 
	 */	
	public Object clone()
		throws CloneNotSupportedException
	{
		CreationInfo copy;
		
		copy	= (CreationInfo)super.clone();
		copy.creatorType	= this.creatorType;
		// The list is copied through its own public clone method, which is found by reflection
		// because List does not declare clone. The copy's list can then change without touching
		// the original, though the String items are shared. Any reflective failure becomes a
		// CloneNotSupportedException that carries only the message.
		if (this.inHouseIdentificators	!=	null)
		{
			try
			{
				copy.inHouseIdentificators	=	(List)this.inHouseIdentificators.getClass().getMethod("clone").invoke(this.inHouseIdentificators);
			}
			catch	(Exception	ex)
			{
				throw	new	CloneNotSupportedException(ex.getMessage());				
			}			
		}
		// The Date is cloned because Date is mutable; without this, setting the time on one object
		// would change the other.
		if (this.modificationDate	!=	null)
		{
			copy.modificationDate	=	(Date)this.modificationDate.clone();
		}
		return copy;
	} 

	 /** @return boolean
	 * @param  o   : a object 
	 *
	 */	
	public boolean equals(Object o)
	{
		if ((o == null) || !(o instanceof CreationInfo))
			return false;
		boolean	equals	=	true ;

		CreationInfo	n	=	(CreationInfo)o;

		equals	=	equals && ((this.agentSign == null)?(n.agentSign == null):this.agentSign.equals(n.agentSign)) ;
		equals	=	equals && ((this.creatorType == null)?(n.creatorType == null):this.creatorType.equals(n.creatorType)) ;
		// A null list and an empty list compare equal, for example one object that never had a
		// list and another after an add followed by a remove; hashCode adds 0 in both cases, so
		// the two methods stay consistent.
		if	(this.inHouseIdentificators	==	null)
		{
			equals	=	equals	&&	((n.inHouseIdentificators	==	null)	||	(n.inHouseIdentificators.isEmpty())) ;			
		}
		else	if	(n.inHouseIdentificators	==	null)
		{
			equals	=	equals	&&	((this.inHouseIdentificators	==	null)	||	(this.inHouseIdentificators.isEmpty())) ;			
		}
		else
		{
			equals	=	equals	&&	this.inHouseIdentificators.equals(n.inHouseIdentificators) ;			
		}
		equals	=	equals && ((this.modificationDate == null)?(n.modificationDate == null):this.modificationDate.equals(n.modificationDate)) ;
		equals	=	equals && ((this.officeID == null)?(n.officeID == null):this.officeID.equals(n.officeID)) ;
		equals	=	equals && ((this.originator == null)?(n.originator == null):this.originator.equals(n.originator)) ;
		return	equals;  
	} 

	 /** @return int
	 *
	 */	
	public int hashCode()
	{
		// Field hashes are summed onto a fixed seed, so the order of the fields does not matter
		// and int overflow simply wraps.
		int		hashCode	=	314159;
		hashCode	+=	(this.agentSign == null)?0:this.agentSign.hashCode();
		hashCode	+=	(this.creatorType == null)?0:this.creatorType.hashCode();
		hashCode	+=	(this.inHouseIdentificators	==	null	||	this.inHouseIdentificators.isEmpty())?0:this.inHouseIdentificators.hashCode();
		hashCode	+=	(this.modificationDate == null)?0:this.modificationDate.hashCode();
		hashCode	+=	(this.officeID == null)?0:this.officeID.hashCode();
		hashCode	+=	(this.originator == null)?0:this.originator.hashCode();
	return hashCode;
	} 
	/**
	 * @param  in   : an ObjectInput
	 * @exception IOException 
	 */	
	public  void readExternal(ObjectInput	in)
		throws IOException, ClassNotFoundException
	{
		boolean		b; 
		// Reads the null mask written by writeExternal; a clear bit means the field follows in the
		// stream, in the same order it was written.
		byte []	nullOrNotNull	= new byte[1];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 1) == 0)	//	agentSign
			this.agentSign	= (String)in.readObject(); 
		else
			this.agentSign	= null ;
		// creatorType travels as its constant name and is looked up with valueOf, so a renamed
		// constant no longer matches the names in earlier streams.
		if ((nullOrNotNull[0] & 2) == 0)	//	creatorType
			this.creatorType	= CreatorTypeEnum.valueOf(in.readUTF()); 
		else
			this.creatorType	= null ;
		if ((nullOrNotNull[0] & 4) == 0)	//	inHouseIdentificators
		{
			// An existing list is kept, and the items read are appended after its current entries;
			// each item is preceded by a boolean that is false for a null entry.
			if	(this.inHouseIdentificators	==	null)
			{
				this.inHouseIdentificators	=	new	java.util.ArrayList();				
			}
			int	inHouseIdentificatorsLength	=	in.readInt();
			for (int i = 0; i < inHouseIdentificatorsLength ; i++)
			{
				String	inHouseIdentificator;
				b	=	in.readBoolean();
				if	(b)
				{
					inHouseIdentificator	=	(String)in.readObject();
					this.inHouseIdentificators.add(inHouseIdentificator) ;				
				}
				else
				{
					this.inHouseIdentificators.add(null) ;
				}
			}
		}
		else
			this.inHouseIdentificators	= null ;
		if ((nullOrNotNull[0] & 8) == 0)	//	modificationDate
			this.modificationDate	= (Date)in.readObject(); 
		else
			this.modificationDate	= null ;
		if ((nullOrNotNull[0] & 16) == 0)	//	officeID
			this.officeID	= (String)in.readObject(); 
		else
			this.officeID	= null ;
		if ((nullOrNotNull[0] & 32) == 0)	//	originator
			this.originator	= (String)in.readObject(); 
		else
			this.originator	= null ;
	}

	/**
	 * @param  out   : an ObjectOutput
	 * @exception IOException 
	 */	
	public  void writeExternal(ObjectOutput	out)
		throws IOException
	{
		// one bit per field, set when the field is null
		byte [] nullOrNotNull = new byte[1] ;
		// Example: with only agentSign and officeID set, the mask is 2|4|8|32 = 46, and just those
		// two strings follow the byte.
		if (this.agentSign == null)
			nullOrNotNull[0] |= 1;
		if (this.creatorType == null)
			nullOrNotNull[0] |= 2;
		if (this.inHouseIdentificators == null)
			nullOrNotNull[0] |= 4;
		if (this.modificationDate == null)
			nullOrNotNull[0] |= 8;
		if (this.officeID == null)
			nullOrNotNull[0] |= 16;
		if (this.originator == null)
			nullOrNotNull[0] |= 32;
		out.write(nullOrNotNull);

		if (this.agentSign != null)	out.writeObject(this.agentSign);
		if (this.creatorType != null)	out.writeUTF(this.creatorType.name());
		if (this.inHouseIdentificators != null)
		{
			// An empty but non-null list is written as the count 0, so it reads back as an empty
			// list rather than null.
			out.writeInt(inHouseIdentificators.size());

			Iterator	inHouseIdentificatorsIterator	=	this.inHouseIdentificators.iterator();
			while	(inHouseIdentificatorsIterator.hasNext())
			{
				String	inHouseIdentificator	=	(String)inHouseIdentificatorsIterator.next();
				boolean		b	=	(inHouseIdentificator	!=	null);

				out.writeBoolean(b);
				if	(b)
				{
					out.writeObject(inHouseIdentificator);
				}
			}
		}
		if (this.modificationDate != null)	out.writeObject(this.modificationDate);
		if (this.officeID != null)	out.writeObject(this.officeID);
		if (this.originator != null)	out.writeObject(this.originator);
	}

}
