/*
 * Obtains business-layer EJB references from a JNDI naming context supplied by the caller. Each
 * method looks up a fixed name, narrows the returned home under RMI-IIOP (except the local family
 * pricer home, which is cast directly), calls create() on the home and narrows the resulting bean
 * reference. No state is shared beyond the logger and the name constants, and every call repeats
 * both the lookup and the create. The travel shopper and master pricer getters pass naming, create
 * and remote failures to the caller, while the other five log them and return null.
 */
package com.dalrotia.ocg.standard.util.fare;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.air.availability.bean.AirAvailability;
import com.dalrotia.ocg.standard.business.air.availability.bean.AirAvailabilityHome;
import com.dalrotia.ocg.standard.business.availthenfare.AvailThenFare;
import com.dalrotia.ocg.standard.business.availthenfare.AvailThenFareHome;
import com.dalrotia.ocg.standard.business.familypricer.FamilyPricerHomeLocal;
import com.dalrotia.ocg.standard.business.familypricer.FamilyPricerLocal;
import com.dalrotia.ocg.standard.business.fare.Fare;
import com.dalrotia.ocg.standard.business.fare.FareHome;
import com.dalrotia.ocg.standard.business.modifyitinerary.ejb.ModifyItinerary;
import com.dalrotia.ocg.standard.business.modifyitinerary.ejb.ModifyItineraryHome;
import com.dalrotia.ocg.standard.business.riogrande.ejb.RgCache;
import com.dalrotia.ocg.standard.business.riogrande.ejb.RgCacheHome;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.bean.TravelShopper;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.bean.TravelShopperHome;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.naming.Context;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

public class FareEJBTools {

    /**
     * Writes an info trace for the two throwing getters and error entries for failures caught in
     * the null-returning ones.
     */
    private static final Logger s_logger = LoggerFactory.getLogger(FareEJBTools.class);

    /**
     * JNDI names resolved against the caller's context; a name with no binding makes lookup throw
     * NamingException, which surfaces as a thrown exception or a null result depending on the
     * getter.
     */
    private static final String TRAVEL_SHOPPER_COMPONENT_NAME = "business.travelshopper.availability.fare.bean.TravelShopper";
    private static final String MASTER_PRICER_COMPONENT_NAME = "business.riogrande.ejb.RgCache";
    private static final String AVAIL_THEN_FARE_COMPONENT_NAME = "business.availthenfare.AvailThenFare";
    private static final String FARE_COMPONENT_NAME = "business.fare.Fare";
    private static final String MODIFY_ITINERARY_COMPONENT_NAME = "business.modifyitinerary.ejb.ModifyItinerary";
    private static final String AIRAVAILABILITY_COMPONENT_NAME = "business.air.availability.bean.AirAvailability";

    /**
     * Gets the Travel Shopper EJB.
     * 
     * @param ctx - EJB context
     * @return TravelShopper remote EJB object
     */
    public static TravelShopper getTravelShopperEJB(Context ctx) throws NamingException, CreateException, RemoteException {
        s_logger.info("getTravelShopperEJB(Context ctx)");

        // The lookup yields an untyped remote reference, so it is narrowed to the home interface
        // before the cast; the bean returned by create() is narrowed again for the same reason,
        // and any failure propagates to the caller.
        Object objref = ctx.lookup(TRAVEL_SHOPPER_COMPONENT_NAME);
        TravelShopperHome home = (TravelShopperHome) PortableRemoteObject.narrow(objref, TravelShopperHome.class);
        return (TravelShopper) PortableRemoteObject.narrow(home.create(), TravelShopper.class);
    }

    /**
     * Gets the Master Pricer EJB.
     * 
     * @param ctx - EJB context
     * @return RgCache remote EJB object
     */
    public static RgCache getMasterPricerEJB(Context ctx) throws NamingException, CreateException, RemoteException {
        s_logger.info("getMasterPricerEJB(Context ctx)");

        // Same lookup, narrow and create sequence as the travel shopper getter, bound to the
        // RgCache home under the master pricer name.
        Object objref = ctx.lookup(MASTER_PRICER_COMPONENT_NAME);
        RgCacheHome home = (RgCacheHome) PortableRemoteObject.narrow(objref, RgCacheHome.class);
        return (RgCache) PortableRemoteObject.narrow(home.create(), RgCache.class);
    }

    /**
     * Gets the Family Pricer local EJB.
     * 
     * @param ctx - EJB context
     * @return FamilyPricer local EJB object, or null if it could not be obtained
     */
    public static FamilyPricerLocal getFamilyPricerEJB(Context ctx) {
        try {
            final String serviceLocation = "business.familypricer.FamilyPricerLocal";
            // A local home is a plain Java reference, so it is cast without narrowing, and
            // create() declares no RemoteException.
            FamilyPricerHomeLocal home = (FamilyPricerHomeLocal) ctx.lookup(serviceLocation);
            return home.create();
        } catch (NamingException ne) {
            s_logger.error("Unexpected exception", ne);
        } catch (CreateException ce) {
            s_logger.error("Unexpected exception", ce);
        }
        // Reached only after a NamingException or CreateException; a ClassCastException from a
        // wrongly bound name still propagates.
        return null;
    }

    /**
     * Return a FareEJB.
     * 
     * @param ctx Context
     * @return Fare EJB, or null if it could not be obtained
     */
    public static Fare getFareEjb(Context ctx) {
        try {
            // Checked failures from lookup, narrowing or create are logged and turned into a null
            // return, so callers must check the result before use.
            Object objref = ctx.lookup(FARE_COMPONENT_NAME);
            FareHome home = (FareHome) PortableRemoteObject.narrow(objref, FareHome.class);
            return (Fare) PortableRemoteObject.narrow(home.create(), Fare.class);
        } catch (NamingException ne) {
            s_logger.error("Unexpected exception", ne);
        } catch (CreateException ce) {
            s_logger.error("Unexpected exception", ce);
        } catch (RemoteException re) {
            s_logger.error("Unexpected exception", re);
        }
        return null;
    }

    /**
     * Follows the Fare getter: a null return means the lookup or create failed and was logged.
     */
    public static AvailThenFare getAvailThenFareEjb(Context ctx) {
        try {
            Object objref = ctx.lookup(AVAIL_THEN_FARE_COMPONENT_NAME);
            AvailThenFareHome home = (AvailThenFareHome) PortableRemoteObject.narrow(objref, AvailThenFareHome.class);
            return (AvailThenFare) PortableRemoteObject.narrow(home.create(), AvailThenFare.class);
        } catch (NamingException ne) {
            s_logger.error("Unexpected exception", ne);
        } catch (CreateException ce) {
            s_logger.error("Unexpected exception", ce);
        } catch (RemoteException re) {
            s_logger.error("Unexpected exception", re);
        }
        return null;
    }

    /**
     * Same pattern; create() is called on the home again on every call, so references are not
     * reused.
     */
    public static ModifyItinerary getModifyItineraryEjb(Context ctx) {
        try {
            Object objref = ctx.lookup(MODIFY_ITINERARY_COMPONENT_NAME);
            ModifyItineraryHome home = (ModifyItineraryHome) PortableRemoteObject.narrow(objref, ModifyItineraryHome.class);
            return (ModifyItinerary) PortableRemoteObject.narrow(home.create(), ModifyItinerary.class);
        } catch (NamingException ne) {
            s_logger.error("Unexpected exception", ne);
        } catch (CreateException ce) {
            s_logger.error("Unexpected exception", ce);
        } catch (RemoteException re) {
            s_logger.error("Unexpected exception", re);
        }
        return null;
    }

    /**
     * Same pattern for the air availability bean; unchecked exceptions are not caught here and
     * reach the caller.
     */
    public static AirAvailability getAirAvailabilityEjb(Context ctx) {
        try {
            Object objref = ctx.lookup(AIRAVAILABILITY_COMPONENT_NAME);
            AirAvailabilityHome home = (AirAvailabilityHome) PortableRemoteObject.narrow(objref, AirAvailabilityHome.class);
            return (AirAvailability) PortableRemoteObject.narrow(home.create(), AirAvailability.class);
        } catch (NamingException ne) {
            s_logger.error("Unexpected exception", ne);
        } catch (CreateException ce) {
            s_logger.error("Unexpected exception", ce);
        } catch (RemoteException re) {
            s_logger.error("Unexpected exception", re);
        }
        return null;
    }
    
}
