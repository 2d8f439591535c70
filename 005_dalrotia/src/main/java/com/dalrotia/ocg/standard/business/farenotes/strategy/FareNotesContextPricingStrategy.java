package com.dalrotia.ocg.standard.business.farenotes.strategy;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farenotes.data.FareNotes;
import com.dalrotia.ocg.standard.business.farenotes.entity.FareID;
import com.dalrotia.ocg.standard.business.farenotes.entity.GroupingCriteria;

import java.util.List;

/**
 * The call order is prepareConfiguration, preparePricing, price, updatePostContextPricing, then
 * closeConfiguration. The fare context from the first step is used by the later ones, and
 * closeConfiguration releases a handler the strategy created itself.
 */
public interface FareNotesContextPricingStrategy {

    /**
     * Fare context preparation for all cases.
     * 
     * @return FareContext fare context
     * @throws Exception
     */
    public FareContext prepareConfiguration() throws Exception;

    /**
     * Fills the list of fare Information of FareNotes object in order to be
     * used by the Farenotes API itself.
     * 
     * @param fareNotes object to fill
     * @throws Exception
     */
    public void preparePricing(FareNotes fareNotes) throws Exception;

    /**
     * Price.
     * 
     * @throws FareBaseException
     * @throws CommandException
     */
    public boolean price() throws FareBaseException, CommandException;

    /**
     * Gets list of fare IDs previously set.
     * 
     * @return list of fare IDs
     */
    public List<FareID> getFareIDList();

    /**
     * Gets list of fare IDs previously set, with grouping criteria.
     * 
     * @param grouping criteria
     * @return list of fare IDs
     */
    public List<FareID> getFareIDList(GroupingCriteria grouping);

    /**
     * In some cases trip list constructed from the PNR need to be updated
     * before getting to the FareNotes API.
     * 
     * @param fareNotes object to fill
     */
    public void updatePostContextPricing(FareNotes fareNotes);

    /**
     * In case required to possible update of the PNR and the trip list.
     * 
     * @return tripList
     */
    public TripList getPostContextPricingTripList();

    /**
     * Closes Configuration and releases local VerbHandler.
     */
    public void closeConfiguration();

}
