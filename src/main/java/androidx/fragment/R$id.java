/*
 * Holds three fixed integer IDs as compile-time constants, one per named view tag.
 */
package androidx.fragment;

public final class R$id {
    public static final int fragment_container_view_tag = 2131362237;
    public static final int special_effects_controller_view_tag = 2131362708;
    public static final int visible_removing_fragment_view_tag = 2131362889;
}
