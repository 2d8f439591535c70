package com.dalrotia.ocg.standard.business.faredriven.input;

import com.dalrotia.ocg.objectmodel.air.RequestedCabin;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.helper.common.CodeDescriptorFactory;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalTransportationAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TicketabilityPrecheckSetting;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationAvailabilityPreference;
import com.dalrotia.ocg.standard.business.common.objectmodel.air.AirCabinHelper;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * This class computes include/exclude airlines
 * required for fare calls. Information from input, siteContext and
 * updateServiceContext must be taken into account.
 */
public class TransportationAvailabilityPreferenceUpdateService {

    /** My single instance. */
    private static final TransportationAvailabilityPreferenceUpdateService s_instance = new TransportationAvailabilityPreferenceUpdateService();

    /** Constructor. */
    private TransportationAvailabilityPreferenceUpdateService() {
        // nothing to do
    }

    /**
     * @return the single instance of TransportationAvailabilityPreferenceUpdateService
     */
    public static final TransportationAvailabilityPreferenceUpdateService getInstanceOf() {
        return s_instance;
    }

    /**
     * Update the given input availability preference with the data (if any) in the given update service context.
     * 
     * @param transportationAvailabilityPreference the availability preference to be updated (may be null)
     * @param updateServiceContext the update service context
     * @return a new GlobalTransportationAvailabilityPreference built from the given one, updated with data from the fare command;
     * may be the same instance as the given one if there's nothing to be updated.
     * Note: if the given transportationAvailabilityPreference is null, a new GlobalTransportationAvailabilityPreference
     * is created and returned.
     */
    public GlobalTransportationAvailabilityPreference update(final GlobalTransportationAvailabilityPreference transportationAvailabilityPreference, final AbstractFareDrivenUpdateServiceContext updateServiceContext) {
        // use the given availability preference, or create a new one if the given preference is null
        // (this will be required in any case because we will initialize the cabin code)
        GlobalTransportationAvailabilityPreference newTransportationAvailabilityPreference = transportationAvailabilityPreference == null ? new GlobalTransportationAvailabilityPreference()
                : transportationAvailabilityPreference;

        // if relevant data are provided in updateServiceContext, update the new availability preference
        if (!updateServiceContext.getIncludedAirlines().isEmpty() || !updateServiceContext.getExcludedAirlines().isEmpty() || updateServiceContext.isPrecheckConfigurationPhase2()
                && !arePrecheckSettingsProvidedInInput(transportationAvailabilityPreference)) {

            // && binds tighter than ||. Included or excluded airlines alone enter this block.
            // Precheck enters it only when phase 2 is configured and the input carries no precheck
            // flag or settings. When the input is null, the new instance created above is filled
            // directly without a clone.
            if (transportationAvailabilityPreference != null) {
                // if given availability preference exists, clone it in order to do not modify the given one
                newTransportationAvailabilityPreference = (GlobalTransportationAvailabilityPreference) transportationAvailabilityPreference.shallowClone();
            }
            // Each list is updated only when the context has airlines for it. The other list keeps
            // what the clone copied from the input.
            if (!updateServiceContext.getIncludedAirlines().isEmpty()) {
                // if there's some airlines to include supplied in updateServiceContext, update the new availability
                // preference with them
                updateIncludedAirlines(transportationAvailabilityPreference, newTransportationAvailabilityPreference, updateServiceContext.getIncludedAirlines(), updateServiceContext
                        .getMaxNumberOfIncludedSuppliers());
            }
            if (!updateServiceContext.getExcludedAirlines().isEmpty()) {
                // if there's some airlines to exclude supplied in updateServiceContext, update the new availability
                // preference with them
                updateExcludedAirlines(transportationAvailabilityPreference, newTransportationAvailabilityPreference, updateServiceContext.getExcludedAirlines(), updateServiceContext
                        .getMaxNumberOfExcludedSuppliers());
            }
            // Checked again because the airline conditions can also open this block. In that case,
            // phase 2 settings replace even precheck data given in input.
            if (updateServiceContext.isPrecheckConfigurationPhase2()) {
                final Boolean isPrecheckActivatedForPhase2 = updateServiceContext.isPrecheckActivatedForPhase2();
                // Null means no phase 2 decision, so the precheck flag and settings are left as
                // they are.
                if (isPrecheckActivatedForPhase2 != null) {
                    // update ticketability precheck status and setting if required and provided
                    updateTicketabilityPrecheckSettings(newTransportationAvailabilityPreference, isPrecheckActivatedForPhase2.booleanValue(), updateServiceContext.getPrecheckSettingsPhase2());
                }
            }
        }

        // Runs on every call. When nothing above required a clone, this sets the flag directly on
        // the caller's instance.
        handleEnforceSupplier(updateServiceContext, newTransportationAvailabilityPreference);

        // Only the first class entry is used, and it must be a RequestedCabin. An empty class list
        // gives a null cabin code, which is also passed on to the context.
        final String consolidatedInputCabinCode = newTransportationAvailabilityPreference.isClassListEmpty() ? null : AirCabinHelper
                .toBookingEngineAirCabinCode(((RequestedCabin) newTransportationAvailabilityPreference.getClassAt(0)).getAirCabin());
        updateServiceContext.setCabinTypeId(consolidatedInputCabinCode, true);
        return newTransportationAvailabilityPreference;
    }

    /**
     * Set the enforce same supplier flag from the included airlines kind of the context
     * when included suppliers are present and the flag is not yet set.
     * 
     * @param updateServiceContext the update service context
     * @param newTransportationAvailabilityPreference the availability preference to update
     */
    private void handleIncludeAirlinesKind(final AbstractFareDrivenUpdateServiceContext updateServiceContext, final GlobalTransportationAvailabilityPreference newTransportationAvailabilityPreference) {
        if ((newTransportationAvailabilityPreference.getEnforceSameSupplier() == null) && (newTransportationAvailabilityPreference.getIncludedSuppliersSize() > 0)) {

            if (IncludedAirlinesKind.STRICT.equals(updateServiceContext.getIncludedAirlinesKind())) {
                newTransportationAvailabilityPreference.setEnforceSameSupplier(Boolean.TRUE);
            }
            else if (IncludedAirlinesKind.CONNECTING.equals(updateServiceContext.getIncludedAirlinesKind())) {
                newTransportationAvailabilityPreference.setEnforceSameSupplier(Boolean.FALSE);
            }
            else {
                newTransportationAvailabilityPreference.setEnforceSameSupplier(new Boolean(newTransportationAvailabilityPreference.getExcludedSuppliersSize() == 0));
            }
        }
    }

    /**
     * Set the enforce same supplier flag from the context when it is not yet set.
     * 
     * @param updateServiceContext the update service context
     * @param newTransportationAvailabilityPreference the availability preference to update
     */
    protected void handleEnforceSupplier(final AbstractFareDrivenUpdateServiceContext updateServiceContext, final GlobalTransportationAvailabilityPreference newTransportationAvailabilityPreference) {
        // check enforce suppliers
        if (newTransportationAvailabilityPreference.getEnforceSameSupplier() == null) {
            // A flag already present in the preference is never overridden by the context.
            if (updateServiceContext.getEnforceSuppliers()) {
                newTransportationAvailabilityPreference.setEnforceSameSupplier(Boolean.TRUE);
            }
            else {
                newTransportationAvailabilityPreference.setEnforceSameSupplier(Boolean.FALSE);
            }
        }
    }

    /**
     * Update the include airlines of newTransportationAvailabilityPreference from the include airlines defined
     * in transportationAvailabilityPreference and siteIncludedAirlines.
     * Add airlines from website until maxNumberOfIncludedAirlines is reached
     * 
     * @param transportationAvailabilityPreference
     * @param newTransportationAvailabilityPreference
     * @param siteIncludedAirlines the included airlines configured on the site
     * @param maxNumberOfIncludedAirlines the maximum number of included airlines allowed
     */
    private final void updateIncludedAirlines(final TransportationAvailabilityPreference transportationAvailabilityPreference,
            final TransportationAvailabilityPreference newTransportationAvailabilityPreference, final Set siteIncludedAirlines, final int maxNumberOfIncludedAirlines) {
        // Input codes are kept and site airlines are added after them, up to the maximum. Codes
        // are held as strings, so duplicates collapse.
        final Set newIncludedAirlinesSet = transportationAvailabilityPreference == null || transportationAvailabilityPreference.isIncludedSuppliersEmpty() ? new HashSet()
                : getInputAirlinesCopy(transportationAvailabilityPreference.getIncludedSuppliersIterator());
        updateNewAirlinesSet(newIncludedAirlinesSet, siteIncludedAirlines, maxNumberOfIncludedAirlines);

        // Cleared so the preference holds exactly the merged set, which already contains the input
        // codes. Order follows the HashSet, so it is not the input order.
        newTransportationAvailabilityPreference.clearIncludedSuppliers();
        // copy the new airlines into the new availability preference
        CodeDescriptor airlineCode;
        for (final Iterator newIncludedAirlinesSetIter = newIncludedAirlinesSet.iterator(); newIncludedAirlinesSetIter.hasNext();) {
            airlineCode = CodeDescriptorFactory.getCodeDescriptor((String) newIncludedAirlinesSetIter.next());
            newTransportationAvailabilityPreference.addIncludedSupplier(airlineCode);
        }
    }

    /**
     * Update the exclude airlines of newTransportationAvailabilityPreference from the exclude airlines defined
     * in transportationAvailabilityPreference and siteExcludedAirlines.
     * Add airlines from website until maxNumberOfExcludedAirlines is reached
     * 
     * @param transportationAvailabilityPreference
     * @param newTransportationAvailabilityPreference
     * @param siteExcludedAirlines the excluded airlines configured on the site
     * @param maxNumberOfExcludedAirlines the maximum number of excluded airlines allowed
     */
    private final void updateExcludedAirlines(final TransportationAvailabilityPreference transportationAvailabilityPreference,
            final TransportationAvailabilityPreference newTransportationAvailabilityPreference, final Set siteExcludedAirlines, final int maxNumberOfExcludedAirlines) {

        // create a set from the existing exclude airlines in the option
        final Set newExcludedAirlinesSet = transportationAvailabilityPreference == null || transportationAvailabilityPreference.isExcludedSuppliersEmpty() ? new HashSet()
                : getInputAirlinesCopy(transportationAvailabilityPreference.getExcludedSuppliersIterator());

        updateNewAirlinesSet(newExcludedAirlinesSet, siteExcludedAirlines, maxNumberOfExcludedAirlines);

        // Same merge as for included airlines: input codes first, then site codes up to the
        // maximum.
        newTransportationAvailabilityPreference.clearExcludedSuppliers();
        // copy the new airlines into the new availability preference
        CodeDescriptor airlineCode;
        for (final Iterator newExcludedAirlinesSetIter = newExcludedAirlinesSet.iterator(); newExcludedAirlinesSetIter.hasNext();) {
            airlineCode = CodeDescriptorFactory.getCodeDescriptor((String) newExcludedAirlinesSetIter.next());
            newTransportationAvailabilityPreference.addExcludedSupplier(airlineCode);
        }
    }

    /**
     * @param inputAirlinesIter iterator over the input airline code descriptors
     * @return a set of the input airline codes
     */
    private final Set getInputAirlinesCopy(final Iterator inputAirlinesIter) {
        final Set inputAirlinesCopy = new HashSet();
        CodeDescriptor anAirline;
        while (inputAirlinesIter.hasNext()) {
            anAirline = (CodeDescriptor) inputAirlinesIter.next();
            // Only the code string is kept. Descriptors are rebuilt from the codes through
            // CodeDescriptorFactory.
            inputAirlinesCopy.add(anAirline.getCode());
        }
        return inputAirlinesCopy;
    }

    /**
     * @param newAirlinesSet
     * @param siteAirlines
     * @param maxNumberOfAirlines
     */
    private final void updateNewAirlinesSet(final Set newAirlinesSet, final Set siteAirlines, final int maxNumberOfAirlines) {
        // add as possible airlines from the configured website list (while the maximum is not reached)
        for (final Iterator siteAirlinesIter = siteAirlines.iterator(); siteAirlinesIter.hasNext() && newAirlinesSet.size() < maxNumberOfAirlines;) {
            // Input airlines are never dropped, so an input already at or above the maximum gets
            // no site airline. A site code already present does not grow the set. Example: input
            // {A, B}, maximum 3, site {B, C, D} gives three codes, with C or D depending on set
            // iteration order.
            final String supplierCode = (String) siteAirlinesIter.next();
            newAirlinesSet.add(supplierCode);
        }
    }

    /**
     * @param newTransportationAvailabilityPreference
     * @param isPrecheckActivatedForPhase2
     * @param precheckSettingsPhase2
     */
    private void updateTicketabilityPrecheckSettings(final TransportationAvailabilityPreference newTransportationAvailabilityPreference, final boolean isPrecheckActivatedForPhase2,
            final Set precheckSettingsPhase2) {
        if (isPrecheckActivatedForPhase2) {
            // activate ticketability precheck
            newTransportationAvailabilityPreference.setTicketabilityPrecheck(Boolean.TRUE);

            // replace any existing ticketability precheck setting by the site ones
            newTransportationAvailabilityPreference.clearTicketabilityPrecheckSettings();
            // The site settings replace the existing ones; they are not merged.
            for (final Iterator settingsIter = precheckSettingsPhase2.iterator(); settingsIter.hasNext();) {
                newTransportationAvailabilityPreference.addTicketabilityPrecheckSetting((TicketabilityPrecheckSetting) settingsIter.next());
            }
        }
        else {
            // inactivate ticketability precheck and remove any existing settings
            newTransportationAvailabilityPreference.setTicketabilityPrecheck(Boolean.FALSE);
            // Deactivation also removes settings, so no settings remain with precheck off.
            newTransportationAvailabilityPreference.clearTicketabilityPrecheckSettings();
        }
    }

    /**
     * @param availPref
     * @return true if precheck settings are provided in input
     */
    private final boolean arePrecheckSettingsProvidedInInput(final GlobalTransportationAvailabilityPreference availPref) {
        // A null input preference counts as providing no precheck data.
        if (availPref == null) {
            return false;
        }

        // return true if input bag has either TicketabilityPrecheck attribute set or TicketabilityPrecheckSetting occurrencies provided
        return availPref.getTicketabilityPrecheck() != null || !availPref.isTicketabilityPrecheckSettingsEmpty();
    }
}
