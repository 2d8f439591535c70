/*
 * Converts a farecommon Traveller entity into an object-model Traveller, and builds string
 * signatures from either kind so the two can be compared. convert maps the tattoo number to a
 * ProviderContext backend id and copies the type, names and title. The two public-facing
 * createSignature overloads gather the same six values in the same order: tattoo or backend id,
 * type code, first title code, then first, middle and last name. They pass these to the private
 * overload, which joins them, and compare orders travellers by those strings.
 */
package com.dalrotia.ocg.standard.business.farecommon.adaptor.entity2objectmodel;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.traveller.PersonIdentity;
import com.dalrotia.ocg.objectmodel.common.traveller.PersonName;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.helper.common.CodeDescriptorFactory;
import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.util.ConversionUtils;

public final class TravellerConverter {

    private TravellerConverter() {
    }

    public static Traveller convert(
            com.dalrotia.ocg.standard.business.farecommon.entity.Traveller femTraveller) {

        // Only convert rejects null; the signature methods turn a null traveller into an empty
        // string instead.
        if (femTraveller == null) {
            throw new IllegalArgumentException(
                    "The Traveller to convert cannot be null.");
        }
        Traveller semTraveller = new Traveller();
        // Setting transport tattoo number in case it is supplied
        int tattoo = femTraveller.getPassengerTatooReferenceNumber();
        // A tattoo of 0 or more is stored as text, e.g. 3 becomes backend id "3"; a negative
        // tattoo means no ProviderContext is set.
        if (tattoo > -1) {
            ProviderContext providerContext = new ProviderContext();
            providerContext.setBackendId(String.valueOf(tattoo));
            semTraveller.setProviderContext(providerContext);
        }

        // Setting the traveller type
        semTraveller.setType(ConversionUtils
                .convertToObjectModelCodeDescriptor(femTraveller
                        .getTypeAttribute()));

        // Setting first name and last name
        String firstName = femTraveller.getFirstName();
        String lastName = femTraveller.getLastName();

        // An identity is created only when a first or last name exists, so a middle name or title
        // without either is dropped.
        if (firstName != null || lastName != null) {
            PersonIdentity identity = new PersonIdentity();
            PersonName personName = new PersonName();
            identity.setName(personName);
            semTraveller.setIdentity(identity);

            personName.setFirstName(firstName);
            personName.setMiddleName(femTraveller.getMiddleName());
            personName.setLastName(lastName);

            // Setting the traveller title
            String title = femTraveller.getTitle();
            if (title != null) {
                // The title is added as the only title; createSignature later reads just the first
                // one.
                personName.addTitle(CodeDescriptorFactory
                        .getCodeDescriptor(title));
            }
        }

        return semTraveller;
    }

    /**
     * Compare internal traveller with external traveller.
     *
     * @param femTraveller
     *            an internal traveller.
     * @param semTraveller
     *            an object model traveller.
     * @return an integer in a way compatible to Comparator/Comparable
     *         interface.
     */
    public static int compare(
            com.dalrotia.ocg.standard.business.farecommon.entity.Traveller femTraveller,
            Traveller semTraveller) {
        // Ordering is lexicographic on the signature strings, so two null travellers compare as 0
        // and a null one sorts before any other.
        return createSignature(femTraveller)
                .compareTo(createSignature(semTraveller));
    }

    static String createSignature(Traveller semTraveller) {
        ProviderContext pc = semTraveller != null ? semTraveller
                .getProviderContext() : null;
        String bi = pc != null ? pc.getBackendId() : null;
        CodeDescriptor type = semTraveller != null ? semTraveller.getType()
                : null;
        PersonIdentity identity = semTraveller != null ? semTraveller
                .getIdentity() : null;
        PersonName personName = identity != null ? identity.getName() : null;
        CodeDescriptor title = null;
        // Only the first title takes part in the signature; any further titles are ignored.
        if (personName != null && !personName.isTitlesEmpty()) {
            title = personName.getTitleAt(0);
        }
        // A traveller without a ProviderContext or identity still yields six parts, with null in
        // the missing places.
        return semTraveller != null ? createSignature(new Object[] {
                bi, type != null ? type.getCode() : null,
                title != null ? title.getCode() : null,
                personName != null ? personName.getFirstName() : null,
                personName != null ? personName.getMiddleName() : null,
                personName != null ? personName.getLastName() : null })
                : "";
    }

    static String createSignature(
            com.dalrotia.ocg.standard.business.farecommon.entity.Traveller femTraveller) {
        // A tattoo below 0 is included as null, like a converted traveller without a backend id.
        return femTraveller != null ? createSignature(new Object[] {
                femTraveller.getPassengerTatooReferenceNumber() > -1 ? String
                        .valueOf(femTraveller.getPassengerTatooReferenceNumber()) : null,
                femTraveller.getTypeAttribute() != null ? femTraveller
                        .getTypeAttribute().getCode() : null,
                femTraveller.getTitle(), femTraveller.getFirstName(),
                femTraveller.getMiddleName(), femTraveller.getLastName() })
                : "";
    }

    /**
     * Each part is prefixed with '#', and a closing '#' is added; null parts print as the text
     * null, so parts "3", "ADT", null, "A", null, "B" give "#3#ADT#null#A#null#B#".
     */
    private static String createSignature(Object[] signatureParts) {
        StringBuilder signature = new StringBuilder();
        for (Object part : signatureParts) {
            signature.append('#').append(part);
        }
        signature.append('#');
        return signature.toString();
    }

}
