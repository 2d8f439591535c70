/*
 * Holds the answer to a redemption catalogue request: either an error, or, per validation group,
 * the awards it can redeem with their attributes, miles prices and discounts, the taxes due, and
 * the frequent flyer accounts used. A caller checks getError first, then walks
 * getValidationGroupInformations through the live lists or the indexed getters. Every list starts
 * empty and non-null, and every other field starts as null. The indexed getters delegate to
 * List.get, so an index outside 0 to size minus one throws IndexOutOfBoundsException: with two
 * groups, getValidationGroupInformation(1) returns the second and getValidationGroupInformation(2)
 * throws.
 */
package com.dalrotia.jcp.access.oneaxml.fare;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Fare_GetRedemptionCatalogue reply: the awards each validation group can redeem (attributes, prices in miles with
 * their discounts, taxes) and its frequent flyer accounts, or the error of the request.
 *
 * The root of the message, filled by its JiBX binding; each field maps to the element of its name (a list: to the repeated element of the singular name).
 */
public class GetRedemptionCatalogueReply {
    /**
     * Nothing in the class clears the groups when an error is set, so a caller must check the
     * error before reading them.
     */
    private _Error error;
    /**
     * No setter replaces this list, so from plain Java code it changes only through the live list
     * the getter returns.
     */
    private List<ValidationGroupInformation> validationGroupInformations = new ArrayList<ValidationGroupInformation>();

    /** @return the error of the request, null if none */
    public _Error getError() { return error; }
    /** @param error the error of the request */
    public void setError(_Error error) { this.error = error; }

    /** @return the validation groups, a live list */
    public List<ValidationGroupInformation> getValidationGroupInformations() { return validationGroupInformations; }
    /** @return the validation group at the index */
    public ValidationGroupInformation getValidationGroupInformation(int index) { return validationGroupInformations.get(index); }

    /**
     * The error of the request: its code and description.
     */
    public static class _Error {
        /**
         * Unlike the conversion reply's error, the text here sits one level down. Reading it takes
         * getErrorWarningDescription().getFreeText(), with a null check on the description object
         * in between.
         */
        private String errorCode;
        private ErrorWarningDescription errorWarningDescription;

        /** @return the error code */
        public String getErrorCode() { return errorCode; }
        /** @param errorCode the error code */
        public void setErrorCode(String errorCode) { this.errorCode = errorCode; }

        /** @return the description of the error */
        public ErrorWarningDescription getErrorWarningDescription() { return errorWarningDescription; }
        /** @param errorWarningDescription the description of the error */
        public void setErrorWarningDescription(ErrorWarningDescription errorWarningDescription) { this.errorWarningDescription = errorWarningDescription; }

        /** The text of an error. */
        public static class ErrorWarningDescription {
            /**
             * The only field of the description, so an error whose description is absent gives no
             * text at all.
             */
            private String freeText;

            /** @return the text */
            public String getFreeText() { return freeText; }
            /** @param freeText the text */
            public void setFreeText(String freeText) { this.freeText = freeText; }
        }
    }

    /**
     * The awards of one validation group.
     */
    public static class ValidationGroupInformation {
        /**
         * A boxed Integer, null when absent. This class shares its simple name with the query's
         * ValidationGroupInformation in the same package, so code that uses both has to qualify
         * one of them with its outer class.
         */
        private Integer elementTattooNumber;
        /**
         * A single AwardDetails object, null when absent, holds the list of awards for the group.
         * Prices and taxes sit in separate lists beside it, and nothing in the class pairs a price
         * with a particular award.
         */
        private AwardDetails awardDetails;
        private List<PricingData> pricingDatas = new ArrayList<PricingData>();
        /**
         * One tax category applies to the whole group and is held apart from the TaxDetails list
         * it describes.
         */
        private String detailTaxTaxCategory;
        private List<TaxDetails> taxDetails = new ArrayList<TaxDetails>();
        /**
         * Like the other lists of this class, it has no setter, only a live getter and an index
         * getter that throws for an index outside the list.
         */
        private List<FrequentFlyerAccount> frequentFlyerAccounts = new ArrayList<FrequentFlyerAccount>();

        /** @return the number of the group */
        public Integer getElementTattooNumber() { return elementTattooNumber; }
        /** @param elementTattooNumber the number of the group */
        public void setElementTattooNumber(Integer elementTattooNumber) { this.elementTattooNumber = elementTattooNumber; }

        /** @return the award attributes */
        public AwardDetails getAwardDetails() { return awardDetails; }
        /** @param awardDetails the award attributes */
        public void setAwardDetails(AwardDetails awardDetails) { this.awardDetails = awardDetails; }

        /** @return the prices in miles, a live list */
        public List<PricingData> getPricingDatas() { return pricingDatas; }
        /** @return the price at the index */
        public PricingData getPricingData(int index) { return pricingDatas.get(index); }

        /** @return the category of the taxes */
        public String getDetailTaxTaxCategory() { return detailTaxTaxCategory; }
        /** @param detailTaxTaxCategory the category of the taxes */
        public void setDetailTaxTaxCategory(String detailTaxTaxCategory) { this.detailTaxTaxCategory = detailTaxTaxCategory; }

        /** @return the taxes, a live list */
        public List<TaxDetails> getTaxDetails() { return taxDetails; }
        /** @return the tax at the index */
        public TaxDetails getTaxDetail(int index) { return taxDetails.get(index); }

        /** @return the frequent flyer accounts, a live list */
        public List<FrequentFlyerAccount> getFrequentFlyerAccounts() { return frequentFlyerAccounts; }
        /** @return the frequent flyer account at the index */
        public FrequentFlyerAccount getFrequentFlyerAccount(int index) { return frequentFlyerAccounts.get(index); }

        /** The attributes of the awards. */
        public static class AwardDetails {
            /**
             * sizeAttributeDetails gives the bound for getAttributeDetail: with three attributes,
             * indexes 0, 1 and 2 are valid, and 3 throws IndexOutOfBoundsException.
             */
            private List<AttributeDetails> attributeDetails = new ArrayList<AttributeDetails>();

            /** @return the attributes, a live list */
            public List<AttributeDetails> getAttributeDetails() { return attributeDetails; }
            /** @return the attribute at the index */
            public AttributeDetails getAttributeDetail(int index) { return attributeDetails.get(index); }
            /** @return the number of attributes */
            public int sizeAttributeDetails() { return attributeDetails.size(); }

            /** One award: its type and description. */
            public static class AttributeDetails {
                /**
                 * Both award fields are text, and the type is not mapped to a fixed set of values
                 * here.
                 */
                private String attribute;
                private String attributeDescription;

                /** @return the award type */
                public String getAttribute() { return attribute; }
                /** @param attribute the award type */
                public void setAttribute(String attribute) { this.attribute = attribute; }

                /** @return the description of the award */
                public String getAttributeDescription() { return attributeDescription; }
                /** @param attributeDescription the description of the award */
                public void setAttributeDescription(String attributeDescription) { this.attributeDescription = attributeDescription; }
            }
        }

        /** One price in miles, with its discount. */
        public static class PricingData {
            private String monetaryInformationTypeQualifier;
            /**
             * The amount is kept as a String, not a number, so a caller must parse it, for example
             * with new BigDecimal(amount), before doing arithmetic, and a non-numeric value fails
             * only at that point.
             */
            private String monetaryInformationAmount;
            /**
             * The unit field may name a currency or a miles unit, so the same PricingData shape
             * serves both, and the qualifier tells which amount it is.
             */
            private String monetaryInformationCurrency;
            /**
             * Discount data comes in two objects: DiscountInformation with the code, percentage
             * and quantity, and DiscountData with the name and validity dates. Either may be null
             * when the price carries no discount.
             */
            private DiscountInformation discountInformation;
            private DiscountData discountData;

            /** @return the qualifier of the amount */
            public String getMonetaryInformationTypeQualifier() { return monetaryInformationTypeQualifier; }
            /** @param qualifier the qualifier of the amount */
            public void setMonetaryInformationTypeQualifier(String qualifier) { this.monetaryInformationTypeQualifier = qualifier; }

            /** @return the amount */
            public String getMonetaryInformationAmount() { return monetaryInformationAmount; }
            /** @param amount the amount */
            public void setMonetaryInformationAmount(String amount) { this.monetaryInformationAmount = amount; }

            /** @return the currency (or miles unit) of the amount */
            public String getMonetaryInformationCurrency() { return monetaryInformationCurrency; }
            /** @param currency the currency of the amount */
            public void setMonetaryInformationCurrency(String currency) { this.monetaryInformationCurrency = currency; }

            /** @return the discount applied */
            public DiscountInformation getDiscountInformation() { return discountInformation; }
            /** @param discountInformation the discount applied */
            public void setDiscountInformation(DiscountInformation discountInformation) { this.discountInformation = discountInformation; }

            /** @return the name and validity of the discount */
            public DiscountData getDiscountData() { return discountData; }
            /** @param discountData the name and validity of the discount */
            public void setDiscountData(DiscountData discountData) { this.discountData = discountData; }

            /** The discount applied: its code, percentage and quantity. */
            public static class DiscountInformation {
                private String discountDetailsDiscountCode;
                /**
                 * Percentage and quantity are BigDecimals, so a value such as 12.5 keeps its exact
                 * decimal digits. How they apply to the amount is not computed in this class.
                 */
                private BigDecimal discountDetailsPercentage;
                private BigDecimal discountDetailsUnitQuantity;

                /** @return the discount code */
                public String getDiscountDetailsDiscountCode() { return discountDetailsDiscountCode; }
                /** @param code the discount code */
                public void setDiscountDetailsDiscountCode(String code) { this.discountDetailsDiscountCode = code; }

                /** @return the discount percentage */
                public BigDecimal getDiscountDetailsPercentage() { return discountDetailsPercentage; }
                /** @param percentage the discount percentage */
                public void setDiscountDetailsPercentage(BigDecimal percentage) { this.discountDetailsPercentage = percentage; }

                /** @return the discounted quantity */
                public BigDecimal getDiscountDetailsUnitQuantity() { return discountDetailsUnitQuantity; }
                /** @param quantity the discounted quantity */
                public void setDiscountDetailsUnitQuantity(BigDecimal quantity) { this.discountDetailsUnitQuantity = quantity; }
            }

            /** The name and validity of the discount. */
            public static class DiscountData {
                private String discountName;
                /**
                 * The validity sits one level below the name, so a discount with a name but no
                 * dates holds a null Discount.
                 */
                private Discount discount;

                /** @return the name of the discount */
                public String getDiscountName() { return discountName; }
                /** @param discountName the name of the discount */
                public void setDiscountName(String discountName) { this.discountName = discountName; }

                /** @return the validity of the discount */
                public Discount getDiscount() { return discount; }
                /** @param discount the validity of the discount */
                public void setDiscount(Discount discount) { this.discount = discount; }

                /** The validity dates of a discount, as ddMMMyy. */
                public static class Discount {
                    /**
                     * Start and end are ddMMMyy text and do not sort correctly as strings: "01FEB"
                     * sorts before "01JAN", although February comes after January. Comparing two
                     * dates needs parsing first.
                     */
                    private String startDate;
                    private String endDate;

                    /** @return the first valid date */
                    public String getStartDate() { return startDate; }
                    /** @param startDate the first valid date */
                    public void setStartDate(String startDate) { this.startDate = startDate; }

                    /** @return the last valid date */
                    public String getEndDate() { return endDate; }
                    /** @param endDate the last valid date */
                    public void setEndDate(String endDate) { this.endDate = endDate; }
                }
            }
        }

        /** One tax: its country, rate, currency and type codes. */
        public static class TaxDetails {
            private String countryCode;
            /**
             * The tax amount is held as text in a field named rate, with no numeric type and no
             * check against the currency code.
             */
            private String rate;
            private String currencyCode;
            /**
             * A tax can carry several type codes. The list starts empty, and sizeTypes bounds the
             * index accepted by getType.
             */
            private List<String> types = new ArrayList<String>();

            /** @return the country of the tax */
            public String getCountryCode() { return countryCode; }
            /** @param countryCode the country of the tax */
            public void setCountryCode(String countryCode) { this.countryCode = countryCode; }

            /** @return the amount of the tax */
            public String getRate() { return rate; }
            /** @param rate the amount of the tax */
            public void setRate(String rate) { this.rate = rate; }

            /** @return the currency of the tax */
            public String getCurrencyCode() { return currencyCode; }
            /** @param currencyCode the currency of the tax */
            public void setCurrencyCode(String currencyCode) { this.currencyCode = currencyCode; }

            /** @return the type codes, a live list */
            public List<String> getTypes() { return types; }
            /** @return the type code at the index */
            public String getType(int index) { return types.get(index); }
            /** @return the number of type codes */
            public int sizeTypes() { return types.size(); }
        }

        /** One frequent flyer account. */
        public static class FrequentFlyerAccount {
            /**
             * Compared with the query's account, this one has an extra OtherProductsDetails object
             * holding rateClass, and its AccountDetails has no rateClass field.
             */
            private CompanyDetails companyDetails;
            private AccountDetails accountDetails;
            private OtherProductsDetails otherProductsDetails;
            /**
             * Plain text reporting the action taken on the account; no set of codes is checked
             * here.
             */
            private String actionRequest;

            /** @return the carrier of the account */
            public CompanyDetails getCompanyDetails() { return companyDetails; }
            /** @param companyDetails the carrier of the account */
            public void setCompanyDetails(CompanyDetails companyDetails) { this.companyDetails = companyDetails; }

            /** @return the account details */
            public AccountDetails getAccountDetails() { return accountDetails; }
            /** @param accountDetails the account details */
            public void setAccountDetails(AccountDetails accountDetails) { this.accountDetails = accountDetails; }

            /** @return the tier of the account */
            public OtherProductsDetails getOtherProductsDetails() { return otherProductsDetails; }
            /** @param otherProductsDetails the tier of the account */
            public void setOtherProductsDetails(OtherProductsDetails otherProductsDetails) { this.otherProductsDetails = otherProductsDetails; }

            /** @return the action taken */
            public String getActionRequest() { return actionRequest; }
            /** @param actionRequest the action taken */
            public void setActionRequest(String actionRequest) { this.actionRequest = actionRequest; }

            /** The carrier of the account. */
            public static class CompanyDetails {
                /**
                 * A separate class from the CompanyDetails of the query's account, though both
                 * hold a single carrier code.
                 */
                private String marketingCompany;

                /** @return the carrier code */
                public String getMarketingCompany() { return marketingCompany; }
                /** @param marketingCompany the carrier code */
                public void setMarketingCompany(String marketingCompany) { this.marketingCompany = marketingCompany; }
            }

            /** The details of the account. */
            public static class AccountDetails {
                /**
                 * Three plain strings; the account number keeps any leading zeros because it is
                 * not held as a number.
                 */
                private String frequentTravellerId;
                private String category;
                private String approvalCode;

                /** @return the account number */
                public String getFrequentTravellerId() { return frequentTravellerId; }
                /** @param frequentTravellerId the account number */
                public void setFrequentTravellerId(String frequentTravellerId) { this.frequentTravellerId = frequentTravellerId; }

                /** @return the account category */
                public String getCategory() { return category; }
                /** @param category the account category */
                public void setCategory(String category) { this.category = category; }

                /** @return the approval code */
                public String getApprovalCode() { return approvalCode; }
                /** @param approvalCode the approval code */
                public void setApprovalCode(String approvalCode) { this.approvalCode = approvalCode; }
            }

            /** The tier of the account. */
            public static class OtherProductsDetails {
                /**
                 * The tier arrives here rather than in AccountDetails. Since OtherProductsDetails
                 * may be null, reading it takes a null check on getOtherProductsDetails() before
                 * getRateClass().
                 */
                private String rateClass;

                /** @return the rate class (tier level) */
                public String getRateClass() { return rateClass; }
                /** @param rateClass the rate class (tier level) */
                public void setRateClass(String rateClass) { this.rateClass = rateClass; }
            }
        }
    }
}
