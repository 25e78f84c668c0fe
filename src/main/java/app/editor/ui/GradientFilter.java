/*
 * GPU filter that lays a two-colour gradient over an image. Each pixel's gradient colour is mixed
 * from color to color2 along x or y, combined with the pixel through a per-channel overlay blend,
 * and then faded in by opacity. The constructors pass the fragment shader to GLFilterTwoColor and
 * set both colours and the direction field held by the parent.
 */
package app.editor.ui;

import com.id.photo.effect.filters.tiktok.trending.view.activity.GLFilterTwoColor;

public class GradientFilter extends GLFilterTwoColor {

    public GradientFilter(int type) {
        // Gradation is textureCoordinate.x when direction is 0 and y otherwise, so at coordinate
        // 0.25 the blend is 75% color and 25% color2. On an opaque pixel, a channel below half
        // (for example base.r 0.3) multiplies, giving 2·blend·base; brighter channels take the
        // screen form 1−2(1−base)(1−blend). Output alpha is always 1.0.
        super("precision highp float;\n" +
                " varying highp vec2 textureCoordinate;\n" +
                " \n" +
                " uniform sampler2D inputImageTexture;\n" +
                " \n" +
                " uniform vec4 color;\n" +
                " uniform vec4 color2;\n" +
                " uniform int direction;\n" +
                " uniform mediump float opacity;\n" +
                " \n" +
                " void main()\n" +
                " {\n" +
                "     mediump vec4 base = texture2D(inputImageTexture, textureCoordinate);\n" +
                "     float gradation = (direction == 0) ? textureCoordinate.x : textureCoordinate.y;" +
                "     mediump vec4 blend = mix(color, color2, gradation);\n" +
                "     \n" +
                "     mediump float ra;\n" +
                "     if (2.0 * base.r < base.a) {\n" +
                "         ra = 2.0 * blend.r * base.r + blend.r * (1.0 - base.a) + base.r * (1.0 - blend.a);\n" +
                "     } else {\n" +
                "         ra = blend.a * base.a - 2.0 * (base.a - base.r) * (blend.a - blend.r) + blend.r * (1.0 - base.a) + base.r * (1.0 - blend.a);\n" +
                "     }\n" +
                "     \n" +
                "     mediump float ga;\n" +
                "     if (2.0 * base.g < base.a) {\n" +
                "         ga = 2.0 * blend.g * base.g + blend.g * (1.0 - base.a) + base.g * (1.0 - blend.a);\n" +
                "     } else {\n" +
                "         ga = blend.a * base.a - 2.0 * (base.a - base.g) * (blend.a - blend.g) + blend.g * (1.0 - base.a) + base.g * (1.0 - blend.a);\n" +
                "     }\n" +
                "     \n" +
                "     mediump float ba;\n" +
                "     if (2.0 * base.b < base.a) {\n" +
                "         ba = 2.0 * blend.b * base.b + blend.b * (1.0 - base.a) + base.b * (1.0 - blend.a);\n" +
                "     } else {\n" +
                "         ba = blend.a * base.a - 2.0 * (base.a - base.b) * (blend.a - blend.b) + blend.b * (1.0 - base.a) + base.b * (1.0 - blend.a);\n" +
                "     }\n" +
                "     \n" +
                "     vec3 blended = vec3(ra, ga, ba);\n" +
                "     vec3 frag = mix(base.rgb, blended, opacity);\n" +
                "     gl_FragColor = vec4(frag, 1.0);\n" +
                " }");


        // The single argument is used as both colours, so the overlay is flat until color2 is
        // changed. The direction starts as HORIZONTAL.
        setColor2(type);
        setColor(type);
        super.direction = GradationDirection.HORIZONTAL;
    }

    /**
     * Runs the one-argument constructor first, then overwrites color2 and the direction it set.
     */
    public GradientFilter(int color, int color2, GradationDirection direction) {
        this(color);
        setColor2(color2);
        super.direction = direction;
    }
}
