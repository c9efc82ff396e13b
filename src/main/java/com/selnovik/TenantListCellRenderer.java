/*
 * Draws each tenant of a list as one reused label showing its display name, red with white text
 * when selected and white with black text otherwise.
 */
package com.selnovik;

import com.drarara.core.data.Tenant;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class TenantListCellRenderer extends JLabel implements ListCellRenderer {

   public TenantListCellRenderer() {
      // A JLabel is not opaque by default, so without this the background colours would not be
      // painted.
      setOpaque( true);
   }
   
   @Override
   public Component getListCellRendererComponent(
            JList list,
            Object value,
            int index,
            boolean isSelected,
            boolean cellHasFocus)
   {
      // Every list element must be a Tenant, or this cast throws.
      Tenant tenant = (Tenant) value;
      
      setText( tenant.getDisplayName());
      setBackground( isSelected ? Color.red : Color.white);
      setForeground( isSelected ? Color.white : Color.black);
      
      return this;
   }
}
