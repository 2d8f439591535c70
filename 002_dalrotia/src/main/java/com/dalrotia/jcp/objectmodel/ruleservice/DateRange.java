package com.dalrotia.jcp.objectmodel.ruleservice;

import com.dalrotia.jcp.standard.business.ruleservice.command.binding.Conversion;
import com.dalrotia.ocg.objectmodel.EntityImpl;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

public class DateRange
extends EntityImpl {
    
    /**
     *  <!-- begin-user-doc -->
     *  ValidityEndDate
     *  <!-- end-user-doc -->
     */
    private java.util.Date end;
    
    public java.util.Date getEnd()
    {
        return this.end;
    }
    
    public void setEnd(java.util.Date end)
    {
        this.end = end;
    }
    
    /**
     *  <!-- begin-user-doc -->
     *  ValidityStartDate
     *  <!-- end-user-doc -->
     */
    private java.util.Date start;
    
    public java.util.Date getStart()
    {
        return this.start;
    }
    
    public void setStart(java.util.Date start)
    {
        this.start = start;
    }
    
    public void accept(com.dalrotia.ocg.objectmodel.util.Visitor visitor)
    {
        if (visitor == null) {
            return;
        }
        
        if (visitor.visit(this) == false) {
            return;
        }
        
        this.visitChildren(visitor);
    }
    
    public void visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor visitor)
    {
        super.visitChildren(visitor);
    }
    
    public Object clone()
    throws java.lang.CloneNotSupportedException
    {
        DateRange copy = (DateRange) super.clone();
        
        if (end != null) {
            copy.end = (java.util.Date) end.clone();
        }
        if (start != null) {
            copy.start = (java.util.Date) start.clone();
        }
        
        return copy;
    }
    
    public boolean equals(Object object)
    {
        if (object != null && object instanceof DateRange) {
            boolean eq = true;
            
            DateRange other = (DateRange) object;
            
            eq = eq && (this.end == null ? other.end == null : this.end.equals(other.end));
            eq = eq && (this.start == null ? other.start == null : this.start.equals(other.start));
            
            return eq;
        }
        return false;
    }
    
    public int hashCode()
    {
        int hc = 0x4cb2f;
        hc += (this.end == null ? 0 : this.end.hashCode());
        hc += (this.start == null ? 0 : this.start.hashCode());
        return hc;
    }
    
    public void readExternal(java.io.ObjectInput in)
    throws java.io.IOException, java.lang.ClassNotFoundException
    {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 0x0001) == 0) {
            this.end = (java.util.Date) in.readObject();
        }
        else {
            this.end = null;
        }
        if ((nullOrNotNull[0] & 0x0002) == 0) {
            this.start = (java.util.Date) in.readObject();
        }
        else {
            this.start = null;
        }
    }
    
    public void writeExternal(java.io.ObjectOutput out)
    throws java.io.IOException
    {
        byte[] nullOrNotNull = new byte[1];
        if (this.end == null) {
            nullOrNotNull[0] |= 0x0001;
        }
        if (this.start == null) {
            nullOrNotNull[0] |= 0x0002;
        }
        out.write(nullOrNotNull);
        if (this.end != null) {
            out.writeObject(this.end);
        }
        if (this.start != null) {
            out.writeObject(this.start);
        }
    }
    
    /** JiBX Generated test method. (DO NOT EDIT) */
        public static boolean JiBX_RuleManagement_attrTest_2_0(UnmarshallingContext ctx) throws JiBXException {
            return ctx.hasAttribute(null, "ValidityStartDate") || ctx.hasAttribute(null, "ValidityEndDate");
        }
 
    /** JiBX Generated new instance creation method. (DO NOT EDIT) */
        public static DateRange JiBX_RuleManagement_newinstance_2_0(DateRange instance, UnmarshallingContext ctx) throws JiBXException {
        if (instance==null) {
            instance = new DateRange();
        }
        return instance;
    }
 
    /** JiBX Generated deserialization control method. (DO NOT EDIT) */
        public static DateRange JiBX_RuleManagement_unmarshalAttr_2_0(DateRange instance, UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(instance);
	    
        String value;
        value = ctx.attributeText(null, "ValidityStartDate", null);
        instance.start = (value == null) ? null : Conversion.deserializeDate(value);
	    
        value = ctx.attributeText(null, "ValidityEndDate", null);
        instance.end = (value == null) ? null : Conversion.deserializeDate(value);
        ctx.popObject();
	    
        return instance;
    }
    // end of JiBX class
}
