/*
 * Copies a fare component from the entity model into an object-model FareComponent, and mostly
 * sets a target value only where it is still null, so earlier data survives a repeat call. The
 * public fill runs five steps in fixed order: origin and destination, native fare amount with
 * IATA-check surcharges, class differentials, partial-trip pricing info (with mileage data through
 * the second fill overload), then per-segment info. Class differentials and segments are built
 * fresh when the target list is empty; segments are also filled in place when the counts match,
 * and a count mismatch logs an error and skips that list. All location, airline, currency and code
 * lookups go through DecodeCacheAdapter with the shared AdapterContext.
 */
package com.dalrotia.ocg.standard.business.farecommon.adaptor.entity2objectmodel.farecalc;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.air.FareMileageException;
import com.dalrotia.ocg.objectmodel.air.FareMileageInformation;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFarePartialTripPricingInfo;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareSegmentPricingInfo;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.GlobalDirectionIndicatorEnum;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.location.OriginDestination;
import com.dalrotia.ocg.objectmodel.common.location.TerminalLocation;
import com.dalrotia.ocg.objectmodel.common.price.MonetaryAmount;
import com.dalrotia.ocg.objectmodel.common.price.PriceDetail;
import com.dalrotia.ocg.objectmodel.common.price.PriceTypeEnum;
import com.dalrotia.ocg.objectmodel.common.ticket.ClassDifferential;
import com.dalrotia.ocg.objectmodel.common.ticket.FareComponent;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketFareSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.TransportationTicketSegmentInfo;
import com.dalrotia.ocg.objectmodel.helper.EnumsBinding;
import com.dalrotia.ocg.objectmodel.helper.ObjectHelper;
import com.dalrotia.ocg.objectmodel.helper.common.CodeDescriptorFactory;
import com.dalrotia.ocg.objectmodel.helper.common.location.LocationObjectHelper;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.context.AdapterContext;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.entity2objectmodel.DecodeCacheAdapter;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.entity2objectmodel.price.PriceDetailFiller;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculation;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculationIataCheck;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareComponentClassDifferential;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareComponentMileageExceptionDetail;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareComponentMileageInformation;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareComponentSegment;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Holds only static methods and a logger, so it keeps no state between calls; all state lives in
 * the target objects passed in.
 */
public class FareComponentConverter
{
    /**
     * Each error and warn call is guarded by its level check, so the message is only built when
     * that level is enabled.
     */
    private static final Logger s_logger = LoggerFactory.getLogger(FareComponentConverter.class);

    /**
     * This method delegates to fill from FEM to SEM all subcomponents of the FareComponent.
     *
     * @param component
     * @param fem_component
     * @param fem_fc We also pass the fareCalculation because it provides the currency.
     * @param ctx This is the context of the adapter.
     */
    public static void fill(FareComponent component,
                    com.dalrotia.ocg.standard.business.farecommon.entity.FareComponent fem_component, FareCalculation fem_fc,
                    AdapterContext ctx)
    {
        /*
         * FEM FareComponent : locationFrom, locationTo SEM
         * FareComponent : originDestination
         */
        fillOD(component, fem_component, ctx);
        /*
         * FEM FareComponent : applicableFare SEM FareComponent : priceDetail
         */
        fillPriceDetail(component, fem_component, fem_fc, ctx);
        /*
         * FEM FareComponent : fareComponentClassDifferentialSet SEM FareComponent :
         * classDifferentialSet
         */
        fillClassDifferentials(component, fem_component, DecodeCacheAdapter.getCurrency(fem_fc.getCurrency(), ctx), ctx);
        /*
         * FEM FareComponent : notValidBefore, notValidAfter, controllingCarrier, globalIndicator SEM
         * FareComponent : pricingInfo
         */
        fillPricingInfo(component, fem_component, ctx);
        /*
         * FEM FareComponentSegmentSet SEM FareComponent : segmentSet
         */
        fillSegments(component, fem_component, ctx);
    }

    /**
     * Sets origin and destination only where the target has none; a value already present is never
     * replaced, and an error is logged when the entity code is non-null and not equal to it.
     */
    private static void fillOD(FareComponent component,
                    com.dalrotia.ocg.standard.business.farecommon.entity.FareComponent fem_component, AdapterContext ctx)
    {
        OriginDestination od = component.getOriginDestination();
        String from = fem_component.getLocationFrom();
        String to = fem_component.getLocationTo();
        // The OriginDestination is created on demand, so the origin and destination checks below
        // always have an object to read and write.
        if (od == null)
        {
            od = new OriginDestination();
            component.setOriginDestination(od);
        }
        if (od.getOrigin() == null)
        {
            od.setOrigin(DecodeCacheAdapter.getLocation(from, ctx));
        }
        else if ((from != null) && (od.getOrigin().equals(from) == false))
        {
            if (s_logger.isErrorEnabled())
            {
                s_logger.error("FEM to SEM converter[FareComponent]: FEM fare component origin location does not match the current SEM fare component origin!");
            }
            // We don't overwrite in such a case.
        }
        if (od.getDestination() == null)
        {
            od.setDestination(DecodeCacheAdapter.getLocation(to, ctx));
        }
        else if ((to != null) && (od.getDestination().equals(to) == false))
        {
            if (s_logger.isErrorEnabled())
            {
                s_logger.error("FEM to SEM converter[FareComponent]: FEM fare component destination location does not match the current SEM fare component destination!");
            }
            // We don't overwrite in such a case.
        }
    }

    /**
     * The native amount is written on every call with no null check, unlike most fields in this
     * class; surcharges are added only when the entity has IATA checks.
     */
    private static void fillPriceDetail(FareComponent component,
                    com.dalrotia.ocg.standard.business.farecommon.entity.FareComponent fem_component, FareCalculation fem_fc,
                    AdapterContext ctx)
    {
        PriceDetail pd = component.getPriceDetail();
        if (pd == null)
        {
            pd = new PriceDetail();
            component.setPriceDetail(pd);
        }
        PriceDetailFiller.putFareAmount(pd, PriceTypeEnum.NATIVE, new BigDecimal(fem_component.getApplicableFare()),
                        fem_fc.getCurrency(), ctx);
        /* IATA checks are filled at the price level. */
        if (fem_component.hasIataChecks())
        {
            // Every component-level IATA check is converted first and then handed to putSurcharges
            // in one call; the currency descriptor is resolved through the decode cache again for
            // each check.
            List surcharges = new LinkedList();
            Iterator it = fem_component.iataCheckIterator();
            while (it.hasNext())
            {
                surcharges.add(IATACheckConverter.convert((FareCalculationIataCheck) it.next(), DecodeCacheAdapter.getCurrency(
                                fem_fc.getCurrency(), ctx), ctx));
            }
            PriceDetailFiller.putSurcharges(pd, surcharges);
        }
    }

    /**
     * The existing pricing info is cast to AirFarePartialTripPricingInfo, so the component must
     * hold that type or null. Each field is written only when it is null in the target, and the
     * dates and global indicator only when the entity also has them.
     */
    private static void fillPricingInfo(FareComponent component,
                    com.dalrotia.ocg.standard.business.farecommon.entity.FareComponent fem_component, AdapterContext ctx)
    {
        AirFarePartialTripPricingInfo pi = (AirFarePartialTripPricingInfo) component.getPricingInfo();
        if (pi == null)
        {
            pi = new AirFarePartialTripPricingInfo();
            component.setPricingInfo(pi);
        }
        if ((pi.getNotValidBefore() == null) && (fem_component.getNotValidBeforeDate() != null))
        {
            pi.setNotValidBefore(fem_component.getNotValidBeforeDate().getTime());
        }
        if ((pi.getNotValidAfter() == null) && (fem_component.getNotValidAfterDate() != null))
        {
            pi.setNotValidAfter(fem_component.getNotValidAfterDate().getTime());
        }
        // A global indicator that EnumsBinding cannot map leaves the field null with a warning, so
        // a later call with the same target will try the mapping again.
        if ((pi.getGlobalIndicator() == null) && (fem_component.getGlobalIndicator() != null))
        {
            GlobalDirectionIndicatorEnum globalDirectionIndicator = EnumsBinding.toGlobalDirectionIndicatorEnum(fem_component
                            .getGlobalIndicator());
            if (globalDirectionIndicator != null)
            {
                pi.setGlobalIndicator(DecodeCacheAdapter.registerGlobalDirectionIndicator(globalDirectionIndicator, ctx));
            }
            else
            {
                if (s_logger.isWarnEnabled())
                {
                    s_logger.warn("The global direction indicator "
                                    + fem_component.getGlobalIndicator()
                                    + " coming from the backend could not be mapped. The GlobalDirectionIndicatorEnum enumeration and the EnumsBinding class needs to be updated to support this value.");
                }
            }
        }
        if (pi.getAirline() == null)
        {
            pi.setAirline(DecodeCacheAdapter.getAirline(fem_component.getControllingCarrier(), ctx));
        }
        if (pi.getFareBasis() == null)
        {
            pi.setFareBasis(fem_component.getFareBasis());
        }
        if (pi.getTicketDesignator() == null)
        {
            pi.setTicketDesignator(fem_component.getTicketDesignator());
        }
        // The fare indicator must be non-null here, because toString is called on it before the
        // descriptor lookup.
        if (pi.getRoutingMileageIndicator() == null)
        {
            pi.setRoutingMileageIndicator(CodeDescriptorFactory.getCodeDescriptor(fem_component.getFareIndicator().toString()));
        }
        // Mileage data is copied only when the entity has it; the target object is created on
        // demand and filled by the overload that merges mileage exceptions.
        if (fem_component.getMileageInformation() != null)
        {
            FareMileageInformation fmi = pi.getFareMileageInformation();
            if (fmi == null)
            {
                fmi = new FareMileageInformation();
                pi.setFareMileageInformation(fmi);
            }
            fill(fmi, fem_component.getMileageInformation(), ctx);
        }
    }

    /**
     * Class differentials are converted only into an empty target. Unlike segments, a target that
     * already has the same count is left untouched. For example, target 0 and entity 3 appends
     * three, target 3 and entity 3 changes nothing, and target 2 and entity 3 logs an error and
     * returns.
     */
    private static void fillClassDifferentials(FareComponent component,
                    com.dalrotia.ocg.standard.business.farecommon.entity.FareComponent fem_component,
                    CodeDescriptor nativeCurrency, AdapterContext ctx)
    {
        int fem_size = fem_component.getNumberOfClassDifferentials();
        int sem_size = component.getClassDifferentialsSize();
        if ((sem_size > 0) && (sem_size != fem_size))
        {
            if (s_logger.isErrorEnabled())
            {
                s_logger.error("FEM to SEM converter[FareComponent/ClassDifferentials]: The number of class differentials in the FEM does not match the current number present in SEM: Unable to convert.");
            }
            return;
        }
        if (sem_size == 0)
        {
            for (int i = 0; i < fem_size; i++)
            {
                component.addClassDifferential(convert(fem_component.getClassDifferentialAt(i), nativeCurrency, ctx));
            }
        }
    }

    /**
     * Builds a new ClassDifferential each time, with its own OriginDestination and an amount in
     * the native currency. It adds one surcharge for each IATA check attached to that
     * differential.
     */
    private static ClassDifferential convert(FareComponentClassDifferential fem, CodeDescriptor nativeCurrency, AdapterContext ctx)
    {
        ClassDifferential sem = new ClassDifferential();
        OriginDestination od = new OriginDestination();
        sem.setOriginDestination(od);
        od.setOrigin(DecodeCacheAdapter.getLocation(fem.getLocationFrom(), ctx));
        od.setDestination(DecodeCacheAdapter.getLocation(fem.getLocationTo(), ctx));
        MonetaryAmount amount = new MonetaryAmount();
        sem.setAmount(amount);
        amount.setValue(new BigDecimal(fem.getAmount()));
        amount.setCurrency(nativeCurrency);
        /* The IATA checks come at the class differential level */
        if (fem.hasIataChecks())
        {
            Iterator it = fem.iataCheckIterator();
            while (it.hasNext())
            {
                FareCalculationIataCheck check = (FareCalculationIataCheck) it.next();
                sem.addSurcharge(IATACheckConverter.convert(check, nativeCurrency, ctx));
            }
        }
        return sem;
    }

    /**
     * Entity and target segments are matched by index. With an empty target, one new
     * TicketFareSegmentInfo is appended per entity segment. With equal counts, segment i is filled
     * in place. Otherwise, for example 2 in the target and 3 in the entity, an error is logged and
     * nothing changes.
     */
    private static void fillSegments(FareComponent component,
                    com.dalrotia.ocg.standard.business.farecommon.entity.FareComponent fem_component, AdapterContext ctx)
    {
        int fem_size = fem_component.getNumberOfFareComponentSegments();
        int sem_size = component.getSegmentInfosSize();
        if ((sem_size != 0) && (sem_size != fem_size))
        {
            if (s_logger.isErrorEnabled())
            {
                s_logger.error("FEM to SEM converter[FareComponent]: given SEM fare component already contains segments, but its number does not match the FEM number of segments in the corresponding fare component: unable to convert.");
            }
            return;
        }
        for (int i = 0; i < fem_size; i++)
        {
            FareComponentSegment fem_seg = fem_component.getFareComponentSegmentAt(i);
            // are we creating or filling an existing item?
            TicketFareSegmentInfo sem_seg;
            if (sem_size == 0)
            {
                sem_seg = new TicketFareSegmentInfo();
                component.addSegmentInfo(sem_seg);
            }
            else
            {
                // sem_size > 0 && sem_size == fem_size (safe because of tests above)
                sem_seg = component.getSegmentInfoAt(i);
            }
            // Filling the PricingInfo at the segment level
            AirFareSegmentPricingInfo spi = (AirFareSegmentPricingInfo) sem_seg.getPricingInfo();
            // Each nested level (pricing info, ticket segment info, transportation segment, both
            // terminals) is created only when missing. Each leaf is set only when null, so values
            // already on an existing segment are kept.
            if (spi == null)
            {
                spi = new AirFareSegmentPricingInfo();
                sem_seg.setPricingInfo(spi);
            }
            // The segment airline comes from the segment's own airline code, not from the
            // component's controlling carrier used in the partial-trip pricing info.
            if (spi.getAirline() == null)
            {
                spi.setAirline(DecodeCacheAdapter.getAirline(fem_seg.getAirlineCode(), ctx));
            }
            if (spi.getSideTripIndicator() == null)
            {
                spi.setSideTripIndicator(CodeDescriptorFactory.getCodeDescriptor(fem_seg.getSideTripIndicator()));
            }
            // now the TransportationTicketSegmentInfo part
            TransportationTicketSegmentInfo tsi = (TransportationTicketSegmentInfo) sem_seg.getSegmentInfo();
            if (tsi == null)
            {
                tsi = new TransportationTicketSegmentInfo();
                sem_seg.setSegmentInfo(tsi);
            }
            // The stopover indicator, booking class and baggage allowance are copied as they are,
            // with no decode lookup.
            if (tsi.getStopoverIndicator() == null)
            {
                tsi.setStopoverIndicator(fem_seg.getIndicator());
            }
            if (tsi.getServiceClass() == null)
            {
                tsi.setServiceClass(fem_seg.getRBD());
            }
            if (tsi.getBaggageAllowance() == null)
            {
                tsi.setBaggageAllowance(fem_seg.getBaggageAllowance());
            }
            // Now the actual TransportationSegment contained in TransportationTicketSegmentInfo
            TransportationSegment seg = (TransportationSegment) tsi.getSegment();
            // The casts above assume any existing segment info and segment are of the
            // transportation types; a new one is created only when the getter returns null.
            if (seg == null)
            {
                seg = new TransportationSegment();
                tsi.setSegment(seg);
            }
            TerminalLocation terminal = seg.getFrom();
            if (terminal == null)
            {
                terminal = new TerminalLocation();
                seg.setFrom(terminal);
            }
            if (terminal.getLocation() == null)
            {
                terminal.setLocation(DecodeCacheAdapter.getLocation(fem_seg.getLocationFrom(), ctx));
            }
            // The same variable is reused for the destination terminal, which is filled exactly as
            // the origin terminal was.
            terminal = seg.getTo();
            if (terminal == null)
            {
                terminal = new TerminalLocation();
                seg.setTo(terminal);
            }
            if (terminal.getLocation() == null)
            {
                terminal.setLocation(DecodeCacheAdapter.getLocation(fem_seg.getLocationTo(), ctx));
            }
        }
    }

    /**
     * Fills the SEM mileage object from the FEM mileage object.
     *
     * @param sem
     * @param fem
     * @param ctx
     */
    public static void fill(FareMileageInformation sem, FareComponentMileageInformation fem, AdapterContext ctx)
    {
        // The four scalar mileage values are copied only where the target is still null; mileage
        // exceptions are merged separately below.
        if (sem.getExtraMileageAllowance() == null)
        {
            sem.setExtraMileageAllowance(fem.getExtraMileageAllowance());
        }
        if (sem.getExtraMileageSurcharge() == null)
        {
            sem.setExtraMileageSurcharge(fem.getExtraMileageSurcharge());
        }
        if (sem.getMaximumPermittedMileage() == null)
        {
            sem.setMaximumPermittedMileage(fem.getMaximumPermittedMileage());
        }
        if (sem.getTicketedPointMileage() == null)
        {
            sem.setTicketedPointMileage(fem.getTicketedPointMileage());
        }
        // now the exceptions
        if (fem.hasMileageException())
        {
            // Candidate exceptions are built from every entity exception before any comparison, so
            // the duplicate check below works on fully converted objects.
            List exceptions = new LinkedList();
            Iterator it = fem.mileageExceptionIterator();
            while (it.hasNext())
            {
                FareComponentMileageExceptionDetail fem_ex = (FareComponentMileageExceptionDetail) it.next();
                FareMileageException sem_ex = new FareMileageException();
                // The entity location must be non-null, since equalsIgnoreCase is called on it.
                String femLocation = fem_ex.getLocation();
                // A location equal to "XXX" in any letter case is not looked up; a location object
                // is built directly from the code with LocationObjectHelper.
                if (femLocation.equalsIgnoreCase("XXX"))
                {
                    // Here we create the pseudo location
                    sem_ex.setLocation(LocationObjectHelper.createLocation(femLocation, "A"));
                }
                else
                {
                    // Here we do a regular location lookup
                    sem_ex.setLocation(DecodeCacheAdapter.getLocation(femLocation, ctx));
                }
                // The type is mapped through EnumsBinding; an unmapped type keeps whatever value
                // that mapping returns, which the duplicate check then compares like any other.
                sem_ex.setType(EnumsBinding.toAirMileageExceptionTypeEnum(fem_ex.getType()));
                exceptions.add(sem_ex);
            }
            // now we need to remove the items we already have
            // (in other cases we would add twice)
            Iterator it1 = sem.getExceptionsIterator();
            // Two exceptions count as equal when both location and type match, with two nulls
            // treated as equal.
            while (it1.hasNext())
            {
                FareMileageException ex1 = (FareMileageException) it1.next();
                Iterator it2 = exceptions.iterator();
                while (it2.hasNext())
                {
                    FareMileageException ex2 = (FareMileageException) it2.next();
                    if (ObjectHelper.equalsOrBothNull(ex2.getLocation(), ex1.getLocation())
                                    && ObjectHelper.equalsOrBothNull(ex2.getType(), ex1.getType()))
                    {
                        // we found an item already in the list
                        it2.remove();
                        // The break means each existing exception cancels at most one candidate.
                        // For example, an existing [L1/T1] with candidates [L1/T1, L1/T1, L2/T1]
                        // leaves [L1/T1, L2/T1] to be added.
                        break;
                    }
                }
            }
            // Now just copy the remaining items
            it = exceptions.iterator();
            // The remaining candidates are appended in the order the entity iterator produced
            // them.
            while (it.hasNext())
            {
                FareMileageException ex = (FareMileageException) it.next();
                sem.addException(ex);
            }
        }
    }
}
