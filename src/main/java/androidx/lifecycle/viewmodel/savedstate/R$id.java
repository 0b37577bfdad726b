/*
 * Holds two constant int resource IDs used as view-tree owner tags.
 */
package androidx.lifecycle.viewmodel.savedstate;

public final class R$id {
    public static final int view_tree_saved_state_registry_owner = 2131362886;
    public static final int view_tree_view_model_store_owner = 2131362887;
}
