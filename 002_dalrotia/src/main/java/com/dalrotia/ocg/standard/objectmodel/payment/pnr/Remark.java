package com.dalrotia.ocg.standard.objectmodel.payment.pnr;

import com.dalrotia.ocg.standard.objectmodel.payment.Amount;

import java.util.regex.PatternSyntaxException;

/**
 * Represents PNR Remark.
 */
public interface Remark extends PNRElement {

    /**
     * Get the FreeText of the remark.
     * 
     * @return String representing the FreeText of the remark.
     */
    String getFreeText();

    /**
     * Set the remark FreeText.
     * 
     * @param freeText FreeText to set on the remark.
     */
    void setFreeText(String freeText);

    /**
     * Return the amount contained into the remark with the syntax "REQUESTED AMOUNT xxxxxx EUR". This regular
     * expression parses the freetext given and return the amount int xx.xx format. i.e 12045 =&gt; 120.45 <br />
     * If the expression is not correctly parsed or if the freetext is not correctly recognized return null.
     * 
     * @param requestedAmountExpression regular expression defining the way to compute the amount (i.e. (xxxx)\d.d).
     * 
     * @return the amount contained in the remark.
     */
    Amount getFreeTextAmount(String requestedAmountExpression) throws PatternSyntaxException, NumberFormatException;

    /**
     * Return true if the current Remark is newer than the given one.
     * 
     * @param remark reference to check.
     * 
     * @return true if the given reference is older than the current Remark. false if not older or null.
     */
    Boolean isOlder(Remark remark);
}
