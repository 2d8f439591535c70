/*
 * Reads and writes a TravelerInfo as a TravelerInfo element whose child content is handled by
 * TravelerInfo's own static JiBX binding methods. marshal writes the open tag, the content and the
 * close tag under the named binding factory's namespaces. unmarshal reads in that same order,
 * reusing a supplied instance or creating one when null is passed.
 */
package com.dalrotia.ocg.otamodel.air.common.travelerinfo;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_CommonTravelerInfo_access implements IUnmarshaller, IMarshaller {

    public JiBX_OTA_CommonTravelerInfo_access() {
        
    }
    
    @Override
    public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
        ictx.pushNamespaces("com.dalrotia.ocg.otamodel.common.contact.JiBX_OTA_CommonFactory");
        MarshallingContext ctx = (MarshallingContext)ictx;
        TravelerInfo a_ti = (TravelerInfo)obj;
        ctx.startTag(0, "TravelerInfo");
        TravelerInfo.JiBX_OTA_Common_marshal_1_0(a_ti, ctx);
        ctx.endTag(0, "TravelerInfo");
        ictx.popNamespaces();
        
    }

    @Override
    public final boolean isExtension(String mapped) {
        // Reports an extension only for the mapping whose name is exactly the TravelerInfo class
        // name; any other string, including a differently qualified name, gives false.
        if(!mapped.equals("com.dalrotia.ocg.otamodel.air.common.travelerinfo.TravelerInfo")){
    		return false;
    	}
    	return true;
    }
    
    @Override
    public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
        // Matches only a TravelerInfo start tag with a null namespace, so an element of the same
        // name in another namespace is not recognised.
        return ictx.isAt(null, "TravelerInfo");
    }
    
    @Override
    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        UnmarshallingContext ctx=(UnmarshallingContext)ictx;
    	TravelerInfo a_ti;
    	if(obj==null){
    		a_ti=TravelerInfo.JiBX_OTA_Common_newinstance_1_0(null, ctx);
    	} else {
    		a_ti=(TravelerInfo)obj;
    	}
    	ctx.parsePastStartTag(null, "TravelerInfo");
    	a_ti=TravelerInfo.JiBX_OTA_Common_unmarshal_1_0(a_ti, ctx);
    	ctx.parsePastCurrentEndTag(null, "TravelerInfo");
        return a_ti;
    }

    
}
