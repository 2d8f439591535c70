/*
 * Converts a traveller to a DataMap for PNR pricing, adding infant, primary and display data on
 * top of the parent's traveller map when the traveller is a NonInfant. Any other traveller type
 * comes back as the parent built it. One shared instance is handed out by getInstanceOf.
 */
package com.dalrotia.ocg.standard.business.pnrpricing.todictionary;

import com.dalrotia.ocg.standard.business.farecommon.entity.Infant;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class NonInfantPnrPricingDataMapBuilder extends TravellerPnrPricingDataMapBuilder {

  private static final NonInfantPnrPricingDataMapBuilder   m_instance =  new NonInfantPnrPricingDataMapBuilder();

  protected NonInfantPnrPricingDataMapBuilder(){
  }
  
  public static DataMapBuilderInterface<Traveller> getInstanceOf(){
    return m_instance;
  }
  //builds datamap from entity
  @Override
  public DataMap build(Traveller traveller, DataMapBuilderContext context){
  
    DataMap nonInfantDM = super.build(traveller, context);
    // Only NonInfant instances get the extra keys; any other Traveller passes through with the
    // parent's map unchanged.
    if(traveller instanceof NonInfant){
      NonInfant nonInfant = (NonInfant)traveller;
      boolean hasInfant = nonInfant.hasInfant();
  	  nonInfantDM.put("HAS_INFANT",Boolean.valueOf(hasInfant));
  	  // IS_PRIMARY_TRAVELLER is written here only with the value true, never as false.
  	  if(nonInfant.isPrimary()){
  	    nonInfantDM.put("IS_PRIMARY_TRAVELLER", Boolean.valueOf(nonInfant.isPrimary()));
  	  }
  	  if(hasInfant){
  	    // The infant's data is nested under INFANT in its own map rather than merged into the
  	    // adult's keys.
  	    Infant infant = nonInfant.getInfant();
  	    DataMap infantDM = new DataMap();
  	    infantDM.put("FIRST_NAME", infant.getFirstName());
        infantDM.put("TITLE",      infant.getTitle());
        //the middle name is only added when present
        String middleName = infant.getMiddleName();
        if(middleName != null){
          infantDM.put("MIDDLE_NAME", middleName);
        }
        nonInfantDM.put("INFANT",infantDM);
      }
      int referenceNumber = nonInfant.getReferenceNumber();
      // Negative reference numbers are skipped: for example 2 becomes DISPLAY_NUMBER "2", while -1
      // adds no key.
      if(referenceNumber > -1){
        nonInfantDM.put("DISPLAY_NUMBER", Integer.toString(referenceNumber));
      }
    }
    return nonInfantDM;
  }    
}
