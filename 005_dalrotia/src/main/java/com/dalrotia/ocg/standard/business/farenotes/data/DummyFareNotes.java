/*
 * Provides a FareNotes implementation that does nothing. Its getters return new empty maps or
 * lists, or null for strings and dates, while its setters and update calls ignore their input. A
 * single shared instance is created lazily through a nested holder class.
 */
package com.dalrotia.ocg.standard.business.farenotes.data;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farenotes.entity.FareID;
import com.dalrotia.ocg.standard.business.purchaseconditions.process.PricingContextInitializer;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.BaseException;

import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Dummy FareNotes implementation.
 */
public final class DummyFareNotes implements FareNotes {

    /**
     * Used to ensure singleton pattern.
     */
    private DummyFareNotes() {
        // Do nothing
    }

    /**
     * Used to ensure singleton pattern.
     */
    private static class InstanceHolder {
        /**
         * The singleton instance.
         */
        public static final FareNotes instance = new DummyFareNotes();
    }

    /**
     * Used to ensure singleton pattern.
     * @return the singleton instance.
     */
    public static FareNotes getInstance() {
        // The holder class is initialised on the first call, so the instance is created then, and
        // class initialisation makes that creation thread-safe.
        return InstanceHolder.instance;
    }

    @Override
    public DataMap getFareNotesDM() throws FareBaseException, CommandException {
        // Returns a new empty map on each call, so a caller that changes it affects no other
        // caller.
        return new DataMap();
    }

    @Override
    public DataMap getFareNotesInfo() {
        return new DataMap();
    }

    @Override
    public String getFareType() {
        // Returns null rather than an empty string, as do getRulePCC and
        // getPurchaseConditionsDate.
        return null;
    }

    @Override
    public DataList getListCorporateCode() {
        // Returns a new empty list on each call.
        return new DataList(0);
    }

    @Override
    public Date getPurchaseConditionsDate() {
        return null;
    }

    @Override
    public String getRulePCC() {
        return null;
    }

    @Override
    public void setCorporateCode(final DataMap request) {
        // Do nothing
    }

    @Override
    public void setFareNotesInfo(final DataMap fareNotesInfo) {
        // Do nothing
    }

    @Override
    public void setFareType(final DataMap request) {
        // Do nothing
    }

    @Override
    public void setListCorporateCode(final DataList listCorporateCode) {
        // Do nothing
    }

    @Override
    public void setPurchaseConditionsDate(final Date backPricingDate) {
        // Do nothing
    }

    @Override
    public void setRulePCC(final DataMap request) {
        // Do nothing
    }

    /**
     * Ignores both the initializer and the PNR response, so no fare IDs are ever added.
     */
    @Override
    public void update(final PricingContextInitializer pricingContextInitializer, final Response retrieveResponse)
        throws BaseException {
        // Do nothing
    }

    @Override
    public void decode() {
        // Do nothing
    }

    @Override
    public void initialize(final DataMap requestData) throws Exception {
        // Do nothing
    }

    @Override
    public DataMap retrieveConditions() throws Exception {
        // Returns an empty map rather than the error message that an empty result produces in
        // AmadeusFareNotes.
        return new DataMap();
    }

    /**
     * The one-argument form is ignored in the same way.
     */
    public void update(final PricingContextInitializer pricingContextInitializer) throws Exception {
        // Do nothing
    }

	@Override
	public List<FareID> getListFareID() {
		// The list from Collections.emptyList is immutable, so adding to it throws
		// UnsupportedOperationException; because setListFareID ignores its argument, this always
		// stays empty.
		return Collections.emptyList();
	}

	@Override
	public void setListFareID(List<FareID> listFareID) {
		// Do nothing
	}
}
