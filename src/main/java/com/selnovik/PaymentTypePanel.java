/*
 * A panel combining a non-editable combo box of payment types with an icon button. The button's
 * listener calls `addPaymentType`, which runs a dialog, saves the new type through
 * `PaymentTypeService`, reloads the list and selects the saved type. `reloadTypes` rebuilds the
 * model with a shared blank type at index 0, so index 0 stands for no choice, and shows the button
 * only for the allowed roles while the panel is visible.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.PaymentType;
import com.drarara.ui.UiContext;

import java.awt.BorderLayout;
import java.awt.Point;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;

public class PaymentTypePanel extends JPanel {

   /**
    * A single instance shared by every panel, inserted at index 0 on each reload.
    */
   private static final PaymentType EMPTY_TYPE = new PaymentType("");

   private JComboBox<PaymentType> typeCombo = new JComboBox<>();
   private JButton pickButton;

   public PaymentTypePanel(final UiContext uiContext) {
      typeCombo.setRenderer(new AccountDataListRenderer());
      typeCombo.setEditable(false);
      typeCombo.setMaximumRowCount(15);
      // The prototype value fixes the combo's preferred width, so item names are not measured.
      typeCombo.setPrototypeDisplayValue(new PaymentType("mmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmm"));
      setLayout(new BorderLayout(0, 0));

      pickButton = new JButton(IconLoader.getIcon("icons/paymentType.png"));
      pickButton.setBorderPainted(false);
      pickButton.setContentAreaFilled(false);
      pickButton.setFocusPainted(false);

      add(typeCombo);
      add(pickButton, BorderLayout.EAST);

      pickButton.addActionListener(new PaymentTypeActionListener(this, uiContext, true, uiContext));
   }

   @Override
   public void setVisible(boolean b) {
      // Visibility is also pushed to the combo and button, which `reloadTypes` relies on when it
      // checks `isVisible()`.
      super.setVisible(b);
      typeCombo.setVisible(b);
      pickButton.setVisible(b);
   }

   public boolean isCheckType() {
      // Matches the selected type's name exactly against "Check".
      return "Check".equals(getSelectedType().getName());
   }

   public JComboBox<PaymentType> getTypeCombo() {
      return typeCombo;
   }

   public JButton getPickButton() {
      return pickButton;
   }

   public void addPaymentType(UiContext uiContext) {
      Point location = UiUtil.getCenteredFrameLocation();
      NewPaymentTypeDialog dialog = new NewPaymentTypeDialog(location, uiContext);
      dialog.setVisible(true);

      // Check for cancelled
      if (dialog.getResultStatus() == ButtonDialog.RESULT_CANCELLED) {
         return;
      }
      PaymentType pt = dialog.getPaymentType();
      dialog.dispose();

      // An empty payment type is reported and not saved.
      if (pt.isEmpty()) {
         MessageDialogs.showError("There is no information to be saved. Payment Type will not be saved.", "Payment Type will not be saved");
         return;
      }

      // A type for which `isCheck()` is true is refused.
      if (pt.isCheck()) {
         MessageDialogs.showError("Check is a special Payment Type and only one is allowed.", "Error Saving Payment Type");
         return;
      }

      PaymentType entity = ServiceLocator.getInjector().getInstance(PaymentTypeService.class).save(pt);

      // Auto-select the new payment type
      reloadTypes();
      // `JComboBox` only changes the selection of a non-editable combo when the model holds an
      // item equal to the given one. If the saved entity matches none after reload, the blank
      // entry at index 0 stays selected.
      typeCombo.setSelectedItem(entity);
   }

   public void reloadTypes() {
      // While `SharedFlags.active` is set, the model and button visibility are left unchanged.
      if (SharedFlags.active) {
         return;
      }

      Vector ptList = ServiceLocator.getInjector().getInstance(PaymentTypeService.class).getPaymentTypes();
      ptList.add(0, EMPTY_TYPE);

      typeCombo.setModel(new DefaultComboBoxModel<>(ptList));
      // Each reload resets the selection to the blank type.
      typeCombo.setSelectedIndex(0);

      pickButton.setVisible(UserSession.isRoleZeroOrOne() && isVisible());
   }

   public PaymentType getSelectedType() {
      return (PaymentType) typeCombo.getSelectedItem();
   }

   public int getSelectedId() {
      PaymentType type = (PaymentType) typeCombo.getSelectedItem();
      // Returns -1 when nothing is selected.
      return type == null ? -1 : type.getID();
   }

   public void selectTypeById(int typeId) {
      if (typeCombo.getItemCount() <= 0) {
         return;
      }

      // For -1, index 0 is selected first, but the loop still runs, so a later item whose ID is -1
      // would replace that selection. For any other ID with no match, the current selection is
      // kept.
      if (typeId == -1) {
         typeCombo.setSelectedIndex(0);
      }

      for (int i = 0; i < typeCombo.getItemCount(); i++) {
         if (typeCombo.getItemAt(i).getID() == typeId) {
            typeCombo.setSelectedIndex(i);
            break;
         }
      }
   }

}
