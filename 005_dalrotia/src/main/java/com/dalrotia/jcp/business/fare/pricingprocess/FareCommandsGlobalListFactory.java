/*
 * Hands out new FareCommandsGlobalListImpl objects, each built with the SiteContext that Spring
 * injects into this bean. The overload with a flag passes isBackupRequired on to the
 * implementation unchanged.
 */
package com.dalrotia.jcp.business.fare.pricingprocess;

import com.dalrotia.jcp.framework.annotation.ServiceBean;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsGlobalListImpl;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsGlobalListInterface;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * {@link FareCommandsGlobalListFactory} is a factory creating
 * {@link FareCommandsGlobalListInterface} instances bound to the site context.
 */
@ServiceBean
public class FareCommandsGlobalListFactory implements IFareCommandsGlobalListFactory {

	/**
	 * Spring sets this after construction. A bean created with plain new would pass a null site
	 * context into every list it creates.
	 */
	@Autowired
	SiteContext m_siteContext;
	
	@Override
	public FareCommandsGlobalListInterface getInstance(){
		return new FareCommandsGlobalListImpl(m_siteContext);
	}

	@Override
	public FareCommandsGlobalListInterface getInstance(boolean isBackupRequired){
		return new FareCommandsGlobalListImpl(m_siteContext, isBackupRequired);
	}

}
