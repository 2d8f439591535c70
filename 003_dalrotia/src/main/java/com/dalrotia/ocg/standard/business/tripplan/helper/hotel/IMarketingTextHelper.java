/*
 * Exposes a long text and a short text together with their language.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

public interface IMarketingTextHelper {

    String getLongText();

    String getShortText();

    String getLanguage();

}
