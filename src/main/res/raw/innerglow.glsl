precision mediump float;

varying vec2 textureCoordinate;

uniform sampler2D inputImageTexture;
uniform vec4 glowColor;
uniform float glow;
uniform float pixelWidth;
uniform float pixelHeight;

void main()
{
    vec4 color = texture2D(inputImageTexture, textureCoordinate);
    vec2 texel = vec2(1.0 / pixelWidth, 1.0 / pixelHeight);
    float alpha = 0.0;
    for (int i = -2; i <= 2; i++) {
        for (int j = -2; j <= 2; j++) {
            alpha += texture2D(inputImageTexture, textureCoordinate + vec2(float(i), float(j)) * texel * 4.0).a;
        }
    }
    float edge = (1.0 - alpha / 25.0) * color.a;
    gl_FragColor = mix(color, glowColor, clamp(edge * glow * 10.0, 0.0, 1.0));
}
