package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The Interface IGroupDataHelper.
 */
public interface IGroupDataHelper {
    
    /**
     * Gets the confirmation number.
     * 
     * @return the confirmation number
     */
    String getConfirmationNumber();
    
    /**
     * Gets the hotel commission helper.
     * 
     * @return the hotel commission helper
     */
    IHotelCommissionHelper getHotelCommissionHelper();
    
    /**
     * Gets the list cancellation helper.
     * 
     * @return the list cancellation helper
     */
    IHotelCancellationHelper[] getListCancellationHelper();
    
    /**
     * Gets the total pricing helper.
     * 
     * @return the total pricing helper
     */
    IHotelTotalPricingHelper getTotalPricingHelper();
    
    /**
     * Gets the list sell information helper.
     * 
     * @return the list sell information helper
     */
    IHotelSellInformationHelper[] getListSellInformationHelper();
    
    /**
     * Gets the list traveler i ds.
     * 
     * @return the list traveler i ds
     */
    Integer[] getListTravelerIDs();
    
    /**
     * Sets the list traveler i ds.
     * 
     * @param listTravellerIdParam the new list traveler i ds
     */
    void setListTravelerIDs(Integer[] listTravellerIdParam);
    
    /**
     * Gets the profile id.
     * 
     * @return the profile id
     */
    String getProfileID();

    /**
     * Gets the profile type.
     * 
     * @return the profile type
     */
    String getProfileType();

    /**
     * Gets the segment tattoo.
     * 
     * @param beginLocationParam
     *            the begin location param
     * @return the segment tattoo
     */
    public String getSegmentTattoo(boolean beginLocationParam);

    /**
     * Sets the segment tattoo.
     * 
     * @param segmentTattoo
     *            the segment tattoo
     * @param beginLocationParam
     *            the begin location param
     */
    public void setSegmentTattoo(String segmentTattoo, boolean beginLocationParam);

    /**
     * Sets the total pricing helper.
     * 
     * @param totalPricingHelperParam the new total pricing helper
     */
    void setTotalPricingHelper(IHotelTotalPricingHelper totalPricingHelperParam);
    
    /**
     * Sets the list sell information helper.
     * 
     * @param listSellInformationHelperParam
     *            the new list sell information helper
     */
    public void setListSellInformationHelper(IHotelSellInformationHelper[] listSellInformationHelperParam);
    
    /**
     * Sets the list hotel cancellation helper.
     * 
     * @param listCancellationHelper
     *            the new list cancellation helper
     */
    public void setListHotelCancellationHelper(IHotelCancellationHelper[] listCancellationHelper);
    
    /**
     * Gets the data map.
     * 
     * @return the data map
     */
    DataMap getDataMap();
    
    /**
     * Sets the hotel profile helper.
     * 
     * @param hotelProfileHelperParam
     *            the new hotel profile helper
     */
    public void setHotelProfileHelper(IHotelProfileHelper hotelProfileHelperParam);
}
