/*
 * Unmarshal-only JiBX handler that fills a CarRule from a VehicleRentalPref element. It creates
 * the object through CarRule's static factory when none is supplied and otherwise reuses the one
 * passed in.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import org.jibx.runtime.JiBXException;

public class JiBX_CarRuleCarRule_access implements org.jibx.runtime.IUnmarshaller
{


    public JiBX_CarRuleCarRule_access() {
        super();
    }


    public final boolean isPresent(org.jibx.runtime.IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "VehicleRentalPref");
    }
    public final Object unmarshal(Object old, org.jibx.runtime.IUnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        CarRule inst = null;
        if (old == null) {
            inst = CarRule.JiBX_CarRule_newinstance_3_0(inst,
                            (org.jibx.runtime.impl.UnmarshallingContext)ctx);
        } else {
            inst = (CarRule)old;
        }
        inst =  this.JiBX_CarRule_unmarshal_3_0(ctx, inst);

        return inst;
    }

    private CarRule JiBX_CarRule_unmarshal_3_0(org.jibx.runtime.IUnmarshallingContext ctx, CarRule instance) throws org.jibx.runtime.JiBXException {
        org.jibx.runtime.impl.UnmarshallingContext ictx = (org.jibx.runtime.impl.UnmarshallingContext)ctx;
        // Moves straight past the start tag with no attribute step, so attributes on
        // VehicleRentalPref are not read on this path; only the child content reaches CarRule's
        // helper before the parser leaves the element.
        ictx.parsePastStartTag(null, "VehicleRentalPref");
        instance = CarRule.JiBX_CarRule_unmarshal_3_0(instance, ictx);

        ictx.parsePastCurrentEndTag(null, "VehicleRentalPref");
        return instance;
    }
}
