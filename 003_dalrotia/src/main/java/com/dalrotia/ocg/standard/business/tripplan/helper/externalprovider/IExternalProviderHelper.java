package com.dalrotia.ocg.standard.business.tripplan.helper.externalprovider;

import com.dalrotia.ocg.standard.business.tripplan.helper.common.ITechnicalIdsHelper;

/**
 * The Interface IExternalProviderHelper.
 */
public interface IExternalProviderHelper {

    /**
     * Gets the external provider.
     *
     * @return the external provider
     */
    String getExternalProvider();

    /**
     * Gets the element id.
     *
     * @return the element id
     */
    Integer getElementID();

    /**
     * Gets the list traveller.
     *
     * @return the list traveller
     */
    ITravellerHelper[] getListTraveller();

    /**
     * Gets the list additional field.
     *
     * @return the list additional field
     */
    IFieldHelper[] getListAdditionalField();

    /**
     * Gets the reservation parameters.
     *
     * @return the reservation parameters
     */
    IReservationParametersHelper getReservationParameters();

    /**
     * This is the only setter on this interface, so the helper returned here can be replaced after
     * construction through setTechnicalIdsHelper.
     */
    public ITechnicalIdsHelper getTechnicalIdsHelper();

    public void setTechnicalIdsHelper(ITechnicalIdsHelper technicalIdsHelper);
}
