package com.dalrotia.ocg.standard.access.interfaces.farecommon;

/**
 * This interface defines common methods for recommendation price information responses.
 */
public interface CommonRecomendationPriceInfoResponseElement {

    /**
     * Returns the total additional collection amount of the cumulative change collections.
     * @param i the index
     * @return the total additional collection amount (numeric)
     */
    Double getRecomendationPriceInfoTotalAdditionalCollectionAmount(int i);

    /**
     * Returns the MCO Residual Amount. In case of downgrade, it represents the potential refundable amount on your
     * original ticket.
     * @param i the index
     * @return the MCO Residual Amount
     */
    Double getRecomendationPriceInfoMCOResidualAmount(int i);

    /**
     * Returns the penalty Amount. Penalty amount is the amount that the airline charges for changing certain aspects of
     * a ticket up to and beyond the ticket issue date.
     * @param i the index
     * @return the Penalty Amount.
     */
    Double getRecomendationPriceInfoPenaltyAmount(int i);

    /**
     * Returns the Sum of Penalty Amounts.
     * @param i the index
     * @return the total penalty amount for a change or a reissue
     */
    Double getRecomendationPriceInfoSumPenaltyAmount(int i);

    /**
     * Returns the MAX Penalty Amount.
     * @param i the index
     * @return the maximum penalty amount for a change or a reissue
     */
    Double getRecomendationPriceInfoMaxPenaltyAmount(int i);

    /**
     * Returns the grand total difference amount.
     * @param i the index
     * @return the grand total difference amount.
     */
    Double getRecomendationPriceInfoGrandTotalDifferenceAmount(int i);

    /**
     * Returns the tax difference amount.
     * @param i the index
     * @return the tax difference amount.
     */
    Double getRecomendationPriceInfoTotalTaxDifferenceAmount(int i);

    /**
     * Returns the new tax amount.
     * @param i the index
     * @return new tax amount
     */
    Double getRecomendationPriceInfoNewTaxAmount(int i);

    /**
     * Returns the total additional collection currency of the cumulative change collections.
     * @param i the index
     * @return the total additional collection currency (alphabetic)
     */
    String getRecomendationPriceInfoTotalAdditionalCollectionCurrency(int i);

    /**
     * Returns the MCO Residual Currency. In case of downgrade, it represents the potential refundable amount on your
     * original ticket.
     * @param i the index
     * @return the MCO Residual Currency
     */
    String getRecomendationPriceInfoMCOResidualCurrency(int i);

    /**
     * Returns the penalty Currency. Penalty currency is the currency that the airline charges for changing certain
     * aspects of a ticket up to and beyond the ticket issue date.
     * @param i the index
     * @return the Penalty Currency
     */
    String getRecomendationPriceInfoPenaltyCurrency(int i);

    /**
     * Returns the Sum of Penalty Currency.
     * @param i the index
     * @return the total penalty amount currency for a change or a reissue
     */
    String getRecomendationPriceInfoSumPenaltyCurrency(int i);

    /**
     * Returns the MAX Penalty Currency.
     * @param i the index
     * @return the maximum penalty amount currency for a change or a reissue
     */
    String getRecomendationPriceInfoMaxPenaltyCurrency(int i);

    /**
     * Returns the grand total difference currency.
     * @param i the index
     * @return the grand total difference amount currency
     */
    String getRecomendationPriceInfoGrandTotalDifferenceCurrency(int i);

    /**
     * Returns the tax difference currency.
     * @param i the index
     * @return the tax difference currency
     */
    String getRecomendationPriceInfoTotalTaxDifferenceCurrency(int i);

    /**
     * Returns the new tax currency.
     * @param i the index
     * @return new tax currency
     */
    String getRecomendationPriceInfoNewTaxCurrency(int i);
}
