package app.ui;

public final class CharPermuter {
    public int size;
    public int offset;

    // Moves up to four chars whose mask bit equals mode to the front, the rest after them
    public static char[] permute(long input, char[] chars, int mode) {
        char[] result = new char[chars.length];
        int front = 0;
        int back = 4;
        for (int i = 0; i < chars.length; ++i) {
            if ((input >>> i & 1L) == mode && front < 4) {
                result[front++] = chars[i];
                continue;
            }
            if (back < result.length) {
                result[back++] = chars[i];
                continue;
            }
            result[front++] = chars[i];
        }
        return result;
    }
}
