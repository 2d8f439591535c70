package com.dalrotia.ocg.objectmodel.xsell;

import java.io.Serializable;

/**
 * Holds one flag. A new instance reports false until setDisplay is called.
 */
public class DisplayEligibility implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Display
     */
    private boolean display;
    
    /**
     * @return Returns the display.
     */
    public boolean getDisplay() {
        return display;
    }
    /**
     * @param display The display to set.
     */
    public void setDisplay(boolean display) {
        this.display = display;
    }
}
