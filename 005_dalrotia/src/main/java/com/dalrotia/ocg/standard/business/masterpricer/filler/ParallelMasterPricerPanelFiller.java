package com.dalrotia.ocg.standard.business.masterpricer.filler;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.FareSQLException;
import com.dalrotia.ocg.standard.business.farecommon.util.CabinFromRBDResolver;
import com.dalrotia.ocg.standard.business.farecommon.util.CachedCabinFromRBDResolver;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenCommandContext;
import com.dalrotia.ocg.standard.business.faredriven.filler.FareDrivenPanelFiller;
import com.dalrotia.ocg.standard.business.middleware.context.CommandContext;

import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * The <code>ParallelMasterPricerPanelFiller</code> class provides specialization
 * of the <code>FareDrivenPanelFiller</code> specific to the implementation
 * of <code>MasterPricer</code> functionality.
 * This specialization currently consists in a redefinition of createRbdSolver
 *  which is dependant on method signature defined in abstract super-class and
 *  starts the helper in a multi-threaded mode.
 *
 * This manager follows the Singleton design pattern.
 *
 * @see FareDrivenPanelFiller
 * @see CachedCabinFromRBDResolver
 */
public class ParallelMasterPricerPanelFiller extends FareDrivenPanelFiller
{

	// Object members.
	//
	private static Logger s_logger = LoggerFactory.getLogger(ParallelMasterPricerPanelFiller.class);

	/** Singleton instance. */
	protected static final FareDrivenPanelFiller s_masterPricerPanelFiller =
		new ParallelMasterPricerPanelFiller();

	// Constructors.
	//

	/**
	 * Default constructor of a <code>ParallelMasterPricerPanelFiller</code>
	 * which is not public in order to conform to the Singleton design
	 * pattern.
	 *
	 * @see #s_masterPricerPanelFiller
	 */
	ParallelMasterPricerPanelFiller()
	{
		// Only the static singleton field calls this, and it is created eagerly when the class
		// loads.
		super();
	}

	/**
	 * This method provides access to the singleton for this class.
	 * @return A handle to the singleton <code>ParallelMasterPricerPanelFiller</code>.
	 */
	public static FareDrivenPanelFiller getInstance()
	{
	    return s_masterPricerPanelFiller;
	}

	// Template method definition.
	//

	/**
	 * Should create a <code>CabinFromRBDResolver</code> for use by further
	 * operations. Derived classes will instantiate a resolver that
	 * adequately holds the needs of the calls.
	 *
	 * Calls to the <code>resolve</code> operation of the created resolver
	 * may result in an invalid configuration error and throw the
	 * corresponding exception.
	 *
	 * @param airlineCodeSet Set of all airlines for which RBD is needed.
	 * @param commandContext the current command context.
	 *
	 * @throws FareInvalidConfigException If the configuration is wrong
	 *         in general or for the given airline.
	 * @throws FareSQLException If the retrieval of the RBD information
	 *         is not possible.
	 */
	protected CabinFromRBDResolver createRbdSolver(
        SortedSet airlineCodeSet, CommandContext commandContext
        ) throws FareSQLException,FareInvalidConfigException
    {

        // The command context must be a FareDrivenCommandContext, or this cast throws
        // ClassCastException. The resolver lives on that context, so later calls with the same
        // context reuse it.
        FareDrivenCommandContext fareDrivenCmdContext =
            (FareDrivenCommandContext)commandContext;
        // If the resolver is not created, we create it:
        CachedCabinFromRBDResolver aCachedCabinFromRBDResolver =
            (CachedCabinFromRBDResolver)
                fareDrivenCmdContext.getCabinFromRBDResolver();

        if (aCachedCabinFromRBDResolver == null)
        {
            // The solver will be started in multi-threaded mode.
            //
            fareDrivenCmdContext.createCabinFromRBDResolver(
                airlineCodeSet, true);
            // The resolver is read back from the context after creation, because the create call's
            // result is not used here. The context must hold a CachedCabinFromRBDResolver, or this
            // cast fails.
            aCachedCabinFromRBDResolver =
                (CachedCabinFromRBDResolver)
                fareDrivenCmdContext.getCabinFromRBDResolver();
        }
        else
        {
            // The resolver may have been preloaded but some airlines might
            // be missing:
            Set airlineDifferenceSet =
                aCachedCabinFromRBDResolver.getCachedAirlineSet();
            // Only airlines missing from the cache are collected, sorted and without duplicates.
            // For example, cached {AF, LH} and requested {AF, BA, LH} gives update({BA}).
            Set differedToAdd = new TreeSet();
            Iterator airlineIter = airlineCodeSet.iterator();
            while(airlineIter.hasNext())
            {
                String airlineCode = (String)airlineIter.next();
                if(!airlineDifferenceSet.contains(airlineCode))
                {
                    differedToAdd.add(airlineCode);
                }
            }
            // The update is skipped when every requested airline is already cached.
            if(!differedToAdd.isEmpty())
            {
                aCachedCabinFromRBDResolver.update(differedToAdd);
            }
        }
        // Both branches return the instance held by the context, so callers share one resolver per
        // context.
        return aCachedCabinFromRBDResolver;
    }
}
