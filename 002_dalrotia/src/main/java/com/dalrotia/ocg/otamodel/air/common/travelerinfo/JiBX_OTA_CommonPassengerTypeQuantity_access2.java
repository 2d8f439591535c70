/*
 * Maps a PassengerTypeQuantity to and from an XML element of the same name that holds only
 * attributes, for the JiBX runtime. marshal and unmarshal open and close the element, and
 * PassengerTypeQuantity's own static binding methods read and write the attributes in between.
 * isPresent and isExtension let the runtime ask whether this handler applies. The named binding
 * factory's namespaces are pushed before writing and popped after, so they are in force only while
 * this element is written.
 */
package com.dalrotia.ocg.otamodel.air.common.travelerinfo;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_CommonPassengerTypeQuantity_access2 implements IUnmarshaller, IMarshaller {
    
    public JiBX_OTA_CommonPassengerTypeQuantity_access2() {
        
    }
    
    @Override
    public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
        ictx.pushNamespaces("com.dalrotia.ocg.otamodel.air.lc2a.JiBX_OTA_CommonFactory");
        MarshallingContext ctx = (MarshallingContext)ictx;
        PassengerTypeQuantity a_ptq = (PassengerTypeQuantity)obj;
        // The start tag is opened for attributes and then closed as empty, so no child content is
        // ever written.
        ctx.startTagAttributes(0, "PassengerTypeQuantity");
        PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(a_ptq, ctx);
        // 准备结束PassengerTypeQuantity
        ctx.closeStartEmpty();
        ictx.popNamespaces();
    }
    
    @Override
    public final boolean isExtension(String mapped) {
        if(!mapped.equals("com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity")){
    		return false;
    	}
    	return true;
    }
    
    @Override
    public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
    	return ictx.isAt(null,"PassengerTypeQuantity");
    }

    @Override
    public final Object unmarshal(Object obj, IUnmarshallingContext ictx)
    		throws JiBXException {
    	UnmarshallingContext ctx=(UnmarshallingContext)ictx;
    	PassengerTypeQuantity a_ptq;
    	if(obj==null){
    		a_ptq=PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null,ctx);
    	}else{
    		a_ptq=(PassengerTypeQuantity)obj;
    	}
    	// Attributes can be read only while the parser sits on the start tag, so this positioning
    	// must come before the attribute read, and parsePastStartTag must come after it.
    	ctx.parseToStartTag(null, "PassengerTypeQuantity");
    	a_ptq=PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(a_ptq, ctx);
    	ctx.parsePastStartTag(null, "PassengerTypeQuantity");
    	                    
        // 准备结束PassengerTypeQuantity
        ctx.parsePastCurrentEndTag(null, "PassengerTypeQuantity");
    	return a_ptq;
    }
    
}
