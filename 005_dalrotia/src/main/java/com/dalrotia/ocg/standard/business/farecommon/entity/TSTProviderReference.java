/*
 * Groups the provider contexts tied to one TST: a list for travellers, a list for segments and one
 * context for the TST itself, plus a flag recording whether its creation succeeded. The lists are
 * stored as given and read back through read-only views.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;

import java.util.Collections;
import java.util.List;

public class TSTProviderReference extends Entity {

	private List<TravellerProviderReference> travellerProviderContext;
	private List<ProviderContext> segmentProviderContext;
	private ProviderContext tstProviderContext;
	/**
	 * Package-private and false until setTSTCreationSuccessful is called.
	 */
	boolean tstCreationSuccessful;

	public void setTravellerProviderContexts(List<TravellerProviderReference> travellerContext)
	{
		this.travellerProviderContext = travellerContext;
	}

	public void setSegmentProviderContexts(List<ProviderContext> segmentContext)
	{
		this.segmentProviderContext = segmentContext;
	}

	public void setTstProviderContext(ProviderContext tstContext)
	{
		this.tstProviderContext = tstContext;
	}

	public void setTSTCreationSuccessful(boolean tstCreationSuccessful)
	{
		this.tstCreationSuccessful = tstCreationSuccessful;
	}

	public List<TravellerProviderReference> getTravellerProviderContexts()
	{
		// Returns a read-only view that still reflects later changes to the stored list. If the
		// setter was never called, Collections.unmodifiableList throws NullPointerException.
		return Collections.unmodifiableList(travellerProviderContext);
	}

	public List<ProviderContext> getSegmentProviderContexts()
	{
		return Collections.unmodifiableList(segmentProviderContext);
	}

	public ProviderContext getTSTProviderContext()
	{
		return tstProviderContext;
	}

	public boolean isTSTCreationSuccessful() {
		return tstCreationSuccessful;
	}
}
