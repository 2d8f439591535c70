/*
 * Validates the form of payment map stored under the tag. Its CODE must be "0", and the same
 * parent map must then hold CREDIT_CARD_DETAILS whose BIN_NUMBER starts with exactly six digits.
 * Each failure adds an ERROR_INVALID_FORM_OF_PAYMENT_FEE_CONDITION message. A missing form of
 * payment map passes only when the field is optional.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class FormOfPaymentTypeCheck extends DataFieldCheck {

	public FormOfPaymentTypeCheck(String tag, boolean mandatory) {
		super(tag, mandatory);
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.framework.datacheck.CheckImpl#doCheck(com.dalrotia.ocg.util.dictionary.DataMap, com.dalrotia.ocg.framework.error.ErrorList, com.dalrotia.ocg.framework.sitecontext.SiteContext, com.dalrotia.ocg.util.dictionary.DataMap)
	 */
	@Override
	public boolean doCheck(DataMap parentDataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {

		boolean ret = false;

		try {
			DataMap formOfPaymentType = parentDataMap.getDataMap(m_tag);

			if (formOfPaymentType != null) {

				String code = formOfPaymentType.getString("CODE");

				// Any other code, including a missing one, adds the invalid-type message and
				// leaves ret false.
				if ((code != null) && (code.equals("0"))) {
					ret = checkCreditCardDetails(parentDataMap, errorList, ctx, outputDataMap);

				} else {
					ListMessageHandler.addUserMessage(DatacheckErrors.ERROR_INVALID_FORM_OF_PAYMENT_FEE_CONDITION, "FormOfPaymentTypeCheck: form Of payment type is invalid", errorList);

				}

			} else {
				if (!m_mandatory) {
					ret = true;
				} else {
					ListMessageHandler.addUserMessage(DatacheckErrors.ERROR_INVALID_FORM_OF_PAYMENT_FEE_CONDITION, "FormOfPaymentTypeCheck: form of payment type is mandatory", errorList);
					ret = false;
				}
			}

		} catch (Exception e) {
			ListMessageHandler.addUserMessage(DatacheckErrors.ERROR_INVALID_FORM_OF_PAYMENT_FEE_CONDITION, "FormOfPaymentTypeCheck: Exception thrown", errorList);
			ret = false;
		}

		return ret;

	}

	/**
	 * Reads CREDIT_CARD_DETAILS from the parent map, next to the form of payment map rather than
	 * inside it.
	 */
	private boolean checkCreditCardDetails(DataMap parentDataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {

		boolean ret = false;

		try {
			DataMap creditCardDetails = parentDataMap.getDataMap("CREDIT_CARD_DETAILS");

			if (creditCardDetails != null) {

				String binNumber = creditCardDetails.getString("BIN_NUMBER");
				// Counts leading digits up to the first non-digit, and only a count of exactly 6
				// passes. 123456 and 123456AB pass, while 1234567 gives 7 and 12A456 gives 2, and
				// both fail. A missing BIN_NUMBER throws on length() and ends in the exception
				// branch.
				int i = 0;

				// count the leading digits of the BIN number
				while ((i < binNumber.length()) && (Character.isDigit(binNumber.charAt(i)))) {
					i++;
				}

				if (i == 6) {
					ret = true;
				} else {
					ListMessageHandler.addUserMessage(DatacheckErrors.ERROR_INVALID_FORM_OF_PAYMENT_FEE_CONDITION, "CreditCardDetailsCheck: credit card details is invalid", errorList);
				}

			} else {
				ListMessageHandler.addUserMessage(DatacheckErrors.ERROR_INVALID_FORM_OF_PAYMENT_FEE_CONDITION, "CreditCardDetailsCheck: credit card details is mandatory ", errorList);
				ret = false;

			}

		} catch (Exception e) {
			ListMessageHandler.addUserMessage(DatacheckErrors.ERROR_INVALID_FORM_OF_PAYMENT_FEE_CONDITION, "CreditCardDetailsCheck: Exception thrown", errorList);
			ret = false;
		}

		return ret;
	}

}
