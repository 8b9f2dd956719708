/*
 * Provides the Spanish texts for the printer-selection messages as a java.util.ListResourceBundle.
 * ResourceBundle.getBundle selects this class for Spanish locales because the class name ends in
 * "_es". On the first lookup the base class calls getContents and puts every row into a map keyed
 * by the first column. getString then returns the second column for that key. If a key is absent
 * here, the search moves on to the parent bundles that getBundle attached.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Lookup depends on the name alone: the base name followed by "_es". Moving or renaming the class
 * breaks that match without any error, and Spanish locales then fall back to the parent bundle's
 * texts.
 */
public class winprt_es extends ListResourceBundle {
  private static final Object[][] contents = {
    { "WPEX_DLL_LOAD_ERROR",
     "No se puede cargar la DLL de soporte de impresora." },
    { "WPIN_DEF_MOD_SELECT_SUCCESSFUL",
     "Se ha seleccionado el modelo de impresora por omisi\u00f3n %1 como impresora de sesi\u00f3n de impresi\u00f3n del sistema principal." },
    { "WPIN_NO_MODEL",
     "No se ha encontrado ning\u00fan modelo de impresora coincidente o por omisi\u00f3n para el controlador de impresora %1. Se har\u00e1 caso omiso de los valores seleccionados de impresora y de modelo." },
    { "WPIN_MOD_SELECT_SUCCESSFUL",
     "Se ha seleccionado el modelo de impresora %1 como impresora de sesi\u00f3n de impresi\u00f3n del sistema principal." },
    { "WPIN_PRT_NAME",
     "Nombre de la impresora" },
    { "WPIN_DOWNLOAD_WARN",
     "La selecci\u00f3n de impresora Windows requiere descargar 60 K bytes, aproximadamente, de software." },
    { "WPIN_PRT_SELECT",
     "Selecci\u00f3n de impresora" },
    { "WPIN_PDT_NAME",
     "Archivo PDT" },
    { "WPIN_DEF_PDT_SELECT_SUCCESSFUL",
     "Se ha seleccionado la PDT por omisi\u00f3n %1 como impresora de sesi\u00f3n de impresi\u00f3n del sistema principal." },
    { "WPEX_PDT_SELECT_ERROR",
     "La PDT seleccionada %1 no se ha podido localizar entre los archivos PDT instalados." },
    { "WPEX_WRITE_DIR_ERROR",
     "No se pueden grabar datos de configuraci\u00f3n en el directorio." },
    { "WPIN_NO_MODEL_MANUFACTURER",
     "No se ha encontrado el fabricante del modelo de impresora %1 seleccionado en la lista de fabricantes. Se har\u00e1 caso omiso de los valores seleccionados de impresora y de modelo." },
    { "WPEX_READ_DIR_ERROR",
     "No se pueden leer datos de configuraci\u00f3n del directorio." },
    { "WPEX_DLL_CALL_ERROR",
     "No se puede llamar al m\u00e9todo solicitado en la DLL de soporte de impresora." },
    { "WPIN_NO_INSTALLED_MODEL",
     "No se ha encontrado el modelo de impresora %1 seleccionado en la lista de modelos de impresora instalados. Se har\u00e1 caso omiso de los valores seleccionados de impresora y de modelo." },
    { "WPIN_BAD_MODEL",
     "Existe un error en el archivo de propiedades del modelo. No se ha encontrado ning\u00fan modelo de impresora coincidente o por omisi\u00f3n. Se har\u00e1 caso omiso de los valores seleccionados de impresora y de modelo." },
    { "WPEX_FILE_WRITE_ERROR",
     "No se puede grabar en el archivo %1." },
    { "WPIN_PDT_SELECT_SUCCESSFUL",
     "Se ha seleccionado la PDT %1 como impresora de sesi\u00f3n de impresi\u00f3n del sistema principal." },
    { "WPIN_SELECT_PRT",
     "Seleccionar impresora" },
    { "WPIN_SESS_NAME",
     "Nombre de sesi\u00f3n" },
    { "WPIN_HOST_PRT_SELECT",
     "Selecci\u00f3n de impresora de sistema principal" },
    { "WPIN_DRV_NAME",
     "Controlador de impresora" },
    { "WPIN_LOGOFF",
     "Finalizar sesi\u00f3n" },
    { "WPIN_PRT_SELECT_NO_SESS_OR_PRT",
     "No hay ninguna sesi\u00f3n ni impresora seleccionable." },
    { "WPIN_NO_PDT",
     "No se ha encontrado PDT coincidente o por omisi\u00f3n para el controlador de impresora %1. Se har\u00e1 caso omiso de los valores seleccionados de impresora y de PDT." },
    { "WPIN_BAD_PDT",
     "Existe un error en el archivo de propiedades de PDT. No se ha encontrado PDT coincidente o por omisi\u00f3n. Se har\u00e1 caso omiso de los valores seleccionados de impresora y de PDT." },
    { "WPEX_PDT_PROP_ERROR",
     "Las propiedades de PDT no se han podido cargar." },
    { "WPEX_FILE_DOWNLOAD_ERROR",
     "No se puede descargar el archivo %1 de %2." },
    { "WPIN_NO_INSTALLED_PDT",
     "No se ha encontrado la PDT %1 seleccionada en la lista de archivos PDT instalados. Se har\u00e1 caso omiso de los valores seleccionados de impresora y de PDT." }
  };

  /**
   * Hands back the same static array on every call. ListResourceBundle reads it once and then
   * answers from its own map.
   */
  public Object[][] getContents() {
    return contents;
  }
}
