/*
 * Walks an availability input tree as a visitor and deduplicates `Location` values and
 * traveller-type `CodeDescriptor` values, so equal values end up as one shared instance.
 * `visit(Visitable)` picks a typed handler by runtime type. Each handler passes the values it
 * holds to `addToDico`, which returns the first stored entity equal to the value, or stores and
 * returns the value itself. The handler then replaces its reference only when a different instance
 * comes back. The `Dictionary` given to the constructor is the only shared state, so whichever
 * equal value is seen first becomes the instance that all later holders point to.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedProductClass;
import com.dalrotia.ocg.objectmodel.common.journey.TripDuration;
import com.dalrotia.ocg.objectmodel.common.location.Address;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.common.traveller.ContactPoint;
import com.dalrotia.ocg.objectmodel.common.traveller.Document;
import com.dalrotia.ocg.objectmodel.common.traveller.Loyality;
import com.dalrotia.ocg.objectmodel.common.traveller.PersonIdentity;
import com.dalrotia.ocg.objectmodel.common.traveller.PersonalPreferences;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystem;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.DisplayPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationElementAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.travelshopper.Dictionary;
import com.dalrotia.ocg.objectmodel.travelshopper.DictionaryElement;
import com.dalrotia.ocg.objectmodel.travelshopper.framework.openconnector.DisplayCustomization;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * <P>
 *         This class reads values (especially those giving a lot of information)
 *         that may be re-used across the input.
 *         Such values are actually replaced by a reference to the first
 *         stored entity equal to the value, and this reference is then stored in the
 *         entities that may reference the field.
 *         The lists of referenced entities are so called "factorizable lists".
 * </P>
 */
public class AvailabilityInputFactorizer implements Visitor {

    /**
     * <p>
     *  Dico's keys
     * </p>
     */
    public static final String DICO_DICO1_LOCATIONS = "DICO1_Locations";
    /**
     * Issue locations, requested locations and excluded/included locations all share the
     * `DICO1_Locations` key, so an equal `Location` found in any of these places collapses to the
     * same stored instance.
     */
    public static final String DICO_DICO4_TRAVELLERTYPES = "DICO4_TravellerTypes";

    
    /**
     * <p>
     *  All in the Dico
     * </p>
     */
    protected Dictionary m_dico;
    
    /**
     * <p>
     *  public constructor: requires the dictionary to use
     * </p>
     * 
     * @param dictionary
     */
    public AvailabilityInputFactorizer(Dictionary dictionary) {
        super();
        // The dictionary is used as given and filled in place, so entries from earlier
        // factorizations in the same dictionary are reused here.
        m_dico = dictionary;
    }

    
    /**
     * <p>
     *  addToDico: if a similar entity already exists in storage, then it's the same that we use,
     *  so we don't store updates.<br/>
     * </p>
     * 
     * @param element
     * @param type the dictionary key
     * @return the stored entity equal to the element, or the element itself
     */
    protected Entity addToDico(Entity element, String type) {
        // A null value is returned unchanged and nothing is created in the dictionary, so callers
        // comparing by identity see no change and leave a null field as it is.
        if(element == null) {
            return null;
        }
        DictionaryElement dicoElem = m_dico.getElement(type);
        // The entry for a key is created on first use, so a dictionary starts without keys and
        // gains one per key actually met.
        if(dicoElem == null) {
            dicoElem = new DictionaryElement();
            m_dico.putElement(type, dicoElem);
        }
        
        Entity result = null;
        // search for existing identical entity
        if(!dicoElem.isEntriesEmpty()) {
            Iterator<?> it = dicoElem.getEntriesIterator();
            // The search is linear and stops at the first match. n distinct values under one key
            // therefore cost about n*n/2 `equals` calls in total.
            while( result == null && it.hasNext()) {
                Entity elem = (Entity)it.next();
                // Matching uses `equals`, not identity. If value A is stored first and an equal
                // but distinct B arrives later, A is returned and B is never stored.
                if(elem.equals(element)) {
                    result = elem;
                }
            }
        }
        
        if(result != null) {
            return result;
        }
    
        
        // Only values with no equal entry are stored, so each key holds at most one entity per
        // `equals` class, assuming `equals` is consistent.
        dicoElem.addEntry(element);        
        return element;
    
    }

    /**
     * <p>
     *  visit component entities
     * </p>
     * 
     * @param entity
     */
    protected boolean visit(Document entity) {
        Location issueLocation = entity.getIssueLocation();
        Location factorizedIssueLocation = (Location) addToDico(
                issueLocation, DICO_DICO1_LOCATIONS);
        // Identity comparison: the field is rewritten only when an earlier equal instance exists.
        // A null or first-seen location keeps its current value.
        if (factorizedIssueLocation != issueLocation) {
            entity.setIssueLocation(factorizedIssueLocation);
        }
        // Only the issue location is factorized. The return value goes back through
        // `visit(Visitable)` to the caller of the visitor.
        return false;
    }
    
    /**
     * <p>
     *  visit component entities
     * </p>
     * 
     * @param entity
     */
    protected boolean visit(Traveller entity) {
        CodeDescriptor type = entity.getType();
        CodeDescriptor factorizedType = (CodeDescriptor) addToDico(
                type, DICO_DICO4_TRAVELLERTYPES);
        if (factorizedType != type) {
            entity.setType(factorizedType);
        }
        // `Traveller` is the only typed handler here that returns true.
        return true;
    }

    
    /**
     * <p>
     *  visit component entities
     * </p>
     * 
     * @param entity
     */
    protected boolean visit(RequestedLocation entity) {
        // Each location is replaced by its stored equal, if any. A null element comes back as null
        // and is kept in its position.
        if(!entity.isLocationsEmpty()) {
            boolean locationsChanged = false;
            // The copy is sized to the current list and filled in the original order, so when it
            // replaces the list every position stays the same.
            ArrayList<Location> newLocations = new ArrayList<Location>(entity.getLocationsSize());
            Iterator<?> it = entity.getLocationsIterator();
            while(it.hasNext()) {
                Location location = (Location) it.next();
                Location factorizedLocation = (Location) addToDico(location, DICO_DICO1_LOCATIONS);
                if(factorizedLocation != location) {
                    locationsChanged = true;
                    newLocations.add(factorizedLocation);
                } else {
                    newLocations.add(location);
                }
            }
            
            // The list is cleared and refilled only if at least one element changed. If every
            // element was already the stored instance, the list is not touched.
            if(locationsChanged) {
                entity.clearLocations();
                Iterator<?> it1 = newLocations.iterator();
                while(it1.hasNext()) {
                   entity.addLocation((Location)it1.next());
                }
            }
        }
        return false;
    }
    
    
    /**
     * <p>
     *  visit the entity
     * </p>
     * @param entity
     * @return
     */
    protected boolean visit(TransportationElementAvailabilityPreference entity) {
        // visit the parent entity
        boolean leave = visit((TransportationAvailabilityPreference) entity);
        
        // Same rebuild scheme as for requested locations: substitute equal stored instances, then
        // replace the whole list in order only if something changed.
        if(!entity.isExcludedLocationsEmpty()) {
            boolean excludedLocationsChanged = false;
            ArrayList<Location> newExcludedLocations = new ArrayList<Location>(entity.getExcludedLocationsSize());
            Iterator<?> it = entity.getExcludedLocationsIterator();
            while(it.hasNext()) {
                Location excludedLocation = (Location) it.next();
                Location factorizedExcludedLocation = (Location) addToDico(excludedLocation, DICO_DICO1_LOCATIONS);
                if(factorizedExcludedLocation != excludedLocation) {
                    excludedLocationsChanged = true;
                    newExcludedLocations.add(factorizedExcludedLocation);
                } else {
                    newExcludedLocations.add(excludedLocation);
                }
            }
            
            if(excludedLocationsChanged) {
                entity.clearExcludedLocations();
                Iterator<?> it1 = newExcludedLocations.iterator();
                while(it1.hasNext()) {
                    entity.addExcludedLocation((Location)it1.next());
                }
            }
        }
        
        // Included locations are matched against the same dictionary entry as excluded ones, so
        // one location in both lists becomes a single instance.
        if(!entity.isIncludedLocationsEmpty()) {
            boolean includedLocationsChanged = false;
            ArrayList<Location> newIncludedLocations = new ArrayList<Location>(entity.getIncludedLocationsSize());
            Iterator<?> it = entity.getIncludedLocationsIterator();
            while(it.hasNext()) {
                Location includedLocation = (Location) it.next();
                Location factorizedIncludedLocation = (Location) addToDico(includedLocation, DICO_DICO1_LOCATIONS);
                if(factorizedIncludedLocation != includedLocation) {
                    includedLocationsChanged = true;
                    newIncludedLocations.add(factorizedIncludedLocation);
                } else {
                    newIncludedLocations.add(includedLocation);
                }
            }
            
            if(includedLocationsChanged) {
                entity.clearIncludedLocations();
                Iterator<?> it1 = newIncludedLocations.iterator();
                while(it1.hasNext()) {
                   entity.addIncludedLocation((Location)it1.next());
                }
            }
        }
        
        return leave;
    }
    
    
    /**
     * <p>
     *  visit the entity
     * </p>
     * @param entity
     * @return
     */
    public boolean visit(TransportationAvailabilityPreference entity) {
        // Reached only through the subtype handler above. The dispatcher has no branch for this
        // base type, so an instance of only this type falls to the final `return true`.
        return false;
    }
    
    
        /* (non-Javadoc)
         * @see com.dalrotia.ocg.objectmodel.util.Visitor#visit(com.dalrotia.ocg.objectmodel.util.Visitable)
         */
        @Override
        public boolean visit(Visitable visited) {
            
            // The checks run top to bottom and the first matching `instanceof` wins. If a class
            // matches two listed types, the earlier branch handles it; for example,
            // `RequestedLocation` must be tested before `Location` to get its handler.
            if (visited instanceof PersonIdentity) {
                return false;
            } else if (visited instanceof DisplayCustomization) {
                return false;
            } else if (visited instanceof Document) {
                // Only `Document`, `TransportationElementAvailabilityPreference`, `Traveller` and
                // `RequestedLocation` are delegated to handlers that change data. Every other
                // listed type returns false without changes.
                return visit((Document) visited);
            } else if (visited instanceof Address) {
                return false;
            } else if (visited instanceof TargetSystem) {
                return false;
            } else if (visited instanceof TransportationElementAvailabilityPreference) {
                return visit((TransportationElementAvailabilityPreference) visited);
            } else if (visited instanceof PersonalPreferences) {
                return false;
            } else if (visited instanceof PricingOption) {
                return false;
            } else if (visited instanceof Loyality) {
                return false;
            } else if (visited instanceof CodeDescriptor) {
                return false;
            } else if (visited instanceof ContactPoint) {
                return false;
            } else if (visited instanceof RequestedProductClass) {
                return false;
            } else if (visited instanceof Traveller) {
                return visit((Traveller) visited);
            } else if (visited instanceof DisplayPreference) {
                return false;
            } else if (visited instanceof TripDuration) {
                return false;
            } else if (visited instanceof RequestedLocation) {
                return visit((RequestedLocation) visited);
            } else if (visited instanceof Location) {
                // A `Location` met directly is not factorized here. Locations are only replaced
                // through the entities that hold them, because the replacement has to be written
                // back into that holder.
                return false;
            } else if (visited instanceof RequestedDate) {
                return false;
            }
            // Any type not listed above, including the base
            // `TransportationAvailabilityPreference`, returns true without any change.
            return true;
        }

}
