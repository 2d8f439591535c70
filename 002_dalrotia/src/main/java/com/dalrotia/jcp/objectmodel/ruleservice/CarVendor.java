/*
 * Holds one car vendor entry: a code, an id, a preference level and a lazily created list of
 * special codes. It supports visitor walks, copying, value comparison, a compact Externalizable
 * form and JiBX unmarshalling hooks. Visitors enter through accept, which calls visitChildren to
 * reach the superclass children and then each special code. equals and hashCode treat a missing
 * list and an empty list alike, so creating the list through its getter does not change equality
 * or hashing. The static JiBX hooks work as a pair: the factory hook supplies the instance, and
 * the attribute hook fills only the code, from the Code attribute.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Iterator;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * {@link Visitable} Java binding class for element &lt;CarVendor&gt;.
 */
public class CarVendor extends EntityImpl {

	/**
	 * Corresponding field: <CODE>code</CODE>
	 */
	private String code;
	/**
	 * Corresponding field: <CODE>id</CODE>
	 */
	private Integer id;
	/**
	 * Get-method for <CODE>code</CODE>
	 */
	public String getCode() {
	    return code;
	}
	
	/**
	 * Set-method for <CODE>code</CODE>
	 */
	public void setCode( String code ) {
	    this.code = code;
	}
	
	/**
	 * Get-method for <CODE>id</CODE>
	 */
	public Integer getId() {
	    return id;
	}
	
	/**
	 * Set-method for <CODE>id</CODE>
	 */
	public void setId( Integer id ) {
	    this.id = id;
	}
	
	
	
	/**
	 * Corresponding field: <CODE>prefLevel</CODE>
	 */
	private String prefLevel;
	/**
	 * Corresponding field: <CODE>specialCodeList</CODE>
	 */
	private SpecialCodeList specialCodeList;
	/**
	 * Get-method for <CODE>prefLevel</CODE>
	 */
	public String getPrefLevel() {
	    return prefLevel;
	}
	
	/**
	 * Set-method for <CODE>prefLevel</CODE>
	 */
	public void setPrefLevel( String prefLevel ) {
	    this.prefLevel = prefLevel;
	}
	
	
	
	/**
	 * Get-method for <CODE>specialCodeList</CODE>; creates an empty list if none is set.
	 */
	public SpecialCodeList getSpecialCodeList() {
	    // The first call stores a new empty list, so after any get the field is non-null and
	    // writeExternal writes that list instead of flagging it as null.
	    if ( specialCodeList == null ) {
			specialCodeList = new SpecialCodeList();
	    }
	    return specialCodeList;
	}
	
	/**
	 * Set-method for <CODE>specialCodeList</CODE>; null is rejected.
	 */
	public void setSpecialCodeList( SpecialCodeList specialCodeList ) {
	    // Null is refused, so the field is null only before the first get, or after readExternal
	    // sets it from a null flag.
	    if ( specialCodeList == null ) {
			throw new IllegalArgumentException( "member `com.dalrotia.jcp.objectmodel.ruleservice.SpecialCodeList specialCodeList' cannot be set to `null'" );
	    }
	    this.specialCodeList = specialCodeList;
	}
	
	
	/**
	 * @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
	 */
	@Override
	public void accept( Visitor visitor ) {
		if (visitor == null) { return; }
		// A false return from visit stops the walk here, so neither the superclass children nor
		// the special codes are visited.
		if (!visitor.visit(this)) { return; }
		visitChildren(visitor);
	}
	/**
	 * @see com.dalrotia.ocg.objectmodel.util.Visitable#visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor)
	 */
	@Override
	public void visitChildren(Visitor visitor) {
		// Superclass children are visited before the special codes.
		super.visitChildren(visitor);
		if ( specialCodeList != null ) {
    	     Iterator it = specialCodeList.iterator();
    	     while ( it.hasNext() ) {
    	     	// Each element is cast to SpecialCode, so the list must hold only that type; null
    	     	// elements are skipped rather than visited.
    	     	Visitable el1 = (SpecialCode) it.next();
    	        if ( el1 != null ) {
    			    el1.accept( visitor );
    		    }
    	    }
    	}
    }
    
    /**
     * @see java.lang.Object#clone()
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
		  CarVendor copy = (CarVendor) super.clone();
		    if ( specialCodeList != null ) {
		    	try {
					// The list's clone is found through reflection on its runtime class, so the
					// copy gets whatever that clone returns instead of sharing this list.
					// getMethod finds only a public clone, and any failure, including an exception
					// thrown inside clone, is rethrown as CloneNotSupportedException with the same
					// message.
					copy.specialCodeList = (com.dalrotia.jcp.objectmodel.ruleservice.SpecialCodeList) specialCodeList.getClass().getMethod("clone").invoke( specialCodeList );
				} catch (Exception ex) {
					throw new CloneNotSupportedException( ex.getMessage() );
				}
		    }
			return copy;
			}
			
			/**
			 * @see java.lang.Object#equals(java.lang.Object)
			 */
			@Override
			public boolean equals(Object _this) {
				
				// Null or any object that is not a CarVendor gives false at once.
				if ((_this == null) || (!(_this instanceof com.dalrotia.jcp.objectmodel.ruleservice.CarVendor)))
				{
					return false;
				}			
				
				boolean result = true;
						  
				com.dalrotia.jcp.objectmodel.ruleservice.CarVendor _that = (com.dalrotia.jcp.objectmodel.ruleservice.CarVendor) _this;
			
				// done field by field...
				result = result && ((this.code == null) ? (_that.code == null) : this.code.equals(_that.code));
				result = result && ((this.id == null) ? (_that.id == null) : this.id.equals(_that.id));
				result = result && ((this.prefLevel == null) ? (_that.prefLevel == null) : this.prefLevel.equals(_that.prefLevel));		
				// a null list counts as equal to an empty one
				if (this.specialCodeList == null) {
					// Example: this list null and the other list empty makes this step true; null
					// against a list with one entry makes it false.
					result = result && ((_that.specialCodeList == null) || _that.specialCodeList.isEmpty());
				}
				else if (_that.specialCodeList == null) {
					result = result && ((this.specialCodeList == null) || this.specialCodeList.isEmpty());						
				}
				else {
					// Only when both lists exist does the comparison fall to the list's own
					// equals.
					result = result && this.specialCodeList.equals(_that.specialCodeList);
				}
				
				return result;
			}
			
			/**
			 * @see java.lang.Object#hashCode()
			 */
			@Override
			public int hashCode() {
				int result = 314159;
		    result += this.code == null ? 0 : this.code.hashCode();
				result += this.id == null ? 0 : this.id.hashCode();
				result += this.prefLevel == null ? 0 : this.prefLevel.hashCode();
				// Null and empty lists both add 0, which matches equals, so vendors that differ
				// only in null versus empty list hash alike. The sum wraps on int overflow.
				result += this.specialCodeList == null ? 0 : this.specialCodeList.isEmpty() ? 0 : this.specialCodeList.hashCode();
				return result;
		    }
		    
		    /**
		     * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
		     */
		    @Override
		    public void readExternal( ObjectInput in ) throws IOException, java.lang.ClassNotFoundException {
				byte[] nullOrNotNull = new byte[1];
				in.readFully( nullOrNotNull );
				// Each set bit in the flag byte marks a null field that has no value after it.
				// Fields must be read in the order writeExternal writes them: code, id, prefLevel,
				// list.
				if ( (nullOrNotNull[0] & 1) == 0 ) {
				    this.code = ( String ) in.readObject();
				} else {
				    this.code = null;
				}
				if ( (nullOrNotNull[0] & 2) == 0 ) {
				    this.id = ( Integer ) in.readObject();
				} else {
				    this.id = null;
				}
				if ( (nullOrNotNull[0] & 4) == 0 ) {
				    this.prefLevel = ( String ) in.readObject();
				} else {
				    this.prefLevel = null;
				}
				if ( (nullOrNotNull[0] & 8) == 0 ) {
				    this.specialCodeList = ( com.dalrotia.jcp.objectmodel.ruleservice.SpecialCodeList ) in.readObject();
				} else {
				    this.specialCodeList = null;
				}
		    }
		
		    /**
		     * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
		     */
		    @Override
		    public void writeExternal( ObjectOutput out ) throws IOException {
				byte[] nullOrNotNull = new byte[1];
				// Example: code and prefLevel null give the byte 1|4 = 5, followed only by id and
				// the list. readExternal then finds 5&1 and 5&4 non-zero and leaves those two
				// fields null.
				if ( this.code == null ) { nullOrNotNull[0] |= 1; }
				if ( this.id == null ) { nullOrNotNull[0] |= 2; }
				if ( this.prefLevel == null ) { nullOrNotNull[0] |= 4; }
				if ( this.specialCodeList == null ) { nullOrNotNull[0] |= 8; }
				out.write( nullOrNotNull );
				if ( this.code != null ) { out.writeObject( this.code ); }
				if ( this.id != null ) { out.writeObject( this.id ); }
				if ( this.prefLevel != null ) { out.writeObject( this.prefLevel ); }
				if ( this.specialCodeList != null ) { out.writeObject( this.specialCodeList ); }
		    }

			/**
			 * JiBX factory hook: returns the given instance, or a new one if it is null.
			 * @param ctx the {@link UnmarshallingContext} in use.
			 * @return the instance to unmarshal into.
			 * @exception JiBXException on unmarshalling errors.
			 */
			public static com.dalrotia.jcp.objectmodel.ruleservice.CarVendor JiBX_CarRule_newinstance_2_0(com.dalrotia.jcp.objectmodel.ruleservice.CarVendor obj, UnmarshallingContext ctx) throws JiBXException {
				// A passed-in instance is reused instead of a new one being created, so any fields
				// it already holds stay unless later hooks overwrite them.
				com.dalrotia.jcp.objectmodel.ruleservice.CarVendor inst = obj;
				if ( inst == null ) {
					inst = new com.dalrotia.jcp.objectmodel.ruleservice.CarVendor();
				}
				return inst;
			}
			
			/**
			 * JiBX hook: reads the attributes of this element into the given instance.
			 * @param ctx the {@link UnmarshallingContext} to read from.
			 * @return the given instance.
			 * @exception JiBXException on unmarshalling errors.
			 */
			public static com.dalrotia.jcp.objectmodel.ruleservice.CarVendor JiBX_CarRule_unmarshalAttr_2_0(com.dalrotia.jcp.objectmodel.ruleservice.CarVendor obj, UnmarshallingContext ctx) throws JiBXException {
				// The object stays pushed on the context only while its attributes are read. Only
				// code is set here, and the null default leaves code null when the Code attribute
				// is absent.
				ctx.pushTrackedObject(obj);
				
				obj.code = ctx.attributeText(null, "Code", null);
				ctx.popObject();
				return obj;
			}
}
