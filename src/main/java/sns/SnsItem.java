package sns;

/** A share target of the save screen, by its ShareIntentFactory code. */
public class SnsItem {
    public int id;

    public SnsItem(int id) {
        this.id = id;
    }
}
