/*
 * Writes a Setup object as a FareCacheSetupInput element in no namespace and declares the xsi
 * prefix on it. Setup's own attribute writer runs first, then its content writer, between the
 * start and end tags.
 */
package com.dalrotia.ocg.standard.objectmodel.farecommon.farecache;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;

public class JiBX_FareCacheSetupInput_bindingSetup_access implements IMarshaller
{

    public final void marshal(Object obj, IMarshallingContext ictx)
        throws JiBXException
    {
        // The SetupInput factory's namespace table is pushed while this element is written and
        // popped after its end tag.
        ictx.pushNamespaces("com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.JiBX_FareCacheSetupInput_bindingFactory");
        Setup s = (Setup) obj;
        MarshallingContext ctx = (MarshallingContext) ictx;
        // Index 0 is the empty namespace, and index 2 is the XMLSchema-instance URI, declared here
        // with the prefix xsi.
        ctx.startTagNamespaces(0, "FareCacheSetupInput", new int[] {
            2
        }, new String[] {
            "xsi"
        });
        // Attributes must be written before closeStartContent ends the start tag.
        Setup.JiBX_FareCacheSetupInput_binding_marshalAttr_1_0(s, ctx);
        ctx.closeStartContent();
        Setup.JiBX_FareCacheSetupInput_binding_marshal_1_0(s, ctx);
        ctx.endTag(0, "FareCacheSetupInput");
        ictx.popNamespaces();
    }

    @Override
	public final boolean isExtension(String type)
    {
        return type.equals("com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.Setup");
    }
}
