/*
 * Converts between an OfficeOwner object and an empty OfficeOwner element with no namespace, using
 * only its attributes. On reading, isPresent tests the current element and unmarshal fills a given
 * or new instance. On writing, marshal emits a self-closing tag whose attributes come from
 * OfficeOwner's own attribute writer. The writing happens inside the rules retrieve request
 * factory's namespace set.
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
 * JiBX marshaller and unmarshaller for the OfficeOwner element.
 */

@SuppressWarnings("unused")
public class JiBX_RulesRetrieveRequestOfficeOwner_access implements IUnmarshaller, IMarshaller
{
    
    //~ Constructors -----------------------------------------------------------

    public JiBX_RulesRetrieveRequestOfficeOwner_access(  )
    {
        super(  );
    }

    //~ Methods ----------------------------------------------------------------

    public final boolean isPresent( IUnmarshallingContext ictx )
                             throws JiBXException
    {
        return ictx.isAt( null, "OfficeOwner" );
    }

    public final Object unmarshal( Object obj, IUnmarshallingContext ictx )
                            throws JiBXException
    {
        OfficeOwner inst;

        inst = (OfficeOwner)obj;
        // A caller may pass an existing object to fill; null leads to a new one from OfficeOwner's
        // static factory method.
        if( inst == null )
        {
            inst = OfficeOwner.JiBX_UniqueID_newinstance_1_0( inst, (UnmarshallingContext) ictx );
        }

        ( (UnmarshallingContext) ictx ).parseToStartTag( null, "OfficeOwner" );

        // The returned reference replaces inst, so whatever the attribute reader hands back is
        // what unmarshal returns.
        inst = OfficeOwner.JiBX_UniqueID_unmarshalAttr_1_0( inst, (UnmarshallingContext) ictx );
        ( (UnmarshallingContext) ictx ).parsePastStartTag( null, "OfficeOwner" );
        ( (UnmarshallingContext) ictx ).parsePastCurrentEndTag( null, "OfficeOwner" );
        return inst;
    }

    public final boolean isExtension( String type )
    {
        // Matches only the exact OfficeOwner class name string; every other type name returns
        // false.
        if( !type.equals( "com.dalrotia.jcp.standard.business.ruleservice.command.binding.OfficeOwner" ) )
        {
            return false;
        }
        return true;
    }

    public final void marshal( Object obj, IMarshallingContext ctx )
                        throws JiBXException
    {
        // This namespace set belongs to a factory in a different package from the one
        // JiBX_UniqueIDOfficeOwner_access pushes, though the element written is the same.
        ctx.pushNamespaces( "com.dalrotia.jcp.objectmodel.ruleservice.JiBX_RulesRetrieveRequestFactory" );

        OfficeOwner inst = (OfficeOwner)obj;
        ( (MarshallingContext) ctx ).startTagAttributes( 0, "OfficeOwner" );

        OfficeOwner.JiBX_UniqueID_marshalAttr_1_0( inst, (MarshallingContext) ctx );
        ( (MarshallingContext) ctx ).closeStartEmpty(  );
        ctx.popNamespaces();
    }
}
