/*
 * Builds fixed lookup tables for a token set whose keywords include function, parfor and classdef.
 * Static initializers fill them once, in source order, when the class is first loaded. tokenIds
 * turns a token name into a numeric id, and categories turns that id into a category id. So a
 * caller typically chains tokenIds.get(name) into getCategory.
 */
package app.ui;

import java.util.AbstractMap;
import java.util.HashMap;

/**
 * Every member is static, so callers reach the tables through the class name rather than through
 * an instance.
 */
public final class MatlabTokenTable {

    /**
     * Only the reference is final: the map itself stays mutable, so a put or remove by any caller
     * changes the ids every other caller sees. Ids are not contiguous: 2, 14, 17 to 19 and 36 to
     * 39 have no name, and LAST_TOKEN (135) sits one above the highest other id.
     */
    public static final HashMap<String, Integer> tokenIds;
    /**
     * Keyed by token id, and filled only in the last static block. Any id not put there, such as
     * 40 for ID or 70 for PLUS, has no entry.
     */
    private static HashMap<Integer, Integer> categories;

    /*
     * Initialise tokenIds to store all possible values for each of the tokens standard or special that are currently supported
     */
    static {
        // Each name appears once, so every put adds a new entry. Putting a name twice would
        // silently replace its earlier id.
        tokenIds = new HashMap<String, Integer>();
        tokenIds.put("FUNCTION", 1);
        tokenIds.put("IF", 3);
        tokenIds.put("SWITCH", 4);
        tokenIds.put("TRY", 5);
        tokenIds.put("WHILE", 6);
        tokenIds.put("FOR", 7);
        tokenIds.put("END", 8);
        tokenIds.put("ELSE", 9);
        tokenIds.put("ELSEIF", 10);
        tokenIds.put("BREAK", 11);
        tokenIds.put("RETURN", 12);
        tokenIds.put("PARFOR", 13);
        tokenIds.put("GLOBAL", 15);
        tokenIds.put("PERSISTENT", 16);
        tokenIds.put("CATCH", 20);
        tokenIds.put("CONTINUE", 21);
        tokenIds.put("CASE", 22);
        tokenIds.put("OTHERWISE", 23);
        tokenIds.put("CLASSDEF", 25);
        tokenIds.put("PROPERTIES", 28);
        tokenIds.put("METHODS", 30);
        tokenIds.put("EVENTS", 31);
        tokenIds.put("ENUMERATION", 32);
        tokenIds.put("SPMD", 33);
        tokenIds.put("PARSECTION", 34);
        tokenIds.put("SECTION", 35);
        // ID (40) has no categories entry, and neither do INT (42) or FLOAT (43), so getCategory
        // returns null for each of them.
        tokenIds.put("ID", 40);
        tokenIds.put("EEND", 41);
        tokenIds.put("INT", 42);
        tokenIds.put("FLOAT", 43);
        tokenIds.put("STRING", 44);
        tokenIds.put("DUAL", 45);
        tokenIds.put("BANG", 46);
        tokenIds.put("QUEST", 47);
        tokenIds.put("SEMI", 50);
        tokenIds.put("COMMA", 51);
        tokenIds.put("LP", 52);
        tokenIds.put("RP", 53);
        tokenIds.put("LB", 54);
        tokenIds.put("RB", 55);
        tokenIds.put("LC", 56);
        tokenIds.put("RC", 57);
        tokenIds.put("FEEND", 58);
        tokenIds.put("TRANS", 60);
        tokenIds.put("DOTTRANS", 61);
        tokenIds.put("NOT", 62);
        tokenIds.put("AT", 63);
        tokenIds.put("DOLLAR", 64);
        tokenIds.put("BACKQUOTE", 65);
        tokenIds.put("DOUBLEQUOTE", 66);
        tokenIds.put("SHARP", 67);
        tokenIds.put("PLUS", 70);
        tokenIds.put("MINUS", 71);
        tokenIds.put("MUL", 72);
        tokenIds.put("DIV", 73);
        tokenIds.put("LDIV", 74);
        tokenIds.put("EXP", 75);
        tokenIds.put("COLON", 76);
        tokenIds.put("DOT", 80);
        tokenIds.put("DOTMUL", 81);
        tokenIds.put("DOTDIV", 82);
        tokenIds.put("DOTLDIV", 83);
        tokenIds.put("DOTEXP", 84);
        tokenIds.put("AND", 85);
        tokenIds.put("OR", 86);
        tokenIds.put("ANDAND", 87);
        tokenIds.put("OROR", 88);
        tokenIds.put("LT", 89);
        tokenIds.put("GT", 90);
        tokenIds.put("LE", 91);
        tokenIds.put("GE", 92);
        tokenIds.put("EQ", 93);
        tokenIds.put("NE", 94);
        tokenIds.put("EQUALS", 95);
        tokenIds.put("CNE", 96);
        tokenIds.put("EOL", 100);
        tokenIds.put("SEOL", 101);
        tokenIds.put("CEOL", 102);
        tokenIds.put("IEOL", 103);
        tokenIds.put("COMMENT", 105);
        tokenIds.put("BLKSTART", 106);
        tokenIds.put("BLKCOM", 107);
        tokenIds.put("BLKEND", 108);
        tokenIds.put("SECTION_TITLE", 109);
        tokenIds.put("PRAGMA", 110);
        tokenIds.put("DOTDOTDOT", 111);
        tokenIds.put("DOTDOT", 112);
        tokenIds.put("DEEP_NEST", 113);
        tokenIds.put("DEEP_STMT", 114);
        tokenIds.put("WHITE", 116);
        // Of ids 118 to 126, only 121, 122 and 125 appear in categories; the rest yield null from
        // getCategory.
        tokenIds.put("NEGERR", 118);
        tokenIds.put("SEMERR", 119);
        tokenIds.put("EOLERR", 120);
        tokenIds.put("UNTERM", 121);
        tokenIds.put("BADCHAR", 122);
        tokenIds.put("DEEP_PAREN", 123);
        tokenIds.put("FP_ERR", 124);
        tokenIds.put("RES_ERR", 125);
        tokenIds.put("DEEP_COM", 126);
        tokenIds.put("BEGIN_TYPE", 127);
        tokenIds.put("END_TYPE", 128);
        tokenIds.put("STRING_LITERAL", 129);
        tokenIds.put("UNTERM_STRING_LITERAL", 130);
        tokenIds.put("ARGUMENTS_BLOCK", 131);
        tokenIds.put("HEX", 132);
        tokenIds.put("BINARY", 133);
        tokenIds.put("HB_ERR", 134);
        tokenIds.put("LAST_TOKEN", 135);
    }

    /**
     * Placeholder image for id 0 and for ids that get no spelled-out text, such as 14 and 17 to
     * 19. It is also used for 58, which tokenIds names FEEND.
     */
    private static final String NA = "NA";

    /*
     * Token images are built here but not kept anywhere
     */
    static {
        // Keys run from 0 to 134, and 2 is the only id in that range with no entry.
        AbstractMap<Integer, String> tokenImage = new HashMap<>();
        tokenImage.put(0, NA);
        tokenImage.put(1, "function");
        tokenImage.put(3, "if");
        tokenImage.put(4, "switch");
        tokenImage.put(5, "try");
        tokenImage.put(6, "while");
        tokenImage.put(7, "for");
        tokenImage.put(8, "end");
        tokenImage.put(9, "else");
        tokenImage.put(10, "elseif");
        tokenImage.put(11, "break");
        tokenImage.put(12, "return");
        tokenImage.put(13, "parfor");
        tokenImage.put(14, NA);
        tokenImage.put(15, "global");
        tokenImage.put(16, "persistent");
        tokenImage.put(17, NA);
        tokenImage.put(18, NA);
        tokenImage.put(19, NA);
        tokenImage.put(20, "catch");
        tokenImage.put(21, "continue");
        tokenImage.put(22, "case");
        tokenImage.put(23, "otherwise");
        tokenImage.put(24, NA);
        tokenImage.put(25, "classdef");
        tokenImage.put(26, NA);
        tokenImage.put(27, NA);
        tokenImage.put(28, "properties");
        tokenImage.put(29, NA);
        tokenImage.put(30, "methods");
        tokenImage.put(31, "events");
        tokenImage.put(32, "enumeration");
        tokenImage.put(33, "spmd");
        tokenImage.put(34, "parsection");
        tokenImage.put(35, "section");
        tokenImage.put(36, NA);
        tokenImage.put(37, NA);
        tokenImage.put(38, NA);
        tokenImage.put(39, NA);
        tokenImage.put(40, "ID");
        // The doubled backslash in the source stores one literal backslash, so id 41 holds the
        // text \<end>.
        tokenImage.put(41, "\\<end>");
        tokenImage.put(42, "\\<int>");
        tokenImage.put(43, "\\<float>");
        tokenImage.put(44, "\\<string>");
        tokenImage.put(45, "\\<dual>");
        tokenImage.put(46, "\\<BANG>");
        tokenImage.put(47, "?");
        tokenImage.put(48, NA);
        tokenImage.put(49, NA);
        tokenImage.put(50, ";");
        tokenImage.put(51, ",");
        tokenImage.put(52, "(");
        tokenImage.put(53, ");");
        tokenImage.put(54, "[");
        tokenImage.put(55, "]");
        tokenImage.put(56, "{");
        tokenImage.put(57, "}");
        tokenImage.put(58, NA);
        tokenImage.put(59, NA);
        tokenImage.put(60, "'");
        tokenImage.put(61, ".'");
        tokenImage.put(62, "~");
        tokenImage.put(63, "@");
        tokenImage.put(64, "$");
        tokenImage.put(65, "`");
        tokenImage.put(66, "\"");
        tokenImage.put(67, "#");
        tokenImage.put(68, NA);
        tokenImage.put(69, NA);
        tokenImage.put(70, "+");
        tokenImage.put(71, "-");
        tokenImage.put(72, "*");
        tokenImage.put(73, "/");
        tokenImage.put(74, "\\");
        tokenImage.put(75, "^");
        tokenImage.put(76, ":");
        tokenImage.put(77, "::");
        tokenImage.put(78, NA);
        tokenImage.put(79, NA);
        tokenImage.put(80, ".");
        tokenImage.put(81, ".*");
        tokenImage.put(82, "./");
        tokenImage.put(83, ".\\");
        tokenImage.put(84, ".^");
        tokenImage.put(85, "&");
        tokenImage.put(86, "|");
        tokenImage.put(87, "&&");
        tokenImage.put(88, "||");
        tokenImage.put(89, "<");
        tokenImage.put(90, ">");
        tokenImage.put(91, "<=");
        tokenImage.put(92, ">=");
        tokenImage.put(93, "==");
        tokenImage.put(94, "~=");
        tokenImage.put(95, "=");
        tokenImage.put(96, "\\<CNE>");
        tokenImage.put(97, NA);
        tokenImage.put(98, NA);
        tokenImage.put(99, NA);
        tokenImage.put(100, "\\<EOL>");
        tokenImage.put(101, "\\<SEOL>");
        tokenImage.put(102, "\\<CEOL>");
        tokenImage.put(103, "\\<IEOL>");
        tokenImage.put(104, NA);
        tokenImage.put(105, "\\<comment>");
        tokenImage.put(106, "\\<begin block comment>");
        tokenImage.put(107, "\\<block comment>");
        tokenImage.put(108, "\\<end block comment>");
        tokenImage.put(109, "%%");
        tokenImage.put(110, "PRAGMA");
        tokenImage.put(111, "...");
        tokenImage.put(112, "\\<DOT DOT>");
        tokenImage.put(113, "\\<DEEP NEST>");
        tokenImage.put(114, "\\<DEEP STMT>");
        tokenImage.put(115, NA);
        tokenImage.put(116, "\\<whitespace>");
        tokenImage.put(117, NA);
        tokenImage.put(118, "\\<NEG ERROR>");
        tokenImage.put(119, "\\<SEM ERROR>");
        tokenImage.put(120, "\\<EOL ERROR>");
        tokenImage.put(121, "\\<unterm string>");
        tokenImage.put(122, "\\<badchar>");
        tokenImage.put(123, "\\<DEEP PAREN>");
        tokenImage.put(124, "\\<FP ERROR>");
        tokenImage.put(125, "\\<RES ERROR>");
        tokenImage.put(126, "\\<DEEP COM>");
        tokenImage.put(127, "\\<BEGIN TYPE>");
        tokenImage.put(128, "\\<END TYPE>");
        tokenImage.put(129, "\\<string literal>");
        tokenImage.put(130, "\\<unterm string literal>");
        tokenImage.put(131, "arguments");
        tokenImage.put(132, "\\<hex>");
        tokenImage.put(133, "\\<binary>");
        tokenImage.put(134, "\\<hb error>");
    }

    /*
     * Initialise categories to map token ids to their category ids
     */
    static {
        // Ids 1 through 35 all map to 333, including ids such as 2 and 14 that tokenIds never
        // names. So a raw number anywhere in that range always finds a category.
        categories = new HashMap<>();
        // Id 0 has no name in tokenIds yet still gets its own category, 339.
        categories.put(0, 339);
        categories.put(1, 333);
        categories.put(2, 333);
        categories.put(3, 333);
        categories.put(4, 333);
        categories.put(5, 333);
        categories.put(6, 333);
        categories.put(7, 333);
        categories.put(8, 333);
        categories.put(9, 333);
        categories.put(10, 333);
        categories.put(11, 333);
        categories.put(12, 333);
        categories.put(13, 333);
        categories.put(14, 333);
        categories.put(15, 333);
        categories.put(16, 333);
        categories.put(17, 333);
        categories.put(18, 333);
        categories.put(19, 333);
        categories.put(20, 333);
        categories.put(21, 333);
        categories.put(22, 333);
        categories.put(23, 333);
        categories.put(24, 333);
        categories.put(25, 333);
        categories.put(26, 333);
        categories.put(27, 333);
        categories.put(28, 333);
        categories.put(29, 333);
        categories.put(30, 333);
        categories.put(31, 333);
        categories.put(32, 333);
        categories.put(33, 333);
        categories.put(34, 333);
        categories.put(35, 333);
        // STRING (44) and DUAL (45) map to their own ids, as do 105 to 110, 122 and 129 further
        // down.
        categories.put(44, 44);
        categories.put(45, 45);
        // BANG (46) gets 338, a value no other id shares.
        categories.put(46, 338);
        // DOLLAR, BACKQUOTE, DOUBLEQUOTE and SHARP (64 to 67) share 122, the same category BADCHAR
        // gets below. All other ids from 47 to 96 have no entry.
        categories.put(64, 122);
        categories.put(65, 122);
        categories.put(66, 122);
        categories.put(67, 122);
        categories.put(105, 105);
        categories.put(106, 106);
        categories.put(107, 107);
        categories.put(108, 108);
        categories.put(109, 109);
        categories.put(110, 110);
        // DOTDOTDOT (111) joins ids 1 to 35 in 333, while DOTDOT (112) right after it has no
        // entry.
        categories.put(111, 333);
        // UNTERM (121) and UNTERM_STRING_LITERAL (130) share 337, so a getCategory caller cannot
        // tell them apart.
        categories.put(121, 337);
        categories.put(122, 122);
        // RES_ERR (125) maps to 122 rather than to itself, so it returns the same value as BADCHAR
        // and ids 64 to 67.
        categories.put(125, 122);
        // BEGIN_TYPE (127) gets 340, while END_TYPE (128) has no entry.
        categories.put(127, 340);
        categories.put(129, 129);
        categories.put(130, 337);
        // This is the last entry, so HEX (132) through LAST_TOKEN (135) all return null.
        categories.put(131, 333);
    }

    /**
     * Reads categories directly with no fallback, so an id without an entry returns null. For
     * example, getCategory(tokenIds.get("IF")) reads key 3 and returns 333, while
     * getCategory(tokenIds.get("PLUS")) reads 70 and returns null. A null argument also returns
     * null, since HashMap accepts a null key and none is stored. Check for null before unboxing
     * the result to an int.
     */
    public static Integer getCategory(Integer tokenType) {
        return categories.get(tokenType);
    }
}
