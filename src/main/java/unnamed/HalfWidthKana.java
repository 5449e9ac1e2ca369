/*
 * Builds a fixed char-to-string table once in a static initializer and exposes it through one
 * static lookup that returns null for anything not in the table. Entries cover Japanese
 * punctuation, hiragana, katakana, full-width ASCII forms and the half-width katakana block
 * itself. A result is one or two characters long, so output can be longer than input.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

// Maps kana and full-width characters to their half-width forms.
final class HalfWidthKana {
    /**
     * Values are Strings rather than chars because a voiced or semi-voiced kana splits into a base
     * character plus a separate sound mark. The map is private and filled only in the static
     * block, so its contents are fixed once the class is loaded.
     */
    private static final Map<Character, String> halfWidthMap;
    static {
        halfWidthMap = new HashMap<Character, String>();
        // The ideographic comma, full stop and corner brackets map to their half-width
        // counterparts in the U+FF61 to U+FF64 range.
        halfWidthMap.put('\u3001', "\uFF64");
        halfWidthMap.put('\u3002', "\uFF61");
        halfWidthMap.put('\u300C', "\uFF62");
        halfWidthMap.put('\u300D', "\uFF63");
        // The wave dash has no half-width kana form and becomes the ASCII tilde, the same output
        // as the full-width tilde U+FF5E further down.
        halfWidthMap.put('\u301C', "~");
        // The hiragana block starts here; small and full-size vowels alternate by code point, and
        // both collapse onto the one half-width katakana set, so hiragana and katakana input give
        // identical output.
        halfWidthMap.put('\u3041', "\uFF67");
        halfWidthMap.put('\u3042', "\uFF71");
        halfWidthMap.put('\u3043', "\uFF68");
        halfWidthMap.put('\u3044', "\uFF72");
        halfWidthMap.put('\u3045', "\uFF69");
        halfWidthMap.put('\u3046', "\uFF73");
        halfWidthMap.put('\u3047', "\uFF6A");
        halfWidthMap.put('\u3048', "\uFF74");
        halfWidthMap.put('\u3049', "\uFF6B");
        halfWidthMap.put('\u304A', "\uFF75");
        halfWidthMap.put('\u304B', "\uFF76");
        // Voiced kana have no precomposed half-width form, so they map to the base character
        // followed by the half-width voiced mark U+FF9E; e.g. U+304C becomes U+FF76 U+FF9E, a
        // string of length 2.
        halfWidthMap.put('\u304C', "\uFF76\uFF9E");
        halfWidthMap.put('\u304D', "\uFF77");
        halfWidthMap.put('\u304E', "\uFF77\uFF9E");
        halfWidthMap.put('\u304F', "\uFF78");
        halfWidthMap.put('\u3050', "\uFF78\uFF9E");
        halfWidthMap.put('\u3051', "\uFF79");
        halfWidthMap.put('\u3052', "\uFF79\uFF9E");
        // The ka, sa and ta rows follow one pattern: each plain kana is followed in code point
        // order by its voiced form, so values alternate between one and two characters.
        halfWidthMap.put('\u3053', "\uFF7A");
        halfWidthMap.put('\u3054', "\uFF7A\uFF9E");
        halfWidthMap.put('\u3055', "\uFF7B");
        halfWidthMap.put('\u3056', "\uFF7B\uFF9E");
        halfWidthMap.put('\u3057', "\uFF7C");
        halfWidthMap.put('\u3058', "\uFF7C\uFF9E");
        halfWidthMap.put('\u3059', "\uFF7D");
        halfWidthMap.put('\u305A', "\uFF7D\uFF9E");
        halfWidthMap.put('\u305B', "\uFF7E");
        halfWidthMap.put('\u305C', "\uFF7E\uFF9E");
        halfWidthMap.put('\u305D', "\uFF7F");
        halfWidthMap.put('\u305E', "\uFF7F\uFF9E");
        halfWidthMap.put('\u305F', "\uFF80");
        halfWidthMap.put('\u3060', "\uFF80\uFF9E");
        halfWidthMap.put('\u3061', "\uFF81");
        halfWidthMap.put('\u3062', "\uFF81\uFF9E");
        // Small tsu maps to the small half-width form U+FF6F, not to the full-size U+FF82 used by
        // the next entry.
        halfWidthMap.put('\u3063', "\uFF6F");
        halfWidthMap.put('\u3064', "\uFF82");
        halfWidthMap.put('\u3065', "\uFF82\uFF9E");
        halfWidthMap.put('\u3066', "\uFF83");
        halfWidthMap.put('\u3067', "\uFF83\uFF9E");
        halfWidthMap.put('\u3068', "\uFF84");
        halfWidthMap.put('\u3069', "\uFF84\uFF9E");
        // The na row has no voiced forms, so each value here is a single character.
        halfWidthMap.put('\u306A', "\uFF85");
        halfWidthMap.put('\u306B', "\uFF86");
        halfWidthMap.put('\u306C', "\uFF87");
        halfWidthMap.put('\u306D', "\uFF88");
        halfWidthMap.put('\u306E', "\uFF89");
        halfWidthMap.put('\u306F', "\uFF8A");
        // The ha row has three forms per kana: plain, voiced with U+FF9E appended, and semi-voiced
        // with U+FF9F appended; e.g. U+3071 gives U+FF8A U+FF9F.
        halfWidthMap.put('\u3070', "\uFF8A\uFF9E");
        halfWidthMap.put('\u3071', "\uFF8A\uFF9F");
        halfWidthMap.put('\u3072', "\uFF8B");
        halfWidthMap.put('\u3073', "\uFF8B\uFF9E");
        halfWidthMap.put('\u3074', "\uFF8B\uFF9F");
        halfWidthMap.put('\u3075', "\uFF8C");
        halfWidthMap.put('\u3076', "\uFF8C\uFF9E");
        halfWidthMap.put('\u3077', "\uFF8C\uFF9F");
        halfWidthMap.put('\u3078', "\uFF8D");
        halfWidthMap.put('\u3079', "\uFF8D\uFF9E");
        halfWidthMap.put('\u307A', "\uFF8D\uFF9F");
        halfWidthMap.put('\u307B', "\uFF8E");
        halfWidthMap.put('\u307C', "\uFF8E\uFF9E");
        halfWidthMap.put('\u307D', "\uFF8E\uFF9F");
        // The ma row has no voiced forms; its values run consecutively from U+FF8F to U+FF93.
        halfWidthMap.put('\u307E', "\uFF8F");
        halfWidthMap.put('\u307F', "\uFF90");
        halfWidthMap.put('\u3080', "\uFF91");
        halfWidthMap.put('\u3081', "\uFF92");
        halfWidthMap.put('\u3082', "\uFF93");
        // Small ya, yu and yo interleave with the full-size ones and map to the small half-width
        // forms U+FF6C to U+FF6E.
        halfWidthMap.put('\u3083', "\uFF6C");
        halfWidthMap.put('\u3084', "\uFF94");
        halfWidthMap.put('\u3085', "\uFF6D");
        halfWidthMap.put('\u3086', "\uFF95");
        halfWidthMap.put('\u3087', "\uFF6E");
        halfWidthMap.put('\u3088', "\uFF96");
        // The ra row maps in order onto U+FF97 to U+FF9B.
        halfWidthMap.put('\u3089', "\uFF97");
        halfWidthMap.put('\u308A', "\uFF98");
        halfWidthMap.put('\u308B', "\uFF99");
        halfWidthMap.put('\u308C', "\uFF9A");
        halfWidthMap.put('\u308D', "\uFF9B");
        // Half-width katakana has no small wa, so small wa and full wa both map to U+FF9C; two
        // inputs share one output here, so the table cannot be inverted.
        halfWidthMap.put('\u308E', "\uFF9C");
        halfWidthMap.put('\u308F', "\uFF9C");
        // Wi and we have no half-width form and fall back to U+FF72 and U+FF74, the same values
        // produced for the plain i and e.
        halfWidthMap.put('\u3090', "\uFF72");
        halfWidthMap.put('\u3091', "\uFF74");
        // Wo and n map to U+FF66 and U+FF9D, which sit at either end of the run of half-width
        // letters rather than in row order.
        halfWidthMap.put('\u3092', "\uFF66");
        halfWidthMap.put('\u3093', "\uFF9D");
        // The standalone sound marks map directly to the half-width marks, giving the same
        // characters that voiced kana append.
        halfWidthMap.put('\u309B', "\uFF9E");
        halfWidthMap.put('\u309C', "\uFF9F");
        // The katakana block repeats the hiragana entries one for one, with each key offset by
        // 0x60 and the same value; e.g. U+3041 and U+30A1 both give U+FF67.
        halfWidthMap.put('\u30A1', "\uFF67");
        halfWidthMap.put('\u30A2', "\uFF71");
        halfWidthMap.put('\u30A3', "\uFF68");
        halfWidthMap.put('\u30A4', "\uFF72");
        halfWidthMap.put('\u30A5', "\uFF69");
        halfWidthMap.put('\u30A6', "\uFF73");
        halfWidthMap.put('\u30A7', "\uFF6A");
        halfWidthMap.put('\u30A8', "\uFF74");
        halfWidthMap.put('\u30A9', "\uFF6B");
        halfWidthMap.put('\u30AA', "\uFF75");
        halfWidthMap.put('\u30AB', "\uFF76");
        halfWidthMap.put('\u30AC', "\uFF76\uFF9E");
        halfWidthMap.put('\u30AD', "\uFF77");
        halfWidthMap.put('\u30AE', "\uFF77\uFF9E");
        halfWidthMap.put('\u30AF', "\uFF78");
        halfWidthMap.put('\u30B0', "\uFF78\uFF9E");
        halfWidthMap.put('\u30B1', "\uFF79");
        halfWidthMap.put('\u30B2', "\uFF79\uFF9E");
        halfWidthMap.put('\u30B3', "\uFF7A");
        halfWidthMap.put('\u30B4', "\uFF7A\uFF9E");
        halfWidthMap.put('\u30B5', "\uFF7B");
        halfWidthMap.put('\u30B6', "\uFF7B\uFF9E");
        halfWidthMap.put('\u30B7', "\uFF7C");
        halfWidthMap.put('\u30B8', "\uFF7C\uFF9E");
        halfWidthMap.put('\u30B9', "\uFF7D");
        halfWidthMap.put('\u30BA', "\uFF7D\uFF9E");
        halfWidthMap.put('\u30BB', "\uFF7E");
        halfWidthMap.put('\u30BC', "\uFF7E\uFF9E");
        halfWidthMap.put('\u30BD', "\uFF7F");
        halfWidthMap.put('\u30BE', "\uFF7F\uFF9E");
        halfWidthMap.put('\u30BF', "\uFF80");
        halfWidthMap.put('\u30C0', "\uFF80\uFF9E");
        halfWidthMap.put('\u30C1', "\uFF81");
        halfWidthMap.put('\u30C2', "\uFF81\uFF9E");
        halfWidthMap.put('\u30C3', "\uFF6F");
        halfWidthMap.put('\u30C4', "\uFF82");
        halfWidthMap.put('\u30C5', "\uFF82\uFF9E");
        halfWidthMap.put('\u30C6', "\uFF83");
        halfWidthMap.put('\u30C7', "\uFF83\uFF9E");
        halfWidthMap.put('\u30C8', "\uFF84");
        halfWidthMap.put('\u30C9', "\uFF84\uFF9E");
        halfWidthMap.put('\u30CA', "\uFF85");
        halfWidthMap.put('\u30CB', "\uFF86");
        halfWidthMap.put('\u30CC', "\uFF87");
        halfWidthMap.put('\u30CD', "\uFF88");
        halfWidthMap.put('\u30CE', "\uFF89");
        halfWidthMap.put('\u30CF', "\uFF8A");
        // As in hiragana, the katakana ha row yields plain, U+FF9E-suffixed and U+FF9F-suffixed
        // values for each kana.
        halfWidthMap.put('\u30D0', "\uFF8A\uFF9E");
        halfWidthMap.put('\u30D1', "\uFF8A\uFF9F");
        halfWidthMap.put('\u30D2', "\uFF8B");
        halfWidthMap.put('\u30D3', "\uFF8B\uFF9E");
        halfWidthMap.put('\u30D4', "\uFF8B\uFF9F");
        halfWidthMap.put('\u30D5', "\uFF8C");
        halfWidthMap.put('\u30D6', "\uFF8C\uFF9E");
        halfWidthMap.put('\u30D7', "\uFF8C\uFF9F");
        halfWidthMap.put('\u30D8', "\uFF8D");
        halfWidthMap.put('\u30D9', "\uFF8D\uFF9E");
        halfWidthMap.put('\u30DA', "\uFF8D\uFF9F");
        halfWidthMap.put('\u30DB', "\uFF8E");
        halfWidthMap.put('\u30DC', "\uFF8E\uFF9E");
        halfWidthMap.put('\u30DD', "\uFF8E\uFF9F");
        halfWidthMap.put('\u30DE', "\uFF8F");
        halfWidthMap.put('\u30DF', "\uFF90");
        halfWidthMap.put('\u30E0', "\uFF91");
        halfWidthMap.put('\u30E1', "\uFF92");
        halfWidthMap.put('\u30E2', "\uFF93");
        halfWidthMap.put('\u30E3', "\uFF6C");
        halfWidthMap.put('\u30E4', "\uFF94");
        halfWidthMap.put('\u30E5', "\uFF6D");
        halfWidthMap.put('\u30E6', "\uFF95");
        halfWidthMap.put('\u30E7', "\uFF6E");
        halfWidthMap.put('\u30E8', "\uFF96");
        halfWidthMap.put('\u30E9', "\uFF97");
        halfWidthMap.put('\u30EA', "\uFF98");
        halfWidthMap.put('\u30EB', "\uFF99");
        halfWidthMap.put('\u30EC', "\uFF9A");
        halfWidthMap.put('\u30ED', "\uFF9B");
        halfWidthMap.put('\u30EE', "\uFF9C");
        halfWidthMap.put('\u30EF', "\uFF9C");
        halfWidthMap.put('\u30F0', "\uFF72");
        halfWidthMap.put('\u30F1', "\uFF74");
        halfWidthMap.put('\u30F2', "\uFF66");
        halfWidthMap.put('\u30F3', "\uFF9D");
        // Katakana vu has no hiragana counterpart in this table; it becomes half-width u plus the
        // voiced mark, two characters.
        halfWidthMap.put('\u30F4', "\uFF73\uFF9E");
        // Small ka and small ke map to the full-size half-width ka and ke, since no small
        // half-width forms exist for them.
        halfWidthMap.put('\u30F5', "\uFF76");
        halfWidthMap.put('\u30F6', "\uFF79");
        // The katakana middle dot and the prolonged sound mark map to U+FF65 and U+FF70.
        halfWidthMap.put('\u30FB', "\uFF65");
        halfWidthMap.put('\u30FC', "\uFF70");
        // Full-width ASCII variants U+FF01 to U+FF5E map to plain ASCII by a fixed offset of
        // 0xFEE0, e.g. U+FF21 - 0xFEE0 = 0x41, the letter A. Plain ASCII is not itself a key, so
        // toHalfWidth returns null for it.
        halfWidthMap.put('\uFF01', "!");
        // The double quote is escaped in the literal; the value is the one character ".
        halfWidthMap.put('\uFF02', "\"");
        halfWidthMap.put('\uFF03', "#");
        halfWidthMap.put('\uFF04', "$");
        halfWidthMap.put('\uFF05', "%");
        halfWidthMap.put('\uFF06', "&");
        halfWidthMap.put('\uFF07', "'");
        halfWidthMap.put('\uFF08', "(");
        halfWidthMap.put('\uFF09', ")");
        halfWidthMap.put('\uFF0A', "*");
        halfWidthMap.put('\uFF0B', "+");
        halfWidthMap.put('\uFF0C', ",");
        halfWidthMap.put('\uFF0D', "-");
        halfWidthMap.put('\uFF0E', ".");
        halfWidthMap.put('\uFF0F', "/");
        // Full-width digits come out as the ASCII digits 0 to 9.
        halfWidthMap.put('\uFF10', "0");
        halfWidthMap.put('\uFF11', "1");
        halfWidthMap.put('\uFF12', "2");
        halfWidthMap.put('\uFF13', "3");
        halfWidthMap.put('\uFF14', "4");
        halfWidthMap.put('\uFF15', "5");
        halfWidthMap.put('\uFF16', "6");
        halfWidthMap.put('\uFF17', "7");
        halfWidthMap.put('\uFF18', "8");
        halfWidthMap.put('\uFF19', "9");
        halfWidthMap.put('\uFF1A', ":");
        halfWidthMap.put('\uFF1B', ";");
        halfWidthMap.put('\uFF1C', "<");
        halfWidthMap.put('\uFF1D', "=");
        halfWidthMap.put('\uFF1E', ">");
        halfWidthMap.put('\uFF1F', "?");
        halfWidthMap.put('\uFF20', "@");
        // Full-width capitals map to ASCII A to Z in order.
        halfWidthMap.put('\uFF21', "A");
        halfWidthMap.put('\uFF22', "B");
        halfWidthMap.put('\uFF23', "C");
        halfWidthMap.put('\uFF24', "D");
        halfWidthMap.put('\uFF25', "E");
        halfWidthMap.put('\uFF26', "F");
        halfWidthMap.put('\uFF27', "G");
        halfWidthMap.put('\uFF28', "H");
        halfWidthMap.put('\uFF29', "I");
        halfWidthMap.put('\uFF2A', "J");
        halfWidthMap.put('\uFF2B', "K");
        halfWidthMap.put('\uFF2C', "L");
        halfWidthMap.put('\uFF2D', "M");
        halfWidthMap.put('\uFF2E', "N");
        halfWidthMap.put('\uFF2F', "O");
        halfWidthMap.put('\uFF30', "P");
        halfWidthMap.put('\uFF31', "Q");
        halfWidthMap.put('\uFF32', "R");
        halfWidthMap.put('\uFF33', "S");
        halfWidthMap.put('\uFF34', "T");
        halfWidthMap.put('\uFF35', "U");
        halfWidthMap.put('\uFF36', "V");
        halfWidthMap.put('\uFF37', "W");
        halfWidthMap.put('\uFF38', "X");
        halfWidthMap.put('\uFF39', "Y");
        halfWidthMap.put('\uFF3A', "Z");
        halfWidthMap.put('\uFF3B', "[");
        // The backslash is escaped in the literal; the value is a single character.
        halfWidthMap.put('\uFF3C', "\\");
        halfWidthMap.put('\uFF3D', "]");
        halfWidthMap.put('\uFF3E', "^");
        halfWidthMap.put('\uFF3F', "_");
        halfWidthMap.put('\uFF40', "`");
        // Full-width lower-case letters map to ASCII a to z in order.
        halfWidthMap.put('\uFF41', "a");
        halfWidthMap.put('\uFF42', "b");
        halfWidthMap.put('\uFF43', "c");
        halfWidthMap.put('\uFF44', "d");
        halfWidthMap.put('\uFF45', "e");
        halfWidthMap.put('\uFF46', "f");
        halfWidthMap.put('\uFF47', "g");
        halfWidthMap.put('\uFF48', "h");
        halfWidthMap.put('\uFF49', "i");
        halfWidthMap.put('\uFF4A', "j");
        halfWidthMap.put('\uFF4B', "k");
        halfWidthMap.put('\uFF4C', "l");
        halfWidthMap.put('\uFF4D', "m");
        halfWidthMap.put('\uFF4E', "n");
        halfWidthMap.put('\uFF4F', "o");
        halfWidthMap.put('\uFF50', "p");
        halfWidthMap.put('\uFF51', "q");
        halfWidthMap.put('\uFF52', "r");
        halfWidthMap.put('\uFF53', "s");
        halfWidthMap.put('\uFF54', "t");
        halfWidthMap.put('\uFF55', "u");
        halfWidthMap.put('\uFF56', "v");
        halfWidthMap.put('\uFF57', "w");
        halfWidthMap.put('\uFF58', "x");
        halfWidthMap.put('\uFF59', "y");
        halfWidthMap.put('\uFF5A', "z");
        halfWidthMap.put('\uFF5B', "{");
        halfWidthMap.put('\uFF5C', "|");
        halfWidthMap.put('\uFF5D', "}");
        // The full-width tilde gives the same ~ as the wave dash U+301C above, so two different
        // inputs share an output.
        halfWidthMap.put('\uFF5E', "~");
        // Half-width punctuation and katakana U+FF61 to U+FF9F map to themselves, so text that is
        // already half-width returns a non-null string instead of falling through to null.
        halfWidthMap.put('\uFF61', "\uFF61");
        halfWidthMap.put('\uFF62', "\uFF62");
        halfWidthMap.put('\uFF63', "\uFF63");
        halfWidthMap.put('\uFF64', "\uFF64");
        halfWidthMap.put('\uFF65', "\uFF65");
        halfWidthMap.put('\uFF66', "\uFF66");
        halfWidthMap.put('\uFF67', "\uFF67");
        halfWidthMap.put('\uFF68', "\uFF68");
        halfWidthMap.put('\uFF69', "\uFF69");
        halfWidthMap.put('\uFF6A', "\uFF6A");
        halfWidthMap.put('\uFF6B', "\uFF6B");
        halfWidthMap.put('\uFF6C', "\uFF6C");
        halfWidthMap.put('\uFF6D', "\uFF6D");
        halfWidthMap.put('\uFF6E', "\uFF6E");
        halfWidthMap.put('\uFF6F', "\uFF6F");
        halfWidthMap.put('\uFF70', "\uFF70");
        halfWidthMap.put('\uFF71', "\uFF71");
        halfWidthMap.put('\uFF72', "\uFF72");
        halfWidthMap.put('\uFF73', "\uFF73");
        halfWidthMap.put('\uFF74', "\uFF74");
        halfWidthMap.put('\uFF75', "\uFF75");
        halfWidthMap.put('\uFF76', "\uFF76");
        halfWidthMap.put('\uFF77', "\uFF77");
        halfWidthMap.put('\uFF78', "\uFF78");
        halfWidthMap.put('\uFF79', "\uFF79");
        halfWidthMap.put('\uFF7A', "\uFF7A");
        halfWidthMap.put('\uFF7B', "\uFF7B");
        halfWidthMap.put('\uFF7C', "\uFF7C");
        halfWidthMap.put('\uFF7D', "\uFF7D");
        halfWidthMap.put('\uFF7E', "\uFF7E");
        halfWidthMap.put('\uFF7F', "\uFF7F");
        halfWidthMap.put('\uFF80', "\uFF80");
        halfWidthMap.put('\uFF81', "\uFF81");
        halfWidthMap.put('\uFF82', "\uFF82");
        halfWidthMap.put('\uFF83', "\uFF83");
        halfWidthMap.put('\uFF84', "\uFF84");
        halfWidthMap.put('\uFF85', "\uFF85");
        halfWidthMap.put('\uFF86', "\uFF86");
        halfWidthMap.put('\uFF87', "\uFF87");
        halfWidthMap.put('\uFF88', "\uFF88");
        halfWidthMap.put('\uFF89', "\uFF89");
        halfWidthMap.put('\uFF8A', "\uFF8A");
        halfWidthMap.put('\uFF8B', "\uFF8B");
        halfWidthMap.put('\uFF8C', "\uFF8C");
        halfWidthMap.put('\uFF8D', "\uFF8D");
        halfWidthMap.put('\uFF8E', "\uFF8E");
        halfWidthMap.put('\uFF8F', "\uFF8F");
        halfWidthMap.put('\uFF90', "\uFF90");
        halfWidthMap.put('\uFF91', "\uFF91");
        halfWidthMap.put('\uFF92', "\uFF92");
        halfWidthMap.put('\uFF93', "\uFF93");
        halfWidthMap.put('\uFF94', "\uFF94");
        halfWidthMap.put('\uFF95', "\uFF95");
        halfWidthMap.put('\uFF96', "\uFF96");
        halfWidthMap.put('\uFF97', "\uFF97");
        halfWidthMap.put('\uFF98', "\uFF98");
        halfWidthMap.put('\uFF99', "\uFF99");
        halfWidthMap.put('\uFF9A', "\uFF9A");
        halfWidthMap.put('\uFF9B', "\uFF9B");
        halfWidthMap.put('\uFF9C', "\uFF9C");
        halfWidthMap.put('\uFF9D', "\uFF9D");
        // The half-width voiced and semi-voiced marks map to themselves as standalone characters.
        halfWidthMap.put('\uFF9E', "\uFF9E");
        halfWidthMap.put('\uFF9F', "\uFF9F");
        // The full-width yen sign is the only key outside the blocks above and maps to a single
        // backslash character.
        halfWidthMap.put('\uFFE5', "\\");
    }

    public static String toHalfWidth(char hw) {
        if (halfWidthMap.containsKey(hw)) {
            return halfWidthMap.get(hw);
        } else {
            // Reached for any char not in the table, including ordinary ASCII letters, digits and
            // spaces.
            return null;
        }
    }
}
