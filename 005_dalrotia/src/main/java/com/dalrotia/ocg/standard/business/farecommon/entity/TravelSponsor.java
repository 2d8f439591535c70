/*
 * Links an award account to an optional traveller; the sponsor counts as travelling exactly when a
 * traveller is set.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

public class TravelSponsor extends Entity {
    private AwardAccount m_awardAccount;
    private Traveller m_traveller;

    public AwardAccount getAwardAccount() {
        return m_awardAccount;
    }

    public void setAwardAccount(AwardAccount awardAccount) {
        m_awardAccount = awardAccount;
    }

    public boolean isTravelling() {
        // Clearing the traveller with setTraveller(null) makes this false again.
        return m_traveller != null;
    }

    public Traveller getTraveller() {
        return m_traveller;
    }

    public void setTraveller(Traveller traveller) {
        m_traveller = traveller;
    }
}
