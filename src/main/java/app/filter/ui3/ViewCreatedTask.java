package app.filter.ui3;

/**
 * Posted by GalleryFragment half a second after its view is built. Its callers say nothing of
 * what it did beyond holding the fragment (the sponsor slot stays empty).
 */
public class ViewCreatedTask implements Runnable {
    public final GalleryFragment fragment;
    public final int kind;

    public ViewCreatedTask(GalleryFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
