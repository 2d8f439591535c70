package com.dalrotia.ocg.standard.business.farecommon.feemanagement;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFee;
import com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFeeAdditionalInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Fee;
import com.dalrotia.ocg.standard.business.farecommon.entity.ValueDescriptor;
import com.dalrotia.ocg.standard.util.toolsManager.CachedCurrencyTools;

import java.util.Iterator;

/**
 * Performs the operations relative to <I>ApplicableFee</I> entities<BR>
 */
public class MarkupDiscountOperations {
	/**
	 * Adds two <I>ApplicableFee</I> entries together taking into account their
	 * type. The representation of discount/markup information in the
	 * <I>ApplicableFee</I> entity consists in a single amount whose sign is
	 * given by the fee type field (i.e.: type = MARKUP means the amount is
	 * positive and increments the invoice amount, type = DISCOUNT means the
	 * amount is negative and decrements the invoice amount).<BR>
	 * The addition will only involve amounts, percentage in the summand
	 * entities must coincide and both entities must hold an amount.<BR>
	 * Note that the added <I>ApplicableFee</I> (second parameter) entry is not
	 * modified<BR>
	 * Currencies must match, the resulting amount is in the summand currency<BR>
	 * Algorithmic rules for generated type calculation in the summand are
	 * defined below: <TABLE BORDER COLS=3 WIDTH="100%" NOSAVE NOSAVE >
	 * <TR NOSAVE>
	 * <TD NOSAVE><B>Summand's type</B></TD>
	 * <TD NOSAVE><B>Added entity's type</B></TD>
	 * <TD NOSAVE><B>Resulting summand's type</B></TD>
	 *</TR>
	 * 
	 * <TR NOSAVE>
	 * <TD NOSAVE>MARKUP</TD>
	 * <TD NOSAVE>MARKUP</TD>
	 * <TD NOSAVE>MARKUP</TD>
	 *</TR>
	 * 
	 * <TR NOSAVE>
	 * <TD NOSAVE>MARKUP</TD>
	 * <TD NOSAVE>DISCOUNT</TD>
	 * <TD NOSAVE>If added amount >= summand amount ==> DISCOUNT <BR>
	 * Else ==> MARKUP</TD>
	 *</TR>
	 * 
	 * <TR NOSAVE>
	 * <TD NOSAVE>DISCOUNT</TD>
	 * <TD NOSAVE>MARKUP</TD>
	 * <TD NOSAVE>If added amount > summand amount ==> MARKUP <BR>
	 * Else ==> DISCOUNT</TD>
	 *</TR>
	 * 
	 * <TR NOSAVE>
	 * <TD NOSAVE>DISCOUNT</TD>
	 * <TD NOSAVE>DISCOUNT</TD>
	 * <TD NOSAVE>DISCOUNT</TD>
	 *</TR>
	 *</TABLE>
	 * 
	 * @param summand
	 *            the <I>ApplicableFee</I> entity where the addition result is
	 *            to be added. Note that the resulting type is hold into
	 *            this entry object
	 * @param addend
	 *            the <I>ApplicableFee</I> entity to add to the summand
	 * @throws InvalidMarkupDiscountException when any data is incorrect
	 */
	public static void add(ApplicableFee summand, ApplicableFee addend) throws InvalidMarkupDiscountException {
		// -1 marks "no type yet" and a sign of 0 marks an empty fee. feeType staying -1 means the
		// summand is left untouched.
		float feeAmount = 0.0f;
		int feeType = -1;
		String feeCurrency = null;
		int summandCode = -1;
		int addendCode = -1;
		int summandSign = 0;
		int addendSign = 0;
		ValueDescriptor summandValueDescriptor = null;
		ValueDescriptor addendValueDescriptor = null;
		boolean hasMarkupDiscountInfo = false;

		// Derives the sign of each fee from its type
		if (summand.isEmpty() == false) {
			summandCode = summand.getTypeCode();
			// Any type other than MARKUP counts as negative.
			summandSign = ((summandCode == ApplicableFee.MARKUP) ? 1 : -1);
		}

		if (addend.isEmpty() == false) {
			addendCode = addend.getTypeCode();
			addendSign = ((addendCode == ApplicableFee.MARKUP) ? 1 : -1);
		}

		// Addition of percentage values won't be allowed
		ValueDescriptor summandValueDescriptorPercentage = null;
		ValueDescriptor addendValueDescriptorPercentage = null;

		if (summand.getNumberOfValues() != 0) { // Quick exit in case nothing is present in the summand
			summandValueDescriptorPercentage = summand
					.getFirstValueOfType(ValueDescriptor.PERCENTAGE);
		}

		if (addend.getNumberOfValues() != 0) {
			addendValueDescriptorPercentage = addend
					.getFirstValueOfType(ValueDescriptor.PERCENTAGE);
		}

		// Percentages must both be absent, or both present and within 0.00001 of each other. For
		// example, 10.0 and 10.000005 pass, while a percentage on one side only throws.
		if (((summandValueDescriptorPercentage == null) && (addendValueDescriptorPercentage == null))
			|| ((summandValueDescriptorPercentage != null)
					&& (addendValueDescriptorPercentage != null)
					&& !(Math.abs(summandValueDescriptorPercentage.getFloatValue()
						- addendValueDescriptorPercentage.getFloatValue()) > 0.00001))) {
			// Authorizes addition whenever:
			// a) no percentage exists in either entity
			// b) the percentages are the same in both entities AND are not null
		} else {
			throw new InvalidMarkupDiscountException("Addition of Markup/Discount with different percent value is not authorized !!!");
		}

		// Addition of amount values will be allowed (with currency checking)
		if (summand.getNumberOfValues() != 0) { // Quick exit in case nothing is present in the summand
			summandValueDescriptor = summand
					.getFirstValueOfType(ValueDescriptor.AMOUNT);
		}

		if (addend.getNumberOfValues() != 0) {
			addendValueDescriptor = addend
					.getFirstValueOfType(ValueDescriptor.AMOUNT);
		}

		// Both sides must carry an amount; otherwise this throws before the summand is changed.
		if ((summandValueDescriptor == null) || (addendValueDescriptor == null)) {
			throw new InvalidMarkupDiscountException("Addition of non-amount Markup/Discount fees is not authorized !!!");
		}

		// Checked only when both types and both currencies are known. A null currency skips the
		// check, and the comparison here is case-sensitive.
		if ((summandCode != -1) && (summandValueDescriptor.getCurrency() != null)
				&& (addendCode != -1) && (addendValueDescriptor.getCurrency() != null)
				&& (summandValueDescriptor.getCurrency().equals(addendValueDescriptor
					.getCurrency()) == false)) {
			throw new InvalidMarkupDiscountException("Only addition of Markup/Discount amounts in same currency is authorized !!!");
		}

		if ((summandSign != 0) && (summandValueDescriptor != null)
				&& (addendSign != 0) && (addendValueDescriptor != null)) {
			// Signed sum. For example, a MARKUP of 30 plus a DISCOUNT of 50 gives -20, stored as a
			// DISCOUNT of 20. A result of exactly 0 becomes a DISCOUNT of 0.
			feeAmount = (summandSign * summandValueDescriptor.getFloatValue())
					+ (addendSign * addendValueDescriptor.getFloatValue());

			feeType = (feeAmount > 0 ? ApplicableFee.MARKUP
					: ApplicableFee.DISCOUNT);

			feeCurrency = summandValueDescriptor.getCurrency();
			hasMarkupDiscountInfo = addend.hasAdditionalInformation();
		} else if ((addendSign != 0) && (addendValueDescriptor != null)) {
			feeAmount = addendValueDescriptor.getFloatValue();
			feeType = addendCode;
			feeCurrency = addendValueDescriptor.getCurrency();
			hasMarkupDiscountInfo = addend.hasAdditionalInformation();
		}

		// Sets up the resulting amount in the summand. This resulting amount is
		// not in the initial currency
		if (feeType != -1) {
			summand.setTypeCode(feeType);

			if (summandValueDescriptor != null) {
				ValueDescriptor percentValue = summand
						.getFirstValueOfType(ValueDescriptor.PERCENTAGE);

				if (percentValue == null) {
					percentValue = addend
							.getFirstValueOfType(ValueDescriptor.PERCENTAGE);
				}

				// All summand values are dropped. Only one percentage is restored, the summand's
				// first or else the addend's, followed by a single amount.
				summand.resetValues();

				if (percentValue != null) {
					summand.addValue(percentValue);
				}
			}

			// Stored unsigned; the sign is carried by the type code set above.
			summand.addValue(Math.abs(feeAmount), ValueDescriptor.AMOUNT,
					feeCurrency);

			// Only the addend's additional information is copied across.
			if (hasMarkupDiscountInfo) {
				Iterator additionalInfoIterator = addend
						.additionalInformationIterator();

				while (additionalInfoIterator.hasNext()) {
					ApplicableFeeAdditionalInfo mkpDiscInfo = (ApplicableFeeAdditionalInfo) additionalInfoIterator
							.next();

					summand.addAdditionalInformation(mkpDiscInfo);
				}
			}
		}
	}

	/**
	 * Converts the first amount value of a <I>ApplicableFee</I> object in a
	 * different currency using the site current exchange conversion table<BR>
	 * Only amount values are considered in the conversion
	 * 
	 * @param fee
	 *            the <I>ApplicableFee</I> object whose currencies are to be
	 *            converted.
	 * @param currency
	 *            the currency to convert the fee to
	 * @param siteContext
	 *            the current execution environment, needed for the retrieval of
	 *            factual exchange rate
	 */
	public static void convert(ApplicableFee fee, String currency,
			SiteContext siteContext) {
		// Only the first AMOUNT value is handled; the method returns after it whether or not it
		// was converted.
		Iterator valueIterator = fee.valueIterator();
		CachedCurrencyTools currencyTools = new CachedCurrencyTools(siteContext);

		while (valueIterator.hasNext()) {
			ValueDescriptor valueDescriptor = (ValueDescriptor) valueIterator
					.next();

			if (valueDescriptor.getTypeCode() == ValueDescriptor.AMOUNT) {
				String ruleCurrency = valueDescriptor.getCurrency();

				// Only amounts in a currency different from the
				// requested one are converted
				if ((ruleCurrency != null)
						&& (ruleCurrency.equalsIgnoreCase(currency) == false)) {
					// Amounts with a null currency are left as they are, and currencies are
					// compared ignoring case.
					valueDescriptor.setFloatValue(currencyTools
							.convertAmount(ruleCurrency, currency,
									valueDescriptor.getFloatValue()));

					valueDescriptor.setCurrency(currency);

					// Flags the fee as not in the initial currency
					fee.setHasAmountInInitialCurrency(false);
				}

				return;
			}
		}
	}
	
	/**
	 * Return the value of the fare used to calculate the discount
	 * 
	 * @param discountApplicability
	 *            the applicability of the discount: Fare (0), or Fare + Fees
	 *            (1)
	 * @param amountWithoutTax
	 *            the Fare amount (amount without tax)
	 * @param amountWithTax
	 *            and the Total amount (amount with tax)
	 * @return
	 *            the value to be used to calculate the discount
	 */
	public static float getFareForDiscountApplicability(int discountApplicability, float amountWithoutTax, float amountWithTax){
        // Returns -1 for any applicability other than 0 or 1.
        float whichFare = -1;

		if (discountApplicability == 0) {
			whichFare = amountWithoutTax;
        } else if (discountApplicability == 1) {
			whichFare = amountWithTax;
        }
		return whichFare;
	}
	
	/**
	 * Returns the calculated discount amount
	 * 
	 * @param discountApplicability
	 *            the applicability of the discount: Fare (0), or Fare + Fees
	 *            (1)
	 * @param amount
	 *            the data holder containing the discount information
	 * @param infantAmountToSubstract
	 *            the amount of infants, if a reduction on infant fare is
	 *            configured
	 * @return The calculated discount amount
	 */
	public static float calculateEstimatedDiscount(int discountApplicability, Amount amount, float infantAmountToSubstract) throws InvalidMarkupDiscountException{
        // Only the first DISCOUNT fee and its first value are used. Any value type other than
        // AMOUNT is treated as a percentage. For example, a base of 300 minus 50 for infants
        // leaves 250, and 10% of that gives 25. Returns -1 when no discount fee exists.
        if (amount.hasDefinedFee()) {
            Iterator feeIterator = amount.feeIterator();
            while (feeIterator.hasNext()) {
                Fee fee = (Fee)feeIterator.next();
                if (fee.getTypeCode() == ApplicableFee.DISCOUNT) {
                	ValueDescriptor valueDescriptor = fee.getFirstValue();
                    int valueType = valueDescriptor.getTypeCode();
                    float value = valueDescriptor.getFloatValue();
                    float  whichFare = getFareForDiscountApplicability(discountApplicability, amount.getAmountWithoutTax(), amount.getAmount());

					whichFare -= infantAmountToSubstract;
                    float estimatedDiscount;
                    if (valueType == ValueDescriptor.AMOUNT) {
                    	estimatedDiscount = value;
                    } else {
                        estimatedDiscount = (whichFare * value) / 100;
                    }
                    // The check runs against the base after infant amounts are removed.
                    if (estimatedDiscount > whichFare) { 
                        throw new InvalidMarkupDiscountException("Estimated discount cannot exceed fare amount!");
                    }
                    return estimatedDiscount;
                }
            }
        }

        // there is no discount defined
        return -1;
	}

}
