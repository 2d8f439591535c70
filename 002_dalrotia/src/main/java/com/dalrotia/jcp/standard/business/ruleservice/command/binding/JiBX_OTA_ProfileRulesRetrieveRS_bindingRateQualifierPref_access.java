/*
 * Reads a RateQualifierPref element in the OTA namespace into a RateQualifierPref object. The
 * caller can test the parse position with isPresent before calling unmarshal. unmarshal fills a
 * supplied or newly made instance from the element's attributes, then steps past the element.
 */
package com.dalrotia.jcp.standard.business.ruleservice.command.binding;

import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * JiBX unmarshaller for the OTA RateQualifierPref element.
 */

@SuppressWarnings("unused")
public class JiBX_OTA_ProfileRulesRetrieveRS_bindingRateQualifierPref_access implements IUnmarshaller
{
    
    //~ Constructors -----------------------------------------------------------

    public JiBX_OTA_ProfileRulesRetrieveRS_bindingRateQualifierPref_access(  )
    {
        super(  );
    }

    //~ Methods ----------------------------------------------------------------

    public final boolean isPresent( IUnmarshallingContext ictx )
                             throws JiBXException
    {
        return ictx.isAt( "http://www.opentravel.org/OTA/2003/05", "RateQualifierPref" );
    }

    public final Object unmarshal( Object obj, IUnmarshallingContext ictx )
                            throws JiBXException
    {
        RateQualifierPref inst;

        inst = (RateQualifierPref)obj;
        // A null obj means the caller holds no target, so a fresh instance is made; otherwise the
        // given one is filled in place.
        if ( inst == null )
        {
            inst = RateQualifierPref.JiBX_CarRule_newinstance_1_0( inst, (UnmarshallingContext) ictx );
        }

        ( (UnmarshallingContext) ictx ).parseToStartTag( "http://www.opentravel.org/OTA/2003/05",
            "RateQualifierPref" );

        // Attributes can only be read while the parser sits on the start tag, so this runs before
        // parsePastStartTag; the instance it returns is the one used from here on.
        inst = RateQualifierPref.JiBX_CarRule_unmarshalAttr_1_0( inst, (UnmarshallingContext) ictx );
        ( (UnmarshallingContext) ictx ).parsePastStartTag( "http://www.opentravel.org/OTA/2003/05",
            "RateQualifierPref" );

        ( (UnmarshallingContext) ictx ).parsePastCurrentEndTag( "http://www.opentravel.org/OTA/2003/05",
            "RateQualifierPref" );
        return inst;
    }
}
