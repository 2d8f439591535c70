/*
 * Holds the state shared by fare-notes implementations, plus helpers that format rule text and
 * build category lists. The fare context supplies the decode cache and the site context used for
 * decoding, database lookups and category names. It is given at construction or taken from a
 * PricingContextInitializerFareNotes on update. The setters read the request map to capture the
 * fare type and a pseudo city code for rules, and also the corporate number list unless the fare
 * type is RP. Subclasses supply the full rule text through getFareNotesForFullRuleText and group
 * traveller types under FareID entries through addFareID.
 */
package com.dalrotia.ocg.standard.business.farenotes.data;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareSQLException;
import com.dalrotia.ocg.standard.business.farecommon.Resources;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farenotes.decode.FareNotesDecoding;
import com.dalrotia.ocg.standard.business.farenotes.entity.FareID;
import com.dalrotia.ocg.standard.business.purchaseconditions.process.PricingContextInitializer;
import com.dalrotia.ocg.standard.business.purchaseconditions.process.pnr.PricingContextInitializerFareNotes;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.BaseException;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractFareNotes implements FareNotes {

  /**
   * Language codes that createLanguageString accepts, compared case-insensitively; any other code
   * falls back to GB.
   */
  private static final String[]     SUPPORTED_LANGUAGES                = {"GB",
                                                                         "DE",
                                                                         "FI",
                                                                         "PT",
                                                                         "DK",
                                                                         "FR",
                                                                         "SE",
                                                                         "ES",
                                                                         "NO",
                                                                         "IS",
                                                                         "BR"};

  protected static final String     ENTIRE_RULE_TEXT                   = "AL";
  /**
   * Marker searched for by adjustRules; when it is present, everything before the first line break
   * is dropped.
   */
  private static final String       FQN_COMMAND                        = "FQN";
  protected static Logger           s_logger                           = LoggerFactory.getLogger(AbstractFareNotes.class);
  /**
   * Resource key for the message that getAdjustedNotes returns when there is no rule text.
   */
  public static final int           FARE_NOTES_NOT_AVAILABLE           = 7050;
  public static final int           FULL_RULE_TEXT_NOT_AVAILABLE       = 7051;
  // Member variables 
  protected String                  m_languageCode;
  protected DecodeCache             m_decodeCache;
  private DataMap                   m_fareNotesInfo                    = null;
  private DataList                  m_listCorporateCode                = null;

  private String                    m_fareType;
  // Storing PCC for rules only
  private String                    m_rulePCC                          = null;
  protected List<CodeDescriptor>    m_listTravellerTypeCd              = new ArrayList<>();
  // to make the fare notes copy on a fareContext...
  protected FareContext             m_fareContext;

  /**
   * Created lazily by addFareID and stays null until the first traveller type is added, unless
   * setListFareID supplies a list.
   */
  private List<FareID>              m_listFareID                       = null;

  /** constructors */
  public AbstractFareNotes(FareContext fareContext) {
    // A null context is accepted here, because update can take the context from the pricing
    // initializer later.
    initFareContext(fareContext);
  }

  private void initFareContext(FareContext fareContext) {
    if (fareContext != null) {
      m_fareContext = fareContext;
      m_decodeCache = fareContext.getDecodeCache();
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.dalrotia.ocg.standard.business.farenotes.data.FareNotes#getFareNotesInfo ()
   */
  public DataMap getFareNotesInfo() {
    return m_fareNotesInfo;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.dalrotia.ocg.standard.business.farenotes.data.FareNotes#getListCorporateCode ()
   */
  public DataList getListCorporateCode() {
    return m_listCorporateCode;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.dalrotia.ocg.standard.business.farenotes.data.FareNotes#setFareNotesInfo( com.dalrotia.ocg.util.dictionary.DataMap)
   */
  public void setFareNotesInfo(DataMap fareNotesInfo) {
    m_fareNotesInfo = fareNotesInfo;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.dalrotia.ocg.standard.business.farenotes.data.FareNotes#setListCorporateCode( com.dalrotia.ocg.util.dictionary.DataList)
   */
  public void setListCorporateCode(DataList listCorporateCode) {
    m_listCorporateCode = listCorporateCode;
  }

  /**
   * When the request has no FARE_TYPE map, the fare type is left unchanged, so a value set earlier
   * survives.
   */
  public void setFareType(DataMap request) {
    DataMap fareType = request.getDataMap("FARE_TYPE");
    if (fareType != null) {
      m_fareType = fareType.getString("CODE");
    }
  }

  public String getFareType() {
    return m_fareType;
  }

  public void setRulePCC(DataMap request) {
    String rulePCCode = request.getString("/PRICE_BY_INPUT/GALILEO_APOLLO_FIELDS/PSEUDO_CITY");
    // Unlike the fare type, the PCC is overwritten on every call and becomes null when the path is
    // absent from the request.
    if (rulePCCode != null) {
      m_rulePCC = rulePCCode;
    } else {
      m_rulePCC = null;
    }
  }

  public String getRulePCC() {
    return m_rulePCC;
  }

  /**
   * The corporate list is taken only when FARE_TYPE exists, its trimmed CODE is not RP, and
   * PRICE_BY_INPUT holds LIST_CORPORATE_NUMBER; otherwise the current list is kept. Example: a
   * CODE of " RP " trims to RP, so no list is taken.
   */
  public void setCorporateCode(DataMap request) {
    DataMap fareType = request.getDataMap("FARE_TYPE");
    if (fareType != null) {
      String fareTypeCode = fareType.getString("CODE");
      if (!fareTypeCode.trim().equals("RP")) {
        DataMap priceByInput = request.getDataMap("PRICE_BY_INPUT");
        if (priceByInput != null) {
          DataList dlCorporateCode = priceByInput.getAsDataList("LIST_CORPORATE_NUMBER");
          if (dlCorporateCode != null) {
            setListCorporateCode(dlCorporateCode);
          }
        }
      }
    }
  }

  /** update fare notes */
  public void update(PricingContextInitializer pricingContextInitializer, Response retrieveResponse) throws BaseException {
    // The retrieve response is ignored and only the initializer is used.
    update(pricingContextInitializer);
  }

  /** update fare notes */
  public void update(PricingContextInitializer pricingContextInitializer) throws BaseException {
    // Callers must pass a PricingContextInitializerFareNotes; any other type fails the cast with
    // ClassCastException.
    PricingContextInitializerFareNotes pricingContextInitializerFareNotes = (PricingContextInitializerFareNotes) pricingContextInitializer;
    // A context given at construction takes precedence, so the initializer's context is used only
    // when none is set yet.
    if (m_fareContext == null) {
      m_fareContext = pricingContextInitializerFareNotes.getFareContext();
    }
    // The decode cache is refreshed from whichever context is kept, so it always matches
    // m_fareContext after update.
    m_decodeCache = m_fareContext.getDecodeCache();    
  }

  /*
   * (non-Javadoc)
   * @see com.dalrotia.ocg.standard.business.farenotes.data.FareNotes#decode()
   */
  public final void decode() {
    // Needs a fare context from the constructor or from update, because the site context for
    // decoding is read from it.
    FareNotesDecoding fareNotesDecoding = new FareNotesDecoding(m_decodeCache);
    fareNotesDecoding.decode(m_fareContext.getSiteContext());
  }

  /**
   * Implemented by subclasses to supply the notes for the full rule text; it may fail with a fare
   * or command error.
   */
  protected abstract DataList getFareNotesForFullRuleText() throws FareBaseException, CommandException;

  /** Creates a language string form languageCode with the format "/[languageCode]/ */
  protected String createLanguageString(String languageCode) {
    StringBuffer buff = new StringBuffer();
    // Example: "de" passes the case-insensitive check and yields "/de/" with its case kept. Null
    // or "IT" logs a warning and yields "/GB/".
    if (isLanguageSupported(languageCode)) {
      buff.append("/").append(languageCode).append("/");
    } else {
      String warningMessage = "Language [" + languageCode
          + "] is not supported in the booking engine for the fare notes. Defaulting to GB.";
      s_logger.warn(warningMessage);
      FunctionalLogger.log(this, 6, "FareNotes", -1, warningMessage);
      buff.append("/GB/");
    }
    return buff.toString();
  }

  /** @return true if the code is defined in the data list */
  static boolean isCodeDefinedInCodeNameDataList(DataList codeDescriptorDL, String code) {
    // This is a linear scan over each entry's CODE, and an empty list gives false. The code
    // argument must not be null, because equals is called on it.
    for (int index = 0; index < codeDescriptorDL.size(); index++) {
      if (code.equals(codeDescriptorDL.getDataMapAt(index).getString("CODE"))) {
        return true;
      }
    }
    return false;
  }

  /** add the name of the category */
  protected void buildListCategoryDataMap(DataList listCategory, DataList listTraveller, String category) throws FareSQLException {
    // Missing traveller names are filled in before the list is attached, so the category entry
    // holds the completed list. The category name comes from a database lookup by category code.
    postProcessListTravellerDataMap(listTraveller);
    String categoryName = FareDatabaseHandler.getCategoryName(m_fareContext.getSiteContext(), category);
    DataMap categoryCodeName = new DataMap();
    categoryCodeName.put("CODE", category);
    categoryCodeName.put("NAME", categoryName);
    categoryCodeName.put("LIST_TRAVELLER", listTraveller);
    listCategory.add(categoryCodeName);
  }

  /** Updates the list traveller datamap. For now only the TT name */
  void postProcessListTravellerDataMap(DataList listTraveller) {
    for (int paxIndex = 0; paxIndex < listTraveller.size(); paxIndex++) {
      DataMap categoryInfoForPaxType = listTraveller.getDataMapAt(paxIndex);
      DataMap travellerTypeCodeDescriptorDM = categoryInfoForPaxType.getDataMap("TRAVELLER_TYPE");
      // Each entry must contain a TRAVELLER_TYPE map. Only a missing NAME is replaced and existing
      // names are kept; the localized resource is fetched again for every traveller that needs it.
      if ((travellerTypeCodeDescriptorDM.getString("NAME") == null)) {
        String localizedNotApplicable = FareDatabaseHandler.getResource(m_fareContext.getSiteContext(), Resources.NOT_AVAILABLE);
        travellerTypeCodeDescriptorDM.put("NAME", localizedNotApplicable);
      }
    }
  }

  /** @return true if the language is one of the supported languages */
  private boolean isLanguageSupported(String languageCode) {
    if (languageCode != null) {
      for (int index = 0; index < SUPPORTED_LANGUAGES.length; index++) {
        if (languageCode.equalsIgnoreCase(SUPPORTED_LANGUAGES[index])) {
          return true;
        }
      }
    }
    return false;
  }

  /** adjust full rule text: drops the leading command line when the text contains the command */
  protected static String adjustRules(String rules) {
    // The cut is made at the first line break in the text, wherever FQN appears, and the break
    // itself is kept. Example: "FQNXX\nAB" becomes "\nAB". Text without FQN, or with FQN but no
    // line break, is returned unchanged.
    int index = rules.indexOf(FQN_COMMAND);
    if (index != -1) {
      index = rules.indexOf("\n");
      if (index != -1) {
        rules = rules.substring(index, rules.length());
      }
    }
    return rules;
  }

  /** Returns the adjusted rules text, or the not-available message when there are no rules */
  static String getAdjustedNotes(SiteContext ctx, String rules) {
    StringBuffer notes = new StringBuffer();
    String message;
    // Null rule text yields the localized FARE_NOTES_NOT_AVAILABLE message. An empty string goes
    // through adjustRules and comes back empty.
    if (rules == null) {
      message = FareDatabaseHandler.getResource(ctx, FARE_NOTES_NOT_AVAILABLE);
      notes.append(message);
    } else {
      notes.append(AbstractFareNotes.adjustRules(rules));
    }
    return notes.toString();
  }


  public List<FareID> getListFareID() {
    return this.m_listFareID;
  }

  public void setListFareID(List<FareID> m_listFareID) {
    this.m_listFareID = m_listFareID;
  }

  /**
   * This level keeps no purchase-conditions date: the getter returns null and the setter discards
   * its argument.
   */
  public Date getPurchaseConditionsDate() {
    return null;
  }

  public void setPurchaseConditionsDate(Date purchaseConditionsDate) {
  }
  
  
  // 
  // Adds the traveller type to the FareID with the given index, creating the FareID if needed
  //
  protected void addFareID(CodeDescriptor travellerTypeCd, int fareIDindex) {

    // Example: adding ADT with index 1 and then CHD with index 1 gives one FareID holding both
    // types, and a later index 2 appends a second FareID. Entries stay in the order their index
    // was first seen.
    if (m_listFareID == null) {
      m_listFareID = new ArrayList<>();
    }
    FareID fareID = getFareID(fareIDindex);
    if (fareID == null) {
      fareID = new FareID();
      fareID.setFareIDindex(fareIDindex);
      m_listFareID.add(fareID);
    }
    fareID.addPassengerTypeCD(travellerTypeCd);
  }

  private FareID getFareID(int fareIDIndex) {
    // The scan runs over the whole list with no early exit, so if two entries shared an index the
    // last one would be returned. addFareID itself never creates such duplicates. Each index is
    // unboxed, so it must not be null.
    Iterator<FareID> itFareID = m_listFareID.iterator();
    FareID fareIDFound = null;
    while (itFareID.hasNext()) {
      FareID fareID = itFareID.next();
      if (fareID.getFareIDindex().intValue() == fareIDIndex) {
        fareIDFound = fareID;
      }
    }
    return fareIDFound;
  }

}
