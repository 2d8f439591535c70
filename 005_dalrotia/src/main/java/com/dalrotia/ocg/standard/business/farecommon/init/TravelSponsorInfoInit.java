package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.AwardAccount;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravelSponsorInfo;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * <p>Custom implementation of <tt>InitInterface&lt;TravelSponsorInfo&gt;</tt>. It initialises a 
 * <tt>TravelSponsorInfo</tt> entity from the request data.</p>
 * <p>This implementation uses the template method pattern; subclasses provide the concrete 
 * data sources.</p>
 */
public abstract class TravelSponsorInfoInit implements InitInterface<TravelSponsorInfo>
{

    public TravelSponsorInfoInit ()
        {
        }

    //--------------------------------------------------------------------------------------------------------------------
    //I N T E R F A C E    M E T H O D S
    //--------------------------------------------------------------------------------------------------------------------

        /**
         *  {@inheritDoc}
         */
        @Override
        public void init (FareContext fareContext, TravelSponsorInfo entity)
             {
                 // The discount card referenced by the last traveller that has one is used.
                 DataList listDiscountCard = this.getListDiscountCard();
                 DataList listTraveller = this.getListTraveller();
                 int travellerIndex;
                 String discountCardNumber = null;
                 String airlineCode = null;
                 String discountCode = null;
                 // Each index below getNumberOfTravellers() is read from listTraveller, so that
                 // count must not exceed the list size.
                 for (travellerIndex = 0; travellerIndex < this.getNumberOfTravellers(); travellerIndex++)
                     {
                     DataMap traveller = listTraveller.getDataMapAt (travellerIndex);

                     Integer index = getDiscountCardIndex(traveller);

                      // A traveller whose index resolves to no card does not clear values taken
                      // from an earlier traveller.
                      if (index != null)
                          {
                          DataMap cardInfo = listDiscountCard.getDataMapAt(index);
                          if(cardInfo != null)
                              {
                              discountCardNumber = cardInfo.getString ("NUMBER");
                              airlineCode = cardInfo.getString("COMPANY");
                              discountCode = cardInfo.getString("DISCOUNT");
                              }
                          }
                     }

                     // The account is built only when both number and company are present, and the
                     // discount code is stored even if null. Otherwise the entity's award account
                     // is left as it was.
                     if ((discountCardNumber != null) && (airlineCode != null))
                         {
                         AwardAccount awardAccount = new AwardAccount();
                         awardAccount.setAccountNumber (discountCardNumber);
                         awardAccount.setAccountCompanyCode(airlineCode);
                         CodeDescriptor airlineCodeDescriptor = new CodeDescriptor();
                         airlineCodeDescriptor.setCode(discountCode);
                         awardAccount.setAwardProgramAirlineDescriptor(airlineCodeDescriptor);
                         entity.setAwardAccount (awardAccount);
                         }

                 // Ensure that we set the actual type of SponsorInfo this entity is about.
                 entity.setSponsorInfoType(this.getSponsorInfoType());
             }

    //--------------------------------------------------------------------------------------------------------------------
    //I N T E R N A L    M E T H O D S
    //--------------------------------------------------------------------------------------------------------------------

    protected abstract DataList getListDiscountCard ();

    /**
     * Must hold at least getNumberOfTravellers() entries.
     */
    protected abstract DataList getListTraveller ();

    /**
     * <p>The number of travellers to look at in the request. Only concrete implementations can make 
     * that determination.</p>
     * @return - the number of relevant travellers
     */
    protected abstract int getNumberOfTravellers();

    /**
     * Returns a zero-based position in the getListDiscountCard() list, or null when the traveller
     * has no card.
     */
    protected abstract Integer getDiscountCardIndex (DataMap traveller);

    /**
     * Written to the entity on every init, even when no award account was set.
     */
    protected abstract String getSponsorInfoType ();
  }
