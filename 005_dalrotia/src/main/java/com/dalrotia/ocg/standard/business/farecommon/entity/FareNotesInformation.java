package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;

/**
 * Define classes for the Fare quote service Information.
 * These classes should be added to a FareNote objects.
 */
public class FareNotesInformation {

    /**
     * Class to wrap information to browse.
     * 
     */
    public static class RetrieveInformation extends Entity {

        /**
         * The security identifier: version Id.
         */
        private static final long serialVersionUID = 1L;

        /** The Record Locator(input). */
        private String m_recordLocator;

        /**
         * Set the Record Locator.
         * 
         * @param argRecordLocator
         *            the Record Locator
         */
        public void setRecordLocator(String argRecordLocator) {
            // The record locator is stored as given, without any format check.
            m_recordLocator = argRecordLocator;
        }

        /**
         * Return the Record Locator.
         * 
         * @return the Record Locator
         */
        public String getRecordLocator() {
            return m_recordLocator;
        }
    }

    /**
     * Information for Cryptic Pricing
     */
    public static class CrypticPricingInformation extends Entity {

        /**
         * The security identifier: version Id.
         */
        private static final long serialVersionUID = 2L;

        /** The Pricing Command. */
        private String m_PricingCommand;

        /**
         * Set the Pricing Command.
         * 
         * @param argPricingCommand
         *            the Pricing Command
         */
        public void setPricingCommand(String argPricingCommand) {
            // The command string is stored as given. Nothing here parses or validates it.
            m_PricingCommand = argPricingCommand;
        }

        /**
         * Return the Pricing Command.
         * 
         * @return the Pricing Command
         */
        public String getPricingCommand() {
            return m_PricingCommand;
        }
    }

    /**
     * Information for FQN.
     */
    public static class FQNInformation extends Entity {

        /**
         * The security identifier: version Id.
         */
        private static final long serialVersionUID = 3L;

        /**
         * The Fqn Command.
         */
        private String m_CommandString;

        /**
         * Fare Notes Information. List of (notesCode, fareNotesData)
         */
        private DataMap m_fareNotesInfo;

        /**
         * List of corporate code.
         */
        private DataList m_ListOfCorporateCode;

        /**
         * filter of fare type.
         */
        private String m_fareType;

        /**
         * Rules PCC.
         */
        private String m_rulesPCC;

        /**
         * Purchase Conditions Date.
         */
        private Date m_purchaseConditionsDate;

        /**
         * Set the Fqn Command.
         * 
         * @param argCommandString
         *            the Fqn Command
         */
        public void setCommandString(String argCommandString) {
            // The FQN command is likewise stored unparsed and unchecked.
            m_CommandString = argCommandString;
        }

        /**
         * Return the FQN Command.
         * 
         * @return the FQN Command
         */
        public String getCommandString() {
            return m_CommandString;
        }

        /**
         * Set the Fare Notes Information.
         * 
         * @param fareNotesInfo
         *            the Fare Notes Information, may be null.
         */
        public void setFareNotesInfo(DataMap fareNotesInfo) {
            // The map is kept by reference, not copied, so later changes by the caller show here.
            // Null is allowed.
            this.m_fareNotesInfo = fareNotesInfo;
        }

        /**
         * Return the Fare Notes Information.
         * 
         * @return the Fare Notes Information,may be null.
         */
        public DataMap getFareNotesInfo() {
            return this.m_fareNotesInfo;
        }

        /**
         * Set the List of Corporate Code.
         * 
         * @param listOfCorporateCode
         *            the List of Corporate Code, may be null.
         */
        public void setListOfCorporateCode(DataList listOfCorporateCode) {
            // The list is shared with the caller in the same way as the notes map. Null is
            // allowed.
            this.m_ListOfCorporateCode = listOfCorporateCode;
        }

        /**
         * Return the List of Corporate Code.
         * 
         * @return the List of Corporate Code,may be null.
         */
        public DataList getListOfCorporateCode() {
            return this.m_ListOfCorporateCode;
        }

        /**
         * Set the Fare Type.
         * 
         * @param argFareType
         *            the Fare Type.
         */
        public void setFareType(String argFareType) {
            m_fareType = argFareType;
        }

        /**
         * Return the Fare Type.
         * 
         * @return the Fare Type.
         */
        public String getFareType() {
            return m_fareType;
        }

        /**
         * Set the Rules PCC.
         * 
         * @param argRulesPCC
         *            the Rules PCC.
         */
        public void setRulesPCC(String argRulesPCC) {
            m_rulesPCC = argRulesPCC;
        }

        /**
         * Return the Rules PCC.
         * 
         * @return the Rules PCC.
         */
        public String getRulesPCC() {
            return m_rulesPCC;
        }

        /**
         * Return the Purchase Conditions Date.
         * 
         * @return the Purchase Conditions Date.
         */
        public Date getPurchaseConditionsDate() {
            // Returns the stored Date itself. Changing it alters this object's value.
            return m_purchaseConditionsDate;
        }

        /**
         * Sets the Purchase Conditions Date.
         * 
         * @param argPurchaseConditionsDate
         *            the Purchase Conditions Date.
         */
        public void setPurchaseConditionsDate(Date argPurchaseConditionsDate) {
            // Date is mutable and kept by reference, so a caller changing it afterwards also
            // changes this value. Null is allowed.
            m_purchaseConditionsDate = argPurchaseConditionsDate;
        }

    }

}
