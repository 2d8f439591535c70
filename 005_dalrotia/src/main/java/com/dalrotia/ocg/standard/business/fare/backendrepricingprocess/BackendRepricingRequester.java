/*
 * Adapts the booked-itinerary pricing requester for backend repricing. It skips the inherited
 * initialization and most solver inputs, and either fill overload keeps only the itinerary, the
 * traveller solver and the fare command solver. getCrypticCommand and command creation read those
 * stored values, so fill has to run before them.
 */
package com.dalrotia.ocg.standard.business.fare.backendrepricingprocess;

import com.dalrotia.ocg.standard.access.common.helpers.fare.IdMapper;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryCommand;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.repricebookeditinerary.BackendRepricingCommandAdaptor;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.BookedItineraryPricingRequester;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.DiscountPaxSolver;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsCommon;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.OBFeeSolver;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.TaxExemptionProfileSolver;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.TravellerSolver;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.util.PointOfSaleOrTicketingSolver;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class BackendRepricingRequester extends BookedItineraryPricingRequester
{

   /**
    * Overrides the parent with an empty body and no super call, so the pricing input map and the
    * PNR info are not read here.
    */
   @Override
   public void initialize(DataMap pricingInputDataMap, PnrInfo pnrInfo)
   {

   }

   @Override
   public void fill(OBFeeSolver obFeeSolver, FareCommandsCommon fareCommandResolution, PointOfSaleOrTicketingSolver.POSPOTsolverInput posPOTinputSolver,
      DiscountPaxSolver cumulativeDiscPaxSolver, TaxExemptionProfileSolver taxExemptionSolver,
      TravellerSolver travellerSolver, TravellerGroup travellerGroup, Itinerary itinerary) throws FareFunctionalException
   {
      // Only these three inputs are kept; the fee, point-of-sale, discount, tax exemption and
      // traveller group arguments are ignored.
      m_requestedItinerary = itinerary;
      m_travellerSolver = travellerSolver;
      m_pricingCommandSolver = fareCommandResolution;
   }

   @Override
   public void fill(OBFeeSolver obFeeSolver, FareCommandsCommon fareCommandResolution, PointOfSaleOrTicketingSolver.POSPOTsolverInput posPOTinputSolver,
      TaxExemptionProfileSolver ptaTaxExemptionSolver, TravellerSolver travellerSolver, TravellerGroup travellerGroup,
      Itinerary itineraryRephrased) throws FareFunctionalException
   {
      // Same three assignments as the other overload; the rephrased itinerary becomes the
      // requested itinerary.
      m_requestedItinerary = itineraryRephrased;
      m_travellerSolver = travellerSolver;
      m_pricingCommandSolver = fareCommandResolution;
   }

   @Override
   public String getCrypticCommand()
   {
      // Takes the cryptic command with options from the fare command solver that fill stored.
      return m_pricingCommandSolver.getCrypticFareCommandWithOptions();
   }

   @Override
   protected PriceItineraryCommand createPriceItineraryCommand(FareContext fareContext)
   {
      // Builds the segment and traveller id mapping through the inherited helper and hands it to
      // the backend repricing adaptor; the fare context is not used.
      final IdMapper idMapper = initSegmentAndTravellerInfo();
      return new BackendRepricingCommandAdaptor(idMapper);
   }
}
