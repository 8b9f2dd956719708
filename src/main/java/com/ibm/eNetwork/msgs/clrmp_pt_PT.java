/*
 * Supplies European Portuguese display strings for the same color-mapping dialog keys as a
 * ListResourceBundle, with regional wording such as ecrã, Seleccione and Segundo plano.
 * ResourceBundle.getBundle selects this class for a locale with language pt and country PT. Its
 * parent chain falls back to the language-only clrmp_pt bundle for any key not found here, so a
 * key present in both resolves to this file's text. Data flows one way: getContents returns the
 * static table, ListResourceBundle indexes it, and callers read it by key.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * The _pt_PT suffix must match the locale's language and country codes for getBundle to find this
 * class. The implicit public no-argument constructor is what getBundle uses to create it
 * reflectively.
 */
public class clrmp_pt_PT extends ListResourceBundle
{
   /**
    * A key defined in this table is answered here, while a key absent from it falls through to the
    * parent bundle. Each row is a key followed by its text, both Strings. As with any
    * ListResourceBundle, rows are hashed on first use, so their order is irrelevant, a duplicate
    * key keeps the last row's value, and a null in either column raises a NullPointerException.
    * Spaces inside a value, such as the trailing one in KEY_CLRMAP_ERROR, are returned unchanged
    * by getString.
    */
   private static final Object[][] contents = {

     { "KEY_CLRMAP_BLUE",                          "Azul" },

     { "KEY_CLRMAP_COLOR",                         "Cor..." },

     { "KEY_CLRMAP_ASSIGN",                        "2. Seleccione a cor que será atribuída." },

     { "KEY_CLRMAP_3270_YW",                       "Amarelo" },

     { "KEY_CLRMAP_5250_YW",                       "Amarelo" },

     { "KEY_CLRMAP_3270_WT",                       "Branco" },

     { "KEY_CLRMAP_5250_WT",                       "Branco" },

     { "KEY_CLRMAP_VT_SI",                         "Indicadores de Estado" },

     { "KEY_CLRMAP_3270_TQ",                       "Turquesa" },

     { "KEY_CLRMAP_5250_TQ",                       "Turquesa" },

     { "KEY_CLRMAP_3270_SI",                       "Indicadores de Estado" },

     { "KEY_CLRMAP_5250_SI",                       "Indicadores de Estado" },

     { "KEY_CLRMAP_VT_OB",                         "Segundo Plano da OIA" },

     { "KEY_CLRMAP_VT_OC",                         "Cor da OIA" },

     { "KEY_CLRMAP_3270_RD",                       "Vermelho" },

     { "KEY_CLRMAP_5250_RD",                       "Vermelho" },

     { "KEY_CLRMAP_3270_PK",                       "Rosa" },

     { "KEY_CLRMAP_5250_PK",                       "Rosa" },

     { "KEY_CLRMAP_3270_OB",                       "Segundo Plano da OIA" },

     { "KEY_CLRMAP_3270_OC",                       "Cor da OIA" },

     { "KEY_CLRMAP_5250_OB",                       "Segundo Plano da OIA" },

     { "KEY_CLRMAP_5250_OC",                       "Cor da OIA" },

     { "KEY_CLRMAP_3270_NU",                       "Normal, Não protegida" },

     { "KEY_CLRMAP_3270_NP",                       "Normal, Protegida" },

     { "KEY_CLRMAP_VT_II",                         "Indicadores de Informações" },

     { "KEY_CLRMAP_3270_IU",                       "Intensificada, Não protegida" },

     { "KEY_CLRMAP_3270_IP",                       "Intensificada, Protegida" },

     { "KEY_CLRMAP_3270_II",                       "Indicadores de Informações" },

     { "KEY_CLRMAP_5250_II",                       "Indicadores de Informações" },

     { "KEY_CLRMAP_VT_EI",                         "Indicadores de Erro" },

     { "KEY_CLRMAP_3270_GN",                       "Verde" },

     { "KEY_CLRMAP_5250_GN",                       "Verde" },

     { "KEY_CLRMAP_5250_FC",                       "Cor do Campo" },

     { "KEY_CLRMAP_VT_BN",                         "Normal" },

     { "KEY_CLRMAP_VT_BO",                         "Cheio" },

     { "KEY_CLRMAP_VT_BC",                         "Cor Base" },

     { "KEY_CLRMAP_3270_EI",                       "Indicadores de Erro" },

     { "KEY_CLRMAP_3270_EA",                       "Segundo plano Expandido" },

     { "KEY_CLRMAP_5250_EI",                       "Indicadores de Erro" },

     { "KEY_CLRMAP_VT_AB",                         "Azul" },

     { "KEY_CLRMAP_VT_AG",                         "Verde" },

     { "KEY_CLRMAP_VT_AP",                         "Rosa" },

     { "KEY_CLRMAP_VT_AR",                         "Vermelho" },

     { "KEY_CLRMAP_VT_AT",                         "Turquesa" },

     { "KEY_CLRMAP_VT_AW",                         "Branco" },

     { "KEY_CLRMAP_VT_AY",                         "Amarelo" },

     { "KEY_CLRMAP_VT_AI",                         "Indicadores de Atenção" },

     { "KEY_CLRMAP_VT_AA",                         "Atributos de ANSI" },

     { "KEY_CLRMAP_3270_DI",                       "Intensificado Predefinido" },

     { "KEY_CLRMAP_3270_DF",                       "Predefinição" },

     { "KEY_CLRMAP_3270_BL",                       "Azul" },

     { "KEY_CLRMAP_3270_BA",                       "Atributos de Base" },

     { "KEY_CLRMAP_5250_BL",                       "Azul" },

     { "KEY_CLRMAP_3270_AI",                       "Indicadores de Atenção" },

     { "KEY_CLRMAP_5250_AI",                       "Indicadores de Atenção" },

     { "KEY_CLRMAP_HINT2",                         "Ou, seleccione os pares categoria/elemento das listas seguintes." },

     { "KEY_CLRMAP_ADV",                           "Avançada  >>" },

     { "KEY_CLRMAP_HINT",                          "1. No seu ecrã, clique na área que pretende alterar." },

     { "KEY_CLRMAP_VT_HIS_BN",                     "Histórico Normal" },

     { "KEY_CLRMAP_VT_HIS_BO",                     "Histórico a Cheio" },

     { "KEY_CLR_REMAP_DEF_DLG_MSG1",               "Esta acção vai voltar a colocar as definições de cor para a predefinição." },

     { "KEY_CLR_REMAP_DEF_DLG_MSG2",               "Prima OK para aceitar." },

     { "KEY_CLR_REMAP_DEF_DLG_TLE",                "Aviso" },

     { "KEY_CLRMAP_FOREGROUND",                    "Primeiro plano" },

     { "KEY_CLRMAP_CATEGORY",                      "Categoria:" },

     { "KEY_CLRMAP_RED",                           "Vermelho" },

     { "KEY_CLRMAP_ERROR",                         "Erro " },

     { "KEY_CLRMAP_GREEN",                         "Verde" },

     { "KEY_CLR_REMAP_DEF_DLG_OK",                 "OK" },

     { "KEY_CLRMAP_SAMPLE",                        "Exemplo" },

     { "KEY_CLR_REMAP_DEF_DLG_CANCEL",             "Cancelar" },

     { "KEY_CLRMAP_ELEMENT",                       "Elemento:" },

     { "KEY_CLRMAP_FG_COLOR",                      "Cor do primeiro plano" },

     { "KEY_CLRMAP_BG_COLOR",                      "Cor do segundo plano" },

     { "KEY_CLRMAP_BASIC",                         "<<  Básico" },

     { "KEY_CLRMAP_INPUTFORMAT",                   "Erro de dormato de input error. É esperado um valor inteiro entre 0 e 255." },

     { "KEY_CLRMAP_BACKGROUND",                    "Segundo plano" }

   };

   /**
    * ListResourceBundle calls this on the first key lookup and builds its lookup map from the
    * result. The static array itself is returned, so the method allocates nothing and every call
    * yields the same table.
    */
   public Object[][] getContents()
   {
     return contents;
   }
}
