/*
 * Holds the Portuguese printer-selection messages used by ResourceBundle.getBundle for a locale
 * whose language is pt. The bundle is created reflectively, getContents is read once, and
 * getString then looks up keys in the resulting map. Missing keys fall back to the parent winprt
 * bundle, and ultimately to MissingResourceException. This class also serves as the parent of
 * winprt_pt_PT, so keys absent there resolve here for the pt_PT locale.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * The _pt suffix links this class to both the pt locale and the fallback chain of pt_PT, and the
 * class must stay public with a no-argument constructor for the loader.
 */
public class winprt_pt extends ListResourceBundle
{
    /**
     * Yields the shared static array; ListResourceBundle reads it once to fill its internal lookup
     * map.
     */
    public Object[][] getContents() { return contents; }
    /**
     * Each entry is a key followed by its text. A null in either slot fails with
     * NullPointerException when the map is built, and a repeated key keeps the later entry. The %1
     * and %2 markers are left as text to be replaced by the caller. In the model-error text,
     * "modelo." joined to "  Nenhum" gives two spaces, because the concatenation keeps every space
     * exactly.
     */
    static private final Object[][] contents = {
    { "WPEX_DLL_LOAD_ERROR",
        "Impossível carregar o DLL de suporte da impressora." },
    { "WPIN_DEF_MOD_SELECT_SUCCESSFUL",
        "O modelo de impressora padrão %1 foi selecionado para a " +
        "impressora de sessão de impressão do host." },
    { "WPIN_NO_MODEL",
        "Nenhum modelo de impressora correspondente ou padrão foi encontrado " +
        "para o controlador de impressão %1. " +
        "Seleções de impressora e modelo ignoradas." },
    { "WPIN_MOD_SELECT_SUCCESSFUL",
        "O modelo de impressora %1 foi selecionado para a impressora " +
        "de sessão de impressão do host." },
    { "WPIN_PRT_NAME",
        "Nome da Impressora" },
    { "WPIN_DOWNLOAD_WARN",
        "A seleção da impressora do Windows requer " +
        "aproximadamente 60K bytes de software para o download." },
    { "WPIN_PRT_SELECT",
        "Seleção da Impressora" },
    { "WPIN_PDT_NAME",
        "Arquivo PDT" },
    { "WPIN_DEF_PDT_SELECT_SUCCESSFUL",
        "O PDT %1 padrão foi selecionado para a impressora de " +
        "sessão de impressão do host." },
    { "WPEX_PDT_SELECT_ERROR",
        "O PDT %1 selecionado não pôde ser carregado entre os arquivos PDT instalados." },
    { "WPEX_WRITE_DIR_ERROR",
        "Impossível gravar dados de configuração no diretório." },
    { "WPIN_NO_MODEL_MANUFACTURER",
        "O fabricante do modelo de impressora selecionado %1 " +
        "não foi encontrado na lista de fabricantes. " +
        "Seleções de impressora e modelo ignoradas." },
    { "WPEX_READ_DIR_ERROR",
        "Impossível ler dados de configuração do diretório." },
    { "WPEX_DLL_CALL_ERROR",
        "Impossível invocar o método solicitado no DLL de suporte da impressora." },
    { "WPIN_NO_INSTALLED_MODEL",
        "O modelo de impressora selecionado %1 não foi " +
        "encontrado na lista de modelos de impressora instalados. " +
        "Seleções de impressora e modelo ignoradas." },
    { "WPIN_BAD_MODEL",
        "Existe um erro no arquivo de propriedades de modelo." +
        "  Nenhum modelo de impressora correspondente ou padrão foi encontrado." +
        "  Seleções de impressora e modelo ignoradas." },
    { "WPEX_FILE_WRITE_ERROR",
        "Impossível gravar no arquivo %1." },
    { "WPIN_PDT_SELECT_SUCCESSFUL",
        "O PDT %1 foi selecionado para a impressora de sessão " +
        "de impressão do host." },
    { "WPIN_SELECT_PRT",
        "Selecionar Impressora" },
    { "WPIN_SESS_NAME",
        "Nome da Sessão" },
    { "WPIN_HOST_PRT_SELECT",
        "Seleção da Impressora do Host" },
    { "WPIN_DRV_NAME",
        "Controlador de Impressora" },
    { "WPIN_LOGOFF",
        "Encerrar Sessão" },
    { "WPIN_PRT_SELECT_NO_SESS_OR_PRT",
        "Nenhuma sessão ou impressora selecionável." },
    { "WPIN_NO_PDT",
        "Nenhum PDT correspondente ou padrão foi encontrado " +
        "para o controlador de impressão %1. " +
        "Seleções de impressora e PDT ignoradas." },
    { "WPIN_BAD_PDT",
        "Existe um erro no arquivo de propriedades PDT. " +
        "Nenhum PDT correspondente ou padrão foi encontrado. " +
        "Seleções de impressora e PDT ignoradas." },
    { "WPEX_PDT_PROP_ERROR",
        "Não foi possível carregar as propriedades do PDT." },
    { "WPEX_FILE_DOWNLOAD_ERROR",
        "Impossível fazer download do arquivo %1 a partir de %2." },
    { "WPIN_NO_INSTALLED_PDT",
        "O PDT selecionado %1 não foi encontrado na lista de arquivos " +
        "PDT instalados. Seleções de impressora e PDT ignoradas." } };
};
