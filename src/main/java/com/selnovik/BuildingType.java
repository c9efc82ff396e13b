/*
 * Building type names used by the type filter, and their mapping to the names buildings are stored
 * under.
 */
package com.selnovik;

public class BuildingType {
   public static final String ALL_TYPES = "All";
   public static final String MULTI_UNIT = "Multi-unit";
   public static final String SINGLE_RESIDENCE = "Single Residence";
   public static String[] typeNames = {ALL_TYPES, MULTI_UNIT, SINGLE_RESIDENCE};

   /**
    * Example: "Single Residence" maps to "Single unit". Any unknown name, including "All", gives
    * an empty string.
    */
   public static String toBuildingName(String typeName) {
      if ( MULTI_UNIT.equals( typeName)) return MULTI_UNIT;
      if ( SINGLE_RESIDENCE.equals( typeName)) return "Single unit";

      return "";
   }

}
