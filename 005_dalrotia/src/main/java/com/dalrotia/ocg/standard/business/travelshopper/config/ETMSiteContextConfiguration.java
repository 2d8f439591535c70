/*
 * Site-context configuration that changes two things from its parent. Fare-driven permission is
 * read from an inverted disable flag, and the target system path restrictions are a fixed set of
 * four. The parent constructor receives the site context, and the methods read it back through
 * getSiteContext.
 */
package com.dalrotia.ocg.standard.business.travelshopper.config;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.standard.business.travelshopper.config.targetsystem.InputTargetSystemPathRestriction;
import com.dalrotia.ocg.standard.business.travelshopper.config.targetsystem.TargetSystemPathRestriction;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.Connector;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;

public class ETMSiteContextConfiguration extends SiteContextConfiguration
{
	private static final long serialVersionUID = -1085579441854660808L;
    /**
     * Logger instance
     */
    private static Logger s_logger = LoggerFactory.getLogger(SiteContextConfiguration.class);

    public ETMSiteContextConfiguration(SiteContext siteContext) 
    {
        super(siteContext);
    }

	/** @see Configuration#isFareDrivenAllowed() */
    public boolean isFareDrivenAllowed() throws ConfigurationException
    {
        try
        {
            // The parameter is a disable flag, so true means fare-driven is not allowed. A missing
            // key or a remote failure throws ConfigurationException rather than falling back to a
            // default.
            return ! getSiteContext().getBooleanParameter("SITE_DISABLE_AIR_FARE");
        }
        catch (KeyNotFoundException e)
        {
            throw new ConfigurationException("Unable to determine if the site is authorized to use fare driven flow", e);
        }
        catch (RemoteException e)
        {
            throw new ConfigurationException("Unable to determine if the site is authorized to use fare driven flow", e);
        }
    }

    protected TargetSystemPathRestriction[] initTargetSystemPathRestrictions()
    {
    	// Two restrictions cover STANDARD_AIR: schedule-driven paths, and fare-driven paths chosen
    	// through SITE_FARE_DRIVEN_CHOICE. The other two cover WEBFARES and RAIL, with RAIL keyed
    	// on SITE_RAIL_PROVIDER. All four pass null linked nodes, so paths are removed without any
    	// linked-node condition.
    	return new TargetSystemPathRestriction[]
    	{ 
    		new InputTargetSystemPathRestriction.ScheduleDrivenRestriction(ProductTypeEnum.STANDARD_AIR, Connector.Service.AVAILABILITY_SCHEDULEDRIVEN, null),
    		new SiteContextConfiguration.WebFaresChoice(ProductTypeEnum.WEBFARES, Connector.Service.AVAILABILITY_FAREDRIVEN, null, null),
    		new SiteContextConfiguration.FareDrivenChoice(ProductTypeEnum.STANDARD_AIR, Connector.Service.AVAILABILITY_FAREDRIVEN, "SITE_FARE_DRIVEN_CHOICE", null),
    		new SiteContextConfiguration.SiteContextTargetSystemPathRestriction(ProductTypeEnum.RAIL, Connector.Service.AVAILABILITY_FAREDRIVEN, "SITE_RAIL_PROVIDER", null)
    	};
    }
}
