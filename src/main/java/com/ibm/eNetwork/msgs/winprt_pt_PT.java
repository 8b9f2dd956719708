/*
 * Supplies European Portuguese printer-selection messages, chosen by ResourceBundle.getBundle when
 * both language pt and country PT are requested. Its name places it ahead of winprt_pt in the
 * candidate chain. The loader creates it reflectively, reads getContents once, and answers
 * getString from the map it builds. Any key missing here is looked up next in winprt_pt, then in
 * the base winprt bundle, and a key found in none of them raises MissingResourceException.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Both parts of the _pt_PT suffix must match the requested locale for this class to be picked over
 * the plain pt bundle, and it needs a public no-argument constructor.
 */
public class winprt_pt_PT extends ListResourceBundle
{
    /**
     * Returns the static table itself, not a copy; the bundle reads it only when first building
     * its key map.
     */
    public Object[][] getContents() { return contents; }
    /**
     * Rows are key and text pairs, and because every key here also exists in winprt_pt, each one
     * overrides that parent's wording for pt_PT. The %1 and %2 placeholders are kept literally for
     * the caller to fill. Fragments joined with + form one constant, so the spaces at fragment
     * ends, as in "sessão " before "de impressão", keep the words apart.
     */
    static private final Object[][] contents = {
    { "WPEX_DLL_LOAD_ERROR",
        "Impossível carregar a DLL de assistência da impressora." },
    { "WPIN_DEF_MOD_SELECT_SUCCESSFUL",
        "O modelo %1 de impressora predefinido foi seleccionado para a impressora de sessão "  +
        "de impressão do sistema central." },
    { "WPIN_NO_MODEL",
        "Não foi encontrado nenhum modelo de impressora coincidente ou " +
        "predefinido para o controlador de impressora %1. " +
        "As selecções de impressora e modelo foram ignoradas." },
    { "WPIN_MOD_SELECT_SUCCESSFUL",
        "O modelo %1 de impressora foi seleccionado para a impressora de " +
        "sessão de impressão do sistema central." },
    { "WPIN_PRT_NAME",
        "Nome da Impressora" },
    { "WPIN_DOWNLOAD_WARN",
        "A selecção de impressora do Windows requer " +
        "aproximadamente 60K de software a serem descarregados." },
    { "WPIN_PRT_SELECT",
        "Selecção da Impressora" },
    { "WPIN_PDT_NAME",
        "Ficheiro PDT" },
    { "WPIN_DEF_PDT_SELECT_SUCCESSFUL",
        "A PDT %1 predefinida foi seleccionada para a impressora de sessão de impressão " +
        "de sistema central." },
    { "WPEX_PDT_SELECT_ERROR",
        "A PDT %1 seleccionada não foi localizada entre os ficheiros PDT instalados." },
    { "WPEX_WRITE_DIR_ERROR",
        "Impossível escrever os dados de configuração para o directório." },
    { "WPIN_NO_MODEL_MANUFACTURER",
        "O fabricante para o modelo %1 de impressora seleccionada " +
        "não foi encontrado na lista de fabricantes. " +
        "As selecções de impressora e modelo foram ignoradas." },
    { "WPEX_READ_DIR_ERROR",
        "Impossível ler os dados de configuração do directório." },
    { "WPEX_DLL_CALL_ERROR",
        "Impossível chamar o método pedido na DLL de assistência da impressora." },
    { "WPIN_NO_INSTALLED_MODEL",
        "O modelo de impressora %1 seleccionado não foi " +
        "encontrado na lista de modelos de impressora instalados. " +
        "As selecções de impressora e modelo foram ignoradas." },
    { "WPIN_BAD_MODEL",
        "Existe um erro no ficheiro de propriedades modelo. Não foi encontrado nenhum " +
        "modelo de impressora coincidente ou predefinido. " +
        "As selecções de impressora e modelo foram ignoradas." },
    { "WPEX_FILE_WRITE_ERROR", 
        "Impossível escrever para ficheiro %1." },
    { "WPIN_PDT_SELECT_SUCCESSFUL",
        "A PDT %1 foi seleccionada para a impressora de sessão de impressão " +
        "de sistema central." },
    { "WPIN_SELECT_PRT",
        "Seleccionar Impressora" },
    { "WPIN_SESS_NAME",
        "Nome da Sessão" },
    { "WPIN_HOST_PRT_SELECT",
        "Selecção da Impressora do Sistema Central" },
    { "WPIN_DRV_NAME",
        "Controlador da Impressora" },
    { "WPIN_LOGOFF",
        "Terminar Sessão" },
    { "WPIN_PRT_SELECT_NO_SESS_OR_PRT",
        "Nenhuma sessão ou impressora seleccionável." },
    { "WPIN_NO_PDT",
        "Não foi encontrada nenhuma PDT coincidente ou predefinida para o controlador " +
        "de impressora %1. As selecções de impressora e PDT foram ignoradas." },
    { "WPIN_BAD_PDT",
        "Existe um erro no ficheiro de propriedades PDT. " +
        "Não foi encontrada nenhuma PDT coincidente ou predefinida. " +
        "As selecções de impressora e PDT foram ignoradas." },
    { "WPEX_PDT_PROP_ERROR",
        "As propriedades da PDT não puderam ser carregadas." },
    { "WPEX_FILE_DOWNLOAD_ERROR", 
        "Impossível descarregar ficheiro %1 de %2." },
    { "WPIN_NO_INSTALLED_PDT",
        "A PDT %1 seleccionada não foi encontrada na lista de " +
        "ficheiro de PDT instalados. As selecções de impressora e PDT foram ignoradas." } };
};
