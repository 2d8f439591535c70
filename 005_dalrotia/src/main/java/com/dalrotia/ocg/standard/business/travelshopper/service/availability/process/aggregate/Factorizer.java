/*
 * Collapses equal values across an object graph into single shared instances, acting as a Visitor
 * whose public visit(Visitable) picks a typed handler through a chain of instanceof tests. Each
 * handler reads a field or collection, passes every value to addToDico under a category key, and
 * writes back the returned instance only when it is a different object. Entity values are pooled
 * in the Dictionary and other Serializable values, such as Date, in per-key HashSets of the
 * additional map. Both pools outlive a single visit, so objects visited later reuse instances
 * registered by earlier ones. Handlers marked as super class calls run the broader handler first,
 * and each handler hands a boolean back to the traversal.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.aggregate;

import com.dalrotia.jcp.objectmodel.ruleservice.Profile;
import com.dalrotia.jcp.objectmodel.ruleservice.RuleLocation;
import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.air.AirProductClass;
import com.dalrotia.ocg.objectmodel.air.ClassOfService;
import com.dalrotia.ocg.objectmodel.air.FareFamily;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareGlobalPricingInfo;
import com.dalrotia.ocg.objectmodel.air.rules.AirInformationRule;
import com.dalrotia.ocg.objectmodel.air.rules.AirLocationRule;
import com.dalrotia.ocg.objectmodel.air.rules.AirPolicyInfo;
import com.dalrotia.ocg.objectmodel.air.rules.AirPolicyRule;
import com.dalrotia.ocg.objectmodel.air.rules.AirSupplierRule;
import com.dalrotia.ocg.objectmodel.air.rules.AirTransportClassPolicyInfo;
import com.dalrotia.ocg.objectmodel.air.rules.AirTransportClassRule;
import com.dalrotia.ocg.objectmodel.air.rules.RuleOriginDestination;
import com.dalrotia.ocg.objectmodel.air.rules.SingleTransportClassPolicyInfo;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.farenotes.FareNoteOriginDestinationAdditionalInfo;
import com.dalrotia.ocg.objectmodel.common.journey.AbstractTransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.CabinProductClass;
import com.dalrotia.ocg.objectmodel.common.journey.Element;
import com.dalrotia.ocg.objectmodel.common.journey.OpenTransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.ResultProductClass;
import com.dalrotia.ocg.objectmodel.common.journey.Segment;
import com.dalrotia.ocg.objectmodel.common.journey.ServiceElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.TechnicalStop;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.common.location.Address;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.common.location.TerminalLocation;
import com.dalrotia.ocg.objectmodel.common.price.ApplicableFeeAdditionalInfo;
import com.dalrotia.ocg.objectmodel.common.price.Fee;
import com.dalrotia.ocg.objectmodel.common.price.Price;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.objectmodel.common.price.PriceDetail;
import com.dalrotia.ocg.objectmodel.common.price.Tax;
import com.dalrotia.ocg.objectmodel.common.pricing.AdditionalPricingInfo;
import com.dalrotia.ocg.objectmodel.common.rules.RulesInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.FareDivision;
import com.dalrotia.ocg.objectmodel.common.ticket.FareElementInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.PNRTicketGroup;
import com.dalrotia.ocg.objectmodel.common.ticket.PricingSolutionBreakdown;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.TravellerPricingSolution;
import com.dalrotia.ocg.objectmodel.common.traveller.ContactPoint;
import com.dalrotia.ocg.objectmodel.common.traveller.Discount;
import com.dalrotia.ocg.objectmodel.common.traveller.Document;
import com.dalrotia.ocg.objectmodel.common.traveller.Loyality;
import com.dalrotia.ocg.objectmodel.common.traveller.PersonIdentity;
import com.dalrotia.ocg.objectmodel.common.traveller.PersonName;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.extra.ExtraMultimediaInfo;
import com.dalrotia.ocg.objectmodel.extra.ExtraOption;
import com.dalrotia.ocg.objectmodel.extra.ExtraOptionSet;
import com.dalrotia.ocg.objectmodel.extra.ExtraPricingSegmentInfo;
import com.dalrotia.ocg.objectmodel.fareconsolidator.PatheoContextInfo;
import com.dalrotia.ocg.objectmodel.middleware.BackendItemContextualData;
import com.dalrotia.ocg.objectmodel.middleware.FareGroup;
import com.dalrotia.ocg.objectmodel.middleware.SourceSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRate;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingKey;
import com.dalrotia.ocg.objectmodel.middleware.response.AbstractPricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityProposalList;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.Recommendation;
import com.dalrotia.ocg.objectmodel.middleware.response.SpecialProgramStatus;
import com.dalrotia.ocg.objectmodel.train.TrainAvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.train.TrainPricingInfo;
import com.dalrotia.ocg.objectmodel.train.TrainProductClass;
import com.dalrotia.ocg.objectmodel.train.TrainProviderTransactionSpecificData;
import com.dalrotia.ocg.objectmodel.travelshopper.Dictionary;
import com.dalrotia.ocg.objectmodel.travelshopper.DictionaryElement;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;
import com.dalrotia.ocg.objectmodel.webfare.WebFareContextInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 
 * Class in charge of factorizing one object model instance attaching the result to a dictionary.
 * 
 */
public abstract class Factorizer implements Visitor {

    //
    // Constants
    //
    public static final String DICO_DATES = "Dates";
    /**
     * Each DICO_ constant is the type key passed to addToDico; values are only compared with
     * others registered under the same key, so fields that use one key share instances, for
     * example marketing, operating, validating and majority suppliers all under the suppliers key.
     */
    public static final String DICO_PRICES = "Prices";
    public static final String DICO_SEGMENTS = "Segments";
    public static final String DICO_PRODUCTCLASSES = "ProductClasses";
    public static final String DICO_DICO10_FAREDIVISIONS = "DICO10_FareDivisions";
    public static final String DICO_JOURNEYELEMENTS = "JourneyElements";
    public static final String DICO_DICO1_LOCATIONS = "DICO1_Locations";
    public static final String DICO_DICO2_CABINS = "DICO2_Cabins";
    public static final String DICO_DICO4_TRAVELLERTYPES = "DICO4_TravellerTypes";
    public static final String DICO_DICO3_EQUIPMENTS = "DICO3_Equipments";
    public static final String DICO_DICO5_RATETYPES = "DICO5_RateTypes";
    public static final String DICO_DICO6_SUPPLIERS = "DICO6_Suppliers";
    public static final String DICO_DICO7_CURRENCIES = "DICO7_Currencies";
    public static final String DICO_DICO8_FEETYPES = "DICO8_FeeTypes";
    public static final String DICO_DICO9_PROVIDERS = "DICO9_Providers";
    public static final String DICO_FAREFAMILYIDENTIFIERS = "FareFamilyIdentifiers";
    public static final String DICO_DICO11_SERVICES = "DICO11_Services";
    public static final String DICO_DICO12_SEATINGS = "DICO12_Seatings";
    public static final String DICO_DICO13_PROFILE_INFO = "DICO13_ProfileInfo";
    public static final String DICO_DICO14_RULE_LOCATIONS = "DICO14_RuleLocations";

    //
    // Attributes
    //
    protected Dictionary m_dico;
    /**
     * Maps a type key to a raw HashSet of non-Entity values; addToDico(Serializable, String)
     * creates each set lazily and casts entries back to Set, so nothing else should be stored here
     * under these keys.
     */
    protected Map m_additionalDico;

    //
    // Constructors
    //

    /**
     * Creates an instance of Factorizer.
     */
    public Factorizer(Dictionary dictionary, Map additionalDictionary) {
        // Both pools are kept by reference and written to by every handler, so the caller sees the
        // registered values afterwards; neither may be null, since addToDico dereferences them
        // without checks.
        m_dico = dictionary;
        m_additionalDico = additionalDictionary;
    }

    //
    // Methods
    //

    // Returns the equal instance already held in the dictionary, or registers and returns the element itself.
    protected Entity addToDico(Entity element, String type) {
        // A null value gives back null, so the caller's identity test sees no change and leaves
        // its null field untouched.
        if (element == null)
            return null;
        // The per-key entry is created on first use, so any type key is accepted and simply starts
        // an empty pool.
        DictionaryElement dicoElem = m_dico.getElement(type);
        if (dicoElem == null) {
            dicoElem = new DictionaryElement();
            m_dico.putElement(type, dicoElem);
        }
        Entity result = null;
        if (!dicoElem.isEntriesEmpty()) {

            // Each lookup walks the pool from the start, comparing by identity first and then with
            // the stored element's equals, so what counts as a duplicate is decided entirely by
            // the type's equals and the cost grows with the number of entries under the key.
            Iterator it = dicoElem.getEntriesIterator();
            // The loop stops at the first equal entry, so the earliest registered instance always
            // wins.
            while (result == null && it.hasNext()) {
                Entity elem = (Entity) it.next();
                if (elem == element || elem.equals(element))
                    result = elem;
            }
        }
        // Example: a first Location L1 is added and returned; a later L2 equal to L1 finds L1
        // here, L1 is returned, and the calling handler swaps its field from L2 to L1.
        if (result != null)
            return result;
        // With no match the argument itself becomes the pooled instance, so it is later handed to
        // every holder of an equal value and any mutation of it is seen by all of them.
        dicoElem.addEntry(element);
        return element;
    }

    // Non-entity values are factorized in the additional dictionary.
    protected Serializable addToDico(Serializable element, String type) {
        // Same null rule as the Entity overload: null in, null out, nothing registered.
        if (element == null)
            return null;
        // Overloads are chosen by static type, so this branch catches Entity values passed through
        // a Serializable-typed call and keeps every Entity in the Dictionary pool rather than in a
        // set.
        if (element instanceof Entity)
            return addToDico((Entity) element, type);

            // Non-Entity pools are HashSets held in the additional map, created on first use under
            // the key.
            Set dicoElem = (Set) m_additionalDico.get(type);
            if (dicoElem == null) {
                dicoElem = new HashSet();
                m_additionalDico.put(type, dicoElem);
            }
            Serializable result = null;
            // The set is scanned instead of asked with contains because the stored instance itself
            // is needed as the result; example: two distinct Date objects with the same
            // millisecond value, the first is added, the second finds it and the first is
            // returned.
            Iterator it = dicoElem.iterator();
            while (result == null && it.hasNext()) {
                Serializable elem = (Serializable) it.next();
                if (elem == element || elem.equals(element))
                    result = elem;
            }
            if (result != null)
                return result;
            // Insertion goes through HashSet hashing while lookup above uses equals; for Date
            // these agree, so each distinct value is held once.
            dicoElem.add(element);
            return element;
    }

    /**
     * Pools only the Location reference under the locations key, the same pool used by
     * TechnicalStop, Document and fare-note origin and destination, so equal locations across all
     * of these end up as one instance.
     */
    protected boolean visit(TerminalLocation entity) {
        Location location = entity.getLocation();
        Location factorizedLocation = (Location) this.addToDico(location, Factorizer.DICO_DICO1_LOCATIONS);
        if (factorizedLocation != location) {
            entity.setLocation(factorizedLocation);
        }
        return false;
    }

    /**
     * Pools the stop location, both dates and the equipment; the inner blocks only scope their
     * locals, and start and end dates share the Dates set, so a stop whose end equals another
     * stop's start ends up holding the same Date object.
     */
    protected boolean visit(TechnicalStop entity) {
        {
            Location location = entity.getLocation();
            Location factorizedLocation = (Location) this.addToDico(location, Factorizer.DICO_DICO1_LOCATIONS);
            if (factorizedLocation != location) {
                entity.setLocation(factorizedLocation);
            }
        }
        {
            Date startDate = entity.getStartDate();
            Date factorizedStartDate = (Date) this.addToDico(startDate, Factorizer.DICO_DATES);
            if (factorizedStartDate != startDate) {
                entity.setStartDate(factorizedStartDate);
            }
        }
        {
            Date endDate = entity.getEndDate();
            Date factorizedEndDate = (Date) this.addToDico(endDate, Factorizer.DICO_DATES);
            if (factorizedEndDate != endDate) {
                entity.setEndDate(factorizedEndDate);
            }
        }
        // Equipment uses the same equipments key as TransportationSegment, so equal equipment on
        // stops and segments collapses to one instance.
        CodeDescriptor equipment = entity.getEquipment();
        CodeDescriptor factorizedEquipment = (CodeDescriptor) this.addToDico(equipment, Factorizer.DICO_DICO3_EQUIPMENTS);
        if (factorizedEquipment != equipment) {
            entity.setEquipment(factorizedEquipment);
        }
        return false;
    }

    /**
     * Runs visit(AbstractTransportationSegment) first, which in turn pools the start and end dates
     * through the Segment handler, then pools both suppliers under one key; if marketing and
     * operating suppliers are equal, the operating field ends up pointing at the marketing
     * supplier instance registered just before. Returns true whatever the broader handler
     * returned.
     */
    protected boolean visit(TransportationSegment entity) {
        visit((AbstractTransportationSegment) entity); // super class method call
        {
            CodeDescriptor marketingSupplier = entity.getMarketingSupplier();
            CodeDescriptor factorizedMarketingSupplier = (CodeDescriptor) this.addToDico(marketingSupplier,
                    Factorizer.DICO_DICO6_SUPPLIERS);
            if (factorizedMarketingSupplier != marketingSupplier) {
                entity.setMarketingSupplier(factorizedMarketingSupplier);
            }
        }
        {
            CodeDescriptor operatingSupplier = entity.getOperatingSupplier();
            CodeDescriptor factorizedOperatingSupplier = (CodeDescriptor) this.addToDico(operatingSupplier,
                    Factorizer.DICO_DICO6_SUPPLIERS);
            if (factorizedOperatingSupplier != operatingSupplier) {
                entity.setOperatingSupplier(factorizedOperatingSupplier);
            }
        }
        CodeDescriptor equipment = entity.getEquipment();
        CodeDescriptor factorizedEquipment = (CodeDescriptor) this.addToDico(equipment, Factorizer.DICO_DICO3_EQUIPMENTS);
        if (factorizedEquipment != equipment) {
            entity.setEquipment(factorizedEquipment);
        }
        return true;
    }

    /**
     * Keeps the flag from visit(AbstractTransportationSegment), which is true, as its own result,
     * then pools the supplier list and the nested TransportationSegment list.
     */
    protected boolean visit(OpenTransportationSegment entity) {
        boolean leave = visit((AbstractTransportationSegment) entity); // super class method call
        if (!entity.isSuppliersEmpty()) {
            boolean suppliersChanged = false;
            // The rebuilt list keeps order and duplicates: suppliers [A, B, A2] with A2 equal to A
            // become [A, B, A]; the entity's list is rewritten only when at least one element was
            // swapped, so an unchanged list is never cleared.
            ArrayList newSuppliers = new ArrayList(entity.getSuppliersSize());

            for (Iterator it = entity.getSuppliersIterator(); it.hasNext();) {
                CodeDescriptor supplier = (CodeDescriptor) it.next();
                CodeDescriptor factorizedSupplier = (CodeDescriptor) this.addToDico(supplier,
                        Factorizer.DICO_DICO6_SUPPLIERS);
                if (factorizedSupplier != supplier) {
                    suppliersChanged = true;
                    newSuppliers.add(factorizedSupplier);
                }
                else {
                    newSuppliers.add(supplier);
                }
            }
            // The entity's collection is changed only after the loop has finished with its
            // iterator, so clearing and re-adding never happen while that iteration is in
            // progress.
            if (suppliersChanged) {
                entity.clearSuppliers();
                for (Iterator it = newSuppliers.iterator(); it.hasNext();) {
                    entity.addSupplier((CodeDescriptor) it.next());
                }
            }
        }
        // Nested segments are pooled whole under the Segments key, the pool shared with Element
        // segments and the segment references of availability and ticket segment infos, so a
        // segment equal to one registered elsewhere is replaced by that object and everything it
        // holds.
        if (!entity.isSegmentsEmpty()) {
            boolean aSegmentCanBeFactorized = false;
            List<TransportationSegment> newSegmentList = new LinkedList<TransportationSegment>();
            Iterator<TransportationSegment> transportationSegmentsIterator = entity.getSegmentsIterator();
            while (transportationSegmentsIterator.hasNext()) {
                TransportationSegment segment = transportationSegmentsIterator.next();

                TransportationSegment factorizedSegment = (TransportationSegment) this.addToDico(segment,
                        Factorizer.DICO_SEGMENTS);
                if (segment != factorizedSegment) {
                    newSegmentList.add(factorizedSegment);
                    aSegmentCanBeFactorized = true;
                }
                else {
                    newSegmentList.add(segment);
                }
            }
            // Same rule as the supplier list: the segment list is rebuilt in its original order
            // only when some segment was swapped.
            if (aSegmentCanBeFactorized) {
                // segments factorization requested
                entity.clearSegments();
                for (TransportationSegment newSegment : newSegmentList) {
                    entity.addSegment(newSegment);
                }
            }
        }
        return leave;
    }

    /**
     * Pools only the start and end dates and returns false; transportation segments reach it
     * through visit(AbstractTransportationSegment) before their own fields are handled.
     */
    protected boolean visit(Segment entity) {
        {
            Date startDate = entity.getStartDate();
            Date factorizedStartDate = (Date) this.addToDico(startDate, Factorizer.DICO_DATES);
            if (factorizedStartDate != startDate) {
                entity.setStartDate(factorizedStartDate);
            }
        }
        {
            Date endDate = entity.getEndDate();
            Date factorizedEndDate = (Date) this.addToDico(endDate, Factorizer.DICO_DATES);
            if (factorizedEndDate != endDate) {
                entity.setEndDate(factorizedEndDate);
            }
        }
        return false;
    }

    /**
     * Swaps each segment for the pooled equal one under the Segments key, using the same
     * collect-then-rewrite pattern; the Element itself is pooled whole by the ServiceElementInfo
     * handler under the journey-elements key.
     */
    protected boolean visit(Element entity) {
        if (!entity.isSegmentsEmpty()) {
            boolean segmentsChanged = false;
            ArrayList newSegments = new ArrayList(entity.getSegmentsSize());

            for (Iterator it = entity.getSegmentsIterator(); it.hasNext();) {
                Segment segment = (Segment) it.next();
                Segment factorizedSegment = (Segment) this.addToDico(segment, Factorizer.DICO_SEGMENTS);
                if (factorizedSegment != segment) {
                    segmentsChanged = true;
                    newSegments.add(factorizedSegment);
                }
                else {
                    newSegments.add(segment);
                }
            }
            if (segmentsChanged) {
                entity.clearSegments();
                for (Iterator it = newSegments.iterator(); it.hasNext();) {
                    entity.addSegment((Segment) it.next());
                }
            }
        }
        return true;
    }

    /**
     * The subsystem is pooled under the providers key, the only handler here that uses it.
     */
    protected boolean visit(SourceSystemPath entity) {
        CodeDescriptor subsystem = entity.getSubsystem();
        CodeDescriptor factorizedSubsystem = (CodeDescriptor) this.addToDico(subsystem, Factorizer.DICO_DICO9_PROVIDERS);
        if (factorizedSubsystem != subsystem) {
            entity.setSubsystem(factorizedSubsystem);
        }
        return false;
    }

    /**
     * The timestamp joins the single Dates set, which every date field in this class shares, so it
     * may end up as the same object as a travel or ticketing date with the same value.
     */
    protected boolean visit(PatheoContextInfo entity) {
        Date timeStamp = entity.getTimeStamp();
        Date factorizedTimeStamp = (Date) this.addToDico(timeStamp, Factorizer.DICO_DATES);
        if (factorizedTimeStamp != timeStamp) {
            entity.setTimeStamp(factorizedTimeStamp);
        }
        return false;
    }

    /**
     * Pools the whole Element under the journey-elements key and returns true; the
     * AvailabilityElementInfo handler calls this first and ignores its result.
     */
    protected boolean visit(ServiceElementInfo entity) {
        Element element = entity.getElement();
        Element factorizedElement = (Element) this.addToDico(element, Factorizer.DICO_JOURNEYELEMENTS);
        if (factorizedElement != element) {
            entity.setElement(factorizedElement);
        }
        return true;
    }

    /**
     * The cabin is pooled under the cabins key, shared with SingleTransportClassPolicyInfo and the
     * cabin lists of both cabin-holding rule handlers, so product-class cabins and policy cabins
     * that are equal become one instance.
     */
    protected boolean visit(CabinProductClass entity) {
        CodeDescriptor cabin = entity.getCabin();
        CodeDescriptor factorizedCabin = (CodeDescriptor) this.addToDico(cabin, Factorizer.DICO_DICO2_CABINS);
        if (factorizedCabin != cabin) {
            entity.setCabin(factorizedCabin);
        }
        return false;
    }

    /**
     * Delegates to the cabin handler and passes on its result, which is always false.
     */
    protected boolean visit(TrainProductClass entity) {
        return visit((CabinProductClass) entity); // super class method call
    }

    /**
     * Same delegation as for TrainProductClass, also returning false.
     */
    protected boolean visit(AirProductClass entity) {
        return visit((CabinProductClass) entity); // super class method call
    }

    /**
     * Product classes in the availability list are pooled under the product-classes key, which the
     * TicketSegmentInfo targeted product class also uses, then the segment is pooled under the
     * Segments key; always returns true.
     */
    protected boolean visit(AvailabilitySegmentInfo entity) {
        if (!entity.isAvailabilitiesEmpty()) {
            boolean availabilitiesChanged = false;
            ArrayList newAvailabilities = new ArrayList(entity.getAvailabilitiesSize());

            for (Iterator it = entity.getAvailabilitiesIterator(); it.hasNext();) {
                ResultProductClass availability = (ResultProductClass) it.next();
                ResultProductClass factorizedAvailability = (ResultProductClass) this.addToDico(availability,
                        Factorizer.DICO_PRODUCTCLASSES);
                if (factorizedAvailability != availability) {
                    availabilitiesChanged = true;
                    newAvailabilities.add(factorizedAvailability);
                }
                else {
                    newAvailabilities.add(availability);
                }
            }
            if (availabilitiesChanged) {
                entity.clearAvailabilities();
                for (Iterator it = newAvailabilities.iterator(); it.hasNext();) {
                    entity.addAvailability((ResultProductClass) it.next());
                }
            }
        }
        Segment segment = entity.getSegment();
        Segment factorizedSegment = (Segment) this.addToDico(segment, Factorizer.DICO_SEGMENTS);
        if (factorizedSegment != segment) {
            entity.setSegment(factorizedSegment);
        }
        return true;
    }

    /**
     * Runs the ServiceElementInfo handler first to pool the element, then the majority supplier
     * under the shared suppliers key, then the availability list under the product-classes key;
     * returns true.
     */
    protected boolean visit(AvailabilityElementInfo entity) {
        visit((ServiceElementInfo) entity); // super class method call
        {
            CodeDescriptor majoritySupplier = entity.getMajoritySupplier();
            CodeDescriptor factorizedMajoritySupplier = (CodeDescriptor) this.addToDico(majoritySupplier,
                    Factorizer.DICO_DICO6_SUPPLIERS);
            if (factorizedMajoritySupplier != majoritySupplier) {
                entity.setMajoritySupplier(factorizedMajoritySupplier);
            }
        }
        if (!entity.isAvailabilitiesEmpty()) {
            boolean availabilitiesChanged = false;
            ArrayList newAvailabilities = new ArrayList(entity.getAvailabilitiesSize());

            for (Iterator it = entity.getAvailabilitiesIterator(); it.hasNext();) {
                ResultProductClass availability = (ResultProductClass) it.next();
                ResultProductClass factorizedAvailability = (ResultProductClass) this.addToDico(availability,
                        Factorizer.DICO_PRODUCTCLASSES);
                if (factorizedAvailability != availability) {
                    availabilitiesChanged = true;
                    newAvailabilities.add(factorizedAvailability);
                }
                else {
                    newAvailabilities.add(availability);
                }
            }
            if (availabilitiesChanged) {
                entity.clearAvailabilities();
                for (Iterator it = newAvailabilities.iterator(); it.hasNext();) {
                    entity.addAvailability((ResultProductClass) it.next());
                }
            }
        }
        return true;
    }

    /**
     * Takes its flag from the AvailabilitySegmentInfo handler, which is always true. On-board
     * services and meals share the services key, and seats and berths share the seatings key, so a
     * meal equal to an on-board service ends up as that service instance, and likewise for berths
     * and seats.
     */
    protected boolean visit(TrainAvailabilitySegmentInfo entity) {
        boolean leave = visit((AvailabilitySegmentInfo) entity); // super class method call
        if (!entity.isOnBoardServicesEmpty()) {
            boolean onBoardServicesChanged = false;
            ArrayList newOnBoardServices = new ArrayList(entity.getOnBoardServicesSize());

            for (Iterator it = entity.getOnBoardServicesIterator(); it.hasNext();) {
                CodeDescriptor onBoardService = (CodeDescriptor) it.next();
                CodeDescriptor factorizedOnBoardService = (CodeDescriptor) this.addToDico(onBoardService,
                        Factorizer.DICO_DICO11_SERVICES);
                if (factorizedOnBoardService != onBoardService) {
                    onBoardServicesChanged = true;
                    newOnBoardServices.add(factorizedOnBoardService);
                }
                else {
                    newOnBoardServices.add(onBoardService);
                }
            }
            if (onBoardServicesChanged) {
                entity.clearOnBoardServices();
                for (Iterator it = newOnBoardServices.iterator(); it.hasNext();) {
                    entity.addOnBoardService((CodeDescriptor) it.next());
                }
            }
        }
        if (!entity.isAvailableSeatsEmpty()) {
            boolean availableSeatsChanged = false;
            ArrayList newAvailableSeats = new ArrayList(entity.getAvailableSeatsSize());

            for (Iterator it = entity.getAvailableSeatsIterator(); it.hasNext();) {
                CodeDescriptor availableSeat = (CodeDescriptor) it.next();
                CodeDescriptor factorizedAvailableSeat = (CodeDescriptor) this.addToDico(availableSeat,
                        Factorizer.DICO_DICO12_SEATINGS);
                if (factorizedAvailableSeat != availableSeat) {
                    availableSeatsChanged = true;
                    newAvailableSeats.add(factorizedAvailableSeat);
                }
                else {
                    newAvailableSeats.add(availableSeat);
                }
            }
            if (availableSeatsChanged) {
                entity.clearAvailableSeats();
                for (Iterator it = newAvailableSeats.iterator(); it.hasNext();) {
                    entity.addAvailableSeat((CodeDescriptor) it.next());
                }
            }
        }
        if (!entity.isAvailableMealsEmpty()) {
            boolean availableMealsChanged = false;
            ArrayList newAvailableMeals = new ArrayList(entity.getAvailableMealsSize());

            for (Iterator it = entity.getAvailableMealsIterator(); it.hasNext();) {
                CodeDescriptor availableMeal = (CodeDescriptor) it.next();
                CodeDescriptor factorizedAvailableMeal = (CodeDescriptor) this.addToDico(availableMeal,
                        Factorizer.DICO_DICO11_SERVICES);
                if (factorizedAvailableMeal != availableMeal) {
                    availableMealsChanged = true;
                    newAvailableMeals.add(factorizedAvailableMeal);
                }
                else {
                    newAvailableMeals.add(availableMeal);
                }
            }
            if (availableMealsChanged) {
                entity.clearAvailableMeals();
                for (Iterator it = newAvailableMeals.iterator(); it.hasNext();) {
                    entity.addAvailableMeal((CodeDescriptor) it.next());
                }
            }
        }
        if (!entity.isAvailableBerthsEmpty()) {
            boolean availableBerthsChanged = false;
            ArrayList newAvailableBerths = new ArrayList(entity.getAvailableBerthsSize());

            for (Iterator it = entity.getAvailableBerthsIterator(); it.hasNext();) {
                CodeDescriptor availableBerth = (CodeDescriptor) it.next();
                CodeDescriptor factorizedAvailableBerth = (CodeDescriptor) this.addToDico(availableBerth,
                        Factorizer.DICO_DICO12_SEATINGS);
                if (factorizedAvailableBerth != availableBerth) {
                    availableBerthsChanged = true;
                    newAvailableBerths.add(factorizedAvailableBerth);
                }
                else {
                    newAvailableBerths.add(availableBerth);
                }
            }
            if (availableBerthsChanged) {
                entity.clearAvailableBerths();
                for (Iterator it = newAvailableBerths.iterator(); it.hasNext();) {
                    entity.addAvailableBerth((CodeDescriptor) it.next());
                }
            }
        }
        return leave;
    }

    /**
     * The currency is pooled under the currencies key, the only use of that key here; returns
     * false.
     */
    protected boolean visit(PriceAmount entity) {
        CodeDescriptor currency = entity.getCurrency();
        CodeDescriptor factorizedCurrency = (CodeDescriptor) this.addToDico(currency, Factorizer.DICO_DICO7_CURRENCIES);
        if (factorizedCurrency != currency) {
            entity.setCurrency(factorizedCurrency);
        }
        return false;
    }

    /**
     * The fee type is pooled under the fee-types key; returns true.
     */
    protected boolean visit(Fee entity) {
        CodeDescriptor type = entity.getType();
        CodeDescriptor factorizedType = (CodeDescriptor) this.addToDico(type, Factorizer.DICO_DICO8_FEETYPES);
        if (factorizedType != type) {
            entity.setType(factorizedType);
        }
        return true;
    }

    /**
     * The identifier is pooled under the fare-family-identifiers key; returns false.
     */
    protected boolean visit(FareFamily entity) {
        CodeDescriptor identifier = entity.getIdentifier();
        CodeDescriptor factorizedIdentifier = (CodeDescriptor) this.addToDico(identifier,
                Factorizer.DICO_FAREFAMILYIDENTIFIERS);
        if (factorizedIdentifier != identifier) {
            entity.setIdentifier(factorizedIdentifier);
        }
        return false;
    }

    /**
     * The fare division is pooled under the fare-divisions key, the pool shared with
     * AirFareGlobalPricingInfo and AbstractPricingSolution; returns true.
     */
    protected boolean visit(FareElementInfo entity) {
        FareDivision fareDivision = entity.getFareDivision();
        FareDivision factorizedFareDivision = (FareDivision) this.addToDico(fareDivision,
                Factorizer.DICO_DICO10_FAREDIVISIONS);
        if (factorizedFareDivision != fareDivision) {
            entity.setFareDivision(factorizedFareDivision);
        }
        return true;
    }

    /**
     * Runs the PricingSolutionBreakdown handler first so the price is pooled, then both ticket
     * time limits, then the validating supplier list; two time limits with equal values end up as
     * the same Date instance.
     */
    protected boolean visit(PNRTicketGroup entity) {
        visit((PricingSolutionBreakdown) entity); // super class method call


        Date ticketTimeLimit = entity.getTicketTimeLimit();
        Date factorizedTicketTimeLimit = (Date) this.addToDico(ticketTimeLimit, Factorizer.DICO_DATES);
        if (factorizedTicketTimeLimit != ticketTimeLimit) {
            entity.setTicketTimeLimit(factorizedTicketTimeLimit);
        }

        Date ticketTimeLimitBackend = entity.getTicketTimeLimitBackend();
        Date factorizedTicketTimeLimitBackend = (Date) this.addToDico(ticketTimeLimitBackend, Factorizer.DICO_DATES);
        if (factorizedTicketTimeLimitBackend != ticketTimeLimitBackend) {
            entity.setTicketTimeLimitBackend(factorizedTicketTimeLimitBackend);
        }

        // Same collect-then-rewrite steps as in the Ticket handler: validating suppliers are
        // pooled in order under the suppliers key and the list is replaced only if a swap
        // happened.
        if (!entity.isValidatingSuppliersEmpty()) {
            boolean validatingSuppliersChanged = false;
            ArrayList newValidatingSuppliers = new ArrayList(entity.getValidatingSuppliersSize());

            for (Iterator it = entity.getValidatingSuppliersIterator(); it.hasNext();) {
                CodeDescriptor validatingSupplier = (CodeDescriptor) it.next();
                CodeDescriptor factorizedValidatingSupplier = (CodeDescriptor) this.addToDico(validatingSupplier,
                        Factorizer.DICO_DICO6_SUPPLIERS);
                if (factorizedValidatingSupplier != validatingSupplier) {
                    validatingSuppliersChanged = true;
                    newValidatingSuppliers.add(factorizedValidatingSupplier);
                }
                else {
                    newValidatingSuppliers.add(validatingSupplier);
                }
            }
            if (validatingSuppliersChanged) {
                entity.clearValidatingSuppliers();
                for (Iterator it = newValidatingSuppliers.iterator(); it.hasNext();) {
                    entity.addValidatingSupplier((CodeDescriptor) it.next());
                }
            }
        }
        return true;
    }

    /**
     * Only the date of birth is pooled, into the shared Dates set; returns false.
     */
    protected boolean visit(PersonIdentity entity) {
        Date dateOfBirth = entity.getDateOfBirth();
        Date factorizedDateOfBirth = (Date) this.addToDico(dateOfBirth, Factorizer.DICO_DATES);
        if (factorizedDateOfBirth != dateOfBirth) {
            entity.setDateOfBirth(factorizedDateOfBirth);
        }
        return false;
    }

    /**
     * Issue and expiry dates go to the same Dates set, so equal values within one card or across
     * cards become one object; returns true.
     */
    protected boolean visit(Loyality entity) {
        Date issueDate = entity.getIssueDate();
        Date factorizedIssueDate = (Date) this.addToDico(issueDate, Factorizer.DICO_DATES);
        if (factorizedIssueDate != issueDate) {
            entity.setIssueDate(factorizedIssueDate);
        }
        Date expireDate = entity.getExpireDate();
        Date factorizedExpireDate = (Date) this.addToDico(expireDate, Factorizer.DICO_DATES);
        if (factorizedExpireDate != expireDate) {
            entity.setExpireDate(factorizedExpireDate);
        }
        return true;
    }

    /**
     * Only the expiry date is pooled; returns false.
     */
    protected boolean visit(Discount entity) {
        Date expiryDate = entity.getExpiryDate();
        Date factorizedExpiryDate = (Date) this.addToDico(expiryDate, Factorizer.DICO_DATES);
        if (factorizedExpiryDate != expiryDate) {
            entity.setExpiryDate(factorizedExpiryDate);
        }
        return false;
    }

    /**
     * Pools the issue location under the locations key and both dates in the Dates set; returns
     * true.
     */
    protected boolean visit(Document entity) {
        Location issueLocation = entity.getIssueLocation();
        Location factorizedIssueLocation = (Location) this.addToDico(issueLocation, Factorizer.DICO_DICO1_LOCATIONS);
        if (factorizedIssueLocation != issueLocation) {
            entity.setIssueLocation(factorizedIssueLocation);
        }
        Date issueDate = entity.getIssueDate();
        Date factorizedIssueDate = (Date) this.addToDico(issueDate, Factorizer.DICO_DATES);
        if (factorizedIssueDate != issueDate) {
            entity.setIssueDate(factorizedIssueDate);
        }
        Date expireDate = entity.getExpireDate();
        Date factorizedExpireDate = (Date) this.addToDico(expireDate, Factorizer.DICO_DATES);
        if (factorizedExpireDate != expireDate) {
            entity.setExpireDate(factorizedExpireDate);
        }
        return true;
    }

    /**
     * The traveller type is pooled under the traveller-types key, shared with the requested and
     * priced traveller types on tickets and pricing solutions.
     */
    protected boolean visit(Traveller entity) {
        CodeDescriptor type = entity.getType();
        CodeDescriptor factorizedType = (CodeDescriptor) this.addToDico(type, Factorizer.DICO_DICO4_TRAVELLERTYPES);
        if (factorizedType != type) {
            entity.setType(factorizedType);
        }
        return true;
    }

    /**
     * Pools the targeted product class under the product-classes key and the segment under the
     * Segments key; the ExtraPricingSegmentInfo handler reuses this unchanged.
     */
    protected boolean visit(TicketSegmentInfo entity) {
        ResultProductClass targetedProductClass = entity.getTargetedProductClass();
        ResultProductClass factorizedTargetedProductClass = (ResultProductClass) this.addToDico(
                targetedProductClass, Factorizer.DICO_PRODUCTCLASSES);
        if (factorizedTargetedProductClass != targetedProductClass) {
            entity.setTargetedProductClass(factorizedTargetedProductClass);
        }
        Segment segment = entity.getSegment();
        Segment factorizedSegment = (Segment) this.addToDico(segment, Factorizer.DICO_SEGMENTS);
        if (factorizedSegment != segment) {
            entity.setSegment(factorizedSegment);
        }
        return true;
    }

    /**
     * Delegates entirely to the TicketSegmentInfo handler and returns its true.
     */
    protected boolean visit(ExtraPricingSegmentInfo entity) {
        return visit((TicketSegmentInfo) entity); // super class method call
    }

    /**
     * The rate type shares the rate-types key with the air fare type and the ticket rate type, so
     * equal codes from train and air pricing become one instance.
     */
    protected boolean visit(TrainPricingInfo entity) {
        CodeDescriptor rateType = entity.getRateType();
        CodeDescriptor factorizedRateType = (CodeDescriptor) this.addToDico(rateType, Factorizer.DICO_DICO5_RATETYPES);
        if (factorizedRateType != rateType) {
            entity.setRateType(factorizedRateType);
        }
        return false;
    }

    /**
     * Pools the fare type under the rate-types key and the fare division under the fare-divisions
     * key; returns true.
     */
    protected boolean visit(AirFareGlobalPricingInfo entity) {
        CodeDescriptor fareType = entity.getFareType();
        CodeDescriptor factorizedFareType = (CodeDescriptor) this.addToDico(fareType, Factorizer.DICO_DICO5_RATETYPES);
        if (factorizedFareType != fareType) {
            entity.setFareType(factorizedFareType);
        }
        FareDivision fareDivision = entity.getFareDivision();
        FareDivision factorizedFareDivision = (FareDivision) this.addToDico(fareDivision,
                Factorizer.DICO_DICO10_FAREDIVISIONS);
        if (factorizedFareDivision != fareDivision) {
            entity.setFareDivision(factorizedFareDivision);
        }
        return true;
    }

    /**
     * Both last-ticketing dates go into the Dates set; when equal, the backend field ends up
     * pointing at the first date's object.
     */
    protected boolean visit(TicketInfo entity) {
        Date lastTicketingDate = entity.getLastTicketingDate();
        Date factorizedLastTicketingDate = (Date) this.addToDico(lastTicketingDate, Factorizer.DICO_DATES);
        if (factorizedLastTicketingDate != lastTicketingDate) {
            entity.setLastTicketingDate(factorizedLastTicketingDate);
        }

        Date lastTicketingDateBackend = entity.getLastTicketingDateBackend();
        Date factorizedLastTicketingDateBackend = (Date) this.addToDico(lastTicketingDateBackend, Factorizer.DICO_DATES);
        if (factorizedLastTicketingDateBackend != lastTicketingDateBackend) {
            entity.setLastTicketingDateBackend(factorizedLastTicketingDateBackend);
        }
        return false;
    }

    /**
     * Runs the TravellerPricingSolution handler first, so the priced traveller type is registered
     * before the requested one; if both are equal the requested field ends up pointing at the
     * priced-type instance. Then pools the rate type and the validating supplier list.
     */
    protected boolean visit(Ticket entity) {
        visit((TravellerPricingSolution) entity); // super class method call
        CodeDescriptor requestedTravellerType = entity.getRequestedTravellerType();
        CodeDescriptor factorizedRequestedTravellerType = (CodeDescriptor) this.addToDico(requestedTravellerType,
                Factorizer.DICO_DICO4_TRAVELLERTYPES);
        if (factorizedRequestedTravellerType != requestedTravellerType) {
            entity.setRequestedTravellerType(factorizedRequestedTravellerType);
        }
        CodeDescriptor rateType = entity.getRateType();
        CodeDescriptor factorizedRateType = (CodeDescriptor) this.addToDico(rateType, Factorizer.DICO_DICO5_RATETYPES);
        if (factorizedRateType != rateType) {
            entity.setRateType(factorizedRateType);
        }
        if (!entity.isValidatingSuppliersEmpty()) {
            boolean validatingSuppliersChanged = false;
            ArrayList newValidatingSuppliers = new ArrayList(entity.getValidatingSuppliersSize());

            for (Iterator it = entity.getValidatingSuppliersIterator(); it.hasNext();) {
                CodeDescriptor validatingSupplier = (CodeDescriptor) it.next();
                CodeDescriptor factorizedValidatingSupplier = (CodeDescriptor) this.addToDico(validatingSupplier,
                        Factorizer.DICO_DICO6_SUPPLIERS);
                if (factorizedValidatingSupplier != validatingSupplier) {
                    validatingSuppliersChanged = true;
                    newValidatingSuppliers.add(factorizedValidatingSupplier);
                }
                else {
                    newValidatingSuppliers.add(validatingSupplier);
                }
            }
            if (validatingSuppliersChanged) {
                entity.clearValidatingSuppliers();
                for (Iterator it = newValidatingSuppliers.iterator(); it.hasNext();) {
                    entity.addValidatingSupplier((CodeDescriptor) it.next());
                }
            }
        }
        return true;
    }

    /**
     * The whole Price object is pooled under the prices key, the pool also used for breakdown and
     * solution prices, so an equal Price from another solution replaces this one.
     */
    protected boolean visit(TravellerPricingSolution entity) {
        CodeDescriptor pricedTravellerType = entity.getPricedTravellerType();
        CodeDescriptor factorizedPricedTravellerType = (CodeDescriptor) this.addToDico(pricedTravellerType,
                Factorizer.DICO_DICO4_TRAVELLERTYPES);
        if (factorizedPricedTravellerType != pricedTravellerType) {
            entity.setPricedTravellerType(factorizedPricedTravellerType);
        }
        Price pricePerTraveller = entity.getPricePerTraveller();
        Price factorizedPricePerTraveller = (Price) this.addToDico(pricePerTraveller, Factorizer.DICO_PRICES);
        if (factorizedPricePerTraveller != pricePerTraveller) {
            entity.setPricePerTraveller(factorizedPricePerTraveller);
        }
        return true;
    }

    /**
     * Pools the price under the prices key; also reached first from the PNRTicketGroup handler.
     */
    protected boolean visit(PricingSolutionBreakdown entity) {
        Price price = entity.getPrice();
        Price factorizedPrice = (Price) this.addToDico(price, Factorizer.DICO_PRICES);
        if (factorizedPrice != price) {
            entity.setPrice(factorizedPrice);
        }
        return true;
    }

    /**
     * Runs the AbstractPricingSolution handler for the fare division first, then pools the price;
     * returns true.
     */
    protected boolean visit(PricingSolution entity) {
        visit((AbstractPricingSolution) entity); // super class method call
        Price price = entity.getPrice();
        Price factorizedPrice = (Price) this.addToDico(price, Factorizer.DICO_PRICES);
        if (factorizedPrice != price) {
            entity.setPrice(factorizedPrice);
        }
        return true;
    }

    /**
     * Adds nothing beyond the PricingSolution handler and always returns true.
     */
    protected boolean visit(Recommendation entity) {
        visit((PricingSolution) entity); // super class method call
        return true;
    }

    /**
     * Only the fare division is pooled here; returns true.
     */
    protected boolean visit(AbstractPricingSolution entity) {
        FareDivision fareDivision = entity.getFareDivision();
        FareDivision factorizedFareDivision = (FareDivision) this.addToDico(fareDivision,
                Factorizer.DICO_DICO10_FAREDIVISIONS);
        if (factorizedFareDivision != fareDivision) {
            entity.setFareDivision(factorizedFareDivision);
        }
        return true;
    }

    /**
     * The AvailabilityProposalList handler always returns true, so this does too; the dates list
     * is rebuilt in order, e.g. two equal dates in the list become the same object twice.
     */
    protected boolean visit(DayProposal entity) {
        boolean leave = visit((AvailabilityProposalList) entity); // super class method call
        if (!entity.isDatesEmpty()) {
            boolean datesChanged = false;
            ArrayList newDates = new ArrayList(entity.getDatesSize());

            for (Iterator it = entity.getDatesIterator(); it.hasNext();) {
                Date date = (Date) it.next();
                Date factorizedDate = (Date) this.addToDico(date, Factorizer.DICO_DATES);
                if (factorizedDate != date) {
                    datesChanged = true;
                    newDates.add(factorizedDate);
                }
                else {
                    newDates.add(date);
                }
            }
            if (datesChanged) {
                entity.clearDates();
                for (Iterator it = newDates.iterator(); it.hasNext();) {
                    entity.addDate((Date) it.next());
                }
            }
        }
        return leave;
    }

    /**
     * From and to share the locations key and reuse the same locals; when origin and destination
     * are equal, the to field ends up holding the from instance.
     */
    protected boolean visit(FareNoteOriginDestinationAdditionalInfo entity) {
        Location loc = entity.getFrom();
        Location factorizedLoc = (Location) this.addToDico(loc, Factorizer.DICO_DICO1_LOCATIONS);
        if (factorizedLoc != loc) {
            entity.setFrom(factorizedLoc);
        }

        loc = entity.getTo();
        factorizedLoc = (Location) this.addToDico(loc, Factorizer.DICO_DICO1_LOCATIONS);
        if (factorizedLoc != loc) {
            entity.setTo(factorizedLoc);
        }
        return false;
    }

    /**
     * Pools the source profile under the profile-info key, then returns true only for
     * AirTransportClassPolicyInfo instances; the cast to Object lets the instanceof test compile
     * however the two static types are related.
     */
    protected boolean visit(AirPolicyInfo entity) {
        Profile profile = entity.getSourceProfile();
        Profile factorizedProfile = (Profile) this.addToDico(profile, Factorizer.DICO_DICO13_PROFILE_INFO);
        if (factorizedProfile != profile) {
            entity.setSourceProfile(factorizedProfile);
        }
        return ((Object) entity instanceof AirTransportClassPolicyInfo);
    }

    /**
     * Pools the source profile under the same profile-info key as AirPolicyInfo, so rules and
     * policy infos with equal profiles share one instance.
     */
    protected boolean visit(AirPolicyRule entity) {
        Profile profile = entity.getSourceProfile();
        Profile factorizedProfile = (Profile) this.addToDico(profile, Factorizer.DICO_DICO13_PROFILE_INFO);
        if (factorizedProfile != profile) {
            entity.setSourceProfile(factorizedProfile);
        }
        return true;
    }

    /**
     * The cabin is pooled under the cabins key; returns false.
     */
    protected boolean visit(SingleTransportClassPolicyInfo entity) {
        CodeDescriptor cabin = entity.getCabin();
        CodeDescriptor factorizedCabin = (CodeDescriptor) this.addToDico(cabin, Factorizer.DICO_DICO2_CABINS);
        if (factorizedCabin != cabin) {
            entity.setCabin(factorizedCabin);
        }
        return false;
    }

    /**
     * Cabins and upgraded cabins share the cabins key, so an upgraded cabin equal to a listed
     * cabin becomes that same instance; each list is rewritten only if one of its own entries was
     * swapped; returns false.
     */
    protected boolean visit(AirTransportClassRule entity) {
        if (!entity.isCabinsEmpty()) {
            boolean cabinsChanged = false;
            ArrayList<CodeDescriptor> newCabins = new ArrayList<CodeDescriptor>(entity.getCabinsSize());

            for (Iterator<CodeDescriptor> it = entity.getCabinsIterator(); it.hasNext();) {
                CodeDescriptor cabin = it.next();
                CodeDescriptor factorizedCabin = (CodeDescriptor) this.addToDico(cabin, Factorizer.DICO_DICO2_CABINS);
                if (factorizedCabin != cabin) {
                    cabinsChanged = true;
                    newCabins.add(factorizedCabin);
                }
                else {
                    newCabins.add(cabin);
                }
            }
            if (cabinsChanged) {
                entity.clearCabins();
                for (Iterator<CodeDescriptor> it = newCabins.iterator(); it.hasNext();) {
                    entity.addCabin(it.next());
                }
            }
        }
        if (!entity.isUpgradedCabinsEmpty()) {
            boolean upgradedCabinsChanged = false;
            ArrayList<CodeDescriptor> newUpgradedCabins = new ArrayList<CodeDescriptor>(entity
                    .getUpgradedCabinsSize());

            for (Iterator<CodeDescriptor> it = entity.getUpgradedCabinsIterator(); it.hasNext();) {
                CodeDescriptor upgradedCabin = it.next();
                CodeDescriptor factorizedUpgradedCabin = (CodeDescriptor) this.addToDico(upgradedCabin,
                        Factorizer.DICO_DICO2_CABINS);
                if (factorizedUpgradedCabin != upgradedCabin) {
                    upgradedCabinsChanged = true;
                    newUpgradedCabins.add(factorizedUpgradedCabin);
                }
                else {
                    newUpgradedCabins.add(upgradedCabin);
                }
            }
            if (upgradedCabinsChanged) {
                entity.clearUpgradedCabins();
                for (Iterator<CodeDescriptor> it = newUpgradedCabins.iterator(); it.hasNext();) {
                    entity.addUpgradedCabin(it.next());
                }
            }
        }
        return false;
    }

    /**
     * Rule locations are pooled under the rule-locations key, separate from the locations key used
     * for journey Locations, and shared with RuleOriginDestination.
     */
    protected boolean visit(AirLocationRule entity) {
        if (!entity.isLocationsEmpty()) {
            boolean locationsChanged = false;
            ArrayList<RuleLocation> newLocations = new ArrayList<RuleLocation>(entity.getLocationsSize());

            for (Iterator<RuleLocation> it = entity.getLocationsIterator(); it.hasNext();) {
                RuleLocation ruleLocation = it.next();
                RuleLocation factorizedRuleLocation = (RuleLocation) this.addToDico(ruleLocation,
                        Factorizer.DICO_DICO14_RULE_LOCATIONS);
                if (factorizedRuleLocation != ruleLocation) {
                    locationsChanged = true;
                    newLocations.add(factorizedRuleLocation);
                }
                else {
                    newLocations.add(ruleLocation);
                }
            }
            if (locationsChanged) {
                entity.clearLocations();
                for (Iterator<RuleLocation> it = newLocations.iterator(); it.hasNext();) {
                    entity.addLocation(it.next());
                }
            }
        }
        return true;
    }

    /**
     * Origin and destination share the rule-locations key; equal ones end up as the origin
     * instance.
     */
    protected boolean visit(RuleOriginDestination entity) {
        RuleLocation location = entity.getOrigin();
        RuleLocation factorizedLocation = (RuleLocation) this
                .addToDico(location, Factorizer.DICO_DICO14_RULE_LOCATIONS);
        if (factorizedLocation != location) {
            entity.setOrigin(factorizedLocation);
        }
        location = entity.getDestination();
        factorizedLocation = (RuleLocation) this.addToDico(location, Factorizer.DICO_DICO14_RULE_LOCATIONS);
        if (factorizedLocation != location) {
            entity.setDestination(factorizedLocation);
        }
        return false;
    }

    /**
     * Pools the cabin list under the cabins key and the supplier list under the suppliers key,
     * each rebuilt in order only when changed; returns true.
     */
    protected boolean visit(AirSupplierRule entity) {
        if (!entity.isCabinsEmpty()) {
            boolean cabinsChanged = false;
            ArrayList<CodeDescriptor> newCabins = new ArrayList<CodeDescriptor>(entity.getCabinsSize());

            for (Iterator<CodeDescriptor> it = entity.getCabinsIterator(); it.hasNext();) {
                CodeDescriptor cabin = it.next();
                CodeDescriptor factorizedCabin = (CodeDescriptor) this.addToDico(cabin, Factorizer.DICO_DICO2_CABINS);
                if (factorizedCabin != cabin) {
                    cabinsChanged = true;
                    newCabins.add(factorizedCabin);
                }
                else {
                    newCabins.add(cabin);
                }
            }
            if (cabinsChanged) {
                entity.clearCabins();
                for (Iterator<CodeDescriptor> it = newCabins.iterator(); it.hasNext();) {
                    entity.addCabin(it.next());
                }
            }
        }
        if (!entity.isSuppliersEmpty()) {
            boolean suppliersChanged = false;
            ArrayList<CodeDescriptor> newSuppliers = new ArrayList<CodeDescriptor>(
                    entity.getSuppliersSize());

            for (Iterator<CodeDescriptor> it = entity.getSuppliersIterator(); it.hasNext();) {
                CodeDescriptor supplier = it.next();
                CodeDescriptor factorizedSupplier = (CodeDescriptor) this.addToDico(supplier,
                        Factorizer.DICO_DICO6_SUPPLIERS);
                if (factorizedSupplier != supplier) {
                    suppliersChanged = true;
                    newSuppliers.add(factorizedSupplier);
                }
                else {
                    newSuppliers.add(supplier);
                }
            }
            if (suppliersChanged) {
                entity.clearSuppliers();
                for (Iterator<CodeDescriptor> it = newSuppliers.iterator(); it.hasNext();) {
                    entity.addSupplier(it.next());
                }
            }
        }
        return true;
    }

    /**
     * Entry point from the traversal: the first matching instanceof wins, so a type has to be
     * tested before any type it extends, otherwise the broader handler would run alone. Each cast
     * picks a typed overload at compile time; without it the call would resolve to this method
     * again and recurse.
     */
    public boolean visit(Visitable visited) {
        if (visited instanceof PersonIdentity) {
            return this.visit((PersonIdentity) visited);
        }
        // AvailabilityElementInfo is tested before ServiceElementInfo, so its handler runs and
        // itself invokes the ServiceElementInfo one.
        if (visited instanceof AvailabilityElementInfo) {
            return this.visit((AvailabilityElementInfo) visited);
        }
        if (visited instanceof ServiceElementInfo) {
            return this.visit((ServiceElementInfo) visited);
        }
        if (visited instanceof TechnicalStop) {
            return this.visit((TechnicalStop) visited);
        }
        if (visited instanceof Fee) {
            return this.visit((Fee) visited);
        }
        if (visited instanceof AirPolicyInfo) {
            return this.visit((AirPolicyInfo) visited);
        }
        if (visited instanceof AirPolicyRule) {
            this.visit((AirPolicyRule) visited);
        }
        if (visited instanceof SingleTransportClassPolicyInfo) {
            return this.visit((SingleTransportClassPolicyInfo) visited);
        }
        if (visited instanceof AirLocationRule) {
            return this.visit((AirLocationRule) visited);
        }
        if (visited instanceof RuleOriginDestination) {
            return this.visit((RuleOriginDestination) visited);
        }
        if (visited instanceof AirSupplierRule) {
            return this.visit((AirSupplierRule) visited);
        }
        if (visited instanceof AirTransportClassRule) {
            return this.visit((AirTransportClassRule) visited);
        }
        // Rule types and infos below get no pooling of their own; AirInformationRule returns true
        // while Profile, RuleLocation and RulesInfo return false.
        if (visited instanceof AirInformationRule) {
            return true;
        }
        if (visited instanceof Profile) {
            return false;
        }
        if (visited instanceof RuleLocation) {
            return false;
        }
        if (visited instanceof RulesInfo) {
            return false;
        }
        if (visited instanceof AirProductClass) {
            return this.visit((AirProductClass) visited);
        }
        if (visited instanceof PricingKey) {
            return false;
        }
        if (visited instanceof BackendItemContextualData) {
            return false;
        }
        if (visited instanceof Discount) {
            return this.visit((Discount) visited);
        }
        if (visited instanceof Tax) {
            return false;
        }
        if (visited instanceof TrainPricingInfo) {
            return this.visit((TrainPricingInfo) visited);
        }
        // Location objects themselves are not changed here; they are pooled only through the
        // handlers of the objects that hold them.
        if (visited instanceof Location) {
            return false;
        }
        if (visited instanceof AirFareGlobalPricingInfo) {
            return this.visit((AirFareGlobalPricingInfo) visited);
        }
        if (visited instanceof PriceDetail) {
            return false;
        }
        if (visited instanceof TicketInfo) {
            return this.visit((TicketInfo) visited);
        }
        if (visited instanceof ApplicableFeeAdditionalInfo) {
            return false;
        }
        if (visited instanceof SpecialProgramStatus) {
            return false;
        }
        if (visited instanceof WebFareContextInfo) {
            return false;
        }
        if (visited instanceof AdditionalPricingInfo) {
            return false;
        }
        if (visited instanceof Address) {
            return false;
        }
        if (visited instanceof PersonName) {
            return false;
        }
        // ExtraPricingSegmentInfo is tested before TicketSegmentInfo, and Recommendation before
        // PricingSolution before AbstractPricingSolution, so each of these reaches its own
        // handler.
        if (visited instanceof ExtraPricingSegmentInfo) {
            return this.visit((ExtraPricingSegmentInfo) visited);
        }
        if (visited instanceof TicketSegmentInfo) {
            return this.visit((TicketSegmentInfo) visited);
        }
        if (visited instanceof Recommendation) {
            return this.visit((Recommendation) visited);
        }
        if (visited instanceof PricingSolution) {
            return this.visit((PricingSolution) visited);
        }
        if (visited instanceof AbstractPricingSolution) {
            return this.visit((AbstractPricingSolution) visited);
        }
        // TrainAvailabilitySegmentInfo must precede AvailabilitySegmentInfo so the on-board
        // services, seats, meals and berths are also pooled.
        if (visited instanceof TrainAvailabilitySegmentInfo) {
            return this.visit((TrainAvailabilitySegmentInfo) visited);
        }
        if (visited instanceof AvailabilitySegmentInfo) {
            return this.visit((AvailabilitySegmentInfo) visited);
        }
        if (visited instanceof TrainProviderTransactionSpecificData) {
            return false;
        }
        if (visited instanceof ContactPoint) {
            return false;
        }
        if (visited instanceof TerminalLocation) {
            return this.visit((TerminalLocation) visited);
        }
        if (visited instanceof Traveller) {
            return this.visit((Traveller) visited);
        }
        if (visited instanceof PatheoContextInfo) {
            return this.visit((PatheoContextInfo) visited);
        }
        if (visited instanceof DayProposal) {
            return this.visit((DayProposal) visited);
        }
        if (visited instanceof TrainProductClass) {
            return this.visit((TrainProductClass) visited);
        }
        if (visited instanceof FareFamily) {
            return this.visit((FareFamily) visited);
        }
        if (visited instanceof CorporateRate) {
            return false;
        }
        if (visited instanceof PriceAmount) {
            return this.visit((PriceAmount) visited);
        }
        if (visited instanceof Element) {
            return this.visit((Element) visited);
        }
        if (visited instanceof FareGroup) {
            return false;
        }
        // PNRTicketGroup is tested before PricingSolutionBreakdown so its dates and validating
        // suppliers are pooled as well as the price.
        if (visited instanceof PNRTicketGroup) {
            return this.visit((PNRTicketGroup) visited);
        }
        if (visited instanceof PricingSolutionBreakdown) {
            return this.visit((PricingSolutionBreakdown) visited);
        }
        if (visited instanceof Loyality) {
            return this.visit((Loyality) visited);
        }
        if (visited instanceof ExtraMultimediaInfo) {
            return false;
        }
        if (visited instanceof ExtraOptionSet) {
            return false;
        }
        if (visited instanceof ExtraOption) {
            return false;
        }
        if (visited instanceof Document) {
            return this.visit((Document) visited);
        }
        if (visited instanceof TrainProductClass) {
            return this.visit((TrainProductClass) visited);
        }
        if (visited instanceof CabinProductClass) {
            return this.visit((CabinProductClass) visited);
        }
        // Ticket is tested before TravellerPricingSolution so the requested traveller type, rate
        // type and validating suppliers are pooled too.
        if (visited instanceof Ticket) {
            return this.visit((Ticket) visited);
        }
        if (visited instanceof TravellerPricingSolution) {
            return this.visit((TravellerPricingSolution) visited);
        }
        // CodeDescriptor values get no handler; they are pooled only through the fields and lists
        // that hold them.
        if (visited instanceof CodeDescriptor) {
            return false;
        }
        if (visited instanceof FareElementInfo) {
            return this.visit((FareElementInfo) visited);
        }
        if (visited instanceof SourceSystemPath) {
            return this.visit((SourceSystemPath) visited);
        }
        if (visited instanceof ClassOfService) {
            return false;
        }
        // TransportationSegment and OpenTransportationSegment are tested before Segment, so plain
        // segments only get their dates pooled while the specific kinds also pool suppliers,
        // equipment or nested segments.
        if (visited instanceof TransportationSegment) {
            return this.visit((TransportationSegment) visited);
        }
        if (visited instanceof OpenTransportationSegment) {
            return this.visit((OpenTransportationSegment) visited);
        }
        if (visited instanceof Segment) {
            return this.visit((Segment) visited);
        }
        if (visited instanceof FareNoteOriginDestinationAdditionalInfo) {
            return this.visit((FareNoteOriginDestinationAdditionalInfo) visited);
        }
        // Any type not listed above gets no pooling and returns true.
        return true;
    }

    /**
     * Pools nothing and always returns true; the DayProposal handler uses it as its broader
     * handler.
     */
    public boolean visit(AvailabilityProposalList visited) {
        return true;
    }

    /**
     * Pools the start and end dates through the Segment handler, ignores its false, and returns
     * true for both transportation segment handlers that call it.
     */
    public boolean visit(AbstractTransportationSegment visited) {
        visit((Segment) visited); // super class method call
        return true;
    }
}
