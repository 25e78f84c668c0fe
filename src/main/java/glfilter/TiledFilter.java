/*
 * Draws the same input texture once into each cell of a columns by rows grid that covers the whole
 * output. setGrid builds one clip-space quad per cell and a single set of texture coordinates
 * shared by all cells, cropped to the centre when rows and columns differ. bindAndDraw sets the
 * texture, coordinates and matrices once through bindAttribs. It then points the position
 * attribute at each cell's quad in turn and draws it.
 */
package glfilter;

import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.util.ArrayList;

public class TiledFilter extends MatrixFilter {

    public ArrayList<FloatBuffer> vertexBuffers;
    public int columns;
    public int rows;
    public FloatBuffer textureCoords;

    public TiledFilter() {
        vertexBuffers = new ArrayList<>();
        // columns and rows start at 0, so this first call passes setGrid's same-size check and
        // builds one full-screen cell.
        setGrid(1, 1);
    }

    @Override
    public FloatBuffer getTextureBuffer() {
        return textureCoords;
    }

    @Override
    public void bindAndDraw() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, getFramebufferId());
        if (!initialized) {
            initProgram();
            GlUtil.checkGlError("onInit - " + TiledFilter.class.getSimpleName());
        }
        GLES20.glUseProgram(program);
        GlUtil.checkGlError("glUseProgram");
        bindAttribs();
        // Iterates over an array copy of the list taken at this point.
        FloatBuffer[] cellBuffers = vertexBuffers.toArray(new FloatBuffer[0]);
        for(FloatBuffer cellBuffer:cellBuffers) {
            GLES20.glVertexAttribPointer(positionAttrib, coordsPerVertex, GLES20.GL_FLOAT, false, 0, cellBuffer);
            GLES20.glEnableVertexAttribArray(positionAttrib);

            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, vertexCount);
        }
    }

    @Override
    public void bindAttribs() {
        // Position is not set here because bindAndDraw sets it per cell. The MVP uniform is the
        // identity, so each quad lands where setGrid placed it.
        GLES20.glVertexAttribPointer(texCoordAttrib, coordsPerVertex, GLES20.GL_FLOAT, false, 0, textureCoords);
        GLES20.glEnableVertexAttribArray(texCoordAttrib);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(textureUniform, 0);
        GLES20.glUniformMatrix4fv(mvpLocation, 1, false, GlFrameFilter.IDENTITY_MATRIX, 0);
        GLES20.glUniformMatrix4fv(texMatrixLocation, 1, false, texMatrix, 0);
    }

    public synchronized void setGrid(int columns, int rows) {
        // An unchanged grid keeps the existing buffers.
        if (columns == this.columns && rows == this.rows) {
            return;
        }
        this.columns = columns;
        this.rows = rows;
        vertexBuffers.clear();
        for(int i = 0; i < this.rows; ++i) {
            for(int j = 0; j < this.columns; ++j) {
                float width = 2.0f;
                float stepX = Math.abs(width) / this.columns;
                float stepY = Math.abs(width) / this.rows;
                float[] cellVertices = new float[8];
                // Each cell spans 2/columns by 2/rows in clip space, with row 0 at the top: with 2
                // rows, row 0 covers y 0..1 and row 1 covers y -1..0.
                cellVertices[0] = j * stepX - 1.0F;
                cellVertices[1] = (this.rows - i - 1) * stepY - 1.0F;
                cellVertices[2] = cellVertices[0] + stepX;
                cellVertices[3] = cellVertices[1];
                cellVertices[4] = cellVertices[0];
                cellVertices[5] = cellVertices[1] + stepY;
                cellVertices[6] = cellVertices[2];
                cellVertices[7] = cellVertices[5];
                vertexBuffers.add(GlUtil.createFloatBuffer(cellVertices));
            }
        }
        // Worked crop: 2 rows and 1 column give sx 2, so (1-0.5)/2 = 0.25 and v runs 0.25..0.75. 1
        // row and 2 columns give sx 0.5, so u runs 0.25..0.75.
        float sx = rows / (float)columns;
        if (sx == 1.0F) {
            textureCoords = GlUtil.createFloatBuffer(GlFrameFilter.TEXTURE_VERTICES);
        } else {
            float[] textureVertices = new float[]{0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F};
            if (sx > 1.0F) {
                sx = (1.0F - 1.0F / sx) / 2.0F;
                textureVertices[1] = sx;
                textureVertices[3] = sx;
                textureVertices[7] = 1.0F - sx;
                textureVertices[5] = textureVertices[7];
            } else if (sx < 1.0F) {
                sx = (1.0F - sx) / 2.0F;
                textureVertices[0] = sx;
                float endX = 1.0f - sx;
                textureVertices[2] = endX;
                textureVertices[4] = sx;
                textureVertices[6] = endX;
            }

            this.textureCoords = GlUtil.createFloatBuffer(textureVertices);
        }
    }
}
