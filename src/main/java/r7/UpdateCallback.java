package r7;

/** What runs when no update prompt stops the app. */
public interface UpdateCallback {
    void onContinue();
}
