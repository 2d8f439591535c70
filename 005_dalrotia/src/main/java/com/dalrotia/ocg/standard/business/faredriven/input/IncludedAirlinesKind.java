package com.dalrotia.ocg.standard.business.faredriven.input;

import java.io.Serializable;

/**
 * simple enum-like class for IncludedAirlinesKind object.
 */
public class IncludedAirlinesKind implements Serializable {

  /** The STRICT kind. */
  public static final IncludedAirlinesKind STRICT = new IncludedAirlinesKind("STRICT");

  /** The CONNECTING kind. */
  public static final IncludedAirlinesKind CONNECTING = new IncludedAirlinesKind("CONNECTING");
  /** The NONE kind. */
  public static final IncludedAirlinesKind NONE = new IncludedAirlinesKind("NONE");

  /**
   * Equality and hashing are based on this id.
   */
  private String id;

  /**
   * Instantiates a new included airlines kind.
   * 
   * @param theID the theID
   */
  private IncludedAirlinesKind(String theID) {
    id = theID;
  }

  @Override
  public boolean equals(Object kind) {
    // Equality compares ids rather than references, so a deserialized copy still equals the
    // matching constant.
    if (kind == null || !(kind instanceof IncludedAirlinesKind)) {
      return false;
    }
    IncludedAirlinesKind other = (IncludedAirlinesKind) kind;
    return other.id.equals(id);
  }

  @Override
  public int hashCode() {
    return id.hashCode();
  }

  /**
   * Get the right instance of this ENUM from the id invalid id means none :)
   * 
   * @param s the s
   * @return the included airlines kind
   */
  public static IncludedAirlinesKind valueOf(String s) {
    // Matching ignores case. Null or any unknown text gives NONE.
    if (STRICT.id.equalsIgnoreCase(s)) {
      return STRICT;
    } else if (CONNECTING.id.equalsIgnoreCase(s)) {
      return CONNECTING;
    } else {
      return NONE;
    }
  }
}
