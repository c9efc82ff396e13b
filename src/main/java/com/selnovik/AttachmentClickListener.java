/*
 * Opens the owning email dialog's attachment when a click has a click count of exactly two; single
 * and triple clicks do nothing.
 */
package com.selnovik;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

    class AttachmentClickListener extends MouseAdapter {
    	final EmailDialog owner;

		AttachmentClickListener(EmailDialog owner) {
			this.owner = owner;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
		 */
		@Override
		public void mouseClicked(MouseEvent evt) {
			if (evt.getClickCount() == 2) {
				owner.openAttachment();
			}
		}
	}
