/*
 * Holds shared int markers and string keys for document data lookups.
 */
package com.selnovik;

public interface DocumentDataConstants extends ConstantsBase {

    int NO_DOCUMENT = 0;
    int ALL_DOCUMENTS = 1;

    /**
     * These keys pair with the document, data and type ints that DocumentService methods take.
     */
    String DOCUMENT_ID_KEY = "documentID";
    String DATA_ID_KEY = "dataID";
    String DATA_TYPE_KEY = "dataType";

}
