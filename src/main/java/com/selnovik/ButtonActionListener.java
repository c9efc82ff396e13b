/*
 * Routes clicks from a PaymentsPanel's new, remove and view buttons to its add, remove and view
 * methods. It picks the method by comparing the event source against the owner's button fields by
 * reference, so a click from any other source does nothing.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;

class ButtonActionListener extends BusyGuardedActionListener {

            final PaymentsPanel owner;
            
            public ButtonActionListener(PaymentsPanel owner, UiContext context)
            {
                super(context, true);
                this.owner = owner;
            }
            
            @Override
            public void onAction(ActionEvent evt) {
                 
                Object source = evt.getSource();

                if (source == owner.newButton)
                        owner.addPayment();
                else if (source == owner.removeButton)
                    owner.removeSelectedPayment();
                else if (source == owner.viewButton)
                    owner.viewSelectedPayment();
            }
        }
