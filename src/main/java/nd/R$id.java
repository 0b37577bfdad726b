/*
 * Holds one int resource ID, assigned in a static initializer block.
 */
package nd;

public final class R$id {
    public static final int view_tree_saved_state_registry_owner;

    static {
        view_tree_saved_state_registry_owner = 2131362886;
    }
}
