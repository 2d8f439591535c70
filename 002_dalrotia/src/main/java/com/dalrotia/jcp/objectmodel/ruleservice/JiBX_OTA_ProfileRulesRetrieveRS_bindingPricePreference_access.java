/*
 * Reads an OTA RateRangePref element into a PricePreference object using only its attributes.
 * Because the element name differs from the class name, isPresent and unmarshal must stay in step
 * on RateRangePref.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_ProfileRulesRetrieveRS_bindingPricePreference_access
    implements IUnmarshaller
{

    public JiBX_OTA_ProfileRulesRetrieveRS_bindingPricePreference_access() {
    }

    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "RateRangePref");
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        PricePreference inst;
        // A new PricePreference is created only when no object is supplied, and otherwise the
        // given one is filled.
        if(obj == null) {
            inst = PricePreference.JiBX_HotelRule_newinstance_2_0(null, ctx);
        } else {
            inst = (PricePreference)obj;
        }
        // Staying on the start tag lets the next call read the tag's attributes.
        ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "RateRangePref");
        inst = PricePreference.JiBX_HotelRule_unmarshalAttr_2_0(inst, ctx);
        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "RateRangePref");
        // No children are read, so the end tag is expected directly after the start tag.
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "RateRangePref");
        return inst;
    }
}
