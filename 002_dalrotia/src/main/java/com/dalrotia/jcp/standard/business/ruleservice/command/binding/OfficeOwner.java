/*
 * Wraps a single UniqueId so that it can be bound as the attributes of an XML element through the
 * JiBX runtime. Unmarshalling first gets an instance from newinstance and then calls unmarshalAttr
 * to read the UniqueId attributes into it, while marshalAttr writes them back. The instance
 * marshal and unmarshal methods delegate to handlers registered under this class's name.
 */
package com.dalrotia.jcp.standard.business.ruleservice.command.binding;

import com.dalrotia.jcp.objectmodel.ruleservice.UniqueId;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

class OfficeOwner implements IUnmarshallable, IMarshallable 
{
    /**
     * Package-visible, and null when UniqueId's attribute test finds none of its attributes.
     */
    UniqueId uniqueId;

    /** List of binding classes used by this binding. */
    public static final String JiBX_bindingList = "|com.dalrotia.jcp.standard.business.ruleservice.command.binding.JiBX_UniqueIDFactory" +
        "|com.dalrotia.jcp.objectmodel.ruleservice.JiBX_RulesRetrieveRequestFactory" +
        "|com.dalrotia.jcp.standard.business.ruleservice.command.binding.JiBX_OTA_ProfileRulesRetrieveRQ_bindingFactory" +
        "|com.dalrotia.jcp.objectmodel.ruleservice.JiBX_OTA_ProfileRulesRetrieveRS_bindingFactory" +
        '|';

	/**
	 * empty constructor
	 */
	public OfficeOwner()
	{		
	}

 /**
  * Reuses a supplied instance or creates a new one, which lets unmarshalling fill an existing
  * object; ctx is not used.
  */
 public static OfficeOwner JiBX_UniqueID_newinstance_1_0(OfficeOwner obj, UnmarshallingContext ctx)
        throws JiBXException
    {
        if (obj == null) {
            obj = new OfficeOwner();
        }

        return obj;
    }

 public static OfficeOwner JiBX_UniqueID_unmarshalAttr_1_0(OfficeOwner obj, UnmarshallingContext ctx)
        throws JiBXException
    {
        ctx.pushTrackedObject(obj);
        // UniqueId's attrTest decides whether its attributes are present. If they are not,
        // uniqueId is set to null even on a reused object; if they are, the existing UniqueId is
        // reused through newinstance and filled.
        obj.uniqueId = !UniqueId.JiBX_UniqueID_attrTest_2_0(ctx) ? null : UniqueId.JiBX_UniqueID_unmarshalAttr_2_0(UniqueId.JiBX_UniqueID_newinstance_2_0(obj.uniqueId, ctx), ctx);
        ctx.popObject();

        return obj;
    }

    /**
     * Delegates to the unmarshaller registered under this class's full name, which must match
     * JiBX_getName.
     */
    public void unmarshal(IUnmarshallingContext ictx)
        throws JiBXException
    {
        ((IUnmarshallingContext)ictx).getUnmarshaller("com.dalrotia.jcp.standard.business.ruleservice.command.binding.OfficeOwner").unmarshal(this,
            (IUnmarshallingContext)ictx);
    }

    public String JiBX_getName() {
        return "com.dalrotia.jcp.standard.business.ruleservice.command.binding.OfficeOwner";
    }

 public static void JiBX_UniqueID_marshalAttr_1_0(OfficeOwner obj, MarshallingContext ctx)
        throws JiBXException
    {
        ctx.pushObject(obj);
        UniqueId uniqueID2 = obj.uniqueId;
        // A null uniqueId writes no attributes at all.
        if (uniqueID2 != null) UniqueId.JiBX_UniqueID_marshalAttr_2_0(uniqueID2, ctx);
        ctx.popObject();
    }

    /**
     * Delegates to the marshaller registered under the same class name.
     */
    @Override
    public void marshal(IMarshallingContext ictx)
        throws JiBXException
    {
        ((IMarshallingContext)ictx).getMarshaller("com.dalrotia.jcp.standard.business.ruleservice.command.binding.OfficeOwner").marshal(this,
            (IMarshallingContext)ictx);
    }

    public String JiBX_className() {
        return "com.dalrotia.jcp.standard.business.ruleservice.command.binding.OfficeOwner";
    }
}
