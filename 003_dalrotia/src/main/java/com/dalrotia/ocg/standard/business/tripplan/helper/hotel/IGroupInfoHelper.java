package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

import com.dalrotia.ocg.standard.business.tripplan.helper.IAbstractElementHelper;

/**
 * The Interface IGroupInfoHelper.
 */
public interface IGroupInfoHelper extends IAbstractElementHelper {

    /**
     * Gets the group ID.
     * 
     * @return the group ID
     */
    Integer getGroupID();

    /**
     * Gets the group type.
     * 
     * @return the group type
     */
    String getGroupType();

    /**
     * Gets the guests info needed.
     * 
     * @return the guests info needed
     */
    String getGuestsInfoNeeded();

    /**
     * Gets the group data helper.
     * 
     * @return the group data helper
     */
    IGroupDataHelper getGroupDataHelper();

    /**
     * Sets the group ID.
     * 
     * @param groupIDParam
     *            the new group ID
     */
    void setGroupID(Integer groupIDParam);
    
    /**
     * Sets the group data helper.
     * 
     * @param groupDataHelperParam
     *            the new group data helper
     */
    void setGroupDataHelper(IGroupDataHelper groupDataHelperParam);
    
    /**
     * Sets the group type.
     * 
     * @param groupType
     *            the new group type
     */
    void setGroupType(String groupType);
}
