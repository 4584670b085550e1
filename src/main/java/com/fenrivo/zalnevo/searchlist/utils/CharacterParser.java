package com.fenrivo.zalnevo.searchlist.utils;

import java.nio.charset.Charset;

/**
 * Index letter of a name for A-Z lists: a Latin letter stands for itself (upper case), a Chinese
 * character gives the initial of its pinyin (found from its GB2312 code, whose level-1 characters
 * are ordered by pinyin), anything else gives "#".
 */
public class CharacterParser {

    private static final CharacterParser sInst = new CharacterParser();

    /** First GB2312 position (row * 100 + column) of each initial, and one past the last. */
    private static final int[] INITIAL_STARTS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final String INITIALS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    public static CharacterParser getInstance() {
        return sInst;
    }

    public String getLetter(String name) {
        if (name == null || name.trim().isEmpty()) {
            return "#";
        }
        char c = name.trim().charAt(0);
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return String.valueOf(Character.toUpperCase(c));
        }
        byte[] gb = String.valueOf(c).getBytes(Charset.forName("GB2312"));
        if (gb.length == 2) {
            int position = ((gb[0] & 0xff) - 160) * 100 + ((gb[1] & 0xff) - 160);
            for (int i = 0; i < INITIALS.length(); i++) {
                if (position >= INITIAL_STARTS[i] && position < INITIAL_STARTS[i + 1]) {
                    return String.valueOf(INITIALS.charAt(i));
                }
            }
        }
        return "#";
    }
}
