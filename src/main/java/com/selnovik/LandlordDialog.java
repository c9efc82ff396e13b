/*
 * Modal dialog that wraps a LandlordDialogPanel and records in result how it was closed. The panel
 * sets result and then hides the dialog through closeDialog. The window's close button hides it
 * through dismiss, so a caller blocked on the modal setVisible can read getResult afterwards.
 */
package com.selnovik;

import java.awt.BorderLayout;

import com.drarara.ui.UiContext;

public class LandlordDialog extends ApplicationDialog {

    private LandlordDialogPanel panel;

    public static final int RESULT_OK = 1;

    public static final int RESULT_CANCEL = 2;

    /**
     * Starts as RESULT_OK and keeps its value when the window is closed without the panel changing
     * it.
     */
    int result = RESULT_OK;

    public static final int CHOICE_NONE = 0;

    public static final int CHOICE_ONE = 1;

    public static final int CHOICE_TWO = 2;

    public static final int CHOICE_THREE = 3;

    public static final int CHOICE_FOUR = 4;

    public LandlordDialog(int type, UiContext parentUi) {

        super(null);
        panel = new LandlordDialogPanel(this, type, parentUi);
        getContentPane().setLayout(new BorderLayout(0, 0));
        getContentPane().add(panel);
        setSize(640, 480);
        initDialog(true);
        // Centred after setSize so the position is computed from the final dimensions.
        UiUtil.centerComponent(this);

        setModal(true);

        LandlordDialogCloseListener closeListener = new LandlordDialogCloseListener(this);
        addWindowListener(closeListener);

    }

    void dismiss() {
        setVisible(false);
    }

    public int getResult() {
        return result;
    }

    public void refresh() {
        panel.refresh();
    }

    public boolean isDataValid() {
        return panel.isLicensed();
    }

    void closeDialog() {
        setVisible(false);
    }

}
