/*
 * Exercises the profile service bean running in an embedded container. The JNDI context is booted
 * once before all tests and closed after them, and each operation looks up and creates a new bean
 * through it. Each test builds domain objects, calls create, read, update, deactivate, history,
 * search, duplicate, address-validation, predefined-list or field-property operations, and checks
 * what a later read returns. Most calls go through a connector context for office NCE1A0950. A few
 * tests build contexts for other offices to show that searches and per-office lists keep offices
 * apart.
 */
package com.dalrotia.cdp.services.ejb.profile;

import javax.naming.Context;
import javax.rmi.PortableRemoteObject;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.domain.profile.Details;
import com.dalrotia.cdp.domain.profile.DuplicateCluster;
import com.dalrotia.cdp.domain.profile.FieldPropertiesRecord;
import com.dalrotia.cdp.domain.profile.HistoryResults;
import com.dalrotia.cdp.domain.profile.SubsetCriteria;
import com.dalrotia.cdp.domain.profile.lists.DuplicateClusterList;
import com.dalrotia.cdp.domain.profile.lists.FieldProperties;
import com.dalrotia.cdp.domain.profile.lists.HobbyList;
import com.dalrotia.cdp.domain.profile.lists.TripTypeList;
import com.dalrotia.cdp.domain.profile.SubsetResults;
import com.dalrotia.cdp.domain.profile.validaddress.AddressResults;
import com.dalrotia.cdp.domain.profile.validaddress.ValidAddress;
import com.dalrotia.ocg.standard.EmbeddedContainer;

/**
 * Traveller profiles kept by the reservation system, reached through the profile bean.
 */
public class ProfileBeanTest {

    /**
     * Set by boot() before any test runs and used by every lookup in profile(); close() closes it
     * once after the last test.
     */
    private static Context s_context;

    @BeforeClass
    public static void boot() throws Exception {
        // Runs once per class, before any test, so that profile() has a context to look the bean
        // up in.
        s_context = EmbeddedContainer.boot();
    }

    @AfterClass
    public static void close() throws Exception {
        s_context.close();
    }

    /**
     * Looks up "ProfileService" and narrows the result to the home interface, as remote references
     * obtained through PortableRemoteObject require. It then creates a new bean on every call, so
     * no test keeps a bean between operations.
     */
    private static Profile profile() throws Exception {
        return ((ProfileHome) PortableRemoteObject.narrow(s_context.lookup("ProfileService"), ProfileHome.class)).create();
    }

    /**
     * Builds a new connector context on each call, so a test that changes one cannot affect
     * another. Its office NCE1A0950 is the one the creator-office and history assertions expect
     * back.
     */
    private static CSConnectorContext context() {
        CSConnectorContext context = new CSConnectorContext();
        context.setOfficeId("NCE1A0950");
        return context;
    }

    /**
     * Creates a traveller profile under the default office context.
     */
    private static String create(String surname, String firstName) throws Exception {
        return create(context(), surname, firstName);
    }

    /**
     * Fills only the profile type "TRV", the surname and the first name, then creates the profile
     * under the given context's office. Only the record locator is returned, because every later
     * read, update, deactivation and history call is keyed by it.
     */
    private static String create(CSConnectorContext context, String surname, String firstName) throws Exception {
        Details details = new Details();
        details.setProfileType("TRV");
        details.getName().setSurname(surname);
        details.getName().setFirstName(firstName);
        return profile().createProfile(context, details).getIdentifier().getRecordLocator();
    }

    @Test
    public void aCreatedProfileIsRetrievedAndUpdatedByItsRecordLocator() throws Exception {
        String recordLocator = create("MARTIN", "ALICE");
        // Reads the stored profile back by its record locator, so the name checks test what was
        // stored, not the object that was sent.
        Details kept = profile().getProfile(context(), recordLocator);
        Assert.assertEquals("MARTIN", kept.getName().getSurname());
        Assert.assertEquals("ALICE", kept.getName().getFirstName());
        // The Details just read are changed in place and sent back, so the update carries the
        // identifier that came with the read.
        kept.getName().setSurname("DURAND");
        Details updated = profile().updateProfile(context(), kept);
        // After exactly one update the version number reads "2".
        Assert.assertEquals("2", updated.getIdentifier().getMsgCtxt().getVersionNumber());
        // A fresh read proves the new surname was stored, not only echoed in the update's reply.
        Assert.assertEquals("DURAND", profile().getProfile(context(), recordLocator).getName().getSurname());
    }

    @Test
    public void theCreatingOfficeAndTheOwnerOfficeComeBackEachInItsOwnField() throws Exception {
        Details details = new Details();
        details.setProfileType("TRV");
        details.getName().setSurname("NAKAMURA");
        details.getName().setFirstName("KENJI");
        // The owner office is set to an office other than the context's office, so the two can
        // only match their fields if each is kept separately. The creator office comes from the
        // connector context.
        details.getAdditionalInfo().setOwnerOffice("MAD1A0300");
        String recordLocator = profile().createProfile(context(), details).getIdentifier().getRecordLocator();
        Details kept = profile().getProfile(context(), recordLocator);
        Assert.assertEquals("NCE1A0950", kept.getAdditionalInfo().getCreatorOffice());
        Assert.assertEquals("MAD1A0300", kept.getAdditionalInfo().getOwnerOffice());
    }

    @Test
    public void aHobbyChosenByItsIdComesBackWithTheProfile() throws Exception {
        Details details = new Details();
        details.setProfileType("TRV");
        details.getName().setSurname("MOREAU");
        details.getName().setFirstName("CLARA");
        // The form of getItem with true is the one used on the still empty list to get the entry
        // to fill. The next line reads that same entry with the plain form.
        details.getHobbies().getItem(0, true).setID("03");
        details.getHobbies().getItem(0).setCode("GOLF");
        String recordLocator = profile().createProfile(context(), details).getIdentifier().getRecordLocator();
        Details kept = profile().getProfile(context(), recordLocator);
        // Exactly one hobby comes back, and it is recognised by its ID "03".
        Assert.assertEquals(1, kept.getHobbies().getSize());
        Assert.assertEquals("03", kept.getHobbies().getItem(0).getID());
    }

    @Test
    public void aDeactivatedProfileIsRetrievedAsInactive() throws Exception {
        String recordLocator = create("BLANC", "PAUL");
        // A new profile reads as active.
        Assert.assertEquals(Boolean.TRUE, profile().getProfile(context(), recordLocator).getIdentifier().getIsActive());
        profile().deactivateProfile(context(), recordLocator);
        // After deactivation the profile can still be read by its record locator, now with
        // isActive false.
        Assert.assertEquals(Boolean.FALSE, profile().getProfile(context(), recordLocator).getIdentifier().getIsActive());
    }

    @Test
    public void theHistoryListsEachActionWithTheChangedName() throws Exception {
        // Three actions follow: creation, an update of the surname, and a transfer notification.
        // The history therefore holds three items, in the order of the actions.
        String recordLocator = create("PETIT", "LEA");
        Details kept = profile().getProfile(context(), recordLocator);
        kept.getName().setSurname("GRAND");
        profile().updateProfile(context(), kept);
        profile().notifyProfileTransfer(context(), recordLocator);
        HistoryResults history = profile().getProfileHistory(context(), recordLocator);
        Assert.assertEquals(3, history.getHistoryItems().getSize());
        // Item 1 is the update, the second of the three actions.
        HistoryResults.HistoryItems.HistoryItem update = history.getHistoryItems().getItem(1);
        Assert.assertEquals("UPD", update.getHistoryData().getActionCode());
        Assert.assertEquals("NCE1A0950", update.getHistoryData().getOfficeId());
        // Name values in the history use the form SURNAME/FIRSTNAME, so PETIT/LEA becomes
        // GRAND/LEA.
        Assert.assertEquals("PETIT/LEA", update.getHistoryDetails().getItem(0).getOldValue());
        Assert.assertEquals("GRAND/LEA", update.getHistoryDetails().getItem(0).getNewValue());
        // Item 2 is the transfer notification.
        Assert.assertEquals("TRF", history.getHistoryItems().getItem(2).getHistoryData().getActionCode());
    }

    @Test
    public void anOfficeSearchFindsTheProfilesOfTheOfficeAndAnAgencySearchAllOfThem() throws Exception {
        String nice = create("LEGRAND", "JEAN");
        CSConnectorContext london = new CSConnectorContext();
        london.setOfficeId("LON1A0100");
        // The second profile is created under the London office, so it matches the same name
        // prefix but belongs to another office.
        create(london, "LEGRAS", "MARC");
        SubsetCriteria criteria = new SubsetCriteria();
        // The prefix "LEGR" matches both LEGRAND and LEGRAS, and the limit of 10 is above the two
        // results expected.
        criteria.getName().setSurname("LEGR");
        criteria.setMaxNumberOfResults(Integer.valueOf(10));
        SubsetResults inOffice = profile().getProfileSubsetsInOffice(context(), criteria);
        // The office search sees only the Nice profile.
        Assert.assertEquals(1, inOffice.getSubsets().getSize());
        Assert.assertEquals(nice, inOffice.getSubsets().getItem(0).getIdentifier().getRecordLocator());
        Assert.assertEquals("JEAN", inOffice.getSubsets().getItem(0).getName().getFirstName());
        // The agency search returns both profiles, across the two offices.
        Assert.assertEquals(2, profile().getProfileSubsetsInAgency(context(), criteria).getSubsets().getSize());
    }

    @Test
    public void twoOpenProfilesOfTheSameNameComeBackAsOneDuplicateCluster() throws Exception {
        // Two profiles are created with the same surname and first name.
        String first = create("JUMEAU", "ANNA");
        String second = create("JUMEAU", "ANNA");
        DuplicateClusterList.DuplicateClusters clusters = profile().getDuplicateClusterList(context(), "10").getDuplicateClusters();
        boolean found = false;
        // Every cluster is scanned, because the list may hold clusters other than the one made
        // here.
        for (int i = 0; i < clusters.getSize(); i++) {
            DuplicateCluster.ProfileIdentifierList ids = clusters.getItem(i).getProfileIdentifierList();
            // A cluster counts only if it holds exactly these two record locators, in creation
            // order. The |= keeps found true once any cluster has matched.
            found |= ids.getSize() == 2 && first.equals(ids.getItem(0).getRecordLocator()) && second.equals(ids.getItem(1).getRecordLocator());
        }
        Assert.assertTrue(found);
    }

    @Test
    public void anAddressIsValidatedOrAnsweredWithTheStreetsOfItsCity() throws Exception {
        ValidAddress address = new ValidAddress();
        address.setLine1("12 AVENUE JEAN MEDECIN");
        address.setPostalCode("06000");
        address.setCityName("NICE");
        address.setCountryCode("FR");
        // A known street, postal code, city and country come back with status "V" and the region
        // of the address.
        AddressResults valid = profile().validateAddress(context(), address);
        Assert.assertEquals("V", valid.getStatusIndicator());
        Assert.assertEquals("ALPES-MARITIMES", valid.getValidAddresses().getItem(0).getRegion());
        address.setLine1("1 RUE INCONNUE");
        // With an unknown street in the same city, the reply has status "P" and two addresses. The
        // second of them is on PROMENADE DES ANGLAIS.
        AddressResults proposed = profile().validateAddress(context(), address);
        Assert.assertEquals("P", proposed.getStatusIndicator());
        Assert.assertEquals(2, proposed.getValidAddresses().getSize());
        Assert.assertEquals("PROMENADE DES ANGLAIS", proposed.getValidAddresses().getItem(1).getLine1());
    }

    @Test
    public void savedHobbiesAndTripTypesComeBackAsTheOfficeLists() throws Exception {
        HobbyList hobbies = new HobbyList();
        // Both lists start from highest ID "00". Two hobbies saved from there make the office's
        // highest hobby ID "02", which is checked at the end.
        hobbies.setHighestID("00");
        hobbies.getHobbies().getItem(0, true).setCode("GOLF");
        hobbies.getHobbies().getItem(1, true).setCode("SKI");
        TripTypeList tripTypes = new TripTypeList();
        tripTypes.setHighestID("00");
        tripTypes.getTripTypes().getItem(0, true).setCode("BUS");
        // Hobbies and trip types are saved in one call, and each is then read back through its own
        // getter.
        profile().createUpdatePredifinedLists(context(), hobbies, tripTypes);
        HobbyList kept = profile().getHobbyList(context());
        Assert.assertEquals(2, kept.getHobbies().getSize());
        Assert.assertEquals("SKI", kept.getHobbies().getItem(1).getCode());
        Assert.assertEquals("BUS", profile().getTripTypeList(context()).getTripTypes().getItem(0).getCode());
        // The highest hobby ID comes from the category list, not the hobby list.
        Assert.assertEquals("02", profile().getCategoryList(context()).getHighestHobbyID());
    }

    @Test
    public void hobbiesSavedAgainReplaceTheOnesTheOfficeKept() throws Exception {
        // The Paris office keeps these lists apart from the default office's lists saved in the
        // previous test.
        CSConnectorContext paris = new CSConnectorContext();
        paris.setOfficeId("PAR1A0200");
        HobbyList hobbies = new HobbyList();
        hobbies.setHighestID("00");
        hobbies.getHobbies().getItem(0, true).setCode("GOLF");
        hobbies.getHobbies().getItem(1, true).setCode("SKI");
        // null stands for the trip types here, so only hobbies are saved.
        profile().createUpdatePredifinedLists(paris, hobbies, null);
        HobbyList again = new HobbyList();
        again.setHighestID("00");
        again.getHobbies().getItem(0, true).setCode("VOILE");
        again.getHobbies().getItem(1, true).setCode("TENNIS");
        profile().createUpdatePredifinedLists(paris, again, null);
        HobbyList kept = profile().getHobbyList(paris);
        // The second save replaces the first: two hobbies remain, not four, and they are VOILE and
        // TENNIS in the order sent.
        Assert.assertEquals(2, kept.getHobbies().getSize());
        Assert.assertEquals("VOILE", kept.getHobbies().getItem(0).getCode());
        Assert.assertEquals("TENNIS", kept.getHobbies().getItem(1).getCode());
    }

    @Test
    public void savedFieldPropertiesComeBackSortedByField() throws Exception {
        CSConnectorContext london = new CSConnectorContext();
        // Field properties are saved and read under the London office.
        london.setOfficeId("LON1A0100");
        FieldProperties fields = new FieldProperties();
        fields.getFieldPropertiesArray().getItem(0, true).setID("12");
        fields.getFieldPropertiesArray().getItem(0).setIsMandatory(Boolean.FALSE);
        fields.getFieldPropertiesArray().getItem(0).setIsPrinted(Boolean.TRUE);
        fields.getFieldPropertiesArray().getItem(1, true).setID("3");
        fields.getFieldPropertiesArray().getItem(1).setIsMandatory(Boolean.TRUE);
        fields.getFieldPropertiesArray().getItem(1).setIsPrinted(Boolean.FALSE);
        // IDs "12" and "3" are sent in that order.
        profile().updateFieldProperties(london, fields);
        FieldProperties kept = profile().getFieldProperties(london);
        Assert.assertEquals(2, kept.getFieldPropertiesArray().getSize());
        FieldPropertiesRecord first = kept.getFieldPropertiesArray().getItem(0);
        // ID "3" comes back first, so the sort is numeric: a string sort would put "12" before
        // "3". Each record keeps its own mandatory and printed flags through the sort.
        Assert.assertEquals("3", first.getID());
        Assert.assertEquals(Boolean.TRUE, first.getIsMandatory());
        Assert.assertEquals(Boolean.FALSE, first.getIsPrinted());
        Assert.assertEquals(Boolean.TRUE, kept.getFieldPropertiesArray().getItem(1).getIsPrinted());
    }

    @Test
    public void aProfileThatLeavesAMandatoryFieldEmptyIsRefusedWithItsCode() throws Exception {
        // Field "104" is made mandatory. The message of the failure below names it as the title.
        FieldProperties fields = new FieldProperties();
        fields.getFieldPropertiesArray().getItem(0, true).setID("104");
        fields.getFieldPropertiesArray().getItem(0).setIsMandatory(Boolean.TRUE);
        Details details = new Details();
        details.setProfileType("TRV");
        details.getName().setSurname("OKAFOR");
        details.getName().setFirstName("CHIDI");
        try {
            // createProfile2 checks the details against the given field properties before it
            // creates anything.
            profile().createProfile2(context(), fields, details);
            Assert.fail("the title is mandatory");
        } catch (ProfileMandatoryMissingException e) {
            // The exception reports the missing field as the code list [E502].
            Assert.assertEquals("[E502]", e.getCodes().toString());
        }
        // Once a title is set, the same field properties let creation go through, and the stored
        // profile keeps the title.
        details.getName().setTitle("MR");
        Assert.assertEquals("MR", profile().getProfile(context(),
            profile().createProfile2(context(), fields, details).getIdentifier().getRecordLocator()).getName().getTitle());
    }

    @Test
    public void aGroupProfileWithoutTheMandatoryOwnerContactIsRefusedWithItsCode() throws Exception {
        FieldProperties fields = new FieldProperties();
        // The loop fills 92 entries, indexes 0 to 91, all with ID "194".
        for (int i = 0; i <= 91; i++) {
            fields.getFieldPropertiesArray().getItem(i, true).setID("194");
        }
        // Only entry 91 is made mandatory.
        fields.getFieldPropertiesArray().getItem(91).setIsMandatory(Boolean.TRUE);
        Details details = new Details();
        // A group profile ("GRP") is given only a surname.
        details.setProfileType("GRP");
        details.getName().setSurname("CHORALE DU PORT");
        try {
            profile().createProfile2(context(), fields, details);
            Assert.fail("the owner contact is mandatory");
        } catch (ProfileMandatoryMissingException e) {
            // The refusal reports the code list [E552].
            Assert.assertEquals("[E552]", e.getCodes().toString());
        }
    }
}
