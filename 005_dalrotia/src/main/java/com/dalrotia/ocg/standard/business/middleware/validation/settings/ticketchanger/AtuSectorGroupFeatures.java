package com.dalrotia.ocg.standard.business.middleware.validation.settings.ticketchanger;

import com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface;

/**
 * The features of the sectors of an automatic ticket update; the sector check needs no
 * setting.
 */
public class AtuSectorGroupFeatures implements ValidationFeaturesInterface
{
}
