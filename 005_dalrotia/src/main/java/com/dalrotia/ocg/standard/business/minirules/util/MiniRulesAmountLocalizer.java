package com.dalrotia.ocg.standard.business.minirules.util;

import com.dalrotia.ocg.objectmodel.common.farenotes.ComplexFareNoteContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.FareNoteMonetaryContent;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Iterator;

public class MiniRulesAmountLocalizer
        extends MiniRulesValueLocalizer<FareNoteMonetaryContent>
{


    /**
     * Localizes the amount value into a simple textual string with the amount value and currency
     * 
     * @see MiniRulesValueLocalizer#localizeRawValue(Object, MiniRulesContext)
     */
    @Override
    protected Serializable localizeRawValue( FareNoteMonetaryContent value, MiniRulesContext miniRulesContext )
    {
        return localizeMonetaryValue( value );
    }


    /**
     * Returns formatted monetary value for a given mini rule.
     * 
     * @param value
     *        - mini rule with money information
     * @return returns formatted value.
     */
    public static String localizeMonetaryValue( FareNoteMonetaryContent value )
    {
        // No locale formatting is applied. BigDecimal.toString is followed by a space and the
        // currency code, so 25.50 in EUR gives "25.50 EUR". Missing monetary info or currency
        // throws NullPointerException.
        StringBuilder result = new StringBuilder();
        BigDecimal baseAmount = value.getMonetaryInfo().getValue();
        String currencyCode = value.getMonetaryInfo().getCurrency().getCode();


        result.append( baseAmount );
        result.append( ' ' ); // space separator
        result.append( currencyCode );

        return result.toString();

    }

    /**
     * Supplies the rule's monetary contents, which matches the Amount value type.
     */
    @Override
    protected Iterator<FareNoteMonetaryContent> getValuesIterator( ComplexFareNoteContent rule )
    {
        return rule.getMonetaryContentsIterator();
    }

}
