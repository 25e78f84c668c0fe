precision mediump float;

const int GAUSSIAN_SAMPLES = 9;

uniform sampler2D inputImageTexture;
uniform float distanceNormalizationFactor;

varying vec2 textureCoordinate;
varying vec2 blurCoordinates[GAUSSIAN_SAMPLES];

void main()
{
    vec4 centralColor = texture2D(inputImageTexture, blurCoordinates[4]);
    vec4 sum = vec4(0.0);
    float weightSum = 0.0;
    for (int i = 0; i < GAUSSIAN_SAMPLES; i++) {
        vec4 sampleColor = texture2D(inputImageTexture, blurCoordinates[i]);
        float gaussian = 0.18 - 0.04 * abs(float(i - 4));
        float weight = gaussian * (1.0 - min(distance(centralColor, sampleColor) * distanceNormalizationFactor, 1.0));
        sum += sampleColor * weight;
        weightSum += weight;
    }
    gl_FragColor = sum / weightSum;
}
