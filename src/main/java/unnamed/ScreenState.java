/*
 * A list built with a fixed size and the list font. The element arguments fill slots 0 and 1 only
 * when they are non-null. The one-argument form makes a one-slot list holding that object.
 */
package unnamed;

public final class ScreenState extends ItemList {
    public ScreenState(int size, Object first, Object second) {
        this(size);
        font = Fonts.listFont();
        if (first != null) {
            setElementAt(first, 0);
        }

        if (second != null) {
            // A non-null second needs size to be at least 2, since slot 1 is written directly.
            setElementAt(second, 1);
        }
    }

    public ScreenState(Object obj) {
        this(1, obj, null);
    }

    /**
     * setSize runs before any setElementAt, so slots 0 and 1 exist when they are filled.
     */
    private ScreenState(int size) {
        super(IconSet.get());
        setSize(size);
    }
}
