/*
 * Answers an availability providers lookup from the web fare provider configuration of the site.
 * The enabled providers are read once per call. Then every target system path of every product
 * preference in the request gets one copied path in the output. Each copy carries, as included
 * subsystems, the providers whose aggregator name equals the first system of the path. The result
 * always carries an empty error list; any exception from the configuration proxy propagates to the
 * caller.
 */
package com.dalrotia.ocg.standard.business.travelshopper.provider.lookup;

import com.dalrotia.jcp.business.webfare.configuration.WebFareProviderConfiguration;
import com.dalrotia.jcp.business.webfare.configuration.WebFareProviderConfigurationServiceProxy;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.helper.common.CommonObjectHelper;
import com.dalrotia.ocg.objectmodel.middleware.SubsystemBranching;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityProvidersLookupInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityProvidersLookupOutput;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.availabilityproviderslookup.MiddlewareAvailabilityProvidersLookupResponse;
import com.dalrotia.ocg.standard.business.middleware.response.availabilityproviderslookup.MiddlewareAvailabilityProvidersLookupResponseImpl;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.AvailabilityProvidersLookupService;

import java.util.Iterator;
import java.util.List;

/**
 * The availability providers lookup of the web fares connectors: for each target system path of
 * the requested product preferences, the web fare providers that the site enables on the
 * aggregator the path leads to (its first system), as the subsystems of the path. A path whose
 * aggregator has no provider comes back without subsystems.
 */
public class WebFareProvidersLookup implements AvailabilityProvidersLookupService
{
    /**
     * @see AvailabilityProvidersLookupService#processAvailabilityProvidersLookup(AvailabilityProvidersLookupInput, SiteContext)
     */
    public MiddlewareAvailabilityProvidersLookupResponse processAvailabilityProvidersLookup(AvailabilityProvidersLookupInput request,
        SiteContext context) throws Exception
    {
        // Read once and reused for every path, so all paths of one request are matched against the
        // same provider list.
        List<WebFareProviderConfiguration> providers = new WebFareProviderConfigurationServiceProxy(context).getEnabledProviders();
        AvailabilityProvidersLookupOutput output = new AvailabilityProvidersLookupOutput();
        for (Iterator itPref = request.getRequestsIterator(); itPref.hasNext();)
        {
            for (Iterator itPath = ((ProductPreference) itPref.next()).getTargetSystemsIterator(); itPath.hasNext();)
            {
                TargetSystemPath requested = (TargetSystemPath) itPath.next();
                // A fresh path with the same systems receives the subsystems, so the requested
                // path in the input is left unchanged.
                TargetSystemPath path = new TargetSystemPath();
                for (int i = 0; i < requested.getSystemsSize(); i++)
                {
                    path.addSystem(requested.getSystemAt(i));
                }
                SubsystemBranching subsystems = new SubsystemBranching();
                for (WebFareProviderConfiguration provider : providers)
                {
                    // Only the first system of the requested path is compared, against the name of
                    // the provider's aggregator enum constant. Several providers on the same
                    // aggregator all become subsystems of that path, in configuration order.
                    if (provider.getAggregator().name().equals(requested.getSystemAt(0)))
                    {
                        subsystems.addSystem(CommonObjectHelper.createCodeDescriptor(provider.getProviderCode(),
                            provider.getProviderName()));
                    }
                }
                // An empty branching is not attached. A path whose first system matches no enabled
                // provider therefore comes back with the same systems and no subsystems, and
                // callers can tell it apart from a path with providers.
                if (!subsystems.isSystemsEmpty())
                {
                    subsystems.setAreSystemsIncluded(true);
                    path.setSubsystems(subsystems);
                }
                output.addResponse(path);
            }
        }
        // The output holds responses in request order, one per requested path.
        return new MiddlewareAvailabilityProvidersLookupResponseImpl(output, new ErrorList());
    }
}
