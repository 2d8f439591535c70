/*
 * Converts between a ProfileId object and an empty UniqueID element with no namespace. unmarshal
 * positions on the start tag, reads attributes, then passes the start and end tags. marshal opens
 * the tag, writes the same attributes and closes it as self-closing. Writing happens within the
 * rules retrieve request factory's namespace set.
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
 * JiBX marshaller and unmarshaller for the UniqueID element.
 */

@SuppressWarnings("unused")
public class JiBX_RulesRetrieveRequestProfileId_access implements IUnmarshaller, IMarshaller
{
    
    //~ Constructors -----------------------------------------------------------

    public JiBX_RulesRetrieveRequestProfileId_access(  )
    {
        super(  );
    }

    //~ Methods ----------------------------------------------------------------

    public final boolean isPresent( IUnmarshallingContext ictx )
                             throws JiBXException
    {
        // True only when the parser is at a UniqueID start tag with no namespace; the element name
        // differs from the ProfileId class name.
        return ictx.isAt( null, "UniqueID" );
    }

    public final Object unmarshal( Object obj, IUnmarshallingContext ictx )
                            throws JiBXException
    {
        ProfileId inst;

        inst = (ProfileId)obj;
        if( inst == null )
        {
            inst = ProfileId.JiBX_UniqueID_newinstance_1_0( inst, (UnmarshallingContext) ictx );
        }

        ( (UnmarshallingContext) ictx ).parseToStartTag( null, "UniqueID" );

        // Attributes can only be read before the parser leaves the start tag.
        inst = ProfileId.JiBX_UniqueID_unmarshalAttr_1_0( inst, (UnmarshallingContext) ictx );
        ( (UnmarshallingContext) ictx ).parsePastStartTag( null, "UniqueID" );
        ( (UnmarshallingContext) ictx ).parsePastCurrentEndTag( null, "UniqueID" );
        return inst;
    }

    public final boolean isExtension( String type )
    {
        if( !type.equals( "com.dalrotia.jcp.standard.business.ruleservice.command.binding.ProfileId" ) )
        {
            return false;
        }
        return true;
    }

    public final void marshal( Object obj, IMarshallingContext ctx )
                        throws JiBXException
    {
        // pushNamespaces and popNamespaces bracket the element. An exception thrown between them
        // leaves the pushed set in place, since nothing here pops it on failure.
        ctx.pushNamespaces( "com.dalrotia.jcp.objectmodel.ruleservice.JiBX_RulesRetrieveRequestFactory" );

        ProfileId inst = (ProfileId)obj;
        ( (MarshallingContext) ctx ).startTagAttributes( 0, "UniqueID" );

        ProfileId.JiBX_UniqueID_marshalAttr_1_0( inst, (MarshallingContext) ctx );
        ( (MarshallingContext) ctx ).closeStartEmpty(  );
        ctx.popNamespaces();
    }
}
