/*
 * Keeps an ordered list of award accounts for a person, plus a sponsor info type, and treats the
 * first account as the primary one.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class TravelSponsorInfo extends Entity {
    private List m_awardAccounts = new LinkedList();
    private Person m_person;
    private String m_sponsorInfoType;

    public AwardAccount getAwardAccount() {
        // Returns the first account, or null when the list is empty.
        return m_awardAccounts.size() > 0 ? (AwardAccount) m_awardAccounts.get(0) : null;
    }

    public void setAwardAccount(AwardAccount awardAccount) {
        // Replaces the whole list with a new one holding only this account, which drops any
        // accounts added before.
        m_awardAccounts = new LinkedList();
        m_awardAccounts.add(awardAccount);
    }

    public void addAwardAccount(AwardAccount awardAccount) {
        m_awardAccounts.add(awardAccount);
    }

    public int getNumberOfAwardAccounts() {
        return m_awardAccounts.size();
    }

    public AwardAccount[] getAwardAccounts() {
        // Copies the accounts into a new array, so changing the array leaves the list untouched.
        return (AwardAccount[]) m_awardAccounts.toArray(new AwardAccount[m_awardAccounts.size()]);
    }

    public Iterator getAwardAccountsIterator() {
        // Iterates the live list, so removing through the iterator changes this object.
        return m_awardAccounts.iterator();
    }

    public boolean isTravelling() {
        // False for a null person as well as for any person that is not a Traveller.
        return m_person instanceof Traveller;
    }

    public Person getPerson() {
        return m_person;
    }

    public void setPerson(Person person) {
        m_person = person;
    }

    public void setSponsorInfoType(String sponsorInfoType) {
        m_sponsorInfoType = sponsorInfoType;
    }

    public String getSponsorInfoType() {
        return m_sponsorInfoType;
    }
}
