package com.dalrotia.ocg.standard.business.faredriven.filler;

import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.FareSQLException;
import com.dalrotia.ocg.standard.business.farecommon.util.CabinFromRBDResolver;
import com.dalrotia.ocg.standard.business.farecommon.util.CachedCabinFromRBDResolver;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenCommandContext;
import com.dalrotia.ocg.standard.business.middleware.context.CommandContext;

import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Fare driven panel filler that reuses the cabin from RBD resolver cached in the command context.
 */
public class ParallelFareDrivenPanelFiller extends FareDrivenPanelFiller {
	/**
	 * The unique master pricer way panel filler instance.
	 */
	protected static final FareDrivenPanelFiller s_masterPricerPanelFiller = new ParallelFareDrivenPanelFiller();
	
	/**
	 * Package-private constructor, use getInstance().
	 */
	ParallelFareDrivenPanelFiller() {
	}

	/**
	 * The instance accessor method.
	 * 
	 * @return the unique singleton instance.
	 */
	public static FareDrivenPanelFiller getInstance() {
		// One instance serves all callers, so per-request state lives in the command context, not
		// in this filler.
		return s_masterPricerPanelFiller;
	}
	
	
	/**
	 * Get the cabin from RBD solver. 
	 * 
	 * @param airlineCodeSet The set of all airlines encountered in the MPCIV.
	 * @param commandContext The Command Context.
	 * @return the cabin from RBD solver.
	 * @throws FareSQLException Problem executing SQL against the configuration database.
	 * @throws FareInvalidConfigException If problem related to fare common configurations, e.g. fare families conversion map files.
	 */
	@Override
	protected CabinFromRBDResolver createRbdSolver(SortedSet airlineCodeSet, CommandContext commandContext) throws FareSQLException, FareInvalidConfigException {
		//reuse the resolver of the command context, creating it only when missing
		FareDrivenCommandContext context = ((FareDrivenCommandContext) commandContext);
		// Both casts assume a fare driven context holding a cached resolver. Any other type fails
		// with a ClassCastException.
		CachedCabinFromRBDResolver cabinFromRBDResolver = (CachedCabinFromRBDResolver) context.getCabinFromRBDResolver();
		if (cabinFromRBDResolver == null) {
			context.createCabinFromRBDResolver(airlineCodeSet, true);
			cabinFromRBDResolver = (CachedCabinFromRBDResolver) context.getCabinFromRBDResolver();
		} else {
			// Only airlines missing from the cache are collected, so cached airlines are not
			// loaded again.
			Set cachedAirlines = cabinFromRBDResolver.getCachedAirlineSet();
			Set differenceSet = new TreeSet();
		        //search for the airlines not cached
			for(Iterator airlineIt = airlineCodeSet.iterator(); airlineIt.hasNext(); ) {
			    String airlineCode = (String) airlineIt.next();
			    if(!cachedAirlines.contains(airlineCode))
			    	differenceSet.add(airlineCode);
			}
			// The update is skipped when every airline is already cached.
			if(!differenceSet.isEmpty())
				cabinFromRBDResolver.update(differenceSet);
		} 
	        // The context's own resolver is returned, so later calls on the same context reuse and
	        // extend it.
	        return cabinFromRBDResolver; 
	}
	
	
}
