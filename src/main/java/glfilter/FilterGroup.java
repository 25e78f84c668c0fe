package glfilter;

import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.List;

/**
 * A filter that chains mutable number of filters Notice the progress and active state may be
 * overridden
 */
public class FilterGroup extends GlFilter {

    public List<GlFilter> filters;
    public List<GlFilter> extraTextureFilters;
    public GlFilter lastFilter;

    /**
     * The given list is kept, not copied, and its last element becomes lastFilter. extraTextureFilters
     * always starts empty, so filters passed here never receive the extra texture in draw.
     */
    public FilterGroup(List<GlFilter> filters) {
        this.filters = filters;
        if (filters == null) {
            this.filters = new ArrayList<>();
        } else if (!filters.isEmpty()) {
            setLastFilter(filters.get(this.filters.size() - 1));
        }
        this.extraTextureFilters = new ArrayList<>();
    }

    public void setLastFilter(GlFilter filter) {
        lastFilter = filter;
    }

    @Override
    public FrameBufferObject getOutputFrame() {
        FrameBufferObject result;
        if (lastFilter != null)
            result = lastFilter.getOutputFrame();
        else
            result = frameBuffer;
        return result;
    }

    @Override
    public void setSize(int width, int height) {
        // The own framebuffer is allocated only when there is no last filter, since only then is
        // it the output.
        if (lastFilter == null) {
            this.width = width;
            this.height = height;
            this.frameBuffer.initFramebuffer(this.width, this.height);
        }
        this.width = width;
        this.height = height;
        for (GlFilter filter : filters) {
            filter.setSize(width, height);
        }
    }

    @Override
    public boolean hasPendingUpdate() {
        // Stops at the first child with a pending update. active is ORed in, so an active group
        // always reports true.
        boolean result = false;
        for (GlFilter filter : filters) {
            result |= filter.hasPendingUpdate();
            if (result)
                break;
        }
        result |= active;
        return result;
    }

    /**
     * Release every filter in the chain and clear the chain
     */
    @Override
    public void release() {
        // Children are released before the list is cleared. With lastFilter null, getOutputFrame
        // falls back to the group's framebuffer.
        for (GlFilter filter : filters) {
            filter.release();
        }
        filters.clear();
        extraTextureFilters.clear();
        lastFilter = null;
        super.release();
    }

    /**
     * Pass the progress down to every filter of the group
     *
     * @param progress a progress
     */
    @Override
    public void setProgress(float progress) {
        this.progress = progress;
        for (GlFilter filter : filters) {
            filter.setProgress(progress);
        }
    }

    /**
     * Pass the active flag down to every filter of the group
     *
     * @param active a value indicating this filter should render or not render
     */
    @Override
    public GlFilter setActive(boolean active) {
        // Children are updated first, then the group's own flag.
        for (GlFilter filter : filters) {
            filter.setActive(active);
        }
        this.active = active;
        return this;
    }

    /**
     * Render the chain
     */
    @Override
    public synchronized void draw() {
        onDraw();
        // On each draw, filters that take extra textures get the group's input texture in slot 0.
        for (GlFilter filter : extraTextureFilters) {
            filter.setExtraTexture(this.textureId, 0);
        }
        if (filters != null) {
            final int size = this.filters.size();
            // Each filter's output texture becomes the next filter's input. The first filter reads
            // the group's input texture. Each filter draws into its own frame; without a last
            // filter the final one draws into this group's frame.
            int input = this.textureId;
            for (int index = 0; index < size; ++index) {
                final GlFrameFilter filter = this.filters.get(index);
                filter.setTexture(input);
                if (lastFilter == null && index == size - 1) {
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, getFramebufferId());
                    filter.draw();
                } else {
                    filter.bindAndDraw();
                }
                input = filter.getTextureId();
            }
        }

    }

    /**
     * Destroy every filter of the group, then this one
     */
    @Override
    public void destroy() {
        // Children are destroyed before the group itself.
        for (GlFilter filter : filters) {
            filter.destroy();
        }
        super.destroy();
    }

    /**
     * Add filter and set it as the last one in the chain
     *
     * @param filter a filter to be inserted to the chain
     * @return self
     */
    public synchronized FilterGroup addFilter(GlFilter filter) {
        // Null is ignored. Each added filter becomes lastFilter, so the order of adding decides
        // which output the group exposes.
        if (filter != null) {
            filters.add(filter);
            setLastFilter(filter);
            if (filter.getExtraTextureCount() != 0) {
                extraTextureFilters.add(filter);
            }
        }
        return this;
    }
}
