/*
 * Splits the input texture into a gridRows by gridColumns grid, runs a separate filter on each
 * tile, and composes the results at the same positions in the group's output framebuffer.
 * setupGrid precomputes, for each tile in row-major order, the texture rectangle it samples and
 * the clip-space rectangle it covers, and it adds one filter per slot; replaceFilter swaps a slot
 * later. For each tile, bindAndDraw copies the tile into the shared gridFrameBuffer, lets the
 * slot's filter draw from it, and then draws that filter's output into the tile's rectangle.
 * Replaced filters wait in recycleQueue until the next bindAndDraw or destroy.
 */
package glfilter;

import android.graphics.RectF;
import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.util.ArrayList;

public class GridFilterGroup extends FilterGroup {

    public int gridColumns;
    public int gridRows;
    public float[] tileVertices = new float[8];
    /**
     * Filters taken out by replaceFilter, guarded by the list's own lock until their GL objects
     * are destroyed.
     */
    public ArrayList<GlFilter> recycleQueue = new ArrayList<>();
    /**
     * One tile-sized framebuffer reused by every tile. Each tile is copied into it and composited
     * before the next tile overwrites it.
     */
    public FrameBufferObject gridFrameBuffer;
    /**
     * Per tile, in row-major order: the texture coordinates, in the 0..1 range, of the tile's part
     * of the input.
     */
    public ArrayList<FloatBuffer> inputVertexBuffers;
    /**
     * Per tile: the same rectangle mapped to clip space, -1..1, where the tile is drawn in the
     * output.
     */
    public ArrayList<FloatBuffer> outputVertexBuffers;

    public GridFilterGroup() {
        super(null);
        gridFrameBuffer = new FrameBufferObject();
        inputVertexBuffers = new ArrayList<>();
        outputVertexBuffers = new ArrayList<>();
    }

    @Override
    public void destroy() {
        synchronized (recycleQueue) {
            for (GlFilter frameFilter : recycleQueue) {
                frameFilter.destroy();
            }
            recycleQueue.clear();
        }
        gridFrameBuffer.release();
        inputVertexBuffers.clear();
        outputVertexBuffers.clear();
        super.destroy();
    }

    @Override
    public synchronized void bindAndDraw() {
        // Replaced filters are destroyed here, at the start of a draw, rather than in
        // replaceFilter. Because bindAndDraw and replaceFilter both lock this object, no slot
        // changes while the loop below runs.
        synchronized (recycleQueue) {
            if (!recycleQueue.isEmpty()) {
                for (GlFilter frameFilter : recycleQueue) {
                    if (frameFilter != null) {
                        frameFilter.destroy();
                    }
                }
                recycleQueue.clear();
            }
        }
        if (!initialized) {
            initProgram();
            GlUtil.checkGlError("onInit - " + GridFilterGroup.class.getSimpleName());
        }
        // 设置输入纹理
        for (GlFilter frameFilter : extraTextureFilters) {
            frameFilter.setTextureId(textureId, 0);
        }
        // Integer division, so a 1000-pixel width over 3 columns gives 333-pixel tiles. Both
        // counts must be non-zero, which setupGrid provides; otherwise this throws
        // ArithmeticException.
        int gridWidth = width / gridColumns;    // gridFrameBuffer 的宽度
        int gridHeight = height / gridRows;     // gridFrameBuffer 的高度
        // 初始化子项的帧缓冲
        gridFrameBuffer.initFramebuffer(gridWidth, gridHeight);

        // 绘制顶点数组
        for (int row = 0; row < gridRows; row++) {
            for (int col = 0; col < gridColumns; col++) {
                int index = row * gridColumns + col;
                // The row-major index matches the order of inputVertexBuffers, outputVertexBuffers
                // and the filters added by setupGrid.
                GlFrameFilter gridFilter = this.filters.get(index);
                // First pass: full-viewport positions combined with the tile's texture coordinates
                // stretch the tile of the input over the whole of gridFrameBuffer.
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, gridFrameBuffer.framebufferId);
                GLES20.glViewport(0, 0, gridFrameBuffer.width, gridFrameBuffer.height);
                GLES20.glUseProgram(program);
                GlUtil.checkGlError("glUseProgram");
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.textureId);
                GLES20.glUniform1i(this.textureUniform, 0);
                GLES20.glVertexAttribPointer(this.positionAttrib, coordsPerVertex, GLES20.GL_FLOAT, false, 0, positionBuffer);
                GLES20.glEnableVertexAttribArray(this.positionAttrib);
                GLES20.glVertexAttribPointer(this.texCoordAttrib, coordsPerVertex, GLES20.GL_FLOAT, false, 0, inputVertexBuffers.get(index));
                GLES20.glEnableVertexAttribArray(this.texCoordAttrib);
                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, vertexCount);
                GlUtil.checkGlError("glDrawArrays");

                // Used unchanged when the slot has no filter.
                int tileTextureId = gridFrameBuffer.textureId;
                if (gridFilter != null) {
                    // The slot's filter gets a tile-sized framebuffer and reads the copied tile.
                    // Its output texture then takes the place of the raw tile.
                    gridFilter.setSize(gridFrameBuffer.width, gridFrameBuffer.height);
                    gridFilter.setTexture(gridFrameBuffer.textureId);
                    gridFilter.bindAndDraw();
                    tileTextureId = gridFilter.getTextureId();
                }
                // 解除当前绑定的帧缓存 gridFrameBuffer, 重新绑定为 frameBuffer
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.getFramebufferId());
                GlUtil.checkGlError("bindOutputFrameBuffer(" + gridColumns + "x" + gridRows + "), index=" + index);
                // Second pass: at full size in the group's framebuffer, the tile texture is drawn
                // into the tile's clip-space rectangle using the full 0..1 coordinates.
                GLES20.glViewport(0, 0, width, height);
                GLES20.glUseProgram(program);
                GlUtil.checkGlError("glUseProgram(" + gridColumns + "x" + gridRows + "), index=" + index);
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, tileTextureId);
                GLES20.glUniform1i(this.textureUniform, 0);
                GLES20.glVertexAttribPointer(this.positionAttrib, coordsPerVertex, GLES20.GL_FLOAT, false, 0, outputVertexBuffers.get(index));
                GLES20.glEnableVertexAttribArray(this.positionAttrib);
                GLES20.glVertexAttribPointer(this.texCoordAttrib, coordsPerVertex, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
                GLES20.glEnableVertexAttribArray(this.texCoordAttrib);
                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, vertexCount);
                GlUtil.checkGlError("glDrawArrays");
            }
        }
    }

    /**
     * Must run before bindAndDraw. filters must hold at least gridColumns*gridRows entries, read
     * in row-major order, and a null entry is replaced by a new GlFilter.
     */
    public void setupGrid(int gridColumns, int gridRows, ArrayList<GlFilter> filters) {
        this.gridColumns = gridColumns;
        this.gridRows = gridRows;
        inputVertexBuffers.clear();
        outputVertexBuffers.clear();
        for (int row = 0; row < this.gridRows; row++) {
            for (int col = 0; col < this.gridColumns; col++) {
                GlFilter gridFilter = filters.get(row * this.gridColumns + col);
                if (gridFilter == null) {
                    gridFilter = new GlFilter();
                }
                // Worked example for a 2x2 grid, row 0, col 0: the rect starts at x 0..0.5 with
                // top 0.5 and bottom 0. Offsetting by 0.5*0 in x and 0.5*(2-0-1) in y gives x
                // 0..0.5 and y 0.5..1.0.
                RectF tileRect = new RectF(0, 1.0f / this.gridRows, 1.0f / this.gridColumns, 0);
                tileRect.offsetTo(0.0f, 1.0f / this.gridRows);
                tileRect.offset(tileRect.width() * col, -tileRect.height() * (this.gridRows - row - 1));
                // Corners follow the CUBE_VERTICES order, with bottom and top meaning the rect's
                // bottom and top fields.
                tileVertices[4] = tileRect.left;
                tileVertices[0] = tileRect.left;
                tileVertices[2] = tileRect.right;
                tileVertices[6] = tileRect.right;
                tileVertices[7] = tileRect.top;
                tileVertices[5] = tileRect.top;
                tileVertices[1] = tileRect.bottom;
                tileVertices[3] = tileRect.bottom;
                inputVertexBuffers.add(GlUtil.createFloatBuffer(tileVertices));
                // Maps the rect to clip space: in the example, x 0..0.5 and y 0.5..1.0 become x
                // -1..0 and y 0..1, the upper-left quarter of the output.
                for (int i = 0; i < tileVertices.length; i++) {
                    tileVertices[i] = tileVertices[i] * 2.0f - 1.0f; //[0, 1] -> [-1, 1]
                }
                outputVertexBuffers.add(GlUtil.createFloatBuffer(tileVertices));
                addFilter(gridFilter);
            }
        }
    }

    @Override
    public void reset() {
        super.reset();
        gridFrameBuffer.reset();
        synchronized (recycleQueue) {
            recycleQueue.clear();
        }
    }

    @Override
    public void setSize(int width, int height) {
        // Only the group's output framebuffer follows this size; tile filters are sized per tile
        // in bindAndDraw.
        this.width = width;
        this.height = height;
        frameBuffer.initFramebuffer(width, height);
    }

    @Override
    public void setLastFilter(final GlFilter filter) {
    }

    public synchronized void replaceFilter(int index, GlFilter frameFilter) {
        if (index < 0 || index >= filters.size()) {
            return;
        }
        if (frameFilter == null) {
            frameFilter = new GlFilter();
        }
        // The old filter is queued rather than destroyed, so its GL objects are freed at the next
        // bindAndDraw.
        GlFilter oldFilter = filters.get(index);
        synchronized (recycleQueue) {
            recycleQueue.add(oldFilter);
        }
        if (extraTextureFilters.contains(oldFilter)) {
            extraTextureFilters.remove(oldFilter);
        }
        filters.set(index, frameFilter);
        // Only filters with a non-zero defaultTextureId join extraTextureFilters, which bindAndDraw feeds
        // the group's input texture.
        int textureId = frameFilter.defaultTextureId();
        if (textureId != 0) {
            extraTextureFilters.add(frameFilter);
        }
    }
}
