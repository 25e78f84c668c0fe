package glfilter;

import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Filter of the chain. It adds the hooks of its subclasses to GlFrameFilter: onInit runs once the
 * program is linked, onDraw once the input and attributes are bound (uniforms go here) and
 * onPostDraw after the draw call.
 */
public class GlFilter extends GlFrameFilter {

    /** Pass-through vertex shader for filters that only bring a fragment shader. */
    public static final String VERTEX_SHADER = "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main()\n"
            + "{\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "}";

    public boolean active;
    public float progress;
    public boolean debug;
    public List<Runnable> pendingActions;
    public FloatBuffer positionBuffer;
    public FloatBuffer texCoordBuffer;
    public float[] transformMatrix = IDENTITY_MATRIX;
    public boolean hasAlpha;
    public float alphaScale = 1.0f;

    /**
     * Fragment shader that reads the input into pixel, runs body on it and writes pixel out.
     * uniforms declares the shader's own uniforms.
     */
    public static String colorShader(String uniforms, String body) {
        return "precision highp float;\n"
                + "varying vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + uniforms + "\n"
                + "void main()\n"
                + "{\n"
                + "    vec4 pixel = texture2D(inputImageTexture, textureCoordinate);\n"
                + body + "\n"
                + "    gl_FragColor = pixel;\n"
                + "}";
    }

    /**
     * Sets a float uniform of this program; call it from onDraw, while the program is in use.
     */
    public void setFloat(String name, float value) {
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, name), value);
    }

    public GlFilter() {
        super();
        positionBuffer = vertexBuffer;
        texCoordBuffer = textureBuffer;
    }

    public GlFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
        positionBuffer = vertexBuffer;
        texCoordBuffer = textureBuffer;
    }

    public void onInit() {
    }

    /**
     * Runs the actions queued for the GL thread, then the uniform hooks.
     */
    public void onDraw() {
        if (pendingActions != null && !pendingActions.isEmpty()) {
            List<Runnable> actions = new ArrayList<>(pendingActions);
            pendingActions.clear();
            for (Runnable action : actions) {
                action.run();
            }
        }
        onDrawArraysPre();
        beforeDraw();
    }

    public void onDrawArraysPre() {
    }

    public void beforeDraw() {
    }

    public void onPostDraw() {
        super.disableAttribs();
    }

    @Override
    public void initProgram() {
        super.initProgram();
        onInit();
    }

    @Override
    public void bindAttribs() {
        super.bindAttribs();
        onDraw();
    }

    @Override
    public void disableAttribs() {
        onPostDraw();
    }

    @Override
    public void bindAndDraw() {
        renderChain();
    }

    /**
     * Draws into the output frame; groups that draw over their chain override this.
     */
    public void renderChain() {
        super.bindAndDraw();
    }

    @Override
    public FrameBufferObject getFrameBuffer() {
        return getOutputFrame();
    }

    public FrameBufferObject getOutputFrame() {
        return frameBuffer;
    }

    @Override
    public FloatBuffer getVertexBuffer() {
        return positionBuffer;
    }

    @Override
    public FloatBuffer getTextureBuffer() {
        return texCoordBuffer;
    }

    public int getInputCount() {
        return 1;
    }

    /**
     * Extra textures are the group's input handed to filters that also read it; none here.
     */
    public int getExtraTextureCount() {
        return 0;
    }

    public void setExtraTexture(int textureId, int slot) {
    }

    public boolean hasPendingUpdate() {
        return active;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public GlFilter setActive(boolean active) {
        this.active = active;
        return this;
    }

    public void release() {
        destroy();
    }
}
