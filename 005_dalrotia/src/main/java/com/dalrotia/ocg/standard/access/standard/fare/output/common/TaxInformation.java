package com.dalrotia.ocg.standard.access.standard.fare.output.common;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;

/** This class stored the information of the tax information from taxInformation datamap element
 *
 */
public class TaxInformation implements Serializable {

    /** Holds the taxDetails content
     */
    protected DataMap m_taxDetails;

    /** Holds the amountDetails content
     */
    protected DataMap m_amountDetails;

    /** Creates a {@link TaxInformation} object from the specified {@link DataMap}
     * @param taxInformation
     * @return The generated {@link TaxInformation} object
     */
    public static TaxInformation newTaxInformation(Object taxInformation) {
        // A null reply element yields no object rather than an empty one.
        if (taxInformation == null) return null;

        TaxInformation newTaxInformation = new TaxInformation();
        // Only the first entry of a repeated tax element is used; any other input must be a
        // DataMap.
        if (taxInformation instanceof DataList)
            newTaxInformation.init(((DataList)taxInformation).getDataMapAt(0));
        else
            newTaxInformation.init((DataMap)taxInformation);
        return newTaxInformation;
    }

    /** Initialize the object
     * @param taxInformation DataMap containing taxInformation data
     */
    protected void init(DataMap taxInformation) {
        // Only taxDetails and amountDetails are kept, and either is null when the reply omits it.
        m_taxDetails = taxInformation.getDataMap(Tags.TAX_DETAILS);
        m_amountDetails = taxInformation.getDataMap(Tags.AMOUNT_DETAILS);
    }

    /** @param taxIdentifier tax type
     * @return if the tax has specifed taxIdentifier tag
     */
    public boolean hasTaxIdentifier(String taxIdentifier) {
        // Expects taxIdentification and its taxIdentifier to be present; the comparison ignores
        // case.
        DataMap taxIdentification = m_taxDetails.getDataMap(Tags.TAX_IDENTIFICATION);
        String taxId = taxIdentification.getString(Tags.TAX_IDENTIFIER);
        return taxId.equalsIgnoreCase(taxIdentifier);
    }

    /** @return GST tax amount
     */
    public String getPassengerGSTAmount() {
        // Without amountDetails there is no amount; once amountDetails exists,
        // fareDataMainInformation is expected.
        if (m_amountDetails == null) return null;

        DataMap fareDataMainInformation = m_amountDetails.getDataMap(Tags.FARE_DATA_MAIN_INFORMATION);
        String fareAmount = fareDataMainInformation.getString(Tags.FARE_AMOUNT);

        if (fareAmount != null) return fareAmount;

        return null;
    }

    /** @return the passenger tax detail code
     */
    public String getTaxDetailCode() {
        // The code is the ISO country followed by the tax nature, so "AB" and "XY" give "ABXY";
        // either part may be missing.
        DataMap taxType = m_taxDetails.getDataMap(Tags.TAX_TYPE);
        String code = "";
        if (taxType != null) {
            String isoCountry = taxType.getString(Tags.ISO_COUNTRY);
            if (isoCountry != null) code += isoCountry;
        }

        String taxNature = m_taxDetails.getString(Tags.TAX_NATURE);
        if (taxNature != null) code += taxNature;
        // With neither part present the result is null rather than an empty string.
        if (code.equalsIgnoreCase("")) return null;
        return code;
    }

    /** Gets the tax detail iso country
     * @return tax detail iso country
     */
    public String getTaxIsoCountry() {
        DataMap taxType = m_taxDetails.getDataMap(Tags.TAX_TYPE);
        String codeIsoCountry = "";
        if (taxType != null) {
                String isoCountry = taxType.getString(Tags.ISO_COUNTRY);
                if (isoCountry != null) codeIsoCountry += isoCountry;
        }

        if (codeIsoCountry.equalsIgnoreCase("")) return null;
        return codeIsoCountry;
    }

    /** Gets the taxNature
     * @return taxNature
     */
    public String getTaxNature() {
        String codeTaxNature = "";
        String taxNature = m_taxDetails.getString(Tags.TAX_NATURE);
        if (taxNature != null) codeTaxNature += taxNature;
        if (codeTaxNature.equalsIgnoreCase("")) return null;
        return codeTaxNature;
    }

    /** Gets the tax detail currency
     * @return tax detail currency
     */
    public String getTaxDetailCurrency() {
        // Unlike getPassengerGSTAmount, this expects amountDetails and fareDataMainInformation to
        // be present.
        DataMap fareDataMainInformation = m_amountDetails.getDataMap(Tags.FARE_DATA_MAIN_INFORMATION);
        return fareDataMainInformation.getString(Tags.FARE_CURRENCY);
    }

    /** Gets the tax detail value
     * @return tax detail value
     */
    public String getTaxDetailValue() {
        // Reads the same fareAmount field as getPassengerGSTAmount.
        DataMap fareDataMainInformation = m_amountDetails.getDataMap(Tags.FARE_DATA_MAIN_INFORMATION);
        String amount = fareDataMainInformation.getString(Tags.FARE_AMOUNT);
        if (amount != null) return amount;
        return null;
    }

    /** Gets the tax detail reissue status
     * @return tax detail reissue status
     */
    public String getTaxDetailReissueStatus() {
        // Reads the same taxIdentifier that hasTaxIdentifier compares, and returns null when
        // taxIdentification is absent.
        DataMap taxType = m_taxDetails.getDataMap(Tags.TAX_IDENTIFICATION);

        if (taxType != null) return taxType.getString(Tags.TAX_IDENTIFIER);

        return null;
    }
}
