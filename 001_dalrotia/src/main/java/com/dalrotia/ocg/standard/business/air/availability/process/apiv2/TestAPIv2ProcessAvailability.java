/*
 * Unit test that feeds one availability request, read from a package XML file, through the API v2
 * availability process. The global preferences set STAFF_AVAILABILITY to true, while the mocked
 * site context returns false for SITE_ALLOW_STAFF_AVL, and the test then expects error 4004 in the
 * error list.
 */
package com.dalrotia.ocg.standard.business.air.availability.process.apiv2;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;
import com.dalrotia.ocg.util.xml.TransformationException;

import java.io.IOException;

import org.junit.Test;
import org.mockito.Mockito;

public class TestAPIv2ProcessAvailability extends ExtendedTestCase {

    @Test
    public void testStaffAvailabilityNotAllowed() throws TransformationException, IOException,
            KeyNotFoundException {
        APIv2ProcessAvailability process = new APIv2ProcessAvailability();
        DataMap request = readDataMapFromXmlPackageFile("AvailabilityRequest.xml");
        DataMap globalPreferences = new DataMap();
        globalPreferences.put("STAFF_AVAILABILITY", true);
        // Checks the test's own setup, so a failure here points at the map rather than at the
        // process.
        assertTrue(globalPreferences.isThere("STAFF_AVAILABILITY"));
        assertTrue(globalPreferences.getBool("STAFF_AVAILABILITY"));
        DataMap passengers = new DataMap();
        // Booleans not stubbed on this mock return Mockito's default of false.
        SiteContext ctx = Mockito.mock(SiteContext.class);
        ErrorList errorList = new ErrorList();
        VerbHandler verbHandler = Mockito.mock(VerbHandler.class);

        Mockito.when(ctx.getBooleanParameter("SITE_ALLOW_STAFF_AVL")).thenReturn(false);
        // Nothing is stubbed on the verb handler mock, so any call to it returns Mockito defaults;
        // the outcome is read only from errorList.
        process.processOneAvailability(request, globalPreferences, passengers, ctx, false,
                errorList, verbHandler);

        // staff availability requested on a site that does not allow it
        assertTrue(errorList.isThere(4004));
    }
}
