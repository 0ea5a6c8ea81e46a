/*
 * Returns localized texts looked up by key through NetBeans NbBundle, which reads the Bundle
 * properties resource of this package. Each static method returns one message. Gex20_ValueUnit
 * also fills its argument into the message pattern.
 */
package de.com.alvedex.core;

import org.openide.util.NbBundle;

class Bundle {

   static String Gex20_CustomerName() {
      return NbBundle.getMessage(Bundle.class, "Gex20.CustomerName"); // NOI18N
   }

   static String Gex20_DateTime() {
      return NbBundle.getMessage(Bundle.class, "Gex20.DateTime"); // NOI18N
   }

   static String Gex20_FileExtensionDescriptionCSV() {
      return NbBundle.getMessage(Bundle.class, "Gex20.FileExtensionDescriptionCSV"); // NOI18N
   }

   static String Gex20_TooMuchFeatureTogglesActive() {
      return NbBundle.getMessage(Bundle.class, "Gex20.TooMuchFeatureTogglesActive"); // NOI18N
   }

   /**
    * The unit text passed in replaces the placeholder of the Gex20.ValueUnit message, giving the
    * heading of the value column.
    */
   static String Gex20_ValueUnit(Object Unit_of_the_displayed_data) {
      return NbBundle.getMessage(Bundle.class, "Gex20.ValueUnit", Unit_of_the_displayed_data); // NOI18N
   }

   static String epve_csv_Desc() {
      return NbBundle.getMessage(Bundle.class, "epve.csv.Desc"); // NOI18N
   }

   static String epve_csv_Title() {
      return NbBundle.getMessage(Bundle.class, "epve.csv.Title"); // NOI18N
   }

   private Bundle() {
   }
}
