/*
 * Maps lowercase CSS/SVG colour keywords to packed ARGB ints, with alpha in the top byte followed
 * by red, green and blue. Lookups are a HashMap.get on the exact string, so a caller must
 * lowercase input such as "AliceBlue" first, or get returns null. Every entry except transparent
 * has alpha 0xff, fully opaque. Spelling pairs such as gray and grey, and the aqua/cyan pair, are
 * stored from one local Integer, so both keys always yield the same value. The map is filled once,
 * in the static block, when the class is first used.
 */
package app.svg;

import java.util.HashMap;

public abstract class NamedColors {
    /**
     * Raw map: keys are String and values are autoboxed Integer, so a caller casts the result of
     * get.
     */
    public static final HashMap colorsByName = new HashMap(47);

    static {
        // Hex literals with the top bit set, like 0xfff0f8ff, are negative ints in Java; the
        // colour bits are unaffected.
        colorsByName.put("aliceblue", 0xfff0f8ff);
        colorsByName.put("antiquewhite", 0xfffaebd7);
        // Written as a negative decimal: -16711681 is 0xff00ffff, opaque with green and blue at
        // full and red at 0, and is stored under both aqua and cyan.
        Integer cyan = -16711681;
        colorsByName.put("aqua", cyan);
        colorsByName.put("aquamarine", 0xff7fffd4);
        colorsByName.put("azure", 0xfff0ffff);
        colorsByName.put("beige", 0xfff5f5dc);
        colorsByName.put("bisque", 0xffffe4c4);
        colorsByName.put("black", 0xff000000);
        colorsByName.put("blanchedalmond", 0xffffebcd);
        colorsByName.put("blue", 0xff0000ff);
        colorsByName.put("blueviolet", 0xff8a2be2);
        colorsByName.put("brown", 0xffa52a2a);
        colorsByName.put("burlywood", 0xffdeb887);
        colorsByName.put("cadetblue", 0xff5f9ea0);
        colorsByName.put("chartreuse", 0xff7fff00);
        colorsByName.put("chocolate", 0xffd2691e);
        colorsByName.put("coral", 0xffff7f50);
        colorsByName.put("cornflowerblue", 0xff6495ed);
        colorsByName.put("cornsilk", 0xfffff8dc);
        colorsByName.put("crimson", 0xffdc143c);
        // The same local as aqua, so changing that one value updates both keywords.
        colorsByName.put("cyan", cyan);
        colorsByName.put("darkblue", 0xff00008b);
        colorsByName.put("darkcyan", 0xff008b8b);
        colorsByName.put("darkgoldenrod", 0xffb8860b);
        // -5658199 equals 0xffa9a9a9, opaque with red, green and blue each at 0xa9; darkgray and
        // darkgrey share it.
        Integer darkGray = -5658199;
        colorsByName.put("darkgray", darkGray);
        colorsByName.put("darkgreen", 0xff006400);
        colorsByName.put("darkgrey", darkGray);
        colorsByName.put("darkkhaki", 0xffbdb76b);
        colorsByName.put("darkmagenta", 0xff8b008b);
        colorsByName.put("darkolivegreen", 0xff556b2f);
        colorsByName.put("darkorange", 0xffff8c00);
        colorsByName.put("darkorchid", 0xff9932cc);
        colorsByName.put("darkred", 0xff8b0000);
        colorsByName.put("darksalmon", 0xffe9967a);
        colorsByName.put("darkseagreen", 0xff8fbc8f);
        colorsByName.put("darkslateblue", 0xff483d8b);
        // The gray/grey pairs from here on follow the same pattern: one local Integer stored under
        // both keys.
        Integer darkSlateGray = 0xff2f4f4f;
        colorsByName.put("darkslategray", darkSlateGray);
        colorsByName.put("darkslategrey", darkSlateGray);
        colorsByName.put("darkturquoise", 0xff00ced1);
        colorsByName.put("darkviolet", 0xff9400d3);
        colorsByName.put("deeppink", 0xffff1493);
        colorsByName.put("deepskyblue", 0xff00bfff);
        Integer dimGray = 0xff696969;
        colorsByName.put("dimgray", dimGray);
        colorsByName.put("dimgrey", dimGray);
        colorsByName.put("dodgerblue", 0xff1e90ff);
        colorsByName.put("firebrick", 0xffb22222);
        colorsByName.put("floralwhite", 0xfffffaf0);
        colorsByName.put("forestgreen", 0xff228b22);
        // Integer.valueOf is what autoboxing calls anyway, so this entry is stored the same way as
        // its neighbours.
        colorsByName.put("fuchsia", Integer.valueOf(0xffff00ff));
        colorsByName.put("gainsboro", 0xffdcdcdc);
        colorsByName.put("ghostwhite", 0xfff8f8ff);
        colorsByName.put("gold", 0xffffd700);
        colorsByName.put("goldenrod", 0xffdaa520);
        Integer gray = 0xff808080;
        colorsByName.put("gray", gray);
        colorsByName.put("green", 0xff008000);
        colorsByName.put("greenyellow", 0xffadff2f);
        colorsByName.put("grey", gray);
        colorsByName.put("honeydew", 0xfff0fff0);
        colorsByName.put("hotpink", 0xffff69b4);
        colorsByName.put("indianred", 0xffcd5c5c);
        colorsByName.put("indigo", 0xff4b0082);
        colorsByName.put("ivory", 0xfffffff0);
        colorsByName.put("khaki", 0xfff0e68c);
        colorsByName.put("lavender", 0xffe6e6fa);
        colorsByName.put("lavenderblush", 0xfffff0f5);
        colorsByName.put("lawngreen", 0xff7cfc00);
        colorsByName.put("lemonchiffon", 0xfffffacd);
        colorsByName.put("lightblue", 0xffadd8e6);
        colorsByName.put("lightcoral", 0xfff08080);
        colorsByName.put("lightcyan", 0xffe0ffff);
        colorsByName.put("lightgoldenrodyellow", 0xfffafad2);
        Integer lightGray = 0xffd3d3d3;
        colorsByName.put("lightgray", lightGray);
        colorsByName.put("lightgreen", 0xff90ee90);
        colorsByName.put("lightgrey", lightGray);
        colorsByName.put("lightpink", 0xffffb6c1);
        colorsByName.put("lightsalmon", 0xffffa07a);
        colorsByName.put("lightseagreen", 0xff20b2aa);
        colorsByName.put("lightskyblue", 0xff87cefa);
        Integer lightSlateGray = 0xff778899;
        colorsByName.put("lightslategray", lightSlateGray);
        colorsByName.put("lightslategrey", lightSlateGray);
        colorsByName.put("lightsteelblue", 0xffb0c4de);
        colorsByName.put("lightyellow", 0xffffffe0);
        // lime is the full-intensity green; the green entry above is 0xff008000, with the green
        // byte at 0x80.
        colorsByName.put("lime", 0xff00ff00);
        colorsByName.put("limegreen", 0xff32cd32);
        colorsByName.put("linen", 0xfffaf0e6);
        // Holds the same value as fuchsia but in a separate box; equals matches, while ==
        // comparison of the two objects is not guaranteed to.
        colorsByName.put("magenta", 0xffff00ff);
        colorsByName.put("maroon", 0xff800000);
        colorsByName.put("mediumaquamarine", 0xff66cdaa);
        colorsByName.put("mediumblue", 0xff0000cd);
        colorsByName.put("mediumorchid", 0xffba55d3);
        colorsByName.put("mediumpurple", 0xff9370db);
        colorsByName.put("mediumseagreen", 0xff3cb371);
        colorsByName.put("mediumslateblue", 0xff7b68ee);
        colorsByName.put("mediumspringgreen", 0xff00fa9a);
        colorsByName.put("mediumturquoise", 0xff48d1cc);
        colorsByName.put("mediumvioletred", 0xffc71585);
        colorsByName.put("midnightblue", 0xff191970);
        colorsByName.put("mintcream", 0xfff5fffa);
        colorsByName.put("mistyrose", 0xffffe4e1);
        colorsByName.put("moccasin", 0xffffe4b5);
        colorsByName.put("navajowhite", 0xffffdead);
        colorsByName.put("navy", 0xff000080);
        colorsByName.put("oldlace", 0xfffdf5e6);
        colorsByName.put("olive", 0xff808000);
        colorsByName.put("olivedrab", 0xff6b8e23);
        colorsByName.put("orange", 0xffffa500);
        colorsByName.put("orangered", 0xffff4500);
        colorsByName.put("orchid", 0xffda70d6);
        colorsByName.put("palegoldenrod", 0xffeee8aa);
        colorsByName.put("palegreen", 0xff98fb98);
        colorsByName.put("paleturquoise", 0xffafeeee);
        colorsByName.put("palevioletred", 0xffdb7093);
        colorsByName.put("papayawhip", 0xffffefd5);
        colorsByName.put("peachpuff", 0xffffdab9);
        colorsByName.put("peru", 0xffcd853f);
        colorsByName.put("pink", 0xffffc0cb);
        colorsByName.put("plum", 0xffdda0dd);
        colorsByName.put("powderblue", 0xffb0e0e6);
        colorsByName.put("purple", 0xff800080);
        // Each value needs its leading ff alpha byte; a six-digit literal such as 0x663399 would
        // give a fully transparent colour.
        colorsByName.put("rebeccapurple", 0xff663399);
        colorsByName.put("red", 0xffff0000);
        colorsByName.put("rosybrown", 0xffbc8f8f);
        colorsByName.put("royalblue", 0xff4169e1);
        colorsByName.put("saddlebrown", 0xff8b4513);
        colorsByName.put("salmon", 0xfffa8072);
        colorsByName.put("sandybrown", 0xfff4a460);
        colorsByName.put("seagreen", 0xff2e8b57);
        colorsByName.put("seashell", 0xfffff5ee);
        colorsByName.put("sienna", 0xffa0522d);
        colorsByName.put("silver", 0xffc0c0c0);
        colorsByName.put("skyblue", 0xff87ceeb);
        colorsByName.put("slateblue", 0xff6a5acd);
        // The last shared pair: slategray and slategrey point to one Integer.
        Integer slateGray = 0xff708090;
        colorsByName.put("slategray", slateGray);
        colorsByName.put("slategrey", slateGray);
        colorsByName.put("snow", 0xfffffafa);
        colorsByName.put("springgreen", 0xff00ff7f);
        colorsByName.put("steelblue", 0xff4682b4);
        colorsByName.put("tan", 0xffd2b48c);
        colorsByName.put("teal", 0xff008080);
        colorsByName.put("thistle", 0xffd8bfd8);
        colorsByName.put("tomato", 0xffff6347);
        colorsByName.put("turquoise", 0xff40e0d0);
        colorsByName.put("violet", 0xffee82ee);
        colorsByName.put("wheat", 0xfff5deb3);
        // 0xffffffff is read by Java as -1.
        colorsByName.put("white", 0xffffffff);
        colorsByName.put("whitesmoke", 0xfff5f5f5);
        colorsByName.put("yellow", 0xffffff00);
        colorsByName.put("yellowgreen", 0xff9acd32);
        // The only entry with alpha 0; because its colour bits are also zero, it is transparent
        // black.
        colorsByName.put("transparent", 0x0);
    }
}
