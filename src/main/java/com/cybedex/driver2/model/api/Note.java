/*
 * Describes an item with an icon name, an icon URL, a label, a description and an action string.
 * isSignature tests the action against a constant in Action. equals and hashCode both use all five
 * fields, so two notes match only when every field matches, nulls included.
 */
package com.cybedex.driver2.model.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import app.driver2.ListMapper;

public class Note {
    /**
     * Action strings this code recognises; isSignature compares against them exactly, so case
     * matters.
     */
    public static class Action {
        public static final String SIGNATURE = "signature";
        public static final String VIEW = "view";
    }

    @Expose
    @SerializedName("icon")
    private String icon;

    @Expose
    @SerializedName("label")
    private String label;

    @Expose
    @SerializedName("action")
    private String action;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("icon_url")
    private String iconUrl;

    public Note() {}

    /**
     * Leaves iconUrl null; use setIconUrl to fill it. Because equals includes iconUrl, a note
     * built here differs from an otherwise identical note whose URL is set.
     */
    public Note(String icon, String label, String action, String description) {
        this.icon = icon;
        this.label = label;
        this.action = action;
        this.description = description;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Note note = (Note)o;
        // Objects.equals treats two nulls as equal, so notes whose same fields are all unset
        // compare equal.
        return Objects.equals(icon, note.icon) &&
               Objects.equals(label, note.label) &&
               Objects.equals(action, note.action) &&
               Objects.equals(description, note.description) &&
               Objects.equals(iconUrl, note.iconUrl);
    }

    public String getAction() {
        return action;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal notes always produce the same
        // hash.
        return Objects.hash(icon, label, action, description, iconUrl);
    }

    public boolean isSignature() {
        // A null action gives false, and "Signature" with a capital letter does not match.
        return action != null && action.equals(Action.SIGNATURE);
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconUrl(String url) {
        this.iconUrl = url;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        // Uses the same chained labelling as the other models: each appendJoined call gets a
        // value, its closing quote and the next label, and iconUrl closes the string by hand.
        final StringBuilder sb = new StringBuilder("Note{");
        sb.append("icon='");
        ListMapper.appendJoined(sb, icon, '\'', ", label='");
        ListMapper.appendJoined(sb, label, '\'', ", action='");
        ListMapper.appendJoined(sb, action, '\'', ", description='");
        ListMapper.appendJoined(sb, description, '\'', ", iconUrl='");
        sb.append(iconUrl).append('\'').append('}');
        return sb.toString();
    }
}
