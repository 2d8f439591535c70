package com.dalrotia.ocg.standard.access.interfaces.fare.common;

/**
 * The penalty of an expanded pricing parameter.
 */
public interface PenaltyInformationRequest extends com.dalrotia.ocg.standard.access.interfaces.fare.PenaltyInformationRequest {
}
