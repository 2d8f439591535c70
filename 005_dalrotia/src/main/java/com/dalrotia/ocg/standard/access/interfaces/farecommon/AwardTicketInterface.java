package com.dalrotia.ocg.standard.access.interfaces.farecommon;

import com.dalrotia.ocg.standard.access.interfaces.informativepricing.itineraries.RequestedSegment;

/**
 * This interface is used by all the entities which want to implement an award
 * ticket.
 */
public interface AwardTicketInterface {

    /**
     * Returns the code allowing to identify the ticket counter.
     * @return the code allowing to identify the ticket counter.
     */
    String getID();

    /**
     * Returns the number of items for the miles price.
     * @return the number of items for the miles price.
     */
    int getNumberOfMilesPrice();

    /**
     * Returns the miles price at index index.
     * @param index the index
     * @return the miles price at index index.
     */
    MilesPriceInterface getMilesPrice(int index);

    /**
     * Returns the number of items for the award.
     * @return the number of items for the award.
     */
    int getNumberOfAwards();

    /**
     * Returns the award at index index.
     * @param index the index
     * @return the award at index index.
     */
    AwardElement getAwardElement(int index);

    /**
     * Returns the number of taxes.
     * @return the number of taxes.
     */
    int getNumberOfTaxes();

    /**
     * Returns the tax at index index.
     * @param index the index
     * @return the tax at index index.
     */
    AwardTaxInterface getTaxInterface(int index);

    /**
     * Returns the award account.
     * @return the award account.
     */
    AwardAccount getAwardAccount();

    /**
     * Returns the number of segments associated to the award.
     * @return the number of segments associated to the award.
     */
    int getNumberofSegment();

    /**
     * Returns the associate segment at index index.
     * @param index the index
     * @return the associate segment at index index
     */
    RequestedSegment getAssociatedSegment(int index);
}
