package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;

/**
 * Class to contain history meta-data.
 */
public class HistoryData implements Serializable {

    /**
     * Free string such as a create or update code. No value is checked, and it is null until set.
     */
    private String actionTypeCode;

    /**
     * Returns the type of action (create or update for example).
     * 
     * @return the type of action (create or update for example)
     */
    public String getActionTypeCode() {
        return actionTypeCode;
    }

    /**
     * Sets the type of action (create or update for example).
     * 
     * @param _actionTypeCode
     *            type of action (create or update for example)
     */
    public void setActionTypeCode(String _actionTypeCode) {
        this.actionTypeCode = _actionTypeCode;
    }
}
