/*
 * Reads an optional RateQualifierPref child through JiBX and turns its promotional code and rate
 * qualifier into SpecialCode entries typed "PC" and "RC". These are appended to the special-code
 * list of each non-null vendor of the CarRule passed in as the parent object, so that rule's
 * vendor list must already be filled before this runs. The value returned is a newly constructed
 * CompanyAgencyName that is never filled in. The real effect lies in the vendors' code lists.
 */
package com.dalrotia.jcp.standard.business.ruleservice.command.binding;

import com.dalrotia.jcp.objectmodel.ruleservice.CarRule;
import com.dalrotia.jcp.objectmodel.ruleservice.CarVendor;
import com.dalrotia.jcp.objectmodel.ruleservice.CarVendorList;
import com.dalrotia.jcp.objectmodel.ruleservice.CompanyAgencyName;
import com.dalrotia.jcp.objectmodel.ruleservice.SpecialCode;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;

import org.jibx.runtime.IAliasable;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

public class UnmarshallRateQualifierPref implements IUnmarshaller, IAliasable {

    private static Logger s_logger = LoggerFactory.getLogger(UnmarshallRateQualifierPref.class);

    // ********************************************************************/
    // PRIVATE INSTANCE VARIABLES */
    private String m_uri; //The uri of the element this unmarshaller
    // represents

    private int m_index; //The index of the element this unmarshaller
    // represents

    private String m_name; //The name of the element this unmarshaller
    // represents

    public UnmarshallRateQualifierPref() {
    }

    public UnmarshallRateQualifierPref(String uri, int index, String name) {

        m_uri = uri;
        m_index = index;
        m_name = name;

    }

    /*
     * (non-Javadoc)
     * 
     * @see org.jibx.runtime.IUnmarshaller#isPresent(org.jibx.runtime.IUnmarshallingContext)
     */
    @Override
    public boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {

        return ctx.isAt(m_uri, m_name);
    }

    @Override
    public Object unmarshal(Object obj, IUnmarshallingContext ictx)
            throws JiBXException {
        if (s_logger.isDebugEnabled()) {

            s_logger.debug("m_uri: " + m_uri);

            s_logger.debug("m_name: " + m_name);

        }

        UnmarshallingContext ctx = (UnmarshallingContext) ictx;

        CompanyAgencyName agencyName = new CompanyAgencyName();

        // The test uses the fixed name "RateQualifierPref" rather than m_name; if the reader is
        // elsewhere, nothing is consumed and the unfilled name object is returned.
        if (ctx.isAt(m_uri, "RateQualifierPref")) {
            RateQualifierPref rate = (RateQualifierPref) ctx
                    .unmarshalElement(RateQualifierPref.class);

            if (rate != null) {
                SpecialCode pc = null;
                SpecialCode rc = null;

                // Each code is built only when its field is non-null, so a rate with only a
                // rateQualifier adds a single "RC" entry.
                if (rate.promotionalCode != null) {
                    pc = new SpecialCode();
                    pc.setCodeType("PC");
                    pc.setCodeValue(rate.promotionalCode);
                }

                if (rate.rateQualifier != null) {
                    rc = new SpecialCode();
                    rc.setCodeType("RC");
                    rc.setCodeValue(rate.rateQualifier);
                }

                // The parent object must be a CarRule, or the cast throws a ClassCastException.
                CarRule rule = (CarRule) obj;
                CarVendorList carVendorList = rule.getCarVendorList();

                if (carVendorList != null) {
                    // With two vendors and both codes present, the same two SpecialCode instances
                    // are added to each vendor's list. A change to one instance therefore shows in
                    // every vendor.
                    for (int i = 0; i < rule.getCarVendorList().size(); i++) {
                        CarVendor carVendor = carVendorList.getCarVendor(i);

                        if (carVendor != null) {
                            if (pc != null) {
                                carVendor.getSpecialCodeList().add(pc);
                            }

                            if (rc != null) {
                                carVendor.getSpecialCodeList().add(rc);
                            }
                        }
                    }
                }
            }
        }

        return agencyName;
    }
}
