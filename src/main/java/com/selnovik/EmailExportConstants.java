/*
 * Holds nine consecutive export codes, 0 through 8, plus one parameter name for including empty
 * emails.
 */
package com.selnovik;

public interface EmailExportConstants extends ConstantsBase {

    int EXPORT_CODE_0 = 0;
    int EXPORT_CODE_1 = 1;
    int EXPORT_CODE_2 = 2;
    int EXPORT_CODE_3 = 3;
    int EXPORT_CODE_4 = 4;
    int EXPORT_CODE_5 = 5;
    int EXPORT_CODE_6 = 6;
    int EXPORT_CODE_7 = 7;
    int EXPORT_CODE_8 = 8;

    /**
     * This is a string key, not a code, so it is looked up by name rather than compared with the
     * ints above.
     */
    String INCLUDE_EMPTY_EMAILS_PARAM = "includeEmptyEmailsParameter";

}
