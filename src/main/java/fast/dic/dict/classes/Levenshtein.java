/*
 * Computes the edit distance between two strings, the least number of single-character inserts,
 * deletes or substitutions turning one into the other, using two rolling rows.
 */
package fast.dic.dict.classes;

public class Levenshtein {

    public static int getLevenshteinDistance(String s, String t) throws IllegalArgumentException {
        if (s == null || t == null) {
            throw new IllegalArgumentException("Strings must not be null");
        }
        int n = s.length();
        int m = t.length();
        if (n == 0) return m;
        if (m == 0) return n;
        // Swaps so s is the shorter string, keeping both rows at the shorter length plus one.
        if (n > m) {
            String tmp = s;
            s = t;
            t = tmp;
            n = m;
            m = t.length();
        }
        // p holds the previous row and d the current one; after each row they swap, so p ends with
        // the last row and p[n] is the answer, e.g. "cat" and "cut" give 1.
        int p[] = new int[n + 1];
        int d[] = new int[n + 1];
        int _d[];

        int i, j, t_i, cost;
        char s_i;
        for (i = 0; i <= n; i++)
            p[i] = i;
        for (j = 1; j <= m; j++) {
            t_i = t.charAt(j - 1);
            d[0] = j;
            for (i = 1; i <= n; i++) {
                s_i = s.charAt(i - 1);
                cost = t_i == s_i ? 0 : 1;
                d[i] = Math.min(Math.min(
                        d[i - 1] + 1,
                        p[i] + 1),
                        p[i - 1] + cost
                );
            }
            _d = p;
            p = d;
            d = _d;
        }
        return p[n];
    }

}
