/*
 * Immutable holder for a prompt's icon, title, detail and two labels, with value equality. equals,
 * hashCode and toString all work from the same five-element array returned by getValues, so adding
 * a field there updates all three.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.util.Arrays;

public final class PromptContent extends ViewOwner {
    public final Drawable icon;
    public final String title;
    public final String detail;
    public final String titleLabel;
    public final String subtitleLabel;

    public PromptContent(Drawable icon, String title, String detail) {
        // The three-argument form leaves both labels null.
        this(icon, title, detail, null, null);
    }

    public PromptContent(Drawable icon, String title, String detail, String titleLabel, String subtitleLabel) {
        this.icon = icon;
        this.title = title;
        this.detail = detail;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
    }

    public final Object[] getValues() {
        return new Object[]{icon, title, detail, titleLabel, subtitleLabel};
    }

    @Override
    public final boolean equals(Object o) {
        boolean equal = false;
        if (o != null) {
            Class otherClass = o.getClass();
            // Requires the exact class, so a subclass instance never compares equal.
            if (PromptContent.class == otherClass) {
                equal = Arrays.equals(getValues(), ((PromptContent) o).getValues());
            }
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        // Hashes the five values in order, then mixes in the class hash, so equal instances always
        // hash equally.
        int hash = Arrays.hashCode(getValues()) * 31;
        return PromptContent.class.hashCode() + hash;
    }

    @Override
    public final String toString() {
        Object[] values = getValues();
        int length = "b;c;d;e;f".length();
        int i = 0;
        String[] names;
        if (length == 0) {
            names = new String[0];
        } else {
            // The semicolon list gives five labels that are paired by position with getValues, so
            // both must keep the same length and order.
            names = "b;c;d;e;f".split(";");
        }
        StringBuilder builder = new StringBuilder();
        builder.append(PromptContent.class.getSimpleName());
        builder.append("[");
        for (; i < names.length; i++) {
            builder.append(names[i]);
            builder.append("=");
            builder.append(values[i]);
            if (i != names.length - 1) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }
}
