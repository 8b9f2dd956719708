/*
 * Supplies Portuguese display strings for a color-mapping dialog as a Java ListResourceBundle,
 * where each row of a static two-column table pairs a lookup key with its text.
 * ResourceBundle.getBundle picks this class by its _pt suffix when the requested locale's language
 * is Portuguese. It then calls getContents once to build its key index and answers getString or
 * getObject by key. Entries cover color names, screen element and attribute labels, numbered hint
 * lines, a reset-to-default warning dialog and an input-format error message. Several keys under
 * different prefixes map to the same text; for example, the 3270 and 5250 yellow keys both give
 * Amarelo.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Public with an implicit no-argument constructor, which ResourceBundle.getBundle uses to create
 * the bundle reflectively from its class name. The base name plus the _pt suffix is what the
 * locale lookup matches.
 */
public class clrmp_pt extends ListResourceBundle
{
   /**
    * Each inner array holds exactly two elements, a String key and its String value.
    * ListResourceBundle copies the rows into a hash map on first lookup, so row order has no
    * effect, a repeated key keeps the later row's value, and a null key or value would fail with a
    * NullPointerException. Every value here is a String, so getString on any of these keys returns
    * the text without a ClassCastException. The 0 to 255 range in KEY_CLRMAP_INPUTFORMAT is
    * message wording only, and nothing in this class checks numbers.
    */
   private static final Object[][] contents = {

     { "KEY_CLRMAP_BLUE",                          "Azul" },

     { "KEY_CLRMAP_COLOR",                         "Cor..." },

     { "KEY_CLRMAP_ASSIGN",                        "2. Selecione a cor a ser atribuída." },

     { "KEY_CLRMAP_3270_YW",                       "Amarelo" },

     { "KEY_CLRMAP_5250_YW",                       "Amarelo" },

     { "KEY_CLRMAP_3270_WT",                       "Branco" },

     { "KEY_CLRMAP_5250_WT",                       "Branco" },

     { "KEY_CLRMAP_VT_SI",                         "Indicadores de Status" },

     { "KEY_CLRMAP_3270_TQ",                       "Turquesa" },

     { "KEY_CLRMAP_5250_TQ",                       "Turquesa" },

     { "KEY_CLRMAP_3270_SI",                       "Indicadores de Status" },

     { "KEY_CLRMAP_5250_SI",                       "Indicadores de Status" },

     { "KEY_CLRMAP_VT_OB",                         "Plano de Fundo da OIA" },

     { "KEY_CLRMAP_VT_OC",                         "Cor de OIA" },

     { "KEY_CLRMAP_3270_RD",                       "Vermelho" },

     { "KEY_CLRMAP_5250_RD",                       "Vermelho" },

     { "KEY_CLRMAP_3270_PK",                       "Rosa" },

     { "KEY_CLRMAP_5250_PK",                       "Rosa" },

     { "KEY_CLRMAP_3270_OB",                       "Plano de Fundo da OIA" },

     { "KEY_CLRMAP_3270_OC",                       "Cor de OIA" },

     { "KEY_CLRMAP_5250_OB",                       "Plano de Fundo da OIA" },

     { "KEY_CLRMAP_5250_OC",                       "Cor de OIA" },

     { "KEY_CLRMAP_3270_NU",                       "Normal, Não protegido" },

     { "KEY_CLRMAP_3270_NP",                       "Normal, Protegido" },

     { "KEY_CLRMAP_VT_II",                         "Indicadores de Informações" },

     { "KEY_CLRMAP_3270_IU",                       "Intensificado, Não protegido" },

     { "KEY_CLRMAP_3270_IP",                       "Intensificado, Protegido" },

     { "KEY_CLRMAP_3270_II",                       "Indicadores de Informações" },

     { "KEY_CLRMAP_5250_II",                       "Indicadores de Informações" },

     { "KEY_CLRMAP_VT_EI",                         "Indicadores de Erro" },

     { "KEY_CLRMAP_3270_GN",                       "Verde" },

     { "KEY_CLRMAP_5250_GN",                       "Verde" },

     { "KEY_CLRMAP_5250_FC",                       "Cor do Campo" },

     { "KEY_CLRMAP_VT_BN",                         "Normal" },

     { "KEY_CLRMAP_VT_BO",                         "Negrito" },

     { "KEY_CLRMAP_VT_BC",                         "Cor de Base" },

     { "KEY_CLRMAP_3270_EI",                       "Indicadores de Erro" },

     { "KEY_CLRMAP_3270_EA",                       "Plano de Fundo Estendido" },

     { "KEY_CLRMAP_5250_EI",                       "Indicadores de Erro" },

     { "KEY_CLRMAP_VT_AB",                         "Azul" },

     { "KEY_CLRMAP_VT_AG",                         "Verde" },

     { "KEY_CLRMAP_VT_AP",                         "Rosa" },

     { "KEY_CLRMAP_VT_AR",                         "Vermelho" },

     { "KEY_CLRMAP_VT_AT",                         "Turquesa" },

     { "KEY_CLRMAP_VT_AW",                         "Branco" },

     { "KEY_CLRMAP_VT_AY",                         "Amarelo" },

     { "KEY_CLRMAP_VT_AI",                         "Indicadores de Atenção" },

     { "KEY_CLRMAP_VT_AA",                         "Atributos ANSI" },

     { "KEY_CLRMAP_3270_DI",                       "Padrão Intensificado" },

     { "KEY_CLRMAP_3270_DF",                       "Padrão" },

     { "KEY_CLRMAP_3270_BL",                       "Azul" },

     { "KEY_CLRMAP_3270_BA",                       "Atributos Base" },

     { "KEY_CLRMAP_5250_BL",                       "Azul" },

     { "KEY_CLRMAP_3270_AI",                       "Indicadores de Atenção" },

     { "KEY_CLRMAP_5250_AI",                       "Indicadores de Atenção" },

     { "KEY_CLRMAP_HINT2",                         "Ou selecione os pares categoria/elemento na lista a seguir." },

     { "KEY_CLRMAP_ADV",                           "Avançado  >>" },

     { "KEY_CLRMAP_HINT",                          "1. Em sua tela, clique na área que você deseja alterar." },

     { "KEY_CLRMAP_VT_HIS_BN",                     "Histórico Normal" },

     { "KEY_CLRMAP_VT_HIS_BO",                     "Histórico em Negrito" },

     { "KEY_CLR_REMAP_DEF_DLG_MSG1",               "Isso redefinirá todos os mapeamentos de cores para padrão." },

     { "KEY_CLR_REMAP_DEF_DLG_MSG2",               "Pressione OK para aceitar." },

     { "KEY_CLR_REMAP_DEF_DLG_TLE",                "Aviso" },

     { "KEY_CLRMAP_FOREGROUND",                    "Primeiro plano" },

     { "KEY_CLRMAP_CATEGORY",                      "Categoria:" },

     { "KEY_CLRMAP_RED",                           "Vermelho" },

     { "KEY_CLRMAP_ERROR",                         "Erro" },

     { "KEY_CLRMAP_GREEN",                         "Verde" },

     { "KEY_CLR_REMAP_DEF_DLG_OK",                 "OK" },

     { "KEY_CLRMAP_SAMPLE",                        "Exemplo" },

     { "KEY_CLR_REMAP_DEF_DLG_CANCEL",             "Cancelar" },

     { "KEY_CLRMAP_ELEMENT",                       "Elemento:" },

     { "KEY_CLRMAP_FG_COLOR",                      "Cor de primeiro plano" },

     { "KEY_CLRMAP_BG_COLOR",                      "Cor de fundo" },

     { "KEY_CLRMAP_BASIC",                         "<<  Básico" },

     { "KEY_CLRMAP_INPUTFORMAT",                   "Erro de formato de entrada. Espera-se um inteiro entre 0 e 255." },

     { "KEY_CLRMAP_BACKGROUND",                    "Background" }
   };

   /**
    * ListResourceBundle calls this the first time a key is looked up and builds its map from the
    * result. It hands back the shared static array itself rather than a copy, so one table serves
    * every lookup of this bundle.
    */
   public Object[][] getContents()
   {
     // Returning the static field means the table is built once, when the class is initialised,
     // and never rebuilt per call.
     return contents;
   }
}
