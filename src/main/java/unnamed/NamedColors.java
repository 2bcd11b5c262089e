/*
 * Keeps a fixed table from lowercase color names to int values, filled once in a static
 * initializer when the class is first used, so other code can turn a name such as "red" into a
 * number with one map lookup. The table is the only state, and it is public, static and mutable,
 * so any write to it changes the result for every later reader. Nothing here normalizes input: a
 * lookup only hits when the name is already lowercase with no spaces or hyphens.
 */
package unnamed;

import java.util.HashMap;

/**
 * Abstract with no instance members, so it works only as a holder for the static table and is not
 * meant to be created.
 */
public abstract class NamedColors {
    /**
     * Raw HashMap, so get returns Object and callers must cast to Integer. An unknown name returns
     * null, which differs from the stored 0 for "transparent", and unboxing that null throws
     * NullPointerException. The capacity hint of 47 is below the 149 entries put below: HashMap
     * rounds it to 64 slots with a resize threshold of 48, so filling the table resizes it to 128
     * at the 49th entry and to 256 at the 97th. Only the reference is final; the map itself has no
     * locking, so writes after initialization need outside synchronization if other threads read
     * at the same time.
     */
    public static final HashMap colorsByName = new HashMap(47);

    static {
        // The class initializer runs once, under the JVM's class-initialization lock, before the
        // first read of colorsByName returns, so every thread sees the full table without extra
        // locking as long as nothing writes to it later. The puts are listed alphabetically, but
        // HashMap iteration does not follow insertion order.
        colorsByName.put("aliceblue", Integer.valueOf(-984833));
        colorsByName.put("antiquewhite", Integer.valueOf(-332841));
        colorsByName.put("aqua", Integer.valueOf(-16711681));
        colorsByName.put("aquamarine", Integer.valueOf(-8388652));
        colorsByName.put("azure", Integer.valueOf(-983041));
        colorsByName.put("beige", Integer.valueOf(-657956));
        colorsByName.put("bisque", Integer.valueOf(-6972));
        colorsByName.put("black", Integer.valueOf(-16777216));
        colorsByName.put("blanchedalmond", Integer.valueOf(-5171));
        colorsByName.put("blue", Integer.valueOf(-16776961));
        colorsByName.put("blueviolet", Integer.valueOf(-7722014));
        colorsByName.put("brown", Integer.valueOf(-5952982));
        colorsByName.put("burlywood", Integer.valueOf(-2180985));
        colorsByName.put("cadetblue", Integer.valueOf(-10510688));
        colorsByName.put("chartreuse", Integer.valueOf(-8388864));
        colorsByName.put("chocolate", Integer.valueOf(-2987746));
        colorsByName.put("coral", Integer.valueOf(-32944));
        colorsByName.put("cornflowerblue", Integer.valueOf(-10185235));
        colorsByName.put("cornsilk", Integer.valueOf(-1828));
        colorsByName.put("crimson", Integer.valueOf(-2354116));
        // Same value as "aqua" above. Several names share one number, so searching the values to
        // turn a number back into a name does not give a unique answer.
        colorsByName.put("cyan", Integer.valueOf(-16711681));
        colorsByName.put("darkblue", Integer.valueOf(-16777077));
        colorsByName.put("darkcyan", Integer.valueOf(-16741493));
        colorsByName.put("darkgoldenrod", Integer.valueOf(-4684277));
        colorsByName.put("darkgray", Integer.valueOf(-5658199));
        colorsByName.put("darkgreen", Integer.valueOf(-16751616));
        // Each gray shade is present in both the "gray" and the "grey" spelling with equal values
        // (here -5658199 for both darkgray and darkgrey), so either spelling finds the same
        // number.
        colorsByName.put("darkgrey", Integer.valueOf(-5658199));
        colorsByName.put("darkkhaki", Integer.valueOf(-4343957));
        colorsByName.put("darkmagenta", Integer.valueOf(-7667573));
        colorsByName.put("darkolivegreen", Integer.valueOf(-11179217));
        colorsByName.put("darkorange", Integer.valueOf(-29696));
        colorsByName.put("darkorchid", Integer.valueOf(-6737204));
        colorsByName.put("darkred", Integer.valueOf(-7667712));
        colorsByName.put("darksalmon", Integer.valueOf(-1468806));
        colorsByName.put("darkseagreen", Integer.valueOf(-7357297));
        colorsByName.put("darkslateblue", Integer.valueOf(-12042869));
        colorsByName.put("darkslategray", Integer.valueOf(-13676721));
        colorsByName.put("darkslategrey", Integer.valueOf(-13676721));
        colorsByName.put("darkturquoise", Integer.valueOf(-16724271));
        colorsByName.put("darkviolet", Integer.valueOf(-7077677));
        colorsByName.put("deeppink", Integer.valueOf(-60269));
        colorsByName.put("deepskyblue", Integer.valueOf(-16728065));
        colorsByName.put("dimgray", Integer.valueOf(-9868951));
        colorsByName.put("dimgrey", Integer.valueOf(-9868951));
        colorsByName.put("dodgerblue", Integer.valueOf(-14774017));
        colorsByName.put("firebrick", Integer.valueOf(-5103070));
        colorsByName.put("floralwhite", Integer.valueOf(-1296));
        colorsByName.put("forestgreen", Integer.valueOf(-14513374));
        // Equal to "magenta" further down (-65281), another pair of aliases for one value.
        colorsByName.put("fuchsia", Integer.valueOf(-65281));
        colorsByName.put("gainsboro", Integer.valueOf(-2302756));
        colorsByName.put("ghostwhite", Integer.valueOf(-460545));
        colorsByName.put("gold", Integer.valueOf(-10496));
        colorsByName.put("goldenrod", Integer.valueOf(-2448096));
        colorsByName.put("gray", Integer.valueOf(-8355712));
        colorsByName.put("green", Integer.valueOf(-16744448));
        colorsByName.put("greenyellow", Integer.valueOf(-5374161));
        colorsByName.put("grey", Integer.valueOf(-8355712));
        colorsByName.put("honeydew", Integer.valueOf(-983056));
        colorsByName.put("hotpink", Integer.valueOf(-38476));
        colorsByName.put("indianred", Integer.valueOf(-3318692));
        colorsByName.put("indigo", Integer.valueOf(-11861886));
        colorsByName.put("ivory", Integer.valueOf(-16));
        colorsByName.put("khaki", Integer.valueOf(-989556));
        colorsByName.put("lavender", Integer.valueOf(-1644806));
        colorsByName.put("lavenderblush", Integer.valueOf(-3851));
        colorsByName.put("lawngreen", Integer.valueOf(-8586240));
        colorsByName.put("lemonchiffon", Integer.valueOf(-1331));
        colorsByName.put("lightblue", Integer.valueOf(-5383962));
        colorsByName.put("lightcoral", Integer.valueOf(-1015680));
        colorsByName.put("lightcyan", Integer.valueOf(-2031617));
        colorsByName.put("lightgoldenrodyellow", Integer.valueOf(-329006));
        colorsByName.put("lightgray", Integer.valueOf(-2894893));
        colorsByName.put("lightgreen", Integer.valueOf(-7278960));
        colorsByName.put("lightgrey", Integer.valueOf(-2894893));
        colorsByName.put("lightpink", Integer.valueOf(-18751));
        colorsByName.put("lightsalmon", Integer.valueOf(-24454));
        colorsByName.put("lightseagreen", Integer.valueOf(-14634326));
        colorsByName.put("lightskyblue", Integer.valueOf(-7876870));
        colorsByName.put("lightslategray", Integer.valueOf(-8943463));
        colorsByName.put("lightslategrey", Integer.valueOf(-8943463));
        colorsByName.put("lightsteelblue", Integer.valueOf(-5192482));
        colorsByName.put("lightyellow", Integer.valueOf(-32));
        colorsByName.put("lime", Integer.valueOf(-16711936));
        colorsByName.put("limegreen", Integer.valueOf(-13447886));
        colorsByName.put("linen", Integer.valueOf(-331546));
        colorsByName.put("magenta", Integer.valueOf(-65281));
        colorsByName.put("maroon", Integer.valueOf(-8388608));
        colorsByName.put("mediumaquamarine", Integer.valueOf(-10039894));
        colorsByName.put("mediumblue", Integer.valueOf(-16777011));
        colorsByName.put("mediumorchid", Integer.valueOf(-4565549));
        colorsByName.put("mediumpurple", Integer.valueOf(-7114533));
        colorsByName.put("mediumseagreen", Integer.valueOf(-12799119));
        colorsByName.put("mediumslateblue", Integer.valueOf(-8689426));
        colorsByName.put("mediumspringgreen", Integer.valueOf(-16713062));
        colorsByName.put("mediumturquoise", Integer.valueOf(-12004916));
        colorsByName.put("mediumvioletred", Integer.valueOf(-3730043));
        colorsByName.put("midnightblue", Integer.valueOf(-15132304));
        colorsByName.put("mintcream", Integer.valueOf(-655366));
        colorsByName.put("mistyrose", Integer.valueOf(-6943));
        colorsByName.put("moccasin", Integer.valueOf(-6987));
        colorsByName.put("navajowhite", Integer.valueOf(-8531));
        colorsByName.put("navy", Integer.valueOf(-16777088));
        colorsByName.put("oldlace", Integer.valueOf(-133658));
        colorsByName.put("olive", Integer.valueOf(-8355840));
        colorsByName.put("olivedrab", Integer.valueOf(-9728477));
        colorsByName.put("orange", Integer.valueOf(-23296));
        colorsByName.put("orangered", Integer.valueOf(-47872));
        colorsByName.put("orchid", Integer.valueOf(-2461482));
        colorsByName.put("palegoldenrod", Integer.valueOf(-1120086));
        colorsByName.put("palegreen", Integer.valueOf(-6751336));
        colorsByName.put("paleturquoise", Integer.valueOf(-5247250));
        colorsByName.put("palevioletred", Integer.valueOf(-2396013));
        colorsByName.put("papayawhip", Integer.valueOf(-4139));
        colorsByName.put("peachpuff", Integer.valueOf(-9543));
        colorsByName.put("peru", Integer.valueOf(-3308225));
        colorsByName.put("pink", Integer.valueOf(-16181));
        colorsByName.put("plum", Integer.valueOf(-2252579));
        colorsByName.put("powderblue", Integer.valueOf(-5185306));
        colorsByName.put("purple", Integer.valueOf(-8388480));
        colorsByName.put("rebeccapurple", Integer.valueOf(-10079335));
        colorsByName.put("red", Integer.valueOf(-65536));
        colorsByName.put("rosybrown", Integer.valueOf(-4419697));
        colorsByName.put("royalblue", Integer.valueOf(-12490271));
        colorsByName.put("saddlebrown", Integer.valueOf(-7650029));
        colorsByName.put("salmon", Integer.valueOf(-360334));
        colorsByName.put("sandybrown", Integer.valueOf(-744352));
        colorsByName.put("seagreen", Integer.valueOf(-13726889));
        colorsByName.put("seashell", Integer.valueOf(-2578));
        colorsByName.put("sienna", Integer.valueOf(-6270419));
        colorsByName.put("silver", Integer.valueOf(-4144960));
        colorsByName.put("skyblue", Integer.valueOf(-7876885));
        colorsByName.put("slateblue", Integer.valueOf(-9807155));
        colorsByName.put("slategray", Integer.valueOf(-9404272));
        colorsByName.put("slategrey", Integer.valueOf(-9404272));
        colorsByName.put("snow", Integer.valueOf(-1286));
        colorsByName.put("springgreen", Integer.valueOf(-16711809));
        colorsByName.put("steelblue", Integer.valueOf(-12156236));
        colorsByName.put("tan", Integer.valueOf(-2968436));
        colorsByName.put("teal", Integer.valueOf(-16744320));
        colorsByName.put("thistle", Integer.valueOf(-2572328));
        colorsByName.put("tomato", Integer.valueOf(-40121));
        // The only entry whose value is 0, with no bit set, so a miss must be detected by a null
        // result and not by comparing with 0.
        colorsByName.put("transparent", Integer.valueOf(0));
        colorsByName.put("turquoise", Integer.valueOf(-12525360));
        colorsByName.put("violet", Integer.valueOf(-1146130));
        colorsByName.put("wheat", Integer.valueOf(-663885));
        // -1 has all 32 bits set (0xFFFFFFFF). Every value in the table except transparent is
        // negative when read as a signed int; for example black, -16777216, is 0xFF000000, and
        // red, -65536, is 0xFFFF0000.
        colorsByName.put("white", Integer.valueOf(-1));
        colorsByName.put("whitesmoke", Integer.valueOf(-657931));
        colorsByName.put("yellow", Integer.valueOf(-256));
        colorsByName.put("yellowgreen", Integer.valueOf(-6632142));
    }
}
