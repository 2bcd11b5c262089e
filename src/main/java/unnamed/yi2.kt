/*
 * Holds shared defaults used elsewhere: constant expressions for ints, doubles and enum values,
 * along with prebuilt wrapper objects. It also holds TypeHelper instances that pair an enum
 * default with a check function from dh2 or ui2. Every field is created once, when the companion
 * object is initialized.
 */
package unnamed

import com.yandex.div.internal.parser.TypeHelper
import com.yandex.div.json.expressions.Expression

abstract class yi2 {
    companion object {
        @JvmField val a : Expression<Int> =
                Expression.constant(16768096)
        @JvmField val b : Expression<Double> =
                Expression.constant(1.3)
        @JvmField val c : Expression<Double> =
                Expression.constant(1.0)
        @JvmField val d : Expression<ii2> =
                Expression.constant(ii2.SCALE)
        @JvmField val e : dv2 =
                dv2(s73(null, null, null))
        @JvmField val f : Expression<Int> =
                Expression.constant(865180853)
        @JvmField val g : Expression<Double> =
                Expression.constant(0.5)
        /**
         * The zs2 here is built from zs2's own static g, h and i values.
         */
        @JvmField val h : nu2 =
                nu2(zs2(null, zs2.g, zs2.h, zs2.i, null))
        @JvmField val i : bg2 =
                bg2(Expression.constant(15L))
        @JvmField val j : Expression<l73> =
                Expression.constant(l73.VISIBLE)
        @JvmField val k : cv2 =
                cv2(rm2(null, null, null))
        /**
         * The default is whatever hl.X returns for v62's values, and the check comes from dh2.L.
         */
        @JvmField val l : TypeHelper<v62> =
                TypeHelper.from(hl.X(v62.values()), dh2.L)
        @JvmField val m : TypeHelper<w62> =
                TypeHelper.from(hl.X(w62.values()), dh2.M)
        /**
         * n and o use SCALE and VISIBLE, the same values as the constant expressions d and j.
         */
        @JvmField val n : TypeHelper<ii2> =
                TypeHelper.from(ii2.SCALE, ui2.j)
        @JvmField val o : TypeHelper<l73> =
                TypeHelper.from(l73.VISIBLE, ui2.k)
        @JvmField val p : lf2 =
                lf2(28)
        @JvmField val q : lf2 =
                lf2(29)
        /**
         * r through u are ti2 instances built from the consecutive ints 0 to 3.
         */
        @JvmField val r : ti2 =
                ti2(0)
        @JvmField val s : ti2 =
                ti2(1)
        @JvmField val t : ti2 =
                ti2(2)
        @JvmField val u : ti2 =
                ti2(3)
    }
}
