/*
 * Base class for one full-screen shader pass: it samples an input texture given through setTexture
 * and draws a four-vertex triangle strip into its own FrameBufferObject. getTextureId returns that
 * framebuffer's texture for the next pass. The default constructor uses a pass-through shader
 * pair, and subclasses pass their own sources, which must declare position, inputTextureCoordinate
 * and inputImageTexture because initProgram looks up those names. setSize allocates the
 * framebuffer, and the GL program is built lazily on the first draw. destroy frees the GL objects,
 * while reset only forgets their handles.
 */
package glfilter;

import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import java.nio.FloatBuffer;

/**
 * 滤镜基类
 */
public class GlFrameFilter {
    /**
     * Corners in triangle-strip order: bottom-left, bottom-right, top-left, top-right in clip
     * space. The texture arrays below list the matching corners in the same order.
     */
    public static final float[] CUBE_VERTICES = new float[]{-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f};
    public static final float[] TEXTURE_VERTICES = new float[]{0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f};
    public static final FloatBuffer CUBE_BUFFER = GlUtil.createFloatBuffer(CUBE_VERTICES);
    //左右互换
    public static final FloatBuffer FLIP_HORIZONTAL_BUFFER = GlUtil.createFloatBuffer(new float[]{
            1.0f, -1.0f, -1.0f, -1.0f, 1.0f, 1.0f, -1.0f, 1.0f
    });
    //上下互换
    public static final FloatBuffer FLIP_VERTICAL_BUFFER = GlUtil.createFloatBuffer(new float[]{
            //上下翻转
            -1.0f, 1.0f, 1.0f, 1.0f, -1.0f, -1.0f, 1.0f, -1.0f
    });
    public static final FloatBuffer TEXTURE_BUFFER = GlUtil.createFloatBuffer(TEXTURE_VERTICES);
    /**
     * Swaps v between the lower and upper corners, so the input is sampled upside down.
     */
    public static final FloatBuffer FLIPPED_TEXTURE_BUFFER =
            GlUtil.createFloatBuffer(new float[]{0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f});
    /**
     * Shared 4x4 identity matrix, filled once by the static block below.
     */
    public static final float[] IDENTITY_MATRIX = new float[16];

    // 单位矩阵
    static {
        Matrix.setIdentityM(IDENTITY_MATRIX, 0);
    }

    public final String vertexShaderSource;
    public final String fragmentShaderSource;
    public int width;
    public int height;
    public boolean initialized = false;
    /**
     * Input texture that bindAttribs samples. It is distinct from getTextureId, which returns this
     * filter's output texture.
     */
    public int textureId = 0;
    public FrameBufferObject frameBuffer;
    public boolean ready = false;

    public FloatBuffer vertexBuffer;
    public FloatBuffer textureBuffer;
    public FloatBuffer flippedTextureBuffer;
    /**
     * GL program handle, 0 until initProgram links one.
     */
    public int program;
    /**
     * Each vertex has only x and y, so the 8 floats of CUBE_VERTICES give a vertexCount of 4.
     */
    public int coordsPerVertex;
    public int vertexCount;
    public int positionAttrib;
    public int texCoordAttrib;
    public int textureUniform;

    public GlFrameFilter() {
        this(
                "attribute vec4 position;\n"
                        + "attribute vec4 inputTextureCoordinate;\n"
                        + " \n"
                        + "varying vec2 textureCoordinate;\n"
                        + " \n"
                        + "void main()\n"
                        + "{\n"
                        + "    gl_Position = position;\n"
                        + "    textureCoordinate = inputTextureCoordinate.xy;\n"
                        + "}",
                "varying highp vec2 textureCoordinate;\n"
                        + " \n"
                        + "uniform sampler2D inputImageTexture;\n"
                        + " \n"
                        + "void main()\n"
                        + "{\n"
                        + "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
                        + "}");
    }

    public GlFrameFilter(final String vertexShaderSource, final String fragmentShaderSource) {
        this.vertexShaderSource = vertexShaderSource;
        this.fragmentShaderSource = fragmentShaderSource;
        this.vertexBuffer = CUBE_BUFFER;
        this.textureBuffer = TEXTURE_BUFFER;
        this.flippedTextureBuffer = FLIPPED_TEXTURE_BUFFER;
        this.coordsPerVertex = 2;
        this.vertexCount = CUBE_VERTICES.length / coordsPerVertex;
        frameBuffer = new FrameBufferObject();
        ready = isReady();
    }

    /**
     * Compiles one shader and returns its handle. On a create or compile failure it throws instead
     * of returning 0; after a compile failure it deletes the shader and logs the info log together
     * with the source.
     */
    public final int loadShader(final int shaderType, final String source) {
        int shader = GLES20.glCreateShader(shaderType);
        if (shader == 0) {
            throw new RuntimeException("loadShader, glCreateShader error");
        }
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == GLES20.GL_FALSE) {
            String msg = "Could not compile shader " + shaderType + ": " + GLES20.glGetShaderInfoLog(shader)
                    + "\nSource : " + source;
            GLES20.glDeleteShader(shader);
            Log.e("GLFrameBase", msg);
            throw new RuntimeException(msg);
        }
        return shader;
    }

    public FrameBufferObject getFrameBuffer() {
        return frameBuffer;
    }

    /**
     * Output of this pass, the framebuffer's color texture, which is 0 before setSize.
     */
    public int getTextureId() {
        return getFrameBuffer().textureId;
    }

    public FloatBuffer getTextureBuffer() {
        return textureBuffer;
    }

    public FloatBuffer getVertexBuffer() {
        return vertexBuffer;
    }

    /**
     * 解除绑定, 回收FBO对应的纹理和帧缓存对象
     */
    public void destroy() {
        // The GL objects are deleted before reset zeroes their handles, because reset alone would
        // drop the handles without freeing the objects.
        frameBuffer.release();
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
        reset();
    }

    /**
     * Makes no GL calls. The next draw builds a new program, and the next setSize allocates a new
     * framebuffer.
     */
    public void reset() {
        initialized = false;
        program = 0;
        width = 0;
        height = 0;
        frameBuffer.reset();
    }

    public boolean isReady() {
        return ready;
    }

    public synchronized void bindAndDraw() {
        // A framebufferId of 0 binds the default framebuffer. The viewport is not set here, so
        // whatever viewport is current applies.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, getFramebufferId());
        GlUtil.checkGlError("glBindFramebuffer");
        draw();
    }
    public int defaultTextureId() {
        return 0;
    }

    public void draw() {
        // The first draw builds the program and looks up its locations; later draws skip this
        // step.
        if (!initialized) {
            initProgram();
            GlUtil.checkGlError("onInit - " + this.getClass().getSimpleName());
        }
        if (this.program == 0) {
            Log.e("GLFrameBase", "program is invalid!!");
            return;
        }
        GLES20.glUseProgram(program);
        GlUtil.checkGlError("glUseProgram");
        bindAttribs();
        // The four strip vertices cover the quad with two triangles.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, vertexCount);
        GlUtil.checkGlError("glDrawArrays");

        // Disabling the arrays and unbinding the texture after each draw keeps this filter's state
        // out of the next filter's draw.
        disableAttribs();
    }

    public void disableAttribs() {
        GLES20.glDisableVertexAttribArray(positionAttrib);
        GLES20.glDisableVertexAttribArray(texCoordAttrib);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GlUtil.checkGlError("onPostDraw");
    }

    public void bindAttribs() {
        // Texture unit 0 is bound and its index is given to the sampler uniform. Positions and
        // texture coordinates come from getVertexBuffer and getTextureBuffer, so a subclass can
        // change the geometry by overriding those getters.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(textureUniform, 0);
        GLES20.glVertexAttribPointer(positionAttrib, coordsPerVertex, GLES20.GL_FLOAT, false, 0, getVertexBuffer());
        GLES20.glEnableVertexAttribArray(positionAttrib);
        GLES20.glVertexAttribPointer(texCoordAttrib, coordsPerVertex, GLES20.GL_FLOAT, false, 0, getTextureBuffer());
        GLES20.glEnableVertexAttribArray(texCoordAttrib);
        GlUtil.checkGlError("onPreDraw");
    }

    public void setTextureId(int textureId, int index) {
        // Only stores the handle; the texture is bound by the next bindAttribs.
        if (textureId != this.textureId) {
            this.textureId = textureId;
        }
    }

    public int getFramebufferId() {
        return getFrameBuffer().framebufferId;
    }

    public void setTexture(int textureId) {
        // The base defaultTextureId returns 0, so setTexture passes 0 as the index.
        setTextureId(textureId, defaultTextureId());
    }

    public void initProgram() {
        // A program that already exists is reused, and only its locations are looked up again
        // below.
        if (this.program == 0) {
            String vertexShader = vertexShaderSource;
            String fragmentShader = fragmentShaderSource;

            int vs = loadShader(GLES20.GL_VERTEX_SHADER, vertexShader);
            if (vs == 0) {
                Log.e("GLFrameBase",
                        "createProgram: failed to load vertex shader [" + vs + "]");
                throw new RuntimeException("vertexShader: " + vertexShader);
            }
            int fs = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader);
            if (fs == 0) {
                Log.e("GLFrameBase",
                        "createProgram: failed to load fragment shader [" + fs + "]");
                throw new RuntimeException("fragmentShader: " + fragmentShader);
            }
            int program = GLES20.glCreateProgram();
            if (program == 0) {
                Log.e("GLFrameBase", "createProgram: create program failed !!");
                throw new RuntimeException("glCreateProgram");
            } else {
                GLES20.glAttachShader(program, vs);
                GlUtil.checkGlError("glAttachShader(vertexShader) in " + this.getClass().getSimpleName() + " = \n" + vertexShader);
                GLES20.glAttachShader(program, fs);
                GlUtil.checkGlError("glAttachShader(pixelShader) in " + this.getClass().getSimpleName() + " = \n" + fragmentShader);

                GLES20.glLinkProgram(program);
                int[] linkStatus = new int[1];
                // glLinkProgram reports failure only through this status and the info log, so the
                // status is read explicitly.
                GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
                if (linkStatus[0] != GLES20.GL_TRUE) {
                    Log.e("GLFrameBase", "Could not link program: ");
                    Log.e("GLFrameBase", GLES20.glGetProgramInfoLog(program));
                    GLES20.glDeleteProgram(program);
                    Log.e("GLFrameBase", "createProgram: create program failed linkStatus is not GL_TRUE");
                    throw new RuntimeException("glLinkProgram");
                } else {
                    // After a successful link the program keeps what it needs, so the shader
                    // objects can be deleted.
                    GLES20.glDeleteShader(vs);
                    GLES20.glDeleteShader(fs);
                    this.program = program;
                    GlUtil.checkGlError("mProgram");
                }
            }
        }

        if (!initialized) {
            GlUtil.checkGlError("start init");
            // glGetAttribLocation and glGetUniformLocation return -1 for a name the linked program
            // does not contain.
            positionAttrib = GLES20.glGetAttribLocation(program, "position");
            GlUtil.checkGlError("position");
            texCoordAttrib = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
            GlUtil.checkGlError("inputTextureCoordinate");
            textureUniform = GLES20.glGetUniformLocation(program, "inputImageTexture");
            GlUtil.checkGlError("inputImageTexture");
        } else {
            Log.e("GLFrameBase", "program is already created");
        }

        this.initialized = true;
    }

    public void setVec3Uniform(int locationUniform, float[] values) {
        // A count of 1 reads the first three floats, so values needs at least three elements.
        GLES20.glUniform3fv(locationUniform, 1, FloatBuffer.wrap(values));
    }

    /**
     * 设置尺寸并初始化帧缓存
     *
     * @param width  宽
     * @param height 高
     */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        // The framebuffer is reallocated only when this size differs from the previous one.
        frameBuffer.initFramebuffer(width, height);
    }
}
