package com.dalrotia.ocg.standard.business.minirules.converter;

import com.dalrotia.ocg.objectmodel.common.farenotes.AirFareNoteSituationEnum;

import java.util.HashMap;
import java.util.Map;

/**
 * Converter helper between in-memory and database only. Do not use this class outside of
 * converters !
 * 
 */
public final class MiniRulesSituationBinding {

  private MiniRulesSituationBinding() {
  }

  /**
   * SITUATION_NAMES must stay the exact inverse of this map. Edit both together, or converting a
   * situation to its code and back stops returning the original value.
   */
  private static final Map<AirFareNoteSituationEnum, String> SITUATIONS =
      new HashMap<AirFareNoteSituationEnum, String>();

  private static final Map<String, AirFareNoteSituationEnum> SITUATION_NAMES =
      new HashMap<String, AirFareNoteSituationEnum>();

  static {
    // Both maps are filled once when the class loads and are only read afterwards.
    SITUATIONS.put(AirFareNoteSituationEnum.AFTER_DEPARTURE, "AFTER_DEPARTURE");
    SITUATIONS.put(AirFareNoteSituationEnum.BEFORE_DEPARTURE, "BEFORE_DEPARTURE");
    SITUATIONS.put(AirFareNoteSituationEnum.AFTER_DEPARTURE_NO_SHOW, "AFTER_DEPARTURE_NO_SHOW");
    SITUATIONS.put(AirFareNoteSituationEnum.BEFORE_DEPARTURE_NO_SHOW, "BEFORE_DEPARTURE_NO_SHOW");
    SITUATION_NAMES.put("AFTER_DEPARTURE", AirFareNoteSituationEnum.AFTER_DEPARTURE);
    SITUATION_NAMES.put("BEFORE_DEPARTURE", AirFareNoteSituationEnum.BEFORE_DEPARTURE);
    SITUATION_NAMES.put("AFTER_DEPARTURE_NO_SHOW", AirFareNoteSituationEnum.AFTER_DEPARTURE_NO_SHOW);
    SITUATION_NAMES.put("BEFORE_DEPARTURE_NO_SHOW",
        AirFareNoteSituationEnum.BEFORE_DEPARTURE_NO_SHOW);
  }

  /**
   * Convert the Situation Enum into the internal code used by the database
   * 
   * @param situation
   * @return The matching Situation Name Defined in database
   */
  public static String fromSituationEnum(final AirFareNoteSituationEnum situation) {
    // A null or unmapped situation returns null rather than throwing.
    return SITUATIONS.get(situation);
  }

  /**
   * Convert the internal code into the matching Situation Enum
   * 
   * @param situationName
   * @return the matching Situation
   */
  public static AirFareNoteSituationEnum fromSituationName(final String situationName) {
    // The lookup is exact and case-sensitive. An unknown code returns null, and callers such as
    // addMiniRuleSituationToKey check for that.
    return SITUATION_NAMES.get(situationName);
  }
}
