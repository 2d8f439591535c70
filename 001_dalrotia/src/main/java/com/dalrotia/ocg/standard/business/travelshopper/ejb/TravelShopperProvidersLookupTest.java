/*
 * Boots the embedded container, creates a TravelShopper bean and asks it for the availability
 * providers of a round trip Nice to Paris. The request is for the WEBFARES product type,
 * restricted to the TRIPPLANNERXML path. The answer must be a single provider path whose systems
 * run WEBFARES then TRIPPLANNERXML, and whose subsystems are exactly the two expected providers,
 * each with its code and name.
 */
package com.dalrotia.ocg.standard.business.travelshopper.ejb;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import javax.naming.Context;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityProvidersLookupInput;
import com.dalrotia.ocg.standard.EmbeddedContainer;
import com.dalrotia.ocg.standard.business.travelshopper.Constants;
import com.dalrotia.ocg.standard.business.travelshopper.config.SiteContextConfiguration;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.InputBuilder;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityProvidersLookupOutput;

/**
 * The availability providers lookup of the TravelShopper bean deployed in the container: the
 * web fares connector answers the providers that the site enables on its aggregator.
 */
public class TravelShopperProvidersLookupTest
{
    /**
     * Shared by the class: opened in boot, closed in close.
     */
    private static Context s_context;

    @BeforeClass
    public static void boot() throws Exception
    {
        s_context = EmbeddedContainer.boot();
    }

    @AfterClass
    public static void close() throws Exception
    {
        s_context.close();
    }

    @Test
    public void theWebFaresAggregatorAnswersTheProvidersOfTheSite() throws Exception
    {
        TravelShopper bean = EmbeddedContainer.home(s_context,
            Constants.TravelShopperLocator.TRAVELSHOPPER_EJB_REMOTE_INTERFACE_JNDI_NAME, TravelShopperHome.class).create();
        AvailabilityProvidersLookupInput input = new AvailabilityProvidersLookupInput();
        input.setCommon(InputBuilder.buildRountTripCore("NCE", "PAR", 1, 0));
        ProductPreference request = InputBuilder.buildProductPreference(ProductTypeEnum.WEBFARES, input.getCommon());
        TargetSystemPath path = new TargetSystemPath();
        // The request names only TRIPPLANNERXML, yet the answer is expected to hold WEBFARES at
        // index 0 with TRIPPLANNERXML after it.
        path.addSystem("TRIPPLANNERXML");
        request.addTargetSystem(path);
        request.setAreTargetSystemsIncluded(true);
        input.addRequest(request);
        AvailabilityProvidersLookupOutput output = bean.processAvailabilityProvidersLookup(input,
            new SiteContextConfiguration(EmbeddedContainer.site()));
        Assert.assertTrue(output.getErrorList().toString(), output.isSuccess());
        // Exactly one provider path is expected; a second path would fail here before its systems
        // are read.
        Assert.assertEquals(1, output.getAvailabilityProvidersLookupOutput().getProvidersSize());
        TargetSystemPath providers = output.getAvailabilityProvidersLookupOutput().getProviderAt(0);
        Assert.assertEquals("WEBFARES", providers.getSystemAt(0));
        Assert.assertEquals("TRIPPLANNERXML", providers.getSystemAt(1));
        // the providers of the other aggregator are not among them
        Set<String> codes = new TreeSet<String>();
        // The raw iterator yields CodeDescriptor objects. Each is joined as "code name" into a
        // TreeSet, so the check does not depend on the order the bean answers in.
        for (Iterator it = providers.getSubsystems().getSystemsIterator(); it.hasNext();)
        {
            CodeDescriptor provider = (CodeDescriptor) it.next();
            codes.add(provider.getCode() + " " + provider.getName());
        }
        // TreeSet.toString lists the entries sorted as "[a, b]". Any extra, missing or renamed
        // provider changes the string and fails the test.
        Assert.assertEquals("[6XW Sixair Web, 7YW Sevenair Web]", codes.toString());
    }
}
