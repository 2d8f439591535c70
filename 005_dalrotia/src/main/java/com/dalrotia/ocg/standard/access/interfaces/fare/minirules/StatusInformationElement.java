package com.dalrotia.ocg.standard.access.interfaces.fare.minirules;

/**
 * A restriction of a rule: what it is about and what it allows.
 */
public interface StatusInformationElement {

    /**
     * @return what the restriction is about
     */
    String getIndicator();

    /**
     * @return what the restriction allows
     */
    String getAction();
}
