/*
 * Passes the site context and common-fares flag given at construction into every global preference
 * feature set it creates, so limits read later come from that same site and flag.
 */
package com.dalrotia.ocg.standard.business.faredisplay.air.validation.settings;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.faredisplay.air.validation.settings.global.FareDisplayGlobalPrefValidationFeaturesImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.FareSettingsValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.GlobalPreferenceValidationFeatures;

public class FareDisplaySettingsValidationFeaturesImpl implements FareSettingsValidationFeatures {

  protected SiteContext m_siteContext;
  private boolean m_yyFares;

  public FareDisplaySettingsValidationFeaturesImpl(SiteContext siteContext, boolean yyFares) {

    m_siteContext = siteContext;
    m_yyFares = yyFares;
  }

  public GlobalPreferenceValidationFeatures getGlobalSettingsValidationFeature() {

    // A new features object is built on each call, so its lazily loaded set of allowed fare
    // request types is not shared between calls.
    return new FareDisplayGlobalPrefValidationFeaturesImpl(m_siteContext, m_yyFares);
  }
}
