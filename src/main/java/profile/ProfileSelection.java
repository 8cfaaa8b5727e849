package profile;

/**
 * A menu entry that can be selected: the ticket drawer's items and the transit menu items.
 * Each side gives what it knows: the view id of its entry or its title.
 */
public interface ProfileSelection {

    default Integer getViewId() {
        return null;
    }

    default Integer getTitleResId() {
        return null;
    }
}
