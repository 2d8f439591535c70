/*
 * Reads office profiles through the OfficeProfile bean in the embedded container; the bean is
 * looked up by name and narrowed on every call. One test reads the first form of the profile for
 * NCE1A0950 and checks a value from each of its general, supplementary and service fee sections.
 * The other reads the second form for LON1A0100, whose service fee section also carries the
 * ticketing fields.
 */
package com.dalrotia.cdp.services.ejb.security;

import javax.naming.Context;
import javax.rmi.PortableRemoteObject;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.domain.security.OfficeProfileResponse;
import com.dalrotia.cdp.domain.security.OfficeProfileResponse_2;
import com.dalrotia.ocg.standard.EmbeddedContainer;

/**
 * The profile of an office, read from its general, supplementary and service fee sections.
 */
public class OfficeProfileBeanTest {

    private static Context s_context;

    /**
     * Every call creates a new bean through the remote home, narrowed as the EJB remote view
     * requires.
     */
    private static OfficeProfile officeProfile() throws Exception {
        return ((OfficeProfileHome) PortableRemoteObject.narrow(s_context.lookup("OfficeProfile"), OfficeProfileHome.class)).create();
    }

    @BeforeClass
    public static void boot() throws Exception {
        s_context = EmbeddedContainer.boot();
    }

    @AfterClass
    public static void close() throws Exception {
        s_context.close();
    }

    @Test
    public void officeProfileMapsEachSectionAndTranslatesItsValues() throws Exception {
        OfficeProfileResponse result = officeProfile().getOfficeProfile(new CSConnectorContext(), "NCE1A0950");
        Assert.assertEquals("12 Rue de la Gare", result.getGeneralData().getAD1_Address1());
        // The email is expected as an empty string, not null.
        Assert.assertEquals("", result.getGeneralData().getEML_Email());
        Assert.assertEquals("EUR", result.getSupplementaryData().getDFC_DefaultCurrency());
        // Counts and indicators come back typed, as Integer and Boolean values.
        Assert.assertEquals(Integer.valueOf(2), result.getSupplementaryData().getDFC_Decimals());
        Assert.assertEquals(Boolean.TRUE, result.getSupplementaryData().getAFM_AirFeatures_Access_Indicator());
        Assert.assertEquals(Integer.valueOf(1), result.getServiceFeeData().getTFU_ServiceFeeManager());
    }

    @Test
    public void theSecondOfficeProfileAlsoReadsTheTicketingServiceFeeFields() throws Exception {
        OfficeProfileResponse_2 result = officeProfile().getOfficeProfile2(new CSConnectorContext(), "LON1A0100");
        Assert.assertEquals("PSR2", result.getServiceFeeData().getTFG_DefaultPSR());
        Assert.assertEquals("Y", result.getServiceFeeData().getTKC_TktCounterUpdateAllowed());
        // This office's service fee manager is 0 where NCE1A0950's is 1, which shows the field is
        // read for each office.
        Assert.assertEquals(Integer.valueOf(0), result.getServiceFeeData().getTFU_ServiceFeeManager());
        Assert.assertEquals("GBP", result.getSupplementaryData().getDFC_DefaultCurrency());
    }
}
