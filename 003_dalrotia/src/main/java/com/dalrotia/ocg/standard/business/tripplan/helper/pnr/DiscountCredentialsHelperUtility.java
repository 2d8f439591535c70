/*
 * Translates a discount code into a discount name constant from DiscountCredentialsTags through a
 * chain of case-insensitive comparisons.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.pnr;

public class DiscountCredentialsHelperUtility
{
	/**
	 * Maps a discount code to its discount name, or null if the code is unknown.
	 */
	public static String getDiscountNameFromCode(String discountCode)
	{
		// Starts as null, so a null code or one with no branch, such as IN or CH, yields null
		// rather than DISCOUNT_NAME_UNKNOWN.
		String discountName = null;
		if ( discountCode != null )
		{
			// The constant is the receiver of equalsIgnoreCase, so "rc" matches RC; RC, DC, BP, BI
			// and RM all map to DISCOUNT_NAME_SPANISH_RESIDENT.
			if ( DiscountCredentialsTags.DISCOUNT_CODE_RC.equalsIgnoreCase(discountCode) )
			{
				discountName = DiscountCredentialsTags.DISCOUNT_NAME_SPANISH_RESIDENT;
			}
			else if ( DiscountCredentialsTags.DISCOUNT_CODE_DC.equalsIgnoreCase(discountCode) )
			{
				discountName = DiscountCredentialsTags.DISCOUNT_NAME_SPANISH_RESIDENT;
			}
			else if ( DiscountCredentialsTags.DISCOUNT_CODE_BP.equalsIgnoreCase(discountCode) )
			{
				discountName = DiscountCredentialsTags.DISCOUNT_NAME_SPANISH_RESIDENT;
			}
			else if ( DiscountCredentialsTags.DISCOUNT_CODE_BI.equalsIgnoreCase(discountCode) )
			{
				discountName = DiscountCredentialsTags.DISCOUNT_NAME_SPANISH_RESIDENT;
			}
			else if ( DiscountCredentialsTags.DISCOUNT_CODE_RM.equalsIgnoreCase(discountCode) )
			{
				discountName = DiscountCredentialsTags.DISCOUNT_NAME_SPANISH_RESIDENT;
			}
			else if ( DiscountCredentialsTags.DISCOUNT_CODE_F1.equalsIgnoreCase(discountCode) )
			{
				// F1 and F2 both map to DISCOUNT_NAME_FAMILIA_NUMEROSA; the first matching branch
				// wins, though no two codes here are equal.
				discountName = DiscountCredentialsTags.DISCOUNT_NAME_FAMILIA_NUMEROSA;
			}
			else if ( DiscountCredentialsTags.DISCOUNT_CODE_F2.equalsIgnoreCase(discountCode) )
			{
				discountName = DiscountCredentialsTags.DISCOUNT_NAME_FAMILIA_NUMEROSA;
			}
		}

		// For example, "f2" returns FAMILIA_NUMEROSA and "XX" returns null.
		return discountName;

	}
}
