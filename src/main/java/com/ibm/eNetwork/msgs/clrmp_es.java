/*
 * Holds the Spanish text for the color-mapping dialog, served through java.util.ResourceBundle.
 * getBundle selects this class for Spanish locales by the "_es" suffix. The base class reads
 * getContents once and answers each key from that table. The keys match the English bundle row for
 * row, so a caller fetching one key gets Spanish or English text depending on the locale it asked
 * for.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle supplies the lookup and fallback logic. If a key is absent here, the search
 * moves to any parent bundle before getString gives up with MissingResourceException.
 */
public class clrmp_es extends ListResourceBundle
{
   /**
    * Each pair is a key followed by its Spanish string, and values are returned exactly as
    * written. For example, KEY_CLRMAP_FG_COLOR and KEY_CLRMAP_BG_COLOR come back with their
    * trailing space included. Accented characters such as "Básicos" rely on the compiler reading
    * the source in the encoding it was saved in. Duplicate keys keep the later row, and a null
    * entry makes loading throw NullPointerException.
    */
   static private final Object [][] contents = {
      {"KEY_CLRMAP_BLUE", "Azul"},
      {"KEY_CLRMAP_COLOR", "Color..."},
      {"KEY_CLRMAP_ASSIGN", "2. Seleccione el color a asignar."},
      {"KEY_CLRMAP_3270_YW", "Amarillo"},
      {"KEY_CLRMAP_5250_YW", "Amarillo"},
      {"KEY_CLRMAP_3270_WT", "Blanco"},
      {"KEY_CLRMAP_5250_WT", "Blanco"},
      {"KEY_CLRMAP_VT_SI", "Indicadores de estado"},
      {"KEY_CLRMAP_3270_TQ", "Turquesa"},
      {"KEY_CLRMAP_5250_TQ", "Turquesa"},
      {"KEY_CLRMAP_3270_SI", "Indicadores de estado"},
      {"KEY_CLRMAP_5250_SI", "Indicadores de estado"},
      {"KEY_CLRMAP_VT_OB", "Fondo del OIA"},
      {"KEY_CLRMAP_VT_OC", "Color del OIA"},
      {"KEY_CLRMAP_3270_RD", "Rojo"},
      {"KEY_CLRMAP_5250_RD", "Rojo"},
      {"KEY_CLRMAP_3270_PK", "Rosa"},
      {"KEY_CLRMAP_5250_PK", "Rosa"},
      {"KEY_CLRMAP_3270_OB", "Fondo del OIA"},
      {"KEY_CLRMAP_3270_OC", "Color del OIA"},
      {"KEY_CLRMAP_5250_OB", "Fondo del OIA"},
      {"KEY_CLRMAP_5250_OC", "Color del OIA"},
      {"KEY_CLRMAP_3270_NU", "Normal, no protegido"},
      {"KEY_CLRMAP_3270_NP", "Normal, protegido"},
      {"KEY_CLRMAP_VT_II", "Indicadores de información"},
      {"KEY_CLRMAP_3270_IU", "Intenso, no protegido"},
      {"KEY_CLRMAP_3270_IP", "Intenso, protegido"},
      {"KEY_CLRMAP_3270_II", "Indicadores de información"},
      {"KEY_CLRMAP_5250_II", "Indicadores de información"},
      {"KEY_CLRMAP_VT_EI", "Indicadores de error"},
      {"KEY_CLRMAP_3270_GN", "Verde"},
      {"KEY_CLRMAP_5250_GN", "Verde"},
      {"KEY_CLRMAP_5250_FC", "Color del campo"},
      {"KEY_CLRMAP_VT_BN", "Normal"},
      {"KEY_CLRMAP_VT_BO", "Negrita"},
      {"KEY_CLRMAP_VT_BC", "Color básico"},
      {"KEY_CLRMAP_3270_EI", "Indicadores de error"},
      {"KEY_CLRMAP_3270_EA", "Atributos ampliados"},
      {"KEY_CLRMAP_5250_EI", "Indicadores de error"},
      {"KEY_CLRMAP_VT_AB", "Azul"},
      {"KEY_CLRMAP_VT_AG", "Verde"},
      {"KEY_CLRMAP_VT_AP", "Rosa"},
      {"KEY_CLRMAP_VT_AR", "Rojo"},
      {"KEY_CLRMAP_VT_AT", "Turquesa"},
      {"KEY_CLRMAP_VT_AW", "Blanco"},
      {"KEY_CLRMAP_VT_AY", "Amarillo"},
      {"KEY_CLRMAP_VT_AI", "Indicadores de atención"},
      {"KEY_CLRMAP_VT_AA", "Atributos ANSI"},
      {"KEY_CLRMAP_3270_DI", "Grado de intensidad por omisión"},
      {"KEY_CLRMAP_3270_DF", "Por omisión"},
      {"KEY_CLRMAP_3270_BL", "Azul"},
      {"KEY_CLRMAP_3270_BA", "Atributos básicos"},
      {"KEY_CLRMAP_5250_BL", "Azul"},
      {"KEY_CLRMAP_3270_AI", "Indicadores de atención"},
      {"KEY_CLRMAP_5250_AI", "Indicadores de atención"},
      {"KEY_CLRMAP_HINT2", "O seleccione parejas de categoría/elemento en las listas siguientes."},
      {"KEY_CLRMAP_ADV", "Avanzados  >>"},
      {"KEY_CLRMAP_HINT", "1. En la pantalla, pulse en el área que desea modificar"},
      {"KEY_CLRMAP_VT_HIS_BN", "Histórico normal"},
      {"KEY_CLRMAP_VT_HIS_BO", "Histórico negrita"},
      {"KEY_CLR_REMAP_DEF_DLG_MSG1", "Esto hará que todas sus correlaciones de colores se restablezcan en el valor por omisión."},
      {"KEY_CLR_REMAP_DEF_DLG_MSG2", "Pulse en Aceptar si está conforme."},
      {"KEY_CLR_REMAP_DEF_DLG_TLE", "Aviso"},
      {"KEY_CLRMAP_FOREGROUND", "Primer plano"},
      {"KEY_CLRMAP_CATEGORY", "Categoría:"},
      {"KEY_CLRMAP_RED", "Rojo"},
      {"KEY_CLRMAP_ERROR", "Error"},
      {"KEY_CLRMAP_GREEN", "Verde"},
      {"KEY_CLR_REMAP_DEF_DLG_OK", "Aceptar"},
      {"KEY_CLRMAP_SAMPLE", "Muestra"},
      {"KEY_CLR_REMAP_DEF_DLG_CANCEL", "Cancelar"},
      {"KEY_CLRMAP_ELEMENT", "Elemento:"},
      {"KEY_CLRMAP_FG_COLOR", "Color del primer plano "},
      {"KEY_CLRMAP_BG_COLOR", "Color de fondo "},
      {"KEY_CLRMAP_BASIC", "<<  Básicos"},
      {"KEY_CLRMAP_INPUTFORMAT", "Error de formato de entrada. Se espera un entero entre 0 y 255."},
      {"KEY_CLRMAP_BACKGROUND", "Fondo"}
   };

   /**
    * The base class calls this lazily on the first lookup and builds its map from the result.
    */
   public Object[][] getContents()
   {
      // The same static array is returned on each call, not a fresh copy.
      return contents;
   }
}
