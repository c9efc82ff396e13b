package com.selnovik;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class ComboBoxUtils
{
   public static void setItems(JComboBox combo, Object[] items)
   {
      combo.setModel(new DefaultComboBoxModel<>(items));
   }

   /**
    * Sets the prototype display value to a really wide value
    */
   public static void setWidePrototype(JComboBox combo)
   {
      // A prototype fixes the display width from this string instead of measuring every item.
      combo.setPrototypeDisplayValue("mmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmm");
   }

   /**
    * Sets the prototype display value to a medium-wide value
    */
   public static void setMediumPrototype(JComboBox combo)
   {
      combo.setPrototypeDisplayValue("mmmmmmmmmmmmmmmmmmmm");
   }

   /**
    * Sets the prototype display value to the given width
    */
   public static void setPrototypeWidth(JComboBox combo, int width)
   {
      // A width below 1 leaves the current prototype in place.
      if (width < 1)
         return;

      StringBuffer sb = new StringBuffer();

      // For example, width 5 gives "mmmmm".
      for (int i = 0; i < width; i++)
         sb.append("m");

      combo.setPrototypeDisplayValue(sb.toString());
   }

   public static boolean containsItem(JComboBox combo, Object o)
   {
      // Null never matches, even when the combo holds a null item.
      if (o == null)
         return false;

      int count = combo.getItemCount();

      for (int i = 0; i < count; i++)
         if (o.equals(combo.getItemAt(i)))
            return true;

      return false;
   }
}
