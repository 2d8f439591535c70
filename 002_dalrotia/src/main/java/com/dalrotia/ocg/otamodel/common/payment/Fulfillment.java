package com.dalrotia.ocg.otamodel.common.payment;

import com.dalrotia.ocg.otamodel.common.contact.Address;
import com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter;
import com.dalrotia.ocg.otamodel.common.person.PersonName;

import java.io.Serializable;
import java.util.ArrayList;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class Fulfillment implements Serializable, IUnmarshallable, IMarshallable
{
private static final long serialVersionUID = 7538064903768284496L;

	public static final String JiBX_bindingList = "|com.dalrotia.ocg.otamodel.common.contact.JiBX_OTA_CommonFactory|com.dalrotia.ocg.otamodel.common.contact.JiBX_OTA_AirBookRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRQ_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRS_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirLowFareSearchRS_bindingFactory|";

	/** 
	 * The PaymentDetails of Fulfillment.
	 * @generated
	 */
	private ArrayList<PaymentDetail> paymentDetails;
	/** 
	 * The size of PaymentDetails array.
	 * @generated
	 */
	public int getPaymentDetailsSize()
	{
		if (this.paymentDetails == null)
		{
			return 0;
		}
		return this.paymentDetails.size();
	}
	/** 
	 * Returns the PaymentDetails at the indexed location.
	 * @generated
	 */
	public PaymentDetail getPaymentDetailsAt(int idx)
	{
		if (this.paymentDetails == null)
		{
			throw new IndexOutOfBoundsException();
		}
		return this.paymentDetails.get(idx);
	}
	/** 
	 * Add the given object to the PaymentDetails list.
	 * @generated
	 */
	public PaymentDetail addPaymentDetails()
	{
		if (this.paymentDetails == null)
		{
			this.paymentDetails = new ArrayList<PaymentDetail>();
		}
		PaymentDetail o = new PaymentDetail();
		if(this.paymentDetails.add(o)){
			return o;
		}else{
			return null;
		}
		
	}
	/** 
	 * Remove the object at the indexed location from the PaymentDetails list.
	 * @generated
	 */
	public PaymentDetail removePaymentDetails(int idx)
	{
		if (this.paymentDetails == null)
		{
			throw new IndexOutOfBoundsException();
		}
		return this.paymentDetails.remove(idx);
	}
	/** 
	 * The DeliveryAddress of Fulfillment.
	 * @generated
	 */
	private Address deliveryAddress;
	/** 
	 * Returns the DeliveryAddress.
	 * @generated
	 */
	public Address getDeliveryAddress()
	{
		return this.deliveryAddress;
	}
	/** 
	 * Sets the value to the DeliveryAddress.
	 * @generated
	 */
	public void setDeliveryAddress(Address deliveryAddress)
	{
		this.deliveryAddress = deliveryAddress;
	}
	/** 
	 * The Name of Fulfillment.
	 * @generated
	 */
	private PersonName name;
	/** 
	 * Returns the Name.
	 * @generated
	 */
	public PersonName getName()
	{
		return this.name;
	}
	/** 
	 * Sets the value to the Name.
	 * @generated
	 */
	public void setName(PersonName name)
	{
		this.name = name;
	}
	/** 
	 * The Receipt of Fulfillment.
	 * @generated
	 */
	private String receipt;
	/** 
	 * Returns the Receipt.
	 * @generated
	 */
	public String getReceipt()
	{
		return this.receipt;
	}
	/** 
	 * Sets the value to the Receipt.
	 * @generated
	 */
	public void setReceipt(String receipt)
	{
		this.receipt = receipt;
	}
	@Override
	public int hashCode()
	{
	    final int prime = 31;
	    int result = 1;
	    result = prime * result
			+ ((this.deliveryAddress == null) ? 0 : this.deliveryAddress.hashCode());
	    result = prime * result
	    		+ ((this.name == null) ? 0 : this.name.hashCode());
	    result = prime * result
				+ ((this.paymentDetails == null) ? 0 : this.paymentDetails.hashCode());
	    result = prime * result
			+ ((this.receipt == null) ? 0 : this.receipt.hashCode());
	    return result;
	}
	@Override
    public boolean equals(Object obj)
	{
		if (this == obj){
			return true;
		}
		if (obj == null){
			return false;
		}
		if (this.getClass() != obj.getClass()){
			return false;
		}
		final Fulfillment other = (Fulfillment) obj;
		if (this.deliveryAddress == null)
		{
		    if (other.deliveryAddress != null)
			{
				return false;
			}
		}else if (!this.deliveryAddress.equals(other.deliveryAddress)){
		    return false;
		}
		if (this.name == null)
		{
			if (other.name != null)
			{
				return false;
			}
		}else if (!this.name.equals(other.name)){
			return false;
		}
		if (this.paymentDetails == null)
		{
		    if (other.paymentDetails != null)
			{
				return false;
			}
		}else if (!this.paymentDetails.equals(other.paymentDetails)){
		    return false;
		}
		if (this.receipt == null)
		{
		    if (other.receipt != null)
			{
				return false;
			}
		}else if (!this.receipt.equals(other.receipt)){
		    return false;
		}
		return true;
    }	
	public static Fulfillment JiBX_OTA_Common_newinstance_1_0(Fulfillment _instance_, UnmarshallingContext ctx)
		throws JiBXException
	{
		if (_instance_ == null) {
			_instance_ = new Fulfillment();
		}
		return _instance_;
	}
	public static Fulfillment JiBX_OTA_Common_unmarshal_1_0(Fulfillment _instance_, UnmarshallingContext ctx)
		throws JiBXException
	{
		ctx.pushTrackedObject(_instance_);
		// objects for collection 'PaymentDetails'
		if (((IUnmarshallingContext)ctx).isAt(null, "PaymentDetails")) {
			ctx.parsePastStartTag(null, "PaymentDetails");
			_instance_.paymentDetails = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_unmarshal_1_63(
				JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(_instance_.paymentDetails, ctx),
				ctx);
			// collection end tag
			ctx.parsePastCurrentEndTag(null, "PaymentDetails");
		} else {
			_instance_.paymentDetails = null;
		}
		// objects for bean 'DeliveryAddress' 
		if (((IUnmarshallingContext)ctx).isAt(null, "DeliveryAddress")) {
			ctx.parsePastStartTag(null, "DeliveryAddress");
			// unmarshal nested objects
			_instance_.deliveryAddress = Address.JiBX_OTA_Common_unmarshal_1_0(
				Address.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(_instance_.deliveryAddress, ctx), ctx);
			ctx.parsePastCurrentEndTag(null, "DeliveryAddress");
		} else {
			_instance_.deliveryAddress = null;
		}
        // objects for bean 'Name' 
		if (((IUnmarshallingContext)ctx).isAt(null, "Name")) {
			ctx.parsePastStartTag(null, "Name");
			// unmarshal nested objects
			_instance_.name = PersonName.JiBX_OTA_Common_unmarshal_1_0(
				PersonName.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(_instance_.name, ctx), ctx);
			ctx.parsePastCurrentEndTag(null, "Name");
		}else{
			_instance_.name = null;
		}
		ctx.popObject();
		return _instance_;
	}

	/** 
     * JiBX support using IUnmarshallable. 
     * @param ctx
     * @throws JiBXException
     * @generated
     */
    public void unmarshal(IUnmarshallingContext ctx)
    	throws JiBXException
    {
    	ctx.getUnmarshaller("com.dalrotia.ocg.otamodel.common.payment.Fulfillment").unmarshal(this, ctx);
    }
    
    /** 
     * JiBX support using IUnmarshallable. 
     * @return
     * @generated
     */
    public String JiBX_getName()
    {
    	return Fulfillment.class.getName();
    }	
    
	public static void JiBX_OTA_Common_marshal_1_0(Fulfillment _instance_, MarshallingContext ctx)
		throws JiBXException
	{
		ctx.pushObject(_instance_);
		// output collections
		if (_instance_.paymentDetails != null) {
			ArrayList _list_ = _instance_.paymentDetails;
			ctx.startTag(0, "PaymentDetails");
			JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_marshal_1_64(_list_, ctx);
			ctx.endTag(0, "PaymentDetails");
		}
		// output nested objects
		if (_instance_.deliveryAddress != null) {
			Address _bean_ = _instance_.deliveryAddress;
			ctx.startTag(0, "DeliveryAddress");
			Address.JiBX_OTA_Common_marshal_1_0(_bean_, ctx);
			ctx.endTag(0, "DeliveryAddress");
		}
		if(_instance_.name!=null){
			PersonName person = _instance_.name;
			ctx.startTag(0, "Name");
			PersonName.JiBX_OTA_Common_marshal_1_0(person, ctx);
			ctx.endTag(0, "Name");
		}
		ctx.popObject();
	}
    

	/** 
     * JiBX support using IMarshallable. 
     * @param ctx
     * @throws JiBXException
     * @generated
     */
    @Override
    public void marshal(IMarshallingContext ctx) throws JiBXException
    {
		ctx.getMarshaller("com.dalrotia.ocg.otamodel.common.payment.Fulfillment").marshal(this, ctx);
    }
	
	public static Fulfillment JiBX_OTA_AirBookRQ10a_binding_unmarshal_1_0(Fulfillment _instance_, UnmarshallingContext ctx)
		throws JiBXException
	{
		ctx.pushTrackedObject(_instance_);
		// objects for collection 'PaymentDetails'
		if (((IUnmarshallingContext)ctx).isAt("http://www.opentravel.org/OTA/2003/05", "PaymentDetails")) {
			ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "PaymentDetails");
			_instance_.paymentDetails = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirBookRQ10a_binding_unmarshal_1_88(
				JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(_instance_.paymentDetails, ctx),
				ctx);
			// collection end tag
			ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "PaymentDetails");
		} else {
			_instance_.paymentDetails = null;
		}
		// objects for bean 'DeliveryAddress' 
		if (((IUnmarshallingContext)ctx).isAt("http://www.opentravel.org/OTA/2003/05", "DeliveryAddress")) {
			ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "DeliveryAddress");
			// unmarshal nested objects
			_instance_.deliveryAddress = Address.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(
				Address.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(_instance_.deliveryAddress, ctx), ctx);
			ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "DeliveryAddress");
		} else {
			_instance_.deliveryAddress = null;
		}
        // objects for bean 'Name' 
		if (((IUnmarshallingContext)ctx).isAt("http://www.opentravel.org/OTA/2003/05", "Name")) {
			ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Name");
			// unmarshal nested objects
			_instance_.name = PersonName.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(
				PersonName.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(_instance_.name, ctx), ctx);
			ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "Name");
		}else{
			_instance_.name = null;
		}
		ctx.popObject();
		return _instance_;
	}
	
	public static void JiBX_OTA_AirBookRQ10a_binding_marshal_1_0(Fulfillment _instance_, MarshallingContext ctx)
		throws JiBXException
	{
		ctx.pushObject(_instance_);
		// output collections
		if (_instance_.paymentDetails != null) {
			ArrayList _list_ = _instance_.paymentDetails;
			ctx.startTag(3, "PaymentDetails");
			JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirBookRQ10a_binding_marshal_1_89(_list_, ctx);
			ctx.endTag(3, "PaymentDetails");
		}
		// output nested objects
		if (_instance_.deliveryAddress != null) {
			Address _bean_ = _instance_.deliveryAddress;
			ctx.startTag(3, "DeliveryAddress");
			Address.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(_bean_, ctx);
			ctx.endTag(3, "DeliveryAddress");
		}
		if(_instance_.name!=null){
			PersonName person = _instance_.name;
			ctx.startTag(3, "Name");
			PersonName.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(person, ctx);
			ctx.endTag(3, "Name");
		}
		ctx.popObject();
	}
	
	public static Fulfillment JiBX_OTA_AirBookRQ_binding_unmarshal_1_1(Fulfillment _instance_, UnmarshallingContext ctx)
		throws JiBXException
	{
		ctx.pushTrackedObject(_instance_);
		// objects for collection 'PaymentDetails'
		if (((IUnmarshallingContext)ctx).isAt("http://www.opentravel.org/OTA/2003/05", "PaymentDetails")) {
			ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "PaymentDetails");
			_instance_.paymentDetails = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirBookRQ_binding_unmarshal_1_100(
				JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(_instance_.paymentDetails, ctx),
				ctx);
			// collection end tag
			ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "PaymentDetails");
		} else {
			_instance_.paymentDetails = null;
		}
		// objects for bean 'DeliveryAddress' 
		if (((IUnmarshallingContext)ctx).isAt("http://www.opentravel.org/OTA/2003/05", "DeliveryAddress")) {
			ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "DeliveryAddress");
			// unmarshal nested objects
			_instance_.deliveryAddress = Address.JiBX_OTA_AirBookRQ_binding_unmarshal_1_1(
				Address.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(_instance_.deliveryAddress, ctx), ctx);
			ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "DeliveryAddress");
		} else {
			_instance_.deliveryAddress = null;
		}
        // objects for bean 'Name' 
		if (((IUnmarshallingContext)ctx).isAt("http://www.opentravel.org/OTA/2003/05", "Name")) {
			ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Name");
			// unmarshal nested objects
			_instance_.name = PersonName.JiBX_OTA_AirBookRQ_binding_unmarshal_1_1(
				PersonName.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(_instance_.name, ctx), ctx);
			ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "Name");
		}else{
			_instance_.name = null;
		}
		ctx.popObject();
		return _instance_;
	}
	
	public static void JiBX_OTA_AirBookRQ_binding_marshal_1_1(Fulfillment _instance_, MarshallingContext ctx)
		throws JiBXException
	{
		ctx.pushObject(_instance_);
		// output collections
		if (_instance_.paymentDetails != null) {
			ArrayList _list_ = _instance_.paymentDetails;
			ctx.startTag(3, "PaymentDetails");
			JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirBookRQ_binding_marshal_1_101(_list_, ctx);
			ctx.endTag(3, "PaymentDetails");
		}
		// output nested objects
		if (_instance_.deliveryAddress != null) {
			Address _bean_ = _instance_.deliveryAddress;
			ctx.startTag(3, "DeliveryAddress");
			Address.JiBX_OTA_AirBookRQ_binding_marshal_1_1(_bean_, ctx);
			ctx.endTag(3, "DeliveryAddress");
		}
		if(_instance_.name!=null){
			PersonName person = _instance_.name;
			ctx.startTag(3, "Name");
			PersonName.JiBX_OTA_AirBookRQ_binding_marshal_1_1(person, ctx);
			ctx.endTag(3, "Name");
		}
		ctx.popObject();
	}

	public String JiBX_className() {
		return "com.dalrotia.ocg.otamodel.common.payment.Fulfillment";
	}
}
