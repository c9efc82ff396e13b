/*
 * Declares callbacks for selecting one index, several indices, or clearing selection.
 */
package com.selnovik;

public interface IndexSelectionListener {

    void selectIndex(int i);

    void selectIndices(int a[]);

    void clearSelection();

}
