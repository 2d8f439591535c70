package com.dalrotia.ocg.standard.business.redirection;

import com.dalrotia.jcp.framework.annotation.ServiceBean;
import com.dalrotia.ocg.framework.servicelocator.AbstractService;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.databasehandler.Result;

import java.rmi.RemoteException;
import java.sql.SQLException;

/**
 * Default implementation of the redirection chain logic, examining if there is
 * something stored in the database regarding the redirection information
 * (redirection service class name and search feature) for the given source of
 * the site, falling back to the "ANY" source.
 * <p>
 * If nothing is configured, we return default redirection information, the name
 * of FlexPricer as a dispatcher and UPSELL as a search feature.
 * 
 */
@ServiceBean
public class RedirectionChainService extends AbstractService implements
		RedirectionChainServiceInterface {

	public static final String PS_GET_SITE_REDIRECTION = "PSGetSiteRedirection";

	public static final String DEFAULT_REDIRECTION_SERVICE_CLASS = "action.flexpricer.availability.FlexPricerAvailabilityDispatcherService";

	public static final String DEFAULT_SEARCH_FEATURE = "UPSELL";

	public static final String COLUMN_REDIRECTION_SERVICE = "RedirectionService";

	public static final String COLUMN_SEARCH_FEATURE = "SearchFeature";

	@Override
	public RedirectionChainResponse createNewRequest(
			RedirectionChainRequest request, SiteContext siteContext)
			throws RemoteException, RedirectionChainException {

		// These defaults are returned when neither the source lookup nor the "ANY" lookup yields a
		// row.
		String serviceClass = DEFAULT_REDIRECTION_SERVICE_CLASS;
		String searchFeature = DEFAULT_SEARCH_FEATURE;

		// Get the redirection configured for the source
		try {
			String[] parms = { siteContext.getSiteId(), request.getSource() };
			Result result = FareDatabaseHandler.callProcedure(
					PS_GET_SITE_REDIRECTION, parms);

			// A missing result or an empty result for the request's source triggers a second
			// lookup with the "ANY" source for the same site.
			if ((result == null)
					|| ((result != null) && (result.getCount() == 0))) {
				parms = new String[] { siteContext.getSiteId(), "ANY" };
				result = FareDatabaseHandler.callProcedure(
						PS_GET_SITE_REDIRECTION, parms);
			}
			// Only the first row is used, and any further rows are ignored.
			if ((result != null) && (result.getCount() > 0)) {

				// The cursor has to be moved onto the first row before the columns can be read.
				result.next();
				serviceClass = result.getString(COLUMN_REDIRECTION_SERVICE);
				searchFeature = result.getString(COLUMN_SEARCH_FEATURE);
			}

		} catch (SQLException e) {
			// Only SQLException is wrapped. Runtime exceptions from the database call propagate
			// unchanged.
			throw new RedirectionChainException(e.getMessage(), e);
		}
		return new RedirectionChainResponse(
				serviceClass, searchFeature);
	}

}
