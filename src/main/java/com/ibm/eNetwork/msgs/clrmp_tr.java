/*
 * Supplies Turkish texts for the color-mapping screens. ResourceBundle.getBundle selects this
 * class when the locale's language is Turkish, matching the _tr suffix. Lookups go through the
 * ListResourceBundle base class, which reads the pair table returned by getContents and answers
 * getString for its keys. Any other key is deferred to the parent bundle chain.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Loaded by class name through reflection, so renaming the class or moving its package breaks
 * lookup for the Turkish locale without any compile error.
 */
public class clrmp_tr extends ListResourceBundle
{
        /**
         * Keys are compared exactly, case included. A key spelled differently from the one the
         * caller passes is never found here, so the lookup falls to the parent bundle or ends in a
         * MissingResourceException. The input-format message carries the bound 0 to 255 in the
         * text itself. If that range changes, the message has to be edited by hand here and in the
         * other bundles.
         */
        private static final Object[][] contents = new Object[][] {
		{"KEY_CLRMAP_BLUE", "Mavi" },
		{"KEY_CLRMAP_COLOR", "Renk..." },
		{"KEY_CLRMAP_ASSIGN", "2. Atanacak rengi seçin" },
		{"KEY_CLRMAP_3270_YW", "Sarı" },
		{"KEY_CLRMAP_5250_YW", "Sarı" },
		{"KEY_CLRMAP_3270_WT", "Beyaz" },
		{"KEY_CLRMAP_5250_WT", "Beyaz" },
		{"KEY_CLRMAP_VT_SI", "Durum Göstergeleri" },
		{"KEY_CLRMAP_3270_TQ", "Türkuvaz" },
		{"KEY_CLRMAP_5250_TQ", "Türkuvaz" },
		{"KEY_CLRMAP_3270_SI", "Durum Göstergeleri" },
		{"KEY_CLRMAP_5250_SI", "Durum Göstergeleri" },
		{"KEY_CLRMAP_VT_OB", "BLG Artalanı" },
		{"KEY_CLRMAP_VT_OC", "BLG Rengi" },
		{"KEY_CLRMAP_3270_RD", "Kırmızı" },
		{"KEY_CLRMAP_5250_RD", "Kırmızı" },
		{"KEY_CLRMAP_3270_PK", "Pembe" },
		{"KEY_CLRMAP_5250_PK", "Pembe" },
		{"KEY_CLRMAP_3270_OB", "BLG Artalanı" },
		{"KEY_CLRMAP_3270_OC", "BLG Rengi" },
		{"KEY_CLRMAP_5250_OB", "BLG Artalanı" },
		{"KEY_CLRMAP_5250_OC", "BLG Rengi" },
		{"KEY_CLRMAP_3270_NU", "Olağan, Korunmayan" },
		{"KEY_CLRMAP_3270_NP", "Olağan, Korunan" },
		{"KEY_CLRMAP_VT_II", "Bilgi Göstergeleri" },
		{"KEY_CLRMAP_3270_IU", "Yoğunlaştırılmış, Korunmayan" },
		{"KEY_CLRMAP_3270_IP", "Yoğunlaştırılmış, Korunan" },
		{"KEY_CLRMAP_3270_II", "Bilgi Göstergeleri" },
		{"KEY_CLRMAP_5250_II", "Bilgi Göstergeleri" },
		{"KEY_CLRMAP_VT_EI", "Hata Göstergeleri" },
		{"KEY_CLRMAP_3270_GN", "Yeşil" },
		{"KEY_CLRMAP_5250_GN", "Yeşil" },
		{"KEY_CLRMAP_5250_FC", "Alan Rengi" },
		{"KEY_CLRMAP_VT_BN", "Olağan" },
		{"KEY_CLRMAP_VT_BO", "Koyu" },
		{"KEY_CLRMAP_VT_BC", "Temel Renk" },
		{"KEY_CLRMAP_3270_EI", "Hata Göstergeleri" },
		{"KEY_CLRMAP_3270_EA", "Ek Artalan" },
		{"KEY_CLRMAP_5250_EI", "Hata Göstergeleri" },
		{"KEY_CLRMAP_VT_AB", "Mavi" },
		{"KEY_CLRMAP_VT_AG", "Yeşil" },
		{"KEY_CLRMAP_VT_AP", "Pembe" },
		{"KEY_CLRMAP_VT_AR", "Kırmızı" },
		{"KEY_CLRMAP_VT_AT", "Türkuvaz" },
		{"KEY_CLRMAP_VT_AW", "Beyaz" },
		{"KEY_CLRMAP_VT_AY", "Sarı" },
		{"KEY_CLRMAP_VT_AI", "Dikkat Göstergeleri" },
		{"KEY_CLRMAP_VT_AA", "ANSI Öznitelikleri" },
		{"KEY_CLRMAP_3270_DI", "Varsayılan-Yoğunlaştırılmış" },
		{"KEY_CLRMAP_3270_DF", "Varsayılan" },
		{"KEY_CLRMAP_3270_BL", "Mavi" },
		{"KEY_CLRMAP_3270_BA", "Temel Öznitelikler" },
		{"KEY_CLRMAP_5250_BL", "Mavi" },
		{"KEY_CLRMAP_3270_AI", "Dikkat Göstergeleri" },
		{"KEY_CLRMAP_5250_AI", "Dikkat Göstergeleri" },
		{"KEY_CLRMAP_HINT2", "Ya da aşağıdaki listelerden grup/öğe çiftleri seçin" },
		{"KEY_CLRMAP_ADV", "İleri düzey  >>" },
		{"KEY_CLRMAP_HINT", "1. Ekranınızda değiştirmek istediğiniz bölgeyi tıklatın"},
		{"KEY_CLRMAP_VT_HIS_BN", "Geçmiş-Olağan" },
		{"KEY_CLRMAP_VT_HIS_BO", "Geçmiş-Koyu" },
		{"KEY_CLR_REMAP_DEF_DLG_MSG1", "Tüm renk eşlemleriniz varsayılan değerlere geri çevrilecek."},
                {"KEY_CLR_REMAP_DEF_DLG_MSG2", "Kabul etmek için Tamam düğmesini tıklatın."},
                {"KEY_CLR_REMAP_DEF_DLG_TLE", "Uyarı"},
		{"KEY_CLRMAP_FOREGROUND", "Önalan" },
		{"KEY_CLRMAP_CATEGORY", "Grup:" },
		{"KEY_CLRMAP_RED", "Kırmızı" },
		{"KEY_CLRMAP_ERROR", "Hata" },
		{"KEY_CLRMAP_GREEN", "Yeşil" },
		{"KEY_CLR_REMAP_DEF_DLG_OK", "Tamam"},
		{"KEY_CLRMAP_SAMPLE", "Örnek" },
		{"KEY_CLR_REMAP_DEF_DLG_CANCEL", "İptal"},
		{"KEY_CLRMAP_ELEMENT", "Öğe:" },
		{"KEY_CLRMAP_FG_COLOR", "Önalan rengi" },
		{"KEY_CLRMAP_BG_COLOR", "Artalan rengi" },
		{"KEY_CLRMAP_BASIC", "<<  Temel" },
		{"KEY_CLRMAP_INPUTFORMAT", "Giriş biçimi hatası. 0 ile 255 arasında bir tamsayı bekleniyor." },
		{"KEY_CLRMAP_BACKGROUND", "Artalan" }
		};

        /**
         * ListResourceBundle calls this to build its lookup table. Returning the shared static
         * array means every instance sees the same pairs, and no copy is made per bundle.
         */
        public Object[][] getContents()
        {
                return contents;
        }
};
