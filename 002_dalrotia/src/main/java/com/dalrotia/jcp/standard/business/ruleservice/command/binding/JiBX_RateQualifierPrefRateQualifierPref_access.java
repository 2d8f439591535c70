/*
 * Converts between a RateQualifierPref object and an empty RateQualifierPref element with no
 * namespace. unmarshal fills a supplied or new instance from the element's attributes and steps
 * past it. marshal writes the attributes into a self-closing start tag. Both directions carry
 * attributes only, so nothing between the tags is read or written.
 */
package com.dalrotia.jcp.standard.business.ruleservice.command.binding;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * JiBX marshaller and unmarshaller for the RateQualifierPref element.
 */

@SuppressWarnings("unused")
public class JiBX_RateQualifierPrefRateQualifierPref_access implements IUnmarshaller, IMarshaller
{
    
    //~ Constructors -----------------------------------------------------------

    public JiBX_RateQualifierPrefRateQualifierPref_access(  )
    {
        super(  );
    }

    //~ Methods ----------------------------------------------------------------

    public final boolean isPresent( IUnmarshallingContext ictx )
                             throws JiBXException
    {
        return ictx.isAt( null, "RateQualifierPref" );
    }

    public final Object unmarshal( Object obj, IUnmarshallingContext ictx )
                            throws JiBXException
    {
        RateQualifierPref inst;

        inst = (RateQualifierPref)obj;
        if( inst == null )
        {
            inst = RateQualifierPref.JiBX_CarRule_newinstance_1_0( inst, (UnmarshallingContext) ictx );
        }

        ( (UnmarshallingContext) ictx ).parseToStartTag( null, "RateQualifierPref" );

        // Attributes are read while the parser is on the start tag. It then moves past the start
        // tag and straight past the end tag, leaving it at whatever follows the element.
        inst = RateQualifierPref.JiBX_CarRule_unmarshalAttr_1_0( inst, (UnmarshallingContext) ictx );
        ( (UnmarshallingContext) ictx ).parsePastStartTag( null, "RateQualifierPref" );
        ( (UnmarshallingContext) ictx ).parsePastCurrentEndTag( null, "RateQualifierPref" );
        return inst;
    }

    public final boolean isExtension( String type )
    {
        // True only for the exact RateQualifierPref class name.
        if( !type.equals( "com.dalrotia.jcp.standard.business.ruleservice.command.binding.RateQualifierPref" ) )
        {
            return false;
        }
        return true;
    }

    public final void marshal( Object obj, IMarshallingContext ctx )
                        throws JiBXException
    {
        // Pushes the factory's namespace set before writing; popNamespaces at the end restores the
        // previous set.
        ctx.pushNamespaces( "com.dalrotia.jcp.standard.business.ruleservice.command.binding.JiBX_RateQualifierPrefFactory" );

        RateQualifierPref inst = (RateQualifierPref)obj;
        ( (MarshallingContext) ctx ).startTagAttributes( 0, "RateQualifierPref" );

        // Attributes must be written before closeStartEmpty ends the tag as empty, since no
        // attribute can be added after the start tag is closed.
        RateQualifierPref.JiBX_RateQualifierPref_marshalAttr_1_0( inst, (MarshallingContext) ctx );
        ( (MarshallingContext) ctx ).closeStartEmpty(  );
        ctx.popNamespaces();
    }
}
