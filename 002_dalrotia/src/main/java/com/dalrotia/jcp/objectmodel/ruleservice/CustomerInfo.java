package com.dalrotia.jcp.objectmodel.ruleservice;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/** 
 *  <!-- begin-user-doc --> 
 *  Contains information about a customer. 
 *  <!-- end-user-doc -->
 */
public class CustomerInfo
extends EntityImpl
implements IUnmarshallable, IMarshallable {
    
    /**
     *  <!-- begin-user-doc -->
     *  Getter and setters for the collection of CustLoyalty.
     *  <!-- end-user-doc -->
     */
    private java.util.List custLoyalties;
    
    public int getCustLoyaltiesSize()
    {
        if (custLoyalties == null) {
            return 0;
        }
        
        return custLoyalties.size();
    }
    
    public boolean isCustLoyaltiesEmpty()
    {
        if (custLoyalties == null) {
            return true;
        }
        
        return custLoyalties.isEmpty();
    }
    
    public void clearCustLoyalties()
    {
        if (custLoyalties == null) {
            return;
        }
        
        custLoyalties.clear();
    }
    
    public boolean containsCustLoyalty(CustLoyalty custLoyalty)
    {
        if (custLoyalties == null) {
            return false;
        }
        
        return custLoyalties.contains(custLoyalty);
    }
    
    public java.util.Iterator getCustLoyaltiesIterator()
    {
        if (custLoyalties == null) {
            return com.dalrotia.ocg.objectmodel.util.EmptyIterator.getInstance();
        }
        
        return custLoyalties.iterator();
    }
    
    public boolean addCustLoyalty(CustLoyalty custLoyalty)
    {
        if (custLoyalties == null) {
            custLoyalties = new java.util.ArrayList();
        }
        
        return custLoyalties.add(custLoyalty);
    }
    
    public boolean removeCustLoyalty(CustLoyalty custLoyalty)
    {
        if (custLoyalties == null) {
            return false;
        }
        
        return custLoyalties.remove(custLoyalty);
    }
    
    public CustLoyalty getCustLoyaltyAt(int index)
    {
        if (custLoyalties == null) {
            throw new IndexOutOfBoundsException();
        }
        
        return (CustLoyalty) custLoyalties.get(index);
    }
    
    public void addCustLoyaltyAt(int index, CustLoyalty custLoyalty)
    {
        if (custLoyalties == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            
            custLoyalties = new java.util.ArrayList();
        }
        
        custLoyalties.add(index, custLoyalty);
    }
    
    public CustLoyalty removeCustLoyaltyAt(int index)
    {
        if (custLoyalties == null) {
            throw new IndexOutOfBoundsException();
        }
        
        return (CustLoyalty) custLoyalties.remove(index);
    }
    
    public void sortCustLoyalties(java.util.Comparator cmp)
    {
        if (custLoyalties == null) {
            return;
        }
        
        java.util.Collections.sort(custLoyalties, cmp);
    }
    
    /**
     *  <!-- begin-user-doc -->
     *  Getter and setters for the collection of PaymentForm.
     *  <!-- end-user-doc -->
     */
    private java.util.List paymentForms;
    
    public int getPaymentFormsSize()
    {
        if (paymentForms == null) {
            return 0;
        }
        
        return paymentForms.size();
    }
    
    public boolean isPaymentFormsEmpty()
    {
        if (paymentForms == null) {
            return true;
        }
        
        return paymentForms.isEmpty();
    }
    
    public void clearPaymentForms()
    {
        if (paymentForms == null) {
            return;
        }
        
        paymentForms.clear();
    }
    
    public boolean containsPaymentForm(PaymentForm paymentForm)
    {
        if (paymentForms == null) {
            return false;
        }
        
        return paymentForms.contains(paymentForm);
    }
    
    public java.util.Iterator getPaymentFormsIterator()
    {
        if (paymentForms == null) {
            return com.dalrotia.ocg.objectmodel.util.EmptyIterator.getInstance();
        }
        
        return paymentForms.iterator();
    }
    
    public boolean addPaymentForm(PaymentForm paymentForm)
    {
        if (paymentForms == null) {
            paymentForms = new java.util.ArrayList();
        }
        
        return paymentForms.add(paymentForm);
    }
    
    public boolean removePaymentForm(PaymentForm paymentForm)
    {
        if (paymentForms == null) {
            return false;
        }
        
        return paymentForms.remove(paymentForm);
    }
    
    public PaymentForm getPaymentFormAt(int index)
    {
        if (paymentForms == null) {
            throw new IndexOutOfBoundsException();
        }
        
        return (PaymentForm) paymentForms.get(index);
    }
    
    public void addPaymentFormAt(int index, PaymentForm paymentForm)
    {
        if (paymentForms == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            
            paymentForms = new java.util.ArrayList();
        }
        
        paymentForms.add(index, paymentForm);
    }
    
    public PaymentForm removePaymentFormAt(int index)
    {
        if (paymentForms == null) {
            throw new IndexOutOfBoundsException();
        }
        
        return (PaymentForm) paymentForms.remove(index);
    }
    
    public void sortPaymentForms(java.util.Comparator cmp)
    {
        if (paymentForms == null) {
            return;
        }
        
        java.util.Collections.sort(paymentForms, cmp);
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
        
        if (custLoyalties != null) {
            java.util.Iterator itCustLoyalties = custLoyalties.iterator();
            while (itCustLoyalties.hasNext()) {
                com.dalrotia.ocg.objectmodel.util.Visitable visitable = 
                    (CustLoyalty) itCustLoyalties.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
        if (paymentForms != null) {
            java.util.Iterator itPaymentForms = paymentForms.iterator();
            while (itPaymentForms.hasNext()) {
                com.dalrotia.ocg.objectmodel.util.Visitable visitable = 
                    (PaymentForm) itPaymentForms.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
    }
    
    public Object clone()
    throws java.lang.CloneNotSupportedException
    {
        CustomerInfo copy = (CustomerInfo) super.clone();
        
        if (custLoyalties != null) {
            try {
                copy.custLoyalties = (java.util.List) custLoyalties.getClass().getMethod("clone").invoke(custLoyalties);
            }
            catch (Exception ex) {
                throw new java.lang.CloneNotSupportedException(ex.getMessage());
            }
        }
        if (paymentForms != null) {
            try {
                copy.paymentForms = (java.util.List) paymentForms.getClass().getMethod("clone").invoke(paymentForms);
            }
            catch (Exception ex) {
                throw new java.lang.CloneNotSupportedException(ex.getMessage());
            }
        }
        
        return copy;
    }
    
    public boolean equals(Object object)
    {
        if (object != null && object instanceof CustomerInfo) {
            boolean eq = true;
            
            CustomerInfo other = (CustomerInfo) object;
            
            if (this.custLoyalties == null) {
                eq = eq && (other.custLoyalties == null || other.custLoyalties.isEmpty());
            } else if (other.custLoyalties == null) {
                eq = eq && (this.custLoyalties == null || this.custLoyalties.isEmpty());
            } else {
                eq = eq && this.custLoyalties.equals(other.custLoyalties);
            }
            if (this.paymentForms == null) {
                eq = eq && (other.paymentForms == null || other.paymentForms.isEmpty());
            } else if (other.paymentForms == null) {
                eq = eq && (this.paymentForms == null || this.paymentForms.isEmpty());
            } else {
                eq = eq && this.paymentForms.equals(other.paymentForms);
            }
            
            return eq;
        }
        return false;
    }
    
    public int hashCode()
    {
        int hc = 0x4cb2f;
        hc += (this.custLoyalties == null || this.custLoyalties.isEmpty() ? 0 : this.custLoyalties.hashCode());
        hc += (this.paymentForms == null || this.paymentForms.isEmpty() ? 0 : this.paymentForms.hashCode());
        return hc;
    }
    
    public void readExternal(java.io.ObjectInput in)
    throws java.io.IOException, java.lang.ClassNotFoundException
    {
        byte[] nullOrNotNull = new byte[1];
        boolean b;
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 0x0001) == 0) {
            if (this.custLoyalties == null) {
                this.custLoyalties = new java.util.ArrayList();
            }
            int custLoyaltiesLength = in.readInt();
            for (int i = 0; i < custLoyaltiesLength; ++i) {
                b = in.readBoolean();
                if (b) {
                    CustLoyalty custLoyalty = (CustLoyalty) in.readObject();
                    this.custLoyalties.add(custLoyalty);
                }
                else {
                    this.custLoyalties.add(null);
                }
            }
        }
        else {
            this.custLoyalties = null;
        }
        if ((nullOrNotNull[0] & 0x0002) == 0) {
            if (this.paymentForms == null) {
                this.paymentForms = new java.util.ArrayList();
            }
            int paymentFormsLength = in.readInt();
            for (int i = 0; i < paymentFormsLength; ++i) {
                b = in.readBoolean();
                if (b) {
                    PaymentForm paymentForm = (PaymentForm) in.readObject();
                    this.paymentForms.add(paymentForm);
                }
                else {
                    this.paymentForms.add(null);
                }
            }
        }
        else {
            this.paymentForms = null;
        }
    }
    
    public void writeExternal(java.io.ObjectOutput out)
    throws java.io.IOException
    {
        byte[] nullOrNotNull = new byte[1];
        boolean b;
        if (this.custLoyalties == null) {
            nullOrNotNull[0] |= 0x0001;
        }
        if (this.paymentForms == null) {
            nullOrNotNull[0] |= 0x0002;
        }
        out.write(nullOrNotNull);
        if (this.custLoyalties != null) {
            out.writeInt(this.custLoyalties.size());
            for (java.util.Iterator it = this.custLoyalties.iterator(); it.hasNext(); ) {
                CustLoyalty custLoyalty = (CustLoyalty) it.next();
                b = (custLoyalty != null);
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(custLoyalty);
                }
            }
        }
        if (this.paymentForms != null) {
            out.writeInt(this.paymentForms.size());
            for (java.util.Iterator it = this.paymentForms.iterator(); it.hasNext(); ) {
                PaymentForm paymentForm = (PaymentForm) it.next();
                b = (paymentForm != null);
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(paymentForm);
                }
            }
        }
    }
    
    /** JiBX Generated method (DO NOT EDIT) */
    public static final String JiBX_bindingList = "|com.dalrotia.jcp.objectmodel.ruleservice.JiBX_CustomerInfoFactory|" +
        "com.dalrotia.jcp.objectmodel.ruleservice.JiBX_OTA_ProfileRulesRetrieveRS_bindingFactory|";
    
 
    /** JiBX Generated new instance creation method. (DO NOT EDIT) */
        public static CustomerInfo JiBX_CustomerInfo_newinstance_2_0(CustomerInfo instance, UnmarshallingContext ctx) throws JiBXException {
        if (instance==null) {
            instance = new CustomerInfo();
        }
        return instance;
    }
 
    /** JiBX Generated deserialization control method. (DO NOT EDIT) */
        public static CustomerInfo JiBX_CustomerInfo_unmarshal_2_0(CustomerInfo instance, UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(instance);
 
        instance.custLoyalties = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_CustomerInfo_unmarshal_1_54(JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_2(instance.custLoyalties, ctx), ctx);
 
        instance.paymentForms = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_CustomerInfo_unmarshal_1_55(JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_2(instance.paymentForms, ctx), ctx);
 
        while (((IUnmarshallingContext)ctx).isAt(null, "RateQualifier")) {
            while (((IUnmarshallingContext)ctx).isAt(null, "RateQualifier")) {
                ctx.parsePastElement(null, "RateQualifier");
            }
        }
 
        ctx.popObject();
        return instance;
    }

    /** JiBX Generated unmarshal method. (DO NOT EDIT) */
    public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
        ctx.getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.CustomerInfo").unmarshal(this, ctx);
    }

    /** JiBX Generated name method. (DO NOT EDIT) */
        public String JiBX_getName() {
            return "com.dalrotia.jcp.objectmodel.ruleservice.CustomerInfo";
        }
 
    /** JiBX Generated serialization control method. (DO NOT EDIT) */
        public static void JiBX_CustomerInfo_marshal_2_0(CustomerInfo instance, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(instance);
	    
        JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_CustomerInfo_marshal_1_55(instance.custLoyalties, ctx);
	    
        JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_CustomerInfo_marshal_1_56(instance.paymentForms, ctx);
        ctx.popObject();
    }
 
    /** JiBX Generated marshal method. (DO NOT EDIT) */
    public void marshal(IMarshallingContext ctx) throws JiBXException {
        ctx.getMarshaller("com.dalrotia.jcp.objectmodel.ruleservice.CustomerInfo").marshal(this, ctx);
    }
 
    /** JiBX Generated deserialization control method. (DO NOT EDIT) */
        public static CustomerInfo JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_2_0(CustomerInfo instance, UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(instance);
	    
        instance.custLoyalties = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_1_191(JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_2(instance.custLoyalties, ctx), ctx);
	    
        instance.paymentForms = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_1_192(JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_2(instance.paymentForms, ctx), ctx);
	    
	    while (((IUnmarshallingContext)ctx).isAt("http://www.opentravel.org/OTA/2003/05", "RateQualifier")) {
	        while (((IUnmarshallingContext)ctx).isAt("http://www.opentravel.org/OTA/2003/05", "RateQualifier")) {
	            ctx.parsePastElement("http://www.opentravel.org/OTA/2003/05", "RateQualifier");
	        }
	    }
	    
        ctx.popObject();
        return instance;
    }
    // end of JiBX class

    public String JiBX_className() {
        return "com.dalrotia.jcp.objectmodel.ruleservice.CustomerInfo";
    }
}
