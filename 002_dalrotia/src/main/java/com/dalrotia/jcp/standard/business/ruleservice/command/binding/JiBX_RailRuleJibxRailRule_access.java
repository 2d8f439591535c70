/*
 * Converts between a JibxRailRule object and a RailPref element with no namespace, in both
 * directions. Reading goes start tag, attributes, past start tag, child content, end tag. Writing
 * mirrors it: open the tag, write attributes, close the start tag for content, write children,
 * then the end tag. isPresent and isExtension let the runtime decide whether this class applies to
 * the current element or object type.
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
 * JiBX marshaller and unmarshaller for the RailPref element.
 */

@SuppressWarnings("unused")
public class JiBX_RailRuleJibxRailRule_access implements IUnmarshaller, IMarshaller
{
    
    //~ Constructors -----------------------------------------------------------

    public JiBX_RailRuleJibxRailRule_access(  )
    {
        super(  );
    }

    //~ Methods ----------------------------------------------------------------

    public final boolean isPresent( IUnmarshallingContext ictx )
                             throws JiBXException
    {
        return ictx.isAt( null, "RailPref" );
    }

    public final Object unmarshal( Object obj, IUnmarshallingContext ictx )
                            throws JiBXException
    {
        JibxRailRule inst;

        inst = (JibxRailRule)obj;
        if( inst == null )
        {
            inst = JibxRailRule.JiBX_RailRule_newinstance_4_0( inst, (UnmarshallingContext) ictx );
        }

        ( (UnmarshallingContext) ictx ).parseToStartTag( null, "RailPref" );

        inst = JibxRailRule.JiBX_RailRule_unmarshalAttr_4_0( inst, (UnmarshallingContext) ictx );
        ( (UnmarshallingContext) ictx ).parsePastStartTag( null, "RailPref" );

        // RailPref has child content, unlike the attribute-only readers in this package, and it is
        // read here between the start and end tags.
        inst = JibxRailRule.JiBX_RailRule_unmarshal_4_0( inst, (UnmarshallingContext) ictx );
        ( (UnmarshallingContext) ictx ).parsePastCurrentEndTag( null, "RailPref" );
        return inst;
    }

    public final boolean isExtension( String type )
    {
        // Only the exact JibxRailRule class name matches; any other name, including a subclass's,
        // gives false.
        if( !type.equals( "com.dalrotia.jcp.standard.business.ruleservice.command.binding.JibxRailRule" ) )
        {
            return false;
        }
        return true;
    }

    public final void marshal( Object obj, IMarshallingContext ctx )
                        throws JiBXException
    {
        // The named factory's namespace declarations are pushed for the length of this element and
        // popped at the end, so the two calls must stay paired.
        ctx.pushNamespaces( "com.dalrotia.jcp.standard.business.ruleservice.command.binding.JiBX_RailRuleFactory" );

        JibxRailRule inst = (JibxRailRule)obj;
        ( (MarshallingContext) ctx ).startTagAttributes( 0, "RailPref" );

        JibxRailRule.JiBX_RailRule_marshalAttr_4_0( inst, (MarshallingContext) ctx );
        ( (MarshallingContext) ctx ).closeStartContent(  );
        JibxRailRule.JiBX_RailRule_marshal_4_0( inst, (MarshallingContext) ctx );
        ( (MarshallingContext) ctx ).endTag( 0, "RailPref" );
        ctx.popNamespaces();
    }
}
