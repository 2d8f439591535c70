/*
 * Defines the integer codes of the profile customizer fields, their UI element names, and IDs, a
 * table of codes by field index. IDs has 91 generic entries (indices 0 to 90), 9999 fillers up to
 * index 189, and 62 group entries from index 190. defaultMandatoryIndex holds positions in IDs,
 * not codes: 0 and 1 select surname and first name, 190 and 191 the group name and type, and 241
 * the customer card type. A static initializer fills a private map from each code's decimal string
 * to its UI name before any method can run, and getUIString only reads that map.
 */
package com.dalrotia.cdp.adapters.profile.customizing;

import java.util.HashMap;

/**
 	Codes and user interface names of the profile customizer fields.
 */
public class ProfileCustomizerCodes
{
    /** Table of the various constents that define CS fields.*/
    public static final int CS_SURNAME                     = 101;
    /**
     * Codes are grouped by numeric range: the plain fields and the key accountant row use 101 to
     * 194, and row kinds start at round codes such as 200 for an address row, with 201 to 208 for
     * its fields. Every code declared here has its own value, which the map built in the static
     * initializer relies on, since a repeated code would overwrite the earlier UI name.
     */
    public static final int CS_FIRST_NAME                  = 102;
    public static final int CS_SALUTATION                  = 103;
    public static final int CS_TITLE                       = 104;
    public static final int CS_ADDITIONAL_TITLE            = 105;
    /**
     * CS_CUSTOMER_IDENTIFIER closes the name fields at IDs index 6; the group section starts with
     * group name, type and identifier instead.
     */
    public static final int CS_CUSTOMER_IDENTIFIER         = 106;
    
    /**
     * Codes 121 to 125 follow the address and contact fields in IDs at indices 19 to 23; only 121
     * to 124 are repeated in the group section, at 205 to 208.
     */
    public static final int CS_CONTACT_CHANNEL             = 121;
    public static final int CS_DO_NOT_SEND_MAILS           = 122;
    public static final int CS_DO_NOT_PROVIDE_DATA         = 123;
    public static final int CS_REMARKS                     = 124;
    public static final int CS_PREFERRED_SALES_CHANNEL     = 125;
    
    /**
     * Codes 131 to 138 sit at IDs indices 24 to 31 in declaration order; of them only
     * CS_SPECIAL_NEEDS and CS_CATALOGUE_EDITION also appear in the group section, at 209 and 210.
     */
    public static final int CS_BIRTH_DATE                  = 131;
    public static final int CS_CUSTOMER_STATUS             = 132;
    public static final int CS_JOB                         = 133;
    public static final int CS_SPECIAL_NEEDS               = 134;
    public static final int CS_NO_OF_CHILDREN              = 135;
    public static final int CS_FAMILY_STATUS               = 136;
    public static final int CS_EMPLOYER                    = 137;
    public static final int CS_CATALOGUE_EDITION           = 138;
    
    /**
     * Hobbies, characteristics, nationalities and languages take 151, 161, 171 and 181, while
     * CS_LETTER_SALUTATION and CS_GENDER, declared after them, take 139 and 140 next to the 131
     * block; in IDs gender is third (index 2), far from letter salutation (index 36).
     */
    public static final int CS_HOBBIES                     = 151;
    public static final int CS_CHARACTERISTICS             = 161;
    public static final int CS_NATIONALITIES               = 171;
    public static final int CS_LANGUAGES                   = 181;
    public static final int CS_LETTER_SALUTATION           = 139;
    public static final int CS_GENDER                      = 140;
    
    /**
     * The key accountant row uses 191 with fields 192 to 194, at IDs indices 44 to 47 and again at
     * 215 to 218; index 48, right after it, holds a 9999 filler before the bank account row at 49.
     */
    public static final int CS_KEY_ACCOUNTANT_ROW          = 191;
    public static final int CS_OFFICE_ID                   = 192;
    public static final int CS_DEPARTMENT                  = 193;
    public static final int CS_TRAVEL_AGENT                = 194;

    /**
     * Address codes appear twice in IDs, at 7 to 15 in the generic section and 193 to 201 in the
     * group section, so the default mandatory address type and country show up as both 8 and 14
     * and as 194 and 200.
     */
    public static final int CS_ADDRESS_ROW                 = 200;
    public static final int CS_ADDRESS_TYPE                = 201;
    public static final int CS_STREET                      = 202;
    public static final int CS_POSTAL_CODE                 = 203;
    public static final int CS_ADDRESS_CITY                = 204;
    public static final int CS_PO_BOX                      = 205;
    public static final int CS_REGION                      = 206;
    public static final int CS_COUNTRY                     = 207;
    public static final int CS_MISCELLANEOUS               = 208;
    
    /**
     * Contact row codes sit at IDs 16 to 18 and 202 to 204; comm type and number address are
     * mandatory by default in both places (17, 18, 203, 204).
     */
    public static final int CS_CONTACT_ROW                 = 300;
    public static final int CS_COMM_TYPE                   = 301;
    public static final int CS_NUMBER_ADDRESS              = 302;
    
    /**
     * Document row codes 400 to 406 fill IDs 37 to 43, but 407 is the last generic entry at index
     * 90, just before the fillers; no document code occurs in the group section.
     */
    public static final int CS_DOCUMENT_ROW                = 400;
    public static final int CS_DOCUMENT_TYPE               = 401;
    public static final int CS_DOCUMENT_NUMBER             = 402;
    public static final int CS_ISSUING_DATE                = 403;
    public static final int CS_ISSUING_PLACE               = 404;
    public static final int CS_ISSUING_COUNTRY             = 405;
    public static final int CS_EXPIRY_DATE                 = 406;
    public static final int CS_NEEDED_FOR_COUNTRY          = 407;
    
    /**
     * Bank account codes 500 to 508 take IDs 49 to 57 and 219 to 227; account number and bank code
     * number are mandatory by default at 50, 52, 220 and 222.
     */
    public static final int CS_BANK_ACCOUNT_ROW            = 500;
    public static final int CS_ACCOUNT_NO                  = 501;
    public static final int CS_ACCOUNT_OWNER               = 502;
    public static final int CS_BANK_CODE_NO                = 503;
    public static final int CS_BANK_NAME                   = 504;
    public static final int CS_BANK_CITY                   = 505;
    public static final int CS_COLL_AUTH                   = 506;
    public static final int CS_VALID_FROM                  = 507;
    public static final int CS_VALID_UNTIL                 = 508;
    /**
     * The two fee model codes share the 500 range but sit at IDs 88 and 89, after the customer
     * number fields, and have no UI name in the map, so getUIString returns null for them.
     */
    public static final int CS_PSR_AIR_FEE_MODEL             = 591;
    public static final int CS_PSR_GENERIC_FEE_MODEL         = 592;
    
    /**
     * Credit card codes 600 to 611 occupy IDs 58 to 69 and 228 to 239; type, number, company and
     * valid until are mandatory by default (59, 60, 64, 66 and 229, 230, 234, 236).
     */
    public static final int CS_CREDIT_CARD_ROW             = 600;
    public static final int CS_CREDIT_CARD_TYPE            = 601;
    public static final int CS_CREDIT_CARD_NUMBER          = 602;
    public static final int CS_CREDIT_CARD_DESIGNATION     = 603;
    public static final int CS_CREDIT_CARD_OWNER           = 604;
    public static final int CS_CREDIT_CARD_PUBLISHER       = 605;
    public static final int CS_CREDIT_CARD_COMPANY         = 606;
    public static final int CS_CREDIT_CARD_VALID_FROM      = 607;
    public static final int CS_CREDIT_CARD_VALID_UNTIL     = 608;
    public static final int CS_CREDIT_CARD_SIGN            = 609;
    public static final int CS_CREDIT_CARD_SIGN_VALID_FROM    = 610;
    public static final int CS_CREDIT_CARD_SIGN_VALID_UNTIL   = 611;
    
    /**
     * Customer card codes start at 620 inside the credit card range and fill IDs 70 to 81; in the
     * group section the same fields follow CS_GROUP_CARD_ROW at 241 to 251, so this row code
     * itself occurs only in the generic section.
     */
    public static final int CS_CUSTOMER_CARD_ROW            = 620;
    public static final int CS_CUSTOMER_CARD_TYPE           = 621;
    public static final int CS_CUSTOMER_CARD_NUMBER         = 622;
    public static final int CS_CUSTOMER_CARD_DESIGNATION    = 623;
    public static final int CS_CUSTOMER_CARD_OWNER          = 624;
    public static final int CS_CUSTOMER_CARD_PUBLISHER      = 625;
    public static final int CS_CUSTOMER_CARD_COMPANY        = 626;
    public static final int CS_CUSTOMER_CARD_VALID_FROM     = 627;
    public static final int CS_CUSTOMER_CARD_VALID_UNTIL    = 628;
    public static final int CS_CUSTOMER_CARD_SIGN           = 629;
    public static final int CS_CUSTOMER_CARD_SIGN_VALID_FROM    = 630;
    public static final int CS_CUSTOMER_CARD_SIGN_VALID_UNTIL   = 631;
    
    /**
     * Customer number codes fill IDs 82 to 87 and have no copy in the group section; type and
     * number are mandatory by default at 83 and 84.
     */
    public static final int CS_CUSTOMER_NUMBER_ROW            = 700;
    public static final int CS_CUSTOMER_NUMBER_TYPE           = 701;
    public static final int CS_CUSTOMER_NUMBER                = 702;
    public static final int CS_CUSTOMER_NUMBER_DESIGNATION    = 703;
    public static final int CS_CUSTOMER_NUMBER_VALID_FROM     = 704;
    public static final int CS_CUSTOMER_NUMBER_VALID_UNTIL    = 705;
    
    /**
     * Group codes 800 to 802 open the group section at IDs 190 to 192, the index FIELD_GAP; none
     * of them has an entry in the map, so getUIString returns null for each.
     */
    public static final int CS_GROUP_NAME                   = 800;
    public static final int CS_GROUP_TYPE                   = 801;
    public static final int CS_GROUP_IDENTIFIER             = 802;
    /**
     * CS_GROUP_CARD_ROW is at IDs index 240, where the group section's customer card fields begin,
     * and also has no UI name. IDs below holds 91 generic entries (CS_FIELDS), 99 fillers at 91 to
     * 189 and 62 group entries (GR_FIELDS), so its length is FIELD_GAP + GR_FIELDS = 252;
     * inserting an entry shifts every later index and with it the positions listed in
     * defaultMandatoryIndex.
     */
    public static final int CS_GROUP_CARD_ROW               = 803;

    /**
     * Field IDs by field index. The first CS_FIELDS entries are the generic
     * fields; the group fields start at index FIELD_GAP.
     */
    public static final int[] IDs = 
    {
        /* 1st section*/
        CS_SURNAME, CS_FIRST_NAME, CS_GENDER, CS_SALUTATION, CS_TITLE,
        CS_ADDITIONAL_TITLE, CS_CUSTOMER_IDENTIFIER, CS_ADDRESS_ROW,
        CS_ADDRESS_TYPE, CS_STREET, CS_POSTAL_CODE, CS_ADDRESS_CITY,
        CS_PO_BOX, CS_REGION, CS_COUNTRY, CS_MISCELLANEOUS, CS_CONTACT_ROW,
        CS_COMM_TYPE, CS_NUMBER_ADDRESS, CS_CONTACT_CHANNEL,
        CS_DO_NOT_SEND_MAILS, CS_DO_NOT_PROVIDE_DATA, CS_REMARKS,
        CS_PREFERRED_SALES_CHANNEL, CS_BIRTH_DATE, CS_CUSTOMER_STATUS, CS_JOB,
        CS_SPECIAL_NEEDS, CS_NO_OF_CHILDREN, CS_FAMILY_STATUS, CS_EMPLOYER,
        CS_CATALOGUE_EDITION, CS_HOBBIES, CS_CHARACTERISTICS, CS_NATIONALITIES,
        CS_LANGUAGES, CS_LETTER_SALUTATION, CS_DOCUMENT_ROW, CS_DOCUMENT_TYPE,
        CS_DOCUMENT_NUMBER, CS_ISSUING_DATE, CS_ISSUING_PLACE,
        CS_ISSUING_COUNTRY, CS_EXPIRY_DATE, CS_KEY_ACCOUNTANT_ROW,  CS_OFFICE_ID, 
        CS_DEPARTMENT, CS_TRAVEL_AGENT, 9999, CS_BANK_ACCOUNT_ROW, CS_ACCOUNT_NO,
        CS_ACCOUNT_OWNER, CS_BANK_CODE_NO, CS_BANK_NAME,
        CS_BANK_CITY, CS_COLL_AUTH, CS_VALID_FROM, CS_VALID_UNTIL, 
        CS_CREDIT_CARD_ROW, CS_CREDIT_CARD_TYPE, CS_CREDIT_CARD_NUMBER,
        CS_CREDIT_CARD_DESIGNATION, CS_CREDIT_CARD_OWNER, CS_CREDIT_CARD_PUBLISHER,
        CS_CREDIT_CARD_COMPANY, CS_CREDIT_CARD_VALID_FROM, CS_CREDIT_CARD_VALID_UNTIL,
        CS_CREDIT_CARD_SIGN, CS_CREDIT_CARD_SIGN_VALID_FROM, CS_CREDIT_CARD_SIGN_VALID_UNTIL, 
        CS_CUSTOMER_CARD_ROW, CS_CUSTOMER_CARD_TYPE, CS_CUSTOMER_CARD_NUMBER,
        CS_CUSTOMER_CARD_DESIGNATION, CS_CUSTOMER_CARD_OWNER, CS_CUSTOMER_CARD_PUBLISHER,
        CS_CUSTOMER_CARD_COMPANY, CS_CUSTOMER_CARD_VALID_FROM, CS_CUSTOMER_CARD_VALID_UNTIL,
        CS_CUSTOMER_CARD_SIGN, CS_CUSTOMER_CARD_SIGN_VALID_FROM, CS_CUSTOMER_CARD_SIGN_VALID_UNTIL,
        CS_CUSTOMER_NUMBER_ROW, CS_CUSTOMER_NUMBER_TYPE, CS_CUSTOMER_NUMBER,
        CS_CUSTOMER_NUMBER_DESIGNATION, CS_CUSTOMER_NUMBER_VALID_FROM, CS_CUSTOMER_NUMBER_VALID_UNTIL,
        CS_PSR_AIR_FEE_MODEL, CS_PSR_GENERIC_FEE_MODEL,
        CS_NEEDED_FOR_COUNTRY,/*9999 fills the unused positions up to FIELD_GAP*/
        9999, 9999, 9999, 9999, 9999, 9999, 9999, 9999, 9999, 9999, 9999, 
        9999, 9999, 9999, 9999, 9999, 9999, 9999, 9999, 9999, 9999, 9999, 
        9999, 9999, 9999, 9999, 9999, 9999, 9999, 9999, 9999, 9999, 9999, 
        9999, 9999, 9999, 9999, 9999, 9999, 9999, 9999, 9999, 9999, 9999, 
        9999, 9999, 9999, 9999, 9999, 9999, 9999, 9999, 9999, 9999, 9999, 
        9999, 9999, 9999, 9999, 9999, 9999, 9999, 9999, 9999, 9999, 9999, 
        9999, 9999, 9999, 9999, 9999, 9999, 9999, 9999, 9999, 9999, 9999, 
        9999, 9999, 9999, 9999, 9999, 9999, 9999, 9999, 9999, 9999, 9999, 
        9999, 9999, 9999, 9999, 9999, 9999, 9999, 9999, 9999, 9999, 9999,
        /*Group IDs*/
        CS_GROUP_NAME, CS_GROUP_TYPE, CS_GROUP_IDENTIFIER, 
        /*Definitions for 8 ADDRESS_ROWS*/
        CS_ADDRESS_ROW, CS_ADDRESS_TYPE, CS_STREET,
        CS_POSTAL_CODE, CS_ADDRESS_CITY, CS_PO_BOX, 
        CS_REGION, CS_COUNTRY, CS_MISCELLANEOUS,
        /*2 CONTACT_ROWS*/
        CS_CONTACT_ROW, CS_COMM_TYPE, CS_NUMBER_ADDRESS,
        /*Remaining free and preference fields*/
        CS_CONTACT_CHANNEL, CS_DO_NOT_SEND_MAILS, CS_DO_NOT_PROVIDE_DATA,
        CS_REMARKS, CS_SPECIAL_NEEDS, CS_CATALOGUE_EDITION,
        CS_HOBBIES, CS_CHARACTERISTICS, CS_LANGUAGES,
        CS_LETTER_SALUTATION,
        /*KEY_ACCOUNTANT_ROW*/
        CS_KEY_ACCOUNTANT_ROW, CS_OFFICE_ID, CS_DEPARTMENT, CS_TRAVEL_AGENT,
        /*8 BANK ACCCOUNT_ROWS*/
        CS_BANK_ACCOUNT_ROW, CS_ACCOUNT_NO,
        CS_ACCOUNT_OWNER, CS_BANK_CODE_NO, CS_BANK_NAME, CS_BANK_CITY, 
        CS_COLL_AUTH, CS_VALID_FROM, CS_VALID_UNTIL,
        /*11 CREDIT_CARD_ROWS*/
        CS_CREDIT_CARD_ROW, CS_CREDIT_CARD_TYPE, CS_CREDIT_CARD_NUMBER,
        CS_CREDIT_CARD_DESIGNATION, CS_CREDIT_CARD_OWNER, CS_CREDIT_CARD_PUBLISHER,
        CS_CREDIT_CARD_COMPANY, CS_CREDIT_CARD_VALID_FROM, CS_CREDIT_CARD_VALID_UNTIL,
        CS_CREDIT_CARD_SIGN, CS_CREDIT_CARD_SIGN_VALID_FROM, CS_CREDIT_CARD_SIGN_VALID_UNTIL,
        /*8 CUSTOMER_CARD_ROWS*/
        CS_GROUP_CARD_ROW, CS_CUSTOMER_CARD_TYPE,
        CS_CUSTOMER_CARD_NUMBER, CS_CUSTOMER_CARD_DESIGNATION, CS_CUSTOMER_CARD_OWNER, 
        CS_CUSTOMER_CARD_PUBLISHER, CS_CUSTOMER_CARD_COMPANY, CS_CUSTOMER_CARD_VALID_FROM,
        CS_CUSTOMER_CARD_VALID_UNTIL, CS_CUSTOMER_CARD_SIGN, CS_CUSTOMER_CARD_SIGN_VALID_FROM,
        CS_CUSTOMER_CARD_SIGN_VALID_UNTIL
    };
    
    /**
     * Table of the indices of the various fields that are mandatory by
     * default.
     */
    public static int[] defaultMandatoryIndex =
    {
        0,1,8,14,17,18,38,39,45,47,50,52,59,60,64,66,71,83,84,190,191,194,200,
        203,204,216,218,220,222,229,230,234,236,241
    };
    
    /**
     * Group indexes.
     * 0 - 7 ADDRESS_ROW
     * 0 - 1 CONTACT_ROW
     * 0 - 5 DOCUMENT_ROW
     * 0 - 2 KEY_ACCOUNTANT_ROW
     * 0 - 7 BANK_ACCOUNT_ROW
     * 0 - 10 CREDIT_CARD_ROW
     * 0 - 7 CUSTOMER_CARD_ROW
     * 0 - 4 CUSTOMER_NUMBER_ROW
     */
    public static final int GR_ADDRESS_NUM          = 8;
    /**
     * Each count is the highest row index in the list above plus one, e.g. CONTACT_ROW 0 to 1
     * gives 2; IDs lists a row kind's field codes once per section, so these counts are not
     * offsets into IDs.
     */
    public static final int GR_CONTACT_NUM          = 2;
    public static final int GR_DOCUMENT_NUM         = 6;
    public static final int GR_KEY_ACCOUNTANT_NUM   = 3;
    public static final int GR_BANK_ACCOUNT_NUM     = 8;
    public static final int GR_CREDIT_CARD_NUM      = 11;
    public static final int GR_CUSTOMER_CARD_NUM    = 8;
    /**
     * Five customer number rows (0 to 4), while the customer number fields appear in IDs only in
     * the generic section, at 82 to 87.
     */
    public static final int GR_CUSTOMER_NUMBER_NUM  = 5;
    
    /** Number of direct generic fields */
    public static final int CS_FIELDS = 91;
    
    /** Number of (greater of the total numbers of) possible group fields. */
    public static final int GR_FIELDS = 62;
    
    /** Gap used for indexing when constructing the IDs array. */
    public static final int FIELD_GAP = 190;
    
    /** User interface element names for field names. */
    public static final String UI_SURNAME                   = "SURNAME";
    /**
     * Each UI name is the constant's own name without the UI_ prefix, e.g. UI_FIRST_NAME is
     * "FIRST_NAME"; getUIString returns these String objects unchanged.
     */
    public static final String UI_FIRST_NAME                = "FIRST_NAME";
    public static final String UI_GENDER                    = "GENDER";
    public static final String UI_SALUTATION                = "SALUTATION";
    public static final String UI_TITLE                     = "TITLE";
    public static final String UI_ADDITIONAL_TITLE          = "ADDITIONAL_TITLE";
    public static final String UI_CUSTOMER_IDENTIFIER       = "CUSTOMER_IDENTIFIER";

    public static final String UI_ADDRESS_ROW               = "ADDRESS_ROW";
    public static final String UI_ADDRESS_TYPE              = "ADDRESS_TYPE";
    public static final String UI_STREET                    = "STREET";
    public static final String UI_POSTAL_CODE               = "POSTAL_CODE";
    public static final String UI_ADDRESS_CITY              = "ADDRESS_CITY";
    public static final String UI_PO_BOX                    = "PO_BOX";
    public static final String UI_REGION                    = "REGION";
    public static final String UI_COUNTRY                   = "COUNTRY";
    public static final String UI_MISCELLANEOUS             = "MISCELLANEOUS";

    public static final String UI_CONTACT_ROW               = "CONTACT_ROW";
    public static final String UI_COMM_TYPE                 = "COMM_TYPE";
    public static final String UI_NUMBER_ADDRESS            = "NUMBER_ADDRESS";
    public static final String UI_CONTACT_CHANNEL           = "CONTACT_CHANNEL";
    public static final String UI_DO_NOT_SEND_MAILS         = "DO_NOT_SEND_MAILS";
    public static final String UI_DO_NOT_PROVIDE_DATA       = "DO_NOT_PROVIDE_DATA";
    public static final String UI_REMARKS                   = "REMARKS";
    public static final String UI_PREFERRED_SALES_CHANNEL   = "PREFERRED_SALES_CHANNEL";

    public static final String UI_BIRTH_DATE                = "BIRTH_DATE";
    public static final String UI_CUSTOMER_STATUS           = "CUSTOMER_STATUS";
    public static final String UI_JOB                       = "JOB";
    public static final String UI_SPECIAL_NEEDS             = "SPECIAL_NEEDS";
    public static final String UI_NO_OF_CHILDREN            = "NO_OF_CHILDREN";
    public static final String UI_FAMILY_STATUS             = "FAMILY_STATUS";
    public static final String UI_EMPLOYER                  = "EMPLOYER";
    public static final String UI_CATALOGUE_EDITION         = "CATALOGUE_EDITION";
    public static final String UI_HOBBIES                   = "HOBBIES";
    public static final String UI_CHARACTERISTICS           = "CHARACTERISTICS";
    public static final String UI_NATIONALITIES             = "NATIONALITIES";
    public static final String UI_LANGUAGES                 = "LANGUAGES";
    public static final String UI_LETTER_SALUTATION         = "LETTER_SALUTATION";

    /**
     * No name is declared for CS_NEEDED_FOR_COUNTRY, so getUIString(407) returns null.
     */
    public static final String UI_DOCUMENT_ROW              = "DOCUMENT_ROW";    
    public static final String UI_DOCUMENT_TYPE             = "DOCUMENT_TYPE";
    public static final String UI_DOCUMENT_NUMBER           = "DOCUMENT_NUMBER";
    public static final String UI_ISSUING_DATE              = "ISSUING_DATE";
    public static final String UI_ISSUING_PLACE             = "ISSUING_PLACE";
    public static final String UI_ISSUING_COUNTRY           = "ISSUING_COUNTRY";
    public static final String UI_EXPIRY_DATE               = "EXPIRY_DATE";

    public static final String UI_KEY_ACCOUNTANT_ROW        = "KEY_ACCOUNTANT_ROW";
    public static final String UI_OFFICE_ID                 = "OFFICE_ID";
    public static final String UI_DEPARTMENT                = "DEPARTMENT";
    public static final String UI_TRAVEL_AGENT              = "TRAVEL_AGENT";

    /**
     * UI_PAYMENT_DATA_ROW is not paired with any code in the map, so getUIString never returns it.
     */
    public static final String UI_PAYMENT_DATA_ROW          = "PAYMENT_DATA_ROW";
    public static final String UI_BANK_ACCOUNT_ROW          = "BANK_ACCOUNT_ROW";
    public static final String UI_ACCOUNT_NO                = "ACCOUNT_NO";
    public static final String UI_ACCOUNT_OWNER             = "ACCOUNT_OWNER";
    public static final String UI_BANK_CODE_NO              = "BANK_CODE_NO";
    public static final String UI_BANK_NAME                 = "BANK_NAME";
    public static final String UI_BANK_CITY                 = "BANK_CITY";
    public static final String UI_COLL_AUTH                 = "COLL_AUTH";
    public static final String UI_VALID_FROM                = "VALID_FROM";
    public static final String UI_VALID_UNTIL               = "VALID_UNTIL";
    
    public static final String UI_CREDIT_CARD_ROW           = "CREDIT_CARD_ROW";
    public static final String UI_CREDIT_CARD_TYPE          = "CREDIT_CARD_TYPE";
    public static final String UI_CREDIT_CARD_NUMBER        = "CREDIT_CARD_NUMBER";
    public static final String UI_CREDIT_CARD_DESIGNATION   = "CREDIT_CARD_DESIGNATION";
    public static final String UI_CREDIT_CARD_OWNER         = "CREDIT_CARD_OWNER";
    public static final String UI_CREDIT_CARD_PUBLISHER     = "CREDIT_CARD_PUBLISHER";
    public static final String UI_CREDIT_CARD_COMPANY       = "CREDIT_CARD_COMPANY";
    public static final String UI_CREDIT_CARD_VALID_FROM      = "CREDIT_CARD_VALID_FROM";
    public static final String UI_CREDIT_CARD_VALID_UNTIL     = "CREDIT_CARD_VALID_UNTIL";
    public static final String UI_CREDIT_CARD_SIGN            = "CREDIT_CARD_SIGN";
    public static final String UI_CREDIT_CARD_SIGN_VALID_FROM    = "CREDIT_CARD_SIGN_VALID_FROM";
    public static final String UI_CREDIT_CARD_SIGN_VALID_UNTIL   = "CREDIT_CARD_SIGN_VALID_UNTIL";

    public static final String UI_CUSTOMER_CARD_ROW            = "CUSTOMER_CARD_ROW";
    public static final String UI_CUSTOMER_CARD_TYPE           = "CUSTOMER_CARD_TYPE";
    public static final String UI_CUSTOMER_CARD_NUMBER         = "CUSTOMER_CARD_NUMBER";
    public static final String UI_CUSTOMER_CARD_DESIGNATION    = "CUSTOMER_CARD_DESIGNATION";
    public static final String UI_CUSTOMER_CARD_OWNER          = "CUSTOMER_CARD_OWNER";
    public static final String UI_CUSTOMER_CARD_PUBLISHER      = "CUSTOMER_CARD_PUBLISHER";
    public static final String UI_CUSTOMER_CARD_COMPANY        = "CUSTOMER_CARD_COMPANY";
    public static final String UI_CUSTOMER_CARD_VALID_FROM     = "CUSTOMER_CARD_VALID_FROM";
    public static final String UI_CUSTOMER_CARD_VALID_UNTIL    = "CUSTOMER_CARD_VALID_UNTIL";
    public static final String UI_CUSTOMER_CARD_SIGN           = "CUSTOMER_CARD_SIGN";
    public static final String UI_CUSTOMER_CARD_SIGN_VALID_FROM    = "CUSTOMER_CARD_SIGN_VALID_FROM";
    public static final String UI_CUSTOMER_CARD_SIGN_VALID_UNTIL   = "CUSTOMER_CARD_SIGN_VALID_UNTIL";

    public static final String UI_CUSTOMER_NUMBER_ROW            = "CUSTOMER_NUMBER_ROW";
    public static final String UI_CUSTOMER_NUMBER_TYPE           = "CUSTOMER_NUMBER_TYPE";
    public static final String UI_CUSTOMER_NUMBER                = "CUSTOMER_NUMBER";
    public static final String UI_CUSTOMER_NUMBER_DESIGNATION    = "CUSTOMER_NUMBER_DESIGNATION";
    public static final String UI_CUSTOMER_NUMBER_VALID_FROM     = "CUSTOMER_NUMBER_VALID_FROM";
    public static final String UI_CUSTOMER_NUMBER_VALID_UNTIL    = "CUSTOMER_NUMBER_VALID_UNTIL";

    /** Hobby and characteristic prefix definitions */
    public static final String HOBBY_PREFIX = "#";
    public static final String CHARACTERISTIC_PREFIX = "$";

    /** Preference information type codes. */
    public static final String PREF_INFO_TYPE_HOBBY = "H";
    /**
     * The three type codes are distinct single letters, so comparing with equals tells them apart.
     */
    public static final String PREF_INFO_TYPE_CHARACTERISTIC = "C";
    public static final String PREF_INFO_TYPE_FREE_CUSTOMIZABLE = "F";

    /** Maps CS codes (as strings) to their user interface element names */
    private static HashMap data = new HashMap(96);
    /* Initialise the data structure */
    static
    {
        // Keys are the decimal strings of the codes, e.g. CS_SURNAME 101 becomes "101", so any
        // lookup must convert the same way. 87 entries are added, which stays below the resize
        // threshold of 96 that HashMap derives from the initial capacity 96 and its default load
        // factor 0.75.
        data.put(String.valueOf(CS_SURNAME)    , UI_SURNAME);        
        data.put(String.valueOf(CS_FIRST_NAME), UI_FIRST_NAME );  
        // Gender is entered third, as in IDs, but entry order does not affect a HashMap lookup.
        data.put(String.valueOf(CS_GENDER) , UI_GENDER);             
        data.put(String.valueOf(CS_SALUTATION) , UI_SALUTATION);        
        data.put(String.valueOf(CS_TITLE)      , UI_TITLE); 
        data.put(String.valueOf(CS_ADDITIONAL_TITLE)     , UI_ADDITIONAL_TITLE); 
        data.put(String.valueOf(CS_CUSTOMER_IDENTIFIER) , UI_CUSTOMER_IDENTIFIER); 
    
        data.put(String.valueOf(CS_ADDRESS_ROW) , UI_ADDRESS_ROW); 
        data.put(String.valueOf(CS_ADDRESS_TYPE)  , UI_ADDRESS_TYPE); 
        data.put(String.valueOf(CS_STREET) , UI_STREET); 
        data.put(String.valueOf(CS_POSTAL_CODE)        , UI_POSTAL_CODE); 
        data.put(String.valueOf(CS_ADDRESS_CITY)        , UI_ADDRESS_CITY); 
        data.put(String.valueOf(CS_PO_BOX)   , UI_PO_BOX); 
        data.put(String.valueOf(CS_REGION)      , UI_REGION); 
        data.put(String.valueOf(CS_COUNTRY)     , UI_COUNTRY); 
        data.put(String.valueOf(CS_MISCELLANEOUS)     , UI_MISCELLANEOUS); 
        
        
        // The preference codes 121 to 125 are mapped in this run right after the contact row
        // codes, in the same order as in IDs.
        data.put(String.valueOf(CS_CONTACT_ROW)         , UI_CONTACT_ROW); 
        data.put(String.valueOf(CS_COMM_TYPE)           , UI_COMM_TYPE); 
        data.put(String.valueOf(CS_NUMBER_ADDRESS)      , UI_NUMBER_ADDRESS); 
        data.put(String.valueOf(CS_CONTACT_CHANNEL)     , UI_CONTACT_CHANNEL); 
        data.put(String.valueOf(CS_DO_NOT_SEND_MAILS)     , UI_DO_NOT_SEND_MAILS); 
        data.put(String.valueOf(CS_DO_NOT_PROVIDE_DATA)     , UI_DO_NOT_PROVIDE_DATA); 
        data.put(String.valueOf(CS_REMARKS)               , UI_REMARKS); 
        data.put(String.valueOf(CS_PREFERRED_SALES_CHANNEL)          , UI_PREFERRED_SALES_CHANNEL); 
        
        data.put(String.valueOf(CS_BIRTH_DATE)    , UI_BIRTH_DATE);    
        data.put(String.valueOf(CS_CUSTOMER_STATUS)     , UI_CUSTOMER_STATUS);  
        data.put(String.valueOf(CS_JOB)     , UI_JOB);    
        data.put(String.valueOf(CS_SPECIAL_NEEDS)     , UI_SPECIAL_NEEDS);    
        data.put(String.valueOf(CS_NO_OF_CHILDREN)        , UI_NO_OF_CHILDREN); 
        data.put(String.valueOf(CS_FAMILY_STATUS)        , UI_FAMILY_STATUS); 
        data.put(String.valueOf(CS_EMPLOYER)      , UI_EMPLOYER); 
        data.put(String.valueOf(CS_CATALOGUE_EDITION)     , UI_CATALOGUE_EDITION);  
        
        data.put(String.valueOf(CS_HOBBIES) , UI_HOBBIES); 
        data.put(String.valueOf(CS_CHARACTERISTICS)  , UI_CHARACTERISTICS); 
        data.put(String.valueOf(CS_NATIONALITIES)     , UI_NATIONALITIES); 
        data.put(String.valueOf(CS_LANGUAGES)   , UI_LANGUAGES); 
        data.put(String.valueOf(CS_LETTER_SALUTATION)   , UI_LETTER_SALUTATION); 
        
        // Codes 400 to 406 are mapped here; 407 is left out.
        data.put(String.valueOf(CS_DOCUMENT_ROW), UI_DOCUMENT_ROW); 
        data.put(String.valueOf(CS_DOCUMENT_TYPE)           , UI_DOCUMENT_TYPE); 
        data.put(String.valueOf(CS_DOCUMENT_NUMBER)          , UI_DOCUMENT_NUMBER); 
        data.put(String.valueOf(CS_ISSUING_DATE), UI_ISSUING_DATE); 
        data.put(String.valueOf(CS_ISSUING_PLACE)      , UI_ISSUING_PLACE); 
        data.put(String.valueOf(CS_ISSUING_COUNTRY)            , UI_ISSUING_COUNTRY); 
        data.put(String.valueOf(CS_EXPIRY_DATE)                 , UI_EXPIRY_DATE); 

        data.put(String.valueOf(CS_KEY_ACCOUNTANT_ROW)                 , UI_KEY_ACCOUNTANT_ROW); 
        data.put(String.valueOf(CS_OFFICE_ID)                 , UI_OFFICE_ID); 
        data.put(String.valueOf(CS_DEPARTMENT)                 , UI_DEPARTMENT); 
        data.put(String.valueOf(CS_TRAVEL_AGENT)                 , UI_TRAVEL_AGENT); 

        // Bank codes 500 to 508 are mapped, without 591 and 592.
        data.put(String.valueOf(CS_BANK_ACCOUNT_ROW)               , UI_BANK_ACCOUNT_ROW); 
        data.put(String.valueOf(CS_ACCOUNT_NO)               , UI_ACCOUNT_NO); 
        data.put(String.valueOf(CS_ACCOUNT_OWNER)              , UI_ACCOUNT_OWNER); 
        data.put(String.valueOf(CS_BANK_CODE_NO)     , UI_BANK_CODE_NO); 
        data.put(String.valueOf(CS_BANK_NAME)           , UI_BANK_NAME); 
        data.put(String.valueOf(CS_BANK_CITY)                , UI_BANK_CITY); 
        data.put(String.valueOf(CS_COLL_AUTH)                 , UI_COLL_AUTH); 
        data.put(String.valueOf(CS_VALID_FROM)                 , UI_VALID_FROM); 
        data.put(String.valueOf(CS_VALID_UNTIL)                 , UI_VALID_UNTIL); 
       
        data.put(String.valueOf(CS_CREDIT_CARD_ROW)               , UI_CREDIT_CARD_ROW); 
        data.put(String.valueOf(CS_CREDIT_CARD_TYPE)              , UI_CREDIT_CARD_TYPE); 
        data.put(String.valueOf(CS_CREDIT_CARD_NUMBER)     , UI_CREDIT_CARD_NUMBER); 
        data.put(String.valueOf(CS_CREDIT_CARD_DESIGNATION)           , UI_CREDIT_CARD_DESIGNATION); 
        data.put(String.valueOf(CS_CREDIT_CARD_OWNER)                , UI_CREDIT_CARD_OWNER); 
        data.put(String.valueOf(CS_CREDIT_CARD_PUBLISHER)     , UI_CREDIT_CARD_PUBLISHER); 
        data.put(String.valueOf(CS_CREDIT_CARD_COMPANY)           , UI_CREDIT_CARD_COMPANY); 
        data.put(String.valueOf(CS_CREDIT_CARD_VALID_FROM)                , UI_CREDIT_CARD_VALID_FROM); 
        data.put(String.valueOf(CS_CREDIT_CARD_VALID_UNTIL)         , UI_CREDIT_CARD_VALID_UNTIL); 
        data.put(String.valueOf(CS_CREDIT_CARD_SIGN)                        , UI_CREDIT_CARD_SIGN); 
        data.put(String.valueOf(CS_CREDIT_CARD_SIGN_VALID_FROM)             , UI_CREDIT_CARD_SIGN_VALID_FROM); 
        data.put(String.valueOf(CS_CREDIT_CARD_SIGN_VALID_UNTIL)            , UI_CREDIT_CARD_SIGN_VALID_UNTIL); 
        
        // The customer card row is mapped through CS_CUSTOMER_CARD_ROW (620); CS_GROUP_CARD_ROW
        // (803) has no entry, so the code at IDs[240] resolves to null.
        data.put(String.valueOf(CS_CUSTOMER_CARD_ROW)               , UI_CUSTOMER_CARD_ROW); 
        data.put(String.valueOf(CS_CUSTOMER_CARD_TYPE)              , UI_CUSTOMER_CARD_TYPE); 
        data.put(String.valueOf(CS_CUSTOMER_CARD_NUMBER)     , UI_CUSTOMER_CARD_NUMBER); 
        data.put(String.valueOf(CS_CUSTOMER_CARD_DESIGNATION)           , UI_CUSTOMER_CARD_DESIGNATION); 
        data.put(String.valueOf(CS_CUSTOMER_CARD_OWNER)                , UI_CUSTOMER_CARD_OWNER); 
        data.put(String.valueOf(CS_CUSTOMER_CARD_PUBLISHER)     , UI_CUSTOMER_CARD_PUBLISHER); 
        data.put(String.valueOf(CS_CUSTOMER_CARD_COMPANY)           , UI_CUSTOMER_CARD_COMPANY); 
        data.put(String.valueOf(CS_CUSTOMER_CARD_VALID_FROM)                , UI_CUSTOMER_CARD_VALID_FROM); 
        data.put(String.valueOf(CS_CUSTOMER_CARD_VALID_UNTIL)         , UI_CUSTOMER_CARD_VALID_UNTIL); 
        data.put(String.valueOf(CS_CUSTOMER_CARD_SIGN)                        , UI_CUSTOMER_CARD_SIGN); 
        data.put(String.valueOf(CS_CUSTOMER_CARD_SIGN_VALID_FROM)             , UI_CUSTOMER_CARD_SIGN_VALID_FROM); 
        data.put(String.valueOf(CS_CUSTOMER_CARD_SIGN_VALID_UNTIL)            , UI_CUSTOMER_CARD_SIGN_VALID_UNTIL); 

        data.put(String.valueOf(CS_CUSTOMER_NUMBER_ROW)               , UI_CUSTOMER_NUMBER_ROW); 
        data.put(String.valueOf(CS_CUSTOMER_NUMBER_TYPE)              , UI_CUSTOMER_NUMBER_TYPE); 
        data.put(String.valueOf(CS_CUSTOMER_NUMBER)     , UI_CUSTOMER_NUMBER); 
        data.put(String.valueOf(CS_CUSTOMER_NUMBER_DESIGNATION)           , UI_CUSTOMER_NUMBER_DESIGNATION); 
        data.put(String.valueOf(CS_CUSTOMER_NUMBER_VALID_FROM)                , UI_CUSTOMER_NUMBER_VALID_FROM); 
        // After this last entry the map holds 87 names, and no key is written twice, since every
        // constant has its own value.
        data.put(String.valueOf(CS_CUSTOMER_NUMBER_VALID_UNTIL)         , UI_CUSTOMER_NUMBER_VALID_UNTIL); 
    }
    /** Conversion to UI string. */
    public static String getUIString(int CSCode)
    {
        // Starts as null, which is what callers get for any code without an entry: the 9999
        // fillers, 407, 591, 592, 800 to 803, or any undeclared number.
        String res = null;
        // The int is turned into its decimal string to match the keys, e.g. 203 gives "203" and
        // returns "POSTAL_CODE"; passing an Integer to get would find nothing, since the keys are
        // Strings.
        Object uiObj = data.get(String.valueOf(CSCode));
        // The cast that follows cannot fail, because the static initializer puts only String
        // values.
        if(uiObj != null)
            res = ((String)uiObj);

        return res;
    }
           
 }
