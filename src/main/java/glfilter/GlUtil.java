package glfilter;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import static android.opengl.GLES20.*;

public class GlUtil {
    private static final String TAG = "GlUtil";

    /**
     * 检查当前opengles环境是否没有错误信息，如果不是，则抛出异常
     */
    public static boolean checkGlError(String op) {
        return checkGlErrorAndMaybeThrow(op, true);
    }

    /**
     * 检查当前opengles环境是否没有错误信息，如果不是，则抛出异常，以及是否抛出异常可以进行配置
     */
    public static boolean checkGlErrorAndMaybeThrow(String op, boolean shouldThrow) {
        int error;
        // Only one error flag is read per call. GL may hold several, so an earlier error can show
        // up under a later op label.
        if ((error = glGetError()) != GL_NO_ERROR) {

            // For example, op "glReadPixels" with GL_INVALID_OPERATION gives "glReadPixels:
            // glError 0x502".
            String msg = op + ": glError 0x" + Integer.toHexString(error);
            Log.e(TAG, msg);

            if (shouldThrow) {
                throw new RuntimeException(msg);
            }

            return false;
        }
        return true;
    }

    /**
     * Create a floatBuffer from a float array
     *
     * @param coords float array
     * @return floatBuffer
     */
    public static FloatBuffer createFloatBuffer(float[] coords) {
        // Allocate a direct ByteBuffer, using 4 bytes per float, and copy coords into it.
        ByteBuffer bb = ByteBuffer.allocateDirect(coords.length * 4);
        // GL needs native byte order to read the floats correctly. Eight coords allocate 32 bytes,
        // and the position is reset to 0 so GL reads from the first float.
        bb.order(ByteOrder.nativeOrder());
        FloatBuffer fb = bb.asFloatBuffer();
        fb.put(coords);
        ((Buffer) fb).position(0);
        return fb;
    }

    /**
     * Helper function to create a texture with standard parameters.
     *
     * @return The id of the new texture.
     */
    public static int createTexture() {
        int[] texId = new int[1];

        glGenTextures(1, texId, 0);
        int texture = texId[0];
        checkGlError("glGenTextures");

        // The new texture stays bound to GL_TEXTURE_2D when this returns. loadBitmapTextureChecked
        // relies on that to upload into it.
        glBindTexture(GL_TEXTURE_2D, texture);

        // Set filtering
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR);
        // Linear filtering without mipmaps keeps the texture complete with only level 0 uploaded.
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR);

        // Set wrapping mode
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
        // Clamp to edge is what lets non-power-of-two sizes sample in GLES 2.0.
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);

        checkGlError("glTexParameteri");

        return texture;
    }

    /**
     * Deletes the specified texture id.
     *
     * @param textureId The texture id.
     */
    public static void deleteTexture(int textureId) {
        // Id 0 is the default texture name and is skipped.
        if (textureId != 0) {
            int[] textures = new int[1];
            textures[0] = textureId;

            glDeleteTextures(1, textures, 0);
        }
    }

    /**
     * Load a bitmap and create a texture form this bitmap, throw a RuntimeException if failed.
     *
     * @param bitmap the bitmap to load
     * @return the resulting texture id
     */
    public static int loadBitmapTexture(Bitmap bitmap) {
        return loadBitmapTextureChecked(bitmap, true);
    }

    /**
     * Load a bitmap and create a texture form this bitmap, optionally throwing a RuntimeException if failed.
     *
     * @param bitmap the bitmap to load
     * @return the resulting texture id or 0 if it failed
     */
    public static int loadBitmapTextureChecked(Bitmap bitmap, boolean shouldThrow) {
        int texture = createTexture();
        GLUtils.texImage2D(GL_TEXTURE_2D, 0, bitmap, 0);
        // Returns 0 only when shouldThrow is false and GL flagged an error. Otherwise it either
        // throws or returns the texture id.
        return checkGlErrorAndMaybeThrow("GLUtils.texImage2D", shouldThrow) ? texture : 0;
    }

    /**
     * Copy pixels of the current fbo to a int array and return the contents;
     *
     * @param fboId   the fbo id
     * @param width   the width of the fbo
     * @param height  the height of the fbo
     * @return        the pixel array of the fbo
     */
    public static int[] readPixels(int fboId, int width, int height) {
        // Leaves fboId bound and the viewport set to width by height as side effects.
        glBindFramebuffer(GL_FRAMEBUFFER, fboId);
        glViewport(0, 0, width, height);

        // Uses one int per pixel holding RGBA bytes, so 720x1280 needs 921,600 ints. A heap buffer
        // is used so that array() works.
        IntBuffer buffer = IntBuffer.allocate(width * height);
        glReadPixels(0, 0, width, height, GL_RGBA, GL_UNSIGNED_BYTE, buffer);
        checkGlError("glReadPixels");
        return buffer.array();
    }

    /**
     * Read and return a shader code
     *
     * @param context the context
     * @param resource the shader resource id
     * @return the resource text or null if fail
     */
    public static String readRawText(Context context, int resource) {
        InputStreamReader inputReader = new InputStreamReader(context.getResources().openRawResource(resource));
        BufferedReader bufReader = new BufferedReader(inputReader);
        StringBuilder result = new StringBuilder();
        String nextLine;
        try {
            // readLine strips line terminators. Appending '\n' keeps one source line per line, so
            // preprocessor directives and line-based compile errors still work.
            while ((nextLine = bufReader.readLine()) != null) {
                result.append(nextLine);
                result.append('\n');
            }

        } catch (IOException e) {
            // Returns null on a read error, discarding any text already read.
            return null;
        } finally {
            try {
                bufReader.close();
            } catch (IOException ignored) {
            }
        }
        return result.toString();
    }

    /**
     * Throws a RuntimeException if the location is invalid. The error message
     * will contain the value of {@code label}.
     */
    public static void checkLocation(int location, String label) {
        // glGetUniformLocation returns -1 for a name that is absent or removed by the shader
        // compiler as unused. An unused uniform therefore throws here too.
        if (location < 0) {
            throw new RuntimeException("Unable to locate '" + label + "' in program");
        }
    }
}
