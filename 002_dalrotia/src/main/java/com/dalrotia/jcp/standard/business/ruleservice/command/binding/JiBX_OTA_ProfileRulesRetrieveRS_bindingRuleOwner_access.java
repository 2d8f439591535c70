/*
 * Reads an Owner element in the OTA namespace into a RuleOwner object, taking only its attributes.
 * The caller checks isPresent first and then calls unmarshal, which fills the given instance or a
 * new one and leaves the parser after the element's end tag.
 */
package com.dalrotia.jcp.standard.business.ruleservice.command.binding;

import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * JiBX unmarshaller for the OTA Owner element.
 */

@SuppressWarnings("unused")
public class JiBX_OTA_ProfileRulesRetrieveRS_bindingRuleOwner_access implements IUnmarshaller
{
    
    //~ Constructors -----------------------------------------------------------

    public JiBX_OTA_ProfileRulesRetrieveRS_bindingRuleOwner_access(  )
    {
        super(  );
    }

    //~ Methods ----------------------------------------------------------------

    public final boolean isPresent( IUnmarshallingContext ictx )
                             throws JiBXException
    {
        return ictx.isAt( "http://www.opentravel.org/OTA/2003/05", "Owner" );
    }

    public final Object unmarshal( Object obj, IUnmarshallingContext ictx )
                            throws JiBXException
    {
        RuleOwner inst;

        inst = (RuleOwner)obj;
        // With no instance passed in, a new RuleOwner is built through its static factory method.
        if ( inst == null )
        {
            inst = RuleOwner.JiBX_UniqueID_newinstance_1_0( inst, (UnmarshallingContext) ictx );
        }

        ( (UnmarshallingContext) ictx ).parseToStartTag( "http://www.opentravel.org/OTA/2003/05", "Owner" );

        // This must come before parsePastStartTag, since the attributes belong to the start tag
        // the parser is on.
        inst = RuleOwner.JiBX_UniqueID_unmarshalAttr_1_0( inst, (UnmarshallingContext) ictx );
        ( (UnmarshallingContext) ictx ).parsePastStartTag( "http://www.opentravel.org/OTA/2003/05", "Owner" );

        ( (UnmarshallingContext) ictx ).parsePastCurrentEndTag( "http://www.opentravel.org/OTA/2003/05", "Owner" );
        return inst;
    }
}
