/*
 * Holds one customer loyalty entry with a membership id, a program id and an rph, all strings
 * carried as XML attributes. Static JiBX hooks create or reuse the instance, read the ProgramID,
 * MembershipID and RPH attributes into it, and write back the non-null ones. marshal and unmarshal
 * hand the whole object to the context's marshaller or unmarshaller for this class. The object
 * also takes part in visitor walks, cloning, value equality and hashing. Its Externalizable form
 * is one flag byte followed by the strings that are not null.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Java binding class for element &lt;CustLoyalty&gt;.
 */
public class CustLoyalty extends EntityImpl implements IUnmarshallable, IMarshallable{

    /**
     * Corresponding field: <CODE>membershipId</CODE>
     */
    private String membershipId;
    /**
     * Corresponding field: <CODE>programId</CODE>
     */
    private String programId;
    /**
     * Corresponding field: <CODE>rph</CODE>
     */
    private String rph;
    /**
     * Get-method for <CODE>membershipId</CODE>
     */
    public String getMembershipId() {
        return membershipId;
    }
    
    /**
     * Set-method for <CODE>membershipId</CODE>
     */
    public void setMembershipId( String membershipId ) {
        this.membershipId = membershipId;
    }
    
    
    
    /**
     * Get-method for <CODE>programId</CODE>
     */
    public String getProgramId() {
        return programId;
    }
    
    /**
     * Set-method for <CODE>programId</CODE>
     */
    public void setProgramId( String programId ) {
        this.programId = programId;
    }
    
    
    
    /**
     * Get-method for <CODE>rph</CODE>
     */
    public String getRph() {
        return rph;
    }
    
    /**
     * Set-method for <CODE>rph</CODE>
     */
    public void setRph( String rph ) {
        this.rph = rph;
    }
    
    /**
     * @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    @Override
    public void accept( Visitor visitor ) {
        if (visitor == null) { return; }
        // A false return from visit stops the walk before visitChildren.
        if (!visitor.visit(this)) { return; }
        visitChildren(visitor);
    }
    /**
     * @see com.dalrotia.ocg.objectmodel.util.Visitable#visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    @Override
    public void visitChildren(Visitor visitor) {
        // It has no child objects of its own, so only the superclass children are visited.
        super.visitChildren(visitor);
    }
    
    /**
     * @see java.lang.Object#clone()
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
		  return super.clone();
			}
			
			/**
			 * @see java.lang.Object#equals(java.lang.Object)
			 */
			@Override
			public boolean equals(Object _this) {
				
				// Null or any object that is not a CustLoyalty gives false at once.
				if ((_this == null) || (!(_this instanceof com.dalrotia.jcp.objectmodel.ruleservice.CustLoyalty)))
				{
					return false;
				}			
				
				boolean result = true;
						  
				com.dalrotia.jcp.objectmodel.ruleservice.CustLoyalty _that = (com.dalrotia.jcp.objectmodel.ruleservice.CustLoyalty) _this;
			
				// done field by field...
				result = result && ((this.membershipId == null) ? (_that.membershipId == null) : this.membershipId.equals(_that.membershipId));
				result = result && ((this.programId == null) ? (_that.programId == null) : this.programId.equals(_that.programId));
				result = result && ((this.rph == null) ? (_that.rph == null) : this.rph.equals(_that.rph));		
				// The result is true only if all three strings match by content; two nulls count
				// as a match.
				return result;
			}
			
			/**
			 * @see java.lang.Object#hashCode()
			 */
			@Override
			public int hashCode() {
				// Starts from a fixed seed and adds the hash of each non-null string; a null adds
				// 0, and the sum wraps on int overflow. Because the terms are added, two entries
				// that swap the same two values between fields get the same hash.
				int result = 314159;
		    result += this.membershipId == null ? 0 : this.membershipId.hashCode();
				result += this.programId == null ? 0 : this.programId.hashCode();
				result += this.rph == null ? 0 : this.rph.hashCode();
				return result;
		    }
		    
		    /**
		     * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
		     */
		    @Override
		    public void readExternal( ObjectInput in ) throws IOException, java.lang.ClassNotFoundException {
				byte[] nullOrNotNull = new byte[1];
				// Bits 1, 2 and 4 mark a null membershipId, programId and rph; no value is read
				// for a flagged field.
				in.readFully( nullOrNotNull );
				if ( (nullOrNotNull[0] & 1) == 0 ) {
				    this.membershipId = ( String ) in.readObject();
				} else {
				    this.membershipId = null;
				}
				if ( (nullOrNotNull[0] & 2) == 0 ) {
				    this.programId = ( String ) in.readObject();
				} else {
				    this.programId = null;
				}
				if ( (nullOrNotNull[0] & 4) == 0 ) {
				    this.rph = ( String ) in.readObject();
				} else {
				    this.rph = null;
				}
		    }
		
		    /**
		     * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
		     */
		    @Override
		    public void writeExternal( ObjectOutput out ) throws IOException {
				// Example: only rph null gives byte 4. Then membershipId and programId are written
				// in that order, and readExternal reads them back in the same order.
				byte[] nullOrNotNull = new byte[1];
				if ( this.membershipId == null ) { nullOrNotNull[0] |= 1; }
				if ( this.programId == null ) { nullOrNotNull[0] |= 2; }
				if ( this.rph == null ) { nullOrNotNull[0] |= 4; }
				out.write( nullOrNotNull );
				if ( this.membershipId != null ) { out.writeObject( this.membershipId ); }
				if ( this.programId != null ) { out.writeObject( this.programId ); }
				if ( this.rph != null ) { out.writeObject( this.rph ); }
		    }
		    /**
         * JiBX factory hook: returns the given instance, or a new one if it is null.
         * @param ctx the {@link UnmarshallingContext} in use.
         * @return the instance to unmarshal into.
         * @exception JiBXException on unmarshalling errors.
         */
        public static com.dalrotia.jcp.objectmodel.ruleservice.CustLoyalty JiBX_HotelRule_newinstance_2_0(com.dalrotia.jcp.objectmodel.ruleservice.CustLoyalty obj, UnmarshallingContext ctx) throws JiBXException {
            // A passed-in instance is reused; a new one is created only when none is given.
            com.dalrotia.jcp.objectmodel.ruleservice.CustLoyalty inst = obj;
            if ( inst == null ) {
                inst = new com.dalrotia.jcp.objectmodel.ruleservice.CustLoyalty();
            }
            return inst;
        }
        
        /**
         * JiBX hook: reads the attributes of this element into the given instance.
         * @param ctx the {@link UnmarshallingContext} to read from.
         * @return the given instance.
         * @exception JiBXException on unmarshalling errors.
         */
        public static com.dalrotia.jcp.objectmodel.ruleservice.CustLoyalty JiBX_HotelRule_unmarshalAttr_2_0(com.dalrotia.jcp.objectmodel.ruleservice.CustLoyalty obj, UnmarshallingContext ctx) throws JiBXException {
            
            // The object is pushed as tracked for the read and popped after it. Each attribute has
            // null as its default, so a missing attribute leaves its field null.
            ctx.pushTrackedObject(obj);
            
            obj.programId = ctx.attributeText(null, "ProgramID", null);
            obj.membershipId = ctx.attributeText(null, "MembershipID", null);
            obj.rph = ctx.attributeText(null, "RPH", null);
            ctx.popObject();
            return obj;
        }
        
        /**
         * The {@link IUnmarshallable#unmarshal(IUnmarshallingContext)}-method
         * for this class.
         * @param ctx the {@link IUnmarshallingContext} to use.
         * @exception JiBXException on unmarshalling errors.
         */
        public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
            // The unmarshaller is found by the fully qualified class name string, which must match
            // the name the binding registered.
            ctx.getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.CustLoyalty").unmarshal(this, ctx);
        }
        
        public String JiBX_getName() {
            return "com.dalrotia.jcp.objectmodel.ruleservice.CustLoyalty";
        }
        
        /**
         * Lists two binding factory class names, each between | separators.
         */
        public static final String JiBX_bindingList = "|com.dalrotia.jcp.objectmodel.ruleservice.JiBX_HotelRuleFactory|com.dalrotia.jcp.objectmodel.ruleservice.JiBX_OTA_ProfileRulesRetrieveRS_bindingFactory|";
        
        /**
         * JiBX hook: writes the non-null attributes of the given instance.
         * @param ctx the {@link MarshallingContext} to write to.
         * @exception JiBXException on marshalling errors.
         */
        public static void JiBX_HotelRule_marshalAttr_2_0(com.dalrotia.jcp.objectmodel.ruleservice.CustLoyalty obj, MarshallingContext ctx) throws JiBXException {
            
            // The object is pushed before the writes and popped after them. Each attribute is
            // written only when its field is non-null, in the order ProgramID, MembershipID, RPH,
            // with namespace index 0.
            ctx.pushObject(obj);
            MarshallingContext context = ctx;
            // attribute returns the context to write the next attribute on, so each result is
            // carried forward; the last call's return is not needed.
            if (obj.programId != null)
                context = context.attribute(0, "ProgramID", obj.programId);
            if (obj.membershipId != null)
                context = context.attribute(0, "MembershipID", obj.membershipId);
            if (obj.rph != null)
                context.attribute(0, "RPH", obj.rph);
            ctx.popObject();
            
        }
            
        @Override
        public void marshal(IMarshallingContext ctx) throws JiBXException {
            // The marshaller is looked up by the same class name string that unmarshal uses.
            ctx.getMarshaller("com.dalrotia.jcp.objectmodel.ruleservice.CustLoyalty").marshal(this, ctx);
            
        }

    public String JiBX_className() {
        return "com.dalrotia.jcp.objectmodel.ruleservice.CustLoyalty";
    }
}
